/*
 * Runs the game on the headless phone, lets the splash pass, taps near the top-right corner and
 * expects a different current MIDlet.
 */
package src;

import static org.junit.Assert.assertTrue;
import static src.Phone.*;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
    @Test
    public void exitButtonEndsTheMidlet() throws Exception
    {
        start();
        // Two seconds of frames end the splash, so the tap lands on the title screen.
        frames(2 * state.targetFps);
        MIDlet game = MIDletBridge.getCurrentMIDlet();

        tap(210, 20);
        assertTrue(MIDletBridge.getCurrentMIDlet() != game);
    }
}
