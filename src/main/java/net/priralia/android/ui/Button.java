/*
 * Implements a push button on top of ImagePanel that swaps between enabled, pressed and optional
 * disabled bitmaps, can carry a centred text label, and notifies registered ActionListeners on
 * touch. A touch-down marks the button pressed, gives optional haptic feedback and fires the
 * listeners once. When a rapid-fire rate is set and rapidFireAllowed agrees, it also starts a
 * countdown timer that keeps re-firing listeners with the same down event. The repeats stop at
 * touch-up, at a parent touch event, or when the timer's one-minute span ends.
 */
package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.MotionEvent;

import java.util.Vector;

public class Button extends ImagePanel {
    private Typeface mTypeface;

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
        // A label created later by setText picks up the stored typeface, so setTypeface and
        // setText can be called in either order.
        if (mLabel != null) {
            mLabel.setTypeFace(typeface);
        }
    }

    public Button(Bitmap enabledImage, Bitmap pressedImage) {
        this(enabledImage, pressedImage, null);
    }

    @Override
    public void setForeground(int color) {
        super.setForeground(color);
        if (mLabel != null) {
            mLabel.setForeground(color);
        }
    }

    public Button(Bitmap enabledImage, Bitmap pressedImage, Bitmap disabledImage) {
        super(enabledImage);
        mEnabledBitmap = enabledImage;
        mPressedBitmap = pressedImage;
        mDisabledBitmap = disabledImage;
    }

    public Button(Bitmap enabledImage) {
        this(enabledImage, null);
    }

    private int tickCount = 0;

    private class RapidFireTimer extends CountDownTimer {

        public RapidFireTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Resets the tick count, so every auto-fire run skips its first two ticks and starts after
         * the same delay.
         */
        public CountDownTimer restart() {
            final CountDownTimer timer = this.start();
            tickCount = 0;
            return timer;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With a rate of 100 ms, the ticks with tickCount 0 and 1 are skipped and listeners
            // fire from the third tick on, roughly every 100 ms.
            if (tickCount > 1) {
                autoFire();
            }
            tickCount++;
        }

        @Override
        public void onFinish() {
            // Do nothing
        }

    }

    private Bitmap mEnabledBitmap;
    private Bitmap mDisabledBitmap;
    private HapticFeedbackPerformer mHapticFeedbackPerformer;

    public void setHapticFeedbackPerformer(HapticFeedbackPerformer performer) {
        mHapticFeedbackPerformer = performer;
    }

    private RapidFireTimer mAutoFireTimer;
    private long rapidFireRate = 0;

    public void setRapidFireRate(long rate) {
        this.rapidFireRate = rate;
    }


    @Override
    public void setEnabled(boolean isEnabled) {
        // Calls made while the button is held down, for example from an action listener, are
        // ignored entirely; otherwise images are swapped only when a disabled bitmap was supplied.
        if (mPressed) {
            return;
        }
        if (mDisabledBitmap != null) {
            if (isEnabled) {
                setImage(mEnabledBitmap);
            } else {
                setImage(mDisabledBitmap);
            }
        }

        super.setEnabled(isEnabled);
    }

    protected boolean rapidFireAllowed(ActionEvent actionEvent) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setPressed(true);
                if (mHapticFeedbackPerformer != null) {
                    mHapticFeedbackPerformer.performHapticFeedback();
                }
                ActionEvent actionEvent = notifyActionListeners(event);
                // A rate of zero, the default, turns auto-fire off; the down event is kept because
                // autoFire reuses it for every repeat.
                if (rapidFireRate > 0 && rapidFireAllowed(actionEvent)) {
                    mAutoFireEvent = event;
                    startAutoFireTimer();
                }
                // Only a handled touch-down returns true; other actions, and any event while
                // disabled, fall through to false.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                setPressed(false);
                cancelAutoFire();
            }
        }
        return false;
    }

    protected boolean mPressed = false;

    protected void setPressed(boolean pressed) {
        if (pressed != mPressed) {
            mPressed = pressed;
            if (mPressedBitmap != null) {
                setImage(pressed ? mPressedBitmap : mEnabledBitmap);
            }
            invalidate();
        }
    }

    public void startAutoFireTimer() {
        // The 60000 ms span caps one auto-fire run; at a rate of 200 ms that is at most 300 ticks.
        mAutoFireTimer = new RapidFireTimer(60000, rapidFireRate);
        mAutoFireTimer.restart();
    }

    public void cancelAutoFire() {
        if (mAutoFireTimer != null) {
            mAutoFireTimer.cancel();
        }
    }

    @Override
    public boolean onParentTouchEvent(MotionEvent event) {
        cancelAutoFire();
        setPressed(false);
        return true;
    }

    protected ActionEvent createActionEvent(MotionEvent motionEvent) {
        return new ActionEvent(this);
    }

    /**
     * Returns null when the button is disabled, so auto-fire ticks after disabling notify nobody
     * while the timer keeps running.
     */
    public ActionEvent notifyActionListeners(MotionEvent motionEvent) {
        if (isEnabled()) {
            ActionEvent actionEvent = createActionEvent(motionEvent);
            for (int i = 0; i < actionListeners.size(); i++) {
                ActionListener listener = (ActionListener) actionListeners.get(i);
                listener.actionPerformed(actionEvent);
            }
            return actionEvent;
        }
        return null;
    }

    public Vector actionListeners = new Vector();

    public void addActionListener(ActionListener listener) {
        // Adding the same listener twice keeps a single entry, so that listener is notified once
        // per event.
        if (!actionListeners.contains(listener)) {
            actionListeners.add(listener);
        }
    }

    private MotionEvent mAutoFireEvent;

    private void autoFire() {
        notifyActionListeners(mAutoFireEvent);
    }

    private Label mLabel;

    /**
     * The label is created only on the first call, sized to the button's size at that moment and
     * centred both ways whatever align was given; later calls only change its text.
     */
    public void setText(String text, int align) {
        if (mLabel == null) {
            mLabel = new Label(text, align);
            mLabel.setForeground(getForeground());
            mLabel.setAlignment(Label.ALIGN_CENTER);
            mLabel.setVerticalAlignment(Label.VERTICAL_ALIGN_MIDDLE);

            mLabel.setLocation(0, 0);
            mLabel.setSize(this.getSize());
            if(this.mTypeface != null) {
                mLabel.setTypeFace(this.mTypeface);

            }
            this.add(mLabel);
        }
        mLabel.setText(text);
    }

    public void setEnabledImage(Bitmap bitmap) {
        super.setImage(bitmap);
        mEnabledBitmap = bitmap;
    }

    protected Bitmap mPressedBitmap;
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public String toString() {
        return "net.priralia.android.ui.Button";

    }
}
