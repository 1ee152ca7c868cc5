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
         * Arguments are login name, new password, then SMS code. Passing the code second would
         * send it as the password.
         */
        Flowable<ResponseData<String>> resetPassword(final String loginName, final String newPassword, final String smsCode);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void resetPassword(String phone, String password, String code);
    }
}
