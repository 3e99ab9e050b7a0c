/*
 * Shows the splash screen and loads the scaled images that other canvases read from its static
 * fields. The constructor schedules a SplashTimerTask every 500 ms after 10 ms. Each paint call
 * advances frame: frames 0 to 5 grow a progress bar, 6 to 10 cover the screen with the main image,
 * and frame 11 cancels the timer and opens the menu. scaleImage is the shared resampler that every
 * image here passes through.
 */
package Templet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
    private TextPainter textPainter;
    private Timer timer;
    private static Image logoImage;
    static Image addImage;
    static Image backgroundImage;
    private Image mainImage;
    private int screenHeight = getHeight();
    private int screenWidth = getWidth();
    /**
     * The bar starts 50 px left of centre, and its outline is 100 px wide, so it is centred.
     */
    private int barOffset = 50;
    /**
     * Grows by 4 per frame and stops at 20; since the fill is progress*5 px wide, 20 fills the
     * full 100 px outline.
     */
    private int progress = 0;
    private int frame = 0;
    private int barBottomMargin = 80;
    private int progressStep = 4;
    private int textOffset = 70;
    private ApplicationMidlet midlet;
    public static Image backImage;

    protected final void sizeChanged(int width, int height) {
        setFullScreenMode(true);
        screenHeight = height;
        screenWidth = width;
        loadImages();
    }

    public SplashCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();
        textPainter = new TextPainter();
        this.midlet = midlet;
        loadImages();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new SplashTimerTask(this), 10L, 500L);
        }
    }

    private void loadImages() {
        try {
            // The logo is scaled to about 53% of the width and 9% of the height; the other factors
            // match GameCanvas.sizeChanged.
            logoImage = scaleImage(Image.createImage("/res/logo.png"), (int) (screenWidth * 0.5333333333333333), (int) (screenHeight * 0.09));
            mainImage = scaleImage(Image.createImage("/res/main.png"), screenWidth, screenHeight);
            backImage = scaleImage(Image.createImage("/res/back.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.075));
            addImage = scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);
            backgroundImage = scaleImage(Image.createImage("/res/background.png"), screenWidth, screenHeight);
        } catch (Exception e) {
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // The logo's top edge is placed two logo heights above the vertical centre.
        graphics.drawImage(logoImage, screenWidth / 2, screenHeight / 2 - 2 * logoImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
        graphics.setColor(255, 0, 0);
        graphics.fillRect(screenWidth / 2 - barOffset, screenHeight - barBottomMargin, progress * 5, 5);
        graphics.setColor(0, 0, 0);
        graphics.drawRect(screenWidth / 2 - barOffset, screenHeight - barBottomMargin, 100, 5);
        graphics.setColor(255, 0, 0);
        textPainter.drawText(graphics, "www.studio.example", screenWidth / 2, screenHeight - textOffset, 5, 6);
        if (frame < 6) {
            // The bar is drawn before progress grows, so frame 0 shows an empty bar and frame 5
            // shows the full 20.
            if (progress < 20) {
                progress += progressStep;
            }
        } else if (frame > 5 && frame <= 10) {
            // Drawn last, so the main image covers the logo, bar and text for frames 6 to 10.
            graphics.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (frame == 11) {
            if (frame > 6) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                midlet.showMenu();
            }
        }
        frame++;
    }

    protected final void pointerPressed(int x, int y) {
    }

    protected final void keyPressed(int keyCode) {
    }

    /**
     * Resamples with 4-bit fixed point (units of 1/16 px). For each target column, dx holds the
     * source position of that pixel's centre, ((x+0.5)*origWidth/width - 0.5)*16, clamped to the
     * image. E.g. scaling 100 px down to 50 gives 800/50 - 8 = 8 for x=0, so the pixel mixes
     * source columns 0 and 1 equally.
     */
    public static Image scaleImage(Image image, int width, int height) {
        int[] tempRGB = new int[image.getHeight() * image.getWidth()];
        image.getRGB(tempRGB, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int[] scaledRGB = new int[width * height];
        int origWidth = image.getWidth();
        int[] dx = new int[width];
        for (int x = 0; x < width; x++) {
            dx[x] = (((x << 1) + 1) * origWidth << 3) / width - 8;
            // The clamp keeps edge samples inside the image; the upper limit is the last pixel's
            // index times 16.
            if (dx[x] < 0) {
                dx[x] = 0;
            } else if (dx[x] > (origWidth - 1 << 4)) {
                dx[x] = origWidth - 1 << 4;
            }
        }
        int origHeight = image.getHeight();
        int[] dy = new int[height];
        for (int y = 0; y < height; y++) {
            dy[y] = (((y << 1) + 1) * origHeight << 3) / height - 8;
            if (dy[y] < 0) {
                dy[y] = 0;
            } else if (dy[y] > (origHeight - 1 << 4)) {
                dy[y] = origHeight - 1 << 4;
            }
        }
        int[] xPos = new int[2];
        int[] yPos = new int[2];
        int[] xVal = new int[2];
        int[] yVal = new int[2];
        for (int y = 0; y < height; y++) {
            // The high bits give the first source row and the low 4 bits its neighbour's weight;
            // the two weights always sum to 16. When the fraction is 0 both rows are the same, so
            // a pixel past the edge is never read.
            yPos[0] = dy[y] >>> 4;
            yVal[1] = dy[y] & 15;
            yVal[0] = 16 - yVal[1];
            if (yVal[1] == 0) {
                yPos[1] = yPos[0];
            } else {
                yPos[1] = yPos[0] + 1;
            }
            for (int x = 0; x < width; x++) {
                xPos[0] = dx[x] >>> 4;
                xVal[1] = dx[x] & 15;
                xVal[0] = 16 - xVal[1];
                if (xVal[1] == 0) {
                    xPos[1] = xPos[0];
                } else {
                    xPos[1] = xPos[0] + 1;
                }
                int accRed = 0;
                int accGreen = 0;
                int accBlue = 0;
                int accAlpha = 0;
                int accWeight = 0;
                for (int yi = 0; yi < 2; yi++) {
                    for (int xi = 0; xi < 2; xi++) {
                        // Zero weights are skipped, so at most four source pixels contribute, each
                        // weighted by xVal*yVal (up to 256).
                        if (yVal[yi] != 0 && xVal[xi] != 0) {
                            int weight = xVal[xi] * yVal[yi];
                            accWeight += weight;
                            int pixel = tempRGB[xPos[xi] + yPos[yi] * image.getWidth()];
                            int alpha;
                            // Fully transparent pixels still count in accWeight but add no colour,
                            // so the colour is averaged only over visible pixels, weighted by
                            // alpha. E.g. an opaque and a transparent pixel with equal weight give
                            // that opaque colour at alpha 127.
                            if ((alpha = pixel >>> 24) != 0) {
                                int scaleFactor = alpha * weight;
                                accAlpha += scaleFactor;
                                accRed += ((pixel >>> 16) & 255) * scaleFactor;
                                accGreen += ((pixel >>> 8) & 255) * scaleFactor;
                                accBlue += (pixel & 255) * scaleFactor;
                            }
                        }
                    }
                }
                // When every contributing pixel is transparent, the result stays 0, which is
                // transparent black.
                if (accAlpha > 0) {
                    accRed /= accAlpha;
                    accGreen /= accAlpha;
                    accBlue /= accAlpha;
                    accAlpha /= accWeight;
                }
                scaledRGB[x + y * width] = accAlpha << 24 | accRed << 16 | accGreen << 8 | accBlue;
            }
        }
        // The true flag makes the computed alpha channel apply in the new image.
        return Image.createRGBImage(scaledRGB, width, height, true);
    }
}
