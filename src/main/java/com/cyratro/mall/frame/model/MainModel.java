/*
 * Builds the network requests behind the main screen: the customer record, cart contents and
 * edits, device token, message summary, app version, anonymous token, init info, popup adverts and
 * two log posts. Each method gets ApiClient.getInstance().apiService on every call and returns
 * that service's Flowable unchanged, keeping no state of its own. Reads pass plain arguments or a
 * string map. Writes serialize a HashMap with JsonUtils into a JSON request body labeled UTF-8.
 * Because the maps are HashMaps, the key order inside a serialized body is not fixed.
 */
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

public class MainModel implements MainContract.Model {

    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }

    @Override
    public Flowable<ResponseData<ShopCarData>> fetchShopCart(String pathId, String deviceNo, String customerId, String contactId) {
        // pathId, deviceNo and customerId are put unconditionally, so a null argument reaches the
        // map as a null value rather than being skipped.
        Map<String, String> map = new HashMap<>();
        map.put("pathId", pathId);
        map.put("deviceNo", deviceNo);
        map.put("customerId", customerId);
        // contactId is the one optional key. TextUtils.isEmpty is true for both null and "", so
        // either case leaves the key out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(contactId))
            map.put("contactId", contactId);
        return ApiClient.getInstance().apiService.getCart(map);
    }

    @Override
    public Flowable<ResponseData<String>> removeCartItem(String cartItemId) {
        return ApiClient.getInstance().apiService.removeCartItems(cartItemId);
    }

    @Override
    public Flowable<ResponseData<String>> updateCart(String customerId, String deviceNo, String productId, String productUnitId, int amount, String recommendId, String fromPage) {
        // The map is Object-valued so amount can be stored as a boxed Integer instead of text.
        // ManageAddressModel.saveAddress, by contrast, turns its int into a string.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceNo", deviceNo);
        map.put("productId", productId);
        map.put("productUnitId", productUnitId);
        map.put("amount", amount);
        // recommendId and fromPage travel as a pair: if either is null or empty, neither is added.
        // For example, recommendId "r1" with fromPage "" sends only the five base keys.
        if (!TextUtils.isEmpty(recommendId) && !TextUtils.isEmpty(fromPage)) {
            map.put("recommendId", recommendId);
            map.put("fromPage", fromPage);
        }
        String jsonString = JsonUtils.toJson(map);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8. The same
        // header string is repeated in every JSON write in this class.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.updateCart(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> updateDeviceToken(String customerId, String deviceToken) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceToken", deviceToken);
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
        // The platform argument is the fixed literal "ANDROID", the same value postPopupLog puts
        // in its type field.
        return ApiClient.getInstance().apiService.getAppVersion("ANDROID");
    }

    @Override
    public Flowable<ResponseData<String>> fetchVisitToken() {
        return ApiClient.getInstance().apiService.anonymousAuth();
    }

    @Override
    public Flowable<ResponseData<InitInfoData>> fetchInitInfo() {
        return ApiClient.getInstance().apiService.getInitInfo();
    }

    @Override
    public Flowable<ResponseData<AdvertPopData>> fetchAdvertPopup(String customerId) {
        return ApiClient.getInstance().apiService.getPopupAdvert(customerId);
    }

    @Override
    public Flowable<ResponseData<String>> postPopupLog(String customerId, String popupId, String action) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("popupId", popupId);
        map.put("action", action);
        // type is hard-coded rather than taken from a parameter, so every popup log reports the
        // same platform value.
        map.put("type", "ANDROID");
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.postPopupLog(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> postAppLog(String customerId, String deviceNo, String phoneModel, String wifiName, String osVersion, String appVersion) {
        // All six values go in unconditionally, so a null wifiName or any other null field is
        // handed to JsonUtils as null.
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceNo", deviceNo);
        map.put("phoneModel", phoneModel);
        map.put("wifiName", wifiName);
        map.put("osVersion", osVersion);
        map.put("appVersion", appVersion);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.postAppLog(requestBody);
    }
}
