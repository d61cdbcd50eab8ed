// Stand-in for Facebook Audience Network: an ad service that can't be reached here; no ad ever
// loads.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    // "No fill" goes, at once, only to the listener set before this call: the app sets its
    // listeners after loadAd, and some of them load again on failure.
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
