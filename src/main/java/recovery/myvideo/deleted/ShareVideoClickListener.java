/*
 * Share-button handler for a gallery row: it picks the row's video by adapter position, counts a
 * click toward ad pacing, and opens a chooser for an ACTION_SEND intent that carries the file as
 * EXTRA_STREAM.
 */
package recovery.myvideo.deleted;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class ShareVideoClickListener implements View.OnClickListener {
    final VideoGalleryAdapter adapter;

    ShareVideoClickListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = ((VideoViewHolder) v.getTag()).getAdapterPosition();
        VideoGalleryAdapter.maybeShowAd();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        File file = (File) this.adapter.videos.get(position);
        Uri uri = Uri.fromFile(file);
        AppState.getInstance().log("Adapter_VideoGallery", "ShareVideo URI = " + uri);
        sendIntent.setType("video/*");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser shows the picker every time instead of using a remembered default app.
        this.adapter.context.startActivity(Intent.createChooser(sendIntent, "Share Video"));
    }
}
