/*
 * Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members the
 * game calls. It serves no real ad.
 */
package com.amazon.device.ads;

public interface AdListener {

	void onAdLoaded(Ad ad, AdProperties adProperties);

	void onAdFailedToLoad(Ad ad, AdError adError);

	void onAdExpanded(Ad ad);

	void onAdCollapsed(Ad ad);

	void onAdDismissed(Ad ad);
}
