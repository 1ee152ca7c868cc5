/*
 * Node of a tree of business types. Besides its own id, parentId, name, code and display strings,
 * each node holds a list of child nodes of the same class, so the tree can be walked downward to
 * any depth. parentId and subTypeDataList are set independently, and nothing here keeps them
 * consistent.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 业态
 */
public class BusinessTypeData extends BaseData {
    private String id;
    /**
     * Only the parent's id value is kept, with no reference to a parent object.
     */
    private String parentId;
    private String name;
    private String code;
    private String styleUrl;
    private String typeTag;
    private String excludeBusinessTypeCode;
    private String sIcon;
    private String gIcon;
    /**
     * A flag with no effect inside this class; it defaults to false.
     */
    private boolean checked;
    /**
     * The list is typed to this class, so nodes nest to any depth. It is null until set, and a
     * leaf may hold either null or an empty list, so walking code has to handle both.
     */
    private List<BusinessTypeData> subTypeDataList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public void setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public String getExcludeBusinessTypeCode() {
        return excludeBusinessTypeCode;
    }

    public void setExcludeBusinessTypeCode(String excludeBusinessTypeCode) {
        this.excludeBusinessTypeCode = excludeBusinessTypeCode;
    }

    /**
     * The accessor names keep the field's lowercase letter after get and set (getsIcon, getgIcon),
     * so code looking for getSIcon-style names will not find them.
     */
    public String getsIcon() {
        return sIcon;
    }

    public void setsIcon(String sIcon) {
        this.sIcon = sIcon;
    }

    public String getgIcon() {
        return gIcon;
    }

    public void setgIcon(String gIcon) {
        this.gIcon = gIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<BusinessTypeData> getSubTypeDataList() {
        return subTypeDataList;
    }

    public void setSubTypeDataList(List<BusinessTypeData> subTypeDataList) {
        this.subTypeDataList = subTypeDataList;
    }
}
