/*
 * Shows Google Mobile Ads inside a Fragment: a banner placed in a container the caller supplies,
 * and an interstitial that appears as soon as it loads. Callers must assign mAdView and
 * mAdFrameLayout before calling addBannerAD, because nothing here creates them.
 */
package com.evdanor.chandaku.APP_AD;

import android.app.Fragment;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class AD extends Fragment {
	public AdView mAdView;
	public FrameLayout mAdFrameLayout;
	private InterstitialAd mInterstitialAd;
	private CountDownTimer myTimer;

	
	
	Timer t = new Timer();

	private static boolean isTimerStarted = false;

	public AD() {

	}

	/**
	 * Add Banner Ad.
	 * 
	 * @param bannerType
	 *            ad display type. mediumrectangle,fullbanner etc...
	 */
	public void addBannerAD(int bannerType) {
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdFrameLayout.addView(mAdView);
		// Maps the code to a size: 2 gives MEDIUM_RECTANGLE, and any value outside 0 to 5 falls
		// back to BANNER. The size is set before loadAd so that the request uses it.
		switch (bannerType) {
		case 0:
			mAdView.setAdSize(AdSize.BANNER);
			break;
		case 1:
			mAdView.setAdSize(AdSize.LARGE_BANNER);
			break;
		case 2:
			mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			break;
		case 3:
			mAdView.setAdSize(AdSize.FULL_BANNER);
			break;
		case 4:
			mAdView.setAdSize(AdSize.LEADERBOARD);
			break;
		case 5:
			mAdView.setAdSize(AdSize.SMART_BANNER);
			break;
		default:
			mAdView.setAdSize(AdSize.BANNER);
		}
		mAdView.loadAd(adRequest);
	}

	public void addInterstitialAd(Context ct, String unitid) {
		// Each call replaces the interstitial held in the field, and onAdClosed is empty, so no
		// further ad loads after one is dismissed.
		mInterstitialAd = new InterstitialAd(ct);
		mInterstitialAd.setAdUnitId(unitid);
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mInterstitialAd.show();
			}

			@Override
			public void onAdClosed() {
			}
		});
		mInterstitialAd.loadAd(adRequest);
	}
	
	
}
