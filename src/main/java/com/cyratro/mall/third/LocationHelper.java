/*
 * Wraps one AMap location client that is set up for a single high-accuracy fix with an address
 * lookup. Create the helper, set a listener, and optionally replace the option before calling
 * startLocation. The listener must be set before the fix arrives, or the result has nowhere to go.
 */
package com.cyratro.mall.third;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyratro.mall.AppConstants;

/**
 * 高德定位SDK帮助类
 */

public class LocationHelper {

    private Object lock = new Object();
    private AMapLocationClient client = null;

    /**
     * The client is built with the default option already applied, so startLocation works without
     * any call to setOption.
     */
    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                this.client = new AMapLocationClient(context);
                client.setLocationOption(createDefaultOption());
            }
        }
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }

    /**
     * A null listener is ignored, so this method cannot clear a listener set earlier.
     */
    public void setListener(AMapLocationListener listener) {
        if (client != null && listener != null) {
            client.setLocationListener(listener);
        }
    }

    /**
     * A null option is ignored, and the current option stays in effect.
     */
    public void setOption(AMapLocationClientOption option) {
        if (client != null && option != null) {
            client.setLocationOption(option);
        }
    }

    /**
     * Returns a new option on each call, so a caller can adjust it freely; the client only sees it
     * after setOption.
     */
    public AMapLocationClientOption createDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        option.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息
        // In single-shot mode one startLocation yields one result; call startLocation again to get
        // another fix.
        option.setOnceLocation(true);// 可选，设置是否单次定位
        // Mock locations are accepted only in debug builds.
        option.setMockEnable(AppConstants.DEBUG);
        // This is a static setter, so the HTTP protocol choice applies to AMap location globally,
        // not only to the option built here.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);//可选，设置是否使用传感器
        option.setWifiScan(true); //可选，设置是否开启wifi扫描
        option.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return option;
    }
}
