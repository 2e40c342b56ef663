// Stand-in for the AdMob SDK: an ad service is not rebuilt, and this one serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Ignores both arguments.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
