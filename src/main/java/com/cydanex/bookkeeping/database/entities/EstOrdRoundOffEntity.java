/*
 * Holds a round-off adjustment as a Serializable bean of plain getters and setters. It uses the
 * compiler-supplied no-arg constructor. The adjustment links to its owning record through
 * uniqueKeyOtherTable, and this class does not fix which table that key refers to. Type,
 * credit/debit and enable values are kept as int codes, and none of them is checked here.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class EstOrdRoundOffEntity implements Serializable {

    private String uniqueKeyRoundOff;

    /**
     * String key of the owning record, which is null until set.
     */
    private String uniqueKeyOtherTable;

    /**
     * Numeric local id, kept separate from the string key uniqueKeyRoundOff.
     */
    private long local_RoundOff_Id;

    private int estOrdType;

    /**
     * Int code stored beside amount, and the setters impose no sign rule relating the two.
     */
    private int crDrType;

    private int enable;

    private double amount;

    private long orgId;

    private int pushFlag;

    /**
     * Stored and returned by reference, so changes made to the Date object are seen here.
     */
    private Date deviceCreatedDate;

    public double getAmount() {
        return amount;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public int getEstOrdType() {
        return estOrdType;
    }

    public long getLocal_RoundOff_Id() {
        return local_RoundOff_Id;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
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

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEstOrdType(int estOrdType) {
        this.estOrdType = estOrdType;
    }

    public void setLocal_RoundOff_Id(long local_RoundOff_Id) {
        this.local_RoundOff_Id = local_RoundOff_Id;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setUniqueKeyOtherTable(String uniqueKeyOtherTable) {
        this.uniqueKeyOtherTable = uniqueKeyOtherTable;
    }

    public void setUniqueKeyRoundOff(String uniqueKeyRoundOff) {
        this.uniqueKeyRoundOff = uniqueKeyRoundOff;
    }
}
