// Stand-in for the Audience Network ad SDK, not served here: it reaches no ad network.
package com.facebook.ads;

import android.content.Context;

/** loadAd reports onAdLoaded and show reports onInterstitialDisplayed, so that the listener runs. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports at once on the calling thread, whereas the SDK's loadAd answers later, after a
     * network request.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
