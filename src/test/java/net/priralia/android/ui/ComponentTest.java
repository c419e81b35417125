package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
			touches.add(event.getAction() + "@" + (int) event.getX() + "," + (int) event.getY());
			return true;
		}
	}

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

		assertTrue(root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 45)));
		assertEquals("[0@10,15]", top.touches.toString());
		assertTrue(bottom.touches.isEmpty());

		top.setVisible(false);
		root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 45));
		assertEquals("[0@30,35]", bottom.touches.toString());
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

		root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 110, 105));
		assertEquals(1, fired.size());
		assertEquals(button, fired.get(0));
		assertTrue(button.mPressed);
		// The finger moves off the button: the button hears it through onParentTouchEvent.
		root.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10));
		assertFalse(button.mPressed);

		button.setEnabled(false);
		root.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 110, 105));
		assertEquals(1, fired.size());
	}
}
