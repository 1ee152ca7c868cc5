package com.m7.imkfsdk.chat;

/**
 * Stand-in for the 7moor customer-chat SDK (com.m7.imkfsdk), not served on Maven Central: the
 * unread count and the last chat message. The stand-in's chat never receives one, so a new
 * instance has no unread messages and no content.
 */
public class ImMessages {

    private int unReadCount;
    private String msgContent;
    private String msgTime;

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }
}
