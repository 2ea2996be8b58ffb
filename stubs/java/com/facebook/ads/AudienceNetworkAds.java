/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves and
 * which, as an ad service, is not rebuilt: no ad network is reached and nothing is drawn.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
