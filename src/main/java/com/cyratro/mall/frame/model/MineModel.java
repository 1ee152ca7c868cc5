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

/**
 * Model for the "mine" screen: business types, account checks, version, followed products and
 * invoice data.
 */
public class MineModel implements MineContract.Model {

    @Override
    public Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String pathId) {
        // parentId is the only possible key. With a null or empty pathId the map stays empty and
        // the request goes out with no filter.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(pathId))
            map.put("parentId", pathId);
        return ApiClient.getInstance().apiService.getBusinessTypes(map);
    }

    @Override
    public Flowable<ResponseData<String>> updateUserInfo(String customerId, String businessTypeId) {
        // Only businessTypeId goes in the body. customerId is passed to the service separately.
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
    public Flowable<ResponseData<RegCheckData>> fetchCheckStatus(String customerId) {
        return ApiClient.getInstance().apiService.getWxBindInfo(customerId);
    }

    @Override
    public Flowable<ResponseData<RegCheckData>> fetchRegCheck(String customerId, String phone) {
        // "OFFICALOPEN" is sent exactly as spelled. logout below uses the same literal, so change
        // both together.
        return ApiClient.getInstance().apiService.bindWx(customerId, phone, "OFFICALOPEN");
    }

    @Override
    public Flowable<ResponseData<String>> logout(String customerId) {
        return ApiClient.getInstance().apiService.unbindWx(customerId, "OFFICALOPEN");
    }

    @Override
    public Flowable<ResponseData<VersionData>> fetchVersion() {
        // This is the same fixed "ANDROID" value as MainModel.fetchVersion.
        return ApiClient.getInstance().apiService.getAppVersion("ANDROID");
    }

    @Override
    public Flowable<ResponseData<String>> submitAvatar(String customerId, String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceToken", imgUrl);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.updateDeviceToken(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> cancelFollow(String customerId) {
        return ApiClient.getInstance().apiService.getCouponTotal(customerId);
    }

    @Override
    public Flowable<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map) {
        // The query map is passed through untouched, so the caller decides which keys it carries.
        return ApiClient.getInstance().apiService.getFollowedProducts(map);
    }

    @Override
    public Flowable<ResponseData<InvoiceInfoData>> fetchInvoiceInfo(String token) {
        return ApiClient.getInstance().apiService.getInvoiceInfo(token);
    }
}
