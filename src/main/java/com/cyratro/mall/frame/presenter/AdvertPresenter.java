package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.AdvertDetailData;
import com.cyratro.mall.frame.contract.AdvertContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

/**
 * Advert actions: submitting, loading detail, and cancelling. Each failure goes to showError with
 * the server code and message.
 */
public class AdvertPresenter extends AdvertContract.Presenter {
    
    public void loadAdvert(String customerId, String advertId) {
        // The result string is handed to the view as it is, with no parsing here.
        rxManager.subscribe(model.submitAdvert(customerId, advertId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showMessage(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    public void loadAdvertDetail(String token, String id, String type, String content) {
        // The four arguments are forwarded in the same order the model method takes them.
        rxManager.subscribe(model.fetchAdvertDetail(token, id, type, content), new ResponseSubscriber(new ResponseCallback<AdvertDetailData>() {
            @Override
            public void onSuccess(int code, AdvertDetailData result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, AdvertDetailData result) {
                view.showAdvertDetail(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    public void loadAdvertText(String customerId, String advertId) {
        // On success the view is told the advert was cancelled, with the server's result string.
        rxManager.subscribe(model.cancelAdvert(customerId, advertId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showSubmitResult(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
