/*
 * Declares the persistence contract for AttachmentEntity rows: single and bulk inserts, deletion
 * by attachment keys or by one holder, lookups by holder or organization, per-attachment setters
 * for Drive and Dropbox synced file ids, and lookups named for pending attachments of each of
 * those two services.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;

import java.util.List;

/**
 * Lookups and deletions take attachment keys or holder keys, mostly paired with an orgId.
 * delete and countAttachments take no scope at all.
 */
public interface AttachmentDao {
    void insertAttachment(AttachmentEntity attachmentEntity);

    void deleteAttachmentsByIds(List<String> attachmentUniqueKeys);

    /**
     * Takes a list of holder keys where getAttachmentsByHolderAndOrg below takes one.
     */
    List<AttachmentEntity> getAttachmentsByHoldersAndOrg(List<String> uniqueFKeyHolders, long orgId);

    /**
     * Returns a single entity, while the other holder lookups return lists.
     */
    AttachmentEntity getSignatureAttachment(String uniqueFKeyHolder, long orgId);

    void delete();

    void saveAttachments(List<AttachmentEntity> entities);

    void updateOrgId(long orgId);

    void deleteAttachmentsByHolder(String uniqueFKeyHolder);

    List<AttachmentEntity> getPendingDropBoxAttachments(long orgId);

    List<AttachmentEntity> getPendingDriveAttachments(long orgId);

    List<AttachmentEntity> getAttachmentsByHolderAndOrg(String uniqueFKeyHolder, long orgId);

    List<AttachmentEntity> getAttachmentsByOrg(long orgId);

    void updateDriveSyncedFileId(String attachmentUniqueKey, String driveSyncedFileId);

    void updateDropBoxSyncedFileId(String attachmentUniqueKey, String dropBoxSyncedFileId);

    long countAttachments();
}
