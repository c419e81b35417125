/*
 * Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members the
 * game calls. It serves no real ad.
 */
package com.amazon.device.ads;

public class AdError {

	public enum ErrorCode {
		INTERNAL_ERROR, NETWORK_ERROR, NETWORK_TIMEOUT, NO_FILL, REQUEST_ERROR
	}

	private final ErrorCode mCode;
	private final String mMessage;

	public AdError(ErrorCode code, String message) {
		mCode = code;
		mMessage = message;
	}

	public ErrorCode getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}
}
