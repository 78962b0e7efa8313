/*
 * Assembles a purchase sync body with the same three members as InAppPurchaseRequest plus a
 * UserDetails under the user key. Gson writes each member as a nested JSON object and the details
 * list as an array.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchaseSyncRequest {


    /**
     * A member left unset stays null, and Gson omits its key by default.
     */
    @SerializedName("user")
    private UserDetails user;

    @SerializedName("device_info")
    private DeviceInfo deviceInfo;

    @SerializedName("DeviceUUIDInfo")
    private DeviceUuidInfo deviceUuidInfo;

    @SerializedName("inapp_details")
    private ArrayList<InAppPurchaseDetails> inappDetails;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceUuidInfo(DeviceUuidInfo deviceUuidInfo) {
        this.deviceUuidInfo = deviceUuidInfo;
    }

    public void setInappDetails(ArrayList<InAppPurchaseDetails> inappDetails) {
        this.inappDetails = inappDetails;
    }

    public void setUser(UserDetails user) {
        this.user = user;
    }

}
