/*
 * Describes one order in an order list: header fields, an invoice summary and the product lines,
 * with each line holding a ProductUnitsData. Data goes in through setters and comes out through
 * getters, with no logic or shared state. The two nested types are extended by the detail view's
 * types of the same names, so changing their fields also changes what an order detail carries.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 订单列表项
 */
public class NewOrderData extends BaseData {
    private String id;
    private String orderId;
    private String createTime;
    private String status;
    /**
     * payFlg and the numeric total default to 0 when never set, so an unset value reads the same
     * as a real zero.
     */
    private int payFlg;
    /**
     * Stored as given; nothing here recomputes it from the lines in orderSaPros, so the two can
     * disagree.
     */
    private double totalprice;
    private InvoiceBean invoice;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through the getter; it is null until set.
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

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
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

    public static class InvoiceBean extends BaseData {
        private String id;
        private int invoiceTotal;
        /**
         * invoiceTotal and invoiceDoneTotal are independent ints; nothing here keeps the done
         * count at or below the total.
         */
        private int invoiceDoneTotal;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInvoiceTotal() {
            return invoiceTotal;
        }

        public void setInvoiceTotal(int invoiceTotal) {
            this.invoiceTotal = invoiceTotal;
        }

        public int getInvoiceDoneTotal() {
            return invoiceDoneTotal;
        }

        public void setInvoiceDoneTotal(int invoiceDoneTotal) {
            this.invoiceDoneTotal = invoiceDoneTotal;
        }
    }

    public static class OrderSaProsBean extends BaseData {
        private String productId;
        private String productUnitId;
        private int pcount;
        private int giftFlg;
        /**
         * Holds the unit as a full ProductUnitsData object beside the plain productUnitId string;
         * nothing here ties the two together.
         */
        private ProductUnitsData productUnit;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductUnitId() {
            return productUnitId;
        }

        public void setProductUnitId(String productUnitId) {
            this.productUnitId = productUnitId;
        }

        public int getPcount() {
            return pcount;
        }

        public void setPcount(int pcount) {
            this.pcount = pcount;
        }

        public int getGiftFlg() {
            return giftFlg;
        }

        public void setGiftFlg(int giftFlg) {
            this.giftFlg = giftFlg;
        }

        public ProductUnitsData getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(ProductUnitsData productUnit) {
            this.productUnit = productUnit;
        }
    }
}
