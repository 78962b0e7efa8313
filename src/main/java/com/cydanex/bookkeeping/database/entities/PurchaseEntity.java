/*
 * Holds one purchase record as mutable fields, each read by a getter and replaced by a setter,
 * with no constructor logic, validation or computed values. Nothing ties fields together, so
 * amount, balance and productAmount hold whatever each setter last received, and keeping them
 * consistent is up to callers. Key strings such as uniqueKeyPurchase and uniqueKeyFKLedger are
 * stored exactly as given. An object built with no setter calls has null strings and dates, zero
 * numbers, and false for invoiceGenerated.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable means every non-transient field must itself be serializable; String,
 * Date and primitives are, but a new field of another type would make writing the object throw
 * NotSerializableException. equals and hashCode are not overridden, so two instances holding the
 * same uniqueKeyPurchase are still unequal and land apart in sets and maps.
 */
public class PurchaseEntity implements Serializable {

    /**
     * Reads 0 until setPurchaseId is called; no code here assigns or checks it.
     */
    private long purchaseId;
    private String purchaseNo;
    private String refNo;
    private String unqiueKeyFKClient;
    private Date createDate;
    private Date dueDate;
    /**
     * Kept as an int rather than a boolean, so any value, not just 0 and 1, is stored and read
     * back unchanged.
     */
    private int dueDateFlag;
    private long orgId;
    /**
     * amount, balance and productAmount are set independently; for example, after setAmount(100.0)
     * on a fresh object, getBalance still returns 0.0 until setBalance is called.
     */
    private double amount;
    private double balance;
    private double productAmount;
    private String notes;
    private String termAndCondition;
    private String headerInvoice;
    private String footerInvoice;
    private String userCustomFields;
    private int pushFlag;
    /**
     * The Date fields keep the reference passed to their setter, and the getters hand back that
     * same object, so calling setTime on a returned Date changes this entity too.
     */
    private Date deviceCreateDate;
    private Date serverModifiedDate;
    /**
     * enable, taxOnFlag, discountOnFlag and taxType, like pushFlag, accept any int with no range
     * check.
     */
    private int enable;
    private int taxOnFlag;
    private int discountOnFlag;
    private int taxType;
    private String uniqueKeyPurchase;
    private String uniqueKeyFKLedger;
    private String uniqueKeyTransactionFKAccountKey;
    private String uniqueKeyFKAccount;
    /**
     * A primitive boolean, so it can never be null and reads false until setInvoiceGenerated(true)
     * is called.
     */
    private boolean invoiceGenerated;

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Returns the stored Date object itself, or null if setCreateDate was never called.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public int getDueDateFlag() {
        return dueDateFlag;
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

    public long getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getRefNo() {
        return refNo;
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

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
    }

    public String getUniqueKeyTransactionFKAccountKey() {
        return uniqueKeyTransactionFKAccountKey;
    }

    /**
     * The getter and setter carry the field's spelling unqiueKeyFKClient, so callers must use that
     * spelling as written.
     */
    public String getUnqiueKeyFKClient() {
        return unqiueKeyFKClient;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public boolean isInvoiceGenerated() {
        return invoiceGenerated;
    }

    /**
     * Takes any double, including negatives or NaN, without checking.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setDueDateFlag(int dueDateFlag) {
        this.dueDateFlag = dueDateFlag;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFooterInvoice(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    public void setHeaderInvoice(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }

    public void setInvoiceGenerated(boolean invoiceGenerated) {
        this.invoiceGenerated = invoiceGenerated;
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

    public void setPurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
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

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }

    public void setUniqueKeyTransactionFKAccountKey(String uniqueKeyTransactionFKAccountKey) {
        this.uniqueKeyTransactionFKAccountKey = uniqueKeyTransactionFKAccountKey;
    }

    public void setUnqiueKeyFKClient(String unqiueKeyFKClient) {
        this.unqiueKeyFKClient = unqiueKeyFKClient;
    }

    /**
     * Kept as one String exactly as passed; no parsing or splitting happens here.
     */
    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
