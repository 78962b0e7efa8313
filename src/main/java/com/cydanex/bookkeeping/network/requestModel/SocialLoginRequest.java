/*
 * Assembles a login body that nests DeviceInfo, DeviceUuidInfo and UserDetails beside the
 * access_token and provider strings. The keys mix snake_case, camelCase and the DeviceUUIDInfo
 * spelling, each fixed by @SerializedName.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class SocialLoginRequest {

    @SerializedName("device_info")
    private DeviceInfo deviceInfo;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("DeviceUUIDInfo")
    private DeviceUuidInfo deviceUuidInfo;


    /**
     * Each member is set independently, and Gson's default settings drop any member that is null
     * from the JSON.
     */
    @SerializedName("user")
    private UserDetails user;

    @SerializedName("provider")
    private String provider;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceUuidInfo(DeviceUuidInfo deviceUuidInfo) {
        this.deviceUuidInfo = deviceUuidInfo;
    }

    public void setUser(UserDetails user) {
        this.user = user;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
