package Templet;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsOnLoadingThenSplashThenMenuWithNoAd() throws Exception {
        Phone.start();
        Phone.await(LoadingCanvas.class);
        Phone.await(SplashCanvas.class);
        Phone.await(MenuCanvas.class);
    }
}
