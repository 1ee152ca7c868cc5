/*
 * Describes one report entry by name, date, type, a picture url and a url, all strings stored and
 * returned unchanged.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 质检(消杀)报告
 */
public class QualityListData extends BaseData {
    private String name;
    /**
     * The date stays text and is never parsed here, so ordering by it with compareTo compares
     * characters rather than calendar values.
     */
    private String date;
    private String type;
    private String pictureUrl;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
