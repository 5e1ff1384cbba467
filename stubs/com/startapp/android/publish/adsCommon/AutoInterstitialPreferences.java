/* Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon): ad services are not rebuilt; there is no ad server, so no ad is shown. */
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        return this;
    }
}
