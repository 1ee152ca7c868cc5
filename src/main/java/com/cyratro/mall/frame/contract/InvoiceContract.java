package com.cyratro.mall.frame.contract;

import c.a.f_2;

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
        f_2<ResponseData<List<InvoiceData>>> fetchInvoiceList(String invoiceId);

        f_2<ResponseData<InvoiceData>> fetchInvoice(String invoiceId);

        f_2<ResponseData<String>> deleteInvoice(String invoiceId);
    }

    /**
     * onStart is empty, so the presenter loads nothing by itself.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
