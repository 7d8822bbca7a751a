/*
 * Play-button handler for a gallery row: it finds the row's video by the holder's adapter position
 * and counts a click toward ad pacing.
 */
package recovery.myvideo.deleted;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class PlayVideoClickListener implements View.OnClickListener {
    final VideoGalleryAdapter adapter;

    PlayVideoClickListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = ((VideoViewHolder) v.getTag()).getAdapterPosition();
        VideoGalleryAdapter.maybeShowAd();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = (File) this.adapter.videos.get(position);
        // The type is fixed, so apps are matched as for MP4 whatever the file holds; the data is a
        // file-scheme URI.
        intent.setDataAndType(Uri.fromFile(file), "video/mp4");
        this.adapter.context.startActivity(intent);
    }
}
