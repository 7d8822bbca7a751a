/*
 * Positive-button handler for the delete confirmation: it deletes the video at the captured
 * position, drops it from the adapter list and refreshes the gallery.
 */
package recovery.myvideo.deleted;

import android.content.DialogInterface;

import java.io.File;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final VideoGalleryAdapter adapter;
    final int position;

    ConfirmDeleteClickListener(VideoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Deletion runs on the calling thread before the list changes, and the entry is removed
        // whatever delete's result is.
        new FileDeleter((File) this.adapter.videos.get(this.position)).run();
        this.adapter.videos.remove(this.position);
        this.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
