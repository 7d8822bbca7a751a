/*
 * Click handler for the photo recovery menu button; each click calls openPhotoRecovery on the
 * shared AppState singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class PhotoRecoveryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    PhotoRecoveryClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openPhotoRecovery();
    }
}
