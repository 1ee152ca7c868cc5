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
    public Flowable<ResponseData<List<TypeAddressData>>> fetchAddressList(final String status, final String areaId, final String order, final String branchId) {
        // type is always put.
        final Map<String, Object> params = new HashMap<>();
        params.put("type", status);
        // areaName and cid are added for any non-null value, even an empty string. busiID is added
        // only when non-empty.
        if (areaId != null) {
            params.put("areaName", areaId);
        }
        if (order != null) {
            params.put("cid", order);
        }
        if (!TextUtils.isEmpty(branchId)) {
            params.put("busiID", branchId);
        }
        return ApiClient.getInstance().apiService.getAreasByType(params);
    }
}
