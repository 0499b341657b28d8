/*
 * MIDlet entry point that creates one GameView on first start, registers itself as its command
 * listener, starts it and shows it. Each later startApp only shows the same canvas again, and
 * destroyApp stops it.
 */
package src;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Main
        extends MIDlet implements CommandListener
{
    private Display display;
    private GameView gameCanvas;
    private boolean started;

    protected void startApp()
    {
        display = Display.getDisplay(this);

        // startApp can run again after a pause, so this guard keeps a second canvas from being
        // built and started.
        if (started == false)
        {
            started = true;

            gameCanvas = new GameView(this);
            gameCanvas.setCommandListener(this);
            gameCanvas.start();

        }
        display.setCurrent(gameCanvas);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        gameCanvas.stop();
        Display.getDisplay(this).setCurrent(null);
    }

    public void commandAction(Command c, Displayable d)
    {
    }
}
