/*
 * Builds a query map for one address-list request and returns the ApiClient Flowable.
 */
package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.frame.contract.AddressListContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListModel implements AddressListContract.Model {
    @Override
    public Flowable<ResponseData<List<TypeAddressData>>> fetchAddressList(final String type, final String areaName, final String cid, final String busiId) {
        final Map<String, Object> params = new HashMap<>();
        // type is put even when null. areaName and cid are left out only when null, so an empty
        // string is still sent. busiId is left out when null or empty and goes under the key
        // "busiID".
        params.put("type", type);
        if (areaName != null) {
            params.put("areaName", areaName);
        }
        if (cid != null) {
            params.put("cid", cid);
        }
        if (!TextUtils.isEmpty(busiId)) {
            params.put("busiID", busiId);
        }
        return ApiClient.getInstance().apiService.getAreasByType(params);
    }
}
