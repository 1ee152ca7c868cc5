/*
 * Holds one balance record: paytime, incoming and outgoing amounts, remark, reason, week, a group
 * tag and an amount. All are independent mutable fields, and no total or net value is computed
 * here.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class RechargeData extends BaseData{

    /**
     * 支付时间  OrderFragment订单编号
     */
    private String paytime;
    /**
     * 添加的金额
     */
    private double in_amount;
    /**
     * 减少的金额
     */
    private double out_amount;
    /**
     * 捐赠的备注
     */
    private String remark;

    //活动备注
    private String reason;
    //星期
    private String week;
    /**
     * A free string with no fixed values in this class; records that share a tag are not grouped
     * here.
     */
    private String groupTag;
    /**
     * 积分
     */
    private double amount;

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    /**
     * in_amount and out_amount are separate doubles and a record can carry both; a net change such
     * as 50.0 in and 20.0 out comes to 30.0 only when a caller subtracts them.
     */
    public double getIn_amount() {
        return in_amount;
    }

    public void setIn_amount(double in_amount) {
        this.in_amount = in_amount;
    }

    public double getOut_amount() {
        return out_amount;
    }

    public void setOut_amount(double out_amount) {
        this.out_amount = out_amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    /**
     * A separate double from in_amount and out_amount, not derived from either.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
