// Stand-in for the Audience Network ad SDK, not served here: it reaches no ad network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing, whereas the SDK's initialize starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
