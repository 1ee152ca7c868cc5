package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.InvoiceInfoPostData;
import com.cyratro.mall.entity.InvoiceInfoUpdateData;
import com.cyratro.mall.net.ResponseData;

import java.io.File;
import java.util.Map;

/**
 * 发票助手相关契约类
 */

public interface InvoiceHelperContract {

    /**
     * General, upload and recognition errors each have their own callback with a numeric code,
     * so a failure can be reported against the step that raised it.
     */
    interface View extends BaseView {
        void showDistinguishResult(DistinguishData data);

        void showMessage(String msg);

        void showError(int code, String msg);

        void showSubmitSuccess(String msg);

        void showUploadError(int code, String msg);

        void showRecognizeError(int code, String msg);

        /**
         * The upload result arrives as string key/value pairs, the payload type of uploadImage.
         */
        void showUploadResult(Map<String, String> ocrData);
    }

    interface Model extends BaseModel {

        /**
         * This is the only call here that takes a File instead of strings or entities.
         */
        Flowable<ResponseData<Map<String, String>>> uploadImage(File file);

        Flowable<ResponseData<DistinguishData>> recognizeLicense(String url);

        /**
         * Submit and update both take invoiceInfoId first but use different entity types for the
         * body.
         */
        Flowable<ResponseData<String>> submitInvoiceInfo(String invoiceInfoId, InvoiceInfoPostData data);

        Flowable<ResponseData<String>> updateInvoiceInfo(String invoiceInfoId, InvoiceInfoUpdateData data);

        Flowable<ResponseData<DistinguishData>> recognizeIdCard(String ssoId, String userId);
    }

    /**
     * onStart does nothing.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
