package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one purchase entry. Getters exist only for inappData, purchaseFlag and purchaseToken.
 */
public class InAppPurchaseDetails {

    /**
     * These are primitive longs, so unset times are sent as 0 and never omitted.
     */
    @SerializedName("created_time")
    private long createdTime;
    @SerializedName("updated_time")
    private long updatedTime;

    @SerializedName("device_type")
    private int deviceType;
    /**
     * Sent as a JSON string, while DeviceInfo and DeviceUuidInfo send "app_version" as a number.
     */
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("app_id")
    private String appId;

    @SerializedName("language")
    private String language;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("msg")
    private String msg;

    @SerializedName("subscription_type")
    private int subscriptionType;

    @SerializedName("start_time")
    private long startTime;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("oauth_email")
    private String oauthEmail;

    @SerializedName("sku")
    private String sku;

    @SerializedName("google_acc")
    private String googleAcc;

    /**
     * Read back through getPurchaseFlag(). As an int, it is 0 when never set.
     */
    @SerializedName("purchase_flag")
    private int purchaseFlag;

    @SerializedName("contact_person")
    private String contactPerson;

    @SerializedName("inapp_data")
    private String inappData;

    /**
     * The wire key is "i_password"; the Java field name iPassword does not affect the output.
     */
    @SerializedName("i_password")
    private String iPassword;

    private String note;

    @SerializedName("purchase_token")
    private String purchaseToken;




    public String getInappData() {
        return inappData;
    }

    public int getPurchaseFlag() {
        return purchaseFlag;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }



    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }







    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    public void setGoogleAcc(String googleAcc) {
        this.googleAcc = googleAcc;
    }



    public void setInappData(String inappData) {
        this.inappData = inappData;
    }



    public void setLanguage(String language) {
        this.language = language;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOauthEmail(String oauthEmail) {
        this.oauthEmail = oauthEmail;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPurchaseFlag(int purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setIPassword(String iPassword) {
        this.iPassword = iPassword;
    }

}
