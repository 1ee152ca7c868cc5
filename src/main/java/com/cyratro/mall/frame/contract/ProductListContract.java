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

        void showActionResult(String result);

        void showRecommend(ProductRecommendData data);

        /**
         * Receives pageNo together with the relation products.
         */
        void showRelationProducts(int pageNo, RelationProductData data);

        void showError(int code, String msg);

        void showMessage(String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<List<AdvertData>>> fetchAdverts(String url);

        /**
         * Takes two strings, ssoId and then token.
         */
        Flowable<ResponseData<String>> addToCart(String ssoId, String token);

        Flowable<ResponseData<ProductRecommendData>> fetchRecommend(String ssoId, String sourceId, String userId);

        Flowable<ResponseData<RelationProductData>> fetchRelationProducts(String ssoId, String productId, String sourceId, String userId, String userType);

        Flowable<ResponseData<String>> collectProducts(String ssoId, List<String> list);

        /**
         * fetchProducts and searchProducts take the same map and return the same list type. Only
         * the method name separates them.
         */
        Flowable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> map);

        /**
         * The follow-list filter uses String values, while the product maps use Object values.
         */
        Flowable<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map);

        Flowable<ResponseData<List<ProductData>>> searchProducts(Map<String, Object> map);
    }

    /**
     * onStart is a no-op, so subclasses start their own loading.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void fetchProductList(Map<String, Object> params);

        public abstract void fetchFollowList(Map<String, String> params);

        public abstract void fetchSearchKeyword(String userToken, String keywords);

        public abstract void fetchProductCodes(String userToken, List<String> upcodes);

        public abstract void fetchAdverts(String userToken);

        public abstract void fetchRelationProducts(String userToken, String upcode, String shopId, String token, String locate, int position);

        public abstract void fetchRecommendation(String userToken, String shopId, String plcode);

        public abstract void fetchProductPage(Map<String, Object> params);
    }

}
