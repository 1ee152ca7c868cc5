/*
 * Mutable holder for one advert slot. It has plain fields, each with a getter and setter and no
 * logic, so whatever a setter receives is exactly what the getter returns later. Nothing here
 * checks that the fields agree with one another.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 广告位数据
 */
public class AdvertData extends BaseData {
    /**
     * QUERY、DETAIL、MARKET 等
     */
    private String type;
    private String keyword;
    private String relateInfo;
    /**
     * The nested object is held by reference, and the getter returns the same instance, so a
     * change made through it is seen by every holder of this AdvertData.
     */
    private MarketData market;
    private String image;
    /**
     * length and width are ints and are 0 when never set.
     */
    private int length;
    private int width;
    private String name;
    private String bannerPic;
    /**
     * Kept as one String; nothing in this class splits or parses it.
     */
    private String productunitIds;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(String relateInfo) {
        this.relateInfo = relateInfo;
    }

    public MarketData getMarket() {
        return market;
    }

    public void setMarket(MarketData market) {
        this.market = market;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getProductunitIds() {
        return productunitIds;
    }

    public void setProductunitIds(String productunitIds) {
        this.productunitIds = productunitIds;
    }
}
