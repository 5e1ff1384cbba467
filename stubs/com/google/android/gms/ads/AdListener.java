/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): ad services are not rebuilt; there is no ad server, so no ad is shown. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
