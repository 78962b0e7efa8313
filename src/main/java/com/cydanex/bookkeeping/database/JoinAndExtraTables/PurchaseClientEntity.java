/*
 * Mutable bean that carries one purchase's fields (numbers, dates, amount, balance, flags and
 * string keys) together with organization and contact fields, each reached through a plain getter
 * and setter. The only derived value is displayDate: setCreateDate formats the new date with the
 * date format chosen in the application's device settings and stores that text alongside it.
 * Because setDisplayDate writes the same field, whichever of the two setters runs last decides the
 * text that is kept.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Date;

public class PurchaseClientEntity {

    private Date createDate;
    private Date dueDate;
    /**
     * Stored as given; neither this flag nor pushFlag or clientType is range-checked by its
     * setter.
     */
    private int dueDateFlag;
    /**
     * Text derived from createDate at the moment it is set, so a later change of the date-format
     * setting does not reformat it until setCreateDate runs again.
     */
    private String displayDate;
    private String purchaseNo;
    private String number;
    private Date deviceCreateDate;
    /**
     * Held as double, so totals built by adding amounts or balances carry binary floating-point
     * rounding.
     */
    private double amount;
    private double balance;
    private String notes;
    private long orgId;
    private long purchaseId;
    private int pushFlag;
    private Date serverModifiedDate;
    /**
     * The uniqueKey fields are strings copied in and out unchanged; nothing here checks them
     * against the numeric purchaseId or orgId.
     */
    private String uniqueKeyFKAccount;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKLedger;
    private String uniqueKeyPurchase;
    private String uniqueKeyTransactionFKAccountKey;
    private boolean invoiceGenerated;
    private String orgName;
    /**
     * With the is prefix in the field name, the getter is isPurchaseReturn and the setter
     * setPurchaseReturn, which assigns the field without this because its parameter name differs.
     */
    private boolean isPurchaseReturn;
    private String contactPersonName;
    private String email;
    private String address;
    private int clientType;
    private String userCustomFields;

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

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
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

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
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

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
    }

    public String getUniqueKeyTransactionFKAccountKey() {
        return uniqueKeyTransactionFKAccountKey;
    }

    public String getUserCustomFields() {
        return userCustomFields;
    }

    public boolean isInvoiceGenerated() {
        return invoiceGenerated;
    }

    public boolean isPurchaseReturn() {
        return isPurchaseReturn;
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

    /**
     * AccountingApplication.getInstance() and its device setting are dereferenced on every call,
     * so both must be available whenever a create date is set. The format is looked up anew each
     * time from the flag returned by getDateFormat and turned into a format by
     * DateUtil.getDateFormatByFlag.
     */
    public void setCreateDate(Date date) {
        this.createDate = date;
        // Overwrites any text set earlier through setDisplayDate, so a custom display string must
        // be set after this setter to survive.
        this.displayDate = DateUtil.convertDateToStringForDisplay
                (DateUtil.getDateFormatByFlag(AccountingApplication.getInstance().getDeviceSetting().getDateFormat()), createDate);
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    /**
     * Sets the text directly with no link to createDate, so the two can disagree until
     * setCreateDate is called again.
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

    public void setInvoiceGenerated(boolean invoiceGenerated) {
        this.invoiceGenerated = invoiceGenerated;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public void setPurchaseReturn(boolean purchaseReturn) {
        isPurchaseReturn = purchaseReturn;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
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

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }

    public void setUniqueKeyTransactionFKAccountKey(String uniqueKeyTransactionFKAccountKey) {
        this.uniqueKeyTransactionFKAccountKey = uniqueKeyTransactionFKAccountKey;
    }


    public void setUserCustomFields(String userCustomFields) {
        this.userCustomFields = userCustomFields;
    }
}
