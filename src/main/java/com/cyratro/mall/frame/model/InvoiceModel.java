package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.mall.entity.InvoiceData;
import com.cyratro.mall.frame.contract.InvoiceContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * Lists are keyed on the customer id. Single-invoice fetch and delete are keyed on the invoice id.
 */
public class InvoiceModel implements InvoiceContract.Model {
    @Override
    public f_2<ResponseData<List<InvoiceData>>> fetchInvoiceList(String customerId) {
        return ApiClient.getInstance().apiService.fetchInvoiceList(customerId);
    }

    @Override
    public f_2<ResponseData<InvoiceData>> fetchInvoice(String id) {
        return ApiClient.getInstance().apiService.fetchInvoice(id);
    }

    @Override
    public f_2<ResponseData<String>> deleteInvoice(String id) {
        return ApiClient.getInstance().apiService.deleteInvoice(id);
    }
}
