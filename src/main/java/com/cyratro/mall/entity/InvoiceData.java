/*
 * Holds one invoice record: id, invoice number, PDF URL and action as Strings, and the total as a
 * double.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 发票
 */
public class InvoiceData extends BaseData {
    private String id;
    private String invoiceNo;
    private String pdfUrl;
    /**
     * A double that defaults to 0.0. Decimal amounts may not be exact, so showing them needs
     * rounding.
     */
    private double totalPrice;
    private String action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
