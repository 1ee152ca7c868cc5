/*
 * Turns cart actions into calls on the shared ApiClient service and returns each call's Flowable
 * unchanged, so the caller does the subscribing and error handling. The cart lookup sends its
 * values as a map of options. Cart updates, batch follows and the promotion check instead
 * serialize a map with JsonUtils into an application/json UTF-8 request body. No state is kept
 * between calls, and each method reaches the service through ApiClient.getInstance().
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.frame.contract.ShopCarContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarModel implements ShopCarContract.Model {
    @Override
    public Flowable<ResponseData<ShopCarData>> fetchCart(String pathId, String deviceNo, String customerId) {
        // The three values go in as a String map, not a JSON body. Each key is put even when its
        // value is null, since HashMap accepts null values.
        Map<String, String> options = new HashMap<>();
        options.put("pathId", pathId);
        options.put("deviceNo", deviceNo);
        options.put("customerId", customerId);
        return ApiClient.getInstance().apiService.getCart(options);
    }
    
    @Override
    public Flowable<ResponseData<String>> removeCartItem(String itemId) {
        // The single item id is forwarded as is, with no map or body built around it.
        return ApiClient.getInstance().apiService.removeCartItems(itemId);
    }
    
    @Override
    public Flowable<ResponseData<String>> updateCart(String customerId, String deviceNo, String productId, String productUnitId, int amount) {
        // The map is typed to Object so the int amount can sit beside the strings. It is boxed to
        // Integer and serialized as a JSON number, not a string.
        Map<String, Object> options = new HashMap<>();
        options.put("customerId", customerId);
        options.put("deviceNo", deviceNo);
        options.put("productId", productId);
        options.put("productUnitId", productUnitId);
        options.put("amount", amount);
        String json = JsonUtils.toJson(options);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().apiService.updateCart(body);
    }
    
    @Override
    public Flowable<ResponseData<String>> followProducts(String customerId, String[] ids) {
        Map<String, Object> options = new HashMap<>();
        options.put("customerId", customerId);
        // The whole id array goes under "productIds", so one request follows several products at
        // once.
        options.put("productIds", ids);
        String json = JsonUtils.toJson(options);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().apiService.followProductsBatch(body);
    }
    
    @Override
    public Flowable<ResponseData<OrderActiveData>> fetchActiveOrder(String customerId, List<OrderCouponData> orderCouponData) {
        Map<String, Object> options = new HashMap<>();
        options.put("customerId", customerId);
        // The coupon list is sent under the key "product", and the reply is read as
        // OrderActiveData.
        options.put("product", orderCouponData);
        String json = JsonUtils.toJson(options);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().apiService.checkCanUseMarket(body);
    }
    
}
