/*
 * Loads a customer's current and expired coupons as two separate requests. Both use the same
 * callback shape: onSuccess forwards to handleResult, which picks the view method, and onFailure
 * passes the server code and message to showError.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.frame.contract.CouponContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

public class CouponPresenter extends CouponContract.Presenter {
    
    /**
     * The current-coupon list reaches showCoupons.
     */
    public void loadCoupons(String customerId) {
        rxManager.subscribe(model.fetchCoupons(customerId), new ResponseSubscriber(new ResponseCallback<List<CouponData>>() {
            @Override
            public void onSuccess(int code, List<CouponData> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, List<CouponData> result) {
                view.showCoupons(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                // Errors from either list go to the same showError.
                view.showError(code,message);
            }
        }));
    }
    
    /**
     * Results go to showExpiredCoupons, so the view receives the current and expired lists through
     * different methods.
     */
    public void loadExpiredCoupons(String customerId) {
        rxManager.subscribe(model.fetchExpiredCoupons(customerId), new ResponseSubscriber(new ResponseCallback<List<CouponData>>() {
            @Override
            public void onSuccess(int code, List<CouponData> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, List<CouponData> result) {
                view.showExpiredCoupons(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
