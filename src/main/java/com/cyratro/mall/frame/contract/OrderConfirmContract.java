/*
 * Declares the order confirmation contract: the model fetches the local IP, active-order offers
 * for a coupon list and a freight amount, submits an order and emails it, each returning a
 * Flowable of ResponseData. The view has one callback per result and keeps submit, payment and
 * general errors apart. The abstract presenter declares one entry point per model call.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.LocalIPData;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.OrderPostData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 确认订单契约类
 */

public interface OrderConfirmContract {

    interface View extends BaseView {
        void showActiveOrder(OrderActiveData data);

        void showOrderResult(OrderResultData data);

        /**
         * Takes a boxed Double matching fetchFreightAmount's payload, so unboxing a null here would
         * throw.
         */
        void showFreight(Double data);

        void showMessage(String msg);

        /**
         * The submit error carries code before the message.
         */
        void showSubmitError(int code, String msg);

        /**
         * Takes a string, while fetchLocalIp's payload is LocalIPData.
         */
        void showLocalIp(String msg);

        void showPaymentError(int code, String msg);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<LocalIPData>> fetchLocalIp();

        Flowable<ResponseData<OrderResultData>> submitOrder(OrderPostData data);

        /**
         * amount is a primitive double, so it cannot be null.
         */
        Flowable<ResponseData<Double>> fetchFreightAmount(String customerId, String pathId, double amount);

        Flowable<ResponseData<String>> sendOrderEmail(String customerId, String orderId, String email);

        /**
         * Takes ssoId and the order's coupon list; the presenter's fetchOrderActivities names the
         * same string userToken.
         */
        Flowable<ResponseData<OrderActiveData>> fetchActiveOrder(String ssoId, List<OrderCouponData> data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        /**
         * Same parameter list as fetchFreightAmount, with amount as a primitive double.
         */
        public abstract void fetchFreight(String customerId, String pathId, double amount);

        /**
         * Takes the same OrderPostData type as submitOrder on the model, whose OrderResultData
         * payload is the type showOrderResult takes.
         */
        public abstract void submitOrder(OrderPostData postData);

        public abstract void fetchOrderActivities(String userToken, List<OrderCouponData> coupons);

        public abstract void sendOrderEmail(String customerId, String orderId, String email);

        public abstract void fetchLocalIp();
    }

}
