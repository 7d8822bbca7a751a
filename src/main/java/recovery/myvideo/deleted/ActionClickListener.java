/*
 * Dialog button listener that passes its stored path to AppState.handleAction.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;
import android.view.View;

final class ActionClickListener implements DialogInterface.OnClickListener {
        final AppState appState;
        final View anchorView;
        final String path;

        ActionClickListener(AppState appState, String path) {
            this.appState = appState;
            this.path = path;
            anchorView = null;
        }

        @Override
        public final void onClick(DialogInterface dialog, int btnIndex) {
            // The dialog and button index are ignored, so every button wired to this listener
            // triggers the same action.
            appState.handleAction(path);
        }
    }
