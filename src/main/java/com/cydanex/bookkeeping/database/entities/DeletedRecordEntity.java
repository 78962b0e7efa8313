/*
 * Maps one row of the DeletedRecordEntity table for Room, recording the unique key and entity type
 * code of a deleted record with its organisation id, sync flag and dates.
 */
package com.cydanex.bookkeeping.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "DeletedRecordEntity")
public class DeletedRecordEntity {
    @PrimaryKey
    @NonNull
    String uniqueKeyEntity="";
    Date createdDate;
    int entityType;

    public Date getCreatedDate() {
        return createdDate;
    }

    public int getEntityType() {
        return entityType;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getUniqueKeyEntity() {
        return uniqueKeyEntity;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setUniqueKeyEntity(@NonNull String uniqueKeyEntity) {
        this.uniqueKeyEntity = uniqueKeyEntity;
    }

    /**
     * Though declared last, these are ordinary columns of the table, read and written through the
     * accessors above.
     */
    long orgId;
    int pushFlag;
    Date serverUpdatedTime;

}
