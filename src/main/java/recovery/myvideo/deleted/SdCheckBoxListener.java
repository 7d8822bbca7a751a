/*
 * Click listener that copies the fragment's SD card checkbox state into AppState.useSdCard,
 * keeping the shared flag equal to the box after each click.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class SdCheckBoxListener implements View.OnClickListener {
	private final RecoveryFragment owner;
	
	// constructor:
	SdCheckBoxListener(RecoveryFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.sdCardCheckBox.isChecked()) {
			AppState.getInstance().useSdCard = true;
		}
		else {
			AppState.getInstance().useSdCard = false;
		}
	}
}
