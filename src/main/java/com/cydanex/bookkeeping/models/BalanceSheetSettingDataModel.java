/*
 * Holds one balance-sheet category for settings use: its key, name, organisation id, parent type,
 * sort sequence, device creation date and a list of child category models. The getters and setters
 * only read and write the private fields, with no checks.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ChildCategoryModel;

import java.util.Date;
import java.util.List;

public class BalanceSheetSettingDataModel {
    private Date deviceCreateDate;
    private String  uniqueKeyCategory ;
    private String nameOfCategory;
    private long orgId;
    private int parentType;
    /**
     * A plain int whose ordering is not enforced here; it reads as 0 when never set.
     */
    private int categorySequence;
    private List<ChildCategoryModel> childCategoryModels ;

    public int getCategorySequence() {
        return categorySequence;
    }

    public List<ChildCategoryModel> getChildCategoryModels() {
        return childCategoryModels;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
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

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public void setCategorySequence(int categorySequence) {
        this.categorySequence = categorySequence;
    }

    /**
     * Keeps the given list reference rather than a copy; passing null leaves
     * getChildCategoryModels returning null.
     */
    public void setChildCategoryModels(List<ChildCategoryModel> childCategoryModels) {
        this.childCategoryModels = childCategoryModels;
    }

    /**
     * java.util.Date is mutable and is stored by reference, so changing the passed Date later also
     * changes what getDeviceCreateDate returns.
     */
    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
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

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }
}
