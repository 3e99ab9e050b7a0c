package Templet;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a line of text in the current colour and font.
 */
final class TextPainter {

    /**
     * Draws text one character to a cell charWidth pixels wide, each centred in its cell and the
     * row centred on x, with the baseline charHeight pixels below y.
     */
    final void drawText(Graphics g, String text, int x, int y, int charWidth, int charHeight) {
        int left = x - text.length() * charWidth / 2;
        for (int i = 0; i < text.length(); i++) {
            g.drawChar(text.charAt(i), left + i * charWidth + charWidth / 2, y + charHeight, Graphics.BASELINE | Graphics.HCENTER);
        }
    }
}
