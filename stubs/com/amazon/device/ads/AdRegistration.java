/*
 * Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members the
 * game calls. It serves no real ad.
 */
package com.amazon.device.ads;

/**
 * The stand-in serves no ad, so it needs no key and keeps no setting.
 */
public class AdRegistration {

	public static void setAppKey(String appKey) {
	}

	public static void enableTesting(boolean testing) {
	}

	public static void enableLogging(boolean logging) {
	}
}
