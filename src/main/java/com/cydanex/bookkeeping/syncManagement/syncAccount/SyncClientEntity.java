package com.cydanex.bookkeeping.syncManagement.syncAccount;

import java.io.Serializable;

/**
 * Holds the client details nested in an account through SyncAccountsEntity.clientEntity, and
 * travels with that account through every post and pull in AccountController. It only stores
 * values, with no checks or derived fields, and is Serializable so it can be serialized as part of
 * its parent account. Unset strings stay null, and unset numbers stay zero or false.
 */
public class SyncClientEntity implements Serializable {
    private String address;
    private String businessDetail;
    private String businessId;
    private int clientType;
    private String contactPersonName;
    private long deviceCreatedDate;
    private String email;
    private int enable;
    private long modifiedDate;
    private String narration;
    private String number;
    private long orgId;
    private String orgName;
    private String shippingAddress;
    /**
     * This is the client's own key. Nothing in this class ties it to the owning account's
     * uniqueKeyOfAccount, so that link exists only through the nesting.
     */
    private String uniqueKeyClient;
    /**
     * These two opening-balance fields are separate from SyncOpeningBalanceEntity, and no code
     * here keeps them in step with that object.
     */
    private long openingBalanceDate;
    /**
     * This is a double, so a value such as 0.1 is held as the nearest binary fraction, and sums of
     * such values can differ in the last digits.
     */
    private double openingBalanceAmount;

    public String getAddress() {
        return address;
    }

    public String getBusinessDetail() {
        return businessDetail;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getClientType() {
        return clientType;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getEmail() {
        return email;
    }

    public int getEnable() {
        return enable;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getNarration() {
        return narration;
    }

    public String getNumber() {
        return number;
    }

    public double getOpeningBalanceAmount() {
        return openingBalanceAmount;
    }

    public long getOpeningBalanceDate() {
        return openingBalanceDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessDetail(String businessDetail) {
        this.businessDetail = businessDetail;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOpeningBalanceAmount(double openingBalanceAmount) {
        this.openingBalanceAmount = openingBalanceAmount;
    }

    public void setOpeningBalanceDate(long openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }
}
