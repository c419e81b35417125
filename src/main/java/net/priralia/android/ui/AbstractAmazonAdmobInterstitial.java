/*
 * Adapts Amazon interstitial ads to the AdMob mediation interstitial interface.
 * requestInterstitialAd registers the subclass's app key, turns on Amazon test mode for test or
 * debugging devices, and starts loading a new Amazon interstitial. An
 * AmazonAdmobInterstitialListener forwards that ad's events to AdMob. showInterstitial then
 * displays the same ad, so it depends on a request having been made first.
 */
package net.priralia.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public abstract class AbstractAmazonAdmobInterstitial implements
        CustomEventInterstitial {
    private InterstitialAd mAmazonInterstitial;

    abstract public String getAppKey();

    public AbstractAmazonAdmobInterstitial() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
        System.err.println("AbstractAmazonAdmobInterstitial.onPause()");
    }

    @Override
    public void onResume() {
        System.err.println("AbstractAmazonAdmobInterstitial.onResume()");
    }

    // This method is used to request ads used for Interstitial ads
    @Override
    public void requestInterstitialAd(final Context context,
                                      final CustomEventInterstitialListener adMobListener, String parameter,
                                      MediationAdRequest mediationAdRequest, Bundle customEventExtra) {
        System.err.println("AbstractAmazonAdmobInterstitial.requestInterstitialAd()");
        AdRegistration.setAppKey(getAppKey());
        if (GoogleMobileAdsHelper.isTestDevice(context)
                || GoogleMobileAdsHelper.isDebuggingDevice(context)) {
            System.err
                    .println("We are enabling testing for Amazon Interstitial Ads");
            AdRegistration.enableTesting(true);
        }
        // The context must be an Activity, or this cast throws ClassCastException; each request
        // replaces any earlier interstitial held in the field.
        mAmazonInterstitial = new InterstitialAd((Activity) context);
        AmazonAdmobInterstitialListener amazonAdmobInterstitialListener = new AmazonAdmobInterstitialListener(
                adMobListener);
        mAmazonInterstitial.setListener(amazonAdmobInterstitialListener);
        mAmazonInterstitial.loadAd();
    }

    @Override
    public void showInterstitial() {
        // Before any request the field is null, so this call needs requestInterstitialAd to have
        // run first.
        mAmazonInterstitial.showAd();
    }

}
