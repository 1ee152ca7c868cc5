/*
 * Holds one customer delivery address as plain fields with getters and setters and no validation:
 * mobile, the province, city and area parts and the street text are all unchecked strings. The
 * same type serves as the delivery of an order detail and as a customer's default contact.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 收货地址(客户联系人)
 */
public class NewAddressData extends BaseData {
    private String id;
    private String customerId;
    private String name;
    private String mobile;
    private String province;
    private String city;
    /**
     * province, city, area and address are stored separately; nothing here joins them or checks
     * that they agree with areapathid.
     */
    private String area;
    private String address;
    private String areapathid;
    /**
     * An int rather than a boolean that reads 0 when never set; no range is enforced, so callers
     * decide which values mean default.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreapathid() {
        return areapathid;
    }

    public void setAreapathid(String areapathid) {
        this.areapathid = areapathid;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
