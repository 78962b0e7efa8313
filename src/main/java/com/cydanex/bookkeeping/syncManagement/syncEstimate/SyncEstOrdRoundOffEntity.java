/*
 * Holds one round-off record with an amount, a credit/debit type code, an enable value, an est/ord
 * type code, a creation time, an org id and two string keys, each read and written through a plain
 * getter and setter with no checks. It implements Serializable, so instances can be written with
 * Java serialization.
 */
package com.cydanex.bookkeeping.syncManagement.syncEstimate;

import java.io.Serializable;

public class SyncEstOrdRoundOffEntity implements Serializable {
    private int crDrType;
    private long deviceCreatedDate, orgId;
    private double amount;
    /**
     * enable is stored as an int, not a boolean, so callers decide which values count as enabled.
     */
    private int enable;
    private int estOrdType;
    private String uniqueKeyRoundOff;
    /**
     * A plain string key to a row in another table; nothing here checks that the row exists.
     */
    private String uniqueKeyOtherTable;


    public double getAmount() {
        return amount;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public int getEstOrdType() {
        return estOrdType;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getUniqueKeyOtherTable() {
        return uniqueKeyOtherTable;
    }

    public String getUniqueKeyRoundOff() {
        return uniqueKeyRoundOff;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEstOrdType(int estOrdType) {
        this.estOrdType = estOrdType;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }

    public void setUniqueKeyRoundOff(String uniqueKeyRoundOff) {
        this.uniqueKeyRoundOff = uniqueKeyRoundOff;
    }
}
