/*
 * Carries a page of audit records: a total count plus a list of DatasBean entries, each a flat
 * holder of audit, contact, store and photo fields with plain getters and setters. Nothing here
 * computes or validates any field.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class CheckListData extends BaseData{

    /**
     * Stored apart from the list, and nothing here keeps the two in step; for example, a total of
     * 40 can go with a list of 10 entries.
     */
    private int total;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<DatasBean> datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Because it is static, entries can be created without an enclosing CheckListData.
     */
    public static class DatasBean {

        /**
         * The text fields stay null when never set.
         */
        private String audit_opinion;
        private String audit_result;
        /**
         * The int fields default to 0 when never set, so a real 0 cannot be told apart from a
         * missing value.
         */
        private int audit_role;
        /**
         * The time is kept as raw text and is neither parsed nor checked.
         */
        private String audit_time;
        private String audit_type;
        private int audit_user;
        private String charge_mobile;
        private String charge_name;
        private String check_user;
        /**
         * customer_id and id are separate values; setting one never changes the other.
         */
        private int customer_id;
        private int id;
        /**
         * Both photo fields are plain strings with no format check.
         */
        private String license_photo;
        private String remarks;
        private String shop_photo;
        private String store_name;

        public String getAudit_opinion() {
            return audit_opinion;
        }

        public void setAudit_opinion(String audit_opinion) {
            this.audit_opinion = audit_opinion;
        }

        public String getAudit_result() {
            return audit_result;
        }

        public void setAudit_result(String audit_result) {
            this.audit_result = audit_result;
        }

        public int getAudit_role() {
            return audit_role;
        }

        public void setAudit_role(int audit_role) {
            this.audit_role = audit_role;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public String getAudit_type() {
            return audit_type;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }

        public int getAudit_user() {
            return audit_user;
        }

        public void setAudit_user(int audit_user) {
            this.audit_user = audit_user;
        }

        public String getCharge_mobile() {
            return charge_mobile;
        }

        public void setCharge_mobile(String charge_mobile) {
            this.charge_mobile = charge_mobile;
        }

        public String getCharge_name() {
            return charge_name;
        }

        public void setCharge_name(String charge_name) {
            this.charge_name = charge_name;
        }

        public String getCheck_user() {
            return check_user;
        }

        public void setCheck_user(String check_user) {
            this.check_user = check_user;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLicense_photo() {
            return license_photo;
        }

        public void setLicense_photo(String license_photo) {
            this.license_photo = license_photo;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getShop_photo() {
            return shop_photo;
        }

        public void setShop_photo(String shop_photo) {
            this.shop_photo = shop_photo;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
