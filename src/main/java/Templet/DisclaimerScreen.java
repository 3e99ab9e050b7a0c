/*
 * Draws a fixed disclaimer, word-wrapped to the screen width, between the top and bottom ad
 * banners, and handles keys and taps while MenuCanvas is in its disclaimer state. On screens
 * shorter than 240 px the text is clipped to the band between the banners and scrolls upward by 5
 * px on each paint, then restarts from below. The scroll speed therefore depends on how often the
 * owning canvas repaints. Screen size is read again on every paint, and MenuCanvas.sizeChanged
 * also writes it in.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen{

    private MenuCanvas canvas;
    int screenHeight;
    int screenWidth;
    
    private int lineIndex;
    private int textY;
    
    private String disclaimerText = "This app is for fun and entertainment based on questions. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    private String[] lines;
    private int scrollOffset = 0;
    // Fonts
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    public  DisclaimerScreen (MenuCanvas canvas) {
    	this.canvas = canvas;

        screenHeight = canvas.getHeight();
        screenWidth = canvas.getWidth();
        // The first scroll position is whatever MenuCanvas.adOffset holds when this screen is
        // built; MenuCanvas builds it before calling applyScreenSize.
        scrollOffset = MenuCanvas.adOffset;

    }

    final void paintScreen(Graphics g) {
        screenHeight = canvas.getHeight();
        screenWidth = canvas.getWidth();

        g.setColor(85, 108, 6);
        // The back image is anchored so that its bottom-right corner meets the screen's
        // bottom-right corner.
        g.drawImage(SplashCanvas.backImage, screenWidth-SplashCanvas.backImage.getWidth(), screenHeight-SplashCanvas.backImage.getHeight(), Graphics.TOP|Graphics.LEFT);

        // The text is re-wrapped on every paint, so a change in width takes effect on the next
        // frame.
        lines = HelpPanel.wrapText(disclaimerText, textFont, screenWidth);

        // Only screens under 240 px tall scroll; taller ones draw every line from just below the
        // top banner without clipping.
        if (screenHeight < 240) {
            // Small screens: clipped, auto-scrolling text
            textY = MenuCanvas.topAdImage.getHeight() + 5 - scrollOffset;
            lineIndex = 0;
            g.setFont(textFont);
            // The clip band starts 5 px below the top banner and ends 5 px above a strip of the
            // same height at the bottom, so lines scrolled past either edge are hidden.
            g.setClip(0, MenuCanvas.topAdImage.getHeight() + 5, screenWidth, screenHeight - 2 * MenuCanvas.topAdImage.getHeight() - 10);
            while (lineIndex < lines.length) {
                g.drawString(lines[lineIndex], 2, textY, Graphics.LEFT | Graphics.TOP);
                textY += textFont.getHeight();
                lineIndex++;
            }

            // After the loop, textY is one line past the last drawn line. While the text still
            // reaches the bottom banner, the offset grows by 5. Once it doesn't, the offset is
            // reset negative so the next frame starts the text at the bottom of the clip band. For
            // example, with height 220 and a banner 50 px high, the offset becomes -220 + 110 =
            // -110 and the first line lands at 55 + 110 = 165, which is 220 - 50 - 5.
            if (textY + textFont.getHeight() > screenHeight - MenuCanvas.topAdImage.getHeight())
                scrollOffset = scrollOffset + 5;
            if (textY + textFont.getHeight() <= screenHeight - MenuCanvas.topAdImage.getHeight())
                scrollOffset = -screenHeight + 2 * (MenuCanvas.topAdImage.getHeight() + 5);

            g.setClip(0, 0, screenWidth, screenHeight);
        } else {
            textY = MenuCanvas.topAdImage.getHeight() + 5;
            lineIndex = 0;
            g.setFont(textFont);
            while (lineIndex < lines.length) {
                g.drawString(lines[lineIndex], 2, textY, Graphics.LEFT | Graphics.TOP);
                textY += textFont.getHeight();
                lineIndex++;
            }
        }



        // Ad borders
        try {
            if (MenuCanvas.topAdImage != null) {
                g.setColor(246, 234, 46);
                // Two-pixel yellow strips mark the inner edges of the banners, shifted by adOffset
                // to match where MenuCanvas draws the partly off-screen banners.
                g.fillRect(0, MenuCanvas.topAdImage.getHeight() - MenuCanvas.adOffset, screenWidth, 2);
            }
            if (MenuCanvas.bottomAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenHeight - MenuCanvas.topAdImage.getHeight() - 2 + MenuCanvas.adOffset, screenWidth, 2);
            }
        } catch (Exception e) {}
    }

	    protected final void handleKey(int keyCode) {
	        switch (keyCode) {
	            case -7: // right softkey: back to menu
	                canvas.currentState = canvas.menuState;
	                break;
	            case -6: // left softkey
	                break;
	            case -5: // fire button
	                  try {
	                        // The fire key opens the bottom ad's link; any exception from
	                        // platformRequest is dropped and the screen stays as it is.
	                        canvas.midlet.platformRequest(MenuCanvas.bottomAdLink);
	                  } catch (Exception ex) {}
	                break;
	            case -2: // down
	                break;
	            case -1: // up
	                break;
	        }
	    }

	    protected final void handlePointer(int x, int y) {
	        // Bottom ad (outside the back button) or top ad opens its own link; back button returns to menu
	        if ((x > 0 && x < screenWidth) &&
	            ((y > screenHeight - MenuCanvas.topAdImage.getHeight()) && (y < screenHeight - SplashCanvas.backImage.getHeight())) ||
	            ((x > 0 && x < screenWidth - SplashCanvas.backImage.getWidth()) &&
	            (y > screenHeight - MenuCanvas.topAdImage.getHeight()) && (y < screenHeight))) {
	            // The bottom band is measured with the top banner's height and split around the
	            // back image's box. As a result, a tap on the back image skips this branch and
	            // reaches the last one.
	            handleKey(-5);
	        }
	        else if ((x > 0 && x < screenWidth) &&
	            (y > 0 && y < MenuCanvas.topAdImage.getHeight())) {
	            // Top-banner taps go through midlet.iOpenUrl, not through handleKey and
	            // platformRequest as bottom-banner taps do.
	            canvas.midlet.iOpenUrl(MenuCanvas.topAdLink);
	        }
	        else if ((x > screenWidth - SplashCanvas.backImage.getWidth()) &&
	            (y > screenHeight - SplashCanvas.backImage.getHeight())) {
	            canvas.currentState = canvas.menuState;
	        }
	    }

	}
