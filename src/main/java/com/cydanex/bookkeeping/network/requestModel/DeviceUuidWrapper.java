/*
 * Wraps a single DeviceUuidInfo under the JSON key DeviceUUIDInfo, so the serialized body is an
 * object with that one member.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceUuidWrapper {

    @SerializedName("DeviceUUIDInfo")
    @Expose
    private DeviceUuidInfo deviceUuidInfo;


    public void setDeviceUuidInfo(DeviceUuidInfo deviceUuidInfo) {
        this.deviceUuidInfo = deviceUuidInfo;
    }
}
