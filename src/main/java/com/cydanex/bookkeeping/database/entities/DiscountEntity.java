/*
 * Carries one discount record as a serializable bean with no logic of its own. It stores the input
 * values (percentage, flat amount and an int flag) beside a calculatedDiscount result, plus the
 * org id, transaction type, push flag and creation dates. Several unique-key Strings tie the
 * record to an account entity, another table, a ledger and a ledger entry. Nothing here ties
 * percentage, discountAmount and calculatedDiscount to one another; whoever sets them must keep
 * them consistent.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class DiscountEntity implements Serializable {

    private long local_discount_Id;

    /**
     * An int, not a boolean, so any value other than the ones callers test for is kept as given.
     */
    private int enable;

    private long orgId;

    private double percentage;

    private int discountFlag;

    private double discountAmount;

    /**
     * Stored as given; no method here computes it from percentage or discountAmount.
     */
    private double calculatedDiscount;

    private int transactionType;

    private int pushFlag;

    /**
     * The Date fields hold the caller's reference directly and stay null until set.
     */
    private Date deviceCreatedDate;

    private Date serverCreatedDate;

    /**
     * Each key String stays null until set and is never checked or generated here.
     */
    private String uniqueKeyAccountEntity;

    private String uniqueKeyDiscount;

    private String uniqueKeyOtherTable;

    private String uniqueKeyLedger;

    private String uniqueLedgerEntry;

    public long getLocal_discount_Id() {
        return local_discount_Id;
    }

    public void setLocal_discount_Id(long local_discount_Id) {
        this.local_discount_Id = local_discount_Id;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getCalculatedDiscount() {
        return calculatedDiscount;
    }

    public void setCalculatedDiscount(double calculatedDiscount) {
        this.calculatedDiscount = calculatedDiscount;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public Date getServerCreatedDate() {
        return serverCreatedDate;
    }

    public void setServerCreatedDate(Date serverCreatedDate) {
        this.serverCreatedDate = serverCreatedDate;
    }

    public String getUniqueKeyAccountEntity() {
        return uniqueKeyAccountEntity;
    }

    public void setUniqueKeyAccountEntity(String uniqueKeyAccountEntity) {
        this.uniqueKeyAccountEntity = uniqueKeyAccountEntity;
    }

    public String getUniqueKeyDiscount() {
        return uniqueKeyDiscount;
    }

    public void setUniqueKeyDiscount(String uniqueKeyDiscount) {
        this.uniqueKeyDiscount = uniqueKeyDiscount;
    }

    public String getUniqueKeyOtherTable() {
        return uniqueKeyOtherTable;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public String getUniqueLedgerEntry() {
        return uniqueLedgerEntry;
    }

    public void setUniqueLedgerEntry(String uniqueLedgerEntry) {
        this.uniqueLedgerEntry = uniqueLedgerEntry;
    }
}
