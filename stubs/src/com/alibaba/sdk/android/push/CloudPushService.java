package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served on Maven Central:
 * the push service. No push server is reached and no message ever arrives.
 */
public interface CloudPushService {

    /** Registers this device; the stand-in always succeeds, answering with the device id. */
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
