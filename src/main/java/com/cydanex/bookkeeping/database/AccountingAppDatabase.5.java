package com.cydanex.bookkeeping.database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.util.Date;

public abstract class AccountingAppDatabase extends RoomDatabase {

    /**
     * Migrations read preferences and defaults through this context, so it must be set before an
     * upgrade opens the database.
     */
    private static Context appContext;

    /**
     * Each step below has its own try, so one failing step is logged and the later steps still
     * run.
     */
    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Room compares the final schema with its entity declarations after migrating. A
                // CREATE that fails inside one of these catches therefore surfaces there rather
                // than here.
                database.execSQL("CREATE TABLE IF NOT EXISTS FinancialYearEntity (financialYearEntityId INTEGER PRIMARY KEY NOT NULL, financialYearLabel TEXT, " +
                        "orgId INTEGER NOT NULL, startDate TEXT, endDate TEXT, isCurrent INTEGER NOT NULL)");

                long orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
                // The UPDATE has no WHERE clause, so every journal row gets the same orgId. That
                // is 0 when the preference was never written.
                database.execSQL("UPDATE JournalEntity SET orgId = "+orgId);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_19_20.startVersion + " TO " + MIGRATION_19_20.endVersion);
            }

            //Set openingBalanceToDate one year after openingBalanceFromDate
            try {
                Cursor cursor = database.query("SELECT openingBalanceFromDate FROM DeviceSettingEntity");
                try {
                    while (cursor.moveToNext()) {
                        // Any exception from reading or converting the date is caught below, and
                        // the migration continues with the next step.
                        Date startDate = DateUtil.getDateString(cursor.getString(cursor.getColumnIndexOrThrow("openingBalanceFromDate")));
                        Date endDate = DateUtil.getDateOneYearAfter(startDate);
                        database.execSQL("UPDATE DeviceSettingEntity SET openingBalanceToDate = '" + DateUtil.getDateString(endDate) + "'");
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_19_20.startVersion + " TO " + MIGRATION_19_20.endVersion);
            }

            //Fill empty uniqueKeyLink values with a generated key
            try {
                Cursor cursor = database.query("SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyLink = NULL OR uniqueKeyLink =''");
                try {
                    while (cursor.moveToNext()) {
                        String uniqueKeyLink = Utils.getUniquekeyForTableRowId(appContext,"LinkWithPaymentEntity");
                        database.execSQL("UPDATE LinkWithPaymentEntity SET uniqueKeyLink = '" + uniqueKeyLink + "'");
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_19_20.startVersion + " TO " + MIGRATION_19_20.endVersion);
            }
        }
    };

    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS SaleOrderEntity (saleOrderId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, saleOrderNumber TEXT, uniqueSaleOrderId TEXT, uniqueFKClient TEXT, " +
                        "productAmount REAL NOT NULL, amount REAL NOT NULL, termAndCondition TEXT, taxOnFlag INTEGER NOT NULL, discountOnFlag INTEGER NOT NULL, taxType INTEGER NOT NULL, createDate TEXT, " +
                        "orderStatus INTEGER NOT NULL, enable INTEGER NOT NULL, orgId INTEGER NOT NULL, pushFlag INTEGER NOT NULL, deviceCreatedDate TEXT, serverModifiedDate TEXT, " +
                        "header TEXT, footer TEXT, notes TEXT, refNo TEXT)");

                database.execSQL("CREATE TABLE IF NOT EXISTS SaleOrderProdEntity (saleOrderProdId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uniqueKeySOProdEntity TEXT, uniqueFKProduct TEXT, uniqueFKSaleOrder TEXT," +
                        "productName TEXT, qty REAL NOT NULL, rate REAL NOT NULL, unit TEXT, description TEXT, taxRate REAL NOT NULL, discount REAL NOT NULL, total REAL NOT NULL, orgId INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, deviceCreatedDate TEXT, serverModifiedDate TEXT, isRateAdded INTEGER NOT NULL)");

                database.execSQL("CREATE TABLE IF NOT EXISTS SaleOrderSaleMapping (uniqueSOMappingId TEXT NOT NULL, soldQuantity REAL NOT NULL, comment TEXT, " +
                        "statusCode INTEGER NOT NULL, uniqueSaleOrderId TEXT, uniqueKeySales TEXT, uniqueOrderLineItemId TEXT, uniqueSaleLineItemId TEXT, PRIMARY KEY(uniqueSOMappingId))");

                // pending is qty minus the summed soldQuantity; a line with no mapping rows gets
                // fulfil 0, pending equal to qty, statusCode 0 and an empty comment. Example: qty
                // 10 with mappings of 3 and 1 gives fulfil 4, pending 6. Grouping is per order and
                // order line, so comment, statusCode and the other plain columns come from one row
                // of each group, and SQLite does not fix which.
                database.execSQL("CREATE VIEW `SaleOrderMappingView` AS SELECT SOP.uniqueKeySOProdEntity,SOP.productName,SOP.unit, SOP.uniqueFKSaleOrder, SOP.uniqueFKProduct, coalesce(OSD.comment,'') AS comment, " +
                        "SOP.qty, coalesce(OSD.fulfil, 0) AS fulfil, SOP.qty-coalesce(OSD.fulfil, 0) AS pending, coalesce(OSD.statusCode,0) AS statusCode,OSD.uniqueSOMappingId,OSD.uniqueKeySales,OSD.uniqueSaleLineItemId " +
                        "FROM SaleOrderProdEntity SOP \n" +
                        "LEFT JOIN (SELECT SUM(SOM.soldQuantity) as fulfil,SOM.comment,SOM.uniqueSOMappingId,SOM.statusCode,SOM.uniqueKeySales,SOM.uniqueOrderLineItemId,SOM.uniqueSaleLineItemId " +
                        "FROM SaleOrderSaleMapping SOM \n" +
                        "GROUP BY SOM.uniqueSaleOrderId,SOM.uniqueOrderLineItemId) AS OSD ON SOP.uniqueKeySOProdEntity = OSD.uniqueOrderLineItemId");

                database.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrderEntity (purchaseOrderId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, purchaseOrderNumber TEXT, uniquePurchaseOrderId TEXT, uniqueFKClient TEXT, " +
                        "productAmount REAL NOT NULL, amount REAL NOT NULL, termAndCondition TEXT, taxOnFlag INTEGER NOT NULL, discountOnFlag INTEGER NOT NULL, taxType INTEGER NOT NULL, createDate TEXT, " +
                        "orderStatus INTEGER NOT NULL, enable INTEGER NOT NULL, orgId INTEGER NOT NULL, pushFlag INTEGER NOT NULL, deviceCreatedDate TEXT, serverModifiedDate TEXT, header TEXT, footer TEXT, " +
                        "notes TEXT, refNo TEXT)");

                database.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrderProdEntity (purchaseOrderProdId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uniqueKeyPOProdEntity TEXT, uniqueFKProduct TEXT, productName TEXT " +
                        ", uniqueFKPurchaseOrder TEXT, qty REAL NOT NULL, rate REAL NOT NULL, unit TEXT, description TEXT, taxRate REAL NOT NULL, discount REAL NOT NULL, total REAL NOT NULL, " +
                        "orgId INTEGER NOT NULL, pushFlag INTEGER NOT NULL, deviceCreatedDate TEXT, serverModifiedDate TEXT, isRateAdded INTEGER NOT NULL)");


                database.execSQL("CREATE TABLE IF NOT EXISTS PurchaseOrderPurchaseMapping (uniquePOMappingId TEXT NOT NULL, purchaseQuantity REAL NOT NULL, comment TEXT, " +
                        "statusCode INTEGER NOT NULL, uniquePurchaseOrderId TEXT, uniqueKeyPurchase TEXT, uniqueOrderLineItemId TEXT, uniquePurchaseLineItemId TEXT, PRIMARY KEY(uniquePOMappingId))");

                // Same shape as SaleOrderMappingView, built on purchaseQuantity. The lower-case
                // table name still matches PurchaseOrderPurchaseMapping because SQLite table names
                // ignore case.
                database.execSQL("CREATE VIEW `PurchaseOrderMappingView` AS SELECT POP.uniqueKeyPOProdEntity,POP.productName,POP.unit, POP.uniqueFKPurchaseOrder, POP.uniqueFKProduct, coalesce(OSD.comment,'') AS comment, " +
                        "POP.qty, coalesce(OSD.fulfil, 0) AS fulfil, POP.qty-coalesce(OSD.fulfil, 0) AS pending, coalesce(OSD.statusCode,0) AS statusCode,OSD.uniquePOMappingId,OSD.uniqueKeyPurchase,OSD.uniquePurchaseLineItemId " +
                        "FROM PurchaseOrderProdEntity POP \n" +
                        "LEFT JOIN (SELECT SUM(POM.purchaseQuantity) as fulfil,POM.comment,POM.uniquePOMappingId,POM.statusCode,POM.uniqueKeyPurchase,POM.uniqueOrderLineItemId,POM.uniquePurchaseLineItemId " +
                        "FROM purchaseorderpurchasemapping POM \n" +
                        "GROUP BY POM.uniquePurchaseOrderId,POM.uniqueOrderLineItemId) AS OSD ON POP.uniqueKeyPOProdEntity = OSD.uniqueOrderLineItemId");

            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_20_21.startVersion + " TO " + MIGRATION_20_21.endVersion);
            }


            try {
                Cursor cursor = database.query("SELECT formatNameSettings FROM DeviceSettingEntity");
                try {
                    String formatNameSettings = null;
                    if (cursor != null) {
                        // Only the value from the last row read survives the loop. The UPDATE
                        // below then writes the result to every row.
                        while (cursor.moveToNext()) {
                            formatNameSettings = cursor.getString(cursor.getColumnIndexOrThrow("formatNameSettings"));
                        }
                        if (Utils.isStringNotNull(formatNameSettings)) {
                            FormatNoEntity formatNoEntity = new Gson().fromJson(formatNameSettings, FormatNoEntity.class);

                            formatNoEntity.setSaleOrderFormatName("SALEORD-");
                            formatNoEntity.setSaleOrderFormatNo(1L);
                            formatNoEntity.setPurchaseOrderFormatName("PURORD-");
                            formatNoEntity.setPurchaseOrderFormatNo(1L);

                            // The JSON is bound as an argument rather than inlined, so quotes
                            // inside it need no escaping. Both order counters restart at 1
                            // whatever the stored JSON held.
                            database.execSQL("UPDATE DeviceSettingEntity SET formatNameSettings = ?", new Object[]{new Gson().toJson(formatNoEntity)});
                        }
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } catch (IllegalArgumentException | JsonSyntaxException | SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_20_21.startVersion + " TO " + MIGRATION_20_21.endVersion);
                Utils.printLogVerbose("migration_issue4====>>", e.getMessage());
            }

            //Pin & Hint
            try{
                // If pin already exists, this throws and hint is not added either. Existing rows
                // get '' in both columns.
                database.execSQL("ALTER TABLE OrganizationEntity ADD COLUMN pin TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE OrganizationEntity ADD COLUMN hint TEXT DEFAULT ''");
            } catch (SQLException e) {
                logMigrationError(e,"FROM "+MIGRATION_20_21.startVersion+" TO "+MIGRATION_20_21.endVersion);
            }
        }
    };

    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();
                fieldVisibilityEntity.setShowTermsCondition(true);
                fieldVisibilityEntity.setShowHeaderFooter(true);
                fieldVisibilityEntity.setShowAddRefNo(true);
                fieldVisibilityEntity.setShowImages(true);

                // Existing rows receive this JSON as the column default. It is inlined between
                // single quotes, so the serialised value must not contain a single quote.
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN fieldVisibility TEXT DEFAULT '" + new Gson().toJson(fieldVisibilityEntity) + "'");

            } catch (SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_21_22.startVersion + " TO " + MIGRATION_21_22.endVersion);
            }
        }
    };

    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // All these statements share one try, so the first one that fails skips every
                // later ALTER and backfill in the block. Adding a column that already exists is
                // such a failure.
                database.execSQL("ALTER TABLE TaxAccountEntity ADD COLUMN isInitiallyChecked INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE TaxAccountEntity ADD COLUMN taxApplicableOn INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE TaxAccountEntity ADD COLUMN taxInclExcl INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN discountTypeSetting INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE TaxEntity ADD COLUMN taxInclExcl INTEGER NOT NULL DEFAULT 0");


                //Sale
                database.execSQL("ALTER TABLE SaleProductEntity ADD COLUMN appliedTax TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SaleProductEntity ADD COLUMN discountAmount REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SaleProductEntity ADD COLUMN discountFlag INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SaleProductEntity ADD COLUMN baseRate REAL NOT NULL DEFAULT 0");

                // The copy must follow the ALTER that creates baseRate; before that, the column
                // does not exist.
                database.execSQL("UPDATE SaleProductEntity SET baseRate = rate");

                //Sale order
                database.execSQL("ALTER TABLE SaleOrderProdEntity ADD COLUMN appliedTax TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SaleOrderProdEntity ADD COLUMN discountAmount REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SaleOrderProdEntity ADD COLUMN discountFlag INTEGER NOT NULL DEFAULT 0");

                //Purchase order
                database.execSQL("ALTER TABLE PurchaseOrderProdEntity ADD COLUMN appliedTax TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE PurchaseOrderProdEntity ADD COLUMN discountAmount REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE PurchaseOrderProdEntity ADD COLUMN discountFlag INTEGER NOT NULL DEFAULT 0");

                //Purchase
                database.execSQL("ALTER TABLE PurchaseProductEntity ADD COLUMN appliedTax TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE PurchaseProductEntity ADD COLUMN discountAmount REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE PurchaseProductEntity ADD COLUMN discountFlag INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE PurchaseProductEntity ADD COLUMN baseRate REAL NOT NULL DEFAULT 0");

                database.execSQL("UPDATE PurchaseProductEntity SET baseRate = rate");

                //Estimate
                database.execSQL("ALTER TABLE EstOrdTaxEntity ADD COLUMN taxInclExcl INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE EstProdEntity ADD COLUMN appliedTax TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE EstProdEntity ADD COLUMN discountAmount REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE EstProdEntity ADD COLUMN discountFlag INTEGER NOT NULL DEFAULT 0");

                //Expense
                database.execSQL("ALTER TABLE ExpenseEntryDetailsEntity ADD COLUMN appliedTax TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE ExpenseEntryDetailsEntity ADD COLUMN calculatedAmount REAL NOT NULL DEFAULT 0");

                // This sets calculatedAmount to the old amount for existing rows, replacing the 0
                // default.
                database.execSQL("UPDATE ExpenseEntryDetailsEntity SET calculatedAmount = amount");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_22_23.startVersion + " TO " + MIGRATION_22_23.endVersion);
            }

            //App Settings
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS AppSettingEntity (appSettingId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "orgId INTEGER NOT NULL, pushFlag INTEGER NOT NULL, deviceSettings TEXT,  serverModifiedDate TEXT, deviceModifiedDate TEXT)");

            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_22_23.startVersion + " TO " + MIGRATION_22_23.endVersion);
                Utils.printLogVerbose("migration_issue====>>", e.getMessage());
            }

            // This runs after AppSettingEntity is created above and outside any try, so an
            // exception it throws leaves migrate.
            migrateDeviceSettings(database);

            try {
                // This has to stay after migrateDeviceSettings(database), which is handed the
                // database while DeviceSettingEntity still exists.
                database.execSQL("DROP TABLE DeviceSettingEntity");

            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_22_23.startVersion + " TO " + MIGRATION_22_23.endVersion);
                Utils.printLogVerbose("migration_issue4====>>", e.getMessage());
            }
        }
    };

    private static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //Migrate Org Id
            Cursor orgCursor = database.query("SELECT orgId FROM OrganizationEntity");
            if (orgCursor != null) {
                try {
                    while (orgCursor.moveToNext()) {
                        long orgId = orgCursor.getLong(orgCursor.getColumnIndexOrThrow("orgId"));

                        // The key matches the one read in MIGRATION_19_20 and below, so the
                        // default settings row picks up this orgId.
                        PreferenceUtils.saveToPreferences(appContext, "organisation_id", orgId);
                    }
                } finally {
                    orgCursor.close();
                }
            }

            //Write default app settings when none exist
            try {
                Cursor cursor = database.query("SELECT * FROM AppSettingEntity");
                if (cursor != null) {
                    try {
                        // The default row is inserted only when the table is empty, so rows
                        // already present keep their values.
                        if (cursor.getCount() == 0) {
                            DeviceSettingEntity settingEntity = Utils.getDefaultDeviceSetting(appContext);
                            // This runs before toJson, so whatever it sets on settingEntity ends
                            // up in the stored JSON.
                            migrateFormatSettings(database, settingEntity);

                            String settingValue = new Gson().toJson(settingEntity);
                            // This reads the value saved by the loop above. That loop must run
                            // first, and if it saved nothing the default 0 is used.
                            long orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);

                            ContentValues contentValues = new ContentValues();

                            contentValues.put("orgId", orgId);
                            contentValues.put("pushFlag", 2);
                            contentValues.put("deviceSettings", settingValue);

                            contentValues.put("serverModifiedDate", DateUtil.getDateString(new Date()));
                            contentValues.put("deviceModifiedDate", DateUtil.getDateString(new Date()));

                            Utils.printLogVerbose("crashlog_db", "===Called insert ==");
                            // With CONFLICT_IGNORE, a conflicting row is skipped rather than
                            // thrown; insertOI then comes back as -1 instead of a row id.
                            long insertOI = database.insert("AppSettingEntity", SQLiteDatabase.CONFLICT_IGNORE, contentValues);

                            Utils.printLogVerbose("crashlog_db", "insertOI==" + insertOI);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
                Utils.printLogVerbose("crashlog_db", e.getMessage());
            }
        }
    };
}
