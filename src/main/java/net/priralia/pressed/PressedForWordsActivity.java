package net.priralia.pressed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.GoogleMobileAdsHelper;

/**
 * The game's start: the game view over the whole screen but the banner's room at the bottom. It
 * does AdMob's part for the interstitial, showing it once loaded and going on with the game when
 * it closes or fails.
 */
public class PressedForWordsActivity extends AbstractWordGameActivity implements CustomEventInterstitialListener {

	private static final String PREFERENCES_NAME = "PressedForWords";

	/**
	 * Height of the 320x50 banner, in dp.
	 */
	private static final int BANNER_HEIGHT = 50;

	private FrameLayout mLayout;

	private PressedForWordsAmazonAdmobInterstitial mInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayout = new FrameLayout(this);
		mGameview = new PressedForWordsView(this, getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.bottomMargin = (int) (BANNER_HEIGHT * getResources().getDisplayMetrics().density);
		mLayout.addView(mGameview, params);
		setContentView(mLayout);

		new PressedForWordsAmazonAdmobBanner().requestBannerAd(new CustomEventBannerListener() {
			@Override
			public void onReceivedAd(View view) {
				// The banner comes with a FrameLayout's params that keep it at the bottom.
				mLayout.addView(view);
			}

			@Override
			public void onFailedToReceiveAd() {
			}

			@Override
			public void onClick() {
			}

			@Override
			public void onDismissScreen() {
			}
		}, this, "banner", null, null, null, null);
	}

	/**
	 * Back leaves the game through finish(), which ends the round; from Android 12 the platform
	 * would only move a root activity to the back.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void handleSettingsButton() {
		showMenuViaAlert();
	}

	@Override
	public void showHighScores() {
		ApplicationPanel.showWebpage(this, AbstractWordGameView.gGamePanel.getHighScoreURL() + "?action=alltime");
	}

	@Override
	public void showDailyHighScores() {
		ApplicationPanel.showWebpage(this, AbstractWordGameView.gGamePanel.getHighScoreURL() + "?action=daily");
	}

	/**
	 * Every second round.
	 */
	@Override
	public boolean shouldShowInterstitialOnThisRound(int round) {
		return round % 2 == 0;
	}

	@Override
	public void showInterstitial() {
		mInterstitial = new PressedForWordsAmazonAdmobInterstitial();
		mInterstitial.requestInterstitialAd(this, this, null, null, null);
	}

	@Override
	public void onAdLoaded() {
		mInterstitial.showInterstitial();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e(getClass().getSimpleName(), GoogleMobileAdsHelper.getErrorMessage(errorCode));
		mGameview.doneWithInterstitial();
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdClosed() {
		mGameview.doneWithInterstitial();
	}
}
