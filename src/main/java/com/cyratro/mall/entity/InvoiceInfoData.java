/*
 * Represents one invoice record as a small tree. It has scalar fields for the customer, contact,
 * creator and checker, plus a nested person section (InvoiceInfoPersonData), a company section
 * (InvoiceInfoCompanyData) and a list of image entries. The nested objects and the list are held
 * by reference, so changes a caller makes to them after setting them show up here. Times are kept
 * as unparsed strings. No method checks that the person or company section matches customerType or
 * invoiceType.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class InvoiceInfoData extends BaseData {

	/**
	 * createRole is an int while checkRole is a String, so comparing the two roles needs a
	 * conversion first.
	 */
	private int createRole;

	private String createUserName;

	private String deliverAddress;

	/**
	 * Stored beside invoiceInfoCompany, and nothing here requires exactly one of the two to be
	 * set; both may be null at once.
	 */
	private InvoiceInfoPersonData invoiceInfoPerson;

	private String customerType;

	private String modifyTime;

	private String authenNo;

	private String customerId;

	private String checkUserName;

	private String invoiceType;

	private String id;

	private String email;

	private String checkRole;

	private String rollbackId;

	/**
	 * Kept apart from invoiceInfoCompany, so setting this id does not change that object's own id,
	 * and the reverse is also true.
	 */
	private String invoiceCompanyId;

	private String contactName;

	/**
	 * Primitive boolean read through isChange, so a value that was never set reads as false.
	 */
	private boolean change;

	private String createUser;

	private int deleteFlg;

	private String mobile;

	private String customerName;

	/**
	 * The list is stored and returned as the same reference with no copy. It is null until
	 * setInvoiceInfoImgs runs, and adding to the returned list changes this object.
	 */
	private List<InvoiceInfoImgsData> invoiceInfoImgs;

	private String actionType;

	private String checkUser;

	/**
	 * checkTime, createTime and modifyTime are plain strings, so sorting or comparing them depends
	 * on the format the caller supplies.
	 */
	private String checkTime;

	/**
	 * Free-form status string that is stored as given; no setter here reacts to a change of
	 * status.
	 */
	private String status;

	private InvoiceInfoCompanyData invoiceInfoCompany;

	private String createTime;

	public void setCreateRole(int createRole) {
		this.createRole = createRole;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public void setDeliverAddress(String deliverAddress) {
		this.deliverAddress = deliverAddress;
	}

	public void setInvoiceInfoPerson(InvoiceInfoPersonData invoiceInfoPerson) {
		this.invoiceInfoPerson = invoiceInfoPerson;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setAuthenNo(String authenNo) {
		this.authenNo = authenNo;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCheckUserName(String checkUserName) {
		this.checkUserName = checkUserName;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setCheckRole(String checkRole) {
		this.checkRole = checkRole;
	}

	public void setRollbackId(String rollbackId) {
		this.rollbackId = rollbackId;
	}

	public void setInvoiceCompanyId(String invoiceCompanyId) {
		this.invoiceCompanyId = invoiceCompanyId;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public void setDeleteFlg(int deleteFlg) {
		this.deleteFlg = deleteFlg;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Keeps the caller's list reference itself, so later edits to that list are visible through
	 * getInvoiceInfoImgs.
	 */
	public void setInvoiceInfoImgs(List<InvoiceInfoImgsData> invoiceInfoImgs) {
		this.invoiceInfoImgs = invoiceInfoImgs;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setCheckUser(String checkUser) {
		this.checkUser = checkUser;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setInvoiceInfoCompany(
			InvoiceInfoCompanyData invoiceInfoCompany) {
		this.invoiceInfoCompany = invoiceInfoCompany;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getCreateRole() {
		return createRole;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public String getDeliverAddress() {
		return deliverAddress;
	}

	public InvoiceInfoPersonData getInvoiceInfoPerson() {
		return invoiceInfoPerson;
	}

	public String getCustomerType() {
		return customerType;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getAuthenNo() {
		return authenNo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCheckUserName() {
		return checkUserName;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public String getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}

	public String getCheckRole() {
		return checkRole;
	}

	public String getRollbackId() {
		return rollbackId;
	}

	public String getInvoiceCompanyId() {
		return invoiceCompanyId;
	}

	public String getContactName() {
		return contactName;
	}

	public boolean isChange() {
		return change;
	}

	public int getDeleteFlg() {
		return deleteFlg;
	}

	public String getMobile() {
		return mobile;
	}

	public String getCustomerName() {
		return customerName;
	}

	/**
	 * Returns the stored list itself, which is null rather than empty if it was never set.
	 */
	public List<InvoiceInfoImgsData> getInvoiceInfoImgs() {
		return invoiceInfoImgs;
	}

	public String getActionType() {
		return actionType;
	}

	public String getCheckUser() {
		return checkUser;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public InvoiceInfoCompanyData getInvoiceInfoCompany() {
		return invoiceInfoCompany;
	}

	public String getStatus() {
		return status;
	}

}
