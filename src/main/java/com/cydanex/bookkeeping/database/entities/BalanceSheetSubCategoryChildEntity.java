package com.cydanex.bookkeeping.database.entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.cydanex.bookkeeping.models.NameAmountModel;

import java.util.Date;
import java.util.List;

/**
 * The unique index makes a second insert with an existing uniqueKeySubCategoryChild conflict;
 * whether that throws, replaces or skips depends on the conflict strategy of the DAO method doing
 * the insert.
 */
@Entity(tableName = "BalanceSheetSubCategoryChildEntity", indices = {@Index(value={"uniqueKeySubCategoryChild"}, unique = true)})
public class BalanceSheetSubCategoryChildEntity {
    // With autoGenerate, an id of 0 (the default on a new object) tells Room to assign the next
    // row id on insert.
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int enable;
    private int pushFlag;

    // Room can store Date columns only through a TypeConverter, so one must be registered on the
    // database for this field and deviceCreateDate.
    private Date serverUpdatedTime;
    private String uniqueKeySubCategoryChild;
    private String defaultUniqueKeyFKSubCategory;
    private long orgId;
    private String uniqueKeyFKSubCategory;
    private Date deviceCreateDate;
    private int parentType;
    private int childType;
    private String nameOfSubCategoryChild;
    private int mainCategoryType;

    private long subCategoryType;

    // Stored as a double, so amounts are binary floating-point values and sums of them can carry
    // rounding error.
    private double amount;



    // Excluded from the table by @Ignore: objects loaded from the database return null here until
    // setNameAmountModelList is called, and anything set is lost when the row is read back.
    @Ignore
    private List<NameAmountModel> nameAmountModelList;



    public double getAmount() {
        return amount;
    }

    public int getChildType() {
        return childType;
    }

    public String getDefaultUniqueKeyFKSubCategory() {
        return defaultUniqueKeyFKSubCategory;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public long getId() {
        return id;
    }

    public int getMainCategoryType() {
        return mainCategoryType;
    }

    public List<NameAmountModel> getNameAmountModelList() {
        return nameAmountModelList;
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

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public long getSubCategoryType() {
        return subCategoryType;
    }

    public String getUniqueKeyFKSubCategory() {
        return uniqueKeyFKSubCategory;
    }

    public String getUniqueKeySubCategoryChild() {
        return uniqueKeySubCategoryChild;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public void setDefaultUniqueKeyFKSubCategory(String defaultUniqueKeyFKSubCategory) {
        this.defaultUniqueKeyFKSubCategory = defaultUniqueKeyFKSubCategory;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMainCategoryType(int mainCategoryType) {
        this.mainCategoryType = mainCategoryType;
    }

    public void setNameAmountModelList(List<NameAmountModel> nameAmountModelList) {
        this.nameAmountModelList = nameAmountModelList;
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

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setSubCategoryType(long subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public void setUniqueKeyFKSubCategory(String uniqueKeyFKSubCategory) {
        this.uniqueKeyFKSubCategory = uniqueKeyFKSubCategory;
    }

    public void setUniqueKeySubCategoryChild(String uniqueKeySubCategoryChild) {
        this.uniqueKeySubCategoryChild = uniqueKeySubCategoryChild;
    }
}
