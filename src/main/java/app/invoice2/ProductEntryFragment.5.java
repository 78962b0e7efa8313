package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.PaymentDialog;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.adapters.ProductListAdapter3;
import app.adapters.SimpleStringAdapter;

import app.viewmodel.PurchaseViewModel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen for entering invoice products. It implements the callback interfaces of the dialogs it
 * opens, so each dialog reports its result back to this fragment.
 */
public class ProductEntryFragment extends Fragment
        implements
        DialogActions,
        QuantityListener,
        DatePickerDialog.OnDateSetListener,
        PaymentDialog.DeviceSelectCallback,
        FormatNoDialog2.FormatNoListener,
        RoundOffDialog.ClientSelectionCallback,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback,
        BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener,
        RefreshAction,
        View.OnClickListener {
    /**
     * Also used as the fragment tag when the barcode scanner dialog is shown.
     */
    private static final String LOG_TAG = ProductEntryFragment.class.getSimpleName();
    TextInputLayout productNameInputLayout;
    ImageView addAccountIcon;
    EditText itemCodeInput;
    TextInputLayout quantityInputLayout;
    TextView signatureLabel;
    ScanningIndicator bluetoothScanIndicator;
    TextInputLayout rateInputLayout;
    TextView chargesTitleText;
    ScanningIndicator altScanIndicator;
    AutoCompleteTextView productNameInput;
    RecyclerView discountList;
    LinearLayout customFieldsRow;
    DecimalEditText quantityInput;
    LinearLayout chargesContainer;
    LinearLayout totalAmountLayout;
    DecimalEditText rateInput;
    LinearLayout chargesListLayout;
    LinearLayout otherChargesSection;
    LinearLayout productInputLayout;
    View chargesDivider;
    RelativeLayout otherChargesHeader;
    RelativeLayout customFieldHeader;
    EditText productDescriptionInput;
    LinearLayout footerLayout;
    TextView otherChargesEmptyText;
    ConstraintLayout customFieldContent;
    EditText productNoteInput;
    View headerFooterDivider;
    LinearLayout otherChargesListLayout;
    ImageView productScanIcon;
    LinearLayout imagesSection;
    RecyclerView otherChargesRecycler;
    RecyclerView customFieldRecycler;
    TextView addProductLabel;
    LinearLayout extraContainerTwo;
    RelativeLayout paymentSummaryLayout;
    SwitchCompat enableInvoiceSwitch;
    LinearLayout discountLayout;
    TextView otherChargesTotalText;
    View contentView;
    LinearLayout productDiscountLayout;
    RelativeLayout scannerContainer;
    LinearLayout discountSection;
    DecimalEditText productDiscountPercentInput;
    RelativeLayout bottomControlsLayout;
    TextView bookKeepingStartDateText;
    DecimalEditText productDiscountAmountInput;
    DecimalEditText minStockInput;
    AccountAutoCompleteView accountInput;
    DecimalEditText maxStockInput;
    RecyclerView productTaxRecycler;
    DecimalEditText openingStockInput;
    TextView productDiscountLabel;
    LinearLayout inventoryLayout;
    LinearLayout accountSection;
    private Handler mainHandler;
    RelativeLayout balanceLayout;
    TextView accountBalanceText;
    private Context context;
    TextView customerNameText;
    TextView accountNameText;
    RelativeLayout attachmentRow;
    DecimalEditText roundOffInput;
    LinearLayout bottomLayout;
    RadioButton percentRadio;
    private ProductEntity selectedProduct;
    LinearLayout summaryLayout;
    RadioButton amountRadio;
    private DeviceSettingEntity deviceSettings2;
    TextView addressText;
    NestedScrollView contentScroll;
    AccountAutoCompleteView accountDropdown;
    TextView dateTypeLabel;
    TextView accountLabel;
    TextView customFieldTitle;
    LinearLayout accountContainer;
    LinearLayout refNoSection;
    RelativeLayout accountRow;
    EditText refNoInput;
    TextView headerTitleText;
    LinearLayout barcodeLayout2;
    TextView refNoLabel;
    LinearLayout layoutAddProduct;
    LinearLayout bluetoothLayout;
    DecimalEditText headerAmountInput;
    LinearLayout bottomBarSection;
    LinearLayout customFieldsLayout;
    TextView subtitleText;
    TextView amountBillingText;
    LinearLayout customFieldsListLayout;
    TextView productCountText;
    RecyclerView customFieldsRecycler;
    PurchaseViewModel presenter;
    DecimalEditText secondaryAmountInput;
    TextView balanceDueText;
    TextView customFieldsToggle;
    private ProductListAdapter3 itemAdapter;
    TextView totalText;
    TextView discountText;
    TextView codeLabel;
    RecyclerView productRecycler;
    RelativeLayout discountValueRow;
    RelativeLayout attachmentLayout;
    AutoCompleteTextView productSearchInput;
    TextView paidText;
    LinearLayout barcodeScannerLayout;
    SimpleStringAdapter dashboardAdapter;
    LinearLayout detailsSection;
    TextView balanceText;
    DecoratedBarcodeView barcodeView2;
    LinearLayout notesSection;
    TextView currencyText;
    LinearLayout scannerLoadingLayout;
    DecimalEditText manualAmountInput;
    TextView attachmentCountText;
    LinearLayout scannerLanguageLayout;
    CheckBox discountCheckBox;
    EditText descriptionInput2;
    TextView scannerLanguageText;
    TextView formatNoLabel;
    TextView amountInput2;
    TextView scannerPrefixText;
    TextView addressView;
    TextView notesLabel;
    EditText barcodeInput;
    TextView dateLabel;
    EditText referenceInput;
    LinearLayout barcodeLayout3;
    TextView dueLabel;
    TextView labelReference;
    RelativeLayout dashboardPanel;
    TextView emailView;
    ImageView headerImage;
    TextView scanTipText;
    TextView accountNameLabel;
    ImageView footerImage;
    View builtInDivider;
    LinearLayout addressSection;
    LinearLayout headerFooterContainer;
    EditText barcodeInput2;
    TextView previousBalanceText;
    TextView attachmentLabel;
    RelativeLayout productEntryPanel;
    RecyclerView dashboardRecycler;
    TextView headerFooterText;
    LinearLayout barcodeInputLayout;
    LinearLayout displaySection;
    ImageView attachIcon;
    RelativeLayout dashboardTitleRow;
    private List<ProductEntity> allProducts3;
    private List<ProductEntity> selectedProducts;
    private ArrayList<String> attachmentNames;

    // Marks the attachment as available when its file exists in the download or temp directory.
    private void showAttachmentPreview(AttachmentEntity fName) {
        // A null attachment or an empty file name leaves every view exactly as it was.
        if (Utils.isObjNotNull(fName)) {
            String fileName = fName.getFileName();
            if (Utils.isStringNotNull(fileName)) {
                File attachmentfile = new File(StorageUtils.getAttachmentImageDownloadDirectory(context), fileName);
                File tempFile = new File(StorageUtils.getTempDirectory(context), fileName);
                // A file in either directory counts as present; only when both are missing does
                // attachIcon replace addAccountIcon.
                if (!attachmentfile.exists() && !tempFile.exists()) {
                    addAccountIcon.setVisibility(View.GONE);
                    attachIcon.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(requireActivity(), 2131231206);
                    // If the drawable cannot be loaded, tinting is skipped and the label is given
                    // no start drawable at all.
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, getResources().getColor(2131099761));
                    }
                    attachIcon.setVisibility(View.GONE);
                    signatureLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // This padding is in pixels, not dp, so the visible gap changes with screen
                    // density.
                    signatureLabel.setCompoundDrawablePadding(10);
                    signatureLabel.setText(2131887128);
                    addAccountIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Hides the camera preview and brings back the barcode entry row and its divider.
     */
    private void stopBarcodeScanner() {
        barcodeView2.f();
        barcodeView2.setVisibility(View.GONE);
        barcodeLayout3.setVisibility(View.VISIBLE);
        builtInDivider.setVisibility(View.VISIBLE);

    }

    // Switches between a manually entered amount and the amount calculated from the product list.
    private void onScanModeToggled(CompoundButton buttonView, boolean isChecked) {
        // Checked means a manual amount: the product list, its count and the barcode rows are
        // hidden, and the total no longer comes from the items.
        if (isChecked) {
            presenter.setShowProductList(false);
            formatNoLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
            addProductLabel.setVisibility(View.GONE);
            barcodeLayout2.setVisibility(View.GONE);
            formatNoLabel.setVisibility(View.GONE);
            manualAmountInput.setVisibility(View.VISIBLE);
            productCountText.setVisibility(View.GONE);
            // Whatever is already typed is passed to the presenter at the moment of switching; an
            // empty field passes an empty string.
            presenter.setManualAmount(manualAmountInput.getText().toString().trim());
            presenter.setCalculateFromItems(false);
            barcodeLayout3.setVisibility(View.GONE);

        } else {
            presenter.setShowProductList(true);
            manualAmountInput.setVisibility(View.GONE);

            formatNoLabel.setVisibility(View.VISIBLE);
            addProductLabel.setVisibility(View.VISIBLE);

            // A null list counts as empty, so the count appears only when at least one product is
            // selected.
            if (Utils.isObjNotNull(selectedProducts) && selectedProducts.size() > 0) {
                productCountText.setVisibility(View.VISIBLE);
            }
            // deviceSettings2 must already be loaded (see applyFieldVisibility) before this toggle
            // fires. The barcode row comes back only when the scanner is enabled.
            if (deviceSettings2.isBarcodeScannerEnable()) {
                barcodeLayout3.setVisibility(View.VISIBLE);
            }
            presenter.setCalculateFromItems(true);

        }
        // Runs on both branches after the calculate-from-items flag changes, so the total always
        // reflects the new mode. The adapter refresh lets the list follow the new
        // show-product-list flag.
        presenter.recalculateTotal();
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter receives whatever deviceSettings2 holds at this moment, so call this after the
     * settings are loaded.
     */
    private void setupItemsAdapter() {
        itemAdapter = new ProductListAdapter3(context, this,
                deviceSettings2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dashboardRecycler.setLayoutManager(layoutManager);
        dashboardRecycler.setAdapter(itemAdapter);
    }

    private void dismissDatePicker() {
        // Finds the picker by its "DatePickerDialog" tag, which must match the tag used when it
        // was shown; if none is showing, nothing happens.
        DatePickerFragment2 fragment = (DatePickerFragment2) getChildFragmentManager().f0("DatePickerDialog");
        if (Utils.isObjNotNull(fragment)) {
            fragment.dismiss();
        }

    }

    private void onProductFocusChanged(View view, boolean b) {
        // Opens the suggestions only on gaining focus and only when there are products to show.
        // allProducts3 must be non-null by then.
        if (b && !allProducts3.isEmpty()) {
            productNameInput.showDropDown();
        }
    }

    private void setupProductList() {
        dashboardAdapter = new SimpleStringAdapter(context);
        // With nested scrolling off, this list scrolls together with the enclosing scroll view
        // instead of on its own.
        discountList.setNestedScrollingEnabled(false);
        discountList.setAdapter(dashboardAdapter);
    }

    /**
     * The views must already be bound, because this sets radios and labels. context is assigned
     * here, so this must also run before setupItemsAdapter and setupProductList, which pass it on.
     */
    private void initDefaults() {
        context = getActivity();
        mainHandler = new Handler();
        selectedProducts = new ArrayList<>();
        // Percent is the default discount mode, and the two radios start in opposite states.
        percentRadio.setChecked(true);
        amountRadio.setChecked(false);
        amountInput2.setText(getString(2131888422, getString(2131888780)));
        referenceInput.setHint(getString(2131888422, getString(2131888780)));
        labelReference.setText(getString(2131888868));
        attachmentNames = new ArrayList<>();
        if (attachmentNames.size() == 0) {
            attachmentNames.addAll(Arrays.asList(getResources().getStringArray
                    (2130903041)));
        }
        // The first entry of the string array becomes the initial label; an empty array leaves the
        // label unchanged.
        if (attachmentNames.size() > 0) {
            dateTypeLabel.setText(attachmentNames.get(0));
        }

    }

    private void onProductDropdownClick(View view) {
        if (!allProducts3.isEmpty()) {
            productNameInput.showDropDown();
        }
    }

    private void showScannerMode() {
        // Passes the same ID that productEntryPanel is bound from in bindViews.
        onTaxTypeChanged(2131298931);
        // Focus moves to barcodeInput2 so entered codes land there while the scanning indicator
        // runs.
        barcodeInput2.requestFocus();
        dashboardPanel.setVisibility(View.VISIBLE);
        bluetoothScanIndicator.setVisibility(View.VISIBLE);
        bluetoothScanIndicator.startScanning();
        builtInDivider.setVisibility(View.GONE);
        displaySection.setVisibility(View.GONE);
        detailsSection.setVisibility(View.VISIBLE);
        barcodeLayout2.setVisibility(View.VISIBLE);
    }

    private void loadInBackground() {
        // saveProduct runs on a new background thread, so it must not touch views directly; UI
        // updates have to be posted to the main thread.
        new Thread(this::saveProduct).start();
    }

    private void applySelectedProduct() {
        // Runs from the delayed post in onProductItemClick and uses the copy stored in
        // selectedProduct at that time.
        fillFromProduct(selectedProduct);
    }

    private void toggleManualSearch(boolean show) {
        // Showing starts the alternate indicator and moves focus to itemCodeInput. Hiding focuses
        // barcodeInput and stops the indicator.
        if (show) {
            dashboardTitleRow.setVisibility(View.VISIBLE);
            altScanIndicator.startScanning();
            itemCodeInput.requestFocus();
            barcodeInputLayout.setVisibility(View.GONE);
        } else {
            dashboardTitleRow.setVisibility(View.GONE);
            barcodeInput.setVisibility(View.VISIBLE);
            barcodeInput.requestFocus();
            altScanIndicator.stopScanning();
        }
    }

    private void applyFieldVisibility() {
        // Settings are read again from the presenter on every call. Field visibility is stored as
        // a JSON string, and a null or empty string leaves every section as it was.
        deviceSettings2 = presenter.getDeviceSetting();
        if (deviceSettings2.getFieldVisibility() != null && !deviceSettings2.getFieldVisibility().isEmpty()) {

            Gson gson = new Gson();
            // Gson can return null, for example for the JSON literal null, so the result is
            // checked before use. The presenter receives it either way.
            FieldVisibilityEntity fieldVisibilityEntity = gson.fromJson(deviceSettings2.getFieldVisibility(), FieldVisibilityEntity.class);
            presenter.setFieldVisibility(fieldVisibilityEntity);
            if (fieldVisibilityEntity != null) {
                if (fieldVisibilityEntity.getShowAddRefNo()) {
                    refNoSection.setVisibility(View.VISIBLE);
                } else {
                    refNoSection.setVisibility(View.GONE);
                }
                // The terms section follows the setting first. Existing terms and conditions then
                // force it visible, so the override must come after the setting.
                if (fieldVisibilityEntity.getShowTermsCondition()) {
                    extraContainerTwo.setVisibility(View.VISIBLE);
                } else {
                    extraContainerTwo.setVisibility(View.GONE);
                }
                if (presenter.hasTermsAndConditions()) {
                    extraContainerTwo.setVisibility(View.VISIBLE);
                }
                if (fieldVisibilityEntity.getShowHeaderFooter()) {
                    discountLayout.setVisibility(View.VISIBLE);
                } else {
                    discountLayout.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.getShowImages()) {
                    imagesSection.setVisibility(View.VISIBLE);
                } else {
                    imagesSection.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowCustomField()) {
                    bluetoothLayout.setVisibility(View.VISIBLE);
                } else {
                    bluetoothLayout.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowNotes()) {
                    customFieldsRow.setVisibility(View.VISIBLE);
                } else {
                    customFieldsRow.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowOtherCharge()) {
                    otherChargesSection.setVisibility(View.VISIBLE);
                } else {
                    otherChargesSection.setVisibility(View.GONE);
                    // Other charges already entered stay visible even when the field is hidden.
                    if (presenter.getOtherChargeAmount() != 0.0) {
                        otherChargesSection.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    private void onProductItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductEntity product = (ProductEntity) parent.getAdapter().getItem(position);

        try {
            // Works on a copy so that editing the fields does not change the object held by the
            // drop-down adapter.
            selectedProduct = (ProductEntity) product.clone();
            // Fields are filled 200 ms later on the main thread. A second pick inside that window
            // replaces selectedProduct, and only the latest product is applied. If cloning fails,
            // the error is logged and selectedProduct keeps its previous value.
            new Handler().postDelayed(this::applySelectedProduct, 200);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    private void showConfirmDialog() {
        // The dialog cannot be cancelled, so back or an outside tap will not close it; the user
        // must choose one of the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(getString(2131888045)).setCancelable(false)
                .setNegativeButton(getString(2131886812), this::onDiscardProduct)
                .setPositiveButton(getString(2131888430), this::onConfirmClearProduct);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Must run before any other setup method, since all of them use these fields. A wrong view
     * type for an ID fails here with a ClassCastException.
     */
    private void bindViews(View view) {
        customFieldHeader = (RelativeLayout) view.findViewById(2131297104);
        customFieldContent = (ConstraintLayout) view.findViewById(2131297105);
        customFieldRecycler = (RecyclerView) view.findViewById(2131297103);
        headerTitleText = (TextView) view.findViewById(2131297866);
        headerAmountInput = (DecimalEditText) view.findViewById(2131297312);
        subtitleText = (TextView) view.findViewById(2131297857);
        secondaryAmountInput = (DecimalEditText) view.findViewById(2131297319);
        totalText = (TextView) view.findViewById(2131296605);
        productRecycler = (RecyclerView) view.findViewById(2131299410);
        productSearchInput = (AutoCompleteTextView) view.findViewById(2131296944);
        detailsSection = (LinearLayout) view.findViewById(2131296480);
        notesSection = (LinearLayout) view.findViewById(2131296927);
        manualAmountInput = (DecimalEditText) view.findViewById(2131298843);
        discountCheckBox = (CheckBox) view.findViewById(2131297874);
        formatNoLabel = (TextView) view.findViewById(2131299884);
        addressView = (TextView) view.findViewById(2131296911);
        dateLabel = (TextView) view.findViewById(2131296924);
        dueLabel = (TextView) view.findViewById(2131296923);
        emailView = (TextView) view.findViewById(2131296931);
        accountNameLabel = (TextView) view.findViewById(2131299406);
        addressSection = (LinearLayout) view.findViewById(2131296946);
        previousBalanceText = (TextView) view.findViewById(2131297333);
        dashboardRecycler = (RecyclerView) view.findViewById(2131299679);
        displaySection = (LinearLayout) view.findViewById(2131298899);
        productNameInputLayout = (TextInputLayout) view.findViewById(2131298926);
        quantityInputLayout = (TextInputLayout) view.findViewById(2131298922);
        rateInputLayout = (TextInputLayout) view.findViewById(2131298914);
        productNameInput = (AutoCompleteTextView) view.findViewById(2131298895);
        quantityInput = (DecimalEditText) view.findViewById(2131298921);
        rateInput = (DecimalEditText) view.findViewById(2131298925);
        productInputLayout = (LinearLayout) view.findViewById(2131296509);
        productDescriptionInput = (EditText) view.findViewById(2131298875);
        productNoteInput = (EditText) view.findViewById(2131298947);
        productScanIcon = (ImageView) view.findViewById(2131299189);
        addProductLabel = (TextView) view.findViewById(2131298935);
        enableInvoiceSwitch = (SwitchCompat) view.findViewById(2131297836);
        contentView = view.findViewById(2131297343);
        discountSection = (LinearLayout) view.findViewById(2131298256);
        bookKeepingStartDateText = (TextView) view.findViewById(2131297829);
        minStockInput = (DecimalEditText) view.findViewById(2131298319);
        maxStockInput = (DecimalEditText) view.findViewById(2131298548);
        openingStockInput = (DecimalEditText) view.findViewById(2131298542);
        inventoryLayout = (LinearLayout) view.findViewById(2131297839);
        balanceLayout = (RelativeLayout) view.findViewById(2131297883);
        customerNameText = (TextView) view.findViewById(2131297884);
        attachmentRow = (RelativeLayout) view.findViewById(2131297850);
        bottomLayout = (LinearLayout) view.findViewById(2131299342);
        summaryLayout = (LinearLayout) view.findViewById(2131299347);
        addressText = (TextView) view.findViewById(2131297851);
        accountDropdown = (AccountAutoCompleteView) view.findViewById(2131297316);
        accountLabel = (TextView) view.findViewById(2131296938);
        accountContainer = (LinearLayout) view.findViewById(2131298579);
        accountRow = (RelativeLayout) view.findViewById(2131296945);
        barcodeLayout2 = (LinearLayout) view.findViewById(2131296510);
        layoutAddProduct = (LinearLayout) view.findViewById(2131297180);
        bottomBarSection = (LinearLayout) view.findViewById(2131297325);
        amountBillingText = (TextView) view.findViewById(2131299357);
        productCountText = (TextView) view.findViewById(2131297939);
        balanceDueText = (TextView) view.findViewById(2131299866);
        discountText = (TextView) view.findViewById(2131298332);
        discountValueRow = (RelativeLayout) view.findViewById(2131297327);
        paidText = (TextView) view.findViewById(2131296542);
        balanceText = (TextView) view.findViewById(2131296704);
        currencyText = (TextView) view.findViewById(2131297331);
        attachmentCountText = (TextView) view.findViewById(2131296656);
        descriptionInput2 = (EditText) view.findViewById(2131297407);
        amountInput2 = (TextView) view.findViewById(2131298464);
        notesLabel = (TextView) view.findViewById(2131299179);
        referenceInput = (EditText) view.findViewById(2131298459);
        labelReference = (TextView) view.findViewById(2131299135);
        headerImage = (ImageView) view.findViewById(2131297706);
        footerImage = (ImageView) view.findViewById(2131297703);
        headerFooterContainer = (LinearLayout) view.findViewById(2131297700);
        attachmentLabel = (TextView) view.findViewById(2131296467);
        headerFooterText = (TextView) view.findViewById(2131297704);
        attachIcon = (ImageView) view.findViewById(2131298788);
        addAccountIcon = (ImageView) view.findViewById(2131299490);
        signatureLabel = (TextView) view.findViewById(2131296519);
        chargesTitleText = (TextView) view.findViewById(2131299630);
        discountList = (RecyclerView) view.findViewById(2131299626);
        chargesContainer = (LinearLayout) view.findViewById(2131299625);
        chargesListLayout = (LinearLayout) view.findViewById(2131299628);
        chargesDivider = view.findViewById(2131299629);
        footerLayout = (LinearLayout) view.findViewById(2131297701);
        headerFooterDivider = view.findViewById(2131297702);
        imagesSection = (LinearLayout) view.findViewById(2131296658);
        extraContainerTwo = (LinearLayout) view.findViewById(2131299741);
        discountLayout = (LinearLayout) view.findViewById(2131297705);
        productDiscountLayout = (LinearLayout) view.findViewById(2131298838);
        productDiscountPercentInput = (DecimalEditText) view.findViewById(2131298839);
        productDiscountAmountInput = (DecimalEditText) view.findViewById(2131298837);
        accountInput = (AccountAutoCompleteView) view.findViewById(2131298883);
        productTaxRecycler = (RecyclerView) view.findViewById(2131298937);
        productDiscountLabel = (TextView) view.findViewById(2131298841);
        accountSection = (LinearLayout) view.findViewById(2131297317);
        accountBalanceText = (TextView) view.findViewById(2131297330);
        accountNameText = (TextView) view.findViewById(2131297329);
        roundOffInput = (DecimalEditText) view.findViewById(2131299247);
        percentRadio = (RadioButton) view.findViewById(2131299250);
        amountRadio = (RadioButton) view.findViewById(2131299251);
        contentScroll = (NestedScrollView) view.findViewById(2131299368);
        dateTypeLabel = (TextView) view.findViewById(2131297406);
        customFieldTitle = (TextView) view.findViewById(2131297086);
        refNoSection = (LinearLayout) view.findViewById(2131299141);
        refNoInput = (EditText) view.findViewById(2131299140);
        refNoLabel = (TextView) view.findViewById(2131299142);
        bluetoothLayout = (LinearLayout) view.findViewById(2131297092);
        customFieldsLayout = (LinearLayout) view.findViewById(2131297097);
        customFieldsListLayout = (LinearLayout) view.findViewById(2131297098);
        customFieldsRecycler = (RecyclerView) view.findViewById(2131297101);
        customFieldsToggle = (TextView) view.findViewById(2131297106);
        codeLabel = (TextView) view.findViewById(2131297423);
        attachmentLayout = (RelativeLayout) view.findViewById(2131296463);
        barcodeScannerLayout = (LinearLayout) view.findViewById(2131296724);
        barcodeView2 = (DecoratedBarcodeView) view.findViewById(2131296731);
        scannerLoadingLayout = (LinearLayout) view.findViewById(2131296799);
        scannerLanguageLayout = (LinearLayout) view.findViewById(2131296748);
        scannerLanguageText = (TextView) view.findViewById(2131296747);
        scannerPrefixText = (TextView) view.findViewById(2131296746);
        barcodeInput = (EditText) view.findViewById(2131297437);
        barcodeLayout3 = (LinearLayout) view.findViewById(2131296774);
        dashboardPanel = (RelativeLayout) view.findViewById(2131296749);
        scanTipText = (TextView) view.findViewById(2131296801);
        builtInDivider = view.findViewById(2131296529);
        barcodeInput2 = (EditText) view.findViewById(2131296744);
        productEntryPanel = (RelativeLayout) view.findViewById(2131298931);
        barcodeInputLayout = (LinearLayout) view.findViewById(2131298400);
        dashboardTitleRow = (RelativeLayout) view.findViewById(2131296750);
        itemCodeInput = (EditText) view.findViewById(2131297439);
        bluetoothScanIndicator = (ScanningIndicator) view.findViewById(2131296751);
        altScanIndicator = (ScanningIndicator) view.findViewById(2131296752);
        customFieldsRow = (LinearLayout) view.findViewById(2131298460);
        totalAmountLayout = (LinearLayout) view.findViewById(2131296479);
        otherChargesSection = (LinearLayout) view.findViewById(2131298586);
        otherChargesHeader = (RelativeLayout) view.findViewById(2131298594);
        otherChargesEmptyText = (TextView) view.findViewById(2131299876);
        otherChargesListLayout = (LinearLayout) view.findViewById(2131298591);
        otherChargesRecycler = (RecyclerView) view.findViewById(2131298595);
        paymentSummaryLayout = (RelativeLayout) view.findViewById(2131296501);
        otherChargesTotalText = (TextView) view.findViewById(2131299491);
        scannerContainer = (RelativeLayout) view.findViewById(2131297856);
        bottomControlsLayout = (RelativeLayout) view.findViewById(2131296278);
    }

    /**
     * Opens the account drop-down only when there are entries. Any exception is printed and
     * swallowed, so the caller continues either way.
     */
    private void showPayeeDropdown(ArrayList entities, View dropdownPayee) {
        try {
            if (Utils.isObjNotNull(entities) && entities.size() > 0) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown through the activity's fragment manager with LOG_TAG as its tag. Results return
     * through this fragment's ScannerCallback.
     */
    private void showPaymentTermsDialog() {
        BarcodeScannerDialog dialog1 = new BarcodeScannerDialog();
        dialog1.setCallback(this);
        dialog1.show(getActivity().getSupportFragmentManager(), LOG_TAG);
    }

}
