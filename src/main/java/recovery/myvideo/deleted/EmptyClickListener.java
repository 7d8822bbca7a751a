/*
 * Dialog button listener whose click does nothing, so the button only triggers the dialog's
 * default handling, such as dismissing it.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
    final AppState appState;

    EmptyClickListener(AppState appState) {
        this.appState = appState;
    }

    @Override
    public final void onClick(DialogInterface dialog, int btnIndex) {
        // No-op
    }
}
