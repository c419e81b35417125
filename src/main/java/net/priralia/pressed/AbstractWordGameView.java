/*
 * Game view that wraps one game panel, shared by every instance through a static field, and
 * forwards its calls to it. The first view built creates the panel; later views reuse it and only
 * make themselves its parent. After the first layout pass the view asks the panel to place the
 * settings button and then drops that listener.
 */
package net.priralia.pressed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;

import net.priralia.android.ui.PanelView;

public abstract class AbstractWordGameView extends PanelView {

	/**
	 * Static, so it outlives any single view instance.
	 */
	protected static AbstractWordGamePanel gGamePanel;

	public int getThemeBackgroundColor(){
		return gGamePanel.getThemeBackgroundColor();
	}
	
	public AbstractWordGameView(Context context, SharedPreferences preferences){
		super(context);
		
		// The listener runs only after layout, when the height is known and the panel has already
		// been set below.
		getViewTreeObserver().addOnGlobalLayoutListener(
			    new ViewTreeObserver.OnGlobalLayoutListener() {
			        @Override
					public void onGlobalLayout() {
			            System.err.println("AbstractWordGameView.onGlobalLayout(): "+AbstractWordGameView.this.getHeight());
			            gGamePanel.setSettingsButtonLocation(AbstractWordGameView.this);
			            // Removing itself keeps the settings button from being placed again on
			            // later layouts.
			            AbstractWordGameView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			        }
			    });
		
		// Only the first construction uses the preferences; later ones ignore them.
		if(gGamePanel==null)
			gGamePanel = createGamePanel(preferences);
				
		gGamePanel.setParentView(this);
		setApplicationPanel(gGamePanel);
	}

	public abstract AbstractWordGamePanel createGamePanel(SharedPreferences preferences);
	
	public int getTopMarginHeight(){
		return gGamePanel.getTopMarginHeight();
	}
	
	public int getGameHeight(){
		return gGamePanel.getGameHeight();
	}
	

	@Override
	public void finish(){
		// Ends the round with true, unlike the activity's endRound, which passes false.
		gGamePanel.endRound(true);
	}

	public void toggleSoundEffects() {
		gGamePanel.toggleSoundEffects();
	}

	public void highScoreOptions() {
		gGamePanel.getHighScoreOptions(0,false);
	}
	
	public void endRound(boolean lastRoundNotCompletedYet) {
		gGamePanel.endRound(lastRoundNotCompletedYet);
	}

	public int getGameWidth(){
		return gGamePanel.getGameWidth();
	}

	public void newGame() {
		gGamePanel.newGame();
	}

	public void doneWithInterstitial() {
		gGamePanel.doneWithInterstitial();
	}
	
	public boolean isXhdpiOrLower() {
		return gGamePanel.isXhdpiOrLower();
	}

	public boolean isHdpiOrLower() {
		return gGamePanel.isHdpiOrLower();
	}
	
	public boolean isQuadHD(){
		return gGamePanel.isQuadHD();
	}
	
	public boolean isNexus10Resolution(){
		return gGamePanel.isNexus10Resolution();
	}
	
	public boolean screenIs1200x1920(){
		return gGamePanel.screenIs1200Wide();
	}
	
	public boolean handleKeyDown(int keyCode, KeyEvent event){
		return gGamePanel.handleKeyDown(keyCode, event);
	}
	
	public boolean handleKeyUp(int keyCode, KeyEvent event){
		return gGamePanel.handleKeyUp(keyCode, event);
	}
	
	public Bitmap getBitmap(String bitmapName){
		return gGamePanel.getBitmap(bitmapName);
	}
}
