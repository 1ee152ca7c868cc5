/*
 * Holds one product line of an order submission as a BaseData subclass with plain getters and
 * setters. The field names keep the snake_case keys of the sample record below, so they match
 * those keys by name. Every value is a string except pcount, which is an int.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * Class note：单个产品参数
 */

public class ProductSubmitData extends BaseData{

    /**
     * product_id : HPNS080912
     * is_gift : 0
     * is_change : 0
     * unit_id : 9
     * productunit_id : 0
     * status : 1
     * pcount : 1
     * perunit : 5
     * id : 1
     */

    private String id;
    private String product_id;
    /**
     * The gift, change and status flags are strings ("0" or "1" in the sample), so compare them
     * with string equals, not as numbers.
     */
    private String is_gift;
    private String is_change;
    private String unit_id;
    private String productunit_id;
    private String status;
    /**
     * Quantity, the only numeric field; as an int it reads as 0 when never set, not null.
     */
    private int pcount;
    /**
     * Per-unit value kept as a string, like the sample's "5", so callers parse it before any
     * arithmetic.
     */
    private String perunit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public void setIs_gift(String is_gift) {
        this.is_gift = is_gift;
    }

    public String getIs_change() {
        return is_change;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getProductunit_id() {
        return productunit_id;
    }

    public void setProductunit_id(String productunit_id) {
        this.productunit_id = productunit_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPcount() {
        return pcount;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }

    public String getPerunit() {
        return perunit;
    }

    public void setPerunit(String perunit) {
        this.perunit = perunit;
    }
}
