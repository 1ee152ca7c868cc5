package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.entity.AdvertDetailData;
import com.cyratro.mall.frame.contract.AdvertContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;

import java.util.HashMap;
import java.util.Map;

public class AdvertModel implements AdvertContract.Model {
    @Override
    public f_2<ResponseData<AdvertDetailData>> fetchAdvertDetail(final String id, final String customerId, final String businessType, final String userId) {
        // businessTypeId is always put. customerId and contactId are added only when non-empty, so
        // blank values drop out of the query.
        final Map<String, Object> params = new HashMap<>();
        params.put("businessTypeId", businessType);
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("contactId", userId);
        }

        // The advert id goes beside the filter map, not inside it.
        return ApiClient.getInstance().apiService.fetchAdvertDetail(id, params);
    }

    @Override
    public f_2<ResponseData<String>> submitAdvert(String customerId, String businessTypeId) {
        final Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        // The businessTypeId argument is sent under the marketId key.
        params.put("marketId", businessTypeId);
        final String jsonMap = JsonUtils.toJson(params);
        // JSON request body
        final ab body = ab
                .create(v.b("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.submitAdvert(body);
    }

    @Override
    public f_2<ResponseData<String>> cancelAdvert(final String id, final String advertiserId) {
        return ApiClient.getInstance().apiService.cancelAdvert(id, advertiserId);
    }
}
