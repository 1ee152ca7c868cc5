package com.cyratro.mall.frame.contract;

import c.a.f_2;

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
        f_2<ResponseData<List<NewAddressData>>> fetchAddressList(String addressId);

        /**
         * Same parameter order as addAddress in EditAddressContract, with status as the only int.
         */
        f_2<ResponseData<String>> saveAddress(String ssoId, String name, String phone, String province, String city, String area, int status, String detail);

        f_2<ResponseData<String>> deleteAddress(String addressId);

        f_2<ResponseData<NewUserData>> fetchNewUser(String userId);
    }

    /**
     * onStart does nothing here.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }
    }

}
