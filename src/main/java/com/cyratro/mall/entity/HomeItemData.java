/*
 * Holds an int type for a home list item, with a nested ProductsData that carries a product list.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 首页列表项
 */
public class HomeItemData extends BaseData {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * ProductsData extends BaseData, not HomeItemData, so it does not carry the outer type field.
     */
    public static class ProductsData extends BaseData {
        private List<ProductData> product_list;

        public List<ProductData> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductData> product_list) {
            this.product_list = product_list;
        }
    }
}
