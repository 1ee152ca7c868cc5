package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.frame.contract.OrderPaymentContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment model: payment and pay-order creation, UnionPay request, cancellation, pay accounts and
 * finance.
 */
public class OrderPaymentModel implements OrderPaymentContract.Model {

    @Override
    public f_2<ResponseData<String>> withdraw(String customerId, double money, String address) {
        // Values are typed Object so that totalFee stays a JSON number, e.g. 12.5, rather than a
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("serialSid", customerId);
        map.put("totalFee", money);
        // Only this body carries spbillCreateIp. The recharge body below has no IP field.
        map.put("spbillCreateIp", address);
        String jsonString = JsonUtils.toJson(map);
        ab requestBody = ab.create(v.b("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.createPayment(requestBody);
    }

    @Override
    public f_2<ResponseData<String>> recharge(String customerId, double money) {
        Map<String, Object> map = new HashMap<>();
        map.put("serialSid", customerId);
        map.put("totalFee", money);
        String jsonString = JsonUtils.toJson(map);
        ab requestBody = ab.create(v.b("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.createPayOrder(requestBody);
    }

    @Override
    public f_2<ResponseData<UnionData>> requestUnionPay(String customerId, double totalFee, double couponPrice, int integral, String type) {
        // All five values are forwarded unchanged. The fees are doubles and integral is an int.
        return ApiClient.getInstance().apiService.getUnionPay(customerId, totalFee, couponPrice, integral, type);
    }

    @Override
    public f_2<ResponseData<String>> cancelPayment(String customerId) {
        return ApiClient.getInstance().apiService.cancelPayment(customerId);
    }

    @Override
    public f_2<ResponseData<List<PayAccountData>>> fetchPayAccounts() {
        return ApiClient.getInstance().apiService.getPayAccounts();
    }

    @Override
    public f_2<ResponseData<String>> confirmPayment(String content, int payType) {
        return ApiClient.getInstance().apiService.readMessage(content, payType);
    }

    @Override
    public f_2<ResponseData<FinanceData>> fetchFinance(String customerId, String start) {
        // start is a String, so any date or offset formatting is up to the caller.
        return ApiClient.getInstance().apiService.getFinance(customerId, start);
    }
}
