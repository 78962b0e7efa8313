/*
 * Carries one product category record between the database helper and the sync server, both as the
 * posted payload and as the pulled or echoed reply.
 */
package com.cydanex.bookkeeping.syncManagement.syncProductCategory;

public class SyncProductCategoryEntity {

    private long deviceCreatedDate;
    /**
     * The controller matches pulled records to the requested keys through this value, and removes
     * matched keys from the retry list.
     */
    private String uniqueKeyProductCategory;
    /**
     * Starts as an empty string, so a new instance returns "" rather than null until the value is
     * set.
     */
    private String productCategoryName="";
    private long orgId;
    private long serverUpdatedTime;
    /**
     * Non-zero when the server rejected this record
     * */
    private int rejectedFor;
    /**
     * Like the name, the unit starts as an empty string rather than null.
     */
    private String unit="";
    private int unitForgedFlag;

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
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

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public void setRejectedFor(int rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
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
