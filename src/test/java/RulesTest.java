/*
 * Checks the rules under the menus inside one running game, by setting game fields directly and
 * calling methods by reflection. Tests run in name order, and several put back what later ones
 * rely on, such as level 0 or the main menu. checkHighScore, save and answer wrap the score
 * prompt, the record table and the key-sequence answers.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The rules the jobs rest on: collisions, the score table, name entry and the key sequence. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest {
    @BeforeClass
    public static void startGame() {
        Game.start();
        Game.toMainMenu();
    }

    @Test
    public void collectablesSoundIsLoadedWhenAPickupPlaysIt() {
        // Queuing sound 6 lets the game consume it back to -1, by which time its player must
        // exist.
        Game.set("MainCanvas", "nextSound", 6);
        Game.waitFor("MainCanvas", "nextSound", -1);
        assertNotNull(Game.get("GameEffects", "player", Game.get("MainCanvas", "gameEffects")));
    }

    static boolean collides(int sx, int sy, int sw, int sh, int ex, int ey, int ew, int eh) {
        return (Boolean) Game.call(null, "Bogie", "collides", sx, sy, sw, sh, ex, ey, ew, eh);
    }

    @Test
    public void collisionCountsTouchingEdgesButNotAGap() {
        // The first box spans x from 0 to 20, so an edge at 20 touches and one at 21 leaves a gap.
        // Vertically, its bottom at 10 meets 10 but not 11. From the left, 16 plus 14 meets 30 but
        // not 31.
        assertTrue(collides(0, 0, 20, 10, 20, 0, 14, 64));
        assertTrue(collides(0, 0, 20, 10, 5, 10, 14, 64));
        assertTrue(collides(30, 0, 20, 10, 16, 0, 14, 64));
        assertFalse(collides(0, 0, 20, 10, 21, 0, 14, 64));
        assertFalse(collides(0, 0, 20, 10, 5, 11, 14, 64));
        assertFalse(collides(31, 0, 20, 10, 16, 0, 14, 64));
    }

    static void checkHighScore(int score, int state, int gameState) {
        // Forces play and the options menu so the outcome shows in both fields: no place in the
        // table leaves state 2 and returns to gameState 3, while a place gives state 6 and keeps
        // gameState 5.
        Game.set("GamePlay", "state", 2);
        Game.set("MainCanvas", "gameState", 5);
        Game.set("GamePlay", "score", score);
        Game.call(Game.get("MainCanvas", "gamePlay"), "GamePlay", "checkHighScore");
        assertEquals(state, Game.num("GamePlay", "state"));
        assertEquals(gameState, Game.num("MainCanvas", "gameState"));
    }

    static String[] scores() {
        return (String[]) Game.get("MainCanvas", "recordsScore");
    }

    static void save(String name, int score) {
        Game.call(null, "MainCanvas", "saveRecords", name, 0, score);
    }

    @Test
    public void scoreTableRanksShiftsDropsAndReadsBack() {
        // Against a table of zeros, a score of 0 earns no place but 10 does.
        checkHighScore(0, 2, 3);
        checkHighScore(10, 6, 5);
        save("AAA", 300);
        save("BBB", 500);
        // Each score takes its rank and shifts lower ones down; 400 lands between 500 and 300.
        save("CCC", 400);
        assertArrayEquals(new String[] {"500", "400", "300", "0", "0"}, scores());
        save("DDD", 200);
        save("EEE", 100);
        save("FFF", 50);
        assertArrayEquals(new String[] {"500", "400", "300", "200", "100"}, scores());
        // 450 goes in second and pushes 100, the lowest, off the five rows.
        save("GGG", 450);
        assertArrayEquals(new String[] {"500", "450", "400", "300", "200"}, scores());
        // Emptying the in-memory arrays and reloading shows that the table comes back from the
        // record store, with names padded to five characters.
        Game.set("MainCanvas", "recordsScore", new String[5]);
        Game.set("MainCanvas", "recordsName", new String[5]);
        Game.call(null, "MainCanvas", "getRecords");
        assertArrayEquals(new String[] {"500", "450", "400", "300", "200"}, scores());
        assertArrayEquals(new String[] {"BBB  ", "GGG  ", "CCC  ", "AAA  ", "DDD  "},
                (String[]) Game.get("MainCanvas", "recordsName"));
        // 199 is below the last score, 200, and gets no place; a tie at 200 does get one.
        checkHighScore(199, 2, 3);
        checkHighScore(200, 6, 5);
        // With the last score not a number, even 900 gets no place; getRecords then reloads the
        // stored table over it.
        scores()[4] = "x";
        checkHighScore(900, 2, 3);
        Game.call(null, "MainCanvas", "getRecords");
        Game.call(null, "MainCanvas", "resetToMainMenu");
    }

    @Test
    public void keySequenceStartsOverInTheNextGame() {
        // A lose and a restart give a fresh game, in which the first right digit moves
        // currentDigitIndex from 0 to 1.
        Game.set("GamePlay", "lifeCount", 0);
        Game.waitFor("GamePlay", "state", 4);
        Game.key(Game.LEFT_SOFT);
        Game.waitFor("GamePlay", "state", 2);
        Game.set("GamePlay", "state", 7);
        answer(true, false);
        assertEquals(1, Game.num("GamePlay", "currentDigitIndex"));
        assertEquals(7, Game.num("GamePlay", "state"));
    }

    @Test
    public void lastEffectFrameOfAStrikeDoesNotCutTheFrameShort() {
        Object drona = Game.drona();
        Game.set("GamePlay", "state", 2);
        Game.set("GamePlay", "level", 4);
        Game.set("Drona", "kills", 0);
        // waitTicks and moveStep belong to the Drona object, so it is passed as the owner; kills
        // and state are static.
        Game.set("Drona", "waitTicks", 0, drona);
        Game.set("Drona", "moveStep", 0, drona);
        Game.set("Drona", "state", 5);
        Game.waitFor("Drona", "state", 0);
        // The enemy's warm-up ticks once in each frame drawn to its end, and a strike lasts 8.
        assertTrue(((Number) Game.get("Drona", "waitTicks", drona)).intValue() >= 8);
        Game.set("GamePlay", "level", 0);
    }

    @Test
    public void leftOverSkullHitDoesNotHurtInTheNextPass() {
        Game.set("GamePlay", "lifeCount", 4);
        Game.set("GamePlay", "level", 2);
        Game.set("Drona", "moveStep", 0, Game.drona());
        Game.set("Drona", "state", 5);
        Game.set("GamePlay", "hitOnce", true);
        // finishHit ends a strike with hitOnce set; var 1 and superHit are then left set, and 400
        // ms later lifeCount must still be 4.
        Game.call(Game.get("MainCanvas", "gamePlay"), "GamePlay", "finishHit");
        Game.set("GamePlay", "var", 1);
        Game.set("GamePlay", "superHit", true);
        Game.sleep(400);
        assertEquals(4, Game.num("GamePlay", "lifeCount"));
        Game.set("GamePlay", "superHit", false);
        Game.set("GamePlay", "level", 0);
    }

    @Test
    public void levelEndBonusIsPaidOnceThoughItsCounterRunsOn() {
        Game.set("GamePlay", "state", 2);
        Game.set("GamePlay", "level", 4);
        Game.set("Drona", "kills", 3);
        Game.set("GamePlay", "endCounter", 120);
        int score = Game.num("GamePlay", "score");
        // Either the score moves and the assert fails, or endCounter passes 268 with the score
        // unchanged.
        Game.waitUntil("the counter past 268", () -> Game.num("GamePlay", "score") != score
                || Game.num("GamePlay", "endCounter") > 12 + 256);
        assertEquals(score, Game.num("GamePlay", "score"));
        Game.set("GamePlay", "level", 0);
    }

    @Test
    public void levelEndGoesOnOnceTheHealthPickupHasReachedDrona() {
        Game.set("GamePlay", "level", 4);
        Game.set("Drona", "kills", 3);
        Game.set("GamePlay", "endCounter", 0);
        Game.set("GamePlay", "knormEnergyY", 115);
        Game.set("GamePlay", "chestOpen", true);
        // Places the health pickup 4 less than Drona's posX, with chestOpen set, and waits for the
        // 500 bonus.
        Game.set("GamePlay", "KnormEnergyX", Game.num("Drona", "posX") - 4);
        int score = Game.num("GamePlay", "score");
        Game.waitUntil("the bonus", () -> Game.num("GamePlay", "score") == score + 500);
        Game.set("GamePlay", "level", 0);
    }

    @Test
    public void messageLeftRunningWhenItsCarIsLeftStillTimesOut() {
        // With start six seconds back, the running message's timer has already expired, so tstart
        // must drop.
        Game.set("GamePlay", "start", System.currentTimeMillis() - 6000);
        Game.set("GamePlay", "timerStarted", true);
        Game.set("GamePlay", "tstart", true);
        Game.waitFor("GamePlay", "tstart", false);
    }

    static String name() {
        return (String) Game.get("MainCanvas", "massage");
    }

    @Test
    public void nameEntryCyclesLettersDeletesClearsAndSkipsAnEmptyName() {
        Game.set("MainCanvas", "massage", "");
        Game.set("MainCanvas", "gameState", 11);
        // Multi-tap entry: four presses of '7' cycle through P, Q, R and S.
        Game.keys('7', '7', '7', '7');
        assertEquals("S", name());
        // A fifth '7' in time wraps S back to P, and then '9' pressed four times gives Z.
        Game.keys('7', '9', '9', '9', '9');
        assertEquals("PZ", name());
        Game.sleep(1100);
        // After the pause, '9' starts a new letter, and '2' pressed four times wraps A, B, C back
        // to A.
        Game.keys('9', '2', '2', '2', '2');
        assertEquals("PZWA", name());
        // '5' adds J, and '6' adds nothing once five letters are there.
        Game.keys('5', '6');
        assertEquals("PZWAJ", name());
        // CLEAR removes one letter at a time; the right soft key clears the whole name, and the
        // left soft key with the name empty stays in name entry.
        Game.keys(Game.CLEAR, Game.CLEAR);
        assertEquals("PZW", name());
        Game.key(Game.RIGHT_SOFT);
        assertEquals("", name());
        Game.key(Game.LEFT_SOFT);
        assertEquals(11, Game.num("MainCanvas", "gameState"));
        Game.call(null, "MainCanvas", "resetToMainMenu");
    }

    /** Waits for the blinking digit, then answers it, or answers wrong. */
    static void answer(boolean right, boolean late) {
        Game.waitUntil("the sequence", () -> (Boolean) Game.get("GamePlay", "sequenceReceived"));
        Game.waitUntil("the digit", () -> Game.num("GamePlay", "timeCtr") > (late ? 20 : 4));
        int digit = ((int[]) Game.get("GamePlay", "sequenceBox"))[Game.num("GamePlay", "currentDigitIndex")];
        // The wrong answer, digit % 9 + 1, always differs from the digit: 9 gives 1, and 3 gives
        // 4.
        Game.key('0' + (right ? digit : digit % 9 + 1));
    }

    @Test
    public void keySequenceAdvancesOnRightDigitsAndRollsAgainOnWrongOrLateOnes() {
        Game.newGame();
        Game.set("GamePlay", "state", 7);
        answer(true, false);
        assertEquals(1, Game.num("GamePlay", "currentDigitIndex"));
        assertEquals(7, Game.num("GamePlay", "state"));
        Object first = Game.get("GamePlay", "sequenceBox");
        answer(false, false);
        assertEquals(0, Game.num("GamePlay", "currentDigitIndex"));
        assertEquals(2, Game.num("GamePlay", "state"));
        Game.set("GamePlay", "state", 7);
        // An answer after timeCtr passes 20 counts as late: the game goes back to play with a new
        // sequenceBox array.
        answer(true, true);
        assertEquals(2, Game.num("GamePlay", "state"));
        assertNotSame(first, Game.get("GamePlay", "sequenceBox"));
        Game.set("GamePlay", "state", 7);
        // Four right digits complete the sequence and set nextStep to 1.
        for (int i = 0; i < 4; i++) {
            answer(true, false);
        }
        assertEquals(2, Game.num("GamePlay", "state"));
        assertEquals(1, Game.num("GamePlay", "nextStep"));
    }
}
