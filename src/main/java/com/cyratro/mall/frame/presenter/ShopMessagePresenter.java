/*
 * Connects a shop-information view to its model: it loads a business-type list for a parent id,
 * loads a user's details and an upload token, and saves a newly chosen business type. Each method
 * makes one model call, submits it through rxManager with a ResponseSubscriber, and lets the
 * callback hand the result to the matching view method. Failures of the type list, the type change
 * and the user lookup go to showError with their status and message.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.QiniuTokenInfo;
import com.cyratro.mall.frame.contract.ShopMessageContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

/**
 * 商家信息设置 Presenter
 */
public class ShopMessagePresenter extends ShopMessageContract.Presenter {
    /**
     * The list fetched for parentId goes to showBusinessTypes exactly as the callback receives it,
     * with no filtering or sorting here.
     */
    @Override
    public void loadBusinessTypes(String parentId) {
        rxManager.subscribe(model.fetchBusinessTypes(parentId),
                new ResponseSubscriber<>(new ResponseCallback<List<BusinessTypeData>>() {
                    @Override
                    public void onSuccess(int status, List<BusinessTypeData> data) {
                        view.showBusinessTypes(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showError(status, msg);
                    }
                }));
    }

    /**
     * Takes no arguments and passes the token object from the model to showUploadToken.
     */
    @Override
    public void loadQiniuToken() {
        rxManager.subscribe(model.fetchUploadToken(),
                new ResponseSubscriber<>(new ResponseCallback<QiniuTokenInfo>() {
                    @Override
                    public void onSuccess(int status, QiniuTokenInfo data) {
                        view.showUploadToken(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                    }
                }));
    }

    @Override
    public void updateBusinessType(String userId,String businessTypeId) {
        // On success the view is only told the business type changed; the returned data is not
        // passed to it.
        rxManager.subscribe(model.updateBusinessType(userId,businessTypeId),
                new ResponseSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int status, String data) {
                        view.showBusinessTypeChanged();
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showError(status, msg);
                    }
                }));
    }

    /**
     * Passes the NewUserData for userId to showNewUser; WalletPresenter.loadUserInfo makes a call
     * of the same name on its own model and view.
     */
    @Override
    public void loadNewUser(String userId) {
        rxManager.subscribe(model.fetchNewUser(userId),
                new ResponseSubscriber<>(new ResponseCallback<NewUserData>() {
                    @Override
                    public void onSuccess(int status, NewUserData data) {
                        view.showNewUser(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showError(status, msg);
                    }
                }));
    }
}
