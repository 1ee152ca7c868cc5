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
 * Order-list model covering detail, listing, cancel, receive, buy history and delete.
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
    public Flowable<ResponseData<String>> cancelOrder(String orderId) {
        // Only orderId is sent for a cancel; no customerId goes with it.
        return ApiClient.getInstance().apiService.deleteOrder(orderId);
    }

    @Override
    public Flowable<ResponseData<String>> updateOrderStatus(String customerId, String identity, Object items) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceNo", identity);
        map.put("productCarts", items);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.updateCartBatch(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> receiveOrder(String orderId) {
        // Receiving an order is keyed by orderId alone, the same as cancelling.
        return ApiClient.getInstance().apiService.completeOrder(orderId);
    }

    @Override
    public Flowable<ResponseData<List<OrderBuyData>>> fetchBuyOrders(String customerId, String identity, int startAt, String date) {
        // startAt and date are forwarded as given, so their format and paging step are the
        // caller's responsibility.
        return ApiClient.getInstance().apiService.searchOrders(customerId, identity, startAt, date);
    }

    @Override
    public Flowable<ResponseData<String>> deleteOrder(String customerId, String orderId) {
        return ApiClient.getInstance().apiService.updateMessageStatus(customerId, orderId);
    }
}
