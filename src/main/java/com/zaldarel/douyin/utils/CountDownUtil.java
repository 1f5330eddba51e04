package com.zaldarel.douyin.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the send-code button: while it runs the button shows the seconds left and cannot
 * be clicked; at the end it can be clicked again.
 */
public class CountDownUtil extends CountDownTimer {

    private TextView mButton;

    public CountDownUtil(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        // Rounds up to whole seconds: 59001 ms left shows 60 and 1 ms left shows 1, so the text
        // never reads 0.
        mButton.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText("重新获取验证码");
        mButton.setClickable(true);
    }
}
