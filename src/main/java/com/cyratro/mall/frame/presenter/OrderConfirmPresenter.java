package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.LocalIPData;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.OrderPostData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.frame.contract.OrderConfirmContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Links OrderConfirmContract's model to its view. Each method subscribes one model Flowable
 * through requestHelper and sends the result to exactly one view method on success or one on
 * failure.
 */
public class OrderConfirmPresenter extends OrderConfirmContract.Presenter {

    /**
     * bankAmount goes to model.calculateAmount as given, and showPrice receives the Double from
     * the model unchanged.
     */
    @Override
    public void fetchOrderPrice(String userToken, String orderId, double bankAmount) {
        Flowable<Double> flowable = model.calculateAmount(userToken, orderId, bankAmount);
        requestHelper.subscribe(flowable, new ResponseSubscriber<Double>(new ResponseCallback<Double>() {
            @Override
            public void onSuccess(int code, Double data) {
                view.showPrice(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * The whole OrderPostData goes to model.submitOrder. Failures use showSubmitError, not
     * showError.
     */
    @Override
    public void submitOrder(OrderPostData postData) {
        Flowable<OrderResultData> flowable = model.submitOrder(postData);
        requestHelper.subscribe(flowable, new ResponseSubscriber<OrderResultData>(new ResponseCallback<OrderResultData>() {
            @Override
            public void onSuccess(int code, OrderResultData data) {
                view.showOrderResult(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showSubmitError(code, message);
            }
        }));
    }

    /**
     * The coupon list goes to model.fetchActiveOrder as given.
     */
    @Override
    public void fetchOrderActivities(String userToken, List<OrderCouponData> coupons) {
        Flowable<OrderActiveData> flowable = model.fetchActiveOrder(userToken, coupons);
        requestHelper.subscribe(flowable, new ResponseSubscriber<OrderActiveData>(new ResponseCallback<OrderActiveData>() {
            @Override
            public void onSuccess(int code, OrderActiveData data) {
                view.showActivities(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showActivityError(code, message);
            }
        }));
    }

    /**
     * The model.useCoupon result arrives as a String and is shown with showOrderId. Failures share
     * showActivityError with the activity and IP requests.
     */
    @Override
    public void fetchOrderId(String userToken, String orderId, String couponId) {
        Flowable<String> flowable = model.useCoupon(userToken, orderId, couponId);
        requestHelper.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showOrderId(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showActivityError(code, message);
            }
        }));
    }

    /**
     * A null payload is shown as an empty string instead of being passed through.
     */
    @Override
    public void fetchLocalIp() {
        Flowable<LocalIPData> flowable = model.fetchLocalIp();
        requestHelper.subscribe(flowable, new ResponseSubscriber<LocalIPData>(new ResponseCallback<LocalIPData>() {
            @Override
            public void onSuccess(int code, LocalIPData data) {
                view.showLocalIp(data != null ? data.getIp() : "");
            }

            @Override
            public void onFailure(int code, String message) {
                view.showActivityError(code, message);
            }
        }));
    }
}
