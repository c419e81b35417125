/*
 * Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members the
 * game calls. It serves no real ad.
 */
package com.amazon.device.ads;

public class AdRegistration {

	private static String gAppKey;
	private static boolean gTesting;
	private static boolean gLogging;

	public static void setAppKey(String appKey) {
		gAppKey = appKey;
	}

	public static void enableTesting(boolean testing) {
		gTesting = testing;
	}

	public static void enableLogging(boolean logging) {
		gLogging = logging;
	}
}
