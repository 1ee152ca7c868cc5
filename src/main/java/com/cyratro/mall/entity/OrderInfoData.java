/*
 * Holds one order's header data as plain mutable fields: identifiers, status strings, amounts,
 * address parts, invoice counts, timing values and a group of wl_ fields. Each field has one
 * getter and one setter that read or overwrite it directly, with no validation, no defaults beyond
 * Java's, and no values derived from other fields. Because nothing links related fields, callers
 * must set every field they need and keep related ones, such as the amounts or the two status
 * strings, consistent themselves.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * Until set, every field holds its Java default: null for Strings, 0 or 0.0 for numbers, and false
 * for is_pay, is_parent and gathering.
 */
public class OrderInfoData extends BaseData {

    private String ss_role_name;
    private int create_role;
    /**
     * Identifiers mix types. id, order_id, customer_id, active_id and invoice_id are Strings that
     * are null when unset, while seller_id, receive_id, coupon_id and parent_id are ints that are
     * 0 when unset.
     */
    private String id;
    private String order_id;
    /**
     * status and orderStatus are two independent Strings, and setting one never updates the other.
     */
    private String status;
    private String orderStatus;
    private String send_time;
    /**
     * The amounts rebate, totalprice, price, freight, apAmt and wl_totalprice sit side by side,
     * and the class never derives one from the others. As doubles they carry binary rounding, so
     * 0.1 + 0.2 sums to 0.30000000000000004.
     */
    private double rebate;
    private int seller_id;
    private boolean is_pay;
    private String name;
    private String paymenttype;
    private double totalprice;
    private double price;

    /**
     * Two int counts that are set separately and never compared with each other.
     */
    private int invoiceTotal;
    private int invoiceDoneTotal;


    /**
     * The address is split into separate Strings that the class never joins or validates, so a
     * full address has to be assembled by the reader.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String mobile;
    private int bulk;
    private String tradefrom;
    private int jian;
    private double freight;
    private String create_time;
    private int receive_id;
    private int coupon_id;
    private String remark;
    private int from_depot;
    private int arriveday;
    /**
     * forapptime, a String, and forappsecond, a long, are stored separately; setting one does not
     * recompute the other.
     */
    private String forapptime;
    private int create_user;
    private long forappsecond;
    private String customer_name;
    private String customer_id;
    private String customer_type;
    private String active_id;
    private String invoice_id;
    private String payment_name;
    /**
     * is_parent and parent_id are set independently, with no check between them.
     */
    private boolean is_parent;
    private int parent_id;
    private int is_lock;
    private String areapathid;
    private String businies_name;
    private int price_flg;
    private int print;
    private double apAmt;
    private boolean gathering;


    /**
     * The wl_ fields form their own group, apart from totalprice and paymenttype; wl_totalprice is
     * never taken from totalprice.
     */
    private String wl_id;
    private String wl_orderid;
    private String wl_pay_type;
    private double wl_totalprice;

    public String getWl_id() {
        return wl_id;
    }

    public void setWl_id(String wl_id) {
        this.wl_id = wl_id;
    }

    public String getWl_orderid() {
        return wl_orderid;
    }

    public void setWl_orderid(String wl_orderid) {
        this.wl_orderid = wl_orderid;
    }

    public String getWl_pay_type() {
        return wl_pay_type;
    }

    public void setWl_pay_type(String wl_pay_type) {
        this.wl_pay_type = wl_pay_type;
    }

    public double getWl_totalprice() {
        return wl_totalprice;
    }

    public void setWl_totalprice(double wl_totalprice) {
        this.wl_totalprice = wl_totalprice;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public String getAreapathid() {
        return areapathid;
    }

    public void setAreapathid(String areapathid) {
        this.areapathid = areapathid;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCreate_role() {
        return create_role;
    }

    public void setCreate_role(int create_role) {
        this.create_role = create_role;
    }

    /**
     * The boolean accessor keeps the is prefix before the field name, giving isIs_parent. Under
     * JavaBeans naming this pair still maps to a property called is_parent.
     */
    public boolean isIs_parent() {
        return is_parent;
    }

    public void setIs_parent(boolean is_parent) {
        this.is_parent = is_parent;
    }

    public int getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(int receive_id) {
        this.receive_id = receive_id;
    }

    public double getApAmt() {
        return apAmt;
    }

    public void setApAmt(double apAmt) {
        this.apAmt = apAmt;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getSs_role_name() {
        return ss_role_name;
    }

    public void setSs_role_name(String ss_role_name) {
        this.ss_role_name = ss_role_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJian() {
        return jian;
    }

    public void setJian(int jian) {
        this.jian = jian;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBusinies_name() {
        return businies_name;
    }

    public void setBusinies_name(String businies_name) {
        this.businies_name = businies_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public String getTradefrom() {
        return tradefrom;
    }

    public void setTradefrom(String tradefrom) {
        this.tradefrom = tradefrom;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getFrom_depot() {
        return from_depot;
    }

    public void setFrom_depot(int from_depot) {
        this.from_depot = from_depot;
    }

    public boolean isGathering() {
        return gathering;
    }

    public void setGathering(boolean gathering) {
        this.gathering = gathering;
    }

    public int getArriveday() {
        return arriveday;
    }

    public void setArriveday(int arriveday) {
        this.arriveday = arriveday;
    }

    public int getPrint() {
        return print;
    }

    public void setPrint(int print) {
        this.print = print;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getForapptime() {
        return forapptime;
    }

    public void setForapptime(String forapptime) {
        this.forapptime = forapptime;
    }

    public long getForappsecond() {
        return forappsecond;
    }

    public void setForappsecond(long forappsecond) {
        this.forappsecond = forappsecond;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_lock() {
        return is_lock;
    }

    /**
     * is_lock is an int, unlike the boolean is_pay and is_parent, so any integer value is
     * accepted.
     */
    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public int getPrice_flg() {
        return price_flg;
    }

    /**
     * price_flg is an int flag stored as given, with no restriction on its range.
     */
    public void setPrice_flg(int price_flg) {
        this.price_flg = price_flg;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public int getCreate_user() {
        return create_user;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public int getBulk() {
        return bulk;
    }

    public void setBulk(int bulk) {
        this.bulk = bulk;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Same is-prefixed naming as isIs_parent; with setIs_pay it maps to the property is_pay.
     */
    public boolean isIs_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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

    /**
     * Overwrites the count directly, and negative values are accepted because nothing checks the
     * range.
     */
    public void setInvoiceDoneTotal(int invoiceDoneTotal) {
        this.invoiceDoneTotal = invoiceDoneTotal;
    }
}
