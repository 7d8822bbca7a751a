/*
 * Shows the logo layout, then after a 1.5-second delay hands over to a disclaimer dialog that
 * closes only through its button.
 */
package recovery.myvideo.deleted;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: shows the logo, then the disclaimer, whose button opens Activity_Main.
 */
public final class Activity_LogoDisclaimer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		// The delay is in milliseconds, and the Handler posts to the looper of the thread running
		// onCreate, which is the main thread.
		new Handler().postDelayed(new LogoDisclaimerRunnable(this), 1500);
	}

	static void showDisclaimer(Activity_LogoDisclaimer activity, String title, String message, String button) {
		// Not cancelable, so Back and taps outside the dialog leave it open.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(button, new DisclaimerContinueListener(activity)).show();
	}
}
