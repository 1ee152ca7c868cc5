/*
 * Holds a list of ProductData together with the cart count and depot id that come with it, using
 * plain accessors on a BaseData subclass.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class SpecialData extends BaseData {
    /**
     * The cart count is a String, so callers must parse it before using it as a number.
     */
    private String cart_count;
    private String depot_id;
    private List<ProductData> prolist;

    public  List<ProductData> getProlist() {
        return prolist;
    }

    public  void setProlist(List<ProductData> prolist) {
        this.prolist = prolist;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }


}
