/*
 * Letter tile drawn as an image with a centred label holding one character. A touch on an enabled
 * tile disables it, which greys the label, and reports the tile to the game panel. Touches on a
 * disabled tile are ignored until it is enabled again.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.ImagePanel;
import net.priralia.android.ui.Label;

public class ClickableLetter extends ImagePanel implements LetterComponent {

	private char mLetter;

	private Label mLabel;

	private AbstractWordGamePanel mGamePanel;
	
	WordGameTheme mTheme;
	
	public ClickableLetter(Bitmap bitmap, AbstractWordGamePanel gamePanel, WordGameTheme theme) {
		super(bitmap);
		mTheme = theme;
		mGamePanel = gamePanel;
		// Font size, position and size all come from the theme's arrays through
		// ApplicationPanel.getValue.
		mLabel = new Label("", ApplicationPanel.getValue(mTheme.getClickableFontSize()));
		mLabel.setTypeFace(mTheme.getTypeface());
		mLabel.setLocation(ApplicationPanel.getValue(mTheme.getClickableCharX()), 
						   ApplicationPanel.getValue(mTheme.getClickableCharY()));
		mLabel.setSize(ApplicationPanel.getValue(mTheme.getClickableLetterWidth()), 
				       ApplicationPanel.getValue(mTheme.getClickableLetterHeight()));
		
		

		mLabel.setAlignment(Label.ALIGN_CENTER);
		mLabel.setForeground(mTheme.getClickableLetterEnabledColor());
		add(mLabel);
	}

	public char getLetter() {
		return mLetter;
	}

	/*
	 * @see net.priralia.android.ui.Component#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// The label colour is switched before the superclass records the new state.
		if (enabled) {
			mLabel.setForeground(mTheme.getClickableLetterEnabledColor());
		} else {
			mLabel.setForeground(mTheme.getClickableLetterDisabledColor());
		}
		super.setEnabled(enabled);
	}

	public void setLetter(char c) {
		mLetter = c;
		mLabel.setText(String.valueOf(c));
		invalidate();
	}

	/* 
	 * @see net.priralia.android.ui.Component#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Disabling before reporting means a second press cannot report the same tile
				// twice.
				setEnabled(false);
				mGamePanel.letterClicked(this);
			}
			// Returning true consumes the rest of the gesture; a disabled tile returns false and
			// leaves the event to others.
			return true;
		}

	}
}
