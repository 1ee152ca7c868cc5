/*
 * Groups followed products under one business type: an int id and a name for the group, plus two
 * separate lists of FollowProductData.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 按业态分组的关注商品
 */
public class FollowProductListData extends BaseData {
    private int businessTypeId;
    private String businessTypeName;
    /**
     * productFollows and prolist have the same element type but are distinct fields. Nothing here
     * merges them, so readers have to pick the list that was filled.
     */
    private List<FollowProductData> productFollows;
    private List<FollowProductData> prolist;

    public int getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(int businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public List<FollowProductData> getProductFollows() {
        return productFollows;
    }

    public void setProductFollows(List<FollowProductData> productFollows) {
        this.productFollows = productFollows;
    }

    public List<FollowProductData> getProlist() {
        return prolist;
    }

    public void setProlist(List<FollowProductData> prolist) {
        this.prolist = prolist;
    }
}
