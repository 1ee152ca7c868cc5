/*
 * Groups wallet records under one year and month, kept as strings, with the records in a list of
 * RechargeData.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 按月分组的钱包流水
 */
public class WalletData extends BaseData {
    /**
     * Year and month are strings, so "3" and "03" are unequal under equals.
     */
    private String year;
    private String month;
    private List<RechargeData> list;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<RechargeData> getList() {
        return list;
    }

    public void setList(List<RechargeData> list) {
        this.list = list;
    }
}
