/*
 * Declares the operations on opening balance records, most of them scoped by organization id. They
 * cover single and bulk insert, replace and update, and lookups by unique key, by client and date,
 * or by push flag. They also cover totals over client keys or a payment key, push-flag updates, a
 * join with client data filtered by status type, and deletion of one record, of all records, or of
 * those older than a date.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;

import java.util.Date;
import java.util.List;

public interface OpeningBalanceDao {
    long insert(OpeningBalanceEntity entity);

    void deleteBalance(OpeningBalanceEntity obj);

    double sumBalances(List<String> clientKeys, int pushFlag, long organizationId);

    List<OpeningBalanceEntity> getByOrgId(long organizationId);

    List<OpeningBalanceEntity> getByKeys(List<String> keys, long organizationId);

    OpeningBalanceEntity findByClientAndDate(int pushFlag, String clientUniqueKey, Date date, long organizationId);

    OpeningBalanceEntity findByUniqueKey(String uniqueKey, long organizationId);

    void insertAll(List<OpeningBalanceEntity> list);

    double sumAmount(String paymentUniqueKey, int pushFlag, long organizationId);

    OpeningBalanceEntity findOpeningBalance(int pushFlag, String clientUniqueKey, long organizationId);

    void replaceAll(List<OpeningBalanceEntity> list);

    void markPushed(String uniqueKey, int organizationId, int serverUpdatedTime);

    void updateAll(List<OpeningBalanceEntity> list);

    void updateFlag(String uniqueKey, int pushFlag, int organizationId);

    int countByKey(String uniqueKey);

    List<OpeningBalanceClientEntity> getClientBalances(int statusType, long organizationId);

    void deleteAllBalances();

    void deleteOlderThan(Date date);
}
