/*
 * Holds one product record for online store sync as a mutable bean, with a plain getter and setter
 * for each field and no validation, conversion or derived values, so callers can fill and read it
 * in any order. Unset fields keep Java defaults: 0 for the numeric fields, false for
 * showPriceFlag, and null for the strings and the image list. Every field except rejectedFor has
 * package access, so code in the same package can read or write it directly without the accessors.
 */
package com.cydanex.bookkeeping.syncManagement.syncOnlineStore;

import java.util.List;

public class SyncOnlineStoreProductEntity {
    /**
     * Defaults to 0 until setOrgId is called, and nothing here checks that it was set before the
     * entity is used.
     */
    long orgId;
    String accessToken;
    long serverUpdatedTime;
    long createTime;
    long createdDate;
    /**
     * device_modified_on sits beside modifiedDate, and deviceCreatedDate beside createdDate and
     * createTime. Nothing here links, compares or converts these longs, so each one has to be set
     * on its own.
     */
    long device_modified_on;
    String description;
    long deviceCreatedDate;
    /**
     * ecomm_enable and enable are ints, not booleans. No range is enforced, so any int is stored
     * and returned as given.
     */
    int ecomm_enable;
    int enable;
    String productCode;
    String productName;
    /**
     * purchaseRate and rate are separate doubles. Nothing here derives one from the other, rounds
     * them or rejects negatives.
     */
    double purchaseRate;
    double rate;
    String unit;
    long modifiedDate;
    /**
     * Stays null until setImageAttachments runs. The setter keeps the caller's list reference
     * rather than a copy, so later changes to that list show through getImageAttachments.
     */
    List<SyncImageAttachment> imageAttachments;
    /**
     * The three unique key strings are stored independently, with no check that they are non-null,
     * distinct or related to each other.
     */
    String uniqueKey;
    String uniqueKeyEcomProduct;
    String uniqueKeyFKProduct;
    /**
     * This is the only private field in the class, so same-package code must use getRejectedFor
     * and setRejectedFor for it. It defaults to 0.
     */
    private int rejectedFor;
    /**
     * Defaults to false, and its getter uses the JavaBeans isX form for booleans instead of getX.
     */
    boolean showPriceFlag;

    public String getAccessToken() {
        return accessToken;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getDevice_modified_on() {
        return device_modified_on;
    }

    public int getEcomm_enable() {
        return ecomm_enable;
    }

    public int getEnable() {
        return enable;
    }

    public List<SyncImageAttachment> getImageAttachments() {
        return imageAttachments;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public double getRate() {
        return rate;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUniqueKeyEcomProduct() {
        return uniqueKeyEcomProduct;
    }

    public String getUniqueKeyFKProduct() {
        return uniqueKeyFKProduct;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * This is the only is-prefixed accessor here. Tools that bind by JavaBeans naming see a
     * property named showPriceFlag.
     */
    public boolean isShowPriceFlag() {
        return showPriceFlag;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDevice_modified_on(long device_modified_on) {
        this.device_modified_on = device_modified_on;
    }

    public void setEcomm_enable(int ecomm_enable) {
        this.ecomm_enable = ecomm_enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setImageAttachments(List<SyncImageAttachment> imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setShowPriceFlag(boolean showPriceFlag) {
        this.showPriceFlag = showPriceFlag;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUniqueKeyEcomProduct(String uniqueKeyEcomProduct) {
        this.uniqueKeyEcomProduct = uniqueKeyEcomProduct;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
