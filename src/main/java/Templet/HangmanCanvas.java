/*
 * Runs one quiz round of a hangman game on a full-screen canvas. paint draws the hangman stages
 * for the wrong answers so far, the bottom ad, the question wrapped to the screen width, a
 * two-by-two grid of options with scrolling text, a rising ghost after a wrong answer, and a back
 * button. Keys and taps move a selection over options 1 to 4 and the ad item 5; the action checks
 * the choice against QuestionBank.currentParts[5], updates the score and the counters, and stores
 * the question index and high score through SettingsStore. Layout fields set in paint, such as
 * optionsTop, are reused by the pointer hit tests, so taps rely on a prior paint.
 */
package Templet;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import unnamed.AdListener;

public final class HangmanCanvas extends Canvas implements AdListener {

    /**
     * Created once in the constructor; it runs a LoadingTask every 100 ms after a 10 second delay.
     */
    private Timer timer;
    int height = getHeight();
    private int width = getWidth();
    private int optionHeight = 30;
    private static int optionGap = 3;
    private int optionCount = 4;
    /**
     * One hangman image per allowed wrong answer; six wrong answers end the round.
     */
    static int stageCount = 6;
    private ApplicationMidlet midlet;
    /**
     * Only optionCount - skippedOptionImages = 1 option image pair is loaded, at index 0, and
     * paint uses that pair for all four cells.
     */
    private int skippedOptionImages = 3;
    private int baseOffset = 0;
    private int textOffsetY = 4;
    /**
     * Placeholder until paint computes the real top of the option grid from the image sizes.
     */
    private int optionsTop = 200;
    private int totalQuestions = 15;
    static int highScore;
    static int score = 0;
    private boolean[] adItemEnabled = new boolean[]{
        true};
    boolean ghostReleased = false;
    private int firstItem = 1;
    private int lastItem;
    private Image[] optionImages = new Image[optionCount];
    private Image[] selectedOptionImages = new Image[optionCount];
    static Image[] hangmanImages = new Image[stageCount];
    private Image ghostImage;
    private Player player;
    /**
     * Selection index: 1 to 4 are the options, optionCount + 1 = 5 is the bottom ad item.
     */
    private int selected = 1;
    private int textY = 20;
    private int lineIndex = 0;
    private Font optionFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private Font questionFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private QuestionBank questionBank = new QuestionBank();
    private String questionText;
    private String[] questionLines;
    /**
     * Text x positions start 10% into each column; with width 240, options 1 and 3 start at 24 and
     * options 2 and 4 at 144. paint moves them left to scroll long answers.
     */
    private int option1X = (int) ((0.1) * width);
    private int option2X = width / 2 + (int) ((0.1) * width);
    private int option3X = (int) ((0.1) * width);
    private int option4X = width / 2 + (int) ((0.1) * width);
    /**
     * Left inset of the text clip in a cell; with width 240 it is 24 + 5 = 29, leaving a 120 - 29
     * = 91 pixel clip in a 120 pixel cell.
     */
    private int textMargin = (int) ((0.1) * width) + 5;
    int ghostTicks = 0;
    int ghostY = height;
    private int wrongCount = 0;
    /**
     * The ghost climbs 5% of the screen height per paint; ghostSteps is how many climbs cover the
     * screen.
     */
    private int ghostStep = (int) ((0.05) * height);
    int ghostSteps = height / ghostStep;

    private static void updateOffsets(int screenHeight) {

        // Screens up to 240 pixels tall get adOffset 15, which pushes the bottom ad 15 pixels past
        // the lower edge and lifts top-anchored content on pages that subtract it; taller screens
        // use 0.
        if (screenHeight <= 240) {
            MenuCanvas.adOffset = 15;
            optionGap = 3;
            return;
        }
        MenuCanvas.adOffset = 0;
        optionGap = 3;

    }

    protected final void sizeChanged(int newWidth, int newHeight) {

        setFullScreenMode(true);
        // width and height must be updated before loadImages, which scales the option images from
        // them.
        height = newHeight;
        width = newWidth;
        loadImages();
        updateOffsets(height);

        ghostStep = (int) ((0.05) * height);
        // Needs ghostImage from loadImages. With height 320 and a 40 pixel ghost, ghostStep is 16
        // and ghostSteps is 360 / 16 = 22.
        ghostSteps = (height + ghostImage.getHeight()) / ghostStep;
        textMargin = (int) ((0.1) * width) + 5;
        option1X = (int) ((0.1) * width);
        option2X = width / 2 + (int) ((0.1) * width);
        option3X = (int) ((0.1) * width);
        option4X = width / 2 + (int) ((0.1) * width);

        try {
            // These images are SplashCanvas statics shared with other screens, so a resize here
            // rescales them for everyone; a load failure only prints a stack trace.
            SplashCanvas.backgroundImage = SplashCanvas.scaleImage(Image.createImage("/res/background.png"), width, height);
            SplashCanvas.backImage = SplashCanvas.scaleImage(Image.createImage("/res/back.png"),
                    (int) (width * 0.20833333333333337), (int) (height * 0.075));
            SplashCanvas.addImage = SplashCanvas.scaleImage(Image.createImage("/res/add.png"), width, 50);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    public HangmanCanvas(ApplicationMidlet base) {

        setFullScreenMode(true);
        midlet = base;

        height = getHeight();
        width = getWidth();

        // The bottom ad starts as the bundled image until onAdsReceived supplies one.
        MenuCanvas.bottomAdImage = SplashCanvas.addImage;
        MenuCanvas.bottomAdLink = "http://www.adhost.example/";

        loadImages();
        updateOffsets(height);

        if (timer == null) {
            timer = new Timer();
            timer.schedule(new LoadingTask(this), 10000L, 100L);
        }

        // With the ad item enabled, lastItem is 5, so moveUp and moveDown cycle over 1..5.
        if (adItemEnabled[0]) {
            lastItem = optionCount + 1;
        } else {
            lastItem = optionCount;
        }

        String storedCounter = SettingsStore.getValue("counter");
        // An empty stored value starts at question 0; a value that fails to parse leaves
        // questionIndex as it already was.
        if (storedCounter.length() == 0) {
            QuestionBank.questionIndex = 0;
        } else {
            try {
                QuestionBank.questionIndex = Integer.parseInt(storedCounter);
            } catch (NumberFormatException nf) {
                // do nothing -- use default QuestionBank.questionIndex value
            }
        }

        // Question indices run 0..19; anything from 20 up wraps to 0, and the result is written
        // back at once.
        if (QuestionBank.questionIndex >= 20) {
            QuestionBank.questionIndex = 0;
        }
        SettingsStore.setValue("counter", "" + QuestionBank.questionIndex);

        String storedHighScore = SettingsStore.getValue("HighScore");
        if (storedHighScore.length() == 0) {
            HangmanCanvas.highScore = 0;
        } else {
            try {
                highScore = Integer.parseInt(storedHighScore);
            } catch (NumberFormatException nf) {
                // do nothing -- keep the default high score
            }
        }

        wrongCount = 0;
        // Needs ghostImage, so this follows loadImages.
        ghostSteps = (height + ghostImage.getHeight()) / ghostStep;
    }

    private void loadImages() {
        try {

            ghostImage = Image.createImage("/res/hangman/ghost.png");

            for (int i = 0; i < optionCount - skippedOptionImages; i++) {
                optionImages[i] = SplashCanvas.scaleImage(Image.createImage("/res/quiz3/" + (i + 1) + ".png"),
                        width / 2, (int) (height * 0.125));
                selectedOptionImages[i] = SplashCanvas.scaleImage(Image.createImage("/res/quiz3/" + (i + 1) + "s.png"),
                        width / 2, (int) (height * 0.125));
            }
            for (int j = 0; j < stageCount; j++) {
                hangmanImages[j] = Image.createImage("/res/hangman/" + (j + 1) + ".png");
            }
        } catch (Exception e) {
        }
    }

    public final void paint(Graphics g) {

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);

//for background image
        g.drawImage(SplashCanvas.backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        // Stage images are drawn over one another at the same spot, stage i appearing once
        // wrongCount exceeds i; keyPressed resets wrongCount when it reaches 6, so the index stays
        // inside hangmanImages.
        for (int i = 0; i < wrongCount; i++) {
            g.drawImage(hangmanImages[i], width / 2, 2, Graphics.HCENTER | Graphics.TOP);
        }

        try {

            // The highlight is as large as the ad but starts 2 pixels higher, and the ad drawn
            // over it leaves a 2 pixel yellow strip above the ad. A failure here, such as a null
            // ad image, is swallowed and paint goes on.
            if (selected == optionCount + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, height - MenuCanvas.bottomAdImage.getHeight() - 2 + MenuCanvas.adOffset, MenuCanvas.bottomAdImage.getWidth(), MenuCanvas.bottomAdImage.getHeight());
            }
            g.drawImage(MenuCanvas.bottomAdImage, 0, height - MenuCanvas.bottomAdImage.getHeight() + MenuCanvas.adOffset, Graphics.LEFT | Graphics.TOP);

        } catch (Exception e) {
        }

        questionText = QuestionBank.currentParts[0];
        String text = questionText;
        Font font = questionFont;
        int maxWidth = width;

        // a word followed by " !" ends its line; the marker itself is skipped
        String nextWordPrefix = "";
        String lineBreakMarker = "!";

        Vector lineList = new Vector();

        StringBuffer line = new StringBuffer();
        int start = 0;
        // Wraps greedily on spaces: each word adds its width plus a space width, and a word that
        // would pass the screen width starts a new line. A question with no spaces is one token
        // running to the end.
        int spaceIndex = text.indexOf(' ');
        if (spaceIndex == -1) {
            spaceIndex = text.length();
        }
        int lineWidth = 0;
        int spaceWidth = font.stringWidth(" ");

        while (spaceIndex != -1) {
            String token = text.substring(start, spaceIndex);
            nextWordPrefix = "";
            // The next word's first character is read only when at least three characters follow
            // the space, so a marker in the last two characters is kept as ordinary text.
            if (spaceIndex < text.length() - 3) {
                nextWordPrefix = text.substring(spaceIndex + 1, spaceIndex + 2);
            }
            nextWordPrefix.trim();

            int tokenWidth = font.stringWidth(token);
            lineWidth += tokenWidth;

            if (line.length() > 0) {
                lineWidth += spaceWidth;
            }

            if (line.length() > 0 && lineWidth > maxWidth || lineBreakMarker.equalsIgnoreCase(nextWordPrefix)) {
                if (lineBreakMarker.equalsIgnoreCase(nextWordPrefix)) {
                    line.append(line.length() > 0 ? " " : "").append(token);
                }
                lineList.addElement(line.toString());
                line.setLength(0);

                if (!lineBreakMarker.equalsIgnoreCase(nextWordPrefix)) {
                    line.append(token);
                }

                lineWidth = tokenWidth;
            } else {
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(token);
            }

            // spaceIndex equals the length only for the final token, so this is the loop's exit.
            if (spaceIndex == (text.length())) {
                break;
            }

            if (lineBreakMarker.equalsIgnoreCase(nextWordPrefix)) {
                // Skipping two characters steps over the space and the marker character.
                start = spaceIndex + 2;
            } else {
                start = spaceIndex + 1;
            }
            // A missing further space maps to the text length, which makes the next token the last
            // one and ends the loop at the length check.
            if ((spaceIndex = text.indexOf(' ', start)) == -1) {
                spaceIndex = text.length();
            }
        }

// Add the last of the text (if any) to the list of lines to draw.
        if (line.length() > 0) {
            lineList.addElement(line.toString());
        }

        String lines[] = new String[lineList.size()];
        lineList.copyInto(lines);
        questionLines = lines;

        optionHeight = optionImages[0].getHeight();
        // Centres one line of text vertically within an option cell.
        textOffsetY = optionHeight / 2 - questionFont.getHeight() / 2;
        // Puts the two option rows and their gaps just above the bottom ad. With height 320, a 50
        // pixel ad, 40 pixel option images, gap 3 and offset 0: 320 - 50 - 80 - 6 = 184.
        optionsTop = height - MenuCanvas.bottomAdImage.getHeight() - 2 * optionImages[0].getHeight() - (2 * optionGap) + MenuCanvas.adOffset;
        int cellY = optionsTop;
        int cellX = 0;

//display as the question number
        g.setColor(255, 0, 0);
        g.setFont(questionFont);

        // Right-aligned by subtracting the width of the label plus three spaces from the screen
        // width.
        g.drawString("Ques no: " + questionBank.questionNumber + "/" + totalQuestions, width -
                questionFont.stringWidth("Ques no: " + questionBank.questionNumber + "/" + totalQuestions + "   "), 5,
                Graphics.LEFT | Graphics.TOP);

//display as the question text
        textY = 30;
        lineIndex = 0;
        while (lineIndex < questionLines.length) {

            g.drawString(questionLines[lineIndex].trim(), 2, textY, Graphics.LEFT | Graphics.TOP);
            textY += questionFont.getHeight() + 2;

            lineIndex++;
        }

        // Fills the grid row by row: cells 0 and 1 on the first row at x 0 and width/2, then x
        // resets and y moves down one option height plus the gap for cells 2 and 3.
        for (int i = 0; i < optionCount; i++) {
            if (selected == i + 1) {
                g.drawImage(selectedOptionImages[0], cellX, cellY, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(optionImages[0], cellX, cellY, Graphics.TOP | Graphics.LEFT);
            }
            if (i % 2 != 0) {
                cellX = 0;
            } else {
                cellX += width / 2;
            }
            if (i == 1) {
                cellY = cellY + optionGap + optionHeight;
            }
        }

//set text colour black
        g.setColor(0, 0, 0);

//ist option
//set font of option text
        g.setFont(optionFont);
        // Text is clipped to the cell minus the left inset so long answers do not spill into the
        // next cell.
        g.setClip((int) ((0.1) * width), optionsTop, optionImages[0].getWidth() - textMargin,
                optionImages[0].getHeight());
        g.drawString(QuestionBank.currentParts[1], option1X, optionsTop + textOffsetY, 0);
        // An answer wider than the space scrolls left 2 pixels per paint and jumps back to its
        // start once its right end passes the left inset, giving a marquee.
        if (textMargin + optionFont.stringWidth(QuestionBank.currentParts[1]) > optionImages[0].getWidth()) {
            option1X -= 2;

            if (option1X + optionFont.stringWidth(QuestionBank.currentParts[1]) < textMargin) {
                option1X = (int) ((0.1) * width);
            }
        }
//remove clipping of string
        g.setClip(0, 0, width, height);

//2nd option
        g.setClip(width / 2 + (int) ((0.1) * width), optionsTop, optionImages[0].getWidth() - textMargin,
                optionImages[0].getHeight());
        g.drawString(QuestionBank.currentParts[2], option2X, optionsTop + textOffsetY, 0);
        if (textMargin + optionFont.stringWidth(QuestionBank.currentParts[2]) > optionImages[0].getWidth()) {
            option2X -= 2;
            if (option2X + optionFont.stringWidth(QuestionBank.currentParts[2]) < width / 2 + textMargin) {
                option2X = width / 2 + (int) ((0.1) * width);
            }
        }
//remove clipping of string
        g.setClip(0, 0, width, height);

//3rd option
        g.setClip((int) ((0.1) * width), optionsTop + optionImages[0].getHeight(), optionImages[0].getWidth() - textMargin,
                optionImages[0].getHeight());
        g.drawString(QuestionBank.currentParts[3], option3X, optionsTop + textOffsetY + optionGap + optionHeight, 0);
        if (textMargin + optionFont.stringWidth(QuestionBank.currentParts[3]) > optionImages[0].getWidth()) {
            option3X -= 2;

            if (option3X + optionFont.stringWidth(QuestionBank.currentParts[3]) < textMargin) {
                option3X = (int) ((0.1) * width);
            }
        }
//remove clipping of string
        g.setClip(0, 0, width, height);

//4th option
        g.setClip(width / 2 + (int) ((0.1) * width), optionsTop + optionImages[0].getHeight(), optionImages[0].getWidth() - textMargin,
                optionImages[0].getHeight());
        g.drawString(QuestionBank.currentParts[4], option4X, optionsTop + textOffsetY + optionGap + optionHeight, 0);
        if (textMargin + optionFont.stringWidth(QuestionBank.currentParts[4]) > optionImages[0].getWidth()) {
            option4X -= 2;
            if (option4X + optionFont.stringWidth(QuestionBank.currentParts[4]) < width / 2 + textMargin) {
                option4X = width / 2 + (int) ((0.1) * width);
            }
        }
//remove clipping of string
        g.setClip(0, 0, width, height);

//move the ghost up after a wrong answer
        if (ghostReleased) {
            // The ghost's centre is picked at random between half its width and the screen width
            // minus half its width, so it shifts sideways every frame while ghostY climbs one step
            // per paint.
            int minX = ghostImage.getWidth() / 2;
            int maxX = width - ghostImage.getWidth() / 2;
            int ghostX = minX + Math.abs(new Random().nextInt()) % (maxX - minX);
            ghostY -= ghostStep;
            g.drawImage(ghostImage, ghostX, ghostY, Graphics.HCENTER | Graphics.TOP);
        }

//display backbutton

        g.drawImage(SplashCanvas.backImage, width - SplashCanvas.backImage.getWidth(),
                height - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public final void refresh() {
        repaint();
        // Forces the pending repaint to run before returning, so the screen reflects the state
        // change immediately.
        serviceRepaints();
    }

    protected final void keyPressed(int keyCode) {
        // Every key press restarts the scrolling of all four answers.
        option1X = (int) ((0.1) * width);
        option2X = width / 2 + option1X;
        option3X = option1X;
        option4X = width / 2 + option1X;

        switch (keyCode) {
            case -7:
                // Leaving moves to the next stored question (wrapping at 20) and resets the round
                // counters before showing the menu.
                if (++QuestionBank.questionIndex >= 20) QuestionBank.questionIndex = 0;
                SettingsStore.setValue("counter", "" + QuestionBank.questionIndex);
                QuestionBank.currentParts = questionBank.splitFields(QuestionBank.questions);
                questionBank.questionNumber = 1;
                wrongCount = 0;
                score = 0;
                midlet.showMenu();
                break;
            case -5:
                if (selected != 5) {
                    playBeep();
                    // While ghostReleased is set, the action key only beeps and the answer is not
                    // checked.
                    if (!ghostReleased) {
                        // currentParts[5] holds the number of the correct option, 1 to 4, matched
                        // directly against the selection.
                        int answer = Integer.parseInt(QuestionBank.currentParts[5].trim());
                        if (answer == selected) {
                            ++score;
                        } else {
                            ghostReleased = true;
                            wrongCount++;
                        }
                        // Six wrong answers, one per hangman stage, end the round and open the
                        // round-end screen.
                        if (wrongCount == 6) {
                            wrongCount = 0;
                            // Setting 0 here lets the increment below bring the next round back to
                            // question 1. The method keeps running after showRoundEnd, so the high
                            // score and the question index are still updated.
                            questionBank.questionNumber = 0;
                            midlet.showRoundEnd();
                        }
                        // check if high score
                        if (score > highScore) {
                            highScore = score;
                        }
                        // The high score is written after every answer, not only when it changes.
                        SettingsStore.setValue("HighScore", "" + highScore);
                        // questionNumber is the shown question number. Reaching 16, one past
                        // totalQuestions, ends the round.
                        questionBank.questionNumber++;
                        if (++QuestionBank.questionIndex >= 20) {
                            QuestionBank.questionIndex = 0;
                        }
                        if (questionBank.questionNumber == 16) {
                            questionBank.questionNumber = 1;
                            wrongCount = 0;
                            midlet.showRoundEnd();
                        }
                        SettingsStore.setValue("counter", "" + QuestionBank.questionIndex);

                        // Loads the question at the advanced index and puts the selection back on
                        // option 1.
                        QuestionBank.currentParts = questionBank.splitFields(QuestionBank.questions);
                        selected = 1;
                    }
                    break;
                }
                // the ad item is selected
                try {
                    // Action with item 5 selected opens the current bottom ad link; failures are
                    // ignored.
                    midlet.platformRequest(MenuCanvas.bottomAdLink);
                } catch (Exception e) {
                }
                break;
            // Codes -4 and -2 both step the selection forward, -3 and -1 both step it back.
            case -4:
                moveDown();
                break;
            case -3:
                moveUp();
                break;
            case -2:
                moveDown();
                break;
            case -1:
                moveUp();
                break;
            default:
                break;
        }

        refresh();
    }

    private void moveUp() {
        selected--;

        // Wraps to the last item: from 1, moving up gives 0, which becomes lastItem (5 with the ad
        // item).
        if (selected < firstItem) {
            selected = lastItem;
        }
    }

    private void moveDown() {
        selected++;

        if (selected > lastItem) {
            selected = firstItem;
        }
    }

    protected final void pointerPressed(int x, int y) {

        // Regions use the grid measured in the last paint, with a 2 pixel dead zone either side of
        // the centre line; row two starts after optionGap, and item 5 spans the whole width below
        // both rows and two gaps.
        if (x > 0 && x < width / 2 - 2 && y > optionsTop && y < (optionsTop + optionImages[0].getHeight())) {
            selected = 1;
        } else if (x > width / 2 + 2 && x < width && y > optionsTop && y < (optionsTop + optionImages[0].getHeight())) {
            selected = 2;
        } else if (x > 0 && x < width / 2 - 2 && y > (optionsTop + optionImages[0].getHeight() + optionGap) && y < (optionsTop + 2 * optionImages[0].getHeight() + optionGap)) {
            selected = 3;
        } else if (x > width / 2 + 2 && x < width && y > (optionsTop + optionImages[0].getHeight() + optionGap) && y < (optionsTop + 2 * optionImages[0].getHeight() + optionGap)) {
            selected = 4;
        } else if (x > 0 && x < width && y > (optionsTop + 2 * optionImages[0].getHeight() + 2 * optionGap) && y < height) {
            selected = 5;
        }
        refresh();

    }

    protected final void pointerDragged(int x, int y) {
    }

    protected final void pointerReleased(int x, int y) {
        // Release acts only if it lands in the same item the press selected, so a press followed
        // by a release elsewhere just moves the selection.
        if (x > 0 && x < width / 2 - 2 && y > optionsTop && y < (optionsTop + optionImages[0].getHeight()) && selected == 1) {
            keyPressed(-5);
        } else if (x > width / 2 + 2 && x < width && y > optionsTop && y < (optionsTop + optionImages[0].getHeight()) && selected == 2) {
            keyPressed(-5);
        } else if (x > 0 && x < width / 2 - 2 && y > (optionsTop + optionImages[0].getHeight() + optionGap) && y < (optionsTop + 2 * optionImages[0].getHeight() + optionGap)
                && selected == 3) {
            keyPressed(-5);
        } else if (x > width / 2 + 2 && x < width && y > (optionsTop + optionImages[0].getHeight() + optionGap) && y < (optionsTop + 2 * optionImages[0].getHeight() + optionGap)
                && selected == 4) {
            keyPressed(-5);
        } else if ((x > 0 && x < width && y > height - MenuCanvas.bottomAdImage.getHeight() && y < height - SplashCanvas.backImage.getHeight()
                || x > 0 && x < width - SplashCanvas.backImage.getWidth() && y > height - MenuCanvas.bottomAdImage.getHeight() && y < height) && selected == 5) {
            keyPressed(-5);
        } else if (x > width - SplashCanvas.backImage.getWidth() && y > height - SplashCanvas.backImage.getHeight()) {
            questionBank.questionNumber = 1;
            wrongCount = 0;
            midlet.showMenu();
        }

        refresh();
    }

    public final void onAdsReceived(Vector imageVector) {
        // Element 0 is the ad image and element 1 its link; a null image falls back to the bundled
        // ad and default link.
        MenuCanvas.bottomAdImage = (Image) imageVector.elementAt(0);
        MenuCanvas.bottomAdLink = (String) imageVector.elementAt(1);
        if (MenuCanvas.bottomAdImage == null) {
            MenuCanvas.bottomAdImage = SplashCanvas.addImage;
            MenuCanvas.bottomAdLink = "http://www.adhost.example/";
        }

        refresh();
    }

    /**
     * Sets the fallback without repainting; it appears on the next paint.
     */
    public final void onAdsFailed() {
        // display free ad image at bottom
        MenuCanvas.bottomAdImage = SplashCanvas.addImage;
        MenuCanvas.bottomAdLink = "http://www.adhost.example/";
    }

    final void onTick() {
        if (ghostReleased) {
            ghostTicks++;
        }
    }

    /**
     * A new player is created per beep and the previous one closed, and any failure only loses the
     * sound.
     */
    private void playBeep() {
        try {
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(getClass().getResourceAsStream(
                    "/beep.wav"), "audio/x-wav");
            player.start();
        } catch (Exception exception) {
        }
    }
}
