package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.InvoiceInfoPostData;
import com.cyratro.mall.entity.InvoiceInfoUpdateData;
import com.cyratro.mall.frame.contract.InvoiceHelperContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;
import d.w;

import java.io.File;
import java.util.Map;

public class InvoiceHelperModel implements InvoiceHelperContract.Model {
    @Override
    public f_2<ResponseData<DistinguishData>> recognizeInvoice(String customerId) {
        return ApiClient.getInstance().apiService.recognizeInvoice(customerId);
    }

    @Override
    public f_2<ResponseData<DistinguishData>> recognizeInvoiceText(String customerId, final String content) {
        return ApiClient.getInstance().apiService.recognizeInvoiceText(customerId, content);
    }

    @Override
    public f_2<ResponseData<String>> submitInvoiceInfo(String customerId, InvoiceInfoPostData data) {
        // The whole post object is serialized as the JSON body, so every field it holds is sent.
        final String jsonMap = JsonUtils.toJson(data);
        final ab body = ab
                .create(v.b("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.submitInvoiceInfo(customerId, body);
    }

    @Override
    public f_2<ResponseData<String>> updateInvoiceInfo(String customerId, InvoiceInfoUpdateData data) {
        final String jsonMap = JsonUtils.toJson(data);
        final ab body = ab
                .create(v.b("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.updateInvoiceInfo(customerId, body);
    }

    @Override
    public f_2<ResponseData<Map<String, String>>> recognizeInvoiceImage(final File file) {
        // multipart form body carrying the image file
        final w.a_2 builder = new w.a_2();
        // The part is labelled image/jpg whatever the file holds, and it keeps the file's own
        // name.
        final ab body = ab
                .create(v.b("image/jpg"), file);
        // The part name comes from AppConstants.FILE_PART_NAME.
        builder.a(AppConstants.FILE_PART_NAME, file.getName(), body);
        builder.a(w.e_3);
        final w requestBody = builder.a();
        // This posts to the uploadImage endpoint and returns its string map.
        return ApiClient.getInstance().apiService.uploadImage(requestBody);
    }
}
