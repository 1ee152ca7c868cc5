/*
 * Holds a customer's profile as plain fields with getters and setters: identity and company names,
 * two separate mobile numbers, a business type with its display name, a nested balance and a
 * default contact that reuses NewAddressData. Nothing is validated or derived, and nested objects
 * stay null until set.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 客户信息
 */
public class NewUserData extends BaseData {
    private String id;
    private String type;
    private String shortName;
    private String companyName;
    /**
     * contactId is a plain string and defaultCustomerContact a separate object; nothing here
     * checks that the id matches that contact's id.
     */
    private String contactId;
    private String accountMobile;
    /**
     * accountMobile and contactMobile are independent fields; setting one never changes the other.
     */
    private String contactMobile;
    private String businessType;
    /**
     * businessTypeName is stored apart from businessType, so updating the code alone leaves the
     * old name in place.
     */
    private String businessTypeName;
    private String areapathid;
    /**
     * Null until set, and the balance is read through it, so a missing balance object must be told
     * apart from a balance of 0.0.
     */
    private CustomerBalanceData customerBalance;
    private NewAddressData defaultCustomerContact;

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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getAccountMobile() {
        return accountMobile;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getAreapathid() {
        return areapathid;
    }

    public void setAreapathid(String areapathid) {
        this.areapathid = areapathid;
    }

    public CustomerBalanceData getCustomerBalance() {
        return customerBalance;
    }

    public void setCustomerBalance(CustomerBalanceData customerBalance) {
        this.customerBalance = customerBalance;
    }

    public NewAddressData getDefaultCustomerContact() {
        return defaultCustomerContact;
    }

    public void setDefaultCustomerContact(NewAddressData defaultCustomerContact) {
        this.defaultCustomerContact = defaultCustomerContact;
    }

    /**
     * 账户余额
     */
    public static class CustomerBalanceData extends BaseData {
        /**
         * A double that defaults to 0.0 and accepts any value, negative included, since the setter
         * does no check.
         */
        private double balance;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
