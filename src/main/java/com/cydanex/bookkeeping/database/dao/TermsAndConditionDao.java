/*
 * Declares the storage operations for terms-and-conditions records: single and batch inserts,
 * updates, lookups by organisation, default flag or unique key, deletes by one or many keys, and
 * sync support through push flags, last-modified dates, sync status and organisation-id
 * assignment.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;

import java.util.Date;
import java.util.List;

public interface TermsAndConditionDao {

    long insert(TermsAndConditionEntity termsAndConditionEntity);

    void insert(List<TermsAndConditionEntity> termsAndConditionEntities);

    void update(TermsAndConditionEntity termsAndConditionEntity);

    List<TermsAndConditionEntity> getAllTermsAndCondition(long orgId);

    List<TermsAndConditionEntity> getDefaultTermsAndCondition(long orgId,boolean Default);

    TermsAndConditionEntity getTermsAndConditionByUniqueKey(String uniqueKeyTermsCondition);

    void deleteTermAndConByUniqueKey(String uniqueKeyTermsCondition);

    /**
     * Batch form of the single-key delete above, taking a list of unique keys.
     */
    void deleteTermAndConByUniqueKey(List<String> no);

    List<TermsAndConditionEntity> getAllNewTermsConditionByPushFlag(long orgId, int pushFlag);

    String getLastModifiedDateFromDb(long orgId);

    void updateOrganisationId(long orgId);
    void updateTermsConditionSyncStatus(String uniqueKey, Date date);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);
}
