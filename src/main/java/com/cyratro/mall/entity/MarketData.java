/*
 * Holds one marketing activity as plain fields with getters and setters, plus a nested record for
 * a special jump. Nothing is computed or checked, so every String and the nested record stay null
 * until a setter assigns them.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 营销活动
 */
public class MarketData extends BaseData {
    private String id;
    private String name;
    private String type;
    private String messageId;
    /**
     * Stays null unless set, so readers must check it before calling its getters; no default
     * object is created.
     */
    private MarketSpecialSkipData marketSpecialSkip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MarketSpecialSkipData getMarketSpecialSkip() {
        return marketSpecialSkip;
    }

    public void setMarketSpecialSkip(MarketSpecialSkipData marketSpecialSkip) {
        this.marketSpecialSkip = marketSpecialSkip;
    }

    /**
     * 特殊跳转
     */
    public static class MarketSpecialSkipData extends BaseData {
        private String id;
        private String type;
        /**
         * Free-form text with no structure enforced here; type and extra are independent strings
         * and nothing ties one to the other.
         */
        private String extra;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }
}
