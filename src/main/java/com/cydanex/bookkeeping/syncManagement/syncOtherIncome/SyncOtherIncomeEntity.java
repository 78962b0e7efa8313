/*
 * Holds one other-income transaction as exchanged with the sync server. OtherIncomeController
 * sends lists of it and reads them back from post and pull replies. Each transaction carries its
 * dates as longs, its amount, the unique keys of the accounts and ledger entry it touches, and a
 * nested SyncLedgerEntity. The class has no logic beyond plain getters and setters.
 */
package com.cydanex.bookkeeping.syncManagement.syncOtherIncome;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;

public class SyncOtherIncomeEntity {
    private long createdDate;
    private long deviceCreatedDate;
    private String formatNo;
    private boolean inCash;
    private String narration;
    private long orgId;
    private long serverUpdatedTime;
    private double transactionAmount;
    private int otherIncomeTransactionType;
    private String uniqueKeyAccountTwo;
    private String uniqueKeyIncomeAccount;
    private String uniqueKeyLedgerEntry;
    /**
     * OtherIncomeController matches pulled rows against the requested ids by this key, so it must
     * equal the id string that was sent.
     */
    private String uniqueKeyOtherIncomeTransaction;
    private int rejectedFor;
    /**
     * Nested ledger record that travels with the transaction; the getter returns the same
     * reference that was set.
     */
    private SyncLedgerEntity ledgerEntity;

    public long getCreatedDate() {
        return createdDate;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public SyncLedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getOtherIncomeTransactionType() {
        return otherIncomeTransactionType;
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

    public String getUniqueKeyAccountTwo() {
        return uniqueKeyAccountTwo;
    }

    public String getUniqueKeyIncomeAccount() {
        return uniqueKeyIncomeAccount;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    /**
     * Read by the pull retry logic to strike returned rows from a batch, using List.remove, which
     * matches by equals.
     */
    public String getUniqueKeyOtherIncomeTransaction() {
        return uniqueKeyOtherIncomeTransaction;
    }


    /**
     * The getter for the boolean inCash field is named in the is- form, not get-.
     */
    public boolean isInCash() {
        return inCash;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setFormatNo(String formatNo) {
            this.formatNo = formatNo;
    }

    public void setInCash(boolean inCash) {
        this.inCash = inCash;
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


    public void setOtherIncomeTransactionType(int otherIncomeTransactionType) {
        this.otherIncomeTransactionType = otherIncomeTransactionType;
    }


    public void setRejectedFor(int rejectedFor) {
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }


    public void setUniqueKeyAccountTwo(String uniqueKeyAccountTwo) {
        this.uniqueKeyAccountTwo = uniqueKeyAccountTwo;
    }

    public void setUniqueKeyIncomeAccount(String uniqueKeyIncomeAccount) {
        this.uniqueKeyIncomeAccount = uniqueKeyIncomeAccount;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyOtherIncomeTransaction(String uniqueKeyOtherIncomeTransaction) {
        this.uniqueKeyOtherIncomeTransaction = uniqueKeyOtherIncomeTransaction;
    }
}
