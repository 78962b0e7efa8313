/*
 * Travels inside each account that AccountController posts or pulls, held in
 * SyncAccountsEntity.accountOpeningBalance, and only stores values, with no checks.
 */
package com.cydanex.bookkeeping.syncManagement.syncAccount;

import java.io.Serializable;

/**
 * Opening balance of one account, linked back through uniqueKeyAccountEntity. Like the other
 * sync entities it implements Serializable.
 */
public class SyncOpeningBalanceEntity implements Serializable {
    private int crDrType;
    private long createDate;
    private long deviceCreatedDate;
    private int enable;
    private String narration;
    /**
     * This is a double, so decimal amounts are held as the nearest binary value, and sums can be
     * off in the last digits.
     */
    private double openingBalance;
    private String uniqueKeyAccountEntity;
    /**
     * This is the balance record's own key, separate from uniqueKeyAccountEntity. Both are plain
     * strings with no check that either one is set.
     */
    private String uniqueKeyOpeningBalance;

    public int getCrDrType() {
        return crDrType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDeviceCreatedDate() {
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

    public String getUniqueKeyAccountEntity() {
        return uniqueKeyAccountEntity;
    }

    public String getUniqueKeyOpeningBalance() {
        return uniqueKeyOpeningBalance;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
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

    public void setUniqueKeyAccountEntity(String uniqueKeyAccountEntity) {
        this.uniqueKeyAccountEntity = uniqueKeyAccountEntity;
    }

    public void setUniqueKeyOpeningBalance(String uniqueKeyOpeningBalance) {
        this.uniqueKeyOpeningBalance = uniqueKeyOpeningBalance;
    }
}
