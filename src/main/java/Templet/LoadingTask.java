package Templet;

import java.util.TimerTask;

final class LoadingTask extends TimerTask {

    private HangmanCanvas loading;

    public LoadingTask (HangmanCanvas loading) {
        this.loading = loading;
    }

    public final void run() {
    	// Once ghostTicks passes ghostSteps, the round is reset before onTick, so this tick sees the
    	// reset values.
    	if (loading.ghostTicks > loading.ghostSteps) {
    		loading.ghostReleased = false;
    		loading.ghostTicks = 0;
    		loading.ghostY = loading.height; 
    	}
    	
    	loading.onTick();
        loading.refresh();
    }
}
