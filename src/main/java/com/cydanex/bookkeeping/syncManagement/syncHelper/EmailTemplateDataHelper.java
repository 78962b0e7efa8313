/*
 * Converts email templates between local database entities and sync models so they can be
 * exchanged with a server. For outgoing sync, getNewEmailTemplateSyncModel selects unsynced rows
 * for the current organisation and maps each to a sync model with its dates as long values. For
 * incoming sync, saveFetchedDataToDb merges server records into local rows matched by unique key
 * and marks them synced. After a push, updateEmailTemplateStatus copies the server's updated time
 * back onto each pushed row. The organisation id is read from preferences, defaulting to 0 when
 * none is stored.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.syncManagement.syncEmailTemplate.SyncEmailTemplateEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EmailTemplateDataHelper {
    private Context context;
    private AccountingAppDatabase database;
    /**
     * Organisation id read once in the constructor; the query methods below read the preference
     * again on each call instead.
     */
    private long orgId;


    public EmailTemplateDataHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }
    /**
     * Reuses the local row with the same unique key, so an incoming record overwrites it rather
     * than adding a second row. When there is no match, a new entity is filled instead. Server
     * dates go through DateUtil.geDateMilliSec, and the push flag is set to synced because the
     * data came from the server.
     */
    private EmailTemplateEntity getEmailTemplateToAdd(SyncEmailTemplateEntity syncEmailTemplateEntity) {
        EmailTemplateEntity emailTemplateEntity = database.emailTemplateDao().getEmailTemplateByUniqueKey(syncEmailTemplateEntity.getUniqueKeyEmailTemplate());
        if (emailTemplateEntity == null) {
            emailTemplateEntity = new EmailTemplateEntity();
        }
        emailTemplateEntity.setOrgId(syncEmailTemplateEntity.getOrgId());
        emailTemplateEntity.setDefaultTemplate(syncEmailTemplateEntity.isDefaultTemplate());
        emailTemplateEntity.setCreateDate(DateUtil.geDateMilliSec(syncEmailTemplateEntity.getCreateDate()));
        emailTemplateEntity.setDeviceCreatedDate(DateUtil.geDateMilliSec(syncEmailTemplateEntity.getDeviceCreatedDate()));
        emailTemplateEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(syncEmailTemplateEntity.getServerUpdatedTime()));
        emailTemplateEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        emailTemplateEntity.setTemplateContent(syncEmailTemplateEntity.getTemplateContent());
        emailTemplateEntity.setTemplateName(syncEmailTemplateEntity.getTemplateName());
        emailTemplateEntity.setTemplateSubject(syncEmailTemplateEntity.getTemplateSubject());
        emailTemplateEntity.setUniqueKeyEmailTemplate(syncEmailTemplateEntity.getUniqueKeyEmailTemplate());
        emailTemplateEntity.setTemplateUsedFor(syncEmailTemplateEntity.getTemplateUsedFor());
        return emailTemplateEntity;
    }

    /**
     * Inverse of getEmailTemplateToAdd, turning entity dates back into longs for sending. A null
     * entity yields null, which callers test for and skip.
     */
    private SyncEmailTemplateEntity getSyncEmailTemplateData(EmailTemplateEntity emailTemplateEntity) {
        if (emailTemplateEntity == null) {
            return null;
        }
        SyncEmailTemplateEntity syncEmailTemplateEntity = new SyncEmailTemplateEntity();
        syncEmailTemplateEntity.setCreateDate(DateUtil.convertDateToLong(emailTemplateEntity.getCreateDate()));
        syncEmailTemplateEntity.setDefaultTemplate(emailTemplateEntity.isDefaultTemplate());
        syncEmailTemplateEntity.setDeviceCreatedDate( DateUtil.convertDateToLong(emailTemplateEntity.getDeviceCreatedDate()));
        syncEmailTemplateEntity.setOrgId(emailTemplateEntity.getOrgId());
        syncEmailTemplateEntity.setServerUpdatedTime(DateUtil.convertDateToLong(emailTemplateEntity.getServerUpdatedTime()));
        syncEmailTemplateEntity.setTemplateContent(emailTemplateEntity.getTemplateContent());
        syncEmailTemplateEntity.setTemplateName(emailTemplateEntity.getTemplateName());
        syncEmailTemplateEntity.setTemplateSubject(emailTemplateEntity.getTemplateSubject());
        syncEmailTemplateEntity.setTemplateUsedFor(emailTemplateEntity.getTemplateUsedFor());
        syncEmailTemplateEntity.setUniqueKeyEmailTemplate(emailTemplateEntity.getUniqueKeyEmailTemplate());
        return syncEmailTemplateEntity;
    }

    /**
     * Returns, as a string from the DAO, the latest server modification date stored for the
     * current organisation.
     */
    public String getMaxServerModifiedDateFromDb() {
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.emailTemplateDao().getLastModifiedDateFromDb(organisationId);
    }

    //List to create for fetching unSynced Items
    public List<SyncEmailTemplateEntity> getNewEmailTemplateSyncModel() {
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // The DAO chooses rows by push flag and returns at most Constance.SYNC_POST_LIMIT of them,
        // so one call sends only one batch.
        List<EmailTemplateEntity> emailTemplateEntityList = database.emailTemplateDao().getAllNewEmailTemplateByPushFlag(organisationId, Constance.SYNC_POST_LIMIT);
        List<SyncEmailTemplateEntity> syncEmailTemplateEntityArrayList = new ArrayList<>();
        for (int i = 0; i < emailTemplateEntityList.size(); i++) {
            SyncEmailTemplateEntity syncEmailTemplateEntity = getSyncEmailTemplateData(emailTemplateEntityList.get(i));
            if (syncEmailTemplateEntity != null) {
                syncEmailTemplateEntityArrayList.add(syncEmailTemplateEntity);
            }
        }
        return syncEmailTemplateEntityArrayList;
    }

    public void saveFetchedDataToDb(List<SyncEmailTemplateEntity> syncEmailTemplateEntityList) {
        List<EmailTemplateEntity> emailTemplateEntityList = new ArrayList<>();
        for (int i = 0; i < syncEmailTemplateEntityList.size(); i++) {
            // Other templates with the same templateUsedFor lose their default flag before the
            // incoming default is written. The incoming record keeps its flag only because the
            // clear runs before its insert; swapping the order would clear it as well.
            if (syncEmailTemplateEntityList.get(i).isDefaultTemplate()) {
                database.emailTemplateDao().updateAllDefaultFalseByUsingTemplateFrom(syncEmailTemplateEntityList.get(i).getTemplateUsedFor(), new Date());
            }
            emailTemplateEntityList.add(getEmailTemplateToAdd(syncEmailTemplateEntityList.get(i)));
            // Each record is inserted inside the loop, so a later record with the same unique key
            // finds and overwrites the row written for the earlier one.
            database.emailTemplateDao().insert(getEmailTemplateToAdd(syncEmailTemplateEntityList.get(i)));

        }
    }

    public void updateEmailTemplateStatus(List<SyncEmailTemplateEntity> syncEmailTemplateEntityList) {
        for (int i = 0; i < syncEmailTemplateEntityList.size(); i++) {
            // Every key in the list must still exist locally. A missing row leaves
            // emailTemplateEntity null, and the next line then throws NullPointerException.
            EmailTemplateEntity emailTemplateEntity = database.emailTemplateDao().getEmailTemplateByUniqueKey(syncEmailTemplateEntityList.get(i).getUniqueKeyEmailTemplate());
            // Only the server time and push flag change here. Content, name and the other fields
            // keep their local values.
            emailTemplateEntity.setServerUpdatedTime(DateUtil.geDateMilliSec(syncEmailTemplateEntityList.get(i).getServerUpdatedTime()));
            emailTemplateEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
            database.emailTemplateDao().insert(emailTemplateEntity);
        }
    }
}
