/*
 * Carries a flat set of account fields and an opening balance as plain get/set properties, with no
 * logic between them. Primitive fields start at zero, and the Date and String fields start as null
 * until they are set. A value that is never written reads back as 0, 0.0 or null, so callers
 * cannot tell an unset opening balance from a real zero balance.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class AccountOpeningEntity {

    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    private long accountId;
    private int accountType;
    private int crDrType;
    private int defaultAccount;
    /**
     * Both Date fields are mutable objects that are stored and returned by reference, so changing
     * the Date passed to a setter also changes this entity's value.
     */
    private Date deviceCreateDate;
    private String nameOfAccount;
    /**
     * Held as a double, so sums of balances carry binary floating-point rounding: 0.1 plus 0.2
     * gives 0.30000000000000004.
     */
    private double openingBalance;
    private long orgId;
    private Date serverModifiedDate;
    private String uniqueKeyFKOtherTable;
    private String uniqueKeyOfAccount;

    public long getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public int getDefaultAccount() {
        return defaultAccount;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public double getOpeningBalance() {
        return openingBalance;
    }

    public long getOrgId() {
        return orgId;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getUniqueKeyFKOtherTable() {
        return uniqueKeyFKOtherTable;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDefaultAccount(int defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setUniqueKeyFKOtherTable(String uniqueKeyFKOtherTable) {
        this.uniqueKeyFKOtherTable = uniqueKeyFKOtherTable;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }
}
