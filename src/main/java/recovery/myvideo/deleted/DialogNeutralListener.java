/*
 * Dialog button callback that passes the stored title and view unchanged to
 * RecoveryFragment.onItemAction; showThreeButtonDialog puts it on the neutral button, where the
 * bare title opens browsing.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;
import android.view.View;

final class DialogNeutralListener implements DialogInterface.OnClickListener {
	private final RecoveryFragment owner;
	private final String title;
	private final View v;
	
	// constructor:
	DialogNeutralListener(RecoveryFragment owner, String primaryTitle, View v) {
		this.owner = owner;
		title = primaryTitle;
		this.v = v;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onItemAction(title, v);
		return;
	}
}
