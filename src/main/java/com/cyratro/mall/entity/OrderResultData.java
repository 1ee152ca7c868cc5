/*
 * Holds the result of placing an order: an id, an orderId, a total and a creation time, as plain
 * fields with no logic.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 下单结果
 */
public class OrderResultData extends BaseData {
    private String id;
    private String orderId;
    /**
     * id and orderId are separate strings; totalprice reads 0.0 until set, the same as a real zero
     * total.
     */
    private double totalprice;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
