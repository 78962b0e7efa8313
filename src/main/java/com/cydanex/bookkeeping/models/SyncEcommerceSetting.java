/*
 * Carries e-commerce settings for sync: the settings as one string, a device-side modification
 * time, an integer push flag, an organisation id, a transaction number and a sale order prefix.
 */
package com.cydanex.bookkeeping.models;

public class SyncEcommerceSetting {
    String siteSettings;
    /**
     * The modified date and the org id are longs, so values beyond the int range fit. All fields
     * are package-private and start at zero or null.
     */
    long deviceModifiedDate;
    int pushFlag;
    long orgId;
    int transactionNumber;
    String ecomSaleOrderPrefix;

    public long getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public String getEcomSaleOrderPrefix() {
        return ecomSaleOrderPrefix;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getSiteSettings() {
        return siteSettings;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public void setDeviceModifiedDate(long deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setEcomSaleOrderPrefix(String ecomSaleOrderPrefix) {
        this.ecomSaleOrderPrefix = ecomSaleOrderPrefix;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setSiteSettings(String siteSettings) {
        this.siteSettings = siteSettings;
    }

    public void setTransactionNumber(int transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

}
