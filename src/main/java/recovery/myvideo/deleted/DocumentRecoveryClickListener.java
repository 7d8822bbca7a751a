/*
 * Click handler made for the document recovery button; each click calls openDocumentRecovery on
 * the shared AppState singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class DocumentRecoveryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    DocumentRecoveryClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openDocumentRecovery();
    }
}
