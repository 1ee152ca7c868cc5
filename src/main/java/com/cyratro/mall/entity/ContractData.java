/*
 * Holds one contract's dates, rebate terms, sales plan and completion figures as plain fields with
 * getters and setters, plus a checked flag. No field is derived from another, so completed,
 * uncompleted and percentage values are stored exactly as given.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class ContractData extends BaseData {

    /**
     * Every date is kept as a string and never parsed, so comparing and formatting dates is left
     * to the caller.
     */
    private String contractStartDate;
    private String contractType;
    private String endDate;
    private String rebateStartDate;
    private String contractEndDate;
    /**
     * Stored as an int, so a fractional rate such as 2.5 cannot be held.
     */
    private int rebateRate;
    private String createUserName;
    private String rebateEndDate;
    private String rebateNode;
    /**
     * The monetary amounts are doubles, apart from shouldExistAmt below.
     */
    private double salesPlan;
    /**
     * The three percentages use three different types (String here, float for completed, int for
     * uncompleted), so each one needs its own formatting.
     */
    private String salesPercentage;
    private String performanceStatus;
    private double completedAmt;
    private double uncompletedAmt;
    /**
     * An int, unlike the other amounts, so any fraction is lost.
     */
    private int shouldExistAmt;
    private String contractNum;
    private String fileUrl;
    private double preferentialAmt;
    /**
     * Nothing keeps this and completedPercentage adding up to 100; values such as 60.5 and 39 can
     * be stored together.
     */
    private int uncompletedPercentage;
    private String startDate;
    private String subjectName;
    private float completedPercentage;

    /**
     * A flag that only setChecked changes and that no other field reads; it starts as false.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Accepts any float, with no range check.
     */
    public void setCompletedPercentage(float completedPercentage) {
        this.completedPercentage = completedPercentage;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setRebateStartDate(String rebateStartDate) {
        this.rebateStartDate = rebateStartDate;
    }

    public void setContractStartDate(String contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setRebateRate(int rebateRate) {
        this.rebateRate = rebateRate;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCompletedAmt(double completedAmt) {
        this.completedAmt = completedAmt;
    }

    public void setRebateEndDate(String rebateEndDate) {
        this.rebateEndDate = rebateEndDate;
    }

    public void setRebateNode(String rebateNode) {
        this.rebateNode = rebateNode;
    }

    public void setSalesPlan(double salesPlan) {
        this.salesPlan = salesPlan;
    }

    public void setSalesPercentage(String salesPercentage) {
        this.salesPercentage = salesPercentage;
    }

    public void setPerformanceStatus(String performanceStatus) {
        this.performanceStatus = performanceStatus;
    }

    public void setUncompletedAmt(double uncompletedAmt) {
        this.uncompletedAmt = uncompletedAmt;
    }

    /**
     * Takes an int, matching the field's type rather than the double used for the other amounts.
     */
    public void setShouldExistAmt(int shouldExistAmt) {
        this.shouldExistAmt = shouldExistAmt;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setPreferentialAmt(double preferentialAmt) {
        this.preferentialAmt = preferentialAmt;
    }

    /**
     * Takes an int, so completed and uncompleted percentages are set with different types.
     */
    public void setUncompletedPercentage(int uncompletedPercentage) {
        this.uncompletedPercentage = uncompletedPercentage;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Returns the float exactly as it was set, without rounding.
     */
    public float getCompletedPercentage() {
        return completedPercentage;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRebateStartDate() {
        return rebateStartDate;
    }

    public String getContractStartDate() {
        return contractStartDate;
    }

    public String getContractType() {
        return contractType;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public int getRebateRate() {
        return rebateRate;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public double getCompletedAmt() {
        return completedAmt;
    }

    public String getRebateEndDate() {
        return rebateEndDate;
    }

    public String getRebateNode() {
        return rebateNode;
    }

    public double getSalesPlan() {
        return salesPlan;
    }

    /**
     * Returns text rather than a number, so any arithmetic needs parsing first.
     */
    public String getSalesPercentage() {
        return salesPercentage;
    }

    public String getPerformanceStatus() {
        return performanceStatus;
    }

    public double getUncompletedAmt() {
        return uncompletedAmt;
    }

    public int getShouldExistAmt() {
        return shouldExistAmt;
    }

    public String getContractNum() {
        return contractNum;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public double getPreferentialAmt() {
        return preferentialAmt;
    }

    public int getUncompletedPercentage() {
        return uncompletedPercentage;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
