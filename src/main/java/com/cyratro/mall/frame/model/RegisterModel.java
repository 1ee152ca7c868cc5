/*
 * Handles the registration requests: submitting the form, loading the customer, sending and
 * checking SMS codes, uploading an image, two OCR lookups and mapping an area code to a path. Each
 * method gets the service from ApiClient.getInstance() on every call and keeps no state.
 * submitRegister serializes a whole RegisterPostData into a UTF-8 JSON body, and uploadImage wraps
 * a file in a multipart form.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegisterPostData;
import com.cyratro.mall.frame.contract.RegisterContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.Map;

public class RegisterModel implements RegisterContract.Model {

    @Override
    public Flowable<ResponseData<LoginData>> submitRegister(RegisterPostData data) {
        // The whole RegisterPostData object is serialized. Unlike the map-building models, nothing
        // here picks which fields are sent.
        String jsonString = JsonUtils.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.registerWx(requestBody);
    }

    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }

    @Override
    public Flowable<ResponseData<String>> sendSmsCode(String phone, String type) {
        return ApiClient.getInstance().apiService.getVerifyCodeRegister(phone, type);
    }

    @Override
    public Flowable<ResponseData<String>> checkSmsCode(String phone, String code) {
        return ApiClient.getInstance().apiService.checkVerifyCode(phone, code);
    }

    @Override
    public Flowable<ResponseData<Map<String, String>>> uploadImage(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The part is labeled image/jpg whatever the file's real format. OkHttp reads the file's
        // bytes when the body is written, so the file must still exist at that point.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form field name comes from AppConstants.FILE_PART_NAME, and the uploaded filename
        // comes from file.getName().
        builder.addFormDataPart(AppConstants.FILE_PART_NAME, file.getName(), requestBody);
        // Without setType(FORM) the builder would keep OkHttp's default multipart/mixed type.
        // Setting form-data any time before build is enough.
        builder.setType(MultipartBody.FORM);
        MultipartBody requestBody1 = builder.build();
        return ApiClient.getInstance().apiService.uploadFile(requestBody1);
    }

    @Override
    public Flowable<ResponseData<DistinguishData>> recognizeIdCard(String customerId, String content) {
        return ApiClient.getInstance().apiService.ocrCard(customerId, content);
    }

    @Override
    public Flowable<ResponseData<DistinguishData>> recognizeLicense(String customerId) {
        // License recognition takes only customerId, unlike recognizeIdCard, which also sends
        // content.
        return ApiClient.getInstance().apiService.ocrLicense(customerId);
    }

    @Override
    public Flowable<ResponseData<AreaPathData>> fetchAreaPaths(String adCode) {
        // adCode is passed through as is for the area path lookup.
        return ApiClient.getInstance().apiService.adCodeToPathId(adCode);
    }
}
