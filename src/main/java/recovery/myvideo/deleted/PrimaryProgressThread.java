package recovery.myvideo.deleted;

/**
 * Adds one to progress per step, waiting longer or shorter depending on the current value. From 0
 * to 100 this takes about 2552 seconds if nothing else changes progress.
 */
final class PrimaryProgressThread extends Thread {
	final RecoveryFragment owner;
	
	// constructor:
	PrimaryProgressThread(RecoveryFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Thread must sleep while total is uncompleted and the thread-like task is perform.
		while (owner.progress < 100) {
			// Later checks override earlier ones: 0–10 wait 2 s, 11–15 3 s, 16–25 1 s, 26–50 15 s,
			// 51–75 50 s, 76–90 2 s, 91–95 50 s, 96–99 150 s.
			int sleepTime = 2000;
			
			if (owner.progress > 10) {
				sleepTime = 3000;
			}
			if (owner.progress > 15) {
				sleepTime = 1000;
			}
			if (owner.progress > 25) {
				sleepTime = 15000;
			}
			if (owner.progress > 50) {
				sleepTime = 50000;
			}
			if (owner.progress > 75) {
				sleepTime = 2000;
			}
			if (owner.progress > 90) {
				sleepTime = 50000;
			}
			if (owner.progress > 95) {
				sleepTime = 150000;
			}
			if (owner.progress >= 100) {
				sleepTime = 10;
			}
			
			// wait before advancing the progress by one step
			try {
				Thread.sleep(sleepTime);
				// An interrupted sleep skips this increment but still posts an update, and the
				// loop goes on.
				owner.progress += 1;
			}
			catch (InterruptedException e) {
				AppState.getInstance().log("Recovery", AppStrings.getInstance().primaryProgressError);
				e.printStackTrace();
			}
			
			// Report current progress to the main thread and update the ProgressBar
			owner.handler.post(new PrimaryProgressUpdater(this));
		}
		
		if (owner.progress >= 100) {
			try {
				Thread.sleep(2000);
			}
			catch (InterruptedException e) {
				AppState.getInstance().log("Recovery", AppStrings.getInstance().primaryFinishError);
				e.printStackTrace();
			}
			// Reset so the next scan starts from 0.
			owner.progress = 0;
			owner.progressDialog.dismiss();
		}
	}
}
