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

        Flowable<ResponseData<RegCheckData>> checkRegistration(String mobile);

        /**
         * The order is sourceId, cid, version, loginName, and all are strings, so argument order
         * is not type-checked.
         */
        Flowable<ResponseData<LoginData>> login(String sourceId, String cid, String version, String loginName);

        /**
         * Takes the same three leading arguments as login, then mobile, code and deviceId.
         */
        Flowable<ResponseData<LoginData>> loginBySms(String sourceId, String cid, String version, String mobile, String code, String deviceId);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);

        /**
         * Returns LoginData, the type that showRegisterSuccess and showLoginSuccess both take.
         */
        Flowable<ResponseData<LoginData>> registerAccount(String mobile, String pwd, String code, String sourceId);

        Flowable<ResponseData<String>> sendSmsCode(String mobile);

        Flowable<ResponseData<List<CustomerAccountData>>> fetchAccounts(String userId);

    }

    /**
     * onStart is a no-op, so login steps run only when a subclass triggers them.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void login(String phone, String pass, String DeviceID, String code);

        public abstract void loginByCode(String handset, String code, String DeviceID, String Platform);

        public abstract void register(String username, String pass, String userId, String mac, String fcm, String Platform);

        public abstract void checkRegistration(String phone);

        public abstract void createNewUser(String userId);

        public abstract void requestVerifyCode(String phone);

        public abstract void loadCustomerAccounts(int type, String userId);
    }

}
