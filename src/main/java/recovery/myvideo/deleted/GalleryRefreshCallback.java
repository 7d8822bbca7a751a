package recovery.myvideo.deleted;

import android.support.v7.widget.dk;

/**
 * Gallery callback that keeps the base behaviour and then notifies the gallery.
 */
final class GalleryRefreshCallback extends dk {
    final Activity_VideoGallery gallery;

    GalleryRefreshCallback(Activity_VideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void a() {
        // The super call runs first, so the gallery reacts only after the base handling has
        // finished.
        super.a();
        this.gallery.onVideosChanged();
    }
}
