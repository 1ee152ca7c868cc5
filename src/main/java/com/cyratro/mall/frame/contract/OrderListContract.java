package com.cyratro.mall.frame.contract;

import c.a.f_2;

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
        f_2<ResponseData<List<NewOrderData>>> fetchOrders(String ssoId, Map<String, String> map);

        /**
         * result is typed as Object, so any value compiles here.
         */
        f_2<ResponseData<String>> updateOrderStatus(String ssoId, String deviceId, Object result);

        f_2<ResponseData<NewOrderDetailData>> fetchOrderDetail(String ssoId, String version);

        f_2<ResponseData<String>> cancelOrder(String url);

        /**
         * channel is an int among otherwise string arguments.
         */
        f_2<ResponseData<List<OrderBuyData>>> fetchBuyOrders(String sourceId, String userId, int channel, String token);

        f_2<ResponseData<String>> receiveOrder(String url);

        f_2<ResponseData<String>> deleteOrder(String ssoId, String version);
    }

    /**
     * onStart is a no-op.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
