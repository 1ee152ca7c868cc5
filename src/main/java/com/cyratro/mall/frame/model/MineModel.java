package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.InvoiceInfoData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MineContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model for the "mine" screen: business types, account checks, version, followed products and
 * invoice data.
 */
public class MineModel implements MineContract.Model {

    @Override
    public f_2<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String pathId) {
        // parentId is the only possible key. With a null or empty pathId the map stays empty and
        // the request goes out with no filter.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(pathId))
            map.put("parentId", pathId);
        return ApiClient.getInstance().apiService.getBusinessTypes(map);
    }

    @Override
    public f_2<ResponseData<String>> updateUserInfo(String customerId, String businessTypeId) {
        // Only businessTypeId goes in the body. customerId is passed to the service separately.
        Map<String, String> map = new HashMap<>();
        map.put("businessTypeId", businessTypeId);
        String jsonString = JsonUtils.toJson(map);
        ab requestBody = ab.create(v.b("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.updateBusinessType(customerId, requestBody);
    }

    @Override
    public f_2<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getNewUser(customerId);
    }

    @Override
    public f_2<ResponseData<RegCheckData>> fetchCheckStatus(String customerId) {
        return ApiClient.getInstance().apiService.getRegCheck(customerId);
    }

    @Override
    public f_2<ResponseData<RegCheckData>> fetchRegCheck(String customerId, String phone) {
        // "OFFICALOPEN" is sent exactly as spelled. logout below uses the same literal, so change
        // both together.
        return ApiClient.getInstance().apiService.checkRegister(customerId, phone, "OFFICALOPEN");
    }

    @Override
    public f_2<ResponseData<String>> logout(String customerId) {
        return ApiClient.getInstance().apiService.logoutByType(customerId, "OFFICALOPEN");
    }

    @Override
    public f_2<ResponseData<VersionData>> fetchVersion() {
        // This is the same fixed "ANDROID" value as MainModel.fetchVersion.
        return ApiClient.getInstance().apiService.getVersion("ANDROID");
    }

    @Override
    public f_2<ResponseData<String>> submitAvatar(String customerId, String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceToken", imgUrl);
        String jsonString = JsonUtils.toJson(map);
        ab requestBody = ab.create(v.b("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.bindDeviceToken(requestBody);
    }

    @Override
    public f_2<ResponseData<String>> cancelFollow(String customerId) {
        return ApiClient.getInstance().apiService.cancelFollow(customerId);
    }

    @Override
    public f_2<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map) {
        // The query map is passed through untouched, so the caller decides which keys it carries.
        return ApiClient.getInstance().apiService.getFollowProducts(map);
    }

    @Override
    public f_2<ResponseData<InvoiceInfoData>> fetchInvoiceInfo(String token) {
        return ApiClient.getInstance().apiService.getInvoiceInfo(token);
    }
}
