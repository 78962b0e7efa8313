/*
 * Holds one ledger entry row: string keys, a drCrType code, an amount, integer flags, the
 * organisation id, two dates and a numeric id. Each field is reached through a plain getter and
 * setter with no checks or conversion.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class LedgerEntryEntity {

    private String uniqueKeyLedgerEntry;
    private String uniqueKeyAccount;
    private String uniqueKeyFKLedger;
    private Date modifiedDate;
    private int drCrType;
    private double amount;
    private int pushFlag;
    private int enable;
    private long orgId;
    private Date deviceCreatedDate;
    private long ledgerEntryId;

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

    public long getLedgerEntryId() {
        return ledgerEntryId;
    }

    public Date getModifiedDate() {
        return modifiedDate;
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

    /**
     * Stored exactly as given: unlike InventoryDetailsEntity, nothing here rounds the value, so
     * any rounding has to happen before this call.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Keeps the caller's Date object itself, so changing that Date afterwards changes this entry
     * too; the same holds for setModifiedDate.
     */
    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    /**
     * Any int is accepted; nothing here limits drCrType to particular codes.
     */
    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setLedgerEntryId(long ledgerEntryId) {
        this.ledgerEntryId = ledgerEntryId;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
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
