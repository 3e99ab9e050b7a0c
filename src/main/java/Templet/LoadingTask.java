package Templet;

import java.util.TimerTask;

final class LoadingTask extends TimerTask {

    private HangmanCanvas quiz;

    public LoadingTask (HangmanCanvas quiz) {
        this.quiz = quiz;
    }

    public final void run() {
    	// Once ghostTicks passes ghostSteps, the round is reset before onTick, so this tick sees the
    	// reset values.
    	if (quiz.ghostTicks > quiz.ghostSteps) {
    		quiz.ghostReleased = false;
    		quiz.ghostTicks = 0;
    		quiz.ghostY = quiz.height; 
    	}
    	
    	quiz.onTick();
        quiz.refresh();
    }
}
