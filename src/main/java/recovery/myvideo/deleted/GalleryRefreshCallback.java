/*
 * Adapter observer that calls Activity_VideoGallery.onVideosChanged on whole-list changes such as
 * notifyDataSetChanged after a delete; item-range notifications are not handled.
 */
package recovery.myvideo.deleted;

import android.support.v7.widget.RecyclerView;

final class GalleryRefreshCallback extends RecyclerView.AdapterDataObserver {
    final Activity_VideoGallery gallery;

    GalleryRefreshCallback(Activity_VideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        this.gallery.onVideosChanged();
    }
}
