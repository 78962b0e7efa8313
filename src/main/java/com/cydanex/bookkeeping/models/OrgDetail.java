package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrgDetail {
    @SerializedName("account_type")
    @Expose
    private String accountType;
    /**
     * All numeric and boolean fields are boxed, so an absent key or a JSON null leaves them null.
     * With default Gson settings, a null field is left out of the JSON on output instead of being
     * written as null.
     */
    @SerializedName("activeUsers")
    @Expose
    private Integer activeUsers;
    @SerializedName("allowedUsers")
    @Expose
    private Integer allowedUsers;
    @SerializedName("appVersion")
    @Expose
    private Integer appVersion;
    @SerializedName("bankingDetails")
    @Expose
    private String bankingDetails;
    @SerializedName("business_id")
    @Expose
    private String businessId;
    /**
     * Object-typed fields take whatever JSON shape arrives. Gson stores a String, a Boolean, a
     * Double for any number (5 becomes 5.0), a LinkedTreeMap for an object or an ArrayList for an
     * array, so a caller must check the runtime type before casting.
     */
    @SerializedName("contact_person_name")
    @Expose
    private Object contactPersonName;
    /**
     * Timestamps are Long. A whole number parses, and so does a numeric string such as "1500". A
     * value with a fraction such as 1.5 makes the whole parse fail.
     */
    @SerializedName("createTime")
    @Expose
    private Long createTime;
    @SerializedName("createdDate")
    @Expose
    private Long createdDate;
    /**
     * Integer fields fail the parse on any value outside the 32-bit range, for example 2147483648,
     * instead of wrapping to a negative number.
     */
    @SerializedName("dbVersion")
    @Expose
    private Integer dbVersion;
    @SerializedName("device_modified_on")
    @Expose
    private Long deviceModifiedOn;
    @SerializedName("display_email")
    @Expose
    private String displayEmail;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("expiryTime")
    @Expose
    private Long expiryTime;
    @SerializedName("hint")
    @Expose
    private Object hint;
    /**
     * id is a Long while userId is an Integer. Moving a value from id to userId needs an explicit
     * conversion and may not fit.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("imagePath")
    @Expose
    private Object imagePath;
    @SerializedName("latestUpdatedTime")
    @Expose
    private Long latestUpdatedTime;
    @SerializedName("logoPath")
    @Expose
    private Object logoPath;
    @SerializedName("org_address_1")
    @Expose
    private String orgAddress1;
    @SerializedName("org_name")
    @Expose
    private String orgName;
    @SerializedName("org_phone_no")
    @Expose
    private String orgPhoneNo;
    @SerializedName("paybaleToDetails")
    @Expose
    private String paybaleToDetails;
    @SerializedName("paypalDetails")
    @Expose
    private String paypalDetails;
    @SerializedName("pin")
    @Expose
    private Object pin;
    @SerializedName("processed_flag")
    @Expose
    private Integer processedFlag;
    @SerializedName("purchaseStatus")
    @Expose
    private Integer purchaseStatus;
    @SerializedName("regSource")
    @Expose
    private Integer regSource;
    /**
     * An absent key gives null, not false. Test with Boolean.TRUE.equals(getReplicated()) rather
     * than unboxing into a boolean.
     */
    @SerializedName("replicated")
    @Expose
    private Boolean replicated;
    @SerializedName("serverUpdatedTime")
    @Expose
    private Long serverUpdatedTime;
    @SerializedName("signPath")
    @Expose
    private Object signPath;
    @SerializedName("startTime")
    @Expose
    private Long startTime;
    @SerializedName("testFlag")
    @Expose
    private Integer testFlag;
    @SerializedName("timezone")
    @Expose
    private Object timezone;
    @SerializedName("totalDevices")
    @Expose
    private Integer totalDevices;
    @SerializedName("totalPurchases")
    @Expose
    private Integer totalPurchases;
    @SerializedName("totalUsers")
    @Expose
    private Integer totalUsers;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("website_link")
    @Expose
    private String websiteLink;

    /**
     * @return The accountType
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * @return The activeUsers
     */
    public Integer getActiveUsers() {
        // Assigning this to an int unboxes it and throws NullPointerException when activeUsers was
        // absent from the JSON. The same holds for every boxed getter here.
        return activeUsers;
    }

    /**
     * @return The allowedUsers
     */
    public Integer getAllowedUsers() {
        return allowedUsers;
    }

    /**
     * @return The appVersion
     */
    public Integer getAppVersion() {
        return appVersion;
    }

    /**
     * @return The bankingDetails
     */
    public String getBankingDetails() {
        return bankingDetails;
    }

    /**
     * @return The businessId
     */
    public String getBusinessId() {
        return businessId;
    }

    /**
     * @return The contactPersonName
     */
    public Object getContactPersonName() {
        // Returns the stored reference itself. When Gson filled it with a map or list, changes the
        // caller makes to that value also change this object.
        return contactPersonName;
    }

    /**
     * @return The createTime
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * @return The createdDate
     */
    public Long getCreatedDate() {
        return createdDate;
    }

    /**
     * @return The dbVersion
     */
    public Integer getDbVersion() {
        return dbVersion;
    }

    /**
     * @return The deviceModifiedOn
     */
    public Long getDeviceModifiedOn() {
        return deviceModifiedOn;
    }

    /**
     * @return The displayEmail
     */
    public String getDisplayEmail() {
        return displayEmail;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @return The expiryTime
     */
    public Long getExpiryTime() {
        return expiryTime;
    }

    /**
     * @return The hint
     */
    public Object getHint() {
        return hint;
    }

    /**
     * @return The id
     */
    public Long getId() {
        return id;
    }

    /**
     * @return The imagePath
     */
    public Object getImagePath() {
        return imagePath;
    }

    /**
     * @return The latestUpdatedTime
     */
    public Long getLatestUpdatedTime() {
        return latestUpdatedTime;
    }

    /**
     * @return The logoPath
     */
    public Object getLogoPath() {
        return logoPath;
    }

    /**
     * @return The orgAddress1
     */
    public String getOrgAddress1() {
        return orgAddress1;
    }

    /**
     * @return The orgName
     */
    public String getOrgName() {
        return orgName;
    }

    /**
     * @return The orgPhoneNo
     */
    public String getOrgPhoneNo() {
        return orgPhoneNo;
    }

    /**
     * @return The paybaleToDetails
     */
    public String getPaybaleToDetails() {
        return paybaleToDetails;
    }

    /**
     * @return The paypalDetails
     */
    public String getPaypalDetails() {
        return paypalDetails;
    }

    /**
     * @return The pin
     */
    public Object getPin() {
        return pin;
    }

    /**
     * @return The processedFlag
     */
    public Integer getProcessedFlag() {
        return processedFlag;
    }

    /**
     * @return The purchaseStatus
     */
    public Integer getPurchaseStatus() {
        return purchaseStatus;
    }

    /**
     * @return The regSource
     */
    public Integer getRegSource() {
        return regSource;
    }

    /**
     * @return The replicated
     */
    public Boolean getReplicated() {
        return replicated;
    }

    /**
     * @return The serverUpdatedTime
     */
    public Long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    /**
     * @return The signPath
     */
    public Object getSignPath() {
        return signPath;
    }

    /**
     * @return The startTime
     */
    public Long getStartTime() {
        return startTime;
    }

    /**
     * @return The testFlag
     */
    public Integer getTestFlag() {
        return testFlag;
    }

    /**
     * @return The timezone
     */
    public Object getTimezone() {
        return timezone;
    }

    /**
     * @return The totalDevices
     */
    public Integer getTotalDevices() {
        return totalDevices;
    }

    /**
     * @return The totalPurchases
     */
    public Integer getTotalPurchases() {
        return totalPurchases;
    }

    /**
     * @return The totalUsers
     */
    public Integer getTotalUsers() {
        return totalUsers;
    }

    /**
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @return The websiteLink
     */
    public String getWebsiteLink() {
        return websiteLink;
    }

    /**
     * @param accountType The account_type
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * @param activeUsers The activeUsers
     */
    public void setActiveUsers(Integer activeUsers) {
        this.activeUsers = activeUsers;
    }

    /**
     * @param allowedUsers The allowedUsers
     */
    public void setAllowedUsers(Integer allowedUsers) {
        this.allowedUsers = allowedUsers;
    }

    /**
     * @param appVersion The appVersion
     */
    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * @param bankingDetails The bankingDetails
     */
    public void setBankingDetails(String bankingDetails) {
        this.bankingDetails = bankingDetails;
    }

    /**
     * @param businessId The business_id
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * @param contactPersonName The contact_person_name
     */
    public void setContactPersonName(Object contactPersonName) {
        // The argument is stored as given, with no type check or copy. On output Gson writes it
        // according to its runtime class.
        this.contactPersonName = contactPersonName;
    }

    /**
     * @param createTime The createTime
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * @param createdDate The createdDate
     */
    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @param dbVersion The dbVersion
     */
    public void setDbVersion(Integer dbVersion) {
        this.dbVersion = dbVersion;
    }

    /**
     * @param deviceModifiedOn The device_modified_on
     */
    public void setDeviceModifiedOn(Long deviceModifiedOn) {
        this.deviceModifiedOn = deviceModifiedOn;
    }

    /**
     * @param displayEmail The display_email
     */
    public void setDisplayEmail(String displayEmail) {
        this.displayEmail = displayEmail;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param expiryTime The expiryTime
     */
    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    /**
     * @param hint The hint
     */
    public void setHint(Object hint) {
        this.hint = hint;
    }

    /**
     * @param id The id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param imagePath The imagePath
     */
    public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * @param latestUpdatedTime The latestUpdatedTime
     */
    public void setLatestUpdatedTime(Long latestUpdatedTime) {
        this.latestUpdatedTime = latestUpdatedTime;
    }

    /**
     * @param logoPath The logoPath
     */
    public void setLogoPath(Object logoPath) {
        this.logoPath = logoPath;
    }

    /**
     * @param orgAddress1 The org_address_1
     */
    public void setOrgAddress1(String orgAddress1) {
        this.orgAddress1 = orgAddress1;
    }

    /**
     * @param orgName The org_name
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * @param orgPhoneNo The org_phone_no
     */
    public void setOrgPhoneNo(String orgPhoneNo) {
        this.orgPhoneNo = orgPhoneNo;
    }

    /**
     * @param paybaleToDetails The paybaleToDetails
     */
    public void setPaybaleToDetails(String paybaleToDetails) {
        this.paybaleToDetails = paybaleToDetails;
    }

    /**
     * @param paypalDetails The paypalDetails
     */
    public void setPaypalDetails(String paypalDetails) {
        this.paypalDetails = paypalDetails;
    }

    /**
     * @param pin The pin
     */
    public void setPin(Object pin) {
        this.pin = pin;
    }

    /**
     * @param processedFlag The processed_flag
     */
    public void setProcessedFlag(Integer processedFlag) {
        this.processedFlag = processedFlag;
    }

    /**
     * @param purchaseStatus The purchaseStatus
     */
    public void setPurchaseStatus(Integer purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    /**
     * @param regSource The regSource
     */
    public void setRegSource(Integer regSource) {
        this.regSource = regSource;
    }

    /**
     * @param replicated The replicated
     */
    public void setReplicated(Boolean replicated) {
        this.replicated = replicated;
    }

    /**
     * @param serverUpdatedTime The serverUpdatedTime
     */
    public void setServerUpdatedTime(Long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    /**
     * @param signPath The signPath
     */
    public void setSignPath(Object signPath) {
        this.signPath = signPath;
    }

    /**
     * @param startTime The startTime
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * @param testFlag The testFlag
     */
    public void setTestFlag(Integer testFlag) {
        this.testFlag = testFlag;
    }

    /**
     * @param timezone The timezone
     */
    public void setTimezone(Object timezone) {
        this.timezone = timezone;
    }

    /**
     * @param totalDevices The totalDevices
     */
    public void setTotalDevices(Integer totalDevices) {
        this.totalDevices = totalDevices;
    }

    /**
     * @param totalPurchases The totalPurchases
     */
    public void setTotalPurchases(Integer totalPurchases) {
        this.totalPurchases = totalPurchases;
    }

    /**
     * @param totalUsers The totalUsers
     */
    public void setTotalUsers(Integer totalUsers) {
        this.totalUsers = totalUsers;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @param websiteLink The website_link
     */
    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }

}
