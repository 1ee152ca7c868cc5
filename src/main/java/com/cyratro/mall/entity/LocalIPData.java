/*
 * Holds one IP address as a String, with no format check.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 本机公网IP
 */
public class LocalIPData extends BaseData {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
