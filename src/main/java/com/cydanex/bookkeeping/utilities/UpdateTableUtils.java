package com.cydanex.bookkeeping.utilities;

import android.database.SQLException;

import c0.a_2;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;

/**
 * Writes the same push flag to every listed table.
 */
public class UpdateTableUtils {
    /**
     * Each statement sets pushFlag on every row of one table to value. An SQLException stops the
     * run: later statements are skipped, and earlier ones are not undone here.
     */
    public static void updatePushFlagOfAllTable(AccountingAppDatabase accountingAppDatabase, int value) {
        try {

            // Table names are literal. A table added to the database gets no update unless a
            // statement for it is added here.
            accountingAppDatabase.D1().h(new a_2("UPDATE AccountsEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE AppSettingEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE BankCashTransferEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE CapitalTransactionEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE ClientEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE DeletedRecordEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE DiscountEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE EmailTemplateEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE EstDiscEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE EstimateEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE EstOrdTaxEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE EstOtherChargeEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE EstProdEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE ExpensesEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE JournalEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE LedgerEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE LedgerEntryEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE LinkWithPaymentEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE ExpensesEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE OpeningBalanceEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE OrganizationEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE OtherChargeEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE OtherIncomeEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE PaymentEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE ProductEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE PurchaseEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE PurchaseOrderEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE PurchaseOrderProdEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE PurchaseOrderPurchaseMapping SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE PurchaseReturnEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE ReconciliationEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE RoundOffEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE SaleOrderEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE SaleOrderProdEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE SaleOrderSaleMapping SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE SalesEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE SalesReturnEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE SyncAppSettings SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE TaxTransactionEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE TermsAndConditionEntity SET pushFlag =" + value));
            accountingAppDatabase.D1().h(new a_2("UPDATE TransactionSettingEntity SET pushFlag =" + value));

            accountingAppDatabase.D1().h(new a_2("UPDATE WriteOffEntity SET  pushFlag=" + value));

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
