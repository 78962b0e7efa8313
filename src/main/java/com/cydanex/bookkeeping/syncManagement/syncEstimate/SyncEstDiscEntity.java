/*
 * Holds one estimate discount record with an amount, a percentage, a calculated discount, an int
 * flag, a creation time, an org id and two string keys, each read and written through a plain
 * getter and setter. Nothing here checks or computes any value.
 */
package com.cydanex.bookkeeping.syncManagement.syncEstimate;

public class SyncEstDiscEntity {
    private long deviceCreatedDate;
    private double discAmount;
    /**
     * discFlag is an int rather than a boolean, so any value can be stored, and nothing here
     * checks it against the amount or percentage fields.
     */
    private int discFlag;
    private double discPercentage;
    /**
     * calculatedDiscount is kept as it was set and is not computed from discAmount or
     * discPercentage, so whoever sets these fields has to keep them consistent.
     */
    private double calculatedDiscount;
    private long orgId;
    private String uniqueFKEstimate;
    private String uniqueKeyDiscId;

    public double getCalculatedDiscount() {
        return calculatedDiscount;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }


    public double getDiscAmount() {
        return discAmount;
    }

    public int getDiscFlag() {
        return discFlag;
    }

    public double getDiscPercentage() {
        return discPercentage;
    }


    public long getOrgId() {
        return orgId;
    }

    public String getUniqueFKEstimate() {
        return uniqueFKEstimate;
    }

    public String getUniqueKeyDiscId() {
        return uniqueKeyDiscId;
    }

    public void setCalculatedDiscount(double calculatedDiscount) {
        this.calculatedDiscount = calculatedDiscount;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }


    public void setDiscAmount(double discAmount) {
        this.discAmount = discAmount;
    }

    public void setDiscFlag(int discFlag) {
        this.discFlag = discFlag;
    }

    public void setDiscPercentage(double discPercentage) {
        this.discPercentage = discPercentage;
    }


    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setUniqueFKEstimate(String uniqueFKEstimate) {
        this.uniqueFKEstimate = uniqueFKEstimate;
    }

    public void setUniqueKeyDiscId(String uniqueKeyDiscId) {
        this.uniqueKeyDiscId = uniqueKeyDiscId;
    }
}
