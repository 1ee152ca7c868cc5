/*
 * Issues the promotion-page requests: product detail, following products, receiving a coupon and
 * marking a message read. Each method gets the service from ApiClient.getInstance() on every call
 * and keeps no state. fetchProductDetail and followProducts build the same query map and JSON body
 * as ProductDetailModel, so a change to either shape should be mirrored there.
 */
package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.frame.contract.PromotContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotModel implements PromotContract.Model {

    @Override
    public Flowable<ResponseData<ProductDetailData>> fetchProductDetail(String pathId, String productId, String deviceNo, String customerId, String contactId) {
        // Optional keys follow the TextUtils.isEmpty rule. For example, customerId "" and a null
        // contactId leave only pathId, productId and deviceNo in the map.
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
        // productIds holds the whole list, so one call follows every product in it.
        map.put("productIds", ids);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.followProductsBatch(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> receiveCoupon(String customerId, String market_id) {
        // Receiving a coupon sends customerId and marketId in a JSON body, whereas markMessageRead
        // passes its two values as separate arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        // The parameter market_id is sent under the camelCase key marketId.
        map.put("marketId", market_id);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.receiveCoupon(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> markMessageRead(String customerId, String market_id) {
        // This goes through updateMessageStatus, the same service call
        // OrderListModel.markMessageRead uses.
        return ApiClient.getInstance().apiService.updateMessageStatus(customerId, market_id);
    }
}
