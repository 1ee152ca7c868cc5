/*
 * Serves the home screen's requests by turning arguments into ApiClient calls. Most methods pass
 * ids straight through; the business-type and related-product lookups build a query map that drops
 * empty optional values, and the business-type change sends a JSON body. Every method returns the
 * service Flowable without subscribing to it.
 */
package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.cyratro.library.util.JsonUtils;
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

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.Model {
    @Override
    public Flowable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> params) {
        // The caller builds the whole parameter map, and it goes to getProducts unchanged, so
        // which keys and empty values are sent is up to the caller.
        return ApiClient.getInstance().apiService.getProducts(params);
    }

    @Override
    public Flowable<ResponseData<AdvertListData>> fetchAdvertList(String businessTypeId, String customerId) {
        // Both ids are passed as they are, with no empty check, unlike fetchRelationProducts.
        return ApiClient.getInstance().apiService.getMarketAdvertisements(businessTypeId, customerId);
    }

    @Override
    public Flowable<ResponseData<DepotData>> fetchDepot(String pathId) {
        return ApiClient.getInstance().apiService.matchDepot(pathId);
    }

    @Override
    public Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String parentId) {
        final Map<String, Object> params = new HashMap<>();
        // With a null or empty parentId, the map stays empty and no parentId key is sent.
        if (!TextUtils.isEmpty(parentId)) {
            params.put("parentId", parentId);
        }

        return ApiClient.getInstance().apiService.getBusinessTypes(params);
    }

    @Override
    public Flowable<ResponseData<String>> modifyBusinessType(String customerId, String businessTypeId) {
        final Map<String, String> params = new HashMap<>();
        // Only businessTypeId goes in the body; customerId travels beside it as a separate
        // argument to modifyBusinessType.
        params.put("businessTypeId", businessTypeId);
        final String jsonMap = JsonUtils.toJson(params);
        final RequestBody body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), jsonMap);
        return ApiClient.getInstance().apiService.modifyBusinessType(customerId, body);
    }

    @Override
    public Flowable<ResponseData<List<ContractData>>> fetchContracts(String customerId) {
        return ApiClient.getInstance().apiService.getRebateContracts(customerId);
    }

    @Override
    public Flowable<ResponseData<AreaPathData>> fetchAreaPath(String adCode) {
        return ApiClient.getInstance().apiService.adCodeToPathId(adCode);
    }

    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        // Uses the same getCustomer endpoint as LoginModel.fetchNewUser.
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }

    @Override
    public Flowable<ResponseData<List<AdvertData>>> fetchAdverts(String businessTypeId) {
        // Adverts for a business type come from the getProductKeywords endpoint and arrive as a
        // List of AdvertData.
        return ApiClient.getInstance().apiService.getProductKeywords(businessTypeId);
    }

    @Override
    public Flowable<ResponseData<RelationProductData>> fetchRelationProducts(final String pathId, final String productId,
                                                                        final String contactId, final String customerId,
                                                                        final String fromPage) {
        final Map<String, Object> params = new HashMap<>();
        // pathId, productId and fromPage are always put, even when null, while customerId and
        // contactId are added only when non-empty. For example, customerId "" with contactId "c1"
        // sends four keys: pathId, productId, fromPage and contactId.
        params.put("pathId", pathId);
        params.put("productId", productId);
        params.put("fromPage", fromPage);
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        if (!TextUtils.isEmpty(contactId)) {
            params.put("contactId", contactId);
        }
        return ApiClient.getInstance().apiService.getRelatedProducts(params);
    }
}
