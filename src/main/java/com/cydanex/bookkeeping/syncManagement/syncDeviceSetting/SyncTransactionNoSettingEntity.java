/*
 * Plain data holder for an organisation's transaction-number settings as exchanged with the
 * server. AppSettingController posts it with deviceModifiedDate as the time argument and saves
 * copies from pull replies through AppSettingHelper. It holds the format settings as one string,
 * an int record version, and device and server timestamps, each with a getter and a setter.
 */
package com.cydanex.bookkeeping.syncManagement.syncDeviceSetting;

public class SyncTransactionNoSettingEntity {

    private long orgId;
    private String formatNameSettings;
    private int recordVersion;

    private long deviceModifiedDate;
    private long serverUpdatedTime;

    public long getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public String getFormatNameSettings() {
        return formatNameSettings;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getRecordVersion() {
        return recordVersion;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setDeviceModifiedDate(long deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setFormatNameSettings(String formatNameSettings) {
        this.formatNameSettings = formatNameSettings;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setRecordVersion(int recordVersion) {
        this.recordVersion = recordVersion;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }
}
