/*
 * Runs the screen for creating, editing or deleting a journal entry: account rows that each carry
 * a debit or credit side and an amount, plus a journal number, date, narration and attachments.
 * onCreate binds the views, gets JournalViewModel and the application's device setting, and
 * finishes if that setting is missing; init then either loads an entry passed in the intent or
 * builds a new journal number. One account list is handed to the adapter and the view model, and
 * the totals are recomputed after each change. Saving validates the rows and asks the view model
 * to create or update.
 */
package com.cydanex.bookkeeping.activities;

import app.accounting.account.FormatNoStore;
import app.adapters.JournalAccountAdapter;
import app.dialogs.DatePickerFragment2;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import app.dialogs.UnsavedChangesDialog;
import app.listeners.LifecycleListener;
import app.viewmodel.JournalViewModel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.models.JournalAccountModel;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Implements the listener interfaces so that each dialog, picker and click handler reports back to
 * this one object, while the create, update and delete steps are handed to the view model through
 * startCreate, startUpdate and startDelete.
 */
public class JournalEntryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, LifecycleListener, TransactionSettingTypeDialog.TransactionNoTypeClick, FormatNoDialog.FormatNoListenerInterface, app.dialogs.FormatNoDialog.SaveCallback, UnsavedChangesDialog.InvoiceTypeListener, View.OnClickListener {

    private static final String TAG = JournalEntryActivity.class.getSimpleName();

    /**
     * Obtained from ViewModelProvider, so it outlives configuration changes; values already set on
     * it, such as the journal date, are kept rather than reset in init.
     */
    private JournalViewModel viewModel;
    /**
     * Account rows shown by the adapter; the observer refills it in place with clear and addAll,
     * so the object given to the adapter in setupAccountsList stays the one being changed.
     */
    private java.util.List<JournalAccountModel> accounts = new java.util.ArrayList<>();
    private JournalAccountAdapter accountsAdapter;
    /**
     * Taken from the application in onCreate; every currency and date formatting call reads it,
     * which is why onCreate stops when it is null.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Registered only in edit mode, after setupAccountsList has created the adapter that it
     * notifies.
     */
    private Observer<Integer> accountsObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer modelResponse) {

            // This runs on every loading-state change and replaces the shared list's contents with
            // the loaded accounts. Names are then mapped through Utils.getAccountName for every row
            // in the list.
            java.util.List<JournalAccountModel> loaded = new ArrayList<>(viewModel.getAccounts());
            accounts.clear();
            accounts.addAll(loaded);
            for (NameAmountModel data : accounts) {
                data.setName(Utils.getAccountName(JournalEntryActivity.this, data.getName()));
            }
            accountsAdapter.notifyDataSetChanged();

            // The count badge is only shown here when attachments exist; when the loaded list is
            // empty its visibility is left as it was.
            if (viewModel.getAttachments().size() > 0) {
                attachmentCountView.setVisibility(View.VISIBLE);
                attachmentCountView.setText(String.valueOf(viewModel.getAttachments().size()));
            }

            updateTotals(accounts);

        }
    };

    TextView journalNoView;
    EditText narrationField;
    TextView dateView;
    TextView deleteButton;
    TextView saveButton;
    View editModeView;
    RecyclerView accountsList;
    CheckBox drCrToggle;
    TextView attachmentCountView;
    LinearLayout imagesLayout;

    TextView totalDebitView;
    TextView totalCreditView;

    private static void dismissAlert(final DialogInterface dialog, int which) {

        dialog.dismiss();
    }

    /**
     * Positive action of the delete confirmation: closes the dialog, then starts deletion through
     * the view model.
     */
    private void discardAndDismiss(DialogInterface dialog, int which) {

        dialog.dismiss();
        viewModel.startDelete();
    }

    private static void dismissDialogOnly(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

    /**
     * Swaps the toggle's drawable to match its checked state; the same checked state decides the
     * side of the next added account in onActivityResult.
     */
    private void updateCrDrIcon(android.widget.CompoundButton drCrButton, boolean isChecked) {

        if (isChecked) {
            drCrToggle.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_circle_cross_dr_));
        } else {
            drCrToggle.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_circle_plus_cr_));
        }
    }

    Toolbar toolbar;

    private void onNavigationClicked(View v) {

        onBackPressed();
    }

    private void showUnbalancedDialog() {

        AlertDialog.Builder unbalancedAlert = new AlertDialog.Builder(this);
        unbalancedAlert.setTitle(getString(R.string.unbalanced_amount));
        unbalancedAlert.setMessage(getString(R.string.message_unbalanced));
        unbalancedAlert.setCancelable(false);
        unbalancedAlert.setPositiveButton("OK", JournalEntryActivity::dismissAlert);
        unbalancedAlert.create().show();
    }

    private void showDeleteConfirmation() {

        AlertDialog.Builder deleteAlert = new AlertDialog.Builder(this);
        deleteAlert.setCancelable(false);
        deleteAlert.setTitle(getString(R.string.delete_entry));
        deleteAlert.setMessage(getString(R.string.sure_delete_entry));
        deleteAlert.setPositiveButton("Yes", this::discardAndDismiss);
        deleteAlert.setNegativeButton("No", JournalEntryActivity::dismissDialogOnly);
        deleteAlert.show();
    }

    /**
     * Copies the number, narration and date of an existing entry into both the views and the view
     * model, so a later save uses the same values; a null entry leaves everything unchanged.
     */
    private void populateFromEntity(JournalEntity journalEntity) {

        if (Utils.isObjNotNull(journalEntity)) {
            journalNoView.setText(journalEntity.getJournalNo());
            viewModel.setTransactionNo(journalEntity.getJournalNo());
            narrationField.setText(journalEntity.getNarration());
            viewModel.setJournalDate(journalEntity.getCreatedDate());
            dateView.setText(formatDate(journalEntity.getCreatedDate()));
        }
    }

    private void setupAccountsList() {

        androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this);
        accountsList.setLayoutManager(layoutManager);
        accountsAdapter = new JournalAccountAdapter(this, deviceSetting, accounts);
        accountsList.setAdapter(accountsAdapter);

        // Row events from the adapter; each one ends with updateTotals so the footer totals follow
        // the list.
        accountsAdapter.setListener(new JournalAccountAdapter.JournalEventListener() {
            @Override
            public void onRemoveClicked(int pos) {

                accounts.remove(pos);
                accountsAdapter.notifyDataSetChanged();
                updateTotals(accounts);
            }

            @Override
            public void onCrDrTypeChanged(int crDrType, int position) {

                // The new side is stored on the model itself, which is what updateTotals and
                // saveJournal read.
                accounts.get(position).setCrDrType(crDrType);
                updateTotals(accounts);
            }

            @Override
            public void onAmountChanged(double amount, int position) {

                // Only recomputes the totals from the models; the amount argument itself is not
                // written anywhere here.
                updateTotals(accounts);
            }
        });
    }

    private void setupCrDrListener() {

        drCrToggle.setOnCheckedChangeListener(this::updateCrDrIcon);
    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        // requireNonNull throws a NullPointerException at once if the toolbar did not become the
        // action bar or has no navigation icon.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Validates the rows, then starts an update in edit mode or a create otherwise; every failure
     * shows a toast or the unbalanced dialog and starts nothing.
     */
    private void saveJournal() {

        // The view model receives the current rows before validation, so it holds them even when
        // the checks below fail.
        viewModel.setAccounts(accounts);

        if (!accounts.isEmpty()) {

            // Every amount must be filled in and the debit and credit totals must match
            double totalDebit = 0, totalCredit = 0;
            boolean isAmountFilled = true;
            for (int a = 0; a < accounts.size(); a++) {
                // Any zero amount blocks saving, but the loop keeps going so both totals are still
                // summed.
                if (accounts.get(a).getAmount() == 0)
                    isAmountFilled = false;

                // Side 2 counts as debit and any other value as credit, the same split
                // updateTotals uses.
                if (accounts.get(a).getCrDrType() == 2)
                    totalDebit = Utils.roundOffByType(totalDebit + accounts.get(a).getAmount(), 11);
                else
                    totalCredit = Utils.roundOffByType(totalCredit + accounts.get(a).getAmount(), 11);
            }

            if (isAmountFilled) {
                // The compared totals are the rounded running sums, not the raw sums shown on
                // screen. For example, a debit row of 150 against a credit row of 100 does not
                // match, so the unbalanced dialog opens and nothing is saved.
                if (totalDebit == totalCredit) {
                    if (viewModel.isEdited()) {
                        viewModel.startUpdate();
                    } else {
                        viewModel.startCreate();
                    }
                } else {
                    showUnbalancedDialog();
                }
            } else {
                Utils.showToastMsg(this, getString(R.string.amount_filled));
            }
        } else {
            Utils.showToastMsg(this, getString(R.string.err_invalid_txns));
        }
    }

    private void generateIds() {

        // Binds every view field; it must run before setupClickListeners, setupToolbar and init,
        // which all use these fields.
        drCrToggle = findViewById(R.id.toggle_button);
        toolbar = findViewById(R.id.toolbar);
        journalNoView = findViewById(R.id.invoice_no);
        narrationField = findViewById(R.id.narration_field);
        dateView = findViewById(R.id.transaction_date);
        deleteButton = findViewById(R.id.delete_way);
        saveButton = findViewById(R.id.save_button);
        editModeView = findViewById(R.id.way_delete_layout);
        accountsList = findViewById(R.id.accounts_list);
        attachmentCountView = findViewById(R.id.attachments_value);
        imagesLayout = findViewById(R.id.images_layout);
        totalDebitView = findViewById(R.id.total_debit_amount);
        totalCreditView = findViewById(R.id.total_credit_amount);
    }

    private void init() {

        // Adapter setup comes first because the edit-mode observer registered below notifies the
        // adapter.
        setupAccountsList();
        if (Utils.isObjNotNull(deviceSetting)) {

            // A date already held by the view model, for example after a configuration change, is
            // kept; otherwise the default from DateUtil.getValidatedDate is stored and shown.
            if (Utils.isObjNotNull(viewModel.getJournalDate())) {
                dateView.setText(formatDate(viewModel.getJournalDate()));
            } else {
                java.util.Date defaultDate = DateUtil.getValidatedDate(deviceSetting);
                viewModel.setJournalDate(defaultDate);
                dateView.setText(formatDate(defaultDate));
            }
        }

        // Edit mode is chosen only by the presence of the edit_mode extra; its value is never
        // read.
        if (getIntent().hasExtra("edit_mode")) {
            saveButton.setText(R.string.update_entry);
            editModeView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            JournalEntity journalEntity = (JournalEntity) getIntent().getSerializableExtra("data");
            viewModel.setJournal(journalEntity);
            // Loading is started before the observer is attached; the observer then refills the
            // account rows whenever the loading state changes.
            viewModel.loadJournalDetails();
            viewModel.setEdited(true);
            populateFromEntity(journalEntity);

            viewModel.getLoadingState().observe(this, accountsObserver);
        } else {

            if (deviceSetting != null) {

                // New entries take the application's stored format, and the shown number is the
                // prefix followed by the counter, so prefix JV- with number 12 gives JV-12. With
                // no stored format the number view keeps its layout text and getFormatNo stays
                // unset.
                FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
                if (formatNoEntity != null) {
                    viewModel.setFormatNo(formatNoEntity);
                    String prefix = formatNoEntity.getJournalFormatName();
                    long number = formatNoEntity.getJournalFormatNo();
                    viewModel.setTransactionNo(prefix + number);
                    journalNoView.setText(prefix + number);
                }
            }
        }
        // Runs in both modes; with the list still empty both totals show 0.
        updateTotals(accounts);
    }

    private void setupNarrationWatcher() {

        narrationField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int j, int k) {
                // Each keystroke copies the full narration into the view model, so saving needs no
                // separate read of the field.
                viewModel.setNarration(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int j, int k) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupClickListeners() {

        journalNoView.setOnClickListener(this);
        findViewById(R.id.attachment_button).setOnClickListener(this);
        dateView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.add_accounts_button).setOnClickListener(this);
    }

    /**
     * Sums the raw amounts by side for display, with no rounding, unlike saveJournal. Example:
     * debit rows of 40 and 60 with one credit row of 100 show 100 on each side.
     */
    private void updateTotals(java.util.List<JournalAccountModel> accounts) {

        double totalDebit = 0, totalCredit = 0;
        for (JournalAccountModel account : accounts) {
            if (account.getCrDrType() == 2)
                totalDebit += account.getAmount();
            else
                totalCredit += account.getAmount();
        }
        totalDebitView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalDebit, false));
        totalCreditView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalCredit, false));
    }

    /**
     * Reads the field-visibility JSON from the device setting, falling back to the stored
     * preference when the setting's value is null, and parses it with Gson; only the images
     * section is switched, by its showImages flag.
     */
    private void applyFieldVisibility() {

        if ((deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) || DeviceSettingPreference.getFieldVisibility(this) != null) {
            Gson gson = new Gson();
            String json = deviceSetting.getFieldVisibility() != null ? deviceSetting.getFieldVisibility() : DeviceSettingPreference.getFieldVisibility(this);
            FieldVisibilityEntity fieldVisibilityEntity = gson.fromJson(json, FieldVisibilityEntity.class);
            // A parse that yields null leaves the images layout as the XML defined it.
            if (fieldVisibilityEntity != null) {
                if (fieldVisibilityEntity.getShowImages())
                    imagesLayout.setVisibility(View.VISIBLE);
                else imagesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A nonzero date format in the device setting wins; otherwise the preference value picks the
     * display pattern. Used for dates chosen in the picker.
     */
    private String formatDefaultDate(java.util.Date date) {

        int dateFormatFlag = deviceSetting.getDateFormat() != 0 ? deviceSetting.getDateFormat() : DeviceSettingPreference.getDateFormat(this);
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(dateFormatFlag), date);
    }

    /**
     * Used for dates from the view model or an existing entry; the format flag is chosen exactly
     * as in formatDefaultDate.
     */
    private String formatDate(java.util.Date date) {

        int dateFormatFlag = deviceSetting.getDateFormat() != 0 ? deviceSetting.getDateFormat() : DeviceSettingPreference.getDateFormat(this);
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(dateFormatFlag), date);
    }

    /**
     * Runs on a background thread from onUnsavedChoice: turns off the unsaved-changes prompt in
     * the device setting, stores the setting through FormatNoStore, then closes the screen without
     * saving the entry.
     */
    private void saveAndClose() {

        deviceSetting.setShowUnsavedMessage(false);
        FormatNoStore formatNo = new FormatNoStore();
        formatNo.insertUpdateAppSetting(deviceSetting);
        finish();
    }

    @Override
    public void onOneTimeTransactionNoChange(String prefix, long number) {

        // Marks the number as one-off by setting the skip-increment flag to true, unlike
        // onFormatSaved, which clears it; the view and the view model both get prefix plus number.
        viewModel.setSkipFormatNoIncrement(true);
        viewModel.setTransactionNo(prefix.concat(String.valueOf(number)));
        journalNoView.setText(prefix.concat(String.valueOf(number)));
    }

    @Override
    public void onFormatSaved(String prefix, long number, int businessType) {

        // Writes the new prefix and counter into the view model's format entity, so getFormatNo
        // must be non-null when this runs.
        viewModel.getFormatNo().setJournalFormatName(prefix);
        viewModel.getFormatNo().setJournalFormatNo(number);
        viewModel.setSkipFormatNoIncrement(false);
        viewModel.setTransactionNo(prefix.concat(String.valueOf(number)));
        journalNoView.setText(prefix.concat(String.valueOf(number)));
    }

    @Override
    public void oneTimeTransaction() {

        // Opens the same number-editing dialog that edit mode opens directly, seeded with the
        // current number text.
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.initialization(journalNoView.getText().toString().trim(), this);
        formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onSelect(int id) {

        // id is a string resource id, shown as a toast.
        Utils.showToastMsg(this, getString(id));
    }

    @Override
    public void onReset() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (data != null) {
                switch (requestCode) {
                    case 222:
                        AccountsEntity accountsEntity = (AccountsEntity) data.getSerializableExtra("data");
                        if (accountsEntity != null) {
                            JournalAccountModel accountModel = new JournalAccountModel();
                            accountModel.setName(accountsEntity.getNameOfAccount());
                            accountModel.setUniqueKeyAccount(accountsEntity.getUniqueKeyOfAccount());
                            // A new row starts at amount 0, so saveJournal refuses to save until
                            // the user enters an amount for it, and the totals need no update now.
                            accountModel.setAmount(0);
                            // Newly added accounts alternate between the two entry sides
                            if (drCrToggle.isChecked()) {
                                // Example: with the toggle unchecked, the first picked account
                                // gets side 2, debit, and checks the toggle; the next pick gets
                                // side 1, credit, and unchecks it.
                                accountModel.setCrDrType(1);
                                drCrToggle.setChecked(false);
                            } else {
                                accountModel.setCrDrType(2);
                                drCrToggle.setChecked(true);
                            }
                            accounts.add(accountModel);
                            // The view model is given the list again so it also holds the added
                            // row.
                            viewModel.setAccounts(accounts);
                            if (Utils.isObjNotNull(accountsAdapter))
                                accountsAdapter.notifyDataSetChanged();
                        }
                        break;
                    case Constance.ATTACHMENT_REQUEST:

                        try {
                            // The badge is shown first and hidden again only when
                            // Utils.isListNotNull rejects the returned list; the count text is set
                            // either way.
                            attachmentCountView.setVisibility(View.VISIBLE);
                            if (Utils.isObjNotNull(data)) {
                                ArrayList attachments = (ArrayList) data.getSerializableExtra("AttachmentListAddUpdate");
                                if (Utils.isObjNotNull(attachments)) {
                                    if(!Utils.isListNotNull(attachments))
                                        attachmentCountView.setVisibility(View.GONE);
                                    attachmentCountView.setText(String.valueOf(attachments.size()));
                                    // The returned list replaces the view model's attachments,
                                    // which the attachment button sends back out on the next
                                    // visit.
                                    viewModel.setAttachments(attachments);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // When the device setting asks for an unsaved-changes prompt, the dialog's answer arrives
        // in onUnsavedChoice; otherwise the screen closes straight away.
        if (deviceSetting != null && deviceSetting.isShowUnsavedMessage()) {
            UnsavedChangesDialog dialog = new UnsavedChangesDialog();
            dialog.setCancelable(false);
            dialog.configure(this, this);
            dialog.show(getSupportFragmentManager(), "UnSavedAlertDialog");
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        Utils.shouldClickButton(v);
        int id = v.getId();
        if (id == R.id.add_accounts_button) {
            // Keys of the rows already present are sent under HIDE_ACCOUNT_KEY along with the
            // device setting; the chosen account comes back as request 222.
            ArrayList<String> accounts = new ArrayList<>();
            for (int i = 0; i < this.accounts.size(); i++)
                accounts.add(this.accounts.get(i).getUniqueKeyAccount());
            Intent intent = new Intent(JournalEntryActivity.this, AccountSelectionActivity.class);
            intent.putExtra(AccountSelectionActivity.ACCOUNT_TYPE_KEY, 786);
            intent.putStringArrayListExtra(AccountSelectionActivity.HIDE_ACCOUNT_KEY, accounts);
            intent.putExtra("deviceSettingEntity", deviceSetting);
            startActivityForResult(intent, 222);
        } else if (id == R.id.transaction_date) {
            DatePickerFragment2 datePickerFragment = new DatePickerFragment2();
            // The picker is seeded with the displayed date text and reports back through
            // onDateSet.
            datePickerFragment.initialize(dateView.getText().toString(), deviceSetting, this);
            datePickerFragment.show(getSupportFragmentManager(), "DatePickerDialog");
        } else if (id == R.id.save_button) {
            saveJournal();
        } else if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.delete_way) {
            showDeleteConfirmation();
        } else if (id == R.id.attachment_button) {
            Intent attachmentIntent = new Intent(this, com.cydanex.bookkeeping.activities.AttachmentActivity.class);
            attachmentIntent.putExtra("AttachmentList", (java.util.ArrayList) viewModel.getAttachments());
            // The request code must match the attachment case in onActivityResult.
            startActivityForResult(attachmentIntent, Constance.ATTACHMENT_REQUEST);
        } else if (id == R.id.invoice_no) {
            Utils.shouldClickButton(journalNoView);

            // In edit mode the number dialog opens directly; for a new entry
            // TransactionSettingTypeDialog is shown first, with this activity as its listener.
            if (viewModel.isEdited()) {
                FormatNoDialog formatDialog = new FormatNoDialog();
                formatDialog.initialization(journalNoView.getText().toString().trim(), this);
                formatDialog.show(getSupportFragmentManager(), "FormatNoDlg");
            } else {
                TransactionSettingTypeDialog transactionDialog = new TransactionSettingTypeDialog();
                transactionDialog.initialization(this);
                transactionDialog.show(getSupportFragmentManager(), "TransactionSettingTypeDialog");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_entry);
        // Views are bound before the click listeners and the toolbar are set up, since both use
        // the bound fields.
        generateIds();
        setupClickListeners();
        Utils.logInCrashlatics(TAG);
        setupToolbar();

        viewModel = new ViewModelProvider(this).get(JournalViewModel.class);
        viewModel.setView(this);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setDeviceSetting(deviceSetting);
        // init, applyFieldVisibility and the totals all dereference the device setting, so a null
        // setting closes the activity before any of them runs.
        if (deviceSetting == null) {
            finish();
            return;
        }

        init();
        applyFieldVisibility();
        setupCrDrListener();
        setupNarrationWatcher();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // clear() zeroes every field first, so the stored date is midnight of the picked day with
        // no leftover time of day; month arrives zero-based, as Calendar expects.
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setJournalDate(c.getTime());
        dateView.setText(formatDefaultDate(c.getTime()));
    }

    @Override
    public void onRemove(int position) {

    }

    @Override
    public void resetTransactionSetting() {

        // Opens the reset dialog with the current prefix and counter only when a format was stored
        // for this entry; with none, nothing happens.
        FormatNoEntity format = viewModel.getFormatNo();
        if (format == null)
            return;
        app.dialogs.FormatNoDialog dialog = new app.dialogs.FormatNoDialog();
        dialog.configure(format.getJournalFormatName(), format.getJournalFormatNo(), 9, 0, true, this);
        dialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onUnsavedChoice(int id, boolean result) {

        // Only the R.id.primary result is handled here, and other ids are ignored.
        if (id == R.id.primary) {
            // A true result runs saveAndClose off the main thread; false closes without touching
            // the device setting.
            if (result)
                new Thread(this::saveAndClose).start();
            else
                finish();
        }
    }
}
