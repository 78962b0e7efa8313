/*
 * Serializable data holder for one journal as sent to and received from the sync server.
 * JournalController posts lists of these, reads getUniqueKeyJournal from pulled ones to spot
 * missing keys, and hands them to JournalDataHelper for saving and status updates. Each journal
 * carries its ledger as a nested SyncLedgerEntity plus a list of attachments. Getters and setters
 * do no checking or conversion.
 */
package com.cydanex.bookkeeping.syncManagement.SyncJournal;

import com.cydanex.bookkeeping.syncManagement.SyncLedger.SyncLedgerEntity;
import com.cydanex.bookkeeping.syncManagement.commonModels.SyncAttachmentEntity;

import java.io.Serializable;
import java.util.List;

public class SyncJournalEntity implements Serializable {

    private long orgId;
    private String narration;
    /**
     * Stored as a long, while JournalController reads the latest server date from the database as
     * a string and converts it with DateUtil.
     */
    private long serverUpdatedTime;
    private String journalNo;
    /**
     * pullJournalData removes this value from the requested key list with List.remove, so it must
     * equal the requested key string exactly for the journal to count as received.
     */
    private String uniqueKeyJournal;
    private String uniqueKeyLedgerEntity;
    private String journalRefNo;
    private long createdDate;
    private long deviceCreatedDate;
    private int rejectedFor;
    private int enable;
    /**
     * Can be null; the getter returns this same list, so changes made through it show up in this
     * entity.
     */
    private List<SyncAttachmentEntity> imageAttachments;
    /**
     * Also returned by reference; it is serialized along with the journal because SyncLedgerEntity
     * is Serializable too.
     */
    private SyncLedgerEntity ledgerEntity;

    public long getCreatedDate() {
        return createdDate;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnable() {
        return enable;
    }

    public List<SyncAttachmentEntity> getImageAttachments() {
        return imageAttachments;
    }

    public String getJournalNo() {
        return journalNo;
    }

    public String getJournalRefNo() {
        return journalRefNo;
    }

    public SyncLedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public String getUniqueKeyJournal() {
        return uniqueKeyJournal;
    }

    public String getUniqueKeyLedgerEntity() {
        return uniqueKeyLedgerEntity;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setImageAttachments(List<SyncAttachmentEntity> imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public void setJournalNo(String journalNo) {
        this.journalNo = journalNo;
    }

    public void setJournalRefNo(String journalRefNo) {
        this.journalRefNo = journalRefNo;
    }

    public void setLedgerEntity(SyncLedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setRejectedFor(int rejectedFor) {
        // The value is not stored.
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setUniqueKeyJournal(String uniqueKeyJournal) {
        this.uniqueKeyJournal = uniqueKeyJournal;
    }

    public void setUniqueKeyLedgerEntity(String uniqueKeyLedgerEntity) {
        this.uniqueKeyLedgerEntity = uniqueKeyLedgerEntity;
    }
}
