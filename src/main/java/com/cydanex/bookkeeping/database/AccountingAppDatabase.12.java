package com.cydanex.bookkeeping.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Room database holding the chain of schema migrations. Each Migration covers one version step,
 * and Room applies them in order when an older database file is opened.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {
    /**
     * Migrations that stamp an organisation id read it from preferences through this context.
     */
    private static Context appContext;
    private static final Migration deviceSettingsDashboardMigration = new Migration(58, 59) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Every settings row is visited, and rows with no settings string are skipped.
                try (Cursor cursor = database.query("SELECT deviceSettings FROM AppSettingEntity")) {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int deviceSettingsIndex = cursor.getColumnIndexOrThrow("deviceSettings");
                            String jsonString = cursor.getString(deviceSettingsIndex);
                            if(Utils.isStringNotNull(jsonString)) {
                                Type type = new TypeToken<DeviceSettingEntity>() {
                                }.getType();
                                DeviceSettingEntity deviceSettingEntity = new Gson().fromJson(jsonString, type);
                                Type dashboardSettingType = new TypeToken<List<CustomDashboardModel>>() {
                                }.getType();
                                // Gson returns null for a null widget string. The size check then
                                // throws, and the generic catch below ends the loop without
                                // changing that row.
                                List<CustomDashboardModel> customDashboardModelList = new Gson().fromJson(deviceSettingEntity.getDashboardWidgetSetting(), dashboardSettingType);
                                // Only a list of exactly nine widgets gets the tenth entry. A list
                                // of any other length is left as is, so running this again adds
                                // nothing.
                                if(customDashboardModelList.size()==9){
                                    customDashboardModelList.add(new CustomDashboardModel(10, 10, true));
                                    deviceSettingEntity.setDashboardWidgetSetting(new Gson().toJson(customDashboardModelList));
                                    String updatedSetting = new Gson().toJson(deviceSettingEntity);

                                    ContentValues values = new ContentValues();
                                    // The organisation id is 0 when none is stored.
                                    long orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
                                    values.put("orgId", orgId);
                                    values.put("pushFlag", 2);
                                    values.put("deviceSettings", updatedSetting);
                                    values.put("deviceModifiedDate", DateUtil.getDateString(new Date()));
                                    // The update has no WHERE clause, so every row of
                                    // AppSettingEntity receives the settings built from the
                                    // current row.
                                    database.update("AppSettingEntity", SQLiteDatabase.CONFLICT_REPLACE, values, null, null);
                                }
                            }
                        }
                    }
                }
            } catch (SQLException exception) {
                // Errors are logged rather than rethrown, so Room still marks the database at the
                // end version even when a statement in the step failed.
                logMigrationError(exception, "FROM " + deviceSettingsDashboardMigration.startVersion + " TO " + deviceSettingsDashboardMigration.endVersion);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };



    private static final Migration inventoryFinancialYearMigration = new Migration(59, 60) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {

            try {
                // Existing rows get an empty string rather than NULL for both new columns.
                database.execSQL("ALTER TABLE InventoryDetailsEntity ADD COLUMN financialYearLabel TEXT DEFAULT ''");

                database.execSQL("ALTER TABLE InventoryDetailsEntity ADD COLUMN productFinancialYearUniqueKey TEXT DEFAULT ''");

                // Started only after both columns exist, so the load can read them.
                AccountingApplication.getInstance().loadProductAveragesAsync();

            } catch (SQLException exception) {
                logMigrationError(exception, "FROM " + inventoryFinancialYearMigration.startVersion + " TO " + inventoryFinancialYearMigration.endVersion);
            }
        }
    };

    private static final Migration sharedPrefTableMigration = new Migration(60, 61) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            try {

                // IF NOT EXISTS lets this step succeed when the table is already present.
                database.execSQL("CREATE TABLE IF NOT EXISTS SharedPrefDataEntity(" +
                        "sharedId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "deviceSettingPref TEXT, " +
                        "filterSettingPref TEXT, " +
                        "inAppSettingPref TEXT, " +
                        "syncPref TEXT, " +
                        "defaultPref TEXT)");

            } catch (SQLException exception) {
                logMigrationError(exception, "FROM " + sharedPrefTableMigration.startVersion + " TO " + sharedPrefTableMigration.endVersion);
            }
        }
    };
    private static final Migration estOrdRoundOffTableMigration = new Migration(61, 62) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Column names, types and NOT NULL flags have to match what Room expects for the
                // entity, or schema validation fails when the database is opened.
                database.execSQL("CREATE TABLE IF NOT EXISTS EstOrdRoundOffEntity (" +
                        "local_RoundOff_Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "uniqueKeyRoundOff TEXT, " +
                        " uniqueKeyOtherTable TEXT, "+
                        "amount REAL NOT NULL, " +
                        "crDrType INTEGER NOT NULL, " +
                        "estOrdType INTEGER NOT NULL," +
                        "enable INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "deviceCreatedDate TEXT, " +
                        "orgId INTEGER NOT NULL)");
            } catch (SQLException exception) {
                logMigrationError(exception, "FROM " + estOrdRoundOffTableMigration.startVersion + " TO " + estOrdRoundOffTableMigration.endVersion);
            }
        }
    };
    private static final Migration orgIdColumnMigration = new Migration(62,63) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The id is read once and used for all four tables. It is 0 when none is stored,
                // which leaves the new columns at their default.
                long orgId = PreferenceUtils.readFromPreferences(appContext,"organisation_id",0L);
                // SQLite only lets a NOT NULL column be added with a non-null default, hence
                // DEFAULT 0 before each UPDATE fills in the stored organisation id.
                database.execSQL("ALTER TABLE InventoryDetailsEntity ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");
                database.execSQL("UPDATE InventoryDetailsEntity SET orgId = "+orgId);
                database.execSQL("ALTER TABLE OpeningBalanceEntity ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");
                database.execSQL("UPDATE OpeningBalanceEntity SET orgId = "+orgId);
                database.execSQL("ALTER TABLE ProductAverageEntity ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");
                database.execSQL("UPDATE ProductAverageEntity SET orgId = "+orgId);
                database.execSQL("ALTER TABLE TaxAccountEntity ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");
                database.execSQL("UPDATE TaxAccountEntity SET orgId = "+orgId);
            } catch (SQLException exception){
                logMigrationError(exception, "FROM " + orgIdColumnMigration.startVersion + " TO " + orgIdColumnMigration.endVersion);
            }
        }
    };
    private static final Migration syncRejectedTableMigration = new Migration(63, 64) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS SyncRejectedEntity (" +
                        "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "uniqueKeySyncReject TEXT, " +
                        "otherUniqueKeyFK TEXT, " +
                        "entityType INTEGER NOT NULL DEFAULT 0, " +
                        "rejectedReason TEXT, " +
                        "clientType INTEGER NOT NULL DEFAULT 0, " +
                        "pushFlag INTEGER NOT NULL DEFAULT 0)");
            }catch (SQLException exception){
                logMigrationError(exception,"FROM "+ syncRejectedTableMigration.startVersion + " TO " + syncRejectedTableMigration.endVersion);
            }
        }
    };
    private static final Migration countryCurrencyIdMigration = new Migration(64, 65) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                try (Cursor cursor = database.query("SELECT deviceSettings FROM AppSettingEntity")) {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int deviceSettingsIndex = cursor.getColumnIndexOrThrow("deviceSettings");
                            String jsonString = cursor.getString(deviceSettingsIndex);
                            if(Utils.isStringNotNull(jsonString)) {
                                Type type = new TypeToken<DeviceSettingEntity>() {
                                }.getType();
                                DeviceSettingEntity deviceSettingEntity = new Gson().fromJson(jsonString, type);

                                CountryCurrencySettingEntity countryCurrencySettingEntity = new Gson().fromJson(deviceSettingEntity.getCountry(), CountryCurrencySettingEntity.class);
                                if(Utils.isObjNotNull(countryCurrencySettingEntity)){
                                    // Only these two ids are remapped. Any other id is written
                                    // back unchanged.
                                    if(countryCurrencySettingEntity.getId() == 147){
                                        countryCurrencySettingEntity.setId(146);
                                    } else if(countryCurrencySettingEntity.getId() == 170){
                                        countryCurrencySettingEntity.setId(169);
                                    }
                                }
                                // This runs even when the country parsed to null, in which case
                                // Gson writes the string "null" back as the country. Unlike the
                                // dashboard migration, every row that has settings is rewritten,
                                // whether or not an id changed.
                                deviceSettingEntity.setCountry(new Gson().toJson(countryCurrencySettingEntity));
                                String updatedSetting = new Gson().toJson(deviceSettingEntity);

                                ContentValues values = new ContentValues();
                                long orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
                                values.put("orgId", orgId);
                                values.put("pushFlag", 2);
                                values.put("deviceSettings", updatedSetting);
                                values.put("deviceModifiedDate", DateUtil.getDateStringForMigration(new Date()));
                                // As in the 58 to 59 migration, there is no WHERE clause, so the
                                // whole table takes this row's settings.
                                database.update("AppSettingEntity", SQLiteDatabase.CONFLICT_REPLACE, values, null, null);
                            }
                        }
                    }
                }
            } catch (SQLException exception) {
                logMigrationError(exception, "FROM " + countryCurrencyIdMigration.startVersion + " TO " + countryCurrencyIdMigration.endVersion);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private static final Migration listItemCustomFieldMigration = new Migration(65, 66) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The same text column with an empty-string default is added to each of the seven
                // line-item tables.
                database.execSQL("ALTER TABLE SaleProductEntity ADD COLUMN listItemCustomField TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE PurchaseProductEntity ADD COLUMN listItemCustomField TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE EstProdEntity ADD COLUMN listItemCustomField TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SaleOrderProdEntity ADD COLUMN listItemCustomField TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE PurchaseOrderProdEntity ADD COLUMN listItemCustomField TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SaleReturnProductEntity ADD COLUMN listItemCustomField TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE PurchaseReturnProductEntity ADD COLUMN listItemCustomField TEXT DEFAULT ''");
            } catch (SQLException exception) {
                logMigrationError(exception, "FROM " + listItemCustomFieldMigration.startVersion + " TO " + listItemCustomFieldMigration.endVersion);
            }
        }
    };
    private static final Migration webSettingsMigration = new Migration(66, 67) {
        @Override
        public void migrate(SupportSQLiteDatabase database){
            try {
                // Existing settings rows get an empty string for webSettings.
                database.execSQL("ALTER TABLE AppSettingEntity ADD COLUMN webSettings TEXT DEFAULT ''");
            } catch (SQLException exception) {
                logMigrationError(exception, "FROM " + webSettingsMigration.startVersion + " TO " + webSettingsMigration.endVersion);

            }
        }
    };

    private static final Migration balanceSheetCategoryMigration = new Migration(67, 68) {
        @Override
        public void migrate(SupportSQLiteDatabase database){
            try {
                Log.d("DB", "migrate: started");
                // Read before any table is created, so both seeding calls get the same id. It is 0
                // when none is stored.
                long orgId = PreferenceUtils.readFromPreferences(appContext,"organisation_id",0L);


                database.execSQL("CREATE TABLE IF NOT EXISTS BalanceSheetCategoryEntity (" +
                        "categoryId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "orgId INTEGER NOT NULL DEFAULT 0, " +
                        "uniqueKeyCategory TEXT, " +
                        "nameOfCategory TEXT," +
                        "parentType INTEGER NOT NULL DEFAULT 0," +
                        "categoryType INTEGER NOT NULL DEFAULT 0," +
                        "categorySequence INTEGER NOT NULL DEFAULT 0, " +
                        "enable INTEGER NOT NULL DEFAULT 0, " +
                        "pushFlag INTEGER NOT NULL DEFAULT 0, " +
                        "isDefault INTEGER NOT NULL DEFAULT 0, " +
                        "deviceCreateDate TEXT, " +
                        "serverUpdatedTime TEXT)");

                database.execSQL("CREATE TABLE IF NOT EXISTS BalanceSheetSubCategoryChildEntity (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "uniqueKeySubCategoryChild TEXT," +
                        "uniqueKeyFKSubCategory TEXT," +
                        "defaultUniqueKeyFKSubCategory TEXT ," +
                        "nameOfSubCategoryChild TEXT," +
                        "subCategoryType INTEGER NOT NULL DEFAULT 0, " +
                        "pushFlag INTEGER NOT NULL DEFAULT 0, " +
                        "orgId INTEGER NOT NULL DEFAULT 0,"+
                        "childType INTEGER NOT NULL DEFAULT 0,"+
                        "parentType INTEGER NOT NULL DEFAULT 0,"+
                        "deviceCreateDate TEXT, " +
                        "serverUpdatedTime TEXT,"+
                        "enable INTEGER NOT NULL DEFAULT 0," +
                        "mainCategoryType INTEGER NOT NULL DEFAULT 0)");

                // Seeding runs only after both CREATE statements, so the inserts target existing
                // tables. Categories are inserted before the sub-category children.
                insertBalanceSheetCategories(database, orgId);
                insertBalanceSheetSubCategoryChildren(database,orgId);


            } catch (SQLException exception) {
                exception.printStackTrace();
                logMigrationError(exception, "FROM " + balanceSheetCategoryMigration.startVersion + " TO " + balanceSheetCategoryMigration.endVersion);
            }
        }
    };
    private static final Migration syncRejectedOrgIdMigration = new Migration(71,72) {
        @Override
        public void migrate(SupportSQLiteDatabase database){
            try {
                long orgId = PreferenceUtils.readFromPreferences(appContext,"organisation_id",0L);
                // Rows that existed before this version start with reportedFlag 0.
                database.execSQL("ALTER TABLE SyncRejectedEntity ADD COLUMN reportedFlag INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SyncRejectedEntity ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");
                // Every existing rejected-sync row takes the stored organisation id, or 0 when
                // none is stored.
                database.execSQL("UPDATE SyncRejectedEntity SET orgId = "+orgId);
            } catch (SQLException exception) {
                exception.printStackTrace();
                logMigrationError(exception, "FROM " + syncRejectedOrgIdMigration.startVersion + " TO " + syncRejectedOrgIdMigration.endVersion);
            }
        }
    };
    private static final Migration productUniqueKeyIndexMigration = new Migration(72,73) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The name follows Room's index_<table>_<column> pattern so the schema check on
                // open matches it. Because the index is UNIQUE and lacks IF NOT EXISTS, the
                // statement fails if the index already exists or two products share a key. That
                // failure is only logged.
                database.execSQL("CREATE UNIQUE INDEX index_ProductEntity_uniqueKeyProduct ON ProductEntity (uniqueKeyProduct)");
            } catch (SQLException exception) {
                logMigrationError(exception, "FROM " + productUniqueKeyIndexMigration.startVersion + " TO " + productUniqueKeyIndexMigration.endVersion);
            }
        }
    };
}
