/*
 * Mutable holder pairing a charge amount with a charge name and an account key, set and read
 * through plain accessors with no checks.
 */
package com.cydanex.bookkeeping.models;

public class OtherChargeCalculation {
    /**
     * Being a primitive double, it reads 0.0 rather than null until setChargeAmount runs.
     */
    private double chargeAmount;
    private String uniqueKeyOtherChargeAccount;

    public double getChargeAmount() {
        return chargeAmount;
    }

    public String getOtherChargeName() {
        return otherChargeName;
    }

    public String getUniqueKeyOtherChargeAccount() {
        return uniqueKeyOtherChargeAccount;
    }

    /**
     * Declared below the getters but still an ordinary field, so getOtherChargeName returns null
     * until set.
     */
    private String otherChargeName;

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setOtherChargeName(String otherChargeName) {
        this.otherChargeName = otherChargeName;
    }

    public void setUniqueKeyOtherChargeAccount(String uniqueKeyOtherChargeAccount) {
        this.uniqueKeyOtherChargeAccount = uniqueKeyOtherChargeAccount;
    }
}
