package com.cydanex.bookkeeping.database;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.google.gson.Gson;

/**
 * Room database class for the bookkeeping app; this file holds the schema step from version 16 to
 * 17.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {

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
}
