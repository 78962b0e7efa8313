/*
 * Serializable record of one round-off amount: its own local id and key, an amount, transaction
 * and credit/debit type codes, an enable value, a created date, the organisation, a push flag, and
 * keys into an account entity, a ledger entry, a ledger and another table. Each getter and setter
 * only returns or assigns its field, so codes and amounts are stored without checks and Date
 * fields are held by reference.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity class for RoundOff Table.
 */

public class RoundOffEntity implements Serializable
{
    /**
     * The underscore spelling carries into the accessors, which are named getLocal_RoundOff_Id and
     * setLocal_RoundOff_Id.
     */
    private long local_RoundOff_Id;
    private String uniqueKeyRoundOff;
    /**
     * Nothing in this class records which table this key belongs to.
     */
    private String uniqueKeyOtherTable;
    private String uniqueKeyAccountEntity;
    /**
     * This field and uniqueKeyLedger are separate, with separate accessors. Setting one leaves the
     * other unchanged.
     */
    private String uniqueLedgerEntry;
    /**
     * Stored as a double with no sign or range check. Whether it is a credit or a debit is held
     * separately in crDrType.
     */
    private double amount;
    private int transactionType;
    /**
     * An int code with no range check, defaulting to 0.
     */
    private int crDrType;
    private int enable;
    /**
     * Null until set, and the setter stores the caller's Date instance without copying it.
     */
    private Date deviceCreatedDate;
    private long orgId;
    private String uniqueKeyLedger;
    private int pushFlag;

    public double getAmount() {
        return amount;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public long getLocal_RoundOff_Id() {
        return local_RoundOff_Id;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public int getTransactionType() {
        return transactionType;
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

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setLocal_RoundOff_Id(long local_RoundOff_Id) {
        this.local_RoundOff_Id = local_RoundOff_Id;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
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
}
