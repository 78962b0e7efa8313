/*
 * Carries one balance-sheet category row with no logic beyond getters and setters: a category key,
 * a sub-category key, two display names, an organisation id, two integer flags and a list of
 * sub-category child entities. Every field starts at null or zero until its setter runs.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;

import java.util.List;

public class BalanceSheetLiabilityModel {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the setters below.
     */
    String uniqueKeyCategory ;
    String uniqueKeyFkSubCategory ;
    List<BalanceSheetSubCategoryChildEntity> balanceSheetSubCategoryChildEntityList ;
    long orgId ;
    /**
     * isDefault and parentType are plain ints with no range check here, so any value passed to
     * their setters is kept as given.
     */
    int isDefault ;
    int parentType ;
    String nameOfCategory ;
    String nameOfSubCategoryChild ;

    public List<BalanceSheetSubCategoryChildEntity> getBalanceSheetSubCategoryChildEntityList() {
        return balanceSheetSubCategoryChildEntityList;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getNameOfCategory() {
        return nameOfCategory;
    }

    public String getNameOfSubCategoryChild() {
        return nameOfSubCategoryChild;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getParentType() {
        return parentType;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public String getUniqueKeyFkSubCategory() {
        return uniqueKeyFkSubCategory;
    }

    /**
     * Stores the caller's list reference as-is, so later changes the caller makes to that list
     * show through getBalanceSheetSubCategoryChildEntityList; null is accepted and returned
     * unchanged.
     */
    public void setBalanceSheetSubCategoryChildEntityList(List<BalanceSheetSubCategoryChildEntity> balanceSheetSubCategoryChildEntityList) {
        this.balanceSheetSubCategoryChildEntityList = balanceSheetSubCategoryChildEntityList;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setNameOfCategory(String nameOfCategory) {
        this.nameOfCategory = nameOfCategory;
    }

    public void setNameOfSubCategoryChild(String nameOfSubCategoryChild) {
        this.nameOfSubCategoryChild = nameOfSubCategoryChild;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }

    public void setUniqueKeyFkSubCategory(String uniqueKeyFkSubCategory) {
        this.uniqueKeyFkSubCategory = uniqueKeyFkSubCategory;
    }
}
