package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * "Get code" button: when the count-down is enabled, a click (besides the normal click listener)
 * starts a 60 s count-down that shows the remaining seconds and ignores further clicks. At the end
 * the text from before is put back and OnCountDownTimerListener.onCountDownTimer() is called.
 */
public class CountDownButton extends AppCompatButton {

    public interface OnCountDownTimerListener {
        void onCountDownTimer();
    }

    private static final long COUNT_DOWN_MS = 60000;
    private boolean enableCountDown;
    private CountDownTimer timer;
    private CharSequence textBefore;
    private OnCountDownTimerListener onCountDownTimerListener;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableCountDown(boolean enableCountDown) {
        this.enableCountDown = enableCountDown;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.onCountDownTimerListener = listener;
    }

    @Override
    public boolean performClick() {
        if (timer != null) {
            return true;
        }
        if (enableCountDown) {
            textBefore = getText();
            timer = new CountDownTimer(COUNT_DOWN_MS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setText((millisUntilFinished + 999) / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    timer = null;
                    setText(textBefore);
                    if (onCountDownTimerListener != null) {
                        onCountDownTimerListener.onCountDownTimer();
                    }
                }
            }.start();
        }
        return super.performClick();
    }

    /** Stops a running count-down at once; the caller sets the text it wants. */
    public void removeCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCountDown();
        super.onDetachedFromWindow();
    }
}
