/*
 * Carries an organisation's profile as a mutable bean: its ids, linked user id, contact and
 * business details, paths for image, logo and signature files, a sync flag and three timestamps.
 * Every member is a plain getter or setter with no checks, so each value comes back exactly as it
 * was set. Implementing Serializable lets whole instances go through Java object serialization.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization works for every field here because each one is a primitive, a String or a
 * java.util.Date, and all of these are serializable.
 */
public class OrganizationEntity implements Serializable {
    private long orgId;
    /**
     * userId and orgId are independent values. No constructor is declared, so both read 0 until
     * they are assigned.
     */
    private long userId;
    /**
     * None of these strings has an initializer, so all of them are null on a new instance until
     * they are set.
     */
    private String address,
            businessId,
            contactNo,
            email,
            hint,
            organizationName,
            personName,
            pin,
            registeredEMail,
            websiteLink,
            storeName;

    /**
     * These hold file paths as plain strings; nothing here checks that a file exists or that a
     * path is well formed.
     */
    private String imagePath, logoPath, signPath;

    private int pushFlag;

    /**
     * Kept apart from orgId and stored as given; this class never compares the two or keeps them
     * in step.
     */
    private long defaultOrganisationId;

    /**
     * The three dates are held by reference. Each getter returns the stored object itself, so
     * calling setTime on a returned date also alters this entity.
     */
    private Date serverModifiedDate;
    private Date deviceModifiedDate;
    private Date createdDate;

    public String getAddress() {
        return address;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getContactNo() {
        return contactNo;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public long getDefaultOrganisationId() {
        return defaultOrganisationId;
    }

    public Date getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public String getEmail() {
        return email;
    }

    public String getHint() {
        return hint;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPin() {
        return pin;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getRegisteredEMail() {
        return registeredEMail;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getSignPath() {
        return signPath;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getUserId() {
        return userId;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDefaultOrganisationId(long defaultOrganisationId) {
        this.defaultOrganisationId = defaultOrganisationId;
    }

    public void setDeviceModifiedDate(Date deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRegisteredEMail(String registeredEMail) {
        this.registeredEMail = registeredEMail;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }
}
