/*
 * Invoice screens use these methods to fetch an order's invoice list, fetch one invoice, and send
 * an invoice. Each method passes its argument to the model and hands the resulting request to
 * rxManager.subscribe, wrapped in a ResponseSubscriber around an anonymous ResponseCallback. On
 * success, onSuccess forwards the result to a small helper that calls one view method. On failure,
 * onFailure reports through showStatusError. No fields are declared here, so the view gets each
 * outcome only through these callbacks.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.InvoiceData;
import com.cyratro.mall.frame.contract.InvoiceContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

/**
 * 发票管理逻辑
 */

public class InvoicePresenter extends InvoiceContract.Presenter {

    @Override
    public void loadInvoices(String orderId) {
        // orderId goes to fetchInvoiceList unchanged. Only the list, not the request code the
        // callback receives, reaches showInvoiceList.
        rxManager.subscribe(model.fetchInvoiceList(orderId), new ResponseSubscriber(new ResponseCallback<List<InvoiceData>>() {
            @Override
            public void onSuccess(int requestCode, List<InvoiceData> response) {
                handleInvoiceList(requestCode, response);
            }

            public void handleInvoiceList(int requestCode, List<InvoiceData> invoices) {
                view.showInvoiceList(invoices);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                // The second argument is 0 here and in loadInvoiceDetail, while sendInvoice puts
                // its caller's type in that place.
                view.showStatusError(requestCode, 0, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadInvoiceDetail(String invoiceId) {
        // invoiceId goes to fetchInvoice unchanged, and only the InvoiceData object reaches
        // showInvoice.
        rxManager.subscribe(model.fetchInvoice(invoiceId), new ResponseSubscriber(new ResponseCallback<InvoiceData>() {
            @Override
            public void onSuccess(int requestCode, InvoiceData response) {
                handleInvoice(requestCode, response);
            }

            public void handleInvoice(int requestCode, InvoiceData invoice) {
                view.showInvoice(invoice);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showStatusError(requestCode, 0, exceptionMsg);
            }
        }));
    }

    @Override
    public void sendInvoice(final int type, String invoiceId) {
        // type is final so the anonymous callback can capture it and read it when onFailure runs.
        // It is not sent to the model.
        rxManager.subscribe(model.sendInvoice(invoiceId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                // The server's reply text is passed straight to showMessage.
                view.showMessage(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                // Unlike the other loads, this error carries the caller's type, so the view can
                // tell which send request failed.
                view.showStatusError(requestCode,type, exceptionMsg);
            }
        }));
    }
}
