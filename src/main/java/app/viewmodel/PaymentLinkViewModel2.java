/*
 * Allocates each client's unused advance payments against its outstanding invoices, stores the
 * resulting link rows and publishes per-client summaries. startLinking starts a thread running
 * LinkSaveTask, which opens a database transaction and, through LinkProcessTask, calls
 * linkPayments when the list is not empty. linkPayments builds every link row and summary, inserts
 * the rows, has applyLinkUpdates refresh the linked records' balances, and posts the summaries to
 * linkedPayments through the handler. The input entities are changed in place: each payment's
 * advance is lowered as it is used.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentLinkViewModel2 extends AndroidViewModel {
    /**
     * Receives the list of summary models from the last linking run; in this class it is set only
     * from the handler's runnable, not from the worker thread.
     */
    private MutableLiveData<List<PaymentLinkingAvailableModel>> linkedPayments = new MutableLiveData<>();
    AccountingAppDatabase database;
    Application application;
    private long organisationId;
    LifecycleListener listener;
    Handler handler;

    public PaymentLinkViewModel2(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        this.application = application;
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The handler binds to the looper of the thread that builds the view model; linkPayments
        // posts its results through it so they land on that thread rather than on the worker.
        handler = new Handler();
    }

    /**
     * Body of the thread from startLinking: runs the whole linking step inside one database
     * transaction, so the inserted rows and the balance updates commit or roll back together.
     */
    class LinkSaveTask implements Runnable {
        final PaymentLinkViewModel2 viewModel;
        final List links;

        LinkSaveTask(PaymentLinkViewModel2 viewModel, List list) {
            this.viewModel = viewModel;
            this.links = list;
        }

        public void run() {
            this.viewModel.database.runInTransaction(new LinkProcessTask(this));
        }

        class LinkProcessTask implements Runnable {
            final LinkSaveTask saveTask;

            LinkProcessTask(LinkSaveTask saveTask) {
                this.saveTask = saveTask;
            }

            public void run() {
                // An empty list skips linkPayments entirely, so nothing is inserted and
                // linkedPayments receives no new value.
                if (!this.saveTask.links.isEmpty()) {
                    this.saveTask.viewModel.linkPayments(this.saveTask.links);
                }
            }
        }
    }

    // Allocates each client's available advance payments to its outstanding invoices in order.
    final void linkPayments(List<PaymentLinkingAvailableModel> list) {
        int paymentCountToSet;
        int invoiceCountToSet;
        // clientSummaries gets one summary model per input client, in input order. linkRows gathers
        // every link row from all clients, for one bulk insert at the end.
        List clientSummaries = new ArrayList();
        List linkRows = new ArrayList();

        for (int clientIndex = 0; clientIndex < list.size(); clientIndex++) {
            List<PaymentAvailableEntity> paymentAvailableEntityList = list.get(clientIndex).getPaymentAvailableEntityList();
            List<InvoiceBalanceEntity> invoiceBalanceEntityList = list.get(clientIndex).getInvoiceBalanceEntityList();
            String uniqueKeyClientAccountEntity = list.get(clientIndex).getUniqueKeyClientAccountEntity();
            // The org id stamped on each row is read again for every client, with 1 as the
            // fallback when none is stored.
            long orgId = PreferenceUtils.readFromPreferences(this.application, "organisation_id", 1L);
            PaymentLinkingAvailableModel model = new PaymentLinkingAvailableModel();
            // These running totals and counts start from the client's input values and are reduced
            // as rows are made; they end up in the summary.
            double availablePaymentAmount = list.get(clientIndex).getAvailablePaymentAmount();
            double balanceAmount = list.get(clientIndex).getBalanceAmount();
            int balanceInvoiceCount = list.get(clientIndex).getBalanceInvoiceCount();
            int paymentAvailableCount = list.get(clientIndex).getPaymentAvailableCount();

            // Both branches run the same greedy allocation; they differ only in the transaction
            // link type written to each row.
            if (list.get(clientIndex).getClientType() == 1) {

                // Invoices are taken in list order, and for each one the payments are tried in
                // list order until the invoice's remaining balance reaches exactly 0.0. Example:
                // an invoice of 100 against advances of 60 and 50 gives a row of 60, using up the
                // first payment, then a row of 40, leaving 10 on the second.
                for (int invoiceIndex = 0; invoiceIndex < invoiceBalanceEntityList.size(); invoiceIndex++) {
                    double balanceAmount2 = invoiceBalanceEntityList.get(invoiceIndex).getBalanceAmount();
                    for (int paymentIndex = 0; paymentIndex < paymentAvailableEntityList.size()
                            && balanceAmount2 != 0.0d; paymentIndex++) {
                        // Invoices with a zero or negative balance get no rows, and payments whose
                        // advance is already used up are passed over.
                        if (balanceAmount2 > 0.0d
                                && paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable() > 0.0d) {
                            // Each row carries the larger of the payment's and the invoice's link
                            // type.
                            int max = Math.max(paymentAvailableEntityList.get(paymentIndex).getLinkType(),
                                    invoiceBalanceEntityList.get(invoiceIndex).getLinkType());
                            int invoiceAccountType = invoiceBalanceEntityList.get(invoiceIndex).getInvoiceAccountType();
                            // The comparison is strictly greater. When an advance exactly equals
                            // the balance, the else branch runs: the invoice count drops, and
                            // the payment, left at 0, drops from the payment count.
                            if (balanceAmount2 > paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable()) {
                                // Payment used up: the row carries the payment's whole advance and
                                // the invoice keeps the rest for the next payment.
                                balanceAmount2 -= paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable();
                                Utils.printLogVerbose("migration_check_1", "Remaining " + balanceAmount2);
                                LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                                linkWithPaymentEntity.setEnable(0);
                                linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                linkWithPaymentEntity.setOrgId(orgId);
                                // Account type 16 maps to transaction link type 15; every other
                                // account type maps to 1.
                                if (invoiceAccountType == 1) {
                                    linkWithPaymentEntity.setTransactionLinkType(1);
                                } else if (invoiceAccountType == 16) {
                                    linkWithPaymentEntity.setTransactionLinkType(15);
                                }else {
                                    linkWithPaymentEntity.setTransactionLinkType(1);
                                }
                                linkWithPaymentEntity.setPushFlag(1);
                                linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntityList.get(paymentIndex).getUniqueKeyFKLedger());
                                linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(this.application, "LinkWithPaymentEntity"));
                                linkWithPaymentEntity.setAmount(paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable());
                                linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntityList.get(paymentIndex).getUniqueKeyPayment());
                                linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(invoiceBalanceEntityList.get(invoiceIndex).getUniqueKeyInvoice());
                                linkWithPaymentEntity.setLinkType(max);
                                linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                                linkRows.add(linkWithPaymentEntity);
                                balanceAmount -= paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable();
                                availablePaymentAmount -= paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable();
                                paymentAvailableCount--;
                                // Writing 0 back into the input entity makes later invoices pass
                                // over this payment.
                                paymentAvailableEntityList.get(paymentIndex).setAdvanceAvailable(0.0d);
                            } else {
                                // Invoice settled: the row carries the invoice's remaining balance
                                // and the payment keeps the difference, which later invoices of
                                // this client can still use.
                                LinkWithPaymentEntity linkWithPaymentEntity2 = new LinkWithPaymentEntity();
                                linkWithPaymentEntity2.setEnable(0);
                                linkWithPaymentEntity2.setDeviceCreateDate(new Date());
                                linkWithPaymentEntity2.setOrgId(orgId);
                                // This branch writes link type 1 whatever the invoice account
                                // type.
                                linkWithPaymentEntity2.setTransactionLinkType(1);
                                linkWithPaymentEntity2.setPushFlag(1);
                                linkWithPaymentEntity2.setUniqueKeyFKLedger(paymentAvailableEntityList.get(paymentIndex).getUniqueKeyFKLedger());
                                linkWithPaymentEntity2.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(this.application, "LinkWithPaymentEntity"));
                                linkWithPaymentEntity2.setAmount(balanceAmount2);
                                linkWithPaymentEntity2.setUniqueKeyFKPaymentEntity(paymentAvailableEntityList.get(paymentIndex).getUniqueKeyPayment());
                                linkWithPaymentEntity2.setUniqueKeyLinkWithAccountEntity(invoiceBalanceEntityList.get(invoiceIndex).getUniqueKeyInvoice());
                                linkWithPaymentEntity2.setLinkType(max);
                                linkWithPaymentEntity2.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                                linkRows.add(linkWithPaymentEntity2);
                                paymentAvailableEntityList.get(paymentIndex).setAdvanceAvailable(paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable() - balanceAmount2);
                                // The payment count drops only when the advance left is exactly
                                // 0.0, so an advance equal to the balance is counted off here.
                                if (paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable() == 0.0d) {
                                    paymentAvailableCount--;
                                }
                                availablePaymentAmount -= balanceAmount2;
                                balanceAmount -= balanceAmount2;
                                balanceInvoiceCount--;
                                // Zeroing the remaining balance ends the payment loop for this
                                // invoice.
                                balanceAmount2 = 0.0d;
                            }
                        }
                    }
                }

            } else {

                // Same allocation for every client type other than 1, with link types chosen from
                // the invoice account type below.
                for (int invoiceIndex = 0; invoiceIndex < invoiceBalanceEntityList.size(); invoiceIndex++) {
                    double balanceAmount3 = invoiceBalanceEntityList.get(invoiceIndex).getBalanceAmount();
                    for (int paymentIndex = 0; paymentIndex < paymentAvailableEntityList.size()
                            && balanceAmount3 != 0.0d; paymentIndex++) {
                        if (balanceAmount3 > 0.0d && paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable() > 0.0d) {
                            int max2 = Math.max(paymentAvailableEntityList.get(paymentIndex).getLinkType(),
                                    invoiceBalanceEntityList.get(invoiceIndex).getLinkType());
                            if (balanceAmount3 > paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable()) {
                                balanceAmount3 -= paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable();
                                Utils.printLogVerbose("migration_check_1", "Remaining " + balanceAmount3);
                                LinkWithPaymentEntity linkWithPaymentEntity3 = new LinkWithPaymentEntity();
                                linkWithPaymentEntity3.setEnable(0);
                                linkWithPaymentEntity3.setDeviceCreateDate(new Date());
                                linkWithPaymentEntity3.setOrgId(orgId);
                                // Account type 3 maps to 3, 5 to 7, 16 to 14, and any other to 3.
                                if (invoiceBalanceEntityList.get(invoiceIndex).getInvoiceAccountType()==3){
                                    linkWithPaymentEntity3.setTransactionLinkType(3);
                                }else if (invoiceBalanceEntityList.get(invoiceIndex).getInvoiceAccountType()==5){
                                    linkWithPaymentEntity3.setTransactionLinkType(7);
                                }else if (invoiceBalanceEntityList.get(invoiceIndex).getInvoiceAccountType()==16){
                                    linkWithPaymentEntity3.setTransactionLinkType(14);
                                }else {
                                    linkWithPaymentEntity3.setTransactionLinkType(3);
                                }
                                linkWithPaymentEntity3.setPushFlag(1);
                                linkWithPaymentEntity3.setUniqueKeyFKLedger(paymentAvailableEntityList.get(paymentIndex).getUniqueKeyFKLedger());
                                linkWithPaymentEntity3.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(this.application, "LinkWithPaymentEntity"));
                                linkWithPaymentEntity3.setAmount(paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable());
                                linkWithPaymentEntity3.setUniqueKeyFKPaymentEntity(paymentAvailableEntityList.get(paymentIndex).getUniqueKeyPayment());
                                linkWithPaymentEntity3.setUniqueKeyLinkWithAccountEntity(invoiceBalanceEntityList.get(invoiceIndex).getUniqueKeyInvoice());
                                linkWithPaymentEntity3.setLinkType(max2);
                                linkWithPaymentEntity3.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                                linkRows.add(linkWithPaymentEntity3);
                                balanceAmount -= paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable();
                                availablePaymentAmount -= paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable();
                                paymentAvailableCount--;
                                // As in the type 1 branch, the used-up advance is stored in the
                                // entity itself.
                                paymentAvailableEntityList.get(paymentIndex).setAdvanceAvailable(0.0d);
                            } else {
                                LinkWithPaymentEntity linkWithPaymentEntity4 = new LinkWithPaymentEntity();
                                linkWithPaymentEntity4.setEnable(0);
                                linkWithPaymentEntity4.setDeviceCreateDate(new Date());
                                linkWithPaymentEntity4.setOrgId(orgId);
                                // In this branch account type 3 maps to 3 and every other account
                                // type, 16 included, maps to 7.
                                if (invoiceBalanceEntityList.get(invoiceIndex).getInvoiceAccountType()==3){
                                    linkWithPaymentEntity4.setTransactionLinkType(3);
                                }else {
                                    linkWithPaymentEntity4.setTransactionLinkType(7);
                                }
                                linkWithPaymentEntity4.setPushFlag(1);
                                linkWithPaymentEntity4.setUniqueKeyFKLedger(paymentAvailableEntityList.get(paymentIndex).getUniqueKeyFKLedger());
                                linkWithPaymentEntity4.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(this.application, "LinkWithPaymentEntity"));
                                linkWithPaymentEntity4.setAmount(balanceAmount3);
                                linkWithPaymentEntity4.setUniqueKeyFKPaymentEntity(paymentAvailableEntityList.get(paymentIndex).getUniqueKeyPayment());
                                linkWithPaymentEntity4.setUniqueKeyLinkWithAccountEntity(invoiceBalanceEntityList.get(invoiceIndex).getUniqueKeyInvoice());
                                linkWithPaymentEntity4.setLinkType(max2);
                                linkWithPaymentEntity4.setUniqueKeyClientAccountEntity(uniqueKeyClientAccountEntity);
                                linkRows.add(linkWithPaymentEntity4);
                                // The payment keeps its remainder: an advance of 50 against a
                                // balance of 40 leaves 10.
                                paymentAvailableEntityList.get(paymentIndex).setAdvanceAvailable(paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable() - balanceAmount3);
                                if (paymentAvailableEntityList.get(paymentIndex).getAdvanceAvailable() == 0.0d) {
                                    paymentAvailableCount--;
                                }
                                availablePaymentAmount -= balanceAmount3;
                                balanceInvoiceCount--;
                                balanceAmount -= balanceAmount3;
                                balanceAmount3 = 0.0d;
                            }
                        }
                    }
                }

            }


            // A count is reported as 0 when its amount is left at exactly 0.0; otherwise the
            // decremented counter is used. Example: 2 payments totalling 110 against one invoice
            // of 100 leave 10 available and 0 balance, so the summary shows 1 payment and 0
            // invoices.
            if (availablePaymentAmount == 0.0d) {
                paymentCountToSet = 0;
                paymentAvailableCount = 0;
            } else {
                paymentCountToSet = paymentAvailableCount;
            }
            if (balanceAmount == 0.0d) {
                invoiceCountToSet = 0;
            } else {
                invoiceCountToSet = balanceInvoiceCount;
            }


            // The summary copies only the client type, name and client key from the input and adds
            // the new counts and amounts; the entity lists are not carried over.
            model.setClientType(list.get(clientIndex).getClientType());
            model.setClientName(list.get(clientIndex).getClientName());
            model.setUniqueKeyClientEntity(list.get(clientIndex).getUniqueKeyClientEntity());
            model.setBalanceInvoiceCount(invoiceCountToSet);
            model.setPaymentAvailableCount(paymentCountToSet);
            model.setAvailablePaymentAmount(availablePaymentAmount);
            model.setBalanceAmount(balanceAmount);
            clientSummaries.add(model);
        }
        // Rows from all clients are inserted in one call, after every allocation is done.
        this.database.linkWithPaymentDao().insert(linkRows);
        // Runs after the insert, so each balance update is issued once the new link rows are
        // stored.
        applyLinkUpdates(linkRows);
        List finalList = clientSummaries;
        // The summaries go through the handler because this method runs on the worker thread
        // started by startLinking.
        handler.post(new Runnable() {
            public void run() {
                PaymentLinkViewModel2.this.linkedPayments.setValue(finalList);
            }
        });
    }

    /**
     * Refreshes the balance of each linked record, picking the sales, purchase or expense DAO by
     * the row's transaction link type 1, 3 or 7. Rows with any other type, such as 14 or 15 set
     * above, trigger no update, and a record linked by two rows is updated twice.
     */
    private void applyLinkUpdates(List<LinkWithPaymentEntity> list) {
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getTransactionLinkType() == 1) {
                this.database.salesDao().updateBalanceBySaleUniqueKey(list.get(i).getUniqueKeyLinkWithAccountEntity());
            } else if (list.get(i).getTransactionLinkType() == 3) {
                this.database.purchaseDao().updateBalanceByPurchaseUniqueKey(list.get(i).getUniqueKeyLinkWithAccountEntity());
            } else if (list.get(i).getTransactionLinkType() == 7) {
                this.database.expensesDao().updateBalanceByExpenseUniqueKey(list.get(i).getUniqueKeyLinkWithAccountEntity());
            }

        }

    }

    /**
     * Each call starts its own thread and returns at once; results arrive through
     * getLinkedPayments.
     */
    public void startLinking(List<PaymentLinkingAvailableModel> list) {
        new Thread(new LinkSaveTask(this, list)).start();

    }

    public MutableLiveData<List<PaymentLinkingAvailableModel>> getLinkedPayments() {
        return linkedPayments;
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }
}
