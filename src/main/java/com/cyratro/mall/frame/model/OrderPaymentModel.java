/*
 * Each method gets the service from ApiClient.getInstance() on every call and keeps no state. The
 * two prepay calls serialize a HashMap into a UTF-8 JSON body, and the other methods forward plain
 * arguments unchanged.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.frame.contract.OrderPaymentContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment model: payment and pay-order creation, UnionPay request, balance payment, pay accounts
 * and finance.
 */
public class OrderPaymentModel implements OrderPaymentContract.Model {

    @Override
    public Flowable<ResponseData<String>> prepayWechat(String customerId, double money, String clientIp) {
        Map<String, Object> map = new HashMap<>();
        // customerId is sent under the key serialSid, not customerId. Both prepay bodies use this
        // same mapping.
        map.put("serialSid", customerId);
        // money stays a boxed Double, so a value such as 19.9, which has no exact binary form,
        // carries that rounding into the JSON.
        map.put("totalFee", money);
        // Only this body carries spbillCreateIp. The prepayAlipay body below has no IP field.
        map.put("spbillCreateIp", clientIp);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.prepayWx(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> prepayAlipay(String customerId, double money) {
        Map<String, Object> map = new HashMap<>();
        map.put("serialSid", customerId);
        map.put("totalFee", money);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.prepayAli(requestBody);
    }

    @Override
    public Flowable<ResponseData<UnionData>> requestUnionPay(String customerId, double price, double orderPrice, int payType, String orderId) {
        // All five values are forwarded unchanged. price and orderPrice are doubles and payType is
        // an int.
        return ApiClient.getInstance().apiService.unionPayConsume(customerId, price, orderPrice, payType, orderId);
    }

    @Override
    public Flowable<ResponseData<String>> payWithBalance(String customerId) {
        // Balance payment is keyed only by customerId and goes through the service's
        // getAppPayResult call.
        return ApiClient.getInstance().apiService.getAppPayResult(customerId);
    }

    @Override
    public Flowable<ResponseData<List<PayAccountData>>> fetchPayAccounts() {
        return ApiClient.getInstance().apiService.getPayAccounts();
    }

    @Override
    public Flowable<ResponseData<String>> sendWechatMessage(String content, int payType) {
        // This uses the same service call as MessageModel.sendWechatMessage. Here, though, the
        // first argument is named content and the int is a payType.
        return ApiClient.getInstance().apiService.sendWxMessage(content, payType);
    }

    @Override
    public Flowable<ResponseData<FinanceData>> fetchFinance(String orderId, String opAccount) {
        // The finance result goes through getPayResult with orderId and opAccount in that order.
        return ApiClient.getInstance().apiService.getPayResult(orderId, opAccount);
    }
}
