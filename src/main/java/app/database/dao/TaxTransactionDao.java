/*
 * Declares the storage calls for tax transaction rows: single insert and update by entity, and
 * lookups by local id or by ledger key or unique key scoped to an organization. It also covers
 * list-based find, count and delete over several unique keys, the latest local id, counts, and
 * deletion by local id, by organization or of everything. getAllDataByOrgId returns joined
 * TaxTransactionAllData rows filtered by an organization id and an int value.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxTransactionAllData;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;

import java.util.List;

public interface TaxTransactionDao {
    long insertTransaction(TaxTransactionEntity transaction);

    String getUniqueKeyByLocalId(long localTransactionId);

    TaxTransactionEntity findByLedgerKey(String ledgerUniqueKey, long orgId);

    TaxTransactionEntity findByUniqueKeyAndOrg(String uniqueKey, long orgId);

    void updateTransaction(TaxTransactionEntity transaction);

    List<String> getUniqueKeys(long orgId);

    int countByUniqueKey(String uniqueKey);

    void delete();

    String getTaxUniqueKey(String uniqueKeyTax, long orgId);

    long getLatestLocalId();

    List<TaxTransactionAllData> getAllDataByOrgId(long orgId, int value);

    TaxTransactionEntity findByUniqueKey(String taxUniqueKey, long orgId);

    List<TaxTransactionEntity> findByUniqueKeys(List<String> uniqueKeys, long orgId);

    int countByUniqueKeys(List<String> uniqueKeys);

    void deleteByUniqueKeys(List<String> uniqueKeys);

    void deleteByLocalId(long localId);

    long countTransactions();

    void deleteByOrgId(long orgId);

    void clearAll();
}
