package com.cydanex.bookkeeping.database;

import android.database.SQLException;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cydanex.bookkeeping.utilities.Utils;

/**
 * Room schema migrations for this database. Each migration catches and logs its own SQL failures,
 * so a failed statement does not stop Room from treating the version step as done.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {
    private static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The six tables must exist before the views in the second block, which read from
            // them. IF NOT EXISTS lets this block run again on a database that already has some of
            // the tables.
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS SalesReturnEntity (`salesReturnId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `salesFormatNumber` TEXT, `salesReturnFormatNumber` TEXT, `uniqueKeySalesReturn` TEXT, `uniqueKeyFKAccount` TEXT, `uniqueKeyFKClient` TEXT, `uniqueKeyFKLedger` TEXT, `uniqueKeyFKSaleReturnAccountKey` TEXT, `createDate` TEXT, `amount` REAL NOT NULL, `productAmount` REAL NOT NULL, `balance` REAL NOT NULL, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `uniqueFKSaleEntity` TEXT, `headerInvoice` TEXT, `footerInvoice` TEXT, `notes` TEXT, `userCustomFields` TEXT, `discountOnFlag` INTEGER NOT NULL, `termAndCondition` TEXT, `invoiceProductAvailable` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS SaleReturnProductEntity (`salesReturnProductId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyFKProduct` TEXT, `uniqueKeyFKSaleReturn` TEXT, `uniqueKeySaleReturnProduct` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `productCode` TEXT, `discountPercentage` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountFlag` INTEGER NOT NULL, `appliedTax` TEXT, `total` REAL NOT NULL, `baseRate` REAL NOT NULL, `orgId` INTEGER NOT NULL, `cogsValue` REAL NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS SalesReturnMapping (`uniqueSRMappingId` TEXT NOT NULL, `returnedQuantity` REAL NOT NULL, `comment` TEXT, `uniqueSaleReturnId` TEXT, `uniqueKeySales` TEXT, `uniqueSalesReturnLineItemId` TEXT, `uniqueSaleLineItemId` TEXT, `orgId` INTEGER NOT NULL, PRIMARY KEY(`uniqueSRMappingId`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS PurchaseReturnEntity (`purchaseReturnId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseFormatNumber` TEXT, `purchaseReturnFormatNumber` TEXT, `uniqueKeyPurchaseReturn` TEXT, `uniqueKeyFKAccount` TEXT, `uniqueKeyFKClient` TEXT, `uniqueKeyFKLedger` TEXT, `uniqueKeyFKPurchaseReturnAccountKey` TEXT, `createDate` TEXT, `amount` REAL NOT NULL, `productAmount` REAL NOT NULL, `balance` REAL NOT NULL, `orgId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `deviceCreatedDate` TEXT, `serverModifiedDate` TEXT, `uniqueFKPurchaseEntity` TEXT, `userCustomFields` TEXT, `headerInvoice` TEXT, `footerInvoice` TEXT, `notes` TEXT, `discountOnFlag` INTEGER NOT NULL, `termAndCondition` TEXT, `invoiceProductAvailable` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS PurchaseReturnProductEntity (`purchaseReturnProductId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyFKProduct` TEXT, `uniqueKeyFKPurchaseReturn` TEXT, `uniqueKeyPurchaseReturnProduct` TEXT, `productName` TEXT, `qty` REAL NOT NULL, `rate` REAL NOT NULL, `unit` TEXT, `description` TEXT, `productCode` TEXT, `discountPercentage` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountFlag` INTEGER NOT NULL, `appliedTax` TEXT, `total` REAL NOT NULL, `baseRate` REAL NOT NULL, `orgId` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS PurchaseReturnMapping (`uniquePRMappingId` TEXT NOT NULL, `returnedQuantity` REAL NOT NULL, `comment` TEXT, `uniquePurchaseReturnId` TEXT, `uniqueKeyPurchase` TEXT, `uniquePurchaseReturnLineItemId` TEXT, `uniquePurchaseLineItemId` TEXT, `orgId` INTEGER NOT NULL, PRIMARY KEY(`uniquePRMappingId`))");
                // Re-tags tax rows from transaction type 5 to 7. Running it a second time changes
                // nothing, because no rows with type 5 remain.
                database.execSQL("UPDATE TaxEntity SET transactionType = 7 WHERE transactionType = 5");
            } catch (SQLException e) {
                // Only android.database.SQLException is caught here. The first failing statement
                // skips the rest of this block, but the view block below still runs. The log label
                // reads "FROM 38 TO 39".
                logMigrationError(e, "FROM " + MIGRATION_38_39.startVersion + " TO " + MIGRATION_38_39.endVersion);
                Utils.printLogVerbose("InventoryError", e.getMessage());
            }
            // DROP VIEW has no IF EXISTS. If InventoryEntity is absent, the statement throws and
            // none of the four views below are created. The views also have no IF NOT EXISTS, so
            // any one that already exists stops the views after it.
            try {
                database.execSQL("DROP VIEW InventoryEntity");
                // remainingQty is the sold qty minus all returns mapped to that sale line. For
                // example, sold 10 with returns of 3 and 2 gives returnProductQty 5 and
                // remainingQty 5. With no mapping, returnProductQty is NULL and remainingQty is
                // 10. Columns that are not aggregated, such as comment and the mapping ids, come
                // from one row of each group.
                database.execSQL("CREATE VIEW `SalesReturnMappingView` AS SELECT SE.uniqueKeySaleProduct AS uniqueSaleLineItemId, SE.productName, SE.unit, SE.uniqueKeyFKSale AS uniqueKeySales, SE.uniqueKeyFKProduct, coalesce(SR.comment,'') AS comment, SE.qty AS totalSaleProductQty, SR.returnProductQty, SE.qty-coalesce(SR.returnProductQty, 0) AS remainingQty, SR.uniqueSRMappingId, SR.uniqueSalesReturnLineItemId, SR.uniqueSaleReturnId AS uniqueKeySalesReturn FROM SaleProductEntity AS SE LEFT JOIN (SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, SRM.comment, SRM.uniqueSRMappingId,SRM.uniqueKeySales, SRM.uniqueSaleReturnId, SRM.uniqueSalesReturnLineItemId, SRM.uniqueSaleLineItemId FROM SalesReturnMapping AS SRM GROUP BY SRM.uniqueSaleLineItemId) AS SR ON SE.uniqueKeySaleProduct = SR.uniqueSaleLineItemId");
                // Same shape as the sales view, keyed on the purchase line. Returned quantities
                // are summed per uniquePurchaseLineItemId.
                database.execSQL("CREATE VIEW `PurchaseReturnMappingView` AS SELECT PE.uniqueKeyPurchaseProduct AS uniquePurchaseLineItemId, PE.productName, PE.unit, PE.uniqueKeyPurchase, PE.uniqueKeyProduct AS uniqueKeyFKProduct, coalesce(SR.comment,'') AS comment, PE.qty AS totalPurchaseProductQty, SR.returnProductQty, PE.qty-coalesce(SR.returnProductQty, 0) AS remainingQty, SR.uniquePRMappingId, SR.uniquePurchaseReturnLineItemId, SR.uniquePurchaseReturnId AS uniqueKeyPurchaseReturn  FROM PurchaseProductEntity AS PE LEFT JOIN (SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, SRM.comment, SRM.uniquePRMappingId,SRM.uniqueKeyPurchase, SRM.uniquePurchaseReturnId, SRM.uniquePurchaseReturnLineItemId, SRM.uniquePurchaseLineItemId FROM PurchaseReturnMapping AS SRM GROUP BY SRM.uniquePurchaseLineItemId) AS SR ON PE.uniqueKeyPurchaseProduct = SR.uniquePurchaseLineItemId");
                // One row per stock movement. type is 1 for opening stock, purchases and sale
                // returns, and 2 for sales and purchase returns. productReturned is 1 only for the
                // two return sources. Opening stock rows come only from products with
                // enableInvoice = 1. The LEFT JOINs keep line items whose product or header row is
                // missing, with NULL in those columns. Rows are ordered with opening stock first,
                // then by createdDate, then by deviceCreateDate.
                database.execSQL("CREATE VIEW `InventoryEntity` AS " +
                        "SELECT * FROM " +
                        "(" +
                        "SELECT 'Opening Stock' AS invoiceName, PRE.unit AS productUnit, PRE.uniqueKeyProduct, PRE.productName AS productInvoiceName, PRE.uniqueKeyProduct AS uniqueKeyTransaction, PRE.OpeningStockQty AS quantity, 1 AS isOpeningStock, PRE.OpeningStockRate AS rate,PRE.OpeningStockRate AS productRate,  1 AS type, PRE.createdDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable , PRE.orgId AS orgId, 0 AS productReturned FROM ProductEntity AS PRE WHERE PRE.enableInvoice = 1 " +
                        "UNION ALL " +
                        "SELECT SE.salesFormatNumber As invoiceName, PE1.unit AS productUnit, PE1.uniqueKeyProduct, PE1.productName AS productInvoiceName, SPE.uniqueKeyFKSale AS uniqueKeyTransaction, SPE.qty AS quantity, 0 AS isOpeningStock, SPE.baseRate AS rate,SPE.rate AS productRate,  2 AS type, SE.createDate AS createdDate, SE.deviceCreatedDate AS deviceCreateDate, SE.enable, SE.organizationId AS orgId, 0 AS productReturned  FROM SaleProductEntity AS SPE LEFT JOIN ProductEntity AS PE1 ON SPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales " +
                        "UNION ALL " +
                        "SELECT SRE.salesReturnFormatNumber As invoiceName, PE1.unit AS productUnit, PE1.uniqueKeyProduct, PE1.productName AS productInvoiceName, SRPE.uniqueKeyFKSaleReturn AS uniqueKeyTransaction, SRPE.qty AS quantity, 0 AS isOpeningStock, SRPE.baseRate AS rate, SRPE.rate AS productRate,  1 AS type, SRE.createDate AS createdDate, SRE.deviceCreatedDate AS deviceCreateDate, SRE.enable, SRE.orgId AS orgId, 1 AS productReturned FROM SaleReturnProductEntity  AS SRPE LEFT JOIN ProductEntity AS PE1 ON SRPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct LEFT JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn " +
                        "UNION ALL " +
                        "SELECT PE.purchaseNo As invoiceName, PE2.unit AS productUnit, PE2.uniqueKeyProduct, PE2.productName AS productInvoiceName, PPE.uniqueKeyPurchase AS uniqueKeyTransaction, PPE.qty AS quantity, 0 AS isOpeningStock, PPE.baseRate AS rate,PPE.rate AS productRate,  1 AS type, PE.createDate AS createdDate, PE.deviceCreateDate AS deviceCreateDate, PE.enable , PE.orgId AS orgId, 0 AS productReturned FROM PurchaseProductEntity AS PPE LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase " +
                        "UNION ALL " +
                        "SELECT PRE.purchaseReturnFormatNumber As invoiceName, PE1.unit AS productUnit, PE1.uniqueKeyProduct, PE1.productName AS productInvoiceName, PRPE.uniqueKeyFKPurchaseReturn AS uniqueKeyTransaction, PRPE.qty AS quantity, 0 AS isOpeningStock, PRPE.rate AS rate, PRPE.rate AS productRate,  2 AS type, PRE.createDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable, PRE.orgId AS orgId, 1 AS productReturned FROM PurchaseReturnProductEntity  AS PRPE LEFT JOIN ProductEntity AS PE1 ON PRPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity AS PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn) " +
                        "ORDER BY isOpeningStock DESC, createdDate ASC, deviceCreateDate ASC");
                // paidAmount is the sum of linked payment amounts, or 0 when no link exists. For
                // example, a sale of 100 with links of 30 and 20 gives 50. Sales and purchases
                // match a link on either uniqueKeyLinkWithAccountEntity or
                // uniqueKeyFKPaymentEntity. Returns and expenses match only on the first. The type
                // codes are 1 sale, 2 sale return, 3 purchase, 4 purchase return and 7 expense.
                // The IS NOT NULL filters stop rows without a key from collapsing into one NULL
                // group.
                database.execSQL("CREATE VIEW `InvoiceBalanceView` AS SELECT 1 AS type, SE.uniqueKeySales AS uniqueInvoiceKey, SE.salesFormatNumber AS invNo, SE.amount, SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END) AS paidAmount FROM SalesEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity OR SE.uniqueKeySales = LPE.uniqueKeyFKPaymentEntity WHERE SE.uniqueKeySales IS NOT NULL GROUP BY SE.uniqueKeySales UNION ALL SELECT 2 AS type, SRE.uniqueKeySalesReturn AS uniqueInvoiceKey, SRE.salesReturnFormatNumber AS invNo , SRE.amount, SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END) AS paidAmount FROM SalesReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SRE.uniqueKeySalesReturn IS NOT NULL GROUP BY SRE.uniqueKeySalesReturn UNION ALL SELECT 3 AS type, PE.uniqueKeyPurchase AS uniqueInvoiceKey, PE.purchaseNo AS invNo , PE.amount, SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END) AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity OR PE.uniqueKeyPurchase = LPE.uniqueKeyFKPaymentEntity WHERE PE.uniqueKeyPurchase IS NOT NULL GROUP BY PE.uniqueKeyPurchase UNION ALL SELECT 4 AS type, PRE.uniqueKeyPurchaseReturn AS uniqueInvoiceKey, PRE.uniqueKeyPurchaseReturn AS  invNo, PRE.amount, SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END) AS paidAmount FROM PurchaseReturnEntity AS PRE LEFT JOIN LinkWithPaymentEntity AS LPE ON PRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE PRE.uniqueKeyPurchaseReturn IS NOT NULL GROUP BY PRE.uniqueKeyPurchaseReturn UNION ALL SELECT 7 AS type, EE.uniqueKeyExpensesEntity AS uniqueInvoiceKey, EE.expenseFormatNo AS invNo , EE.amount, SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END) AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN LinkWithPaymentEntity AS LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity WHERE EE.uniqueKeyExpensesEntity IS NOT NULL GROUP BY EE.uniqueKeyExpensesEntity");
            } catch (Exception e) {
                // This block catches any Exception, not only SQLException. A failure after the
                // DROP leaves InventoryEntity missing until a later migration recreates it.
                logMigrationError(e, "FROM " + MIGRATION_38_39.startVersion + " TO " + MIGRATION_38_39.endVersion);
                Utils.printLogVerbose("InventoryError", e.getMessage());
            }
        }
    };
    private static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Like the DROP in 38→39, this throws if the view is absent, and then nothing is
                // recreated in this step.
                database.execSQL("DROP VIEW InventoryEntity");
                // Purchase-return rows take rate from baseRate, the same as the sale, sale-return
                // and purchase rows. Ordering and type codes match the InventoryEntity view
                // created in 38→39.
                database.execSQL("CREATE VIEW `InventoryEntity` AS " +
                        "SELECT * FROM " +
                        "(" +
                        "SELECT 'Opening Stock' AS invoiceName, PRE.unit AS productUnit, PRE.uniqueKeyProduct, PRE.productName AS productInvoiceName, PRE.uniqueKeyProduct AS uniqueKeyTransaction, PRE.OpeningStockQty AS quantity, 1 AS isOpeningStock, PRE.OpeningStockRate AS rate,PRE.OpeningStockRate AS productRate,  1 AS type, PRE.createdDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable , PRE.orgId AS orgId, 0 AS productReturned FROM ProductEntity AS PRE WHERE PRE.enableInvoice = 1 " +
                        "UNION ALL " +
                        "SELECT SE.salesFormatNumber As invoiceName, PE1.unit AS productUnit, PE1.uniqueKeyProduct, PE1.productName AS productInvoiceName, SPE.uniqueKeyFKSale AS uniqueKeyTransaction, SPE.qty AS quantity, 0 AS isOpeningStock, SPE.baseRate AS rate,SPE.rate AS productRate,  2 AS type, SE.createDate AS createdDate, SE.deviceCreatedDate AS deviceCreateDate, SE.enable, SE.organizationId AS orgId, 0 AS productReturned  FROM SaleProductEntity AS SPE LEFT JOIN ProductEntity AS PE1 ON SPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales " +
                        "UNION ALL " +
                        "SELECT SRE.salesReturnFormatNumber As invoiceName, PE1.unit AS productUnit, PE1.uniqueKeyProduct, PE1.productName AS productInvoiceName, SRPE.uniqueKeyFKSaleReturn AS uniqueKeyTransaction, SRPE.qty AS quantity, 0 AS isOpeningStock, SRPE.baseRate AS rate, SRPE.rate AS productRate,  1 AS type, SRE.createDate AS createdDate, SRE.deviceCreatedDate AS deviceCreateDate, SRE.enable, SRE.orgId AS orgId, 1 AS productReturned FROM SaleReturnProductEntity  AS SRPE LEFT JOIN ProductEntity AS PE1 ON SRPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct LEFT JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn " +
                        "UNION ALL " +
                        "SELECT PE.purchaseNo As invoiceName, PE2.unit AS productUnit, PE2.uniqueKeyProduct, PE2.productName AS productInvoiceName, PPE.uniqueKeyPurchase AS uniqueKeyTransaction, PPE.qty AS quantity, 0 AS isOpeningStock, PPE.baseRate AS rate,PPE.rate AS productRate,  1 AS type, PE.createDate AS createdDate, PE.deviceCreateDate AS deviceCreateDate, PE.enable , PE.orgId AS orgId, 0 AS productReturned FROM PurchaseProductEntity AS PPE LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase " +
                        "UNION ALL " +
                        "SELECT PRE.purchaseReturnFormatNumber As invoiceName, PE1.unit AS productUnit, PE1.uniqueKeyProduct, PE1.productName AS productInvoiceName, PRPE.uniqueKeyFKPurchaseReturn AS uniqueKeyTransaction, PRPE.qty AS quantity, 0 AS isOpeningStock, PRPE.baseRate AS rate, PRPE.rate AS productRate,  2 AS type, PRE.createDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable, PRE.orgId AS orgId, 1 AS productReturned FROM PurchaseReturnProductEntity  AS PRPE LEFT JOIN ProductEntity AS PE1 ON PRPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity AS PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn) " +
                        "ORDER BY isOpeningStock DESC, createdDate ASC, deviceCreateDate ASC");
            } catch (Exception e) {
                // A failure is logged with the label "FROM 39 TO 40" and swallowed, so the step
                // still counts as applied.
                logMigrationError(e, "FROM " + MIGRATION_39_40.startVersion + " TO " + MIGRATION_39_40.endVersion);
                Utils.printLogVerbose("InventoryError", e.getMessage());
            }
        }
    };
    private static final Migration migration40To41 = new Migration(40, 41) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nothing is caught around this call, so anything it throws leaves this migration
            // rather than being logged here like in the earlier steps.
            createInvoiceBalanceView(database);
        }
    };
}
