/*
 * Runs the first screen of a sale invoice: the customer, item lines typed, picked or scanned,
 * discounts, taxes, other charges, round-off, due date and extra fields. State lives in an
 * InvoicePresenter taken from the activity's ViewModelProvider, so other steps of the flow share
 * it. Watchers and dialog callbacks write values into it, and LiveData observers push lists and
 * totals back into adapters and views. onCreateView loads device settings before
 * initializeFragment, which builds adapters, registers observers and then picks the edit,
 * estimate, sale order, delivery challan or new-sale path. Launched screens answer through
 * onActivityResult, keyed by request code.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.adapters.CustomFieldShowAdapter;
import com.cydanex.bookkeeping.adapters.ModularTermsAndConditionAdapter;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import g2.ClientSelectionListener;
import g2.CustomFieldActionListener;
import g2.FieldChangeListener;

import h2.InvoicePresenter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import p4.BarcodeCallback;
import p4.BarcodeScanOptions;
import s1.ListItemFieldAdapter;
import w1.ConfirmDeleteDialog;
import w1.ConfirmationDialog;
import callbacks.BarcodeResultHandler;
import callbacks.BooleanObserver;
import callbacks.DiscountObserver;
import callbacks.EstimateSalesObserver;
import callbacks.PaymentLinksObserver;
import callbacks.ProductListObserver;
import callbacks.ProductSearchObserver;
import callbacks.SalesObserver;
import android.bluetooth.BluetoothAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.ResultPoint;
import p4.b_2;
import p4.p_2;
import com.journeyapps.barcodescanner.ScanOptions;
import listeners.InvoiceRequiredCheckListener;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import androidx.core.content.ContextCompat;
import graphics.DrawableTintHelper;
import listeners.DiscountClickListener;
import listeners.DiscountFocusListener;
import listeners.DiscountItemClickListener;
import listeners.ProductClickListener;
import listeners.ProductFocusListener;
import listeners.ProductItemClickListener;
import listeners.ProductRemovalTask;
import android.Manifest;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import autocomplete.ProductSuggestionAdapter;
import java.util.Collections;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import presenter.SalesPresenter;
import java.io.File;
import java.util.Objects;
import w.h_2;
import dialogs.AskConfirmationDialog;
import dialogs.DatePickerDialogFragment;
import handlers.BackgroundLoader;
import handlers.CancelClickListener;
import handlers.ConfirmCustomerClickListener;
import handlers.ProductRateSaver;
import handlers.ProductSaver;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.models.RoundOff;
import java.util.Arrays;
import java.util.Date;
import helpers.DeleteConfirmListener;
import helpers.DueDateItemListener;
import helpers.PopupElevationHelper;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.ListView;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import adapters.ClientDropDownAdapter;
import callbacks.DiscountDropDownClickListener2;
import callbacks.DiscountDropDownFocusListener2;
import callbacks.DiscountDropDownItemClickListener;
import callbacks.DiscountPostDelayRunnable2;
import callbacks.ProductSavedRunnable;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import tasks.ProductLoadTask;
import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import butterknife.OnClick;
import com.cydanex.bookkeeping.activities.AccountSelectionActivity;
import com.cydanex.bookkeeping.activities.AddCustomFieldActivity;
import com.cydanex.bookkeeping.activities.AttachmentActivity;
import com.cydanex.bookkeeping.activities.ClientSignatureActivity;
import com.cydanex.bookkeeping.activities.InvoiceHeaderFooterActivity;
import com.cydanex.bookkeeping.activities.OtherChargeActivity;
import com.cydanex.bookkeeping.activities.ShowAndHideFieldActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.activities.TermsAndConditionActivity;
import dialogs.TransactionDatePickerDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.DatePicker;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import butterknife.ButterKnife;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import java.util.Calendar;

/*
 * Fragment for the first step of creating a sales invoice.
 */
public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener, FormatNoDialog.FormatNoListener,
        FieldChangeListener, AddProductDialog.OnProductAddedListener,
        DatePickerDialog.OnDateSetListener, PurchaseDialogHost.DialogCallback,
        ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener,
        ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener {
    /**
     * Log tag. It is also the fragment tag used when the barcode scanner chooser dialog is shown
     * on the activity's fragment manager.
     */
    private static final String TAG;
    /**
     * Shared InvoicePresenter for the whole sale flow, fetched in onCreateView from the activity's
     * ViewModelProvider; salesInvoiceHelper points at the same object. Nearly every method reads
     * or writes it, so it must be set before initializeFragment or any watcher runs.
     */
    InvoicePresenter salesPresenter;
    @BindView(R.id.dividerInventory)
    View dividerInventory;
    @BindView(R.id.inventorySwitch)
    SwitchCompat inventorySwitch;
    @BindView(R.id.inventoryViewLayout)
    LinearLayout inventoryViewLayout;
    @BindView(R.id.productUnitEdt)
    EditText productUnitEdt;
    @BindView(R.id.openingStockEdt)
    DecimalEditText openingStockEdt;
    @BindView(R.id.productDescEdt)
    EditText productDescEdt;
    @BindView(R.id.openingStockRateEdt)
    DecimalEditText openingStockRateEdt;
    @BindView(R.id.minimumStockEdt)
    DecimalEditText minimumStockEdt;
    @BindView(R.id.inventoryOpeningDate)
    TextView inventoryOpeningDate;
    @BindView(R.id.organisationLayout)
    LinearLayout organisationLayout;
    @BindView(R.id.manageInventoryLayout)
    LinearLayout manageInventoryLayout;
    @BindView(R.id.RoundOffRl)
    RelativeLayout RoundOffRl;
    @BindView(R.id.roundOffAmountDet)
    DecimalEditText roundOffAmountDet;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    /**
     * Bound to the adjusted-against-invoice title view, but applyCustomFieldLabels fills it with
     * the custom or default label for the paid amount.
     */
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView paidTitleTv;
    @BindView(R.id.invoiceTotalWriteOffRl)
    RelativeLayout invoiceTotalWriteOffRl;
    @BindView(R.id.invoiceTotalWriteOffTv)
    TextView invoiceTotalWriteOffTv;
    @BindView(R.id.poBodyLL)
    LinearLayout poBodyLL;
    @BindView(R.id.poDateTv)
    TextView poDateTv;
    @BindView(R.id.poNumberET)
    EditText poNumberET;
    @BindView(R.id.plusIconSign)
    ImageView plusIconSign;
    @BindView(R.id.addMoreProducts)
    LinearLayout addMoreProducts;
    @BindView(R.id.productLayoutRl)
    LinearLayout productLayoutRl;
    @BindView(R.id.productNameTxtInpL)
    TextInputLayout productNameTxtInpL;
    @BindView(R.id.productQtyTxtInpL)
    TextInputLayout productQtyTxtInpL;
    @BindView(R.id.productRateInpL)
    TextInputLayout productRateInpL;
    @BindView(R.id.addMoreField)
    LinearLayout addMoreField;
    @BindView(R.id.addCustomFieldRl)
    RelativeLayout addCustomFieldRl;
    @BindView(R.id.addOtherChargesRl)
    RelativeLayout addOtherChargesRl;
    @BindView(R.id.otherChargesRl)
    RelativeLayout otherChargesRl;
    @BindView(R.id.otherChargesBodyLL)
    LinearLayout otherChargesBodyLL;
    @BindView(R.id.otherChargeAllBodyLL)
    LinearLayout otherChargeAllBodyLL;
    @BindView(R.id.otherChargesRv)
    RecyclerView otherChargesRv;
    @BindView(R.id.totalOtherChargesTv)
    TextView totalOtherChargesTv;
    @BindView(R.id.roundOffPlusRb)
    RadioButton roundOffPlusRb;
    @BindView(R.id.roundOffMinusRb)
    RadioButton roundOffMinusRb;
    @BindView(R.id.invoiceBalanceTv)
    TextView invoiceBalanceTv;
    @BindView(R.id.invoiceBalanceRl)
    RelativeLayout invoiceBalanceRl;
    @BindView(R.id.invoiceTotalPaidTv)
    TextView invoiceTotalPaidTv;
    @BindView(R.id.invoiceTotalPaidRl)
    RelativeLayout invoiceTotalPaidRl;
    /**
     * Shows the label of the chosen due-date option from dueDateOptions; the computed or picked
     * date itself goes into mTvNewDueDate.
     */
    @BindView(R.id.dueDateTV)
    TextView mDueDateTV;
    @BindView(R.id.termsConditionLl)
    LinearLayout termsConditionLl;
    @BindView(R.id.moreInfo)
    TextView moreInfo;
    /**
     * Holds the due date text: empty for option 0, the select-date placeholder or a picked date
     * for option 2, and the invoice date plus the option's days otherwise. getSelectedDueDate and
     * validateDueDate parse this text back, so it must stay in the device date format.
     */
    @BindView(R.id.customDueDateTv)
    TextView mTvNewDueDate;
    @BindView(R.id.headerFooterTick)
    ImageView headerFooterTick;
    @BindView(R.id.signatureTick)
    ImageView signatureTick;
    @BindView(R.id.headerFooterSignPlusIconSign)
    ImageView headerFooterSignPlusIconSign;
    @BindView(R.id.headerFooterSignLlDivider)
    View headerFooterSignLlDivider;
    @BindView(R.id.productItemNameAutoEdt)
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView(R.id.nextClick)
    TextView nextClick;
    @BindView(R.id.saveClick)
    LinearLayout saveClick;
    @BindView(R.id.saveTv)
    TextView saveTv;
    @BindView(R.id.saveAsCreditClick)
    LinearLayout saveAsCreditClick;
    @BindView(R.id.deleteClick)
    LinearLayout deleteClick;
    @BindView(R.id.scrollParent)
    NestedScrollView scrollParent;
    @BindView(R.id.customFieldTv)
    TextView customFieldTv;
    @BindView(R.id.customFieldFullLl)
    LinearLayout customFieldFullLl;
    @BindView(R.id.customFieldRV)
    RecyclerView customFieldRV;
    @BindView(R.id.notesTv)
    TextView notesTv;
    @BindView(R.id.notesEt)
    EditText notesEt;
    @BindView(R.id.notesFullLl)
    LinearLayout notesFullLl;
    @BindView(R.id.refNoTv)
    TextView refNoTv;
    @BindView(R.id.refNoEt)
    EditText refNoEt;
    @BindView(R.id.refNoLl)
    LinearLayout refNoLl;
    @BindView(R.id.signatureTv)
    TextView signatureTv;
    @BindView(R.id.addSignatureTv)
    TextView addSignatureTv;
    @BindView(R.id.headerFooterSignLl)
    LinearLayout headerFooterSignLl;
    @BindView(R.id.invoiceNoTv)
    TextView invoiceNoTv;
    /**
     * When checked, the sale is entered as one amount in productAmountEdt instead of item lines.
     * The bind methods check it for sales whose invoice was not generated, the item count badge
     * hides while it is checked, and the invoice discount watcher then asks for the amount first.
     */
    @BindView(R.id.invoiceRequiredSwitch)
    AppCompatCheckBox invoiceRequiredSwitch;
    @BindView(R.id.invoiceDateRl)
    RelativeLayout invoiceDateRl;
    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;
    @BindView(R.id.headerFooterSignatureLl)
    LinearLayout headerFooterSignatureLl;
    @BindView(R.id.headerFooterSignDetails)
    LinearLayout headerFooterSignDetails;
    @BindView(R.id.headerFooterSignTv)
    TextView headerFooterSignTv;
    @BindView(R.id.addHeaderFooterSignTv)
    TextView addHeaderFooterSignTv;
    @BindView(R.id.productRl)
    RelativeLayout productRl;
    @BindView(R.id.totalDiscountTaxAmountTv)
    TextView totalDiscountTaxAmountTv;
    @BindView(R.id.discountTaxRl)
    RelativeLayout discountTaxRl;
    @BindView(R.id.productQtyEdt)
    DecimalEditText productQtyEdt;
    @BindView(R.id.productRateEdt)
    DecimalEditText productRateEdt;
    @BindView(R.id.productSelectionTv)
    TextView productSelectionTv;
    /**
     * Invoice-level discount type picker showing either the percent symbol or the currency symbol;
     * setDiscountMode writes its text and picks which of the two discount fields is visible.
     */
    @BindView(R.id.discountDropDown)
    AccountAutoCompleteView discountDropDown;
    @BindView(R.id.productAmountEdt)
    DecimalEditText productAmountEdt;
    @BindView(R.id.discountPercentageEdt)
    DecimalEditText discountPercentageEdt;
    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;
    @BindView(R.id.prodDiscountPercentageEdt)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.productTaxListRv)
    RecyclerView productTaxListRv;
    @BindView(R.id.customFieldLL)
    LinearLayout customFieldLL;
    @BindView(R.id.discountLL)
    LinearLayout discountLL;
    @BindView(R.id.prodDiscountLL)
    LinearLayout prodDiscountLL;
    @BindView(R.id.customFieldListLL)
    LinearLayout customFieldListLL;
    /**
     * Per-item discount type picker in the add-item form, driven by setDiscountType with the same
     * percent or currency choice.
     */
    @BindView(R.id.productDiscountDropDown)
    AccountAutoCompleteView productDiscountDropDown;
    @BindView(R.id.prodDiscountAmountEdt)
    DecimalEditText prodDiscountAmountEdt;
    @BindView(R.id.discountTaxSettingTitle)
    TextView discountTaxSettingTitle;
    @BindView(R.id.selectedAccountTv)
    TextView selectedAccountTv;
    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;
    @BindView(R.id.totalProductAmountTv)
    TextView totalProductAmountTv;
    @BindView(R.id.prodDiscountTotalTv)
    TextView prodDiscountTotalTv;
    @BindView(R.id.addProductItemBtn)
    LinearLayout addProductItemBtn;
    @BindView(R.id.discountTotalTv)
    TextView discountTotalTv;
    @BindView(R.id.add_item_below_div)
    View add_item_below_div;
    @BindView(R.id.amountTotalTv)
    TextView amountTotalTv;
    @BindView(R.id.discountTaxBodyLL)
    LinearLayout discountTaxBodyLL;
    @BindView(R.id.discountTitle)
    TextView discountTitle;
    @BindView(R.id.discountTaxTv)
    TextView discountTaxTv;
    @BindView(R.id.selectedProductListRv)
    RecyclerView selectedProductListRv;
    @BindView(R.id.editClient)
    TextView editClient;
    @BindView(R.id.attachmentLl)
    LinearLayout attachmentLl;
    @BindView(R.id.attachmentCountTv)
    TextView attachmentCountTv;
    @BindView(R.id.taxListRv)
    RecyclerView taxListRv;
    @BindView(R.id.clientDetailsLayout)
    LinearLayout clientDetailsLayout;
    @BindView(R.id.clientSelectedLayout)
    RelativeLayout clientSelectedLayout;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.clientContactTv)
    TextView clientContactTv;
    @BindView(R.id.clientEmailTv)
    TextView clientEmailTv;
    @BindView(R.id.clientAddressTv)
    TextView clientAddressTv;
    @BindView(R.id.clientDeliveryAddress)
    TextView clientDeliveryAddress;
    @BindView(R.id.clientSelectorRl)
    LinearLayout clientSelectorRl;
    @BindView(R.id.clientOrgName)
    AutoCompleteTextView clientOrgName;
    @BindView(R.id.tAndCRl)
    LinearLayout tAndCRl;
    @BindView(R.id.tAndCRlDivider)
    View tAndCRlDivider;
    @BindView(R.id.tAndCSelectionTv)
    TextView tAndCSelectionTv;
    @BindView(R.id.tAndCListRv)
    RecyclerView tAndCListRv;
    @BindView(R.id.tAndCListLl)
    LinearLayout tAndCListLl;
    @BindView(R.id.remainingStockTv)
    TextView remainingStockTv;
    /**
     * Client confirmed for this sale. Set by a dropdown pick, by a new client returned from the
     * add-client screen, or by ensureClientSelected matching the typed name; while null, Next and
     * Save first try to resolve the typed text.
     */
    private ClientEntity selectedClient;
    /**
     * Other-charge accounts from the presenter. fillFormFromEntity and bindSalesEntity swap in the
     * sale's saved charge objects for matching keys before handing the list to the adapter.
     */
    private List<OtherChargeEntity> otherCharges;
    private OtherChargesInvoiceAdapter otherChargesAdapter;
    /**
     * productList - Contain List save of added product to show ProductListRecyclerAdapter RecyclerView.
     */
    private List<ProductEntity> productList;
    /**
     * Customer list from the presenter. populateClientDropdown inserts an add-new entry at index
     * 0, so after the dropdown is built index 0 is not a real client.
     */
    private List<ClientEntity> clientList;
    /**
     * Position of the line being edited, updated by the count observer and by onProductItemClick
     * before the edit dialog opens.
     */
    private int editingPosition;
    /**
     * Invoice-level tax accounts shown in taxListAdapter. The bind methods replace matching
     * entries with the sale's saved taxes and may remove entries in place.
     */
    private List<TaxEntity> taxEntities;
    /**
     * Per-item tax accounts shown in the add-item form. getSelectedTaxes copies the checked ones
     * onto each new line, and the line edit dialog receives this list too.
     */
    private List<TaxEntity> otherTaxEntities;
    private Gson gson;
    private DeviceSettingEntity deviceSetting;
    /**
     * Product catalog used for name suggestions and for barcode lookup in processScannedBarcodes;
     * replaced as a whole by setProductList.
     */
    private List<ProductEntity> allProducts = new ArrayList<>();
    /**
     * Second product list searched by name in saveProduct when findProductByName fails; a match
     * there shows the enable-product dialog instead of creating a new product.
     */
    private List<ProductEntity> allProducts2 = new ArrayList<>();
    /**
     * Selected terms and conditions, sent to TermsAndConditionActivity as JSON and replaced by the
     * list it returns.
     */
    List<String> dropDownItems = new ArrayList<>();
    private ArrayAdapter arrayAdapter;
    private ProductListRecyclerAdapter productListAdapter;
    private String clientName = "";
    /**
     * Set by fillProductFields to true when the picked product's rate is zero or negative.
     * saveProduct then hands a clone of the product to ProductRateSaver on a background thread
     * before building the line.
     */
    private boolean inventoryEnabled;
    private List<InvoiceCustomFieldModel> invoiceCustomFields;
    private CustomFieldShowAdapter customFieldAdapter;
    private List<ListItemCustomFieldModel> customFieldList;
    /**
     * Grand total last computed by recalculateTotals, rounded to 2 places before display.
     */
    private double totalAmount = 0;
    /**
     * Which field onDateSet fills: 0 invoice date, 1 due date, 3 PO date. It is static, so all
     * instances share it, and each picker launch must set it right before showing its dialog.
     */
    private static int datePickerTarget = 0;
    ModularTermsAndConditionAdapter termsAdapter;
    /**
     * Labels of the due-date options from a string array resource. The list index is the option
     * number used by applyDueDateOption, getDueDays and the presenter's due date type.
     */
    private ArrayList<String> dueDateOptions = null;
    /**
     * True once the presenter reports a sales return for the edited sale; it blocks invoice date
     * changes and the line edit dialog.
     */
    private boolean isSalesReturn;
    /**
     * Clone of the catalog product matched or picked for the add-item form, so edits do not touch
     * catalog objects; null while the typed name is new. saveProduct branches on it and
     * resetProductForm clears it.
     */
    private ProductEntity selectedProduct;
    /**
     * Current due-date option index, kept in step with the presenter's due date type.
     */
    private int dateFieldType = 0;
    ConstraintLayout constraintLayout;
    // ----- Tax dialog -----
    // tax discount list adapter
    private SalePurchaseTaxListAdapter taxListAdapter;
    private List<TaxAccountDetailEntity> taxAccountDetails = new ArrayList<>();
    private SalePurchaseTaxListAdapter discountTaxAdapter;
    /**
     * Gate for camera scan results: cleared as soon as a code is taken and set again after the
     * confirmation delay or when no product matched, so a code held in front of the camera is not
     * added many times.
     */
    private boolean builtInScanReady = true;
    /**
     * Set when device settings enable barcode scanning; decides whether the scan controls come
     * back when the add-more row is tapped.
     */
    private boolean barcodeEnabled = false;
    /**
     * Created in initData on the main thread, so background savers can post their follow-up work
     * back to the UI through it.
     */
    private Handler handler;
    // ----- Scanner mode -----
    // awaitingScannerChoice - When true, onScannerChosen() only applies the chosen scanner.
    private boolean awaitingScannerChoice;
    private Context context;
    private final int maxDecimalPlaces = 300;
    /**
     * Literal request codes. The same numbers appear in onActivityResult, where 223 is handled as
     * the signature result, 899 as tax settings, 333 as header and footer and 444 as other
     * charges.
     */
    private final int clientRequestCode = 223;
    private final int requestCode = 899;
    private final int dateRequestCode = 333;
    private final int chargeRequestCode = 444;
    private final List<String> dueDateOptions2 = new ArrayList();
    @BindView(R.id.dummyET)
    EditText dummyET;
    @BindView(R.id.edt_barcode)
    EditText edt_barcode;
    @BindView(R.id.barcode_edit_lin_lay)
    LinearLayout barcode_edit_lin_lay;
    @BindView(R.id.builtInBrScanner_lin_lay)
    LinearLayout builtInBrScanner_lin_lay;
    @BindView(R.id.newBarcodeScanLinLay)
    LinearLayout newBarcodeScanLinLay;
    @BindView(R.id.bluetoothScanSplash_lin_lay)
    LinearLayout bluetoothScanSplash_lin_lay;
    @BindView(R.id.edt_bluetooth_barcode_new)
    EditText edt_bluetooth_barcode_new;
    @BindView(R.id.bluetoothScanProductName)
    TextView bluetoothScanProductName;
    @BindView(R.id.bluetoothScanProdNameDesc)
    TextView bluetoothScanProdNameDesc;
    @BindView(R.id.bluetoothScannerRelLay_new)
    RelativeLayout bluetoothScannerRelLay_new;
    @BindView(R.id.bluetoothScanningView_new)
    ScanningIndicator bluetoothScanningIndicator_new;
    @BindView(R.id.bluetoothScannerRelLay)
    RelativeLayout bluetoothScannerRelLay;
    @BindView(R.id.builtInScanProductName)
    TextView builtInScanProductName;
    @BindView(R.id.bluetoothScanningView)
    ScanningIndicator bluetoothScanningIndicator;
    @BindView(R.id.bluetoothScanBrEdtTxt)
    EditText bluetoothScanBrEdtTxt;
    @BindView(R.id.brc_scan_mode_btn)
    LinearLayout brc_scan_mode_btn;
    @BindView(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;
    /**
     * Null until the first showBarcodeScanner call, which uses the null value to run the scanner
     * view's one-time decoder setup.
     */
    private Collection<BarcodeFormat> barcodeFormats;
    /**
     * Stock available for the product in the form, set by showRemainingStock; the add button adds
     * grandTotalAmount to it to decide whether to show the negative stock dialog.
     */
    private double availableStock;
    /**
     * Catalog products that carry barcodes, filtered by the presenter in setProductList;
     * checkBarcodeConflict searches it.
     */
    private List<ProductEntity> barcodeProductList = new ArrayList<>();
    /**
     * Holds the signed quantity last passed to showRemainingStock. Example: with 2 available and
     * -5 passed, 2 + (-5) = -3 is below zero, so the add button shows the negative stock dialog.
     */
    private double grandTotalAmount;
    private final boolean attachmentsAllowed = false;
    /**
     * Last scanned barcode text. It is kept while the new-product prompt is open so
     * onScannerDialogResult can copy it into the barcode field, and cleared once a scan matched a
     * product.
     */
    private String headerText = "";
    /**
     * Views of the list-item custom field block, looked up by id in bindCustomFieldViews rather
     * than bound by annotation.
     */
    RecyclerView customFieldRecyclerView;
    ListItemFieldAdapter listItemFieldAdapter;
    RelativeLayout customFieldSettingRl;
    @BindView(R.id.itemCountTv)
    TextView itemCountTv;
    private final Observer<List<ProductEntity>> productListLiveData = new ProductListObserver(SalesStepOneFragment.this);
    /**
     * Passes each client name through Utils.getAccountName, keeps the list and rebuilds the
     * dropdown; a null list is ignored.
     */
    private final Observer<List<ClientEntity>> clientListLiveData = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clientList) {
            if (Utils.isObjNotNull(clientList)) {
                SalesStepOneFragment.this.clientList = clientList;
                int size = SalesStepOneFragment.this.clientList.size();
                for (int i = 0; i < size; i++) {
                    SalesStepOneFragment.this.clientList.get(i).setOrgName(Utils.getAccountName(SalesStepOneFragment.this.getActivity(), SalesStepOneFragment.this.clientList.get(i).getOrgName()));
                }
                populateClientDropdown();
            }
        }
    };
    /**
     * The first account in the list becomes the sale's selected account and its name is shown;
     * null or empty lists are ignored.
     */
    private final Observer<List<AccountsEntity>> accountListLiveData = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            if (Utils.isObjNotNull(accountsEntities) && !accountsEntities.isEmpty()) {
                salesPresenter.setSelectedAccount(accountsEntities.get(0));
                showSelectedAccount(accountsEntities.get(0));
            }
        }
    };
    /**
     * Gaining focus opens the customer dropdown; losing focus runs ensureClientSelected without a
     * toast, which may open the add-customer dialog for an unknown name. onActivityResult detaches
     * this listener while it fills the field so that step does not trigger it.
     */
    private final View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                if (hasFocus && Utils.isActivityRunning(getActivity())) {
                    if (!getActivity().isFinishing()) {
                        clientOrgName.showDropDown();
                    }
                } else {
                    ensureClientSelected(false);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };
    private final Observer<List<ProductEntity>> productSearchObserver = new ProductSearchObserver(SalesStepOneFragment.this);
    private final Observer<DiscountEntity> discountLiveData = new DiscountObserver(SalesStepOneFragment.this);
    private final Observer<SalesEntity> salesObserver = new SalesObserver(SalesStepOneFragment.this);
    private final Observer<SalesEntity> estimateSalesLiveData = new EstimateSalesObserver(SalesStepOneFragment.this);
    private String savedText;
    private final Observer<List<PaymentLinkModel>> paymentLinksObserver = new PaymentLinksObserver(SalesStepOneFragment.this);
    /**
     * Passes tax names through getAccountName and hands the list to the invoice-level tax adapter;
     * the bind methods later merge saved selections into the same list object.
     */
    private final Observer<List<TaxEntity>> taxListLiveData = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                SalesStepOneFragment.this.taxEntities = taxEntities;
                int size = SalesStepOneFragment.this.taxEntities.size();
                for (int i = 0; i < size; i++) {
                    SalesStepOneFragment.this.taxEntities.get(i).setTaxName(Utils.getAccountName(SalesStepOneFragment.this.getActivity(), SalesStepOneFragment.this.taxEntities.get(i).getTaxName()));
                }
                SalesStepOneFragment.this.taxListAdapter.setTaxList(SalesStepOneFragment.this.taxEntities);
            }
        }
    };
    /**
     * Same as the invoice tax observer but for the per-item tax list in the add-item form, which
     * getSelectedTaxes reads.
     */
    private final Observer<List<TaxEntity>> secondaryTaxListLiveData = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                SalesStepOneFragment.this.otherTaxEntities = taxEntities;
                int size = SalesStepOneFragment.this.otherTaxEntities.size();
                for (int i = 0; i < size; i++) {
                    SalesStepOneFragment.this.otherTaxEntities.get(i).setTaxName(Utils.getAccountName(SalesStepOneFragment.this.getActivity(), SalesStepOneFragment.this.otherTaxEntities.get(i).getTaxName()));
                }
                SalesStepOneFragment.this.discountTaxAdapter.setTaxList(SalesStepOneFragment.this.otherTaxEntities);
            }
        }
    };
    /**
     * Keeps the other-charge accounts and shows them in the other charges list.
     */
    private final Observer<List<OtherChargeEntity>> otherChargesObserver = new Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> otherChargeEntities) {
            if (Utils.isObjNotNull(otherChargeEntities)) {
                SalesStepOneFragment.this.otherCharges = otherChargeEntities;
                SalesStepOneFragment.this.otherChargesAdapter.setCharges(SalesStepOneFragment.this.otherCharges);
            }
        }
    };
    /**
     * Keeps the invoice custom fields and hands them to their adapter; the JSON dump only goes to
     * the debug log.
     */
    private final Observer<List<InvoiceCustomFieldModel>> customFieldsObserver = new Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> invoiceCustomFieldModels) {
            if (Utils.isObjNotNull(invoiceCustomFieldModels)) {
                invoiceCustomFields = invoiceCustomFieldModels;
                Log.d("myLog2", new Gson().toJson(invoiceCustomFieldModels));
                customFieldAdapter.setFields(invoiceCustomFields);
            }
        }
    };
    /**
     * An empty list shows the settings row that opens the custom field screen in place of the
     * field block; a non-empty list shows the block.
     */
    private final Observer<List<ListItemCustomFieldModel>> listCustomFieldsObserver = new Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> customFieldModelList) {
            if (Utils.isObjNotNull(customFieldModelList)) {
                customFieldList = customFieldModelList;
                if (customFieldList.size() == 0) {
                    constraintLayout.setVisibility(View.GONE);
                    customFieldSettingRl.setVisibility(View.VISIBLE);
                } else {
                    constraintLayout.setVisibility(View.VISIBLE);
                    customFieldSettingRl.setVisibility(View.GONE);
                }
                listItemAdapter.setCustomFields(customFieldList);
            }
        }
    };
    /**
     * Observes the presenter's all-products LiveData and uses each list as the sale's lines,
     * replacing the local productList object. Totals are refreshed, and the item count badge shows
     * only in item mode with at least one line.
     */
    private final Observer<List<ProductEntity>> productListObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> productEntities) {
            if (Utils.isObjNotNull(productEntities)) {
                productList = productEntities;
                productListAdapter.setProducts(productList);
                productListAdapter.notifyDataSetChanged();
                salesPresenter.refreshTotals();
                taxListAdapter.notifyDataSetChanged();
                if (!invoiceRequiredSwitch.isChecked() && productEntities.size() > 0) {
                    itemCountTv.setText(String.valueOf(productEntities.size()));
                    itemCountTv.setVisibility(View.VISIBLE);
                } else {
                    itemCountTv.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Stores the presenter's count as the editing position; null values are skipped.
     */
    private final Observer<Integer> countLiveData = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (integer != null) {
                try {
                    editingPosition = integer;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private final Observer<List<String>> stringListLiveData = new SalesStepOneTermsObserver(SalesStepOneFragment.this);
    /**
     * Any delivered payment link list triggers a totals refresh; the list itself is not kept.
     */
    private final Observer<List<PaymentLinkModel>> paymentLinkListObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                salesPresenter.refreshTotals();
            }
        }
    };
    private final Observer<? super Boolean> booleanObserver = new BooleanObserver(SalesStepOneFragment.this);
    /**
     * Callback handed to the scanner view in showBarcodeScanner. b acts only when result.e() is
     * non-null and builtInScanReady is true; the flag is cleared at once so later results are
     * ignored until processScannedBarcodes or the delay task sets it again. The text is wrapped in
     * a one-item list.
     */
    private final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void b(b_2 result) {
            Log.d("barcodeScanner", "BarcodeCallBack : ");
            if (result.e() != null && builtInScanReady) {
                barcodeView.f();
                builtInScanReady = false;
                headerText = result.e();
                barcodeView.setStatusText(result.e());
                ArrayList<String> barcodes = new ArrayList<>();
                barcodes.add(result.e());
                processScannedBarcodes(barcodes);
            }
        }
        @Override
        public void a(List<ResultPoint> resultPoints) {
        }
    };
    /**
     * Final, so it is set while the fragment is being constructed. The Activity Result API only
     * lets launchers be registered before the fragment reaches CREATED, and registering later
     * throws.
     *
     * Launchers are registered in field initializers because a Fragment must register for activity
     * results before it is created.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeScanLauncher =
            registerForActivityResult(new p_2(), new BarcodeResultHandler(SalesStepOneFragment.this));
    /**
     * Launcher used both for the permission screen and for the enable-Bluetooth request; its
     * callback repeats the permission and adapter checks, so the Bluetooth scanner flow continues
     * whichever of the two returned.
     */
    ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    static {
        TAG = "SalesStepOneFragment";
    }

    ListItemFieldAdapter listItemAdapter;

    /**
     * Decimal separator; starts as a dot and is replaced in initializeFragment from the currency
     * format. Watchers treat a field that holds only this character as zero.
     */
    private String allowedChars = ".";


    {
        // On return from the settings screen, opens the Bluetooth scanner or asks to enable Bluetooth
        bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
                try {
                    // If the permission is still missing, ensureBluetoothPermission launches the
                    // permission screen again through this launcher and returns false, so this
                    // callback runs again when it returns.
                    if (ensureBluetoothPermission(R.id.brc_scan_mode_btn)) {
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // The condition reduces to an adapter that exists and is enabled.
                        // Otherwise the system enable-Bluetooth screen is started with
                        // startActivity, so its result does not come back through this launcher.
                        if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                            showBluetoothScanner();
                        } else {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            try {
                                startActivity(enableBtIntent);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
        });
    }


    /**
     * Wires the invoice-level discount percentage, discount amount and round-off fields. The first
     * two reject an invalid keystroke by writing back the replacement text from Utils, which
     * re-enters the watcher with valid text; only valid text reaches the presenter. Must run after
     * deviceSetting and allowedChars are set, since key listeners and validators read them.
     */
    private void setupDiscountListeners() {
        // Limits typed characters to those Utils allows for the device's number format.
        discountPercentageEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        discountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // A non-null result means the new text is not acceptable and is the text to show
                // instead; setting it re-enters this watcher, and the cursor is moved to the end
                // so typing continues there.
                String validateText = Utils.getValidPercentageArgumentsToEnter(text.toString(), previousText, allowedChars, deviceSetting.getCurrencyFormat());
                if (validateText != null) {
                    discountPercentageEdt.setText(validateText);
                    discountPercentageEdt.setSelection(validateText.length());
                } else {
                    // Empty text or a lone decimal separator counts as 0 percent. Example: typing
                    // the separator first sends 0, then typing 5 after it sends the parsed value
                    // of the separator followed by 5.
                    if (!text.toString().equals("") && !text.toString().equals(allowedChars)) {
                        salesPresenter.setDiscountPercentage(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), text.toString(), 13));
                    } else {
                        salesPresenter.setDiscountPercentage(0.0);
                    }
                    salesPresenter.refreshTotals();
                    taxListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the rewrite of a rejected keystroke, so the
                // presenter re-applies the discount each time.
                salesPresenter.applyDiscount();
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }
        });
        discountAmountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        discountAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void onTextChanged(CharSequence chartSequence, int start, int before, int count) {
                String validateText = Utils.getValidArgumentsToEnter(chartSequence.toString(), previousText, allowedChars);
                if (validateText != null) {
                    discountAmountEdt.setText(validateText);
                    discountAmountEdt.setSelection(validateText.length());
                } else {
                    // Empty text, a lone dot or a lone comma counts as an amount of 0; unlike the
                    // percentage field this check compares against both separators literally.
                    if (!chartSequence.toString().equals("") && !chartSequence.toString().equals(".") && !chartSequence.toString().equals(",")) {
                        salesPresenter.setDiscountAmount(chartSequence.toString());
                    } else {
                        salesPresenter.setDiscountAmount("0");
                    }
                    salesPresenter.refreshTotals();
                    taxListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // In single-amount mode a discount typed while the sale amount is empty only shows
                // a reminder toast; in item mode the discount is applied only when at least one
                // line exists.
                if (invoiceRequiredSwitch.isChecked()) {
                    String typedAmount = productAmountEdt.getText().toString().trim();
                    if (!Utils.isStringNotNull(typedAmount) && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), typedAmount, 11) == 0) {
                        Utils.showToastMsg(context, getString(R.string.msg_enter_sale_amount_first));
                    }
                } else if (!productList.isEmpty()) {
                    salesPresenter.applyDiscount();
                }
            }
        });
        // The round-off field recalculates all totals after every change; its sign comes from the
        // plus and minus buttons, not from the text.
        roundOffAmountDet.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        roundOffAmountDet.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }
            @Override
            public void afterTextChanged(Editable editable) {
                recalculateTotals();
            }
        });
    }



    /**
     * Fills the form from a saved SalesEntity: notes, reference, dates, discount, round-off,
     * single-amount mode, taxes and other charges, then recomputes totals and shows the payment
     * rows. Saved values are written into fields whose watchers push them into the presenter, so
     * the presenter must already hold the sale's discount and round-off entities.
     */
    private void fillFormFromEntity(SalesEntity invoiceEntity) {
        setupTaxViewsAndNotes();
        setDiscountType2(invoiceEntity.getDiscountOnFlag());
        notesEt.setText(invoiceEntity.getNotes());
        salesPresenter.setHeaderInvoice(invoiceEntity.getHeaderInvoice());
        salesPresenter.setFooterInvoice(invoiceEntity.getFooterInvoice());
        salesPresenter.setNotes(invoiceEntity.getNotes());
        if (Utils.isStringNotNull(invoiceEntity.getInvoiceRefNo())) {
            refNoTv.setVisibility(View.VISIBLE);
            refNoEt.setText(invoiceEntity.getInvoiceRefNo());
        }
        salesPresenter.setInvoiceRefNo(invoiceEntity.getInvoiceRefNo());
        // Shows the selected account and the presenter's invoice date, falling back to a validated
        // today when none is set.
        updateInvoiceDate();
        salesPresenter.setPoNumber(invoiceEntity.getPoNumber());
        poNumberET.setText(invoiceEntity.getPoNumber());
        String poDate;
        // A missing PO date shows the select-PO-date placeholder and stores null in the presenter.
        if (Utils.isObjNotNull(invoiceEntity.getPoDate())) {
            poDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), invoiceEntity.getPoDate());
        } else {
            poDate = getResources().getString(R.string.select_po_date);
        }
        poDateTv.setText(poDate);
        salesPresenter.setPoDate(invoiceEntity.getPoDate());

        //discount data
        if (invoiceEntity.getDiscountOnFlag() == 0) {
            DiscountEntity discountEntity = salesPresenter.getDiscountEntity();
            if (Utils.isObjNotNull(discountEntity)) {
                // setDiscountMode empties both discount fields, so it has to run before the saved
                // value is written; swapping the two steps would leave the field blank.
                if (discountEntity.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    String percentageAmount = "";
                    if (Utils.isObjNotNull(deviceSetting)) {
                        percentageAmount = Utils.convertDoubleToStringEdit(
                                deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(),
                                13);
                    }
                    discountPercentageEdt.setText(percentageAmount);
                } else {
                    setDiscountMode(1);
                    String amount = "";
                    if (Utils.isObjNotNull(deviceSetting)) {
                        amount = Utils.convertDoubleToStringEdit(
                                deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(),
                                11);
                    }

                    discountAmountEdt.setText(amount);
                }
            }
        } else {
            discountPercentageEdt.setText("");
            discountAmountEdt.setText("");
            setDiscountType(0);
        }

        RoundOffEntity roundOffEntity = salesPresenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            // The round-off amount is shown with the currency symbol. CrDr type 2 checks plus and
            // 1 checks minus, matching the types recalculateTotals writes back; any other type
            // leaves both buttons as they were.
            String convertedAmount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                convertedAmount = Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(),
                        false);
            }
            roundOffAmountDet.setText(convertedAmount);
            salesPresenter.setRoundOffAmount(roundOffEntity.getAmount());
            if (roundOffEntity.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                salesPresenter.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                salesPresenter.setRoundOffType(1);
            }
        }

        // A sale without a generated invoice is shown in single-amount mode with its stored
        // product amount.
        if (!invoiceEntity.isInvoiceGenerated()) {
            invoiceRequiredSwitch.setChecked(true);
            productSelectionTv.setVisibility(View.INVISIBLE);
            productAmountEdt.setVisibility(View.VISIBLE);
            String productAmountText = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                productAmountText = Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(), invoiceEntity.getProductAmount(),
                        11);
            }
            productAmountEdt.setText(productAmountText);
        }

        // Read-only sales cannot switch the single-amount checkbox or change the customer.
        if (salesPresenter.readOnly) {
            invoiceRequiredSwitch.setEnabled(false);
            invoiceRequiredSwitch.setAlpha(.5f);
            editClient.setVisibility(View.GONE);
        }
        // write logic for select taxes
        List<TaxEntity> taxEntitiesSelected = salesPresenter.getSelectedTaxList();

        // Merges saved tax selections into the catalog list by unique key: a matching catalog
        // entry is replaced by the saved object, which keeps its inclusive/exclusive setting and
        // percentage but takes the catalog name and value list. A saved percentage of 0 is flagged
        // as zero tax.
        if (Utils.isObjNotNull(taxEntitiesSelected) && Utils.isObjNotNull(taxEntities)) {
            // Use Gson to serialize the list to JSON

            String json = new Gson().toJson(taxEntities);
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < taxEntitiesSelected.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxEntitiesSelected.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity taxEntity = taxEntitiesSelected.get(j);
                        taxEntity.setTaxDisable(false);
                        taxEntity.setTaxName(taxEntities.get(i).getTaxName());
                        taxEntity.setTaxSelected(true);
                        taxEntity.setTaxInclExcl(taxEntitiesSelected.get(j).getTaxInclExcl());
                        taxEntity.setTaxValuesList(taxEntities.get(i).getTaxValuesList());
                        if (taxEntitiesSelected.get(j).getPercentage() == 0) {
                            taxEntity.setTaxIsZero(true);
                        } else {
                            taxEntity.setTaxIsZero(false);
                        }
                        taxEntities.set(i, taxEntity);

                    } else {

                        // Runs once for every catalog/saved pair whose keys differ. Example:
                        // catalog A, B, C with only B saved calls resetTaxSelection for A against
                        // B and for C against B, twice in all.
                        salesPresenter.resetTaxSelection();
                    }
                }
            }

        }
        //check the staus of the account if inactive then remove the selection
        if (salesPresenter.isTaxRemovalNeeded()) {
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < taxAccountDetails.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                        taxEntities.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                    }
                }
                if (taxEntities.get(i).getEnable() == 1 && taxEntities.get(i).getCalculateTax() == 0) {
                    taxEntities.remove(i);
                    i--;
                }
            }
        }

        // Names pass through getAccountName after merging, so saved entries also get the display
        // name.
        for (int i = 0; i < taxEntities.size(); i++) {

            taxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
        }
        taxListAdapter.setTaxes(taxEntities);

        //---- OTHER CHARGES
        List<OtherChargeEntity> otherChargeEntitySelected = salesPresenter.getSelectedOtherChargeList();
        // Other charges merge like taxes: a saved charge object replaces the catalog entry with
        // the same key, keeps its amount and takes the catalog name; a 0 amount is flagged as
        // zero.
        if (Utils.isObjNotNull(otherChargeEntitySelected) && Utils.isObjNotNull(otherCharges)) {
            for (int i = 0; i < otherCharges.size(); i++) {
                for (int j = 0; j < otherChargeEntitySelected.size(); j++) {
                    if (otherCharges.get(i).getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntitySelected.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = otherChargeEntitySelected.get(j);
                        otherChargeEntity.setOtherChargeName(otherCharges.get(i).getOtherChargeName());
                        if (otherChargeEntitySelected.get(j).getChargeAmount() == 0) {
                            otherChargeEntity.setOtherChargeIsZero(true);
                        } else {
                            otherChargeEntity.setOtherChargeIsZero(false);
                        }
                        otherCharges.set(i, otherChargeEntity);
                    }
                }
            }
        }
        otherChargesAdapter.setCharges(otherCharges);

        salesPresenter.recalculateTotals();
        salesPresenter.refreshPaymentViews();
        // The attachment badge is shown only when attachments exist; it is not hidden here for
        // zero.
        if (salesPresenter.getAttachments().size() > 0) {
            attachmentCountTv.setVisibility(View.VISIBLE);
            attachmentCountTv.setText(String.valueOf(salesPresenter.getAttachments().size()));
        }
        //Show client selector and totals, hide credit button
        salesPresenter.recalculateAmounts();
        clientSelectorRl.setVisibility(View.VISIBLE);
        saveAsCreditClick.setVisibility(View.GONE);
        invoiceBalanceRl.setVisibility(View.VISIBLE);
        invoiceTotalPaidRl.setVisibility(View.VISIBLE);
        invoiceTotalWriteOffRl.setVisibility(View.VISIBLE);
        saveClick.setVisibility(View.VISIBLE);
        updateSignatureView(salesPresenter.getSignature());
    }



    /**
     * Wires the single-amount checkbox and the text fields outside the add-item form: sale amount,
     * opening stock inputs, reference number, PO number and the barcode inputs. Must run after
     * deviceSetting and allowedChars are set.
     */
    private void setUpListeners() {
        invoiceRequiredSwitch.setOnCheckedChangeListener(new InvoiceRequiredCheckListener(this));
        productAmountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        productAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // getValidArgumentsToEnter returns replacement text only for an invalid keystroke;
                // for valid text both the amount and the current discount amount text go to the
                // presenter, so it recomputes against the same discount.
                String finalString = Utils.getValidArgumentsToEnter(input, previousText, allowedChars);
                if (finalString != null) {
                    productAmountEdt.setText(finalString);
                    productAmountEdt.setSelection(finalString.length()); // this line need to be present to ensure the
                    // cursor does not go to start of text
                } else {
                    salesPresenter.setProductAmountText(s.toString());
                    salesPresenter.setDiscountAmountText(discountAmountEdt.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes after every change, including rewrites of rejected keystrokes, and
                // redraws the tax list for the new amount.
                salesPresenter.recalculateAmounts();
                taxListAdapter.notifyDataSetChanged();
            }
        });
        //--------------------------------------------Qty Opening Stock
        openingStockEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            // Opening stock, opening rate and minimum stock fields only reject invalid keystrokes
            // here; saveProduct reads their text when a new product is created.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(input, previousText, allowedChars);
                if (finalString != null) {
                    openingStockEdt.setText(finalString);
                    openingStockEdt.setSelection(finalString.length()); // this line need to be present to ensure the
                    // cursor does not go to start of text
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        //--------------------------------------------Rate Opening Stock
        openingStockRateEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(input, previousText, allowedChars);
                if (finalString != null) {
                    openingStockRateEdt.setText(finalString);
                    openingStockRateEdt.setSelection(finalString.length()); // this line need to be present to ensure the
                    // cursor does not go to start of text
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        //--------------------------------------------Minimum Stock
        minimumStockEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(input, previousText, allowedChars);
                if (finalString != null) {
                    minimumStockEdt.setText(finalString);
                    minimumStockEdt.setSelection(finalString.length()); // this line need to be present to ensure the
                    // cursor does not go to start of text
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        refNoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard drops focus from the field; returning false still lets the
                // default editor action run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    refNoEt.clearFocus();
                }
                return false;
            }
        });
        refNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // The floating reference label shows only while the field has non-blank text; when
                // blank the hint takes its place.
                if (input.trim().isEmpty()) {
                    refNoTv.setVisibility(View.GONE);
                    refNoEt.setHint(getString(R.string.add_ref_no));
                } else {
                    refNoTv.setVisibility(View.VISIBLE);
                    refNoEt.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pushes every edit, including an empty reference, to the presenter.
                salesPresenter.setInvoiceRefNo(s.toString());
            }
        });

        poNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                salesPresenter.setPoNumber(s.toString());
            }
        });

        //these all are Barcode EditText listeners
        bluetoothScanBrEdtTxt.addTextChangedListener(new TextWatcher() {
            // Bluetooth scanners type a code as fast keystrokes ending in a newline. Each change
            // stamps lastChangeTime; the first change starts one worker thread that waits until
            // 200 ms pass without input, then posts the batch to the main thread. scanThread stays
            // set while waiting, so further keystrokes do not start more threads.
            private Thread scanThread;
            private String lastText;
            private long lastChangeTime;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastChangeTime = System.currentTimeMillis();
                if (scanThread == null) {
                    // Only starts when the device setting selects the Bluetooth scanner and the
                    // text is not empty.
                    if (Utils.isStringNotNull(lastText) && deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                        scanThread = new Thread(scanRunnable);
                        scanThread.start();
                    }
                }
            }

            // Waits until input has been idle for 200 ms, then handles the scanned text on the main thread
            private final Runnable scanRunnable = new Runnable() {
                public void run() {

                    // Spins until more than 200 ms have passed since the last change; each new
                    // keystroke pushes this point back.
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                    }
                    // Cleared before posting, so the next scan can start a new thread.
                    scanThread = null;
                    headerText = bluetoothScanBrEdtTxt.getText().toString();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("barcodeScanner", "Last barcode : " + headerText);
                            if (Utils.isStringNotNull(headerText)) {
                                // Splits on newlines and keeps only complete codes; trailing text
                                // without a newline is dropped. Example: 111, newline, 222,
                                // newline, 33 gives the codes 111 and 222.
                                char[] array = headerText.toCharArray();
                                StringBuilder strb = new StringBuilder();
                                ArrayList<String> barcodes = new ArrayList<>();
                                for (char ac : array) {
                                    if (ac == '\n') {
                                        barcodes.add(strb.toString());
                                        strb = new StringBuilder();
                                    } else {
                                        strb.append(ac);
                                    }
                                }

                                Log.d("barcodeScanner", "textChangeListner" + barcodes.size());
                                processScannedBarcodes(barcodes);
                                // The field is cleared after the batch is handled, and the
                                // keyboard is hidden.
                                bluetoothScanBrEdtTxt.setText("");
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });

                }
            };
        });
        // Same idle-detection pattern for the barcode field of the add-item form, but only one
        // code is kept and moved into edt_barcode.
        edt_bluetooth_barcode_new.addTextChangedListener(new TextWatcher() {
            private Thread scanThread;
            private String lastText;
            private long lastChangeTime;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastChangeTime = System.currentTimeMillis();
                if (scanThread == null) {
                    if (Utils.isStringNotNull(lastText)) {
                        scanThread = new Thread(scanRunnable);
                        scanThread.start();
                    }
                }
            }

            // Waits until input has been idle for 200 ms, then moves the last scanned code to the barcode field
            private final Runnable scanRunnable = new Runnable() {
                public void run() {
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                    }
                    scanThread = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String code = edt_bluetooth_barcode_new.getText().toString();
                            if (Utils.isStringNotNull(code)) {
                                char[] array = code.toCharArray();
                                StringBuilder strb = new StringBuilder();

                                // Keeps the last complete line; text with no newline is used
                                // whole. Example: abc, newline, def, newline gives def; plain abc
                                // gives abc; abc, newline, de gives abc.
                                for (char ac : array) {
                                    if (ac == '\n') {
                                        code = strb.toString();
                                        strb = new StringBuilder();
                                    } else {
                                        strb.append(ac);
                                    }
                                }
                                // Filling the barcode field fires its watcher, which swaps the
                                // scan button for the field.
                                edt_barcode.setText(code);
                                edt_bluetooth_barcode_new.setText("");
                                toggleBluetoothScanner(false);
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };
        });

        edt_barcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the barcode field when it holds text and the scan button when it is empty,
                // so resetting the text to empty also brings the button back.
                if (s != null && s.toString().length() > 0) {
                    edt_barcode.setVisibility(View.VISIBLE);
                    newBarcodeScanLinLay.setVisibility(View.GONE);
                } else {
                    newBarcodeScanLinLay.setVisibility(View.VISIBLE);
                    edt_barcode.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Loads an existing sale for editing: relabels buttons for update, fills notes, number, dates,
     * due date, discount, round-off and single-amount mode, merges saved taxes and charges into
     * the catalog lists, shows the client and attachments, and refreshes totals and balance. Saved
     * values go through field watchers into the presenter, so it must already hold the sale's
     * discount and round-off entities.
     */
    private void bindSalesEntity(SalesEntity salesEntity) {


        setupTaxViewsAndNotes();


        // Payment links are observed only on this edit path; each delivery refreshes totals.
        salesPresenter.getPaymentLinkLiveData().observe(getViewLifecycleOwner(), paymentLinkListObserver);
        applyDiscountOnFlag(salesEntity.getDiscountOnFlag());
        saveTv.setText(getString(R.string.update));
        nextClick.setText(getString(R.string.edit_payment_Details));
        notesEt.setText(salesEntity.getNotes());
        invoiceNoTv.setText(salesEntity.getSalesFormatNumber());
        salesPresenter.setHeaderInvoice(salesEntity.getHeaderInvoice());
        salesPresenter.setFooterInvoice(salesEntity.getFooterInvoice());
        salesPresenter.setNotes(salesEntity.getNotes());
        if (Utils.isStringNotNull(salesEntity.getInvoiceRefNo())) {
            refNoTv.setVisibility(View.VISIBLE);
            refNoEt.setText(salesEntity.getInvoiceRefNo());
        }
        salesPresenter.setInvoiceRefNo(salesEntity.getInvoiceRefNo());
        updateInvoiceDate();
        updateHeaderFooterSignView();
        String invoiceDate = Utils.isObjNotNull(deviceSetting) ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), salesEntity.getCreateDate()) : "";
        invoiceDateTv.setText(invoiceDate);
        salesPresenter.setPoNumber(salesEntity.getPoNumber());
        poNumberET.setText(salesEntity.getPoNumber());
        String poDate = Utils.isObjNotNull(salesEntity.getPoDate()) ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), salesEntity.getPoDate()) : getResources().getString(R.string.select_po_date);
        poDateTv.setText(poDate);
        salesPresenter.setPoDate(salesEntity.getPoDate());
        // Restores the saved due-date option and date; nothing is shown when the date is null.
        updateDueDate(salesEntity.getDueDateFlag(), salesEntity.getDueDate());

        if (salesEntity.getDiscountOnFlag() == 0) {
            DiscountEntity discountEntity = salesPresenter.getDiscountEntity();
            if (Utils.isObjNotNull(discountEntity)) {
                // setDiscountMode empties both discount fields, so it must come before the saved
                // value is written.
                if (discountEntity.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    String discountAmount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13) : "";
                    discountPercentageEdt.setText(discountAmount);
                } else {
                    setDiscountMode(1);
                    String discountAmount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11) : "";
                    discountAmountEdt.setText(discountAmount);
                }
            }
        } else {
            discountPercentageEdt.setText("");
            discountAmountEdt.setText("");
            setDiscountType(0);
        }

        RoundOffEntity roundOffEntity = salesPresenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String roundOff = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(), false) : "";
            roundOffAmountDet.setText(roundOff);
            salesPresenter.setRoundOffAmount(roundOffEntity.getAmount());

            if (roundOffEntity.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                salesPresenter.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                salesPresenter.setRoundOffType(1);
            }
        }
        // A sale without a generated invoice is shown in single-amount mode with its stored
        // product amount.
        if (!salesEntity.isInvoiceGenerated()) {
            invoiceRequiredSwitch.setChecked(true);
            productSelectionTv.setVisibility(View.INVISIBLE);
            productAmountEdt.setVisibility(View.VISIBLE);
            String productAmount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), salesEntity.getProductAmount(), 11) : "";
            productAmountEdt.setText(productAmount);

        }

        if (salesPresenter.editLocked) {
            invoiceRequiredSwitch.setEnabled(false); //disable invoice generated button
            invoiceRequiredSwitch.setAlpha(0.5f);
            editClient.setVisibility(View.GONE); //hide client edit option
        }

        List<TaxEntity> selectedTaxes = salesPresenter.getSelectedTaxList();
        // Same key-based merge as fillFormFromEntity: the saved tax object replaces the catalog
        // one, keeping its inclusive/exclusive setting and percentage and taking the catalog name
        // and value list.
        if (Utils.isObjNotNull(selectedTaxes) && Utils.isObjNotNull(taxEntities)) {
            new Gson().toJson(taxEntities);
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < selectedTaxes.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity taxEntity = selectedTaxes.get(j);
                        taxEntity.setTaxDisable(false); //false means enable tax
                        taxEntity.setTaxName(taxEntities.get(i).getTaxName());
                        taxEntity.setTaxSelected(true);
                        taxEntity.setTaxInclExcl(selectedTaxes.get(j).getTaxInclExcl());
                        taxEntity.setTaxValuesList(taxEntities.get(i).getTaxValuesList());
                        taxEntity.setTaxIsZero(selectedTaxes.get(j).getPercentage() == 0);
                        taxEntities.set(i, taxEntity);
                    } else {
                        salesPresenter.isTaxEnabled();
                    }
                }
            }
        }
        //if Tax amount is 0, check whether tax is enable/disable from tax accounts list
        boolean taxEnable = salesPresenter.isTaxEnabled();
        // When taxes are enabled, copies each account's enable value and removes taxes with enable
        // 1 and calculate flag 0; the index steps back after each removal so the following entry
        // is still checked.
        if (taxEnable) {
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < taxAccountDetails.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                        taxEntities.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                    }
                }
                if (taxEntities.get(i).getEnable() == 1 && taxEntities.get(i).getCalculateTax() == 0) {
                    taxEntities.remove(i);
                    --i;
                }
            }
        }
        for (int i = 0; i < taxEntities.size(); i++) {
            taxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
        }
        taxListAdapter.setTaxList(taxEntities);
        List<OtherChargeEntity> selectedOtherCharges = salesPresenter.getSelectedOtherChargeList();
        // Saved other charges replace catalog entries with the same key, keeping their amount and
        // taking the catalog name; a 0 amount is flagged as zero.
        if (Utils.isObjNotNull(selectedOtherCharges) && Utils.isObjNotNull(otherCharges)) {
            for (int i = 0; i < otherCharges.size(); i++) {
                for (int j = 0; j < selectedOtherCharges.size(); j++) {
                    if (otherCharges.get(i).getUniqueKeyOtherChargeAccountEntry().equals(selectedOtherCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = selectedOtherCharges.get(j);
                        otherChargeEntity.setOtherChargeName(otherCharges.get(i).getOtherChargeName());
                        otherChargeEntity.setOtherChargeIsZero(selectedOtherCharges.get(j).getChargeAmount() == 0);
                        otherCharges.set(i, otherChargeEntity);
                    }
                }
            }
        }
        otherChargesAdapter.setCharges(otherCharges);
        salesPresenter.refreshTaxes();
        salesPresenter.refreshOtherCharges();
        // Shows the client's name in the autocomplete field before the details block is filled.
        if (salesPresenter.getSelectedClient() != null && Utils.isObjNotNull(salesPresenter.getSelectedClient().getOrgName())) {
            clientOrgName.setText(Utils.getAccountName(getActivity(), salesPresenter.getSelectedClient().getOrgName()));
        }
        if (salesPresenter.getAttachmentList().size() > 0) {
            attachmentCountTv.setVisibility(View.VISIBLE);
            attachmentCountTv.setText(String.valueOf(salesPresenter.getAttachmentList().size()));

        }

        // showClientDetails also stores the client in the presenter and swaps the customer picker
        // for the details block.
        selectedClient = salesPresenter.getSelectedClient();
        showClientDetails(selectedClient);

        salesPresenter.refreshTotals();
        salesPresenter.refreshBalance();
        clientSelectorRl.setVisibility(View.VISIBLE);
        saveAsCreditClick.setVisibility(View.GONE);
        invoiceBalanceRl.setVisibility(View.VISIBLE);
        invoiceTotalPaidRl.setVisibility(View.VISIBLE);
        invoiceTotalWriteOffRl.setVisibility(View.VISIBLE);
        saveClick.setVisibility(View.VISIBLE);
        updateSignatureView(salesPresenter.getSignatureAttachment());

    }


    /**
     * Wires the per-item discount fields of the add-item form. Valid input goes to the presenter
     * and refreshDiscountTotal recomputes the taxable amount for the per-item tax list; empty text
     * or a lone separator counts as zero.
     */
    private void setupDiscountWatchers() {
        prodDiscountPercentageEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        prodDiscountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is replacement text for an invalid keystroke; setting it
                // re-enters this watcher with valid text.
                String percentage = Utils.getValidPercentageArgumentsToEnter(s.toString(), previousText, allowedChars, deviceSetting.getCurrencyFormat());
                if (percentage != null) {
                    prodDiscountPercentageEdt.setText(percentage);
                    prodDiscountPercentageEdt.setSelection(percentage.length());
                } else {
                    if (s.toString().equals("") || s.toString().equals(allowedChars)) {
                        salesPresenter.setProductDiscountPercentage(0);
                    } else {
                        double doublePercentage = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13);
                        salesPresenter.setProductDiscountPercentage(doublePercentage);
                    }
                    refreshDiscountTotal();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        prodDiscountAmountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        prodDiscountAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rejection rule as the percentage field; valid text is sent as the trimmed
                // field text.
                String amount = Utils.getValidArgumentsToEnter(s.toString(), previousText, allowedChars);
                if (amount != null) {
                    prodDiscountAmountEdt.setText(amount);
                    prodDiscountAmountEdt.setSelection(amount.length());
                } else {
                    if (s.toString().equals("") || s.toString().equals(allowedChars)) {
                        salesPresenter.setProductDiscountAmount("0");
                    } else {
                        String discountAmount = prodDiscountAmountEdt.getText().toString().trim();
                        salesPresenter.setProductDiscountAmount(discountAmount);
                    }
                    refreshDiscountTotal();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Listener for the inventory switch in the new-product form; checked shows the opening stock,
     * rate, minimum stock and date block.
     */
    private void toggleManageInventory(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            manageInventoryLayout.setVisibility(View.VISIBLE);
        } else {
            manageInventoryLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Header/footer row state: with either text set it shows the tick and an Edit label with a
     * blue-tinted pencil; with neither, the plus icon and an Add label without a drawable.
     */
    private void updateHeaderFooterSignView() {

        if (Utils.isStringNotNull(salesPresenter.getHeaderInvoice()) || Utils.isStringNotNull(salesPresenter.getFooterInvoice())) {
            Drawable editDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_edit_pencil);
            if (editDrawable != null) {
                DrawableTintHelper.setTint(editDrawable, getResources().getColor(R.color.blue_text_colour));
            }
            headerFooterTick.setVisibility(View.VISIBLE);
            headerFooterSignPlusIconSign.setVisibility(View.GONE);
            addHeaderFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(editDrawable, null, null, null);
            addHeaderFooterSignTv.setCompoundDrawablePadding(10);
            addHeaderFooterSignTv.setText(R.string.edit);
        } else {
            headerFooterTick.setVisibility(View.GONE);
            headerFooterSignPlusIconSign.setVisibility(View.VISIBLE);

            addHeaderFooterSignTv.setText(R.string.add);
            addHeaderFooterSignTv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Same presenter object as salesPresenter, assigned in onCreateView; methods use the two names
     * interchangeably.
     */
    InvoicePresenter salesInvoiceHelper;


    /**
     * Adds scanned codes to the sale. For each code it first looks for a line with that barcode
     * and raises its quantity by one, else looks in the catalog and appends the product with
     * quantity 1. After the batch, a match shows a short confirmation, while no match asks whether
     * to create a new product for the code. Errors are recorded to Crashlytics.
     */
    private void processScannedBarcodes(ArrayList<String> barcodesList) {
        try {
            boolean productAddedFromAllProductList = false;
            boolean productAddedFromAllProduct = false;

            for (String barcode : barcodesList) {
                // A trailing newline from the scanner is stripped so the code can equal the stored
                // barcode.
                barcode = Utils.removeNewLineCharFromEnd(barcode);
                headerText = barcode;

                // Lines already in the sale are checked first, so a repeat scan raises the
                // quantity instead of adding a second line.
                if (Utils.isListNotNull(productList)) {
                    for (int i = 0; i < productList.size(); i++) {
                        ProductEntity product = productList.get(i);

                        if (Utils.isStringNotNull(product.getBarcode())
                                && product.getBarcode().equals(barcode)) {

                            // Tracked products move stock by 1.0 per scan through the presenter.
                            if (product.isEnableInvoice())
                                salesInvoiceHelper.updateStockQty(
                                        product.getUniqueKeyProduct(), 1.0);

                            Log.d("barcodeScanner", "Existing List : product QTy" + product.getQty());
                            // Example: a line with quantity 2 at rate 50 becomes quantity 3 with
                            // total 150.
                            product.setQty(product.getQty() + 1.0);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getRate(), 11));

                            productList.set(i, product);

                            // Any change of lines clears the round-off, since a round-off picked
                            // for the old total no longer fits.
                            resetRoundOff();
                            salesInvoiceHelper.recalculateAmounts();
                            productListAdapter.setProducts(productList);
                            taxListAdapter.notifyDataSetChanged();
                            builtInScanProductName.setText(product.getProductName());
                            bluetoothScanProductName.setText(product.getProductName());
                            bluetoothScanProdNameDesc.setText(getString(R.string.lbl_product_added_successfully));
                            productAddedFromAllProductList = true;
                            productAddedFromAllProduct = true;
                            break;
                        }
                    }
                }

                // The catalog is searched only when no existing line matched this code.
                if (!productAddedFromAllProduct && Utils.isListNotNull(allProducts)) {

                    for (int i = 0; i < allProducts.size(); i++) {
                        ProductEntity product = allProducts.get(i);
                        if (Utils.isStringNotNull(product.getBarcode())
                                && product.getBarcode().equals(barcode)) {

                            if (product.isEnableInvoice())
                                salesInvoiceHelper.updateStockQty(
                                        product.getUniqueKeyProduct(), 1.0);

                            Log.d("barcodeScanner", "new List : product QTy" + product.getQty());
                            product.setQty(1.0);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getRate(), 11));

                            // The new line goes at the end, and the presenter receives the updated
                            // list.
                            productList.add(productList.size(), product);

                            resetRoundOff();
                            salesInvoiceHelper.recalculateAmounts();
                            salesInvoiceHelper.setProductList(productList);
                            productListAdapter.setProducts(productList);
                            taxListAdapter.notifyDataSetChanged();
                            builtInScanProductName.setText(product.getProductName());
                            bluetoothScanProductName.setText(product.getProductName());
                            bluetoothScanProdNameDesc.setText(getString(R.string.lbl_product_added_successfully));
                            productAddedFromAllProduct = true;
                            productAddedFromAllProductList = true;
                            break;
                        }
                    }
                }
            }

            // The flags are set once for the whole batch and not reset per code, so the
            // new-product prompt appears only when no code in the batch matched. Built-in scanners
            // get the banner delay; other types get the Bluetooth splash.
            if (productAddedFromAllProductList) {
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    new BuiltInScanDelayTask().execute();
                } else {
                    new BluetoothScanSplashTask().execute();
                }
            }

            if (!productAddedFromAllProductList) {
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    // Sets the camera gate again so scanning can continue; headerText keeps this
                    // code for the prompt's result.
                    builtInScanReady = true;
                }
                showNewBarcodeProductAlert();
            } else {
                // Cleared after a match, so the prompt handler has no stale code to copy.
                headerText = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Applies app settings: builds the device setting, passes it to the presenter, updates field
     * labels and section visibility, loads invoice settings and defaults, and shows or hides the
     * scan controls. A null setting does nothing.
     */
    private void applyDeviceSettings(AppSettingEntity appSettingsEntity) {
        if (Utils.isObjNotNull(appSettingsEntity)) {
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingsEntity);

            salesInvoiceHelper.setDeviceSetting(deviceSettingEntity);
            applyCustomFieldLabels(deviceSettingEntity);
            applyFieldVisibility();

            salesInvoiceHelper.loadInvoiceSettings();
            salesInvoiceHelper.loadInvoiceDefaults();

            if (deviceSettingEntity.isBarcodeScannerEnable()) {
                barcodeEnabled = true;
                brc_scan_mode_btn.setVisibility(View.VISIBLE);
                barcode_edit_lin_lay.setVisibility(View.VISIBLE);
            } else {
                brc_scan_mode_btn.setVisibility(View.GONE);
                barcode_edit_lin_lay.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds the selected-lines list. Focus and nested scrolling are turned off so it scrolls with
     * the outer scroll view; the adapter takes the presenter's current lines, or productList
     * starts empty when the presenter has none.
     */
    private void setupProductRecycler() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        selectedProductListRv.setLayoutManager(linearLayoutManager);
        selectedProductListRv.setFocusable(false);
        selectedProductListRv.setNestedScrollingEnabled(false);
        productListAdapter = new ProductListRecyclerAdapter(context, this, deviceSetting, 111);
        selectedProductListRv.setAdapter(productListAdapter);

        productList = (List<ProductEntity>) salesInvoiceHelper.getSelectedProductsData().f();

        if (Utils.isObjNotNull(productList))
            productListAdapter.setProducts(productList);
        else
            productList = new ArrayList<>();
    }


    /**
     * The add button's state follows the product name; rate and quantity get watchers that reject
     * invalid keystrokes and key listeners limited to allowed digits.
     */
    private void setupInputWatchers() {
        productItemNameAutoEdt.addTextChangedListener(new AddButtonStateWatcher());
        productRateEdt.addTextChangedListener(new SettingInputWatcher(productRateEdt));
        productRateEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        productQtyEdt.addTextChangedListener(new QuantityInputWatcher(productQtyEdt));
        productQtyEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
    }


    /**
     * Stores the presenter's rate on the product, updates the row in the database on the calling
     * thread, and queues an inventory recalculation for that product. A null product is ignored.
     */
    private void saveProductRate(ProductEntity product) {
        if (!Utils.isObjNotNull(product)) return;
        product.setRate(salesInvoiceHelper.getProductRate());
        AccountingAppDatabase.getInstance(getActivity()).productDao().updateProduct(product);
        InventoryCalculationWorkManager.enqueueCalculation(getContext(), 333, Collections.singletonList(product.getUniqueKeyProduct()), false);
    }


    /**
     * Sets up product name suggestions from the catalog and the stock map, starting from the first
     * typed character; skipped while the activity is finishing.
     */
    private void setupProductNameAutoComplete() {
        if (!requireActivity().isFinishing()) {
            ProductSuggestionAdapter productSuggestionAdapter = new ProductSuggestionAdapter(
                    context, allProducts, salesInvoiceHelper.getStockQtyMap(), deviceSetting);
            productItemNameAutoEdt.setThreshold(1);
            productItemNameAutoEdt.setAdapter(productSuggestionAdapter);
            productItemNameAutoEdt.setDropDownHeight(360);
            productItemNameAutoEdt.setDropDownVerticalOffset(3);
            productItemNameAutoEdt.setEnabled(true);
            productItemNameAutoEdt.setOnFocusChangeListener(new ProductFocusListener(this));
            productItemNameAutoEdt.setOnClickListener(new ProductClickListener(this));
            productItemNameAutoEdt.setOnItemClickListener(new ProductItemClickListener(this));
        }
    }


    /**
     * Rebuilds the grand total from the displayed product amount, the discount and tax total, the
     * extra amount total and the signed round-off, each rounded to 2 places. Example: product
     * 100.00, discount and tax 18.00, extra 0 and round-off 0.40 with minus checked gives 100 + 18
     * + 0 - 0.40 = 117.60. Errors are recorded and leave the views as they were.
     */
    private void recalculateTotals() {
        try {
            double totalDiscountTax = salesInvoiceHelper.getTotalDiscountTax();
            double roundOffAmount = Utils.isObjNotNull(roundOffAmountDet.getText().toString().trim())
                    ? Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), roundOffAmountDet.getText().toString().trim(),
                    11) : 0.0d;
            double productAmount = 0.0d;

            // The product amount is parsed back from its own display text, so that text must
            // already be current.
            if (Utils.isStringNotNull(totalProductAmountTv.getText().toString())) {
                productAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                        totalProductAmountTv.getText().toString(), 11);
            }

            double productAmountFinal = Utils.round(productAmount, 2);
            double totalDiscountTaxFinal = Utils.round(totalDiscountTax, 2);
            double prodDiscoutTotal = Utils.round(salesInvoiceHelper.getExtraAmountTotal(), 2);
            double roundOffAmountFinal = Utils.round(roundOffAmount, 2);

            // Minus makes the round-off negative and stores type 1; plus keeps it positive and
            // stores type 2.
            if (roundOffMinusRb.isChecked()) {
                roundOffAmountFinal = roundOffAmountFinal * -1.0;
                salesInvoiceHelper.setRoundOffType(1);
            } else {
                salesInvoiceHelper.setRoundOffType(2);
            }

            totalAmount = productAmountFinal + totalDiscountTaxFinal + prodDiscoutTotal + roundOffAmountFinal;
            // The presenter keeps the unsigned amount; the sign lives in the round-off type set
            // above.
            salesInvoiceHelper.setRoundOffAmount(Math.abs(roundOffAmountFinal));
            salesInvoiceHelper.recalculateAmounts();

            totalDiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalDiscountTax, false));

            totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), productAmount, false));

            totalAmount = Utils.round(totalAmount, 2);
            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Follow-up after a new product is saved: an id above 0 means the insert worked, so the form's
     * quantity is put on the product and it is added as a line; otherwise a not-added toast
     * appears.
     */
    private void handleProductSaveResult(long productId) {
        if (productId > 0) {
            if (selectedProduct != null) {
                selectedProduct.setQty(salesInvoiceHelper.getProductQty());
                addProduct(selectedProduct);
            }
        } else {
            Utils.showToastMsg(getActivity(), context.getString(R.string.product_not_added));
        }
    }


    /**
     * Sets the per-item tax list's taxable amount to the product amount less its discount total
     * and shows that discount. Example: amount 200 and discount total 20 give a taxable amount of
     * 180.
     */
    private void refreshDiscountTotal() {
        discountTaxAdapter.setTaxableAmount(salesInvoiceHelper.getProductAmount() - salesInvoiceHelper.getProductDiscountTotal());
        prodDiscountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), salesInvoiceHelper.getProductDiscountTotal(), false));
        discountTaxAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the sign buttons from a signed round-off and returns its absolute value. A negative
     * value checks plus, zero or positive checks minus. Example: -0.40 checks plus and returns
     * 0.40; 0.60 checks minus and returns 0.60. The setChecked calls fire the button listeners
     * when the state changes, and totals are recomputed once more at the end.
     */
    private double applyRoundOffSign(double roundOff) {
        if (roundOff < 0.0) {
            roundOffMinusRb.setChecked(false);
            roundOffPlusRb.setChecked(true);
            roundOff *= -1.0;
        } else {
            roundOffMinusRb.setChecked(true);
            roundOffPlusRb.setChecked(false);
        }
        recalculateTotals();
        return roundOff;
    }


    /**
     * Inserts selectedProduct into the database on the calling thread, queues an inventory
     * recalculation for tracked products, records the opening stock in the stock map when the
     * inventory switch is on, and posts ProductRemovalTask with the new row id to the main-thread
     * handler.
     */
    private void removeSelectedProduct() {
        long rowId = AccountingAppDatabase.getInstance(getActivity()).productDao().insertProduct(selectedProduct);
        if (Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice())
            InventoryCalculationWorkManager.enqueueCalculation(context, 111, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false);
        PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        if (inventorySwitch.isChecked() && selectedProduct != null)
            salesInvoiceHelper.getStockQtyMap().put(selectedProduct.getUniqueKeyProduct(), selectedProduct.getOpeningStockQty());
        handler.post(new ProductRemovalTask(this, rowId));
    }


    /**
     * Per-item discount type: 0 shows the percent field, anything else the amount field with the
     * currency symbol. Both fields are emptied either way, so any earlier per-item discount is
     * dropped, and the presenter recomputes.
     */
    private void setDiscountType(int discountType) {
        if (discountType == 0) {
            productDiscountDropDown.setText(getString(R.string.percent_symbol));
            prodDiscountAmountEdt.setVisibility(View.GONE);
            prodDiscountPercentageEdt.setVisibility(View.VISIBLE);
            salesInvoiceHelper.setDiscountType(0);
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
        } else {
            productDiscountDropDown.setText(deviceSetting.getCurrencySymbol());
            prodDiscountPercentageEdt.setVisibility(View.GONE);
            prodDiscountAmountEdt.setVisibility(View.VISIBLE);
            salesInvoiceHelper.setDiscountType(1);
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
        }
        salesInvoiceHelper.recalculateAmounts();
    }


    /**
     * Applies the result of the tax and discount settings screen. The list is filtered in place to
     * type 1 taxes, stepping the index back after each removal: types 1, 2, 1 become 1, 1. If the
     * returned id differs from the presenter's selection, both discount pickers return to percent
     * before the selection is applied.
     */
    private void applyTaxSelection(int selectedTaxId, List<TaxAccountDetailEntity> allTaxes) {
        // keep only taxes of type 1
        for (int i = 0; i < allTaxes.size(); i++) {
            if (allTaxes.get(i).getTaxType() != 1) {
                allTaxes.remove(i);
                i--;
            }
        }

        salesInvoiceHelper.setTaxList(allTaxes, selectedTaxId);
        if (selectedTaxId != salesInvoiceHelper.getTaxSelection()) {
            setDiscountMode(0);
            setDiscountType(0);
            applySelectedTax(selectedTaxId);
        }
    }


    /**
     * Opens the add-client screen prefilled with the typed name; the new client returns through
     * onActivityResult under 1507.
     */
    private void launchAddClient(String name, DialogInterface dialog, int id) {
        Intent addClientValueIntent = new Intent(getActivity(), AddClientActivity.class);
        addClientValueIntent.putExtra("client_name", name);
        addClientValueIntent.putExtra("client_type", 1);
        addClientValueIntent.putExtra("get_result", "");
        startActivityForResult(addClientValueIntent, 1507);
        dialog.cancel();
    }


    /**
     * Per-item discount picker: percent first and currency second, matching the 0 and 1 used by
     * setDiscountType. Defaults to percent when the presenter has no type yet.
     */
    private void setupDiscountDropDown() {
        ArrayList<String> discountTypes = new ArrayList<>();
        discountTypes.add(getString(R.string.percent_symbol));
        discountTypes.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, discountTypes);
        productDiscountDropDown.setAdapter(adapter);
        productDiscountDropDown.setThreshold(1);
        productDiscountDropDown.setEnabled(true);
        productDiscountDropDown.setOnClickListener(new DiscountClickListener(this, discountTypes));
        productDiscountDropDown.setOnFocusChangeListener(new DiscountFocusListener(this, discountTypes));
        productDiscountDropDown.setOnItemClickListener(new DiscountItemClickListener(this));

        if (!salesInvoiceHelper.hasDiscountType())
            setDiscountType(0);
    }


    /**
     * Returns true when the Bluetooth connect permission is held. Otherwise opens the permission
     * screen through bluetoothEnableLauncher, whose callback repeats the check and continues the
     * scanner flow, and returns false so the caller stops.
     */
    private boolean ensureBluetoothPermission(int viewId) {
        if (!Utils.isBluetoothPermissionAllowed(getContext())) {
            Intent permissionIntent = new Intent(getContext(), PermissionActivity.class);
            permissionIntent.putExtra("view_id", viewId);
            permissionIntent.putExtra("permission", Manifest.permission.BLUETOOTH_CONNECT);
            bluetoothEnableLauncher.launch(permissionIntent);
            return false;
        }
        return true;
    }


    private void clearClientName(DialogInterface dialog, int which) {
        clientOrgName.setText("");
        dialog.cancel();
    }


    /**
     * Shows stock left after this line: available stock from the presenter plus the signed
     * quantity passed in. Example: 10 available and -3 passed leaves 7; with a minimum of 8, 8 >
     * 7, so the text turns red and uses the below-minimum label. The unit is appended when the
     * product has one.
     */
    private void showRemainingStock(ProductEntity product, double qty) {
        availableStock = salesInvoiceHelper.getAvailableStock(product.getUniqueKeyProduct());

        String labelText = getString(R.string.balance_stock_after_invoice);
        grandTotalAmount = qty;

        double remainingQty = availableStock + qty;

        if (product.getMinStockQty() > remainingQty) {
            remainingStockTv.setTextColor(getResources().getColor(R.color.red));
            labelText = getString(R.string.below_minimum_stock);
        } else {
            remainingStockTv.setTextColor(getResources().getColor(R.color.secondary_text_color));
        }

        if (Utils.isStringNotNull(product.getUnit())) {
            labelText = labelText + " " +
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), remainingQty,
                            12)
                    + " " + product.getUnit();
        } else {
            labelText = labelText + " " +
                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), remainingQty,
                            12);
        }

        remainingStockTv.setText(labelText);
        remainingStockTv.setVisibility(View.VISIBLE);
    }


    /**
     * Resolves the customer before moving on. With no selected client it looks up the typed name,
     * and a match is shown and accepted. Unknown non-empty text opens the add-customer dialog and
     * returns false; empty text returns false, with a toast only when asked. An already selected
     * client is shown again and accepted.
     */
    private boolean ensureClientSelected(boolean showToast) {
        if (selectedClient == null) {
            selectedClient = findClientByOrgName();
            if (Utils.isObjNotNull(selectedClient)) {
                showClientDetails(selectedClient);
                return true;
            }

            if (!TextUtils.isEmpty(clientOrgName.getText().toString().trim())) {
                showAddCustomerDialog();
                return false;
            }

            if (showToast) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_customer));
            }

            return false;
        }

        showClientDetails(selectedClient);
        return true;
    }


    /**
     * Closes the dialog and resets the presenter's transaction settings.
     */
    private void dismissAndReset(DialogInterface dialog, int which) {
        dialog.dismiss();
        salesInvoiceHelper.resetTransactionSettings();
    }


    /**
     * Shows the format prefix followed by the number, for example INV- and 42 give INV-42, and
     * stores it in the presenter. Any exception, such as a missing format setting, leaves the old
     * number shown.
     */
    private void updateInvoiceNo() {
        try {
            String invoiceNo = salesInvoiceHelper.getFormatNoSetting().getSaleFormatName()
                    + salesInvoiceHelper.getFormatNoSetting().getSaleFormatNo();
            invoiceNoTv.setText(invoiceNo);
            salesInvoiceHelper.setInvoiceNo(invoiceNo);
        } catch (Exception ignored) {
        }
    }


    /**
     * Watches the product name: the add button works only with a name and a non-zero quantity, and
     * a selected catalog product is dropped once the typed name no longer matches any catalog
     * name.
     */
    private class AddButtonStateWatcher implements TextWatcher {
        String prevText = "";

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            prevText = s.toString();
        }

        public void afterTextChanged(Editable s) {
            if (isProductInputValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1.0f);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }

            clearSelectedProductIfNameChanged();
        }
    }


    /**
     * Shows the built-in scan banner, waits 500 ms off the main thread, then hides the banner and
     * sets builtInScanReady again so the next code is accepted.
     */
    @SuppressLint("StaticFieldLeak")
    public class BuiltInScanDelayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utils.showHideAnimate(builtInBrScanner_lin_lay, false);
            builtInScanReady = true;
            barcodeView.h();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(builtInBrScanner_lin_lay, true);
        }
    }

    /**
     * Client matched while typing or tapped in the dropdown; tracked apart from selectedClient,
     * which the Next and Save checks read.
     */
    private ClientEntity clientEntity;

    private List<TaxAccountDetailEntity> taxAccountDetailsData;

    /**
     * Attached to the terms list by setupTermsAndConditionList.
     */
    ModularTermsAndConditionAdapter recurringItemAdapter;

    /**
     * Same activity as context, set in initData; used by permission, signature and dialog helpers.
     */
    private Context mContext;

    private SalePurchaseTaxListAdapter mDiscountTaxAdapter;

    /**
     * Same object as deviceSetting after loadDeviceSettings.
     */
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Searched by isProductExist and checked before the product dropdown opens on focus or click.
     */
    private List<ProductEntity> productEntityList;


    /**
     * Returns true when camera permission is held; otherwise opens the permission screen with
     * request 2022 and returns false so the caller stops.
     */
    private boolean checkCameraPermission(int viewId) {
        if (!Utils.isCameraPermissionAllowed(mContext)) {
            Intent intent = new Intent(mContext, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", android.Manifest.permission.CAMERA);
            startActivityForResult(intent, 2022);
            return false;
        }
        return true;
    }


    private void showSelectedAccount(AccountsEntity accountsEntity) {

        if (Utils.isObjNotNull(accountsEntity)) {
            selectedAccountTv.setText(Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount()));
        }

    }


    /**
     * Case-insensitive, trimmed name match against productEntityList; the first hit is cloned into
     * selectedProduct. A failed clone still returns true and leaves selectedProduct unchanged.
     */
    private boolean isProductExist() {

        boolean existProduct = false;
        for (int i = 0; i < productEntityList.size(); i++) {

            if (productEntityList.get(i).getProductName().trim().equalsIgnoreCase(productItemNameAutoEdt.getText().toString().trim())) {
                try {
                    selectedProduct = (ProductEntity) productEntityList.get(i).clone();

                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                existProduct = true;
                break;

            }

        }
        return existProduct;
    }


    /**
     * Handles a tap in the due-date popup: hides the keyboard, applies the option by index and
     * closes the popup if it is still showing.
     */
    private void onDueDateOptionClick(PopupWindow dropDownView, AdapterView<?> parent, View view, int index, long id) {
        hideKeyboard();
        applyDueDateOption(index);


        if (dropDownView != null && dropDownView.isShowing()) {
            dropDownView.dismiss();
        }
    }


    /**
     * Marks the signature row as done only when the signature file exists in the client signature
     * folder or the temp folder; a missing file shows the plus icon. A null entity or empty file
     * name leaves the row untouched.
     */
    private void showSignatureStatus(AttachmentEntity attachmentEntity) {
        if (Utils.isObjNotNull(attachmentEntity)) {
            String signatureFileName = attachmentEntity.getFileName();
            if (Utils.isStringNotNull(signatureFileName)) {
                File signatureImage = new File(StorageUtils.getClientSignatureDownloadDirectory(mContext), signatureFileName);
                File tempFile = new File(StorageUtils.getTempDirectory(mContext), signatureFileName);
                if (signatureImage.exists() || tempFile.exists()) {
                    Drawable penIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_edit_pencil);

                    if (penIcon != null)
                        h_2.n(penIcon, getResources().getColor(R.color.blue_text_colour));
                    plusIconSign.setVisibility(View.GONE);
                    addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(penIcon, null, null, null);
                    addSignatureTv.setCompoundDrawablePadding(10);
                    addSignatureTv.setText(R.string.edit);
                    signatureTick.setVisibility(View.VISIBLE);
                } else {
                    signatureTick.setVisibility(View.GONE);
                    plusIconSign.setVisibility(View.VISIBLE);
                }

            }
        }

    }



    /**
     * Picks the tax-and-discount or discount-only labels and list visibility, clearing the
     * presenter's tax list when taxes are off, and attaches the notes watcher.
     */
    private void setupTaxVisibility() {

        // Taxes are shown when dashboard item 110 is visible or taxes are enabled
        if (salesPresenter.getCustomDashboardMap().get(110) == null ||
            !Objects.requireNonNull(salesPresenter.getCustomDashboardMap().get(110)).isShow()) {
            // With the dashboard entry absent or hidden, the presenter's tax flag alone decides.
            if (!salesPresenter.taxEnabled) {
                taxListRv.setVisibility(View.GONE);
                productTaxListRv.setVisibility(View.GONE);
                discountTaxTv.setText(getString(R.string.discount));
                discountTaxSettingTitle.setText(getString(R.string.discount_setting));
                salesPresenter.clearTaxList();
            } else {
                taxListRv.setVisibility(View.VISIBLE);
                productTaxListRv.setVisibility(View.VISIBLE);
                discountTaxTv.setText(getString(R.string.discount_tax));
                discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
            }
        } else {
            taxListRv.setVisibility(View.VISIBLE);
            productTaxListRv.setVisibility(View.VISIBLE);
            discountTaxTv.setText(getString(R.string.discount_tax));
            discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
        }
        notesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every keystroke pushes the full notes text to the presenter.
                if (charSequence != null)
                    salesPresenter.setNotes(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }



    /**
     * Terms list with its own vertical layout manager; nested scrolling is off so it scrolls with
     * the page.
     */
    private void setupTermsAndConditionList() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tAndCListRv.setLayoutManager(linearLayoutManager);
        tAndCListRv.setNestedScrollingEnabled(false);
        tAndCListRv.setAdapter(recurringItemAdapter);
    }


    /**
     * Empties the value of each custom field row currently attached to the recycler; rows not
     * attached are not reached.
     */
    private void clearCustomFieldValues() {
        int count = customFieldRecyclerView.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = customFieldRecyclerView.getChildAt(i);
            EditText edt_custom_field_value = view.findViewById(R.id.edt_custom_field_value);
            String str_custom_field_value = edt_custom_field_value.getText().toString();
            if (Utils.isStringNotNull(str_custom_field_value)) {
                edt_custom_field_value.setText("");
            }
        }
    }


    private void onDiscountDropDownClick(ArrayList<AccountsEntity> accountEntities, View view) {
        try {
            if (Utils.isObjNotNull(accountEntities) && accountEntities.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the Bluetooth scan panel: focus goes to the scan field so the scanner's keystrokes
     * land in it, the indicator starts, and the product form is swapped for the add-more row.
     */
    private void showBluetoothScanner() {

        onIndexChanged(R.id.productRl);

        bluetoothScanBrEdtTxt.requestFocus();
        bluetoothScannerRelLay.setVisibility(View.VISIBLE);
        bluetoothScanningIndicator.setVisibility(View.VISIBLE);
        bluetoothScanningIndicator.startScanning();
        add_item_below_div.setVisibility(View.GONE);
        productLayoutRl.setVisibility(View.GONE);
        addMoreProducts.setVisibility(View.VISIBLE);
        addProductRL.setVisibility(View.VISIBLE);



    }


    /**
     * Clears the add-item form after a line is added or discarded: texts, selected product,
     * inventory inputs and per-item discount, restoring inventory defaults and the barcode button.
     * Errors are recorded rather than thrown.
     */
    private void resetProductForm() {
        try {
            productItemNameAutoEdt.setText("");
            productQtyEdt.setText("");
            productRateEdt.setText("");
            productDescEdt.setText("");
            productUnitEdt.setText("");
            edt_barcode.setText("");
            selectedProduct = null;
            openingStockEdt.setText("");
            minimumStockEdt.setText("");
            openingStockRateEdt.setText("");

            // The inventory block reappears only when inventory is enabled, since
            // fillProductFields hides it for existing products.
            if (Utils.isObjNotNull(deviceSettingEntity) && deviceSettingEntity.isInventoryEnable()) {
                inventoryViewLayout.setVisibility(View.VISIBLE);
            } else {
                inventoryViewLayout.setVisibility(View.GONE);
            }
            dividerInventory.setVisibility(View.VISIBLE);
            // The opening date defaults to the bookkeeping start date.
            inventoryOpeningDate.setText(formatDisplayDate(deviceSettingEntity.getBookKeepingStartInDate()));
            inventorySwitch.setChecked(true);
            productItemNameAutoEdt.clearFocus();
            remainingStockTv.setText("");
            remainingStockTv.setVisibility(View.GONE);
            productUnitEdt.setEnabled(true);

            // The per-item discount goes back to zero and to percent type, which also makes the
            // presenter recompute.
            salesPresenter.setProductDiscountAmount("0");
            salesPresenter.setProductDiscountPercentage("0");
            prodDiscountAmountEdt.setText("");
            prodDiscountPercentageEdt.setText("");
            setDiscountType(0);

            if (Utils.isObjNotNull(mDiscountTaxAdapter)) {
                mDiscountTaxAdapter.resetSelection();
            }

            edt_barcode.setText("");
            edt_barcode.setError(null);
            newBarcodeScanLinLay.setVisibility(View.VISIBLE);

            edt_barcode.setVisibility(View.GONE);
            clearCustomFieldValues();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }


    private void onDiscountDropDownFocusChange(ArrayList<AccountsEntity> accountEntities, View view, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(accountEntities) && accountEntities.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows the newer Bluetooth panel for the barcode field with focus on its input, or hides it
     * and focuses the barcode field.
     */
    private void toggleNewBluetoothScanner(boolean show) {
        if (show) {
            bluetoothScannerRelLay_new.setVisibility(View.VISIBLE);
            bluetoothScanningIndicator_new.startScanning();
            edt_bluetooth_barcode_new.requestFocus();
            newBarcodeScanLinLay.setVisibility(View.GONE);
        } else {
            bluetoothScannerRelLay_new.setVisibility(View.GONE);
            edt_barcode.setVisibility(View.VISIBLE);
            edt_barcode.requestFocus();
            bluetoothScanningIndicator_new.stopScanning();
        }
    }



    /**
     * Wires the customer autocomplete: typing tracks the text and a matched client, tapping a row
     * shows that client, and focus or click open the dropdown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupClientField() {


        clientOrgName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

                // Keeps the last non-empty typed text other than the add-new label as clientName,
                // which pre-fills the add-client screen.
                if (!getString(R.string.add_new_customer).equals(sequence.toString()) && !TextUtils.isEmpty(sequence.toString())) {
                    clientName = sequence.toString();
                }
                // Clearing the field also clears the presenter's client.
                if (!TextUtils.isEmpty(sequence.toString())) {
                    clientEntity = findClientByName();
                } else {
                    clientEntity = null;
                    salesPresenter.setClientEntity(null);
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        clientOrgName.setOnItemClickListener((parent, view, position, id) -> {
            // A ClientEntity row is shown after 200 ms; other rows fall back to a name lookup.
            if (parent.getAdapter().getItem(position) instanceof ClientEntity) {
                clientEntity = (ClientEntity) parent.getAdapter().getItem(position);
                new Handler().postDelayed(() -> showClientDetails(clientEntity), 200);
            } else {
                clientEntity = findClientByName();
            }
        });

        clientOrgName.setOnFocusChangeListener(clientFocusListener);

        clientOrgName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clientOrgName.showDropDown();
                hideKeyboard();
            }
        });

        clientOrgName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the touch is still handled normally.
                return false;
            }
        });


    }


    /**
     * Opens product suggestions on focus only when there are products to show.
     */
    private void onProductFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !productEntityList.isEmpty()) {
            productItemNameAutoEdt.showDropDown();
        }
    }


    /**
     * Modal message about enabling the product; OK only hides the keyboard and Cancel closes it.
     */
    private void showEnableProductDialog() {


        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.msg_enable_product)).setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.cancel())
                .setPositiveButton(getString(R.string.ok), (dialog, id) -> hideKeyboard());
        AlertDialog alert = builder.create();
        alert.show();

    }



    /**
     * Hides the Bluetooth panel and brings back the scan button and divider.
     */
    private void hideBluetoothScanner() {
        bluetoothScannerRelLay.setVisibility(View.GONE);
        brc_scan_mode_btn.setVisibility(View.VISIBLE);
        add_item_below_div.setVisibility(View.VISIBLE);
    }


    private void onProductFieldClick(View view) {
        if (!productEntityList.isEmpty()) {
            productItemNameAutoEdt.showDropDown();
        }
    }


    /**
     * Fills the customer block from a client, or resets it when null. With payment tracking,
     * clearSignatureIfClientChanged runs first because it compares against the presenter's current
     * client, which this method then replaces.
     */
    private void showClientDetails(ClientEntity clientEntity) {

        try {
            if (Utils.isObjNotNull(clientEntity)) {


                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    clearSignatureIfClientChanged(clientEntity);
                }

                this.clientEntity = clientEntity;
                clientOrgName.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                Utils.printLogVerboseForObjects(TAG, "clientEntity : " + gson.toJson(clientEntity));
                clientEmailTv.setText(clientEntity.getEmail());
                clientContactTv.setText(clientEntity.getNumber());
                if (TextUtils.isEmpty(clientEntity.getEmail())) {
                    clientEmailTv.setVisibility(View.GONE);
                } else {
                    clientEmailTv.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(clientEntity.getNumber())) {
                    clientContactTv.setVisibility(View.GONE);
                } else {
                    clientContactTv.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(clientEntity.getShippingAddress())) {
                    clientDeliveryAddress.setText(getString(R.string.not_available));
                } else {
                    clientDeliveryAddress.setText(clientEntity.getShippingAddress());
                }

                if (TextUtils.isEmpty(clientEntity.getAddress())) {
                    clientAddressTv.setText(getString(R.string.not_available));
                } else {
                    clientAddressTv.setText(clientEntity.getAddress());
                }
                salesPresenter.setClientEntity(clientEntity);
                clientNameTv.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                organisationLayout.setVisibility(View.GONE);
                clientSelectedLayout.setVisibility(View.VISIBLE);
            } else {

                clientEmailTv.setText("");
                clientAddressTv.setText("");
                clientContactTv.setText("");
                clientDeliveryAddress.setText("");
                salesPresenter.setClientEntity(null);
                clientNameTv.setText(Utils.getAccountName(getActivity(), clientName));
                clientSelectedLayout.setVisibility(View.GONE);
                organisationLayout.setVisibility(View.VISIBLE);

            }
        } catch (Exception exp) {
            exp.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exp);


        }

    }


    /**
     * Hides the camera preview and brings back the scan button and divider.
     */
    private void hideCameraScanner() {
        barcodeView.f();

        barcodeView.setVisibility(View.GONE);
        brc_scan_mode_btn.setVisibility(View.VISIBLE);
        add_item_below_div.setVisibility(View.VISIBLE);
    }


    /**
     * Expands or collapses the custom field list and flips the arrow.
     */
    private void toggleCustomFields(boolean status) {
        if (status) {
            customFieldListLL.setVisibility(View.VISIBLE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            customFieldListLL.setVisibility(View.GONE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);

        }

    }


    /**
     * Dismisses any inventory date picker already attached under its tag.
     */
    private void dismissInventoryDatePicker() {
        DatePickerDialogFragment dialog = (DatePickerDialogFragment)
                getChildFragmentManager().findFragmentByTag("InventoryDatePickerDialog");
        if (Utils.isObjNotNull(dialog)) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Clones the tapped suggestion into selectedProduct and hides the keyboard after 200 ms.
     */
    private void onProductItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductEntity productEntity = (ProductEntity) parent.getAdapter().getItem(position);
        try {
            selectedProduct = (ProductEntity) productEntity.clone();
            new Handler().postDelayed(this::hideKeyboard, 200L);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Confirms adding a line that would take stock below zero. The message uses availableStock and
     * the presenter's remaining stock; Allow adds the item with the clicked view and Cancel does
     * nothing. Shown only while the activity is not finishing.
     */
    private void showNegativeInventoryDialog(View view) {

        String productName = productItemNameAutoEdt.getText().toString();
        String currencyFormat = deviceSettingEntity.getCurrencyFormat();
        double remainingStock = salesPresenter.getRemainingStock();
        String formattedAvailableStock = Utils.convertDoubleToStringNoCurrency(currencyFormat, remainingStock, 12);
        String formattedRequiredStock = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), availableStock, 12);
        String message = getString(R.string.negative_inventory_message, formattedRequiredStock, productName, formattedAvailableStock);
        AskConfirmationDialog askConfirmationDialog = new AskConfirmationDialog();
        askConfirmationDialog.initDialog(getContext(), getString(R.string.alert), message, getString(R.string.allow), getString(R.string.cancel), new AskConfirmationDialog.DialogResultListener() {
            @Override
            public void onPositiveButtonClick() {
                //Allow
                addProductItem(view);
            }

            @Override
            public void onNegativeButtonClick() {
            }

            @Override
            public void onDismissed() {
            }
        });

        if (!requireActivity().isFinishing()) {
            askConfirmationDialog.show(getChildFragmentManager(), "AskConfirmation");
        }
    }


    /**
     * Sets up state that does not need the presenter: context, Gson, an empty line list, the
     * main-thread handler, minus as the default round-off sign, notes labels and the due-date
     * options with option 0 shown. Runs before the presenter is fetched.
     */
    private void initData() {
        context = getActivity();
        mContext = getActivity();
        gson = new Gson();
        productList = new ArrayList<>();
        handler = new Handler();
        roundOffMinusRb.setChecked(true);
        roundOffPlusRb.setChecked(false);
        notesTv.setText(getString(R.string.notes_for, getString(R.string.sale)));
        notesEt.setHint(getString(R.string.notes_for, getString(R.string.sale)));

        dueDateOptions = new ArrayList<>();
        if (dueDateOptions.size() == 0) {
            dueDateOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.arr_due_date_option)));
        }
        if (dueDateOptions.size() > 0) {
            mDueDateTV.setText(dueDateOptions.get(0));
        }
    }


    private void showDiscountDropDown2(ArrayList<String> list, View v) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                productDiscountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Runs BackgroundLoader on a plain thread.
     */
    private void startBackgroundLoad() {
        Thread checkUpdates = new Thread(new BackgroundLoader(SalesStepOneFragment.this));
        checkUpdates.start();

    }


    private void showDiscountDropDownOnFocus2(ArrayList<String> list, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                productDiscountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expands or collapses the other charges body and flips the arrow.
     */
    private void setOtherChargesExpanded(boolean show) {
        if (show) {
            otherChargesBodyLL.setVisibility(View.VISIBLE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            otherChargesBodyLL.setVisibility(View.GONE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }

    }


    /**
     * Reads the field-visibility JSON from device settings and shows or hides optional sections.
     * Terms also show when the presenter says they are enabled, and other charges also show when
     * the sale already has a non-zero charge total, so saved data is not hidden by the switch.
     * Null or empty JSON leaves the sections as the layout has them.
     */
    private void applyFieldVisibility() {
        deviceSetting = salesPresenter.getDeviceSetting();
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            FieldVisibilityEntity fieldVisibilityEntity = new Gson().fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
            if (fieldVisibilityEntity != null) {
                if (fieldVisibilityEntity.getShowAddRefNo()) {
                    refNoLl.setVisibility(View.VISIBLE);
                } else {
                    refNoLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.getShowTermsCondition()) {
                    termsConditionLl.setVisibility(View.VISIBLE);
                } else {
                    termsConditionLl.setVisibility(View.GONE);
                }
                if (salesPresenter.isTermsConditionEnabled()) {
                    termsConditionLl.setVisibility(View.VISIBLE);
                }
                if (fieldVisibilityEntity.getShowHeaderFooter()) {
                    headerFooterSignatureLl.setVisibility(View.VISIBLE);
                } else {
                    headerFooterSignatureLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.getShowImages()) {
                    attachmentLl.setVisibility(View.VISIBLE);
                } else {
                    attachmentLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowPoNumberDate()) {
                    poBodyLL.setVisibility(View.VISIBLE);
                } else {
                    poBodyLL.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowCustomField()) {
                    customFieldFullLl.setVisibility(View.VISIBLE);
                } else {
                    customFieldFullLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowNotes()) {
                    notesFullLl.setVisibility(View.VISIBLE);
                } else {
                    notesFullLl.setVisibility(View.GONE);
                }
                if (fieldVisibilityEntity.isShowOtherCharge()) {
                    otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                } else {
                    otherChargeAllBodyLL.setVisibility(View.GONE);
                    if(salesPresenter.getOtherCharges() != 0.0){
                        otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * These views are outside annotation binding; they must be found before
     * setCustomFieldClickListeners and the list-item custom field adapter use them.
     */
    private void bindCustomFieldViews(View view) {

        customFieldSettingRl = view.findViewById(R.id.customFieldSettingRlListItem);
        constraintLayout = view.findViewById(R.id.customFieldSettingsll);
        customFieldRecyclerView = view.findViewById(R.id.customFieldRvListItem);
    }


    /**
     * Drops the matched product and closes the dialog.
     */
    private void onDiscardProduct(DialogInterface dialog, int id) {
        selectedProduct = null;
        dialog.dismiss();
    }


    /**
     * Expands or collapses the discount and tax body and flips the arrow.
     */
    private void setDiscountExpanded(boolean show) {
        if (show) {
            discountTaxBodyLL.setVisibility(View.VISIBLE);
            totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            discountTaxBodyLL.setVisibility(View.GONE);
            totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }


    }


    /**
     * Collects per-item taxes that are selected or initially checked, each copied through copyTax
     * so the line's tax list is separate from the form. Example: A selected, B unchecked, C
     * initially checked gives copies of A and C. A null list gives an empty list.
     */
    private List<TaxEntity> getSelectedTaxes() {
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        for (int i = 0; otherTaxEntities != null && i < otherTaxEntities.size(); i++) {
            if (otherTaxEntities.get(i).isTaxSelected() || otherTaxEntities.get(i).isInitialChecked()) {
                selectedTaxes.add(copyTax(otherTaxEntities.get(i)));
            }
        }
        return selectedTaxes;
    }


    private void onReloadConfirmed(DialogInterface dialog, int id) {
        startBackgroundLoad();
        dialog.dismiss();
    }


    /**
     * Case-insensitive exact match of the typed text against client names; the first hit wins. Any
     * exception, such as a null list, yields null.
     */
    private ClientEntity findClientByOrgName() {
        try {
            for (int i = 0; i < clientList.size(); i++) {
                if (clientList.get(i).getOrgName().equalsIgnoreCase(clientOrgName.getText().toString())) {
                    return clientList.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    /**
     * Copies a tax by a JSON round trip with Gson, giving a separate object; only fields Gson
     * serializes are carried over.
     */
    private TaxEntity copyTax(TaxEntity taxEntity) {
        Gson gson = new Gson();
        String taxJson = gson.toJson(taxEntity);
        TaxEntity taxEntityNew = gson.fromJson(taxJson, TaxEntity.class);
        return taxEntityNew;
    }



    /**
     * Offers round-off choices for subtotal plus tax total plus other charges, passing that base
     * and the options to PurchaseDialogHost with this fragment as callback.
     */
    private void showRoundOffDialog() {
        ArrayList<RoundOff> list = buildRoundOffOptions((salesPresenter.getSubtotal() + salesPresenter.getTaxTotal() + salesPresenter.getOtherCharges()));
        try {
            PurchaseDialogHost newFragment = new PurchaseDialogHost(salesPresenter.getSubtotal() + salesPresenter.getTaxTotal() + salesPresenter.getOtherCharges(), list, this);
            newFragment.show(getChildFragmentManager(), "RoundOffList");


        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Starts the chosen scanner for the barcode field. Built-in stores the choice and opens the
     * scan launcher, whose result goes to BarcodeResultHandler. Bluetooth shows the scanner when
     * the permission is held and the adapter exists and is enabled, otherwise asks to enable it;
     * when the permission is not held this branch does nothing.
     */
    private void selectBarcodeScanner(int scannerType, boolean isApplySettingToggle) {
        if (scannerType == Constance.BUILT_IN_DEVICE_SCANNER) {
            deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            Utils.openBarcodeScanner(barcodeScanLauncher, context);
        } else if (scannerType == Constance.BLUETOOTH_SCANNER) {
            // Bluetooth scanner selection
            if (Utils.isBluetoothPermissionAllowed(context)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (Utils.isObjNotNull(adapter) && (!Utils.isObjNotNull(adapter) || adapter.isEnabled())) {
                    toggleBluetoothScanner(true);
                } else {
                    //Ask to enable Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        bluetoothEnableLauncher.launch(enableBtIntent);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


    /**
     * With discounts enabled, the typed amount is stored only while lines exist; an empty sale
     * stores 0. Totals are refreshed either way.
     */
    private void saveDiscountAmount() {
        if (salesPresenter.isDiscountEnabled()) {
            if (productList.size() > 0) {
                salesPresenter.setDiscountAmount(discountAmountEdt.getText().toString().trim());
            } else {
                salesPresenter.setDiscountAmount("0");
            }
        }
        salesPresenter.refreshTotals();
    }


    /**
     * Finds the due-date option matching the default overdue period: digits are kept, then a space
     * and the day label are appended, and the result is compared with each option. Example: a
     * setting containing 30 becomes 30 plus the day label. No digits or no match gives option 0.
     */
    private int getDefaultDueDateIndex() {
        if (!Utils.isObjNotNull(deviceSetting.getDefaultOverdueTimePeriod())) return 0;
        String defaultOverduePeriod = "";
        if (Utils.isObjNotNull(dueDateOptions) && !deviceSetting.getDefaultOverdueTimePeriod().equals("")) {
            defaultOverduePeriod = deviceSetting.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");
            if (!defaultOverduePeriod.equals("")) {
                defaultOverduePeriod += " " + getString(R.string.day);
            }
            int index = 0;
            for (String dueDate : dueDateOptions) {
                if (dueDate.equals(defaultOverduePeriod)) {
                    return index;
                }
                index++;
            }
        }
        return 0;

    }


    /**
     * Turns the add-item form into a line. With a selected product, form values are copied onto it
     * and it is added. Otherwise a name found by findProductByName is handled the same way, a name
     * found only in allProducts2 shows the enable-product dialog, and a new name builds a product
     * saved by ProductSaver on a worker thread, with no line added in this call.
     */
    private void saveProduct() {
        long orgId = PreferenceUtils.readFromPreferences(getActivity(),
                "organisation_id", 0L);

        if (Utils.isObjNotNull(selectedProduct)) {
            if (inventoryEnabled) {
                try {
                    ProductEntity productEntity = (ProductEntity) selectedProduct.clone();
                    Thread productRateSaverThread = new Thread(new ProductRateSaver(SalesStepOneFragment.this, productEntity));
                    productRateSaverThread.start();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            // collectCustomFieldValues fills the presenter values that setListCustomFields reads
            // below and clears the inputs, so it must run first.
            collectCustomFieldValues();
            selectedProduct.setDescription(productDescEdt.getText().toString().trim());
            selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
            selectedProduct.setRate(salesPresenter.getRate());
            selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
            selectedProduct.setQty(salesPresenter.getQty());
            selectedProduct.setTotal(salesPresenter.getTotal());
            selectedProduct.setDiscountAmount(salesPresenter.getDiscountAmount());
            selectedProduct.setDiscountPercent(salesPresenter.getDiscountPercent());
            selectedProduct.setDiscountFlag(salesPresenter.isDiscountFlag());
            selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
            selectedProduct.setListCustomFields(salesPresenter.getCustomFieldValues());
            addProduct(selectedProduct);
        } else {
            // This branch relies on findProductByName having set selectedProduct when it returns
            // true, since the else part writes to it.
            if (!findProductByName()) {
                boolean productCloned = false;
                for (int i = 0; i < allProducts2.size(); i++) {
                    if (allProducts2.get(i).getProductName().trim().equalsIgnoreCase(productItemNameAutoEdt.getText().toString().trim())) {
                        try {
                            selectedProduct = (ProductEntity) allProducts2.get(i).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        productCloned = true;
                        break;
                    }
                }

                if (productCloned) {
                    showEnableProductDialog();
                } else {
                    selectedProduct = new ProductEntity();
                    collectCustomFieldValues();
                    selectedProduct.setProductName(productItemNameAutoEdt.getText().toString().trim());
                    selectedProduct.setProductCode("");
                    selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
                    selectedProduct.setOpeningStockRate(getOpeningStockRate());
                    selectedProduct.setDescription(productDescEdt.getText().toString().trim());
                    selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
                    selectedProduct.setEnable(0);
                    selectedProduct.setDeviceCreatedDate(new Date());
                    selectedProduct.setModifiedDate(new Date());
                    selectedProduct.setOrgId(orgId);
                    selectedProduct.setTotal(salesPresenter.getTotal());
                    selectedProduct.setPushFlag(2);
                    selectedProduct.setRate(salesPresenter.getRate());
                    selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
                    selectedProduct.setQty(salesPresenter.getQty());
                    selectedProduct.setTotal(salesPresenter.getTotal());
                    selectedProduct.setDiscountAmount(salesPresenter.getDiscountAmount());
                    selectedProduct.setDiscountPercent(salesPresenter.getDiscountPercent());
                    selectedProduct.setDiscountFlag(salesPresenter.isDiscountFlag());
                    selectedProduct.setCreatedDate(deviceSetting.getBookKeepingStartInDate());

                    selectedProduct.setListCustomFields(salesPresenter.getCustomFieldValues());

                    // Inventory switch on: opening and minimum stock are parsed from their fields,
                    // empty text meaning 0, and a parse failure keeps what was set so far. Off:
                    // both are 0 and stock tracking is off.
                    if (inventorySwitch.isChecked()) {
                        String totalInventoryStr = minimumStockEdt.getText().toString().trim();
                        String openingQty = openingStockEdt.getText().toString().trim();
                        try {
                            if (Utils.isStringNotNull(openingQty)) {
                                selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingQty, 12));
                            } else {
                                selectedProduct.setOpeningStockQty(0);
                            }
                            if (Utils.isStringNotNull(totalInventoryStr)) {
                                selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), totalInventoryStr, 12));
                            } else {
                                selectedProduct.setMinStockQty(0);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        selectedProduct.setEnableInvoice(inventorySwitch.isChecked());
                    } else {
                        selectedProduct.setCreatedDate(deviceSetting.getBookKeepingStartInDate());
                        selectedProduct.setOpeningStockQty(0);
                        selectedProduct.setMinStockQty(0);
                        selectedProduct.setEnableInvoice(inventorySwitch.isChecked());
                    }
                    // A unique key is assigned before the save thread starts.
                    selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                    Thread thread = new Thread(new ProductSaver(SalesStepOneFragment.this));
                    thread.start();
                }
            } else {
                collectCustomFieldValues();
                selectedProduct.setDescription(productDescEdt.getText().toString().trim());
                selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
                selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
                selectedProduct.setRate(salesPresenter.getRate());
                selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
                selectedProduct.setQty(salesPresenter.getQty());
                selectedProduct.setTotal(salesPresenter.getTotal());
                selectedProduct.setDiscountAmount(salesPresenter.getDiscountAmount());
                selectedProduct.setDiscountPercent(salesPresenter.getDiscountPercent());
                selectedProduct.setDiscountFlag(salesPresenter.isDiscountFlag());
                selectedProduct.setListCustomFields(salesPresenter.getCustomFieldValues());
                addProduct(selectedProduct);
            }
        }


        taxListAdapter.notifyDataSetChanged();
    }


    /**
     * Adding is allowed when the name is non-empty and the quantity is non-empty and not zero. A
     * quantity whose parse throws NumberFormatException still returns true. Without deviceSetting
     * the zero check is skipped.
     */
    private boolean isProductInputValid() {
        String qtyStr = productQtyEdt.getText().toString().trim();
        String itemName = productItemNameAutoEdt.getText().toString().trim();
        //validation of product item data

        try {
            if (!Utils.isStringNotNull(itemName)) {
                return false;
            }
            if (!Utils.isStringNotNull(qtyStr)) {
                return false;
            }
            if (Utils.isObjNotNull(deviceSetting) && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), qtyStr, 12) == 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;

    }


    /**
     * Copies device settings from the presenter and pushes them back into it, sets the
     * organisation id and observes device setting changes with the activity as owner. Must run
     * before initializeFragment, which reads deviceSetting throughout.
     */
    private void loadDeviceSettings() {
        deviceSetting = salesPresenter.getDeviceSetting();
        deviceSettingEntity = deviceSetting;
        if (Utils.isObjNotNull(deviceSetting)) {
            salesPresenter.setDeviceSetting(deviceSetting);
            salesPresenter.applyDeviceSetting(deviceSetting);

            salesPresenter.setOrganisationId(AccountingApplication.getInstance().getOrganisationId());
            //to observe device setting change in this activity

            salesPresenter.getDeviceSettingLiveData().observe(requireActivity(), booleanObserver);
        }
    }


    /**
     * Asks whether to add the unknown typed name as a customer; Yes goes to
     * ConfirmCustomerClickListener with that name, No to CancelClickListener.
     */
    private void showAddCustomerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String cInputName = clientOrgName.getText().toString().trim();
        builder.setMessage(cInputName + " " + getString(R.string.msg_not_customer))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new ConfirmCustomerClickListener(SalesStepOneFragment.this, cInputName))
                .setNegativeButton(getString(R.string.no), new CancelClickListener(SalesStepOneFragment.this));
        AlertDialog alert = builder.create();
        alert.setTitle(getString(R.string.msg_no_customer));
        alert.show();
    }


    /**
     * Blocks adding when checkBarcodeConflict reports a clash: 1 puts an error on the barcode
     * field, 2 on the name field, and the marked field takes focus.
     */
    private boolean validateProductUniqueness() {
        int mCheckInvoiceType = checkBarcodeConflict();
        if (mCheckInvoiceType != 0) {
            if (mCheckInvoiceType == 1) {
                edt_barcode.setError(getString(R.string.same_barcode_warn_msg));
                edt_barcode.setFocusableInTouchMode(true);
                edt_barcode.setFocusable(true);
                edt_barcode.requestFocus();
            } else {
                productItemNameAutoEdt.setError(getString(R.string.exist_prod_diff_barcode_warn_msg));
                productItemNameAutoEdt.setFocusableInTouchMode(true);
                productItemNameAutoEdt.setFocusable(true);
                productItemNameAutoEdt.requestFocus();
            }
            return false;
        }
        return true;
    }



    /**
     * Reads each attached custom field row, keeps rows with a value as name/value pairs, clears
     * those inputs, and stores the list in the presenter, replacing earlier values even when the
     * list is empty.
     */
    private void collectCustomFieldValues() {
        if (customFieldList.size() >= 0) {
            ArrayList<ListItemCustomFieldModel> list = new ArrayList<>();
            for (int i = 0; i < customFieldRecyclerView.getChildCount(); i++) {
                ListItemCustomFieldModel listItemCustomFieldModel = new ListItemCustomFieldModel();
                View v = customFieldRecyclerView.getChildAt(i);
                TextView textView = v.findViewById(R.id.edt_custom_field_name);
                EditText editText = v.findViewById(R.id.edt_custom_field_value);
                if (Utils.isStringNotNull(editText.getText().toString())) {
                    listItemCustomFieldModel.setFieldName(textView.getText().toString());
                    listItemCustomFieldModel.setFieldValue(editText.getText().toString());
                    list.add(listItemCustomFieldModel);
                    editText.setText("");
                    productQtyEdt.requestFocus();
                }
            }
            salesPresenter.setCustomFieldValues(list);
        }
    }


    /**
     * Shows the camera scanner inside the form. The first call limits decoding to the formats from
     * Utils and reads settings from the activity intent; later calls reuse that setup.
     */
    private void showBarcodeScanner() {
        if (!Utils.isObjNotNull(barcodeFormats)) {
            barcodeFormats = Utils.getBarcodeFormatList();
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(barcodeFormats));
            barcodeView.initializeFromIntent(getActivity().getIntent());
            barcodeView.b(barcodeCallback);
        }
        barcodeView.setVisibility(View.VISIBLE);
        barcodeView.h();
        addProductRL.setVisibility(View.VISIBLE);
        productLayoutRl.setVisibility(View.GONE);
        addMoreProducts.setVisibility(View.VISIBLE);
    }



    /**
     * Keeps selectedProduct only while the typed name equals at least one catalog name, ignoring
     * case and spaces at the ends.
     */
    private void clearSelectedProductIfNameChanged() {
        if (selectedProduct != null) {
            boolean match = false;
            for (int i = 0; i < allProducts.size(); i++) {
                if (allProducts.get(i).getProductName().trim().equalsIgnoreCase(productItemNameAutoEdt.getText().toString().trim())) {
                    match = true;
                }
            }
            if (!match) {
                selectedProduct = null;
            }
        }
    }


    /**
     * Parses the due date text for the current option and stores option and date in the presenter.
     * Option 2 with the placeholder gives null; other options parse any non-empty text, and empty
     * text gives null.
     */
    private Date getSelectedDueDate() {
        Date dueDate = null;
        if (dateFieldType == 2) {
            String dueDateString = mTvNewDueDate.getText().toString();
            if (Utils.isStringNotNull(dueDateString) && !dueDateString.equals(getString(R.string.select_date))) {
                dueDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDateString);
            }
        } else {
            String dueDateString = mTvNewDueDate.getText().toString();
            if (Utils.isStringNotNull(dueDateString)) {
                dueDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDateString);
            }
        }
        salesPresenter.setDueDateType(dateFieldType);
        salesPresenter.setDueDate(dueDate);
        return dueDate;
    }


    /**
     * Asks before deleting; Yes runs DeleteConfirmListener.
     */
    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete));
        builder.setPositiveButton(getString(R.string.yes), new DeleteConfirmListener(this));
        builder.setNegativeButton(getString(R.string.no), new CancelClickListener());
        builder.show();
    }


    /**
     * Opens a popup list of due-date options under the due-date label, 80% of the screen width and
     * 150 dp high, shifted sideways by 15% of the width. Example: a width of 1080 px gives an 864
     * px popup offset by 162 px; language code 11 uses -162.
     */
    private void showDueDateDropDown() {
        try {
            if (Utils.isObjNotNull(dueDateOptions) && dueDateOptions.size() > 0) {
                Point size = Utils.getScreenHeightWidth(getActivity());
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View v = inflater.inflate(R.layout.due_date_list_view, null, false);

                PopupWindow popUp = new PopupWindow(v, ((size.x * 80) / 100), Utils.convertDpToPx(getActivity(), 150.0f));

                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);

                ListView listViewDueDate = v.findViewById(R.id.dueDateListLV);

                arrayAdapter = new ArrayAdapter(context, R.layout.autocomplete_product_list, R.id.text1, dueDateOptions);
                listViewDueDate.setAdapter(arrayAdapter);
                // Elevation is set only on API 21 and above, where PopupWindow elevation exists.
                if (Build.VERSION.SDK_INT >= 21) {
                    PopupElevationHelper.setElevation(popUp, 10.0f);
                }

                try {
                    listViewDueDate.setOnItemClickListener(new DueDateItemListener(this, popUp));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

                // Language code 11 opens the drop-down towards the other side
                if (deviceSetting.getSelectedLanguageCode() == 11) {
                    popUp.showAsDropDown(mDueDateTV, ((-15 * size.x) / 100), 0);
                } else {
                    popUp.showAsDropDown(mDueDateTV, ((15 * size.x) / 100), 0);
                }
            }
            // The keyboard call runs even when no options are shown.
            showKeyboard();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Opening stock rate from its field; empty text or missing device settings give 0.
     */
    private double getOpeningStockRate() {
        String openingStockString = openingStockRateEdt.getText().toString().trim();
        if (Utils.isStringNotNull(openingStockString) && Utils.isObjNotNull(deviceSetting)) {
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingStockString, 10);
        }
        return 0.0;
    }


    /**
     * Validates the form, then checks barcode and name clashes. A missing or zero rate only warns,
     * and the line is still added. saveProduct builds the line and saveDiscountAmount refreshes
     * the invoice discount for the new line count.
     */
    private void addProduct(View clickedButton) {
        if (isProductInputValid()) {
            if (validateProductUniqueness()) {
                String priceInput = productRateEdt.getText().toString().trim();
                if (!Utils.isStringNotNull(priceInput) || Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), priceInput, 10) == 0.0) {
                    Utils.showToastMsg(getActivity(), context.getString(R.string.added_product_with_zero_amt));
                }
                Utils.shouldClickButton(clickedButton);
                saveProduct();
                saveDiscountAmount();
            }
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_product_details));
        }
    }


    // mode 0 rounds, 1 uses roundUp, 2 uses roundDown; any other mode gives zeros
    private RoundOff createRoundOff(double originalValue, double step, int mode) {
        double difference;
        double target;

        // Example: 117.63 with step 0.5: mode 2 gives 117.5 and difference 0.13, mode 1 gives
        // 118.0 and difference -0.37, mode 0 rounds 235.26 to 235 and gives 117.5. Both values are
        // rounded to 2 places, which removes floating error from steps such as 0.1.
        if (mode == 0) {
            difference = Utils.round(originalValue - roundToNearest(originalValue, step), 2);
            target = Utils.round(roundToNearest(originalValue, step), 2);
        } else if (mode == 1) {
            difference = Utils.round(originalValue - roundUp(originalValue, step), 2);
            target = Utils.round(roundUp(originalValue, step), 2);
        } else if (mode == 2) {
            difference = Utils.round(originalValue - roundDown(originalValue, step), 2);
            target = Utils.round(roundDown(originalValue, step), 2);
        } else {
            difference = 0.0;
            target = 0.0;
        }

        return new RoundOff(target, difference);
    }


    /**
     * Both the settings row and the field block open the list-item custom field screen.
     */
    private void setCustomFieldClickListeners() {
        customFieldSettingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToCustomField = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(goToCustomField);
            }
        });

        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToCustomField = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(goToCustomField);
            }
        });
    }


    /**
     * Builds floor and ceiling candidates from step 0.1 up, each step adding the roundDown
     * result (mode 2) before the roundUp result (mode 1). Larger steps are added only when the
     * whole-number part of the amount passes 100, 1000 or 10000.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double amount) {
        ArrayList<RoundOff> sourceList = new ArrayList<>();
        ArrayList<RoundOff> finalList = new ArrayList<>();

        try {
            sourceList.add(createRoundOff(amount, 0.1, 2));
            sourceList.add(createRoundOff(amount, 0.1, 1));
            sourceList.add(createRoundOff(amount, 0.5, 2));
            sourceList.add(createRoundOff(amount, 0.5, 1));
            sourceList.add(createRoundOff(amount, 1.0, 2));
            sourceList.add(createRoundOff(amount, 1.0, 1));
            sourceList.add(createRoundOff(amount, 5.0, 2));
            sourceList.add(createRoundOff(amount, 5.0, 1));
            sourceList.add(createRoundOff(amount, 10.0, 2));
            sourceList.add(createRoundOff(amount, 10.0, 1));
            sourceList.add(createRoundOff(amount, 50.0, 2));
            sourceList.add(createRoundOff(amount, 50.0, 1));

            // The cast truncates, so 100.90 counts as 100 and does not add the 100 and 500 steps.
            if ((int) amount > 100) {
                sourceList.add(createRoundOff(amount, 100.0, 2));
                sourceList.add(createRoundOff(amount, 100.0, 1));
                sourceList.add(createRoundOff(amount, 500.0, 2));
                sourceList.add(createRoundOff(amount, 500.0, 1));
            }

            if ((int) amount > 1000) {
                sourceList.add(createRoundOff(amount, 1000.0, 2));
                sourceList.add(createRoundOff(amount, 1000.0, 1));
                sourceList.add(createRoundOff(amount, 5000.0, 2));
                sourceList.add(createRoundOff(amount, 5000.0, 1));
            }

            if ((int) amount > 10000) {
                sourceList.add(createRoundOff(amount, 10000.0, 2));
                sourceList.add(createRoundOff(amount, 10000.0, 1));
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }


        // Skips options already in the list, as decided by RoundOff.equals, and options with a
        // zero value or amount. Example: 250.00 at step 0.1 floors and ceils to 250 with
        // difference 0, so both are dropped.
        for (RoundOff roundOffItem : sourceList) {
            if (!finalList.contains(roundOffItem) && roundOffItem.getValue() != 0.0 && roundOffItem.getAmount() != 0.0) {
                finalList.add(roundOffItem);
            }
        }
        return finalList;
    }


    /**
     * Shows totals from a computed value model. Payment rows show paid, write-off and balance only
     * with payment tracking 1 and are hidden otherwise. The invoice tax list's taxable amount is
     * product total less discount. The other charges block is shown when its total is non-zero and
     * is not hidden here when it returns to zero.
     */
    private void updateTotalsDisplay(CalculatedValueModel newTotals) {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                double balance = newTotals.getBalanceAmount();
                invoiceTotalPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), newTotals.getPaidNowAmount(), false));
                invoiceTotalWriteOffTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), newTotals.getWriteOffAmount(), false));
                invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance, false));
            } else {
                invoiceBalanceRl.setVisibility(View.GONE);
                invoiceTotalPaidRl.setVisibility(View.GONE);
                invoiceTotalWriteOffRl.setVisibility(View.GONE);
            }

            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), newTotals.getTotalInvoiceAmount(), false));
            discountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), salesPresenter.getTotalDiscountAmount(), false));
            totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), salesPresenter.getTotalProductAmount(), false));
            if (taxListAdapter != null) {
                taxListAdapter.setTaxableAmount(salesPresenter.getTotalProductAmount() - salesPresenter.getTotalDiscountAmount());
            }
            totalDiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), salesPresenter.getTotalDiscountTaxAmount(), false));
            if (salesPresenter.getTotalOtherCharges() != 0) {
                otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                totalOtherChargesTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), salesPresenter.getTotalOtherCharges(), false));
            }
        }
    }



    /**
     * Builds the form once device settings are known. allowedChars is set first because every
     * watcher validates against it, and adapters are created before observers are registered
     * because the observers write into them. After loadInitialData it picks one load path: edit,
     * estimate, sale order, delivery challan or new sale.
     */
    private void initializeFragment() {
        allowedChars = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        setupDiscountControls();
        setupDiscountDropDown();

        if (deviceSetting.isInventoryEnable()) {
            inventoryViewLayout.setVisibility(View.VISIBLE);
        }

        setDiscountType2(deviceSetting.getDiscountTypeSetting());
        setDiscountMode(0);
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            saveAsCreditClick.setVisibility(View.GONE);
            saveClick.setVisibility(View.VISIBLE);
        }

        // setupProductRecycler reads the presenter's current lines, so it needs both the presenter
        // and deviceSetting.
        setupProductRecycler();
        inventoryOpeningDate.setText(formatDisplayDate(deviceSetting.getBookKeepingStartInDate()));
        termsAdapter = new ModularTermsAndConditionAdapter(context);
        setupTaxList();
        setupProductTaxList();
        setupTermsRecycler();
        setupOtherCharges();
        setupCustomFieldList();
        setupListItemCustomFieldList();

        // These observers are registered before loadInitialData so its results reach the adapters.
        salesPresenter.getAccountListLiveData().observe(getViewLifecycleOwner(), accountListLiveData);
        salesPresenter.getProductSearchLiveData().observe(getViewLifecycleOwner(), productSearchObserver);
        salesPresenter.getProductListLiveData().observe(getViewLifecycleOwner(), productListLiveData);
        salesPresenter.getTaxListLiveData().observe(getViewLifecycleOwner(), taxListLiveData);
        salesPresenter.getSecondaryTaxListLiveData().observe(getViewLifecycleOwner(), secondaryTaxListLiveData);
        salesPresenter.getOtherChargesLiveData().observe(getViewLifecycleOwner(), otherChargesObserver);
        salesPresenter.getCustomFieldsLiveData().observe(getViewLifecycleOwner(), customFieldsObserver);
        salesPresenter.getListItemCustomFieldsLiveData().observe(getViewLifecycleOwner(), listCustomFieldsObserver);

        setupClientListeners();
        setUpListeners();
        setupDiscountListeners();
        setupDiscountWatchers();

        dismissInventoryDatePicker();
        setupInputWatchers();
        updateInvoiceNo();
        salesPresenter.loadInitialData();

        salesPresenter.getCountLiveData().observe(getViewLifecycleOwner(), countLiveData);
        salesPresenter.getAllProductsLiveData().observe(getViewLifecycleOwner(), productListObserver);
        salesPresenter.getClientListLiveData().observe(getViewLifecycleOwner(), clientListLiveData);
        salesPresenter.getStringListLiveData().observe(getViewLifecycleOwner(), stringListLiveData);
        updateInvoiceDate();
        // The default due-date option is applied only after the invoice date is set, since
        // credit-term options add days to it.
        applyDueDateOption(getDefaultDueDateIndex());
        if (salesPresenter.isEditMode()) {
            salesPresenter.loadSalesForEdit();
            salesPresenter.getSalesLiveData().observe(getViewLifecycleOwner(), salesObserver);
        } else if (salesPresenter.isFromEstimate()) {
            salesPresenter.loadEstimateSales();
            salesPresenter.getEstimateSalesLiveData().observe(getViewLifecycleOwner(), estimateSalesLiveData);
        } else if (salesPresenter.isFromSaleOrder()) {
            salesPresenter.getDiscountLiveData().observe(getViewLifecycleOwner(), discountLiveData);
            salesPresenter.loadSaleOrderData();
            invoiceRequiredSwitch.setClickable(false);
            invoiceRequiredSwitch.setAlpha(0.5f);
        } else if (salesPresenter.isFromDeliveryChallan()) {
            invoiceRequiredSwitch.setChecked(false);
            invoiceRequiredSwitch.setClickable(false);
            invoiceRequiredSwitch.setAlpha(0.5f);
            salesPresenter.getDiscountLiveData().observe(getViewLifecycleOwner(), discountLiveData);
            salesPresenter.loadDeliveryChallanData();
        } else {
            salesPresenter.initNewSale();
            setupTaxViewsAndNotes();
        }
        // With scanning enabled, the barcode row starts empty with the scan button showing.
        if (deviceSetting.isBarcodeScannerEnable()) {
            edt_barcode.setText("");
            edt_barcode.setError(null);
            newBarcodeScanLinLay.setVisibility(View.VISIBLE);
            edt_barcode.setVisibility(View.GONE);
        }
    }


    /**
     * Puts an add-new-customer entry with client type 5 at the top of clientList itself, passes
     * names through getAccountName again and feeds a dropdown that opens with no typed text.
     * onClientItemClick checks type 5 to open the add-client screen.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void populateClientDropdown() {
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setClientType(5);
        clientEntity.setOrgName(getString(R.string.add_new_customer));
        clientList.add(0, clientEntity); // first
        int clientListSize = clientList.size();
        for (int i = 0; i < clientListSize; i++) {
            clientList.get(i).setOrgName(Utils.getAccountName(getActivity(), clientList.get(i).getOrgName()));
        }
        ClientDropDownAdapter clientDropDownAdapter = new ClientDropDownAdapter(context, clientList);
        clientOrgName.setThreshold(0);
        clientOrgName.setAdapter(clientDropDownAdapter);
        clientOrgName.setDropDownHeight(380);
        clientOrgName.setDropDownVerticalOffset(1);
    }


    // Returns 1 if the barcode belongs to another product, 2 if this product already has a different barcode, else 0
    private int checkBarcodeConflict() {
        String barcodeText = edt_barcode.getText().toString();
        if (!Utils.isStringNotNull(barcodeText)) {
            return 0;
        }
        // The first product in list order that matches either rule decides. Example: barcode 123
        // belongs to Pen; typing Pencil with 123 gives 1, typing Pen with 999 gives 2. Names are
        // compared ignoring case but not spaces.
        if (Utils.isListNotNull(barcodeProductList)) {
            for (ProductEntity searchedProduct : barcodeProductList) {
                if (searchedProduct.getBarcode().equals(barcodeText) && !productItemNameAutoEdt.getText().toString().equalsIgnoreCase(searchedProduct.getProductName())) {
                    return 1;
                }
                if ((Utils.isStringNotNull(searchedProduct.getBarcode()) && !searchedProduct.getBarcode().equals(barcodeText)) && productItemNameAutoEdt.getText().toString().equalsIgnoreCase(searchedProduct.getProductName())) {
                    return 2;
                }
            }
        }
        return 0;
    }

    private List<ProductEntity> selectedProducts;


    /**
     * Reads custom labels from the device setting's JSON; each empty label falls back to its
     * default string. A null result leaves the labels unchanged.
     */
    private void applyCustomFieldLabels(DeviceSettingEntity setting) {
        CustomFieldEntity fields = new Gson().fromJson(setting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(fields)) {
            productNameTxtInpL.setHint(!TextUtils.isEmpty(fields.getProductService())
                    ? fields.getProductService()
                    : getString(R.string.product));

            productQtyTxtInpL.setHint(!TextUtils.isEmpty(fields.getQuantity())
                    ? fields.getQuantity()
                    : getString(R.string.qty));

            productRateInpL.setHint(!TextUtils.isEmpty(fields.getRate())
                    ? fields.getRate()
                    : getString(R.string.rate));

            paidTitleTv.setText(!TextUtils.isEmpty(fields.getPaid())
                    ? fields.getPaid()
                    : getString(R.string.paid));

            balanceTitleTv.setText(!TextUtils.isEmpty(fields.getBalance())
                    ? fields.getBalance()
                    : getString(R.string.balance));

            tAndCSelectionTv.setText(!TextUtils.isEmpty(fields.getTermsCondition())
                    ? fields.getTermsCondition()
                    : getString(R.string.terms_and_condition));

            discountTitle.setText(!TextUtils.isEmpty(fields.getDiscount())
                    ? fields.getDiscount()
                    : getString(R.string.discount));

            signatureTv.setText(!TextUtils.isEmpty(fields.getSignature())
                    ? fields.getSignature()
                    : getString(R.string.signature));
        }
    }




    /**
     * Shows the selected account and the invoice date. The presenter's date is kept unless it asks
     * for a reset or has none, in which case a validated today is stored. Without device settings
     * the date text is not touched.
     */
    private void updateInvoiceDate() {
        showSelectedAccount(salesPresenter.getSelectedAccount());
        if (Utils.isObjNotNull(deviceSetting)) {
            Date invoiceDate = null;

            if (!salesPresenter.shouldResetInvoiceDate()) {
                if (Utils.isObjNotNull(salesPresenter.getInvoiceDate())) {
                    invoiceDate = salesPresenter.getInvoiceDate();
                } else {
                    invoiceDate = DateUtil.getValidatedDate(deviceSetting);
                    salesPresenter.setInvoiceDate(invoiceDate);
                }
            } else {
                Date today = DateUtil.getValidatedDate(deviceSetting);
                invoiceDate = today;
                salesPresenter.setInvoiceDate(today);
            }

            invoiceDateTv.setText(formatDisplayDate(invoiceDate));
        }
    }


    /**
     * Switches between single-amount mode (checked) and item mode. Checked hides the item picker,
     * total and scan button and shows the amount field; unchecked reverses that, showing the count
     * badge only when lines exist and the scan button only when scanning is enabled. The presenter
     * recomputes either way.
     */
    private void toggleInventoryMode(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            salesPresenter.setWithItems(false);

            // Reset total product amount view
            totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            productItemNameAutoEdt.clearFocus();

            // Hide selection-related views
            productSelectionTv.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.GONE);
            addProductRL.setVisibility(View.GONE);

            // Show manually enterable fields
            productAmountEdt.setVisibility(View.VISIBLE);
            itemCountTv.setVisibility(View.GONE);
            salesPresenter.setItemTaxEnabled(false);
            brc_scan_mode_btn.setVisibility(View.GONE);
        } else {
            salesPresenter.setWithItems(true);

            // Show selection/dropdown mode views
            productAmountEdt.setVisibility(View.GONE);

            productSelectionTv.setVisibility(View.VISIBLE);
            totalProductAmountTv.setVisibility(View.VISIBLE);

            if (Utils.isObjNotNull(productList) && productList.size() > 0) {
                itemCountTv.setVisibility(View.VISIBLE);
            }

            if (deviceSetting.isBarcodeScannerEnable()) {
                brc_scan_mode_btn.setVisibility(View.VISIBLE);
            }

            productItemNameAutoEdt.clearFocus();
            salesPresenter.setItemTaxEnabled(true);
        }
        salesPresenter.recalculate();
        taxListAdapter.notifyDataSetChanged();
    }



    /**
     * Fills the add-item form from a catalog product: quantity defaults to 1, the rate is shown in
     * edit format, the unit is locked and the inventory block is hidden since the product already
     * exists. A rate of 0 or less sets inventoryEnabled.
     */
    private void fillProductFields(ProductEntity product) {
        try {
            if (Utils.isObjNotNull(product)) {
                productItemNameAutoEdt.setText(product.getProductName());
                productQtyEdt.setText("1");
                inventoryEnabled = product.getRate() <= 0;

                productRateEdt.setText(Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(), product.getRate(), 10));

                productDescEdt.setText(product.getDescription());
                edt_barcode.setText(product.getBarcode());
                productUnitEdt.setText(product.getUnit());
                productUnitEdt.setEnabled(false);
                productQtyEdt.requestFocus();

                inventoryViewLayout.setVisibility(View.GONE);
                dividerInventory.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }



    /**
     * Handles a tap in the customer dropdown. The add-new entry, client type 5, opens the
     * add-client screen with the typed name and puts that name back in the field; a real client
     * sets the walk-in flag and is shown.
     */
    private void onClientItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            selectedClient = (ClientEntity) parent.getAdapter().getItem(position);

            // Client type 5 opens the screen for creating a new client
            if (selectedClient.getClientType() == 5) {
                Intent intent = new Intent(getActivity(), AddClientActivity.class);
                intent.putExtra("client_type", 1);
                intent.putExtra("get_result", "");
                intent.putExtra("client_name", clientName);

                startActivityForResult(intent, 1507);
                clientOrgName.setText(Utils.getAccountName(getActivity(), clientName));
            } else {
                if (Utils.isObjNotNull(selectedClient)) {
                    // Walk-in means the contact person name contains the walk-in label, ignoring
                    // case.
                    boolean isWalkIn = selectedClient.getContactPersonName() != null &&
                            selectedClient.getContactPersonName().toLowerCase()
                                    .contains(getString(R.string.walk_in).toLowerCase());
                    salesPresenter.setWalkInCustomer(isWalkIn);
                }
                clientOrgName.clearFocus();
                if (Utils.isObjNotNull(selectedClient)) {
                    showClientDetails(selectedClient);
                }
            }

            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Invoice custom field list with a vertical layout manager.
     */
    private void setupCustomFieldList() {
        customFieldAdapter = new CustomFieldShowAdapter(context);
        LinearLayoutManager salesLayoutManager
                = new LinearLayoutManager(context);
        salesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customFieldRV.setLayoutManager(salesLayoutManager);
        customFieldRV.setAdapter(customFieldAdapter);
    }



    private void showClientDropDown(View v) {
        if (clientList != null && !clientList.isEmpty()) {
            clientOrgName.showDropDown();
        }
    }

    /**
     * The list-item field names come from a JSON list of strings in device settings.
     */
    private void setupListItemCustomFieldList() {
        Type typeList = new TypeToken<List<String>>() {}.getType();
        List<String> listItemDataList = new Gson().fromJson(deviceSetting.getListItemCustomField(), typeList);

        listItemAdapter = new ListItemFieldAdapter(context, listItemDataList);
        LinearLayoutManager salesLayoutManager = new LinearLayoutManager(context);
        salesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customFieldRecyclerView.setLayoutManager(salesLayoutManager);
        customFieldRecyclerView.setAdapter(listItemAdapter);
    }


    /**
     * Makes the view focusable on touch and returns false so normal touch handling continues.
     */
    private static boolean makeViewFocusable(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }



    /**
     * Other charges list, starting collapsed and scrolling with the page.
     */
    private void setupOtherCharges() {
        otherChargesAdapter = new OtherChargesInvoiceAdapter(context, this, deviceSetting);
        LinearLayoutManager salesLayoutManager = new LinearLayoutManager(context);
        salesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        otherChargesRv.setLayoutManager(salesLayoutManager);
        otherChargesRv.setNestedScrollingEnabled(false);
        otherChargesRv.setAdapter(otherChargesAdapter);
        setOtherChargesExpanded(false);
    }


    /**
     * Puts the presenter's quantity on selectedProduct and adds it as a line; selectedProduct must
     * not be null.
     */
    private void updateProductQuantity() {
        selectedProduct.setQty(salesPresenter.getProductQty());
        addProduct(selectedProduct);
    }


    /**
     * Per-item tax list; its change callbacks do nothing, since refreshDiscountTotal sets its
     * taxable amount.
     */
    private void setupProductTaxList() {
        discountTaxAdapter = new SalePurchaseTaxListAdapter(context, new FieldChangeListener() {
            @Override
            public void onFieldChanged() {

            }

            @Override
            public void onRateChanged(String rate, int position) {

            }

        }, deviceSetting);
        LinearLayoutManager salesLayoutManager
                = new LinearLayoutManager(context);
        salesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productTaxListRv.setLayoutManager(salesLayoutManager);
        productTaxListRv.setNestedScrollingEnabled(false);
        productTaxListRv.setAdapter(discountTaxAdapter);
    }


    /**
     * Writes form values onto selectedProduct, updates it in the database on the calling thread,
     * schedules an inventory recalculation for it, then posts ProductSavedRunnable to the
     * main-thread handler.
     */
    private void updateSelectedProduct() {
        long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", (long) 0);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(getActivity());
        ProductEntity product = selectedProduct;
        product.setDescription(productDescEdt.getText().toString().trim());
        product.setBarcode(edt_barcode.getText().toString().trim());
        product.setOrgId(orgId);
        product.setEnable(0);
        product.setUnit(productUnitEdt.getText().toString().trim());
        product.setEnableInvoice(inventorySwitch.isChecked());
        product.setPushFlag(2);
        product.setRate(salesPresenter.getProductRate());
        product.setAppliedProductTaxList(getSelectedTaxes());
        product.setQty(salesPresenter.getProductQty());
        product.setTotal(salesPresenter.getProductTotal());
        product.setDiscountAmount(salesPresenter.getProductDiscountAmount());
        product.setDiscountPercent(salesPresenter.getProductDiscountPercent());
        product.setDiscountFlag(salesPresenter.getProductDiscountFlag());
        database.productDao().update(product);
        InventoryCalculationWorkManager.scheduleCalculation(getContext(), 333, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false);

        handler.post(new ProductSavedRunnable(this));
    }



    /**
     * Invoice tax list with this fragment as its change listener; the discount and tax body starts
     * collapsed.
     */
    private void setupTaxList() {
        taxListAdapter = new SalePurchaseTaxListAdapter(context, this, deviceSetting);
        taxListRv.setNestedScrollingEnabled(false);
        taxListRv.setAdapter(taxListAdapter);
        setDiscountExpanded(false);
    }


    private void setSelectedProducts(List products) {
        if (Utils.isObjNotNull(products)) {
            selectedProducts = products;
        }
    }


    /**
     * Discount level: 1 shows the per-item fields and clears the invoice ones, 0 shows the invoice
     * fields and clears the per-item ones, any other value hides and clears both.
     */
    private void applyDiscountLevel(int discountType) {
        salesPresenter.setDiscountType(discountType);

        if (discountType == 1) {
            prodDiscountLL.setVisibility(View.VISIBLE);
            discountLL.setVisibility(View.GONE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
        } else if (discountType == 0) {
            prodDiscountLL.setVisibility(View.GONE);
            discountLL.setVisibility(View.VISIBLE);
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
        } else {
            prodDiscountLL.setVisibility(View.GONE);
            discountLL.setVisibility(View.GONE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
        }
    }


    /**
     * Replaces the catalog, refilters the products with barcodes and refreshes the product views;
     * null is ignored.
     */
    private void setProductList(List products) {
        if (Utils.isObjNotNull(products)) {
            allProducts = products;
            barcodeProductList = salesPresenter.filterBarcodeProducts(products);
            refreshProductList();
        }
    }



    /**
     * Invoice-level discount mode: 0 percent, anything else amount. Both fields are emptied and
     * the presenter flags set, so callers restoring a saved discount must write it after this
     * call.
     */
    private void setDiscountMode(int itemPosition) {
        if (itemPosition == 0) {
            discountDropDown.setText(getString(R.string.percent_symbol));
            discountAmountEdt.setVisibility(View.GONE);
            discountPercentageEdt.setVisibility(View.VISIBLE);
            salesPresenter.setPercentDiscount(true);
            salesPresenter.setAmountDiscount(false);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            discountPercentageEdt.requestFocus();
        } else {
            discountDropDown.setText(deviceSetting.getCurrencySymbol());
            discountPercentageEdt.setVisibility(View.GONE);
            discountAmountEdt.setVisibility(View.VISIBLE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            salesPresenter.setPercentDiscount(false);
            salesPresenter.setAmountDiscount(true);
            discountAmountEdt.requestFocus();
        }
        salesPresenter.recalculate();
    }


    /**
     * Invoice discount picker and round-off sign buttons. The picker defaults to percent when the
     * presenter has no mode. Each sign button recomputes totals when its state changes, so a
     * paired setChecked elsewhere can recompute twice.
     */
    private void setupDiscountControls() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.percent_symbol));
        list.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, list);
        discountDropDown.setAdapter(adapter);
        discountDropDown.setThreshold(1);
        discountDropDown.setEnabled(true);

        discountDropDown.setOnClickListener(new DiscountDropDownClickListener2(this, list));
        discountDropDown.setOnFocusChangeListener(new DiscountDropDownFocusListener2(this, list));
        discountDropDown.setOnItemClickListener(new DiscountDropDownItemClickListener(this));

        if (!salesPresenter.isDiscountModeSet()) {
            setDiscountMode(0);
        }

        roundOffMinusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });

        roundOffPlusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
    }

    /**
     * Restores values from the presenter: discount level, invoice discount, round-off, notes,
     * client, header/footer and signature state, tax labels, PO number and date. An amount
     * discount is written 50 ms later by DiscountPostDelayRunnable2, after setDiscountMode has
     * emptied the field.
     */
    private void loadSavedValues(DiscountEntity currentDiscount) {
        applyDiscountLevel(salesPresenter.getDiscountType());

        if (Utils.isObjNotNull(currentDiscount)) {
            if (Utils.isObjNotNull(currentDiscount)) {
                if (currentDiscount.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    discountPercentageEdt.setText(Utils.convertDoubleToStringEdit(
                            deviceSetting.getCurrencyFormat(), currentDiscount.getPercentage(), 13));
                } else {
                    setDiscountMode(1);
                    new Handler().postDelayed(new DiscountPostDelayRunnable2(this, currentDiscount), 50L);
                }
            }
        }

        RoundOffEntity roundOff = salesPresenter.getRoundOff();
        if (Utils.isObjNotNull(roundOff)) {
            String roundOffAmount = Utils.isObjNotNull(deviceSetting)
                    ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), roundOff.getAmount(), false)
                    : "";

            roundOffAmountDet.setText(roundOffAmount);
            salesPresenter.setRoundOffAmount(roundOff.getAmount());

            if (roundOff.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                salesPresenter.setRoundOffType(2);
            } else if (roundOff.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                salesPresenter.setRoundOffType(1);
            }
        }

        notesEt.setText(salesPresenter.getNotes());
        showClientDetails(salesPresenter.getClient());

        updateHeaderFooterSignView();
        updateSignatureView(salesPresenter.getSignatureAttachment());
        setupTaxViewsAndNotes();

        poNumberET.setText(salesPresenter.getPoNumber());
        String poDateText = Utils.isObjNotNull(salesPresenter.getPoDate())
                ? DateUtil.convertDateToStringForDisplay(
                DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                salesPresenter.getPoDate())
                : getResources().getString(R.string.select_po_date);
        poDateTv.setText(poDateText);
    }


    /**
     * Show the given due date for the selected option.
     * Only option 2 (specific date) keeps the date field editable.
     */
    private void updateDueDate(int index, Date dueDate) {
        // Nothing changes when the date is null. Example: option 5 with a date shows that option's
        // label and the date, greyed and not editable.
        if (Utils.isObjNotNull(dueDate) && Utils.isObjNotNull(index)) {
            String dueDateString = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDate);
            mTvNewDueDate.setText(dueDateString);
            mTvNewDueDate.setVisibility(View.VISIBLE);
            mDueDateTV.setText(dueDateOptions.get(index));

            dateFieldType = index;
            salesPresenter.setDueDate(dueDate);
            salesPresenter.setDueDateType(index);

            if (index != 2) {
                mTvNewDueDate.setEnabled(false);
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
                return;
            }
            mTvNewDueDate.setEnabled(true);
            mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.blue_text_colour));
        }
    }


    /**
     * showScannedBarcode - Put the scanned barcode into the barcode field.
     */
    private void showScannedBarcode(p4.q_2 rawResult) {
        if (rawResult.a() != null) {
            String barcode = rawResult.a();
            edt_barcode.setText(barcode);
            edt_barcode.requestFocus();
        }
    }


    private void updateDueDateColor() {
        String dueDate = mTvNewDueDate.getText().toString();
        // The select-date placeholder is blue to invite a tap; real dates and empty text are grey.
        if (Utils.isStringNotNull(dueDate)) {
            if (dueDate.equals(getString(R.string.select_date)))
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.blue_text_colour));
            else mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
        } else mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
    }


    /**
     * updateInvoiceRowsVisibility - Show the balance, paid and write-off rows when there are payments.
     */
    private void updateInvoiceRowsVisibility(List salesPayment) {
        // A null list changes nothing. An empty list hides the rows only when the presenter says
        // they are not needed; payment totals are refreshed whenever a list arrives.
        if(Utils.isObjNotNull(salesPayment)) {
            if (!salesPayment.isEmpty()) {
                invoiceBalanceRl.setVisibility(View.VISIBLE);
                invoiceTotalPaidRl.setVisibility(View.VISIBLE);
                invoiceTotalWriteOffRl.setVisibility(View.VISIBLE);
            } else if(!salesPresenter.shouldShowPaymentRows()) {
                invoiceBalanceRl.setVisibility(View.GONE);
                invoiceTotalPaidRl.setVisibility(View.GONE);
                invoiceTotalWriteOffRl.setVisibility(View.GONE);
            }
            salesPresenter.refreshPaymentTotals();
        }
    }


    /**
     * Apply the selected due date option.
     * Index 0 = no date, 2 = specific date picker, else credit-term days.
     */
    private void applyDueDateOption(int index) {
        dateFieldType = index;
        salesPresenter.setDueDateType(index);

        // Option 0 clears the date and disables the field.
        if (index == 0) {
            mTvNewDueDate.setText("");
            mTvNewDueDate.setEnabled(false);
            salesPresenter.setDueDate(null);
        } else if (index == 2) {
            mTvNewDueDate.setVisibility(View.VISIBLE);
            mTvNewDueDate.setEnabled(true);
            Date existingDue = getSelectedDueDate();
            if (Utils.isObjNotNull(existingDue)) {
                DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", existingDue);
                mTvNewDueDate.setText(getString(R.string.select_date));
            } else {
                mTvNewDueDate.setText(getString(R.string.select_date));
            }
        } else {
            mTvNewDueDate.setVisibility(View.VISIBLE);
            mTvNewDueDate.setText("");
            mTvNewDueDate.setEnabled(false);
            // Calculate actual due date from invoice date + days
            Date invoiceDate = salesPresenter.getInvoiceDate();
            if (invoiceDate != null) {
                mTvNewDueDate.setText(DateUtil.addNoOfDays(invoiceDate, DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), getDueDays(index)));
                salesPresenter.setDueDate(DateUtil.addNoOfDays(invoiceDate, getDueDays(index)));
            }
        }
        mDueDateTV.setText(dueDateOptions.get(index));
        updateDueDateColor();
    }


    /**
     * Result of the new-product prompt. OK puts the scanned code in the barcode field, closes the
     * scanner and reopens the product form so the user can complete the new product. For the
     * built-in scanner, h is called on the scanner view whichever button was pressed.
     */
    @Override
    public void onScannerDialogResult(int dialogId) {
        if (dialogId == R.id.dialogOk) {
            Log.d("barcodeScanner", "dialogOk : ");
            edt_barcode.setText(headerText);
            headerText = "";
            brc_scan_mode_btn.setVisibility(View.VISIBLE);
            showBrcScanMode();
            stopBarcodeScanner();
            productLayoutRl.setVisibility(LinearLayout.VISIBLE);
            addMoreProducts.setVisibility(LinearLayout.GONE);
        }
        if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
            barcodeView.h();
        }
    }


    /**
     * addProduct - Add in-memory product details and update product list
     *
     * @param product ProductEntity
     */
    @Override
    public void addProduct(ProductEntity product) {
        // Appends the line, lowers tracked stock by the presenter's added quantity and passes the
        // list back to the presenter; a null product still updates the presenter list.
        // resetProductForm clears selectedProduct, so the product must be used before that call.
        try {
            if (Utils.isObjNotNull(product)) {
                productList.add(product);
                if(product.isEnableInvoice()) {
                    salesPresenter.updateProductStock(product.getUniqueKeyProduct(), -salesPresenter.getAddedQty());
                }
                productListAdapter.setProducts(productList);
            }

            salesPresenter.setProductList(productList);
            resetRoundOff();
            resetProductForm();
            addMoreProducts.setVisibility(LinearLayout.GONE);
            productLayoutRl.setVisibility(LinearLayout.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * on invoice format change.
     */
    @Override
    public void onInvoiceFormatSelected(String invoicePrefix, long invoiceSuffix, int invoiceNo) {
        // Stores prefix and number on the sale, marks the number as not using the default format,
        // and shows prefix followed by number.
        salesPresenter.getSalesEntity().setSaleFormatName(invoicePrefix);
        salesPresenter.getSalesEntity().setSaleFormatNo(invoiceSuffix);
        salesPresenter.setUsingDefaultFormat(false);
        salesPresenter.setInvoiceNo(invoicePrefix.concat(String.valueOf(invoiceSuffix)));
        invoiceNoTv.setText(invoicePrefix.concat(String.valueOf(invoiceSuffix)));
    }


    /**
     * method to show invoiceNumbers in format custom dialog
     */
    @Override
    public void showFormatNoDialog() {
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.setData(invoiceNoTv.getText().toString().trim(), this);
        formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
    }


    @Override
    public void removeProductAt(int index) {
        // Returns a tracked line's quantity to stock before removing it; the line has to be read
        // before removal. Discount and round-off are then updated for the shorter list.
        ProductEntity product = productList.get(index);
        if(product.isEnableInvoice()) {
            salesPresenter.updateProductStock(product.getUniqueKeyProduct(), product.getQty());
        }
        productList.remove(index);
        salesPresenter.setProductList(productList);
        saveDiscountAmount();
        resetRoundOff();
        taxListAdapter.notifyDataSetChanged();
    }


    /**
     * showNewBarcodeProductAlert
     */
    public void showNewBarcodeProductAlert() {
        // Asks whether to create a product for an unknown scanned code; shown through the
        // activity's fragment manager, with errors only recorded.
        try {
            ConfirmationDialog customAlertDialog = new ConfirmationDialog();
            customAlertDialog.setCancelable(false);
            customAlertDialog.setData(requireContext(), getString(R.string.lbl_message),
                    getString(R.string.new_barcode_product_create), getString(R.string.yes), getString(R.string.no), this);
            customAlertDialog.show(getActivity().getSupportFragmentManager(), "CustomAlertDlgFrag");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public void onScannerChosen(int which, boolean alwaysAsk) {
        Log.d("barcodeScanner", "onChooseScanner : scanner = " + which + "always Ask = " + alwaysAsk);
        // When awaitingScannerChoice is set, the choice only drives selectBarcodeScanner for the
        // barcode field. Otherwise built-in opens the camera panel in the form and Bluetooth asks
        // for permission and enabling as needed; any other value just shows the scan button again.
        if (awaitingScannerChoice) {
            awaitingScannerChoice = false;
            deviceSetting.setBarcodeScannerAlwaysAsk(alwaysAsk);
            selectBarcodeScanner(which, alwaysAsk);
            return;
        }
        if (which == Constance.BUILT_IN_DEVICE_SCANNER) {
            onIndexChanged(R.id.productRl);
            deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            deviceSetting.setBarcodeScannerAlwaysAsk(alwaysAsk);
            add_item_below_div.setVisibility(View.GONE);
            showBarcodeScanner();
        } else if (which == Constance.BLUETOOTH_SCANNER) {
            deviceSetting.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
            deviceSetting.setBarcodeScannerAlwaysAsk(alwaysAsk);
            if (ensureBluetoothPermission(R.id.brc_scan_mode_btn)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (Utils.isObjNotNull(mBluetoothAdapter) && (!Utils.isObjNotNull(mBluetoothAdapter) || mBluetoothAdapter.isEnabled())) {
                    showBluetoothScanner();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    try {
                        bluetoothEnableLauncher.launch(enableBtIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            brc_scan_mode_btn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * showKeyboard
     */
    public void showKeyboard() {
        // Without a focused view there is nothing to attach the keyboard to, so nothing happens.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * onProductDeleted - Remove product from list and update it's in-memory data
     *
     * @param position - Position of product which need to delete
     */
    @Override
    public void onProductDeleted(int position) {
        // Same as removeProductAt but guarded: an empty list does nothing and any exception, such
        // as a bad position, is ignored.
        try {
            if (!productList.isEmpty()) {
                ProductEntity product = productList.get(position);
                if (product.isEnableInvoice()) {
                    salesPresenter.updateProductStock(product.getUniqueKeyProduct(), product.getQty());
                }
                productList.remove(position);
                salesPresenter.setProductList(productList);
                resetRoundOff();
                saveDiscountAmount();
                taxListAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * onRoundOffChanged
     */
    @Override
    public void onRoundOffChanged(double roundOffAmt) {
        // The field shows the absolute amount. Setting it fires the round-off watcher once with
        // the old sign; applyRoundOffSign then sets the sign and recomputes.
        roundOffAmountDet.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(roundOffAmt), false));
        applyRoundOffSign(roundOffAmt);
    }


    /**
     * reset round off value.
     */
    public void resetRoundOff() {
        // Called whenever lines change, so a round-off chosen for an old total is not kept.
        roundOffAmountDet.setText("");
        salesPresenter.setRoundOffAmount(0D);
    }


    /**
     * hideKeyboard
     */
    public void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * clearSignatureIfClientChanged - Drop the signature when another client is chosen and nothing is paid now.
     */
    void clearSignatureIfClientChanged(ClientEntity clientEntity) {
        // Drops the saved signature when there is no current client or the new client has a
        // different key, but only when the computed values exist and nothing is paid now; a sale
        // with a paid-now amount keeps its signature.
        if(!Utils.isObjNotNull(salesPresenter.getSelectedClient()) || !salesPresenter.getSelectedClient().getUniqueKeyClient().equals(clientEntity.getUniqueKeyClient())) {
            if (Utils.isObjNotNull(salesPresenter.getCalculatedValues().f())) {
                CalculatedValueModel calculatedValueModel = (CalculatedValueModel) salesPresenter.getCalculatedValues().f();
                if (calculatedValueModel.getPaidNowAmount() == 0) {
                    salesPresenter.setSignature(null);
                    signatureTick.setVisibility(View.GONE);
                    plusIconSign.setVisibility(View.VISIBLE);
                    addSignatureTv.setText(R.string.add);
                    addSignatureTv.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }


    /**
     * validateDueDate
     */
    public boolean validateDueDate() {
        // An empty due date passes. The placeholder fails with a select-date toast; a date before
        // the invoice date fails with its own toast.
        boolean isValidDueDate = true;
        String dueDate = mTvNewDueDate.getText().toString();
        String invoiceDate = invoiceDateTv.getText().toString();
        if (Utils.isStringNotNull(dueDate)) {
            if (dueDate.equals(getString(R.string.select_date))) {
                Utils.showToastMsg(context, getString(R.string.please_select_due_date));
                isValidDueDate = false;
            } else if (!dueDate.equals(getString(R.string.select_date)) && !DateUtil.isValidDate(deviceSetting.getDateFormat(), invoiceDate, dueDate)) {
                Utils.showToastMsg(context, getString(R.string.dont_set_duedate_before));
                isValidDueDate = false;
            }
        }
        return isValidDueDate;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case handles one request code from launches in this fragment; results without OK or
        // without data are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // New client from the add-client screen. The focus listener is removed while the
                // field is filled and shown, so that step does not reopen the dropdown or the
                // add-customer dialog. A null client resets the details block.
                case 1507:
                    try {
                        ClientEntity clientEntity = (ClientEntity) data.getSerializableExtra("client_data");
                        if (clientEntity != null) {
                            selectedClient = clientEntity;
                            // Fill in the autocomplete field
                            clientOrgName.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
                        }
                        clientOrgName.setOnFocusChangeListener(null);
                        // Show client details
                        showClientDetails(clientEntity);
                        clientOrgName.setOnFocusChangeListener(clientFocusListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 111:
                    try {
                        AccountsEntity accountsData = (AccountsEntity) data.getSerializableExtra("data");
                        if (Utils.isObjNotNull(accountsData)) {
                            salesPresenter.setSelectedAccount(accountsData);
                            showSelectedAccount(accountsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 222:
                    try {
                        if (Utils.isObjNotNull(data)) {
                            // Parsed into a raw List of the terms the screen returned, then given
                            // to the presenter.
                            dropDownItems = new Gson().fromJson(data.getStringExtra("selectedtAndCList"), List.class);
                            salesPresenter.setTermsAndConditions(dropDownItems);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 223:
                    try {
                        // A null signature resets the row to its add state.
                        AttachmentEntity attachmentEntity = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                        salesPresenter.setSignature(attachmentEntity);
                        if (Utils.isObjNotNull(salesPresenter.getSignature())) {
                            updateSignatureView(salesPresenter.getSignature());
                        } else {
                            signatureTick.setVisibility(View.GONE);
                            plusIconSign.setVisibility(View.VISIBLE);
                            addSignatureTv.setText(R.string.add);
                            addSignatureTv.setCompoundDrawables(null, null, null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 333:
                    try {
                        if(data.hasExtra("headerData")) salesPresenter.setHeaderData(data.getStringExtra("headerData"));
                        if(data.hasExtra("footerData")) salesPresenter.setFooterData(data.getStringExtra("footerData"));
                        updateHeaderFooterSignView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 998:
                    try {
                        attachmentCountTv.setVisibility(View.VISIBLE);
                        if (Utils.isObjNotNull(data)) {
                            ArrayList<AttachmentEntity> filesList = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                            if(Utils.isObjNotNull(filesList)) {
                                // An empty list hides the badge again after it was shown.
                                if(!Utils.isListNotNull(filesList)) attachmentCountTv.setVisibility(View.GONE);
                                attachmentCountTv.setText(String.valueOf(filesList.size()));
                                salesPresenter.setAttachments(filesList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 444:
                    try {
                        // Starts ProductLoadTask on a worker thread.
                        new Thread(new ProductLoadTask(this)).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case 899:
                    try {
                        // Tax settings result: the discount setting and tax list go to
                        // applyTaxSelection, which filters the list in place.
                        int discountSetting = data.getIntExtra("discount_setting", 0);
                        List<TaxAccountDetailEntity> taxSetting = (List<TaxAccountDetailEntity>) data.getSerializableExtra("tax_setting");
                        applyTaxSelection(discountSetting, taxSetting);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
            }
        }
    }


    /**
     * Click handler for the form's buttons, branching on the view id.
     */
    @SuppressLint("WrongConstant")
    @OnClick
    public void onButtonClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.nextClick) {
            Utils.shouldClickButton(view);
            // Moves focus to a dummy field first, so the focused field's focus-loss handling runs
            // before the checks.
            dummyET.requestFocus();
            salesPresenter.applyQuantityAndSave(notesEt.getText().toString().trim());
            // Next needs a customer, a valid due date and, in duplicate or convert mode with
            // inventory on, enough stock for the lines.
            if (ensureClientSelected(true)) {
                if (!validateDueDate()) {
                    return;
                }
                if (salesPresenter.isDuplicateMode() || salesPresenter.isConvertMode()) {
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && !salesPresenter.hasSufficientStock(productList)) {
                        salesPresenter.showInsufficientStockDialog(getChildFragmentManager(), true, getActivity());
                        return;
                    }
                }
                salesPresenter.goToNextStep();
            }
        } else if (viewId == R.id.saveClick) {
            Utils.shouldClickButton(view);
            // Save needs a customer, enough stock in duplicate or convert mode, a non-negative
            // total and a valid due date.
            if (ensureClientSelected(true)) {
                if (salesPresenter.isDuplicateMode() || salesPresenter.isConvertMode()) {
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && !salesPresenter.hasSufficientStock(productList)) {
                        salesPresenter.showInsufficientStockDialog(getChildFragmentManager(), false, getActivity());
                        return;
                    }
                }
                // A negative total, such as a discount larger than the amount, blocks the save.
                if (salesPresenter.getInvoiceTotal() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    return;
                }

                if (!validateDueDate()) {
                    return;
                }

                // A total below the written-off amount requires removing the write-off first
                if (salesPresenter.getWriteOffAmount() > 0 && salesPresenter.getInvoiceTotal() < salesPresenter.getWriteOffAmount()) {
                    ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
                    confirmDeleteDialog.setCancelable(false);
                    confirmDeleteDialog.setData(context, getString(R.string.lbl_message), getString(R.string.delete_confirmation_msg_dialog_for_write_off), getString(R.string.delete), getString(R.string.cancel), this);
                    confirmDeleteDialog.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                    return;
                }
                salesPresenter.saveInvoice();
            }

        } else if (viewId == R.id.cancelClick) {
            Utils.shouldClickButton(view);
            salesPresenter.cancelInvoice();
        } else if (viewId == R.id.deleteClick) {
            Utils.shouldClickButton(view);
            showDeleteConfirmation();
        } else if (viewId == R.id.editClient) {
            // With payment tracking the customer can be changed only while nothing is paid or
            // written off; otherwise toasts say which applies.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (salesPresenter.getPaidAmount() == 0 && salesPresenter.getWriteOffAmount() == 0) {
                    clientSelectedLayout.setVisibility(View.GONE);
                    organisationLayout.setVisibility(View.VISIBLE);
                } else {
                    if(salesPresenter.getPaidAmount() > 0)
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_customer));
                    if(salesPresenter.getWriteOffAmount() > 0)
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_customer_for_write_off));
                }
            } else {
                clientSelectedLayout.setVisibility(View.GONE);
                organisationLayout.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.addProductItemBtn) {
            // Shows the negative stock dialog when inventory and its alert are on and
            // availableStock plus grandTotalAmount is below zero.
            if (deviceSetting != null && deviceSetting.isInventoryEnable() && deviceSetting.isNegativeInvStockAlert() && (availableStock + grandTotalAmount) < 0) {
                showNegativeInventoryDialog(view);
            } else {
                addProduct(view);
            }
        } else if (viewId == R.id.selectAccountLayout) {
            Utils.shouldClickButton(view);
            Intent accSelection = new Intent(context, AccountSelectionActivity.class);
            accSelection.putExtra(AccountSelectionActivity.EXTRA_SELECTION_MODE, 1);
            startActivityForResult(accSelection, 111);
        } else if (viewId == R.id.productRl) {
            // The item section toggles only in item mode. Opening it collapses discount and tax;
            // in edit mode it opens on the add-more row.
            if (!invoiceRequiredSwitch.isChecked()) {
                if (addProductRL.getVisibility() == View.VISIBLE) {
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    if (salesPresenter.isEditMode()) {
                        productLayoutRl.setVisibility(View.GONE);
                        addMoreProducts.setVisibility(View.VISIBLE);
                    }
                    addProductRL.setVisibility(View.VISIBLE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                    discountTaxBodyLL.setVisibility(View.GONE);
                    totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
            }
        } else if (viewId == R.id.removeProductLayoutImg) {
            productLayoutRl.setVisibility(View.GONE);
            addMoreProducts.setVisibility(View.VISIBLE);
            resetProductForm();
        } else if (viewId == R.id.addMoreProducts) {
            // Reopens a blank form with no selected product and, with scanning enabled, restores
            // the scan controls.
            addMoreProducts.setVisibility(View.GONE);
            productLayoutRl.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                inventoryViewLayout.setVisibility(View.VISIBLE);
            }
            selectedProduct = null;
            if (barcodeEnabled) {
                brc_scan_mode_btn.setVisibility(View.VISIBLE);
                showBrcScanMode();
                stopBarcodeScanner();
            }
        } else if (viewId == R.id.tAndCRl) {
            if (tAndCListLl.getVisibility() == View.VISIBLE) {
                tAndCListLl.setVisibility(View.GONE);
                tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            } else {
                tAndCListLl.setVisibility(View.VISIBLE);
                tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            }
        } else if (viewId == R.id.addTamdCTv) {
            Utils.shouldClickButton(view);
            Intent intent = new Intent(context, TermsAndConditionActivity.class);
            // Current terms go out as JSON and the new list returns under 222.
            intent.putExtra("tAndCList", new Gson().toJson(dropDownItems));
            startActivityForResult(intent, 222);
        } else if (viewId == R.id.discountTaxRl) {
            if (discountTaxBodyLL.getVisibility() == View.VISIBLE) {
                setDiscountExpanded(false);
            } else {
                setDiscountExpanded(true);
                addProductRL.setVisibility(View.GONE);
                totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            }
        } else if (viewId == R.id.otherChargesRl) {
            if (otherChargesBodyLL.getVisibility() == View.VISIBLE) {
                setOtherChargesExpanded(false);
            } else {
                setOtherChargesExpanded(true);
                addProductRL.setVisibility(View.GONE);
                totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            }
        } else if (viewId == R.id.moreInfo) {
            if (clientDetailsLayout.getVisibility() == View.VISIBLE) {
                clientDetailsLayout.setVisibility(View.GONE);
                moreInfo.setText(context.getString(R.string.more_info));
            } else {
                clientDetailsLayout.setVisibility(View.VISIBLE);
                moreInfo.setText(context.getString(R.string.less_info));
            }

        } else if (viewId == R.id.attachmentRl) {
            Utils.shouldClickButton(view);
            Intent intent = new Intent(getActivity(), AttachmentActivity.class);
            // Current attachments go to the attachment screen; the updated list returns under 998.
            intent.putExtra("AttachmentList", (ArrayList) salesPresenter.getAttachmentList());
            startActivityForResult(intent, 998);
        } else if (viewId == R.id.signatureRl) {
            Utils.shouldClickButton(view);
            if (Utils.isObjNotNull(salesPresenter.getSelectedClient())) {
                // The detail passed to the signature screen is the client name and the invoice
                // date on separate lines, or only the date when the name is empty.
                String clientName = clientNameTv.getText().toString().trim();
                String contactName = "";
                if (Utils.isObjNotNull(salesPresenter.getSelectedClient())) {
                    contactName = salesPresenter.getSelectedClient().getContactPersonName();
                }
                if (!Utils.isStringNotNull(clientName))
                    clientName = !Utils.isStringNotNull(clientName) ? clientName + "\n" + contactName : contactName;
                String invoiceDetail = Utils.isStringNotNull(clientName) ? clientName + "\n" + invoiceDateTv.getText().toString().trim() : invoiceDateTv.getText().toString().trim();
                Intent intent = new Intent(getActivity(), ClientSignatureActivity.class);
                intent.putExtra("SignatureDetail", salesPresenter.getSignatureDetail());
                intent.putExtra("InvoiceDetails", invoiceDetail);
                startActivityForResult(intent, 223);
            } else {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_select_customer));
            }
        } else if (viewId == R.id.headerFooterRl) {
            Intent headerFooterIntent = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
            // Header and footer text go out and return under 333.
            headerFooterIntent.putExtra("headerData", salesPresenter.getHeaderData());
            headerFooterIntent.putExtra("footerData", salesPresenter.getFooterData());
            startActivityForResult(headerFooterIntent, 333);
        } else if (viewId == R.id.headerFooterSignLl) {
            if (headerFooterSignDetails.getVisibility() == View.VISIBLE) {
                headerFooterSignDetails.setVisibility(View.GONE);
                headerFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            } else {
                headerFooterSignDetails.setVisibility(View.VISIBLE);
                headerFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            }
        } else if (viewId == R.id.notesLl) {
            if (notesEt.getVisibility() == View.VISIBLE) {
                notesEt.setVisibility(View.GONE);
                notesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            } else {
                notesEt.setVisibility(View.VISIBLE);
                notesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            }
        } else if (viewId == R.id.discountTaxSettingClick) {
            Intent intent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
            // Edit-like modes also pass the invoice and per-item tax lists together with the
            // discount-on setting; the result returns under 899.
            boolean isEditMode = salesPresenter.isEditMode() || salesPresenter.isDuplicateMode() || salesPresenter.isConvertMode();
            intent.putExtra("edit_mode", isEditMode);
            intent.putExtra("from", 111);
            intent.putExtra("hasTax",salesPresenter.hasTax);
            if (isEditMode) {
                ArrayList<TaxEntity> taxesAndChargeList = new ArrayList<>();
                taxesAndChargeList.addAll(taxEntities);
                taxesAndChargeList.addAll(otherTaxEntities);
                intent.putExtra("tax_entity_list", taxesAndChargeList);
                intent.putExtra("discount_on_setting",  salesPresenter.getDiscountOnSetting());
            }
            startActivityForResult(intent, 899);
        } else if (viewId == R.id.roundOffLabelTv) {
            showRoundOffDialog();
        } else if (viewId == R.id.invoiceDateRl) {
            // The invoice date is locked once a sales return exists.
            if (isSalesReturn) {
                Utils.showToastMsg(getActivity(), getString(R.string.sales_return_available));
            } else {

                hideKeyboard();
                // datePickerTarget is set before the dialog is shown because onDateSet uses it to
                // decide which field to fill.
                datePickerTarget = 0;
                TransactionDatePickerDialog transactionDatePickerDialog = new TransactionDatePickerDialog();
                transactionDatePickerDialog.setData(invoiceDateTv.getText().toString(), deviceSetting, this);
                transactionDatePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
            }
        } else if (viewId == R.id.dueDateClick) {
            showDueDateDropDown();
        } else if (viewId == R.id.customDueDateTv) {
            datePickerTarget = 1;
            TransactionDatePickerDialog transactionDatePickerDialog = new TransactionDatePickerDialog();
            // The due-date picker uses the invoice date as its minimum.
            transactionDatePickerDialog.setDataWithMinDate(mTvNewDueDate.getText().toString(), deviceSetting, this, salesPresenter.getInvoiceDate());
            transactionDatePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
        } else if (viewId == R.id.addOtherChargesRl) {
            Intent intent = new Intent(getActivity(), OtherChargeActivity.class);
            startActivityForResult(intent, 444);
        } else if (viewId == R.id.customFieldLL) {
            boolean isExpand = customFieldListLL.getVisibility() != View.VISIBLE;
            toggleCustomFields(isExpand);
        } else if (viewId == R.id.addCustomFieldRl) {
            Intent customFieldIntent = new Intent(getActivity(), AddCustomFieldActivity.class);
            startActivity(customFieldIntent);
        } else if (viewId == R.id.invoiceNoTv) {
            Utils.shouldClickButton(view);
            // Edit mode edits the number directly; new sales first choose a setting type.
            if (salesPresenter.isEditMode()) {
                FormatNoDialog formatNoDialog = new FormatNoDialog();
                formatNoDialog.setData(invoiceNoTv.getText().toString().trim(), this);
                formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
            } else {
                TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
            }

        } else if (viewId == R.id.poDateRl) {
            hideKeyboard();
            datePickerTarget = 3;
            TransactionDatePickerDialog transactionDatePickerDialog = new TransactionDatePickerDialog();
            // The PO picker also takes this fragment as cancel listener, so cancelling clears the
            // PO date.
            transactionDatePickerDialog.setDataWithCancelListener(poDateTv.getText().toString(), deviceSetting, this, this);
            transactionDatePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
        } else if (viewId == R.id.addMoreField) {
            Intent intent = new Intent(getActivity(), ShowAndHideFieldActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.brc_scan_mode_btn) {
            // Camera permission is checked first even for the Bluetooth scanner. With always-ask
            // on, the chooser dialog decides; otherwise the stored type opens the camera panel or
            // the Bluetooth panel. The scan button hides afterwards.
            if (checkCameraPermission(R.id.brc_scan_mode_btn)) {
                if (barcodeEnabled) {
                    if (deviceSetting.getBarcodeScannerAlwaysAsk()) {
                        BarcodeScannerSettingDialog barcodeScannerSettingDialog = new BarcodeScannerSettingDialog();
                        barcodeScannerSettingDialog.setListener(this);
                        barcodeScannerSettingDialog.show(getActivity().getSupportFragmentManager(), TAG);
                    } else {
                        if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                            showBarcodeScanner();
                            onIndexChanged(R.id.productRl);
                            add_item_below_div.setVisibility(View.GONE);
                        } else if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                            if (ensureBluetoothPermission(R.id.brc_scan_mode_btn)) {
                                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                // Without an enabled adapter, ask the user to turn Bluetooth on
                                if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                                    showBluetoothScanner();
                                } else {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    try {
                                        bluetoothEnableLauncher.launch(enableBtIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }
                        }
                    }
                    brc_scan_mode_btn.setVisibility(View.GONE);
                }
            }
        } else if (viewId == R.id.doneButtonBluetoothScan) {
            Log.d("barcodeScanner", "doneButonBluettothScan : ");
            showBrcScanMode();
        } else if (viewId == R.id.doneButtonBuiltInScan) {
            Log.d("barcodeScanner", "doneButonBuiltInScan : ");
            stopBarcodeScanner();
        } else if (viewId == R.id.newBarcodeScanLinLay) {
            if (checkCameraPermission(R.id.brc_scan_mode_btn)) {
                Log.d("barcodeScanner", "newBarcodeScanLinLay : ");
                // awaitingScannerChoice is set first, so onScannerChosen fills the barcode field
                // instead of opening the in-form scanner.
                awaitingScannerChoice = true;
                if (!deviceSetting.getBarcodeScannerAlwaysAsk()) {
                    selectBarcodeScanner(deviceSetting.getBarcodeScannerDeviceType(), deviceSetting.getBarcodeScannerAlwaysAsk());
                } else {
                    BarcodeScannerSettingDialog barcodeScannerSettingDialog = new BarcodeScannerSettingDialog();
                    barcodeScannerSettingDialog.setListener(this);
                    barcodeScannerSettingDialog.show(getActivity().getSupportFragmentManager(), TAG);
                }
            }
        } else if (viewId == R.id.doneButtonBluetoothScan_new) {
            Log.d("barcodeScanner", "doneButtonBluetoothScan_new : ");
            toggleBluetoothScanner(false);
            // An empty barcode field brings back the scan button.
            if (edt_barcode.getText().toString().equals("")) {
                newBarcodeScanLinLay.setVisibility(View.VISIBLE);
                edt_barcode.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.saveAsCreditClick) {
            Utils.shouldClickButton(view);
            // Same checks as Save: customer, stock in duplicate or convert mode, non-negative
            // total, due date and write-off.
            if (ensureClientSelected(true)) {
                if (salesPresenter.isDuplicateMode() || salesPresenter.isConvertMode()) {
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && !salesPresenter.hasSufficientStock(productList)) {
                        salesPresenter.showInsufficientStockDialog(getChildFragmentManager(), false, getActivity());
                        return;
                    }
                }
                if (salesPresenter.getInvoiceTotal() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    return;
                }

                if (!validateDueDate()) {
                    return;
                }

                if (salesPresenter.getWriteOffAmount() > 0 && salesPresenter.getInvoiceTotal() < salesPresenter.getWriteOffAmount()) {
                    ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
                    confirmDeleteDialog.setCancelable(false);
                    confirmDeleteDialog.setData(context, getString(R.string.lbl_message), getString(R.string.delete_confirmation_msg_dialog_for_write_off), getString(R.string.delete), getString(R.string.cancel), this);
                    confirmDeleteDialog.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                    return;
                }
                salesPresenter.saveInvoice();
            }
        }
    }

    private int firstRequestCode;

    private int secondRequestCode;


    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling the PO date picker clears the stored PO date and restores the placeholder.
        Log.d("checkkk", "onCancel");
        salesPresenter.setPoDate(null);
        poDateTv.setText(getResources().getString(R.string.select_po_date));

    }


    /**
     * Creates the view: binds views, sets presenter-independent state, fetches the shared
     * presenter, adjusts layout for edit mode, starts payment link, tax and other charge loading,
     * then loads device settings before initializeFragment, which reads deviceSetting and the
     * presenter.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sale_step_one, container, false);
        ButterKnife.bind(this, view);
        initData();
        bindCustomFieldViews(view);
        setCustomFieldClickListeners();
        // Activity-scoped, so the sale's state is shared across the steps of the same activity.
        salesPresenter = new ViewModelProvider(requireActivity()).get(InvoicePresenter.class);
        salesInvoiceHelper = salesPresenter;
        if (salesPresenter.isEditMode()) {
            clientSelectedLayout.setVisibility(View.VISIBLE);
            organisationLayout.setVisibility(View.GONE);
            clientSelectorRl.setVisibility(View.GONE);
            deleteClick.setVisibility(View.VISIBLE);
        }
        setDiscountExpanded(false);
        setOtherChargesExpanded(false);
        toggleCustomFields(false);
        salesPresenter.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);
        salesPresenter.loadPaymentLinks();
        // Tax account details feed the enable checks in the bind methods.
        salesPresenter.getTaxAccountDetails().observe(getViewLifecycleOwner(), new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
                taxAccountDetails = taxAccountDetailEntities;
            }
        });
        salesPresenter.loadTaxes();
        salesPresenter.loadOtherCharges();

        loadDeviceSettings();
        initializeFragment();
        inventorySwitch.setOnCheckedChangeListener(this::toggleManageInventory);

        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), setting -> {
            applyAppSettings(setting);
        });



        salesPresenter.getClientList().observe(getViewLifecycleOwner(), this::setClientList);

        // Edit mode also checks for sales returns, observed with the activity as owner.
        if (salesPresenter.isEditMode()) {
            long orgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            salesPresenter.setOrganisationId(orgId);

            // A non-zero count means a sales return already exists, so the sale is locked
            salesPresenter.getSalesReturnCount().observe(getActivity(), countrySale -> {
                if (countrySale != 0) {
                    isSalesReturn = true;
                    invoiceRequiredSwitch.setEnabled(false);
                    Utils.disable(productRl);
                    Utils.disable(addProductRL);
                    Utils.disable(discountTaxRl);
                    Utils.disable(discountTaxBodyLL);
                    Utils.disable(otherChargesRl);
                    Utils.disable(otherChargesBodyLL);
                    Utils.disable(RoundOffRl);
                    Utils.showToastMsg(getActivity(), getString(R.string.sales_return_already_present));
                }
            });
        }

        return view;
    }



    /**
     * Writes a picked date into the field chosen by datePickerTarget. The calendar is cleared
     * first, so time fields are zero and dates compare by day.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int shiftedValue = 7 << 1;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        switch (datePickerTarget) {
            case 0:

                // A new invoice date re-applies the current due-date option, so credit-term due
                // dates move with it.
                salesPresenter.setInvoiceDate(calendar.getTime());
                invoiceDateTv.setText(formatDisplayDate(calendar.getTime()));
                applyDueDateOption(dateFieldType);
                break;


            case 1:
                String strDate = invoiceDateTv.getText().toString();
                Date date = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), strDate);
                // A due date on or after the invoice date is accepted; an earlier one only shows a
                // toast.
                if (calendar.after(DateUtil.convertDateToCalender(date)) || calendar.equals(DateUtil.convertDateToCalender(date))) {
                    salesPresenter.setDueDate(calendar.getTime());
                    mTvNewDueDate.setText(formatDisplayDate(calendar.getTime()));
                } else {
                    Utils.showToastMsg(context, getResources().getString(R.string.dont_set_duedate_before));
                }
                break;
            case 3:
                salesPresenter.setPoDate(calendar.getTime());
                poDateTv.setText(formatDisplayDate(calendar.getTime()));
                break;
        }
    }



    /**
     * Replaces an edited line. For tracked products the presenter's stock changes by the negated
     * previous quantity before the line is swapped; round-off is then reset and totals recomputed.
     */
    @Override
    public void onProductUpdated(ProductEntity product, int position, double previousQuantity) {
        try {
            if (product.isEnableInvoice()) {
                salesPresenter.updateStockQuantity(product.getUniqueKeyProduct(), -previousQuantity);
            }
            productList.set(position, product);

            Log.v("checking_call", "10");
            resetRoundOff();
            salesPresenter.recalculateTotals();
            productListAdapter.setProducts(productList);
            taxListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }



    @Override
    public void onTransactionNoResetClick() {
        // Opens the reset dialog with the presenter's sale prefix and number.
        FormatNoEntity formatNoEntity = salesPresenter.getFormatNoEntity();
        TransactionNoResetDialog transactionNoResetDialog = new TransactionNoResetDialog();

        transactionNoResetDialog.setData(formatNoEntity.getSaleFormatName(),
                formatNoEntity.getSaleFormatNo(), 1, 0, true, this);
        transactionNoResetDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }


    @Override
    public void onProductItemClick(int position) {
        // Opens the edit dialog for a line with the per-item taxes and the invoice's tax type,
        // discount type and currency; blocked once a sales return exists.
        if (!isSalesReturn) {
            this.editingPosition = position;
            AddProductDialog addProductDialog = new AddProductDialog();
            addProductDialog.initDialog("edit_details", productList.get(position),
                    editingPosition, this, deviceSetting,
                    otherTaxEntities,
                    salesPresenter.getInvoiceTaxType(),
                    salesPresenter.getInvoiceDiscountType(),
                    111, salesPresenter.getInvoiceCurrency());
            addProductDialog.show(getChildFragmentManager(), "PaymentDlg");
        }
    }


    @Override
    public void onDialogButtonClick(int actionCode) {
        // OK clears the round-off and recomputes totals.
        if (R.id.dialogOk == actionCode) {
            salesPresenter.setRoundOffAmount(0.0);
            salesPresenter.recalculateTotals();
        }

    }



    @Override
    public void onFormatNoSelected(String transactionType, long transactionId) {

        // Marks the number as edited and shows prefix followed by number.
        salesPresenter.setFormatNoEdited(true);
        salesPresenter.setInvoiceNo(transactionType.concat(String.valueOf(transactionId)));
        invoiceNoTv.setText(transactionType.concat(String.valueOf(transactionId)));
    }


    private void onProductsChanged(Boolean changed) {
        refreshProductViews();
    }


    private void requestReload() {
        salesPresenter.reloadData();
    }


    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void onListItemClick(AdapterView parent, View itemView, int position, long id) {
        selectListItem(position);
    }


    private void addSelectedProduct() {
        addProduct(selectedProduct);
    }


    private void onOptionItemClick(AdapterView parent, View itemView, int position, long id) {
        selectOption(position);
    }


    // Rounds the value to the nearest multiple of step
    private double roundToNearest(double value, double step) {
        // Example: 117.63 with step 5 gives round(23.526) = 24, so 120.
        double rounded = Math.round(value / step);
        return rounded * step;
    }


    private void onConfirmDialogResult(View view, int buttonId, int which, Object data) {
        if (buttonId == R.id.dialogOk) {
            performConfirmedAction(view);
        }
    }


    // Rounds the value up to the next multiple of step
    private double roundUp(double value, double step) {
        // Example: 117.63 with step 10 gives ceil(11.763) = 12, so 120.
        return Math.ceil(value / step) * step;
    }


    // Rounds the value down to the previous multiple of step
    private double roundDown(double value, double step) {
        // Example: 117.63 with step 10 gives floor(11.763) = 11, so 110.
        return Math.floor(value / step) * step;
    }


    /**
     * Formats a date in the device's date format; empty when device settings are missing.
     */
    private String formatDisplayDate(Date date) {
        return Utils.isObjNotNull(deviceSetting)
                ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date) : "";
    }


    // Maps a due-date option to its number of days
    private int getDueDays(int option) {
        // Options 0 to 2 return 0. applyDueDateOption handles 0 and 2 itself, so option 1 falls
        // here and its due date equals the invoice date. Example: option 3 gives 7 days.
        switch (option) {
            case 3:
                return 7;
            case 4:
                return 10;
            case 5:
                return 15;
            case 6:
                return 30;
            case 7:
                return 45;
            case 8:
                return 60;
            case 9:
                return 90;
            default:
                return 0;
        }
    }


    private void onItemPositionChanged(int position) {}


    private void showDiscountAmount(DiscountEntity entity) {
        discountAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), entity.getDiscountAmount(), 11));
    }


    /**
     * Settings callbacks only make the presenter recompute totals.
     */
    @Override
    public void onSettingsChanged() {
        salesPresenter.recalculateTotals();
    }


    @Override
    public void onFormatChanged(String formatName, int formatNo) {
        salesPresenter.recalculateTotals();
    }


    @Override
    public void onSettingSaved() {
        salesPresenter.recalculateTotals();
    }


    /**
     * Shows the product-added splash for 500 ms with the scanning indicator stopped, then clears
     * the splash text and restarts the indicator.
     */
    @SuppressLint("StaticFieldLeak")
    public class BluetoothScanSplashTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bluetoothScanningIndicator.setVisibility(View.GONE);
            bluetoothScanningIndicator.stopAnimation();
            Utils.showHideAnimate(bluetoothScanSplash_lin_lay, true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utils.showHideAnimate(bluetoothScanSplash_lin_lay, false);
            bluetoothScanProductName.setText("");
            bluetoothScanProdNameDesc.setText("");
            bluetoothScanningIndicator.setVisibility(View.VISIBLE);
            bluetoothScanningIndicator.startAnimation();
        }
    }


    private List<TaxAccountDetailEntity> taxAccounts;


    /**
     * Watcher for the quantity field: rejects invalid keystrokes, passes valid text to the
     * presenter and refreshes the per-item discount total.
     */
    class QuantityInputWatcher implements TextWatcher {

        EditText editText;
        String previousText = "";

        QuantityInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // A non-null result is replacement text for an invalid keystroke; setting it re-enters
            // this watcher with valid text.
            String validText = Utils.getValidArgumentsToEnter(s.toString(), previousText, allowedChars);
            if (validText != null) {
                editText.setText(validText);
                editText.setSelection(validText.length());
            } else {
                salesPresenter.updateQuantity(s.toString());
                refreshDiscountTotal();

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // The add button follows isProductInputValid after every change.
            if (isProductInputValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1f);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }
            // Remaining stock shows only for the quantity field, with inventory on and a tracked
            // selected product; the negated quantity delta is passed, so a positive delta lowers
            // the remaining figure.
            if (Utils.isObjNotNull(editText) && editText.getId() == R.id.productQtyEdt && deviceSetting != null && deviceSetting.isInventoryEnable() &&
                    Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice()) {

                showRemainingStock(selectedProduct, -salesPresenter.getQuantityDelta());
            }

        }
    }


    /**
     * Watcher used for the rate field: same rejection of invalid keystrokes, valid text goes to
     * the presenter's updateSetting and the per-item discount total is refreshed.
     */
    class SettingInputWatcher implements TextWatcher {

        EditText editText;
        String previousText = "";

        SettingInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            String validText = Utils.getValidArgumentsToEnter(s.toString(), previousText, allowedChars);
            if (validText != null) {
                editText.setText(validText);
                editText.setSelection(validText.length());
            } else {
                salesPresenter.updateSetting(s.toString());
                refreshDiscountTotal();

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (isProductInputValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1f);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }

        }

    }
}
