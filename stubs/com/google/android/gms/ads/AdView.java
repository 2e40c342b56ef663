// Stand-in for the AdMob SDK's banner: an ad service is not rebuilt, so the banner stays empty and
// takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is fetched and no listener is told, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
