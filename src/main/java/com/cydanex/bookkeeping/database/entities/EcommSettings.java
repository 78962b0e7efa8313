/*
 * Holds an organisation's online store settings as a serializable bean: the enable switch, store
 * name, sale-order prefix and transaction number, with site and product settings kept as Strings.
 * It also keeps a push flag and four timestamps. There is no logic, so every getter returns the
 * stored value and every setter overwrites it. Most fields have package-private access, so code in
 * the same package can read or write them without the accessors.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class EcommSettings implements Serializable {
    /**
     * The only private field of the first group; the fields below it have no access modifier.
     */
    private long id;

    long orgId;
    String uniqueKey;
    /**
     * An int rather than a boolean, kept exactly as set.
     */
    int enableOnlineStore;
    String storeName;
    String ecomSaleOrderPrefix;
    /**
     * Only stored here; nothing in this class increments it.
     */
    int transactionNumber;

    String siteSettings;
    String productSettings;

    int pushFlag;

    /**
     * The four Date fields stay null until set and hold the caller's reference directly.
     */
    private Date deviceModifiedDate;

    private Date serverUpdatedTime;

    private Date deviceModifiedOn;

    private Date createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public int getEnableOnlineStore() {
        return enableOnlineStore;
    }

    public void setEnableOnlineStore(int enableOnlineStore) {
        this.enableOnlineStore = enableOnlineStore;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getEcomSaleOrderPrefix() {
        return ecomSaleOrderPrefix;
    }

    public void setEcomSaleOrderPrefix(String ecomSaleOrderPrefix) {
        this.ecomSaleOrderPrefix = ecomSaleOrderPrefix;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(int transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getSiteSettings() {
        return siteSettings;
    }

    public void setSiteSettings(String siteSettings) {
        this.siteSettings = siteSettings;
    }

    public String getProductSettings() {
        return productSettings;
    }

    public void setProductSettings(String productSettings) {
        this.productSettings = productSettings;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public Date getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public void setDeviceModifiedDate(Date deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public Date getDeviceModifiedOn() {
        return deviceModifiedOn;
    }

    public void setDeviceModifiedOn(Date deviceModifiedOn) {
        this.deviceModifiedOn = deviceModifiedOn;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
