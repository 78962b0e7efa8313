/*
 * Fetches from the server the identifiers of records to pull, based on how far each entity type
 * was last synced. getPullUniqueKeysFromServer reads one stored modified-time epoch per entity
 * type, packs them into a PullUniqueKeyRequest wrapped in a PullIdRequest, and sends it with the
 * stored access token through a blocking Retrofit call. The outcome goes to the SyncPostCallback
 * given at construction. A body with status 200 is handed over whole, and any other body status is
 * reported as is. A null body or any thrown exception is reported with the code 2, and every
 * onServerResponse call here is tagged SYNC_ENTITY_PULL_IDS.
 */
package com.cydanex.bookkeeping.syncManagement.syncUtils;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;
import android.util.Log;

import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullUniqueKeyRequest;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Holds nothing beyond its two constructor arguments, so one instance can run the pull repeatedly;
 * each run rereads the epochs from preferences.
 */
public class PullSyncIdsController {

    /**
     * Invoked on the same thread that called getPullUniqueKeysFromServer, because the request runs
     * synchronously.
     */
    private SyncPostCallback syncPostCallback;
    /**
     * Used for the sync-progress flag, the epoch reads and the access-token read.
     */
    private Context context;

    public PullSyncIdsController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
    }

    /**
     * Must run off the main thread: execute() blocks until the server answers, and Android refuses
     * network calls on the main thread; that refusal would land in the generic catch and be
     * reported as code 2.
     */
    public void getPullUniqueKeysFromServer() {

        // Set before the epochs are read and before any request, so it is already true if the call
        // below fails.
        SyncPreference.setIsDataReceivingStart(context, true);
        // Each key must match the key the corresponding modified time is stored under; a mistyped
        // key reads a different preference, and that entity would be requested from a different
        // point in time.
        long saleEpoch = SyncPreference.getModifiedTimePreferences(context, "sale_modified_time");
        long accountEpoch = SyncPreference.getModifiedTimePreferences(context, "account_client_modified_time");
        long purchaseEpoch = SyncPreference.getModifiedTimePreferences(context, "purchase_modified_time");
        long expenseEpoch = SyncPreference.getModifiedTimePreferences(context, "expense_modified_time");
        long paymentEpoch = SyncPreference.getModifiedTimePreferences(context, "payment_modified_time");
        long fundTransferEpoch = SyncPreference.getModifiedTimePreferences(context, "fund_transfer_modified_time");
        long productEpoch = SyncPreference.getModifiedTimePreferences(context, "product_modified_time");
        long productCategoryEpoch = SyncPreference.getModifiedTimePreferences(context, "product_category_modified_time");
        long estimateEpoch = SyncPreference.getModifiedTimePreferences(context, "estimate_modified_time");
        long saleOrderEpoch = SyncPreference.getModifiedTimePreferences(context, "sale_order_modified_time");
        long purchaseOrderEpoch = SyncPreference.getModifiedTimePreferences(context, "purchase_order_modified_time");
        long capitalTransactionEpoch = SyncPreference.getModifiedTimePreferences(context, "capital_transaction_modified_time");
        long otherIncomeEpoch = SyncPreference.getModifiedTimePreferences(context, "other_income_modified_time");
        long taxTransactionEpoch = SyncPreference.getModifiedTimePreferences(context, "tax_transaction_modified_time");
        long paymentLinkEpoch = SyncPreference.getModifiedTimePreferences(context, "payment_link_modified_time");
        long journalEpoch = SyncPreference.getModifiedTimePreferences(context, "journal_modified_time");
        long reconcileEpoch = SyncPreference.getModifiedTimePreferences(context, "reconcile_modified_time");
        long orderSaleMappingEpoch = SyncPreference.getModifiedTimePreferences(context, "sale_order_mapping_modified_time");
        long orderPurchaseMappingEpoch = SyncPreference.getModifiedTimePreferences(context, "purchase_order_mapping_modified_time");
        long termsConditionEpoch = SyncPreference.getModifiedTimePreferences(context, "terms_condition_entry_modified_time");
        long emailTemplateEpoch = SyncPreference.getModifiedTimePreferences(context, "email_template_entry_modified_time");
        long saleReturnEpoch = SyncPreference.getModifiedTimePreferences(context, "sale_return_modified_time");
        long purchaseReturnEpoch = SyncPreference.getModifiedTimePreferences(context, "purchase_return_modified_time");
        long writeOffEpoch = SyncPreference.getModifiedTimePreferences(context, "write_off_modified_time");
        long receiptEpoch = SyncPreference.getModifiedTimePreferences(context, "receipt_modified_time");
        long balanceSheetCategoryEpoch = SyncPreference.getModifiedTimePreferences(context, "category_modified_time");
        long balanceSheetSubCategoryEpoch = SyncPreference.getModifiedTimePreferences(context, "sub_category_modified_time");
        long ecommSaleOrderEpoch = SyncPreference.getModifiedTimePreferences(context, "online_store_sale_order_modified_time");
        long ecommProductEpoch = SyncPreference.getModifiedTimePreferences(context, "online_store_product_modified_time");
        long deleteEpoch = SyncPreference.getModifiedTimePreferences(context, "deleted_entry_modified_time");

        // Everything that can fail sits inside this try, including the callbacks themselves, so an
        // exception thrown by a callback is also caught and reported as code 2.
        try {
            PullUniqueKeyRequest pullUniqueKeyRequest = new PullUniqueKeyRequest();
            pullUniqueKeyRequest.setSaleEpoch(saleEpoch);
            pullUniqueKeyRequest.setAccountEpoch(accountEpoch);
            pullUniqueKeyRequest.setPurchaseEpoch(purchaseEpoch);
            pullUniqueKeyRequest.setExpenseEpoch(expenseEpoch);
            pullUniqueKeyRequest.setPaymentEpoch(paymentEpoch);
            pullUniqueKeyRequest.setFundTransferEpoch(fundTransferEpoch);
            pullUniqueKeyRequest.setProductEpoch(productEpoch);
            pullUniqueKeyRequest.setProductCategoryEpoch(productCategoryEpoch);
            pullUniqueKeyRequest.setEstimateEpoch(estimateEpoch);
            pullUniqueKeyRequest.setSaleOrderEpoch(saleOrderEpoch);
            pullUniqueKeyRequest.setPurchaseOrderEpoch(purchaseOrderEpoch);
            pullUniqueKeyRequest.setCapitalTransactionEpoch(capitalTransactionEpoch);
            pullUniqueKeyRequest.setOtherIncomeEpoch(otherIncomeEpoch);
            pullUniqueKeyRequest.setTaxTransactionEpoch(taxTransactionEpoch);
            pullUniqueKeyRequest.setPaymentLinkEpoch(paymentLinkEpoch);
            pullUniqueKeyRequest.setJournalEpoch(journalEpoch);
            pullUniqueKeyRequest.setReconcileEpoch(reconcileEpoch);
            pullUniqueKeyRequest.setOrderSaleMappingEpoch(orderSaleMappingEpoch);
            pullUniqueKeyRequest.setOrderPurchaseMappingEpoch(orderPurchaseMappingEpoch);
            pullUniqueKeyRequest.setTermsConditionEpoch(termsConditionEpoch);
            pullUniqueKeyRequest.setEmailTemplateEpoch(emailTemplateEpoch);
            pullUniqueKeyRequest.setSaleReturnEpoch(saleReturnEpoch);
            pullUniqueKeyRequest.setPurchaseReturnEpoch(purchaseReturnEpoch);
            pullUniqueKeyRequest.setDeleteEpoch(deleteEpoch);
            pullUniqueKeyRequest.setWriteOffEpoch(writeOffEpoch);
            pullUniqueKeyRequest.setReceiptEpoch(receiptEpoch);
            pullUniqueKeyRequest.setBalanceSheetCategoryEpoch(balanceSheetCategoryEpoch);
            pullUniqueKeyRequest.setBalanceSheetSubCategoryChildEpoch(balanceSheetSubCategoryEpoch);
            pullUniqueKeyRequest.setEcommSaleOrderEpoch(ecommSaleOrderEpoch);
            pullUniqueKeyRequest.setEcommProductEpoch(ecommProductEpoch);

            Log.d("SYNC_ISSUE_CHECK", pullUniqueKeyRequest.toString());

            // pullRecordIds takes this wrapper, not the epoch object itself, so the epochs travel
            // nested inside it.
            PullIdRequest pullIdRequest = new PullIdRequest();
            pullIdRequest.setPullRequest(pullUniqueKeyRequest);
            Gson gson = new Gson();
            String idRequest = gson.toJson(pullIdRequest);
            // With no stored token this passes an empty string rather than skipping the call.
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // execute() runs the call on this thread and returns once the response is in; network
            // failures surface as the exceptions caught below.
            Response<PullIdResponse> response = ApiFactory.createService().pullRecordIds(accessToken, pullIdRequest).execute();
            // isSuccessful covers HTTP codes 200 to 299; the body's own status field is checked
            // separately below.
            if (response.isSuccessful()) {
                PullIdResponse PullIdResponse = response.body();
                if (PullIdResponse != null) {
                    // Only an application status of exactly 200 counts as success; for example, an
                    // HTTP 200 response whose body says 403 goes to onServerResponse with 403.
                    if (PullIdResponse.getStatus() == 200) {

                        syncPostCallback.uniqueIdsForPullingData(PullIdResponse);

                    } else {
                        // Passes the server's status through unchanged so the callback can compare
                        // it with codes such as those in SyncConstant.
                        syncPostCallback.onServerResponse(PullIdResponse.getStatus(), SyncConstant.SYNC_ENTITY_PULL_IDS);
                    }
                } else {
                    // A successful HTTP response with an empty body is reported with the same code
                    // 2 as a connection failure.
                    syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PULL_IDS);
                    Utils.printLogVerbose("Sync_ids_epoch", "Fetch_Id_fail-stats-null");
                }
            } else {
                Utils.printLogVerbose("Sync_ids_epoch", "Fetch_Id_fail-successful");
            }

        } catch (final ConnectException e) {
            // ConnectException and SocketTimeoutException are IOException subclasses and must be
            // caught before the general Exception, or the compiler rejects them as unreachable;
            // all three branches report the same code.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PULL_IDS);
            e.printStackTrace();
        } catch (final SocketTimeoutException e) {
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PULL_IDS);
            e.printStackTrace();
        } catch (final Exception e) {
            // Catches everything else, including runtime errors from the callbacks or a
            // main-thread network call, and reports them as code 2 too.
            syncPostCallback.onServerResponse(2, SyncConstant.SYNC_ENTITY_PULL_IDS);
            e.printStackTrace();
        }
    }
}
