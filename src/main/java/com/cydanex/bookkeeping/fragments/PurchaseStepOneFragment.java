package com.cydanex.bookkeeping.fragments;

import callbacks.DiscountObserver;
import callbacks.DraftPurchaseObserver;
import callbacks.PaymentLinksObserver;
import callbacks.ProductSearchObserver;
import callbacks.ProductsObserver;
import callbacks.PurchaseObserver;
import callbacks.ScanResultCallback;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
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
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import controllers.InvoiceItemsController;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import p4.p_2;
import com.journeyapps.barcodescanner.ScanOptions;
import dialogs.ConfirmationDialog;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import androidx.core.content.ContextCompat;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddClientActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import graphics.DrawableTintHelper;
import listeners.ClientFieldClickListener;
import listeners.ClientFieldTouchListener;
import listeners.ClientItemClickListener;
import listeners.CancelEnableProductListener;
import listeners.EnableProductListener;
import listeners.ProductLoaderTask;
import listeners.ProductSelectionDelayTask;
import android.widget.CompoundButton;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.cydanex.bookkeeping.activities.PermissionActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.HashMap;
import dialogs.TransactionDatePickerDialog;
import a2.aa;
import a2.ga;
import a2.gb;
import a2.ha;
import a2.ia;
import a2.la;
import a2.wa;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.widget.ListView;
import androidx.activity.result.ActivityResultLauncher;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import java.util.Date;
import android.view.MotionEvent;
import androidx.lifecycle.Observer;
import com.cydanex.bookkeeping.activities.ListItemAddCustomFieldsActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import listadapters.ClientDropDownAdapter;
import listadapters.ListItemFieldAdapter;
import callbacks.AmountDiscountRunnable;
import callbacks.DiscountDropDownClickListener;
import callbacks.DiscountDropDownFocusListener;
import callbacks.DiscountTypeSelectedListener;
import callbacks.PercentageDiscountRunnable;
import callbacks.ProductSavedRunnable;
import androidx.core.graphics.drawable.DrawableCompat;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import java.util.Objects;
import barcode.BarcodeResult;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import drawables.DrawableTinter;
import handlers.ScannerStartTask;
import handlers.ProductNameFocusListener;
import handlers.ProductNameClickListener;
import handlers.ProductNameItemClickListener;
import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import adapter.ProductNameAdapter;
import w.h_2;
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
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.DatePicker;
import androidx.lifecycle.ViewModelProvider;
import butterknife.ButterKnife;
import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import java.util.Calendar;
import scanner.BarcodeScanOptions;

public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener, CustomFieldActionListener, DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener, FormatNoDialog.FormatNoListener,
        PurchaseDialogHost.DialogCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener, ClientSelectionListener {

    /**
     * Tag for verbose logs, and also the fragment-manager tag under which the scanner chooser
     * dialog is shown from onButtonClick.
     */
    private static final String LOG_TAG = "PurchaseStepOneFragment";

    private static int instanceCounter = 0;

    @BindView(R.id.discountTaxRl)
    RelativeLayout discountTaxRl;
    @BindView(R.id.productTaxListRv)
    RecyclerView productTaxListRv;
    @BindView(R.id.productDiscountDropDown)
    AccountAutoCompleteView productDiscountDropDown;

    @BindView(R.id.otherChargesRl)
    RelativeLayout otherChargesRl;
    @BindView(R.id.addOtherChargesRl)
    RelativeLayout addOtherChargesRl;
    @BindView(R.id.otherChargesRv)
    RecyclerView otherChargesRv;
    @BindView(R.id.attachmentCountTv)
    TextView attachmentCountTv;
    @BindView(R.id.attachmentLl)
    LinearLayout attachmentLl;
    @BindView(R.id.clientDetailsLayout)
    LinearLayout clientDetailsLayout;
    @BindView(R.id.clientSelectorRl)
    LinearLayout clientSelectorRl;
    @BindView(R.id.clientOrgName)
    AutoCompleteTextView clientOrgName;
    @BindView(R.id.editClient)
    TextView editClient;
    @BindView(R.id.productItemNameAutoEdt)
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView(R.id.productSelectionTv)
    TextView productSelectionTv;
    @BindView(R.id.discountPercentageEdt)
    DecimalEditText discountPercentageEdt;
    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;
    @BindView(R.id.discountDropDown)
    AccountAutoCompleteView discountDropDown;
    @BindView(R.id.discountLL)
    LinearLayout discountLL;
    @BindView(R.id.totalDiscountTaxAmountTv)
    TextView totaldiscountTaxAmountTv;
    @BindView(R.id.selectedProductListRv)
    RecyclerView selectedProductListRv;
    @BindView(R.id.taxListRv)
    RecyclerView taxListRv;
    @BindView(R.id.tAndCListRv)
    RecyclerView tAndCListRv;
    @BindView(R.id.tAndCListLl)
    LinearLayout tAndCListLl;
    @BindView(R.id.customFieldRV)
    RecyclerView customFieldRV;
    // Product Views
    @BindView(R.id.productLayoutRl)
    LinearLayout productLayoutRl;
    @BindView(R.id.removeProductLayoutImg)
    ImageView removeProductLayoutImg;
    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;
    @BindView(R.id.moreInfo)
    TextView moreInfo;
    @BindView(R.id.addMoreField)
    LinearLayout addMoreField;

    @BindView(R.id.headerFooterSignDetails)
    LinearLayout headerFooterSignDetails;

    @BindView(R.id.headerFooterSignPlusIconSign)
    ImageView headerFooterSignPlusIconSign;
    @BindView(R.id.headerFooterSignTv)
    TextView headerFooterSignTv;
    @BindView(R.id.headerFooterSignLl)
    LinearLayout headerFooterSignLl;
    @BindView(R.id.headerFooterSignLlDivider)
    View headerFooterSignLlDivider;
    @BindView(R.id.addHeaderFooterSignTv)
    TextView addHeaderFooterSignTv;


    @BindView(R.id.refNoEt)
    EditText refNoEt;
    @BindView(R.id.refNoLl)
    LinearLayout refNoLl;
    @BindView(R.id.refNoTv)
    TextView refNoTv;

    // UI Components
    @BindView(R.id.customFieldListLL)
    LinearLayout customFieldListLL;
    @BindView(R.id.customFieldLL)
    LinearLayout customFieldLL;
    @BindView(R.id.customFieldTv)
    TextView customFieldTv;
    @BindView(R.id.customFieldFullLl)
    LinearLayout customFieldFullLl;

    @BindView(R.id.notesEt)
    EditText notesEt;
    @BindView(R.id.notesFullLl)
    LinearLayout notesFullLl;
    @BindView(R.id.notesTv)
    TextView notesTv;

    @BindView(R.id.termsConditionLl)
    LinearLayout termsConditionLl;
    @BindView(R.id.tAndCSelectionTv)
    TextView tAndCSelectionTv;
    @BindView(R.id.tAndCRl)
    LinearLayout tAndCRl;
    @BindView(R.id.tAndCRlDivider)
    View tAndCRlDivider;

    @BindView(R.id.addProductItemBtn)
    LinearLayout addProductItemBtn;
    @BindView(R.id.addMoreProducts)
    LinearLayout addMoreProducts;
    /**
     * recalculateTotals parses this view's text back as the item total, so whatever is written
     * here by updateTotals or recalculateTotals becomes input for the next round-off calculation.
     */
    @BindView(R.id.totalProductAmountTv)
    TextView totalProductAmountTv;
    @BindView(R.id.totalOtherChargesTv)
    TextView totalOtherChargesTv;

    @BindView(R.id.invoiceTotalPaidRl)
    RelativeLayout invoiceTotalPaidRl;
    @BindView(R.id.invoiceTotalPaidTv)
    TextView invoiceTotalPaidTv;
    @BindView(R.id.RoundOffRl)
    RelativeLayout RoundOffRl;
    @BindView(R.id.roundOffPlusRb)
    RadioButton roundOffPlusRb;
    @BindView(R.id.roundOffMinusRb)
    RadioButton roundOffMinusRb;
    /**
     * Holds only the size of the round-off as formatted text; its sign lives in roundOffPlusRb and
     * roundOffMinusRb, and recalculateTotals parses the text back from here on every change.
     */
    @BindView(R.id.roundOffAmountDet)
    DecimalEditText roundOffAmountDet;
    @BindView(R.id.clientSelectedLayout)
    RelativeLayout clientSelectedLayout;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.clientAddressTv)
    TextView clientAddressTv;
    @BindView(R.id.clientDeliveryAddress)
    TextView clientDeliveryAddress;
    @BindView(R.id.clientContactTv)
    TextView clientContactTv;
    @BindView(R.id.clientEmailTv)
    TextView clientEmailTv;

    @BindView(R.id.productRl)
    RelativeLayout productRl;

    @BindView(R.id.invoiceDateRl)
    RelativeLayout invoiceDateRl;
    @BindView(R.id.addCustomFieldRl)
    RelativeLayout addCustomFieldRl;
    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;
    @BindView(R.id.invoiceBalanceTv)
    TextView invoiceBalanceTv;

    @BindView(R.id.selectedAccountTv)
    TextView selectedAccountTv;
    /**
     * Focus target used by Save so that whichever field is being edited loses focus before
     * validation runs.
     */
    @BindView(R.id.dummyET)
    EditText dummyET;
    @BindView(R.id.scrollParent)
    NestedScrollView scrollParent;


    @BindView(R.id.invoiceNoTv)
    TextView invoiceNoTv;
    @BindView(R.id.deleteClick)
    LinearLayout deleteClick;
    @BindView(R.id.saveClick)
    LinearLayout saveClick;
    @BindView(R.id.saveAsCreditClick)
    LinearLayout saveAsCreditClick;
    @BindView(R.id.saveTv)
    TextView saveTv;
    /**
     * When checked, the purchase is entered as one amount in productAmountEdt instead of as item
     * lines; the item badge, the discount watcher and the product section toggle all branch on
     * this state.
     */
    @BindView(R.id.invoiceRequiredSwitch)
    CheckBox invoiceRequiredSwitch;
    @BindView(R.id.inventoryViewLayout)
    LinearLayout inventoryViewLayout;
    @BindView(R.id.manageInventoryLayout)
    LinearLayout manageInventoryLayout;
    @BindView(R.id.dividerInventory)
    View dividerInventory;
    @BindView(R.id.inventorySwitch)
    SwitchCompat inventorySwitch;
    @BindView(R.id.productUnitEdt)
    EditText productUnitEdt;
    @BindView(R.id.itemCountTv)
    TextView itemCountTv;
    @BindView(R.id.productRateInpL)
    TextInputLayout productRateInpL;
    @BindView(R.id.productRateEdt)
    DecimalEditText productRateEdt;
    @BindView(R.id.productQtyTxtInpL)
    TextInputLayout productQtyTxtInpL;
    @BindView(R.id.productQtyEdt)
    DecimalEditText productQtyEdt;
    @BindView(R.id.productAmountEdt)
    DecimalEditText productAmountEdt;
    @BindView(R.id.minimumStockEdt)
    DecimalEditText minimumStockEdt;
    @BindView(R.id.openingStockEdt)
    DecimalEditText openingStockEdt;
    @BindView(R.id.openingStockRateEdt)
    DecimalEditText openingStockRateEdt;
    @BindView(R.id.inventoryOpeningDate)
    TextView inventoryOpeningDate;
    @BindView(R.id.productNameTxtInpL)
    TextInputLayout productNameTxtInpL;
    @BindView(R.id.productDescEdt)
    EditText productDescEdt;
    @BindView(R.id.prodDiscountTotalTv)
    TextView prodDiscountTotalTv;
    @BindView(R.id.prodDiscountLL)
    LinearLayout prodDiscountLL;
    @BindView(R.id.prodDiscountPercentageEdt)
    DecimalEditText prodDiscountPercentageEdt;
    @BindView(R.id.prodDiscountAmountEdt)
    DecimalEditText prodDiscountAmountEdt;
    @BindView(R.id.otherChargesBodyLL)
    LinearLayout otherChargesBodyLL;
    @BindView(R.id.otherChargeAllBodyLL)
    LinearLayout otherChargeAllBodyLL;
    @BindView(R.id.discountTaxBodyLL)
    LinearLayout discountTaxBodyLL;

    @BindView(R.id.headerFooterSignatureLl)
    LinearLayout headerFooterSignatureLl;
    @BindView(R.id.headerFooterTick)
    ImageView headerFooterTick;
    @BindView(R.id.signatureTick)
    ImageView signatureTick;
    @BindView(R.id.signatureTv)
    TextView signatureTv;
    @BindView(R.id.addSignatureTv)
    TextView addSignatureTv;
    @BindView(R.id.organisationLayout)
    LinearLayout organisationLayout;
    @BindView(R.id.plusIconSign)
    ImageView plusIconSign;
    @BindView(R.id.discountTotalTv)
    TextView discountTotalTv;
    @BindView(R.id.add_item_below_div)
    View add_item_below_div;
    @BindView(R.id.discountTitle)
    TextView discountTitle;
    @BindView(R.id.discountTaxSettingTitle)
    TextView discountTaxSettingTitle;
    @BindView(R.id.discountTaxTv)
    TextView discountTaxTv;

    @BindView(R.id.invoiceBalanceRl)
    RelativeLayout invoiceBalanceRl;
    @BindView(R.id.recordSaleLabel)
    TextView recordSaleLabel;
    @BindView(R.id.remainingStockTv)
    TextView remainingStockTv;
    @BindView(R.id.amountTotalTv)
    TextView amountTotalTv;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView paidTitleTv;

    @BindView(R.id.dueDateTV)
    TextView mDueDateTV;
    /**
     * Shows the due date as display text, or the select-date placeholder in custom mode;
     * getDueDate and isDueDateValid parse this text back instead of keeping a separate date field.
     */
    @BindView(R.id.customDueDateTv)
    TextView mTvNewDueDate;
    private int permissionRequestCode = 101;
    /**
     * These three views are found by id in bindCustomFieldViews rather than bound by ButterKnife;
     * listItemCustomFieldsLiveData switches between the content layout and the empty-state row.
     */
    ConstraintLayout customFieldContentLayout;
    RecyclerView customFieldRecyclerView;
    RelativeLayout customFieldRl;

    /**
     * Suppliers from the clients LiveData after name localisation. setupClientDropdown inserts a
     * type-5 add-new-supplier row at index 0 of this same list object, and findClientByName
     * matches typed text against its entries.
     */
    private List<ClientEntity> clientList = new ArrayList<>();
    /**
     * Supplier currently matched or picked. It is set by typing (findClientByName), by a dropdown
     * tap, by the new-supplier result and by loading a purchase, and it is read when saving,
     * moving to the next step or opening the signature screen.
     */
    private ClientEntity selectedClient;
    private ArrayAdapter autoCompleteAdapter;
    /**
     * Products received through setProductList. saveProduct searches here only after a typed name
     * misses catalogProducts, and a hit opens the enable-product dialog instead of adding a line.
     */
    private List<ProductEntity> inventoryProducts = new ArrayList<>();
    private List<ProductEntity> allProducts = new ArrayList<>();
    private List<ProductEntity> scannedProducts = new ArrayList<>();

    /**
     * Lines of this purchase. Scans, adds, edits and removals change this list in place and then
     * call presenter.setProductList, while filteredProductsLiveData replaces it with the
     * controller's list on each emission.
     */
    private List<ProductEntity> invoiceProducts = new ArrayList<>();
    private ProductListRecyclerAdapter productListAdapter;

    List<String> accountNames = new ArrayList<>();
    /**
     * Labels loaded from R.array.arr_due_date_option. A due-date mode is used directly as an index
     * into this list, so the array order must match the mode numbers that setDueDateType and
     * getDueDaysForTerm handle.
     */
    private ArrayList<String> dueDateOptions = null;
    /**
     * Current due-date mode: 0 means no due date, 2 a custom date picked by the user, and any
     * other value a fixed term counted from the invoice date.
     */
    private int dueDateMode = 0;
    private int selectedIndex;
    private String pendingText = "";
    /**
     * Settings taken from the controller. Nearly every formatter and parser here reads the
     * currency format, currency symbol or date format from it, so it must be set before
     * initializeScreen runs.
     */
    private DeviceSettingEntity deviceSetting;

    private boolean isDiscountTaxEnabled;

    ModularTermsAndConditionAdapter termsAndConditionAdapter;


    private androidx.lifecycle.Observer<List<ProductEntity>> productSearchObserver = new ProductSearchObserver(this);

    /**
     * Replaces the supplier list on each non-null emission and passes every organisation name
     * through Utils.getAccountName before the dropdown is rebuilt; a null emission leaves the
     * previous list and dropdown in place.
     */
    private androidx.lifecycle.Observer<List<ClientEntity>> clientsLiveData = new androidx.lifecycle.Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clients) {
            if (Utils.isObjNotNull(clients)) {
                clientList = clients;
                int clientListSize = clientList.size();
                for (int i = 0; i < clientListSize; i++) {
                    clientList.get(i).setOrgName
                            (Utils.getAccountName(getActivity(), clientList.get(i).getOrgName()));
                }
                setupClientDropdown();
            }
        }
    };

    private androidx.lifecycle.Observer<List<ProductEntity>> productSearchLiveData = new ProductsObserver(this);

    /**
     * Takes the first account of each non-empty emission as the payment account, both in the
     * controller and on screen; an empty or null list keeps whatever account was chosen before.
     */
    private androidx.lifecycle.Observer<List<AccountsEntity>> accountsLiveData = new androidx.lifecycle.Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accounts) {
            if (Utils.isObjNotNull(accounts) && !accounts.isEmpty()) {
                presenter.setSelectedAccount(accounts.get(0));
                showSelectedAccount(accounts.get(0));
            }
        }
    };

    private androidx.lifecycle.Observer<List<PaymentLinkModel>> paymentLinksObserver = new PaymentLinksObserver(this);

    private int dropDownThreshold = 300;
    /**
     * Gaining focus opens the supplier dropdown. Losing focus validates the typed name without a
     * toast, which may open the not-a-supplier dialog. onActivityResult detaches this listener
     * while it fills in a newly created supplier.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean b) {
            if (b) {
                clientOrgName.showDropDown();
            } else {
                validateClientSelection(false);
            }
        }
    };

    /**
     * Created in initializeFields on the thread that runs onCreateView, so results posted from
     * background work (insert results, saved-product callbacks) run back on that thread.
     */
    private Handler handler;
    private Context context;
    /**
     * Obtained from ViewModelProvider(requireActivity()), so every fragment of the same activity
     * shares this controller instance and its state outlives this fragment's view.
     */
    InvoiceItemsController presenter;


    /**
     * Taxes from getDiscountTaxes, listed by productTaxAdapter inside the product entry form.
     * getSelectedTaxList copies the entries marked selected onto each new line, and the
     * discount/tax settings screen receives this list together with productTaxes.
     */
    private List<TaxEntity> discountTaxes;
    private SalePurchaseTaxListAdapter productTaxAdapter;
    private androidx.lifecycle.Observer<List<TaxEntity>> discountTaxesObserver = new androidx.lifecycle.Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxes) {
            if (Utils.isObjNotNull(taxes)) {
                discountTaxes = taxes;
                int taxesSize = discountTaxes.size();
                for (int i = 0; i < taxesSize; i++) {
                    discountTaxes.get(i).setTaxName(Utils.getAccountName(getActivity(), discountTaxes.get(i).getTaxName()));
                }
                productTaxAdapter.setTaxList(discountTaxes);
            }
        }
    };

    /**
     * Taxes from getProductTaxes, listed by taxListAdapter for the whole purchase. loadPurchase
     * and populateFromPurchase replace entries with the saved taxes and may remove some, so the
     * list can differ from what the controller emitted.
     */
    private List<TaxEntity> productTaxes;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private androidx.lifecycle.Observer<List<TaxEntity>> productTaxesObserver = new androidx.lifecycle.Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxes) {
            if (Utils.isObjNotNull(taxes)) {
                productTaxes = taxes;
                int productTaxesSize = productTaxes.size();
                for (int i = 0; i < productTaxesSize; i++) {
                    productTaxes.get(i).setTaxName(Utils.getAccountName(getActivity(), productTaxes.get(i).getTaxName()));
                }
                taxListAdapter.setTaxList(productTaxes);
            }
        }
    };

    private List<InvoiceCustomFieldModel> invoiceCustomFields;
    private CustomFieldShowAdapter customFieldAdapter;
    private androidx.lifecycle.Observer<List<InvoiceCustomFieldModel>> invoiceCustomFieldsLiveData = new androidx.lifecycle.Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> customFields) {
            if (Utils.isObjNotNull(customFields)) {
                invoiceCustomFields = customFields;
                customFieldAdapter.setFields(invoiceCustomFields);
            }
        }
    };

    private List<ListItemCustomFieldModel> customFieldList;
    adapters.ListItemFieldAdapter listItemAdapter;
    /**
     * An empty list shows the add-field row and hides the field list, while a non-empty list does
     * the reverse. In both cases the adapter receives the list, so the rows on screen match it.
     */
    private final androidx.lifecycle.Observer<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData = new androidx.lifecycle.Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> customFields) {
            if (Utils.isObjNotNull(customFields)) {
                customFieldList = customFields;
                if (customFieldList.size() == 0) {
                    customFieldContentLayout.setVisibility(View.GONE);
                    customFieldRl.setVisibility(View.VISIBLE);
                } else {
                    customFieldContentLayout.setVisibility(View.VISIBLE);
                    customFieldRl.setVisibility(View.GONE);

                }
                listItemAdapter.setFieldList(customFieldList);
            }
        }
    };

    /**
     * Each emission becomes the working line list, after which totals and the tax list are
     * refreshed. The item badge stays hidden while invoiceRequiredSwitch is checked; otherwise 3
     * lines show 3 and an empty list hides the badge.
     */
    private androidx.lifecycle.Observer<List<ProductEntity>> filteredProductsLiveData = new androidx.lifecycle.Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> products) {
            if (Utils.isObjNotNull(products)) {
                invoiceProducts = products;
                productListAdapter.setProducts(invoiceProducts);
                presenter.calculateTotals();
                taxListAdapter.notifyDataSetChanged();
                if (invoiceRequiredSwitch.isChecked()) {
                    itemCountTv.setVisibility(View.GONE);
                } else {
                    if (products.size() > 0) {
                        itemCountTv.setText(String.valueOf(products.size()));
                        itemCountTv.setVisibility(View.VISIBLE);
                    } else {
                        itemCountTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Registered only in loadPurchase. Any non-null payment link list triggers a recalculation of
     * totals; the list itself is not read here.
     */
    private androidx.lifecycle.Observer<List<PaymentLinkModel>> paymentLinkObserver = new androidx.lifecycle.Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinks) {
            if (Utils.isObjNotNull(paymentLinks)) {
                presenter.calculateTotals();
            }
        }
    };

    private androidx.lifecycle.Observer<PurchaseEntity> purchaseLiveData = new PurchaseObserver(this);
    private androidx.lifecycle.Observer<PurchaseEntity> draftPurchaseLiveData = new DraftPurchaseObserver(this);
    /**
     * Starts as '.', and initializeScreen replaces it from the currency format. Every numeric
     * watcher passes it to Utils to accept or correct input, and the line discount watchers treat
     * a lone separator as zero.
     */
    private String decimalSeparator = ".";

    @BindView(R.id.builtInScanProductName)
    TextView builtInScanProductName;
    @BindView(R.id.bluetoothScanProdNameDesc)
    TextView bluetoothScanProdNameDesc;
    @BindView(R.id.bluetoothScanProductName)
    TextView bluetoothScanProductName;
    private androidx.lifecycle.Observer<List<String>> barcodeItemsObserver = new TermsListObserver(this);

    private final int galleryRequestCode = 1507;
    private final int bluetoothRequestCode = 333;
    private final int barcodeRequestCode = 444;
    private final int storageRequestCode = 223;

    private List<OtherChargeEntity> otherCharges;
    private OtherChargesInvoiceAdapter otherChargesAdapter;
    private final androidx.lifecycle.Observer<List<OtherChargeEntity>> otherChargesLiveData = new androidx.lifecycle.Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> charges) {
            if (Utils.isObjNotNull(charges)) {
                otherCharges = charges;
                otherChargesAdapter.setCharges(otherCharges);
            }
        }
    };

    /**
     * fillProductFields sets this to true when the picked product has no positive purchase rate.
     * saveProduct then hands a copy of that product to background work before adding the line.
     */
    private boolean isEditingProduct;
    /**
     * Product picked from the name dropdown (as a clone) or resolved by saveProduct from the typed
     * name. Null means the typed name has not been matched yet; clearProductFields and
     * resetSelectedProductIfRenamed set it back to null.
     */
    private ProductEntity selectedProduct;
    /**
     * Holds the grand total computed by recalculateTotals: item total plus discount/tax total plus
     * the signed round-off, rounded to two decimals.
     */
    private double discountAmount = 0.0;
    private androidx.lifecycle.Observer<DiscountEntity> discountLiveData = new DiscountObserver(this);

    /**
     * Filled by the observer registered in onCreateView. loadPurchase and populateFromPurchase
     * copy each tax's enable flag from the entry whose unique key matches.
     */
    private List<TaxAccountDetailEntity> taxAccountDetails = new ArrayList<>();

    /**
     * Gate for camera results. barcodeCallback ignores results while this is false and clears it
     * on the first result it accepts; the splash tasks and a scan that matched nothing set it back
     * to true.
     */
    private boolean builtInScannerActive = true;
    /**
     * Becomes true only when applyDeviceSettings sees scanning enabled in the settings; the scan
     * button and the add-more path check it.
     */
    private boolean barcodeScanEnabled = false;
    /**
     * Set when the scan icon next to the barcode field is tapped. onScannerChosen uses it to send
     * the chosen scanner to filling that field instead of adding scanned lines, and then clears
     * it.
     */
    private boolean barcodeScanPending = false;

    private boolean defaultTermsCondition = false;

    private String scannedBarcode = "";

    // Handles results from the built-in camera scanner; only the first barcode is taken until scanning is re-armed
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void b(p4.b_2 result) {
            try {
                Log.d("barcodeScanner", "BarcodeCallBack : ");
                // Returns early while builtInScannerActive is false, so further camera frames are
                // ignored until the scanner is re-armed.
                if (result.e() == null || !builtInScannerActive) {
                    return;
                }
                barcodeView.f();
                // Cleared before the barcode is processed, so a second camera result during
                // processing is dropped.
                builtInScannerActive = false;
                scannedBarcode = result.e();
                barcodeView.setStatusText(result.e());
                ArrayList<String> barcodes = new ArrayList<>();
                barcodes.add(result.e());
                onBarcodesScanned(barcodes);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        public void a(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Null until showBarcodeScanner first runs; once set, it marks the camera view as already
     * configured, and later calls skip the setup block.
     */
    private Collection<BarcodeFormat> barcodeFormats;
    // Barcode Scanner Views
    @BindView(R.id.edt_barcode)
    EditText edt_barcode;
    @BindView(R.id.barcode_edit_lin_lay)
    LinearLayout barcode_edit_lin_lay;
    @BindView(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;
    @BindView(R.id.brc_scan_mode_btn)
    LinearLayout brc_scan_mode_btn;
    @BindView(R.id.newBarcodeScanLinLay)
    LinearLayout newBarcodeScanLinLay;
    @BindView(R.id.edt_bluetooth_barcode_new)
    EditText edt_bluetooth_barcode_new;
    @BindView(R.id.bluetoothScanBrEdtTxt)
    EditText bluetoothScanBrEdtTxt;

    @BindView(R.id.builtInBrScanner_lin_lay)
    LinearLayout builtInBrScanner_lin_lay;
    @BindView(R.id.bluetoothScannerRelLay)
    RelativeLayout bluetoothScannerRelLay;
    @BindView(R.id.bluetoothScannerRelLay_new)
    RelativeLayout bluetoothScannerRelLay_new;
    @BindView(R.id.bluetoothScanSplash_lin_lay)
    LinearLayout bluetoothScanSplash_lin_lay;
    @BindView(R.id.bluetoothScanningView)
    ScanningIndicator bluetoothScanningIndicator;
    @BindView(R.id.bluetoothScanningView_new)
    ScanningIndicator bluetoothScanningIndicator_new;

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is started; scan results are delivered to ScanResultCallback.
     */
    private final androidx.activity.result.ActivityResultLauncher<ScanOptions> barcodeScanLauncher =
            registerForActivityResult(
                    new p_2(),
                    new ScanResultCallback(this)
            );



    /**
     * Full product list set by applyProductList. It feeds the name autocomplete, name matching in
     * saveProduct and resetSelectedProductIfRenamed, and the catalogue branch of barcode scanning;
     * several of these read it without a null check, so it must be set before product entry
     * begins.
     */
    private List<ProductEntity> catalogProducts;


    /**
     * Shows the scan banner, waits half a second on a background thread, then hides the banner and
     * sets builtInScannerActive back to true so the camera accepts the next code.
     * addProductOnBarcodeScan starts it after a successful scan when the built-in scanner is the
     * configured device.
     */
    @SuppressLint("StaticFieldLeak")
    public class BluetoothScanSplashTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);  // short delay before the scan banner is hidden again
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Utils.showHideAnimate(builtInBrScanner_lin_lay , false);
            builtInScannerActive = true;
            barcodeView.h();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showHideAnimate(builtInBrScanner_lin_lay , true);

        }
    }



    /**
     * Raw text of the last scanned barcode. addProductOnBarcodeScan sets it for each code and
     * clears it when something was added, and onBarcodeDialogAction copies it into the barcode
     * field.
     */
    private String bluetoothScanText;


    /**
     * Wires the per-line discount fields of the product entry form. Each watcher records the text
     * before the change, asks Utils whether the new text is acceptable, and then either writes
     * back the corrected string or passes the value to the controller and refreshes the line's
     * discount total and taxable amount.
     */
    private void addDiscountWatchers(){
        this.prodDiscountPercentageEdt.addTextChangedListener(new TextWatcher()  {
            String previousText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is the text to put back. setText calls this watcher again with
                // the replacement, and the cursor is moved to the end of it.
                String invalidString = Utils.getValidPercentageArgumentsToEnter(s.toString(), previousText, decimalSeparator, deviceSetting.getCurrencyFormat());
                if (invalidString != null) {
                    prodDiscountPercentageEdt.setText(invalidString);
                    prodDiscountPercentageEdt.setSelection(invalidString.length());
                } else {
                    // Empty text or a lone decimal separator count as zero percent, so clearing
                    // the field removes the discount instead of keeping the last value.
                    if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        presenter.setDiscountPercentage(0);
                    } else {
                        presenter.setDiscountPercentage(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13));
                    }
                    updateDiscountTotal();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        prodDiscountAmountEdt.addTextChangedListener(new TextWatcher()  {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String invalidString = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (invalidString != null) {
                    prodDiscountAmountEdt.setText(invalidString);
                    prodDiscountAmountEdt.setSelection(invalidString.length());
                } else {
                    // Amounts go to the controller as trimmed text; an empty field or a lone
                    // separator is sent as "0".
                    if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        presenter.setDiscountAmount("0");
                    } else {
                        presenter.setDiscountAmount(prodDiscountAmountEdt.getText().toString().trim() );
                    }
                    updateDiscountTotal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Runs through handler after saveSelectedProduct inserted selectedProduct. A positive row id
     * adds the product as a line with the controller's current quantity; zero or a negative id
     * only shows the not-added toast. If selectedProduct became null in between, for example
     * through clearProductFields, nothing is added and no toast is shown.
     */
    private void handleProductInsertResult(long result) {
        if (result > 0) {
            if (selectedProduct != null) {
                selectedProduct.setQty(presenter.getProductQty());
                onProductSelected(selectedProduct);

            }
        } else {
            Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.product_not_added));
        }
    }


    /**
     * Shows the current line's discount and gives the product-entry tax list the amount to tax,
     * which is the line amount less its discount: an amount of 200 with a discount of 20 is taxed
     * on 180. Nothing happens until setupTaxList2 has created productTaxAdapter.
     */
    private void updateDiscountTotal() {
        SalePurchaseTaxListAdapter adapter = productTaxAdapter;
        if (adapter != null) {
            adapter.setTaxableAmount(presenter.getProductAmount() - presenter.getProductDiscount());
            this.prodDiscountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), presenter.getProductDiscount(), false));
            productTaxAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Turns scanned barcodes into purchase lines. Each code first looks for a line already on the
     * purchase and adds one unit to it; failing that, it takes the first catalogue product with
     * the same barcode at quantity one. Products with inventory enabled also get one unit of stock
     * adjusted through the controller. After the loop a splash task runs if anything was added,
     * and otherwise the not-found handler runs.
     */
    private void addProductOnBarcodeScan(ArrayList<String> scannedBarcodes) {
        try {
            Log.d("barcodeScanner", "addProductOnBarcodeScan : barcode size = " + scannedBarcodes.size());
            Iterator<String> iterator = scannedBarcodes.iterator();
            boolean anyProductAdded = false;
            while (iterator.hasNext()) {
                boolean productAdded = false;
                // Only a trailing newline is removed; the comparison with product barcodes below
                // is exact and case-sensitive.
                String barcode = Utils.removeNewLineCharFromEnd(iterator.next());
                bluetoothScanText = barcode;
                // a product already on the invoice gets one more unit
                if (Utils.isListNotNull(invoiceProducts)) {
                    for (int index = 0; index < invoiceProducts.size(); index++) {
                        ProductEntity product = invoiceProducts.get(index);
                        // Products without a barcode are skipped, so an empty code never matches a
                        // product.
                        if (Utils.isStringNotNull(product.getBarcode()) && product.getBarcode().equals(barcode)) {
                            if (product.isEnableInvoice()) {
                                presenter.updateProductStock(product.getUniqueKeyProduct(), 1.0);
                            }
                            Log.d("barcodeScanner", "Existing List : product QTy" + product.getQty());
                            // Example: a line with quantity 2 and purchase rate 50 becomes
                            // quantity 3 with total 150. The break stops at the first line
                            // carrying this barcode.
                            product.setQty(product.getQty() + 1.0);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11));
                            invoiceProducts.set(index, product);
                            refreshProductViews();
                            presenter.calculateTotals();
                            productListAdapter.setProducts(invoiceProducts);
                            taxListAdapter.notifyDataSetChanged();
                            builtInScanProductName.setText(product.getProductName());
                            bluetoothScanProductName.setText(product.getProductName());
                            bluetoothScanProdNameDesc.setText(getString(R.string.lbl_product_added_successfully));
                            anyProductAdded = true;
                            productAdded = true;
                            break;
                        }
                    }
                }
                // otherwise the product is taken from the catalogue with a quantity of one
                if (!productAdded && Utils.isListNotNull(catalogProducts)) {
                    for (int index = 0; index < catalogProducts.size(); index++) {
                        ProductEntity product = catalogProducts.get(index);
                        if (Utils.isStringNotNull(product.getBarcode()) && product.getBarcode().equals(barcode)) {
                            if (product.isEnableInvoice()) {
                                presenter.updateProductStock(product.getUniqueKeyProduct(), 1.0);
                            }
                            Log.d("barcodeScanner", "new List : product QTy" + product.getQty());
                            // A catalogue match starts at quantity 1 whatever quantity the
                            // catalogue entry held. The catalogue entry object itself is appended
                            // to invoiceProducts, without a clone.
                            product.setQty(1.0);
                            product.setTotal(Utils.roundOffByType(product.getQty() * product.getPurchaseRate(), 11));
                            invoiceProducts.add(invoiceProducts.size(), product);
                            refreshProductViews();
                            presenter.calculateTotals();
                            presenter.setProductList(invoiceProducts);
                            productListAdapter.setProducts(invoiceProducts);
                            taxListAdapter.notifyDataSetChanged();
                            builtInScanProductName.setText(product.getProductName());
                            bluetoothScanProductName.setText(product.getProductName());
                            bluetoothScanProdNameDesc.setText(getString(R.string.lbl_product_added_successfully));
                            anyProductAdded = true;
                            productAdded = true;
                            break;
                        }
                    }
                }
            }
            // One splash runs per batch, not per barcode, and the task used depends on the
            // configured scanner device.
            if (anyProductAdded) {
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    new BluetoothScanSplashTask().execute(new Void[0]);
                } else {
                    new DeviceScanSplashTask().execute(new Void[0]);
                }
            }
            // When nothing matched, bluetoothScanText keeps the last code of the batch. The camera
            // is re-armed here because no splash task will run to do it.
            if (!anyProductAdded) {
                if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                    builtInScannerActive = true;
                }
                onBarcodeNotFound();
            } else {
                bluetoothScanText = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Inserts selectedProduct into the product table on the calling thread, schedules an inventory
     * recalculation for it when inventory is enabled on the product, and records its opening stock
     * in the controller's map when the inventory switch is on. The insert result is posted through
     * handler, so handleProductInsertResult runs on the thread that created the handler.
     */
    private void saveSelectedProduct() {
        long productId = AccountingAppDatabase.getInstance(getActivity()).productDao().insert(selectedProduct);
        if (selectedProduct.isEnableInvoice()) {
            InventoryCalculationWorkManager.scheduleCalculation(getContext(), 111,
                    Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false);
        }
        PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        if (inventorySwitch.isChecked()) {
            // The opening-stock map is keyed by the product's unique key, so a key is generated
            // here if the entity has none yet.
            if (selectedProduct.getUniqueKeyProduct() == null) {
                selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
            }
            presenter.getOpeningStockMap().put(selectedProduct.getUniqueKeyProduct(), selectedProduct.getOpeningStockQty());
        }
        handler.post(() -> handleProductInsertResult(productId));
    }


    /**
     * Switches the line discount between percent (0) and amount (any other value). The dropdown
     * shows '%' or the currency symbol, only the matching field stays visible and takes focus,
     * both fields are cleared, and the controller's type is updated before totals are
     * recalculated. Clearing the fields runs the line discount watchers, which set the
     * controller's discount to zero.
     */
    private void setDiscountType(int type) {
        if (type == 0) {
            this.productDiscountDropDown.setText(getString(R.string.percent_symbol));
            this.prodDiscountAmountEdt.setVisibility(View.GONE);
            this.prodDiscountPercentageEdt.setVisibility(View.VISIBLE);
            presenter.updateDiscountType(0);
            this.prodDiscountPercentageEdt.setText("");
            this.prodDiscountAmountEdt.setText("");
            this.prodDiscountPercentageEdt.requestFocus();
        } else {
            this.productDiscountDropDown.setText(deviceSetting.getCurrencySymbol());
            this.prodDiscountPercentageEdt.setVisibility(View.GONE);
            this.prodDiscountAmountEdt.setVisibility(View.VISIBLE);
            presenter.updateDiscountType(1);
            this.prodDiscountPercentageEdt.setText("");
            this.prodDiscountAmountEdt.setText("");
            this.prodDiscountAmountEdt.requestFocus();
        }
        presenter.calculateTotals();
    }


    /**
     * Name changes re-check the add button; rate and quantity get validating watchers. Key
     * listeners restrict both fields to the characters Utils allows for the current settings.
     */
    private void addProductInputListeners() {
        this.productItemNameAutoEdt.addTextChangedListener(new AddButtonStateWatcher());
        this.productRateEdt.addTextChangedListener(new InputValidatingWatcher(this.productRateEdt));
        this.productQtyEdt.addTextChangedListener(new QuantityTextWatcher(this.productQtyEdt));
        this.productQtyEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        this.productRateEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
    }


    /**
     * Opens the supplier form with the typed name filled in; the result comes back under request
     * code 1507, where onActivityResult shows the new supplier.
     */
    private void openAddClientActivity(String text, DialogInterface dialog, int whichButton) {
        Intent addSupplierIntent = new Intent(getActivity(), AddClientActivity.class);
        addSupplierIntent.putExtra("client_name", text);
        addSupplierIntent.putExtra("client_type", 2);
        addSupplierIntent.putExtra("get_result", "");
        startActivityForResult(addSupplierIntent, 1507);
        dialog.cancel();
    }


    /**
     * Builds the percent/currency choice for the line discount. A click or gaining focus sets the
     * adapter again before showing the two options, and picking position 0 or 1 goes to
     * setDiscountType. New purchases start in percent mode, while edit mode keeps the type
     * restored from the saved data.
     */
    private void setupDiscountDropDown() {
        List<String> discountOptions = new ArrayList<>();
        discountOptions.add(getString(R.string.percent_symbol));
        discountOptions.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_item, discountOptions);
        this.productDiscountDropDown.setAdapter(adapter);
        this.productDiscountDropDown.setThreshold(1);
        this.productDiscountDropDown.setEnabled(true);

        this.productDiscountDropDown.setOnClickListener(v -> {
            this.productDiscountDropDown.setAdapter(adapter);
            this.productDiscountDropDown.showDropDown();
        });
        this.productDiscountDropDown.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                this.productDiscountDropDown.setAdapter(adapter);
                this.productDiscountDropDown.showDropDown();
            }
        });
        this.productDiscountDropDown.setOnItemClickListener((parent, view, position, id) -> setDiscountType(position));
        if (!presenter.isEditMode()) {
            setDiscountType(0);
        }
    }


    /**
     * Recomputes the displayed totals from the views themselves: the round-off amount and the item
     * total are parsed back from their text, everything is rounded to two decimals, and the
     * round-off is subtracted while the minus button is checked. The controller receives the
     * unsigned round-off and its type, 2 for minus and 1 for plus.
     */
    private void recalculateTotals() {
        try {
            double totalAmount = presenter.getDiscountTaxTotal();
            double otherIncome;
            double productTotal = 0;
            if (Utils.isObjNotNull(this.roundOffAmountDet.getText().toString().trim())) {
                otherIncome = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), this.roundOffAmountDet.getText().toString().trim(), 11);
            } else {
                otherIncome = 0;
            }
            if (Utils.isStringNotNull(this.totalProductAmountTv.getText().toString())) {
                productTotal = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), this.totalProductAmountTv.getText().toString(), 11);
            }
            double roundedProductTotal = Utils.round(productTotal, 2);
            totalAmount = Utils.round(totalAmount, 2);
            otherIncome = Utils.round(otherIncome, 2);
            // The minus radio makes the round-off negative and selects type 2; otherwise it is
            // added and type 1 is selected.
            if (roundOffMinusRb.isChecked()) {
                presenter.setRoundOffType(2);
                otherIncome = otherIncome * -1;
            } else {
                presenter.setRoundOffType(1);
            }
            // Example: items 100.00, discount/tax total 18.00 and round-off 0.50 with minus
            // checked give 100.00 + 18.00 - 0.50 = 117.50.
            discountAmount = roundedProductTotal + totalAmount + otherIncome;
            presenter.setRoundOffAmount(Math.abs(otherIncome));
            presenter.calculateTotals();

            this.totaldiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), totalAmount, false));
            this.totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), productTotal, false));
            discountAmount = Utils.round(discountAmount, 2);
            this.amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), discountAmount, false));
        } catch (Exception e) {
            // A parsing failure ends up here and leaves the previous totals on screen.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Clearing the supplier text runs the name watcher, which sets selectedClient and the
     * controller's supplier to null.
     */
    private void onClearClientDialogClick(DialogInterface dialog, int whichButton) {
        this.clientOrgName.setText("");
        dialog.cancel();
    }


    /**
     * Builds the number from the purchase format prefix and counter, so prefix 'PUR-' with counter
     * 12 gives 'PUR-12', and stores it in the controller; without a format entity the view keeps
     * its current text.
     */
    private void updateInvoiceNo() {
        if (presenter.getFormatNoEntity() != null) {
            String invoiceNo = presenter.getFormatNoEntity().getPurchaseFormatName() + presenter.getFormatNoEntity().getPurchaseFormatNo();
            invoiceNoTv.setText(invoiceNo);
            presenter.setInvoiceNo(invoiceNo);
        }
    }


    /**
     * Maps a signed round-off onto the two radio buttons and returns the size: -0.45 checks plus
     * and returns 0.45, while 0 or a positive value checks minus and is returned unchanged. Each
     * setChecked call also fires the radio listeners, which run recalculateTotals before the
     * explicit call here.
     */
    private double setRoundOffSign(double otherAmount) {
        if (otherAmount < 0) {
            this.roundOffMinusRb.setChecked(false);
            this.roundOffPlusRb.setChecked(true);
            otherAmount *= -1;
        } else {
            this.roundOffMinusRb.setChecked(true);
            this.roundOffPlusRb.setChecked(false);
        }
        recalculateTotals();
        return otherAmount;
    }


    private void onDialogDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.onDialogDismissed();
    }


    /**
     * Shows the stock expected after this purchase, which is the controller's remaining quantity
     * plus the quantity being entered. Example: 8 in stock plus 3 entered shows 11; with a minimum
     * stock of 12 the text turns red and uses the below-minimum label, and with a minimum of 11 or
     * less it keeps the normal colour. The unit is appended when the product has one.
     */
    private void updateRemainingStock(ProductEntity selectedProduct, double qty1) {
        double remainingProdQty = presenter.getRemainingStockQty(selectedProduct.getUniqueKeyProduct());
        String balanceStockBeforeSale = getString(R.string.balance_stock_after_invoice);

        if (selectedProduct.getMinStockQty() > (remainingProdQty + qty1)) {
            this.remainingStockTv.setTextColor(getResources().getColor(R.color.red));
            balanceStockBeforeSale = getString(R.string.below_minimum_stock);
        } else {
            this.remainingStockTv.setTextColor(getResources().getColor(R.color.secondary_text_color));
        }

        if (Utils.isStringNotNull(selectedProduct.getUnit())) {
            balanceStockBeforeSale +=  " " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (remainingProdQty + qty1), 12) + " " + selectedProduct.getUnit();
        } else {
            balanceStockBeforeSale +=  " " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (remainingProdQty + qty1), 12);
        }
        this.remainingStockTv.setText(balanceStockBeforeSale);
        this.remainingStockTv.setVisibility(View.VISIBLE);
    }


    /**
     * Handles the tax and discount settings result. Only accounts with tax type 2 remain, since
     * the passed list is pruned in place before the controller receives it. If the returned type
     * differs from the current one, both the purchase discount and the line discount go back to
     * percent mode before applyTaxType applies the new type.
     */
    private void applyTaxAccountSelection(int type, List<TaxAccountDetailEntity> accountList) {
        Iterator<TaxAccountDetailEntity> iterator = accountList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTaxType() != 2) {
                iterator.remove();
            }
        }
        presenter.setTaxAccountList(accountList, type);
        if (type != presenter.getTaxType()) {
            setDiscountMode(0);
            setDiscountType(0);
            applyTaxType(type);
        }
    }


    private void showSelectedAccount(AccountsEntity accountsEntity) {
        if (Utils.isObjNotNull(accountsEntity)) {
            this.selectedAccountTv.setText(Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount()));
        }
    }


    /**
     * Decides whether a supplier is set, trying the typed name when nothing was picked. A match is
     * shown and accepted, unmatched non-empty text opens the not-a-supplier dialog, and empty text
     * fails, with a toast only when showToast is true. Save and Next pass true; the focus listener
     * passes false.
     */
    private boolean validateClientSelection(boolean showToast) {
        if (this.selectedClient == null) {
            this.selectedClient = findClientByName();
            if (Utils.isObjNotNull(this.selectedClient)) {
                showClientDetails(this.selectedClient);
                return true;
            } else if (!TextUtils.isEmpty(this.clientOrgName.getText().toString().trim())) {
                showNotSupplierDialog();
                return false;
            } else {
                if (showToast) {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_supplier));
                }
                return false;
            }
        }
        // An already selected supplier is redrawn and accepted without checking the current text
        // again.
        showClientDetails(this.selectedClient);
        return true;
    }



    /**
     * Hides the keyboard, applies the tapped row position as the due-date mode, and closes the
     * popup if it is still showing.
     */
    private void onDiscountItemSelected(PopupWindow popupWindow, AdapterView<?> adapterView, View view, int position, long id) {
        hideSoftKeyboard();
        setDueDateType(position);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Switches the signature row to its edit state when the attachment's file exists in either the
     * attachment download folder or the temp folder. A named but missing file shows the add icon,
     * and a null attachment or an empty name leaves the row unchanged.
     */
    private void updateSignatureView(AttachmentEntity attachmentEntity) {
        if (Utils.isObjNotNull(attachmentEntity)) {
            String fileName = attachmentEntity.getFileName();
            if (Utils.isStringNotNull(fileName)) {
                File file = new File(StorageUtils.getAttachmentImageDownloadDirectory(context), fileName);
                File file2 = new File(StorageUtils.getTempDirectory(context), fileName);
                if (file.exists() || file2.exists()) {
                    Drawable edit = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                    if (edit != null) {
                        DrawableTintHelper.setTint(edit, getResources().getColor(R.color.blue_text_colour));
                    }
                    plusIconSign.setVisibility(View.GONE);
                    addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(edit, null, null, null);
                    addSignatureTv.setCompoundDrawablePadding(10);
                    addSignatureTv.setText(R.string.edit);
                    signatureTick.setVisibility(View.VISIBLE);
                    return;
                }
                signatureTick.setVisibility(View.GONE);
                plusIconSign.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Watches the product name. The add button is enabled at full opacity only while
     * isProductEntryValid holds and is greyed to half opacity otherwise; selectedProduct is
     * dropped once the text no longer names a catalogue product.
     */
    private class AddButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PurchaseStepOneFragment.this.isProductEntryValid()) {
                PurchaseStepOneFragment.this.addProductItemBtn.setClickable(true);
                PurchaseStepOneFragment.this.addProductItemBtn.setAlpha(1.0f);
            } else {
                PurchaseStepOneFragment.this.addProductItemBtn.setClickable(false);
                PurchaseStepOneFragment.this.addProductItemBtn.setAlpha(0.5f);
            }
            PurchaseStepOneFragment.this.resetSelectedProductIfRenamed();
        }
    }

    /**
     * Last non-empty text typed into the supplier field other than the add-new label;
     * onClientSelected passes it to the new-supplier form.
     */
    private String clientName;

    ModularTermsAndConditionAdapter termsAdapter;


    /**
     * Opens the purchase discount dropdown when the field gains focus, but only if the option list
     * has entries.
     */
    private void onDiscountFocusChanged(ArrayList list, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tax list for the whole purchase. This fragment is its change listener, and
     * productTaxesObserver fills it.
     */
    private void setupTaxList() {
        taxListAdapter = new SalePurchaseTaxListAdapter(context, this, deviceSetting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taxListRv.setLayoutManager(linearLayoutManager);
        taxListRv.setAdapter(taxListAdapter);
    }


    /**
     * Shows taxes when dashboard setting 110 is on or the controller has taxes enabled. Otherwise
     * both tax lists are hidden, the section is retitled as discount only, and the controller's
     * taxes are cleared.
     */
    private void updateDiscountTaxSection() {
        HashMap<Integer, CustomDashboardModel> dashboardSettings = presenter.getDashboardSettings();
        // Dashboard setting 110 turns the tax fields on for this screen
        Integer showTax = 110;
        if ((dashboardSettings.get(showTax) != null && dashboardSettings.get(showTax).isShow()) || presenter.taxEnabled) {
            taxListRv.setVisibility(View.VISIBLE);
            productTaxListRv.setVisibility(View.VISIBLE);
            discountTaxTv.setText(getString(R.string.discount_tax));
            discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
        } else {
            taxListRv.setVisibility(View.GONE);
            productTaxListRv.setVisibility(View.GONE);
            discountTaxTv.setText(getString(R.string.discount));
            discountTaxSettingTitle.setText(getString(R.string.discount_setting));
            presenter.clearTaxes();
        }
        // A new notes watcher is attached on every call; each one writes the full text to the
        // controller, so the notes stay current whichever watcher runs.
        notesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null)
                    presenter.setNotes(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private void setupTermsAndConditionList() {
        termsAdapter = new ModularTermsAndConditionAdapter(context);
        tAndCListRv.setNestedScrollingEnabled(false);
        tAndCListRv.setAdapter(termsAdapter);
    }


    /**
     * Resets the product entry form after a line is added or the form is closed: all inputs empty,
     * selection dropped, inventory switch on with the book-keeping start date as opening date,
     * line discount back to percent and zero, tax selection cleared, and the barcode field
     * replaced by its scan icon. Clearing the name, quantity and rate fields runs their watchers,
     * which grey out the add button.
     */
    private void clearProductFields() {
        productItemNameAutoEdt.setText("");
        productQtyEdt.setText("");
        productRateEdt.setText("");
        productDescEdt.setText("");
        productUnitEdt.setText("");
        selectedProduct = null;
        openingStockEdt.setText("");
        minimumStockEdt.setText("");
        openingStockRateEdt.setText("");
        inventoryOpeningDate.setText(formatDisplayDate(deviceSetting.getBookKeepingStartInDate()));
        inventorySwitch.setChecked(true);
        productItemNameAutoEdt.clearFocus();
        // The inventory block is shown only when inventory is enabled in the device settings;
        // fillProductFields hides it again for catalogue products.
        if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable())
            inventoryViewLayout.setVisibility(View.VISIBLE);
        else inventoryViewLayout.setVisibility(View.GONE);
        dividerInventory.setVisibility(View.VISIBLE);
        productLayoutRl.setVisibility(View.GONE);
        addMoreProducts.setVisibility(View.VISIBLE);
        remainingStockTv.setText("");
        remainingStockTv.setVisibility(View.GONE);
        presenter.setProductDiscountAmount("0");
        presenter.setProductDiscountPercentage("0");
        prodDiscountAmountEdt.setText("");
        prodDiscountPercentageEdt.setText("");
        setDiscountType(0);
        productTaxAdapter.resetSelection();
        productUnitEdt.setEnabled(true);
        edt_barcode.setText("");
        edt_barcode.setError(null);
        newBarcodeScanLinLay.setVisibility(View.VISIBLE);
        edt_barcode.setVisibility(View.GONE);
    }


    private void showDiscountDropDown(ArrayList list, View v) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the product section in Bluetooth scan mode. Focus goes to bluetoothScanBrEdtTxt, whose
     * watcher collects the incoming text, the indicator animates, and the entry form is hidden
     * behind the add-more row.
     */
    private void showBluetoothScanner() {
        setActiveSection(R.id.productRl);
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
     * Keeps the supplier selection in step with typing: each change re-matches the supplier by
     * name, and clearing the text also clears the controller's supplier. Click, touch and item
     * taps are handled by separate listener classes.
     */
    private void setupClientAutoComplete() {
        clientOrgName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add-new label is excluded so that picking that row does not overwrite the
                // name the user typed.
                if (!getString(R.string.add_new_supplier).equals(s.toString()) && !TextUtils.isEmpty(s.toString())) {
                    clientName = s.toString();
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedClient = findClientByName();
                } else {
                    selectedClient = null;
                    presenter.setSelectedClient(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clientOrgName.setOnItemClickListener(new ClientItemClickListener(this));
        clientOrgName.setOnClickListener(new ClientFieldClickListener(this));
        clientOrgName.setOnTouchListener(new ClientFieldTouchListener());
        clientOrgName.setOnFocusChangeListener(focusChangeListener);
    }


    /**
     * Checked switches to a single amount entry: the item list, badge and scan button are hidden,
     * the amount field appears, and its current text becomes the product amount. Unchecked
     * restores the item list, showing the badge only when lines exist and the scan button only
     * when scanning is enabled. Totals are recalculated in both cases.
     */
    private void onProductModeToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            presenter.setProductListMode(false);
            totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            productSelectionTv.setVisibility(View.GONE);
            addProductRL.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.GONE);
            productAmountEdt.setVisibility(View.VISIBLE);
            itemCountTv.setVisibility(View.GONE);
            presenter.setProductAmount(productAmountEdt.getText().toString().trim());
            presenter.setItemEntryEnabled(false);
            brc_scan_mode_btn.setVisibility(View.GONE);
        } else {
            presenter.setProductListMode(true);
            productAmountEdt.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.VISIBLE);
            productSelectionTv.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(invoiceProducts) && invoiceProducts.size() > 0)
                itemCountTv.setVisibility(View.VISIBLE);
            if (deviceSetting.isBarcodeScannerEnable()) {
                brc_scan_mode_btn.setVisibility(View.VISIBLE);
            }
            presenter.setItemEntryEnabled(true);
        }
        presenter.calculateTotals();
        taxListAdapter.notifyDataSetChanged();
    }


    /**
     * Shows or hides the Bluetooth capture panel for the barcode field of the entry form. Hiding
     * it reveals edt_barcode and focuses it; that field's watcher then decides from its text
     * whether the field or the scan icon stays visible.
     */
    private void toggleBluetoothScannerNew(boolean show) {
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
     * Closes the Bluetooth panel used for adding lines and brings back the scan button and
     * divider.
     */
    private void hideBluetoothScanner() {
        bluetoothScannerRelLay.setVisibility(View.GONE);
        brc_scan_mode_btn.setVisibility(View.VISIBLE);
        add_item_below_div.setVisibility(View.VISIBLE);
    }


    /**
     * Opens the product suggestions on focus only when the catalogue holds products.
     */
    private void onProductNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && !catalogProducts.isEmpty()) {
            productItemNameAutoEdt.showDropDown();
        }
    }


    /**
     * Shown when a typed name matches a product from inventoryProducts. It cannot be cancelled by
     * tapping outside, so the user must choose one of the two buttons handled by
     * CancelEnableProductListener and EnableProductListener.
     */
    private void showEnableProductDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(getString(R.string.msg_enable_product))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), new CancelEnableProductListener(this))
                .setPositiveButton(getString(R.string.ok), new EnableProductListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    private void hideBarcodeScanner() {
        barcodeView.f();
        barcodeView.setVisibility(View.GONE);
        brc_scan_mode_btn.setVisibility(View.VISIBLE);
        add_item_below_div.setVisibility(View.VISIBLE);
    }


    private void showProductDropDown(View v) {
        if (!catalogProducts.isEmpty()) {
            productItemNameAutoEdt.showDropDown();
        }
    }


    /**
     * Fills the supplier card from a client and hands the client to the controller, swapping the
     * search field for the card; null empties the card and shows the search field again. Empty
     * email and phone hide their rows, while empty addresses show the not-available text.
     */
    private void showClientDetails(ClientEntity clientEntity) {
        if (Utils.isObjNotNull(clientEntity)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                // Runs before setSelectedClient below, so clearSignatureOnClientChange still
                // compares against the previous supplier.
                clearSignatureOnClientChange(clientEntity);
            }
            // Setting the search text runs the name watcher, which re-matches the supplier from
            // clientList.
            clientOrgName.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
            if (TextUtils.isEmpty(clientEntity.getEmail())) {
                clientEmailTv.setVisibility(View.GONE);
            } else {
                clientEmailTv.setVisibility(View.VISIBLE);
                clientEmailTv.setText(clientEntity.getEmail());
            }
            if (TextUtils.isEmpty(clientEntity.getNumber())) {
                clientContactTv.setVisibility(View.GONE);
            } else {
                clientContactTv.setVisibility(View.VISIBLE);
                clientContactTv.setText(clientEntity.getNumber());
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
            presenter.setSelectedClient(clientEntity);
            organisationLayout.setVisibility(View.GONE);
            clientSelectedLayout.setVisibility(View.VISIBLE);
            clientNameTv.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
        } else {
            clientEmailTv.setText("");
            clientAddressTv.setText("");
            clientContactTv.setText("");
            clientDeliveryAddress.setText("");
            presenter.setSelectedClient(null);
            clientSelectedLayout.setVisibility(View.GONE);
            organisationLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A date picker restored with this fragment's child fragments is dismissed so it does not
     * appear again over the new view.
     */
    private void dismissDatePicker() {
        TransactionDatePickerDialog fragment = (TransactionDatePickerDialog) getChildFragmentManager().findFragmentByTag("DatePickerDialog");
        if (Utils.isObjNotNull(fragment)) {
            fragment.dismiss();
        }
    }


    /**
     * Returns true when the camera may be used. Otherwise it starts PermissionActivity with the
     * tapped view id under request code 2022 and returns false, so the caller does nothing further
     * for this tap.
     */
    private boolean checkCameraPermission(int viewId) {
        if (!Utils.isCameraPermissionAllowed(context)) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("view_id", viewId);
            intent.putExtra("permission", android.Manifest.permission.CAMERA);
            startActivityForResult(intent, 2022);
            return false;
        }
        return true;
    }


    /**
     * Expands or collapses the invoice custom field list and flips the arrow icon to match.
     */
    private void toggleCustomFieldList(boolean isVisible) {
        if (isVisible) {
            customFieldListLL.setVisibility(View.VISIBLE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            customFieldListLL.setVisibility(View.GONE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }


    /**
     * Sets context and handler, starts with an empty line list and minus round-off, fills the
     * purchase wording, and loads the due-date labels with the first one shown. It runs in
     * onCreateView before the controller exists, so it must not use presenter.
     */
    private void initializeFields() {
        context = getActivity();
        handler = new Handler();
        invoiceProducts = new ArrayList();
        roundOffMinusRb.setChecked(true);
        roundOffPlusRb.setChecked(false);
        notesTv.setText(getString(R.string.notes_for, getString(R.string.purchase)));
        notesEt.setHint(getString(R.string.notes_for, getString(R.string.purchase)));
        recordSaleLabel.setText(getString(R.string.record_purchase_in));
        dueDateOptions = new ArrayList<>();
        if (dueDateOptions.size() == 0) {
            dueDateOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.arr_due_date_option)));
        }
        if (dueDateOptions.size() > 0) {
            mDueDateTV.setText(dueDateOptions.get(0));
        }
    }


    /**
     * Works on a clone rather than the adapter's own object, then posts ProductSelectionDelayTask
     * to run 200 ms later. If the product cannot be cloned, the stack trace is printed and
     * selectedProduct stays as it was.
     */
    private void onProductItemClicked(AdapterView parent, View view, int position, long id) {
        ProductEntity productEntity = (ProductEntity) parent.getAdapter().getItem(
                position);
        try {
            selectedProduct = (ProductEntity) productEntity.clone();
            Handler handler = new Handler();
            Runnable runnable = new ProductSelectionDelayTask(this);
            handler.postDelayed(runnable, 200);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts ProductLoaderTask on a new thread each time it is called.
     */
    private void loadProductsInBackground() {
        Thread t = new Thread(new ProductLoaderTask(this));
        t.start();
    }


    private void showProductDiscountDropDown(ArrayList list, View v) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                productDiscountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expands or collapses the other-charges body and flips the arrow icon to match.
     */
    private void toggleOtherCharges(boolean isVisible) {
        if (isVisible) {
            otherChargesBodyLL.setVisibility(View.VISIBLE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            otherChargesBodyLL.setVisibility(View.GONE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }


    /**
     * Refreshes deviceSetting from the controller, then parses its field-visibility JSON and shows
     * or hides each optional section. Terms and conditions stay visible when the controller
     * already holds some, and other charges stay visible while their total is non-zero, even if
     * the settings hide them. Null or empty JSON changes nothing.
     */
    private void applyFieldVisibility() {
        deviceSetting = presenter.getDeviceSetting();
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            Gson gson = new Gson();
            FieldVisibilityEntity fieldVisibilityEntity = gson.fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
            presenter.setFieldVisibility(fieldVisibilityEntity);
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
                if (presenter.hasTermsAndConditions()) {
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
                    // Keep other charges visible while an amount is still entered
                    if (presenter.getOtherChargesTotal() != 0.0) otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void onProductDiscountFocusChanged(ArrayList list, View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(list) && list.size() > 0) {
                productDiscountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The list-item custom field views sit in an included layout and are found by id here; this
     * must run before setupListItemCustomFields and the list-item observer use them.
     */
    private void bindCustomFieldViews(View root) {
        customFieldRl = root.findViewById(R.id.customFieldSettingRlListItem);
        customFieldContentLayout = root.findViewById(R.id.customFieldSettingsll);
        customFieldRecyclerView = root.findViewById(R.id.customFieldRvListItem);
    }

    private ArrayAdapter dropDownAdapter;


    /**
     * Returns copies of the entries in discountTaxes marked selected; that is the list shown by
     * productTaxAdapter. A null list gives an empty result.
     */
    private List<TaxEntity> getSelectedTaxList() {
        List<TaxEntity> listToReturn = new ArrayList();

        if (Utils.isObjNotNull(discountTaxes)) {
            for (int i = 0; i < discountTaxes.size(); ++i) {
                if (discountTaxes.get(i).isTaxSelected()) {
                    listToReturn.add(copyTax(discountTaxes.get(i)));
                }
            }
        }
        return listToReturn;
    }


    /**
     * Drops the product that was about to be used and closes the dialog.
     */
    private void onCancelProductSelection(DialogInterface dialog, int which) {
        selectedProduct = null;
        dialog.dismiss();
    }


    /**
     * Returns the first supplier whose organisation name equals the typed text ignoring case,
     * without trimming, so a trailing space prevents a match. If a list exists but nothing
     * matches, the controller's supplier is cleared as a side effect.
     */
    private ClientEntity findClientByName() {

        if (Utils.isObjNotNull(clientList)) {
            for (int i = 0; i < clientList.size(); ++i) {
                if (clientList.get(i).getOrgName().equalsIgnoreCase(clientOrgName.getText().toString())) {
                    return clientList.get(i);
                }
            }
            presenter.setSelectedClient(null);
        }
        return null;
    }


    private void onConfirmProceed(DialogInterface dialog, int which) {
        loadProductsInBackground();
        dialog.dismiss();
    }


    // Deep copy through JSON so the selection state of the original list is not shared
    private TaxEntity copyTax(TaxEntity tax) {
        String taxonString = new Gson().toJson(tax);
        TaxEntity copyTax = new Gson().fromJson(taxonString, TaxEntity.class);
        return copyTax;
    }


    /**
     * Offers round-off choices for the item total plus other charges. PurchaseDialogHost receives
     * the same total, the option list and this fragment as its callback; a failure while showing
     * is reported to Crashlytics.
     */
    private void showRoundOffDialog() {
        ArrayList<RoundOff> roundOffArrayList;

        roundOffArrayList = buildRoundOffOptions(presenter.getItemsTotalAmount() + presenter.getOtherChargesAmount());
        try {
            PurchaseDialogHost roundOffDialog = new PurchaseDialogHost(presenter.getItemsTotalAmount() + presenter.getOtherChargesAmount(), roundOffArrayList, this);
            roundOffDialog.show(this.getChildFragmentManager(), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }


    /**
     * Sends the purchase discount amount text again after the line list changed, or zero when no
     * lines are left, but only if the controller has the purchase discount enabled. Totals are
     * recalculated either way.
     */
    private void applyDiscountAmount() {
        if (presenter.isInvoiceDiscountEnabled()) {
            if (Utils.isObjNotNull(invoiceProducts) && invoiceProducts.size() > 0) {
                presenter.setDiscountAmountText(discountAmountEdt.getText().toString().trim());
            } else
                presenter.setDiscountAmountText("0");
        }
        presenter.recalculateTotals();

    }


    /**
     * Starts capture for the barcode field. The built-in scanner launches the camera scan screen
     * through barcodeScanLauncher; the Bluetooth scanner asks to switch the adapter on when it is
     * missing or off (request 8985) and otherwise opens the Bluetooth capture panel. Any other
     * type does nothing.
     */
    private void openBarcodeScannerByType(int scannerType, boolean isIconBandAll) {
        if (scannerType == Constance.BUILT_IN_DEVICE_SCANNER) {
            deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            Utils.openBarcodeScanner(barcodeScanLauncher, context);
        } else if (scannerType == Constance.BLUETOOTH_SCANNER) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!Utils.isObjNotNull(bluetoothAdapter) ||
                    (Utils.isObjNotNull(bluetoothAdapter) && !bluetoothAdapter.isEnabled())) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                try {
                    startActivityForResult(enableBtIntent, 8985);
                } catch (Exception ex) {

                }
            } else {
                toggleBluetoothScannerNew(true);
            }
        }
    }


    /**
     * Adding needs a name and a quantity that does not parse to zero; the rate may be empty or
     * zero, since the add handler only warns about it. A NumberFormatException while parsing is
     * logged and the method returns true, and without deviceSetting the quantity is not parsed at
     * all.
     */
    private boolean isProductEntryValid() {
        String productQuantity = productQtyEdt.getText().toString().trim();
        String productName = productItemNameAutoEdt.getText().toString().trim();
        try {
            if (!Utils.isStringNotNull(productName)) {
                return false;
            }
            if (!Utils.isStringNotNull(productQuantity)) {
                return false;
            }
            if (Utils.isObjNotNull(deviceSetting)) {
                if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), productQuantity, 12) == 0) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Adds the line described by the entry form. Without a selected product, the trimmed name is
     * looked up ignoring case in catalogProducts (a clone is filled from the form and added), then
     * in inventoryProducts (the enable-product dialog opens instead), and otherwise a new
     * ProductEntity is built and a background thread is started. With a selected product, the form
     * values are copied onto it and it is added.
     */
    private void saveProduct() {
        ProductEntity entity;
        try {
            long loginOrgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0l);
            if (!Utils.isObjNotNull(selectedProduct)) {
                boolean productNameExistInCatalog = false;
                boolean isProductCreatedFromInventory = false;
                for (int i = 0; i < catalogProducts.size(); i++) {
                    if (catalogProducts.get(i).getProductName().trim().toLowerCase().equals(productItemNameAutoEdt.getText().toString().trim().toLowerCase())) {
                        productNameExistInCatalog = true;
                        try {
                            selectedProduct = (ProductEntity) catalogProducts.get(i).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // Quantity, total, rate and discount come from the controller, which the entry
                // watchers kept current; description, unit and barcode are read straight from the
                // views.
                if (productNameExistInCatalog) {
                    selectedProduct.setDescription(productDescEdt.getText().toString().trim());
                    selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
                    selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
                    selectedProduct.setAppliedProductTaxList(getSelectedTaxList());
                    selectedProduct.setQty(presenter.getProductQty());
                    selectedProduct.setTotal(presenter.getProductTotal());
                    selectedProduct.setPurchaseRate(presenter.getProductRate());
                    selectedProduct.setDiscountAmount(presenter.getProductDiscountAmount());
                    selectedProduct.setDiscountPercent(presenter.getProductDiscountPercent());
                    selectedProduct.setDiscountFlag(presenter.getProductDiscountFlag());
                    selectedProduct.setListCustomFields(presenter.getProductCustomFields());
                    onProductSelected(selectedProduct);
                } else {
                    for (int i = 0; i < inventoryProducts.size(); i++) {
                        if (inventoryProducts.get(i).getProductName().trim().toLowerCase().equals(productItemNameAutoEdt.getText().toString().trim().toLowerCase())) {
                            isProductCreatedFromInventory = true;
                            try {
                                selectedProduct = (ProductEntity) inventoryProducts.get(i).clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    if (isProductCreatedFromInventory) {
                        showEnableProductDialog();
                    } else {
                        // saveCustomFields runs before the entity is built, so the controller's
                        // custom field list read below is the one from this form.
                        saveCustomFields();
                        entity = new ProductEntity();
                        selectedProduct = entity;
                        entity.setProductName(productItemNameAutoEdt.getText().toString().trim());
                        entity.setProductCode("");
                        entity.setUnit(productUnitEdt.getText().toString().trim());
                        entity.setOpeningStockRate(getOpeningStockRate());
                        // New products get a rate of 0; the typed price is kept only as the
                        // purchase rate, and the created date is the book-keeping start date.
                        entity.setRate(0d);
                        entity.setDescription(productDescEdt.getText().toString().trim());
                        entity.setBarcode(edt_barcode.getText().toString().trim());
                        entity.setEnable(0);
                        entity.setDeviceCreatedDate(new Date());
                        entity.setModifiedDate(new Date());
                        entity.setOrgId(loginOrgId);
                        entity.setPushFlag(2);
                        entity.setAppliedProductTaxList(getSelectedTaxList());
                        entity.setQty(presenter.getProductQty());
                        entity.setTotal(presenter.getProductTotal());
                        entity.setPurchaseRate(presenter.getProductRate());
                        entity.setDiscountAmount(presenter.getProductDiscountAmount());
                        entity.setDiscountPercent(presenter.getProductDiscountPercent());
                        entity.setDiscountFlag(presenter.getProductDiscountFlag());
                        entity.setCreatedDate(deviceSetting.getBookKeepingStartInDate());
                        entity.setListCustomFields(presenter.getProductCustomFields());
                        // Opening and minimum stock are parsed only with the inventory switch on,
                        // and empty fields become 0; a parse failure is logged and leaves those
                        // values unset.
                        if (inventorySwitch.isChecked()) {
                            String minStr = minimumStockEdt.getText().toString().trim();
                            String oQtyStr = openingStockEdt.getText().toString().trim();
                            try {
                                if (Utils.isStringNotNull(oQtyStr)) {
                                    entity.setOpeningStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), oQtyStr, 12));
                                } else
                                    entity.setOpeningStockQty(0d);
                                if (Utils.isStringNotNull(minStr)) {
                                    entity.setMinStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), minStr, 12));
                                } else {
                                    entity.setMinStockQty(0d);
                                }
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                            entity.setEnableInvoice(inventorySwitch.isChecked());
                        } else {
                            entity.setOpeningStockQty(0d);
                            entity.setMinStockQty(0d);
                            entity.setEnableInvoice(inventorySwitch.isChecked());
                        }
                        // The unique key is assigned on this thread before the background thread
                        // starts.
                        entity.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(getActivity(), "ProductEntity"));
                        new Thread(new la(this)).start();
                    }
                }
            } else {
                // The copy is taken before the form values below are applied, so it still holds
                // the values the product had when it was picked.
                if (isEditingProduct) {
                    try {
                        ProductEntity productCopy = (ProductEntity) selectedProduct.clone();
                        new Thread(new aa(this, productCopy)).start();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                saveCustomFields();
                selectedProduct.setDescription(productDescEdt.getText().toString().trim());
                selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
                selectedProduct.setAppliedProductTaxList(getSelectedTaxList());
                selectedProduct.setQty(presenter.getProductQty());
                selectedProduct.setTotal(presenter.getProductTotal());
                selectedProduct.setPurchaseRate(presenter.getProductRate());
                selectedProduct.setDiscountAmount(presenter.getProductDiscountAmount());
                selectedProduct.setDiscountPercent(presenter.getProductDiscountPercent());
                selectedProduct.setDiscountFlag(presenter.getProductDiscountFlag());
                selectedProduct.setBarcode(edt_barcode.getText().toString().trim());
                selectedProduct.setListCustomFields(presenter.getProductCustomFields());
                onProductSelected(selectedProduct);

            }
            if (Utils.isObjNotNull(taxListAdapter)) {
                taxListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.recordExceptionOnFirebase(e);
        }
    }


    /**
     * Blocks adding when the barcode conflicts with another product. Result 1 flags the barcode
     * field because the code belongs to a product with another name; result 2 flags the name field
     * because that name already has a different barcode. Focus moves to the flagged field.
     */
    private boolean validateBarcode() {
        int barcodeMatch = validateBarcodeMatch();
        if (barcodeMatch != 0) {
            if (barcodeMatch == 1) {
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
     * Maps the default overdue setting onto a due-date option by its digits: a setting containing
     * 15 becomes '15', a space and the day label, and the index of the option with exactly that
     * text is returned. No setting, or no option with that text, gives 0.
     */
    private int getDefaultOverdueIndex() {
        if (!Utils.isObjNotNull(deviceSetting.getDefaultOverdueTimePeriod())) {
            return 0;
        } else {
            if (Utils.isObjNotNull(dueDateOptions) && !deviceSetting.getDefaultOverdueTimePeriod().equals("")) {
                String duePeriod = deviceSetting.getDefaultOverdueTimePeriod().replaceAll("[^0-9]", "");
                if (!duePeriod.equals("")) {
                    duePeriod = duePeriod + " " + getString(R.string.day);
                }
                int i = 0;
                for (String str : dueDateOptions) {
                    if (str.equals(duePeriod)) {
                        return i;
                    }
                    i = i + 1;
                }
            }
        }
        return 0;
    }


    /**
     * Shown when typed text matches no supplier. The dialog cannot be cancelled without a choice;
     * the Yes handler receives the typed name, and the No handler receives only this fragment.
     */
    private void showNotSupplierDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
        String supplierName = clientOrgName.getText().toString().trim();
        String msg = supplierName + " " + getString(R.string.msg_not_supplier);
        dialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new ga(this, supplierName))
                .setNegativeButton(getString(R.string.no), new ha(this));
        AlertDialog alert = dialog.create();
        alert.setTitle(getString(R.string.msg_no_supplier));
        alert.show();
    }


    /**
     * Drops selectedProduct once the name field no longer matches any catalogue product name,
     * trimmed and ignoring case, so saveProduct treats the entry as a new name instead of reusing
     * the picked product.
     */
    private void resetSelectedProductIfRenamed() {
        if (Utils.isObjNotNull(selectedProduct)) {
            boolean isProductExist = false;
            for (int i = 0; i < catalogProducts.size(); i++) {
                if (catalogProducts.get(i).getProductName().trim().toLowerCase().equals(productItemNameAutoEdt.getText().toString().trim().toLowerCase())) {
                    isProductExist = true;
                }
            }
            if (!isProductExist) {
                selectedProduct = null;
            }
        }
    }


    /**
     * Collects list-item custom field values from the rows currently attached to
     * customFieldRecyclerView. Rows with empty values are left out, filled values are cleared
     * after reading and focus moves to quantity; the controller receives the collected list even
     * when it is empty.
     */
    private void saveCustomFields() {
        View cusChildView;
        if (customFieldList.size() >= 0) {
            ArrayList<ListItemCustomFieldModel> customFields = new ArrayList<>();

            for (int i = 0; i < customFieldRecyclerView.getChildCount(); i++) {
                ListItemCustomFieldModel personEntity = new ListItemCustomFieldModel();
                cusChildView = customFieldRecyclerView.getChildAt(i);
                TextView name = (TextView) cusChildView.findViewById(R.id.edt_custom_field_name);
                EditText value = (EditText) cusChildView.findViewById(R.id.edt_custom_field_value);

                // prepare CustomField array
                if (Utils.isStringNotNull(value.getText().toString())) {
                    personEntity.setFieldName(name.getText().toString());
                    personEntity.setFieldValue(value.getText().toString());
                    customFields.add(personEntity);
                    value.setText("");
                    productQtyEdt.requestFocus();
                }
            }
            presenter.setProductCustomFields(customFields);
        }
    }


    /**
     * Opens the camera scanner inside the product section. Setup runs only once per fragment
     * instance, because barcodeFormats is non-null afterwards; later calls only show the view and
     * switch the form to the add-more state.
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
     * Parses the due date back from its view and stores the date and the mode in the controller.
     * In custom mode the select-date placeholder counts as no date, while in other modes any
     * non-empty text is parsed; null is returned when there is nothing to parse.
     */
    private Date getDueDate() {
        Date invoiceDueDate = null;
        if (dueDateMode == 2) {
            String dueDate = mTvNewDueDate.getText().toString();
            if (Utils.isStringNotNull(dueDate) && !dueDate.equals(getString(R.string.select_date))) {
                invoiceDueDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDate);
            }
        } else {
            String dueDate = mTvNewDueDate.getText().toString();
            if (Utils.isStringNotNull(dueDate)) {
                invoiceDueDate = DateUtil.convertStringToDateForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dueDate);
            }
        }
        presenter.setDueDateMode(dueDateMode);
        presenter.setDueDate(invoiceDueDate);
        return invoiceDueDate;
    }


    /**
     * Asks before deleting; the Yes handler receives this fragment and the No handler receives
     * nothing.
     */
    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete));
        builder.setPositiveButton("Yes", new wa(this));
        builder.setNegativeButton("No", new gb());
        builder.show();
    }


    /**
     * Pops up the due-date options under the due-date label at 80% of the screen width and 150 dp
     * high, shifted sideways by 15% of the width. On a screen 1080 px wide, that is 864 px wide
     * with a 162 px shift.
     */
    private void showDueDateDropdown() {
        View layout;
        try {
            if (Utils.isObjNotNull(dueDateOptions) && dueDateOptions.size() > 0) {
                Point size = Utils.getScreenHeightWidth(getActivity());
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = inflater.inflate(R.layout.due_date_list_view, null, false);
                final PopupWindow popUp = new PopupWindow(layout, size.x * 80 / 100, Utils.convertDpToPx(getActivity(), 150f));
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                final ListView duepaymenyList = (ListView) layout.findViewById(R.id.dueDateListLV);

                dropDownAdapter = new ArrayAdapter<String>(context, R.layout.autocomplete_product_list, R.id.text1, dueDateOptions);
                duepaymenyList.setAdapter(dropDownAdapter);
                try {
                    duepaymenyList.setOnItemClickListener(new ia(this, popUp));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // Right-to-left layouts open the dropdown to the other side
                if (deviceSetting.getSelectedLanguageCode() == 11)
                    popUp.showAsDropDown(mDueDateTV, (size.x * -15 / 100) - 0, 0);
                else
                    popUp.showAsDropDown(mDueDateTV, (size.x * 15 / 100) - 0, 0);
            }
            showSoftKeyboard();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Returns the parsed opening stock rate, or 0 for empty or unparseable text.
     */
    private double getOpeningStockRate() {
        String rate = openingStockRateEdt.getText().toString().trim();

        try {
            if (Utils.isStringNotNull(rate)) {
                return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rate, 10);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return 0d;
    }


    /**
     * The three inventory fields only get input correction: a non-null Utils result replaces the
     * text and the cursor moves to its end. Their values are read only when a product is saved.
     */
    private void addNumberFormatWatchers() {
        openingStockEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {
                previousText = chars.toString();
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                String validText = Utils.getValidArgumentsToEnter(chars.toString(), previousText, decimalSeparator);
                if (validText != null) {
                    openingStockEdt.setText(validText);
                    openingStockEdt.setSelection(validText.length());
                }
            }
        });
        openingStockRateEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {
                previousText = chars.toString();
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                String validText = Utils.getValidArgumentsToEnter(chars.toString(), previousText, decimalSeparator);
                if (validText != null) {
                    openingStockRateEdt.setText(validText);
                    openingStockRateEdt.setSelection(validText.length());
                }
            }
        });
        minimumStockEdt.addTextChangedListener(new TextWatcher() {

            String previousText = "";

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {
                previousText = chars.toString();
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                String validText = Utils.getValidArgumentsToEnter(chars.toString(), previousText, decimalSeparator);
                if (validText != null) {
                    minimumStockEdt.setText(validText);
                    minimumStockEdt.setSelection(validText.length());
                }
            }
        });
    }


    /**
     * Builds one round-off option for a total: mode 0 rounds to the nearest multiple of pattern, 1
     * rounds up and 2 rounds down, and both the target and the difference (total minus target) are
     * rounded to two decimals. Example: 123.45 with pattern 1 gives target 123 and difference 0.45
     * in mode 2, and target 124 and difference -0.55 in mode 1. Any other mode gives 0 and 0.
     */
    private RoundOff buildRoundOff(double due, double pattern, int roundOffMode) {
        double diffValue = 0;
        double nearestValue = 0;
        if (roundOffMode == 0) {
            diffValue = Utils.round(due - roundToNearest(due, pattern), 2);
            nearestValue = Utils.round(roundToNearest(due, pattern), 2);
        } else if (roundOffMode == 1) {
            diffValue = Utils.round(due - roundUpToMultiple(due, pattern), 2);
            nearestValue = Utils.round(roundUpToMultiple(due, pattern), 2);
        } else if (roundOffMode == 2) {
            diffValue = Utils.round(due - roundDownToMultiple(due, pattern), 2);
            nearestValue = Utils.round(roundDownToMultiple(due, pattern), 2);
        }
        return new RoundOff(nearestValue, diffValue);
    }



    /**
     * Currency format copied in initializeScreen; the purchase percent watcher uses it, while
     * other code reads deviceSetting directly.
     */
    private int currencyFormat;

    /**
     * Result of presenter.filterProducts over the catalogue; validateBarcodeMatch checks barcode
     * conflicts only against this subset.
     */
    private List<ProductEntity> filteredProducts;


    /**
     * Both the empty-state row and the field list open the screen for adding list-item custom
     * fields.
     */
    private void setupCustomFieldClickListeners() {
        customFieldRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
        customFieldContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListItemAddCustomFieldsActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Builds round-off candidates for steps from 0.1 up to 50, each rounded down and then up.
     * Steps 100 and 500 are added once the whole part exceeds 100, 1000 and 5000 above 1000, and
     * 10000 above 10000, so a total of 250.75 gets 16 candidates. Entries equal to an earlier one
     * by RoundOff.equals, or with a zero value or amount, are dropped.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double total) {
        ArrayList<RoundOff> roundOffs = new ArrayList<>();
        ArrayList<RoundOff> finalList = new ArrayList<>();
        try {
            roundOffs.add(buildRoundOff(total, 0.1, 2));
            roundOffs.add(buildRoundOff(total, 0.1, 1));
            roundOffs.add(buildRoundOff(total, 0.5, 2));
            roundOffs.add(buildRoundOff(total, 0.5, 1));
            roundOffs.add(buildRoundOff(total, 1, 2));
            roundOffs.add(buildRoundOff(total, 1, 1));
            roundOffs.add(buildRoundOff(total, 5, 2));
            roundOffs.add(buildRoundOff(total, 5, 1));
            roundOffs.add(buildRoundOff(total, 10, 2));
            roundOffs.add(buildRoundOff(total, 10, 1));
            roundOffs.add(buildRoundOff(total, 50, 2));
            roundOffs.add(buildRoundOff(total, 50, 1));
            // The cast truncates, so a total of 100.99 does not count as above 100.
            if ((int) total > 100) {
                roundOffs.add(buildRoundOff(total, 100, 2));
                roundOffs.add(buildRoundOff(total, 100, 1));
                roundOffs.add(buildRoundOff(total, 500, 2));
                roundOffs.add(buildRoundOff(total, 500, 1));
            }
            if ((int) total > 1000) {
                roundOffs.add(buildRoundOff(total, 1000, 2));
                roundOffs.add(buildRoundOff(total, 1000, 1));
                roundOffs.add(buildRoundOff(total, 5000, 2));
                roundOffs.add(buildRoundOff(total, 5000, 1));
            }
            if ((int) total > 10000) {
                roundOffs.add(buildRoundOff(total, 10000, 2));
                roundOffs.add(buildRoundOff(total, 10000, 1));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        for (RoundOff roundOff : roundOffs) {
            if (!finalList.contains(roundOff) && roundOff.getValue() != 0 && roundOff.getAmount() != 0) {
                finalList.add(roundOff);
            }
        }

        return finalList;
    }


    /**
     * Redraws the header from controller state: invoice date, account, number, supplier, payment
     * type and tax names. A draft always gets a fresh validated date and keeps the view's number;
     * otherwise a stored date is shown, or a validated date is stored and shown when none exists.
     * When neither cash nor credit is selected, credit is chosen.
     */
    private void refreshFormFromViewModel() {
        Date appliedDate = presenter.getInvoiceDate();

        if (Utils.isObjNotNull(deviceSetting)) {
            if (!presenter.isDraftMode()) {
                if (Utils.isObjNotNull(appliedDate)) {
                    invoiceDateTv.setText(formatDate(appliedDate));
                } else {
                    Date sessionDate = DateUtil.getValidatedDate(deviceSetting);
                    presenter.setInvoiceDate(sessionDate);
                    invoiceDateTv.setText(formatDate(sessionDate));
                }
            } else {
                Date draftDate = DateUtil.getValidatedDate(deviceSetting);
                presenter.setInvoiceDate(draftDate);
                invoiceDateTv.setText(formatDate(draftDate));
            }
        }

        showSelectedAccount(presenter.getSelectedAccount());

        String invoiceNo = presenter.getInvoiceNo();
        if (Utils.isStringNotNull(invoiceNo) && !presenter.isDraftMode()) {
            invoiceNoTv.setText(invoiceNo);
        }

        ClientEntity appliedClient = presenter.getSelectedClient();
        if (Utils.isObjNotNull(appliedClient)) {
            showClientDetails(appliedClient);
        }

        if (!presenter.isCashSelected() && !presenter.isCreditSelected()) {
            presenter.setCashSelected(false);
            presenter.setCreditSelected(true);
        }

        // Tax names are localised in place on the controller's own list before the adapter is
        // updated.
        if (Utils.isObjNotNull(presenter.getProductTaxes().getValue())) {
            for (int i = 0; i < presenter.getProductTaxes().getValue().size(); i++) {

                presenter.getProductTaxes().getValue().get(i).setTaxName(Utils.getAccountName(getActivity(), presenter.getProductTaxes().getValue().get(i).getTaxName()));
            }
            taxListAdapter.updateList(presenter.getProductTaxes().getValue());
        }
    }



    /**
     * Builds the screen against the current settings and runs from the application refresh event.
     * The decimal separator and currency format are set first because the watchers and dropdowns
     * set up next read them. Adapters exist before the observers that fill them are registered;
     * then the edit, draft or amount-only branch loads the saved purchase or discount, while a new
     * entry only sets up the discount/tax section.
     */
    private void initializeScreen() {
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        currencyFormat = deviceSetting.getCurrencyFormat();
        applyDiscountTypeSetting(deviceSetting.getDiscountTypeSetting());

        setupDiscountDropdown();
        initDiscountDropDown();

        setDiscountMode(0);
        setupTaxList();
        setupDiscountTaxList();

        setupOtherCharges();
        setupTermsAndConditionList();
        setupCustomFieldList();
        setupListItemCustomFields();
        if (deviceSetting.isInventoryEnable()) {
            inventoryViewLayout.setVisibility(View.VISIBLE);
        }

        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            saveAsCreditClick.setVisibility(View.GONE);
            saveClick.setVisibility(View.VISIBLE);
        }
        inventoryOpeningDate.setText(formatDisplayDate(deviceSetting.getBookKeepingStartInDate()));
        presenter.getAccounts().observe(getViewLifecycleOwner(), accountsLiveData);
        presenter.getSearchedProducts().observe(getViewLifecycleOwner(), productSearchObserver);
        presenter.getProductList().observe(getViewLifecycleOwner(), productSearchLiveData);
        presenter.getProductTaxes().observe(getViewLifecycleOwner(), productTaxesObserver);
        presenter.getDiscountTaxes().observe(getViewLifecycleOwner(), discountTaxesObserver);
        presenter.getInvoiceCustomFields().observe(getViewLifecycleOwner(), invoiceCustomFieldsLiveData);

        presenter.getOtherCharges().observe(getViewLifecycleOwner(), otherChargesLiveData);
        presenter.getListItemCustomFields().observe(getViewLifecycleOwner(), listItemCustomFieldsLiveData);

        setupClientAutoComplete();
        setupDiscountWatchers();
        addDiscountWatchers();
        addNumberFormatWatchers();
        updateInvoiceNo();

        setupProductList();
        attachListeners();

        presenter.prepareData();
        if (presenter.isEditMode()) {
            presenter.loadPurchaseForEdit();
            presenter.getEditPurchase().observe(getViewLifecycleOwner(), purchaseLiveData);
        } else if (presenter.isDraftMode()) {
            presenter.loadDraftPurchase();
            presenter.getDraftPurchase().observe(getViewLifecycleOwner(), draftPurchaseLiveData);
        } else if (presenter.isInvoiceNotRequired()) {
            // In this branch the switch is set unchecked, made unclickable and faded, and the
            // stored discount is observed and loaded.
            invoiceRequiredSwitch.setChecked(false);
            invoiceRequiredSwitch.setClickable(false);
            invoiceRequiredSwitch.setAlpha(0.5f);
            presenter.getDiscountData().observe(getViewLifecycleOwner(), discountLiveData);
            presenter.loadDiscountData();
        } else {
            updateDiscountTaxSection();
        }

        presenter.getFilteredProducts().observe(getViewLifecycleOwner(), filteredProductsLiveData);
        presenter.getClients().observe(getViewLifecycleOwner(), clientsLiveData);
        presenter.getBarcodeItems().observe(getViewLifecycleOwner(), barcodeItemsObserver);

        refreshFormFromViewModel();

        // The default overdue term is applied only after refreshFormFromViewModel, because terms
        // counted in days need the invoice date it sets.
        setDueDateType(getDefaultOverdueIndex());

        if (deviceSetting.isBarcodeScannerEnable()) {
            edt_barcode.setText("");
            edt_barcode.setError(null);
            newBarcodeScanLinLay.setVisibility(View.VISIBLE);
            edt_barcode.setVisibility(View.GONE);
        }
    }



    /**
     * Observer target for the controller's calculated values. With payment tracking on, the paid
     * and balance rows come from the model; otherwise they are hidden. Discount, grand total, item
     * total and tax total are drawn from the controller, and the tax list is taxed on the item
     * total less the discount total; the other-charges row is made visible once its total is
     * non-zero.
     */
    private void updateTotals(CalculatedValueModel value) {
        try {
            if (Utils.isObjNotNull(deviceSetting)) {
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    invoiceTotalPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value.getPaidNowAmount(), false));
                    invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value.getBalanceAmount(), false));
                } else {
                    invoiceBalanceRl.setVisibility(View.GONE);
                    invoiceTotalPaidRl.setVisibility(View.GONE);
                }
                discountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), presenter.getDiscountTotal(), false));
                amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value.getTotalInvoiceAmount(), false));
                totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), presenter.getProductTotal(), false));
                if (taxListAdapter != null) {
                    taxListAdapter.setTaxableAmount(presenter.getProductTotal() - presenter.getDiscountTotal());
                }
                totaldiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), presenter.getTaxTotal(), false));
                if (presenter.getOtherChargesTotal() != 0) {
                    otherChargeAllBodyLL.setVisibility(View.VISIBLE);

                    totalOtherChargesTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), presenter.getOtherChargesTotal(), false));
                }
            }

        } catch (Exception e) {
            Utils.printLogVerbose("purchase_calculation_error", "------ " + e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Compares the entered barcode with filteredProducts. It returns 1 when a product already has
     * this barcode under a different name (ignoring case), 2 when a product with this name carries
     * a different non-empty barcode, and 0 otherwise, including for an empty barcode; the first
     * conflict found decides.
     */
    private int validateBarcodeMatch() {
        int result = 0;
        String Barcode = edt_barcode.getText().toString();
        boolean isValidated = Utils.isStringNotNull(Barcode);
        if (isValidated) {

            if (Utils.isListNotNull(filteredProducts)) {
                for (ProductEntity item : filteredProducts) {
                    if (Barcode.equals(item.getBarcode())) {
                        String edtProductName = productItemNameAutoEdt.getText().toString();
                        String ProductName = item.getProductName();

                        boolean isNotEqual = !edtProductName.equalsIgnoreCase(ProductName);
                        if (isNotEqual) {
                            result = 1;
                            break;
                        }

                    } else if (Utils.isStringNotNull(item.getBarcode())) {

                        boolean isNotequal = !item.getBarcode().equals(Barcode);
                        if (isNotequal) {
                            String edtProductName = productItemNameAutoEdt.getText().toString();
                            String ProductName = item.getProductName();
                            boolean isEqual = edtProductName.equalsIgnoreCase(ProductName);
                            if (isEqual) {
                                result = 2;
                                break;
                            }

                        }
                    }

                }
            }


        } else {
            result = 0;
        }
        return result;

    }


    /**
     * Prepends the add-new-supplier row with client type 5, which onClientSelected recognises.
     * Suggestions appear with nothing typed, in a dropdown 360 px high and offset 3 px.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupClientDropdown() {
        ClientEntity createNewCustomer = new ClientEntity();
        createNewCustomer.setClientType(5);
        createNewCustomer.setOrgName(getString(R.string.add_new_supplier));
        clientList.add(0, createNewCustomer);

        ClientDropDownAdapter adapter = new ClientDropDownAdapter(context, clientList);
        clientOrgName.setThreshold(0);
        clientOrgName.setAdapter(adapter);
        clientOrgName.setDropDownHeight(360);
        clientOrgName.setDropDownVerticalOffset(3);
    }



    /**
     * Applies user-defined labels from the settings' custom-field JSON, and each empty label falls
     * back to the built-in string. A null JSON string parses to null and leaves every label as it
     * is.
     */
    private void applyCustomFieldLabels(DeviceSettingEntity deviceSetting) {
        Gson gsonJ = new Gson();
        CustomFieldEntity customFieldEntity =
                gsonJ.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);

        if (Utils.isObjNotNull(customFieldEntity)) {

            // Product/Service
            if (!TextUtils.isEmpty(customFieldEntity.getProductService())) {
                productNameTxtInpL.setHint(customFieldEntity.getProductService());
            } else {
                productNameTxtInpL.setHint(getString(R.string.product));
            }

            // Quantity
            if (!TextUtils.isEmpty(customFieldEntity.getQuantity())) {
                productQtyTxtInpL.setHint(customFieldEntity.getQuantity());
            } else {
                productQtyTxtInpL.setHint(getString(R.string.qty));
            }

            // Rate
            if (!TextUtils.isEmpty(customFieldEntity.getRate())) {
                productRateInpL.setHint(customFieldEntity.getRate());
            } else {
                productRateInpL.setHint(getString(R.string.rate));
            }

            // Paid
            if (!TextUtils.isEmpty(customFieldEntity.getPaid())) {
                paidTitleTv.setText(customFieldEntity.getPaid());
            } else {
                paidTitleTv.setText(getString(R.string.paid));
            }

            // Balance
            if (!TextUtils.isEmpty(customFieldEntity.getBalance())) {
                balanceTitleTv.setText(customFieldEntity.getBalance());
            } else {
                balanceTitleTv.setText(getString(R.string.balance));
            }

            // Discount
            if (!TextUtils.isEmpty(customFieldEntity.getDiscount())) {
                discountTitle.setText(customFieldEntity.getDiscount());
            } else {
                discountTitle.setText(getString(R.string.discount));
            }

            // Terms & Conditions
            if (!TextUtils.isEmpty(customFieldEntity.getTermsCondition())) {
                tAndCSelectionTv.setText(customFieldEntity.getTermsCondition());
            } else {
                tAndCSelectionTv.setText(getString(R.string.terms_and_condition));
            }

            // Signature
            if (!TextUtils.isEmpty(customFieldEntity.getSignature())) {
                signatureTv.setText(customFieldEntity.getSignature());
            } else {
                signatureTv.setText(getString(R.string.signature));
            }
        }


    }



    /**
     * The add-new row opens the supplier form with the last typed name filled in (request code
     * 1507). Any other row is marked as walk-in when its name in lower case equals the walk-in
     * label, and is then shown; the keyboard is hidden in both cases.
     */
    private void onClientSelected(AdapterView<?> parent, View view, int position, long id) {
        ClientEntity selectedClient = (ClientEntity) parent.getAdapter().getItem(position);
        this.selectedClient = selectedClient;
        if (selectedClient.getClientType() == 5) {
            Intent intent = new Intent(getActivity(), AddClientActivity.class);
            intent.putExtra("client_type", 2);
            intent.putExtra("get_result", "");
            intent.putExtra("client_name", clientName);
            startActivityForResult(intent, 1507);
            clientOrgName.setText(Utils.getAccountName(getActivity(), clientName));
        } else {
            if (selectedClient.getOrgName().toLowerCase().equals(getString(R.string.walk_in))) {
                presenter.setWalkInClient(true);
            } else {
                presenter.setWalkInClient(false);
            }
            clientOrgName.clearFocus();
            if (Utils.isObjNotNull(selectedClient)) {
                showClientDetails(selectedClient);
            }
        }
        Utils.hideKeyboard(getActivity());
    }


    /**
     * Fills the entry form from a picked catalogue product with quantity 1 and its purchase rate,
     * locks the unit, hides the inventory block and focuses quantity. isEditingProduct becomes
     * true when that purchase rate is 0 or below.
     */
    private void fillProductFields(ProductEntity product) {
        if (!Utils.isObjNotNull(product)) return;

        productItemNameAutoEdt.setText(product.getProductName());
        productQtyEdt.setText("1");
        isEditingProduct = product.getPurchaseRate() <= 0;

        double purchaseRate = product.getPurchaseRate();
        productRateEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchaseRate, 10));

        productDescEdt.setText(product.getDescription());
        productUnitEdt.setText(product.getUnit());
        productUnitEdt.setEnabled(false);


        productQtyEdt.requestFocus();
        inventoryViewLayout.setVisibility(View.GONE);
        dividerInventory.setVisibility(View.GONE);
    }



    /**
     * Adapter for the invoice-level custom fields, filled by invoiceCustomFieldsLiveData.
     */
    private void setupCustomFieldList() {
        customFieldAdapter = new CustomFieldShowAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        customFieldRV.setLayoutManager(linearLayoutManager);
        customFieldRV.setAdapter(customFieldAdapter);
    }


    /**
     * Makes the view focusable and returns false, so the touch is not consumed and normal handling
     * continues.
     */
    private static boolean allowFocusOnTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }



    /**
     * The field names come from a JSON string list in the settings; a null setting gives the
     * adapter a null list.
     */
    private void setupListItemCustomFields() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> listItemCustomFields = gson.fromJson(deviceSetting.getListItemCustomField(), type);
        listItemAdapter = new ListItemFieldAdapter(context, listItemCustomFields);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        customFieldRecyclerView.setLayoutManager(linearLayoutManager);
        customFieldRecyclerView.setAdapter(listItemAdapter);
    }


    /**
     * Applies the controller's quantity to selectedProduct and adds it as a line.
     */
    private void applyQuantityToProduct() {
        selectedProduct.setQty(presenter.getProductQty());
        onProductSelected(selectedProduct);
    }


    /**
     * Other charges list with nested scrolling off, so it scrolls with the page; the section
     * starts collapsed.
     */
    private void setupOtherCharges() {
        otherChargesAdapter = new OtherChargesInvoiceAdapter(context, PurchaseStepOneFragment.this, deviceSetting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        otherChargesRv.setLayoutManager(linearLayoutManager);
        otherChargesRv.setNestedScrollingEnabled(false);
        otherChargesRv.setAdapter(otherChargesAdapter);
        toggleOtherCharges(false);
    }

    private Observer<PurchaseEntity> purchaseObserver;


    /**
     * Copies the form and controller values onto selectedProduct, updates its database row on the
     * calling thread, queues an inventory calculation for its key, and posts ProductSavedRunnable
     * to handler. Opening and minimum stock are set only while the inventory switch is on;
     * otherwise the product keeps its previous values.
     */
    private void saveProduct2() {
        long org_id = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(getActivity());
        selectedProduct.setAppliedProductTaxList(getSelectedTaxList());
        selectedProduct.setRate(0.0);
        selectedProduct.setDescription(productDescEdt.getText().toString().trim());
        selectedProduct.setOrgId(org_id);
        selectedProduct.setEnable(0);
        selectedProduct.setUnit(productUnitEdt.getText().toString().trim());
        selectedProduct.setEnableInvoice(inventorySwitch.isChecked());
        selectedProduct.setPushFlag(2);
        selectedProduct.setQty(presenter.getProductQty());
        selectedProduct.setTotal(presenter.getProductTotal());
        selectedProduct.setPurchaseRate(presenter.getPurchaseRate());
        selectedProduct.setDiscountAmount(presenter.getProductDiscountAmount());
        selectedProduct.setDiscountPercent(presenter.getProductDiscountPercent());
        selectedProduct.setDiscountFlag(presenter.getProductDiscountFlag());

        if (inventorySwitch.isChecked()) {
            String minStock = minimumStockEdt.getText().toString().trim();
            String openingStockQty = openingStockEdt.getText().toString().trim();
            if (Utils.isStringNotNull(openingStockQty) && Utils.isObjNotNull(deviceSetting)) {
                selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingStockQty, 12));
            } else {
                selectedProduct.setOpeningStockQty(0.0);
            }
            if (Utils.isStringNotNull(minStock) && Utils.isObjNotNull(deviceSetting)) {
                selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), minStock, 12));
            } else {
                selectedProduct.setMinStockQty(0.0);
            }
        }
        database.productDao().update(selectedProduct);
        selectedProduct.isEnableInvoice();
        InventoryCalculationWorkManager.enqueueCalculation(context, 333, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false);
        handler.post(new ProductSavedRunnable(this));
    }


    /**
     * Tax list inside the product entry form. Its change callbacks do nothing, so selections are
     * read back later through getSelectedTaxList instead of being pushed.
     */
    private void setupTaxList2() {
        productTaxAdapter = new SalePurchaseTaxListAdapter(context, new FieldChangeListener() {
            @Override
            public void onFieldChanged(String s, int position) {
            }

            @Override
            public void onFieldsChanged() {
            }
        }, deviceSetting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productTaxListRv.setLayoutManager(layoutManager);
        productTaxListRv.setNestedScrollingEnabled(false);
        productTaxListRv.setAdapter(productTaxAdapter);


    }



    /**
     * Sets the catalogue and its filtered subset and rebuilds the name autocomplete; a null list
     * changes nothing.
     */
    private void applyProductList(List<ProductEntity> allProductList) {
        if (Utils.isObjNotNull(allProductList)) {
            catalogProducts = allProductList;
            filteredProducts = presenter.filterProducts(allProductList);
            setupProductNameAutocomplete();
        }
    }


    /**
     * Chooses where the discount applies from the discount-on flag. 1 shows the line discount and
     * clears the purchase discount, 0 shows the purchase discount and clears the line discount,
     * and any other value hides both and clears all four fields; the controller stores the flag
     * first.
     */
    private void setDiscountType2(int discountType) {
        presenter.setDiscountOnFlag(discountType);
        if (discountType == 1) {
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            prodDiscountLL.setVisibility(View.VISIBLE);
            discountLL.setVisibility(View.GONE);
        } else if (discountType == 0) {
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
            prodDiscountLL.setVisibility(View.GONE);
            discountLL.setVisibility(View.VISIBLE);
        } else {
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            prodDiscountPercentageEdt.setText("");
            prodDiscountAmountEdt.setText("");
            prodDiscountLL.setVisibility(View.GONE);
            discountLL.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the previous list when null is passed.
     */
    private void setProductList(List<ProductEntity> productEntities) {
        if (Utils.isObjNotNull(productEntities)) {
            inventoryProducts = productEntities;
        }
    }



    /**
     * Switches the purchase discount between percent (0) and amount (any other value). Both fields
     * are cleared, which runs their watchers, and the controller's percent/amount selection is set
     * before the calculation is refreshed.
     */
    private void setDiscountMode(int mode) {

        if (mode == 0) {
            discountDropDown.setText(getString(R.string.percent_symbol));
            discountAmountEdt.setVisibility(View.GONE);
            discountPercentageEdt.setVisibility(View.VISIBLE);
            presenter.setPercentageDiscountSelected(true);
            presenter.setAmountDiscountSelected(false);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            discountPercentageEdt.requestFocus();
        } else {
            String currencySymbol = deviceSetting.getCurrencySymbol();
            discountDropDown.setText(currencySymbol);
            discountPercentageEdt.setVisibility(View.GONE);
            discountAmountEdt.setVisibility(View.VISIBLE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            presenter.setPercentageDiscountSelected(false);
            presenter.setAmountDiscountSelected(true);
            discountAmountEdt.requestFocus();
        }
        presenter.updateCalculation();

    }


    /**
     * With a non-empty list the paid and balance rows are shown. An empty list hides them except
     * in edit mode, and a null list does nothing, not even the recalculation.
     */
    private void updateInvoiceBalanceVisibility(List<?> list) {
        if (Utils.isObjNotNull(list)) {
            if (!list.isEmpty()) {
                invoiceBalanceRl.setVisibility(View.VISIBLE);
                invoiceTotalPaidRl.setVisibility(View.VISIBLE);
            } else if (!presenter.isEditMode()) {
                invoiceBalanceRl.setVisibility(View.GONE);
                invoiceTotalPaidRl.setVisibility(View.GONE);
            }
            presenter.updateCalculation();
        }
    }


    /**
     * Builds the percent/currency dropdown for the purchase discount and also wires the round-off
     * radios, each of which recalculates totals when its state changes. New purchases start in
     * percent mode.
     */
    private void setupDiscountDropdown() {
        ArrayList<String> listData = new ArrayList<>();
        listData.add(getString(R.string.percent_symbol));
        String currencySymbol = deviceSetting.getCurrencySymbol();
        listData.add(currencySymbol);

        ArrayAdapter<String> decimalAdapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_item, listData);
        discountDropDown.setAdapter(decimalAdapter);
        discountDropDown.setThreshold(1);
        discountDropDown.setEnabled(true);
        discountDropDown.setOnClickListener(new DiscountDropDownClickListener(this, listData));

        discountDropDown.setOnFocusChangeListener(new DiscountDropDownFocusListener(this, listData));

        roundOffMinusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                recalculateTotals();
            }
        });

        roundOffPlusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                recalculateTotals();
            }
        });

        discountDropDown.setOnItemClickListener(new DiscountTypeSelectedListener(this));
        if (!presenter.isEditMode()) {
            setDiscountMode(0);
        }

    }



    /**
     * Puts a scanned code into the barcode field and focuses it; a null code changes nothing.
     */
    private void showScannedBarcode(BarcodeResult result) {
        if (result.getBarcode() != null) {
            String barcode = result.getBarcode();
            edt_barcode.setText(barcode);
            edt_barcode.requestFocus();
        }
    }



    /**
     * Shows the given due date and stores the selected due-date mode;
     * only the custom mode (2) lets the user edit the date.
     */
    private void setDueDate(int mode, Date selectedDueDate) {
        if (Utils.isObjNotNull(selectedDueDate) && Utils.isObjNotNull(mode)) {
            String showingDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), selectedDueDate);
            mTvNewDueDate.setText(showingDate);
            mTvNewDueDate.setVisibility(View.VISIBLE);
            // mode indexes dueDateOptions directly, so a saved mode outside the list would throw
            // here.
            mDueDateTV.setText(dueDateOptions.get(mode));
            dueDateMode = mode;
            presenter.setDueDate(selectedDueDate);
            presenter.setDueDateMode(mode);
            // Only custom mode lets the date be changed, and the colour marks which case applies.
            if (mode != 2) {
                mTvNewDueDate.setEnabled(false);
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));

            } else {
                mTvNewDueDate.setEnabled(true);
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.blue_text_colour));
            }
        }
    }


    /**
     * Blue marks the select-date placeholder; a real date or empty text is grey.
     */
    private void updateDueDateColor() {
        String currentAccessDate1 = mTvNewDueDate.getText().toString();
        if (Utils.isStringNotNull(currentAccessDate1)) {
            if (currentAccessDate1.equals(getString(R.string.select_date))) {
                mTvNewDueDate.setTextColor(context.getResources().
                        getColor(R.color.blue_text_colour));
            } else {
                mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
            }
        } else {
            mTvNewDueDate.setTextColor(context.getResources().getColor(R.color.text_color3));
        }
    }


    /**
     * Applies a due-date mode: 0 clears the date, 2 lets the user pick one, and any other mode
     * sets the due date to the invoice date plus getDueDaysForTerm days. Mode 5 adds 15 days,
     * while mode 1 has no entry there and so makes the due date equal to the invoice date.
     */
    private void setDueDateType(int mode) {
        dueDateMode = mode;
        presenter.setDueDateMode(mode);

        switch (mode) {
            case 0:  //No due date
                mTvNewDueDate.setText("");
                mTvNewDueDate.setEnabled(false);
                presenter.setDueDate(null);
                break;
            case 2: //Custom due date
                mTvNewDueDate.setVisibility(View.VISIBLE);
                mTvNewDueDate.setEnabled(true);
                // getDueDate runs before the placeholder is written, so the controller gets
                // whatever date the field held; the field then shows the placeholder in both
                // branches.
                Date savedDueDate = getDueDate();
                if (Utils.isObjNotNull(savedDueDate)) {
                    DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", savedDueDate);
                    mTvNewDueDate.setText(getString(R.string.select_date));
                } else {
                    mTvNewDueDate.setText(getString(R.string.select_date));
                }
                break;
            default: // Due date counted from the invoice date
                mTvNewDueDate.setVisibility(View.VISIBLE);
                mTvNewDueDate.setText("");
                mTvNewDueDate.setEnabled(false);
                Date invoiceDate = presenter.getInvoiceDate();
                if (invoiceDate != null) {
                    // The text and the controller's date are computed separately from the same
                    // invoice date and day count.
                    mTvNewDueDate.setText(DateUtil.addNoOfDays(invoiceDate, DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), getDueDaysForTerm(mode)));
                    presenter.setDueDate(DateUtil.addNoOfDays(invoiceDate, getDueDaysForTerm(mode)));
                }
                break;
        }
        mDueDateTV.setText(dueDateOptions.get(mode));
        updateDueDateColor();
    }


    /**
     * Fills the discount, round-off, notes, supplier, header/footer and signature views from the
     * controller's stored data for amount-only purchases. The discount value is written 150 ms
     * later by a runnable, after setDiscountMode has cleared both fields.
     */
    private void populateDiscountFields(DiscountEntity discountData) {
        setDiscountType2(presenter.getDiscountOnFlag());
        if (Utils.isObjNotNull(discountData)) {
            if (Utils.isObjNotNull(discountData)) {
                if (discountData.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    Handler h = new Handler();
                    h.postDelayed(new PercentageDiscountRunnable(this, discountData), 150);
                } else {
                    setDiscountMode(1);
                    Handler handler = new Handler();
                    handler.postDelayed(new AmountDiscountRunnable(this, discountData), 150);
                }
            }
        }
        // Round-off type 2 checks minus and 1 checks plus; any other type leaves the radios
        // unchanged. The amount is shown with the currency symbol.
        RoundOffEntity roundOffEntity = presenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(), false) : "";
            roundOffAmountDet.setText(amount);
            presenter.setRoundOffAmount(roundOffEntity.getAmount());
            if (roundOffEntity.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                presenter.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                presenter.setRoundOffType(1);
            }
        }
        notesEt.setText(presenter.getNotes());

        showClientDetails(presenter.getClientEntity());
        updateHeaderFooterSign();
        updateSignatureView(presenter.getSignatureAttachment());
        updateDiscountTaxSection();
    }


    /**
     * Loads a saved purchase into the form: discount placement and values, notes, header and
     * footer, reference, round-off, amount-only mode, restricted editing, the saved taxes merged
     * into productTaxes, attachments and signature. It ends by deciding whether the line tax list
     * is visible.
     */
    private void populateFromPurchase(PurchaseEntity purchase) {
        updateDiscountTaxSection();
        setDiscountType2(purchase.getDiscountOnFlag());
        notesEt.setText(purchase.getNotes());
        presenter.setHeaderInvoice(purchase.getHeaderInvoice());
        presenter.setFooterInvoice(purchase.getFooterInvoice());
        if (Utils.isStringNotNull(purchase.getRefNo())) {
            refNoTv.setVisibility(View.VISIBLE);
            refNoEt.setText(purchase.getRefNo());
        }
        presenter.setRefNo(purchase.getRefNo());
        refreshFormFromViewModel();
        if (Utils.isObjNotNull(presenter)) {

            if (purchase.getDiscountOnFlag() == 0) {
                DiscountEntity discountEntity = presenter.getDiscountEntity();
                if (Utils.isObjNotNull(discountEntity)) {
                    if (discountEntity.getDiscountFlag() == 0) {
                        setDiscountMode(0);
                        discountPercentageEdt.setText(Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13) : "");
                    } else {
                        setDiscountMode(1);
                        discountAmountEdt.setText(Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11) : "");
                    }
                }
            } else {
                discountPercentageEdt.setText("");
                discountAmountEdt.setText("");
                setDiscountType(0);
            }
            RoundOffEntity roundOffEntity = presenter.getRoundOffEntity();
            if (Utils.isObjNotNull(roundOffEntity)) {
                String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(), false) : "";
                roundOffAmountDet.setText(amount);
                presenter.setRoundOffAmount(roundOffEntity.getAmount());
                if (roundOffEntity.getCrDrType() == 2) {
                    roundOffMinusRb.setChecked(true);
                    roundOffPlusRb.setChecked(false);
                    presenter.setRoundOffType(2);
                } else if (roundOffEntity.getCrDrType() == 1) {
                    roundOffMinusRb.setChecked(false);
                    roundOffPlusRb.setChecked(true);
                    presenter.setRoundOffType(1);
                }
            }

            // A purchase saved without an invoice reopens in amount-only mode with its stored
            // product amount.
            if (!purchase.isInvoiceGenerated()) {
                invoiceRequiredSwitch.setChecked(true);
                productSelectionTv.setVisibility(View.INVISIBLE);
                productAmountEdt.setVisibility(View.VISIBLE);
                productAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchase.getProductAmount(), 11));
            }

            if (presenter.editRestricted) {
                invoiceRequiredSwitch.setEnabled(false);
                invoiceRequiredSwitch.setAlpha(0.5f);
                editClient.setVisibility(View.GONE);
            }

            List<TaxEntity> purchaseTaxesList = presenter.getPurchaseTaxList();

            // Each saved tax replaces the catalogue tax with the same unique key and is marked
            // selected, taking the catalogue's name and values list; a zero percentage is flagged
            // as a zero tax.
            for (int i = 0; i < productTaxes.size(); i++) {
                for (int j = 0; j < purchaseTaxesList.size(); j++) {
                    if (productTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(purchaseTaxesList.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity taxItem = purchaseTaxesList.get(j);
                        taxItem.setTaxDisable(false);
                        taxItem.setTaxName(productTaxes.get(i).getTaxName());
                        taxItem.setTaxSelected(true);
                        taxItem.setTaxValuesList(productTaxes.get(i).getTaxValuesList());
                        if (purchaseTaxesList.get(j).getPercentage() == 0) {
                            taxItem.setTaxIsZero(true);
                        } else {
                            taxItem.setTaxIsZero(false);
                        }
                        productTaxes.set(i, taxItem);
                    }
                }
            }
            // Each tax takes the enable flag of its tax account. Taxes with enable 1 and
            // calculateTax 0 are removed, and the index steps back so the entry that moves into
            // that position is not skipped.
            if (presenter.shouldFilterDisabledTaxes()) {
                for (int i = 0; i < productTaxes.size(); i++) {
                    for (int j = 0; j < taxAccountDetails.size(); j++) {
                        if (productTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                            productTaxes.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                        }
                    }
                    if (productTaxes.get(i).getEnable() == 1 && productTaxes.get(i).getCalculateTax() == 0) {
                        productTaxes.remove(i);
                        i--;
                    }
                }
            }
            presenter.loadAttachments();
            presenter.loadSignature();
            if (presenter.getAttachmentList().size() > 0) {
                attachmentCountTv.setVisibility(View.VISIBLE);
                attachmentCountTv.setText(String.valueOf(presenter.getAttachmentList().size()));
            }
            for (int j = 0; j < productTaxes.size(); j++) {
                productTaxes.get(j).setTaxName(Utils.getAccountName(getActivity(), productTaxes.get(j).getTaxName()));
            }
            taxListAdapter.setTaxList(productTaxes);
            presenter.updateCalculation();
            clientSelectorRl.setVisibility(View.VISIBLE);
            saveAsCreditClick.setVisibility(View.GONE);
            invoiceTotalPaidRl.setVisibility(View.VISIBLE);
            invoiceBalanceRl.setVisibility(View.VISIBLE);
            saveClick.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(presenter.getClientSignature())) {
                String fileName = presenter.getClientSignature().getFileName();
                if (Utils.isStringNotNull(fileName)) {
                    File mFile = new File(StorageUtils.getClientSignatureDownloadDirectory(context), fileName);
                    File mLocalFile = new File(StorageUtils.getTempDirectory(context), fileName);
                    if (!mFile.exists() && !mLocalFile.exists()) {
                        signatureTick.setVisibility(View.GONE);
                        plusIconSign.setVisibility(View.VISIBLE);
                    } else {
                        Drawable edit_pencil = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                        if (edit_pencil != null) {
                            DrawableCompat.setTint(edit_pencil, getResources().getColor(R.color.blue_text_colour));
                        }
                        plusIconSign.setVisibility(View.GONE);
                        addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(edit_pencil, null, null, null);
                        addSignatureTv.setCompoundDrawablePadding(10);
                        addSignatureTv.setText(R.string.edit);
                        signatureTick.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        // Line taxes show when dashboard setting 110 is on; otherwise they follow the controller's
        // showProductTax flag.
        if (presenter.getCustomDashboardMap().get(110) != null && ((CustomDashboardModel) Objects.requireNonNull(presenter.getCustomDashboardMap().get(110))).isShow()) {
            productTaxListRv.setVisibility(View.VISIBLE);
        } else if (!presenter.showProductTax) {
            productTaxListRv.setVisibility(View.GONE);
        } else {
            productTaxListRv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the inventory details only while the switch is on.
     */
    private void toggleManageInventory(CompoundButton compoundButton, boolean isSaving) {
        if (isSaving) {
            manageInventoryLayout.setVisibility(View.VISIBLE);
        } else {
            manageInventoryLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Wires the amount-only switch, the amount field, the reference number and the three barcode
     * inputs.
     */
    private void attachListeners() {
        // Checked means the purchase is entered as one amount: the item selector is made invisible
        // and the amount field is shown.
        invoiceRequiredSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                productSelectionTv.setVisibility(View.INVISIBLE);
                productAmountEdt.setVisibility(View.VISIBLE);
                presenter.setInvoiceNotRequired(true);
            }else{
                productSelectionTv.setVisibility(View.VISIBLE);
                productAmountEdt.setVisibility(View.GONE);
                presenter.setInvoiceNotRequired(false);
            }
            presenter.calculateTotals();
            taxListAdapter.notifyDataSetChanged();
        });
        productAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = Utils.getValidArgumentsToEnter(s.toString(), previousString, decimalSeparator);
                if (result != null) {
                    productAmountEdt.setText(result);
                    productAmountEdt.setSelection(result.length());
                } else {
                    // Each valid amount is followed by the current purchase discount text, and
                    // totals are recalculated after every change.
                    presenter.setProductAmount(s.toString());

                    presenter.setDiscountAmount(discountAmountEdt.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.calculateTotals();
                taxListAdapter.notifyDataSetChanged();
            }
        });

        refNoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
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
                // The reference label is visible only while the field holds text; the hint takes
                // its place when the field is empty.
                if (s.toString().trim().isEmpty()) {
                    refNoTv.setVisibility(View.GONE);
                    refNoEt.setHint(getString(R.string.add_ref_no));
                } else {
                    refNoTv.setVisibility(View.VISIBLE);
                    refNoEt.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setRefNo(s.toString());
            }
        });

        // Collects text arriving in bluetoothScanBrEdtTxt. Each change records the time, and when
        // no worker is running the change starts one, but only when the configured device is
        // Bluetooth. The worker waits until 200 ms pass with no new input and then posts the whole
        // text to the main thread, where it is split at newlines into barcodes, passed to
        // addProductOnBarcodeScan, and the field is cleared.
        bluetoothScanBrEdtTxt.addTextChangedListener(new TextWatcher() {
            private String inputText;
            private Thread scanThread;
            private long lastInputTime;

            private Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    while (System.currentTimeMillis() - lastInputTime <= 200) {
                        // Wait until there's no input for 200 milliseconds
                    }

                    // scanThread is reset on the worker before posting, so input arriving after
                    // this point starts a new worker.
                    scanThread = null;
                    bluetoothScanText = bluetoothScanBrEdtTxt.getText().toString();

                    // Process the scanned data
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isStringNotNull(bluetoothScanText)) {
                                char[] charArray = bluetoothScanText.toCharArray();

                                StringBuilder subString = new StringBuilder();

                                ArrayList<String> listOfBarcodes = new ArrayList<>();
                                // Only segments ended by a newline are kept: 'A\nB\n' gives A and
                                // B, while 'A\nB' gives only A.
                                for (char p : charArray) {
                                    if (p == '\n') {
                                        listOfBarcodes.add(subString.toString());
                                        subString = new StringBuilder();
                                    } else {
                                        subString.append(p);
                                    }
                                }

                                addProductOnBarcodeScan(listOfBarcodes);
                                // Clear the EditText field
                                bluetoothScanBrEdtTxt.setText("");
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });

                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update the timestamp of the last input
                lastInputTime = System.currentTimeMillis();

                if (scanThread == null && Utils.isStringNotNull(inputText)) {
                    // Start a new thread for processing the scanned data
                    if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                        scanThread = new Thread(scanTask);
                        scanThread.start();
                    }
                }
            }
        });

        // Same timing scheme for the capture panel of the barcode field, without the device-type
        // check. Here the text does not become lines: the last complete segment is written to
        // edt_barcode and the panel closes.
        edt_bluetooth_barcode_new.addTextChangedListener(new TextWatcher() {
            private String inputText;
            private Thread scanThread;
            private long lastInputTime;

            private Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    while (System.currentTimeMillis() - lastInputTime <= 200) {
                        // Wait until there's no input for 200 milliseconds
                    }

                    scanThread = null;
                    // Process the scanned data
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String str_new_barcode = edt_bluetooth_barcode_new.getText().toString();
                            if (Utils.isStringNotNull(str_new_barcode)) {
                                char[] charArray = str_new_barcode.toCharArray();
                                StringBuilder subString = new StringBuilder();

                                // 'A\nB\n' gives B, text with no newline is used whole, and 'A\nB'
                                // gives A.
                                for (char p : charArray) {
                                    if (p == '\n') {
                                        str_new_barcode = subString.toString();
                                        subString = new StringBuilder();
                                    } else {
                                        subString.append(p);
                                    }
                                }
                                edt_barcode.setText(str_new_barcode);
                                edt_bluetooth_barcode_new.setText("");
                                toggleBluetoothScannerNew(false);
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });

                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update the timestamp of the last input
                lastInputTime = System.currentTimeMillis();

                if (scanThread == null && Utils.isStringNotNull(inputText)) {
                    // Start a new thread for processing the scanned data

                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }
        });

        // Shows edt_barcode while it holds text and the scan icon while it is empty.
        edt_barcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
     * Observer path for editing a saved purchase. Compared with populateFromPurchase, it also
     * watches payment links, relabels Save as Update, restores the due date, refreshes items and
     * taxes in the controller, restores the supplier and recalculates totals and taxes; it does
     * not call loadAttachments or loadSignature.
     */
    private void loadPurchase(PurchaseEntity purchaseEntity) {
        updateDiscountTaxSection();
        setDiscountType2(purchaseEntity.getDiscountOnFlag());
        presenter.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinkObserver);

        saveTv.setText(R.string.update);

        notesEt.setText(purchaseEntity.getNotes());
        presenter.setHeaderInvoice(purchaseEntity.getHeaderInvoice());
        presenter.setFooterInvoice(purchaseEntity.getFooterInvoice());


        if (Utils.isStringNotNull(purchaseEntity.getRefNo())) {
            refNoTv.setVisibility(View.VISIBLE);
            refNoEt.setText(purchaseEntity.getRefNo());
        }
        presenter.setRefNo(purchaseEntity.getRefNo());

        refreshFormFromViewModel();

        updateHeaderFooterSign();

        // Restored after refreshFormFromViewModel has set the invoice date.
        setDueDate(purchaseEntity.getDueDateFlag(), purchaseEntity.getDueDate());

        if (Utils.isObjNotNull(presenter)) {
            if (purchaseEntity.getDiscountOnFlag() == 0) {
                DiscountEntity discountEntity = presenter.getDiscountEntity();
                if (Utils.isObjNotNull(discountEntity)) {
                    if (discountEntity.getDiscountFlag() == 0) {
                        setDiscountMode(0);
                        String percentage = Utils.isObjNotNull(deviceSetting)
                                ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13)
                                : "";
                        discountPercentageEdt.setText(percentage);
                    } else {
                        setDiscountMode(1);
                        String discountAmount = Utils.isObjNotNull(deviceSetting)
                                ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11)
                                : "";
                        discountAmountEdt.setText(discountAmount);
                    }
                }
            } else {
                discountPercentageEdt.setText("");
                discountAmountEdt.setText("");
                setDiscountType(0);
            }

            RoundOffEntity roundOffEntity = presenter.getRoundOffEntity();

            if (Utils.isObjNotNull(roundOffEntity)) {
                String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        roundOffEntity.getAmount(), false)

                        : "";
                roundOffAmountDet.setText(amount);
                presenter.setRoundOffAmount(roundOffEntity.getAmount());

                if (roundOffEntity.getCrDrType() == 2) {
                    roundOffMinusRb.setChecked(true);
                    roundOffPlusRb.setChecked(false);
                    presenter.setRoundOffType(2);
                } else if (roundOffEntity.getCrDrType() == 1) {
                    roundOffMinusRb.setChecked(false);
                    roundOffPlusRb.setChecked(true);
                    presenter.setRoundOffType(1);
                }
            }

            if (purchaseEntity.isInvoiceGenerated() == false) {
                invoiceRequiredSwitch.setChecked(true);
                productSelectionTv.setVisibility(View.INVISIBLE);
                productAmountEdt.setVisibility(View.VISIBLE);
                productAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchaseEntity.getProductAmount(), 11));
            }

            // A locked purchase keeps its amount-only state and supplier: the switch is disabled
            // and the edit-supplier link is hidden.
            if (presenter.editLocked) {
                invoiceRequiredSwitch.setEnabled(false);
                invoiceRequiredSwitch.setAlpha(0.5f);
                editClient.setVisibility(View.GONE);
            }


            // Same merge as in populateFromPurchase, using the controller's selected tax list as
            // the saved taxes.
            List<TaxEntity> taxEntities = presenter.getSelectedTaxList();
            for (int i = 0; i < productTaxes.size(); i++) {
                for (int j = 0; j < taxEntities.size(); j++) {
                    if (productTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxEntities.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity chosenTaxModel = taxEntities.get(j);
                        chosenTaxModel.setTaxDisable(false);
                        chosenTaxModel.setTaxName(productTaxes.get(i).getTaxName());
                        chosenTaxModel.setTaxSelected(true);
                        chosenTaxModel.setTaxValuesList(productTaxes.get(i).getTaxValuesList());
                        if (taxEntities.get(j).getPercentage() == 0.0)
                            chosenTaxModel.setTaxIsZero(true);
                        else
                            chosenTaxModel.setTaxIsZero(false);
                        productTaxes.set(i,chosenTaxModel);
                    }
                }
            }

            // Each tax takes its account's enable flag; the index steps back after a removal so
            // the next tax is still checked.
            if (presenter.isTaxAccountCheckEnabled()) {
                for (int k = 0; k < productTaxes.size(); k++) {

                    for (int l = 0; l < taxAccountDetails.size(); l++) {
                        if (productTaxes.get(k).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(l).getUniqueKeyAccountEntity())) {
                            productTaxes.get(k).setEnable(taxAccountDetails.get(l).getEnable());
                        }
                    }

                    // Drop enabled taxes that have nothing calculated
                    if (productTaxes.get(k).getEnable() == 1 && productTaxes.get(k).getCalculateTax() == 0) {
                        productTaxes.remove(k);
                        k--;
                    }

                }
            }
            presenter.refreshItems();
            presenter.refreshTaxes();

            if (presenter.getAttachmentList().size() > 0) {
                attachmentCountTv.setVisibility(View.VISIBLE);
                attachmentCountTv.setText(String.valueOf(presenter.getAttachmentList().size()));
            }

            for (int i = 0; i < productTaxes.size(); i++) {
                productTaxes.get(i).setTaxName(Utils.getAccountName(getActivity(), productTaxes.get(i).getTaxName()));
            }


            taxListAdapter.setTaxList(productTaxes);


            // The supplier comes from the controller's stored client, and showClientDetails also
            // hands it back to the controller.
            selectedClient = presenter.getClient();
            showClientDetails(selectedClient);

            presenter.calculateTotals();
            try {
                presenter.calculateTaxes();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            clientSelectorRl.setVisibility(View.VISIBLE);
            saveAsCreditClick.setVisibility(View.GONE);
            invoiceTotalPaidRl.setVisibility(View.VISIBLE);
            invoiceBalanceRl.setVisibility(View.VISIBLE);
            saveClick.setVisibility(View.VISIBLE);

            if (Utils.isObjNotNull(presenter.getSignatureEntity())) {
                String fileName = presenter.getSignatureEntity().getFileName();
                if (Utils.isStringNotNull(fileName)) {
                    File downloadedClientSignatureLocation = new File(StorageUtils.getClientSignatureDownloadDirectory(context), fileName);
                    File tempImageLocation = new File(StorageUtils.getTempDirectory(context), fileName);
                    if (downloadedClientSignatureLocation.exists() || tempImageLocation.exists()) {
                        Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                        if (drawable != null) {
                            DrawableTinter.tint(drawable, getResources().getColor(R.color.blue_text_colour));
                        }


                        plusIconSign.setVisibility(View.GONE);
                        addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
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

        // Line taxes show when dashboard setting 110 is on, and otherwise follow the controller's
        // taxListEnabled flag.
        if (presenter.getDashboardSettings().get(110) != null) {
            CustomDashboardModel customDashboardModel = (CustomDashboardModel) presenter.getDashboardSettings().get(110);
            Objects.requireNonNull(customDashboardModel);
            if (customDashboardModel.isShow()) {
                productTaxListRv.setVisibility(View.VISIBLE);
            } else {
                if (presenter.taxListEnabled) {
                    productTaxListRv.setVisibility(View.VISIBLE);
                } else {
                    productTaxListRv.setVisibility(View.GONE);
                }
            }
        } else {
            if (presenter.taxListEnabled) {
                productTaxListRv.setVisibility(View.VISIBLE);
            } else {
                productTaxListRv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A non-empty header or footer turns the row into its edit state with a tick and pencil icon;
     * otherwise it shows Add without an icon.
     */
    private void updateHeaderFooterSign() {
        if ((Utils.isStringNotNull(presenter.getHeaderInvoice()) || Utils.isStringNotNull(presenter.getFooterInvoice())) == true) {
            Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
            if (drawable != null) {
                DrawableTinter.tint(drawable, getResources().getColor(R.color.blue_text_colour));
            }
            headerFooterTick.setVisibility(View.VISIBLE);
            headerFooterSignPlusIconSign.setVisibility(View.GONE);
            addHeaderFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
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
     * Hands freshly derived device settings to the controller, relabels and re-shows fields,
     * refreshes items and taxes, and shows the scan button and barcode field only when scanning is
     * enabled. A null app setting changes nothing.
     */
    private void applyDeviceSettings(AppSettingEntity appSettingEntity) {
        if (Utils.isObjNotNull(appSettingEntity)) {
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
            presenter.setDeviceSetting(deviceSettingEntity);
            applyCustomFieldLabels(deviceSettingEntity);

            applyFieldVisibility();
            presenter.refreshItems();
            presenter.refreshTaxes();

            if (deviceSettingEntity.isBarcodeScannerEnable()) {
                barcodeScanEnabled = true;

                brc_scan_mode_btn.setVisibility(View.VISIBLE);
                barcode_edit_lin_lay.setVisibility(View.VISIBLE);
            } else {
                brc_scan_mode_btn.setVisibility(View.GONE);
                barcode_edit_lin_lay.setVisibility(View.GONE);
            }

        }
    }


    /**
     * List of purchase lines; the adapter receives this fragment as its listener and starts with
     * invoiceProducts.
     */
    private void setupProductList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        selectedProductListRv.setLayoutManager(layoutManager);
        productListAdapter = new ProductListRecyclerAdapter(context, this, deviceSetting, 222);

        productListAdapter.setProducts(invoiceProducts);
        selectedProductListRv.setAdapter(productListAdapter);
    }


    /**
     * Stores the controller's purchase rate on the product, updates its row on the calling thread
     * and schedules an inventory recalculation for its key.
     */
    private void saveProductPurchaseRate(ProductEntity pnp) {
        if (Utils.isObjNotNull(pnp)) {
            pnp.setPurchaseRate(presenter.getPurchaseRate());
        }
        AccountingAppDatabase.getInstance(getActivity()).productDao().update(pnp);

        pnp.isEnableInvoice();
        List<String> productKeys = Collections.singletonList(pnp.getUniqueKeyProduct());
        InventoryCalculationWorkManager.scheduleCalculation(context, 333, productKeys, false);
    }


    /**
     * Wires the purchase-level discount fields and the round-off field, each restricted by a key
     * listener to the characters Utils allows for the current settings.
     */
    private void setupDiscountWatchers() {
        discountPercentageEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        discountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String prev = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prev = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Percent text is passed on as typed, and empty text or a lone '.' becomes '0'.
                String result = Utils.getValidPercentageArgumentsToEnter(s.toString(), prev, decimalSeparator,
                        currencyFormat);
                if (result != null) {
                    discountPercentageEdt.setText(result);
                    discountPercentageEdt.setSelection(result.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(".")) {
                        Utils.printLogVerbose(LOG_TAG, "ChangedListener() Update: " + s.toString());
                        presenter.setDiscountPercentage(s.toString());
                    } else {
                        presenter.setDiscountPercentage("0");
                    }
                    presenter.updateCalculation();

                    taxListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A negative balance only produces a warning here; Save is what refuses it.
                if (presenter.getBalanceAmount() < 0) {
                    Utils.showToastMsg(context,
							context.getString(R.string.negative_balance));
                }
            }
        });

        discountAmountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        discountAmountEdt.addTextChangedListener(new TextWatcher() {
            String prev = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prev = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = Utils.getValidArgumentsToEnter(s.toString(), prev, decimalSeparator);
                if (result != null) {
                    discountAmountEdt.setText(result);
                    discountAmountEdt.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In amount-only mode an amount discount needs a positive purchase amount first;
                // without one the toast shows and nothing is recalculated. With items, the
                // discount applies only while at least one line exists and is sent as 0 otherwise.
                if (invoiceRequiredSwitch.isChecked()) {
                    String purchaseAmtInput = productAmountEdt.getText().toString().trim();
                    if (!Utils.isStringNotNull(purchaseAmtInput)||
							!(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), purchaseAmtInput, 11) > 0.0)) {
                        Utils.showToastMsg(context, "Enter purchase amount first");
                        return;
                    } else {
                        presenter.setDiscountAmount(discountAmountEdt.getText().toString().trim());
                    }
                } else {
                    if (Utils.isObjNotNull(invoiceProducts) && invoiceProducts.size() > 0) {
                        presenter.setDiscountAmount(discountAmountEdt.getText().toString().trim());
                    } else {
                        presenter.setDiscountAmount("0");
                    }
                }
                presenter.updateCalculation();


                taxListAdapter.notifyDataSetChanged();
                if (presenter.getBalanceAmount() < 0) {
                    Utils.showToastMsg(context,
							context.getString(R.string.negative_balance));
                }
            }
        });

        roundOffAmountDet.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        roundOffAmountDet.addTextChangedListener(new TextWatcher() {
            String prev = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prev = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any round-off edit, including the clearing done by resetRoundOff, recomputes the
                // totals.
                recalculateTotals();
            }
        });
    }


    /**
     * Suggestions come from the catalogue plus the controller's autocomplete data; focus, click
     * and item taps are handled by separate listener classes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupProductNameAutocomplete() {
      ProductNameAdapter adapter = new ProductNameAdapter(context, catalogProducts, presenter.getAutoCompleteData(), deviceSetting);
        productItemNameAutoEdt.setThreshold(1); // Start suggesting from typing after one character
        productItemNameAutoEdt.setAdapter(adapter);
        productItemNameAutoEdt.setDropDownHeight(360);
        productItemNameAutoEdt.setDropDownVerticalOffset(3);
        productItemNameAutoEdt.setEnabled(true);
        productItemNameAutoEdt.setOnFocusChangeListener(new ProductNameFocusListener(this));
        productItemNameAutoEdt.setOnClickListener(new ProductNameClickListener(this));
        productItemNameAutoEdt.setOnItemClickListener(new ProductNameItemClickListener(this));
    }


    /**
     * OK copies the last scanned code into the barcode field, closes both scanners and opens the
     * entry form so a product can be created for that code. With the built-in device configured,
     * the camera view is resumed whichever button was pressed.
     */
    @Override
    public void onBarcodeDialogAction(int whichButton) {
        if (whichButton == R.id.dialogOk) {
            Log.d("barcodeScanner", "dialogOk : ");
            edt_barcode.setText(bluetoothScanText);
            bluetoothScanText = "";
            brc_scan_mode_btn.setVisibility(View.VISIBLE);
            hideBluetoothScanner();
            hideBarcodeScanner();
            productLayoutRl.setVisibility(View.VISIBLE);
            addMoreProducts.setVisibility(View.GONE);
        }
        if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER)
            barcodeView.h();
    }


    /**
     * Appends a product as a purchase line; inventory products first adjust the controller's stock
     * by the current quantity. Whether or not anything was added, the controller gets the list,
     * the entry form is cleared, the round-off is reset and the form stays open for the next line.
     */
    @Override
    public void onProductSelected(ProductEntity newProduct) {
        if (Utils.isObjNotNull(newProduct)) {
            if (newProduct.isEnableInvoice()) {
                presenter.adjustProductQty(newProduct.getUniqueKeyProduct(), presenter.getCurrentQty());
            }
            Utils.printLogVerbose(LOG_TAG, "alstProduct : " + new Gson().toJson(newProduct));
            invoiceProducts.add(newProduct);
            productListAdapter.setProducts(invoiceProducts);
        }
        presenter.setProductList(invoiceProducts);
        clearProductFields();
        resetRoundOff();
        addMoreProducts.setVisibility(View.GONE);
        productLayoutRl.setVisibility(View.VISIBLE);
        taxListAdapter.notifyDataSetChanged();

    }


    /**
     * Stores the chosen prefix and number in the controller's format setting, turns automatic
     * numbering off and shows the result, e.g. 'PUR-' and 13 give 'PUR-13'.
     */
    @Override
    public void onInvoiceNoFormatted(String formatName, long newInvoiceNumber, int year) {
        presenter.getFormatSetting().setPurchaseFormatName(formatName);
        presenter.getFormatSetting().setPurchaseFormatNo(newInvoiceNumber);
        presenter.setAutoInvoiceNo(false);
        presenter.setInvoiceNo(formatName.concat(String.valueOf(newInvoiceNumber)));
        invoiceNoTv.setText(formatName.concat(String.valueOf(newInvoiceNumber)));
    }


    @Override
    public void showFormatNoDialog() {
        FormatNoDialog formatNoDlg = new FormatNoDialog();
        formatNoDlg.setData(invoiceNoTv.getText().toString().trim(), this);
        formatNoDlg.show(getChildFragmentManager(), "FormatNoDlg");
    }


    /**
     * Removes a line and reverses its stock effect, so a line of quantity 4 adjusts stock by -4.
     * The round-off is cleared and the purchase discount is applied again for the shorter list; an
     * empty list makes this do nothing, and a bad position ends in the catch.
     */
    @Override
    public void onProductRowRemoved(int position) {
        try {
            if (invoiceProducts.size() > 0) {
                ProductEntity removed = invoiceProducts.get(position);
                if (removed.isEnableInvoice()) {
                    presenter.adjustProductQty(removed.getUniqueKeyProduct(), -removed.getQty());
                }
                invoiceProducts.remove(position);
                presenter.setProductList(invoiceProducts);
                resetRoundOff();
                applyDiscountAmount();
                taxListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Asks whether to create a product for the scanned code; the answer comes back through this
     * fragment's dialog result listener.
     */
    public void showCreateBarcodeProductDialog() {
        try {
            ConfirmationDialog cfm = new ConfirmationDialog();
            cfm.setCancelable(false);
            cfm.setData(context, getString(R.string.lbl_message), getString(R.string.new_barcode_product_create),
					getString(R.string.yes), getString(R.string.no), this);
            cfm.show(getActivity().getSupportFragmentManager(), "CustomAlertDlgFrag");
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }


    /**
     * Does nothing when no view has focus.
     */
    public void showSoftKeyboard() {
        if (getActivity().getCurrentFocus() == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Result of the scanner chooser dialog. With barcodeScanPending set, the choice feeds the
     * barcode field through openBarcodeScannerByType and the flag is cleared. Otherwise the choice
     * is written to deviceSetting and opens the scanner for adding lines: the camera view, the
     * Bluetooth panel, or a request to switch Bluetooth on; any other type just brings the scan
     * button back.
     */
    @Override
    public void onScannerChosen(int scannerType, boolean always) {
        Log.d("barcodeScanner", "onChooseScanner : scanner = " + scannerType + "always Ask = " + always);
        if (barcodeScanPending) {
            barcodeScanPending = false;
            deviceSetting.setBarcodeScannerAlwaysAsk(always);
            openBarcodeScannerByType(scannerType, always);
			return;
        }
        if (scannerType == Constance.BUILT_IN_DEVICE_SCANNER) {
            prepareProductSection(R.id.productRl);
            deviceSetting.setBarcodeScannerDeviceType(Constance.BUILT_IN_DEVICE_SCANNER);
            deviceSetting.setBarcodeScannerAlwaysAsk(always);
            add_item_below_div.setVisibility(View.GONE);
            showBarcodeScanner();
        } else if (scannerType == Constance.BLUETOOTH_SCANNER) {
            deviceSetting.setBarcodeScannerDeviceType(Constance.BLUETOOTH_SCANNER);
            deviceSetting.setBarcodeScannerAlwaysAsk(always);
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // This condition holds exactly when the adapter exists and is enabled.
            if (Utils.isObjNotNull(mBluetoothAdapter) && (!Utils.isObjNotNull(mBluetoothAdapter) || mBluetoothAdapter.isEnabled())) {
                showBluetoothScanner();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                try {
                    startActivityForResult(enableBtIntent, 8985);
                } catch (Exception e){}
            }
        } else {
            brc_scan_mode_btn.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Clearing the text also runs the round-off watcher, which recomputes the totals.
     */
    public void resetRoundOff() {
        roundOffAmountDet.setText("");
        presenter.setRoundOffAmount(0.0);
    }


    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Same removal as onProductRowRemoved, but without its empty-list check or exception handling.
     */
    @Override
    public void onProductRemoveRequested(int position) {
        ProductEntity removed = invoiceProducts.get(position);
        if (removed.isEnableInvoice()) {
            presenter.adjustProductQty(removed.getUniqueKeyProduct(), -removed.getQty());
        }
        invoiceProducts.remove(position);
        presenter.setProductList(invoiceProducts);
        resetRoundOff();
        applyDiscountAmount();
        taxListAdapter.notifyDataSetChanged();
    }


    /**
     * Drops the signature only when the supplier really changes and nothing has been paid yet.
     * Choosing the supplier with the same unique key returns at once, and a paid-now amount other
     * than zero keeps the signature; otherwise the signature row goes back to its add state.
     */
    void clearSignatureOnClientChange(ClientEntity client) {
        boolean skip = false;
        boolean hasClient = Utils.isObjNotNull(presenter.getSelectedClient());
        if (hasClient && presenter.getSelectedClient().getUniqueKeyClient().equals(client.getUniqueKeyClient()))
            skip = true;
        if (skip) return;

        if(Utils.isObjNotNull(presenter.getCalculatedValueLiveData().f())){
            CalculatedValueModel d = (CalculatedValueModel) presenter.getCalculatedValueLiveData().f();
            if(Objects.requireNonNull(d).getPaidNowAmount() == 0){
                presenter.setSignature(null);
                signatureTick.setVisibility(View.GONE);
                plusIconSign.setVisibility(View.VISIBLE);
                addSignatureTv.setText(R.string.add);
                addSignatureTv.setCompoundDrawables(null, null, null, null);
            }
        }
    }


    /**
     * Shows the size with the currency symbol and lets setRoundOffSign set the radios, so -0.45
     * shows 0.45 with plus checked. The text change recalculates once with the old sign, and
     * setRoundOffSign then recalculates with the new one.
     */
    @Override
    public void onRoundOffChanged(double roundOffAmt) {
        roundOffAmountDet.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), Math.abs(roundOffAmt), false));
        setRoundOffSign(roundOffAmt);
    }


    /**
     * Empty due text passes, meaning no due date. The placeholder fails with a prompt to pick a
     * date, and any other text goes to DateUtil.isValidDate with the invoice date text, where a
     * false result shows the due-date-before-invoice toast.
     */
    public boolean isDueDateValid() {
        String dueDateStr = mTvNewDueDate.getText().toString();
        String invoiceDateStr = invoiceDateTv.getText().toString();
        if (Utils.isStringNotNull(dueDateStr)) {
            if (dueDateStr.equals(getString(R.string.select_date))) {
                Utils.showToastMsg(context, getString(R.string.please_select_due_date));
                return false;
            }

            if (!dueDateStr.equals(getString(R.string.select_date))) {
                if (!DateUtil.isValidDate(deviceSetting.getDateFormat(), invoiceDateStr, dueDateStr)) {
                    Utils.showToastMsg(context, getString(R.string.dont_set_duedate_before));
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Ignores results that are not OK or carry no data. Request codes: 998 attachments, 1507 new
     * supplier, 333 header and footer, 222 terms, 223 signature, 111 account, 444 the other
     * charges screen, and 865 tax and discount settings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        if (Utils.isObjNotNull(data)) {
            switch (requestCode) {
                case 998:
                    try {
                        attachmentCountTv.setVisibility(View.VISIBLE);
                        if (Utils.isObjNotNull(data)) {
                            ArrayList<AttachmentEntity> attachmentAddUpdate = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                            if (Utils.isObjNotNull(attachmentAddUpdate)) {
                                // An empty returned list hides the counter, but the count text is
                                // still set and the list still reaches the controller.
                                if (!Utils.isListNotNull(attachmentAddUpdate)) {
                                    attachmentCountTv.setVisibility(View.GONE);
                                }
                                attachmentCountTv.setText(String.valueOf(attachmentAddUpdate.size()));
                                presenter.setAttachments(attachmentAddUpdate);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1507:
                    ClientEntity selectedClient = (ClientEntity) data.getSerializableExtra("client_data");
                    if (Objects.nonNull(selectedClient)) {
                        clientOrgName.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
                    }
                    // The focus listener is removed while the new supplier is shown, so filling in
                    // the name cannot open the dropdown or run validation, and it is restored
                    // afterwards.
                    clientOrgName.setOnFocusChangeListener(null);
                    showClientDetails(selectedClient);
                    clientOrgName.setOnFocusChangeListener(focusChangeListener);
                    break;
                case 333:
                    if (data.hasExtra("headerData")) {
                        presenter.setHeader(data.getStringExtra("headerData"));
                    }

                    if (data.hasExtra("footerData")) {
                        presenter.setFooter(data.getStringExtra("footerData"));
                    }
                    updateHeaderFooterSign();
                    break;
                case 222:
                    try {
                        if (Utils.isObjNotNull(data)) {
                            // Gson reads the JSON into a raw List, which becomes both accountNames
                            // and the controller's terms.
                            accountNames = (new Gson()).fromJson(
                                    data.getStringExtra("selectedtAndCList"), List.class);
                            presenter.setTermsAndConditions(accountNames);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 223:
                    AttachmentEntity signature = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                    presenter.setSignature(signature);
                    if (Utils.isObjNotNull(presenter.getSignature())) {
                        String fileName = presenter.getSignature().getFileName();
                        if (Utils.isStringNotNull(fileName)) {
                            File signatureFile = new File(StorageUtils.getClientSignatureDownloadDirectory(context), fileName);
                            File tempFile = new File(StorageUtils.getTempDirectory(context), fileName);
                            // the signature may be in the download folder or still in the temp folder
                            if (signatureFile.exists() || tempFile.exists()) {
                                Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                                if (drawable != null) {
                                    h_2.n(drawable, getResources().getColor(R.color.blue_text_colour));
                                }
                                plusIconSign.setVisibility(View.GONE);
                                addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                addSignatureTv.setCompoundDrawablePadding(10);
                                addSignatureTv.setText(R.string.edit);
                                signatureTick.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        signatureTick.setVisibility(View.GONE);
                        plusIconSign.setVisibility(View.VISIBLE);
                        addSignatureTv.setText(R.string.add);
                        addSignatureTv.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case 111:
                    AccountsEntity account = (AccountsEntity) data.getSerializableExtra("data");
                    if (Utils.isObjNotNull(account)) {
                        presenter.setSelectedAccount(account);
                        showSelectedAccount(account);
                    }
                    break;
                case 444:
                    new Thread(new ScannerStartTask(this)).start();
                    break;
                case 865:
                    // The intent's tax list is pruned in place by applyTaxAccountSelection.
                    applyTaxAccountSelection(data.getIntExtra("discount_setting", 0),
                            (List<TaxAccountDetailEntity>) data.getSerializableExtra("tax_setting"));
                    break;

            }
        }
    }


    /*
     * First step of purchase entry. Field edits, dialog results, date picks and client selection all
     * return to this fragment through the listeners it implements.
     */
    // 0 = invoice date, 1 = due date
    private static int datePickerMode;

    /**
     * Request code for the signature screen, which onActivityResult handles as case 223.
     */
    private static final int SUPPLIER_SIGNATURE_REQUEST = 223;

    /**
     * Set once the purchase return count observed in onCreateView is non-zero; it blocks the
     * invoice date picker and line editing.
     */
    private boolean isDiscountApplied;


    /**
     * Single ButterKnife click handler for the screen that dispatches on the view id; each case
     * either toggles a section, opens a dialog or activity, or runs a save step.
     */
    @OnClick
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.customFieldLL:
                if (customFieldListLL.getVisibility() == View.VISIBLE) {
                    toggleCustomFieldList(false);
                } else {
                    toggleCustomFieldList(true);
                }
                break;

            case R.id.brc_scan_mode_btn:
                // Scanning starts only with camera permission and scanning enabled. With
                // always-ask on, the chooser dialog decides; otherwise the saved device type opens
                // the camera view or the Bluetooth panel, asking to switch Bluetooth on when the
                // adapter is off or missing.
                if (checkCameraPermission(R.id.brc_scan_mode_btn) && barcodeScanEnabled) {
                    if (deviceSetting.getBarcodeScannerAlwaysAsk()) {
                        BarcodeScannerSettingDialog barcodeScannerSettingDialog = new BarcodeScannerSettingDialog();
                        barcodeScannerSettingDialog.setListener(this);
                        barcodeScannerSettingDialog.show(getActivity().getSupportFragmentManager(), LOG_TAG);
                    } else if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BUILT_IN_DEVICE_SCANNER) {
                        showBarcodeScanner();
                        expandSection(R.id.productRl);
                        add_item_below_div.setVisibility(View.GONE);
                    } else if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {

                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                            showBluetoothScanner();
                        } else {
                            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            try {
                                startActivityForResult(enableBTIntent, 8985);
                            } catch (Exception e) {
                            }

                        }
                    }
                    // The scan button is hidden whichever path ran, including the Bluetooth enable
                    // request.
                    brc_scan_mode_btn.setVisibility(View.GONE);
                }
                break;

            case R.id.addCustomFieldRl:
                startActivity(new Intent(getActivity(), AddCustomFieldActivity.class));
                break;

            case R.id.addMoreField:
                Intent intent = new Intent(getActivity(), ShowAndHideFieldActivity.class);
                intent.putExtra("from", 222);
                startActivity(intent);
                break;

            // Opening the entry form drops any earlier selection and, with scanning enabled,
            // closes both scanners and shows the scan button.
            case R.id.addMoreProducts:
                addMoreProducts.setVisibility(View.GONE);
                productLayoutRl.setVisibility(View.VISIBLE);

                if (deviceSetting.isInventoryEnable()) {
                    inventoryViewLayout.setVisibility(View.VISIBLE);
                }

                selectedProduct = null;
                if (barcodeScanEnabled) {
                    brc_scan_mode_btn.setVisibility(View.VISIBLE);
                    hideBluetoothScanner();
                    hideBarcodeScanner();

                }
                break;

            case R.id.editClient:
                // With payment tracking on, the supplier can be changed only while nothing has
                // been paid.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (presenter.getPaidAmount() == 0){
                        clientSelectedLayout.setVisibility(View.GONE);
                        organisationLayout.setVisibility(View.VISIBLE);
                    }else {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_supplier));
                    }
                }else {
                    clientSelectedLayout.setVisibility(View.GONE);
                    organisationLayout.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.cancelClick:
                presenter.onCancelClick();
                break;

            case R.id.addProductItemBtn:
                if (isProductEntryValid()) {
                    if (validateBarcode()) {
                        Utils.hideKeyboard(getActivity());

                        String itemRate = productRateEdt.getText().toString().trim();
                        // An empty or zero rate only shows a warning; the line is still added.
                        if (!Utils.isStringNotNull(itemRate) || Utils.isObjNotNull(deviceSetting)
                                && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), itemRate, 10) == 0) {
                            Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.added_product_with_zero_amt));
                        }

                        // debounce add/update product
                        Utils.shouldClickButton(view);
                        saveProduct();
                        // Runs right after saveProduct returns; lines added through background
                        // work or the insert callback arrive later.
                        applyDiscountAmount();
                    }
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_product_details));
                }
                break;

            case R.id.removeProductLayoutImg:
                productLayoutRl.setVisibility(View.GONE);
                addMoreProducts.setVisibility(View.VISIBLE);
                clearProductFields();
                break;

            // Opening other charges collapses the product section.
            case R.id.otherChargesRl:
                if (otherChargesBodyLL.getVisibility() == View.VISIBLE) {
                    toggleOtherCharges(false);
                } else {
                    toggleOtherCharges(true);
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;

            case R.id.roundOffLabelTv:
                showRoundOffDialog();
                break;

            case R.id.customDueDateTv:
                datePickerMode = 1;
                TransactionDatePickerDialog datePickerDialog1 = new TransactionDatePickerDialog();
                datePickerDialog1.setDueDateData(mTvNewDueDate.getText().toString(), deviceSetting, this, presenter.getInvoiceDate());
                datePickerDialog1.show(getChildFragmentManager(), "DatePickerDialog");
                break;

            case R.id.addOtherChargesRl:
                Intent intent11 = new Intent(getActivity(), OtherChargeActivity.class);
                intent11.putExtra("fromAccountType", 222);
                startActivityForResult(intent11, 444);
                break;

            case R.id.discountTaxRl:
                if (discountTaxBodyLL.getVisibility() == View.VISIBLE) {
                    discountTaxBodyLL.setVisibility(View.GONE);
                    totaldiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    discountTaxBodyLL.setVisibility(View.VISIBLE);
                    totaldiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);

                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;

            case R.id.discountTaxSettingClick:
                // In edit or duplicate mode the settings screen also receives both tax lists and
                // the current discount-on setting; its result comes back under request 865.
                boolean flag = presenter.isEditMode() || presenter.isDuplicateMode();
                Intent intent1 = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
                intent1.putExtra("edit_mode", flag);
                intent1.putExtra("from", 222);
                intent1.putExtra("hasTax", presenter.hasTax);

                if (flag) {
                    ArrayList<TaxEntity> taxAndDiscountEntityArrayList = new ArrayList<>();
                    taxAndDiscountEntityArrayList.addAll(productTaxes);
                    taxAndDiscountEntityArrayList.addAll(discountTaxes);

                    intent1.putExtra("tax_entity_list", taxAndDiscountEntityArrayList);
                    intent1.putExtra("discount_on_setting", presenter.getDiscountOnSetting());
                }

                startActivityForResult(intent1, 865);
                break;

            case R.id.productRl:
                // The product section toggles only while the switch is unchecked. Opening it
                // collapses the discount/tax body, and in edit mode it also shows the add-more row
                // instead of the entry form.
                if (!invoiceRequiredSwitch.isChecked()) {
                    if (addProductRL.getVisibility() == View.VISIBLE) {
                        addProductRL.setVisibility(View.GONE);
                        totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                    } else {
                        if (presenter.isEditMode()) {
                            productLayoutRl.setVisibility(View.GONE);
                            addMoreProducts.setVisibility(View.VISIBLE);
                        }

                        addProductRL.setVisibility(View.VISIBLE);
                        totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);

                        discountTaxBodyLL.setVisibility(View.GONE);
                        totaldiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                    }
                }
                break;

            case R.id.saveClick:
            case R.id.saveAsCreditClick:
                dummyET.requestFocus();
                Utils.hideKeyboard(getActivity());

                // Saving needs a supplier, a balance that is not negative and a valid due date;
                // each failing check shows its own message.
                if (validateClientSelection(true)) {
                    if (presenter.getBalanceAmount() >= 0) {
                        if (isDueDateValid()) {
                            // debounce save
                            Utils.shouldClickButton(view);
                            presenter.saveTransaction();
                        } else {
                            return;
                        }
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    }
                }
                break;

            case R.id.attachmentRl:
                Intent intent13 = new Intent(getActivity(), AttachmentActivity.class);
                intent13.putExtra("AttachmentList", (ArrayList) presenter.getAttachmentList());
                startActivityForResult(intent13, 998);
                break;

            case R.id.selectAccountLayout:
                Utils.shouldClickButton(view);
                intent = new Intent(context, AccountSelectionActivity.class);
                intent.putExtra(AccountSelectionActivity.EXTRA_ACCOUNT_TYPE, 3);
                startActivityForResult(intent, 111);
                break;

            case R.id.signatureRl:
                Utils.shouldClickButton(view);

                if (Utils.isObjNotNull(presenter.getSelectedSupplier())) {
                    String extraDetails = clientNameTv.getText().toString().trim();
                    String dataContactPerson = "";
                    if (Utils.isObjNotNull(selectedClient)) {
                        dataContactPerson = selectedClient.getContactPersonName();
                    }
                    // With an empty supplier name the details become a newline followed by the
                    // contact person. The invoice date is then added on its own line, so name N
                    // with date D gives N, a newline, then D.
                    if (!Utils.isStringNotNull(extraDetails)) {
                        if (!Utils.isStringNotNull(extraDetails)) {
                            extraDetails += "\n" + dataContactPerson;
                        } else {
                            extraDetails = dataContactPerson;
                        }
                    }
                    if (Utils.isStringNotNull(extraDetails)) {
                        extraDetails += "\n" + invoiceDateTv.getText().toString().trim();
                    } else {
                        extraDetails = invoiceDateTv.getText().toString().trim();
                    }

                    Intent intent121 = new Intent(getActivity(), ClientSignatureActivity.class);
                    intent121.putExtra("SignatureDetail", presenter.getSignatureDetail());
                    intent121.putExtra("InvoiceDetails", extraDetails);
                    intent121.putExtra("title", getString(R.string.supplier_signature));
                    startActivityForResult(intent121, SUPPLIER_SIGNATURE_REQUEST);
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.mxg_select_supplier));
                }
                break;

            case R.id.addTamdCTv:
                Utils.shouldClickButton(view);
                Intent intent131 = new Intent(context, TermsAndConditionActivity.class);
                // accountNames holds the terms returned under request 222, so the terms screen
                // opens with the current selection.
                intent131.putExtra("tAndCList", new Gson().toJson(accountNames));
                startActivityForResult(intent131, 222);
                break;

            case R.id.notesLl:
                if (notesEt.getVisibility() == View.VISIBLE) {
                    notesEt.setVisibility(View.GONE);
                    notesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    notesEt.setVisibility(View.VISIBLE);
                    notesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.tAndCRl:
                if (tAndCListLl.getVisibility() == View.VISIBLE) {
                    tAndCListLl.setVisibility(View.GONE);
                    tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    tAndCListLl.setVisibility(View.VISIBLE);
                    tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.deleteClick:
                showDeleteConfirmation();
                break;

            case R.id.invoiceNoTv:
                Utils.shouldClickButton(view);

                if (presenter.isEditMode()) {
                    FormatNoDialog formatNoDialog = new FormatNoDialog();
                    formatNoDialog.setData(invoiceNoTv.getText().toString().trim(), this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                    dialog.setListener(this);
                    dialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }

                break;

            case R.id.invoiceDateRl:
                // isDiscountApplied is true once returns exist for this purchase, and the date is
                // then locked.
                if (isDiscountApplied) {
                    Utils.showToastMsg(getActivity(), getString(R.string.purchase_return_available));
                } else {
                    hideSoftKeyboard();
                    // datePickerMode is static, so the value set here is what onDateSet reads,
                    // whichever instance receives the date.
                    datePickerMode = 0;
                    TransactionDatePickerDialog datePickerDialog = new TransactionDatePickerDialog();
                    datePickerDialog.setDateData(invoiceDateTv.getText().toString(), deviceSetting, this);
                    datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
                }
                break;

            case R.id.moreInfo:
                if (clientDetailsLayout.getVisibility() == View.VISIBLE) {
                    clientDetailsLayout.setVisibility(View.GONE);
                    moreInfo.setText(context.getString(R.string.more_info));
                } else {
                    clientDetailsLayout.setVisibility(View.VISIBLE);
                    moreInfo.setText(context.getString(R.string.less_info));
                }
                break;

            case R.id.headerFooterRl:
                intent = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
                intent.putExtra("headerData", presenter.getHeaderData());
                intent.putExtra("footerData", presenter.getFooterData());
                startActivityForResult(intent, 333);
                break;

            case R.id.headerFooterSignLl:
                if (headerFooterSignDetails.getVisibility() == View.VISIBLE) {
                    headerFooterSignDetails.setVisibility(View.GONE);
                    headerFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    headerFooterSignDetails.setVisibility(View.VISIBLE);
                    headerFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.dueDateClick:
                showDueDateDropdown();
                break;

            // Notes are saved first; moving on needs a supplier and a valid due date.
            case R.id.nextClick:
                Utils.hideKeyboard(getActivity());
                // debounce Next click
                Utils.shouldClickButton(view);

                String notes = notesEt.getText().toString().trim();
                presenter.setNotes(notes);

                // Check if client is selected
                if (validateClientSelection(true)) {
                    if (isDueDateValid()) {
                        presenter.goToNextStep();
                    }
                }
                break;

            case R.id.doneButtonBluetoothScan:
                Log.d("barcodeScanner", "doneButonBluettothScan : ");
                hideBluetoothScanner();
                break;

            case R.id.doneButtonBuiltInScan:
                Log.d("barcodeScanner", "doneButonBuiltInScan : ");
                hideBarcodeScanner();
                break;

            // Scans into the barcode field instead of adding lines; barcodeScanPending tells
            // onScannerChosen which flow the chooser result belongs to.
            case R.id.newBarcodeScanLinLay:
                if (checkCameraPermission(R.id.brc_scan_mode_btn)) {
                    Log.d("barcodeScanner", "newBarcodeScanLinLay : ");
                    barcodeScanPending = true;
                    if (!deviceSetting.getBarcodeScannerAlwaysAsk()) {
                        openBarcodeScannerByType(deviceSetting.getBarcodeScannerDeviceType(), deviceSetting.getBarcodeScannerAlwaysAsk());
                    } else {
                        BarcodeScannerSettingDialog barcodeScannerSettingDialog = new BarcodeScannerSettingDialog();
                        barcodeScannerSettingDialog.setListener(this);
                        barcodeScannerSettingDialog.show(getActivity().getSupportFragmentManager(), LOG_TAG);
                    }
                }
                break;

            case R.id.doneButtonBluetoothScan_new:
                Log.d("barcodeScanner", "doneButtonBluetoothScan_new : ");
                // Closing the panel with nothing captured brings back the scan icon in place of
                // the empty field.
                toggleBluetoothScannerNew(false);
                if (edt_barcode.getText().toString().equals("")) {
                    newBarcodeScanLinLay.setVisibility(View.VISIBLE);
                    edt_barcode.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Binds views, sets up fields, obtains the shared controller, and loads tax accounts and
     * settings. It registers the observers needed from the start: tax account details, payment
     * links, the refresh event, calculated totals and, in edit mode, the purchase return count. A
     * non-zero return count locks the items, discount/tax, charges and round-off sections.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_purchase_step_one, container, false);
        // Binding must come first, since every step below touches bound views.
        ButterKnife.bind(this, view);

        bindCustomFieldViews(view);
        setupViews();
        initializeFields();

        if (getActivity() == null) return null;

        presenter = new ViewModelProvider(requireActivity()).get(InvoiceItemsController.class);

        // An existing purchase hides the supplier selector and offers delete.
        if (presenter.isEditMode()) {
            clientSelectorRl.setVisibility(View.GONE);
            deleteClick.setVisibility(View.VISIBLE);
        }
        presenter.loadTaxAccountDetails();

        presenter.getTaxAccountDetails().observe(getViewLifecycleOwner(), new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
                taxAccountDetails = taxAccountDetailEntities;
            }
        });

        toggleCustomFieldList(false);
        toggleOtherCharges(false);

        presenter.initializeData();
        presenter.loadSettings();
        deviceSetting = presenter.getDeviceSetting();
        if (Utils.isObjNotNull(deviceSetting)) {
            presenter.initDeviceSetting(deviceSetting);
            presenter.setDeviceSetting(deviceSetting);
            presenter.setAppSetting(AccountingApplication.getInstance().getAppSetting());
            // Observed on the activity with an empty callback, so emissions have no effect here.
            presenter.getAppSettingData().observe(requireActivity(), data -> {
            });
        }

        addProductInputListeners();

        dismissDatePicker();

        // The switch writes straight into deviceSetting as well as the controller.
        inventorySwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            deviceSetting.setInventoryEnable(b);
            presenter.setInventoryEnabled(b);
        });

        presenter.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);

        AccountingApplication.getInstance().getRefreshEvent().observe(getViewLifecycleOwner(), this::onScreenRefreshRequested);

        presenter.getCalculatedValues().observe(getViewLifecycleOwner(), vals -> updateTotals(vals));

        if(presenter.isEditMode()) {
            long currentOrgId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            presenter.setOrganisationId(currentOrgId);
            // The activity is the lifecycle owner here, not the view.
            presenter.getPurchaseReturnCount().observe(getActivity(), i -> {
               if(i != 0) {
                   isDiscountApplied = true;
                   invoiceRequiredSwitch.setEnabled(false);
                   Utils.disable(productRl);
                   Utils.disable(addProductRL);
                   Utils.disable(discountTaxRl);
                   Utils.disable(discountTaxBodyLL);
                   Utils.disable(otherChargesRl);
                   Utils.disable(otherChargesBodyLL);
                   Utils.disable(RoundOffRl);

                   Utils.showToastMsg(getActivity(), getString(R.string.purchase_return_already_present));
               }
            });
        }
        return view;
    }


    /**
     * Mode 0 sets the invoice date and reapplies the due-date mode so fixed terms follow it; mode
     * 1 accepts a due date only on or after the invoice date shown. The calendar is cleared first,
     * so the chosen day carries no time of day.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        switch (datePickerMode) {
            case 0:
                presenter.setInvoiceDate(c.getTime());
                invoiceDateTv.setText(formatDisplayDate(c.getTime()));
                setDueDateType(dueDateMode);
                break;
            case 1:
                String temp = invoiceDateTv.getText().toString();
                Date due_date = DateUtil.convertStringToDateForDisplay(
                        DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), temp);
                Calendar dueDateCal = DateUtil.convertDateToCalender(due_date);
                if(c.after(dueDateCal) || c.equals(dueDateCal)) {
                    presenter.setDueDate(c.getTime());
                    mTvNewDueDate.setText(formatDisplayDate(c.getTime()));
                }else{
                    Utils.showToastMsg(
                            context,
                            getResources().getString(R.string.dont_set_duedate_before));
                }
                break;
        }
    }


    /**
     * Replaces the line at its index. For inventory products the controller receives
     * updateProductQuantity with the product key and the quantity before editing, then the
     * round-off is cleared and totals recalculated.
     */
    @Override
    public void onProductEdited(ProductEntity product, int editItemIndex, double prevProdQty) {
        if (product.isEnableInvoice()) {
            presenter.updateProductQuantity(product.getUniqueKeyProduct(), prevProdQty);
        }

        invoiceProducts.set(editItemIndex, product);
        productListAdapter.updateList(invoiceProducts);
        resetRoundOff();
        presenter.calculateTotals();
        taxListAdapter.notifyDataSetChanged();
    }


    /**
     * Opens the reset dialog with the current purchase prefix and counter; the dialog reports back
     * through this fragment.
     */
    @Override
    public void onTransactionNoResetRequested() {
        FormatNoEntity formatNoEntity = presenter.getFormatNoEntity();

        TransactionNoResetDialog landingDialog = new TransactionNoResetDialog();
        landingDialog.initData(formatNoEntity.getPurchaseFormatName(), formatNoEntity.getPurchaseFormatNo(),
                2, 0, true, this);
        landingDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }


    /**
     * Opens the line editor for an existing line, with this fragment as listener, unless returns
     * exist for the purchase.
     */
    @Override
    public void onProductEditRequested(int itemIndex) {
        if (!isDiscountApplied) {
            AddProductDialog addProductDialog = new AddProductDialog();
            addProductDialog.initData("edit_details", invoiceProducts.get(itemIndex), itemIndex,
                    this, deviceSetting, discountTaxes, presenter.getTaxEntryType(), presenter.getDiscountEntryType(),
                    222, presenter.getInvoiceSetting());
            addProductDialog.show(getChildFragmentManager(), "PaymentDlg");
        }
    }


    // Rejects invalid numeric input and keeps the add button state in sync.
    class QuantityTextWatcher implements TextWatcher {
        /**
         * Text before the current change, passed to Utils as the fallback value.
         */
        String previousText = "";
        EditText editText;

        QuantityTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // Invalid text is replaced. Valid text becomes the controller's quantity, and the line
            // discount and taxable amount are refreshed.
            String valueNextNew = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (valueNextNew != null) {
                editText.setText(valueNextNew);
                editText.setSelection(valueNextNew.length());
            } else {
                presenter.setQuantityText(s.toString());
                updateDiscountTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isProductEntryValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha((float) 1.0);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha((float) 0.5);
            }

            // Only the quantity field updates the expected stock, and only for an inventory
            // product while inventory is enabled.
            if(Utils.isObjNotNull(editText)) {
                if (editText.getId() == R.id.productQtyEdt) {
                    // Update Remaining Stock field as per the quantity being currently entered by user
                    if (deviceSetting != null && deviceSetting.isInventoryEnable() && Utils.isObjNotNull(selectedProduct) && selectedProduct.isEnableInvoice()) {
                        updateRemainingStock(selectedProduct, presenter.getProductQuantity());
                    }
                }
            }
        }
    }


    /**
     * Marks the number as edited by hand and shows prefix plus counter, so 'PUR-' and 13 give
     * 'PUR-13'.
     */
    @Override
    public void onTransactionNoSet(String format, long nextTransactionNo) {
        presenter.setTransactionNoEdited(true);
        presenter.setTransactionNo(format.concat(String.valueOf(nextTransactionNo)));
        invoiceNoTv.setText(format.concat(String.valueOf(nextTransactionNo)));
    }


    /**
     * Refills the entry form from the current selection; a null selection leaves the form
     * unchanged.
     */
    private void refillSelectedProductFields() {
        ProductEntity SelectedProduct = selectedProduct;
        fillProductFields(SelectedProduct);
    }


    private void onDiscountModeItemSelected(AdapterView<?> adapterView, View view,
                                            int mode, long id) {
        setDiscountMode(mode);
    }


    private void onDiscountTypeItemSelected(AdapterView<?> adapterView, View view, int
            type_position, long id) {
        setDiscountType(type_position);
    }


    /**
     * Example: 123.45 to the nearest 0.5 gives 0.5 × round(246.9) = 0.5 × 247 = 123.5.
     */
    private double roundToNearest(double value, double nearest) {
        return nearest * Math.round(value / nearest);
    }


    /**
     * Example: 123.45 with a step of 10 gives 10 × ceil(12.345) = 130.
     */
    private double roundUpToMultiple(double value, double nearest) {
        return nearest * Math.ceil(value / nearest);
    }

    /**
     * Example: 123.45 with a step of 10 gives 10 × floor(12.345) = 120.
     */
    private double roundDownToMultiple(double value, double nearest) {
        return nearest * Math.floor(value / nearest);
    }


    /**
     * Same sequence as BluetoothScanSplashTask: show the banner, wait 500 ms, hide it and re-arm
     * the camera.
     */
    @SuppressLint("StaticFieldLeak")
    public class BuiltInScannerDelayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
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

            Utils.showHideAnimate(builtInBrScanner_lin_lay, true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Utils.showHideAnimate(builtInBrScanner_lin_lay, false);
            builtInScannerActive = true;
            barcodeView.h();
        }
    }


    private String formatDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
    }


    /**
     * Returns an empty string instead of throwing when deviceSetting is null.
     */
    private String formatDisplayDate(Date date) {
        if (Utils.isObjNotNull(deviceSetting)) {
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
        }
        return "";
    }

    /**
     * Day counts for fixed due terms by option index: 3 to 9 map to 7, 10, 15, 30, 45, 60 and 90
     * days. Every other index gives 0, which makes the due date equal to the invoice date.
     */
    private int getDueDaysForTerm(int term) {
        switch (term) {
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
        }
        return 0;
    }


    private void applyRoundOffPosition(int position) {
    }


    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void showClientDropDown(View view) {
        clientOrgName.showDropDown();
    }


    /**
     * Writing the field runs the purchase discount watcher, which passes the value to the
     * controller.
     */
    private void setDiscountPercentage(DiscountEntity discount) {
        discountPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discount.getPercentage(), 13));
    }


    /**
     * Writing the field runs the amount watcher, which checks the amount-only rule and
     * recalculates.
     */
    private void setDiscountAmount(DiscountEntity discount) {
        discountAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                discount.getDiscountAmount(),11));
    }


    private void clearInvoiceData() {
        presenter.resetInvoice();
    }


    /**
     * Each refresh event rebuilds the screen through initializeScreen, whatever value it carries.
     */
    private void onScreenRefreshRequested(Boolean shouldRefresh) {
        initializeScreen();
    }


    /**
     * The settings callbacks here only recalculate totals.
     */
    @Override
    public void onSettingsChanged() {
        presenter.calculateTotals();
    }


    @Override
    public void onTransactionSettingChanged(String transactionNumber, int applyFormatNoBelow) {
        presenter.calculateTotals();
    }


    @Override
    public void onScannerSettingChanged() {
        presenter.calculateTotals();
    }


    /**
     * Used for the rate field. It corrects invalid text, passes valid text to
     * presenter.hideBluetoothScanner, refreshes the line discount total, and keeps the add button
     * state current.
     */
    class InputValidatingWatcher implements TextWatcher {

        String previousText = "";
        EditText editText;

        InputValidatingWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Replace invalid input with the corrected text, otherwise pass the value on
            String validArgsToEnter = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (validArgsToEnter != null) {
                editText.setText(validArgsToEnter);
                editText.setSelection(validArgsToEnter.length());
            } else {
                presenter.hideBluetoothScanner(s.toString());
                updateDiscountTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isProductEntryValid()) {
                addProductItemBtn.setClickable(true);
                addProductItemBtn.setAlpha(1.0f);
            } else {
                addProductItemBtn.setClickable(false);
                addProductItemBtn.setAlpha(0.5f);
            }
        }
    }
}
