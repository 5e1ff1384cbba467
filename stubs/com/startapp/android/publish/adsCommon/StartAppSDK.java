/* Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon): ad services are not rebuilt; there is no ad server, so no ad is shown. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
