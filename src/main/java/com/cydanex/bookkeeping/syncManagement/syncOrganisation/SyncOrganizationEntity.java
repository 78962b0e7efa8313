/*
 * Holds the organisation's profile fields, each read through a getter and filled through a setter,
 * with two exceptions: the server update time has a getter but no setter, and the onboarding flag
 * has a setter but no getter. So the first gets a value only when the object is filled field by
 * field, as when it is read from JSON, and the second is read only the same way, when the object
 * is written out. Unset numbers are 0, the flag false and strings null.
 */
package com.cydanex.bookkeeping.syncManagement.syncOrganisation;

/**
 * The organisation profile as it is sent to and pulled from the server. Dates travel as
 * epoch milliseconds.
 */
public class SyncOrganizationEntity {
    private long orgId;
    private String organizationName;
    private String personName;
    private String businessId;
    private String address;
    private String contactNo;
    private String email;
    /**
     * Two email fields are kept apart, email and registeredEMail; nothing here copies one into the
     * other or checks their format.
     */
    private String registeredEMail;
    private String websiteLink;
    private String storeName;
    private String imagePath;
    private String pin;
    private String hint;
    /**
     * Creation time and device modification time are separate longs; 0 means unset.
     */
    private long createdDate;
    private long deviceModifiedDate;
    /**
     * With no setter, an object built in code for upload keeps this at 0 unless it was first
     * filled from a response.
     */
    private long serverUpdatedTime;
    /**
     * Only a setter exists, so the value leaves the object through field-level serialisation and
     * never through a getter.
     */
    private boolean onboardingCompleted;

    public long getOrgId() {
        return orgId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public String getRegisteredEMail() {
        return registeredEMail;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPin() {
        return pin;
    }

    public String getHint() {
        return hint;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public long getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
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

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRegisteredEMail(String registeredEMail) {
        this.registeredEMail = registeredEMail;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceModifiedDate(long deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setOnboardingCompleted(boolean onboardingCompleted) {
        this.onboardingCompleted = onboardingCompleted;
    }
}
