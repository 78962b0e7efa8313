/*
 * Links outstanding invoices to available payment advances for a batch of selected clients or
 * suppliers, stores the resulting link rows and publishes a summary for each party.
 * doMappingMigration starts a worker thread and runs doInvoicePaymentLink inside one database
 * transaction. That method walks each party's invoices in order and drains its payments' advances
 * from first to last, building one LinkWithPaymentEntity for each amount applied. It then inserts
 * all links in one batch and posts the updated counts and totals to mappingSummaryLiveData. The
 * payment entities inside the caller's models are changed in place as their advances are used up.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Observers get output only through mappingSummaryLiveData, which is filled after each
 * doMappingMigration call that has a non-empty selection.
 */
public class PaymentMappingViewModel extends AndroidViewModel {
    AccountingAppDatabase database;
    Application application;
    Handler handler;
    /**
     * Receives a new list with one summary model per selected party, in input order; it holds no
     * value until the first mapping finishes.
     */
    private MutableLiveData<List<PaymentLinkingAvailableModel>> mappingSummaryLiveData = new MutableLiveData<>();
    private DefaultCallbacks activityCallBack;

    public PaymentMappingViewModel(@NonNull Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        this.application = application;
        // The handler is bound to the looper of the thread that constructs the view model, and the
        // worker thread uses it to hand the summary back to that thread.
        handler = new Handler();
    }

    /**
     * Returns at once because the work runs on a new thread, so callers learn that it finished
     * only through mappingSummaryLiveData. The computation and the insert run inside
     * runInTransaction, so an exception before the transaction ends keeps it from being marked
     * successful and no link rows are committed. An empty selection does nothing and posts
     * nothing.
     */
    public void doMappingMigration(List<PaymentLinkingAvailableModel> selectedClientSupplier) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                database.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        if (!selectedClientSupplier.isEmpty()) {
                            doInvoicePaymentLink(selectedClientSupplier);
                        }
                    }
                });

            }
        }).start();

    }

    private void updateBalanceOfInvoices(List<LinkWithPaymentEntity> linkWithPaymentEntityList) {
    }

    /**
     * The party's totals (available amount, balance, counts) are copied into locals, reduced as
     * links are made, then stored in a new summary model. The input models' totals are left
     * unchanged, but the advances on their payment entities are reduced.
     */
    private void doInvoicePaymentLink(List<PaymentLinkingAvailableModel> selectedClientSupplier) {
        List<PaymentLinkingAvailableModel> mappingSummaryNewList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
        for (int i = 0; i < selectedClientSupplier.size(); i++) {

            List<PaymentAvailableEntity> paymentAvailableEntityList = selectedClientSupplier.get(i).getPaymentAvailableEntityList();
            List<InvoiceBalanceEntity> invoiceBalanceEntityList = selectedClientSupplier.get(i).getInvoiceBalanceEntityList();
            String uniqueKeyClientAccountEntity = selectedClientSupplier.get(i).getUniqueKeyClientAccountEntity();
            // Read again for each party; the organisation id defaults to 1 when the preference is
            // absent, and every link in the batch carries it.
            long orgIdId  = PreferenceUtils.readFromPreferences(application, "organisation_id", 1L);

            PaymentLinkingAvailableModel summaryModel = new PaymentLinkingAvailableModel();
            double availablePaymentAmount = selectedClientSupplier.get(i).getAvailablePaymentAmount();
            double balanceAmount = selectedClientSupplier.get(i).getBalanceAmount();
            int balanceInvoiceCount = selectedClientSupplier.get(i).getBalanceInvoiceCount();
            int paymentAvailableCount = selectedClientSupplier.get(i).getPaymentAvailableCount();

            // Client type 1 takes this branch and every other value is handled as a supplier
            // below; the two branches differ only in the transaction link type each link gets.
            if (selectedClientSupplier.get(i).getClientType() == 1) {
                for (int j = 0; j < invoiceBalanceEntityList.size(); j++) {
                    // Each invoice starts from its own stored balance. The payment scan restarts
                    // at index 0 for every invoice, but drained payments have an advance of 0 and
                    // are skipped, so a payment partly used by one invoice goes on to cover the
                    // next.
                    double remainingBalance = invoiceBalanceEntityList.get(j).getBalanceAmount();

                    for (int k = 0; k < paymentAvailableEntityList.size(); k++) {
                        // Stops scanning payments once this invoice is fully covered; an invoice
                        // whose starting balance is zero or negative gets no links because the
                        // next check fails.
                        if (remainingBalance == 0)
                            break;
                        if (remainingBalance > 0) {

                            if (paymentAvailableEntityList.get(k).getAdvanceAvailable() > 0) {




                                // The link takes the larger of the payment's and the invoice's
                                // link type values, e.g. 0 and 2 give 2.
                                int linkMappingType = Math.max(paymentAvailableEntityList.get(k).getLinkType(), invoiceBalanceEntityList.get(j).getLinkType());

                                int invoiceType = invoiceBalanceEntityList.get(j).getInvoiceAccountType();

                                // Worked example: a balance of 100 against advances of 30 then 90.
                                // The 30 is smaller, so this branch links 30, leaves 70 due,
                                // zeroes that advance and lowers the available count by one. The
                                // 90 covers the 70, so the else branch links 70, leaves an advance
                                // of 20 for later invoices and lowers the balance invoice count by
                                // one.
                                if (remainingBalance > paymentAvailableEntityList.get(k).getAdvanceAvailable()) {

                                    remainingBalance = remainingBalance - paymentAvailableEntityList.get(k).getAdvanceAvailable();

                                    Utils.printLogVerbose("migration_check_1", "Remaining " + remainingBalance);

                                    LinkWithPaymentEntity buyerPaymentEntity = new LinkWithPaymentEntity();
                                    buyerPaymentEntity.setEnable(0);
                                    buyerPaymentEntity.setDeviceCreateDate(new Date());//creation date
                                    buyerPaymentEntity.setOrgId(orgIdId);//organisation id
                                    // Invoice account type 16 maps to transaction link type 15;
                                    // type 1 and any other value map to 1.
                                    if (invoiceType == 1)
                                        buyerPaymentEntity.setTransactionLinkType(1);
                                    else if (invoiceType == 16)
                                        buyerPaymentEntity.setTransactionLinkType(15);
                                    else
                                        buyerPaymentEntity.setTransactionLinkType(1);

                                    buyerPaymentEntity.setPushFlag(1);//push flag
                                    buyerPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntityList.get(k).getUniqueKeyFKLedger());
                                    // Each link row gets its own newly generated key for the
                                    // LinkWithPaymentEntity table.
                                    buyerPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, LinkWithPaymentEntity.class.getSimpleName()));

                                    buyerPaymentEntity.setAmount(paymentAvailableEntityList.get(k).getAdvanceAvailable());
                                    buyerPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntityList.get(k).getUniqueKeyPayment());
                                    buyerPaymentEntity.setUniqueKeyLinkWithAccountEntity(invoiceBalanceEntityList.get(j).getUniqueKeyInvoice());

                                    buyerPaymentEntity.setLinkType(linkMappingType);
                                    buyerPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                                    linkWithPaymentEntityList.add(buyerPaymentEntity);

                                    // The whole advance is used up here but the invoice stays
                                    // open, so balanceInvoiceCount is not lowered; only the
                                    // payment count drops.
                                    balanceAmount -= paymentAvailableEntityList.get(k).getAdvanceAvailable();
                                    availablePaymentAmount -= paymentAvailableEntityList.get(k).getAdvanceAvailable();
                                    paymentAvailableCount--;
                                    // Zeroing the shared payment entity is what makes later
                                    // invoices skip this payment.
                                    paymentAvailableEntityList.get(k).setAdvanceAvailable(0);

                                } else {
                                    // Reached when the advance equals or exceeds what is still
                                    // due; the link is for the remaining balance only, which
                                    // closes this invoice.
                                    LinkWithPaymentEntity buyerPaymentEntity = new LinkWithPaymentEntity();
                                    buyerPaymentEntity.setEnable(0);
                                    buyerPaymentEntity.setDeviceCreateDate(new Date());//creation date
                                    buyerPaymentEntity.setOrgId(orgIdId);//organisation id
                                    if (invoiceType == 16)
                                        buyerPaymentEntity.setTransactionLinkType(15);
                                    else
                                        buyerPaymentEntity.setTransactionLinkType(1);
                                    buyerPaymentEntity.setPushFlag(1);//push flag
                                    buyerPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntityList.get(k).getUniqueKeyFKLedger());
                                    buyerPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, LinkWithPaymentEntity.class.getSimpleName()));

                                    buyerPaymentEntity.setAmount(remainingBalance);
                                    buyerPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntityList.get(k).getUniqueKeyPayment());
                                    buyerPaymentEntity.setUniqueKeyLinkWithAccountEntity(invoiceBalanceEntityList.get(j).getUniqueKeyInvoice());
                                    buyerPaymentEntity.setLinkType(linkMappingType);
                                    buyerPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                                    linkWithPaymentEntityList.add(buyerPaymentEntity);

                                    paymentAvailableEntityList.get(k).setAdvanceAvailable(paymentAvailableEntityList.get(k).getAdvanceAvailable() - remainingBalance);
                                    // An exact match, such as 70 due against a 70 advance, also
                                    // uses up the payment, so both counts drop.
                                    if (paymentAvailableEntityList.get(k).getAdvanceAvailable() == 0)
                                        paymentAvailableCount--;
                                    availablePaymentAmount -= remainingBalance;
                                    balanceAmount -= remainingBalance;
                                    balanceInvoiceCount--;
                                    // Setting this to zero forces the break on the next payment
                                    // iteration.
                                    remainingBalance = 0;
                                }
                            }
                        }
                    }
                }
            } else {//supplier
                // Same allocation as the client branch; only the mapping to a transaction link
                // type differs.
                for (int j = 0; j < invoiceBalanceEntityList.size(); j++) {
                    double remainingBalance = invoiceBalanceEntityList.get(j).getBalanceAmount();

                    for (int k = 0; k < paymentAvailableEntityList.size(); k++) {
                        if (remainingBalance == 0)
                            break;
                        if (remainingBalance > 0) {

                            if (paymentAvailableEntityList.get(k).getAdvanceAvailable() > 0) {

                                int linkType = Math.max(paymentAvailableEntityList.get(k).getLinkType(), invoiceBalanceEntityList.get(j).getLinkType());


                                if (remainingBalance > paymentAvailableEntityList.get(k).getAdvanceAvailable()) {

                                    remainingBalance = remainingBalance - paymentAvailableEntityList.get(k).getAdvanceAvailable();

                                    Utils.printLogVerbose("migration_check_1", "Remaining " + remainingBalance);

                                    LinkWithPaymentEntity buyerPaymentEntity = new LinkWithPaymentEntity();
                                    buyerPaymentEntity.setEnable(0);
                                    buyerPaymentEntity.setDeviceCreateDate(new Date());//creation date
                                    buyerPaymentEntity.setOrgId(orgIdId);//organisation id
                                    // Account type 5 maps to 7, 16 maps to 14, and 3 or any other
                                    // value maps to 3; the else branch below uses the same
                                    // mapping.
                                    if (invoiceBalanceEntityList.get(j).getInvoiceAccountType() == 3)
                                        buyerPaymentEntity.setTransactionLinkType(3);
                                    else if (invoiceBalanceEntityList.get(j).getInvoiceAccountType() == 5)
                                        buyerPaymentEntity.setTransactionLinkType(7);
                                    else if (invoiceBalanceEntityList.get(j).getInvoiceAccountType() == 16)
                                        buyerPaymentEntity.setTransactionLinkType(14);
                                    else
                                        buyerPaymentEntity.setTransactionLinkType(3);
                                    buyerPaymentEntity.setPushFlag(1);//push flag
                                    buyerPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntityList.get(k).getUniqueKeyFKLedger());
                                    buyerPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, LinkWithPaymentEntity.class.getSimpleName()));

                                    buyerPaymentEntity.setAmount(paymentAvailableEntityList.get(k).getAdvanceAvailable());
                                    buyerPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntityList.get(k).getUniqueKeyPayment());
                                    buyerPaymentEntity.setUniqueKeyLinkWithAccountEntity(invoiceBalanceEntityList.get(j).getUniqueKeyInvoice());
                                    buyerPaymentEntity.setLinkType(linkType);
                                    buyerPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                                    linkWithPaymentEntityList.add(buyerPaymentEntity);

                                    balanceAmount -= paymentAvailableEntityList.get(k).getAdvanceAvailable();
                                    availablePaymentAmount -= paymentAvailableEntityList.get(k).getAdvanceAvailable();
                                    paymentAvailableCount--;
                                    paymentAvailableEntityList.get(k).setAdvanceAvailable(0);

                                } else {
                                    LinkWithPaymentEntity buyerPaymentEntity = new LinkWithPaymentEntity();
                                    buyerPaymentEntity.setEnable(0);
                                    buyerPaymentEntity.setDeviceCreateDate(new Date());//creation date
                                    buyerPaymentEntity.setOrgId(orgIdId);//organisation id
                                    if (invoiceBalanceEntityList.get(j).getInvoiceAccountType() == 5)
                                        buyerPaymentEntity.setTransactionLinkType(7);
                                    else if (invoiceBalanceEntityList.get(j).getInvoiceAccountType() == 16)
                                        buyerPaymentEntity.setTransactionLinkType(14);
                                    else
                                        buyerPaymentEntity.setTransactionLinkType(3);

                                    buyerPaymentEntity.setPushFlag(1);//push flag
                                    buyerPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntityList.get(k).getUniqueKeyFKLedger());
                                    buyerPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, LinkWithPaymentEntity.class.getSimpleName()));

                                    buyerPaymentEntity.setAmount(remainingBalance);
                                    buyerPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntityList.get(k).getUniqueKeyPayment()); // from payment
                                    buyerPaymentEntity.setUniqueKeyLinkWithAccountEntity(invoiceBalanceEntityList.get(j).getUniqueKeyInvoice());
                                    buyerPaymentEntity.setLinkType(linkType);
                                    buyerPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                                    linkWithPaymentEntityList.add(buyerPaymentEntity);

                                    paymentAvailableEntityList.get(k).setAdvanceAvailable(paymentAvailableEntityList.get(k).getAdvanceAvailable() - remainingBalance);
                                    if (paymentAvailableEntityList.get(k).getAdvanceAvailable() == 0)
                                        paymentAvailableCount--;
                                    availablePaymentAmount -= remainingBalance;
                                    balanceAmount -= remainingBalance;
                                    balanceInvoiceCount--;
                                    remainingBalance = 0;
                                }
                            }
                        }
                    }
                }
            }
            // A running total that lands exactly on zero overrides the decremented count, so the
            // summary never shows payments still available when no amount is left.
            if (availablePaymentAmount == 0) {
                paymentAvailableCount = 0;
            }
            // Likewise, a balance of exactly zero reports no open invoices, whatever the
            // decrements left the count at.
            if (balanceAmount == 0) {
                balanceInvoiceCount = 0;
            }
            // Only identity fields are copied from the input model; the summary gets no invoice or
            // payment lists.
            summaryModel.setClientType(selectedClientSupplier.get(i).getClientType());
            summaryModel.setClientName(selectedClientSupplier.get(i).getClientName());
            summaryModel.setUniqueKeyClientEntity(selectedClientSupplier.get(i).getUniqueKeyClientEntity());
            summaryModel.setBalanceInvoiceCount(balanceInvoiceCount);
            summaryModel.setPaymentAvailableCount(paymentAvailableCount);
            summaryModel.setAvailablePaymentAmount(availablePaymentAmount);
            summaryModel.setBalanceAmount(balanceAmount);
            mappingSummaryNewList.add(summaryModel);
        }
        // The links from all parties are inserted in one call at the end, still inside the
        // transaction opened by doMappingMigration.
        database.linkWithPaymentDao().insert(linkWithPaymentEntityList);
        updateBalanceOfInvoices(linkWithPaymentEntityList);

        // The summary list is handed to the handler's thread and published from there, so
        // observers receive one list that covers every party.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mappingSummaryLiveData.postValue(mappingSummaryNewList);
            }
        });
    }

    /**
     * Exposed as MutableLiveData, so callers can also set values on it.
     */
    public MutableLiveData<List<PaymentLinkingAvailableModel>> getMappingSummaryLiveData() {
        return mappingSummaryLiveData;
    }

    public void setActivityCallBack(DefaultCallbacks activityCallBack) {
        this.activityCallBack = activityCallBack;
    }
}
