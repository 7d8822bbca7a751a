// Stand-in for Google's ads SDK, which no registry here serves: it shows no ad and reaches no network.
package com.google.android.gms.ads;

/** Callbacks of an ad; onAdClosed() is called when a shown ad closes. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
