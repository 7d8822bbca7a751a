/*
 * Dialog button callback that starts Activity_Main from the disclaimer activity and then finishes
 * that activity, so Back no longer returns to the disclaimer.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;
import android.content.Intent;

final class DisclaimerContinueListener implements DialogInterface.OnClickListener {
	final Activity_LogoDisclaimer activity;

	// constructor:
	DisclaimerContinueListener(Activity_LogoDisclaimer activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent i = new Intent(activity, Activity_Main.class);
		activity.startActivity(i);
		activity.finish();
	}
}
