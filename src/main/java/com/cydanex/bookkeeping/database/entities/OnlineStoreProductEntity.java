/*
 * Holds one online-store product row as a plain mutable bean. Each field has a getter and a setter
 * that read or write it directly, with no validation, no derived state and no defaults beyond
 * Java's. Callers fill it field by field through the setters and read it back through the getters,
 * so no call order is required. Date fields keep the very object passed in, so changing that Date
 * afterwards changes what the entity reports.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class OnlineStoreProductEntity {

    private int id;

    private long orgId;

    private Date createdDate;

    private Date modifiedDate;

    /**
     * Package-private, like imageAttachments, enable, pushFlag and accessToken, so other classes
     * in this package can read or assign it directly without going through the setter.
     */
    Date serverUpdatedTime;

    private String uniqueKey;

    private String productCode;

    private String productName;

    private String description;

    String imageAttachments;

    /**
     * Kept as a double with no rounding applied here, so a value computed by a caller as 0.1 + 0.2
     * is stored and returned as 0.30000000000000004.
     */
    private double rate;

    /**
     * Read through isShowPriceFlag() and written through setShowPriceFlag(). That setter's
     * parameter name differs from the field, which is why it assigns without "this.". The flag is
     * false until set.
     */
    private boolean isShowPriceFlag;

    /**
     * An int rather than a boolean, and the setter accepts any int unchecked; a fresh instance
     * holds 0.
     */
    private int ecommEnable;

    int enable;

    int pushFlag;

    private Date deviceCreateDate;

    private Date deviceModifiedDate;

    String accessToken;

    /**
     * Both key strings are stored and returned as given; nothing here checks that they are
     * non-null or non-empty, or that they match any other entity.
     */
    private String uniqueKeyEcomProduct;

    private String uniqueKeyFKProduct;

    private String unit;

    public String getAccessToken() {
        return accessToken;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public Date getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public int getEcommEnable() {
        return ecommEnable;
    }

    public int getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public String getImageAttachments() {
        return imageAttachments;
    }

    public Date getModifiedDate() {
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

    public int getPushFlag() {
        return pushFlag;
    }

    public double getRate() {
        return rate;
    }

    public Date getServerUpdatedTime() {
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

    public boolean isShowPriceFlag() {
        return isShowPriceFlag;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setDeviceModifiedDate(Date deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    public void setEcommEnable(int ecommEnable) {
        this.ecommEnable = ecommEnable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageAttachments(String imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setModifiedDate(Date modifiedDate) {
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

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setShowPriceFlag(boolean showPriceFlag) {
        isShowPriceFlag = showPriceFlag;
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
