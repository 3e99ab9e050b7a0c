package Templet;

import java.util.TimerTask;

/**
 * This TimerTask periodically advances the game canvas animation and
 * refreshes it.
 */
final class AnimationTask extends TimerTask {
    // the game canvas to refresh
    private GameCanvas iCanvas;
    // whether the frame index is currently increasing or decreasing

    private boolean increasing = true;

    /**
     * Creates a new AnimationTask for the given canvas.
     * 
     * @param canvas
     *            the game canvas to refresh
     */
    public AnimationTask(GameCanvas canvas) {
	iCanvas = canvas;
    }

    /**
     * Counts up to 6 and then flags the game as over, moves the frame index
     * back and forth between 0 and 4, and refreshes the canvas.
     */
    public final void run() {
	// wrongCount stops at 6, and from then on every run sets gameOver.
	if (iCanvas.wrongCount == 6) {
	    iCanvas.gameOver = true;
	} else {
	    iCanvas.wrongCount = iCanvas.wrongCount + 1;
	}
	// The frame ping-pongs 0,1,2,3,4,3,2,1,0.
	if (iCanvas.currentFrame == 4) {
	    increasing = false;
	}
	if (iCanvas.currentFrame == 0) {
	    increasing = true;
	}
	if (increasing) {
	    iCanvas.currentFrame = iCanvas.currentFrame + 1;
	} else {
	    iCanvas.currentFrame = iCanvas.currentFrame - 1;
	}
	iCanvas.refresh();
    }
}
