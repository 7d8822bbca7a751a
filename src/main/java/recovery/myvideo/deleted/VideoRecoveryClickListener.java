/*
 * Click handler for the video recovery menu button; each click calls openVideoRecovery on the
 * shared AppState singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class VideoRecoveryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    VideoRecoveryClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openVideoRecovery();
    }
}
