/*
 * Drives a swipe round end to end through the GameTest helpers. After leaveOnlyUnplayed(2) and a
 * tap on mSwipedPromoButton, it drags a simulated finger over the swiping panel's tiles by pixel
 * position. It checks the squares, pressed tiles, score and revealed word sign before and after
 * lifting, then ends the round from the menu.
 */
package net.priralia.pressed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import java.util.Hashtable;

import net.priralia.android.ui.Button;

import org.junit.Test;

public class SwipeRoundTest extends GameTest {

	private SwipingPanel swipingPanel() {
		return field(panel(), "mSwipingPanel");
	}

	/** Moves the finger to the middle of the tile that shows the letter. */
	private void moveTo(int action, char letter) {
		for (SwipableTile tile : swipingPanel().mTiles) {
			if (tile.getLetter() == letter) {
				Point p = swipingPanel().getLocation();
				// The panel's own location is added to the tile's location to get the middle of
				// the tile in the coordinates that touch takes.
				touch(action, p.x + tile.getLocation().x + tile.getWidth() / 2, p.y + tile.getLocation().y + tile.getHeight() / 2);
				return;
			}
		}
		// Reached only if no tile shows the letter; if two tiles share a letter, the first one in
		// mTiles is used.
		throw new AssertionError(letter);
	}

	@Test
	public void aSwipeOverThreeTilesEntersTheirWordOnLifting() {
		leaveOnlyUnplayed(2);
		launch();
		tapButton("mSwipedPromoButton");
		assertEquals("GARDEN", puzzle().getMasterWord());
		assertTrue(swipingPanel().isVisible());
		assertFalse(tiles()[0].isVisible());
		assertFalse(((Button) field(panel(), "mSplashButton")).isVisible());

		moveTo(MotionEvent.ACTION_DOWN, 'E');
		moveTo(MotionEvent.ACTION_MOVE, 'N');
		moveTo(MotionEvent.ACTION_MOVE, 'D');
		// Back over a picked tile: nothing is added.
		moveTo(MotionEvent.ACTION_MOVE, 'N');
		assertEquals("END", squares());
		int pressed = 0;
		for (SwipableTile tile : swipingPanel().mTiles) {
			pressed += tile.isPressed() ? 1 : 0;
		}
		// The count is three, not four, because moving back over N pressed no further tile.
		assertEquals(3, pressed);

		moveTo(MotionEvent.ACTION_UP, 'N');
		// E and N score 1, D 2, and 24 for a full round's time left.
		assertEquals("28", text("mScoreLabel"));
		assertTrue((Boolean) field(((Hashtable<String, WordSign>) field(panel(), "mWordSignHash")).get("END"), "mRevealed"));
		assertEquals("", squares());
		for (SwipableTile tile : swipingPanel().mTiles) {
			assertFalse(tile.isPressed());
		}

		menu("End Round");
		assertFalse(swipingPanel().isVisible());
		StringBuilder masterWord = new StringBuilder();
		for (ClickableLetter tile : tiles()) {
			assertTrue(tile.isVisible());
			masterWord.append(tile.getLetter());
		}
		assertEquals("GARDEN", masterWord.toString());
	}
}
