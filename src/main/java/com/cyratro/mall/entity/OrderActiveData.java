/*
 * Holds an order's promotion data as plain mutable state: four CouponData lists on the outer
 * class, plus four static nested holders for condition, rebate, gift and coupon records. No method
 * computes, filters or validates anything. Each getter returns its field as stored and each setter
 * overwrites it, so callers decide what goes into each list and in what order. GiveConditionData
 * is the value type of the giveCondition maps in ActiveRebateData and ActiveCouponData. The outer
 * lists are typed to CouponData rather than to the nested classes, so the nested types are filled
 * and read on their own.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;
import java.util.Map;

/**
 * Extends BaseData, but among the nested classes only GiveConditionData does. The other three are
 * standalone, so nothing inherited from BaseData is available on them.
 */
public class OrderActiveData extends BaseData {

    /**
     * Every list field stays null until its setter runs, so a freshly built instance returns null,
     * not an empty list, from all four getters.
     */
    private List<CouponData> activeCoupon;
    private List<CouponData> activeGift;
    private List<CouponData> activeRebate;
    /**
     * Told apart from activeCoupon only by its field. The class never moves an item between the
     * two lists and never checks that a coupon appears in just one of them.
     */
    private List<CouponData> invalidActiveCoupon;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this object
     * and any other holder of the same list.
     */
    public List<CouponData> getActiveCoupon() {
        return activeCoupon;
    }

    /**
     * Stores the caller's list reference as given, null included. Later changes the caller makes
     * to that list show up through getActiveCoupon.
     */
    public void setActiveCoupon(List<CouponData> activeCoupon) {
        this.activeCoupon = activeCoupon;
    }

    public List<CouponData> getActiveGift() {
        return activeGift;
    }

    public void setActiveGift(List<CouponData> activeGift) {
        this.activeGift = activeGift;
    }

    public List<CouponData> getActiveRebate() {
        return activeRebate;
    }

    public void setActiveRebate(List<CouponData> activeRebate) {
        this.activeRebate = activeRebate;
    }

    public List<CouponData> getInvalidActiveCoupon() {
        return invalidActiveCoupon;
    }

    /**
     * Same reference handling as the other setters: the list is neither copied nor checked for
     * null or duplicate entries.
     */
    public void setInvalidActiveCoupon(List<CouponData> invalidActiveCoupon) {
        this.invalidActiveCoupon = invalidActiveCoupon;
    }


    /**
     * Static nested, so it can be created without an OrderActiveData instance. It is the value
     * type of the giveCondition maps below, which key it by String even though its own id is an
     * int.
     */
    public static class GiveConditionData extends BaseData {

        /**
         * actionValue and targetValue are independent doubles with no rule tying them. An unset
         * one reads as 0.0, which cannot be told apart from an explicit zero.
         */
        private double actionValue;
        private String extra;
        private String guige;
        /**
         * id and marketId are primitives, so an absent value reads as 0, not null.
         */
        private int id;
        private int marketId;
        private String productName;
        private double targetValue;

        public double getActionValue() {
            return actionValue;
        }

        public void setActionValue(double actionValue) {
            this.actionValue = actionValue;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getGuige() {
            return guige;
        }

        public void setGuige(String guige) {
            this.guige = guige;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMarketId() {
            return marketId;
        }

        public void setMarketId(int marketId) {
            this.marketId = marketId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(double targetValue) {
            this.targetValue = targetValue;
        }
    }


    /**
     * Does not extend BaseData. Its fields match ActiveCouponData except in three places: id is a
     * String here, accumulative is an Object, and there is no ranges field.
     */
    public static class ActiveRebateData {

        /**
         * Typed Object, so it accepts any value, and each reader must check or cast its runtime
         * type before use.
         */
        private Object accumulative;
        /**
         * Both effect times are kept as raw strings. Nothing parses them or checks that the start
         * comes before the end.
         */
        private String effectEtime;
        private String effectStime;
        private String giftMainImg;
        private int giftNum;
        /**
         * The map is held by reference and may be null. getGiveCondition returns that same map, so
         * entries put through it alter this object.
         */
        private Map<String, GiveConditionData> giveCondition;
        private String guige;
        /**
         * Same String type as the giveCondition keys, but the class never looks this value up in
         * the map; any match against an entry happens in the caller.
         */
        private String hitGiveConditionId;
        private String id;
        private String name;
        private int productId;
        private String productName;
        private int productUnitId;
        private String rangeType;
        /**
         * A double here and in ActiveCouponData, but an int in ActiveGiftData. Moving a value into
         * the gift type by casting drops the fraction, for example 2.5 becomes 2.
         */
        private double rebate;
        private String type;
        private String unit;
        private String used;
        private String way;

        public Object getAccumulative() {
            return accumulative;
        }

        public void setAccumulative(Object accumulative) {
            this.accumulative = accumulative;
        }

        public String getEffectEtime() {
            return effectEtime;
        }

        public void setEffectEtime(String effectEtime) {
            this.effectEtime = effectEtime;
        }

        public String getEffectStime() {
            return effectStime;
        }

        public void setEffectStime(String effectStime) {
            this.effectStime = effectStime;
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

        public String getGuige() {
            return guige;
        }

        public void setGuige(String guige) {
            this.guige = guige;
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

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductUnitId() {
            return productUnitId;
        }

        public void setProductUnitId(int productUnitId) {
            this.productUnitId = productUnitId;
        }

        public String getRangeType() {
            return rangeType;
        }

        public void setRangeType(String rangeType) {
            this.rangeType = rangeType;
        }

        public double getRebate() {
            return rebate;
        }

        public void setRebate(double rebate) {
            this.rebate = rebate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }
    }

    /**
     * Also standalone, and the loosest of the three: accumulative, rangeType, ranges, unit and way
     * are all Object, and it has no giveCondition map.
     */
    public static class ActiveGiftData {

        private Object accumulative;
        private String effectEtime;
        private String effectStime;
        private String giftMainImg;
        private int giftNum;
        private String guige;
        /**
         * An int here, while ActiveRebateData and ActiveCouponData hold it as a String. An unset
         * value reads 0 rather than null.
         */
        private int hitGiveConditionId;
        /**
         * An int, as in ActiveCouponData; ActiveRebateData uses a String.
         */
        private int id;
        private String name;
        private int productId;
        private String productName;
        private int productUnitId;
        private Object rangeType;
        private Object ranges;
        /**
         * An int in this class only, so a fractional amount cannot be stored here.
         */
        private int rebate;
        private String type;
        private Object unit;
        private String used;
        private Object way;

        public Object getAccumulative() {
            return accumulative;
        }

        public void setAccumulative(Object accumulative) {
            this.accumulative = accumulative;
        }

        public String getEffectEtime() {
            return effectEtime;
        }

        public void setEffectEtime(String effectEtime) {
            this.effectEtime = effectEtime;
        }

        public String getEffectStime() {
            return effectStime;
        }

        public void setEffectStime(String effectStime) {
            this.effectStime = effectStime;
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

        public String getGuige() {
            return guige;
        }

        public void setGuige(String guige) {
            this.guige = guige;
        }

        public int getHitGiveConditionId() {
            return hitGiveConditionId;
        }

        public void setHitGiveConditionId(int hitGiveConditionId) {
            this.hitGiveConditionId = hitGiveConditionId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductUnitId() {
            return productUnitId;
        }

        public void setProductUnitId(int productUnitId) {
            this.productUnitId = productUnitId;
        }

        public Object getRangeType() {
            return rangeType;
        }

        public void setRangeType(Object rangeType) {
            this.rangeType = rangeType;
        }

        /**
         * Returns the Object as stored. In ActiveCouponData the same property is a List<String>,
         * so code shared between the two needs a type check before iterating.
         */
        public Object getRanges() {
            return ranges;
        }

        public void setRanges(Object ranges) {
            this.ranges = ranges;
        }

        public int getRebate() {
            return rebate;
        }

        public void setRebate(int rebate) {
            this.rebate = rebate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        public Object getWay() {
            return way;
        }

        public void setWay(Object way) {
            this.way = way;
        }
    }

    /**
     * Standalone holder with the most specific types of the nested classes: accumulative is a
     * String and ranges is a List<String>.
     */
    public static class ActiveCouponData {

        private String accumulative;
        private String effectEtime;
        private String effectStime;
        private String giftMainImg;
        private int giftNum;
        /**
         * Same shape as ActiveRebateData.giveCondition: String keys mapped to GiveConditionData,
         * stored and returned by reference.
         */
        private Map<String, GiveConditionData> giveCondition;
        private String guige;
        private String hitGiveConditionId;
        private int id;
        private String name;
        private int productId;
        private String productName;
        private int productUnitId;
        private String rangeType;
        /**
         * Whatever list is handed in is kept as is. Null, empty and duplicate-filled lists are all
         * stored without distinction.
         */
        private List<String> ranges;
        private double rebate;
        private String type;
        private String unit;
        private String used;
        private String way;

        public String getAccumulative() {
            return accumulative;
        }

        public void setAccumulative(String accumulative) {
            this.accumulative = accumulative;
        }

        public String getEffectEtime() {
            return effectEtime;
        }

        public void setEffectEtime(String effectEtime) {
            this.effectEtime = effectEtime;
        }

        public String getEffectStime() {
            return effectStime;
        }

        public void setEffectStime(String effectStime) {
            this.effectStime = effectStime;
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

        public String getGuige() {
            return guige;
        }

        public void setGuige(String guige) {
            this.guige = guige;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductUnitId() {
            return productUnitId;
        }

        public void setProductUnitId(int productUnitId) {
            this.productUnitId = productUnitId;
        }

        public String getRangeType() {
            return rangeType;
        }

        public void setRangeType(String rangeType) {
            this.rangeType = rangeType;
        }

        /**
         * Returns the stored list itself, so callers that sort or trim it change this object's
         * contents.
         */
        public List<String> getRanges() {
            return ranges;
        }

        public void setRanges(List<String> ranges) {
            this.ranges = ranges;
        }

        public double getRebate() {
            return rebate;
        }

        public void setRebate(double rebate) {
            this.rebate = rebate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        public String getWay() {
            return way;
        }

        /**
         * Like every setter in this class, overwrites without validation, so a null or empty
         * string is stored as given.
         */
        public void setWay(String way) {
            this.way = way;
        }
    }
}
