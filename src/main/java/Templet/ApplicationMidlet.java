/*
 * MIDlet entry point that builds its loading, splash, menu, hangman and game canvases once and
 * switches the Display between them. startApp starts and shows the loading canvas first. The
 * package-private show methods move to later screens. The static midlet field exposes the running
 * instance to other classes.
 */
package Templet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    public static ApplicationMidlet midlet = null;
    private LoadingCanvas loadingCanvas;
    private SplashCanvas splashCanvas;
    private MenuCanvas menuCanvas;
    private GameCanvas gameCanvas;
    
    HangmanCanvas hangmanCanvas;     
           
    protected void pauseApp() {
    }    
    protected void destroyApp(boolean unconditional) {
    }

    public ApplicationMidlet() {
        super();
        // startApp passes this static to loadingCanvas.start, so it must be set before startApp
        // runs.
        ApplicationMidlet.midlet = this;

        loadingCanvas = new LoadingCanvas();
        splashCanvas = new SplashCanvas(this);
        menuCanvas = new MenuCanvas(this);
        hangmanCanvas = new HangmanCanvas(this);
        gameCanvas = new GameCanvas(this);
    }
    

    public void constructorMainApp() {

    }

    
    public void startApp() {
    	loadingCanvas.start(midlet, true);
    	Display.getDisplay(this).setCurrent(loadingCanvas);
    	
    }

    protected final void showSplash() {
        Display.getDisplay(this).setCurrent(splashCanvas);
    }
    
    final void showRoundEnd() {
        Display.getDisplay(this).setCurrent(gameCanvas);
    }
    
    final void showMenu() {
        Display.getDisplay(this).setCurrent(menuCanvas);
    }
    
    
    /**
     * Any exception from platformRequest is dropped, so a link that cannot open does nothing.
     */
    public void iOpenUrl(String link) {
        try {
            this.platformRequest(link);
        } catch (Exception ex) {
        }
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }
}
