package app.database.dao;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;

import java.util.List;

/**
 * Lookups and deletions take url strings, paths or a type, mostly paired with an orgId or id.
 * delete and countAttachments take no scope at all.
 */
public interface AttachmentDao {
    void insertAttachment(AttachmentEntity attachmentEntity);

    void deleteAttachmentsByIds(List<String> urls);

    List<AttachmentEntity> getAttachmentsByIdsAndOrg(List<String> urls, long orgId);

    AttachmentEntity getAttachment(String uri, long orgId);

    void delete();

    void saveAttachments(List<AttachmentEntity> entities);

    void deleteByOrgId(long orgId);

    void deleteAttachmentsByType(String attachmentType);

    List<AttachmentEntity> getDeletedAttachments(long id);

    List<AttachmentEntity> getPendingAttachments(long id);

    List<AttachmentEntity> getAttachmentsByTypeAndOrg(String type, long id);

    List<AttachmentEntity> getAttachmentsByOrg(long id);

    void updateAttachmentUrl(String oldUrl, String newUrl);

    void updateAttachmentPath(String oldPath, String newPath);

    long countAttachments();
}
