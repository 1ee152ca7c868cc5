package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.frame.contract.PromotContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Promotion model. The detail and follow calls reuse the same service calls as the product
 * screens.
 */
public class PromotModel implements PromotContract.Model {

    @Override
    public f_2<ResponseData<ProductDetailData>> queryPromotDetail(String pathId, String productId, String noDevice, String customerId, String contactId) {
        // This is the same query as ProductDetailModel.fetchProductDetail: three fixed keys, plus
        // customerId and contactId only when non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("pathId", pathId);
        map.put("productId", productId);
        map.put("deviceNo", noDevice);
        if (!TextUtils.isEmpty(customerId))
            map.put("customerId", customerId);
        if (!TextUtils.isEmpty(contactId))
            map.put("contactId", contactId);
        return ApiClient.getInstance().apiService.getProductDetail(map);
    }

    @Override
    public f_2<ResponseData<String>> bindProducts(String deviceToken, List<String> ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", deviceToken);
        map.put("productIds", ids);
        String jsonString = JsonUtils.toJson(map);
        ab requestBody = ab.create(v.b("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.followProducts(requestBody);
    }

    @Override
    public f_2<ResponseData<String>> applyPromot(String customerId, String market_id) {
        // Applying sends customerId and marketId in a JSON body, whereas cancelling passes them as
        // separate arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("marketId", market_id);
        String jsonString = JsonUtils.toJson(map);
        ab requestBody = ab.create(v.b("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.applyPromot(requestBody);
    }

    @Override
    public f_2<ResponseData<String>> cancelPromot(String customerId, String market_id) {
        // This cancel goes through cancelRecord, the same service call OrderListModel.deleteOrder
        // uses.
        return ApiClient.getInstance().apiService.cancelRecord(customerId, market_id);
    }
}
