/*
 * Flat row that carries a ledger entry's own values together with the key and name of the account
 * it posts to, so entries can be listed with account names from a single object. It holds only
 * fields and accessors; no value is computed or checked here.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

/**
 * This entity class contains LedgerEntryEntity joined with its Account details
 */
public class LedgerEntryEntityAccountModel{
    private double amount;
    /**
     * drCrType, pushFlag and enable are stored as plain ints; this class gives them no meaning and
     * accepts any value.
     */
    private int drCrType;
    private int pushFlag;
    private int enable;
    private long orgId;
    private String uniqueKeyLedgerEntry;
    /**
     * uniqueKeyFKLedger ties the entry to its ledger, and uniqueKeyAccount ties it to the account
     * named in nameOfAccount. Nothing here keeps that name and key consistent with each other.
     */
    private String uniqueKeyFKLedger;
    private String uniqueKeyAccount;
    private String nameOfAccount;
    /**
     * Both dates are mutable java.util.Date objects that are stored and returned by reference, so
     * changing one after reading it also changes this object.
     */
    private Date modifiedDate;
    private Date deviceCreatedDate;

    public double getAmount() {
        return amount;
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

    public void setAmount(double amount) {
        this.amount = amount;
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
}
