/*
 * Holds the result of a bind check as a flag plus a mobile number, nickname, open id and access
 * token, all set and read through plain accessors.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 微信绑定检查结果
 */
public class RegCheckData extends BaseData {
    /**
     * Defaults to false, so an unfilled result reads as unbound; the string fields are not tied to
     * it and may be null either way.
     */
    private boolean hasBind;
    private String mobile;
    private String nickName;
    private String officalOpenId;
    private String accessToken;

    public boolean isHasBind() {
        return hasBind;
    }

    public void setHasBind(boolean hasBind) {
        this.hasBind = hasBind;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOfficalOpenId() {
        return officalOpenId;
    }

    public void setOfficalOpenId(String officalOpenId) {
        this.officalOpenId = officalOpenId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
