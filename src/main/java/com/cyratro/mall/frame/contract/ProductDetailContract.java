/*
 * Declares the product detail contract: the model fetches a product's detail and follows or
 * unfollows products, each returning a Flowable of ResponseData, and the view has callbacks for
 * detail, follow, unfollow and coded errors. The abstract presenter declares one entry point per
 * model call.
 */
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

        void showUnfollowed(String msg);

        void showFollowed(String msg);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        /**
         * Two strings named resultData and util; the presenter's unfollowProduct names them token
         * and upcode.
         */
        Flowable<ResponseData<String>> unfollowProduct(String resultData, String util);

        /**
         * Five strings in the order pathId, productId, deviceNo, customerId, contactId.
         */
        Flowable<ResponseData<ProductDetailData>> fetchProductDetail(String pathId, String productId, String deviceNo, String customerId, String contactId);

        /**
         * Takes ssoId and a list of strings, the same signature as unfollowProducts in
         * ProductListContract.
         */
        Flowable<ResponseData<String>> followProducts(String ssoId, List<String> list);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        /**
         * Same five strings, in the same order, as the model's fetchProductDetail.
         */
        public abstract void fetchProductDetail(String pathId, String productId, String deviceNo, String customerId, String contactId);

        /**
         * Follows a whole list of upcodes at once, while unfollowProduct takes a single one.
         */
        public abstract void followProducts(String userToken, List<String> upcodes);

        public abstract void unfollowProduct(String token, String upcode);
    }

}
