/*
 * Carries a few setup values (an order deletion delay, a recharge flag, a server time and a
 * business type string) through plain accessors that store and return them unchanged.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class InitInfoData extends BaseData {

	/**
	 * Fixed version id, which only matters under Java serialization, where it lets compatible
	 * older streams still load.
	 */
	private static final long serialVersionUID = -6242950774705389587L;
	
	private long delOrderSecond;
	private boolean rechargeTag;
	/**
	 * serverTime is an int while delOrderSecond is a long, so values beyond int range cannot be
	 * kept here.
	 */
	private int serverTime;
	private String businesstype;
	
	
	public long getDelOrderSecond() {
		return delOrderSecond;
	}
	public void setDelOrderSecond(long delOrderSecond) {
		this.delOrderSecond = delOrderSecond;
	}
	public boolean isRechargeTag() {
		return rechargeTag;
	}
	public void setRechargeTag(boolean rechargeTag) {
		this.rechargeTag = rechargeTag;
	}
	public int getServerTime() {
		return serverTime;
	}
	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}
	public String getBusinesstype() {
		return businesstype;
	}
	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}
	
	
}
