package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import c.a.f_2;

import com.cyratro.library.utils.JsonUtils;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.AdvertListData;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.ContractData;
import com.cyratro.mall.entity.DepotData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.frame.contract.HomeContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import d.ab;
import d.v;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.Model {
    @Override
    public f_2<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> params) {
        return ApiClient.getInstance().apiService.fetchProducts(params);
    }

    @Override
    public f_2<ResponseData<AdvertListData>> fetchAdvertList(String customerId, String businessTypeId) {
        return ApiClient.getInstance().apiService.fetchAdvertList(customerId, businessTypeId);
    }

    @Override
    public f_2<ResponseData<DepotData>> fetchDepot(String customerId) {
        return ApiClient.getInstance().apiService.fetchDepot(customerId);
    }

    @Override
    public f_2<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String titleParam) {
        final Map<String, Object> params = new HashMap<>();
        // With a null or empty titleParam, the map stays empty and no parentId key is sent.
        if (!TextUtils.isEmpty(titleParam)) {
            params.put("parentId", titleParam);
        }

        return ApiClient.getInstance().apiService.fetchBusinessTypes(params);
    }

    @Override
    public f_2<ResponseData<String>> submitAction(String customerId, String businessTypeId) {
        // Only businessTypeId goes in the JSON body. customerId is passed beside it.
        final Map<String, String> params = new HashMap<>();
        params.put("businessTypeId", businessTypeId);
        final String jsonMap = JsonUtils.toJson(params);
        final ab body = ab
                .create(v.b("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.submitAction(customerId, body);
    }

    @Override
    public f_2<ResponseData<List<ContractData>>> fetchContracts(String customerId) {
        return ApiClient.getInstance().apiService.fetchContracts(customerId);
    }

    @Override
    public f_2<ResponseData<AreaPathData>> fetchAreaPath(String parentId) {
        return ApiClient.getInstance().apiService.fetchAreaPath(parentId);
    }

    @Override
    public f_2<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.fetchNewUser(customerId);
    }

    @Override
    public f_2<ResponseData<List<AdvertData>>> fetchAdverts(String customerId) {
        return ApiClient.getInstance().apiService.fetchAdverts(customerId);
    }

    @Override
    public f_2<ResponseData<RelationProductData>> fetchRelationProducts(final String productId, final String status,
                                                                        final String businessTypeId, final String customerId,
                                                                        final String contactId) {
        // pathId, productId and fromPage are always put, even when null. customerId and contactId
        // are added only when non-empty.
        final Map<String, Object> params = new HashMap<>();
        // productId fills pathId, status fills productId, contactId fills fromPage, and
        // businessTypeId fills contactId.
        params.put("pathId", productId);
        params.put("productId", status);
        params.put("fromPage", contactId);
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        if (!TextUtils.isEmpty(businessTypeId)) {
            params.put("contactId", businessTypeId);
        }
        return ApiClient.getInstance().apiService.fetchRelationProducts(params);
    }
}
