/*
 * Holds a list of recommendation tags, each with a tag value, a display name and a url. Both
 * levels extend BaseData and only store and return values through plain accessors, with no checks.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 推荐标签
 */
public class ProductRecommendData extends BaseData {
    /**
     * Null until set; the setter keeps the caller's list as given, so later changes to it show
     * through the getter.
     */
    private List<RecommendData> recommend;

    public List<RecommendData> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendData> recommend) {
        this.recommend = recommend;
    }

    public static class RecommendData extends BaseData {
        private String tag;
        private String tagName;
        private String tagUrl;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public void setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
        }
    }
}
