package com.cydanex.bookkeeping.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TransactionSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import java.util.Date;

/**
 * Holds the schema migrations from version 24 to 30. Each step runs in its own try block, and a
 * failure is passed to logMigrationError with a label such as "FROM 24 TO 25". Steps after a
 * failed block still run.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {

    /**
     * For each AppSettingEntity row, this takes the bookkeeping start date from its deviceSettings
     * JSON and writes it as createdDate on products and opening-stock inventory. It also stores
     * the current feature list back into that settings JSON.
     */
    private static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            try {
                Cursor cursor;
                cursor = database.query("SELECT deviceSettings, orgId FROM AppSettingEntity");
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int columnValueIndex = cursor.getColumnIndexOrThrow("deviceSettings");
                            int columnOrgIdIndex = cursor.getColumnIndexOrThrow("orgId");

                            String columnValue = cursor.getString(columnValueIndex);
                            long columnOrgId = cursor.getLong(columnOrgIdIndex);

                            Gson gson = new Gson();
                            // A null deviceSettings gives null here, and the next line throws. The
                            // outer catch then ends the loop, so any later rows are not processed.
                            DeviceSettingEntity deviceSettingEntity = gson.fromJson(columnValue, DeviceSettingEntity.class);

                            String deviceStartDate = DateUtil.getDateString(deviceSettingEntity.getBookKeepingStartInDate());

                            deviceSettingEntity.setFeatureSetting((new Gson()).toJson(Utils.getFeatureList()));

                            // Neither update is filtered by orgId. With several settings rows, the
                            // date read from the last row is the one left on products and opening
                            // stock.
                            String updateProductQuery = "UPDATE ProductEntity SET createdDate = '" + deviceStartDate + "'";
                            String updateInventoryQuery = "UPDATE InventoryEntity SET createdDate = '" + deviceStartDate + "' WHERE isOpeningStock = 1";
                            // orgId selects which settings row receives the rewritten JSON.
                            String updateAppSettingQuery = "UPDATE AppSettingEntity SET deviceSettings = '" + (new Gson()).toJson(deviceSettingEntity) + "' WHERE orgId = " + columnOrgId;

                            database.execSQL(updateProductQuery);
                            database.execSQL(updateInventoryQuery);
                            database.execSQL(updateAppSettingQuery);

                            Utils.printLogVerbose("MigrationCalled_25", deviceStartDate);
                            Utils.printLogVerbose("MigrationCalled_25", "-----" + (new Gson()).toJson(Utils.getFeatureList()));

                        }
                    }
                } finally {
                    // The cursor is closed even when one of the updates throws.
                    if (cursor != null) cursor.close();
                }

            } catch (
                    Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_24_25.startVersion + " TO " + MIGRATION_24_25.endVersion);
                Utils.printLogVerbose("MigrationCalled_25", e.getMessage());
            }
        }
    };

    /**
     * Four independent blocks in a required order: add the terms column, replace the inventory
     * table with a view, copy terms into SalesEntity, create RoundOffEntity, then drop the old
     * tables.
     */
    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The column must exist before the second block copies terms into it. If it is
                // missing, each UPDATE there throws and the copy stops at the first row.
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN termAndCondition TEXT DEFAULT ''");

                // The InventoryEntity table becomes a view below. Opening-stock dates that 24 to
                // 25 wrote into this table are dropped with it. The view reads createdDate from
                // ProductEntity instead, which that migration stamped with the same date.
                database.execSQL("DROP TABLE InventoryEntity");
                // UNION ALL pairs columns by position, so all three SELECTs must list the same
                // number of columns in the same order. Opening stock comes from product rows
                // (isOpeningStock 1, type 1), sale lines are type 2, and purchase lines are type
                // 1. LEFT JOIN keeps a line whose product or invoice row is gone, with nulls in
                // those columns.
                String query = "CREATE VIEW `InventoryEntity` AS " +
                        "SELECT * FROM (" +
                        "SELECT " +
                        "'Opening Stock' AS invoiceName, " +
                        "PRE.unit AS productUnit, " +
                        "PRE.uniqueKeyProduct, " +
                        "PRE.productName AS productInvoiceName, " +
                        "PRE.uniqueKeyProduct AS uniqueKeyTransaction, " +
                        "PRE.OpeningStockQty AS quantity, " +
                        "1 AS isOpeningStock, " +
                        "PRE.OpeningStockRate AS rate, " +
                        " 1 AS type, " +
                        "PRE.createdDate AS createdDate, " +
                        "PRE.deviceCreatedDate AS deviceCreateDate, " +
                        "PRE.enable , " +
                        "PRE.orgId AS orgId " +
                        "FROM ProductEntity AS PRE " +
                        "WHERE PRE.enableInvoice = 1 " +

                        "UNION ALL " +

                        "SELECT SE.salesFormatNumber As invoiceName ," +
                        "PE1.unit AS productUnit, " +
                        "PE1.uniqueKeyProduct, " +
                        "PE1.productName AS productInvoiceName, " +
                        "SPE.uniqueKeyFKSale AS uniqueKeyTransaction, " +
                        "SPE.qty AS quantity, " +
                        "0 AS isOpeningStock, " +
                        "SPE.rate AS rate, " +
                        " 2 AS type, " +
                        "SE.createDate AS createdDate, " +
                        "SE.deviceCreatedDate AS deviceCreateDate, " +
                        "SE.enable, " +
                        "SE.organizationId AS orgId " +
                        "FROM SaleProductEntity AS SPE " +
                        "LEFT JOIN ProductEntity AS PE1 ON SPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct " +
                        "LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales " +

                        "UNION ALL " +

                        "SELECT PE.purchaseNo As invoiceName , " +
                        "PE2.unit AS productUnit, " +
                        "PE2.uniqueKeyProduct, " +
                        "PE2.productName AS productInvoiceName, " +
                        "PPE.uniqueKeyPurchase AS uniqueKeyTransaction, " +
                        "PPE.qty AS quantity, " +
                        "0 AS isOpeningStock, " +
                        "PPE.rate AS rate, " +
                        " 1 AS type, " +
                        "PE.createDate AS createdDate, " +
                        "PE.deviceCreateDate AS deviceCreateDate, " +
                        "PE.enable , " +
                        "PE.orgId AS orgId " +
                        "FROM PurchaseProductEntity AS PPE " +
                        "LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct " +
                        "LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase" +

                        ") ORDER BY isOpeningStock ASC, createdDate ASC, deviceCreateDate ASC";

                // The table was already dropped at 75, so if this statement fails no
                // InventoryEntity of either kind exists and the error is only logged.
                database.execSQL(query);
            } catch (
                    Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_25_26.startVersion + " TO " + MIGRATION_25_26.endVersion);
            }

            // The terms are read here while InvoiceTermAndConditionEntity still exists; the last
            // block drops it.
            try {
                Cursor cursor;
                cursor = database.query("SELECT * FROM InvoiceTermAndConditionEntity");
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int uniqueKeyInvoice = cursor.getColumnIndexOrThrow("uniqueKeyInvoice");
                            int termAndCondition = cursor.getColumnIndexOrThrow("termAndCondition");

                            String uniqueKeyInv = cursor.getString(uniqueKeyInvoice);
                            String termAndCon = cursor.getString(termAndCondition);

                            // Bound arguments keep quotes in the terms text from breaking the statement
                            database.execSQL("UPDATE SalesEntity SET termAndCondition = ? WHERE uniqueKeySales = ?",
                                    new Object[]{termAndCon, uniqueKeyInv});
                        }
                    }
                } finally {
                    if (cursor != null) cursor.close();
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_25_26.startVersion + " TO " + MIGRATION_25_26.endVersion);
            }

            // IF NOT EXISTS lets this run again without error. Only SQLException is caught here,
            // so any other exception leaves migrate.
            try {
                String roundOffEntitySchema = "CREATE TABLE IF NOT EXISTS RoundOffEntity (" +
                        "local_RoundOff_Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "uniqueKeyRoundOff TEXT, " +
                        " uniqueKeyOtherTable TEXT, " +
                        " uniqueKeyLedger TEXT, " +
                        " uniqueLedgerEntry TEXT, " +
                        " uniqueKeyAccountEntity TEXT, " +
                        "amount REAL NOT NULL, " +
                        "crDrType INTEGER NOT NULL, " +
                        "transactionType INTEGER NOT NULL," +
                        "enable INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "deviceCreatedDate TEXT, " +
                        "orgId INTEGER NOT NULL" +
                        ")";
                database.execSQL(roundOffEntitySchema);

            } catch (
                    SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_25_26.startVersion + " TO " + MIGRATION_25_26.endVersion);
            }

            try {
                // All drops share one try, so the first drop that fails skips every drop after it.
                database.execSQL("DROP TABLE InvoiceTermAndConditionEntity");
                database.execSQL("DROP TABLE AccountBookEntity");

                database.execSQL("DROP TABLE PaymentReceiveEntity");
                database.execSQL("DROP TABLE PaymentGivenEntity");
                database.execSQL("DROP TABLE PaymentReceivedGivenEntity");

            } catch (
                    Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_25_26.startVersion + " TO " + MIGRATION_25_26.endVersion);
            }

        }
    };

    /**
     * Recreates the inventory view. rate now comes from the line baseRate and the new productRate
     * from the line rate. Opening stock uses OpeningStockRate for both. Ordering by isOpeningStock
     * DESC puts opening stock first, where 25 to 26 put it last.
     */
    private static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Recreate the InventoryEntity view with base rate as rate and the line rate as productRate
            try {
                // SQLite cannot alter a view, so it is dropped and created again. If the view does
                // not exist, this line throws and the create below is skipped as well.
                database.execSQL("DROP VIEW InventoryEntity");
                String query = "CREATE VIEW `InventoryEntity` AS " +
                        "SELECT * FROM (" +
                        "SELECT " +
                        "'Opening Stock' AS invoiceName, " +
                        "PRE.unit AS productUnit, " +
                        "PRE.uniqueKeyProduct, " +
                        "PRE.productName AS productInvoiceName, " +
                        "PRE.uniqueKeyProduct AS uniqueKeyTransaction, " +
                        "PRE.OpeningStockQty AS quantity, " +
                        "1 AS isOpeningStock, " +
                        "PRE.OpeningStockRate AS rate," +
                        "PRE.OpeningStockRate AS productRate, " +
                        " 1 AS type, " +
                        "PRE.createdDate AS createdDate, " +
                        "PRE.deviceCreatedDate AS deviceCreateDate, " +
                        "PRE.enable , " +
                        "PRE.orgId AS orgId " +
                        "FROM ProductEntity AS PRE " +
                        "WHERE PRE.enableInvoice = 1 " +

                        "UNION ALL " +

                        "SELECT SE.salesFormatNumber As invoiceName ," +
                        "PE1.unit AS productUnit, " +
                        "PE1.uniqueKeyProduct, " +
                        "PE1.productName AS productInvoiceName, " +
                        "SPE.uniqueKeyFKSale AS uniqueKeyTransaction, " +
                        "SPE.qty AS quantity, " +
                        "0 AS isOpeningStock, " +
                        "SPE.baseRate AS rate," +
                        "SPE.rate AS productRate, " +
                        " 2 AS type, " +
                        "SE.createDate AS createdDate, " +
                        "SE.deviceCreatedDate AS deviceCreateDate, " +
                        "SE.enable, " +
                        "SE.organizationId AS orgId " +
                        "FROM SaleProductEntity AS SPE " +
                        "LEFT JOIN ProductEntity AS PE1 ON SPE.uniqueKeyFKProduct = PE1.uniqueKeyProduct " +
                        "LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales " +

                        "UNION ALL " +

                        "SELECT PE.purchaseNo As invoiceName , " +
                        "PE2.unit AS productUnit, " +
                        "PE2.uniqueKeyProduct, " +
                        "PE2.productName AS productInvoiceName, " +
                        "PPE.uniqueKeyPurchase AS uniqueKeyTransaction, " +
                        "PPE.qty AS quantity, " +
                        "0 AS isOpeningStock, " +
                        "PPE.baseRate AS rate," +
                        "PPE.rate AS productRate, " +
                        " 1 AS type, " +
                        "PE.createDate AS createdDate, " +
                        "PE.deviceCreateDate AS deviceCreateDate, " +
                        "PE.enable , " +
                        "PE.orgId AS orgId " +
                        "FROM PurchaseProductEntity AS PPE " +
                        "LEFT JOIN ProductEntity AS PE2 ON PPE.uniqueKeyProduct = PE2.uniqueKeyProduct " +
                        "LEFT JOIN PurchaseEntity AS PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase" +

                        ") ORDER BY isOpeningStock DESC, createdDate ASC, deviceCreateDate ASC";

                database.execSQL(query);
            } catch (
                    Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_26_27.startVersion + " TO " + MIGRATION_26_27.endVersion);
                Utils.printLogVerbose("InventoryError", e.getMessage());
            }

        }

    };

    private static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            try {
                // SQLite requires a non-null DEFAULT when adding a NOT NULL column, hence DEFAULT
                // 0 on the flag columns. All four statements share one try, so a failure on one
                // skips the rest.
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN dueDate TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN dueDateFlag INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE PurchaseEntity ADD COLUMN dueDate TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE PurchaseEntity ADD COLUMN dueDateFlag INTEGER NOT NULL DEFAULT 0");
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_27_28.startVersion + " TO " + MIGRATION_27_28.endVersion);
                Utils.printLogVerbose("Add due date in tables", e.getMessage());
            }
        }
    };

    private static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor;

            try {
                // The updates below need this column. If adding it fails, each of them throws and
                // is logged in its own block.
                database.execSQL("ALTER TABLE AccountsEntity ADD COLUMN systemAccountKey TEXT DEFAULT ''");
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_28_29.startVersion + " TO " + MIGRATION_28_29.endVersion);
            }

            try {
                // Keys are assigned while accounts still carry their old accountType values. The
                // block at 401 then changes accountType by matching these keys, so running it
                // first would leave nothing to match.
                String updateAdvanceAccount = "UPDATE AccountsEntity SET systemAccountKey = 'AC_DEP' , isDefaultAccountFlag = 1 " +
                        " WHERE accountType = 18";
                database.execSQL(updateAdvanceAccount);
                String updateAdditionalDiscountAccount = "UPDATE AccountsEntity SET systemAccountKey = 'AC_DISC' , isDefaultAccountFlag = 1 " +
                        "WHERE accountType = 10";
                database.execSQL(updateAdditionalDiscountAccount);
                String updateInterestPayAccount = "UPDATE AccountsEntity SET systemAccountKey = 'AC_INT_P' ,isDefaultAccountFlag = 1 " +
                        "WHERE accountType = 20";
                database.execSQL(updateInterestPayAccount);
                String updateRoundingAccount = "UPDATE AccountsEntity SET systemAccountKey = 'AC_RNF' , isDefaultAccountFlag = 1 " +
                        "WHERE accountType = 21";
                database.execSQL(updateRoundingAccount);
                // Only accounts of type 6 that are already default get AC_RFA, so
                // isDefaultAccountFlag is left unchanged.
                String updateReceivableFromAnotherAccount = "UPDATE AccountsEntity SET systemAccountKey = 'AC_RFA' " +
                        "WHERE accountType = 6 AND isDefaultAccountFlag = 1";
                database.execSQL(updateReceivableFromAnotherAccount);

            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_28_29.startVersion + " TO " + MIGRATION_28_29.endVersion);
            }

            try {
                // Walk-in customers are clients with clientType 11. Their account is found through
                // uniqueKeyFKOtherTable, matched on the client key.
                cursor = database.query("SELECT * FROM ClientEntity WHERE clientType = 11");
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int uniqueKeyClient = cursor.getColumnIndexOrThrow("uniqueKeyClient");
                            String uniqueKeyOfClient = cursor.getString(uniqueKeyClient);

                            String queryWalkInCustomer = "UPDATE AccountsEntity SET systemAccountKey = 'AC_WLK_CST' , isDefaultAccountFlag = 1 " +
                                    "WHERE uniqueKeyFKOtherTable = ?";
                            database.execSQL(queryWalkInCustomer, new Object[]{uniqueKeyOfClient});
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_28_29.startVersion + " TO " + MIGRATION_28_29.endVersion);
            }

            try {

                // Same as the customer block, for clientType 12 walk-in suppliers.
                cursor = database.query("SELECT * FROM ClientEntity WHERE clientType = 12");
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int uniqueKeyClient = cursor.getColumnIndexOrThrow("uniqueKeyClient");
                            String uniqueKeyOfClient = cursor.getString(uniqueKeyClient);

                            String queryWalkInSupplier = "UPDATE AccountsEntity SET systemAccountKey = 'AC_WLK_SPL' , isDefaultAccountFlag = 1 " +
                                    "WHERE uniqueKeyFKOtherTable = ?";
                            database.execSQL(queryWalkInSupplier, new Object[]{uniqueKeyOfClient});
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_28_29.startVersion + " TO " + MIGRATION_28_29.endVersion);
            }

            try {
                // ORDER BY accountId with LIMIT 1 means only the lowest-id account of type 15 gets
                // AC_ONR_CBT, and the loop body runs at most once.
                cursor = database.query("SELECT * FROM AccountsEntity WHERE accountType = 15 ORDER BY accountId LIMIT 1");
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int uniqueKeyOfAccount = cursor.getColumnIndexOrThrow("uniqueKeyOfAccount");
                            String uniqueKeyAcc = cursor.getString(uniqueKeyOfAccount);

                            String queryCashInHandAccount = "UPDATE AccountsEntity SET systemAccountKey = 'AC_ONR_CBT' , isDefaultAccountFlag = 1 " +
                                    "WHERE uniqueKeyOfAccount = ?";
                            database.execSQL(queryCashInHandAccount, new Object[]{uniqueKeyAcc});
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_28_29.startVersion + " TO " + MIGRATION_28_29.endVersion);
            }

            // After this, AC_DEP, AC_DISC, AC_INT_P and AC_RNF accounts all have accountType 9.
            // Walk-in customer accounts get 12, and walk-in supplier accounts get 13.
            try {
                String queryReceivableFromAnotherAccount = "UPDATE AccountsEntity SET accountType = '12' WHERE systemAccountKey = 'AC_WLK_CST'";
                database.execSQL(queryReceivableFromAnotherAccount);

                String queryPayableToAnotherAccount = "UPDATE AccountsEntity SET accountType = '13' WHERE systemAccountKey = 'AC_WLK_SPL'";
                database.execSQL(queryPayableToAnotherAccount);

                String queryAdvancePayable = "UPDATE AccountsEntity SET accountType = '9' WHERE systemAccountKey = 'AC_DEP'";
                database.execSQL(queryAdvancePayable);

                String queryAdditionalDiscount = "UPDATE AccountsEntity SET accountType = '9' WHERE systemAccountKey = 'AC_DISC'";
                database.execSQL(queryAdditionalDiscount);

                String queryInterestPay = "UPDATE AccountsEntity SET accountType = '9' WHERE systemAccountKey = 'AC_INT_P'";
                database.execSQL(queryInterestPay);

                String queryRounding = "UPDATE AccountsEntity SET accountType = '9' WHERE systemAccountKey = 'AC_RNF'";
                database.execSQL(queryRounding);

            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_28_29.startVersion + " TO " + MIGRATION_28_29.endVersion);
            }
        }
    };

    /**
     * Creates TransactionSettingEntity and seeds one row for each AppSettingEntity row.
     */
    private static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String transactionSettingEntitySchema = "CREATE TABLE IF NOT EXISTS TransactionSettingEntity (" +
                    "transactionSettingId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "formatNameSettings TEXT, " +
                    "serverModifiedDate TEXT, " +
                    "deviceModifiedDate TEXT, " +
                    "orgId INTEGER NOT NULL, " +
                    "pushFlag INTEGER NOT NULL" +
                    ")";

            try {
                database.execSQL(transactionSettingEntitySchema);
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_29_30.startVersion + " TO " + MIGRATION_29_30.endVersion);
            }

            try {
                Cursor cursor = database.query("SELECT * FROM AppSettingEntity");
                try {
                    while (cursor.moveToNext()) {
                        int deviceSettingsId = cursor.getColumnIndexOrThrow("deviceSettings");
                        int orgId = cursor.getColumnIndexOrThrow("orgId");

                        String deviceSettings = cursor.getString(deviceSettingsId);
                        long organizationId = cursor.getLong(orgId);

                        Gson gson = new Gson();
                        // The whole deviceSettings JSON is read as a TransactionSettingEntity, so
                        // formatNameSettings comes from a field of that name if present. JSON
                        // without that field gives a non-null entity with null formats, which are
                        // inserted as null.
                        TransactionSettingEntity transactionSettingEntity = gson.fromJson(deviceSettings, TransactionSettingEntity.class);

                        // Only a null parse, such as a null deviceSettings column, falls back to
                        // the default format numbers.
                        if (transactionSettingEntity == null) {
                            transactionSettingEntity = new TransactionSettingEntity();
                            String defaultFormatSettings = new Gson().toJson(Utils.getDefaultTransactionFormatNo());
                            transactionSettingEntity.setFormatNameSettings(defaultFormatSettings);
                        }

                        String formatSettings = transactionSettingEntity.getFormatNameSettings();

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("orgId", organizationId);
                        // pushFlag and orgId are NOT NULL in the schema above, so both must be set
                        // on every insert.
                        contentValues.put("pushFlag", 2);
                        contentValues.put("formatNameSettings", formatSettings);
                        contentValues.put("serverModifiedDate", "");
                        // This is a 24-hour timestamp with seconds, in the form year-month-day
                        // hour:minute:second.
                        String currentDateTime = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss", new Date());
                        contentValues.put("deviceModifiedDate", currentDateTime);

                        // No transactionSettingId is supplied, and orgId has no unique constraint.
                        // CONFLICT_REPLACE therefore never merges by org: every settings row adds
                        // a new row, and a second run would add more.
                        database.insert("TransactionSettingEntity", SQLiteDatabase.CONFLICT_REPLACE, contentValues);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("transaction_migration", e.getMessage());
                logMigrationError(e, "FROM " + MIGRATION_29_30.startVersion + " TO " + MIGRATION_29_30.endVersion);
            }
        }
    };

}
