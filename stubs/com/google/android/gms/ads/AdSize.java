/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): ad services are not rebuilt; there is no ad server, so no ad is shown. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * These sizes carry no width or height, unlike the real AdSize constants.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize FULL_BANNER = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
