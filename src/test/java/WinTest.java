/*
 * Plays one game to a win, in name order. Drona marked finished shows the final message, and '5'
 * pressed after it closes the curtains onto the win screen. No there leads to the save prompt, Yes
 * opens name entry, and a typed name is saved at the top of the table.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 13 to 16: the final message, the curtains, the win screen, saving a score under a typed name. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WinTest {
    @BeforeClass
    public static void startGame() {
        Game.start();
        Game.toMainMenu();
        Game.newGame();
    }

    static String name() {
        return (String) Game.get("MainCanvas", "massage");
    }

    @Test
    public void job13FinishedDronaClosesTheCurtainsOnFive() {
        Game.set("Drona", "finished", true);
        Game.waitFor("GamePlay", "tstart", true);
        // While the message runs, '5' is ignored and isTransition stays false.
        Game.key('5');
        assertEquals("keys wait for the final message", false, Game.get("GamePlay", "isTransition"));
        Game.waitFor("GamePlay", "tstart", false);
        Game.key('5');
        Game.waitFor("GamePlay", "isTransition", true);
        Game.waitFor("GamePlay", "state", 3);
    }

    @Test
    public void job14WinScreenNoAsksToSaveAScoreThatMakesTheTable() {
        Game.set("GamePlay", "score", 1500);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("GamePlay", "state", 6);
    }

    @Test
    public void job15SaveScoreYesOpensNameEntry() {
        Game.key(Game.LEFT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 11);
        assertEquals("", name());
    }

    @Test
    public void job16NameEntryTypesAndSavesIntoItsRank() {
        // Two presses of '2' give B, '3' gives D, and three presses of '6' give O.
        Game.keys('2', '2', '3', '6', '6', '6');
        assertEquals("BDO", name());
        Game.key(Game.LEFT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 6);
        // The name is padded to five characters, and rank 1 still holds the empty table's
        // placeholder.
        assertEquals("BDO  ", ((String[]) Game.get("MainCanvas", "recordsName"))[0]);
        assertEquals("1500", ((String[]) Game.get("MainCanvas", "recordsScore"))[0]);
        assertEquals("-----", ((String[]) Game.get("MainCanvas", "recordsName"))[1]);
    }
}
