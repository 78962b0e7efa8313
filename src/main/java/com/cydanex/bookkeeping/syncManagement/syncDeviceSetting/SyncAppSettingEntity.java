/*
 * Plain data holder for one organisation's app settings as exchanged with the server.
 * AppSettingController posts it with deviceModifiedDate as the send-time argument, and
 * AppSettingHelper stores the copies read from replies. The web and device settings are kept as
 * two opaque strings, alongside device and server timestamps.
 */
package com.cydanex.bookkeeping.syncManagement.syncDeviceSetting;

public class SyncAppSettingEntity {

    private long orgId;
    private String webSettings;
    private String deviceSettings;

    private long deviceModifiedDate;
    private long serverUpdatedTime;

    public long getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public String getDeviceSettings() {
        return deviceSettings;
    }

    public long getOrgId() {
        return orgId;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getWebSettings() {
        return webSettings;
    }

    public void setDeviceModifiedDate(long deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setDeviceSettings(String deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }
    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setWebSettings(String webSettings) {
        this.webSettings = webSettings;
    }
}
