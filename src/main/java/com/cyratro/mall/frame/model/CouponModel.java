package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.frame.contract.CouponContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

public class CouponModel implements CouponContract.Model {
    @Override
    public f_2<ResponseData<List<CouponData>>> fetchCoupons(String customerId) {
        // Valid and expired lists share one endpoint. Only the first argument, "valid" or
        // "invalid", tells them apart.
        return ApiClient.getInstance().apiService.fetchCoupons("valid", customerId);
    }

    @Override
    public f_2<ResponseData<List<CouponData>>> fetchExpiredCoupons(String customerId) {
        return ApiClient.getInstance().apiService.fetchCoupons("invalid", customerId);
    }
}
