package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served on Maven Central:
 * the receiver base for push notifications. No push server is reached, so the stand-in never
 * calls the callbacks itself; a caller may call them directly to hand a notification in.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A notification arrived. */
    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    /** A notification was opened; extraMap is its extras as JSON. */
    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);
}
