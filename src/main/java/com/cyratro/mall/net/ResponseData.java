/*
 * Wraps one network reply as an int code, a text message and a payload of the caller's type T,
 * with no checks.
 */
package com.cyratro.mall.net;

import java.io.Serializable;

/**
 * 网络返回数据：code、msg 与数据体 data
 */
public class ResponseData<T> implements Serializable {
    /**
     * Serializing an instance fails if its data object is not itself serializable.
     */
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
