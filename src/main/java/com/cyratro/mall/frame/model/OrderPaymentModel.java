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
 * Payment model: payment and pay-order creation, UnionPay request, cancellation, pay accounts and
 * finance.
 */
public class OrderPaymentModel implements OrderPaymentContract.Model {

    @Override
    public Flowable<ResponseData<String>> withdraw(String customerId, double money, String address) {
        // Values are typed Object so that totalFee stays a JSON number, e.g. 12.5, rather than a
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("serialSid", customerId);
        map.put("totalFee", money);
        // Only this body carries spbillCreateIp. The recharge body below has no IP field.
        map.put("spbillCreateIp", address);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.prepayWx(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> recharge(String customerId, double money) {
        Map<String, Object> map = new HashMap<>();
        map.put("serialSid", customerId);
        map.put("totalFee", money);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.prepayAli(requestBody);
    }

    @Override
    public Flowable<ResponseData<UnionData>> requestUnionPay(String customerId, double totalFee, double couponPrice, int integral, String type) {
        // All five values are forwarded unchanged. The fees are doubles and integral is an int.
        return ApiClient.getInstance().apiService.unionPayConsume(customerId, totalFee, couponPrice, integral, type);
    }

    @Override
    public Flowable<ResponseData<String>> cancelPayment(String customerId) {
        return ApiClient.getInstance().apiService.getAppPayResult(customerId);
    }

    @Override
    public Flowable<ResponseData<List<PayAccountData>>> fetchPayAccounts() {
        return ApiClient.getInstance().apiService.getPayAccounts();
    }

    @Override
    public Flowable<ResponseData<String>> confirmPayment(String content, int payType) {
        return ApiClient.getInstance().apiService.sendWxMessage(content, payType);
    }

    @Override
    public Flowable<ResponseData<FinanceData>> fetchFinance(String customerId, String start) {
        // start is a String, so any date or offset formatting is up to the caller.
        return ApiClient.getInstance().apiService.getPayResult(customerId, start);
    }
}
