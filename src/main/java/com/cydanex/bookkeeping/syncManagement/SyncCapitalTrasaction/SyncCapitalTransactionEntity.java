/*
 * Carries one capital transaction in the shape used by the sync requests and replies, with plain
 * getters and setters and no logic or validation. CapitalTransactionController reads
 * uniqueKeyCapitalTransaction to match pulled rows against requested keys, and rejectedFor to
 * decide whether a retried row was accepted. The other fields only pass through this class on
 * their way to CapitalTransactionHelper and the server.
 */
package com.cydanex.bookkeeping.syncManagement.SyncCapitalTrasaction;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;

public class SyncCapitalTransactionEntity {
    /**
     * Compared through List.remove against the requested key list when a pull reply is checked, so
     * it must equal the requested key text exactly.
     */
    private String uniqueKeyCapitalTransaction;
    private String defaultCreatedAccountUniqueKey;
    /**
     * capitalTransactionType and enable are raw ints with no range checks here; any value set is
     * kept.
     */
    private int capitalTransactionType;
    private String uniqueKeyAccountOne;
    private String uniqueKeyAccountTwo;
    /**
     * Amounts are held as double, so sums of them carry binary floating-point rounding.
     */
    private double transactionAmount;
    private long orgId;
    private int enable;
    private String narration;
    /**
     * Dates are held as long values, while the controller converts the stored server-modified date
     * from a string with DateUtil.
     */
    private long createdDate;
    private long deviceCreatedDate;
    private String formatNo;
    private long serverUpdatedTime;
    private double otherAmount;
    private String otherDetails;
    private String uniqueKeyLedgerEntry;

    /**
     * Nested ledger record carried along with the transaction; it is null until set.
     */
    private SyncLedgerEntity ledgerEntity;

    /**
     * The retry loop reads 0 as accepted and forwards any other value as the rejection reason. As
     * an int field it defaults to 0, so a row whose reply never set it counts as accepted.
     */
    private int rejectedFor;
    /**
     * The is-prefixed fields pair with getters isGain and isChecked and setters setGain and
     * setChecked, which drop the prefix.
     */
    private boolean isGain, isChecked;

    public int getCapitalTransactionType() {
        return capitalTransactionType;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDefaultCreatedAccountUniqueKey() {
        return defaultCreatedAccountUniqueKey;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getFormatNo() {
        return formatNo;
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this object.
     */
    public SyncLedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getOtherAmount() {
        return otherAmount;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public String getUniqueKeyAccountOne() {
        return uniqueKeyAccountOne;
    }

    public String getUniqueKeyAccountTwo() {
        return uniqueKeyAccountTwo;
    }

    public String getUniqueKeyCapitalTransaction() {
        return uniqueKeyCapitalTransaction;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isGain() {
        return isGain;
    }

    public void setCapitalTransactionType(int capitalTransactionType) {
        this.capitalTransactionType = capitalTransactionType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDefaultCreatedAccountUniqueKey(String defaultCreatedAccountUniqueKey) {
        this.defaultCreatedAccountUniqueKey = defaultCreatedAccountUniqueKey;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public void setGain(boolean gain) {
        isGain = gain;
    }

    public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherAmount(double otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setUniqueKeyAccountOne(String uniqueKeyAccountOne) {
        this.uniqueKeyAccountOne = uniqueKeyAccountOne;
    }

    public void setUniqueKeyAccountTwo(String uniqueKeyAccountTwo) {
        this.uniqueKeyAccountTwo = uniqueKeyAccountTwo;
    }

    public void setUniqueKeyCapitalTransaction(String uniqueKeyCapitalTransaction) {
        this.uniqueKeyCapitalTransaction = uniqueKeyCapitalTransaction;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }
}
