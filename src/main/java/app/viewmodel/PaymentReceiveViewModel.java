/*
 * Records money received from a client and ties it to the client's open items. The screen first
 * sets the client, mode, view, context, account, amount, date and, when editing, the existing
 * payment; then loadAccounts fills the account list and balance, and loadInvoices or
 * loadPaymentItems builds the item list. The amount is spread over that list, and submitPayment,
 * onSaveClicked or saveLinkAdjustments later read it back through invoiceList.getValue(). Saving
 * writes a ledger header with one debit and one credit entry, a payment row and one link row per
 * item that received money. Database work runs on new plain threads, results are published with
 * postValue, and view callbacks go back through mainHandler.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;
import app.listeners.NavigationActions;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.ManualPaymentModel;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PaymentReceiveViewModel extends AndroidViewModel {
    /**
     * Narration written to the ledger and note written to the payment; setNote turns null into an
     * empty string, so readers never see null here.
     */
    private String note = "";
    /**
     * Used unchecked as the ledger create date, the payment date and the receipt date, so the
     * screen must set it before any save path runs.
     */
    private Date paymentDate;
    private ClientEntity client;
    /**
     * Receives every message (onTabSelected) and navigation call (onBack, onHome); validateInput
     * already calls it, so it must be set before any save or submit method.
     */
    private NavigationActions view;
    private DeviceSettingEntity deviceSetting;
    /**
     * Only stored by its setter and returned by its getter; createPayment reads and bumps its own
     * copy from FormatNoStore instead of this field.
     */
    private FormatNoEntity formatNo;
    private String paymentNo = "";
    /**
     * Item rows shown to the user: posted by loadInvoices or loadPaymentItems, then edited in
     * place by the screen, and read back unchanged by every save path through getValue().
     */
    private MutableLiveData<List<ManualPaymentModel>> invoiceList = new MutableLiveData<>();
    /**
     * Entered amount. setAmount replaces it, createPayment rounds it in place, and in advance mode
     * loadInvoices adds the amounts already linked to this payment, so its value can change after
     * the user typed it.
     */
    private double amount;
    /**
     * Running balance shown to the user: calculateBalance posts the client's balance, and
     * setAmount posts availableBalance minus the entered amount.
     */
    private MutableLiveData<Double> balance = new MutableLiveData<>();
    private MutableLiveData<List<AccountsEntity>> accountList = new MutableLiveData<>();
    /**
     * Part of amount not yet placed on any item, posted by applyPaymentToInvoices,
     * updateRemainingAfterPaid or setRemainingAmount.
     */
    private MutableLiveData<Double> remainingAmount = new MutableLiveData<>();
    private AccountsEntity account;
    /**
     * Guard against starting a second create. createPayment sets it once validation passes, and
     * only a synchronous exception caught in onSaveClicked or submitPayment sets it back to false.
     */
    private boolean saving;
    private Application application;
    private AccountingAppDatabase database;
    /**
     * Last balance computed by calculateBalance; stays 0.0 until that runs, which happens only in
     * the two view modes.
     */
    private double availableBalance = 0.0;
    private DbGenericEntry dbHelper;
    /**
     * When true, createPayment leaves the stored payment-receive format counter untouched.
     */
    private boolean keepFormatNo = false;
    /**
     * One of the ManualPaymentReceiveActivity mode constants; it chooses the loader distribution,
     * the balance formula, the validation message and whether saving creates or edits.
     */
    private int paymentType;

    /**
     * Null for a brand-new receipt; for an existing one it carries the payment key that the
     * loaders use to tell this payment's links apart from other payments' links.
     */
    private PaymentEntity payment;
    /**
     * Receipt details filled during a save and passed to the receipt dialog; the same instance is
     * reused across saves.
     */
    private PaymentClientEntity receiptData = new PaymentClientEntity();
    private long orgId;
    /**
     * Tag passed to every receipt dialog opened from this view model.
     */
    String source = "paymentReceive";
    /**
     * Receipt stored for the current payment, posted by loadReceipt; editPayment's delayed dialog
     * uses it when it is present.
     */
    private MutableLiveData<ReceiptEntity> receipt = new MutableLiveData<>();
    /**
     * Assigned once in the constructor from the device setting when one exists.
     */
    private Date bookStartDate;
    private Context context;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view
     * model.
     */
    private Handler mainHandler;
    /**
     * Orders rows so that returned items come before all others; see compareInvoiceReturned.
     */
    private Comparator<ManualPaymentModel>
            invoiceComparator = (m1, m2) -> compareInvoiceReturned(m1, m2);

    /**
     * Reads the organisation id from preferences, defaulting to 0 when none is stored, and takes
     * the device setting from the application singleton. The book start date is copied only when
     * that setting exists.
     */
    public PaymentReceiveViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        dbHelper = new DbGenericEntry();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            bookStartDate = deviceSetting.getBookKeepingStartInDate();
        }
        mainHandler = new Handler();
    }

    /**
     * Recomputes what is left after the user's own per-item amounts instead of allocating anew.
     * Every row with a positive paid-now amount is marked paid and subtracted; rows with zero or
     * negative amounts are skipped. Example: amount 100 and rows paying 30 and 50 leave 20 posted
     * to remainingAmount.
     */
    private void updateRemainingAfterPaid(List<ManualPaymentModel> invoices) {
        double remaining = this.amount;
        for (int i = 0; i < invoices.size(); i++) {
            ManualPaymentModel invoiceModel = invoices.get(i);
            if (invoiceModel.getPaidNowAmount() > 0) {
                double paid = invoiceModel.getPaidNowAmount();
                invoices.get(i).setPaidTrue(true);
                remaining -= paid;
            }
        }
        remainingAmount.postValue(remaining);
    }

    /**
     * Runs on a loader thread and needs client to be set. It sums the client account's debit and
     * credit totals and adds the opening balance to credit when its type is 2, otherwise to debit.
     * Example: debit 500, credit 200, opening 100 of a type other than 2 gives dr 600 and a
     * balance of 400. When no account row is found, nothing is posted and availableBalance keeps
     * its old value.
     */
    private void calculateBalance() {
        double balanceAmt;
        String openingBalanceKey =
                database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());

        AccountListModel openingBalance =
                database.accountsDao().getAllAccountWithClosingAndAmountBalance(openingBalanceKey);

        if (openingBalance != null) {
            double dr =
                    openingBalance.getDebitAmount();
            double cr =
                    openingBalance.getCreditAmount();

            if (openingBalance.getOpeningCrDrType() == 2) {
                cr += openingBalance.getOpeningBalance();
            } else {
                dr += openingBalance.getOpeningBalance();
            }
            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + dr);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + cr);
            // In the view-receipt-form mode the current amount is taken back out of the credit
            // total. Example: dr 600, cr 200, amount 150 gives 600 - (200 - 150) = 550.
            if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                balanceAmt = dr - (cr - this.amount);
            } else {
                balanceAmt = dr - cr;
            }
            // Stored before posting so that setAmount can later subtract a newly typed amount from
            // the same base.
            availableBalance = balanceAmt;
            balance.postValue(balanceAmt);
        }
    }

    /**
     * Spreads the amount greedily in list order: each row takes its pending value (invoice amount
     * minus what other payments already cover) until the money runs out. Example: amount 100 and
     * pending values 40 and 80 give 40 to the first row, 60 to the second, and post 0 remaining; a
     * third row is reached with total at 0 and ends the loop.
     */
    private void applyPaymentToInvoices(List<ManualPaymentModel> invoices) {
        double total = this.amount;
        for (int i = 0; i < invoices.size(); i++) {
            ManualPaymentModel invoiceModel = invoices.get(i);
            if (total == 0) break;
            double pending = invoiceModel.getInvoiceAmount() - invoiceModel.getEarlyPaidAmount();
            if (pending < total) {
                invoiceModel.setPaidNowAmount(pending);
                invoiceModel.setPaidTrue(true);
                total -= pending;
            } else {
                invoiceModel.setPaidNowAmount(total);
                invoiceModel.setPaidTrue(true);
                total = 0;
            }
            invoices.set(i, invoiceModel);
        }
        remainingAmount.postValue(total);
    }

    /**
     * Looks the receipt up on its own thread and posts whatever comes back, null included;
     * editPayment's dialog checks for null before using it.
     */
    private void loadReceipt(final String uniqueKeyPayment) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReceiptEntity generatedReceipt = database.receiptDao().getReceiptByKey(uniqueKeyPayment, orgId);
                receipt.postValue(generatedReceipt);
            }
        }).start();
    }

    /**
     * Creates a new payment. Validation and setting saving run on the caller's thread; all
     * database writes happen in one transaction on a new thread, and the view is told afterwards
     * through mainHandler.
     */
    private void createPayment() {
        if (validateInput()) {
            saving = true;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Everything written inside this block commits together, or not at all if any
                    // step throws.
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            // The client's own account; it takes the credit entry and is recorded
                            // on each link row.
                            AccountsEntity clientAcc =
                                    database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());

                            List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
                            List<LedgerEntity> ledgerList = new ArrayList<>();
                            // Rounds the field itself, so the ledger entries, payment, receipt
                            // data and any later read of amount all carry the rounded value.
                            amount = Utils.roundOffByType(amount, 11);
                            //Ledger Entry
                            String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                            LedgerEntity ledger = new LedgerEntity();
                            ledger.setNarration(getNote());
                            ledger.setCreateDate(paymentDate);
                            ledger.setUniqueKeyLedger(uniqueKeyLedger);
                            ledger.setOrgId(orgId);
                            ledger.setPushFlag(1);
                            ledger.setEnable(0);
                            ledger.setDeviceCreateDate(new Date());
                            ledger.setModifiedDate(new Date());
                            ledger.setLedgerType(5);
                            ledger.setTransactionNo(getPaymentNo());
                            ledgerList.add(ledger);

                            //Dr Entry
                            LedgerEntryEntity ledgerDr = new LedgerEntryEntity();
                            ledgerDr.setAmount(amount);
                            ledgerDr.setDrCrType(1);
                            ledgerDr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerDr.setUniqueKeyAccount(account.getUniqueKeyOfAccount());
                            ledgerDr.setUniqueKeyFKLedger(uniqueKeyLedger);
                            ledgerDr.setOrgId(orgId);
                            ledgerDr.setPushFlag(1);
                            ledgerDr.setEnable(0);
                            ledgerDr.setDeviceCreatedDate(new Date());
                            ledgerDr.setModifiedDate(new Date());
                            ledgerEntryList.add(ledgerDr);

                            //Cr Entry
                            LedgerEntryEntity ledgerCr = new LedgerEntryEntity();
                            ledgerCr.setAmount(amount);
                            ledgerCr.setDrCrType(2);
                            ledgerCr.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                            ledgerCr.setUniqueKeyAccount(clientAcc.getUniqueKeyOfAccount());
                            ledgerCr.setUniqueKeyFKLedger(uniqueKeyLedger);
                            ledgerCr.setOrgId(orgId);
                            ledgerCr.setPushFlag(1);
                            ledgerCr.setEnable(0);
                            ledgerCr.setDeviceCreatedDate(new Date());
                            ledgerCr.setModifiedDate(new Date());
                            ledgerEntryList.add(ledgerCr);

                            //Payment Entity
                            String uniqueKeyPayment = Utils.getUniquekeyForTableRowId(application, "PaymentEntity");
                            // Defaults apply only when no payment was supplied; the lines after
                            // this block overwrite these fields in either case.
                            if (!Utils.isObjNotNull(payment)) {
                                payment = new PaymentEntity();
                                payment.setBankName("");
                                payment.setDateOfPayment(paymentDate);
                                payment.setNote(getNote());
                                payment.setAmount(amount);
                            }

                            payment.setNote(getNote());
                            payment.setAmount(amount);
                            payment.setDateOfPayment(paymentDate);
                            payment.setTransactionType(0);
                            payment.setPaymentAdjustmentFlag(1);
                            payment.setUniqueKeyFKLedger(uniqueKeyLedger);
                            payment.setUniqueKeyPayment(uniqueKeyPayment);
                            payment.setUniqueKeyClient(client.getUniqueKeyClient());
                            payment.setOtherUniqueKeyFK("");
                            payment.setCrDrType(1);
                            payment.setPaymentNo(paymentNo);
                            payment.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());
                            payment.setDeviceCreateDate(new Date());
                            payment.setServerModifiedDate(new Date());
                            payment.setPushFlag(1);
                            payment.setOrgId(orgId);

                            // Filled from the same values as the payment so the receipt dialog
                            // shows what was saved.
                            receiptData.setOrgId(orgId);
                            receiptData.setOrgName(client.getOrgName());
                            receiptData.setPaymentNo(getPaymentNo());
                            receiptData.setDateOfPayment(paymentDate);
                            receiptData.setUniqueKeyPayment(uniqueKeyPayment);
                            receiptData.setAmount(amount);
                            receiptData.setUniqueKeyClient(client.getUniqueKeyClient());
                            receiptData.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());


                            // The view-receipt-client mode saves the payment and ledger without
                            // any item links.
                            if (paymentType != ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {

                                //Payment Link
                                List<ManualPaymentModel> invoices = invoiceList.getValue();
                                if (Utils.isObjNotNull(invoices) && !invoices.isEmpty()) {
                                    for (int i = 0; i < invoices.size(); i++) {
                                        // Only rows that received money get a link row, but the
                                        // sales balance update after this block runs for every row
                                        // in the list.
                                        if (invoices.get(i).getPaidNowAmount() > 0) {
                                            LinkWithPaymentEntity linkWithPaymentEntity;
                                            String uniqueKeyLink =
                                                    Utils.getUniquekeyForTableRowId
                                                            (application, "LinkWithPaymentEntity");

                                            linkWithPaymentEntity = new LinkWithPaymentEntity();
                                            linkWithPaymentEntity.setEnable(0);
                                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                            linkWithPaymentEntity.setOrgId(orgId);
                                            // Only sales rows (account type 1) get a transaction
                                            // link type; every other row keeps the entity's
                                            // default.
                                            if (invoices.get(i).getAccountType() == 1) {
                                                linkWithPaymentEntity.setTransactionLinkType(1);
                                            }
                                            linkWithPaymentEntity.setPushFlag(1);
                                            linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                                            linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLink);
                                            // Opening-balance rows carry link type 2 from the
                                            // loaders; other rows carry whatever the model
                                            // defaults to.
                                            linkWithPaymentEntity.setLinkType(invoices.get(i).getOpeningBalanceLinkType());
                                            linkWithPaymentEntity.setAmount(
                                                    Utils.roundOffByType(invoices.get(i).getPaidNowAmount(), 11)
                                            );
                                            // This is the fresh key assigned above, so links point
                                            // at the payment being inserted in this transaction.
                                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
                                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(invoices.get(i).getUniqueKeyInvoices());
                                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAcc.getUniqueKeyOfAccount());
                                            database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                                        }
                                        // Called once per row with that row's key, whether or not
                                        // the row received money in this payment.
                                        database.salesDao().updateBalanceBySaleUniqueKey(invoices.get(i).getUniqueKeyInvoices()
                                        );
                                    }

                                }
                            }
                            // Bumps the stored counter by one while keeping its name. Example: a
                            // stored number of 7 is written back as 8 through FormatNoStore as
                            // JSON; with keepFormatNo set, the counter is left as it was.
                            if (!keepFormatNo) {
                                FormatNoEntity formatNo = new FormatNoStore().getFormatNoSettings();
                                String name =
                                        formatNo.getPaymentReceiveFormatName();
                                long no = formatNo.getPaymentReceiveFormatNo() + 1;
                                formatNo.setPaymentReceiveFormatName(name);
                                formatNo.setPaymentReceiveFormatNo(no);
                                new FormatNoStore().updateTransactionNumber(new Gson().toJson(formatNo), false);
                            }
                            // The payment, ledger and entries are inserted after the links, all
                            // still inside the same transaction.
                            database.paymentDao().insert(payment);

                            database.ledgerDao().insert(ledgerList);
                            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryList);

                        }
                    });
                    // Runs only once the transaction has returned without throwing.
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_receive");
                    // The success message always appears; going home happens here only when
                    // receipts are turned off, because otherwise the receipt dialog started below
                    // handles the next step.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onTabSelected(R.string.payment_added_successfully2);
                            if (PreferenceUtils.readFromPreferences(application, "receipt_is_disable",
                                    false)) {
                                view.onHome();
                            }
                        }
                    });

                }
            }).start();
            // Runs on the calling thread right after start(), without waiting for the save thread,
            // so the dialog gets receiptData as it stands at that moment.
            if (!PreferenceUtils.readFromPreferences(application, "receipt_is_disable", false))
                Utils.showRecepitDialog(context, receiptData, source, false, null);


        }
    }

    /**
     * In the new, advance and edit modes this only checks for a non-zero amount and returns to the
     * previous screen; every other mode creates a payment here. The catch resets saving only for
     * exceptions thrown before the save thread starts.
     */
    public void onSaveClicked() {
        if (paymentType == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT) {
            if (isAmountValid()) {
                view.onBack();
            }
        } else if (paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
            if (isAmountValid()) {
                view.onBack();
            }
        } else if (paymentType == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            if (isAmountValid()) {
                view.onBack();
            }
        } else {
            try {
                if (saving) {
                    return;
                }
                createPayment();
            } catch (Exception e) {
                saving = false;
            }
        }
    }


    /**
     * Shows the update message and goes straight home, with no receipt dialog.
     */
    public void showPaymentSaved() {
        view.onTabSelected(R.string.payment_updated_successfully);
        view.onHome();
    }

    /**
     * On a new thread, computes the client balance in the two view modes only, then posts the bank
     * and cash accounts for the organisation id read again from preferences.
     */
    public void loadAccounts() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT
                        || getPaymentType() == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
                    calculateBalance();
                }
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<AccountsEntity> accountsEntityList =
                        database.accountsDao().getBankAndCashEntity(orgId, 11, 7);
                accountList.postValue(accountsEntityList);
            }
        }).start();

    }

    /**
     * Builds the row list for a client: purchase returns that still have a balance, then the
     * opening balance when it qualifies, then sales with a balance. For each item, links belonging
     * to the current payment give the paid-now amount and all other links give the early-paid
     * amount. The rows keep this building order; nothing is sorted here.
     */
    public void loadInvoices() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    List<ManualPaymentModel> invoiceEntityList = new ArrayList<>();
                    List<InvoiceBalanceEntity> returnInvoices = database.purchaseReturnDao()
                            .getAllPurchaseReturnBalanceAvailableListByClient(client.getUniqueKeyClient());
                    List<InvoiceBalanceEntity> salesInvoices = database.salesDao()
                            .getAllSalesBalanceAvailableListByClient(client.getUniqueKeyClient());
                    // Stays empty when no payment is set or its key is empty, and is copied into
                    // every row as the current payment key.
                    String currentPayment = "";
                    if (Utils.isObjNotNull(payment) && Utils.isStringNotNull(payment.getUniqueKeyPayment())) {
                        currentPayment = payment.getUniqueKeyPayment();
                    }
                    for (int i = 0; i < returnInvoices.size(); i++) {
                        // This local amount hides the field, which is why the field is written as
                        // PaymentReceiveViewModel.this.amount below.
                        double amount = returnInvoices.get(i).getInvoiceAmount();
                        double selectedAmount = 0;
                        String invoiceFormatNo = returnInvoices.get(i).getInvoiceNo();
                        String uniqueKeyInvoice = returnInvoices.get(i).getUniqueKeyInvoice();
                        Date date = returnInvoices.get(i).getInvoiceCreatedDate();
                        String invoicesPaymentLink = "";
                        // Items with links need payment to be set: the key comparison dereferences
                        // it, and a null payment throws into the catch below, so no list is
                        // posted.
                        List<LinkWithPaymentEntity> list =
                                database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        // Links of the current payment are removed as they are found, with j
                        // stepped back so the next link is not skipped; what is left belongs to
                        // other payments.
                        for (int j = 0; j < list.size(); j++) {
                            if (payment.getUniqueKeyPayment().equals(list.get(j).getUniqueKeyFKPaymentEntity())) {
                                // In advance mode, money this payment already put on the item is
                                // added to the entered amount instead of being shown on the row,
                                // so it is spread again later. Example: amount 50 and an existing
                                // link of 30 make amount 80.
                                if (paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                                    PaymentReceiveViewModel.this.amount =
                                            PaymentReceiveViewModel.this.amount + list.get(j).getAmount();
                                } else {
                                    selectedAmount += list.get(j).getAmount();
                                    invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                }
                                list.remove(j);
                                j--;
                            }
                        }
                        // Sum of the links from other payments; applyPaymentToInvoices subtracts
                        // it from the invoice amount to get what is still pending.
                        double adjustedAmount = 0;
                        for (int k = 0; k < list.size(); k++) {
                            adjustedAmount += list.get(k).getAmount();
                        }

                        ManualPaymentModel entity =
                                new ManualPaymentModel();
                        entity.setInvoiceNo(invoiceFormatNo);
                        entity.setCurrentPaymentAmount(selectedAmount);
                        entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                        entity.setEarlyPaidAmount(adjustedAmount);
                        entity.setPaidNowAmount(selectedAmount);
                        entity.setInvoiceDate(date);
                        entity.setAccountType(returnInvoices.get(i).getInvoiceAccountType());
                        entity.setInvoiceAmount(amount);
                        entity.setUniqueKeyCurrentPayment(currentPayment);
                        entity.setUniqueKeyInvoices(uniqueKeyInvoice);
                        // Marks the row as a return; loadPaymentItems sorts such rows first, while
                        // this loader leaves them at the head simply by adding them first.
                        entity.setInvoiceReturned(true);
                        invoiceEntityList.add(entity);
                    }

                    String openingBalKey =
                            database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());

                    OpeningBalanceEntity openingBalanceEntity =
                            database.openingBalanceDao().getOpeningBalanceEntity(0, openingBalKey);

                    if (openingBalanceEntity != null) {
                        // Only an opening balance whose type is 1 becomes a row.
                        if (openingBalanceEntity.getCrDrType() == 1) {

                            double amount = openingBalanceEntity.getAmount();
                            double selectedAmount = 0;
                            String invoicesPaymentLink = "";
                            double adjustedAmount = 0;
                            List<LinkWithPaymentEntity> list =
                                    database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(client.getUniqueKeyClient());
                            // Unlike the per-item link queries, this list is checked for null
                            // before use.
                            if (list != null && !list.isEmpty()) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getUniqueKeyFKPaymentEntity().equals(payment.getUniqueKeyPayment())) {
                                        if (paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                                            PaymentReceiveViewModel.this.amount =
                                                    PaymentReceiveViewModel.this.amount + list.get(j).getAmount();
                                        } else {
                                            invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                            selectedAmount += list.get(j).getAmount();
                                        }
                                        list.remove(j);
                                        j--;
                                    }
                                }
                                for (int k = 0; k < list.size(); k++) {
                                    adjustedAmount += list.get(k).getAmount();
                                }
                            }

                            // The row is shown only while other payments have not covered the
                            // whole opening balance. Example: an opening balance of 1000 with 600
                            // linked elsewhere shows a row with 600 already paid; with 1000 linked
                            // elsewhere no row is added.
                            if (amount > adjustedAmount) {

                                ManualPaymentModel entity =
                                        new ManualPaymentModel();
                                entity.setInvoiceNo(application.getString(R.string.opening_balance));
                                entity.setCurrentPaymentAmount(selectedAmount);
                                entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                                entity.setEarlyPaidAmount(adjustedAmount);
                                entity.setPaidNowAmount(selectedAmount);
                                entity.setInvoiceDate(openingBalanceEntity.getCreateDate());
                                entity.setInvoiceAmount(openingBalanceEntity.getAmount());
                                entity.setUniqueKeyCurrentPayment(currentPayment);
                                // The row has no item key; link type 2 is what editPayment and
                                // saveLinkAdjustments match against the opening-balance links they
                                // fetch with type 2.
                                entity.setUniqueKeyInvoices("");
                                entity.setAccountType(0);
                                entity.setOpeningBalanceLinkType(2);
                                invoiceEntityList.add(entity);
                            }
                        }

                    }

                    // Sales rows always get account type 1, which decides the transaction link
                    // type when links are saved.
                    for (int i = 0; i < salesInvoices.size(); i++) {
                        double amount = salesInvoices.get(i).getInvoiceAmount();
                        double selectedAmount = 0;
                        String invoicesPaymentLink = "";
                        String invoiceFormatNo = salesInvoices.get(i).getInvoiceNo();
                        String uniqueKeyInvoice = salesInvoices.get(i).getUniqueKeyInvoice();
                        Date date = salesInvoices.get(i).getInvoiceCreatedDate();
                        List<LinkWithPaymentEntity> list =
                                database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        for (int j = 0; j < list.size(); j++) {
                            if (payment.getUniqueKeyPayment().equals(list.get(j).getUniqueKeyFKPaymentEntity())) {
                                if (paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                                    PaymentReceiveViewModel.this.amount =
                                            PaymentReceiveViewModel.this.amount + list.get(j).getAmount();
                                } else {
                                    selectedAmount += list.get(j).getAmount();
                                    invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                }
                                list.remove(j);
                                j--;
                            }
                        }
                        double adjustedAmount = 0;
                        for (int k = 0; k < list.size(); k++) {
                            adjustedAmount += list.get(k).getAmount();
                        }

                        ManualPaymentModel entity =
                                new ManualPaymentModel();
                        entity.setInvoiceNo(invoiceFormatNo);
                        entity.setAccountType(1);
                        entity.setCurrentPaymentAmount(selectedAmount);
                        entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                        entity.setEarlyPaidAmount(adjustedAmount);
                        entity.setPaidNowAmount(selectedAmount);
                        entity.setInvoiceDate(date);
                        entity.setInvoiceAmount(amount);
                        entity.setUniqueKeyCurrentPayment(currentPayment);
                        entity.setUniqueKeyInvoices(uniqueKeyInvoice);
                        invoiceEntityList.add(entity);
                    }

                    // New-selection and advance modes spread the amount over the rows as built;
                    // edit mode keeps the existing per-row amounts and only recomputes what is
                    // left.
                    if (paymentType == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT
                            || paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                        applyPaymentToInvoices(invoiceEntityList);
                    }
                    if (paymentType == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                        updateRemainingAfterPaid(invoiceEntityList);
                    }

                    // Only reached when nothing above threw; on an exception the list is not
                    // posted and the error goes to Crashlytics.
                    invoiceList.postValue(invoiceEntityList);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }
        }).start();
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public MutableLiveData<List<AccountsEntity>> getAccountList() {
        return accountList;
    }

    public MutableLiveData<Double> getRemainingAmount() {
        return remainingAmount;
    }

    public MutableLiveData<List<ManualPaymentModel>> getInvoiceList() {
        return invoiceList;
    }

    public String getNote() {
        return note;
    }

    public MutableLiveData<Double> getBalance() {
        return balance;
    }

    /**
     * Returns the amount field as it stands, including rounding from createPayment and any
     * additions made by loadInvoices in advance mode.
     */
    public double getAmount3() {
        return amount;
    }

    /**
     * Builds the rows for an existing payment, so it needs payment to be set. It gathers the keys
     * of everything this payment links to, loads those sales, capital transactions, other-income
     * entries and purchase returns, and drops them from the balance lists so each item appears
     * once. It then builds rows for the opening balance, linked returns, linked sales, capital,
     * other income, the remaining balance items and the remaining returns, spreads or recounts the
     * amount, sorts returned rows first and posts the list.
     */
    public void loadPaymentItems() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    List<ManualPaymentModel> invoiceEntityList = new ArrayList<>();
                    List<InvoiceBalanceEntity> returnInvoices = database.purchaseReturnDao().
                            getAllPurchaseReturnBalanceAvailableListByClient(client.getUniqueKeyClient());
                    List<InvoiceBalanceEntity> invoiceBalanceEntities = database.salesDao()
                            .getAllSalesBalanceAvailableListByClient(client.getUniqueKeyClient());
                    String currentPayment = "";

                    // Both checks test only for non-null, so a payment whose key is an empty
                    // string still counts as current here.
                    if (Utils.isObjNotNull(payment) && Utils.isObjNotNull(payment.getUniqueKeyPayment()))
                        currentPayment = payment.getUniqueKeyPayment();

                    // Starts the receipt lookup on a separate thread that runs alongside this one;
                    // editPayment's dialog uses the result if it has arrived.
                    if (Utils.isObjNotNull(payment) && Utils.isObjNotNull(payment.getUniqueKeyPayment()))
                        loadReceipt(payment.getUniqueKeyPayment());

                    List<LinkWithPaymentEntity> completeList =
                            database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(currentPayment);
                    // Keys of every item the current payment is linked to, used for all four
                    // lookups below.
                    List<String> linkableUniqueKey = new ArrayList<>();
                    for (int i = 0; i < completeList.size(); i++) {
                        linkableUniqueKey.add(completeList.get(i).getUniqueKeyLinkWithAccountEntity());
                    }

                    List<SalesEntity> salesEntities
                            = database.salesDao().getAllSalesListByUniqueKeySaleIds(linkableUniqueKey);
                    // Removes a linked sale from the balance list so it is shown only once, as a
                    // linked row. Example: if sale S1 is both linked and still open, it is dropped
                    // here and appears only in the linked-sales loop.
                    for (int i = 0; i < salesEntities.size(); i++) {
                        for (int j = 0; j < invoiceBalanceEntities.size(); j++) {
                            if (salesEntities.get(i).getUniqueKeySales().equals(invoiceBalanceEntities.get(j).getUniqueKeyInvoice())) {
                                invoiceBalanceEntities.remove(j);
                                j--;
                            }
                        }
                    }

                    // Linked capital transactions are matched against the same balance list by key
                    // and removed from it on a match.
                    List<CapitalTransactionEntity> capitalTransactionEntityList =
                            database.capitalTransactionDao().getCapitalAccountByUniqueKey(linkableUniqueKey);
                    for (int i = 0; i < capitalTransactionEntityList.size(); i++) {
                        for (int j = 0; j < invoiceBalanceEntities.size(); j++) {
                            if (capitalTransactionEntityList.get(i).getUniqueKeyCapitalTransaction().equals(invoiceBalanceEntities.get(j).getUniqueKeyInvoice())) {
                                invoiceBalanceEntities.remove(j);
                                j--;
                            }
                        }
                    }


                    // Other-income entries come from the capital transaction DAO and are removed
                    // from the balance list the same way.
                    List<OtherIncomeEntity> otherIncomeEntityList =
                            database.capitalTransactionDao().getOtherIncomeByUniqueKey(linkableUniqueKey);
                    for (int i = 0; i < otherIncomeEntityList.size(); i++) {
                        for (int j = 0; j < invoiceBalanceEntities.size(); j++) {
                            if (otherIncomeEntityList.get(i).getUniqueKeyOtherIncomeTransaction().equals(invoiceBalanceEntities.get(j).getUniqueKeyInvoice())) {
                                invoiceBalanceEntities.remove(j);
                                j--;
                            }
                        }
                    }

                    // Linked purchase returns are removed from the returns balance list rather
                    // than from the sales one.
                    List<PurchaseReturnEntity> purchaseReturn =
                            database.purchaseReturnDao().getAllPurchaseReturnListByIds(linkableUniqueKey);
                    for (int i = 0; i < purchaseReturn.size(); i++) {
                        for (int j = 0; j < returnInvoices.size(); j++) {
                            if (purchaseReturn.get(i).getUniqueKeyPurchaseReturn().equals(returnInvoices.get(j).getUniqueKeyInvoice())) {
                                returnInvoices.remove(j);
                                j--;
                            }
                        }
                    }

                    String openingBalKey =
                            database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());

                    OpeningBalanceEntity openingBalanceEntity =
                            database.openingBalanceDao().getOpeningBalanceEntity(0, openingBalKey);

                    if (openingBalanceEntity != null) {
                        if (openingBalanceEntity.getCrDrType() == 1) {

                            double amount = openingBalanceEntity.getAmount();
                            double selectedAmount = 0;
                            String invoicesPaymentLink = "";
                            double adjustedAmount = 0;
                            List<LinkWithPaymentEntity> list =
                                    database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(client.getUniqueKeyClient());
                            if (list != null && !list.isEmpty()) {
                                for (int j = 0; j < list.size(); j++) {
                                    // Unlike loadInvoices, this loader never folds existing links
                                    // into the amount; they always show as paid-now on the row.
                                    if (list.get(j).getUniqueKeyFKPaymentEntity().equals(payment.getUniqueKeyPayment())) {
                                        invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                        selectedAmount += list.get(j).getAmount();
                                        list.remove(j);
                                        j--;
                                    }
                                }
                                for (int k = 0; k < list.size(); k++) {
                                    adjustedAmount += list.get(k).getAmount();
                                }
                            }

                            if (amount > adjustedAmount) {

                                ManualPaymentModel entity =
                                        new ManualPaymentModel();
                                entity.setInvoiceNo(application.getString(R.string.opening_balance));
                                entity.setCurrentPaymentAmount(selectedAmount);
                                entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                                entity.setEarlyPaidAmount(adjustedAmount);
                                entity.setPaidNowAmount(selectedAmount);
                                entity.setInvoiceDate(openingBalanceEntity.getCreateDate());
                                entity.setInvoiceAmount(openingBalanceEntity.getAmount());
                                entity.setUniqueKeyCurrentPayment(currentPayment);
                                entity.setUniqueKeyInvoices("");
                                entity.setAccountType(0);
                                entity.setOpeningBalanceLinkType(2);
                                invoiceEntityList.add(entity);
                            }
                        }

                    }

                    // Linked purchase returns get account type 3, which removeSettledInvoices uses
                    // to pick the purchase-return balance update.
                    for (int i = 0; i < purchaseReturn.size(); i++) {
                        double amount = purchaseReturn.get(i).getAmount();
                        double selectedAmount = 0;
                        double adjustedAmount = 0;
                        String invoicesPaymentLink = "";
                        String invoiceFormatNo = purchaseReturn.get(i).getPurchaseReturnFormatNumber();
                        String uniqueKeyInvoice = purchaseReturn.get(i).getUniqueKeyPurchaseReturn();
                        Date date = purchaseReturn.get(i).getCreateDate();
                        List<LinkWithPaymentEntity> list =
                                database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        for (int j = 0; j < list.size(); j++) {
                            if (payment.getUniqueKeyPayment().equals(list.get(j).getUniqueKeyFKPaymentEntity())) {
                                selectedAmount += list.get(j).getAmount();
                                invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                list.remove(j);
                                j--;
                            }
                        }
                        for (int k = 0; k < list.size(); k++) {
                            adjustedAmount += list.get(k).getAmount();
                        }
                        ManualPaymentModel entity =
                                new ManualPaymentModel();
                        entity.setInvoiceNo(invoiceFormatNo);
                        entity.setCurrentPaymentAmount(selectedAmount);
                        entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                        entity.setEarlyPaidAmount(adjustedAmount);
                        entity.setPaidNowAmount(selectedAmount);
                        entity.setInvoiceDate(date);
                        entity.setInvoiceAmount(amount);
                        entity.setUniqueKeyCurrentPayment(currentPayment);
                        entity.setAccountType(3);
                        entity.setUniqueKeyInvoices(uniqueKeyInvoice);
                        entity.setInvoiceReturned(true);
                        invoiceEntityList.add(entity);
                    }

                    // Linked sales are built from the sale records themselves, so the amount and
                    // format number come from the sale, not from the balance query.
                    for (int i = 0; i < salesEntities.size(); i++) {
                        double amount = salesEntities.get(i).getAmount();
                        double selectedAmount = 0;
                        String invoiceFormatNo = salesEntities.get(i).getSalesFormatNumber();
                        String uniqueKeyInvoice = salesEntities.get(i).getUniqueKeySales();
                        Date date = salesEntities.get(i).getCreateDate();
                        String invoicesPaymentLink = "";
                        List<LinkWithPaymentEntity> list =
                                database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        for (int j = 0; j < list.size(); j++) {
                            if (payment.getUniqueKeyPayment().equals(list.get(j).getUniqueKeyFKPaymentEntity())) {
                                selectedAmount += list.get(j).getAmount();
                                invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                list.remove(j);
                                j--;
                            }
                        }
                        double adjustedAmount = 0;
                        for (int k = 0; k < list.size(); k++) {
                            adjustedAmount += list.get(k).getAmount();
                        }

                        ManualPaymentModel entity =
                                new ManualPaymentModel();
                        entity.setInvoiceNo(invoiceFormatNo);
                        entity.setAccountType(1);
                        entity.setCurrentPaymentAmount(selectedAmount);
                        entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                        entity.setEarlyPaidAmount(adjustedAmount);
                        entity.setPaidNowAmount(selectedAmount);
                        entity.setInvoiceDate(date);
                        entity.setInvoiceAmount(amount);
                        entity.setUniqueKeyCurrentPayment(currentPayment);
                        entity.setUniqueKeyInvoices(uniqueKeyInvoice);
                        invoiceEntityList.add(entity);

                    }

                    // Linked capital transactions are given account type 15 on their rows.
                    for (int i = 0; i < capitalTransactionEntityList.size(); i++) {
                        double amount = capitalTransactionEntityList.get(i).getTransactionAmount();
                        double selectedAmount = 0;
                        String invoiceFormatNo = capitalTransactionEntityList.get(i).getFormatNo();
                        String uniqueKeyInvoice = capitalTransactionEntityList.get(i).getUniqueKeyCapitalTransaction();
                        Date date = capitalTransactionEntityList.get(i).getCreatedDate();
                        String invoicesPaymentLink = "";
                        List<LinkWithPaymentEntity> list =
                                database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        for (int j = 0; j < list.size(); j++) {
                            if (payment.getUniqueKeyPayment().equals(list.get(j).getUniqueKeyFKPaymentEntity())) {
                                selectedAmount += list.get(j).getAmount();
                                invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                list.remove(j);
                                j--;
                            }
                        }
                        double adjustedAmount = 0;
                        for (int k = 0; k < list.size(); k++) {
                            adjustedAmount += list.get(k).getAmount();
                        }

                        ManualPaymentModel entity =
                                new ManualPaymentModel();
                        entity.setInvoiceNo(invoiceFormatNo);
                        entity.setAccountType(15);
                        entity.setCurrentPaymentAmount(selectedAmount);
                        entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                        entity.setEarlyPaidAmount(adjustedAmount);
                        entity.setPaidNowAmount(selectedAmount);
                        entity.setInvoiceDate(date);
                        entity.setInvoiceAmount(amount);
                        entity.setUniqueKeyCurrentPayment(currentPayment);
                        entity.setUniqueKeyInvoices(uniqueKeyInvoice);
                        invoiceEntityList.add(entity);

                    }

                    // Linked other-income entries are given account type 6 on their rows.
                    for (int i = 0; i < otherIncomeEntityList.size(); i++) {
                        double amount = otherIncomeEntityList.get(i).getTransactionAmount();
                        double selectedAmount = 0;
                        String invoiceFormatNo = otherIncomeEntityList.get(i).getFormatNo();
                        String uniqueKeyInvoice = otherIncomeEntityList.get(i).getUniqueKeyOtherIncomeTransaction();
                        Date date = otherIncomeEntityList.get(i).getCreatedDate();
                        String invoicesPaymentLink = "";
                        List<LinkWithPaymentEntity> list =
                                database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        for (int j = 0; j < list.size(); j++) {
                            if (payment.getUniqueKeyPayment().equals(list.get(j).getUniqueKeyFKPaymentEntity())) {
                                selectedAmount += list.get(j).getAmount();
                                invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                list.remove(j);
                                j--;
                            }
                        }
                        double adjustedAmount = 0;
                        for (int k = 0; k < list.size(); k++) {
                            adjustedAmount += list.get(k).getAmount();
                        }

                        ManualPaymentModel entity =
                                new ManualPaymentModel();
                        entity.setInvoiceNo(invoiceFormatNo);
                        entity.setAccountType(6);
                        entity.setCurrentPaymentAmount(selectedAmount);
                        entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                        entity.setEarlyPaidAmount(adjustedAmount);
                        entity.setPaidNowAmount(selectedAmount);
                        entity.setInvoiceDate(date);
                        entity.setInvoiceAmount(amount);
                        entity.setUniqueKeyCurrentPayment(currentPayment);
                        entity.setUniqueKeyInvoices(uniqueKeyInvoice);
                        invoiceEntityList.add(entity);

                    }


                    // Open items not linked to this payment keep whatever account type the balance
                    // query reports.
                    for (int i = 0; i < invoiceBalanceEntities.size(); i++) {
                        double amount = invoiceBalanceEntities.get(i).getInvoiceAmount();
                        double selectedAmount = 0;
                        String invoiceFormatNo = invoiceBalanceEntities.get(i).getInvoiceNo();
                        String uniqueKeyInvoice = invoiceBalanceEntities.get(i).getUniqueKeyInvoice();
                        Date date = invoiceBalanceEntities.get(i).getInvoiceCreatedDate();
                        int accountType = invoiceBalanceEntities.get(i).getInvoiceAccountType();
                        String invoicesPaymentLink = "";
                        List<LinkWithPaymentEntity> list =
                                database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        for (int j = 0; j < list.size(); j++) {
                            if (payment.getUniqueKeyPayment().equals(list.get(j).getUniqueKeyFKPaymentEntity())) {
                                selectedAmount += list.get(j).getAmount();
                                invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                list.remove(j);
                                j--;
                            }
                        }
                        double adjustedAmount = 0;
                        for (int k = 0; k < list.size(); k++) {
                            adjustedAmount += list.get(k).getAmount();
                        }

                        ManualPaymentModel entity =
                                new ManualPaymentModel();
                        entity.setInvoiceNo(invoiceFormatNo);
                        entity.setAccountType(accountType);
                        entity.setCurrentPaymentAmount(selectedAmount);
                        entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                        entity.setEarlyPaidAmount(adjustedAmount);
                        entity.setPaidNowAmount(selectedAmount);
                        entity.setInvoiceDate(date);
                        entity.setInvoiceAmount(amount);
                        entity.setUniqueKeyCurrentPayment(currentPayment);
                        entity.setUniqueKeyInvoices(uniqueKeyInvoice);
                        invoiceEntityList.add(entity);

                    }

                    // Open returns not linked to this payment are still flagged as returned, so
                    // the sort below moves them up.
                    for (int i = 0; i < returnInvoices.size(); i++) {
                        double amount = returnInvoices.get(i).getInvoiceAmount();
                        double selectedAmount = 0;
                        String invoiceFormatNo = returnInvoices.get(i).getInvoiceNo();
                        String uniqueKeyInvoice = returnInvoices.get(i).getUniqueKeyInvoice();
                        Date date = returnInvoices.get(i).getInvoiceCreatedDate();
                        String invoicesPaymentLink = "";
                        List<LinkWithPaymentEntity> list =
                                database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyInvoice);
                        for (int j = 0; j < list.size(); j++) {
                            if (payment.getUniqueKeyPayment().equals(list.get(j).getUniqueKeyFKPaymentEntity())) {
                                selectedAmount += list.get(j).getAmount();
                                invoicesPaymentLink = list.get(j).getUniqueKeyLink();
                                list.remove(j);
                                j--;
                            }
                        }
                        double adjustedAmount = 0;
                        for (int k = 0; k < list.size(); k++) {
                            adjustedAmount += list.get(k).getAmount();
                        }

                        ManualPaymentModel entity =
                                new ManualPaymentModel();
                        entity.setInvoiceNo(invoiceFormatNo);
                        entity.setCurrentPaymentAmount(selectedAmount);
                        entity.setCurrentPayUniqueKeyLink(invoicesPaymentLink);
                        entity.setEarlyPaidAmount(adjustedAmount);
                        entity.setPaidNowAmount(selectedAmount);
                        entity.setInvoiceDate(date);
                        entity.setInvoiceAmount(amount);
                        entity.setUniqueKeyCurrentPayment(currentPayment);
                        entity.setAccountType(returnInvoices.get(i).getInvoiceAccountType());
                        entity.setUniqueKeyInvoices(uniqueKeyInvoice);
                        entity.setInvoiceReturned(true);
                        invoiceEntityList.add(entity);

                    }

                    // The amount is spread in building order before sorting, so money goes first
                    // to the opening balance, then to linked returns, linked sales, capital, other
                    // income, open items and open returns, whatever order the sorted list is shown
                    // in.
                    if (paymentType == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT
                            || paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                        applyPaymentToInvoices(invoiceEntityList);
                    }
                    if (paymentType == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                        updateRemainingAfterPaid(invoiceEntityList);
                    }
                    // Collections.sort is stable, so returned rows move to the front and each
                    // group keeps the order it was built in.
                    Collections.sort(invoiceEntityList, invoiceComparator);
                    invoiceList.postValue(invoiceEntityList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public AccountsEntity getAccount() {
        return account;
    }

    public ClientEntity getClient() {
        return client;
    }

    /**
     * Checks the account first, then the amount, and shows one message for the first failure only.
     * The two view modes get a different zero-amount message. Only an exact zero is rejected, so a
     * negative amount passes.
     */
    private boolean validateInput() {
        if (!Utils.isObjNotNull(account)) {
            view.onTabSelected(R.string.please_select_account);
            return false;
        } else if (amount == 0) {
            if (paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM
                    || paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
                view.onTabSelected(R.string.decrease_payment_amount_zero_error);
            } else {
                view.onTabSelected(R.string.payment_amount_greater_zero);
            }
            return false;
        }
        return true;
    }

    /**
     * Checks the amount only; the account is not required on these paths.
     */
    private boolean isAmountValid() {
        if (amount == 0) {
            view.onTabSelected(R.string.payment_amount_greater_zero);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Calls the balance update for every row with its item key: account type 3 goes through the
     * purchase-return DAO and every other type through the sales DAO. A null or empty list is
     * skipped.
     */
    private void removeSettledInvoices(List<ManualPaymentModel> list) {
        if (Utils.isListNotNull(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountType() == 3) {
                    database.purchaseReturnDao().updateBalanceByPurchaseReturnUniqueKey(list.get(i).getUniqueKeyInvoices());
                } else {
                    database.salesDao().updateBalanceBySaleUniqueKey(list.get(i).getUniqueKeyInvoices());
                }
            }
        }
    }

    /**
     * Updates an existing payment in place: its ledger, debit and credit entries, payment row and
     * links are rewritten in one transaction. If no ledger is found for the payment's ledger key,
     * nothing is written, yet the success message below is still posted.
     */
    private void editPayment() {
        try {
            if (validateInput()) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            database.runInTransaction(new Runnable() {
                                @Override
                                public void run() {
                                    // The client account fetched again, so the credit entry and
                                    // every link follow the current client.
                                    AccountsEntity clientAcc =
                                            database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());

                                    List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
                                    List<LedgerEntity> ledgerList = new ArrayList<>();
                                    LedgerEntity ledger =
                                            database.ledgerDao().getLedgerEntryByUniqueKeyLedger(0, payment.getUniqueKeyFKLedger());
                                    if (Utils.isObjNotNull(ledger)) {
                                        //Ledger Entry

                                        ledger.setNarration(getNote());
                                        ledger.setCreateDate(paymentDate);
                                        ledger.setOrgId(orgId);
                                        // Edited rows are written with push flag 2, while rows
                                        // made fresh in createPayment are written with push flag
                                        // 1.
                                        ledger.setPushFlag(2);
                                        ledger.setEnable(0);
                                        ledger.setLedgerType(5);
                                        ledger.setTransactionNo(getPaymentNo());
                                        ledgerList.add(ledger);

                                        //Dr Entry
                                        LedgerEntryEntity ledgerDr =
                                                database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledger.getUniqueKeyLedger(),
                                                        1);
                                        // The entries are fetched by type 1 and 2 under this
                                        // ledger; if either is missing, the call on it throws, the
                                        // transaction rolls back, and the catch below records the
                                        // error.
                                        ledgerDr.setAmount(amount);
                                        ledgerDr.setUniqueKeyAccount(account.getUniqueKeyOfAccount());
                                        ledgerDr.setPushFlag(2);
                                        ledgerDr.setModifiedDate(new Date());
                                        ledgerEntryList.add(ledgerDr);

                                        //Cr Entry
                                        LedgerEntryEntity ledgerEntryEntity =
                                                database.ledgerEntryDao().getLedgerEntryEntityByUniqueKeyLedgerType(ledger.getUniqueKeyLedger(), 2);
                                        ledgerEntryEntity.setAmount(amount);
                                        ledgerEntryEntity.setUniqueKeyAccount(clientAcc.getUniqueKeyOfAccount());
                                        ledgerEntryEntity.setPushFlag(2);
                                        ledgerEntryEntity.setDeviceCreatedDate(new Date());
                                        ledgerEntryEntity.setModifiedDate(new Date());
                                        ledgerEntryList.add(ledgerEntryEntity);

                                        //Payment Entity
                                        payment.setNote(getNote());
                                        payment.setAmount(amount);
                                        payment.setDateOfPayment(paymentDate);
                                        payment.setTransactionType(0);
                                        payment.setPaymentAdjustmentFlag(1);
                                        payment.setUniqueKeyClient(client.getUniqueKeyClient());
                                        payment.setOtherUniqueKeyFK("");
                                        payment.setCrDrType(1);
                                        payment.setPaymentNo(paymentNo);
                                        payment.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());
                                        payment.setPushFlag(2);
                                        payment.setServerModifiedDate(new Date());
                                        payment.setOrgId(orgId);


                                        receiptData.setOrgId(orgId);
                                        receiptData.setOrgName(client.getOrgName());
                                        receiptData.setPaymentNo(getPaymentNo());
                                        receiptData.setDateOfPayment(paymentDate);
                                        receiptData.setUniqueKeyPayment(payment.getUniqueKeyPayment());
                                        receiptData.setAmount(amount);
                                        receiptData.setUniqueKeyClient(client.getUniqueKeyClient());
                                        receiptData.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());


                                        // The view-receipt-form mode rewrites the payment and
                                        // ledger but leaves every link untouched.
                                        if (paymentType != ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {

                                            //Payment Link
                                            List<ManualPaymentModel> invoices = invoiceList.getValue();
                                            // Links this payment already has; the ones still in
                                            // these lists after the loop are treated as no longer
                                            // needed and are deleted.
                                            List<LinkWithPaymentEntity> invoicesLinkEntity =
                                                    database.linkWithPaymentDao().getLinkWithPaymentListByPaymentId(payment.getUniqueKeyPayment());
                                            List<LinkWithPaymentEntity> openingBalanceLinks =
                                                    database.linkWithPaymentDao().getOpeningBalanceLinkWithPayment(payment.getUniqueKeyPayment(), 2);
                                            // Keeps only item links (link type 0) here;
                                            // opening-balance links come from the separate query
                                            // with type 2.
                                            for (int i = 0; i < invoicesLinkEntity.size(); i++) {
                                                if (invoicesLinkEntity.get(i).getLinkType() != 0) {
                                                    invoicesLinkEntity.remove(i);
                                                    i--;
                                                }
                                            }
                                            if (Utils.isObjNotNull(invoices) && !invoices.isEmpty()) {
                                                for (int i = 0; i < invoices.size(); i++) {
                                                    // A new link is prepared for each row with money,
                                                    // then replaced by this payment's existing link for
                                                    // the same item, or by a matching opening-balance
                                                    // link, so existing rows are updated (push flag 2)
                                                    // instead of duplicated. Example: links to A and B
                                                    // while rows now pay only A leave B's link in the
                                                    // list, and B's link is deleted below.
                                                    if (invoices.get(i).getPaidNowAmount() > 0) {
                                                        String uniqueKeyLink =
                                                                Utils.getUniquekeyForTableRowId
                                                                        (application, "LinkWithPaymentEntity");

                                                        LinkWithPaymentEntity linkWithPaymentEntity =
                                                                new LinkWithPaymentEntity();
                                                        linkWithPaymentEntity.setPushFlag(1);
                                                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                                        linkWithPaymentEntity.setEnable(0);
                                                        linkWithPaymentEntity.setOrgId(orgId);
                                                        if (invoices.get(i).getAccountType() == 1) {
                                                            linkWithPaymentEntity.setTransactionLinkType(1);
                                                        }
                                                        linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLink);
                                                        linkWithPaymentEntity.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());


                                                        for (int j = 0; j < invoicesLinkEntity.size(); j++) {
                                                            if (invoices.get(i).getUniqueKeyInvoices().equals(invoicesLinkEntity.get(j).getUniqueKeyLinkWithAccountEntity())) {
                                                                linkWithPaymentEntity = invoicesLinkEntity.get(j);
                                                                linkWithPaymentEntity.setPushFlag(2);
                                                                invoicesLinkEntity.remove(j);
                                                                j--;
                                                            }
                                                        }

                                                        // Matches on the row's current payment key and on
                                                        // its link type, so only the opening-balance row
                                                        // (type 2) can reuse one of these links.
                                                        for (int k = 0; k < openingBalanceLinks.size(); k++) {
                                                            if (openingBalanceLinks.get(k).getUniqueKeyFKPaymentEntity().equals(invoices.get(i).getUniqueKeyCurrentPayment())
                                                                    && openingBalanceLinks.get(k).getLinkType() == invoices.get(i).getOpeningBalanceLinkType()) {
                                                                linkWithPaymentEntity = openingBalanceLinks.get(k);
                                                                linkWithPaymentEntity.setPushFlag(2);
                                                                openingBalanceLinks.remove(k);
                                                                k--;
                                                            }
                                                        }
                                                        // Set after the reuse checks so a reused link also
                                                        // gets the new amount and keys.
                                                        linkWithPaymentEntity.setAmount(invoices.get(i).getPaidNowAmount());
                                                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
                                                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(invoices.get(i).getUniqueKeyInvoices());
                                                        linkWithPaymentEntity.setLinkType(invoices.get(i).getOpeningBalanceLinkType());
                                                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAcc.getUniqueKeyOfAccount());
                                                        database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                                                    }

                                                }
                                            }


                                            // Deletes the links that no row claimed, then passes
                                            // the same lists to RecordDeleter.
                                            database.linkWithPaymentDao().deletePaymentLinks(invoicesLinkEntity);
                                            database.linkWithPaymentDao().deletePaymentLinks(openingBalanceLinks);
                                            new RecordDeleter(application).deleterPaymentLinkByObject(invoicesLinkEntity);
                                            new RecordDeleter(application).deleterPaymentLinkByObject(openingBalanceLinks);
                                            // Runs the balance update for every row, including
                                            // rows that got nothing in this edit.
                                            removeSettledInvoices(invoices);

                                        }

                                        // Removes all entries under the ledger before inserting
                                        // the edited pair again, so no stale entry survives the
                                        // rewrite.
                                        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledger.getUniqueKeyLedger());
                                        database.paymentDao().insert(payment);
                                        database.ledgerDao().insert(ledgerList);
                                        database.ledgerEntryDao().insertLedgerEntry(ledgerEntryList);

                                    }
                                }
                            });
                            // Logs the same event name and action as creation.
                            AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_receive");

                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!PreferenceUtils.readFromPreferences(application, "receipt_is_disable", false))
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (Utils.isObjNotNull(receipt.getValue())) {
                                                    long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                                                    receiptData.setOrgId(orgId);
                                                    receiptData.setOrgName(receipt.getValue().getClientName());
                                                    receiptData.setDateOfPayment(receiptData.getDateOfPayment());
                                                    receiptData.setAmount(receiptData.getAmount());
                                                    receiptData.setPaymentNo(receipt.getValue().getReceiptNo());
                                                    receiptData.setReceiptNote(receipt.getValue().getDescription());
                                                    receiptData.setUniqueKeyPayment(receipt.getValue().getUniqueKeyReceipt());
                                                    receiptData.setUniqueKeyClient(receipt.getValue().getUniqueKeyFKClient());
                                                    receiptData.setUniqueKeyFKAccount(receipt.getValue().getUniqueKeyFKAccount());
                                                    Utils.showRecepitDialog(context, receiptData, source, true, receipt.getValue().getUniqueKeyFKPayment());
                                                } else
                                                    Utils.showRecepitDialog(context, receiptData, source, false, null);
                                            }
                                        }, 100);
                                    // Shown whether or not the ledger was found; the screen goes
                                    // home only when receipts are turned off.
                                    view.onTabSelected(R.string.payment_updated_successfully);
                                    if (PreferenceUtils.readFromPreferences(application, "receipt_is_disable", false))
                                        view.onHome();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }).start();

            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Boolean.compare(second, first) puts true before false. Example: x returned and y not gives
     * compare(false, true) = -1, so x sorts first; two rows with the same flag compare as 0 and
     * keep their order.
     */
    private static int compareInvoiceReturned(ManualPaymentModel x, ManualPaymentModel y) {
        boolean firstValue = x.isInvoiceReturned();
        boolean secondValue = y.isInvoiceReturned();
        // returned invoices first
        return (Boolean.compare(secondValue, firstValue));
    }

    /**
     * New and view-client modes create, guarded by saving; edit and view-form modes edit, with no
     * such guard. Advance and any other mode only validate and go back.
     */
    public void submitPayment() {
        if (paymentType == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT
                || paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT) {
            try {
                if (saving) {
                    return;
                }
                createPayment();
            } catch (Exception e) {
                saving = false;
            }
        } else if (paymentType == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT
                || paymentType == ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM) {
            editPayment();
        } else if (paymentType == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
            if (validateInput()) {
                view.onBack();
            }
        } else {
            if (validateInput()) {
                view.onBack();
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Posts straight to the LiveData without touching the amount field.
     */
    public void setRemainingAmount(double remainingAmount) {
        this.remainingAmount.postValue(remainingAmount);
    }

    public void setClient(ClientEntity client) {
        this.client = client;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setView(NavigationActions view) {
        this.view = view;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    public void setNote(String note) {
        if (Utils.isObjNotNull(note)) {
            this.note = note;
        } else {
            this.note = "";
        }
    }

    public void setKeepFormatNo(boolean keepFormatNo) {
        this.keepFormatNo = keepFormatNo;
    }

    /**
     * Posts the balance left after this amount. Example: availableBalance 500 and amount 120 post
     * 380; before calculateBalance has run, availableBalance is 0.0, so the posted balance is the
     * negative of the amount.
     */
    public void setAmount(double amount) {
        this.amount = amount;
        double adjustedBal = availableBalance - amount;
        balance.postValue(adjustedBal);
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    /**
     * Must be set before the loaders run, since they read it on their threads to choose how to
     * spread the amount.
     */
    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setAccount(AccountsEntity account) {
        this.account = account;
    }

    /**
     * Needed by loadPaymentItems, editPayment and saveLinkAdjustments, which all read its key;
     * createPayment accepts null.
     */
    public void setPayment(PaymentEntity payment) {
        this.payment = payment;
    }

    /**
     * Rewrites only this payment's links from the current rows: the payment and its ledger are
     * re-read from the database, and each row with money gets a new or reused link holding the
     * rounded paid amount. Unlike editPayment, the ledger, entries and payment row are not
     * changed, and links no row claims are not deleted. The sales balance update runs for every
     * row, and afterwards the screen shows a message and goes home.
     */
    public void saveLinkAdjustments() {
        if (validateInput()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                            // This local payment is the stored copy and hides the field; the
                            // field's key is used for the lookup and for the link queries below.
                            PaymentEntity payment = database.paymentDao().getPaymentUniqueKeyPayment(PaymentReceiveViewModel.this.payment.getUniqueKeyPayment());
                            LedgerEntity ledgerEntity = database.ledgerDao()
                                    .getLedgerEntryByUniqueKeyLedger(0, payment.getUniqueKeyFKLedger());

                            // The client's account key comes from the stored payment's client
                            // rather than from the client field.
                            String uniqueKeyfKClientId =
                                    database.accountsDao().getAccountUniqueKeyByClientId(PaymentReceiveViewModel.this.payment.getUniqueKeyClient());

                            List<LinkWithPaymentEntity> invoicesLinkEntity = database.linkWithPaymentDao()
                                    .getLinkWithPaymentListByPaymentId(PaymentReceiveViewModel.this.payment.getUniqueKeyPayment());
                            List<LinkWithPaymentEntity> openingBalanceLinks = database.linkWithPaymentDao()
                                    .getOpeningBalanceLinkWithPayment(PaymentReceiveViewModel.this.payment.getUniqueKeyPayment(), 2);

                            List<ManualPaymentModel> invoices = invoiceList.getValue();
                            if (Utils.isObjNotNull(invoices) && !invoices.isEmpty()) {
                                for (int i = 0; i < invoices.size(); i++) {
                                    if (invoices.get(i).getPaidNowAmount() > 0) {
                                        String uniqueKeyLink =
                                                Utils.getUniquekeyForTableRowId
                                                        (application, "LinkWithPaymentEntity");

                                        // Rounded once here and used both for new links and for
                                        // the existing links they replace.
                                        double paidNow = Utils.roundOffByType(invoices.get(i).getPaidNowAmount(), 11);

                                        LinkWithPaymentEntity linkWithPaymentEntity =
                                                new LinkWithPaymentEntity();
                                        linkWithPaymentEntity.setEnable(0);
                                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                                        linkWithPaymentEntity.setOrgId(orgId);
                                        // Every link written here gets transaction link type 1,
                                        // whatever the row's account type is.
                                        linkWithPaymentEntity.setTransactionLinkType(1);
                                        linkWithPaymentEntity.setPushFlag(1);
                                        linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                                        linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyLink);
                                        linkWithPaymentEntity.setAmount(paidNow);
                                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
                                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(invoices.get(i).getUniqueKeyInvoices());
                                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniqueKeyfKClientId);
                                        linkWithPaymentEntity.setLinkType(invoices.get(i).getOpeningBalanceLinkType());

                                        // An existing link for the same item replaces the new one
                                        // and takes the new amount, keeping its own key.
                                        for (int j = 0; j < invoicesLinkEntity.size(); j++) {
                                            if (invoicesLinkEntity.get(j).getUniqueKeyLinkWithAccountEntity().equals(invoices.get(i).getUniqueKeyInvoices())) {
                                                linkWithPaymentEntity = invoicesLinkEntity.get(j);
                                                linkWithPaymentEntity.setPushFlag(2);
                                                linkWithPaymentEntity.setAmount(paidNow);
                                                invoicesLinkEntity.remove(j);
                                                j--;
                                            }
                                        }

                                        // An existing opening-balance link with the same current
                                        // payment and link type is reused the same way.
                                        for (int k = 0; k < openingBalanceLinks.size(); k++) {
                                            if (openingBalanceLinks.get(k).getUniqueKeyFKPaymentEntity().equals(invoices.get(i).getUniqueKeyCurrentPayment())
                                                    && openingBalanceLinks.get(k).getLinkType() == invoices.get(i).getOpeningBalanceLinkType()) {
                                                linkWithPaymentEntity = openingBalanceLinks.get(k);
                                                linkWithPaymentEntity.setPushFlag(2);
                                                linkWithPaymentEntity.setAmount(paidNow);
                                                openingBalanceLinks.remove(k);
                                                k--;
                                            }
                                        }

                                        database.linkWithPaymentDao().insert(linkWithPaymentEntity);
                                    }
                                    // Runs for every row with that row's key, including rows that
                                    // received nothing.
                                    database.salesDao().updateBalanceBySaleUniqueKey(invoices.get(i).getUniqueKeyInvoices()
                                    );
                                }
                            }
                        }
                    });

                    // Posted once the transaction returns without throwing; an exception on this
                    // thread is not caught here and ends the thread before the message.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onTabSelected(R.string.payment_added_successfully2);
                            view.onHome();

                        }
                    });

                }
            }).start();
        }
    }
}
