package com.cydanex.bookkeeping.database;
import androidx.room.RoomDatabase;
import com.cydanex.bookkeeping.database.dao.BalanceSheetCategoryDao;
import app.database.dao.InventoryViewDao;
import com.cydanex.bookkeeping.database.dao.InventoryDetailsDao;
import com.cydanex.bookkeeping.database.dao.ExpenseReportDao;
import com.cydanex.bookkeeping.database.dao.ProfitLossDao;
import com.cydanex.bookkeeping.database.dao.RawQueryDao;
import app.database.dao.EcommSettingsDao;
import app.database.dao.OnlineStoreProductDao;
import app.database.dao.OnlineStoreSaleOrderDao;
import app.database.dao.ProductAverageDao;
import app.database.dao.ProductCategoryDao;
import app.database.dao.ReceiptDao;
import app.database.dao.SharedPrefDataDao;
import app.database.dao.SyncRejectedDao;
import com.cydanex.bookkeeping.database.dao.AccountMergeDao;
import com.cydanex.bookkeeping.database.dao.AccountsDao;
import com.cydanex.bookkeeping.database.dao.AppSettingDao;
import com.cydanex.bookkeeping.database.dao.AttachmentDao;
import com.cydanex.bookkeeping.database.dao.BankCashTransferEntityDao;
import com.cydanex.bookkeeping.database.dao.CapitalTransactionDao;
import com.cydanex.bookkeeping.database.dao.ClientsDao;
import com.cydanex.bookkeeping.database.dao.DeleteRecordDao;
import com.cydanex.bookkeeping.database.dao.DiscountDao;
import com.cydanex.bookkeeping.database.dao.EmailTemplateDao;
import com.cydanex.bookkeeping.database.dao.EstimateDao;
import com.cydanex.bookkeeping.database.dao.ExpenseDetailEntryDao;
import com.cydanex.bookkeeping.database.dao.ExpensesDao;
import com.cydanex.bookkeeping.database.dao.FinancialYearDao;
import com.cydanex.bookkeeping.database.dao.InventoryDao;
import com.cydanex.bookkeeping.database.dao.JournalDao;
import com.cydanex.bookkeeping.database.dao.LedgerDao;
import com.cydanex.bookkeeping.database.dao.LedgerEntryDao;
import com.cydanex.bookkeeping.database.dao.LinkWithPaymentDao;
import com.cydanex.bookkeeping.database.dao.MenuDao;
import com.cydanex.bookkeeping.database.dao.OpeningBalanceDao;
import com.cydanex.bookkeeping.database.dao.DashboardDao;
import com.cydanex.bookkeeping.database.dao.NameDao;
import com.cydanex.bookkeeping.database.dao.OrganizationDao;
import com.cydanex.bookkeeping.database.dao.OtherChargeDao;
import com.cydanex.bookkeeping.database.dao.PaymentDao;
import com.cydanex.bookkeeping.database.dao.ProductDao;
import com.cydanex.bookkeeping.database.dao.PurchaseDao;
import com.cydanex.bookkeeping.database.dao.PurchaseOrderDao;
import com.cydanex.bookkeeping.database.dao.PurchaseProductDao;
import com.cydanex.bookkeeping.database.dao.PurchaseReturnDao;
import com.cydanex.bookkeeping.database.dao.ReconciliationDao;
import com.cydanex.bookkeeping.database.dao.RoundOffDao;
import com.cydanex.bookkeeping.database.dao.SaleOrderDao;
import com.cydanex.bookkeeping.database.dao.SaleProductDao;
import com.cydanex.bookkeeping.database.dao.SalesDao;
import com.cydanex.bookkeeping.database.dao.SalesDiscountDao;
import com.cydanex.bookkeeping.database.dao.SalesReturnDao;
import com.cydanex.bookkeeping.database.dao.SalesTaxDao;
import com.cydanex.bookkeeping.database.dao.SyncAppSettingDao;
import com.cydanex.bookkeeping.database.dao.SyncCountDao;
import com.cydanex.bookkeeping.database.dao.TaxAccountDao;
import com.cydanex.bookkeeping.database.dao.TaxDao;
import com.cydanex.bookkeeping.database.dao.TaxTransactionDao;
import com.cydanex.bookkeeping.database.dao.TermsAndConditionDao;
import com.cydanex.bookkeeping.database.dao.WriteOffDao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.BankingDetailsEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencyEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.utilities.CountryCurrencyList;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.util.List;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import java.util.ArrayList;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import java.util.Date;
import com.cydanex.bookkeeping.database.entities.TransactionSettingEntity;
import android.util.Log;
import com.cydanex.bookkeeping.utilities.Constance;
import java.util.HashSet;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import androidx.room.Room;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class AccountingAppDatabase extends RoomDatabase {

    private static AccountingAppDatabase instance;
    /**
     * Read only by the 12 to 13 migration, which skips its preference write while this is null.
     */
    private static Context appContext;

    // Rebuilds DeviceSettingEntity, moving the separate format name/number columns into the formatNameSettings JSON
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            Utils.printLogVerbose("migration called", "migration called");

            Cursor cursor = null;
            try {
                cursor = database.query("SELECT * FROM DeviceSettingEntity");

                String saleFormatName = "";
                long saleFormatNo = 1;
                String purchaseFormatName = "";
                long purchaseFormatNo = 1;
                String expenseFormatName = "";
                long expenseFormatNo = 1;
                String country = "";
                String invoiceThemeSettings = "";
                String ledgerFilterSetting = "";
                int currencyFormat = 0;
                int dateFormat = 0;
                String openingBalanceFromDate = "";
                String openingBalanceToDate = "";
                String startDateOfOpeningBalance = "";
                long orgId = 0;
                int enable = 0;
                int pushFlag = 0;
                String serverModifiedDate = "";
                String deviceModifiedDate = "";
                String currencySymbol = "";
                int inventoryEnable = 0;
                int inventoryStockAlert = 0;

                while (cursor.moveToNext()) {

                    saleFormatName = cursor.getString(cursor.getColumnIndexOrThrow("saleFormatName"));
                    saleFormatNo = cursor.getLong(cursor.getColumnIndexOrThrow("saleFormatNo"));

                    purchaseFormatName = cursor.getString(cursor.getColumnIndexOrThrow("purchaseFormatName"));
                    purchaseFormatNo = cursor.getLong(cursor.getColumnIndexOrThrow("purchaseFormatNo"));

                    expenseFormatName = cursor.getString(cursor.getColumnIndexOrThrow("expenseFormatName"));
                    expenseFormatNo = cursor.getLong(cursor.getColumnIndexOrThrow("expenseFormatNo"));

                    country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
                    invoiceThemeSettings = cursor.getString(cursor.getColumnIndexOrThrow("invoiceThemeSettings"));
                    ledgerFilterSetting = cursor.getString(cursor.getColumnIndexOrThrow("ledgerFilterSetting"));
                    currencyFormat = cursor.getInt(cursor.getColumnIndexOrThrow("currencyFormat"));
                    dateFormat = cursor.getInt(cursor.getColumnIndexOrThrow("dateFormat"));
                    openingBalanceFromDate = cursor.getString(cursor.getColumnIndexOrThrow("openingBalanceFromDate"));
                    openingBalanceToDate = cursor.getString(cursor.getColumnIndexOrThrow("openingBalanceToDate"));
                    startDateOfOpeningBalance = cursor.getString(cursor.getColumnIndexOrThrow("startDateOfOpeningBalance"));
                    orgId = cursor.getLong(cursor.getColumnIndexOrThrow("orgId"));
                    enable = cursor.getInt(cursor.getColumnIndexOrThrow("enable"));
                    pushFlag = cursor.getInt(cursor.getColumnIndexOrThrow("pushFlag"));
                    serverModifiedDate = cursor.getString(cursor.getColumnIndexOrThrow("serverModifiedDate"));
                    deviceModifiedDate = cursor.getString(cursor.getColumnIndexOrThrow("deviceModifiedDate"));
                    currencySymbol = cursor.getString(cursor.getColumnIndexOrThrow("currencySymbol"));
                    inventoryEnable = cursor.getInt(cursor.getColumnIndexOrThrow("inventoryEnable"));
                    inventoryStockAlert = cursor.getInt(cursor.getColumnIndexOrThrow("inventoryStockAlert"));

                }

                // SQLite cannot drop several columns in one ALTER, so the table is recreated with
                // formatNameSettings replacing the six separate format name and number columns.
                database.execSQL("DROP TABLE DeviceSettingEntity");

                database.execSQL("CREATE TABLE DeviceSettingEntity ('localDeviceSettingId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'country' TEXT, 'invoiceThemeSettings' TEXT, 'ledgerFilterSetting' TEXT, 'currencyFormat' INTEGER NOT NULL, 'dateFormat' INTEGER NOT NULL, 'openingBalanceFromDate' TEXT, 'openingBalanceToDate' TEXT, 'startDateOfOpeningBalance' TEXT, 'orgId' INTEGER NOT NULL, 'enable' INTEGER NOT NULL, 'pushFlag' INTEGER NOT NULL, 'serverModifiedDate' TEXT, 'deviceModifiedDate' TEXT, 'formatNameSettings' TEXT, 'currencySymbol' TEXT, 'inventoryEnable' INTEGER NOT NULL, 'inventoryStockAlert' INTEGER NOT NULL) ");


                // Sale, purchase and expense keep their old prefix and counter. Estimate and
                // purchase order are new and start at "EST-" and "PURORD-" with number 1.
                FormatNoEntity fno = new FormatNoEntity();
                fno.setEstimateFormatName("EST-");
                fno.setEstimateFormatNo(1L);
                fno.setExpenseFormatName(expenseFormatName);
                fno.setExpenseFormatNo(expenseFormatNo);
                fno.setPurchaseFormatName(purchaseFormatName);
                fno.setPurchaseFormatNo(purchaseFormatNo);
                fno.setSaleFormatName(saleFormatName);
                fno.setSaleFormatNo(saleFormatNo);
                fno.setPurchaseOrderFormatName("PURORD-");
                fno.setPurchaseOrderFormatNo(1L);
                Gson gson = new Gson();
                String formatNameSettings = gson.toJson(fno);

                ContentValues values = new ContentValues();
                values.put("country", country);
                values.put("invoiceThemeSettings", invoiceThemeSettings);
                values.put("ledgerFilterSetting", ledgerFilterSetting);
                values.put("currencyFormat", currencyFormat);
                values.put("dateFormat", dateFormat);
                values.put("openingBalanceFromDate", openingBalanceFromDate);
                values.put("openingBalanceToDate", openingBalanceToDate);
                values.put("startDateOfOpeningBalance", startDateOfOpeningBalance);
                values.put("orgId", orgId);
                values.put("enable", enable);
                values.put("pushFlag", pushFlag);
                values.put("serverModifiedDate", serverModifiedDate);
                values.put("deviceModifiedDate", deviceModifiedDate);
                values.put("formatNameSettings", formatNameSettings);
                values.put("currencySymbol", currencySymbol);
                values.put("inventoryEnable", inventoryEnable);
                values.put("inventoryStockAlert", inventoryStockAlert);
                // The table was just created and is empty, so this adds the single settings row.
                // localDeviceSettingId is left out and is assigned by AUTOINCREMENT.
                database.insert("DeviceSettingEntity", SQLiteDatabase.CONFLICT_REPLACE, values);

            } catch (IllegalArgumentException | SQLException e) {
                e.printStackTrace();
                logMigrationError(e, "FROM " + MIGRATION_2_3.startVersion + " TO " + MIGRATION_2_3.endVersion);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // SQLite only accepts an added NOT NULL column if it has a non-null DEFAULT.
                // Existing sales and purchases get 0 in the three flag columns.
                database.execSQL("ALTER TABLE TaxAccountEntity ADD COLUMN defaultTaxes TEXT");

                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN taxOnFlag INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN discountOnFlag INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN taxType INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE PurchaseEntity ADD COLUMN taxOnFlag INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE PurchaseEntity ADD COLUMN discountOnFlag INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE PurchaseEntity ADD COLUMN taxType INTEGER NOT NULL DEFAULT 0");

            } catch (SQLException e) {
                e.printStackTrace();
                logMigrationError(e, "FROM " + MIGRATION_3_4.startVersion + " TO " + MIGRATION_3_4.endVersion);
            }
        }
    };


    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor = null;
            Cursor cursor2 = null;
            try {
                database.execSQL("ALTER TABLE OrganizationEntity ADD COLUMN registeredEMail TEXT");

                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN bankingDetails TEXT");
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN customFields TEXT");

                // As in 2→3, only the last organization row's email is kept. The update below has
                // no WHERE clause, so that value goes to every row. SQLite column names are
                // case-insensitive, so "registeredEmail" matches the registeredEMail column added
                // above.
                cursor = database.query("SELECT * FROM OrganizationEntity");
                String registeredEmail = "";
                while (cursor.moveToNext()) {
                    registeredEmail = cursor.getString(cursor.getColumnIndexOrThrow("email"));
                }
                ContentValues valuesOrg = new ContentValues();
                valuesOrg.put("registeredEmail", registeredEmail);
                database.update("OrganizationEntity", SQLiteDatabase.CONFLICT_REPLACE, valuesOrg, null, null);


                // New empty objects are serialized into the new columns, so they hold JSON rather
                // than NULL.
                BankingDetailsEntity bankingDetails = new BankingDetailsEntity();
                CustomFieldEntity customFields = new CustomFieldEntity();

                cursor2 = database.query("SELECT * FROM DeviceSettingEntity");
                String countrySettings = "";
                while (cursor2.moveToNext()) {
                    countrySettings = cursor2.getString(cursor2.getColumnIndexOrThrow("country"));
                }

                ContentValues values2 = new ContentValues();
                Gson gson2 = new Gson();

                // The country column holds JSON from the last settings row. Gson returns null for
                // an empty string, and in that case the country block is skipped. Malformed JSON
                // throws JsonSyntaxException, which is caught below.
                CountryCurrencySettingEntity countryCurrencySettingEntity = gson2.fromJson(countrySettings, CountryCurrencySettingEntity.class);
                if (Utils.isObjNotNull(countryCurrencySettingEntity)) {
                    int countryId = countryCurrencySettingEntity.getId();

                    // Looks up the stored id in the sorted country list and falls back to its
                    // first entry when no id matches. The currency code and country name are then
                    // overwritten from that entry.
                    List<CountryCurrencyEntity> alstEntity = CountryCurrencyList.getAlstCurrencyListSorted();
                    CountryCurrencyEntity countryCurrencyEntity = null;
                    for (int i = 0; i < alstEntity.size(); i++) {
                        int countryId2 = alstEntity.get(i).getId();
                        if (countryId == countryId2) {
                            countryCurrencyEntity = alstEntity.get(i);
                            break;
                        }
                    }
                    if (!Utils.isObjNotNull(countryCurrencyEntity)) {
                        countryCurrencyEntity = alstEntity.get(0);
                    }

                    if (countryCurrencyEntity != null) {
                        countryCurrencySettingEntity.setCurrencyCode(countryCurrencyEntity.getCurrencyName());
                        countryCurrencySettingEntity.setCountryName(countryCurrencyEntity.getCountryName());
                    }

                    String currencyCode = countryCurrencySettingEntity.getCurrencyCode();
                    // For "INR", the product code field label is preset to "HSN / SAC Code". Every
                    // other currency keeps the empty CustomFieldEntity.
                    if (currencyCode.equals("INR"))
                        customFields.setProductCode("HSN / SAC Code");

                    String countryCurrencySettingEntityJson = gson2.toJson(countryCurrencySettingEntity);
                    values2.put("country", countryCurrencySettingEntityJson);
                }

                Gson gson3 = new Gson();
                String customFieldsJson = gson3.toJson(customFields);
                // customFields and bankingDetails are written even when the country JSON could not
                // be parsed. In that case the country column is left unchanged.
                values2.put("customFields", customFieldsJson);

                Gson gson4 = new Gson();
                String bankingDetailsJson = gson4.toJson(bankingDetails);
                values2.put("bankingDetails", bankingDetailsJson);

                database.update("DeviceSettingEntity", SQLiteDatabase.CONFLICT_REPLACE, values2, null, null);


            } catch (SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_4_5.startVersion + " TO " + MIGRATION_4_5.endVersion);
            } catch (IllegalArgumentException | JsonSyntaxException e) {
                e.printStackTrace();
                logMigrationError(e, "FROM " + MIGRATION_4_5.startVersion + " TO " + MIGRATION_4_5.endVersion);
            } finally {
                if (cursor != null)
                    cursor.close();
                if (cursor2 != null)
                    cursor2.close();
            }

        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE PaymentEntity ADD COLUMN paymentNo TEXT");
                database.execSQL("ALTER TABLE PaymentEntity ADD COLUMN receiptNote TEXT");
                // The DEFAULT 0 satisfies NOT NULL for existing rows. The next statement then
                // seeds each product's purchaseRate from its current rate, so existing items do
                // not show a zero purchase price.
                database.execSQL("ALTER TABLE ProductEntity ADD COLUMN purchaseRate REAL NOT NULL DEFAULT 0");
                database.execSQL("UPDATE ProductEntity SET purchaseRate = rate");

            } catch (SQLException e) {
                e.printStackTrace();
                logMigrationError(e, "FROM " + MIGRATION_5_6.startVersion + " TO " + MIGRATION_5_6.endVersion);
            }
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Uses the orgId of the last organization row, or 0 when there is none. Every
                // product is assigned to that single organization.
                try (Cursor cursor = database.query("SELECT * FROM OrganizationEntity")) {
                    long orgId = 0;
                    while (cursor.moveToNext()) {
                        orgId = cursor.getLong(cursor.getColumnIndexOrThrow("orgId"));
                    }
                    // orgId is a long, so concatenating it gives a plain numeric literal.
                    database.execSQL("UPDATE ProductEntity SET orgId = " + orgId);
                }
            } catch (IllegalArgumentException argumentException) {
                logMigrationError(argumentException, "FROM " + MIGRATION_6_7.startVersion + " TO " + MIGRATION_6_7.endVersion);
            } catch (SQLException sqlException) {
                sqlException.printStackTrace();
                logMigrationError(sqlException, "FROM " + MIGRATION_6_7.startVersion + " TO " + MIGRATION_6_7.endVersion);
            }
        }
    };

    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Copies each payment's dateOfPayment onto its ledger's createDate, matching
                // uniqueKeyFKLedger to uniqueKeyLedger. Ledgers with no payment are not touched.
                // If several payments share one ledger, the one read last wins.
                try (Cursor cursor = database.query("SELECT * FROM PaymentEntity")) {
                    String createDate;
                    String uniqueKeyFKLedger;
                    while (cursor.moveToNext()) {
                        createDate = cursor.getString(cursor.getColumnIndexOrThrow("dateOfPayment"));
                        uniqueKeyFKLedger = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyFKLedger"));

                        // Values are passed as bind arguments, so the dates and keys are not
                        // parsed as SQL.
                        database.execSQL("UPDATE LedgerEntity SET createDate = ? WHERE uniqueKeyLedger = ?", new Object[]{createDate, uniqueKeyFKLedger});
                    }
                }
            } catch (IllegalArgumentException argumentException) {
                logMigrationError(argumentException, "FROM " + MIGRATION_7_8.startVersion + " TO " + MIGRATION_7_8.endVersion);
            } catch (SQLException sqlException) {
                sqlException.printStackTrace();
                logMigrationError(sqlException, "FROM " + MIGRATION_7_8.startVersion + " TO " + MIGRATION_7_8.endVersion);
            }
        }
    };

    private static final Migration MIGRATION_69_70 = new Migration(69, 70) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Existing accounts get isDefault = 0.
                database.execSQL("ALTER TABLE AccountsEntity ADD COLUMN isDefault INTEGER NOT NULL DEFAULT 0");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_69_70.startVersion + " TO " + MIGRATION_69_70.endVersion);
            }
        }
    };


    /*
     * Holds the schema migrations from version 8 through 16. Each one catches and logs its failures
     * instead of rethrowing them, so Room still sees the migration return normally.
     */
    private static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        	    try{
                    StringBuilder query = new StringBuilder();

                    //Estimate table
                    query.append("CREATE TABLE IF NOT EXISTS EstimateEntity (estimateId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "estimateNumber TEXT, uniqueEstimateId TEXT, uniqueFKClient TEXT, uniqueFKSales TEXT, productAmount REAL NOT NULL, " +
                            "amount REAL NOT NULL, termAndCondition TEXT, taxOnFlag INTEGER NOT NULL, discountOnFlag INTEGER NOT NULL, " +
                            "taxType INTEGER NOT NULL, createDate TEXT, estimateStatus INTEGER NOT NULL, enable INTEGER NOT NULL, orgId INTEGER NOT NULL, " +
                            "pushFlag INTEGER NOT NULL, deviceCreatedDate TEXT, serverModifiedDate TEXT)");

        		    database.execSQL(query.toString());
        		    //reset query
                    query = new StringBuilder();

                    //EstimateProduct Table
                    query.append("CREATE TABLE IF NOT EXISTS EstProdEntity (estProdEntityId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "uniqueKeyEstProdEntity TEXT, uniqueFKProduct TEXT, uniqueFKEstimate TEXT, productName TEXT, qty REAL NOT NULL, " +
                            "rate REAL NOT NULL, unit TEXT, description TEXT, productCode TEXT, taxRate REAL NOT NULL, discount REAL NOT NULL, " +
                            "total REAL NOT NULL, orgId INTEGER NOT NULL, pushFlag INTEGER NOT NULL, deviceCreatedDate TEXT, serverModifiedDate TEXT)");

                    database.execSQL(query.toString());

                    //reset query
                    query = new StringBuilder();

                    //EstimateOrderTax table
                    query.append("CREATE TABLE IF NOT EXISTS EstOrdTaxEntity (estOrdTaxId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "uniqueKeyEstOrdTax TEXT, percentage REAL NOT NULL, calculatedTaxAmt REAL NOT NULL, uniqueFKEstimate TEXT, " +
                            "uniqueFKTaxAccountEntry TEXT, accountType INTEGER NOT NULL, orgId INTEGER NOT NULL, pushFlag INTEGER NOT NULL, " +
                            "deviceCreatedDate TEXT, serverCreatedDate TEXT)");

                    database.execSQL(query.toString());

                    //reset query
                    query = new StringBuilder();

                    //EstimateDiscount table
                    query.append("CREATE TABLE IF NOT EXISTS EstDiscEntity (estDiscId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "uniqueKeyDiscId TEXT, discPercentage REAL NOT NULL, discAmount REAL NOT NULL, calculatedDiscount REAL NOT NULL, " +
                            "uniqueFKEstimate TEXT, discFlag INTEGER NOT NULL, orgId INTEGER NOT NULL, pushFlag INTEGER NOT NULL, " +
                            "deviceCreatedDate TEXT, serverModifiedDate TEXT)");

                    database.execSQL(query.toString());

                    //reset query
                    query = new StringBuilder();

                    // ADD - uniqueFKEstimate TEXT  COLUMN TO SalesEntity Table
                    query.append("ALTER TABLE SalesEntity ADD COLUMN uniqueFKEstimate TEXT DEFAULT ''");
                    database.execSQL(query.toString());

                }catch (SQLException e){
        	        logMigrationError(e,"FROM "+migration8To9.startVersion+" TO "+migration8To9.endVersion);
                }
        }
    };


    private static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try{
                //creating new table "AttachmentEntity"
                StringBuilder query = new StringBuilder();
                query.append("CREATE TABLE IF NOT EXISTS AttachmentEntity (attachmentId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " sequenceNo INTEGER NOT NULL, fileName TEXT, attachmentDesc TEXT, sizeInKb REAL NOT NULL, " +
                        "extension TEXT, attachmentType INTEGER NOT NULL , fileType INTEGER NOT NULL, " +
                        "attachmentPushFlag INTEGER NOT NULL, " +
                        "fetchFlag INTEGER NOT NULL, uniqueFKeyHolder TEXT, attachmentUniqueKey TEXT, orgId INTEGER NOT NULL, " +
                        "isEnabled INTEGER NOT NULL, deviceCreatedDate TEXT, modifiedDate TEXT, serverModifiedDate TEXT, driveSyncedFileId TEXT, dropBoxSyncedFileId TEXT)");

                database.execSQL(query.toString());
            }catch (SQLException e){
                logMigrationError(e,"FROM "+migration9To10.startVersion+" TO "+migration9To10.endVersion);
            }
        }
    };


    private static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try{
                //creating new table "ReportFavEntity"
                StringBuilder query = new StringBuilder();

                // There is no AUTOINCREMENT, so callers supply reportUniqueId themselves.
                query.append("CREATE TABLE IF NOT EXISTS ReportFavEntity (reportUniqueId INTEGER PRIMARY KEY NOT NULL," +
                        " customReportName TEXT, sequenceNo INTEGER NOT NULL)");

                database.execSQL(query.toString());

            }catch (SQLException e){
                logMigrationError(e,"FROM "+migration10To11.startVersion+" TO "+migration10To11.endVersion);
            }
        }
    };


    private static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try{
                //alter existing table "DeviceSettingEntity" and add column showDashboardDataBy
                StringBuilder query = new StringBuilder();

                // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, and
                // existing rows take the value 1.
                query.append("ALTER TABLE DeviceSettingEntity ADD COLUMN showDashboardDataBy INTEGER NOT NULL DEFAULT 1");

                database.execSQL(query.toString());

            }catch (SQLException e){
                logMigrationError(e,"FROM "+migration11To12.startVersion+" TO "+migration11To12.endVersion);
            }
        }
    };


    private static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            /**
             * updating all payment entires in new payment numbers in format
             * PAY-IN:1 PAY-IN:2 PAY-IN:3.......
             * PAY-OUT:1 PAY-OUT:2 PAY-OUT:3......
             */

            List<String> payInList = new ArrayList<>();
            List<String> payOutList = new ArrayList<>();

            // If reading fails partway, only the keys collected so far are renumbered below.
            try {
                Cursor cursor = database.query("SELECT * FROM PaymentEntity");
                try {
                    // The query has no ORDER BY, so the numbers follow whatever row order SQLite
                    // returns.
                    while (cursor.moveToNext()) {
                        String uniqueKey = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyPayment"));
                        int crDrType = cursor.getInt(cursor.getColumnIndexOrThrow("crDrType"));

                        // Only crDrType 1 counts as pay-in. Any other value, including 0, is
                        // numbered as pay-out.
                        if (crDrType == 1) {  //  payment in
                            payInList.add(uniqueKey);
                        } else {    //  payment out
                            payOutList.add(uniqueKey);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration12To13.startVersion + " TO " + migration12To13.endVersion);
            }


            //  Pay-in
            long payInFormatNo = 0, payOutFormatNo = 0;

            for (int start = 0; start < payInList.size(); start++) {
                String uniqueKey = payInList.get(start);
                // Numbers start at 1. Three pay-in rows become PAY-IN:1, PAY-IN:2 and PAY-IN:3.
                int currentNo = start + 1;
                database.execSQL("UPDATE PaymentEntity SET paymentNo = ? WHERE uniqueKeyPayment = ?",
                        new Object[]{"PAY-IN:" + currentNo, uniqueKey});

                // Only the last pass records the count. With an empty list it stays 0, so the next
                // number written below is 1.
                if (start == payInList.size() - 1) {
                    payInFormatNo = currentNo;
                }
            }

            //  Pay-out
            for (int start = 0; start < payOutList.size(); start++) {
                String uniqueKey = payOutList.get(start);
                int currentNo = start + 1;
                database.execSQL("UPDATE PaymentEntity SET paymentNo = ? WHERE uniqueKeyPayment = ?",
                        new Object[]{"PAY-OUT:" + currentNo, uniqueKey});

                if (start == payOutList.size() - 1) {
                    payOutFormatNo = currentNo;
                }
            }

            // This must run after both loops because it needs the final pay-in and pay-out counts.
            try {

                /**
                 * Update formatNameSettings from Device setting table
                 */
                Cursor cursor = database.query("SELECT formatNameSettings FROM DeviceSettingEntity");
                try {
                    while (cursor.moveToNext()) {
                        String formatNameSettingString = cursor.getString(cursor.getColumnIndexOrThrow("formatNameSettings"));   //  Json data

                        Gson gson = new Gson();
                        // The JSON is read and written whole, so other fields in the settings keep
                        // their values.
                        FormatNoEntity entity = gson.fromJson(formatNameSettingString, FormatNoEntity.class);
                        entity.setPaymentReceiveFormatName("PAY-IN:");
                        // The next number is one past the last one assigned. With three pay-in
                        // rows, the next is 4.
                        entity.setPaymentReceiveFormatNo(payInFormatNo + 1);
                        entity.setPaymentGivenFormatName("PAY-OUT:");
                        entity.setPaymentGivenFormatNo(payOutFormatNo + 1);

                        String modifiedSettings = new Gson().toJson(entity);

                        database.execSQL("UPDATE DeviceSettingEntity SET formatNameSettings = '" + modifiedSettings + "'");
                    }

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration12To13.startVersion + " TO " + migration12To13.endVersion);
            }


            //  add linkType column to LinkWithPaymentEntity
            try {
                database.execSQL("ALTER TABLE LinkWithPaymentEntity ADD COLUMN linkType INTEGER NOT NULL DEFAULT 0");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration12To13.startVersion + " TO " + migration12To13.endVersion);
            }

            //  add invoicePaymentTracking column to DeviceSettingEntity
            try {
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN invoicePaymentTracking INTEGER NOT NULL DEFAULT 1");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration12To13.startVersion + " TO " + migration12To13.endVersion);
            }

            // The flag is written only when a context is available.
            if (appContext != null) {
                Utils.printLogVerbose("update_called", "yes");
                PreferenceUtils.saveToPreferences(appContext, "temp_pref_payment_mapping", true);
            }
        }
    };


    private static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The column additions run first. If any one fails, for example because the column
            // already exists, the report id updates below are also skipped.
            try{

                //Adding new columns to db
                //Sales Column
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN headerInvoice TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN footerInvoice TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN notes TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN invoiceRefNo TEXT DEFAULT ''");
                //Purchase Column
                database.execSQL("ALTER TABLE PurchaseEntity ADD COLUMN notes TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE PurchaseEntity ADD COLUMN refNo TEXT DEFAULT ''");
                //Estimate Column
                database.execSQL("ALTER TABLE EstimateEntity ADD COLUMN headerEstimate TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE EstimateEntity ADD COLUMN footerEstimate TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE EstimateEntity ADD COLUMN notes TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE EstimateEntity ADD COLUMN estimateRefNo TEXT DEFAULT ''");

                //Updating Report Favorite Entity Table with reportUniqueIDs
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5006 WHERE reportUniqueId = 5101");
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5007 WHERE reportUniqueId = 5102");
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5008 WHERE reportUniqueId = 5103");
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5009 WHERE reportUniqueId = 5201");
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5010 WHERE reportUniqueId = 5202");
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5011 WHERE reportUniqueId = 5203");
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5012 WHERE reportUniqueId = 5204");
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5013 WHERE reportUniqueId = 5205");
                database.execSQL("UPDATE ReportFavEntity SET reportUniqueId = 5014 WHERE reportUniqueId = 5206");

            }catch (SQLException e){
                logMigrationError(e,"FROM "+migration13To14.startVersion+" TO "+migration13To14.endVersion);
            }
        }
    };


    private static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The query visits every opening-stock row, so a product with several such rows is
                // processed once per row. After the first pass for that product, the delete
                // removes nothing.
                Cursor cursor = database.query("SELECT * FROM InventoryEntity WHERE isOpeningStock = 1");
                try {
                    while (cursor.moveToNext()) {
                        String uniqueKeyProduct = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyProduct"));
                        // keep only the latest opening stock entry per product
                        database.execSQL("DELETE from InventoryEntity WHERE uniqueKeyProduct = ? AND " +
                                "isOpeningStock = 1 AND inventoryId NOT IN (SELECT max(inventoryId) FROM InventoryEntity " +
                                "WHERE uniqueKeyProduct=?  AND isOpeningStock=1)", new Object[]{uniqueKeyProduct, uniqueKeyProduct});
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (IllegalArgumentException | SQLException e) {
                logMigrationError(e, "FROM " + migration14To15.startVersion + " TO " + migration14To15.endVersion);
            }
        }
    };


    private static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The cursor is declared outside the try so the finally block can close it on every
            // path.
            Cursor cursor = null;
            try {
                //Adding new columns to db
                //Purchase Column
                String sql = "ALTER TABLE PurchaseEntity ADD COLUMN headerInvoice TEXT DEFAULT ''";
                // If any ALTER fails, the product update below does not run.
                database.execSQL(sql);

                sql = "ALTER TABLE PurchaseEntity ADD COLUMN footerInvoice TEXT DEFAULT ''";
                database.execSQL(sql);

                sql = "ALTER TABLE PurchaseEntity ADD COLUMN termAndCondition TEXT DEFAULT ''";
                database.execSQL(sql);

                // check product table for duplicate enabled products
                sql = "SELECT * FROM ProductEntity WHERE enable = 1 AND enableInvoice = 1";
                cursor = database.query(sql);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int indexUniqueKeyProduct = cursor.getColumnIndexOrThrow("uniqueKeyProduct");
                        database.execSQL("UPDATE ProductEntity SET enableInvoice = 0 WHERE uniqueKeyProduct = ?",
                                new Object[]{cursor.getString(indexUniqueKeyProduct)});
                    }
                }
            } catch (IllegalArgumentException | SQLException e) {
                logMigrationError(e, "FROM " + migration15To16.startVersion + " TO " + migration15To16.endVersion);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    };


    /*
     * Room database class for the bookkeeping app; this file holds the schema step from version 16 to
     * 17.
     */
    /**
     * Each block below has its own try, so a logged SQLException in one block does not stop the
     * later blocks from running.
     */
    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS `CapitalTransactionEntity` (`capitalTransactionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueKeyCapitalTransaction` TEXT, `formatNo` TEXT, `defaultCreatedAccountUniqueKey` TEXT, `uniqueKeyLedgerEntry` TEXT, `uniqueKeyAccountOne` TEXT, `uniqueKeyAccountTwo` TEXT, `narration` TEXT, `createdDate` TEXT, `deviceCreatedDate` TEXT, `capitalTransactionType` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `transactionAmount` REAL NOT NULL, `otherAmount` REAL NOT NULL, `otherDetails` TEXT)");
                // Folds ledger types 7 into 5, and 8 and 9 into 6. No target value is also a
                // source value, so these three statements can run in any order.
                database.execSQL("UPDATE LedgerEntity SET ledgerType = 5 WHERE ledgerType = 7");
                database.execSQL("UPDATE LedgerEntity SET ledgerType = 6 WHERE ledgerType = 8");
                database.execSQL("UPDATE LedgerEntity SET ledgerType = 6 WHERE ledgerType = 9");
            } catch (SQLException ex) {
                // The table creation and the three ledger renumberings share this try, so one
                // failing statement skips the ones after it in this block only.
                logMigrationError(ex, "FROM " + MIGRATION_16_17.startVersion + " TO " + MIGRATION_16_17.endVersion);
            }


            // Renumber tax transaction types and copy them onto the linked payments
            String uniqueKeyFkLedger;
            Cursor mCursor = null;
            Cursor mCursor2 = null;
            Cursor mCursor3 = null;
            try {
                // Finds the type-11 tax rows that must end up as 9 instead of 10. The decision
                // depends on the ledger row's type, so it has to be made before the bulk
                // renumbering below.
                mCursor = database.query("SELECT * FROM TaxTransactionEntity WHERE taxTransactionType = 11");
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        String uniqueKeyTaxTransaction = mCursor.getString(mCursor.getColumnIndexOrThrow("uniqueKeyTaxTransaction"));
                        uniqueKeyFkLedger = mCursor.getString(mCursor.getColumnIndexOrThrow("uniqueKeyLedgerEntry"));
                        Cursor mLedgerCursor = database.query("SELECT * FROM LedgerEntity WHERE uniqueKeyLedger = ?", new Object[]{uniqueKeyFkLedger});
                        if (mLedgerCursor != null) {
                            while (mLedgerCursor.moveToNext()) {
                                int ledgerType = mLedgerCursor.getInt(mLedgerCursor.getColumnIndexOrThrow("ledgerType"));
                                if (ledgerType == 12) {
                                    // 22 is a temporary mark. It keeps this row out of the 11→10
                                    // update and is turned into 9 two statements later.
                                    database.execSQL("UPDATE TaxTransactionEntity SET taxTransactionType = 22 WHERE uniqueKeyTaxTransaction = ?", new Object[]{uniqueKeyTaxTransaction});
                                }
                            }
                            mLedgerCursor.close();
                        }
                    }
                }

                // The order of these four updates matters. 11→10 must run before 33→11, or the new
                // 11s would become 10 as well. 22→9 must run after 11→10 so the marked rows do not
                // join them.
                database.execSQL("UPDATE TaxTransactionEntity SET taxTransactionType = 10 WHERE taxTransactionType = 11");
                database.execSQL("UPDATE TaxTransactionEntity SET taxTransactionType = 9 WHERE taxTransactionType = 22");
                database.execSQL("UPDATE TaxTransactionEntity SET taxTransactionType = 11 WHERE taxTransactionType = 33");
                database.execSQL("UPDATE TaxTransactionEntity SET taxTransactionType = 8 WHERE taxTransactionType = 44");
                // Every payment starts at 0. Only the payments matched below get another value.
                database.execSQL("UPDATE PaymentEntity SET transactionType = 0");

                // Payments with accountType 8 point through otherUniqueKeyFK to a tax transaction.
                // This runs after the renumbering, so they copy the new type numbers.
                mCursor2 = database.query("SELECT * FROM PaymentEntity WHERE accountType = 8");

                if (mCursor2 != null) {
                    while (mCursor2.moveToNext()) {
                        String uniqueKeyPayment = mCursor2.getString(mCursor2.getColumnIndexOrThrow("uniqueKeyPayment"));
                        String otherUniqueKeyFk = mCursor2.getString(mCursor2.getColumnIndexOrThrow("otherUniqueKeyFK"));
                        Cursor mCursor4 = database.query("SELECT * FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction = ?", new Object[]{otherUniqueKeyFk});
                        if (mCursor4 != null) {
                            while (mCursor4.moveToNext()) {
                                int taxTransactionType = mCursor4.getInt(mCursor4.getColumnIndexOrThrow("taxTransactionType"));
                                database.execSQL("UPDATE PaymentEntity SET transactionType = " + taxTransactionType + " WHERE uniqueKeyPayment = ?", new Object[]{uniqueKeyPayment});
                            }
                            mCursor4.close();
                        }
                    }
                }

                mCursor3 = database.query("SELECT * FROM PaymentEntity WHERE accountType = 5");

                if (mCursor3 != null) {
                    while (mCursor3.moveToNext()) {
                        String uniqueKeyPayment = mCursor3.getString(mCursor3.getColumnIndexOrThrow("uniqueKeyPayment"));
                        String otherUniqueKeyFk = mCursor3.getString(mCursor3.getColumnIndexOrThrow("otherUniqueKeyFK"));
                        Cursor mCursor4 = database.query("SELECT * FROM ExpensesEntity WHERE uniqueKeyExpensesEntity = ?", new Object[]{otherUniqueKeyFk});
                        if (mCursor4 != null) {
                            while (mCursor4.moveToNext()) {
                                String unique = mCursor4.getString(mCursor4.getColumnIndexOrThrow("uniqueKeyClientEntity"));
                                if (TextUtils.isEmpty(unique)) {
                                    // A payment against an expense that has no client gets type 7.
                                    // A payment against an expense with a client keeps 0.
                                    database.execSQL("UPDATE PaymentEntity SET transactionType = 7 WHERE uniqueKeyPayment = ?", new Object[]{uniqueKeyPayment});
                                }
                            }
                            mCursor4.close();
                        }
                    }
                }

            } catch (SQLException ex) {
                logMigrationError(ex, "FROM " + MIGRATION_16_17.startVersion + " TO " + MIGRATION_16_17.endVersion);
            } finally {
                // The outer cursors are closed here even when a query above threw.
                if (mCursor != null) {
                    mCursor.close();
                }

                if (mCursor2 != null) {
                    mCursor2.close();
                }

                if (mCursor3 != null) {
                    mCursor3.close();
                }
            }


            // Add the default format names and numbers for the new transaction kinds
            try (Cursor mCursor4 = database.query("SELECT formatNameSettings FROM DeviceSettingEntity")) {

                if (mCursor4 != null) {
                    while (mCursor4.moveToNext()) {
                        int cashPurchaseIndex = mCursor4.getColumnIndexOrThrow("formatNameSettings");
                        String formatJson = mCursor4.getString(cashPurchaseIndex);
                        // Each stored settings JSON is parsed, gets the new series, and is written
                        // back.
                        FormatNoEntity formatNoEntity = new Gson().fromJson(formatJson, FormatNoEntity.class);

                        // Each new transaction kind starts at number 1. Transfer and input-credit
                        // are set again later from the count of existing rows.
                        formatNoEntity.setOwnerAddMoneyFormatName("OWNADD-");
                        formatNoEntity.setOwnerAddMoneyFormatNo(1);

                        formatNoEntity.setOwnerWithdrawMoneyFormatName("OWNWDR-");
                        formatNoEntity.setOwnerWithdrawMoneyFormatNo(1);

                        formatNoEntity.setPurchaseFixedAssetFormatName("PURFA-");
                        formatNoEntity.setPurchaseFixedAssetFormatNo(1);

                        formatNoEntity.setSaleFixedAssetFormatName("SALEFA-");
                        formatNoEntity.setSaleFixedAssetFormatNo(1);

                        formatNoEntity.setDepreciationFormatName("DEP-");
                        formatNoEntity.setDepreciationFormatNo(1);

                        formatNoEntity.setLoanLiabilityFormatName("LOAN-");
                        formatNoEntity.setLoanLiabilityFormatNo(1);

                        formatNoEntity.setInterestOnLoanFormatName("LOANINT-");
                        formatNoEntity.setInterestOnLoanFormatNo(1);

                        formatNoEntity.setTransferFormatName("TRFR-");
                        formatNoEntity.setTransferFormatNo(1);

                        formatNoEntity.setInputCreditPurchaseFormatName("TAXCRED-");
                        formatNoEntity.setInputCreditPurchaseFormatNo(1);

                        formatNoEntity.setOtherIncomeFormatName("OTHINC-");
                        formatNoEntity.setOtherIncomeFormatNo(1);


                        // There is no WHERE clause, so every settings row receives this row's
                        // JSON. With several rows, the last one read is what remains.
                        database.execSQL("UPDATE DeviceSettingEntity SET formatNameSettings = ?", new Object[]{new Gson().toJson(formatNoEntity)});
                    }
                }


            } catch (SQLException ex) {
                logMigrationError(ex, "FROM " + MIGRATION_16_17.startVersion + " TO " + MIGRATION_16_17.endVersion);
            }


            try {
                // SQLite needs a default to add a NOT NULL column. The next line then makes gross
                // equal to amount for existing rows.
                database.execSQL("ALTER TABLE ExpensesEntity ADD COLUMN grossAmount " + "REAL NOT NULL DEFAULT 0");
                database.execSQL("UPDATE ExpensesEntity SET grossAmount = amount");
                // Existing rows get '' rather than null until they are numbered below.
                database.execSQL("ALTER TABLE BankCashTransferEntity ADD COLUMN formatNo TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE TaxTransactionEntity ADD COLUMN formatNo TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE JournalEntity ADD COLUMN journalNo TEXT DEFAULT ''");
            } catch (SQLException ex) {
                logMigrationError(ex, "FROM " + MIGRATION_16_17.startVersion + " TO " + MIGRATION_16_17.endVersion);
            }

            // Number the existing transfers, tax transactions and journals, then store the next numbers
            Cursor mBankCashCursor = null;
            Cursor mFormatCursor = null;
            Cursor mJournalCursor = null;
            Cursor mCursor5 = null;

            // These fallbacks apply only when DeviceSettingEntity has no row. Otherwise the stored
            // prefix and next number are used, so tax payments continue the ordinary payment
            // series.
            String paymentGivenFormatName = "PAY-OUT:";
            String paymentReceiveFormatName = "PAY-IN:";
            long paymentGivenFormatNo = 1;
            long paymentReceiveFormatNo = 1;
            try {
                mCursor5 = database.query("SELECT formatNameSettings FROM DeviceSettingEntity");
                if (mCursor5 != null) {
                    while (mCursor5.moveToNext()) {
                        int cashPurchaseIndex = mCursor5.getColumnIndexOrThrow("formatNameSettings");
                        String formatJson = mCursor5.getString(cashPurchaseIndex);
                        FormatNoEntity formatNoEntity = new Gson().fromJson(formatJson, FormatNoEntity.class);
                        paymentReceiveFormatName = formatNoEntity.getPaymentReceiveFormatName();
                        paymentReceiveFormatNo = formatNoEntity.getPaymentReceiveFormatNo();
                        paymentGivenFormatName = formatNoEntity.getPaymentGivenFormatName();
                        paymentGivenFormatNo = formatNoEntity.getPaymentGivenFormatNo();
                    }

                }
                mBankCashCursor = database.query("SELECT * FROM BankCashTransferEntity");
                // The counter holds the next free number after the loop. For example, 3 transfers
                // get TRFR-1 to TRFR-3, and 4 is stored as the next number.
                long transferFormatNo = 1;
                if (mBankCashCursor != null) {
                    while (mBankCashCursor.moveToNext()) {
                        String uniqueKeyBankCashTransfer = mBankCashCursor.getString(mBankCashCursor.getColumnIndexOrThrow("uniqueKeyBankCashTransferEntity"));
                        database.execSQL("UPDATE BankCashTransferEntity SET formatNo = ? WHERE uniqueKeyBankCashTransferEntity = ?", new Object[]{"TRFR-" + transferFormatNo, uniqueKeyBankCashTransfer});
                        transferFormatNo += 1;
                    }
                }


                // This reassigns the variable closed in the earlier finally block. The finally
                // block below closes this new cursor.
                mCursor3 = database.query("SELECT * FROM TaxTransactionEntity");
                long inputCreditPurchaseFormatNo = 1;


                if (mCursor3 != null) {
                    while (mCursor3.moveToNext()) {
                        String uniqueKeyTaxTransaction = mCursor3.getString(mCursor3.getColumnIndexOrThrow("uniqueKeyTaxTransaction"));
                        int taxTransactionType = mCursor3.getInt(mCursor3.getColumnIndexOrThrow("taxTransactionType"));

                        // These cases use the type values set by the renumbering above. Any other
                        // type, including the new 11, keeps formatNo ''.
                        switch (taxTransactionType) {
                            case 9:
                                // If the stored next number is 5, two type-9 rows get the prefix
                                // followed by 5 and 6, and 7 is saved.
                                database.execSQL("UPDATE TaxTransactionEntity SET formatNo = ? WHERE uniqueKeyTaxTransaction = ?", new Object[]{paymentGivenFormatName + paymentGivenFormatNo, uniqueKeyTaxTransaction});
                                paymentGivenFormatNo += 1;
                                break;

                            case 10:
                                database.execSQL("UPDATE TaxTransactionEntity SET formatNo = ? WHERE uniqueKeyTaxTransaction = ?", new Object[]{paymentReceiveFormatName + paymentReceiveFormatNo, uniqueKeyTaxTransaction});
                                paymentReceiveFormatNo += 1;
                                break;

                            case 8:
                                database.execSQL("UPDATE TaxTransactionEntity SET formatNo = ? WHERE uniqueKeyTaxTransaction = ?", new Object[]{"TAXCRED-" + inputCreditPurchaseFormatNo, uniqueKeyTaxTransaction});
                                inputCreditPurchaseFormatNo += 1;
                                break;
                        }


                    }
                }

                mJournalCursor = database.query("SELECT * FROM JournalEntity");

                // This counter starts at 0 and is incremented before use, so after the loop it
                // holds the last number used, not the next one.
                long journalFormatNo = 0;
                if (mJournalCursor != null) {

                    while (mJournalCursor.moveToNext()) {
                        journalFormatNo += 1;

                        String uniqueKeyJournal = mJournalCursor.getString(mJournalCursor.getColumnIndexOrThrow("uniqueKeyJournalEntity"));

                        database.execSQL("UPDATE JournalEntity SET journalNo = 'JRNL-" + journalFormatNo + "' WHERE uniqueKeyJournalEntity = ?", new Object[]{uniqueKeyJournal});
                    }
                }


                mFormatCursor = database.query("SELECT formatNameSettings FROM DeviceSettingEntity");

                if (mFormatCursor != null) {
                    while (mFormatCursor.moveToNext()) {
                        int cashPurchaseIndex = mFormatCursor.getColumnIndexOrThrow("formatNameSettings");
                        String formatJson = mFormatCursor.getString(cashPurchaseIndex);
                        FormatNoEntity formatNoEntity = new Gson().fromJson(formatJson, FormatNoEntity.class);
                        formatNoEntity.setPaymentGivenFormatName(paymentGivenFormatName);
                        formatNoEntity.setPaymentGivenFormatNo(paymentGivenFormatNo);
                        formatNoEntity.setPaymentReceiveFormatName(paymentReceiveFormatName);
                        formatNoEntity.setPaymentReceiveFormatNo(paymentReceiveFormatNo);
                        formatNoEntity.setTransferFormatName("TRFR-");
                        formatNoEntity.setTransferFormatNo(transferFormatNo);
                        formatNoEntity.setInputCreditPurchaseFormatName("TAXCRED-");
                        formatNoEntity.setInputCreditPurchaseFormatNo(inputCreditPurchaseFormatNo);
                        // The +1 turns the last number used into the next one. For example, 4
                        // journals become JRNL-1 to JRNL-4, and 5 is stored.
                        formatNoEntity.setJournalFormatNo(journalFormatNo + 1);
                        formatNoEntity.setJournalFormatName("JRNL-");

                        database.execSQL("UPDATE DeviceSettingEntity SET formatNameSettings = ?", new Object[]{new Gson().toJson(formatNoEntity)});
                    }
                }

            } catch (SQLException ex) {
                logMigrationError(ex, "FROM " + MIGRATION_16_17.startVersion + " TO " + MIGRATION_16_17.endVersion);
            } finally {
                if (mBankCashCursor != null) {
                    mBankCashCursor.close();
                }

                if (mCursor5 != null) {
                    mCursor5.close();
                }

                if (mCursor3 != null) {
                    mCursor3.close();
                }

                if (mJournalCursor != null) {
                    mJournalCursor.close();
                }

                if (mFormatCursor != null) {
                    mFormatCursor.close();
                }
            }


            // Copy the sale and purchase notes into the narration of their ledger entries
            try (Cursor mCursor6 = database.query("SELECT * FROM SalesEntity")) {
                if (mCursor6 != null) {
                    while (mCursor6.moveToNext()) {
                        String notes = mCursor6.getString(mCursor6.getColumnIndexOrThrow("notes"));
                        String uniqueKeyFKLedger = mCursor6.getString(mCursor6.getColumnIndexOrThrow("uniqueKeyFKLedger"));
                        // This overwrites any existing narration. A null note sets the narration
                        // to null.
                        database.execSQL("UPDATE LedgerEntity SET narration = ? WHERE uniqueKeyLedger = ?", new Object[]{notes, uniqueKeyFKLedger});

                    }
                }

            } catch (IllegalArgumentException | SQLException ex) {
                logMigrationError(ex, "FROM " + MIGRATION_16_17.startVersion + " TO " + MIGRATION_16_17.endVersion);
            }

            try (Cursor mCursor7 = database.query("SELECT * FROM PurchaseEntity")) {
                if (mCursor7 != null) {
                    while (mCursor7.moveToNext()) {

                        String notes = mCursor7.getString(mCursor7.getColumnIndexOrThrow("notes"));
                        String uniqueKeyFKLedger = mCursor7.getString(mCursor7.getColumnIndexOrThrow("uniqueKeyFKLedger"));
                        database.execSQL("UPDATE LedgerEntity SET narration = ? WHERE uniqueKeyLedger = ?", new Object[]{notes, uniqueKeyFKLedger});
                    }
                }

            } catch (IllegalArgumentException | SQLException ex) {
                logMigrationError(ex, "FROM " + MIGRATION_16_17.startVersion + " TO " + MIGRATION_16_17.endVersion);
            }

        }

    };



    /*
     * Room database holding the schema migrations. Each migration catches and logs its own SQL errors
     * block by block, so a failing step never stops the upgrade itself.
     */
    /**
     * Upgrades schema 17 to 18. It adds the other-income table and the default-account flag, then
     * re-tags payment ledgers and re-points some ledger entries to the client's account.
     */
    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {


        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // IF NOT EXISTS lets this run against a database that already has the table. Room
                // checks the resulting table against its entity after migrate returns, so column
                // names, types and NOT NULL flags must match it exactly.
                database.execSQL("CREATE TABLE IF NOT EXISTS OtherIncomeEntity (incomeTransactionId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, formatNo TEXT, uniqueKeyOtherIncomeTransaction TEXT, uniqueKeyLedgerEntry TEXT, uniqueKeyIncomeAccount TEXT, uniqueKeyAccountTwo TEXT, narration TEXT, isInCash INTEGER NOT NULL, createdDate TEXT, deviceCreatedDate TEXT, otherIncomeTransactionType INTEGER NOT NULL, pushFlag INTEGER NOT NULL, orgId INTEGER NOT NULL, transactionAmount REAL NOT NULL)");

                // SQLite refuses to add a NOT NULL column without a default, so existing accounts
                // get 0 here. This must run before the UPDATE below, which writes this column.
                database.execSQL("ALTER TABLE AccountsEntity ADD COLUMN isDefaultAccountFlag INTEGER NOT NULL DEFAULT 0");

                // Move accounts of type 19 to type 6 and mark them as default accounts
                database.execSQL("UPDATE AccountsEntity SET accountType = 6, defaultAccount = 6, isDefaultAccountFlag = 1 WHERE accountType = 19");
            } catch (SQLException e) {
                // Logs e.g. "FROM 17 TO 18". The next block still runs, because each block has its
                // own try.
                logMigrationError(e, "FROM " + MIGRATION_17_18.startVersion + " TO " + MIGRATION_17_18.endVersion);
            }

            // Set ledgerType 5 on the ledgers of payments with accountType 16 and crDrType 1
            try (Cursor paymentCursor = database.query("SELECT * FROM PaymentEntity WHERE accountType = 16 AND crDrType = 1")) {

                while (paymentCursor.moveToNext()) {
                    String paymentLedgerKey = paymentCursor.getString(paymentCursor.getColumnIndexOrThrow("uniqueKeyFKLedger"));
                    // Runs once per matching payment, so payments sharing a ledger just repeat the
                    // same update. A null key binds as NULL, and "= NULL" matches no row.
                    database.execSQL("UPDATE LedgerEntity SET ledgerType = 5 WHERE uniqueKeyLedger = ?", new Object[]{paymentLedgerKey});
                }

            } catch (SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_17_18.startVersion + " TO " + MIGRATION_17_18.endVersion);
            }



            // Point ledger entries on accountType 16 accounts to the client's own account
            try (Cursor paymentCursor = database.query("SELECT * FROM PaymentEntity WHERE accountType IN (16, 1)")) {

                while (paymentCursor.moveToNext()) {
                    String paymentLedgerKey = paymentCursor.getString(paymentCursor.getColumnIndexOrThrow("uniqueKeyFKLedger"));


                    Cursor clientCursor = database.query("SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ?", new Object[]{paymentCursor.getString(paymentCursor.getColumnIndexOrThrow("uniqueKeyClient"))});

                    String clientKey = "";
                    if (clientCursor != null) {
                        // If several accounts point at the same client, the last row read wins.
                        while (clientCursor.moveToNext()) {
                            clientKey = clientCursor.getString(clientCursor.getColumnIndexOrThrow("uniqueKeyOfAccount"));
                        }

                        // isEmpty is true for both null and "". A client with no account, or a
                        // null key, leaves its entries untouched.
                        if (!TextUtils.isEmpty(clientKey)) {
                            // The WHERE on AE.accountType turns the LEFT JOIN into an inner match.
                            // Entries whose account is missing are never selected.
                            Cursor clientPaymentCursor = database.query("SELECT * FROM LedgerEntryEntity AS LE LEFT JOIN AccountsEntity AS AE ON LE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.accountType = 16 AND uniqueKeyFKLedger = ?", new Object[]{paymentLedgerKey});
                            if (clientPaymentCursor != null) {
                                while (clientPaymentCursor.moveToNext()) {
                                    database.execSQL("UPDATE LedgerEntryEntity SET uniqueKeyAccount = ? WHERE uniqueKeyLedgerEntry = ?", new Object[]{clientKey, clientPaymentCursor.getString(clientPaymentCursor.getColumnIndexOrThrow("uniqueKeyLedgerEntry"))});
                                }
                                clientPaymentCursor.close();
                            }
                        }
                        clientCursor.close();
                    }
                }

            } catch (SQLException e) {
                logMigrationError(e, "FROM " + MIGRATION_17_18.startVersion + " TO " + MIGRATION_17_18.endVersion);
            }
        }
    };




    /**
     * Upgrades schema 18 to 19. It adds rounding and stock-alert settings, removes payment links
     * from invoices that exceed the party's opening balance, then drops type-9 accounts and
     * other-income records without an income account.
     */
    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {


        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Existing settings rows take these defaults: 0 for dashboard rounding, 2 decimals
                // for amount, quantity, rate and percent, and 1 for the stock alert.
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN dashBoardRoundOff INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN amountRoundOff INTEGER NOT NULL DEFAULT 2");
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN quantityRoundOff INTEGER NOT NULL DEFAULT 2");
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN rateRoundOff INTEGER NOT NULL DEFAULT 2");
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN percentRoundOff INTEGER NOT NULL DEFAULT 2");
                database.execSQL("ALTER TABLE DeviceSettingEntity ADD COLUMN negativeInvStockAlert INTEGER NOT NULL DEFAULT 1");
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_18_19.startVersion + " TO " + MIGRATION_18_19.endVersion);
            }

            // REMOVE EXISTING EXCESS OPENING BALANCE AMOUNT
            try {
                // Pass for sales (transactionLinkType 1). The purchase, expense, capital and
                // other-income passes below follow the same pattern with their own link type and
                // join.
                Cursor linkPaymentCursor = database.query("SELECT LE.uniqueKeyLink, LE.amount, SE.uniqueKeyFKClient AS clientUniqueKey, LE.uniqueKeyLinkWithAccountEntity FROM LinkWithPaymentEntity AS LE LEFT JOIN SalesEntity AS SE ON SE.uniqueKeySales = LE.uniqueKeyLinkWithAccountEntity WHERE (linkType = 1 OR linkType = 2) AND LE.transactionLinkType = 1");
                while (linkPaymentCursor.moveToNext()) {
                    String entityKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLinkWithAccountEntity"));
                    String openingBalanceKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLink"));
                    String clientUniqueKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("clientUniqueKey"));
                    double amount = linkPaymentCursor.getDouble(linkPaymentCursor.getColumnIndexOrThrow("amount"));

                    Utils.printLogVerbose("delete_opening_amount","--" + amount);

                    // The amount is spliced in as Java prints a double. With amount 150.0, an
                    // opening balance of 100 matches and the link is deleted, while 200 keeps it.
                    // A client account with no opening-balance row also matches, through the IS
                    // NULL test.
                    Cursor accountBalanceCursor = database.query("SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity OB ON AE.uniqueKeyOfAccount = OB.uniqueKeyAccountEntity WHERE AE.uniqueKeyFKOtherTable = ? AND (OB.openingBalance IS NULL OR OB.openingBalance < " + amount + ") GROUP BY AE.uniqueKeyOfAccount", new Object[]{clientUniqueKey});

                    // GROUP BY gives one row per account. A client with two matching accounts runs
                    // the same DELETE twice, and the second run removes nothing.
                    while (accountBalanceCursor.moveToNext()) {
                        Utils.printLogVerbose("delete_opening","Done--" + openingBalanceKey);
                        database.execSQL("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ?", new Object[]{openingBalanceKey});
                    }
                    // Runs for every link row, whether or not it was deleted, and after the
                    // delete, so the sum leaves the removed link out. Example: invoice 1000 with
                    // remaining links of 200 and 100 gives round(700, 2) = 700. With no links
                    // left, the CASE turns the NULL amount into 0 and the balance equals the
                    // invoice amount.
                    database.execSQL("UPDATE SalesEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT SE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM SalesEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity WHERE SE.uniqueKeySales = ? GROUP BY SE.uniqueKeySales)), 2) WHERE uniqueKeySales = ?", new Object[]{entityKey, entityKey});
                    accountBalanceCursor.close();
                }
                linkPaymentCursor.close();



                // Aliased to clientUniqueKey so the loop reads it under the same name as the sales
                // pass.
                linkPaymentCursor = database.query("SELECT LE.uniqueKeyLink, LE.amount, PE.unqiueKeyFKClient AS clientUniqueKey, LE.uniqueKeyLinkWithAccountEntity FROM LinkWithPaymentEntity AS LE LEFT JOIN PurchaseEntity AS PE ON PE.uniqueKeyPurchase = LE.uniqueKeyLinkWithAccountEntity WHERE (linkType = 1 OR linkType = 2) AND LE.transactionLinkType = 3");
                while (linkPaymentCursor.moveToNext()) {
                    String entityKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLinkWithAccountEntity"));
                    String openingBalanceKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLink"));
                    String vendorUniqueKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("clientUniqueKey"));
                    double amount = linkPaymentCursor.getDouble(linkPaymentCursor.getColumnIndexOrThrow("amount"));

                    Cursor accountBalanceCursor = database.query("SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity OB ON AE.uniqueKeyOfAccount = OB.uniqueKeyAccountEntity WHERE AE.uniqueKeyFKOtherTable = ? AND (OB.openingBalance IS NULL OR OB.openingBalance < " + amount + ") GROUP BY AE.uniqueKeyOfAccount", new Object[]{vendorUniqueKey});

                    while (accountBalanceCursor.moveToNext()) {
                        database.execSQL("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ?", new Object[]{openingBalanceKey});
                    }
                    database.execSQL("UPDATE PurchaseEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT PE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity WHERE PE.uniqueKeyPurchase = ? GROUP BY PE.uniqueKeyPurchase)), 2) WHERE uniqueKeyPurchase = ?", new Object[]{entityKey, entityKey});
                    accountBalanceCursor.close();
                }
                linkPaymentCursor.close();


                linkPaymentCursor = database.query("SELECT LE.uniqueKeyLink,LE.amount, EE.uniqueKeyClientEntity AS clientUniqueKey, LE.uniqueKeyLinkWithAccountEntity FROM LinkWithPaymentEntity AS LE LEFT JOIN ExpensesEntity AS EE ON EE.uniqueKeyExpensesEntity = LE.uniqueKeyLinkWithAccountEntity WHERE (linkType = 1 OR linkType = 2) AND LE.transactionLinkType = 7");
                while (linkPaymentCursor.moveToNext()) {
                    String entityKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLinkWithAccountEntity"));
                    String openingBalanceKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLink"));
                    String clientUniqueKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("clientUniqueKey"));
                    double amount = linkPaymentCursor.getDouble(linkPaymentCursor.getColumnIndexOrThrow("amount"));

                    Cursor accountBalanceCursor = database.query("SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity OB ON AE.uniqueKeyOfAccount = OB.uniqueKeyAccountEntity WHERE AE.uniqueKeyFKOtherTable = ? AND (OB.openingBalance IS NULL OR OB.openingBalance < " + amount + ") GROUP BY AE.uniqueKeyOfAccount", new Object[]{clientUniqueKey});

                    while (accountBalanceCursor.moveToNext()) {
                        database.execSQL("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ?", new Object[]{openingBalanceKey});
                    }
                    database.execSQL("UPDATE ExpensesEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT EE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN LinkWithPaymentEntity AS LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity WHERE EE.uniqueKeyExpensesEntity = ? GROUP BY EE.uniqueKeyExpensesEntity)), 2) WHERE uniqueKeyExpensesEntity = ?", new Object[]{entityKey, entityKey});
                    accountBalanceCursor.close();
                }
                linkPaymentCursor.close();


                // Capital passes match the account key itself rather than uniqueKeyFKOtherTable.
                // No balance column is recomputed for them.
                linkPaymentCursor = database.query("SELECT LE.uniqueKeyLink,LE.amount, CTE.uniqueKeyAccountTwo  AS clientAccountUniqueKey FROM LinkWithPaymentEntity AS LE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction = LE.uniqueKeyLinkWithAccountEntity WHERE (linkType = 1 OR linkType = 2) AND LE.transactionLinkType = 15");
                while (linkPaymentCursor.moveToNext()) {
                    String openingBalanceKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLink"));
                    String accountUniqueKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("clientAccountUniqueKey"));
                    double amount = linkPaymentCursor.getDouble(linkPaymentCursor.getColumnIndexOrThrow("amount"));

                    Cursor accountBalanceCursor = database.query("SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity OB ON AE.uniqueKeyOfAccount = OB.uniqueKeyAccountEntity WHERE AE.uniqueKeyOfAccount = ? AND (OB.openingBalance IS NULL OR OB.openingBalance < " + amount + ") GROUP BY AE.uniqueKeyOfAccount", new Object[]{accountUniqueKey});

                    while (accountBalanceCursor.moveToNext()) {
                        database.execSQL("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ?", new Object[]{openingBalanceKey});
                    }
                    accountBalanceCursor.close();
                }
                linkPaymentCursor.close();

                linkPaymentCursor = database.query("SELECT LE.uniqueKeyLink,LE.amount, CTE.uniqueKeyAccountTwo  AS clientAccountUniqueKey FROM LinkWithPaymentEntity AS LE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction = LE.uniqueKeyLinkWithAccountEntity WHERE (linkType = 1 OR linkType = 2) AND LE.transactionLinkType = 14");
                while (linkPaymentCursor.moveToNext()) {
                    String openingBalanceKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLink"));
                    String accountUniqueKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("clientAccountUniqueKey"));
                    double amount = linkPaymentCursor.getDouble(linkPaymentCursor.getColumnIndexOrThrow("amount"));

                    Cursor accountBalanceCursor = database.query("SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity OB ON AE.uniqueKeyOfAccount = OB.uniqueKeyAccountEntity WHERE AE.uniqueKeyOfAccount = ? AND (OB.openingBalance IS NULL OR OB.openingBalance < " + amount + ") GROUP BY AE.uniqueKeyOfAccount", new Object[]{accountUniqueKey});

                    while (accountBalanceCursor.moveToNext()) {
                        database.execSQL("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ?", new Object[]{openingBalanceKey});
                    }
                    accountBalanceCursor.close();
                }
                linkPaymentCursor.close();


                // Needs OtherIncomeEntity, which the 17 to 18 step creates. A database coming from
                // 17 runs that step first.
                linkPaymentCursor = database.query("SELECT LE.uniqueKeyLink,LE.amount, OI.uniqueKeyAccountTwo  AS clientAccountUniqueKey FROM LinkWithPaymentEntity AS LE LEFT JOIN OtherIncomeEntity AS OI ON OI.uniqueKeyOtherIncomeTransaction = LE.uniqueKeyLinkWithAccountEntity WHERE (linkType = 1 OR linkType = 2) AND LE.transactionLinkType = 22");
                while (linkPaymentCursor.moveToNext()) {
                    String openingBalanceKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("uniqueKeyLink"));
                    String accountUniqueKey = linkPaymentCursor.getString(linkPaymentCursor.getColumnIndexOrThrow("clientAccountUniqueKey"));
                    double amount = linkPaymentCursor.getDouble(linkPaymentCursor.getColumnIndexOrThrow("amount"));

                    Cursor accountBalanceCursor = database.query("SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity OB ON AE.uniqueKeyOfAccount = OB.uniqueKeyAccountEntity WHERE AE.uniqueKeyOfAccount = ? AND (OB.openingBalance IS NULL OR OB.openingBalance < " + amount + ") GROUP BY AE.uniqueKeyOfAccount", new Object[]{accountUniqueKey});

                    while (accountBalanceCursor.moveToNext()) {
                        database.execSQL("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ?", new Object[]{openingBalanceKey});
                    }
                    accountBalanceCursor.close();
                }
                linkPaymentCursor.close();
            } catch (Exception e) {
                Utils.printLogVerbose("Deleted_ob_error", e.getMessage());
                logMigrationError(e, "FROM " + MIGRATION_18_19.startVersion + " TO " + MIGRATION_18_19.endVersion);
            }

            // Remove accounts of type 9 with their opening balances, then other-income records without an income account
            try {
                // Each type-9 account is removed together with its opening balance. The key is
                // read before the account row is deleted.
                Cursor openingBalanceCursor = database.query("SELECT * FROM AccountsEntity WHERE accountType = 9");
                while (openingBalanceCursor.moveToNext()) {
                    String unknownAccountKey = openingBalanceCursor.getString(openingBalanceCursor.getColumnIndexOrThrow("uniqueKeyOfAccount"));
                    database.execSQL("DELETE FROM AccountsEntity WHERE uniqueKeyOfAccount = ?", new Object[]{unknownAccountKey});
                    database.execSQL("DELETE FROM OpeningBalanceEntity WHERE uniqueKeyAccountEntity = ?", new Object[]{unknownAccountKey});
                }
                openingBalanceCursor.close();

                // Only records with a NULL income account are removed, not ones with an empty key.
                Cursor otherIncomeCursor = database.query("SELECT * FROM OtherIncomeEntity WHERE uniqueKeyIncomeAccount IS NULL");
                while (otherIncomeCursor.moveToNext()) {
                    String otherIncomeKey = otherIncomeCursor.getString(otherIncomeCursor.getColumnIndexOrThrow("uniqueKeyOtherIncomeTransaction"));
                    String ledgerKey = otherIncomeCursor.getString(otherIncomeCursor.getColumnIndexOrThrow("uniqueKeyLedgerEntry"));
                    int isInCash = otherIncomeCursor.getInt(otherIncomeCursor.getColumnIndexOrThrow("isInCash"));

                    // The values above are already read from the cursor, so the record can go
                    // first and its ledger, entries and links are still found.
                    database.execSQL("DELETE FROM OtherIncomeEntity WHERE uniqueKeyOtherIncomeTransaction = ?", new Object[]{otherIncomeKey});
                    database.execSQL("DELETE FROM LedgerEntity WHERE uniqueKeyLedger = ?", new Object[]{ledgerKey});
                    // Ledger entries are matched on uniqueKeyFKLedger with the same ledger key
                    // used for LedgerEntity.
                    database.execSQL("DELETE FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ?", new Object[]{ledgerKey});
                    database.execSQL("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ?", new Object[]{otherIncomeKey});

                    // Only cash records have a payment row to remove.
                    if (isInCash == 1) {
                        database.execSQL("DELETE FROM PaymentEntity WHERE otherUniqueKeyFK =  ?", new Object[]{otherIncomeKey});
                    }
                }
                otherIncomeCursor.close();
            } catch (Exception e) {
                logMigrationError(e, "FROM " + MIGRATION_18_19.startVersion + " TO " + MIGRATION_18_19.endVersion);
                Utils.printLogVerbose("Deleted_other_ic", e.getMessage());
            }
        }
    };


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


    /*
     * Holds the schema migrations from version 24 to 30. Each step runs in its own try block, and a
     * failure is passed to logMigrationError with a label such as "FROM 24 TO 25". Steps after a
     * failed block still run.
     */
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


    /*
     * Holds the migration objects for schema versions 30 through 38. Each migration logs and swallows
     * the errors its own catch blocks cover, so a failed step does not stop the steps after it.
     */
    private static final Migration migration30To31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // If this fails, the error is logged and the copy steps below still run. Those
                // steps then depend on transactionNo already existing.
                database.execSQL("ALTER TABLE LedgerEntity ADD COLUMN transactionNo TEXT DEFAULT ''");
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration30To31.startVersion + " TO " + migration30To31.endVersion);
            }
            // The ledger key column is named differently in each table, for example
            // uniqueKeyFKLedger, uniqueKeyFkLedgerEntity and uniqueKeyLedgerEntry. Each name must
            // match that table's schema exactly.
            copyTransactionNos(database, "uniqueKeyFKLedger", "salesFormatNumber", "SalesEntity");
            copyTransactionNos(database, "uniqueKeyFKLedger", "purchaseNo", "PurchaseEntity");
            copyTransactionNos(database, "uniqueKeyFKLedger", "paymentNo", "PaymentEntity");
            copyTransactionNos(database, "uniqueKeyFkLedgerEntity", "expenseFormatNo", "ExpensesEntity");
            copyTransactionNos(database, "uniqueKeyLedgerEntry", "formatNo", "CapitalTransactionEntity");
            copyTransactionNos(database, "uniqueKeyLedgerEntry", "formatNo", "TaxTransactionEntity");
            copyTransactionNos(database, "uniqueKeyLedgerEntity", "formatNo", "BankCashTransferEntity");
            copyTransactionNos(database, "uniqueKeyLedgerEntity", "journalNo", "JournalEntity");
            copyTransactionNos(database, "uniqueKeyLedgerEntry", "formatNo", "OtherIncomeEntity");
            try {
                // Runs after the copyTransactionNos calls, because it reads
                // LedgerEntity.transactionNo. A NULL client and an empty client are both treated
                // as having no client.
                Cursor cursor = database.query("SELECT uniqueKeyFKLedger, uniqueKeyPayment FROM PaymentEntity WHERE uniqueKeyClient IS NULL OR uniqueKeyClient = '' ");
                try {
                    // Update paymentNo for each payment entry based on the corresponding ledger entry
                    while (cursor.moveToNext()) {
                        String uniqueKeyFKLedger = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyFKLedger"));
                        String uniqueKeyPayment = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyPayment"));
                        // If no LedgerEntity row has this key, the subquery yields NULL and
                        // paymentNo becomes NULL.
                        database.execSQL("UPDATE PaymentEntity SET paymentNo = (SELECT transactionNo FROM LedgerEntity WHERE uniqueKeyLedger = '" + uniqueKeyFKLedger + "') WHERE uniqueKeyPayment = '" + uniqueKeyPayment + "'");
                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration30To31.startVersion + " TO " + migration30To31.endVersion);
            }
        }
    };


    private static final Migration migration31To32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Store the organisation id in preferences
            Cursor cursor = database.query("SELECT orgId FROM OrganizationEntity");
            if (cursor != null) {
                try {
                    // Every row overwrites the same preference key. With several organisations,
                    // the last row read wins.
                    while (cursor.moveToNext()) {
                        long orgId = cursor.getLong(cursor.getColumnIndexOrThrow("orgId"));
                        PreferenceUtils.saveToPreferences(appContext, "organisation_id", orgId);
                    }
                } finally {
                    cursor.close();
                }
            }
            // 1. Update table LedgerEntity
            database.execSQL("ALTER TABLE LedgerEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // 2. Update table ProductEntity
            database.execSQL("ALTER TABLE ProductEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // 3. Update table TaxTransactionEntity
            database.execSQL("ALTER TABLE TaxTransactionEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            database.execSQL("ALTER TABLE OrganizationEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // Existing rows get pushFlag 1 through the NOT NULL default.
            database.execSQL("ALTER TABLE OrganizationEntity ADD COLUMN pushFlag INTEGER NOT NULL DEFAULT 1");

            database.execSQL("ALTER TABLE CapitalTransactionEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            database.execSQL("ALTER TABLE OtherIncomeEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            database.execSQL("ALTER TABLE ReconciliationEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // The default is a literal timestamp fixed when the migration runs, in yyyy-MM-dd
            // HH:mm:ss format. Existing rows, and later inserts that omit the column, all get that
            // same value.
            database.execSQL("ALTER TABLE OrganizationEntity ADD COLUMN deviceModifiedDate TEXT DEFAULT  '" + DateUtil.getDateStringByDateFormat(new Date(), "yyyy-MM-dd HH:mm:ss") + "'");

            // Falls back to 0 when OrganizationEntity had no rows, so both mapping tables below
            // then keep orgId 0.
            long orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);

            database.execSQL("ALTER TABLE SaleOrderSaleMapping ADD COLUMN pushFlag INTEGER NOT NULL DEFAULT 1");

            database.execSQL("ALTER TABLE SaleOrderSaleMapping ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            database.execSQL("ALTER TABLE PurchaseOrderPurchaseMapping ADD COLUMN pushFlag INTEGER NOT NULL DEFAULT 1");

            database.execSQL("ALTER TABLE PurchaseOrderPurchaseMapping ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // The orgId columns must be added before the UPDATEs at 105 and 107, which overwrite
            // the default 0 on every row.
            database.execSQL("ALTER TABLE PurchaseOrderPurchaseMapping ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE SaleOrderSaleMapping ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");

            database.execSQL("UPDATE PurchaseOrderPurchaseMapping SET orgId = " + orgId);

            database.execSQL("UPDATE SaleOrderSaleMapping SET orgId = " + orgId);

            // These two tables get no serverModifiedDate column in this migration. The column must
            // already exist, or the statement throws.
            database.execSQL("UPDATE AccountsEntity SET serverModifiedDate = ''");

            database.execSQL("UPDATE SalesEntity SET serverModifiedDate = ''");

            // Only the DeletedRecordEntity creation is guarded. IF NOT EXISTS leaves an existing
            // table and its rows untouched.
            try {
                String requestDeletePush = "CREATE TABLE IF NOT EXISTS DeletedRecordEntity (" +
                        "entityType INTEGER NOT NULL, " +
                        "uniqueKeyEntity TEXT PRIMARY KEY NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "orgId INTEGER NOT NULL, " +
                        "createdDate TEXT, " +
                        "serverUpdatedTime TEXT)";
                database.execSQL(requestDeletePush);
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration31To32.startVersion + " TO " + migration31To32.endVersion);
            }
        }
    };


    private static final Migration migration32To33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Each of the steps below has its own try. A failure in one step is logged, and
                // the next step still runs.
                database.execSQL("ALTER TABLE LinkWithPaymentEntity ADD COLUMN uniqueKeyClientAccountEntity TEXT DEFAULT ''");
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.startVersion + " TO " + migration32To33.endVersion);
            }

            try {
                Cursor cursor = database.query("SELECT uniqueKeySales, uniqueKeyFKAccount FROM SalesEntity");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeySales = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeySales"));
                            String uniqueKeyFKAccount = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyFKAccount"));
                            // Every LinkWithPaymentEntity row touched in this migration gets
                            // pushFlag 2. Rows that no step matches keep their previous flag.
                            database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyFKAccount + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeySales + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.startVersion + " TO " + migration32To33.endVersion);
            }

            // 2. Update uniqueKeyClientAccountEntity based on uniqueKeyPurchase in PurchaseEntity
            try {
                Cursor cursor = database.query("SELECT uniqueKeyPurchase, uniqueKeyFKAccount FROM PurchaseEntity");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeyPurchase = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyPurchase"));
                            String uniqueKeyFKAccount = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyFKAccount"));
                            database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyFKAccount + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeyPurchase + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.startVersion + " TO " + migration32To33.endVersion);
            }

            // 3. Update uniqueKeyClientAccountEntity based on uniqueKeyExpensesEntity in ExpensesEntity
            try {
                // LEFT JOIN keeps expenses that have no matching account. For those rows,
                // uniqueKeyOfAccount comes back as null.
                String expensesQuery = "SELECT EE.uniqueKeyExpensesEntity, AE.uniqueKeyOfAccount FROM ExpensesEntity AS EE LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyFKOtherTable = EE.uniqueKeyClientEntity";
                Cursor cursor = database.query(expensesQuery);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeyExpensesEntity = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyExpensesEntity"));
                            String uniqueKeyAccount = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyOfAccount"));
                            database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyAccount + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeyExpensesEntity + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.startVersion + " TO " + migration32To33.endVersion);
            }

            // 4. Update uniqueKeyClientAccountEntity based on uniqueKeyCapitalTransaction in CapitalTransactionEntity (capitalTransactionType 14, 15)
            try {
                // Only capital transactions of types 14 and 15 are linked. Other types leave their
                // link rows unchanged.
                String capitalTransactionQuery = "SELECT uniqueKeyCapitalTransaction, uniqueKeyAccountTwo FROM CapitalTransactionEntity WHERE capitalTransactionType IN (14, 15)";
                Cursor cursor = database.query(capitalTransactionQuery);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeyCapitalTransaction = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyCapitalTransaction"));
                            String uniqueKeyAccountTwo = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyAccountTwo"));
                            database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyAccountTwo + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeyCapitalTransaction + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.startVersion + " TO " + migration32To33.endVersion);
            }

            // 5. Update uniqueKeyClientAccountEntity based on uniqueKeyOtherIncomeTransaction in OtherIncomeEntity
            try {
                String otherIncomeQuery = "SELECT uniqueKeyOtherIncomeTransaction, uniqueKeyAccountTwo FROM OtherIncomeEntity";
                Cursor cursor = database.query(otherIncomeQuery);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeyOtherIncomeTransaction = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyOtherIncomeTransaction"));
                            String uniqueKeyAccountTwo = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyAccountTwo"));
                            database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyAccountTwo + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeyOtherIncomeTransaction + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.startVersion + " TO " + migration32To33.endVersion);
            }

            // 6. Update uniqueKeyClientAccountEntity based on uniqueKeyFKPaymentEntity in LinkWithPaymentEntity
            try {
                // Columns are looked up by name, so column order in SELECT * does not matter. If
                // uniqueKeyPayment or uniqueKeyClient is missing, getColumnIndexOrThrow throws and
                // the rest of this step is skipped.
                String paymentEntityQuery = "SELECT * FROM PaymentEntity";
                Cursor cursor = database.query(paymentEntityQuery);
                try {
                    // This step runs last and matches on uniqueKeyFKPaymentEntity. Where a row was
                    // also matched by an earlier step, the value set here is the one kept.
                    while (cursor.moveToNext()) {
                        String uniqueKeyPayment = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyPayment"));
                        String uniqueKeyClient = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyClient"));
                        if (TextUtils.isEmpty(uniqueKeyClient)) {
                            database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = ''  WHERE uniqueKeyFKPaymentEntity = '" + uniqueKeyPayment + "'");
                        }else{
                            // If no account matches the client, the subquery sets NULL. If several
                            // match, SQLite uses the first row returned.
                            database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = (SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE uniqueKeyFKOtherTable = '" + uniqueKeyClient + "')  WHERE uniqueKeyFKPaymentEntity = '" + uniqueKeyPayment + "'");
                        }

                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.startVersion + " TO " + migration32To33.endVersion);
            }
        }
    };


    private static final Migration migration33To34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Only SQLException is caught here. Any other exception type propagates out of the
            // migration.
            try {
                // SQL query to create EstOtherChargeEntity table
                String createEstOtherChargeEntityQuery = "CREATE TABLE IF NOT EXISTS EstOtherChargeEntity (" +
                        "estOtherChargeId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "otherChargeName TEXT, " +
                        "uniqueKeyOtherCharge TEXT, " +
                        "chargeAmount REAL NOT NULL, " +
                        "uniqueFKEstimate TEXT, " +
                        "uniqueFKOtherChargeAccountEntry TEXT, " +
                        "accountType INTEGER NOT NULL, " +
                        "orgId INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "deviceCreatedDate TEXT, " +
                        "serverCreatedDate TEXT)";
                database.execSQL(createEstOtherChargeEntityQuery);

                // SQL query to create OtherChargeEntity table
                String createOtherChargesEntityQuery = "CREATE TABLE IF NOT EXISTS OtherChargeEntity (" +
                        "otherChargeId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "otherChargeName TEXT, " +
                        "uniqueKeyOtherCharge TEXT, " +
                        "uniqueKeyOtherTable TEXT, " +
                        "uniqueKeyLedger TEXT, " +
                        "uniqueKeyLedgerEntry TEXT, " +
                        "uniqueKeyOtherChargeAccountEntry TEXT, " +
                        "chargeAmount REAL NOT NULL, " +
                        "transactionType INTEGER NOT NULL, " +
                        "orgId INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "deviceCreatedDate TEXT, " +
                        "serverCreatedDate TEXT)";
                database.execSQL(createOtherChargesEntityQuery);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration33To34.startVersion + " TO " + migration33To34.endVersion);
            }
        }
    };


    private static final Migration migration34To35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Dropping discards every row in both tables. If the first DROP throws, the second
                // is skipped, and OtherChargeEntity survives with its old schema.
                database.execSQL("DROP TABLE EstOtherChargeEntity");
                database.execSQL("DROP TABLE OtherChargeEntity");
            }catch (SQLException e){
                logMigrationError(e, "FROM " + migration34To35.startVersion + " TO " + migration34To35.endVersion);
            }

            // Runs even when the drops failed. CREATE TABLE IF NOT EXISTS leaves any surviving
            // table as it is, so its schema is not replaced.
            try{
                // SQL query to create EstOtherChargeEntity table
                String createEstOtherChargeEntityQuery = "CREATE TABLE IF NOT EXISTS EstOtherChargeEntity (" +
                        "estOtherChargeId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "otherChargeName TEXT, " +
                        "uniqueKeyOtherCharge TEXT, " +
                        "chargeAmount REAL NOT NULL, " +
                        "uniqueFKEstimate TEXT, " +
                        "uniqueFKOtherChargeAccountEntry TEXT, " +
                        "accountType INTEGER NOT NULL, " +
                        "orgId INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "deviceCreatedDate TEXT, " +
                        "serverCreatedDate TEXT)";
                database.execSQL(createEstOtherChargeEntityQuery);

                // SQL query to create OtherChargeEntity table
                String createOtherChargesEntityQuery = "CREATE TABLE IF NOT EXISTS OtherChargeEntity (" +
                        "otherChargeId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "otherChargeName TEXT, " +
                        "uniqueKeyOtherCharge TEXT, " +
                        "uniqueKeyOtherTable TEXT, " +
                        "uniqueKeyLedger TEXT, " +
                        "uniqueKeyLedgerEntry TEXT, " +
                        "uniqueKeyOtherChargeAccountEntry TEXT, " +
                        "chargeAmount REAL NOT NULL, " +
                        "transactionType INTEGER NOT NULL, " +
                        "orgId INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "deviceCreatedDate TEXT, " +
                        "serverCreatedDate TEXT)";
                database.execSQL(createOtherChargesEntityQuery);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration34To35.startVersion + " TO " + migration34To35.endVersion);
            }
        }
    };


    private static final Migration migration35To36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Existing rows start with recordVersion 0.
                database.execSQL("ALTER TABLE TransactionSettingEntity ADD COLUMN recordVersion INTEGER NOT NULL DEFAULT 0");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration35To36.startVersion + " TO " + migration35To36.endVersion);
            }
        }
    };


    private static final Migration migration36To37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A single try covers all nine ALTERs. If one throws, every ALTER after it is skipped,
            // and those tables do not get their new columns.
            try {
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN poNumber TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN poDate TEXT DEFAULT ''");

                database.execSQL("ALTER TABLE EstimateEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE EstimateEntity ADD COLUMN poNumber TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE EstimateEntity ADD COLUMN poDate TEXT DEFAULT ''");

                database.execSQL("ALTER TABLE SaleOrderEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SaleOrderEntity ADD COLUMN poNumber TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE SaleOrderEntity ADD COLUMN poDate TEXT DEFAULT ''");

                database.execSQL("ALTER TABLE PurchaseEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE PurchaseOrderEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration36To37.startVersion + " TO " + migration36To37.endVersion);
            }
        }
    };


    private static final Migration migration37To38 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
                try {
                String createEmailTemplateTable =
                    "CREATE TABLE IF NOT EXISTS EmailTemplateEntity (" +
                    "templateId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "templateSubject TEXT, " +
                    "templateContent TEXT, " +
                    "createDate TEXT, " +
                    "deviceCreatedDate TEXT, " +
                    "serverUpdatedTime TEXT, " +
                    "orgId INTEGER NOT NULL, " +
                    "uniqueKeyEmailTemplate TEXT, " +
                    "pushFlag INTEGER NOT NULL, " +
                    "defaultTemplate INTEGER NOT NULL, " +
                    "templateUsedFor TEXT, " +
                    "templateName TEXT)";
                database.execSQL(createEmailTemplateTable);
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration37To38.startVersion + " TO " + migration37To38.endVersion);
            }

        }
    };

    /*
     * Room schema migrations for this database. Each migration catches and logs its own SQL failures,
     * so a failed statement does not stop Room from treating the version step as done.
     */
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


    /*
     * Room database holding the schema migrations from version 41 to 46. Most steps catch SQL errors,
     * pass them to logMigrationError and continue, so a failed statement leaves that change undone
     * rather than stopping the upgrade.
     */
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


    /*
     * Each static field below carries one migration step, built with its from and to numbers (46 to
     * 47, and so on), and each body logs its own SQL errors rather than throwing them.
     */
    // migration :- 46 to 47

    private static final Migration migration46To47 = new Migration(46, 47) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            // Pass one: for every expense with a client key, look that key up in AccountsEntity.
            // When the matching account has no uniqueKeyFKOtherTable, the expense's client key is
            // blanked and pushFlag set to 2. An expense whose key matches no account is left as
            // is.
            try (Cursor expenseCursor = db.query("SELECT * FROM ExpensesEntity")) {
                if (expenseCursor != null) {
                    while (expenseCursor.moveToNext()) {
                        String clientKey = expenseCursor.getString(expenseCursor.getColumnIndexOrThrow("uniqueKeyClientEntity"));
                        String expenseKey = expenseCursor.getString(expenseCursor.getColumnIndexOrThrow("uniqueKeyExpensesEntity"));

                        if (clientKey != null && !clientKey.equals("")) {// this row is client row

                            try(Cursor clientCursor = db.query("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = '" + clientKey + "'")) {
                                if (clientCursor != null) {
                                    while (clientCursor.moveToNext()) {
                                        String otherKey = clientCursor.getString(clientCursor.getColumnIndexOrThrow("uniqueKeyFKOtherTable"));
                                        if (otherKey == null || otherKey.equals("")){ // this is not other table row
                                            String query = "UPDATE ExpensesEntity SET uniqueKeyClientEntity = '', pushFlag = 2 WHERE uniqueKeyExpensesEntity = '" + expenseKey + "'";
                                            db.execSQL(query);
                                        }
                                    }
                                }
                            }catch (SQLException e) {
                                // A failed lookup is logged and the loop moves on to the next
                                // expense.
                                logMigrationError(e, "FROM " + startVersion + " TO " + endVersion);
                            }
                        }
                    }
                }
            }catch (SQLException e) {
                // Logging here instead of returning lets the capital transaction pass below still
                // run.
                logMigrationError(e, "FROM " + startVersion + " TO " + endVersion);
            }

            // Pass two handles only these four transaction types. Each row is matched to its
            // second account in the same way as the expenses above.
            try(Cursor capitalCursor = db.query("SELECT * FROM CapitalTransactionEntity WHERE capitalTransactionType IN (14,15,27,28)")) {
                if (capitalCursor != null) {
                    while (capitalCursor.moveToNext()) {
                        String accountTwoKey = capitalCursor.getString(capitalCursor.getColumnIndexOrThrow("uniqueKeyAccountTwo"));
                        String capitalPaymentKey = capitalCursor.getString(capitalCursor.getColumnIndexOrThrow("uniqueKeyCapitalTransaction"));
                        int transactionType = capitalCursor.getInt(capitalCursor.getColumnIndexOrThrow("capitalTransactionType"));

                        try(Cursor accountsCursor = db.query("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = '" + accountTwoKey + "'")) {
                            if (accountsCursor != null) {
                                while (accountsCursor.moveToNext()) {

                                    String otherKey = accountsCursor.getString(accountsCursor.getColumnIndexOrThrow("uniqueKeyFKOtherTable"));
                                    if (otherKey == null || otherKey.equals("")) {// this is not other table row
                                        String query = "UPDATE LinkWithPaymentEntity SET uniqueKeyClientAccountEntity = '', pushFlag = 2 WHERE uniqueKeyLinkWithAccountEntity = '" + capitalPaymentKey + "'";
                                        db.execSQL(query);

                                        // Payments are matched on otherUniqueKeyFK, not on their
                                        // own key, so every payment hanging off this capital
                                        // transaction is cleared.
                                        String paymentQuery = "UPDATE PaymentEntity SET uniqueKeyClient = '' , pushFlag = 2 WHERE otherUniqueKeyFK = '" + capitalPaymentKey + "'";
                                        db.execSQL(paymentQuery);
                                    }else { // other key is not empty or null
                                        // When the account does have an other-table key, only
                                        // types 27 and 28 get their link type rewritten. Types 14
                                        // and 15 are left unchanged. The type number is stored as
                                        // quoted text, e.g. '27'.
                                        if (transactionType == 27 || transactionType == 28) {
                                            String linkWithUpdateQuery = "UPDATE LinkWithPaymentEntity SET transactionLinkType = '" + transactionType + "' , pushFlag = 2 WHERE uniqueKeyLinkWithAccountEntity = '" + capitalPaymentKey + "'";
                                            db.execSQL(linkWithUpdateQuery);
                                        }
                                    }
                                }
                            }
                        }catch (SQLException e) {
                            logMigrationError(e, "FROM " + startVersion + " TO " + endVersion);
                        }
                    }
                }
            }catch (SQLException e) {
                logMigrationError(e, "FROM " + startVersion + " TO " + endVersion);
            }
        }
    };


    // migration :- 47 to 48

    private static final Migration migration47To48 = new Migration(47, 48) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Both views are dropped and recreated inside one try. DROP VIEW has no IF EXISTS
            // here, so if either view is absent, every later statement in this block is skipped
            // and only logged.
            try {
                // salesReturnMapping
                String deleteViewQuery = "DROP VIEW SalesReturnMappingView ";
                db.execSQL(deleteViewQuery);

                // The subquery sums returns per sale line item. Its other columns (comment, ids)
                // come from one row of that group. The LEFT JOIN keeps sale lines that were never
                // returned; for those, the SR columns are NULL and comment is ''. Example: qty 5
                // with returns 1.25 and 0.5 gives remainingQty ROUND(5 - 1.75, 3) = 3.25. With no
                // returns, COALESCE yields 0, so remainingQty is 5.
                String salesReturnMappingViewQuery = "CREATE VIEW `SalesReturnMappingView` AS SELECT " +
                        "SE.uniqueKeySaleProduct AS uniqueSaleLineItemId, " +
                        "SE.productName, " +
                        "SE.unit, " +
                        "SE.uniqueKeyFKSale AS uniqueKeySales, " +
                        "SE.uniqueKeyFKProduct, " +
                        "coalesce(SR.comment,'') AS comment, " +
                        "SE.qty AS totalSaleProductQty, " +
                        "SR.returnProductQty, " +
                        "ROUND(SE.qty-coalesce(SR.returnProductQty, 0),3) AS remainingQty, " +
                        "SR.uniqueSRMappingId, " +
                        "SR.uniqueSalesReturnLineItemId, " +
                        "SR.uniqueSaleReturnId AS uniqueKeySalesReturn " +

                        "FROM SaleProductEntity AS SE " +

                        "LEFT JOIN " +

                        "(SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, " +
                        "SRM.comment, " +
                        "SRM.uniqueSRMappingId," +
                        "SRM.uniqueKeySales, " +
                        "SRM.uniqueSaleReturnId, " +
                        "SRM.uniqueSalesReturnLineItemId, " +
                        "SRM.uniqueSaleLineItemId " +
                        "FROM SalesReturnMapping AS SRM " +
                        "GROUP BY SRM.uniqueSaleLineItemId) AS SR " +
                        "ON SE.uniqueKeySaleProduct = SR.uniqueSaleLineItemId";
                db.execSQL(salesReturnMappingViewQuery);

                // purchaseReturnMapping
                String deleteViewQuery1 = "DROP VIEW PurchaseReturnMappingView ";
                db.execSQL(deleteViewQuery1);

                // Same shape as the sales view. PE.uniqueKeyProduct is aliased to
                // uniqueKeyFKProduct so both views expose the same column name.
                String purchaseReturnMappingViewQuery = "CREATE VIEW `PurchaseReturnMappingView` AS SELECT " +
                        "PE.uniqueKeyPurchaseProduct AS uniquePurchaseLineItemId, " +
                        "PE.productName, " +
                        "PE.unit, " +
                        "PE.uniqueKeyPurchase, " +
                        "PE.uniqueKeyProduct AS uniqueKeyFKProduct, " +
                        "coalesce(SR.comment,'') AS comment, " +
                        "PE.qty AS totalPurchaseProductQty, " +
                        "SR.returnProductQty, " +
                        "ROUND(PE.qty-coalesce(SR.returnProductQty, 0),3) AS remainingQty, " +
                        "SR.uniquePRMappingId, " +
                        "SR.uniquePurchaseReturnLineItemId, " +
                        "SR.uniquePurchaseReturnId AS uniqueKeyPurchaseReturn  " +

                        "FROM PurchaseProductEntity AS PE " +

                        "LEFT JOIN " +

                        "(SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, " +
                        "SRM.comment, " +
                        "SRM.uniquePRMappingId," +
                        "SRM.uniqueKeyPurchase, " +
                        "SRM.uniquePurchaseReturnId, " +
                        "SRM.uniquePurchaseReturnLineItemId, " +
                        "SRM.uniquePurchaseLineItemId " +
                        "FROM PurchaseReturnMapping AS SRM " +
                        "GROUP BY SRM.uniquePurchaseLineItemId) AS SR " +
                        "ON PE.uniqueKeyPurchaseProduct = SR.uniquePurchaseLineItemId";
                db.execSQL(purchaseReturnMappingViewQuery);

            }catch (Exception ex) {
                logMigrationError(ex, "FROM " + startVersion + " TO " + endVersion);
            }
        }
    };


    // migration :- 48 to 49

    private static final Migration migration48To49 = new Migration(48, 49) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // A set, so a transfer with several attachments is collected and updated once.
            HashSet<String> attachmentFkList = new HashSet<>();
            String cashBankTransferQuery = "SELECT * FROM AttachmentEntity WHERE attachmentType = " + Constance.ATTACHMENT_TYPE_CASHBANK_TRANSFER;

            try {
                Cursor cursor = db.query(cashBankTransferQuery);
                try{
                    if (cursor != null) {
                        int uniqueFKHolderIndex = cursor.getColumnIndexOrThrow("uniqueFKeyHolder");
                        String uniqueFKHolder;

                        while (cursor.moveToNext()) {
                            uniqueFKHolder = cursor.getString(uniqueFKHolderIndex);
                            // Null and empty holder keys are skipped.
                            if (Utils.isStringNotNull(uniqueFKHolder)) {
                                attachmentFkList.add(uniqueFKHolder);
                            }
                        }
                    }

                    if (!attachmentFkList.isEmpty()) {
                        // Keys are split into lists of at most 800, with one UPDATE per list.
                        List<List<String>> attachmentKeyPartition = Utils.listPartition(new ArrayList<>(attachmentFkList), 800);
                        for (List<String> uniqueKeyList : attachmentKeyPartition) {
                            if(!uniqueKeyList.isEmpty()) {
                                // Builds the IN list, e.g. [k1, k2] becomes 'k1','k2'.
                                String queryKey = "'" + TextUtils.join("','", uniqueKeyList) + "'";

                                String bankCashTransferQuery = "UPDATE BankCashTransferEntity SET pushFlag = 2 WHERE uniqueKeyBankCashTransferEntity IN(" + queryKey + ")";
                                db.execSQL(bankCashTransferQuery);
                            }
                        }
                    }

                } catch (Throwable th) {
                    // On any failure, the cursor is closed first. A failure while closing is
                    // attached as suppressed, and the original throwable is rethrown to the outer
                    // catch.
                    if (cursor != null) {
                        try{
                            cursor.close();
                        }catch (Throwable th1){
                            th.addSuppressed(th1);
                        }
                    }
                    throw th;
                }
                // The normal path closes the cursor here.
                if (cursor != null) {
                    cursor.close();
                }

            }catch (Exception ex) {
                // Only Exceptions are logged. An Error rethrown above leaves this method.
                logMigrationError(ex, "FROM " + startVersion + " TO " + endVersion);
            }
        }
    };


    // migration :- 49 to 50

    private static final Migration migration49To50 = new Migration(49, 50) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            String journalAttachmentQuery = "SELECT * FROM AttachmentEntity WHERE attachmentType = " + Constance.ATTACHMENT_TYPE_JOURNAL;

            try {
                Cursor attachmentCursor = db.query(journalAttachmentQuery);
                try{
                    if (attachmentCursor != null) {
                        String localUniqueKeyLedgerEntity;
                        int uniqueKeyHolderIndex = attachmentCursor.getColumnIndexOrThrow("uniqueFKeyHolder");

                        while (attachmentCursor.moveToNext()) {

                            localUniqueKeyLedgerEntity = attachmentCursor.getString(uniqueKeyHolderIndex);
                            if (Utils.isStringNotNull(localUniqueKeyLedgerEntity)) {

                                // Marks every journal row with this ledger key with pushFlag 2,
                                // then repoints the attachment at that journal's own key.
                                String journalUpdateQuery = "UPDATE JournalEntity  SET pushFlag = 2 WHERE uniqueKeyLedgerEntity = '" + localUniqueKeyLedgerEntity+ "'";
                                db.execSQL(journalUpdateQuery);

                                // The attachment's holder changes from the ledger key to
                                // uniqueKeyJournalEntity. If no journal matches, the subquery
                                // yields NULL and the holder becomes NULL. If several match,
                                // SQLite takes the first row.
                                String updateFkHolderQuery = "UPDATE AttachmentEntity SET uniqueFKeyHolder = (SELECT JE.uniqueKeyJournalEntity FROM JournalEntity AS JE WHERE JE.uniqueKeyLedgerEntity = '" + localUniqueKeyLedgerEntity + "') WHERE uniqueFKeyHolder ='" + localUniqueKeyLedgerEntity + "'";
                                db.execSQL(updateFkHolderQuery);
                            }
                        }
                    }

                } catch (Throwable th) {
                    if (attachmentCursor != null) {
                        try{
                            attachmentCursor.close();
                        }catch (Throwable th1){
                            th.addSuppressed(th1);
                        }
                    }
                    throw th;
                }
                if (attachmentCursor != null) {
                    attachmentCursor.close();
                }

            }catch (Exception ex) {
                logMigrationError(ex, "FROM " + startVersion + " TO " + endVersion);
            }
        }
    };


    // migration :- 50 to 51

    private static final Migration migration50To51 = new Migration(50, 51) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            resetPushFlags(db);
        }
    };


    // migration :- 51 to 52

    private static final Migration migration51To52 = new Migration(51, 52) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            try {
                // create receipt table

                String createReceiptTable = "CREATE TABLE IF NOT EXISTS ReceiptEntity " +
                        "(localReceiptId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "receiptNo TEXT, " +
                        "uniqueKeyReceipt TEXT, " +
                        "uniqueKeyFKClient TEXT, " +
                        "uniqueKeyFKAccount TEXT, " +
                        "uniqueKeyFKPayment TEXT, " +
                        "createDate TEXT, " +
                        "description TEXT, " +
                        "total REAL NOT NULL, " +
                        "orgId INTEGER NOT NULL, " +
                        "enabled INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "clientName TEXT, " +
                        "deviceCreatedDate TEXT, " +
                        "modifiedDate TEXT, " +
                        "serverUpdatedTime TEXT)";

                // IF NOT EXISTS makes this a no-op when the table is already there. total, orgId,
                // enabled and pushFlag are NOT NULL with no default, so every insert must supply
                // them.
                db.execSQL(createReceiptTable);

            }catch (SQLException e) {
                // Logged and not rethrown, so this step returns normally even when the table could
                // not be created.
                logMigrationError(e, "FROM " + startVersion + " TO " + endVersion);
            }
        }
    };


    /*
     * Holds the migration chain from schema 52 to 58. Each step catches its own SQL errors and only
     * logs them. Room therefore still records the new version and then checks the resulting schema
     * against the entities, so a skipped statement surfaces there rather than as a migration failure.
     */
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

    /*
     * Room database holding the chain of schema migrations. Each Migration covers one version step,
     * and Room applies them in order when an older database file is opened.
     */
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


    /*
     * Holds the one process-wide database instance and the chain of schema steps that bring older
     * files up to the current version.
     */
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
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    AccountingAppDatabase.class,
                    "tacktile_accounting_db")
                    .addMigrations(MIGRATION_2_3).addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5).addMigrations(MIGRATION_5_6).addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8).addMigrations(migration8To9).addMigrations(migration9To10).addMigrations(migration10To11).addMigrations(migration11To12)
                    .addMigrations(migration12To13).addMigrations(migration13To14).addMigrations(migration14To15).addMigrations(migration15To16).addMigrations(MIGRATION_16_17)
                    .addMigrations(MIGRATION_17_18).addMigrations(MIGRATION_18_19).addMigrations(MIGRATION_19_20).addMigrations(MIGRATION_20_21).addMigrations(MIGRATION_21_22)
                    .addMigrations(MIGRATION_22_23).addMigrations(MIGRATION_23_24).addMigrations(MIGRATION_24_25).addMigrations(MIGRATION_25_26)
                    .addMigrations(MIGRATION_26_27).addMigrations(MIGRATION_27_28).addMigrations(MIGRATION_28_29).addMigrations(MIGRATION_29_30)
                    .addMigrations(migration30To31).addMigrations(migration31To32).addMigrations(migration32To33).addMigrations(migration33To34)
                    .addMigrations(migration34To35).addMigrations(migration35To36).addMigrations(migration36To37).addMigrations(migration37To38)
                    .addMigrations(MIGRATION_38_39).addMigrations(MIGRATION_39_40).addMigrations(migration40To41).addMigrations(migration41To42)
                    .addMigrations(migration42To43).addMigrations(migration43To44).addMigrations(migration44To45).addMigrations(migration45To46)
                    .addMigrations(migration46To47).addMigrations(migration47To48).addMigrations(migration48To49).addMigrations(migration49To50)
                    .addMigrations(migration50To51).addMigrations(migration51To52).addMigrations(migration52To53).addMigrations(migration53To54)
                    .addMigrations(migration54To55).addMigrations(migration55To56).addMigrations(migration56To57).addMigrations(migration57To58)
                    .addMigrations(deviceSettingsDashboardMigration).addMigrations(inventoryFinancialYearMigration)
                    .addMigrations(sharedPrefTableMigration).addMigrations(estOrdRoundOffTableMigration)
                    .addMigrations(orgIdColumnMigration).addMigrations(syncRejectedTableMigration)
                    .addMigrations(countryCurrencyIdMigration).addMigrations(listItemCustomFieldMigration)
                    .addMigrations(webSettingsMigration).addMigrations(balanceSheetCategoryMigration).addMigrations(migration68To69)
                    .addMigrations(MIGRATION_69_70).addMigrations(migration70To71).addMigrations(syncRejectedOrgIdMigration)
                    .addMigrations(productUniqueKeyIndexMigration).addMigrations(migration73To74)
                    .addMigrations(migration74To75)
                    .build();


        }

        return instance;
    }

    private static final Migration migration73To74 = new Migration(73, 74) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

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
                database.execSQL("DROP VIEW InventoryEntity");
                database.execSQL(viewQuery);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration73To74.startVersion + " TO " + migration73To74.endVersion);
            }


        }
    };

    private static final Migration migration74To75 = new Migration(74, 75) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Existing sales rows get an empty string in the new column. A second run throws on
            // the duplicate column, and that error is caught and logged.
            String viewQuery = "ALTER TABLE SalesEntity ADD COLUMN sriLankaInvoiceDetails TEXT DEFAULT ''";

            try {
                database.execSQL(viewQuery);

            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration74To75.startVersion + " TO " + migration74To75.endVersion);
            }


        }
    };




    private static final Migration migration70To71 = new Migration(70, 71) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // The statements run in sequence. The first one that throws skips every later one,
            // including the three CREATE TABLE calls.
            try {
                Log.d("DB", "migrate: started");
                // orgId read here is used only in the log line below.
                long orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);

                database.execSQL("ALTER TABLE OrganizationEntity ADD COLUMN storeName TEXT DEFAULT ''");
                Log.d("TAG", "migrate: " + orgId);
                String updateQuery = "UPDATE OrganizationEntity set pushFlag = 2  WHERE orgId =   orgId";
                database.execSQL(updateQuery);
                // IF NOT EXISTS leaves an existing table exactly as it is, so a changed column
                // list here never reaches devices that already have the table.
                database.execSQL("CREATE TABLE IF NOT EXISTS OnlineStoreProductEntity(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,orgId INTEGER NOT NULL DEFAULT 0,deviceCreateDate TEXT,accessToken TEXT,productCode TEXT,productName TEXT,enable INTEGER NOT NULL DEFAULT 0,rate REAL NOT NULL DEFAULT 0,uniqueKeyEcomProduct TEXT,uniqueKeyFKProduct TEXT,uniqueKey TEXT, unit TEXT,ecommEnable INTEGER NOT NULL DEFAULT 0,showPriceFlag INTEGER NOT NULL DEFAULT 0,imageAttachments TEXT,createdDate TEXT,description TEXT,deviceModifiedDate TEXT,serverUpdatedTime TEXT,modifiedDate TEXT,pushFlag INTEGER NOT NULL DEFAULT 0)");
                database.execSQL("CREATE TABLE IF NOT EXISTS OnlineStoreSaleOrderEntity(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,orgId INTEGER NOT NULL DEFAULT 0,amount REAL NOT NULL DEFAULT 0,createdDate TEXT,deviceCreatedDate TEXT,deviceModifiedDate TEXT,enable INTEGER NOT NULL DEFAULT 0,orderProductList TEXT,orderStatus INTEGER NOT NULL DEFAULT 0,saleOrderNumber TEXT,serverUpdatedTime TEXT,pushFlag INTEGER NOT NULL DEFAULT 0,uniqueKeyEcomSaleOrder TEXT,defaultFormFields TEXT,customFormFields TEXT,orgName TEXT)");
                // Unlike the two tables above, pushFlag defaults to 1 here.
                database.execSQL("CREATE TABLE IF NOT EXISTS EcommSettings (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,deviceModifiedDate TEXT,deviceModifiedOn TEXT, ecomSaleOrderPrefix TEXT,pushFlag INTEGER NOT NULL DEFAULT 1,serverUpdatedTime TEXT,transactionNumber INTEGER NOT NULL DEFAULT 0,uniqueKey TEXT,productSettings TEXT,createTime TEXT,siteSettings TEXT,orgId INTEGER NOT NULL DEFAULT 0,enableOnlineStore INTEGER NOT NULL DEFAULT 0,storeName TEXT)");

            } catch (SQLException e) {
                e.printStackTrace();
                logMigrationError(e, "FROM " + migration70To71.startVersion + " TO " + migration70To71.endVersion);
            }

        }
    };


    private static final Migration migration68To69 = new Migration(68, 69) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // If any ALTER below throws, the category table and the SalesEntity column after it
            // are skipped too. The error is only logged.
            try {

                database.execSQL("ALTER TABLE ProductEntity ADD COLUMN uniqueFKCategory TEXT");
                database.execSQL("ALTER TABLE ProductEntity ADD COLUMN categoryName TEXT DEFAULT ''");
                database.execSQL("ALTER TABLE ProductEntity ADD COLUMN imagePath TEXT DEFAULT ''");
                // Existing products get isFractionEnabled 0 and isUnitEditable 1 from these
                // defaults.
                database.execSQL("ALTER TABLE ProductEntity ADD COLUMN isFractionEnabled INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE ProductEntity ADD COLUMN isUnitEditable INTEGER NOT NULL DEFAULT 1");

                database.execSQL("CREATE TABLE IF NOT EXISTS ProductCategoryEntity (productCategoryId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, productCategoryName TEXT, unit TEXT, unitForgedFlag INTEGER NOT NULL DEFAULT 0, orgId INTEGER NOT NULL DEFAULT 0, uniqueKeyProductCategory TEXT, pushFlag INTEGER NOT NULL DEFAULT 0, deviceCreatedDate TEXT, serverModifiedDate TEXT)");

                database.execSQL("ALTER TABLE SalesEntity ADD COLUMN isFromPOSMode INTEGER NOT NULL DEFAULT 0");

            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration68To69.startVersion + " TO " + migration68To69.endVersion);
            }
        }
    };


    /**
     * Passes the pattern straight to Utils.getFormatPattern.
     */
    private static String getFormatPattern(String pattern) {
        return Utils.getFormatPattern(pattern);
    }


    /**
     * Fills the book-keeping start date and the format-number settings from the
     * latest numbers already stored in each transaction table.
     */
    private static void migrateFormatSettings(SupportSQLiteDatabase database, DeviceSettingEntity settingEntity) {
        Cursor cursor;
        // The stored JSON is parsed first, so any setting whose table has no usable row keeps the
        // value it already had. The object is written back only at the end of the method.
        FormatNoEntity formatNoEntity = new Gson().fromJson(settingEntity.getFormatNameSettings(), FormatNoEntity.class);
        try {
            // An aggregate with no GROUP BY always returns exactly one row, so this loop runs
            // once. If ClientEntity is empty, the column value is NULL rather than the cursor
            // being empty.
            cursor = database.query("SELECT MIN(openingBalanceDate) AS openingBalanceDate FROM ClientEntity");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        settingEntity.setBookKeepingStartDate(DateUtil.getDateString(cursor.getString(cursor.getColumnIndexOrThrow("openingBalanceDate"))).getTime());
                    }
                } catch (Throwable th) {
                    // This block closes the cursor by hand when a read fails. A failure from
                    // close() is attached as suppressed, so the original error is the one
                    // reported.
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    // The error is rethrown so the outer catch logs it. That catch only takes
                    // Exception, so an Error thrown while reading still leaves this method.
                    throw th;
                }
            }
            // This close runs only on the normal path. The failure path has already closed the
            // cursor before rethrowing.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // A failure here is logged and the migration goes on. Each table has its own try, so
            // one bad table does not stop the other settings from being filled.
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // The latest row is picked by the highest row id, not by the largest number. The next
            // number is therefore taken from the most recently inserted sale. LIMIT 1 means the
            // loop body runs at most once, and an empty table leaves the sale settings unchanged.
            Cursor lastRowCursor = database.query("SELECT salesFormatNumber FROM SalesEntity ORDER BY salesId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("salesFormatNumber"));
                        // Only a value accepted by Utils.isStringNotNull changes the settings.
                        // Otherwise the sale name and number parsed from the stored JSON stay as
                        // they were.
                        if (Utils.isStringNotNull(lastNumber)) {
                            // Both the next number and the pattern are computed before either
                            // setter runs. If parsing throws, the name and number are left
                            // unchanged together, never half updated.
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setSaleFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setSaleFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // This follows the same pattern as the sales section: the newest row by id, at most
            // one row, and unchanged settings when the table is empty.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM OtherIncomeEntity ORDER BY incomeTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setOtherIncomeFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setOtherIncomeFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            Cursor lastRowCursor = database.query("SELECT purchaseNo FROM PurchaseEntity ORDER BY purchaseId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("purchaseNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPurchaseFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPurchaseFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            Cursor lastRowCursor = database.query("SELECT expenseFormatNo FROM ExpensesEntity ORDER BY expensesEntityId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("expenseFormatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setExpenseFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setExpenseFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            Cursor lastRowCursor = database.query("SELECT estimateNumber FROM EstimateEntity ORDER BY estimateId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("estimateNumber"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setEstimateFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setEstimateFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Only rows with crDrType 2 are read here, and they feed the payment-given settings.
            // The crDrType 1 query below feeds payment-received, so the two counters are kept
            // apart.
            Cursor lastRowCursor = database.query("SELECT paymentNo FROM PaymentEntity WHERE crDrType = 2 ORDER BY paymentId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("paymentNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPaymentGivenFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPaymentGivenFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Rows with crDrType 1 feed the payment-received settings. They do not affect the
            // payment-given values set above.
            Cursor lastRowCursor = database.query("SELECT paymentNo FROM PaymentEntity WHERE crDrType = 1 ORDER BY paymentId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("paymentNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPaymentReceiveFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPaymentReceiveFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            Cursor lastRowCursor = database.query("SELECT formatNo FROM BankCashTransferEntity ORDER BY bankCashTransferEntityId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setTransferFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setTransferFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Only taxTransactionType 10 rows are considered, and they feed the
            // input-credit-purchase settings. Other tax transaction types do not touch the format
            // settings in this method.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM TaxTransactionEntity WHERE taxTransactionType = 10 ORDER BY taxTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setInputCreditPurchaseFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setInputCreditPurchaseFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Each capitalTransactionType gets its own query, so the latest row of one type never
            // takes its number from another type. Type 12 feeds the owner-add-money settings.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 12 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setOwnerAddMoneyFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setOwnerAddMoneyFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Type 13 feeds the owner-withdraw-money settings.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 13 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setOwnerWithdrawMoneyFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setOwnerWithdrawMoneyFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Types 14, 15, 16 and 17 all write the purchase-fixed-asset settings. The sections
            // run in that order, so the last of them with an accepted value decides the stored
            // name and number. Reordering these blocks changes the result.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 14 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPurchaseFixedAssetFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPurchaseFixedAssetFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // This section writes the same purchase-fixed-asset fields as type 14. It overrides
            // that value whenever a type 15 row with an accepted number exists.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 15 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPurchaseFixedAssetFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPurchaseFixedAssetFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Types 27 and 28 both write the purchase-current-asset settings, and type 28 runs
            // later, so it wins when both have an accepted value. This section reuses the cursor
            // variable from the first section, which was already closed.
            cursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 27 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String lastNumber = cursor.getString(cursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPurchaseCurrentAssetFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPurchaseCurrentAssetFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // Failures for types 27 and 28 go straight to Crashlytics, without the migration label
            // that the other sections pass to logMigrationError.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            // This section overrides the type 27 result whenever a type 28 row has an accepted
            // number.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 28 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPurchaseCurrentAssetFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPurchaseCurrentAssetFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            // This section writes the purchase-fixed-asset fields again, so it can replace what
            // types 14 and 15 set.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 16 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPurchaseFixedAssetFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPurchaseFixedAssetFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Type 17 is the last writer of the purchase-fixed-asset fields. Its accepted value is
            // the one that ends up stored.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 17 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPurchaseFixedAssetFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPurchaseFixedAssetFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // Type 20 feeds the interest-on-loan settings.
            Cursor lastRowCursor = database.query("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 20 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setInterestOnLoanFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setInterestOnLoanFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            // The journal table's id column is JournalEntityId, written here with a capital first
            // letter unlike the other tables.
            Cursor lastRowCursor = database.query("SELECT journalNo FROM JournalEntity ORDER BY JournalEntityId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("journalNo"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setJournalFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setJournalFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            Cursor lastRowCursor = database.query("SELECT saleOrderNumber FROM SaleOrderEntity ORDER BY saleOrderId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("saleOrderNumber"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setSaleOrderFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setSaleOrderFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        try {
            Cursor lastRowCursor = database.query("SELECT purchaseOrderNumber FROM PurchaseOrderEntity ORDER BY purchaseOrderId DESC LIMIT 1");
            if (lastRowCursor != null) {
                try {
                    while (lastRowCursor.moveToNext()) {
                        String lastNumber = lastRowCursor.getString(lastRowCursor.getColumnIndexOrThrow("purchaseOrderNumber"));
                        if (Utils.isStringNotNull(lastNumber)) {
                            long nextNumber = parseNextNumber(lastNumber);
                            formatNoEntity.setPurchaseOrderFormatName(getFormatPattern(lastNumber));
                            formatNoEntity.setPurchaseOrderFormatNo(nextNumber);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        lastRowCursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (lastRowCursor != null) {
                lastRowCursor.close();
            }
        } catch (Exception e) {
            logMigrationError(e, "FROM " + MIGRATION_23_24.startVersion + " TO " + MIGRATION_23_24.endVersion);
        }
        // The merged settings are written back into the same entity as JSON. Nothing in this
        // method saves the entity, so the start date and format settings take effect only when the
        // caller persists settingEntity.
        settingEntity.setFormatNameSettings(new Gson().toJson(formatNoEntity));
    }


    /*
     * This is the Room database for the app. The static instance holds the object built by the most
     * recent getDatabase call.
     */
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
                .addMigrations(MIGRATION_27_28)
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

    // Helpers that insert the default balance sheet categories and the default balance sheet
    // sub-category children for an organisation.
    /**
     * Writes the seven default balance sheet categories for one organisation. The four liability,
     * equity and profit rows share parentType 2, and the three asset rows share parentType 1.
     * orgID is stored exactly as passed, with no range check.
     */
    private static void insertBalanceSheetCategories(SupportSQLiteDatabase supportSQLiteDatabase, long orgID) {

        // Each row gets its own ContentValues so no column set for one row can carry over into the
        // next.
        ContentValues values = new ContentValues();
        // These uniqueKeyCategory strings are fixed constants, so every organisation's default
        // rows carry the same keys and differ only by orgId. Each string is repeated word for word
        // in insertBalanceSheetSubCategoryChildren, so changing one here means changing it there
        // too.
        values.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values.put("nameOfCategory", "Current Liabilities");
        // categorySequence counts within a parentType group: 1 to 4 for parentType 2 and 1 to 3
        // for parentType 1. Values therefore repeat across groups; Current Liabilities and Current
        // Assets are both 1.
        values.put("categorySequence", 1);
        values.put("parentType", 2);

        // categoryType is distinct across the seven rows, running 1 to 7. Most children below use
        // these numbers as their parentType.
        values.put("categoryType", 4);

        values.put("orgId", orgID);
        values.put("pushFlag", 1);
        values.put("isDefault", 0);
        values.put("enable", 0);
        // Each row takes its own new Date(), so rows written in one call can carry slightly
        // different timestamps.
        values.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.insert(
                "BalanceSheetCategoryEntity",
                5,
                values);

        ContentValues values1 = new ContentValues();
        values1.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values1.put("nameOfCategory", "Other Liabilities");

        values1.put("categorySequence", 2);
        values1.put("parentType", 2);

        values1.put("categoryType", 5);

        values1.put("orgId", orgID);
        values1.put("pushFlag", 1);
        values1.put("isDefault", 0);
        values1.put("enable", 0);
        values1.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.insert(
                "BalanceSheetCategoryEntity",
                5,
                values1);

        ContentValues values2 = new ContentValues();
        values2.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values2.put("nameOfCategory", "Owners Equity");

        values2.put("categorySequence", 3);
        values2.put("parentType", 2);

        values2.put("categoryType", 6);

        values2.put("orgId", orgID);
        values2.put("pushFlag", 1);
        values2.put("isDefault", 0);
        values2.put("enable", 0);
        values2.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.insert(
                "BalanceSheetCategoryEntity",
                5,
                values2);

        ContentValues values3 = new ContentValues();
        values3.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values3.put("nameOfCategory", "Profit and Loss");

        values3.put("categorySequence", 4);
        values3.put("parentType", 2);

        values3.put("categoryType", 7);

        values3.put("orgId", orgID);
        values3.put("pushFlag", 1);
        values3.put("isDefault", 0);
        values3.put("enable", 0);
        values3.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.insert(
                "BalanceSheetCategoryEntity",
                5,
                values3);

        // The asset group starts here, so categorySequence starts again at 1 and parentType
        // becomes 1.
        ContentValues values4 = new ContentValues();
        values4.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");

        values4.put("nameOfCategory", "Current Assets");

        values4.put("categorySequence", 1);
        values4.put("parentType", 1);
        values4.put("categoryType", 1);
        values4.put("orgId", orgID);
        values4.put("pushFlag", 1);
        values4.put("isDefault", 0);
        values4.put("enable", 0);
        values4.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.insert(
                "BalanceSheetCategoryEntity",
                5,
                values4);

        ContentValues values5 = new ContentValues();
        values5.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values5.put("nameOfCategory", "Fixed Assets");

        values5.put("categorySequence", 2);
        values5.put("parentType", 1);
        values5.put("categoryType", 2);
        values5.put("orgId", orgID);
        values5.put("pushFlag", 1);
        values5.put("isDefault", 0);
        values5.put("enable", 0);
        values5.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.insert(
                "BalanceSheetCategoryEntity",
                5,
                values5);

        ContentValues values6 = new ContentValues();
        values6.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values6.put(
                "nameOfCategory",
                "Deposits and Investments");

        values6.put("categorySequence", 3);
        values6.put("parentType", 1);
        values6.put("categoryType", 3);
        values6.put("orgId", orgID);
        values6.put("pushFlag", 1);
        values6.put("isDefault", 0);
        values6.put("enable", 0);
        values6.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.insert(
                "BalanceSheetCategoryEntity",
                5,
                values6);
    }


    /**
     * Writes the fourteen default sub-category children for one organisation. Each child names its
     * category only through the key string in uniqueKeyFKSubCategory. Five children hang off
     * parentType 2 categories and nine off parentType 1 categories.
     */
    private static void insertBalanceSheetSubCategoryChildren(
            SupportSQLiteDatabase supportSQLiteDatabase, long orgID) {
        ContentValues values = new ContentValues();
        values.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY");

        // This must equal a uniqueKeyCategory written by insertBalanceSheetCategories character
        // for character. Any difference leaves the child's key matching no default category row.
        values.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        // In every default child this holds the same key as uniqueKeyFKSubCategory.
        values.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values.put("nameOfSubCategoryChild", "Payables");
        // Here parentType equals the categoryType of the referenced category; Current Liabilities
        // is 4.
        values.put("parentType", 4);
        // childType is distinct across the default children and does not follow insertion order.
        // Payables is 10, while Receivable, inserted later, is 1.
        values.put("childType", 10);
        values.put("orgId", orgID);
        values.put("pushFlag", 1);
        // Unlike the category rows, children set no isDefault column.
        values.put("enable", 0);
        values.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        // mainCategoryType copies the parentType of the referenced category row. Current
        // Liabilities has parentType 2.
        values.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values);

        ContentValues values1 = new ContentValues();
        values1.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY");

        values1.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values1.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values1.put(
                "nameOfSubCategoryChild",
                "Sales Tax Collected");
        values1.put("parentType", 4);
        values1.put("childType", 11);
        values1.put("orgId", orgID);
        values1.put("pushFlag", 1);
        values1.put("enable", 0);
        values1.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values1.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values1);

        ContentValues values2 = new ContentValues();
        values2.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY");

        values2.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values2.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values2.put(
                "nameOfSubCategoryChild",
                "Loans and Liability");
        // Other Liabilities has categoryType 5, which matches this value.
        values2.put("parentType", 5);
        values2.put("childType", 12);
        values2.put("orgId", orgID);
        values2.put("pushFlag", 1);
        values2.put("enable", 0);
        values2.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values2.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values2);

        ContentValues values3 = new ContentValues();
        values3.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY");

        values3.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values3.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        // The child name has an apostrophe while the category is named "Owners Equity". Names are
        // free text; the link is the key string only.
        values3.put(
                "nameOfSubCategoryChild",
                "Owner's Equity");
        values3.put("parentType", 4);
        values3.put("childType", 13);
        values3.put("orgId", orgID);
        values3.put("pushFlag", 1);
        values3.put("enable", 0);
        values3.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values3.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values3);

        ContentValues values4 = new ContentValues();
        values4.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY");

        values4.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values4.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values4.put(
                "nameOfSubCategoryChild",
                "Profit and Loss");
        // Profit and Loss has categoryType 7, which matches this value.
        values4.put("parentType", 7);
        values4.put("childType", 15);
        values4.put("orgId", orgID);
        values4.put("pushFlag", 1);
        values4.put("enable", 0);
        values4.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values4.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values4);

        // From here on, every child references a parentType 1 category, so mainCategoryType
        // switches to 1.
        ContentValues values5 = new ContentValues();
        values5.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY");

        values5.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values5.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values5.put(
                "nameOfSubCategoryChild",
                "Current Asset");
        // Current Assets has categoryType 1. Six children share it: Current Asset, Receivable,
        // Cash/Bank, Loans And Advances Given, Tax Input Receivable and Current Stock.
        values5.put("parentType", 1);
        values5.put("childType", 6);
        values5.put("orgId", orgID);
        values5.put("pushFlag", 1);
        values5.put("enable", 0);
        values5.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values5.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values5);

        ContentValues values6 = new ContentValues();
        values6.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY");

        values6.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values6.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values6.put(
                "nameOfSubCategoryChild",
                "Receivable");
        values6.put("parentType", 1);
        values6.put("childType", 1);
        values6.put("orgId", orgID);
        values6.put("pushFlag", 1);
        values6.put("enable", 0);
        values6.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values6.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values6);

        ContentValues values7 = new ContentValues();
        values7.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY");

        values7.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values7.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values7.put(
                "nameOfSubCategoryChild",
                "Cash/Bank");
        values7.put("parentType", 1);
        values7.put("childType", 2);
        values7.put("orgId", orgID);
        values7.put("pushFlag", 1);
        values7.put("enable", 0);
        values7.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values7.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values7);

        ContentValues values8 = new ContentValues();
        values8.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY");

        values8.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");

        values8.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values8.put(
                "nameOfSubCategoryChild",
                "Loans And Advances Given");
        values8.put("parentType", 1);
        values8.put("childType", 3);
        values8.put("orgId", orgID);
        values8.put("pushFlag", 1);
        values8.put("enable", 0);
        values8.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values8.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values8);

        ContentValues values9 = new ContentValues();
        values9.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY");

        values9.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values9.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values9.put(
                "nameOfSubCategoryChild",
                "Tax Input Receivable");
        values9.put("parentType", 1);
        values9.put("childType", 4);
        values9.put("orgId", orgID);
        values9.put("pushFlag", 1);
        values9.put("enable", 0);
        values9.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values9.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values9);

        ContentValues values10 = new ContentValues();
        values10.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY");

        values10.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values10.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        // The key says INVENTORY while the display name is "Current Stock". Renaming the display
        // text does not touch the key.
        values10.put(
                "nameOfSubCategoryChild",
                "Current Stock");
        values10.put("parentType", 1);
        values10.put("childType", 5);
        values10.put("orgId", orgID);
        values10.put("pushFlag", 1);
        values10.put("enable", 0);
        values10.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values10.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values10);

        ContentValues values11 = new ContentValues();
        values11.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY");

        values11.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values11.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values11.put(
                "nameOfSubCategoryChild",
                "Fixed Assets");
        // Fixed Assets has categoryType 2, which matches this value.
        values11.put("parentType", 2);
        values11.put("childType", 7);
        values11.put("orgId", orgID);
        values11.put("pushFlag", 1);
        values11.put("enable", 0);
        values11.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values11.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values11);

        ContentValues values12 = new ContentValues();
        values12.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY");

        values12.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values12.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values12.put("nameOfSubCategoryChild", "Deposits");
        // Deposits and Investments has categoryType 3, which both the Deposits and Investments
        // children use.
        values12.put("parentType", 3);
        values12.put("childType", 8);
        values12.put("orgId", orgID);
        values12.put("pushFlag", 1);
        values12.put("enable", 0);
        values12.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values12.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values12);

        ContentValues values13 = new ContentValues();
        values13.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY");

        values13.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values13.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values13.put("nameOfSubCategoryChild", "Investments");
        values13.put("parentType", 3);
        values13.put("childType", 9);
        values13.put("orgId", orgID);
        values13.put("pushFlag", 1);
        values13.put("enable", 0);
        values13.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values13.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.insert(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values13);
    }


    /*
     * Room generates the concrete subclass of this abstract class, and each abstract accessor below
     * returns a DAO backed by this database. The migration helpers here catch their own exceptions, so
     * an upgrade that calls them keeps going after a failure.
     */
    // Copies the transaction number of every row in sourceTable onto the matching LedgerEntity row.
    private static void copyTransactionNos(SupportSQLiteDatabase database, String tableName, String foreignKey, String sourceTable) {
        try {
            // tableName is used as a column of sourceTable that holds the ledger unique key, and
            // foreignKey as the column that holds the transaction number. All three names are
            // concatenated into the SQL, so each must be a valid identifier.
            Cursor cursor = database.query("SELECT " + tableName + ", " + foreignKey + " FROM " + sourceTable);
            try {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws when the column is absent. That exception is
                    // caught by the outer handler and logged, not rethrown.
                    String uniqueKey = cursor.getString(cursor.getColumnIndexOrThrow(tableName));
                    String transactionNo = cursor.getString(cursor.getColumnIndexOrThrow(foreignKey));
                    // This runs one UPDATE per source row. A NULL key matches no ledger row,
                    // because "= NULL" is never true, while a NULL transaction number clears
                    // transactionNo. When two source rows share a key, the row read last wins.
                    database.execSQL("UPDATE " + "LedgerEntity" + " SET transactionNo = ? WHERE uniqueKeyLedger = ?",
                            new Object[]{transactionNo, uniqueKey});
                }
            } catch (Throwable t) {
                // This block does the work of try-with-resources. The cursor is closed on failure,
                // any error from close is attached as suppressed, and the original throwable is
                // passed on.
                try {
                    if (cursor != null) cursor.close();
                } catch (Throwable ex) {
                    t.addSuppressed(ex);
                }
                // A rethrown Exception reaches the outer catch, but an Error escapes this method.
                throw t;
            }
            // The cursor is closed here only on the normal path, after every row has been
            // processed.
            cursor.close();
        } catch (Exception e) {
            // Failures are always logged with the version pair of migration30To31, whichever
            // migration called this method. Rows updated before the failure stay updated.
            Migration migration = migration30To31;
            logMigrationError(e, "FROM " + migration.startVersion + " TO " + migration.endVersion);
        }
    }


    // Sets pushFlag to 2 on every synced table.
    private static void resetPushFlags(SupportSQLiteDatabase database) {
        // All statements share one try block, so the first failure, such as a table without a
        // pushFlag column, skips every table after it. The error is only printed, and the caller
        // carries on as if the reset had succeeded.
        try {
            database.execSQL("UPDATE AccountsEntity SET pushFlag = 2");
            database.execSQL("UPDATE AppSettingEntity SET pushFlag =2");
            database.execSQL("UPDATE BankCashTransferEntity SET pushFlag =2");
            database.execSQL("UPDATE CapitalTransactionEntity SET pushFlag =2");
            database.execSQL("UPDATE ClientEntity SET pushFlag =2");
            database.execSQL("UPDATE DeletedRecordEntity SET pushFlag =2");
            database.execSQL("UPDATE DiscountEntity SET pushFlag =2");
            database.execSQL("UPDATE EmailTemplateEntity SET pushFlag =2");
            database.execSQL("UPDATE EstDiscEntity SET pushFlag =2");
            database.execSQL("UPDATE EstimateEntity SET pushFlag =2");
            database.execSQL("UPDATE EstOrdTaxEntity SET pushFlag =2");
            database.execSQL("UPDATE EstOtherChargeEntity SET pushFlag =2");
            database.execSQL("UPDATE EstProdEntity SET pushFlag =2");
            database.execSQL("UPDATE ExpensesEntity SET pushFlag =2");
            database.execSQL("UPDATE JournalEntity SET pushFlag =2");
            database.execSQL("UPDATE LedgerEntity SET pushFlag =2");
            database.execSQL("UPDATE LedgerEntryEntity SET pushFlag =2");
            database.execSQL("UPDATE LinkWithPaymentEntity SET pushFlag =2");
            database.execSQL("UPDATE ExpensesEntity SET pushFlag =2");
            database.execSQL("UPDATE OpeningBalanceEntity SET pushFlag =2");
            database.execSQL("UPDATE OrganizationEntity SET pushFlag =2");
            database.execSQL("UPDATE OtherChargeEntity SET pushFlag =2");
            database.execSQL("UPDATE OtherIncomeEntity SET pushFlag =2");
            database.execSQL("UPDATE PaymentEntity SET pushFlag =2");
            database.execSQL("UPDATE ProductEntity SET pushFlag =2");
            database.execSQL("UPDATE PurchaseEntity SET pushFlag =2");
            database.execSQL("UPDATE PurchaseOrderEntity SET pushFlag =2");
            database.execSQL("UPDATE PurchaseOrderProdEntity SET pushFlag =2");
            database.execSQL("UPDATE PurchaseOrderPurchaseMapping SET pushFlag =2");
            database.execSQL("UPDATE PurchaseReturnEntity SET pushFlag =2");
            database.execSQL("UPDATE ReconciliationEntity SET pushFlag =2");
            database.execSQL("UPDATE RoundOffEntity SET pushFlag =2");
            database.execSQL("UPDATE SaleOrderEntity SET pushFlag =2");
            database.execSQL("UPDATE SaleOrderProdEntity SET pushFlag =2");
            database.execSQL("UPDATE SaleOrderSaleMapping SET pushFlag =2");
            database.execSQL("UPDATE SalesEntity SET pushFlag =2");
            database.execSQL("UPDATE SalesReturnEntity SET pushFlag =2");
            database.execSQL("UPDATE SyncAppSettings SET pushFlag =2");
            database.execSQL("UPDATE TaxTransactionEntity SET pushFlag =2");
            database.execSQL("UPDATE TermsAndConditionEntity SET pushFlag =2");
            database.execSQL("UPDATE TransactionSettingEntity SET pushFlag =2");
            database.execSQL("UPDATE WriteOffEntity SET  pushFlag=2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Room supplies the implementations of these accessors: AccountingAppDatabase_Impl returns
     * one committed *_Impl of each DAO.
     */
    public abstract AccountMergeDao accountMergeDao();

    public abstract AccountsDao accountsDao();

    public abstract AppSettingDao appSettingDao();

    public abstract AttachmentDao attachmentDao();

    public abstract BankCashTransferEntityDao bankCashTransferDao();

    public abstract CapitalTransactionDao capitalTransactionDao();

    public abstract ClientsDao clientsDao();

    public abstract DeleteRecordDao deletedRecordDao();

    public abstract DiscountDao discountDao();

    public abstract EmailTemplateDao emailTemplateDao();

    public abstract EstimateDao estimateDao();

    public abstract ExpenseDetailEntryDao expenseDetailEntryDao();

    public abstract ExpensesDao expensesDao();

    public abstract FinancialYearDao financialYearDao();

    public abstract InventoryDao inventoryDao();

    public abstract JournalDao journalDao();

    public abstract LedgerDao ledgerDao();

    public abstract LedgerEntryDao ledgerEntryDao();

    public abstract LinkWithPaymentDao linkWithPaymentDao();

    public abstract MenuDao reportFavDao();

    public abstract OpeningBalanceDao openingBalanceDao();

    public abstract OrganizationDao organizationDao();

    public abstract NameDao nameDao();

    public abstract DashboardDao dashboardDao();

    public abstract OtherChargeDao otherChargeDao();

    public abstract PaymentDao paymentDao();

    public abstract ProductDao productDao();

    public abstract PurchaseDao purchaseDao();

    public abstract PurchaseOrderDao purchaseOrderDao();

    public abstract PurchaseProductDao purchaseProductDao();

    public abstract PurchaseReturnDao purchaseReturnDao();

    public abstract ReconciliationDao reconciliationDao();

    public abstract RoundOffDao roundOffDao();

    public abstract SaleOrderDao getSaleOrderDao();

    public abstract SaleProductDao saleProductDao();

    public abstract SalesDao salesDao();

    public abstract SalesDiscountDao saleDiscountDao();

    public abstract SalesReturnDao salesReturnDao();

    public abstract SalesTaxDao saleTaxDao();

    public abstract SyncAppSettingDao syncAppSettingsDao();

    public abstract SyncCountDao syncCountDao();

    public abstract TaxAccountDao taxAccountDao();

    public abstract TaxDao taxDao();

    public abstract TaxTransactionDao taxTransactionDao();

    public abstract TermsAndConditionDao termsAndConditionDao();

    public abstract WriteOffDao writeOffDao();

    public abstract EcommSettingsDao ecommSettingsDao();

    public abstract OnlineStoreProductDao onlineStoreProductDao();

    public abstract OnlineStoreSaleOrderDao onlineStoreSaleOrderDao();

    public abstract ProductAverageDao productAverageDao();

    public abstract ProductCategoryDao productCategoryDao();

    public abstract ReceiptDao receiptDao();

    public abstract SharedPrefDataDao sharedPrefDataDao();

    public abstract SyncRejectedDao syncRejectedDao();

    public abstract InventoryDetailsDao inventoryDetailsDao();

    public abstract InventoryViewDao inventoryViewDao();

    public abstract BalanceSheetCategoryDao balanceSheetCategoryDao();

    public abstract ExpenseReportDao expenseReportDao();

    public abstract ProfitLossDao profitLossDao();

    public abstract RawQueryDao rawQueryDao();

    /** The profit and loss reports by product, invoice and client, on their committed implementation. */
    public app.database.dao.ProfitLossDao profitAndLossDao() {
        return new app.database.dao.ProfitAndLossDaoImpl(this);
    }
}
