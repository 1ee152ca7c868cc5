/*
 * Creates, updates and deletes a customer's contact addresses. Update and add put the address
 * fields into a String map, serialize it with JsonUtils into a UTF-8 JSON RequestBody and hand it
 * to ApiClient, while delete sends only the id. Each method returns the service Flowable as is,
 * with a String result.
 */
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
     * Updating passes the first argument beside the JSON body. addAddress instead puts it inside
     * the body as customerId.
     */
    @Override
    public Flowable<ResponseData<String>> updateAddress(String customerId, String name, String mobile, String address, String areaId, String remark, int isDefault, String deviceId) {

        final Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", address);
        // All keys are put unconditionally, unlike the list and advert models, which drop empty
        // values.
        params.put("areapathid", areaId);
        params.put("remark", remark);
        // isDefault is sent as decimal text, so 1 is sent as "1" and 0 as "0".
        params.put("isDefault", String.valueOf(isDefault));
        params.put("deviceId", deviceId);
        // The map is serialized only after every field is in it; a put placed after this line
        // would not reach the server.
        final String jsonMap = JsonUtils.toJson(params);
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.updateContact(customerId, body);
    }

    /**
     * Argument order differs from updateAddress: areaId comes before address here. Moving a call
     * between the two needs its arguments reordered.
     */
    @Override
    public Flowable<ResponseData<String>> addAddress(final String customerId, final String name, final String mobile,
                                                   final String areaId, final String address, final String remark,
                                                   final int isDefault, final String deviceId) {
        final Map<String, String> params = new HashMap<>();
        // customerId goes into the body here, so this body has eight keys against seven in
        // updateAddress.
        params.put("customerId", customerId);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("areapathid", areaId);
        params.put("remark", remark);
        params.put("isDefault", String.valueOf(isDefault));
        params.put("deviceId", deviceId);

        final String jsonMap = JsonUtils.toJson(params);
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        // postContact takes only the body, so customerId has to be inside it.
        return ApiClient.getInstance().apiService.postContact(body);
    }

    @Override
    public Flowable<ResponseData<String>> deleteAddress(final String id) {
        // Deletion needs just the address id; no customer id is sent.
        return ApiClient.getInstance().apiService.deleteContact(id);
    }
}
