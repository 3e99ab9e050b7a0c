package Templet;

import java.util.TimerTask;

/**
 * Repaints the splash canvas each run; its paint counts the frames and cancels the timer.
 */
final class SplashTimerTask extends TimerTask {

    private SplashCanvas canvas;

    public SplashTimerTask(SplashCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.repaint();
        canvas.serviceRepaints();
    }
}
