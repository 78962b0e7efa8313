/*
 * Carries one combined row of ledger-entry data (entry key, organisation id, drCrType code,
 * amount, narration, ledger key, creation date) and account data (name, key, opening balance).
 * Each field has a plain getter and setter with no checks and no derived values, so whatever is
 * stored comes back unchanged.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable without a declared serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes that value and stops instances written
 * under the earlier shape from being read back.
 */
public class DrCrEntity implements Serializable {

    private String uniqueKeyLedgerEntry;

    private long orgId;

    /**
     * Plain int code; this class defines no allowed values and accepts any int.
     */
    private int drCrType;

    private double amount;

    private String narration;

    private String uniqueKeyFKLedger;

    private Date createDate;

    /**
     * Held as a long, unlike the double amount, so only whole values survive a setOpeningBalance
     * call.
     */
    private long openingBalance;

    private String nameOfAccount;

    private String uniqueKeyAccount;

    public double getAmount() {
        return amount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public int getDrCrType() {
        return drCrType;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public String getNarration() {
        return narration;
    }

    public long getOpeningBalance() {
        return openingBalance;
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

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDrCrType(int drCrType) {
        this.drCrType = drCrType;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOpeningBalance(long openingBalance) {
        this.openingBalance = openingBalance;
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
