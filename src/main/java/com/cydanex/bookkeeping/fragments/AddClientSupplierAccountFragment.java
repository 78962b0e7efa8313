/*
 * Shows a form for creating or editing a customer, supplier or combined account, and gives its
 * values to an activity-scoped AddClientViewModel through the ClientFormInput getters.
 * onCreateView binds the views, gets the view model, registers the fragment as the form input and
 * reads the account type from the arguments. When device settings arrive through LiveData, they
 * set the custom labels, the opening date and the decimal separator, and only then start the
 * client-data observation that fills the fields. Opening-balance keystrokes are validated and
 * pushed to the view model, and the debit/credit radios are disabled while the amount is zero.
 * Contacts can be imported from the phonebook after a permission round-trip, and saving and
 * account-exists confirmation are handed to the view model.
 */
package com.cydanex.bookkeeping.fragments;

import interfaces.ClientFormInput;
import viewmodel.AddClientViewModel;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.ContactListActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Objects;

public class AddClientSupplierAccountFragment extends Fragment implements ClientFormInput {

  @BindView(R.id.clientNameTv)
  EditText clientNameTv;

  @BindView(R.id.clientEmailEdt)
  EditText clientEmailEdt;

  @BindView(R.id.clientAddressEdt)
  EditText clientAddressEdt;

  @BindView(R.id.clientContactEdt)
  EditText clientContactEdt;

  @BindView(R.id.clientContactPersonEdt)
  EditText clientContactPersonEdt;

  @BindView(R.id.clientShippingAddressEdt)
  EditText clientShippingAddressEdt;

  @BindView(R.id.clientBusinessIdEdt)
  EditText clientBusinessIdEdt;

  @BindView(R.id.businessIdTitle)
  TextView businessIdTitle;

  @BindView(R.id.clientBusinessDetailsEdt)
  EditText clientBusinessDetailsEdt;

  @BindView(R.id.clientOpeningBalanceEdt)
  DecimalEditText clientOpeningBalanceEdt;

  @BindView(R.id.clientNarrationEdt)
  EditText clientNarrationEdt;

  @BindView(R.id.openingBalanceDateTv)
  TextView openingBalanceDateTv;

  @BindView(R.id.clientTypeLayout)
  RelativeLayout clientTypeLayout;

  @BindView(R.id.clientTypeSpi)
  Spinner clientTypeSpi;

  @BindView(R.id.clientTypeTitle)
  TextView clientTypeTitle;

  @BindView(R.id.saveBtn)
  TextView saveBtn;

  @BindView(R.id.clientTitle)
  TextView clientTitle;

  @BindView(R.id.drCrGroup)
  RadioGroup drCrGroup;

  @BindView(R.id.drRb)
  RadioButton drRb;

  @BindView(R.id.crRb)
  RadioButton crRb;

  /**
   * Null until the first non-null settings emission. formatOpeningDate and populateClientFields
   * dereference it, and the balance watcher reads it for parsing.
   */
  private DeviceSettingEntity deviceSettings;
  private AddClientViewModel viewModel;
  // 12 = customer, 13 = supplier, 14 = customer and supplier
  private int accountType = 12;
  // 1 = customer, 2 = supplier, 3 = customer and supplier
  private int clientType;
  /**
   * Starts as a dot until bindDeviceSettings replaces it with the separator of the configured
   * currency format. The balance watcher passes it to its input validation.
   */
  private String decimalSeparator = ".";

  /**
   * Ignores null emissions, so bindDeviceSettings, which dereferences deviceSettings throughout,
   * only runs with real settings. Every non-null emission runs the binding again.
   */
  private final Observer<DeviceSettingEntity> deviceSettingsObserver = new Observer<DeviceSettingEntity>() {
    @Override
    public void onChanged(DeviceSettingEntity model) {
      deviceSettings = model;
      if (Utils.isObjNotNull(deviceSettings)) {
        bindDeviceSettings();
      }
    }
  };

  private void setupListeners() {

    drCrGroup.setOnCheckedChangeListener(this::onDrCrChecked);


    clientOpeningBalanceEdt.addTextChangedListener(new TextWatcher() {

      // Holds the text from before each edit so onTextChanged can pass both the old and the new
      // text to validation.
      String previousText = "";

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-null result is the text to put back in place of the rejected input, with the
        // cursor moved to its end. Setting it runs this watcher again. A null result means the
        // keystroke is accepted.
        String validArgumentsErrorMsg = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
        if (validArgumentsErrorMsg != null) {
          clientOpeningBalanceEdt.setText(validArgumentsErrorMsg);
          clientOpeningBalanceEdt.setSelection(validArgumentsErrorMsg.length());
        } else {
          try {
            // The radios are disabled only when the text is present, settings are loaded and the
            // parsed amount is exactly zero; in every other case they are enabled. For example,
            // "0.00" disables them and "12.5" enables them.
            if (Utils.isStringNotNull(s.toString()) && Utils.isObjNotNull(deviceSettings)
                && Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), s.toString(), 11) == 0d) {
              Utils.disableEnableRadioButton(drCrGroup, false);
            } else {
              Utils.disableEnableRadioButton(drCrGroup, true);
            }
            // Stores the parsed amount in the view model on each accepted keystroke. An exception
            // from parsing is caught and printed, so setOpeningBalance is skipped for that
            // keystroke.
            viewModel.setOpeningBalance(Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), s.toString(), 11));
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

  // 1 = debit, 2 = credit
  private void onDrCrChecked(RadioGroup radioGroup, int checkedId) {
    // Any other id, such as -1 when the group has no checked button, leaves the stored side
    // unchanged.
    if (checkedId == R.id.crRb) {
      viewModel.setCrDrType(2);

    } else if (checkedId == R.id.drRb) {
      viewModel.setCrDrType(1);
    }
  }

  /**
   * Returns true when contacts can already be read. Otherwise it starts PermissionActivity with
   * request code 2020, carrying the view id and the permission name, and returns false so the
   * caller stops. onActivityResult retries the import if the result reports the permission was
   * allowed.
   */
  private boolean checkContactPermission(int viewId) {
    boolean write = Utils.isContactReadPermissionAllowed(getContext());
    if (!write) {
      Intent intent = new Intent(getActivity(), PermissionActivity.class);
      intent.putExtra("view_id", viewId);
      intent.putExtra("permission", Manifest.permission.READ_CONTACTS);
      startActivityForResult(intent, 2020);
      return false;
    } else {
      return true;
    }
  }

  /**
   * Empties every text input before a phonebook import so values from an earlier entry do not mix
   * with the imported contact. Emptying the balance also runs its watcher. The radios and account
   * type are not touched.
   */
  private void clearFields() {
    clientNameTv.setText("");
    clientEmailEdt.setText("");
    clientAddressEdt.setText("");
    clientContactEdt.setText("");
    clientContactPersonEdt.setText("");
    clientShippingAddressEdt.setText("");
    clientBusinessIdEdt.setText("");
    clientBusinessDetailsEdt.setText("");
    clientOpeningBalanceEdt.setText("");
    clientNarrationEdt.setText("");
  }

  /**
   * The client-data observation is registered last, so populateClientFields, which formats the
   * balance with the currency format, never runs before settings exist.
   */
  private void bindDeviceSettings() {
    populateCustomFields();
    viewModel.setBookKeepingStartDate(deviceSettings.getBookKeepingStartInDate());
    openingBalanceDateTv.setText(formatOpeningDate(deviceSettings.getBookKeepingStartInDate()));
    decimalSeparator = Utils.getdecimalSeparator(deviceSettings.getCurrencyFormat());
    viewModel.getClientDataLiveData().observe(getViewLifecycleOwner(), this::onClientDataChanged);
  }

  private void showAccountExistsEvent() {
    // The activity is the lifecycle owner here, so the observer is tied to the activity's
    // lifecycle rather than the fragment view's. A true value opens the dialog and false is
    // ignored.
    viewModel.getAccountExistsLiveData().observe(getActivity(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean accountExists) {
        if (accountExists) {
          showAccountExistsDialog();
        }
      }
    });
  }

  private void showAccountExistsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // The dialog is not cancelable, so the user must pick OK or Cancel.
    builder.setCancelable(false);
    builder.setTitle(getString(R.string.are_you_sure));
    String accountTypeName;
    // Picks the type name for the message from accountType: 12 gives customer, 13 gives supplier,
    // and any other value, such as 14, gives both names joined by a slash.
    switch (accountType) {
      case 12:
        accountTypeName = getString(R.string.customer);
        break;
      case 13:
        accountTypeName = getString(R.string.supplier);
        break;
      default:
        accountTypeName = getString(R.string.customer) + "/" + getString(R.string.supplier);
        break;
    }
    builder.setMessage(getString(R.string.account_already_available, accountTypeName));
    builder.setPositiveButton(getString(R.string.ok), this::onAccountExistsOk);
    builder.setNegativeButton(getString(R.string.cancel), AddClientSupplierAccountFragment::dismissDialog);
    builder.show();
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * OK hands the decision back to the view model through onAccountExistsConfirmed, while Cancel
   * only dismisses the dialog.
   */
  private void onAccountExistsOk(DialogInterface dialog, int which) {
    dialog.dismiss();
    viewModel.onAccountExistsConfirmed();
  }

  /**
   * Queries the contacts Data table for the contact's structured-postal row and copies the
   * formatted address of the first match into the address field. If nothing matches, the field
   * stays as it was. Any exception is recorded to Crashlytics, and the cursor is closed in
   * finally.
   */
  private void loadPostalAddress(int contactId) {
    Cursor cursor = null;
    try {
      // These values fill the CONTACT_ID and MIMETYPE placeholders of the selection, in that
      // order.
      String[] selectionArgs = {String.valueOf(contactId),
          ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
      cursor = getActivity().getContentResolver().query
          (ContactsContract.Data.CONTENT_URI, null,
              ContactsContract.Contacts.Data.CONTACT_ID
                  + " = ? AND " +
                  ContactsContract.Contacts.Data.MIMETYPE +
                  " = ?", selectionArgs, null);

      if (cursor.moveToFirst()) {
        int addressColumn = cursor.getColumnIndex
            (ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
        String address = cursor.getString(addressColumn);

        clientAddressEdt.setText(address);

      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    } finally {
      Utils.closeCursor(cursor);
    }
  }

  /**
   * Maps a spinner position to both codes: 0 gives account 12 and client 1, 1 gives 13 and 2, and
   * any other position gives 14 and 3. Only the first two positions retitle the name field and the
   * action bar; the combined choice keeps the labels last set. The title cast requires the host to
   * be AddClientActivity.
   */
  private void onClientTypeSelected(int position) {
    switch (position) {
      case 0:
        accountType = 12;
        clientType = 1;
        viewModel.setClientType(12);
        clientNameTv.setHint(getContext().getString(R.string.customer_name));
        clientTitle.setText(getContext().getString(R.string.customer_name));
        if (getActivity() != null) {
          ((AddClientActivity) getActivity()).getSupportActionBar().setTitle(R.string.add_customer);
        }
        break;
      case 1:
        accountType = 13;
        clientType = 2;
        viewModel.setClientType(13);
        clientNameTv.setHint(getContext().getString(R.string.supplier_name));
        clientTitle.setText(getContext().getString(R.string.supplier_name));
        if (getActivity() != null) {
          ((AddClientActivity) getActivity()).getSupportActionBar().setTitle(R.string.label_add_supplier);
        }
        break;
      default:
        accountType = 14;
        clientType = 3;
        viewModel.setClientType(14);
        break;
    }
  }

  private void setupClientTypeSpinner() {

    Context context = (Context) Objects.requireNonNull(getActivity());
    // Array positions are read with the same mapping as onClientTypeSelected: 0 customer, 1
    // supplier, anything else combined.
    String[] clientTypes = getResources().getStringArray(R.array.customer_type);

    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
        context, R.layout.spinner_item_accent, clientTypes);
    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view


    // Tapping anywhere on the surrounding layout opens the spinner's dropdown through
    // openClientTypeSpinner.
    clientTypeLayout.setOnClickListener(this::openClientTypeSpinner);

    clientTypeSpi.setAdapter(spinnerArrayAdapter);
    clientTypeSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        onClientTypeSelected(i);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }

    });

    // Preselects the entry that matches clientType, which onCreateView sets from accountType
    // before this method runs.
    switch (clientType) {
      case 1:
        clientTypeSpi.setSelection(0);
        break;
      case 2:
        clientTypeSpi.setSelection(1);
        break;
      default:
        clientTypeSpi.setSelection(2);
        break;
    }


  }

  /**
   * Open ClientType spinner
   */
  private void openClientTypeSpinner(View view) {
    clientTypeSpi.performClick();
  }

  /**
   * Check DrCrType for AccountType
   */
  private void selectDrCrForType(int accountType) {
    // Customers (12) default to debit. Any other type, including the combined 14, defaults to
    // credit and switches the name hint and title to supplier.
    if (accountType == 12) {
      viewModel.setCrDrType(1);
      drRb.setChecked(true);
    } else {
      crRb.setChecked(true);
      viewModel.setCrDrType(2);
      clientNameTv.setHint(getContext().getString(R.string.supplier_name));
      clientTitle.setText(getContext().getString(R.string.supplier_name));
    }
  }

  /**
   * Parses the settings' custom-fields JSON with Gson. When it names a tax id label, that label
   * replaces the business id hint and title. If parsing throws, the exception is printed and
   * recorded, and the default labels stay.
   */
  private void populateCustomFields() {
    Gson gson = new Gson();
    try {
      CustomFieldEntity customFieldEntity = gson.fromJson(deviceSettings.getCustomFields(), CustomFieldEntity.class);
      if (customFieldEntity != null && !TextUtils.isEmpty(customFieldEntity.getTaxId())) {
        clientBusinessIdEdt.setHint(customFieldEntity.getTaxId());
        businessIdTitle.setText(customFieldEntity.getTaxId());
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }

  }

  /**
   * Copies the view model's client into the form when one exists. With an opening balance, a
   * stored side of 2 checks credit and any other value checks debit, and an amount of exactly zero
   * disables the radios. Without a balance, the radios are disabled and the type's default side is
   * applied. Read-only mode then locks the name field and relabels save as done, whether or not a
   * client was loaded.
   */
  private void populateClientFields() {
    ClientEntity clientEntity = viewModel.getClient();
    if (Utils.isObjNotNull(clientEntity)) {
      if (clientEntity.getOrgName() != null) {
        // The stored organisation name is passed through Utils.getAccountName before it is shown.
        clientNameTv.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
      } else {
        clientNameTv.setText("");
      }
      clientEmailEdt.setText(clientEntity.getEmail());
      clientAddressEdt.setText(clientEntity.getAddress());
      clientContactEdt.setText(clientEntity.getNumber());
      clientContactPersonEdt.setText(clientEntity.getContactPersonName());
      clientShippingAddressEdt.setText(clientEntity.getShippingAddress());
      clientBusinessIdEdt.setText(clientEntity.getBusinessId());
      clientBusinessDetailsEdt.setText(clientEntity.getBusinessDetail());

      if (Utils.isObjNotNull(viewModel.getOpeningBalance())) {
        OpeningBalanceEntity openingBalanceEntity = viewModel.getOpeningBalance();

        if (openingBalanceEntity.getCrDrType() == 2) {
          crRb.setChecked(true);
        } else {
          drRb.setChecked(true);
        }
        if (openingBalanceEntity.getAmount() == 0d) {
          Utils.disableEnableRadioButton(drCrGroup, false);
        } else {
          Utils.disableEnableRadioButton(drCrGroup, true);
        }

        // Setting this text runs the balance watcher, which checks the radios again and stores the
        // parsed amount back in the view model.
        clientOpeningBalanceEdt.setText(Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), openingBalanceEntity.getAmount(), 11));
      } else {
        Utils.disableEnableRadioButton(drCrGroup, false);
        selectDrCrForType(accountType);
      }

      clientNarrationEdt.setText(clientEntity.getNarration());
    }
    if (viewModel.isReadOnly()) {
      clientNameTv.setEnabled(false);
      clientNameTv.setClickable(false);
      clientNameTv.setFocusable(false);
      clientTitle.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_ripple_level_three));
      clientNameTv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_ripple_level_three));
      saveBtn.setText(getString(R.string.done));
    }

  }

  /**
   * These ClientFormInput getters read the current text on each call and trim it. getContactPerson
   * is the only text getter that returns its text untrimmed.
   */
  @Override
  public String getNarration() {
    return clientNarrationEdt.getText().toString().trim();
  }

  @Override
  public String getBusinessDetails() {
    return clientBusinessDetailsEdt.getText().toString().trim();
  }

  /**
   * Returns the 1/2/3 client code, not the 12/13/14 account type given to setClientType.
   */
  @Override
  public int getClientType() {
    return clientType;
  }

  @Override
  public String getContactPerson() {
    return clientContactPersonEdt.getText().toString();
  }

  @Override
  public String getName() {
    return clientNameTv.getText().toString().trim();
  }

  @Override
  public String getAddress() {
    return clientAddressEdt.getText().toString().trim();
  }

  @Override
  public String getContactNumber() {
    return clientContactEdt.getText().toString().trim();
  }

  @Override
  public String getShippingAddress() {
    return clientShippingAddressEdt.getText().toString().trim();
  }

  @Override
  public String getEmail() {
    return clientEmailEdt.getText().toString().trim();
  }

  @Override
  public String getBusinessId() {
    return clientBusinessIdEdt.getText().toString().trim();
  }

  /**
   * Reads the email of the first matching row into the email field. A null cursor skips the work
   * entirely. Exceptions are recorded to Crashlytics and the cursor is closed in finally.
   */
  private void loadEmailFromContacts(int contactId) {
    final String[] PROJECTION = {
        ContactsContract.CommonDataKinds.Email.CONTACT_ID,
        ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
        ContactsContract.CommonDataKinds.Email.DATA1
    };

    final String[] selectionargument = {String.valueOf(contactId),
        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};

    Cursor cursor = getActivity().getContentResolver().query(
        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        PROJECTION,
        ContactsContract.CommonDataKinds.Email.CONTACT_ID
            + " = ? AND " +
            ContactsContract.Contacts.Data.MIMETYPE +
            " = ?", selectionargument, null);

    if (cursor != null) {
      try {
        int idIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID);
        int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1);

        if (cursor.moveToFirst()) {
          String emailAddress = cursor.getString(emailIdx);
          clientEmailEdt.setText(emailAddress);
        }
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      } finally {
        Utils.closeCursor(cursor);
      }
    }

  }

  /**
   * Opens ContactListActivity with request code 105 once the read-contacts permission is present.
   * Otherwise the permission flow runs first and calls back here through onActivityResult.
   */
  public void importFromPhonebook() {
    if (checkContactPermission(R.id.importPhonebookLl)) {
      Intent startPhonebookIntent = new Intent(getActivity(), ContactListActivity.class);
      startActivityForResult(startPhonebookIntent, 105);
    }
  }

  /**
   * Handles two requests. Code 2020 comes from the permission screen: it retries the import when
   * the returned intent says permission_allowed, and shows a toast otherwise, including when no
   * intent came back. Code 105 comes from the contact list and is acted on only with result code
   * 106.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 2020) {
      boolean isAllowed = data != null && data.getBooleanExtra("permission_allowed", false);
      int viewId = data != null ? data.getIntExtra("view_id", 0) : 0;
      if (isAllowed) {
        importFromPhonebook();
      } else {
        Toast.makeText(getActivity(), getString(R.string.msg_permission_not_granted), Toast.LENGTH_SHORT).show();
      }
    } else if (requestCode == 105 && resultCode == 106) {
      String name;
      String contactNo;
      int contactId;
      // Fields are cleared only when data arrives, then each extra that is present fills its
      // field. Contact_Id starts the address and email lookups, which fill their fields only on a
      // match.
      if (Utils.isObjNotNull(data)) {
        clearFields();
        Bundle bundle = data.getExtras();
        if (Utils.isObjNotNull(bundle)) {
          if (bundle.containsKey("Name")) {
            name = bundle.getString("Name");
            clientNameTv.setText(name);
          }
          if (bundle.containsKey("Contact_No")) {
            contactNo = bundle.getString("Contact_No");
            clientContactEdt.setText(contactNo);
          }
          if (bundle.containsKey("Contact_Id")) {
            contactId = bundle.getInt("Contact_Id");
            loadPostalAddress(contactId);
            loadEmailFromContacts(contactId);
          }
        }
      }
    }
  }

  /**
   * Save hands validation and persistence to the view model, which reads the values back through
   * the getters. Cancel finishes the host activity. Tapping the date only shows a message, because
   * the date comes from the settings' bookkeeping start date.
   */
  @OnClick({R.id.saveBtn, R.id.cancelBtn, R.id.openingBalanceDateTv})
  void onCLickEvent(View view) {
    Utils.shouldClickButton(view);
    switch (view.getId()) {
      case R.id.saveBtn:
        viewModel.save();
        break;
      case R.id.cancelBtn:
        Activity activity = getActivity();
        Objects.requireNonNull(activity);
        activity.finish();
        break;
      case R.id.openingBalanceDateTv:
        Utils.showToastMsg(getActivity(), getActivity().getString(R.string.opening_account_date_message));
        break;
    }
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_add_new_client, container, false);

    // Views must be bound before anything below touches them, including saveBtn and the radios.
    ButterKnife.bind(this, view);

    FragmentActivity activity = Objects.requireNonNull(getActivity());
    // The view model is scoped to the activity, so it is shared by everything that uses the
    // activity as its owner and outlives this fragment's view.
    viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(AddClientViewModel.class);
    viewModel.getDeviceSettingLiveData().observe(getViewLifecycleOwner(), deviceSettingsObserver);


    showAccountExistsEvent();
    viewModel.setFormInput(this);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The "data" argument holds the account type (12, 13 or 14) and defaults to customer.
      // Without arguments, accountType keeps its initial 12.
      accountType = bundle.getInt("data", 12);
      viewModel.setClientType(accountType);
      // Edit mode only relabels the save button and leaves the side to populateClientFields. A new
      // record starts with disabled radios and the type's default side.
      if (viewModel.isEditMode()) {
        saveBtn.setText(getString(R.string.update));
      } else {
        Utils.disableEnableRadioButton(drCrGroup, false);
        selectDrCrForType(accountType);

      }
      if (bundle.containsKey("add_edit_mode")) {
        boolean isEditModeFromVoucherEntry = bundle.getBoolean("add_edit_mode");
      }

      // A name passed in is prefilled with the cursor placed at its end.
      if (bundle.containsKey("client_name")) {
        clientNameTv.setText(bundle.getString("client_name"));
        clientNameTv.setSelection(clientNameTv.getText().length());
      }
    }

    // clientType must be derived here, before setupClientTypeSpinner preselects an entry from it
    // and before getClientType is read.
    switch (accountType) {
      case 12:
        clientType = 1;
        break;
      case 13:
        clientType = 2;
        break;
      default:
        clientType = 3;
        break;
    }


    setupListeners();

    // The spinner is wired and shown only when the view model allows choosing a type. Otherwise
    // clientType comes only from the arguments.
    if (viewModel.isClientTypeSelectable()) {
      setupClientTypeSpinner();
      clientTypeLayout.setVisibility(View.VISIBLE);
    }

    return view;
  }

  /**
   * Formats with the date-format flag from the settings, so it needs deviceSettings to be
   * non-null, as it is whenever bindDeviceSettings calls it.
   */
  private String formatOpeningDate(Date date) {
    return DateUtil.convertDateToStringForDisplay(
        DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()),
        date);
  }

  /**
   * The emitted value is ignored; every change simply reads the client from the view model again.
   */
  private void onClientDataChanged(Integer clientType) {
    populateClientFields();
  }
}
