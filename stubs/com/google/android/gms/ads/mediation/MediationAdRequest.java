/*
 * Stand-in for the AdMob mediation API, which no registry here serves: only the members the game
 * calls.
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
