/*
 * Flat mutable holder for one coupon or promotion. It holds the identity and kind as Strings, a
 * usable range as a range type plus a list of Strings, a validity window as two date Strings, a
 * numeric rebate, gift product fields and a map of conditions. Values go in through setters and
 * come out through getters unchanged. Nothing here parses the time strings, checks that the window
 * is in order, or picks a condition from the map.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;
import java.util.Map;

/**
 * 优惠券/活动(满赠、返利)
 */
public class CouponData extends BaseData {
    private String id;
    private String name;
    private String type;
    private String way;
    private String unit;
    /**
     * accumulative and used are Strings, not booleans, so any yes/no test on them depends on the
     * exact text the reader compares against.
     */
    private String accumulative;
    private String used;
    private String rangeType;
    /**
     * Held as given and null until set; this class does not relate its entries to rangeType.
     */
    private List<String> ranges;
    /**
     * The start and end of the effect window stay Strings; no date parsing or ordering check
     * happens here.
     */
    private String effectStime;
    private String effectEtime;
    /**
     * A double, so decimal amounts may carry binary rounding error (0.1 + 0.2 gives
     * 0.30000000000000004); it is 0.0 when unset.
     */
    private double rebate;
    private String productId;
    private String productUnitId;
    private String productName;
    private String guige;
    private String giftMainImg;
    /**
     * An int that defaults to 0 when never set.
     */
    private int giftNum;
    /**
     * A separate String; nothing in this class looks it up in giveCondition or checks that such a
     * key exists.
     */
    private String hitGiveConditionId;
    /**
     * Keyed by String. The map is stored and returned as the same instance and is null until set.
     */
    private Map<String, GiveConditionData> giveCondition;
    /**
     * invalid and selected are independent flags that both default to false; setting one leaves
     * the other untouched, so both may be true at once.
     */
    private boolean invalid;
    private boolean selected;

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

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAccumulative() {
        return accumulative;
    }

    public void setAccumulative(String accumulative) {
        this.accumulative = accumulative;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getRangeType() {
        return rangeType;
    }

    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    public List<String> getRanges() {
        return ranges;
    }

    public void setRanges(List<String> ranges) {
        this.ranges = ranges;
    }

    public String getEffectStime() {
        return effectStime;
    }

    public void setEffectStime(String effectStime) {
        this.effectStime = effectStime;
    }

    public String getEffectEtime() {
        return effectEtime;
    }

    public void setEffectEtime(String effectEtime) {
        this.effectEtime = effectEtime;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductUnitId() {
        return productUnitId;
    }

    public void setProductUnitId(String productUnitId) {
        this.productUnitId = productUnitId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getGiftMainImg() {
        return giftMainImg;
    }

    public void setGiftMainImg(String giftMainImg) {
        this.giftMainImg = giftMainImg;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getHitGiveConditionId() {
        return hitGiveConditionId;
    }

    public void setHitGiveConditionId(String hitGiveConditionId) {
        this.hitGiveConditionId = hitGiveConditionId;
    }

    public Map<String, GiveConditionData> getGiveCondition() {
        return giveCondition;
    }

    public void setGiveCondition(Map<String, GiveConditionData> giveCondition) {
        this.giveCondition = giveCondition;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 活动条件
     */
    public static class GiveConditionData extends BaseData {
        /**
         * This nested GiveConditionData belongs to CouponData and is a different type from
         * MarketActiveData.GiveConditionData, which adds pno and shiftFlg; the two are not
         * interchangeable.
         */
        private double targetValue;
        /**
         * targetValue and actionValue are doubles that default to 0.0; nothing here relates one to
         * the other.
         */
        private double actionValue;
        private String productName;

        public double getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(double targetValue) {
            this.targetValue = targetValue;
        }

        public double getActionValue() {
            return actionValue;
        }

        public void setActionValue(double actionValue) {
            this.actionValue = actionValue;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
