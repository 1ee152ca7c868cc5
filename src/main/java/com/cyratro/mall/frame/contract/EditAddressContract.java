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
        void showEditSuccess(String msg);

        void showAddSuccess(String msg);

        void showDeleteSuccess(String msg);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<String>> deleteAddress(String addressId);

        /**
         * The order is contactId, name, mobile, address, areaPathId, remark, isDefault, deviceId,
         * and isDefault is the only int.
         */
        Flowable<ResponseData<String>> updateAddress(String contactId, String name, String mobile, String address, String areaPathId, String remark, int isDefault, String deviceId);

        /**
         * Same parameter types as updateAddress, so one set of arguments fits either call, but
         * areaPathId comes before address here.
         */
        Flowable<ResponseData<String>> addAddress(String customerId, String name, String mobile, String areaPathId, String address, String remark, int isDefault, String deviceId);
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
