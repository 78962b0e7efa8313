/*
 * Carries one sale record as a Serializable set of mutable fields, each read and written only
 * through its own getter and setter, with no validation and no logic across fields. Totals, dates,
 * String keys, long ids and int flags sit side by side. Keeping them consistent, such as amount
 * against productAmount and balance, is left to whatever code fills the object. Every field except
 * isFromPOSMode starts at Java's default of zero, false or null.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class SalesEntity implements Serializable {

    /**
     * Explicitly false, which matches the default. The getter is isFromPOSMode and the setter is
     * setFromPOSMode, so bean-style tools see this property as fromPOSMode.
     */
    private boolean isFromPOSMode = false;

    /**
     * salesId, organizationId, accountId and clientId are plain longs with no checks, and an id
     * that was never set reads as 0.
     */
    private long salesId;

    private long organizationId;

    /**
     * uniqueKeyFKAccount is stored next to accountId with nothing tying the two, so a caller
     * changing one has to change the other itself; the same holds for uniqueKeyFKClient and
     * clientId.
     */
    private String uniqueKeyFKAccount;

    private long accountId;

    /**
     * Each Date field keeps whatever reference its setter received, and the getter returns that
     * same object, so mutating a returned Date changes this entity too.
     */
    private Date createDate;

    private double amount; // total sales amount

    /**
     * amount, balance and productAmount are independent doubles. balance is not recomputed when
     * amount changes, so after setAmount(100) balance still holds its earlier value.
     */
    private double balance;

    private Date dueDate;

    /**
     * dueDateFlag, discountOnFlag, taxOnFlag, taxType, pushFlag and enable are ints with no
     * enforced range; any int is accepted and returned unchanged.
     */
    private int dueDateFlag;

    private String notes;

    private String uniqueKeyFKClient;

    private long clientId;

    private String footerInvoice;

    private int discountOnFlag;

    private String uniqueKeyFKLedger;

    private String invoiceRefNo;

    private String salesFormatNumber;

    private String termAndCondition;

    private double productAmount; //Total product amount

    private String headerInvoice;

    private Date serverModifiedDate;


    private String uniqueKeySales;

    private String uniqueFKEstimate;

    private int pushFlag;

    private int enable;

    private int taxOnFlag;

    private int taxType;

    /**
     * userCustomFields is a single String; no parsing or format check happens in this class.
     */
    private String userCustomFields;


    private String poNumber;

    private Date poDate;

    /**
     * sriLankaInvoiceDetails is stored as a plain String, with no structure imposed here.
     */
    private String sriLankaInvoiceDetails;

    private String uniqueKeyFKSaleAccountKey;

    /**
     * Defaults to false. Its getter uses the is prefix, so bean-style mapping sees the property as
     * invoiceGenerated.
     */
    private boolean invoiceGenerated;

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

    public String getSriLankaInvoiceDetails() {
        return sriLankaInvoiceDetails;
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

    public boolean isFromPOSMode() {
        return isFromPOSMode;
    }

    public boolean isInvoiceGenerated() {
        return invoiceGenerated;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Sets balance alone; amount and productAmount keep their current values.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    /**
     * Stores the caller's Date reference without copying it, and passing null clears the date.
     */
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

    /**
     * Assigns without this. because the parameter name fromPOSMode differs from the field name
     * isFromPOSMode.
     */
    public void setFromPOSMode(boolean fromPOSMode) {
        isFromPOSMode = fromPOSMode;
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

    public void setSalesId(long salesId) {
        this.salesId = salesId;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setSriLankaInvoiceDetails(String sriLankaInvoiceDetails) {
        this.sriLankaInvoiceDetails = sriLankaInvoiceDetails;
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
