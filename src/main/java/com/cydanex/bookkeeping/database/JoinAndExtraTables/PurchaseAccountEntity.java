/*
 * Carries one purchase record joined with its account. It holds totals, invoice header, footer and
 * terms text, notes, custom fields, tax and discount flags, a due date, several dates, a push
 * flag, and string keys that tie it to an account, ledger, client and transaction. It is a
 * Serializable getter and setter bean with no logic, so each field returns exactly what was last
 * set, and the caller must keep related values such as balance and amount consistent.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

public class PurchaseAccountEntity implements Serializable {


    /**
     * Primitive boolean, false until setInvoiceGenerated(true) is called.
     */
    private boolean invoiceGenerated;
    /**
     * The timestamp fields are separate Date objects; their getters return the stored instance,
     * not a copy.
     */
    private Date createDate;
    private Date serverModifiedDate;
    private Date deviceCreateDate;
    private int pushFlag;
    /**
     * dueDate and dueDateFlag are independent: setting one does not update the other, so a caller
     * that changes the due date must also set any flag it relies on.
     */
    private Date dueDate;
    private int dueDateFlag;
    /**
     * amount, productAmount and balance are stored separately, with no derivation between them,
     * and all default to 0.0.
     */
    private double amount, productAmount, balance;
    /**
     * Text fields such as the invoice header, footer and terms start as null and are kept as
     * given.
     */
    private String headerInvoice, footerInvoice, termAndCondition, nameOfAccount;
    /**
     * userCustomFields is a single String, and any structure inside it is left to callers.
     */
    private String notes, userCustomFields, uniqueKeyPurchase;
    /**
     * An int code rather than a boolean, defaulting to 0.
     */
    private int enable;
    private String uniqueKeyTransactionFKAccountKey;
    /**
     * A numeric long, separate from the purchaseNo and refNo strings; no code here links the
     * three.
     */
    private long purchaseId;
    private String uniqueKeyFKAccount;
    private String uniqueKeyFKLedger;
    /**
     * Read and written only through getUnqiueKeyFKClient and setUnqiueKeyFKClient, and null until
     * set.
     */
    private String unqiueKeyFKClient;
    /**
     * The tax and discount flags are ints with no range check, each reading 0 until set.
     */
    private int taxOnFlag;
    private int taxType;
    private int discountOnFlag;
    /**
     * Primitive long, so an entity built without a call to setOrgId carries organisation id 0.
     */
    private long orgId;
    private String refNo;
    private String purchaseNo;

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    /**
     * Returns the stored Date, which is null unless setDueDate was called.
     */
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

    public String getNameOfAccount() {
        return nameOfAccount;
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

    public String getUnqiueKeyFKClient() {
        return unqiueKeyFKClient;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public boolean isInvoiceGenerated() {
        return invoiceGenerated;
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

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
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

    /**
     * Stored as any int; nothing here limits it to particular values.
     */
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

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
