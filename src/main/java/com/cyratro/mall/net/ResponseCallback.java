/*
 * Base for request callbacks: subclasses implement the typed onSuccess and onFailure, while the
 * other four methods are empty hooks to override when needed.
 */
package com.cyratro.mall.net;

/**
 * 请求响应回调接口
 */
public abstract class ResponseCallback<T> {

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(int status, T data);

    public void onSuccess(int status, ResponseData data) {
    }

    public abstract void onFailure(int status, String msg);

    public void onFailure(int status, ResponseData data) {
    }

}
