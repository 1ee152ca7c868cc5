/*
 * Runs advert requests through the inherited model and rxManager. Each request wraps an anonymous
 * ResponseCallback in a ResponseSubscriber, and the callback's onSuccess calls a local
 * handleResult that passes the result to one view method.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.AdvertDetailData;
import com.cyratro.mall.frame.contract.AdvertContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

/**
 * Advert actions: receiving a coupon, loading detail, and marking a message read. Each failure
 * goes to showError with the server code and message.
 */
public class AdvertPresenter extends AdvertContract.Presenter {
    
    /**
     * The view shows the server's result string after a coupon is received, not a fixed text.
     */
    public void receiveCoupon(String customerId, String advertId) {
        rxManager.subscribe(model.receiveCoupon(customerId, advertId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            // The response code is not read here; only the result string reaches showMessage.
            public void handleResult(int code, String result) {
                view.showMessage(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * All four ids go to fetchAdvertDetail in the same order, and the presenter does not check any
     * of them.
     */
    public void loadAdvertDetail(String marketId, String customerId, String businessTypeId, String contactId) {
        rxManager.subscribe(model.fetchAdvertDetail(marketId, customerId, businessTypeId, contactId), new ResponseSubscriber(new ResponseCallback<AdvertDetailData>() {
            @Override
            public void onSuccess(int code, AdvertDetailData result) {
                handleResult(code, result);
            }
            
            // The detail object reaches showAdvertDetail exactly as the callback received it.
            public void handleResult(int code, AdvertDetailData result) {
                view.showAdvertDetail(result);
            }
            
            // Detail failures use the same showError route as the coupon and read-mark requests,
            // so the view cannot tell from the route alone which request failed.
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    public void markMessageRead(String customerId, String advertId) {
        // On success the view is told the message was marked read, with the server's result string.
        rxManager.subscribe(model.markMessageRead(customerId, advertId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            // The read result goes to its own view method, separate from the showMessage used for
            // a received coupon.
            public void handleResult(int code, String result) {
                view.showMessageRead(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
