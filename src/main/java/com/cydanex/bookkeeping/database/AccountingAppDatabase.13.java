package com.cydanex.bookkeeping.database;

import X.q_2;
import X.r_2;
import Y.b_2;
import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import c0.g_2;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

/**
 * Holds the one process-wide database instance and the chain of schema steps that bring older
 * files up to the current version.
 */
public abstract class AccountingAppDatabase extends r_2 {

    private static AccountingAppDatabase instance;
    private static Context appContext;

    /**
     * Returns the single shared database, opened by the application context under the name
     * "tacktile_accounting_db".
     */
    public static AccountingAppDatabase getInstance(Context context) {
        // appContext is overwritten on every call, even once the instance exists. Migrations that
        // read preferences use whichever context was passed last.
        appContext = context;
        // The database is built only on the first call. Later calls return the same instance and
        // use the new context only to refresh appContext.
        if (!Utils.isObjNotNull(instance)) {
            // Migrations are registered one by one, in this order
            instance = (AccountingAppDatabase) q_2.a(context.getApplicationContext(),
                    AccountingAppDatabase.class,
                    "tacktile_accounting_db")
                    .b(MIGRATION_2_3).b(MIGRATION_3_4).b(MIGRATION_4_5).b(MIGRATION_5_6).b(MIGRATION_6_7)
                    .b(MIGRATION_7_8).b(migration8To9).b(migration9To10).b(migration10To11).b(migration11To12)
                    .b(migration12To13).b(migration13To14).b(migration14To15).b(migration15To16).b(MIGRATION_16_17)
                    .b(MIGRATION_17_18).b(MIGRATION_18_19).b(MIGRATION_19_20).b(MIGRATION_20_21).b(MIGRATION_21_22)
                    .b(MIGRATION_22_23).b(MIGRATION_23_24).b(MIGRATION_24_25).b(MIGRATION_25_26)
                    .b(MIGRATION_26_27).b(MIGRATION_27_28).b(MIGRATION_28_29).b(MIGRATION_29_30)
                    .b(migration30To31).b(migration31To32).b(migration32To33).b(migration33To34)
                    .b(migration34To35).b(migration35To36).b(migration36To37).b(migration37To38)
                    .b(MIGRATION_38_39).b(MIGRATION_39_40).b(migration40To41).b(migration41To42)
                    .b(migration42To43).b(migration43To44).b(migration44To45).b(migration45To46)
                    .b(migration46To47).b(migration47To48).b(migration48To49).b(migration49To50)
                    .b(migration50To51).b(migration51To52).b(migration52To53).b(migration53To54)
                    .b(migration54To55).b(migration55To56).b(migration56To57).b(migration57To58)
                    .b(deviceSettingsDashboardMigration).b(inventoryFinancialYearMigration)
                    .b(sharedPrefTableMigration).b(estOrdRoundOffTableMigration)
                    .b(orgIdColumnMigration).b(syncRejectedTableMigration)
                    .b(countryCurrencyIdMigration).b(listItemCustomFieldMigration)
                    .b(webSettingsMigration).b(balanceSheetCategoryMigration).b(migration68To69)
                    .b(MIGRATION_69_70).b(migration70To71).b(syncRejectedOrgIdMigration)
                    .b(productUniqueKeyIndexMigration).b(migration73To74)
                    .b(migration74To75)
                    .d();


        }

        return instance;
    }



    /**
     * The same view helper runs again at 42 to 43, so a database upgraded across both steps builds
     * it twice.
     */
    private static final b_2 migration40To41 = new b_2(40, 41) {
        @Override
        public void a(g_2 database) {
            createInvoiceBalanceView(database);
        }
    };

    /**
     * Repeats the view build from the 40 to 41 step for databases reaching version 43.
     */
    private static final b_2 migration42To43 = new b_2(42, 43) {
        @Override
        public void a(g_2 database) {

            createInvoiceBalanceView(database);
        }
    };
    private static final b_2 migration50To51 = new b_2(50, 51) {
        @Override
        public void a(g_2 database) {
            resetPushFlags(database);
        }
    };
    private static final b_2 migration73To74 = new b_2(73, 74) {
        @Override
        public void a(g_2 database) {

            // Every SELECT in this UNION ALL must list the same columns in the same order, because
            // SQL matches them by position and takes the view's column names from the first SELECT
            // only. Type codes are 0 opening stock, 1 purchase, 2 sale, 3 sale return, 4 purchase
            // return, 99 reconcile and 88 reconcile loss. isOpeningStock runs 1 to 6 in a
            // different order.
            String viewQuery = "CREATE VIEW `InventoryEntity` AS " +
                    "SELECT 'Opening Stock' AS invoiceNo, PE.productName AS productName, CASE WHEN PE.enable = 1 AND PE.enableInvoice = 1 THEN 1 ELSE 0 END AS isInventoryEnableDeletedProduct, PE.unit AS productUnit, PE.description AS productDesc,  PE.OpeningStockQty AS quantity,  PE.OpeningStockRate AS rate,PE.OpeningStockRate AS productRate,  0 AS type,1 AS isOpeningStock, PE.createdDate AS createdDate, PE.deviceCreatedDate AS deviceCreateDate, PE.enable AS enable , PE.orgId AS orgId, PE.uniqueKeyProduct AS uniqueKeyLineItemProduct, PE.uniqueKeyProduct AS uniqueKeyProduct, PE.uniqueKeyProduct AS uniqueKeyTransaction, 1 AS isPostCreatedDate FROM ProductEntity AS PE WHERE PE.enableInvoice = 1 " +
                    "UNION ALL " +
                    "SELECT SE.salesFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, SE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc,  SPE.qty AS quantity,SPE.baseRate AS rate,SPE.rate AS productRate,  2 AS type,4 AS isOpeningStock, SE.createDate AS createdDate, SE.deviceCreatedDate AS deviceCreateDate, SE.enable AS enable, SE.organizationId AS orgId, SPE.uniqueKeySaleProduct AS uniqueKeyLineItemProduct,SPE.uniqueKeyFKProduct AS uniqueKeyProduct, SPE.uniqueKeyFKSale AS uniqueKeyTransaction, SE.createDate>= PE.createdDate AS isPostCreatedDate  FROM SaleProductEntity AS SPE LEFT JOIN ProductEntity AS PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE PE.enableInvoice = 1 " +
                    "UNION ALL " +
                    "SELECT SRE.salesReturnFormatNumber As invoiceNo,coalesce(PE.productName,'') AS productName, SRE.enable = 1 AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, SRPE.qty AS quantity ,  SRPE.baseRate AS rate, SRPE.rate AS productRate,  3 AS type,5 AS isOpeningStock, SRE.createDate AS createdDate, SRE.deviceCreatedDate AS deviceCreateDate, SRE.enable AS enable, SRE.orgId AS orgId, SRPE.uniqueKeySaleReturnProduct AS uniqueKeyLineItemProduct, SRPE.uniqueKeyFKProduct AS uniqueKeyProduct,  SRPE.uniqueKeyFKSaleReturn AS uniqueKeyTransaction, SRE.createDate>= PE.createdDate AS isPostCreatedDate FROM SaleReturnProductEntity  AS SRPE LEFT JOIN ProductEntity AS PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesReturnEntity AS SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE PE.enableInvoice = 1 " +
                    "UNION ALL " +
                    "SELECT PE.purchaseNo As invoiceNo,coalesce(PE2.productName,'') AS productName, PE.enable AS isInventoryEnableDeletedProduct, coalesce(PE2.unit,'') AS productUnit, PE2.description AS productDesc,  PPE.qty AS quantity , PPE.baseRate AS rate,PPE.rate AS productRate,  1 AS type,2 AS isOpeningStock, PE.createDate AS createdDate, PE.deviceCreateDate AS deviceCreateDate, PE.enable AS enable, PE.orgId AS orgId,PPE.uniqueKeyPurchaseProduct AS uniqueKeyLineItemProduct,PPE.uniqueKeyProduct AS uniqueKeyProduct,  PPE.uniqueKeyPurchase AS uniqueKeyTransaction, PE.createDate>= PE2.createdDate AS isPostCreatedDate  FROM PurchaseProductEntity AS PPE LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE2.enableInvoice = 1 " +
                    "UNION ALL " +
                    "SELECT PRE.purchaseReturnFormatNumber As invoiceNo, coalesce(PE.productName,'') AS productName, PRE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, PE.description AS productDesc, PRPE.qty AS quantity,  PRPE.baseRate AS rate, PRPE.rate AS productRate,  4 AS type,3 AS isOpeningStock, PRE.createDate AS createdDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.enable AS enable, PRE.orgId AS orgId, PRPE.uniqueKeyPurchaseReturnProduct AS uniqueKeyLineItemProduct, PRPE.uniqueKeyFKProduct AS uniqueKeyProduct, PRPE.uniqueKeyFKPurchaseReturn AS uniqueKeyTransaction, PRE.createDate>= PE.createdDate AS isPostCreatedDate FROM PurchaseReturnProductEntity  AS PRPE LEFT JOIN ProductEntity AS PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity AS PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PE.enableInvoice = 1 " +
                    // ReconciliationEntity rows: type 88 takes its invoiceNo from lossComment
                    "UNION ALL "+
                    "SELECT 'RECONCILE' AS invoiceNo,PE.productName AS productName, RE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 99 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, RE.createdDate AS deviceCreateDate, RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate FROM ReconciliationEntity AS RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND RE.type != 88 "+
                    "UNION ALL "+
                    "SELECT RE.lossComment AS invoiceNo,PE.productName AS productName, RE.enable AS isInventoryEnableDeletedProduct, coalesce(PE.unit,'') AS productUnit, RE.comment AS productDesc, RE.physicalStock AS quantity, RE.rate AS rate, RE.rate AS productRate, 88 AS type,6 AS isOpeningStock, RE.createdDate AS createdDate, RE.createdDate AS deviceCreateDate, RE.enable AS enable, RE.orgId AS orgId, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct, RE.uniqueKeyProductEntity AS uniqueKeyProduct, RE.uniqueKeyReconcileEntity  AS uniqueKeyTransaction, RE.createdDate>= PE.createdDate AS isPostCreatedDate FROM ReconciliationEntity AS RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND RE.type = 88";

            // A failure in either statement is only logged and the migration still returns
            // normally. If the DROP throws, the CREATE never runs.
            try {
                // The view is dropped and rebuilt rather than altered, since SQLite cannot change
                // a view's definition in place.
                database.j("DROP VIEW InventoryEntity");
                database.j(viewQuery);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration73To74.a + " TO " + migration73To74.b);
            }


        }
    };
    private static final b_2 migration74To75 = new b_2(74, 75) {
        @Override
        public void a(g_2 database) {

            // Existing sales rows get an empty string in the new column. A second run throws on
            // the duplicate column, and that error is caught and logged.
            String viewQuery = "ALTER TABLE SalesEntity ADD COLUMN sriLankaInvoiceDetails TEXT DEFAULT ''";

            try {
                database.j(viewQuery);

            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration74To75.a + " TO " + migration74To75.b);
            }


        }
    };



    private static final b_2 migration70To71 = new b_2(70, 71) {
        @Override
        public void a(g_2 database) {

            // The statements run in sequence. The first one that throws skips every later one,
            // including the three CREATE TABLE calls.
            try {
                Log.d("DB", "migrate: started");
                // orgId read here is used only in the log line below.
                long orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);

                database.j("ALTER TABLE OrganizationEntity ADD COLUMN storeName TEXT DEFAULT ''");
                Log.d("TAG", "migrate: " + orgId);
                String updateQuery = "UPDATE OrganizationEntity set pushFlag = 2  WHERE orgId =   orgId";
                database.j(updateQuery);
                // IF NOT EXISTS leaves an existing table exactly as it is, so a changed column
                // list here never reaches devices that already have the table.
                database.j("CREATE TABLE IF NOT EXISTS OnlineStoreProductEntity(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,orgId INTEGER NOT NULL DEFAULT 0,deviceCreateDate TEXT,accessToken TEXT,productCode TEXT,productName TEXT,enable INTEGER NOT NULL DEFAULT 0,rate REAL NOT NULL DEFAULT 0,uniqueKeyEcomProduct TEXT,uniqueKeyFKProduct TEXT,uniqueKey TEXT, unit TEXT,ecommEnable INTEGER NOT NULL DEFAULT 0,showPriceFlag INTEGER NOT NULL DEFAULT 0,imageAttachments TEXT,createdDate TEXT,description TEXT,deviceModifiedDate TEXT,serverUpdatedTime TEXT,modifiedDate TEXT,pushFlag INTEGER NOT NULL DEFAULT 0)");
                database.j("CREATE TABLE IF NOT EXISTS OnlineStoreSaleOrderEntity(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,orgId INTEGER NOT NULL DEFAULT 0,amount REAL NOT NULL DEFAULT 0,createdDate TEXT,deviceCreatedDate TEXT,deviceModifiedDate TEXT,enable INTEGER NOT NULL DEFAULT 0,orderProductList TEXT,orderStatus INTEGER NOT NULL DEFAULT 0,saleOrderNumber TEXT,serverUpdatedTime TEXT,pushFlag INTEGER NOT NULL DEFAULT 0,uniqueKeyEcomSaleOrder TEXT,defaultFormFields TEXT,customFormFields TEXT,orgName TEXT)");
                // Unlike the two tables above, pushFlag defaults to 1 here.
                database.j("CREATE TABLE IF NOT EXISTS EcommSettings (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,deviceModifiedDate TEXT,deviceModifiedOn TEXT, ecomSaleOrderPrefix TEXT,pushFlag INTEGER NOT NULL DEFAULT 1,serverUpdatedTime TEXT,transactionNumber INTEGER NOT NULL DEFAULT 0,uniqueKey TEXT,productSettings TEXT,createTime TEXT,siteSettings TEXT,orgId INTEGER NOT NULL DEFAULT 0,enableOnlineStore INTEGER NOT NULL DEFAULT 0,storeName TEXT)");

            } catch (SQLException e) {
                e.printStackTrace();
                logMigrationError(e, "FROM " + migration70To71.a + " TO " + migration70To71.b);
            }

        }
    };

    private static final b_2 migration68To69 = new b_2(68, 69) {
        @Override
        public void a(g_2 database) {
            // If any ALTER below throws, the category table and the SalesEntity column after it
            // are skipped too. The error is only logged.
            try {

                database.j("ALTER TABLE ProductEntity ADD COLUMN uniqueFKCategory TEXT");
                database.j("ALTER TABLE ProductEntity ADD COLUMN categoryName TEXT DEFAULT ''");
                database.j("ALTER TABLE ProductEntity ADD COLUMN imagePath TEXT DEFAULT ''");
                // Existing products get isFractionEnabled 0 and isUnitEditable 1 from these
                // defaults.
                database.j("ALTER TABLE ProductEntity ADD COLUMN isFractionEnabled INTEGER NOT NULL DEFAULT 0");
                database.j("ALTER TABLE ProductEntity ADD COLUMN isUnitEditable INTEGER NOT NULL DEFAULT 1");

                database.j("CREATE TABLE IF NOT EXISTS ProductCategoryEntity (productCategoryId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, productCategoryName TEXT, unit TEXT, unitForgedFlag INTEGER NOT NULL DEFAULT 0, orgId INTEGER NOT NULL DEFAULT 0, uniqueKeyProductCategory TEXT, pushFlag INTEGER NOT NULL DEFAULT 0, deviceCreatedDate TEXT, serverModifiedDate TEXT)");

                database.j("ALTER TABLE SalesEntity ADD COLUMN isFromPOSMode INTEGER NOT NULL DEFAULT 0");

            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration68To69.a + " TO " + migration68To69.b);
            }
        }
    };

    /**
     * Passes the pattern straight to Utils.getFormatPattern.
     */
    private static String getFormatPattern(String pattern) {
        return Utils.getFormatPattern(pattern);
    }

}
