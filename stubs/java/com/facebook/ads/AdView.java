/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves and
 * which, as an ad service, is not rebuilt: no ad network is reached and nothing is drawn.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view; loadAd fetches nothing. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
