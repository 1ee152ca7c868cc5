package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegisterPostData;
import com.cyratro.mall.frame.contract.RegisterContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;
import d.w;

import java.io.File;
import java.util.Map;

/**
 * Registration model: sign-up, SMS codes, image upload, identification data and area paths.
 */
public class RegisterModel implements RegisterContract.Model {

    @Override
    public f_2<ResponseData<LoginData>> submitRegister(RegisterPostData data) {
        // The whole RegisterPostData object is serialised, so every field it holds ends up in the
        // body.
        String jsonString = JsonUtils.toJson(data);
        ab requestBody = ab.create(v.b("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.register(requestBody);
    }

    @Override
    public f_2<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getNewUser(customerId);
    }

    @Override
    public f_2<ResponseData<String>> sendSmsCode(String phone, String type) {
        // phone and type are forwarded unchanged. No format check is done here.
        return ApiClient.getInstance().apiService.sendSmsCode(phone, type);
    }

    @Override
    public f_2<ResponseData<String>> checkSmsCode(String phone, String code) {
        return ApiClient.getInstance().apiService.checkSmsCode(phone, code);
    }

    @Override
    public f_2<ResponseData<Map<String, String>>> uploadImage(File file) {
        w.a_2 builder = new w.a_2();
        // The part is labelled "image/jpg" whatever the file's actual format.
        ab requestBody = ab.create(v.b("image/jpg"), file);
        // The form field name comes from AppConstants.FILE_PART_NAME, and the file's own name is
        // used as the part filename.
        builder.a(AppConstants.FILE_PART_NAME, file.getName(), requestBody);
        builder.a(w.e_3);
        w requestBody1 = builder.a();
        return ApiClient.getInstance().apiService.uploadImage(requestBody1);
    }

    @Override
    public f_2<ResponseData<DistinguishData>> submitDistinguish(String customerId, String content) {
        return ApiClient.getInstance().apiService.submitDistinguish(customerId, content);
    }

    @Override
    public f_2<ResponseData<DistinguishData>> fetchDistinguish(String customerId) {
        return ApiClient.getInstance().apiService.getDistinguish(customerId);
    }

    @Override
    public f_2<ResponseData<AreaPathData>> fetchAreaPaths(String id) {
        // id is passed through as is for the area path lookup.
        return ApiClient.getInstance().apiService.getAreaPath(id);
    }
}
