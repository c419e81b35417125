package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 *
 * This class display an image
 *
 */
public class ImagePanel extends net.priralia.android.ui.Component {

    protected  Bitmap mBitmap;
	private int borderColor = -1;
    
	/**
	 * @param bitmap the image to view
	 */
	public ImagePanel(Bitmap bitmap)
	{
		// A null bitmap leaves the image null and the size unchanged; onDraw then draws nothing.
		if(bitmap != null){
            this.mBitmap = bitmap;
            setSize(bitmap.getWidth(), bitmap.getHeight());
		}
	}
	
	public void setBorderColor(int color){
		borderColor = color;
	}
	
    /**
     * Returns the image
     *
     * @return the image
     */
    public Bitmap getImage()
    {
      return mBitmap;
    }

    /**
     * Sets the image
     * @param image 
     */
    public void setImage(Bitmap image)
    {
		// A null image keeps the previous bitmap, but a redraw is still requested.
		if(image != null){
            this.mBitmap = image;
            setSize(mBitmap.getWidth(), mBitmap.getHeight());
		}
		invalidate();
    }
    
	@Override
	public void onDraw(Canvas canvas) 
	{
		if (mBitmap != null){
			// Drawn at the component origin first, so anything super.onDraw paints lands on top.
			canvas.drawBitmap(mBitmap, 0, 0, null);}
		// As in Label, -1 means no border.
		if (borderColor != -1) {
			Paint borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(borderColor);
			canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, borderPaint);
		}
		super.onDraw(canvas);
	}
}
