package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.scanner.BarcodeCallback;
import app.scanner.BarcodeDecoderFactory;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.e_2;
import androidx.lifecycle.Observer;
import app.adapters.ClientArrayAdapter;
import app.adapters.ProductListAdapter3;
import app.viewmodel.PurchaseViewModel;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class ProductEntryFragment extends e_2 implements DialogActions,
        QuantityListener, DatePickerDialog.OnDateSetListener,
        DeviceSelectListener.DeviceSelectCallback, FormatNoDialog2.FormatNoListener,
        RoundOffDialog.ClientSelectionCallback,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback,
        BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener, RefreshAction,
        View.OnClickListener {

    private Collection<BarcodeFormat> barcodeFormats;
    EditText itemCodeInput;
    TextView previousBalanceText;
    AutoCompleteTextView productNameInput;
    LinearLayout displaySection;
    RelativeLayout customFieldsRow;
    TextView customFieldsToggle;
    TextView amountDueText;
    ConstraintLayout contentLayout;
    LinearLayout discountLayout;
    TextView bookKeepingStartDateText;
    DecimalEditText minStockInput;
    DecimalEditText maxStockInput;
    DecimalEditText costInput;

    RelativeLayout balanceLayout;
    private ClientEntity selectedClient;
    LinearLayout inventoryLayout;
    TextView customerNameText;
    RelativeLayout attachmentRow;
    LinearLayout attachmentContainer;
    private ProductEntity selectedProduct;
    private DeviceSettingEntity deviceSettings2;
    TextView addressText;
    TextView formatNoLabel;
    EditText barcodeInput;
    TextView balanceLabel2;
    PurchaseViewModel presenter;
    TextView discountText;
    TextView totalText;
    RelativeLayout attachmentContainer2;
    AutoCompleteTextView clientInput;
    private ArrayAdapter popupAdapter;
    private ProductListAdapter3 itemAdapter;
    private final int clientCount;
    LinearLayout syncLayout;
    LinearLayout bottomLayout;
    DecoratedBarcodeView barcodeView;
    LinearLayout barcodeLayout2;
    CheckBox discountCheckBox;
    private String accountsFieldText;
    LinearLayout barcodeInputLayout;
    LinearLayout bluetoothLayout;
    private String currencyFormat;
    TextView attachmentLabel;
    TextView dateTypeLabel;
    LinearLayout otherChargesSection;
    LinearLayout detailsSection;
    private int currencyFormat2;
    TextView additionalDetailsToggle;
    private Context context;
    private List<ClientEntity> clients;
    private List<ProductEntity> allProducts3;
    private ArrayList<String> attachmentNames;
    private List<ProductEntity> allProducts;
    private Observer<List<ProductEntity>> productsLiveData;
    private Observer<List<ClientEntity>> clientsLiveData;
    private Observer<List<ProductEntity>> filteredProductsObserver;
    private Observer<List<AccountsEntity>> accountsLiveData;
    private Observer<List<TaxEntity>> taxesLiveData;
    private Observer<List<TaxEntity>> secondTaxesObserver;
    private Observer<List<InvoiceCustomFieldModel>> customFieldsLiveData;
    private final Observer<List<ListItemCustomFieldModel>> listCustomFieldsObserver;
    private Observer<List<ProductEntity>> productsLiveDataExtra;
    private Observer<PurchaseEntity> purchaseLiveData;
    private Observer<PurchaseEntity> purchaseLiveDataAlt;
    private Observer<List<String>> stringsLiveData;
    private final Observer<List<OtherChargeEntity>> otherChargesLiveData;
    private Observer<DiscountEntity> discountLiveData;

    /**
     * Builds the candidate rounded totals, two per step size (modes 2 and 1), with larger steps
     * only for larger totals. At most 22 candidates are built. If an exception occurs, the
     * candidates built so far are still filtered and returned.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double total) {
        ArrayList<RoundOff> allOptions = new ArrayList<>();
        ArrayList<RoundOff> uniqueOptions = new ArrayList<>();

        try {
            allOptions.add(createRoundOff(total, 0.1, 2));
            allOptions.add(createRoundOff(total, 0.1, 1));

            allOptions.add(createRoundOff(total, 0.5, 2));
            allOptions.add(createRoundOff(total, 0.5, 1));

            allOptions.add(createRoundOff(total, 1.0, 2));
            allOptions.add(createRoundOff(total, 1.0, 1));

            allOptions.add(createRoundOff(total, 5.0, 2));
            allOptions.add(createRoundOff(total, 5.0, 1));

            allOptions.add(createRoundOff(total, 10.0, 2));
            allOptions.add(createRoundOff(total, 10.0, 1));

            allOptions.add(createRoundOff(total, 50.0, 2));
            allOptions.add(createRoundOff(total, 50.0, 1));

            // The cast truncates, so 100.99 gives 100. That is not greater than 100, so the 100
            // and 500 steps are left out. For a total of 1200.5 the 100, 500, 1000 and 5000 steps
            // are added, but not 10000.
            int wholeAmount = (int) total;

            if (wholeAmount > 100) {
                allOptions.add(createRoundOff(total, 100.0, 2));
                allOptions.add(createRoundOff(total, 100.0, 1));

                allOptions.add(createRoundOff(total, 500.0, 2));
                allOptions.add(createRoundOff(total, 500.0, 1));
            }

            if (wholeAmount > 1000) {
                allOptions.add(createRoundOff(total, 1000.0, 2));
                allOptions.add(createRoundOff(total, 1000.0, 1));

                allOptions.add(createRoundOff(total, 5000.0, 2));
                allOptions.add(createRoundOff(total, 5000.0, 1));
            }

            if (wholeAmount > 10000) {
                allOptions.add(createRoundOff(total, 10000.0, 2));
                allOptions.add(createRoundOff(total, 10000.0, 1));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // remove duplicates but preserve order
        for (RoundOff ro : allOptions) {
            // contains relies on RoundOff.equals, and the first occurrence keeps its place.
            // Candidates with a zero value or zero amount are dropped, so the result can be empty.
            if (!uniqueOptions.contains(ro) && ro.getValue() != 0 && ro.getAmount() != 0) {
                uniqueOptions.add(ro);
            }
        }

        return uniqueOptions;
    }

    private void showBarcodeScanner() {
        // A null barcodeFormats marks the scanner as not yet set up. The decoder and callback
        // setup runs only on the first call, and later calls only show the views.
        if (!Utils.isObjNotNull(barcodeFormats)) {
            barcodeFormats = Utils.getBarcodeFormatList();
            barcodeView.getBarcodeView().setDecoderFactory(new BarcodeDecoderFactory(barcodeFormats));
            barcodeView.e(getActivity().getIntent());
            barcodeView.b(barcodeCallback);
        }
        barcodeView.setVisibility(View.VISIBLE);
        barcodeView.h();
        barcodeLayout2.setVisibility(View.VISIBLE);
        displaySection.setVisibility(View.GONE);
        detailsSection.setVisibility(View.VISIBLE);

    }

    private BarcodeCallback barcodeCallback;

    /**
     * The selection is kept if the typed name matches, trimmed and case-insensitively, any product
     * in allProducts3, not necessarily the selected one. An empty allProducts3 always clears the
     * selection.
     */
    private void clearSelectedProductIfNameChanged() {
        if (selectedProduct != null) {
            boolean isExists = false;
            for (int i = 0; i < allProducts3.size(); i++) {
                String lastProductName = allProducts3.get(i).getProductName().trim().toLowerCase();
                String currentProductName = productNameInput.getText().toString().trim().toLowerCase();

                if (lastProductName.equals(currentProductName)) {
                    isExists = true;
                }
            }
            if (!isExists) {
                selectedProduct = null;
            }
        }
    }

    private void showConfirmDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.reset));
        builder.setMessage(getString(R.string.reset_confirm_message));
        builder.setPositiveButton("Yes", (dialog, which) -> onResetConfirmed(dialog, which));
        builder.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }

    /**
     * Any failure is recorded and swallowed, so the popup simply does not appear.
     */
    private void showItemSuggestions() {
        try {
            if (Utils.isObjNotNull(attachmentNames) && attachmentNames.size() > 0) {

                Point popUpSize = Utils.getScreenHeightWidth(getActivity());

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.layout_popup_list_items, null, false);
                // The popup is 80% of the screen width and 150dp tall. For example, a 1080px-wide
                // screen gives 864px.
                final PopupWindow window = new PopupWindow(view, popUpSize.x * 80 / 100, Utils.convertDpToPx(getActivity(), 150));
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                ListView listview = (ListView) view.findViewById(R.id.simpleListView);

                popupAdapter = new ArrayAdapter(context, R.layout.activity_main_listview2, R.id.listView1, attachmentNames);
                listview.setAdapter(popupAdapter);

                try {
                    listview.setOnItemClickListener((adapterView, view1, position, id) -> onPopupItemSelected(window, adapterView, view1, position, id));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // With language code 11 the popup is shifted left instead of right by 15% of the
                // screen width, which is 162px on a 1080px screen.
                if (deviceSettings2.getSelectedLanguageCode() == 11) {
                    window.showAsDropDown(dateTypeLabel, (popUpSize.x * -15) / 100, 0);
                } else {
                    window.showAsDropDown(dateTypeLabel, (popUpSize.x * 15) / 100, 0);
                }

            }
            // The keyboard is requested even when there are no names to suggest.
            showKeyboard();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }

    }

    /**
     * currencyFormat must be set before addDecimalWatchers, because the watchers read it on every
     * keystroke. Only one of the four loading branches below runs, checked in this order: tax
     * applicable, then submitting, then round-off applied, then the dashboard.
     */
    private void populateFromSettings() {

        currencyFormat = Utils.getdecimalSeparator(deviceSettings2.getCurrencyFormat());
        currencyFormat2 = deviceSettings2.getCurrencyFormat();
        setPaymentMode(deviceSettings2.getDiscountTypeSetting());
        setupDiscountControls();
        setupUnitDropdown();
        setDiscountType(0);
        setupItemsAdapter();
        setupProductsRecycler();
        setupSuggestionList();
        setupProductList();
        setupAttachmentList();
        setupCustomFieldList();

        if (deviceSettings2.isInventoryEnable()) {
            inventoryLayout.setVisibility(View.VISIBLE);
        }
        if (deviceSettings2.getInvoicePaymentTracking() == 0) {
            attachmentContainer.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        bookKeepingStartDateText.setText(formatDateOrEmpty(deviceSettings2.getBookKeepingStartInDate()));
        presenter.getAccounts().observe(getViewLifecycleOwner(), accountsLiveData);
        presenter.getProductSource().observe(getViewLifecycleOwner(), productsLiveData);
        presenter.getFilteredProducts().observe(getViewLifecycleOwner(), filteredProductsObserver);
        presenter.getTaxes().observe(getViewLifecycleOwner(), secondTaxesObserver);
        presenter.getSecondaryTaxes().observe(getViewLifecycleOwner(), taxesLiveData);
        presenter.getInvoiceCustomFields().observe(getViewLifecycleOwner(), customFieldsLiveData);
        presenter.getOtherCharges().observe(getViewLifecycleOwner(), otherChargesLiveData);
        presenter.getItemCustomFieldsLive().observe(getViewLifecycleOwner(), listCustomFieldsObserver);
        setupClientField();
        setupQuantityListeners();
        setupAmountWatchers();
        addDecimalWatchers();
        updateInvoiceNumber();
        setupProductRecycler();
        setupTextWatchers();
        presenter.loadInvoiceCustomFields();
        if (presenter.isTaxApplicable()) {
            presenter.loadPurchase();
            presenter.getPurchaseResult().observe(getViewLifecycleOwner(), purchaseLiveData);
        } else if (presenter.isSubmitting()) {
            presenter.loadOrderData();
            presenter.getPurchaseUpdate().observe(getViewLifecycleOwner(), purchaseLiveDataAlt);
        } else if (presenter.isRoundOffApplied()) {
            // In the round-off branch the discount checkbox is forced off, made unclickable and
            // dimmed to half opacity before the discount data is observed.
            discountCheckBox.setChecked(false);
            discountCheckBox.setClickable(false);
            discountCheckBox.setAlpha(0.5f);
            presenter.getDiscountData().observe(getViewLifecycleOwner(), discountLiveData);
            presenter.loadPurchaseDetails();
        } else {
            setupDashboard();
        }

        presenter.getProducts().observe(getViewLifecycleOwner(), productsLiveDataExtra);
        presenter.getClientsLive().observe(getViewLifecycleOwner(), clientsLiveData);
        presenter.getTermsAndConditions().observe(getViewLifecycleOwner(), stringsLiveData);
        bindSavedState();
        setDueDateOption(getOverduePeriodIndex());
        // When the scanner is enabled, the barcode text and error are cleared, and the scanner row
        // is shown while the plain input is hidden.
        if (deviceSettings2.isBarcodeScannerEnable()) {
            barcodeInput.setText("");
            barcodeInput.setError(null);
            barcodeInputLayout.setVisibility(View.VISIBLE);
            barcodeInput.setVisibility(View.GONE);
        }

    }

    /**
     * setText inside onTextChanged fires this same watcher again, so the loop ends only when
     * getValidArgumentsToEnter returns null for the corrected text. The cursor is moved to the end
     * because replacing the whole text would otherwise reset it. The same pattern is repeated
     * below for max and min stock.
     */
    private void addDecimalWatchers() {
        costInput.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // previousString is the text captured in beforeTextChanged for this same edit. It
                // lets the validator fall back to the last accepted value, using the decimal
                // separator from currencyFormat.
                String validString = Utils.getValidArgumentsToEnter(s.toString(), previousString, currencyFormat);
                if (validString != null) {
                    costInput.setText(validString);
                    costInput.setSelection(validString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        maxStockInput.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validString = Utils.getValidArgumentsToEnter(s.toString(), previousString, currencyFormat);
                if (validString != null) {
                    maxStockInput.setText(validString);
                    maxStockInput.setSelection(validString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        minStockInput.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validString = Utils.getValidArgumentsToEnter(s.toString(), previousString, currencyFormat);
                if (validString != null) {
                    minStockInput.setText(validString);
                    minStockInput.setSelection(validString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 1: the barcode belongs to another product; 2: the named product already has another barcode
    private int checkBarcodeConflict() {
        String barcode = barcodeInput.getText().toString();
        if (!Utils.isStringNotNull(barcode)) {
            return 0;
        }
        if (Utils.isListNotNull(allProducts)) {
            for (ProductEntity product : allProducts) {
                if (product.getBarcode().equals(barcode) && !productNameInput.getText().toString().equalsIgnoreCase(product.getProductName())) {
                    return 1;
                } else if (Utils.isStringNotNull(product.getBarcode()) && !product.getBarcode().equals(barcode) && productNameInput.getText().toString().equalsIgnoreCase(product.getProductName())) {
                    return 2;
                }
            }
        }
        return 0;
    }

    private void setCustomFieldClickListeners() {
        customFieldsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void onSuggestionSelected(AdapterView<?> adapterView, View view2, int position, long id) {
        final ClientEntity client = (ClientEntity) adapterView.getAdapter().getItem(position);
        selectedClient = client;
        // Type 5 is the placeholder row inserted at index 0 by setupClientDropdown. 1507 is the
        // request code a result handler must match.
        if (client.getClientType() == 5) { // Add new client case
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 2);
            intent.putExtra("get_result", "");
            intent.putExtra("client_name", accountsFieldText);
            startActivityForResult(intent, 1507);
            clientInput.setText(Utils.getAccountName(getActivity(), accountsFieldText));
        } else { // Normal client case
            // Only the org name is lowercased here, so this matches only if the Registred string
            // resource is itself lowercase.
            if (selectedClient.getOrgName().toLowerCase().equals(getString(R.string.Registred))) {
                presenter.setShowRoundOff(true);
            } else {
                presenter.setShowRoundOff(false);
            }
            clientInput.clearFocus();
            if (Utils.isObjNotNull(selectedClient)) {
                displayClientDetails(selectedClient);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    private void onTaxTypeChanged(int taxType) {
    }


    /**
     * showDropDown is called only while the field is attached and the activity is neither
     * finishing nor destroyed. Any exception is swallowed.
     */
    private void showSuggestionsIfReady() {
        try {
            if (clientInput.isAttachedToWindow() &&
                    isAdded() &&
                    !requireActivity().isFinishing() &&
                    !requireActivity().isDestroyed()) {
                clientInput.showDropDown(); // Safe to call
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSavedState() {
        final Date date = presenter.getCreateDate();
        if (Utils.isObjNotNull(deviceSettings2)) {
            // While submitting, the create date is always reset to the validated date and any
            // stored date is ignored. Otherwise the stored date is kept when present.
            if (!presenter.isSubmitting()) {
                if (Utils.isObjNotNull(date)) {
                    balanceLabel2.setText(formatDate(date));
                } else {
                    final Date createDate = DateUtil.getValidatedDate(deviceSettings2);
                    presenter.setCreateDate(createDate);
                    balanceLabel2.setText(formatDate(createDate));
                }
            } else {
                final Date createDate = DateUtil.getValidatedDate(deviceSettings2);
                presenter.setCreateDate(createDate);
                balanceLabel2.setText(formatDate(createDate));
            }
        }
        showAccountName(presenter.getPurchaseAccount());
        final String name = presenter.getPurchaseName();
        // The stored name is shown only when not submitting.
        if (Utils.isStringNotNull(name) && !presenter.isSubmitting()) {
            formatNoLabel.setText(name);
        }
        final ClientEntity client = presenter.getClient();
        if (Utils.isObjNotNull(client)) {
            displayClientDetails(client);
        }
        // When neither discount kind is set, this falls back to percentage discount and turns
        // printing off.
        if (!presenter.isFlatDiscount() && !presenter.isPercentageDiscountEnabled()) {
            presenter.setPrintEnabled(false);
            presenter.setPercentageDiscount(true);
        }
        if (Utils.isObjNotNull(presenter.getTaxes().getValue())) {
            final int size = presenter.getTaxes().getValue().size();
            for (int index = 0; index < size; index++) {
                // This rewrites the names on the objects held by the taxes LiveData itself, so
                // every other reader of that list also sees the localized names.
                presenter.getTaxes().getValue().get(index).setTaxName(Utils.getAccountName(getActivity(), presenter.getTaxes().getValue().get(index).getTaxName()));
            }
            itemAdapter.setItems(presenter.getTaxes().getValue());
        }
    }

    private void showDropDownDelayed(View view) {
        try {
            if (clientInput.isAttachedToWindow()) {
                // Posting defers the call to a later pass of the main thread's message queue, and
                // the attachment checks are repeated then.
                clientInput.post(this::showSuggestionsIfReady);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paid-now and balance are shown only when payment tracking is 1; otherwise those rows are
     * hidden. An exception stops the update partway and leaves the earlier fields set.
     */
    private void bindCalculatedTotals(CalculatedValueModel values) {
        try {
            if (Utils.isObjNotNull(deviceSettings2)) {
                if (deviceSettings2.getInvoicePaymentTracking() == 1) {
                    customerNameText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), values.getPaidNowAmount(), false));
                    addressText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), values.getBalanceAmount(), false));
                } else {
                    attachmentRow.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.GONE);
                }
                previousBalanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), presenter.computeDiscount(), false));
                totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), values.getTotalInvoiceAmount(), false));
                amountDueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), presenter.getSubtotal(), false));
                if (itemAdapter != null) {
                    // The adapter balance is the subtotal less the discount, for example 500 - 50
                    // = 450.
                    itemAdapter.setBalance(presenter.getSubtotal() - presenter.computeDiscount());
                }
                discountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), presenter.calculateNetTax(), false));
                // This method shows the other-charges section only when its total is nonzero, and
                // it never hides the section again.
                if (presenter.computeOtherChargesTotal() != 0) {
                    otherChargesSection.setVisibility(View.VISIBLE);
                    customFieldsToggle.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings2.getCurrencySymbol(), deviceSettings2.getCurrencyFormat(), presenter.computeOtherChargesTotal(), false));
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("purchase_calculation_error", "------ " + e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Returning false leaves the touch to the view's normal handling; this only makes the view
     * focusable first.
     */
    private static boolean focusOnTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClientDropdown() {
        try {
            // The placeholder is inserted only when the first entry is not already type 5, so
            // repeated calls do not stack duplicates. This changes the shared clients list in
            // place.
            if (clients.isEmpty() || clients.get(0).getClientType() != 5) {
                ClientEntity entity = new ClientEntity();
                entity.setClientType(5);
                entity.setOrgName(getString(R.string.add_client));
                clients.add(0, entity);
            }
            ClientArrayAdapter adapter = new ClientArrayAdapter(context, clients);
            // AutoCompleteTextView treats a threshold of 0 or less as 1.
            clientInput.setThreshold(0);
            clientInput.setAdapter(adapter);
            // The drop-down height and offset are in pixels, not dp.
            clientInput.setDropDownHeight(360);
            clientInput.setDropDownVerticalOffset(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the presenter's discount value into the product quantity and then reruns selection.
     * This requires selectedProduct to be non-null.
     */
    private void refreshProductQuantity() {
        selectedProduct.setQty(presenter.getDiscountValue());
        onProductSelected(selectedProduct);
    }

}
