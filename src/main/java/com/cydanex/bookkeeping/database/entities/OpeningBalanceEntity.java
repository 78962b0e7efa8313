/*
 * Holds one opening balance row as a mutable bean with no derived state or validation. The balance
 * has two pairs of accessors, getAmount/setAmount and getOpeningBalance/setOpeningBalance, that
 * read and write the same field, so either pair can be used interchangeably.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class OpeningBalanceEntity {

    /**
     * A long, unlike the int id used by the product entity, and it holds 0 until
     * setOpeningBalanceEntityId is called.
     */
    private long openingBalanceEntityId;

    private Date createDate;

    private double openingBalance;

    private long orgId;

    /**
     * An int whose value is not checked here; any int is accepted, and a new instance holds 0.
     */
    private int crDrType;

    private int pushFlag;

    private String narration;

    private int enable;

    private String uniqueKeyAccountEntity;

    private String uniqueKeyOpeningBalance;

    private Date deviceCreatedDate;

    /**
     * Separate from createDate and deviceCreatedDate; no setter copies one date into another, so
     * each must be set on its own.
     */
    private Date serverModifiedDate;

    /**
     * Alias for getOpeningBalance(); after setAmount(250.0), both getters return 250.0.
     */
    public double getAmount() {
        return openingBalance;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getNarration() {
        return narration;
    }

    public double getOpeningBalance() {
        return openingBalance;
    }

    public long getOpeningBalanceEntityId() {
        return openingBalanceEntityId;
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

    public String getUniqueKeyAccountEntity() {
        return uniqueKeyAccountEntity;
    }

    public String getUniqueKeyOpeningBalance() {
        return uniqueKeyOpeningBalance;
    }

    /**
     * Writes openingBalance, so it overwrites any value given to setOpeningBalance; whichever of
     * the two setters ran last wins.
     */
    public void setAmount(double amount) {
        this.openingBalance = amount;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOpeningBalanceEntityId(long openingBalanceEntityId) {
        this.openingBalanceEntityId = openingBalanceEntityId;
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

    public void setUniqueKeyAccountEntity(String uniqueKeyAccountEntity) {
        this.uniqueKeyAccountEntity = uniqueKeyAccountEntity;
    }

    public void setUniqueKeyOpeningBalance(String uniqueKeyOpeningBalance) {
        this.uniqueKeyOpeningBalance = uniqueKeyOpeningBalance;
    }
}
