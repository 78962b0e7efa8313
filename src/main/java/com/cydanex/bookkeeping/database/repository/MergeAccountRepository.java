/*
 * Merges one record into another in the local Room database, for account pairs, product pairs and
 * product category pairs. Rows that point at the record being removed are re-pointed at the
 * surviving one, and the parent documents of those rows are flagged for push. The removed record
 * is then deleted, and its deletion is recorded through EntityDeleteRepository under a
 * SyncConstant entity type. mergeAccounts picks one private account routine by the surviving
 * account's type, and each routine rewrites references first, then records the deletion and
 * removes the account with its opening balance. Key lists sent to the DAO go in fixed-size batches
 * made by Utils.listPartition.
 */
package com.cydanex.bookkeeping.database.repository;

import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import android.content.Context;
import android.text.TextUtils;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no merge state between calls. Each public method takes the surviving record as its first
 * argument and the record to remove as its second.
 */
public class MergeAccountRepository {

    /**
     * Used only by deleteAccount, which builds its own EntityDeleteRepository from it.
     */
    private Context context;
    /**
     * Shared database instance that every DAO call in this class goes through.
     */
    AccountingAppDatabase database;
    /**
     * Created once in the constructor and shared by the merge routines. deleterRecordEntry records
     * a removed account, product or category under its SyncConstant type, and
     * deleterPaymentLinkByObject does the same for payment links.
     */
    EntityDeleteRepository entityDeleteRepository;

    public MergeAccountRepository(Context context) {
        this.context = context;
        // getInstance hands back the shared database, so this repository writes to the same store
        // as the rest of the app.
        database = AccountingAppDatabase.getInstance(context);
        entityDeleteRepository=new EntityDeleteRepository(context);
    }


    // Returns 1 when the account type supports merging, 0 otherwise.
    public int mergeAccounts(AccountsEntity accountsEntity, AccountDetailModel accountDetailModel) {
            // Dispatches on the surviving account's type. Several types share a routine: 7 with
            // 11, 12 with 13, 15 with 18, and 16 with 19. Each routine issues its DAO calls one
            // after another without runInTransaction in this method, so any all-or-nothing
            // behaviour has to come from the caller.
            switch (accountsEntity.getAccountType()) {
                case 1:
                    mergeSaleAccount(accountsEntity, accountDetailModel);
                    break;
                case 3:
                    mergePurchaseAccount(accountsEntity, accountDetailModel);
                    break;
                case 5:
                    mergeExpenseAccount(accountsEntity, accountDetailModel);
                    break;
                case 6:
                    mergeOtherIncomeAccount(accountsEntity, accountDetailModel);
                    break;
                case 7:
                case 11:
                    mergeBankAndCashAccount(accountsEntity, accountDetailModel);
                    break;
                case 8:
                    mergeTaxAccountAccount(accountsEntity, accountDetailModel);
                    break;
                case 9:
                    mergeOtherExpenseAccount(accountsEntity, accountDetailModel);
                    break;
                case 12:
                case 13:
                    mergeClientAccount(accountsEntity, accountDetailModel);
                    break;
                case 15:
                case 18:
                    mergeCapitalAccount(accountsEntity, accountDetailModel);
                    break;
                case 16:
                case 19:
                    mergeFixedAssetAccount(accountsEntity, accountDetailModel);
                    break;
                case 17:
                    mergeLoanLiabilityAccount(accountsEntity, accountDetailModel);
                    break;
                // Any other type, for example 2 or 14, returns 0 before any DAO call, so an
                // unsupported pair leaves the database untouched.
                default:
                    return 0;
            }
            // Reached only after one of the merge routines has run without throwing.
            return 1;

    }

    /**
     * Client merge. Client records are addressed by two keys, so each document table is rewritten
     * on both where it has them. getUniqueKeyFKOtherTable is the client row key used by sale,
     * purchase, order, estimate, expense and payment rows. getUniqueKeyOfAccount is the ledger
     * account key used by ledger, capital, other-income and payment-link rows.
     */
    private void mergeClientAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {

        // Moves every ledger line of the removed account to the surviving account. This runs
        // before the account row is deleted, so no ledger line is left pointing at a missing
        // account.
        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // Each rewrite gets the surviving key first and the removed key second. A maintainer
        // adding a table must keep that argument order.
        database.accountMergeDao().updateClientKeyInPurchase(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientAccountKeyInPurchase(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInPurchaseReturn(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientAccountKeyInPurchaseReturn(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInExpense(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInPurchaseOrder(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInCapitalTransactionOne(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInCapitalTransactionTwo(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInSale(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientAccountKeyInSale(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInSaleReturn(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientAccountKeyInSaleReturn(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // Payments carry both the client key and an account key ("OtherKey"), so both columns are
        // rewritten in two calls.
        database.accountMergeDao().updateClientKeyInPayment(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInPaymentOtherKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInSaleOrder(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInEstimate(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInCapitalTransactionOne(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInCapitalTransactionTwo(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInOtherIncome(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // The removed account's opening-balance payment links are fetched before the general link
        // rewrite below. That way they are dropped rather than moved onto the surviving account,
        // whose own opening balance stays.
        List<LinkWithPaymentEntity> linkWithPaymentEntities=database.accountMergeDao().getOpeningBalanceLink(accountDetailModel.getUniqueKeyOfAccount());
        // Only null is skipped. An empty list still reaches both delete calls, which then have
        // nothing to remove.
        if (linkWithPaymentEntities != null) {
            // Records the link deletions for sync before removing the rows locally, so the records
            // are built from entities that still describe existing links.
            entityDeleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntities);
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
        }
        // The remaining links of the removed account now move to the surviving account. This must
        // follow the opening-balance cleanup, or those opening-balance links would be re-pointed
        // too.
        database.accountMergeDao().updateClientAccountKeyInLinkPayment(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // The deletion entry is written before the local rows go, and is keyed by the removed
        // account's key with the account sync type.
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        // The client row is deleted by its own client key (getUniqueKeyFKOtherTable), not by the
        // account key used on the two lines above.
        database.accountMergeDao().deleteClientEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyFKOtherTable());


    }

    /**
     * Loan and liability merge. Ledger lines and all three account slots of capital transactions
     * are re-pointed, then the removed account, its opening balance and its deletion record are
     * handled as in the other routines.
     */
    private void mergeLoanLiabilityAccount(AccountsEntity account, AccountDetailModel accountDetailModel){
        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountOne(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountTwo(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountThree(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
    }

    /**
     * Fixed-asset merge. It issues the same calls as the loan routine, covering the ledger and
     * capital transaction account slots one, two and three.
     */
    private void mergeFixedAssetAccount(AccountsEntity account, AccountDetailModel accountDetailModel){
        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountOne(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountTwo(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountThree(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
    }

    /**
     * Capital merge. Only capital transaction account slots one and two are rewritten here, not
     * slot three as in the loan and fixed-asset routines.
     */
    private void mergeCapitalAccount(AccountsEntity account, AccountDetailModel accountDetailModel){
        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountOne(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountTwo(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
    }
    /**
     * Supplier-side variant of the client merge. It covers purchase, purchase order, expense,
     * payment and capital references, then handles opening-balance links and deletions the same
     * way.
     */
    private void mergeSupplierAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {
        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInPurchase(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientAccountKeyInPurchase(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInExpense(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInPayment(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInPaymentOtherKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInPurchaseOrder(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInCapitalTransactionOne(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInCapitalTransactionTwo(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        // As in the client merge, the removed account's opening-balance links are taken out before
        // the remaining links are moved.
        List<LinkWithPaymentEntity> linkWithPaymentEntities=database.accountMergeDao().getOpeningBalanceLink(accountDetailModel.getUniqueKeyOfAccount());
        if (linkWithPaymentEntities != null) {
            entityDeleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntities);
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
        }
        database.accountMergeDao().updateClientAccountKeyInLinkPayment(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        // Removes the client row of the removed account by its client key after the account and
        // opening balance are gone.
        database.accountMergeDao().deleteClientEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyFKOtherTable());

    }

    /**
     * Customer-side variant of the client merge. It covers sale, sale order, estimate, payment,
     * capital and other-income references.
     */
    private void mergeCustomerAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {
        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInSale(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientAccountKeyInSale(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInPayment(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInPaymentOtherKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInSaleOrder(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInEstimate(account.getUniqueKeyFKOtherTable(), accountDetailModel.getUniqueKeyFKOtherTable());
        database.accountMergeDao().updateClientKeyInCapitalTransactionOne(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInCapitalTransactionTwo(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateClientKeyInOtherIncome(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // Opening-balance links of the removed account are deleted, not moved, for the same reason
        // as in the client merge.
        List<LinkWithPaymentEntity> linkWithPaymentEntities=database.accountMergeDao().getOpeningBalanceLink(accountDetailModel.getUniqueKeyOfAccount());
        if (linkWithPaymentEntities != null) {
            entityDeleteRepository.deleterPaymentLinkByObject(linkWithPaymentEntities);
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
        }
        database.accountMergeDao().updateClientAccountKeyInLinkPayment(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteClientEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyFKOtherTable());
    }

    /**
     * Other-expense merge. Discount and round-off entries point at this kind of account, so the
     * sale and purchase orders that hold them are flagged for push before the entries are
     * re-pointed.
     */
    private void mergeOtherExpenseAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {

        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());

        // Looks up document keys by the removed account's key. It must run before
        // updateDiscountEntity, which receives that same removed key and moves the entries to the
        // surviving account.
        List<String> listOfSalePurchaseOrderUniqueKey = database.accountMergeDao().getDiscountInvoiceKey(accountDetailModel.getUniqueKeyOfAccount());
        // Keys are sent in batches of up to 700, so each DAO call binds a bounded list. For
        // example, 1,500 keys become three calls of 700, 700 and 100.
        List<List<String>> discountListOfLists =Utils.listPartition(listOfSalePurchaseOrderUniqueKey,700);
        for(int i=0;i<discountListOfLists.size();i++) {
            // Each batch goes to both the sale order and the purchase order flag updates, because
            // the lookup returns one mixed list of order keys.
            database.accountMergeDao().updateSaleOrderPushFlagByUniqueKey(discountListOfLists.get(i));
            database.accountMergeDao().updatePurchaseOrderPushFlagByUniqueKey(discountListOfLists.get(i));
        }
        // Re-points discount entries only after their documents have been flagged for push.
        database.accountMergeDao().updateDiscountEntity(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());

        // Round-off entries follow the same order: collect the document keys by the removed key,
        // flag them in batches of 700, then rewrite the entries.
        List<String> roundOffUniqueKeyList = database.accountMergeDao().getRoundOffInvoiceKey(accountDetailModel.getUniqueKeyOfAccount());
        List<List<String>> roundOffListOfLists =Utils.listPartition(roundOffUniqueKeyList,700);
        for(int i=0;i<roundOffListOfLists.size();i++) {
            database.accountMergeDao().updateSaleOrderPushFlagByUniqueKey(roundOffListOfLists.get(i));
            database.accountMergeDao().updatePurchaseOrderPushFlagByUniqueKey(roundOffListOfLists.get(i));
        }
        database.accountMergeDao().updateRoundOffEntity(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());

        // Only capital transaction slot three is rewritten for this account kind.
        database.accountMergeDao().updateCapitalTransactionAccountThree(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        // Also removes any tax-account row stored under the removed account's key.
        database.accountMergeDao().deleteTaxAccountEntityByAccUniqueKey(accountDetailModel.getUniqueKeyOfAccount());

    }

    /**
     * Tax merge. Tax definitions and ledger lines are re-pointed, every document that uses the tax
     * is flagged for push, and the tax key inside each line item's applied-tax text is replaced
     * before the account and its tax row are removed.
     */
    private void mergeTaxAccountAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {
        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // Rewrites the tax entity rows themselves. The linked-document lookups below still receive
        // the removed key.
        database.accountMergeDao().updateTaxEntity(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());

        // Keys of sales, purchases and expenses tied to the removed tax account come back as one
        // list. Each batch is therefore sent to all three flag updates.
        List<String> fromTaxUniqueKeyList = database.accountMergeDao().getTaxLinkedEntity(accountDetailModel.getUniqueKeyOfAccount());
        // This list is batched at 600, while the estimate and order list below uses 700.
        List<List<String>> fromTaxList =Utils.listPartition(fromTaxUniqueKeyList,600);
        for(int i=0;i<fromTaxList.size();i++) {
            database.accountMergeDao().updateSalePushFlagByUniqueKey(fromTaxList.get(i));
            database.accountMergeDao().updatePurchasePushFlagByUniqueKey(fromTaxList.get(i));
            database.accountMergeDao().updateExpensePushFlagByUniqueKey(fromTaxList.get(i));
        }
        // Estimate, sale order and purchase order keys come back as one list, so each batch of 700
        // is passed to all three flag updates.
        List<String> fromEstOrderTaxUniqueKeyList = database.accountMergeDao().getEstOrderTaxLinkedEntity(accountDetailModel.getUniqueKeyOfAccount());
        List<List<String>> fromEstOrderTaxList =Utils.listPartition(fromEstOrderTaxUniqueKeyList,700);
        for(int j=0;j<fromEstOrderTaxList.size();j++) {
            database.accountMergeDao().updateEstimatePushFlagByUniqueKey(fromEstOrderTaxList.get(j));
            database.accountMergeDao().updateSaleOrderPushFlagByUniqueKey(fromEstOrderTaxList.get(j));
            database.accountMergeDao().updatePurchaseOrderPushFlagByUniqueKey(fromEstOrderTaxList.get(j));
        }

        // Each helper receives the surviving key first and the removed key second. It finds lines
        // by the removed key and writes that key over with the surviving one inside their
        // applied-tax text.
        updateSaleProductTax(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        updatePurchaseProductTax(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        updateExpenseProductTax(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        updateEstimateProductTax(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        updateSaleOrdProductTax(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        updatePurchaseOrdProductTax(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // Deletion is recorded only after all line items are rewritten, so no applied-tax text
        // still names the removed key once the account row is gone.
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        // Removes the tax-account row of the removed account, as the other-expense merge also
        // does.
        database.accountMergeDao().deleteTaxAccountEntityByAccUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
    }


    /**
     * Purchase order lines whose applied tax mentions the removed tax key get it replaced with the
     * surviving key. Their parent orders are flagged for push, and the edited lines are written
     * back through insertOrderProduct in batches of 700.
     */
    private void updatePurchaseOrdProductTax(String accountParentKey, String accountUniqueKey) {

        // The search is by the removed key (accountUniqueKey), so only lines that mention it are
        // loaded and rewritten.
        List<PurchaseOrderProdEntity> products = database.accountMergeDao().searchPurchaseOrdProduct(accountUniqueKey);
        List<String> listOfUniqueKeyPro = new ArrayList<>();
        for (int j = 0; j < products.size(); j++) {
            // The argument order maps accountUniqueKey to the "old" parameter and accountParentKey
            // to the "new" one, so the removed key is replaced by the surviving key.
            String updatedTaxJsonString = getUpdatedAppliedTax(products.get(j).getAppliedTax(), accountUniqueKey, accountParentKey);
            products.get(j).setAppliedTax(updatedTaxJsonString);
            // Parent keys are not deduplicated. An order with three matching lines adds its key
            // three times, and the flag update simply receives it more than once.
            listOfUniqueKeyPro.add(products.get(j).getUniqueFKPurchaseOrder());
        }

        // Both partitions come from lists of equal length, one key per product, so they yield the
        // same number of batches.
        List<List<String>> uniqueFKPurchaseOrderListOfLists =Utils.listPartition(listOfUniqueKeyPro,700);
        List<List<PurchaseOrderProdEntity>> entityListOfLists =Utils.listPartition(products,700);
        for(int i=0;i<uniqueFKPurchaseOrderListOfLists.size();i++){
            // Parent orders are flagged before the lines are written back.
            database.accountMergeDao().updatePurchaseOrderPushFlagByUniqueKey(uniqueFKPurchaseOrderListOfLists.get(i));
        }
        for(int j=0;j<entityListOfLists.size();j++){
            database.purchaseOrderDao().insertOrderProduct(entityListOfLists.get(j));
        }

    }

    /**
     * Sale order lines get the same treatment: replace the removed tax key in applied-tax text,
     * flag the collected parent keys, and re-insert the lines in batches of 700.
     */
    private void updateSaleOrdProductTax(String accountParentKey, String accountUniqueKey) {

        List<SaleOrderProdEntity> products = database.accountMergeDao().searchSaleOrdProduct(accountUniqueKey);
        List<String> listOfUniqueKeyPro = new ArrayList<>();
        for (int j = 0; j < products.size(); j++) {
            String updatedTaxJsonString = getUpdatedAppliedTax(products.get(j).getAppliedTax(), accountUniqueKey, accountParentKey);
            products.get(j).setAppliedTax(updatedTaxJsonString);
            listOfUniqueKeyPro.add(products.get(j).getUniqueFKSaleOrder());
        }

        List<List<String>> uniqueFKSaleOrderListOfLists =Utils.listPartition(listOfUniqueKeyPro,700);
        List<List<SaleOrderProdEntity>> entityListOfLists =Utils.listPartition(products,700);

        // The collected sale order keys are passed to updateEstimatePushFlagByUniqueKey in this
        // helper.
        for(int i=0;i<uniqueFKSaleOrderListOfLists.size();i++) {
            database.accountMergeDao().updateEstimatePushFlagByUniqueKey(uniqueFKSaleOrderListOfLists.get(i));
        }
        for(int j=0;j<entityListOfLists.size();j++) {
            database.getSaleOrderDao().insertOrderProduct(entityListOfLists.get(j));
        }

    }


    /**
     * Estimate lines mentioning the removed tax key are rewritten, their estimates are flagged for
     * push, and the lines are written back through insertEstimateProduct.
     */
    private void updateEstimateProductTax(String accountParentKey, String accountUniqueKey) {

        List<EstProdEntity> products = database.accountMergeDao().searchEstimateProduct(accountUniqueKey);
        List<String> listOfUniqueKeyPro = new ArrayList<>();
        for (int j = 0; j < products.size(); j++) {
            String updatedTaxJsonString = getUpdatedAppliedTax(products.get(j).getAppliedTax(), accountUniqueKey, accountParentKey);
            products.get(j).setAppliedTax(updatedTaxJsonString);
            listOfUniqueKeyPro.add(products.get(j).getUniqueFKEstimate());
        }

        // Despite its name, this list holds estimate keys taken from getUniqueFKEstimate.
        List<List<String>> uniqueFKExpensesEntityListOfLists =Utils.listPartition(listOfUniqueKeyPro,700);
        List<List<EstProdEntity>> entityListOfLists =Utils.listPartition(products,700);

        for(int i=0;i<uniqueFKExpensesEntityListOfLists.size();i++) {
            database.accountMergeDao().updateEstimatePushFlagByUniqueKey(uniqueFKExpensesEntityListOfLists.get(i));
        }
        for(int j=0;j<entityListOfLists.size();j++) {
            database.estimateDao().insertEstimateProduct(entityListOfLists.get(j));
        }

    }


    /**
     * Expense detail lines mentioning the removed tax key are rewritten, the expenses they belong
     * to are flagged for push, and the lines are written back through the expense detail DAO's
     * insert.
     */
    private void updateExpenseProductTax(String accountParentKey, String accountUniqueKey) {

        List<ExpenseEntryDetailsEntity> products = database.accountMergeDao().searchExpenseEntryEntity(accountUniqueKey);
        List<String> listOfUniqueKeyPro = new ArrayList<>();
        for (int j = 0; j < products.size(); j++) {
            String updatedTaxJsonString = getUpdatedAppliedTax(products.get(j).getAppliedTax(), accountUniqueKey, accountParentKey);
            products.get(j).setAppliedTax(updatedTaxJsonString);
            // The parent key here is getUniqueKeyExpensesEntity, the expense each detail line
            // belongs to.
            listOfUniqueKeyPro.add(products.get(j).getUniqueKeyExpensesEntity());
        }

        List<List<String>> uniqueFKExpensesEntityListOfLists =Utils.listPartition(listOfUniqueKeyPro,700);
        List<List<ExpenseEntryDetailsEntity>> entityListOfLists =Utils.listPartition(products,700);

        for(int i=0;i<uniqueFKExpensesEntityListOfLists.size();i++) {
            database.accountMergeDao().updateExpensePushFlagByUniqueKey(uniqueFKExpensesEntityListOfLists.get(i));
        }
        for(int j=0;j<entityListOfLists.size();j++) {
            database.expenseDetailEntryDao().insert(entityListOfLists.get(j));
        }

    }


    /**
     * Purchase product lines mentioning the removed tax key are rewritten, their purchases are
     * flagged through getUniqueKeyPurchase, and the lines are written back in batches of 700.
     */
    private void updatePurchaseProductTax(String accountParentKey, String accountUniqueKey) {

        List<PurchaseProductEntity> products = database.accountMergeDao().searchPurchaseProductEntity(accountUniqueKey);
        List<String> listOfUniqueKeyPro = new ArrayList<>();
        for (int j = 0; j < products.size(); j++) {
            String updatedTaxJsonString = getUpdatedAppliedTax(products.get(j).getAppliedTax(), accountUniqueKey, accountParentKey);
            products.get(j).setAppliedTax(updatedTaxJsonString);
            listOfUniqueKeyPro.add(products.get(j).getUniqueKeyPurchase());
        }

        List<List<String>> uniqueKeyPurchaseListOfLists =Utils.listPartition(listOfUniqueKeyPro,700);
        List<List<PurchaseProductEntity>> entityListOfLists =Utils.listPartition(products,700);

        for(int i=0;i<uniqueKeyPurchaseListOfLists.size();i++) {
            database.accountMergeDao().updatePurchasePushFlagByUniqueKey(uniqueKeyPurchaseListOfLists.get(i));
        }
        for(int j=0;j<entityListOfLists.size();j++) {
            database.purchaseProductDao().insert(entityListOfLists.get(j));
        }

    }


    /**
     * Sale product lines mentioning the removed tax key are rewritten, their sales are flagged by
     * getUniqueKeyFKSale, and the lines are written back in batches of 700.
     */
    private void updateSaleProductTax(String accountParentKey, String accountUniqueKey) {

        List<SaleProductEntity> products = database.accountMergeDao().searchSaleProductEntity(accountUniqueKey);
        List<String> listOfUniqueKeyPro = new ArrayList<>();
        for (int j = 0; j < products.size(); j++) {
            String updatedTaxJsonString = getUpdatedAppliedTax(products.get(j).getAppliedTax(), accountUniqueKey, accountParentKey);
            products.get(j).setAppliedTax(updatedTaxJsonString);
            listOfUniqueKeyPro.add(products.get(j).getUniqueKeyFKSale());
        }

        List<List<String>> uniqueKeyFKSaleListOfLists =Utils.listPartition(listOfUniqueKeyPro,700);
        List<List<SaleProductEntity>> entityListOfLists =Utils.listPartition(products,700);
        for(int i=0;i<uniqueKeyFKSaleListOfLists.size();i++){
            database.accountMergeDao().updateSalePushFlagByUniqueKey(uniqueKeyFKSaleListOfLists.get(i));
        }
        // The bound uses the key partition's size. That equals the entity partition's size because
        // both lists have one entry per product.
        for(int j=0;j<uniqueKeyFKSaleListOfLists.size();j++){
            database.saleProductDao().insert(entityListOfLists.get(j));
        }
    }

    /**
     * Plain text substitution on the stored applied-tax string: String.replace swaps every literal
     * occurrence of the old key without parsing the text. A null input string throws
     * NullPointerException.
     */
    private String getUpdatedAppliedTax(String addedTaxString, String oldAccountUniqueKey, String newAccountUniqueKey) {
        return addedTaxString.replace(oldAccountUniqueKey, newAccountUniqueKey);
    }


    /**
     * Bank and cash merge (types 7 and 11). It re-points ledger lines, payment cash/bank columns,
     * both sides of bank transfers, other-income receipt accounts and capital slots one and two.
     */
    private void mergeBankAndCashAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {

        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updatePaymentEntityCashBank(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // Transfers store the credited and debited accounts in separate columns, so both are
        // rewritten.
        database.accountMergeDao().updatePaymentEntityCashBankTransferCR(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updatePaymentEntityCashBankTransferDR(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateOtherIncomeCashBankCustomer(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountOne(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateCapitalTransactionAccountTwo(account.getUniqueKeyOfAccount(),accountDetailModel.getUniqueKeyOfAccount());
        // Here the local rows are deleted before the sync deletion entry is written, the reverse
        // of the client and capital routines. Both use the removed account's key.
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);
    }

    /**
     * Other-income merge. Sales, estimates and sale orders whose other charges point at the
     * removed account are flagged for push before the charge rows are re-pointed.
     */
    private void mergeOtherIncomeAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {

        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateOtherIncomeEntity(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // Both lookups use the removed key and must come before updateOtherChargesEntity and
        // updateEstOtherChargesEntity, which move the charges to the surviving account.
        List<String> saleUniqueKey = database.accountMergeDao().getSaleKeyByOtherCharges(accountDetailModel.getUniqueKeyOfAccount());
        List<String> estOrderUniqueKey = database.accountMergeDao().getEstOrderKeyByOtherCharges(accountDetailModel.getUniqueKeyOfAccount());
        // Sale keys and estimate/order keys are batched separately at 700 each.
        List<List<String>> listOfLists =Utils.listPartition(saleUniqueKey,700);
        List<List<String>> listOfListsEst =Utils.listPartition(estOrderUniqueKey,700);
        for(int i=0;i<listOfLists.size();i++) {
            database.accountMergeDao().updateSalePushFlagByUniqueKey(listOfLists.get(i));
        }
        for(int j=0;j<listOfListsEst.size();j++) {
            // One estimate/order key list feeds both the estimate and the sale order flag updates.
            database.accountMergeDao().updateEstimatePushFlagByUniqueKey(listOfListsEst.get(j));
            database.accountMergeDao().updateSaleOrderPushFlagByUniqueKey(listOfListsEst.get(j));
        }

        database.accountMergeDao().updateOtherChargesEntity(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateEstOtherChargesEntity(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);

    }

    /**
     * Expense merge. Expenses whose detail lines use the removed account are flagged through their
     * parent keys, then the detail lines are moved to the surviving account.
     */
    private void mergeExpenseAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {

        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        // Keys are gathered by the removed account before updateExpenseEntryEntity rewrites the
        // detail lines that the lookup matches on.
        List<String> listOfExpenseEntityUniqueKey = database.accountMergeDao().getExpenseEntityUniqueKeyByDetailsAccount(accountDetailModel.getUniqueKeyOfAccount());
        // Expense keys are batched at 800, larger than the 700 used by the other account routines.
        List<List<String>> lists =Utils.listPartition(listOfExpenseEntityUniqueKey,800);
        for(int i=0;i<lists.size();i++) {
            // Receives only key batches and no account keys, so it acts on the listed expenses
            // alone.
            database.accountMergeDao().updateExpenseEntityFromAccount(lists.get(i));
        }
        database.accountMergeDao().updateExpenseEntryEntity(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());

        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);

    }

    /**
     * Purchase-account merge. It moves ledger lines and purchase rows to the surviving account,
     * then deletes the removed account, its opening balance, and records the deletion.
     */
    private void mergePurchaseAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {

        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updatePurchaseEntity(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);

    }

    /**
     * Sale-account merge. It follows the purchase routine's pattern for sale rows.
     */
    private void mergeSaleAccount(AccountsEntity account, AccountDetailModel accountDetailModel) {

        database.accountMergeDao().updateAllLedgerByKey(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().updateSaleEntity(account.getUniqueKeyOfAccount(), accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteAccountEntityByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        database.accountMergeDao().deleteOpeningBalanceByAccountUniqueKey(accountDetailModel.getUniqueKeyOfAccount());
        entityDeleteRepository.deleterRecordEntry(accountDetailModel.getUniqueKeyOfAccount(), SyncConstant.SYNC_ENTITY_ACCOUNT);

    }


    /**
     * Deletes whichever of two accounts has no transactions, unless it carries a system key, and
     * returns true if one was deleted. Both counts are read first. If neither account has a system
     * key, the second is checked before the first, so when both counts are zero only the second is
     * deleted. When both have system keys, nothing is deleted.
     */
    private boolean checkForDeletion(AccountDetailModel accountsEntity, AccountDetailModel accountDetailModel) {
        // Example: countOne 0 and countTwo 5 with no system keys deletes the first account and
        // returns true. With countOne 3 and countTwo 5 it returns false.
        long countOne = getTransactionCount(accountsEntity.getUniqueKeyOfAccount());
        long countTwo = getTransactionCount(accountDetailModel.getUniqueKeyOfAccount());
        if (TextUtils.isEmpty(accountsEntity.getSystemAccountKey()) && TextUtils.isEmpty(accountDetailModel.getSystemAccountKey())) {

            if (countTwo == 0) {
                deleteAccount(accountDetailModel.getUniqueKeyOfAccount());
                return true;
            } else if (countOne == 0) {
                deleteAccount(accountsEntity.getUniqueKeyOfAccount());
                return true;
            }

        } else if (!TextUtils.isEmpty(accountsEntity.getSystemAccountKey()) && TextUtils.isEmpty(accountDetailModel.getSystemAccountKey())) {
            // Only the first account has a system key, so only the second may be removed, and only
            // if it has no transactions.
            if (countTwo == 0) {
                deleteAccount(accountDetailModel.getUniqueKeyOfAccount());
                return true;
            }
        } else if (TextUtils.isEmpty(accountsEntity.getSystemAccountKey()) && !TextUtils.isEmpty(accountDetailModel.getSystemAccountKey())) {
            // Only the second account has a system key, so only the first may be removed when its
            // count is zero.
            if (countOne == 0) {
                deleteAccount(accountsEntity.getUniqueKeyOfAccount());
                return true;
            }
        }
        return false;
    }


    /**
     * Deletes an account with its client and opening balance by account key, and writes the
     * account deletion record. It uses a freshly built EntityDeleteRepository instead of the
     * shared field.
     */
    private void deleteAccount(String uniqueKeyOfAccount) {
        database.accountsDao().deleteAccount(uniqueKeyOfAccount);
        EntityDeleteRepository entityDeleteRepository = new EntityDeleteRepository(context);
        entityDeleteRepository.deleterRecordEntry(uniqueKeyOfAccount, SyncConstant.SYNC_ENTITY_ACCOUNT);
        database.clientsDao().clientDeleteByAccount(uniqueKeyOfAccount);
        database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(uniqueKeyOfAccount);

    }

    /**
     * Counts ledger lines for the account. When the client lookup by this key finds a row, the
     * client's estimates, sale orders and purchase orders are added. For example, 4 ledger lines
     * plus 2 estimates, 1 sale order and 0 purchase orders gives 7.
     */
    private long getTransactionCount(String uniqueKeyAccountEntity) {
        long count = database.ledgerEntryDao().getAccountTransactionCountByAccountId(uniqueKeyAccountEntity);
        // The account key is passed straight to the client lookup. A null result leaves the count
        // at the ledger total.
        ClientEntity client = database.clientsDao().getClientEntityByUniqueKeyClient(uniqueKeyAccountEntity);
        if (client != null) {
            count = count + database.estimateDao().getEstimateTransactionCountByClient(client.getUniqueKeyClient()) +
                    database.getSaleOrderDao().getSaleOrderTransactionCountByClient(client.getUniqueKeyClient()) +
                    database.purchaseOrderDao().getPurchaseOrderTransactionCountByClient(client.getUniqueKeyClient());
        }
        return count;
    }


    /**
     * Moves every line item that uses productEntityToDelete onto mainProductEntity across six line
     * tables: sales, purchases, estimates, sale orders, purchase orders and both return kinds. It
     * then deletes the old product and saves the main one. Returns 1 whenever runInTransaction
     * completes, and exceptions propagate to the caller.
     */
    public int mergeProduct(ProductEntity mainProductEntity, ProductEntity productEntityToDelete){

      // Room's runInTransaction commits all the work below together or rolls it all back if the
      // Runnable throws, so a failure leaves neither product half-merged.
      database.runInTransaction(new Runnable()
      {
          @Override
          public void run()
          {
              // For each table, parent document keys are read by the old product key before that
              // table's lines are re-pointed. After the re-pointing the same lookup would no
              // longer match them.
              List<String> uniqueKeySaleProduct = database.accountMergeDao().getSaleUniqueKeyByProduct(productEntityToDelete.getUniqueKeyProduct());
              // Batches here are 800 keys, so 2,000 referencing sales become three flag calls of
              // 800, 800 and 400.
              List<List<String>> ListOfUniqueKeySaleProduct = Utils.listPartition(uniqueKeySaleProduct,800);
              for (int k = 0; k < ListOfUniqueKeySaleProduct.size(); k++){
                  database.accountMergeDao().updateSalePushFlagByUniqueKey(ListOfUniqueKeySaleProduct.get(k));
              }
              // The surviving product key comes first and the removed product key second, as in
              // every update of this block.
              database.accountMergeDao().updateSaleProductEntity(mainProductEntity.getUniqueKeyProduct(),productEntityToDelete.getUniqueKeyProduct());

              List<String> uniqueKeyPurchaseProduct = database.accountMergeDao().getPurchaseUniqueKeyByProduct(productEntityToDelete.getUniqueKeyProduct());
              List<List<String>> ListOfUniqueKeyPurchaseProduct = Utils.listPartition(uniqueKeyPurchaseProduct,800);
              for (int k = 0; k < ListOfUniqueKeyPurchaseProduct.size(); k++){
                  database.accountMergeDao().updatePurchasePushFlagByUniqueKey(ListOfUniqueKeyPurchaseProduct.get(k));
              }
              database.accountMergeDao().updatePurchaseProductEntity(mainProductEntity.getUniqueKeyProduct(),productEntityToDelete.getUniqueKeyProduct());

              List<String> uniqueKeyEstimateProduct = database.accountMergeDao().getEstimateUniqueKeyByProduct(productEntityToDelete.getUniqueKeyProduct());
              List<List<String>> ListOfUniqueKeyEstimateProduct = Utils.listPartition(uniqueKeyEstimateProduct,800);
              for (int k = 0; k < ListOfUniqueKeyEstimateProduct.size(); k++){
                  database.accountMergeDao().updateEstimatePushFlagByUniqueKey(ListOfUniqueKeyEstimateProduct.get(k));
              }
              database.accountMergeDao().updateEstimateProductEntity(mainProductEntity.getUniqueKeyProduct(),productEntityToDelete.getUniqueKeyProduct());

              List<String> uniqueKeySaleOrdProduct = database.accountMergeDao().getSaleOrderUniqueKeyByOrderProduct(productEntityToDelete.getUniqueKeyProduct());
              List<List<String>> ListOfUniqueKeySaleOrdProduct = Utils.listPartition(uniqueKeySaleOrdProduct,800);
              for (int k = 0; k < ListOfUniqueKeySaleOrdProduct.size(); k++){
                  database.accountMergeDao().updateSaleOrderPushFlagByUniqueKey(ListOfUniqueKeySaleOrdProduct.get(k));
              }
              database.accountMergeDao().updateSaleOrdProductEntity(mainProductEntity.getUniqueKeyProduct(),productEntityToDelete.getUniqueKeyProduct());

              List<String> uniqueKeyPurOrdProduct = database.accountMergeDao().getPurchaseOrderUniqueKeyByOrderProduct(productEntityToDelete.getUniqueKeyProduct());
              List<List<String>> ListOfUniqueKeyPurOrdProduct = Utils.listPartition(uniqueKeyPurOrdProduct,800);
              for (int k = 0; k < ListOfUniqueKeyPurOrdProduct.size(); k++){
                  database.accountMergeDao().updatePurchaseOrderPushFlagByUniqueKey(ListOfUniqueKeyPurOrdProduct.get(k));
              }
              database.accountMergeDao().updatePurchaseOrdProductEntity(mainProductEntity.getUniqueKeyProduct(),productEntityToDelete.getUniqueKeyProduct());


              List<String> uniqueKeyPurRetProduct = database.accountMergeDao().getPurchaseReturnUniqueKeyByReturnProduct(productEntityToDelete.getUniqueKeyProduct());
              List<List<String>> ListOfUniqueKeyPurRetProduct = Utils.listPartition(uniqueKeyPurRetProduct,800);
              for (int k = 0; k < ListOfUniqueKeyPurRetProduct.size(); k++){
                  database.accountMergeDao().updatePurchaseReturnPushFlagByUniqueKey(ListOfUniqueKeyPurRetProduct.get(k));
              }
              database.accountMergeDao().updatePurchaseReturnProductEntity(mainProductEntity.getUniqueKeyProduct(),productEntityToDelete.getUniqueKeyProduct());

              List<String> uniqueKeySaleRetProduct = database.accountMergeDao().getSaleReturnUniqueKeyByReturnProduct(productEntityToDelete.getUniqueKeyProduct());
              List<List<String>> ListOfUniqueKeySaleRetProduct = Utils.listPartition(uniqueKeySaleRetProduct,800);
              for (int k = 0; k < ListOfUniqueKeySaleRetProduct.size(); k++){
                  database.accountMergeDao().updateSaleReturnPushFlagByUniqueKey(ListOfUniqueKeySaleRetProduct.get(k));
              }
              database.accountMergeDao().updateSaleReturnProductEntity(mainProductEntity.getUniqueKeyProduct(),productEntityToDelete.getUniqueKeyProduct());

              // The deletion record for the old product is written before its row is removed.
              entityDeleteRepository.deleterRecordEntry(productEntityToDelete.getUniqueKeyProduct(), SyncConstant.SYNC_ENTITY_PRODUCT);
              database.productDao().deleteProduct(productEntityToDelete.getUniqueKeyProduct());
              // Writes mainProductEntity exactly as passed in, so any field the caller changed on
              // it is saved in the same transaction.
              database.productDao().updateProduct(mainProductEntity);

          }
      });

        return 1;
    }

    /**
     * Folds categoryToDelete into mainCategory: its products take mainCategory's key and name and
     * are marked for push, then categoryToDelete is deleted and its deletion recorded (type 29).
     */
    public int renameProductCategory(ProductCategoryEntity mainCategory, ProductCategoryEntity categoryToDelete) {
        // The lambda runs as a single Room transaction, so product moves and the category delete
        // commit together.
        database.runInTransaction(() -> {
            String deleteKey = categoryToDelete.getUniqueKeyProductCategory();
            // Products are fetched by the removed category's key and its orgId, so products of
            // that key under another org are not touched. Each product is updated one at a time,
            // with no batching.
            for (ProductEntity product : database.productDao().getProductsByCategory(deleteKey, categoryToDelete.getOrgId())) {
                product.setUniqueFKCategory(mainCategory.getUniqueKeyProductCategory());
                product.setCategoryName(mainCategory.getProductCategoryName());
                // The update push flag marks each moved product for the next sync push along with
                // its new category key and name.
                product.setPushFlag(Constance.VALUE_PUSH_FLAG_UPDATE_RECORD);
                database.productDao().updateProduct(product);
            }
            // Records the category deletion before the row is removed by the same key.
            entityDeleteRepository.deleterRecordEntry(deleteKey, SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
            database.productCategoryDao().deleteByKey(deleteKey);
        });
        // Returns 1 once the transaction finishes; an exception inside it rolls back and
        // propagates instead.
        return 1;
    }
}
