/*
 * Wraps the result map returned by Alipay's PayTask.payV2, keeping just the resultStatus and memo
 * entries; a key missing from the map leaves that field null.
 */
package com.cyratro.library.pay.alipay;

import java.util.Map;

/**
 * Alipay's answer to a payment: resultStatus ("9000" paid) and memo.
 */
public class APayResult {

    private final String resultStatus;

    private final String memo;

    public APayResult(Map<String, String> result) {
        resultStatus = result.get("resultStatus");
        memo = result.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
