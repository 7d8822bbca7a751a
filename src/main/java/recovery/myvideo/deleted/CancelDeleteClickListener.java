/*
 * Negative-button handler for the video delete confirmation; it only cancels the dialog, so the
 * file and the gallery list stay unchanged.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;

final class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final VideoGalleryAdapter adapter;

    CancelDeleteClickListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
