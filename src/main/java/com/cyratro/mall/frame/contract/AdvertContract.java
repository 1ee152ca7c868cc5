package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.AdvertDetailData;
import com.cyratro.mall.net.ResponseData;

/**
 * 广告图相关契约类
 */

public interface AdvertContract {

    /**
     * Submit results, detail data, coded errors and plain messages each have their own callback.
     */
    interface View extends BaseView {
        void showSubmitResult(String info);

        void showAdvertDetail(AdvertDetailData data);

        void showError(int code, String msg);

        void showMessage(String msg);
    }

    interface Model extends BaseModel {

        /**
         * Returns a string payload, the same type showSubmitResult takes.
         */
        Flowable<ResponseData<String>> submitAdvert(String path, String advertId);

        Flowable<ResponseData<AdvertDetailData>> fetchAdvertDetail(String ssoId, String userId, String advertId, String userType);

        /**
         * Needs only ssoId and advertId, unlike fetchAdvertDetail, which also takes userId and
         * userType.
         */
        Flowable<ResponseData<String>> cancelAdvert(String ssoId, String advertId);
    }

    /**
     * onStart is a no-op, so subclasses must start any loading themselves.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }
    }

}
