/*
 * Carries one sales return record as a Serializable set of mutable fields, each with a plain
 * getter and setter, no checks and no computed values. Its money fields, keys, flags and dates
 * follow the same pattern as a sale. uniqueFKSaleEntity and salesFormatNumber are plain Strings,
 * so nothing here resolves them to a SalesEntity or keeps them in step with one. All fields start
 * at zero, false or null.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class SalesReturnEntity implements Serializable {
    /**
     * uniqueKeySalesReturn (a String) and salesReturnId (a long) are set independently; neither
     * setter touches the other.
     */
    private String uniqueKeySalesReturn;

    private int enable;

    private long salesReturnId;

    private long orgId;

    private String uniqueKeyFKAccount;

    private Date createDate;

    /**
     * amount, balance and productAmount are separate doubles, so setting amount to 50 leaves
     * balance and productAmount unchanged.
     */
    private double amount;

    private double balance;

    private String notes;

    private String uniqueKeyFKClient;

    private String footerInvoice;

    /**
     * discountOnFlag, enable and pushFlag accept any int; no range is enforced.
     */
    private int discountOnFlag;

    private String uniqueKeyFKLedger;

    private String salesReturnFormatNumber;

    private String termAndCondition;

    private double productAmount;

    private String headerInvoice;

    private Date serverModifiedDate;

    private String uniqueFKSaleEntity;

    private int pushFlag;

    /**
     * Starts false and changes only through setInvoiceProductAvailable.
     */
    private boolean invoiceProductAvailable;

    private String userCustomFields;

    private Date deviceCreatedDate;

    /**
     * Kept apart from salesReturnFormatNumber. Each has its own getter and setter, and neither is
     * ever filled from the other.
     */
    private String salesFormatNumber;

    private String uniqueKeyFKSaleReturnAccountKey;

     public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored Date object itself, so changes the caller makes to it show up in this
     * entity.
     */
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

    public int getPushFlag() {
        return pushFlag;
    }

    public String getSalesFormatNumber() {
        return salesFormatNumber;
    }

    public String getSalesReturnFormatNumber() {
        return salesReturnFormatNumber;
    }

    public long getSalesReturnId() {
        return salesReturnId;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public String getUniqueFKSaleEntity() {
        return uniqueFKSaleEntity;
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

    public String getUniqueKeyFKSaleReturnAccountKey() {
        return uniqueKeyFKSaleReturnAccountKey;
    }

    public String getUniqueKeySalesReturn() {
        return uniqueKeySalesReturn;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    /**
     * Uses the is prefix, so bean-style tools read this property as invoiceProductAvailable.
     */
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

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setSalesFormatNumber(String salesFormatNumber) {
        this.salesFormatNumber = salesFormatNumber;
    }

    public void setSalesReturnFormatNumber(String salesReturnFormatNumber) {
        this.salesReturnFormatNumber = salesReturnFormatNumber;
    }

    public void setSalesReturnId(long salesReturnId) {
        this.salesReturnId = salesReturnId;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    /**
     * Accepts any String, including null or empty, and does no lookup of a matching sale.
     */
    public void setUniqueFKSaleEntity(String uniqueFKSaleEntity) {
        this.uniqueFKSaleEntity = uniqueFKSaleEntity;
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

    public void setUniqueKeyFKSaleReturnAccountKey(String uniqueKeyFKSaleReturnAccountKey) {
        this.uniqueKeyFKSaleReturnAccountKey = uniqueKeyFKSaleReturnAccountKey;
    }

    /**
     * Does not touch salesReturnId; a caller that relies on both has to set each one.
     */
    public void setUniqueKeySalesReturn(String uniqueKeySalesReturn) {
        this.uniqueKeySalesReturn = uniqueKeySalesReturn;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
