/*
 * Starts the cloud push SDK and registers the device, then registers the vendor channels. It then
 * hands the listener to the message receiver so that later messages can reach it. The registration
 * callback runs asynchronously, so onPushRegistered may fire after register has returned.
 */
package com.cyratro.mall.service;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;

/**
 * 推送服务开启
 */

public class PushService {

    /**
     * A null listener is allowed: registration still runs, but no result is reported and the
     * receiver's listener is not changed.
     */
    public static void register(final Context context, final PushListener listener) {
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                if (listener != null) {
                    // The device id is read from the push service, not taken from the callback's
                    // string argument.
                    listener.onPushRegistered(context, pushService.getDeviceId());
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                if (listener != null) {
                    // Only the first failure string, the error code, is passed on; the second is
                    // dropped.
                    listener.onRegisterFailed(s);
                }
            }
        });

        //注册小米推送
        MiPushRegister.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //注册华为推送
        HuaWeiRegister.register(context);
        //注册OPPO推送
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        if (listener != null) {
            AliPushMessageReceiver.setPushListener(listener);
        }
    }
}
