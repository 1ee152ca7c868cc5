/*
 * Declares the address management contract: the model lists a customer's addresses, saves or
 * deletes one by contactId and fetches new-user data, and the view gets one callback per result.
 * The abstract presenter mirrors the model calls, and its saveAddress takes the model's exact
 * parameter list.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 管理地址相关契约类
 */

public interface ManageAddressContract {

    interface View extends BaseView {
        void showNewUser(NewUserData data);

        void showDeleteSuccess(String info);

        /**
         * The element type NewAddressData matches fetchAddressList's payload.
         */
        void showAddressList(List<NewAddressData> data);

        /**
         * The error carries code before the message.
         */
        void showActionError(int code, String msg);

        void showSaveSuccess(String msg);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {
        Flowable<ResponseData<List<NewAddressData>>> fetchAddressList(String customerId);

        /**
         * Same parameter order as updateAddress in EditAddressContract, with isDefault as the only
         * int.
         */
        Flowable<ResponseData<String>> saveAddress(String contactId, String name, String mobile, String address, String areaPathId, String remark, int isDefault, String deviceId);

        /**
         * Keyed by contactId, the same id that saveAddress takes first.
         */
        Flowable<ResponseData<String>> deleteAddress(String contactId);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        /**
         * Takes a userId, while the model's fetchAddressList is keyed by customerId.
         */
        public abstract void loadAddresses(String userId);

        public abstract void deleteAddress(String contactId);

        public abstract void saveAddress(String contactId, String name, String mobile, String address, String areaPathId, String remark, int isDefault, String deviceId);

        /**
         * Takes a userId, as fetchNewUser on the model does, and showNewUser receives that call's
         * NewUserData.
         */
        public abstract void loadAddressUser(String userId);
    }

}
