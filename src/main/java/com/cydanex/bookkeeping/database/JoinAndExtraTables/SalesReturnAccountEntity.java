/*
 * Carries a flat set of sales-return values as a mutable bean: invoice text blocks, money amounts,
 * sale and return format numbers, integer flags, an organization id and several string keys. Each
 * private field has one getter and one setter with no checks, conversion or defaulting, and
 * nothing relates one field to another. Unlike SalesAccountEntity it does not implement
 * Serializable. Apart from orgId, it refers to related records only by string keys, with no
 * numeric client, account or sale id.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

/**
 * No constructor, equals or hashCode is declared. Instances compare by identity and start with
 * null strings and dates, 0 numbers and false.
 */
public class SalesReturnAccountEntity {
    private String headerInvoice;
    private String nameOfAccount;
    /**
     * amount, balance and productAmount are separate doubles; none is computed from another here,
     * so keeping them consistent is up to the caller.
     */
    private double amount;
    private double balance;
    private double productAmount;
    /**
     * pushFlag, enable, accountType and discountOnFlag are plain ints with no range check; any
     * integer is stored as given.
     */
    private int pushFlag;
    /**
     * salesFormatNumber and salesReturnFormatNumber are independent strings; setting one leaves
     * the other unchanged.
     */
    private String salesFormatNumber;
    private String salesReturnFormatNumber;
    private String termAndCondition;
    private String notes;
    private String footerInvoice;
    private int enable;
    private int accountType;
    /**
     * Named orgId here but organizationId in SalesAccountEntity, so code copying values between
     * the two classes must map the names by hand.
     */
    private long orgId;
    /**
     * uniqueKeyFKAccount and uniqueKeyOfAccount are two separate account keys; nothing here sets
     * one from the other or checks that they match.
     */
    private String uniqueKeyFKAccount;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKLedger;
    /**
     * Read through isInvoiceProductAvailable, the JavaBean naming for booleans.
     */
    private boolean invoiceProductAvailable;
    private String uniqueKeyFKSaleReturnAccountKey;
    private int discountOnFlag;
    private String uniqueKeySalesReturn;
    /**
     * createDate, serverModifiedDate and deviceCreatedDate hold the caller's own Date objects, not
     * copies, so changing a Date after setting or getting it also changes this entity.
     */
    private Date createDate;
    private Date serverModifiedDate;
    /**
     * Only a string key; nothing in this class checks that it refers to an existing record.
     */
    private String uniqueFKSaleEntity;
    private Date deviceCreatedDate;
    private String uniqueKeyOfAccount;

    public int getAccountType() {
        return accountType;
    }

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

    public int getPushFlag() {
        return pushFlag;
    }

    public String getSalesFormatNumber() {
        return salesFormatNumber;
    }

    public String getSalesReturnFormatNumber() {
        return salesReturnFormatNumber;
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

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public String getUniqueKeySalesReturn() {
        return uniqueKeySalesReturn;
    }

    public boolean isInvoiceProductAvailable() {
        return invoiceProductAvailable;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Updates amount alone; balance keeps its old value.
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

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setSalesFormatNumber(String salesFormatNumber) {
        this.salesFormatNumber = salesFormatNumber;
    }

    public void setSalesReturnFormatNumber(String salesReturnFormatNumber) {
        this.salesReturnFormatNumber = salesReturnFormatNumber;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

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

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }

    public void setUniqueKeySalesReturn(String uniqueKeySalesReturn) {
        this.uniqueKeySalesReturn = uniqueKeySalesReturn;
    }
}
