package net.priralia.android.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Vector;

/**
 * The base of the UI tree: a rectangle at a location in its parent, with children drawn and
 * touched in their own coordinates. Children are kept in add order; the last added is on top.
 */
public class Component {

	protected Vector<Component> mComponents = new Vector<Component>();

	/**
	 * Shift between a touch point and the children's coordinates; 0 unless a subclass sets it.
	 */
	protected int xOffset = 0;
	protected int yOffset = 0;

	private Component mParent;
	private Point mLocation = new Point(0, 0);
	private Dimension mSize = new Dimension(0, 0);
	private boolean mVisible = true;
	private boolean mEnabled = true;
	private int mForeground = Color.BLACK;
	private int mBackground = Color.TRANSPARENT;

	/**
	 * The child that took the last ACTION_DOWN, until the gesture ends or it stops getting the
	 * events.
	 */
	private Component mPressedComponent;

	public void add(Component component) {
		component.mParent = this;
		mComponents.add(component);
		invalidate();
	}

	public void remove(Component component) {
		if (mComponents.remove(component)) {
			component.mParent = null;
			invalidate();
		}
	}

	public void setLocation(int x, int y) {
		mLocation = new Point(x, y);
		invalidate();
	}

	public Point getLocation() {
		return mLocation;
	}

	public void setSize(int width, int height) {
		mSize = new Dimension(width, height);
		invalidate();
	}

	public void setSize(Dimension size) {
		setSize(size.getWidth(), size.getHeight());
	}

	public Dimension getSize() {
		return mSize;
	}

	public int getWidth() {
		return mSize.getWidth();
	}

	public int getHeight() {
		return mSize.getHeight();
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
		invalidate();
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
		invalidate();
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setForeground(int color) {
		mForeground = color;
		invalidate();
	}

	public int getForeground() {
		return mForeground;
	}

	public void setBackground(int color) {
		mBackground = color;
		invalidate();
	}

	/**
	 * Asks the parents for a redraw; ApplicationPanel ends the chain at its View.
	 */
	public void invalidate() {
		if (mParent != null) {
			mParent.invalidate();
		}
	}

	/**
	 * Passes the dirty rectangle up in the parent's coordinates.
	 */
	public void invalidate(Rect dirty) {
		if (mParent != null) {
			Rect rect = new Rect(dirty);
			rect.offset(mLocation.x, mLocation.y);
			mParent.invalidate(rect);
		}
	}

	public void onDraw(Canvas canvas) {
		paintComponents(canvas);
	}

	/**
	 * Draws the visible children in add order, each moved to its location.
	 */
	public void paintComponents(Canvas canvas) {
		for (int i = 0; i < mComponents.size(); i++) {
			Component c = mComponents.get(i);
			if (c.isVisible()) {
				canvas.save();
				canvas.translate(c.getLocation().x, c.getLocation().y);
				c.onDraw(canvas);
				canvas.restore();
			}
		}
	}

	/**
	 * Hands the event to the topmost visible child under it, in that child's coordinates, going
	 * down the children until one consumes it. The child that took the press hears
	 * onParentTouchEvent once the events stop reaching it.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		Point point = new Point((int) event.getX() + xOffset, (int) event.getY() + yOffset);
		boolean pressedComponentReached = false;
		boolean consumed = false;
		for (int i = mComponents.size() - 1; i > -1 && !consumed; i--) {
			Component c = mComponents.get(i);
			if (c.isVisible() && containsPoint(c.getLocation(), c.getSize(), point)) {
				MotionEvent translated = createTranslatedMotionEvent(event, point, c.getLocation());
				consumed = c.onTouchEvent(translated);
				translated.recycle();
				pressedComponentReached |= (c == mPressedComponent);
				if (consumed && event.getAction() == MotionEvent.ACTION_DOWN) {
					mPressedComponent = c;
					pressedComponentReached = true;
				}
			}
		}
		if (mPressedComponent != null && !pressedComponentReached) {
			mPressedComponent.onParentTouchEvent(event);
			mPressedComponent = null;
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mPressedComponent = null;
		}
		return consumed;
	}

	/**
	 * Called when this component took a press but the parent no longer hands it the events.
	 */
	public boolean onParentTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * True when the point lies inside the rectangle at corner of the given size; the left and top
	 * edges count, the right and bottom ones do not.
	 */
	public static boolean containsPoint(Point corner, Dimension size, Point point) {
		return point.x >= corner.x && point.x < corner.x + size.getWidth()
				&& point.y >= corner.y && point.y < corner.y + size.getHeight();
	}

	/**
	 * A copy of the event at point, moved into the coordinates of a child at position.
	 */
	protected MotionEvent createTranslatedMotionEvent(MotionEvent event, Point point, Point position) {
		MotionEvent translated = MotionEvent.obtain(event);
		translated.setLocation(point.x - position.x, point.y - position.y);
		return translated;
	}
}
