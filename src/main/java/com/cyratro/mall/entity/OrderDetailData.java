/*
 * Holds one order line as plain mutable fields (image, name, price, count, identifiers and flags),
 * each read and written by a direct getter and setter with no checks or derived values.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class OrderDetailData extends BaseData {
    private String mainimg;
    private String product_name;
    private int is_gift;
    /**
     * price and pcount are stored separately and never multiplied here. A line with pcount 3 at
     * price 2.5 totals 7.5 only if a caller computes it.
     */
    private double price;
    /**
     * Both product identifiers are Strings here, whereas the nested classes in OrderActiveData
     * hold productId and productUnitId as ints.
     */
    private String product_id;
    private String productUnitId;
    private int pcount;
    private String guige;
    /**
     * The flags use mixed types: is_gift and customFlg are ints that default to 0, and rawFlg is a
     * String that defaults to null.
     */
    private String rawFlg;
    private int customFlg;

    public String getMainimg() {
        return mainimg;
    }

    public void setMainimg(String mainimg) {
        this.mainimg = mainimg;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getRawFlg() {
        return rawFlg;
    }

    public void setRawFlg(String rawFlg) {
        this.rawFlg = rawFlg;
    }

    public int getCustomFlg() {
        return customFlg;
    }

    public void setCustomFlg(int customFlg) {
        this.customFlg = customFlg;
    }
}
