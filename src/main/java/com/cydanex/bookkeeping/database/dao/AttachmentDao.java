/*
 * Declares storage operations for AttachmentEntity rows, which are tied to a parent by a String
 * fKeyHolder. Insert, delete and lookup each come in single and list forms, and the Bulk lookup
 * takes many holder keys at once. Upload file ids for two storage services are written back by
 * attachment key, and two queries list the files not yet synced to each service.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;

import java.util.List;

public interface AttachmentDao {

    void insert(AttachmentEntity attachmentEntity);

    void insertAll(List<AttachmentEntity> attachmentEntity);

    List<AttachmentEntity> getAttachmentListByUniqueFKeyHolder(String fKeyHolder);

    List<AttachmentEntity> getAttachmentListByUniqueFKeyHolderBulk(List<String> fKeyHolder);

    AttachmentEntity getSignatureByUniqueFKeyHolder(String fKeyHolder);

    void updateDriveUploadedFileId(String attachmentUniqueKey, String fileId);

    void updateDropboxUploadedFileId(String attachmentUniqueKey, String fileId);

    void deleteByParent(String fKeyHolder);

    void delete(AttachmentEntity attachmentEntity);

    void deleteAll(List<AttachmentEntity> attachmentEntity);

    void updateOrganisationId(long organisationId);

    List<AttachmentEntity> getAllUnSyncedDriveFile();

    List<AttachmentEntity> getAllUnSyncedDropBoxFile();

    List<AttachmentEntity> getAllAttachmentList();
}
