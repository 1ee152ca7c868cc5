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

        void showMessage(String msg);

        /**
         * The cancel, receive, delete and refund errors all pass pageNo and then the message.
         */
        void showCancelError(int pageNo, String msg);

        void showBuyOrders(List<OrderBuyData> data);

        void showCancelSuccess(String msg);

        void showReceiveSuccess(String msg);

        void showReceiveError(int pageNo, String msg);

        void showDeleteSuccess(String msg);

        void showDeleteError(int pageNo, String msg);

        void showError(int code, String msg);

        void showRefundError(int pageNo, String msg);
    }

    interface Model extends BaseModel {

        /**
         * Filters go in as a map of strings alongside ssoId.
         */
        Flowable<ResponseData<List<NewOrderData>>> fetchOrders(String ssoId, Map<String, String> map);

        /**
         * result is typed as Object, so any value compiles here.
         */
        Flowable<ResponseData<String>> updateOrderStatus(String ssoId, String deviceId, Object result);

        Flowable<ResponseData<NewOrderDetailData>> fetchOrderDetail(String ssoId, String version);

        Flowable<ResponseData<String>> cancelOrder(String url);

        /**
         * channel is an int among otherwise string arguments.
         */
        Flowable<ResponseData<List<OrderBuyData>>> fetchBuyOrders(String sourceId, String userId, int channel, String token);

        Flowable<ResponseData<String>> receiveOrder(String url);

        Flowable<ResponseData<String>> deleteOrder(String ssoId, String version);
    }

    /**
     * onStart is a no-op.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void fetchOrderDetail(String userToken, String options);

        public abstract void fetchOrderList(String userToken, Map<String, String> options);

        public abstract void fetchOrderStatus(String userToken);

        public abstract void fetchOrderInfo(String orderId);

        public abstract void updateOrder(String userToken, String orderId, Object data);

        public abstract void fetchBuyList(String userToken, String bizOrderNo, int statusFlag, String beginDate);

        public abstract void fetchOrderSummary(String userToken, String orderId);
    }

}
