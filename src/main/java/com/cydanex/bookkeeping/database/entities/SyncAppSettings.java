/*
 * Holds an app-setting record with a local id and a server id, user and organisation ids, the
 * settings payload as one String, two timestamps and two int flags. It is a plain mutable holder:
 * setters assign and getters return. Nothing keeps the local and server ids, or the two dates, in
 * step with each other.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class SyncAppSettings {
    /**
     * localTempAppSettingId and serverTempAppSettingId are separate longs. Setting one leaves the
     * other at its prior value, which is 0 if it was never set.
     */
    private long localTempAppSettingId;

    private long serverTempAppSettingId;

    private long userId;

    private long serverOrgId;

    private String inAppSetting;

    private Date deviceCreateDate;

    private Date modifiedDate;

    /**
     * enabled and pushFlag accept any int; no range is checked.
     */
    private int enabled;

    private int pushFlag;

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getInAppSetting() {
        return inAppSetting;
    }

    public long getLocalTempAppSettingId() {
        return localTempAppSettingId;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public long getServerOrgId() {
        return serverOrgId;
    }

    public long getServerTempAppSettingId() {
        return serverTempAppSettingId;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setInAppSetting(String inAppSetting) {
        this.inAppSetting = inAppSetting;
    }

    public void setLocalTempAppSettingId(long localTempAppSettingId) {
        this.localTempAppSettingId = localTempAppSettingId;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object also change this record's
     * modifiedDate.
     */
    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerOrgId(long serverOrgId) {
        this.serverOrgId = serverOrgId;
    }

    public void setServerTempAppSettingId(long serverTempAppSettingId) {
        this.serverTempAppSettingId = serverTempAppSettingId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
