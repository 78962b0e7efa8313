/*
 * Records one rejected item as a Serializable set of mutable fields: an entity type code, a client
 * type code, a local id, a related key, a reason text and two int flags. Getters and setters only
 * copy values. Nothing here interprets entityType or clientType, or moves pushFlag and
 * reportedFlag on its own.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;

public class SyncRejectedEntity implements Serializable {

    private String uniqueKeySyncReject;

    private long orgId;

    /**
     * entityType and clientType are bare ints, and this class attaches no meaning to any value.
     */
    private int entityType;

    private int clientType;

    private long localId;

    private String otherUniqueKeyFK;

    private String rejectedReason;

    private int pushFlag;

    /**
     * reportedFlag is independent of pushFlag; setting one never changes the other.
     */
    private int reportedFlag;


    public int getClientType() {
        return clientType;
    }

    public int getEntityType() {
        return entityType;
    }

    public long getLocalId() {
        return localId;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOtherUniqueKeyFK() {
        return otherUniqueKeyFK;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public int getReportedFlag() {
        return reportedFlag;
    }

    public String getUniqueKeySyncReject() {
        return uniqueKeySyncReject;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherUniqueKeyFK(String otherUniqueKeyFK) {
        this.otherUniqueKeyFK = otherUniqueKeyFK;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    /**
     * Stores the text as given, and null or empty is accepted.
     */
    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setReportedFlag(int reportedFlag) {
        this.reportedFlag = reportedFlag;
    }

    public void setUniqueKeySyncReject(String uniqueKeySyncReject) {
        this.uniqueKeySyncReject = uniqueKeySyncReject;
    }
}
