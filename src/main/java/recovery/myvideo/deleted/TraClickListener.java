/*
 * Click handler for the ButtonTRA menu button; each click calls openTra on the shared AppState
 * singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class TraClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    TraClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openTra();
    }
}
