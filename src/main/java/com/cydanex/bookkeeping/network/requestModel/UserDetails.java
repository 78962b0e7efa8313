/*
 * Describes a user and organization record as a JSON object. Only setPass, setEmail,
 * setContactPersonName and setUserName give outside access; the other private fields keep their
 * defaults unless filled by reflection, such as Gson deserialization. SocialLoginRequest and
 * PurchaseSyncRequest nest it under the user key.
 */
package com.cydanex.bookkeeping.network.requestModel;

import com.google.gson.annotations.SerializedName;

public class UserDetails {

    @SerializedName("pass")
    private String pass;



    @SerializedName("email")
    private String email;


    @SerializedName("emailVerificationParam")
    private String emailVerificationParam;

    @SerializedName("emailVerificationFlag")
    private int emailVerificationFlag;

    @SerializedName("userType")
    private int userType;

    @SerializedName("gmailId")
    private String gmailId;
    @SerializedName("fbId")
    private String fbId;
    @SerializedName("passResetParam")
    private String passResetParam;
    /**
     * The int and long fields, such as status, userType, delFlag, userId and orgId, are always
     * serialized, as 0 when untouched, while null Strings are skipped by default.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("userName")
    private String userName;


    @SerializedName("accessToken")
    private String accessToken;



    @SerializedName("userId")
    private int userId;

    @SerializedName("orgId")
    private long orgId;



    /**
     * The wire key is spelled bussinessId while the field is businessId; the JSON carries the key,
     * not the field name.
     */
    @SerializedName("bussinessId")
    private String businessId;

    @SerializedName("contactPersonName")
    private String contactPersonName;



    @SerializedName("orgAddress1")
    private String orgAddress1;



    @SerializedName("orgAddress2")
    private String orgAddress2;

    @SerializedName("orgPhoneNo")
    private String orgPhoneNo;

    /**
     * expiryTime is an int while createdTime and updatedTime are long, so only the latter can hold
     * values above 2147483647.
     */
    @SerializedName("expiryTime")
    private int expiryTime;

    @SerializedName("createdTime")
    private long createdTime;

    @SerializedName("updatedTime")
    private long updatedTime;

    @SerializedName("userSignature")
    private String userSignature;

    @SerializedName("delFlag")
    private int delFlag;


    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("logo")
    private String logo;



    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
