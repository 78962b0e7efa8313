/*
 * Describes one product in a product list: name, code, description, rate, unit, image attachments,
 * ecommEnable settings, pushFlag, several timestamps, isCheck and an access token. It is a mutable
 * bean used through getters and setters. Some fields are package-private, so code in the same
 * package can also read and write them directly. Gson annotations fix the JSON names of url and
 * isCheck. clone makes a shallow copy, so a copy shares its Date objects with the source.
 */
package com.cydanex.bookkeeping.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * <h1>Product List Model</h1>
 * <p>
 * Model class which creates product list model and stores all the records into that model class
 * It is used to access set or get data of particular product details in other classes
 */

public class ProductListOSModel implements Cloneable, Serializable {
    private Date modifiedDate;
    /**
     * These fields have package access, so code in this package can bypass the setters; isCheck is
     * public and open to any class.
     */
    String description;
    String productName;
    String productCode;
    int enable;
    String uniqueKeyProduct;
    int pushFlag;
    long orgId;
    Date serverUpdatedTime;
    double rate;
    String unit;
    String imageAttachments;
    private int ecommEnable;
    private String uniqueKeyEcomProduct;
    private Date createdDate;
    String accessToken;
    private boolean showPriceFlag;

    /**
     * deviceModifiedDate, uniqueKeyFKProduct and deviceCreateDate are declared below their
     * accessors. Their placement has no effect on behaviour, and all three start null.
     */
    public Date getDeviceModifiedDate() {
        return deviceModifiedDate;
    }

    public void setDeviceModifiedDate(Date deviceModifiedDate) {
        this.deviceModifiedDate = deviceModifiedDate;
    }

    private Date deviceModifiedDate;

    public String getUniqueKeyFKProduct() {
        return uniqueKeyFKProduct;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }

    private String uniqueKeyFKProduct;

    /**
     * Gson reads and writes this field under the JSON key url.
     */
    @SerializedName("url")
    private String url;

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    private Date deviceCreateDate;

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public int getEcommEnable() {
        return ecommEnable;
    }

    public void setEcommEnable(int ecommEnable) {
        this.ecommEnable = ecommEnable;
    }

    public String getUniqueKeyEcomProduct() {
        return uniqueKeyEcomProduct;
    }

    public void setUniqueKeyEcomProduct(String uniqueKeyEcomProduct) {
        this.uniqueKeyEcomProduct = uniqueKeyEcomProduct;
    }

    public String getImageAttachments() {
        return imageAttachments;
    }

    public void setImageAttachments(String imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Public and mapped by Gson to the key isCheck. Although it is read through isCheck(), it is
     * an int, so any value can be stored, not only 0 or 1.
     */
    @SerializedName("isCheck")
    public int isCheck;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int isEnable) {
        this.enable = isEnable;
    }


    /**
     * Returns the int itself rather than a boolean, so callers must compare it to a value instead
     * of testing it directly.
     */
    public int isCheck() {
        return isCheck;
    }

    public void setCheck(int check) {
        isCheck = check;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isShowPriceFlag() {
        return showPriceFlag;
    }

    public void setShowPriceFlag(boolean showPriceFlag) {
        this.showPriceFlag = showPriceFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Makes a shallow copy through Object.clone. Primitives are duplicated while Strings and Dates
     * are shared, so calling setTime on a Date from the copy also changes the original.
     */
    @Override
    public ProductListOSModel clone() {
        ProductListOSModel productListOSModel;
        try {
            productListOSModel = (ProductListOSModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // This line cannot be reached, because the class implements Cloneable and super.clone
            // therefore does not throw. Throwing AssertionError lets clone leave the checked
            // exception out of its signature.
            throw new AssertionError();
        }
        return productListOSModel;
    }
}
