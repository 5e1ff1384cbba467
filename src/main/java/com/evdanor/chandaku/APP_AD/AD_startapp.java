/*
 * Initialises the StartApp SDK with the splash disabled. Mode 1 turns on automatic interstitials
 * spaced 60 seconds apart, mode 2 shows one ad at once, and any other mode only initialises. The
 * lifecycle methods forward to the StartAppAd instance.
 */
package com.evdanor.chandaku.APP_AD;

import android.content.Context;

import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class AD_startapp {
	private StartAppAd startappad;
	private final String APP_ID = "YOUR_STARTAPP_APP_ID";

	/**
	 * Show Start App ad
	 * 
	 * @param ct
	 *            Context of this ad.
	 * @param addType
	 *            Auto = 1, Interstitial = 2
	 */
	public AD_startapp(Context ct, int addType) {
		if (ct != null) {
			StartAppAd.disableSplash();
			StartAppSDK.init(ct, APP_ID, false);
			startappad = new StartAppAd(ct);
			if (addType == 1) {

				StartAppAd.enableAutoInterstitial();
				AutoInterstitialPreferences preferences = new AutoInterstitialPreferences();
				preferences.setSecondsBetweenAds(60);
				StartAppAd.setAutoInterstitialPreferences(preferences);

			}else if (addType == 2) {
				StartAppAd.showAd(ct);
			}
		}
	}

	public void onbackpressed() {
		// startappad is only set when the constructor got a non-null context, so after a null
		// context these calls throw NullPointerException.
		startappad.onBackPressed();
	}

	public void onresume() {
		startappad.onResume();
	}

	public void onpause() {
		startappad.onPause();
	}

}
