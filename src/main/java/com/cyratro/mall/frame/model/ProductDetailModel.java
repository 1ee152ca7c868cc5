/*
 * Each method gets ApiClient's apiService on every call, holds no state and returns its Flowable
 * unchanged. The detail read uses a query map with optional keys, and the follow write uses a
 * UTF-8 JSON body.
 */
package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.frame.contract.ProductDetailContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product-detail model: loading a product, following and unfollowing products.
 */
public class ProductDetailModel implements ProductDetailContract.Model {

    @Override
    public Flowable<ResponseData<ProductDetailData>> fetchProductDetail(String pathId, String productId, String deviceNo, String customerId, String contactId) {
        // pathId, productId and deviceNo are always put. customerId and contactId are put only
        // when non-empty, so a null customerId together with an empty contactId leaves just the
        // three fixed keys.
        Map<String, Object> map = new HashMap<>();
        map.put("pathId", pathId);
        map.put("productId", productId);
        map.put("deviceNo", deviceNo);
        if (!TextUtils.isEmpty(customerId))
            map.put("customerId", customerId);
        if (!TextUtils.isEmpty(contactId))
            map.put("contactId", contactId);
        return ApiClient.getInstance().apiService.getProductDetail(map);
    }

    @Override
    public Flowable<ResponseData<String>> followProducts(String customerId, List<String> ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        // The id list is nested under productIds, so several products are followed in one request.
        map.put("productIds", ids);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.followProductsBatch(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> unfollowProduct(String customerId, String productUnitId) {
        // Unfollowing takes a single productUnitId, not the id list used for following.
        return ApiClient.getInstance().apiService.unfollowProduct(customerId, productUnitId);
    }
}
