/*
 * Dialog button callback for the neutral button of showDialogWithNeutral: it appends the shared
 * button suffix to the stored title, so onItemAction treats it as the second choice, such as
 * starting a scan.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;
import android.view.View;

final class DialogSuffixConfirmListener implements DialogInterface.OnClickListener {
	private final RecoveryFragment owner;
	private final String title;
	private final View v;
	
	// constructor:
	DialogSuffixConfirmListener(RecoveryFragment owner, String primaryTitle, View v) {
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
