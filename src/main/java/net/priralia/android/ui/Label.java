package net.priralia.android.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;

/**
 *
 * Label displays a text string with a configurable font size, typeface,
 * alignment and an optional border around the letters.
 */
public class Label extends net.priralia.android.ui.Component {
    
    /**
     * Horizontal values are 0-2 and vertical values are 3-5, so a value passed to the wrong setter
     * matches none of that setter's checks.
     */
    public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_CENTER = 1;
	
	public static final int VERTICAL_ALIGN_TOP = 3;
	public static final int VERTICAL_ALIGN_MIDDLE = 4;
	public static final int VERTICAL_ALIGN_BOTTOM = 5;
	
	private Typeface mTypeFace = Typeface.DEFAULT;

	private int mAlignment = ALIGN_LEFT;
	private int mVerticalAlignment = VERTICAL_ALIGN_TOP;

	private Paint strokePaint;
	private Paint mPaint;
	private String mText;
	private int mFontSize;
    private Rect mEmBounds;
    
	private int mBorderColor = -1;
	private int mBorderWidth = 0;
	private CountDownTimer mHideTimer;

    public Label(String text, int fontSize) {
        mText = text;
        mFontSize = fontSize;
        // Default size: 100 wide and one font size high.
        setSize(100, fontSize);
        mEmBounds = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
	 * Sets the border color and border width.
	 * Border width specifies the width of the "border" around the letters in the label.
     * Set color to -1 to show no  border.  
     * 
	 * @param borderColor
	 * @param borderWidth
	 */
	public void setBorderColor(int borderColor, int borderWidth) {
		mBorderColor = borderColor;
		mBorderWidth = borderWidth;
	}
    
    /**
     * Sets the size of the font for the text.
     * @param size font size
     */
    public void setFontSize(int size)
    {
        mFontSize = size;
    }
    
    public void setTextAndHide(String string, long timeToHideInMiliseconds){
    	setText(string);
    	setVisible(true);
    	// The tick interval is Long.MAX_VALUE, so the empty onTick is irrelevant and only onFinish
    	// acts, hiding the label after the delay. An earlier timer still running is cancelled, so
    	// only the newest text's delay counts.
    	if (mHideTimer != null) {
    		mHideTimer.cancel();
    	}
    	mHideTimer = new HideTimer(timeToHideInMiliseconds, Long.MAX_VALUE).start();
    }
    
    public void setVerticalAlignment(int alignment) {
    	mVerticalAlignment = alignment;
    }
    
    public void setAlignment(int alignment) {
    	mAlignment = alignment;
    }
    
    public int getStringWidth(String string) {
		// getTextBounds overwrites this rect. The width uses mPaint's text size and typeface as
		// last set in onDraw.
		Rect bounds = new Rect(1,1,2,2);
		mPaint.getTextBounds(string, 0, string.length(), bounds);
    	return bounds.width();
    }
 
    public void setTypeFace(Typeface typeface) {
    	mTypeFace = typeface;
    }
    
    public Typeface getTypeface() {
    	return mTypeFace;
    }
    
    /**
     * Returns the size of the font for the text
     * @return font size
     */
    public int getFontSize()
    {
        return mFontSize;
    }
    
    public void setText(String text)
    {
        mText = text;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
    	mPaint.setColor(getForeground());
    	mPaint.setTypeface(mTypeFace);
		mPaint.setTextSize(mFontSize);
		// The height of "M" measures cap height; y below is a text baseline, not a top edge.
		mPaint.getTextBounds("M", 0, 1, mEmBounds);

    	int x = 0;
		// Top alignment puts the baseline at cap height, so capitals start at y = 0.
		int y = mEmBounds.height();
		
		if(mVerticalAlignment == VERTICAL_ALIGN_MIDDLE) {
			// Example: height 40 and "M" height 20 give a baseline at 20 + 10 = 30, centring the
			// capitals.
			y = getHeight()/2 + mEmBounds.height()/2;
		}
		if(mVerticalAlignment == VERTICAL_ALIGN_BOTTOM) {
			// The baseline sits at the bottom edge, so descenders fall below the component.
			y = getHeight();
		}
    	if(mAlignment == ALIGN_CENTER){
    		x = getWidth()/2;
    		mPaint.setTextAlign(Paint.Align.CENTER);
    	}
    	if(mAlignment == ALIGN_LEFT){
    		x = 0;
    		mPaint.setTextAlign(Paint.Align.LEFT);
    	}	
    	if(mAlignment == ALIGN_RIGHT){
    		x = getWidth();
    		mPaint.setTextAlign(Paint.Align.RIGHT);
    	}
        if (mText != null && mText.length() > 0)
        {           
        	// -1 means no border, so opaque white (0xFFFFFFFF) cannot be used as a border colour.
        	// The stroke is drawn first so the fill covers its inner half.
        	if (mBorderColor != -1) {
        		strokePaint.setColor(mBorderColor);
        		strokePaint.setTextSize(mFontSize);
        		strokePaint.setTypeface(mTypeFace);
        		strokePaint.setStrokeWidth(mBorderWidth);
        		canvas.drawText(mText, x, y, strokePaint);
        	}
            canvas.drawText(mText, x, y, mPaint);
        }
    }
    
    public String getText() {
    	return mText;
    }
    
   
    /**
     * Uses CountDownTimer, so it must be started on a thread with a Looper; onFinish runs on that
     * thread.
     */
    private class HideTimer extends CountDownTimer{
    	/*
    	 * Timer that hides the label after a certain time
    	 */

		public HideTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

        @Override
        public void onFinish() {
        	setVisible(false);
        }

		@Override
		public void onTick(long millisUntilFinished) {
			
		}
    }
}
