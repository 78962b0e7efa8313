/*
 * Holds one account as it is posted to or pulled from the sync server by AccountController, with
 * its tax settings, opening balance and client details nested as separate objects. Every nested
 * type also implements Serializable, which Java serialization requires for the whole object graph.
 * Gson writes these fields by name when the controller logs its requests and replies, so renaming
 * a field changes the keys in those logs. Beyond storing values, the class performs no checks,
 * derives nothing and has no behavior.
 */
package com.cydanex.bookkeeping.syncManagement.syncAccount;

import java.io.Serializable;

public class SyncAccountsEntity implements Serializable {
    private int accountType;
    private int defaultAccount;
    private String nameOfAccount;
    private String uniqueKeyFKOtherTable;
    private String narration;
    private long orgId;
    private long deviceCreateDate;
    private int enable;
    private boolean defaultAccountFlag;
    /**
     * The retry post treats any value other than zero as a rejection and passes this exact value
     * to onServerResponseWhenRejected. Zero marks the entry as accepted and moves it out of the
     * rejected list.
     */
    private int rejectedFor;
    private boolean rejectedForOrgId;
    /**
     * pullAccountAndClientApi compares this with the keys it requested, using String equality, to
     * find which accounts the server left out.
     */
    private String uniqueKeyOfAccount;
    /**
     * The three nested objects default to null. Nothing here creates them, so callers have to
     * check for null before reading into them.
     */
    private SyncTaxAccountDetailEntity taxDetailEntity;
    private SyncOpeningBalanceEntity accountOpeningBalance;
    private SyncClientEntity clientEntity;

    private long serverUpdatedTime;
    /**
     * defaultAccount, defaultAccountFlag and isDefault are three independent fields with their own
     * accessors. Setting one does not change the others.
     */
    private int isDefault;
    private String systemAccountKey;


    public SyncOpeningBalanceEntity getAccountOpeningBalance() {
        return accountOpeningBalance;
    }

    public int getAccountType() {
        return accountType;
    }

    public SyncClientEntity getClientEntity() {
        return clientEntity;
    }

    public int getDefaultAccount() {
        return defaultAccount;
    }

    public long getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getSystemAccountKey() {
        return systemAccountKey;
    }

    public SyncTaxAccountDetailEntity getTaxDetailEntity() {
        return taxDetailEntity;
    }

    public String getUniqueKeyFKOtherTable() {
        return uniqueKeyFKOtherTable;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public boolean isDefaultAccountFlag() {
        return defaultAccountFlag;
    }

    public void setAccountOpeningBalance(SyncOpeningBalanceEntity accountOpeningBalance) {
        this.accountOpeningBalance = accountOpeningBalance;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setClientEntity(SyncClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public void setDefaultAccount(int defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setDefaultAccountFlag(boolean defaultAccountFlag) {
        this.defaultAccountFlag = defaultAccountFlag;
    }

    public void setDeviceCreateDate(long deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setSystemAccountKey(String systemAccountKey) {
        this.systemAccountKey = systemAccountKey;
    }

    public void setTaxDetailEntity(SyncTaxAccountDetailEntity taxDetailEntity) {
        this.taxDetailEntity = taxDetailEntity;
    }

    public void setUniqueKeyFKOtherTable(String uniqueKeyFKOtherTable) {
        this.uniqueKeyFKOtherTable = uniqueKeyFKOtherTable;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }
}
