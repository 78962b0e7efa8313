/*
 * Describes one in-app purchase entry as a flat set of strings, ints and longs, each named for
 * Gson by its annotation and reached through a plain getter and setter with no checks. Instances
 * go into the inapp_details lists of both InAppDetailRequestModel and RegistrationRequestModel, so
 * changing a key here changes both request bodies.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class InAppRequestDetail {

    @SerializedName("purchase_token")
    private String purchaseToken;

    /**
     * deviceType, purchaseFlag and subscriptionType are ints, so an unset one is sent as 0, and
     * the JSON cannot tell that apart from a value deliberately set to 0.
     */
    @SerializedName("device_type")
    private int deviceType;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("order_id")
    private String orderId;

    /**
     * startTime, createTime and updateTime are longs, so with Gson's defaults an unset one is sent
     * as 0, whereas an unset String field is left out of the JSON entirely.
     */
    @SerializedName("start_time")
    private long startTime;

    @SerializedName("contact_person")
    private String contactPerson;

    /**
     * The field is createTime but the key is created_time; only the annotation fixes the key, so
     * renaming the field does not change the JSON.
     */
    @SerializedName("created_time")
    private long createTime;

    @SerializedName("sku")
    private String sku;

    @SerializedName("google_acc")
    private String googleAccount;

    @SerializedName("language")
    private String language;

    @SerializedName("msg")
    private String message;

    /**
     * The key oauth_email differs from the field oAuthEmail in case and separator; the accessors
     * getoAuthEmail and setoAuthEmail keep the field's lowercase first letter.
     */
    @SerializedName("oauth_email")
    private String oAuthEmail;

    @SerializedName("purchase_flag")
    private int purchaseFlag;

    @SerializedName("subscription_type")
    private int subscriptionType;

    @SerializedName("updated_time")
    private long updateTime;

    /**
     * inappPurchase is a String, so any structured purchase data must already be serialised text
     * before it is set; Gson writes it as one quoted value, not as a nested object.
     */
    @SerializedName("inapp_data")
    private String inappPurchase;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("i_password")
    private String iPassword;

    /**
     * orgName has no annotation, so with Gson's default naming it is still serialised, under the
     * key orgName, unlike the snake_case keys around it; marking it transient would leave it out.
     */
    private String orgName;


    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGoogleAccount() {
        return googleAccount;
    }

    public void setGoogleAccount(String googleAccount) {
        this.googleAccount = googleAccount;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getoAuthEmail() {
        return oAuthEmail;
    }

    public void setoAuthEmail(String oAuthEmail) {
        this.oAuthEmail = oAuthEmail;
    }
    public int getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(int purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getInappPurchase() {
        return inappPurchase;
    }

    public void setInappPurchase(String inappPurchase) {
        this.inappPurchase = inappPurchase;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * getiPassword and setiPassword follow the field name iPassword, while the JSON key is
     * i_password.
     */
    public String getiPassword() {
        return iPassword;
    }

    public void setiPassword(String iPassword) {
        this.iPassword = iPassword;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
