/*
 * Fetches a visit token and the init info as two separate requests, each subscribed through the
 * inherited rxManager, and passes each result to its own view method.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.frame.contract.GuideContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

public class GuidePresenter extends GuideContract.Presenter {
    /**
     * Takes no arguments. The token string from the server goes to showVisitToken as received, and
     * any failure goes to showError with the server code and message.
     */
    public void loadVisitToken() {
        rxManager.subscribe(model.fetchVisitToken(), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showVisitToken(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    public void loadInitInfo() {
        // Init info goes to its own view method. A failure here shares showError with the visit
        // token.
        rxManager.subscribe(model.fetchInitInfo(), new ResponseSubscriber(new ResponseCallback<InitInfoData>() {
            @Override
            public void onSuccess(int code, InitInfoData result) {
                handleResult(code, result);
            }
            
            // The response code is not read; only the InitInfoData reaches the view.
            public void handleResult(int code, InitInfoData result) {
                view.showInitInfo(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
