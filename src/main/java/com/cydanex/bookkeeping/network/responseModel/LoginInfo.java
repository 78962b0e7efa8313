/*
 * Gson model for a login reply: a top-level token, numeric status fields, two long time values,
 * account and organization details, and a nested User decoded by the User model. Setters let
 * calling code adjust a parsed instance. Any key absent from the JSON leaves its field at the Java
 * default, null for strings and 0 for numbers.
 */
package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    /**
     * Separate from the accessToken field inside User, which uses the key "accessToken"; the two
     * are decoded independently and setting one does not change the other.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("tokenStatus")
    private int tokenStatus;
    @SerializedName("purchaseStatus")
    private int purchaseStatus;
    @SerializedName("registered_email")
    private String registeredEmail;
    /**
     * Expiry and generation time decode into longs, so the JSON must carry whole numbers here;
     * nothing in this class fixes their unit.
     */
    @SerializedName("expiry")
    private long expiry;
    @SerializedName("generated_time")
    private long generatedTime;
    @SerializedName("contactPersonName")
    private String contactPersonName;
    @SerializedName("isDefaultSettingAvailable")
    private int isDefaultSettingAvailable;
    @SerializedName("organization_name")
    private String organizationName;
    /**
     * Decoded with the User model; it stays null when the reply has no "user" key, so check it
     * before reading user fields.
     */
    @SerializedName("user")
    private User user;

    public int getIsDefaultSettingAvailable() {
        return isDefaultSettingAvailable;
    }

    public void setIsDefaultSettingAvailable(int isDefaultSettingAvailable) {
        this.isDefaultSettingAvailable = isDefaultSettingAvailable;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(int tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public String getRegisteredEmail() {
        return registeredEmail;
    }

    public void setRegisteredEmail(String registeredEmail) {
        this.registeredEmail = registeredEmail;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getGeneratedTime() {
        return generatedTime;
    }

    public void setGeneratedTime(long generatedTime) {
        this.generatedTime = generatedTime;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
