package net.priralia.android.ui;

/**
 * Tells an ActionListener which component fired.
 */
public class ActionEvent {

	private Object mSource;

	public ActionEvent(Object source) {
		mSource = source;
	}

	public Object getSource() {
		return mSource;
	}
}
