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
         * Takes a boxed Double matching calculateAmount's payload, so unboxing a null here would
         * throw.
         */
        void showPayAmount(Double data);

        void showMessage(String msg);

        /**
         * The coupon error carries pageNo before the message.
         */
        void showCouponError(int pageNo, String msg);

        void showSubmitSuccess(String msg);

        void showPaymentError(int code, String msg);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<LocalIPData>> fetchLocalIp();

        Flowable<ResponseData<OrderResultData>> submitOrder(OrderPostData data);

        /**
         * remain is a primitive double, so it cannot be null.
         */
        Flowable<ResponseData<Double>> calculateAmount(String ssoId, String userId, double remain);

        Flowable<ResponseData<String>> useCoupon(String ssoId, String userId, String couponId);

        /**
         * Coupons are sent as a list together with ssoId.
         */
        Flowable<ResponseData<OrderActiveData>> fetchActiveOrder(String ssoId, List<OrderCouponData> data);
    }

    /**
     * onStart does nothing.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void fetchOrderPrice(String userToken, String orderId, double bankAmount);

        public abstract void submitOrder(OrderPostData postData);

        public abstract void fetchOrderActivities(String userToken, List<OrderCouponData> coupons);

        public abstract void fetchOrderId(String userToken, String orderId, String couponId);

        public abstract void fetchLocalIp();
    }

}
