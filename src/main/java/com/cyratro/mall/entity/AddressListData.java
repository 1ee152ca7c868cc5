/*
 * Represents one area node with a path id, a display name and child areas of the same type, so
 * instances form a tree.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class AddressListData extends BaseData {
    private String pathid;
    private String area_name;
    /**
     * Stays null until set, so leaf nodes and unset nodes look the same to callers.
     */
    private List<AddressListData> childList;

    public String getPathid() {
        return pathid;
    }

    public void setPathid(String pathid) {
        this.pathid = pathid;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public List<AddressListData> getChildList() {
        return childList;
    }

    public void setChildList(List<AddressListData> childList) {
        this.childList = childList;
    }
}
