/*
 * Describes one product line sent when asking which activities apply: product and unit ids, a
 * price and a count, all stored as given with no checks.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 查询可用活动时提交的商品行
 */
public class OrderCouponData extends BaseData {
    private String productId;
    private String productunitId;
    private double price;
    /**
     * An int that reads 0 until set; the setter accepts zero or negative counts.
     */
    private int count;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductunitId() {
        return productunitId;
    }

    public void setProductunitId(String productunitId) {
        this.productunitId = productunitId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
