package com.cyratro.mall.frame.contract;

import c.a.f_2;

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
         * The account list arrives together with a pageNo.
         */
        void showAccounts(int pageNo, List<CustomerAccountData> data);

        void showRegCheck(RegCheckData data);

        void showMessage(String info);

        void showBindSuccess(LoginData data);

        void showRegisterSuccess(LoginData data);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        f_2<ResponseData<RegCheckData>> checkRegistration(String mobile);

        /**
         * The order is sourceId, cid, version, loginName, and all are strings, so argument order
         * is not type-checked.
         */
        f_2<ResponseData<LoginData>> login(String sourceId, String cid, String version, String loginName);

        /**
         * Takes the same three leading arguments as login, then mobile, code and deviceId.
         */
        f_2<ResponseData<LoginData>> loginBySms(String sourceId, String cid, String version, String mobile, String code, String deviceId);

        f_2<ResponseData<NewUserData>> fetchNewUser(String userId);

        /**
         * Returns LoginData, the type that showRegisterSuccess and showLoginSuccess both take.
         */
        f_2<ResponseData<LoginData>> registerAccount(String mobile, String pwd, String code, String sourceId);

        f_2<ResponseData<String>> sendSmsCode(String mobile);

        f_2<ResponseData<List<CustomerAccountData>>> fetchAccounts(String userId);

    }

    /**
     * onStart is a no-op, so login steps run only when a subclass triggers them.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
