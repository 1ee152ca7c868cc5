package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask: no payment is made. Every payment is answered
 * "cancelled by the user" (6001), unless a test set the next answer with setNextResult.
 */
public class PayTask {

    private static final String CANCELLED = "6001";

    private static String nextResult = CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * For tests: the resultStatus the next payment answers with ("9000" paid, "8000" waiting …).
     */
    public static synchronized void setNextResult(String resultStatus) {
        nextResult = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResult;
            nextResult = CANCELLED;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }
}
