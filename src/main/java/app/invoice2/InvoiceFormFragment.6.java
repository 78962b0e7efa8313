package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DeviceSelectListener;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.OptionDialogFragment;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.viewmodel.SalesInvoiceViewModel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.e_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoiceFormFragment extends e_2 implements View.OnClickListener, 
        QuantityListener, FormatNoDialog2.FormatNoListener, DialogActions, DeviceSelectListener.DeviceSelectCallback,
        DatePickerDialog.OnDateSetListener, RoundOffDialog.RoundOffListener, RefreshAction,
        TransactionSettingTypeDialog.TransactionSettingTypeListener, FormatNoDialog.SaveCallback,
        DialogInterface.OnCancelListener, OptionDialogFragment.OptionListener, BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener {

    /**
     * Used both as the log tag and as the fragment-manager tag when dialogs are shown.
     */
    private static final String TAG;

    SalesInvoiceViewModel presenter;


    /**
     * Read by getSelectedTaxes, which returns copies and never these objects themselves.
     */
    private List<TaxEntity> taxes2;
    private Gson gson;
    private DeviceSettingEntity deviceSettings;
    private List<ClientEntity> clients;
    private ClientEntity selectedClient;
    private ArrayList<String> dueDateOptions2;
    private String defaultAccountName;
    private Context appContext;
    /**
     * Attached to the presenter's loading LiveData in loadSettings, with the activity as owner.
     */
    private final Observer<? super Boolean> flagObserver;
    private ProductEntity selectedProduct;
    RelativeLayout customFieldsLayout;
    ConstraintLayout customFieldsPanel;
    RecyclerView customFieldList;
    TextView grandTotalText;
    LinearLayout emptyCartLayout;
    RecyclerView clientRecycler;
    RecyclerView itemRecycler;
    TextView clientNameLabel;
    TextView dateText;
    TextView accountNameLabel;
    DecimalEditText discountAmountEdit;
    DecimalEditText discountPercentEdit;
    AutoCompleteTextView accountNameInput;
    RelativeLayout discountContainer;
    TextView contactNameText;
    LinearLayout bankLayout;
    TextView billingAddressView;
    TextView balanceText2;
    TextView dateLabelView;
    TextView emailView;
    DecimalEditText discountInput2;
    AppCompatCheckBox checkBox;
    TextView barcodeLabel;
    TextView adjustmentText;
    LinearLayout cartContainer;
    TextView discountValueView;
    TextInputLayout quantityLayout;
    TextInputLayout rateLayout;
    TextInputLayout productLayout;
    AutoCompleteTextView productNameInput;
    DecimalEditText quantityInput;
    DecimalEditText rateInput;
    LinearLayout clientLayout2;
    EditText unitInput;
    EditText descriptionInput;
    LinearLayout addressLayout;
    TextView balanceDueText;
    View dateRow;
    SwitchCompat toggleSwitch;
    LinearLayout collapsibleLayout;
    TextView dateLabel;
    DecimalEditText discountInput;
    DecimalEditText taxInput;
    DecimalEditText totalInput;
    LinearLayout stockLayout;
    RelativeLayout paidNowLayout;
    RelativeLayout chargesLayout;
    TextView balanceText;
    TextView paidNowText;
    RelativeLayout balanceLayout;
    TextView chargeView;
    LinearLayout paymentLayout2;
    NestedScrollView scrollView;
    LinearLayout clientSection;
    TextView dueView;
    LinearLayout paymentSectionLayout;
    LinearLayout discountRow;
    View spacerView;
    LinearLayout attachmentLayout;
    View dividerView;
    LinearLayout addressLayout2;
    LinearLayout discountRowLayout;
    TextView addressArrowText;
    RecyclerView addressRecycler;
    LinearLayout cameraLayout;
    EditText focusEditText;
    LinearLayout addClientLayout;
    LinearLayout discountDetailLayout;
    TextView headingView;
    TextView cartSummaryLabel;
    TextView adjustmentText2;
    TextView addressLabel;
    TextView paidView;
    TextView balanceView;
    RelativeLayout discountLayout;
    TextView attachmentCountText;
    ImageView arrowIcon;
    ImageView attachmentDoneIcon;
    TextView attachmentLabel;
    TextView paidAmountText;
    TextView nameHintView;
    TextView paymentArrowText;
    LinearLayout amountContainer;
    TextView accountLabel;
    EditText notesEdit;
    ImageView infoIconView;
    ImageView arrowIconView;
    LinearLayout footerContainer;
    LinearLayout extraFieldsContainer;
    LinearLayout chargesContainer;
    LinearLayout amountLayout;
    LinearLayout barcodeInputLayout;
    DecimalEditText discountPercentInput;
    DecimalEditText discountAmountInput;
    AccountAutoCompleteView accountInput2;
    AccountAutoCompleteView accountInput;
    RecyclerView accountRecyclerView;
    TextView balanceLabel;
    TextView clientListLabel;
    TextView clientHintLabel;
    DecimalEditText roundOffEdit;
    RadioButton cashRadio;
    RadioButton amountRadio;
    TextView discountText;
    TextView accountView;
    LinearLayout clientContainer;
    EditText invoiceRefEdit;
    TextView invoiceRefLabelView;
    LinearLayout customFieldContainer;
    LinearLayout customFieldContainer2;
    LinearLayout extraChargesLayout;
    RecyclerView itemsList;
    TextView totalLabelView;
    RelativeLayout barcodeLayout3;
    LinearLayout advanceRow;
    RelativeLayout advanceHeaderLayout;
    TextView advanceText;
    LinearLayout taxLayout;
    RecyclerView ledgerRecycler;
    RelativeLayout invoiceLayout;
    LinearLayout paymentsContainer;
    EditText referenceInput;
    TextView dueLabelView;
    LinearLayout customFieldsLayout2;
    RelativeLayout barcodeLayout4;
    TextView dueDateText;
    TextView amountView;
    EditText additionalInfoEdit;
    TextView invoiceDateView;
    RelativeLayout clientLayout;
    RelativeLayout paymentLayout;
    LinearLayout barcodeLayout;
    DecoratedBarcodeView barcodeView;
    LinearLayout barcodeContainer;
    LinearLayout productLoadingLayout;
    TextView productNameText;
    TextView priceText;
    EditText barcodeInput;
    LinearLayout barcodeLayout2;
    RelativeLayout bottomBarContainer;
    TextView dateView;
    View footerContainer2;
    EditText remarksInput;
    LinearLayout chargeContainer;
    RelativeLayout barcodeScanLayout;
    EditText barcodeScanInput;
    ScanningIndicator scanningIndicator;
    ScanningIndicator scanningIndicator2;
    LinearLayout discountLayout2;
    TextView quantityText;
    RelativeLayout dateLayout;

    /**
     * Must run before any method that reads these fields, or they are still null. findViewById
     * returns null for an id missing from the inflated layout, and that only shows up later when
     * the field is used.
     */
    private void bindViews(View view) {
        customFieldsLayout = view.findViewById(R.id.custom_fields_layout);
        customFieldsPanel = view.findViewById(R.id.custom_fields_panel);
        customFieldList = view.findViewById(R.id.custom_fields_list);
        grandTotalText = view.findViewById(R.id.grand_total_text);
        emptyCartLayout = view.findViewById(R.id.empty_cart_layout);
        clientRecycler = view.findViewById(R.id.client_recycler);
        itemRecycler = view.findViewById(R.id.item_recycler);
        clientNameLabel = view.findViewById(R.id.client_name_label);
        dateText = view.findViewById(R.id.date_text);
        accountNameLabel = view.findViewById(R.id.account_name_label);
        discountAmountEdit = view.findViewById(R.id.discount_amount_edit);
        discountPercentEdit = view.findViewById(R.id.discount_percent_edit);
        accountNameInput = view.findViewById(R.id.account_name_input);
        discountContainer = view.findViewById(R.id.discount_container);
        contactNameText = view.findViewById(R.id.contact_name_text);
        bankLayout = view.findViewById(R.id.bank_layout);
        billingAddressView = view.findViewById(R.id.billing_address_view);
        balanceText2 = view.findViewById(R.id.balance_text2);
        dateLabelView = view.findViewById(R.id.date_label_view);
        emailView = view.findViewById(R.id.email_view);
        discountInput2 = view.findViewById(R.id.discount_input2);
        checkBox = view.findViewById(R.id.checkb_ox);
        barcodeLabel = view.findViewById(R.id.barcode_label);
        adjustmentText = view.findViewById(R.id.adjustment_text);
        cartContainer = view.findViewById(R.id.cart_container);
        discountValueView = view.findViewById(R.id.discount_value_view);
        quantityLayout = view.findViewById(R.id.quantity_layout);
        rateLayout = view.findViewById(R.id.rate_layout);
        productLayout = view.findViewById(R.id.product_layout);
        productNameInput = view.findViewById(R.id.product_name_input);
        quantityInput = view.findViewById(R.id.quantity_input);
        rateInput = view.findViewById(R.id.rate_input);
        clientLayout2 = view.findViewById(R.id.client_layout2);
        unitInput = view.findViewById(R.id.unit_input);
        descriptionInput = view.findViewById(R.id.description_input);
        addressLayout = view.findViewById(R.id.address_layout);
        balanceDueText = view.findViewById(R.id.balance_due_text);
        dateRow = view.findViewById(R.id.date_row);
        toggleSwitch = view.findViewById(R.id.toggle_switch);
        collapsibleLayout = view.findViewById(R.id.collapsible_layout);
        dateLabel = view.findViewById(R.id.date_label);
        discountInput = view.findViewById(R.id.discount_input);
        taxInput = view.findViewById(R.id.tax_input);
        totalInput = view.findViewById(R.id.total_input);
        stockLayout = view.findViewById(R.id.stock_layout);
        paidNowLayout = view.findViewById(R.id.paid_now_layout);
        chargesLayout = view.findViewById(R.id.charges_layout);
        balanceText = view.findViewById(R.id.balance_text);
        paidNowText = view.findViewById(R.id.paid_now_text);
        balanceLayout = view.findViewById(R.id.balance_layout);
        chargeView = view.findViewById(R.id.charge_view);
        paymentLayout2 = view.findViewById(R.id.payment_layout2);
        scrollView = view.findViewById(R.id.scroll_view);
        clientSection = view.findViewById(R.id.client_section);
        dueView = view.findViewById(R.id.due_view);
        paymentSectionLayout = view.findViewById(R.id.payment_section_layout);
        discountRow = view.findViewById(R.id.discount_row);
        spacerView = view.findViewById(R.id.spacer_view);
        attachmentLayout = view.findViewById(R.id.attachment_layout);
        dividerView = view.findViewById(R.id.divider_view);
        addressLayout2 = view.findViewById(R.id.address_layout2);
        discountRowLayout = view.findViewById(R.id.discount_row_layout);
        addressArrowText = view.findViewById(R.id.address_arrow_text);
        addressRecycler = view.findViewById(R.id.address_recycler);
        cameraLayout = view.findViewById(R.id.camera_layout);
        focusEditText = view.findViewById(R.id.focus_edit_text);
        addClientLayout = view.findViewById(R.id.add_client_layout);
        discountDetailLayout = view.findViewById(R.id.discount_detail_layout);
        headingView = view.findViewById(R.id.heading_view);
        cartSummaryLabel = view.findViewById(R.id.cart_summary_label);
        adjustmentText2 = view.findViewById(R.id.adjustment_text2);
        addressLabel = view.findViewById(R.id.address_label);
        paidView = view.findViewById(R.id.paid_view);
        balanceView = view.findViewById(R.id.balance_view);
        discountLayout = view.findViewById(R.id.discount_layout);
        attachmentCountText = view.findViewById(R.id.attachment_count_text);
        arrowIcon = view.findViewById(R.id.arrow_icon);
        attachmentDoneIcon = view.findViewById(R.id.attachment_done_icon);
        attachmentLabel = view.findViewById(R.id.attachment_label);
        paidAmountText = view.findViewById(R.id.paid_amount_text);
        nameHintView = view.findViewById(R.id.name_hint_view);
        paymentArrowText = view.findViewById(R.id.payment_arrow_text);
        amountContainer = view.findViewById(R.id.amount_container);
        accountLabel = view.findViewById(R.id.account_label);
        notesEdit = view.findViewById(R.id.notes_edit);
        infoIconView = view.findViewById(R.id.info_icon_view);
        arrowIconView = view.findViewById(R.id.arrow_icon_view);
        footerContainer = view.findViewById(R.id.footer_container);
        extraFieldsContainer = view.findViewById(R.id.extra_fields_container);
        chargesContainer = view.findViewById(R.id.charges_container);
        amountLayout = view.findViewById(R.id.amount_layout);
        barcodeInputLayout = view.findViewById(R.id.barcode_input_layout);
        discountPercentInput = view.findViewById(R.id.discount_percent_input);
        discountAmountInput = view.findViewById(R.id.discount_amount_input);
        accountInput2 = view.findViewById(R.id.account_input2);
        accountInput = view.findViewById(R.id.account_input);
        accountRecyclerView = view.findViewById(R.id.account_recycler_view);
        balanceLabel = view.findViewById(R.id.balance_label);
        clientListLabel = view.findViewById(R.id.client_list_label);
        clientHintLabel = view.findViewById(R.id.client_hint_label);
        roundOffEdit = view.findViewById(R.id.round_off_edit);
        cashRadio = view.findViewById(R.id.cash_radio);
        amountRadio = view.findViewById(R.id.amount_radio);
        discountText = view.findViewById(R.id.discount_text);
        accountView = view.findViewById(R.id.account_view);
        clientContainer = view.findViewById(R.id.client_container);
        invoiceRefEdit = view.findViewById(R.id.invoice_ref_edit);
        invoiceRefLabelView = view.findViewById(R.id.invoice_ref_label_view);
        customFieldContainer = view.findViewById(R.id.custom_field_container);
        customFieldContainer2 = view.findViewById(R.id.custom_field_container2);
        extraChargesLayout = view.findViewById(R.id.extra_charges_layout);
        itemsList = view.findViewById(R.id.items_list);
        totalLabelView = view.findViewById(R.id.total_label_view);
        barcodeLayout3 = view.findViewById(R.id.barcode_layout3);
        advanceRow = view.findViewById(R.id.advance_row);
        advanceHeaderLayout = view.findViewById(R.id.advance_header_layout);
        advanceText = view.findViewById(R.id.advance_text);
        taxLayout = view.findViewById(R.id.tax_layout);
        ledgerRecycler = view.findViewById(R.id.ledger_recycler);
        invoiceLayout = view.findViewById(R.id.invoice_layout);
        paymentsContainer = view.findViewById(R.id.payments_container);
        referenceInput = view.findViewById(R.id.reference_input);
        dueLabelView = view.findViewById(R.id.due_label_view);
        customFieldsLayout2 = view.findViewById(R.id.custom_fields_layout2);
        barcodeLayout4 = view.findViewById(R.id.barcode_layout4);
        dueDateText = view.findViewById(R.id.due_date_text);
        amountView = view.findViewById(R.id.amount_view);
        additionalInfoEdit = view.findViewById(R.id.additional_info_edit);
        invoiceDateView = view.findViewById(R.id.invoice_date_view);
        clientLayout = view.findViewById(R.id.client_layout);
        paymentLayout = view.findViewById(R.id.payment_layout);
        barcodeLayout = view.findViewById(R.id.barcode_layout);
        barcodeView = view.findViewById(R.id.barcode_view);
        barcodeContainer = view.findViewById(R.id.barcode_container);
        productLoadingLayout = view.findViewById(R.id.product_loading_layout);
        productNameText = view.findViewById(R.id.product_name_text);
        priceText = view.findViewById(R.id.price_text);
        barcodeInput = view.findViewById(R.id.barcode_input);
        barcodeLayout2 = view.findViewById(R.id.barcode_layout2);
        bottomBarContainer = view.findViewById(R.id.bottom_bar_container);
        dateView = view.findViewById(R.id.date_view);
        footerContainer2 = view.findViewById(R.id.footer_container2);
        remarksInput = view.findViewById(R.id.remarks_input);
        chargeContainer = view.findViewById(R.id.charge_container);
        barcodeScanLayout = view.findViewById(R.id.barcode_scan_layout);
        barcodeScanInput = view.findViewById(R.id.barcode_scan_input);
        scanningIndicator = view.findViewById(R.id.scanning_indicator);
        scanningIndicator2 = view.findViewById(R.id.scanning_indicator2);
        discountLayout2 = view.findViewById(R.id.discount_layout2);
        quantityText = view.findViewById(R.id.quantity_text);
        dateLayout = view.findViewById(R.id.date_layout);
    }

    /**
     * The adapter's item is cloned so that later edits to selectedProduct act on a separate object
     * rather than the one the list shows. The refresh is posted 200 ms later on the calling
     * thread's Looper, not run at once. If clone() throws, selectedProduct keeps its previous
     * value and no refresh is posted.
     */
    private void onProductSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ProductEntity productEntity = (ProductEntity) adapterView.getAdapter().getItem(position);
        try {
            selectedProduct = (ProductEntity) productEntity.clone();
            new Handler().postDelayed(this::refreshSelectedProduct, 200);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The product panel and empty-cart layout are shown while the footer and cart are hidden. The
     * scanning indicator is made visible and started together, so it shows as active.
     */
    private void showProductPanel() {
        clearScannerStatus(R.id.client_layout);
        remarksInput.requestFocus();
        // visible product panel bottom and hide footer container
        bottomBarContainer.setVisibility(View.VISIBLE);
        // visible scanner icon
        scanningIndicator.setVisibility(View.VISIBLE);
        scanningIndicator.start();
        footerContainer2.setVisibility(View.GONE);
        cartContainer.setVisibility(View.GONE);
        emptyCartLayout.setVisibility(View.VISIBLE);
        cameraLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Takes taxes that are selected now or were checked at first. Each is copied so the caller can
     * change the result without touching taxes2. A null taxes2 gives an empty list, never null.
     */
    private List<TaxEntity> getSelectedTaxes() {
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        if (taxes2 != null) {
            for (int i = 0; i < taxes2.size(); i++) {
                if (taxes2.get(i).isTaxSelected() || taxes2.get(i).isInitialChecked()) {
                    selectedTaxes.add(copyTax(taxes2.get(i)));
                }
            }
        }
        return selectedTaxes;
    }

    /**
     * The dropdown opens only for a non-null, non-empty list. Any exception, including one from
     * showDropDown, is printed and swallowed.
     */
    private void showAccountDropDown(ArrayList accounts, View v) {
        try {
            if (Utils.isObjNotNull(accounts)) {
                if (accounts.size() > 0)
                    accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the barcode scanner input.
     *
     * @param show true to show, false to hide and show barcodeInput.
     */
    private void toggleScanner(boolean show) {
        if (show) {
            barcodeScanLayout.setVisibility(View.VISIBLE);
            scanningIndicator2.start();
            barcodeScanInput.requestFocus();
            chargeContainer.setVisibility(View.GONE);
        } else {
            barcodeScanLayout.setVisibility(View.GONE);
            barcodeInput.setVisibility(View.VISIBLE);
            barcodeInput.requestFocus();
            scanningIndicator2.stop();
        }
    }

    /**
     * Loop through the clients and find the client with the given name.
     * If found, return the client, otherwise return null.
     *
     * @return The client with the given name or null if not found.
     */
    private ClientEntity findClientByName() {
        // Compares the typed account name with each client's org name, ignoring case, and returns
        // the first match. A null clients list or a null org name throws inside the try, and the
        // result is then null, the same as no match.
        int i = 0;
        while (true) {
            try {
                // Loop to find client with given name
                if (i >= clients.size()) {
                    return null;
                }
                // If client's name equals input, return it
                if (clients.get(i).getOrgName().equalsIgnoreCase(accountNameInput.getText().toString())) {
                    return clients.get(i);
                }
            } catch (Exception e) {
                return null;
            }
            // Increment loop counter
            i++;
        }
    }

    /**
     * Same as showAccountDropDown, but only when flag is true. With flag false the list is not
     * even checked.
     */
    private void showAccountDropDownIfNeeded(ArrayList accounts, View v, boolean flag) {
        try {
            if (flag) {
                if (Utils.isObjNotNull(accounts) && accounts.size() > 0) {
                    accountInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so only the two buttons close it.
     * Cancel clears selectedProduct. Confirm reloads the data before the dialog is dismissed.
     */
    private void confirmDiscard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setMessage(getString(R.string.are_you_sure_to_discard_your_invoice))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    onDiscardCancelled(dialog, which);
                })
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    onDiscardConfirmed(dialog, which);
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The Gson round trip builds a new TaxEntity. Only fields Gson serializes are carried over,
     * and transient fields are left at their defaults. A fresh Gson is made on every call, not the
     * gson field.
     */
    private TaxEntity copyTax(TaxEntity taxEntity) {
        String json = new Gson().toJson(taxEntity);
        return new Gson().fromJson(json, TaxEntity.class);
    }

    private void onTaxSelected(AdapterView<?> adapterView, View view, int position, long id) {
        setDiscountType(position);
    }

    private void showDatePicker() {
        BarcodeScannerDialog fragment = new BarcodeScannerDialog();
        fragment.setCallback(this);
        fragment.show(getActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * The pattern comes from the device's date-format flag. Without device settings the result is
     * an empty string, not a formatted date.
     */
    private String formatDate(Date date) {
        if (Utils.isObjNotNull(deviceSettings)) {
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), date);
        }
        return "";
    }

    private void onDiscardCancelled(DialogInterface dialog, int id) {
        selectedProduct = null;
        dialog.dismiss();
    }

    /**
     * Fills the client section from clientEntity, or clears it when clientEntity is null.
     * deviceSettings must be set first, or the NullPointerException is caught, logged and sent to
     * Crashlytics, leaving the views partly updated.
     */
    private void setClient(ClientEntity clientEntity) {
        try {
            if (Utils.isObjNotNull(clientEntity)) {
                if (deviceSettings.getInvoicePaymentTracking() == 1) {
                    // Runs before selectedClient is reassigned below, so it still sees the
                    // previously selected client. Moving it after the assignment would compare the
                    // client with itself.
                    clearClientIfChanged(clientEntity);
                }
                selectedClient = clientEntity;
                accountNameInput.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                Utils.printLogVerboseForObjects(TAG, "clientEntity : " + gson.toJson(clientEntity));
                emailView.setText(clientEntity.getEmail());
                dateLabelView.setText(clientEntity.getNumber());
                if (TextUtils.isEmpty(clientEntity.getEmail())) {
                    emailView.setVisibility(View.GONE);
                } else {
                    emailView.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(clientEntity.getNumber())) {
                    dateLabelView.setVisibility(View.GONE);
                } else {
                    dateLabelView.setVisibility(View.VISIBLE);
                }

                // A missing address shows the placeholder string here, while the null-client
                // branch below sets the same views to an empty string.
                if (TextUtils.isEmpty(clientEntity.getShippingAddress())) {
                    balanceText2.setText(getString(R.string.emtpty_data));
                } else {
                    balanceText2.setText(clientEntity.getShippingAddress());
                }

                if (TextUtils.isEmpty(clientEntity.getAddress())) {
                    billingAddressView.setText(getString(R.string.emtpty_data));
                } else {
                    billingAddressView.setText(clientEntity.getAddress());
                }
                presenter.setClient(clientEntity);
                contactNameText.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                // The two branches toggle these sections in opposite ways: with a client the
                // payment section hides and the discount container shows, without one the reverse.
                paymentSectionLayout.setVisibility(View.GONE);
                discountContainer.setVisibility(View.VISIBLE);
            } else {
                emailView.setText("");
                billingAddressView.setText("");
                dateLabelView.setText("");
                balanceText2.setText("");
                presenter.setClient(null);
                contactNameText.setText(Utils.getAccountName(getActivity(), defaultAccountName));
                discountContainer.setVisibility(View.GONE);
                paymentSectionLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Precondition: deviceSettings is non-null, because it is read before any check and is not
     * caught here. Returns 0, the first option, when the period is null or empty, when
     * dueDateOptions2 is null, or when nothing matches.
     */
    private int findOverdueOptionIndex() {
        int mSelected = 0;

        // Check if default overdue time period is not null
        if (!Utils.isObjNotNull(deviceSettings.getDefaultOverdueTimePeriod())) {
            return mSelected;
        }

        // Check if dueDateOptions2 list is not null and default period is not empty
        if (Utils.isObjNotNull(dueDateOptions2)
                && !deviceSettings.getDefaultOverdueTimePeriod().equals("")) {

            // Extract number from default overdue time period
            String mOVDate = deviceSettings.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");

            // Add "days" to number if not empty
            if (!mOVDate.equals("")) {
                mOVDate = mOVDate + " " + getString(R.string.days);
            }

            // Loop through due date options and check if matches overdue date
            int count = 0;
            // The first exact match wins, so if an option appears twice the lower index is
            // returned.
            for (String iObj : dueDateOptions2) {
                if (iObj.equals(mOVDate)) {
                    // Exact match found, update mSelected index
                    mSelected = count;
                    break;
                }

                count++;
            }
        }

        // Return selected index
        return mSelected;
    }

    private void onDiscardConfirmed(DialogInterface dialog, int id) {
        loadDataInBackground();
        dialog.dismiss();
    }

    /**
     * The end drawable on totalLabelView follows the extra-charges visibility, so both must change
     * together to keep the arrow in step.
     */
    private void setExpandIcon(boolean isExt2) {
        if (isExt2) {
            extraChargesLayout.setVisibility(View.VISIBLE);
            totalLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ext2, 0);
        } else {
            extraChargesLayout.setVisibility(View.GONE);
            totalLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_next, 0);
        }
    }

    /**
     * Does nothing when presenter returns no settings, and then flagObserver is never attached.
     * The settings are stored on the presenter before they are applied, and the format number
     * comes from the application instance.
     */
    private void loadSettings() {
        deviceSettings = presenter.getDeviceSetting();

        if (Utils.isObjNotNull(deviceSettings)) {
            presenter.setDeviceSetting(deviceSettings);
            presenter.applyDeviceSetting(deviceSettings);

            presenter.setFormatNo(AccountingApplication.getInstance().getFormatNo());
            // The observer is bound to the activity's lifecycle, not to this fragment's view.
            // Calls keep arriving while the activity is alive, even after the fragment's view is
            // gone. LiveData ignores a repeat observe with the same observer and owner, but throws
            // if the same observer is given a different owner.
            presenter.getIsLoadingLiveData().observe(requireActivity(), flagObserver);
        }
    }

    /**
     * Only a click on R.id.imageView saves the invoice. Any other id is ignored.
     */
    private void onClickById(View view, int selectedId, int position, Object item) {
        if (selectedId == R.id.imageView) {
            saveInvoice(view);
        }
    }
}
