/*
 * Models an order submission as one object graph: a SaOrderData header with customer, receiver,
 * delivery and discount IDs, a list of OrderProductData lines, a SaOrderExtra block of client
 * device and network details, and a standalone onlyCode string. Every class here is a mutable bean
 * with plain getters and setters. Nothing validates, copies or links the parts, so callers build
 * each piece and attach it with the matching setter. All references start null until they are set.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class OrderPostData extends BaseData {
    private SaOrderData saOrder;
    /**
     * Kept at the top level beside saOrder rather than inside it, so it is read and written
     * independently of the header.
     */
    private String onlyCode;
    /**
     * The setter stores the caller's list reference itself, so items added to that list after
     * setSaOrderPros still appear here.
     */
    private List<OrderProductData> saOrderPros;
    private SaOrderExtra saOrderExtra;

    public SaOrderData getSaOrder() {
        return saOrder;
    }

    public void setSaOrder(SaOrderData saOrder) {
        this.saOrder = saOrder;
    }

    public String getOnlyCode() {
        return onlyCode;
    }

    public void setOnlyCode(String onlyCode) {
        this.onlyCode = onlyCode;
    }

    public List<OrderProductData> getSaOrderPros() {
        return saOrderPros;
    }

    public void setSaOrderPros(List<OrderProductData> saOrderPros) {
        this.saOrderPros = saOrderPros;
    }

    public SaOrderExtra getSaOrderExtra() {
        return saOrderExtra;
    }

    public void setSaOrderExtra(SaOrderExtra saOrderExtra) {
        this.saOrderExtra = saOrderExtra;
    }

    /**
     * Static nested, so it can be created with new OrderPostData.SaOrderData() without an outer
     * instance. Every field is a String, including the IDs and planSendTime, so no number or date
     * format is checked here.
     */
    public static class SaOrderData {
        private String customerId;
        private String receiveId;
        private String tradefrom;
        private String deliveryType;
        private String planSendTime;
        private String rebateId;
        /**
         * rebateId, couponId and activeId are each stored on their own; any left unset stays null
         * and none is checked against the others.
         */
        private String couponId;
        private String activeId;
        private String remark;
        /**
         * Separate from SaOrderExtra.deviceNumber; setting one leaves the other unchanged.
         */
        private String deviceNum;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public String getTradefrom() {
            return tradefrom;
        }

        public void setTradefrom(String tradefrom) {
            this.tradefrom = tradefrom;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getPlanSendTime() {
            return planSendTime;
        }

        public void setPlanSendTime(String planSendTime) {
            this.planSendTime = planSendTime;
        }

        public String getRebateId() {
            return rebateId;
        }

        public void setRebateId(String rebateId) {
            this.rebateId = rebateId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getActiveId() {
            return activeId;
        }

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(String deviceNum) {
            this.deviceNum = deviceNum;
        }
    }

    /**
     * Static nested holder for client environment strings, built either empty and filled through
     * setters, or in one call through the eight-argument constructor.
     */
    public static class SaOrderExtra {
        private String deviceInfo;
        private String osVersion;
        private String versionName;
        private String providers;
        private String deviceNumber;
        private String wifiName;
        private String wifiMac;
        private String ip;

        public SaOrderExtra() {
        }

        /**
         * All eight parameters are Strings, so a call that swaps two of them still compiles; pass
         * them in declared order: device info, OS version, version name, providers, device number,
         * Wi-Fi name, Wi-Fi MAC, IP.
         */
        public SaOrderExtra(String deviceInfo, String osVersion, String versionName, String providers, String deviceNumber, String wifiName, String wifiMac, String ip) {
            this.deviceInfo = deviceInfo;
            this.osVersion = osVersion;
            this.versionName = versionName;
            this.providers = providers;
            this.deviceNumber = deviceNumber;
            this.wifiName = wifiName;
            this.wifiMac = wifiMac;
            this.ip = ip;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getProviders() {
            return providers;
        }

        public void setProviders(String providers) {
            this.providers = providers;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        public String getWifiMac() {
            return wifiMac;
        }

        public void setWifiMac(String wifiMac) {
            this.wifiMac = wifiMac;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
