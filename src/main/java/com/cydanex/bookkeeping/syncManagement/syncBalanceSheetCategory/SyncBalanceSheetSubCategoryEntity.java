/*
 * Gson-mapped record for one balance sheet subcategory: the element type of the lists
 * BalanceSheetSubCategoryController posts and saves from pulled replies. JSON keys are fixed by
 * @SerializedName, so Java field names can change without touching the wire format, but the
 * annotation values cannot. @Expose on every field takes effect only with a Gson configured
 * through excludeFieldsWithoutExposeAnnotation. The class holds data only, and its accessors
 * neither validate nor convert.
 */
package com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncBalanceSheetSubCategoryEntity {

    /**
     * Boxed Long, so it is null when the JSON omits id; the same holds for every other Integer and
     * Long field in this class.
     */
    @Expose
    @SerializedName("id")
    private Long id;

    // Unique key of subcategory
    @Expose
    @SerializedName("uniqueKeySubCategoryChild")
    private String uniqueKeySubCategoryChild;

    // Subcategory name
    @Expose
    @SerializedName("nameOfSubCategoryChild")
    private String nameOfSubCategoryChild;

    @Expose
    @SerializedName("parentType")
    private Integer parentType;

    @Expose
    @SerializedName("uniqueKeyFKSubCategory")
    private String uniqueKeyFKSubCategory;

    /**
     * Declared Long while parentType and childType are Integer, so values beyond the int range
     * still parse here, and callers must read it as a long.
     */
    @Expose
    @SerializedName("subCategoryType")
    private Long subCategoryType;

    @Expose
    @SerializedName("childType")
    private Integer childType;

    @Expose
    @SerializedName("enable")
    private Integer enable;

    /**
     * The only primitive field. A missing mainCategoryType key leaves it 0 instead of null, so an
     * explicit 0 cannot be told apart from an absent key.
     */
    @Expose
    @SerializedName("mainCategoryType")
    private int mainCategoryType;

    // org id
    @Expose
    @SerializedName("orgId")
    private Long orgId;

    @Expose
    @SerializedName("defaultUniqueKeyFKSubCategory")
    private String defaultUniqueKeyFKSubCategory;

    @Expose
    @SerializedName("pushFlag")
    private Integer pushFlag;

    /**
     * deviceCreateDate and serverUpdatedTime are Long, so the JSON must hold numbers for them; a
     * formatted, non-numeric date string fails to parse.
     */
    @Expose
    @SerializedName("deviceCreateDate")
    private Long deviceCreateDate;

    //server modify time
    @Expose
    @SerializedName("serverUpdatedTime")
    private Long serverUpdatedTime;

    public Integer getChildType() {
        return childType;
    }

    public String getDefaultUniqueKeyFKSubCategory() {

        return defaultUniqueKeyFKSubCategory;
    }

    public Long getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public Integer getEnable() {

        return enable;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns int, so unlike the other getters its result can be compared or used in arithmetic
     * without a null check.
     */
    public int getMainCategoryType() {

        return mainCategoryType;
    }

    public String getNameOfSubCategoryChild() {
        return nameOfSubCategoryChild;
    }

    public Long getOrgId() {
        return orgId;
    }

    public Integer getParentType() {
        return parentType;
    }

    public Integer getPushFlag() {
        return pushFlag;
    }

    public Long getServerUpdatedTime() {

        return serverUpdatedTime;
    }

    public Long getSubCategoryType() {
        return subCategoryType;
    }

    public String getUniqueKeyFKSubCategory() {
        return uniqueKeyFKSubCategory;
    }

    public String getUniqueKeySubCategoryChild() {
        return uniqueKeySubCategoryChild;
    }

    /**
     * Setters assign values as given with no checks; setMainCategoryType takes an int, so it can
     * never set that field to null.
     */
    public void setChildType(Integer childType) {
        this.childType = childType;
    }

    public void setDefaultUniqueKeyFKSubCategory(String defaultUniqueKeyFKSubCategory) {
        this.defaultUniqueKeyFKSubCategory = defaultUniqueKeyFKSubCategory;
    }

    public void setDeviceCreateDate(Long deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMainCategoryType(int mainCategoryType) {
        this.mainCategoryType = mainCategoryType;
    }

    public void setNameOfSubCategoryChild(String nameOfSubCategoryChild) {
        this.nameOfSubCategoryChild = nameOfSubCategoryChild;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

    public void setPushFlag(Integer pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerUpdatedTime(Long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setSubCategoryType(Long subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public void setUniqueKeyFKSubCategory(String uniqueKeyFKSubCategory) {
        this.uniqueKeyFKSubCategory = uniqueKeyFKSubCategory;
    }

    public void setUniqueKeySubCategoryChild(String uniqueKeySubCategoryChild) {
        this.uniqueKeySubCategoryChild = uniqueKeySubCategoryChild;
    }
}
