/*
 * Adapts Amazon banner ads to the AdMob mediation banner interface. requestBannerAd registers the
 * subclass's app key with Amazon and enables Amazon test mode on devices the helper reports as
 * test or debugging devices. It then loads a 320x50 AdLayout and relays that layout's callbacks to
 * the AdMob listener. The layout is created lazily and kept in the adLayout field across requests;
 * after destroy releases it, the next request builds a fresh one.
 */
package net.priralia.android.ui;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public abstract class AbstractAmazonAdmobBanner implements CustomEventBanner {

    AdLayout adLayout;

    /**
     * Reuses the cached layout when there is one; otherwise it builds a 320x50 Amazon layout that
     * spans the parent's width, wraps its height and sits bottom-centre.
     */
    private AdLayout getAdLayout(Activity context) {
        if (adLayout == null) {
            adLayout = new AdLayout(context, AdSize.SIZE_320x50);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            adLayout.setLayoutParams(params);
        }
        return adLayout;
    }

    abstract public String getAppKey();

    @Override
    public void destroy() {
        // Nulling the field after destroying it makes a later request create a new layout instead
        // of reusing a destroyed one.
        if (adLayout != null) {
            adLayout.destroy();
            adLayout = null;
        }
    }

    @Override
    public void requestBannerAd(final CustomEventBannerListener listener,
                                Activity context, String label, String appKey,
                                com.google.ads.AdSize adSize,
                                MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // The appKey argument is only logged; the key registered with Amazon on the next line
        // comes from getAppKey.
        Log.d(getClass().getSimpleName(), "appKey " + appKey);
        AdRegistration.setAppKey(getAppKey());
        if(GoogleMobileAdsHelper.isTestDevice(context) || GoogleMobileAdsHelper.isDebuggingDevice(context)) {
            System.err.println("We are enabling testing for Amazon Banner.. Ads");
            AdRegistration.enableTesting(true);
        }
        AdRegistration.enableLogging(true);
        final AdLayout adLayout = getAdLayout(context);
        // Expansion is reported to AdMob as a click, and both collapse and dismissal are reported
        // as a screen dismissal.
        adLayout.setListener(new AdListener() {

            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                listener.onReceivedAd(adLayout);
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                listener.onFailedToReceiveAd();
                Log.e(AbstractAmazonAdmobBanner.this.getClass().getSimpleName(), adError.getMessage());
            }

            @Override
            public void onAdExpanded(Ad ad) {
                listener.onClick();
            }

            @Override
            public void onAdCollapsed(Ad ad) {
                listener.onDismissScreen();
            }

            @Override
            public void onAdDismissed(Ad ad) {
                listener.onDismissScreen();
            }
        });
        adLayout.loadAd(new AdTargetingOptions());
    }
}
