/*
 * Entry point for the game. The constructor stores the instance in the static field midlet, gets
 * the Display and builds MainCanvas. startApp shows that canvas. exit() clears the screen and
 * calls destroyApp, which tells the platform that the MIDlet has been destroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * GameMidlet  -> Main MIDlet class of the game.
 */

public class GameMidlet extends MIDlet
{
    public MainCanvas canvas;
    public Display display;
    public static GameMidlet midlet;
    public GameMidlet()
    {   
        midlet = this;
        display = Display.getDisplay(this);
        canvas = new MainCanvas(this);
    }
    
    public void startApp() throws MIDletStateChangeException 
    {
        display.setCurrent(canvas);
    }
    
    public void pauseApp() 
    {
        this.notifyPaused();
    }
    
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException 
    {
        this.notifyDestroyed();
    }
    
    public void exit()throws MIDletStateChangeException
    {
        display.setCurrent(null);
        this.destroyApp(true);
    }    
}
