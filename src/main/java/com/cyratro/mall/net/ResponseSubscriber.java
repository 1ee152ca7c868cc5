/*
 * Turns each emitted ResponseData into success or failure callbacks according to its code. Stream
 * errors are mapped to negative local codes with user-facing messages. onStart runs the superclass
 * start before notifying the callback. Both onError and onComplete end with callback.onCompleted,
 * so the callback sees completion on either path.
 */
package com.cyratro.mall.net;

import io.reactivex.subscribers.DisposableSubscriber;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络返回订阅类
 */
public class ResponseSubscriber<T> extends DisposableSubscriber {

    public static int errorUnknown = -1;
    public static int errorNetwork = -2;
    public static int errorTimeout = -3;
    public static int errorParse = -4;
    /**
     * The success band is [successCodeMin, 200000): 100000 and 150000 succeed, while 200000 and
     * 401 fail.
     */
    public static int successCodeMin = 100_000;
    public static int errorUnauthorized = 401;

    private ResponseCallback callback;

    /**
     * 回调onNext函数
     *
     * @param o 对象
     */
    @Override
    public void onNext(Object o) {
        // The superclass is raw, so items arrive as Object and are cast unchecked to ResponseData.
        handleResponse((ResponseData<T>) o);
    }

    /**
     * 回调开始函数
     */
    @Override
    protected void onStart() {
        super.onStart();
        callback.onStart();
    }

    public ResponseSubscriber(ResponseCallback callback) {
        this.callback = callback;
    }

    public void handleResponse(ResponseData<T> response) {
        if (response != null) {
            if (response.getCode() >= successCodeMin && response.getCode() < 200_000) {
                // Both callback overloads fire in turn: the first gets the unwrapped data or
                // message, the second the whole response.
                callback.onSuccess(response.getCode(), response.getData());
                callback.onSuccess(response.getCode(), response);
            } else {
                callback.onFailure(response.getCode(), response.getMsg());
                callback.onFailure(response.getCode(), response);
            }
        } else {
            // A null response reaches only the message overload of onFailure, with code -1.
            callback.onFailure(errorUnknown, "系统数据返回异常");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            callback.onFailure(errorNetwork, "网络异常, 请检查网络连接！");
        } else if (e instanceof SocketTimeoutException) {
            callback.onFailure(errorTimeout, "数据请求超时，请重试！");
        } else if (e instanceof JSONException || e instanceof HttpException) {
            callback.onFailure(errorParse, "数据解析异常, 请联系管理员！");
        } else {
            callback.onFailure(errorUnknown, e.getMessage());
        }
        callback.onCompleted();
    }


    @Override
    public void onComplete() {
        callback.onCompleted();
    }
}
