package com.cydanex.bookkeeping.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.dao.OpeningBalanceDao;
import app.database.dao.DeletedRecordDao;
import app.database.dao.OrganizationDao;
import app.database.dao.DiscountDao;
import app.database.dao.OtherChargeDao;
import app.database.dao.EmailTemplateDao;
import dao.PaymentDao;
import app.database.dao.SaleTaxDao;
import dao.EstimateDao;
import app.database.dao.ReceiptDao;
import app.database.dao.SharedPrefDataDao;
import app.database.dao.ProductAverageDao;
import app.database.dao.ReconciliationDao;
import app.database.dao.SyncAppSettingsDao;
import app.database.dao.ProductCategoryDao;
import app.database.dao.RoundOffDao;
import app.database.dao.ReportCountDao;
import app.database.dao.ProductDao;
import app.database.dao.SaleOrderDao;
import app.database.dao.SyncRejectedDao;
import app.database.dao.ExpenseEntryDao;
import app.database.dao.ProfitLossDao;
import app.database.dao.TaxAccountDao;
import app.database.dao.PurchaseDao;
import app.database.dao.TaxDao;
import app.database.dao.ExpenseDao;
import app.database.dao.TaxTransactionDao;
import app.database.dao.TermsAndConditionDao;
import app.database.dao.ReportDao;
import app.database.dao.ProductDao2;
import app.database.dao.WriteOffDao;
import app.database.dao.FinancialYearDao;
import dao.SalesAllDataDao;
import app.database.dao.SalesDao;
import app.database.dao.AccountDao;
import app.database.dao.InventoryViewDao;
import app.database.dao.InventoryDao;
import app.database.dao.AppSettingDao;
import app.database.dao.JournalDao;
import app.database.dao.PurchaseOrderDao;
import app.database.dao.AttachmentDao;
import app.database.dao.BalanceSheetCategoryDao;
import app.database.dao.LedgerDao;
import app.database.dao.BankCashTransferDao;
import app.database.dao.LedgerEntryDao;
import app.database.dao.LinkWithPaymentDao;
import app.database.dao.SaleDiscountDao;
import app.database.dao.ReportFavDao;
import app.database.dao.PurchaseProductDao;
import dao.SalesReturnDao;
import app.database.dao.CapitalTransactionDao;
import app.database.dao.EcommSettingsDao;
import dao.PurchaseReturnDao;
import app.database.dao.OnlineStoreProductDao;
import app.database.dao.ClientDao;
import app.database.dao.OnlineStoreSaleOrderDao;
import dao.TableDao;

/**
 * Room generates the concrete subclass of this abstract class, and each abstract accessor below
 * returns a DAO backed by this database. The migration helpers here catch their own exceptions, so
 * an upgrade that calls them keeps going after a failure.
 */
public abstract class AccountingAppDatabase extends RoomDatabase {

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
     * Room supplies the implementations of these accessors.
     */
    public abstract EstimateDao estimateDao();

    public abstract ExpenseEntryDao expenseEntryDao();

    public abstract ExpenseDao expenseDao();

    public abstract FinancialYearDao financialYearDao();

    public abstract ReportFavDao reportFavDao();

    public abstract PurchaseOrderDao purchaseOrderDao();

    public abstract SaleOrderDao saleOrderDao();

    public abstract InventoryViewDao inventoryViewDao();

    public abstract InventoryDao inventoryDao();

    public abstract JournalDao journalDao();

    public abstract LedgerDao ledgerDao();

    public abstract LedgerEntryDao ledgerEntryDao();

    public abstract LinkWithPaymentDao linkWithPaymentDao();

    public abstract EcommSettingsDao ecommSettingsDao();

    public abstract OnlineStoreProductDao onlineStoreProductDao();

    public abstract OnlineStoreSaleOrderDao onlineStoreSaleOrderDao();

    public abstract OpeningBalanceDao openingBalanceDao();

    public abstract OrganizationDao organizationDao();

    public abstract OtherChargeDao otherChargeDao();

    public abstract PaymentDao paymentDao();

    public abstract ProductAverageDao productAverageDao();

    public abstract ProductCategoryDao productCategoryDao();

    public abstract ProductDao productDao();

    public abstract ProfitLossDao profitLossDao();

    public abstract PurchaseDao purchaseDao();

    public abstract PurchaseProductDao purchaseProductDao();

    public abstract PurchaseReturnDao purchaseReturnDao();

    public abstract ReceiptDao receiptDao();

    public abstract ReconciliationDao reconciliationDao();

    public abstract RoundOffDao roundOffDao();

    public abstract ReportDao reportDao();

    public abstract ProductDao2 productDao2();

    public abstract SalesAllDataDao salesAllDataDao();

    public abstract AccountDao accountDao();

    public abstract SaleDiscountDao saleDiscountDao();

    public abstract SalesReturnDao salesReturnDao();

    public abstract SaleTaxDao saleTaxDao();

    public abstract SharedPrefDataDao sharedPrefDataDao();

    public abstract SyncAppSettingsDao syncAppSettingsDao();

    public abstract AppSettingDao appSettingDao();

    public abstract ReportCountDao reportCountDao();

    public abstract AttachmentDao attachmentDao();

    public abstract SyncRejectedDao syncRejectedDao();

    public abstract BalanceSheetCategoryDao balanceSheetCategoryDao();

    public abstract TaxAccountDao taxAccountDao();

    public abstract BankCashTransferDao bankCashTransferDao();

    public abstract TaxDao taxDao();

    public abstract CapitalTransactionDao capitalTransactionDao();

    public abstract TaxTransactionDao taxTransactionDao();

    public abstract ClientDao clientDao();

    public abstract TermsAndConditionDao termsAndConditionDao();

    public abstract TableDao tableDao();

    public abstract DeletedRecordDao deletedRecordDao();

    public abstract WriteOffDao writeOffDao();

    public abstract DiscountDao discountDao();

    public abstract EmailTemplateDao emailTemplateDao();
}
