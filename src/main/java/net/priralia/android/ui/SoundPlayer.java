package net.priralia.android.ui;

public interface SoundPlayer {

	/**
	 * Plays the sound added under the given name and returns its stream id, or -1.
	 */
	public int playSound(String name);
}
