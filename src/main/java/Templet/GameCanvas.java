/*
 * Draws the hangman result screen: a background, the gallows stages counted by wrongCount and,
 * once gameOver is set, a death frame plus the result and scores, under top and bottom ad banners
 * with a back button. The constructor and sizeChanged load and scale images into static fields of
 * SplashCanvas and HangmanCanvas, and pick the font and MenuCanvas.adOffset from the screen
 * height. The constructor also schedules an AnimationTask every 500 ms, starting after 15 seconds.
 * Keys and taps either open the bottom ad link through the midlet or reset HangmanCanvas.score and
 * return to the menu. The ad callbacks swap the shared banner images and links, falling back to
 * the placeholder ad image.
 */
package Templet;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;

public final class GameCanvas extends Canvas implements AdListener {
    private Timer timer;
    private int percent;
    /**
     * Static, so every instance shares it; applyScreenHeight replaces it whenever a height is
     * applied.
     */
    private static Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private int screenHeight = getHeight();
    private int screenWidth = getWidth();
    private ApplicationMidlet midlet;
    /**
     * paint draws HangmanCanvas.hangmanImages[0] up to [wrongCount-1], so the value must not
     * exceed that array's filled length.
     */
    int wrongCount = 0;
    /**
     * Field initializers run in textual order, so this is already 5 when hangmanImages is sized
     * below, and the death frames are indexed 0..4.
     */
    private int maxWrong = 5;
    int currentFrame = 0;
    private Image[] hangmanImages = new Image[maxWrong];
    boolean gameOver = false;

    /**
     * Screens 240 px tall or less get the small font and an adOffset of 15. paint then draws the
     * top banner 15 px above the screen edge and the bottom banner 15 px below it, so part of each
     * is cut off; e.g. height 220 puts the top banner at y = -15.
     */
    private static void applyScreenHeight(int height) {
        if (height <= 240) {
            MenuCanvas.adOffset = 15;
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            MenuCanvas.adOffset = 0;
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
    }

    /**
     * Reloads every size-dependent image at the new dimensions and reapplies the height rules, so
     * a rotation or resize redraws correctly.
     */
    protected final void sizeChanged(int width, int height) {
        setFullScreenMode(true);
        screenHeight = height;
        screenWidth = width;
        loadHangmanImages();
        applyScreenHeight(screenHeight);
        int i = 0;
        try {
            // Stage i is read from "(i+1).png". The first failing load ends the loop silently,
            // leaving the later entries as they were.
            while (i < HangmanCanvas.stageCount) {
                HangmanCanvas.hangmanImages[i] = Image.createImage("/res/hangman/" + (i + 1) + ".png");
                i++;
            }
        } catch (Exception e) {
        }
        try {
            SplashCanvas.backgroundImage = SplashCanvas.scaleImage(Image.createImage("/res/background.png"), screenWidth, screenHeight);
            // Same factors as SplashCanvas.loadImages, so the back button matches across screens;
            // a 240x320 screen gives about 50x24 px.
            SplashCanvas.backImage = SplashCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.075));
            // The placeholder ad is always stretched to full width and a fixed 50 px height.
            SplashCanvas.addImage = SplashCanvas.scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public GameCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();
        this.midlet = midlet;
        // Both ad slots start on whatever SplashCanvas.addImage holds at this moment, until
        // onAdsReceived or onAdsFailed replaces them.
        MenuCanvas.topAdImage = MenuCanvas.bottomAdImage = SplashCanvas.addImage;
        MenuCanvas.bottomAdLink = "http://www.studio.example/";
        MenuCanvas.topAdLink = "http://www.studio.example/";
        loadHangmanImages();
        applyScreenHeight(screenHeight);
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new AnimationTask(this), 15000L, 500L);
        }
    }

    /**
     * Fills the local death frames: index 2 comes from "6.png" and the others from "6" followed by
     * i+1, e.g. i=0 gives "61.png" and i=4 gives "65.png". A failure stops the loop, leaving the
     * remaining entries null.
     */
    private void loadHangmanImages() {
        try {
            for (int i = 0; i < maxWrong; i++) {
                if (i != 2) {
                    hangmanImages[i] = Image.createImage("/res/hangman/6" + (i + 1) + ".png");
                } else {
                    hangmanImages[i] = Image.createImage("/res/hangman/6.png");
                }
            }
        } catch (Exception exception) {
        }
    }

    public final void paint(Graphics graphics) {
        // Integer percentage of 15 questions; only a score of exactly 15 reaches 100 and shows
        // "You Survived", e.g. score 14 gives 1400/15 = 93.
        percent = HangmanCanvas.score * 100 / 15;
        graphics.setColor(0, 0, 0);
        // The black fill goes first so any area the background image does not cover is cleared.
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(SplashCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        int i;
        if (!gameOver) {
            i = 0;
            // Every stage is drawn centred on the same point, each over the previous, so the
            // stages build up one picture.
            while (i < wrongCount) {
                graphics.drawImage(HangmanCanvas.hangmanImages[i], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                i++;
            }
        } else {
            // After game over the last stage is replaced by frame currentFrame of the death
            // images, which must stay below 5.
            i = 0;
            while (i < wrongCount - 1) {
                graphics.drawImage(HangmanCanvas.hangmanImages[i], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                i++;
            }
            graphics.drawImage(hangmanImages[currentFrame], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (gameOver) {
            graphics.setColor(0, 0, 0);
            graphics.setFont(font);
            if (percent == 100) {
                // The title sits 10 px under the top banner so it is not hidden by the ad.
                graphics.drawString("You Survived", screenWidth / 2, MenuCanvas.topAdImage.getHeight() + 10, Graphics.HCENTER | Graphics.TOP);
            } else {
                graphics.drawString("You are Dead", screenWidth / 2, MenuCanvas.topAdImage.getHeight() + 10, Graphics.HCENTER | Graphics.TOP);
            }
            graphics.drawString("Your score:" + HangmanCanvas.score + "/15", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
            // Placed one font height plus 10 px below the score line, so it stays clear of it with
            // either font size.
            graphics.drawString("Highest score:" + HangmanCanvas.highScore + "/15", screenWidth / 2, screenHeight / 2 + font.getHeight() + 10, Graphics.HCENTER | Graphics.TOP);
        }
        // If an ad image is null the first getWidth/getHeight throws, the rest of the banner
        // drawing is skipped, and the back button below is still drawn.
        try {
            graphics.setColor(246, 234, 46);
            // A yellow strip 2 px taller than the top banner, shifted up by adOffset like the
            // banner itself.
            graphics.fillRect(0, -MenuCanvas.adOffset, MenuCanvas.topAdImage.getWidth(), MenuCanvas.topAdImage.getHeight() + 2);
            graphics.setColor(246, 234, 46);
            graphics.fillRect(0, screenHeight - MenuCanvas.bottomAdImage.getHeight() - 2 + MenuCanvas.adOffset, MenuCanvas.bottomAdImage.getWidth(), MenuCanvas.bottomAdImage.getHeight());
            graphics.drawImage(MenuCanvas.bottomAdImage, 0, screenHeight - MenuCanvas.bottomAdImage.getHeight() + MenuCanvas.adOffset, 0);
            graphics.drawImage(MenuCanvas.topAdImage, 0, -MenuCanvas.adOffset, 0);
        } catch (Exception exception) {
        }
        // The back button is anchored in the bottom-right corner; pointerReleased tests the same
        // rectangle.
        graphics.drawImage(SplashCanvas.backImage, screenWidth - SplashCanvas.backImage.getWidth(), screenHeight - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so callers see the updated screen
     * before continuing.
     */
    public final void refresh() {
        repaint();
        serviceRepaints();
    }

    protected final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                HangmanCanvas.score = 0;
                // Resetting the shared score before leaving means the next game starts from zero.
                midlet.showMenu();
                break;
            case -5:
                try {
                    // Any failure to open the link is swallowed, so the player stays on this
                    // screen.
                    midlet.platformRequest(MenuCanvas.bottomAdLink);
                } catch (Exception exception) {
                }
                break;
            default:
                break;
        }
        // Runs after every key, including codes that have no case above.
        refresh();
    }

    protected final void pointerPressed(int x, int y) {
        if (y >= MenuCanvas.topAdImage.getHeight()) {
            MenuCanvas.topAdImage.getHeight();
        }
    }

    protected final void pointerReleased(int x, int y) {
        // The first alternative is the strip above the back button across the full width; the
        // second is the strip left of it down to the bottom edge. Together they cover the bottom
        // banner without the back button. The band height is taken from topAdImage.
        if (x > 0 && x < screenWidth && y > screenHeight - MenuCanvas.topAdImage.getHeight() && y < screenHeight - SplashCanvas.backImage.getHeight() || x > 0 && x < screenWidth - SplashCanvas.backImage.getWidth() && y > screenHeight - MenuCanvas.topAdImage.getHeight() && y < screenHeight) {
            keyPressed(-5);
        } else if (x > 0 && x < screenWidth && y > 0 && y < MenuCanvas.topAdImage.getHeight()) {
            // Taps on the top banner also go through the -5 branch, so they open bottomAdLink as
            // well.
            keyPressed(-5);
        } else if (x > screenWidth - SplashCanvas.backImage.getWidth() && y > screenHeight - SplashCanvas.backImage.getHeight()) {
            HangmanCanvas.score = 0;
            midlet.showMenu();
        }
    }

    protected final void pointerDragged(int x, int y) {
    }

    /**
     * Expects element 0 to be an Image and element 1 its link String, so the list needs at least
     * two elements. Both slots show that same ad, and a null image falls back to the placeholder
     * with the default link.
     */
    public final void onAdsReceived(Vector adsList) {
        MenuCanvas.topAdImage = (Image) adsList.elementAt(0);
        MenuCanvas.topAdLink = (String) adsList.elementAt(1);
        MenuCanvas.bottomAdImage = (Image) adsList.elementAt(0);
        MenuCanvas.bottomAdLink = (String) adsList.elementAt(1);
        if (MenuCanvas.topAdImage == null) {
            MenuCanvas.topAdImage = SplashCanvas.addImage;
            MenuCanvas.topAdLink = "http://www.studio.example/";
        }
        if (MenuCanvas.bottomAdImage == null) {
            MenuCanvas.bottomAdImage = SplashCanvas.addImage;
            MenuCanvas.bottomAdLink = "http://www.studio.example/";
        }
        refresh();
    }

    /**
     * No refresh here, so the placeholder appears on the next paint.
     */
    public final void onAdsFailed() {
        MenuCanvas.topAdImage = MenuCanvas.bottomAdImage = SplashCanvas.addImage;
        MenuCanvas.topAdLink = "http://www.studio.example/";
        MenuCanvas.bottomAdLink = "http://www.studio.example/";
    }
}
