/*
 * Drives the order confirmation screen. Each method asks the inherited model for one request and
 * hands the resulting Flowable to rxManager, wrapped in a ResponseSubscriber. The callback then
 * sends the result to the inherited view. The presenter keeps no state of its own, so calls are
 * independent and can come in any order. On success the response code is dropped and only the
 * payload reaches the view. On failure the code and message go to one of several error methods,
 * and the activity, e-mail and IP requests all use showPaymentError.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.LocalIPData;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.OrderPostData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.frame.contract.OrderConfirmContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseData;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

import io.reactivex.Flowable;

public class OrderConfirmPresenter extends OrderConfirmContract.Presenter {

    /**
     * amount goes to model.fetchFreightAmount as given, and showPrice receives the Double from
     * the model unchanged.
     */
    @Override
    public void fetchFreight(String customerId, String pathId, double amount) {
        // The Double reply goes to showFreight unchanged, and failures go to the general
        // showError.
        Flowable<ResponseData<Double>> flowable = model.fetchFreightAmount(customerId, pathId, amount);
        rxManager.subscribe(flowable, new ResponseSubscriber<Double>(new ResponseCallback<Double>() {
            @Override
            public void onSuccess(int code, Double data) {
                view.showFreight(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    @Override
    public void submitOrder(OrderPostData postData) {
        // Submission failures go to showSubmitError, which keeps them apart from the showError
        // used by fetchFreight.
        Flowable<ResponseData<OrderResultData>> flowable = model.submitOrder(postData);
        rxManager.subscribe(flowable, new ResponseSubscriber<OrderResultData>(new ResponseCallback<OrderResultData>() {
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

    @Override
    public void fetchOrderActivities(String userToken, List<OrderCouponData> coupons) {
        // The coupon list is passed to model.fetchActiveOrder as given, with no filtering here,
        // and the OrderActiveData reply goes to showActiveOrder.
        Flowable<ResponseData<OrderActiveData>> flowable = model.fetchActiveOrder(userToken, coupons);
        rxManager.subscribe(flowable, new ResponseSubscriber<OrderActiveData>(new ResponseCallback<OrderActiveData>() {
            @Override
            public void onSuccess(int code, OrderActiveData data) {
                view.showActiveOrder(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showPaymentError(code, message);
            }
        }));
    }

    /**
     * The model.sendOrderEmail result arrives as a String and is shown with showOrderId. Failures
     * share showActivityError with the activity and IP requests.
     */
    @Override
    public void sendOrderEmail(String customerId, String orderId, String email) {
        Flowable<ResponseData<String>> flowable = model.sendOrderEmail(customerId, orderId, email);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // The reply string reaches showMessage unchanged, and failures go to
                // showPaymentError.
                view.showMessage(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showPaymentError(code, message);
            }
        }));
    }

    @Override
    public void fetchLocalIp() {
        Flowable<ResponseData<LocalIPData>> flowable = model.fetchLocalIp();
        rxManager.subscribe(flowable, new ResponseSubscriber<LocalIPData>(new ResponseCallback<LocalIPData>() {
            @Override
            public void onSuccess(int code, LocalIPData data) {
                // A null payload is replaced by an empty string before getIp is called, so a
                // success with no data still reaches showLocalIp without a NullPointerException.
                view.showLocalIp(data != null ? data.getIp() : "");
            }

            @Override
            public void onFailure(int code, String message) {
                view.showPaymentError(code, message);
            }
        }));
    }
}
