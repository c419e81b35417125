/*
 * Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members the
 * game calls. It serves no real ad.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.view.View;

/**
 * A plain View in place of the banner; loadAd reports it loaded at once.
 */
public class AdLayout extends View implements Ad {

	private AdListener mListener;

	public AdLayout(Activity activity, AdSize adSize) {
		super(activity);
	}

	public void setListener(AdListener listener) {
		mListener = listener;
	}

	public boolean loadAd(AdTargetingOptions options) {
		if (mListener != null) {
			mListener.onAdLoaded(this, new AdProperties());
		}
		return true;
	}

	public void destroy() {
		mListener = null;
	}
}
