/*
 * Carries one push message as five strings, id, title, body, msgType and value, with plain
 * accessors that neither parse nor check them.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 推送消息
 */
public class PushReceiveData extends BaseData {
    private String id;
    private String title;
    private String body;
    /**
     * Nothing here links a msgType to the form of value, so a reader must check both, and either
     * may be null.
     */
    private String msgType;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
