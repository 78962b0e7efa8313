/*
 * Bundles device info, a user record and a list of in-app purchase details into one JSON body
 * under the keys device_info, user and inapp_details.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegistrationRequestModel {

    @SerializedName("device_info")
    private DeviceInfo deviceInfo;

    @SerializedName("user")
    private UserInfoModel userInfo;

    /**
     * Uses the same inapp_details key and element type as InAppDetailRequestModel, so both
     * requests send purchase entries in one shape; the setter keeps the caller's list by
     * reference.
     */
    @SerializedName("inapp_details")
    private ArrayList<InAppRequestDetail> inAppDetailModules;

    public ArrayList<InAppRequestDetail> getInAppDetailModules() {
        return inAppDetailModules;
    }

    public void setInAppDetailModules(ArrayList<InAppRequestDetail> inAppDetailModules) {
        this.inAppDetailModules = inAppDetailModules;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
}
