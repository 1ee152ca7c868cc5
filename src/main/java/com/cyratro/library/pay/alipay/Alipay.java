/*
 * Starts an Alipay payment for a signed order string and routes the outcome to one listener. payV2
 * runs the blocking PayTask call on a new thread and posts the returned map to the main looper.
 * onResult then picks exactly one listener callback from resultStatus. The listener can be set or
 * replaced at any point before the result arrives; with none set, the result is dropped.
 */
package com.cyratro.library.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string with Alipay off the main thread and tells the listener the outcome on it.
 */
public class Alipay {

    private final Activity activity;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPayListener listener;

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void payV2(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the payment flow ends, which is why it runs on its
                // own thread rather than the caller's.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Posting to the main looper means every listener callback runs on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(new APayResult(result));
                    }
                });
            }
        }).start();
    }

    /**
     * 9000 paid; 8000 and 6004 still being processed; 6001 cancelled by the user; others failed.
     */
    private void onResult(APayResult result) {
        if (listener == null) {
            return;
        }
        String status = result.getResultStatus();
        if ("9000".equals(status)) {
            listener.onPaySuccess(result);
        } else if ("8000".equals(status) || "6004".equals(status)) {
            listener.onPayWaiting(result);
        } else if ("6001".equals(status)) {
            listener.onPayCancel(result);
        } else {
            listener.onPayFailure(result);
        }
    }

    public interface OnPayListener {
        void onPaySuccess(APayResult result);

        void onPayWaiting(APayResult result);

        void onPayCancel(APayResult result);

        void onPayFailure(APayResult result);
    }
}
