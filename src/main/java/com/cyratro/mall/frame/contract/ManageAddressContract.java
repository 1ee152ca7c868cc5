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

        void showMessage(String info);

        void showAddressList(List<NewAddressData> data);

        /**
         * The error carries pageNo before the message.
         */
        void showDeleteError(int pageNo, String msg);

        void showDeleteSuccess(String msg);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {
        /**
         * A single string argument returns the whole address list.
         */
        Flowable<ResponseData<List<NewAddressData>>> fetchAddressList(String addressId);

        /**
         * Same parameter order as addAddress in EditAddressContract, with status as the only int.
         */
        Flowable<ResponseData<String>> saveAddress(String ssoId, String name, String phone, String province, String city, String area, int status, String detail);

        Flowable<ResponseData<String>> deleteAddress(String addressId);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);
    }

    /**
     * onStart does nothing here.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        public abstract void loadAddresses(String userId);

        public abstract void deleteAddress(String shipTo);

        public abstract void saveAddress(String shipTo, String contactPerson, String mobile, String country, String state, String city, int isDefault, String detailedAddr);

        public abstract void loadAddressUser(String userId);
    }

}
