/*
 * Interstitial ad subclass that only supplies a fixed app key string.
 */
package net.priralia.pressed;

import net.priralia.android.ui.AbstractAmazonAdmobInterstitial;

public class PressedForWordsAmazonAdmobInterstitial extends AbstractAmazonAdmobInterstitial {
	
	@Override
	public String getAppKey(){
		return "YOUR_AMAZON_APP_KEY";
	}
	
}
