package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxTransactionAllData;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;

import java.util.Date;
import java.util.List;

/**
 * Keys are strings, and the list overloads take many keys in one call. Both deleteTaxTransaction
 * forms return an int.
 */
public interface TaxTransactionDao {
    List<TaxTransactionEntity> getAllTaxTransactions();

    TaxTransactionEntity getTaxTransactionByUniqueKey(String uniqueKey);
    List<TaxTransactionEntity> getTaxTransactionByUniqueKey(List<String> uniqueKeys);

    TaxTransactionEntity getTaxTransactionByLedgerId(String ledgerId);

    long insert(TaxTransactionEntity paperTransactionEntity);

    void update(TaxTransactionEntity paperTransactionEntity);

    List<TaxTransactionAllData> getAllNewTaxTransactionDataByPushFlag(long orgId, int pushFlag);

    int deleteTaxTransaction(List<String> uniqueKeys);
    int deleteTaxTransaction(String uniqueKey);

    /**
     * The last-modified date comes back as a String, not a Date, so callers must parse it.
     */
    String getTaxTransactionLastModifiedDateFromDb(long orgId);

    void updateOrganisationId(long orgId);
    void updateTaxTransactionSyncStatus(String uniqueKey, Date date);
    void updateOrganisationIdTransactionSettingEntity(long orgId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys);

    /** The latest server date among the organisation's tax transactions, or null. */
    String getMaxServerModifiedDate(long orgId);
}
