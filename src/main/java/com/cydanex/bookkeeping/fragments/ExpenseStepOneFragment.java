/*
 * Drives the first page of expense entry. The user picks a credit expense tied to a supplier or a
 * cash expense paid from a cash or bank account, builds a list of expense line items that each
 * carry their own selected taxes, picks invoice-level taxes, and sees the tax, total, paid and
 * balance figures. Input flows into the activity-scoped ExpenseEditorViewModel: line items through
 * setAccounts, the supplier through setClient, the account through setSelectedAccount, plus amount
 * text, date and number. The displayed totals come back through the CalculatedValueModel observer.
 * onCreateView must run first to bind views and fetch the view model, and init, which builds the
 * adapters and subscribes to the view model's lists, runs only when the save-status LiveData emits
 * with a non-null device setting. Edit mode pushes the stored expense into the views, and saving a
 * cash expense first records one payment link for the whole total.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.AttachmentActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.adapters.AccountAutoAdapter;
import com.cydanex.bookkeeping.adapters.ClientAutoAdapter;
import com.cydanex.bookkeeping.adapters.ExpenseItemAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddExpenseDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.dialog.TransactionalDatePickerDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.ISalePurchaseTaxListAdp;
import app.viewmodel.ExpenseEditorViewModel;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * First step of the expense form: pick a supplier (credit) or a cash/bank account (cash), add
 * expense line items with taxes, and see the totals. All state is shared through the
 * activity-scoped ExpenseEditorViewModel.
 */
public class ExpenseStepOneFragment extends Fragment implements FormatNoDialog.FormatNoListenerInterface,
        DatePickerDialog.OnDateSetListener, AddExpenseDialog.IExpensesDialogCallback,
        ExpenseItemAdapter.ItemActionListener, ISalePurchaseTaxListAdp,
        TransactionSettingTypeDialog.TransactionNoTypeClick, TransactionNoResetDialog.TransactionResetCallBack {

    /**
     * Used only as the log tag for the verbose logging calls in this fragment.
     */
    private static final String TAG = ExpenseStepOneFragment.class.getSimpleName();
    /**
     * Request codes let onActivityResult tell apart the add-supplier screen, the add cash/bank
     * account screen and the tax and discount settings screen; attachment results use
     * Constance.ATTACHMENT_REQUEST instead.
     */
    private static final int CLIENT_REQUEST_CODE = 1507;
    private static final int ACCOUNT_TWO_REQUEST_CODE = 1889;
    private static final int TAX_DISCOUNT_SETTING_REQUEST_CODE = 865;
    /**
     * ButterKnife fills the bound views in onCreateView, so every view field is null until that
     * bind has run.
     */
    @BindView(R.id.expenseNoTv)
    TextView expenseNoTv;
    @BindView(R.id.expenseDateTv)
    TextView expenseDateTv;
    @BindView(R.id.supplierOrgName)
    AutoCompleteTextView supplierOrgName;
    @BindView(R.id.cashBankName)
    AutoCompleteTextView cashBankName;
    @BindView(R.id.organisationLayout)
    RelativeLayout organisationLayout;
    @BindView(R.id.cashBankLayout)
    RelativeLayout cashBankLayout;
    @BindView(R.id.clientSelectorRl)
    LinearLayout clientSelectorRl;
    @BindView(R.id.expenseNameEdt)
    AutoCompleteTextView expenseNameEdt;
    @BindView(R.id.expensePriceEdt)
    DecimalEditText expensePriceEdt;
    @BindView(R.id.expenseSelectionTv)
    TextView expenseSelectionTv;
    @BindView(R.id.addExpenseItemBtn)
    LinearLayout addExpenseItemBtn;
    @BindView(R.id.addMoreExpenseBtn)
    LinearLayout addMoreExpenseBtn;
    @BindView(R.id.expenseLayoutLL)
    RelativeLayout expenseLayoutLL;
    @BindView(R.id.saveClick)
    TextView saveClick;
    @BindView(R.id.partialCreditLayout)
    LinearLayout partialCreditLayout;
    @BindView(R.id.saveTv)
    TextView saveTv;
    @BindView(R.id.nextClick)
    TextView nextClick;
    @BindView(R.id.deleteClick)
    LinearLayout deleteClick;
    @BindView(R.id.updateClick)
    LinearLayout updateClick;
    @BindView(R.id.expenseNarration)
    EditText expenseNarration;
    @BindView(R.id.notesEt)
    EditText notesEt;
    @BindView(R.id.notesTv)
    TextView notesTv;
    @BindView(R.id.expensesListRv)
    RecyclerView expensesListRv;
    @BindView(R.id.addExpensesRL)
    RelativeLayout addExpensesRL;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    /**
     * Checking either radio button runs the listener set in onCreateView, which flips
     * isExpenseOnCredit, the view model's hasClient flag and which selector layout is visible.
     */
    @BindView(R.id.expenseInCashRb)
    RadioButton expenseInCashRb;
    @BindView(R.id.expenseOnCreditRb)
    RadioButton expenseOnCreditRb;
    @BindView(R.id.expenseRbGroup)
    RadioGroup expenseRbGroup;
    @BindView(R.id.supplierDeliveryAddress)
    TextView supplierDeliveryAddress;
    @BindView(R.id.supplierAddressTv)
    TextView supplierAddressTv;
    @BindView(R.id.supplierNameTv)
    TextView supplierNameTv;
    @BindView(R.id.supplierContactTv)
    TextView supplierContactTv;
    @BindView(R.id.supplierEmailTv)
    TextView supplierEmailTv;
    @BindView(R.id.supplierDetailsLL)
    RelativeLayout supplierDetailsLL;


    @BindView(R.id.totalTaxAmountTv)
    TextView totalTaxAmountTv;
    @BindView(R.id.taxListRv)
    RecyclerView taxListRv;

    @BindView(R.id.productTaxListRv)
    RecyclerView productTaxListRv;

    @BindView(R.id.discountTaxBodyLL)
    LinearLayout discountTaxBodyLL;
    @BindView(R.id.taxesRl)
    RelativeLayout taxesRl;
    @BindView(R.id.noTaxAddedMessage)
    TextView noTaxAddedMessage;
    @BindView(R.id.bottomTaxBorder)
    View bottomTaxBorder;
    @BindView(R.id.dividerDiscount)
    View dividerDiscount;


    @BindView(R.id.amountTotalTv)
    TextView amountTotalTv;

    @BindView(R.id.attachmentCountTv)
    TextView attachmentCountTv;
    @BindView(R.id.attachmentLl)
    LinearLayout attachmentLl;

    @BindView(R.id.expenseTotalPaidRl)
    RelativeLayout expenseTotalPaidRl;
    @BindView(R.id.expenseTotalPaidTv)
    TextView expenseTotalPaidTv;

    @BindView(R.id.expenseBalanceRl)
    RelativeLayout expenseBalanceRl;
    @BindView(R.id.expenseBalanceTv)
    TextView expenseBalanceTv;

    /**
     * The hosting activity, captured in createObj. The adapters and the preference read for the
     * organisation id use it as their Context.
     */
    private Context context;

    private ClientAutoAdapter supplierListAdapter;
    private AccountAutoAdapter cashBankArrayAdapter;
    private ExpenseEditorViewModel activityViewModel;
    /**
     * The supplier matched for the current text. The supplier text watcher reassigns it on every
     * change, so it is null whenever the typed text matches no supplier by name.
     */
    private ClientEntity clientEntity;
    /**
     * Last non-empty supplier text that is not the "add new supplier" label. It pre-fills the
     * add-client screen and is put back into the field when that screen returns without RESULT_OK.
     */
    private String tempClientName = "";
    /**
     * Replaced each time the supplier LiveData emits. setSupplierAutoTextComplete then inserts the
     * add-new placeholder at index 0, so lookups by name also scan that placeholder.
     */
    private List<ClientEntity> allSupplierEntityList = new ArrayList<>();
    private List<AccountsEntity> allExpenseAccountList = new ArrayList<>();
    /**
     * The expense line items. Edits here mutate the list and then hand it to
     * activityViewModel.setAccounts, and observerSelectedExpenses swaps in whatever list the view
     * model emits.
     */
    private List<AccountsEntity> selectedExpenseAccountList = new ArrayList<>();
    private ExpenseItemAdapter selectedExpensesAdapter;
    /**
     * Account chosen for the line item being entered. Any edit of the expense name clears it, so
     * addNewExpense then falls back to matching the typed name against allExpenseAccountList.
     */
    private AccountsEntity selectedAmountAccount;
    private Gson gson;
    private Handler handler;
    private HashMap<Integer, CustomDashboardModel> featureList;
    /**
     * Separator passed to Utils.getValidArgumentsToEnter. It stays "." until init reads the
     * currency format from the device setting.
     */
    private String decimalSeparator = ".";
    /**
     * Cash and bank accounts for the cash selector. After setCashBankAutoTextComplete runs, index
     * 0 holds the add-new placeholder with account type -1.
     */
    private List<AccountsEntity> allCashBankAccountList = new ArrayList<>();
    /**
     * Invoice-level taxes, fed by getTaxesLive and shown in taxListRv. The per-line-item taxes in
     * lineItemTaxEntityList come from getSecondaryTaxesLive and are shown in productTaxListRv.
     */
    private List<TaxEntity> invoiceTaxEntity;
    private SalePurchaseTaxListAdapter invoiceTaxListAdapter;
    private List<TaxEntity> lineItemTaxEntityList;
    private SalePurchaseTaxListAdapter lineItemTaxListAdapter;
    /**
     * Last total delivered by the calculated-values observer. inCashExpenseSetup turns it into the
     * payment amount, so the payment reflects whatever total was last displayed.
     */
    private double totalInvoiceAmount;
    private DeviceSettingEntity mDeviceSettingEntity;
    private boolean initialTaxesAdded = true;
    private AccountsEntity selectedCashBankAccount;
    /**
     * Starts true, matching the setHasClient(true) call in onCreateView. The radio listener and
     * setEditDataToViews switch it, and it decides which selector, save label and validation path
     * apply.
     */
    private boolean isExpenseOnCredit = true;

    /**
     * Keeps the expense accounts for name matching and rebuilds the name dropdown adapter. A null
     * emission leaves the previous list in place.
     */
    private Observer<List<AccountsEntity>> observerAllExpenseAccount = lstAccountEntities -> {
        Utils.printLogVerbose(TAG, "onChanged() lstAccountEntities : " + new Gson().toJson(lstAccountEntities));
        if(Utils.isObjNotNull(lstAccountEntities)){
            allExpenseAccountList = lstAccountEntities;
            addAmountAutoCompleteAdapter();
        }
    };

    /**
     * Installed on the supplier field only after the add-client screen returns a supplier. Gaining
     * focus opens the dropdown. Losing focus resolves the typed supplier in credit mode (never
     * toasting, since it passes false), or checks the cash/bank account in cash mode.
     */
    private View.OnFocusChangeListener clientFocus = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus)
                supplierOrgName.showDropDown();
            else
                if (isExpenseOnCredit){
                    checkClientSelectedIsValid(false);
                } else {
                    checkCashBankSelectedIsValid(true);
                }

        }
    };

    /**
     * Put back on the cash/bank field after a newly created account's name is set into it. It only
     * opens the dropdown when the field gains focus.
     */
    private View.OnFocusChangeListener cashBankFocus = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus)
                cashBankName.showDropDown();
        }
    };

    /**
     * The lambda parameter shadows the field of the same name, so the assignment goes through this
     * to store the new list before the dropdown is rebuilt.
     */
    private final Observer<List<ClientEntity>> observerAllSupplierEntity = allSupplierEntityList -> {
        Utils.printLogVerbose(TAG, "onChanged() lstClientEntities : " + new Gson().toJson(allSupplierEntityList));
        if(Utils.isObjNotNull(allSupplierEntityList)){
             this.allSupplierEntityList = allSupplierEntityList;
            setSupplierAutoTextComplete();
        }
    };

    /**
     * The order matters: the item adapter gets the list first, then the totals are recalculated,
     * then the invoice tax list redraws with amounts based on the new items.
     */
    private Observer<List<AccountsEntity>> observerSelectedExpenses = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> selectedAccountExpense) {
            Utils.printLogVerbose(TAG, "onChanged() selectedAccountExpense: " + new Gson().toJson(selectedAccountExpense));
            if (Utils.isObjNotNull(selectedAccountExpense)) {
                selectedExpenseAccountList = selectedAccountExpense;
                selectedExpensesAdapter.setAccountList(selectedExpenseAccountList);
                activityViewModel.recalculateTotals();
                invoiceTaxListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Changes to the selected payments only trigger a recalculation; the paid and balance values
     * are displayed by setCalculateValues.
     */
    private Observer<List<PaymentLinkModel>> observableContraList = lstPayments -> {
         if (Utils.isObjNotNull(lstPayments)){
             activityViewModel.recalculateTotals();
         }
    };

    private Observer<List<PaymentLinkModel>> observeAlreadyLinkPaymentList = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> lstPayments) {
            if (Utils.isObjNotNull(lstPayments)) {
                activityViewModel.recalculateTotals();
            }
        }
    };

    /**
     * Rebuilds the cash/bank dropdown on every emission. In cash mode it also re-resolves
     * selectedCashBankAccount from the cash/bank field text, but only when the supplier field is
     * non-empty.
     */
    private Observer<List<AccountsEntity>> observeCashBankAccounts = allCashBankAccountList -> {
        this.allCashBankAccountList = allCashBankAccountList;
        setCashBankAutoTextComplete();

        if (!isExpenseOnCredit){
            if(!supplierOrgName.getText().toString().trim().isEmpty()){
                selectedCashBankAccount = getCashBankAccountTwoFromText();
            }
        }
    };


    public ExpenseStepOneFragment() {
    }

    /**
     * Registered in doEditOperations for edit mode only; each emitted expense is pushed into the
     * views.
     */
    private Observer<ExpensesEntity> ObserverExpenseEditMode = this::setEditDataToViews;

    /**
     * Every non-null calculation result updates the paid, balance, tax and total labels and
     * refreshes totalInvoiceAmount.
     */
    private Observer<? super CalculatedValueModel> observerCalculatedValue = new Observer<CalculatedValueModel>() {
        @Override
        public void onChanged(CalculatedValueModel calculatedValues) {
            if (Utils.isObjNotNull(calculatedValues)) {
                setCalculateValues(calculatedValues);
            }
        }
    };

    /**
     * The product total is set before the list so tax amounts are computed against the current sum
     * of line amounts. An empty or null list shows the "no tax added" message, and totals are
     * recalculated in both cases.
     */
    private Observer<List<TaxEntity>> invoiceTaxListObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> lstTaxEntities) {
            if (Utils.isObjNotNull(lstTaxEntities)) {
                invoiceTaxEntity = lstTaxEntities;
                invoiceTaxListAdapter.setCalculatedProductTotal(activityViewModel.sumLineAmounts());
                invoiceTaxListAdapter.setTaxItemList(lstTaxEntities);
                if (lstTaxEntities.isEmpty()) {
                    noTaxAddedMessage.setVisibility(View.VISIBLE);
                } else {
                    noTaxAddedMessage.setVisibility(View.GONE);
                }
            } else {
                noTaxAddedMessage.setVisibility(View.VISIBLE);
            }
            activityViewModel.recalculateTotals();
        }
    };

    /**
     * Line-item taxes update only when non-null. getAppliedLineItemTax later copies the selected
     * ones onto each new line item.
     */
    private Observer<List<TaxEntity>> lineItemTaxListObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> lstTaxEntities) {
            if (Utils.isObjNotNull(lstTaxEntities)) {
                lineItemTaxEntityList = lstTaxEntities;
                lineItemTaxListAdapter.setTaxItemList(lstTaxEntities);
            }
        }
    };

    private Observer<AccountsEntity> editSelectedCashBankObserver = new Observer<AccountsEntity>() {
        @Override
        public void onChanged(AccountsEntity account) {
            selectedCashBankAccount = account;
            cashBankName.setAdapter(cashBankArrayAdapter);
            organisationLayout.setVisibility(View.GONE);
            cashBankLayout.setVisibility(View.VISIBLE);
            cashBankName.setText(selectedCashBankAccount.getNameOfAccount());
        }
    };

    // Keeps only the applied taxes that still exist among the line item taxes, taking their current "applicable on" value
    private void getEditApliedTax(List<AccountsEntity> accountsEntities) {
        for (AccountsEntity accountsEntity : accountsEntities) {
            List<TaxEntity> appliedTaxes = new ArrayList<>();
            for (TaxEntity appliedTax : accountsEntity.getAppliedTaxList()) {
                for (TaxEntity lineItemTax : lineItemTaxEntityList) {
                    if (appliedTax.getUniqueKeyTaxAccountEntry().equals(lineItemTax.getUniqueKeyTaxAccountEntry())) {
                        appliedTax.setTaxApplicableOn(lineItemTax.getTaxApplicableOn());
                        appliedTaxes.add(appliedTax);
                    }
                }
            }
            accountsEntity.setAppliedTaxList(appliedTaxes);
        }
    }

    /**
     * Fills the form from a stored expense. Cash or credit mode comes from the view model's
     * hasClient flag, not from the radio buttons, and the radio buttons are then set to match it.
     */
    private void setEditDataToViews(ExpensesEntity expensesEntity) {
        discountTaxBodyLL.setVisibility(View.VISIBLE);
        activityViewModel.getPaymentLinksLive().observe(getViewLifecycleOwner(), observeAlreadyLinkPaymentList);
        checkIfTaxFeatureDisable();
        updateClick.setVisibility(View.VISIBLE);
        partialCreditLayout.setVisibility(View.GONE);
        // A credit expense restores the supplier into the supplier field and detail card, and a
        // cash expense restores the account name into the cash/bank field. When the stored
        // supplier or account is null, the corresponding selector is left untouched.
        if (activityViewModel.isHasClient()) {
            isExpenseOnCredit = true;
            clientEntity = activityViewModel.getClient();
            expenseOnCreditRb.setChecked(true);
            if (Utils.isObjNotNull(clientEntity)) {
                supplierOrgName.setAdapter(supplierListAdapter);
                supplierOrgName.setText(clientEntity.getOrgName());
                organisationLayout.setVisibility(View.VISIBLE);
                cashBankLayout.setVisibility(View.GONE);
                setSupplierOnViews(clientEntity);
            }
        } else {
            isExpenseOnCredit = false;
            selectedCashBankAccount = activityViewModel.getSelectedAccount();
            expenseInCashRb.setChecked(true);
            if (Utils.isObjNotNull(selectedCashBankAccount)) {
                cashBankName.setAdapter(cashBankArrayAdapter);
                organisationLayout.setVisibility(View.GONE);
                cashBankLayout.setVisibility(View.VISIBLE);
                cashBankName.setText(selectedCashBankAccount.getNameOfAccount());
            }
        }
        updateClick.setVisibility(View.VISIBLE);
        partialCreditLayout.setVisibility(View.GONE);
        // The stored date and number replace the defaults set by init. setAvailableDataToViews
        // then redraws the date from the view model's date when one is set.
        expenseDateTv.setText(getDateString(expensesEntity.getCreateDate()));
        expenseNoTv.setText(expensesEntity.getExpenseFormatNo());
        setAvailableDataToViews();

        // Mark the invoice taxes that were applied on the edited expense
        List<TaxEntity> appliedTaxList = activityViewModel.getExpenseTaxes();
        if (Utils.isObjNotNull(appliedTaxList) && Utils.isObjNotNull(invoiceTaxEntity)) {
            for (int i = 0; i < invoiceTaxEntity.size(); i++) {
                for (int j = 0; j < appliedTaxList.size(); j++) {
                    if (invoiceTaxEntity.get(i).getUniqueKeyTaxAccountEntry()
                            .equals(appliedTaxList.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity appliedTax = appliedTaxList.get(j);
                        appliedTax.setTaxName(invoiceTaxEntity.get(i).getTaxName());
                        appliedTax.setTaxSelected(true);
                        appliedTax.setTaxDisable(false);
                        appliedTax.setTaxValuesList(invoiceTaxEntity.get(i).getTaxValuesList());
                        // A stored percentage of exactly 0.0 sets taxIsZero, so a zero-rate tax
                        // that was applied still shows as selected instead of looking unset.
                        if (appliedTaxList.get(j).getPercentage() == 0.0) {
                            appliedTax.setTaxIsZero(true);
                        } else {
                            appliedTax.setTaxIsZero(false);
                        }
                        // The stored tax object replaces the fresh one at the same index. It
                        // carries the saved percentage but takes the current name and value list,
                        // so renamed taxes still display correctly.
                        invoiceTaxEntity.set(i, appliedTax);
                    }
                }
            }
        }
        invoiceTaxListAdapter.setTaxItemList(invoiceTaxEntity);
        // The attachment badge is made visible only when the stored expense has at least one
        // attachment; otherwise its visibility is left as it was.
        if (activityViewModel.getAttachments().size() > 0) {
            attachmentCountTv.setVisibility(View.VISIBLE);
            attachmentCountTv.setText(String.valueOf(activityViewModel.getAttachments().size()));
        }
        // Existing payments are loaded only for credit expenses. A cash expense's payment is
        // rebuilt by inCashExpenseSetup when it is saved.
        if (isExpenseOnCredit) {
            activityViewModel.loadExistingPayment();
        }
        activityViewModel.recalculateTotals();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bind must come before anything touches a view field, because every @BindView field
        // is null until it runs.
        View view = inflater.inflate(R.layout.fragment_expense_step_one, container, false);
        ButterKnife.bind(this, view);

        createObj();
        // The view model is scoped to the activity so later steps see the same state.
        // requireNonNull throws if the fragment is not attached.
        activityViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(ExpenseEditorViewModel.class);
        activityViewModel.setHasClient(true);
        activityViewModel.loadAll();
        activityViewModel.loadAccounts();
        // When the device setting is null, this whole block is skipped, including the save-status
        // subscription. init never runs, so no adapters or list observers are set up.
        mDeviceSettingEntity = activityViewModel.getDeviceSetting();
        if (Utils.isObjNotNull(mDeviceSettingEntity)) {
            activityViewModel.setDeviceSetting(mDeviceSettingEntity);
            activityViewModel.setFormatNo(AccountingApplication.getInstance().getFormatNo());
            // init runs on every emission of the save status, which sets up adapters, observers
            // and default values again each time.
            activityViewModel.getSaveStatus().observe(getViewLifecycleOwner(), o -> {
                        init();
                    }
            );

            featureList = Utils.getFeatureSetting(mDeviceSettingEntity);
            // A missing key 110 and a present-but-hidden entry both hide the tax row and its
            // dividers. Only a present entry with isShow true makes them visible.
            if (featureList.get(110) != null) {
                if (Objects.requireNonNull(featureList.get(110)).isShow()) {
                    taxesRl.setVisibility(View.VISIBLE);
                    dividerDiscount.setVisibility(View.VISIBLE);
                    bottomTaxBorder.setVisibility(View.VISIBLE);
                } else {
                    taxesRl.setVisibility(View.GONE);
                    dividerDiscount.setVisibility(View.GONE);
                    bottomTaxBorder.setVisibility(View.GONE);
                }
            } else {
                taxesRl.setVisibility(View.GONE);
                dividerDiscount.setVisibility(View.GONE);
                bottomTaxBorder.setVisibility(View.GONE);
            }
        }
        activityViewModel.getCalculatedValues().observe(getViewLifecycleOwner(), observerCalculatedValue);
        setAddExpenseListener();
        // Each branch updates the layouts and the view model's hasClient flag and stores the
        // choice with DeviceSettingPreference.setLastExpenseOption. loadViews then clears the
        // selector that no longer applies.
        expenseRbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.expenseInCashRb:
                        nextClick.setVisibility(View.GONE);
                        isExpenseOnCredit = false;
                        saveClick.setText(getString(R.string.save));
                        organisationLayout.setVisibility(View.GONE);
                        cashBankLayout.setVisibility(View.VISIBLE);
                        expenseBalanceRl.setVisibility(View.GONE);
                        expenseTotalPaidRl.setVisibility(View.GONE);
                        supplierDetailsLL.setVisibility(View.GONE);
                        activityViewModel.setHasClient(false);
                        DeviceSettingPreference.setLastExpenseOption(getContext(), false);
                        loadViews();
                        break;
                    case R.id.expenseOnCreditRb:
                        nextClick.setVisibility(View.VISIBLE);
                        isExpenseOnCredit = true;
                        saveClick.setText(getString(R.string.save_as_credit));
                        activityViewModel.setHasClient(true);
                        organisationLayout.setVisibility(View.VISIBLE);
                        cashBankLayout.setVisibility(View.GONE);
                        expenseBalanceRl.setVisibility(View.VISIBLE);
                        expenseTotalPaidRl.setVisibility(View.VISIBLE);
                        DeviceSettingPreference.setLastExpenseOption(getContext(), true);
                        loadViews();
                        break;
                }
            }
        });

        // In credit mode, once any payment is linked, both radio buttons are disabled and the
        // group is dimmed to half opacity so the expense cannot be switched to cash. An empty or
        // null list re-enables them. In cash mode the buttons are left as they are.
        activityViewModel.getPaymentLinksLive().observe(getActivity(), new Observer<List<PaymentLinkModel>>() {
            @Override
            public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
                if (isExpenseOnCredit) {
                    if (Utils.isObjNotNull(paymentLinkModels)) {
                        if (paymentLinkModels.isEmpty()) {

                            expenseInCashRb.setEnabled(true);
                            expenseOnCreditRb.setEnabled(true);
                            expenseRbGroup.setAlpha(1f);
                        } else {
                            expenseInCashRb.setEnabled(false);
                            expenseOnCreditRb.setEnabled(false);
                            expenseRbGroup.setAlpha(0.5f);
                        }
                    } else {
                        expenseInCashRb.setEnabled(true);
                        expenseOnCreditRb.setEnabled(true);
                        expenseRbGroup.setAlpha(1f);
                    }
                }
            }
        });
        return view;
    }

    private void getLastExpenseOption() {
        if (DeviceSettingPreference.getLastExpenseOption(getContext())) {
            isExpenseOnCredit = true;
            activityViewModel.setHasClient(true);
            expenseOnCreditRb.setChecked(true);
            supplierOrgName.setAdapter(supplierListAdapter);
            userIcon.setImageResource(R.drawable.ic_client);
        } else {
            isExpenseOnCredit = false;
            activityViewModel.setHasClient(false);
            expenseInCashRb.setChecked(true);
            supplierOrgName.setAdapter(cashBankArrayAdapter);
            userIcon.setImageResource(R.drawable.ic_banking);
        }
    }

    /**
     * Clears the text of the selector being hidden and restores the remembered supplier or account
     * into the one being shown, so switching modes back and forth keeps the earlier choice.
     */
    private void loadViews() {
        if (isExpenseOnCredit) {
            cashBankName.setText("");
            if(Utils.isObjNotNull(clientEntity)){
                supplierOrgName.setText(clientEntity.getOrgName());
            }

            supplierOrgName.setHint(getString(R.string.mxg_select_supplier));
        } else {
            supplierOrgName.setText("");
            if (Utils.isObjNotNull(selectedCashBankAccount)) {
                cashBankName.setText(selectedCashBankAccount.getNameOfAccount());
            }
            cashBankName.setHint(getString(R.string.select_cash_bank));
        }
    }

    private void setAddExpenseListener() {
        expenseNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add button is enabled only while both the name and the amount fields hold
                // non-blank text, checked again on every keystroke in either field.
                if (isValidExpenseAddition()) {
                    addExpenseItemBtn.setClickable(true);
                    addExpenseItemBtn.setAlpha(1f);
                } else {
                    addExpenseItemBtn.setClickable(false);
                    addExpenseItemBtn.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        expensePriceEdt.addTextChangedListener(new ExpenseTextWatcher(expensePriceEdt));
    }

    /**
     * Filters amount input. The text before each change is kept so the validator can compare old
     * and new values, and the accepted amount is pushed into the view model as text.
     */
    class ExpenseTextWatcher implements TextWatcher {

        String deletedChar = "", oldTextValue = "";
        EditText editText;

        ExpenseTextWatcher(EditText myEditText) {
            editText = myEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            // Snapshot of the whole text before the edit; the validator compares it against the
            // new text.
            oldTextValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A non-null result is a replacement text. Setting it re-enters this watcher with the
            // replacement, and the cursor is moved to the end so typing continues after it.
            String newData = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
            if (newData != null) {
                editText.setText(newData);
                editText.setSelection(newData.length());
            } else if (!s.toString().equals("") && !s.toString().equals(".")) {
                Utils.printLogVerbose(TAG, "ChangedListener() Update: " + s.toString());
                activityViewModel.setAmountText(s.toString());
            } else {
                activityViewModel.setAmountText("0");
            }

            if (isValidExpenseAddition()) {
                addExpenseItemBtn.setClickable(true);
                addExpenseItemBtn.setAlpha(1f);
            } else {
                addExpenseItemBtn.setClickable(false);
                addExpenseItemBtn.setAlpha(0.5f);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // After each edit, the line-item tax list is redrawn against the amount the view model
            // now holds, so its tax amounts follow the typed price.
            if (lineItemTaxListAdapter != null) {
                lineItemTaxListAdapter.setCalculatedProductTotal(activityViewModel.getAmountValue());
                lineItemTaxListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one payment that settles the whole expense from the chosen cash/bank account. It is
     * keyed by a new unique key, numbered with the expense number and dated with the expense date.
     * selectedCashBankAccount must be non-null here; both callers check it first.
     */
    private void inCashExpenseSetup() {
        List<PaymentLinkModel> selectedPayment = new ArrayList<>();
        PaymentLinkModel paymentLinkModel = new PaymentLinkModel();
        paymentLinkModel.setBankName(cashBankName.getText().toString().trim());
        paymentLinkModel.setUniqueKeyFKAccount(selectedCashBankAccount.getUniqueKeyOfAccount());
        paymentLinkModel.setDateOfPayment(activityViewModel.getExpenseDate());
        paymentLinkModel.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), "PaymentEntity"));
        paymentLinkModel.setPaymentNo(expenseNoTv.getText().toString().trim());
        // The same rounded total is used for the full, paid and invoice amounts, so a cash expense
        // is recorded as fully paid.
        paymentLinkModel.setFullPaymentAmount(Utils.roundOffByType(totalInvoiceAmount, 11));
        paymentLinkModel.setAmount(Utils.roundOffByType(totalInvoiceAmount, 11));
        paymentLinkModel.setInvoiceAmount(Utils.roundOffByType(totalInvoiceAmount, 11));
        selectedPayment.add(paymentLinkModel);
        activityViewModel.savePayments(selectedPayment);

    }

    /**
     * Creates the line-item list adapter and gives it the current items. This fragment receives
     * the adapter's edit and delete callbacks.
     */
    private void setExpenseListAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        expensesListRv.setLayoutManager(linearLayoutManager);
        selectedExpensesAdapter = new ExpenseItemAdapter(context, mDeviceSettingEntity, this);
        selectedExpensesAdapter.setAccountList(selectedExpenseAccountList);
        expensesListRv.setAdapter(selectedExpensesAdapter);
    }

    /**
     * The order matters. The separator and format are applied and the adapters are created before
     * the observers are registered, because the observers call into invoiceTaxListAdapter,
     * lineItemTaxListAdapter and selectedExpensesAdapter. Edit data is applied only after the
     * default date has been set.
     */
    private void init() {
        if (mDeviceSettingEntity != null) {
            decimalSeparator = Utils.getdecimalSeparator(mDeviceSettingEntity.getCurrencyFormat());
        }
        fieldVisibilityByUser();
        setExpenseFormat();
        setExpenseListAdapter();
        setTaxAdapter();
        setLineItemTaxAdapter();
        activityViewModel.getClientListLive().observe(getViewLifecycleOwner(), observerAllSupplierEntity);
        activityViewModel.getAccountListLive().observe(getViewLifecycleOwner(), observerAllExpenseAccount);
        activityViewModel.getTaxesLive().observe(getViewLifecycleOwner(), invoiceTaxListObserver);
        activityViewModel.getSecondaryTaxesLive().observe(getViewLifecycleOwner(), lineItemTaxListObserver);
        activityViewModel.getAccountsLive().observe(getViewLifecycleOwner(), observerSelectedExpenses);
        activityViewModel.getExpenseAccounts().observe(getViewLifecycleOwner(), observeCashBankAccounts);

        setAvailableDataToViews();
        doEditOperations();
        activityViewModel.recalculateTotals();
    }

    /**
     * Reads mDeviceSettingEntity without a null check, which holds because init is only subscribed
     * when the device setting is non-null. A null or empty visibility JSON leaves the attachment
     * row unchanged.
     */
    private void fieldVisibilityByUser() {

        if (mDeviceSettingEntity.getFieldVisibility() != null && !mDeviceSettingEntity.getFieldVisibility().isEmpty()) {
            FieldVisibilityEntity fieldVisibilityEntity = new Gson().fromJson(mDeviceSettingEntity.getFieldVisibility(), FieldVisibilityEntity.class);
            if (fieldVisibilityEntity != null) {
                if (fieldVisibilityEntity.getShowImages()) {
                    attachmentLl.setVisibility(View.VISIBLE);
                } else {
                    attachmentLl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * In edit mode the item entry panel starts collapsed behind the "add more" button, the delete
     * action is shown, and the stored expense and its payments are observed. New expenses only get
     * the tax visibility check.
     */
    private void doEditOperations() {
        if (activityViewModel.isEditMode()) {
            expenseLayoutLL.setVisibility(View.GONE);
            addMoreExpenseBtn.setVisibility(View.VISIBLE);
            activityViewModel.loadExpense();
            deleteClick.setVisibility(View.VISIBLE);
            activityViewModel.getExpenseLive().observe(getViewLifecycleOwner(), ObserverExpenseEditMode);
            activityViewModel.getSelectedPaymentsLive().observe(getViewLifecycleOwner(), observableContraList);
            if (isExpenseOnCredit) {
                expenseBalanceRl.setVisibility(View.VISIBLE);
                expenseTotalPaidRl.setVisibility(View.VISIBLE);
            }
        } else {
            checkIfTaxFeatureDisable();
        }

    }


    /**
     * When entry 110 is absent or hidden, the tax lists stay visible only if the view model
     * reports existing taxes; otherwise they are hidden and the view model's tax selection is
     * cleared. When entry 110 is shown, they are always visible.
     */
    private void checkIfTaxFeatureDisable() {
        HashMap<Integer, CustomDashboardModel> customDashboardModelHashMap = Utils.getFeatureSetting(mDeviceSettingEntity);
        if (customDashboardModelHashMap.get(110) == null || !customDashboardModelHashMap.get(110).isShow()) {
            if (!activityViewModel.hasTaxes) {
                taxListRv.setVisibility(View.GONE);
                productTaxListRv.setVisibility(View.GONE);
                dividerDiscount.setVisibility(View.GONE);
                bottomTaxBorder.setVisibility(View.GONE);
                activityViewModel.clearTaxSelection();
            } else {
                taxListRv.setVisibility(View.VISIBLE);
                productTaxListRv.setVisibility(View.VISIBLE);
                dividerDiscount.setVisibility(View.VISIBLE);
                bottomTaxBorder.setVisibility(View.VISIBLE);
            }
        } else {
            taxListRv.setVisibility(View.VISIBLE);
            productTaxListRv.setVisibility(View.VISIBLE);
            dividerDiscount.setVisibility(View.VISIBLE);
            bottomTaxBorder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats a date using the display format chosen by the device setting's date format flag.
     */
    private String getDateString(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(mDeviceSettingEntity.getDateFormat()), date);
    }

    private void setAvailableDataToViews() {
        // A date already held by the view model, such as one picked earlier or loaded for edit,
        // wins. Otherwise a validated default is stored back so saving has a date.
        if (Utils.isObjNotNull(activityViewModel.getExpenseDate())) {
            expenseDateTv.setText(getDateString(activityViewModel.getExpenseDate()));
        } else {
            Date date = getValidatedDate();
            activityViewModel.setExpenseDate(date);
            expenseDateTv.setText(getDateString(date));
        }

    }

    // Today, or the bookkeeping start date if that is later, at midnight
    private Date getValidatedDate() {
        Date currentDate = Calendar.getInstance().getTime();
        Date validateDate = mDeviceSettingEntity.getBookKeepingStartInDate();
        Calendar bookKeepingCalender = Calendar.getInstance();
        // With a null start date the calendar keeps the current moment. If today is before the
        // start date, the start date is used, so a new expense is never dated before bookkeeping
        // begins. The time fields are then zeroed in either case.
        if (Utils.isObjNotNull(validateDate)) {
            if (validateDate.before(currentDate)) {
                bookKeepingCalender.setTime(currentDate);
            } else {
                bookKeepingCalender.setTime(validateDate);
            }
        }
        bookKeepingCalender.set(Calendar.HOUR_OF_DAY, 0);
        bookKeepingCalender.set(Calendar.MINUTE, 0);
        bookKeepingCalender.set(Calendar.SECOND, 0);
        bookKeepingCalender.set(Calendar.MILLISECOND, 0);
        return bookKeepingCalender.getTime();
    }

    /**
     * Prepends a placeholder with client type 5 labelled "add new supplier" and wires the supplier
     * field. Choosing that row opens the add-client screen with client type 2 instead of selecting
     * a supplier.
     */
    private void setSupplierAutoTextComplete() {

        ClientEntity addClientEntity = new ClientEntity();
        addClientEntity.setClientType(5);
        addClientEntity.setOrgName(getString(R.string.add_new_supplier));
        allSupplierEntityList.add(0, addClientEntity);

        supplierListAdapter = new ClientAutoAdapter(context, allSupplierEntityList);
        // Threshold 0 lets the dropdown open on focus or click before any character is typed.
        supplierOrgName.setThreshold(0);
        supplierOrgName.setAdapter(supplierListAdapter);
        supplierOrgName.setDropDownHeight(360);
        supplierOrgName.setDropDownVerticalOffset(3);
        supplierOrgName.setOnItemClickListener((parent, arg1, pos, id) -> {
            Utils.hideKeyboard(getActivity());
            clientEntity = (ClientEntity) parent.getAdapter().getItem(pos);

            // The placeholder's text is cleared before the add-client screen opens. The last typed
            // name travels in client_name, and the result comes back in onActivityResult under
            // CLIENT_REQUEST_CODE.
            if (clientEntity.getClientType() == 5) {
                supplierOrgName.setText("");
                Intent intent = new Intent(getActivity(), AddClientActivity.class);
                intent.putExtra("client_type", 2);
                intent.putExtra("get_result", "");
                intent.putExtra("client_name", tempClientName);
                startActivityForResult(intent, CLIENT_REQUEST_CODE);
            } else {
                // The supplier name is lowercased before the equals comparison, so it matches only
                // if the walk_in string resource is itself lowercase. The result sets the view
                // model's loaded flag.
                if (clientEntity.getOrgName().toLowerCase().equals(getString(R.string.walk_in))) {
                    activityViewModel.setLoaded(true);
                } else {
                    activityViewModel.setLoaded(false);
                }

                supplierOrgName.clearFocus();
                if (Utils.isObjNotNull(clientEntity)) {
                    setSupplierOnViews(clientEntity);
                }
            }
        });

        supplierOrgName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The placeholder label is never remembered as tempClientName, so cancelling the
                // add-client screen restores what the user actually typed.
                if (!getString(R.string.add_new_supplier).equals(s.toString())) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        tempClientName = s.toString();
                    }
                }

                // Every edit re-resolves the supplier by exact name. Clearing the field also
                // clears the view model's client, and an unmatched name resets the save label to
                // the credit label.
                if (!TextUtils.isEmpty(s.toString())) {
                    clientEntity = getSupplierEntityFromText();
                } else {
                    clientEntity = null;
                    activityViewModel.setClient(null);
                }
                if (!Utils.isObjNotNull(clientEntity)) {
                    saveClick.setText(getString(R.string.save_as_credit));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This focus listener is replaced by clientFocus once a supplier comes back from the
        // add-client screen.
        supplierOrgName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!allSupplierEntityList.isEmpty()) {
                        supplierOrgName.setAdapter(supplierListAdapter);
                        supplierOrgName.showDropDown();
                    }
                }
            }
        });

        // Makes the field focusable on touch and returns false so the normal touch handling,
        // including the click that opens the dropdown, still runs.
        supplierOrgName.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

        supplierOrgName.setOnClickListener(view -> {
            if (!allSupplierEntityList.isEmpty()) {
                supplierOrgName.setAdapter(supplierListAdapter);
                supplierOrgName.showDropDown();
            }
        });
    }

    /**
     * Same pattern as the supplier selector: a placeholder with account type -1 at index 0 opens
     * the add-account screen, flagged for cash/bank selection and asked to return the result.
     */
    private void setCashBankAutoTextComplete() {

        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setAccountType(-1);
        accountsEntity.setNameOfAccount(getString(R.string.add_new_cash_bank_account));
        allCashBankAccountList.add(0, accountsEntity);

        cashBankArrayAdapter = new AccountAutoAdapter(getActivity(), allCashBankAccountList);
        cashBankName.setAdapter(cashBankArrayAdapter);
        // Threshold 1 means typed filtering starts from the first character; the focus and click
        // listeners still open the full list.
        cashBankName.setThreshold(1);
        cashBankName.setDropDownHeight(360);
        cashBankName.setDropDownVerticalOffset(3);
        cashBankName.setOnItemClickListener((parent, arg1, pos, id) -> {
            Utils.hideKeyboard(getActivity());
            selectedCashBankAccount = (AccountsEntity) parent.getAdapter().getItem(pos);
            if (selectedCashBankAccount.getAccountType() == -1) {
                cashBankName.setText("");
                Intent accountIntent = new Intent(getActivity(), AddAccountActivity.class);
                accountIntent.putExtra("manual_account", 11);
                accountIntent.putExtra("get_result", true);
                accountIntent.putExtra("is_cash_bank_selection", true);
                startActivityForResult(accountIntent, ACCOUNT_TWO_REQUEST_CODE);
            } else {
                // A real account is pushed straight into the view model, because the save path
                // reads the account from the view model rather than from selectedCashBankAccount.
                cashBankName.clearFocus();
                if (Utils.isObjNotNull(selectedCashBankAccount)) {
                    activityViewModel.setSelectedAccount(selectedCashBankAccount);
                }
            }
        });

        cashBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing re-resolves the account by name without pushing it to the view model.
                // Only a dropdown pick or a returned new account calls setSelectedAccount, while
                // clearing the field clears it.
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedCashBankAccount = getCashBankAccountTwoFromText();
                } else {
                    selectedCashBankAccount = null;
                    activityViewModel.setSelectedAccount(null);
                }
                saveClick.setText(getString(R.string.save));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cashBankName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cashBankName.showDropDown();
                }
            }
        });

        cashBankName.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

        cashBankName.setOnClickListener(view -> {
            if (!allCashBankAccountList.isEmpty()) {
                cashBankName.setAdapter(cashBankArrayAdapter);
                cashBankName.showDropDown();
            }
        });
    }

    // Finds the cash/bank account whose name matches the typed text, ignoring case
    private AccountsEntity getCashBankAccountTwoFromText() {
        String selectedText = cashBankName.getText().toString().trim();
        // Any exception thrown during the scan, such as from an account with a null name, makes
        // the lookup return null, the same as no match.
        try {
            for (int i = 0; i < allCashBankAccountList.size(); i++) {
                if ((allCashBankAccountList.get(i).getNameOfAccount().trim()).equalsIgnoreCase(selectedText)) {
                    return allCashBankAccountList.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Resolves the supplier from the typed text when none is held. A match fills the detail card,
     * unmatched non-blank text asks whether to add the supplier, and blank text toasts only when
     * isCheckExact is true.
     */
    private void checkClientSelectedIsValid(boolean isCheckExact) {

        if (clientEntity == null) {

            clientEntity = getSupplierEntityFromText();
            if (Utils.isObjNotNull(clientEntity)) {
                setSupplierOnViews(clientEntity);

            } else if (!TextUtils.isEmpty(supplierOrgName.getText().toString().trim())) {
                openAddClientDialog();
            } else if (isCheckExact) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_supplier));
            }
        } else {
            setSupplierOnViews(clientEntity);
        }
    }

    /**
     * Tries to resolve an account from the typed name when none is held and toasts if that still
     * fails. It does not push the result to the view model.
     */
    private void checkCashBankSelectedIsValid(boolean isCheckExact) {

        if (selectedCashBankAccount == null) {
            selectedCashBankAccount = getCashBankAccountTwoFromText();
            if (!Utils.isObjNotNull(selectedCashBankAccount)) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
            }
        }
    }

    /**
     * Compares the untrimmed text ignoring case, so "acme" matches a supplier named "ACME" but
     * "acme " does not. A miss also clears the client held by the view model.
     */
    private ClientEntity getSupplierEntityFromText() {

        ClientEntity supplierEntity;
        String selectedSupplier = supplierOrgName.getText().toString();
        for (int i = 0; i < allSupplierEntityList.size(); i++) {
            if (allSupplierEntityList.get(i).getOrgName().equalsIgnoreCase(selectedSupplier)) {
                supplierEntity = allSupplierEntityList.get(i);
                return supplierEntity;
            }
        }
        activityViewModel.setClient(null);
        return null;
    }

    /**
     * Offers to create a supplier from the typed name. Yes opens the add-client screen pre-filled
     * with that name. No clears the field, which through its text watcher also clears the view
     * model's client.
     */
    private void openAddClientDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        final String clientName = supplierOrgName.getText().toString().trim();
        alertDialogBuilder.setMessage(clientName + " " + getString(R.string.msg_not_supplier)).setCancelable(false).setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_name", clientName);
            intent.putExtra("client_type", 2);
            intent.putExtra("get_result", "");
            startActivityForResult(intent, CLIENT_REQUEST_CODE);
            dialogInterface.cancel();
        }).setNegativeButton(getString(R.string.no), (dialogInterface, i) -> {
            supplierOrgName.setText("");
            dialogInterface.cancel();
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(R.string.msg_no_supplier));
        alertDialog.show();
    }

    private void showClientInfo(ClientEntity clientEntity) {
        if (Utils.isObjNotNull(clientEntity)) {
            Utils.printLogVerboseForObjects(TAG, "clientEntity : " + gson.toJson(clientEntity));
            if (TextUtils.isEmpty(clientEntity.getEmail())) {
                supplierEmailTv.setVisibility(View.GONE);
            } else {
                supplierEmailTv.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(clientEntity.getNumber())) {
                supplierContactTv.setVisibility(View.GONE);
            } else {
                supplierContactTv.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(clientEntity.getShippingAddress())) {
                supplierDeliveryAddress.setText(getString(R.string.not_available));
            } else {
                supplierDeliveryAddress.setText(clientEntity.getShippingAddress());
            }

            if (TextUtils.isEmpty(clientEntity.getAddress())) {
                supplierAddressTv.setText(getString(R.string.not_available));
            } else {
                supplierAddressTv.setText(clientEntity.getAddress());
            }

            activityViewModel.setClient(clientEntity);
            organisationLayout.setVisibility(View.GONE);
            supplierDetailsLL.setVisibility(View.VISIBLE);
            supplierNameTv.setText(clientEntity.getOrgName());

        } else {
            supplierEmailTv.setText("");
            supplierAddressTv.setText("");
            supplierContactTv.setText("");
            supplierDeliveryAddress.setText("");
            activityViewModel.setClient(null);
            organisationLayout.setVisibility(View.VISIBLE);
            supplierDetailsLL.setVisibility(View.GONE);
        }
    }

    private void openAddSupplierDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        final String clientName = supplierOrgName.getText().toString().trim();
        alertDialogBuilder.setMessage(clientName + " " + getString(R.string.msg_not_supplier)).setCancelable(false).setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_name", clientName);
            intent.putExtra("client_type", 2);
            intent.putExtra("get_result", "");
            startActivityForResult(intent, CLIENT_REQUEST_CODE);
            dialogInterface.cancel();
        }).setNegativeButton(getString(R.string.no), (dialogInterface, i) -> {
            supplierOrgName.setText("");
            dialogInterface.cancel();
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(R.string.msg_no_customer));
        alertDialog.show();
    }

    /**
     * The displayed number is the format prefix followed by the running number, for example "EXP-"
     * and 7 give "EXP-7". It is stored in the view model so saving uses the same value.
     */
    private void setExpenseFormat() {

        String expenseFormatName = activityViewModel.getFormatNo().getExpenseFormatName() +
                activityViewModel.getFormatNo().getExpenseFormatNo();
        expenseNoTv.setText(expenseFormatName);
        activityViewModel.setExpenseFormatNo(expenseFormatName);
    }

    /**
     * The Handler is created here on the thread running onCreateView, which is the main thread.
     * addNewExpense posts back to it after its database insert.
     */
    private void createObj() {
        context = getActivity();
        gson = new Gson();
        handler = new Handler();
    }

    /**
     * Skipped while the activity is finishing. Otherwise the name field gets a dropdown of expense
     * accounts and its listeners. Picking an account stores a clone, so editing the line item's
     * amount or taxes does not change the shared account object.
     */
    private void addAmountAutoCompleteAdapter() {

        if (!Objects.requireNonNull(getActivity()).isFinishing()) {
            ArrayAdapter<AccountsEntity> arrayAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.list_item_auto_complete, allExpenseAccountList);
            expenseNameEdt.setThreshold(1);
            expenseNameEdt.setAdapter(arrayAdapter);
            expenseNameEdt.setDropDownHeight(360);
            expenseNameEdt.setDropDownVerticalOffset(3);
            expenseNameEdt.setEnabled(true);

            expenseNameEdt.setOnFocusChangeListener((v, hasFocus) -> {
                if (!allExpenseAccountList.isEmpty())
                    expenseNameEdt.showDropDown();
            });

            expenseNameEdt.setOnClickListener(view -> {
                if (!allExpenseAccountList.isEmpty())
                    expenseNameEdt.showDropDown();
            });

            // Focus moves to the price field so the user can type the amount right after choosing
            // the account.
            expenseNameEdt.setOnItemClickListener((parent, arg1, pos, id) -> {
                expensePriceEdt.requestFocus();
                AccountsEntity item = (AccountsEntity) parent.getAdapter().getItem(pos);
                try {
                    selectedAmountAccount = (AccountsEntity) item.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                expenseNameEdt.clearFocus();
            });

            expenseNameEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Any edit to the name drops the chosen account, so a picked account cannot be
                    // kept after its name has been changed by hand.
                    selectedAmountAccount = null;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    private boolean isValidExpenseAddition() {

        if (!Utils.isStringNotNull(expenseNameEdt.getText().toString().trim())) {
            return false;
        } else if (!Utils.isStringNotNull(expensePriceEdt.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: name, then amount, then a non-zero parsed amount, each toasting its own
     * message. The zero check is skipped without a device setting, and a NumberFormatException
     * from parsing falls through to true.
     */
    private boolean isValidExpenseButtonPress() {

        final String amount = expensePriceEdt.getText().toString().trim();
        try {

            if (!Utils.isStringNotNull(expenseNameEdt.getText().toString().trim())) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_enter_account_name));
                return false;
            } else if (!Utils.isStringNotNull(amount)) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_enter_amount));
                return false;
            } else if(Utils.isObjNotNull(mDeviceSettingEntity) && Utils.convertStringToDouble(mDeviceSettingEntity.getCurrencyFormat(), amount, 11) == 0.0){
                Utils.showToastMsg(getActivity(), getString(R.string.msg_enter_amount_zero));
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;

    }

    /**
     * Single handler for the bound clicks. Most branches first pass the view to
     * Utils.shouldClickButton before acting.
     */
    @OnClick({R.id.addMoreExpenseBtn, R.id.removeExpenseLayoutImg, R.id.addExpenseItemBtn, R.id.expenseNoTv, R.id.expenseDateTv, R.id.saveClick, R.id.cancelClick, R.id.nextClick, R.id.deleteClick, R.id.updateClick, R.id.editClient, R.id.attachmentRl, R.id.discountTaxSettingClick, R.id.taxesRl})
    void onButtonClick(View view) {

        switch (view.getId()) {

            case R.id.addMoreExpenseBtn:
                expenseLayoutLL.setVisibility(View.VISIBLE);
                addMoreExpenseBtn.setVisibility(View.GONE);
                break;

            case R.id.removeExpenseLayoutImg:
                expenseLayoutLL.setVisibility(View.GONE);
                addMoreExpenseBtn.setVisibility(View.VISIBLE);
                clearAddExpenseView();
                break;

            case R.id.addExpenseItemBtn:
                Utils.shouldClickButton(view);
                addNewExpense();
                break;

            // In edit mode the number can only be edited once through FormatNoDialog. New expenses
            // first choose between a one-time change and a reset through
            // TransactionSettingTypeDialog, which calls back into oneTimeTransaction or
            // resetTransactionSetting.
            case R.id.expenseNoTv:
                Utils.shouldClickButton(view);
                if (activityViewModel.isEditMode()) {
                    FormatNoDialog formatNoDialog = new FormatNoDialog();
                    formatNoDialog.initialization(expenseNoTv.getText().toString().trim(), ExpenseStepOneFragment.this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                    dialog.initialization(ExpenseStepOneFragment.this);
                    dialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;

            case R.id.expenseDateTv:
                Utils.shouldClickButton(view);
                TransactionalDatePickerDialog datePickerDialog = new TransactionalDatePickerDialog();
                datePickerDialog.setDateListener(expenseDateTv.getText().toString(), mDeviceSettingEntity, ExpenseStepOneFragment.this);
                datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
                break;

            case R.id.cancelClick:
                Utils.shouldClickButton(view);
                activityViewModel.dismiss();
                break;

            case R.id.saveClick:
                Utils.shouldClickButton(view);
                ClientEntity newClientEntity = activityViewModel.getClient();
                // Cash saving uses the account held by the view model, so a name that was only
                // typed, never picked or returned, fails here with the cash/bank toast. Saving as
                // credit needs the view model's client instead.
                selectedCashBankAccount = activityViewModel.getSelectedAccount();
                if (!isExpenseOnCredit && selectedCashBankAccount != null) {

                    activityViewModel.setHasClient(false);
                    inCashExpenseSetup();
                    if (!activityViewModel.isEditMode()) {
                        activityViewModel.onSave();
                    } else {
                        activityViewModel.saveUpdate();
                    }
                } else if (Utils.isObjNotNull(newClientEntity)) {
                    activityViewModel.setHasClient(true);
                    if (!activityViewModel.isEditMode()) {
                        activityViewModel.onSave();
                    } else {
                        activityViewModel.saveUpdate();
                    }
                } else {
                    if (isExpenseOnCredit) {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_add_supplier_for_credit));
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
                    }
                }

                break;
            case R.id.nextClick:
                // Moving to the next step needs a supplier held by the view model; otherwise a
                // toast asks for one.
                if (Utils.isObjNotNull(activityViewModel.getClient())) {
                    Utils.shouldClickButton(view);
                    activityViewModel.onNext();
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_supplier));
                }
                break;
            case R.id.deleteClick:
                Utils.shouldClickButton(view);
                openDeleteConfirmationDialog();
                break;

            case R.id.updateClick:
                ClientEntity clientEntity = activityViewModel.getClient();
                Utils.shouldClickButton(view);

                // Update checks run in order: at least one line item, non-negative balance,
                // non-zero total, then a non-zero first line item. A cash expense then needs an
                // account, taken from the field or resolved from the typed name; a credit expense
                // needs a supplier.
                if (selectedExpensesAdapter.getItemCount() == 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_select_expense));
                } else if (activityViewModel.getBalance() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_amount));
                } else if (activityViewModel.getTotalAmount() == 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_expense_amount_should_not_be_zero));
                } else if(!validateExpenseListIfNull(selectedExpenseAccountList)) {

                    // The cash update path clears the client and builds the payment with
                    // inCashExpenseSetup, but it does not call saveUpdate here, unlike the credit
                    // path below.
                    if (!isExpenseOnCredit) {
                        if (selectedCashBankAccount != null) {
                           activityViewModel.setClient(null);
                            inCashExpenseSetup();
                        } else {
                            if (!cashBankName.getText().toString().trim().isEmpty()) {
                                selectedCashBankAccount = getCashBankAccountTwoFromText();
                                if (Utils.isObjNotNull(selectedCashBankAccount)) {
                                    activityViewModel.setClient(null);
                                    inCashExpenseSetup();
                                } else {
                                    Utils.showToastMsg(getActivity(), getString(R.string.msg_invalid_bank_name_cash));
                                }
                            } else {
                                Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
                            }
                        }
                    } else if (isExpenseOnCredit && clientEntity != null) {
                        activityViewModel.setSelectedAccount(null);
                        activityViewModel.saveUpdate();
                    } else {
                        if (isExpenseOnCredit) {
                            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_supplier));
                        }
                    }
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_expense_amount_should_not_be_zero));
                }
                break;

            case R.id.editClient:
                // With payment tracking on (value 1), the supplier can only be changed while
                // nothing has been paid. If carry-forward is enabled, the first tap only disables
                // it and recalculates. With tracking off, the supplier can always be changed.
                if (mDeviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    if (activityViewModel.sumPaidAmounts() == 0) {
                        if (!activityViewModel.isCarryForwardEnabled()) {
                            supplierDetailsLL.setVisibility(View.GONE);
                            organisationLayout.setVisibility(View.VISIBLE);
                            supplierOrgName.requestFocus();
                        } else {
                            activityViewModel.setCarryForwardEnabled(false);
                            activityViewModel.recalculateTotals();
                        }
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_supplier));
                    }
                } else {
                    supplierDetailsLL.setVisibility(View.GONE);
                    organisationLayout.setVisibility(View.VISIBLE);
                    supplierOrgName.requestFocus();
                }
                break;

            case R.id.attachmentRl:

                Utils.shouldClickButton(view);
                Intent attachmentIntent = new Intent(getActivity(), AttachmentActivity.class);
                // The current attachments are handed over as a list extra. The edited list comes
                // back under Constance.ATTACHMENT_REQUEST.
                attachmentIntent.putExtra("AttachmentList", (ArrayList) activityViewModel.getAttachments());
                startActivityForResult(attachmentIntent, Constance.ATTACHMENT_REQUEST);
                break;

            case R.id.discountTaxSettingClick:
                Intent intent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
                intent.putExtra("edit_mode", activityViewModel.isEditMode());
                intent.putExtra("from", 666);
                intent.putExtra("hasTax", activityViewModel.hasTaxes);

                // In edit mode the settings screen receives both tax lists joined, invoice taxes
                // first, plus the discount setting. Its result comes back under
                // TAX_DISCOUNT_SETTING_REQUEST_CODE.
                if (activityViewModel.isEditMode()) {
                    List<TaxEntity> allTaxEntities = new ArrayList<>();
                    allTaxEntities.addAll(invoiceTaxEntity);
                    allTaxEntities.addAll(lineItemTaxEntityList);
                    intent.putExtra("tax_entity_list", (Serializable) allTaxEntities);
                    intent.putExtra("discount_on_setting", mDeviceSettingEntity.getDiscountTypeSetting());
                }

                startActivityForResult(intent, TAX_DISCOUNT_SETTING_REQUEST_CODE);
                break;


            case R.id.taxesRl:
                // Tapping the tax row toggles the tax body, and showTaxLayout swaps the arrow on
                // the total tax label to match.
                if (discountTaxBodyLL.getVisibility() == View.VISIBLE) {
                    showTaxLayout(false);
                } else {
                    showTaxLayout(true);
                }
                break;
        }
    }

    // True when the list is empty or its first expense has a zero amount
    private boolean validateExpenseListIfNull(List<AccountsEntity> accountsEntities) {
        boolean isFirstZero = true;

        if(accountsEntities == null || accountsEntities.size() == 0){
            isFirstZero = true;
        } else{
            for (AccountsEntity accountsEntity : accountsEntities) {
                if (accountsEntity.getAmount() != 0){
                    isFirstZero = false;
                }
                break;
            }
        }
        return isFirstZero;
    }

    private void showTaxLayout(boolean isTaxLayoutShow) {

        if (isTaxLayoutShow) {
            discountTaxBodyLL.setVisibility(View.VISIBLE);
            totalTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            discountTaxBodyLL.setVisibility(View.GONE);
            totalTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }

    /**
     * Asks for confirmation before deleting. Only Yes calls onDelete, and the dialog cannot be
     * dismissed by tapping outside it.
     */
    private void openDeleteConfirmationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete_this_expense));
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            activityViewModel.onDelete();

        });
        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
            dialog.dismiss();
        });

        builder.show();

    }

    private void addNewExpense() {
        // An account already picked is used directly. Otherwise the typed name is matched against
        // the expense accounts, trimmed and ignoring case. If nothing matches, a new expense
        // account is created and stored before the line item is added.
        if (isValidExpenseButtonPress()) {
            if (Utils.isObjNotNull(selectedAmountAccount)) {
                addExpenseInList();
            } else {
                boolean isSelected = false;

                // The loop does not stop at the first hit, so when two accounts share a name the
                // last one in the list is used.
                for (int index = 0; index < allExpenseAccountList.size(); index++) {

                    if (expenseNameEdt.getText().toString().trim().toLowerCase().
                            equals(allExpenseAccountList.get(index).getNameOfAccount().trim().toLowerCase())) {

                        try {
                            selectedAmountAccount = (AccountsEntity) allExpenseAccountList.get(index).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                            selectedAmountAccount = allExpenseAccountList.get(index);
                        }
                        isSelected = true;
                    }
                }

                if (isSelected) {
                    addExpenseInList();
                } else {
                    // Unknown expense name: create a new expense account first
                    long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(expenseNameEdt.getText().toString().trim());
                    accountsEntity.setAccountType(5);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(getActivity(), "AccountsEntity"));
                    accountsEntity.setDefaultAccount(5);
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setDeviceCreateDate(new Date());

                    // The database insert runs off the main thread. The line item is then added
                    // through the Handler on the main thread, because addExpenseInList touches
                    // views and adapters.
                    new Thread(() -> {
                        AccountingAppDatabase.getInstance(getActivity()).accountsDao().insert(accountsEntity);
                        selectedAmountAccount = accountsEntity;
                        handler.post(() -> {
                            addExpenseInList();
                        });
                    }).start();
                }
            }
        }
    }

    @Override
    public void onOneTimeTransactionNoChange(String transactionNoPrefix, long transactionNo) {
        // A one-time number is marked as manual and replaces the displayed and stored expense
        // number, without changing the format's running number.
        activityViewModel.setFormatManual(true);
        activityViewModel.setExpenseFormatNo(transactionNoPrefix.concat(String.valueOf(transactionNo)));
        expenseNoTv.setText(transactionNoPrefix.concat(String.valueOf(transactionNo)));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // clear() zeroes every field first, so the stored date is at midnight with no leftover
        // time. monthOfYear is zero-based as Calendar expects, so 0 means January.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        activityViewModel.setExpenseDate(calendar.getTime());
        expenseDateTv.setText(getDateString(calendar.getTime()));
    }

    private void addExpenseInList() {
        // The amount and the tax-inclusive total come from the view model, which was fed by the
        // amount watcher. The selected line-item taxes are copied onto the item before it is
        // appended and the whole list is handed to the view model.
        selectedAmountAccount.setAmount(activityViewModel.getAmountValue());
        selectedAmountAccount.setCalculatedAmount(activityViewModel.getAmountTotalSafe());
        selectedAmountAccount.setNarration(expenseNarration.getText().toString().trim());
        selectedAmountAccount.setAppliedTaxList(getAppliedLineItemTax());
        selectedExpenseAccountList.add(selectedAmountAccount);
        activityViewModel.setAccounts(selectedExpenseAccountList);
        if (invoiceTaxListAdapter != null) {
            invoiceTaxListAdapter.setCalculatedProductTotal(activityViewModel.sumLineAmounts());
            invoiceTaxListAdapter.notifyDataSetChanged();
        }
        // The entry fields are cleared last, after the item has taken its values, so the next line
        // item starts from empty fields and reset tax toggles.
        clearAddExpenseView();
    }

    /**
     * Returns independent copies of only the selected line-item taxes. An empty list results when
     * none are selected or the tax list has not arrived yet.
     */
    private List<TaxEntity> getAppliedLineItemTax() {

        List<TaxEntity> taxEntityList = new ArrayList<>();
        if (lineItemTaxEntityList != null) {
            for (int j = 0; j < lineItemTaxEntityList.size(); j++) {
                if (lineItemTaxEntityList.get(j).isTaxSelected()) {
                    taxEntityList.add(getClonedTaxEntry(lineItemTaxEntityList.get(j)));
                }
            }
        }
        return taxEntityList;
    }

    // Deep copy through a JSON round trip
    private TaxEntity getClonedTaxEntry(TaxEntity taxEntity) {
        String strTaxEntity = new Gson().toJson(taxEntity);
        TaxEntity clonedTaxEntity = new Gson().fromJson(strTaxEntity, TaxEntity.class);
        return clonedTaxEntity;
    }

    private void clearAddExpenseView() {
        selectedAmountAccount = null;
        expenseNameEdt.setText("");
        expensePriceEdt.setText("");
        expenseNarration.setText("");
        lineItemTaxListAdapter.resetTaxValues();
    }

    /**
     * Fills the supplier card and tints the save label accent when a supplier is given, or clears
     * the card and greys the label when null. The save text changes only when payment tracking is
     * off (value 0).
     */
    private void setSupplierOnViews(ClientEntity newClientEntity) {
        if (Utils.isObjNotNull(newClientEntity)) {
            supplierDetailsLL.setVisibility(View.VISIBLE);
            organisationLayout.setVisibility(View.GONE);

            if (Utils.isStringNotNull(newClientEntity.getShippingAddress())) {
                supplierDeliveryAddress.setText(newClientEntity.getShippingAddress());
            } else {
                supplierDeliveryAddress.setText(getString(R.string.not_available));
            }
            supplierNameTv.setText(newClientEntity.getOrgName());
            if (Utils.isStringNotNull(newClientEntity.getEmail())) {
                supplierEmailTv.setVisibility(View.VISIBLE);
                supplierEmailTv.setText(newClientEntity.getEmail());
            } else {
                supplierEmailTv.setText("");
                supplierEmailTv.setVisibility(View.GONE);
            }

            if (Utils.isStringNotNull(newClientEntity.getAddress())) {
                supplierAddressTv.setText(newClientEntity.getAddress());
            } else {
                supplierAddressTv.setText(getString(R.string.not_available));
            }

            if (Utils.isStringNotNull(newClientEntity.getNumber())) {
                supplierContactTv.setVisibility(View.VISIBLE);
                supplierContactTv.setText(newClientEntity.getNumber());
            } else {
                supplierContactTv.setVisibility(View.GONE);
                supplierContactTv.setText("");
            }

            saveClick.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorAccent));
            if (activityViewModel.getDeviceSetting().getInvoicePaymentTracking() == 0) {
                saveClick.setText(getString(R.string.save));
            }
        } else {
            supplierEmailTv.setText("");
            supplierAddressTv.setText("");
            supplierContactTv.setText("");
            supplierDeliveryAddress.setText("");
            supplierNameTv.setText("");
            supplierDetailsLL.setVisibility(View.GONE);
            organisationLayout.setVisibility(View.VISIBLE);
            activityViewModel.setClient(null);
            saveClick.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.un_selected_color));
            if (activityViewModel.getDeviceSetting().getInvoicePaymentTracking() == 0) {
                saveClick.setText(getString(R.string.save_as_credit));
            }
        }

        // Runs in both branches, so the view model always ends up holding exactly the argument,
        // including null.
        activityViewModel.setClient(newClientEntity);
    }

    /**
     * Callbacks from the line-item adapter and AddExpenseDialog mutate the local list, hand it to
     * the view model, refresh the invoice tax amounts against the new sum, and recalculate.
     */
    @Override
    public void onExpenseAdd(AccountsEntity accountsEntity) {
        selectedExpenseAccountList.add(accountsEntity);
        activityViewModel.setAccounts(selectedExpenseAccountList);
        invoiceTaxListAdapter.setCalculatedProductTotal(activityViewModel.sumLineAmounts());
        invoiceTaxListAdapter.notifyDataSetChanged();
        activityViewModel.recalculateTotals();
        lineItemTaxListAdapter.resetTaxValues();

    }

    @Override
    public void onExpenseUpdate(AccountsEntity accountsEntity, int pos) {
        // pos must be a valid index into the current list; the entry at that index is replaced by
        // the edited account.
        selectedExpenseAccountList.set(pos, accountsEntity);
        activityViewModel.setAccounts(selectedExpenseAccountList);
        invoiceTaxListAdapter.setCalculatedProductTotal(activityViewModel.sumLineAmounts());
        invoiceTaxListAdapter.notifyDataSetChanged();
        activityViewModel.recalculateTotals();
        lineItemTaxListAdapter.resetTaxValues();
    }

    @Override
    public void onItemClick(AccountsEntity accountsEntity, int pos) {
        // Opens the edit dialog with the expense accounts, the line-item taxes and the item's
        // position, so the dialog's result arrives through onExpenseUpdate with the same index.
        AddExpenseDialog addExpenseDialog = new AddExpenseDialog();
        addExpenseDialog.initialization(allExpenseAccountList, "edit_details", accountsEntity, pos, lineItemTaxEntityList
                , this, mDeviceSettingEntity);
        addExpenseDialog.show(getChildFragmentManager(), "addExpenseDialog");
    }

    @Override
    public void onDeleteClick(int pos) {
        selectedExpenseAccountList.remove(pos);
        activityViewModel.setAccounts(selectedExpenseAccountList);
        invoiceTaxListAdapter.setCalculatedProductTotal(activityViewModel.sumLineAmounts());
        invoiceTaxListAdapter.notifyDataSetChanged();
        activityViewModel.recalculateTotals();

    }

    private void setCalculateValues(CalculatedValueModel calculatedValues) {
        if (mDeviceSettingEntity != null) {
            // With payment tracking on (value 1), the paid and balance amounts are shown. With it
            // off, their rows are hidden. The invoice tax adapter is updated before the tax total
            // is computed.
            if (mDeviceSettingEntity.getInvoicePaymentTracking() == 1) {

                expenseTotalPaidTv.setText(Utils.convertDoubleToStringWithCurrency(mDeviceSettingEntity.getCurrencySymbol(), mDeviceSettingEntity.getCurrencyFormat(),
                        calculatedValues.getPaidNowAmount(), false));

                expenseBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(mDeviceSettingEntity.getCurrencySymbol(), mDeviceSettingEntity.getCurrencyFormat(),
                        calculatedValues.getBalanceAmount(), false));
            } else {
                expenseBalanceRl.setVisibility(View.GONE);
                expenseTotalPaidRl.setVisibility(View.GONE);
            }
            invoiceTaxListAdapter.setCalculatedProductTotal(activityViewModel.sumLineAmounts());

            totalTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(mDeviceSettingEntity.getCurrencySymbol(), mDeviceSettingEntity.getCurrencyFormat(),
                    activityViewModel.computeSaleTax(), false));

            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(mDeviceSettingEntity.getCurrencySymbol(), mDeviceSettingEntity.getCurrencyFormat(),
                    calculatedValues.getTotalInvoiceAmount(), false));

            // Kept for inCashExpenseSetup, which builds the cash payment from this last computed
            // total.
            totalInvoiceAmount = calculatedValues.getTotalInvoiceAmount();
            Utils.printLogVerbose("expense_calculation", "--Cal-2");
        }
    }

    /**
     * Results arrive keyed by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLIENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A supplier created on the add-client screen is shown and stored. The field's focus
            // listener is removed while its text is set and clientFocus is installed afterwards.
            ClientEntity newClientEntity = (ClientEntity) data.getSerializableExtra("client_data");
            if (newClientEntity != null) {
                supplierOrgName.setText(newClientEntity.getOrgName());
                supplierOrgName.setOnFocusChangeListener(null);
                activityViewModel.setClient(newClientEntity);
                setSupplierOnViews(newClientEntity);
                supplierOrgName.setOnFocusChangeListener(clientFocus);
            }
        } else {
            // A cancelled add-client screen restores the name the user had typed, since selecting
            // the placeholder had cleared the field.
            if (resultCode != Activity.RESULT_OK && requestCode == CLIENT_REQUEST_CODE) {
                supplierOrgName.setText(tempClientName);
            } else {
                if (requestCode == Constance.ATTACHMENT_REQUEST && resultCode == Activity.RESULT_OK) {
                    try {
                        attachmentCountTv.setVisibility(View.VISIBLE);
                        if(Utils.isObjNotNull(data)){
                            // The badge is made visible for any successful return. The count and
                            // the view model's attachments change only when the add/update list is
                            // present, and the delete list is stored alongside as the original
                            // attachments.
                            ArrayList addUpdateAttachments = (ArrayList) data.getSerializableExtra("AttachmentListAddUpdate");
                            ArrayList deleteAttachments = (ArrayList) data.getSerializableExtra("AttachmentListDelete");
                            if(Utils.isObjNotNull(addUpdateAttachments)){
                                attachmentCountTv.setText(String.valueOf(addUpdateAttachments.size()));
                                activityViewModel.setAttachments(addUpdateAttachments);
                                activityViewModel.setOriginalAttachments(deleteAttachments);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (resultCode == Activity.RESULT_OK && requestCode == TAX_DISCOUNT_SETTING_REQUEST_CODE) {
                    List<TaxAccountDetailEntity> taxAccountDetailEntities = (List<TaxAccountDetailEntity>) data.getSerializableExtra("tax_setting");
                    changeDiscountTaxSettings(taxAccountDetailEntities);
                    // Marks that the tax settings changed on the settings screen; the filtered
                    // settings were just passed to the view model.
                    initialTaxesAdded = false;
                } else if (resultCode == Activity.RESULT_OK && requestCode == ACCOUNT_TWO_REQUEST_CODE) {
                    AccountsEntity newAccount = (AccountsEntity) data.getSerializableExtra("account_data");
                    if (newAccount != null) {
                        // The new account is stored and the account list reloaded on a background
                        // thread. The field's name is set with its focus listener detached, then
                        // cashBankFocus is installed.
                        new Thread(()-> {
                            selectedCashBankAccount = newAccount;
                            activityViewModel.setSelectedAccount(selectedCashBankAccount);
                            activityViewModel.loadAccounts();
                        }).start();

                        cashBankName.setOnFocusChangeListener(null);
                        cashBankName.setText(newAccount.getNameOfAccount());
                        cashBankName.setOnFocusChangeListener(cashBankFocus);
                    }
                }
            }
        }
    }

    // Keeps only the settings of tax type 2 before applying them
    private void changeDiscountTaxSettings(List<TaxAccountDetailEntity> taxAccountDetailEntities) {

        // Removing shifts the later items left, so i is stepped back to check the item that moved
        // into slot i. For tax types [2, 1, 2], the 1 is removed and the result is [2, 2].
        for (int i = 0; i < taxAccountDetailEntities.size(); i++) {
            if (taxAccountDetailEntities.get(i).getTaxType() != 2) {
                taxAccountDetailEntities.remove(i);
                i--;
            }
        }

        activityViewModel.applyTaxChanges(taxAccountDetailEntities);
    }

    @Override
    public void oneTimeTransaction() {
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.initialization(expenseNoTv.getText().toString().trim(), ExpenseStepOneFragment.this);
        formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void resetTransactionSetting() {
        // Opens the reset dialog pre-filled with the current expense prefix and running number.
        // The new values arrive in onTransactionNoReset.
        FormatNoEntity formatNoEntity = activityViewModel.getFormatNo();
        TransactionNoResetDialog dialog = new TransactionNoResetDialog();
        dialog.initialization(formatNoEntity.getExpenseFormatName(), formatNoEntity.getExpenseFormatNo()
                , 3, 0, true, ExpenseStepOneFragment.this);
        dialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onTransactionNoReset(String transactionNoPrefix, long transactionNoDigit, int resetType) {
        // A reset updates the format itself and clears the manual flag, unlike a one-time change.
        // For example, prefix "EXP-" and digit 12 display and store "EXP-12".
        activityViewModel.getFormatNo().setExpenseFormatName(transactionNoPrefix);
        activityViewModel.getFormatNo().setExpenseFormatNo(transactionNoDigit);
        activityViewModel.setFormatManual(false);
        activityViewModel.setExpenseFormatNo(transactionNoPrefix.concat(String.valueOf(transactionNoDigit)));
        expenseNoTv.setText(transactionNoPrefix.concat(String.valueOf(transactionNoDigit)));
    }

    private void setTaxAdapter() {
        // This fragment receives the invoice tax adapter's toggle and percentage callbacks, and
        // each one recalculates the totals.
        invoiceTaxListAdapter = new SalePurchaseTaxListAdapter(context, this, mDeviceSettingEntity);
        taxListRv.setAdapter(invoiceTaxListAdapter);
    }

    private void setLineItemTaxAdapter() {
        // The line-item tax adapter gets no-op callbacks, so toggling a line-item tax does not
        // recalculate invoice totals. Those taxes only count once copied onto an item by
        // addExpenseInList.
        lineItemTaxListAdapter = new SalePurchaseTaxListAdapter(context, new ISalePurchaseTaxListAdp() {
            @Override
            public void onTaxEnableToggle() {
            }

            @Override
            public void setTaxPercentage(String taxPercentage, int taxPosition) {

            }
        }, mDeviceSettingEntity);
        productTaxListRv.setAdapter(lineItemTaxListAdapter);
    }

    /**
     * The percentage and position are not used here; the adapter keeps the edited value, and only
     * a recalculation is triggered.
     */
    @Override
    public void setTaxPercentage(String taxPercentage, int taxPosition) {

        activityViewModel.recalculateTotals();
    }

    @Override
    public void onTaxEnableToggle() {
        activityViewModel.recalculateTotals();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
