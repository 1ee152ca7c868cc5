/*
 * Stores the individual side of an invoice (name, card number, invoice link and delete flag) as
 * plain fields, with setters listed before getters and no checks on any value.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class InvoiceInfoPersonData extends BaseData {
	
	private String name;

	private int deleteFlg;

	/**
	 * Links to the owning invoice by id string only.
	 */
	private String invoiceId;

	private String id;

	private String cardNo;

	public void setName(String name) {
	this.name = name;
	}
	public void setDeleteFlg(int deleteFlg) {
	this.deleteFlg = deleteFlg;
	}
	public void setInvoiceId(String invoiceId) {
	this.invoiceId = invoiceId;
	}
	public void setId(String id) {
	this.id = id;
	}
	public void setCardNo(String cardNo) {
	this.cardNo = cardNo;
	}

	public String getName() {
	return name;
	}

	public int getDeleteFlg() {
	return deleteFlg;
	}

	public String getInvoiceId() {
	return invoiceId;
	}

	public String getId() {
	return id;
	}

	public String getCardNo() {
	return cardNo;
	}


}
