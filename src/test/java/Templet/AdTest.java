/*
 * Runs the start-up ad, the menu's ad refresh and an exit from a shown ad in one emulator session,
 * so the name-ordered methods build on one another: each begins where the one before left the
 * phone.
 */
package Templet;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** With an ad served by the ad SDK's stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdTest {
    static final String LINK = "http://ads.example/holi";

    @BeforeClass
    public static void startWithAnAd() throws Exception {
        // Set before the start, so that the ad loader finds an image and sends it with this link
        // instead of reporting that no ad came.
        System.setProperty("ad.image", "/res/add.png");
        System.setProperty("ad.link", LINK);
        Phone.start();
    }

    @Test
    public void aStartUpAdIsClickedAndSkipped() throws Exception {
        Phone.await(LoadingCanvas.class);
        Phone.command("Click");
        Phone.awaitRequest(LINK);
        Phone.command("Skip");
        Phone.await(SplashCanvas.class);
        Phone.await(MenuCanvas.class);
    }

    @Test
    public void bMenuAdsRefreshEvery25Ticks() throws Exception {
        MenuCanvas.topAdLink = "stale";
        for (int i = 0; i < 200 && MenuCanvas.topAdLink.equals("stale"); i++) {
            Thread.sleep(100);
        }
        assertEquals(LINK, MenuCanvas.topAdLink);
    }

    @Test
    public void cExitOnAShownAdEndsTheMIDlet() throws Exception {
        // From the Start item, three presses up wrap through the top and bottom ads to Exit; fire
        // then shows the loading screen again, now with the ad.
        Phone.key(-1);
        Phone.key(-1);
        Phone.key(-1);
        Phone.key(-5);
        Phone.await(LoadingCanvas.class);
        Phone.command("Exit");
        Phone.awaitEnd();
    }
}
