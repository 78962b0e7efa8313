/*
 * Serializable holder for one ledger, nested inside a SyncJournalEntity during sync, that carries
 * its detail lines as a list of SyncLedgerDetailEntity. It keeps both a modified date and a server
 * update time as longs, plus a pushFlag and a ledgerType. The setters store all of these exactly
 * as given, with no conversion or validation.
 */
package com.cydanex.bookkeeping.syncManagement.SyncLedger;

import java.io.Serializable;
import java.util.List;

public class SyncLedgerEntity implements Serializable {

    private long orgId;
    private String transactionNo;
    private String narration;
    /**
     * Separate from serverUpdatedTime; nothing here keeps the two in step.
     */
    private long modifiedDate;
    private long serverUpdatedTime;
    private String uniqueKeyLedger;
    private int ledgerType;
    /**
     * Named createDate here but createdDate in SyncJournalEntity, so code copying between the two
     * must map the names by hand.
     */
    private long createDate;
    private long deviceCreateDate;
    /**
     * Stored as any int; this class gives it no meaning or range.
     */
    private int pushFlag;
    private int rejectedFor;
    private int enable;
    /**
     * May be null; the getter returns the stored list itself rather than a copy, so edits through
     * it change this ledger.
     */
    private List<SyncLedgerDetailEntity> ledgerDetailList;

    public long getCreateDate() {
        return createDate;
    }

    public long getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public List<SyncLedgerDetailEntity> getLedgerDetailList() {
        return ledgerDetailList;
    }

    public int getLedgerType() {
        return ledgerType;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getUniqueKeyLedger() {
        return uniqueKeyLedger;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDeviceCreateDate(long deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setLedgerDetailList(List<SyncLedgerDetailEntity> ledgerDetailList) {
        this.ledgerDetailList = ledgerDetailList;
    }

    public void setLedgerType(int ledgerType) {
        this.ledgerType = ledgerType;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRejectedFor(int rejectedFor) {
        // The value is not stored.
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger) {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }
}
