/*
 * Holds the fields of one file attachment as a mutable bean: text for its name, extension,
 * description and keys; int flags and types; long dates; an organisation id; a sequence number;
 * and a size. Each getter returns its field, and each setter overwrites it with no check or
 * conversion. Two file-id strings start as empty strings, while every other reference field starts
 * null and every number starts at zero.
 */
package com.cydanex.bookkeeping.syncManagement.commonModels;

public class SyncAttachmentEntity {

    private String attachmentDesc;
    /**
     * The flag and type ints are zero on a new instance; their values are stored and returned
     * unchanged, with no range check.
     */
    private int attachmentPushFlag;
    private int attachmentType;
    /**
     * Both dates are plain longs, copied in and out with no conversion.
     */
    private long deviceCreatedDate;

    private String attachmentUniqueKey;

    /**
     * Starts as an empty string rather than null, so a fresh instance returns a non-null value;
     * setDriveSyncedFileId can still store null.
     */
    private String driveSyncedFileId = "";

    /**
     * Like the other file-id field, this starts non-null, and its setter accepts any value, null
     * included.
     */
    private String dropBoxSyncedFileId = "";

    private String extension;

    private int fetchFlag;
    private String fileName;
    private int fileType;
    /**
     * The field is named isEnabled, but its accessors are isEnabled() and setEnabled(), so they
     * follow the boolean property name enabled.
     */
    private boolean isEnabled;
    private long modifiedDate;
    private long orgId;
    private int sequenceNo;
    /**
     * A double, so fractional sizes are kept exactly as set.
     */
    private double sizeInKb;
    /**
     * Holds a key string exactly as given; nothing here checks that it matches another record.
     */
    private String uniqueFKeyHolder;

    public String getAttachmentDesc() {
        return attachmentDesc;
    }

    public int getAttachmentPushFlag() {
        return attachmentPushFlag;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public String getAttachmentUniqueKey() {
        return attachmentUniqueKey;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getDriveSyncedFileId() {
        return driveSyncedFileId;
    }

    public String getDropBoxSyncedFileId() {
        return dropBoxSyncedFileId;
    }

    public String getExtension() {
        return extension;
    }

    public int getFetchFlag() {
        return fetchFlag;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public double getSizeInKb() {
        return sizeInKb;
    }

    public String getUniqueFKeyHolder() {
        return uniqueFKeyHolder;
    }

    /**
     * Returns the isEnabled field, which is false on a new instance.
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setAttachmentDesc(String attachmentDesc) {
        this.attachmentDesc = attachmentDesc;
    }

    public void setAttachmentPushFlag(int attachmentPushFlag) {
        this.attachmentPushFlag = attachmentPushFlag;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setAttachmentUniqueKey(String attachmentUniqueKey) {
        this.attachmentUniqueKey = attachmentUniqueKey;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDriveSyncedFileId(String driveSyncedFileId) {
        this.driveSyncedFileId = driveSyncedFileId;
    }

    public void setDropBoxSyncedFileId(String dropBoxSyncedFileId) {
        this.dropBoxSyncedFileId = dropBoxSyncedFileId;
    }

    /**
     * The parameter is named enabled, which differs from the field isEnabled, so the assignment
     * needs no this prefix.
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFetchFlag(int fetchFlag) {
        this.fetchFlag = fetchFlag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setSizeInKb(double sizeInKb) {
        this.sizeInKb = sizeInKb;
    }

    public void setUniqueFKeyHolder(String uniqueFKeyHolder) {
        this.uniqueFKeyHolder = uniqueFKeyHolder;
    }
}
