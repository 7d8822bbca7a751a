/*
 * Click handler for the ButtonVidBin menu button; each click calls openVideoBin on the shared
 * AppState singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class VidBinClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    VidBinClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openVideoBin();
    }
}
