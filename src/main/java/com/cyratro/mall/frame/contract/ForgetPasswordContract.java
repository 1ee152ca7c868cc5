/*
 * Declares the password recovery contract: a model that requests an SMS code for a mobile number
 * and resets the password with that code, a view with one callback per outcome plus a coded error,
 * and an abstract presenter bound to both.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.net.ResponseData;

/**
 * 忘记密码相关契约类
 */

public interface ForgetPasswordContract {

    interface View extends BaseView {
        void showCodeSent(String code);

        void showResetSuccess(String pwd);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<String>> requestSmsCode(String mobile);

        /**
         * All three are strings in the order mobile, password, code.
         */
        Flowable<ResponseData<String>> resetPassword(String mobile, String password, String code);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
