// Stand-in for Google's ads SDK, which no registry here serves: it shows no ad and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: a load makes it ready, a show closes it at once and tells the listener. */
public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
