/*
 * Carries one reconcile record between device and server in both push and pull calls, holding the
 * record's and product's unique keys, stock figures, comments, flags, organisation and dates. It
 * has no logic beyond field access.
 */
package com.cydanex.bookkeeping.syncManagement.syncInventory;

public class SyncReconciliationEntity {
    /**
     * ReconcileController removes each returned key from the requested id group to find which ids
     * to retry. This key must therefore equal the id string that was asked for, or the record is
     * requested again.
     */
    private String uniqueKeyReconcileEntity;

    private String uniqueKeyProductEntity;

    private double rate;

    private double physicalStock;

    private String lossComment;

    private String comment;

    private int type;

    private int rejectedFor;

    /**
     * Both dates are held as long values; this class does no conversion between forms.
     */
    private long createdDate;

    private long serverUpdatedTime;

    // enable
    private int enable;

    // Organisation related items
    private long orgId;

    public String getComment() {
        return comment;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getLossComment() {
        return lossComment;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPhysicalStock() {
        return physicalStock;
    }

    public double getRate() {
        return rate;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKeyProductEntity() {
        return uniqueKeyProductEntity;
    }

    public String getUniqueKeyReconcileEntity() {
        return uniqueKeyReconcileEntity;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setLossComment(String lossComment) {
        this.lossComment = lossComment;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPhysicalStock(double physicalStock) {
        this.physicalStock = physicalStock;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueKeyProductEntity(String uniqueKeyProductEntity) {
        this.uniqueKeyProductEntity = uniqueKeyProductEntity;
    }

    public void setUniqueKeyReconcileEntity(String uniqueKeyReconcileEntity) {
        this.uniqueKeyReconcileEntity = uniqueKeyReconcileEntity;
    }

    public void setRejectedFor(int rejectedFor) {
    }
}
