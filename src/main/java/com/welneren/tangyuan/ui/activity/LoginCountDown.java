/*
 * Turns a TextView into a countdown label. Each tick disables clicks and shows the remaining whole
 * seconds in a fixed colour; onFinish restores the plain label and clickability. The caller must
 * call start().
 */
package com.welneren.tangyuan.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class LoginCountDown extends CountDownTimer {
    TextView mTextView;

    public LoginCountDown(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * @param millisUntilFinished 剩余时间（ms）
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59500 ms shows 59.
        mTextView.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        mTextView.setTextColor(Color.parseColor("#ff0000"));

    }

    @Override
    public void onFinish() {
        // The text colour set in onTick is not reset here.
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }
}
