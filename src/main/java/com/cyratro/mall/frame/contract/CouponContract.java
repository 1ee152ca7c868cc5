/*
 * Declares the coupon screen contract: a model with two fetches keyed by ssoId, view callbacks for
 * valid and expired coupons and for coded errors, and an abstract presenter typed on both. Each
 * fetch yields a List of CouponData, the element type its view callback takes.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 我的优惠券相关契约类
 */

public interface CouponContract {

    interface View extends BaseView {
        void showCoupons(List<CouponData> coupons);

        void showExpiredCoupons(List<CouponData> coupons);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<List<CouponData>>> fetchCoupons(String ssoId);

        /**
         * Same signature as fetchCoupons, so only the method name tells the two apart.
         */
        Flowable<ResponseData<List<CouponData>>> fetchExpiredCoupons(String ssoId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
