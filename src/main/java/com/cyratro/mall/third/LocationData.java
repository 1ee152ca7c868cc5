/*
 * Serializable holder for one location fix and its address parts, filled in field by field through
 * setters. Getters exist only for success, city, province, poiName and adCode; the other fields
 * have only setters. Nothing here checks or derives values, so each field holds exactly what its
 * setter last received.
 */
package com.cyratro.mall.third;

import com.cyratro.mall.base.BaseData;

/**
 * 定位得到的信息
 */

public class LocationData extends BaseData {

    /**
     * Explicit serial version; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false until setSuccess is called, so a freshly built instance reads as a failed
     * fix.
     */
    private boolean success;
    private String adCode;
    private String cityCode;
    private String address; //具体地址
    private String street;
    private String streetNumber;
    private String poiName;
    private String aoiName; //兴趣点
    private String city;
    private String province; //省--地区
    private String district;
    private String road;
    private String poiAddress; //城市+区县+道路+兴趣点
    private String roadAddress; //城市+区县+道路
    /**
     * Latitude and longitude are in degrees and stay 0.0 unless their setters are called.
     */
    private double latitude; //纬度
    private double longitude; //经度

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setRoadAddress(String roadAddress) {
        this.roadAddress = roadAddress;
    }
}
