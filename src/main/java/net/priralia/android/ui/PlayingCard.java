package net.priralia.android.ui;

/**
 * A card of value 1 (Ace) to 13 (King) and suit 0 to 3; suits 0 and 2 are black, 1 and 3 red.
 */
public class PlayingCard {

	private static final String[] VALUE_CHARS = { "A", "2", "3", "4", "5", "6", "7", "8", "9",
			"10", "J", "Q", "K" };
	private static final String[] VALUE_STRINGS = { "Ace", "Two", "Three", "Four", "Five", "Six",
			"Seven", "Eight", "Nine", "Ten", "Jack", "Queen", "King" };
	private static final String[] SUIT_CHARS = { "\u2660", "\u2665", "\u2663", "\u2666" };

	private int mValue;
	private int mSuit;

	public PlayingCard(int value, int suit) {
		mValue = value;
		mSuit = suit;
	}

	public int getValue() {
		return mValue;
	}

	public int getSuit() {
		return mSuit;
	}

	public String getValueChar() {
		return getValueChar(mValue);
	}

	public String getSuitChar() {
		return SUIT_CHARS[mSuit];
	}

	/**
	 * Short text of a value: "A", "2" ... "10", "J", "Q", "K".
	 */
	public static String getValueChar(int value) {
		return VALUE_CHARS[value - 1];
	}

	/**
	 * Name of a value: "Ace", "Two" ... "King".
	 */
	public static String getValueString(int value) {
		return VALUE_STRINGS[value - 1];
	}
}
