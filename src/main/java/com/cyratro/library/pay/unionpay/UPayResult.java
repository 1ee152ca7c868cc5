package com.cyratro.library.pay.unionpay;

/**
 * UnionPay's answer to a payment: "success", "fail" or "cancel".
 */
public class UPayResult {

    private final String result;

    public UPayResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
