/*
 * Plays the game through its activity, as a player would, and checks what follows. It covers the
 * first screen, starting a round from the unplayed puzzle, spelling and clearing tiles, shuffling,
 * scoring, invalid entries and their toasts, the timer running out, finding every word, the
 * interstitial cadence, the banner layout, every settings menu entry, and leaving with finish or
 * the Back key. Tests that relaunch clear the shared panel first, so that a new panel is built.
 */
package net.priralia.pressed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.amazon.device.ads.AdLayout;

import java.util.Arrays;
import java.util.Hashtable;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Button;
import net.priralia.android.ui.Label;
import net.priralia.android.ui.TimerPanel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PressedForWordsActivityTest extends GameTest {

	/**
	 * Sign colours: found words are shown black, and words that were not found are revealed in red
	 * when the round ends.
	 */
	private static final int FOUND = Color.BLACK;
	private static final int NOT_FOUND = Color.parseColor("#dc2121");

	/** The start: the README's command runs this test. */
	@Test
	public void launchShowsTheFirstScreen() {
		preferences().edit().putInt("highScore", 250).commit();
		launch();
		assertEquals("0", text("mScoreLabel"));
		assertEquals("250", text("mHighScoreLabel"));
		assertTrue(((Button) field(panel(), "mSplashButton")).isVisible());
		assertFalse(((TimerPanel) field(panel(), "mTimerPanel")).isRunning());
		Button settings = field(panel(), "mSettingsButton");
		// Placed after the first layout: two button heights above the bottom of the view.
		assertEquals(activity.mGameview.getHeight() - 2 * settings.getHeight(), settings.getLocation().y);
		Bitmap screen = Bitmap.createBitmap(activity.mGameview.getWidth(), activity.mGameview.getHeight(), Bitmap.Config.ARGB_8888);
		activity.mGameview.draw(new Canvas(screen));
	}

	@Test
	public void theSplashStartsARoundFromAnUnplayedPuzzle() {
		leaveOnlyUnplayed(3);
		launch();
		startRound();

		// Only puzzle 3 was left unplayed, so the round must use it.
		assertEquals("SILENT", puzzle().getMasterWord());
		// The last unplayed puzzle was taken, so the saved marks start the cycle over.
		assertEquals("000000", ApplicationPanel.deserialize(preferences().getString("SavedPlayedPuzzles", ""), PlayedPuzzleState.class).getStateStrings());
		// The tiles hold exactly the master word's letters, in some order.
		assertEquals(sorted("SILENT"), sorted(letters()));
		Hashtable<String, WordSign> signs = field(panel(), "mWordSignHash");
		assertEquals(puzzle().getAnagrams().size(), signs.size());
		for (WordSign sign : signs.values()) {
			// Every answer's sign starts hidden.
			assertFalse((Boolean) field(sign, "mRevealed"));
		}
		assertTrue(((TimerPanel) field(panel(), "mTimerPanel")).isRunning());
		for (String button : new String[] { "mShuffleButton", "mEnterButton", "mClearLetterButton", "mSettingsButton" }) {
			assertTrue(button, ((Button) field(panel(), button)).isVisible());
		}
		assertFalse(((Button) field(panel(), "mSplashButton")).isVisible());
	}

	@Test
	public void tappedTilesSpellIntoTheSquaresAndClearTakesBackTheLast() {
		launch();
		startRound();
		String word = puzzle().getAnagrams().get(1);
		// The first three letters of a real answer, tapped in order.
		spell(word.substring(0, 3));
		assertEquals(word.substring(0, 3), squares());
		int disabled = 0;
		for (ClickableLetter tile : tiles()) {
			if (!tile.isEnabled()) {
				disabled++;
				// Picked tiles are greyed out.
				assertEquals(Color.parseColor("#cccccc"), ((Label) field(tile, "mLabel")).getForeground());
			}
		}
		assertEquals(3, disabled);

		tapButton("mClearLetterButton");
		assertEquals(word.substring(0, 2), squares());
		// Six tiles minus the two letters still in the squares leaves 4 enabled.
		assertEquals(4, enabledTiles());
	}

	@Test
	public void shuffleMixesTheLettersOnlyWhileNoTileIsPicked() {
		launch();
		startRound();
		String before = letters();
		boolean changed = false;
		// A single shuffle may keep the same order, so up to ten tries are allowed before the test
		// fails.
		for (int i = 0; i < 10 && !changed; i++) {
			tapButton("mShuffleButton");
			changed = !letters().equals(before);
		}
		assertTrue(changed);
		assertEquals(sorted(before), sorted(letters()));

		spell(letters().substring(0, 1));
		String picked = letters();
		tapButton("mShuffleButton");
		// With a tile picked, shuffle leaves the order unchanged.
		assertEquals(picked, letters());
	}

	@Test
	public void enterScoresAValidWordAndSoundsTheRest() {
		launch();
		startRound();
		String word = puzzle().getAnagrams().get(2);
		enter(word);
		int points = 0;
		for (char c : word.toCharArray()) {
			// The word's score is the sum of its letter values.
			points += panel().getPointsForChar(c);
		}
		// Word score plus the time score of a full round: 120 s / 5.
		assertEquals(String.valueOf(points + 24), text("mScoreLabel"));
		assertEquals(FOUND, signColour(word));
		assertEquals("", squares());
		// After a valid entry, the squares are emptied and all six tiles are enabled again.
		assertEquals(6, enabledTiles());

		// Entering a word again plays the found sound and adds no points.
		enter(word);
		assertTrue(played(R.raw.found));
		assertEquals(String.valueOf(points + 24), text("mScoreLabel"));

		String wrong = notAnAnswer();
		enter(wrong);
		assertTrue(played(R.raw.invalid));
		// An invalid word plays a sound but shows no toast.
		assertNull(ShadowToast.getLatestToast());

		tapButton("mEnterButton");
		assertEquals("No word entered", ShadowToast.getTextOfLatestToast());
		enter(wrong.substring(0, 2));
		// The toast shows once for the panel.
		assertEquals(1, ShadowToast.shownToastCount());

		// A new panel can show its toast again, this time for a word under three letters.
		AbstractWordGameView.gGamePanel = null;
		launch();
		startRound();
		enter(letters().substring(0, 2));
		assertEquals("Words must have at least 3 letters", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRoundEndsWhenTheTimerRunsOut() {
		preferences().edit().putInt("highScore", 5).commit();
		launch();
		startRound();
		String word = puzzle().getAnagrams().get(1);
		enter(word);
		String score = text("mScoreLabel");
		// 122 s passes the 120 s round with some margin.
		wait(122);

		// The round's score beats the saved high score of 5, so it is shown and saved.
		assertEquals(score, text("mHighScoreLabel"));
		assertEquals(Integer.parseInt(score), preferences().getInt("highScore", 0));
		// At the end, the tiles spell the master word in order and are all disabled.
		assertEquals(puzzle().getMasterWord(), letters());
		assertEquals(0, enabledTiles());
		assertEquals(FOUND, signColour(word));
		// The first answer was never entered, so its sign is revealed in the not-found colour.
		assertEquals(NOT_FOUND, signColour(puzzle().getAnagrams().get(0)));
		assertFalse(((Button) field(panel(), "mEnterButton")).isVisible());
		assertTrue(((Button) field(panel(), "mNewGameButton")).isVisible());
	}

	@Test
	public void findingEveryWordEndsTheRoundWithTheBonus() {
		launch();
		startRound();
		// Starts from the 50-point completion bonus. No time passes between entries, so each word
		// adds its letter values plus 24.
		int total = 50;
		for (String word : puzzle().getAnagrams()) {
			for (char c : word.toCharArray()) {
				total += panel().getPointsForChar(c);
			}
			total += 24;
			enter(word);
		}
		assertTrue(played(R.raw.puzzle_complete));
		assertEquals(String.valueOf(total), text("mHighScoreLabel"));
		assertFalse(((TimerPanel) field(panel(), "mTimerPanel")).isRunning());
		assertFalse(((Button) field(panel(), "mNewGameButton")).isVisible());
		// The new-game button appears only 2 s after the round is complete.
		wait(2);
		assertTrue(((Button) field(panel(), "mNewGameButton")).isVisible());
	}

	@Test
	public void newGameStartsTheNextRoundAndTheInterstitialComesEverySecondRound() {
		launch();
		startRound();
		String first = puzzle().getMasterWord();
		wait(122);
		tapButton("mNewGameButton");
		assertTrue(panel().roundActive);
		assertNotEquals(first, puzzle().getMasterWord());
		// The first new game shows no interstitial.
		assertNull(field(activity, "mInterstitial"));

		wait(122);
		tapButton("mNewGameButton");
		// The stand-in shows the ad and closes it; the next round starts a second later.
		assertTrue(field(activity, "mInterstitial") != null);
		assertFalse(panel().roundActive);
		wait(1);
		assertTrue(panel().roundActive);

		// An ad that fails to load also lets the game go on.
		panel().endRound(false);
		activity.onAdFailedToLoad(3);
		wait(1);
		assertTrue(panel().roundActive);
	}

	@Test
	public void theBannerSitsAtTheBottomBelowTheGame() {
		launch();
		ViewGroup layout = (ViewGroup) activity.mGameview.getParent();
		// The banner is the second child of the layout, at the bottom centre. The game view keeps
		// a 75 px bottom margin above it.
		View banner = layout.getChildAt(1);
		assertTrue(banner instanceof AdLayout);
		assertEquals(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(75, ((FrameLayout.LayoutParams) activity.mGameview.getLayoutParams()).bottomMargin);
	}

	@Test
	public void theSettingsMenuDoesEachOfItsJobs() {
		launch();
		startRound();
		menu("Back To Game");
		assertTrue(panel().roundActive);

		menu("Toggle Sounds On/Off");
		// Sounds start on, so one toggle turns them off and saves false.
		assertEquals("Sound Effects Off", ShadowToast.getTextOfLatestToast());
		assertFalse(preferences().getBoolean("soundEffects", true));

		menu("High Score Options");
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		find(options.findViewById(android.R.id.content), RadioButton.class, "No, don't submit scores to server.").setChecked(true);
		find(options.findViewById(android.R.id.content), EditText.class, null).setText("  <b>Ann</b> of the hills");
		options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Cut to 18 characters by the input, then trimmed and cleaned.
		assertEquals("bAnn/b of th", preferences().getString("highScoreName", null));
		assertFalse(preferences().getBoolean("submitScores", true));

		menu("All-time High Scores");
		// Both high-score pages are the base URL with an action query.
		assertEquals(ApplicationPanel.HIGH_SCORE_URL + "?action=alltime", shadowOf(activity).getNextStartedActivity().getDataString());
		menu("Daily High Scores");
		assertEquals(ApplicationPanel.HIGH_SCORE_URL + "?action=daily", shadowOf(activity).getNextStartedActivity().getDataString());
		menu("Privacy Policy");
		assertEquals("http://games.example/PrivacyPolicy.html", shadowOf(activity).getNextStartedActivity().getDataString());

		menu("End Round");
		assertFalse(panel().roundActive);
	}

	@Test
	public void leavingEndsTheRoundAndKeepsTheHighScore() {
		launch();
		startRound();
		enter(puzzle().getAnagrams().get(1));
		String score = text("mScoreLabel");
		// Finishing ends the round and saves its score as the new high score.
		activity.finish();
		assertTrue(activity.isFinishing());
		assertFalse(panel().roundActive);
		assertEquals(Integer.parseInt(score), preferences().getInt("highScore", 0));

		AbstractWordGameView.gGamePanel = null;
		launch();
		startRound();
		// A full Back key press, down then up, also finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertFalse(panel().roundActive);
		// After finishing, the panel shows the saved high score from the earlier run.
		assertEquals(score, text("mHighScoreLabel"));
	}

	private String letters() {
		StringBuilder letters = new StringBuilder();
		// The tiles' letters, in the order they are shown.
		for (ClickableLetter tile : tiles()) {
			letters.append(tile.getLetter());
		}
		return letters.toString();
	}

	private static String sorted(String s) {
		char[] c = s.toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	private int enabledTiles() {
		int enabled = 0;
		for (ClickableLetter tile : tiles()) {
			enabled += tile.isEnabled() ? 1 : 0;
		}
		return enabled;
	}

	/** The colour of a sign's letters, or 0 while they are hidden. */
	private int signColour(String word) {
		// The sign is looked up by its answer word. An unknown word gives null, and the next line
		// then throws.
		WordSign sign = ((Hashtable<String, WordSign>) field(panel(), "mWordSignHash")).get(word);
		Label first = ((Label[]) field(sign, "mLabels"))[0];
		return first.isVisible() ? first.getForeground() : 0;
	}

	private boolean played(int sound) {
		// The sound pool sits two private fields deep: panel, then sound manager, then pool.
		SoundPool pool = field(field(panel(), "mSoundManager"), "mSoundPool");
		return shadowOf(pool).wasResourcePlayed(sound);
	}

	/** Three of the tiles' letters that make no answer. */
	private String notAnAnswer() {
		String l = letters();
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				// Takes letters at positions i and j plus a third at (max(i,j)+1) % 6, and keeps
				// the first triple with three distinct positions that is not an answer. For
				// example, i=0, j=1 gives positions 0, 1, 2, while i=0, j=5 is skipped because 6 %
				// 6 is 0.
				String w = "" + l.charAt(i) + l.charAt(j) + l.charAt((Math.max(i, j) + 1) % 6);
				if (i != j && (Math.max(i, j) + 1) % 6 != i && (Math.max(i, j) + 1) % 6 != j && !puzzle().getAnagrams().contains(w)) {
					return w;
				}
			}
		}
		// Reached only if every candidate triple is an answer.
		throw new AssertionError();
	}
}
