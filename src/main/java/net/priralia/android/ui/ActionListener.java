/*
 * Receives an ActionEvent whose source is the component that fired.
 */
package net.priralia.android.ui;

public interface ActionListener {

	public void actionPerformed(ActionEvent event);
}
