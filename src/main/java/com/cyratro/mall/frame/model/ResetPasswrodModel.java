package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.frame.contract.ResetPasswordContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the JSON body for a password change. The customer id is passed to the service on its
 * own and is not part of the body.
 */
public class ResetPasswrodModel implements ResetPasswordContract.Model {
    @Override
    public Flowable<ResponseData<String>> resetPassword(String customerId,
                                                   String newPassword, String oldPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("password", newPassword);
        map.put("oldPassword", oldPassword);
        String json = JsonUtils.toJson(map);
        // The body carries only the two password fields, serialized from the map above.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().apiService.resetCustomerPassword(customerId, body);
    }
}
