/*
 * Holds one extra charge on a transaction: its name, amount, transaction type, organisation id,
 * creation date and five key strings, each set and read through a plain accessor with no check or
 * derivation. It shares orgId, transactionType, uniqueKeyLedger and uniqueKeyOtherTable with
 * SyncDiscountEntity. Unlike that class, it has a single amount and a creation date instead of a
 * percentage and a flag.
 */
package com.cydanex.bookkeeping.syncManagement.commonModels;

public class SyncOtherChargeEntity {
    /**
     * Kept as a double exactly as set; it is zero on a new instance, and negative values are not
     * rejected.
     */
    private double chargeAmount;
    private long deviceCreatedDate;
    private long orgId;
    private String otherChargeName;

    /**
     * An int stored without validation; SyncDiscountEntity has a field of the same name and type.
     */
    private int transactionType;

    private String uniqueKeyLedger;
    /**
     * This name includes Key, while SyncDiscountEntity's similar field is uniqueLedgerEntry; each
     * class's accessors follow its own field names.
     */
    private String uniqueKeyLedgerEntry;
    private String uniqueKeyOtherCharge;
    private String uniqueKeyOtherChargeAccountEntry;
    /**
     * All five key fields start null and are returned exactly as set.
     */
    private String uniqueKeyOtherTable;


    public double getChargeAmount() {
        return chargeAmount;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOtherChargeName() {
        return otherChargeName;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public String getUniqueKeyOtherCharge() {
        return uniqueKeyOtherCharge;
    }

    public String getUniqueKeyOtherChargeAccountEntry() {
        return uniqueKeyOtherChargeAccountEntry;
    }

    public String getUniqueKeyOtherTable() {
        return uniqueKeyOtherTable;
    }

    /**
     * Overwrites the amount without changing any key or the transaction type.
     */
    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherChargeName(String otherChargeName) {
        this.otherChargeName = otherChargeName;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyOtherCharge(String uniqueKeyOtherCharge) {
        this.uniqueKeyOtherCharge = uniqueKeyOtherCharge;
    }

    public void setUniqueKeyOtherChargeAccountEntry(String uniqueKeyOtherChargeAccountEntry) {
        this.uniqueKeyOtherChargeAccountEntry = uniqueKeyOtherChargeAccountEntry;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }
}
