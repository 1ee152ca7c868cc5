package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.InvoiceData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 发票相关契约类
 */

public interface InvoiceContract {

    interface View extends BaseView {
        void showInvoice(InvoiceData data);

        void showMessage(String info);

        void showInvoiceList(List<InvoiceData> list);

        /**
         * pageNo comes before code, and both are ints, so swapping them still compiles.
         */
        void showStatusError(int pageNo, int code, String msg);
    }

    interface Model extends BaseModel {
        /**
         * All three model calls are keyed by a single invoiceId string.
         */
        Flowable<ResponseData<List<InvoiceData>>> fetchInvoiceList(String invoiceId);

        Flowable<ResponseData<InvoiceData>> fetchInvoice(String invoiceId);

        Flowable<ResponseData<String>> deleteInvoice(String invoiceId);
    }

    /**
     * onStart is empty, so the presenter loads nothing by itself.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void loadInvoices(String userId);

        public abstract void loadInvoiceDetail(String invoiceId);

        public abstract void loadInvoiceText(int type, String invoiceId);
    }

}
