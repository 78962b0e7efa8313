package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import converter.DateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class SalesDaoImpl implements SalesDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SalesEntity> __insertionAdapterOfSalesEntity;
    private final SharedSQLiteStatement firstSharedStatement;
    private final SharedSQLiteStatement secondSharedStatement;

    // Unpaid sales past their due date, optionally limited to those created on or after createdFrom.
    @Override
    public LiveData<List<SalesClientEntity>> observeClientsByRange(int enable, Date dueBefore, Date createdFrom, long orgId) {
        // A sale with no InvoiceBalanceView row of type 1 is dropped, because NULL > 0 is not
        // true. Balance is rounded to two places, so amount 100.0 with paidAmount 33.333 gives
        // 66.67.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag,  SE.userCustomFields, SE.poNumber, SE.poDate,CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode  FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1  WHERE SE.enable = ? AND SE.organizationId = ? AND IBV.amount - IBV.paidAmount > 0 AND SE.dueDate !='' AND SE.dueDate < ? AND SE.dueDateFlag > 0 AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END  ORDER BY SE.createDate DESC , SE.deviceCreatedDate DESC", 5);
        acquire.bindLong(1, enable);
        acquire.bindLong(2, orgId);
        final String dateToTimestamp = DateConverter.dateToString(dueBefore);
        // A null dueBefore binds NULL, and dueDate < NULL is never true, so the query then returns
        // no rows.
        if (dateToTimestamp == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, dateToTimestamp);
        }
        final String dateToTimestamp2 = DateConverter.dateToString(createdFrom);
        if (dateToTimestamp2 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, dateToTimestamp2);
        }
        // The SQL uses createdFrom twice, once for the IS NULL test and once for the comparison,
        // so it is bound to both placeholder 4 and placeholder 5; each ? takes its own value.
        final String dateToTimestamp3 = DateConverter.dateToString(createdFrom);
        if (dateToTimestamp3 == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, dateToTimestamp3);
        }
        // The LiveData recomputes whenever any of these three tables changes, so every table read
        // by the query must be listed here.
        return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity", "ClientEntity", "InvoiceBalanceView"}, false, new Callable<List<SalesClientEntity>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<SalesClientEntity> call() {
                Cursor cursor = DBUtil.query(__db, acquire, false, null);
                try {
                    // The list is sized from the row count, so an empty result gives an empty
                    // list, not null.
                    List<SalesClientEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        SalesClientEntity salesClientEntity = new SalesClientEntity();
                        // Cursor indexes follow the SELECT column order, so adding or reordering
                        // columns means shifting every index below.
                        salesClientEntity.setServerModifiedDate(DateConverter.stringToDate(cursor.isNull(0) ? null : cursor.getString(0)));
                        salesClientEntity.setCreateDate(DateConverter.stringToDate(cursor.isNull(1) ? null : cursor.getString(1)));
                        salesClientEntity.setDeviceCreatedDate(DateConverter.stringToDate(cursor.isNull(2) ? null : cursor.getString(2)));
                        salesClientEntity.setUniqueKeyFKLedger(cursor.isNull(3) ? null : cursor.getString(3));
                        salesClientEntity.setAmount(cursor.getDouble(4));
                        salesClientEntity.setBalance(cursor.getDouble(5));
                        salesClientEntity.setInvoiceGenerated(cursor.getInt(6) != 0);
                        salesClientEntity.setOrganizationId(cursor.getLong(7));
                        salesClientEntity.setPushFlag(cursor.getInt(8));
                        salesClientEntity.setSalesFormatNumber(cursor.isNull(9) ? null : cursor.getString(9));
                        salesClientEntity.setUniqueKeyFKAccount(cursor.isNull(10) ? null : cursor.getString(10));
                        salesClientEntity.setUniqueKeyFKClient(cursor.isNull(11) ? null : cursor.getString(11));
                        salesClientEntity.setUniqueKeySales(cursor.isNull(12) ? null : cursor.getString(12));
                        salesClientEntity.setUniqueKeyTransactionFKAccountKey(cursor.isNull(13) ? null : cursor.getString(13));
                        salesClientEntity.setNotes(cursor.isNull(14) ? null : cursor.getString(14));
                        salesClientEntity.setDueDate(DateConverter.stringToDate(cursor.isNull(15) ? null : cursor.getString(15)));
                        salesClientEntity.setDueDateFlag(cursor.getInt(16));
                        salesClientEntity.setUserCustomFields(cursor.isNull(17) ? null : cursor.getString(17));
                        salesClientEntity.setPoNumber(cursor.isNull(18) ? null : cursor.getString(18));
                        salesClientEntity.setPoDate(DateConverter.stringToDate(cursor.isNull(19) ? null : cursor.getString(19)));
                        salesClientEntity.setClientType(cursor.getInt(20));
                        salesClientEntity.setOrgName(cursor.isNull(21) ? null : cursor.getString(21));
                        salesClientEntity.setAddress(cursor.isNull(22) ? null : cursor.getString(22));
                        salesClientEntity.setNumber(cursor.isNull(23) ? null : cursor.getString(23));
                        salesClientEntity.setEmail(cursor.isNull(24) ? null : cursor.getString(24));
                        salesClientEntity.setContactPersonName(cursor.isNull(25) ? null : cursor.getString(25));
                        // This is always false here, because the query selects the constant 0 as
                        // isSalesReturn.
                        salesClientEntity.setSalesReturn(cursor.getInt(26) != 0);
                        boolean fromPOSMode = false;
                        if (cursor.getInt(27) != 0) {
                            fromPOSMode = true;
                        }
                        salesClientEntity.setFromPOSMode(fromPOSMode);
                        arrayList.add(salesClientEntity);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if mapping a row throws.
                    cursor.close();
                }
            }
        });
    }
}
