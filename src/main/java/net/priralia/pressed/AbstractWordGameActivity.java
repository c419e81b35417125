/*
 * Base activity for the word game that owns the game view and routes the player's choices to it.
 * The menu is an alert dialog whose buttons end the round, toggle sounds, open high score options,
 * list all-time or daily scores, or show the privacy policy. Each button closes the dialog before
 * it acts. Subclasses supply the settings handling, the high score screens and the interstitial ad
 * decisions.
 */
package net.priralia.pressed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import net.priralia.android.ui.ApplicationPanel;

public abstract class AbstractWordGameActivity extends Activity {

	/**
	 * Set by subclasses; endRound and the sound and high score option buttons use it without a
	 * null check, so it must exist before those run.
	 */
	protected AbstractWordGameView mGameview;

	/**
	 * Passes false, whereas finish reaches the view's finish, which ends the round with true.
	 */
	public void endRound() {
		mGameview.endRound(false);
	}

	/*
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		// Guarded because finish can run before a subclass has created the view.
		if (mGameview != null) {
			mGameview.finish();
		}
		super.finish();
	}
	
	public abstract void handleSettingsButton();
	
	/**
	 * Default of false for every device; a subclass can override it.
	 */
	public boolean isTVDevice(){
		return false;
	}
	public void showMenuViaAlert() {

		// Kept as a final local so the privacy policy listener can pass the activity rather than
		// itself.
		final Activity thisActivity = this;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Menu");

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		// Create the End Round button
		//
		Button endRoundButton = new Button(this);
		endRoundButton.setText("End Round");
		ll.addView(endRoundButton);

		// Create the Toggle Sound On Off button
		//
		Button soundOnOffToggleButton = new Button(this);
		soundOnOffToggleButton.setText("Toggle Sounds On/Off");
		ll.addView(soundOnOffToggleButton);
		
		// Create the High Score Options button
		//
		Button highScoreOptionsButton = new Button(this);
		highScoreOptionsButton.setText("High Score Options");
		ll.addView(highScoreOptionsButton);
		
		// Create the Show High Score button
		//
		Button showHighScoreButton = new Button(this);
		showHighScoreButton.setText("All-time High Scores");
		ll.addView(showHighScoreButton);
		
		// Create the Show Daily High Score button
		//
		Button showDailyHighScoreButton = new Button(this);
		showDailyHighScoreButton.setText("Daily High Scores");
		ll.addView(showDailyHighScoreButton);
		
		// Create the Privacy Policy button
		//
		Button showPrivacyPolicyButton = new Button(this);
		showPrivacyPolicyButton.setText("Privacy Policy");
		ll.addView(showPrivacyPolicyButton);
		
		
		// Create the back to game button
		//
		
		alertDialogBuilder.setView(ll);
		// The empty handler is enough, because an AlertDialog closes itself when its positive
		// button is pressed.
		alertDialogBuilder.setPositiveButton("Back To Game",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		// The dialog is created before the listeners are attached, so each listener can dismiss it
		// before running its action.
		final AlertDialog alertDialog = alertDialogBuilder.create();

		endRoundButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				endRound();
			}

		});

		soundOnOffToggleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				mGameview.toggleSoundEffects();	
			}

		});
		
		highScoreOptionsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				mGameview.highScoreOptions();	
			}

		});

		showHighScoreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showHighScores();	
			}

		});
		
		showDailyHighScoreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showDailyHighScores();	
			}

		});
		
		showPrivacyPolicyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				ApplicationPanel.showPrivacyPolicy(thisActivity);	
			}

		});
		
		

		// Nothing is shown for a finishing activity, and any exception from show is printed and
		// swallowed, so the menu just does not appear.
		if (!isFinishing()) {
			try {
				alertDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	public abstract void showHighScores();

	public abstract void showDailyHighScores();
	
	public abstract void showInterstitial();

	public abstract boolean shouldShowInterstitialOnThisRound(int round);
	
}
