/*
 * Holds one purchase order as mutable fields with plain getters and setters and no logic between
 * them. Unlike the purchase record, several fields start with set values: purchaseOrderNumber,
 * uniquePurchaseOrderId, uniqueFKClient and termAndCondition begin as empty strings, amount and
 * productAmount as 0.0, and the tax and discount ints as 0. The remaining strings and all dates
 * begin as null.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so any field added must be of a serializable type. equals and hashCode come from
 * Object, so instances compare by identity, not by purchaseOrderNumber or uniquePurchaseOrderId.
 */
public class PurchaseOrderEntity implements Serializable {

    private long purchaseOrderId;
    /**
     * The "" start value lasts only until a setter runs; setPurchaseOrderNumber(null) stores null,
     * so callers reading these strings cannot assume non-null.
     */
    private String purchaseOrderNumber = "";
    private String uniquePurchaseOrderId = "";
    private String uniqueFKClient = "";
    private String refNo;
    private Date createDate;
    private double amount = 0D;
    private double productAmount = 0D;
    private String notes;
    private String termAndCondition = "";
    private String header;
    private String footer;
    private String userCustomFields;
    /**
     * Holds whatever int is set; no status values are defined or checked here, and it reads 0
     * until set.
     */
    private int orderStatus;
    private int enable;
    private int taxOnFlag = 0;
    private int discountOnFlag = 0;
    private int taxType = 0;
    private int pushFlag;
    /**
     * Named deviceCreatedDate here but deviceCreateDate in the purchase record, so code copying
     * between the two must use each class's own accessor names.
     */
    private Date deviceCreatedDate;
    private Date serverModifiedDate;
    private long orgId;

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

    /**
     * Header and footer use shorter names than headerInvoice and footerInvoice in the purchase
     * record; both are plain strings returned as stored.
     */
    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getNotes() {
        return notes;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public long getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getRefNo() {
        return refNo;
    }

    /**
     * Returns the same Date instance that was set, so changes a caller makes to it show up in this
     * entity.
     */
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

    public String getUniqueFKClient() {
        return uniqueFKClient;
    }

    public String getUniquePurchaseOrderId() {
        return uniquePurchaseOrderId;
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

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setPurchaseOrderId(long purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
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

    /**
     * Passing null here replaces the "" start value with null.
     */
    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public void setUniqueFKClient(String uniqueFKClient) {
        this.uniqueFKClient = uniqueFKClient;
    }

    public void setUniquePurchaseOrderId(String uniquePurchaseOrderId) {
        this.uniquePurchaseOrderId = uniquePurchaseOrderId;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
