package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.mall.entity.InvoiceData;
import com.cyratro.mall.frame.contract.InvoiceContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * Lists are keyed on the order id. Single-invoice fetch and send are keyed on the invoice id.
 */
public class InvoiceModel implements InvoiceContract.Model {
    @Override
    public Flowable<ResponseData<List<InvoiceData>>> fetchInvoiceList(String orderId) {
        return ApiClient.getInstance().apiService.getInvoices(orderId);
    }

    @Override
    public Flowable<ResponseData<InvoiceData>> fetchInvoice(String id) {
        return ApiClient.getInstance().apiService.getInvoiceDetail(id);
    }

    @Override
    public Flowable<ResponseData<String>> sendInvoice(String id) {
        return ApiClient.getInstance().apiService.sendInvoice(id);
    }
}
