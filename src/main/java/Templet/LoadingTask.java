package Templet;

import java.util.TimerTask;

final class LoadingTask extends TimerTask {

    private HangmanCanvas loading;

    public LoadingTask (HangmanCanvas loading) {
        this.loading = loading;
    }

    public final void run() {
    	// Once tickCount passes stepCount, the round is reset before onTick, so this tick sees the
    	// reset values.
    	if (loading.tickCount > loading.stepCount) {
    		loading.wrongAnswer = false;
    		loading.tickCount = 0;
    		loading.ghostY = loading.screenHeight; 
    	}
    	
    	loading.onTick();
        loading.refresh();
    }
}
