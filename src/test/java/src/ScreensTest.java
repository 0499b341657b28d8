/*
 * Checks the screens outside a round: the title's sound button, help, level select, and how the
 * view reacts to being hidden, shown and resized. The phone starts once for the class, and before
 * each test the state goes back to the title, so every test begins with taps on the title's
 * buttons.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static src.Phone.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ScreensTest
{
    @BeforeClass
    public static void startOnTheTitle() throws Exception
    {
        start();
        frames(2 * state.targetFps);
    }

    @Before
    public void backToTheTitle() throws Exception
    {
        if (!state.titleScreen)
        {
            state.backToTitle();
            ready();
        }
    }

    @Test
    public void titleSoundButtonTogglesMusicAndRecordThreeForTheNextStart() throws Exception
    {
        tap(60, 240);
        assertFalse(state.sounds.isEnabled());
        assertFalse(musicOn());
        assertEquals("0", record(3));
        frames(1);
        // The next start reads the setting.
        assertFalse(stateOf(new GameView((Main) MIDletBridge.getCurrentMIDlet())).sounds.isEnabled());

        tap(60, 240);
        assertTrue(state.sounds.isEnabled());
        assertTrue(musicOn());
        assertEquals("1", record(3));
    }

    @Test
    public void helpOpensScrollsAndGoesBack() throws Exception
    {
        tap(180, 240);
        assertTrue(state.helpScreen);
        assertFalse(state.titleScreen);
        // Help opens at scroll 640, and a drag from y 300 to y 250 moves it by the 50 pixels
        // dragged, to 590.
        assertEquals(640, state.scrollY);
        frames(1);

        view.pointerPressed(120, 300);
        view.pointerDragged(120, 250);
        view.pointerReleased(120, 250);
        assertEquals(590, state.scrollY);

        // 210,20 is the back button on both help and level select.
        tap(210, 20);
        assertFalse(state.helpScreen);
        assertTrue(state.titleScreen);
    }

    @Test
    public void levelSelectOpensEachModeAndGoesBack() throws Exception
    {
        tap(120, 160);
        assertTrue(state.levelSelect);
        frames(1);
        tap(210, 20);
        assertTrue(state.titleScreen);
        assertFalse(state.levelSelect);

        tap(120, 160);
        // 80,106 picks mode A with one life, 90 on the clock and 3 clips; 160,106 picks mode B
        // with 3 lives.
        tap(80, 106);
        ready();
        assertTrue(state.menu && state.modeA && !state.modeB);
        assertEquals(1, state.lives);
        assertEquals(90, state.timeLeft);
        assertEquals(3, state.ammoClips);

        state.backToTitle();
        ready();
        tap(120, 160);
        tap(160, 106);
        ready();
        assertTrue(state.menu && state.modeB && !state.modeA);
        assertEquals(3, state.lives);
    }

    @Test
    public void hidingPausesTheRoundAndShowingRestoresPaceAndTitleMusic() throws Exception
    {
        enterRound(true);
        view.hideNotify();
        assertTrue(state.paused && state.hidden && !state.menu);
        // While hidden the frame delay slows to 111 and showing restores 33; on the title, hiding
        // also stops the music.
        assertEquals(111, state.frameDelay);
        view.showNotify();
        assertEquals(33, state.frameDelay);
        assertFalse(state.hidden);

        state.backToTitle();
        ready();
        view.hideNotify();
        assertFalse(musicOn());
        view.showNotify();
        assertTrue(musicOn());
    }

    @Test
    public void newScreenSizeReachesTheState() throws Exception
    {
        // Zeroing the size and the three limits first shows that sizeChanged sets them all, with
        // each limit 220 for a 240 by 320 screen.
        state.screenWidth = state.screenHeight = state.limitA = state.limitB = state.limitC = 0;
        view.sizeChanged(240, 320);
        assertEquals(240, state.screenWidth);
        assertEquals(320, state.screenHeight);
        assertEquals(220, state.limitA);
        assertEquals(220, state.limitB);
        assertEquals(220, state.limitC);
    }
}
