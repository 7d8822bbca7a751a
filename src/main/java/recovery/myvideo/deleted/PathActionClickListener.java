/*
 * Dialog button listener that passes its stored path, unchanged, to AppState.handleAction,
 * whatever button index was clicked.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;

final class PathActionClickListener implements DialogInterface.OnClickListener {
    final AppState appState;
    final String path;

    PathActionClickListener(AppState appState, String path) {
        this.appState = appState;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int btnIndex) {
        appState.handleAction(path);
    }
}
