/*
 * With no ad set, the loading, splash and menu screens follow one another; the splash texts are
 * joined without spaces because its address is drawn one character per call, and the menu must
 * draw all five labels.
 */
package Templet;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsOnLoadingThenSplashThenMenuWithNoAd() throws Exception {
        Phone.start();
        Phone.await(LoadingCanvas.class);
        SplashCanvas splash = Phone.await(SplashCanvas.class);
        assertTrue("the site address", String.join("", Phone.drawn(splash::paint)).contains("www.studio.example"));
        MenuCanvas menu = Phone.await(MenuCanvas.class);
        List<String> drawn = Phone.drawn(menu::paint);
        assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList("Start", "Disclaimer", "Help", "About", "Exit")));
    }
}
