package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.net.ResponseData;

public interface ResetPasswordContract {
    interface View extends BaseView {
        void showError(int code, String msg);

        void showMessage(String res);
    }

    interface Model extends BaseModel {
        /**
         * Arguments are customer id, new password, then old password. Passing the old password
         * second would send it as the new one.
         */
        Flowable<ResponseData<String>> resetPassword(final String customerId, final String newPassword, final String oldPassword);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void resetPassword(String customerId, String newPassword, String oldPassword);
    }
}
