package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.AdvertPopData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MainContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * Model for the main screen. Every method builds its request from the arguments and passes it to
 * the shared ApiClient service. No state or cache is kept here.
 */
public class MainModel implements MainContract.Model {

    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }

    @Override
    public Flowable<ResponseData<ShopCarData>> fetchShopCart(String identity, String type, String customerId, String contactId) {
        // Query for the cart lookup. pathId, deviceNo and customerId are always put, even when
        // null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("pathId", identity);
        map.put("deviceNo", type);
        map.put("customerId", customerId);
        // TextUtils.isEmpty is true for both null and "", so either way contactId is left out of
        // the query rather than sent blank.
        if (!TextUtils.isEmpty(contactId))
            map.put("contactId", contactId);
        return ApiClient.getInstance().apiService.getCart(map);
    }

    @Override
    public Flowable<ResponseData<String>> markRead(String messageId) {
        return ApiClient.getInstance().apiService.removeCartItems(messageId);
    }

    @Override
    public Flowable<ResponseData<String>> submitOrderRecord(String customerId, String deviceToken, String productId, String productUnitId, int num, String recommendId, String fromPage) {
        // Values are typed Object so that amount goes into the JSON as a number, e.g. 3, not as
        // the string "3".
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceNo", deviceToken);
        map.put("productId", productId);
        map.put("productUnitId", productUnitId);
        map.put("amount", num);
        // recommendId and fromPage travel as a pair. If either is null or empty, neither key is
        // sent.
        if (!TextUtils.isEmpty(recommendId) && !TextUtils.isEmpty(fromPage)) {
            map.put("recommendId", recommendId);
            map.put("fromPage", fromPage);
        }
        // HashMap does not keep insertion order, so the key order in the JSON can differ from the
        // put order.
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.updateCart(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> submitFeedback(String customerId, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceToken", content);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.updateDeviceToken(requestBody);
    }

    @Override
    public Flowable<ResponseData<MessagesData>> fetchMessages(String customerId) {
        return ApiClient.getInstance().apiService.getMessagesIndex(customerId);
    }

    @Override
    public Flowable<ResponseData<VersionData>> fetchVersion() {
        // The platform is fixed to "ANDROID", the same literal MineModel.fetchVersion uses.
        return ApiClient.getInstance().apiService.getAppVersion("ANDROID");
    }

    @Override
    public Flowable<ResponseData<String>> logout() {
        return ApiClient.getInstance().apiService.anonymousAuth();
    }

    @Override
    public Flowable<ResponseData<InitInfoData>> fetchInitInfo() {
        return ApiClient.getInstance().apiService.getInitInfo();
    }

    @Override
    public Flowable<ResponseData<AdvertPopData>> fetchAdvertPopup(String pathId) {
        return ApiClient.getInstance().apiService.getPopupAdvert(pathId);
    }

    @Override
    public Flowable<ResponseData<String>> saveUserSetting(String customerId, String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("popupId", id);
        map.put("action", type);
        // The platform tag is hard-coded, so callers cannot change it through the arguments.
        map.put("type", "ANDROID");
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.postPopupLog(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> submitRecord(String customerId, String sysToken, String usableStorage, String wifi, String phoneNo, String sysVersion) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceNo", sysToken);
        map.put("phoneModel", usableStorage);
        map.put("wifiName", wifi);
        map.put("osVersion", phoneNo);
        map.put("appVersion", sysVersion);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.postAppLog(requestBody);
    }
}
