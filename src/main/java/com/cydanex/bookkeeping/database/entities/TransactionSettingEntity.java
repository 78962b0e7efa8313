/*
 * Holds one transaction-settings record, tagged with orgId, as a mutable bean: seven fields passed
 * straight through getters and setters with no checks or derived values.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class TransactionSettingEntity {

    private long transactionSettingId;
    private long orgId;
    /**
     * formatNameSettings is stored as a single string; no method here splits or parses it.
     */
    private String formatNameSettings;
    private Date serverModifiedDate;
    private Date deviceModifiedDate;
    private int pushFlag;
    /**
     * recordVersion and pushFlag change only through their setters, so a caller that wants a
     * version bump must read, add and set it, e.g. getRecordVersion() of 3, then
     * setRecordVersion(4).
     */
    private int recordVersion;

    public Date getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public String getFormatNameSettings() {
        return formatNameSettings;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public int getRecordVersion() {
        return recordVersion;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public long getTransactionSettingId() {
        return transactionSettingId;
    }

    public void setDeviceModifiedDate(Date deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setFormatNameSettings(String formatNameSettings) {
        this.formatNameSettings = formatNameSettings;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRecordVersion(int recordVersion) {
        this.recordVersion = recordVersion;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTransactionSettingId(long transactionSettingId) {
        this.transactionSettingId = transactionSettingId;
    }
}
