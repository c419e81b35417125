package net.priralia.android.ui;

public interface TimerListener {

	/**
	 * @param timeLeft milliseconds left; 0 when the timer has expired
	 */
	public void timerTicked(long timeLeft);
}
