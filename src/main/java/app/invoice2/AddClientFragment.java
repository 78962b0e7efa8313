/*
 * Drives the form for creating or editing an account that is a client, vendor, or both, keeping
 * the activity-scoped AccountViewModel in step with the fields. onCreateView binds views, reads
 * the launch arguments for the account type and starts observing device settings. Once settings
 * arrive, the date, decimal separator and tax-id label are applied and the view model's client is
 * loaded into the fields. The fragment registers itself as the view model's TextProvider, while
 * balance, debit/credit and type changes are pushed as they happen. Contact picking passes through
 * a permission activity and a contact list activity, then fills fields from the contacts provider.
 */
package app.invoice2;

import app.viewmodel.AccountViewModel;
import app.listeners.TextProvider;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.ContactListActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Objects;

/**
 * Implements TextProvider so the view model can read form text, and OnClickListener for the save,
 * back and opening-date views registered in bindClickListeners.
 */
public class AddClientFragment extends Fragment implements TextProvider, View.OnClickListener {
    /**
     * Obtained with the activity as scope, so it is the same instance the host activity and its
     * other fragments get from ViewModelProvider.
     */
    private AccountViewModel viewModel;
    EditText orgNameInput;
    EditText emailInput;
    EditText addressInput;
    EditText phoneInput;
    EditText contactPersonInput;
    EditText shippingAddressInput;
    EditText taxIdInput;
    TextView taxIdLabel;
    EditText businessDetailInput;
    DecimalEditText openingBalanceInput;
    EditText narrationInput;
    TextView startDateView;
    RelativeLayout paymentTermsLayout;
    Spinner paymentTermsSpinner;
    TextView termsLabel;
    TextView saveButton;
    TextView clientLabel;
    RadioGroup crDrGroup;
    RadioButton debitRadio;
    RadioButton creditRadio;
    // 12 = client, 13 = vendor, 14 = vendor and client
    private int clientType = 12;
    /**
     * Mirrors clientType as 1, 2 or 3 (12 to 1, 13 to 2, 14 to 3). It chooses the spinner position
     * and is returned by getPageIndex.
     */
    private int paymentTermsIndex;
    /**
     * Null until the device-settings LiveData delivers a value; formatDate, loadClient and amount
     * parsing read the currency and date formats from it.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Used when validating typed amounts; stays "." until onSettingsLoaded derives it from the
     * currency format.
     */
    private String decimalSeparator = ".";

    /**
     * Keeps the latest settings and runs the settings-dependent setup only for a non-null value,
     * so a null emission just clears the field.
     */
    private final Observer<DeviceSettingEntity> deviceSettingObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity deviceSettingEntity) {
            deviceSetting = deviceSettingEntity;
            if (Utils.isObjNotNull(deviceSetting)) {
                onSettingsLoaded();
            }
        }
    };

    private void bindListeners() {
        // Each checked-radio change is forwarded to the view model as a debit/credit code.
        crDrGroup.setOnCheckedChangeListener((group, checkedId) -> onCrDrChanged(group, checkedId));

        openingBalanceInput.addTextChangedListener(new TextWatcher() {
            // Snapshot taken before each edit and passed to the validator as the previous text.
            String currentString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                currentString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reverts the text when the new input is not a valid amount
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(s.toString(), currentString, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    // setText fires this watcher again with the replacement text, and the cursor
                    // is moved to the end because setText resets the selection.
                    openingBalanceInput.setText(validArgumentsToEnter);
                    openingBalanceInput.setSelection(validArgumentsToEnter.length());
                } else {
                    try {
                        // Enables the debit/credit choice only for a non-zero amount: "0" parses
                        // to 0 and disables the group, "250" enables it, and an empty field also
                        // enables it.
                        if (Utils.isStringNotNull(s.toString()) && Utils.isObjNotNull(deviceSetting)) {
                            double v = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11);
                            if (v == 0)
                                Utils.disableEnableRadioButton(crDrGroup, false);
                            else
                                Utils.disableEnableRadioButton(crDrGroup, true);
                        } else {
                            Utils.disableEnableRadioButton(crDrGroup, true);
                        }
                        // The parsed amount is stored on every accepted edit; a parse failure is
                        // caught and printed, leaving the previous amount in the view model.
                        double accountNumber = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11);
                        viewModel.setOpeningBalanceAmount(accountNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * All three views share this fragment's onClick, which dispatches on the view id.
     */
    private void bindClickListeners(View mainView) {
        saveButton.setOnClickListener(this);
        mainView.findViewById(R.id.toolbar_back_image).setOnClickListener(this);
        startDateView.setOnClickListener(this);
    }

    /**
     * Returns true when contact reading is already allowed. Otherwise it launches
     * PermissionActivity with the requesting view id and returns false, and onActivityResult
     * reopens the picker if the permission activity reports it granted.
     */
    private boolean requestContactPermission(int id) {
        if (!Utils.isContactReadPermissionAllowed(getContext())) {
            Intent i = new Intent(getActivity(), PermissionActivity.class);
            i.putExtra("view_id", id);
            i.putExtra("permission", Manifest.permission.READ_CONTACTS);
            startActivityForResult(i, Constance.CONTACTS_PERMISSION_REQUEST);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empties the text inputs before a picked contact is applied, so fields the contact lacks
     * don't keep earlier values; radio buttons, type and date are left as they are.
     */
    private void clearFields() {
        orgNameInput.setText("");
        emailInput.setText("");
        addressInput.setText("");
        phoneInput.setText("");
        contactPersonInput.setText("");
        shippingAddressInput.setText("");
        taxIdInput.setText("");
        businessDetailInput.setText("");
        openingBalanceInput.setText("");
        narrationInput.setText("");
    }

    /**
     * Must run before the listeners and loaders, since they all use these fields.
     */
    private void bindViews(View view) {
        orgNameInput = view.findViewById(R.id.add_client_name);
        emailInput = view.findViewById(R.id.add_client_email);
        addressInput = view.findViewById(R.id.add_client_address);
        phoneInput = view.findViewById(R.id.add_client_phone);
        contactPersonInput = view.findViewById(R.id.add_client_contact_person_name);
        shippingAddressInput = view.findViewById(R.id.add_client_shipping_address);
        taxIdInput = view.findViewById(R.id.add_client_business_id);
        taxIdLabel = view.findViewById(R.id.business_id_label);
        businessDetailInput = view.findViewById(R.id.add_client_business_detail);
        openingBalanceInput = view.findViewById(R.id.add_client_opening_balance);
        narrationInput = view.findViewById(R.id.add_client_narration);
        startDateView = view.findViewById(R.id.opening_date);
        paymentTermsLayout = view.findViewById(R.id.payment_terms_layout);
        paymentTermsSpinner = view.findViewById(R.id.payment_terms_spinner);
        termsLabel = view.findViewById(R.id.add_client_terms);
        saveButton = view.findViewById(R.id.toolbar_save_text);
        clientLabel = view.findViewById(R.id.client_saving_toolbar_title);
        crDrGroup = view.findViewById(R.id.cr_and_dr_grp);
        debitRadio = view.findViewById(R.id.radio_debit);
        creditRadio = view.findViewById(R.id.radio_credit);
    }

    /**
     * Needs deviceSetting to be set; it is called only from onSettingsLoaded.
     */
    private String formatDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                date);
    }

    /**
     * Runs on each non-null settings emission. Client loading is wired here, after settings exist,
     * because loadClient formats the balance with the currency format.
     */
    private void onSettingsLoaded() {
        fillTaxIdFromCustomFields();
        viewModel.setOpeningBalanceDate(deviceSetting.getBookKeepingStartInDate());
        startDateView.setText(formatDate(deviceSetting.getBookKeepingStartInDate()));
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        viewModel.getLoaded().observe(getViewLifecycleOwner(), this::onBalanceChanged);
    }

    /**
     * Credit maps to 2 and debit to 1; any other id, such as -1 when the group is cleared, is
     * ignored.
     */
    private void onCrDrChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_credit) {
            viewModel.setCrDrType(2);
        } else if (checkedId == R.id.radio_debit) {
            viewModel.setCrDrType(1);
        }
    }

    /**
     * The emitted id is ignored; each emission reloads all fields from the view model.
     */
    private void onBalanceChanged(Integer id) {
        loadClient();
    }

    /**
     * Dismisses the dialog first, then asks the view model to delete the account.
     */
    private void onConfirmClicked(DialogInterface d, int w) {
        d.dismiss();
        viewModel.deleteAccount();
    }

    private static void onDialogCancelled(DialogInterface d, int w) {
        d.dismiss();
    }

    /**
     * Lets a tap anywhere on the row open the spinner's dropdown.
     */
    private void openPaymentTerms(View v) {
        paymentTermsSpinner.performClick();
    }

    /**
     * The dialog is non-cancelable, so the user must answer. The message names the type from
     * clientType, with 14 or any other value giving client/vendor. Failures building or showing it
     * are recorded rather than thrown.
     */
    private void showConfirmDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.duplicate_entry));
            String clientName = "";
            switch (clientType) {
                case 12:
                    clientName = getString(R.string.client);
                    break;
                case 13:
                    clientName = getString(R.string.vendor);
                    break;
                default:
                    clientName = getString(R.string.client) + "/" + getString(R.string.vendor);

            }

            builder.setMessage(getString(R.string.clientAlreadyExists, clientName));
            builder.setPositiveButton(getString(R.string.YES), (dialog, which) -> onConfirmClicked(dialog, which));
            builder.setNegativeButton(getString(R.string.NO), (dialog, w) -> onDialogCancelled(dialog, w));
            builder.show();
        } catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);
        }
    }


    private void fillAddressFromContact(int id) {
        Cursor cursor = null;
        try {
            // This array fills the two ? placeholders as selection arguments: the contact id and
            // the postal-address MIME type.
            String[] projection = {String.valueOf(id), ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
            cursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    null,
                    ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                    projection,
                    null);
            // Only the first postal address is used; with none, the address field keeps its
            // current value.
            if (cursor.moveToFirst()) {
                String address = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA));
                addressInput.setText(address);
            }
        } catch (Exception e) {
            // Errors, including a failed query, are reported to Crashlytics, and the cursor is
            // closed either way.
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            Utils.closeCursor(cursor);
        }
    }

    /**
     * Maps spinner position to type: 0 gives 12 (client), 1 gives 13 (vendor), anything else gives
     * 14. For 14 the hint and title are left as they were. The title update casts the host to
     * AddClientActivity.
     */
    private void onPaymentTermSelected(int index) {
        switch (index) {
            case 0:
                clientType = 12;
                paymentTermsIndex = 1;
                viewModel.setAccountType(12);
                orgNameInput.setHint(getContext().getString(R.string.client_name));
                clientLabel.setText(getContext().getString(R.string.client_name));
                if (getActivity() != null)
                    ((AddClientActivity) getActivity()).getSupportActionBar().setTitle(R.string.add_client);
                break;
            case 1:
                clientType = 13;
                paymentTermsIndex = 2;
                viewModel.setAccountType(13);
                orgNameInput.setHint(getContext().getString(R.string.vendor_name));
                clientLabel.setText(getContext().getString(R.string.vendor_name));
                if (getActivity() != null)
                    ((AddClientActivity) getActivity()).getSupportActionBar().setTitle(R.string.add_vendor);
                break;
            default:
                clientType = 14;
                paymentTermsIndex = 3;
                viewModel.setAccountType(14);
        }
    }

    /**
     * Built only in edit mode. The preselected position comes from paymentTermsIndex: 2 (vendor)
     * selects position 1, which maps back to type 13 in onPaymentTermSelected.
     */
    private void setupPaymentTermsSpinner() {

        Context context = getActivity();
        String[] stringArray = getResources().getStringArray(R.array.client_type_entries);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_custom_layout, stringArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentTermsSpinner.setAdapter(adapter);
        paymentTermsLayout.setOnClickListener(v -> openPaymentTerms(v));
        paymentTermsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onPaymentTermSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        switch (paymentTermsIndex) {
            case 1:
                paymentTermsSpinner.setSelection(0);
                break;
            case 2:
                paymentTermsSpinner.setSelection(1);
                break;
            default:
                paymentTermsSpinner.setSelection(2);
        }
    }

    /**
     * Default for a new balance: clients (12) start as debit, code 1. Vendors and combined
     * accounts start as credit, code 2, and also get vendor-name labels.
     */
    private void setDefaultCrDr(int clientType) {
        if (clientType == 12) {
            viewModel.setCrDrType(1);
            debitRadio.setChecked(true);
        } else {
            creditRadio.setChecked(true);
            viewModel.setCrDrType(2);
            orgNameInput.setHint(getContext().getString(R.string.vendor_name));
            clientLabel.setText(getContext().getString(R.string.vendor_name));
        }
    }

    /**
     * The custom-fields JSON may give the tax id its own name; a non-empty name replaces the
     * field's hint and label. Malformed JSON throws inside Gson and is printed and reported,
     * leaving the defaults.
     */
    private void fillTaxIdFromCustomFields() {
        try {
            CustomFieldEntity customField = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            if (customField != null && !TextUtils.isEmpty(customField.getTaxId())) {
                taxIdInput.setHint(customField.getTaxId());
                taxIdLabel.setText(customField.getTaxId());
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    /**
     * Copies the view model's client into the fields; with no client, only the navigate-on-save
     * lock below applies.
     */
    private void loadClient() {
        ClientEntity clientEntity = viewModel.getClient();
        if (Utils.isObjNotNull(clientEntity)) {
            if (clientEntity.getOrgName() != null)
                orgNameInput.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
            else
                orgNameInput.setText("");
            emailInput.setText(clientEntity.getEmail());
            addressInput.setText(clientEntity.getAddress());
            phoneInput.setText(clientEntity.getNumber());
            contactPersonInput.setText(clientEntity.getContactPersonName());
            shippingAddressInput.setText(clientEntity.getShippingAddress());
            taxIdInput.setText(clientEntity.getBusinessId());
            businessDetailInput.setText(clientEntity.getBusinessDetail());
            if (Utils.isObjNotNull(viewModel.getOpeningBalance())) {
                OpeningBalanceEntity openingBalanceEntity = viewModel.getOpeningBalance();
                // Code 2 checks credit and anything else checks debit, matching the codes
                // onCrDrChanged sends.
                if (openingBalanceEntity.getCrDrType() == 2)
                    creditRadio.setChecked(true);
                else
                    debitRadio.setChecked(true);
                // A zero balance disables the debit/credit choice, the same rule the amount
                // watcher applies while typing.
                if (openingBalanceEntity.getAmount() == 0)
                    Utils.disableEnableRadioButton(crDrGroup, false);
                else
                    Utils.disableEnableRadioButton(crDrGroup, true);
                // Setting the formatted amount also runs the amount watcher on the new text.
                openingBalanceInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), openingBalanceEntity.getAmount(),
                        11));
            } else {
                // With no stored balance, the choice is locked and falls back to the type's
                // default.
                Utils.disableEnableRadioButton(crDrGroup, false);
                setDefaultCrDr(clientType);
            }
            narrationInput.setText(clientEntity.getNarration());
        }
        // When saving leads on to a sale, the name is locked and greyed out and the save button is
        // relabeled.
        if (viewModel.isNavigateOnSave()) {
            orgNameInput.setEnabled(false);
            orgNameInput.setClickable(false);
            orgNameInput.setFocusable(false);
            clientLabel.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.grey_background));
            orgNameInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.grey_background));
            saveButton.setText(getString(R.string.add_sale));
        }
    }

    /**
     * Queries the email table for the contact and writes only the first address; a null cursor
     * leaves the email field untouched.
     */
    private void fillEmailFromContact(int id) {
        String[] columns = {
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.DATA};
        String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] selectionArgs = {String.valueOf(id), ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};

        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                columns,
                selection,
                selectionArgs,
                null);
        if (cursor != null) {
            try {
                int contactIDIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID);
                int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                if (cursor.moveToFirst()) {
                    String email = cursor.getString(emailIndex);
                    emailInput.setText(email);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                Utils.closeCursor(cursor);
            }
        }

    }

    private void observeConfirmRequest() {
        // Observed with the activity as owner, so the registration lasts for the activity's
        // lifetime rather than this view's. Only true opens the duplicate dialog.
        viewModel.getExistingAccountFound().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b)
                    showConfirmDialog();
            }
        });
    }

    /**
     * The TextProvider text getters are handed to the view model through setFormData(this); each
     * returns the live text of the field it reads, trimmed in all but getDescription.
     */
    @Override
    public String getHeader() {
        return narrationInput.getText().toString().trim();
    }

    @Override
    public String getFooter() {
        return businessDetailInput.getText().toString().trim();
    }

    /**
     * 1, 2 or 3 for client, vendor, or both.
     */
    @Override
    public int getPageIndex() {
        return this.paymentTermsIndex;
    }

    @Override
    public String getDescription() {
        return contactPersonInput.getText().toString();
    }

    @Override
    public String getName() {
        return orgNameInput.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return addressInput.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return phoneInput.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        return shippingAddressInput.getText().toString().trim();
    }

    /**
     * Opens ContactListActivity with request 105 only when permission is already granted;
     * otherwise the permission flow calls back here.
     */
    public void openContactPicker() {
        if (requestContactPermission(R.id.add_client_contact_picker_icon)) {
            Intent i = new Intent(getActivity(), ContactListActivity.class);
            startActivityForResult(i, 105);
        }

    }

    @Override
    public String getCity() {
        return emailInput.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Permission results carry a permission_allowed flag; a missing Intent counts as
            // denied and shows a toast.
            if (requestCode == Constance.CONTACTS_PERMISSION_REQUEST) {
                boolean permissionAllowed = false;
                int viewId = 0;
                if (Utils.isObjNotNull(data)) {
                    permissionAllowed = data.getBooleanExtra("permission_allowed", false);
                    viewId = data.getIntExtra("view_id", 0);
                }
                if (permissionAllowed) {
                    openContactPicker();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.contact_permission_not_allowed), Toast.LENGTH_SHORT).show();
                }
                return;
            } else if (requestCode == 105 && resultCode == 106) {

                if (Utils.isObjNotNull(data)) {
                    clearFields();
                    Bundle bundle = data.getExtras();
                    if (Utils.isObjNotNull(bundle)) {
                        if (bundle.containsKey("Name")) {
                            String name = bundle.getString("Name");
                            orgNameInput.setText(name);
                        }
                        if (bundle.containsKey("Contact_No")) {
                            String phone = bundle.getString("Contact_No");
                            phoneInput.setText(phone);
                        }
                        if (bundle.containsKey("Contact_Id")) {
                            int id = bundle.getInt("Contact_Id");
                            fillAddressFromContact(id);
                            fillEmailFromContact(id);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any failure while applying results is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Utils.shouldClickButton(v);
        switch (v.getId()) {
            case R.id.toolbar_save_text:
                viewModel.createAccount();
                break;
            case R.id.toolbar_back_image:
                getActivity().finish();
                break;
            case R.id.opening_date:
                // The opening date is fixed to the bookkeeping start date, so tapping it only
                // shows a message.
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.enter_value_no_deletion_allowed));
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.add_client_layout, container, false);
        bindViews(mainView);
        bindClickListeners(mainView);
        // getActivity must be non-null here or requireNonNull throws.
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(AccountViewModel.class);
        // Settings are observed with the view lifecycle, so the observer stops when the view is
        // destroyed.
        viewModel.getDeviceSettings().observe(getViewLifecycleOwner(), deviceSettingObserver);
        observeConfirmRequest();
        // Registers this fragment as the view model's source of form text.
        viewModel.setFormData(this);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // A missing "data" key defaults to 12, a client. New accounts start with the
            // debit/credit choice locked at the type's default until an amount is typed.
            clientType = bundle.getInt("data", 12);
            viewModel.setAccountType(clientType);
            if (viewModel.isEditingClient()) {
                saveButton.setText(getString(R.string.edit));
            } else {
                Utils.disableEnableRadioButton(crDrGroup, false);
                setDefaultCrDr(clientType);
            }
            if (bundle.containsKey("add_edit_mode")) {
                boolean editMode = bundle.getBoolean("add_edit_mode");
            }
            if (bundle.containsKey("client_name")) {
                orgNameInput.setText(bundle.getString("client_name"));
                orgNameInput.setSelection(orgNameInput.getText().length());
            }

        }
        // Example: data 14 gives paymentTermsIndex 3, later spinner position 2.
        switch (clientType) {
            case 12:
                paymentTermsIndex = 1;
                break;
            case 13:
                paymentTermsIndex = 2;
                break;
            default:
                paymentTermsIndex = 3;
        }


        // Listeners are attached after the defaults above, so the default radio check is not seen
        // by onCrDrChanged; setDefaultCrDr sets the view model's code itself.
        bindListeners();
        // The type spinner row is shown only in edit mode.
        if (viewModel.isEditMode()) {
            setupPaymentTermsSpinner();
            paymentTermsLayout.setVisibility(View.VISIBLE);
        }
        return mainView;
    }

    @Override
    public String getCountry() {
        return taxIdInput.getText().toString().trim();
    }

}
