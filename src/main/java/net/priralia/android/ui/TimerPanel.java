package net.priralia.android.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;

import java.util.Vector;

/**
 * Counts down with a CountDownTimer ticking every 10 ms and draws the time left as m:ss. Listeners
 * hear only when the shown whole second changes, and get 0 when time runs out.
 */
public class TimerPanel extends Component{

	private int mFontSize;
	private Paint mPaint;
	private MyTimer mTimer;
	private Rect mEmBounds;
	private long millisLeft=0;
	private int mStartSeconds=0;//initial time set for this timer
	private int mSecondsAtLastRepaint;//the last time the timer was redrawn
	private Vector mTimerListeners;
	private Typeface mTypeFace=Typeface.DEFAULT;
	private boolean mRunning=false;
	
	
	
	public TimerPanel(ApplicationPanel parentPanel, int fontSize){
		mFontSize = fontSize;
		mPaint = new Paint();
		mEmBounds = new Rect();
		mTimerListeners = new Vector();
		setBackground(Color.GREEN);
		setSize(100,100);//just a default size
	}
	
	public void setFontSize(int fontSize){
		mFontSize=fontSize;
	}
	
	public int getFontSize(){
		return mFontSize;
	}
	
	public void resetDisplay(long millisToBeDisplayed){
		mStartSeconds=(int)(millisToBeDisplayed/1000);
		millisLeft=millisToBeDisplayed;
		invalidate();
	}
	
	public boolean isRunning(){
		return mRunning;
	}
	
	public void addTimerListener(TimerListener timerListener){
		if(!mTimerListeners.contains(timerListener)){
			mTimerListeners.add(timerListener);
		}
	}
	
	/*
	 * @param millis - The long (milliseconds) value of the timer
	 * If the value of millis == 0 then the timer has expired
	 */
	public void fireListeners(long millis){
		for(int i=0;i<mTimerListeners.size();i++){
			TimerListener timerListener=(TimerListener)mTimerListeners.get(i);
			timerListener.timerTicked(millis);
		}
	}
	
	public void checkForRepaint(){
		
		float secondsLeft=(float)millisLeft/1000;
		// Rounds up so 0 shows only at the end, and caps at the start value. For example, with
		// 5000 ms set, 4300 ms left gives 4+1=5, and the first tick of 5000 ms also gives 5, not
		// 6. This must match the formula in onDraw, which stores mSecondsAtLastRepaint.
		int seconds=(millisLeft==0)?0:Math.min((int)(secondsLeft)+1,mStartSeconds);
		// Listeners fire once per change of the shown second, not on every 10 ms tick. The second is
		// stored here too, so ticks between two draws do not fire again.
		if (seconds!=mSecondsAtLastRepaint){
			mSecondsAtLastRepaint=seconds;
			fireListeners(millisLeft);
			invalidate();
		}
	}
	
	public void setTypeFace(Typeface typeFace){
		mTypeFace=typeFace;
	}
	
	public void onDraw(Canvas canvas){
		mPaint.setColor(this.getForeground());
		mPaint.setTypeface(mTypeFace);
		mPaint.setTextSize(mFontSize);
		/*
		 * Rounding up the amount of seconds here because we don't want to show
		 * 0 seconds left untill actually the timer is finished.
		 * Also rounding it down because we don't want to return more than the
		 * initial amount of seconds set when you first started the timer
		 */
		
		//update the value of mSecondsAtLastRepaint to the value of the timer
		
		if(millisLeft==0)mSecondsAtLastRepaint=0;
		else mSecondsAtLastRepaint=Math.min((int)((float)millisLeft/1000)+1,mStartSeconds);
		int minutes = mSecondsAtLastRepaint/60;
		int secondsLeft = mSecondsAtLastRepaint%60;
		String secondsText=String.valueOf(secondsLeft);
		// Pads seconds to two digits, so 65 seconds becomes "1:05".
		secondsText=(secondsText.length()==1)?"0"+secondsText:secondsText;
		String timeText = minutes + ":" + secondsText;
		// The baseline sits at the height of "M", so the text top lies near y=0.
		mPaint.getTextBounds("M", 0, 1, mEmBounds);
		canvas.drawText(timeText,0,mEmBounds.height(),mPaint);
	}	
	
	public void stop(){
		mRunning=false;
		if(mTimer!=null)
			mTimer.cancel();
	}
	
	public void restart(long millisInFuture){
			mRunning=true;
			mStartSeconds=(int) (millisInFuture/1000);
			mTimer = new MyTimer(millisInFuture,10);
			millisLeft=millisInFuture;
			invalidate();
			mTimer.start();
	}
	
	public void addTime(long millis){
		// Needs a live mTimer, so restart must have run first. The start value becomes the new
		// total, so the rounding cap follows the extended time.
		mTimer.cancel();
		millisLeft+=millis;
		mStartSeconds=(int)(millisLeft/1000);
		mTimer = new MyTimer(millisLeft,10);
		mTimer.start();
		invalidate();
	}
	
	public void pause(){
		// Keeps mRunning and millisLeft, so resume restarts from the time left.
		if(mTimer!=null)mTimer.cancel();
	}
	
	public void resume(){
		// Does nothing after stop or onFinish, since both clear mRunning.
		if(mRunning)
			restart(millisLeft);//use millisLeft as the millisInFuture param
	}
	
	
	private class MyTimer extends CountDownTimer{
		public MyTimer(long millisInFuture, long countDownInterval){
			super(millisInFuture,countDownInterval);
		}
		
		@Override
		public void onFinish(){
			mRunning=false;
			// Listeners run before millisLeft is set to 0.
			fireListeners(0);//zero signals that the timer has expired
			millisLeft=0;
			invalidate();
		}
		
		@Override
		public void onTick(long millisUntilFinished){
			millisLeft=millisUntilFinished;
			checkForRepaint();
		}
	}
}
