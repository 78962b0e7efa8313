package com.cydanex.bookkeeping.database;

import X.r_2;
import Y.b_2;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import c0.g_2;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import java.util.Date;

/**
 * Holds the migration objects for schema versions 30 through 38. Each migration logs and swallows
 * the errors its own catch blocks cover, so a failed step does not stop the steps after it.
 */
public abstract class AccountingAppDatabase extends r_2 {

    /**
     * Must be set before migration31To32 runs. That migration passes it to PreferenceUtils both to
     * store and to read the organisation id.
     */
    private static Context appContext;

    private static final b_2 migration30To31 = new b_2(30, 31) {
        @Override
        public void a(g_2 database) {
            try {
                // If this fails, the error is logged and the copy steps below still run. Those
                // steps then depend on transactionNo already existing.
                database.j("ALTER TABLE LedgerEntity ADD COLUMN transactionNo TEXT DEFAULT ''");
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration30To31.a + " TO " + migration30To31.b);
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
                Cursor cursor = database.N("SELECT uniqueKeyFKLedger, uniqueKeyPayment FROM PaymentEntity WHERE uniqueKeyClient IS NULL OR uniqueKeyClient = '' ");
                try {
                    // Update paymentNo for each payment entry based on the corresponding ledger entry
                    while (cursor.moveToNext()) {
                        String uniqueKeyFKLedger = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyFKLedger"));
                        String uniqueKeyPayment = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyPayment"));
                        // If no LedgerEntity row has this key, the subquery yields NULL and
                        // paymentNo becomes NULL.
                        database.j("UPDATE PaymentEntity SET paymentNo = (SELECT transactionNo FROM LedgerEntity WHERE uniqueKeyLedger = '" + uniqueKeyFKLedger + "') WHERE uniqueKeyPayment = '" + uniqueKeyPayment + "'");
                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration30To31.a + " TO " + migration30To31.b);
            }
        }
    };

    private static final b_2 migration31To32 = new b_2(31, 32) {
        @Override
        public void a(g_2 database) {
            // Store the organisation id in preferences
            Cursor cursor = database.N("SELECT orgId FROM OrganizationEntity");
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
            database.j("ALTER TABLE LedgerEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // 2. Update table ProductEntity
            database.j("ALTER TABLE ProductEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // 3. Update table TaxTransactionEntity
            database.j("ALTER TABLE TaxTransactionEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            database.j("ALTER TABLE OrganizationEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // Existing rows get pushFlag 1 through the NOT NULL default.
            database.j("ALTER TABLE OrganizationEntity ADD COLUMN pushFlag INTEGER NOT NULL DEFAULT 1");

            database.j("ALTER TABLE CapitalTransactionEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            database.j("ALTER TABLE OtherIncomeEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            database.j("ALTER TABLE ReconciliationEntity ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // The default is a literal timestamp fixed when the migration runs, in yyyy-MM-dd
            // HH:mm:ss format. Existing rows, and later inserts that omit the column, all get that
            // same value.
            database.j("ALTER TABLE OrganizationEntity ADD COLUMN deviceModifiedDate TEXT DEFAULT  '" + DateUtil.getDateStringByDateFormat(new Date(), "yyyy-MM-dd HH:mm:ss") + "'");

            // Falls back to 0 when OrganizationEntity had no rows, so both mapping tables below
            // then keep orgId 0.
            long orgId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);

            database.j("ALTER TABLE SaleOrderSaleMapping ADD COLUMN pushFlag INTEGER NOT NULL DEFAULT 1");

            database.j("ALTER TABLE SaleOrderSaleMapping ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            database.j("ALTER TABLE PurchaseOrderPurchaseMapping ADD COLUMN pushFlag INTEGER NOT NULL DEFAULT 1");

            database.j("ALTER TABLE PurchaseOrderPurchaseMapping ADD COLUMN serverModifiedDate TEXT DEFAULT ''");

            // The orgId columns must be added before the UPDATEs at 105 and 107, which overwrite
            // the default 0 on every row.
            database.j("ALTER TABLE PurchaseOrderPurchaseMapping ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");

            database.j("ALTER TABLE SaleOrderSaleMapping ADD COLUMN orgId INTEGER NOT NULL DEFAULT 0");

            database.j("UPDATE PurchaseOrderPurchaseMapping SET orgId = " + orgId);

            database.j("UPDATE SaleOrderSaleMapping SET orgId = " + orgId);

            // These two tables get no serverModifiedDate column in this migration. The column must
            // already exist, or the statement throws.
            database.j("UPDATE AccountsEntity SET serverModifiedDate = ''");

            database.j("UPDATE SalesEntity SET serverModifiedDate = ''");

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
                database.j(requestDeletePush);
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration31To32.a + " TO " + migration31To32.b);
            }
        }
    };

    private static final b_2 migration32To33 = new b_2(32, 33) {
        @Override
        public void a(g_2 database) {
            try {
                // Each of the steps below has its own try. A failure in one step is logged, and
                // the next step still runs.
                database.j("ALTER TABLE LinkWithPaymentEntity ADD COLUMN uniqueKeyClientAccountEntity TEXT DEFAULT ''");
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.a + " TO " + migration32To33.b);
            }

            try {
                Cursor cursor = database.N("SELECT uniqueKeySales, uniqueKeyFKAccount FROM SalesEntity");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeySales = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeySales"));
                            String uniqueKeyFKAccount = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyFKAccount"));
                            // Every LinkWithPaymentEntity row touched in this migration gets
                            // pushFlag 2. Rows that no step matches keep their previous flag.
                            database.j("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyFKAccount + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeySales + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.a + " TO " + migration32To33.b);
            }

            // 2. Update uniqueKeyClientAccountEntity based on uniqueKeyPurchase in PurchaseEntity
            try {
                Cursor cursor = database.N("SELECT uniqueKeyPurchase, uniqueKeyFKAccount FROM PurchaseEntity");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeyPurchase = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyPurchase"));
                            String uniqueKeyFKAccount = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyFKAccount"));
                            database.j("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyFKAccount + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeyPurchase + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.a + " TO " + migration32To33.b);
            }

            // 3. Update uniqueKeyClientAccountEntity based on uniqueKeyExpensesEntity in ExpensesEntity
            try {
                // LEFT JOIN keeps expenses that have no matching account. For those rows,
                // uniqueKeyOfAccount comes back as null.
                String expensesQuery = "SELECT EE.uniqueKeyExpensesEntity, AE.uniqueKeyOfAccount FROM ExpensesEntity AS EE LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyFKOtherTable = EE.uniqueKeyClientEntity";
                Cursor cursor = database.N(expensesQuery);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeyExpensesEntity = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyExpensesEntity"));
                            String uniqueKeyAccount = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyOfAccount"));
                            database.j("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyAccount + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeyExpensesEntity + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.a + " TO " + migration32To33.b);
            }

            // 4. Update uniqueKeyClientAccountEntity based on uniqueKeyCapitalTransaction in CapitalTransactionEntity (capitalTransactionType 14, 15)
            try {
                // Only capital transactions of types 14 and 15 are linked. Other types leave their
                // link rows unchanged.
                String capitalTransactionQuery = "SELECT uniqueKeyCapitalTransaction, uniqueKeyAccountTwo FROM CapitalTransactionEntity WHERE capitalTransactionType IN (14, 15)";
                Cursor cursor = database.N(capitalTransactionQuery);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeyCapitalTransaction = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyCapitalTransaction"));
                            String uniqueKeyAccountTwo = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyAccountTwo"));
                            database.j("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyAccountTwo + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeyCapitalTransaction + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.a + " TO " + migration32To33.b);
            }

            // 5. Update uniqueKeyClientAccountEntity based on uniqueKeyOtherIncomeTransaction in OtherIncomeEntity
            try {
                String otherIncomeQuery = "SELECT uniqueKeyOtherIncomeTransaction, uniqueKeyAccountTwo FROM OtherIncomeEntity";
                Cursor cursor = database.N(otherIncomeQuery);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String uniqueKeyOtherIncomeTransaction = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyOtherIncomeTransaction"));
                            String uniqueKeyAccountTwo = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyAccountTwo"));
                            database.j("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = '" + uniqueKeyAccountTwo + "' WHERE uniqueKeyLinkWithAccountEntity = '" + uniqueKeyOtherIncomeTransaction + "'");
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.a + " TO " + migration32To33.b);
            }

            // 6. Update uniqueKeyClientAccountEntity based on uniqueKeyFKPaymentEntity in LinkWithPaymentEntity
            try {
                // Columns are looked up by name, so column order in SELECT * does not matter. If
                // uniqueKeyPayment or uniqueKeyClient is missing, getColumnIndexOrThrow throws and
                // the rest of this step is skipped.
                String paymentEntityQuery = "SELECT * FROM PaymentEntity";
                Cursor cursor = database.N(paymentEntityQuery);
                try {
                    // This step runs last and matches on uniqueKeyFKPaymentEntity. Where a row was
                    // also matched by an earlier step, the value set here is the one kept.
                    while (cursor.moveToNext()) {
                        String uniqueKeyPayment = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyPayment"));
                        String uniqueKeyClient = cursor.getString(cursor.getColumnIndexOrThrow("uniqueKeyClient"));
                        if (TextUtils.isEmpty(uniqueKeyClient)) {
                            database.j("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = ''  WHERE uniqueKeyFKPaymentEntity = '" + uniqueKeyPayment + "'");
                        }else{
                            // If no account matches the client, the subquery sets NULL. If several
                            // match, SQLite uses the first row returned.
                            database.j("UPDATE LinkWithPaymentEntity SET pushFlag = 2, uniqueKeyClientAccountEntity = (SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE uniqueKeyFKOtherTable = '" + uniqueKeyClient + "')  WHERE uniqueKeyFKPaymentEntity = '" + uniqueKeyPayment + "'");
                        }

                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration32To33.a + " TO " + migration32To33.b);
            }
        }
    };

    private static final b_2 migration33To34 = new b_2(33, 34) {
        @Override
        public void a(g_2 database) {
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
                database.j(createEstOtherChargeEntityQuery);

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
                database.j(createOtherChargesEntityQuery);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration33To34.a + " TO " + migration33To34.b);
            }
        }
    };

    private static final b_2 migration34To35 = new b_2(34, 35) {
        @Override
        public void a(g_2 database) {
            try {
                // Dropping discards every row in both tables. If the first DROP throws, the second
                // is skipped, and OtherChargeEntity survives with its old schema.
                database.j("DROP TABLE EstOtherChargeEntity");
                database.j("DROP TABLE OtherChargeEntity");
            }catch (SQLException e){
                logMigrationError(e, "FROM " + migration34To35.a + " TO " + migration34To35.b);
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
                database.j(createEstOtherChargeEntityQuery);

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
                database.j(createOtherChargesEntityQuery);
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration34To35.a + " TO " + migration34To35.b);
            }
        }
    };

    private static final b_2 migration35To36 = new b_2(35, 36) {
        @Override
        public void a(g_2 database) {
            try {
                // Existing rows start with recordVersion 0.
                database.j("ALTER TABLE TransactionSettingEntity ADD COLUMN recordVersion INTEGER NOT NULL DEFAULT 0");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration35To36.a + " TO " + migration35To36.b);
            }
        }
    };

    private static final b_2 migration36To37 = new b_2(36, 37) {
        @Override
        public void a(g_2 database) {
            // A single try covers all nine ALTERs. If one throws, every ALTER after it is skipped,
            // and those tables do not get their new columns.
            try {
                database.j("ALTER TABLE SalesEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
                database.j("ALTER TABLE SalesEntity ADD COLUMN poNumber TEXT DEFAULT ''");
                database.j("ALTER TABLE SalesEntity ADD COLUMN poDate TEXT DEFAULT ''");

                database.j("ALTER TABLE EstimateEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
                database.j("ALTER TABLE EstimateEntity ADD COLUMN poNumber TEXT DEFAULT ''");
                database.j("ALTER TABLE EstimateEntity ADD COLUMN poDate TEXT DEFAULT ''");

                database.j("ALTER TABLE SaleOrderEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
                database.j("ALTER TABLE SaleOrderEntity ADD COLUMN poNumber TEXT DEFAULT ''");
                database.j("ALTER TABLE SaleOrderEntity ADD COLUMN poDate TEXT DEFAULT ''");

                database.j("ALTER TABLE PurchaseEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
                database.j("ALTER TABLE PurchaseOrderEntity ADD COLUMN userCustomFields TEXT DEFAULT ''");
            } catch (SQLException e) {
                logMigrationError(e, "FROM " + migration36To37.a + " TO " + migration36To37.b);
            }
        }
    };

    private static final b_2 migration37To38 = new b_2(37, 38) {
        @Override
        public void a(g_2 database) {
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
                database.j(createEmailTemplateTable);
            } catch (Exception e) {
                logMigrationError(e, "FROM " + migration37To38.a + " TO " + migration37To38.b);
            }

        }
    };

}
