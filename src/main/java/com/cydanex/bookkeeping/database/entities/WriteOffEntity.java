/*
 * Holds one write-off record as a mutable bean: an amount, the keys linking it to other records,
 * two dates and int flags, each read and written directly with no checks. Nothing here computes or
 * rounds the amount or ties the keys together, so those rules lie with the callers.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class WriteOffEntity {

    /**
     * writeOffId is an int, unlike the long ids and orgId in the sibling entities, so its getter
     * and setter take and return int.
     */
    private int writeOffId;
    private long orgId;
    private String uniqueKeyWriteOff;
    private String uniqueKeyClientAccountEntity;
    private String uniqueKeyFKLedger;
    private String uniqueKeyOtherFK;
    /**
     * amount is a double, so a value such as 0.1 is held in binary floating point and not exactly;
     * it is stored as passed, including zero or negative values.
     */
    private double amount;
    private Date deviceCreateDate;
    private Date serverModifiedDate;
    /**
     * pushFlag and enable are bare ints with no range check; a fresh instance has both at 0.
     */
    private int pushFlag;
    private int enable;

    public double getAmount() {
        return amount;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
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

    public String getUniqueKeyClientAccountEntity() {
        return uniqueKeyClientAccountEntity;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyOtherFK() {
        return uniqueKeyOtherFK;
    }

    public String getUniqueKeyWriteOff() {
        return uniqueKeyWriteOff;
    }

    public int getWriteOffId() {
        return writeOffId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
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

    public void setUniqueKeyClientAccountEntity(String uniqueKeyClientAccountEntity) {
        this.uniqueKeyClientAccountEntity = uniqueKeyClientAccountEntity;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyOtherFK(String uniqueKeyOtherFK) {
        this.uniqueKeyOtherFK = uniqueKeyOtherFK;
    }

    public void setUniqueKeyWriteOff(String uniqueKeyWriteOff) {
        this.uniqueKeyWriteOff = uniqueKeyWriteOff;
    }

    public void setWriteOffId(int writeOffId) {
        this.writeOffId = writeOffId;
    }
}
