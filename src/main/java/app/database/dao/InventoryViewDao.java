/*
 * Declares the per-organisation reads of the inventory view. Some return a raw Cursor, which the
 * caller must close; others return entities, names, a count, or inventory joined with reconcile
 * rows. The date filters come in two forms: a Date, or a text start date for the code and type
 * queries.
 */
package app.database.dao;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.views.InventoryEntity;
import java.util.Date;
import java.util.List;

/**
 * Reads of the inventory view (InventoryEntity) and its movements; InventoryDaoImpl implements it.
 */
public interface InventoryViewDao {

    Cursor queryInventoryCursor(long orgId);
    Cursor queryInventoryCursorBefore(long orgId, Date startDate);
    Cursor queryInventoryCursorOn(long orgId, Date endDate);
    List<InventoryEntity> getInventoryByName(String productName, long orgId);
    int countInventory(long orgId);
    List<String> getInventoryNames(String transactionKey, long orgId);
    String getInventoryName(String transactionKey, long orgId);
    /**
     * startDate is text here, unlike the Date overloads, so it must already be in the stored date
     * format.
     */
    Cursor queryInventoryCursorByCodes(long orgId, String startDate, List<String> arrList);
    Cursor queryInventoryCursorByType(long orgId, String startDate);
    Cursor queryInventoryCursorFrom(long orgId, Date startDate);
    List<InventoryAndReconcileEntity> getInventoryWithReconcile( List<String> uniqueKeyProduct, long orgId);
}
