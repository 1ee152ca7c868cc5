package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.frame.contract.EditAddressContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class EditAddressModel implements EditAddressContract.Model {
    /**
     * Creating passes the customer id beside the JSON body. updateAddress instead puts it inside
     * the body as customerId.
     */
    @Override
    public Flowable<ResponseData<String>> addAddress(String customerId, String receiver, String number, String address, String areaId, String simpleAddress, int tryEat, String infoId) {

        final Map<String, String> params = new HashMap<>();
        params.put("name", receiver);
        params.put("mobile", number);
        params.put("address", address);
        params.put("areapathid", areaId);
        params.put("remark", simpleAddress);
        // isDefault is the decimal text of tryEat, so 1 is sent as "1" and 0 as "0".
        params.put("isDefault", String.valueOf(tryEat));
        params.put("deviceId", infoId);
        final String jsonMap = JsonUtils.toJson(params);
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.updateContact(customerId, body);
    }

    /**
     * Argument order differs from addAddress: areaId comes before address here. Moving a call
     * between the two needs its arguments reordered.
     */
    @Override
    public Flowable<ResponseData<String>> updateAddress(final String customerId, final String receiver, final String number,
                                                   final String areaId, final String address, final String simpleAddress,
                                                   final int tryEat, final String infoId) {
        final Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("name", receiver);
        params.put("mobile", number);
        params.put("address", address);
        params.put("areapathid", areaId);
        params.put("remark", simpleAddress);
        params.put("isDefault", String.valueOf(tryEat));
        params.put("deviceId", infoId);

        final String jsonMap = JsonUtils.toJson(params);
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.postContact(body);
    }

    @Override
    public Flowable<ResponseData<String>> fetchAddress(final String id) {
        return ApiClient.getInstance().apiService.deleteContact(id);
    }
}
