/*
 * Carries a flat set of sale values as a mutable JavaBean: invoice text blocks, money amounts,
 * dates, integer flags, and two kinds of identifiers, numeric ids and string keys. It has no logic
 * of its own. Each private field has one getter and one setter, with no validation, conversion or
 * defaulting. Because it implements Serializable and every field is a primitive, String or Date, a
 * filled instance can go through Java serialization as a whole. Callers build it with the implicit
 * no-arg constructor and fill it field by field, so any field not yet set reads as null, 0, 0.0 or
 * false.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

/**
 * No equals or hashCode is declared, so two instances holding the same values still count as
 * different objects in sets and as map keys.
 */
public class SalesAccountEntity implements Serializable {
    private String headerInvoice;
    private String nameOfAccount;
    /**
     * dueDate and poDate are independent; the class neither checks their order nor relates dueDate
     * to dueDateFlag.
     */
    private Date dueDate;
    private Date poDate;
    private String poNumber;
    /**
     * amount, balance and productAmount are stored exactly as given, and none is derived from
     * another here, so a caller that changes one must update the others itself. As binary doubles,
     * sums of them can carry rounding error: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private double balance;
    private double productAmount;
    /**
     * An int rather than a boolean, so any integer is accepted and stored; what each value means
     * is decided by the callers, not here.
     */
    private int enable;
    private String notes;
    private String footerInvoice;
    private String termAndCondition;
    private String salesFormatNumber;
    /**
     * invoiceRefNo and salesFormatNumber are free strings; nothing here checks that either is
     * unique or non-empty.
     */
    private String invoiceRefNo;
    /**
     * dueDateFlag, discountOnFlag, taxOnFlag, taxType and pushFlag are plain ints with no range
     * check, and each starts at 0 in a new instance.
     */
    private int dueDateFlag;
    private int discountOnFlag;
    private int taxOnFlag;
    private int taxType;
    /**
     * Read through isInvoiceGenerated, the JavaBean naming for booleans, rather than a get method.
     */
    private boolean invoiceGenerated;
    /**
     * Two identity schemes sit side by side: numeric ids (organizationId, clientId, accountId,
     * salesId) and string keys (the uniqueKey fields). Nothing here keeps an id and its matching
     * key in step, so code that changes one must change the other.
     */
    private String uniqueKeySales;
    private long organizationId;
    private String uniqueKeyFKAccount;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKLedger;
    private String uniqueKeyFKSaleAccountKey;
    private long clientId;
    private long accountId;
    private int pushFlag;
    /**
     * The Date fields hold the caller's own Date objects, not copies, so changing a Date after
     * passing it in or getting it back also changes this entity.
     */
    private Date createDate;
    private long salesId;
    private Date serverModifiedDate;
    private String uniqueFKEstimate;
    /**
     * Stored as one opaque String; the class does not parse or check its contents.
     */
    private String userCustomFields;
    private Date deviceCreatedDate;

    public long getAccountId() {
        return accountId;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public long getClientId() {
        return clientId;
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

    public String getInvoiceRefNo() {
        return invoiceRefNo;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public String getNotes() {
        return notes;
    }

    public long getOrganizationId() {
        return organizationId;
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

    public String getSalesFormatNumber() {
        return salesFormatNumber;
    }

    public long getSalesId() {
        return salesId;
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

    public String getUniqueFKEstimate() {
        return uniqueFKEstimate;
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

    public String getUniqueKeyFKSaleAccountKey() {
        return uniqueKeyFKSaleAccountKey;
    }

    public String getUniqueKeySales() {
        return uniqueKeySales;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public boolean isInvoiceGenerated() {
        return invoiceGenerated;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    /**
     * Sets amount alone; balance and productAmount keep their old values.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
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

    public void setInvoiceRefNo(String invoiceRefNo) {
        this.invoiceRefNo = invoiceRefNo;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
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

    public void setSalesFormatNumber(String salesFormatNumber) {
        this.salesFormatNumber = salesFormatNumber;
    }

    /**
     * Changing salesId leaves uniqueKeySales untouched.
     */
    public void setSalesId(long salesId) {
        this.salesId = salesId;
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

    public void setUniqueFKEstimate(String uniqueFKEstimate) {
        this.uniqueFKEstimate = uniqueFKEstimate;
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

    public void setUniqueKeyFKSaleAccountKey(String uniqueKeyFKSaleAccountKey) {
        this.uniqueKeyFKSaleAccountKey = uniqueKeyFKSaleAccountKey;
    }

    public void setUniqueKeySales(String uniqueKeySales) {
        this.uniqueKeySales = uniqueKeySales;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
