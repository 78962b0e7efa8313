/*
 * Turns the per-type id lists of a PullIdResponse into progress counters for a sync run.
 * setTotalSyncCount calls SyncUtils.clearPostCount first, then takes each list's size as the
 * number of records to post. It stores each size under a post_sync_ key through SyncPreference,
 * stores the grand total, and broadcasts a refresh-count action. uniqueIdsForPullingData does the
 * same for records to pull: it counts null lists as zero, gathers the sizes into a map of
 * get_sync_ keys, stores the map and a total, then broadcasts a service-count action. The two
 * methods share state only through SyncPreference storage, and each broadcast comes after its
 * writes.
 */
package com.cydanex.bookkeeping.thoroughSyncing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.HashMap;

//==============================class for set count and ids for individual==================================
public class ThoroughSyncUtils {

    /**
     * Sets the total counts for the api response body data.
     *
     * @param context  context for sp reference.
     * @param response response body.
     */
    public static void setTotalSyncCount(Context context, PullIdResponse response) {
        // Runs before anything is read from the response, so whatever it clears is reset even if a
        // later size() call throws; the per-type totals and grand total below are then written
        // afresh.
        SyncUtils.clearPostCount(context);
        PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        AccountingAppDatabase.getInstance(context);
        // This method has no null checks, unlike uniqueIdsForPullingData, so every id list here
        // must be non-null. A missing list throws NullPointerException after the clear above but
        // before any new count is stored.
        int accountsCount = response.getAccountIds().size();
        int productCount = response.getProductIds().size();
        int saleCount = response.getSaleIds().size();
        int purchaseCount = response.getPurchaseIds().size();
        int expenseCount = response.getExpenseIds().size();
        int paymentCount = response.getPaymentIds().size();
        int journalCount = response.getJournalIds().size();
        int fundTransferCount = response.getFundTransferIds().size();
        int recordCapitalTxnCount = response.getCapitalTransactionIds().size();
        int recordOtherIncomeCount = response.getOtherIncomeIds().size();
        int taxTransactionCount = response.getTaxTransactionIds().size();
        int estimateCount = response.getEstimateIds().size();
        int saleOrderCount = response.getSaleOrderIds().size();
        int purchaseOrderCount = response.getPurchaseOrderIds().size();
        int reconciliationCount = response.getReconcileIds().size();
        int orderPaymentMappingCount = response.getPaymentLinkIds().size();
        int saleOrderMappingCount = response.getOrderSaleMappingIds().size();
        int purchaseOrderMappingCount = response.getOrderPurchaseMappingIds().size();
        int termsAndConditionCount = response.getTermsConditionIds().size();
        int emailTemplateCount = response.getEmailTemplateIds().size();
        int saleReturnCount = response.getSaleReturnIds().size();
        int purchaseReturnCount = response.getPurchaseReturnIds().size();
        int writeOffCount = response.getWriteOffIds().size();
        int receiptCount = response.getReceiptIds().size();
        int balanceSheetCategoryCount = response.getBalanceSheetCategoryIds().size();
        int balanceSheetSubCategoryCount = response.getBalanceSheetSubCategoryChildIds().size();
        int osSaleOrderCount = response.getEcommSaleOrderIds().size();
        int osProductCount = response.getEcommProductIds().size();
        int productCategoryCount = response.getProductCategoryIds().size();

        // The grand total is a sum of explicitly listed terms, so a new record type counts toward
        // it only if its size is added here as well as getting its own
        // setPostDBSyncCountTotalByType call below. Example: a response with 2 sale ids, 1 account
        // id and every other list empty gives totalRecordsToSend = 2 + 1 = 3.
        int totalRecordsToSend = accountsCount + productCount + saleCount + purchaseCount + expenseCount + paymentCount + journalCount
                + fundTransferCount + recordCapitalTxnCount + recordOtherIncomeCount + taxTransactionCount + estimateCount + saleOrderCount
                + purchaseOrderCount + reconciliationCount + orderPaymentMappingCount + saleOrderMappingCount + purchaseOrderMappingCount
                + emailTemplateCount + saleReturnCount + purchaseReturnCount + writeOffCount + receiptCount + balanceSheetCategoryCount
                + balanceSheetSubCategoryCount + productCategoryCount + osSaleOrderCount;

        // The string is concatenated with no separator, so a total of 3 logs as "total sending
        // data3" under the ThoroughSyncing tag.
        Log.d("ThoroughSyncing", "total sending data" + totalRecordsToSend);

        // Each type's size is stored under its own fixed key string, so any code that reads these
        // counts back has to use exactly the same spelling. The post-side keys are named
        // independently of the get_sync_ keys used for pulling.
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_account", accountsCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_product", productCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale", saleCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase", purchaseCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_expense", expenseCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_payment", paymentCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_journal", journalCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_transfer", fundTransferCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_capital_transaction", recordCapitalTxnCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_other_income", recordOtherIncomeCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_tax_transaction", taxTransactionCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_estimate", estimateCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_order", saleOrderCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase_order", purchaseOrderCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_reconcile", reconciliationCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_payment_mapping", orderPaymentMappingCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_ord_mapping", saleOrderMappingCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase_ord_mapping", purchaseOrderMappingCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_terms_condition", termsAndConditionCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_email_template", emailTemplateCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sale_return", saleReturnCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_purchase_return", purchaseReturnCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_write_off", writeOffCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_receipt", receiptCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_category", balanceSheetCategoryCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_sub_category", balanceSheetSubCategoryCount);
        // The online-store product count is the only one stored under a post_status_count_ prefix;
        // every other type in this block uses a post_sync_ key.
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_status_count_online_store_product", osProductCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_os_sale_order", osSaleOrderCount);
        SyncPreference.setPostDBSyncCountTotalByType(context, "post_sync_product_category", productCategoryCount);
        // The grand total is written after all the per-type values, so the whole set has been
        // handed to SyncPreference before the broadcast below.
        SyncPreference.setTotalRecordToSend(context, totalRecordsToSend);
        // Broadcasts the refresh-count action only after every SyncPreference call has returned,
        // so a receiver that reacts to it reads this run's counts. sendBroadcast does not wait for
        // receivers, so the method returns right away.
        context.sendBroadcast(new Intent("com.cydanex.bookkeeping.syncManagement.action.SYNC_REFRESH_COUNT_VALUE_RECEIVER"));

    }

    /**
     * Sets the pull sync counts for the data into sharedPreference.
     *
     * @param context  class Context object.
     * @param response response body object
     */
    public static void uniqueIdsForPullingData(Context context, PullIdResponse response) {
        // A null response does nothing here: no counts are written and no broadcast is sent, so
        // the stored pull counts keep whatever values they had.
        if (response != null) {
            // Each size starts at 0, so a null id list counts as zero records instead of throwing.
            // This lets a response that omits some types still produce a full set of counts.
            int accountIdSize = 0;
            int productIdSize = 0;
            int estimateSize = 0;
            int saleSize = 0;
            int purchaseSize = 0;
            int expenseSize = 0;
            int paymentSize = 0;
            int journalSize = 0;
            int capitalTransactionSize = 0;
            int otherIncomeSize = 0;
            int fundTransferSize = 0;
            int saleOrderSize = 0;
            int purchaseOrderSize = 0;
            int taxTransactionSize = 0;
            int reconcileSize = 0;
            int orderSaleMappingSize = 0;
            int orderPurchaseMappingSize = 0;
            int orderPaymentMappingSize = 0;
            int termsConditionSize = 0;
            int emailTemplateSize = 0;
            int saleReturnSize = 0;
            int purchaseReturnSize = 0;
            int writeOffSize = 0;
            int receiptSize = 0;
            int balanceSheetCategorySize = 0;
            int balanceSheetSubCategorySize = 0;
            int productCategorySize = 0;
            int osProductSize = 0;
            int osSaleOrderSize = 0;


            // Each guard calls its getter twice, once for the null check and once for size(). Each
            // result goes into its own variable, so the order of these checks does not affect the
            // totals.
            if (response.getSaleIds() != null) {
                saleSize = response.getSaleIds().size();
            }
            if (response.getPurchaseIds() != null) {
                purchaseSize = response.getPurchaseIds().size();
            }
            if (response.getExpenseIds() != null) {
                expenseSize = response.getExpenseIds().size();
            }
            if (response.getAccountIds() != null) {
                accountIdSize = response.getAccountIds().size();
            }
            if (response.getJournalIds() != null) {
                journalSize = response.getJournalIds().size();
            }
            if (response.getPaymentIds() != null) {
                paymentSize = response.getPaymentIds().size();
            }
            if (response.getEstimateIds() != null) {
                estimateSize = response.getEstimateIds().size();
            }
            if (response.getCapitalTransactionIds() != null) {
                capitalTransactionSize = response.getCapitalTransactionIds().size();
            }
            if (response.getOtherIncomeIds() != null) {
                otherIncomeSize = response.getOtherIncomeIds().size();
            }
            if (response.getFundTransferIds() != null) {
                fundTransferSize = response.getFundTransferIds().size();
            }
            if (response.getProductIds() != null) {
                productIdSize = response.getProductIds().size();
            }
            if (response.getSaleOrderIds() != null) {
                saleOrderSize = response.getSaleOrderIds().size();
            }
            if (response.getPurchaseOrderIds() != null) {
                purchaseOrderSize = response.getPurchaseOrderIds().size();
            }
            if (response.getTaxTransactionIds() != null) {
                taxTransactionSize = response.getTaxTransactionIds().size();
            }
            if (response.getReconcileIds() != null) {
                reconcileSize = response.getReconcileIds().size();
            }
            if (response.getOrderSaleMappingIds() != null) {
                orderSaleMappingSize = response.getOrderSaleMappingIds().size();
            }
            if (response.getOrderPurchaseMappingIds() != null) {
                orderPurchaseMappingSize = response.getOrderPurchaseMappingIds().size();
            }
            if (response.getPaymentLinkIds() != null) {
                orderPaymentMappingSize = response.getPaymentLinkIds().size();
            }
            if (response.getTermsConditionIds() != null) {
                termsConditionSize = response.getTermsConditionIds().size();
            }
            if (response.getEmailTemplateIds() != null) {
                emailTemplateSize = response.getEmailTemplateIds().size();
            }
            if (response.getSaleReturnIds() != null) {
                saleReturnSize = response.getSaleReturnIds().size();
            }
            if (response.getPurchaseReturnIds() != null) {
                purchaseReturnSize = response.getPurchaseReturnIds().size();
            }
            if (response.getWriteOffIds() != null) {
                writeOffSize = response.getWriteOffIds().size();
            }
            if (response.getReceiptIds() != null) {
                receiptSize = response.getReceiptIds().size();
            }
            if (response.getBalanceSheetCategoryIds() != null) {
                balanceSheetCategorySize = response.getBalanceSheetCategoryIds().size();
            }
            if (response.getBalanceSheetSubCategoryChildIds() != null) {
                balanceSheetSubCategorySize = response.getBalanceSheetSubCategoryChildIds().size();
            }
            // Online-store products and sale orders come from the Ecomm lists and are stored below
            // under get_sync_os_ keys.
            if (response.getEcommProductIds() != null) {
                osProductSize = response.getEcommProductIds().size();
            }
            if (response.getEcommSaleOrderIds() != null) {
                osSaleOrderSize = response.getEcommSaleOrderIds().size();
            }
            if (response.getProductCategoryIds() != null) {
                productCategorySize = response.getProductCategoryIds().size();
            }


            // the fixed 3 counts extra records received beyond the id lists
            int totalRecordsToReceive = saleSize + purchaseSize + expenseSize + accountIdSize + journalSize + paymentSize
                    + termsConditionSize + estimateSize + capitalTransactionSize + otherIncomeSize + fundTransferSize + productIdSize
                    + saleOrderSize + purchaseOrderSize + taxTransactionSize + reconcileSize + orderSaleMappingSize + orderPurchaseMappingSize
                    + emailTemplateSize + saleReturnSize + purchaseReturnSize + 3 + writeOffSize + receiptSize + balanceSheetCategorySize + balanceSheetSubCategorySize
                    + productCategorySize + osSaleOrderSize + osProductSize;

            // With the same 2 sales and 1 account as above, totalRecordsToReceive = 2 + 1 + 3 = 6,
            // which logs as "total receiving data6". With every list null or empty the total is
            // still 3, because of the fixed addend.
            Log.d("ThoroughSyncing", "total receiving data" + totalRecordsToReceive);
            // Each get_sync_ key is put exactly once, so the map holds 29 entries, one per counted
            // type, and is passed whole to setSyncPullCount. HashMap keeps no insertion order, so
            // anything that iterates the stored counts cannot rely on the order of these puts.
            HashMap<String, Integer> request = new HashMap<>();
            request.put("get_sync_product", productIdSize);
            request.put("get_sync_account", accountIdSize);
            request.put("get_sync_sale", saleSize);
            request.put("get_sync_purchase", purchaseSize);
            request.put("get_sync_expense", expenseSize);
            request.put("get_sync_payment", paymentSize);
            request.put("get_sync_transfer", fundTransferSize);
            request.put("get_sync_journal", journalSize);
            request.put("get_sync_capital_transaction", capitalTransactionSize);
            request.put("get_sync_other_income", otherIncomeSize);
            request.put("get_sync_tax_transaction", taxTransactionSize);
            request.put("get_sync_estimate", estimateSize);
            request.put("get_sync_sale_order", saleOrderSize);
            request.put("get_sync_purchase_order", purchaseOrderSize);
            request.put("get_sync_reconcile", reconcileSize);
            request.put("get_sync_payment_mapping", orderPaymentMappingSize);
            request.put("get_sync_sale_ord_mapping", orderSaleMappingSize);
            request.put("get_sync_purchase_ord_mapping", orderPurchaseMappingSize);
            // The pull key is get_sync_terms_and_condition while the post key is
            // post_sync_terms_condition. The two key sets differ beyond their prefixes, so one
            // cannot be derived from the other by swapping the prefix.
            request.put("get_sync_terms_and_condition", termsConditionSize);
            request.put("get_sync_email_template", emailTemplateSize);
            request.put("get_sync_sale_return", saleReturnSize);
            request.put("get_sync_purchase_return", purchaseReturnSize);
            request.put("get_sync_write_off", writeOffSize);
            request.put("get_sync_receipt", receiptSize);
            request.put("get_sync_category", balanceSheetCategorySize);
            request.put("get_sync_sub_category", balanceSheetSubCategorySize);
            request.put("get_sync_os_product", osProductSize);
            request.put("get_sync_os_sale_order", osSaleOrderSize);
            request.put("get_sync_product_category", productCategorySize);

            // The per-type map and the total are both handed to SyncPreference before the
            // broadcast below, so a receiver of that action finds both already set.
            SyncPreference.setSyncPullCount(context, request);
            SyncPreference.setTotalRecordsToReceive(context, totalRecordsToReceive);
            // This is a different action from the one setTotalSyncCount sends, so receivers
            // listening for pull counts and those listening for post counts are notified
            // separately.
            context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

}
