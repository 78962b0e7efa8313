/*
 * Merges bookkeeping records in the app database. It can fold one account's references into
 * another account, one product into another product, or one product category into another
 * category's name. handleAccountTypeChange picks one private routine by the old account's type.
 * Each routine passes the old key first and the new key second to the merge DAO's replace calls,
 * marks affected parent documents modified in chunked key lists, logs the new account with the
 * change logger, and deletes the new account's rows. Sales-type accounts also rewrite applied tax
 * strings in product rows through the update*Tax helpers. mergeProducts and renameProductCategory
 * each run inside one database transaction, while the account routines open none, and every key
 * lookup is scoped by the organisation id read in the constructor.
 */
package app.accounting.account;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountDataMover {

    /**
     * Kept for the product image directory lookup in deleteProductImage and for scheduling
     * inventory recalculation after a product merge.
     */
    private Context context;


    /**
     * Shared database handle; every step below goes through its mergeDao or one of its entity
     * DAOs.
     */
    AccountingAppDatabase database;


    /**
     * Organisation scope passed to every key lookup below. It is read once at construction, so
     * this instance does not see a later change to the stored preference, and it falls back to 0
     * when the preference was never written.
     */
    private long organisationId;

    /**
     * Records each removed account, product or category by key and a numeric type code. The
     * account routines pass 3, the product merge passes 4 and the category rename passes 29.
     */
    RecordDeleter changeLogger;


    /**
     * All four fields are set here, so any public method can be called right after construction
     * with no other setup.
     */
    public AccountDataMover(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        changeLogger = new RecordDeleter(context);
    }


    /**
     * Removes a product's stored image, whose file name is the product key plus .png inside the
     * internal product image folder. Nothing happens when Utils.isStringNotNull rejects the key,
     * and a file that does not exist is skipped.
     */
    private void deleteProductImage(String productUniqueKey) {
        if (Utils.isStringNotNull(productUniqueKey)) {
            File imageFile = new File(StorageUtils.getProductImageInternalDirectory(context),
                    productUniqueKey+".png");
            if (Utils.isObjNotNull(imageFile)) {
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
        }
    }



    /**
     * Literal replacement of every occurrence, not a regex. For example, replaceKey("K1,K2", "K2",
     * "K9") gives "K1,K9". A null targetString throws NullPointerException, since String.replace
     * is called on it.
     */
    private  String replaceKey(String targetString, String findPhrase, String replacePhrase) {
        return targetString.replace(findPhrase, replacePhrase);
    }


    /**
     * Used for account types 7 and 11. Critical details, asset entries, asset details, asset
     * transactions, asset payments, payment entries and receipt entries are rewritten. The new
     * account and its records are then deleted, and the deletion is logged last.
     */
    private void unlinkAccountBasic(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {
        // Every account routine in this class starts with this critical details rewrite, old key
        // first.
        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInAssetEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInAssetDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInAssetTransactions(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInAssetPayments(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInPaymentEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInReceiptEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);

    }


    /**
     * Used for account types 15 and 18. Only critical details, payment entries and receipt entries
     * are rewritten. The new account is then logged before its account row and records are
     * deleted.
     */
    private void unlinkAccountSimple(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {
        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInPaymentEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInReceiptEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);
        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
    }

    /**
     * Used for account types 12 and 13, whose accounts also carry a key into another table
     * (getUniqueKeyFKOtherTable). Most document groups get two calls, one for the account key and
     * one for that foreign key, covering purchases, sales, payments, collections, both balance
     * sheets, balance sheet entries and loan entries. The new account's payment links are then
     * logged and deleted before the payment link replace. The new account, its records and its
     * other-table row are removed last.
     */
    private void unlinkAccountWithPayments(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceOtherTableKey(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());

        database.mergeDao().replaceAccountInPurchases(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceOtherTableKeyInPurchases(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());

        database.mergeDao().replaceAccountInSales(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceOtherTableKeyInSales(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());


        database.mergeDao().replaceOtherTableKeyInPayments(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());
        database.mergeDao().replaceAccountInPayments(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInCollections(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());


        database.mergeDao().replaceOtherTableKeyInFirstBalanceSheet(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());
        database.mergeDao().replaceAccountInFirstBalanceSheet(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceOtherTableKeyInSecondBalanceSheet(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());
        database.mergeDao().replaceAccountInSecondBalanceSheet(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceOtherTableKeyInBalanceSheetEntries(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());
        database.mergeDao().replaceAccountInBalanceSheetEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceOtherTableKeyInCollections(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());


        database.mergeDao().replaceOtherTableKeyInLoanEntries(oldAccountDetails.getUniqueKeyFKOtherTable(), newAccountDetails.getUniqueKeyFKOtherTable());
        database.mergeDao().replaceAccountInPayments(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInCollections(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInLoanEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());


        // payment links of the merged account
        List<LinkWithPaymentEntity> linkedPaymentList = database.mergeDao().getPaymentLinks(newAccountDetails.getUniqueKeyOfAccount(), organisationId);
        // Only a null result is skipped; an empty list is still handed to the logger and to
        // delete.
        if (linkedPaymentList != null) {
            changeLogger.deleterPaymentLinkByObject(linkedPaymentList);
            // These links are removed before replaceAccountInPaymentLinks runs, so the replace
            // happens after the new account's fetched links are gone.
            database.linkWithPaymentDao().delete(linkedPaymentList);
        }

        database.mergeDao().replaceAccountInPaymentLinks(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());


        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);
        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
        // Removes the other-table row the new account pointed to, the final step of this routine.
        database.mergeDao().deleteOtherTableRecord(newAccountDetails.getUniqueKeyFKOtherTable());

    }


    /**
     * Used for account type 5. Unlike the move routines, the new account's entries are deleted
     * rather than rewritten. Their keys are fetched by the new account key and deleted in lists
     * partitioned at 800. Suspense entries are then rewritten, and the new account is deleted and
     * logged.
     */
    private void deleteAccountEntries(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        List<String> uniqueKeysAccountEntries = database.mergeDao().getEntryKeys(newAccountDetails.getUniqueKeyOfAccount(), organisationId);

        // keys are processed in chunks
        List<List<String>> chunkedList = Utils.listPartition(uniqueKeysAccountEntries, 800);
        // One deleteEntries call per chunk keeps each call's key list bounded by the partition
        // size of 800.
        for (int i = 0; i < chunkedList.size(); i++) {
            database.mergeDao().deleteEntries(chunkedList.get(i));
        }


        // Suspense entries are rewritten rather than deleted, and this happens only after the
        // chunked deletion above.
        database.mergeDao().replaceAccountInSuspenseEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);
    }


    /**
     * Used for account types 16 and 19. Critical details, payment entries, receipt entries and
     * stock rows are rewritten, then the new account is logged and deleted.
     */
    private void moveAccountCommon(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInPaymentEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInReceiptEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        database.mergeDao().replaceAccountInStock(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);
        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
    }


    /**
     * Used for account type 17. It runs the same steps in the same order as moveAccountCommon, but
     * as a separate body, so an edit to one routine does not reach the other.
     */
    private void moveAccountWithStock(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInPaymentEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInReceiptEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        database.mergeDao().replaceAccountInStock(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);
        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
    }


    /**
     * Used for account type 9. Customer and transport references are handled in two rounds. Each
     * round fetches estimate keys by the new account key and marks them modified in balance
     * entries and purchase orders, in chunks of 700, before that round's replace call. Stock is
     * then rewritten, and the new account's extra details are deleted along with the account.
     */
    private void moveAccountWithEstimates(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        List<String> keyEstimateList = database.mergeDao().getCustomerEstimateKeys(newAccountDetails.getUniqueKeyOfAccount(), organisationId);
        List<List<String>> listEstimateList = Utils.listPartition(keyEstimateList, 700);

        for (int i = 0; i < listEstimateList.size(); i++) {
            database.mergeDao().markBalanceEntriesModified(listEstimateList.get(i));
            database.mergeDao().markPurchaseOrdersModified(listEstimateList.get(i));
        }
        database.mergeDao().replaceCustomerInEstimates(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        // The key list and its chunks are reused for the transport round; the customer round is
        // already finished at this point.
        keyEstimateList = database.mergeDao().getTransportEstimateKeys(newAccountDetails.getUniqueKeyOfAccount(), organisationId);
        listEstimateList = Utils.listPartition(keyEstimateList, 700);

        for (int i = 0; i < listEstimateList.size(); i++) {
            database.mergeDao().markBalanceEntriesModified(listEstimateList.get(i));
            database.mergeDao().markPurchaseOrdersModified(listEstimateList.get(i));
        }
        database.mergeDao().replaceTransportInEstimates(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        database.mergeDao().replaceAccountInStock(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);
        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
        // Extra details are deleted only here and in moveAccountWithSales.
        database.mergeDao().deleteAccountExtraDetails(newAccountDetails.getUniqueKeyOfAccount());
    }


    /**
     * Used for account type 6. Purchase documents are rewritten first. Supplier document keys then
     * mark sales modified, and supplier order keys mark estimates and balance entries modified,
     * both in chunks of 700. Supplier references in purchases and stock are replaced last, before
     * the new account is deleted and logged.
     */
    private void moveAccountWithPurchases(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInPurchaseDocuments(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        List<String> saleProductEntityList = database.mergeDao().getSupplierDocumentKeys(newAccountDetails.getUniqueKeyOfAccount(), organisationId);
        List<String> stockProductTableList = database.mergeDao().getSupplierOrderKeys(newAccountDetails.getUniqueKeyOfAccount(), organisationId);

        List<List<String>> productTableListChunked = Utils.listPartition(saleProductEntityList, 700);
        List<List<String>> stockProductTableListChunked = Utils.listPartition(stockProductTableList, 700);

        // Both key lists were fetched by the new account key before the supplier replace calls
        // below run.
        for (int i = 0; i < productTableListChunked.size(); i++) {
            database.mergeDao().markSalesModified(productTableListChunked.get(i));
        }
        for (int i = 0; i < stockProductTableListChunked.size(); i++) {
            database.mergeDao().markEstimatesModified(stockProductTableListChunked.get(i));
            database.mergeDao().markBalanceEntriesModified(stockProductTableListChunked.get(i));
        }

        database.mergeDao().replaceSupplierInPurchases(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceSupplierInStock(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);
    }


    /**
     * Used for account type 3. Only critical details and documents are rewritten before the new
     * account is deleted and logged.
     */
    private void moveAccountWithDocuments(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInDocuments(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());


        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);

    }

    /**
     * Used for account type 1. Critical details and general entries are rewritten, then the new
     * account is deleted and logged.
     */
    private void moveAccountSimple(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().replaceAccountInGeneralEntries(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());


        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);

    }

    /**
     * Used for account type 8. After the sale documents are rewritten, taxed document keys mark
     * sales, purchases and expenses modified in chunks of 600. Taxed order keys mark estimates,
     * balance entries and purchase orders in chunks of 700. The six tax helpers then rewrite the
     * new key to the old key inside applied tax strings, and the account, its records and its
     * extra details are removed last.
     */
    private void moveAccountWithSales(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {

        database.mergeDao().replaceAccountInCriticalDetails(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        database.mergeDao().replaceAccountInSaleDocuments(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());

        List<String> saleProductEntityList = database.mergeDao().getTaxedDocumentKeys(newAccountDetails.getUniqueKeyOfAccount(), organisationId);
        List<List<String>> saleProductEntityListChunked = Utils.listPartition(saleProductEntityList, 600);
        for (int i = 0; i < saleProductEntityListChunked.size(); i++) {
            database.mergeDao().markSalesModified(saleProductEntityListChunked.get(i));
            database.mergeDao().markPurchasesModified(saleProductEntityListChunked.get(i));
            database.mergeDao().markExpensesModified(saleProductEntityListChunked.get(i));
        }

        List<String> stockProductTableList = database.mergeDao().getTaxedOrderKeys(newAccountDetails.getUniqueKeyOfAccount(), organisationId);
        List<List<String>> stockProductTableListChunked = Utils.listPartition(stockProductTableList, 700);

        for (int i = 0; i < stockProductTableListChunked.size(); i++) {
            database.mergeDao().markEstimatesModified(stockProductTableListChunked.get(i));
            database.mergeDao().markBalanceEntriesModified(stockProductTableListChunked.get(i));
            database.mergeDao().markPurchaseOrdersModified(stockProductTableListChunked.get(i));
        }


        // Each helper looks up rows by the new key, and all of them run before the account
        // deletion below. Only updatePurchaseOrderTax catches its own exceptions. A failure in any
        // other helper therefore stops this routine, and the later helpers and the deletion do not
        // run.
        updateSaleTax(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        updatePurchaseTax(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        updateExpenseTax(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        updateEstimateTax(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        updateSaleOrderTax(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());
        updatePurchaseOrderTax(oldAccountDetails.getUniqueKeyOfAccount(), newAccountDetails.getUniqueKeyOfAccount());


        changeLogger.deleterRecordEntry(newAccountDetails.getUniqueKeyOfAccount(), 3);
        database.mergeDao().deleteAccount(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountRecords(newAccountDetails.getUniqueKeyOfAccount());
        database.mergeDao().deleteAccountExtraDetails(newAccountDetails.getUniqueKeyOfAccount());

    }


    // applied tax strings that mention the new account key are rewritten to the old key
    private void updateEstimateTax(String oldDetailsKey, String newDetailsKey) {
        // Loads estimate product rows for the new key, rewrites each row's tax string in memory,
        // and collects each row's parent estimate key. A parent with several matching rows is
        // collected once per row. Parents are marked modified in chunks of 700 before the rows are
        // written back in chunks of 700.
        List<EstProdEntity> estimateProductTableList = database.mergeDao().getEstimateProductsWithTax(newDetailsKey, organisationId);
        List<String> estimateEntityList = new ArrayList<>();
        for (int i = 0; i < estimateProductTableList.size(); i++) {
            String taxString = estimateProductTableList.get(i).getAppliedTax();
            String updatedTaxString = replaceKey(taxString, newDetailsKey, oldDetailsKey);
            // Only the in-memory entity changes here; nothing is saved until the update loop
            // below.
            estimateProductTableList.get(i).setAppliedTax(updatedTaxString);
            estimateEntityList.add(estimateProductTableList.get(i).getUniqueFKEstimate());
        }

        List<List<String>> estimateEntityListChunked = Utils.listPartition(estimateEntityList, 700);
        List<List<EstProdEntity>> estimateProductTableListChunked = Utils.listPartition(estimateProductTableList, 700);


        for (int i = 0; i < estimateEntityListChunked.size(); i++) {
            database.mergeDao().markEstimatesModified(estimateEntityListChunked.get(i));
        }
        for (int i = 0; i < estimateProductTableListChunked.size(); i++) {
            database.estimateProductDao().update(estimateProductTableListChunked.get(i));
        }

    }

    /**
     * Expense version of the tax rewrite. Parent expense keys are marked through
     * markExpensesModified, and the changed rows are saved through expenseEntryDetailsDao.
     */
    private void updateExpenseTax(String oldDetailsKey, String newDetailsKey) {
        List<ExpenseEntryDetailsEntity> expenseEntryDetailsEntityList = database.mergeDao().getExpenseDetailsWithTax(newDetailsKey,organisationId);
        List<String> expenseId = new ArrayList<>();
        for (int i = 0; i < expenseEntryDetailsEntityList.size(); i++) {
            String taxString = expenseEntryDetailsEntityList.get(i).getAppliedTax();
            String updatedTaxString = replaceKey(taxString, newDetailsKey, oldDetailsKey);
            expenseEntryDetailsEntityList.get(i).setAppliedTax(updatedTaxString);
            // The parent expense key is collected once per matching row, so duplicates are
            // possible when one expense has several rows.
            expenseId.add(expenseEntryDetailsEntityList.get(i).getUniqueKeyExpensesEntity());
        }

        List<List<String>> expenseIdListChunked = Utils.listPartition(expenseId, 700);
        List<List<ExpenseEntryDetailsEntity>> purchaseProductTableListChunked = Utils.listPartition(expenseEntryDetailsEntityList, 700);


        for (int i = 0; i < expenseIdListChunked.size(); i++) {
            database.mergeDao().markExpensesModified(expenseIdListChunked.get(i));
        }
        for (int i = 0; i < purchaseProductTableListChunked.size(); i++) {
            database.expenseEntryDetailsDao().update(purchaseProductTableListChunked.get(i));
        }
    }

    /**
     * Purchase order version of the tax rewrite. Unlike the other helpers, an exception from the
     * lookup, the rewrite or the writes is printed and swallowed here, so moveAccountWithSales
     * carries on with the next helper.
     */
    private void updatePurchaseOrderTax(String oldDetailsKey, String newDetailsKey) {
        try {
            List<PurchaseOrderProdEntity> purchaseOrderProductTableList = database.mergeDao().getPurchaseOrderProductsWithTax(newDetailsKey, organisationId);
            List<String> purchaseOrderEntityList = new ArrayList<>();
            for (int i = 0; i < purchaseOrderProductTableList.size(); i++) {
                String taxString = purchaseOrderProductTableList.get(i).getAppliedTax();
                String updatedTaxString = replaceKey(taxString, newDetailsKey, oldDetailsKey);
                purchaseOrderProductTableList.get(i).setAppliedTax(updatedTaxString);
                purchaseOrderEntityList.add(purchaseOrderProductTableList.get(i).getUniqueFKPurchaseOrder());
            }

            List<List<String>> purchaseOrderEntityListChunked = Utils.listPartition(purchaseOrderEntityList, 700);
            List<List<PurchaseOrderProdEntity>> purchaseOrderProductTableListChunked = Utils.listPartition(purchaseOrderProductTableList, 700);


            for (int i = 0; i < purchaseOrderEntityListChunked.size(); i++) {
                database.mergeDao().markPurchaseOrdersModified(purchaseOrderEntityListChunked.get(i));
            }
            for (int i = 0; i < purchaseOrderProductTableListChunked.size(); i++) {
                database.purchaseOrderProductDao().update(    purchaseOrderProductTableListChunked.get(i));
            }
        } catch (Exception e) {
            // Only the stack trace is printed; the caller gets no sign that this step failed.
            e.printStackTrace();
        }
    }

    /**
     * Purchase version of the tax rewrite. Parent keys come from getUniqueKeyPurchase and are
     * marked through markPurchasesModified, and rows are saved through purchaseProductDao.
     */
    private void updatePurchaseTax(String oldDetailsKey, String newDetailsKey) {
        List<PurchaseProductEntity> purchaseProductTableList = database.mergeDao().getPurchaseProductsWithTax(newDetailsKey, organisationId);
        List<String> purchaseEntityList = new ArrayList<>();
        for (int i = 0; i < purchaseProductTableList.size(); i++) {
            String taxString = purchaseProductTableList.get(i).getAppliedTax();
            String updatedTaxString = replaceKey(taxString, newDetailsKey, oldDetailsKey);
            purchaseProductTableList.get(i).setAppliedTax(updatedTaxString);
            purchaseEntityList.add(purchaseProductTableList.get(i).getUniqueKeyPurchase());
        }

        List<List<String>> purchaseEntityListChunked = Utils.listPartition(purchaseEntityList, 700);
        List<List<PurchaseProductEntity>> purchaseProductTableListChunked = Utils.listPartition(purchaseProductTableList, 700);


        for (int i = 0; i < purchaseEntityListChunked.size(); i++) {
            database.mergeDao().markPurchasesModified(purchaseEntityListChunked.get(i));
        }
        for (int i = 0; i < purchaseProductTableListChunked.size(); i++) {
            database.purchaseProductDao().update(purchaseProductTableListChunked.get(i));
        }
    }

    /**
     * Same steps as the other tax helpers, for sale order product rows. The parent keys are passed
     * to markSaleOrdersModified.
     */
    private void updateSaleOrderTax(String oldDetailsKey, String newDetailsKey) {
        List<SaleOrderProdEntity> saleOrderProductTableList = database.mergeDao().getSaleOrderProductsWithTax(newDetailsKey, organisationId);
        List<String> saleOrderEntityList = new ArrayList<>();
        for (int i = 0; i < saleOrderProductTableList.size(); i++) {
            String taxString = saleOrderProductTableList.get(i).getAppliedTax();
            String updatedTaxString = replaceKey(taxString, newDetailsKey, oldDetailsKey);
            saleOrderProductTableList.get(i).setAppliedTax(updatedTaxString);
            saleOrderEntityList.add(saleOrderProductTableList.get(i).getUniqueFKSaleOrder());
        }

        List<List<String>> saleOrderListChunked = Utils.listPartition(saleOrderEntityList, 700);
        List<List<SaleOrderProdEntity>> saleOrderProductTableListChunked = Utils.listPartition(saleOrderProductTableList, 700);


        // As in every tax helper, parents are marked before any product row is written.
        for (int i = 0; i < saleOrderListChunked.size(); i++) {
            database.mergeDao().markSaleOrdersModified(saleOrderListChunked.get(i));
        }
        for (int i = 0; i < saleOrderProductTableListChunked.size(); i++) {
            database.saleOrderProductDao().update(saleOrderProductTableListChunked.get(i));
        }
    }

    /**
     * Sale version of the tax rewrite. Parent keys come from getUniqueKeyFKSale and are marked
     * through markSalesModified, and rows are saved through saleProductDao.
     */
    private void updateSaleTax(String oldDetailsKey, String newDetailsKey) {
        List<SaleProductEntity> saleProductEntityList = database.mergeDao().getSaleProductsWithTax(newDetailsKey, organisationId);
        List<String> saleEntityList = new ArrayList<>();
        for (int i = 0; i < saleProductEntityList.size(); i++) {
            String taxString = saleProductEntityList.get(i).getAppliedTax();
            String updatedTaxString = replaceKey(taxString, newDetailsKey, oldDetailsKey);
            saleProductEntityList.get(i).setAppliedTax(updatedTaxString);
            saleEntityList.add(saleProductEntityList.get(i).getUniqueKeyFKSale());
        }

        List<List<String>> saleEntityListChunked = Utils.listPartition(saleEntityList, 700);
        List<List<SaleProductEntity>> saleProductTableListChunked = Utils.listPartition(saleProductEntityList, 700);


        for (int i = 0; i < saleEntityListChunked.size(); i++) {
            database.mergeDao().markSalesModified(saleEntityListChunked.get(i));
        }
        // This loop is bounded by the parent chunk count. Both lists gain one entry per row and
        // are split at 700, so the two chunk counts match.
        for (int i = 0; i < saleEntityListChunked.size(); i++) {
            database.saleProductDao().update(saleProductTableListChunked.get(i));
        }
    }

    /**
     * Returns 1 when the old account's type has a merge routine and 0 otherwise. Types 1, 3, 5, 6,
     * 7, 8, 9, 11, 12, 13, 15, 16, 17, 18 and 19 each run exactly one routine. For example, type
     * 12 runs unlinkAccountWithPayments and returns 1, while type 2 falls to the default and
     * returns 0 with no database change. Unlike mergeProducts and renameProductCategory, no
     * transaction is opened here.
     */
    public int handleAccountTypeChange(AccountsEntity oldAccountDetails, AccountDetailModel newAccountDetails) {
        int isMigrated = 0;
        // The routine is chosen by the old account's type; the new account's type is not read.
        switch (oldAccountDetails.getAccountType()) {
            case 1:
                moveAccountSimple(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 3:
                moveAccountWithDocuments(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 5:
                deleteAccountEntries(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 6:
                moveAccountWithPurchases(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 7:
                unlinkAccountBasic(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 8:
                moveAccountWithSales(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 9:
                moveAccountWithEstimates(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 11:
                unlinkAccountBasic(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 12:
                unlinkAccountWithPayments(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 13:
                unlinkAccountWithPayments(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 15:
                unlinkAccountSimple(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 16:
                moveAccountCommon(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 17:
                moveAccountWithStock(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 18:
                unlinkAccountSimple(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            case 19:
                moveAccountCommon(oldAccountDetails, newAccountDetails);
                isMigrated = 1;
                break;
            default:
                isMigrated = 0;
        }
        return isMigrated;
    }

    /**
     * Folds fromEntity into toEntity inside one transaction. For each of seven document groups it
     * fetches the parent keys that reference fromEntity, marks them modified in chunks of 800,
     * then replaces the product key with toEntity's key passed first. It then logs and deletes
     * fromEntity and its image, saves toEntity, and schedules inventory recalculation for both
     * keys. An exception inside runInTransaction propagates to the caller, so 1 is returned only
     * when the whole body finished.
     */
    public int mergeProducts(ProductEntity toEntity, ProductEntity fromEntity) {

        database.runInTransaction(
                new Runnable() {
                    @Override
                    public void run() {
                        // Each group's keys are fetched by fromEntity's key ahead of that group's
                        // replace call.
                        List<String> invoiceEntityList = database.mergeDao().getSaleKeysWithProduct(fromEntity.getUniqueKeyProduct(), organisationId);
                        List<List<String>> invoiceEntityListChunked = Utils.listPartition(invoiceEntityList, 800);
                        for (int itrProductTable = 0; itrProductTable < invoiceEntityListChunked.size(); itrProductTable++) {
                            database.mergeDao().markSalesModified(invoiceEntityListChunked.get(itrProductTable));
                        }

                        database.mergeDao().replaceProductInSales(toEntity.getUniqueKeyProduct(), fromEntity.getUniqueKeyProduct());


                        List<String> saleEntityList = database.mergeDao().getPurchaseKeysWithProduct(fromEntity.getUniqueKeyProduct(), organisationId);
                        List<List<String>> saleEntityListChunked = Utils.listPartition(saleEntityList, 800);
                        for (int itrProductTable = 0; itrProductTable < saleEntityListChunked.size(); itrProductTable++) {
                            database.mergeDao().markPurchasesModified(saleEntityListChunked.get(itrProductTable));
                        }

                        database.mergeDao().replaceProductInPurchases(toEntity.getUniqueKeyProduct(), fromEntity.getUniqueKeyProduct());


                        List<String> purchaseEntityList = database.mergeDao().getEstimateKeysWithProduct(fromEntity.getUniqueKeyProduct(), organisationId);
                        List<List<String>> purchaseEntityListChunked = Utils.listPartition(purchaseEntityList, 800);
                        for (int itrProductTable = 0; itrProductTable < purchaseEntityListChunked.size(); itrProductTable++) {
                            database.mergeDao().markEstimatesModified(purchaseEntityListChunked.get(itrProductTable));
                        }

                        database.mergeDao().replaceProductInEstimates(toEntity.getUniqueKeyProduct(), fromEntity.getUniqueKeyProduct());


                        List<String> balanceE1EntityList = database.mergeDao().getBalanceEntryKeysWithProduct(fromEntity.getUniqueKeyProduct(), organisationId);
                        List<List<String>> balanceE1EntityListChunked = Utils.listPartition(balanceE1EntityList, 800);
                        for (int itrProductTable = 0; itrProductTable < balanceE1EntityListChunked.size(); itrProductTable++) {
                            database.mergeDao().markBalanceEntriesModified(balanceE1EntityListChunked.get(itrProductTable));
                        }

                        database.mergeDao().replaceProductInBalanceEntries(toEntity.getUniqueKeyProduct(), fromEntity.getUniqueKeyProduct());


                        List<String> balanceE2EntityList = database.mergeDao().getPurchaseOrderKeysWithProduct(fromEntity.getUniqueKeyProduct(), organisationId);
                        List<List<String>> balanceE2EntityListChunked = Utils.listPartition(balanceE2EntityList, 800);
                        for (int itrProductTable = 0; itrProductTable < balanceE2EntityListChunked.size(); itrProductTable++) {
                            database.mergeDao().markPurchaseOrdersModified(balanceE2EntityListChunked.get(itrProductTable));
                        }

                        database.mergeDao().replaceProductInPurchaseOrders(toEntity.getUniqueKeyProduct(), fromEntity.getUniqueKeyProduct());


                        List<String> estimateEntityList = database.mergeDao().getProductDocumentKeysWithProduct(fromEntity.getUniqueKeyProduct(), organisationId);
                        List<List<String>> estimateEntityListChunked = Utils.listPartition(estimateEntityList, 800);
                        for (int itrProductTable = 0; itrProductTable < estimateEntityListChunked.size(); itrProductTable++) {
                            database.mergeDao().markProductDocumentsModified(estimateEntityListChunked.get(itrProductTable));
                        }

                        database.mergeDao().replaceProductInProductDocuments(toEntity.getUniqueKeyProduct(), fromEntity.getUniqueKeyProduct());


                        List<String> saleOrderEntityList = database.mergeDao().getSaleOrderKeysWithProduct(fromEntity.getUniqueKeyProduct(), organisationId);
                        List<List<String>> saleOrderEntityListChunked = Utils.listPartition(saleOrderEntityList, 800);
                        for (int itrProductTable = 0; itrProductTable < saleOrderEntityListChunked.size(); itrProductTable++) {
                            database.mergeDao().markSaleOrdersModified(saleOrderEntityListChunked.get(itrProductTable));
                        }

                        database.mergeDao().replaceProductInSaleOrders(toEntity.getUniqueKeyProduct(), fromEntity.getUniqueKeyProduct());


                        // delete second product
                        changeLogger.deleterRecordEntry(fromEntity.getUniqueKeyProduct(), 4);

                        // The image is removed only when fromEntity records an image path. The
                        // file deleted is named after the product key, not after that path.
                        if (Utils.isStringNotNull(fromEntity.getImagePath())) {
                            deleteProductImage(fromEntity.getUniqueKeyProduct());
                        }

                        // fromEntity is deleted by key, while toEntity is written back whole. Any
                        // field the caller changed on toEntity before this call is therefore saved
                        // here.
                        database.productDao().delete(fromEntity.getUniqueKeyProduct());
                        database.productDao().update(toEntity);


                        // Scheduling is the last step of the transaction body, so it is reached
                        // only when every database step above succeeded. The removed product's key
                        // gets mode 333, with both boolean flags false.
                        InventoryCalculationWorkManager.scheduleInventoryCalculation(context, 333,Collections.singletonList(fromEntity.getUniqueKeyProduct()),false,false);

                        // Example: a toEntity with isEnableInvoice true is scheduled with mode
                        // 222; otherwise it gets 333, the same mode used for the removed product.
                        int productModeToRunWorkManager = toEntity.isEnableInvoice() ? 222: 333;

                        InventoryCalculationWorkManager.scheduleInventoryCalculation(context, productModeToRunWorkManager,Collections.singletonList(toEntity.getUniqueKeyProduct()),false,false);

                    }
                }
        );
        return 1;
    }

    /**
     * Runs in one transaction. replaceProductCategory receives the existing category's key and
     * newEntity's name. newEntity's key is then logged with code 29 and its category row is
     * deleted. Returns 1 once the body finishes; an exception inside runInTransaction propagates
     * instead.
     */
    public int renameProductCategory(ProductCategoryEntity existing, ProductCategoryEntity newEntity) {

        database.runInTransaction(
                new Runnable() {
                    @Override
                    public void run() {
                        // newEntity contributes only its name here; its key is used just for the
                        // log entry and the deletion that follow.
                        database.mergeDao().replaceProductCategory(existing.getUniqueKeyProductCategory(), newEntity.getProductCategoryName());
                        changeLogger.deleterRecordEntry(newEntity.getUniqueKeyProductCategory(), 29);
                        database.productCategoryDao().delete(newEntity.getUniqueKeyProductCategory());
                    }
                }
        );

        return 1;
    }
}
