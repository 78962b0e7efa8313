/*
 * Describes a balance-sheet sub-category child row: keys, a category name, organisation and
 * category ids, integer flags for default, enable, type and push state, a group flag, a sequence,
 * an amount, two dates and a list of child entities. Besides the accessors, it overrides toString
 * to yield the category name and exposes a shallow clone. A caller can therefore copy an instance
 * and change its scalar fields without touching the original.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;

import java.util.Date;
import java.util.List;

/**
 * Cloneable lets Object.clone, called from clone below, copy this class instead of throwing
 * CloneNotSupportedException.
 */
public class BalanceSheetSubCategoryChildModel implements Cloneable {
    private String defaultUniqueKeyFKSubCategory;
    private String uniqueKeyCategory;
    private String categoryWiseChild;

    private Date deviceCreateDate;
    private Date serverUpdatedTime;
    private int pushFlag;
    private String  uniqueKeyFkSubCategoryChild  ;
    private String nameOfCategory;
    private long orgId;
    private int isDefault;
    private int parentType;
    private int categorySequence;
    /**
     * Exposed through isGroup and setGroup, so bean-style introspection sees the property as group
     * rather than isGroup.
     */
    private boolean isGroup;
    private int categoryType ;
    private int  enable ;
    /**
     * A double, so sums built from it carry binary floating-point rounding; no sign or range is
     * checked.
     */
    private double amount ;
    private long categoryId ;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * going through the accessors.
     */
    List<BalanceSheetSubCategoryChildEntity> balanceSheetCategoryEntities ;

    public double getAmount() {
        return amount;
    }

    public int getCategorySequence() {
        return categorySequence;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }
    public int getParentType() {
        return parentType;
    }
    public String getDefaultUniqueKeyFKSubCategory() {
        return defaultUniqueKeyFKSubCategory;
    }
    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }
    public String getCategoryWiseChild() {
        return categoryWiseChild;
    }
    public String getNameOfCategory() {
        return nameOfCategory;
    }
    public long getOrgId() {
        return orgId;
    }

    public String getUniqueKeyFkSubCategoryChild() {
        return uniqueKeyFkSubCategoryChild;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setUniqueKeyFkSubCategoryChild(String uniqueKeyFkSubCategoryChild) {
        this.uniqueKeyFkSubCategoryChild = uniqueKeyFkSubCategoryChild;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setCategorySequence(int categorySequence) {
        this.categorySequence = categorySequence;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }
    public void setParentType(int parentType) {
        this.parentType = parentType;
    }
    public void setDefaultUniqueKeyFKSubCategory(String defaultUniqueKeyFKSubCategory) {
        this.defaultUniqueKeyFKSubCategory = defaultUniqueKeyFKSubCategory;
    }
    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }
    public void setCategoryWiseChild(String categoryWiseChild) {
        this.categoryWiseChild = categoryWiseChild;
    }
    public void setNameOfCategory(String nameOfCategory) {
        this.nameOfCategory = nameOfCategory;
    }
    public int getIsDefault() {
        return isDefault;
    }
    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public List<BalanceSheetSubCategoryChildEntity> getBalanceSheetCategoryEntities() {
        return balanceSheetCategoryEntities;
    }

    public void setBalanceSheetCategoryEntities(List<BalanceSheetSubCategoryChildEntity> balanceSheetCategoryEntities) {
        this.balanceSheetCategoryEntities = balanceSheetCategoryEntities;
    }

    /**
     * Returns nameOfCategory alone, so two instances with the same name print identically. The
     * result is null when no name was set, and string concatenation then shows the text null.
     */
    @Override
    public String toString() {
        return nameOfCategory;
    }

    /**
     * super.clone copies each field value, so the copy shares the same Date objects and the same
     * entity list with the original. Replacing a Date or list on one copy leaves the other alone,
     * but mutating one in place affects both. Because the class implements Cloneable, the declared
     * exception is not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
