/*
 * Process-wide application object, reachable through a static instance, that holds the current
 * address, user and a map of badge counts. It installs MultiDex and configures hot patching in
 * attachBaseContext. onCreate then starts storage, the X5 web core, optional debug monitors, the
 * patch query, push and statistics. It registers itself for activity lifecycle callbacks and
 * counts visible activities to know whether the app is in the foreground, which decides whether
 * push messages open a dialog. Location fixes and customer-service messages go to subscribers as
 * EventBus posts.
 */
package com.cyratro.mall;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.mall.common.DebugMonitorConfig;
import com.cyratro.mall.third.LocationData;
import com.cyratro.mall.third.LocationHelper;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.PushReceiveData;
import com.cyratro.mall.service.PushListener;
import com.cyratro.mall.service.PushService;
import com.cyratro.mall.ui.activity.PushDialogActivity;
import com.m7.imkfsdk.QimoKefuManager;
import com.m7.imkfsdk.chat.ImMessages;
import com.baidu.mobstat.StatService;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;
import org.simple.eventbus.EventBus;

public class AppContext extends Application
        implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned at the start of onCreate; before that, getInstance and getScreenWidth see null,
     * which matters for anything run from attachBaseContext.
     */
    private static AppContext instance;

    /**
     * Address and user exist only in memory and are set by callers through the setters below.
     */
    private NewAddressData address;

    /**
     * Created lazily on the first getCartCounts; the same map is returned each time, so callers
     * update counts in place.
     */
    private Map<String, Integer> badgeCounts;

    private NewUserData user;

    public static AppContext getInstance() {
        return instance;
    }

    public Map<String, Integer> getCartCounts() {
        if (badgeCounts == null) {
            badgeCounts = new HashMap<>();
        }
        return badgeCounts;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before any class from a secondary dex is loaded, so it comes
        // before initSophix and everything in onCreate.
        MultiDex.install(this);
        initSophix();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        LitePal.initialize(this);
        initX5Environment();

        // LeakCanary and BlockCanary are touched only under this flag; BlockCanary takes
        // DebugMonitorConfig and starts monitoring at once.
        if (AppConstants.ENABLE_DEBUG_TOOLS) {
            com.squareup.leakcanary.LeakCanary.install(this);
            com.github.moduth.blockcanary.BlockCanary.install(this,
                    new DebugMonitorConfig()).start();
        }

        //查询补丁
        SophixManager.getInstance().
                queryAndLoadNewPatch();
        // Passes the application itself as context; initPush handles the token and incoming
        // messages.
        initPush(this);

        //百度统计
        StatService.autoTrace(this,
                true,
                true);

        // Registered at the end of onCreate, before any activity starts, so activityCount begins
        // at 0 in step with inBackground being true.
        registerActivityLifecycleCallbacks(this);
    }

    public NewAddressData getAddress() {
        return address;
    }

    /**
     * Static shortcut that reads instance, so it works only after onCreate has run.
     */
    public static int getScreenWidth() {
        return StatusBarUtils.getScreenWidth(instance);
    }

    public void setAddress(NewAddressData address) {
        this.address = address;
    }

    public NewUserData getUserData() {
        return user;
    }

    public void setUserData(NewUserData user) {
        this.user = user;
    }

    /**
     * 利用 高德Android SDK进行定位
     */
    public void requestLocation(final String eventName) {
        // Each call builds and starts a new LocationHelper, and the result arrives later through
        // the listener. It is posted on EventBus under eventName, so a subscriber must use the
        // same tag. A null location or a nonzero error code posts a LocationData with success
        // false and no other fields set.
        LocationHelper mAmapLocationHelper =
                new LocationHelper(getApplicationContext());
        mAmapLocationHelper.setListener(
                new AMapLocationListener() {

                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        LocationData locationData =
                                new LocationData();
                        if (location != null) {
                            int errorCode = location.getErrorCode();
                            if (errorCode == 0) {
                                locationData.setLatitude(location.getLatitude());//纬度
                                locationData.setLongitude(location.getLongitude());//经度
                                locationData.setProvince(location.getProvince());//省
                                locationData.setAdCode(location.getAdCode());//区域编码
                                locationData.setRoad(location.getRoad());//道路
                                // District, street and street number are joined with no separator:
                                // "A District" + "B Road" + "12" gives "A DistrictB Road12".
                                locationData.setStreet(location.
                                        getDistrict() + location.getStreet() + location.getStreetNum());//街道
                                locationData.setCityCode(location.getCityCode());//城市编码

                                locationData.setCity(location.getCity());//市
                                locationData.setDistrict(location.getDistrict());//区县
                                locationData.setAddress(location.getAddress());//地址

                                // The POI address joins city, district, road and POI name; the
                                // road address is the same without the POI name.
                                locationData.setPoiAddress(location.getCity() +
                                        location.getDistrict() + location.getRoad() + location.getPoiName());
                                locationData.setRoadAddress(location.getCity() + location.getDistrict() + location.getRoad());
                                locationData.setSuccess(true);
                            } else {
                                locationData.setSuccess(false);
                            }
                        } else {
                            locationData.setSuccess(false);
                        }
                        // Posted in every branch, so each location callback yields exactly one
                        // event.
                        EventBus.getDefault().post(locationData, eventName);
                    }
                });
        mAmapLocationHelper.setOption(mAmapLocationHelper.createDefaultOption());
        mAmapLocationHelper.startLocation();
    }

    private void initX5Environment() {

        // The callback only logs whether the X5 core loaded; startup goes on without waiting for
        // it.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                //x5内核初始化完成的回调，为true表示x5内核加载成功
                Log.i("sohot", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public void register(Activity activity) {

        // Reads the saved user under "user_data"; when none is stored, the id and name stay null
        // and the customer-service SDK starts with those nulls.
        String customerId = null;
        String customerName = null;

        NewUserData userData = PrefsHelper.
                getObject("user_data", NewUserData.class);
        if (userData != null) {
            customerId = userData.getId();
            customerName = userData.getShortName();
        }
        //初始化奇摩客服
        QimoKefuManager.getInstance().
                initQimoKefuService(activity, customerName, customerId, false);

        // Each incoming message is posted under "event_message", the same tag push messages use
        // with a Boolean payload, so the two differ only by payload type.
        QimoKefuManager.getInstance().
                setOnMessageListener(new QimoKefuManager.OnMessageListener() {

                    @Override
                    public void onMessage(ImMessages messages) {
                        //收到新消息，发送事件
                        EventBus.getDefault().post(messages, "event_message");
                    }
                });
    }

    private void initPush(Context context) {
        // The listener stores the device token under "push_token" in PrefsHelper; a registration
        // failure is only logged.
        PushService.register(context, new PushListener() {

            /**
             * 推送初始化成功,获取到deviceToken
             *
             * @param context 当前上下文
             * @param deviceId  返回的deviceToken
             */
            @Override
            public void onPushRegistered(Context context, String deviceId) {
                //将获取到的Token存储到缓存中
                PrefsHelper.putString("push_token", deviceId);
                Log.d("sohot", "deviceId==" + deviceId);
            }

            /**
             * 推送初始化失败
             *
             * @param errorMessage 错误信息
             */
            @Override
            public void onRegisterFailed(String errorMessage) {
                LogUtil.e("sohot", "获取阿里推送token失败");
            }

            /**
             * 推送消息接收成功
             *
             * @param context 当前上下文
             * @param title   推送标题
             * @param text    推送正文
             * @param extras    自定义键值对
             */
            @Override
            public void onMessageWithExtras(Context context, String title,
                          String text, Map<String, String> extras) {
                //通知有新消息
                EventBus.getDefault().post(true, "event_message");
                // extras must not be null. A dialog appears only for the types it routes (ORDER,
                // ACTIVITY, NOTICE), and only while the app is in the foreground.
                PushReceiveData pushData = JsonUtils.fromJson(JsonUtils.toJson(extras), PushReceiveData.class);
                // The extras map is converted to JSON and back into PushReceiveData, so its keys
                // must match that class's field names; msgType decides whether a dialog opens.
                String msgType = pushData.getMsgType();
                //当App处于前台时才弹出提示框
                if (!inBackground && ("ORDER".equals(msgType) || "ACTIVITY".equals(msgType) || "NOTICE".equals(msgType))) {
                    Intent intent = new Intent();
                    //非Activity的context启动Activity需加上NEW_TASK标志
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, PushDialogActivity.class);
                    intent.putExtra("extra_message_title", title);
                    intent.putExtra("extra_message_summary", text);
                    // The whole PushReceiveData travels to PushDialogActivity as an extra, so this
                    // putExtra call needs it to be Serializable or Parcelable.
                    intent.putExtra("extra_message_extra", pushData);
                    context.startActivity(intent);
                }
            }

            // Messages delivered through this callback are ignored.
            @Override
            public void onMessageReceived(Context context, String title, String summary, String extra) {
            }
        });
    }

    /**
     * Runs from attachBaseContext, before onCreate queries for patches. The app version comes from
     * UserUtils.getVersionName and debug output follows AppConstants.DEBUG. The load callback logs
     * codes 1 and 12, clears local patches on 13 and ignores every other code.
     */
    private void initSophix() {
        SophixManager.getInstance().
                setContext(this).
                setAppVersion(UserUtils.getVersionName(this)).
                setAesKey(null).
                setEnableDebug(AppConstants.DEBUG).
                setPatchLoadStatusStub(new PatchLoadStatusListener() {

                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        //补丁加载回调通知
                        if (code == 1) {
                            Log.v("sohot", "程序动态更新成功！");
                        } else if (code == 12) {
                            Log.v("sohot", "程序动态更新成功，即将重启应用！");
                        } else if (code == 13) {
                            //清除本地补丁
                            SophixManager.getInstance().cleanPatches();
                        }
                    }
                }).
                initialize();
    }

    /**
     * Counts activities that have started and not yet stopped. In a switch the new activity starts
     * before the old one stops: A started (1), B started (2), A stopped (1). The count never
     * reaches 0, so no background change is seen.
     */
    private int activityCount = 0;
    /**
     * Starts as true, so a push that arrives before any activity is visible opens no dialog.
     */
    private boolean inBackground = true;

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getIntent().getBooleanExtra("extra_exclude_activity", false);
        if (activityCount == 0) {
            //此前没有可见的Activity，程序切到前台
            Log.v("sohot", "切到前台");
            inBackground = false;
        }
        //当前屏幕的Activity可见的数量+1
        activityCount++;
        activity.getIntent().
                putExtra("extra_exclude_activity", false);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Undoes the increment in onActivityStarted; reaching 0 means no activity is visible.
        activityCount--;
        //当前屏幕未有可见的Activity表示程序退到后台
        if (activityCount == 0) {
            Log.v("sohot", "切到后台");
            inBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_COMPLETE gets handling, and only a log line; other levels do nothing
        // beyond the superclass.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                LogUtil.log("sohot",
                        "Application:内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
                break;
        }
    }
}
