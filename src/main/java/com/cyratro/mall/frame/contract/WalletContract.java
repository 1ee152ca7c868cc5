package com.cyratro.mall.frame.contract;

import c.a.f_2;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.WalletData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * Wallet list and new-user lookups for one customer id.
 */
public interface WalletContract {
    interface View extends BaseView {
        void showError(int code, String msg);

        void showNewUser(NewUserData data);

        void showWallets(List<WalletData> data);
    }

    interface Model extends BaseModel {
        /**
         * The status filter is an int and is passed through as given.
         */
        f_2<ResponseData<List<WalletData>>> fetchWallets(String customerId, int status);

        f_2<ResponseData<NewUserData>> fetchNewUser(String customerId);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }
    }
}
