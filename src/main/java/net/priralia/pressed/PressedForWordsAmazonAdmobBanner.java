/*
 * Banner subclass that only supplies a fixed app key string.
 */
package net.priralia.pressed;

import net.priralia.android.ui.AbstractAmazonAdmobBanner;

public class PressedForWordsAmazonAdmobBanner extends AbstractAmazonAdmobBanner {
	
	@Override
	public String getAppKey(){
		return "YOUR_AMAZON_APP_KEY";
	}
	
}
