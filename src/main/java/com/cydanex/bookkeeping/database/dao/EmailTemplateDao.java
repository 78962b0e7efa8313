/*
 * Declares the data access contract for EmailTemplateEntity rows. It covers inserting one template
 * or many, updating a template and its default flag, and queries by template use, organisation,
 * unique key or push flag. It also covers deleting by one key or a list of keys. Sync support
 * comes from the last-modified date, the sync-status update, the org id backfill and the key
 * listing with push marking.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;

import java.util.Date;
import java.util.List;

public interface EmailTemplateDao {

    long insert(EmailTemplateEntity entity);

    void insert(List<EmailTemplateEntity> entity);

    void updateAllDefaultFalseByUsingTemplateFrom(String selectedTemplateType, Date finalMilis);

    void update(EmailTemplateEntity entity);

    public void updateEmailTemplate(String emailSubject, String emailTemplateText,
                                    String usingTemplateFor, Date lastModifiedDate,
                                    boolean isDefault);


    /**
     * Overloaded with getEmailTemplate(long orgId); this form returns a plain list filtered by
     * template use as well as organisation.
     */
    public List<EmailTemplateEntity> getEmailTemplate(String usingTemplateFor,long orgId);

    /**
     * Returns LiveData, so callers observe the result instead of receiving it directly.
     */
    public LiveData<EmailTemplateEntity> getEmailTemplate(long orgId);

    /**
     * Overloaded: this form takes a list of unique keys, the other a single key.
     */
    void deleteEmailTemplate(List<String> listUniqueIds);

    void deleteEmailTemplate(String uniqueKeyEmailTemplate);

    String getLastModifiedDateFromDb(long orgId);

    public void updateEmailTemplateSyncStatus(String uniqueKey, Date serverUpdatedTime);

    List<EmailTemplateEntity> getAllNewEmailTemplateByPushFlag(long orgId,int pushFlag);

    List<EmailTemplateEntity> getSingleEmailTemplate(String unique_key);

    EmailTemplateEntity getEmailTemplateByUniqueKey(String unique_key);

    void updateOrganisationId(long orgId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);
}
