/*
 * Runs periodically for a MenuCanvas: each run repaints the menu, supplies the bundled ad image
 * and default link where the top or bottom ad is missing, and every 25th run asks the canvas to
 * refresh its ads.
 */
package Templet;

import java.util.TimerTask;

final class MenuTask extends TimerTask {
    private MenuCanvas canvas;
    // Counter for refreshing advertisement
    private int tickCount = 1;

    public MenuTask(MenuCanvas menuCanvas) {
        canvas = menuCanvas;
    }

    public final void run() {
        canvas.repaintNow();
        if (MenuCanvas.topAdImage == null) {
            MenuCanvas.topAdImage = SplashCanvas.addImage;
            MenuCanvas.topAdLink = "http://www.adhost.example/";
        }
        if (MenuCanvas.bottomAdImage == null) {
            // display free ad image at bottom
            MenuCanvas.bottomAdImage = SplashCanvas.addImage;
            MenuCanvas.bottomAdLink = "http://www.adhost.example/";
        }
        // Starting at 1, the count reaches 25 on the 25th run; resetting to 0 before the increment
        // makes each later refresh 25 runs apart.
        if (tickCount % 25 == 0) {
            canvas.refreshAds();
            tickCount = 0;
        }
        tickCount++;
    }
}
