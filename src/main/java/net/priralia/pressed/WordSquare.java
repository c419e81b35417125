/*
 * A square image showing one letter, kept as a char and drawn by a centred Label.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.ImagePanel;
import net.priralia.android.ui.Label;

/**
 * One square of the word being spelled: its image with one letter centred on it, ' ' when empty.
 */
public class WordSquare extends ImagePanel {

	/**
	 * ' ' stands for empty and shows as a blank label.
	 */
	private char mLetter = ' ';

	private Label mLabel;

	public WordSquare(Bitmap bitmap, WordGameTheme theme) {
		super(bitmap);
		// Uses the clickable letters' font size table.
		mLabel = new Label("", ApplicationPanel.getValue(theme.getClickableFontSize()));
		mLabel.setTypeFace(theme.getTypeface());
		mLabel.setForeground(theme.getWordSquareFontColor());
		mLabel.setAlignment(Label.ALIGN_CENTER);
		mLabel.setVerticalAlignment(Label.VERTICAL_ALIGN_MIDDLE);
		// Takes the size the panel has at this point; later setSize calls do not resize the label.
		mLabel.setSize(getSize());
		add(mLabel);
	}

	public char getLetter() {
		return mLetter;
	}

	public void setLetter(char c) {
		mLetter = c;
		mLabel.setText(String.valueOf(c));
	}
}
