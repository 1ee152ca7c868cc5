/*
 * Converts objects to JSON text and back through fastjson's static JSON methods, adding no
 * settings of its own.
 */
package com.cyratro.library.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转换（fastjson）
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
