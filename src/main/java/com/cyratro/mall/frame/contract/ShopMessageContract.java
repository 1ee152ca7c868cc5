/*
 * Declares the view, model and presenter for a screen that loads an upload token, the business
 * type list and the customer, and changes a customer's business type. Each model call returns a
 * Flowable of ResponseData whose payload type matches one view callback.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.QiniuTokenInfo;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * Each model call has a matching view callback.
 */
public interface ShopMessageContract {
    interface View extends BaseView {
        void showError(int code, String msg);

        void showNewUser(NewUserData data);

        void showUploadToken(QiniuTokenInfo data);

        void showBusinessTypes(List<BusinessTypeData> data);

        /**
         * Takes no data, since updateBusinessType answers with a plain String.
         */
        void showBusinessTypeChanged();
    }

    interface Model extends BaseModel {
        /**
         * Takes no arguments and returns QiniuTokenInfo, the type showUploadToken takes.
         */
        Flowable<ResponseData<QiniuTokenInfo>> fetchUploadToken();

        /**
         * parentId is forwarded unchanged to the model implementation.
         */
        Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String parentId);

        /**
         * businessTypeId is a plain id; the model builds the JSON body from it.
         */
        Flowable<ResponseData<String>> updateBusinessType(String customerId, String businessTypeId);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void loadBusinessTypes(String parentId);

        public abstract void loadQiniuToken();

        public abstract void updateBusinessType(String userId, String businessTypeId);

        public abstract void loadNewUser(String userId);
    }
}
