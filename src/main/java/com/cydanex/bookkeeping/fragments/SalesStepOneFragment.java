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
     * Assigned in the static block below rather than inline, so it is not a compile-time constant
     * and cannot be used where one is required, such as a case label.
     */
    private static final String TAG;
    InvoicePresenter salesPresenter;
    /**
     * ButterKnife fills these annotated fields when the view is bound. They stay null before
     * binding, and binding requires them to be neither private nor static.
     */
    @BindView()
    View dividerInventory;
    @BindView()
    SwitchCompat inventorySwitch;
    @BindView()
    LinearLayout inventoryViewLayout;
    @BindView()
    EditText productUnitEdt;
    @BindView()
    DecimalEditText openingStockEdt;
    @BindView()
    EditText productDescEdt;
    @BindView()
    DecimalEditText openingStockRateEdt;
    @BindView()
    DecimalEditText minimumStockEdt;
    @BindView()
    TextView inventoryOpeningDate;
    @BindView()
    LinearLayout organisationLayout;
    @BindView()
    LinearLayout manageInventoryLayout;
    @BindView()
    RelativeLayout RoundOffRl;
    @BindView()
    DecimalEditText roundOffAmountDet;
    @BindView()
    TextView balanceTitleTv;
    @BindView()
    TextView paidTitleTv;
    @BindView()
    RelativeLayout invoiceTotalWriteOffRl;
    @BindView()
    TextView invoiceTotalWriteOffTv;
    @BindView()
    LinearLayout poBodyLL;
    @BindView()
    TextView poDateTv;
    @BindView()
    EditText poNumberET;
    @BindView()
    ImageView plusIconSign;
    @BindView()
    LinearLayout addMoreProducts;
    @BindView()
    LinearLayout productLayoutRl;
    @BindView()
    TextInputLayout productNameTxtInpL;
    @BindView()
    TextInputLayout productQtyTxtInpL;
    @BindView()
    TextInputLayout productRateInpL;
    @BindView()
    LinearLayout addMoreField;
    @BindView()
    RelativeLayout addCustomFieldRl;
    @BindView()
    RelativeLayout addOtherChargesRl;
    @BindView()
    RelativeLayout otherChargesRl;
    @BindView()
    LinearLayout otherChargesBodyLL;
    @BindView()
    LinearLayout otherChargeAllBodyLL;
    @BindView()
    RecyclerView otherChargesRv;
    @BindView()
    TextView totalOtherChargesTv;
    @BindView()
    RadioButton roundOffPlusRb;
    @BindView()
    RadioButton roundOffMinusRb;
    @BindView()
    TextView invoiceBalanceTv;
    @BindView()
    RelativeLayout invoiceBalanceRl;
    @BindView()
    TextView invoiceTotalPaidTv;
    @BindView()
    RelativeLayout invoiceTotalPaidRl;
    @BindView()
    TextView mDueDateTV;
    @BindView()
    LinearLayout termsConditionLl;
    @BindView()
    TextView moreInfo;
    @BindView()
    TextView mTvNewDueDate;
    @BindView()
    ImageView headerFooterTick;
    @BindView()
    ImageView signatureTick;
    @BindView()
    ImageView headerFooterSignPlusIconSign;
    @BindView()
    View headerFooterSignLlDivider;
    @BindView()
    AutoCompleteTextView productItemNameAutoEdt;
    @BindView()
    TextView nextClick;
    @BindView()
    LinearLayout saveClick;
    @BindView()
    TextView saveTv;
    @BindView()
    LinearLayout saveAsCreditClick;
    @BindView()
    LinearLayout deleteClick;
    @BindView()
    NestedScrollView scrollParent;
    @BindView()
    TextView customFieldTv;
    @BindView()
    LinearLayout customFieldFullLl;
    @BindView()
    RecyclerView customFieldRV;
    @BindView()
    TextView notesTv;
    @BindView()
    EditText notesEt;
    @BindView()
    LinearLayout notesFullLl;
    @BindView()
    TextView refNoTv;
    @BindView()
    EditText refNoEt;
    @BindView()
    LinearLayout refNoLl;
    @BindView()
    TextView signatureTv;
    @BindView()
    TextView addSignatureTv;
    @BindView()
    LinearLayout headerFooterSignLl;
    @BindView()
    TextView invoiceNoTv;
    @BindView()
    AppCompatCheckBox invoiceRequiredSwitch;
    @BindView()
    RelativeLayout invoiceDateRl;
    @BindView()
    TextView invoiceDateTv;
    @BindView()
    LinearLayout headerFooterSignatureLl;
    @BindView()
    LinearLayout headerFooterSignDetails;
    @BindView()
    TextView headerFooterSignTv;
    @BindView()
    TextView addHeaderFooterSignTv;
    @BindView()
    RelativeLayout productRl;
    @BindView()
    TextView totalDiscountTaxAmountTv;
    @BindView()
    RelativeLayout discountTaxRl;
    @BindView()
    DecimalEditText productQtyEdt;
    @BindView()
    DecimalEditText productRateEdt;
    @BindView()
    TextView productSelectionTv;
    @BindView()
    AccountAutoCompleteView discountDropDown;
    @BindView()
    DecimalEditText productAmountEdt;
    @BindView()
    DecimalEditText discountPercentageEdt;
    @BindView()
    DecimalEditText discountAmountEdt;
    @BindView()
    DecimalEditText prodDiscountPercentageEdt;
    @BindView()
    RecyclerView productTaxListRv;
    @BindView()
    LinearLayout customFieldLL;
    @BindView()
    LinearLayout discountLL;
    @BindView()
    LinearLayout prodDiscountLL;
    @BindView()
    LinearLayout customFieldListLL;
    @BindView()
    AccountAutoCompleteView productDiscountDropDown;
    @BindView()
    DecimalEditText prodDiscountAmountEdt;
    @BindView()
    TextView discountTaxSettingTitle;
    @BindView()
    TextView selectedAccountTv;
    @BindView()
    LinearLayout addProductRL;
    @BindView()
    TextView totalProductAmountTv;
    @BindView()
    TextView prodDiscountTotalTv;
    @BindView()
    LinearLayout addProductItemBtn;
    @BindView()
    TextView discountTotalTv;
    @BindView()
    View add_item_below_div;
    @BindView()
    TextView amountTotalTv;
    @BindView()
    LinearLayout discountTaxBodyLL;
    @BindView()
    TextView discountTitle;
    @BindView()
    TextView discountTaxTv;
    @BindView()
    RecyclerView selectedProductListRv;
    @BindView()
    TextView editClient;
    @BindView()
    LinearLayout attachmentLl;
    @BindView()
    TextView attachmentCountTv;
    @BindView()
    RecyclerView taxListRv;
    @BindView()
    LinearLayout clientDetailsLayout;
    @BindView()
    RelativeLayout clientSelectedLayout;
    @BindView()
    TextView clientNameTv;
    @BindView()
    TextView clientContactTv;
    @BindView()
    TextView clientEmailTv;
    @BindView()
    TextView clientAddressTv;
    @BindView()
    TextView clientDeliveryAddress;
    @BindView()
    LinearLayout clientSelectorRl;
    @BindView()
    AutoCompleteTextView clientOrgName;
    @BindView()
    LinearLayout tAndCRl;
    @BindView()
    View tAndCRlDivider;
    @BindView()
    TextView tAndCSelectionTv;
    @BindView()
    RecyclerView tAndCListRv;
    @BindView()
    LinearLayout tAndCListLl;
    @BindView()
    TextView remainingStockTv;
    /**
     * Null until a client is set, so every reader has to handle the case with no client.
     */
    private ClientEntity selectedClient;
    private List<OtherChargeEntity> otherCharges;
    private OtherChargesInvoiceAdapter otherChargesAdapter;
    private List<ProductEntity> productList;
    private List<ClientEntity> clientList;
    /**
     * Reads 0 until assigned, which is also the index of the first row.
     */
    private int editingPosition;
    private List<TaxEntity> taxEntities;
    private List<TaxEntity> otherTaxEntities;
    private Gson gson;
    private DeviceSettingEntity deviceSetting;
    private List<ProductEntity> allProducts;
    private List<ProductEntity> allProducts2;
    List<String> dropDownItems;
    private ArrayAdapter arrayAdapter;
    private ProductListRecyclerAdapter productListAdapter;
    private String clientName;
    private boolean inventoryEnabled;
    private List<InvoiceCustomFieldModel> invoiceCustomFields;
    private CustomFieldShowAdapter customFieldAdapter;
    private List<ListItemCustomFieldModel> customFieldList;
    /**
     * Held as a double, so amounts such as 0.1 are not stored exactly and repeated additions can
     * drift in the last digits.
     */
    private double totalAmount;
    /**
     * Static, so one value is shared by every instance of this fragment in the process and
     * outlives any single instance. A value set by one instance is what the next one reads.
     */
    private static int datePickerTarget;
    ModularTermsAndConditionAdapter termsAdapter;
    private ArrayList<String> dueDateOptions;
    private boolean isSalesReturn;
    private ProductEntity selectedProduct;
    private int dateFieldType;
    /**
     * Not annotated either, so it stays null until assigned directly.
     */
    ConstraintLayout constraintLayout;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    private SalePurchaseTaxListAdapter discountTaxAdapter;
    private boolean builtInScanReady;
    private boolean barcodeEnabled;
    private Handler handler;
    private boolean awaitingScannerChoice;
    private Context context;
    /**
     * Final instance fields are assigned exactly once per instance and cannot change afterwards.
     */
    private final int maxDecimalPlaces;
    private final int clientRequestCode;
    private final int requestCode;
    private final int dateRequestCode;
    private final int chargeRequestCode;
    /**
     * Final only fixes the reference, so the list's contents can still change.
     */
    private final List<String> dueDateOptions2;
    @BindView()
    EditText dummyET;
    @BindView()
    EditText edt_barcode;
    @BindView()
    LinearLayout barcode_edit_lin_lay;
    @BindView()
    LinearLayout builtInBrScanner_lin_lay;
    @BindView()
    LinearLayout newBarcodeScanLinLay;
    @BindView()
    LinearLayout bluetoothScanSplash_lin_lay;
    @BindView()
    EditText edt_bluetooth_barcode_new;
    @BindView()
    TextView bluetoothScanProductName;
    @BindView()
    TextView bluetoothScanProdNameDesc;
    @BindView()
    RelativeLayout bluetoothScannerRelLay_new;
    @BindView()
    ScanningIndicator bluetoothScanningIndicator_new;
    @BindView()
    RelativeLayout bluetoothScannerRelLay;
    @BindView()
    TextView builtInScanProductName;
    @BindView()
    ScanningIndicator bluetoothScanningIndicator;
    @BindView()
    EditText bluetoothScanBrEdtTxt;
    @BindView()
    LinearLayout brc_scan_mode_btn;
    @BindView()
    DecoratedBarcodeView barcodeView;
    private Collection<BarcodeFormat> barcodeFormats;
    /**
     * Held as a double, so fractional stock quantities carry the same rounding as the amounts.
     */
    private double availableStock;
    private List<ProductEntity> barcodeProductList;
    /**
     * The same double rounding as totalAmount applies here.
     */
    private double grandTotalAmount;
    /**
     * Fixed for the lifetime of the instance because it is final.
     */
    private final boolean attachmentsAllowed;
    private String headerText;
    RecyclerView customFieldRecyclerView;
    ListItemFieldAdapter listItemFieldAdapter;
    RelativeLayout customFieldSettingRl;
    @BindView()
    TextView itemCountTv;
    /**
     * Each observer is one final instance for the fragment's lifetime, so the same object can be
     * passed to removeObserver. LiveData rejects one observer instance attached to the same
     * LiveData under two different lifecycle owners, so the owner must stay the same each time it
     * is observed.
     */
    private final Observer<List<ProductEntity>> productListLiveData;
    private final Observer<List<ClientEntity>> clientListLiveData;
    private final Observer<List<AccountsEntity>> accountListLiveData;
    private final View.OnFocusChangeListener clientFocusListener;
    private final Observer<List<ProductEntity>> productSearchObserver;
    private final Observer<DiscountEntity> discountLiveData;
    private final Observer<SalesEntity> salesObserver;
    private final Observer<SalesEntity> estimateSalesLiveData;
    private String savedText;
    private final Observer<List<PaymentLinkModel>> paymentLinksObserver;
    private final Observer<List<TaxEntity>> taxListLiveData;
    private final Observer<List<TaxEntity>> secondaryTaxListLiveData;
    private final Observer<List<OtherChargeEntity>> otherChargesObserver;
    private final Observer<List<InvoiceCustomFieldModel>> customFieldsObserver;
    private final Observer<List<ListItemCustomFieldModel>> listCustomFieldsObserver;
    private final Observer<List<ProductEntity>> productListObserver;
    private final Observer<Integer> countLiveData;
    private final Observer<List<String>> stringListLiveData;
    private final Observer<List<PaymentLinkModel>> paymentLinkListObserver;
    /**
     * The wildcard lets an observer of any supertype of Boolean, such as Observer<Object>, be held
     * here.
     */
    private final Observer<? super Boolean> booleanObserver;
    private final BarcodeCallback barcodeCallback;
    /**
     * Final, so it is set while the fragment is being constructed. The Activity Result API only
     * lets launchers be registered before the fragment reaches CREATED, and registering later
     * throws.
     */
    private final ActivityResultLauncher<BarcodeScanOptions> barcodeScanLauncher;
    /**
     * Not final, so nothing here fixes when it is set. The same API rule still applies: it has to
     * be registered before the fragment reaches CREATED.
     */
    ActivityResultLauncher<Intent> bluetoothEnableLauncher;

    static {
        // The only assignment of TAG, made once when the class is initialized, as a static final
        // requires.
        TAG = "SalesStepOneFragment";
    }
}
