package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.taobao.accs.ACCSManager;

import java.util.UUID;

/**
 * Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served on Maven Central.
 * init keeps the application context (also as ACCSManager.mContext). The service registers
 * locally: the device id is a random id made once and kept in the app's preferences.
 */
public class PushServiceFactory {

    private static Context appContext;
    private static CloudPushService service;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ACCSManager.mContext = appContext;
    }

    public static CloudPushService getCloudPushService() {
        if (service == null) {
            service = new CloudPushService() {
                @Override
                public void register(Context context, CommonCallback callback) {
                    callback.onSuccess(getDeviceId());
                }

                @Override
                public String getDeviceId() {
                    if (appContext == null) {
                        return null;
                    }
                    SharedPreferences prefs = appContext.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
                    String id = prefs.getString("device_id", null);
                    if (id == null) {
                        id = UUID.randomUUID().toString().replace("-", "");
                        prefs.edit().putString("device_id", id).apply();
                    }
                    return id;
                }
            };
        }
        return service;
    }
}
