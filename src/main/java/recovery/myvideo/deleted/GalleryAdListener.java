/*
 * When the gallery interstitial closes, starts loading the next one into AppState's shared
 * galleryAd.
 */
package recovery.myvideo.deleted;

import com.google.android.gms.ads.AdListener;

final class GalleryAdListener extends AdListener {
    final Activity_VideoGallery gallery;

    GalleryAdListener(Activity_VideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onAdClosed() {
        AppState.loadInterstitial(AppState.getInstance().galleryAd);
    }
}
