package com.unionpay;

import android.content.Context;

/**
 * Stand-in for the UnionPay payment plugin (UPPayAssistEx): no payment is made. Unlike the real
 * plugin, which answers through onActivityResult, startPay answers at once with the plugin's
 * pay_result: "cancel", unless a test set the next answer with setNextResult.
 */
public class UPPayAssistEx {

    private static final String CANCEL = "cancel";

    private static String nextResult = CANCEL;

    /**
     * For tests: the pay_result ("success", "fail", "cancel") the next payment answers with.
     */
    public static synchronized void setNextResult(String payResult) {
        nextResult = payResult;
    }

    public static synchronized String startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        String result = nextResult;
        nextResult = CANCEL;
        return result;
    }
}
