/*
 * Click handler for the audio recovery menu button; each click calls openAudioRecovery on the
 * shared AppState singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class AudioRecoveryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    AudioRecoveryClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openAudioRecovery();
    }
}
