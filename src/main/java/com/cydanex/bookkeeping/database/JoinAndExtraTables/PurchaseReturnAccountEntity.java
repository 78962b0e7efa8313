/*
 * Holds one purchase-return account row as a flat, serializable set of values: text keys, amounts,
 * invoice header and footer text, flags, and a block of sync fields such as dates, organisation id
 * and push flag. Every member is a private field with a plain getter and setter, so the class
 * keeps no rules of its own. Nothing is validated, derived or linked between fields, and whatever
 * a caller stores is returned as is. Fields left unset keep Java defaults: null for String and
 * Date, 0 for numbers and false for the boolean.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
 * Adding, removing or retyping a field changes it, and older serialized copies then fail to read
 * back.
 */
public class PurchaseReturnAccountEntity implements Serializable {

    private String uniqueKeyFKPurchaseReturnAccountKey;

    private String uniqueKeyFKLedger;

    /**
     * Stored as a bare int with no range check, so the setter accepts any value.
     */
    private int accountType;

    private String uniqueKeyPurchaseReturn;

    /**
     * amount and productAmount are separate stored values, and neither setter updates the other,
     * so callers must keep them consistent themselves.
     */
    private double amount;

    private String footerInvoice;

    private String headerInvoice;

    private boolean invoiceProductAvailable;

    private String termAndCondition;

    /**
     * This is an int rather than a boolean, so any integer can be stored here; the class gives no
     * meaning to its values.
     */
    private int discountOnFlag;

    private double productAmount;


    public String getUniqueKeyFKPurchaseReturnAccountKey() {
        return uniqueKeyFKPurchaseReturnAccountKey;
    }

    public void setUniqueKeyFKPurchaseReturnAccountKey(String uniqueKeyFKPurchaseReturnAccountKey) {
        this.uniqueKeyFKPurchaseReturnAccountKey = uniqueKeyFKPurchaseReturnAccountKey;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getUniqueKeyPurchaseReturn() {
        return uniqueKeyPurchaseReturn;
    }

    public void setUniqueKeyPurchaseReturn(String uniqueKeyPurchaseReturn) {
        this.uniqueKeyPurchaseReturn = uniqueKeyPurchaseReturn;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getFooterInvoice() {
        return footerInvoice;
    }

    public void setFooterInvoice(String footerInvoice) {
        this.footerInvoice = footerInvoice;
    }

    public String getHeaderInvoice() {
        return headerInvoice;
    }

    public void setHeaderInvoice(String headerInvoice) {
        this.headerInvoice = headerInvoice;
    }

    public boolean isInvoiceProductAvailable() {
        return invoiceProductAvailable;
    }

    public void setInvoiceProductAvailable(boolean invoiceProductAvailable) {
        this.invoiceProductAvailable = invoiceProductAvailable;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public int getDiscountOnFlag() {
        return discountOnFlag;
    }

    public void setDiscountOnFlag(int discountOnFlag) {
        this.discountOnFlag = discountOnFlag;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    private String uniqueKeyFKAccount;

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    private String uniqueKeyFKClient;

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    private String nameOfAccount;

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    /**
     * enable is an int with no bound, and the class does not limit it to any set of values.
     */
    private int enable;
    /**
     * Unlike the other key fields, which are Strings, this key is a long and defaults to 0 rather
     * than null, so an unset value can't be told apart from a stored 0.
     */
    private long uniqueKeyOfAccount;

    public long getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public void setUniqueKeyOfAccount(long uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    private String purchaseReturnFormatNumber;

    public String getPurchaseReturnFormatNumber() {
        return purchaseReturnFormatNumber;
    }

    public void setPurchaseReturnFormatNumber(String purchaseReturnFormatNumber) {
        this.purchaseReturnFormatNumber = purchaseReturnFormatNumber;
    }

    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /*********server column***********/
    private Date createDate;
    private Date serverModifiedDate;
    private Date deviceCreatedDate;
    private long orgId;
    /**
     * pushFlag is a plain int with no check; the class only stores it and never reads it.
     */
    private int pushFlag;
    /**
     * Held as one String that this class never parses.
     */
    private String userCustomFields;


    /**
     * Returns the stored Date object itself, not a copy, and Date is mutable, so changing the
     * returned value changes this entity too. The same holds for the other Date getters and
     * setters.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }

}
