/*
 * Declares the login contract: password, code and WeChat login on the model, plus a WeChat
 * registration check, SMS code requests, and account and new-user lookups. The view has callbacks
 * for each outcome, and the presenter declares abstract entry points. Three model calls return
 * LoginData, which three view callbacks take. The presenter's argument names differ from the
 * model's: for example it has deviceName and deviceId where model login has deviceToken and
 * loginSource, and loadCustomerAccounts adds an int ahead of the mobile number.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 登录契约类
 */

public interface LoginContract {

    interface View extends BaseView {
        void showLoginSuccess(LoginData data);

        void showNewUser(NewUserData data);

        /**
         * The account list arrives together with a requestCode.
         */
        void showAccounts(int requestCode, List<CustomerAccountData> data);

        void showRegCheck(RegCheckData data);

        void showMessage(String info);

        void showBindSuccess(LoginData data);

        void showWechatLoginSuccess(LoginData data);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        /**
         * Named for WeChat, but keyed by a mobile number; it returns the RegCheckData that
         * showRegCheck takes.
         */
        Flowable<ResponseData<RegCheckData>> checkWechatRegistration(String mobile);

        /**
         * The order is loginName, password, deviceToken, loginSource, and all are strings, so
         * argument order is not type-checked.
         */
        Flowable<ResponseData<LoginData>> login(String loginName, String password, String deviceToken, String loginSource);

        /**
         * Takes the same four leading arguments as login, then openId and accessToken.
         */
        Flowable<ResponseData<LoginData>> loginByWechat(String loginName, String password, String deviceName, String deviceId, String openId, String accessToken);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);

        /**
         * Returns LoginData, the type that showWechatLoginSuccess and showLoginSuccess both take.
         */
        Flowable<ResponseData<LoginData>> loginByCode(String loginName, String registerCode, String deviceToken, String loginSource);

        Flowable<ResponseData<String>> sendSmsCode(String mobile);

        Flowable<ResponseData<List<CustomerAccountData>>> fetchAccounts(String loginName);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        /**
         * Four strings, like model login, so argument order is not type-checked here either.
         */
        public abstract void login(String loginName, String password, String deviceName, String deviceId);

        public abstract void loginByCode(String loginName, String verifyCode, String deviceName, String deviceId);

        /**
         * Same six-string parameter list as loginByWechat on the model.
         */
        public abstract void loginByWechat(String loginName, String password, String deviceName, String deviceId, String openId, String accessToken);

        public abstract void checkWechatRegistration(String phone);

        public abstract void loadNewUser(String userId);

        public abstract void requestVerifyCode(String phone);

        /**
         * Takes an int before the mobile number, and showAccounts likewise receives an int
         * requestCode ahead of the account list.
         */
        public abstract void loadCustomerAccounts(int type, String mobile);
    }

}
