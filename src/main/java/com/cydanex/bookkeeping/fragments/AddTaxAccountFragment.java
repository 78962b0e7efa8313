/*
 * Screen logic for creating, editing or viewing a tax account. The fragment shares an
 * activity-scoped AddClientViewModel with its host and pushes every user choice into it: account
 * name, opening balance and its debit/credit side, narration, sale or purchase type, tax credit,
 * the tax-rate list, inclusive/exclusive calculation and per-item or whole-invoice application.
 * Nothing account-specific is bound until the device setting LiveData delivers a non-null value.
 * That value supplies the decimal separator, currency format, date format and start date, and only
 * then are the rate list and, when editing, the load-complete signal observed. Saving is delegated
 * to the view model's saveAccount or updateAccount.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.TaxRateListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.dialog.TaxDiscountSettingDialog;
import com.cydanex.bookkeeping.dialog.TaxRateDialog;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewmodel.AddClientViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Also receives results from TaxRateDialog through onTaxValuesChanged and from
 * TaxDiscountSettingDialog through onTaxDiscountSettingChanged.
 */
public class AddTaxAccountFragment extends Fragment implements TaxRateDialog.TaxRatesCallback, TaxDiscountSettingDialog.TaxDiscountSettingCallback {
    @BindView(R.id.accountNameTitle)
    TextView accountNameTitle;
    @BindView(R.id.accountNameEdt)
    EditText accountNameEdt;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.openingBalanceEdt)
    DecimalEditText openingBalanceEdt;
    @BindView(R.id.openingBalanceDateTv)
    TextView openingBalanceDateTv;
    @BindView(R.id.narrationTv)
    EditText narrationTv;
    @BindView(R.id.drCrGroup)
    RadioGroup drCrGroup;
    @BindView(R.id.crRb)
    RadioButton crRb;
    @BindView(R.id.drRb)
    RadioButton drRb;
    @BindView(R.id.taxTypeGroup)
    RadioGroup taxTypeGroup;
    @BindView(R.id.taxTypeSaleRb)
    RadioButton taxTypeSaleRb;
    @BindView(R.id.taxTypePurchaseRb)
    RadioButton taxTypePurchaseRb;
    @BindView(R.id.purchaseTypeGroup)
    RadioGroup purchaseTypeGroup;
    @BindView(R.id.purchaseCrTrue)
    RadioButton purchaseCrTrue;
    @BindView(R.id.purchaseCrFalse)
    RadioButton purchaseCrFalse;
    @BindView(R.id.purchaseTypeLayout)
    LinearLayout purchaseTypeLayout;
    @BindView(R.id.taxTypeLayout)
    RelativeLayout taxTypeLayout;
    @BindView(R.id.taxTypeDivider)
    View taxTypeDivider;
    @BindView(R.id.purchaseTypeDivider)
    View purchaseTypeDivider;
    @BindView(R.id.taxRateRv)
    RecyclerView taxRateRv;
    @BindView(R.id.initiallyCheckedChk)
    CheckBox initiallyCheckedChk;
    @BindView(R.id.taxCalculationTypeTv)
    TextView taxCalculationTypeTv;
    @BindView(R.id.taxCalculationDescriptionTv)
    TextView taxCalculationDescriptionTv;
    @BindView(R.id.taxOnTv)
    TextView taxOnTv;
    @BindView(R.id.taxOnDescriptionTv)
    TextView taxOnDescriptionTv;

    private AddClientViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    private long organisationId;
    private Handler handler;

    private TaxRateListAdapter taxRateAdapter;
    /**
     * Mirrors the view model's tax-applicable-on value for the label and the dialog: 1 shows per
     * item, any other value shows whole invoice. Starts at 0 and is overwritten from the stored
     * entity when editing.
     */
    private int taxApplicableOn = 0;
    /**
     * Mirrors the view model's inclusive/exclusive value: 1 shows inclusive and any other value
     * exclusive.
     */
    private int taxInclExcl = 0;
    /**
     * Used to validate opening-balance typing until bindDeviceSetting replaces it with the
     * separator of the device's currency format.
     */
    private String decimalSeparator = ".";
    /**
     * Replaced wholesale whenever the view model publishes a new non-null list. The adapter and
     * setDefaultTaxRate both work on whatever list this field holds at the time.
     */
    private List<TaxValueModel> taxValues = new ArrayList<>();

    /**
     * Registered only in edit mode, so populateFields runs once the view model reports the
     * existing account as loaded.
     */
    private final Observer<Integer> integerObserver = this::onDataLoaded;

    private final Observer<DeviceSettingEntity> deviceSettingObserver = new Observer<DeviceSettingEntity>() {

        @Override
        public void onChanged(DeviceSettingEntity deviceSettingEntity) {
            deviceSetting = deviceSettingEntity;
            // A null emission keeps the last bindings and still clears the field, so later null
            // checks on deviceSetting skip the work that needs it.
            if (deviceSetting != null) {
                bindDeviceSetting();
            }
        }
    };

    private void setupListeners() {
        drCrGroup.setOnCheckedChangeListener(this::onDrCrChanged);
        purchaseTypeGroup.setOnCheckedChangeListener(this::onPurchaseCrChanged);
        accountNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setAccountName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Keeps the previous text so an invalid keystroke can be rolled back to it.
        openingBalanceEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A non-null result is replacement text for the field. Setting it fires this
                // watcher again with the corrected text, and the cursor is moved to its end.
                String incomeDetailsEnterError = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (incomeDetailsEnterError != null) {
                    openingBalanceEdt.setText(incomeDetailsEnterError);
                    openingBalanceEdt.setSelection(incomeDetailsEnterError.length());
                } else {
                    try {
                        // A balance that parses to zero has no side, so the debit/credit choice is
                        // disabled. Any non-zero amount enables it again.
                        if (Utils.isObjNotNull(deviceSetting) && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), charSequence.toString(), 11) == 0) {
                            Utils.disableEnableRadioButton(drCrGroup, false);
                        } else {
                            Utils.disableEnableRadioButton(drCrGroup, true);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Before the device setting arrives the typed amount is not passed on, because
                    // there is no currency format to parse it with.
                    if (Utils.isObjNotNull(deviceSetting)) {
                        viewModel.setOpeningBalance(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), charSequence.toString(), 11));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        narrationTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setNarration(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        taxTypeGroup.setOnCheckedChangeListener(this::onTaxTypeChanged);
    }

    private void onDrCrChanged(RadioGroup radioGroup, int id) {
        // Credit is stored as 2 and debit as 1; populateFields reads the same codes back.
        switch (id) {
            case R.id.crRb:
                viewModel.setCrDrType(2);
                break;
            case R.id.drRb:
                viewModel.setCrDrType(1);
                break;
        }
    }

    private void onPurchaseCrChanged(RadioGroup radioGroup, int id) {
        // Reads the group's current checked id rather than the id argument, so either radio button
        // reaches the right branch.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.purchaseCrFalse:
                viewModel.setTaxCredit(false);
                break;
            case R.id.purchaseCrTrue:
                viewModel.setTaxCredit(true);
                break;
        }
    }

    private void onTaxTypeChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.taxTypePurchaseRb:
                // Purchase is type 2. Showing the purchase options checks the tax-credit button,
                // which through its listener also sets tax credit to true.
                viewModel.setTaxType(2);
                showPurchaseTypeSelection();
                break;
            case R.id.taxTypeSaleRb:
                // Sale is type 1; hiding the purchase options also forces tax credit off.
                viewModel.setTaxType(1);
                hidePurchaseTypeSelection();
                break;
        }
    }

    // Queries the account's usage off the main thread; the purchase type choice is re-enabled when it is unused.
    private void checkPurchaseTypeUsage(String accountKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. The result is handed back through the handler made in
                // onCreateView, so the radio buttons are only touched on that thread.
                final long count = AccountingAppDatabase.getInstance(getActivity()).getTaxAccountDao().countUsage(accountKey, organisationId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-zero count leaves the group disabled as populateFields set it, so
                        // the tax-credit choice of an account already in use cannot be changed.
                        if (count == 0) {
                            Utils.disableEnableRadioButton(purchaseTypeGroup, true);
                        }
                    }
                });
            }
        }).start();
    }

    private void hidePurchaseTypeSelection() {
        purchaseTypeLayout.setVisibility(View.GONE);
        purchaseTypeDivider.setVisibility(View.GONE);
        viewModel.setTaxCredit(false);
    }

    /**
     * Used for unclaimed tax. The type choice is removed and the view model is forced to purchase
     * (2) with tax credit, whatever the radio buttons show.
     */
    private void hideTaxTypeSelection() {
        taxTypeLayout.setVisibility(View.GONE);
        taxTypeDivider.setVisibility(View.GONE);
        viewModel.setTaxType(2);
        viewModel.setTaxCredit(true);
    }

    private void onDataLoaded(Integer isLoaded) {
        populateFields();
    }

    private void bindDeviceSetting() {
        // Must run first, because the opening-balance watcher validates input against this
        // separator.
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        viewModel.setBookKeepingStartDate(deviceSetting.getBookKeepingStartInDate());
        openingBalanceDateTv.setText(formatOpeningDate(deviceSetting.getBookKeepingStartInDate()));
        // The adapter gets setDefaultTaxRate as its callback and the current list. The list field
        // is replaced later by the LiveData observer below.
        taxRateAdapter = new TaxRateListAdapter(getContext(), taxValues, deviceSetting, this::setDefaultTaxRate);
        taxRateRv.setAdapter(taxRateAdapter);
        // The load signal matters only when editing; a new account has no stored fields to fill
        // in.
        if (viewModel.isEditing()) {
            viewModel.getDataLoadedLiveData().observe(getViewLifecycleOwner(), integerObserver);
        }
        viewModel.getTaxValuesLiveData().observe(getViewLifecycleOwner(), new Observer<List<TaxValueModel>>() {
            @Override
            public void onChanged(List<TaxValueModel> taxValueModels) {
                // A null list is ignored, so the adapter keeps showing the previous values.
                if (Utils.isObjNotNull(taxValueModels)) {
                    taxValues = taxValueModels;
                    taxRateAdapter.setTaxValues(taxValues);
                }
            }
        });
    }

    /**
     * Marks only the row at position as default and clears every other row. Example: three rates
     * and position 1 give false, true, false. A position outside the list clears all of them.
     */
    private void setDefaultTaxRate(int position) {
        for (int i = 0; i < taxValues.size(); i++) {
            if (i == position) {
                taxValues.get(i).setDefault(true);
            } else {
                taxValues.get(i).setDefault(false);
            }
        }
        taxRateAdapter.notifyDataSetChanged();
    }

    private void onInitiallyCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        viewModel.setInitiallyChecked(isChecked);
    }

    private void updateTaxCalculationText() {
        if (taxInclExcl == 1) {
            taxCalculationTypeTv.setText(getString(R.string.inclusive));
            // Only the inclusive description is parsed as HTML; the exclusive one is set as plain
            // text.
            taxCalculationDescriptionTv.setText(Html.fromHtml(getString(R.string.inclusive_description)));
        } else {
            taxCalculationTypeTv.setText(getString(R.string.exclusive));
            taxCalculationDescriptionTv.setText(getString(R.string.exclusive_description));
        }
    }

    private void updateTaxOnText() {
        if (taxApplicableOn == 1) {
            taxOnTv.setText(getString(R.string.on_per_item));
            taxOnDescriptionTv.setText(getString(R.string.tax_on_item_description));
        } else {
            taxOnTv.setText(getString(R.string.on_overall_invoice));
            taxOnDescriptionTv.setText(getString(R.string.tax_discount_on_bill_description));
        }
    }

    private void showPurchaseTypeSelection() {
        purchaseTypeLayout.setVisibility(View.VISIBLE);
        purchaseTypeDivider.setVisibility(View.VISIBLE);
        taxTypeDivider.setVisibility(View.VISIBLE);
        // Each time the purchase options appear, tax credit is preselected, which also pushes true
        // into the view model through the group listener.
        purchaseCrTrue.setChecked(true);
    }

    @OnClick
    void onCLickEvent(View view) {
        switch (view.getId()) {
            case R.id.addMoreTaxRl:
                Utils.shouldClickButton(view);
                TaxRateDialog taxRateDialog = new TaxRateDialog();
                // The dialog gets a new list holding the same TaxValueModel objects. Adding or
                // removing rows there does not change taxValues until the dialog calls
                // onTaxValuesChanged.
                taxRateDialog.setData(new ArrayList<>(taxValues), deviceSetting, this);
                taxRateDialog.show(getChildFragmentManager(), "ManageTaxDlg");
                break;
            case R.id.cancelBtn:
                Utils.shouldClickButton(view);
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.openingBalanceDateTv:
                Utils.showToastMsg(getActivity(), Objects.requireNonNull(getActivity()).getString(R.string.opening_account_date_message));
                break;
            case R.id.saveBtn:
                Utils.shouldClickButton(view);
                // The view model's edit flag decides between inserting a new account and updating
                // the loaded one.
                if (!viewModel.isEditing()) {
                    viewModel.saveAccount();
                } else {
                    viewModel.updateAccount();
                }
                break;
            case R.id.taxInSelectionLayout:
                // Toggling the checkbox fires onInitiallyCheckedChanged, which stores the new
                // state in the view model.
                initiallyCheckedChk.setChecked(!initiallyCheckedChk.isChecked());
                break;
            case R.id.taxAppliedOnLayout:
                showTaxApplicableOnDialog();
                break;
            case R.id.taxCalculatedAsLayout:
                showTaxCalculationDialog();
                break;
        }
    }

    private void showTaxCalculationDialog() {
        TaxDiscountSettingDialog taxTypeDialog = new TaxDiscountSettingDialog();
        // Type code 3 marks the inclusive/exclusive setting. onTaxDiscountSettingChanged uses the
        // same code to route the answer back.
        taxTypeDialog.setData(taxInclExcl, 3, this);
        taxTypeDialog.show(getChildFragmentManager(), "DIALOG_TAX_TYPE");
    }

    private void showTaxApplicableOnDialog() {
        TaxDiscountSettingDialog taxTypeDialog = new TaxDiscountSettingDialog();
        // Type code 2 marks the applicable-on setting. Any code other than 3 is treated as this
        // one on return.
        taxTypeDialog.setData(taxApplicableOn, 2, this);
        taxTypeDialog.show(getChildFragmentManager(), "DIALOG_TAX_ON");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_add_tax_account, container, false);
        ButterKnife.bind(this, viewRoot);
        // The organisation id is read from preferences, with 0 when none is stored. It scopes the
        // usage count in checkPurchaseTypeUsage.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        // Scoped to the activity, so the same view model instance holds the account data the host
        // saves and loads.
        viewModel = new ViewModelProvider(requireActivity()).get(AddClientViewModel.class);
        viewModel.getDeviceSettingLiveData().observe(getViewLifecycleOwner(), deviceSettingObserver);

        // The opening balance starts empty, so there is no side to pick yet.
        Utils.disableEnableRadioButton(drCrGroup, false);
        // Created here on the thread running onCreateView, the main thread, so posted results land
        // there.
        handler = new Handler();
        // Listeners are attached before the default checks below, so each of those checks also
        // reports its value to the view model.
        setupListeners();
        taxTypeSaleRb.setChecked(true);
        purchaseCrTrue.setChecked(true);
        drRb.setChecked(true);
        updateTaxOnText();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument "data" is passed to the view model as the data type, with 8 when it is
            // absent.
            int type = arguments.getInt("data", 8);
            viewModel.setDataType(type);
            // Only the presence of the key matters; its value is never read.
            if (arguments.containsKey("is_unclaimed")) {
                viewModel.setUnclaimedTax(true);
                hideTaxTypeSelection();
            }

            if (arguments.containsKey("taxType")) {
                int taxType = arguments.getInt("taxType", 1);
                // Only 1 (sale) and 2 (purchase) are handled; any other taxType leaves the
                // defaults set above.
                switch (taxType) {
                    case 1:
                        taxTypeSaleRb.setChecked(true);
                        viewModel.setTaxType(1);
                        hidePurchaseTypeSelection();
                        break;
                    case 2:
                        taxTypePurchaseRb.setChecked(true);
                        viewModel.setTaxType(2);
                        viewModel.setTaxCredit(true);
                        showPurchaseTypeSelection();
                        break;
                }
            }
        }
        // Attached last, so the default checkbox state does not report to the view model during
        // setup.
        initiallyCheckedChk.setOnCheckedChangeListener(this::onInitiallyCheckedChanged);
        return viewRoot;
    }

    @Override
    public void onTaxValuesChanged(List<TaxValueModel> taxValues) {
        // Guarantees a default when the list is non-empty. Example: rates A and B, neither
        // default, mark A as default. A null or empty list is passed on unchanged.
        if (Utils.isObjNotNull(taxValues) && !taxValues.isEmpty()) {
            boolean isDefaultSelected = false;
            for (int i = 0; i < taxValues.size(); i++) {
                if (taxValues.get(i).isDefault()) {
                    isDefaultSelected = true;
                }
            }
            if (!isDefaultSelected) {
                taxValues.get(0).setDefault(true);
            }
        }
        viewModel.setTaxValues(taxValues);
    }

    private void populateFields() {
        AccountsEntity accountsEntity = viewModel.getAccount();
        OpeningBalanceEntity previousBalance = viewModel.getOpeningBalanceEntity();
        TaxAccountEntity taxAccountEntity = viewModel.getTaxAccount();
        accountNameEdt.setText(Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount()));
        taxApplicableOn = taxAccountEntity.getTaxApplicableOn();
        taxInclExcl = taxAccountEntity.getTaxInclExcl();
        viewModel.setTaxApplicableOn(taxApplicableOn);
        viewModel.setTaxInclExcl(taxInclExcl);
        viewModel.setInitiallyChecked(taxAccountEntity.isInitiallyChecked());
        initiallyCheckedChk.setChecked(taxAccountEntity.isInitiallyChecked());
        // The sale/purchase type of an existing account is locked; only the matching button is
        // checked.
        Utils.disableEnableRadioButton(taxTypeGroup, false);
        if (taxAccountEntity.getTaxType() == 1) {
            taxTypeSaleRb.setChecked(true);
        } else {
            taxTypePurchaseRb.setChecked(true);
        }
        if (taxAccountEntity.isTaxCredit()) {
            // The tax-credit choice starts disabled and is re-enabled only if the usage query
            // below finds the account unused.
            Utils.disableEnableRadioButton(purchaseTypeGroup, false);
            purchaseCrTrue.setChecked(true);
            checkPurchaseTypeUsage(viewModel.getAccount().getUniqueKeyOfAccount());
        } else {
            purchaseCrFalse.setChecked(true);
        }
        if (taxAccountEntity.isUnclaimedTax()) {
            hideTaxTypeSelection();
        }
        saveBtn.setText(getString(R.string.update));

        if (Utils.isObjNotNull(previousBalance)) {
            // Without a device setting there is no currency format, so the balance field is left
            // empty.
            String balance = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), previousBalance.getOpeningBalance(), 11) : "";
            openingBalanceEdt.setText(balance);

            if (previousBalance.getCrDrType() == 2) {
                crRb.setChecked(true);
            } else {
                drRb.setChecked(true);
            }
            // Same rule as the watcher: a zero amount disables the debit/credit choice.
            if (previousBalance.getAmount() == 0) {
                Utils.disableEnableRadioButton(drCrGroup, false);
            } else {
                Utils.disableEnableRadioButton(drCrGroup, true);
            }
        }

        String narration = Utils.isStringNotNull(accountsEntity.getNarration()) ? accountsEntity.getNarration() : "";
        narrationTv.setText(narration);
        updateTaxCalculationText();
        updateTaxOnText();

        // View-only mode locks the name field and relabels save as done. The click still goes
        // through the same save or update branch.
        if (viewModel.isViewOnly()) {
            accountNameEdt.setEnabled(false);
            accountNameEdt.setClickable(false);
            accountNameEdt.setFocusable(false);
            accountNameTitle.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_ripple_level_three));
            accountNameEdt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_ripple_level_three));
            saveBtn.setText(getString(R.string.done));
        }
    }

    @Override
    public void onTaxDiscountSettingChanged(int value, int type) {
        // Type 3 is the inclusive/exclusive setting; every other type updates the applicable-on
        // setting.
        if (type == 3) {
            this.taxInclExcl = value;
            viewModel.setTaxInclExcl(this.taxInclExcl);
            updateTaxCalculationText();
        } else {
            this.taxApplicableOn = value;
            viewModel.setTaxApplicableOn(this.taxApplicableOn);
            updateTaxOnText();
        }
    }

    private String formatOpeningDate(Date date) {
        // Returns an empty string when there is no device setting, because the display format
        // comes from its date format flag.
        if (!Utils.isObjNotNull(deviceSetting))
            return "";
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
    }
}
