/*
 * Groups the parts of an invoice submission into one object: a change flag, a nested
 * InvoiceInfoBean with the core invoice fields, the company and person sections, and the image
 * list. It reuses InvoiceInfoCompanyData and InvoiceInfoPersonData as they are. The core fields
 * live in InvoiceInfoBean, a narrower set than InvoiceInfoData, with no ids, status or audit
 * fields. Nothing here fills in or checks the parts, so the caller sets each one.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class InvoiceInfoPostData extends BaseData {

	/**
	 * Defaults to false until setChange is called.
	 */
	private boolean change;

	private InvoiceInfoBean invoiceInfo;

	private InvoiceInfoCompanyData invoiceInfoCompany;

	private InvoiceInfoPersonData invoiceInfoPerson;

	/**
	 * The same list reference is stored and returned, with no copy taken.
	 */
	private List<InvoiceInfoImgsData> invoiceInfoImgs;

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public InvoiceInfoBean getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(InvoiceInfoBean invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public InvoiceInfoCompanyData getInvoiceInfoCompany() {
		return invoiceInfoCompany;
	}

	public void setInvoiceInfoCompany(
			InvoiceInfoCompanyData invoiceInfoCompany) {
		this.invoiceInfoCompany = invoiceInfoCompany;
	}

	public InvoiceInfoPersonData getInvoiceInfoPerson() {
		return invoiceInfoPerson;
	}

	public void setInvoiceInfoPerson(InvoiceInfoPersonData invoiceInfoPerson) {
		this.invoiceInfoPerson = invoiceInfoPerson;
	}

	public List<InvoiceInfoImgsData> getInvoiceInfoImgs() {
		return invoiceInfoImgs;
	}

	public void setInvoiceInfoImgs(List<InvoiceInfoImgsData> invoiceInfoImgs) {
		this.invoiceInfoImgs = invoiceInfoImgs;
	}

	/**
	 * Declared static, so it can be created without an enclosing InvoiceInfoPostData, unlike
	 * MessagesData.MessageItemBean.
	 */
	public static class InvoiceInfoBean extends BaseData {
		private String customerType;

		private String authenNo;

		private String invoiceCompanyId;

		private String invoiceType;

		private String deliverAddress;

		private String email;

		private String contactName;

		private String mobile;

		public String getCustomerType() {
			return customerType;
		}

		public void setCustomerType(String customerType) {
			this.customerType = customerType;
		}

		public String getAuthenNo() {
			return authenNo;
		}

		public void setAuthenNo(String authenNo) {
			this.authenNo = authenNo;
		}

		public String getInvoiceCompanyId() {
			return invoiceCompanyId;
		}

		public void setInvoiceCompanyId(String invoiceCompanyId) {
			this.invoiceCompanyId = invoiceCompanyId;
		}

		public String getInvoiceType() {
			return invoiceType;
		}

		public void setInvoiceType(String invoiceType) {
			this.invoiceType = invoiceType;
		}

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

		public String getContactName() {
			return contactName;
		}

		public void setContactName(String contactName) {
			this.contactName = contactName;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

	}
}
