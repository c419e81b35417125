/*
 * Word game theme holding colours and layout number arrays. Colours start from class-wide
 * defaults, parsed once from hex strings, and each instance can change them through the setters.
 * The layout arrays are static and returned as they are, so every instance shares them.
 */
package net.priralia.pressed;

import android.graphics.Color;

public class BasicWordGameTheme extends WordGameTheme {

	/**
	 * A six-digit hex string parses to a fully opaque colour.
	 */
	private static final int DEFAULT_BACKGROUND_COLOR = Color
			.parseColor("#04129d");

	private static final int DEFAULT_WORD_SIGN_NOT_FOUND_COLOR = Color
			.parseColor("#dc2121");

	private static final int DEFAULT_WORD_SIGN_FOUND_COLOR = Color.BLACK;

	private static final int DEFAULT_WORD_SQUARE_FONT_COLOR = Color
			.parseColor("#193a7d");

	private static final int DEFAULT_CLICKABLE_LETTER_TEXT_COLOR = Color
			.parseColor("#440044");

	private static final int DEFAULT_CLICKABLE_LETTER_DISABLED_COLOR = Color
			.parseColor("#cccccc");

	/**
	 * The arrays differ in length: X has two entries while Y, width, height and font size have
	 * nine, so an index valid for one is not valid for X.
	 */
	private static final int[] WORD_SIGN_CHAR_X = {            0,         0       };
	private static final int[] WORD_SIGN_CHAR_Y = {            5,         3, -100, -100, -100, -100, -100, -100,  10 };
	private static final int[] WORD_SIGN_CHAR_WIDTH =  {      25,        16, -100, -100, -100, -100, -100, -100,  48 };
	private static final int[] WORD_SIGN_CHAR_HEIGHT = {      20,        20, -100, -100, -100, -100, -100, -100,  38 };
	private static final int[] WORD_SIGN_FONT_SIZE = {        22,        14, -100, -100, -100, -100, -100, -100,  42 };
	
	/**
	 * Width, height, Y and X each hold one entry, while font size holds two.
	 */
	private static final int[] CLICKABLE_CHAR_WIDTH =     {        60                                                };
	private static final int[] CLICKABLE_CHAR_HEIGHT =     {       34                                                };
	private static final int[] CLICKABLE_CHAR_Y =         {        17                                                };
	private static final int[] CLICKABLE_CHAR_X =         {        8                                                 };
	private static final int[] CLICKABLE_FONT_SIZE =      {        54,       40                                      };

	/**
	 * Instance fields copy the defaults, so the setters change only this theme.
	 */
	protected int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;

	protected int mWordSignFoundColor = DEFAULT_WORD_SIGN_FOUND_COLOR;

	protected int mWordSignNotFoundColor = DEFAULT_WORD_SIGN_NOT_FOUND_COLOR;

	protected int mWordSquareTextColor = DEFAULT_WORD_SQUARE_FONT_COLOR;

	protected int mClickableLetterTextColor = DEFAULT_CLICKABLE_LETTER_TEXT_COLOR;

	protected int mClickableLetterDisabledColor = DEFAULT_CLICKABLE_LETTER_DISABLED_COLOR;

	public BasicWordGameTheme() {

	}

	public void setBackgroundColor(int backgroundColor) {
		mBackgroundColor = backgroundColor;
	}

	public void setWordSignFoundColor(int wordSignFoundColor) {
		mWordSignFoundColor = wordSignFoundColor;
	}

	public void setWordSignNotFoundColor(int wordSignNotFoundColor) {
		mWordSignNotFoundColor = wordSignNotFoundColor;
	}

	public void setClickableLetterTextColor(int clickableLetterTextColor) {
		mClickableLetterTextColor = clickableLetterTextColor;
	}

	public void setClickableLetterDisabledColor(int clickableLetterDisabledColor) {
		mClickableLetterDisabledColor = clickableLetterDisabledColor;
	}

	public void setWordSquareTextColor(int wordSquareTextColor) {
		mWordSquareTextColor = wordSquareTextColor;
	}

	/**
	 * Pairs with setWordSquareTextColor despite the different name.
	 */
	public int getWordSquareFontColor() {
		return mWordSquareTextColor;
	}

	public int getWordSignNotFoundColor() {
		return mWordSignNotFoundColor;
	}

	public int getWordSignFoundColor() {
		return mWordSignFoundColor;
	}

	/**
	 * Returns the colour set through setClickableLetterTextColor; ClickableLetter uses it for its
	 * label while the tile is enabled.
	 */
	public int getClickableLetterEnabledColor() {
		return mClickableLetterTextColor;
	}

	/**
	 * ClickableLetter switches its label to this colour when the tile is disabled.
	 */
	public int getClickableLetterDisabledColor() {
		return mClickableLetterDisabledColor;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	/**
	 * Returns the static array itself, not a copy, so a caller that writes into it changes the
	 * value for every theme and every later reader.
	 */
	public int[] getWordSignFontSize() {
		return WORD_SIGN_FONT_SIZE;
	}

	public int[] getWordSignCharX() {
		return WORD_SIGN_CHAR_X;
	}

	public int[] getWordSignCharY() {
		return WORD_SIGN_CHAR_Y;
	}

	public int[] getWordSignLetterWidth() {
		return WORD_SIGN_CHAR_WIDTH;
	}

	public int[] getWordSignLetterHeight() {
		return WORD_SIGN_CHAR_HEIGHT;
	}
	
	/**
	 * The same sharing holds here: these are the live static arrays.
	 */
	public int[] getClickableFontSize(){
		return CLICKABLE_FONT_SIZE;
	}
	
	public int[] getClickableCharX(){
		return CLICKABLE_CHAR_X; 
	}
	
	public int[] getClickableCharY(){
		return CLICKABLE_CHAR_Y; 
	}
	
	public int[] getClickableLetterWidth(){
		return CLICKABLE_CHAR_WIDTH; 
	}
	
	public int[] getClickableLetterHeight(){
		return CLICKABLE_CHAR_HEIGHT; 
	}
	
}
