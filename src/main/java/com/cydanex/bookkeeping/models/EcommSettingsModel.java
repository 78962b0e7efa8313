/*
 * Holds one record of online-store settings as plain mutable state: numeric ids, times and flags
 * plus string settings, each reachable through a matching getter and setter with no checks or
 * conversion. Nothing here validates or links the fields, so any consistency between them, such as
 * between the two device-modified values, rests on the callers that fill and read the object.
 */
package com.cydanex.bookkeeping.models;

public class EcommSettingsModel {

    /**
     * Fields have package-private access, so other classes in this package can read and write them
     * directly without the setters; unset numeric fields read as 0 and unset strings as null.
     */
    long createTime;
    long deviceModifiedDate;
    long serverUpdatedTime;
    long orgId;
    long accessToken;
    int enableDisableOnlineStoreApp;
    int pushFlag;
    int documentId;
    /**
     * Typed as int, unlike the long deviceModifiedDate above; the two are stored independently,
     * and setting one never touches the other.
     */
    int device_modified_on;
    String storeName;
    /**
     * siteSettings and productSettings are kept as raw strings; no parsing or format check happens
     * in this class.
     */
    String siteSettings;
    String productSettings;
    String ecomSaleOrderPrefix;
    String uniqueKey;
    int version;
    int transactionNumber;
    int rejectedFor;

    /**
     * Each getter and setter below just returns or assigns its field, so a null string passed to a
     * setter is stored as null.
     */
    public long getAccessToken() {
        return accessToken;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public int getDevice_modified_on() {
        return device_modified_on;
    }

    public int getDocumentId() {
        return documentId;
    }

    public String getEcomSaleOrderPrefix() {
        return ecomSaleOrderPrefix;
    }

    public int getEnableDisableOnlineStoreApp() {
        return enableDisableOnlineStoreApp;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getProductSettings() {
        return productSettings;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getSiteSettings() {
        return siteSettings;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public int getVersion() {
        return version;
    }

    public void setAccessToken(long accessToken) {
        this.accessToken = accessToken;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceModifiedDate(long deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setDevice_modified_on(int device_modified_on) {
        this.device_modified_on = device_modified_on;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public void setEcomSaleOrderPrefix(String ecomSaleOrderPrefix) {
        this.ecomSaleOrderPrefix = ecomSaleOrderPrefix;
    }

    public void setEnableDisableOnlineStoreApp(int enableDisableOnlineStoreApp) {
        this.enableDisableOnlineStoreApp = enableDisableOnlineStoreApp;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductSettings(String productSettings) {
        this.productSettings = productSettings;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setSiteSettings(String siteSettings) {
        this.siteSettings = siteSettings;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTransactionNumber(int transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
