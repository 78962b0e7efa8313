/*
 * A mutable data holder of eleven private fields, each exposed through one getter and one setter
 * that read or overwrite it directly, with no validation, conversion or derived values. Nothing
 * here ties the fields together, so callers may set them in any order, and an instance shares no
 * state with other objects.
 */
package com.cydanex.bookkeeping.syncManagement.commonModels;

public class SyncRoundOffEntity {
    /**
     * orgId, deviceCreatedDate and the int fields start at 0 and amount at 0.0 until set; the five
     * String keys start as null, so a getter returns null for any key never assigned.
     */
    private long orgId;
    private long deviceCreatedDate;
    private int transactionType;
    /**
     * setAmount stores the double as given; no rounding or sign check happens in this class, so a
     * negative or fractional value comes back unchanged from getAmount.
     */
    private double amount;
    private String uniqueKeyRoundOff;
    private String uniqueKeyAccountEntity;
    private String uniqueKeyLedger;
    private String uniqueKeyOtherTable;
    private String uniqueLedgerEntry;
    private int crDrType;
    private int enable;

    public double getAmount() {
        return amount;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getUniqueKeyAccountEntity() {
        return uniqueKeyAccountEntity;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public String getUniqueKeyOtherTable() {
        return uniqueKeyOtherTable;
    }

    public String getUniqueKeyRoundOff() {
        return uniqueKeyRoundOff;
    }

    public String getUniqueLedgerEntry() {
        return uniqueLedgerEntry;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    /**
     * setEnable accepts any int; nothing limits it to particular values.
     */
    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setUniqueKeyAccountEntity(String uniqueKeyAccountEntity) {
        this.uniqueKeyAccountEntity = uniqueKeyAccountEntity;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }

    public void setUniqueKeyRoundOff(String uniqueKeyRoundOff) {
        this.uniqueKeyRoundOff = uniqueKeyRoundOff;
    }

    public void setUniqueLedgerEntry(String uniqueLedgerEntry) {
        this.uniqueLedgerEntry = uniqueLedgerEntry;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }
}
