package com.cydanex.bookkeeping.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the schema migrations from version 8 through 16. Each one catches and logs its failures
 * instead of rethrowing them, so Room still sees the migration return normally.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {

    /**
     * Read only by the 12 to 13 migration, which skips its preference write while this is null.
     */
    private static Context appContext;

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

            } catch (IllegalArgumentException | SQLException e1) {
                logMigrationError(e1, "FROM " + migration14To15.startVersion + " TO " + migration14To15.endVersion);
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
            } catch (IllegalArgumentException | SQLException e1) {
                logMigrationError(e1, "FROM " + migration15To16.startVersion + " TO " + migration15To16.endVersion);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    };
}
