import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Job 1: the splash loads the resources, makes the record store and asks for sound. */
public class StartTest {
    @Test
    public void loadsMakesTheRecordStoreAndAsksForSound() throws Exception {
        Game.start();
        assertEquals(10, Game.num("MainCanvas", "currentGameStep"));
        RecordStore store = RecordStore.openRecordStore("Gdata_111", false);
        assertEquals(5, store.getNumRecords());
        assertEquals("-----;0;0", new String(store.getRecord(5)));
        assertArrayEquals(new String[] {"0", "0", "0", "0", "0"}, (String[]) Game.get("MainCanvas", "recordsScore"));
    }
}
