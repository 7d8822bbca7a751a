/*
 * Click handler for the photo bin menu button; each click calls openPhotoBin on the shared
 * AppState singleton.
 */
package recovery.myvideo.deleted;

import android.view.View;

final class PhotoBinClickListener implements View.OnClickListener {
    final RecoveryMenuFragment owner;

    PhotoBinClickListener(RecoveryMenuFragment recoveryMenuFragment) {
        this.owner = recoveryMenuFragment;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().openPhotoBin();
    }
}
