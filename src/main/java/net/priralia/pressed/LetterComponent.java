package net.priralia.pressed;

/**
 * A tile that gives its letter to the game panel when picked: ClickableLetter or SwipableTile.
 */
public interface LetterComponent {

	public char getLetter();

	public void setEnabled(boolean enabled);
}
