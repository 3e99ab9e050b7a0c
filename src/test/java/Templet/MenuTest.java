/*
 * Drives the menu and its disclaimer, help and about screens with key codes and taps: -1 and -2
 * move the selection up and down over seven items, from the top ad at 0 to the bottom ad at 6, -5
 * chooses and -7 goes back. The tests share one menu canvas and each returns to the menu, so the
 * next one navigates from whatever item is still selected.
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    static MenuCanvas menu;

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
        menu = Phone.await(MenuCanvas.class);
    }

    /**
     * At most seven presses down visit every item once, so the loop stops on the wanted one; item
     * 0, the top ad, is only selected, not chosen.
     */
    static void open(int item) throws Exception {
        for (int i = 0; i < 7 && !Phone.field(menu, "selectedItem").equals(item); i++) {
            Phone.key(-2);
        }
        if (item > 0) {
            Phone.key(-5);
        }
    }

    /**
     * Joins the drawn texts with spaces, so that whole sentences can be searched for.
     */
    static String shown() throws Exception {
        return String.join(" ", Phone.drawn(menu::paint));
    }

    @Test
    public void upAndDownWrapOverTheLabelsAndBothAdsWhichOpenTheirLinks() throws Exception {
        open(0);
        Phone.key(-2);
        Phone.key(-1);
        assertEquals(0, Phone.field(menu, "selectedItem"));
        Phone.key(-1);
        assertEquals(6, Phone.field(menu, "selectedItem"));
        Phone.key(-2);
        assertEquals(0, Phone.field(menu, "selectedItem"));
        Phone.key(-5);
        Phone.awaitRequest(MenuCanvas.topAdLink);

        // A tap in the middle of the bottom edge hits the bottom ad, which both selects item 6 and
        // opens its link.
        Phone.tap(menu.getWidth() / 2, menu.getHeight() - 2);
        assertEquals(6, Phone.field(menu, "selectedItem"));
        Phone.awaitRequest(MenuCanvas.bottomAdLink);
    }

    @Test
    public void disclaimerHelpAndAboutGoBackByKeyAndByTheBackImage() throws Exception {
        String[] texts = {"This app is for fun", "Select Start Game to begin.", "Read Privacy policy"};
        for (int item = 2; item <= 4; item++) {
            open(item);
            String shown = shown();
            assertTrue(shown, shown.contains(texts[item - 2]));
            Phone.key(-7);
            assertEquals(menu.menuState, menu.currentState);
            // Fire reopens the same screen because going back leaves the selection where it was;
            // the tap below then hits the back image in the bottom-right corner.
            Phone.key(-5);
            assertTrue(shown().contains(texts[item - 2]));
            Phone.tap(menu.getWidth() - 2, menu.getHeight() - 2);
            assertEquals(menu.menuState, menu.currentState);
        }
    }

    @Test
    public void disclaimerFireOpensTheBottomAd() throws Exception {
        open(2);
        Phone.key(-5);
        Phone.awaitRequest(MenuCanvas.bottomAdLink);
        Phone.key(-7);
    }

    @Test
    public void disclaimerAndHelpOpenTheTopAdWhenItIsTapped() throws Exception {
        for (int item = 2; item <= 3; item++) {
            open(item);
            // A known value for topAdLink lets the request made by the tap be recognised.
            MenuCanvas.topAdLink = "http://top.example/";
            Phone.tap(menu.getWidth() / 2, 2);
            Phone.awaitRequest("top.example");
            Phone.key(-7);
        }
    }

    @Test
    public void disclaimerAndHelpScrollOnWhenTheTextEndsOnTheBottomBandsEdge() throws Exception {
        String[] screens = {"disclaimerScreen", "textScreen"};
        String[] texts = {"disclaimerText", "helpText"};
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        for (int item = 2; item <= 3; item++) {
            open(item);
            Object screen = Phone.field(menu, screens[item - 2]);
            int lines = HelpPanel.wrapText((String) Phone.field(screen, texts[item - 2]), font, menu.getWidth()).length;
            // The scroll offset at which the line below the text's last one ends on the bottom
            // band's edge, as it comes to on a short screen of some heights.
            int edge = 2 * MenuCanvas.topAdImage.getHeight() + 5 + (lines + 1) * font.getHeight() - menu.getHeight();
            // For example, with an ad 20 high, 10 text lines, a font 12 high and a screen 160
            // high, edge is 2·20 + 5 + 11·12 − 160 = 17. The private offset is set there by
            // reflection, and the single paint that follows must move it on.
            Field offset = screen.getClass().getDeclaredField("scrollOffset");
            offset.setAccessible(true);
            offset.setInt(screen, edge);
            shown();
            assertNotEquals("the text stops scrolling", edge, offset.getInt(screen));
            Phone.key(-7);
        }
    }

    @Test
    public void aboutMovesOverTheAdsAndPrivacyPolicyAndOpensTheChosenLink() throws Exception {
        open(4);
        // Tapping just above the bottom ad chooses the privacy policy; the keys then cycle over
        // top ad, privacy policy and bottom ad with wrap-around. Each matched request clears the
        // recorded ones, so every wait sees only new requests.
        Phone.tap(menu.getWidth() / 2, menu.getHeight() - MenuCanvas.topAdImage.getHeight() - 2);
        Phone.awaitRequest("privacy-policy");
        Phone.key(-1);
        Phone.key(-5);
        Phone.awaitRequest(MenuCanvas.topAdLink);
        Phone.key(-1);
        Phone.key(-5);
        Phone.awaitRequest(MenuCanvas.bottomAdLink);
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-5);
        Phone.awaitRequest("privacy-policy");
        Phone.key(-7);
        assertEquals(menu.menuState, menu.currentState);
    }
}
