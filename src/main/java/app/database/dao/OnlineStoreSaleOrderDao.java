package app.database.dao;

import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity;
import java.util.List;

/**
 * Data access for the OnlineStoreSaleOrder tables; OnlineStoreSaleOrderDaoImpl implements it.
 */
public interface OnlineStoreSaleOrderDao {

    void insert(OnlineStoreSaleOrderEntity order);
    long insertAndGetId(OnlineStoreSaleOrderEntity order);
    void markPushedByKeys(List<String> ids, long orgId);
    void markPushedEnableByKeys(List<String> ids);
    int updateOrderStatusByKeys(List<String> keys, int orderStatus);
    void deleteByUniqueKey(String uniqueKeyId);
    void updateOrgId(long orgId);
    void deleteAll();
    List<String> getUniqueKeysByOrgId(long orgId);
    String getLatestServerUpdatedTime(long orgId);
    int countPendingByOrgId(long orgId);
    List<OnlineStoreSaleOrderEntity> getUnpushedOrders(int limit);
    OnlineStoreSaleOrderEntity findByOrgIdAndUniqueKey(String uniqueKey, long orgId);
    OnlineStoreSaleOrderEntity findByUniqueKey(String uniqueKey);
    OnlineStoreSaleOrderEntity findByUniqueKeyAndOrgId(String uniqueKey, long orgId);
    LiveData<List<OnlineStoreSaleOrderEntity>> getFilteredOrdersLive(int enableSend, int orderStatus, String fromDate, String toDate, long orgId);

    /** Every unique key of the organisation's rows, for the thorough sync. */
    List<String> getUniqueKeyList(long orgId);

    /** Marks these rows pending for push, for the thorough sync. */
    void markPendingForPush(List<String> uniqueKeys, long orgId);
}
