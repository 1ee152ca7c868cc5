package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 选择地址契约类
 */

public interface AddressListContract {

    /**
     * The view only receives the list, which has the same element type that fetchAddressList
     * wraps.
     */
    interface View extends BaseView {
        void showAddressList(List<TypeAddressData> list);
    }

    interface Model extends BaseModel {
        /**
         * All four arguments are strings in the order type, areaName, cid, busiId, so swapped
         * arguments still compile.
         */
        Flowable<ResponseData<List<TypeAddressData>>> fetchAddressList(String type, String areaName, String cid, String busiId);
    }

    /**
     * onStart is empty, so nothing is fetched when the presenter starts unless a subclass
     * overrides it.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
