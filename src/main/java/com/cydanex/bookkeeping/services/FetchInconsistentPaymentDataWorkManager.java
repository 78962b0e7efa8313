/*
 * Scans the local payment-link tables for amounts that disagree with each other, with the payment,
 * or with the invoice they point to, and records each mismatch as a sync-rejected row. doWork runs
 * only when neither of two named workers is running. If the network is up, it first posts stored
 * rejected rows to the server in pages of 100. It then runs three local checks in a fixed order:
 * per payment, per payment-and-invoice pair, and per invoice. Each check chooses a reason string
 * and numeric code and hands them to saveRejectedEntry, which inserts a row only when that key and
 * code pair is not already stored.
 */
package com.cydanex.bookkeeping.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncRejected.SyncRejectedController;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Registers itself as the SyncPostCallback given to SyncRejectedController, but every callback
 * body is empty, so server responses to the posted pages trigger nothing here.
 */
public class FetchInconsistentPaymentDataWorkManager extends Worker implements SyncPostCallback {
    AccountingAppDatabase database;
    private Context context;
    /**
     * Read once in the constructor from preferences, defaulting to 0 when nothing is stored; the
     * three checks and saveRejectedEntry all use this value, while postInconsistentDataPage reads
     * its own copy.
     */
    private long organisationId;

    public FetchInconsistentPaymentDataWorkManager(Context context,
                                                   WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.database = AccountingAppDatabase.getInstance(context);
        organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // Posting and all three checks are skipped entirely while either named worker is
            // running.
            if (!Utils.isMyWorkerRunning(context, "SyncWorkManager") && !Utils.isMyWorkerRunning(context, "SyncInconsistentPaymentDataWorkManager")) {
                if (Utils.isNetworkAvailable(context)) {
                    // Only the upload needs the network; the checks below touch just the local
                    // database and run even when offline.
                    postInconsistentDataPage(0);

                }
                // Any exception thrown by the upload or by an earlier check skips the remaining
                // checks and goes to the catch below.
                checkPaymentLinks();
                checkLinkedInvoiceAmounts();
                checkMultiplePaymentLinks();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return Result.a();
        }
        return Result.c();
    }

    /**
     * Uses a page size of 100 with offset page * 100, so page 2 reads rows 200 to 299; the query
     * goes through salesDao on a freshly fetched database instance rather than the field.
     */
    public List<SyncRejectedDataModel> getRejectedDataPage(long orgId, int page) {
        AccountingAppDatabase reportingAppDatabase = AccountingAppDatabase.getInstance(context);

        return reportingAppDatabase.salesDao().getSyncRejectedData(orgId, 100, page * 100);
    }


    /**
     * For every payment key that has links, groups that payment's links by invoice key, then
     * compares each group's distinct link amounts with the invoice amount. For example, two links
     * of 50 to an invoice of 50 give the set {50} and code 38, links of 50 and 40 give code 41,
     * and a single link of 60 to an invoice of 50 gives code 37.
     */
    private void checkLinkedInvoiceAmounts() {
        List<String> invoiceIdList = database.linkWithPaymentDao().getLinkedPaymentKeys(organisationId);
        if (Utils.isListNotNull(invoiceIdList)) {
            for (String invId : invoiceIdList) {
                List<LinkWithPaymentEntity> linkedInIds = database.linkWithPaymentDao().getLinksForPayment(invId, organisationId);
                // Group the links by the invoice they are linked to
                HashMap<String, List<LinkWithPaymentEntity>> invLinkMap = new HashMap<>();
                for (LinkWithPaymentEntity linkWithPaymentEntity : linkedInIds) {
                    if (invLinkMap.containsKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity())) {
                        List<LinkWithPaymentEntity> tempList = invLinkMap.get(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        tempList.add(linkWithPaymentEntity);
                        invLinkMap.put(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity(), tempList);
                    } else {
                        List<LinkWithPaymentEntity> tempList = new ArrayList<>();
                        tempList.add(linkWithPaymentEntity);
                        invLinkMap.put(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity(), tempList);

                    }
                }
                if (Utils.isObjNotNull(invLinkMap)) {
                    for (String invLinkId : invLinkMap.keySet()) {
                        // A set of distinct amounts, so two links of 50 and 50 count as one value;
                        // the list size, not the set size, tells one link from many.
                        HashSet<Double> linkAmounts = new HashSet<>();
                        List<LinkWithPaymentEntity> tempList = invLinkMap.get(invLinkId);
                        for (LinkWithPaymentEntity link : tempList) {
                            linkAmounts.add(link.getAmount());
                        }
                        // The lookups are tried in the order sales, purchase, sales return,
                        // purchase return, expense, and the first non-null match wins; if none
                        // matches, posAmt stays 0.0, so any positive link amount counts as greater
                        // than the invoice.
                        double posAmt = 0.0;
                        SalesEntity tempSales = database.salesDao().getSalesByUniqueKey(invLinkId);
                        PurchaseEntity tempPurchase = database.purchaseDao().getPurchaseByUniqueKey(invLinkId);
                        SalesReturnEntity tempSalesReturn = database.salesReturnDao().getSalesReturnByUniqueKey(invLinkId);
                        PurchaseReturnEntity tempPurchaseReturn = database.purchaseReturnDao().getPurchaseReturnByUniqueKey(invLinkId);
                        ExpensesEntity tempExpense = database.expensesDao().getExpenseByUniqueKey(invLinkId);
                        if (Utils.isObjNotNull(tempSales)) {
                            posAmt = tempSales.getAmount();
                        } else if (Utils.isObjNotNull(tempPurchase)) {
                            posAmt = tempPurchase.getAmount();
                        } else if (Utils.isObjNotNull(tempSalesReturn)) {
                            posAmt = tempSalesReturn.getAmount();
                        } else if (Utils.isObjNotNull(tempPurchaseReturn)) {
                            posAmt = tempPurchaseReturn.getAmount();
                        } else if (Utils.isObjNotNull(tempExpense)) {
                            posAmt = tempExpense.getAmount();
                        }
                        String rejectedReason = "";
                        int errorCode = 0;
                        // With exactly one link, the set holds exactly one amount, so
                        // iterator().next() cannot run on an empty set; only an amount above the
                        // invoice is flagged.
                        if (tempList.size() == 1) {
                            double temp = linkAmounts.iterator().next();
                            if (temp > posAmt) {
                                rejectedReason = "Single link One Invoice link Value > inv payable";
                                errorCode = 37;
                            }
                        } else {
                            // Several links with differing amounts are flagged whatever the
                            // invoice amount is; otherwise the single shared amount is compared
                            // with the invoice using exact double comparison.
                            if (linkAmounts.size() > 1) {
                                rejectedReason = "Multiple links Same Invoice diff Value";
                                errorCode = 41;
                            } else {
                                double temp = linkAmounts.iterator().next();
                                if (temp == posAmt) {
                                    errorCode = 38;
                                    rejectedReason = "Multiple links Same Invoice Same Value = inv payable";
                                } else if (temp < posAmt) {
                                    errorCode = 39;
                                    rejectedReason = "Multiple links Same Invoice Same Value < inv payable";
                                } else if (temp > posAmt) {
                                    errorCode = 40;
                                    rejectedReason = "Multiple links Same Invoice Same Value > inv payable";
                                }
                            }

                        }
                        //SAVING DATA TO DATABASE
                        if (Utils.isStringNotNull(rejectedReason) && errorCode != 0) {
                            // The invoice key, not the payment key, is stored, so the same invoice
                            // flagged from two payments with the same code yields one row.
                            saveRejectedEntry(invLinkId, errorCode, rejectedReason);
                        }
                    }

                }

            }
        }
    }

    @Override
    public void onServerResponse(int successCode, int errorCOde) {

    }
    @Override
    public void onServerResponseWhenRejected(int count) {

    }
    /**
     * Posts one page, then recurses while the page came back full. For example, 250 rows are sent
     * as pages 0, 1 and 2 of 100, 100 and 50; with exactly 200 rows, page 2 comes back empty and
     * the recursion stops.
     */
    private void postInconsistentDataPage(int page) {
        long organisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        SyncRejectedController syncRejectedController = new SyncRejectedController(context, this);
        List<SyncRejectedDataModel> rejectedDataList = getRejectedDataPage(organisationId, page);
        if (Utils.isListNotNull(rejectedDataList)) {
            syncRejectedController.postInconsistentDataToServer(rejectedDataList, true);
            // A full page means more entries may follow
            if (rejectedDataList.size() == 100) {
                postInconsistentDataPage(page + 1);
            }
        }
    }

    @Override
    public void uniqueIdsForPullingData(PullIdResponse pullIdResponse) {

    }

    @Override
    public void onServerResponseWhenReported(int count) {

    }

    /**
     * For every invoice key that has links, gathers all links to that invoice across payments and
     * compares them with the invoice amount. Differing amounts give code 45 whatever their count.
     * Otherwise one link above the invoice gives code 37, and several equal links give 42, 43 or
     * 44 for greater, smaller or equal.
     */
    private void checkMultiplePaymentLinks() {
        List<String> invoiceIds = database.linkWithPaymentDao().getLinkedInvoiceKeys(organisationId);
        if (Utils.isListNotNull(invoiceIds)) {
            for (String invoiceId : invoiceIds) {
                // Unlike the other queries here, this lookup takes no organisation id.
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinksForInvoice(invoiceId);
                HashSet<Double> paymentLinkSet = new HashSet<>();
                // Same lookup order as in checkLinkedInvoiceAmounts; with no matching record the
                // amount stays 0.0.
                double posAmt = 0.0;
                SalesEntity tempSales = database.salesDao().getSalesByUniqueKey(invoiceId);
                PurchaseEntity tempPurchase = database.purchaseDao().getPurchaseByUniqueKey(invoiceId);
                SalesReturnEntity tempSalesReturn = database.salesReturnDao().getSalesReturnByUniqueKey(invoiceId);
                PurchaseReturnEntity tempPurchaseReturn = database.purchaseReturnDao().getPurchaseReturnByUniqueKey(invoiceId);
                ExpensesEntity tempExpense = database.expensesDao().getExpenseByUniqueKey(invoiceId);
                if (Utils.isObjNotNull(tempSales)) {
                    posAmt = tempSales.getAmount();
                } else if (Utils.isObjNotNull(tempPurchase)) {
                    posAmt = tempPurchase.getAmount();
                } else if (Utils.isObjNotNull(tempSalesReturn)) {
                    posAmt = tempSalesReturn.getAmount();
                } else if (Utils.isObjNotNull(tempPurchaseReturn)) {
                    posAmt = tempPurchaseReturn.getAmount();
                } else if (Utils.isObjNotNull(tempExpense)) {
                    posAmt = tempExpense.getAmount();
                }

                if (Utils.isListNotNull(linkWithPaymentEntities)) {
                    for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntities) {
                        paymentLinkSet.add(linkWithPaymentEntity.getAmount());
                    }
                }
                String rejectedReason = "";
                int errorCode = 0;
                // The set is always created above, so this test passes; with no links it is empty,
                // falls to the else branch and matches neither size test, leaving nothing to save.
                if (Utils.isObjNotNull(paymentLinkSet)) {
                    if (paymentLinkSet.size() > 1) {
                        rejectedReason = "Multiple payments Same Invoice Different Value";
                        errorCode = 45;
                    } else {
                        if (linkWithPaymentEntities.size() == 1) {
                            if (paymentLinkSet.iterator().next() > posAmt) {
                                // Reuses code 37 from checkLinkedInvoiceAmounts with the same
                                // invoice key, so saveRejectedEntry keeps a single row when both
                                // checks flag the same invoice.
                                rejectedReason = "Single link One Invoice link Value > inv payable";
                                errorCode = 37;
                            }
                        } else if (linkWithPaymentEntities.size() > 1) {
                            // With more than one link and at most one distinct amount, the set
                            // always holds exactly one value here.
                            if (paymentLinkSet.size() == 1) {
                                double temp = paymentLinkSet.iterator().next();
                                if (temp > posAmt) {
                                    rejectedReason = "Multiple payments Same Invoice Same Value > inv payable";
                                    errorCode = 42;
                                } else if (temp < posAmt) {

                                    rejectedReason = "Multiple payments Same Invoice Same Value < inv payable";
                                    errorCode = 43;
                                } else if (temp == posAmt) {
                                    rejectedReason = "Multiple payments Same Invoice Same Value = inv payable";
                                    errorCode = 44;
                                }

                            }
                        }
                    }
                }

                //SAVING DATA TO DATABASE
                if (Utils.isStringNotNull(rejectedReason) && errorCode != 0) {
                    saveRejectedEntry(invoiceId, errorCode, rejectedReason);
                }

        }


    }
    }

    /**
     * For every payment key, loads the payment and its links, groups the links by invoice and
     * collects their distinct amounts. With several links to several invoices, differing amounts
     * are summed and compared with the payment (code 35); a single shared amount is compared once
     * (33, 34 or 36). With several links to one invoice the codes are 31, or 29, 30 or 27. With
     * exactly one link, only an amount above the payment is flagged (28). No links means no row.
     */
    private void checkPaymentLinks() {

        List<String> invoiceIds = database.paymentDao().getPaymentKeys(organisationId);
        if (Utils.isListNotNull(invoiceIds)) {
            for (String invoiceId : invoiceIds) {
                HashSet<Double> paymentLinkSet = new HashSet<>();
                PaymentEntity payment = database.paymentDao().getPaymentByUniqueKey(invoiceId);
                List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinksForPayment(invoiceId, organisationId);
                // Group the links by the invoice they are linked to
                HashMap<String, List<LinkWithPaymentEntity>> invLinkMap = new HashMap<>();
                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntities) {
                    if (invLinkMap.containsKey(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity())) {
                        List<LinkWithPaymentEntity> tempList = invLinkMap.get(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        tempList.add(linkWithPaymentEntity);
                        invLinkMap.put(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity(), tempList);
                    } else {
                        List<LinkWithPaymentEntity> tempList = new ArrayList<>();
                        tempList.add(linkWithPaymentEntity);
                        invLinkMap.put(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity(), tempList);

                    }
                    // Collected in the same pass as the grouping, so the set covers all of this
                    // payment's links across every invoice.
                    paymentLinkSet.add(linkWithPaymentEntity.getAmount());
                }
                String rejectedReason = "";
                int errorCode = 0;

                if (Utils.isObjNotNull(invLinkMap) && linkWithPaymentEntities.size() > 1) {
                    // More than one key means the payment is split across different invoices; one
                    // key means all its links point to the same invoice.
                    if (invLinkMap.keySet().size() > 1) {

                        if (Utils.isObjNotNull(paymentLinkSet)) {
                            if (paymentLinkSet.size() > 1) {
                                // Summing through BigDecimal.valueOf uses each double's shortest
                                // decimal form, so links of 0.1 and 0.2 sum to exactly 0.3.
                                // compareTo ignores scale, so 30.0 equals 30.00. For example,
                                // links of 60 and 40 against a payment of 100 save nothing, while
                                // 60 and 50 sum to 110 and give code 35.
                                BigDecimal linkSum = BigDecimal.ZERO;
                                for (LinkWithPaymentEntity link : linkWithPaymentEntities) {
                                    linkSum = linkSum.add(BigDecimal.valueOf(link.getAmount()));
                                }
                                if (linkSum.compareTo(BigDecimal.valueOf(payment.getAmount())) != 0) {
                                    rejectedReason = "Multiple links diff Invoice diff Value Sum not equal Payment";
                                    errorCode = 35;
                                }
                            } else {
                                // Here the one shared amount is compared, not the sum. For
                                // example, two links of 50 to different invoices against a payment
                                // of 100 compare 50 with 100 and give code 34.
                                double temp = paymentLinkSet.iterator().next();
                                if (temp > payment.getAmount()) {
                                    rejectedReason = "Multiple links diff Invoice Same Value > Payment";
                                    errorCode = 33;
                                } else if (temp < payment.getAmount()) {
                                    rejectedReason = "Multiple links diff Invoice Same Value < Payment";
                                    errorCode = 34;
                                } else if (temp == payment.getAmount()) {
                                    rejectedReason = "Multiple links diff Invoice Same Value Sum equal Payment";
                                    errorCode = 36;
                                }

                            }
                        }

                    } else {
                        if (Utils.isObjNotNull(paymentLinkSet)) {
                            if (paymentLinkSet.size() > 1) {
                                rejectedReason = "Multiple links Same Invoice Diff Value Sum not equal Payment";
                                errorCode = 31;
                            } else {
                                double temp = paymentLinkSet.iterator().next();
                                if (temp > payment.getAmount()) {
                                    rejectedReason = "Multiple links Same Invoice Same Value > Payment";
                                    errorCode = 29;
                                } else if (temp < payment.getAmount()) {
                                    rejectedReason = "Multiple links Same Invoice Same Value < Payment";
                                    errorCode = 30;
                                } else if (temp == payment.getAmount()) {
                                    rejectedReason = "Duplicate payment links equal inv amount";
                                    errorCode = 27;
                                }

                            }
                        }
                    }
                } else {
                    if (linkWithPaymentEntities.size() == 1) {
                        // One link means the set holds exactly one amount; with zero links neither
                        // branch sets a code.
                        double temp = paymentLinkSet.iterator().next();
                        if (temp > payment.getAmount()) {
                            rejectedReason = "Single payment link amount > payment";
                            errorCode = 28;
                        }

                    }
                }

                //SAVING DATA TO DATABASE
                if (Utils.isStringNotNull(rejectedReason) && errorCode != 0) {
                    saveRejectedEntry(invoiceId, errorCode, rejectedReason);
                }


            }
        }
    }

    /**
     * Looks up an existing row for this key and error code and inserts only when none is found.
     * The same key can therefore hold rows for several different codes, while repeated runs never
     * duplicate a pair. The error code is stored in the entity-type field, and each new row gets a
     * fresh key from Utils.getUniquekeyForTableRowId.
     */
    private void saveRejectedEntry(String id, int errorCode, String errorReason) {
        String rejectedId = database.syncRejectedDao().getRejectedKey(id, errorCode);
        // Store each entry/error code pair only once
        if (!Utils.isStringNotNull(rejectedId)) {
            SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
            syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
            syncRejectedEntity.setPushFlag(3);
            syncRejectedEntity.setOtherUniqueKeyFK(id);
            syncRejectedEntity.setEntityType(errorCode);
            syncRejectedEntity.setRejectedReason(errorReason);
            syncRejectedEntity.setReportedFlag(0);
            syncRejectedEntity.setOrgId(organisationId);
            database.syncRejectedDao().insert(syncRejectedEntity);
        }
    }

}
