/*
 * Holds a depot's path id and path name as two plain Strings, with getters and setters and no
 * logic.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 区域匹配的仓库
 */
public class DepotData extends BaseData {
    /**
     * Both fields are null until set.
     */
    private String pathId;
    private String pathName;

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }
}
