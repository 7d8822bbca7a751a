/*
 * Click handler for the file hider button: each click has AppState show a dialog built from
 * AppStrings, passing the file hider title, message, install text, the title again, and cancel
 * text.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class FileHiderClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    FileHiderClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().showAppDialog(AppStrings.getInstance().fileHiderTitle, AppStrings.getInstance().fileHiderMessage, AppStrings.getInstance().installButtonText, AppStrings.getInstance().fileHiderTitle, AppStrings.getInstance().cancelButtonText);
    }
}
