/*
 * Plain holder for a popup advert: an id, an image URL string and a nested MarketData, each with a
 * getter and setter and no logic.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 弹窗广告
 */
public class AdvertPopData extends BaseData {
    private String id;
    private String popupImgUrl;
    /**
     * Held by reference and null until set.
     */
    private MarketData market;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPopupImgUrl() {
        return popupImgUrl;
    }

    public void setPopupImgUrl(String popupImgUrl) {
        this.popupImgUrl = popupImgUrl;
    }

    public MarketData getMarket() {
        return market;
    }

    public void setMarket(MarketData market) {
        this.market = market;
    }
}
