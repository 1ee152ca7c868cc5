/*
 * Holds the editable contact, address and bank fields for one invoice company, keyed by
 * invoiceCompanyId, as plain accessors with no validation. It shares several field names with
 * InvoiceInfoCompanyData but is a separate type, so values must be copied across by hand. tel,
 * contactName, deliverAddress and email exist here but not in that class.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class InvoiceInfoUpdateData extends BaseData {

	/**
	 * Identifies which company record the update applies to; the class does not require it to be
	 * non-null.
	 */
	private String invoiceCompanyId;

	private String address;

	private String contactName;

	private String legalPerson;

	private String mobile;

	private String bankNo;

	/**
	 * Stored as a separate string from mobile; neither field is filled in from the other.
	 */
	private String tel;

	private String bankName;
	
	private String deliverAddress;
	
	private String email;
	
	public void setInvoiceCompanyId(String invoiceCompanyId) {
		this.invoiceCompanyId = invoiceCompanyId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getInvoiceCompanyId() {
		return invoiceCompanyId;
	}

	public String getAddress() {
		return address;
	}

	public String getContactName() {
		return contactName;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public String getMobile() {
		return mobile;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getTel() {
		return tel;
	}

	public String getBankName() {
		return bankName;
	}

	/**
	 * The deliverAddress and email accessors come after the others but behave the same way: they
	 * only store or return the field.
	 */
	public String getDeliverAddress() {
		return deliverAddress;
	}

	public void setDeliverAddress(String deliverAddress) {
		this.deliverAddress = deliverAddress;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
