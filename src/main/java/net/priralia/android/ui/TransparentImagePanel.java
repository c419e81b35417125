/*
 * Image panel that paints a solid rectangle of the given colour behind its image, sized to the
 * image and anchored at the top-left corner.
 */
package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TransparentImagePanel extends ImagePanel {

	protected Paint mPaint;
	protected Rect mBackgroundRect;
	
	public TransparentImagePanel(Bitmap image,int backgroundColor) {
		super(image);
		mPaint = new Paint();
		mPaint.setColor(backgroundColor);
		mBackgroundRect = new Rect(0,0,image.getWidth(),image.getHeight());
	}
	
	@Override
	public void setImage(Bitmap bitmap){
		if(bitmap!=null)
			mBackgroundRect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
		super.setImage(bitmap);
	}
	
	/* 
	 * @see net.priralia.android.ui.Component#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas){
		// Filling first and then letting the superclass draw puts the image on top of the colour,
		// not under it.
		canvas.drawRect(mBackgroundRect,mPaint);
		super.onDraw(canvas);
	}
}
