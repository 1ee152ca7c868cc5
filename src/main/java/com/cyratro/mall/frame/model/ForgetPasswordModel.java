/*
 * Resets a password with an SMS code and requests that code: resetPassword sends a JSON body and
 * requestSmsCode sends plain arguments, and each returns the ApiClient Flowable unchanged.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.frame.contract.ForgetPasswordContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordModel implements ForgetPasswordContract.Model {
    @Override
    public Flowable<ResponseData<String>> resetPassword(final String loginName, final String newPassword, final String smsCode) {
        final Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        // The argument order is loginName, newPassword, smsCode, but the body keys are "code" for
        // the SMS code and "password" for the new password.
        params.put("code", smsCode);
        params.put("password", newPassword);
        final String jsonMap = JsonUtils.toJson(params);
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.resetPassword(body);
    }

    @Override
    public Flowable<ResponseData<String>> requestSmsCode(String loginName) {
        // The code type is fixed to "sms"; LoginModel.sendSmsCode makes the same call.
        return ApiClient.getInstance().apiService.getVerifyCode(loginName, "sms");
    }
}
