/*
 * Stand-in for the AdMob mediation API, which no registry here serves: only the members the game
 * calls.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An ad request: the test devices and the network extras it was built with.
 */
public class AdRequest {

	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private final Set<String> mTestDevices;
	private final Map<Class<?>, Bundle> mNetworkExtras;

	private AdRequest(Builder builder) {
		mTestDevices = new HashSet<String>(builder.mTestDevices);
		mNetworkExtras = new HashMap<Class<?>, Bundle>(builder.mNetworkExtras);
	}

	public static class Builder {

		private final Set<String> mTestDevices = new HashSet<String>();
		private final Map<Class<?>, Bundle> mNetworkExtras = new HashMap<Class<?>, Bundle>();

		public Builder addTestDevice(String deviceId) {
			mTestDevices.add(deviceId);
			return this;
		}

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			mNetworkExtras.put(adapterClass, extras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
