/*
 * Stands in for a real canvas in drawing tests. It records each drawText call as "text@x#colour"
 * and each drawBitmap call of two overloads as the bitmap object, so tests can assert on the order
 * and content of drawing.
 */
package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** Records what is drawn on it: texts with their x and colour, and bitmaps. */
class RecordingCanvas extends Canvas {

	final List<String> texts = new ArrayList<String>();
	final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		// x is cut to an int and the colour written in hex. For example, an opaque red gives
		// "Q@12#ffd30000". The y position and the other paint settings are not recorded.
		texts.add(text + "@" + (int) x + "#" + Integer.toHexString(paint.getColor()));
	}

	@Override
	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		bitmaps.add(bitmap);
	}

	@Override
	public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
		bitmaps.add(bitmap);
	}
}
