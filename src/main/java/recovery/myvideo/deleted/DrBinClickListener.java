/*
 * Click handler for the ButtonDRBin menu button; each click calls openDocumentBin on the shared
 * AppState singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class DrBinClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    DrBinClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openDocumentBin();
    }
}
