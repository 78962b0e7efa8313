/*
 * Holds two strings, a uuid and a device name, set together through the only constructor and
 * changeable later through setters. Nothing here checks them for null or format.
 */
package com.cydanex.bookkeeping.models;

public class DeviceInfoModel {

    private String uuid;
    private String userDeviceName;

    public DeviceInfoModel(String uuid, String userDeviceName) {
        this.uuid = uuid;
        this.userDeviceName = userDeviceName;
    }

    public String getUserDeviceName() {
        return userDeviceName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUserDeviceName(String userDeviceName) {
        this.userDeviceName = userDeviceName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
