/*
 * Describes one entry in a message list (id, title, content, type, market type, a related value,
 * and push and read times), with one getter and setter per field and no other logic.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class MessageListData extends BaseData {

    private String id;
    private String content;
    /**
     * pushTime and readTime are stored as unparsed strings, so their format is whatever the caller
     * supplies.
     */
    private String pushTime;
    /**
     * int that defaults to 0; no method links it to readTime, so setting one leaves the other
     * unchanged.
     */
    private int readFlg;
    private String readTime;
    private String marketType;
    private String type;
    /**
     * Kept as a plain string whatever the message type is; this class does not interpret it.
     */
    private String relationValue;
    private String title;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getReadFlg() {
        return readFlg;
    }

    public void setReadFlg(int readFlg) {
        this.readFlg = readFlg;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelationValue() {
        return relationValue;
    }

    public void setRelationValue(String relationValue) {
        this.relationValue = relationValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
