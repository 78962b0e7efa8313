/*
 * Holds one tax-transaction record as a mutable bean: twelve private fields, each with one getter
 * and one setter that pass values through unchanged, plus an explicit empty constructor. It does
 * no validation and no derivation. Keys, dates, flags and the transaction type stay at 0 or null
 * until set, and keeping them consistent is the caller's job.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class TaxTransactionEntity {

    private long taxTransactionId;
    private long orgId;
    /**
     * The Date fields are stored and returned as the same object, so changing a Date after setting
     * it, or one obtained from a getter, changes the value held here.
     */
    private Date createdDate;
    private String uniqueKeyLedgerEntry;
    private String uniqueKeyTaxTransaction;
    private int pushFlag;
    private Date serverModifiedDate;
    private Date deviceCreatedDate;
    /**
     * pushFlag, enable and taxTransactionType are bare ints; any value is accepted, and no method
     * here interprets them.
     */
    private int enable;
    private String narration;
    private String formatNo;
    private int taxTransactionType;

    /**
     * Leaves every field at its Java default: the ids, pushFlag, enable and taxTransactionType at
     * 0, and the keys, narration, formatNo and all three dates at null.
     */
    public TaxTransactionEntity() {
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public long getTaxTransactionId() {
        return taxTransactionId;
    }

    public int getTaxTransactionType() {
        return taxTransactionType;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public String getUniqueKeyTaxTransaction() {
        return uniqueKeyTaxTransaction;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTaxTransactionId(long taxTransactionId) {
        this.taxTransactionId = taxTransactionId;
    }

    public void setTaxTransactionType(int taxTransactionType) {
        this.taxTransactionType = taxTransactionType;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyTaxTransaction(String uniqueKeyTaxTransaction) {
        this.uniqueKeyTaxTransaction = uniqueKeyTaxTransaction;
    }
}
