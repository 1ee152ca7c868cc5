/*
 * Backs the order list screen. Each method builds one Flowable request from the inherited model,
 * subscribes it through rxManager with a ResponseSubscriber, and passes the callback's payload to
 * a matching view method. No state is kept between calls. The response code only reaches the view
 * on failure. Errors are split by request: deletion, receipt and cart requests have their own
 * error methods, the list and buy-list fetches share showError, and the detail and message-read
 * requests both report through showCancelError.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.entity.NewOrderDetailData;
import com.cyratro.mall.entity.OrderBuyData;
import com.cyratro.mall.frame.contract.OrderListContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseData;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

public class OrderListPresenter extends OrderListContract.Presenter {

    /**
     * Failures are reported through showCancelError.
     */
    @Override
    public void fetchOrderDetail(String userToken, String orderId) {
        // The detail payload is passed to showOrderDetail without inspection, so if onSuccess
        // receives null, the view receives null too.
        Flowable<ResponseData<NewOrderDetailData>> flowable = model.fetchOrderDetail(userToken, orderId);
        rxManager.subscribe(flowable, new ResponseSubscriber<NewOrderDetailData>(new ResponseCallback<NewOrderDetailData>() {
            @Override
            public void onSuccess(int code, NewOrderDetailData data) {
                view.showOrderDetail(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showCancelError(code, message);
            }
        }));
    }

    @Override
    public void fetchOrderList(String userToken, Map<String, String> options) {
        // options is handed to model.fetchOrders unchanged, so the caller supplies any paging or
        // filter keys. The resulting list goes straight to showOrders.
        Flowable<ResponseData<List<NewOrderData>>> flowable = model.fetchOrders(userToken, options);
        rxManager.subscribe(flowable, new ResponseSubscriber<List<NewOrderData>>(new ResponseCallback<List<NewOrderData>>() {
            @Override
            public void onSuccess(int code, List<NewOrderData> data) {
                view.showOrders(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * Only userToken is sent to model.deleteOrder. The reply text goes to showDeleteSuccess and
     * failures go to showDeleteError.
     */
    @Override
    public void deleteOrder(String userToken) {
        Flowable<ResponseData<String>> flowable = model.deleteOrder(userToken);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showDeleteSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showDeleteError(code, message);
            }
        }));
    }

    /**
     * No user token is taken here; orderId alone goes to model.receiveOrder. Failures are reported
     * through showReceiveError.
     */
    @Override
    public void completeOrder(String orderId) {
        Flowable<ResponseData<String>> flowable = model.receiveOrder(orderId);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // The success text from model.receiveOrder is shown with showReceiveSuccess.
                view.showReceiveSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showReceiveError(code, message);
            }
        }));
    }

    @Override
    public void addToCartBatch(String customerId, String deviceNo, Object productCarts) {
        // productCarts is typed as Object and passed through as is, so its shape is whatever
        // model.updateCartBatch accepts. Success text goes to showAddToCartSuccess and failures go
        // to showAddToCartError.
        Flowable<ResponseData<String>> flowable = model.updateCartBatch(customerId, deviceNo, productCarts);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showAddToCartSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showAddToCartError(code, message);
            }
        }));
    }

    /**
     * pageNo and pathId pass unchanged to model.fetchBuyOrders, and the returned list goes
     * as is to showBuyOrders.
     */
    @Override
    public void fetchBuyList(String customerId, String productKeyword, int pageNo, String pathId) {
        // customerId and productKeyword are also passed through unchanged. pageNo is not checked
        // here, so a zero or negative page number reaches the model as given.
        Flowable<ResponseData<List<OrderBuyData>>> flowable = model.fetchBuyOrders(customerId, productKeyword, pageNo, pathId);
        rxManager.subscribe(flowable, new ResponseSubscriber<List<OrderBuyData>>(new ResponseCallback<List<OrderBuyData>>() {
            @Override
            public void onSuccess(int code, List<OrderBuyData> data) {
                view.showBuyOrders(data);
            }

            @Override
            public void onFailure(int code, String message) {
                // Buy-list failures share showError with fetchOrderList, so both lists report
                // errors through the same view method.
                view.showError(code, message);
            }
        }));
    }

    /**
     * The model.markMessageRead reply goes to showMessageRead. Failures are reported through
     * showCancelError.
     */
    @Override
    public void markMessageRead(String userToken, String orderId) {
        Flowable<ResponseData<String>> flowable = model.markMessageRead(userToken, orderId);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showMessageRead(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showCancelError(code, message);
            }
        }));
    }

}
