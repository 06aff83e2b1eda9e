/*
 * Drives one MIDlet from the sound prompt to its end: No to sound, then the title, then the exit
 * prompt answered No and then Yes, and checks that the MIDlet has been replaced.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 2 (No) and 10: sound off, then the exit prompt: No returns, Yes ends the MIDlet. */
public class ExitTest {
    @Test
    public void soundNoThenExitPromptNoReturnsAndYesEndsTheMidlet() {
        Game.start();
        Object midlet = MIDletBridge.getCurrentMIDlet();
        // The right soft key answers No to sound, so soundToggle reads 1 on the title.
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 2);
        assertEquals(1, Game.num("MainCanvas", "soundToggle"));
        Game.key(Game.LEFT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 3);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 9);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 3);
        Game.key(Game.RIGHT_SOFT);
        Game.waitFor("MainCanvas", "gameState", 9);
        // Yes is only pressed here; the loop below polls every 20 ms, for up to five seconds,
        // until the bridge reports another current MIDlet.
        Game.press(Game.LEFT_SOFT);
        long end = System.currentTimeMillis() + 5000;
        while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end) {
            Game.sleep(20);
        }
        assertNotEquals(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
