/*
 * Abstracts one haptic feedback pulse behind a single no-argument call.
 */
package net.priralia.android.ui;

public interface HapticFeedbackPerformer {

	public void performHapticFeedback();
}
