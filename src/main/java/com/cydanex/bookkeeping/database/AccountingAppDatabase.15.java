package com.cydanex.bookkeeping.database;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.Date;

/**
 * This is the Room database for the app. The static instance holds the object built by the most
 * recent getDatabase call.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {
    private static Context appContext;
    private static AccountingAppDatabase instance;

    /**
     * Version 41 recreates InvoiceBalanceView with the current query.
     */
    private static final Migration migration40To41 = new Migration(40, 41) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createInvoiceBalanceView(database);
        }
    };

    /**
     * Version 43 recreates the view again so it matches the query in createInvoiceBalanceView.
     */
    private static final Migration migration42To43 = new Migration(42, 43) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createInvoiceBalanceView(database);
        }
    };

    private static final Migration migration50To51 = new Migration(50, 51) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            resetPushFlags(database);
        }
    };

    @NonNull
    public static AccountingAppDatabase getDatabase(Context context) {
        // migrateDeviceSettings uses this static context for preference access, so it must be set
        // before the builder runs migrations.
        appContext = context;

        //block to build room database with migrations

        instance = Room.databaseBuilder(context.getApplicationContext(), AccountingAppDatabase.class, "tacktile_accounting_db")
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(migration8To9)
                .addMigrations(migration9To10)
                .addMigrations(migration10To11)
                .addMigrations(migration11To12)
                .addMigrations(migration12To13)
                .addMigrations(migration13To14)
                .addMigrations(migration14To15)
                .addMigrations(migration15To16)
                .addMigrations(MIGRATION_16_17)
                .addMigrations(MIGRATION_17_18)
                .addMigrations(MIGRATION_18_19)
                .addMigrations(MIGRATION_19_20)
                .addMigrations(MIGRATION_20_21)
                .addMigrations(MIGRATION_21_22)
                .addMigrations(MIGRATION_22_23)
                .addMigrations(MIGRATION_23_24)
                .addMigrations(MIGRATION_24_25)
                .addMigrations(MIGRATION_25_26)
                .addMigrations(MIGRATION_26_27)
                .addMigrations(migration27To28)
                .addMigrations(MIGRATION_28_29)
                .addMigrations(MIGRATION_29_30)
                .addMigrations(migration30To31)
                .addMigrations(migration31To32)
                .addMigrations(migration32To33)
                .addMigrations(migration33To34)
                .addMigrations(migration34To35)
                .addMigrations(migration35To36)
                .addMigrations(migration36To37)
                .addMigrations(migration37To38)
                .addMigrations(MIGRATION_38_39)
                .addMigrations(MIGRATION_39_40)
                .addMigrations(migration40To41)
                .addMigrations(migration41To42)
                .addMigrations(migration42To43)
                .addMigrations(migration43To44)
                .addMigrations(migration44To45)
                .addMigrations(migration45To46)
                .addMigrations(migration46To47)
                .addMigrations(migration47To48)
                .addMigrations(migration48To49)
                .addMigrations(migration49To50)
                .addMigrations(migration50To51)
                .addMigrations(migration51To52)
                .addMigrations(migration52To53)
                .addMigrations(migration53To54)
                .addMigrations(migration54To55)
                .addMigrations(migration55To56)
                .addMigrations(migration56To57)
                .addMigrations(migration57To58)
                .addMigrations(deviceSettingsDashboardMigration)
                .addMigrations(sharedPrefTableMigration)
                .addMigrations(estOrdRoundOffTableMigration)
                .addMigrations(orgIdColumnMigration)
                .addMigrations(syncRejectedTableMigration)
                .addMigrations(countryCurrencyIdMigration)
                .addMigrations(listItemCustomFieldMigration)
                .addMigrations(webSettingsMigration)
                .addMigrations(balanceSheetCategoryMigration)
                .addMigrations(syncRejectedOrgIdMigration)
                .addMigrations(productUniqueKeyIndexMigration)
                .addMigrations(migration68To69)
                .addMigrations(MIGRATION_69_70)
                .addMigrations(migration70To71)
                .addMigrations(inventoryFinancialYearMigration)
                .addMigrations(migration73To74)
                .addMigrations(migration74To75)
                .build();

        return instance;
    }

    /**
     * Drops and recreates InvoiceBalanceView. Any error is recorded and swallowed, so the calling
     * migration still completes. If the DROP throws, the CREATE is not run.
     */
    private static void createInvoiceBalanceView(@NonNull SupportSQLiteDatabase database) {
        try {
            database.execSQL("DROP VIEW InvoiceBalanceView");
            // The view has one row per document, tagged by type: 1 sales, 2 sales return, 3
            // purchase, 4 purchase return, 7 expense. paidAmount is the linked payment total
            // rounded to 2 places, and it is 0 when nothing is linked. Sales take every link row
            // whose linkType is not 5 or 6, matched on uniqueKeyLinkWithAccountEntity, plus
            // linkType 5 rows matched on uniqueKeyFKPaymentEntity. Purchases do the same with
            // linkType 6. Returns and expenses sum every link row on
            // uniqueKeyLinkWithAccountEntity whatever its linkType. For example, a sale with links
            // of 40 and 60.25 shows paidAmount 100.25.
            String selectQuery = "CREATE VIEW `InvoiceBalanceView` AS SELECT 1 AS type, SE.uniqueKeySales AS uniqueInvoiceKey, SE.salesFormatNumber AS invNo, SE.amount, "
                    + " coalesce(ROUND(LPE.amount,2),0) AS paidAmount FROM SalesEntity AS SE LEFT JOIN (SELECT SUM(amount) AS amount, uniqueKey FROM "
                    + "(SELECT uniqueKeyLinkWithAccountEntity AS uniqueKey , amount  FROM  LinkWithPaymentEntity WHERE linkType NOT IN (5,6) "
                    + "UNION ALL SELECT uniqueKeyFKPaymentEntity AS uniqueKey, amount FROM  LinkWithPaymentEntity where linkType IN (5)) GROUP BY uniqueKey) AS LPE ON SE.uniqueKeySales = LPE.uniqueKey "
                    + " UNION ALL  SELECT 2 AS type, SRE.uniqueKeySalesReturn AS uniqueInvoiceKey, SRE.salesReturnFormatNumber AS invNo , SRE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL "
                    + "THEN LPE.amount ELSE 0 END),2) AS paidAmount FROM SalesReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SRE.uniqueKeySalesReturn "
                    + "IS NOT NULL GROUP BY SRE.uniqueKeySalesReturn UNION ALL  SELECT 3 AS type, PE.uniqueKeyPurchase AS uniqueInvoiceKey, PE.purchaseNo AS invNo , PE.amount, "
                    + "coalesce(ROUND(LPE.amount,2),0) AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN (SELECT SUM(amount) AS amount, uniqueKey FROM (SELECT uniqueKeyLinkWithAccountEntity AS uniqueKey , amount  FROM  LinkWithPaymentEntity WHERE linkType NOT IN (5,6)  "
                    + "UNION ALL  SELECT uniqueKeyFKPaymentEntity AS uniqueKey, amount FROM  LinkWithPaymentEntity where linkType IN (6)) GROUP BY uniqueKey) AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKey  UNION ALL SELECT 4 AS type, PRE.uniqueKeyPurchaseReturn AS "
                    + "uniqueInvoiceKey, PRE.purchaseReturnFormatNumber AS  invNo, PRE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE 0 END),2) AS paidAmount FROM PurchaseReturnEntity AS PRE LEFT JOIN LinkWithPaymentEntity AS LPE ON PRE.uniqueKeyPurchaseReturn = "
                    + "LPE.uniqueKeyLinkWithAccountEntity WHERE PRE.uniqueKeyPurchaseReturn IS NOT NULL GROUP BY PRE.uniqueKeyPurchaseReturn UNION ALL SELECT 7 AS type, EE.uniqueKeyExpensesEntity AS uniqueInvoiceKey, EE.expenseFormatNo AS invNo , EE.amount, ROUND(SUM(CASE WHEN LPE.amount NOT NULL THEN LPE.amount ELSE "
                    + "0 END),2) AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN LinkWithPaymentEntity AS LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity WHERE EE.uniqueKeyExpensesEntity IS NOT NULL GROUP BY "
                    + "EE.uniqueKeyExpensesEntity";

            database.execSQL(selectQuery);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Utils.printLogVerbose("InventoryError", e.getMessage());
        }
    }

    /**
     * Copies settings from the DeviceSettingEntity table into one DeviceSettingEntity object, then
     * stores it as JSON in a single AppSettingEntity row. Every error is logged under the 22 to 23
     * label. If the table has several rows, the last one read wins because the same object is
     * overwritten. If it has none, the object keeps its defaults.
     */
    private static void migrateDeviceSettings(@NonNull SupportSQLiteDatabase database) {
        String countryName = "", invoiceThemeSettings = "", formatNameSettings = "", bankingDetails = "",customFields = "", fieldVisibility = "";
        int currencyFormat = 0, dateFormat = 0, invoicePaymentTracking, showDashboardDataBy;
        boolean inventoryEnable = false, inventoryStockAlert, negativeAdjustmentAlert;
        long orgId;
        String currencySymbol = "";
        DeviceSettingEntity settingEntity;
        try {
            settingEntity = new DeviceSettingEntity();
        } catch (SQLException e) {
            logMigrationError(e, "FROM " + MIGRATION_22_23.startVersion + " TO " + MIGRATION_22_23.endVersion);
            return;
        }

        //getting device setting fields details
        try (Cursor deviceSettingCursor = database.query("SELECT orgId, country,invoiceThemeSettings,currencyFormat,dateFormat,openingBalanceFromDate,openingBalanceToDate,startDateOfOpeningBalance,currencySymbol,inventoryEnable,inventoryStockAlert,negativeInvStockAlert FROM DeviceSettingEntity")) {
            if (deviceSettingCursor != null) {
                while (deviceSettingCursor.moveToNext()) {
                    countryName = deviceSettingCursor.getString(deviceSettingCursor.getColumnIndexOrThrow("country"));
                    invoiceThemeSettings = deviceSettingCursor.getString(deviceSettingCursor.getColumnIndexOrThrow("invoiceThemeSettings"));
                    currencyFormat = deviceSettingCursor.getInt(deviceSettingCursor.getColumnIndexOrThrow("currencyFormat"));
                    dateFormat = deviceSettingCursor.getInt(deviceSettingCursor.getColumnIndexOrThrow("dateFormat"));
                    String openingBalanceFromDate = deviceSettingCursor.getString(deviceSettingCursor.getColumnIndexOrThrow("openingBalanceFromDate"));
                    String openingBalanceToDate = deviceSettingCursor.getString(deviceSettingCursor.getColumnIndexOrThrow("openingBalanceToDate"));
                    String startDateOfOpeningBalance = deviceSettingCursor.getString(deviceSettingCursor.getColumnIndexOrThrow("startDateOfOpeningBalance"));
                    currencySymbol = deviceSettingCursor.getString(deviceSettingCursor.getColumnIndexOrThrow("currencySymbol"));
                    inventoryEnable = deviceSettingCursor.getInt(deviceSettingCursor.getColumnIndexOrThrow("inventoryEnable")) == 1;
                    inventoryStockAlert = deviceSettingCursor.getInt(deviceSettingCursor.getColumnIndexOrThrow("inventoryStockAlert")) == 1;
                    negativeAdjustmentAlert = deviceSettingCursor.getInt(deviceSettingCursor.getColumnIndexOrThrow("negativeInvStockAlert")) == 1;
                    orgId = deviceSettingCursor.getLong(deviceSettingCursor.getColumnIndexOrThrow("orgId"));

                    settingEntity.setCountry(countryName);
                    settingEntity.setInvoiceThemeSettings(invoiceThemeSettings);
                    settingEntity.setCurrencyFormat(currencyFormat);
                    settingEntity.setDateFormat(dateFormat);
                    // If any setter in this loop throws, the catch below skips the rest of this
                    // block. Fields later in the list then stay unset.
                    settingEntity.setFyYearFromDate(DateUtil.convertStringToDate(openingBalanceFromDate).getTime());
                    settingEntity.setFyYearToDate(DateUtil.convertStringToDate(openingBalanceToDate).getTime());
                    settingEntity.setBookKeepingStartDate(DateUtil.convertStringToDate(startDateOfOpeningBalance).getTime());
                    settingEntity.setCurrencySymbol(currencySymbol);
                    settingEntity.setInventoryEnable(inventoryEnable);
                    settingEntity.setInventoryStockAlert(inventoryStockAlert);
                    settingEntity.setNegativeInvStockAlert(negativeAdjustmentAlert);
                }
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_22_23.startVersion + " TO " + MIGRATION_22_23.endVersion);
        }

        //getting devise display related fields details
        try (Cursor deviseDisplayCursor = database.query("SELECT formatNameSettings,bankingDetails,customFields,showDashboardDataBy,invoicePaymentTracking,dashBoardRoundOff,amountRoundOff,quantityRoundOff,rateRoundOff,percentRoundOff FROM DeviceSettingEntity")) {
            if (deviseDisplayCursor != null) {
                while (deviseDisplayCursor.moveToNext()) {
                    formatNameSettings = deviseDisplayCursor.getString(deviseDisplayCursor.getColumnIndexOrThrow("formatNameSettings"));
                    bankingDetails = deviseDisplayCursor.getString(deviseDisplayCursor.getColumnIndexOrThrow("bankingDetails"));
                    customFields = deviseDisplayCursor.getString(deviseDisplayCursor.getColumnIndexOrThrow("customFields"));
                    showDashboardDataBy = deviseDisplayCursor.getInt(deviseDisplayCursor.getColumnIndexOrThrow("showDashboardDataBy"));
                    invoicePaymentTracking = deviseDisplayCursor.getInt(deviseDisplayCursor.getColumnIndexOrThrow("invoicePaymentTracking"));
                    // These are the fallbacks used when reading any round-off column throws: 0 for
                    // the dashboard and 2 for the others.
                    int dashBoardRoundOff = 0, amountRoundOff = 2, quantityRoundOff = 2, rateRoundOff = 2, percentRoundOff = 2;
                    try {
                        dashBoardRoundOff = deviseDisplayCursor.getInt(deviseDisplayCursor.getColumnIndexOrThrow("dashBoardRoundOff"));
                        amountRoundOff = deviseDisplayCursor.getInt(deviseDisplayCursor.getColumnIndexOrThrow("amountRoundOff"));
                        quantityRoundOff = deviseDisplayCursor.getInt(deviseDisplayCursor.getColumnIndexOrThrow("quantityRoundOff"));
                        rateRoundOff = deviseDisplayCursor.getInt(deviseDisplayCursor.getColumnIndexOrThrow("rateRoundOff"));
                        percentRoundOff = deviseDisplayCursor.getInt(deviseDisplayCursor.getColumnIndexOrThrow("percentRoundOff"));
                    } catch (Exception ignored) {

                    }

                    settingEntity.setFormatNameSettings(formatNameSettings);
                    settingEntity.setBankingDetails(bankingDetails);
                    settingEntity.setCustomFields(customFields);
                    settingEntity.setShowDashboardDataBy(showDashboardDataBy);
                    settingEntity.setInvoicePaymentTracking(invoicePaymentTracking);
                    settingEntity.setDashBoardRoundOff(dashBoardRoundOff);
                    settingEntity.setAmountRoundOff(amountRoundOff);
                    settingEntity.setQuantityRoundOff(quantityRoundOff);
                    settingEntity.setRateRoundOff(rateRoundOff);
                    settingEntity.setPercentRoundOff(percentRoundOff);
                }
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_22_23.startVersion + " TO " + MIGRATION_22_23.endVersion);
        }

        //getting restriction fields details
        try (Cursor restrictionCursor = database.query("SELECT fieldVisibility, discountTypeSetting,serverModifiedDate,deviceModifiedDate FROM DeviceSettingEntity")) {
            if (restrictionCursor != null) {
                while (restrictionCursor.moveToNext()) {
                    try {
                        fieldVisibility = restrictionCursor.getString(restrictionCursor.getColumnIndexOrThrow("fieldVisibility"));
                    } catch (Exception ignored) {
                        // When fieldVisibility cannot be read, a default FieldVisibilityEntity
                        // serialised to JSON is used instead.
                        fieldVisibility = new Gson().toJson(new FieldVisibilityEntity());
                    }
                    // discountTypeSetting stays 0 when its column cannot be read.
                    int discountTypeSetting = 0;
                    try {
                        discountTypeSetting = restrictionCursor.getInt(restrictionCursor.getColumnIndexOrThrow("discountTypeSetting"));
                    } catch (Exception ignored) {

                    }

                    settingEntity.setDiscountTypeSetting(discountTypeSetting);
                    settingEntity.setFieldVisibility(fieldVisibility);
                }
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_22_23.startVersion + " TO " + MIGRATION_22_23.endVersion);
        }

        try {
            // The dashboard widgets and features are not copied from old columns. They are filled
            // from the lists that Utils supplies.
            settingEntity.setDashboardWidgetSetting(new Gson().toJson(Utils.getDashboardWidgetList()));
            settingEntity.setFeatureSetting(new Gson().toJson(Utils.getFeatureList()));
            // Each orgId found is written to preferences, so the last OrganizationEntity row is
            // the one that remains. The insert below reads the value back from there.
            try (Cursor orgCursor = database.query("SELECT orgId FROM OrganizationEntity")) {
                if (orgCursor != null) {
                    while (orgCursor.moveToNext()) {
                        orgId = orgCursor.getLong(orgCursor.getColumnIndexOrThrow("orgId"));
                        PreferenceUtils.saveToPreferences(appContext, "organisation_id", orgId);
                    }
                }
            }
            //final object
            String appSettingCursorString = new Gson().toJson(settingEntity);
            ContentValues contentValues = new ContentValues();
            // If no orgId was ever saved, 0L is the default passed to the read.
            contentValues.put("orgId", PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L));
            contentValues.put("pushFlag", 2);
            contentValues.put("deviceSettings", appSettingCursorString);
            contentValues.put("serverModifiedDate", DateUtil.getDateString(new Date()));
            contentValues.put("deviceModifiedDate", DateUtil.getDateString(new Date()));
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes on a
            // unique key is replaced rather than failing the insert.
            database.insert("AppSettingEntity", 5, contentValues);

        } catch (SQLException e) {
            logMigrationError(e, "FROM " + MIGRATION_22_23.startVersion + " TO " + MIGRATION_22_23.endVersion);
        }
    }

    /**
     * Returns the number after the one found in numberString. If the extracted digits are "41",
     * the result is 42. When the extracted string fails Utils.isStringNotNull, the base is 1 and
     * the result is 2. Long.parseLong throws NumberFormatException for text it cannot parse or a
     * value beyond the long range.
     */
    private static long parseNextNumber(String numberString) {
        String newNumString = Utils.getNumber(numberString).toString();
        long number = Utils.isStringNotNull(newNumString) ? Long.parseLong(newNumString) : 1;
        return number + 1L;
    }

    /**
     * Sends the exception to Crashlytics and writes a verbose log prefixed with the migration
     * label.
     */
    private static void logMigrationError(Exception e, String migration) {
        FirebaseCrashlytics.getInstance().recordException(e);
        Utils.printLogVerbose("DatabaseMigrationIssue", migration + " " + e.getLocalizedMessage());
    }


}
