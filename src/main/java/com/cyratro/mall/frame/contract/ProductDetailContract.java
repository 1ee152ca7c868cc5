package com.cyratro.mall.frame.contract;

import c.a.f_2;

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

        f_2<ResponseData<String>> addToCart(String resultData, String util);

        /**
         * Five strings in the order contractCode, productId, id, token, title.
         */
        f_2<ResponseData<ProductDetailData>> fetchProductDetail(String contractCode, String productId, String id, String token, String title);

        /**
         * Takes ssoId and a list of strings, the same signature as collectProducts in
         * ProductListContract.
         */
        f_2<ResponseData<String>> collectProducts(String ssoId, List<String> list);
    }

    /**
     * onStart does nothing.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
