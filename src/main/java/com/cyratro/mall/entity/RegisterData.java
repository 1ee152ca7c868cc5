/*
 * Holds the two identifiers a registration returns, one a string and one an int.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class RegisterData extends BaseData {

    /**
     * customer_id : VIP中的ID
     * uid : 管理后台中表示用户的唯一ID
     */

    private String customer_id;
    /**
     * As an int, uid reads as 0 when never set.
     */
    private int uid;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
