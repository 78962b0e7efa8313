/*
 * A plain holder for one balance-sheet category with its name, keys, organization id, int codes
 * and a list of child sub-category entities. It is only getters and setters, with package-private
 * fields.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;

import java.util.List;

/**
 * Unlike the account models, this class is not Serializable.
 */
public class BalanceSheetAssetModel {

    String nameOfCategory;
    String nameOfSubCategoryChild;
    String uniqueKeyCategory;
    String uniqueKeyFkSubCategory;
    long orgId;
    /**
     * Both values are int codes that this class never checks.
     */
    int isDefault;
    int parentType;


    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * changes made through either are shared. It is null until it is set.
     */
    List<BalanceSheetSubCategoryChildEntity> balanceSheetSubCategoryChildEntityList;

    public String getNameOfCategory() {
        return nameOfCategory;
    }

    public void setNameOfCategory(String nameOfCategory) {
        this.nameOfCategory = nameOfCategory;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    /**
     * Returns the stored reference directly, without making a copy.
     */
    public List<BalanceSheetSubCategoryChildEntity> getBalanceSheetSubCategoryChildEntityList() {
        return balanceSheetSubCategoryChildEntityList;
    }

    public void setBalanceSheetSubCategoryChildEntityList(List<BalanceSheetSubCategoryChildEntity> balanceSheetSubCategoryChildEntityList) {
        this.balanceSheetSubCategoryChildEntityList = balanceSheetSubCategoryChildEntityList;
    }

    public String getNameOfSubCategoryChild() {
        return nameOfSubCategoryChild;
    }

    public void setNameOfSubCategoryChild(String nameOfSubCategoryChild) {
        this.nameOfSubCategoryChild = nameOfSubCategoryChild;
    }

    public String getUniqueKeyFkSubCategory() {
        return uniqueKeyFkSubCategory;
    }

    public void setUniqueKeyFkSubCategory(String uniqueKeyFkSubCategory) {
        this.uniqueKeyFkSubCategory = uniqueKeyFkSubCategory;
    }
}
