/*
 * Groups five preference payloads, each a String, under one long sharedId, with a getter and
 * setter per field and no parsing of the strings. The Strings start as null and sharedId as 0
 * until set.
 */
package com.cydanex.bookkeeping.database.entities;

public class SharedPrefDataEntity {

    private long sharedId;

    /**
     * Each String field is stored verbatim; its format is set by whatever code writes and reads
     * it, not by this class.
     */
    private String syncPref;

    private String defaultPref;

    private String deviceSettingPref;

    private String inAppSettingPref;

    private String filterSettingPref;

    public String getDefaultPref() {
        return defaultPref;
    }

    public String getDeviceSettingPref() {
        return deviceSettingPref;
    }

    public String getFilterSettingPref() {
        return filterSettingPref;
    }

    public String getInAppSettingPref() {
        return inAppSettingPref;
    }

    public long getSharedId() {
        return sharedId;
    }

    public String getSyncPref() {
        return syncPref;
    }

    public void setDefaultPref(String defaultPref) {
        this.defaultPref = defaultPref;
    }

    public void setDeviceSettingPref(String deviceSettingPref) {
        this.deviceSettingPref = deviceSettingPref;
    }

    public void setFilterSettingPref(String filterSettingPref) {
        this.filterSettingPref = filterSettingPref;
    }

    public void setInAppSettingPref(String inAppSettingPref) {
        this.inAppSettingPref = inAppSettingPref;
    }

    public void setSharedId(long sharedId) {
        this.sharedId = sharedId;
    }

    public void setSyncPref(String syncPref) {
        this.syncPref = syncPref;
    }
}
