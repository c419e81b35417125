/*
 * Android view that hands drawing, touch, key and lifecycle calls to one ApplicationPanel given
 * through setApplicationPanel. Drawing is skipped while no panel is set, but touch, non-back keys,
 * onPause and onResume call the panel directly, so it must be set before those arrive.
 */
package net.priralia.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 *
 * PanelView is the container for everything.
 *  
 */
public class PanelView extends View {
    
	private ApplicationPanel mPanel;
	
    public PanelView(Context context) {
    	super(context);
    }
    
    public void setApplicationPanel(ApplicationPanel panel) {
    	mPanel = panel;
    }
    
    /**
     * Lint is suppressed because the panel's onDraw is called directly here.
     */
    @SuppressLint("WrongCall")
	public void paintComponents(Canvas canvas) {
    	if (mPanel != null) {
    		mPanel.onDraw(canvas);
    	}
    }
    
    @Override
    public void onDraw(Canvas canvas) {
    	paintComponents(canvas);
    }
    
    /**
     * Shifts the event into a child's coordinates, e.g. a touch at (150,80) with position (100,50)
     * becomes (50,30); the other fields are copied as they are.
     */
    private MotionEvent createTranslatedMotionEvent(MotionEvent event, Point position) {
        float x = event.getX() - position.x;
        float y = event.getY() - position.y;
        return MotionEvent.obtain(
		        event.getDownTime(),
		        event.getEventTime(),
		        event.getAction(),
		        x,
		        y,
		        event.getPressure(),
		        event.getSize(),
		        event.getMetaState(),
		        event.getXPrecision(),
		        event.getYPrecision(),
		        event.getDeviceId(),
		        event.getEdgeFlags());
    }
    
	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	return mPanel.onTouchEvent(event);
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches the panel, and the default false leaves the event unconsumed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return backKeyPressed();
		}
    	// Keys the panel does not consume fall through to the View's default handling.
    	if (mPanel.onKeyDown(keyCode, event)) {
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Does nothing, should be overwritten if needed to be used.
	 * 
	 */
	public void finish(){ }
	
	
	public void onPause(){
		mPanel.onPause();		
	}
	
	public void onResume(){
		mPanel.onResume();
	}
	public boolean backKeyPressed(){
		return false;
	}
}
