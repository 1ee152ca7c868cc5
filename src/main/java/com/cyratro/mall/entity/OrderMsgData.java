/*
 * Holds one order message with a title, a create_time string and content text; all three stay null
 * until set and are stored unchecked.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 订单消息
 */
public class OrderMsgData extends BaseData {
    private String title;
    /**
     * The underscore field name is mirrored in getCreate_time and setCreate_time.
     */
    private String create_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
