/*
 * Click handler for the ButtonARBin menu button; each click calls openAudioBin on the shared
 * AppState singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class ArBinClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    ArBinClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openAudioBin();
    }
}
