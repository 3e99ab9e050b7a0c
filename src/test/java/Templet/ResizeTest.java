/*
 * Resizes each of the five canvases to 240 by 320 and paints it, checking that its images come out
 * at the new sizes; the recorder writes each image as width x height, such as 240x320. The
 * canvases are taken from the MIDlet's fields by reflection.
 */
package Templet;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class ResizeTest {

    @Test
    public void everyCanvasRescalesItsImagesToANewSizeAndStillPaints() throws Exception {
        Phone.start();
        Phone.await(MenuCanvas.class);
        ApplicationMidlet midlet = ApplicationMidlet.midlet;
        final LoadingCanvas loading = (LoadingCanvas) Phone.field(midlet, "loadingCanvas");
        final SplashCanvas splash = (SplashCanvas) Phone.field(midlet, "splashCanvas");
        final MenuCanvas menu = (MenuCanvas) Phone.field(midlet, "menuCanvas");
        final HangmanCanvas quiz = midlet.hangmanCanvas;
        final GameCanvas end = (GameCanvas) Phone.field(midlet, "gameCanvas");

        // Resize and paint run together in one call on the event thread, so no other paint can
        // come between them.
        assertTrue(Phone.drawn(g -> { loading.sizeChanged(240, 320); loading.paint(g); }).get(0).startsWith("Loading Data."));
        List<String> drawn = Phone.drawn(g -> { splash.sizeChanged(240, 320); splash.paint(g); });
        assertTrue(drawn.toString(), drawn.contains("128x28"));
        drawn = Phone.drawn(g -> { menu.sizeChanged(240, 320); menu.paint(g); });
        assertTrue(drawn.toString(), drawn.contains("240x320") && drawn.contains("140x40"));
        drawn = Phone.drawn(g -> { quiz.sizeChanged(240, 320); quiz.paint(g); });
        assertTrue(drawn.toString(), drawn.contains("240x320") && drawn.contains("120x40") && drawn.contains("50x24"));
        drawn = Phone.drawn(g -> { end.sizeChanged(240, 320); end.paint(g); });
        assertTrue(drawn.toString(), drawn.contains("240x320") && drawn.contains("50x24"));
    }
}
