/*
 * Walks the front end in one running game, which the class setup starts once. The job-numbered
 * test names run in name order, and each test begins where the one before it left off. move and
 * open steer the menu flame, and pages checks a set of text pages against the strings that
 * loadTextArray returns for that set.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 2 (Yes), 3 to 9: the sound prompt, the title, the main menu and the pages it opens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    @BeforeClass
    public static void startGame() {
        Game.start();
    }

    /** Moves the flame with a key and waits until it has reached the next item. */
    static void move(int key, int expectedIndex) {
        Game.key(key);
        Game.waitFor("MainCanvas", "menuIndex", expectedIndex);
        // menuIndex changes first, and fireMove reading false marks the flame as having arrived.
        Game.waitFor("MainCanvas", "fireMove", false);
    }

    /**
     * Steps down, wrapping over six items, until the index is reached, then selects it; going from
     * 4 to 1 it passes 5 and 0.
     */
    static void open(int index, int gameState) {
        while (Game.num("MainCanvas", "menuIndex") != index) {
            move(Game.DOWN, (Game.num("MainCanvas", "menuIndex") + 1) % 6);
        }
        Game.key(Game.SELECT);
        Game.waitFor("MainCanvas", "gameState", gameState);
    }

    @Test
    public void job02SoundPromptYesTurnsSoundOnAndShowsTheTitle() {
        Game.key(Game.LEFT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 2);
        assertEquals(0, Game.num("MainCanvas", "soundToggle"));
    }

    @Test
    public void job03TitleSelectOpensTheMainMenu() {
        Game.key(Game.SELECT);
        Game.waitFor("MainCanvas", "gameState", 3);
        assertEquals(0, Game.num("MainCanvas", "menuIndex"));
    }

    @Test
    public void job04MainMenuMovesAndWrapsBothWays() {
        // Up from the first item wraps to the last; '2' moves up and '8' moves down, like the
        // arrows.
        move(Game.UP, 5);
        move('2', 4);
        move(Game.DOWN, 5);
        move('8', 0);
        // The left soft key starts play from New Game, and the right soft key then opens the
        // in-game options.
        Game.key(Game.LEFT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 4);
        Game.waitFor("GamePlay", "state", 2);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 5);
        // The options list wraps at four items, and its third item, index 2, returns to the main
        // menu.
        move(Game.DOWN, 1);
        move(Game.UP, 0);
        move(Game.UP, 3);
        move(Game.DOWN, 0);
        move(Game.UP, 3);
        move(Game.UP, 2);
        Game.key(Game.SELECT);
        Game.waitFor("MainCanvas", "gameState", 3);
    }

    @Test
    public void job05SoundItemFlipsTheSound() {
        // The Sound item keeps the main menu open and only flips soundToggle.
        open(1, 3);
        assertEquals(1, Game.num("MainCanvas", "soundToggle"));
        Game.key(Game.LEFT_SOFT);
        assertEquals(0, Game.num("MainCanvas", "soundToggle"));
    }

    @Test
    public void job06HighScoresShowTheRecordsAndGoBack() {
        open(2, 6);
        assertEquals("-----", ((String[]) Game.get("MainCanvas", "recordsName"))[0]);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 3);
    }

    /**
     * Ten lines fit on a page, so 23 strings give 3 pages. Pressing down as many times as there
     * are pages stops at the last page, and '2' steps back one, never below page 0.
     */
    static void pages(int index, int gameState, int set) {
        open(index, gameState);
        // Gives the page time to load its strings before they are read.
        Game.sleep(300);
        String[] shown = (String[]) Game.get("MainCanvas", "menuStrings");
        assertArrayEquals(strings(set), shown);
        int pages = Game.num("MainCanvas", "textPages");
        assertEquals((shown.length + 9) / 10, pages);
        for (int page = 1; page < pages + 1; page++) {
            Game.key(Game.DOWN);
            assertEquals(Math.min(page, pages - 1), Game.num("MainCanvas", "textPage"));
        }
        Game.key('2');
        assertEquals(Math.max(pages - 2, 0), Game.num("MainCanvas", "textPage"));
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 3);
        assertEquals(0, Game.num("MainCanvas", "textPage"));
    }

    static String[] strings(int set) {
        // loadTextArray is static, so no owner is passed.
        return (String[]) Game.call(null, "MainCanvas", "loadTextArray", set, "/gameText/InterfaceStringArray");
    }

    @Test
    public void job07HelpPagesFlipAndGoBack() {
        pages(3, 7, 2);
    }

    @Test
    public void job08StoryPagesFlipAndGoBack() {
        pages(4, 12, 4);
    }

    @Test
    public void job09AboutPageGoesBack() {
        pages(5, 8, 3);
    }

    @Test
    public void textArrayReadsEachSetsOwnStrings() {
        assertArrayEquals(new String[] {"Resume", "Sound ", "Main Menu", "Exit", "On", "Off"}, strings(1));
        String[] story = strings(4);
        assertTrue(story[0], story[0].startsWith("Drona"));
        assertEquals("secret key.", story[story.length - 1]);
    }
}
