/*
 * Holds one discount record: two amounts and a percentage, a flag, a transaction type, an
 * organisation id and five key strings. Every accessor reads or writes a single field with no
 * check. Nothing here works out one amount from another, so calculatedDiscount, discountAmount and
 * percentage agree only if the caller sets them that way.
 */
package com.cydanex.bookkeeping.syncManagement.commonModels;

public class SyncDiscountEntity {
    /**
     * Not computed from percentage or discountAmount in this class; it keeps whatever value was
     * last set, which is zero by default.
     */
    private double calculatedDiscount;
    private double discountAmount;
    /**
     * An int with no validation; whatever is set is returned unchanged.
     */
    private int discountFlag;

    private long orgId;
    /**
     * Stored as given with no range check, so a value above 100 or below zero is kept.
     */
    private double percentage;
    private int transactionType;
    /**
     * All five key strings start null and are stored exactly as passed, with no check that they
     * refer to anything.
     */
    private String uniqueKeyAccountEntity;
    private String uniqueKeyDiscount;
    private String uniqueKeyLedger;
    private String uniqueKeyOtherTable;
    /**
     * Its name lacks the Key segment that the other key fields carry, and its getter and setter
     * use the same shorter form.
     */
    private String uniqueLedgerEntry;

    public double getCalculatedDiscount() {
        return calculatedDiscount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUniqueKeyAccountEntity() {
        return uniqueKeyAccountEntity;
    }

    public String getUniqueKeyDiscount() {
        return uniqueKeyDiscount;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public String getUniqueKeyOtherTable() {
        return uniqueKeyOtherTable;
    }

    public String getUniqueLedgerEntry() {
        return uniqueLedgerEntry;
    }

    /**
     * Setting this does not touch discountAmount or percentage.
     */
    public void setCalculatedDiscount(double calculatedDiscount) {
        this.calculatedDiscount = calculatedDiscount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKeyAccountEntity(String uniqueKeyAccountEntity) {
        this.uniqueKeyAccountEntity = uniqueKeyAccountEntity;
    }

    public void setUniqueKeyDiscount(String uniqueKeyDiscount) {
        this.uniqueKeyDiscount = uniqueKeyDiscount;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }

    public void setUniqueLedgerEntry(String uniqueLedgerEntry) {
        this.uniqueLedgerEntry = uniqueLedgerEntry;
    }
}
