/*
 * Pairs an area name with a path id, both plain Strings with getters and setters.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 区域编码对应的区域路径
 */
public class AreaPathData extends BaseData {
    private String areaName;
    /**
     * The path id stays a String; nothing here interprets any structure inside it.
     */
    private String pathid;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPathid() {
        return pathid;
    }

    public void setPathid(String pathid) {
        this.pathid = pathid;
    }
}
