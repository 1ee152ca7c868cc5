package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.AdvertListData;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.ContractData;
import com.cyratro.mall.entity.DepotData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;
import java.util.Map;

/**
 * 首页契约类
 */

public interface HomeContract {

    /**
     * Most callbacks take exactly the payload type of one model call. showBusinessTypeChanged
     * takes no data at all.
     */
    interface View extends BaseView {
        void showNewUser(NewUserData data);

        void showBusinessTypeList(List<BusinessTypeData> data);

        void showProducts(List<ProductData> data);

        void showBusinessTypeChanged();

        void showContracts(List<ContractData> data);

        void showAdverts(List<AdvertData> data);

        void showDepot(DepotData data);

        void showAreaPath(AreaPathData data);

        /**
         * Unlike showBusinessTypeList, this also carries requestCode, so the caller's request code
         * has to be passed through.
         */
        void showBusinessTypesResult(int requestCode, List<BusinessTypeData> data);

        /**
         * Receives position with the RelationProductData returned by fetchRelationProducts.
         */
        void showRelationProducts(int position, RelationProductData data);

        void showAdvertList(AdvertListData data);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);

        Flowable<ResponseData<AdvertListData>> fetchAdvertList(String businessTypeId, String customerId);

        /**
         * Five strings in the order pathId, productId, contactId, customerId, fromPage. A
         * misordered call still compiles.
         */
        Flowable<ResponseData<RelationProductData>> fetchRelationProducts(String pathId, String productId, String contactId, String customerId, String fromPage);

        /**
         * Query values are Objects, so strings and numbers can be mixed in one map.
         */
        Flowable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> url);

        Flowable<ResponseData<DepotData>> fetchDepot(String pathId);

        Flowable<ResponseData<String>> modifyBusinessType(String url, String ssoId);

        /**
         * These single-string calls each return a typed payload that matches one show method.
         */
        Flowable<ResponseData<AreaPathData>> fetchAreaPath(String adCode);

        Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String parentId);

        Flowable<ResponseData<List<ContractData>>> fetchContracts(String url);

        Flowable<ResponseData<List<AdvertData>>> fetchAdverts(String businessTypeId);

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
