package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import converter.ServerDateConverter;
import converter.DateConverter;
import converter.DeviceDateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the given database. Every method runs its query on the calling thread and blocks
 * until done. The two shared statements are reused across calls: each is taken with acquire and
 * handed back with release after every use.
 */
public final class PaymentDaoImpl implements PaymentDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteByUniqueKeyStatement;
    private final SharedSQLiteStatement deleteByKeyAndLedgerStatement;

    // Payments of the organisation whose uniqueKeyPayment occurs more than once.
    @Override
    public List<com.cydanex.bookkeeping.database.entities.PaymentEntity> getPaymentsByOrg(long orgId) {
        // With SELECT * and GROUP BY, SQLite returns one row per repeated key, with its columns
        // taken from one row of the group. So the list holds one entry per duplicated key, not
        // every copy. Rows whose key is NULL form a single group of their own. Only rows of the
        // given orgId are counted.
        RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT * FROM PaymentEntity WHERE orgId=? GROUP BY uniqueKeyPayment HAVING COUNT(*)>1", 1);
        rq.bindLong(1, orgId);
        // Room rejects this blocking call when it is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor, and null means no cancellation signal.
        Cursor c = DBUtil.query(database, rq, false, null);
        try {
            // Columns are looked up by name because SELECT * gives no fixed order. A missing
            // column throws IllegalArgumentException.
            int idxPaymentId = CursorUtil.getColumnIndexOrThrow(c, "paymentId");
            int idxPaymentNo = CursorUtil.getColumnIndexOrThrow(c, "paymentNo");
            int idxAccountType = CursorUtil.getColumnIndexOrThrow(c, "accountType");
            int idxOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(c, "otherUniqueKeyFK");
            int idxUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyClient");
            int idxOrgId = CursorUtil.getColumnIndexOrThrow(c, "orgId");
            int idxUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyPayment");
            int idxUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKLedger");
            int idxUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKAccount");
            int idxAmount = CursorUtil.getColumnIndexOrThrow(c, "amount");
            int idxDateOfPayment = CursorUtil.getColumnIndexOrThrow(c, "dateOfPayment");
            int idxNote = CursorUtil.getColumnIndexOrThrow(c, "note");
            int idxEnable = CursorUtil.getColumnIndexOrThrow(c, "enable");
            int idxPushFlag = CursorUtil.getColumnIndexOrThrow(c, "pushFlag");
            int idxPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(c, "paymentAdjustmentFlag");
            int idxDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(c, "deviceCreateDate");
            int idxServerModifiedDate = CursorUtil.getColumnIndexOrThrow(c, "serverModifiedDate");
            int idxTransactionType = CursorUtil.getColumnIndexOrThrow(c, "transactionType");
            int idxCrDrType = CursorUtil.getColumnIndexOrThrow(c, "crDrType");
            int idxReceiptNote = CursorUtil.getColumnIndexOrThrow(c, "receiptNote");
            // Presized to the row count. An empty result gives an empty list, never null.
            List<com.cydanex.bookkeeping.database.entities.PaymentEntity> list =
                    new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                com.cydanex.bookkeeping.database.entities.PaymentEntity e =
                        new com.cydanex.bookkeeping.database.entities.PaymentEntity();
                e.setPaymentId(c.getLong(idxPaymentId));
                // Text columns are checked for NULL first so they map to null. Numeric columns are
                // read directly without such a check.
                e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
                e.setAccountType(c.getInt(idxAccountType));
                e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
                e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
                e.setOrgId(c.getLong(idxOrgId));
                e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
                e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
                e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
                e.setAmount(c.getDouble(idxAmount));
                // Date columns are read as strings and decoded by the converters. A NULL column is
                // passed on as null.
                e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
                e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
                e.setEnable(c.getInt(idxEnable));
                e.setPushFlag(c.getInt(idxPushFlag));
                e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
                e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
                e.setServerModifiedDate(ServerDateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
                e.setTransactionType(c.getInt(idxTransactionType));
                e.setCrDrType(c.getInt(idxCrDrType));
                e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
                list.add(e);
            }
            return list;
        } finally {
            // The cursor is closed before the query goes back to Room's shared pool; rq must not
            // be used after release.
            c.close();
            rq.release();
        }
    }

    @Override
    public void deletePaymentsByLedger(String uniqueKeyPayment) {
        database.assertNotSuspendingTransaction();
        // The statement is shared across calls, so it is released in the outer finally whatever
        // happens. Its parameter is bound before the transaction opens.
        SupportSQLiteStatement stmt = deleteByUniqueKeyStatement.acquire();
        if (uniqueKeyPayment == null) stmt.bindNull(1); else stmt.bindString(1, uniqueKeyPayment);
        try {
            // The delete runs in its own transaction. If executeUpdateDelete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the change back. The
            // count of affected rows is discarded.
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByUniqueKeyStatement.release(stmt);
        }
    }

    @Override
    public List<com.cydanex.bookkeeping.database.entities.PaymentEntity> getPaymentsByLedgerKey(String uniqueKeyPayment) {
        // Returns every row sharing the key except the one with the smallest paymentId. With ids
        // 4, 9 and 12 on one key, rows 9 and 12 come back. A key held by a single row yields an
        // empty list. A null key matches nothing, because "= NULL" is never true.
        RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT * FROM PaymentEntity AS PE WHERE PE.paymentId NOT IN (SELECT MIN(paymentId)FROM PaymentEntity WHERE uniqueKeyPayment =?) AND PE.uniqueKeyPayment =?", 2);
        // The same key fills both placeholders, one in the subquery and one in the outer filter.
        if (uniqueKeyPayment == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyPayment);
        if (uniqueKeyPayment == null) rq.bindNull(2); else rq.bindString(2, uniqueKeyPayment);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, rq, false, null);
        try {
            int idxPaymentId = CursorUtil.getColumnIndexOrThrow(c, "paymentId");
            int idxPaymentNo = CursorUtil.getColumnIndexOrThrow(c, "paymentNo");
            int idxAccountType = CursorUtil.getColumnIndexOrThrow(c, "accountType");
            int idxOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(c, "otherUniqueKeyFK");
            int idxUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyClient");
            int idxOrgId = CursorUtil.getColumnIndexOrThrow(c, "orgId");
            int idxUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyPayment");
            int idxUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKLedger");
            int idxUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKAccount");
            int idxAmount = CursorUtil.getColumnIndexOrThrow(c, "amount");
            int idxDateOfPayment = CursorUtil.getColumnIndexOrThrow(c, "dateOfPayment");
            int idxNote = CursorUtil.getColumnIndexOrThrow(c, "note");
            int idxEnable = CursorUtil.getColumnIndexOrThrow(c, "enable");
            int idxPushFlag = CursorUtil.getColumnIndexOrThrow(c, "pushFlag");
            int idxPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(c, "paymentAdjustmentFlag");
            int idxDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(c, "deviceCreateDate");
            int idxServerModifiedDate = CursorUtil.getColumnIndexOrThrow(c, "serverModifiedDate");
            int idxTransactionType = CursorUtil.getColumnIndexOrThrow(c, "transactionType");
            int idxCrDrType = CursorUtil.getColumnIndexOrThrow(c, "crDrType");
            int idxReceiptNote = CursorUtil.getColumnIndexOrThrow(c, "receiptNote");
            List<com.cydanex.bookkeeping.database.entities.PaymentEntity> out =
                    new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                com.cydanex.bookkeeping.database.entities.PaymentEntity e =
                        new com.cydanex.bookkeeping.database.entities.PaymentEntity();
                e.setPaymentId(c.getLong(idxPaymentId));
                e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
                e.setAccountType(c.getInt(idxAccountType));
                e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
                e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
                e.setOrgId(c.getLong(idxOrgId));
                e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
                e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
                e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
                e.setAmount(c.getDouble(idxAmount));
                e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
                e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
                e.setEnable(c.getInt(idxEnable));
                e.setPushFlag(c.getInt(idxPushFlag));
                e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
                e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
                e.setServerModifiedDate(ServerDateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
                e.setTransactionType(c.getInt(idxTransactionType));
                e.setCrDrType(c.getInt(idxCrDrType));
                e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
                out.add(e);
            }
            return out;
        } finally {
            c.close();
            rq.release();
        }
    }

    @Override
    public String getPaymentKeyByOrg(String uniqueKeyFKLedger, long orgId) {
        // The first argument is matched against otherUniqueKeyFK, not against uniqueKeyFKLedger.
        RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT uniqueKeyPayment FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND orgId = ?", 2);
        if (uniqueKeyFKLedger == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyFKLedger);
        rq.bindLong(2, orgId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, rq, false, null);
        try {
            // Only the first row is read. With several matches, which row comes first is not
            // fixed, since the query has no ORDER BY. Returns null when nothing matches or when
            // the stored key is NULL.
            return c.moveToFirst() && !c.isNull(0)
                    ? c.getString(0)
                    : null;
        } finally {
            c.close();
            rq.release();
        }
    }

    @Override
    public com.cydanex.bookkeeping.database.entities.PaymentEntity getPaymentByTwoKeys(
            String keyA, String keyB, long orgId) {
        // keyA is matched to uniqueKeyPayment and keyB to uniqueKeyFKLedger, in that order.
        RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ? AND uniqueKeyFKLedger = ? AND orgId = ?", 3);
        if (keyA == null) rq.bindNull(1); else rq.bindString(1, keyA);
        if (keyB == null) rq.bindNull(2); else rq.bindString(2, keyB);
        rq.bindLong(3, orgId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, rq, false, null);
        try {
            int idxPaymentId = CursorUtil.getColumnIndexOrThrow(c, "paymentId");
            int idxPaymentNo = CursorUtil.getColumnIndexOrThrow(c, "paymentNo");
            int idxAccountType = CursorUtil.getColumnIndexOrThrow(c, "accountType");
            int idxOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(c, "otherUniqueKeyFK");
            int idxUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyClient");
            int idxOrgId = CursorUtil.getColumnIndexOrThrow(c, "orgId");
            int idxUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyPayment");
            int idxUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKLedger");
            int idxUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKAccount");
            int idxAmount = CursorUtil.getColumnIndexOrThrow(c, "amount");
            int idxDateOfPayment = CursorUtil.getColumnIndexOrThrow(c, "dateOfPayment");
            int idxNote = CursorUtil.getColumnIndexOrThrow(c, "note");
            int idxEnable = CursorUtil.getColumnIndexOrThrow(c, "enable");
            int idxPushFlag = CursorUtil.getColumnIndexOrThrow(c, "pushFlag");
            int idxPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(c, "paymentAdjustmentFlag");
            int idxDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(c, "deviceCreateDate");
            int idxServerModifiedDate = CursorUtil.getColumnIndexOrThrow(c, "serverModifiedDate");
            int idxTransactionType = CursorUtil.getColumnIndexOrThrow(c, "transactionType");
            int idxCrDrType = CursorUtil.getColumnIndexOrThrow(c, "crDrType");
            int idxReceiptNote = CursorUtil.getColumnIndexOrThrow(c, "receiptNote");
            // Stays null when no row matches, including when either key is null. With several
            // matches, only the first row is mapped.
            com.cydanex.bookkeeping.database.entities.PaymentEntity e = null;
            if (c.moveToFirst()) {
                e = new com.cydanex.bookkeeping.database.entities.PaymentEntity();
                e.setPaymentId(c.getLong(idxPaymentId));
                e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
                e.setAccountType(c.getInt(idxAccountType));
                e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
                e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
                e.setOrgId(c.getLong(idxOrgId));
                e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
                e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
                e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
                e.setAmount(c.getDouble(idxAmount));
                e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
                e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
                e.setEnable(c.getInt(idxEnable));
                e.setPushFlag(c.getInt(idxPushFlag));
                e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
                e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
                e.setServerModifiedDate(ServerDateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
                e.setTransactionType(c.getInt(idxTransactionType));
                e.setCrDrType(c.getInt(idxCrDrType));
                e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
            }
            return e;
        } finally {
            c.close();
            rq.release();
        }
    }

    @Override
    public List<PaymentAccountEntity> getPaymentAccountsByLedger(String uniqueKeyFKLedger, long orgId) {
        // The column order here fixes the indices 0 to 21 read below, so any change to this list
        // must shift them to match. The LEFT JOIN keeps payments with no matching account, leaving
        // the account name and key null.
        RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT  PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount ,  PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.paymentId, PE.paymentNo, PE.otherUniqueKeyFK, PE.deviceCreateDate,  PE.serverModifiedDate,  PE.transactionType, PE.crDrType,   PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.otherUniqueKeyFK = ? AND PE.orgId = ?", 2);
        if (uniqueKeyFKLedger == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyFKLedger);
        rq.bindLong(2, orgId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, rq, false, null);
        try {
            // Fixed positions are used because the query names its columns explicitly; they are
            // not looked up by name.
            final int idxOrgId = 0;
            final int idxUniqueKeyPayment = 1;
            final int idxUniqueKeyFKLedger = 2;
            final int idxAmount = 3;
            final int idxUniqueKeyClient = 4;
            final int idxUniqueKeyFKAccount = 5;
            final int idxDateOfPayment = 6;
            final int idxNote = 7;
            final int idxEnable = 8;
            final int idxPushFlag = 9;
            final int idxPaymentAdjustmentFlag = 10;
            final int idxPaymentId = 11;
            final int idxPaymentNo = 12;
            final int idxOtherUniqueKeyFK = 13;
            final int idxDeviceCreateDate = 14;
            final int idxServerModifiedDate = 15;
            final int idxTransactionType = 16;
            final int idxCrDrType = 17;
            final int idxReceiptNote = 18;
            final int idxNameOfAccount = 19;
            // Index 20 is AE.accountType, so the entity gets the joined account's type, not the
            // payment's own accountType column.
            final int idxAccountType = 20;
            final int idxUniqueKeyOfAccount = 21;
            List<PaymentAccountEntity> out = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                PaymentAccountEntity e = new PaymentAccountEntity();
                e.setOrgId(c.getLong(idxOrgId));
                e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
                e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
                e.setAmount(c.getDouble(idxAmount));
                e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
                e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
                e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
                e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
                e.setEnable(c.getInt(idxEnable));
                e.setPushFlag(c.getInt(idxPushFlag));
                e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
                e.setPaymentId(c.getLong(idxPaymentId));
                e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
                e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
                e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
                e.setServerModifiedDate(DateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
                e.setTransactionType(c.getInt(idxTransactionType));
                e.setCrDrType(c.getInt(idxCrDrType));
                e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
                e.setNameOfAccount(c.isNull(idxNameOfAccount) ? null : c.getString(idxNameOfAccount));
                e.setAccountType(c.getInt(idxAccountType));
                e.setUniqueKeyOfAccount(c.isNull(idxUniqueKeyOfAccount) ? null : c.getString(idxUniqueKeyOfAccount));
                out.add(e);
            }
            return out;
        } finally {
            c.close();
            rq.release();
        }
    }

    @Override
    public PaymentEntity getPaymentByLedgerOrg(String uniqueKeyPayment, long orgId) {
        RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ? AND orgId =?", 2);
        if (uniqueKeyPayment == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyPayment);
        rq.bindLong(2, orgId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, rq, false, null);
        try {
            int idxPaymentId = CursorUtil.getColumnIndexOrThrow(c, "paymentId");
            int idxPaymentNo = CursorUtil.getColumnIndexOrThrow(c, "paymentNo");
            int idxAccountType = CursorUtil.getColumnIndexOrThrow(c, "accountType");
            int idxOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(c, "otherUniqueKeyFK");
            int idxUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyClient");
            int idxOrgId = CursorUtil.getColumnIndexOrThrow(c, "orgId");
            int idxUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyPayment");
            int idxUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKLedger");
            int idxUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKAccount");
            int idxAmount = CursorUtil.getColumnIndexOrThrow(c, "amount");
            int idxDateOfPayment = CursorUtil.getColumnIndexOrThrow(c, "dateOfPayment");
            int idxNote = CursorUtil.getColumnIndexOrThrow(c, "note");
            int idxEnable = CursorUtil.getColumnIndexOrThrow(c, "enable");
            int idxPushFlag = CursorUtil.getColumnIndexOrThrow(c, "pushFlag");
            int idxPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(c, "paymentAdjustmentFlag");
            int idxDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(c, "deviceCreateDate");
            int idxServerModifiedDate = CursorUtil.getColumnIndexOrThrow(c, "serverModifiedDate");
            int idxTransactionType = CursorUtil.getColumnIndexOrThrow(c, "transactionType");
            int idxCrDrType = CursorUtil.getColumnIndexOrThrow(c, "crDrType");
            int idxReceiptNote = CursorUtil.getColumnIndexOrThrow(c, "receiptNote");
            // Null when no row matches. With several matches, only the first row is mapped.
            PaymentEntity e = null;
            if (c.moveToFirst()) {
                e = new PaymentEntity();
                e.setPaymentId(c.getLong(idxPaymentId));
                e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
                e.setAccountType(c.getInt(idxAccountType));
                e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
                e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
                e.setOrgId(c.getLong(idxOrgId));
                e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
                e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
                e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
                e.setAmount(c.getDouble(idxAmount));
                e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
                e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
                e.setEnable(c.getInt(idxEnable));
                e.setPushFlag(c.getInt(idxPushFlag));
                e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
                e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
                e.setServerModifiedDate(ServerDateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
                e.setTransactionType(c.getInt(idxTransactionType));
                e.setCrDrType(c.getInt(idxCrDrType));
                e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
            }
            return e;
        } finally {
            c.close();
            rq.release();
        }
    }

    // Keys of the client's payments that are not yet fully linked, oldest first.
    @Override
    public List<String> getPaymentKeysByLedgerStatus(String uniqueKeyClient, int crDrType, long orgId) {
        // The payment amount and the sum of its links are both rounded to two places before
        // comparing, so float residue does not keep a settled payment listed. For example, a
        // payment of 100.00 with links of 33.33, 33.33 and 33.34 compares 100.0 with 100.0 and is
        // dropped. A payment with no links gets a NULL totalPaid from the LEFT JOIN and is kept by
        // the IS NULL branch. An overpaid payment is dropped. Grouping also by PE.uniqueKeyPayment
        // keeps unlinked payments apart, since their LWP key is NULL in every row. Ties on
        // dateOfPayment are broken by deviceCreateDate.
        RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT uniqueKeyPayment FROM(SELECT PE.uniqueKeyPayment, PE.dateOfPayment, PE.deviceCreateDate, round(PE.amount, 2) AS paymentAmt, round(SUM(LWP.amount), 2) AS totalPaid FROM PaymentEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LWP ON PE.uniqueKeyPayment = LWP.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount\n" +
                "WHERE PE.uniqueKeyClient = ? AND PE.crDrType =? AND PE.orgId = ?  GROUP BY LWP.uniqueKeyFKPaymentEntity, PE.uniqueKeyPayment ) WHERE (paymentAmt > totalPaid OR totalPaid IS NULL)  ORDER BY dateOfPayment ASC, deviceCreateDate ASC", 3);
        // A null client key matches no rows, so the result is then an empty list.
        if (uniqueKeyClient == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyClient);
        rq.bindLong(2, crDrType);
        rq.bindLong(3, orgId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, rq, false, null);
        try {
            List<String> out = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // A NULL key is kept as a null entry rather than skipped.
                out.add(c.isNull(0) ? null : c.getString(0));
            }
            return out;
        } finally {
            c.close();
            rq.release();
        }
    }

    @Override
    public void updatePaymentKeys(String oldKey, String newKey) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteByKeyAndLedgerStatement.acquire();
        // oldKey fills parameter 1 and newKey parameter 2, and this order must match the
        // placeholders of deleteByKeyAndLedgerStatement. A null argument binds SQL NULL.
        if (oldKey == null) stmt.bindNull(1); else stmt.bindString(1, oldKey);
        if (newKey == null) stmt.bindNull(2); else stmt.bindString(2, newKey);
        try {
            // Same transaction pattern as the delete above: any exception rolls back, and the
            // affected-row count is ignored.
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByKeyAndLedgerStatement.release(stmt);
        }
    }
}
