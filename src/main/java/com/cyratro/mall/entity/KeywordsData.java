/*
 * Wraps a list of DataBean entries, each holding one name String.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 联想搜索词
 */
public class KeywordsData extends BaseData {
    /**
     * Null until set. The list is returned as the same instance, so a caller that changes it
     * changes this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseData {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
