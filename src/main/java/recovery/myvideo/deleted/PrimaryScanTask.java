/*
 * Runs the primary scan off the main thread and stores its result in the fragment's progress
 * field, which PrimaryProgressThread also advances; an exception is logged and leaves progress as
 * it was.
 */
package recovery.myvideo.deleted;

import android.os.AsyncTask;

final class PrimaryScanTask extends AsyncTask<Void, Void, Void> {
	final RecoveryFragment owner;
	
	// constructor:
	PrimaryScanTask(RecoveryFragment owner) {
		this.owner = owner;
	}
	
	@Override
	protected Void doInBackground(Void... v) {
		try {
			owner.progress = AppState.getInstance().runPrimaryScan();
		}
		catch (Exception e) {
			AppState.getInstance().log("Recovery", AppStrings.getInstance().primaryScanError);
			e.printStackTrace();
		}
		return null;
	}
}
