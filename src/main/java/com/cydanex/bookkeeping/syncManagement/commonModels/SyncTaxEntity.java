/*
 * A mutable data holder of ten private fields, each read and written through a direct getter and
 * setter pair, with nothing computed or checked. calculateTax is stored separately and never
 * derived from percentage here: setting percentage to 18 leaves calculateTax at whatever it held,
 * 0.0 on a new object.
 */
package com.cydanex.bookkeeping.syncManagement.commonModels;

public class SyncTaxEntity {
    /**
     * Numeric fields default to 0 or 0.0 and the five String keys to null until their setters run.
     */
    private long orgId;
    private int transactionType;
    private double percentage;
    private double calculateTax;
    /**
     * taxInclExcl is a plain int; setTaxInclExcl stores any value, with no check against a fixed
     * set of codes.
     */
    private int taxInclExcl;
    private String uniqueKeyTax;
    private String uniqueKeyTaxAccountEntry;
    private String uniqueKeyLedger;
    private String uniqueKeyLedgerEntry;
    private String uniqueKeyOtherTable;

    public double getCalculateTax() {
        return calculateTax;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getTaxInclExcl() {
        return taxInclExcl;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public String getUniqueKeyOtherTable() {
        return uniqueKeyOtherTable;
    }

    public String getUniqueKeyTax() {
        return uniqueKeyTax;
    }

    public String getUniqueKeyTaxAccountEntry() {
        return uniqueKeyTaxAccountEntry;
    }


    public int getTransactionType() {
        return transactionType;
    }

    public void setCalculateTax(double calculateTax) {
        this.calculateTax = calculateTax;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setTaxInclExcl(int taxInclExcl) {
        this.taxInclExcl = taxInclExcl;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }

    public void setUniqueKeyTax(String uniqueKeyTax) {
        this.uniqueKeyTax = uniqueKeyTax;
    }

    public void setUniqueKeyTaxAccountEntry(String uniqueKeyTaxAccountEntry) {
        this.uniqueKeyTaxAccountEntry = uniqueKeyTaxAccountEntry;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }
}
