/*
 * Holds one tax line of an estimate as a serializable bean whose nine private fields are each read
 * and written only through a matching getter and setter pair, with no checks or derived values.
 */
package com.cydanex.bookkeeping.syncManagement.syncEstimate;

import java.io.Serializable;

public class SyncEstOrdTaxEntity implements Serializable {
    private String uniqueKeyEstOrdTax;
    /**
     * Kept as a plain string; nothing here checks that it matches the uniqueEstimateId of any
     * SyncEstimateEntity that lists this entry.
     */
    private String uniqueFKEstimate;
    private String uniqueFKTaxAccountEntry;
    private int accountType;
    /**
     * Stored exactly as set and never recomputed from percentage, so changing one leaves the other
     * as it was.
     */
    private double calculatedTaxAmt;
    private double percentage;
    private long orgId;
    /**
     * A plain int with no enforced range; any value is accepted, and it is 0 until set.
     */
    private int taxInclExcl;
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long deviceCreatedDate;

    public int getAccountType() {
        return accountType;
    }

    public double getCalculatedTaxAmt() {
        return calculatedTaxAmt;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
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

    public String getUniqueFKEstimate() {
        return uniqueFKEstimate;
    }

    public String getUniqueFKTaxAccountEntry() {
        return uniqueFKTaxAccountEntry;
    }

    public String getUniqueKeyEstOrdTax() {
        return uniqueKeyEstOrdTax;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCalculatedTaxAmt(double calculatedTaxAmt) {
        this.calculatedTaxAmt = calculatedTaxAmt;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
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

    public void setUniqueFKEstimate(String uniqueFKEstimate) {
        this.uniqueFKEstimate = uniqueFKEstimate;
    }

    public void setUniqueFKTaxAccountEntry(String uniqueFKTaxAccountEntry) {
        this.uniqueFKTaxAccountEntry = uniqueFKTaxAccountEntry;
    }

    public void setUniqueKeyEstOrdTax(String uniqueKeyEstOrdTax) {
        this.uniqueKeyEstOrdTax = uniqueKeyEstOrdTax;
    }
}
