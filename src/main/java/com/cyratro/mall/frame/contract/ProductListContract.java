package com.cyratro.mall.frame.contract;

import c.a.f_2;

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

        f_2<ResponseData<List<AdvertData>>> fetchAdverts(String url);

        /**
         * Takes two strings, ssoId and then token.
         */
        f_2<ResponseData<String>> addToCart(String ssoId, String token);

        f_2<ResponseData<ProductRecommendData>> fetchRecommend(String ssoId, String sourceId, String userId);

        f_2<ResponseData<RelationProductData>> fetchRelationProducts(String ssoId, String productId, String sourceId, String userId, String userType);

        f_2<ResponseData<String>> collectProducts(String ssoId, List<String> list);

        /**
         * fetchProducts and searchProducts take the same map and return the same list type. Only
         * the method name separates them.
         */
        f_2<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> map);

        /**
         * The follow-list filter uses String values, while the product maps use Object values.
         */
        f_2<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map);

        f_2<ResponseData<List<ProductData>>> searchProducts(Map<String, Object> map);
    }

    /**
     * onStart is a no-op, so subclasses start their own loading.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
