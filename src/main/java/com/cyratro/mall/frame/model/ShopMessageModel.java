/*
 * Wraps the service calls for business types, the upload token, the business type change and the
 * customer record, each returned as the Flowable from ApiClient. Only the business type change
 * builds a JSON body; the other calls pass ids or options directly.
 */
package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.QiniuTokenInfo;
import com.cyratro.mall.frame.contract.ShopMessageContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMessageModel implements ShopMessageContract.Model {
    @Override
    public Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String parentId) {
        Map<String, Object> options = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either one leaves the map empty and
        // the request carries no parent filter.
        if (!TextUtils.isEmpty(parentId)) {
            options.put("parentId", parentId);
        }
        return ApiClient.getInstance().apiService.getBusinessTypes(options);
    }
    
    @Override
    public Flowable<ResponseData<QiniuTokenInfo>> fetchUploadToken() {
        return ApiClient.getInstance().apiService.getQiniuToken();
    }
    
    @Override
    public Flowable<ResponseData<String>> updateBusinessType(String customerId, String typeId) {
        Map<String, String> map = new HashMap<>();
        // Only the type id goes in the body. The customer id travels as a separate argument to
        // modifyBusinessType.
        map.put("businessTypeId", typeId);
        String json = JsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().apiService.modifyBusinessType(customerId, body);
    }
    
    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }
}
