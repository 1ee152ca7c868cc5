/*
 * Describes one marketing activity: type, accumulative flag, unit and remark as Strings, a list of
 * conditions, and one separate shift condition. Both use this class's own nested
 * GiveConditionData, which is a different type from CouponData.GiveConditionData. The conditions
 * come as a List here rather than as a map.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 商品参加的营销活动
 */
public class MarketActiveData extends BaseData {
    private String marketType;
    private String accumulative;
    private String unit;
    private String remark;
    /**
     * List order is kept as received; nothing here sorts by targetValue or removes duplicates.
     */
    private List<GiveConditionData> giveCondition;
    /**
     * Same type as the list entries but held apart; nothing checks whether it also appears in
     * giveCondition.
     */
    private GiveConditionData shiftCondition;

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getAccumulative() {
        return accumulative;
    }

    public void setAccumulative(String accumulative) {
        this.accumulative = accumulative;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<GiveConditionData> getGiveCondition() {
        return giveCondition;
    }

    public void setGiveCondition(List<GiveConditionData> giveCondition) {
        this.giveCondition = giveCondition;
    }

    public GiveConditionData getShiftCondition() {
        return shiftCondition;
    }

    public void setShiftCondition(GiveConditionData shiftCondition) {
        this.shiftCondition = shiftCondition;
    }

    /**
     * 活动条件
     */
    public static class GiveConditionData extends BaseData {
        /**
         * targetValue and actionValue are doubles that default to 0.0.
         */
        private double targetValue;
        private double actionValue;
        /**
         * pno is a String with no format check.
         */
        private String pno;
        private String productName;
        /**
         * shiftFlg is an int, not a boolean, so values other than 0 and 1 are stored as they are;
         * it defaults to 0.
         */
        private int shiftFlg;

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

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getShiftFlg() {
            return shiftFlg;
        }

        public void setShiftFlg(int shiftFlg) {
            this.shiftFlg = shiftFlg;
        }
    }
}
