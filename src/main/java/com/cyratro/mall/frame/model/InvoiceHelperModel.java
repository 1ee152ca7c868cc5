/*
 * Handles the invoice helper's requests: OCR of a license or an ID card, two ways of saving
 * invoice info, and an image upload. Saving serializes a whole data object into a UTF-8 JSON body
 * keyed on invoiceInfoId, and the upload wraps a File in a multipart form. Each method returns the
 * ApiClient Flowable as is.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.InvoiceInfoPostData;
import com.cyratro.mall.entity.InvoiceInfoUpdateData;
import com.cyratro.mall.frame.contract.InvoiceHelperContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.Map;

public class InvoiceHelperModel implements InvoiceHelperContract.Model {
    @Override
    public Flowable<ResponseData<DistinguishData>> recognizeLicense(String customerId) {
        return ApiClient.getInstance().apiService.ocrLicense(customerId);
    }

    @Override
    public Flowable<ResponseData<DistinguishData>> recognizeIdCard(String customerId, final String content) {
        // content is passed straight to ocrCard beside customerId; no body is built.
        return ApiClient.getInstance().apiService.ocrCard(customerId, content);
    }

    @Override
    public Flowable<ResponseData<String>> submitInvoiceInfo(String invoiceInfoId, InvoiceInfoPostData data) {
        final String jsonMap = JsonUtils.toJson(data);
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        // InvoiceInfoPostData goes to updateInvoiceInfo, while the method below sends
        // InvoiceInfoUpdateData to updateInvoiceInfoLite; both are keyed on the same
        // invoiceInfoId.
        return ApiClient.getInstance().apiService.updateInvoiceInfo(invoiceInfoId, body);
    }

    @Override
    public Flowable<ResponseData<String>> updateInvoiceInfo(String invoiceInfoId, InvoiceInfoUpdateData data) {
        final String jsonMap = JsonUtils.toJson(data);
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.updateInvoiceInfoLite(invoiceInfoId, body);
    }

    @Override
    public Flowable<ResponseData<Map<String, String>>> uploadImage(final File file) {
        // multipart form body carrying the image file
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        // The part is labelled image/jpg whatever the file's real format, and OkHttp reads the
        // File when the body is written, not here.
        final RequestBody body = RequestBody
                .create(MediaType.parse("image/jpg"), file);
        builder.addFormDataPart(AppConstants.FILE_PART_NAME, file.getName(), body);
        // FORM makes the body multipart/form-data; without it, OkHttp's builder defaults to
        // multipart/mixed.
        builder.setType(MultipartBody.FORM);
        final MultipartBody requestBody = builder.build();
        return ApiClient.getInstance().apiService.uploadFile(requestBody);
    }
}
