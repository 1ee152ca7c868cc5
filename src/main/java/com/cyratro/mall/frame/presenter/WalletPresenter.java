/*
 * Feeds the wallet view: one method loads a page of wallet records for a user, the other loads
 * that user's details. Both submit the model call through rxManager with a ResponseSubscriber,
 * whose callback hands the result to the view or reports status and message through showError.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.WalletData;
import com.cyratro.mall.frame.contract.WalletContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

public class WalletPresenter extends WalletContract.Presenter {

    /**
     * page is forwarded unchanged, so its numbering is whatever the model expects; each page's
     * list goes to showWallets alone and is not merged with earlier pages here.
     */
    @Override
    public void loadWalletList(String userId,int page) {
        rxManager.subscribe(model.fetchWallets(userId, page),
                new ResponseSubscriber<>(new ResponseCallback<List<WalletData>>() {
                    @Override
                    public void onSuccess(int status, List<WalletData> data) {
                        view.showWallets(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showError(status, msg);
                    }
                }));
    }

    @Override
    public void loadUserInfo(String userId) {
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
