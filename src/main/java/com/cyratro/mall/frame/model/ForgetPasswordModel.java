package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.frame.contract.ForgetPasswordContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordModel implements ForgetPasswordContract.Model {
    @Override
    public f_2<ResponseData<String>> resetPassword(final String loginName, final String newPassword, final String smsCode) {
        final Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        // The SMS code goes under "code" and the new password under "password".
        params.put("code", smsCode);
        params.put("password", newPassword);
        final String jsonMap = JsonUtils.toJson(params);
        final ab body = ab
                .create(v.b("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.resetPassword(body);
    }

    @Override
    public f_2<ResponseData<String>> requestSmsCode(String loginName) {
        // The code type is fixed to "sms", the same value LoginModel.sendSmsCode uses.
        return ApiClient.getInstance().apiService.sendSmsCode(loginName, "sms");
    }
}
