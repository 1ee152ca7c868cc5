/*
 * Wraps one string, tn, stored and returned unchanged with no checks.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 银联支付流水
 */
public class UnionData extends BaseData {
    private String tn;

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
