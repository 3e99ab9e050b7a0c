/*
 * Draws an About page onto a shared MenuCanvas and handles its keys and taps: a column of fixed
 * labels, a privacy-policy line above the bottom ad band, a back image and a yellow bar under the
 * selected item. paintAbout reads the ad images and adOffset from MenuCanvas statics. handleKey
 * uses the tracked selection to open the top ad link, the privacy page or the bottom ad link
 * through the canvas's midlet, and handlePointer routes most taps through handleKey. The back key
 * or a tap on the back image puts the canvas back into its menu state.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * About page drawn on the menu canvas. Items are 0 for the top ad, 1 for the privacy policy and
 * iPrivacyComponent + 1 (2) for the bottom ad.
 */
public final class AboutScreen {

    private MenuCanvas iCanvas;

    int iHeight;
    int iWidth;
    Font iLabelFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Starts on item 1, the privacy policy, so the action key does something before any
     * navigation.
     */
    int iSelectedComponent = 1;
    private int iPrivacyComponent = 1;
    private int iFirstComp;
    private int iLastComp;

    /**
     * Flags for the top ad item and the bottom ad item; clearing one narrows the selectable range
     * the constructor sets up.
     */
    private boolean[] optionalItems = {

        true,
        true};

    public AboutScreen(MenuCanvas canvas) {
        iCanvas = canvas;
        iHeight = iCanvas.getHeight();
        iWidth = iCanvas.getWidth();
        // With both flags set the range is 0..2: iFirstComp 0, and iLastComp = iPrivacyComponent +
        // 1 = 2; clearing the second flag drops iLastComp to 1.
        if (optionalItems[0]) {
            iFirstComp = 0;
        } else {
            iFirstComp = 1;
        }
        if (optionalItems[1]) {
            iLastComp = iPrivacyComponent + 1;
        } else {
            iLastComp = iPrivacyComponent;
        }
    }

    final void paintAbout(Graphics aGraphics) {
        // Size is reread on every paint so the layout follows the current canvas dimensions.
        iHeight = iCanvas.getHeight();
        iWidth = iCanvas.getWidth();

        aGraphics.setColor(0x55, 0x6c, 0x06);
        aGraphics.setFont(iLabelFont);
        // Labels stack below the top ad band, rows roughly a font height plus 5 pixels apart; a
        // positive adOffset lifts the whole block on small screens.
        aGraphics.drawString("Holi", iWidth / 2, MenuCanvas.topAdImage.getHeight() + 5 - MenuCanvas.adOffset,
                             Graphics.TOP | Graphics.HCENTER);
        aGraphics.drawString("Hangman", iWidth / 2, MenuCanvas.topAdImage.getHeight() + 5 + iLabelFont.getHeight() + 5 - MenuCanvas.adOffset,
                             Graphics.TOP | Graphics.HCENTER);
        aGraphics.drawString("Version: 1.0.0", iWidth / 2, MenuCanvas.topAdImage.getHeight() + 5 +
                             iLabelFont.getHeight() * 2 + 5 - MenuCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);
        aGraphics.drawString("Developed By:", iWidth / 2, MenuCanvas.topAdImage.getHeight() + 5 +
                             (iLabelFont.getHeight() + 5) * 3 - MenuCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);
        aGraphics.drawString("Sample Studio", iWidth / 2, MenuCanvas.topAdImage.getHeight() + 5 +
                             (iLabelFont.getHeight() + 5) * 4 - MenuCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);

        // PRIVACY POLICY
        aGraphics.setColor(0, 0, 0);
        // Sits one text row above a bottom band taken to be as tall as the top ad image.
        aGraphics.drawString("Read Privacy policy", iWidth / 2, iHeight - MenuCanvas.topAdImage.getHeight() -
                             (iLabelFont.getHeight() + 5) + MenuCanvas.adOffset,
                             Graphics.TOP | Graphics.HCENTER);

        // BACK
        aGraphics.drawImage(SplashCanvas.backImage, iWidth - SplashCanvas.backImage.getWidth(),
                            iHeight - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);

        // highlight of the selected item
        try {
            // Only one bar is drawn: item 0, the bottom ad item, or otherwise the privacy line. An
            // exception here, for example from a null ad image, is swallowed so paintAbout still
            // returns normally.
            if (MenuCanvas.topAdImage != null && iSelectedComponent == 0) {
                aGraphics.setColor(246, 234, 46); // yellow
                aGraphics.fillRect(0, MenuCanvas.topAdImage.getHeight() - MenuCanvas.adOffset, iWidth, 2);
            } else if (MenuCanvas.bottomAdImage != null && iSelectedComponent == iPrivacyComponent + 1) {
                aGraphics.setColor(246, 234, 46); // yellow
                aGraphics.fillRect(0, iHeight - MenuCanvas.topAdImage.getHeight() - 2 + MenuCanvas.adOffset, iWidth,
                                   2);
            } else {
                aGraphics.setColor(246, 234, 46); // yellow
                aGraphics.fillRect(iWidth / 2 -
                                   (iLabelFont.stringWidth("Read Privacy policy") / 2),
                                   iHeight - MenuCanvas.topAdImage.getHeight() - 5,
                                   iLabelFont.stringWidth("Read Privacy policy"), 2);
            }
        } catch (Exception e) {
        }
    }

    protected final void handleKey(int keyCode) {
        switch (keyCode) {
        // back button
        case -7:
            iCanvas.currentState = iCanvas.menuState; // menu state
            break;
        // left soft key
        case -6:
            break;
        // action
        case -5:
            if (iSelectedComponent == 0) {
                try {
                    // A failing platformRequest is ignored and the selection is left unchanged.
                    iCanvas.midlet.platformRequest(MenuCanvas.topAdLink);
                } catch (Exception e) {
                }
            } else if (iSelectedComponent == 1) {
                // Privacy policy
                try {
                    iCanvas.midlet.platformRequest("http://www.adhost.example/privacy-policy.html");
                } catch (Exception e) {
                }
            } else if (iSelectedComponent == iPrivacyComponent + 1) {
                try {
                    iCanvas.midlet.platformRequest(MenuCanvas.bottomAdLink);
                } catch (Exception e) {
                }
            }
            break;
        // down key
        case -2:
            iSelectedComponent++;

            // Wraps to the first item: with the range 0..2, pressing down on 2 gives 3, which
            // resets to 0.
            if (iSelectedComponent > iLastComp) {
                iSelectedComponent = iFirstComp;
            }
            break;
        // up key
        case -1:
            iSelectedComponent--;

            if (iSelectedComponent < iFirstComp) {
                iSelectedComponent = iLastComp;
            }
            break;
        default:
            break;
        }
    }

    protected final void handlePointer(int x, int y) {
        // Taps in the ad bands or the privacy row never change iSelectedComponent; each calls
        // handleKey(-5) and so activates whatever item is already selected. The first test covers
        // the bottom band to the left of, or above, the back image.
        if (x > 0 && x < iWidth && y > iHeight - MenuCanvas.topAdImage.getHeight() && y < iHeight - SplashCanvas.backImage.getHeight() ||
            x > 0 && x < iWidth - SplashCanvas.backImage.getWidth() && y > iHeight - MenuCanvas.topAdImage.getHeight() &&
            y < iHeight) {
            handleKey(-5);
        } else if (y >= iHeight - MenuCanvas.topAdImage.getHeight() - (iLabelFont.getHeight() + 5) && y < iHeight -
                   MenuCanvas.topAdImage.getHeight()) {
            handleKey(-5);
        } else if (x > 0 && x < iWidth && y > 0 && y < MenuCanvas.topAdImage.getHeight()) {
            handleKey(-5);
        } else if (x > iWidth - SplashCanvas.backImage.getWidth() && y > iHeight - SplashCanvas.backImage.getHeight()) {
            iCanvas.currentState = iCanvas.menuState;
        }
    }
}
