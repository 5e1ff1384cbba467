/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): ad services are not rebuilt; there is no ad server, so no ad is shown. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
