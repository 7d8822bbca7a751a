/*
 * View click handler that asks AppState to show a confirmation using the shared AppStrings title
 * and message.
 */
package recovery.myvideo.deleted;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {
        final AppState appState;
        final Context context;
        final Dialog dialog;

        DialogConfirmClickListener(AppState appState, Context context, Dialog dialog) {
            this.appState = appState;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            final String title = AppStrings.getInstance().confirmTitle;
            final String message = AppStrings.getInstance().confirmMessage;
            this.appState.confirm(this.context, title, message);
            // The given dialog is dismissed only after confirm has been called, so it closes once
            // the new confirmation has been requested.
            this.dialog.dismiss();
        }
    }
