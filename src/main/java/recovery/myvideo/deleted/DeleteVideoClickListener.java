/*
 * Delete-button handler for a gallery row: it reads the row position from the VideoViewHolder tag,
 * counts a click toward ad pacing, then shows an OK/Cancel confirmation wired to the confirm and
 * cancel listeners.
 */
package recovery.myvideo.deleted;

import android.app.AlertDialog;
import android.view.View;

final class DeleteVideoClickListener implements View.OnClickListener {
    final VideoGalleryAdapter adapter;

    DeleteVideoClickListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // onBindViewHolder sets the tag to the holder, so this is the row's adapter position at
        // click time.
        int position = ((VideoViewHolder) v.getTag()).getAdapterPosition();
        VideoGalleryAdapter.maybeShowAd();
        try {
            // No dialog appears without a context, and any failure while building the dialog is
            // only printed.
            if (this.adapter.context != null) {
                new AlertDialog.Builder(this.adapter.context).setMessage(R.string.video_gallery_confirm_delete).setPositiveButton(android.R.string.ok, new ConfirmDeleteClickListener(this.adapter, position)).setNegativeButton(android.R.string.cancel, new CancelDeleteClickListener(this.adapter)).create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
