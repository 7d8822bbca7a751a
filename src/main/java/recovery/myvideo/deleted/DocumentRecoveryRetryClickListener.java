/*
 * Click handler that RecoveryMenuFragment attaches to the document recovery button last; each
 * click calls openDocumentRecovery on AppState.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class DocumentRecoveryRetryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    DocumentRecoveryRetryClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openDocumentRecovery();
    }
}
