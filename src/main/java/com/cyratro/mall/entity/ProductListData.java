/*
 * Wraps a list of ProductData together with depot_id and cart_count, both ints that read 0 when
 * unset; prolist stays null until set, so check it before iterating.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class ProductListData extends BaseData {
    private int depot_id;
    private int cart_count;
    private List<ProductData> prolist;

    public int getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(int depot_id) {
        this.depot_id = depot_id;
    }

    public int getCart_count() {
        return cart_count;
    }

    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }

    public List<ProductData> getProlist() {
        return prolist;
    }

    public void setProlist(List<ProductData> prolist) {
        this.prolist = prolist;
    }
}
