/*
 * One order line: a product and unit pair, a purchase count, and the page and recommendation it
 * came from, held in a plain bean with no checks.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class OrderProductData extends BaseData {
    /**
     * Stored apart from productId; neither is derived from or checked against the other.
     */
    private String productUnitId;
    //商品ID
    private String productId;
    //购买数量
    private int pcount;
    //来源页
    private String fromPage;
    private String recommendId;

    public String getProductUnitId() {
        return productUnitId;
    }

    public void setProductUnitId(String productUnitId) {
        this.productUnitId = productUnitId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    public int getPcount() {
        return pcount;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }
}
