/*
 * Gson-mapped record for one balance sheet category, used in the lists
 * BalanceSheetCategoryController posts and in pulled replies. Each field's JSON key is fixed by
 * @SerializedName, so renaming a Java field leaves the wire format unchanged, but editing an
 * annotation value changes it. @Expose matters only to a Gson built with
 * excludeFieldsWithoutExposeAnnotation, and every field here carries it.
 */
package com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncBalanceSheetCategoryEntity {

    // category id
    @Expose
    @SerializedName("categoryId")
    private Long categoryId;

    // unique key for category
    @Expose
    @SerializedName("uniqueKeyCategory")
    private String uniqueKeyCategory;

    // name of category
    @Expose
    @SerializedName("nameOfCategory")
    private String nameOfCategory;

    /**
     * Every numeric field in this class is boxed (Integer or Long), so a key missing from the JSON
     * leaves it null rather than 0. Code that unboxes these values must handle null first.
     */
    @Expose
    @SerializedName("parentType")
    private Integer parentType;

    @Expose
    @SerializedName("categoryType")
    private Integer categoryType;

    @Expose
    @SerializedName("enable")
    private Integer enable;

    @Expose
    @SerializedName("isDefault")
    private Integer isDefault;

    // category sequence number
    @Expose
    @SerializedName("categorySequence")
    private Integer categorySequence;

    // organization id
    @Expose
    @SerializedName("orgId")
    private Long orgId;

    // category wise child
    @Expose
    @SerializedName("categoryWiseChild")
    private String categoryWiseChild;

    @Expose
    @SerializedName("pushFlag")
    private Integer pushFlag;

    /**
     * deviceCreateDate and serverUpdatedTime are Long, so the JSON must carry a number for them; a
     * formatted, non-numeric date string would fail to parse into this field.
     */
    @Expose
    @SerializedName("deviceCreateDate")
    private Long deviceCreateDate;

    //server modify time
    @Expose
    @SerializedName("serverUpdatedTime")
    private Long serverUpdatedTime;

    /**
     * Getters return the stored values directly, so any boxed field can come back null.
     */
    public Long getCategoryId() {
        return categoryId;
    }

    public Integer getCategorySequence() {
        return categorySequence;
    }

    public Integer getCategoryType() {
        return categoryType;
    }

    public String getCategoryWiseChild() {
        return categoryWiseChild;
    }

    public Long getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public Integer getEnable() {
        return enable;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getNameOfCategory() {
        return nameOfCategory;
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

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    /**
     * Setters store values exactly as given, with no validation or null checks.
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySequence(Integer categorySequence) {
        this.categorySequence = categorySequence;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public void setCategoryWiseChild(String categoryWiseChild) {
        this.categoryWiseChild = categoryWiseChild;
    }

    public void setDeviceCreateDate(Long deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setNameOfCategory(String nameOfCategory) {
        this.nameOfCategory = nameOfCategory;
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

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }
}
