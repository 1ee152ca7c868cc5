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
     * Message-read results, detail data, coded errors and plain messages each have their own
     * callback.
     */
    interface View extends BaseView {
        void showMessageRead(String info);

        void showAdvertDetail(AdvertDetailData data);

        void showError(int code, String msg);

        void showMessage(String msg);
    }

    interface Model extends BaseModel {

        /**
         * Returns a string payload, the same type showMessageRead takes.
         */
        Flowable<ResponseData<String>> receiveCoupon(String path, String advertId);

        Flowable<ResponseData<AdvertDetailData>> fetchAdvertDetail(String marketId, String customerId, String businessTypeId, String contactId);

        /**
         * Needs only two ids, unlike fetchAdvertDetail, which takes four.
         */
        Flowable<ResponseData<String>> markMessageRead(String ssoId, String advertId);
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
