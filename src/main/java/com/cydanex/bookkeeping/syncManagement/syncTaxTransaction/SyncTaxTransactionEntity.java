/*
 * Holds one tax transaction record as it passes between the local database and the sync server.
 * TaxTransactionController posts lists of these and reads them back from post and pull replies.
 * During a pull it matches returned records to the keys it asked for by uniqueKeyTaxTransaction.
 * Apart from plain values, each record carries a nested ledger record and a separate ledger key.
 */
package com.cydanex.bookkeeping.syncManagement.syncTaxTransaction;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;

public class SyncTaxTransactionEntity {

    private long orgId;

    private String formatNo;

    private String narration;

    private int taxTransactionType;

    private int enable;

    private long createdDate;

    private long deviceCreatedDate;

    private long serverUpdatedTime;

    /**
     * The pull code removes this key from the list of requested ids. If it does not equal a
     * requested id exactly, and the reply's count differs from the request's count, that id stays
     * in the list and is requested again.
     */
    private String uniqueKeyTaxTransaction;

    /**
     * Carried as a whole object. uniqueKeyLedgerEntry below is a separate field, and nothing in
     * this class keeps the two in step.
     */
    private SyncLedgerEntity ledgerEntity;

    private int rejectedFor;

    private String uniqueKeyLedgerEntry;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public int getTaxTransactionType() {
        return taxTransactionType;
    }

    public void setTaxTransactionType(int taxTransactionType) {
        this.taxTransactionType = taxTransactionType;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public String getUniqueKeyTaxTransaction() {
        return uniqueKeyTaxTransaction;
    }

    public void setUniqueKeyTaxTransaction(String uniqueKeyTaxTransaction) {
        this.uniqueKeyTaxTransaction = uniqueKeyTaxTransaction;
    }

    public SyncLedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public void setRejectedFor(int rejectedFor) {
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

}
