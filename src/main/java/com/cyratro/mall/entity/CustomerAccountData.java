/*
 * Holds one account record as three Strings, a customer id, a username and a company name, each
 * with a plain getter and setter.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 手机号下的客户账号
 */
public class CustomerAccountData extends BaseData {
    /**
     * The customer id is kept as a String; no numeric conversion happens here.
     */
    private String customerId;
    private String username;
    private String companyName;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
