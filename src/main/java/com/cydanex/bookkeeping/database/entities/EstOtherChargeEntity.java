/*
 * Holds one extra charge on an estimate as a mutable bean, with a no-arg constructor and plain
 * accessors. It mirrors EstOrdTaxEntity but has no percentage and no value list. The row links to
 * its estimate and to an other-charge account entry through string keys, and keeps chargeAmount as
 * given. It also carries three boolean states, a name, int codes, organization id, push flag and
 * two dates. This class is not Serializable, so it cannot go through Java serialization as the tax
 * and round-off entities can.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class EstOtherChargeEntity {

    private long estOtherChargeId;

    private String uniqueKeyOtherCharge;

    /**
     * String key of the owning estimate, which is null until set.
     */
    private String uniqueFKEstimate;

    /**
     * String key of the linked account entry, which is null until set.
     */
    private String uniqueFKOtherChargeAccountEntry;

    /**
     * Stored as given, because no method derives it from other fields.
     */
    private double chargeAmount;

    /**
     * The boolean accessors drop the "is" field prefix, so bean-style tools see these properties
     * as otherChargeDisable, otherChargeSelected and otherChargeIsZero.
     */
    private boolean isOtherChargeDisable;

    private boolean isOtherChargeSelected;

    private boolean isOtherChargeIsZero;

    private String otherChargeName;

    /**
     * Int codes with Java default 0, and their meanings are assigned by callers.
     */
    private int otherChargeApplicableOn;

    private int accountType;

    private long orgId;

    private int pushFlag;

    /**
     * Both dates are kept by reference, so a caller that mutates the passed Date also changes this
     * entity.
     */
    private Date serverCreatedDate;

    private Date deviceCreatedDate;

    public EstOtherChargeEntity() {
    }

    public int getAccountType() {
        return accountType;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getEstOtherChargeId() {
        return estOtherChargeId;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getOtherChargeApplicableOn() {
        return otherChargeApplicableOn;
    }

    public String getOtherChargeName() {
        return otherChargeName;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerCreatedDate() {
        return serverCreatedDate;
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

    public boolean isOtherChargeDisable() {
        return isOtherChargeDisable;
    }

    public boolean isOtherChargeIsZero() {
        return isOtherChargeIsZero;
    }

    public boolean isOtherChargeSelected() {
        return isOtherChargeSelected;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEstOtherChargeId(long estOtherChargeId) {
        this.estOtherChargeId = estOtherChargeId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherChargeApplicableOn(int otherChargeApplicableOn) {
        this.otherChargeApplicableOn = otherChargeApplicableOn;
    }

    public void setOtherChargeDisable(boolean otherChargeDisable) {
        isOtherChargeDisable = otherChargeDisable;
    }

    public void setOtherChargeIsZero(boolean otherChargeIsZero) {
        isOtherChargeIsZero = otherChargeIsZero;
    }

    public void setOtherChargeName(String otherChargeName) {
        this.otherChargeName = otherChargeName;
    }

    public void setOtherChargeSelected(boolean otherChargeSelected) {
        isOtherChargeSelected = otherChargeSelected;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerCreatedDate(Date serverCreatedDate) {
        this.serverCreatedDate = serverCreatedDate;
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
