/*
 * Holds one frequently asked question: a title, an image string and its answer as a list of
 * strings, with no checks.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 常见问题
 */
public class NormalQuestionData extends BaseData {
    private String title;
    private String img;
    /**
     * The setter keeps the given list, not a copy; null until set.
     */
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
