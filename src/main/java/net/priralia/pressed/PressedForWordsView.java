/*
 * Ties the shared word game view to PressedForWordsPanel, giving each panel it creates this view
 * and the preferences passed in.
 */
package net.priralia.pressed;

import android.content.Context;
import android.content.SharedPreferences;

public class PressedForWordsView extends AbstractWordGameView {

	public PressedForWordsView(Context context, SharedPreferences preferences) {
		super(context, preferences);
	}

	@Override
	public AbstractWordGamePanel createGamePanel(SharedPreferences preferences) {
		return new PressedForWordsPanel(this, preferences);
	}
}
