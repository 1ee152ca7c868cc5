/*
 * Holds a shopping cart snapshot: san, jian and totalPrice as doubles, and the cart's units split
 * into two ProductUnitsData lists, effectProductUnits and uneffectProductUnits. The lists are
 * independent and stored by reference. Nothing here moves a unit between them or recomputes
 * totalPrice from them.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class ShopCarData extends BaseData{

    /**
     * 3是一组数据
     */
    private double san;
    /**
     * 件
     */
    private double jian;
    /**
     * A double, so summed prices can carry binary rounding (0.1 + 0.2 gives 0.30000000000000004);
     * round before display or comparison.
     */
    private double totalPrice;
    private List<ProductUnitsData> uneffectProductUnits;
    private List<ProductUnitsData> effectProductUnits;

    public double getJian() {
        return jian;
    }

    public void setJian(double jian) {
        this.jian = jian;
    }

    public double getSan() {
        return san;
    }

    public void setSan(double san) {
        this.san = san;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<ProductUnitsData> getEffectProductUnits() {
        return effectProductUnits;
    }

    public void setEffectProductUnits(List<ProductUnitsData> effectProductUnits) {
        this.effectProductUnits = effectProductUnits;
    }

    public List<ProductUnitsData> getUneffectProductUnits() {
        return uneffectProductUnits;
    }

    public void setUneffectProductUnits(List<ProductUnitsData> uneffectProductUnits) {
        this.uneffectProductUnits = uneffectProductUnits;
    }
}
