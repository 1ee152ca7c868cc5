/*
 * Turns a TextView into a countdown: start disables it and shows the remaining seconds on each
 * tick. Finishing or cancel re-enables it and restores the text it had when the helper was built.
 */
package com.cyratro.library.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮：计时中不可点击并显示剩余秒数，结束后恢复原文字
 */
public class CountDownHelper {

    private final TextView view;
    private final CharSequence text;
    private final CountDownTimer timer;

    public CountDownHelper(final TextView view, int seconds, int step) {
        this.view = view;
        this.text = view.getText();
        timer = new CountDownTimer(seconds * 1000L, step * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59400 ms left shows "60s", and 59000 ms shows "59s".
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void start() {
        view.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        reset();
    }

    private void reset() {
        view.setEnabled(true);
        view.setText(text);
    }
}
