/*
 * Empty subclass that keeps every colour and layout value of the basic theme.
 */
package net.priralia.pressed;

public class PressedForWordsTheme extends BasicWordGameTheme {

}
