/*
 * Describes one order in full: the list fields of NewOrderData plus a delivery address, several
 * price parts, payment and send times, a remark and an optional disinfection page list. It does
 * not extend NewOrderData; only its nested invoice and line types extend that class's nested
 * types, so code written for list lines also accepts detail lines. As elsewhere, fields are set
 * and read without checks or computation.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 订单详情
 */
public class NewOrderDetailData extends BaseData {
    private String id;
    private String orderId;
    private String createTime;
    private String status;
    private int payFlg;
    private int deleteFlg;
    /**
     * An int flag kept beside disinfectionPageList; nothing here requires the list to be present
     * when the flag is set, so check the list for null on its own.
     */
    private int disinfectionPageFlg;
    private List<QualityListData> disinfectionPageList;
    private NewAddressData delivery;
    /**
     * price, totalprice, discountPrice, rebatePrice, freight and apPrice are stored separately and
     * never combined here; each reads 0.0 until set.
     */
    private double price;
    private double totalprice;
    private double discountPrice;
    private double rebatePrice;
    private double freight;
    private double apPrice;
    private String paymentType;
    private String sendTime;
    private String planSendTime;
    private String remark;
    /**
     * Typed with this class's own InvoiceBean, so an instance of NewOrderData.InvoiceBean cannot
     * be assigned here even though the fields are the same.
     */
    private InvoiceBean invoice;
    /**
     * In Java generics a List of this detail line type is not a List of
     * NewOrderData.OrderSaProsBean, so a method that should take both needs a wildcard such as
     * List<? extends NewOrderData.OrderSaProsBean>.
     */
    private List<OrderSaProsBean> orderSaPros;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPayFlg() {
        return payFlg;
    }

    public void setPayFlg(int payFlg) {
        this.payFlg = payFlg;
    }

    public int getDeleteFlg() {
        return deleteFlg;
    }

    public void setDeleteFlg(int deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    public int getDisinfectionPageFlg() {
        return disinfectionPageFlg;
    }

    public void setDisinfectionPageFlg(int disinfectionPageFlg) {
        this.disinfectionPageFlg = disinfectionPageFlg;
    }

    public List<QualityListData> getDisinfectionPageList() {
        return disinfectionPageList;
    }

    public void setDisinfectionPageList(List<QualityListData> disinfectionPageList) {
        this.disinfectionPageList = disinfectionPageList;
    }

    public NewAddressData getDelivery() {
        return delivery;
    }

    public void setDelivery(NewAddressData delivery) {
        this.delivery = delivery;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(double rebatePrice) {
        this.rebatePrice = rebatePrice;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getApPrice() {
        return apPrice;
    }

    public void setApPrice(double apPrice) {
        this.apPrice = apPrice;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getPlanSendTime() {
        return planSendTime;
    }

    public void setPlanSendTime(String planSendTime) {
        this.planSendTime = planSendTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public InvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
    }

    public List<OrderSaProsBean> getOrderSaPros() {
        return orderSaPros;
    }

    public void setOrderSaPros(List<OrderSaProsBean> orderSaPros) {
        this.orderSaPros = orderSaPros;
    }

    /** The list's invoice counts. */
    public static class InvoiceBean extends NewOrderData.InvoiceBean {
    }

    /** A line as in the order list, with its price. */
    public static class OrderSaProsBean extends NewOrderData.OrderSaProsBean {
        /**
         * Adds a per-line price on top of the inherited fields; the list line type has none, so
         * code holding only a NewOrderData.OrderSaProsBean cannot read it without a cast.
         */
        private double price;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
