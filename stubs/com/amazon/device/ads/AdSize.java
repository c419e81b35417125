/*
 * Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members the
 * game calls. It serves no real ad.
 */
package com.amazon.device.ads;

public class AdSize {

	public static final AdSize SIZE_320x50 = new AdSize();
}
