/*
 * Assembles an in-app purchase upload: a DeviceUuidInfo under DeviceUUIDInfo, a DeviceInfo under
 * device_info, and InAppPurchaseDetails written as a JSON array under inapp_details.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InAppPurchaseRequest {


    @SerializedName("DeviceUUIDInfo")
    private DeviceUuidInfo deviceUuidInfo;

    @SerializedName("device_info")
    private DeviceInfo deviceInfo;

    @SerializedName("inapp_details")
    private ArrayList<InAppPurchaseDetails> inappDetails;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceUuidInfo(DeviceUuidInfo deviceUuidInfo) {
        this.deviceUuidInfo = deviceUuidInfo;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * when this object is serialized.
     */
    public void setInappDetails(ArrayList<InAppPurchaseDetails> inappDetails) {
        this.inappDetails = inappDetails;
    }

}
