package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;

public final class PurchaseDaoImpl implements PurchaseDao {
    private final RoomDatabase database;

    @Override
    public List<InvoiceAgingModel> getInvoiceAging(long orgId, int enable, String currentDate, String dueLimitDate, String overDueLimitDate, boolean includeCapitalTransactions, Date startDate) {
        // Dates are compared as text, so every date string must use the same format as the stored
        // createDate values. A bucket with no matching rows sums to NULL, and the cursor reads
        // that as 0.0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT uniqueKeyClient, clientName, SUM(CASE WHEN createDate <= ? AND createDate > ? THEN balance END) AS normalDue," +
                        "SUM(CASE WHEN createDate <= ? AND createDate > ? THEN balance END) AS overDue," +
                        "SUM(CASE WHEN createDate < ? THEN balance END) AS longOverDue," +
                        "SUM(CASE WHEN createDate <= ? THEN  balance END) AS totalBalanceAmount " +
                        "FROM (SELECT CE.uniqueKeyClient, CE.orgName AS clientName, PE.createDate, round( (PE.amount - IBV.paidAmount), 2) AS balance " +
                        "FROM purchaseentity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = PE.unqiueKeyFKClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase " +
                        " WHERE CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >= ? END AND PE.orgId = ? AND PE.enable =?" +
                        " UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueKeyClient, AE.nameOfAccount as clientName ,CTP.createdDate, CTP.transactionAmount- paymentAmt" +
                        " FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, coalesce(SUM(LPE.amount),0) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE " +
                        "LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity" +
                        " GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo" +
                        " WHERE CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END AND CTP.capitalTransactionType= 14 AND ?= 1 ) GROUP BY uniqueKeyClient ORDER BY " +
                        " totalBalanceAmount DESC", 13);
        // Placeholders 1 to 6 pair up as bucket bounds. normalDue covers dates after dueLimitDate
        // up to currentDate. overDue covers dates after overDueLimitDate up to dueLimitDate.
        // longOverDue covers dates before overDueLimitDate. The total covers everything up to
        // currentDate.
        if (currentDate == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, currentDate);
        }
        if (dueLimitDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, dueLimitDate);
        }
        if (dueLimitDate == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, dueLimitDate);
        }
        if (overDueLimitDate == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, overDueLimitDate);
        }
        if (overDueLimitDate == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, overDueLimitDate);
        }
        if (currentDate == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, currentDate);
        }
        // Placeholders 7, 8, 11 and 12 all carry startDate. A null startDate makes both "IS NULL"
        // tests true, so no lower date limit applies to purchases or capital transactions.
        String string = DateConverter.dateToString(startDate);
        if (string == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, string);
        }
        String string2 = DateConverter.dateToString(startDate);
        if (string2 == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, string2);
        }
        query.bindLong(9, orgId);
        query.bindLong(10, enable);
        String string3 = DateConverter.dateToString(startDate);
        if (string3 == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, string3);
        }
        String string4 = DateConverter.dateToString(startDate);
        if (string4 == null) {
            query.bindNull(12);
        } else {
            query.bindString(12, string4);
        }
        // The capital-transaction branch of the UNION only yields rows when this is 1. Those rows
        // are limited to type 14, and their balance is the amount minus linked payments, with no
        // payments counting as 0.
        query.bindLong(13, includeCapitalTransactions ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        // Purchase and capital rows that share a uniqueKeyClient are summed into one row. Results
        // are ordered by total balance, largest first.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList<InvoiceAgingModel> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceAgingModel model = new InvoiceAgingModel();
                model.setUniqueKeyClient(cursor.isNull(0) ? null : cursor.getString(0));
                model.setClientName(cursor.isNull(1) ? null : cursor.getString(1));
                model.setNormalDue(cursor.getDouble(2));
                model.setOverDue(cursor.getDouble(3));
                model.setLongOverDue(cursor.getDouble(4));
                model.setTotalBalanceAmount(cursor.getDouble(5));
                arrayList.add(model);
            }
            return arrayList;
        } finally {
            // The query is released back to Room's pool after the cursor closes and must not be
            // reused afterwards.
            cursor.close();
            query.release();
        }
    }
    @Override
    public List<InvoiceLinkModel> getInvoiceLinks(String uniqueKeyClient, long orgId) {
        // The WHERE test on DE.bal > 0 drops purchases with no open type 3 balance, so only partly
        // or wholly unpaid invoices are returned. Because "= NULL" never matches, a null client
        // key yields an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MPE.unqiueKeyFKClient AS uniqueKeyFKClient, MPE.orgId, MPE.uniqueKeyPurchase AS uniqueKeyInvoice,  MPE.uniqueKeyFKLedger, MPE.uniqueKeyFKAccount, MPE.amount, MPE.createDate AS dateOfInvoice, MPE.deviceCreateDate AS deviceCreatedDate, MPE.purchaseNo AS invoiceNo, DE.bal AS availableBalance, AE.nameOfAccount FROM PurchaseEntity AS MPE LEFT JOIN (SELECT uniqueInvoiceKey, IBV.amount - IBV.paidAmount AS bal FROM InvoiceBalanceView AS IBV WHERE IBV.amount > IBV.paidAmount AND type = 3) AS DE ON MPE.uniqueKeyPurchase = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MPE.uniqueKeyTransactionFKAccountKey WHERE MPE.unqiueKeyFKClient = ? AND MPE.orgId =? AND DE.bal > 0",2);
        if (uniqueKeyClient == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uniqueKeyClient);
        }
        query.bindLong(2, orgId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList<InvoiceLinkModel> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceLinkModel model = new InvoiceLinkModel();
                model.setUniqueKeyFKClient(cursor.isNull(0) ? null : cursor.getString(0));
                model.setOrgId(cursor.getLong(1));
                model.setUniqueKeyInvoice(cursor.isNull(2) ? null : cursor.getString(2));
                model.setUniqueKeyFKLedger(cursor.isNull(3) ? null : cursor.getString(3));
                model.setUniqueKeyFKAccount(cursor.isNull(4) ? null : cursor.getString(4));
                model.setAmount(cursor.getDouble(5));
                // Invoice and device dates are stored in different formats, so each column goes
                // through its own converter.
                model.setDateOfInvoice(DateConverter.stringToDate(cursor.isNull(6) ? null : cursor.getString(6)));
                model.setDeviceCreatedDate(DeviceDateConverter.stringToDate(cursor.isNull(7) ? null : cursor.getString(7)));
                model.setInvoiceNo(cursor.isNull(8) ? null : cursor.getString(8));
                model.setAvailableBalance(cursor.getDouble(9));
                model.setNameOfAccount(cursor.isNull(10) ? null : cursor.getString(10));
                arrayList.add(model);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
    @Override
    public int deletePurchasesByKeys(List<String> list) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM PurchaseEntity WHERE uniqueKeyPurchase IN(");
        // A null list still gets one placeholder bound to NULL, and IN(NULL) matches no row, so
        // nothing is deleted and 0 is returned. An empty list produces "IN()", which SQLite
        // accepts and which also matches nothing.
        int size = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        SupportSQLiteStatement compileStatement = this.database.compileStatement(builder.toString());
        // Statement parameters are 1-based and follow the list's order.
        int i = 1;
        if (list == null) {
            compileStatement.bindNull(1);
        } else {
            for (String str : list) {
                if (str == null) {
                    compileStatement.bindNull(i);
                } else {
                    compileStatement.bindString(i, str);
                }
                i++;
            }
        }
        // The transaction is only marked successful after the delete runs. If it throws,
        // endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            int deleted = compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
        }
    }

}
