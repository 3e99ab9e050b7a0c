/*
 * With no ad set, choosing Exit from the menu passes through the loading screen and ends the
 * MIDlet with no command.
 */
package Templet;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitWithNoAdEndsTheMIDlet() throws Exception {
        Phone.start();
        Phone.await(MenuCanvas.class);
        Phone.key(-1);
        Phone.key(-1);
        Phone.key(-1);
        Phone.key(-5);
        Phone.await(LoadingCanvas.class);
        Phone.awaitEnd();
    }
}
