/*
 * Declares storage calls for terms-and-conditions rows. They insert one or many rows and update
 * one, list rows by organization either in full, with a limit or filtered by a boolean, look up by
 * unique key, and map local ids to unique keys. Removal comes in several forms: setting a deleted
 * date on one key, or deleting by organization, by unique key or keys, by local ids, or
 * everything.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;

import java.util.Date;
import java.util.List;

public interface TermsAndConditionDao {

    long insertTerm(TermsAndConditionEntity term);

    void insertTerms(List<TermsAndConditionEntity> terms);

    void updateTerm(TermsAndConditionEntity term);

    List<TermsAndConditionEntity> getAllByOrgId(long organizationId);

    List<TermsAndConditionEntity> getByOrgIdWithLimit(long orgId, int limit);

    List<TermsAndConditionEntity> getByOrgIdAndStatus(long orgId, boolean b);

    TermsAndConditionEntity findByUniqueKey(String uniqueKey, long orgId);

    void updateDeletedDate(String uniqueKey, Date deletedDate);

    void deleteByOrgId(long orgId);

    List<String> getUniqueKeys(long orgId);

    void deleteByUniqueKeys(List<String> uniqueKeys);

    void delete();

    String getUniqueKeyByLocalId(long localId);

    void deleteByLocalIds(List<String> localIds);

    void deleteByUniqueKey(String termsUniqueKey);

    long countTerms();
}
