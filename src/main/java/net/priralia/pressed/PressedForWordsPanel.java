/*
 * Sets the shared word game up for six-letter puzzles. Each override hands AbstractWordGamePanel
 * one setting, such as the puzzle file, a sound, the theme, a layout table or the round length.
 * Scoring comes in two parts: getScoreForWord sums letter points, and calculateTimeScore stores
 * the time bonus in mTimeScore.
 */
package net.priralia.pressed;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Six letters a puzzle from res/raw/anagrams.txt and a two minute round. A word scores its
 * letters' points plus one point for every five seconds left.
 */
public class PressedForWordsPanel extends AbstractWordGamePanel {

	private static final int NUM_LETTERS = 6;

	/**
	 * Given in milliseconds, the unit that calculateTimeScore divides.
	 */
	private static final long ROUND_TIME = 120000;

	/**
	 * The letter tiles and the word squares share one row layout.
	 */
	private static final int[] FIRST_DUDE_X = {8};
	/**
	 * Each table holds one value, and ApplicationPanel.getValue scales a one-entry table for each
	 * tier, so 78 gives 50 at MDPI.
	 */
	private static final int[] DUDE_SPACING = {78};

	public PressedForWordsPanel(View view, SharedPreferences prefs) {
		super(view, prefs);
	}

	@Override
	public void setTheme() {
		gTheme = new PressedForWordsTheme();
	}

	@Override
	public int getNumLetters() {
		return NUM_LETTERS;
	}

	@Override
	protected int getAnagramTextFileId() {
		return R.raw.anagrams;
	}

	@Override
	protected int[] getFirstDudeXValues() {
		return FIRST_DUDE_X;
	}

	@Override
	protected int[] getDudeSpacingValues() {
		return DUDE_SPACING;
	}

	@Override
	protected int[] getWordSquareStartXValues() {
		// Reusing the tile arrays keeps the squares on the tiles' row layout, so changing either
		// table moves both.
		return FIRST_DUDE_X;
	}

	@Override
	protected int[] getWordSquareWidthValues() {
		return DUDE_SPACING;
	}

	@Override
	protected int getClickSoundResource() {
		return R.raw.click;
	}

	@Override
	protected int getValidSoundResource() {
		return R.raw.valid;
	}

	@Override
	protected int getFoundSoundResource() {
		return R.raw.found;
	}

	@Override
	protected int getPuzzleCompleteSoundResource() {
		return R.raw.puzzle_complete;
	}

	@Override
	protected int getAllLettersSoundResource() {
		return R.raw.all_letters;
	}

	@Override
	protected int getGameOverSoundResource() {
		return R.raw.game_over;
	}

	@Override
	protected int getInvalidSoundResource() {
		return R.raw.invalid;
	}

	@Override
	protected int getShuffleSoundResource() {
		return R.raw.shuffle;
	}

	@Override
	protected long getRoundTime() {
		return ROUND_TIME;
	}

	@Override
	protected int getScoreForWord(String aWord) {
		// Sums getPointsForChar over every character, so an empty word scores 0.
		int score = 0;
		for (int i = 0; i < aWord.length(); i++) {
			score += getPointsForChar(aWord.charAt(i));
		}
		return score;
	}

	@Override
	protected void calculateTimeScore(long timeLeft) {
		// Integer division truncates: 120000 ms gives 24, 119999 gives 23 and 4999 gives 0.
		mTimeScore = (int) (timeLeft / 5000);
	}

	@Override
	protected String getGameName() {
		return "PressedForWords";
	}
}
