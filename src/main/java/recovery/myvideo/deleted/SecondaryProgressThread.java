package recovery.myvideo.deleted;

/**
 * Same scheme as PrimaryProgressThread with slower steps. From 0 to 100 this takes about 2742
 * seconds if nothing else changes progress.
 */
final class SecondaryProgressThread extends Thread {
	final RecoveryFragment owner;
	
	// constructor:
	SecondaryProgressThread(RecoveryFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Thread must sleep while total is uncompleted and the thread-like task is perform.
		while (owner.progress < 100) {
			// Last matching check wins: 0–10 wait 2 s, 11–15 3 s, 16–25 10 s, 26–50 15 s, 51–75 10
			// s, 76–90 2 s, 91–95 150 s, 96–99 300 s.
			int sleepTime = 2000;
			if (owner.progress > 10) {
				sleepTime = 3000;
			}
			if (owner.progress > 15) {
				sleepTime = 10000;
			}
			if (owner.progress > 25) {
				sleepTime = 15000;
			}
			if (owner.progress > 50) {
				sleepTime = 10000;
			}
			if (owner.progress > 75) {
				sleepTime = 2000;
			}
			if (owner.progress > 90) {
				sleepTime = 150000;
			}
			if (owner.progress > 95) {
				sleepTime = 300000;
			}
			if (owner.progress >= 100) {
				sleepTime = 10;
			}
			
			// wait before advancing the progress by one step
			try {
				Thread.sleep(sleepTime);
				owner.progress += 1;
			}
			catch (InterruptedException e) {
				AppState.getInstance().log("Recovery", AppStrings.getInstance().secondaryProgressError);
				e.printStackTrace();
			}
			
			// Report current progress to the main thread and update the ProgressBar
			owner.handler.post(new SecondaryProgressUpdater(this));
		}
		
		if (owner.progress >= 100) {
			try {
				Thread.sleep(2000);
			}
			catch (InterruptedException e) {
				AppState.getInstance().log("Recovery", AppStrings.getInstance().secondaryFinishError);
				e.printStackTrace();
			}
			// Reset so the next scan starts from 0.
			owner.progress = 0;
			owner.progressDialog.dismiss();
		}
	}
}
