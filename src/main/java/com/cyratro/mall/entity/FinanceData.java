/*
 * Holds the money amounts and serial-number strings for one finance record: payment, order,
 * transfer, rebate, deposit and credit. Each field has a plain getter and setter pair. No method
 * computes or checks anything, so every amount starts at 0.0 and every string starts as null until
 * a setter runs. The fields are independent of one another, and setting one amount never updates a
 * related one, so keeping totals consistent is up to the caller.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class FinanceData extends BaseData {

	/**
	 * Primitive int, so an unset id reads as 0 rather than null, and an unset record looks the
	 * same as a record whose id really is 0.
	 */
	private int id;
	/**
	 * 未赋值金额
	 */
	private double payMoney;
	/**
	 * Serial number that goes with the unassigned pay amount; it is stored as given and nothing
	 * ties it to payMoney.
	 */
	private String paySerialsid;

	/**
	 * 已赋值金额
	 */
	private double hadPayMoney;
	
	/**
	 * 订单可用余额
	 */
	private double useBalanceMoney;
	
	/**
	 * 账户可用余额
	 */
	private double canBalanceMoney;
	
	/**
	 * orderId is a String, while this class's own id is an int; the two are separate and not
	 * cross-checked.
	 */
	private String orderId;
	/**
	 * Order total stored as a double with no rounding, so 99.999 stays 99.999 instead of becoming
	 * 100.00.
	 */
	private double orderMoney;
	private String orderSerialsid;

	/**
	 * These accessors sit above the field they use; Java allows a field to be referenced before
	 * its declaration inside a class, so moving the field changes nothing.
	 */
	public String getToTransferSerialsid() {
		return toTransferSerialsid;
	}

	public void setToTransferSerialsid(String toTransferSerialsid) {
		this.toTransferSerialsid = toTransferSerialsid;
	}

	/**
	 * Kept apart from fromTransferSerialsid, and nothing links the two transfer serial numbers, so
	 * each must be set separately.
	 */
	private String toTransferSerialsid;

	/**
	 * Accessors placed before the opAccount field; like the others they only read or write the
	 * stored value and do not compare it with payMoney or hadPayMoney.
	 */
	public double getOpAccount() {
		return opAccount;
	}

	public void setOpAccount(double opAccount) {
		this.opAccount = opAccount;
	}

	/**
	 * 最大可赋值金额
	 */
	private double opAccount;

	/**
	 * 转账转出金额
	 */
	private double transferMoney;

	/**
	 * 转账转出流水号
	 */
	private String fromTransferSerialsid;

	/**
	 * transferFromMoney, transferToMoney and transferMoney are three independent doubles, so
	 * setting one leaves the other two as they were.
	 */
	private double transferFromMoney;

	private double transferToMoney;

	/**
	 * 返利金额
	 */
	private double rebateMoney;

	/**
	 * 返利流水号
	 */
	private String rebateSerialsid;

	/**
	 * 可下预欠单额度
	 */
	private double canDebtMoney;

	/**
	 * 保证金
	 */
	private double depositMoney;
	
	/**
	 * 可用使用额度
	 */
	private double useDebtMoney;

	/**
	 * 赋值超额金额
	 */
	private double unAssignMoney;

	/**
	 * Setters store the value exactly as given, with no range check, so negative amounts pass
	 * through; for example, setTransferMoney(-5.0) makes getTransferMoney() return -5.0.
	 */
	public double getTransferMoney() {
		return transferMoney;
	}

	public void setTransferMoney(double transferMoney) {
		this.transferMoney = transferMoney;
	}

	public double getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(double orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public double getUseBalanceMoney() {
		return useBalanceMoney;
	}

	public void setUseBalanceMoney(double useBalanceMoney) {
		this.useBalanceMoney = useBalanceMoney;
	}

	public double getDepositMoney() {
		return depositMoney;
	}

	public void setDepositMoney(double depositMoney) {
		this.depositMoney = depositMoney;
	}

	public String getPaySerialsid() {
		return paySerialsid;
	}

	public void setPaySerialsid(String paySerialsid) {
		this.paySerialsid = paySerialsid;
	}

	public double getTransferToMoney() {
		return transferToMoney;
	}

	public void setTransferToMoney(double transferToMoney) {
		this.transferToMoney = transferToMoney;
	}

	public double getCanDebtMoney() {
		return canDebtMoney;
	}

	public void setCanDebtMoney(double canDebtMoney) {
		this.canDebtMoney = canDebtMoney;
	}

	public double getRebateMoney() {
		return rebateMoney;
	}

	public void setRebateMoney(double rebateMoney) {
		this.rebateMoney = rebateMoney;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public String getOrderSerialsid() {
		return orderSerialsid;
	}

	public void setOrderSerialsid(String orderSerialsid) {
		this.orderSerialsid = orderSerialsid;
	}

	public double getUseDebtMoney() {
		return useDebtMoney;
	}

	public void setUseDebtMoney(double useDebtMoney) {
		this.useDebtMoney = useDebtMoney;
	}

	public double getCanBalanceMoney() {
		return canBalanceMoney;
	}

	public void setCanBalanceMoney(double canBalanceMoney) {
		this.canBalanceMoney = canBalanceMoney;
	}

	public double getTransferFromMoney() {
		return transferFromMoney;
	}

	public void setTransferFromMoney(double transferFromMoney) {
		this.transferFromMoney = transferFromMoney;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRebateSerialsid() {
		return rebateSerialsid;
	}

	public void setRebateSerialsid(String rebateSerialsid) {
		this.rebateSerialsid = rebateSerialsid;
	}

	public String getFromTransferSerialsid() {
		return fromTransferSerialsid;
	}

	public void setFromTransferSerialsid(String fromTransferSerialsid) {
		this.fromTransferSerialsid = fromTransferSerialsid;
	}

	public double getHadPayMoney() {
		return hadPayMoney;
	}

	public void setHadPayMoney(double hadPayMoney) {
		this.hadPayMoney = hadPayMoney;
	}

	public double getUnAssignMoney() {
		return unAssignMoney;
	}

	public void setUnAssignMoney(double unAssignMoney) {
		this.unAssignMoney = unAssignMoney;
	}

}
