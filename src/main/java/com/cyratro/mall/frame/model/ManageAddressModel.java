/*
 * Wraps the address-book service calls: listing, deleting and saving contacts, plus the customer
 * record lookup. Every method delegates straight to ApiClient's apiService and keeps no state.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.frame.contract.ManageAddressContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Address-book model. Saving passes contactId to the service beside the JSON body, not inside it.
 */
public class ManageAddressModel implements ManageAddressContract.Model {

    @Override
    public Flowable<ResponseData<List<NewAddressData>>> fetchAddressList(String customerId) {
        return ApiClient.getInstance().apiService.getContacts(customerId);
    }

    @Override
    public Flowable<ResponseData<String>> deleteAddress(String contactId) {
        return ApiClient.getInstance().apiService.deleteContact(contactId);
    }

    @Override
    public Flowable<ResponseData<String>> saveAddress(String contactId, String name, String mobile, String address, String areaPathId, String remark, int isDefault, String deviceId) {
        // Every value in this map is a String, so isDefault becomes its decimal text. For example,
        // 1 is sent as "1", not as a number.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("address", address);
        // This key is spelled all lowercase as "areapathid", unlike the camelCase keys around it,
        // and it is sent exactly so.
        map.put("areapathid", areaPathId);
        map.put("remark", remark);
        map.put("isDefault", String.valueOf(isDefault));
        map.put("deviceId", deviceId);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // Only the body fields above are serialized, so a null contactId still reaches the service
        // as its own argument.
        return ApiClient.getInstance().apiService.updateContact(contactId, requestBody);
    }

    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }
}
