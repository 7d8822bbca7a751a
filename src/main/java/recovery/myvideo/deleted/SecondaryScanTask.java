/*
 * Runs the secondary scan off the main thread and stores its result in the fragment's progress
 * field, which SecondaryProgressThread also advances; an exception is logged and leaves progress
 * as it was.
 */
package recovery.myvideo.deleted;

import android.os.AsyncTask;

final class SecondaryScanTask extends AsyncTask<Void, Void, Void> {
	final RecoveryFragment owner;
	
	// constructor:
	SecondaryScanTask(RecoveryFragment owner) {
		this.owner = owner;
	}
	
	// do the scan in the background
	@Override
	protected Void doInBackground(Void... v) {
		try {
			owner.progress = AppState.getInstance().runSecondaryScan();
		}
		catch (Exception e) {
			AppState.getInstance().log("Recovery", AppStrings.getInstance().secondaryScanError);
			e.printStackTrace();
		}
		return null;
	}
}
