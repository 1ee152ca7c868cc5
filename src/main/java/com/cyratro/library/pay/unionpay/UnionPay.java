/*
 * Drives a UnionPay plugin payment from a trade number and reports the plugin's result string to a
 * single listener. getInstance keeps one process-wide object bound to the application context.
 * setPayListener has to be called before pay, because pay hands the result straight to the
 * listener. DefaultTnTask fetches a test trade number from a URL given as a system property and,
 * when it gets none, reports a failure through the same listener.
 */
package com.cyratro.library.pay.unionpay;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.unionpay.UPPayAssistEx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pays a UnionPay trade number (tn) with the UnionPay plugin and tells the listener the outcome.
 */
public class UnionPay {

    private static final String TAG = "UnionPay";

    /** A test merchant that hands out trade numbers for the test environment (mode "01"); none unless set. */
    private static final String TEST_TN_URL = System.getProperty("unionpay.test.tn.url");

    /**
     * When true, pay logs each trade number, mode and plugin result under TAG.
     */
    public static boolean DEBUG;

    private static UnionPay instance;

    private final Context context;

    private PayListener listener;

    private UnionPay(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized UnionPay getInstance(Context context) {
        if (instance == null) {
            instance = new UnionPay(context);
        }
        return instance;
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * @param mode "00" production, "01" test environment
     */
    public void pay(String tn, String mode) {
        // An empty or null tn returns at once, without calling the plugin or the listener.
        if (TextUtils.isEmpty(tn)) {
            return;
        }
        String result = UPPayAssistEx.startPay(context, null, null, tn, mode);
        if (DEBUG) {
            Log.d(TAG, "tn " + tn + " mode " + mode + ": " + result);
        }
        UPayResult payResult = new UPayResult(result);
        // The result is compared ignoring case: "success" and "cancel" pick their callbacks, and
        // any other value, including null, goes to onPayFailure.
        if ("success".equalsIgnoreCase(result)) {
            listener.onPaySuccess(payResult);
        } else if ("cancel".equalsIgnoreCase(result)) {
            listener.onPayCancel(payResult);
        } else {
            listener.onPayFailure(payResult);
        }
    }

    public interface PayListener {
        void onPaySuccess(UPayResult result);

        void onPayCancel(UPayResult result);

        void onPayFailure(UPayResult result);
    }

    /**
     * Fetches a test trade number; when none comes, the payment is reported failed.
     */
    public static class DefaultTnTask extends AsyncTask<Void, Void, String> {

        private final UnionPay unionPay;

        public DefaultTnTask(UnionPay unionPay) {
            this.unionPay = unionPay;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Without the unionpay.test.tn.url system property no request is made and null is
            // returned, which onPostExecute reports as a failure.
            if (TEST_TN_URL == null) {
                return null;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(TEST_TN_URL).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    // Only the first line of the response body is taken as the trade number.
                    return reader.readLine();
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                // Any I/O error, including a timeout past the 10-second limits, yields null.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String tn) {
            // Runs on the main thread; an empty or null tn becomes onPayFailure with a "fail"
            // result, while a non-empty one triggers no callback here.
            if (TextUtils.isEmpty(tn) && unionPay.listener != null) {
                unionPay.listener.onPayFailure(new UPayResult("fail"));
            }
        }
    }
}
