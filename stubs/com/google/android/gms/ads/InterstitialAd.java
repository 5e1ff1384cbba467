/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): ad services are not rebuilt; there is no ad server, so no ad is shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is ignored, so onAdLoaded and onAdClosed never fire here.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
