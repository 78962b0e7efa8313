/*
 * Holds the header of an estimate as a Serializable bean, with a no-arg constructor and plain
 * accessors. It keeps string keys to the estimate itself, the client and the sales record, plus
 * numbering, dates, status, PO details and text blocks. It also stores two amounts, three int
 * flags, an organization id and enable and push flags. Some string fields start as an empty string
 * and others as null, so callers reading an unset field must handle both. No accessor computes or
 * checks any value.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class EstimateEntity implements Serializable {

    private long estimateId;

    /**
     * This key and the next three string fields start as an empty string rather than null, so an
     * unset value passes a null check. Their setters still accept null.
     */
    private String uniqueEstimateId = "";

    private String uniqueFKClient = "";

    private String uniqueFKSales = "";

    private String estimateNumber = "";

    private Date createDate;

    private int estimateStatus;

    /**
     * This field and the following text and date fields start as null until set.
     */
    private String poNumber;

    private Date poDate;

    private String notes;

    private String headerEstimate;

    private String footerEstimate;

    /**
     * One string holds all custom fields; any format inside it is up to callers.
     */
    private String userCustomFields;

    private String estimateRefNo;

    /**
     * productAmount and amount are stored independently; nothing here derives one from the other
     * or from the tax, discount or round-off entities.
     */
    private double productAmount = 0.0;

    private double amount = 0.0;

    private String termAndCondition = "";

    /**
     * These three flags are explicitly set to 0, which is the same as the Java default for int.
     */
    private int taxOnFlag = 0;

    private int discountOnFlag = 0;

    private int taxType = 0;

    private long orgId;

    /**
     * Int enable flag with default 0; its value meanings are set by callers.
     */
    private int enable;

    private int pushFlag;

    /**
     * Both dates are stored and returned by reference.
     */
    private Date serverModifiedDate;

    private Date deviceCreatedDate;

    public EstimateEntity() {
    }

    public double getAmount() {
        return amount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public int getEnable() {
        return enable;
    }

    public long getEstimateId() {
        return estimateId;
    }

    public String getEstimateNumber() {
        return estimateNumber;
    }

    public String getEstimateRefNo() {
        return estimateRefNo;
    }

    public int getEstimateStatus() {
        return estimateStatus;
    }

    public String getFooterEstimate() {
        return footerEstimate;
    }

    public String getHeaderEstimate() {
        return headerEstimate;
    }

    public String getNotes() {
        return notes;
    }

    public long getOrgId() {
        return orgId;
    }

    public Date getPoDate() {
        return poDate;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public int getTaxOnFlag() {
        return taxOnFlag;
    }

    public int getTaxType() {
        return taxType;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public String getUniqueEstimateId() {
        return uniqueEstimateId;
    }

    public String getUniqueFKClient() {
        return uniqueFKClient;
    }

    public String getUniqueFKSales() {
        return uniqueFKSales;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEstimateId(long estimateId) {
        this.estimateId = estimateId;
    }

    public void setEstimateNumber(String estimateNumber) {
        this.estimateNumber = estimateNumber;
    }

    public void setEstimateRefNo(String estimateRefNo) {
        this.estimateRefNo = estimateRefNo;
    }

    public void setEstimateStatus(int estimateStatus) {
        this.estimateStatus = estimateStatus;
    }

    public void setFooterEstimate(String footerEstimate) {
        this.footerEstimate = footerEstimate;
    }

    public void setHeaderEstimate(String headerEstimate) {
        this.headerEstimate = headerEstimate;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPoDate(Date poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTaxOnFlag(int taxOnFlag) {
        this.taxOnFlag = taxOnFlag;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public void setUniqueEstimateId(String uniqueEstimateId) {
        this.uniqueEstimateId = uniqueEstimateId;
    }

    public void setUniqueFKClient(String uniqueFKClient) {
        this.uniqueFKClient = uniqueFKClient;
    }

    public void setUniqueFKSales(String uniqueFKSales) {
        this.uniqueFKSales = uniqueFKSales;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
