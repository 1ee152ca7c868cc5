package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.net.ResponseData;

/**
 * 添加/编辑地址契约类
 */

public interface EditAddressContract {

    /**
     * Add, edit and delete each report success through their own callback, while failures share
     * showError with a numeric code.
     */
    interface View extends BaseView {
        void showAddSuccess(String msg);

        void showEditSuccess(String msg);

        void showDeleteSuccess(String msg);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<String>> fetchAddress(String addressId);

        /**
         * The order is ssoId, name, phone, province, city, area, status, detail, and status is the
         * only int.
         */
        Flowable<ResponseData<String>> addAddress(String ssoId, String name, String phone, String province, String city, String area, int status, String detail);

        /**
         * Same parameter list and order as addAddress, so one set of arguments fits either call.
         */
        Flowable<ResponseData<String>> updateAddress(String ssoId, String name, String phone, String province, String city, String area, int status, String detail);
    }

    /**
     * onStart is a no-op.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
