package src;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's headless host, as a 240 x 320 phone does, then stops
 * the view's own loop so that a test drives touches and frames by hand.
 */
final class Phone
{
    static GameView view;
    static GameState state;
    private static Image screen;

    static void start() throws Exception
    {
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320", "--appclassloader", "system", "src.Main"});
        Displayable current = null;

        for (int i = 0; i < 500 && !(current instanceof GameView); ++i)
        {
            Thread.sleep(10);
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            current = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
        }

        view = (GameView) current;
        screen = Image.createImage(240, 320);
        state = stateOf(view);
        view.stop();
        // The loop finishes its frame, sleep included.
        Thread.sleep(300);
        ready();
    }

    static GameState stateOf(GameView gameView) throws Exception
    {
        Field field = GameView.class.getDeclaredField("state");
        field.setAccessible(true);
        return (GameState) field.get(gameView);
    }

    // Waits for GameInitializer, then runs the frame that shows its arrays.
    static void ready() throws InterruptedException
    {
        for (int i = 0; i < 500 && !state.gameReady; ++i)
        {
            Thread.sleep(10);
        }
        frames(1);
    }

    // Each frame is what GameView.run does: update, then paint (into an image of the screen).
    static void frames(int count)
    {
        for (int i = 0; i < count; ++i)
        {
            state.update();
            view.paintFrame(screen.getGraphics());
        }
    }

    static void tap(int x, int y)
    {
        view.pointerPressed(x, y);
        view.pointerReleased(x, y);
    }

    static Player player(String name) throws Exception
    {
        Field field = SoundManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Player) field.get(state.sounds);
    }

    static boolean musicOn() throws Exception
    {
        return player("runSound").getState() == Player.STARTED;
    }

    static String record(int id) throws Exception
    {
        return new String(RecordStore.openRecordStore("record", false).getRecord(id));
    }

    // From the title: play, then the left (mode A) or right (mode B) button, and the first touch.
    static void enterRound(boolean modeA) throws Exception
    {
        if (!state.titleScreen)
        {
            state.backToTitle();
            ready();
        }
        tap(120, 160);
        tap(modeA ? 80 : 160, 106);
        ready();
        tap(120, 120);
    }
}
