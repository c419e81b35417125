/*
 * Abstract look of a word game: one settable typeface, Typeface.DEFAULT until changed, plus
 * colours and per-tier size tables that a subclass supplies. WordSign and WordSquare read the
 * typeface and sizes when they are built, so setTypeface reaches only components made afterwards.
 */
package net.priralia.pressed;

import android.graphics.Typeface;

/**
 * Colours and size tables of a word game; the tables are read through ApplicationPanel.getValue.
 */
public abstract class WordGameTheme {

	private Typeface mTypeface = Typeface.DEFAULT;

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public abstract int getBackgroundColor();

	public abstract int getWordSquareFontColor();

	public abstract int getWordSignNotFoundColor();

	public abstract int getWordSignFoundColor();

	public abstract int getClickableLetterEnabledColor();

	public abstract int getClickableLetterDisabledColor();

	/**
	 * Entry 0 is the HDPI value; an entry of -100 makes getValue scale entry 0 instead.
	 */
	public abstract int[] getWordSignFontSize();

	public abstract int[] getWordSignCharX();

	public abstract int[] getWordSignCharY();

	public abstract int[] getWordSignLetterWidth();

	public abstract int[] getWordSignLetterHeight();

	public abstract int[] getClickableFontSize();

	public abstract int[] getClickableCharX();

	public abstract int[] getClickableCharY();

	public abstract int[] getClickableLetterWidth();

	public abstract int[] getClickableLetterHeight();
}
