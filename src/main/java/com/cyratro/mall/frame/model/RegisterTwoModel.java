/*
 * Builds the network calls for the registration step through the shared ApiClient service. Each
 * method hands back the call's Flowable without subscribing to it; the presenter does the
 * subscribing.
 */
package com.cyratro.mall.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.frame.contract.RegisterTwoContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterTwoModel implements RegisterTwoContract.Model{

    @Override
    public Flowable<ResponseData<LoginData>> register(String token, String areacode, String birthdate, String businesspic, String businesstypeid, String idno, String idpic, String cardno) {
        // These keys become the JSON field names in the request body, one for each parameter.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("areacode", areacode);
        map.put("birthdate", birthdate);
        map.put("businesspic", businesspic);
        map.put("businesstypeid", businesstypeid);
        map.put("idno", idno);
        map.put("idpic", idpic);
        map.put("cardno", cardno);
        // Serializes the map to JSON and wraps it as a UTF-8 JSON request body for the registerWx
        // endpoint.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JsonUtils.toJson(map));
        return ApiClient.getInstance().apiService.registerWx(requestBody);
    }

    @Override
    public Flowable<ResponseData<List<BusinessTypeData>>> getBusinessTypes(String token) {
        Map<String, Object> map = new HashMap<>();
        // The argument named token is placed in the map under the key parentId, not under token.
        map.put("parentId", token);
        return ApiClient.getInstance().apiService.getBusinessTypes(map);
    }

    @Override
    public Flowable<ResponseData<NewUserData>> getNewUser(String token) {
        // Passes the token straight to the service's getCustomer call; there is no request body.
        return ApiClient.getInstance().apiService.getCustomer(token);
    }

}
