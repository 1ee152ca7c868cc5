/*
 * Declares the wallet screen's view, model and presenter: the model fetches one page of WalletData
 * for a customer and the customer's NewUserData, and these types match showWallets and
 * showNewUser.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.WalletData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

public interface WalletContract {
    interface View extends BaseView {
        /**
         * Failures from either request share this one callback, which takes a code and a message.
         */
        void showError(int code, String msg);

        void showNewUser(NewUserData data);

        void showWallets(List<WalletData> data);
    }

    interface Model extends BaseModel {
        /**
         * The page number is an int and is passed through as given.
         */
        Flowable<ResponseData<List<WalletData>>> fetchWallets(String customerId, int page);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void loadWalletList(String userId, int page);

        public abstract void loadUserInfo(String userId);
    }
}
