/*
 * Pairs a service entry's name with an int image value; both are stored as given, and the image
 * reads 0 until set.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 常用服务入口
 */
public class OftenServiceData extends BaseData {
    private String name;
    private int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
