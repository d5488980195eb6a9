/*
 * A CountDownTimer that keeps a TextView unclickable while it runs, showing the whole seconds left
 * in red, then makes it clickable again with plain text when time runs out.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class LoginCountDown extends CountDownTimer {
    TextView mTextView;

    public LoginCountDown(TextView textView, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        mTextView.setClickable(false);
        // Integer division truncates, so a tick with 59,400 ms left shows 59.
        mTextView.setText("重新获取("+(millisUntilFinished / 1000)+")");
        mTextView.setTextColor(Color.parseColor("#ff0000"));
    }

    @Override
    public void onFinish() {

        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }
}
