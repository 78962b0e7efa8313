/*
 * Holds one discount row for an estimate as a mutable bean, with an implicit-free no-arg
 * constructor and one plain getter and setter per field. It keeps a numeric local id and a string
 * unique key, and it links to its estimate through uniqueFKEstimate, a string key rather than the
 * numeric id. No accessor validates or derives anything, so callers must keep discAmount,
 * discPercentage and calculatedDiscount consistent. Unlike several sibling entities, this class is
 * not Serializable.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class EstDiscEntity {

    /**
     * Numeric local id, which stays 0 until setEstDiscId is called.
     */
    private long estDiscId;

    private String uniqueKeyDiscId;

    /**
     * Links this row to its estimate by string key, and is null until set.
     */
    private String uniqueFKEstimate;

    private int discFlag;

    private double discAmount;

    private double discPercentage;

    /**
     * Stored exactly as given, because nothing here computes it from discAmount or discPercentage.
     */
    private double calculatedDiscount;

    private long orgId;

    /**
     * Integer flag with Java default 0; the meaning of each value is decided by callers.
     */
    private int pushFlag;

    /**
     * The setter keeps the caller's Date object and the getter returns that same object, so
     * mutating it elsewhere also changes this entity.
     */
    private Date serverModifiedDate;

    private Date deviceCreatedDate;

    public EstDiscEntity() {
    }

    public double getCalculatedDiscount() {
        return calculatedDiscount;
    }

    public Date getDeviceCreatedDate() {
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

    public long getEstDiscId() {
        return estDiscId;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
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

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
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

    public void setEstDiscId(long estDiscId) {
        this.estDiscId = estDiscId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setUniqueFKEstimate(String uniqueFKEstimate) {
        this.uniqueFKEstimate = uniqueFKEstimate;
    }

    public void setUniqueKeyDiscId(String uniqueKeyDiscId) {
        this.uniqueKeyDiscId = uniqueKeyDiscId;
    }
}
