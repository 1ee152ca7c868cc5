/*
 * Defines the view, model and presenter for a product promotion screen: model calls return
 * Flowable streams of ResponseData, and the presenter's abstract methods take the screen's
 * requests, whose results go to the view's callbacks. Coupon receipt, follow and read-marking
 * answer with plain Strings, while product detail answers with ProductDetailData.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

public interface PromotContract {
    interface View extends BaseView {
        void showError(int code, String msg);

        void showProductDetail(ProductDetailData data);

        void showCouponReceived(final String res);

        void showToast(final String msg);

        void showFollowed();
    }

    interface Model extends BaseModel {
        Flowable<ResponseData<String>> receiveCoupon(final String customerId, final String cpid);

        Flowable<ResponseData<ProductDetailData>> fetchProductDetail(final String pathId, final String productId, final String deviceNo, final String customerId, final String contactId);

        /**
         * Takes a whole List of ids, so following many products is one request; the presenter's
         * followProducts also takes a List, and success reaches showFollowed, which carries no
         * data.
         */
        Flowable<ResponseData<String>> followProducts(final String customerId, final List<String> cpids);

        Flowable<ResponseData<String>> markMessageRead(final String customerId, final String cpid);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void fetchProductDetail(String pathId, String productId, String deviceNo, String customerId, String contactId);

        public abstract void followProducts(String userToken, List<String> upcodes);

        public abstract void receiveCoupon(String token, String acid);

        public abstract void markMessageRead(String token, String acid);
    }
}
