/*
 * Passes each shown notification to the listener's onMessageWithExtras with its extras map, and
 * each opened one to onMessageReceived with its extras as one string.
 */
package com.cyratro.mall.service;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;

import java.util.Map;

/**
 * Receiver of Aliyun push notifications (declared in the manifest). Hands each one to the
 * listener that PushService.register set.
 */
public class AliPushMessageReceiver extends MessageReceiver {

    /**
     * Static and shared by all receiver instances; the last setPushListener call wins, and events
     * arriving while it is null are dropped.
     */
    private static PushListener pushListener;

    public static void setPushListener(PushListener listener) {
        pushListener = listener;
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if (pushListener != null) {
            pushListener.onMessageWithExtras(context, title, summary, extraMap);
        }
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        if (pushListener != null) {
            pushListener.onMessageReceived(context, title, summary, extraMap);
        }
    }
}
