/*
 * A balance sheet category record: name, category type, display sequence, parent type, default and
 * enable codes, the device creation date, the server update time, pushFlag and its unique key. It
 * is Serializable and is a plain getter and setter holder with no logic of its own.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

public class  BalanceSheetCategoryEntity implements Serializable,Cloneable {

    private long categoryId;
    private long orgId;
    
    private String nameOfCategory;
    private int categoryType;
    /**
     * Only an int stored for ordering. The class does not enforce uniqueness or a range, and the
     * value starts at 0.
     */
    private int categorySequence;
    private int parentType;
    /**
     * isDefault and enable are int codes rather than booleans, and any int value is accepted.
     */
    private int isDefault;

    private int enable;

    private Date deviceCreateDate;
    /**
     * Named serverUpdatedTime here, whereas other entities use serverModifiedDate. Code that maps
     * or copies fields by name must use this name.
     */
    private Date serverUpdatedTime;
    private int pushFlag;
    /**
     * The class has no equals or hashCode override, so unlike AttachmentEntity, two instances with
     * the same uniqueKeyCategory are different objects to collections and comparisons.
     */
    private String uniqueKeyCategory;

    public long getCategoryId() {
        return categoryId;
    }

    public int getCategorySequence() {
        return categorySequence;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getNameOfCategory() {
        return nameOfCategory;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getParentType() {
        return parentType;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySequence(int categorySequence) {
        this.categorySequence = categorySequence;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setNameOfCategory(String nameOfCategory) {
        this.nameOfCategory = nameOfCategory;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }
}
