/*
 * Posted to the main thread by SecondaryProgressThread, it copies the fragment's current progress
 * value into its progress dialog.
 */
package recovery.myvideo.deleted;

final class SecondaryProgressUpdater implements Runnable {
	final SecondaryProgressThread owner;
	
	// constructor:
	SecondaryProgressUpdater(SecondaryProgressThread owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.progressDialog.setProgress(owner.owner.progress);
	}
}
