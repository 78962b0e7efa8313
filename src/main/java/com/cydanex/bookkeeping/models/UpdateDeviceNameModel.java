/*
 * Holds a custom device name together with a uuid string, both null until set and passed through
 * the accessors unchanged.
 */
package com.cydanex.bookkeeping.models;

public class UpdateDeviceNameModel {
    private String deviceCustomName;
    private String uuid;

    public String getDeviceCustomName() {
        return deviceCustomName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDeviceCustomName(String deviceCustomName) {
        this.deviceCustomName = deviceCustomName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
