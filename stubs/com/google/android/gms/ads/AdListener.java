// Stand-in for the AdMob SDK: an ad service is not rebuilt, and this one serves no ad.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK's listener has more callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
