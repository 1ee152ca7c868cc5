package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.frame.contract.ResetPasswordContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

/**
 * 重置密码 Presenter
 */
public class ResetPasswordPresenter extends ResetPasswordContract.Presenter {
    @Override
    public void resetPassword(String customerId,String newPassword,String oldPassword) {
        // Sends customer id, new password and old password in one request; the view gets the
        // server's string on success, or the status and message on failure.
        rxManager.subscribe(model.resetPassword(customerId,newPassword,oldPassword),
                new ResponseSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int status, String data) {
                        view.showMessage(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showError(status, msg);
                    }
                }));
    }
}
