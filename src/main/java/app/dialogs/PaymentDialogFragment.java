/*
 * Records a payment against one record identified by uniqueKeyInvoice. The payment is either money
 * received from a client or money paid out, and can be followed by a write-off of whatever balance
 * the entered amount leaves open. Callers pass data through setupDialogData, which also copies it
 * into the fragment arguments; onCreateDialog reads those arguments back, builds the views and
 * prefills the amount with the open balance. Pressing save validates the input, then a background
 * thread inserts a ledger, two ledger entries, a payment and a link row, advances the stored
 * transaction counter and updates the linked record's balance. The results come back to the main
 * thread through a Handler, which syncs, dismisses the dialog and notifies the
 * PaymentDialogListener.
 */
package app.dialogs;

import app.accounting.account.FormatNoStore;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.adapters.AccountsAdapter2;

/**
 * Acts as its own date-set and click listener, so onDateSet and onClick receive the callbacks from
 * the date picker and from every view wired in bindClickListeners.
 */
public class PaymentDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {


    /**
     * Mode values compared against paymentMode, which arrives under the argument key
     * arg_payment_from; 101 and 105 take the receive path in savePayment, and the other three take
     * the pay path.
     */
    public static int MODE_RECEIVE_CLIENT = 101;
    public static int MODE_PAY_SUPPLIER = 102;
    public static int MODE_PAY_OTHER = 103;
    public static int MODE_REFUND = 104;
    public static int MODE_RECEIVE_ADVANCE = 105;

    /**
     * Plain Dialog created in onCreateDialog; every view lookup and dismissal in this class goes
     * through this instance.
     */
    private Dialog dialog;
    /**
     * Needed by all save paths; the receive and pay saves return early with a toast when it is
     * null.
     */
    private ClientEntity selectedClient;
    /**
     * Cash or bank account chosen in the dropdown or created through AddAccountActivity; it is
     * null until then and is reset to null when the add-new row is picked.
     */
    private AccountsEntity selectedAccount;
    /**
     * Date written into every saved row; it starts from DateUtil.getValidatedDate and is replaced
     * in onDateSet.
     */
    private Date selectedDate;
    /**
     * Separator passed to the amount watcher's input check, derived from the device currency
     * format.
     */
    private String decimalSeparator = ".";
    /**
     * Holds the transaction counters; a name plus a number form each new transaction number, and
     * each save increments the counter it used and persists the whole object as JSON.
     */
    private FormatNoEntity formatNo;

    TextView monthView, dayView, clientNameView, invoiceNoView, formatNoView, dateView, balanceView,remainingView;
    DecimalEditText amountInput;
    AutoCompleteTextView accountInput;
    EditText narrationInput;
    Button saveButton;
    RelativeLayout dateRow;

    CheckBox settleCheckBox;
    AccountingAppDatabase database;
    /**
     * Bound to the thread that ran onCreateDialog; the background saves post all UI work through
     * it.
     */
    Handler handler;
    PaymentDialogListener listener;
    /**
     * Adapter over cashBankAccounts, notified in onActivityResult when a created account is
     * appended.
     */
    AccountsAdapter2 accountsAdapter;
    /**
     * Receives the advanced counters as JSON after each save.
     */
    FormatNoStore formatNoRepository;

    /**
     * Key of the record being paid; it is stored in the payment, link and write-off rows and
     * selects whose balance is updated afterwards.
     */
    private String uniqueKeyInvoice, invoiceNo;
    /**
     * balanceAmount is the open amount passed in; remainingAmount is recomputed on each amount
     * change as balance minus entered amount, and it is the amount written off when settling.
     */
    private double balanceAmount, remainingAmount;
    private int paymentMode;
    private Date invoiceDate;
    private DeviceSettingEntity deviceSetting;
    /**
     * Dropdown source list; setupAccountDropdown inserts the add-new row at index 0 of this same
     * list, and onActivityResult appends created accounts to it.
     */
    private List<AccountsEntity> cashBankAccounts = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Created before the arguments are read so that the early-return and catch paths still
        // have a dialog to return.
        dialog = new Dialog(requireContext());
        try {
            // The arguments are written by setupDialogData through saveStateToArguments, so they
            // are present on the first show and again after the fragment is recreated.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            readArguments(args);

            // Validate required data
            if (!Utils.isObjNotNull(deviceSetting) || !Utils.isObjNotNull(cashBankAccounts) || !Utils.isObjNotNull(formatNo)) {
                // Without these three values nothing can be shown or saved, so the dialog is
                // dismissed and returned with no content view.
                dialog.dismiss();
                return dialog;
            }

            // Setup window
            Window window = dialog.getWindow();
            // The transparent background lets the layout's own shape show; the no-title feature
            // has to be requested before setContentView, which is why it comes first.
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_payment_details);
            // Not cancelable, so back presses and outside taps do nothing; the dialog closes only
            // through the dismiss calls in this class.
            dialog.setCancelable(false);

            // Computed again here because readArguments restores deviceSetting but not the
            // separator, and a recreated instance starts with the default dot.
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

            // Initialize components
            findViews();
            // Views must be found first, because bindClickListeners reads the saveButton, dateRow
            // and dateView fields.
            bindClickListeners();
            database = AccountingAppDatabase.getInstance(requireContext());
            handler = new Handler();
            formatNoRepository = new FormatNoStore();

            // Prepare cashBankAccounts with localized names
            for (AccountsEntity account : cashBankAccounts) {
                // Names are replaced in place through Utils.getAccountName, so the account objects
                // in the list themselves change before the adapter shows them.
                account.setNameOfAccount(Utils.getAccountName(requireContext(), account.getNameOfAccount()));
            }

            // Display format number based on receive vs pay
            if (paymentMode == MODE_RECEIVE_CLIENT  || paymentMode == MODE_RECEIVE_ADVANCE ) {
                // RECEIVE
                if (formatNo != null) {
                    // The displayed number is the name followed by the counter, for example a name
                    // of PR- and a counter of 7 show PR-7; saveReceivePayment builds the same
                    // string as the transaction number.
                    String name = formatNo.getPaymentReceiveFormatName();
                    long num   = formatNo.getPaymentReceiveFormatNo();
                    formatNoView.setText(name + num);
                }
                // The row found under rootView is visible only in the two receive modes; its click
                // toggles settleCheckBox in onClick, so settling is offered only when receiving.
                dateRow.setVisibility(View.VISIBLE);
            } else {
                // PAY
                if (formatNo != null) {
                    // Pay modes use the separate given counter, so receive numbering and pay
                    // numbering advance independently.
                    String name = formatNo.getPaymentGivenFormatName();
                    long num   = formatNo.getPaymentGivenFormatNo();
                    formatNoView.setText(name  + num);
                }
                dateRow.setVisibility(View.GONE);
            }

            // Fills the day, month, client, invoice number and balance from the values read above;
            // it has its own try block, so a failure there leaves the rest of setup running.
            updateHeaderViews();
            // Initialize UI
            Date date = DateUtil.getValidatedDate(deviceSetting);
            this.selectedDate = date;
            dateView.setText(formatDisplayDate(date));

            // Prefill the amount with the balance amount
            amountInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), balanceAmount, 11));


            // The watcher is attached after the prefill, so the prefill does not run
            // updateRemainingBalance; remainingAmount keeps its earlier value until the first
            // edit.
            amountInput.addTextChangedListener(new TextWatcher() {
                // Text captured before each change so the validator can compare the old input with
                // the new.
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    previousText = charSequence.toString();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // A non-null result replaces the typed text; a null result leaves the text as
                    // the user typed it.
                    String validText = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);

                    if (validText != null) {
                        // Setting the text inside onTextChanged fires this watcher again with the
                        // rewritten text; the cursor is then moved to the end so typing continues
                        // after the last character.
                        amountInput.setText(validText);
                        amountInput.setSelection(validText.length());
                    }

                    // Runs on every change, so the remaining label and remainingAmount follow the
                    // current text; for example, a balance of 100 with 60 typed gives 40.
                    updateRemainingBalance();

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            // Toggling settle in either direction clears the amount and recomputes remainingAmount
            // from the emptied field, so the user re-enters the part actually paid and whatever
            // remains becomes the write-off.
            settleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    amountInput.setText("");
                    updateRemainingBalance();

                }
            });


            // Setup account dropdown
            setupAccountDropdown();

        } catch (Exception e) {
            // Any setup failure is recorded, and the possibly half-built dialog is still returned.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;
    }


    private void bindClickListeners() {
        // txt_no is looked up directly because no field holds it; all four views share onClick,
        // which branches on the view id.
        dialog.findViewById(R.id.txt_no).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        dateRow.setOnClickListener(this);
        dateView.setOnClickListener(this);
    }

    /**
     * Safely dismisses the dialog if it's currently showing
     */
    private void dismissDialog() {
        // A single save can reach this from syncAndHideKeyboard, saveWriteOff or the
        // zero-remaining branch of onClick; the isShowing check makes later calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Initializes all the view references by finding them in the dialog
     * This connects our class variables to the UI elements
     */
    private void findViews() {
        monthView = dialog.findViewById(R.id.txt_month);
        dayView = dialog.findViewById(R.id.txt_day);
        clientNameView = dialog.findViewById(R.id.txt_name);
        invoiceNoView = dialog.findViewById(R.id.txt_invoiceno);
        formatNoView = dialog.findViewById(R.id.txt_formatNo);
        accountInput = dialog.findViewById(R.id.txt_account);
        dateView = dialog.findViewById(R.id.edt_date);
        amountInput = dialog.findViewById(R.id.edt_amount);
        narrationInput = dialog.findViewById(R.id.edt_narration);
        saveButton = dialog.findViewById(R.id.txt_yes);
        // The field named dateRow holds the view with id rootView, which onClick treats as the
        // settle toggle row; the date picker opens from edt_date instead.
        dateRow = dialog.findViewById(R.id.rootView);
        balanceView = dialog.findViewById(R.id.txt_balance);
        settleCheckBox = dialog.findViewById(R.id.settle_checkbox);
        remainingView = dialog.findViewById(R.id.txt_remaing);
    }

    /**
     * Reads all the arguments passed to the fragment and stores them in class variables
     * This is where we unpack the data that was passed to us before showing the dialog
     */
    private void readArguments(Bundle args) {
        // Only JsonSyntaxException from the Gson read is caught here; other failures, such as a
        // bad cast, propagate to the catch in onCreateDialog.
        try {
            // Read the list of available accounts (only if we don't already have them)
            if ((cashBankAccounts == null || cashBankAccounts.isEmpty()) && args.containsKey("arg_all_cash_bank_list")) {
                // Read only when the list is still empty, so a list set by setupDialogData on this
                // instance wins over the serialized copy.
                Serializable serializable = args.getSerializable("arg_all_cash_bank_list");
                if (serializable != null) {
                    // Unchecked cast; saveStateToArguments writes this key as an ArrayList of
                    // AccountsEntity.
                    cashBankAccounts = (List<AccountsEntity>) serializable;
                }
            }

            // Read the unique key for the invoice we're processing
            uniqueKeyInvoice = args.getString("arg_unique_key_invoice", uniqueKeyInvoice);

            // Read the client information (only if we don't already have it)
            if (selectedClient == null && args.containsKey("arg_selected_client")) {
                // Object fields are filled only while null, and primitives and strings use the
                // current value as the default, so every read keeps an already-set value when its
                // key is absent.
                selectedClient = (ClientEntity) args.getSerializable("arg_selected_client");
            }

            // Read the invoice number
            invoiceNo = args.getString("arg_invoice_no", invoiceNo);

            // Read the balance amount of the invoice
            balanceAmount = args.getDouble("arg_balance_invoice_amount", balanceAmount);

            // Read device settings (only if we don't already have them)
            if (deviceSetting == null && args.containsKey("arg_device_setting_entity")) {
                deviceSetting = (DeviceSettingEntity) args.getSerializable("arg_device_setting_entity");
            }


            if (formatNo == null && args.containsKey("arg_format_no_entity_json")) {
                // formatNo travels as a JSON string and is rebuilt with Gson; malformed JSON
                // raises the JsonSyntaxException caught below.
                formatNo = new Gson().fromJson(args.getString("arg_format_no_entity_json"), FormatNoEntity.class);
            }

            if (invoiceDate == null && args.containsKey("arg_invoice_date")) {
                invoiceDate = (Date) args.getSerializable("arg_invoice_date");
            }

            // Defaults to the current paymentMode, which is 0 on a new instance and matches no
            // MODE constant, so savePayment would take the pay path.
            paymentMode = args.getInt("arg_payment_from", paymentMode);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses invoiceDate for the day and short-month header, which is separate from the editable
     * payment date.
     */
    private void updateHeaderViews() {
        try {
            dayView.setText(DateUtil.convertDateToStringForDisplay("dd", invoiceDate));
            monthView.setText(DateUtil.convertDateToStringForDisplay("MMM", invoiceDate));

            if (Utils.isObjNotNull(selectedClient)) {
                // The client name goes through Utils.getAccountName like the account names do;
                // without a client the noClient string is shown, but the save paths still reject a
                // missing client.
                clientNameView.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
            } else {
                clientNameView.setText(getString(R.string.noClient));
            }
            invoiceNoView.setText(invoiceNo);
            // This balance label stays fixed; remainingView shows the changing difference.
            balanceView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balanceAmount, false));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Formats a date according to the device's date format setting for display to user
     */
    private String formatDisplayDate(Date date) {
        // Shared by the initial date and onDateSet, so both are displayed with the pattern chosen
        // by the device date format flag.
        String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
        return DateUtil.convertDateToStringForDisplay(dateFormat, date);
    }

    /**
     * Sets up the special behavior for account dropdown (the autocomplete text field for selecting payment account)
     */
    private void setupAccountDropdown() {
        // Add "Add New Account" option at the beginning of the list
        AccountsEntity addNewOption = new AccountsEntity();
        addNewOption.setAccountType(-1); // Special type to identify "Add New" option
        addNewOption.setNameOfAccount(getString(R.string.addNewLedger));
        // Inserted into cashBankAccounts itself, which the item listener indexes by position to
        // detect this row.
        cashBankAccounts.add(0, addNewOption);

        // Create the adapter that will populate the dropdown
        accountsAdapter = new AccountsAdapter2(getActivity(), cashBankAccounts, false);
        accountInput.setThreshold(1); // Show dropdown after 1 character is typed
        accountInput.setAdapter(accountsAdapter);
        // The height and offset are given in pixels.
        accountInput.setDropDownHeight(360);
        accountInput.setDropDownVerticalOffset(3);
        accountInput.setEnabled(true);

        // Handle clicks on the dropdown field - always show dropdown when clicked if accounts exist
        accountInput.setOnClickListener(this::showDropDownOnClick);

        // Handle focus on the dropdown field - show dropdown when field gets focus
        accountInput.setOnFocusChangeListener(this::showDropDownOnFocus);

        // Handle when user selects an account from the dropdown or the "add new account" option
        accountInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // The add-new check reads cashBankAccounts by position; an existing account is
                    // then taken from the adapter at that same position.
                    selectedAccount = cashBankAccounts.get(position);

                    // Check if user selected "Add New Account" option
                    if (selectedAccount.getAccountType() == -1) {
                        // User chose to add new account, so launch account creation screen
                        accountInput.setText("");
                        // Cleared so that validation fails until a real account is chosen or
                        // onActivityResult supplies the newly created one.
                        selectedAccount = null;
                        if (isFragmentActive()) {
                            Intent intent = new Intent(requireContext(), AddAccountActivity.class);
                            intent.putExtra("manual_account", 11);
                            intent.putExtra("get_result", true);
                            intent.putExtra("is_cash_bank_selection", true);
                            // Request code 9995 has to match the check in onActivityResult, which
                            // reads the created account from the account_data extra.
                            startActivityForResult(intent, 9995);
                        }
                    } else {
                        // User selected an existing account
                        selectedAccount = (AccountsEntity) adapterView.getAdapter().getItem(position);
                    }

                    // Hide keyboard after selection
                    if (isFragmentActive()) {
                        // Runs for both branches, including right after the account screen is
                        // launched.
                        Utils.hideKeyboard(requireActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.recordExceptionOnFirebase(e);
                }
            }
        });

    }

    /**
     * Validates all user input before saving to make sure everything is correct
     */
    private boolean validateInput() {
        // The text and its parsed value are both read up front; the parsed value decides whether
        // the missing-account toast shows while settling and whether the amount exceeds the
        // balance.
        String enteredAmount = amountInput.getText().toString().trim();
        double enteredAmountValue = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountInput.getText().toString().trim(), 11);
        try {
            // Check if account is selected
            if (TextUtils.isEmpty(accountInput.getText().toString().trim()) || selectedAccount == null) {
                // With settle checked and no positive amount, a missing account fails silently;
                // otherwise the please-enter-account toast is shown.
                if (!settleCheckBox.isChecked() || enteredAmountValue > 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.please_enter_account));
                }
                return false;
            }

            // Check if amount is entered
            if (TextUtils.isEmpty(enteredAmount)) {
                // While settling, amount errors return false without a toast, because onClick may
                // still record a write-off when the amount is zero.
                if (!settleCheckBox.isChecked())
                    Utils.showToastMsg(getActivity(), getString(R.string.please_enter_amount));
                return false;
            }

            // Check if amount is greater than zero
            if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), enteredAmount, 11) <= 0) {
                if (!settleCheckBox.isChecked())
                    Utils.showToastMsg(getActivity(), getString(R.string.invalid_amount));
                return false;
            }

            // Check if date is selected
            if (TextUtils.isEmpty(dateView.getText().toString().trim())) {
                // Checks the displayed date text, and this message shows even while settling.
                Utils.showToastMsg(getActivity(), getString(R.string.please_enter_date));
                return false;
            }

            // Check if payment amount doesn't exceed invoice amount
            if (enteredAmountValue > balanceAmount) {
                // Overpaying fails validation; for example, a balance of 100 with 120 entered
                // returns false and nothing is saved, and no toast appears while settle is
                // checked.
                if (!settleCheckBox.isChecked())
                    Utils.showToastMsg(getActivity(), getString(R.string.errorExceedingInvoiceAmount));
                return false;
            }

            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    /**
     * Checks if fragment is in a valid state to perform UI operations
     */
    private boolean isFragmentActive() {
        // These checks guard the requireContext and requireActivity calls that listeners and
        // posted save work make after the host may have gone.
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }


    /**
     * Shows a toast message saying no client was selected
     */
    private void showNoClientToast() {
        // The save methods that trigger this run on a background thread, so they reach it through
        // runOnUiThread.
        Utils.showToastMsg(getContext(), requireContext().getString(R.string.pleaseSelectClient));
    }

    /**
     * Shows a toast message saying no client or account was selected
     */
    private void showNoClientOrAccountToast() {
        Utils.showToastMsg(getContext(), requireContext().getString(R.string.pleaseSelectClientOrAccount));
    }

    /**
     * Safely triggers sync operation, hides keyboard and dismisses the dialog unless settling
     */
    private void syncAndHideKeyboard() {
        try {
            // Syncing and hiding the keyboard need a live activity; dismissal is attempted either
            // way.
            if (isFragmentActive()) {
                // Trigger data synchronization
                SyncUtils.startSyncing(requireContext(), false);
                // Hide keyboard
                Utils.hideKeyboard(requireActivity());
            }

            // While settling, the dialog stays open here; dismissal is left to saveWriteOff or to
            // the zero-remaining branch of onClick.
            if (!settleCheckBox.isChecked()) {
                dismissDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }


    /**
     * Safely handles the account dropdown click action
     */
    private void showDropDownOnClick(android.view.View view) {
        try {
            // Opens the full list on a tap even with no text typed, which the one-character
            // threshold would otherwise keep closed; the attachment check avoids showing a popup
            // for a view that is not attached to a window.
            if (Utils.isObjNotNull(cashBankAccounts) && cashBankAccounts.size() > 0 && accountInput.isAttachedToWindow()) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safely handles the account dropdown focus change
     */
    private void showDropDownOnFocus(android.view.View view, boolean hasFocus) {
        try {
            // Same conditions as the click path, applied only when focus is gained.
            if (hasFocus && Utils.isObjNotNull(cashBankAccounts) && cashBankAccounts.size() > 0 && accountInput.isAttachedToWindow()) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the result from the add account activity - the new account is added to cashBankAccounts
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the request started from the add-new row; a cancelled screen or missing
        // data leaves the selection empty.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 9995) {
            // Get the newly created account from the result
            AccountsEntity createdAccount = (AccountsEntity) data.getSerializableExtra("account_data");
            // The new account is appended after the add-new row and the existing accounts, so it
            // sits at the end of the list.
            if (createdAccount != null) {
                // Add the new account to the list
                cashBankAccounts.add(createdAccount);

                // Notify adapter about the data change to update the dropdown
                accountsAdapter.notifyDataSetChanged();

                // Set the newly created account as selected
                selectedAccount = createdAccount;

                // Passing false skips filtering, so the dropdown does not reopen; the focus
                // listener is removed so regaining focus no longer pops the list over the chosen
                // account.
                accountInput.setText(Utils.getAccountName(getActivity(), createdAccount.getNameOfAccount()), false);
                accountInput.setOnFocusChangeListener(null);
            }
        }
    }

    /**
     * Saves the dialog data into the fragment arguments so it can be restored when the fragment is recreated
     */
    private void saveStateToArguments() {
        try {
            // Reuses the existing bundle so other keys survive; the keys written here are exactly
            // the ones readArguments reads, so a renamed key must change in both places.
            Bundle currentArgs = getArguments() != null ? getArguments() : new Bundle();

            // Save account selection data
            currentArgs.putSerializable("arg_all_cash_bank_list", new ArrayList<>(cashBankAccounts));

            // Save invoice data
            currentArgs.putString("arg_unique_key_invoice", uniqueKeyInvoice);
            currentArgs.putSerializable("arg_selected_client", selectedClient);
            currentArgs.putString("arg_invoice_no", invoiceNo);
            currentArgs.putDouble("arg_balance_invoice_amount", balanceAmount);

            currentArgs.putSerializable("arg_device_setting_entity", deviceSetting);

            // Stored as JSON to match the Gson read in readArguments; a null formatNo leaves the
            // key absent.
            if (formatNo != null)
                currentArgs.putString("arg_format_no_entity_json", new Gson().toJson(formatNo));

            currentArgs.putSerializable("arg_invoice_date", invoiceDate);

            currentArgs.putInt("arg_payment_from", paymentMode);

            setArguments(currentArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a receive payment transaction to the database
     */
    private void saveReceivePayment(double relativeCurrentAmount) {
        // This runs on the background save thread, so the toast is posted to the UI thread and
        // nothing is written.
        if (selectedClient == null) {
            requireActivity().runOnUiThread(this::showNoClientToast);
            return;
        }
        Context ctx = getContext();
        // Defaults to 0 when the preference is missing, and it is stamped on every row below.
        long orgId = PreferenceUtils.readFromPreferences(ctx, "organisation_id", 0L);

        // One ledger key ties the ledger, both entries, the payment and the link together through
        // their FK fields.
        String ledgerUk = Utils.getUniquekeyForTableRowId(ctx, "LedgerEntity");

        // Read before the inserts and incremented only after them, so this payment uses the
        // current counter value.
        String transactionNo = formatNo.getPaymentReceiveFormatName() + formatNo.getPaymentReceiveFormatNo();

        // build LedgerEntity
        LedgerEntity ledger = new LedgerEntity();
        ledger.setUniqueKeyLedger(ledgerUk);
        ledger.setNarration(narrationInput.getText().toString().trim());
        ledger.setCreateDate(selectedDate);
        ledger.setOrgId(orgId);
        ledger.setDeviceCreateDate(new Date());
        ledger.setModifiedDate(new Date());
        // New rows get pushFlag 1 and enable 0, the same values every save path here uses before
        // SyncUtils.startSyncing runs.
        ledger.setPushFlag(1);
        ledger.setEnable(0);

        ledger.setLedgerType(5);

        ledger.setTransactionNo(transactionNo);

        // The client's ledger account key is looked up by client key; the client entry and the
        // link both point at it.
        String clientLeAccountUK = database.accountsDao().getAccountUniqueKeyByClientId(selectedClient.getUniqueKeyClient());

        // then build LedgerEntryEntity for client
        LedgerEntryEntity leClient = new LedgerEntryEntity();
        leClient.setAmount(relativeCurrentAmount);

        // The client entry carries code 2 and the payment account entry carries code 1, both for
        // the same amount; savePaymentEntries uses the opposite pair.
        leClient.setDrCrType(2);
        leClient.setUniqueKeyAccount(clientLeAccountUK);
        leClient.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(ctx, "LedgerEntryEntity"));
        leClient.setUniqueKeyFKLedger(ledgerUk);
        leClient.setOrgId(orgId);
        leClient.setPushFlag(1);
        leClient.setEnable(0);
        leClient.setDeviceCreatedDate(new Date());
        leClient.setModifiedDate(new Date());

        // then build PaymentEntity
        PaymentEntity payment = new PaymentEntity();
        payment.setNote(narrationInput.getText().toString().trim());
        payment.setAmount(relativeCurrentAmount);
        // Requires selectedAccount, which validateInput ensures is non-null before savePayment is
        // started.
        payment.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
        payment.setDateOfPayment(selectedDate);
        payment.setDeviceCreateDate(new Date());
        payment.setServerModifiedDate(new Date());

        payment.setAccountType(1);
        payment.setOrgId(orgId);
        payment.setPaymentAdjustmentFlag(1);
        payment.setTransactionType(0);
        payment.setCrDrType(1);
        payment.setUniqueKeyFKLedger(ledgerUk);

        // The record key is stored here so the payment can be traced from the record it pays.
        payment.setOtherUniqueKeyFK(uniqueKeyInvoice);
        payment.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), "PaymentEntity"));
        payment.setUniqueKeyClient(selectedClient.getUniqueKeyClient());
        payment.setPaymentNo(transactionNo);
        payment.setPushFlag(1);

        // then build LedgerEntryEntity for selected payment account
        LedgerEntryEntity leAccount = new LedgerEntryEntity();
        leAccount.setAmount(relativeCurrentAmount);
        leAccount.setDrCrType(1);
        leAccount.setUniqueKeyAccount(selectedAccount.getUniqueKeyOfAccount());
        leAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(ctx, "LedgerEntryEntity"));
        leAccount.setUniqueKeyFKLedger(ledgerUk);
        leAccount.setOrgId(orgId);
        leAccount.setPushFlag(1);
        leAccount.setEnable(0);
        leAccount.setDeviceCreatedDate(new Date());
        leAccount.setModifiedDate(new Date());

        // then build LinkWithPaymentEntity linking client payment
        LinkWithPaymentEntity link = new LinkWithPaymentEntity();
        link.setEnable(0);
        link.setDeviceCreateDate(new Date());
        link.setOrgId(orgId);

        link.setTransactionLinkType(1);
        link.setPushFlag(1);
        link.setUniqueKeyFKLedger(ledgerUk);
        link.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
        link.setAmount(relativeCurrentAmount);
        // The link joins the payment, the paid record and the client account, using the payment
        // key generated above.
        link.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
        link.setUniqueKeyLinkWithAccountEntity(uniqueKeyInvoice);
        link.setUniqueKeyClientAccountEntity(clientLeAccountUK);

        // Insert everything into database
        database.ledgerDao().insert(ledger);
        // The ledger is inserted before the rows that carry its key.
        database.ledgerEntryDao().insertLedgerEntry(leClient);
        database.ledgerEntryDao().insertLedgerEntry(leAccount);
        database.paymentDao().insert(payment);
        database.linkWithPaymentDao().insert(link);

        String fName = formatNo.getPaymentReceiveFormatName();
        // The counter advances by one, so 7 becomes 8, and the whole formatNo goes to
        // FormatNoStore as JSON so the next payment starts from the new value.
        long fNum = formatNo.getPaymentReceiveFormatNo() + 1;

        formatNo.setPaymentReceiveFormatName(fName);
        formatNo.setPaymentReceiveFormatNo(fNum);
        formatNoRepository.updateTransactionNumber(new Gson().toJson(formatNo), false);


        // Refreshes the paid record's balance once the payment rows exist.
        updateLinkedEntityFlag(paymentMode, database, uniqueKeyInvoice);

    }

    /**
     * Both receive modes run the same sales balance update; any other mode does nothing here.
     */
    private void updateLinkedEntityFlag(int mode, AccountingAppDatabase database, String linkedEntityKey) {
        if (mode == MODE_RECEIVE_CLIENT) {
            database.salesDao().updateBalanceBySaleUniqueKey(linkedEntityKey);
        } else if (mode == MODE_RECEIVE_ADVANCE) {
            database.salesDao().updateBalanceBySaleUniqueKey(linkedEntityKey);
        }
    }

    /**
     * Saves a payment transaction to the database (when paying suppliers, refunds, etc.)
     */
    private void savePaymentEntries(double relativeCurrentAmount) {
        // Same early return as the receive path, with a message asking for a client or an account.
        if (selectedClient == null) {
            requireActivity().runOnUiThread(this::showNoClientOrAccountToast);
            return;
        }
        Context ctx = getContext();
        long orgId = PreferenceUtils.readFromPreferences(ctx, "organisation_id", 0L);
        String ledgerUk = Utils.getUniquekeyForTableRowId(ctx, "LedgerEntity");
        String transactionNo = formatNo.getPaymentGivenFormatName() + formatNo.getPaymentGivenFormatNo();
        // build LedgerEntity
        LedgerEntity ledger = new LedgerEntity();
        ledger.setUniqueKeyLedger(ledgerUk);
        ledger.setNarration(narrationInput.getText().toString().trim());
        ledger.setCreateDate(selectedDate);
        ledger.setOrgId(orgId);
        ledger.setDeviceCreateDate(new Date());
        ledger.setModifiedDate(new Date());
        ledger.setPushFlag(1);
        ledger.setEnable(0);
        ledger.setLedgerType(6);
        ledger.setTransactionNo(transactionNo);
        String clientLeAccountUK = database.accountsDao().getAccountUniqueKeyByClientId(selectedClient.getUniqueKeyClient());
        // build LedgerEntryEntity for client
        LedgerEntryEntity leClient = new LedgerEntryEntity();
        leClient.setAmount(relativeCurrentAmount);
        // The codes are the reverse of saveReceivePayment: the client entry gets 1 and the payment
        // account entry gets 2.
        leClient.setDrCrType(1);
        leClient.setUniqueKeyAccount(clientLeAccountUK);
        leClient.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(ctx, "LedgerEntryEntity"));
        leClient.setUniqueKeyFKLedger(ledgerUk);
        leClient.setOrgId(orgId);
        leClient.setPushFlag(1);
        leClient.setEnable(0);
        leClient.setDeviceCreatedDate(new Date());
        leClient.setModifiedDate(new Date());
        // build PaymentEntity
        PaymentEntity payment = new PaymentEntity();
        payment.setNote(narrationInput.getText().toString().trim());
        payment.setAmount(relativeCurrentAmount);
        if (Utils.isObjNotNull(selectedAccount) && Utils.isObjNotNull(selectedAccount.getUniqueKeyOfAccount())) {
            payment.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
        }
        payment.setDateOfPayment(selectedDate);
        payment.setDeviceCreateDate(new Date());
        payment.setServerModifiedDate(new Date());
        // Account type and link type are chosen per mode: supplier gives 3 and 3, refund gives 1
        // and 2, and any other pay mode gives 5 and 7.
        if (paymentMode == MODE_PAY_SUPPLIER) {
            payment.setAccountType(3);
        } else if (paymentMode == MODE_REFUND) {
            payment.setAccountType(1);
        } else {
            payment.setAccountType(5);
        }
        payment.setOrgId(orgId);
        payment.setPaymentAdjustmentFlag(1);
        payment.setTransactionType(0);
        // 2 here, against 1 on the receive path.
        payment.setCrDrType(2);
        payment.setUniqueKeyFKLedger(ledgerUk);

        payment.setOtherUniqueKeyFK(uniqueKeyInvoice);
        payment.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), "PaymentEntity"));
        payment.setUniqueKeyClient(selectedClient.getUniqueKeyClient());
        payment.setPaymentNo(transactionNo);
        payment.setPushFlag(1);
        // then LedgerEntryEntity for the payment account
        LedgerEntryEntity leAccount = new LedgerEntryEntity();
        leAccount.setAmount(relativeCurrentAmount);
        leAccount.setDrCrType(2);
        leAccount.setUniqueKeyAccount(selectedAccount.getUniqueKeyOfAccount());
        leAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(ctx, "LedgerEntryEntity"));
        leAccount.setUniqueKeyFKLedger(ledgerUk);
        leAccount.setOrgId(orgId);
        leAccount.setPushFlag(1);
        leAccount.setEnable(0);
        leAccount.setDeviceCreatedDate(new Date());
        leAccount.setModifiedDate(new Date());
        // then LinkWithPaymentEntity
        LinkWithPaymentEntity link = new LinkWithPaymentEntity();
        link.setEnable(0);
        link.setDeviceCreateDate(new Date());
        link.setOrgId(orgId);
        if (paymentMode == MODE_PAY_SUPPLIER) {
            link.setTransactionLinkType(3);
        } else if (paymentMode == MODE_REFUND) {
            link.setTransactionLinkType(2);
        } else {
            link.setTransactionLinkType(7);
        }
        link.setPushFlag(1);
        link.setUniqueKeyFKLedger(ledgerUk);
        link.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
        link.setAmount(relativeCurrentAmount);
        link.setUniqueKeyFKPaymentEntity(payment.getUniqueKeyPayment());
        link.setUniqueKeyLinkWithAccountEntity(uniqueKeyInvoice);
        link.setUniqueKeyClientAccountEntity(clientLeAccountUK);
        database.ledgerDao().insert(ledger);
        database.ledgerEntryDao().insertLedgerEntry(leClient);
        database.ledgerEntryDao().insertLedgerEntry(leAccount);
        database.paymentDao().insert(payment);
        database.linkWithPaymentDao().insert(link);

        String fName = formatNo.getPaymentGivenFormatName();
        long fNum = formatNo.getPaymentGivenFormatNo() + 1;

        formatNo.setPaymentGivenFormatName(fName);
        formatNo.setPaymentGivenFormatNo(fNum);
        formatNoRepository.updateTransactionNumber(new Gson().toJson(formatNo), false);

        // Each pay mode refreshes a different table's balance: purchases for suppliers, expenses
        // for other payments and sales returns for refunds.
        if (paymentMode == MODE_PAY_SUPPLIER) {
            database.purchaseDao().updateBalanceByPurchaseUniqueKey(uniqueKeyInvoice);
        } else if (paymentMode == MODE_PAY_OTHER) {
            database.expensesDao().updateBalanceByExpenseUniqueKey(uniqueKeyInvoice);
        } else if (paymentMode == MODE_REFUND) {
            database.salesReturnDao().updateBalanceBySaleReturnUniqueKey(uniqueKeyInvoice);
        }

    }

    /**
     * One click handler for save, cancel, the date field and the settle row, chosen by view id;
     * failures are recorded, not rethrown.
     */
    @Override

    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.txt_yes) {
                // Prevent multiple rapid clicks
                Utils.shouldClickButton(view);

                // Validate all input fields
                boolean isValid = validateInput();

                // Parsed on the UI thread and captured by the lambda, so the background save uses
                // the amount as it was at the click.
                double relativeCurrentAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountInput.getText().toString().trim(), 11);
                // If validation passes, save the payment
                if (isValid) {
                    // Run save operation in background thread
                    new Thread(() -> savePayment(relativeCurrentAmount)).start();
                }

                // Write-off handling runs when the input is valid or the amount is zero. With a
                // balance of 100 and settle checked, 60 saves 60 and writes off 40, and 0 writes
                // off 100 alone. Entering 100 saves the payment and dismisses at once, and a
                // negative remainder shows the exceeding-amount message.
                if (isValid || (!isValid && relativeCurrentAmount == 0)) {
                    if (settleCheckBox.isChecked() && remainingAmount > 0) {
                        // savePayment and saveWriteOff are both synchronized on this fragment, so
                        // when both threads start they run one at a time, in whichever order they
                        // take the lock.
                        new Thread(this::saveWriteOff).start();
                    } else if (settleCheckBox.isChecked() && remainingAmount <= 0) {
                        if (remainingAmount == 0) {
                            dismissDialog();
                        } else {
                            Utils.showToastMsg(getActivity(), getString(R.string.errorExceedingInvoiceAmount));
                        }
                    }
                }

            } else if (id == R.id.txt_no) {
                // Close dialog when Cancel button is clicked
                Utils.shouldClickButton(view);
                dismissDialog();

            } else if (id == R.id.edt_date) {
                // Show date picker when date field is clicked
                DatePickerFragment2 datePickerFragment = new DatePickerFragment2();
                // The picker receives the displayed date text, the device settings and this
                // fragment, which gets the chosen date in onDateSet.
                datePickerFragment.initialize(dateView.getText().toString().trim(), deviceSetting, this);
                datePickerFragment.show(getChildFragmentManager(), "TransactionalDatePickerDialog");

            } else if (id == R.id.rootView) {
                // Toggling the checkbox fires its listener, which clears the amount.
                settleCheckBox.setChecked(!settleCheckBox.isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs on a worker thread; all view work afterwards is posted to the handler so it happens on
     * the UI thread.
     */
    private synchronized void savePayment(double relativeCurrentAmount) {
        try {
            if (paymentMode == MODE_RECEIVE_CLIENT || paymentMode == MODE_RECEIVE_ADVANCE) {
                // Save receive payment
                saveReceivePayment(relativeCurrentAmount);
            } else {
                // Save payment entries
                savePaymentEntries(relativeCurrentAmount);
            }

            // Update UI: sync, hide keyboard and dismiss unless settling
            handler.post(this::syncAndHideKeyboard);

            // Notify listener about save event once the rows are stored
            handler.post(() -> {
                // Posted after the sync Runnable, so it runs after syncing has started and
                // possibly after dismissal; the listener is null when neither setListener nor
                // onAttach supplied one.
                if (listener != null) {
                    try {
                        listener.onPaymentSaved();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Dismisses only after the write-off rows are stored; if saving throws, the exception is
     * recorded and the dialog stays open.
     */
    private synchronized void saveWriteOff() {
        try {
            saveWriteOffEntries();
            handler.post(this::dismissDialog);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    /**
     * Follows the payment save but writes a WriteOffEntity instead of a payment and uses the
     * separate write-off counter; every amount comes from remainingAmount.
     */
    public void saveWriteOffEntries() {
        Context ctx = getContext();
        long orgId = PreferenceUtils.readFromPreferences(ctx, "organisation_id", 0L);
        String ledgerUk = Utils.getUniquekeyForTableRowId(ctx, "LedgerEntity");
        String transactionNo = formatNo.getWriteOffFormatName() + formatNo.getWriteOffFormatNo();
        // build LedgerEntity
        LedgerEntity ledger = new LedgerEntity();
        ledger.setUniqueKeyLedger(ledgerUk);
        ledger.setNarration(narrationInput.getText().toString().trim());
        ledger.setCreateDate(selectedDate);
        ledger.setOrgId(orgId);
        ledger.setDeviceCreateDate(new Date());
        ledger.setModifiedDate(new Date());
        ledger.setPushFlag(1);
        ledger.setEnable(0);
        ledger.setLedgerType(28);
        ledger.setTransactionNo(transactionNo);
        // A null client throws here, and saveWriteOff catches and records the exception.
        String clientLeAccountUK = database.accountsDao().getAccountUniqueKeyByClientId(selectedClient.getUniqueKeyClient());
        // build LedgerEntryEntity for client
        LedgerEntryEntity leClient = new LedgerEntryEntity();
        leClient.setAmount(remainingAmount);
        leClient.setDrCrType(2);
        leClient.setUniqueKeyAccount(clientLeAccountUK);
        leClient.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(ctx, "LedgerEntryEntity"));
        leClient.setUniqueKeyFKLedger(ledgerUk);
        leClient.setOrgId(orgId);
        leClient.setPushFlag(1);
        leClient.setEnable(0);
        leClient.setDeviceCreatedDate(new Date());
        leClient.setModifiedDate(new Date());

        // The opposite side of the write-off goes to the system account found by org id and the
        // code AC_WROF.
        AccountsEntity writeOffAccount = this.database.accountsDao().getAccountEntityBySystemAccount(orgId, "AC_WROF");
        // Ledger entry on the write-off account's side
        LedgerEntryEntity leAccount = new LedgerEntryEntity();
        leAccount.setAmount(remainingAmount);
        leAccount.setDrCrType(1);
        leAccount.setUniqueKeyAccount(writeOffAccount.getUniqueKeyOfAccount());
        leAccount.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(ctx, "LedgerEntryEntity"));
        leAccount.setUniqueKeyFKLedger(ledgerUk);
        leAccount.setOrgId(orgId);
        leAccount.setPushFlag(1);
        leAccount.setEnable(0);
        leAccount.setDeviceCreatedDate(new Date());
        leAccount.setModifiedDate(new Date());

        //  CREATE THE MAIN TRANSACTION RECORD (WriteOffEntity)
        WriteOffEntity writeOff = new WriteOffEntity();
        writeOff.setUniqueKeyWriteOff(Utils.getUniquekeyForTableRowId(getActivity(), "WriteOffEntity"));
        writeOff.setUniqueKeyFKLedger(ledgerUk);
        writeOff.setUniqueKeyClientAccountEntity(clientLeAccountUK);
        writeOff.setUniqueKeyOtherFK(uniqueKeyInvoice);
        writeOff.setAmount(remainingAmount);
        writeOff.setPushFlag(1);
        writeOff.setEnable(0);
        writeOff.setOrgId(orgId);
        writeOff.setDeviceCreateDate(new Date());


        //  CREATE THE PAYMENT LINK RECORD
        LinkWithPaymentEntity link = new LinkWithPaymentEntity();
        link.setEnable(0);
        link.setDeviceCreateDate(new Date());
        link.setOrgId(orgId);

        link.setTransactionLinkType(26);
        link.setPushFlag(1);
        link.setUniqueKeyFKLedger(ledgerUk);
        link.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), "LinkWithPaymentEntity"));
        link.setAmount(remainingAmount);

        // The link's payment FK holds the write-off key, so the same link table joins both
        // payments and write-offs to the record.
        link.setUniqueKeyFKPaymentEntity(writeOff.getUniqueKeyWriteOff());
        link.setUniqueKeyLinkWithAccountEntity(uniqueKeyInvoice);
        link.setUniqueKeyClientAccountEntity(clientLeAccountUK);

        database.ledgerDao().insert(ledger);
        database.ledgerEntryDao().insertLedgerEntry(leClient);
        database.ledgerEntryDao().insertLedgerEntry(leAccount);
        database.writeOffDao().insert(writeOff);
        database.linkWithPaymentDao().insert(link);

        String fName = formatNo.getWriteOffFormatName();
        long fNum = formatNo.getWriteOffFormatNo() + 1;

        formatNo.setWriteOffFormatName(fName);
        formatNo.setWriteOffFormatNo(fNum);
        formatNoRepository.updateTransactionNumber(new Gson().toJson(formatNo), false);

        // Updates the sales record's balance through the write-off query, keyed by the record key.
        database.salesDao().updateBalanceZeroWriteOffBySaleUniqueKey(uniqueKeyInvoice);
        database.salesDao().updateBalanceZeroWriteOffBySaleUniqueKey(uniqueKeyInvoice);

    }

    /**
     * Called from the amount watcher and the settle checkbox; with a balance of 100, an amount of
     * 100 gives 0, 30 gives 70 and 130 gives -30.
     */
    public void updateRemainingBalance() {
        double relativeCurrentAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amountInput.getText().toString().trim(), 11);
        if (balanceAmount - relativeCurrentAmount == 0)
            remainingAmount = 0;
        else
            remainingAmount = balanceAmount - relativeCurrentAmount;
        remainingView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), remainingAmount, false));
    }

    /**
     * Sets the fields directly and copies them into the arguments that onCreateDialog reads, so it
     * has to run before the dialog is shown; those arguments are also what a recreated fragment
     * rebuilds from.
     */
    public void setupDialogData(List<AccountsEntity> cashBankAccounts, String uniqueKeyInvoice, ClientEntity selectedClient, String invoiceNo, double balanceAmount, DeviceSettingEntity deviceSetting, FormatNoEntity formatNo, Date invoiceDate, double invoiceAmount, int paymentMode) {
        this.formatNo = formatNo;
        this.uniqueKeyInvoice = uniqueKeyInvoice;
        this.invoiceDate = invoiceDate;
        this.invoiceNo = invoiceNo;
        this.deviceSetting = deviceSetting;
        this.paymentMode = paymentMode;
        this.selectedClient = selectedClient;
        this.cashBankAccounts = cashBankAccounts;
        this.balanceAmount = balanceAmount;

        // deviceSetting must be non-null here, since its currency format is read immediately.
        this.decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        saveStateToArguments();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        try {
            // clear() zeroes the time fields, so the stored date is midnight in the default time
            // zone; the month is the zero-based value the picker passes.
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // The saves read selectedDate, so it is updated together with the displayed text.
            selectedDate = calendar.getTime();
            dateView.setText(formatDisplayDate(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A listener set through setListener is kept; otherwise a parent fragment that
            // implements the interface takes precedence over the host activity.
            if (listener == null) {
                if (getParentFragment() instanceof PaymentDialogListener) {
                    listener = (PaymentDialogListener) getParentFragment();
                } else if (context instanceof PaymentDialogListener) {
                    listener = (PaymentDialogListener) context;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A listener set here before attachment stops onAttach from looking one up.
     */
    public void setListener(PaymentDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Called on the UI thread after a payment's rows are inserted; saving a write-off does not
     * call it.
     */
    public interface PaymentDialogListener {
        void onPaymentSaved();
    }
}
