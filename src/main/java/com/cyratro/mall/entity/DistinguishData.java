/*
 * Holds a recognition result as three Strings, name, num and legalName, with plain getters and
 * setters.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 证照识别结果
 */
public class DistinguishData extends BaseData {
    private String name;
    /**
     * num is a String, so leading zeros and letters are kept exactly as received.
     */
    private String num;
    private String legalName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }
}
