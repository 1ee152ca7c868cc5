/*
 * Holds one receiving account for offline payment: account name, bank and number, all kept as
 * strings.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 线下付款收款账户
 */
public class PayAccountData extends BaseData {
    private String accountName;
    private String accountBank;
    /**
     * accountNo is a String, so leading zeros and separators are kept as given; nothing here
     * checks its format.
     */
    private String accountNo;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
