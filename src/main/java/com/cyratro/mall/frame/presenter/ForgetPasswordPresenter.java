/*
 * Handles the forgotten-password flow in two calls. sendVerificationCode asks for an SMS code, and
 * verifyAndResetPassword submits the mobile number, the new password and that code. Each call
 * reports success to its own view method and failures to showError.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.frame.contract.ForgetPasswordContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {
    
    /**
     * The parameter code is the SMS code. Inside the callback, the callback's own code parameter
     * shadows it and holds the response code instead.
     */
    public void verifyAndResetPassword(String mobile, String newPassword, String code) {
        rxManager.subscribe(model.resetPassword(mobile, newPassword, code), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showResetSuccess(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * Only the mobile number is sent. The server's reply string reaches showCodeSent.
     */
    public void sendVerificationCode(String mobile) {
        rxManager.subscribe(model.requestSmsCode(mobile), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showCodeSent(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
