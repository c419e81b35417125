package net.priralia.pressed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Dimension;
import net.priralia.android.ui.ImagePanel;
import net.priralia.android.ui.Label;

/**
 * A component that is used to represent a swipable letter
 *
 */
public class SwipableTile extends ImagePanel implements LetterComponent {
	public static final int STATE_ENABLED = 0;
	public static final int STATE_PRESSED = 1;
	private static final int[] CHAR_WIDTH = {48, 26};
	private static final int[] CHAR_HEIGHT = {34, 34};
	private static final int[] CHAR_Y = {18, 14};
	private static final int[] CHAR_X = {10, 7};
	private static final int[] FONT_SIZE = {60, 40};	
	private static final int[] FONT_SIZE_Q = {50};

	/** The 0-based row position. */
	private int mRow;
	 
	/** The 0-based column position. */
	private int mCol;

	private Label mLabel;
	private char mLetter;
	
	/** The current state of the key. */
	private int mState;

	/** The enabled state bitmap. */
	private Bitmap mEnabledBitmap;
	
	/** The glow peer. */
	private ImagePanel mGlowPeer;
	
	/** The pressed bitmap. */
	private Bitmap mPressedBitmap;

	private AbstractWordGamePanel mPanel;
	
	/**
	 * Instantiates a new letter key.
	 *
	 * @param enabledBitmap the enabled bitmap
	 * @param pressedBitmap the pressed bitmap
	 */
	public SwipableTile(Bitmap enabledBitmap, Bitmap pressedBitmap, AbstractWordGamePanel panel) {
		super(enabledBitmap);
		mPressedBitmap = pressedBitmap;
		mEnabledBitmap = enabledBitmap;
		// Assigned directly rather than through setState, because setState needs mGlowPeer, which
		// stays null until setGlowPeer is called.
		mState = STATE_ENABLED;
		mPanel = panel;
		
		// The text starts empty and is filled in by setLetter.
		mLabel = new Label("", ApplicationPanel.getValue(FONT_SIZE));
		mLabel.setTypeFace(AbstractWordGamePanel.pressedTypeface);
		mLabel.setLocation(ApplicationPanel.getValue(CHAR_X), ApplicationPanel.getValue(CHAR_Y));
		mLabel.setSize(ApplicationPanel.getValue(CHAR_WIDTH), ApplicationPanel.getValue(CHAR_HEIGHT));
		mLabel.setAlignment(Label.ALIGN_CENTER);
		mLabel.setForeground(Color.BLACK);
		add(mLabel);
	}
	
	/**
	 * Sets the enabled.
	 */
	public void setEnabled() {
		setState(STATE_ENABLED);
	}
	
	/**
	 * Sets the state.
	 *
	 * @param state the new state
	 */
	public void setState(int state) {
		// A value other than the two STATE constants is stored and redrawn, but the bitmap, colour
		// and glow stay as they were.
		mState = state;
		if(mState == STATE_ENABLED) {
			mBitmap = mEnabledBitmap;
			mLabel.setForeground(Color.BLACK);
			// Throws if setGlowPeer has not been called yet.
			mGlowPeer.setVisible(false);
		} else if(mState == STATE_PRESSED) {
			mBitmap = mPressedBitmap;
			mLabel.setForeground(Color.RED);
			mGlowPeer.setVisible(true);
		}
		invalidate();
	}
	
	@Override
	public char getLetter() {
		return mLetter;
	}
	
	public void setLetter(char letter) {
		mLetter = letter;
		mLabel.setText(String.valueOf(letter));
		mLabel.setFontSize(ApplicationPanel.getValue(FONT_SIZE));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A pressed tile does not consume touches, so it cannot be pressed again until it is set
		// back to enabled.
		if(mState != STATE_ENABLED) {
			return false;
		}
		
		// Only ACTION_DOWN presses the tile, but every action on an enabled tile is consumed.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			setState(STATE_PRESSED);
			mPanel.letterClicked(this);
		}
		return true;
	}

	/**
	 * Checks if is pressed.
	 *
	 * @return true, if is pressed
	 */
	public boolean isPressed() {
		return mState == STATE_PRESSED;
	}

	/**
	 * Moved into before clicked.
	 *
	 * @return true, if successful
	 */
	public boolean movedIntoBeforeClicked() {
		// Returns true only when the tile changes from enabled to pressed, so a swipe reports each
		// tile at most once.
		if(mState == STATE_ENABLED) {
			setState(STATE_PRESSED);
			mPanel.letterClicked(this);
			return true;
		}
		return false;
	}
	
	/**
	 * Swiped into.
	 *
	 * @param point the point
	 * @return true, if successful
	 */
	public boolean swipedInto(Point point) {
		Dimension size = this.getSize();
		if(size == null) {
			return false;
		}
		if(this.getLocation() == null) {
			return false;
		}

		if(containsPoint(this.getLocation(), this.getSize(), point)) {
			if(swipedInto(this.getLocation(), this.getSize(), point)) {
				return true;
			}
		} 
		return false;
	}

	/**
	 * Swiped into.
	 *
	 * @param corner the corner
	 * @param size the size
	 * @param point the point
	 * @return true, if swiped into
	 */
	public static boolean swipedInto(Point corner, Dimension size, Point point) {
		// A null point is not checked and will throw.
		if(corner == null) {
			return false;
		}
		if(size == null) {
			return false;
		}

		boolean inXInnerRange = false;
		boolean inYInnerRange = false;
		boolean inXRange = false;
		boolean inYRange = false;
		
		// The inner range trims 20 pixels from each side. A hit needs the point inside the inner
		// range on one axis and inside the full range on the other, so 20x20 corners do not count.
		// With corner (140,50) and size 100x100, (145,55) misses and (145,100) hits. All bounds
		// are strict, so edges never count. A side of 40 or less has an empty inner range.
		if(point.x > corner.x + 20 && point.x < corner.x + size.getWidth()-20) {
			inXInnerRange = true;
		}
		
		if(point.y > corner.y + 20 && point.y < corner.y + size.getHeight()-20) {
			inYInnerRange = true;
		}
		
		if(point.x > corner.x && point.x < corner.x + size.getWidth()) {
			inXRange = true;
		}
		
		if(point.y > corner.y && point.y < corner.y + size.getHeight()) {
			inYRange = true;
		}
		if((inXInnerRange == true && inYRange == true)
				|| (inYInnerRange == true && inXRange == true)) {
			return true;
		}
		return false;
	}

	public void setGlowPeer(ImagePanel swipe) {
		mGlowPeer = swipe;
		// Hiding the peer here matches the enabled state that the constructor sets.
		mGlowPeer.setVisible(false);
	}

}
