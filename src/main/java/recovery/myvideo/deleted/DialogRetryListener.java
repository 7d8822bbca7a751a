/*
 * Dialog button callback for the single button of showAlert: it passes the stored title and view
 * unchanged to RecoveryFragment.onItemAction.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;
import android.view.View;

final class DialogRetryListener implements DialogInterface.OnClickListener {
	private final RecoveryFragment owner;
	private final String title;
	private final View v;
	
	// constructor:
	DialogRetryListener(RecoveryFragment owner, String title, View v) {
		this.owner = owner;
		this.title = title;
		this.v = v;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onItemAction(title, v);
		return;
	}
}
