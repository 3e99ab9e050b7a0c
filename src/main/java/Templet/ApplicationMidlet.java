package Templet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    public static ApplicationMidlet midlet = null;
    private LoadingCanvas mainScreen;
    private SplashCanvas menuScreen;
    private MenuCanvas gameCanvas;
    private GameCanvas helpScreen;
    
    HangmanCanvas config;     
           
    protected void pauseApp() {
    }    
    protected void destroyApp(boolean unconditional) {
    }

    public ApplicationMidlet() {
        super();
        // Set before the canvases are built, so startApp can pass this static reference to the
        // loading screen.
        ApplicationMidlet.midlet = this;

        mainScreen = new LoadingCanvas();
        menuScreen = new SplashCanvas(this);
        gameCanvas = new MenuCanvas(this);
        config = new HangmanCanvas(this);
        helpScreen = new GameCanvas(this);
    }
    

    public void constructorMainApp() {

    }

    
    public void startApp() {
    	mainScreen.start(midlet, true);
    	Display.getDisplay(this).setCurrent(mainScreen);
    	
    }

    protected final void showMenu() {
        Display.getDisplay(this).setCurrent(menuScreen);
    }
    
    final void showHelp() {
        Display.getDisplay(this).setCurrent(helpScreen);
    }
    
    final void showGame() {
        Display.getDisplay(this).setCurrent(gameCanvas);
    }
    
    
    /**
     * Any failure from platformRequest, such as a link the device cannot handle, is dropped and
     * the caller gets no signal.
     */
    public void iOpenUrl(String link) {
        try {
            this.platformRequest(link);
        } catch (Exception ex) {
        }
    }

    /**
     * notifyDestroyed does not call destroyApp, so cleanup runs here first.
     */
    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }
}
