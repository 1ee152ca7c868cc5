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
 * Each model fetch has a matching view callback. The save has none of its own.
 */
public interface ShopMessageContract {
    interface View extends BaseView {
        void showError(int code, String msg);

        void showNewUser(NewUserData data);

        void showUploadToken(QiniuTokenInfo data);

        void showBusinessTypes(List<BusinessTypeData> data);

        void hideLoading();
    }

    interface Model extends BaseModel {
        Flowable<ResponseData<QiniuTokenInfo>> fetchUploadToken();

        /**
         * titleParam is forwarded unchanged to the model implementation.
         */
        Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String titleParam);

        /**
         * The shop message arrives as a JSON string already built by the caller.
         */
        Flowable<ResponseData<String>> saveShopMessage(String customerId, String dataJson);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void loadBusinessTypes(String userId);

        public abstract void loadQiniuToken();

        public abstract void saveShopMessage(String userId, String shopInfo);

        public abstract void loadNewUser(String userId);
    }
}
