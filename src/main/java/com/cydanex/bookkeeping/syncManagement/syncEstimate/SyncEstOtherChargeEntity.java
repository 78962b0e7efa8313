/*
 * Holds one extra charge on an estimate, such as a named amount, as a serializable bean of eight
 * private fields, each reached only through its own getter and setter, with nothing validated or
 * computed.
 */
package com.cydanex.bookkeeping.syncManagement.syncEstimate;

public class SyncEstOtherChargeEntity implements java.io.Serializable {
    private String uniqueKeyOtherCharge;
    private String uniqueFKEstimate;
    /**
     * A plain string key with no check that it points at an existing entry; it is null until set,
     * since no default is given.
     */
    private String uniqueFKOtherChargeAccountEntry;
    /**
     * Stored as given: negative or zero amounts are accepted, and nothing sums charges here.
     */
    private double chargeAmount;
    /**
     * May be null; unlike some string fields in SyncEstimateEntity, it has no empty-string
     * default.
     */
    private String otherChargeName;
    private long orgId;
    private int accountType;
    private long deviceCreatedDate;

    public int getAccountType() {
        return accountType;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOtherChargeName() {
        return otherChargeName;
    }

    public String getUniqueFKEstimate() {
        return uniqueFKEstimate;
    }

    public String getUniqueFKOtherChargeAccountEntry() {
        return uniqueFKOtherChargeAccountEntry;
    }

    public String getUniqueKeyOtherCharge() {
        return uniqueKeyOtherCharge;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherChargeName(String otherChargeName) {
        this.otherChargeName = otherChargeName;
    }

    public void setUniqueFKEstimate(String uniqueFKEstimate) {
        this.uniqueFKEstimate = uniqueFKEstimate;
    }

    public void setUniqueFKOtherChargeAccountEntry(String uniqueFKOtherChargeAccountEntry) {
        this.uniqueFKOtherChargeAccountEntry = uniqueFKOtherChargeAccountEntry;
    }

    public void setUniqueKeyOtherCharge(String uniqueKeyOtherCharge) {
        this.uniqueKeyOtherCharge = uniqueKeyOtherCharge;
    }
}
