/*
 * Builds requests for advert detail, coupon receipt and read-marking, and returns each ApiClient
 * Flowable unchanged. Detail uses a query map, coupon receipt a JSON body, and read-marking plain
 * arguments.
 */
package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.AdvertDetailData;
import com.cyratro.mall.frame.contract.AdvertContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class AdvertModel implements AdvertContract.Model {
    @Override
    public Flowable<ResponseData<AdvertDetailData>> fetchAdvertDetail(final String id, final String customerId, final String businessType, final String contactId) {
        final Map<String, Object> params = new HashMap<>();
        // businessTypeId is always put, while customerId and contactId join only when non-empty;
        // the id travels apart from the map as its own argument.
        params.put("businessTypeId", businessType);
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        if (!TextUtils.isEmpty(contactId)) {
            params.put("contactId", contactId);
        }

        return ApiClient.getInstance().apiService.getAdvertDetail(id, params);
    }

    @Override
    public Flowable<ResponseData<String>> receiveCoupon(String customerId, String businessTypeId) {
        final Map<String, String> params = new HashMap<>();
        // The second argument goes into the body under the key "marketId".
        params.put("customerId", customerId);
        params.put("marketId", businessTypeId);
        final String jsonMap = JsonUtils.toJson(params);
        // JSON request body
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.receiveCoupon(body);
    }

    @Override
    public Flowable<ResponseData<String>> markMessageRead(final String id, final String advertiserId) {
        // Both ids pass straight through; no body or map is built.
        return ApiClient.getInstance().apiService.updateMessageStatus(id, advertiserId);
    }
}
