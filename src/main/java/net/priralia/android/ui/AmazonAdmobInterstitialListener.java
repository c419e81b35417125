/*
 * Relays Amazon interstitial callbacks to an AdMob custom-event listener, one AdMob call per
 * Amazon event. Collapse and dismissal both become onAdClosed, expansion becomes onAdClicked and
 * loading becomes onAdLoaded. Failures are passed on with an AdMob error code chosen from the
 * Amazon one.
 */
package net.priralia.android.ui;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class AmazonAdmobInterstitialListener implements AdListener {
    /**
     * Supplied at construction and dereferenced by every callback, so a null listener makes each
     * callback throw.
     */
    private CustomEventInterstitialListener mAdMobListener;

    public AmazonAdmobInterstitialListener(
            CustomEventInterstitialListener mAdMobListener) {
        this.mAdMobListener = mAdMobListener;
    }

    public void onAdCollapsed(Ad interstitialAd) {
        System.err.println(getClass().getName() + ".onAdCollapsed()");
        mAdMobListener.onAdClosed();
    }

    public void onAdDismissed(Ad interstitialAd) {
        System.err.println(getClass().getName() + ".onAdDismissed()");
        mAdMobListener.onAdClosed();
    }

    public void onAdExpanded(Ad interstitialAd) {
        System.err.println(getClass().getName() + ".onAdExpanded()");
        mAdMobListener.onAdClicked();
    }

    public void onAdFailedToLoad(Ad interstitialAd, AdError adError) {
        System.err.println(getClass().getName() + ".onAdFailedToLoad()");
        // Translate the Amazon error code into the code passed on to AdMob
        int errorCode = AdRequest.ERROR_CODE_INTERNAL_ERROR;
        // Any code not matched below also stays an internal error.
        if (adError.getCode() == AdError.ErrorCode.INTERNAL_ERROR) {
            errorCode = AdRequest.ERROR_CODE_INTERNAL_ERROR;
        } else if (adError.getCode() == AdError.ErrorCode.NETWORK_ERROR
                || adError.getCode() == AdError.ErrorCode.NETWORK_TIMEOUT) {
            // For example, both NETWORK_ERROR and NETWORK_TIMEOUT from Amazon reach AdMob as
            // ERROR_CODE_NETWORK_ERROR.
            errorCode = AdRequest.ERROR_CODE_NETWORK_ERROR;
        } else if (adError.getCode() == AdError.ErrorCode.NO_FILL) {
            errorCode = AdRequest.ERROR_CODE_NO_FILL;
        } else if (adError.getCode() == AdError.ErrorCode.REQUEST_ERROR) {
            errorCode = AdRequest.ERROR_CODE_INVALID_REQUEST;
        }
        // Only the mapped code is passed on; the Amazon error message is not forwarded, and the
        // log line above records just the callback name.
        mAdMobListener.onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded(Ad interstitialAd, AdProperties adProperties) {
        System.err.println(getClass().getName() + ".onAdLoaded()");
        mAdMobListener.onAdLoaded();
    }
}
