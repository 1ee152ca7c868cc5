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
         * code comes before requestCode, and both are ints, so swapping them still compiles.
         */
        void showStatusError(int code, int requestCode, String msg);
    }

    interface Model extends BaseModel {
        /**
         * Each model call is keyed by a single id string: the order id for the list, the invoice
         * id otherwise.
         */
        Flowable<ResponseData<List<InvoiceData>>> fetchInvoiceList(String orderId);

        Flowable<ResponseData<InvoiceData>> fetchInvoice(String invoiceId);

        Flowable<ResponseData<String>> sendInvoice(String invoiceId);
    }

    /**
     * onStart is empty, so the presenter loads nothing by itself.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void loadInvoices(String orderId);

        public abstract void loadInvoiceDetail(String invoiceId);

        public abstract void sendInvoice(int type, String invoiceId);
    }

}
