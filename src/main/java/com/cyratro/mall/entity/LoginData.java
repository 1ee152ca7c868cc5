/*
 * Holds a login result as two Strings, token and customerId, with plain getters and setters.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 登录结果
 */
public class LoginData extends BaseData {
    /**
     * Stored as given; nothing here checks that it is non-empty.
     */
    private String token;
    private String customerId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
