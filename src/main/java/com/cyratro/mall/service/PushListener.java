/*
 * Callbacks for the outcome of push registration and for received push messages, with or without
 * extra key-value data.
 */
package com.cyratro.mall.service;

import android.content.Context;

import java.util.Map;

/**
 * 推送消息回调接口
 */

public interface PushListener {

    void onPushRegistered(Context context, String deviceId);

    void onRegisterFailed(String errorCode);

    void onMessageReceived(Context context, String title, String summary, String extra);

    void onMessageWithExtras(Context context, String action, String value, Map<String, String> extras);

}
