/*
 * Describes one in-app purchase as a flat JSON object; InAppPurchaseRequest and
 * PurchaseSyncRequest send a list of these under inapp_details. Callers fill it through setters,
 * and Gson writes each private field under its @SerializedName key. Only purchaseFlag, inappData
 * and purchaseToken can be read back through getters. Primitive fields always appear in the
 * output, as 0 when unset, while unset String fields stay null and Gson skips them by default.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class InAppPurchaseDetails {

    @SerializedName("product_id")
    private String productId;

    /**
     * purchaseTime, expiryTime, createdTime, updatedTime and startTime are long, so values above
     * 2147483647 fit without overflow. expiryDate is a separate String sent alongside expiryTime,
     * and nothing here converts one into the other.
     */
    @SerializedName("purchase_time")
    private long purchaseTime;

    /**
     * purchaseState, autoRenewing, deviceType, subscriptionType and purchaseFlag are ints;
     * autoRenewing is sent as a number, not as a JSON boolean.
     */
    @SerializedName("purchase_state")
    private int purchaseState;

    @SerializedName("account_names")
    private String accountNames;

    @SerializedName("auto_renewing")
    private int autoRenewing;

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("cancel_reason")
    private String cancelReason;

    @SerializedName("expiry_time")
    private long expiryTime;

    @SerializedName("currency")
    private String currency;

    /**
     * androidId, googleAcc, oauthEmail and accountNames are independent Strings; no setter fills
     * one from another.
     */
    @SerializedName("android_id")
    private String androidId;

    @SerializedName("payment_mode")
    private String paymentMode;

    @SerializedName("organization_name")
    private String organizationName;

    @SerializedName("created_time")
    private long createdTime;
    @SerializedName("updated_time")
    private long updatedTime;

    @SerializedName("device_type")
    private int deviceType;
    /**
     * appVersion is a String here, so it is sent quoted, whereas DeviceInfo and DeviceUuidInfo
     * send app_version as a number.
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
     * purchase_flag is an int with no null state, so an unset flag and a flag set to 0 produce the
     * same JSON.
     */
    @SerializedName("purchase_flag")
    private int purchaseFlag;

    @SerializedName("contact_person")
    private String contactPerson;

    @SerializedName("inapp_data")
    private String inappData;

    /**
     * This class stores and serializes the value exactly as given, with no hashing or masking.
     */
    @SerializedName("i_password")
    private String iPassword;

    private String note;

    @SerializedName("purchase_token")
    private String purchaseToken;




    /**
     * Only three getters exist; every other field can be read back only by reflection, for example
     * by Gson itself.
     */
    public String getInappData() {
        return inappData;
    }

    /**
     * Returns the int flag as set, or 0 if setPurchaseFlag was never called.
     */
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setAccountNames(String accountNames) {
        this.accountNames = accountNames;
    }

    public void setAutoRenewing(int autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

}
