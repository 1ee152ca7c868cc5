/*
 * Pairs a type String with an image URL String, each with a plain getter and setter.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 开票资料图片
 */
public class InvoiceInfoImgsData extends BaseData {
    /**
     * Free text; no set of allowed values is enforced.
     */
    private String type;
    private String imgUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
