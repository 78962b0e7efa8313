package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DatePickerFragment;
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

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.adapters.ProductListAdapter3;
import app.adapters.ProductSearchAdapter2;
import app.adapters.ProductTaxAdapter;
import app.adapters.SimpleStringAdapter;

/**
 * Sales invoice form covering item entry, client lookup, discount mode and attachment state. It is
 * the callback target for the dialogs and listeners it implements.
 */
public class InvoiceFormFragment extends e_2
        implements
        View.OnClickListener, QuantityListener, FormatNoDialog2.FormatNoListener,
        DialogActions, DeviceSelectListener.DeviceSelectCallback, DatePickerDialog.OnDateSetListener,
        RoundOffDialog.RoundOffListener, RefreshAction, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback, DialogInterface.OnCancelListener, OptionDialogFragment.OptionListener, BarcodeScannerDialog.ScannerCallback, MessageDialogFragment2.MessageListener {
    /**
     * Request code for the add-client activity, matched when its result returns.
     */
    private static final int REQUEST_ADD_CLIENT = 1507;

    SalesInvoiceViewModel presenter;
    TextView attachmentCountText;
    SimpleStringAdapter customFieldAdapter;
    EditText accountNameInput;
    TextView balanceView;
    ImageView arrowIcon;
    ImageView attachmentDoneIcon;
    TextView attachmentLabel;
    TextView paidAmountText;
    DecoratedBarcodeView barcodeView;
    AutoCompleteTextView productNameInput;
    TextView nameHintView;
    LinearLayout taxLayout;
    DecimalEditText quantityInput;
    DecimalEditText rateInput;
    LinearLayout amountContainer;
    TextView accountLabel;
    EditText unitInput;
    EditText notesEdit;
    EditText barcodeInput;
    EditText descriptionInput;
    ImageView infoIconView;
    LinearLayout bottomBarContainer;
    ImageView arrowIconView;
    RelativeLayout barcodeLayout2;
    View dateRow;
    LinearLayout extraFieldsContainer;
    View footerContainer2;
    SwitchCompat toggleSwitch;
    LinearLayout chargesContainer;
    LinearLayout barcodeInputLayout;
    TextView dateLabel;
    LinearLayout extraChargesLayout;
    RelativeLayout chargeContainer;
    DecimalEditText discountInput;
    DecimalEditText discountPercentInput;
    RecyclerView customFieldList;
    DecimalEditText taxInput;
    DecimalEditText discountAmountInput;
    DecimalEditText totalInput;
    AccountAutoCompleteView accountInput;
    LinearLayout stockLayout;
    RecyclerView accountRecyclerView;
    TextView balanceLabel;
    TextView clientListLabel;
    TextView clientHintLabel;
    RadioButton cashRadio;
    RadioButton amountRadio;
    TextView discountText;
    private Gson gson;
    LinearLayout clientContainer;
    private ClientEntity selectedClient;
    private ProductEntity selectedProduct;
    TextView summaryText;
    AccountAutoCompleteView accountInput2;
    LinearLayout customFieldContainer;
    RecyclerView itemRecycler;
    private ProductTaxAdapter productAdapter;
    RecyclerView clientRecycler;
    LinearLayout taxContainer;
    private int selectedIndex;
    TextView clientNameLabel;
    private ProductListAdapter3 secondaryTaxAdapter;
    TextView accountNameLabel;
    LinearLayout discountRowLayout;
    LinearLayout advanceRow;
    RelativeLayout headerLayout;
    AutoCompleteTextView clientNameInput;
    RecyclerView clientsRecyclerView;
    LinearLayout extraContainer;
    LinearLayout paymentsContainer;
    private Handler handler;
    private DeviceSettingEntity deviceSettings;
    private Context appContext;
    LinearLayout customFieldsLayout2;
    RelativeLayout footerLayout;
    private List<ProductEntity> products;
    private List<ProductEntity> allProducts;
    private String searchText;
    private ArrayList<String> dueDateOptions;
    private final View.OnFocusChangeListener clientFocusListener;
    /**
     * Set by showStockLevel: the stored stock value for the product shown.
     */
    private double pendingAmount;
    /**
     * Set by showStockLevel: the quantity being entered.
     */
    private double pendingDiscount;

    /**
     * The first product whose trimmed name matches the typed text, ignoring case, wins. Later
     * duplicates are never reached.
     */
    private boolean findMatchingProduct() {
        for (int i = 0; i < allProducts.size(); i++) {
            if (allProducts.get(i).getProductName().trim().equalsIgnoreCase(productNameInput.getText().toString().trim())) {
                try {
                    // selectedProduct comes from clone(), not from the list element. If clone()
                    // throws, the previous selection stays, but the method still reports a match.
                    selectedProduct = (ProductEntity) allProducts.get(i).clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The typed query prefills the new client's name. The result comes back with
     * REQUEST_ADD_CLIENT, and the chooser dialog is cancelled after launching.
     */
    private void startAddClient(String query, DialogInterface d, int which) {
        Intent intent = new Intent(getActivity(), AddClientActivity.class);
        intent.putExtra("client_name", query);
        intent.putExtra("client_type", 1);
        intent.putExtra("get_result", "");
        startActivityForResult(intent, REQUEST_ADD_CLIENT);
        d.cancel();
    }

    /**
     * Either notes or terms being non-empty switches the row to the "added" state. Only when both
     * are empty does it show the plain label and arrow.
     */
    private void updateAttachmentState() {
        if (Utils.isStringNotNull(presenter.getNotesText()) || Utils.isStringNotNull(presenter.getTermsText())) {
            Drawable doneIcon = androidx.core.content.ContextCompat.getDrawable(getActivity(),
                    R.drawable.baseline_done_all_14);
            if (doneIcon != null)
                androidx.core.graphics.drawable.a_2.n(doneIcon, getResources().getColor(R.color.connectedDotColor));
            infoIconView.setVisibility(View.VISIBLE);
            arrowIconView.setVisibility(View.GONE);
            nameHintView.setCompoundDrawablesWithIntrinsicBounds(doneIcon, null, null, null);
            nameHintView.setCompoundDrawablePadding(10);
            nameHintView.setText(R.string.added);
        } else {
            infoIconView.setVisibility(View.GONE);
            arrowIconView.setVisibility(View.VISIBLE);
            nameHintView.setText(R.string.attachment);
            nameHintView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void updateListVisibility() {
        // && binds tighter than ||, so hasTax alone is enough to show the lists. Entry 110 counts
        // only when it exists and isShow() is true. Otherwise the lists are hidden and the tax
        // selection in the presenter is cleared, so a hidden list cannot keep a stale choice.
        if (presenter.getDashboardModels().get(110) != null && Objects.requireNonNull(presenter.getDashboardModels().get(110)).isShow() || presenter.hasTax) {
            clientRecycler.setVisibility(View.VISIBLE);
            accountRecyclerView.setVisibility(View.VISIBLE);
            clientListLabel.setText(getString(R.string.account_type));
            clientHintLabel.setText(getString(R.string.select_your_account_type));
        } else {
            clientRecycler.setVisibility(View.GONE);
            accountRecyclerView.setVisibility(View.GONE);
            clientListLabel.setText(getString(R.string.paid_to));
            clientHintLabel.setText(getString(R.string.select_client_name));
            presenter.clearTaxSelection();
        }
        // Each call to this method attaches another pair of watchers. With repeated calls, every
        // keystroke reaches the presenter once per call.
        accountNameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // The trimmed text is stored as the number format. Notes below are passed
                    // untrimmed.
                    presenter.setNumberFormat(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        notesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    presenter.setChargeText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void clearClientSearch(DialogInterface d, int which) {
        clientNameInput.setText("");
        d.cancel();
    }

    /**
     * Products are read once at setup. If none are there yet, an empty list is used so later code
     * can rely on a non-null list.
     */
    private void setupClientList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        itemRecycler.setLayoutManager(layoutManager);
        itemRecycler.setFocusable(false);
        // Nested scrolling is off so the list scrolls with the surrounding form rather than on its
        // own.
        itemRecycler.setNestedScrollingEnabled(false);
        productAdapter = new ProductTaxAdapter(appContext, this, deviceSettings, 111);
        itemRecycler.setAdapter(productAdapter);

        products = (List<ProductEntity>) presenter.getProductsLiveData().f();
        if (Utils.isObjNotNull(products)) {
            productAdapter.setProducts(products);
        } else {

            products = new ArrayList<>();
        }
    }

    /**
     * Only rows currently attached as children are visited, and only their name field is cleared.
     */
    private void clearProductRows() {
        for (int i = 0; i < customFieldList.getChildCount(); i++) {
            View row = customFieldList.getChildAt(i);
            EditText nameInput = row.findViewById(R.id.itemNameEditText2);
            if (Utils.isStringNotNull(nameInput.getText().toString())) {

                nameInput.setText("");
            }

        }
    }

    private void resetAfterConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.recalculateInBackground();
    }

    private void setupProductAutoComplete() {
        try {
            // The adapter is not built for an activity that is finishing. Any failure is only
            // logged, leaving the field without suggestions.
            if (!requireActivity().isFinishing()) {
                ProductSearchAdapter2 searchAdapter = new ProductSearchAdapter2(
                        appContext, allProducts, presenter.getTaxRates(), deviceSettings
                );
                // A threshold of 1 opens suggestions after the first typed character.
                productNameInput.setThreshold(1);
                productNameInput.setAdapter(searchAdapter);
                productNameInput.setDropDownHeight(360);
                productNameInput.setDropDownVerticalOffset(3);
                productNameInput.setEnabled(true);
                productNameInput.setOnFocusChangeListener((v, hasFocus) -> onProductFocusChange(v, hasFocus));
                productNameInput.setOnClickListener((View v) -> onProductClick(v));
                productNameInput.setOnItemClickListener((parent, view, position, id) -> onProductSelected(parent, view, position, id));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole reset runs in one try block. An exception stops at that step, leaves the remaining
     * fields untouched, and is logged and reported.
     */
    private void resetForm() {
        try {
            productNameInput.setText("");
            quantityInput.setText("");
            rateInput.setText("");
            descriptionInput.setText("");
            unitInput.setText("");
            barcodeInput.setText("");
            selectedProduct = null;

            totalInput.setText("");
            discountInput.setText("");

            taxInput.setText("");

            if (Utils.isObjNotNull(deviceSettings) && deviceSettings.isInventoryEnable()) {
                stockLayout.setVisibility(View.VISIBLE);
            } else {
                stockLayout.setVisibility(View.GONE);
            }
            dateRow.setVisibility(View.VISIBLE);
            // The date returns to the bookkeeping start date from device settings, not to today.
            dateLabel.setText(formatDate(deviceSettings.getBookKeepingStartInDate()));
            toggleSwitch.setChecked(true);
            productNameInput.clearFocus();
            paidAmountText.setText("");
            paidAmountText.setVisibility(View.GONE);
            unitInput.setEnabled(true);
            presenter.setDiscountValue("0");
            presenter.setRoundingValue("0");
            discountAmountInput.setText("");
            discountPercentInput.setText("");
            // Resets the discount to percentage mode and recalculates totals.
            setDiscountType(0);
            if (Utils.isObjNotNull(secondaryTaxAdapter))
                secondaryTaxAdapter.clearSelection();
            barcodeInput.setText("");
            barcodeInput.setError(null);
            // The barcode area stays visible, but its input is hidden until it is needed again.
            barcodeInputLayout.setVisibility(View.VISIBLE);
            barcodeInput.setVisibility(View.GONE);
            clearProductRows();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The adapter is offered the line total minus the tax already set, for example 500 - 120 =
     * 380. The label shows the tax amount itself (120), not the remainder.
     */
    private void refreshBalanceText() {
        secondaryTaxAdapter.setAvailableAmount(presenter.getLineTotal() - presenter.getTaxAmount());
        balanceLabel.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), presenter.getTaxAmount(), false));
        secondaryTaxAdapter.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClientAutoComplete() {
        clientNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The "from contact list" label and empty text never overwrite searchText, so it
                // keeps the last text the user actually typed.
                if (!getString(R.string.from_contact_list).equals(s.toString()) &&
                        !TextUtils.isEmpty(s.toString())) {
                    searchText = s.toString();
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedClient = findClientByName();
                } else {
                    // Clearing the field drops the client both here and in the presenter.
                    selectedClient = null;
                    presenter.setClient(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        clientNameInput.setOnItemClickListener((a, v, p, id) -> onClientSelected(a, v, p, id));
        clientNameInput.setOnFocusChangeListener(clientFocusListener);
        clientNameInput.setOnClickListener(v -> scheduleClientDropDown(v));
        clientNameInput.setOnTouchListener(InvoiceFormFragment::focusOnTouch);
    }

    private void onPopupItemSelected(PopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {
        hideKeyboard2();
        setDueDateOption(position);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Position 0 means a percentage discount; any other position means a fixed amount in the
     * currency. Both inputs are cleared so a value typed in one mode does not carry into the
     * other. Totals are recalculated last, after the mode is stored.
     */
    private void setDiscountType(int position) {
        if (position == 0) {
            accountInput.setText(getString(R.string.percentage));
            discountAmountInput.setVisibility(View.GONE);
            discountPercentInput.setVisibility(View.VISIBLE);
            presenter.setSelectedTab(0);
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        } else {
            accountInput.setText(deviceSettings.getCurrencySymbol());
            discountPercentInput.setVisibility(View.GONE);
            discountAmountInput.setVisibility(View.VISIBLE);
            presenter.setSelectedTab(1);
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        }
        presenter.recalculateTotals();
    }

    private void showListState() {
        barcodeLayout2.setVisibility(View.GONE);
        bottomBarContainer.setVisibility(View.VISIBLE);
        footerContainer2.setVisibility(View.VISIBLE);
    }

    /**
     * The drop-down opens only when the given list has entries.
     */
    private void showDropDownIfNotEmpty(ArrayList<String> st, View v) {
        try {
            if (Utils.isObjNotNull(st) && st.size() > 0) {
                accountInput2.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The list order must match setDiscountType: index 0 is percentage, index 1 is the currency
     * symbol.
     */
    private void setupDiscountSpinner() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.percentage));
        list.add(deviceSettings.getCurrencySymbol());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(appContext, R.layout.item_simple_string, list);
        accountInput.setAdapter(adapter);
        accountInput.setThreshold(1);
        accountInput.setEnabled(true);
        accountInput.setOnClickListener(v -> {
            showAccountDropDown(list, v);
        });
        accountInput.setOnFocusChangeListener((v, hasFocus) -> showAccountDropDownIfNeeded(list, v, hasFocus));
        accountInput.setOnItemClickListener((a, v, p, id) -> onTaxSelected(a, v, p, id));
        // When an advance is applied, the current discount mode is left alone rather than reset to
        // percentage.
        if (!presenter.isAdvanceApplied())
            setDiscountType(0);
    }

    private void hideBarcodeScanner() {
        barcodeView.f();
        barcodeView.setVisibility(View.GONE);
        bottomBarContainer.setVisibility(View.VISIBLE);
        footerContainer2.setVisibility(View.VISIBLE);
    }

    /**
     * On focus, the drop-down opens only when focus is gained and the list has entries.
     */
    private void showDropDownOnFocus(ArrayList<String> st, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(st) && st.size() > 0) {
                accountInput2.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stock shown is the stored value for this product plus the quantity being entered. For
     * example, stored 8 and quantity 3 gives 11. With a minimum of 12 this shows low stock in the
     * out-of-stock colour. The test is strictly greater, so a total equal to the minimum counts as
     * in stock.
     */
    private void showStockLevel(ProductEntity data1, double quantity) {
        // Both inputs are kept in fields so later steps can reuse them without recomputing.
        pendingAmount = presenter.getCustomValue(data1.getUniqueKeyProduct());
        String message = getString(R.string.quantity);
        pendingDiscount = quantity;
        double total = pendingAmount + quantity;
        if (data1.getMinStockQty() > total) {
            paidAmountText.setTextColor(getResources().getColor(R.color.outofstock));
            message = getString(R.string.low_stock);
        } else {
            paidAmountText.setTextColor(getResources().getColor(R.color.instock));
        }
        if (Utils.isStringNotNull(data1.getUnit())) {
            message = message + " " + Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), total, 12) + " " + data1.getUnit();
        } else {
            message = message + " " + Utils.convertDoubleToStringNoCurrency(deviceSettings.getCurrencyFormat(), total, 12);
        }
        paidAmountText.setText(message);
        paidAmountText.setVisibility(View.VISIBLE);
    }

    private void dismissDatePicker() {
        // The date picker is looked up by its tag, and nothing happens if it is not showing.
        DialogFragment dialog = (DatePickerFragment) getChildFragmentManager().f0("InventoryDatePickerDialog");
        if (Utils.isObjNotNull(dialog) && dialog != null) {
            dialog.dismiss();
        }
    }

    private void onProductItemSelected(AdapterView<?> parent, View view, int position, long id) {
        setAccountMode(position);
    }

    /**
     * The same number is shown in the label and passed to setTermsText. Any exception is
     * swallowed, leaving both unchanged.
     */
    private void restoreInvoiceNumber() {
        try {
            String invoiceNo = presenter.getInvoiceNumber();
            clientNameLabel.setText(invoiceNo);
            presenter.setTermsText(invoiceNo);
        } catch (Exception e) {
        }
    }

    private void initViews() {
        appContext = getActivity();
        gson = new Gson();
        products = new ArrayList<>();
        // The handler binds to the looper of the thread that calls this method.
        handler = new Handler();
        cashRadio.setChecked(true);
        amountRadio.setChecked(false);
        accountLabel.setText(getString(R.string.supply_description, getString(R.string.optional)));
        notesEdit.setHint(getString(R.string.supply_description, getString(R.string.optional)));

        // The list is always new here, so the size check always passes. The first schedule option
        // becomes the default text.
        dueDateOptions = new ArrayList<>();
        if (dueDateOptions.size() == 0) {
            dueDateOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.schedule_date)));
        }
        if (dueDateOptions.size() > 0) {
            discountText.setText(dueDateOptions.get(0));
        }
    }

    private void onProductFocusChange(View v, boolean hasFocus) {
        try {
            // The drop-down opens only when there are products, the view is attached to a window,
            // the fragment is added, and the activity is still alive. Showing a popup on a
            // detached window throws.
            if (hasFocus && !allProducts.isEmpty() && productNameInput.getWindowToken() != null && isAdded()) {
                if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                    productNameInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAccountName(AccountsEntity accounts) {
        if (Utils.isObjNotNull(accounts))
            accountNameLabel.setText(Utils.getAccountName(getActivity(), accounts.getNameOfAccount()));
    }

    /**
     * saveProduct runs on a new plain thread for every call, off the main thread, so it cannot
     * touch views directly.
     */
    private void loadDataInBackground() {
        new Thread(() -> saveProduct()).start();
    }

    private void onProductClick(View v) {
        try {
            // Same guards as on focus, because a click can arrive while the fragment is being torn
            // down.
            if (!allProducts.isEmpty() && productNameInput.getWindowToken() != null && isAdded()) {
                if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                    productNameInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A file with this name in either the signature download directory or the temp directory
     * counts as attached. A null entity or empty name leaves the views unchanged.
     */
    private void showAttachment(AttachmentEntity attachmentEntity) {
        if (Utils.isObjNotNull(attachmentEntity)) {
            String path = attachmentEntity.getFileName();
            if (Utils.isStringNotNull(path)) {
                File privateWriteableDir1 = new File(StorageUtils.getClientSignatureDownloadDirectory(appContext), path);
                File privateWriteableDir = new File(StorageUtils.getTempDirectory(appContext), path);
                if (privateWriteableDir1.exists() || privateWriteableDir.exists()) {
                    Drawable doneIcon = androidx.core.content.ContextCompat.getDrawable(appContext,
                            R.drawable.baseline_done_all_14);
                    if (doneIcon != null)
                        androidx.core.graphics.drawable.a_2.n(doneIcon, getResources().getColor(R.color.connectedDotColor));
                    arrowIcon.setVisibility(View.GONE);
                    attachmentLabel.setCompoundDrawablesWithIntrinsicBounds(doneIcon, null, null, null);
                    attachmentLabel.setCompoundDrawablePadding(10);
                    attachmentLabel.setText(R.string.added);
                    attachmentDoneIcon.setVisibility(View.VISIBLE);
                } else {
                    attachmentDoneIcon.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void applyFieldVisibility() {
        deviceSettings = presenter.getDeviceSetting();
        // Settings are refreshed from the presenter first. A missing or empty JSON, or one that
        // parses to null, leaves every section's visibility as it was.
        if (deviceSettings.getFieldVisibility() == null || deviceSettings.getFieldVisibility().isEmpty()) {
            return;
        }

        FieldVisibilityEntity fieldEntity = new Gson().fromJson(deviceSettings.getFieldVisibility(), FieldVisibilityEntity.class);

        if (fieldEntity == null) return;

        if (fieldEntity.getShowAddRefNo()) {
            clientContainer.setVisibility(View.VISIBLE);
        } else {
            clientContainer.setVisibility(View.GONE);
        }

        if (fieldEntity.getShowTermsCondition()) {
            extraFieldsContainer.setVisibility(View.VISIBLE);
        } else {
            extraFieldsContainer.setVisibility(View.GONE);
        }

        // This must come after the terms flag: an applied adjustment keeps the section visible
        // even when the setting hides it.
        if (presenter.isAdjustmentApplied()) {
            extraFieldsContainer.setVisibility(View.VISIBLE);
        }

        if (fieldEntity.getShowHeaderFooter()) {
            chargesContainer.setVisibility(View.VISIBLE);
        } else {
            chargesContainer.setVisibility(View.GONE);
        }

        if (fieldEntity.getShowImages()) {
            discountRowLayout.setVisibility(View.VISIBLE);
        } else {
            discountRowLayout.setVisibility(View.GONE);
        }

        if (fieldEntity.isShowPoNumberDate()) {
            paymentsContainer.setVisibility(View.VISIBLE);
        } else {
            paymentsContainer.setVisibility(View.GONE);
        }
        if (SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSettings)) {
            customFieldsLayout2.setVisibility(View.VISIBLE);
        } else {
            customFieldsLayout2.setVisibility(View.GONE);
        }
        if (fieldEntity.isShowCustomField()) {
            customFieldContainer.setVisibility(View.VISIBLE);
        } else {
            customFieldContainer.setVisibility(View.GONE);
        }

        if (fieldEntity.isShowNotes()) {
            amountContainer.setVisibility(View.VISIBLE);
        } else {
            amountContainer.setVisibility(View.GONE);
        }

        if (fieldEntity.isShowOtherCharge()) {
            advanceRow.setVisibility(View.VISIBLE);
        } else {
            advanceRow.setVisibility(View.GONE);
            // Other charges stay visible while their total is non-zero, even if the setting hides
            // them, so existing charges are not silently kept out of view.
            if (presenter.getOtherChargesTotal() != 0) {
                advanceRow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshSelectedProduct() {
        fillFromProduct(selectedProduct);
    }

    private void setupItemsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        clientsRecyclerView.setLayoutManager(layoutManager);
        clientsRecyclerView.setNestedScrollingEnabled(false);
        clientsRecyclerView.setAdapter(customFieldAdapter);

    }

}
