/*
 * Stores the company side of an invoice record: name, tax code, address, legal person, phone, bank
 * details and a link to the invoice by invoiceId. All setters come before all getters. No method
 * validates input, so the formats of the tax code, bank number and phone are whatever the caller
 * supplies.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class InvoiceInfoCompanyData  extends BaseData {
	
	private String address;

	/**
	 * int flag that defaults to 0; the class gives no meaning to any value and just stores it.
	 */
	private int deleteFlg;

	private String legalPerson;

	private String bankNo;

	private String mobile;

	private String name;

	private String bankName;

	/**
	 * Points to the owning invoice by id string only; there is no object reference back to
	 * InvoiceInfoData.
	 */
	private String invoiceId;

	private String taxCode;

	/**
	 * A String here, unlike the int id in FinanceData, so unset reads as null rather than 0.
	 */
	private String id;

	public void setAddress(String address) {
	this.address = address;
	}
	public void setDeleteFlg(int deleteFlg) {
	this.deleteFlg = deleteFlg;
	}
	public void setLegalPerson(String legalPerson) {
	this.legalPerson = legalPerson;
	}
	public void setBankNo(String bankNo) {
	this.bankNo = bankNo;
	}
	public void setMobile(String mobile) {
	this.mobile = mobile;
	}
	public void setName(String name) {
	this.name = name;
	}
	public void setBankName(String bankName) {
	this.bankName = bankName;
	}
	public void setInvoiceId(String invoiceId) {
	this.invoiceId = invoiceId;
	}
	public void setId(String id) {
	this.id = id;
	}
	public void setTaxCode(String taxCode) {
	this.taxCode = taxCode;
	}

	public String getAddress() {
	return address;
	}

	public int getDeleteFlg() {
	return deleteFlg;
	}

	public String getLegalPerson() {
	return legalPerson;
	}

	public String getBankNo() {
	return bankNo;
	}

	public String getMobile() {
	return mobile;
	}

	public String getName() {
	return name;
	}

	public String getBankName() {
	return bankName;
	}

	public String getInvoiceId() {
	return invoiceId;
	}

	public String getId() {
	return id;
	}

	public String getTaxCode() {
	return taxCode;
	}

}
