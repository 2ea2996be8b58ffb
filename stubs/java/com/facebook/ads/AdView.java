// Stand-in for the Audience Network ad SDK, not served here: it reaches no ad network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view; loadAd fetches nothing. */
public class AdView extends View implements Ad {
    /**
     * Placement id and size are ignored, unlike in the SDK.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad is shown, so the banner takes no room.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }
}
