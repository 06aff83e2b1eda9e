/*
 * Loses by holding left until a crash and restarts with Yes. It then loses twice more by emptying
 * the life bar: with score 0 it goes straight to the main menu, and with 100 it goes through the
 * save prompt to No.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Jobs 12, 14 and 15 (No): losing by a crash and by an empty life bar, then the lose screen. */
public class LoseTest {
    @Test
    public void crashOrEmptyLifeBarLosesThenYesRestartsAndNoChecksTheScore() {
        Game.start();
        Game.toMainMenu();
        Game.newGame();
        Game.press(Game.LEFT);
        Game.waitFor("Drona", "state", 6);
        Game.release(Game.LEFT);
        Game.waitFor("GamePlay", "state", 4);

        // Yes on the lose screen reloads, state 1, then plays again with four lives and Drona
        // standing.
        Game.key(Game.LEFT_SOFT);
        Game.waitFor("GamePlay", "state", 1);
        Game.waitFor("GamePlay", "state", 2);
        assertEquals(4, Game.num("GamePlay", "lifeCount"));
        assertEquals(0, Game.num("Drona", "state"));

        Game.set("GamePlay", "lifeCount", 0);
        Game.waitFor("GamePlay", "state", 4);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 3);

        Game.newGame();
        Game.set("GamePlay", "score", 100);
        Game.set("GamePlay", "lifeCount", 0);
        Game.waitFor("GamePlay", "state", 4);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("GamePlay", "state", 6);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 3);
        // Answering No to the save prompt leaves the table's top score at 0.
        assertEquals("0", ((String[]) Game.get("MainCanvas", "recordsScore"))[0]);
    }
}
