/*
 * Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members the
 * game calls. It serves no real ad.
 */
package com.amazon.device.ads;

public interface Ad {
}
