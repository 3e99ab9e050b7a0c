package Templet;

import java.util.TimerTask;

final class SplashTask extends TimerTask {

    private LoadingCanvas splash;

    public SplashTask (LoadingCanvas splash) {
        this.splash = splash;
    }

    public final void run() {
        // Increment count to time the splash screen display
        splash.frame++;

        System.out.println("count = " + splash.frame );
        
        // After 30 runs the splash ends: allowSkip shows the splash, otherwise the midlet stops. The
        // timer is then cancelled.
        if (splash.frame >= 30) { 
            if (splash.allowSkip) {
			    splash.midlet.showSplash();
			} else {
	    		splash.midlet.midpStop();
			}
	        splash.cancelTimer();
        }

        // Initiate the screen update
        splash.repaint();
        splash.serviceRepaints();
    }
}
