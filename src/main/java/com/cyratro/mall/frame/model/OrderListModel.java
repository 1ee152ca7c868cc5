package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.entity.NewOrderDetailData;
import com.cyratro.mall.entity.OrderBuyData;
import com.cyratro.mall.frame.contract.OrderListContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order-list model covering detail, listing, delete, receive, buy history and marking a message
 * read.
 */
public class OrderListModel implements OrderListContract.Model {

    @Override
    public Flowable<ResponseData<NewOrderDetailData>> fetchOrderDetail(String customerId, String orderId) {
        return ApiClient.getInstance().apiService.getOrderDetail(customerId, orderId);
    }

    @Override
    public Flowable<ResponseData<List<NewOrderData>>> fetchOrders(String customerId, Map<String, String> map) {
        // Filter and paging keys arrive in map. Only customerId is passed separately.
        return ApiClient.getInstance().apiService.getOrders(customerId, map);
    }

    @Override
    public Flowable<ResponseData<String>> deleteOrder(String orderId) {
        // Only orderId is sent for a delete; no customerId goes with it.
        return ApiClient.getInstance().apiService.deleteOrder(orderId);
    }

    @Override
    public Flowable<ResponseData<String>> updateCartBatch(String customerId, String deviceNo, Object productCarts) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceNo", deviceNo);
        map.put("productCarts", productCarts);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.updateCartBatch(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> receiveOrder(String orderId) {
        // Receiving an order is keyed by orderId alone, the same as deleting.
        return ApiClient.getInstance().apiService.completeOrder(orderId);
    }

    @Override
    public Flowable<ResponseData<List<OrderBuyData>>> fetchBuyOrders(String customerId, String productKeyword, int pageNo, String pathId) {
        // pageNo and pathId are forwarded as given, so their format and paging step are the
        // caller's responsibility.
        return ApiClient.getInstance().apiService.searchOrders(customerId, productKeyword, pageNo, pathId);
    }

    @Override
    public Flowable<ResponseData<String>> markMessageRead(String customerId, String orderId) {
        return ApiClient.getInstance().apiService.updateMessageStatus(customerId, orderId);
    }
}
