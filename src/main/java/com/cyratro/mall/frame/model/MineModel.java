/*
 * Supplies the requests behind the account page: business types, the customer record, WeChat
 * binding, app version, device token, coupon total, followed products and invoice info. Each
 * method gets the service from ApiClient.getInstance() and returns its Flowable directly. Only
 * three methods build request data. fetchBusinessTypes builds a filter map that may stay empty.
 * updateBusinessType and updateDeviceToken each serialize a HashMap into a JSON body. The class
 * keeps no fields, so calls do not depend on each other.
 */
package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.InvoiceInfoData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MineContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineModel implements MineContract.Model {

    @Override
    public Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String parentId) {
        // parentId is the only possible key. With a null or empty parentId the map stays empty and
        // the request goes out with no filter.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(parentId))
            map.put("parentId", parentId);
        return ApiClient.getInstance().apiService.getBusinessTypes(map);
    }

    @Override
    public Flowable<ResponseData<String>> updateBusinessType(String customerId, String businessTypeId) {
        // customerId is not put in the body. It goes to modifyBusinessType as a separate argument,
        // so the JSON holds only businessTypeId.
        Map<String, String> map = new HashMap<>();
        map.put("businessTypeId", businessTypeId);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.modifyBusinessType(customerId, requestBody);
    }

    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }

    @Override
    public Flowable<ResponseData<RegCheckData>> fetchWechatBindInfo(String customerId) {
        return ApiClient.getInstance().apiService.getWxBindInfo(customerId);
    }

    @Override
    public Flowable<ResponseData<RegCheckData>> bindWechat(String mobile, String code) {
        // "OFFICALOPEN" is sent exactly as spelled. unbindWechat below uses the same literal, so
        // change both together.
        return ApiClient.getInstance().apiService.bindWx(mobile, code, "OFFICALOPEN");
    }

    @Override
    public Flowable<ResponseData<String>> unbindWechat(String mobile) {
        return ApiClient.getInstance().apiService.unbindWx(mobile, "OFFICALOPEN");
    }

    @Override
    public Flowable<ResponseData<VersionData>> fetchVersion() {
        // Sends the same fixed "ANDROID" platform value as MainModel.fetchVersion.
        return ApiClient.getInstance().apiService.getAppVersion("ANDROID");
    }

    @Override
    public Flowable<ResponseData<String>> updateDeviceToken(String customerId, String deviceToken) {
        // This builds the same two-key body as MainModel.updateDeviceToken, so keep the two in
        // step when changing either.
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceToken", deviceToken);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.updateDeviceToken(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> fetchCouponTotal(String customerId) {
        return ApiClient.getInstance().apiService.getCouponTotal(customerId);
    }

    @Override
    public Flowable<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map) {
        // The filter map is passed through untouched; the caller chooses its keys and paging
        // values.
        return ApiClient.getInstance().apiService.getFollowedProducts(map);
    }

    @Override
    public Flowable<ResponseData<InvoiceInfoData>> fetchInvoiceInfo(String token) {
        // Unlike the other lookups here, this one is keyed by a token argument rather than
        // customerId.
        return ApiClient.getInstance().apiService.getInvoiceInfo(token);
    }
}
