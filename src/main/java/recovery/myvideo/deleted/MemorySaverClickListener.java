/*
 * Click handler for the memory saver button: each click has AppState show a dialog built from
 * AppStrings, passing the memory saver title, message, install text, the title again, and cancel
 * text.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class MemorySaverClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    MemorySaverClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().showAppDialog(AppStrings.getInstance().memorySaverTitle, AppStrings.getInstance().memorySaverMessage, AppStrings.getInstance().installButtonText, AppStrings.getInstance().memorySaverTitle, AppStrings.getInstance().cancelButtonText);
    }
}
