/*
 * Represents one promotion block: a title, an image, a long countdown value, and a list of
 * PromoteProductData entries that each carry three prices, product and unit IDs and two images.
 * Both classes are mutable beans. countdown is only stored and returned; nothing here decrements
 * or checks it.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class PromoteData extends BaseData {
    private String title;
    private String img;
    private long countdown;
    /**
     * setDatas keeps the caller's list reference rather than a copy.
     */
    private List<PromoteProductData> datas;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDatas(List<PromoteProductData> datas) {
        this.datas = datas;
    }

    public List<PromoteProductData> getDatas() {
        return datas;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    /**
     * Static nested promotion entry. Its three double prices are read through getP_price,
     * getA_price and getT_price and are independent values, none computed from another.
     */
    public static class PromoteProductData extends BaseData {
        /**
         * 促销单价
         */
        private double p_price;
        /**
         * 推荐价
         */
        private double a_price;
        /**
         * 企业单价
         */
        private double t_price;
        /**
         * A separate identifier from product_id and productunit_id; all three are strings.
         */
        private String id;
        private String product_id;
        private String productunit_id;
        private String mainimg;
        private String mainbgimg;

        public double getA_price() {
            return a_price;
        }

        public void setA_price(double a_price) {
            this.a_price = a_price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getP_price() {
            return p_price;
        }

        public void setP_price(int i) {
            this.p_price = i;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProductunit_id() {
            return productunit_id;
        }

        public void setProductunit_id(String productunit_id) {
            this.productunit_id = productunit_id;
        }

        public double getT_price() {
            return t_price;
        }

        public void setT_price(int i) {
            this.t_price = i;
        }

        public String getMainimg() {
            return mainimg;
        }

        public void setMainimg(String mainimg) {
            this.mainimg = mainimg;
        }

        public String getMainbgimg() {
            return mainbgimg;
        }

        public void setMainbgimg(String mainbgimg) {
            this.mainbgimg = mainbgimg;
        }
    }
}
