/*
 * Gathers one estimate for sync: header values, totals and flags, plus nested product, tax and
 * other-charge lists, attachments, and single round-off and discount objects. Every field is
 * private and is only stored and returned by its accessors; nothing is computed, validated or
 * copied. Some strings and numbers start with explicit defaults while the lists and nested objects
 * start null, so code reading a fresh instance must handle null for those. The tax and
 * other-charge elements are the Serializable beans of this package.
 */
package com.cydanex.bookkeeping.syncManagement.syncEstimate;

import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;

import java.io.Serializable;
import java.util.List;

public class SyncEstimateEntity implements Serializable {
    /**
     * Starts as an empty string rather than null, as do uniqueFKClient, uniqueFKSales,
     * estimateNumber, termAndCondition and userCustomFields; a setter can still store null over
     * it.
     */
    private String uniqueEstimateId = "";
    private String uniqueFKClient = "";
    private String uniqueFKSales = "";
    private String estimateNumber = "";
    /**
     * Unlike the fields above, estimateRefNo, poNumber, headerEstimate, footerEstimate and notes
     * have no default and start null.
     */
    private String estimateRefNo;
    private String poNumber;
    /**
     * A primitive long, so an unset date reads as 0, not null.
     */
    private long poDate;
    private int estimateStatus;
    private int rejectedFor;
    private boolean rejectedForOrgId;
    /**
     * Both totals are kept apart from the lists; nothing here sums productList, taxList or
     * otherChargeList into them, so callers must keep them in step.
     */
    private double productAmount = 0.0;
    private double amount = 0.0;
    /**
     * Null until set, like every list and nested object below; callers that loop over them need a
     * null check first.
     */
    private List<SyncEstOtherChargeEntity> otherChargeList;
    private List<SyncEstOrdTaxEntity> taxList;
    private String termAndCondition = "";
    private String headerEstimate;
    private String footerEstimate;
    private List<SyncEstProdEntity> productList;
    private String notes;
    private long orgId;
    private long createDate;
    private long serverUpdatedTime;
    private int enable;
    private String userCustomFields = "";
    /**
     * These three flags start at 0 explicitly, the same value Java gives an int field anyway.
     */
    private int taxOnFlag = 0;
    private int discountOnFlag = 0;
    private int taxType = 0;
    /**
     * A single object rather than a list; null means none was set.
     */
    private SyncEstOrdRoundOffEntity roundOffEntity;
    private SyncEstDiscEntity discountEntity;
    private List<SyncAttachmentEntity> imageAttachments;
    /**
     * Kept separately from createDate and serverUpdatedTime; all three are longs that default to
     * 0.
     */
    private long deviceCreatedDate;

    public double getAmount() {
        return amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public SyncEstDiscEntity getDiscountEntity() {
        return discountEntity;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public int getEnable() {
        return enable;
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

    public List<SyncAttachmentEntity> getImageAttachments() {
        return imageAttachments;
    }

    public String getNotes() {
        return notes;
    }

    public long getOrgId() {
        return orgId;
    }

    /**
     * Returns the stored list itself, so items added or removed through the result change this
     * entity.
     */
    public List<SyncEstOtherChargeEntity> getOtherChargeList() {
        return otherChargeList;
    }

    public long getPoDate() {
        return poDate;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public List<SyncEstProdEntity> getProductList() {
        return productList;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public SyncEstOrdRoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public List<SyncEstOrdTaxEntity> getTaxList() {
        return taxList;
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

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDiscountEntity(SyncEstDiscEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setEnable(int enable) {
        this.enable = enable;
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

    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here;
     * null is stored as is.
     */
    public void setOtherChargeList(List<SyncEstOtherChargeEntity> otherChargeList) {
        this.otherChargeList = otherChargeList;
    }

    public void setPoDate(long poDate) {
        this.poDate = poDate;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    /**
     * Stores the reference it is given, so the caller and this entity share one list.
     */
    public void setProductList(List<SyncEstProdEntity> productList) {
        this.productList = productList;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setRoundOffEntity(SyncEstOrdRoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTaxList(List<SyncEstOrdTaxEntity> taxList) {
        this.taxList = taxList;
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
