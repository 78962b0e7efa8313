/*
 * Describes a category row together with its parent category and a sub-category child, as a
 * Serializable mutable model. There are three constructors: a no-argument one that leaves every
 * field at its default, one that takes nine core values, and a copy constructor that duplicates a
 * chosen subset of another model's fields. Apart from the constructors, members are plain getters
 * and setters with no validation.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable without a declared serialVersionUID, so changing the field list changes the
 * computed id.
 */
public class ChildCategoryModel implements Serializable {

    /**
     * Neither constructor that takes arguments sets this, so it stays 0 until setCategoryId is
     * called.
     */
    private long categoryId;
    private int childType;
    private String name;
    private int parentType;
    private boolean isGroup;
    private String parentCategoryName;
    private String nameOfSubCategoryChild;
    private String uniqueKeyOfParentCategory;
    private String uniqueKeyCategory;
    private int categorySequence;
    private String uniqueKeySubCategoryChild;
    /**
     * An int rather than a boolean despite the is prefix; the class does not restrict its values.
     */
    private int isSubCategoryDefault;
    private boolean isAsset;
    private long subCategoryType;
    private Date serverUpdatedTime;
    private String uniqueKeyFKSubCategory;
    private String defaultUniqueKeyFKSubCategory;

    /**
     * Sets only the nine given fields. categoryId, subCategoryType, serverUpdatedTime,
     * nameOfSubCategoryChild, uniqueKeyCategory, uniqueKeySubCategoryChild, uniqueKeyFKSubCategory
     * and defaultUniqueKeyFKSubCategory stay at 0 or null until their setters are called.
     */
    public ChildCategoryModel(int childType, String name, int parentType, boolean isGroup, String parentCategoryName, String uniqueKeyOfParentCategory, int categorySequence, int isSubCategoryDefault, boolean isAsset) {
        this.childType = childType;
        this.name = name;
        this.parentType = parentType;
        this.isGroup = isGroup;
        this.parentCategoryName = parentCategoryName;
        this.uniqueKeyOfParentCategory = uniqueKeyOfParentCategory;
        this.categorySequence = categorySequence;
        this.isSubCategoryDefault = isSubCategoryDefault;
        this.isAsset = isAsset;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getCategorySequence() {
        return categorySequence;
    }

    public int getChildType() {
        return childType;
    }

    public String getDefaultUniqueKeyFKSubCategory() {
        return defaultUniqueKeyFKSubCategory;
    }

    /**
     * Named getIsGroup rather than isGroup and paired with setIsGroup, so bean-style property
     * mapping sees this property as isGroup.
     */
    public boolean getIsGroup() {
        return isGroup;
    }

    public int getIsSubCategoryDefault() {
        return isSubCategoryDefault;
    }

    public String getName() {
        return name;
    }

    public String getNameOfSubCategoryChild() {
        return nameOfSubCategoryChild;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public int getParentType() {
        return parentType;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public long getSubCategoryType() {
        return subCategoryType;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public String getUniqueKeyFKSubCategory() {
        return uniqueKeyFKSubCategory;
    }

    public String getUniqueKeyOfParentCategory() {
        return uniqueKeyOfParentCategory;
    }

    public String getUniqueKeySubCategoryChild() {
        return uniqueKeySubCategoryChild;
    }

    public boolean isAsset() {
        return isAsset;
    }

    public void setAsset(boolean asset) {
        isAsset = asset;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySequence(int categorySequence) {
        this.categorySequence = categorySequence;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public void setDefaultUniqueKeyFKSubCategory(String defaultUniqueKeyFKSubCategory) {
        this.defaultUniqueKeyFKSubCategory = defaultUniqueKeyFKSubCategory;
    }

    public void setIsGroup(boolean group) {
        isGroup = group;
    }

    public void setIsSubCategoryDefault(int isSubCategoryDefault) {
        this.isSubCategoryDefault = isSubCategoryDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameOfSubCategoryChild(String nameOfSubCategoryChild) {
        this.nameOfSubCategoryChild = nameOfSubCategoryChild;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setSubCategoryType(long subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }

    public void setUniqueKeyFKSubCategory(String uniqueKeyFKSubCategory) {
        this.uniqueKeyFKSubCategory = uniqueKeyFKSubCategory;
    }

    public void setUniqueKeyOfParentCategory(String uniqueKeyOfParentCategory) {
        this.uniqueKeyOfParentCategory = uniqueKeyOfParentCategory;
    }

    public void setUniqueKeySubCategoryChild(String uniqueKeySubCategoryChild) {
        this.uniqueKeySubCategoryChild = uniqueKeySubCategoryChild;
    }

    /**
     * Copies twelve fields, but not categoryId, isSubCategoryDefault, isAsset, subCategoryType or
     * serverUpdatedTime. In the copy those read 0, 0, false, 0 and null whatever the source held;
     * for example, copying a model whose isAsset() is true gives one whose isAsset() is false. The
     * copied Strings are shared references. A null argument throws NullPointerException on the
     * first field read.
     */
    public ChildCategoryModel(ChildCategoryModel model) {
        this.childType = model.childType;
        this.name = model.name;
        this.parentType = model.parentType;
        this.isGroup = model.isGroup;
        this.parentCategoryName = model.parentCategoryName;
        this.nameOfSubCategoryChild = model.nameOfSubCategoryChild;
        this.uniqueKeyOfParentCategory = model.uniqueKeyOfParentCategory;
        this.uniqueKeyCategory = model.uniqueKeyCategory;
        this.categorySequence = model.categorySequence;
        this.uniqueKeySubCategoryChild = model.uniqueKeySubCategoryChild;
        this.uniqueKeyFKSubCategory = model.uniqueKeyFKSubCategory;
        this.defaultUniqueKeyFKSubCategory = model.defaultUniqueKeyFKSubCategory;

    }

    /**
     * Leaves every field at its Java default (numbers 0, booleans false, references null), so the
     * model can be built empty and then filled through setters.
     */
    public ChildCategoryModel() {
    }
}
