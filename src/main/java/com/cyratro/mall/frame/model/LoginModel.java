/*
 * Makes the login screen's requests: password, SMS-code and WeChat login, a WeChat registration
 * check, customer lookup, SMS-code sending and account listing. Each method hands its arguments to
 * one ApiClient endpoint in the order received and returns that Flowable; sendSmsCode also adds
 * the fixed type "sms". No method builds a map or body.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.frame.contract.LoginContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<ResponseData<LoginData>> login(final String loginName, final String password,
                                              final String deviceToken, final String loginSource) {

        return ApiClient.getInstance().apiService.appLogin(loginName, password, deviceToken, loginSource);
    }

    @Override
    public Flowable<ResponseData<LoginData>> loginByCode(String loginName, String registerCode,
                                                        String deviceToken, String loginSource) {
        // Code login answers with LoginData, just as login does.
        return ApiClient.getInstance().apiService.verifyCodeLogin(loginName, registerCode, deviceToken, loginSource);
    }

    @Override
    public Flowable<ResponseData<LoginData>> loginByWechat(String loginName, String password, String deviceName,
                                                   String deviceId, String openId, String accessToken) {
        // WeChat login carries the WeChat openId and accessToken after the four login values.
        return ApiClient.getInstance().apiService.wxLogin(loginName, password, deviceName, deviceId, openId, accessToken);
    }

    @Override
    public Flowable<ResponseData<RegCheckData>> checkWechatRegistration(final String loginName) {
        return ApiClient.getInstance().apiService.checkWxRegister(loginName);
    }

    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(final String customerId) {
        // Same getCustomer endpoint as HomeModel.fetchNewUser.
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }

    @Override
    public Flowable<ResponseData<String>> sendSmsCode(final String loginName) {
        // ForgetPasswordModel.requestSmsCode makes this same call.
        return ApiClient.getInstance().apiService.getVerifyCode(loginName, "sms");
    }

    @Override
    public Flowable<ResponseData<List<CustomerAccountData>>> fetchAccounts(final String loginName) {
        // One login name can map to several customer accounts, which are returned as a List of
        // CustomerAccountData.
        return ApiClient.getInstance().apiService.getCustomerAccounts(loginName);
    }
}
