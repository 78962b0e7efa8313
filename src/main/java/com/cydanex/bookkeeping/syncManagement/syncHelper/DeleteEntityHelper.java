/*
 * Pushes and applies record deletions for the bookkeeping database. getNewDeletedEntry gathers the
 * pending deleted-record keys of each synced entity type into one DeleterEntryRequest.
 * updateDeletedRecordStatus stamps the keys the server echoes back with its update time and then
 * prunes the deleted-record table. The delete methods each take a list of unique keys and remove
 * those records with their dependent rows, such as ledgers, ledger entries, payments, payment
 * links and attachment files, and some then schedule an inventory recalculation. Most cascades run
 * as separate DAO calls with no enclosing transaction, so their step order decides which keys can
 * still be looked up.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;
import android.util.Log;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.DeleteEntryResponse;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.DeleterEntryRequest;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state beyond its three final fields, so one instance can serve a whole sync pass.
 * Nothing here is synchronized, and DAO results are used directly as values, so every call runs on
 * whichever thread the caller uses.
 */
public class DeleteEntityHelper {

    private final AccountingAppDatabase database;
    private final Context context;
    /**
     * Organisation id read from preferences once at construction, 0 when no value is stored. Only
     * the receipt and balance-sheet-category deletes use this field, so a helper built before the
     * organisation changes keeps filtering by the old id.
     */
    private final long orgId;


    /**
     * Opens the shared database through AccountingAppDatabase.getDatabase and caches the
     * organisation id. The context is kept for preference reads, attachment file deletion and work
     * scheduling.
     */
    public DeleteEntityHelper(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getDatabase(context);
        orgId = PreferenceUtils.readFromPreferences(this.context, "organisation_id", 0L);
    }

    /**
     * Reads the organisation id again instead of using the field, so the query follows the
     * preference value current at call time. The returned string comes straight from the
     * deleted-record DAO for that organisation.
     */
    public String getMaxServerModifiedDateFromDb() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.deletedRecordDao().getLastModifiedDateFromDb(orgId);
    }

    /**
     * Builds the outgoing deletion request by running one pending-key query per entity type
     * through getDeletedList, 27 queries in all. Returns null when every list is empty, so callers
     * must check for null before sending. Otherwise every setter receives a list, empty ones
     * included.
     */
    public DeleterEntryRequest getNewDeletedEntry() {
        List<String> productIdList = getDeletedList(SyncConstant.SYNC_ENTITY_PRODUCT);
        List<String> productCategoryIdList = getDeletedList(SyncConstant.SYNC_ENTITY_PRODUCT_CATEGORY);
        List<String> accountIdList = getDeletedList(SyncConstant.SYNC_ENTITY_ACCOUNT);
        List<String> saleIdList = getDeletedList(SyncConstant.SYNC_ENTITY_SALE);
        List<String> purchaseIdList = getDeletedList(SyncConstant.SYNC_ENTITY_PURCHASE);
        List<String> expenseIdList = getDeletedList(SyncConstant.SYNC_ENTITY_EXPENSE);
        List<String> paymentIdList = getDeletedList(SyncConstant.SYNC_ENTITY_PAYMENT);
        List<String> fundTransferIdList = getDeletedList(SyncConstant.SYNC_ENTITY_FUND_TRANSFER);
        List<String> journalIdList = getDeletedList(SyncConstant.SYNC_ENTITY_JOURNAL);
        List<String> capitalTransactionIdList = getDeletedList(SyncConstant.SYNC_ENTITY_CAPITAL_TRANSACTION);
        List<String> otherIncomeIdList = getDeletedList(SyncConstant.SYNC_ENTITY_OTHER_INCOME);
        List<String> taxTransactionIdList = getDeletedList(SyncConstant.SYNC_ENTITY_TAX_TRANSACTION);
        List<String> estimateIdList = getDeletedList(SyncConstant.SYNC_ENTITY_ESTIMATE);
        List<String> saleOrderIdList = getDeletedList(SyncConstant.SYNC_ENTITY_SALE_ORDER);
        List<String> purchaseOrderIdList = getDeletedList(SyncConstant.SYNC_ENTITY_PURCHASE_ORDER);
        List<String> orderSaleMappingIdList = getDeletedList(SyncConstant.SYNC_ENTITY_SALE_ORDER_MAPPING);
        List<String> orderPurchaseMappingIdList = getDeletedList(SyncConstant.SYNC_ENTITY_PURCHASE_ORDER_MAPPING);
        List<String> paymentLinkIdList = getDeletedList(SyncConstant.SYNC_ENTITY_PAYMENT_LINK);
        List<String> reconcileIdList = getDeletedList(SyncConstant.SYNC_ENTITY_RECONCILE);
        List<String> termsAndConditionIdList = getDeletedList(SyncConstant.SYNC_ENTITY_TERMS_CONDITION);
        List<String> emailTemplateIdList = getDeletedList(SyncConstant.SYNC_ENTITY_EMAIL_TEMPLATE);
        List<String> saleReturnIdList = getDeletedList(SyncConstant.SYNC_ENTITY_SALE_RETURN);
        List<String> purchaseReturnIdList = getDeletedList(SyncConstant.SYNC_ENTITY_PURCHASE_RETURN);
        List<String> writeOffIdList = getDeletedList(SyncConstant.SYNC_ENTITY_WRITE_OFF);
        List<String> receiptIdList = getDeletedList(SyncConstant.SYNC_ENTITY_RECEIPT);
        List<String> balanceSheetCategoryIdList = getDeletedList(SyncConstant.SYNC_ENTITY_CATEGORY);
        List<String> balanceSheetSubCategoryIdList = getDeletedList(SyncConstant.SYNC_ENTITY_SUB_CATEGORY);


        // The check covers all 27 lists. Adding an entity type means adding its query, a clause
        // here and its setter below. Without the clause, a batch holding only that type would be
        // dropped as empty.
        if (productIdList.isEmpty()
                && productCategoryIdList.isEmpty()
                && accountIdList.isEmpty()
                && saleIdList.isEmpty()
                && purchaseIdList.isEmpty()
                && expenseIdList.isEmpty()
                && paymentIdList.isEmpty()
                && fundTransferIdList.isEmpty()
                && journalIdList.isEmpty()
                && capitalTransactionIdList.isEmpty()
                && otherIncomeIdList.isEmpty()
                && taxTransactionIdList.isEmpty()
                && estimateIdList.isEmpty()
                && saleOrderIdList.isEmpty()
                && purchaseOrderIdList.isEmpty()
                && orderPurchaseMappingIdList.isEmpty()
                && orderSaleMappingIdList.isEmpty()
                && paymentLinkIdList.isEmpty()
                && reconcileIdList.isEmpty()
                && termsAndConditionIdList.isEmpty()
                && emailTemplateIdList.isEmpty()
                && saleReturnIdList.isEmpty()
                && purchaseReturnIdList.isEmpty()
                && writeOffIdList.isEmpty()
                && receiptIdList.isEmpty()
                && balanceSheetCategoryIdList.isEmpty()
                && balanceSheetSubCategoryIdList.isEmpty()) {
            return null;
        }

        // Only a batch with at least one pending key reaches this point. Each list is handed to
        // the setter named for the same type, and the order of the setters has no bearing on the
        // result.
        DeleterEntryRequest deleterEntryRequest = new DeleterEntryRequest();
        deleterEntryRequest.setAccountIdList(accountIdList);
        deleterEntryRequest.setProductIdList(productIdList);
        deleterEntryRequest.setProductCategoryIdList(productCategoryIdList);
        deleterEntryRequest.setSaleIdList(saleIdList);
        deleterEntryRequest.setPurchaseIdList(purchaseIdList);
        deleterEntryRequest.setExpenseIdList(expenseIdList);
        deleterEntryRequest.setPaymentIdList(paymentIdList);
        deleterEntryRequest.setFundTransferIdList(fundTransferIdList);
        deleterEntryRequest.setJournalIdList(journalIdList);
        deleterEntryRequest.setCapitalTransactionIdList(capitalTransactionIdList);
        deleterEntryRequest.setOtherIncomeIdList(otherIncomeIdList);
        deleterEntryRequest.setTaxTransactionIdList(taxTransactionIdList);
        deleterEntryRequest.setEstimateIdList(estimateIdList);
        deleterEntryRequest.setSaleOrderIdList(saleOrderIdList);
        deleterEntryRequest.setPurchaseOrderIdList(purchaseOrderIdList);
        deleterEntryRequest.setOrderSaleMappingIdList(orderSaleMappingIdList);
        deleterEntryRequest.setOrderPurchaseMappingIdList(orderPurchaseMappingIdList);
        deleterEntryRequest.setPaymentLinkIdList(paymentLinkIdList);
        deleterEntryRequest.setReconcileIdList(reconcileIdList);
        deleterEntryRequest.setTermsAndConditionIdList(termsAndConditionIdList);
        deleterEntryRequest.setEmailTemplateIdList(emailTemplateIdList);
        deleterEntryRequest.setSaleReturnIdList(saleReturnIdList);
        deleterEntryRequest.setPurchaseReturnIdList(purchaseReturnIdList);
        deleterEntryRequest.setWriteOffIdList(writeOffIdList);
        deleterEntryRequest.setReceiptIdList(receiptIdList);
        deleterEntryRequest.setBalanceSheetCategoryIdList(balanceSheetCategoryIdList);
        deleterEntryRequest.setBalanceSheetSubCategoryIdList(balanceSheetSubCategoryIdList);
        return deleterEntryRequest;
    }


    private List<String> getDeletedList(int tableId) {
        // Returns the unique keys of the deleted-record rows of one table id that are still to be
        // pushed.
        return database.deletedRecordDao().getDeletedListByType(tableId);
    }


    /**
     * Marks the keys the server confirmed as synced. The typed key lists from the response are
     * merged into one flat list because the deleted-record update takes keys alone, with no type.
     * The merged keys are then stamped with the server update time, and the table is pruned.
     */
    public void updateDeletedRecordStatus(DeleteEntryResponse deleteEntryResponse) {
        // The server time, a long, is written as text with millisecond precision. Locale.ENGLISH
        // keeps the digits and separators in ASCII whatever the device locale is.
        String date = DateUtil.convertLongValueIntoStringDate(deleteEntryResponse.getServerUpdatedTime(),
                "yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);

        List<String> deletedList = new ArrayList<>();
        // Each response list may be null when the server sent nothing for that type. Null lists
        // are skipped, and empty ones add nothing.
        if (deleteEntryResponse.getAccountIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getAccountIdList());
        }
        if (deleteEntryResponse.getProductIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getProductIdList());
        }
        if (deleteEntryResponse.getProductCategoryIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getProductCategoryIdList());
        }
        if (deleteEntryResponse.getSaleIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getSaleIdList());
        }
        if (deleteEntryResponse.getPurchaseIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getPurchaseIdList());
        }
        if (deleteEntryResponse.getExpenseIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getExpenseIdList());
        }
        if (deleteEntryResponse.getPaymentIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getPaymentIdList());
        }
        if (deleteEntryResponse.getJournalIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getJournalIdList());
        }
        if (deleteEntryResponse.getFundTransferIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getFundTransferIdList());
        }
        if (deleteEntryResponse.getCapitalTransactionIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getCapitalTransactionIdList());
        }
        if (deleteEntryResponse.getOtherIncomeIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getOtherIncomeIdList());
        }
        if (deleteEntryResponse.getTaxTransactionIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getTaxTransactionIdList());
        }

        if (deleteEntryResponse.getEstimateIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getEstimateIdList());
        }
        if (deleteEntryResponse.getSaleOrderIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getSaleOrderIdList());
        }
        if (deleteEntryResponse.getPurchaseOrderIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getPurchaseOrderIdList());
        }
        if (deleteEntryResponse.getOrderPurchaseMappingIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getOrderPurchaseMappingIdList());
        }
        if (deleteEntryResponse.getOrderSaleMappingIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getOrderSaleMappingIdList());
        }
        if (deleteEntryResponse.getPaymentLinkIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getPaymentLinkIdList());
        }
        if (deleteEntryResponse.getReconcileIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getReconcileIdList());
        }
        if (deleteEntryResponse.getTermsAndConditionIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getTermsAndConditionIdList());
        }
        if (deleteEntryResponse.getEmailTemplateIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getEmailTemplateIdList());
        }
        if (deleteEntryResponse.getSaleReturnIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getSaleReturnIdList());
        }
        if (deleteEntryResponse.getPurchaseReturnIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getPurchaseReturnIdList());
        }
        if (deleteEntryResponse.getWriteOffIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getWriteOffIdList());
        }
        if (deleteEntryResponse.getReceiptIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getReceiptIdList());
        }
        if (deleteEntryResponse.getBalanceSheetCategoryIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getBalanceSheetCategoryIdList());
        }
        // The sub-category keys are read from the response's child-id list, while
        // getNewDeletedEntry sends them through setBalanceSheetSubCategoryIdList.
        if (deleteEntryResponse.getBalanceSheetSubCategoryChildIdList() != null) {
            deletedList.addAll(deleteEntryResponse.getBalanceSheetSubCategoryChildIdList());
        }

        // Splits the merged keys into sub-lists of at most 800, so each Room list query binds a
        // bounded number of parameters, below the 999-variable limit of older SQLite builds. If
        // listPartition cuts in order, 1,700 keys become batches of 800, 800 and 100, which means
        // three updates.
        List<List<String>> subLists = Utils.listPartition(deletedList, 800);
        for (int i = 0; i < subLists.size(); i++) {
            database.deletedRecordDao().updateServerUpdateTime(subLists.get(i), date);
        }
        // Runs once, after all batches are stamped, so pruning sees every confirmed key. The same
        // table supplies the date that getMaxServerModifiedDateFromDb reads.
        database.deletedRecordDao().deleteAllSyncedEntryExceptMax();
    }


    /**
     * Deletes journals together with their ledgers, ledger entries and attachment files.
     */
    public void deleteJournalRecord(List<String> journalIdList) {
        // The ledger keys are read through the journal rows, so this lookup must run before
        // deleteJournalEntiry removes those rows. Afterwards the keys could no longer be found.
        List<String> ledgerIdList = database.journalDao().getAllLedgerListByJournalId(journalIdList);
        //delete ledgers of that journal
        database.ledgerDao().deleteLedgerByLedgerId(ledgerIdList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerIdList);
        int result = database.journalDao().deleteJournalEntiry(journalIdList);
        // Attachment rows and files are removed only when the journal delete did not return -1.
        // Attachments are matched with the journal keys as their holder keys.
        if (result != -1) {
            //now delete attachment file also
            List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(journalIdList);
            new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        }
    }

    /**
     * Deletes other-income transactions one at a time. Keys with no stored row are skipped, since
     * only the rows the lookup returns are visited.
     */
    public void deleteOtherIncomeRecord(List<String> otherIncomeIdList) {
        List<OtherIncomeEntity> otherIncomeList = database.capitalTransactionDao().getOtherIncomeByUniqueKey(otherIncomeIdList);
        for (int j = 0; j < otherIncomeList.size(); j++) {
            // Every step uses keys taken from the entity loaded above, so the later deletes still
            // work after the transaction row itself is gone.
            database.capitalTransactionDao().deleteOtherIncomeByUniqueKey(otherIncomeList.get(j).getUniqueKeyOtherIncomeTransaction());
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(otherIncomeList.get(j).getUniqueKeyLedgerEntry());
            database.ledgerDao().deleteLedgerByLedgerId(otherIncomeList.get(j).getUniqueKeyLedgerEntry());
            database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(otherIncomeList.get(j).getUniqueKeyOtherIncomeTransaction());
            // Payments are removed only for cash income, and only the payments that carry both the
            // income key and its ledger key. A non-cash income keeps any payment rows it has.
            if (otherIncomeList.get(j).isInCash())
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(otherIncomeList.get(j).getUniqueKeyOtherIncomeTransaction(), otherIncomeList.get(j).getUniqueKeyLedgerEntry());

        }
    }

    /**
     * Deletes fund transfers together with their ledgers, ledger entries and attachments.
     */
    public void deleteFundTransferRecord(List<String> fundTransferIdList) {
        // Ledger keys are fetched first. The transfer rows are then deleted by those ledger keys,
        // not by the transfer keys, so each transfer is matched through its ledger.
        List<String> ledgerIdList = database.bankCashTransferDao().getAllLedgerListByBankCashTransferId(fundTransferIdList);
        database.ledgerDao().deleteLedgerByLedgerId(ledgerIdList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerIdList);
        int status = database.bankCashTransferDao().deleteBankCashTransferByLedgerUniqueId(ledgerIdList);
        //now delete attachment file also
        if (status != -1) {
            // Attachments are looked up by the transfer keys themselves. They are removed only
            // when the delete status is not -1.
            List<AttachmentEntity> attachmentEntityList;
            attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(fundTransferIdList);
            new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        }
    }

    /**
     * Deletes capital transactions by type. Null entries from the lookup are skipped. A type
     * outside the listed cases falls through the switch, and nothing is deleted for it. The three
     * groups differ only in how far the cascade reaches into payment links and payments.
     */
    public void deleteCapitalTransactionRecord(List<String> capitalTransactionIdList) {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<CapitalTransactionEntity> capitalTransactionEntityList = database.capitalTransactionDao().getCapitalAccountByUniqueKey(capitalTransactionIdList);
        for (int j = 0; j < capitalTransactionEntityList.size(); j++) {
            CapitalTransactionEntity capitalTransactionEntity = capitalTransactionEntityList.get(j);
            if (capitalTransactionEntity == null) {
                continue;
            }
            // For example, type 13 removes the transaction, its ledger entries, its ledger, its
            // links and all payments keyed to it. Type 15 may keep its payments. Type 20 leaves
            // links and payments untouched.
            switch (capitalTransactionEntity.getCapitalTransactionType()) {
                case 12:
                case 13:
                case 17:
                case 18:
                case 19:
                case 21:
                case 23:
                case 24:
                case 29:
                case 31:
                case 32:
                case 33:
                case 34:
                case 36:
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    // Removes every payment whose other key is this transaction, whatever ledger
                    // that payment points to.
                    database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    break;
                case 14:
                case 15:
                case 27:
                case 28:
                    // This group runs the same first four steps as the group above. Only the
                    // payment step that follows is conditional.
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    //payments are kept when the second account still exists
                    if (capitalTransactionEntity.getUniqueKeyAccountTwo() != null && !capitalTransactionEntity.getUniqueKeyAccountTwo().equals("0")
                            && database.accountsDao().getAccountByAccountUniqueKey(capitalTransactionEntity.getUniqueKeyAccountTwo()) != null) {
                        break;
                    }
                    // Reached when the second account key is null, is "0", or names no stored
                    // account. In that case only the payments that match both the transaction key
                    // and its ledger key are removed.
                    database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    break;
                case 16:
                case 20:
                case 25:
                case 30:
                case 35:
                    // This group keeps payment links and payments. Only the transaction row, its
                    // ledger entries and its ledger are deleted.
                    database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity.getUniqueKeyCapitalTransaction());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity.getUniqueKeyLedgerEntry());
                    break;

            }
        }
    }


    /**
     * Deletes expenses together with their detail lines, ledgers, payment links, payments and
     * attachments.
     */
    public void deleteExpenseRecord(List<String> expenseIdList) {
        // Ledger keys are collected from the expense rows before anything is deleted, because
        // those rows are removed near the end of this method.
        List<String> ledgerIdList = database.expensesDao().getAllLedgerListByExpenseId(expenseIdList);

        // Detail rows are deleted first, keyed by the expense keys.
        database.expenseDetailEntryDao().deleteByExpenseIdBulk(expenseIdList);

        //delete ledgers entry of expense
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerIdList);
        // The schema has no tax-mapping table: a document's taxes are EstOrdTaxEntity rows, removed with it.
        database.ledgerDao().deleteLedgerByLedgerId(ledgerIdList);

        // This analytics event is logged once per call, not once per expense.
        AccountingApplication.getInstance().logEvent("create_expense", "delete");
        //delete payment links of that expense
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expenseIdList);
        // Links are found with the expenses treated as invoices, then deleted as entities. The
        // lookup on the line above must therefore finish before this delete.
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");

        // Loaded before deleteExpenseByUniqueKeyExpense runs, so the client and ledger keys are
        // still available to the payment step.
        List<ExpensesEntity> expensesEntityList = database.expensesDao().getAllExpensesListByUniqueKeyExpenses(expenseIdList);
        for (ExpensesEntity expensesEntity : expensesEntityList) {
            //payments are kept when the client account still exists
            if (Utils.isStringNotNull(expensesEntity.getUniqueKeyClientEntity())
                    && !expensesEntity.getUniqueKeyClientEntity().equals("")
                    && database.accountsDao().getAccountByAccountUniqueKey(expensesEntity.getUniqueKeyClientEntity()) != null) {
                continue;
            }
            // For example, an expense with a blank client key, or one whose account is already
            // gone, loses the payments that carry both its key and its ledger key. With a stored
            // client account, the loop continues and the payments stay.
            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expensesEntity.getUniqueKeyExpensesEntity(), expensesEntity.getUniqueKeyFkLedgerEntity());
        }

        // The status gates only the attachment step below. The earlier deletes have already run,
        // whatever value it returns.
        int status = database.expensesDao().deleteExpenseByUniqueKeyExpense(expenseIdList);

        // The schema has no transaction-mapping table: payment links are LinkWithPaymentEntity rows.
        //now delete attachment file also
        List<AttachmentEntity> attachmentEntityList;
        attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(expenseIdList);
        // Attachments are fetched by expense key in every case, but their files are deleted only
        // when the status is not -1.
        if (status != -1) {
            new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        }
    }


    /**
     * this method will check whether that product exists in transactions
     */
    public boolean checkIfProductExistsInTransactions(String uniqueKey) {
        // Counts lines that refer to the product key in five line tables: sale, purchase,
        // estimate, sale order and purchase order.
        long exists1 = database.saleProductDao().getProductAvailableCountByProductKey(uniqueKey);
        long exists2 = database.purchaseProductDao().getProductAvailableCountByProductKey(uniqueKey);
        long exists3 = database.estimateDao().getProductAvailableCountByProductKey(uniqueKey);
        long exists4 = database.getSaleOrderDao().getProductAvailableCountByProductKey(uniqueKey);
        long exists5 = database.purchaseOrderDao().getProductAvailableCountByProductKey(uniqueKey);
        // Any positive total means the product is in use. For example, counts of 0, 2, 0, 0 and 1
        // sum to 3, so the method returns true. Sale and purchase return lines are not counted
        // here.
        return exists1 + exists2 + exists3 + exists4 + exists5 > 0;
    }

    /**
     * Deletes products one by one inside a single Room transaction, so an exception rolls back
     * every product delete in the batch.
     */
    public void deleteProductRecord(List<String> productIdList) {
        database.runInTransaction(() -> {
            for (int j = 0; j < productIdList.size(); j++) {
                database.productDao().deleteProduct(productIdList.get(j));
            }
        });
        // Scheduled only after the transaction has returned, with the product keys as input. Apart
        // from the key list, the arguments match every other recalculation call in this class
        // except the context passed in deleteSaleRecord.
        InventoryCalculationWorkManager.scheduleRecalculation(context, 333,
                productIdList, false, false);
    }

    public void deleteProductCategoryRecord(List<String> productCategoryIdList) {
        // One bulk delete wrapped in a transaction. Unlike product deletion, no inventory
        // recalculation follows.
        database.runInTransaction(() -> database.productCategoryDao().deleteByKeys(productCategoryIdList));
    }

    /**
     * Deletes the accounts found for the keys, each with its client rows and opening balance.
     * Unknown keys are skipped because the loop walks the lookup result.
     */
    public void deleteAccounts(List<String> accountIdList) {
        List<AccountsEntity> list = database.accountsDao().getAccountEntityByUniqueKey(accountIdList);
        for (int i = 0; i < list.size(); i++) {
            database.accountsDao().deleteAccount(list.get(i).getUniqueKeyOfAccount());
            // Client rows are matched by the account's other-table key, not by the account key.
            database.clientsDao().clientDeleteByAccount(list.get(i).getUniqueKeyFKOtherTable());
            database.openingBalanceDao().deleteOpeningBalanceByUniqueKeyAccount(list.get(i).getUniqueKeyOfAccount());
        }
    }

    /**
     * Deletes balance-sheet categories after re-linking their children to fixed default
     * sub-categories, so no child is left pointing at a removed category.
     */
    public void deleteBalanceSheetCategoryRecord(List<String> balanceSheetCategoryIdList) {
        // The lookup is filtered by the cached orgId. The child query and the delete query use
        // each category's own org id instead.
        List<BalanceSheetCategoryEntity> categoryEntityList = database.balanceSheetCategoryDao().getCategoriesByUniqueKeys(balanceSheetCategoryIdList, orgId);
        for (int i = 0; i < categoryEntityList.size(); i++) {
            List<String> subCategoryChildList = database.balanceSheetCategoryDao()
                    .getChildKeysOfCategory(categoryEntityList.get(i).getUniqueKeyCategory(), categoryEntityList.get(i).getOrgId());
            if (Utils.isListNotNull(subCategoryChildList)) {
                //re-link children of the category to their default sub category
                for (String childKey : subCategoryChildList) {
                    if (Utils.isObjNotNull(subCategoryChildList)) {
                        // For example, a child with the payable key is moved to the
                        // current-liability default. A child key missing from
                        // getDefaultUniqueKeyFk's table is given an empty string instead.
                        database.balanceSheetCategoryDao()
                                .updateCategoryOfChild(getDefaultUniqueKeyFk(childKey), childKey, categoryEntityList.get(i).getOrgId());
                    }
                }
            }
            // Each category is deleted only after all of its children have been re-linked.
            database.balanceSheetCategoryDao().deleteCategory(categoryEntityList.get(i).getUniqueKeyCategory(), categoryEntityList.get(i).getOrgId());
        }
    }

    /**
     * Maps a fixed child key to the key of its default sub-category through a String switch. A
     * null key would throw NullPointerException, as a switch on a null String does.
     */
    private String getDefaultUniqueKeyFk(String subCategoryChildKey) {
        switch (subCategoryChildKey) {
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            // Any key not listed above returns an empty string.
            default:
                return "";
        }
    }

    /**
     * Deletes purchases with their lines, ledgers, ledger entries, payment links and attachments,
     * then schedules an inventory recalculation.
     */
    public void deletePurchaseRecord(List<String> purchaseIdList) {
        AccountingApplication.getInstance().logEvent("Invoice", "delete");

        //get all payment links of that purchase
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchaseIdList);
        // This list holds the ledger keys that the ledger deletes below use. It is read before
        // deletePurchaseBulk removes the purchase rows it comes from.
        List<String> purchaseProductIdList = database.purchaseDao().getAllLedgerListByPurchaseId(purchaseIdList);

        //now delete payment links
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
        // The schema has no tax-mapping table: a document's taxes are EstOrdTaxEntity rows, removed with it.
        // The schema has no profit table: profit is computed by the report queries.
        // The schema has no product-tax table: line taxes live on the product rows deleted with the document.
        // The schema has no stock table: InventoryCalculationWorkManager rebuilds InventoryDetailsEntity.
        database.purchaseProductDao().deleteProductBulk(purchaseIdList);
        //delete ledgers entry of purchase
        database.ledgerDao().deleteLedgerByLedgerId(purchaseProductIdList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(purchaseProductIdList);
        // The status gates only the attachment file deletion further down.
        int status = database.purchaseDao().deletePurchaseBulk(purchaseIdList);
        // The schema has no transaction-mapping table: payment links are LinkWithPaymentEntity rows.

        //now delete attachment file also
        List<AttachmentEntity> attachmentEntityList;
        attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(purchaseIdList);
        if (status != -1) {
            new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        }
        // Recalculation is scheduled with the purchase keys, after all purchase rows are gone.
        InventoryCalculationWorkManager.scheduleRecalculation(context, 333,
                purchaseIdList, false, false);
    }

    /**
     * Deletes purchase returns in this order: links, lines, return mappings, ledger entries,
     * ledgers, the return rows, then attachments and a recalculation. Unlike deletePurchaseRecord,
     * attachment files are deleted here without a status check.
     */
    public void deletePurchaseReturnRecord(List<String> purchaseReturnIdList) {
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(purchaseReturnIdList);
        // Ledger keys are read up front, while the return rows still exist.
        List<String> purchaseReturnProductIdList = database.purchaseReturnDao().getAllLedgerListByPurchaseReturnId(purchaseReturnIdList);
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
        // The schema has no tax-mapping table: a document's taxes are EstOrdTaxEntity rows, removed with it.
        // The schema has no product-tax table: line taxes live on the product rows deleted with the document.
        // The schema has no stock table: InventoryCalculationWorkManager rebuilds InventoryDetailsEntity.
        // The schema has no profit table: profit is computed by the report queries.
        database.purchaseReturnDao().deleteProductBulk(purchaseReturnIdList);
        // Mapping rows are removed using the same return keys.
        database.purchaseReturnDao().deletePurchaseReturnMapping(purchaseReturnIdList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(purchaseReturnProductIdList);
        database.ledgerDao().deleteLedgerByLedgerId(purchaseReturnProductIdList);
        database.purchaseReturnDao().deletePurchaseReturn(purchaseReturnIdList);
        // The schema has no transaction-mapping table: payment links are LinkWithPaymentEntity rows.
        //now delete attachment file also
        List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(purchaseReturnIdList);
        new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        InventoryCalculationWorkManager.scheduleRecalculation(context, 333,
                purchaseReturnIdList, false, false);
    }


    /**
     * Deletes sales in the same order of steps as deletePurchaseRecord, including the analytics
     * event and the status-gated attachment step.
     */
    public void deleteSaleRecord(List<String> saleIdList) {
        AccountingApplication.getInstance().logEvent("Invoice", "delete");

        //get all payment links of that sale
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(saleIdList);
        // Ledger keys of the sales are read before deleteSale removes the rows they come from.
        List<String> idOfSaleProducts = database.salesDao().getAllLedgerListBySaleId(saleIdList);

        //now delete payment links
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
        // The schema has no tax-mapping table: a document's taxes are EstOrdTaxEntity rows, removed with it.
        // The schema has no product-tax table: line taxes live on the product rows deleted with the document.
        // The schema has no stock table: InventoryCalculationWorkManager rebuilds InventoryDetailsEntity.
        database.saleProductDao().deleteProductBulk(saleIdList);
        //delete ledgers entry of sale
        database.ledgerDao().deleteLedgerByLedgerId(idOfSaleProducts);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(idOfSaleProducts);
        // The status gates only the attachment file deletion further down.
        int status = database.salesDao().deleteSale(saleIdList);
        // The schema has no transaction-mapping table: payment links are LinkWithPaymentEntity rows.

        //now delete attachment file also
        List<AttachmentEntity> attachmentEntityList;
        attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(saleIdList);
        if (status != -1) {
            new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        }
        // Passes the application context for scheduling. The other recalculation calls in this
        // class pass the stored context instead.
        InventoryCalculationWorkManager.scheduleRecalculation(context.getApplicationContext(), 333,
                saleIdList, false, false);
    }

    /**
     * Mirrors deletePurchaseReturnRecord for sale returns, including deleting attachment files
     * with no status check.
     */
    public void deleteSaleReturnRecord(List<String> saleReturnIdList) {
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(saleReturnIdList);
        List<String> saleReturnProductIdList = database.salesReturnDao().getAllLedgerListBySaleReturnId(saleReturnIdList);
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
        // The schema has no tax-mapping table: a document's taxes are EstOrdTaxEntity rows, removed with it.
        // The schema has no product-tax table: line taxes live on the product rows deleted with the document.
        // The schema has no stock table: InventoryCalculationWorkManager rebuilds InventoryDetailsEntity.
        // The schema has no profit table: profit is computed by the report queries.
        database.salesReturnDao().deleteProductBulk(saleReturnIdList);
        // Mapping rows are removed using the same return keys.
        database.salesReturnDao().deleteSalesReturnMapping(saleReturnIdList);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(saleReturnProductIdList);
        database.ledgerDao().deleteLedgerByLedgerId(saleReturnProductIdList);
        database.salesReturnDao().deleteSaleReturn(saleReturnIdList);
        // The schema has no transaction-mapping table: payment links are LinkWithPaymentEntity rows.
        //now delete attachment file also
        List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(saleReturnIdList);
        new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        InventoryCalculationWorkManager.scheduleRecalculation(context, 333,
                saleReturnIdList, false, false);
    }

    /**
     * Loads each payment by key and sends it through deletePaymentByType. Keys with no stored
     * payment are skipped.
     */
    public void deletePaymentRecord(List<String> paymentIdList) {
        List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentByUniqueKeyPayments(paymentIdList);
        // The schema has no transaction-mapping table: payment links are LinkWithPaymentEntity rows.
        int size = paymentEntityList.size();
        for (int i = 0; i < size; i++) {
            deletePaymentByType(paymentEntityList.get(i));
        }
    }

    /**
     * Chooses the cascade by the payment's transaction type, and ignores null payments. The cases
     * differ in whether the parent transaction, its other payments and the payment's own ledger
     * are removed. Types 23, 24, 29 and 31, which deleteCapitalTransactionRecord handles, take the
     * default path here.
     */
    private void deletePaymentByType(PaymentEntity paymentEntity) {
        if (Utils.isObjNotNull(paymentEntity)) {
            switch (paymentEntity.getTransactionType()) {
                case 7:
                    // The payment's other key points at the expense that it pays.
                    ExpensesEntity expensesEntity = database.expensesDao().getExpenseById(paymentEntity.getOtherUniqueKeyFK());
                    if (expensesEntity != null) {
                        AccountingApplication.getInstance().logEvent("create_expense", "delete");
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentEntity.getUniqueKeyPayment());
                        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
                        // Links are read by this payment's key before the payment row is removed.
                        // For example, with payment ledger L2 and expense ledger L1, L2 and its
                        // entries are deleted. If both ledgers are L1, the ledger stays.
                        database.paymentDao().deletePaymentByUniqueKey(paymentEntity.getUniqueKeyPayment());
                        //the payment ledger is kept when it is the expense's own ledger
                        if (!paymentEntity.getUniqueKeyFKLedger().equals(expensesEntity.getUniqueKeyFkLedgerEntity())) {
                            database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                        }
                    } else {
                        //we have just to delete payment record
                        database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());
                    }
                    break;
                case 8:
                case 9:
                    // Tax-type payments find their tax transaction through the payment's ledger
                    // key, not its other key. When no tax transaction is found, nothing is
                    // deleted, not even this payment.
                    TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    if (taxTransactionEntity != null) {
                        // Wraps the single key because deleteTaxTransaction is called here with a
                        // list.
                        List<String> items = Collections.singletonList(taxTransactionEntity.getUniqueKeyTaxTransaction());
                        //get paymentList of item
                        List<String> paymentUniqueKeyList = database.paymentDao().getListPaymentUniqueList(taxTransactionEntity.getUniqueKeyTaxTransaction());
                        //we have to delete tax ledger
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
                        database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntity.getUniqueKeyLedgerEntry());
                        //we have to delete link with payment entry related with payment item
                        database.linkWithPaymentDao().deletePaymentLink(paymentUniqueKeyList);
                        //we have to delete payment entry of item
                        database.paymentDao().deletePaymentByUniqueKey(paymentUniqueKeyList);
                        //we have to delete tax transaction item
                        database.taxTransactionDao().deleteTaxTransaction(items);

                    }
                    break;
                case 14:
                case 15:
                case 27:
                case 28:
                    // If the capital transaction is not found, this case deletes nothing.
                    CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(paymentEntity.getOtherUniqueKeyFK());
                    if (capitalTransactionEntity != null) {
                        // Removes the payments that carry both the transaction key and the
                        // transaction's ledger key.
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(capitalTransactionEntity.getUniqueKeyCapitalTransaction(), capitalTransactionEntity.getUniqueKeyLedgerEntry());
                        // Links are matched by this payment's key. updateBalanceOfInvoices
                        // receives the list read before the links were deleted.
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentEntity.getUniqueKeyPayment());
                        if (Utils.isObjNotNull(linkWithPaymentEntities) && !linkWithPaymentEntities.isEmpty()) {
                            //delete links
                            database.linkWithPaymentDao().deletePaymentLink(paymentEntity.getUniqueKeyPayment());
                            updateBalanceOfInvoices(linkWithPaymentEntities);
                        }
                        // The payment's own ledger is deleted only when it differs from the
                        // transaction's ledger. For example, when both keys are equal, the ledger
                        // and its entries stay.
                        if (!paymentEntity.getUniqueKeyFKLedger().equals(capitalTransactionEntity.getUniqueKeyLedgerEntry())) {
                            database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                        }
                    }
                    break;
                case 12:
                case 13:
                case 17:
                case 18:
                case 19:
                case 21:
                case 32:
                case 33:
                case 34:
                case 36:
                    // For these types, deleting a payment deletes its whole capital transaction:
                    // the ledger, ledger entries, links and every payment keyed to it, including
                    // the requested one.
                    CapitalTransactionEntity capitalTransactionEntity1 = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(paymentEntity.getOtherUniqueKeyFK());
                    if (capitalTransactionEntity1 != null) {
                        database.capitalTransactionDao().deleteCapitalTransactionByUniqueKey(capitalTransactionEntity1.getUniqueKeyCapitalTransaction());
                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(capitalTransactionEntity1.getUniqueKeyLedgerEntry());
                        database.ledgerDao().deleteLedgerByLedgerId(capitalTransactionEntity1.getUniqueKeyLedgerEntry());
                        database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(capitalTransactionEntity1.getUniqueKeyCapitalTransaction());
                        database.paymentDao().deletePaymentByOtherUniqueKey(capitalTransactionEntity1.getUniqueKeyCapitalTransaction());
                    }
                    break;
                case 22:
                    // Other-income payments follow the shape of the previous capital group. That
                    // means deleting payments that match the income key and its ledger key,
                    // deleting this payment's links, and deleting the payment's ledger when it
                    // differs.
                    OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByUniqueKey(paymentEntity.getOtherUniqueKeyFK());
                    if (otherIncomeEntity != null) {
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(otherIncomeEntity.getUniqueKeyOtherIncomeTransaction(), otherIncomeEntity.getUniqueKeyLedgerEntry());
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentEntity.getUniqueKeyPayment());
                        if (Utils.isObjNotNull(linkWithPaymentEntities) && !linkWithPaymentEntities.isEmpty()) {
                            //delete links
                            database.linkWithPaymentDao().deletePaymentLink(paymentEntity.getUniqueKeyPayment());
                            updateBalanceOfInvoices(linkWithPaymentEntities);
                        }
                        if (!paymentEntity.getUniqueKeyFKLedger().equals(otherIncomeEntity.getUniqueKeyLedgerEntry())) {
                            database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                        }
                    }
                    break;
                default:
                    // Default path: deletes this payment's ledger, its ledger entries and the
                    // payment row. Links are looked up by payment key only after the payment row
                    // has been deleted.
                    database.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());
                    database.paymentDao().deletePaymentByUniqueKey(paymentEntity.getUniqueKeyPayment());
                    List<LinkWithPaymentEntity> linkWithPaymentEntitiesB = database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(paymentEntity.getUniqueKeyPayment());
                    if (Utils.isObjNotNull(linkWithPaymentEntitiesB) && !linkWithPaymentEntitiesB.isEmpty()) {
                        //delete links
                        database.linkWithPaymentDao().deletePaymentLink(paymentEntity.getUniqueKeyPayment());
                        updateBalanceOfInvoices(linkWithPaymentEntitiesB);
                    }
                    break;
            }
        }
    }

    /**
     * The payment and link deletes call this with the links they removed. Any balance update added
     * here would run after those links are gone.
     */
    private void updateBalanceOfInvoices(List<LinkWithPaymentEntity> paymentLinkEntities) {
        //intentionally does nothing
    }

    /**
     * Deletes receipts for the cached orgId by key. Keys the lookup does not return for that
     * organisation are left untouched.
     */
    public void deleteReceiptRecord(List<String> receiptIdList) {
        List<ReceiptEntity> receiptEntityList = database.receiptDao().getReceiptsByKeys(receiptIdList, orgId);
        for (int i = 0; i < receiptEntityList.size(); i++) {
            database.receiptDao().deleteByKey(receiptEntityList.get(i).getUniqueKeyReceipt());

        }
    }

    /**
     * Deletes write-offs together with their ledger entries and ledger. The debug log prints the
     * requested key list.
     */
    public void deleteWriteOffRecord(List<String> writeOffIdList) {
        Log.d("checkkk", "uniquekeuOtherFK" + writeOffIdList);
        List<WriteOffEntity> writeOffEntityList = database.writeOffDao().getWriteOffListByUniqueKey(writeOffIdList);
        for (int i = 0; i < writeOffEntityList.size(); i++) {
            // Ledger keys come from each loaded write-off, so the entries and the ledger are
            // removed before the write-off row.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(writeOffEntityList.get(i).getUniqueKeyFKLedger());
            database.ledgerDao().deleteLedgerByLedgerId(writeOffEntityList.get(i).getUniqueKeyFKLedger());
            database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(writeOffEntityList.get(i).getUniqueKeyWriteOff());
        }
    }

    /**
     * One bulk delete by key, with no dependent rows touched.
     */
    public void deleteTermsAndConditionRecord(List<String> termsAndConditionIdList) {
        database.termsAndConditionDao().deleteTermAndConByUniqueKey(termsAndConditionIdList);
    }

    /**
     * One bulk delete by key, with no dependent rows touched.
     */
    public void deleteEmailTemplateRecord(List<String> emailTemplateIdList) {
        database.emailTemplateDao().deleteEmailTemplate(emailTemplateIdList);
    }

    /**
     * Deletes payment links inside one Room transaction, so an exception undoes the whole batch.
     */
    public void deletePaymentLinkRecord(List<String> paymentLinkIdList) {
        database.runInTransaction(() -> {
            // Links are loaded by their keys first, so that each one can be deleted by its stored
            // link key.
            List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByLinkIds(paymentLinkIdList);
            for (int i = 0; i < linkWithPaymentEntityList.size(); i++) {
                database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLink(linkWithPaymentEntityList.get(i).getUniqueKeyLink());
                // The schema has no transaction-mapping table: payment links are LinkWithPaymentEntity rows.
                updateBalanceOfInvoices(linkWithPaymentEntityList);
            }
        });
    }

    /**
     * Removes only the mapping rows. The orders and sales on either side stay.
     */
    public void deleteOrderSaleMappingRecord(List<String> orderSaleMappingIdList) {
        database.getSaleOrderDao().deleteSaleOrderMappingByUniqueKey(orderSaleMappingIdList);
    }

    /**
     * Removes only the mapping rows. The orders and purchases on either side stay.
     */
    public void deleteOrderPurchaseMappingRecord(List<String> orderPurchaseMappingIdList) {
        database.purchaseOrderDao().deletePurchaseeOrderMappingByUniqueKey(orderPurchaseMappingIdList);
    }

    /**
     * Deletes reconciliation rows, then schedules the same inventory recalculation with the
     * reconcile keys.
     */
    public void deleteReconcileRecord(List<String> reconcileIdList) {
        database.reconciliationDao().deleteReconcile(reconcileIdList);
        InventoryCalculationWorkManager.scheduleRecalculation(context, 333,
                reconcileIdList, false, false);
    }

    /**
     * Deletes sale orders along with their lines, other charges, estimate-table product rows,
     * mappings, discounts and order taxes, then the orders themselves. The estimate DAO's bulk
     * deletes are reused here, so those child rows are keyed by the order key.
     */
    public void deleteSaleOrderRecord(List<String> saleOrderIdList) {
        database.getSaleOrderDao().deleteSOProductBySaleOrderId(saleOrderIdList);
        database.estimateDao().deleteAllEstOtherChargeByUniqueKeyBulk(saleOrderIdList);
        database.estimateDao().deleteAllEstProdByUniqueKeyBulk(saleOrderIdList);
        database.getSaleOrderDao().deleteSaleOrderMappingById(saleOrderIdList);
        database.estimateDao().deleteAllDiscountByUniqueKeyBulk(saleOrderIdList);
        database.estimateDao().deleteAllEstOrdTaxByUniqueKeyBulk(saleOrderIdList);
        database.getSaleOrderDao().deleteSaleOrderById(saleOrderIdList);

        //now delete attach file also
        List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(saleOrderIdList);
        // Attachment files are deleted only when at least one attachment is found. There is no
        // status check here.
        if (!attachmentEntityList.isEmpty()) {
            new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        }

    }

    /**
     * Deletes estimates in this order: products, order taxes, other charges, then the estimates.
     * Unlike the order deletes, no discount delete is issued here.
     */
    public void deleteEstimateRecord(List<String> estimateIdList) {
        database.estimateDao().deleteAllEstProdByUniqueKeyBulk(estimateIdList);
        database.estimateDao().deleteAllEstOrdTaxByUniqueKeyBulk(estimateIdList);
        // The schema has no estimate-mapping table: the estimate holds its sale key in uniqueFKSales.
        database.estimateDao().deleteAllEstOtherChargeByUniqueKeyBulk(estimateIdList);
        // The status gates only the attachment file deletion.
        int status = database.estimateDao().deleteAllEstimateByUniqueKeyBulk(estimateIdList);
        //now delete attachment file also
        List<AttachmentEntity> attachmentEntityList;
        attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(estimateIdList);
        if (status != -1) {
            new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        }
    }

    /**
     * Runs the same cascade as deleteSaleOrderRecord, through the purchase-order DAO.
     */
    public void deletePurchaseOrderRecord(List<String> purchaseOrderIdList) {
        database.purchaseOrderDao().deletePOProductByPurchaseOrderId(purchaseOrderIdList);
        database.estimateDao().deleteAllEstOtherChargeByUniqueKeyBulk(purchaseOrderIdList);
        database.estimateDao().deleteAllEstProdByUniqueKeyBulk(purchaseOrderIdList);
        database.estimateDao().deleteAllEstOrdTaxByUniqueKeyBulk(purchaseOrderIdList);
        database.estimateDao().deleteAllDiscountByUniqueKeyBulk(purchaseOrderIdList);
        database.purchaseOrderDao().deletePurchaseOrderMappingById(purchaseOrderIdList);
        database.purchaseOrderDao().deletePurchaseOrderById(purchaseOrderIdList);
        //now delete attach file also
        List<AttachmentEntity> attachmentEntityList = database.attachmentDao().getAttachmentListByUniqueFKeyHolderBulk(purchaseOrderIdList);
        if (!attachmentEntityList.isEmpty()) {
            new AttachmentDbHelper(context).deleteAttachment(attachmentEntityList);
        }
    }

    /**
     * Deletes tax transactions one at a time with their ledger, ledger entries, payments and
     * links. The transaction row is deleted last.
     */
    public void deleteTaxTransactionRecord(List<String> taxTransactionIdList) {
        List<TaxTransactionEntity> taxTransactionEntityList = database.taxTransactionDao().getTaxTransactionByUniqueKey(taxTransactionIdList);
        // The size is stored as a long, and the int counter is widened for the comparison.
        long sizeOfTransactionEntity = taxTransactionEntityList.size();
        for (int i = 0; i < sizeOfTransactionEntity; i++) {
            String uniqueKeyTaxTransaction = taxTransactionEntityList.get(i).getUniqueKeyTaxTransaction();
            //delete ledgers of transaction
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(taxTransactionEntityList.get(i).getUniqueKeyLedgerEntry());
            database.ledgerDao().deleteLedgerByLedgerId(taxTransactionEntityList.get(i).getUniqueKeyLedgerEntry());
            // Payments are found by the tax transaction key. Links are removed first, then
            // payments, and both steps are skipped for a null or empty list.
            List<String> paymentIdList = database.paymentDao().getListPaymentUniqueList(uniqueKeyTaxTransaction);
            if (paymentIdList != null && !paymentIdList.isEmpty()) {
                database.linkWithPaymentDao().deletePaymentLink(paymentIdList);
                database.paymentDao().deletePaymentByUniqueKey(paymentIdList);
            }
            //finally delete transaction
            database.taxTransactionDao().deleteTaxTransaction(uniqueKeyTaxTransaction);
        }
    }

}
