/*
 * Holds one ledger entry row joined with account data, including the account's name and type, an
 * amount, a type code, unique keys, flags, timestamps and an optional percentage. It is a passive
 * holder in which each field is read and written only through its own getter and setter, with no
 * derived values. Callers fill whichever fields their query returns.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class LedgerEntryLedgerEntityAccountModel {
    /**
     * No field has an initializer, so primitives start at 0 and the Strings and Dates start at
     * null until set.
     */
    private long orgId;
    private int accountType;
    private double amount;
    private int drCrType;
    private int pushFlag;
    private int enable;
    private int ledgerType;
    private String uniqueKeyAccount;
    private String uniqueKeyLedgerEntry;
    private String uniqueKeyFKLedger;
    /**
     * Dates are stored by reference, so the getter returns the same Date object the setter
     * received.
     */
    private Date createDate;
    private Date modifiedDate;
    private Date deviceCreatedDate;
    private String nameOfAccount;

    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getDrCrType() {
        return drCrType;
    }

    public int getEnable() {
        return enable;
    }

    public int getLedgerType() {
        return ledgerType;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getUniqueKeyAccount() {
        return uniqueKeyAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setLedgerType(int ledgerType) {
        this.ledgerType = ledgerType;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount) {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    /**
     * Unlike the other numeric fields, percentage is a boxed Double, so it can be null when no
     * percentage applies. Unboxing a null value into a double throws NullPointerException.
     */
    private Double percentage;

    public Double getPercentage() {
        return percentage;
    }

    /**
     * Accepts null, which is then returned unchanged by getPercentage.
     */
    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }
}
