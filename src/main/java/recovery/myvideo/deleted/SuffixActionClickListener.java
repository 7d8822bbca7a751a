/*
 * Dialog button listener that appends AppStrings' actionSuffix to its stored path and passes the
 * result to AppState.handleAction, whatever button was clicked.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;
import android.view.View;

final class SuffixActionClickListener implements DialogInterface.OnClickListener {
        final AppState appState;
        final View anchorView;
        final String path;

        SuffixActionClickListener(AppState appState, String path) {
            this.appState = appState;
            this.path = path;
            anchorView = null;
        }

        @Override
        public final void onClick(DialogInterface dialog, int btnIndex) {
            // The suffix is read at click time, so it uses the current AppStrings value rather
            // than the value at construction.
            appState.handleAction(path + AppStrings.getInstance().actionSuffix);
        }
    }
