/*
 * Base for serializable entities whose toString renders the object as a JSON string through
 * fastjson.
 */
package com.cyratro.mall.base;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 实体基类
 */

public abstract class BaseData implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
