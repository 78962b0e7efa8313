/*
 * Declares thirty-one per-organisation count queries. Each takes an orgId and returns a single int
 * for one category of rows, so a caller collects figures one call at a time and no method depends
 * on another.
 */
package app.database.dao;

public interface ReportCountDao {

    int countUnsyncedByOrg(long orgId);

    int countDeletedByOrg(long orgId);

    int countFailedByOrg(long orgId);

    int countConflictsByOrg(long orgId);

    int countPendingSyncByOrg(long orgId);

    int countSalesByOrg(long orgId);

    int countPurchasesByOrg(long orgId);

    int countBillsByOrg(long orgId);

    int countStockByOrg(long orgId);

    int countReturnsByOrg(long orgId);

    int countOrdersByOrg(long orgId);

    int countQuotesByOrg(long orgId);

    int countProductsByOrg(long orgId);

    int countCustomersByOrg(long orgId);

    int countSuppliersByOrg(long orgId);

    int countInvoicesByOrg(long orgId);

    int countPaymentsByOrg(long orgId);

    int countReceiptsByOrg(long orgId);

    int countExpensesByOrg(long orgId);

    int countTransfersByOrg(long orgId);

    int countAdjustmentsByOrg(long orgId);

    int countReconciliationsByOrg(long orgId);

    int countRoundOffsByOrg(long orgId);

    int countCategoriesByOrg(long orgId);

    int countUnitsByOrg(long orgId);

    int countTaxesByOrg(long orgId);

    int countAccountsByOrg(long orgId);

    int countLedgersByOrg(long orgId);

    int countJournalsByOrg(long orgId);

    int countBatchesByOrg(long orgId);

    int countDraftsByOrg(long orgId);
}
