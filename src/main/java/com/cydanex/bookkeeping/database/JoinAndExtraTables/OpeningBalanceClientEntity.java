/*
 * Pairs an opening balance record with client details, including the balance amount and its int
 * type code, an account key, the client's org name, key and type, and two dates. It is a plain
 * holder with one getter and setter per field and no computed values. It is filled by whatever
 * code maps query results into it.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class OpeningBalanceClientEntity {

    /**
     * No field is initialized, so the key Strings and Dates are null and the numbers 0 until set.
     */
    private String uniqueKeyOpeningBalance;
    private long openingBalanceEntityId;
    private double openingBalance;
    /**
     * Kept as a raw int with no range check. A value outside the codes callers expect is stored as
     * given.
     */
    private int crDrType;
    private String uniqueKeyAccountEntity;
    private String orgName;
    private String uniqueKeyClient;
    /**
     * Held as a String, unlike the int type codes in this class, so it is compared and stored as
     * text.
     */
    private String clientType;
    /**
     * createDate and deviceCreatedDate are independent fields, and setting one never updates the
     * other.
     */
    private Date createDate;
    private Date deviceCreatedDate;


    public String getClientType() {
        return clientType;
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

    public double getOpeningBalance() {
        return openingBalance;
    }

    public long getOpeningBalanceEntityId() {
        return openingBalanceEntityId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUniqueKeyAccountEntity() {
        return uniqueKeyAccountEntity;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyOpeningBalance() {
        return uniqueKeyOpeningBalance;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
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

    /**
     * Stores the amount as a double without sign or range checks, so a negative or zero balance is
     * kept exactly as passed.
     */
    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOpeningBalanceEntityId(long openingBalanceEntityId) {
        this.openingBalanceEntityId = openingBalanceEntityId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setUniqueKeyAccountEntity(String uniqueKeyAccountEntity) {
        this.uniqueKeyAccountEntity = uniqueKeyAccountEntity;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyOpeningBalance(String uniqueKeyOpeningBalance) {
        this.uniqueKeyOpeningBalance = uniqueKeyOpeningBalance;
    }
}
