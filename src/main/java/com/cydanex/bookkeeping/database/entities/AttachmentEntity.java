/*
 * Metadata for one attached file: the key of the owning record, the file name, extension and size,
 * type and fetch codes, the order number, the description, the enabled flag, the dates and the
 * file ids from Drive and Dropbox syncs. Identity rests only on attachmentUniqueKey, because
 * equals and hashCode both use that key alone. So two instances with the same key but different
 * file names are equal, and adding the second one to a HashSet that already holds the first is
 * ignored.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class AttachmentEntity implements Serializable {

    private long attachmentId;
    private String attachmentUniqueKey;

    /**
     * The unique key of the record this attachment belongs to. The class stores it as given and
     * does no checking.
     */
    private String uniqueFKeyHolder;
    private int fileType;

    private Date deviceCreatedDate;
    private Date modifiedDate;
    private Date serverModifiedDate;
    private int attachmentPushFlag;
    private long orgId;
    private String fileName;
    private String extension;
    private double sizeInKb;
    private int attachmentType;
    private int fetchFlag;
    private int sequenceNo;
    private String attachmentDesc;
    private boolean isEnabled;
    /**
     * Both sync ids start as empty strings rather than null, so callers can test them with isEmpty
     * before any sync. A setter called with null undoes that.
     */
    private String  driveSyncedFileId = "";
    private String dropBoxSyncedFileId = "";

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // instanceof rejects null and accepts subclasses.
        if(!(o instanceof AttachmentEntity)) {
            return false;
        }
        AttachmentEntity attachmentEntity=(AttachmentEntity)o;
        // This instance's attachmentUniqueKey must be non-null before it is compared with a
        // different AttachmentEntity, because the key is dereferenced directly here. A null key on
        // the other object simply gives false.
        return this.attachmentUniqueKey.equals(attachmentEntity.attachmentUniqueKey);
    }

    public String getAttachmentDesc() {
        return attachmentDesc;
    }

    public long getAttachmentId() {
        return attachmentId;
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

    public Date getDeviceCreatedDate() {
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

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public double getSizeInKb() {
        return sizeInKb;
    }

    public String getUniqueFKeyHolder() {
        return uniqueFKeyHolder;
    }

    @Override
    public int hashCode() {
        // Matches equals because it hashes the same single field. A null key hashes to 31, since
        // Objects.hash starts at 1 and then computes 31 * 1 + 0.
        return Objects.hash(attachmentUniqueKey);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setAttachmentDesc(String attachmentDesc) {
        this.attachmentDesc = attachmentDesc;
    }

    public void setAttachmentId(long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setAttachmentPushFlag(int attachmentPushFlag) {
        this.attachmentPushFlag = attachmentPushFlag;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Changing the key while the instance sits in a HashSet or serves as a HashMap key changes its
     * hash. The collection then can no longer find it.
     */
    public void setAttachmentUniqueKey(String attachmentUniqueKey) {
        this.attachmentUniqueKey = attachmentUniqueKey;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDriveSyncedFileId(String driveSyncedFileId) {
        this.driveSyncedFileId = driveSyncedFileId;
    }

    public void setDropBoxSyncedFileId(String dropBoxSyncedFileId) {
        this.dropBoxSyncedFileId = dropBoxSyncedFileId;
    }

    /**
     * Together with isEnabled, this forms the JavaBeans property enabled.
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

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setSizeInKb(double sizeInKb) {
        this.sizeInKb = sizeInKb;
    }

    public void setUniqueFKeyHolder(String uniqueFKeyHolder) {
        this.uniqueFKeyHolder = uniqueFKeyHolder;
    }
}
