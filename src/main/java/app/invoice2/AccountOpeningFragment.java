/*
 * Shows a form for creating or editing an account with its opening balance and tax settings,
 * backed by an AccountViewModel shared with the host activity. onCreateView inflates the layout,
 * finds the views, attaches listeners, sets defaults and applies fragment arguments, and from then
 * on each edit is pushed into the view model. Device settings arrive through LiveData and set the
 * decimal separator, start date and tax list adapter; in edit mode they also start the observer
 * that fills the form from the loaded account. The tax rate dialog and the two selection dialogs
 * report back through the listener interfaces this class implements, and the action button either
 * creates or saves depending on edit mode.
 */
package app.invoice2;

import app.dialogs.SelectionDialog;
import app.dialogs.TaxRateDialog;

import app.viewmodel.AccountViewModel;

import android.app.Activity;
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

import app.adapters.TaxListAdapter;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AccountOpeningFragment extends Fragment
        implements TaxRateDialog.TaxRateListener, SelectionDialog.SelectionListener, View.OnClickListener {

    TextView accountNameLabel;
    EditText accountNameEdit;
    TextView actionView;
    DecimalEditText openingBalanceEdit;
    TextView startDateView;
    EditText narrationEdit;
    RadioGroup crDrGroup;
    RadioButton crRadio;
    RadioButton drRadio;
    RadioGroup taxTypeGroup;
    RadioButton taxTypeFirstRadio;
    RadioButton taxTypeSecondRadio;
    RadioGroup taxCreditGroup;
    RadioButton taxCreditYesRadio;
    RadioButton taxCreditNoRadio;
    LinearLayout taxCreditPanel;
    RelativeLayout unclaimedPanel;
    View unclaimedDivider;
    View taxCreditDivider;
    RecyclerView taxValuesList;
    CheckBox initiallyCheckedBox;
    TextView taxInclExclTitle;
    TextView taxInclExclDesc;
    TextView taxOnTitle;
    TextView taxOnDesc;
    private AccountViewModel viewModel;
    private TaxListAdapter taxAdapter;
    private DeviceSettingEntity deviceSetting;
    private Handler handler;
    private long organisationId;

    /**
     * Both selections start at 0, which the label methods treat like any value other than 1, so
     * the second title and description are shown until a dialog choice or a loaded account sets
     * them.
     */
    private int taxOnType = 0;
    private int taxInclExcl = 0;

    /**
     * Used only to validate typed opening balance text; it stays "." until device settings arrive
     * and applyDeviceSetting replaces it.
     */
    private String decimalSeparator = ".";
    /**
     * Shared by reference with the tax adapter and replaced whenever the view model publishes
     * default taxes, so selectDefaultTax edits the same items the adapter displays.
     */
    private List<TaxValueModel> taxValues = new ArrayList<>();

    /**
     * The emitted Integer is ignored; any change to the loaded data simply repopulates the whole
     * form.
     */
    private Observer<Integer> accountObserver = this::onAccountChanged;

    private Observer<DeviceSettingEntity> settingObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity entity) {
            // The field is assigned even when null, so the watcher and formatStartDate keep
            // checking it for null instead of relying on applyDeviceSetting having run.
            deviceSetting = entity;
            if (deviceSetting != null) {
                applyDeviceSetting();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_account2, container, false);
        // findViews must run first because bindClickListeners and attachListeners dereference the
        // view fields it sets.
        findViews(view);
        bindClickListeners(view);

        Activity activity = getActivity();
        organisationId = PreferenceUtils.readFromPreferences(activity, "organisation_id", 0L);
        // Scoping to the activity rather than the fragment means this fragment shares the view
        // model instance with anything else in the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(AccountViewModel.class);
        viewModel.getDeviceSettings().observe(getViewLifecycleOwner(), settingObserver);

        // The credit/debit choice starts locked because the balance field is empty; the opening
        // balance watcher unlocks it once a nonzero amount is entered.
        Utils.disableEnableRadioButton(crDrGroup, false);
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread, so refreshTaxCreditLock can post UI changes back through it.
        handler = new Handler();

        attachListeners();

        // Defaults are set after attachListeners, so any of these calls that changes a group's
        // checked state runs the group listener and pushes the default into the view model.
        taxTypeFirstRadio.setChecked(true);
        taxCreditYesRadio.setChecked(true);
        drRadio.setChecked(true);
        updateTaxOnLabels();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "data" entry falls back to 8 as the account type.
            int groupId = arguments.getInt("data", 8);
            viewModel.setAccountType(groupId);
            // Only the presence of the key matters; its value is never read.
            if (arguments.containsKey("is_unclaimed")) {
                viewModel.setUnclaimedTax(true);
                hideUnclaimedSection();
            }
            if (arguments.containsKey("taxType")) {
                int taxType = arguments.getInt("taxType", 1);
                // Values other than 1 and 2 match no case and leave the defaults untouched.
                switch (taxType) {
                    case 1: {
                        taxTypeFirstRadio.setChecked(true);
                        viewModel.setTaxType(1);
                        hideTaxPanel();
                        break;
                    }
                    case 2: {
                        taxTypeSecondRadio.setChecked(true);
                        viewModel.setTaxType(2);
                        viewModel.setTaxCredit(true);
                        showTaxPanel();
                        break;
                    }
                }
            }

        }

        // Attached only after the defaults and arguments are applied, so the checkbox listener is
        // not in place during setup.
        initiallyCheckedBox.setOnCheckedChangeListener(this::onInitiallyCheckedChanged);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn: {
                Utils.shouldClickButton(v);
                Objects.requireNonNull(getActivity()).finish();
                break;
            }
            case R.id.button_action: {
                Utils.shouldClickButton(v);
                // The same button creates a new account with its taxes when not editing, and saves
                // the existing one in edit mode.
                if (!viewModel.isEditMode()) {
                    viewModel.createAccountWithTax();
                } else {
                    viewModel.saveClient();
                }
                break;
            }
            case R.id.date_value:
                // The start date is not editable here; it is always taken from the device setting,
                // so tapping it only shows a message.
                Utils.showToastMsg(getActivity(), Objects.requireNonNull(getActivity()).getString(R.string.disable_date));
                break;
            case R.id.manage_tax_action: {
                Utils.shouldClickButton(v);
                TaxRateDialog dialog = new TaxRateDialog();
                // The dialog receives a new list holding the same item objects, so rearranging the
                // dialog's list leaves this field alone, while changes to an item's own state are
                // visible through both lists.
                dialog.configure(new ArrayList<>(taxValues), deviceSetting, this);
                dialog.show(getChildFragmentManager(), "ManageTaxDlg");
                break;
            }
            case R.id.layout_initially_checked: {
                // Toggling the checkbox fires its change listener, which forwards the new state to
                // the view model.
                initiallyCheckedBox.setChecked(!initiallyCheckedBox.isChecked());
                break;
            }
            case R.id.layout_tax_incl_excl: {
                showTaxTypeDialog();
                break;
            }
            case R.id.layout_tax_on: {
                showTaxOnDialog();
                break;
            }
        }
    }

    private void attachListeners() {
        crDrGroup.setOnCheckedChangeListener(this::onCrDrChanged);
        taxCreditGroup.setOnCheckedChangeListener(this::onTaxCreditChanged);
        accountNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setAccountName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable data) {

            }
        });

        openingBalanceEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text from just before each edit so the validator can compare old and new
            // input.
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result means the typed text was replaced with the returned string; a
                // null result means the text is kept and parsed as the balance.
                String result = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (result != null) {
                    // setText re-enters this watcher with the replaced text, and the cursor is
                    // then moved to the end of it.
                    openingBalanceEdit.setText(result);
                    openingBalanceEdit.setSelection(result.length());

                } else {
                    try {
                        // A balance that parses to 0 locks the credit/debit group and any other
                        // value unlocks it; without device settings the currency format is
                        // unknown, so the group is unlocked.
                        if (Utils.isObjNotNull(deviceSetting)
                                && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11) == 0) {
                            Utils.disableEnableRadioButton(crDrGroup, false);
                        } else {
                            Utils.disableEnableRadioButton(crDrGroup, true);
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The amount reaches the view model only once device settings are known,
                    // because parsing depends on their currency format.
                    if (Utils.isObjNotNull(deviceSetting)) {
                        viewModel.setOpeningBalanceAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        narrationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setNarration(s.toString());
            }

            @Override
            public void afterTextChanged(Editable data) {

            }
        });

        taxTypeGroup.setOnCheckedChangeListener(this::onTaxTypeChanged);
    }

    private void bindClickListeners(View view) {
        // Every click target routes to onClick, which dispatches on the view id.
        actionView.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        view.findViewById(R.id.close_btn).setOnClickListener(this);
        view.findViewById(R.id.manage_tax_action).setOnClickListener(this);
        view.findViewById(R.id.layout_initially_checked).setOnClickListener(this);
        view.findViewById(R.id.layout_tax_on).setOnClickListener(this);
        view.findViewById(R.id.layout_tax_incl_excl).setOnClickListener(this);
    }

    // Unlocks the tax credit options when the lookup for this account returns no entries.
    private void refreshTaxCreditLock(final String uniqueKeyOfAccount) {
        // The ledger count is queried on a background thread, and the result is posted to the
        // main-thread handler because the radio group may only be touched there.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                AccountingAppDatabase db = AccountingAppDatabase.getInstance(getActivity());
                long total = db.ledgerEntryDao()
                        .getAccountTransactionCountByAccountId(uniqueKeyOfAccount);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a zero count unlocks the group; any recorded transaction leaves it
                        // in the state populateAccount set.
                        if (total == 0) {
                            Utils.disableEnableRadioButton(taxCreditGroup, true);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    private void findViews(View view) {
        accountNameLabel = view.findViewById(R.id.edit_layout1_text);
        accountNameEdit = view.findViewById(R.id.account_name);
        actionView = view.findViewById(R.id.button_action);
        openingBalanceEdit = view.findViewById(R.id.opening_balance);
        startDateView = view.findViewById(R.id.date_value);
        narrationEdit = view.findViewById(R.id.narration_et);
        crDrGroup = view.findViewById(R.id.credit_or_debit);
        crRadio = view.findViewById(R.id.radio_credit);
        drRadio = view.findViewById(R.id.radio_debit);
        taxTypeGroup = view.findViewById(R.id.radio_group_container);
        taxTypeFirstRadio = view.findViewById(R.id.radio_incl_tax);
        taxTypeSecondRadio = view.findViewById(R.id.radio_excl_tax);
        taxCreditGroup = view.findViewById(R.id.tax_credit_lock_group);
        taxCreditYesRadio = view.findViewById(R.id.btn_radio_tax_credit_yes);
        taxCreditNoRadio = view.findViewById(R.id.btn_radio_tax_credit_no);
        taxCreditPanel = view.findViewById(R.id.tax_credit_panel);
        unclaimedPanel = view.findViewById(R.id.unclaimed_panel);
        unclaimedDivider = view.findViewById(R.id.unclaimed_divider);
        taxCreditDivider = view.findViewById(R.id.tax_credit_divider);
        taxValuesList = view.findViewById(R.id.tax_value_list);
        initiallyCheckedBox = view.findViewById(R.id.check_show_in_all);
        taxInclExclTitle = view.findViewById(R.id.tax_types_first_title);
        taxInclExclDesc = view.findViewById(R.id.tax_types_first_message);

        taxOnTitle = view.findViewById(R.id.tax_on_title);
        taxOnDesc = view.findViewById(R.id.tax_on_message);
    }

    private String formatStartDate(Date startDate) {
        if (Utils.isObjNotNull(deviceSetting)) {
            return DateUtil.convertDateToStringForDisplay(DateUtil.
                    getDateFormatByFlag(deviceSetting.getDateFormat()), startDate);
        }
        // An empty string is shown until device settings are available to supply the date format.
        return "";
    }

    private void hideUnclaimedSection() {
        unclaimedPanel.setVisibility(View.GONE);
        unclaimedDivider.setVisibility(View.GONE);
        // Hiding the unclaimed section also forces tax type 2 with tax credit on in the view
        // model, whatever the radio buttons show.
        viewModel.setTaxType(2);
        viewModel.setTaxCredit(true);
    }

    private void hideTaxPanel() {
        taxCreditPanel.setVisibility(View.GONE);
        taxCreditDivider.setVisibility(View.GONE);
        // Hiding the panel clears tax credit in the view model, so choosing tax type 1 never keeps
        // a credit flag from an earlier choice.
        viewModel.setTaxCredit(false);
    }

    private void applyDeviceSetting() {
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        // The opening balance date always comes from the bookkeeping start date in device
        // settings, which is also what the date view displays.
        viewModel.setOpeningBalanceDate(deviceSetting.getBookKeepingStartInDate());
        startDateView.setText(formatStartDate(deviceSetting.getBookKeepingStartInDate()));
        // A new adapter is built on each settings emission because it takes the current device
        // setting; it shares the taxValues list, and a tap on a row goes to selectDefaultTax.
        taxAdapter = new TaxListAdapter(getContext(), taxValues, deviceSetting, this::selectDefaultTax);
        taxValuesList.setAdapter(taxAdapter);
        // The loaded account is observed only in edit mode and only after settings exist, so
        // populateAccount can format the balance with the currency format.
        if (viewModel.isEditMode()) {
            viewModel.getLoaded().observe(getViewLifecycleOwner(), accountObserver);
        }
        viewModel.getDefaultTaxes().observe(getViewLifecycleOwner(), new Observer<List<TaxValueModel>>() {
            @Override
            public void onChanged(List<TaxValueModel> taxValues) {
                // A null list is ignored and the previous values stay in the adapter.
                if (Utils.isObjNotNull(taxValues)) {
                    AccountOpeningFragment.this.taxValues = taxValues;
                    taxAdapter.setTaxValues(AccountOpeningFragment.this.taxValues);
                }
            }
        });
    }

    private void onCrDrChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_credit:
                // Credit is stored as 2 and debit as 1; populateAccount reads the same codes back
                // when choosing which radio to check.
                viewModel.setCrDrType(2);
                break;
            case R.id.radio_debit:
                viewModel.setCrDrType(1);
                break;
        }
    }

    private void onTaxCreditChanged(RadioGroup group, int checkedId) {
        // Reads the group's current selection instead of checkedId; when nothing is checked
        // neither case matches and the view model is left unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.btn_radio_tax_credit_no: {
                viewModel.setTaxCredit(false);
                break;
            }
            case R.id.btn_radio_tax_credit_yes: {
                viewModel.setTaxCredit(true);
                break;
            }
        }
    }

    private void onTaxTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_incl_tax: {
                // Type 1 maps to the first radio and hides the tax credit panel; type 2 maps to
                // the second radio and shows it.
                viewModel.setTaxType(1);
                hideTaxPanel();
                break;
            }
            case R.id.radio_excl_tax: {
                viewModel.setTaxType(2);
                showTaxPanel();
                break;
            }
        }
    }

    private void onAccountChanged(Integer taxType) {
        populateAccount();
    }

    private void onInitiallyCheckedChanged(CompoundButton button, boolean isChecked) {
        viewModel.setInitiallyChecked(isChecked);
    }

    private void showTaxTypeDialog() {
        SelectionDialog selectionDialog = new SelectionDialog();
        // The trailing 3 tells the dialog which choice this is, and onSelectionConfirmed uses it
        // to tell the two dialogs apart.
        selectionDialog.configure(this.taxInclExcl, 3, this);
        selectionDialog.show(getChildFragmentManager(), "DIALOG_TAX_TYPE");
    }

    private void showTaxOnDialog() {
        SelectionDialog selectionDialog = new SelectionDialog();
        selectionDialog.configure(this.taxOnType, 2, this);
        selectionDialog.show(getChildFragmentManager(), "DIALOG_TAX_ON");
    }

    private void populateAccount() {
        AccountsEntity account = viewModel.getAccount();
        OpeningBalanceEntity openingBalance = viewModel.getOpeningBalance();
        TaxAccountEntity taxAccount = viewModel.getTaxAccount();

        // account and taxAccount are used without null checks, so the view model must have loaded
        // both before the observer fires; openingBalance alone is checked.
        accountNameEdit.setText(Utils.getAccountName(getActivity(), account.getNameOfAccount()));

        taxOnType = taxAccount.getTaxApplicableOn();
        taxInclExcl = taxAccount.getTaxInclExcl();
        // The loaded values are written back to the view model as well as the fields, so a save
        // without any dialog change keeps them.
        viewModel.setTaxApplicableOn(taxOnType);
        viewModel.setTaxInclExcl(taxInclExcl);

        viewModel.setInitiallyChecked(taxAccount.isInitiallyChecked());
        initiallyCheckedBox.setChecked(taxAccount.isInitiallyChecked());
        // The tax type group is locked in edit mode, but setChecked below still selects the stored
        // type and triggers its listener.
        Utils.disableEnableRadioButton(taxTypeGroup, false);

        // The tax type is set before the tax credit radios because choosing type 2 calls
        // showTaxPanel, which checks Yes; a stored No must be applied afterwards or it would be
        // overwritten.
        if (taxAccount.getTaxType() == 1) {
            taxTypeFirstRadio.setChecked(true);
        } else {
            taxTypeSecondRadio.setChecked(true);
        }

        if (taxAccount.isTaxCredit()) {
            // A credit account starts with the choice locked, and refreshTaxCreditLock unlocks it
            // later only if the account has no transactions.
            Utils.disableEnableRadioButton(taxCreditGroup, false);
            taxCreditYesRadio.setChecked(true);
            refreshTaxCreditLock(viewModel.getAccount().getUniqueKeyOfAccount());
        } else {
            taxCreditNoRadio.setChecked(true);
        }

        if (taxAccount.isUnclaimedTax()) {
            hideUnclaimedSection();
        }

        actionView.setText(getString(R.string.button_action_update));

        if (Utils.isObjNotNull(openingBalance)) {
            String amount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                amount = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                        openingBalance.getOpeningBalance(),
                        11);
            }
            // The field stays empty when device settings are missing; setting it runs the balance
            // watcher, which also updates the view model and the credit/debit lock.
            openingBalanceEdit.setText(amount);

            if (openingBalance.getCrDrType() == 2) {
                crRadio.setChecked(true);
            } else {
                drRadio.setChecked(true);
            }

            // This lock is decided by the amount getter, separately from the balance value shown
            // in the field above, and it replaces whatever the watcher set while the text was
            // loaded.
            if (openingBalance.getAmount() == 0) {
                Utils.disableEnableRadioButton(crDrGroup, false);

            } else {
                Utils.disableEnableRadioButton(crDrGroup, true);

            }

        }

        String narration = Utils.isStringNotNull(account.getNarration()) ? account.getNarration() : "";
        narrationEdit.setText(narration);
        updateTaxInclExclLabels();
        updateTaxOnLabels();
        // Default accounts cannot be renamed: the name field is locked and restyled as disabled,
        // and the update label set earlier is replaced.
        if (account.isDefaultAccountFlag()) {
            accountNameEdit.setEnabled(false);
            accountNameEdit.setClickable(false);
            accountNameEdit.setFocusable(false);
            accountNameLabel.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.design_for_edittext_disabled));
            accountNameEdit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.design_for_edittext_disabled));
            actionView.setText(getString(R.string.action_button_label));
        }
    }

    private void selectDefaultTax(int position) {
        // Exactly one item becomes the default; for example position 1 in a list of three leaves
        // items 0 and 2 cleared, and a position outside the list clears all of them.
        for (int i = 0; i < taxValues.size(); i++) {
            if (i == position) {
                taxValues.get(i).setDefault(true);
            } else {
                taxValues.get(i).setDefault(false);
            }
        }
        // The items were changed in place, so the adapter has to be told to redraw every row.
        taxAdapter.notifyDataSetChanged();
    }

    private void updateTaxInclExclLabels() {
        if (taxInclExcl == 1) {
            taxInclExclTitle.setText(getString(R.string.tax_incl));
            // Only the inclusive description is parsed as HTML; the exclusive one is set as plain
            // text.
            taxInclExclDesc.setText(Html.fromHtml(getString(R.string.desc_tax_incl)));
        } else {
            taxInclExclTitle.setText(getString(R.string.tax_excl));
            taxInclExclDesc.setText(getString(R.string.desc_tax_excl));
        }
    }

    private void updateTaxOnLabels() {
        // Only 1 selects the invoice amount labels, so 0, 2 or any other value shows the subtotal
        // wording.
        if (taxOnType == 1) {
            taxOnTitle.setText(getString(R.string.invoice_amount));
            taxOnDesc.setText(getString(R.string.tax_applied_to_total_invoice_value));
        } else {
            taxOnTitle.setText(getString(R.string.sub_total));
            taxOnDesc.setText(getString(R.string.tax_applied_to_line_items_before_adding_adjustments_to_lineitem_total));
        }
    }

    private void showTaxPanel() {
        taxCreditPanel.setVisibility(View.VISIBLE);
        taxCreditDivider.setVisibility(View.VISIBLE);
        unclaimedDivider.setVisibility(View.VISIBLE);
        // Checking Yes runs the tax credit listener, so showing the panel also sets tax credit on
        // in the view model.
        taxCreditYesRadio.setChecked(true);
    }

    @Override
    public void onRatesSaved(List<TaxValueModel> taxValues) {
        // If a non-empty list has no default the first item is made the default, so three saved
        // rates with none marked end with index 0 as default; null or empty lists are passed on
        // unchanged.
        if (Utils.isObjNotNull(taxValues) && !taxValues.isEmpty()) {
            boolean isDefault = false;
            for (int i = 0; i < taxValues.size(); i++) {
                if (taxValues.get(i).isDefault()) {
                    isDefault = true;
                }
            }
            if (!isDefault) {
                taxValues.get(0).setDefault(true);
            }
        }
        // The view model republishes the list through getDefaultTaxes, whose observer replaces the
        // field and refreshes the adapter.
        viewModel.setDefaultTaxes(taxValues);
    }

    @Override
    public void onSelectionConfirmed(int selectedId, int type) {
        // Type 3 is the incl/excl dialog; any other type, including the 2 sent by showTaxOnDialog,
        // updates the tax-on choice.
        if (type == 3) {
            this.taxInclExcl = selectedId;
            viewModel.setTaxInclExcl(selectedId);
            updateTaxInclExclLabels();
        } else {
            this.taxOnType = selectedId;
            viewModel.setTaxApplicableOn(selectedId);
            updateTaxOnLabels();
        }
    }
}
