/*
 * Draws the menu's help screen and handles its key and pointer input. Each paint wraps the help
 * text to the canvas width and draws it below the top ad band, with a back image in the
 * bottom-right corner and yellow rules beside the ad bands. On screens under 240 pixels tall, the
 * text is clipped between the bands and scrolls 5 pixels per paint, restarting from the bottom
 * once it fits. Input either returns to the menu by setting canvas.currentState or opens an ad
 * link. paint needs MenuCanvas.topAdImage and SplashCanvas.backImage already loaded.
 */
package Templet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpPanel {

    private MenuCanvas canvas = null;
    private Font font = null;
    /**
     * A '!' directly after a space ends the line at the word before it, and wrapText drops the '!'
     * itself.
     */
    private String helpText = "How to use application : !1. Launch application by clicking the app  icon.  !2. Select Start Game to begin. ! 3. Choose correct answer using arrow key. ! 4. Press OK key to select answer.";
    private String[] lines;
    /**
     * Upward shift of the text on short screens. It grows by 5 each paint and is reset to a
     * negative value, so the text restarts near the bottom.
     */
    private int scrollOffset = 0;
    private int textY, lineIndex;

    public HelpPanel(MenuCanvas canvas) {
        this.canvas = canvas;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.canvasHeight = canvas.getHeight();
        this.canvasWidth = canvas.getWidth();
    }

    int canvasHeight, canvasWidth;

    final void paint(Graphics g) {

        this.canvasHeight = canvas.getHeight();
        this.canvasWidth = canvas.getWidth();
        g.setColor(85, 108, 6);
        // Wrapped on every paint, so a change in canvas width is picked up.
        lines = this.wrapText(helpText, font, canvasWidth);
        if (canvasHeight < 240) {

            textY = MenuCanvas.topAdImage.getHeight() + 5 - scrollOffset;
            lineIndex = 0;
            g.setFont(font);
            // Clips to the area between the two bands with a 5-pixel margin, using the top image's
            // height for both bands.
            g.setClip(0, MenuCanvas.topAdImage.getHeight() + 5, canvasWidth, canvasHeight - 2 * MenuCanvas.topAdImage.getHeight() - 10);
            while (lineIndex < lines.length) {
                g.drawString(lines[lineIndex], 2, textY, 0);
                textY += font.getHeight();
                lineIndex++;
            }
            // While the text still reaches past the top of the bottom band, keep scrolling.
            if (textY + font.getHeight() > canvasHeight - MenuCanvas.topAdImage.getHeight()) {
                scrollOffset += 5;
            }
            if (textY + font.getHeight() <= canvasHeight - MenuCanvas.topAdImage.getHeight()) {
                // Example: with height 200 and a top image of 30, the offset becomes -130 and the
                // first line is drawn at y 165, just above the bottom band.
                scrollOffset = -canvasHeight + 2 * (MenuCanvas.topAdImage.getHeight() + 5);
            }
            // Restores the full clip so the back image and ad rules are not cut off.
            g.setClip(0, 0, canvasWidth, canvasHeight);
        } else {
            textY = MenuCanvas.topAdImage.getHeight() + 5;
            lineIndex = 0;
            g.setFont(font);
            while (lineIndex < lines.length) {
                g.drawString(lines[lineIndex], 2, textY, 0);
                textY += font.getHeight();
                lineIndex++;
            }
        }
        g.drawImage(SplashCanvas.backImage, canvasWidth - SplashCanvas.backImage.getWidth(), canvasHeight - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        drawAds(g);
    }

    private void drawAds(Graphics g) {
        int y = canvasHeight;
        int x = canvasWidth;
        try {
            if (MenuCanvas.topAdImage != null) {
                g.setColor(246, 234, 46);
                // The 2-pixel rule sits at the lower edge of the top band, raised by adOffset.
                g.fillRect(0, MenuCanvas.topAdImage.getHeight() - MenuCanvas.adOffset, x, 2);
            }

            if (MenuCanvas.bottomAdImage != null) {
                g.setColor(246, 234, 46);

                // The rule sits just above the bottom band, lowered by adOffset.
                g.fillRect(0, y - MenuCanvas.bottomAdImage.getHeight() - 2 + MenuCanvas.adOffset, x, 2);

            }

        } catch (Exception e) {
        }
    }

    protected final void handleKey(int keyCode) {
        // -7 returns to the menu and -5 opens the bottom ad link. The other listed codes are
        // accepted and ignored.
        switch (keyCode) {
            case -7:
                canvas.currentState = canvas.menuState;
                break;
            case -6:
                break;
            case -5:
                try {
                    canvas.midlet.platformRequest(MenuCanvas.bottomAdLink);
                } catch (Exception ex) {
                }
                break;
            case -2:
                break;
            case -1:
                break;
        }
    }

    protected final void handlePointer(int px, int py) {
        // The bottom band, minus the back-image corner, opens the bottom ad's link, and the top
        // band the top ad's. The corner falls through to the back branch. The band height is taken
        // from topAdImage.
        if((px>0&&px<canvasWidth)&&(py>canvasHeight-MenuCanvas.topAdImage.getHeight()&&py<canvasHeight-SplashCanvas.backImage.getHeight())||(px>0&&px<canvasWidth-SplashCanvas.backImage.getWidth())&&(py>canvasHeight-MenuCanvas.topAdImage.getHeight()&&py<canvasHeight)){
            handleKey(-5);
        }else if((px>0&&px<canvasWidth)&&(py>0&&py<MenuCanvas.topAdImage.getHeight())){
            canvas.midlet.iOpenUrl(MenuCanvas.topAdLink);
        }else if(px>canvasWidth-SplashCanvas.backImage.getWidth()&&py>canvasHeight-SplashCanvas.backImage.getHeight()){
            canvas.currentState = canvas.menuState;
        }
    }

    // Splits text into lines no wider than wid; a word followed by " !" ends its line.
    public static String[] wrapText(String text, Font f, int wid) {
        String sub = "";
        String point = "";
        String newPoint = "!";
        Vector v = new Vector();
        StringBuffer sb = new StringBuffer();
        int start = 0, spc;
        // Text with no space is one word, and the length check below ends the loop after one pass.
        if ((spc = text.indexOf(' ', start)) == -1) {
            spc = text.length();
        }
        int widthSoFar = 0;
        int spcWid = f.stringWidth(" ");
        while (spc != -1) {
            sub = text.substring(start, spc);
            point = "";
            // The '!' check is skipped in the last three characters, so a marker there stays an
            // ordinary word.
            if (spc < (text.length() - 3)) {
                point = text.substring(spc + 1, spc + 2);
            }
            point.trim();
            int subWid = f.stringWidth(sub);
            widthSoFar += subWid;
            if (sb.length() > 0) {
                // The separating space counts only when the line already holds a word.
                widthSoFar += spcWid;
            }
            // The line breaks on overflow of a non-empty line, or when '!' follows. On a '!' break
            // the word stays on the ending line. On an overflow break the word starts the next
            // line.
            if (sb.length() > 0 && widthSoFar > wid || newPoint.equalsIgnoreCase(point)) {
                if (newPoint.equalsIgnoreCase(point)) {
                    sb.append(sb.length() > 0 ? " " : "").append(sub);
                }
                v.addElement(sb.toString());
                sb.setLength(0);
                if (!newPoint.equalsIgnoreCase(point)) {
                    sb.append(sub);
                }
                widthSoFar = subWid;
            } else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(sub);
            }
            // spc equals the length only for the final word, so this break is the loop's real
            // exit.
            if (spc == text.length()) {
                break;
            }
            if (newPoint.equalsIgnoreCase(point)) {
                // Example: in "ab !cd ef" the space is at 2, so the next word starts at 4 and
                // reads "cd", skipping the '!'.
                start = spc + 2;
            } else {
                start = spc + 1;
            }
            if ((spc = text.indexOf(' ', start)) == -1) {
                spc = text.length();
            }
        }
        // Flushes the last, unfinished line.
        if (sb.length() > 0) {
            v.addElement(sb.toString());
        }
        String wid_text[] = new String[v.size()];
        v.copyInto(wid_text);
        return wid_text;
    }
}
