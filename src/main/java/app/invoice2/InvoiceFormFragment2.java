/*
 * Drives the customer and payment page of a sales invoice form, which is backed by a shared
 * SalesInvoiceViewModel scoped to the host activity. onViewCreated binds the views, reads the
 * device setting and any preselected client from the view model, builds the adapters and then
 * observes clients, accounts, selected payment links and calculated totals. User actions (picking
 * or clearing a client, tapping an account, editing a payment, changing the date) change the local
 * accounts and paymentLinks lists and push the changes back through the view model, whose
 * emissions update the totals shown here. The fragment also serves as a TextProvider, answering
 * text queries from the client input fields.
 */
package app.invoice2;

import app.dialogs.DatePickerFragment2;
import app.dialogs.PaymentEntryDialog2;
import app.dialogs.RecordPaymentDialog;

import app.listeners.PayloadListener;
import app.listeners.TextProvider;

import app.viewmodel.SalesInvoiceViewModel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.PosSalesActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.adapters.AccountListAdapter2;
import app.adapters.AccountListAdapter2.OnAccountClickListener;
import app.adapters.ClientArrayAdapter;
import app.adapters.PaymentLinkAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for its own clicks, the account grid, the payment-link list, the payment
 * dialog and the date picker, so every callback below works on the same shared fields.
 */
public class InvoiceFormFragment2
        extends Fragment
        implements TextProvider,
        OnAccountClickListener,
        PayloadListener,
        RecordPaymentDialog.RecordPaymentListener,
        DatePickerDialog.OnDateSetListener,
        View.OnClickListener {

    private DeviceSettingEntity deviceSetting;
    private AutoCompleteTextView clientInput, phoneInput, emailInput;
    private EditText billingInput, shippingInput, businessIdInput;
    private RelativeLayout clientLayout;
    private ImageView clearClientButton;
    private TextView totalAmountView, balanceView, showDetailsButton, hideDetailsButton;
    private CheckBox overrideCheckBox;
    private CardView clientCard;
    private TextView dateView, customBalanceView;
    private RecyclerView accountsRecycler, paymentLinksRecycler;
    private AccountListAdapter2 accountsAdapter;
    private List<ClientEntity> clients;
    /**
     * Starts as an empty list so the loops in onPaymentLinksLoaded and the click callbacks run
     * safely before the first accounts emission arrives.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private ClientEntity selectedClient;
    private SalesInvoiceViewModel viewModel;
    private Context context;
    /**
     * After the first emission this holds the very list that LiveData delivered, so the edits
     * below change that list in place before it is pushed back with setPaymentsLiveData.
     */
    private List<PaymentLinkModel> paymentLinks = new ArrayList<>();
    private PaymentLinkAdapter paymentLinksAdapter;
    /**
     * Set once validateInvoice passes, so later client changes skip the advance and
     * payment-tracking check.
     */
    private boolean tracked = false;
    private LinearLayout writeOffLayout;
    private TextView writeOffView;
    /**
     * Holds the last real text the user typed, so the name can be passed on to the add-client
     * screen.
     */
    private String lastClientName = "";

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the started state.
     */
    private final ActivityResultLauncher<Intent> clientPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> onClientPicked(result));

    /**
     * Used to lock the detail fields while a chosen client fills them, and to unlock them for
     * manual entry after the client is cleared.
     */
    private void setClientFieldsEnabled(boolean enabled) {
        Utils.disableEnableButton(billingInput, enabled);
        Utils.disableEnableButton(phoneInput, enabled);
        Utils.disableEnableButton(emailInput, enabled);
        Utils.disableEnableButton(businessIdInput, enabled);
        Utils.disableEnableButton(shippingInput, enabled);
    }

    private void setupClientInput() {
        clientInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Skips the add-new label and empty text. Choosing the add-new entry writes its
                // label into the box, and this check keeps that label from replacing the name the
                // user typed.
                if (!getString(R.string.add_new_client).equals(text.toString())
                        && !TextUtils.isEmpty(text.toString())) {
                    lastClientName = text.toString();
                }
            }
        });
        clientInput.setOnItemClickListener((parent, view, position, id) ->
                onClientItemClicked(parent, view, position, id));
        clientInput.setOnClickListener(this);
    }

    /**
     * Must run before loadCustomFields and setupDate, because both read deviceSetting, which is
     * only assigned here.
     */
    private void initViewModel() {
        context = getActivity();
        viewModel = new ViewModelProvider(requireActivity()).get(SalesInvoiceViewModel.class);
        viewModel.setOnPaymentRemoved(this);
        viewModel.loadAccounts();
        deviceSetting = viewModel.getDeviceSetting();
        // The getter result is assigned to selectedClient inside the condition. A stored client of
        // type 11 is neither applied nor allowed to disable the override.
        if (Utils.isObjNotNull(viewModel.getClient())
                && (selectedClient = viewModel.getClient()).getClientType() != 11) {
            // A restored client turns the override flag off, so the client card stays visible in
            // onViewCreated.
            viewModel.setEnabled(false);
            applyClient(selectedClient);
        }
    }

    private void bindViews(View view) {
        clientInput          = view.findViewById(R.id.client_input);
        phoneInput           = view.findViewById(R.id.client_phone);
        emailInput           = view.findViewById(R.id.client_email);
        shippingInput        = view.findViewById(R.id.client_shipping);
        businessIdInput      = view.findViewById(R.id.business_id_input);
        accountsRecycler     = view.findViewById(R.id.accounts_recycler);
        paymentLinksRecycler = view.findViewById(R.id.payment_links_recycler);
        totalAmountView      = view.findViewById(R.id.total_amount);
        balanceView          = view.findViewById(R.id.balance_amount);
        clientLayout         = view.findViewById(R.id.client_layout);
        billingInput         = view.findViewById(R.id.client_billing);
        clearClientButton    = view.findViewById(R.id.clear_client_button);
        showDetailsButton    = view.findViewById(R.id.show_details_button);
        hideDetailsButton    = view.findViewById(R.id.hide_details_button);
        overrideCheckBox     = view.findViewById(R.id.override_client_checkbox);
        clientCard           = view.findViewById(R.id.client_card);
        dateView             = view.findViewById(R.id.invoice_date);
        customBalanceView    = view.findViewById(R.id.tvCustomField_balance);
        writeOffView         = view.findViewById(R.id.tvWriteOffAmount);
        writeOffLayout       = view.findViewById(R.id.layWriteOff);
    }

    private String formatDate(Date date) {
        return Utils.isObjNotNull(deviceSetting)
                ? DateUtil.convertDateToStringForDisplay(
                        DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date)
                : "";
    }

    /**
     * Returns true when no advance is applied or an earlier call already passed. With payment
     * tracking set to 1, the check passes only if the payments total is zero; otherwise it shows a
     * toast and returns false. Example: tracking 1 with a payments total of 20 returns false, and
     * tracked stays false, so the next call checks again.
     */
    private boolean validateInvoice() {
        if (!viewModel.isAdvanceApplied()) return true;
        if (tracked) return true;
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            if (viewModel.getPaymentsTotal() == 0) { tracked = true; return true; }
            Utils.showToastMsg(getActivity(), getString(R.string.advance_msg_for_tracking));
            return false;
        }
        tracked = true;
        return true;
    }

    private void onClientItemClicked(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The list holds ClientEntity objects, including the add-new sentinel placed at index
            // 0 by setupClientDropdown.
            selectedClient = (ClientEntity) parent.getAdapter().getItem(position);
            // Client type 5 is the "add new client" entry at the top of the list
            if (selectedClient.getClientType() == 5) {
                Intent intent = new Intent(getActivity(), AddClientActivity.class);
                // The add-client screen gets the name typed so far, and its result comes back
                // through onClientPicked.
                intent.putExtra("client_type", 1);
                intent.putExtra("get_result", "");
                intent.putExtra("client_name", lastClientName);
                // Launching is asynchronous, so the box is cleared and then refilled with the
                // typed name right away, and the picked client replaces it later.
                clientInput.setText("");
                clientPickerLauncher.launch(intent);
                clientInput.setText(Utils.getAccountName(getActivity(), lastClientName));
            } else {
                clientInput.clearFocus();
                if (Utils.isObjNotNull(selectedClient)) {
                    applyClient(selectedClient);
                }
            }
            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onClientPicked(ActivityResult result) {
        try {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            // A cancelled or empty result leaves the form as it is.
            if (data == null || resultCode != Activity.RESULT_OK) return;
            ClientEntity newClient = (ClientEntity) data.getSerializableExtra("client_data");
            if (newClient != null) {
                selectedClient = newClient;
                clientInput.setText(Utils.getAccountName(getActivity(), newClient.getOrgName()));
            }
            // Runs even when the extra is missing; applyClient then resets all client fields to
            // blank and editable.
            applyClient(newClient);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Clones the emitted list before changing it, then drops type-11 clients and formats the
     * display names of the rest.
     */
    private void onClientsLoaded(List clientsList) {
        if (!Utils.isObjNotNull(clientsList)) return;
        clients = viewModel.cloneClients((List<ClientEntity>) clientsList);
        for (int i = 0; i < clients.size(); i++) {
            if (clients.get(i).getClientType() == 11) {
                clients.remove(i);
                // Steps the index back after a removal so the element that moved into slot i is
                // not skipped.
                i--;
            } else {
                clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
            }
        }
        setupClientDropdown();
    }

    private void onAccountsLoaded(List accountsList) {
        if (!Utils.isListNotNull(accountsList)) return;
        // Works on a cloned copy, so the amounts set by the payment callbacks change only this
        // fragment's list.
        accounts = viewModel.cloneAccounts((List<AccountsEntity>) accountsList);
        if (Utils.isObjNotNull(accountsAdapter)) accountsAdapter.setAccounts(accounts);
    }

    /**
     * Links each selected payment to its account by account key and copies the invoice amount onto
     * that account. Accounts with no link keep the amount they already had.
     */
    private void onPaymentLinksLoaded(List linksList) {
        if (!Utils.isObjNotNull(linksList)) return;
        paymentLinks = linksList;
        if (Utils.isObjNotNull(paymentLinksAdapter)) paymentLinksAdapter.updatePaymentLinks(paymentLinks);
        for (PaymentLinkModel link : paymentLinks) {
            for (int i = 0; i < accounts.size(); i++) {
                if (link.getUniqueKeyFKAccount().equals(accounts.get(i).getUniqueKeyOfAccount())) {
                    accounts.get(i).setAmount(link.getInvoiceAmount());
                }
            }
        }
        if (Utils.isObjNotNull(accountsAdapter)) accountsAdapter.setAccounts(accounts);
        // Asks the view model to recompute totals after the amounts change, which shows up here
        // through the calculated-value observer.
        viewModel.recalculateTotals();
    }

    /**
     * Formats each amount with the device currency symbol and format, and ignores null emissions.
     */
    private void showCalculatedValues(CalculatedValueModel calculated) {
        if (!Utils.isObjNotNull(calculated)) return;
        totalAmountView.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                calculated.getTotalInvoiceAmount(), false));
        balanceView.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                calculated.getBalanceAmount(), false));
        // The write-off row is shown for a positive amount and hidden otherwise.
        if (calculated.getWriteOffAmount() > 0) {
            writeOffLayout.setVisibility(View.VISIBLE);
            writeOffView.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    calculated.getWriteOffAmount(), false));
        } else {
            writeOffLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A failed validation puts the box back to its previous state. The listener is detached
     * while doing so, so the revert does not re-enter this method.
     */
    private void onOverrideToggled(CompoundButton buttonView, boolean isChecked) {
        // Checked before the toggle takes effect, because switching the override also clears any
        // selected client.
        if (validateInvoice()) {
            // A checked box hides the client card, and either way applyClient(null) clears the
            // client and unlocks the fields.
            if (isChecked) clientCard.setVisibility(View.GONE);
            else clientCard.setVisibility(View.VISIBLE);
            viewModel.setEnabled(isChecked);
            applyClient(null);
        } else {
            overrideCheckBox.setOnCheckedChangeListener(null);
            overrideCheckBox.setChecked(!isChecked);
            overrideCheckBox.setOnCheckedChangeListener(this::onOverrideToggled);
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * added again on the next onViewCreated.
     */
    private void observeViewModel() {
        viewModel.getClientsLiveData().observe(getViewLifecycleOwner(), clientsList ->
                onClientsLoaded(clientsList));
        viewModel.getAccountsLiveData2().observe(getViewLifecycleOwner(), accountsList ->
                onAccountsLoaded(accountsList));
        viewModel.getSelectedPaymentsLiveData().observe(getViewLifecycleOwner(), linksList ->
                onPaymentLinksLoaded(linksList));
        viewModel.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), this::showCalculatedValues);
    }

    private void openPaymentAmountDialog(int position, AccountsEntity account,
                                         PaymentLinkModel link, int type) {
        RecordPaymentDialog dialog = new RecordPaymentDialog();
        // The amount still open on the invoice is given to the dialog. Example: a balance of 150
        // with a total of 100 gives 50.
        double pending = viewModel.getBalanceAmount() - viewModel.getTotalAmount();
        dialog.configure(position, account, link, deviceSetting, pending,
                viewModel.getGrandTotal(), this, type);
        dialog.show(getChildFragmentManager(), "addPaymentAmountDialog");
    }

    private void setupAccountsList() {
        accountsRecycler.setHasFixedSize(true);
        // Lays the account tiles out in a grid of three columns.
        accountsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        accountsAdapter = new AccountListAdapter2(this);
        accountsAdapter.setSettingsAndAccounts(deviceSetting, accounts);
        accountsRecycler.setAdapter(accountsAdapter);
    }

    /**
     * Puts a fresh type-5 add-new entry at position 0 of the cleaned client list each time clients
     * load, then attaches the list to the auto-complete box.
     */
    private void setupClientDropdown() {
        ClientEntity addNew = new ClientEntity();
        addNew.setClientType(5);
        addNew.setOrgName(getString(R.string.add_new_client));
        clients.add(0, addNew);
        for (int i = 0, size = clients.size(); i < size; i++) {
            clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
        }
        ClientArrayAdapter adapter = new ClientArrayAdapter(context, clients);
        clientInput.setThreshold(0);
        clientInput.setAdapter(adapter);
        // Limits the drop-down height to 380 pixels, with a 1-pixel offset below the input.
        clientInput.setDropDownHeight(380);
        clientInput.setDropDownVerticalOffset(1);
    }

    /**
     * Parses the custom-field JSON from the device setting and uses its balance label when one is
     * set, or the default label otherwise. With no setting or no JSON, the label is left as it is.
     */
    private void loadCustomFields() {
        if (Utils.isObjNotNull(deviceSetting)
                && Utils.isStringNotNull(deviceSetting.getCustomFields())) {
            CustomFieldEntity customFields = new Gson().fromJson(
                    deviceSetting.getCustomFields(), CustomFieldEntity.class);
            if (Utils.isObjNotNull(customFields)) {
                if (!TextUtils.isEmpty(customFields.getBalance())) {
                    customBalanceView.setText(customFields.getBalance());
                } else {
                    customBalanceView.setText(getString(R.string.balance));
                }
            }
        }
    }

    /**
     * When not saving, an existing invoice date is kept and shown. When saving, or when no date is
     * stored yet, a validated date from the device setting is stored in the view model and shown.
     */
    private void setupDate() {
        if (!Utils.isObjNotNull(deviceSetting)) return;
        if (!viewModel.isSaving()) {
            if (Utils.isObjNotNull(viewModel.getInvoiceDate())) {
                dateView.setText(formatDate(viewModel.getInvoiceDate()));
            } else {
                Date date = DateUtil.getValidatedDate(deviceSetting);
                viewModel.setInvoiceDate(date);
                dateView.setText(formatDate(date));
            }
        } else {
            Date date = DateUtil.getValidatedDate(deviceSetting);
            viewModel.setInvoiceDate(date);
            dateView.setText(formatDate(date));
        }
    }

    private void setupPaymentLinksList() {
        paymentLinksRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        paymentLinksAdapter = new PaymentLinkAdapter(this);
        // The adapter gets the list held at this point; onPaymentLinksLoaded later gives it each
        // new list through updatePaymentLinks.
        paymentLinksAdapter.setData(paymentLinks, deviceSetting);
        paymentLinksRecycler.setAdapter(paymentLinksAdapter);
    }

    /**
     * A non-null client fills the fields, is stored in the view model, swaps the input for the
     * read-only client layout and locks the fields. Null reverses all of this and leaves the input
     * empty for a new search.
     */
    private void applyClient(ClientEntity client) {
        try {
            if (Utils.isObjNotNull(client)) {
                selectedClient = client;
                clientInput.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
                // The billing field shows the client's formatted organisation name, the same text
                // as the client input.
                billingInput.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
                emailInput.setText(client.getEmail());
                phoneInput.setText(client.getNumber());
                shippingInput.setText(client.getShippingAddress());
                businessIdInput.setText(client.getBusinessId());
                viewModel.setClient(client);
                clientInput.setVisibility(View.GONE);
                clientLayout.setVisibility(View.VISIBLE);
                setClientFieldsEnabled(false);
            } else {
                emailInput.setText("");
                businessIdInput.setText("");
                phoneInput.setText("");
                shippingInput.setText("");
                billingInput.setText("");
                clientInput.setText("");
                viewModel.setClient(null);
                clientLayout.setVisibility(View.GONE);
                clientInput.setVisibility(View.VISIBLE);
                setClientFieldsEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * When the detail fields are shown, the show button stays visible and the hide button is
     * hidden, and the reverse when they are hidden. The click handler wires show_details_button to
     * hide the fields and hide_details_button to show them.
     */
    private void setDetailsVisibility(int visibility) {
        phoneInput.setVisibility(visibility);
        emailInput.setVisibility(visibility);
        businessIdInput.setVisibility(visibility);
        shippingInput.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            hideDetailsButton.setVisibility(View.GONE);
            showDetailsButton.setVisibility(View.VISIBLE);
        } else {
            hideDetailsButton.setVisibility(View.VISIBLE);
            showDetailsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getHeader() { return null; }

    @Override
    public void onRemoveLink(int position) {
        if (Utils.isListNotNull(accounts)) {
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getUniqueKeyOfAccount()
                        .equals(paymentLinks.get(position).getUniqueKeyFKAccount())) {
                    accounts.get(i).setAmount(0);
                    accountsAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        paymentLinks.remove(position);
        // Pushing the edited list back makes the observer run again, which updates the adapter and
        // recalculates the totals.
        viewModel.setPaymentsLiveData(paymentLinks);
    }

    @Override
    public void onPayloadReceived(int position, Object object) {
        AccountsEntity account = null;
        if (Utils.isListNotNull(accounts)) {
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getUniqueKeyOfAccount()
                        .equals(paymentLinks.get(position).getUniqueKeyFKAccount())) {
                    account = accounts.get(i);
                }
            }
        }
        openPaymentAmountDialog(position, account, paymentLinks.get(position),
                PaymentEntryDialog2.TYPE_FROM_INVOICE);
    }

    @Override
    public String getFooter() { return null; }

    /**
     * Reports this fragment as page index 1 of the invoice form.
     */
    @Override
    public int getPageIndex() { return 1; }

    @Override
    public String getDescription() { return null; }

    @Override
    public String getName() { return clientInput.getText().toString().trim(); }

    @Override
    public String getEmail() { return null; }

    @Override
    public String getPhone() { return phoneInput.getText().toString().trim(); }

    @Override
    public void onNewPayment(PaymentLinkModel link) {
        if (Utils.isObjNotNull(link)) {
            paymentLinks.add(link);
            viewModel.setPaymentsLiveData(paymentLinks);
        }
    }

    @Override
    public String getAddress() { return shippingInput.getText().toString().trim(); }

    @Override
    public String getCity() { return emailInput.getText().toString().trim(); }

    @Override
    public void onCreditClick(int position) {
        openPaymentAmountDialog(position, accounts.get(position), null,
                PaymentEntryDialog2.TYPE_NEW);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.client_input:
                if (Utils.isListNotNull(clients)) clientInput.showDropDown();
                break;
            case R.id.show_details_button:
                setDetailsVisibility(View.GONE);
                break;
            case R.id.hide_details_button:
                setDetailsVisibility(View.VISIBLE);
                break;
            // Clearing a client goes through the same advance and tracking check as the override
            // box.
            case R.id.clear_client_button:
                Utils.shouldClickButton(view);
                if (validateInvoice()) applyClient(null);
                break;
            case R.id.invoice_date:
                Utils.shouldClickButton(view);
                // The date cannot change while a payment is linked; a toast explains this and the
                // picker is not opened.
                if (viewModel.isPaymentLinked()) {
                    Utils.showToastMsg(getActivity(), getString(R.string.payment_link_restriction));
                    break;
                }
                DatePickerFragment2 datePicker = new DatePickerFragment2();
                // The picker starts from the date text shown now and reports back to onDateSet.
                datePicker.initialize(dateView.getText().toString(), deviceSetting, this);
                datePicker.show(getChildFragmentManager(), "DatePickerDialog");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sales_invoice_form_2, container, false);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            viewModel.setInvoiceDate(calendar.getTime());
            dateView.setText(formatDate(calendar.getTime()));
            // Only a PosSalesActivity host is told to reload its tax invoice after the date
            // changes.
            if (getActivity() instanceof PosSalesActivity) {
                ((PosSalesActivity) getActivity()).reloadTaxInvoice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Views must be bound first, since every later step writes to them.
            bindViews(view);
            initViewModel();
            loadCustomFields();
            setupClientInput();
            setupAccountsList();
            setupPaymentLinksList();
            setupDate();
            // Observers are added after the adapters exist, so the first emissions can reach them.
            observeViewModel();

            // While products are loading, the override box and the client card are locked.
            if (viewModel.isLoadingProducts) {
                overrideCheckBox.setEnabled(false);
                Utils.disable(clientCard);
            }

            if (viewModel.isEnabled()) {
                // The stored override state is restored before the listener is attached, so the
                // restore does not run onOverrideToggled and clear the client.
                overrideCheckBox.setChecked(viewModel.isEnabled());
                clientCard.setVisibility(View.GONE);
            }

            overrideCheckBox.setOnCheckedChangeListener(this::onOverrideToggled);
            dateView.setOnClickListener(this);
            clearClientButton.setOnClickListener(this);
            hideDetailsButton.setOnClickListener(this);
            showDetailsButton.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public String getCountry() { return businessIdInput.getText().toString().trim(); }

    @Override
    public void onDebitClick(int position) {
        accounts.get(position).setAmount(0);
        accountsAdapter.notifyItemChanged(position);
        if (Utils.isListNotNull(paymentLinks)) {
            for (int i = 0; i < paymentLinks.size(); i++) {
                if (paymentLinks.get(i).getUniqueKeyFKAccount()
                        .equals(accounts.get(position).getUniqueKeyOfAccount())) {
                    paymentLinks.remove(i);
                    viewModel.setPaymentsLiveData(paymentLinks);
                    return;
                }
            }
        }
    }

    @Override
    public void onPaymentUpdated(int position, PaymentLinkModel link) {
        if (Utils.isObjNotNull(link)) {
            paymentLinks.set(position, link);
            viewModel.setPaymentsLiveData(paymentLinks);
        }
    }
}
