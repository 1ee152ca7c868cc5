package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 商品详情契约类
 */

public interface ProductDetailContract {

    interface View extends BaseView {
        void showProductDetail(ProductDetailData data);

        void showCollectResult(String msg);

        void showMessage(String msg);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<String>> addToCart(String resultData, String util);

        /**
         * Five strings in the order contractCode, productId, id, token, title.
         */
        Flowable<ResponseData<ProductDetailData>> fetchProductDetail(String contractCode, String productId, String id, String token, String title);

        /**
         * Takes ssoId and a list of strings, the same signature as collectProducts in
         * ProductListContract.
         */
        Flowable<ResponseData<String>> collectProducts(String ssoId, List<String> list);
    }

    /**
     * onStart does nothing.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void fetchProductDetail(String userToken, String upcode, String shopId, String token, String locate);

        public abstract void fetchProductCode(String userToken, List<String> upcodes);

        public abstract void fetchProductStatus(String token, String upcode);
    }

}
