/*
 * Holds one user's sign-in status: customer_id, points, signin_days and aim_days, as plain fields
 * with no logic.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class SignInData extends BaseData {
    //用户id
    private String customer_id;
    /**
     * A String while the day counts are ints, so arithmetic on it needs parsing first.
     */
    private String points;
    /**
     * Primitive ints that read 0 when unset; nothing here compares signin_days with aim_days.
     */
    private int signin_days;
    private int aim_days;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getSignin_days() {
        return signin_days;
    }

    public void setSignin_days(int signin_days) {
        this.signin_days = signin_days;
    }

    public int getAim_days() {
        return aim_days;
    }

    public void setAim_days(int aim_days) {
        this.aim_days = aim_days;
    }
}
