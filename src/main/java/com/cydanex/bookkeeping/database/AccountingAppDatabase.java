package com.cydanex.bookkeeping.database;
import androidx.room.RoomDatabase;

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

public abstract class AccountingAppDatabase extends RoomDatabase {

    private static AccountingAppDatabase instance;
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
}
