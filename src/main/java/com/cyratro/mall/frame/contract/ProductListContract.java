/*
 * Declares the product list contract: the model fetches products, recommended products, followed
 * products, adverts, a recommendation and related products, and unfollows one or several products.
 * Queries pass their parameters as maps, Object-valued for product searches and String-valued for
 * followed products. The view has a callback per result type, and the abstract presenter declares
 * one entry point per model call.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductRecommendData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;
import java.util.Map;

/**
 * 商品列表契约类
 */

public interface ProductListContract {

    interface View extends BaseView {
        void showProducts(List<ProductData> data);

        void showAdverts(List<AdvertData> data);

        void showFollowProducts(List<FollowProductListData> data);

        void showUnfollowed(String result);

        void showRecommend(ProductRecommendData data);

        /**
         * Receives an int alongside the related products, as HomeContract's showRelationProducts
         * does.
         */
        void showRelationProducts(int pageNo, RelationProductData data);

        void showError(int code, String msg);

        void showMessage(String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<List<AdvertData>>> fetchAdverts(String businessTypeId);

        /**
         * Two strings named ssoId and token; the presenter's unfollowProduct names them userToken
         * and keywords.
         */
        Flowable<ResponseData<String>> unfollowProduct(String ssoId, String token);

        Flowable<ResponseData<ProductRecommendData>> fetchRecommend(String pathId, String businessTypeId, String customerId);

        /**
         * Same five strings, in the same order, as fetchRelationProducts in HomeContract.
         */
        Flowable<ResponseData<RelationProductData>> fetchRelationProducts(String pathId, String productId, String contactId, String customerId, String fromPage);

        Flowable<ResponseData<String>> unfollowProducts(String ssoId, List<String> list);

        /**
         * fetchProducts and fetchRecommendedProducts take the same map and return the same list
         * type. Only the method name separates them.
         */
        Flowable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> map);

        Flowable<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map);

        Flowable<ResponseData<List<ProductData>>> fetchRecommendedProducts(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void fetchProductList(Map<String, Object> params);

        public abstract void fetchFollowList(Map<String, String> params);

        public abstract void unfollowProduct(String userToken, String keywords);

        /**
         * Takes a list of upcodes, matching the List of String that unfollowProducts takes.
         */
        public abstract void unfollowProducts(String userToken, List<String> upcodes);

        public abstract void fetchAdverts(String businessTypeId);

        /**
         * Adds an int position after the five strings the model call takes.
         */
        public abstract void fetchRelationProducts(String pathId, String productId, String contactId, String customerId, String fromPage, int position);

        /**
         * Same three strings as fetchRecommend, whose ProductRecommendData is the type
         * showRecommend takes.
         */
        public abstract void fetchRecommendation(String pathId, String businessTypeId, String customerId);

        public abstract void fetchRecommendedProducts(Map<String, Object> params);
    }

}
