package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.InventoryDetailsEntity;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The stored inventory details that InventoryCalculationWorkManager reads and rebuilds.
 */
public interface InventoryDetailsDao {

    void insertAll(Collection<InventoryDetailsEntity> entities);

    void deleteAllInventoryDetails();

    /** Restarts the row ids after deleteAllInventoryDetails. */
    void clearInventoryDetails();

    InventoryDetailsEntity getInventoryDetailByLineItem(String uniqueKeyLineItem, long orgId);

    /** The stored rows before startTime of the given products, oldest first. */
    Cursor getInventoryDetailsCursor(String startTime, List<String> uniqueKeys);

    /** The latest stored date of a transaction's (or a product's) rows. */
    String getMaxCreatedDate(String uniqueKey);

    List<String> getProductKeysForTransaction(String uniqueKey);

    void resetInventoryDetailsFromDate(List<String> uniqueKeyProducts, String fromDate);

    /** Products created before the bookkeeping start date, or with none, take that date. */
    void resetAllValues(Date bookKeepingStartDate);
}
