package com.cydanex.bookkeeping.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room database holding the schema migrations from version 41 to 46. Most steps catch SQL errors,
 * pass them to logMigrationError and continue, so a failed statement leaves that change undone
 * rather than stopping the upgrade.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {

    // Rebuilds the inventory view and marks purchases that have a due date for re-sync.
    private static final Migration migration41To42 = new Migration(41,42) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {

                // The drop and the create share one try block. If the drop throws, the create
                // never runs, the error is only logged, and the migration carries on.
                database.execSQL("DROP VIEW InventoryEntity");
                // Opening stock, sales, sales returns, purchases and purchase returns are merged
                // into one row shape. type is 2 for sales and purchase returns and 1 for the rest.
                // productReturned is 1 only for the two return sources. The LEFT JOINs keep line
                // items whose product or header row is gone, with '' for product name and unit and
                // NULL for the header fields. Opening stock rows sort first, then rows are ordered
                // by createdDate and then deviceCreateDate.
                database.execSQL("CREATE VIEW `InventoryEntity` AS SELECT * FROM " +
                        "(SELECT 'Opening Stock' AS invoiceName, PRE.unit AS productUnit, PRE.uniqueKeyProduct AS uniqueKeyProduct, " +
                        "PRE.productName AS productInvoiceName, PRE.uniqueKeyProduct AS uniqueKeyTransaction, " +
                        "PRE.OpeningStockQty AS quantity, 1 AS isOpeningStock, " +
                        "PRE.OpeningStockRate AS rate,PRE.OpeningStockRate AS productRate,  1 AS type, " +
                        "PRE.createdDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable , PRE.orgId AS orgId, 0 AS productReturned, " +
                        "PRE.uniqueKeyProduct as uniqueKeyLineItemProduct " +
                        "FROM ProductEntity AS PRE " +
                        "WHERE PRE.enableInvoice = 1 " +
                        "UNION ALL " +
                        "SELECT SE.salesFormatNumber As invoiceName, coalesce(PE1.unit,'') AS productUnit, SPE.uniqueKeyFKProduct AS uniqueKeyProduct, " +
                        "coalesce(PE1.productName,'') AS productInvoiceName, SPE.uniqueKeyFKSale AS uniqueKeyTransaction, " +
                        "SPE.qty AS quantity, 0 AS isOpeningStock, SPE.baseRate AS rate,SPE.rate AS productRate,  2 AS type, SE.createDate AS createdDate, SE.deviceCreatedDate AS deviceCreateDate," +
                        " SE.enable, SE.organizationId AS orgId, 0 AS productReturned, " +
                        "SPE.uniqueKeySaleProduct as uniqueKeyLineItemProduct " +
                        "FROM SaleProductEntity AS SPE LEFT JOIN ProductEntity AS PE1 ON " +
                        "SPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct " +
                        "LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales " +
                        "UNION ALL " +
                        "SELECT SRE.salesReturnFormatNumber As invoiceName, coalesce(PE1.unit,'') AS productUnit, SRPE.uniqueKeyFKProduct AS uniqueKeyProduct, " +
                        "coalesce(PE1.productName,'') AS productInvoiceName, SRPE.uniqueKeyFKSaleReturn AS uniqueKeyTransaction, " +
                        "SRPE.qty AS quantity, 0 AS isOpeningStock, SRPE.baseRate AS rate, SRPE.rate AS productRate,  1 AS type, SRE.createDate AS createdDate, " +
                        "SRE.deviceCreatedDate AS deviceCreateDate, SRE.enable, SRE.orgId AS orgId, 1 AS productReturned, " +
                        "SRPE.uniqueKeySaleReturnProduct as uniqueKeyLineItemProduct " +
                        "FROM SaleReturnProductEntity  AS SRPE LEFT JOIN ProductEntity AS PE1 ON " +
                        "SRPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct " +
                        "LEFT JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn " +
                        "UNION ALL " +
                        "SELECT PE.purchaseNo As invoiceName, coalesce(PE2.unit,'') AS productUnit, PPE.uniqueKeyProduct AS uniqueKeyProduct, " +
                        "coalesce(PE2.productName,'') AS productInvoiceName, PPE.uniqueKeyPurchase AS uniqueKeyTransaction, " +
                        "PPE.qty AS quantity, 0 AS isOpeningStock, PPE.baseRate AS rate,PPE.rate AS productRate,  1 AS type, " +
                        "PE.createDate AS createdDate, PE.deviceCreateDate AS deviceCreateDate, PE.enable , PE.orgId AS orgId, 0 AS productReturned," +
                        "PPE.uniqueKeyPurchaseProduct as uniqueKeyLineItemProduct  " +
                        "FROM PurchaseProductEntity AS PPE LEFT JOIN ProductEntity AS PE2 ON " +
                        "PPE.uniqueKeyProduct = PE2.uniqueKeyProduct " +
                        "LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase " +
                        "UNION ALL " +
                        "SELECT PRE.purchaseReturnFormatNumber As invoiceName, coalesce(PE1.unit,'') AS productUnit, PRPE.uniqueKeyFKProduct AS uniqueKeyProduct, " +
                        "coalesce(PE1.productName,'') AS productInvoiceName, PRPE.uniqueKeyFKPurchaseReturn AS uniqueKeyTransaction, " +
                        "PRPE.qty AS quantity, 0 AS isOpeningStock, PRPE.baseRate AS rate, PRPE.rate AS productRate,  2 AS type, " +
                        "PRE.createDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable, PRE.orgId AS orgId, 1 AS productReturned, " +
                        "PRPE.uniqueKeyPurchaseReturnProduct as uniqueKeyLineItemProduct " +
                        "FROM PurchaseReturnProductEntity  AS PRPE LEFT JOIN ProductEntity AS PE1 ON " +
                        "PRPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct " +
                        "LEFT JOIN PurchaseReturnEntity AS PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn) " +
                        "ORDER BY isOpeningStock DESC, createdDate ASC, deviceCreateDate ASC");
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration41To42.startVersion + " TO " + migration41To42.endVersion);
            }
            // This runs whether or not the view rebuild above succeeded.
            createInvoiceBalanceView(database);

            try {
                Cursor cursor = database.query("SELECT * FROM PurchaseEntity");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("uniqueKeyPurchase"));
                            String dueDate = cursor.getString(cursor.getColumnIndexOrThrow("dueDate"));
                            // An empty string is not null, so a purchase with a blank due date is
                            // flagged as well.
                            if (dueDate != null) {
                                String updateQuery = "UPDATE PurchaseEntity SET pushFlag = 2 WHERE uniqueKeyPurchase = " + id;
                                database.execSQL(updateQuery);
                            }
                        }
                    } catch (Throwable updateQuery) {
                        // The cursor is closed before rethrowing, and any close failure is kept as
                        // suppressed, so an error never leaves it open.
                        try {
                            cursor.close();
                        } catch (Throwable dueDate) {
                            updateQuery.addSuppressed(dueDate);
                        }
                        throw updateQuery;
                    }
                }
                // This is reached only when the loop finished normally; the error path has already
                // closed the cursor.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration41To42.startVersion + " TO " + migration41To42.endVersion);
            }
        }
    };

    private static final Migration migration42To43 = new Migration(42,43) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
    // This only rebuilds the invoice balance view, which migration41To42 also does after its
    // inventory view step.
    createInvoiceBalanceView(database);
        }
    };

    private static final Migration migration43To44 = new Migration(43,44) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                // IF NOT EXISTS lets this run on a database that already has the table. Room
                // checks each table against its entity after migrating, so these columns, types
                // and NOT NULL flags must stay in step with WriteOffEntity.
                database.execSQL("CREATE TABLE IF NOT EXISTS WriteOffEntity (" +
                        "writeOffId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " uniqueKeyWriteOff TEXT," +
                        " uniqueKeyFKLedger TEXT," +
                        " uniqueKeyClientAccountEntity TEXT," +
                        " uniqueKeyOtherFK TEXT," +
                        " amount REAL NOT NULL," +
                        " orgId INTEGER NOT NULL," +
                        " pushFlag INTEGER NOT NULL," +
                        " enable INTEGER NOT NULL," +
                        " deviceCreateDate TEXT," +
                        " serverModifiedDate TEXT)");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration43To44.startVersion + " TO " + migration43To44.endVersion);
            }
        }
    };

    private static final Migration migration44To45 = new Migration(44, 45) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Only SQLException is caught here and in the nested try. Anything else, such as the
            // IllegalArgumentException from getColumnIndexOrThrow on a missing column, escapes
            // migrate.
            try {
                Cursor loop = database.query("SELECT * FROM ExpenseEntryDetailsEntity WHERE createDate IS NULL OR createDate = ''");
                if (loop != null) {
                    try {
                        while (loop.moveToNext()) {

                            String expenseId = loop.getString(loop.getColumnIndexOrThrow("uniqueKeyExpensesEntity"));
                            // A failure for one expense is logged here, and the outer loop moves
                            // on to the next detail row.
                            try {
                                Cursor cursor = database.query("SELECT * FROM ExpensesEntity WHERE uniqueKeyExpensesEntity = ?", new Object[]{expenseId});
                                if (cursor != null){
                                    try {
                                        // If more than one expense row has this key, each one
                                        // overwrites the previous, so the last row read wins. With
                                        // no match, the detail row keeps its empty date.
                                        while (cursor.moveToNext()){
                                            String createDate = cursor.getString(cursor.getColumnIndexOrThrow("createDate"));
                                            String query = "UPDATE ExpenseEntryDetailsEntity SET createDate = ? WHERE uniqueKeyExpensesEntity = ?";
                                            // This sets the date on every detail row of the
                                            // expense, including rows that already had one. It
                                            // runs once for each empty-dated detail row, so an
                                            // expense with several such rows gets the same update
                                            // several times.
                                            database.execSQL(query, new Object[]{createDate, expenseId});
                                            database.execSQL("UPDATE ExpensesEntity SET pushFlag = " + 2 + " WHERE uniqueKeyExpensesEntity = ?", new Object[]{expenseId});
                                            Log.d("checkkk", "create date : " + createDate);
                                        }
                                    } catch (Throwable innerThrowable) {
                                        try {
                                            cursor.close();
                                        } catch (Throwable innerThrowable1) {
                                            innerThrowable.addSuppressed(innerThrowable1);
                                        }
                                        throw innerThrowable;
                                    }
                                }
                                if (cursor != null){
                                    cursor.close();
                                }
                            } catch (SQLException e) {
                                logMigrationError(e, "FROM " + migration44To45.startVersion + " TO " + migration44To45.endVersion);
                            }
                        }
                    } catch (Throwable throwable) {
                        try {
                            loop.close();
                        } catch (Throwable throwable1) {
                            throwable.addSuppressed(throwable1);
                        }
                        throw throwable;
                    }
                }
                if (loop != null) {
                    loop.close();
                }
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration44To45.startVersion + " TO " + migration44To45.endVersion);
            }
            try {
                // This relies on WriteOffEntity, created by migration43To44. It runs even if the
                // expense step above failed. Every link row that points at a write-off gets
                // transactionLinkType 26 and pushFlag 2.
                database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag = 2, transactionLinkType = 26 WHERE uniqueKeyFKPaymentEntity IN ( SELECT uniqueKeyWriteOff FROM WriteOffEntity )");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration44To45.startVersion + " TO " + migration44To45.endVersion);
            }
        }
    };

    private static final Migration migration45To46 = new Migration(45, 46) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                // DISTINCT visits each line item once. The WHERE clause then updates all of that
                // item's mapping rows together.
                Cursor cursor = database.query("SELECT DISTINCT uniqueOrderLineItemId FROM PurchaseOrderPurchaseMapping");
                if (cursor != null){
                    try{
                        // moveToFirst returns false on an empty table, so the do-while body never
                        // runs.
                        if (cursor.moveToFirst()){
                            do {
                                String uniqueOrderLineItemId = cursor.getString(cursor.getColumnIndexOrThrow("uniqueOrderLineItemId"));
                                // The line-item id doubles as the PurchaseOrderProdEntity key. If
                                // no such row exists, the subquery yields NULL and
                                // uniquePurchaseOrderId is cleared. SQLite matches column names
                                // regardless of case, so pushflag here is the pushFlag column.
                                database.execSQL("UPDATE PurchaseOrderPurchaseMapping " +
                                    " set uniquePurchaseOrderId = (SELECT uniqueFKPurchaseOrder FROM PurchaseOrderProdEntity WHERE uniqueKeyPOProdEntity = ?),pushflag =" + 2 + "  WHERE uniqueOrderLineItemId = ? ",
                                    new Object[]{uniqueOrderLineItemId, uniqueOrderLineItemId});
                            }while (cursor.moveToNext());
                        }
                    } catch(Throwable th){
                        try{
                            cursor.close();
                        } catch (Throwable th2){
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }
                if (cursor != null){
                    cursor.close();
                }
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration45To46.startVersion + " TO " + migration45To46.endVersion);
            }
        }
    };


}
