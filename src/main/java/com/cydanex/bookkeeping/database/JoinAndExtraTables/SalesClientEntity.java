/*
 * Holds one sale together with its client's details as a flat set of fields filled through
 * setters. The only logic is in setCreateDate, which also fills displayDate by formatting the new
 * date with the date-format setting read from AccountingApplication's device settings through
 * DateUtil. So displayDate follows whichever of setCreateDate and setDisplayDate ran last, and
 * setCreateDate needs the application instance and its device settings available when it is
 * called. Amounts, keys and flags are stored as given.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Date;

/**
 * POJO class for sales and client table join result
 */
public class SalesClientEntity {
    /**
     * Set this through setCreateDate rather than assigning the field, because that setter also
     * refreshes displayDate.
     */
    private Date createDate;
    private Date dueDate;
    private String number;
    private String salesFormatNumber;
    /**
     * amount and balance are independent, and the class does not derive the balance from the
     * amount or from any payment.
     */
    private double amount;
    private double balance;
    private String contactPersonName;
    private Date poDate;
    private String poNumber;
    private Date deviceCreatedDate;
    private Date serverModifiedDate;
    /**
     * Held as one String with no parsing here.
     */
    private String userCustomFields;
    private String uniqueKeySales;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKAccount;
    private long organizationId;
    private String uniqueKeyFKLedger;
    private String uniqueKeyTransactionFKAccountKey;
    /**
     * pushFlag, dueDateFlag and clientType are plain ints stored with no range check.
     */
    private int pushFlag;
    private String notes;
    /**
     * A formatted copy of createDate that stays null until setCreateDate or setDisplayDate runs.
     */
    private String displayDate;
    private int dueDateFlag;
    private int clientType;
    private String orgName;
    /**
     * isFromPOSMode and isSalesReturn start false explicitly, while invoiceGenerated starts false
     * by the Java default.
     */
    private boolean isFromPOSMode = false;
    private String email;
    private String address;
    private boolean invoiceGenerated;
    private boolean isSalesReturn = false;


    /**
     * Sets nothing, so every Date and String field starts null and the numbers start at 0.
     */
    public SalesClientEntity() {

    }

    public String getAddress() {
        return address;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public int getClientType() {
        return clientType;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    /**
     * Returns the stored Date itself, so mutating it changes this entity without updating
     * displayDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public int getDueDateFlag() {
        return dueDateFlag;
    }

    public String getEmail() {
        return email;
    }

    public String getNotes() {
        return notes;
    }

    public String getNumber() {
        return number;
    }

    public String getOrgName() {
        return orgName;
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

    public int getPushFlag() {
        return pushFlag;
    }

    public String getSalesFormatNumber() {
        return salesFormatNumber;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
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

    public String getUniqueKeySales() {
        return uniqueKeySales;
    }

    public String getUniqueKeyTransactionFKAccountKey() {
        return uniqueKeyTransactionFKAccountKey;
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

    public boolean isSalesReturn() {
        return isSalesReturn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setCreateDate(Date createDate) {
        // The field is assigned first so that the formatting call on the next line reads the new
        // value.
        this.createDate = createDate;
        // The device setting's date format goes through DateUtil.getDateFormatByFlag, and the
        // result, with the new createDate, is passed to DateUtil.convertDateToStringForDisplay.
        // What a null createDate yields depends on DateUtil.
        this.displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting().getDateFormat()), this.createDate);
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    /**
     * Overwrites the value made by setCreateDate, and a later setCreateDate call replaces it
     * again.
     */
    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setDueDateFlag(int dueDateFlag) {
        this.dueDateFlag = dueDateFlag;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Paired with isFromPOSMode(), so bean-style readers see a property named fromPOSMode.
     * setSalesReturn and isSalesReturn follow the same pattern.
     */
    public void setFromPOSMode(boolean fromPOSMode) {
        isFromPOSMode = fromPOSMode;
    }

    public void setInvoiceGenerated(boolean invoiceGenerated) {
        this.invoiceGenerated = invoiceGenerated;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setSalesFormatNumber(String salesFormatNumber) {
        this.salesFormatNumber = salesFormatNumber;
    }

    public void setSalesReturn(boolean salesReturn) {
        isSalesReturn = salesReturn;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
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

    public void setUniqueKeySales(String uniqueKeySales) {
        this.uniqueKeySales = uniqueKeySales;
    }

    public void setUniqueKeyTransactionFKAccountKey(String uniqueKeyTransactionFKAccountKey) {
        this.uniqueKeyTransactionFKAccountKey = uniqueKeyTransactionFKAccountKey;
    }

    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }

}
