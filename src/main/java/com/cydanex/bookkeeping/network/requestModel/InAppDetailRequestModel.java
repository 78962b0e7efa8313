/*
 * Wraps a device-info object and a list of in-app purchase details into one JSON body under the
 * keys device_info and inapp_details.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InAppDetailRequestModel {

    @SerializedName("device_info")
    private DeviceInfo deviceInfo;

    @SerializedName("inapp_details")
    private ArrayList<InAppRequestDetail> inAppRequestDetails;

    public ArrayList<InAppRequestDetail> getInAppRequestDetails() {
        return inAppRequestDetails;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen when the request is
     * serialised.
     */
    public void setInAppRequestDetails(ArrayList<InAppRequestDetail> inAppRequestDetails) {
        this.inAppRequestDetails = inAppRequestDetails;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
