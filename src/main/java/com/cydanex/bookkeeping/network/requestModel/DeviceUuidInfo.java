/*
 * Builds the device identity object that DeviceUuidWrapper, InAppPurchaseRequest,
 * PurchaseSyncRequest and SocialLoginRequest nest under the DeviceUUIDInfo key. Setters fill the
 * private fields, and Gson serializes them under the snake_case keys from @SerializedName.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceUuidInfo {

    @SerializedName("push_token")
    private String pushToken;


    @SerializedName("uuid")
    @Expose
    private String uuid;
    /**
     * deviceType and appVersion are ints, so they are sent as numbers and default to 0 when their
     * setters are not called.
     */
    @SerializedName("device_type")
    @Expose
    private int deviceType;
    @SerializedName("device_brand")
    @Expose
    private String deviceBrand;
    @SerializedName("device_model")
    @Expose
    private String deviceModel;
    @SerializedName("operating_system")
    @Expose
    private String operatingSystem;
    @SerializedName("time_zone")
    @Expose
    private String timeZone;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("app_version")
    @Expose
    private int appVersion;
    /**
     * deviceNameUserCustom and deviceAutoName have no setters, so from outside this class they
     * stay null, and under Gson's default of skipping nulls they never appear in the output.
     */
    @SerializedName("device_name_usercustom")
    @Expose
    private String deviceNameUserCustom;
    @SerializedName("device_auto_name")
    @Expose
    private String deviceAutoName;
    @SerializedName("device_market_name")
    @Expose
    private String deviceMarketName;
    /**
     * The key device_nameby_user is what goes on the wire, so it must keep exactly this spelling.
     */
    @SerializedName("device_nameby_user")
    @Expose
    private String deviceNameByUser;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    @SerializedName("google_accounts")
    @Expose
    private String googleAccounts;

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }


    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }


    public void setDeviceMarketName(String deviceMarketName) {
        this.deviceMarketName = deviceMarketName;
    }

    public void setDeviceNameByUser(String deviceNameByUser) {
        this.deviceNameByUser = deviceNameByUser;
    }


    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGoogleAccounts(String googleAccounts) {
        this.googleAccounts = googleAccounts;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

}
