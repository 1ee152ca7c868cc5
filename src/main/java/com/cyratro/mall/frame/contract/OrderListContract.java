/*
 * Declares the order list contract: the model fetches orders, order details and previously bought
 * items, deletes and receives orders by url, batch-updates the cart and marks messages read. Each
 * result has its own view callback, and each failing action has its own error callback with a
 * code. The abstract presenter declares one entry point per model call, often with different
 * argument names, such as userToken where the model has ssoId.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.entity.NewOrderDetailData;
import com.cyratro.mall.entity.OrderBuyData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;
import java.util.Map;

/**
 * 订单列表相关的契约类
 */

public interface OrderListContract {

    interface View extends BaseView {
        void showOrders(List<NewOrderData> data);

        void showOrderDetail(NewOrderDetailData data);

        void showDeleteSuccess(String msg);

        /**
         * The cancel, delete, add-to-cart and receive errors all pass code and then the message.
         */
        void showCancelError(int code, String msg);

        void showBuyOrders(List<OrderBuyData> data);

        void showAddToCartSuccess(String msg);

        void showReceiveSuccess(String msg);

        void showDeleteError(int code, String msg);

        void showMessageRead(String msg);

        void showAddToCartError(int code, String msg);

        void showError(int code, String msg);

        void showReceiveError(int code, String msg);
    }

    interface Model extends BaseModel {

        /**
         * Takes ssoId and a Map of String to String, the same map type that fetchOrderList
         * declares as options.
         */
        Flowable<ResponseData<List<NewOrderData>>> fetchOrders(String ssoId, Map<String, String> map);

        /**
         * productCarts is typed as Object, so any value compiles here.
         */
        Flowable<ResponseData<String>> updateCartBatch(String customerId, String deviceNo, Object productCarts);

        Flowable<ResponseData<NewOrderDetailData>> fetchOrderDetail(String ssoId, String version);

        /**
         * Takes a url, while the presenter's deleteOrder takes a userToken.
         */
        Flowable<ResponseData<String>> deleteOrder(String url);

        /**
         * pageNo is an int among otherwise string arguments.
         */
        Flowable<ResponseData<List<OrderBuyData>>> fetchBuyOrders(String customerId, String productKeyword, int pageNo, String pathId);

        /**
         * Also keyed by a url; completeOrder on the presenter takes an orderId.
         */
        Flowable<ResponseData<String>> receiveOrder(String url);

        /**
         * Same signature as fetchOrderDetail: ssoId, then version.
         */
        Flowable<ResponseData<String>> markMessageRead(String ssoId, String version);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void fetchOrderDetail(String userToken, String orderId);

        public abstract void fetchOrderList(String userToken, Map<String, String> options);

        public abstract void deleteOrder(String userToken);

        public abstract void completeOrder(String orderId);

        /**
         * Mirrors updateCartBatch, including its Object-typed productCarts.
         */
        public abstract void addToCartBatch(String customerId, String deviceNo, Object productCarts);

        /**
         * Same argument list as fetchBuyOrders, with pageNo as the only int.
         */
        public abstract void fetchBuyList(String customerId, String productKeyword, int pageNo, String pathId);

        public abstract void markMessageRead(String userToken, String orderId);
    }

}
