/*
 * Backs an expense entry screen. It holds the chosen expense accounts, the invoice and line item
 * taxes, the supplier, the cash or bank account and the payments in LiveData and plain fields, and
 * derives totals, balances and advance adjustments from them. Save, update and delete run on new
 * worker threads. Each builds one ledger with its entries through addWhenClientSelected or
 * addWhenNoClientSelected, writes rows only if the voucher validates, and reports back through
 * IActivityCallbacks posted on the Handler. getAllExpenseAllData must fill the tax lists, and
 * setDeviceSettingEntity must run, before supplier selection, validation or saving, because those
 * read both without null checks.
 */
package com.cydanex.bookkeeping.viewModels;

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
import com.cydanex.bookkeeping.database.dao.LedgerDao;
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
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The view model keeps all screen state between calls, so totals are always recomputed from the
 * current LiveData values rather than passed in. The worker threads it starts are plain Thread
 * objects and write their results back through postValue or the handler.
 */
public class ExpenseActivityViewModel extends AndroidViewModel {
    private static final String TAG = ExpenseActivityViewModel.class.getSimpleName();

    private AccountingAppDatabase database;
    private Application application;

    //calculation
    private double lineItemAmount;

    //event
    private IActivityCallbacks iActivityCallbacks;
    /**
     * Created in the constructor, so its posts run on the looper of the thread that built the view
     * model; every worker thread uses it to reach iActivityCallbacks.
     */
    private Handler handler;

    //live data
    private LiveData<List<ClientEntity>> allSupplierEntity;
    /**
     * Assigned as a plain field from the worker thread in getAllExpenseAllData, so
     * getLiveDataAllExpenseAccount returns null until that thread has run; observers should attach
     * after initializeEvent fires.
     */
    private LiveData<List<AccountsEntity>> allExpenseAccountList;
    /**
     * Both posting paths and updateExpense read this value with getValue() and no null check, so
     * it must hold a list before saving; because it is set with postValue, a read right after
     * addSelectedExpenses may still return the previous list.
     */
    private MutableLiveData<List<AccountsEntity>> selectedExpenseAccountList = new MutableLiveData<>();
    /**
     * Filled by getBankAndCashAccount and getAllExpenseAllData and exposed as
     * getLiveDataAllAccountsEntity.
     */
    private MutableLiveData<List<AccountsEntity>> cashBankAccounts = new MutableLiveData<>();
    private MutableLiveData<AccountsEntity> editSelectedCashBankAccount = new MutableLiveData<>();
    /**
     * Payments entered now for this expense. For each PaymentLinkModel, fullPaymentAmount is the
     * whole payment and invoiceAmount is the part applied to this expense, so full minus invoice
     * is the carry forward amount.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    /**
     * Payments made earlier and linked to this expense; setPaymentInEditMode fills it in edit
     * mode, and the adjustment methods change its invoice amounts in place.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    /**
     * Advances of the selected supplier that are still available, built by
     * getClientPaymentAdvances and updated by addToAdvanceAvailableList; getAdvanceAvailable sums
     * it.
     */
    private MutableLiveData<List<PaymentAvailableEntity>> liveDataPaymentAvailableList = new MutableLiveData<>();
    /**
     * Posted by setEditDataToViews once the stored expense and its accounts have been loaded.
     */
    private MutableLiveData<ExpensesEntity> expenseEntityEvent = new MutableLiveData<>();

    /**
     * Receives a fresh CalculatedValueModel from every setCalculatedValuesToShow call, including
     * calls made on worker threads.
     */
    private MutableLiveData<CalculatedValueModel> calculatedValuesLiveData = new MutableLiveData<>();
    /**
     * Posted true by getAllExpenseAllData only after the tax lists, the cash and bank accounts and
     * the supplier and expense account sources have been set.
     */
    private MutableLiveData<Boolean> initializeEvent = new MutableLiveData<>();

    /**
     * getInvoicePaymentTracking() on this entity chooses between link-based payment tracking and
     * plain outstanding totals throughout the class; it is read without null checks in
     * setSelectedSupplier, both posting paths and setLineItemAmount.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private ClientEntity selectedSupplier;
    /**
     * Loaded by setEditDataToViews; its supplier decides whether the edited record opens in credit
     * or cash mode.
     */
    private ExpenseAllData expenseAllData;
    /**
     * Invoice taxes stored with the edited record, exposed through getAppliedTaxList.
     */
    private List<TaxEntity> appliedTaxEntity;
    private List<AttachmentEntity> attachmentEntitiesList;
    /**
     * Passed to AttachmentDbHelper on save and update; null unless setAttachmentDeleteList was
     * called.
     */
    private List<AttachmentEntity> attachmentListToDelete;
    /**
     * isValid requires it whenever the expense is not on credit; setEditDataToViews restores it
     * for a record without a supplier.
     */
    private AccountsEntity selectedCashBankAccount;
    private boolean isEditMode;

    private FormatNoEntity formatNoEntity;

    private boolean isWalking;
    /**
     * Checks the entry sets in validateCrDrVoucher before anything is written, and inserts the
     * expense ledger together with the separate payment ledgers for the supplier path.
     */
    private DbGenericEntry dbGenericEntry;

    //whether payment advance is managed or not
    private boolean isAdvanceManaged = false;
    /**
     * Set by setCalculatedValuesToShow to the total of full payment amount minus applied amount
     * over the new payments.
     */
    private double carryForwardAmount = 0;
    /**
     * Set by setCalculatedValuesToShow: the smaller of the advance available and the remaining
     * invoice amount when advances are managed, otherwise 0; saving subtracts it from the stored
     * balance.
     */
    private double advanceAmountToBeAdjusted = 0;
    /**
     * Copy of the linked payments as loaded in edit mode. updateAlreadyPaidListAmountChanges uses
     * it as the baseline to restore amounts that were reduced or entries that were removed.
     */
    private List<PaymentLinkModel> oldPaymentLinked = new ArrayList<>();
    private AccountsEntity contraPaymentItem;
    /**
     * Set through setExpenseEditData; update, delete and both edit loaders read it without null
     * checks, and addWhenClientSelected reads its key whenever earlier linked payments are
     * present.
     */
    private ExpensesEntity expensesEntityToEdit;
    /**
     * Together with totalPaymentAmount, holds the supplier's history from
     * getClientTotalOutstanding, used only when invoice payment tracking is off.
     */
    private double totalInvoiceAmount = 0;
    private double totalPaymentAmount = 0;
    //tax
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    /**
     * The line item taxes offered for each account; calculateLineItemTaxExclusive writes
     * calculateTax back into these shared entries.
     */
    private MutableLiveData<List<TaxEntity>> lineItemTaxEntity = new MutableLiveData<>();

    /**
     * The expense date; ledger, expense and detail rows all use it, and isValid compares it with a
     * single payment's date.
     */
    private Date mCreatedDate;
    private String expenseFormatNo;
    /**
     * When false, a successful callSaveBtn increments the stored expense number counter.
     */
    public boolean oneTimeTransactionNoChange = false;
    /**
     * Set true by setEditDataToViews when the stored record had invoice or line item taxes; it is
     * never set back to false in this class.
     */
    public  boolean hasTax = false;

    //expense  credit/cash
    private boolean isExpenseOnCredit = false;
    /**
     * Tells whether the record being edited was on credit when loaded; setEditDataToViews sets it
     * from the stored supplier, and updateExpense and addWhenNoClientSelected use it to decide
     * whether the old cash payment is removed.
     */
    private boolean isCurrentExpenseFromCredit=true;


    /**
     * Must run on a thread with a Looper, since new Handler() without arguments throws otherwise;
     * every callback later posted through it runs on that thread.
     */
    public ExpenseActivityViewModel(Application application) {
        super(application);
        this.application = application;
        handler = new Handler();
        this.database = AccountingAppDatabase.getInstance(application);
        dbGenericEntry = new DbGenericEntry();
    }

    public boolean isExpenseOnCredit() {
        return isExpenseOnCredit;
    }

    public boolean isCurrentExpenseFromCredit() {
        return isCurrentExpenseFromCredit;
    }

    public void setCurrentExpenseFromCredit(boolean currentExpenseFromCredit) {
        isCurrentExpenseFromCredit = currentExpenseFromCredit;
    }

    /**
     * Deep copies a payment list by a Gson round trip, so changes to the copy never reach the
     * source objects. A null source serializes to "null" and parses back to null, and any
     * exception is printed; both cases return an empty list.
     */
    private static List<PaymentLinkModel> cloneList(List<PaymentLinkModel> sourcePayments) {
        try
        {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();

            String jsonPayment = gson.toJson(sourcePayments);
            Gson gsonDest = new Gson();
            // Guava's TypeToken supplies the generic List<PaymentLinkModel> type, so Gson builds
            // PaymentLinkModel elements instead of maps.
            List<PaymentLinkModel> tempPayment = gsonDest.fromJson(jsonPayment, new TypeToken<List<PaymentLinkModel>>() {}.getType());

            if (tempPayment != null){
                return tempPayment;
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * Must be called before any button, save, update or delete method, because they call
     * iActivityCallbacks without a null check.
     */
    public void onEventsClickListener(IActivityCallbacks iActivityCallbacks) {
        this.iActivityCallbacks = iActivityCallbacks;
    }

    public String getExpenseFormatNo() {
        return expenseFormatNo;
    }

    public void setExpenseFormatNo(String expenseFormatNo) {
        this.expenseFormatNo = expenseFormatNo;
    }

    //keep track create date
    public Date getCreateDate() {
        return mCreatedDate;
    }

    /**
     * Since isValid compares this date with a payment date using Date.equals, both must carry the
     * same time down to the millisecond, not only the same day.
     */
    public void setCreateDate(Date createdNowDate) {
        this.mCreatedDate = createdNowDate;
    }



    /**
     * Posts an expense without a supplier into one ledger. It adds one entry per expense account
     * (amount net of inclusive taxes), one per selected invoice tax, one per tax account that
     * carries line item tax, and one opposite entry per new payment, plus payment rows and, with
     * tracking on, link rows. If the voucher validates, edit mode removes the old ledger, entries
     * and links first, then everything is inserted and true is returned; otherwise nothing is
     * written and false is returned.
     */
    private boolean addWhenNoClientSelected(LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntryEntities, String expenseUniqueKey) {

        // Read here with default 0 when the preference is missing; the payment rows below use this
        // value.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);


        //collect selected inclusive invoice taxes and reset their calculated value
        List<TaxEntity> inclusiveTaxList = new ArrayList<>();
        // The invoice tax LiveData must already hold a list, since it is read without a null
        // check. Selected inclusive taxes have calculateTax reset to 0 because
        // getInclusiveTaxByAmount adds to it once per account; without the reset a repeated save
        // would keep adding to the earlier totals.
        for (int x = 0; x < getInvoiceTaxEntityLiveData().getValue().size(); x++) {
            if (getInvoiceTaxEntityLiveData().getValue().get(x).isTaxSelected() && getInvoiceTaxEntityLiveData().getValue().get(x).getTaxInclExcl() == 1) {
                getInvoiceTaxEntityLiveData().getValue().get(x).setCalculateTax(0.0d);
                inclusiveTaxList.add(getInvoiceTaxEntityLiveData().getValue().get(x));
            }
        }

        // For example, selected inclusive taxes of 5 and 12 percent give 17, the divisor offset
        // used to back each tax out of a gross amount.
        double invoiceForwardTaxPercent = getSumOfAllInclusiveTaxPercent(inclusiveTaxList);

        List<TaxEntity> allTaxList = new ArrayList<>();
        // One entry per expense account; each account's applied tax list must be non-null, because
        // ArrayList.addAll throws on null.
        for (int j = 0; j < selectedExpenseAccountList.getValue().size(); j++) {
            AccountsEntity accountsEntity = selectedExpenseAccountList.getValue().get(j);
            LedgerEntryEntity ledgerExpenseAccountEntry = new LedgerEntryEntity();
            String uniqueKeyExpensesAccountEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

            // inclusive line item tax
            double calculateLineItemTax = getInclusiveAmount(accountsEntity.getAppliedTaxList());


            // inclusive invoice tax
            double invoiceTaxAmount = getInclusiveTaxByAmount(accountsEntity.getAmount(), inclusiveTaxList, invoiceForwardTaxPercent);

            // Worked example: an account of 117 with inclusive invoice taxes of 5 and 12 percent
            // gives 5*117/117 + 12*117/117 = 17 of invoice tax, and with no inclusive line tax the
            // account entry is 117 - 17 = 100. The line item part comes from calculateTax values
            // computed earlier by getUpdatedProductCalculation or the screen.
            double tempBalance = (accountsEntity.getAmount() - calculateLineItemTax) - invoiceTaxAmount;
            tempBalance = Utils.roundOffByType(tempBalance, 11);

            ledgerExpenseAccountEntry.setAmount(tempBalance);
            // Expense and tax entries use Dr/Cr type 1 and the payment entries type 2; when
            // validateCrDrVoucher rejects the set, the caller shows the not-balanced message.
            ledgerExpenseAccountEntry.setDrCrType(1);
            ledgerExpenseAccountEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
            ledgerExpenseAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyExpensesAccountEntity);
            ledgerExpenseAccountEntry.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
            ledgerExpenseAccountEntry.setDeviceCreatedDate(new Date());
            ledgerExpenseAccountEntry.setModifiedDate(new Date());
            ledgerExpenseAccountEntry.setOrgId(ledgerEntity.getOrgId());
            ledgerExpenseAccountEntry.setEnable(0);
            ledgerExpenseAccountEntry.setPushFlag(1);

            // Collects every line item tax, inclusive and exclusive, so the loop below can total
            // them per tax account.
            allTaxList.addAll(accountsEntity.getAppliedTaxList());
            ledgerEntryEntities.add(ledgerExpenseAccountEntry);
        }

        // Every selected invoice tax becomes its own entry: inclusive ones carry the total built
        // up by getInclusiveTaxByAmount, and exclusive ones carry the value last written by
        // calculateExclusiveTax, which isValid refreshes before saving.
        if (Utils.isObjNotNull(getInvoiceTaxEntityLiveData().getValue())) {
            for (TaxEntity inclusiveOrExclusiveTaxEntity : getInvoiceTaxEntityLiveData().getValue()) {
                if (inclusiveOrExclusiveTaxEntity.isTaxSelected()) {

                    String uniqueKeyExpensesAccountEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    //invoice tax
                    LedgerEntryEntity exclusiveAccountEntry = new LedgerEntryEntity();
                    // An entry is added even when the tax is zero, unlike the per-tax-account loop
                    // below, which skips totals that are not positive.
                    double calculatedTax = Utils.roundOffByType(inclusiveOrExclusiveTaxEntity.getCalculateTax(), 11);

                    exclusiveAccountEntry.setAmount(calculatedTax);
                    exclusiveAccountEntry.setDrCrType(1);
                    exclusiveAccountEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    exclusiveAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyExpensesAccountEntity);
                    exclusiveAccountEntry.setUniqueKeyAccount(inclusiveOrExclusiveTaxEntity.getUniqueKeyTaxAccountEntry());
                    exclusiveAccountEntry.setDeviceCreatedDate(new Date());
                    exclusiveAccountEntry.setModifiedDate(new Date());
                    exclusiveAccountEntry.setOrgId(ledgerEntity.getOrgId());
                    exclusiveAccountEntry.setEnable(0);
                    exclusiveAccountEntry.setPushFlag(1);
                    ledgerEntryEntities.add(exclusiveAccountEntry);
                }
            }
        }


        // Groups line item taxes by tax account. For example, two accounts carrying 5 and 3 of the
        // same tax account produce one entry of 8, while tax accounts with no match produce none.
        if (!allTaxList.isEmpty()) {

            // The query runs on the worker thread started by callSaveBtn or updateExpense, which
            // is the only context that calls this method.
            List<AccountsEntity> taxList = database.accountsDao().getTaxByTaxType(organisationId, 2);
            for (int tax = 0; tax < taxList.size(); tax++) {
                double amount = 0;

                // Matches on the tax account key, so applied taxes whose key no longer matches any
                // listed tax account are not posted.
                for (int entry = 0; entry < allTaxList.size(); entry++) {
                    if (taxList.get(tax).getUniqueKeyOfAccount().equals(allTaxList.get(entry).getUniqueKeyTaxAccountEntry())) {
                        amount = amount + allTaxList.get(entry).getCalculateTax();
                    }
                }

                if (amount > 0) {
                    String uniqueKeyTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    LedgerEntryEntity exclusiveTaxAccountEntry = new LedgerEntryEntity();
                    double calculatedTax = Utils.roundOffByType(amount, 11);
                    exclusiveTaxAccountEntry.setAmount(calculatedTax);
                    exclusiveTaxAccountEntry.setDrCrType(1);
                    exclusiveTaxAccountEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    exclusiveTaxAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyTax);
                    exclusiveTaxAccountEntry.setUniqueKeyAccount(taxList.get(tax).getUniqueKeyOfAccount());
                    exclusiveTaxAccountEntry.setDeviceCreatedDate(new Date());
                    exclusiveTaxAccountEntry.setModifiedDate(new Date());
                    exclusiveTaxAccountEntry.setOrgId(ledgerEntity.getOrgId());
                    exclusiveTaxAccountEntry.setEnable(0);
                    exclusiveTaxAccountEntry.setPushFlag(1);

                    ledgerEntryEntities.add(exclusiveTaxAccountEntry);
                }

            }
        }

        //payments made now for the expense
        List<PaymentEntity> newAllPaymentEntityList = new ArrayList<>();
        // Link rows collected here are inserted only after validation succeeds.
        List<LinkWithPaymentEntity> newPaymentLinkedList = new ArrayList<>();

        // Each new payment becomes a PaymentEntity attached to this same ledger, plus a type 2
        // entry on the payment account, so the cash expense and its payment share one voucher.
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {

            // Logged once per save on this path, while the supplier path logs once per payment.
            if (isEditMode) {
                AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_expense");
            } else {
                AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_expense");
            }

            for (PaymentLinkModel paymentLinkModel : liveDataNewPaymentEntity.getValue()) {


                String uniqueLinkWithPaymentKey = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                // The payment row stores the full payment amount, while the ledger entry below
                // uses getAmount; the voucher check sees only the ledger entry.
                paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(5);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(7);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                paymentEntity.setOtherUniqueKeyFK(expenseUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                // Without a supplier the client key is empty, and the payment takes the expense's
                // own number as its payment number.
                paymentEntity.setUniqueKeyClient("");
                paymentEntity.setPaymentNo(getExpenseFormatNo());

                newAllPaymentEntityList.add(paymentEntity);

                // Overwritten on every pass, so with several payments the ledger keeps the note of
                // the last one.
                ledgerEntity.setNarration(paymentLinkModel.getNote());


                LedgerEntryEntity paymentLedgerEntryEntity = new LedgerEntryEntity();
                paymentLedgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getAmount(), 11));
                paymentLedgerEntryEntity.setDrCrType(2);
                paymentLedgerEntryEntity.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                paymentLedgerEntryEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                paymentLedgerEntryEntity.setOrgId(ledgerEntity.getOrgId());
                paymentLedgerEntryEntity.setPushFlag(1);
                paymentLedgerEntryEntity.setEnable(0);
                paymentLedgerEntryEntity.setDeviceCreatedDate(new Date());
                paymentLedgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntities.add(paymentLedgerEntryEntity);


                // deviceSettingEntity must be set, as it is read without a null check; link rows
                // are built only when invoice payment tracking is on.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

                    LinkWithPaymentEntity paymentLinkedEntity = new LinkWithPaymentEntity();
                    paymentLinkedEntity.setEnable(0);
                    paymentLinkedEntity.setDeviceCreateDate(new Date());
                    paymentLinkedEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                    paymentLinkedEntity.setTransactionLinkType(7);
                    paymentLinkedEntity.setPushFlag(1);
                    paymentLinkedEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    // The link key is drawn once per payment at the top of the loop, so every link
                    // row gets its own key.
                    paymentLinkedEntity.setUniqueKeyLink(uniqueLinkWithPaymentKey);
                    paymentLinkedEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getAmount(), 11));
                    paymentLinkedEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                    paymentLinkedEntity.setUniqueKeyLinkWithAccountEntity(expenseUniqueKey);
                    paymentLinkedEntity.setUniqueKeyClientAccountEntity("");


                    newPaymentLinkedList.add(paymentLinkedEntity);
                }

            }
        }


        // Validation comes before any delete, so a rejected voucher in edit mode leaves the stored
        // ledger, entries, links and payment untouched.
        if ((dbGenericEntry.validateCrDrVoucher(application, ledgerEntity, ledgerEntryEntities))) {

            if (isEditMode) {
                // Old links are cleared both through EntityDeleteRepository and through the DAO
                // call below, and the old ledger and its entries are removed by the ledger key
                // stored on the expense.
                new EntityDeleteRepository(application).deletePaymentLinkByAccount(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                database.ledgerDao().deleteLedgerByLedgerId(expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
                //when record is in edit mode if all payment details replace with new values
                database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(expensesEntityToEdit.getUniqueKeyExpensesEntity());


                //delete the old payment when a new payment with the same key replaces it
                PaymentEntity oldPaymentEntity = database.paymentDao().getPaymentByOtherUniqueKeyAndFKLedger(expenseUniqueKey, expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
                // The old payment is deleted only when the record was not on credit and a new
                // payment carries the same unique key. setInCashPayment copies the old key onto
                // new payments in edit mode, which is what makes them match, so the insert below
                // writes the replacement under the same key.
                if (oldPaymentEntity != null && !isCurrentExpenseFromCredit) {
                    boolean isPaymentSameAsOld = false;
                    for (int x = 0; x < newAllPaymentEntityList.size(); x++) {
                        if (oldPaymentEntity.getUniqueKeyPayment().equals(newAllPaymentEntityList.get(x).getUniqueKeyPayment())) {
                            isPaymentSameAsOld = true;
                        }
                    }

                    if (isPaymentSameAsOld) {
                        database.paymentDao().deletePaymentByUniqueKey(oldPaymentEntity.getUniqueKeyPayment());
                    }
                }
            }


            // Links go in one at a time, payments as a batch, then the ledger, then its entries.
            for (int x = 0; x < newPaymentLinkedList.size(); x++) {
                database.linkWithPaymentDao().insert(newPaymentLinkedList.get(x));
            }


            database.paymentDao().insert(newAllPaymentEntityList);

            // In edit mode this is the ledger row loaded by updateExpense; it was deleted above
            // and is inserted again with the same key and updated fields.
            database.ledgerDao().insert(ledgerEntity);
            database.ledgerEntryDao().insertLedgerEntry(ledgerEntryEntities);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Filters again on selected and inclusive, so the caller's list may contain other taxes; a
     * null list gives 0.
     */
    private double getSumOfAllInclusiveTaxPercent(List<TaxEntity> taxEntityList) {
        double taxSum = 0;
        if (taxEntityList != null) {
            for (TaxEntity taxEntity : taxEntityList) {
                if (taxEntity.isTaxSelected() && taxEntity.getTaxInclExcl() == 1) {
                    taxSum = taxSum + taxEntity.getPercentage();
                }
            }
        }
        taxSum = Utils.roundOffByType(taxSum, 11);
        return taxSum;
    }
    /**
     * Backs each tax out of a gross account amount as percentage * amount / (100 + total inclusive
     * percent) and adds it to that tax's calculateTax, so across accounts each tax holds its
     * invoice total. For example, accounts of 117 and 234 at 17 percent total give the 5 percent
     * tax 5 + 10 = 15. Every tax in the list is used, so callers pass only selected inclusive
     * taxes; an exception stops the loop and returns the partial sum.
     */
    private double getInclusiveTaxByAmount(double accountAmount, List<TaxEntity> taxEntities, double percentage) {
        double inclusiveTaxAmount = 0;
        if (taxEntities != null) {
            try {
                for (TaxEntity snapTax : taxEntities) {
                    double baseAmount = snapTax.getPercentage() * accountAmount / (100.0d + percentage);
                    baseAmount = Utils.roundOffByType(baseAmount, 11);
                    double calculate = snapTax.getCalculateTax() + baseAmount;
                    snapTax.setCalculateTax(calculate);
                    inclusiveTaxAmount = inclusiveTaxAmount + baseAmount;
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
        return inclusiveTaxAmount;
    }
    /**
     * Sums only the calculateTax values already stored on inclusive taxes (type 1) and computes
     * nothing itself; a null or empty list gives 0.
     */
    private double getInclusiveAmount(List<TaxEntity> taxEntities) {
        double inclusiveTaxAmount = 0;
        if (taxEntities != null) {
            if (!taxEntities.isEmpty()) {
                for (TaxEntity singleTax : taxEntities) {
                    if (singleTax.getTaxInclExcl() == 1) {
                        inclusiveTaxAmount = inclusiveTaxAmount + singleTax.getCalculateTax();
                    }
                }
            }
        }
        inclusiveTaxAmount = Utils.roundOffByType(inclusiveTaxAmount, 11);
        return inclusiveTaxAmount;
    }
    /**
     * The exclusive (type 0) counterpart of getInclusiveAmount; setEditDataToViews adds this to a
     * stored line amount to rebuild its calculated amount.
     */
    private double getExclusiveAmount(List<TaxEntity> taxEntities) {
        double exclusiveTaxAmount = 0;
        if (taxEntities != null) {
            if (!taxEntities.isEmpty()) {
                for (TaxEntity singleTax : taxEntities) {
                    if (singleTax.getTaxInclExcl() == 0) {
                        exclusiveTaxAmount = exclusiveTaxAmount + singleTax.getCalculateTax();
                    }
                }
            }
        }
        exclusiveTaxAmount = Utils.roundOffByType(exclusiveTaxAmount, 11);
        return exclusiveTaxAmount;
    }


    /**
     * Posts an expense for a supplier. The supplier account receives the full total, and the
     * expense and tax entries are built as in the cash path. Each new payment gets its own ledger
     * with a supplier entry and a payment account entry. With tracking on, the payment links,
     * advance adjustments and earlier linked payments are rebuilt as link rows. Both entry sets
     * must pass validation before edit mode removes old data and all rows are inserted.
     */
    private boolean addWhenClientSelected(LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntryEntities, String expenseUniqueKey) {
        // The supplier's account is looked up by its client key; the calls on
        // supplierAccountEntity below assume the supplier has an account row.
        AccountsEntity supplierAccountEntity = database.accountsDao().getAccountsEntity(selectedSupplier.getUniqueKeyClient());


        //supplier credited with the total amount
        LedgerEntryEntity supplierLedgerAccountEntry = new LedgerEntryEntity();
        // calculateTotalAmount also recomputes every selected exclusive invoice tax, so the tax
        // entries built later match this figure. For example, accounts with calculated amounts of
        // 100 and 55 plus a 10 percent exclusive tax credit the supplier with 170.5.
        supplierLedgerAccountEntry.setAmount(calculateTotalAmount());
        supplierLedgerAccountEntry.setDrCrType(2);
        supplierLedgerAccountEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        supplierLedgerAccountEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        supplierLedgerAccountEntry.setUniqueKeyAccount(supplierAccountEntity.getUniqueKeyOfAccount());
        supplierLedgerAccountEntry.setDeviceCreatedDate(new Date());
        supplierLedgerAccountEntry.setModifiedDate(new Date());

        supplierLedgerAccountEntry.setOrgId(ledgerEntity.getOrgId());
        supplierLedgerAccountEntry.setEnable(0);
        supplierLedgerAccountEntry.setPushFlag(1);

        ledgerEntryEntities.add(supplierLedgerAccountEntry);

        //collect selected inclusive invoice taxes and reset their calculated value
        List<TaxEntity> inclusiveTaxList = new ArrayList<>();
        // Same reset as in the cash path: selected inclusive invoice taxes restart from 0 because
        // getInclusiveTaxByAmount accumulates into them per account.
        for (int x = 0; x < getInvoiceTaxEntityLiveData().getValue().size(); x++) {
            if (getInvoiceTaxEntityLiveData().getValue().get(x).isTaxSelected() && getInvoiceTaxEntityLiveData().getValue().get(x).getTaxInclExcl() == 1) {
                getInvoiceTaxEntityLiveData().getValue().get(x).setCalculateTax(0.0d);
                inclusiveTaxList.add(getInvoiceTaxEntityLiveData().getValue().get(x));
            }
        }

        double invoiceForwardTaxPercent = getSumOfAllInclusiveTaxPercent(inclusiveTaxList);

        List<TaxEntity> allTaxList = new ArrayList<>();
        // Same per-account entry as the cash path; with 117 gross and 17 percent inclusive invoice
        // tax the account entry is 100.
        for (int j = 0; j < selectedExpenseAccountList.getValue().size(); j++) {
            AccountsEntity accountsEntity = selectedExpenseAccountList.getValue().get(j);
            LedgerEntryEntity ledgerExpenseAccountEntry = new LedgerEntryEntity();
            String uniqueKeyExpensesAccountEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");

            // inclusive line item tax
            double calculateLineItemTax = getInclusiveAmount(accountsEntity.getAppliedTaxList());


            // inclusive invoice tax
            double invoiceTaxAmount = getInclusiveTaxByAmount(accountsEntity.getAmount(), inclusiveTaxList, invoiceForwardTaxPercent);

            double tempBalance = (accountsEntity.getAmount() - calculateLineItemTax) - invoiceTaxAmount;
            tempBalance = Utils.roundOffByType(tempBalance, 11);

            ledgerExpenseAccountEntry.setAmount(tempBalance);
            ledgerExpenseAccountEntry.setDrCrType(1);
            ledgerExpenseAccountEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
            ledgerExpenseAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyExpensesAccountEntity);
            ledgerExpenseAccountEntry.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
            ledgerExpenseAccountEntry.setDeviceCreatedDate(new Date());
            ledgerExpenseAccountEntry.setModifiedDate(new Date());

            ledgerExpenseAccountEntry.setOrgId(ledgerEntity.getOrgId());
            ledgerExpenseAccountEntry.setEnable(0);
            ledgerExpenseAccountEntry.setPushFlag(1);

            allTaxList.addAll(selectedExpenseAccountList.getValue().get(j).getAppliedTaxList());
            ledgerEntryEntities.add(ledgerExpenseAccountEntry);
        }


        // Selected invoice taxes each get an entry; exclusive ones hold the values just refreshed
        // by calculateTotalAmount above.
        if (Utils.isObjNotNull(getInvoiceTaxEntityLiveData().getValue())) {
            for (TaxEntity inclusiveOrExclusiveTaxEntity : getInvoiceTaxEntityLiveData().getValue()) {
                if (inclusiveOrExclusiveTaxEntity.isTaxSelected()) {

                    String uniqueKeyExpensesAccountEntity = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    //invoice tax
                    LedgerEntryEntity exclusiveAccountEntry = new LedgerEntryEntity();
                    double calculatedTax = Utils.roundOffByType(inclusiveOrExclusiveTaxEntity.getCalculateTax(), 11);

                    exclusiveAccountEntry.setAmount(calculatedTax);
                    exclusiveAccountEntry.setDrCrType(1);
                    exclusiveAccountEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    exclusiveAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyExpensesAccountEntity);
                    exclusiveAccountEntry.setUniqueKeyAccount(inclusiveOrExclusiveTaxEntity.getUniqueKeyTaxAccountEntry());
                    exclusiveAccountEntry.setDeviceCreatedDate(new Date());
                    exclusiveAccountEntry.setModifiedDate(new Date());

                    exclusiveAccountEntry.setOrgId(ledgerEntity.getOrgId());
                    exclusiveAccountEntry.setEnable(0);
                    exclusiveAccountEntry.setPushFlag(1);
                    ledgerEntryEntities.add(exclusiveAccountEntry);
                }
            }
        }


        // This path defaults the organisation id to 1 when the preference is missing, and every
        // payment ledger, entry and link below uses it.
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 1L);
        if (!allTaxList.isEmpty()) {

            // Line item taxes are totalled per tax account and posted only when the total is
            // positive, as in the cash path.
            List<AccountsEntity> taxList = database.accountsDao().getTaxByTaxType(organisationId, 2);
            for (int tax = 0; tax < taxList.size(); tax++) {
                double amount = 0;

                for (int entry = 0; entry < allTaxList.size(); entry++) {
                    if (taxList.get(tax).getUniqueKeyOfAccount().equals(allTaxList.get(entry).getUniqueKeyTaxAccountEntry())) {
                        amount = amount + allTaxList.get(entry).getCalculateTax();
                    }
                }

                if (amount > 0) {
                    String uniqueKeyTax = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    LedgerEntryEntity exclusiveTaxAccountEntry = new LedgerEntryEntity();
                    double calculatedTax = Utils.roundOffByType(amount, 11);
                    exclusiveTaxAccountEntry.setAmount(calculatedTax);
                    exclusiveTaxAccountEntry.setDrCrType(1);
                    exclusiveTaxAccountEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                    exclusiveTaxAccountEntry.setUniqueKeyLedgerEntry(uniqueKeyTax);
                    exclusiveTaxAccountEntry.setUniqueKeyAccount(taxList.get(tax).getUniqueKeyOfAccount());
                    exclusiveTaxAccountEntry.setDeviceCreatedDate(new Date());
                    exclusiveTaxAccountEntry.setModifiedDate(new Date());

                    exclusiveTaxAccountEntry.setOrgId(ledgerEntity.getOrgId());
                    exclusiveTaxAccountEntry.setEnable(0);
                    exclusiveTaxAccountEntry.setPushFlag(1);

                    ledgerEntryEntities.add(exclusiveTaxAccountEntry);
                }

            }
        }


        // These collections hold the separate payment ledgers, their entries, links and payment
        // rows, kept apart from the expense ledger's entries.
        List<LedgerEntity> newLedgerEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity> newPaymentLinkedList = new ArrayList<>();
        List<LedgerEntryEntity> newLedgerEntryList = new ArrayList<>();
        List<PaymentEntity> newAllPaymentEntityList = new ArrayList<>();

        List<PaymentLinkModel> allPaymentLinkModelList = liveDataNewPaymentEntity.getValue();
        if (allPaymentLinkModelList != null && !allPaymentLinkModelList.isEmpty()) {

            for (PaymentLinkModel paymentLinkModel : allPaymentLinkModelList) {


                // Logged once per payment here, not once per save.
                if (isEditMode) {
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "update", "payment_expense");
                } else {
                    AccountingApplication.getInstance().logEventWithAction("create_payment", "create", "payment_expense");
                }

                // Each payment gets its own ledger, dated on the payment date and numbered with
                // the payment number, instead of joining the expense ledger.
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity newLedgerEntity = new LedgerEntity();
                newLedgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                newLedgerEntity.setNarration(paymentLinkModel.getNote());
                newLedgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                newLedgerEntity.setOrgId(organisationId);
                newLedgerEntity.setDeviceCreateDate(new Date());
                newLedgerEntity.setModifiedDate(new Date());
                newLedgerEntity.setPushFlag(1);
                newLedgerEntity.setEnable(0);
                newLedgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_PAYMENT_GIVEN);
                newLedgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());

                newLedgerEntityList.add(newLedgerEntity);


                LedgerEntryEntity paymentLedgerEntryEntity = new LedgerEntryEntity();
                // The supplier entry and the payment account entry below both use the full payment
                // amount with opposite Dr/Cr types, so each payment ledger balances on its own.
                paymentLedgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                paymentLedgerEntryEntity.setDrCrType(1);
                paymentLedgerEntryEntity.setUniqueKeyAccount(supplierAccountEntity.getUniqueKeyOfAccount());
                paymentLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                paymentLedgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentLedgerEntryEntity.setOrgId(organisationId);
                paymentLedgerEntryEntity.setPushFlag(1);
                paymentLedgerEntryEntity.setEnable(0);
                paymentLedgerEntryEntity.setDeviceCreatedDate(new Date());
                paymentLedgerEntryEntity.setModifiedDate(new Date());
                newLedgerEntryList.add(paymentLedgerEntryEntity);



                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(5);
                paymentEntity.setOrgId(organisationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                // The client key is set here, unlike the cash path, so the payment counts toward
                // the supplier's totals in getClientTotalOutstanding and getClientPaymentAdvances.
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(2);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntity.setOtherUniqueKeyFK(expenseUniqueKey);
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(getSelectedSupplier().getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                paymentEntity.setPushFlag(1);
                newAllPaymentEntityList.add(paymentEntity);


                LedgerEntryEntity supplierLedgerPaymentAccountEntry = new LedgerEntryEntity();
                supplierLedgerPaymentAccountEntry.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                supplierLedgerPaymentAccountEntry.setDrCrType(2);
                supplierLedgerPaymentAccountEntry.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                supplierLedgerPaymentAccountEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                supplierLedgerPaymentAccountEntry.setUniqueKeyFKLedger(uniqueKeyLedger);
                supplierLedgerPaymentAccountEntry.setOrgId(organisationId);
                supplierLedgerPaymentAccountEntry.setPushFlag(1);
                supplierLedgerPaymentAccountEntry.setEnable(0);
                supplierLedgerPaymentAccountEntry.setDeviceCreatedDate(new Date());
                supplierLedgerPaymentAccountEntry.setModifiedDate(new Date());
                newLedgerEntryList.add(supplierLedgerPaymentAccountEntry);



                // Only the part applied to this expense is linked. For example, a payment of 500
                // with 300 applied gets a link of 300, and the other 200 remains unlinked, which
                // getClientPaymentAdvances later reports as advance.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0) {

                    LinkWithPaymentEntity paymentLinkedEntity = new LinkWithPaymentEntity();
                    paymentLinkedEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                    paymentLinkedEntity.setEnable(0);
                    paymentLinkedEntity.setDeviceCreateDate(new Date());
                    paymentLinkedEntity.setOrgId(organisationId);
                    paymentLinkedEntity.setTransactionLinkType(7);
                    paymentLinkedEntity.setPushFlag(1);
                    paymentLinkedEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    paymentLinkedEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                    paymentLinkedEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                    paymentLinkedEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());//payment uniquekey
                    paymentLinkedEntity.setUniqueKeyLinkWithAccountEntity(expenseUniqueKey);
                    paymentLinkedEntity.setUniqueKeyClientAccountEntity(supplierAccountEntity.getUniqueKeyOfAccount());

                    newPaymentLinkedList.add(paymentLinkedEntity);

                }
            }
        }


        // With tracking on, earlier linked payments and any advance adjustment are turned into
        // link rows.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

            // Works on a copy, so the amounts raised below do not change the list the screen
            // observes.
            List<PaymentLinkModel> alreadyPaidPaymentList = cloneList(liveDataInvoiceLinkedPaymentEntity.getValue());


            // The amount last set by setCalculatedValuesToShow; it is 0 unless advances are
            // managed, so no advance links are made otherwise.
            if (getAdvanceAmountAdjusted() > 0) {

                List<PaymentAvailableEntity> paymentAvailableList = getLiveDataPaymentAvailableList().getValue();
                if ((paymentAvailableList != null) && (!paymentAvailableList.isEmpty())) {
                    double advanceAmountAdjusted = getAdvanceAmountAdjusted();

                    // In edit mode the advance first goes to payments already linked to this
                    // expense, by raising their invoice amounts, with each raise capped at the
                    // payment's full amount from the available list. For example, an advance of
                    // 150 against a matching payment of 100 raises that link by 100 and leaves 50.
                    if (isEditMode) {
                        for (int x = 0; x < paymentAvailableList.size(); x++) {
                            for (int y = 0; y < alreadyPaidPaymentList.size(); y++) {

                                // Once the advance is used up the inner loop stops at once, and
                                // the outer loop then finds nothing left on every pass.
                                if (advanceAmountAdjusted <= 0) {
                                    break;
                                }

                                if (paymentAvailableList.get(x).getUniqueKeyPayment().equals(alreadyPaidPaymentList.get(y).getUniqueKeyPayment())) {


                                    // for less amount in payment list replace amount and zero the advance amount
                                    if (advanceAmountAdjusted >= paymentAvailableList.get(x).getAmount()) {
                                        // Raises the copy's invoice amount, so the rewritten link
                                        // row below carries the increase.
                                        alreadyPaidPaymentList.get(y).setInvoiceAmount(alreadyPaidPaymentList.get(y).getInvoiceAmount() + paymentAvailableList.get(x).getAmount());
                                        advanceAmountAdjusted = advanceAmountAdjusted - paymentAvailableList.get(x).getAmount();
                                        
                                    } else {
                                        alreadyPaidPaymentList.get(y).setInvoiceAmount(alreadyPaidPaymentList.get(y).getInvoiceAmount() + advanceAmountAdjusted);
                                        advanceAmountAdjusted = 0;
                                    }
                                }

                            }
                        }
                    }


                    //Save all advance payment to be adjusted by bill
                    for (int x = 0; x < paymentAvailableList.size(); x++) {

                        // The rest of the advance is spread over the available payments in list
                        // order, each link capped at that payment's available advance with the
                        // excess carried on. For example, 300 to adjust over 200 and 150 available
                        // gives a link of 200, then a link of 100.
                        if (advanceAmountAdjusted <= 0) {
                            break;
                        }

                        double backupAmount = 0;


                        PaymentAvailableEntity paymentAvailableEntity = paymentAvailableList.get(x);
                        // The excess over this payment's available advance is kept in backupAmount
                        // and restored at the end of the pass.
                        if (advanceAmountAdjusted > paymentAvailableEntity.getAdvanceAvailable()) {
                            backupAmount = advanceAmountAdjusted - paymentAvailableEntity.getAdvanceAvailable();
                            advanceAmountAdjusted = paymentAvailableEntity.getAdvanceAvailable();
                        }


                        LinkWithPaymentEntity paymentLinkedEntity = new LinkWithPaymentEntity();
                        paymentLinkedEntity.setEnable(0);
                        paymentLinkedEntity.setDeviceCreateDate(new Date());
                        paymentLinkedEntity.setOrgId(organisationId);
                        paymentLinkedEntity.setTransactionLinkType(7);
                        paymentLinkedEntity.setPushFlag(1);
                        // The link points at the payment's own ledger; for the opening balance
                        // entry built by getClientPaymentAdvances, the payment and ledger keys are
                        // empty and the link type is 2.
                        paymentLinkedEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                        paymentLinkedEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                        paymentLinkedEntity.setAmount(Utils.roundOffByType(advanceAmountAdjusted, 11));
                        paymentLinkedEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());//payment uniquekey
                        paymentLinkedEntity.setUniqueKeyLinkWithAccountEntity(expenseUniqueKey);
                        paymentLinkedEntity.setLinkType(paymentAvailableEntity.getLinkType());
                        paymentLinkedEntity.setUniqueKeyClientAccountEntity(supplierAccountEntity.getUniqueKeyOfAccount());


                        newPaymentLinkedList.add(paymentLinkedEntity);

                        // Restores the excess saved above, so the next payment sees only what this
                        // one could not take.
                        advanceAmountAdjusted = backupAmount;
                    }
                }

            }

            // Earlier linked payments are written again as new link rows with fresh keys; in edit
            // mode the old rows are deleted first below.
            if (!alreadyPaidPaymentList.isEmpty()) {
                //Save all selected payment to be adjusted by bill from bill selection activity
                for (int x = 0; x < alreadyPaidPaymentList.size(); x++) {

                    // The push flag depends on edit mode, while everything else on the row comes
                    // from the copied model.
                    LinkWithPaymentEntity paymentLinkedEntity = new LinkWithPaymentEntity();

                    if (isEditMode) {
                        paymentLinkedEntity.setPushFlag(2);
                    } else {
                        paymentLinkedEntity.setPushFlag(1);
                    }

                    paymentLinkedEntity.setLinkWithPaymentId(alreadyPaidPaymentList.get(x).getLinkWithPaymentId());
                    paymentLinkedEntity.setEnable(0);
                    paymentLinkedEntity.setDeviceCreateDate(new Date());
                    paymentLinkedEntity.setOrgId(organisationId);
                    paymentLinkedEntity.setTransactionLinkType(7);
                    paymentLinkedEntity.setUniqueKeyFKLedger(alreadyPaidPaymentList.get(x).getUniqueKeyFKLedger());
                    paymentLinkedEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                    paymentLinkedEntity.setAmount(Utils.roundOffByType(alreadyPaidPaymentList.get(x).getInvoiceAmount(), 11));
                    paymentLinkedEntity.setUniqueKeyFKPaymentEntity(alreadyPaidPaymentList.get(x).getUniqueKeyPayment());//payment uniquekey
                    // Keyed to the edited expense's unique key, so expensesEntityToEdit must be
                    // set whenever this list has entries; setPaymentInEditMode fills the list only
                    // in edit mode.
                    paymentLinkedEntity.setUniqueKeyLinkWithAccountEntity(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                    paymentLinkedEntity.setLinkType(alreadyPaidPaymentList.get(x).getLinkType());
                    paymentLinkedEntity.setUniqueKeyClientAccountEntity(supplierAccountEntity.getUniqueKeyOfAccount());

                    newPaymentLinkedList.add(paymentLinkedEntity);
                }
            }

        }


        // Checks the expense ledger entries and the separate payment ledger entries together
        // before any row is deleted or written.
        if (dbGenericEntry.validateCrDrVoucher(ledgerEntryEntities, newLedgerEntryList)) {

            // The old links are cleared, and the old ledger and its entries are removed by the
            // ledger key stored on the expense.
            if (isEditMode) {
                //remove old ledger
                new EntityDeleteRepository(application).deletePaymentLinkByAccount(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                database.ledgerDao().deleteLedgerByLedgerId(expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
                database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(expensesEntityToEdit.getUniqueKeyFkLedgerEntity());


                //Delete bill linked payment with bill
                database.linkWithPaymentDao().deletePaymentLinkByUniqueKeyLinkAccount(expensesEntityToEdit.getUniqueKeyExpensesEntity());

                // Reached when the stored record had no supplier, which is the cash-to-credit
                // change in edit mode: the old payments tied to the expense key are matched
                // against the new ones.
                if (expensesEntityToEdit.getUniqueKeyClientEntity() == null || expensesEntityToEdit.getUniqueKeyClientEntity().equals("")) {

                    List<PaymentEntity> oldPaymentEntityList = database.paymentDao().getPaymentListByOtherUniqueKey(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                    if ((oldPaymentEntityList != null) && (!oldPaymentEntityList.isEmpty())) {

                        // A new payment with the same unique key as an old one takes over its
                        // paymentId, and the old one is removed from the list, so only old
                        // payments with no replacement are left for deletion.
                        for (int x = 0; x < newAllPaymentEntityList.size(); x++) {
                            for (int y = 0; y < oldPaymentEntityList.size(); y++) {
                                if (newAllPaymentEntityList.get(x).getUniqueKeyPayment().equals(oldPaymentEntityList.get(y).getUniqueKeyPayment())) {
                                    newAllPaymentEntityList.get(x).setPaymentId(oldPaymentEntityList.get(y).getPaymentId());
                                    // Stepping y back after the removal keeps the next element
                                    // from being skipped.
                                    oldPaymentEntityList.remove(y);
                                    y--;
                                }
                            }
                        }
                    }

                    // The leftover old payment keys are recorded through deleterRecordEntry and
                    // their links removed before the payment rows themselves are deleted.
                    List<String> uniqueKeyPaymentList = new ArrayList<>();
                    if ((oldPaymentEntityList != null) && (!oldPaymentEntityList.isEmpty())) {
                        for (int x = 0; x < oldPaymentEntityList.size(); x++) {
                            uniqueKeyPaymentList.add(oldPaymentEntityList.get(x).getUniqueKeyPayment());
                        }
                    }

                    new EntityDeleteRepository(application).deleterRecordEntry(uniqueKeyPaymentList, 8);
                    new EntityDeleteRepository(application).deletePaymentLinkByPayment(uniqueKeyPaymentList);

                    for (PaymentEntity paymentEntity : oldPaymentEntityList) {

                    }

                    // Only leftover payments that belong to the old expense ledger are deleted.
                    database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(uniqueKeyPaymentList, expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
                }
            }


            // The payment rows go in before the links that refer to them, and the ledgers last
            // through dbGenericEntry.
            database.paymentDao().insert(newAllPaymentEntityList);

            database.linkWithPaymentDao().insert(newPaymentLinkedList);

            // Inserts the expense ledger with its entries and every payment ledger with its
            // entries in one call.
            dbGenericEntry.addLedgerEntriesWithPaymentList(application, ledgerEntity, ledgerEntryEntities, newLedgerEntityList, newLedgerEntryList);
            return true;
        } else {
            return false;
        }
    }

    /**
     * With "next" only the presence of expense accounts is checked. With "save" it also checks a
     * pending balance on credit without a supplier, the cash or bank account for a cash expense,
     * several payments on credit without a supplier, and a single payment without a supplier,
     * which must match the expense date and, on credit, the full total. Each failure shows a
     * message through iActivityCallbacks and returns false.
     */
    private boolean isValid(String requestType) {
        if (!Utils.isObjNotNull(selectedExpenseAccountList.getValue()) || (selectedExpenseAccountList.getValue().isEmpty())) {
            iActivityCallbacks.showMessage(R.string.msg_select_expense);
            return false;
        }
        if (requestType.equals("save")) {


            // calculateExpenseBalance runs first on every save, which also refreshes the exclusive
            // invoice tax values the posting methods read. For example, a total of 110 with 60
            // paid leaves 50, so an expense on credit without a supplier is rejected.
            if (calculateExpenseBalance() > 0 && isExpenseOnCredit && !Utils.isObjNotNull(selectedSupplier)) {
                String msgSupplierNotSelectAndAmountPending = application.getString(R.string.msg_supplier_not_selected_partial_pay);
                iActivityCallbacks.showMessageDialog(msgSupplierNotSelectAndAmountPending);
                return false;
            } else if(!isExpenseOnCredit){

                // A cash expense always needs a cash or bank account, whatever the payments.
                if (!Utils.isObjNotNull(selectedCashBankAccount)) {
                    String msgSelectBankORCashAccount = application.getString(R.string.msg_invalid_bank_name_cash);
                    iActivityCallbacks.showMessageDialog(msgSelectBankORCashAccount);
                    return false;
                }

            }



            // On credit without a supplier, more than one payment is rejected.
            if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !Utils.isObjNotNull(selectedSupplier) && liveDataNewPaymentEntity.getValue().size()>1 && isExpenseOnCredit) {
                String msgSupplierNotSelectForMorePayment = application.getString(R.string.msg_supplier_not_selected_more_payment);
                iActivityCallbacks.showMessageDialog(msgSupplierNotSelectForMorePayment);
                return false;
            }
            // With exactly one payment and no supplier, the payment must match the expense date
            // and, on credit, the whole total.
            if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())&&!Utils.isObjNotNull(selectedSupplier)&&liveDataNewPaymentEntity.getValue().size()==1) {

                PaymentLinkModel paymentLinkModel = liveDataNewPaymentEntity.getValue().get(0);
                // getCreateDate must be non-null here; Date.equals compares milliseconds, so a
                // payment on the same day at another time fails.
                if(!getCreateDate().equals(paymentLinkModel.getDateOfPayment())){
                    String msgSupplierNotSelectForMorePayment = application.getString(R.string.msg_supplier_not_selected_more_payment_date_missmatch);
                    iActivityCallbacks.showMessageDialog(msgSupplierNotSelectForMorePayment);
                    return false;

                }else {
                    // Exact double comparison: a total of 110.0 passes only against a payment of
                    // exactly 110.0.
                    if (isExpenseOnCredit && calculateTotalAmount() != paymentLinkModel.getFullPaymentAmount()) {
                        String msgSupplierPartialNotSelectForPayPending = application.getString(R.string.msg_supplier_not_selected_partial_pay);
                        iActivityCallbacks.showMessageDialog(msgSupplierPartialNotSelectForPayPending);
                        return false;
                    }
                }
            }

        }



        return true;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataNewPaymentEntity() {
        return liveDataNewPaymentEntity;
    }

    public LiveData<List<PaymentLinkModel>> getLiveDataInvoiceLinkedPaymentEntity() {
        return liveDataInvoiceLinkedPaymentEntity;
    }

    /**
     * postValue delivers later on the main thread, so getValue right after this call can still
     * return the old list.
     */
    public void setLiveDataInvoiceLinkedPaymentEntity(List<PaymentLinkModel> paymentLinkModelList) {
        liveDataInvoiceLinkedPaymentEntity.postValue(paymentLinkModelList);
    }

    /**
     * Also asynchronous; setInCashPayment uses setValue instead when it must call updateExpense
     * straight away.
     */
    public void setPaymentEntityList(List<PaymentLinkModel> paymentLinkModelList) {
        liveDataNewPaymentEntity.postValue(paymentLinkModelList);
    }

    /**
     * Reloads the cash and bank account list on a new thread and posts it to cashBankAccounts.
     */
    public void getBankAndCashAccount() {

        final Runnable runnable = () -> {
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 1L);
            cashBankAccounts.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));

        };
        new Thread(runnable).start();
    }

    /**
     * Returns the cash and bank account list, not every account.
     */
    public MutableLiveData<List<AccountsEntity>> getLiveDataAllAccountsEntity() {
        return cashBankAccounts;
    }

    /**
     * On a new thread, this assigns the supplier and expense account LiveData fields, builds the
     * invoice and line item tax lists from the tax accounts, and posts them with the cash and bank
     * accounts. initializeEvent is posted last, after the other values have been set or posted.
     */
    public void getAllExpenseAllData() {
        final Runnable runnable = () -> {
            allSupplierEntity = database.clientsDao().getClientLiveListByType(2);


            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            allExpenseAccountList = database.accountsDao().getLiveAccountsListByAccountType(organisationId, 5);

            List<TaxAccountDetailEntity> taxAccountDetailList = database.accountsDao().getTaxTypeDetailList(organisationId, 2);

            // Taxes are split by their applicable-on value: 0 goes to the invoice list and 1 to
            // the line item list.
            List<TaxEntity> invoiceTaxEntity = getTaxOnBill(taxAccountDetailList);
            List<TaxEntity> lineItemTaxEntity = getTaxOnItem(taxAccountDetailList);

            this.invoiceTaxEntity.postValue(invoiceTaxEntity);
            this.lineItemTaxEntity.postValue(lineItemTaxEntity);

            cashBankAccounts.postValue(database.accountsDao().getBankAndCashEntity(organisationId, 11, 7));
            initializeEvent.postValue(true);


        };
        new Thread(runnable).start();
    }

    /**
     * Fires once getAllExpenseAllData has finished loading; until then the tax lists and account
     * sources may still be null.
     */
    public MutableLiveData<Boolean> getInitializeCallback() {
        return initializeEvent;
    }

    /**
     * Null until getAllExpenseAllData's thread has assigned it.
     */
    public LiveData<List<ClientEntity>> getLiveDataAllSupplierEntity() {
        return allSupplierEntity;
    }

    public ClientEntity getSelectedSupplier() {
        return selectedSupplier;
    }

    /**
     * A null supplier only clears the field; available advances and outstanding totals from an
     * earlier supplier stay as they were. A non-null supplier needs deviceSettingEntity, and
     * depending on tracking it starts either the advance load or the outstanding total load, both
     * on worker threads.
     */
    public void setSelectedSupplier(ClientEntity selectedSupplier) {
        this.selectedSupplier = selectedSupplier;


        if (selectedSupplier != null) {
            Utils.printLogVerbose("EXPENSE_CALLED", "called");
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                getClientPaymentAdvances(selectedSupplier);
            } else {
                getClientTotalOutstanding(selectedSupplier);
            }
        }
    }

    /**
     * Totals the supplier's history for the untracked mode: purchases plus expenses as invoices,
     * and payments as paid, with the opening balance added to one side by its Cr/Dr type. It then
     * calls setCalculatedValuesToShow from the worker thread, which posts the result.
     */
    private void getClientTotalOutstanding(ClientEntity selectedSupplier) {

        // Example: purchases 1000, expenses 300, payments 800 and an opening balance of 200 with
        // type 1 give invoices 1300 and payments 1000; editing this supplier's expense of 100
        // lowers invoices to 1200.
        final Runnable runnable = () -> {
            // getting PURCHASE Amount by client using clientUniqueKey
            double purchaseTotalAmount = database.purchaseDao().getTotalPurchaseAmountByClient(selectedSupplier.getUniqueKeyClient());
            //getting EXPENSE Amount by client using clientUniqueKey
            double expenseTotalAmount = database.expensesDao().getTotalExpenseAmountByClient(selectedSupplier.getUniqueKeyClient());

            //getting payment Amount by client using clientUniqueKey
            double paymentTotalAmount = database.paymentDao().getTotalPaymentAmountByClient(selectedSupplier.getUniqueKeyClient());

            // getting opening balance do add if not null
            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceByClientUniqueKey(selectedSupplier.getUniqueKeyClient());
            // Type 1 opening balances count as paid, and any other type counts as purchased.
            if (openingBalanceEntity != null) {
                if (openingBalanceEntity.getCrDrType() == 1) {
                    paymentTotalAmount = paymentTotalAmount + openingBalanceEntity.getAmount();
                } else {
                    purchaseTotalAmount = purchaseTotalAmount + openingBalanceEntity.getAmount();
                }
            }
            double invoiceTotalAmount = purchaseTotalAmount + expenseTotalAmount;

            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_DB", "## "+invoiceTotalAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_DB", "## "+paymentTotalAmount);
            // Plain fields written from this worker thread and read by setCalculatedValuesToShow.
            totalInvoiceAmount = invoiceTotalAmount;
            totalPaymentAmount = paymentTotalAmount;

            //IN EDIT MODE remove previous amount for valid calculation
            if (isEditMode && expensesEntityToEdit != null) {
                // Subtracts the stored amount of the expense being edited only when it belongs to
                // the same supplier, so the history does not count it as well as the current
                // total.
                if (selectedSupplier.getUniqueKeyClient().equals(expensesEntityToEdit.getUniqueKeyClientEntity())) {
                    totalInvoiceAmount = invoiceTotalAmount - expensesEntityToEdit.getAmount();
                }
            }

            Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT", "## "+totalInvoiceAmount);
            Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT", "## "+totalPaymentAmount);

            setCalculatedValuesToShow();
        };
        new Thread(runnable).start();
    }

    /**
     * Builds the list of supplier payments that still have unused value. A positive opening
     * balance advance comes first, then one entry per available payment with available = amount
     * minus its links, and the list is posted for getAdvanceAvailable and the advance linking in
     * addWhenClientSelected.
     */
    private void getClientPaymentAdvances(ClientEntity selectedSupplier) {

        final Runnable runnable = () -> {
            List<String> uniqueKeyPaymentList = database.paymentDao().getAvailablePaymentList(selectedSupplier.getUniqueKeyClient(), 2);

            List<PaymentEntity> paymentEntityList = database.paymentDao().getPaymentByUniqueKeyPayments(uniqueKeyPaymentList);
            List<LinkWithPaymentEntity> linkedPaymentEntityList = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(uniqueKeyPaymentList);

            List<PaymentAvailableEntity> paymentAvailableList = new ArrayList<>();


            String accountUniqueKey=database.accountsDao().getAccountUniqueKeyByClientId(selectedSupplier.getUniqueKeyClient());
            OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0,accountUniqueKey);
            // Only a type 1 opening balance can give an advance; its links are subtracted to find
            // what is left.
            if((openingBalanceEntity!=null) && (openingBalanceEntity.getCrDrType()==1)){

                double openingBalanceAdvance = openingBalanceEntity.getAmount();



                // Example: an opening balance of 400 with links of 150 and 50 leaves 200
                // available, and already paid to others is 200.
                List<LinkWithPaymentEntity> linkedOpeningList = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(accountUniqueKey));
                double openingBalanceLinkedAmount = 0;
                for (int k = 0; k < linkedOpeningList.size(); k++) {
                    openingBalanceLinkedAmount = openingBalanceLinkedAmount + linkedOpeningList.get(k).getAmount();
                }
                 openingBalanceAdvance = openingBalanceAdvance-openingBalanceLinkedAmount;


                // The opening balance entry has empty payment, account and ledger keys and link
                // type 2, which the linking code and setPaymentInEditMode use to recognise it.
                if(openingBalanceAdvance>0){
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    paymentAvailableEntity.setUniqueKeyPayment("");
                    paymentAvailableEntity.setAmount(openingBalanceEntity.getAmount());
                    paymentAvailableEntity.setAdvanceAvailable(openingBalanceAdvance);
                    paymentAvailableEntity.setAlreadyPaidToOthers(openingBalanceLinkedAmount);
                    paymentAvailableEntity.setCrDrType(2);
                    paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                    paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                    paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
                    paymentAvailableEntity.setUniqueKeyFKAccount("");
                    paymentAvailableEntity.setUniqueKeyClient(selectedSupplier.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKLedger("");
                    paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                    paymentAvailableEntity.setLinkType(2);

                    paymentAvailableList.add(paymentAvailableEntity);

            }
            }


            // Example: a payment of 500 with links of 200 and 100 gives 200 available and 300
            // already paid to others.
            for (int x = 0; x < paymentEntityList.size(); x++) {
                PaymentEntity paymentEntity = paymentEntityList.get(x);

                double fullPaymentAmount = paymentEntity.getAmount();
                double linkAmount = 0;
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
                // A nested scan pairs each link with its payment by payment key, and the matching
                // links are kept on the entry.
                for (int i = 0; i < linkedPaymentEntityList.size(); i++) {
                    if (paymentEntity.getUniqueKeyPayment().equals(linkedPaymentEntityList.get(i).getUniqueKeyFKPaymentEntity())) {
                        linkAmount = linkAmount + linkedPaymentEntityList.get(i).getAmount();
                        linkWithPaymentEntityList.add(linkedPaymentEntityList.get(i));
                    }
                }

                PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                paymentAvailableEntity.setAmount(paymentEntity.getAmount());

                paymentAvailableEntity.setAdvanceAvailable(fullPaymentAmount - linkAmount);
                paymentAvailableEntity.setAlreadyPaidToOthers(linkAmount);
                paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                paymentAvailableEntity.setAvailablePaymentLink(linkWithPaymentEntityList);
                paymentAvailableList.add(paymentAvailableEntity);

            }
            liveDataPaymentAvailableList.postValue(paymentAvailableList);

        };
        new Thread(runnable).start();

    }

    public MutableLiveData<List<PaymentAvailableEntity>> getLiveDataPaymentAvailableList() {
        return liveDataPaymentAvailableList;
    }

    /**
     * Sums the available advance of every entry, including the opening balance entry; it gives 0
     * before getClientPaymentAdvances has posted.
     */
    public double getAdvanceAvailable() {

        double totalAdvanceAvailable = 0;


        if (getLiveDataPaymentAvailableList().getValue() != null) {

            for (int x = 0; x < getLiveDataPaymentAvailableList().getValue().size(); x++) {
                PaymentAvailableEntity paymentAvailableEntity = getLiveDataPaymentAvailableList().getValue().get(x);
                totalAdvanceAvailable = totalAdvanceAvailable + paymentAvailableEntity.getAdvanceAvailable();
            }

        }

        return totalAdvanceAvailable;
    }


    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    /**
     * Must be called before setSelectedSupplier, setLineItemAmount or saving, which read it
     * without null checks.
     */
    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Null until getAllExpenseAllData's thread has assigned it.
     */
    public LiveData<List<AccountsEntity>> getLiveDataAllExpenseAccount() {
        return allExpenseAccountList;
    }

    /**
     * Posted, so totals computed right after this call still use the previous list.
     */
    public void addSelectedExpenses(List<AccountsEntity> listOfExpenses) {
        selectedExpenseAccountList.postValue(listOfExpenses);
    }

    public MutableLiveData<List<AccountsEntity>> getLiveDataSelectedExpenses() {
        return selectedExpenseAccountList;
    }

    /**
     * Sums each account's calculated amount, which includes its exclusive line item taxes, not the
     * raw amount. For example, 100 with a 5 percent exclusive tax counts as 105, and with another
     * account of 50 the total is 155; with no list it is 0.
     */
    public double calculateAccountTotal() {

        double amount = 0;
        if (Utils.isObjNotNull(selectedExpenseAccountList.getValue()) && Utils.isObjNotNull(selectedExpenseAccountList.getValue())) {
            for (AccountsEntity accountsEntity : selectedExpenseAccountList.getValue()) {
                amount = amount + accountsEntity.getCalculatedAmount();
            }
        }
        amount = Utils.roundOffByType(amount, 11);
        return amount;
    }

    /**
     * Negative when more has been applied than the total, which the adjustment methods use to trim
     * payments.
     */
    public double calculateExpenseBalance() {
        return calculateTotalAmount() - calculateTotalPaid();
    }

    /**
     * Adds only the applied invoice amounts of new and earlier linked payments, not full payment
     * amounts, and does not round.
     */
    public double calculateTotalPaid() {
        double amount = 0;

        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentEntity : liveDataNewPaymentEntity.getValue()) {
                amount = amount + paymentEntity.getInvoiceAmount();
            }
        }

        if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentLinkModel : liveDataInvoiceLinkedPaymentEntity.getValue()) {
                amount = amount + paymentLinkModel.getInvoiceAmount();
            }
        }
        return amount;
    }

    /**
     * Also recomputes calculateTax on every selected exclusive invoice tax as a side effect. For
     * example, an account total of 155 with a 10 percent exclusive tax gives 170.5.
     */
    public double calculateTotalAmount() {
        double amount = calculateAccountTotal() + calculateExclusiveTax();
        return Utils.roundOffByType(amount, 11);
    }


    //event click
    public void callCancelEvent() {
        iActivityCallbacks.closeModule();
    }

    /**
     * Only the expense account check applies to "next".
     */
    public void callNextBtn() {
        if (isValid("next")) {
            iActivityCallbacks.onNextClick();
        }
    }


    public AccountsEntity getSelectedPaymentAccount() {
        return contraPaymentItem;
    }

    /**
     * Only stored here; no other method in this class reads it.
     */
    public void setSelectedPaymentAccount(AccountsEntity contraPaymentItem) {
        this.contraPaymentItem = contraPaymentItem;
    }


    public void setCustomerWalking(boolean isWalking) {
        this.isWalking = isWalking;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    /**
     * Must be called before setEditDataToViews, setPaymentInEditMode, updateExpense or
     * deleteExpense, which read it without null checks.
     */
    public void setExpenseEditData(ExpensesEntity expenseEntity) {
        expensesEntityToEdit = expenseEntity;
    }

    public boolean getIsEditMode() {
        return isEditMode;
    }
    public MutableLiveData<ExpensesEntity> getEditModeEvent() {
        return expenseEntityEvent;
    }

    /**
     * On a new thread, this loads the stored expense. Its supplier chooses credit or cash mode,
     * and each detail row is rebuilt as an AccountsEntity with its stored line item taxes. The tax
     * lists are restored, and the account list and edit event are posted. The tax LiveData should
     * already hold lists, because restoreTaxSetting skips moving taxes when either is null.
     */
    public void setEditDataToViews() {

        final Runnable runnable = () -> {

            expenseAllData = database.expensesDao().getAllExpenseDetails(expensesEntityToEdit.getUniqueKeyExpensesEntity());


            selectedSupplier = expenseAllData.getClientEntity();

            // Without a supplier the record reopens in cash mode. When it has no client key, the
            // cash or bank account comes from the payment it created, which must exist; otherwise
            // the stored client key is looked up as an account key.
            if(selectedSupplier == null){
                if(expensesEntityToEdit != null && (expensesEntityToEdit.getUniqueKeyClientEntity() == null || expensesEntityToEdit.getUniqueKeyClientEntity().equals(""))){
                    PaymentEntity paymentEntity =database.paymentDao().getPaymentByOtherUniqueKey(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                    selectedCashBankAccount = database.accountsDao().getAccountByAccountUniqueKey(paymentEntity.getUniqueKeyFKAccount());
                }else {
                    selectedCashBankAccount = database.accountsDao().getAccountByAccountUniqueKey(expensesEntityToEdit.getUniqueKeyClientEntity());
                }
                isExpenseOnCredit = false;
                isCurrentExpenseFromCredit=false;
            }else{
                isExpenseOnCredit = true;
                isCurrentExpenseFromCredit=true;
            }

            List<ExpenseEntryAccountEntity> expenseEntryAccountEntity = database.expenseDetailEntryDao().getExpenseListAndAccount(expensesEntityToEdit.getUniqueKeyExpensesEntity());
            List<AccountsEntity> allExpensesAccountsList = new ArrayList<>();
            List<TaxEntity> lineItemTaxList = new ArrayList<>();
            for (int i = 0; i < expenseEntryAccountEntity.size(); i++) {
                AccountsEntity accountsEntity = new AccountsEntity();
                accountsEntity.setAmount(expenseEntryAccountEntity.get(i).getAmount());
                accountsEntity.setNarration(expenseEntryAccountEntity.get(i).getNarration());
                accountsEntity.setUniqueKeyOfAccount(expenseEntryAccountEntity.get(i).getUniqueKeyExpensesAccountEntity());
                accountsEntity.setNameOfAccount(expenseEntryAccountEntity.get(i).getNameOfAccount());
                List<TaxEntity> lineItemTaxes = Utils.getLineItemTaxList(expenseEntryAccountEntity.get(i).getAppliedTax());
                accountsEntity.setAppliedTaxList(lineItemTaxes);

                double calculateLineItemTax = getExclusiveAmount(lineItemTaxes);

                // Example: a stored line of 200 with a 10 percent exclusive tax stored as 20 gets
                // a calculated amount of 220.
                double calculatedAmount = expenseEntryAccountEntity.get(i).getAmount() + calculateLineItemTax;
                calculatedAmount = Utils.roundOffByType(calculatedAmount, 11);
                accountsEntity.setCalculatedAmount(calculatedAmount);
                lineItemTaxList.addAll(lineItemTaxes);
                allExpensesAccountsList.add(accountsEntity);
            }

            // Kept for the screen through getAppliedTaxList; restoreTaxSetting uses it only to
            // decide which list each tax belongs to.
            appliedTaxEntity = expenseAllData.getExpenseTaxList();

            //here set old selected accounts and amount to payment to view
            selectedExpenseAccountList.postValue(allExpensesAccountsList);
            // Set directly rather than posted, so it is in place before updateExpense can run.
            setCreateDate(expensesEntityToEdit.getCreateDate());

            // hasTax only becomes true here, from stored invoice or line item taxes.
            if((appliedTaxEntity != null && appliedTaxEntity.size() > 0 ) || (lineItemTaxList.size() > 0 )){
                hasTax = true;
            }
            // Runs before the posted account list has been delivered, and changes the current tax
            // lists in place.
            restoreTaxSetting(appliedTaxEntity,lineItemTaxList);
            expenseEntityEvent.postValue(expensesEntityToEdit);
            setExpenseFormatNo(expensesEntityToEdit.getExpenseFormatNo());
            // These attachments are passed on to update or delete.
            attachmentEntitiesList = expenseAllData.getExpenseAttachmentList();

        };
        new Thread(runnable).start();

    }

    /**
     * Moves each tax the stored record used to the list it was applied on in that record, together
     * with its inclusive or exclusive flag. It then enables every tax, clears invoice tax
     * selection and resets each tax's applicable-on value. The lists taken from the LiveData are
     * changed in place and posted again.
     */
    private void restoreTaxSetting(List<TaxEntity> oldInvoiceTax, List<TaxEntity> oldLineItemTax) {

        //      move taxes used by the old record back to the list they were applied on:
        //      old line item taxes found in the invoice tax list go to the line item list,
        //      old invoice taxes found in the line item tax list go to the invoice list

        List<TaxEntity> lineItemTaxEntity = getLineItemTaxEntityLiveData().getValue();
        // A tax now in the invoice list that the stored record used as a line item tax is moved to
        // the line item list.
        List<TaxEntity> invoiceTaxEntity = getInvoiceTaxEntityLiveData().getValue();

        if ((lineItemTaxEntity != null && invoiceTaxEntity != null)) {

            List<TaxEntity> oldItemTax = new ArrayList<>();
            List<TaxEntity> oldInvoiceTaxList = new ArrayList<>();


            //old line item taxes currently in the invoice tax list
            for (int x = 0; x < oldLineItemTax.size(); x++) {
                // Compared by tax account key; a match is re-enabled, takes the stored flag and
                // leaves the invoice list.
                for (int y = 0; y < invoiceTaxEntity.size(); y++) {

                    if ((oldLineItemTax.get(x).getUniqueKeyTaxAccountEntry().equals(invoiceTaxEntity.get(y).getUniqueKeyTaxAccountEntry()) )) {
                        invoiceTaxEntity.get(y).setTaxDisable(false);
                        invoiceTaxEntity.get(y).setTaxInclExcl(oldLineItemTax.get(x).getTaxInclExcl());
                        oldInvoiceTaxList.add(invoiceTaxEntity.get(y));

                        // Stepping y back after the removal keeps the next element from being
                        // skipped.
                        invoiceTaxEntity.remove(y);
                        y--;
                    }
                }
            }


            //old invoice taxes currently in the line item tax list
            for (int x = 0; x < oldInvoiceTax.size(); x++) {
                // A tax now in the line item list that the stored record used on the invoice is
                // moved to the invoice list.
                for (int y = 0; y < lineItemTaxEntity.size(); y++) {

                    if ((oldInvoiceTax.get(x).getUniqueKeyTaxAccountEntry().equals(lineItemTaxEntity.get(y).getUniqueKeyTaxAccountEntry()) )) {
                        lineItemTaxEntity.get(y).setTaxDisable(false);
                        lineItemTaxEntity.get(y).setTaxInclExcl(oldInvoiceTax.get(x).getTaxInclExcl());
                        oldItemTax.add(lineItemTaxEntity.get(y));

                        lineItemTaxEntity.remove(y);
                        y--;
                    }
                }
            }


            // Moved taxes are added only after both scans, so neither scan sees the other's
            // additions.
            lineItemTaxEntity.addAll(oldInvoiceTaxList);
            invoiceTaxEntity.addAll(oldItemTax);


        }


        //enable all taxes, unselect invoice taxes and reset where they apply
        if ((lineItemTaxEntity != null && invoiceTaxEntity != null)) {

            // Line item taxes keep their selection; only the disabled state and applicable-on
            // value are reset.
            for (int x = 0; x < lineItemTaxEntity.size(); x++) {
                lineItemTaxEntity.get(x).setTaxDisable(false);
                lineItemTaxEntity.get(x).setTaxApplicableOn(1);
            }


            // Invoice taxes are all unselected here; the stored invoice taxes are still available
            // through getAppliedTaxList.
            for (int x = 0; x < invoiceTaxEntity.size(); x++) {
                invoiceTaxEntity.get(x).setTaxDisable(false);
                invoiceTaxEntity.get(x).setTaxSelected(false);
                invoiceTaxEntity.get(x).setTaxApplicableOn(0);
            }


        }


        // Posted even when the lists were null and nothing was changed.
        this.lineItemTaxEntity.postValue(lineItemTaxEntity);
        this.invoiceTaxEntity.postValue(invoiceTaxEntity);

    }

    public void setPaymentInEditMode() {

        final Runnable runnable = () -> {

            // A record without a client key is a cash expense: its single stored payment is turned
            // back into one new payment model. Any other record rebuilds its linked payments as
            // the earlier linked list.
            if((expensesEntityToEdit !=  null) && (TextUtils.isEmpty(expensesEntityToEdit.getUniqueKeyClientEntity()))){
                PaymentEntity oldPaymentEntity = database.paymentDao().getPaymentByOtherUniqueKey(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                if(oldPaymentEntity != null){
                AccountsEntity selectedAccountsEntity = database.accountsDao().getAccountsEntityByUniqueKeyAccount(oldPaymentEntity.getUniqueKeyFKAccount());
                List<LinkWithPaymentEntity> linkPaymentEntityList =database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                // Takes the key of the first link when there are several, and stays empty when
                // there are none.
                String linkedWithPaymentUniqueKey="";
                if(!linkPaymentEntityList.isEmpty()){
                    linkedWithPaymentUniqueKey=linkPaymentEntityList.get(0).getUniqueKeyLink();
                }

                PaymentLinkModel CashBankPaymentLinkModel = new PaymentLinkModel();
                CashBankPaymentLinkModel.setBankName(selectedAccountsEntity.getNameOfAccount()!=null?selectedAccountsEntity.getNameOfAccount():"");
                CashBankPaymentLinkModel.setNote(oldPaymentEntity.getNote());
                CashBankPaymentLinkModel.setUniqueKeyFKAccount(oldPaymentEntity.getUniqueKeyFKAccount());
                CashBankPaymentLinkModel.setDateOfPayment((oldPaymentEntity.getDateOfPayment()));
                CashBankPaymentLinkModel.setUniqueKeyPayment(oldPaymentEntity.getUniqueKeyPayment());
                CashBankPaymentLinkModel.setUniqueKeyLink(linkedWithPaymentUniqueKey);

                //need for paymentManaged
                CashBankPaymentLinkModel.setPaymentNo(oldPaymentEntity.getPaymentNo());
                // Amount, full amount and applied amount all take the stored payment amount, so
                // the payment counts as fully applied, with no carry forward.
                CashBankPaymentLinkModel.setAmount(oldPaymentEntity.getAmount());
                CashBankPaymentLinkModel.setFullPaymentAmount(oldPaymentEntity.getAmount());
                CashBankPaymentLinkModel.setInvoiceAmount(oldPaymentEntity.getAmount());
                CashBankPaymentLinkModel.setPaymentId(oldPaymentEntity.getPaymentId());
                List<PaymentLinkModel> paymentModeList = new ArrayList<>();
                paymentModeList.add(CashBankPaymentLinkModel);
                liveDataNewPaymentEntity.postValue(paymentModeList);
                }
                }

            else {
                //here is link payment recode
                List<LinkWithPaymentEntity> linkPaymentEntityList =
                        database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expensesEntityToEdit.getUniqueKeyExpensesEntity());


                // Each link row of the expense becomes an earlier linked payment model.
                List<PaymentLinkModel> alreadyPaidLinkModelList = new ArrayList<>();
                for (int x = 0; x < linkPaymentEntityList.size(); x++) {

                    PaymentLinkModel alreadyPaidLinkModel = new PaymentLinkModel();
                    LinkWithPaymentEntity linkWithPaymentEntity = linkPaymentEntityList.get(x);


                    long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    // A type 2 link comes from the supplier's opening balance, which must exist,
                    // since its fields are read without a null check.
                    if (linkWithPaymentEntity.getLinkType() == 2) {

                        String clientAccountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(expensesEntityToEdit.getUniqueKeyClientEntity());

                        OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, clientAccountUniqueKey);

                        alreadyPaidLinkModel.setAccountType(-1);
                        alreadyPaidLinkModel.setAmount(linkWithPaymentEntity.getAmount());
                        alreadyPaidLinkModel.setBankName(application.getString(R.string.not_available));
                        alreadyPaidLinkModel.setCrDrType(openingBalanceEntity.getCrDrType());
                        alreadyPaidLinkModel.setDateOfPayment(openingBalanceEntity.getCreateDate());
                        alreadyPaidLinkModel.setNote("");
                        alreadyPaidLinkModel.setOrgId(organisationId);
                        alreadyPaidLinkModel.setOtherUniqueKeyFK("");
                        alreadyPaidLinkModel.setPaymentNo(application.getString(R.string.opening_balance));
                        alreadyPaidLinkModel.setUniqueKeyClient(expensesEntityToEdit.getUniqueKeyClientEntity());
                        alreadyPaidLinkModel.setUniqueKeyFKAccount("");
                        alreadyPaidLinkModel.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
                        alreadyPaidLinkModel.setUniqueKeyInvoice(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
                        alreadyPaidLinkModel.setUniqueKeyPayment("");
                        alreadyPaidLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        alreadyPaidLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        alreadyPaidLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());

                        alreadyPaidLinkModel.setFullPaymentAmount(openingBalanceEntity.getAmount());
                        alreadyPaidLinkModel.setInvoiceAmount(linkWithPaymentEntity.getAmount());
                        alreadyPaidLinkModel.setLinkType(linkWithPaymentEntity.getLinkType());

                        alreadyPaidLinkModelList.add(alreadyPaidLinkModel);
                    }

                    // Links to a real payment are filled from the payment and its account; when no
                    // payment is found, nothing more is added for this link.
                    PaymentAccountEntity paymentAccountEntity = database.paymentDao().getPaymentAccountUniqueKeyPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());

                    if (Utils.isObjNotNull(paymentAccountEntity)) {


                        double paymentUsefulReadyForAdjust = paymentAccountEntity.getAmount();


                        // Example: a payment of 1000 with 400 linked to other invoices and 250 to
                        // this one leaves 350 available.
                        double backupOtherInvoiceLinkPaidAmount = database.linkWithPaymentDao().getOtherInvoicesLinkedAmount(
                                linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(), linkWithPaymentEntity.getUniqueKeyLink());


                        // this is real available amount
                        double realAvailAdvanceAmount = paymentUsefulReadyForAdjust - backupOtherInvoiceLinkPaidAmount - linkWithPaymentEntity.getAmount();

                        alreadyPaidLinkModel.setAccountType(paymentAccountEntity.getAccountType());
                        alreadyPaidLinkModel.setAmount(paymentAccountEntity.getAmount());
                        alreadyPaidLinkModel.setBankName(paymentAccountEntity.getNameOfAccount());
                        alreadyPaidLinkModel.setCrDrType(paymentAccountEntity.getCrDrType());
                        alreadyPaidLinkModel.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        alreadyPaidLinkModel.setNote(paymentAccountEntity.getNote());
                        alreadyPaidLinkModel.setOrgId(paymentAccountEntity.getOrgId());
                        alreadyPaidLinkModel.setOtherUniqueKeyFK(paymentAccountEntity.getOtherUniqueKeyFK());
                        alreadyPaidLinkModel.setPaymentId(paymentAccountEntity.getPaymentId());

                        alreadyPaidLinkModel.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        alreadyPaidLinkModel.setTransactionType(paymentAccountEntity.getTransactionType());
                        alreadyPaidLinkModel.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        alreadyPaidLinkModel.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        alreadyPaidLinkModel.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        alreadyPaidLinkModel.setUniqueKeyInvoice(paymentAccountEntity.getOtherUniqueKeyFK());
                        alreadyPaidLinkModel.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        alreadyPaidLinkModel.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
                        alreadyPaidLinkModel.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
                        alreadyPaidLinkModel.setLinkWithPaymentId(linkWithPaymentEntity.getLinkWithPaymentId());


                        // The full amount, other invoices' share, available advance and this
                        // expense's share are all stored, and addToAdvanceAvailableList later uses
                        // them when a link is released.
                        alreadyPaidLinkModel.setFullPaymentAmount(paymentUsefulReadyForAdjust);
                        alreadyPaidLinkModel.setOtherPaymentAmount(backupOtherInvoiceLinkPaidAmount);
                        alreadyPaidLinkModel.setAdvancePaymentAmount(realAvailAdvanceAmount);
                        alreadyPaidLinkModel.setInvoiceAmount(linkWithPaymentEntity.getAmount());

                        alreadyPaidLinkModelList.add(alreadyPaidLinkModel);
                    }
                }

                // A separate copy is stored as the baseline, so the adjustments made later to the
                // live list do not change it.
                oldPaymentLinked = cloneList(alreadyPaidLinkModelList);
                liveDataInvoiceLinkedPaymentEntity.postValue(alreadyPaidLinkModelList);
            }


        };
        new Thread(runnable).start();
    }

    /**
     * Returns an amount from a released linked payment to the available advances. For an entry
     * already listed, available rises and already paid to others falls by that amount; otherwise a
     * new entry starts with that amount available. For example, 200 available and 300 paid to
     * others, after releasing 50, become 250 and 250.
     */
    public void addToAdvanceAvailableList(PaymentLinkModel advanceAmount, double alreadyPaidAmount) {


        List<PaymentAvailableEntity> paymentAvailableList = getLiveDataPaymentAvailableList().getValue();

        if (!Utils.isObjNotNull(paymentAvailableList)) {
            paymentAvailableList = new ArrayList<>();
        }

        boolean isAdded = false;
        for (int x = 0; x < paymentAvailableList.size(); x++) {
            // Opening balance entries have an empty payment key and so match only a model whose
            // payment key is also empty.
            if (paymentAvailableList.get(x).getUniqueKeyPayment().equals(advanceAmount.getUniqueKeyPayment())) {

                double advanceAmountAvail = paymentAvailableList.get(x).getAdvanceAvailable();
                double advanceAlreadyPaidOther = paymentAvailableList.get(x).getAlreadyPaidToOthers();

                paymentAvailableList.get(x).setAdvanceAvailable(advanceAmountAvail + alreadyPaidAmount);
                paymentAvailableList.get(x).setAlreadyPaidToOthers(advanceAlreadyPaidOther - alreadyPaidAmount);

                isAdded = true;
            }
        }

        // A new entry's already paid to others is the model's other payment amount minus the
        // released amount.
        if (!isAdded) {
            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
            paymentAvailableEntity.setUniqueKeyPayment(advanceAmount.getUniqueKeyPayment());
            paymentAvailableEntity.setAmount(advanceAmount.getFullPaymentAmount());
            paymentAvailableEntity.setAdvanceAvailable(alreadyPaidAmount);
            paymentAvailableEntity.setAlreadyPaidToOthers(advanceAmount.getOtherPaymentAmount() - alreadyPaidAmount);
            paymentAvailableEntity.setCrDrType(advanceAmount.getCrDrType());
            paymentAvailableEntity.setDateOfPayment(advanceAmount.getDateOfPayment());
            paymentAvailableEntity.setOrgId(advanceAmount.getOrgId());
            paymentAvailableEntity.setUniqueKeyFKAccount(advanceAmount.getUniqueKeyFKAccount());
            paymentAvailableEntity.setTransactionType(advanceAmount.getTransactionType());
            paymentAvailableEntity.setUniqueKeyClient(advanceAmount.getUniqueKeyClient());
            paymentAvailableEntity.setUniqueKeyFKAccount(advanceAmount.getUniqueKeyFKAccount());
            paymentAvailableEntity.setUniqueKeyFKLedger(advanceAmount.getUniqueKeyFKLedger());
            paymentAvailableList.add(paymentAvailableEntity);
        }

        // Posted even when the list was newly created, so the screen sees the first entry.
        liveDataPaymentAvailableList.postValue(paymentAvailableList);


    }

    /**
     * Validates on the calling thread, then on a new thread reloads the stored ledger and posts it
     * again through the supplier or cash path. On success it updates the expense row and replaces
     * its detail rows, invoice taxes and attachments; then it shows a message and closes through
     * the handler.
     */
    public void updateExpense() {
        AccountingApplication.getInstance().logEvent("create_expense", "update");

        if (isValid("save")) {

            final Runnable runnable = () -> {

                List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();

                boolean isAdded = false;
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);


                LedgerDao ledgerDao = database.ledgerDao();
                // If no ledger row is found, isAdded stays false and the not-balanced message is
                // shown, without any change.
                LedgerEntity ledgerEntity = ledgerDao.getLedgerEntryByUniqueKeyLedger(0, expensesEntityToEdit.getUniqueKeyFkLedgerEntity());

                // The ledger keeps its key; both posting paths delete it and insert it again with
                // these fields.
                if (Utils.isObjNotNull(ledgerEntity)) {

                    ledgerEntity.setCreateDate(getCreateDate());
                    ledgerEntity.setPushFlag(2);
                    ledgerEntity.setDeviceCreateDate(new Date());
                    ledgerEntity.setModifiedDate(new Date());
                    ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_EXPENSE);
                    ledgerEntity.setTransactionNo(getExpenseFormatNo());

                    // The path depends only on whether a supplier is selected, not on
                    // isExpenseOnCredit.
                    if (Utils.isObjNotNull(selectedSupplier)) {

                        //view is on credit accounts will select
                        isAdded = addWhenClientSelected(ledgerEntity, ledgerEntryEntityList, expensesEntityToEdit.getUniqueKeyExpensesEntity());

                    } else {
                        //view is on cash
                        isAdded = addWhenNoClientSelected(ledgerEntity, ledgerEntryEntityList, expensesEntityToEdit.getUniqueKeyExpensesEntity());

                    }

                }


                // Nothing below runs unless the posting path wrote its rows.
                if (isAdded) {

                    // Moving a cash expense to a supplier: the payment the cash expense created
                    // for itself is deleted once the supplier posting is accepted, since the
                    // supplier path creates its own payment ledgers.
                    if (Utils.isObjNotNull(selectedSupplier) && !isCurrentExpenseFromCredit) {
                        // Removed both through EntityDeleteRepository and through the DAO call
                        // that follows.
                        new EntityDeleteRepository(application).deletePaymentByOtherKeyAndLedger(expensesEntityToEdit.getUniqueKeyExpensesEntity(),expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
                        database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expensesEntityToEdit.getUniqueKeyExpensesEntity(), expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
                    }

                    // Stored as the expense balance. For example, a total of 170.5 with 100 paid
                    // and 20 advance adjusted leaves 50.5; without tracking and with a supplier,
                    // the whole total is stored instead.
                    double paymentNow = calculateExpenseBalance() - getAdvanceAmountAdjusted();

                    // Null-checked here, although the posting path above has already read
                    // deviceSettingEntity.
                    if (deviceSettingEntity != null) {
                        if ((deviceSettingEntity.getInvoicePaymentTracking() == 0) && (selectedSupplier != null)) {
                            paymentNow = calculateTotalAmount();
                        }
                    }
                    //update expense
                    expensesEntityToEdit.setCreateDate(getCreateDate());
                    expensesEntityToEdit.setAmount(calculateTotalAmount());//FULL AMOUNT
                    expensesEntityToEdit.setGrossAmount(calculateAccountTotal());
                    expensesEntityToEdit.setBalance(Utils.roundOffByType(paymentNow, 11));
                    expensesEntityToEdit.setEnable(0);
                    expensesEntityToEdit.setPushFlag(2);
                    expensesEntityToEdit.setExpenseFormatNo(getExpenseFormatNo());
                    expensesEntityToEdit.setOrgId(organisationId);

                    if (Utils.isObjNotNull(selectedSupplier)) {
                        expensesEntityToEdit.setUniqueKeyClientEntity(selectedSupplier.getUniqueKeyClient());
                    } else {
                        expensesEntityToEdit.setUniqueKeyClientEntity("");
                    }

                    // The row keeps its identity; only its fields change.
                    database.expensesDao().updateExpense(expensesEntityToEdit);

                    // Detail rows are replaced, not updated, and each new row gets a fresh unique
                    // key.
                    database.expenseDetailEntryDao().deleteByExpenseId(expensesEntityToEdit.getUniqueKeyExpensesEntity());

                    //insert expense account
                    for (int x = 0; x < selectedExpenseAccountList.getValue().size(); x++) {
                        ExpenseEntryDetailsEntity expenseDetailsEntity = new ExpenseEntryDetailsEntity();
                        expenseDetailsEntity.setAmount(selectedExpenseAccountList.getValue().get(x).getAmount());
                        expenseDetailsEntity.setNarration(selectedExpenseAccountList.getValue().get(x).getNarration());
                        expenseDetailsEntity.setCreateDate(mCreatedDate);
                        expenseDetailsEntity.setOrgId(organisationId);
                        expenseDetailsEntity.setUniqueKeyExpensesAccountEntity(selectedExpenseAccountList.getValue().get(x).getUniqueKeyOfAccount());
                        expenseDetailsEntity.setUniqueKeyExpensesDetailEntity(Utils.getUniquekeyForTableRowId(application, "ExpenseDetailEntity"));
                        expenseDetailsEntity.setUniqueKeyExpensesEntity(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                        expenseDetailsEntity.setAppliedTax(Utils.setLineItemTaxList(selectedExpenseAccountList.getValue().get(x).getAppliedTaxList()));
                        database.expenseDetailEntryDao().insert(expenseDetailsEntity);
                    }

                    // Invoice taxes are deleted and inserted again; every selected tax object in
                    // the LiveData is given a new key and the current ledger key.
                    database.taxDao().deleteAllTaxFromParent(expensesEntityToEdit.getUniqueKeyExpensesEntity());

                    if (Utils.isObjNotNull(getInvoiceTaxEntityLiveData().getValue())) {
                        if (getInvoiceTaxEntityLiveData().getValue().size() != 0) {

                            ArrayList<TaxEntity> taxEntityList = new ArrayList<>();
                            for (TaxEntity taxModel : getInvoiceTaxEntityLiveData().getValue()) {
                                if (taxModel.isTaxSelected()) {
                                    taxModel.setUniqueKeyOtherTable(expensesEntityToEdit.getUniqueKeyExpensesEntity());
                                    taxModel.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
                                    taxModel.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                    taxModel.setTransactionType(7);
                                    taxModel.setDeviceCreatedDate(new Date());
                                    taxModel.setCalculateTax(Utils.roundOffByType(taxModel.getCalculateTax(), 11));
                                    taxModel.setPercentage(Utils.roundOffByType(taxModel.getPercentage(), 13));
                                    taxModel.setOrgId(organisationId);
                                    taxEntityList.add(taxModel);
                                }
                            }

                            if (!taxEntityList.isEmpty()) {
                                database.taxDao().insertTax(taxEntityList);
                            }
                        }
                    }

                    //insert attachment or generate from existing attachment
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    // updateAttachment receives the delete list, so attachments removed on the
                    // screen are handled together with the new ones.
                    attachmentDbHelper.updateAttachment(attachmentEntitiesList,attachmentListToDelete, expensesEntityToEdit.getUniqueKeyExpensesEntity(), Constance.ATTACHMENT_TYPE_EXPENSE);

                    // Callbacks run on the handler's thread, not on the worker thread.
                    handler.post(() -> {
                        iActivityCallbacks.showMessage(R.string.msg_record_updated);
                        iActivityCallbacks.closeModule();
                    });

                } else {
                    // The same message appears when validation fails and when the stored ledger
                    // was not found.
                    handler.post(() -> {
                         iActivityCallbacks.showMessage(R.string.msg_ledger_not_balance);
                    });
                }
            };
            new Thread(runnable).start();
        }
    }

    /**
     * Creates a new expense: validates on the calling thread, then on a new thread builds a new
     * ledger and expense key and posts through the supplier or cash path. On success it writes the
     * expense, detail rows, invoice taxes, number counter and attachments, then shows a message
     * and closes through the handler.
     */
    public void callSaveBtn() {

        AccountingApplication.getInstance().logEvent("create_expense", "create");


        if (isValid("save")) {

            final Runnable runnable = () -> {


                List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();


                //step 1
                //ledger details
                String ledgerEntityUniqueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                // Defaults to 0 when the preference is missing, while the supplier path's own rows
                // fall back to 1.
                long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setCreateDate(getCreateDate());
                ledgerEntity.setNarration("");
                ledgerEntity.setUniqueKeyLedger(ledgerEntityUniqueKey);
                ledgerEntity.setOrgId(organisationId);
                ledgerEntity.setEnable(0);
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setLedgerType(Constance.LEDGER_ENTRY_TYPE_EXPENSE);
                ledgerEntity.setTransactionNo(getExpenseFormatNo());


                // expense details
                String uniqueKeyExpenses = Utils.getUniquekeyForTableRowId(application, "ExpenseEntity");

                // Stays false when validation fails, so no expense row is written without its
                // ledger.
                boolean isAdded = false;

                // As in updateExpense, only selectedSupplier decides the path.
                if (Utils.isObjNotNull(selectedSupplier)) {
                    //view is on credit accounts will select
                    isAdded = addWhenClientSelected(ledgerEntity, ledgerEntryEntityList, uniqueKeyExpenses);
                } else {
                    //view is on cash
                    isAdded = addWhenNoClientSelected(ledgerEntity, ledgerEntryEntityList, uniqueKeyExpenses);
                }


                if (isAdded) {

                    // Same balance rule as updateExpense: balance minus the advance adjusted, or
                    // the whole total without tracking for a supplier.
                    double paymentNow = calculateExpenseBalance() - getAdvanceAmountAdjusted();


                    if (deviceSettingEntity != null) {
                        if ((deviceSettingEntity.getInvoicePaymentTracking() == 0) && (selectedSupplier != null)) {
                            paymentNow = calculateTotalAmount();
                        }
                    }
                    //expense list
                    ExpensesEntity expense = new ExpensesEntity();
                    expense.setUniqueKeyExpensesEntity(uniqueKeyExpenses);
                    expense.setUniqueKeyFkLedgerEntity(ledgerEntity.getUniqueKeyLedger());
                    expense.setCreateDate(getCreateDate());
                    expense.setExpenseFormatNo(getExpenseFormatNo());
                    expense.setAmount(calculateTotalAmount());//FULL AMOUNT
                    expense.setGrossAmount(calculateAccountTotal());//GROSS AMOUNT
                    expense.setBalance(Utils.roundOffByType(paymentNow, 11));
                    expense.setDeviceCreateDate(new Date());
                    expense.setNarration("");
                    expense.setEnable(0);
                    expense.setPushFlag(1);
                    expense.setOrgId(organisationId);


                    if (Utils.isObjNotNull(selectedSupplier)) {
                        expense.setUniqueKeyClientEntity(selectedSupplier.getUniqueKeyClient());
                    } else {
                        expense.setUniqueKeyClientEntity("");
                    }


                    // The expense row is inserted after its ledger, payment and link rows have
                    // been written by the posting path.
                    database.expensesDao().insert(expense);

                    // Each account becomes a detail row holding its raw amount and its line item
                    // taxes, serialized by Utils.setLineItemTaxList.
                    for (int x = 0; x < selectedExpenseAccountList.getValue().size(); x++) {
                        ExpenseEntryDetailsEntity expenseDetailsEntity = new ExpenseEntryDetailsEntity();
                        expenseDetailsEntity.setAmount(Utils.roundOffByType(selectedExpenseAccountList.getValue().get(x).getAmount(), 11));
                        expenseDetailsEntity.setNarration(selectedExpenseAccountList.getValue().get(x).getNarration());
                        expenseDetailsEntity.setCreateDate(mCreatedDate);
                        expenseDetailsEntity.setOrgId(organisationId);
                        expenseDetailsEntity.setUniqueKeyExpensesAccountEntity(selectedExpenseAccountList.getValue().get(x).getUniqueKeyOfAccount());
                        expenseDetailsEntity.setUniqueKeyExpensesDetailEntity(Utils.getUniquekeyForTableRowId(application, "ExpenseDetailEntity"));
                        expenseDetailsEntity.setUniqueKeyExpensesEntity(uniqueKeyExpenses);
                        expenseDetailsEntity.setAppliedTax(Utils.setLineItemTaxList(selectedExpenseAccountList.getValue().get(x).getAppliedTaxList()));
                        database.expenseDetailEntryDao().insert(expenseDetailsEntity);
                    }


                    //insert invoice/Bill tax
                    if (Utils.isObjNotNull(getInvoiceTaxEntityLiveData().getValue())) {
                        if (getInvoiceTaxEntityLiveData().getValue().size() != 0) {

                            ArrayList<TaxEntity> taxEntityList = new ArrayList<>();
                            for (TaxEntity taxModel : getInvoiceTaxEntityLiveData().getValue()) {
                                if (taxModel.isTaxSelected()) {
                                    taxModel.setUniqueKeyOtherTable(uniqueKeyExpenses);
                                    taxModel.setUniqueKeyLedger(ledgerEntityUniqueKey);
                                    taxModel.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                                    taxModel.setTransactionType(7);
                                    taxModel.setDeviceCreatedDate(new Date());
                                    // Only selected invoice taxes are stored, keyed to this
                                    // expense and ledger, and their objects in the LiveData are
                                    // changed as they are written.
                                    taxModel.setPercentage(Utils.roundOffByType(taxModel.getPercentage(), 10));//round off to max digit 10
                                    taxModel.setCalculateTax(Utils.roundOffByType(taxModel.getCalculateTax(), 11));
                                    taxModel.setOrgId(organisationId);
                                    taxEntityList.add(taxModel);
                                }
                            }

                            if (!taxEntityList.isEmpty()) {
                                database.taxDao().insertTax(taxEntityList);
                            }
                        }
                    }

                    // The counter is raised only after a successful post, so a rejected voucher
                    // does not use up a number. For example, a stored number of 41 becomes 42.
                    if (!oneTimeTransactionNoChange) {
                        DeviceSettingRepository deviceSettingRepository = new DeviceSettingRepository();
                        FormatNoEntity formatNameSettings = deviceSettingRepository.getFormatNoSettings();
                        String formatName = formatNameSettings.getExpenseFormatName();
                        long formatNo = formatNameSettings.getExpenseFormatNo() + 1;

                        formatNameSettings.setExpenseFormatName(formatName);
                        formatNameSettings.setExpenseFormatNo(formatNo);

                        // The whole format setting is written back as JSON through the repository.
                        String expenseFormatNo = new Gson().toJson(formatNameSettings);
                        deviceSettingRepository.updateTransactionNumber(expenseFormatNo, false);

                    }

                    //insert attachment or generate from existing attachment
                    AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                    // insertAttachment also receives the delete list, for attachments removed
                    // before saving.
                    attachmentDbHelper.insertAttachment(attachmentEntitiesList, attachmentListToDelete, uniqueKeyExpenses, Constance.ATTACHMENT_TYPE_EXPENSE);


                    handler.post(() -> {
                        iActivityCallbacks.showMessage(R.string.msg_record_saved);
                        iActivityCallbacks.closeModule();
                    });

                } else {
                    // Nothing is written when the posting path rejects the voucher.
                    handler.post(() -> iActivityCallbacks.showMessage(R.string.msg_ledger_not_balance));
                }
            };
            new Thread(runnable).start();
        }
    }

    public ExpensesEntity getExpenseEntity() {
        return expensesEntityToEdit;
    }

    public FormatNoEntity getFormatNameSettings() {
        return formatNoEntity;
    }

    public void setFormatNameSettings(FormatNoEntity formatNoEntity) {
        this.formatNoEntity = formatNoEntity;
    }

    public void deleteExpense() {

        // On a new thread, this removes the expense's detail rows, taxes, ledger and entries, and
        // its payment links. It removes its own payment when it has no existing supplier, then
        // deletes the expense row and records the deletion; the screen is closed only when that
        // delete does not return -1.
        final Runnable runnable = () -> {

            //delete expense
            String expenseUniqueKey = expensesEntityToEdit.getUniqueKeyExpensesEntity();
            String ledgerUniquekey = expensesEntityToEdit.getUniqueKeyFkLedgerEntity();

            // Details and taxes go first, keyed by the expense key, then the ledger and its
            // entries by the ledger key.
            database.expenseDetailEntryDao().deleteByExpenseId(expenseUniqueKey);
            database.taxDao().deleteAllTaxFromParent(expenseUniqueKey);

            database.ledgerDao().deleteLedgerByLedgerId(ledgerUniquekey);
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(ledgerUniquekey);


            AccountingApplication.getInstance().logEvent("create_expense", "delete");
            AccountingApplication.getInstance().logEventWithAction("create_payment", "delete", "payment_expense");


            //payments linked with the expense
            List<LinkWithPaymentEntity> linkPaymentEntityList = database.linkWithPaymentDao().getLinkWithPaymentListByInvoiceId(expenseUniqueKey);
            // The same link list is removed through the DAO and passed to EntityDeleteRepository.
            database.linkWithPaymentDao().deletePaymentLinks(linkPaymentEntityList);
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkPaymentEntityList);

            //expense without a supplier generated its own payment, so delete that payment
            if(expensesEntityToEdit.getUniqueKeyClientEntity().equals("") || (database.clientsDao().getClientEntityByUniqueKeyClient(expensesEntityToEdit.getUniqueKeyClientEntity()) == null)){
                // Reached when the stored client key is empty or no client row exists for it; the
                // key must be non-null, since equals is called on it. The payment this expense
                // created for itself is then removed through both the repository and the DAO.
                new EntityDeleteRepository(application).deletePaymentByOtherKeyAndLedger(expensesEntityToEdit.getUniqueKeyExpensesEntity(), expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
                database.paymentDao().deletePaymentByOtherUniqueKeyAndFKLedger(expensesEntityToEdit.getUniqueKeyExpensesEntity(), expensesEntityToEdit.getUniqueKeyFkLedgerEntity());
            }


            //Ledger delete
            database.ledgerDao().deleteLedgerByLedgerId(ledgerUniquekey);


            // The returned value decides whether attachments are handled and the screen is closed.
            int id = database.expensesDao().deleteExpenseByUniqueKeyExpense(expenseUniqueKey);
            new EntityDeleteRepository(application).deleterRecordEntry(expenseUniqueKey, 7);

            // When the delete returns -1 no callback runs, so the screen stays open without a
            // message.
            if (id != -1) {
                //delete attachment or remove relation from existing attachment
                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.deleteAttachment(attachmentEntitiesList,getAttachmentEntitiesList());
                handler.post(() -> {
                    iActivityCallbacks.showMessage(R.string.msg_expense_deleted);
                    iActivityCallbacks.closeModule();
                });
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Never returns null, so callers can iterate it directly.
     */
    public List<AttachmentEntity> getAttachmentEntitiesList() {
        if(Utils.isObjNotNull(attachmentEntitiesList)){
            return attachmentEntitiesList;
        }else {
            return new ArrayList<>();
        }
    }

    public void setAttachmentEntitiesList(List<AttachmentEntity> attachmentEntitiesList) {
        this.attachmentEntitiesList = attachmentEntitiesList;
    }

    public void setAttachmentDeleteList(ArrayList<AttachmentEntity> attachmentListToDelete) {
        this.attachmentListToDelete = attachmentListToDelete;
    }




    /**
     * Read by setCalculatedValuesToShow; a change takes effect on the next recalculation.
     */
    public boolean getIsAdvanceManaged() {
        return isAdvanceManaged;
    }
    public void setIsAdvanceManaged(boolean isAdvanceManaged) {
        this.isAdvanceManaged = isAdvanceManaged;
    }


    /**
     * Decides whether the applied amounts of new payments need redistributing. It returns true
     * when payments exist and the balance after advance is negative, or when they hold unapplied
     * money while the expense still has a balance. For example, a payment of 200 with 150 applied
     * and 20 still due gives 50 unapplied and returns true.
     */
    private boolean getInvoiceAmountChange() {

        double invoiceAmount = calculateExpenseBalance() - getAdvanceAmountAdjusted();
        double oldInvoiceAmount = 0;

        // Overpaid: some applied amount must be taken back.
        if ((getLiveDataNewPaymentEntity().getValue() != null) && (getLiveDataNewPaymentEntity().getValue().size() > 0)) {
            if (invoiceAmount < 0) {
                return true;
            }

        }
        // The unapplied total is summed only while the expense balance is positive.
        if (getLiveDataNewPaymentEntity().getValue() != null) {
            int newLinkedSize = getLiveDataNewPaymentEntity().getValue().size();
            if (calculateExpenseBalance() > 0) {

                for (int i = 0; i < newLinkedSize; i++) {

                    PaymentLinkModel paymentLinkModel = getLiveDataNewPaymentEntity().getValue().get(i);

                    oldInvoiceAmount = oldInvoiceAmount + (paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount());
                }
            }

        }

        if ((oldInvoiceAmount > 0) && (invoiceAmount > 0)) {
            return true;
        }
        return false;
    }


    /**
     * Positive gap: the gap is filled from each payment's unapplied part in list order. For
     * example, a gap of 20 with a payment of full 200 and applied 150 raises its applied amount to
     * 170. Negative gap: applied amounts are reduced from the last payment backwards. The models
     * are changed in place without posting, and the caller reads them right after.
     */
    private void updatePaymentListWhenInvoiceAmountChanges() {
        double invoiceAmount = calculateExpenseBalance() - getAdvanceAmountAdjusted();


        List<PaymentLinkModel> newPaymentlinkedList = getLiveDataNewPaymentEntity().getValue();
        if (invoiceAmount > 0) {
            if (newPaymentlinkedList != null) {
                for (int i = 0; i < newPaymentlinkedList.size(); i++) {

                    PaymentLinkModel paymentLinkModel = newPaymentlinkedList.get(i);

                    double fullAmountDifference = paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount();


                    // Payments that are already fully applied are passed over.
                    if (fullAmountDifference > 0) {
                        if (fullAmountDifference < invoiceAmount) {

                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + fullAmountDifference);
                            invoiceAmount = invoiceAmount - fullAmountDifference;
                        } else {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + invoiceAmount);
                            invoiceAmount = 0;
                        }
                    }
                    if (invoiceAmount == 0) {
                        break;
                    }
                }
            }
        } else {

            if (newPaymentlinkedList != null) {

                // Example: a gap of -30 against a last payment applied 20 sets it to 0 and leaves
                // -10; the previous payment applied 100 becomes 90 and the loop stops.
                for (int j = newPaymentlinkedList.size() - 1; j >= 0; j--) {

                    PaymentLinkModel paymentLinkModel = newPaymentlinkedList.get(j);

                    invoiceAmount = paymentLinkModel.getInvoiceAmount() + invoiceAmount; //invoiceAmount is negative here
                    if (invoiceAmount < 0) {
                        paymentLinkModel.setInvoiceAmount(0);
                    } else {
                        paymentLinkModel.setInvoiceAmount(invoiceAmount);
                        invoiceAmount = 0;
                    }

                    if (invoiceAmount == 0) {
                        break;
                    }
                }

            }
        }
    }


    /**
     * Only applies in edit mode. It returns true when linked payments exist and the balance is
     * negative, or when the linked total has fallen below the baseline while the balance is
     * positive.
     */
    private boolean checkAlreadyPaidAmountChange() {
        double balanceAmount = calculateExpenseBalance();

        if (getLiveDataInvoiceLinkedPaymentEntity().getValue() != null && oldPaymentLinked != null && isEditMode) {
            int newLinkedSize = getLiveDataInvoiceLinkedPaymentEntity().getValue().size();
            int oldLinkedSize = oldPaymentLinked.size();

            if ((newLinkedSize > 0) && (balanceAmount < 0)) {
                return true;
            }

            double oldLinkedAmountTotal = 0;
            for (int i = 0; i < oldLinkedSize; i++) {
                oldLinkedAmountTotal = oldLinkedAmountTotal + oldPaymentLinked.get(i).getInvoiceAmount();
            }

            double newLinkedAmountTotal = 0;
            for (int j = 0; j < newLinkedSize; j++) {
                newLinkedAmountTotal = newLinkedAmountTotal + getLiveDataInvoiceLinkedPaymentEntity().getValue().get(j).getInvoiceAmount();
            }

            // For example, a baseline of 200 linked, 150 now and a balance of 30 returns true, so
            // up to 30 can be restored.
            if ((oldLinkedAmountTotal > newLinkedAmountTotal) && (balanceAmount > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adjusts earlier linked payments to the current balance. A negative balance is trimmed from
     * the last link backwards, and links that reach zero are removed. A positive balance first
     * restores amounts reduced from the baseline, then adds back baseline links that were removed,
     * each limited by what is still due.
     */
    private void updateAlreadyPaidListAmountChanges() {
        double balanceAmount = calculateExpenseBalance();
        List<PaymentLinkModel> newLinkedPayment = getLiveDataInvoiceLinkedPaymentEntity().getValue();

        if (balanceAmount < 0) {
            if ((newLinkedPayment != null) && (balanceAmount < 0)) {


                // Example: a balance of -40 with a last link of 30 removes that link and leaves
                // -10; the link before it, of 100, becomes 90.
                for (int j = newLinkedPayment.size() - 1; j >= 0; j--) {

                    double invoiceAmount = newLinkedPayment.get(j).getInvoiceAmount();
                    if (invoiceAmount != 0) {
                        balanceAmount = invoiceAmount + balanceAmount;//negative balance is reduced by the linked payment amount
                        if ((balanceAmount < 0) || (balanceAmount == 0)) {
                            newLinkedPayment.get(j).setInvoiceAmount(0);
                            // Entries are removed from the live list itself, so the screen and the
                            // totals no longer count them.
                            newLinkedPayment.remove(j);
                        } else {
                            newLinkedPayment.get(j).setInvoiceAmount(balanceAmount);
                            balanceAmount = 0;
                        }
                    }
                    if (balanceAmount == 0) {
                        break;
                    }
                }
            }

        } else if ((balanceAmount > 0) && (oldPaymentLinked.size() != 0)) {


            //here add old value if balance is there
            for (int x = 0; x < oldPaymentLinked.size(); x++) {
                // newLinkedPayment must be non-null here, since no check guards this loop.
                // Example: a baseline link of 100 now at 60 with a balance of 25 is raised to 85.
                for (int y = 0; y < newLinkedPayment.size(); y++) {
                    if (oldPaymentLinked.get(x).getUniqueKeyLink().equals(newLinkedPayment.get(y).getUniqueKeyLink())) {

                        boolean addNewValue = false;
                        double newCalculatedAmount = oldPaymentLinked.get(x).getInvoiceAmount() - newLinkedPayment.get(y).getInvoiceAmount();
                        if (newCalculatedAmount > 0) {
                            addNewValue = true;
                        }

                        if (addNewValue) {
                            if (balanceAmount > newCalculatedAmount) {
                                newLinkedPayment.get(y).setInvoiceAmount(newLinkedPayment.get(y).getInvoiceAmount() + newCalculatedAmount);
                                balanceAmount = balanceAmount - newCalculatedAmount;
                            } else {
                                newLinkedPayment.get(y).setInvoiceAmount(newLinkedPayment.get(y).getInvoiceAmount() + balanceAmount);
                                balanceAmount = 0;
                                break;
                            }
                        }
                    }
                }
            }


            //here add new deleted value if balance is there
            if (oldPaymentLinked.size() != 0) {
                // Baseline links missing from the live list are added back as copies, so the
                // baseline itself does not change.
                for (int p = 0; p < oldPaymentLinked.size(); p++) {
                    PaymentLinkModel paymentLinkModel;
                    try {
                        // Any entry whose clone throws is printed and skipped, and the others are
                        // still handled.
                        paymentLinkModel = (PaymentLinkModel) oldPaymentLinked.get(p).clone();

                        if (balanceAmount > 0) {

                            boolean isAvail = false;

                            for (int k = 0; k < newLinkedPayment.size(); k++) {
                                if (paymentLinkModel.getUniqueKeyLink().equals(newLinkedPayment.get(k).getUniqueKeyLink())) {
                                    isAvail = true;
                                }
                            }

                            if (!isAvail) {
                                double newCalculatedAmount = paymentLinkModel.getInvoiceAmount();
                                // A removed link returns only as much as is still due; a larger
                                // baseline amount is cut to the balance.
                                if (newCalculatedAmount >= balanceAmount) {
                                    paymentLinkModel.setInvoiceAmount(balanceAmount);
                                    newLinkedPayment.add(paymentLinkModel);
                                    balanceAmount = 0;
                                } else {
                                    balanceAmount = balanceAmount - newCalculatedAmount;
                                    paymentLinkModel.setInvoiceAmount(newCalculatedAmount);
                                    newLinkedPayment.add(paymentLinkModel);

                                }
                            }
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Total applied by earlier linked payments, used in edit mode to lower the amount that
     * advances can cover.
     */
    private double getAlreadyPaidAmount() {
        List<PaymentLinkModel> newLinkedPayment = getLiveDataInvoiceLinkedPaymentEntity().getValue();

        double alreadyPaidAmount = 0;
        if (newLinkedPayment != null) {

            for (int i = 0; i < newLinkedPayment.size(); i++) {
                alreadyPaidAmount = alreadyPaidAmount + newLinkedPayment.get(i).getInvoiceAmount();
            }
        }
        alreadyPaidAmount = Utils.roundOffByType(alreadyPaidAmount, 11);
        return alreadyPaidAmount;
    }

    /**
     * Recomputes the figures the screen shows. With tracking on, the order matters: linked
     * payments are adjusted first so the already paid total is current, then the advance is set,
     * then new payments are redistributed against it, then the carry forward is summed. With
     * tracking off, the supplier's history gives the outstanding figures. Without
     * deviceSettingEntity an empty model is posted.
     */
    public void setCalculatedValuesToShow() {


        CalculatedValueModel calculatedValueModel = new CalculatedValueModel();

        if (deviceSettingEntity != null) {


            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

                // checkAlreadyPaidAmountChange already requires edit mode; the second test repeats
                // that condition.
                if (checkAlreadyPaidAmountChange() && isEditMode) {
                    updateAlreadyPaidListAmountChanges();
                }
                //if advance is managed then advance amount adjustment
                double advanceAmountAvailable = getAdvanceAvailable();
                // Example: a total of 170 with 50 already paid leaves 120; with 200 available the
                // advance adjusted is 120, and with 80 available it is 80.
                if (getIsAdvanceManaged()) {
                    double invoiceAmount = calculateTotalAmount();
                    //in edit mode exclude the amount already paid
                    if (isEditMode) {
                        // Only the earlier linked part is removed; new payments do not lower the
                        // amount an advance may cover.
                        invoiceAmount = invoiceAmount - getAlreadyPaidAmount();
                    }


                    if (invoiceAmount > advanceAmountAvailable) {
                        setAdvanceAmountToBeAdjusted(advanceAmountAvailable);
                    } else {
                        setAdvanceAmountToBeAdjusted(invoiceAmount);
                    }
                } else {
                    setAdvanceAmountToBeAdjusted(0);
                }


                // Runs after the advance is set, because both the test and the redistribution
                // subtract it from the balance.
                if (getInvoiceAmountChange()) {
                    //here auto split or adjustment
                    updatePaymentListWhenInvoiceAmountChanges();
                }

                //here add all split or adjusted amount (advance pay list)
                double carryForwardAmount = 0;
                // Each payment adds its full amount minus its applied amount to the carry forward.
                if (getLiveDataNewPaymentEntity().getValue() != null) {
                    for (int i = 0; i < getLiveDataNewPaymentEntity().getValue().size(); i++) {
                        double totalAmount = getLiveDataNewPaymentEntity().getValue().get(i).getFullPaymentAmount();
                        double splitPaymentAmount = getLiveDataNewPaymentEntity().getValue().get(i).getInvoiceAmount();
                        carryForwardAmount = carryForwardAmount + (totalAmount - splitPaymentAmount);
                    }
                }
                setCarryFrowardAmount(carryForwardAmount);


                double adjustAgainstInvoiceAmount = calculateInvoicePayment();
                double currentInvoiceOutstanding = calculateTotalPaid(); //PAYMENT NOW
                double advanceAdjust = getAdvanceAmountAdjusted();


                calculatedValueModel.setTotalInvoiceAmount(calculateTotalAmount());
                // Balance is the total minus new and linked applied amounts minus the advance
                // adjusted.
                calculatedValueModel.setBalanceAmount(calculateExpenseBalance() - advanceAdjust);
                calculatedValueModel.setCarryForwardAmount(getCarryForwardAmount());

                // The amount shown as paid now includes earlier linked payments and the advance as
                // well as new payments.
                calculatedValueModel.setPaidNowAmount(currentInvoiceOutstanding + advanceAdjust);
                calculatedValueModel.setAdjustAgainstInvoiceAmount(adjustAgainstInvoiceAmount);

                if (isEditMode) {
                    // Applied new payments are subtracted from the total paid, leaving the part
                    // paid by earlier linked payments.
                    double totalPaidEarlier = currentInvoiceOutstanding - adjustAgainstInvoiceAmount;
                    calculatedValueModel.setTotalPaidEarlier(totalPaidEarlier);
                }
            } else {

                // Without tracking, paid now is the full amount of the new payments.
                double currentInvoiceOutstanding = calculateTotalPaidNow();
                double totalAmount = calculateTotalAmount();

                Utils.printLogVerbose("CHECK_CAL_INV_AMOUNT_1", "## "+totalInvoiceAmount);
                Utils.printLogVerbose("CHECK_CAL_PAY_AMOUNT_1", "## "+totalPaymentAmount);
                // Example: history of 1200 invoiced and 1000 paid gives a previous outstanding of
                // 200; with this expense of 170 and 100 paid now, the current outstanding is 270.
                double previousInvoiceOutstanding = totalInvoiceAmount - totalPaymentAmount;
                calculatedValueModel.setTotalInvoiceAmount(totalAmount);
                calculatedValueModel.setPaidNowAmount(currentInvoiceOutstanding);
                calculatedValueModel.setPreviousInvoiceOutstanding(previousInvoiceOutstanding);

                double currentInvoiceOutstandingCal = previousInvoiceOutstanding + totalAmount - currentInvoiceOutstanding;
                calculatedValueModel.setCurrentInvoiceOutstanding(currentInvoiceOutstandingCal);
            }
        }
        // Uses postValue, so it can be called from the worker thread in getClientTotalOutstanding
        // as well as from the main thread.
        calculatedValuesLiveData.postValue(calculatedValueModel);
    }

    /**
     * Unlike calculateTotalPaid, this sums full payment amounts and ignores earlier linked
     * payments.
     */
    public double calculateTotalPaidNow() {
        double amount = 0;

        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())) {
            for (PaymentLinkModel paymentEntity : liveDataNewPaymentEntity.getValue()) {
                amount = amount + paymentEntity.getFullPaymentAmount();
            }
        }

        amount = Utils.roundOffByType(amount, 11);
        return amount;
    }


    private void setCarryFrowardAmount(double carryForwardAmount) {
        this.carryForwardAmount = carryForwardAmount;
    }

    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }

    private void setAdvanceAmountToBeAdjusted(double advanceAmountToBeAdjusted) {
        this.advanceAmountToBeAdjusted = advanceAmountToBeAdjusted;
    }

    /**
     * Sum of the applied parts of the new payments only.
     */
    private double calculateInvoicePayment() {
        double invoiceAmount = 0;

        if (Utils.isObjNotNull(getLiveDataNewPaymentEntity().getValue())) {
            List<PaymentLinkModel> newPaymentListLocal = getLiveDataNewPaymentEntity().getValue();

            for (PaymentLinkModel paymentLinkModel : newPaymentListLocal) {
                invoiceAmount = invoiceAmount + paymentLinkModel.getInvoiceAmount();
            }

        }

        invoiceAmount = Utils.roundOffByType(invoiceAmount, 11);
        return invoiceAmount;
    }

    /**
     * Holds the value from the last setCalculatedValuesToShow call; saving subtracts it from the
     * stored balance, and addWhenClientSelected spreads it over available payments.
     */
    public double getAdvanceAmountAdjusted() {
        return advanceAmountToBeAdjusted;
    }


    public MutableLiveData<CalculatedValueModel> getCalculatedValuesLiveData() {
        return calculatedValuesLiveData;
    }

    /**
     * Removes every baseline entry with this link key, so updateAlreadyPaidListAmountChanges will
     * not restore it; stepping p back keeps the next entry from being skipped.
     */
    public void removeOldPaymentLink(String uniqueKeyLink) {
        for (int p = 0; p < oldPaymentLinked.size(); p++) {
            if (oldPaymentLinked.get(p).getUniqueKeyLink().equals(uniqueKeyLink)) {
                oldPaymentLinked.remove(p);
                p--;
            }
        }
    }

    public MutableLiveData<List<TaxEntity>> getInvoiceTaxEntityLiveData() {
        return invoiceTaxEntity;
    }

    public MutableLiveData<List<TaxEntity>> getLineItemTaxEntityLiveData() {
        return lineItemTaxEntity;
    }

    /**
     * Builds the line item tax choices from tax accounts with applicable-on 1. Unlike invoice
     * taxes, the percentage stays 0 because no default value is applied here. Disabled accounts
     * (enable 1) come out disabled and unselected, and the result is sorted by name.
     */
    private List<TaxEntity> getTaxOnItem(List<TaxAccountDetailEntity> taxAccountDetailList) {
        List<TaxEntity> singleTaxEntities = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailList) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 1) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setPercentage(0);
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());

                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }

                // The account's default tax values are stored as JSON and parsed into
                // TaxValueModel entries; a null string gives a null list.
                Type listType = new com.google.gson.reflect.TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> mTaxValuesList = new Gson().fromJson(taxAccountDetailEntity.getDefaultTaxes(), listType);
                taxEntity.setTaxValuesList(mTaxValuesList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());
                singleTaxEntities.add(taxEntity);
            }
        }
        Collections.sort(singleTaxEntities, nameComparator);
        return singleTaxEntities;
    }

    /**
     * Builds the invoice tax choices from tax accounts with applicable-on 0, sorted by name.
     * Disabled accounts come out disabled and unselected.
     */
    private List<TaxEntity> getTaxOnBill(List<TaxAccountDetailEntity> taxAccountDetailList) {

        List<TaxEntity> singleTaxEntities = new ArrayList<>();
        for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailList) {
            if (taxAccountDetailEntity.getTaxApplicableOn() == 0) {
                TaxEntity taxEntity = new TaxEntity();
                taxEntity.setTaxName(taxAccountDetailEntity.getNameOfAccount());
                taxEntity.setPercentage(0);
                taxEntity.setTaxSelected(taxAccountDetailEntity.isInitiallyChecked());
                taxEntity.setTransactionType(taxAccountDetailEntity.getAccountType());
                taxEntity.setUniqueKeyTaxAccountEntry(taxAccountDetailEntity.getUniqueKeyOfAccount());

                if (taxAccountDetailEntity.getEnable() == 1) {
                    taxEntity.setTaxDisable(true);
                    taxEntity.setTaxSelected(false);
                }

                Type listType = new com.google.gson.reflect.TypeToken<ArrayList<TaxValueModel>>() {
                }.getType();
                ArrayList<TaxValueModel> mTaxValuesList = new Gson().fromJson(taxAccountDetailEntity.getDefaultTaxes(), listType);
                taxEntity.setTaxValuesList(mTaxValuesList);
                taxEntity.setTaxApplicableOn(taxAccountDetailEntity.getTaxApplicableOn());
                taxEntity.setTaxInclExcl(taxAccountDetailEntity.getTaxInclExcl());

                // Uses the account's initially checked flag, not the entity's possibly cleared
                // selection. If several values are marked default, the last one sets the
                // percentage.
                if (taxAccountDetailEntity.isInitiallyChecked() && (mTaxValuesList != null) && (!mTaxValuesList.isEmpty())) {
                    for (TaxValueModel taxValueModel : mTaxValuesList) {
                        if (taxValueModel.isDefault()) {
                            taxEntity.setPercentage(taxValueModel.getTaxValue());
                        }
                    }
                }
                singleTaxEntities.add(taxEntity);
            }
        }
        Collections.sort(singleTaxEntities, nameComparator);
        return singleTaxEntities;
    }

    /**
     * Compares names with String.compareTo, so sorting is case-sensitive and a tax with a null
     * name would throw.
     */
    private Comparator<TaxEntity> nameComparator = (o1, o2) -> (o1.getTaxName()).compareTo(o2.getTaxName());//ascending order


    /**
     * Recalculates every selected exclusive invoice tax as account total times percent over 100,
     * writes it into that tax's calculateTax and returns the sum. For example, 155 at 10 percent
     * gives 15.5. Any exception is swallowed and the partial sum is returned.
     */
    public double calculateExclusiveTax() {
        double taxAmount = 0;
        try {
            List<TaxEntity> taxAccountEntity = getInvoiceTaxEntityLiveData().getValue();

            if (taxAccountEntity != null) {
                for (TaxEntity singleTax : taxAccountEntity) {
                    if (singleTax.isTaxSelected() && (singleTax.getTaxInclExcl() == 0)) {
                        double tempTaxHolder = calculateAccountTotal();
                        double calculatedTax = (tempTaxHolder * singleTax.getPercentage()) / 100;
                        calculatedTax = Utils.roundOffByType(calculatedTax, 11);
                        singleTax.setCalculateTax(calculatedTax);
                        taxAmount = taxAmount + calculatedTax;
                    }
                }
            }
        } catch (Exception e) {
        }

        Utils.printLogVerbose("expense_calculation-1","Cal--"+taxAmount);
        return Utils.roundOffByType(taxAmount,11);
    }

    public List<TaxEntity> getAppliedTaxList() {
        return appliedTaxEntity;
    }

    /**
     * Parses the text with the device currency format, so deviceSettingEntity must be set; null
     * text gives 0.
     */
    public void setLineItemAmount(String lineItemAmount) {
        this.lineItemAmount = 0;
        if (Utils.isObjNotNull(lineItemAmount)) {
            this.lineItemAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), lineItemAmount, 11);
        }
    }

    public double getLineItemAmount() {
        return lineItemAmount;
    }

    /**
     * Example: a line amount of 200 with a selected 10 percent exclusive tax gives 220.
     */
    public double getFinalLineItemAmount() {
        double finalLineItemAmount = 0;
        finalLineItemAmount = getLineItemAmount() + calculateLineItemTaxExclusive();
        return Utils.roundOffByType(finalLineItemAmount,11);
    }

    /**
     * Writes calculateTax into the selected exclusive line item tax entries held in the LiveData,
     * so later readers of that list see these values; exceptions are logged and the partial sum
     * returned.
     */
    public double calculateLineItemTaxExclusive() {
        double taxAmount = 0;
        try {
            List<TaxEntity> taxEntityList = getLineItemTaxEntityLiveData().getValue();

            if (taxEntityList != null) {
                for (TaxEntity singleTax : taxEntityList) {
                    if (singleTax.isTaxSelected() && (singleTax.getTaxInclExcl() == 0)) {
                        double tempTaxHolder = getLineItemAmount();
                        double calculatedTax = (tempTaxHolder * singleTax.getPercentage()) / 100;
                        calculatedTax = Utils.roundOffByType(calculatedTax, 11);
                        singleTax.setCalculateTax(calculatedTax);
                        taxAmount = taxAmount + calculatedTax;
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(taxAmount,11);
    }

    /**
     * Merges edited tax account settings into the current invoice and line item lists. Taxes are
     * regrouped by applicability, and matched ones get the new flag, values and disabled state.
     * Unmatched ones are added as new entries, and each account's applied taxes are checked
     * against the line item list and recalculated. Finally the lists are posted and the totals
     * recomputed.
     */
    public void changeTaxSettings(List<TaxAccountDetailEntity> taxAccountDetailEntityList) {


        List<TaxAccountDetailEntity> modifiedInvoiceTaxList = new ArrayList<>();
        List<TaxAccountDetailEntity> modifiedItemTaxList = new ArrayList<>();
        //split the taxes into invoice taxes and item taxes
        for (int x = 0; x < taxAccountDetailEntityList.size(); x++) {

            if (taxAccountDetailEntityList.get(x).getTaxApplicableOn() == 0) {
                modifiedInvoiceTaxList.add(taxAccountDetailEntityList.get(x));
            } else {
                modifiedItemTaxList.add(taxAccountDetailEntityList.get(x));
            }
        }


        List<TaxEntity> invoiceTaxEntityList = getInvoiceTaxEntityLiveData().getValue();
        List<TaxEntity> lineItemTaxEntityList = getLineItemTaxEntityLiveData().getValue();


        if (invoiceTaxEntityList == null) {
            invoiceTaxEntityList = new ArrayList<>();
        }
        if (lineItemTaxEntityList == null) {
            lineItemTaxEntityList = new ArrayList<>();
        }

        // here remove itemTaxAccount from invoice tax
        for (int x = 0; x < invoiceTaxEntityList.size(); x++) {
            boolean isAvail = false;
            for (int y = 0; y < modifiedItemTaxList.size(); y++) {
                // Tax entities are matched to account details by comparing the tax account key
                // with the detail's account entity key.
                if (invoiceTaxEntityList.get(x).getUniqueKeyTaxAccountEntry().equals(modifiedItemTaxList.get(y).getUniqueKeyAccountEntity())) {
                    isAvail = true;
                }
            }
            if (isAvail) {
                // A tax moved to item level leaves the invoice list, and stepping x back keeps the
                // next entry from being skipped.
                invoiceTaxEntityList.remove(x);
                x--;
            }

        }

        // here update and set new changes base on available invoice
        for (int x = 0; x < invoiceTaxEntityList.size(); x++) {
            for (int y = 0; y < modifiedInvoiceTaxList.size(); y++) {
                if (invoiceTaxEntityList.get(x).getUniqueKeyTaxAccountEntry().equals(modifiedInvoiceTaxList.get(y).getUniqueKeyAccountEntity())) {

                    // Matched taxes keep their current selection unless the account is now
                    // disabled, which forces them off.
                    invoiceTaxEntityList.get(x).setTaxInclExcl(modifiedInvoiceTaxList.get(y).getTaxInclExcl());
                    Type listType = new com.google.gson.reflect.TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> mTaxValuesList = new Gson().fromJson(modifiedInvoiceTaxList.get(y).getDefaultTaxes(), listType);
                    invoiceTaxEntityList.get(x).setTaxValuesList(mTaxValuesList);

                    if (modifiedInvoiceTaxList.get(y).getEnable() == 1) {
                        invoiceTaxEntityList.get(x).setTaxDisable(true);
                        invoiceTaxEntityList.get(x).setTaxSelected(false);
                    } else {
                        invoiceTaxEntityList.get(x).setTaxDisable(false);
                    }

                    // A matched detail is removed from the modified list, so only taxes new to the
                    // screen are left to be added below.
                    modifiedInvoiceTaxList.remove(y);
                    y--;
                }
            }
        }


        // here remove invoiceTaxAccount from lineItemTax
        for (int x = 0; x < lineItemTaxEntityList.size(); x++) {
            boolean isAvail = false;
            for (int y = 0; y < modifiedInvoiceTaxList.size(); y++) {
                // A tax moved to invoice level leaves the line item list.
                if (lineItemTaxEntityList.get(x).getUniqueKeyTaxAccountEntry().equals(modifiedInvoiceTaxList.get(y).getUniqueKeyAccountEntity())) {
                    isAvail = true;
                }
            }
            if (isAvail) {
                lineItemTaxEntityList.remove(x);
                x--;
            }

        }
        // here update and set new changes base on available line item taxes
        for (int x = 0; x < lineItemTaxEntityList.size(); x++) {
            for (int y = 0; y < modifiedItemTaxList.size(); y++) {
                if (lineItemTaxEntityList.get(x).getUniqueKeyTaxAccountEntry().equals(modifiedItemTaxList.get(y).getUniqueKeyAccountEntity())) {

                    lineItemTaxEntityList.get(x).setTaxInclExcl(modifiedItemTaxList.get(y).getTaxInclExcl());
                    Type listType = new com.google.gson.reflect.TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> mTaxValuesList = new Gson().fromJson(modifiedItemTaxList.get(y).getDefaultTaxes(), listType);
                    lineItemTaxEntityList.get(x).setTaxValuesList(mTaxValuesList);

                    if (modifiedItemTaxList.get(y).getEnable() == 1) {
                        lineItemTaxEntityList.get(x).setTaxDisable(true);
                        lineItemTaxEntityList.get(x).setTaxSelected(false);
                    } else {
                        lineItemTaxEntityList.get(x).setTaxDisable(false);
                    }

                    modifiedItemTaxList.remove(y);
                    y--;
                }
            }
        }

        //here added  remaining new tax
        lineItemTaxEntityList.addAll(getTaxOnItem(modifiedItemTaxList));
        invoiceTaxEntityList.addAll(getTaxOnBill(modifiedInvoiceTaxList));


        //keep only the applied account taxes that are still enabled line item taxes
        List<AccountsEntity> accountsEntityList = getLiveDataSelectedExpenses().getValue();
        if ((accountsEntityList != null) && (!accountsEntityList.isEmpty())) {

            // Each applied tax takes the inclusive or exclusive flag of its line item entry and is
            // kept only if that entry exists and is enabled.
            for (int x = 0; x < accountsEntityList.size(); x++) {
                List<TaxEntity> accountsTaxEntityList = accountsEntityList.get(x).getAppliedTaxList();
                if ((accountsTaxEntityList != null) && (!accountsTaxEntityList.isEmpty())) {
                    for (int i = 0; i < accountsTaxEntityList.size(); i++) {

                        boolean isEnabel = false;

                        for (int k = 0; k < lineItemTaxEntityList.size(); k++) {
                            if (accountsTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(lineItemTaxEntityList.get(k).getUniqueKeyTaxAccountEntry())) {
                                accountsTaxEntityList.get(i).setTaxInclExcl(lineItemTaxEntityList.get(k).getTaxInclExcl());

                                isEnabel = !lineItemTaxEntityList.get(k).isTaxDisable();

                            }
                        }

                        // Taxes not found in the line item list also leave isEnabel false, so they
                        // are dropped as well.
                        if(!isEnabel){
                            accountsTaxEntityList.remove(i);
                            i--;
                        }
                    }
                }

            }

            for (int x = 0; x < accountsEntityList.size(); x++) {
                // Each account must have a non-null applied tax list, because
                // getUpdatedProductCalculation reads its size directly.
                getUpdatedProductCalculation(accountsEntityList.get(x));
            }
        }

        //here update tax entity live data object
        invoiceTaxEntity.postValue(invoiceTaxEntityList);
        lineItemTaxEntity.postValue(lineItemTaxEntityList);
        selectedExpenseAccountList.postValue(accountsEntityList);
        setCalculatedValuesToShow();
    }

    /**
     * Recomputes one account. Each exclusive tax is amount times percent over 100, and net =
     * amount plus their sum. Inclusive taxes are then backed out of net, and net is stored as the
     * calculated amount. For example, 100 with a 5 percent exclusive tax gives net 105; a 12
     * percent inclusive tax on it gives 105*12/112 = 11.25.
     */
    private void getUpdatedProductCalculation(AccountsEntity accountsEntity) {
        double lineItemInclusiveTax = 0;
        for (int i = 0; i < accountsEntity.getAppliedTaxList().size(); i++) {
            if ((accountsEntity.getAppliedTaxList().get(i).getTaxInclExcl() == 0)) {
                double percentage = accountsEntity.getAmount();
                double calculatedTax = (percentage * accountsEntity.getAppliedTaxList().get(i).getPercentage()) / 100;
                accountsEntity.getAppliedTaxList().get(i).setCalculateTax(calculatedTax);
                lineItemInclusiveTax = lineItemInclusiveTax + calculatedTax;
            }
        }
        double netAmtOfSingleProduct = accountsEntity.getAmount() + Utils.roundOffByType(lineItemInclusiveTax,11);
        //if single product contain inclusive tax add and reset tax new calculated val
        resetInclusiveTaxCalculation(accountsEntity.getAppliedTaxList(), netAmtOfSingleProduct);
        accountsEntity.setCalculatedAmount(Utils.roundOffByType	(netAmtOfSingleProduct,11));
    }

    /**
     * Each inclusive tax becomes net times its percent divided by 100 plus the total inclusive
     * percent, so several inclusive taxes share one divisor. An exception is logged and the
     * remaining taxes keep their old values.
     */
    private void resetInclusiveTaxCalculation(List<TaxEntity> taxAccountDetailEntity, double netAmtOfSingleProduct) {
        if (taxAccountDetailEntity != null) {
            try {
                for (TaxEntity singleTax : taxAccountDetailEntity) {
                    if (singleTax.getTaxInclExcl() == 1) {

                        // Recomputed for every inclusive tax, but the result is the same on each
                        // pass for a given list.
                        double taxPercentage = getTotalResetInclusiveTax(taxAccountDetailEntity);
                        double calculatedTax = netAmtOfSingleProduct * singleTax.getPercentage();
                        calculatedTax = Utils.roundOffByType(calculatedTax,11) / (100.0d + taxPercentage);
                        calculatedTax = Utils.roundOffByType(calculatedTax,11);
                        singleTax.setCalculateTax(calculatedTax);
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
            }
        }
    }

    /**
     * Adds the percentages of all inclusive taxes in the list, selected or not.
     */
    private double getTotalResetInclusiveTax(List<TaxEntity> taxAccountDetailEntityList) {
        double totalInclusiveTaxValue = 0;
        if (taxAccountDetailEntityList != null) {
            for (TaxEntity taxAccountDetailEntity : taxAccountDetailEntityList) {
                if (taxAccountDetailEntity.getTaxInclExcl() == 1) {
                    totalInclusiveTaxValue = totalInclusiveTaxValue + taxAccountDetailEntity.getPercentage();
                }
            }
        }

        totalInclusiveTaxValue = Utils.roundOffByType	(totalInclusiveTaxValue,11);
        return totalInclusiveTaxValue;
    }

    /**
     * Clears selection on the current entries without posting, so observers are not notified until
     * something else posts the lists.
     */
    public void clearAllInitiallyCheckTax() {

        if (invoiceTaxEntity.getValue() != null) {
            for (int z = 0; z < invoiceTaxEntity.getValue().size(); z++) {
                invoiceTaxEntity.getValue().get(z).setTaxSelected(false);
            }
        }

        if (lineItemTaxEntity.getValue() != null) {
            for (int q = 0; q < lineItemTaxEntity.getValue().size(); q++) {
                lineItemTaxEntity.getValue().get(q).setTaxSelected(false);
            }
        }
    }

    /**
     * When set to true, callSaveBtn leaves the stored expense number counter unchanged.
     */
    public void setOneTimeTransactionNoChange(boolean oneTimeTransactionNoChange) {
        this.oneTimeTransactionNoChange = oneTimeTransactionNoChange;
    }

    public void setIsExpenseOnCredit(boolean isExpenseOnCredit) {
        this.isExpenseOnCredit = isExpenseOnCredit;
    }

    public ExpensesEntity getExpenseEditData() {
        return expensesEntityToEdit;
    }

    public void setSelectedCashBankAccount(AccountsEntity selectedCashBankAccount) {
        this.selectedCashBankAccount = selectedCashBankAccount;
    }
    public AccountsEntity getSelectedCashBankAccount() {
        return selectedCashBankAccount;
    }
    /**
     * Exposed for the screen; this class itself never posts to it.
     */
    public MutableLiveData<AccountsEntity> getEditSelectedCashBankAccount() {
        return editSelectedCashBankAccount;
    }

    /**
     * Outside edit mode the list is posted and the thread returns after the first element; an
     * empty list posts nothing. In edit mode each payment takes over the unique key of the
     * expense's existing payment, so the update replaces that row instead of adding one; the
     * update then runs once, on the handler's thread.
     */
    public void setInCashPayment(List<PaymentLinkModel> allPaymentEntityList) {

        final Runnable runnable = () -> {

            // The loop runs on a worker thread because the edit mode branch queries the database
            // for each payment.
            for(PaymentLinkModel paymentLinkModel:allPaymentEntityList){
                if(!isEditMode) {
                    setPaymentEntityList(allPaymentEntityList);
                    return;
                } else {

                    // in edit mode need to set previous payment uniqueKey
                    // if old payment available then get that uniqueKey and set into current other data
                    // do this to prevent delete and insert and keep same uniqueKey even when edit mode and completing cash to credit
                    PaymentEntity paymentEntity = database.paymentDao().getPaymentByOtherUniqueKeyAndFKLedger(expensesEntityToEdit.getUniqueKeyExpensesEntity(),expensesEntityToEdit.getUniqueKeyFkLedgerEntity());

                    // The lookup repeats with the same arguments for every payment, so each one
                    // gets the same old payment key.
                    if(paymentEntity != null ){
                        paymentLinkModel.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                        }
                }
            }
            if (isEditMode && !allPaymentEntityList.isEmpty()) {
                handler.post(() -> {
                    // setValue takes effect at once, so isValid and the posting code inside
                    // updateExpense read this list; a postValue would still show the old value at
                    // that point.
                    liveDataNewPaymentEntity.setValue(allPaymentEntityList);
                    updateExpense();
                });
            }



        };
        new Thread(runnable).start();
    }
}
