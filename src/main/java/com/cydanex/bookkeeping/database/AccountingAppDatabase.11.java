package com.cydanex.bookkeeping.database;

import android.content.Context;
import android.database.SQLException;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import java.util.ArrayList;

/**
 * Holds the migration chain from schema 52 to 58. Each step catches its own SQL errors and only
 * logs them. Room therefore still records the new version and then checks the resulting schema
 * against the entities, so a skipped statement surfaces there rather than as a migration failure.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {
    /**
     * Read by the 52 to 53 migration to schedule recalculation, so it has to be assigned before
     * Room opens and upgrades the database. If it is still null, that step only logs the error.
     */
    private static Context appContext;

    // Migration from 52 -> 53: Created InventoryDetailsEntity, FinancialYearEntity tables, and recreated InventoryEntity view

    private static final Migration migration52To53 = new Migration(52, 53) {
        // The four try blocks are independent: a failure in one is logged and the next still runs.
        // Inside a block, every statement after the failing one is skipped.
        @Override public void migrate(SupportSQLiteDatabase database) {
            try {
                // The view is dropped first because CREATE VIEW fails when the name already
                // exists. If this drop fails, the view, the details table and its index below are
                // all left uncreated.
                String sql = "DROP VIEW InventoryEntity";
                database.execSQL(sql);
                // One UNION ALL over six sources mapped to the same column list: type 0 opening
                // stock, 2 sale line, 3 sale return line, 1 purchase line, 4 purchase return line,
                // 99 reconciliation. isOpeningStock uses its own numbering (1, 4, 5, 2, 3, 6 in
                // that branch order). Each branch filters on the joined product's enableInvoice,
                // so rows whose product is missing or not enabled drop out even though the joins
                // are LEFT JOINs. isPostCreatedDate is 1 when the transaction date is on or after
                // the product's createdDate, and always 1 for opening stock. In the purchase
                // branch PE is PurchaseEntity and PE2 is ProductEntity, the reverse of the other
                // branches.
                sql = "CREATE VIEW `InventoryEntity` AS SELECT 'Opening Stock' AS invoiceNo, PE.productName AS productName, " +
                        "PE.unit AS productUnit, PE.description AS productDesc, " +
                        " PE.OpeningStockQty AS quantity, " +
                        " PE.OpeningStockRate AS rate,PE.OpeningStockRate AS productRate, " +
                        " 0 AS type,1 AS isOpeningStock, PE.createdDate AS createdDate, " +
                        "PE.deviceCreatedDate AS deviceCreateDate, PE.enable AS enable , PE.orgId AS orgId, " +
                        "PE.uniqueKeyProduct AS uniqueKeyLineItemProduct, PE.uniqueKeyProduct AS uniqueKeyProduct, PE.uniqueKeyProduct AS uniqueKeyTransaction, 1 AS isPostCreatedDate FROM ProductEntity AS PE " +
                        "WHERE PE.enableInvoice = 1 UNION ALL " +
                        "SELECT SE.salesFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, " +
                        " SPE.qty AS quantity,SPE.baseRate AS rate,SPE.rate AS productRate, " +
                        " 2 AS type,4 AS isOpeningStock, SE.createDate AS createdDate, SE.deviceCreatedDate AS deviceCreateDate, SE.enable AS enable, SE.organizationId AS orgId, " +
                        "SPE.uniqueKeySaleProduct AS uniqueKeyLineItemProduct,SPE.uniqueKeyFKProduct AS uniqueKeyProduct, SPE.uniqueKeyFKSale AS uniqueKeyTransaction, SE.createDate>= PE.createdDate AS isPostCreatedDate " +
                        " FROM SaleProductEntity AS SPE LEFT JOIN ProductEntity AS PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE PE.enableInvoice = 1 UNION ALL " +
                        "SELECT SRE.salesReturnFormatNumber As invoiceNo,coalesce(PE.productName,'') AS productName, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, " +
                        "SRPE.qty AS quantity , " +
                        " SRPE.baseRate AS rate, SRPE.rate AS productRate, " +
                        " 3 AS type,5 AS isOpeningStock, SRE.createDate AS createdDate, SRE.deviceCreatedDate AS deviceCreateDate, SRE.enable AS enable, SRE.orgId AS orgId, " +
                        "SRPE.uniqueKeySaleReturnProduct AS uniqueKeyLineItemProduct, SRPE.uniqueKeyFKProduct AS uniqueKeyProduct, " +
                        " SRPE.uniqueKeyFKSaleReturn AS uniqueKeyTransaction, SRE.createDate>= PE.createdDate AS isPostCreatedDate" +
                        " FROM SaleReturnProductEntity  AS SRPE LEFT JOIN ProductEntity AS PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct " +
                        "LEFT JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE PE.enableInvoice = 1 UNION ALL" +
                        " SELECT PE.purchaseNo As invoiceNo,coalesce(PE2.productName,'') AS productName, coalesce(PE2.unit,'') AS productUnit, PE2.description AS productDesc, " +
                        " PPE.qty AS quantity , PPE.baseRate AS rate,PPE.rate AS productRate, " +
                        " 1 AS type,2 AS isOpeningStock, PE.createDate AS createdDate, PE.deviceCreateDate AS deviceCreateDate, PE.enable AS enable, PE.orgId AS orgId," +
                        "PPE.uniqueKeyPurchaseProduct AS uniqueKeyLineItemProduct,PPE.uniqueKeyProduct AS uniqueKeyProduct, " +
                        " PPE.uniqueKeyPurchase AS uniqueKeyTransaction, PE.createDate>= PE2.createdDate AS isPostCreatedDate " +
                        " FROM PurchaseProductEntity AS PPE LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct " +
                        "LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE2.enableInvoice = 1 UNION ALL" +
                        " SELECT PRE.purchaseReturnFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, PRPE.qty AS quantity, " +
                        " PRPE.baseRate AS rate, PRPE.rate AS productRate, " +
                        " 4 AS type,3 AS isOpeningStock, PRE.createDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, " +
                        "PRE.enable AS enable, PRE.orgId AS orgId, " +
                        "PRPE.uniqueKeyPurchaseReturnProduct AS uniqueKeyLineItemProduct, PRPE.uniqueKeyFKProduct AS uniqueKeyProduct, " +
                        "PRPE.uniqueKeyFKPurchaseReturn AS uniqueKeyTransaction, PRE.createDate>= PE.createdDate AS isPostCreatedDate" +
                        " FROM PurchaseReturnProductEntity  AS PRPE LEFT JOIN ProductEntity AS PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct" +
                        " LEFT JOIN PurchaseReturnEntity AS PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PE.enableInvoice = 1" +
                        " UNION ALL SELECT 'RECONCILE' AS invoiceNo,PE.productName AS productName, " +
                        "coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, " +
                        "RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 99 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, " +
                        "RE.createdDate AS deviceCreateDate, " +
                        "RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, " +
                        "RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate " +
                        "FROM ReconciliationEntity AS RE " +
                        "LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1";
                database.execSQL(sql);
                // The REAL NOT NULL columns have no default, so every insert must supply them. The
                // uniqueKey columns, createdDate and the two price list columns may be null.
                sql = "CREATE TABLE InventoryDetailsEntity (rowId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "inventoryType INTEGER NOT NULL, openingStock REAL NOT NULL, openingStockValue REAL NOT NULL," +
                        " closingStock REAL NOT NULL," +
                        " closingStockValue REAL NOT NULL, " +
                        "openingStockAvgRate REAL NOT NULL , " +
                        "closingStockAvgRate REAL NOT NULL, " +
                        "totalPurchaseQty REAL NOT NULL, " +
                        "totalPurchaseAmount REAL NOT NULL, " +
                        "uniqueKeyLineItemId TEXT," +
                        " uniqueKeyProduct TEXT," +
                        " uniqueKeyTransaction TEXT, " +
                        "returnedQty REAL NOT NULL, " +
                        "createdDate TEXT, " +
                        "purchasePriceList TEXT, " +
                        "availableStockPriceList TEXT)";
                database.execSQL(sql);
                // Allows at most one details row per line item key. SQLite treats NULL keys as
                // distinct, so rows without a key are not limited.
                sql = "CREATE UNIQUE INDEX index_InventoryDetailsEntity_uniqueKeyLineItemId ON InventoryDetailsEntity (uniqueKeyLineItemId)";
                database.execSQL(sql);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration52To53.startVersion + " TO " + migration52To53.endVersion);
            }

            try {
                // Dropping discards every existing financial year row; the table is rebuilt empty
                // with the new columns and keys.
                database.execSQL("DROP TABLE FinancialYearEntity");
                database.execSQL("CREATE TABLE IF NOT EXISTS FinancialYearEntity (financialYearLabel TEXT NOT NULL, startDate TEXT NOT NULL, endDate TEXT NOT NULL, " +
                        "orgId INTEGER NOT NULL, isCurrent INTEGER NOT NULL, PRIMARY KEY(financialYearLabel))");
                // Besides the label being the primary key, two financial years cannot share the
                // same start and end date pair.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_FinancialYearEntity_startDate_endDate ON FinancialYearEntity (startDate, endDate)");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration52To53.startVersion + " TO " + migration52To53.endVersion);
            }

            try {
                // Resets createdDate of every product to the bookkeeping start date from device
                // settings, and sets pushFlag to 2 on all of them. The view's isPostCreatedDate
                // then compares transaction dates against that start date. Only SQLException is
                // caught, so an exception from reading the settings or converting the date
                // propagates out of migrate.
                database.execSQL("UPDATE ProductEntity SET createdDate = '"+ DateUtil.convertDateToString(AccountingApplication.getInstance().getDeviceSetting().getBookKeepingStartInDate()) +"', pushFlag = 2");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration52To53.startVersion + " TO " + migration52To53.endVersion);
            }

            try {
                // Scheduled last so it follows the schema and date changes above. Any exception
                // here, including one from a null appContext, is caught and logged and does not
                // affect the migration itself.
                InventoryCalculationWorkManager.scheduleRecalculation(appContext.getApplicationContext(),0, new ArrayList<>(), false,false);
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration52To53.startVersion + " TO " + migration52To53.endVersion);
            }
        }
    };

    // Migration from 53 -> 54: Added averageClosingStockValue column to InventoryDetailsEntity

    private static final Migration migration53To54 = new Migration(53, 54) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            try {
                // SQLite requires a default when adding a NOT NULL column, so existing rows get 0.
                // If the column already exists, the ALTER fails and is only logged.
                String sql = "ALTER TABLE InventoryDetailsEntity ADD COLUMN averageClosingStockValue REAL NOT NULL DEFAULT 0";
                database.execSQL(sql);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration53To54.startVersion + " TO " + migration53To54.endVersion);
            }
        }
    };

    // Migration from 54 -> 55: Added isGain and isChecked columns to CapitalTransactionEntity and OtherIncomeEntity

    private static final Migration migration54To55 = new Migration(54, 55) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            try {
                // Each column is added NOT NULL with default 0, so existing rows read as 0. A
                // failing ALTER skips the ones after it in this block. For example, if isGain
                // already exists on CapitalTransactionEntity, OtherIncomeEntity gets neither
                // column.
                String sql = "ALTER TABLE CapitalTransactionEntity ADD COLUMN isGain INTEGER NOT NULL DEFAULT 0";
                database.execSQL(sql);
                sql = "ALTER TABLE CapitalTransactionEntity ADD COLUMN isChecked INTEGER NOT NULL DEFAULT 0";
                database.execSQL(sql);

                sql = "ALTER TABLE OtherIncomeEntity ADD COLUMN isGain INTEGER NOT NULL DEFAULT 0";
                database.execSQL(sql);
                sql = "ALTER TABLE OtherIncomeEntity ADD COLUMN isChecked INTEGER NOT NULL DEFAULT 0";
                database.execSQL(sql);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration54To55.startVersion + " TO " + migration54To55.endVersion);
            }
        }
    };

    // Migration from 55 -> 56: Created ProductAverageEntity table

    private static final Migration migration55To56 = new Migration(55, 56) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            try {
                // IF NOT EXISTS makes a rerun a no-op, but an existing table with a different
                // layout is left as it is.
                String sql = "CREATE TABLE IF NOT EXISTS ProductAverageEntity (productFinancialYearUniqueKey TEXT PRIMARY KEY NOT NULL , productName TEXT, financialYear TEXT, " +
                        "productAverageRate REAL NOT NULL, openingStockQty REAL NOT NULL, openingStockAmount REAL NOT NULL, " +
                        "totalPurchaseQty REAL NOT NULL, totalPurchaseAmount REAL NOT NULL, totalSaleQty REAL NOT NULL, " +
                        "totalSaleAmount REAL NOT NULL, totalCOGSAmount REAL NOT NULL, closingStockQty REAL NOT NULL, " +
                        "closingStockAmount REAL NOT NULL, uniqueKeyProduct TEXT,productUnit TEXT)";
                database.execSQL(sql);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration55To56.startVersion + " TO " + migration55To56.endVersion);
            }
        }
    };

    // Migration from 56 -> 57: Added type and lossComment columns to ReconciliationEntity

    private static final Migration migration56To57 = new Migration(56, 57) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            try {
                // Nullable with no default, so existing rows get NULL. The view below exposes it
                // as invoiceNo for type 88 rows.
                String sql = "ALTER TABLE ReconciliationEntity ADD COLUMN lossComment TEXT ";
                database.execSQL(sql);

                // Existing rows get 0 here. The view recreated below reads both this column and
                // lossComment.
                sql = "ALTER TABLE ReconciliationEntity ADD COLUMN type INTEGER NOT NULL DEFAULT 0";
                database.execSQL(sql);

                sql = "DROP VIEW InventoryEntity";
                database.execSQL(sql);
                // Same as the 52 to 53 view except that reconciliation rows are split on RE.type.
                // Rows whose type is 88 come out as type 88 with lossComment as invoiceNo; all
                // others come out as 'RECONCILE' with type 99. Both branches keep isOpeningStock
                // 6.
                sql = "CREATE VIEW `InventoryEntity` AS SELECT 'Opening Stock' AS invoiceNo, PE.productName AS productName, " +
                        "PE.unit AS productUnit, PE.description AS productDesc, " +
                        " PE.OpeningStockQty AS quantity, " +
                        " PE.OpeningStockRate AS rate,PE.OpeningStockRate AS productRate, " +
                        " 0 AS type,1 AS isOpeningStock, PE.createdDate AS createdDate, " +
                        "PE.deviceCreatedDate AS deviceCreateDate, PE.enable AS enable , PE.orgId AS orgId, " +
                        "PE.uniqueKeyProduct AS uniqueKeyLineItemProduct, PE.uniqueKeyProduct AS uniqueKeyProduct, PE.uniqueKeyProduct AS uniqueKeyTransaction, 1 AS isPostCreatedDate FROM ProductEntity AS PE " +
                        "WHERE PE.enableInvoice = 1 UNION ALL " +
                        "SELECT SE.salesFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, " +
                        " SPE.qty AS quantity,SPE.baseRate AS rate,SPE.rate AS productRate, " +
                        " 2 AS type,4 AS isOpeningStock, SE.createDate AS createdDate, SE.deviceCreatedDate AS deviceCreateDate, SE.enable AS enable, SE.organizationId AS orgId, " +
                        "SPE.uniqueKeySaleProduct AS uniqueKeyLineItemProduct,SPE.uniqueKeyFKProduct AS uniqueKeyProduct, SPE.uniqueKeyFKSale AS uniqueKeyTransaction, SE.createDate>= PE.createdDate AS isPostCreatedDate " +
                        " FROM SaleProductEntity AS SPE LEFT JOIN ProductEntity AS PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE PE.enableInvoice = 1 UNION ALL " +
                        "SELECT SRE.salesReturnFormatNumber As invoiceNo,coalesce(PE.productName,'') AS productName, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, " +
                        "SRPE.qty AS quantity , " +
                        " SRPE.baseRate AS rate, SRPE.rate AS productRate, " +
                        " 3 AS type,5 AS isOpeningStock, SRE.createDate AS createdDate, SRE.deviceCreatedDate AS deviceCreateDate, SRE.enable AS enable, SRE.orgId AS orgId, " +
                        "SRPE.uniqueKeySaleReturnProduct AS uniqueKeyLineItemProduct, SRPE.uniqueKeyFKProduct AS uniqueKeyProduct, " +
                        " SRPE.uniqueKeyFKSaleReturn AS uniqueKeyTransaction, SRE.createDate>= PE.createdDate AS isPostCreatedDate" +
                        " FROM SaleReturnProductEntity  AS SRPE LEFT JOIN ProductEntity AS PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct " +
                        "LEFT JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE PE.enableInvoice = 1 UNION ALL" +
                        " SELECT PE.purchaseNo As invoiceNo,coalesce(PE2.productName,'') AS productName, coalesce(PE2.unit,'') AS productUnit, PE2.description AS productDesc, " +
                        " PPE.qty AS quantity , PPE.baseRate AS rate,PPE.rate AS productRate, " +
                        " 1 AS type,2 AS isOpeningStock, PE.createDate AS createdDate, PE.deviceCreateDate AS deviceCreateDate, PE.enable AS enable, PE.orgId AS orgId," +
                        "PPE.uniqueKeyPurchaseProduct AS uniqueKeyLineItemProduct,PPE.uniqueKeyProduct AS uniqueKeyProduct, " +
                        " PPE.uniqueKeyPurchase AS uniqueKeyTransaction, PE.createDate>= PE2.createdDate AS isPostCreatedDate " +
                        " FROM PurchaseProductEntity AS PPE LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct " +
                        "LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE2.enableInvoice = 1 UNION ALL" +
                        " SELECT PRE.purchaseReturnFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, PRPE.qty AS quantity, " +
                        " PRPE.baseRate AS rate, PRPE.rate AS productRate, " +
                        " 4 AS type,3 AS isOpeningStock, PRE.createDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, " +
                        "PRE.enable AS enable, PRE.orgId AS orgId, " +
                        "PRPE.uniqueKeyPurchaseReturnProduct AS uniqueKeyLineItemProduct, PRPE.uniqueKeyFKProduct AS uniqueKeyProduct, " +
                        "PRPE.uniqueKeyFKPurchaseReturn AS uniqueKeyTransaction, PRE.createDate>= PE.createdDate AS isPostCreatedDate" +
                        " FROM PurchaseReturnProductEntity  AS PRPE LEFT JOIN ProductEntity AS PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct" +
                        " LEFT JOIN PurchaseReturnEntity AS PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PE.enableInvoice = 1" +
                        " UNION ALL SELECT 'RECONCILE' AS invoiceNo,PE.productName AS productName, " +
                        "coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, " +
                        "RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 99 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, " +
                        "RE.createdDate AS deviceCreateDate, " +
                        "RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, " +
                        "RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate " +
                        "FROM ReconciliationEntity AS RE " +
                        "LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND RE.type != 88" +
                        " UNION ALL SELECT RE.lossComment AS invoiceNo,PE.productName AS productName, " +
                        "coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, " +
                        "RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 88 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, " +
                        "RE.createdDate AS deviceCreateDate, " +
                        "RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, " +
                        "RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate " +
                        "FROM ReconciliationEntity AS RE " +
                        "LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND RE.type = 88";
                database.execSQL(sql);

                // Marks every existing reconciliation as type 99, so all rows from before this
                // version fall in the 'RECONCILE' branch of the view. Only rows later saved with
                // type 88 appear in the other branch. pushFlag 2 is set on every row as well.
                sql = "UPDATE ReconciliationEntity SET pushFlag = 2 , type = 99";
                database.execSQL(sql);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration56To57.startVersion + " TO " + migration56To57.endVersion);
            }
        }
    };

    // Migration from 57 -> 58: Added barcode column to ProductEntity

    private static final Migration migration57To58 = new Migration(57, 58) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            try {
                // Nullable with default '', so existing products read an empty barcode rather than
                // NULL.
                String sql = "ALTER TABLE ProductEntity ADD COLUMN barcode TEXT DEFAULT ''";
                database.execSQL(sql);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration57To58.startVersion + " TO " + migration57To58.endVersion);
            }
        }
    };


}
