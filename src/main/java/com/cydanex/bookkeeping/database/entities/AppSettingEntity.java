/*
 * One application settings record for an organisation id. It holds the device-side and web-side
 * settings as strings, the device and server modified dates, and pushFlag.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class AppSettingEntity implements Serializable {

    private long appSettingId;
    private long orgId;
    /**
     * Both settings are kept as raw strings. Nothing here parses or checks them, so their format
     * is entirely up to the code that writes and reads them.
     */
    private String deviceSettings;
    private String webSettings;
    private Date deviceModifiedDate;
    private Date serverModifiedDate;
    private int pushFlag;

    public long getAppSettingId() {
        return appSettingId;
    }

    public Date getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public String getDeviceSettings() {
        return deviceSettings;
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

    public String getWebSettings() {
        return webSettings;
    }

    public void setAppSettingId(long appSettingId) {
        this.appSettingId = appSettingId;
    }

    public void setDeviceModifiedDate(Date deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setDeviceSettings(String deviceSettings) {
        this.deviceSettings = deviceSettings;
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

    public void setWebSettings(String webSettings) {
        this.webSettings = webSettings;
    }
}
