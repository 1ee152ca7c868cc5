/*
 * Holds one followed product at two levels. The flat level has a numeric id, a productId string, a
 * full ProductData object, a business type id and name, and a selected flag. The other level is a
 * list of FollowProListBean entries, each with its own nested BusinesstypeBean. The flat business
 * type fields and those inside the list are stored separately, so nothing here keeps them in
 * agreement.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 关注的商品
 */
public class FollowProductData extends BaseData {
    /**
     * This id is an int, while FollowProListBean's id is a String, so comparing the two needs a
     * conversion.
     */
    private int id;
    private String name;
    /**
     * productId and product are set independently; nothing checks that product matches productId.
     */
    private String productId;
    private ProductData product;
    private int busiTypeId;
    private String busiTypeName;
    /**
     * Defaults to false and has no effect inside this class.
     */
    private boolean selected;
    /**
     * The field name keeps its underscore, so the accessors are getProduct_list and
     * setProduct_list; the list is null until set.
     */
    private List<FollowProListBean> product_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public ProductData getProduct() {
        return product;
    }

    public void setProduct(ProductData product) {
        this.product = product;
    }

    public int getBusiTypeId() {
        return busiTypeId;
    }

    public void setBusiTypeId(int busiTypeId) {
        this.busiTypeId = busiTypeId;
    }

    public String getBusiTypeName() {
        return busiTypeName;
    }

    public void setBusiTypeName(String busiTypeName) {
        this.busiTypeName = busiTypeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<FollowProListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<FollowProListBean> product_list) {
        this.product_list = product_list;
    }

    public static class FollowProListBean extends BaseData {
        private String id;
        private BusinesstypeBean businesstype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BusinesstypeBean getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(BusinesstypeBean businesstype) {
            this.businesstype = businesstype;
        }

        public static class BusinesstypeBean extends BaseData {
            /**
             * BusinesstypeBean's id is an int that defaults to 0 when unset.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
