/*
 * Like ResponseCallback, but success delivers only the data, without a status code.
 */
package com.cyratro.mall.net;

/**
 * 请求响应回调接口
 */
public abstract class ResponseExtCallback<T> {

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int status, String msg);
}
