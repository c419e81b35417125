/*
 * Base class for tests that play the game through its activity on a 320x533 dp hdpi screen. The
 * game panel lives in a static field that outlasts each activity. It is cleared before each test,
 * and a test must clear it again before it relaunches. Helpers launch the activity, advance the
 * main looper, and read the panel's private fields by reflection. They send touches to the game
 * view at component centres, spell words by tapping letter tiles, and pick entries in the settings
 * dialog.
 */
package net.priralia.pressed;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Component;
import net.priralia.android.ui.Label;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game from its activity and plays it through the screen, as a player would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public abstract class GameTest {

	protected ActivityController<PressedForWordsActivity> controller;
	protected PressedForWordsActivity activity;

	@Before
	public void clearTheSharedPanel() {
		// Without this, launch would reuse the panel that the previous test left in the static
		// field.
		AbstractWordGameView.gGamePanel = null;
		// Gives the device-id code a fixed Android id to hash.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
	}

	protected SharedPreferences preferences() {
		// This is the preferences file that the tests write settings into before a launch, and
		// read saved results from after it.
		return RuntimeEnvironment.getApplication().getSharedPreferences("PressedForWords", 0);
	}

	/** Saves every puzzle of the word file as played but the one at index. */
	protected void leaveOnlyUnplayed(int index) {
		// Six puzzles. All of them except index are marked played, so the next round must pick
		// that one.
		PlayedPuzzleState played = new PlayedPuzzleState(6);
		for (int i = 0; i < 6; i++) {
			if (i != index) {
				played.setPuzzlePlayed(i);
			}
		}
		// commit writes synchronously, so the value is in place before the activity reads it.
		preferences().edit().putString("SavedPlayedPuzzles", ApplicationPanel.serialize(played)).commit();
	}

	protected void launch() {
		// setup takes the activity through create, start and resume, and makes it visible.
		controller = Robolectric.buildActivity(PressedForWordsActivity.class).setup();
		activity = controller.get();
		// Runs the tasks posted during startup, such as the first layout.
		idle();
	}

	protected AbstractWordGamePanel panel() {
		return AbstractWordGameView.gGamePanel;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** A private field of the panel or of any other object. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object object, String name) {
		// getDeclaredField sees only one class, so the search walks up the superclass chain until
		// it finds the name or runs out.
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(object);
			} catch (NoSuchFieldException e) {
				// try the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	protected String text(String labelField) {
		return ((Label) field(panel(), labelField)).getText();
	}

	protected void touch(int action, int x, int y) {
		// The event is sent to the game view in its pixel coordinates and then recycled.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		activity.mGameview.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the middle of a component of the panel. */
	protected void tap(Component component) {
		Point p = component.getLocation();
		// A down and then an up at the centre of the component's bounds. The idle afterwards runs
		// any work the tap posted.
		touch(MotionEvent.ACTION_DOWN, p.x + component.getWidth() / 2, p.y + component.getHeight() / 2);
		touch(MotionEvent.ACTION_UP, p.x + component.getWidth() / 2, p.y + component.getHeight() / 2);
		idle();
	}

	protected void tapButton(String buttonField) {
		tap((Component) field(panel(), buttonField));
	}

	protected ClickableLetter[] tiles() {
		return field(panel(), "dudes");
	}

	/** Taps, for each letter, the first enabled tile that shows it. */
	protected void spell(String word) {
		for (char c : word.toCharArray()) {
			for (ClickableLetter tile : tiles()) {
				// A tapped tile becomes disabled, so a repeated letter moves on to the next tile
				// that shows it. Letters with no enabled tile are skipped silently.
				if (tile.isEnabled() && tile.getLetter() == c) {
					tap(tile);
					break;
				}
			}
		}
	}

	protected String squares() {
		StringBuilder word = new StringBuilder();
		for (WordSquare square : (WordSquare[]) field(panel(), "wordSquares")) {
			word.append(square.getLetter());
		}
		// trim drops whitespace at both ends, so squares that give a blank letter do not add to
		// the word.
		return word.toString().trim();
	}

	protected net.priralia.anagrams.WordDataCollection puzzle() {
		return field(panel(), "mWordDataCollection");
	}

	protected void enter(String word) {
		spell(word);
		tapButton("mEnterButton");
	}

	protected void startRound() {
		tapButton("mSplashButton");
	}

	/** Opens the menu with the settings button and taps one of its entries. */
	protected void menu(String entry) {
		tapButton("mSettingsButton");
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// "Back To Game" is the dialog's positive button. Every other entry is a Button in the
		// content view, found by its text.
		if (entry.equals("Back To Game")) {
			menu.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else {
			find(menu.findViewById(android.R.id.content), android.widget.Button.class, entry).performClick();
		}
		idle();
		// Each entry is expected to close the menu.
		assertFalse(menu.isShowing());
	}

	protected static <T extends View> T find(View view, Class<T> type, String text) {
		// A null text matches the first view of the type. A non-null text assumes that type is a
		// TextView. The search is depth first and returns the first match, or null if nothing
		// matches.
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
