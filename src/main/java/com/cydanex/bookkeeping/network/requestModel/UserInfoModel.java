/*
 * Carries a user and organisation record as flat fields, each given its JSON key by a Gson
 * annotation and reached through a getter and setter that only read or write the field. It is
 * nested under the user key of RegistrationRequestModel. Keys here are camelCase, unlike the
 * snake_case keys of the in-app models, so new keys added here should follow this class's style.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class UserInfoModel {

    /**
     * userId is an int while orgId is a long, so the two ids have different ranges: userId can be
     * at most 2147483647, while orgId can go up to 9223372036854775807.
     */
    @SerializedName("userId")
    private int userId;

    @SerializedName("orgId")
    private long orgId;

    /**
     * The annotation fixes the JSON key as bussinessId; renaming the field does no harm, but
     * editing the annotation changes the key that is sent.
     */
    @SerializedName("bussinessId")
    private String bussinessId;

    @SerializedName("fbId")
    private String fbId;

    @SerializedName("createdTime")
    private long createdTime;

    @SerializedName("updatedTime")
    private long updatedTime;

    @SerializedName("logo")
    private String logo;

    @SerializedName("orgAddress1")
    private String orgAddress1;

    @SerializedName("orgAddress2")
    private String orgAddress2;

    @SerializedName("userName")
    private String userName;

    @SerializedName("email")
    private String email;

    @SerializedName("timeZone")
    private String timeZone;

    /**
     * This accessToken is separate from the one in AppSettingAndOrganisationRequest; nothing in
     * these classes copies one into the other.
     */
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("passResetParam")
    private String passResetParam;

    /**
     * emailVerificationFlag, userType, status and delFlag are ints, so an unset one is sent as 0,
     * and the JSON cannot tell that apart from a value set to 0.
     */
    @SerializedName("emailVerificationFlag")
    private int emailVerificationFlag;

    @SerializedName("emailVerificationParam")
    private String emailVerificationParam;


    @SerializedName("orgPhoneNo")
    private String orgPhoneNo;

    @SerializedName("contactPersonName")
    private String contactPersonName;

    @SerializedName("gmailId")
    private String gmailId;

    /**
     * expiryTime is an int, unlike the long createdTime and updatedTime, so it can be at most
     * 2147483647, far below the range of the other two time fields.
     */
    @SerializedName("expiryTime")
    private int expiryTime;

    @SerializedName("userType")
    private int userType;

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("status")
    private int status;

    @SerializedName("delFlag")
    private int delFlag;

    /**
     * pass, like the other String fields, is sent as it is with no checks; when it is null, Gson's
     * defaults leave the key out of the JSON.
     */
    @SerializedName("pass")
    private String pass;

    @SerializedName("userSignature")
    private String userSignature;

    /**
     * The accessors come in a different order from the fields, and each setter does no validation,
     * so any value, including null, is accepted.
     */
    public String getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getEmailVerificationParam() {
        return emailVerificationParam;
    }

    public void setEmailVerificationParam(String emailVerificationParam) {
        this.emailVerificationParam = emailVerificationParam;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrgAddress1() {
        return orgAddress1;
    }

    public void setOrgAddress1(String orgAddress1) {
        this.orgAddress1 = orgAddress1;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrgAddress2() {
        return orgAddress2;
    }

    public void setOrgAddress2(String orgAddress2) {
        this.orgAddress2 = orgAddress2;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPassResetParam() {
        return passResetParam;
    }

    public void setPassResetParam(String passResetParam) {
        this.passResetParam = passResetParam;
    }

    public String getOrgPhoneNo() {
        return orgPhoneNo;
    }

    public void setOrgPhoneNo(String orgPhoneNo) {
        this.orgPhoneNo = orgPhoneNo;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getGmailId() {
        return gmailId;
    }

    public void setGmailId(String gmailId) {
        this.gmailId = gmailId;
    }

    public int getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(int expiryTime) {
        this.expiryTime = expiryTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    /**
     * The status setter accepts any int, and no range is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
