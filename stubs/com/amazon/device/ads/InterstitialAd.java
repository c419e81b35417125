/*
 * Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members the
 * game calls. It serves no real ad.
 */
package com.amazon.device.ads;

import android.app.Activity;

/**
 * loadAd reports the ad loaded at once; showAd reports it dismissed.
 */
public class InterstitialAd implements Ad {

	private AdListener mListener;

	public InterstitialAd(Activity activity) {
	}

	public void setListener(AdListener listener) {
		mListener = listener;
	}

	public boolean loadAd() {
		mListener.onAdLoaded(this, new AdProperties());
		return true;
	}

	public boolean showAd() {
		mListener.onAdDismissed(this);
		return true;
	}
}
