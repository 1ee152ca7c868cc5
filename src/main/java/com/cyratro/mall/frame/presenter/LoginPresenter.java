/*
 * Login screens use these methods for password, SMS-code and WeChat sign-in, the WeChat
 * registration check, the new-user profile load, SMS code requests and the customer-account
 * lookup. Each method passes its arguments unchanged to the matching model call and subscribes
 * through rxManager with a ResponseSubscriber around an anonymous ResponseCallback. On success,
 * onSuccess hands the result to a helper that calls one view method. Every failure in this class
 * goes to view.showError with the callback's request code and message. The class declares no
 * fields, so calls may come in any order and each result reaches the view only through its own
 * callback.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.frame.contract.LoginContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

/**
 * 登录模块逻辑
 */

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void login(String loginName, String password,String deviceName,String deviceId) {
        // loginName, password, deviceName and deviceId go to the model in the same order they
        // arrive.
        rxManager.subscribe(model.login(loginName,password,deviceName,deviceId), new ResponseSubscriber(new ResponseCallback<LoginData>() {
            @Override
            public void onSuccess(int requestCode, LoginData response) {
                handleLogin(requestCode, response);
            }

            public void handleLogin(int requestCode, LoginData bodyData) {
                // Password login and code login both end in showLoginSuccess, so the view cannot
                // tell from this callback which of the two succeeded.
                view.showLoginSuccess(bodyData);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loginByCode(String loginName, String verifyCode,String deviceName,String deviceId) {
        // This follows the same flow as login, with verifyCode taking the password's place among
        // the four model arguments.
        rxManager.subscribe(model.loginByCode(loginName,verifyCode,deviceName,deviceId), new ResponseSubscriber(new ResponseCallback<LoginData>() {
            @Override
            public void onSuccess(int requestCode, LoginData response) {
                handleLogin(requestCode, response);
            }

            public void handleLogin(int requestCode, LoginData bodyData) {
                view.showLoginSuccess(bodyData);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loginByWechat(String loginName, String password, String deviceName, String deviceId,String openId,String accessToken) {
        // All six values go to the model in the given order. Success is routed to
        // showWechatLoginSuccess rather than showLoginSuccess, which gives the view a separate
        // path after WeChat sign-in.
        rxManager.subscribe(model.loginByWechat(loginName,password,deviceName,deviceId,openId,accessToken), new ResponseSubscriber(new ResponseCallback<LoginData>() {
            @Override
            public void onSuccess(int requestCode, LoginData response) {
                handleLogin(requestCode, response);
            }

            public void handleLogin(int requestCode, LoginData loginData) {
                view.showWechatLoginSuccess(loginData);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void checkWechatRegistration(String phone) {
        // phone is the only input. The RegCheckData reply goes to showRegCheck unchanged.
        rxManager.subscribe(model.checkWechatRegistration(phone), new ResponseSubscriber(new ResponseCallback<RegCheckData>() {
            @Override
            public void onSuccess(int requestCode, RegCheckData response) {
                handleRegCheck(requestCode, response);
            }

            public void handleRegCheck(int requestCode, RegCheckData regCheck) {
                view.showRegCheck(regCheck);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadNewUser(String userId) {
        // The same fetchNewUser call is used by the home, address and personal-centre presenters.
        // Here a failure is reported through showError.
        rxManager.subscribe(model.fetchNewUser(userId), new ResponseSubscriber(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int requestCode, NewUserData response) {
                handleNewUser(requestCode, response);
            }

            public void handleNewUser(int requestCode, NewUserData newUser) {
                view.showNewUser(newUser);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void requestVerifyCode(String phone) {
        // The model call is sendSmsCode. Its reply text is shown through showMessage, not through
        // a dedicated view method.
        rxManager.subscribe(model.sendSmsCode(phone), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showMessage(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadCustomerAccounts(final int type, String mobile) {
        // type is final so the anonymous callback can capture it. It is never sent to the model;
        // only mobile is.
        rxManager.subscribe(model.fetchAccounts(mobile), new ResponseSubscriber(new ResponseCallback<List<CustomerAccountData>>() {
            @Override
            public void onSuccess(int requestCode, List<CustomerAccountData> response) {
                handleAccounts(requestCode, response);
            }

            public void handleAccounts(int requestCode, List<CustomerAccountData> customerAccounts) {
                // showAccounts gets the caller's type beside the list, so one view can tell which
                // lookup a result belongs to. showError, on the failure side, gets no type.
                view.showAccounts(type, customerAccounts);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }
}
