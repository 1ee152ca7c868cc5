package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.entity.NewOrderDetailData;
import com.cyratro.mall.entity.OrderBuyData;
import com.cyratro.mall.frame.contract.OrderListContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order-list model covering detail, listing, cancel, receive, buy history and delete.
 */
public class OrderListModel implements OrderListContract.Model {

    @Override
    public f_2<ResponseData<NewOrderDetailData>> fetchOrderDetail(String customerId, String orderId) {
        return ApiClient.getInstance().apiService.getOrderDetail(customerId, orderId);
    }

    @Override
    public f_2<ResponseData<List<NewOrderData>>> fetchOrders(String customerId, Map<String, String> map) {
        // Filter and paging keys arrive in map. Only customerId is passed separately.
        return ApiClient.getInstance().apiService.getOrders(customerId, map);
    }

    @Override
    public f_2<ResponseData<String>> cancelOrder(String orderId) {
        // Only orderId is sent for a cancel; no customerId goes with it.
        return ApiClient.getInstance().apiService.cancelOrder(orderId);
    }

    @Override
    public f_2<ResponseData<String>> updateOrderStatus(String customerId, String identity, Object items) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("deviceNo", identity);
        map.put("productCarts", items);
        String jsonString = JsonUtils.toJson(map);
        ab requestBody = ab.create(v.b("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.addCartProducts(requestBody);
    }

    @Override
    public f_2<ResponseData<String>> receiveOrder(String orderId) {
        // Receiving an order is keyed by orderId alone, the same as cancelling.
        return ApiClient.getInstance().apiService.receiveOrder(orderId);
    }

    @Override
    public f_2<ResponseData<List<OrderBuyData>>> fetchBuyOrders(String customerId, String identity, int startAt, String date) {
        // startAt and date are forwarded as given, so their format and paging step are the
        // caller's responsibility.
        return ApiClient.getInstance().apiService.getBuyOrders(customerId, identity, startAt, date);
    }

    @Override
    public f_2<ResponseData<String>> deleteOrder(String customerId, String orderId) {
        return ApiClient.getInstance().apiService.cancelRecord(customerId, orderId);
    }
}
