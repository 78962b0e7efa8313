/*
 * Holds one product category row: a numeric id, a name, a unique key, the organisation, device and
 * server dates, a push flag, a unit string and a unit flag, each read and written by a plain
 * getter and setter pair.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class ProductCategoryEntity implements Serializable {
    private long productCategoryId;
    private String productCategoryName;
    /**
     * Both dates start null and are held by reference, so if a caller changes its Date after
     * passing it in, what this entity returns changes too.
     */
    private Date deviceCreatedDate;
    private Date serverModifiedDate;
    private long orgId;
    private int pushFlag;
    private String uniqueKeyProductCategory;
    /**
     * Starts as an empty string, so getUnit returns "" rather than null for a category whose unit
     * was never set; only setUnit(null) makes it null.
     */
    private String unit = "";
    /**
     * Stored as a bare int with no range check; like pushFlag, it defaults to 0.
     */
    private int unitForgedFlag;

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public long getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public String getUniqueKeyProductCategory() {
        return uniqueKeyProductCategory;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnitForgedFlag() {
        return unitForgedFlag;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductCategoryId(long productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setUniqueKeyProductCategory(String uniqueKeyProductCategory) {
        this.uniqueKeyProductCategory = uniqueKeyProductCategory;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitForgedFlag(int unitForgedFlag) {
        this.unitForgedFlag = unitForgedFlag;
    }
}
