/*
 * Serves the promotion page. It loads a product's detail, follows products, sends a coupon request
 * through model.receiveCoupon and marks a message read. Each action is one model request,
 * subscribed through rxManager, with its result sent to the view. Every failure goes to showError.
 * Unlike ProductDetailPresenter, it shows the detail reply as received, without filling in
 * per-unit cart or stock values.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.frame.contract.PromotContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseData;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

import io.reactivex.Flowable;

public class PromotPresenter extends PromotContract.Presenter {

    @Override
    public void fetchProductDetail(String pathId, String productId, String deviceNo, String customerId, String contactId) {
        // The five identifiers go to model.fetchProductDetail in the same order as the parameters.
        Flowable<ResponseData<ProductDetailData>> flowable = model.fetchProductDetail(pathId, productId, deviceNo, customerId, contactId);
        rxManager.subscribe(flowable, new ResponseSubscriber<ProductDetailData>(new ResponseCallback<ProductDetailData>() {
            @Override
            public void onSuccess(int code, ProductDetailData data) {
                view.showProductDetail(data);
            }

            // A failure here goes to showError when the promotional detail
            // request fails.
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * The returned string is ignored, since showFollowed takes no argument.
     */
    @Override
    public void followProducts(String userToken, List<String> upcodes) {
        // upcodes is sent unchanged, and an empty list is not checked here.
        Flowable<ResponseData<String>> flowable = model.followProducts(userToken, upcodes);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showFollowed();
            }

            @Override
            public void onFailure(int code, String message) {
                // Follow failures share showError with the detail, coupon and message requests, so
                // the callback alone does not show which request failed.
                view.showError(code, message);
            }
        }));
    }

    /**
     * acid goes to model.receiveCoupon together with token. The reply goes to showCouponReceived.
     */
    @Override
    public void receiveCoupon(String token, String acid) {
        Flowable<ResponseData<String>> flowable = model.receiveCoupon(token, acid);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showCouponReceived(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * The model.markMessageRead reply goes to showToast.
     */
    @Override
    public void markMessageRead(String token, String acid) {
        // acid is passed in the second position, the same position where OrderListPresenter passes
        // an orderId to its own model's markMessageRead.
        Flowable<ResponseData<String>> flowable = model.markMessageRead(token, acid);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showToast(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
