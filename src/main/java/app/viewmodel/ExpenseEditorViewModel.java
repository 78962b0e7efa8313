/*
 * Holds the state of one expense editor screen and turns it into stored records. Line accounts,
 * two tax lists, the client, selected payments, existing payment links and client advances sit in
 * fields and LiveData. recalculateTotals combines them into a CalculatedValueModel, and allocation
 * helpers shift amounts between payments, links and advances as the total changes. Loading and
 * saving run on new threads, publish through postValue and report to the NavigationActions view
 * through a Handler. setDeviceSetting, setView and, for an existing expense, setExpense must come
 * before the calls that read them, and loadAll must finish before loadExpense merges taxes.
 */
package app.viewmodel;

import app.accounting.account.FormatNoStore;
import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import app.listeners.NavigationActions;

import com.cydanex.bookkeeping.database.dao.LedgerDao;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseEntryAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * View model for creating, editing and deleting an expense together with its taxes and payments.
 */
public class ExpenseEditorViewModel extends AndroidViewModel {
    /**
     * Starts true and is cleared by loadExpense when the stored expense has no client row.
     * saveWithoutClient deletes the expense's earlier payment only while it is false, and
     * updateExpense reads it again after a client path save.
     */
    private boolean hasClientAccount = true;
    private final MutableLiveData<AccountsEntity> selectedAccountLive = new MutableLiveData<>();
    /**
     * The payment account used when the expense has no client. validateInput refuses a save
     * without it when hasClient is false, and loadExpense fills it from the account of the stored
     * payment.
     */
    private AccountsEntity selectedAccount;
    /**
     * Payments made together with this expense. Each model's invoiceAmount counts toward
     * sumPaidAmounts and is moved by allocateToInvoices, while its fullPaymentAmount is the figure
     * the save paths write to the ledger and payment rows.
     */
    private final MutableLiveData<List<PaymentLinkModel>> selectedPayments = new MutableLiveData<>();
    /**
     * When true, recalculateTotals covers part of the total from the client's advances through
     * adjustAmount; when false, adjustAmount is reset to zero on the next recalculation.
     */
    private boolean carryForwardEnabled = false;
    private double amountValue;
    /**
     * Sum over the selected payments of fullPaymentAmount minus invoiceAmount, the part of those
     * payments not applied to this expense, as last computed by recalculateTotals.
     */
    private double carryForward = 0;
    /**
     * Part of the total covered by client advances: the smaller of the advance sum and the total
     * still open, set only by recalculateTotals. Both save flows subtract it from the stored
     * balance, and with tracking on saveWithClient spreads it over the advance rows as new links.
     */
    private double adjustAmount = 0;
    private String narration="";
    private Date expenseDate;
    /**
     * invoiceTotal and paymentTotal are the client's running totals for the mode with payment
     * tracking off; loadBalancesForClient writes them on its worker thread and recalculateTotals
     * reads them.
     */
    private double invoiceTotal = 0;
    private double paymentTotal = 0;
    private String expenseFormatNo;
    private FormatNoEntity formatNo;
    private boolean hasClient;
    private ClientEntity client;
    /**
     * Links of an existing expense to earlier payments, posted by loadExistingPayment. Their
     * invoiceAmount values also count toward sumPaidAmounts, and redistributeAmount edits the
     * models of this list in place without posting.
     */
    private final MutableLiveData<List<PaymentLinkModel>> paymentLinks = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saveStatus = new MutableLiveData<>();
    private LiveData<List<ClientEntity>> clientList;
    /**
     * originalPaymentLinks is an independent copy of the links as first loaded, so in-place edits
     * to paymentLinks do not reach it; canRedistribute and redistributeAmount use it to give back
     * amounts that were taken away earlier.
     */
    private LiveData<List<AccountsEntity>> accountList;    private List<PaymentLinkModel> originalPaymentLinks = new ArrayList<>();
    private final MutableLiveData<List<AccountsEntity>> accounts = new MutableLiveData<>();
    private final MutableLiveData<List<AccountsEntity>> expenseAccounts = new MutableLiveData<>();
    /**
     * One row per payment found for the client, plus an opening balance row when part of it is
     * free, each carrying the amount still free as advanceAvailable; sumAdvances adds these up.
     */
    private final MutableLiveData<List<PaymentAvailableEntity>> advances = new MutableLiveData<>();
    private final MutableLiveData<ExpensesEntity> expenseLive = new MutableLiveData<>();
    /**
     * A new model replaces the old one on each recalculateTotals call, so observers only ever see
     * the latest posted figures.
     */
    private final MutableLiveData<CalculatedValueModel> calculatedValues = new MutableLiveData<>();
    private ExpenseAllData expenseData;
    private boolean loaded;
    private List<TaxEntity> expenseTaxes;
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> originalAttachments;
    private boolean editMode=false;
    private ExpensesEntity expense;
    /**
     * primaryTaxes holds tax accounts with taxApplicableOn 0 and is what getTaxesLive returns; its
     * selected exclusive taxes are charged on the sum of the lines. secondaryTaxes holds those
     * with taxApplicableOn 1, charged by computeSecondaryTax on amountValue and matched against
     * each line's taxes in applyTaxChanges.
     */
    private MutableLiveData<List<TaxEntity>> primaryTaxes = new MutableLiveData<>();
    private MutableLiveData<List<TaxEntity>> secondaryTaxes = new MutableLiveData<>();
    /**
     * Set true by loadExpense when the stored expense has saved taxes or any of its lines carries
     * taxes.
     */
    public boolean hasTaxes = false;
    /**
     * When false, saving a new expense advances the stored expense number by one after the records
     * are written.
     */
    public boolean formatManual = false;
    private DeviceSettingEntity deviceSetting;
    /**
     * Filled by the thread the constructor starts. Until that thread assigns it the list is empty,
     * so isNameUnique reports every name as unique.
     */
    private List<AccountsEntity> accountNames = new ArrayList<>();
    /**
     * Read once in the constructor and used by loadPaymentsForClient; most other methods read the
     * preference again each time they run.
     */
    private long organisationId;
    private final Application application;
    /**
     * Bound to the looper of the constructing thread; worker threads post through it for
     * everything that touches the view or formatNo.
     */
    private final Handler handler;
    /**
     * Written by saveNewExpense inside the transaction and read by runSaveNew once the transaction
     * call returns, to choose which message to post.
     */
    private boolean savedNew;
    private final AccountingAppDatabase database;
    /**
     * Validates the assembled ledger entries before any write and, in the client path, writes the
     * expense ledger together with the payment ledgers.
     */
    private final DbGenericEntry genericEntry;
    /**
     * Receives the navigation and message calls; it must be set through setView before
     * validateInput, a save or a delete reaches it.
     */
    NavigationActions view;
    /**
     * Receives the duplicate name message from isNameUnique, so it must be set before a duplicate
     * can be found.
     */
    private LifecycleListener messenger;

    /**
     * The handler posts to the looper of the thread that runs this constructor. Only the
     * organisation id and the account names are loaded here; the rest waits for loadAll,
     * loadExpense or setClient.
     */
    public ExpenseEditorViewModel(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        this.database = AccountingAppDatabase.getInstance(application);
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        this.genericEntry = new DbGenericEntry();
        loadAccountNames();
    }

    /**
     * Merges the saved expense taxes and the line item taxes into the tax lists to handle tax disable and selected tax
     * @param linkedItems = Taxes saved with the expense
     * @param addLinkedItems =  Taxes applied on the line items of the expense
     */
    private void mergeTaxLists(List<TaxEntity> linkedItems, List<TaxEntity> addLinkedItems) {
        // Works on the very list objects held by the two tax LiveData fields, so the changes are
        // visible through getValue before the posts at the end arrive. If either list is still
        // null because loadReferenceData has not been delivered yet, no merging or resetting
        // happens and the lists are posted back as they are.
        List<TaxEntity> secondaryList = secondaryTaxes.getValue();
        List<TaxEntity> primaryList = primaryTaxes.getValue();
        if (secondaryList != null && primaryList != null) {
            List<TaxEntity> listToAdd = new ArrayList<>();
            List<TaxEntity> secondaryListToAdd = new ArrayList<>();
            // First pass: each primary tax that a line item also uses is enabled, takes the line's
            // inclusive or exclusive setting and is moved out of primary into listToAdd; disabled
            // primary taxes are dropped on the way. With primary [A, B disabled] and line taxes
            // [A], A moves out and B is dropped, leaving primary empty. With no line taxes the
            // pass does nothing, so disabled entries stay.
            for (int i = 0; i < addLinkedItems.size(); i++) {
                for (int j = 0; j < primaryList.size(); j++) {
                    if (addLinkedItems.get(i).getUniqueKeyTaxAccountEntry().equals(primaryList.get(j).getUniqueKeyTaxAccountEntry())) {
                        primaryList.get(j).setTaxDisable(false);
                        primaryList.get(j).setTaxInclExcl(addLinkedItems.get(i).getTaxInclExcl());
                        listToAdd.add(primaryList.get(j));
                        primaryList.remove(j);
                        j--;
                    } else if (primaryList.get(j).isTaxDisable()) {
                        primaryList.remove(j);
                        j--;
                    }

                }
            }
            // Second pass does the same for the taxes saved with the expense against the secondary
            // list, collecting matches in secondaryListToAdd; with secondary [C, D] and saved
            // taxes [D], D moves out and secondary becomes [C].
            for (int i = 0; i < linkedItems.size(); i++) {
                for (int j = 0; j < secondaryList.size(); j++) {
                    if (linkedItems.get(i).getUniqueKeyTaxAccountEntry().equals(secondaryList.get(j).getUniqueKeyTaxAccountEntry())) {
                        secondaryList.get(j).setTaxDisable(false);
                        secondaryList.get(j).setTaxInclExcl(linkedItems.get(i).getTaxInclExcl());
                        secondaryListToAdd.add(secondaryList.get(j));
                        secondaryList.remove(j);
                        j--;
                    } else if (secondaryList.get(j).isTaxDisable()) {
                        secondaryList.remove(j);
                        j--;
                    }

                }
            }
            // The moved taxes swap sides: line item taxes end in the secondary list and saved
            // expense taxes end in the primary list. Continuing the example, secondary becomes [C,
            // A] and primary becomes [D].
            secondaryList.addAll(listToAdd);
            primaryList.addAll(secondaryListToAdd);
            // Copies the line items' inclusive or exclusive setting once more onto every secondary
            // entry with the same tax account key, including entries that were in the secondary
            // list from the start.
            for (int i = 0; i < addLinkedItems.size(); i++) {
                for (int j = 0; j < secondaryList.size(); j++) {
                    if (addLinkedItems.get(i).getUniqueKeyTaxAccountEntry().equals(secondaryList.get(j).getUniqueKeyTaxAccountEntry())) {
                        secondaryList.get(j).setTaxInclExcl(addLinkedItems.get(i).getTaxInclExcl());
                    }

                }


            }
        }
        // Finally every entry is enabled; primary entries are also unselected and marked
        // taxApplicableOn 0, while secondary entries are marked 1 and keep their selection.
        if (primaryList != null && secondaryList != null) {
            for (int i = 0; i < primaryList.size(); i++) {
                primaryList.get(i).setTaxDisable(false);
                primaryList.get(i).setTaxSelected(false);
                primaryList.get(i).setTaxApplicableOn(0);

            }
            for (int i = 0; i < secondaryList.size(); i++) {
                secondaryList.get(i).setTaxDisable(false);
                secondaryList.get(i).setTaxApplicableOn(1);
            }
        }
        // postValue is used because loadExpense calls this method from a worker thread.
        secondaryTaxes.postValue(secondaryList);
        primaryTaxes.postValue(primaryList);

    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }


    public AccountsEntity getSelectedAccount() {
        return this.selectedAccount;
    }

    private void setAdjustAmount(double amount) {
        this.adjustAmount = amount;
    }

    /**
     * Gets all available payments for a particular client from the database and posts them
     * to the advances live data
     *
     * @param client ClientEntity object
     */
    private void loadPaymentsForClient(ClientEntity client) {
        // Runs on a new thread and ends by replacing the whole advances list, so changes that
        // applyAdvance made to the previous list do not carry over.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Collects the keys of the records linked to this client (query argument 2 and the
                // organisation id read in the constructor), then loads the payments and the
                // payment links made against those keys with one query each.
                List<String> uniqueKeyOfOtherEntityToLinkList = database.paymentDao().getOtherEntityKeysForClient(client.getUniqueKeyClient(), 2, organisationId);

                List<PaymentEntity> paymentEntityList = database.paymentDao().getAllListByOtherUniqueKey(uniqueKeyOfOtherEntityToLinkList);
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyOfOtherEntityToLinkList);

                List<PaymentAvailableEntity> availableList = new ArrayList<>();


                // The client's opening balance is offered as an advance only when its crDrType is
                // 1 and part of it is still free. The free part is the opening amount minus every
                // link made against the account key: opening 500 with links of 120 and 80 gives
                // 300 free. The row carries an empty payment key and link type 2, which
                // saveWithClient copies onto the link it creates and loadExistingPayment checks
                // when rebuilding links.
                String uniqueKeyAccount = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
                OpeningBalanceEntity openingBalance = database.openingBalanceDao().getOpeningBalanceEntity(0, uniqueKeyAccount);
                if (openingBalance != null && openingBalance.getCrDrType() == 1) {
                    double openingBalanceAmount = openingBalance.getAmount();


                    List<LinkWithPaymentEntity> linkWithClientAccountEntityList = new ArrayList<>(database.linkWithPaymentDao().getLinksByTransactionUniqueKey(uniqueKeyAccount));


                    double alreadyPaidOpeningBalance = 0.0;
                    for (int linkedIndex = 0; linkedIndex < linkWithClientAccountEntityList.size(); linkedIndex++) {
                        alreadyPaidOpeningBalance += linkWithClientAccountEntityList.get(linkedIndex).getAmount();
                    }


                    double openingBalanceAdvance = openingBalanceAmount - alreadyPaidOpeningBalance;
                    if (openingBalanceAdvance > 0) {
                        PaymentAvailableEntity openingBalanceAvailable = new PaymentAvailableEntity();
                        openingBalanceAvailable.setUniqueKeyPayment("");
                        openingBalanceAvailable.setAmount(openingBalanceAmount);
                        openingBalanceAvailable.setAdvanceAvailable(openingBalanceAdvance);
                        openingBalanceAvailable.setAlreadyPaidToOthers(alreadyPaidOpeningBalance);
                        openingBalanceAvailable.setCrDrType(2);
                        openingBalanceAvailable.setDateOfPayment(openingBalance.getCreateDate());
                        openingBalanceAvailable.setDeviceCreateDate(openingBalance.getDeviceCreatedDate());
                        openingBalanceAvailable.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                        openingBalanceAvailable.setUniqueKeyFKAccount("");
                        openingBalanceAvailable.setUniqueKeyClient(client.getUniqueKeyClient());
                        openingBalanceAvailable.setUniqueKeyFKLedger("");
                        openingBalanceAvailable.setAvailablePaymentLink(new ArrayList<>());
                        openingBalanceAvailable.setLinkType(2);
                        availableList.add(openingBalanceAvailable);
                    }
                }

                // Every payment becomes a row, even a fully used one: the free amount is the
                // payment amount minus the sum of its links. A payment of 1000 with links of 300
                // and 200 yields advanceAvailable 500 and alreadyPaidToOthers 500; a fully linked
                // one yields 0 and adds nothing to sumAdvances.
                for (int i = 0; i < paymentEntityList.size(); i++) {
                    PaymentEntity paymentEntity = paymentEntityList.get(i);
                    double totalAmount = paymentEntity.getAmount();
                    List<LinkWithPaymentEntity> availablePaymentLinks = new ArrayList<>();

                    double amountPaidToOthers = 0;
                    // Links belong to the payment when their payment key equals its unique key;
                    // the matching links also become the row's availablePaymentLink list.
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                            amountPaidToOthers += linkWithPaymentEntityList.get(j).getAmount();
                            availablePaymentLinks.add(linkWithPaymentEntityList.get(j));
                        }
                    }

                    PaymentAvailableEntity present = new PaymentAvailableEntity();
                    present.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    present.setAmount(paymentEntity.getAmount());
                    present.setAdvanceAvailable(totalAmount - amountPaidToOthers);
                    present.setAlreadyPaidToOthers(amountPaidToOthers);
                    present.setCrDrType(paymentEntity.getCrDrType());
                    present.setDateOfPayment(paymentEntity.getDateOfPayment());
                    present.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    present.setOrgId(paymentEntity.getOrgId());
                    present.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    present.setTransactionType(paymentEntity.getTransactionType());
                    present.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    present.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    present.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    present.setAvailablePaymentLink(availablePaymentLinks);

                    availableList.add(present);
                }

                // Posted, so getAdvancesLive().getValue() still returns the previous list until
                // the main thread delivers this one.
                advances.postValue(availableList);

            }
        }).start();
    }

    /**
     * Fetches invoice, expense, payment and opening balance totals from the database and calculates invoice and payment
     * total of a particular client
     *
     * @param client ClientEntity object whose amount needs to be calculated
     */
    private void loadBalancesForClient(ClientEntity client) {
        // Used when invoice payment tracking is off. Runs on a new thread, fills invoiceTotal and
        // paymentTotal for the client and ends by calling recalculateTotals on that same thread,
        // which is why that method publishes with postValue.
        new Thread(new Runnable() {
            @Override
            public void run() {
                double invoiceTotalHolder = 0;
                double journalAmountHolder = 0;
                double paymentTotalHolder = 0;
                double openingBalanceAmount = 0;

                // Purchases and expenses both count on the invoice side, payments on the payment
                // side.
                invoiceTotalHolder = database.purchaseDao().getTotalPurchaseAmountByClient(client.getUniqueKeyClient());

                journalAmountHolder = database.expensesDao().getTotalExpenseAmountByClient(client.getUniqueKeyClient());

                paymentTotalHolder = database.paymentDao().getTotalPaymentAmountByClient(client.getUniqueKeyClient());

                // An opening balance with crDrType 1 is added to the payment side and any other
                // value to the invoice side; only the single row the query returns for the client
                // is considered.
                OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceByClientUniqueKey(client.getUniqueKeyClient());
                if (openingBalanceEntity != null) {
                    openingBalanceAmount = openingBalanceEntity.getAmount();
                    if (openingBalanceEntity.getCrDrType() == 1) {
                        paymentTotalHolder += openingBalanceAmount;
                    } else {
                        invoiceTotalHolder += openingBalanceAmount;
                    }
                }

                // Example: purchases 800, expenses 200, payments 600 and an opening balance of 100
                // with crDrType 1 give invoiceTotal 1000 and paymentTotal 700.
                invoiceTotalHolder = invoiceTotalHolder + journalAmountHolder;

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## " + invoiceTotalHolder);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## " + paymentTotalHolder);

                invoiceTotal = invoiceTotalHolder;
                paymentTotal = paymentTotalHolder;

                // When editing an expense of this same client, its stored amount is taken back
                // out, because recalculateTotals adds the current total on top and the old amount
                // would otherwise count twice; an expense of 150 in the example leaves
                // invoiceTotal 850.
                if (editMode && expense != null && client.getUniqueKeyClient().equals(expense.getUniqueKeyClientEntity())) {
                    invoiceTotal -= expense.getAmount();
                }
                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## " + invoiceTotal);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## " + paymentTotal);
                recalculateTotals();
            }
        }).start();
    }

    private void setCarryForward(double carryForward) {
        this.carryForward = carryForward;
    }

    /**
     * Adds calculateTax of the taxes marked exclusive (taxInclExcl 0) and rounds the sum; a null
     * or empty list gives zero. loadExpense uses it to rebuild a line's calculated amount from the
     * stored taxes.
     */
    private double sumExclusiveTax(List<TaxEntity> taxList) {
        double totalExclusiveTax = 0;
        if (taxList != null && taxList.size() > 0) {
            for (TaxEntity tax : taxList) {
                if (tax.getTaxInclExcl() == 0) {
                    totalExclusiveTax += tax.getCalculateTax();
                }
            }
        }
        return Utils.roundOffByType(totalExclusiveTax, 11);
    }

    /**
     * The inclusive counterpart (taxInclExcl 1). The save flows subtract it from each line's
     * amount because inclusive tax is already inside that amount and is written separately per tax
     * account.
     */
    private double sumInclusiveTax(List<TaxEntity> taxList) {
        double totalTax = 0;
        if (taxList != null && taxList.size() > 0) {
            for (TaxEntity tax : taxList) {
                if (tax.getTaxInclExcl() == 1) {
                    totalTax += tax.getCalculateTax();
                }
            }
        }
        return Utils.roundOffByType(totalTax, 11);

    }

    /**
     * Iterates the tax list and calculates the tax from the original amount.
     *
     * @param actualAmount     double original amount on which tax needs to be added.
     * @param taxList          List<TaxEntity> tax entries
     * @param totalTaxIncluded double
     * @return double the value of ta to be added to the actual amount
     */
    private double applyTaxes(double actualAmount, List<TaxEntity> taxList, double totalTaxIncluded) {
        // Each tax's share is actualAmount × percentage / (100 + totalTaxIncluded), the tax
        // contained in an amount that already includes all these rates. With 118 and two 9% taxes
        // the divisor is 118 and each share is 9, returned together as 18.
        double taxEffectedOnAmount = 0;
        try {

            if (taxList != null) {
                for (TaxEntity t : taxList) {
                    double amount = (actualAmount * t.getPercentage()) / (100f + totalTaxIncluded);
                    amount = Utils.roundOffByType(amount, 11);
                    // The share is added to calculateTax rather than stored over it, so one tax
                    // collects its shares from every line; the callers zero calculateTax before
                    // the first line for this reason.
                    t.setCalculateTax(t.getCalculateTax() + amount);
                    taxEffectedOnAmount += amount;


                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return taxEffectedOnAmount;
    }

    /**
     * Identifies whether the selected payments still have amount to spread, based on the number
     * of selected payments and the balance amount
     *
     * @return boolean whether any payments are available to invoice
     */
    private boolean isPaymentRemaining() {
        // The balance left after advances, which is the amount allocateToInvoices would move.
        double balanceAmount = getBalance() - (getAdjustAmount());

        // A negative value with any selected payment means the payments cover more than the
        // expense, so allocateToInvoices has to pull some back.
        if (getSelectedPaymentsLive().getValue() != null && getSelectedPaymentsLive().getValue().size() > 0 && balanceAmount < 0) {
            return true;
        }

        double invoiceAmountSum = 0;


        // Otherwise adds up, over the selected payments, the part of each not yet applied (full
        // amount minus invoice amount). Payments of full 200 applied 100 and full 500 applied 0
        // give 600 unapplied; with 300 still due the method returns true.
        if (getSelectedPaymentsLive().getValue() != null && getBalance() > 0) {
            for (int i = 0; i < getSelectedPaymentsLive().getValue().size(); i++) {
                PaymentLinkModel paymentLinkModel = getSelectedPaymentsLive().getValue().get(i);
                double totalAmount = paymentLinkModel.getFullPaymentAmount();
                invoiceAmountSum += totalAmount - paymentLinkModel.getInvoiceAmount();
            }
        }


        // Returns false when nothing is unapplied or nothing is due, including a balance of
        // exactly zero.
        if (invoiceAmountSum > 0 && balanceAmount > 0) {
            return true;
        }

        return false;
    }


    /**
     * Temporarily reduces the applied amount if user reduces the invoice amount after recalculation happens,
     * and gives back the originally linked amounts when the balance grows again.
     */
    private void redistributeAmount() {
        // Works directly on the models inside paymentLinks and posts nothing; recalculateTotals
        // calls it only in edit mode when canRedistribute agrees, and its own later post shows the
        // effect.
        double balance = getBalance();
        List<PaymentLinkModel> linkedList = getPaymentLinksLive().getValue();
        // Over-paid case: starting with the last link, each non-zero link absorbs the excess;
        // links that are used up are removed from the list, and the first one that is not keeps
        // the remainder. With balance -150 and links applying 100 and 80, the 80 link brings it to
        // -70 and is removed, then the 100 link brings it to 30 and now applies 30.
        if (balance < 0) {
            if (linkedList != null) {
                if (balance < 0) {
                    for (int i = linkedList.size() - 1; i >= 0; i--) {
                        double amount = linkedList.get(i).getInvoiceAmount();
                        if (amount == 0) {
                            continue;
                        }
                        balance += amount;

                        if (balance < 0 || balance == 0) {
                            linkedList.get(i).setInvoiceAmount(0);
                            linkedList.remove(i);

                        } else {
                            linkedList.get(i).setInvoiceAmount(balance);
                            balance = 0;
                        }
                        if (balance == 0) {
                            break;
                        }

                    }
                }
            }
        } else if (balance > 0 && !originalPaymentLinks.isEmpty()) {
            // Under-paid case, first step: links still present are topped up toward the amount
            // they applied when loaded, in the order of originalPaymentLinks, as far as the
            // balance allows. A link loaded at 100 and now at 30 gets 70 back when at least that
            // much is due.
            for (int i = 0; i < originalPaymentLinks.size(); i++) {
                for (int j = 0; j < linkedList.size(); j++) {
                    if (originalPaymentLinks.get(i).getUniqueKeyLink().equals(linkedList.get(j).getUniqueKeyLink())) {
                        double amountToAdd = originalPaymentLinks.get(i).getInvoiceAmount() - linkedList.get(j).getInvoiceAmount();
                        if (amountToAdd > 0) {
                            if (balance > amountToAdd) {
                                linkedList.get(j).setInvoiceAmount(linkedList.get(j).getInvoiceAmount() + amountToAdd);
                                balance -= amountToAdd;
                            } else {
                                linkedList.get(j).setInvoiceAmount(linkedList.get(j).getInvoiceAmount() + balance);
                                balance = 0;
                            }
                        }
                    }
                }
            }

            // Second step: original links no longer in the list come back as clones, each applying
            // at most the rest of the balance, until the balance is used up. Cloning keeps
            // originalPaymentLinks unchanged, so the same amounts can be given back again on a
            // later change.
            for (int i = 0; i < originalPaymentLinks.size(); i++) {
                try {
                    PaymentLinkModel paymentLinkModels = (PaymentLinkModel) originalPaymentLinks.get(i).clone();
                    if (balance <= 0) {
                        break;
                    }
                    boolean existing = false;
                    for (int j = 0; j < linkedList.size(); j++) {
                        if (paymentLinkModels.getUniqueKeyLink().equals(linkedList.get(j).getUniqueKeyLink())) {
                            existing = true;
                        }
                    }
                    if (existing) {
                        continue;
                    }

                    double amountAvailable = paymentLinkModels.getInvoiceAmount();
                    double remainingAmount = 0;
                    // Example: with 50 due, a removed link that applied 80 returns applying 50 and
                    // nothing is left; had it applied 30, it returns with 30 and 20 stays for the
                    // next one.
                    if (amountAvailable >= balance) {
                        amountAvailable = balance;
                    } else {
                        remainingAmount = balance - amountAvailable;
                    }
                    paymentLinkModels.setInvoiceAmount(amountAvailable);
                    linkedList.add(paymentLinkModels);
                    balance = remainingAmount;
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Saves the expense by adding/updating its details and payments in the database when a
     * particular client has been selected.
     * Returns true is saved was successful and false if any error occurred
     *
     * @param ledgerEntity LedgerEntity object
     * @param ledgerEntryEntities List of LedgerEntryEntity objects
     * @param expenseUniqueKey String unique key of expense
     * @return boolean true if successful,
     */
    private boolean saveWithClient(LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntryEntities, String expenseUniqueKey) {

        //Debits
        AccountsEntity clientAccount = database.accountsDao().getAccountsEntityByClientId(client.getUniqueKeyClient());
        // One entry for the whole total against the client's account on the type 2 side; every
        // line and tax entry below is on the type 1 side. getTotalAmount here also runs
        // computeSaleTax, which refreshes the exclusive primary tax amounts written further down.
        LedgerEntryEntity accountLedgerEntryCredit = new LedgerEntryEntity();
        accountLedgerEntryCredit.setAmount(getTotalAmount());
        accountLedgerEntryCredit.setDrCrType(2);
        accountLedgerEntryCredit.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        accountLedgerEntryCredit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        accountLedgerEntryCredit.setUniqueKeyAccount(clientAccount.getUniqueKeyOfAccount());
        accountLedgerEntryCredit.setDeviceCreatedDate(new Date());
        accountLedgerEntryCredit.setModifiedDate(new Date());
        accountLedgerEntryCredit.setOrgId(ledgerEntity.getOrgId());
        accountLedgerEntryCredit.setEnable(0);
        accountLedgerEntryCredit.setPushFlag(1);
        ledgerEntryEntities.add(accountLedgerEntryCredit);

        // Collects the selected inclusive primary taxes and zeroes their calculateTax, because
        // applyTaxes adds each line's share onto that value.
        double inclusiveTaxRate;
        double exclusiveTax;
        List<TaxEntity> inclusiveTaxList = new ArrayList<>();
        for (int i = 0; i < primaryTaxes.getValue().size(); i++) {
            if (primaryTaxes.getValue().get(i).isTaxSelected() && primaryTaxes.getValue().get(i).getTaxInclExcl() == 1) {
                primaryTaxes.getValue().get(i).setCalculateTax(0);
                inclusiveTaxList.add(primaryTaxes.getValue().get(i));
            }
        }
        // The divisor for applyTaxes: the summed rates of those taxes, for example 18 for two 9%
        // taxes.
        inclusiveTaxRate = sumSelectedTaxRates(inclusiveTaxList);

        List<TaxEntity> actualTaxList = new ArrayList<>();
        //Credits
        for (int i = 0; i < accounts.getValue().size(); i++) {
            // Each line's ledger amount is its entered amount less the inclusive taxes on the line
            // itself and less its share of the inclusive primary taxes. A line of 236 with an 18%
            // inclusive line tax calculated as 36 and no primary inclusive tax gives 200; a line
            // of 118 under an 18% inclusive primary tax gives 100.
            AccountsEntity currentAccount = accounts.getValue().get(i);
            LedgerEntryEntity currentAccountLedgerEntry = new LedgerEntryEntity();
            String uniqueKeyCurrentLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

            double allInclusive = sumInclusiveTax(currentAccount.getAppliedTaxList());
            exclusiveTax = applyTaxes(currentAccount.getAmount(), inclusiveTaxList, inclusiveTaxRate);

            currentAccountLedgerEntry.setAmount(Utils.roundOffByType(currentAccount.getAmount() - allInclusive - exclusiveTax, 11));
            currentAccountLedgerEntry.setDrCrType(1);
            currentAccountLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
            currentAccountLedgerEntry.setUniqueKeyLedgerEntry(uniqueKeyCurrentLedgerEntry);
            currentAccountLedgerEntry.setUniqueKeyAccount(currentAccount.getUniqueKeyOfAccount());
            currentAccountLedgerEntry.setDeviceCreatedDate(new Date());
            currentAccountLedgerEntry.setModifiedDate(new Date());
            currentAccountLedgerEntry.setOrgId(ledgerEntity.getOrgId());
            currentAccountLedgerEntry.setEnable(0);
            currentAccountLedgerEntry.setPushFlag(1);
            // The line taxes of all lines are gathered so that a single entry per tax account can
            // be written further down.
            actualTaxList.addAll(accounts.getValue().get(i).getAppliedTaxList());
            ledgerEntryEntities.add(currentAccountLedgerEntry);
        }

        // Every selected primary tax gets its own entry; exclusive ones carry the amount
        // computeSaleTax stored, inclusive ones the shares applyTaxes has just added.
        if (Utils.isObjNotNull(getTaxesLive().getValue())) {
            for (TaxEntity currentTax : getTaxesLive().getValue()) {
                if (currentTax.isTaxSelected()) {
                    String entryUniqueKeyForLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    LedgerEntryEntity taxLedgerEntryCredit = new LedgerEntryEntity();
                    taxLedgerEntryCredit.setAmount(Utils.roundOffByType(currentTax.getCalculateTax(), 11));
                    taxLedgerEntryCredit.setDrCrType(1);
                    taxLedgerEntryCredit.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    taxLedgerEntryCredit.setUniqueKeyLedgerEntry(entryUniqueKeyForLedgerEntry);
                    taxLedgerEntryCredit.setUniqueKeyAccount(currentTax.getUniqueKeyTaxAccountEntry());
                    taxLedgerEntryCredit.setDeviceCreatedDate(new Date());
                    taxLedgerEntryCredit.setModifiedDate(new Date());
                    taxLedgerEntryCredit.setOrgId(ledgerEntity.getOrgId());
                    taxLedgerEntryCredit.setEnable(0);
                    taxLedgerEntryCredit.setPushFlag(1);
                    ledgerEntryEntities.add(taxLedgerEntryCredit);
                }
            }
        }


        // Read with a default of 1 and used for the tax account lookup and for every payment
        // ledger, entry, row and link below; the line and tax entries above copy the ledger's own
        // organisation id instead.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 1L);


        // Groups the line taxes by tax account: for each account of type 2 in this organisation,
        // the calculateTax of every line tax naming that account is summed, and one entry is
        // written when the sum is positive. Two lines each with 18 on the same account give one
        // entry of 36; a line tax whose account is not among those returned gets no entry.
        if (actualTaxList != null && !actualTaxList.isEmpty()) {
            List<AccountsEntity> taxAccountsEntityList = database.accountsDao().getAccountsEntityByAccountType(orgId, 2);

            for (int i = 0; i < taxAccountsEntityList.size(); i++) {
                double sum = 0;
                for (int j = 0; j < actualTaxList.size(); j++) {
                    if (taxAccountsEntityList.get(i).getUniqueKeyOfAccount().equals(actualTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                        sum += actualTaxList.get(j).getCalculateTax();

                    }
                }
                if (sum > 0) {
                    String uniqueKeyForLedgerEntau = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    LedgerEntryEntity taxAccountCredit = new LedgerEntryEntity();
                    taxAccountCredit.setAmount(Utils.roundOffByType(sum, 11));
                    taxAccountCredit.setDrCrType(1);
                    taxAccountCredit.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    taxAccountCredit.setUniqueKeyLedgerEntry(uniqueKeyForLedgerEntau);
                    taxAccountCredit.setUniqueKeyAccount(taxAccountsEntityList.get(i).getUniqueKeyOfAccount());
                    taxAccountCredit.setDeviceCreatedDate(new Date());
                    taxAccountCredit.setModifiedDate(new Date());
                    taxAccountCredit.setOrgId(ledgerEntity.getOrgId());
                    taxAccountCredit.setEnable(0);
                    taxAccountCredit.setPushFlag(1);
                    ledgerEntryEntities.add(taxAccountCredit);
                }
            }

        }

        // These lists hold what is written only after validation: a separate ledger per payment
        // with its entries, the payment rows and the payment links.
        List<LedgerEntity> ledgerPaymentEntities = new ArrayList<>();
        List<LinkWithPaymentEntity> paymentEntityList = new ArrayList<>();
        List<LedgerEntryEntity> paymentLedgerEntryEntities = new ArrayList<>();
        List<PaymentEntity> paymentEntityListNew = new ArrayList<>();

        //Add Payment
        List<PaymentLinkModel> selectedPaymentList = selectedPayments.getValue();
        if (selectedPaymentList != null && !selectedPaymentList.isEmpty()) {
            // Each selected payment becomes its own ledger of type 6, dated and numbered like the
            // payment, with two entries of the full payment amount: type 1 against the client's
            // account and type 2 against the account the payment came from. The analytics event is
            // sent once per payment.
            for (PaymentLinkModel model : selectedPaymentList) {
                if (editMode) {
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_expense");
                } else {
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_expense");
                }


                String uniqueKeyForLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerPaymentEntity = new LedgerEntity();
                ledgerPaymentEntity.setUniqueKeyLedger(uniqueKeyForLedger);
                ledgerPaymentEntity.setNarration(model.getNote());
                ledgerPaymentEntity.setCreateDate(model.getDateOfPayment());
                ledgerPaymentEntity.setOrgId(orgId);
                ledgerPaymentEntity.setDeviceCreateDate(new Date());
                ledgerPaymentEntity.setModifiedDate(new Date());
                ledgerPaymentEntity.setPushFlag(1);
                ledgerPaymentEntity.setEnable(0);
                ledgerPaymentEntity.setLedgerType(6);
                ledgerPaymentEntity.setTransactionNo(model.getPaymentNo());
                ledgerPaymentEntities.add(ledgerPaymentEntity);

                //Debits
                LedgerEntryEntity entryEntityDebit = new LedgerEntryEntity();
                entryEntityDebit.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
                entryEntityDebit.setDrCrType(1);
                entryEntityDebit.setUniqueKeyAccount(clientAccount.getUniqueKeyOfAccount());
                entryEntityDebit.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                entryEntityDebit.setUniqueKeyFKLedger(uniqueKeyForLedger);
                entryEntityDebit.setOrgId(orgId);
                entryEntityDebit.setPushFlag(1);
                entryEntityDebit.setEnable(0);
                entryEntityDebit.setDeviceCreatedDate(new Date());
                entryEntityDebit.setModifiedDate(new Date());
                paymentLedgerEntryEntities.add(entryEntityDebit);


                //credit
                String ledgerPaymentUniqueKeyForLedgerEntry = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

                // The payment row keeps the model's payment id and unique key, points back at the
                // expense through otherUniqueKeyFK and at its own payment ledger.
                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(model.getPaymentId());

                paymentEntity.setNote(model.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(model.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(5);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedger);
                paymentEntity.setOtherUniqueKeyFK(expenseUniqueKey);
                paymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(getClient().getUniqueKeyClient());
                paymentEntity.setPaymentNo(model.getPaymentNo());
                paymentEntity.setPushFlag(1);

                paymentEntityListNew.add(paymentEntity);

                LedgerEntryEntity entryEntityCredit = new LedgerEntryEntity();
                entryEntityCredit.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
                entryEntityCredit.setDrCrType(2);
                entryEntityCredit.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
                entryEntityCredit.setUniqueKeyLedgerEntry(ledgerPaymentUniqueKeyForLedgerEntry);
                entryEntityCredit.setUniqueKeyFKLedger(uniqueKeyForLedger);
                entryEntityCredit.setOrgId(orgId);
                entryEntityCredit.setPushFlag(1);
                entryEntityCredit.setEnable(0);
                entryEntityCredit.setDeviceCreatedDate(new Date());
                entryEntityCredit.setModifiedDate(new Date());
                paymentLedgerEntryEntities.add(entryEntityCredit);

                // With payment tracking on, a payment that applies a positive amount to this
                // expense is linked to it for that amount; one that applies nothing gets no link.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {

                    if (model.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(model.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(7);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedger);
                        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(expenseUniqueKey);
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                        paymentEntityList.add(linkWithPaymentEntity);
                    }
                }
            }
        }


        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            // Works on a copy, so raising invoice amounts here does not change the models held by
            // paymentLinks.
            List<PaymentLinkModel> linkedList = copyPaymentLinks(paymentLinks.getValue());


            // Spreads adjustAmount, the part covered by advances, over the client's advance rows.
            if (getAdjustAmount() > 0) {
                List<PaymentAvailableEntity> availableList = getAdvancesLive().getValue();
                if (availableList != null && !availableList.isEmpty()) {
                    double currentBalance = getAdjustAmount();


                    //Adds due amount on newly selected invoice


                    if (editMode) {
                        // Edit mode first adds to each existing link whose payment matches an
                        // advance row, up to that row's full amount, until the adjust amount is
                        // used.
                        for (int i = 0; i < availableList.size(); i++) {
                            for (int j = 0; j < linkedList.size(); j++) {

                                if (currentBalance <= 0) {
                                    break;
                                }

                                if (availableList.get(i).getUniqueKeyPayment().equals(linkedList.get(j).getUniqueKeyPayment())) {

                                    if (currentBalance >= availableList.get(i).getAmount()) {
                                        linkedList.get(j).setInvoiceAmount(linkedList.get(j).getInvoiceAmount() + availableList.get(i).getAmount());
                                        currentBalance -= availableList.get(i).getAmount();
                                    } else {

                                        linkedList.get(j).setInvoiceAmount(linkedList.get(j).getInvoiceAmount() + currentBalance);
                                        currentBalance = 0;
                                    }
                                }
                            }
                        }
                    }


                    //Adds advance on remaining invoice
                    for (int i = 0; i < availableList.size(); i++) {
                        // Then each advance row in order gets a new link of the smaller of the
                        // remaining amount and its free amount. Spreading 700 over rows with 500
                        // and 400 free gives links of 500 and 200; a row with 0 free gets a link
                        // of 0 and the whole amount moves on to the next row.
                        if (currentBalance <= 0) {
                            break;
                        }

                        PaymentAvailableEntity current = availableList.get(i);
                        double amountinclToAdd = currentBalance;
                        double paymentAmount = 0;
                        if (currentBalance > current.getAdvanceAvailable()) {
                            amountinclToAdd = current.getAdvanceAvailable();
                            paymentAmount = currentBalance - current.getAdvanceAvailable();
                        } else {
                            amountinclToAdd = currentBalance;
                        }

                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(7);
                        linkWithPaymentEntity.setPushFlag(1);
                        // The link points at the advance's own ledger and copies its link type, so
                        // an opening balance row yields a link of type 2.
                        linkWithPaymentEntity.setUniqueKeyFKLedger(current.getUniqueKeyFKLedger());
                        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(amountinclToAdd, 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(current.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(expenseUniqueKey);
                        linkWithPaymentEntity.setLinkType(current.getLinkType());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());

                        paymentEntityList.add(linkWithPaymentEntity);

                        currentBalance = paymentAmount;
                    }

                }
            }


            // Every existing link, including any amount added above, is written again with a new
            // unique link key but its old id, with push flag 2 in edit mode. These links take the
            // expense key from the expense field rather than the expenseUniqueKey argument, so
            // that field must be set whenever links are present.
            if (!linkedList.isEmpty()) {
                for (int i = 0; i < linkedList.size(); i++) {


                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    if (editMode) {
                        linkWithPaymentEntity.setPushFlag(2);
                    } else {
                        linkWithPaymentEntity.setPushFlag(1);
                    }
                    linkWithPaymentEntity.setLinkWithPaymentId(linkedList.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(7);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(linkedList.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(linkedList.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(linkedList.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(expense.getUniqueKeyExpensesEntity());
                    linkWithPaymentEntity.setLinkType(linkedList.get(i).getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccount.getUniqueKeyOfAccount());
                    paymentEntityList.add(linkWithPaymentEntity);

                }
            }


        }


        // Nothing is written before this point, so a false result leaves the database as it was.
        if (genericEntry.validateCrDrVoucher(ledgerEntryEntities, paymentLedgerEntryEntities)) {

            // Editing removes the old expense's record, ledger, entries and links first, so the
            // new set replaces them rather than adding to them.
            if (editMode) {

                new RecordDeleter(application).deleterRecordEntry(expense.getUniqueKeyExpensesEntity(), 7);
                database.ledgerDao().deleteLedgerByLedgerId(expense.getUniqueKeyFkLedgerEntity());
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(expense.getUniqueKeyFkLedgerEntity());
                database.linkWithPaymentDao().deletePaymentLinks(database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expense.getUniqueKeyExpensesEntity()));

                // For an expense that had no client, old payments that match new ones by unique
                // key pass their payment id on to the new rows; the unmatched ones are collected
                // and deleted together with their links.
                if (expense.getUniqueKeyClientEntity() == null || expense.getUniqueKeyClientEntity().equals("")) {
                    List<PaymentEntity> paymentEntities = database.paymentDao().getListPaymentEntity(expense.getUniqueKeyExpensesEntity());
                    if (paymentEntities != null && !paymentEntities.isEmpty()) {
                        for (int i = 0; i < paymentEntityListNew.size(); i++) {
                            for (int j = 0; j < paymentEntities.size(); j++) {
                                if (paymentEntityListNew.get(i).getUniqueKeyPayment().equals(paymentEntities.get(j).getUniqueKeyPayment())) {
                                    paymentEntityListNew.get(i).setPaymentId(paymentEntities.get(j).getPaymentId());
                                    paymentEntities.remove(j);
                                    j--;
                                }
                            }
                        }
                    }


                    List<String> uniqueKeyPaymentList = new ArrayList<>();
                    if (paymentEntities != null && !paymentEntities.isEmpty()) {
                        for (PaymentEntity entity : paymentEntities) {
                            uniqueKeyPaymentList.add(entity.getUniqueKeyPayment());
                        }
                    }

                    new RecordDeleter(application).deleterRecordEntry(uniqueKeyPaymentList, 8); new RecordDeleter(application).deletePaymentLinkByPayment(uniqueKeyPaymentList);

                    for (PaymentEntity entity : paymentEntities) {
                    }
                    database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(uniqueKeyPaymentList, expense.getUniqueKeyFkLedgerEntity());

                }
            }
            // Written in this order: payment rows, links, then the expense ledger and the payment
            // ledgers with all their entries in one genericEntry call.
            database.paymentDao().insert(paymentEntityListNew);
            database.linkWithPaymentDao().insert(paymentEntityList);


            genericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, ledgerEntryEntities, ledgerPaymentEntities, paymentLedgerEntryEntities);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves the expense and its details when the user has not selected a particular client.
     * Returns true is saved was successful and false if any error occurred
     *
     * @param ledgerEntity LedgerEntity object
     * @param ledgerEntryEntities List of LedgerEntryEntity objects
     * @param expenseUniqueKey String unique key of the expense being saved
     * @return  boolean representing whether the save was successful
     */
    private boolean saveWithoutClient(LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntryEntities, String expenseUniqueKey) {


        // Builds the same line and tax entries as saveWithClient, but there is no client account
        // entry and each payment is posted inside the expense's own ledger instead of a ledger of
        // its own.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        double inclusiveTaxRate;
        double exclusiveTax;
        List<TaxEntity> inclusiveTaxList = new ArrayList<>();
        for (int i = 0; i < primaryTaxes.getValue().size(); i++) {
            if (primaryTaxes.getValue().get(i).isTaxSelected() && primaryTaxes.getValue().get(i).getTaxInclExcl() == 1) {
                primaryTaxes.getValue().get(i).setCalculateTax(0);
                inclusiveTaxList.add(primaryTaxes.getValue().get(i));
            }
        }

        inclusiveTaxRate = sumSelectedTaxRates(inclusiveTaxList);


        List<TaxEntity> actualTaxList = new ArrayList<>();
        //Credits
        for (int i = 0; i < accounts.getValue().size(); i++) {
            AccountsEntity currentAccount = accounts.getValue().get(i);
            LedgerEntryEntity currentAccountLedgerEntry = new LedgerEntryEntity();
            String ledgerEntryUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

            double allInclusive = sumInclusiveTax(currentAccount.getAppliedTaxList());
            exclusiveTax = applyTaxes(currentAccount.getAmount(), inclusiveTaxList, inclusiveTaxRate);


            currentAccountLedgerEntry.setAmount(Utils.roundOffByType(currentAccount.getAmount() - allInclusive - exclusiveTax, 11));
            currentAccountLedgerEntry.setDrCrType(1);
            currentAccountLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
            currentAccountLedgerEntry.setUniqueKeyLedgerEntry(ledgerEntryUniqueKey);
            currentAccountLedgerEntry.setUniqueKeyAccount(currentAccount.getUniqueKeyOfAccount());
            currentAccountLedgerEntry.setDeviceCreatedDate(new Date());
            currentAccountLedgerEntry.setModifiedDate(new Date());
            currentAccountLedgerEntry.setOrgId(ledgerEntity.getOrgId());
            currentAccountLedgerEntry.setEnable(0);
            currentAccountLedgerEntry.setPushFlag(1);

            actualTaxList.addAll(currentAccount.getAppliedTaxList());
            ledgerEntryEntities.add(currentAccountLedgerEntry);
        }


        if (Utils.isObjNotNull(getTaxesLive().getValue())) {
            for (TaxEntity currentTax : getTaxesLive().getValue()) {
                if (currentTax.isTaxSelected()) {
                    String ledgerEntryUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    LedgerEntryEntity taxLedgerEntry = new LedgerEntryEntity();
                    taxLedgerEntry.setAmount(Utils.roundOffByType(currentTax.getCalculateTax(), 11));
                    taxLedgerEntry.setDrCrType(1);
                    taxLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    taxLedgerEntry.setUniqueKeyLedgerEntry(ledgerEntryUniqueKey);
                    taxLedgerEntry.setUniqueKeyAccount(currentTax.getUniqueKeyTaxAccountEntry());
                    taxLedgerEntry.setDeviceCreatedDate(new Date());
                    taxLedgerEntry.setModifiedDate(new Date());
                    taxLedgerEntry.setOrgId(ledgerEntity.getOrgId());
                    taxLedgerEntry.setEnable(0);
                    taxLedgerEntry.setPushFlag(1);
                    ledgerEntryEntities.add(taxLedgerEntry);
                }
            }
        }


        if (actualTaxList != null && !actualTaxList.isEmpty()) {
            List<AccountsEntity> taxAccountsEntityList = database.accountsDao().getAccountsEntityByAccountType(orgId, 2);

            for (int i = 0; i < taxAccountsEntityList.size(); i++) {
                double sum = 0;
                for (int j = 0; j < actualTaxList.size(); j++) {
                    if (taxAccountsEntityList.get(i).getUniqueKeyOfAccount().equals(actualTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                        sum += actualTaxList.get(j).getCalculateTax();

                    }
                }
                if (sum > 0) {
                    String uniqueKeyForLedgerEntau = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    LedgerEntryEntity taxAccountCredit = new LedgerEntryEntity();
                    taxAccountCredit.setAmount(Utils.roundOffByType(sum, 11));
                    taxAccountCredit.setDrCrType(1);
                    taxAccountCredit.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    taxAccountCredit.setUniqueKeyLedgerEntry(uniqueKeyForLedgerEntau);
                    taxAccountCredit.setUniqueKeyAccount(taxAccountsEntityList.get(i).getUniqueKeyOfAccount());
                    taxAccountCredit.setDeviceCreatedDate(new Date());
                    taxAccountCredit.setModifiedDate(new Date());
                    taxAccountCredit.setOrgId(ledgerEntity.getOrgId());
                    taxAccountCredit.setEnable(0);
                    taxAccountCredit.setPushFlag(1);
                    ledgerEntryEntities.add(taxAccountCredit);
                }
            }

        }


        List<PaymentEntity> paymentEntityListNew = new ArrayList<>();
        List<LinkWithPaymentEntity> paymentEntityList = new ArrayList<>();


        //Add Payments
        if (Utils.isObjNotNull(selectedPayments.getValue()) && !selectedPayments.getValue().isEmpty()) {
            // The analytics event is sent once for the whole list here, not once per payment.
            if (editMode) {
                AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_expense");
            } else {
                AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_expense");
            }
            for (PaymentLinkModel model : selectedPayments.getValue()) {
                String uniqueKeyForLink = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(model.getPaymentId());
                paymentEntity.setNote(model.getNote());
                // The payment row carries the full amount, transaction type 7, an empty client key
                // and the expense number as its payment number, and points at the expense's
                // ledger.
                paymentEntity.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(model.getDateOfPayment());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(5);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(7);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                paymentEntity.setOtherUniqueKeyFK(expenseUniqueKey);
                paymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPaymentNo(getExpenseFormatNo());

                paymentEntityListNew.add(paymentEntity);

                // The entry uses the model's amount, not the full amount, on the type 2 side
                // against the payment account, next to the type 1 line and tax entries of the same
                // ledger.
                LedgerEntryEntity ledgerEntryForPayment = new LedgerEntryEntity();
                ledgerEntryForPayment.setAmount(Utils.roundOffByType(model.getAmount(), 11));
                ledgerEntryForPayment.setDrCrType(2);
                ledgerEntryForPayment.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
                ledgerEntryForPayment.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryForPayment.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntryForPayment.setOrgId(ledgerEntity.getOrgId());
                ledgerEntryForPayment.setPushFlag(1);
                ledgerEntryForPayment.setEnable(0);
                ledgerEntryForPayment.setDeviceCreatedDate(new Date());
                ledgerEntryForPayment.setModifiedDate(new Date());
                ledgerEntryEntities.add(ledgerEntryForPayment);

                // With tracking on, each payment is linked to the expense for that same amount
                // with an empty client account key.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                    linkWithPaymentEntity.setTransactionLinkType(7);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyForLink);
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(model.getAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(expenseUniqueKey);
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity("");
                    paymentEntityList.add(linkWithPaymentEntity);

                }


            }


        }


        // This overload checks the ledger and its own entries only, since no separate payment
        // entries exist in this path.
        if (genericEntry.validateCrDrVoucher(application, ledgerEntity, ledgerEntryEntities)) {

            if (editMode) {

                new RecordDeleter(application).deleterRecordEntry(expense.getUniqueKeyExpensesEntity(), 7);
                database.ledgerDao().deleteLedgerByLedgerId(expense.getUniqueKeyFkLedgerEntity());
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(expense.getUniqueKeyFkLedgerEntity());
                database.linkWithPaymentDao().deletePaymentLinks(database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expense.getUniqueKeyExpensesEntity()));


                // In edit mode the earlier payment found by the expense key and old ledger is
                // deleted only when the expense had no client account and a new payment carries
                // the same unique key, so the insert below replaces it.
                PaymentEntity like = database.paymentDao().getPaymentByOtherUniqueKeyAndFKLedger(expenseUniqueKey, expense.getUniqueKeyFkLedgerEntity());


                if (like != null) {
                    if (!hasClientAccount) {

                        boolean isFound = false;
                        for (int i = 0; i < paymentEntityListNew.size(); i++) {
                            if (like.getUniqueKeyPayment().equals(paymentEntityListNew.get(i).getUniqueKeyPayment())) {
                                isFound = true;
                            }
                        }
                        if (isFound) {
                            database.paymentDao().deletePaymentByUniqueKey(like.getUniqueKeyPayment());
                        }


                    }


                }


            }

            // Writes links one at a time, then payments, then the ledger row and its entries
            // straight through the DAOs.
            for (int i = 0; i < paymentEntityList.size(); i++) {
                database.linkWithPaymentDao().insert(paymentEntityList.get(i));
            }

            database.paymentDao().insert(paymentEntityListNew);

            database.ledgerDao().insert(ledgerEntity);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Spreads the remaining balance over the invoice amounts of the selected payments, or takes
     * the excess back from them starting with the last one.
     */
    private void allocateToInvoices() {
        // Works on the selected payments in place; recalculateTotals calls it only when
        // isPaymentRemaining is true.
        double balanceAmount = getBalance() - (getAdjustAmount());
        List<PaymentLinkModel> invoiceList = getSelectedPaymentsLive().getValue();


        // Money still due: fills payments in list order toward their full amount. With 300 due
        // over payments of full 200 applied 100 and full 500 applied 0, the first gets 100, the
        // second 200, and the loop stops.
        if (balanceAmount > 0) {

            if (invoiceList != null) {
                for (int i = 0; i < getSelectedPaymentsLive().getValue().size(); i++) {
                    PaymentLinkModel currentInvoice = invoiceList.get(i);
                    double totalAmount = currentInvoice.getFullPaymentAmount();
                    double amountToAdd = totalAmount - currentInvoice.getInvoiceAmount();
                    if (amountToAdd > 0) {
                        // An exact fit takes the else branch, which uses up the balance in one
                        // step.
                        if (amountToAdd < balanceAmount) {
                            currentInvoice.setInvoiceAmount(currentInvoice.getInvoiceAmount() + amountToAdd);
                            balanceAmount -= amountToAdd;
                        } else {
                            currentInvoice.setInvoiceAmount(currentInvoice.getInvoiceAmount() + balanceAmount);
                            balanceAmount = 0;
                        }
                    }
                    if (balanceAmount == 0) {
                        break;
                    }


                }
            }
        } else {
            // Zero or less: takes back from the last payment first. With -150 over payments
            // applying 100 and 80, the last drops to 0 leaving -70 and the first drops to 30. At
            // exactly zero the last payment keeps its amount and the loop stops.
            if (invoiceList != null) {
                for (int i = invoiceList.size() - 1; i >= 0; i--) {
                    PaymentLinkModel currentInvoice = invoiceList.get(i);
                    double amountToAdd = currentInvoice.getInvoiceAmount();
                    amountToAdd += balanceAmount;
                    if (amountToAdd < 0) {
                        balanceAmount = amountToAdd;
                        currentInvoice.setInvoiceAmount(0);
                    } else {
                        currentInvoice.setInvoiceAmount(amountToAdd);
                        balanceAmount = 0;
                    }
                    if (balanceAmount == 0) {
                        break;
                    }
                }

            }
        }
    }

    /**
     * Returns sum of tax rates of only selected and inclusive type taxes present in taxList
     *
     * @param taxList List of tax entity
     * @return double sum of tax rates of selected and inclusive type taxes
     */
    private double sumSelectedTaxRates(List<TaxEntity> taxList) {
        // Adds the percentages of selected inclusive taxes only and rounds; a null list gives 0.
        // Selected inclusive taxes of 9% and 9% with a 5% exclusive one give 18.
        double rateSum = 0;
        if (taxList != null) {
            for (TaxEntity current : taxList) {
                if (current.isTaxSelected() && current.getTaxInclExcl() == 1) {
                    rateSum += current.getPercentage();
                }
            }
        }
        return Utils.roundOffByType(rateSum, 11);

    }

    private double sumInvoiceAllocations() {
        // Counts only the selected payments, unlike sumPaidAmounts, which also adds the existing
        // links; recalculateTotals uses the difference as the amount paid earlier.
        double sum = 0;
        if (Utils.isObjNotNull(getSelectedPaymentsLive().getValue())) {
            for (PaymentLinkModel model : getSelectedPaymentsLive().getValue()) {
                sum += model.getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

    private List<TaxEntity> buildTaxEntities(List<TaxAccountDetailEntity> taxDetailList) {

        List<TaxEntity> taxEntityList = new ArrayList<>();

        // Turns each tax account applicable on 0 into a primary TaxEntity. The percentage starts
        // at 0 and takes the value marked default only when the account is initially checked; with
        // several defaults the last one wins. An account with enable 1 yields a disabled,
        // unselected entry.
        for (TaxAccountDetailEntity entity : taxDetailList) {
            if (entity.getTaxApplicableOn() == 0) {
                TaxEntity paymentTax = new TaxEntity();
                paymentTax.setTaxName(entity.getNameOfAccount());
                paymentTax.setPercentage(0.0);
                paymentTax.setTaxSelected(entity.isInitiallyChecked());
                paymentTax.setTransactionType(entity.getAccountType());
                paymentTax.setUniqueKeyTaxAccountEntry(entity.getUniqueKeyOfAccount());
                if (entity.getEnable() == 1) {
                    paymentTax.setTaxDisable(true);
                    paymentTax.setTaxSelected(false);
                }
                Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                // Gson returns null for a null string, in which case the entry has no value list
                // and keeps percentage 0.
                ArrayList<TaxValueModel> taxValueModels = new Gson().fromJson(entity.getDefaultTaxes(), type);

                paymentTax.setTaxValuesList(taxValueModels);
                paymentTax.setTaxApplicableOn(entity.getTaxApplicableOn());
                paymentTax.setTaxInclExcl(entity.getTaxInclExcl());


                if (entity.isInitiallyChecked() && taxValueModels != null && !taxValueModels.isEmpty()) {

                    for (TaxValueModel tax : taxValueModels) {
                        if (tax.isDefault()) {
                            paymentTax.setPercentage(tax.getTaxValue());
                        }
                    }
                }

                taxEntityList.add(paymentTax);
            }
        }

        // Sorted by tax name through taxComparator, which calls compareTo on each name, so every
        // name must be non-null.
        Collections.sort(taxEntityList, taxComparator);

        return taxEntityList;
    }

    private List<TaxEntity> buildSelectedTaxes(List<TaxAccountDetailEntity> taxDetailList) {
        List<TaxEntity> taxEntityList = new ArrayList<>();
        // The taxApplicableOn 1 counterpart of buildTaxEntities; it also records initialChecked
        // and leaves percentage at 0 for every entry, checked or not.
        for (TaxAccountDetailEntity entity : taxDetailList) {
            if (entity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(entity.getNameOfAccount());
                taxEntity.setTaxSelected(entity.isInitiallyChecked());
                taxEntity.setInitialChecked(entity.isInitiallyChecked());
                taxEntity.setPercentage(0.0);
                taxEntity.setTransactionType(entity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(entity.getUniqueKeyOfAccount());
                if (entity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }
                Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> taxValueModels = new Gson().fromJson(entity.getDefaultTaxes(), type);

                taxEntity.setTaxValuesList(taxValueModels);
                taxEntity.setTaxApplicableOn(entity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(entity.getTaxInclExcl());
                taxEntityList.add(taxEntity);
            }

        }
        Collections.sort(taxEntityList, taxComparator);
        return taxEntityList;
    }

    private double sumInclusiveRates(List<TaxEntity> taxes) {

        // Unlike sumSelectedTaxRates it ignores selection, since every tax in a line's applied
        // list counts; computeTaxAmounts uses it as its divisor.
        double rateSum = 0;
        if (taxes != null) {
            for (TaxEntity current : taxes) {
                if (current.getTaxInclExcl() == 1) {
                    rateSum += current.getPercentage();
                }
            }

        }
        return Utils.roundOffByType(rateSum, 11);

    }

    /**
     * Iterates the list of taxes of a particular account and calculates the
     * total tax amount that will be added to the account amount and updates
     * the total amount
     *
     * @param account AccountEntity object whose list of taxes is being iterated
     */
    private void calculateLineTaxes(AccountsEntity account) {
        // Computes exclusive taxes on the entered amount, then inclusive taxes on the amount
        // including them, and stores that amount as the line's calculated amount. 100 with a 10%
        // exclusive tax gives 10 and 110; a 10% inclusive tax then comes to 110 × 10 / 110 = 10
        // and leaves the 110 unchanged.
        double calculateTaxableAmountOfSelectedTax = 0;


        for (int i = 0; i < account.getAppliedTaxList().size(); i++) {

            if (account.getAppliedTaxList().get(i).getTaxInclExcl() == 0) {
                // Each exclusive amount is stored on its tax unrounded; only their sum is rounded.
                double newTaxAmount = (account.getAmount() * account.getAppliedTaxList().get(i).getPercentage()) / 100;
                account.getAppliedTaxList().get(i).setCalculateTax(newTaxAmount);
                calculateTaxableAmountOfSelectedTax += newTaxAmount;
            }
        }
        calculateTaxableAmountOfSelectedTax = Utils.roundOffByType(calculateTaxableAmountOfSelectedTax, 11);
        double totalAmount = calculateTaxableAmountOfSelectedTax + account.getAmount();
        computeTaxAmounts(account.getAppliedTaxList(), totalAmount);
        account.setCalculatedAmount(Utils.roundOffByType(totalAmount, 11));


    }

    /**
     * Checks the entered accounts, client, account and payments before saving or moving on
     *
     * @param action String representing whether SAVE or NEXT button was clicked action performed
     * @return boolean evaluates whether valid or invalid input was received
     */
    private boolean validateInput(String action) {


        // Every action needs at least one line; the message goes through view.onTabSelected.
        if (!Utils.isObjNotNull(accounts.getValue()) || accounts.getValue().isEmpty()) {
            view.onTabSelected(R.string.add_at_least_one_account);
            return false;
        }
        // The remaining checks run only for "save"; "next" passes once lines exist.
        if (action.equals("save")) {


            // With a client expected and money still due, a client must be chosen.
            if (getBalance() > 0 && hasClient) {
                if (!Utils.isObjNotNull(client)) {
                    String invalidInputMessage = application.getString(R.string.please_select_a_client);
                    view.onOpenUrl(invalidInputMessage);
                    return false;
                }
            }


            // With a client expected, more than one payment needs a client; without one, a payment
            // account must be chosen.
            if (hasClient) {
                if (Utils.isObjNotNull(selectedPayments.getValue()) && selectedPayments.getValue().size() > 1 && !Utils.isObjNotNull(client)) {
                    String invalidInputMessage = application.getString(R.string.to_use_multiple_payment_sources_bill_set_a_client);
                    view.onOpenUrl(invalidInputMessage);
                    return false;
                }
            } else {
                if (!Utils.isObjNotNull(selectedAccount)) {
                    String invalidInputMessage = application.getString(R.string.invalid_account);
                    view.onOpenUrl(invalidInputMessage);
                    return false;
                }
            }

            // A single payment without a client must carry exactly the expense's date, compared by
            // Date.equals on the full time value, and when hasClient is set its full amount must
            // equal the total exactly as doubles. expenseDate must be set for this check.
            if (Utils.isObjNotNull(selectedPayments.getValue()) && selectedPayments.getValue().size() == 1 && !Utils.isObjNotNull(client)) {

                PaymentLinkModel paymentAddPaymentModel = selectedPayments.getValue().get(0);
                if (!getExpenseDate().equals(paymentAddPaymentModel.getDateOfPayment())) {
                    String invalidInputMessage = application.getString(R.string.payment_date_and_expense_date_same);
                    view.onOpenUrl(invalidInputMessage);
                    return false;
                }

                if (hasClient && getTotalAmount() != paymentAddPaymentModel.getFullPaymentAmount()) {
                    String invalidInputMessage = application.getString(R.string.please_select_a_client);
                    view.onOpenUrl(invalidInputMessage);
                    return false;
                }

            }

        }


        return true;
    }

    public double getAmountTotalSafe() {
        // The entered amount plus the selected exclusive secondary taxes on it, for example 200
        // with 5% gives 210; computeSecondaryTax also stores each tax's amount as it goes.
        double totalAmount;
        totalAmount = getAmountValue();

        double secondaryTax = computeSecondaryTax();

        return Utils.roundOffByType(totalAmount + secondaryTax, 11);
    }


    /**
     * Shows the message that the expense was saved and closes the screen
     */
    private void showSavedMessage() {
        // Posted through the handler after a save; the resource id and page number go to the view
        // as they stand.
        view.onTabSelected(R.string.message_save_success);
        view.onPageSelected(1);
    }

    /**
     * Shows the message that the expense was not saved
     */
    private void showSaveError(){
        // Posted when the chosen save path returns false or, in an update, when the stored ledger
        // row is not found.
        view.onTabSelected(R.string.message_save_error);
    }

    private boolean canRedistribute() {

        // Decides whether redistributeAmount has anything to do; only in edit mode with links
        // loaded.
        double balanceAmount = getBalance();

        if (getPaymentLinksLive().getValue() != null && originalPaymentLinks != null && editMode) {

            // Links present and a negative balance: something must be taken back.
            if (getPaymentLinksLive().getValue().size() > 0 && balanceAmount < 0) {
                return true;
            }

            double currentInv = 0;
            double previousInv = 0;


            // The first loop sums the amounts originally applied, the second the amounts applied
            // now; if less is applied now and money is due, some can be given back. Originals 300,
            // now 200 and a balance of 50 give true.
            for (int i = 0; i < originalPaymentLinks.size(); i++) {
                currentInv += originalPaymentLinks.get(i).getInvoiceAmount();
            }
            for (int i = 0; i < getPaymentLinksLive().getValue().size(); i++) {
                previousInv += getPaymentLinksLive().getValue().get(i).getInvoiceAmount();
            }


            if (currentInv > previousInv && balanceAmount > 0) {
                return true;
            }


        }

        return false;
    }

    /**
     * Saves a newly created expense into the database
     */
    private void saveNewExpense() {


        // Runs inside database.runInTransaction from runSaveNew. Builds the ledger first, lets one
        // of the two save flows add entries and payments, and writes the expense, its lines,
        // taxes, number and attachments only when that flow returns true.
        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();

        String uniqueKeyForLedgerEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        LedgerEntity ledgerEntity = new LedgerEntity();
        ledgerEntity.setCreateDate(getExpenseDate());
        ledgerEntity.setNarration(getNarration2());
        ledgerEntity.setUniqueKeyLedger(uniqueKeyForLedgerEntity);
        ledgerEntity.setOrgId(orgId);
        ledgerEntity.setEnable(0);
        ledgerEntity.setPushFlag(1);
        ledgerEntity.setDeviceCreateDate(new Date());
        ledgerEntity.setModifiedDate(new Date());
        // Ledger type 3 carries the expense date, narration and the number shown on the form.
        ledgerEntity.setLedgerType(3);
        ledgerEntity.setTransactionNo(getExpenseFormatNo());


        String expenseUniqueKey = Utils.getUniquekeyForTableRowId(application, "ExpenseEntity");


        // The flow is chosen by whether a client object is set, not by hasClient.
        boolean isSaved = Utils.isObjNotNull(client) ? saveWithClient(ledgerEntity, ledgerEntryEntities, expenseUniqueKey) : saveWithoutClient(ledgerEntity, ledgerEntryEntities, expenseUniqueKey);


        if (isSaved) {
            // The stored balance is what is still due after payments and advances; with tracking
            // off and a client it is the full total instead.
            double balance = getBalance() - getAdjustAmount();

            DeviceSettingEntity settingEntity = deviceSetting;
            if (settingEntity != null && settingEntity.getInvoicePaymentTracking() == 0 && client != null) {
                balance = getTotalAmount();
            }

            // amount is the total including exclusive primary taxes; grossAmount is the sum of
            // line amounts including their exclusive taxes.
            ExpensesEntity expensesEntity = new ExpensesEntity();
            expensesEntity.setUniqueKeyExpensesEntity(expenseUniqueKey);
            expensesEntity.setUniqueKeyFkLedgerEntity(ledgerEntity.getUniqueKeyLedger());
            expensesEntity.setCreateDate(getExpenseDate());
            expensesEntity.setExpenseFormatNo(getExpenseFormatNo());
            expensesEntity.setAmount(getTotalAmount());
            expensesEntity.setGrossAmount(sumLineAmounts());
            expensesEntity.setBalance(Utils.roundOffByType(balance, 11));
            expensesEntity.setDeviceCreateDate(new Date());
            expensesEntity.setNarration(getNarration2());
            expensesEntity.setEnable(0);
            expensesEntity.setPushFlag(1);
            expensesEntity.setOrgId(orgId);
            expensesEntity.setNarration(getNarration2());

            if (Utils.isObjNotNull(client)) {
                expensesEntity.setUniqueKeyClientEntity(client.getUniqueKeyClient());
            } else {
                expensesEntity.setUniqueKeyClientEntity("");
            }


            database.expensesDao().insert(expensesEntity);


            // Each line is stored with its entered amount and its applied taxes serialised by
            // Utils.setLineItemTaxList, which loadExpense reads back through
            // Utils.getLineItemTaxList.
            for (int i = 0; i < accounts.getValue().size(); i++) {
                ExpenseEntryDetailsEntity expenseEntryDetailsEntity = new ExpenseEntryDetailsEntity();
                expenseEntryDetailsEntity.setAmount(Utils.roundOffByType(accounts.getValue().get(i).getAmount(), 11));
                expenseEntryDetailsEntity.setNarration(accounts.getValue().get(i).getNarration());
                expenseEntryDetailsEntity.setCreateDate(expenseDate);
                expenseEntryDetailsEntity.setOrgId(orgId);
                expenseEntryDetailsEntity.setUniqueKeyExpensesAccountEntity(accounts.getValue().get(i).getUniqueKeyOfAccount());
                expenseEntryDetailsEntity.setUniqueKeyExpensesDetailEntity(Utils.getUniquekeyForTableRowId(application, "ExpenseDetailEntity"));
                expenseEntryDetailsEntity.setUniqueKeyExpensesEntity(expenseUniqueKey);
                expenseEntryDetailsEntity.setAppliedTax(Utils.setLineItemTaxList(accounts.getValue().get(i).getAppliedTaxList()));
                database.expenseDetailEntryDao().insert(expenseEntryDetailsEntity);

            }


            // Selected primary taxes are stamped with the expense, ledger and a new key and
            // inserted; the TaxEntity objects in the live list are changed in place.
            if (Utils.isObjNotNull(getTaxesLive().getValue()) && getTaxesLive().getValue().size() != 0) {
                ArrayList<TaxEntity> tempTaxList = new ArrayList<>();
                for (TaxEntity taxEntity : getTaxesLive().getValue()) {
                    if (taxEntity.isTaxSelected()) {
                        taxEntity.setUniqueKeyOtherTable(expenseUniqueKey);
                        taxEntity.setUniqueKeyLedger(uniqueKeyForLedgerEntity);
                        taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                        taxEntity.setTransactionType(7);
                        taxEntity.setDeviceCreatedDate(new Date());
                        taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 10));
                        taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(),11));
                        taxEntity.setOrgId(orgId);
                        tempTaxList.add(taxEntity);
                    }
                }
                if (!tempTaxList.isEmpty()) {
                    database.taxDao().insertTax(tempTaxList);
                }
            }




            // Advances the stored number: the prefix is kept and the counter goes up by one, for
            // example 41 becomes 42, then the setting is written back as JSON through
            // FormatNoStore.
            if (!formatManual) {
                FormatNoStore store = new FormatNoStore();
                FormatNoEntity formatNoEntity = store.getFormatNoSettings();
                String prefix = formatNoEntity.getExpenseFormatName();
                long no = formatNoEntity.getExpenseFormatNo();
                no += 1;
                formatNoEntity.setExpenseFormatName(prefix);
                formatNoEntity.setExpenseFormatNo(no);
                Gson gson = new Gson();


                store.updateTransactionNumber(gson.toJson(formatNoEntity), false);
            }

            // Attachments are inserted under the new expense key, given both the current and the
            // original list.
            new AttachmentDbHelper(application).insertAttachment(attachments, originalAttachments, expenseUniqueKey, Constance.ATTACHMENT_TYPE_EXPENSE);


            savedNew = true;
        } else {

            savedNew = false;
        }
    }


    public List<AttachmentEntity> getAttachments() {
        // Gives an empty list in place of a missing one.
        if (Utils.isObjNotNull(attachments)) {
            return attachments;
        } else return new ArrayList<>();
    }


    private void runSaveNew() {
        // Runs on the thread onSave starts; saveNewExpense leaves its outcome in savedNew for the
        // post that follows.
        database.runInTransaction(this::saveNewExpense);
        // The handler was created in the constructor, so the message and close run on that thread's looper rather
        // than the worker thread; they are posted once the transaction has committed, so that a form opened at once
        // reads the advanced number.
        handler.post(savedNew ? this::showSavedMessage : this::showSaveError);
    }

    private static List<PaymentLinkModel> copyPaymentLinks(List<PaymentLinkModel> paymentLinks) {
        try {

            // Deep copy by a JSON round trip: writing with nulls kept and reading back builds new
            // model objects, so later edits to the originals do not show in the copy. A null list
            // is written as "null" and read back as null, which gives an empty list; any exception
            // also gives an empty list.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(paymentLinks);
            List<PaymentLinkModel> copiedList = new Gson().fromJson(json, new com.google.common.reflect.TypeToken<List<PaymentLinkModel>>() {
            }.getType());

            if (copiedList != null) {
                return copiedList;
            } else {
                return new ArrayList<>();
            }


        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }


    }

    /**
     * Shows the message that the expense was deleted and closes the screen
     */
    private void showDeletedMessage() {

        // Same pattern as showSavedMessage, with the delete message and page 3 passed through as
        // they stand.
        view.onTabSelected(R.string.message_delete_success);
        view.onPageSelected(3);
    }

    /**
     * Deletes an expense
     */
    private void deleteExpense() {

        // Runs inside runInTransaction from runDelete; expense must be set. Line details, taxes,
        // the ledger and its entries go first, then links and payments, and the expense row last.
        String uniqueKeyOfExpenseEntity = expense.getUniqueKeyExpensesEntity();
        String uniqueKeyOfLedgerEntity = expense.getUniqueKeyFkLedgerEntity();

        database.expenseDetailEntryDao().deleteByExpenseId(uniqueKeyOfExpenseEntity);
        database.taxDao().deleteAllTaxFromParent(uniqueKeyOfExpenseEntity);
        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyOfLedgerEntity);
        database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(uniqueKeyOfLedgerEntity);


        AccountingApplication.getInstance().logEvent("create_expense", "delete");
        AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");


        // The links are read before they are deleted so the same list can also be handed to
        // RecordDeleter.
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(uniqueKeyOfExpenseEntity);
        database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntityList);
        new RecordDeleter(application).deleterPaymentLinkByObject(linkWithPaymentEntityList);

        // Payments are deleted only when the expense had no client, or when the client row no
        // longer exists; otherwise the client's payments stay.
        if (expense.getUniqueKeyClientEntity() != null && !expense.getUniqueKeyClientEntity().equals("")) {
            ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(expense.getUniqueKeyClientEntity());
            if (clientEntity == null) {
                new RecordDeleter(application).deletePaymentByOtherKeyAndLedger(expense.getUniqueKeyExpensesEntity(), expense.getUniqueKeyFkLedgerEntity());
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expense.getUniqueKeyExpensesEntity(), expense.getUniqueKeyFkLedgerEntity());
            }
        } else {
            new RecordDeleter(application).deletePaymentByOtherKeyAndLedger(expense.getUniqueKeyExpensesEntity(), expense.getUniqueKeyFkLedgerEntity());
            database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expense.getUniqueKeyExpensesEntity(), expense.getUniqueKeyFkLedgerEntity());

        }

        database.ledgerDao().deleteLedgerByLedgerId(uniqueKeyOfLedgerEntity);


        // The delete count decides whether attachments are removed and the message posted; any
        // value other than -1 counts as done.
        int cheque = database.expensesDao().deleteExpenseByUniqueKeyExpense(uniqueKeyOfExpenseEntity);
        new RecordDeleter(application).deleterRecordEntry(uniqueKeyOfExpenseEntity, 7);


        if (cheque != -1) {
            new AttachmentDbHelper(application).deleteAttachment(attachments, getAttachments());
            handler.post(this::showDeletedMessage);
        }
    }

    private void runDelete() {
        // Runs on the thread onDelete starts.
        database.runInTransaction(this::deleteExpense);
    }

    private void loadReferenceData() {
        // Runs on the thread loadAll starts. The client and account LiveData come straight from
        // the DAOs, so getClientListLive and getAccountListLive return null until this has run.
        clientList = database.clientsDao().getClientLiveListByType(2);
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        accountList = database.accountsDao().getAccountsLive(orgId);
        // One query supplies both tax lists: entries applicable on 0 become primary taxes, those
        // on 1 secondary taxes.
        List<TaxAccountDetailEntity> taxAccountDetailEntityList = database.accountsDao().getTaxTypeDetailList(orgId, 2);

        List<TaxEntity> partyTaxEntity = buildTaxEntities(taxAccountDetailEntityList);

        List<TaxEntity> selectedTaxEntity = buildSelectedTaxes(taxAccountDetailEntityList);

        primaryTaxes.postValue(partyTaxEntity);
        secondaryTaxes.postValue(selectedTaxEntity);
        // The same query for account types 11 and 7 that loadAccounts runs.
        expenseAccounts.postValue(database.accountsDao().getAccountListByType(orgId, java.util.Arrays.asList(11, 7)));
        // The number comes from the stored setting, which the last save has already advanced; the
        // application's copy of it follows the database a moment later.
        // Set on the main thread, so that it comes after the form's own setFormatNo (the application's copy),
        // whichever of the two ends first.
        FormatNoEntity storedFormatNo = new FormatNoStore().getFormatNoSettings();
        handler.post(() -> formatNo = storedFormatNo);
        // Posted after the tax and account lists, so an observer sees true only once those are
        // queued.
        saveStatus.postValue(true);
    }

    private void loadAccountNames() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Replaces the list reference from the worker thread when the query returns.
                accountNames = database.accountsDao().getAccountList(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
            }
        }).start();
    }

    private static int compareTaxNames(TaxEntity taxAccountDetailEntity, TaxEntity t1) {
        // String.compareTo is case sensitive, so names starting in upper case sort before those in
        // lower case.
        return taxAccountDetailEntity.getTaxName().compareTo(t1.getTaxName());
    }


    /**
     * Field initialisers run before the rest of the constructor, so this is set before any tax
     * list is sorted.
     */
    private Comparator<TaxEntity> taxComparator = (taxAccountDetailEntity, t1) -> compareTaxNames(taxAccountDetailEntity, t1);


    /**
     * Updates an expense
     */
    private void updateExpense() {

        // Runs inside runInTransaction from runUpdate; expense must be set. Unlike a new save it
        // reuses the stored ledger row and updates the expense row itself.
        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>();
        boolean isSaved;
        long organisationId1 = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        LedgerDao ledgerDao = database.ledgerDao();
        // The ledger is read with first argument 0 and the expense's ledger key; when none is
        // found nothing is saved and the error message is posted.
        LedgerEntity ledgerEntity = ledgerDao.getLedgerEntryByUniqueKeyLedger(0, expense.getUniqueKeyFkLedgerEntity());

        if (Utils.isObjNotNull(ledgerEntity)) {
            ledgerEntity.setCreateDate(getExpenseDate());
            // Push flag 2 and fresh dates mark the reused ledger as changed; its key stays, so the
            // new entries attach to the same ledger.
            ledgerEntity.setPushFlag(2);
            ledgerEntity.setDeviceCreateDate(new Date());
            ledgerEntity.setModifiedDate(new Date());
            ledgerEntity.setNarration(getNarration2());
            ledgerEntity.setLedgerType(3);
            ledgerEntity.setTransactionNo(getExpenseFormatNo());

            if (Utils.isObjNotNull(client)) {
                isSaved = saveWithClient(ledgerEntity, ledgerEntryEntities, expense.getUniqueKeyExpensesEntity());
            } else {
                isSaved = saveWithoutClient(ledgerEntity, ledgerEntryEntities, expense.getUniqueKeyExpensesEntity());
            }
        } else {
            isSaved = false;
        }


        if (isSaved) {
            // An expense that had no client account and now has a client loses its old payments
            // once the client path's vouchers are accepted; that path writes its own.
            if (Utils.isObjNotNull(client) && !hasClientAccount) {
                new RecordDeleter(application).deletePaymentByOtherKeyAndLedger(expense.getUniqueKeyExpensesEntity(), expense.getUniqueKeyFkLedgerEntity());
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expense.getUniqueKeyExpensesEntity(), expense.getUniqueKeyFkLedgerEntity());
            }
            // The balance follows the same rule as for a new expense.
            double balance = getBalance() - getAdjustAmount();
            DeviceSettingEntity settingEntity = deviceSetting;
            if (settingEntity != null && settingEntity.getInvoicePaymentTracking() == 0 && client != null) {
                balance = getTotalAmount();
            }


            expense.setCreateDate(getExpenseDate());
            expense.setAmount(getTotalAmount());
            expense.setGrossAmount(sumLineAmounts());
            expense.setBalance(Utils.roundOffByType(balance, 11));
            expense.setEnable(0);
            expense.setPushFlag(2);
            expense.setExpenseFormatNo(getExpenseFormatNo());
            expense.setOrgId(organisationId1);
            expense.setNarration(getNarration2());

            if (Utils.isObjNotNull(client)) {
                expense.setUniqueKeyClientEntity(client.getUniqueKeyClient());
            } else {
                expense.setUniqueKeyClientEntity("");
            }

            database.expensesDao().updateExpense(expense);


            // Line details are replaced wholesale: the old rows are deleted by expense key and the
            // current lines inserted again with new keys.
            database.expenseDetailEntryDao().deleteByExpenseId(expense.getUniqueKeyExpensesEntity());


            for (int i = 0; i < accounts.getValue().size(); i++) {
                ExpenseEntryDetailsEntity expenseEntryDetailsEntity = new ExpenseEntryDetailsEntity();
                expenseEntryDetailsEntity.setAmount(accounts.getValue().get(i).getAmount());
                expenseEntryDetailsEntity.setNarration(accounts.getValue().get(i).getNarration());
                expenseEntryDetailsEntity.setCreateDate(expenseDate);
                expenseEntryDetailsEntity.setOrgId(organisationId1);
                expenseEntryDetailsEntity.setUniqueKeyExpensesAccountEntity(accounts.getValue().get(i).getUniqueKeyOfAccount());
                expenseEntryDetailsEntity.setUniqueKeyExpensesDetailEntity(Utils.getUniquekeyForTableRowId(application, "ExpenseDetailEntity"));
                expenseEntryDetailsEntity.setUniqueKeyExpensesEntity(expense.getUniqueKeyExpensesEntity());
                expenseEntryDetailsEntity.setAppliedTax(Utils.setLineItemTaxList(accounts.getValue().get(i).getAppliedTaxList()));
                database.expenseDetailEntryDao().insert(expenseEntryDetailsEntity);


            }

            database.taxDao().deleteAllTaxFromParent(expense.getUniqueKeyExpensesEntity());

            if (Utils.isObjNotNull(getTaxesLive().getValue()) && getTaxesLive().getValue().size() != 0) {
                ArrayList<TaxEntity> tempTaxList = new ArrayList<>();
                for (TaxEntity taxEntity : getTaxesLive().getValue()) {
                    if (taxEntity.isTaxSelected()) {
                        taxEntity.setUniqueKeyOtherTable(expense.getUniqueKeyExpensesEntity());
                        taxEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
                        taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                        taxEntity.setTransactionType(7);
                        taxEntity.setDeviceCreatedDate(new Date());
                        taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(),11));
                        taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                        taxEntity.setOrgId(organisationId1);
                        tempTaxList.add(taxEntity);
                    }


                }
                if (!tempTaxList.isEmpty()) {
                    database.taxDao().insertTax(tempTaxList);
                }
            }
            // Attachments are updated by comparing the current list with the original one.
            new AttachmentDbHelper(application).updateAttachment(attachments, originalAttachments, expense.getUniqueKeyExpensesEntity(), Constance.ATTACHMENT_TYPE_EXPENSE);


            handler.post(this::showSavedMessage);

        } else {

            handler.post(this::showSaveError);
        }

    }

    private double sumPaidInvoices() {
        // Sums the existing links only; recalculateTotals takes this off the total in edit mode so
        // advances cover only what the links do not.
        List<PaymentLinkModel> model = getPaymentLinksLive().getValue();
        double sum = 0;
        if (model != null) {
            for (int i = 0; i < model.size(); i++) {
                sum += model.get(i).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

    private void runUpdate() {
        // Runs on the thread saveUpdate starts after validation.
        database.runInTransaction(this::updateExpense);
    }

    private void computeTaxAmounts(List<TaxEntity> taxList, double amount) {
        try {
            // Only inclusive taxes are set, each as amount × percentage / (100 + sum of all
            // inclusive rates in the list), rounded at each step; exclusive entries keep their
            // values. Two inclusive 5% taxes on 110 come to 5 each.
            if (taxList != null) {
                for (TaxEntity current : taxList) {
                    if (current.getTaxInclExcl() == 1) {
                        double totalTaxIncluded = sumInclusiveRates(taxList);
                        double unRoundTaxAmount = (amount * current.getPercentage());
                        unRoundTaxAmount = Utils.roundOffByType(unRoundTaxAmount, 11);
                        double applicableTaxAmount = (totalTaxIncluded + 100f);
                        double taxAmount = unRoundTaxAmount / applicableTaxAmount;
                        taxAmount = Utils.roundOffByType(taxAmount, 11);


                        current.setCalculateTax(taxAmount);
                    }
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }

    }

    public MutableLiveData<CalculatedValueModel> getCalculatedValues() {
        return calculatedValues;
    }

    public double getCarryForward() {
        return carryForward;
    }

    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    public void recalculateTotals() {
        // Builds a fresh model on each call and posts it, an empty one when deviceSetting is null.
        // It can run on any thread since it publishes with postValue; loadBalancesForClient calls
        // it from a worker.
        CalculatedValueModel calculatedValueModel = new CalculatedValueModel();

        if (deviceSetting != null) {
            // Payment tracking on: advances, selected payments and existing links are balanced
            // against the total.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {

                // In edit mode the links are first trimmed or restored so they fit the current
                // total.
                if (canRedistribute() && editMode) {
                    redistributeAmount();
                }
                double advanceTot;

                advanceTot = sumAdvances();

                double totalAmount;


                // With carry forward on, advances cover what is still open, capped at their sum;
                // in edit mode what existing links apply does not count as open. Total 1000 with
                // links of 300 and advances of 600 gives 600; with advances of 900 it gives 700.
                if (isCarryForwardEnabled()) {
                    totalAmount = getTotalAmount();
                    if (editMode) {
                        double amountAlreadyPaid = sumPaidInvoices();
                        totalAmount = totalAmount - amountAlreadyPaid;
                    }

                    if (totalAmount > advanceTot) {
                        setAdjustAmount(advanceTot);

                    } else {
                        setAdjustAmount(totalAmount);
                    }

                } else {
                    setAdjustAmount(0.0);
                }

                // Then the selected payments are stretched or shrunk to fit what remains.
                if (isPaymentRemaining()) {
                    allocateToInvoices();
                }


                double amountTotal = 0.0;

                if (getSelectedPaymentsLive().getValue() != null) {
                    for (int i = 0; i < getSelectedPaymentsLive().getValue().size(); i++) {
                        amountTotal += (getSelectedPaymentsLive().getValue().get(i).getFullPaymentAmount()) - (getSelectedPaymentsLive().getValue().get(i).getInvoiceAmount());
                    }
                }
                // carryForward is the unapplied part of the selected payments.
                setCarryForward(amountTotal);
                // Example for a new expense: total 1000, advances 600 with carry forward and one
                // payment of 500 give adjust 600, the payment applying 400, carry forward 100,
                // balance 0, paid now 1000 and 400 against this invoice.
                double paylat = sumInvoiceAllocations();
                double amount = sumPaidAmounts();


                double actual = getAdjustAmount();
                calculatedValueModel.setTotalInvoiceAmount(getTotalAmount());
                calculatedValueModel.setBalanceAmount(getBalance() - actual);
                calculatedValueModel.setCarryForwardAmount(getCarryForward());
                calculatedValueModel.setPaidNowAmount(actual + amount);
                calculatedValueModel.setAdjustAgainstInvoiceAmount(paylat);

                if (editMode) {
                    // Paid earlier is the amount from existing links: all applied amounts minus
                    // those of the selected payments.
                    calculatedValueModel.setTotalPaidEarlier(amount - paylat);
                }
            } else {
                // Tracking off: the client's running totals are combined with this expense.
                // invoiceTotal 2000 and paymentTotal 1500 give 500 outstanding before; a total of
                // 300 with 100 paid now gives 700 after.
                double currentPaidAmount = sumFullPayments();
                double amountTotal = getTotalAmount();


                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## " + invoiceTotal);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## " + paymentTotal);

                double prev = invoiceTotal - paymentTotal;


                double current = prev + amountTotal - currentPaidAmount;


                calculatedValueModel.setTotalInvoiceAmount(amountTotal);
                calculatedValueModel.setPaidNowAmount(currentPaidAmount);
                calculatedValueModel.setPreviousInvoiceOutstanding(prev);
                calculatedValueModel.setCurrentInvoiceOutstanding(current);

            }
        }
        calculatedValues.postValue(calculatedValueModel);


    }

    public Date getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(Date expenseDate) {
        this.expenseDate = expenseDate;
    }

    public MutableLiveData<ExpensesEntity> getExpenseLive() {
        return expenseLive;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setMessenger(LifecycleListener messenger) {
        this.messenger = messenger;
    }

    public String getExpenseFormatNo() {
        return expenseFormatNo;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public String getNarration2() {
        return narration;
    }

    /**
     * Rebuilds an existing expense on a new thread; setExpense must have been called. Everything
     * is read from the database, the screen is filled through posts, and an exception is printed
     * and recorded with Crashlytics, leaving whatever was posted before it in place.
     */
    public void loadExpense() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<AccountsEntity> accountEntityList;


                    expenseData = database.expensesDao().getAllExpenseDetails(expense.getUniqueKeyExpensesEntity());
                    // A missing client row means a payment-account expense: the account comes from
                    // the payment stored for the expense's key and ledger when no client key is
                    // stored, otherwise from an account whose key equals the stored client key.
                    client = expenseData.getClientEntity();
                    if (client == null) {
                        if (expense != null &&
                                (expense.getUniqueKeyClientEntity() == null || expense.getUniqueKeyClientEntity().equals(""))) {

                            PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKeyAndFKLedger(expense.getUniqueKeyExpensesEntity(), expense.getUniqueKeyFkLedgerEntity());
                            if (paymentEntity != null) {
                                selectedAccount = database.accountsDao().getAccountEntityByUniqueKey(paymentEntity.getUniqueKeyFKAccount());
                            }
                        } else {
                            selectedAccount = database.accountsDao().getAccountEntityByUniqueKey(expense.getUniqueKeyClientEntity());
                        }

                        // hasClient and hasClientAccount both follow whether a client row was
                        // found.
                        hasClient = false;
                        hasClientAccount = false;

                    } else {
                        hasClient = true;
                        hasClientAccount = true;
                    }

                    List<ExpenseEntryAccountEntity> expenseAccountEntityList = database.expenseDetailEntryDao().getExpenseListAndAccount(expense.getUniqueKeyExpensesEntity());

                    accountEntityList = new ArrayList<>();

                    List<TaxEntity> staticTaxList = new ArrayList<>();
                    // Each stored line becomes an AccountsEntity with its amount, narration,
                    // account key and name, its taxes read back from the stored text, and its
                    // calculated amount rebuilt as amount plus exclusive taxes, for example 100
                    // plus 10 gives 110.
                    for (int i = 0; i < expenseAccountEntityList.size(); i++) {
                        AccountsEntity accountsEntity = new AccountsEntity();
                        accountsEntity.setAmount(expenseAccountEntityList.get(i).getAmount());
                        accountsEntity.setNarration(expenseAccountEntityList.get(i).getNarration());
                        accountsEntity.setUniqueKeyOfAccount(expenseAccountEntityList.get(i).getUniqueKeyExpensesAccountEntity());
                        accountsEntity.setNameOfAccount(expenseAccountEntityList.get(i).getNameOfAccount());

                        List<TaxEntity> linkAllItemTaxList = Utils.getLineItemTaxList(expenseAccountEntityList.get(i).getAppliedTax());


                        accountsEntity.setAppliedTaxList(linkAllItemTaxList);
                        double exclTax = sumExclusiveTax(linkAllItemTaxList);
                        accountsEntity.setCalculatedAmount(Utils.roundOffByType(expenseAccountEntityList.get(i).getAmount() + exclTax, 11));


                        // All line taxes are gathered for mergeTaxLists, which moves them into the
                        // secondary list.
                        staticTaxList.addAll(linkAllItemTaxList);


                        accountEntityList.add(accountsEntity);

                    }

                    expenseTaxes = expenseData.getExpenseTaxList();
                    accounts.postValue(accountEntityList);
                    setExpenseDate(expense.getCreateDate());


                    if ((expenseTaxes != null && expenseTaxes.size() > 0) || staticTaxList.size() > 0) {
                        hasTaxes = true;
                    }

                    // The tax lists posted by loadReferenceData must already have been delivered,
                    // because getValue returns the old value until then and the merge is skipped
                    // when it is null.
                    mergeTaxLists(expenseTaxes, staticTaxList);
                    expenseLive.postValue(expense);

                    setExpenseFormatNo(expense.getExpenseFormatNo());
                    // attachments and originalAttachments receive the same list object here.
                    attachments = expenseData.getExpenseAttachmentList();
                    originalAttachments = expenseData.getExpenseAttachmentList();

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }).start();

    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public FormatNoEntity getFormatNo() {
        return formatNo;
    }

    public void setExpense(ExpensesEntity expensesEntity) {
        this.expense = expensesEntity;
    }

    public void setExpenseFormatNo(String expenseFormatNo) {
        this.expenseFormatNo = expenseFormatNo;

    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public MutableLiveData<Boolean> getSaveStatus() {
        return saveStatus;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void savePayments(List<PaymentLinkModel> links) {
        // A new expense is saved right after this call, on another thread, so its payments are set
        // here before that save reads them (a posted value could come after it).
        if (!editMode && !links.isEmpty()) {
            selectedPayments.setValue(links);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Outside edit mode, the first pass stores the links and returns without saving,
                // so an empty list stores nothing. In edit mode, each model gets the key of the
                // expense's existing payment, and saveUpdate then runs once on the handler's thread.
                for (PaymentLinkModel model : links) {

                    if (!editMode) {
                        setSelectedPayments(links);
                        return;
                    }
                    // The lookup does not depend on the model, so every model receives the same
                    // key; when no payment is found they keep their own keys.
                    PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKeyAndFKLedger(expense.getUniqueKeyExpensesEntity(), expense.getUniqueKeyFkLedgerEntity());

                    if (paymentEntity != null) {
                        model.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    }
                }
                if (editMode && !links.isEmpty()) {
                    // Runs on the handler's thread, so setValue puts the payments in place before
                    // saveUpdate validates them and starts the update thread.
                    handler.post(() -> {
                        selectedPayments.setValue(links);
                        saveUpdate();
                    });
                }

            }
        }).start();
    }

    public MutableLiveData<List<TaxEntity>> getTaxesLive() {
        return primaryTaxes;
    }

    public void setCarryForwardEnabled(boolean carryForwardEnabled) {
        this.carryForwardEnabled = carryForwardEnabled;
    }

    public boolean isCarryForwardEnabled() {
        return carryForwardEnabled;
    }

    public void setHasClient(boolean hasClient) {
        this.hasClient = hasClient;
    }

    public void setAmountText(String text) {
        // The value is reset before parsing, so null text leaves 0; deviceSetting must be set
        // before non-null text arrives, because its currency format drives the parse.
        amountValue = 0;
        if (Utils.isObjNotNull(text)) {
            amountValue = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), text, 11);


        }
    }

    public double getAmountValue() {
        return amountValue;
    }

    public void setPaymentLinks(List<PaymentLinkModel> models) {
        // Posted, so getValue still returns the previous list until the main thread delivers this
        // one.
        paymentLinks.postValue(models);
    }

    public MutableLiveData<List<TaxEntity>> getSecondaryTaxesLive() {
        return secondaryTaxes;
    }

    public void setFormatManual(boolean formatManual) {
        this.formatManual = formatManual;
    }

    public MutableLiveData<List<AccountsEntity>> getExpenseAccounts() {
        return expenseAccounts;
    }

    public void setSelectedPayments(List<PaymentLinkModel> list) {
        // Posted, so a read of selectedPayments right after this call can still see the old list.
        selectedPayments.postValue(list);
    }

    public LiveData<List<AccountsEntity>> getAccountListLive() {
        return accountList;
    }

    /**
     * Sets the selected payments live data to the model of an existing Payment Expense
     */
    public void loadExistingPayment() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Two shapes of existing expense: without a client key there is a single payment
                // stored for the expense; with one, the links to the client's payments are
                // rebuilt. expense must be set before this runs.
                if (expense != null && TextUtils.isEmpty(expense.getUniqueKeyClientEntity())) {
                    PaymentEntity entity = database.paymentDao().getPaymentByOtherUniqueKey(expense.getUniqueKeyExpensesEntity());

                    if (entity != null) {

                        AccountsEntity accountsEntity = database.accountsDao().getAccountEntityByUniqueKey(entity.getUniqueKeyFKAccount());
                        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expense.getUniqueKeyExpensesEntity());


                        // The link key is taken from the first link, or left empty when there is
                        // none.
                        String uniqueKeyLink = "";
                        if (!linkWithPaymentEntities.isEmpty()) {
                            uniqueKeyLink = linkWithPaymentEntities.get(0).getUniqueKeyLink();
                        }


                        PaymentLinkModel model = new PaymentLinkModel();
                        model.setBankName(accountsEntity.getNameOfAccount() != null ? accountsEntity.getNameOfAccount() : "");
                        model.setNote(entity.getNote());
                        model.setUniqueKeyFKAccount(entity.getUniqueKeyFKAccount());
                        model.setDateOfPayment(entity.getDateOfPayment());
                        model.setUniqueKeyPayment(entity.getUniqueKeyPayment());
                        model.setUniqueKeyLink(uniqueKeyLink);
                        model.setPaymentNo(entity.getPaymentNo());
                        // Amount, full amount and invoice amount are all the payment's amount, so
                        // the model applies the whole payment to this expense; it goes to
                        // selectedPayments while paymentLinks and originalPaymentLinks keep their
                        // values.
                        model.setAmount(entity.getAmount());
                        model.setFullPaymentAmount(entity.getAmount());
                        model.setInvoiceAmount(entity.getAmount());
                        model.setPaymentId(entity.getPaymentId());

                        List<PaymentLinkModel> paymentLinkModels = new ArrayList<>();
                        paymentLinkModels.add(model);

                        selectedPayments.postValue(paymentLinkModels);
                    }
                } else {
                    List<LinkWithPaymentEntity> linkEntities = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expense.getUniqueKeyExpensesEntity());

                    List<PaymentLinkModel> paymentLinkModels = new ArrayList<>();
                    for (int i = 0; i < linkEntities.size(); i++) {
                        PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
                        LinkWithPaymentEntity paymentLinkEntity = linkEntities.get(i);
                        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                        // A link of type 2 points at the client's opening balance, whose row is
                        // expected to exist: the full amount is the opening amount and the invoice
                        // amount the link's amount.
                        if (paymentLinkEntity.getLinkType() == 2) {
                            String uniqueKeyOfClientAccount = database.accountsDao()
                                    .getAccountUniqueKeyByClientId(expense.getUniqueKeyClientEntity());
                            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao()
                                    .getOpeningBalanceEntity(0, uniqueKeyOfClientAccount);
                            paymentLinkModel.setAccountType(-1);
                            paymentLinkModel.setAmount(paymentLinkEntity.getAmount());
                            paymentLinkModel.setBankName(application.getString(R.string.opening_balance));
                            paymentLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                            paymentLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            paymentLinkModel.setNote("");
                            paymentLinkModel.setOrgId(orgId);
                            paymentLinkModel.setOtherUniqueKeyFK("");
                            paymentLinkModel.setPaymentNo(application.getString(R.string.op));
                            paymentLinkModel.setUniqueKeyClient(expense.getUniqueKeyClientEntity());
                            paymentLinkModel.setUniqueKeyFKAccount("");
                            paymentLinkModel.setUniqueKeyFKLedger(paymentLinkEntity.getUniqueKeyFKLedger());
                            paymentLinkModel.setUniqueKeyInvoice(paymentLinkEntity.getUniqueKeyLinkWithAccountEntity());
                            paymentLinkModel.setUniqueKeyPayment("");
                            paymentLinkModel.setUniqueKeyLink(paymentLinkEntity.getUniqueKeyLink());
                            paymentLinkModel.setTransactionLinkType(paymentLinkEntity.getTransactionLinkType());
                            paymentLinkModel.setLinkWithPaymentId(paymentLinkEntity.getLinkWithPaymentId());
                            paymentLinkModel.setFullPaymentAmount(openingBalanceEntity.getAmount());
                            paymentLinkModel.setInvoiceAmount(paymentLinkEntity.getAmount());
                            paymentLinkModel.setLinkType(paymentLinkEntity.getLinkType());
                            paymentLinkModels.add(paymentLinkModel);
                        }

                        // For a link to a real payment, others is everything allocated from that
                        // payment minus this link, and advance is what stays free. A payment of
                        // 1000 with 700 allocated in total, 300 of it by this link, gives others
                        // 400 and advance 300.
                        PaymentAccountEntity paymentEntity = database.paymentDao()
                                .getPaymentAccountUniqueKeyPayment(paymentLinkEntity.getUniqueKeyFKPaymentEntity());
                        if (Utils.isObjNotNull(paymentEntity)) {
                            double totalAmountOfPayment = paymentEntity.getAmount();
                            double amountPaidToOthers = database.linkWithPaymentDao().getAllocatedAmount(paymentLinkEntity.getUniqueKeyFKPaymentEntity())
                                    - paymentLinkEntity.getAmount();
                            double advanceAmount = totalAmountOfPayment - amountPaidToOthers - paymentLinkEntity.getAmount();
                            paymentLinkModel.setAccountType(paymentEntity.getAccountType());
                            paymentLinkModel.setAmount(paymentEntity.getAmount());
                            paymentLinkModel.setBankName(paymentEntity.getNameOfAccount());
                            paymentLinkModel.setCrDrType(paymentEntity.getCrDrType());
                            paymentLinkModel.setDateOfPayment(paymentEntity.getDateOfPayment());
                            paymentLinkModel.setNote(paymentEntity.getNote());
                            paymentLinkModel.setOrgId(paymentEntity.getOrgId());
                            paymentLinkModel.setOtherUniqueKeyFK(paymentEntity.getOtherUniqueKeyFK());
                            paymentLinkModel.setPaymentId(paymentEntity.getPaymentId());
                            paymentLinkModel.setPaymentNo(paymentEntity.getPaymentNo());
                            paymentLinkModel.setTransactionType(paymentEntity.getTransactionType());
                            paymentLinkModel.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                            paymentLinkModel.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                            paymentLinkModel.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                            paymentLinkModel.setUniqueKeyInvoice(paymentEntity.getOtherUniqueKeyFK());
                            paymentLinkModel.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                            paymentLinkModel.setUniqueKeyLink(paymentLinkEntity.getUniqueKeyLink());
                            paymentLinkModel.setTransactionLinkType(paymentLinkEntity.getTransactionLinkType());
                            paymentLinkModel.setLinkWithPaymentId(paymentLinkEntity.getLinkWithPaymentId());
                            paymentLinkModel.setFullPaymentAmount(totalAmountOfPayment);
                            paymentLinkModel.setOtherPaymentAmount(amountPaidToOthers);
                            paymentLinkModel.setAdvancePaymentAmount(advanceAmount);
                            paymentLinkModel.setInvoiceAmount(paymentLinkEntity.getAmount());
                            paymentLinkModels.add(paymentLinkModel);
                        }
                    }

                    // The copy is taken before posting, so originalPaymentLinks keeps the loaded
                    // amounts while the models in paymentLinks are later edited in place.
                    originalPaymentLinks = copyPaymentLinks(paymentLinkModels);
                    paymentLinks.postValue(paymentLinkModels);


                }


            }
        }).start();

    }

    public LiveData<List<ClientEntity>> getClientListLive() {
        return clientList;
    }

    public void setSelectedAccount(AccountsEntity selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public void setAccounts(List<AccountsEntity> accounts) {
        this.accounts.postValue(accounts);
    }

    public LiveData<List<PaymentLinkModel>> getPaymentLinksLive() {
        return paymentLinks;
    }
    public void setClient(ClientEntity client) {
        this.client = client;
        // Setting null only clears the field; advances and running totals from an earlier client
        // remain. deviceSetting must be set first, and the chosen loader finishes later on its own
        // thread.
        if (client != null) {
            Utils.printLogVerbose("EXPENSE_CALLED", "called");
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                loadPaymentsForClient(client);
            } else {
                loadBalancesForClient(client);
            }
        }
    }
    /**
     * Uses a PaymentLinkModel object to find via its unique key
     * the payment that is used to invoice due amounts and creates the advance amounts available
     *
     * @param model  PaymentLinkModel object that is being invoiced
     * @param amount double amount to give back to the payment's available advance
     */
    public void applyAdvance(PaymentLinkModel model, double amount) {
        // Gives the amount back to the advance row of the model's payment, the reverse of applying
        // it; it edits the current list in place and posts the same list object.
        List<PaymentAvailableEntity> availableList = getAdvancesLive().getValue();
        if (!Utils.isObjNotNull(availableList)) {
            availableList = new ArrayList<>();
        }

        boolean isFound = false;
        // Every row with that payment key is raised: free 200 and paid to others 800 with 100
        // returned become 300 and 700.
        for (int i = 0; i < availableList.size(); i++) {
            if (availableList.get(i).getUniqueKeyPayment().equals(model.getUniqueKeyPayment())) {
                double advance = availableList.get(i).getAdvanceAvailable();
                double paidOthers = availableList.get(i).getAlreadyPaidToOthers();
                availableList.get(i).setAdvanceAvailable(advance + amount);
                availableList.get(i).setAlreadyPaidToOthers(paidOthers - amount);
                isFound = true;
            }
        }

        // With no matching row a new one is made, free for exactly the returned amount, its
        // paid-to-others being the model's other amount less it: other 400 with 100 returned gives
        // 300.
        if (!isFound) {
            PaymentAvailableEntity present = new PaymentAvailableEntity();
            present.setUniqueKeyPayment(model.getUniqueKeyPayment());
            present.setAmount(model.getFullPaymentAmount());
            present.setAdvanceAvailable(amount);
            present.setAlreadyPaidToOthers(model.getOtherPaymentAmount() - amount);
            present.setCrDrType(model.getCrDrType());
            present.setDateOfPayment(model.getDateOfPayment());
            present.setOrgId(model.getOrgId());
            present.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
            present.setTransactionType(model.getTransactionType());
            present.setUniqueKeyClient(model.getUniqueKeyClient());
            present.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
            present.setUniqueKeyFKLedger(model.getUniqueKeyFKLedger());
            availableList.add(present);

        }

        advances.postValue(availableList);

    }

    public LiveData<List<PaymentLinkModel>> getSelectedPaymentsLive() {
        return selectedPayments;
    }

    public MutableLiveData<List<PaymentAvailableEntity>> getAdvancesLive() {
        return advances;
    }

    public void saveUpdate() {
        // The analytics event is logged even when validation then fails; the update itself runs on
        // a new thread.
        AccountingApplication.getInstance().logEvent("create_expense", "update");
        if (validateInput("save")) {
            new Thread(this::runUpdate).start();
        }
    }

    public MutableLiveData<List<AccountsEntity>> getAccountsLive() {
        return accounts;
    }

    public double sumLineAmounts() {
        // Uses each line's calculated amount, which holds its exclusive taxes, so inclusive taxes
        // already inside the line amount are not added again.
        double sum = 0;
        if (Utils.isObjNotNull(accounts.getValue())) {
            if (Utils.isObjNotNull(accounts.getValue())) {
                for (AccountsEntity itemsEntity : accounts.getValue()) {
                    sum += itemsEntity.getCalculatedAmount();
                }
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

    public double computeSaleTax() {

        // Each selected exclusive primary tax is line sum × rate / 100, stored on the tax as
        // calculateTax; since getTotalAmount calls this, every total refreshes the amounts a save
        // later writes. Lines of 1000 with 5% give 50. An exception is dropped and the sum so far
        // is returned.
        double taxAmount = 0;
        try {


            List<TaxEntity> taxList = getTaxesLive().getValue();

            if (taxList != null) {
                for (TaxEntity tax : taxList) {
                    if (tax.isTaxSelected() && tax.getTaxInclExcl() == 0) {
                        double sumOfAmountsOnLines = sumLineAmounts();
                        double calculatedValue = Utils.roundOffByType(sumOfAmountsOnLines * tax.getPercentage() / 100f, 11);
                        tax.setCalculateTax(calculatedValue);
                        taxAmount += calculatedValue;
                    }
                }
            }
        } catch (Exception e) {

        }
        Utils.printLogVerbose("expense_calculation-1", "Cal--" + taxAmount);
        taxAmount = Utils.roundOffByType(taxAmount, 11);

        return taxAmount;
    }

    public ClientEntity getClient() {
        return client;
    }

    public double getBalance() {
        // What is still due: total minus everything applied by selected payments and existing
        // links. Advances are left out; callers subtract adjustAmount themselves.
        return getTotalAmount() - sumPaidAmounts();
    }

    public double computeSecondaryTax() {

        double taxAmount = 0;
        try {
            // The secondary counterpart of computeSaleTax, charged on the entered amountValue
            // instead of the line sum.
            List<TaxEntity> taxList = secondaryTaxes.getValue();

            if (taxList != null) {
                for (TaxEntity tax : taxList) {
                    if (tax.isTaxSelected() && tax.getTaxInclExcl() == 0) {
                        double sumOfAmountsOnLines = getAmountValue();
                        double calculatedValue = Utils.roundOffByType(sumOfAmountsOnLines * tax.getPercentage() / 100f,11);
                        tax.setCalculateTax(calculatedValue);
                        taxAmount += calculatedValue;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }

        return Utils.roundOffByType(taxAmount, 11);
    }

    public double getTotalAmount() {
        // Lines of 1000 with a 5% exclusive primary tax give 1050.
        return Utils.roundOffByType(sumLineAmounts() + computeSaleTax(), 11);
    }

    public double sumPaidAmounts() {
        // Adds the applied amounts of both selected payments and existing links and returns the
        // raw sum without rounding.
        double sum = 0;

        if (Utils.isObjNotNull(selectedPayments.getValue())) {
            if (Utils.isObjNotNull(selectedPayments.getValue())) {
                for (PaymentLinkModel itemsEntity : selectedPayments.getValue()) {
                    sum += itemsEntity.getInvoiceAmount();
                }
            }
        }
        if (Utils.isObjNotNull(paymentLinks.getValue())) {
            if (Utils.isObjNotNull(paymentLinks.getValue())) {
                for (PaymentLinkModel itemsEntity : paymentLinks.getValue()) {
                    sum += itemsEntity.getInvoiceAmount();
                }
            }
        }

        return sum;
    }

    public double sumFullPayments() {
        // Full payment amounts regardless of how much each applies to this expense;
        // recalculateTotals uses it when tracking is off.
        double sum = 0;
        if (Utils.isObjNotNull(selectedPayments.getValue())) {
            {
                for (PaymentLinkModel itemsEntity : selectedPayments.getValue()) {
                    double amount = itemsEntity.getFullPaymentAmount();
                    sum += amount;
                }
            }
        }

        return Utils.roundOffByType(sum, 11);
    }

    /**
     * Loops through account name list to check uniqueness and shows a message accordingly
     *
     * @param accountName String name of the expense associated account being checked
     * @return boolean representing whether the name is not used by another account
     */
    public boolean isNameUnique(String accountName) {
        // Compares trimmed, lower-cased names, so " Rent" and "rent" clash; stops at the first
        // clash and reports it through messenger. Every loaded account name must be non-null.
        boolean isUnique = true;
        for (int i = 0; i < accountNames.size(); i++) {
            String temp = accountName.toLowerCase().trim();
            String nextName = accountNames.get(i).getNameOfAccount().trim().toLowerCase();
            if (temp.equals(nextName)) {

                isUnique = false;
                messenger.onSelect(R.string.account_name_already_exist);
                break;
            }
        }
        return isUnique;
    }

    public void dismiss() {
        view.onHome();
    }

    public boolean isHasClient() {
        return hasClient;
    }

    public void onNext() {
        // Only the line check applies to "next".
        if (validateInput("next")) {
            view.onBack();
        }
    }

    /**
     * If the validateInput method conditions are satisfied saves a newly created expense
     * in a separate thread.
     */
    public void onSave() {
        // The event is logged before validation; validation runs on the calling thread and the
        // save on a new one.
        AccountingApplication.getInstance().logEvent("create_expense", "create");
        if (validateInput("save")) {
            new Thread(this::runSaveNew).start();
        }
    }

    /**
     * Applies the given tax account settings to the primary and secondary tax lists and to the
     * taxes of the expense lines.
     *
     * @param taxList List of TaxAccountDetailEntity object containing the list of taxes to apply
     * to the current expense.
     */
    public void applyTaxChanges(List<TaxAccountDetailEntity> taxList) {


        // Merges changed tax account settings into both lists in place and recalculates the lines.
        // Incoming accounts with taxApplicableOn 0 count as primary, any other value as secondary.
        List<TaxAccountDetailEntity> primaryAccountEntityList = new ArrayList<>();
        List<TaxAccountDetailEntity> secondaryAccountEntityList = new ArrayList<>();

        for (int i = 0; i < taxList.size(); i++) {
            if (taxList.get(i).getTaxApplicableOn() == 0) {
                primaryAccountEntityList.add(taxList.get(i));
            } else {
                secondaryAccountEntityList.add(taxList.get(i));
            }
        }

        try {
            // The snapshot lists are new, but the TaxEntity objects in them are those held by the
            // live lists, so the background thread's selection changes reach the live entries. If
            // either live list is null the copy throws and the refresh is skipped with a printed
            // stack trace.
            List<TaxEntity> primarySnapshot = new ArrayList<>(primaryTaxes.getValue());
            List<TaxEntity> secondarySnapshot = new ArrayList<>(secondaryTaxes.getValue());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int primaryTaxCount = primarySnapshot.size();
                    int secondaryTaxCount = secondarySnapshot.size();
                    for (int i = 0; i < primaryTaxCount; i++) {
                        // Resets each entry's selection to its account's initially checked flag
                        // read from the database.
                        primarySnapshot.get(i).setTaxSelected(database.taxAccountDao().getTaxAccountEntry(primarySnapshot.get(i).getUniqueKeyTaxAccountEntry()).isInitiallyChecked());
                    }


                    for (int i = 0; i < secondaryTaxCount; i++) {
                        secondarySnapshot.get(i).setTaxSelected(database.taxAccountDao().getTaxAccountEntry(secondarySnapshot.get(i).getUniqueKeyTaxAccountEntry()).isInitiallyChecked());
                    }
                }
            }).start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // A null list is replaced by a fresh one, which reaches observers only through the posts
        // at the end.
        List<TaxEntity> firstTaxEntityList = primaryTaxes.getValue();
        List<TaxEntity> lastTaxEntityList = secondaryTaxes.getValue();

        if (firstTaxEntityList == null) {
            firstTaxEntityList = new ArrayList<>();
        }

        if (lastTaxEntityList == null) {
            lastTaxEntityList = new ArrayList<>();
        }

        //Removes taxes that moved to secondary from primary
        for (int i = 0; i < firstTaxEntityList.size(); i++) {
            // A primary tax is dropped when its account now arrives as secondary.
            boolean isSecond = false;
            for (int j = 0; j < secondaryAccountEntityList.size(); j++) {
                if (firstTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(secondaryAccountEntityList.get(j).getUniqueKeyAccountEntity())) {

                    isSecond = true;
                }
            }
            if (isSecond) {
                firstTaxEntityList.remove(i);
                i--;
            }
        }

        //Updates tax inclusive exclusive value in tax list that after changes remains in primary
        for (int i = 0; i < firstTaxEntityList.size(); i++) {
            // Primary taxes still listed take the new settings and their incoming row is consumed,
            // so afterwards primaryAccountEntityList holds only accounts new to primary.
            for (int j = 0; j < primaryAccountEntityList.size(); j++) {
                if (firstTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(primaryAccountEntityList.get(j).getUniqueKeyAccountEntity())) {
                    firstTaxEntityList.get(i).setTaxInclExcl(primaryAccountEntityList.get(j).getTaxInclExcl());

                    Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> valueModels = new Gson().fromJson(primaryAccountEntityList.get(j).getDefaultTaxes(), type);
                    firstTaxEntityList.get(i).setTaxValuesList(valueModels);


                    if (primaryAccountEntityList.get(j).getEnable() == 1) {
                        firstTaxEntityList.get(i).setTaxDisable(true);
                        firstTaxEntityList.get(i).setTaxSelected(false);
                    } else {
                        firstTaxEntityList.get(i).setTaxDisable(false);
                    }

                    // Removing the row and stepping j back keeps the index on the row that moved
                    // into its place.
                    primaryAccountEntityList.remove(j);
                    j--;


                }
            }
        }




        //Removes taxes that moved to primary from secondary
        for (int i = 0; i < lastTaxEntityList.size(); i++) {
            // Because matched rows were consumed above, a secondary tax is dropped here only when
            // its account is newly arriving as primary.
            boolean isSecond = false;
            for (int j = 0; j < primaryAccountEntityList.size(); j++) {
                if (lastTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(primaryAccountEntityList.get(j).getUniqueKeyAccountEntity())) {

                    isSecond = true;
                }
            }
            if (isSecond) {
                lastTaxEntityList.remove(i);
                i--;
            }
        }

        //Updates tax inclusive exclusive value in tax list that after changes remains in secondary
        for (int i = 0; i < lastTaxEntityList.size(); i++) {
            // The same update for secondary taxes, consuming rows so that only new secondary
            // accounts are left to build.
            for (int j = 0; j < secondaryAccountEntityList.size(); j++) {
                if (lastTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(secondaryAccountEntityList.get(j).getUniqueKeyAccountEntity())) {
                    lastTaxEntityList.get(i).setTaxInclExcl(secondaryAccountEntityList.get(j).getTaxInclExcl());

                    Type type = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> valueModels = new Gson().fromJson(secondaryAccountEntityList.get(j).getDefaultTaxes(), type);
                    lastTaxEntityList.get(i).setTaxValuesList(valueModels);

                    if (secondaryAccountEntityList.get(j).getEnable() == 1) {
                        lastTaxEntityList.get(i).setTaxDisable(true);
                        lastTaxEntityList.get(i).setTaxSelected(false);
                    } else {
                        lastTaxEntityList.get(i).setTaxDisable(false);
                    }

                    secondaryAccountEntityList.remove(j);
                    j--;
                }
            }
        }

        //Adds new selected tax to secondary tax list
        lastTaxEntityList.addAll(buildSelectedTaxes(secondaryAccountEntityList));


        //Adds new selected tax to primary tax list
        firstTaxEntityList.addAll(buildTaxEntities(primaryAccountEntityList));


        //Recalculate entire tax


        List<AccountsEntity> itemsEntityList = getAccountsLive().getValue();

        // With no lines, only the tax lists change.
        if (itemsEntityList == null || itemsEntityList.isEmpty()) {

        } else {
            for (int i = 0; i < itemsEntityList.size(); i++) {
                List<TaxEntity> secondaryTaxEntityList = itemsEntityList.get(i).getAppliedTaxList();
                if (secondaryTaxEntityList == null || secondaryTaxEntityList.isEmpty()) {
                } else {
                    // Each line keeps only the taxes that still exist in the secondary list and
                    // are not disabled, and takes their inclusive or exclusive setting. A line
                    // with X and Y, where Y is now disabled, keeps only X.
                    for (int j = 0; j < secondaryTaxEntityList.size(); j++) {
                        boolean isPresentAndVisible = false;
                        for (int k = 0; k < lastTaxEntityList.size(); k++) {

                            if (secondaryTaxEntityList.get(j).getUniqueKeyTaxAccountEntry()
                                    .equals(lastTaxEntityList.get(k).getUniqueKeyTaxAccountEntry())) {
                                secondaryTaxEntityList.get(j).setTaxInclExcl(lastTaxEntityList.get(k).getTaxInclExcl());
                                if (lastTaxEntityList.get(k).isTaxDisable()) {
                                    isPresentAndVisible = false;
                                } else {
                                    isPresentAndVisible = true;
                                }
                            }
                        }


                        if (!isPresentAndVisible) {
                            secondaryTaxEntityList.remove(j);
                            j--;
                        }


                    }

                }

            }

            // Then every line's tax amounts and calculated amount are computed again.
            for (int i = 0; i < itemsEntityList.size(); i++) {
                calculateLineTaxes(itemsEntityList.get(i));
            }


        }

        //Posts the updated tax lists and accounts
        primaryTaxes.postValue(firstTaxEntityList);
        // The lists and lines were changed in place, so recalculateTotals below already reads them
        // through getValue before these posts are delivered; only a list that was null and
        // replaced is not yet visible there.
        secondaryTaxes.postValue(lastTaxEntityList);
        accounts.postValue(itemsEntityList);
        recalculateTotals();

    }

    public void clearTaxSelection() {
        // Changes the entries in place without posting, so observers are not told until something
        // else posts the lists.
        if (primaryTaxes.getValue() != null) {
            for (int i = 0; i < primaryTaxes.getValue().size(); i++) {
                primaryTaxes.getValue().get(i).setTaxSelected(false);
            }
        }

        if (secondaryTaxes.getValue() != null) {
            for (int i = 0; i < secondaryTaxes.getValue().size(); i++) {
                secondaryTaxes.getValue().get(i).setTaxSelected(false);
            }
        }

    }

    /**
     * Deletes the current expense in a separate thread.
     */
    public void onDelete() {
        // No validation runs here; expense must be set before the thread starts.
        new Thread(this::runDelete).start();
    }

    public double getAdjustAmount() {
        return adjustAmount;
    }


    /**
     * Iterates over the number of advance payments available a client has and sums their
     * adjusted total amounts
     *
     * @return double total adjusted amount of all advances
     */
    public double sumAdvances() {
        // Returns the raw sum without rounding; rows with nothing free add nothing.
        double sum = 0;
        if (getAdvancesLive().getValue() != null) {
            for (int i = 0; i < getAdvancesLive().getValue().size(); i++) {
                sum += getAdvancesLive().getValue().get(i).getAdvanceAvailable();
            }
        }
        return sum;
    }

    public void loadAll() {
        // loadReferenceData runs on this new thread and fills the client, account and tax data.
        new Thread(this::loadReferenceData).start();
    }

    public List<TaxEntity> getExpenseTaxes() {
        return expenseTaxes;
    }

    public void setView(NavigationActions view) {
        this.view = view;
    }

    /**
     * Removes the originally linked payments that carry the given link unique key.
     *
     * @param oldLinkUniqueKey String unique key we want to remove from the model
     */
    public void removePaymentLink(String oldLinkUniqueKey) {

        // Removes every original link with that key, so redistributeAmount will not give its
        // amount back; paymentLinks itself is left alone.
        for (int i = 0; i < originalPaymentLinks.size(); i++) {
            String temp = originalPaymentLinks.get(i).getUniqueKeyLink();
            if (temp.equals(oldLinkUniqueKey)) {
                originalPaymentLinks.remove(i);
                i--;
            }
        }

    }


    /**
     * Loads the accounts of types 11 and 7 of the current organisation into the expense
     * accounts live data
     */
    public void loadAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Repeats the expense account query of loadReferenceData on its own thread and
                // posts the result.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 1L);
                expenseAccounts.postValue(database.accountsDao().getAccountListByType(orgId, java.util.Arrays.asList(11, 7)));
            }
        }).start();
    }

    public void setOriginalAttachments(List<AttachmentEntity> originalAttachments) {
        this.originalAttachments = originalAttachments;
    }
}
