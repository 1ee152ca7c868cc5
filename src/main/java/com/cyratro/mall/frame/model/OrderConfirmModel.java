/*
 * Issues the order-confirmation requests: freight cost, order submission, a check of which
 * promotions the cart can use, order email and the client IP lookup. Every method calls
 * ApiClient.getInstance().apiService afresh and holds no state. Only fetchActiveOrder builds a
 * JSON body, from a map that wraps the coupon list.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.LocalIPData;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.OrderPostData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.frame.contract.OrderConfirmContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmModel implements OrderConfirmContract.Model {

    @Override
    public Flowable<ResponseData<Double>> fetchFreightAmount(String customerId, String pathId, double amount) {
        // amount is a double and the answer is a Double, so amounts carry binary rounding, e.g. 0.1
        // + 0.2 is 0.30000000000000004.
        return ApiClient.getInstance().apiService.getFreightAmount(customerId, pathId, amount);
    }

    @Override
    public Flowable<ResponseData<OrderResultData>> submitOrder(OrderPostData postData) {
        // OrderPostData is handed to the service as an object. It is not serialized with JsonUtils
        // first, as fetchActiveOrder's map is.
        return ApiClient.getInstance().apiService.postOrder(postData);
    }

    @Override
    public Flowable<ResponseData<OrderActiveData>> fetchActiveOrder(String customerId, List<OrderCouponData> datas) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        // The coupon list is nested whole under the singular key "product", beside customerId.
        map.put("product", datas);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.checkCanUseMarket(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> sendOrderEmail(String customerId, String orderId, String email) {
        return ApiClient.getInstance().apiService.sendOrderEmail(customerId, orderId, email);
    }

    @Override
    public Flowable<ResponseData<LocalIPData>> fetchLocalIp() {
        // The lookup passes the fixed literal "asamall" rather than any argument.
        return ApiClient.getInstance().apiService.getLocalIp("asamall");
    }
}
