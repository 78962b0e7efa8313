/*
 * Serializable holder for one detail line of a ledger, with an account key, an amount and a
 * drCrType value, grouped under a SyncLedgerEntity through its detail list. Setters store values
 * as given.
 */
package com.cydanex.bookkeeping.syncManagement.SyncLedger;

import java.io.Serializable;

public class SyncLedgerDetailEntity implements Serializable {

    private long orgId;
    private String uniqueKeyFKLedger;
    private String uniqueKeyLedgerEntry;
    private String uniqueKeyAccount;
    /**
     * A double, so sums use binary floating point: adding 0.1 and 0.2 gives 0.30000000000000004,
     * not 0.3.
     */
    private double amount;
    /**
     * Any int is accepted; no range is enforced here.
     */
    private int drCrType;
    private int enable;

    public double getAmount() {
        return amount;
    }

    public int getDrCrType() {
        return drCrType;
    }

    public int getEnable() {
        return enable;
    }

    public long getOrgId() {
        return orgId;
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

    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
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
