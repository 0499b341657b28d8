/*
 * Checks the first start: the splash shows, records 1 and 2 begin at "0" and record 3 at "1", and
 * after 2 * targetFps frames the title replaces the splash with music playing.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static src.Phone.*;

import org.junit.Test;

public class StartTest
{
    @Test
    public void firstStartShowsSplashThenTitleWithMusicAndMakesRecords() throws Exception
    {
        start();
        assertTrue(state.infoScreen);
        assertFalse(state.titleScreen);
        assertEquals("0", record(1));
        assertEquals("0", record(2));
        assertEquals("1", record(3));

        frames(2 * state.targetFps);
        assertFalse(state.infoScreen);
        assertTrue(state.titleScreen);
        assertTrue(musicOn());
    }
}
