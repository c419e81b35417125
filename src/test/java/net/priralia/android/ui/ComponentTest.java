/*
 * Exercises the component toolkit without a screen. Touches go to a root component, which passes
 * them to its children. Buttons fire listeners and release a press that is left behind. Labels
 * align their text and hide on a timer. A button can repeat its action while held. A timer panel
 * reports the time left, can be paused, resumed and extended, and a sound manager plays sounds by
 * name. Everything that is delayed is driven by advancing the Robolectric main looper clock, so
 * the timing asserts rely on simulated milliseconds, not on real ones.
 */
package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.priralia.pressed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComponentTest {

	/** Records the points it is touched at, in its own coordinates. */
	private static class Probe extends Component {
		List<String> touches = new ArrayList<String>();

		Probe(int x, int y, int size) {
			setLocation(x, y);
			setSize(size, size);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Each touch is recorded as "action@x,y" in the probe's own coordinates. ACTION_DOWN
			// is 0.
			touches.add(event.getAction() + "@" + (int) event.getX() + "," + (int) event.getY());
			return true;
		}
	}

	/**
	 * Builds an event with both times at 0 and no meta state, at whole-pixel coordinates.
	 */
	static MotionEvent touch(int action, int x, int y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void handsATouchToTheTopmostVisibleChildInItsCoordinates() {
		Component root = new Component();
		Probe bottom = new Probe(10, 10, 50);
		Probe top = new Probe(30, 30, 50);
		root.add(bottom);
		root.add(top);

		// The point (40,45) lies inside both probes. The later-added probe gets the touch, shifted
		// by its origin (30,30) to (10,15).
		assertTrue(root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 45)));
		assertEquals("[0@10,15]", top.touches.toString());
		assertTrue(bottom.touches.isEmpty());

		top.setVisible(false);
		root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 45));
		assertEquals("[0@30,35]", bottom.touches.toString());
		// No child contains (200,200), so the root reports the touch as not handled.
		assertFalse(root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200)));
	}

	@Test
	public void aButtonFiresOnPressAndAPressLeftBehindIsReleased() {
		Component root = new Component();
		Button button = new Button(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		button.setLocation(100, 100);
		root.add(button);
		final List<Object> fired = new ArrayList<Object>();
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				fired.add(event.getSource());
			}
		});

		// The button takes its 40x20 size from the bitmap, so (110,105) is inside it. It fires on
		// the down event, not on the up.
		root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 110, 105));
		assertEquals(1, fired.size());
		assertEquals(button, fired.get(0));
		assertTrue(button.mPressed);
		// The finger moves off the button: the button hears it through onParentTouchEvent.
		root.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10));
		assertFalse(button.mPressed);

		// A disabled button ignores the press, so the fire count stays at 1.
		button.setEnabled(false);
		root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 110, 105));
		assertEquals(1, fired.size());
	}

	/**
	 * Advances the simulated clock of the main looper and runs every task that falls due.
	 */
	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void aLabelAlignsItsTextAndHidesAfterItsDelay() {
		Label label = new Label("Hi", 20);
		label.setSize(100, 40);
		label.setForeground(0xff112233);
		RecordingCanvas canvas = new RecordingCanvas();
		label.onDraw(canvas);
		label.setAlignment(Label.ALIGN_CENTER);
		label.onDraw(canvas);
		label.setAlignment(Label.ALIGN_RIGHT);
		label.onDraw(canvas);
		// For a 100-wide label, the recorded x is 0 for the default alignment, 50 for centre and
		// 100 for right.
		assertEquals(Arrays.asList("Hi@0#ff112233", "Hi@50#ff112233", "Hi@100#ff112233"), canvas.texts);

		label.setVisible(false);
		// The label is shown even though it was hidden, and it hides itself 2000 ms later. The
		// idles of 1900 ms and then 200 ms land on either side of that moment.
		label.setTextAndHide("Bonus", 2000);
		assertTrue(label.isVisible());
		assertEquals("Bonus", label.getText());
		idleFor(1900);
		assertTrue(label.isVisible());
		idleFor(200);
		assertFalse(label.isVisible());
	}

	@Test
	public void aButtonShowsItsDisabledImageAndRepeatsWhileHeldWithRapidFire() {
		Bitmap enabled = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Bitmap pressed = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Bitmap disabled = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Button button = new Button(enabled, pressed, disabled);
		button.setEnabled(false);
		assertSame(disabled, button.getImage());
		button.setEnabled(true);
		assertSame(enabled, button.getImage());
		button.setText("Go", 20);
		RecordingCanvas canvas = new RecordingCanvas();
		button.onDraw(canvas);
		assertEquals("Go@20#ff000000", canvas.texts.get(0));

		final int[] fired = { 0 };
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				fired[0]++;
			}
		});
		button.setRapidFireRate(100);
		button.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
		assertSame(pressed, button.getImage());
		// Held: enabling and disabling wait for the release.
		button.setEnabled(false);
		assertTrue(button.isEnabled());
		// The first two ticks are skipped: repeats at 200, 300 ... 1000 ms.
		idleFor(1000);
		// The 10 fires are the press itself plus nine repeats, at 200, 300 and so on up to 1000
		// ms.
		assertEquals(10, fired[0]);
		button.onTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
		assertSame(enabled, button.getImage());
		// After the release, no further repeats fire.
		idleFor(1000);
		assertEquals(10, fired[0]);
	}

	@Test
	public void aTimerTellsItsListenersOncePerShownSecondAndZeroAtTheEnd() {
		TimerPanel timer = new TimerPanel(null, 20);
		final List<Long> heard = new ArrayList<Long>();
		timer.addTimerListener(new TimerListener() {
			@Override
			public void timerTicked(long timeLeft) {
				heard.add(timeLeft);
			}
		});
		// Listeners hear the starting 3000, then 1990 and 990 (1010 and 2010 ms into the round),
		// and then 0 when the time runs out.
		timer.restart(3000);
		idleFor(3000);
		assertEquals(Arrays.asList(3000L, 1990L, 990L, 0L), heard);
		assertFalse(timer.isRunning());

		heard.clear();
		timer.restart(3000);
		idleFor(500);
		// The timer is paused with 2500 ms left. The 5 seconds idled while paused add no ticks and
		// use up no time.
		timer.pause();
		idleFor(5000);
		assertEquals(Arrays.asList(3000L), heard);
		timer.resume();
		// After the resume, the remaining 2500 ms end exactly at 2490 + 10.
		idleFor(2490);
		assertTrue(timer.isRunning());
		idleFor(10);
		assertEquals(0L, (long) heard.get(heard.size() - 1));

		timer.restart(2000);
		idleFor(500);
		// At 500 ms into the 2000 ms run, 1500 ms are left. Adding 3000 gives 4500, so the timer
		// is still running at 4490 and stopped at 4500.
		timer.addTime(3000);
		idleFor(4490);
		assertTrue(timer.isRunning());
		idleFor(10);
		assertFalse(timer.isRunning());
	}

	@Test
	public void aSoundAddedByNamePlaysAndAnUnknownNameGivesMinusOne() {
		SoundManager sounds = new SoundManager();
		sounds.initSounds(4, RuntimeEnvironment.getApplication());
		sounds.addSound("click", R.raw.click);
		// A known name returns a positive stream id from the pool.
		assertTrue(sounds.playSound("click", 0.5f) > 0);
		// The private pool is read by reflection so that Robolectric's shadow can confirm which
		// resource was played.
		SoundPool pool = ReflectionHelpers.getField(sounds, "mSoundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.click));
		// A name that was never added returns -1 instead of playing anything.
		assertEquals(-1, sounds.playSound("clack"));
	}
}
