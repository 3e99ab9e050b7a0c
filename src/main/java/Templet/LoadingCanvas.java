/*
 * Shows an ad before the game starts. start creates an AdLoader that reports back to this canvas
 * and schedules a SplashTask every 500 ms. Until an ad image arrives, paint cycles a three-step
 * "Loading Data" text chosen by frame. When an image arrives it is drawn centred and soft commands
 * are added: Click plus either Skip or Exit, depending on allowSkip. With no image, or on failure,
 * control goes straight to the splash or stops the midlet, and the timer is cancelled in every
 * case.
 */
package Templet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdLoader;

public final class LoadingCanvas extends Canvas implements AdListener, CommandListener {
    /**
     * Static and replaced on every start call, so only the last created loader is referenced.
     */
    private static AdLoader loader;
    private Image loadedImage = null;
    private Command clickCommand;
    private Command exitCommand;
    private Command skipCommand;
    private String url;
    private String[] loadingMessages = new String[]{"Loading Data.", "Loading Data..", "Loading Data..."};
    /**
     * Chooses between moving on to the splash and stopping the midlet when no ad arrives, and
     * between offering Skip or Exit beside Click.
     */
    boolean allowSkip = true;
    ApplicationMidlet midlet;
    private int screenWidth = getWidth();
    private int screenHeight = getHeight();
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Reset to 0 by start; paint uses it only to pick the loading message.
     */
    int frame = 0;

    public final void sizeChanged(int width, int height) {
        screenHeight = height;
        screenWidth = width;
    }

    /**
     * The timer is created only when none exists; cancelTimer nulls it, so a later start schedules
     * a fresh one.
     */
    public final void start(ApplicationMidlet midlet, boolean skip) {
        frame = 0;
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        allowSkip = skip;
        loader = new AdLoader(this.midlet, "YOUR_AD_PLACEMENT_ID", screenWidth, screenHeight, this, "others", "true");
        loader.load();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new SplashTask(this), 500L, 500L);
        }
    }

    protected final void paint(Graphics graphics) {
        if ("others".equals("ovi")) {
            graphics.setColor(255, 255, 255);
        } else {
            graphics.setColor(0, 0, 0);
        }
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setFont(font);
        if ("others".equals("ovi")) {
            graphics.setColor(0, 0, 0);
        } else {
            graphics.setColor(255, 255, 255);
        }
        // Once an ad image is set, the loading text is no longer drawn.
        if (loadedImage != null) {
            graphics.drawImage(loadedImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            // frame % 3 keeps the index in 0..2 for any non-negative frame.
            graphics.drawString(loadingMessages[frame % 3], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Nulling the field makes a second call do nothing and lets start schedule again.
     */
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void onAdsReceived(Vector adsList) {
        // Element 0 is the ad image and element 1 the URL that the Click command opens.
        loadedImage = (Image) adsList.elementAt(0);
        url = (String) adsList.elementAt(1);
        if (loadedImage != null) {
            repaint();
            serviceRepaints();
            try {
                // Old commands are removed before new ones are built, so repeated callbacks do not
                // stack extra commands; any exception is ignored so the new set is still added.
                removeCommand(clickCommand);
                removeCommand(skipCommand);
                removeCommand(exitCommand);
            } catch (Exception e) {
            }
            clickCommand = new Command("Click", Command.OK, 1);
            skipCommand = new Command("Skip", Command.CANCEL, 2);
            exitCommand = new Command("Exit", Command.EXIT, 3);
            if (allowSkip) {
                addCommand(clickCommand);
                addCommand(skipCommand);
            } else {
                addCommand(clickCommand);
                addCommand(exitCommand);
            }
            setCommandListener(this);
        } else if (allowSkip) {
            midlet.showSplash();
        } else {
            midlet.midpStop();
        }
        // Runs on every path, so the loading animation stops whether or not an ad was shown.
        cancelTimer();
    }

    public final void onAdsFailed() {
        if (allowSkip) {
            midlet.showSplash();
        } else {
            midlet.midpStop();
        }
        cancelTimer();
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Matches by identity against the commands last created in onAdsReceived.
        if (command == clickCommand) {
            try {
                midlet.platformRequest(url);
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (command == skipCommand) {
            midlet.showSplash();
        }
        if (command == exitCommand) {
            midlet.midpStop();
        }
    }
}
