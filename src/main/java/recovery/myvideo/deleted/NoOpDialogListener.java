/*
 * Dialog button callback that does nothing, so its button only closes the dialog; the stored
 * fragment is never read.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	private final RecoveryFragment owner;

	// constructor:
	NoOpDialogListener(RecoveryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
		return;
	}
}
