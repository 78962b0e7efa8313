package com.cydanex.bookkeeping.database;

import X.r_2;
import android.database.Cursor;

import c0.g_2;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public abstract class AccountingAppDatabase extends r_2 {

    /**
     * Fills the book-keeping start date and the format-number settings from the
     * latest numbers already stored in each transaction table.
     */
    private static void migrateFormatSettings(g_2 database, DeviceSettingEntity settingEntity) {
        Cursor cursor;
        // The stored JSON is parsed first, so any setting whose table has no usable row keeps the
        // value it already had. The object is written back only at the end of the method.
        FormatNoEntity formatNoEntity = new Gson().fromJson(settingEntity.getFormatNameSettings(), FormatNoEntity.class);
        try {
            // An aggregate with no GROUP BY always returns exactly one row, so this loop runs
            // once. If ClientEntity is empty, the column value is NULL rather than the cursor
            // being empty.
            cursor = database.N("SELECT MIN(openingBalanceDate) AS openingBalanceDate FROM ClientEntity");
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
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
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
            logMigrationError(e, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // The latest row is picked by the highest row id, not by the largest number. The next
            // number is therefore taken from the most recently inserted sale. LIMIT 1 means the
            // loop body runs at most once, and an empty table leaves the sale settings unchanged.
            Cursor cursor2 = database.N("SELECT salesFormatNumber FROM SalesEntity ORDER BY salesId DESC LIMIT 1");
            if (cursor2 != null) {
                try {
                    while (cursor2.moveToNext()) {
                        String string = cursor2.getString(cursor2.getColumnIndexOrThrow("salesFormatNumber"));
                        // Only a value accepted by Utils.isStringNotNull changes the settings.
                        // Otherwise the sale name and number parsed from the stored JSON stay as
                        // they were.
                        if (Utils.isStringNotNull(string)) {
                            // Both the next number and the pattern are computed before either
                            // setter runs. If parsing throws, the name and number are left
                            // unchanged together, never half updated.
                            long parseNextNumber = parseNextNumber(string);
                            formatNoEntity.setSaleFormatName(formatPattern(string));
                            formatNoEntity.setSaleFormatNo(parseNextNumber);
                        }
                    }
                } catch (Throwable th3) {
                    try {
                        cursor2.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
            }
            if (cursor2 != null) {
                cursor2.close();
            }
        } catch (Exception e2) {
            logMigrationError(e2, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // This follows the same pattern as the sales section: the newest row by id, at most
            // one row, and unchanged settings when the table is empty.
            Cursor cursor3 = database.N("SELECT formatNo FROM OtherIncomeEntity ORDER BY incomeTransactionId DESC LIMIT 1");
            if (cursor3 != null) {
                try {
                    while (cursor3.moveToNext()) {
                        String string2 = cursor3.getString(cursor3.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string2)) {
                            long parseNextNumber2 = parseNextNumber(string2);
                            formatNoEntity.setOtherIncomeFormatName(formatPattern(string2));
                            formatNoEntity.setOtherIncomeFormatNo(parseNextNumber2);
                        }
                    }
                } catch (Throwable th5) {
                    try {
                        cursor3.close();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                    throw th5;
                }
            }
            if (cursor3 != null) {
                cursor3.close();
            }
        } catch (Exception e3) {
            logMigrationError(e3, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            Cursor cursor4 = database.N("SELECT purchaseNo FROM PurchaseEntity ORDER BY purchaseId DESC LIMIT 1");
            if (cursor4 != null) {
                try {
                    while (cursor4.moveToNext()) {
                        String string3 = cursor4.getString(cursor4.getColumnIndexOrThrow("purchaseNo"));
                        if (Utils.isStringNotNull(string3)) {
                            long parseNextNumber3 = parseNextNumber(string3);
                            formatNoEntity.setPurchaseFormatName(formatPattern(string3));
                            formatNoEntity.setPurchaseFormatNo(parseNextNumber3);
                        }
                    }
                } catch (Throwable th7) {
                    try {
                        cursor4.close();
                    } catch (Throwable th8) {
                        th7.addSuppressed(th8);
                    }
                    throw th7;
                }
            }
            if (cursor4 != null) {
                cursor4.close();
            }
        } catch (Exception e4) {
            logMigrationError(e4, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            Cursor cursor5 = database.N("SELECT expenseFormatNo FROM ExpensesEntity ORDER BY expensesEntityId DESC LIMIT 1");
            if (cursor5 != null) {
                try {
                    while (cursor5.moveToNext()) {
                        String string4 = cursor5.getString(cursor5.getColumnIndexOrThrow("expenseFormatNo"));
                        if (Utils.isStringNotNull(string4)) {
                            long parseNextNumber4 = parseNextNumber(string4);
                            formatNoEntity.setExpenseFormatName(formatPattern(string4));
                            formatNoEntity.setExpenseFormatNo(parseNextNumber4);
                        }
                    }
                } catch (Throwable th9) {
                    try {
                        cursor5.close();
                    } catch (Throwable th10) {
                        th9.addSuppressed(th10);
                    }
                    throw th9;
                }
            }
            if (cursor5 != null) {
                cursor5.close();
            }
        } catch (Exception e5) {
            logMigrationError(e5, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            Cursor cursor6 = database.N("SELECT estimateNumber FROM EstimateEntity ORDER BY estimateId DESC LIMIT 1");
            if (cursor6 != null) {
                try {
                    while (cursor6.moveToNext()) {
                        String string5 = cursor6.getString(cursor6.getColumnIndexOrThrow("estimateNumber"));
                        if (Utils.isStringNotNull(string5)) {
                            long parseNextNumber5 = parseNextNumber(string5);
                            formatNoEntity.setEstimateFormatName(formatPattern(string5));
                            formatNoEntity.setEstimateFormatNo(parseNextNumber5);
                        }
                    }
                } catch (Throwable th11) {
                    try {
                        cursor6.close();
                    } catch (Throwable th12) {
                        th11.addSuppressed(th12);
                    }
                    throw th11;
                }
            }
            if (cursor6 != null) {
                cursor6.close();
            }
        } catch (Exception e6) {
            logMigrationError(e6, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Only rows with crDrType 2 are read here, and they feed the payment-given settings.
            // The crDrType 1 query below feeds payment-received, so the two counters are kept
            // apart.
            Cursor cursor7 = database.N("SELECT paymentNo FROM PaymentEntity WHERE crDrType = 2 ORDER BY paymentId DESC LIMIT 1");
            if (cursor7 != null) {
                try {
                    while (cursor7.moveToNext()) {
                        String string6 = cursor7.getString(cursor7.getColumnIndexOrThrow("paymentNo"));
                        if (Utils.isStringNotNull(string6)) {
                            long parseNextNumber6 = parseNextNumber(string6);
                            formatNoEntity.setPaymentGivenFormatName(formatPattern(string6));
                            formatNoEntity.setPaymentGivenFormatNo(parseNextNumber6);
                        }
                    }
                } catch (Throwable th13) {
                    try {
                        cursor7.close();
                    } catch (Throwable th14) {
                        th13.addSuppressed(th14);
                    }
                    throw th13;
                }
            }
            if (cursor7 != null) {
                cursor7.close();
            }
        } catch (Exception e7) {
            logMigrationError(e7, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Rows with crDrType 1 feed the payment-received settings. They do not affect the
            // payment-given values set above.
            Cursor cursor8 = database.N("SELECT paymentNo FROM PaymentEntity WHERE crDrType = 1 ORDER BY paymentId DESC LIMIT 1");
            if (cursor8 != null) {
                try {
                    while (cursor8.moveToNext()) {
                        String string7 = cursor8.getString(cursor8.getColumnIndexOrThrow("paymentNo"));
                        if (Utils.isStringNotNull(string7)) {
                            long parseNextNumber7 = parseNextNumber(string7);
                            formatNoEntity.setPaymentReceiveFormatName(formatPattern(string7));
                            formatNoEntity.setPaymentReceiveFormatNo(parseNextNumber7);
                        }
                    }
                } catch (Throwable th15) {
                    try {
                        cursor8.close();
                    } catch (Throwable th16) {
                        th15.addSuppressed(th16);
                    }
                    throw th15;
                }
            }
            if (cursor8 != null) {
                cursor8.close();
            }
        } catch (Exception e8) {
            logMigrationError(e8, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            Cursor cursor9 = database.N("SELECT formatNo FROM BankCashTransferEntity ORDER BY bankCashTransferEntityId DESC LIMIT 1");
            if (cursor9 != null) {
                try {
                    while (cursor9.moveToNext()) {
                        String string8 = cursor9.getString(cursor9.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string8)) {
                            long parseNextNumber8 = parseNextNumber(string8);
                            formatNoEntity.setTransferFormatName(formatPattern(string8));
                            formatNoEntity.setTransferFormatNo(parseNextNumber8);
                        }
                    }
                } catch (Throwable th17) {
                    try {
                        cursor9.close();
                    } catch (Throwable th18) {
                        th17.addSuppressed(th18);
                    }
                    throw th17;
                }
            }
            if (cursor9 != null) {
                cursor9.close();
            }
        } catch (Exception e9) {
            logMigrationError(e9, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Only taxTransactionType 10 rows are considered, and they feed the
            // input-credit-purchase settings. Other tax transaction types do not touch the format
            // settings in this method.
            Cursor cursor10 = database.N("SELECT formatNo FROM TaxTransactionEntity WHERE taxTransactionType = 10 ORDER BY taxTransactionId DESC LIMIT 1");
            if (cursor10 != null) {
                try {
                    while (cursor10.moveToNext()) {
                        String string9 = cursor10.getString(cursor10.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string9)) {
                            long parseNextNumber9 = parseNextNumber(string9);
                            formatNoEntity.setInputCreditPurchaseFormatName(formatPattern(string9));
                            formatNoEntity.setInputCreditPurchaseFormatNo(parseNextNumber9);
                        }
                    }
                } catch (Throwable th19) {
                    try {
                        cursor10.close();
                    } catch (Throwable th20) {
                        th19.addSuppressed(th20);
                    }
                    throw th19;
                }
            }
            if (cursor10 != null) {
                cursor10.close();
            }
        } catch (Exception e10) {
            logMigrationError(e10, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Each capitalTransactionType gets its own query, so the latest row of one type never
            // takes its number from another type. Type 12 feeds the owner-add-money settings.
            Cursor cursor11 = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 12 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor11 != null) {
                try {
                    while (cursor11.moveToNext()) {
                        String string10 = cursor11.getString(cursor11.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string10)) {
                            long parseNextNumber10 = parseNextNumber(string10);
                            formatNoEntity.setOwnerAddMoneyFormatName(formatPattern(string10));
                            formatNoEntity.setOwnerAddMoneyFormatNo(parseNextNumber10);
                        }
                    }
                } catch (Throwable th21) {
                    try {
                        cursor11.close();
                    } catch (Throwable th22) {
                        th21.addSuppressed(th22);
                    }
                    throw th21;
                }
            }
            if (cursor11 != null) {
                cursor11.close();
            }
        } catch (Exception e11) {
            logMigrationError(e11, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Type 13 feeds the owner-withdraw-money settings.
            Cursor cursor12 = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 13 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor12 != null) {
                try {
                    while (cursor12.moveToNext()) {
                        String string11 = cursor12.getString(cursor12.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string11)) {
                            long parseNextNumber11 = parseNextNumber(string11);
                            formatNoEntity.setOwnerWithdrawMoneyFormatName(formatPattern(string11));
                            formatNoEntity.setOwnerWithdrawMoneyFormatNo(parseNextNumber11);
                        }
                    }
                } catch (Throwable th23) {
                    try {
                        cursor12.close();
                    } catch (Throwable th24) {
                        th23.addSuppressed(th24);
                    }
                    throw th23;
                }
            }
            if (cursor12 != null) {
                cursor12.close();
            }
        } catch (Exception e12) {
            logMigrationError(e12, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Types 14, 15, 16 and 17 all write the purchase-fixed-asset settings. The sections
            // run in that order, so the last of them with an accepted value decides the stored
            // name and number. Reordering these blocks changes the result.
            Cursor cursor13 = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 14 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor13 != null) {
                try {
                    while (cursor13.moveToNext()) {
                        String string12 = cursor13.getString(cursor13.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string12)) {
                            long parseNextNumber12 = parseNextNumber(string12);
                            formatNoEntity.setPurchaseFixedAssetFormatName(formatPattern(string12));
                            formatNoEntity.setPurchaseFixedAssetFormatNo(parseNextNumber12);
                        }
                    }
                } catch (Throwable th25) {
                    try {
                        cursor13.close();
                    } catch (Throwable th26) {
                        th25.addSuppressed(th26);
                    }
                    throw th25;
                }
            }
            if (cursor13 != null) {
                cursor13.close();
            }
        } catch (Exception e13) {
            logMigrationError(e13, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // This section writes the same purchase-fixed-asset fields as type 14. It overrides
            // that value whenever a type 15 row with an accepted number exists.
            Cursor cursor14 = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 15 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor14 != null) {
                try {
                    while (cursor14.moveToNext()) {
                        String string13 = cursor14.getString(cursor14.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string13)) {
                            long parseNextNumber13 = parseNextNumber(string13);
                            formatNoEntity.setPurchaseFixedAssetFormatName(formatPattern(string13));
                            formatNoEntity.setPurchaseFixedAssetFormatNo(parseNextNumber13);
                        }
                    }
                } catch (Throwable th27) {
                    try {
                        cursor14.close();
                    } catch (Throwable th28) {
                        th27.addSuppressed(th28);
                    }
                    throw th27;
                }
            }
            if (cursor14 != null) {
                cursor14.close();
            }
        } catch (Exception e14) {
            logMigrationError(e14, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Types 27 and 28 both write the purchase-current-asset settings, and type 28 runs
            // later, so it wins when both have an accepted value. This section reuses the cursor
            // variable from the first section, which was already closed.
            cursor = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 27 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String string14 = cursor.getString(cursor.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string14)) {
                            long parseNextNumber14 = parseNextNumber(string14);
                            formatNoEntity.setPurchaseCurrentAssetFormatName(formatPattern(string14));
                            formatNoEntity.setPurchaseCurrentAssetFormatNo(parseNextNumber14);
                        }
                    }
                } catch (Throwable th29) {
                    try {
                        cursor.close();
                    } catch (Throwable th30) {
                        th29.addSuppressed(th30);
                    }
                    throw th29;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e15) {
            // Failures for types 27 and 28 go straight to Crashlytics, without the migration label
            // that the other sections pass to logMigrationError.
            FirebaseCrashlytics.getInstance().recordException(e15);
        }
        try {
            // This section overrides the type 27 result whenever a type 28 row has an accepted
            // number.
            Cursor cursor15 = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 28 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor15 != null) {
                try {
                    while (cursor15.moveToNext()) {
                        String string15 = cursor15.getString(cursor15.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string15)) {
                            long parseNextNumber15 = parseNextNumber(string15);
                            formatNoEntity.setPurchaseCurrentAssetFormatName(formatPattern(string15));
                            formatNoEntity.setPurchaseCurrentAssetFormatNo(parseNextNumber15);
                        }
                    }
                } catch (Throwable th31) {
                    try {
                        cursor15.close();
                    } catch (Throwable th32) {
                        th31.addSuppressed(th32);
                    }
                    throw th31;
                }
            }
            if (cursor15 != null) {
                cursor15.close();
            }
        } catch (Exception e16) {
            FirebaseCrashlytics.getInstance().recordException(e16);
        }
        try {
            // This section writes the purchase-fixed-asset fields again, so it can replace what
            // types 14 and 15 set.
            Cursor cursor16 = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 16 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor16 != null) {
                try {
                    while (cursor16.moveToNext()) {
                        String string16 = cursor16.getString(cursor16.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string16)) {
                            long parseNextNumber16 = parseNextNumber(string16);
                            formatNoEntity.setPurchaseFixedAssetFormatName(formatPattern(string16));
                            formatNoEntity.setPurchaseFixedAssetFormatNo(parseNextNumber16);
                        }
                    }
                } catch (Throwable th33) {
                    try {
                        cursor16.close();
                    } catch (Throwable th34) {
                        th33.addSuppressed(th34);
                    }
                    throw th33;
                }
            }
            if (cursor16 != null) {
                cursor16.close();
            }
        } catch (Exception e17) {
            logMigrationError(e17, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Type 17 is the last writer of the purchase-fixed-asset fields. Its accepted value is
            // the one that ends up stored.
            Cursor cursor17 = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 17 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor17 != null) {
                try {
                    while (cursor17.moveToNext()) {
                        String string17 = cursor17.getString(cursor17.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string17)) {
                            long parseNextNumber17 = parseNextNumber(string17);
                            formatNoEntity.setPurchaseFixedAssetFormatName(formatPattern(string17));
                            formatNoEntity.setPurchaseFixedAssetFormatNo(parseNextNumber17);
                        }
                    }
                } catch (Throwable th35) {
                    try {
                        cursor17.close();
                    } catch (Throwable th36) {
                        th35.addSuppressed(th36);
                    }
                    throw th35;
                }
            }
            if (cursor17 != null) {
                cursor17.close();
            }
        } catch (Exception e18) {
            logMigrationError(e18, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // Type 20 feeds the interest-on-loan settings.
            Cursor cursor18 = database.N("SELECT formatNo FROM CapitalTransactionEntity WHERE capitalTransactionType = 20 ORDER BY capitalTransactionId DESC LIMIT 1");
            if (cursor18 != null) {
                try {
                    while (cursor18.moveToNext()) {
                        String string18 = cursor18.getString(cursor18.getColumnIndexOrThrow("formatNo"));
                        if (Utils.isStringNotNull(string18)) {
                            long parseNextNumber18 = parseNextNumber(string18);
                            formatNoEntity.setInterestOnLoanFormatName(formatPattern(string18));
                            formatNoEntity.setInterestOnLoanFormatNo(parseNextNumber18);
                        }
                    }
                } catch (Throwable th37) {
                    try {
                        cursor18.close();
                    } catch (Throwable th38) {
                        th37.addSuppressed(th38);
                    }
                    throw th37;
                }
            }
            if (cursor18 != null) {
                cursor18.close();
            }
        } catch (Exception e19) {
            logMigrationError(e19, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            // The journal table's id column is JournalEntityId, written here with a capital first
            // letter unlike the other tables.
            Cursor cursor19 = database.N("SELECT journalNo FROM JournalEntity ORDER BY JournalEntityId DESC LIMIT 1");
            if (cursor19 != null) {
                try {
                    while (cursor19.moveToNext()) {
                        String string19 = cursor19.getString(cursor19.getColumnIndexOrThrow("journalNo"));
                        if (Utils.isStringNotNull(string19)) {
                            long parseNextNumber19 = parseNextNumber(string19);
                            formatNoEntity.setJournalFormatName(formatPattern(string19));
                            formatNoEntity.setJournalFormatNo(parseNextNumber19);
                        }
                    }
                } catch (Throwable th39) {
                    try {
                        cursor19.close();
                    } catch (Throwable th40) {
                        th39.addSuppressed(th40);
                    }
                    throw th39;
                }
            }
            if (cursor19 != null) {
                cursor19.close();
            }
        } catch (Exception e20) {
            logMigrationError(e20, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            Cursor cursor20 = database.N("SELECT saleOrderNumber FROM SaleOrderEntity ORDER BY saleOrderId DESC LIMIT 1");
            if (cursor20 != null) {
                try {
                    while (cursor20.moveToNext()) {
                        String string20 = cursor20.getString(cursor20.getColumnIndexOrThrow("saleOrderNumber"));
                        if (Utils.isStringNotNull(string20)) {
                            long parseNextNumber20 = parseNextNumber(string20);
                            formatNoEntity.setSaleOrderFormatName(formatPattern(string20));
                            formatNoEntity.setSaleOrderFormatNo(parseNextNumber20);
                        }
                    }
                } catch (Throwable th41) {
                    try {
                        cursor20.close();
                    } catch (Throwable th42) {
                        th41.addSuppressed(th42);
                    }
                    throw th41;
                }
            }
            if (cursor20 != null) {
                cursor20.close();
            }
        } catch (Exception e21) {
            logMigrationError(e21, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        try {
            Cursor cursor21 = database.N("SELECT purchaseOrderNumber FROM PurchaseOrderEntity ORDER BY purchaseOrderId DESC LIMIT 1");
            if (cursor21 != null) {
                try {
                    while (cursor21.moveToNext()) {
                        String string21 = cursor21.getString(cursor21.getColumnIndexOrThrow("purchaseOrderNumber"));
                        if (Utils.isStringNotNull(string21)) {
                            long parseNextNumber21 = parseNextNumber(string21);
                            formatNoEntity.setPurchaseOrderFormatName(formatPattern(string21));
                            formatNoEntity.setPurchaseOrderFormatNo(parseNextNumber21);
                        }
                    }
                } catch (Throwable th43) {
                    try {
                        cursor21.close();
                    } catch (Throwable th44) {
                        th43.addSuppressed(th44);
                    }
                    throw th43;
                }
            }
            if (cursor21 != null) {
                cursor21.close();
            }
        } catch (Exception e22) {
            logMigrationError(e22, "FROM " + MIGRATION_23_24.a + " TO " + MIGRATION_23_24.b);
        }
        // The merged settings are written back into the same entity as JSON. Nothing in this
        // method saves the entity, so the start date and format settings take effect only when the
        // caller persists settingEntity.
        settingEntity.setFormatNameSettings(new Gson().toJson(formatNoEntity));
    }

}
