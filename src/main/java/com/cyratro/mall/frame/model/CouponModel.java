/*
 * Fetches a customer's coupons through one ApiClient endpoint and returns its Flowable as is;
 * fetchCoupons and fetchExpiredCoupons differ only in the fixed first argument, and both pass
 * customerId second.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.frame.contract.CouponContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

public class CouponModel implements CouponContract.Model {
    @Override
    public Flowable<ResponseData<List<CouponData>>> fetchCoupons(String customerId) {
        // Valid and expired lists share one endpoint. Only the first argument, "1" or
        // "0", tells them apart.
        return ApiClient.getInstance().apiService.getMyCoupons("1", customerId);
    }

    @Override
    public Flowable<ResponseData<List<CouponData>>> fetchExpiredCoupons(String customerId) {
        return ApiClient.getInstance().apiService.getMyCoupons("0", customerId);
    }
}
