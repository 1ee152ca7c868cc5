/*
 * Carries a registration request: login name, password, ssName, registerType, and three nested
 * beans for contact details, personal identity and company details. Each part is set through its
 * own setter and read back unchanged. Nothing here ties the person or company bean to a given
 * registerType, so both, either or neither can be set. The nested beans extend BaseData like the
 * outer class and are static, so they are built without an outer instance.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class RegisterPostData extends BaseData{
  private String password;
  /**
   * Each nested bean is held by reference, so changes made to it after setCustomerContact or the
   * other bean setters show up in this object.
   */
  private CustomerContactBean customerContact;
  private CustomerPersonBean customerPerson;
  private String loginName;
  private CustomerCompanyBean customerCompany;
  private String ssName;
  /**
   * A plain string; this class defines no set of allowed values for it.
   */
  private String registerType;

  public void setPassword(String password) {
    this.password = password;
  }
  public void setCustomerContact(CustomerContactBean customerContact) {
    this.customerContact = customerContact;
  }
  public void setCustomerPerson(CustomerPersonBean customerPerson) {
    this.customerPerson = customerPerson;
  }
  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }
  public void setCustomerCompany(CustomerCompanyBean customerCompany) {
    this.customerCompany = customerCompany;
  }
  public void setRegisterType(String registerType) {
    this.registerType = registerType;
  }

  public void setSsName(String ssName) {
    this.ssName = ssName;
  }

  public String getPassword() {
    return password;
  }
  public CustomerContactBean getCustomerContact() {
    return customerContact;
  }
  public CustomerPersonBean getCustomerPerson() {
    return customerPerson;
  }
  public String getLoginName() {
    return loginName;
  }
  public CustomerCompanyBean getCustomerCompany() {
    return customerCompany;
  }

  public String getRegisterType() {
    return registerType;
  }

  public String getSsName() {
    return ssName;
  }

  /**
   * Contact block with address, areapathid, mobile and name, all strings; mobile gets no format
   * check.
   */
  public static class CustomerContactBean extends BaseData{
    private String address;
    private String areapathid;
    private String mobile;
    private String name;
    public void setAddress(String address) {
      this.address = address;
    }
    public void setAreapathid(String areapathid) {
      this.areapathid = areapathid;
    }
    public void setMobile(String mobile) {
      this.mobile = mobile;
    }
    public void setName(String name) {
      this.name = name;
    }
    public String getAddress() {
      return address;
    }
    public String getAreapathid() {
      return areapathid;
    }
    public String getMobile() {
      return mobile;
    }
    public String getName() {
      return name;
    }

  }


  /**
   * Personal identity block with a card number, front and back card image URLs, a name and an
   * invoiceType.
   */
  public static class CustomerPersonBean extends BaseData{
    private String cardBackUrl;
    private String cardFrontUrl;
    /**
     * Kept as a String, so leading zeros and letters are preserved.
     */
    private String cardNo;
    private String name;
    /**
     * CustomerCompanyBean has its own invoiceType field; setting it on one bean does not change
     * the other.
     */
    private String invoiceType;
    public void setCardBackUrl(String cardBackUrl) {
      this.cardBackUrl = cardBackUrl;
    }
    public void setCardFrontUrl(String cardFrontUrl) {
      this.cardFrontUrl = cardFrontUrl;
    }
    public void setCardNo(String cardNo) {
      this.cardNo = cardNo;
    }
    public void setName(String name) {
      this.name = name;
    }
    public void setInvoiceType(String invoiceType) {
      this.invoiceType = invoiceType;
    }
    public String getCardBackUrl() {
      return cardBackUrl;
    }
    public String getCardFrontUrl() {
      return cardFrontUrl;
    }
    public String getCardNo() {
      return cardNo;
    }
    public String getName() {
      return name;
    }

    public String getInvoiceType() {
      return invoiceType;
    }
  }

  /**
   * Company block with company name, legal name, license code and URL, tax code and URL, and
   * invoiceType, all strings with no checks.
   */
  public static class CustomerCompanyBean extends BaseData{
    private String companyName;
    private String invoiceType;
    private String legalName;
    private String licenseCode;
    /**
     * The URL fields hold strings only; this class does not upload or fetch anything.
     */
    private String licenseUrl;
    private String taxCode;
    private String taxUrl;
    public void setCompanyName(String companyName) {
      this.companyName = companyName;
    }
    public void setInvoiceType(String invoiceType) {
      this.invoiceType = invoiceType;
    }
    public void setLegalName(String legalName) {
      this.legalName = legalName;
    }
    public void setLicenseCode(String licenseCode) {
      this.licenseCode = licenseCode;
    }
    public void setLicenseUrl(String licenseUrl) {
      this.licenseUrl = licenseUrl;
    }
    public void setTaxCode(String taxCode) {
      this.taxCode = taxCode;
    }
    public void setTaxUrl(String taxUrl) {
      this.taxUrl = taxUrl;
    }
    public String getCompanyName() {
      return companyName;
    }
    public String getInvoiceType() {
      return invoiceType;
    }
    public String getLegalName() {
      return legalName;
    }
    public String getLicenseCode() {
      return licenseCode;
    }
    public String getLicenseUrl() {
      return licenseUrl;
    }
    public String getTaxCode() {
      return taxCode;
    }
    public String getTaxUrl() {
      return taxUrl;
    }

  }


}
