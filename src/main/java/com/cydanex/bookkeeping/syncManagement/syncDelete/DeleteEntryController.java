package com.cydanex.bookkeeping.syncManagement.syncDelete;

import app.network.ApiFactory;

import retrofit2.Response;

import android.content.Context;

import com.cydanex.bookkeeping.syncManagement.syncApiResponse.DeleteEntryResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.DeleterEntryRequest;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncHelper.DeleteEntityHelper;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

/**
 * The four SyncPostCallback methods at the bottom do nothing. Results of the push are reported
 * only through the syncPostCallback given to the constructor, never through this object.
 */
public class DeleteEntryController implements SyncPostCallback {
    SyncPostCallback syncPostCallback;
    DeleteEntityHelper deleteEntityHelper;
    Context context;

    /**
     * The helper is built from the same context, which is also used later for the access token and
     * the stored modified time.
     */
    public DeleteEntryController(Context context, SyncPostCallback syncPostCallback) {
        this.context = context;
        this.syncPostCallback = syncPostCallback;
        deleteEntityHelper = new DeleteEntityHelper(context);
    }

    /**
     * This method is used to delete an Account from local db
     *
     * @param accountIdList List of Ids of Account which are to be deleted
     */
    private void deleteAccount(List<String> accountIdList) {
        // A null or empty list returns before any helper call, so a response that leaves out an
        // entity type deletes nothing of that type.
        if (accountIdList == null || accountIdList.isEmpty()) {
            return;
        }
        // Ids reach the helper in slices made by listPartition with size 800, one helper call per
        // slice. For 2,000 ids filled in order, that is three calls of 800, 800 and 400.
        List<List<String>> incrementalPartitionList = Utils.listPartition(accountIdList, 800);

        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteAccounts(list);
        }

    }

    /**
     * This method is used to delete a CapitalTransaction from local db
     *
     * @param capitalTransactionIdList List of Ids of CapitalTransaction which are to be deleted
     */
    private void deleteCapitalTransaction(List<String> capitalTransactionIdList) {
        if (capitalTransactionIdList == null || capitalTransactionIdList.isEmpty()) {
            return;
        }
        // Capital transactions use slices of 100, not the usual 800. For 250 ids filled in order,
        // that is three helper calls of 100, 100 and 50. Changing the size changes how many ids
        // each call receives.
        List<List<String>> incrementalPartitionList = Utils.listPartition(capitalTransactionIdList, 100);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteCapitalTransactionRecord(list);
        }
    }

    /**
     * This method is used to delete an EmailTemplate from local db
     *
     * @param emailTemplateIdList List of Ids of EmailTemplate which are to be deleted
     */
    private void deleteEmailTemplate(List<String> emailTemplateIdList) {
        if (emailTemplateIdList == null || emailTemplateIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(emailTemplateIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteEmailTemplateRecord(list);
        }
    }

    /**
     * This method is used to delete an Estimate from local db
     *
     * @param estimateIdList List of Ids of Estimate which are to be deleted
     */
    private void deleteEstimate(List<String> estimateIdList) {
        if (estimateIdList == null || estimateIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(estimateIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteEstimateRecord(list);
        }
    }

    /**
     * This method is used to delete an Expense from local db
     *
     * @param expenseIdList List of Ids of Expense which are to be deleted
     */
    private void deleteExpense(List<String> expenseIdList) {
        if (expenseIdList == null || expenseIdList.isEmpty()) {
            return;
        }
        // Expense, purchase and sale deletions use slices of 499. For 1,000 ids filled in order,
        // that is three calls of 499, 499 and 2.
        List<List<String>> incrementalPartitionList = Utils.listPartition(expenseIdList, 499);

        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteExpenseRecord(list);
        }

    }

    /**
     * This method is used to delete a FundTransfer from local db
     *
     * @param fundTransferIdList List of Ids of FundTransfer which are to be deleted
     */
    private void deleteFundTransfer(List<String> fundTransferIdList) {
        if (fundTransferIdList == null || fundTransferIdList.isEmpty()) {
            return;
        }
        // Fund transfers use slices of 100, like capital transactions.
        List<List<String>> incrementalPartitionList = Utils.listPartition(fundTransferIdList, 100);

        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteFundTransferRecord(list);
        }

    }

    /**
     * This method is used to delete a Journal from local db
     *
     * @param journalIdList List of Ids of Journal which are to be deleted
     */
    private void deleteJournal(List<String> journalIdList) {
        if (journalIdList == null || journalIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(journalIdList, 800);

        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteJournalRecord(list);
        }

    }

    /**
     * This method is used to delete an OrderPurchaseMapping from local db
     *
     * @param orderPurchaseMappingIdList List of Ids of OrderPurchaseMapping which are to be deleted
     */
    private void deleteOrderPurchaseMapping(List<String> orderPurchaseMappingIdList) {
        if (orderPurchaseMappingIdList == null || orderPurchaseMappingIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(orderPurchaseMappingIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteOrderPurchaseMappingRecord(list);
        }
    }

    /**
     * This method is used to delete an OrderSaleMapping from local db
     *
     * @param orderSaleMappingIdList List of Ids of OrderSaleMapping which are to be deleted
     */
    private void deleteOrderSaleMapping(List<String> orderSaleMappingIdList) {
        if (orderSaleMappingIdList == null || orderSaleMappingIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(orderSaleMappingIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteOrderSaleMappingRecord(list);
        }
    }

    /**
     * This method is used to delete an OtherIncome from local db
     *
     * @param otherIncomeIdList List of Ids of OtherIncome which are to be deleted
     */
    private void deleteOtherIncome(List<String> otherIncomeIdList) {
        if (otherIncomeIdList == null || otherIncomeIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(otherIncomeIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteOtherIncomeRecord(list);
        }
    }

    /**
     * This method is used to delete a Payment from local db
     *
     * @param paymentIdList List of Ids of Payment which are to be deleted
     */
    private void deletePayment(List<String> paymentIdList) {
        if (paymentIdList == null || paymentIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(paymentIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deletePaymentRecord(list);
        }
    }

    /**
     * This method is used to delete a PaymentLink from local db
     *
     * @param paymentLinkIdList List of Ids of PaymentLink which are to be deleted
     */
    private void deletePaymentLink(List<String> paymentLinkIdList) {
        if (paymentLinkIdList == null || paymentLinkIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(paymentLinkIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deletePaymentLinkRecord(list);
        }
    }

    /**
     * This method is used to delete a Product from local db
     *
     * @param productIdList List of Ids of Product which are to be deleted
     */
    private void deleteProduct(List<String> productIdList) {
        if (productIdList == null || productIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(productIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteProductRecord(list);
        }
    }

    /**
     * This method is used to delete a ProductCategory from local db
     *
     * @param productCategoryIdList List of Ids of ProductCategory which are to be deleted
     */
    private void deleteProductCategory(List<String> productCategoryIdList) {
        if (productCategoryIdList == null || productCategoryIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(productCategoryIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteProductCategoryRecord(list);
        }
    }

    /**
     * This method is used to delete a Purchase from local db
     *
     * @param purchaseIdList List of Ids of Purchase which are to be deleted
     */
    private void deletePurchase(List<String> purchaseIdList) {
        if (purchaseIdList == null || purchaseIdList.isEmpty()) {
            return;
        }
        // Slice size 499, the same as expenses and sales.
        List<List<String>> incrementalPartitionList = Utils.listPartition(purchaseIdList, 499);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deletePurchaseRecord(list);
        }
    }

    /**
     * This method is used to delete a PurchaseOrder from local db
     *
     * @param purchaseOrderIdList List of Ids of PurchaseOrder which are to be deleted
     */
    private void deletePurchaseOrder(List<String> purchaseOrderIdList) {
        if (purchaseOrderIdList == null || purchaseOrderIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(purchaseOrderIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deletePurchaseOrderRecord(list);
        }
    }

    /**
     * This method is used to delete a PurchaseReturn from local db
     *
     * @param purchaseReturnIdList List of Ids of PurchaseReturn which are to be deleted
     */
    private void deletePurchaseReturn(List<String> purchaseReturnIdList) {
        if (purchaseReturnIdList == null || purchaseReturnIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(purchaseReturnIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deletePurchaseReturnRecord(list);
        }
    }

    /**
     * This method is used to delete a Reconcile from local db
     *
     * @param reconcileIdList List of Ids of Reconcile which are to be deleted
     */
    private void deleteReconcile(List<String> reconcileIdList) {
        if (reconcileIdList == null || reconcileIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(reconcileIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteReconcileRecord(list);
        }
    }

    /**
     * This method is used to delete a Sale from local db
     *
     * @param saleIdList List of Ids of Sale which are to be deleted
     */
    private void deleteSale(List<String> saleIdList) {
        if (saleIdList == null || saleIdList.isEmpty()) {
            return;
        }
        // Slice size 499. The response key for this list is saleIds, not saleIdList.
        List<List<String>> incrementalPartitionList = Utils.listPartition(saleIdList, 499);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteSaleRecord(list);
        }
    }

    /**
     * This method is used to delete a SaleOrder from local db
     *
     * @param saleOrderIdList List of Ids of SaleOrder which are to be deleted
     */
    private void deleteSaleOrder(List<String> saleOrderIdList) {
        if (saleOrderIdList == null || saleOrderIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(saleOrderIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteSaleOrderRecord(list);
        }
    }

    /**
     * This method is used to delete a SaleReturn from local db
     *
     * @param saleReturnIdList List of Ids of SaleReturn which are to be deleted
     */
    private void deleteSaleReturn(List<String> saleReturnIdList) {
        if (saleReturnIdList == null || saleReturnIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(saleReturnIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteSaleReturnRecord(list);
        }
    }

    /**
     * This method is used to delete a TaxTransaction from local db
     *
     * @param taxTransactionList List of Ids of TaxTransaction which are to be deleted
     */
    private void deleteTaxTransaction(List<String> taxTransactionList) {
        if (taxTransactionList == null || taxTransactionList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(taxTransactionList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteTaxTransactionRecord(list);
        }
    }

    /**
     * This method is used to delete a TermsAndCondition from local db
     *
     * @param termsAndConditionIdList List of Ids of TermsAndCondition which are to be deleted
     */
    private void deleteTermsAndCondition(List<String> termsAndConditionIdList) {
        if (termsAndConditionIdList == null || termsAndConditionIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(termsAndConditionIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteTermsAndConditionRecord(list);
        }
    }

    /**
     * This method is used to delete a WriteOff from local db
     *
     * @param writeOffIdList List of Ids of WriteOff which are to be deleted
     */
    private void deleteWriteOff(List<String> writeOffIdList) {
        if (writeOffIdList == null || writeOffIdList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(writeOffIdList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteWriteOffRecord(list);
        }
    }

    /**
     * This method is used to delete a BalanceSheetCategory from local db
     *
     * @param balanceSheetCategoryList List of Ids of BalanceSheetCategory which are to be deleted
     */
    private void deletedBalanceSheetCategories(List<String> balanceSheetCategoryList) {
        // Unlike the sibling methods, this guard relies on Utils.isListNotNull. Any list that
        // check rejects is skipped without touching the db.
        if (!Utils.isListNotNull(balanceSheetCategoryList)) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(balanceSheetCategoryList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteBalanceSheetCategoryRecord(list);
        }
    }

    /**
     * This method is used to delete a receipt from local db
     *
     * @param receiptList List of Ids of Receipt which are to be deleted
     */
    private void deletedReceipts(List<String> receiptList) {
        if (receiptList == null || receiptList.isEmpty()) {
            return;
        }
        List<List<String>> incrementalPartitionList = Utils.listPartition(receiptList, 800);
        for (int i = 0; i < incrementalPartitionList.size(); i++) {
            List<String> list = incrementalPartitionList.get(i);
            deleteEntityHelper.deleteReceiptRecord(list);
        }
    }

    /**
     * This method is used to update the delete status for all pushed deleted entries
     *
     * @param deleteEntryResponse Response from server after pushing DeletedEntry
     */
    private void updateDeletedRecordResponseOnDb(DeleteEntryResponse deleteEntryResponse) {
        // The helper takes the whole server response. It runs only after a successful call whose
        // body status is 200.
        deleteEntityHelper.updateDeletedRecordStatus(deleteEntryResponse);
    }

    /**
     * This method is used to delete data from local db, after pulling it from server
     *
     * @param deletedRecordResponse List of DeleteRecords (Ids as a string) of each entity as pulled from server
     */
    public void deleteRecordsFromDb(DeletedRecordResponse deletedRecordResponse) {
        // A null response deletes nothing and leaves the stored delete-flow modified time
        // unchanged.
        if (deletedRecordResponse == null) {
            return;
        }

        // Entity types are deleted one after another in this fixed order, each in its own helper
        // calls. An exception here stops the remaining types and the time update below.
        deleteProduct(deletedRecordResponse.getProductIdList());
        deleteProductCategory(deletedRecordResponse.getProductCategoryIdList());
        deletePaymentLink(deletedRecordResponse.getPaymentLinkIdList());
        deleteAccount(deletedRecordResponse.getAccountIdList());
        deleteSale(deletedRecordResponse.getSaleIds());
        deletePurchase(deletedRecordResponse.getPurchaseIdList());
        deleteExpense(deletedRecordResponse.getExpenseIdList());
        deletePayment(deletedRecordResponse.getPaymentIdList());
        deleteJournal(deletedRecordResponse.getJournalIdList());
        deleteFundTransfer(deletedRecordResponse.getFundTransferIdList());
        deleteCapitalTransaction(deletedRecordResponse.getCapitalTransactionIdList());
        deleteOtherIncome(deletedRecordResponse.getOtherIncomeIdList());
        deleteTaxTransaction(deletedRecordResponse.getTaxTransactionIdList());
        deleteWriteOff(deletedRecordResponse.getWriteOffIdList());
        deleteEstimate(deletedRecordResponse.getEstimateIdList());
        deleteSaleOrder(deletedRecordResponse.getSaleOrderIdList());
        deletePurchaseOrder(deletedRecordResponse.getPurchaseOrderIdList());
        deleteReconcile(deletedRecordResponse.getReconcileIdList());
        deleteOrderSaleMapping(deletedRecordResponse.getOrderSaleMappingIdList());
        deleteOrderPurchaseMapping(deletedRecordResponse.getOrderPurchaseMappingIdList());
        deleteTermsAndCondition(deletedRecordResponse.getTermsAndConditionIdList());
        deleteEmailTemplate(deletedRecordResponse.getEmailTemplateIdList());
        deleteSaleReturn(deletedRecordResponse.getSaleReturnIdList());
        deletePurchaseReturn(deletedRecordResponse.getPurchaseReturnIdList());
        deletedReceipts(deletedRecordResponse.getReceiptIdList());
        deletedBalanceSheetCategories(deletedRecordResponse.getBalanceSheetCategoryIdList());

        // This is written only after every delete above has returned, so a failure part-way keeps
        // the previous time. A response without serverUpdatedTime stores 0, the default of the
        // primitive long.
        SyncPreference.setModifiedTimePreferences(context, "deleted_entry_modified_time", deletedRecordResponse.getServerUpdatedTime());
    }

    /**
     * This method is used to get the server modified time of latest Deleted record present on the local db for delete-flow
     *
     * @return Modified time
     */
    public long getMaxDeletedEntryServerModifiedDate() {
        // The helper returns the latest server modified date as a string, and DateUtil turns it
        // into a long for comparison with server times.
        return DateUtil.convertDateStingToLong(deleteEntityHelper.getMaxServerModifiedDateFromDb());
    }

    /**
     * This method is used to push all deleted records to the server
     */
    public void postDeletedEntryCall() {
        // A null request means there is nothing to push. The method returns without any network
        // call and without notifying the callback.
        DeleterEntryRequest deleterEntryRequest = deleteEntityHelper.getNewDeletedEntry();
        if (deleterEntryRequest == null) {
            return;
        }
        try {
            // The token is sent exactly as read from preferences. No refresh or validity check
            // happens here.
            String access_token = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            // execute() hands back the response directly, so this method blocks until the request
            // completes or throws. Call it off the UI thread.
            Response<DeleteEntryResponse> response = ApiFactory.createService().deleteRecords(access_token, deleterEntryRequest).execute();
            if (response.isSuccessful()) {
                DeleteEntryResponse deleteEntryResponse = response.body();
                if (deleteEntryResponse != null) {
                    // Success is judged from the status inside the body, not only the HTTP code.
                    // Only status 200 marks local deleted entries as pushed.
                    if (deleteEntryResponse.getStatus() == 200) {
                        updateDeletedRecordResponseOnDb(deleteEntryResponse);
                    } else {
                        // 51: function code of the delete flow
                        syncPostCallback.onServerResponse(deleteEntryResponse.getStatus(), SyncConstant.SYNC_ENTITY_DELETE_RECORD);
                    }
                } else {
                    // An HTTP success with no body is reported as SYNC_FAIL.
                    Utils.printLogVerbose("Sync_manage", "delete-fail");
                    syncPostCallback.onServerResponse(SYNC_FAIL, SyncConstant.SYNC_ENTITY_DELETE_RECORD);
                }
            } else {
                // A non-successful HTTP response is logged and reported as SYNC_FAIL, and local
                // entries keep their state for the next push.
                Utils.printLogVerbose("Sync_manage----", "api_Unsuccessful--");
                syncPostCallback.onServerResponse(SYNC_FAIL, SyncConstant.SYNC_ENTITY_DELETE_RECORD);
            }

        } catch (ConnectException e1) {
            // Every exception ends in SYNC_FAIL with function code 51, including one thrown by the
            // db update after a 200 status. The catch order matters only because the subclasses
            // must come before IOException and Exception.
            syncPostCallback.onServerResponse(SYNC_FAIL, SyncConstant.SYNC_ENTITY_DELETE_RECORD);
            e1.printStackTrace();
        } catch (SocketTimeoutException e2) {
            syncPostCallback.onServerResponse(SYNC_FAIL, SyncConstant.SYNC_ENTITY_DELETE_RECORD);
            e2.printStackTrace();
        } catch (IOException e) {
            syncPostCallback.onServerResponse(SYNC_FAIL, SyncConstant.SYNC_ENTITY_DELETE_RECORD);
            e.printStackTrace();

        } catch (Exception e3) {
            syncPostCallback.onServerResponse(SYNC_FAIL, SyncConstant.SYNC_ENTITY_DELETE_RECORD);
            e3.printStackTrace();

        }
    }

    /**
     * No-op. This class reports to syncPostCallback rather than receiving results itself.
     */
    @Override
    public void onServerResponse(int serverConnectCode, int functionCode) {

    }

    @Override
    public void onServerResponseWhenRejected(int rejectCode) {

    }

    @Override
    public void onServerResponseWhenReported(int reportCode) {

    }

    @Override
    public void uniqueIdsForPullingData(PullIdResponse pullIdResponse) {

    }
}
