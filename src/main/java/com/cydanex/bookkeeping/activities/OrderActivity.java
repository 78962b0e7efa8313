package com.cydanex.bookkeeping.activities;

import app.accounting.account.FormatNoStore;

import app.dialogs.DatePickerFragment;
import app.dialogs.DatePickerFragment2;
import app.dialogs.ProductLineItemDialog;
import app.dialogs.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import app.dialogs.UnsavedChangesDialog;

import app.invoice2.RoundOffDialog;

import app.listeners.BundleProvider;
import app.listeners.DialogActions;
import app.listeners.ExportListener;
import app.listeners.LifecycleListener;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.viewmodel.OrderViewModel2;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.fragments.ExportInvoicePdfFragment;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.ClientArrayAdapter;
import app.adapters.CustomFieldAdapter2;
import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter3;
import app.adapters.ProductSearchAdapter2;
import app.adapters.ProductTaxAdapter;
import app.adapters.SimpleStringAdapter;

/**
 * The activity itself implements every callback its dialogs, adapters, date picker and export
 * fragment need, so those objects receive `this` and call straight back in. The
 * View.OnClickListener part makes onClick the single dispatcher for the views registered in
 * bindClickListeners and onCreate's helpers.
 */
public class OrderActivity extends EdgeToEdgeActivity implements QuantityListener,
        com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface, DialogActions, ProductLineItemDialog.ItemActionListener,
        DatePickerDialog.OnDateSetListener, LifecycleListener, BundleProvider,
        RefreshAction, TransactionSettingTypeDialog.TransactionNoTypeClick,
        FormatNoDialog.SaveCallback, DialogInterface.OnCancelListener,
        ExportListener, UnsavedChangesDialog.InvoiceTypeListener,
        RoundOffDialog.RoundOffListener, View.OnClickListener {
    // 0 - order date picker, 3 - PO date picker
    private static int datePickerTarget;
    /**
     * The view fields below are filled by generateIds from the layout set in onCreate. Anything
     * that touches them must run after generateIds.
     */
    Toolbar toolbar;
    TextView tvGrandTotal;
    TextView tvSave;
    TextView tvProductCount;
    TextView tvSubTotal, tvShowHideFields;
    TextView tvPaid, tvBalanceDue;
    TextView tvTermsAndCondition, tvBalanceDueValue, tvPoNumberLabel, tvOrderNumber, tvOrderDate;
    TextView tvBillTo, tvShipTo, tvPhoneNumber, tvEmail, tvDate;
    TextView tvTotalTax, tvDiscountLabel, tvDiscountValue, tvSelectedClient, tvDueDate;
    TextView tvRefNoValue, tvRefNoLabel;
    TextInputLayout tilQuantity, tilRate, tilProduct;
    DecimalEditText etQuantity, etRate;
    EditText etUnit, etDescription, etAmount;
    /**
     * The invoice-level discount uses two fields, of which setDiscountMode shows only one at a
     * time.
     */
    DecimalEditText etDiscountAmount, etDiscountPercent; // Invoice level discount amount and percentage
    AutoCompleteTextView actvClient, actvProduct;
    DecimalEditText etMinStockQty, etOpeningStockRate, etOpeningStockQty;
    RelativeLayout rlList, rlRemoveAddProduct, rlBillDetails, rlTaxDiscount, rlOtherChargesToggle, rlAddOtherCharge,
            rlAddCustomField, rlCrDr, rlNoCustomField;
    LinearLayout layProductForm, layStock, layStockFields, layTermsToggle, layTermsContent, layHeaderFooterToggle,
            layImages, layItemsContainer, layReset, layTaxDiscountContainer, layClientInput, layBillTo, layDoneProduct,
            layAddProduct, layFieldList, layInvoiceRefNo;
    View termsSeparator, headerFooterSeparator, stockSeparator, otherChargesSeparator;
    SwitchCompat switchRealTimeStock;
    RecyclerView rvListItems, rvProducts, rvInvoiceTax, rvItemTax, rvOtherCharges, rvInvoiceCustomFields,
            rvItemCustomFields;
    FragmentContainerView containerInvoices;
    TextView tvAttachmentCount;
    ImageView ivAddSignature, ivSignatureAdded;
    TextView tvSignature;
    TextView tvHeaderFooter;
    EditText etNotes;
    ImageView ivHeaderFooterAdded, ivAddHeaderFooter;
    LinearLayout layHeaderFooterContent;
    TextView tvHeaderFooterTitle, tvNotesTitle;
    LinearLayout layTerms, layHeaderFooter;
    /**
     * actvDiscountType picks percent or amount for the invoice-level discount, and
     * actvItemDiscountType does the same for the line being edited. In both lists, position 0 is
     * percent and position 1 is the currency symbol.
     */
    AccountAutoCompleteView actvDiscountType, actvItemDiscountType;
    /**
     * applyDiscountType shows layItemDiscount for discount type 1 and layInvoiceDiscount for type
     * 0, and hides both for any other value.
     */
    LinearLayout layItemDiscount, layInvoiceDiscount;
    DecimalEditText etItemDiscountPercent, etItemDiscountAmount;
    TextView tvItemDiscountTotal, tvTaxStatus, tvTaxAction;
    LinearLayout layOtherCharges, layOtherChargesList;
    TextView tvOtherChargesTotal;
    LinearLayout layCustomField, layCustomFieldToggle, layCustomFieldContent;
    TextView tvCustomFieldTitle;
    EditText etPoNumber;
    TextView tvPoDate, tvClientLabel;
    LinearLayout layPo, layNotes, layShowHideFields;
    /**
     * Holds the round-off magnitude only. Its sign comes from rbCredit and rbDebit, which
     * recalculateTotals reads.
     */
    DecimalEditText etRoundOff;
    /**
     * The meaning of a checked radio depends on the order type: recalculateTotals stores type 1
     * for credit on a sale order but type 2 for credit on a purchase order, and setRoundOff maps
     * the stored type back the same way.
     */
    RadioButton rbCredit, rbDebit;
    ConstraintLayout clCustomField;
    CustomFieldAdapter2 itemCustomFieldAdapter;
    /**
     * Obtained from ViewModelProvider in onCreate. It owns the order state (client, lines, taxes,
     * charges, discount, dates, numbers) and computes every total that refreshTotalsView displays.
     */
    OrderViewModel2 viewModel;
    SimpleStringAdapter simpleStringAdapter;
    /**
     * invoiceTaxAdapter lists the invoice-level taxes from invoiceTaxList. itemTaxAdapter lists
     * the taxes offered for the line in the product form, from itemTaxList.
     */
    private ProductListAdapter3 invoiceTaxAdapter, itemTaxAdapter;
    private ProductTaxAdapter productAdapter;
    private OtherChargeAdapter otherChargeAdapter;
    private InvoiceCustomFieldAdapter invoiceCustomFieldAdapter;
    /**
     * First taken from AccountingApplication in observeSettings, then replaced whenever the
     * app-settings LiveData emits. Many methods dereference it unchecked, and init only runs when
     * the initial value was non-null.
     */
    private DeviceSettingEntity deviceSetting;
    private Context context;
    private final int saleOrderType = 444, signatureRequestCode = 223;
    private ClientEntity selectedClient;
    /**
     * Created in createObj on the main thread. The product insert and save threads post back
     * through it so that addProduct and the view updates run on the main thread.
     */
    private Handler handler; // Handler variable for posting task
    private ProductEntity selectedProduct;
    /**
     * Index of the line being edited. It is set by editPositionObserver and by onDecrement before
     * the line dialog opens.
     */
    private int editPosition; // Product index
    /**
     * productList feeds the product search dropdown and the name lookup in addOrUpdateProduct and
     * clearSelectedIfNameChanged. disabledProductList is checked by addOrUpdateProduct only when
     * the typed name matches nothing in productList.
     */
    private List<ProductEntity> productList = new ArrayList<>(), disabledProductList = new ArrayList<>();
    /**
     * Set by fillProductFields when the picked product has no positive sale rate, or has a
     * negative purchase rate. When true, addOrUpdateProduct also writes the entered rate back to
     * the stored product on a worker thread.
     */
    private boolean shouldUpdateRate;
    /**
     * typedClientName keeps the last non-empty client text that is not the default add-new label.
     * It prefills AddClientActivity. decimalSeparator is replaced in init from the device currency
     * format, and every numeric text watcher uses it.
     */
    private String typedClientName = "", decimalSeparator = "."; // Default decimal separator
    private List<TaxEntity> invoiceTaxList, itemTaxList;
    private List<ClientEntity> clientList; // List of clients
    List<String> selectedTerms = new ArrayList<>(); // List of selected terms
    /**
     * The activity's working copy of the order lines. Each edit mutates it and then hands it to
     * viewModel.setSelectedProducts, and addedProductObserver swaps this reference for whatever
     * list the view model emits.
     */
    private List<ProductEntity> addedProducts = new ArrayList<>(); // List of products added in order
    private List<OtherChargeEntity> otherChargeList; // List of other charges
    private List<InvoiceCustomFieldModel> invoiceCustomFields; // List of invoice level custom fields
    private List<ListItemCustomFieldModel> itemCustomFields; // List of item level custom fields
    /**
     * Read from the "orderType" extra in createObj, defaulting to 444. Nearly every branch between
     * sale and purchase behaviour tests this value.
     */
    private int orderType = 444; // Order type 444 - sale order, 555 - purchase order
    /**
     * Written only by recalculateTotals, which also shows it in tvGrandTotal.
     */
    private double grandTotal = 0.0;
    /**
     * finishAfterSave lets onReset close the screen after a save, and onSelected clears it for the
     * action that should stay open. fromDashboardCreateNew comes from an intent extra and makes
     * onReset open OrderListActivity before finishing.
     */
    private boolean finishAfterSave = true, fromDashboardCreateNew = false;
    /**
     * Created lazily and reused by getExportBundle. Its "exportData" entry is replaced only when
     * validation passes, so a failed validation returns whatever the bundle held before.
     */
    private Bundle exportBundle;
    /**
     * Adopts the emitted line-level tax list and rewrites each tax name in place through
     * Utils.getAccountName before handing the list to itemTaxAdapter. A null emission leaves the
     * previous list in use.
     */
    private Observer<List<TaxEntity>> itemTaxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                itemTaxList = taxEntities;
                int size = itemTaxList.size();
                for (int i = 0; i < size; i++) {
                    itemTaxList.get(i).setTaxName(Utils.getAccountName(OrderActivity.this, itemTaxList.get(i).getTaxName()));
                }
                itemTaxAdapter.setTaxItemList(itemTaxList);
            }
        }
    };
    /**
     * Stores the emitted list in disabledProductList for the fallback lookup in
     * addOrUpdateProduct.
     */
    private Observer<List<ProductEntity>> disabledProductObserver = this::onDisabledProductsLoaded;
    /**
     * Keeps the emitted list itself as clientList. loadClientAdapter then inserts the default
     * add-new entry at index 0 of that same list, so it holds one entry more than the database
     * returned.
     */
    private Observer<List<ClientEntity>> clientObserver = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clientEntities) {
            if (Utils.isObjNotNull(clientEntities)) {
                clientList = clientEntities;
                loadClientAdapter();
            }
        }
    };
    /**
     * Gaining focus while attached opens the suggestion list. Losing focus, or gaining it while
     * detached, runs validateClientName(false): a matching name shows the client's details, and an
     * unknown non-empty name opens the create-client prompt without a toast. onActivityResult
     * detaches this listener while it sets the client text.
     */
    private View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && actvClient.isAttachedToWindow()) {
                actvClient.showDropDown();
            } else {
                validateClientName(false);
            }
        }
    };

    /**
     * productObserver stores the catalogue and rebuilds the search adapter. paymentObserver routes
     * a payment list to onPaymentsLoaded.
     */
    private Observer<List<ProductEntity>> productObserver = this::onProductsLoaded;
    private Observer<List<PaymentEntity>> paymentObserver = this::onPaymentsLoaded;
    /**
     * Same flow as itemTaxObserver, but for the invoice-level tax list shown in invoiceTaxAdapter.
     * applyTaxSelections later merges a loaded order's saved taxes into this list.
     */
    private Observer<List<TaxEntity>> invoiceTaxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                invoiceTaxList = taxEntities;
                int size = invoiceTaxList.size();
                for (int i = 0; i < size; i++) {
                    invoiceTaxList.get(i).setTaxName(Utils.getAccountName(OrderActivity.this, invoiceTaxList.get(i).getTaxName()));
                }
                invoiceTaxAdapter.setTaxItemList(invoiceTaxList);

            }
        }
    };
    /**
     * The product count badge shows the number of lines and is hidden when there are none. Totals
     * and the invoice tax rows are refreshed afterwards because tax amounts are computed on the
     * product total.
     */
    private Observer<List<ProductEntity>> addedProductObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> productEntities) {
            if (Utils.isObjNotNull(productEntities)) {
                addedProducts = productEntities;
                productAdapter.setProducts(addedProducts);
                if (productEntities.size() > 0) {
                    tvProductCount.setText(String.valueOf(productEntities.size()));
                    tvProductCount.setVisibility(View.VISIBLE);
                } else
                    tvProductCount.setVisibility(View.GONE);
                refreshTotalsView();
                invoiceTaxAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Keeps otherChargeList in step with the view model. applyOtherChargeSelections later overlays
     * a loaded order's saved charges onto this list.
     */
    private Observer<List<OtherChargeEntity>> otherChargeObserver = new Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> otherChargeEntities) {
            if (Utils.isObjNotNull(otherChargeEntities)) {
                otherChargeList = otherChargeEntities;
                otherChargeAdapter.setCharges(otherChargeList);
            }
        }
    };
    /**
     * Supplies the invoice-level custom field rows built by viewModel.buildInvoiceCustomFields.
     */
    private Observer<List<InvoiceCustomFieldModel>> invoiceCustomFieldObserver = new Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> invoiceCustomFieldModels) {
            if (Utils.isObjNotNull(invoiceCustomFieldModels)) {
                invoiceCustomFields = invoiceCustomFieldModels;
                invoiceCustomFieldAdapter.setFields(invoiceCustomFields);
            }
        }
    };
    /**
     * An empty field list shows the rlNoCustomField placeholder in place of the field list. Both
     * views open ListItemAddCustomFieldsActivity, as wired in setupCustomFieldClicks.
     */
    private final Observer<List<ListItemCustomFieldModel>> itemCustomFieldObserver = new Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> listItemCustomFieldModels) {
            if (Utils.isObjNotNull(listItemCustomFieldModels)) {
                itemCustomFields = listItemCustomFieldModels;
                if (itemCustomFields.size() == 0) {
                    clCustomField.setVisibility(View.GONE);
                    rlNoCustomField.setVisibility(View.VISIBLE);
                } else {
                    clCustomField.setVisibility(View.VISIBLE);
                    rlNoCustomField.setVisibility(View.GONE);
                }
                itemCustomFieldAdapter.setFieldModels(itemCustomFields);
            }
        }
    };
    /**
     * Copies each non-null emitted value from viewModel.getProductCount into editPosition.
     */
    private Observer<Integer> editPositionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (integer != null) {
                try {
                    editPosition = integer;

                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        }
    };
    private Observer<List<String>> termsObserver = new OrderTermListObserver(this);
    /**
     * Runs when a sale order requested in loadInitialData arrives. Tax visibility is updated
     * before anything else, and the aggregate is stored in the view model so later getters read
     * it.
     */
    private Observer<SaleOrderAllData> saleOrderObserver = new Observer<SaleOrderAllData>() {
        @Override
        public void onChanged(SaleOrderAllData saleOrderAllData) {
            if (Utils.isObjNotNull(saleOrderAllData)) {
                updateTaxViews();

                viewModel.setSaleOrderAll(saleOrderAllData);

                // Edit mode shows the stored client and hands the stored attachments to the view
                // model as both the current and the removed attachment lists. Otherwise the order
                // is treated as a new copy, with a fresh number from the format settings.
                if (viewModel.isEditMode()) {
                    tvSave.setText(getString(2131889431));
                    ClientEntity clientEntity = saleOrderAllData.getOrdClientEntities();
                    showClientDetails(clientEntity);
                    if (Utils.isObjNotNull(saleOrderAllData.getOrderAttachmentList()) && saleOrderAllData.getOrderAttachmentList().size() > 0) {
                        viewModel.setAttachments(saleOrderAllData.getOrderAttachmentList());
                        viewModel.setRemovedAttachments(saleOrderAllData.getOrderAttachmentList());
                        tvAttachmentCount.setVisibility(View.VISIBLE);
                        tvAttachmentCount.setText(String.valueOf(saleOrderAllData.getOrderAttachmentList().size()));
                    }
                } else {
                    showOrderNumber();
                    // The attachment copy is skipped once the view model reports the initial load
                    // done, which loadInitialData sets for the "duplicate" operation. When it
                    // runs, copyAttachments re-keys each found file into the temp directory.
                    if (!viewModel.isInitialLoadDone()) {
                        List<AttachmentEntity> attachmentEntityList = saleOrderAllData.getOrderAttachmentList();
                        copyAttachments(attachmentEntityList, null);
                    }
                }

                SaleOrderEntity saleOrderEntity = saleOrderAllData.getSaleOrderEntity();
                EstDiscEntity discEntity = saleOrderAllData.getOrdDiscEntities();

                List<SaleOrderProdEntity> products = saleOrderAllData.getSaleOrderProdEntityList();
                List<EstOrdTaxEntity> taxes = saleOrderAllData.getOrdTaxEntitiesList();
                List<EstOtherChargeEntity> otherCharges = saleOrderAllData.getOtherChargeEntitiesList();
                EstOrdRoundOffEntity estOrdRoundOffEntity = saleOrderAllData.ordRoundOffEntity;
                // Must run before setInvoiceDiscount. applyDiscountType records the discount
                // placement in the view model and clears the discount fields, and
                // setInvoiceDiscount then checks that placement and refills the fields.
                applyDiscountType(saleOrderEntity.getDiscountOnFlag());
                viewModel.startLoadSaleOrderProducts(products);
                // The second argument is true outside edit mode, which makes applyTaxSelections
                // reset each matched tax's local id to 0. It only has an effect once
                // invoiceTaxList has loaded.
                applyTaxSelections(Utils.convertIntoTaxEntity(taxes), viewModel.isEditMode() ? false : true);
                applyOtherChargeSelections(Utils.convertIntoOtherChargeEntity(otherCharges));
                bindSaleOrder(saleOrderEntity);
                setInvoiceDiscount(discEntity);
                setRoundOff(estOrdRoundOffEntity);


                // The custom field rows are rebuilt after the order has been stored in the view
                // model and bound to the views.
                viewModel.buildInvoiceCustomFields();
                viewModel.buildItemCustomFields();

                //this is to load client signature
                if (Utils.isObjNotNull(viewModel.getSavedClientSignature())) {
                    String filename = viewModel.getSavedClientSignature().getFileName();
                    if (Utils.isStringNotNull(filename)) {
                        File dir = StorageUtils.getClientSignatureDownloadDirectory(OrderActivity.this);
                        File saveFile = new File(dir, filename);
                        if (saveFile.exists()) {
                            Drawable img = ContextCompat.getDrawable(OrderActivity.this, 2131231206);
                            DrawableCompat.setTint(img, getResources().getColor(2131099761));
                            ivAddSignature.setVisibility(View.GONE);
                            tvSignature.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                            tvSignature.setCompoundDrawablePadding(10);
                            tvSignature.setText(2131887128);
                            ivSignatureAdded.setVisibility(View.VISIBLE);
                            viewModel.setClientSignature(viewModel.getSavedClientSignature());
                        } else {
                            ivSignatureAdded.setVisibility(View.GONE);
                            ivAddSignature.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same sequence as saleOrderObserver for a purchase order. The differences are that the
     * signature file may also be found in the temp directory, and the totals are refreshed at the
     * end.
     */
    private Observer<PurchaseOrderAllData> purchaseOrderObserver = new Observer<PurchaseOrderAllData>() {
        @Override
        public void onChanged(PurchaseOrderAllData purchaseOrderAllData) {
            if (Utils.isObjNotNull(purchaseOrderAllData)) {
                updateTaxViews();
                viewModel.setPurchaseOrderAll(purchaseOrderAllData);
                if (viewModel.isEditMode()) {
                    tvSave.setText(getString(2131889431));
                    ClientEntity clientEntity = purchaseOrderAllData.getOrdClientEntities();
                    showClientDetails(clientEntity);
                    if (Utils.isObjNotNull(purchaseOrderAllData.getOrderAttachmentList()) && purchaseOrderAllData.getOrderAttachmentList().size() > 0) {
                        viewModel.setAttachments(purchaseOrderAllData.getOrderAttachmentList());
                        viewModel.setRemovedAttachments(purchaseOrderAllData.getOrderAttachmentList());
                        tvAttachmentCount.setVisibility(View.VISIBLE);
                        tvAttachmentCount.setText(String.valueOf(purchaseOrderAllData.getOrderAttachmentList().size()));
                    }
                } else {
                    showOrderNumber();
                    if (!viewModel.isInitialLoadDone()) {
                        List<AttachmentEntity> attachmentEntityList = purchaseOrderAllData.getOrderAttachmentList();
                        copyAttachments(attachmentEntityList, null);
                    }
                }


                PurchaseOrderEntity purchaseOrderEntity = purchaseOrderAllData.getPurchaseOrderEntity();
                EstDiscEntity discEntity = purchaseOrderAllData.getOrdDiscEntities();

                List<PurchaseOrderProdEntity> purchaseOrderProdEntityList = purchaseOrderAllData.getPurchaseOrderProdEntityList();
                List<EstOrdTaxEntity> taxes = purchaseOrderAllData.getOrdTaxEntitiesList();
                List<EstOtherChargeEntity> otherCharges = purchaseOrderAllData.getOtherChargeEntitiesList();
                EstOrdRoundOffEntity estOrdRoundOffEntity = purchaseOrderAllData.getOrdRoundOffEntity();

                // Kept before setInvoiceDiscount for the same reason as in the sale order path:
                // the discount type clears the fields that setInvoiceDiscount then fills.
                applyDiscountType(purchaseOrderEntity.getDiscountOnFlag());
                viewModel.startLoadPurchaseOrderProducts(purchaseOrderProdEntityList);
                applyTaxSelections(Utils.convertIntoTaxEntity(taxes), viewModel.isEditMode() ? false : true);
                applyOtherChargeSelections(Utils.convertIntoOtherChargeEntity(otherCharges));
                bindPurchaseOrder(purchaseOrderEntity);
                setInvoiceDiscount(discEntity);
                setRoundOff(estOrdRoundOffEntity);

                viewModel.buildInvoiceCustomFields();
                viewModel.buildItemCustomFields();

                //this is to load client signature
                if (Utils.isObjNotNull(viewModel.getSavedClientSignature())) {
                    String filename = viewModel.getSavedClientSignature().getFileName();

                    if (Utils.isStringNotNull(filename)) {
                        File dir = StorageUtils.getClientSignatureDownloadDirectory(OrderActivity.this);
                        File saveFile = new File(dir, filename);
                        File tmpDir = StorageUtils.getTempDirectory(context);
                        File tmpFile = new File(tmpDir, filename);
                        // The signature is treated as missing only when neither the download copy
                        // nor the temp copy exists.
                        if (!saveFile.exists() && !tmpFile.exists()) {
                            ivSignatureAdded.setVisibility(View.GONE);
                            ivAddSignature.setVisibility(View.VISIBLE);
                        } else {
                            Drawable img = ContextCompat.getDrawable(OrderActivity.this, 2131231206);
                            DrawableCompat.setTint(img, getResources().getColor(2131099761));
                            ivAddSignature.setVisibility(View.GONE);
                            tvSignature.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                            tvSignature.setCompoundDrawablePadding(10);
                            tvSignature.setText(2131887128);
                            ivSignatureAdded.setVisibility(View.VISIBLE);
                            viewModel.setClientSignature(viewModel.getSavedClientSignature());
                        }
                    }
                }
                refreshTotalsView();
            }
        }
    };

    /**
     * Runs on a worker thread from onUnsavedChoice. It switches off the unsaved-changes prompt in
     * the device setting and stores that setting before closing the screen.
     */
    private void saveAndExit() {
        deviceSetting.setShowUnsavedMessage(false);
        FormatNoStore formatNoStore = new FormatNoStore();
        formatNoStore.insertUpdateAppSetting(deviceSetting);
        finish();
    }


    /**
     * Copies the header, footer and notes into the view model and the notes field. In edit mode it
     * also restores the order number, the reference line and the order date. Terms are stored as
     * JSON text and parsed by Gson into a raw List for the view model.
     */
    private void bindPurchaseOrder(PurchaseOrderEntity pob) {
        if (Utils.isObjNotNull(pob)) {
            viewModel.setHeader(pob.getHeader());
            viewModel.setFooter(pob.getFooter());
            viewModel.setNotes(pob.getNotes());
            etNotes.setText(pob.getNotes());
            updateHeaderFooterView();
            if (viewModel.isEditMode()) {
                // Set purchase order number
                tvOrderNumber.setText(pob.getPurchaseOrderNumber());
                viewModel.setOrderNumber(pob.getPurchaseOrderNumber());
                if (Utils.isStringNotNull(viewModel.getSearchQuery())) {
                    layInvoiceRefNo.setVisibility(View.VISIBLE);
                    // The reference row appears only when the view model's search query is
                    // non-empty, shown as " : " followed by that text.
                    String salesPerson = " : " + viewModel.getSearchQuery();
                    tvRefNoValue.setText(salesPerson);
                }
                if (Utils.isObjNotNull(deviceSetting)) {
                    // Set order date
                    String soDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), pob.getCreateDate());
                    tvOrderDate.setText(soDate);
                    viewModel.setInvoiceDate(pob.getCreateDate());
                }
            }
            if (Utils.isObjNotNull(pob)) {
                updateHeaderFooterView();
                if (Utils.isStringNotNull(pob.getTermAndCondition())) {
                    viewModel.setTermsList(new Gson().fromJson(pob.getTermAndCondition(), List.class));
                }
            }
        }
    }

    /**
     * Runs on a worker thread over a clone, so the form's selectedProduct is not touched. The
     * entered rate goes into the sale rate for type 444 and into the purchase rate otherwise. The
     * recalculation is scheduled with 222 when stock tracking is enabled on the product, and with
     * 333 otherwise.
     */
    private void saveProductEntity(ProductEntity pe) {
        // Save updated product
        if (Utils.isObjNotNull(pe)) {
            if (orderType == 444) {
                pe.setRate(viewModel.getRate2());
            } else {
                pe.setPurchaseRate(viewModel.getRate2());
            }
            AccountingAppDatabase.getInstance(context).productDao().updateProduct(pe);

            InventoryCalculationWorkManager.scheduleRecalculation(OrderActivity.this, pe.isEnableInvoice() ? 222 : 333,
                    Collections.singletonList(pe.getUniqueKeyProduct()), false, false);
        }
    }

    /**
     * Shows the stored amount with currency formatting and maps the stored cr/dr type onto the
     * radios. For a sale, type 1 checks credit and type 2 checks debit; for a purchase it is the
     * reverse, matching what recalculateTotals writes. Any other type leaves the radios as they
     * are. Setting the text and the radios fires the listeners from attachAmountWatchers, which
     * recalculate the totals.
     */
    private void setRoundOff(EstOrdRoundOffEntity estOrdRoundOffEntity) {
        if (Utils.isObjNotNull(estOrdRoundOffEntity)) {
            String roundOffTxt = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    estOrdRoundOffEntity.getAmount(), false) : "";
            etRoundOff.setText(roundOffTxt);
            viewModel.setRoundOffAmount(estOrdRoundOffEntity.getAmount());
            if (orderType == 444) {
                if (estOrdRoundOffEntity.getCrDrType() == 2) {
                    rbCredit.setChecked(false);
                    rbDebit.setChecked(true);
                    viewModel.setRoundOffType(2);
                } else if (estOrdRoundOffEntity.getCrDrType() == 1) {
                    rbCredit.setChecked(true);
                    rbDebit.setChecked(false);
                    viewModel.setRoundOffType(1);
                }
            } else if (orderType == 555) {
                if (estOrdRoundOffEntity.getCrDrType() == 2) {
                    rbCredit.setChecked(true);
                    rbDebit.setChecked(false);
                    viewModel.setRoundOffType(2);
                } else if (estOrdRoundOffEntity.getCrDrType() == 1) {
                    rbCredit.setChecked(false);
                    rbDebit.setChecked(true);
                    viewModel.setRoundOffType(1);
                }
            }
        }
    }

    /**
     * Called on the main thread through handler after insertProductAsync. A row id of 0 or less
     * means the insert failed, so a toast is shown and no line is added.
     */
    private void addProductAfterInsert(long rowId) {
        if (rowId > 0) {
            selectedProduct.setQty(viewModel.getQuantity());
            addProduct(selectedProduct);
        } else {
            Utils.showToastMsg(context, context.getString(2131888752));
        }
    }

    /**
     * For each catalogue tax whose account-entry key matches a saved tax, the list slot is
     * replaced by the saved entity. That entity is marked selected and given the catalogue's name
     * and value list. For example, catalogue [A, B, C] with saved [B at 0%] puts the saved B at
     * index 1, flagged selected and zero. selectedTaxes must be non-null whenever invoiceTaxList
     * has entries.
     */
    private void applyTaxSelections(List<TaxEntity> selectedTaxes, boolean forSale) {
        if (Utils.isObjNotNull(invoiceTaxList) && !invoiceTaxList.isEmpty()) {
            for (int i = 0; i < invoiceTaxList.size(); i++) {
                for (int j = 0; j < selectedTaxes.size(); j++) {
                    if (invoiceTaxList.get(i).getUniqueKeyTaxAccountEntry().equals(selectedTaxes.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity tax = selectedTaxes.get(j);
                        if (forSale) {
                            tax.setLocalTaxId(0);
                        }
                        tax.setTaxName(invoiceTaxList.get(i).getTaxName());
                        tax.setTaxSelected(true);
                        tax.setTaxValuesList(invoiceTaxList.get(i).getTaxValuesList());
                        if (selectedTaxes.get(j).getPercentage() == 0)
                            tax.setTaxIsZero(true);
                        else tax.setTaxIsZero(false);

                        invoiceTaxList.set(i, tax);
                    }
                }
            }
            // Replaced entities carry the catalogue name, so every name passes through
            // Utils.getAccountName again before the adapter sees the list.
            int size = invoiceTaxList.size();
            for (int i = 0; i < size; i++) {
                invoiceTaxList.get(i).setTaxName(Utils.getAccountName(OrderActivity.this, invoiceTaxList.get(i).getTaxName()));
            }
            invoiceTaxAdapter.setTaxItemList(invoiceTaxList);

        }
    }

    /**
     * Runs on the worker thread started by addOrUpdateProduct and works on the shared
     * selectedProduct, which must not be cleared before addProductAfterInsert runs. A product with
     * stock tracking enabled also gets a recalculation scheduled with code 111.
     */
    private void insertProductAsync() {
        long rowId = AccountingAppDatabase.getInstance(context).productDao().insertProduct(selectedProduct);

        if (selectedProduct.isEnableInvoice()) {
            InventoryCalculationWorkManager.scheduleRecalculation(context, 111,
                    Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);
        }

        PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        // With real-time stock on, the search adapter's remaining-stock map records the opening
        // quantity less the ordered quantity. For example, opening 10 and quantity 3 give 7.
        if (switchRealTimeStock.isChecked()) {
            viewModel.getRemainingStock().put(selectedProduct.getUniqueKeyProduct(), (selectedProduct.getOpeningStockQty() - selectedProduct.getQty()));
        }

        // The row id is captured by the lambda so the result check and addProduct happen on the
        // main thread.
        handler.post(() -> addProductAfterInsert(rowId));
    }


    /**
     * Nested scrolling is turned off so the list scrolls with the surrounding page instead of on
     * its own.
     */
    private void setupItemsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListItems.setLayoutManager(layoutManager);
        rvListItems.setNestedScrollingEnabled(false);
        rvListItems.setAdapter(simpleStringAdapter);
    }

    /*------------------ Alert dialogs --------------------*/
    private void openAddClientScreen(String name, int type, DialogInterface dialog, int id) {
        Intent intent = new Intent(context, AddClientActivity.class);
        intent.putExtra("client_name", name);
        intent.putExtra("client_type", type);
        intent.putExtra("get_result", "");
        startActivityForResult(intent, 1507);
        dialog.cancel();
    }

    /**
     * Shown when the typed name matches a disabled product, and it cannot be cancelled, so one of
     * the two buttons must be chosen. The negative button drops selectedProduct. The positive
     * button saves that product with the form's values on a worker thread and then adds it.
     */
    private void confirmAddNewProduct() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(getString(2131888045))
                .setCancelable(false)
                .setNegativeButton(getString(2131886812),
                        (dialog, id) -> onProductClearConfirmed(dialog, id))
                .setPositiveButton(getString(2131888430),
                        (dialog, id) -> onSaveConfirmed(dialog, id));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void clearClientName(DialogInterface dialog, int id) {
        actvClient.setText("");
        dialog.cancel();
    }

    /**
     * A null client clears the contact fields, removes the client from the view model and shows
     * the name input again. A known client fills the email, phone, billing and shipping rows,
     * hiding empty email or phone rows and using a placeholder string for an empty address.
     */
    private void showClientDetails(ClientEntity clientEntity) {
        if (Utils.isObjNotNull(clientEntity)) {
            // Runs before viewModel.setClient because it compares the new client with the one
            // still held by the view model. Moving it later would stop the signature from clearing
            // on a client change.
            resetSignatureIfClientChanged(clientEntity);
            tvEmail.setText(clientEntity.getEmail());
            tvPhoneNumber.setText(clientEntity.getNumber());

            if (TextUtils.isEmpty(clientEntity.getEmail())) {
                tvEmail.setVisibility(View.GONE);
            } else {
                tvEmail.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(clientEntity.getNumber())) {
                tvPhoneNumber.setVisibility(View.GONE);
            } else {
                tvPhoneNumber.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(clientEntity.getShippingAddress())) {
                tvShipTo.setText(getString(2131888410));
            } else {
                tvShipTo.setText(clientEntity.getShippingAddress());
            }

            if (TextUtils.isEmpty(clientEntity.getAddress())) {
                tvBillTo.setText(getString(2131888410));
            } else {
                tvBillTo.setText(clientEntity.getAddress());
            }
            tvSelectedClient.setText(Utils.getAccountName(this, clientEntity.getOrgName()));
            layClientInput.setVisibility(View.GONE);
            rlBillDetails.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(clientEntity.getOrgName())) {
                // Setting this text fires the client TextWatcher, which resolves selectedClient
                // again by name.
                actvClient.setText(Utils.getAccountName(this, clientEntity.getOrgName()));
            }
            viewModel.setClient(clientEntity);
        } else {
            tvEmail.setText("");
            tvBillTo.setText("");
            tvPhoneNumber.setText("");
            tvShipTo.setText("");
            viewModel.setClient(null);
            tvSelectedClient.setText(Utils.getAccountName(this, typedClientName));
            rlBillDetails.setVisibility(View.GONE);
            layClientInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the stored order through the view model: the sale order for 444, the purchase order
     * for 555, and nothing for any other type.
     */
    private void confirmClear(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (orderType != 444) {
            if (orderType == 555) {
                viewModel.startDeletePurchaseOrder();
            }
        } else {
            viewModel.startDeleteSaleOrder();
        }
    }

    /**
     * Expands or collapses layCustomFieldContent and swaps the trailing arrow drawable on
     * tvCustomFieldTitle to match.
     */
    private void toggleDiscountSection(boolean explanded) {
        if (explanded) {
            layCustomFieldContent.setVisibility(View.VISIBLE);
            tvCustomFieldTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
        } else {
            layCustomFieldContent.setVisibility(View.GONE);
            tvCustomFieldTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Expands or collapses the other-charges list and swaps the arrow drawable on
     * tvOtherChargesTotal.
     */
    private void toggleTaxSection(boolean expanded) {
        if (expanded) {
            layOtherChargesList.setVisibility(View.VISIBLE);
            tvOtherChargesTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
        } else {
            layOtherChargesList.setVisibility(View.GONE);
            tvOtherChargesTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
        }
    }

    /**
     * The popup opens only for a non-empty list on a view attached to a window. Any exception is
     * printed and ignored.
     */
    private void showDiscountDropDown(ArrayList discountTypeList, View view) {
        try {
            if (Utils.isObjNotNull(discountTypeList) && discountTypeList.size() > 0 && actvDiscountType.isAttachedToWindow())
                actvDiscountType.showDropDown();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rounds num to the nearest multiple of val. For example, num 123.46 and val 0.5 give 246.92,
     * which rounds to 247, so the result is 123.5.
     */
    private double roundToNearest(double num, double val) {
        return Math.round(num / val) * val;
    }

    /**
     * Opens the invoice discount type list when the field gains focus, with the same guards as
     * showDiscountDropDown.
     */
    private void onDiscountFocus(ArrayList discountTypeList, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (Utils.isObjNotNull(discountTypeList) && discountTypeList.size() > 0 && actvDiscountType.isAttachedToWindow())
                    actvDiscountType.showDropDown();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rounds num up to a multiple of val. For example, 123.46 with val 10 gives ceil(12.346) = 13,
     * so the result is 130.
     */
    private double ceilToNearest(double num, double val) {
        return Math.ceil(num / val) * val;
    }

    /**
     * Position 0 of the dropdown means percent and position 1 means amount, which are the values
     * setDiscountMode expects.
     */
    private void onDiscountTypeSelected(AdapterView<?> parent, View view, int position, long id) {
        setDiscountMode(position);
    }

    /**
     * Rounds num down to a multiple of val. For example, 123.46 with val 10 gives floor(12.346) =
     * 12, so the result is 120.
     */
    private double floorToNearest(double num, double val) {
        return Math.floor(num / val) * val;
    }

    /**
     * Focus on the product field opens the catalogue suggestions once productList has entries.
     */
    private void onProductFocus(View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (!productList.isEmpty()) {
                    if (actvProduct.isAttachedToWindow())
                        actvProduct.showDropDown();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * In amount mode the typed invoice discount is applied again only while the order has lines;
     * with no lines the amount is forced to "0". Percent mode is left to the view model.
     */
    private void updateDiscountAndTotals() {
        if (viewModel.isDiscountAmountMode()) {
            if (addedProducts.size() > 0) {
                viewModel.setInvoiceDiscountAmount(etDiscountAmount.getText().toString().trim());
            } else {
                viewModel.setInvoiceDiscountAmount("0");
            }
        }
        refreshTotalsView();
    }

    /**
     * A tap opens the suggestions even when the field already has focus, since focus does not
     * change in that case.
     */
    private void onProductClick(View v) {
        try {
            if (!productList.isEmpty()) {
                if (actvProduct.isAttachedToWindow()) {
                    actvProduct.showDropDown(); // Show dropdown when clicked
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The form counts as valid when a product name is present and the quantity parses to a
     * non-zero value in the device currency format. An empty quantity or a quantity of 0 makes it
     * invalid. A NumberFormatException from parsing is printed, and the method then returns true.
     */
    private boolean isFormValid() {
        String qty = etQuantity.getText().toString().trim();
        String product = actvProduct.getText().toString().trim();
        etRate.getText().toString().trim();
        try {
            if (Utils.isStringNotNull(product)) {
                if (Utils.isStringNotNull(qty)) {
                    if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), qty, 12) == 0)
                        return false;
                } else {
                    return false;
                }
            } else return false;
        } catch (NumberFormatException ignored) {
            ignored.printStackTrace();
        }
        return true;
    }

    /**
     * Method-reference target for the delayed fill started in onProductSuggestionClick.
     */
    private void fillSelectedProduct() {
        fillProductFields(selectedProduct);
    }

    /**
     * The selection is dropped when the typed text, trimmed and lowercased, matches no catalogue
     * product name. For example, selecting "Pen" and then typing "Pens" clears it, so
     * addOrUpdateProduct resolves the name again.
     */
    private void clearSelectedIfNameChanged() {
        if (selectedProduct != null) {
            boolean isProductExist = false;
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getProductName().trim().toLowerCase().equals(actvProduct.getText().toString().trim().toLowerCase())) {
                    isProductExist = true;
                }
            }
            if (!isProductExist) {
                selectedProduct = null;
            }
        }
    }

    /**
     * The picked catalogue entry is cloned, so quantity, rate and discount edits never change the
     * catalogue list. The form is filled 200 ms later through a new main-thread Handler.
     */
    private void onProductSuggestionClick(AdapterView<?> parent, View view, int position, long id) {
        ProductEntity product = (ProductEntity) parent.getAdapter().getItem(position);

        try {
            // Cloning to avoid shared mutable state
            selectedProduct = (ProductEntity) product.clone();
            new Handler().postDelayed(this::fillSelectedProduct, 200);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the watchers for the invoice discount, the stock fields, the PO number and the
     * round-off. init calls it after the initial setDiscountMode(0), so that call's setText does
     * not reach these watchers.
     */
    private void attachAmountWatchers() {
        etDiscountPercent.addTextChangedListener(new TextWatcher() {
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is a corrected string that replaces the input. Setting it
                // fires this watcher again with the corrected text, which then falls to the else
                // branch and updates the view model.
                String text = Utils.getValidPercentageArgumentsToEnter(s.toString(), previous, decimalSeparator, deviceSetting.getCurrencyFormat());
                if (text != null) {
                    etDiscountPercent.setText(text);
                    etDiscountPercent.setSelection(text.length());
                } else {
                    // An empty field or a lone "." or "," counts as 0%. For example, typing "10"
                    // stores 10.0 and redraws the totals and tax rows.
                    if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(",")) {
                        double percentage = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13);
                        viewModel.setInvoiceDiscountPercent(percentage);
                    } else {
                        viewModel.setInvoiceDiscountPercent(0.0);
                    }
                    Log.v("checking_call", "5");
                    refreshTotalsView();
                    invoiceTaxAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only warns: a negative total is still accepted here, and the save paths are what
                // block it.
                if (viewModel.getTotalAmount() < 0)
                    Utils.showToastMsg(context, context.getString(2131888328));
            }
        });

        etDiscountAmount.addTextChangedListener(new TextWatcher() {
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same correction step as the percent watcher, but it does not take the currency
                // format. The raw text goes to the view model, which parses it.
                String text = Utils.getValidArgumentsToEnter(s.toString(), previous, decimalSeparator);
                if (text != null) {
                    etDiscountAmount.setText(text);
                    etDiscountAmount.setSelection(text.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(",")) {
                        viewModel.setInvoiceDiscountAmount(s.toString());
                    } else {
                        viewModel.setInvoiceDiscountAmount("0");
                    }
                    refreshTotalsView();
                    invoiceTaxAdapter.notifyDataSetChanged();
                }
                Utils.printLogVerbose("calledIn", "Called In");
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The negative-total warning for an amount discount appears only when the order
                // has lines.
                if (!addedProducts.isEmpty()) {
                    if (viewModel.getTotalAmount() < 0)
                        Utils.showToastMsg(context, context.getString(2131888328));
                }
            }
        });

        // The three stock fields are only corrected as the user types. Their values are read in
        // addOrUpdateProduct and getOpeningStockRate when a new product is built.
        etOpeningStockQty.addTextChangedListener(new TextWatcher() {
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = Utils.getValidArgumentsToEnter(s.toString(), previous, decimalSeparator);
                if (text != null) {
                    etOpeningStockQty.setText(text);
                    etOpeningStockQty.setSelection(text.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etOpeningStockRate.addTextChangedListener(new TextWatcher() {
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = Utils.getValidArgumentsToEnter(s.toString(), previous, decimalSeparator);
                if (text != null) {
                    etOpeningStockRate.setText(text);
                    etOpeningStockRate.setSelection(text.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etMinStockQty.addTextChangedListener(new TextWatcher() {
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = Utils.getValidArgumentsToEnter(s.toString(), previous, decimalSeparator);
                if (text != null) {
                    etMinStockQty.setText(text);
                    etMinStockQty.setSelection(text.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPoNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The view model receives the PO number after every edit, with no trimming or
                // parsing.
                viewModel.setPoNumber(s.toString());
            }
        });

        // Programmatic setChecked calls from setRoundOff and setAmountSign also fire these
        // listeners. One toggle changes both radios, so recalculateTotals can run twice.
        rbCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });

        rbDebit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });

        // Restricts the round-off field to the characters that Utils allows for the device's
        // number format.
        etRoundOff.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        etRoundOff.addTextChangedListener(new TextWatcher() {
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the round-off, including text set by setRoundOff and
                // onRoundOffPicked, recalculates the grand total.
                recalculateTotals();
            }
        });
    }

    /**
     * Same guards as showDiscountDropDown, applied to the line-level discount type list.
     */
    private void showChargeDropDown(ArrayList discountTypeList, View view) {
        try {
            if (Utils.isObjNotNull(discountTypeList) && discountTypeList.size() > 0 && actvItemDiscountType.isAttachedToWindow())
                actvItemDiscountType.showDropDown();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Watchers for the discount on the line being edited. Each accepted change goes to the view
     * model and then to updateBalance, which resets the base that the line's tax rows are computed
     * on.
     */
    private void attachChargeWatchers() {
        etItemDiscountPercent.addTextChangedListener(new TextWatcher() {
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = Utils.getValidPercentageArgumentsToEnter(s.toString(), previous, decimalSeparator, deviceSetting.getCurrencyFormat());
                if (text != null) {
                    etItemDiscountPercent.setText(text);
                    etItemDiscountPercent.setSelection(text.length());
                } else {
                    // An empty field or the bare decimal separator counts as a 0% line discount.
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        double percentage = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13);
                        viewModel.setLineDiscountPercent(percentage);
                    } else {
                        viewModel.setLineDiscountPercent(0.0);
                    }
                    updateBalance();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etItemDiscountAmount.addTextChangedListener(new TextWatcher() {
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previous = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = Utils.getValidArgumentsToEnter(s.toString(), previous, decimalSeparator);
                if (text != null) {
                    etItemDiscountAmount.setText(text);
                    etItemDiscountAmount.setSelection(text.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        viewModel.setLineDiscountAmount(etItemDiscountAmount.getText().toString().trim());
                    } else {
                        viewModel.setLineDiscountAmount("0");
                    }
                    updateBalance();
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Focus on the line discount type field opens its list with the same guards as
     * showChargeDropDown.
     */
    private void onChargeFocus(ArrayList discountTypeList, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (Utils.isObjNotNull(discountTypeList) && discountTypeList.size() > 0 && actvItemDiscountType.isAttachedToWindow())
                    actvItemDiscountType.showDropDown();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The key listeners are set after the watchers. They limit quantity and rate to the characters
     * allowed by the device number format.
     */
    private void attachFieldWatchers() {
        actvProduct.addTextChangedListener(new ProductNameWatcher());

        etRate.addTextChangedListener(new RateWatcher(etRate));

        etQuantity.addTextChangedListener(new QuantityWatcher(etQuantity));

        etQuantity.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        etRate.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
    }

    /**
     * Position 0 selects percent and position 1 selects amount for the line discount, through
     * setChargeMode.
     */
    private void onChargeTypeSelected(AdapterView<?> parent, View view, int position, long id) {
        setChargeMode(position);
    }

    /**
     * Every view registered here reports to onClick, which switches on the view id.
     */
    private void bindClickListeners() {
        findViewById(2131298931).setOnClickListener(this);
        tvOrderDate.setOnClickListener(this);
        tvOrderNumber.setOnClickListener(this);
        findViewById(2131296833).setOnClickListener(this);
        layDoneProduct.setOnClickListener(this);
        layAddProduct.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        findViewById(2131297423).setOnClickListener(this);
        layTermsToggle.setOnClickListener(this);
        findViewById(2131296520).setOnClickListener(this);
        layReset.setOnClickListener(this);
        rlTaxDiscount.setOnClickListener(this);
        tvShowHideFields.setOnClickListener(this);
        findViewById(2131296661).setOnClickListener(this);
        findViewById(2131299489).setOnClickListener(this);
        findViewById(2131297699).setOnClickListener(this);
        layHeaderFooterToggle.setOnClickListener(this);
        findViewById(2131298462).setOnClickListener(this);
        findViewById(2131297328).setOnClickListener(this);
        rlAddOtherCharge.setOnClickListener(this);
        rlOtherChargesToggle.setOnClickListener(this);
        layCustomFieldToggle.setOnClickListener(this);
        rlAddCustomField.setOnClickListener(this);
        findViewById(2131298792).setOnClickListener(this);
        findViewById(2131299189).setOnClickListener(this);
        layShowHideFields.setOnClickListener(this);
        findViewById(2131299249).setOnClickListener(this);
    }

    private void onToolbarBack(View v) {
        onBackPressed();
    }

    /**
     * The tax total is parsed back from tvTotalTax's displayed text and rounded to 2 places
     * together with the products, charges and round-off. A checked credit radio subtracts the
     * round-off. For example, products 100.00, tax 18.00, no charges and 0.50 round-off give
     * 117.50 with credit and 118.50 with debit. Exceptions are reported to Crashlytics and
     * printed.
     */
    private void recalculateTotals() {
        try {
            double productsTotal = viewModel.getProductsTotal();
            boolean roundOffAvailable = Utils.isObjNotNull(etRoundOff.getText().toString().trim());
            double taxTotal = 0.0;
            double roundOffAmount = roundOffAvailable ? Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), etRoundOff.getText().toString().trim(), 11) : 0.0;

            if (Utils.isStringNotNull(tvTotalTax.getText().toString())) {
                taxTotal = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), tvTotalTax.getText().toString(), 11);
            }

            double roundedTax = Utils.round(taxTotal, 2);
            double roundedProducts = Utils.round(productsTotal, 2);
            double otherChargesTotal = Utils.round(viewModel.getOtherChargesTotal(), 2);
            double roundedRoundOff = Utils.round(roundOffAmount, 2);

            // The stored round-off type depends on the order type: a sale stores 1 for credit and
            // 2 for debit, and a purchase stores 2 for credit and 1 for debit.
            if (orderType == 444) {
                if (rbCredit.isChecked()) {
                    roundedRoundOff = -1 * roundedRoundOff;
                    viewModel.setRoundOffType(1);
                } else {
                    viewModel.setRoundOffType(2);
                }
            } else if (orderType == 555) {
                if (rbCredit.isChecked()) {
                    roundedRoundOff = -1 * roundedRoundOff;
                    viewModel.setRoundOffType(2);
                } else {
                    viewModel.setRoundOffType(1);
                }
            }
            grandTotal = roundedTax + roundedProducts + otherChargesTotal + roundedRoundOff;
            // The view model keeps the unsigned amount, and the type set above carries the
            // direction.
            viewModel.setRoundOffAmount(Math.abs(roundedRoundOff));
            // refreshTotalsView runs first, so the subtotal, tax and grand total written next
            // replace its values on screen.
            refreshTotalsView();
            tvSubTotal.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), productsTotal, false));
            tvTotalTax.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), taxTotal, false));
            grandTotal = Utils.round(grandTotal, 2);
            tvGrandTotal.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), grandTotal, false));
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
    }

    private void onProductClearConfirmed(DialogInterface dialog, int id) {
        selectedProduct = null;
        dialog.dismiss();
    }

    /**
     * A negative amount checks debit and is negated, and any other amount checks credit. For
     * example, -0.46 checks debit and returns 0.46. The radio changes trigger their listeners, and
     * the totals are then recalculated once more.
     */
    private double setAmountSign(double amount) {
        if (amount < 0) {
            rbCredit.setChecked(false);
            rbDebit.setChecked(true);
            amount = -1 * amount;
        } else {
            rbCredit.setChecked(true);
            rbDebit.setChecked(false);
        }
        recalculateTotals();
        return amount;
    }

    private void onSaveConfirmed(DialogInterface dialog, int id) {
        saveProductInBackground();
        dialog.dismiss();
    }

    /**
     * Only the taxes for the order's side are kept: type 1 for sale orders and type 2 otherwise.
     * After a removal, `i -= 1` makes the loop revisit the index that the next element shifted
     * into. For example, types [1, 2, 1] on a sale keep index 0, remove index 1, then keep the
     * element that moved into index 1.
     */
    private void applyTaxSettings(int discountValue, List<TaxAccountDetailEntity> selectedSettings) {
        // Remove the taxes that do not match the order type
        for (int i = 0; i < selectedSettings.size(); i++) {
            if (orderType == 444) {
                if (selectedSettings.get(i).getTaxType() == 1) {
                    continue;
                }
                selectedSettings.remove(i);
            } else {
                if (selectedSettings.get(i).getTaxType() == 2) {
                    continue;
                }
                selectedSettings.remove(i);
            }
            i -= 1;
        }
        viewModel.refreshTaxes(selectedSettings, discountValue);
        // When the discount placement changed, both discount inputs go back to percent mode before
        // the new placement is applied, which clears the old fields.
        if (discountValue != viewModel.getDiscountOnFlag()) {
            setDiscountMode(0);
            setChargeMode(0);
            applyDiscountType(discountValue);
        }
    }

    /**
     * The options and the dialog both start from tax after discount plus products plus other
     * charges. The chosen option returns through onRoundOffPicked.
     */
    private void showRoundOffDialog() {
        ArrayList<RoundOff> roundOffList = buildRoundOffOptions(viewModel.getTaxAfterDiscount() + viewModel.getProductsTotal() + viewModel.getOtherChargesTotal());
        try {
            RoundOffDialog roundOffDialog = new RoundOffDialog(viewModel.getTaxAfterDiscount() + viewModel.getProductsTotal() + viewModel.getOtherChargesTotal(), roundOffList, OrderActivity.this);
            roundOffDialog.show(getSupportFragmentManager(), "RoundOffList");
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
    }

    /**
     * There are three outcomes. A known client shows its details and returns true. An unknown
     * non-empty name opens the create-client prompt and returns false. An empty field returns
     * false, with a toast only when isToastTA is true, as on the save paths.
     */
    private boolean validateClientName(boolean isToastTA) {
        selectedClient = findClientByName();
        if (Utils.isObjNotNull(selectedClient)) {
            showClientDetails(selectedClient);
            return true;
        } else if (!TextUtils.isEmpty(actvClient.getText().toString().trim())) {
            showNewClientDialog();
            return false;
        } else {
            if (isToastTA) {
                Utils.showToastMsg(context, getString(2131887955));
            }
            return false;
        }
    }

    /**
     * There are four paths. With no selection, the typed name is matched case-insensitively
     * against the catalogue, then against the disabled products, and otherwise becomes a new
     * product. With an existing selection, the form's values are applied to it. Each path ends in
     * addProduct, called directly, after the confirmation dialog, or after the insert thread.
     */
    private void addOrUpdateProduct() {
        long orgID = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        if (!Utils.isObjNotNull(selectedProduct)) {
            boolean productExist = false;

            for (int position = 0; position < productList.size(); position++) {
                if (productList.get(position).getProductName().trim().toLowerCase().equals(actvProduct.getText().toString().trim().toLowerCase())) {
                    try {
                        selectedProduct = (ProductEntity) productList.get(position).clone();
                    } catch (CloneNotSupportedException ignored) {
                        ignored.printStackTrace();
                    }
                    productExist = true;
                    break;
                }
            }

            // Catalogue match: the clone gets the form's description, unit, rate, applied taxes,
            // quantity, total, line discount and custom fields. The discount is first set to 0 and
            // then replaced by the view model's line discount.
            if (productExist) {
                selectedProduct.setTaxRate(0.0);
                selectedProduct.setDescription(etDescription.getText().toString().trim());
                selectedProduct.setDiscountAmount(0.0);
                selectedProduct.setUnit(etUnit.getText().toString().trim());
                selectedProduct.setRateAdded(!TextUtils.isEmpty(etRate.getText().toString().trim()));
                if (orderType == 444) {
                    selectedProduct.setRate(viewModel.getRate2());
                } else {
                    selectedProduct.setPurchaseRate(viewModel.getRate2());
                }
                selectedProduct.setAppliedProductTaxList(getAppliedTaxes());
                selectedProduct.setQty(viewModel.getQuantity());
                selectedProduct.setTotal(viewModel.getTotalWithTax());
                selectedProduct.setDiscountAmount(viewModel.getLineDiscount());
                selectedProduct.setDiscountPercent(viewModel.getLineDiscountPercent());
                selectedProduct.setDiscountFlag(viewModel.getLineDiscountType());
                selectedProduct.setListCustomFields(viewModel.getItemCustomFieldModels());
                addProduct(selectedProduct);
            } else {
                // Look for the name among the disabled products
                for (int position = 0; position < disabledProductList.size(); position++) {
                    if (disabledProductList.get(position).getProductName().trim().toLowerCase().equals(actvProduct.getText().toString().trim().toLowerCase())) {
                        try {
                            selectedProduct = (ProductEntity) disabledProductList.get(position).clone();
                        } catch (CloneNotSupportedException ignored) {
                            ignored.printStackTrace();
                        }
                        productExist = true;
                        break;
                    }
                }
                // A disabled-product match is not added straight away, because
                // confirmAddNewProduct decides between dropping it and saving it.
                if (productExist) {
                    confirmAddNewProduct();
                } else {
                    // A new product starts disabled (enable 0) with push flag 2 and is stamped
                    // with the organisation id read from preferences. Its created date is the
                    // bookkeeping start date.
                    selectedProduct = new ProductEntity();
                    selectedProduct.setProductName(actvProduct.getText().toString().trim());
                    selectedProduct.setProductCode("");
                    selectedProduct.setUnit(etUnit.getText().toString().trim());
                    selectedProduct.setOpeningStockRate(getOpeningStockRate());
                    selectedProduct.setTaxRate(0.0);
                    selectedProduct.setDescription(etDescription.getText().toString().trim());
                    selectedProduct.setEnable(0);
                    selectedProduct.setDeviceCreatedDate(new Date());
                    selectedProduct.setModifiedDate(new Date());
                    selectedProduct.setOrgId(orgID);

                    selectedProduct.setPushFlag(2);
                    selectedProduct.setRateAdded(!TextUtils.isEmpty(etRate.getText().toString().trim()));
                    if (orderType == 444) {
                        selectedProduct.setRate(viewModel.getRate2());
                    } else {
                        selectedProduct.setPurchaseRate(viewModel.getRate2());
                    }
                    selectedProduct.setAppliedProductTaxList(getAppliedTaxes());
                    selectedProduct.setQty(viewModel.getQuantity());
                    selectedProduct.setTotal(viewModel.getTotalWithTax());
                    selectedProduct.setDiscountAmount(viewModel.getLineDiscount());
                    selectedProduct.setDiscountPercent(viewModel.getLineDiscountPercent());
                    selectedProduct.setDiscountFlag(viewModel.getLineDiscountType());
                    selectedProduct.setCreatedDate(deviceSetting.getBookKeepingStartInDate());
                    selectedProduct.setListCustomFields(viewModel.getItemCustomFieldModels());
                    // Stock figures are read only with real-time stock on. An empty field counts
                    // as 0, and a parse failure is printed while the other values already set are
                    // kept.
                    if (switchRealTimeStock.isChecked()) {
                        String minStockValue = etMinStockQty.getText().toString().trim();
                        String openingStockValue = etOpeningStockQty.getText().toString().trim();
                        try {
                            if (Utils.isStringNotNull(openingStockValue)) {
                                selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingStockValue, 12));
                            } else {
                                selectedProduct.setOpeningStockQty(0);
                            }
                            if (Utils.isStringNotNull(minStockValue)) {
                                selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), minStockValue, 12));
                            } else {
                                selectedProduct.setMinStockQty(0);
                            }
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                        selectedProduct.setEnableInvoice(switchRealTimeStock.isChecked());
                    } else {
                        selectedProduct.setOpeningStockQty(0);
                        selectedProduct.setMinStockQty(0);
                        selectedProduct.setEnableInvoice(switchRealTimeStock.isChecked());
                    }
                    // The unique key is assigned before the insert thread starts, because
                    // insertProductAsync uses it for the recalculation and the remaining-stock
                    // map.
                    selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(context, "ProductEntity"));
                    new Thread(this::insertProductAsync).start();
                }
            }
        } else {
            // The rate write-back works on a clone, so the worker thread never sees the later
            // changes to selectedProduct. saveProductEntity takes the rate from the view model
            // itself.
            if (shouldUpdateRate) {
                try {
                    ProductEntity pe = (ProductEntity) selectedProduct.clone();
                    new Thread(() -> {
                        saveProductEntity(pe);
                    }).start();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

            }
            selectedProduct.setDescription(etDescription.getText().toString().trim());
            selectedProduct.setUnit(etUnit.getText().toString().trim());
            selectedProduct.setRateAdded(!TextUtils.isEmpty(etRate.getText().toString().trim()));
            if (orderType == 444) {
                selectedProduct.setRate(viewModel.getRate2());
            } else {
                selectedProduct.setPurchaseRate(viewModel.getRate2());
            }
            selectedProduct.setAppliedProductTaxList(getAppliedTaxes());
            selectedProduct.setQty(viewModel.getQuantity());
            selectedProduct.setTotal(viewModel.getTotalWithTax());
            selectedProduct.setDiscountAmount(viewModel.getLineDiscount());
            selectedProduct.setDiscountPercent(viewModel.getLineDiscountPercent());
            selectedProduct.setDiscountFlag(viewModel.getLineDiscountType());
            selectedProduct.setListCustomFields(viewModel.getItemCustomFieldModels());
            addProduct(selectedProduct);
        }
        // Runs on every path, even before the insert thread finishes, so the tax rows are redrawn
        // against the current totals.
        invoiceTaxAdapter.notifyDataSetChanged();
    }

    /**
     * Taxes are shown when the tax feature is switched on in the feature settings or when the
     * loaded order already carries taxes. When hidden, the view model's tax selection is cleared
     * as well. The `&&` binds before the `||`, so a present tax on the order is enough on its own.
     */
    private void updateTaxViews() {
        HashMap<Integer, CustomDashboardModel> featureSettings = viewModel.getFeatureSettings();
        // Key 110 holds the tax field visibility setting
        if (featureSettings.get(Constance.FEATURE_TAX) != null && Objects.requireNonNull(viewModel.getFeatureSettings().get(Constance.FEATURE_TAX)).isShow()
                || viewModel.taxesPresent) {
            rvInvoiceTax.setVisibility(View.VISIBLE);
            rvItemTax.setVisibility(View.VISIBLE);
            tvTaxStatus.setText(getString(2131887092));
            tvTaxAction.setText(getString(2131887087));
        } else {
            rvInvoiceTax.setVisibility(View.GONE);
            rvItemTax.setVisibility(View.GONE);
            tvTaxStatus.setText(getString(2131887084));
            tvTaxAction.setText(getString(2131887091));
            viewModel.clearTaxSelection();
        }
    }

    /**
     * Offers to create a client named by the typed text. Client type 1 is sent for sale orders and
     * 2 otherwise. The dialog cannot be cancelled: yes opens AddClientActivity and no clears the
     * field.
     */
    private void showNewClientDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        String clientName = actvClient.getText().toString().trim();
        String message = clientName + " " + getString(2131888138);
        int type = orderType == 444 ? 1 : 2;
        alertDialogBuilder.setMessage(message).setCancelable(false)
                .setPositiveButton(getString(2131889516), (dialog, id) -> openAddClientScreen(clientName, type, dialog, id))
                .setNegativeButton(getString(2131888369), (dialog, id) -> clearClientName(dialog, id));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(2131888117));
        alertDialog.show();
    }

    /**
     * Returns the product form to its empty state and drops the selection. The stock section
     * reappears only with inventory enabled, and real-time stock is checked again. Quantity and
     * rate go back to "0" in the view model after the field clears. The line discount returns to
     * percent mode and the item taxes are reset. Any exception is printed and ignored.
     */
    private void resetProductForm() {
        try {
            actvProduct.setText("");
            etQuantity.setText("");
            etRate.setText("");
            etDescription.setText("");
            etUnit.setText("");
            etUnit.setText("");
            selectedProduct = null;
            etOpeningStockQty.setText("");
            etMinStockQty.setText("");
            etOpeningStockRate.setText("");
            if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                layStock.setVisibility(View.VISIBLE);

            } else layStock.setVisibility(View.GONE);
            stockSeparator.setVisibility(View.VISIBLE);
            tvDueDate.setText(formatDate(deviceSetting.getBookKeepingStartInDate()));
            switchRealTimeStock.setChecked(true);
            viewModel.setQuantity("0");
            viewModel.setRate("0");
            etItemDiscountAmount.setText("");
            etItemDiscountPercent.setText("");
            setChargeMode(0);
            itemTaxAdapter.resetTaxValues();
            actvProduct.clearFocus();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A non-cancelable confirmation whose positive button calls confirmClear, which deletes the
     * stored order. The negative button only closes the dialog.
     */
    private void confirmLeaveScreen() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getString(2131887043));
        alertDialogBuilder.setMessage(getString(2131887095));
        alertDialogBuilder.setPositiveButton(getString(2131889516),
                (dialog, id) -> {
                    confirmClear(dialog, id);
                });
        alertDialogBuilder.setNegativeButton(getString(2131888369),
                (dialog, id) -> {
                    dismissDialog(dialog, id);
                });
        alertDialogBuilder.show();
    }

    /**
     * Wires the client field: a watcher that tracks the typed name, the suggestion click, focus
     * handling, tap-to-open, and a touch listener that restores focusability.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupClientField() {
        // Client name change watcher
        actvClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The typed name is remembered unless it equals the default add-new label for the
                // order type, so choosing that entry does not overwrite the name to prefill.
                if ((orderType == 444 && !getString(2131886200).equals(s.toString()) ||
                        orderType == 555 && !getString(2131886208).equals(s.toString())) &&
                        !TextUtils.isEmpty(s.toString())) {
                    typedClientName = s.toString();
                }
                // Each edit resolves selectedClient again by exact name. Clearing the field also
                // removes the client from the view model.
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedClient = findClientByName();
                } else {
                    selectedClient = null;
                    viewModel.setClient(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Suggestion selection from dropdown
        actvClient.setOnItemClickListener((parent, view, position, id) -> onClientSuggestionClick(parent, view, position, id));
        actvClient.setOnFocusChangeListener(clientFocusListener);
        actvClient.setOnClickListener(view -> onClientFieldClick(view));
        actvClient.setOnTouchListener((v, event) -> onClientFieldTouch(v, event));
    }

    /**
     * Both the empty placeholder and the field list open ListItemAddCustomFieldsActivity. New
     * fields reach this screen through the view model's item custom field LiveData.
     */
    private void setupCustomFieldClicks() {
        rlNoCustomField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent customField = new Intent(OrderActivity.this, ListItemAddCustomFieldsActivity.class);
                startActivity(customField);
            }
        });
        clCustomField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent customField = new Intent(OrderActivity.this, ListItemAddCustomFieldsActivity.class);
                startActivity(customField);
            }
        });
    }

    // Enables the disabled product in the background
    private void saveProductInBackground() {
        new Thread(this::saveProductAsync).start();
    }

    // Saves the product, then adds it to the order on the main thread
    private void saveProductAsync() {
        // Runs on a worker thread over the shared selectedProduct, which is the clone of the
        // disabled product. It applies the form's values, sets enable to 0 and push flag 2, takes
        // the stock flag from the switch and updates the row. The recalculation code follows the
        // same 222/333 choice as saveProductEntity.
        long orgID = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);

        // Set product properties
        selectedProduct.setTaxRate(0.0);
        selectedProduct.setDescription(etDescription.getText().toString().trim());
        selectedProduct.setDiscountAmount(0.0);
        selectedProduct.setOrgId(orgID);
        selectedProduct.setEnable(0);
        selectedProduct.setUnit(etUnit.getText().toString().trim());
        selectedProduct.setEnableInvoice(switchRealTimeStock.isChecked());

        selectedProduct.setPushFlag(2);
        selectedProduct.setRateAdded(!TextUtils.isEmpty(etRate.getText().toString().trim()));
        if (orderType == 444) {
            selectedProduct.setRate(viewModel.getRate2());
        } else {
            selectedProduct.setPurchaseRate(viewModel.getRate2());
        }
        selectedProduct.setAppliedProductTaxList(getAppliedTaxes());
        selectedProduct.setQty(viewModel.getQuantity());
        selectedProduct.setTotal(viewModel.getTotalWithTax());
        selectedProduct.setDiscountAmount(viewModel.getLineDiscount());
        selectedProduct.setDiscountPercent(viewModel.getLineDiscountPercent());
        selectedProduct.setDiscountFlag(viewModel.getLineDiscountType());

        database.productDao().updateProduct(selectedProduct);

        InventoryCalculationWorkManager.scheduleRecalculation(OrderActivity.this, selectedProduct.isEnableInvoice() ? 222 : 333,
                Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);

        // addProduct and the form reset must run on the main thread, so they are posted through
        // handler.
        handler.post(() -> saveQuantityAndAdd());
    }

    /**
     * The quantity is taken from the view model again just before the line is added.
     */
    private void saveQuantityAndAdd() {
        selectedProduct.setQty(viewModel.getQuantity());
        addProduct(selectedProduct);
    }

    /**
     * The save path for the unsaved-changes actions. It is blocked by an unresolved client name or
     * a negative grand total, and notes are copied into the view model before submitOrder.
     */
    private void saveOrderAndReturn() {
        Utils.hideKeyboard(this);
        if (validateClientName(true)) {
            if (viewModel.getGrandTotal() < 0) {
                Utils.showToastMsg(context, getString(2131888330));
                return;
            }
            viewModel.setNotes(etNotes.getText().toString().trim());
            viewModel.submitOrder();
        }
    }

    /**
     * Reads the field-visibility JSON from the device setting, stores the parsed object in the
     * view model and shows or hides each optional section to match. Nothing changes when the JSON
     * is null or empty.
     */
    private void applyFieldVisibility() {
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            Gson gson = new Gson();
            FieldVisibilityEntity visibility = gson.fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
            viewModel.setFieldVisibility(visibility);

            if (visibility != null) {
                if (visibility.getShowTermsCondition()) {
                    layTerms.setVisibility(View.VISIBLE);
                } else layTerms.setVisibility(View.GONE);

                // This observer can only show the terms section. A false value leaves whatever the
                // saved setting chose.
                viewModel.getTermsEnabled().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean)
                            layTerms.setVisibility(View.VISIBLE);
                    }
                });

                if (visibility.getShowHeaderFooter()) {
                    layHeaderFooter.setVisibility(View.VISIBLE);
                } else layHeaderFooter.setVisibility(View.GONE);

                if (visibility.getShowImages()) {
                    layImages.setVisibility(View.VISIBLE);
                } else layImages.setVisibility(View.GONE);

                if (visibility.isShowCustomField()) {
                    layCustomField.setVisibility(View.VISIBLE);
                } else layCustomField.setVisibility(View.GONE);

                if (visibility.isShowNotes()) {
                    layNotes.setVisibility(View.VISIBLE);
                } else layNotes.setVisibility(View.GONE);

                // A hidden other-charges section is shown again while the order has a non-zero
                // charges total, so existing charges stay visible.
                if (visibility.isShowOtherCharge()) {
                    layOtherCharges.setVisibility(View.VISIBLE);

                } else {
                    layOtherCharges.setVisibility(View.GONE);
                    if (viewModel.getOtherChargesTotal() != 0) {
                        layOtherCharges.setVisibility(View.VISIBLE);
                    }
                }

                // Only sale orders consult the PO setting. createObj already hides the PO row for
                // purchase orders.
                if (orderType == 444) {
                    if (visibility.isShowPoNumberDate()) {
                        layPo.setVisibility(View.VISIBLE);
                    } else layPo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each attachment's source file is looked up by display name through StorageUtils above
     * Android P (API 28), and in the attachment download directory otherwise. A found file is
     * copied into the temp directory under a new unique key with a ".jpg" name, and its entity
     * gets a new key, the new name and id 0. An attachment whose file is not found keeps its old
     * values. attachmentEntities must be non-null.
     */
    private void copyAttachments(List<AttachmentEntity> attachmentEntities, AttachmentEntity imageAttachment) {
        for (AttachmentEntity attachmentEntity : attachmentEntities) {
            File dir, saveFile;

            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                Uri uri = StorageUtils.getUriFromDisplayName(this, attachmentEntity.getFileName(), true);
                if (uri != null) {
                    saveFile = FileUtil.from(this, uri);
                } else {
                    saveFile = null;
                }
            } else {
                dir = new File(StorageUtils.getAttachmentImageDownloadDirectory(this));
                saveFile = new File(dir, attachmentEntity.getFileName());
            }

            if (saveFile != null) {
                String uniqueKey = Utils.getUniquekeyForTableRowId(OrderActivity.this, "IMG");
                File tempSaveFile = new File(StorageUtils.getTempDirectory(OrderActivity.this), uniqueKey + ".jpg");
                FileUtil.copyFileToAnotherLocation(saveFile, tempSaveFile);

                attachmentEntity.setAttachmentUniqueKey(Utils.getUniquekeyForTableRowId(OrderActivity.this, "Att"));
                attachmentEntity.setFileName(tempSaveFile.getName());
                attachmentEntity.setAttachmentId(0);
            }
        }
        viewModel.setAttachments(attachmentEntities);

        // Show the count of attachments available with the order
        if (Utils.isObjNotNull(attachmentEntities) && attachmentEntities.size() > 0) {
            tvAttachmentCount.setVisibility(View.VISIBLE);
            tvAttachmentCount.setText(String.valueOf(viewModel.getAttachments().size()));
        }
    }

    /**
     * Must run after generateIds and after the view model exists, because it sets views and the
     * view model. It reads the order type, titles the screen for that type and switches edit mode
     * on when the "operation" extra equals "edit", ignoring case.
     */
    private void createObj() {
        context = this;
        addedProducts = new ArrayList<>();
        rbCredit.setChecked(true);
        rbDebit.setChecked(false);
        handler = new Handler();
        fromDashboardCreateNew = getIntent().getBooleanExtra("fromDashboardCreateNewButton", false);
        orderType = getIntent().getIntExtra("orderType", 444);
        viewModel.setOrderType(orderType);
        if (orderType != 444) {
            if (orderType == 555) {
                toolbar.setTitle(2131888796);
                tvNotesTitle.setText(getString(2131888422, getString(2131888796)));
                etNotes.setHint(getString(2131888422, getString(2131888796)));
                actvClient.setHint(2131889209);
                layOtherCharges.setVisibility(View.VISIBLE);
                otherChargesSeparator.setVisibility(View.VISIBLE);
                layPo.setVisibility(View.GONE);
                tvClientLabel.setText(getString(2131889204));
            }
        } else {
            toolbar.setTitle(2131888951);
            tvNotesTitle.setText(getString(2131888422, getString(2131888951)));
            etNotes.setHint(getString(2131888422, getString(2131888951)));
            layOtherCharges.setVisibility(View.VISIBLE);
            otherChargesSeparator.setVisibility(View.VISIBLE);
            layPo.setVisibility(View.VISIBLE);
            tvClientLabel.setText(getString(2131886981));
        }

        // Only the "edit" operation is handled here. loadInitialData checks for "duplicate".
        if (getIntent().hasExtra("operation")) {
            String operation = getIntent().getStringExtra("operation");
            if (operation != null) {
                if (operation.equalsIgnoreCase("edit")) {
                    viewModel.setEditMode(true);
                }
            }
        }

    }

    /**
     * Each selected item tax is copied through copyTax, so resetting or editing the item tax rows
     * later does not change taxes already stored on a line.
     */
    private List<TaxEntity> getAppliedTaxes() {
        List<TaxEntity> appliedTaxes = new ArrayList<>();
        if (itemTaxList != null) {
            for (int i = 0; i < itemTaxList.size(); i++) {
                if (itemTaxList.get(i).isTaxSelected()) {
                    appliedTaxes.add(copyTax(itemTaxList.get(i)));
                }
            }
        }
        return appliedTaxes;
    }

    /**
     * Does nothing until deviceSetting is set. Otherwise it formats the view model's discount,
     * grand total, balance, tax and subtotal. The invoice tax rows are computed on the products
     * total less the discount: products 200 and discount 20 give 180. The charges row is updated
     * only while its total is non-zero.
     */
    private void refreshTotalsView() {
        if (Utils.isObjNotNull(deviceSetting)) {
            tvDiscountValue.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getCalculatedDiscount(), false));
            tvGrandTotal.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getGrandTotal(), false));
            tvBalanceDueValue.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getTotalAmount(), false));
            tvTotalTax.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getInvoiceTaxAmount(), false));
            tvSubTotal.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getProductsTotal(), false));
            if (invoiceTaxAdapter != null) {
                invoiceTaxAdapter.setCalculatedProductTotal(viewModel.getProductsTotal() - viewModel.getCalculatedDiscount());
            }
            if (viewModel.getOtherChargesTotal() != 0) {
                layOtherCharges.setVisibility(View.VISIBLE);
                tvOtherChargesTotal.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getOtherChargesTotal(), false));
            }
        }
    }

    /**
     * Returns the first client whose name equals the field text ignoring case, without trimming.
     * The default add-new entry is in clientList too, so its label matches. Any exception, such as
     * clientList still being null or a null name, returns null.
     */
    private ClientEntity findClientByName() {
        try {
            for (int i = 0; i < clientList.size(); i++) {
                if (clientList.get(i).getOrgName().equalsIgnoreCase(actvClient.getText().toString())) {
                    return clientList.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Builds a default entry with client type 5, labelled for the order type, and inserts it at
     * index 0. All names are then mapped through Utils.getAccountName. A threshold of 0 lets the
     * list open with an empty field, and the dropdown height of 380 is in pixels.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void loadClientAdapter() {
        ClientEntity defaultEntity = new ClientEntity();
        defaultEntity.setClientType(5);
        defaultEntity.setOrgName(getString(orderType == 444 ? 2131886200 : 2131886208));
        clientList.add(0, defaultEntity);
        int size = clientList.size();
        for (int i = 0; i < size; i++) {
            clientList.get(i).setOrgName(Utils.getAccountName(OrderActivity.this, clientList.get(i).getOrgName()));
        }

        ClientArrayAdapter clientAdapter = new ClientArrayAdapter(context, clientList);
        actvClient.setThreshold(0);
        actvClient.setAdapter(clientAdapter);
        actvClient.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(2131100533)));
        actvClient.setDropDownHeight(380);
        actvClient.setDropDownVerticalOffset(1);
    }

    /**
     * Serialising to JSON and back gives an independent TaxEntity, so changes to the source do not
     * reach the copy.
     */
    private TaxEntity copyTax(TaxEntity source) {
        Gson gson = new Gson();
        String json = gson.toJson(source);
        return gson.fromJson(json, TaxEntity.class);
    }

    /**
     * Custom labels from the device setting's JSON replace the default hints and captions. An
     * empty label falls back to the built-in string, and a null parse result leaves every label
     * unchanged.
     */
    private void applyCustomFieldLabels(DeviceSettingEntity deviceSetting) {
        Gson gson = new Gson();
        CustomFieldEntity labels = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(labels)) {
            if (!TextUtils.isEmpty(labels.getProductService()))
                tilProduct.setHint(labels.getProductService());
            else
                tilProduct.setHint(getString(2131888721));

            if (!TextUtils.isEmpty(labels.getQuantity()))
                tilQuantity.setHint(labels.getQuantity());
            else
                tilQuantity.setHint(getString(2131888830));

            if (!TextUtils.isEmpty(labels.getRate()))
                tilRate.setHint(labels.getRate());
            else
                tilRate.setHint(getString(2131888834));


            if (!TextUtils.isEmpty(labels.getPaid()))
                tvPaid.setText(labels.getPaid());
            else tvPaid.setText(getString(2131888521));

            if (!TextUtils.isEmpty(labels.getBalance()))
                tvBalanceDue.setText(labels.getBalance());
            else tvBalanceDue.setText(getString(2131886325));

            if (!TextUtils.isEmpty(labels.getTermsCondition()))
                tvTermsAndCondition.setText(labels.getTermsCondition());
            else
                tvTermsAndCondition.setText(getString(2131889311));

            if (!TextUtils.isEmpty(labels.getDiscount()))
                tvDiscountLabel.setText(labels.getDiscount());
            else
                tvDiscountLabel.setText(getString(2131887084));

            String referenceNo;
            if (Utils.isStringNotNull(labels.getInvoiceRefNo())) {
                referenceNo = labels.getInvoiceRefNo();
            } else {
                referenceNo = getString(2131887472);
            }
            tvRefNoLabel.setText(referenceNo);
        }
    }

    /**
     * Uses the date format flag in deviceSetting, so deviceSetting must already be set.
     */
    private String formatDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
    }

    /**
     * Shows a client already held by the view model. When the view model has no order date,
     * today's date is stored and displayed.
     */
    private void initDate() {
        ClientEntity clientEntity = viewModel.getClient();
        if (Utils.isObjNotNull(clientEntity)) {
            showClientDetails(clientEntity);
        }
        if (Utils.isObjNotNull(deviceSetting)) {
            if (Utils.isObjNotNull(viewModel.getOrderDate())) {
                tvOrderDate.setText(formatDate(viewModel.getOrderDate()));
            } else {
                Date currentDate = new Date();
                viewModel.setInvoiceDate(currentDate);
                tvOrderDate.setText(formatDate(currentDate));
            }
        }
    }

    /**
     * Binds every view field from the layout set in onCreate. Anything that reads these fields
     * must run after this.
     */
    private void generateIds() {
        rlNoCustomField = findViewById(R.id.rlNoField);
        clCustomField = findViewById(R.id.clField);
        rvItemCustomFields = findViewById(R.id.rvCustomField);
        toolbar = findViewById(R.id.toolbar);
        tvGrandTotal = findViewById(R.id.tv_amount_grand_value);
        tvSave = findViewById(R.id.tv_open_menu);
        tvProductCount = findViewById(R.id.tv_number_of_products);
        tvSubTotal = findViewById(R.id.tv_value_sub_total);
        tvShowHideFields = findViewById(R.id.tv_show_hide_fields);
        tvPaid = findViewById(R.id.tv_paid);
        tvBalanceDue = findViewById(R.id.tv_balanceDue);
        tvTermsAndCondition = findViewById(R.id.tv_terms_and_condition);
        tvBalanceDueValue = findViewById(R.id.tv_value_balance_due);
        tvPoNumberLabel = findViewById(R.id.tv_label_po_number);
        tvOrderNumber = findViewById(R.id.tv_invoice_number);
        tvOrderDate = findViewById(R.id.tv_invoice_date);
        tvBillTo = findViewById(R.id.tv_value_bill_to);
        tvShipTo = findViewById(R.id.tv_value_ship_to);
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        tvEmail = findViewById(R.id.tvEmailAddress);
        tvDate = findViewById(R.id.tv_date);
        tvTotalTax = findViewById(R.id.tv_value_total_tax_);
        tvDiscountLabel = findViewById(R.id.tv_discount);
        tvDiscountValue = findViewById(R.id.tv_value_discount_);
        tvSelectedClient = findViewById(R.id.tv_comp_selected);
        tvDueDate = findViewById(R.id.tv_due_date);
        tvRefNoValue = findViewById(R.id.tvSalesPersonName);
        tvRefNoLabel = findViewById(R.id.tvInvoiceRefNo);
        tilQuantity = findViewById(R.id.hint_qty);
        tilRate = findViewById(R.id.hint_rate);
        tilProduct = findViewById(R.id.hint_tv_list_product);
        etQuantity = findViewById(R.id.et_list_qty);
        etRate = findViewById(R.id.et_list_rate);
        etUnit = findViewById(R.id.et_list_unit);
        etDescription = findViewById(R.id.et_list_description);
        etAmount = findViewById(R.id.et_list_amount);
        etDiscountAmount = findViewById(R.id.et_tax_amount);
        etDiscountPercent = findViewById(R.id.et_tax_percentage);
        actvClient = findViewById(R.id.item_view_customer_name_sp);
        actvProduct = findViewById(R.id.et_list_tv_select_product);
        etMinStockQty = findViewById(R.id.et_max_stock_qty);
        etOpeningStockRate = findViewById(R.id.et_opening_stock);
        etOpeningStockQty = findViewById(R.id.et_min_stock_qty);
        rlList = findViewById(R.id.rl_list);
        rlRemoveAddProduct = findViewById(R.id.l_remove_add_product);
        layProductForm = findViewById(R.id.l_no_list);
        rlBillDetails = findViewById(R.id.l_bill_details);
        layStock = findViewById(R.id.minStockLayout);
        layStockFields = findViewById(R.id.clrealTimeStock);
        layTermsToggle = findViewById(R.id.l_clear_form);
        layTermsContent = findViewById(R.id.l_edit_tv_and_c);
        termsSeparator = findViewById(R.id.ll_separator_edit);
        layHeaderFooterToggle = findViewById(R.id.l_header_footer);
        headerFooterSeparator = findViewById(R.id.view_separator);
        layImages = findViewById(R.id.layImages);
        layItemsContainer = findViewById(R.id.clModify);
        layReset = findViewById(R.id.l_modify);
        layTaxDiscountContainer = findViewById(R.id.ll_tax_and_dis_container);
        layClientInput = findViewById(R.id.l_to_edittext);
        layBillTo = findViewById(R.id.l_bill_to);
        layDoneProduct = findViewById(R.id.l_done_form);
        layAddProduct = findViewById(R.id.l_add_product);
        layFieldList = findViewById(R.id.l_no_list_rv);
        layInvoiceRefNo = findViewById(R.id.layInvoiceRefNo);
        stockSeparator = findViewById(R.id.viewStock);
        switchRealTimeStock = findViewById(R.id.checkboxRealTimeStock);
        rlTaxDiscount = findViewById(R.id.rl_tax_discount);
        rvListItems = findViewById(R.id.rvListProduct);
        rvProducts = findViewById(R.id.rv_dateList);
        rvInvoiceTax = findViewById(R.id.rv_tax_invoice);
        containerInvoices = findViewById(R.id.container_invoices);
        tvAttachmentCount = findViewById(R.id.tvAttachmentCount);
        ivAddSignature = findViewById(R.id.tvTwoDot);
        ivSignatureAdded = findViewById(R.id.ivSignature);
        tvSignature = findViewById(R.id.tvAddSignature);
        tvHeaderFooter = findViewById(R.id.tvClearSignature);
        etNotes = findViewById(R.id.etInvoiceInfo);
        ivHeaderFooterAdded = findViewById(R.id.ivRightArrow);
        ivAddHeaderFooter = findViewById(R.id.ivClear);
        layHeaderFooterContent = findViewById(R.id.lLClearRange);
        tvHeaderFooterTitle = findViewById(R.id.tvRange);
        tvNotesTitle = findViewById(R.id.tvInvoiceInfoTitle);
        layTerms = findViewById(R.id.linear_layout_terms);
        layHeaderFooter = findViewById(R.id.lLHeaderFooter);
        actvDiscountType = findViewById(R.id.riv_discount_type);
        actvItemDiscountType = findViewById(R.id.tv_dic_charge_type);
        layItemDiscount = findViewById(R.id.tvPercentageTitle);
        layInvoiceDiscount = findViewById(R.id.lLPercentage);
        etItemDiscountPercent = findViewById(R.id.et_dic_charge_percentage);
        etItemDiscountAmount = findViewById(R.id.iv_dic_charge_value);
        rvItemTax = findViewById(R.id.rv_charge);
        tvItemDiscountTotal = findViewById(R.id.discountOnFlagTotal);
        tvTaxStatus = findViewById(R.id.tvStatusTax);
        tvTaxAction = findViewById(R.id.tvActionTax);
        layOtherCharges = findViewById(R.id.linear_layout_other_charges);
        rlOtherChargesToggle = findViewById(R.id.ivDropDown6);
        tvOtherChargesTotal = findViewById(R.id.iv_value_other_charges_total);
        layOtherChargesList = findViewById(R.id.linear_layout_rv_other_charges);
        rvOtherCharges = findViewById(R.id.rv_other_charges);
        rlAddOtherCharge = findViewById(R.id.RlShowAndHideFiled1);
        otherChargesSeparator = findViewById(R.id.view_separator_other_charges);
        layCustomField = findViewById(R.id.linear_custom_field);
        layCustomFieldToggle = findViewById(R.id.ll_custom_field_add);
        layCustomFieldContent = findViewById(R.id.linear_layout_inv_dis);
        rvInvoiceCustomFields = findViewById(R.id.rvCustomInvoiceRecycler);
        tvCustomFieldTitle = findViewById(R.id.ivDrawable1);
        rlAddCustomField = findViewById(R.id.linear_layout_date);
        etPoNumber = findViewById(R.id.custom_ed_po_number);
        tvPoDate = findViewById(R.id.custom_tv_po_date);
        layPo = findViewById(R.id.linear_layout_po);
        tvClientLabel = findViewById(R.id.lablel_client);
        layNotes = findViewById(R.id.linear_layout_notes);
        layShowHideFields = findViewById(R.id.linear_layout_round_off);
        rlCrDr = findViewById(R.id.RlCrDr);
        etRoundOff = findViewById(R.id.amount_round_off);
        rbCredit = findViewById(R.id.cr);
        rbDebit = findViewById(R.id.dr);
    }

    /*-------------------- Data fetchers ----------------------------*/
    private void observeSettings() {
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.getAppSettings().observe(this, new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                if (appSettingEntity != null) {
                    deviceSetting = Utils.getDeviceSetting(appSettingEntity);
                    viewModel.setDeviceSetting(deviceSetting);
                    applyFieldVisibility();
                    applyCustomFieldLabels(deviceSetting);
                    viewModel.buildInvoiceCustomFields();
                    viewModel.buildItemCustomFields();
                }
            }
        });

        if (Utils.isObjNotNull(deviceSetting)) {
            viewModel.loadFeatureSettings(deviceSetting);
            viewModel.setFormatNo(AccountingApplication.getInstance().getFormatNo());
            // init runs on every emission of getDataLoaded, whatever its Boolean value.
            viewModel.getDataLoaded().observe(this, loaded -> initialize(loaded));
        }
    }

    private void initialize(Boolean loaded) {
        init();
    }

    /**
     * Fills the form from a picked product and sets quantity to "1". Setting the name fires
     * ProductNameWatcher, and that keeps the selection because the name matches a catalogue entry.
     * The stock section is hidden because stock applies only to new products. A sale rate of 0
     * sets shouldUpdateRate, while for purchases only a negative rate does.
     */
    private void fillProductFields(ProductEntity pe) {
        if (Utils.isObjNotNull(pe)) {
            actvProduct.setText(pe.getProductName());
            etQuantity.setText("1");
            if (orderType == 444) {
                shouldUpdateRate = pe.getRate() <= 0;
            } else {
                shouldUpdateRate = pe.getPurchaseRate() < 0;
            }
            if (orderType == 444) {
                etRate.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), pe.getRate(), 10));
            }
            if (orderType == 555) {
                etRate.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), pe.getPurchaseRate(), 10));
            }
            etDescription.setText(pe.getDescription());
            etUnit.setText(pe.getUnit());
            etQuantity.requestFocus();
            layStock.setVisibility(View.GONE);
            stockSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * With a "data" extra, that value is the unique key of the order to load, and the matching
     * observer binds it when it arrives. The client input and bill-to area show while loading.
     * Without it, the screen starts a new order with default terms, the next order number and tax
     * visibility.
     */
    private void loadInitialData() {
        if (getIntent().hasExtra("data")) {
            String uniqueKey = getIntent().getStringExtra("data");
            if (Utils.isObjNotNull(uniqueKey)) {
                if (orderType == 444) {
                    viewModel.loadSaleOrder(uniqueKey);
                    viewModel.getSaleOrderLive().observe(OrderActivity.this, saleOrderObserver);
                } else if (orderType == 555) {
                    viewModel.loadPurchaseOrder(uniqueKey);
                    viewModel.getPurchaseOrderLive().observe(OrderActivity.this, purchaseOrderObserver);
                }

                rlBillDetails.setVisibility(View.GONE);
                layClientInput.setVisibility(View.VISIBLE);
                layBillTo.setVisibility(View.VISIBLE);
            }
        } else {
            viewModel.loadTermsAndConditions();
            showOrderNumber();
            updateTaxViews();
        }

        // "duplicate" marks the initial load done, which the order observers check before copying
        // attachments.
        if (getIntent().hasExtra("operation")) {
            if (getIntent().getStringExtra("operation").equals("duplicate")) {
                viewModel.setInitialLoadDone(true);
            }
        }

        // The layReset area is shown only when editing an existing order.
        if (viewModel.isEditMode()) {
            layReset.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the invoice-level custom field list. invoiceCustomFieldObserver fills it later.
     */
    private void setupAttachmentsRecycler() {
        invoiceCustomFieldAdapter = new InvoiceCustomFieldAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInvoiceCustomFields.setLayoutManager(layoutManager);
        rvInvoiceCustomFields.setAdapter(invoiceCustomFieldAdapter);
    }

    /*------------------ Adapter initializers ----------------------*/
    private void init() {
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        applyDiscountType(deviceSetting.getDiscountTypeSetting());

        setupDiscountDropDown();

        setupChargeDropDown();

        if (deviceSetting.isInventoryEnable()) {
            layStock.setVisibility(View.VISIBLE);
        }

        setDiscountMode(0);

        productAdapter = new ProductTaxAdapter(context, this, deviceSetting, orderType);
        productAdapter.setProducts(addedProducts);

        tvDueDate.setText(formatDate(deviceSetting.getBookKeepingStartInDate()));

        simpleStringAdapter = new SimpleStringAdapter(context);

        setupInvoiceTaxRecycler();

        setupItemTaxRecycler();

        setupProductsRecycler();

        setupItemsRecycler();

        setupOtherChargesRecycler();

        setupAttachmentsRecycler();

        setupItemCustomFieldRecycler();

        viewModel.getProductCatalog().observe(OrderActivity.this, productObserver);

        viewModel.getServiceCatalog().observe(OrderActivity.this, disabledProductObserver);

        viewModel.getTermsList().observe(OrderActivity.this, termsObserver);

        viewModel.getInvoiceTaxes().observe(OrderActivity.this, invoiceTaxObserver);

        viewModel.getLineTaxes().observe(OrderActivity.this, itemTaxObserver);

        viewModel.getOtherCharges().observe(OrderActivity.this, otherChargeObserver);

        viewModel.getInvoiceCustomFields().observe(OrderActivity.this, invoiceCustomFieldObserver);

        viewModel.getItemCustomFields().observe(OrderActivity.this, itemCustomFieldObserver);

        setupClientField();

        attachAmountWatchers();

        attachChargeWatchers();

        dismissDatePicker();

        attachFieldWatchers();

        refreshTotalsView();

        viewModel.getProductCount().observe(OrderActivity.this, editPositionObserver);

        viewModel.getSelectedProducts().observe(OrderActivity.this, addedProductObserver);

        viewModel.getClientList().observe(OrderActivity.this, clientObserver);

        loadInitialData();

        initDate();
    }

    /**
     * An empty field gives 0. Otherwise the text is parsed in the device currency format.
     */
    private double getOpeningStockRate() {
        String openingStockValue = etOpeningStockRate.getText().toString().trim();

        if (Utils.isStringNotNull(openingStockValue)) {
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), openingStockValue, 10);
        }
        return 0;
    }

    /**
     * The device setting stores the item custom field names as a JSON string array. Null gives an
     * empty list, and each name becomes a model without a value.
     */
    private void setupItemCustomFieldRecycler() {
        Type listType = new TypeToken<List<String>>() {}.getType();
        List<String> temp = new Gson().fromJson(deviceSetting.getListItemCustomField(), listType);
        List<ListItemCustomFieldModel> fieldModels = new ArrayList<>();
        for (String fieldName : temp != null ? temp : new ArrayList<String>()) {
            ListItemCustomFieldModel fieldModel = new ListItemCustomFieldModel();
            fieldModel.setFieldName(fieldName);
            fieldModels.add(fieldModel);
        }

        itemCustomFieldAdapter = new CustomFieldAdapter2(context, fieldModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItemCustomFields.setLayoutManager(layoutManager);
        rvItemCustomFields.setAdapter(itemCustomFieldAdapter);
    }

    // type: 0 - nearest, 1 - up, 2 - down
    private RoundOff computeRoundOff(double total, double multiple, int type) {
        double diff = 0;
        double value = 0;
        if (type == 0) {
            diff = Utils.round(total - roundToNearest(total, multiple), 2);
            value = Utils.round(roundToNearest(total, multiple), 2);
        } else if (type == 1) {
            diff = Utils.round(total - ceilToNearest(total, multiple), 2);
            value = Utils.round(ceilToNearest(total, multiple), 2);
        } else if (type == 2) {
            diff = Utils.round(total - floorToNearest(total, multiple), 2);
            value = Utils.round(floorToNearest(total, multiple), 2);
        }
        return new RoundOff(value, diff);
    }

    /**
     * The charges list starts collapsed.
     */
    private void setupOtherChargesRecycler() {
        otherChargeAdapter = new OtherChargeAdapter(context, this, deviceSetting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOtherCharges.setLayoutManager(layoutManager);
        rvOtherCharges.setNestedScrollingEnabled(false);
        rvOtherCharges.setAdapter(otherChargeAdapter);
        toggleTaxSection(false);


    }

    /**
     * Builds down and up options for steps 0.1 through 50. Steps of 100 and 500 are added when the
     * integer part of the total exceeds 100, 1000 and 5000 when it exceeds 1000, and 10000 when it
     * exceeds 10000. For example, 100.99 truncates to 100 and gets no 100 step. Exceptions are
     * reported to Crashlytics.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double total) {
        ArrayList<RoundOff> prevOptions = new ArrayList<>();
        ArrayList<RoundOff> optionsList = new ArrayList<>();
        try {
            prevOptions.add(computeRoundOff(total, 0.1, 2));
            prevOptions.add(computeRoundOff(total, 0.1, 1));
            prevOptions.add(computeRoundOff(total, 0.5, 2));
            prevOptions.add(computeRoundOff(total, 0.5, 1));
            prevOptions.add(computeRoundOff(total, 1, 2));
            prevOptions.add(computeRoundOff(total, 1, 1));
            prevOptions.add(computeRoundOff(total, 5, 2));
            prevOptions.add(computeRoundOff(total, 5, 1));
            prevOptions.add(computeRoundOff(total, 10, 2));
            prevOptions.add(computeRoundOff(total, 10, 1));
            prevOptions.add(computeRoundOff(total, 50, 2));
            prevOptions.add(computeRoundOff(total, 50, 1));
            if (((int) total) > 100) {
                prevOptions.add(computeRoundOff(total, 100, 2));
                prevOptions.add(computeRoundOff(total, 100, 1));
                prevOptions.add(computeRoundOff(total, 500, 2));
                prevOptions.add(computeRoundOff(total, 500, 1));
            }
            if (((int) total) > 1000) {
                prevOptions.add(computeRoundOff(total, 1000, 2));
                prevOptions.add(computeRoundOff(total, 1000, 1));
                prevOptions.add(computeRoundOff(total, 5000, 2));
                prevOptions.add(computeRoundOff(total, 5000, 1));
            }
            if (((int) total) > 10000) {
                prevOptions.add(computeRoundOff(total, 10000, 2));
                prevOptions.add(computeRoundOff(total, 10000, 1));
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }

        // Duplicates are removed using RoundOff's equals, and options whose getValue() or
        // getAmount() is 0 are dropped. For example, rounding 123.46 down to a multiple of 500
        // gives 0 and is left out.
        for (RoundOff current : prevOptions) {
            if (!optionsList.contains(current)) {
                if (current.getValue() != 0 && current.getAmount() != 0)
                    optionsList.add(current);
            }
        }
        return optionsList;
    }

    private void setupItemTaxRecycler() {
        // The item tax rows get callbacks that do nothing, so edits there reach the activity only
        // through updateBalance and getAppliedTaxes.
        itemTaxAdapter = new ProductListAdapter3(context, new DialogActions() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClicked(String actionTag, int position) {

            }
        }, deviceSetting);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItemTax.setLayoutManager(layoutManager);
        rvItemTax.setNestedScrollingEnabled(false);
        rvItemTax.setAdapter(itemTaxAdapter);
    }

    private void setupInvoiceTaxRecycler() {
        // The invoice tax rows call back into the activity, where onItemClicked and onDismiss
        // redraw the totals.
        invoiceTaxAdapter = new ProductListAdapter3(context, this, deviceSetting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInvoiceTax.setLayoutManager(layoutManager);
        rvInvoiceTax.setNestedScrollingEnabled(false);
        rvInvoiceTax.setAdapter(invoiceTaxAdapter);
    }

    /**
     * Restores a saved invoice-level discount only when the discount is on the invoice (flag 0).
     * Disc flag 0 restores a percentage, and any other flag restores an amount. Mode switching
     * clears the fields first, and setting the text then fires the watchers that update the view
     * model. In every other case both fields are cleared and percent mode is chosen.
     */
    private void setInvoiceDiscount(EstDiscEntity discEntity) {
        // Set invoice level discount
        if (discEntity != null && viewModel.getDiscountOnFlag() == 0) {
            if (discEntity.getDiscFlag() == 0) {
                setDiscountMode(0);
                etDiscountPercent.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discEntity.getDiscPercentage(), 13));
            } else {
                setDiscountMode(1);
                etDiscountAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discEntity.getDiscAmount(), 11));
            }
        } else {
            etDiscountPercent.setText("");
            etDiscountAmount.setText("");
            setDiscountMode(0);
        }
    }

    private void onClientSuggestionClick(AdapterView<?> parent, View view, int position, long id) {
        // Get selected Object
        selectedClient = (ClientEntity) parent.getAdapter().getItem(position);
        // Client type 5 is the default entry for adding a new client
        if (selectedClient.getClientType() == 5) {
            // Choosing the default entry opens AddClientActivity with the name typed so far. The
            // field is then set back to that name, replacing the entry label the click put in.
            int type = orderType == 444 ? 1 : 2;
            Intent intent = new Intent(context, AddClientActivity.class);
            intent.putExtra("client_type", type);
            intent.putExtra("get_result", "");
            intent.putExtra("client_name", typedClientName);
            startActivityForResult(intent, 1507);
            actvClient.setText(Utils.getAccountName(this, typedClientName));
        } else {
            actvClient.clearFocus();
            if (Utils.isObjNotNull(selectedClient)) {
                showClientDetails(selectedClient);
            }
        }
        Utils.hideKeyboard(OrderActivity.this);
    }


    /**
     * Type 1 puts the discount on lines and type 0 on the invoice, and any other value hides both
     * inputs. The fields of each hidden input are cleared so stale values do not stay in the view
     * model.
     */
    private void applyDiscountType(int discountType) {
        viewModel.setDiscountOnFlag(discountType);
        if (discountType == 1) {
            layItemDiscount.setVisibility(View.VISIBLE);
            layInvoiceDiscount.setVisibility(View.GONE);
            etDiscountAmount.setText("");
            etDiscountPercent.setText("");
        } else if (discountType == 0) {
            layItemDiscount.setVisibility(View.GONE);
            layInvoiceDiscount.setVisibility(View.VISIBLE);
            etItemDiscountPercent.setText("");
            etItemDiscountAmount.setText("");
        } else {
            layItemDiscount.setVisibility(View.GONE);
            layInvoiceDiscount.setVisibility(View.GONE);
            etDiscountAmount.setText("");
            etDiscountPercent.setText("");
            etItemDiscountPercent.setText("");
            etItemDiscountAmount.setText("");
        }
    }

    /**
     * A tap opens the client suggestions once the list is loaded.
     */
    private void onClientFieldClick(View v) {
        try {
            if (clientList != null && !clientList.isEmpty()) {
                if (actvClient.isAttachedToWindow()) {
                    actvClient.showDropDown();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Mode 0 uses the percent field and any other mode uses the amount field. Both fields are
     * cleared, and the view model's percent and amount flags are set opposite to each other before
     * the totals are redrawn.
     */
    private void setDiscountMode(int discountMode) {
        if (discountMode == 0) {
            actvDiscountType.setText(getString(2131888611));
            etDiscountAmount.setVisibility(View.GONE);
            etDiscountPercent.setVisibility(View.VISIBLE);
            viewModel.setDiscountPercentMode(true);
            viewModel.setDiscountAmountMode2(false);
            etDiscountAmount.setText("");
            etDiscountPercent.setText("");
            etDiscountPercent.requestFocus();
        } else {
            actvDiscountType.setText(deviceSetting.getCurrencySymbol());
            etDiscountPercent.setVisibility(View.GONE);
            etDiscountAmount.setVisibility(View.VISIBLE);
            etDiscountAmount.setText("");
            etDiscountPercent.setText("");
            viewModel.setDiscountPercentMode(false);
            viewModel.setDiscountAmountMode2(true);
            etDiscountAmount.requestFocus();
        }
        refreshTotalsView();
    }

    /**
     * Makes the field focusable on touch and returns false, so normal touch handling and the click
     * listener still run.
     */
    private static boolean onClientFieldTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * The list entries line up with setDiscountMode: position 0 is percent and position 1 is the
     * currency symbol. Outside edit mode the field is put back into percent mode here.
     */
    private void setupDiscountDropDown() {
        ArrayList discountTypeList = new ArrayList<>();
        discountTypeList.add(getString(2131888611));
        discountTypeList.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> discountTypeAdapter = new ArrayAdapter<String>(this,
                2131493544, discountTypeList);

        actvDiscountType.setAdapter(discountTypeAdapter);
        actvDiscountType.setThreshold(1);
        actvDiscountType.setEnabled(true);
        actvDiscountType.setOnClickListener(view -> {
            showDiscountDropDown(discountTypeList, view);
        });
        actvDiscountType.setOnFocusChangeListener((v, hasFocus) -> {
            onDiscountFocus(discountTypeList, v, hasFocus);
        });

        actvDiscountType.setOnItemClickListener((parent, view, position, id) -> onDiscountTypeSelected(parent, view, position, id));

        if (!viewModel.isEditMode()) {
            setDiscountMode(0);
        }
    }

    /**
     * With no header and no footer, the add state is shown. Otherwise a tinted marker drawable and
     * the added text are shown. A missing drawable is left untinted.
     */
    private void updateHeaderFooterView() {
        if (!Utils.isStringNotNull(viewModel.getHeader()) && !Utils.isStringNotNull(viewModel.getFooter())) {
            ivHeaderFooterAdded.setVisibility(View.GONE);
            ivAddHeaderFooter.setVisibility(View.VISIBLE);
            tvHeaderFooter.setText(2131886158);
            tvHeaderFooter.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable img = ContextCompat.getDrawable(this, 2131231206);
            if (img != null) {
                DrawableCompat.setTint(img, getResources().getColor(2131099761));
            }
            ivHeaderFooterAdded.setVisibility(View.VISIBLE);
            ivAddHeaderFooter.setVisibility(View.GONE);
            tvHeaderFooter.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            tvHeaderFooter.setCompoundDrawablePadding(10);
            tvHeaderFooter.setText(2131887128);
        }
    }

    /**
     * Same binding as bindPurchaseOrder, plus the PO number and PO date in edit mode. A missing PO
     * date shows a placeholder string.
     */
    private void bindSaleOrder(SaleOrderEntity soe) {
        if (Utils.isObjNotNull(soe)) {
            viewModel.setHeader(soe.getHeader());
            viewModel.setFooter(soe.getFooter());
            viewModel.setNotes(soe.getNotes());
            etNotes.setText(soe.getNotes());
            updateHeaderFooterView();
            if (viewModel.isEditMode()) {
                tvOrderNumber.setText(soe.getSaleOrderNumber());
                viewModel.setOrderNumber(soe.getSaleOrderNumber());
                if (Utils.isStringNotNull(viewModel.getSearchQuery())) {
                    layInvoiceRefNo.setVisibility(View.VISIBLE);
                    String refNo = " : " + viewModel.getSearchQuery();
                    tvRefNoValue.setText(refNo);
                }
                if (Utils.isObjNotNull(deviceSetting)) {
                    tvOrderDate.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), soe.getCreateDate()));
                    viewModel.setInvoiceDate(soe.getCreateDate());
                }
                viewModel.setPoNumber(soe.getPoNumber());
                etPoNumber.setText(soe.getPoNumber());
                String poDate = Utils.isObjNotNull(soe.getPoDate())
                        ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), soe.getPoDate())
                        : getString(2131889039);
                tvPoDate.setText(poDate);
                viewModel.setPoDate(soe.getPoDate());
            }
            if (Utils.isObjNotNull(soe)) {
                updateHeaderFooterView();
                if (Utils.isStringNotNull(soe.getTermAndCondition())) {
                    viewModel.setTermsList(new Gson().fromJson(soe.getTermAndCondition(), List.class));
                }
            }
        }
    }

    /**
     * requireNonNull makes onCreate fail when the action bar or navigation icon is missing. Back
     * navigation goes through onBackPressed, so the unsaved-changes prompt applies.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onToolbarBack(view));
        Drawable navigationIcon = toolbar.getNavigationIcon();
        Objects.requireNonNull(navigationIcon);
        navigationIcon.setColorFilter(getResources().getColor(2131099730), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Views are bound before the listeners, and createObj runs before startLoadTaxes because it
     * sets orderType from the intent. observeSettings comes last because it can start init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492991);
        generateIds();
        bindClickListeners();
        setupCustomFieldClicks();

        setUpToolbar();

        viewModel = new ViewModelProvider(this).get(OrderViewModel2.class);

        viewModel.setContext(this);
        createObj();
        viewModel.setLifecycleListener(this);
        viewModel.startLoadTaxes(orderType);
        observeSettings();
        switchRealTimeStock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onStockSwitchChanged(buttonView, isChecked);
        });
        switchRealTimeStock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onStockToggled(buttonView, isChecked);
        });
    }

    /**
     * The number is the format name followed by the next format number for the order type. For
     * example, a name of "SO-" and a number of 12 give "SO-12". Any exception, such as the format
     * not being loaded yet, leaves the number unchanged.
     */
    private void showOrderNumber() {
        try {
            String no;
            if (orderType == 444) {
                no = viewModel.getFormatNo().getSaleOrderFormatName() + viewModel.getFormatNo().getSaleOrderFormatNo();
            } else
                no = viewModel.getFormatNo().getPurchaseOrderFormatName() + viewModel.getFormatNo().getPurchaseOrderFormatNo();
            tvOrderNumber.setText(no);
            viewModel.setOrderNumber(no);
        } catch (Exception ignored) {
        }
    }

    private void onDisabledProductsLoaded(List<ProductEntity> products) {
        if (Utils.isObjNotNull(products)) {
            disabledProductList = products;
        }
    }

    /**
     * Overlays saved charges onto the catalogue by account-entry key, carrying over the catalogue
     * name and setting the zero flag for a 0.0 amount. The adapter is refreshed even when nothing
     * matched.
     */
    private void applyOtherChargeSelections(List<OtherChargeEntity> selectedCharges) {
        if (Utils.isObjNotNull(selectedCharges) && Utils.isObjNotNull(otherChargeList)) {
            for (int i = 0; i < otherChargeList.size(); i++) {
                for (int j = 0; j < selectedCharges.size(); j++) {
                    if (otherChargeList.get(i).getUniqueKeyOtherChargeAccountEntry().equals(selectedCharges.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherCharge = selectedCharges.get(j);
                        otherCharge.setOtherChargeName(otherChargeList.get(i).getOtherChargeName());
                        if (selectedCharges.get(j).getChargeAmount() == 0.0)
                            otherCharge.setOtherChargeIsZero(true);
                        else otherCharge.setOtherChargeIsZero(false);
                        otherChargeList.set(i, otherCharge);
                    }
                }
            }
        }
        otherChargeAdapter.setCharges(otherChargeList);
    }

    /**
     * Connects an attached export fragment to this activity, so it reads the export bundle and
     * reports finished exports to onExportReady.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportInvoicePdfFragment) {
            ExportInvoicePdfFragment exportFragment = (ExportInvoicePdfFragment) fragment;
            exportFragment.setBundleProvider(OrderActivity.this);
            exportFragment.setExportListener(OrderActivity.this);
        }
    }

    /**
     * Each non-null catalogue list replaces productList and rebuilds the search adapter.
     */
    private void onProductsLoaded(List<ProductEntity> products) {
        if (Utils.isObjNotNull(products)) {
            productList = products;
            // Set product list
            setupProductSearch();
        }
    }

    /**
     * Lines already held by the view model are reused. Otherwise addedProducts starts empty.
     */
    private void setupProductsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.setFocusable(false);
        rvProducts.setNestedScrollingEnabled(false);
        rvProducts.setAdapter(productAdapter);

        addedProducts = viewModel.getSelectedProducts().getValue();
        if (Utils.isObjNotNull(addedProducts)) {
            productAdapter.setProducts(addedProducts);
        } else {
            addedProducts = new ArrayList<>();
        }

    }

    /**
     * Lines and their remove controls are shown whenever payments exist. An empty list hides them
     * only outside edit mode.
     */
    private void onPaymentsLoaded(List<PaymentEntity> payments) {
        if (Utils.isObjNotNull(payments)) {
            if (!payments.isEmpty()) {
                rlList.setVisibility(View.VISIBLE);
                rlRemoveAddProduct.setVisibility(View.VISIBLE);
            } else {
                if (!viewModel.isEditMode()) {
                    rlList.setVisibility(View.GONE);
                    rlRemoveAddProduct.setVisibility(View.GONE);
                }
            }
            refreshTotalsView();
        }
    }

    /**
     * Skipped while finishing. The adapter gets the remaining-stock map that insertProductAsync
     * updates, and suggestions start after one typed character.
     */
    private void setupProductSearch() {
        if (!isFinishing()) {
            ProductSearchAdapter2 searchAdapter = new ProductSearchAdapter2(context, productList, viewModel.getRemainingStock(), deviceSetting);
            actvProduct.setThreshold(1);
            actvProduct.setAdapter(searchAdapter);
            actvProduct.setDropDownHeight(360);
            actvProduct.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(2131100533)));
            actvProduct.setDropDownVerticalOffset(3);
            actvProduct.setEnabled(true);
            actvProduct.setOnFocusChangeListener(this::onProductFocus);
            actvProduct.setOnClickListener(this::onProductClick);
            actvProduct.setOnItemClickListener(this::onProductSuggestionClick);
        }
    }

    /**
     * Runs on a worker thread after OtherChargeActivity returns (request 444), reloading the
     * charges that otherChargeObserver then shows.
     */
    private void resetOrderState() {
        viewModel.loadOtherCharges();
    }

    /**
     * Removes the line at position, republishes the list and recomputes the discount and totals.
     */
    @Override
    public void onIncrement(int position) {
        addedProducts.remove(position);
        // Submit list to view model
        viewModel.setSelectedProducts(addedProducts);
        updateDiscountAndTotals();
        invoiceTaxAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Opens the format number dialog prefilled with the displayed number. A one-time change
     * returns through onOneTimeTransactionNoChange.
     */
    @Override
    public void oneTimeTransaction() {
        String formatName = tvOrderNumber.getText().toString().trim();
        com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        formatNoDialog.initialization(formatName, OrderActivity.this);
        formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
    }

    /**
     * The line's tax rows are computed on the subtotal less the line discount. For example,
     * subtotal 50 and discount 5 give 45.
     */
    private void updateBalance() {
        itemTaxAdapter.setCalculatedProductTotal(viewModel.getSubtotal() - viewModel.getLineDiscount());
        tvItemDiscountTotal.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getLineDiscount(), false));
        itemTaxAdapter.notifyDataSetChanged();
    }

    private void onStockSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layStockFields.setVisibility(View.VISIBLE);
        } else {
            layStockFields.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 0 sets line discount type 0 (percent) and any other mode sets type 1 (amount). Both
     * line fields are cleared and the visible one takes focus.
     */
    private void setChargeMode(int chargeMode) {
        if (chargeMode == 0) {
            actvItemDiscountType.setText(getString(2131888611));
            etItemDiscountAmount.setVisibility(View.GONE);
            etItemDiscountPercent.setVisibility(View.VISIBLE);
            viewModel.setLineDiscountType(0);
            etItemDiscountPercent.setText("");
            etItemDiscountAmount.setText("");
            etItemDiscountPercent.requestFocus();
        } else {
            actvItemDiscountType.setText(deviceSetting.getCurrencySymbol());
            etItemDiscountPercent.setVisibility(View.GONE);
            etItemDiscountAmount.setVisibility(View.VISIBLE);
            viewModel.setLineDiscountType(1);
            etItemDiscountPercent.setText("");
            etItemDiscountAmount.setText("");
            etItemDiscountAmount.requestFocus();
        }
        refreshTotalsView();
    }

    /**
     * Shows the stock input fields only while real-time stock is checked.
     */
    private void onStockToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layStockFields.setVisibility(View.VISIBLE);
        } else {
            layStockFields.setVisibility(View.GONE);
        }
    }

    /**
     * Same setup as setupDiscountDropDown, for the line-level discount. Outside edit mode it
     * starts in percent mode.
     */
    private void setupChargeDropDown() {
        ArrayList chargeTypeList = new ArrayList<>();
        chargeTypeList.add(getString(2131888611));
        chargeTypeList.add(deviceSetting.getCurrencySymbol());

        ArrayAdapter<String> chargeTypeAdapter = new ArrayAdapter<String>(this,
                2131493544, chargeTypeList);

        actvItemDiscountType.setAdapter(chargeTypeAdapter);
        actvItemDiscountType.setThreshold(1);
        actvItemDiscountType.setEnabled(true);
        actvItemDiscountType.setOnClickListener(view -> {
            showChargeDropDown(chargeTypeList, view);
        });

        actvItemDiscountType.setOnFocusChangeListener((v, hasFocus) -> {
            onChargeFocus(chargeTypeList, v, hasFocus);
        });

        actvItemDiscountType.setOnItemClickListener((parent, view, position, id) -> onChargeTypeSelected(parent, view, position, id));
        if (!viewModel.isEditMode()) {
            setChargeMode(0);
        }
    }

    /**
     * A null product is not appended, but the list is still republished. The form stays open for
     * the next line, and resetProductForm drops selectedProduct; the added line keeps its own
     * reference.
     */
    public void addProduct(ProductEntity pe) {
        if (Utils.isObjNotNull(pe)) {
            addedProducts.add(pe);
        }
        // Submit list to view model
        viewModel.setSelectedProducts(addedProducts);
        invoiceTaxAdapter.notifyDataSetChanged();
        layAddProduct.setVisibility(View.GONE);
        layProductForm.setVisibility(View.VISIBLE);
        resetProductForm();
    }

    /*----------------------------------- callbacks ------------------------------*/
    @Override
    public void onOneTimeTransactionNoChange(String formatName, long formatNumber) {
        // Marks the format number as locked and shows the one-time number formed from the name and
        // number.
        viewModel.setFormatNoLocked(true);
        viewModel.setOrderNumber(formatName.concat(String.valueOf(formatNumber)));
        tvOrderNumber.setText(formatName.concat(String.valueOf(formatNumber)));
    }

    @Override
    public void onFormatSaved(String formatName, long formatNo, int discountSetting) {
        if (orderType != 444) {
            if (orderType == 555) {
                viewModel.getFormatNo().setPurchaseOrderFormatName(formatName);
                viewModel.getFormatNo().setPurchaseOrderFormatNo(formatNo);
            }
        } else {
            viewModel.getFormatNo().setSaleOrderFormatName(formatName);
            viewModel.getFormatNo().setSaleOrderFormatNo(formatNo);
        }

        viewModel.setFormatNoLocked(false);
        viewModel.setOrderNumber(formatName.concat(String.valueOf(formatNo)));
        tvOrderNumber.setText(formatName.concat(String.valueOf(formatNo)));
    }

    @Override
    public Bundle getSavedState() {
        return getExportBundle();
    }

    /**
     * The invoice object is rebuilt only when the order passes submit validation and its total is
     * not negative. Edit mode always includes the terms, and new orders include them only when the
     * terms section is enabled. Client and contact names are mapped through Utils.getAccountName
     * before export.
     */
    public Bundle getExportBundle() {
        if (exportBundle == null) {
            exportBundle = new Bundle();
        }
        if (viewModel.validateForSubmit() && viewModel.validateTotalNotNegative()) {
            String pdfPath = StorageUtils.getInvoicePdfDirectory(this, 444) + StorageUtils.verifyFileName(viewModel.getOrderNumber());
            List<String> termsList = new ArrayList<>();
            if (viewModel.isEditMode()) {
                termsList = (List) viewModel.getTermsList().getValue();
            } else if (viewModel.getFieldVisibility() != null && viewModel.getFieldVisibility().getShowTermsCondition()) {
                termsList = (List) viewModel.getTermsList().getValue();
            }
            List terms = !Utils.isObjNotNull(termsList) ? new ArrayList<>() : termsList;
            double netAmount = viewModel.getGrandTotal();
            new ArrayList<>();
            List<InvoiceCustomFieldModel> customFields = (List) viewModel.getInvoiceCustomFields().getValue();
            InvoiceObject invoiceObject = new InvoiceObject(this, orderType, deviceSetting, viewModel.getClient(),
                    (List) viewModel.getSelectedProducts().getValue(), terms, customFields, viewModel.buildTaxAndDiscountUtility(),
                    viewModel.getDiscountOnFlag(), viewModel.isDiscountAmountMode(), viewModel.getInvoiceDiscountPercent(),
                    viewModel.getInvoiceDiscountAmount(), 0.0, 0.0, netAmount, 0.0, viewModel.getOrderNumber(),
                    Utils.getDateText(deviceSetting, viewModel.getOrderDate()), "", viewModel.getSearchQuery(),
                    viewModel.getHeader(), viewModel.getFooter(), viewModel.getPoNumber(),
                    Utils.getDateText(deviceSetting, viewModel.getPoDate()), viewModel.getClientSignature(), pdfPath,
                    viewModel.getSelectedTaxes(), new ArrayList<>(), false);
            ClientEntity clientEntity = invoiceObject.getClient();
            if (Utils.isObjNotNull(clientEntity)) {
                clientEntity.setOrgName(Utils.getAccountName(context, clientEntity.getOrgName()));
                clientEntity.setContactPersonName(Utils.getAccountName(context, clientEntity.getContactPersonName()));
            }
            exportBundle.putSerializable("exportData", invoiceObject);
        }
        return exportBundle;
    }

    /**
     * Reports edit mode through the export interface.
     */
    @Override
    public boolean isVisible() {
        return viewModel.isEditMode();
    }

    /**
     * Dismisses a date picker fragment already registered under the "DatePickerDialog" tag. Any
     * exception is printed and ignored.
     */
    void dismissDatePicker() {
        try {
            DialogFragment datePicker = (DatePickerFragment) getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
            if (Utils.isObjNotNull(datePicker) && datePicker != null) {
                datePicker.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Removes the line at position, republishes the list and recomputes the discount and totals.
     * An exception, such as an out-of-range position, is ignored.
     */
    @Override
    public void onDeleteItem(int position) {
        try {
            if (!addedProducts.isEmpty()) {
                addedProducts.remove(position);
                viewModel.setSelectedProducts(addedProducts);
                updateDiscountAndTotals();
                invoiceTaxAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getMode() {
        return orderType;
    }

    @Override
    public void onSelect(int messageId) {
        Utils.showToastMsg(this, getString(messageId));
    }

    /**
     * With finishAfterSave set, the screen closes, first opening the order list for the same type
     * when it was started from the dashboard's create button. With it cleared, the screen stays
     * open.
     */
    @Override
    public void onReset() {
        if (finishAfterSave) {
            if (fromDashboardCreateNew) {
                Intent intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * The field shows the unsigned amount, which fires the round-off watcher. setAmountSign then
     * picks the radio. For example, -0.46 shows 0.46 and checks debit.
     */
    @Override
    public void onRoundOffPicked(double amount) {
        etRoundOff.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(amount), false));
        setAmountSign(amount);
    }

    /**
     * Hides the soft keyboard only when a view has focus, since the window token is taken from
     * that view.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService("input_method"))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Clears the captured signature when no client was held before or when the unique client key
     * differs. The same client keeps its signature. clientEntity must be non-null.
     */
    void resetSignatureIfClientChanged(ClientEntity clientEntity) {
        if (!Utils.isObjNotNull(viewModel.getClient()) || !viewModel.getClient().getUniqueKeyClient().equals(clientEntity.getUniqueKeyClient())) {
            viewModel.setClientSignature(null);
            ivSignatureAdded.setVisibility(View.GONE);
            ivAddSignature.setVisibility(View.VISIBLE);
            tvSignature.setText(2131886158);
            tvSignature.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Request codes match the screens started from this activity: 1507 add client, 222 terms, 998
     * attachments, 223 signature, 333 header and footer, 899 tax settings, 444 other charges.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The focus listener is removed while the returned client is set and shown, then restored.
        // A null client falls to showClientDetails' reset branch.
        if (requestCode == 1507 && resultCode == RESULT_OK) {
            ClientEntity clientEntity = (ClientEntity) data.getSerializableExtra("client_data");
            actvClient.setOnFocusChangeListener(null);
            if (clientEntity != null) {
                selectedClient = clientEntity;
                actvClient.setText(Utils.getAccountName(this, clientEntity.getOrgName()));
            }
            showClientDetails(clientEntity);
            actvClient.setOnFocusChangeListener(clientFocusListener);
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            try {
                if (Utils.isObjNotNull(data)) {
                    // The returned JSON list replaces both selectedTerms, which is sent back next
                    // time, and the view model's terms.
                    List list = selectedTerms = new Gson().fromJson(data.getStringExtra("selectedtAndCList"), List.class);
                    viewModel.setTermsList(list);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (requestCode == Constance.ATTACHMENT_REQUEST && resultCode == RESULT_OK) {
            try {
                tvAttachmentCount.setVisibility(View.VISIBLE);
                if (Utils.isObjNotNull(data)) {
                    ArrayList attachments = (ArrayList) data.getSerializableExtra("AttachmentListAddUpdate");
                    if (Utils.isObjNotNull(attachments)) {
                        // An empty returned list hides the count badge, and its size is still
                        // written.
                        if (!Utils.isListNotNull(attachments)) {
                            tvAttachmentCount.setVisibility(View.GONE);
                        }
                        tvAttachmentCount.setText(String.valueOf(attachments.size()));
                        viewModel.setAttachments(attachments);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (requestCode == 223 && resultCode == RESULT_OK) {
            AttachmentEntity signature = (AttachmentEntity) data.getSerializableExtra("SignatureData");
            viewModel.setClientSignature(signature);
            if (Utils.isObjNotNull(viewModel.getClientSignature())) {
                String fileName = viewModel.getClientSignature().getFileName();
                if (Utils.isStringNotNull(fileName)) {
                    File saveFile = new File(StorageUtils.getClientSignatureDownloadDirectory(this), fileName);
                    File tmpFile = new File(StorageUtils.getTempDirectory(this), fileName);
                    if (saveFile.exists() || tmpFile.exists()) {
                        Drawable img = ContextCompat.getDrawable(this, 2131231206);
                        if (img != null) {
                            DrawableCompat.setTint(img, getResources().getColor(2131099761));
                        }
                        ivAddSignature.setVisibility(View.GONE);
                        tvSignature.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                        tvSignature.setCompoundDrawablePadding(10);
                        tvSignature.setText(2131887128);
                        ivSignatureAdded.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivSignatureAdded.setVisibility(View.GONE);
                ivAddSignature.setVisibility(View.VISIBLE);
                tvSignature.setText(2131886158);
                tvSignature.setCompoundDrawables(null, null, null, null);
            }
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            // Only the parts present in the result replace the header or footer.
            if (data.hasExtra("headerData")) {
                viewModel.setHeader(data.getStringExtra("headerData"));
            }
            if (data.hasExtra("footerData")) {
                viewModel.setFooter(data.getStringExtra("footerData"));
            }
            updateHeaderFooterView();
        } else if (requestCode == 899 && resultCode == RESULT_OK) {
            applyTaxSettings(data.getIntExtra("discount_setting", 0), (List) data.getSerializableExtra("tax_setting"));
        } else if (requestCode == 444 && resultCode == RESULT_OK) {
            new Thread(this::resetOrderState).start();
        }
    }

    /**
     * Shows the unsaved-changes dialog when the device setting asks for it. Its choice returns
     * through onUnsavedChoice.
     */
    @Override
    public void onBackPressed() {
        DeviceSettingEntity setting = deviceSetting;
        if (setting != null && setting.isShowUnsavedMessage()) {
            UnsavedChangesDialog unsavedDialog = new UnsavedChangesDialog();
            unsavedDialog.setCancelable(false);
            unsavedDialog.configure(this, this);
            unsavedDialog.show(getSupportFragmentManager(), "UnSavedAlertDialog");
        } else {
            finish();
        }
    }

    /**
     * Reached when the PO date picker, opened with initializeWithCancel, is cancelled. It clears
     * the PO date and shows the placeholder.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("checkkk", "onCancel");
        viewModel.setPoDate(null);
        tvPoDate.setText(getResources().getString(2131889039));
    }

    /**
     * Dispatches every registered view by id. Some cases also match R.id constants so that those
     * views work whichever id form they carry.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296463:
                startActivity(new Intent(this, AddCustomFieldActivity.class));
                break;
            case 2131296479: {
                Intent intent = new Intent(this, ShowAndHideFieldActivity.class);
                if (orderType == 555) {
                    intent.putExtra("from", 555);
                }
                startActivity(intent);
                break;
            }
            case R.id.l_add_product: // the view this screen binds under that name
            case 2131296480:
                layAddProduct.setVisibility(View.GONE);
                layProductForm.setVisibility(View.VISIBLE);
                if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                    layStock.setVisibility(View.VISIBLE);
                }
                selectedProduct = null;
                break;
            case 2131296501: {
                Intent intent = new Intent(this, OtherChargeActivity.class);
                if (orderType == 444) {
                    intent.putExtra("fromAccountType", 111);
                }
                if (orderType == 555) {
                    intent.putExtra("fromAccountType", 222);
                }
                startActivityForResult(intent, 444);
                break;
            }
            case R.id.l_done_form: // the view this screen binds under that name
            // Before validation, values are read from the currently attached rows of the item
            // custom field list and stored in the view model. Rows with an empty value are
            // skipped, and filled ones are cleared after reading.
            case 2131296509:
                if (itemCustomFields.size() >= 0) {
                    ArrayList<ListItemCustomFieldModel> fieldValues = new ArrayList<>();
                    for (int index = 0; index < rvItemCustomFields.getChildCount(); index++) {
                        ListItemCustomFieldModel model = new ListItemCustomFieldModel();
                        View childAt = rvItemCustomFields.getChildAt(index);
                        TextView fieldName = (TextView) childAt.findViewById(2131297440);
                        EditText fieldValue = (EditText) childAt.findViewById(2131297441);
                        if (Utils.isStringNotNull(fieldValue.getText().toString())) {
                            model.setFieldName(fieldName.getText().toString());
                            model.setFieldValue(fieldValue.getText().toString());
                            fieldValues.add(model);
                            fieldValue.setText("");
                            etQuantity.requestFocus();
                        }
                    }
                    viewModel.setItemCustomFieldModels(fieldValues);
                }
                if (isFormValid()) {
                    String rate = etRate.getText().toString().trim();
                    // A missing or zero rate only warns, and the line is still added.
                    if (!Utils.isStringNotNull(rate) || Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), rate, 10) == 0.0) {
                        Utils.showToastMsg(this, getString(2131886233));
                    }
                    Utils.shouldClickButton(view);
                    addOrUpdateProduct();
                    updateDiscountAndTotals();
                    break;
                }
                Utils.showToastMsg(context, getString(2131887963));
                break;
            case 2131296520: {
                Utils.shouldClickButton(view);
                Intent intent = new Intent(context, TermsAndConditionActivity.class);
                intent.putExtra("tAndCList", new Gson().toJson(selectedTerms));
                startActivityForResult(intent, 222);
                break;
            }
            case 2131296661: {
                Intent intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("AttachmentList", (ArrayList) viewModel.getAttachments());
                startActivityForResult(intent, Constance.ATTACHMENT_REQUEST);
                break;
            }
            case 2131296833:
                Utils.shouldClickButton(view);
                viewModel.validateForSubmit();
                break;
            case 2131297097:
                if (layCustomFieldContent.getVisibility() == View.VISIBLE) {
                    toggleDiscountSection(false);
                    break;
                }
                toggleDiscountSection(true);
                break;
            case 2131297180:
                Utils.shouldClickButton(view);
                confirmLeaveScreen();
                break;
            case 2131297327:
                if (layTaxDiscountContainer.getVisibility() == View.VISIBLE) {
                    layTaxDiscountContainer.setVisibility(View.GONE);
                    tvSubTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                    break;
                }
                layTaxDiscountContainer.setVisibility(View.VISIBLE);
                tvSubTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                break;
            case 2131297328: {
                Intent intent = new Intent(this, TaxAndDiscountSettingActivity.class);
                intent.putExtra("from", orderType);
                intent.putExtra("hasTax", viewModel.taxesPresent);
                // When the screen was opened with any "operation" extra, the current invoice and
                // item taxes and the discount placement are sent. The result returns under request
                // 899 to applyTaxSettings.
                if (getIntent().hasExtra("operation")) {
                    intent.putExtra("edit_mode", true);
                    ArrayList taxes = new ArrayList<>();
                    taxes.addAll(invoiceTaxList);
                    taxes.addAll(itemTaxList);
                    intent.putExtra("tax_entity_list", taxes);
                    intent.putExtra("discount_on_setting", viewModel.getDiscountOnFlag());
                }
                startActivityForResult(intent, 899);
                break;
            }
            case 2131297423:
                rlBillDetails.setVisibility(View.GONE);
                layClientInput.setVisibility(View.VISIBLE);
                break;
            case 2131297699: {
                Intent intent = new Intent(this, InvoiceHeaderFooterActivity.class);
                intent.putExtra("headerData", viewModel.getHeader());
                intent.putExtra("footerData", viewModel.getFooter());
                startActivityForResult(intent, 333);
                break;
            }
            case 2131297701:
                if (layHeaderFooterContent.getVisibility() == View.VISIBLE) {
                    layHeaderFooterContent.setVisibility(View.GONE);
                    tvHeaderFooterTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                    break;
                }
                layHeaderFooterContent.setVisibility(View.VISIBLE);
                tvHeaderFooterTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                break;
            case 2131298332:
                if (layFieldList.getVisibility() == View.VISIBLE) {
                    layFieldList.setVisibility(View.GONE);
                    tvShowHideFields.setText(context.getString(2131887946));
                    break;
                }
                layFieldList.setVisibility(View.VISIBLE);
                tvShowHideFields.setText(context.getString(2131887795));
                break;
            case 2131298462:
                if (etNotes.getVisibility() == View.VISIBLE) {
                    etNotes.setVisibility(View.GONE);
                    tvNotesTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                    break;
                }
                etNotes.setVisibility(View.VISIBLE);
                tvNotesTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                break;
            case 2131298566: {
                hideKeyboard();
                // Target 0 tells onDateSet to update the order date.
                datePickerTarget = 0;
                DatePickerFragment2 datePicker = new DatePickerFragment2();
                datePicker.initialize(tvOrderDate.getText().toString(), deviceSetting, this);
                datePicker.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            }
            case 2131298569: {
                Utils.shouldClickButton(view);
                // In edit mode the number is edited directly. Otherwise the user first chooses a
                // transaction setting type, which can lead to oneTimeTransaction or
                // resetTransactionSetting.
                if (viewModel.isEditMode()) {
                    com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    formatNoDialog.initialization(tvOrderNumber.getText().toString().trim(), this);
                    formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
                    break;
                }
                TransactionSettingTypeDialog settingTypeDialog = new TransactionSettingTypeDialog();
                settingTypeDialog.initialization(this);
                settingTypeDialog.show(getSupportFragmentManager(), "TransactionSettingTypeDialog");
                break;
            }
            case 2131298594:
                if (layOtherChargesList.getVisibility() == View.VISIBLE) {
                    toggleTaxSection(false);
                    break;
                }
                toggleTaxSection(true);
                layItemsContainer.setVisibility(View.GONE);
                tvTotalTax.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                break;
            case 2131298792: {
                hideKeyboard();
                // Target 3 routes the picked date to the PO date. Passing this as the cancel
                // listener clears the PO date on cancel.
                datePickerTarget = 3;
                DatePickerFragment2 datePicker = new DatePickerFragment2();
                datePicker.initializeWithCancel(tvPoDate.getText().toString(), deviceSetting, this, this);
                datePicker.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            }
            case 2131298931:
                if (layItemsContainer.getVisibility() == View.VISIBLE) {
                    layItemsContainer.setVisibility(View.GONE);
                    tvTotalTax.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                    break;
                }
                if (viewModel.isEditMode()) {
                    layProductForm.setVisibility(View.GONE);
                    layAddProduct.setVisibility(View.VISIBLE);
                }
                layItemsContainer.setVisibility(View.VISIBLE);
                tvTotalTax.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                break;
            case 2131299189:
                layProductForm.setVisibility(View.GONE);
                layAddProduct.setVisibility(View.VISIBLE);
                resetProductForm();
                break;
            case 2131299249:
                showRoundOffDialog();
                break;
            case R.id.tv_open_menu: // the view this screen binds under that name
            case 2131299357:
                Utils.shouldClickButton(view);
                Utils.hideKeyboard(this);
                // A save requires a resolved client and a grand total that is not negative. Notes
                // are copied into the view model before submitOrder.
                if (validateClientName(true)) {
                    if (viewModel.getGrandTotal() < 0.0) {
                        Utils.showToastMsg(context, getString(2131888330));
                        break;
                    }
                    viewModel.setNotes(etNotes.getText().toString().trim());
                    viewModel.submitOrder();
                }
                break;
            case 2131299489:
                // The signature screen needs a client. Its caption is the client name, then the
                // contact person when present, then the order date, one per line.
                if (Utils.isObjNotNull(viewModel.getClient())) {
                    String contactPerson = "";
                    String clientDetails = tvSelectedClient.getText().toString().trim();
                    if (Utils.isObjNotNull(viewModel.getClient())) {
                        contactPerson = viewModel.getClient().getContactPersonName();
                    }
                    // Append the contact person, or use it alone when there is no client name
                    if (Utils.isStringNotNull(contactPerson)) {
                        if (Utils.isStringNotNull(clientDetails)) {
                            clientDetails = clientDetails + "\n" + contactPerson;
                        } else {
                            clientDetails = contactPerson;
                        }
                    }
                    String signatureDetails = Utils.isStringNotNull(clientDetails)
                            ? clientDetails + "\n" + tvOrderDate.getText().toString().trim()
                            : tvOrderDate.getText().toString().trim();
                    Intent intent = new Intent(this, ClientSignatureActivity.class);
                    intent.putExtra("SignatureDetail", viewModel.getClientSignature());
                    intent.putExtra("InvoiceDetails", signatureDetails);
                    startActivityForResult(intent, 223);
                    break;
                }
                Utils.showToastMsg(this, getString(2131888210));
                break;
            case 2131299628:
                if (layTermsContent.getVisibility() == View.VISIBLE) {
                    layTermsContent.setVisibility(View.GONE);
                    tvTermsAndCondition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                    break;
                }
                layTermsContent.setVisibility(View.VISIBLE);
                tvTermsAndCondition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                break;
            default:
                break;
        }
    }

    /**
     * clear() zeroes every field, so the date is local midnight. The month comes from DatePicker
     * and is 0-based, as Calendar expects. Target 0 sets the order date, 3 sets the PO date, and
     * any other target is ignored.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        int target = OrderActivity.datePickerTarget;
        if (target != 0) {
            if (target == 3) {
                viewModel.setPoDate(calendar.getTime());
                tvPoDate.setText(formatDate(calendar.getTime()));
            }
        } else {
            viewModel.setInvoiceDate(calendar.getTime());
            tvOrderDate.setText(formatDate(calendar.getTime()));
        }
    }

    /**
     * Only the "send" tag is handled: the template details and the PDF URI go to
     * EmailTemplateActivity, and this screen closes.
     */
    @Override
    public void onExportReady(Uri pdfUri, InvoiceObject invoiceObject, String tag) {
        switch (tag) {
            case "send":
                // Launch email composer
                Bundle invoiceDetails = Utils.getInvoiceDetailsForTemplate(invoiceObject);

                Intent templateIntent = new Intent(getApplicationContext(), EmailTemplateActivity.class);
                templateIntent.putExtra("invoiceObject", invoiceDetails);
                templateIntent.putExtra("pdfUri", pdfUri.toString());
                startActivity(templateIntent);
                finish();
                break;
        }
    }

    @Override
    public void onDismiss() {
        refreshTotalsView();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Both save actions go through saveOrderAndReturn. The second clears finishAfterSave first, so
     * onReset leaves the screen open.
     */
    @Override
    public void onSelected(int actionCode) {
        if (actionCode == 2131299341) {
            saveOrderAndReturn();
        } else if (actionCode == 2131298756) {
            finishAfterSave = false;
            saveOrderAndReturn();
        } else if (actionCode == 5) {
            // Open fields preferences
            startActivity(new Intent(this, ShowAndHideFieldActivity.class));
        }
    }

    @Override
    public void onRemove(int actionCode) {

    }

    @Override
    public void onItemClicked(String actionCode, int position) {
        refreshTotalsView();
    }

    /**
     * The edited line from ProductLineItemDialog replaces the one at position, and the list is
     * republished so the observer refreshes totals.
     */
    @Override
    public void onItemSaved(ProductEntity pe, int position, double amount) {
        addedProducts.set(position, pe);
        Log.v("checking_call", "10");
        viewModel.setSelectedProducts(addedProducts);
        invoiceTaxAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the line dialog on the chosen line. The result returns through onItemSaved with the
     * same position.
     */
    @Override
    public void onDecrement(int position) {
        editPosition = position;
        // The line dialog caps the quantity at the line's available quantity unless it is -1;
        // an order line has no such cap.
        addedProducts.get(position).setTotalAvailableQty(-1);
        ProductLineItemDialog dialog = new ProductLineItemDialog();
        dialog.configure("edit_details", addedProducts.get(position), editPosition, this, deviceSetting, itemTaxList,
                viewModel.getDiscountOnFlag(), null, orderType, viewModel.getFeatureSettings());
        dialog.show(getSupportFragmentManager(), "PaymentDlg");
    }

    /**
     * Opens the reset dialog with the current format name and number for the order type. Other
     * order types open the dialog without configuring it.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNo = viewModel.getFormatNo();
        FormatNoDialog transactionNoResetDialog = new FormatNoDialog();
        if (orderType != 444) {
            if (orderType == 555) {
                transactionNoResetDialog.configure(formatNo.getPurchaseOrderFormatName(), formatNo.getPurchaseOrderFormatNo(), 8, 0, true, this);
            }
        } else {
            transactionNoResetDialog.configure(formatNo.getSaleOrderFormatName(), formatNo.getSaleOrderFormatNo(), 7, 0, true, this);
        }
        transactionNoResetDialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onRefreshRequested() {
        refreshTotalsView();
    }

    /**
     * Only one action code is handled. A saved choice runs saveAndExit on a worker thread, and any
     * other choice closes the screen at once.
     */
    @Override
    public void onUnsavedChoice(int actionCode, boolean isSaved) {
        if (actionCode == 2131297263) {
            if (isSaved) {
                new Thread(() -> saveAndExit()).start();
            } else {
                finish();
            }
        }
    }

    /**
     * Keeps the done button's clickable state and opacity in step with isFormValid, then drops the
     * selection when the typed name no longer matches a catalogue product.
     */
    class ProductNameWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFormValid()) {
                layDoneProduct.setClickable(true);
                layDoneProduct.setAlpha((float) 1);
            } else {
                layDoneProduct.setClickable(false);
                layDoneProduct.setAlpha((float) 0.5);
            }
            clearSelectedIfNameChanged();
        }
    }

    /**
     * Corrects the rate text the same way as the amount fields. Accepted text goes to the view
     * model and resets the line's tax base through updateBalance. The done button follows
     * isFormValid, as in ProductNameWatcher.
     */
    class RateWatcher implements TextWatcher {
        String previous = "";
        EditText view;

        RateWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previous = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = Utils.getValidArgumentsToEnter(s.toString(), previous, decimalSeparator);
            if (text != null) {
                view.setText(text);
                view.setSelection(text.length());
            } else {
                viewModel.setRate(s.toString());
                updateBalance();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFormValid()) {
                layDoneProduct.setClickable(true);
                layDoneProduct.setAlpha((float) 1);
            } else {
                layDoneProduct.setClickable(false);
                layDoneProduct.setAlpha((float) 0.5);
            }
        }
    }

    /**
     * Same flow as RateWatcher for quantity. Setting the quantity to "1" in fillProductFields also
     * passes through here.
     */
    class QuantityWatcher implements TextWatcher {
        String previous = "";
        EditText view;
        QuantityWatcher(EditText view) {
            this.view = view;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previous = s.toString();
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = Utils.getValidArgumentsToEnter(s.toString(), previous, decimalSeparator);
            if (text != null) {
                view.setText(text);
                view.setSelection(text.length());
            } else {
                viewModel.setQuantity(s.toString());
                updateBalance();
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (isFormValid()) {
                layDoneProduct.setClickable(true);
                layDoneProduct.setAlpha((float) 1);
            } else {
                layDoneProduct.setClickable(false);
                layDoneProduct.setAlpha((float) 0.5);
            }
        }
    }
}
