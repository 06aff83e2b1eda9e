/*
 * Brings one game to the main menu. In name order, it then starts a new game and drives Drona
 * through each key, and afterwards works the in-game options, the pause and the exit prompt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 11 and 17: a new game through the loader, Drona on the keys, and the in-game options. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
    @BeforeClass
    public static void startGame() {
        Game.start();
        Game.toMainMenu();
    }

    static void waitForDrona(int state) {
        Game.waitFor("Drona", "state", state);
    }

    @Test
    public void job11NewGameLoadsThenDronaMovesOnTheKeys() {
        Game.key(Game.SELECT);
        Game.waitFor("GamePlay", "state", 1);
        Game.waitFor("GamePlay", "state", 2);
        assertEquals(4, Game.num("GamePlay", "lifeCount"));
        assertEquals(0, Game.num("GamePlay", "level"));
        int trainX = Game.num("Bogie", "scrollX");
        // '1' takes Drona through state 8 and back to 0; once posX reaches 139, Bogie.scrollX must
        // have grown.
        Game.key('1');
        waitForDrona(8);
        waitForDrona(0);
        Game.waitUntil("the train to pan", () -> Game.num("Drona", "posX") >= 139);
        assertTrue(Game.num("Bogie", "scrollX") > trainX);
        Game.press('8');
        waitForDrona(3);
        Game.release('8');
        waitForDrona(0);
        Game.key(Game.UP);
        waitForDrona(1);
        waitForDrona(0);
        int x = Game.num("Drona", "posX");
        Game.press(Game.LEFT);
        waitForDrona(2);
        Game.sleep(100);
        Game.release(Game.LEFT);
        waitForDrona(0);
        assertTrue(Game.num("Drona", "posX") < x);
        // Without a sword, '5' leaves Drona standing; setting active lets SELECT start a strike,
        // state 5.
        Game.key('5');
        assertEquals("no sword yet", 0, Game.num("Drona", "state"));
        Game.set("Drona", "active", true);
        Game.key(Game.SELECT);
        waitForDrona(5);
        waitForDrona(0);
    }

    @Test
    public void job17OptionsPauseResumeSoundMainMenuAndExit() {
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 5);
        Game.key(Game.SELECT);
        Game.waitFor("MainCanvas", "gameState", 4);
        // canvas is an instance field of the MIDlet object held in GameMidlet.midlet, so that
        // object is passed as the owner.
        Object canvas = Game.get("GameMidlet", "canvas", Game.get("GameMidlet", "midlet"));
        // Hiding the canvas during play pauses into the options menu, gameState 5.
        Game.call(canvas, "MainCanvas", "hideNotify");
        assertEquals(5, Game.num("MainCanvas", "gameState"));
        MenuTest.move(Game.DOWN, 1);
        Game.key(Game.SELECT);
        assertEquals(1, Game.num("MainCanvas", "soundToggle"));
        Game.call(canvas, "MainCanvas", "showNotify");
        MenuTest.move(Game.DOWN, 2);
        // Exit is the fourth item of the options list; its prompt, answered No, goes to the main
        // menu.
        MenuTest.move(Game.DOWN, 3);
        Game.key(Game.SELECT);
        Game.waitFor("MainCanvas", "gameState", 9);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 3);
    }
}
