/*
 * Supplies the product-listing requests: product and followed-product lists, keyword search,
 * unfollowing, adverts, related products, recommendation tags and recommended products. Each
 * method gets the service from ApiClient.getInstance() on every call and keeps no state. List
 * queries arrive as maps the caller builds. The related-product and recommendation queries are
 * assembled here, dropping optional keys that are empty. Only unfollowProducts serializes a JSON
 * body.
 */
package com.cyratro.mall.frame.model;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.KeywordsData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductRecommendData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.frame.contract.ProductListContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListModel implements ProductListContract.Model {

    @Override
    public Flowable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> map) {
        // The map is forwarded as given, so the caller chooses every key and paging value.
        return ApiClient.getInstance().apiService.getProducts(map);
    }

    @Override
    public Flowable<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map) {
        return ApiClient.getInstance().apiService.getFollowedProducts(map);
    }

    public Observable<KeywordsData> fetchKeywords(String key) {
        return ApiClient.getInstance().apiService.searchKeywords(key);
    }

    @Override
    public Flowable<ResponseData<String>> unfollowProduct(String customerId, String productUnitId) {
        return ApiClient.getInstance().apiService.unfollowProduct(customerId, productUnitId);
    }

    @Override
    public Flowable<ResponseData<String>> unfollowProducts(String customerId, List<String> ids) {
        // This builds the same body shape as ProductDetailModel.followProducts, but it goes to
        // the service's unfollowProductsBatch call, not followProductsBatch.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("productIds", ids);
        String jsonString = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().apiService.unfollowProductsBatch(requestBody);
    }

    @Override
    public Flowable<ResponseData<List<AdvertData>>> fetchAdverts(String businessTypeId) {
        // Adverts come from the service's getProductKeywords call, keyed by businessTypeId.
        return ApiClient.getInstance().apiService.getProductKeywords(businessTypeId);
    }

    @Override
    public Flowable<ResponseData<RelationProductData>> fetchRelationProducts(String pathId, String productId, String contactId, String customerId, String fromPage) {
        Map<String, Object> map = new HashMap<>();
        // pathId, productId and fromPage are always put, even when they are null or empty.
        map.put("pathId", pathId);
        map.put("productId", productId);
        map.put("fromPage", fromPage);
        // customerId is dropped when null or empty. For example, a null customerId with an empty
        // contactId leaves only the three fixed keys.
        if (!TextUtils.isEmpty(customerId))
            map.put("customerId", customerId);
        // contactId is sent only when it is non-empty.
        if (!TextUtils.isEmpty(contactId))
            map.put("contactId", contactId);
        return ApiClient.getInstance().apiService.getRelatedProducts(map);
    }

    @Override
    public Flowable<ResponseData<ProductRecommendData>> fetchRecommend(String pathId, String businessTypeId, String customerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pathId", pathId);
        // Only customerId is optional in this query.
        map.put("businessTypeId", businessTypeId);
        if (!TextUtils.isEmpty(customerId))
            map.put("customerId", customerId);
        return ApiClient.getInstance().apiService.getRecommendTags(map);
    }

    @Override
    public Flowable<ResponseData<List<ProductData>>> fetchRecommendedProducts(Map<String, Object> map) {
        // This takes the same Object-valued map shape as fetchProducts but goes to a different
        // service call.
        return ApiClient.getInstance().apiService.getRecommendedProducts(map);
    }
}
