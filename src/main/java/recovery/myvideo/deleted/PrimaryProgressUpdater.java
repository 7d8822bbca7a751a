/*
 * Posted to the main thread by PrimaryProgressThread, it copies the fragment's current progress
 * value into its progress dialog.
 */
package recovery.myvideo.deleted;

final class PrimaryProgressUpdater implements Runnable {
	final PrimaryProgressThread owner;
	
	// constructor:
	PrimaryProgressUpdater(PrimaryProgressThread owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.progressDialog.setProgress(owner.owner.progress);
	}
}
