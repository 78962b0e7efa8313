package com.cydanex.bookkeeping.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.cydanex.bookkeeping.utilities.Utils;

/**
 * Room database holding the schema migrations. Each migration catches and logs its own SQL errors
 * block by block, so a failing step never stops the upgrade itself.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {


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


}
