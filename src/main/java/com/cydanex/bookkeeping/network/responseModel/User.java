/*
 * Gson model for the user record nested in a login reply, holding ids, contact and sign-in
 * identifiers, numeric status flags and several timestamps, each with a plain getter and setter.
 * Gson maps every field by its @SerializedName key rather than its Java name. Fields missing from
 * the JSON keep null or 0.
 */
package com.cydanex.bookkeeping.network.responseModel;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * userId and orgId are 64-bit, so ids above the int range fit; both read 0 when their key is
     * absent.
     */
    @SerializedName("userId")
    private long userId;
    @SerializedName("orgId")
    private long orgId;
    @SerializedName("email")
    private String email;
    @SerializedName("uniqueId")
    private String uniqueId;
    /**
     * userType, status, emailVerificationFlag and delFlag are raw ints; this class gives their
     * values no meaning, so interpreting them is up to the code that reads them.
     */
    @SerializedName("userType")
    private int userType;
    @SerializedName("gmailId")
    private String gmailId;
    @SerializedName("fbId")
    private String fbId;
    @SerializedName("status")
    private int status;
    @SerializedName("createdTime")
    private long createdTime;
    @SerializedName("emailVerificationFlag")
    private int emailVerificationFlag;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("delFlag")
    private int delFlag;
    @SerializedName("emailVerificationParam")
    private String emailVerificationParam;
    /**
     * Distinct from LoginInfo's top-level token, which has the key "access_token"; the two are
     * decoded independently and may differ, or one may be null.
     */
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("updatedTime")
    private long updatedTime;
    /**
     * The JSON key is "expiryTime", while the Java field and its accessors say purchase expiry.
     * Renaming the field keeps the mapping, but changing the annotation stops this value from
     * being decoded.
     */
    @SerializedName("expiryTime")
    private long purchaseExpiryTime;
    /**
     * Decoded as a long here, whereas AppMinVersionResponse keeps a field with the same JSON key
     * as a String.
     */
    @SerializedName("serverUpdatedTime")
    private long serverUpdatedTime;

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public long getPurchaseExpiryTime() {
        return purchaseExpiryTime;
    }

    public void setPurchaseExpiryTime(long purchaseExpiryTime) {
        this.purchaseExpiryTime = purchaseExpiryTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getEmailVerificationParam() {
        return emailVerificationParam;
    }

    public void setEmailVerificationParam(String emailVerificationParam) {
        this.emailVerificationParam = emailVerificationParam;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getGmailId() {
        return gmailId;
    }

    public void setGmailId(String gmailId) {
        this.gmailId = gmailId;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getEmailVerificationFlag() {
        return emailVerificationFlag;
    }

    public void setEmailVerificationFlag(int emailVerificationFlag) {
        this.emailVerificationFlag = emailVerificationFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
