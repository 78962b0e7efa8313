/*
 * Declares data access operations keyed by account, client and product unique-key strings, with no
 * implementation of its own. By signature the methods fall into a few groups: void deletes and
 * renames taking a key, void updates taking a pair of keys, queries returning key lists or entity
 * lists, and void updates taking a List<String> of keys. The List<String> results of the key
 * queries have the same type as the List<String> parameters of the push-flag updates, so a caller
 * can pass one straight into the other. The conflict lookups come in pairs, one returning a plain
 * list and one returning LiveData.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;

import java.util.List;

public interface AccountMergeDao {

    /**
     * Takes the account's unique key as a single String, as do the three delete methods after it,
     * so one key can be passed to each of them.
     */
    void deleteOpeningBalanceByAccountUniqueKey(String accUniqueKey);

    void deleteTaxAccountEntityByAccUniqueKey(String accUniqueKey);

    void deleteAccountEntityByAccountUniqueKey(String accUniqueKey);

    void deleteClientEntityByAccountUniqueKey(String accUniqueKey);

    /**
     * The first argument, accidWriteOff, identifies the row and the second is the replacement
     * name; renameClientEntity takes the same pair in the same order.
     */
    void renameAccountEntity(String accidWriteOff, String newName);

    void renameClientEntity(String accidWriteOff, String newName);

    /**
     * Unlike the two renames above, this one takes a product key rather than an account key as its
     * first argument.
     */
    void renameProductEntity(String productKey, String newName);

    /**
     * Returns the list once, for callers that need the rows at the point of the call;
     * getConflictedAccounts returns the same element type wrapped in LiveData.
     */
    List<AccountDetailModel> getConflictedAccountsList(long organisationId);

    /**
     * Returns LiveData, which passes the list to active observers and again on each new value,
     * instead of returning it once.
     */
    LiveData<List<AccountDetailModel>> getConflictedAccounts(long organisationId);

    /**
     * Same plain-list and LiveData pairing as the account lookups above, but with ProductEntity
     * rows.
     */
    List<ProductEntity> getConflictedProductsList(long organisationId);

    LiveData<List<ProductEntity>> getConflictedProducts(long organisationId);

    /**
     * Each method in this run takes clientKeyFrom then clientKeyTo; by those names the first is
     * the key being replaced, so passing them in reverse order would move the references the other
     * way.
     */
    void updateClientKeyInSale(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInPurchase(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInSaleReturn(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInPurchaseReturn(String clientKeyFrom, String clientKeyTo);

    void updateClientAccountKeyInLinkPayment(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInSaleOrder(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInPurchaseOrder(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInEstimate(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInExpense(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInOtherIncome(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInPayment(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInPaymentOtherKey(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInCapitalTransactionOne(String clientKeyFrom, String clientKeyTo);

    void updateClientKeyInCapitalTransactionTwo(String clientKeyFrom, String clientKeyTo);

    /**
     * These four repeat the sale, purchase and return names above with Account added, and take the
     * same from and to pair as the client-key methods.
     */
    void updateClientAccountKeyInSale(String clientKeyFrom, String clientKeyTo);

    void updateClientAccountKeyInPurchase(String clientKeyFrom, String clientKeyTo);

    void updateClientAccountKeyInSaleReturn(String clientKeyFrom, String clientKeyTo);

    void updateClientAccountKeyInPurchaseReturn(String clientKeyFrom, String clientKeyTo);

    /**
     * From here the parameter order is accidWriteOff first and accUniqueKey second, while the
     * delete methods above take accUniqueKey alone.
     */
    void updateAllLedgerByKey(String accidWriteOff, String accUniqueKey);

    void updatePaymentEntityCashBank(String accidWriteOff, String accUniqueKey);

    void updatePaymentEntityCashBankTransferDR(String accidWriteOff, String accUniqueKey);

    void updatePaymentEntityCashBankTransferCR(String accidWriteOff, String accUniqueKey);

    void updateOtherIncomeCashBankCustomer(String accidWriteOff, String accUniqueKey);

    void updateOtherIncomeEntity(String accidWriteOff, String accUniqueKey);

    void updateSaleEntity(String accidWriteOff, String accUniqueKey);

    void updatePurchaseEntity(String accidWriteOff, String accUniqueKey);

    void updateSaleProductEntity(String accidWriteOff, String accUniqueKey);

    void updateOtherChargesEntity(String accidWriteOff, String accUniqueKey);

    void updateEstOtherChargesEntity(String accidWriteOff, String accUniqueKey);

    void updateDiscountEntity(String accidWriteOff, String accUniqueKey);

    void updateRoundOffEntity(String accidWriteOff, String accUniqueKey);

    void updateSaleOrdProductEntity(String accidWriteOff, String accUniqueKey);

    void updateEstimateProductEntity(String accidWriteOff, String accUniqueKey);

    void updatePurchaseProductEntity(String accidWriteOff, String accUniqueKey);

    void updatePurchaseOrdProductEntity(String accidWriteOff, String accUniqueKey);

    void updateSaleReturnProductEntity(String accidWriteOff, String accUniqueKey);

    void updatePurchaseReturnProductEntity(String accidWriteOff, String accUniqueKey);

    void updateTaxEntity(String accidWriteOff, String accUniqueKey);

    void updateCapitalTransactionAccountOne(String accidWriteOff, String accUniqueKey);

    void updateCapitalTransactionAccountTwo(String accidWriteOff, String accUniqueKey);

    void updateCapitalTransactionAccountThree(String accidWriteOff, String accUniqueKey);

    /**
     * These three take only accUniqueKey, with no second key, unlike the two-key update methods
     * above.
     */
    void updateSaleEntityFlagByProductKey(String accUniqueKey);

    void updateEstimateEntityFlagByProductKey(String accUniqueKey);

    void updatePurchaseEntityFlagByProductKey(String accUniqueKey);

    /**
     * Each of these seven returns a List<String> from one productUniqueKey; that result type
     * matches the List<String> parameter of the push-flag updates that follow.
     */
    List<String> getSaleUniqueKeyByProduct(String productUniqueKey);

    List<String> getEstimateUniqueKeyByProduct(String productUniqueKey);

    List<String> getPurchaseUniqueKeyByProduct(String productUniqueKey);

    List<String> getSaleReturnUniqueKeyByReturnProduct(String productUniqueKey);

    List<String> getPurchaseReturnUniqueKeyByReturnProduct(String productUniqueKey);

    List<String> getSaleOrderUniqueKeyByOrderProduct(String productUniqueKey);

    List<String> getPurchaseOrderUniqueKeyByOrderProduct(String productUniqueKey);

    /**
     * Takes a list of keys rather than one key, so a whole result of getSaleUniqueKeyByProduct can
     * be handed over in a single call.
     */
    void updateSalePushFlagByUniqueKey(List<String> saleUniqueKey);

    void updateEstimatePushFlagByUniqueKey(List<String> estimateUniqueKey);

    void updatePurchasePushFlagByUniqueKey(List<String> purchaseUniqueKey);

    void updateSaleReturnPushFlagByUniqueKey(List<String> saleReturnUniqueKey);

    void updatePurchaseReturnPushFlagByUniqueKey(List<String> purchaseReturnUniqueKey);

    void updateSaleOrderPushFlagByUniqueKey(List<String> saleOrderUniqueKey);

    void updatePurchaseOrderPushFlagByUniqueKey(List<String> purchaseOrderUniqueKey);

    //Expenses
    void updateExpensePushFlagByUniqueKey(List<String> expenseUniqueKey);


    /**
     * Takes a List<String> even though the parameter name fromAccountKey reads as singular.
     */
    void updateExpenseEntityFromAccount(List<String> fromAccountKey);

    /**
     * Returns a List<String> from one account key, the same type that
     * updateExpensePushFlagByUniqueKey accepts.
     */
    List<String> getExpenseEntityUniqueKeyByDetailsAccount(String accUniqueKey);


    /**
     * Takes the accidWriteOff and accUniqueKey pair in the same order as the other two-key update
     * methods above.
     */
    void updateExpenseEntryEntity(String accidWriteOff, String accUniqueKey);


    /**
     * Each lookup in this run takes one accidWriteOff string and returns a list of strings;
     * getOpeningBalanceLink is the exception.
     */
    List<String> getDiscountInvoiceKey(String accidWriteOff);

    List<String> getRoundOffInvoiceKey(String accidWriteOff);

    List<String> getSaleKeyByOtherCharges(String accidWriteOff);

    List<String> getEstOrderKeyByOtherCharges(String accidWriteOff);

    List<String> getEstOrderTaxLinkedEntity(String accidWriteOff);

    List<String> getTaxLinkedEntity(String accidWriteOff);

    /**
     * Returns whole LinkWithPaymentEntity objects rather than keys, so callers can read the link
     * rows themselves.
     */
    List<LinkWithPaymentEntity> getOpeningBalanceLink(String link_pay_uniquekey);

    List<String> getExpensesByExpenseDetails(String accidWriteOff);

    /**
     * The six search methods each take a clientKey and return full entity rows, one entity type
     * per method, rather than key strings.
     */
    List<PurchaseProductEntity> searchPurchaseProductEntity(String clientKey);

    List<SaleProductEntity> searchSaleProductEntity(String clientKey);

    List<ExpenseEntryDetailsEntity> searchExpenseEntryEntity(String clientKey);

    List<PurchaseOrderProdEntity> searchPurchaseOrdProduct(String clientKey);

    List<EstProdEntity> searchEstimateProduct(String clientKey);

    List<SaleOrderProdEntity> searchSaleOrdProduct(String clientKey);
}
