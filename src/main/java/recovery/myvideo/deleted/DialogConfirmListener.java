/*
 * Dialog button callback that passes the stored title and view unchanged to
 * RecoveryFragment.onItemAction, which picks the next step by matching the title.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;
import android.view.View;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
	private final RecoveryFragment owner;
	private final String title;
	private final View v;
	
	// constructor:
	DialogConfirmListener(RecoveryFragment owner, String title, View v) {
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
