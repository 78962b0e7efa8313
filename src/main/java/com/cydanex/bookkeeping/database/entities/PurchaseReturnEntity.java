/*
 * Holds one purchase return as mutable fields, each with one getter and one setter, and no logic,
 * defaults or checks. A fresh instance has null strings and dates, 0 for numbers, and false for
 * invoiceProductAvailable. Besides its own key in uniqueKeyPurchaseReturn, it carries
 * purchaseFormatNumber and uniqueFKPurchaseEntity as separate strings, and nothing here checks
 * that they match any other record.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable like the other entities here, so new fields must be of serializable types. Equality
 * is object identity because equals and hashCode are not overridden.
 */
public class PurchaseReturnEntity implements Serializable {

    private long purchaseReturnId;
    /**
     * Both format numbers are free strings, stored and returned unchanged; empty or null values
     * are accepted.
     */
    private String purchaseReturnFormatNumber;
    private String purchaseFormatNumber;
    private String termAndCondition;
    private String uniqueKeyPurchaseReturn;
    private String uniqueKeyFKClient;
    /**
     * amount, productAmount and balance are independent doubles; for example, after
     * setAmount(50.0) on a new object, getBalance still returns 0.0 because no setter touches
     * another field.
     */
    private double amount;
    private double productAmount;
    private double balance;
    private String headerInvoice;
    private Date createDate;
    private String footerInvoice;
    private String notes;
    private String uniqueKeyFKAccount;
    /**
     * The name differs from the purchase record's uniqueKeyTransactionFKAccountKey, so code moving
     * values between the two classes has to pair these accessors by hand.
     */
    private String uniqueKeyFKPurchaseReturnAccountKey;
    private String uniqueKeyFKLedger;
    /**
     * Just a string; setting it neither loads nor checks any purchase record.
     */
    private String uniqueFKPurchaseEntity;
    private long orgId;
    private String userCustomFields;
    /**
     * A primitive boolean, so it cannot be null and reads false until
     * setInvoiceProductAvailable(true) is called.
     */
    private boolean invoiceProductAvailable;
    private int pushFlag;
    /**
     * Only discountOnFlag is kept here; this class has no taxOnFlag, taxType, dueDate or
     * dueDateFlag fields like the purchase record, so those values have no place on a return.
     */
    private int discountOnFlag;
    /**
     * deviceCreatedDate and serverModifiedDate, like createDate, keep the exact Date reference
     * given to their setters and return it unchanged, so mutating a returned Date alters this
     * entity.
     */
    private Date deviceCreatedDate;
    private Date serverModifiedDate;
    private int enable;

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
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

    public String getFooterInvoice() {
        return footerInvoice;
    }

    public String getHeaderInvoice() {
        return headerInvoice;
    }

    public String getNotes() {
        return notes;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public String getPurchaseFormatNumber() {
        return purchaseFormatNumber;
    }

    public String getPurchaseReturnFormatNumber() {
        return purchaseReturnFormatNumber;
    }

    public long getPurchaseReturnId() {
        return purchaseReturnId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public String getUniqueFKPurchaseEntity() {
        return uniqueFKPurchaseEntity;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyFKPurchaseReturnAccountKey() {
        return uniqueKeyFKPurchaseReturnAccountKey;
    }

    public String getUniqueKeyPurchaseReturn() {
        return uniqueKeyPurchaseReturn;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public boolean isInvoiceProductAvailable() {
        return invoiceProductAvailable;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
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

    /**
     * An int with no range check, so any value set here is read back unchanged.
     */
    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFooterInvoice(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    public void setHeaderInvoice(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }

    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        this.invoiceProductAvailable = invoiceProductAvailable;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setPurchaseFormatNumber(String purchaseFormatNumber) {
        this.purchaseFormatNumber = purchaseFormatNumber;
    }

    public void setPurchaseReturnFormatNumber(String purchaseReturnFormatNumber) {
        this.purchaseReturnFormatNumber = purchaseReturnFormatNumber;
    }

    public void setPurchaseReturnId(long purchaseReturnId) {
        this.purchaseReturnId = purchaseReturnId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public void setUniqueFKPurchaseEntity(String uniqueFKPurchaseEntity) {
        this.uniqueFKPurchaseEntity = uniqueFKPurchaseEntity;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyFKPurchaseReturnAccountKey(String uniqueKeyFKPurchaseReturnAccountKey) {
        this.uniqueKeyFKPurchaseReturnAccountKey = uniqueKeyFKPurchaseReturnAccountKey;
    }

    public void setUniqueKeyPurchaseReturn(String uniqueKeyPurchaseReturn) {
        this.uniqueKeyPurchaseReturn = uniqueKeyPurchaseReturn;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
