/*
 * Dialog button callback that appends the shared button suffix to the stored title before calling
 * RecoveryFragment.onItemAction, so that method can tell this button apart from one sending the
 * bare title.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;
import android.view.View;

final class DialogNegativeSuffixListener implements DialogInterface.OnClickListener {
	private final RecoveryFragment owner;
	private final String title;
	private final View v;
	
	// constructor:
	DialogNegativeSuffixListener(RecoveryFragment owner, String primaryTitle, View v) {
		this.owner = owner;
		title = primaryTitle;
		this.v = v;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onItemAction(title + AppStrings.getInstance().buttonSuffix, v);
		return;
	}
}
