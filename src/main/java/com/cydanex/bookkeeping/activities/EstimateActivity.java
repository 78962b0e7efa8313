/*
 * Runs the screen for creating, editing or duplicating an estimate. onCreate binds the views, gets
 * EstimateViewModel2 and loads device settings. The rest of the setup waits for the view model's
 * data-loaded signal, which calls init to wire adapters, text watchers and LiveData observers.
 * Line items are typed into an inline form and matched against the two product lists, or inserted
 * as new products on worker threads; each is then appended to lineItems and pushed back with
 * setProductList. The view model's calculate methods supply every total that refreshTotals and
 * recalculateTotals display. Opening with a "data" extra loads a stored estimate through
 * estimateDataObserver, and results from child screens come back through onActivityResult.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment2;
import app.dialogs.DatePickerFragment;
import app.dialogs.FormatNoDialog;
import app.dialogs.ProductLineItemDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import app.dialogs.UnsavedChangesDialog;

import app.invoice2.RoundOffDialog;

import app.listeners.BundleProvider;
import app.listeners.DialogActions;
import app.listeners.ExportListener;
import app.listeners.LifecycleListener;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.accounting.account.FormatNoStore;

import app.viewmodel.EstimateViewModel2;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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

import app.adapters.ClientArrayAdapter;
import app.adapters.CustomFieldAdapter2;
import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter3;
import app.adapters.ProductSearchAdapter2;
import app.adapters.ProductTaxAdapter;
import app.adapters.SimpleStringAdapter;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The many callback interfaces let dialogs, adapters, the date pickers and the export fragment
 * call back into this screen. The mode value 333 identifies the estimate screen to
 * ProductTaxAdapter, ProductLineItemDialog, the PDF directory lookup and InvoiceObject, and
 * getMode returns the same value. A change to that value must therefore be made in all of those
 * places together.
 */
public class EstimateActivity extends BaseActivity implements QuantityListener, com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface, DialogActions, ProductLineItemDialog.ItemActionListener, DatePickerDialog.OnDateSetListener, LifecycleListener, BundleProvider, RefreshAction, TransactionSettingTypeDialog.TransactionNoTypeClick, FormatNoDialog.SaveCallback, DialogInterface.OnCancelListener, ExportListener, UnsavedChangesDialog.InvoiceTypeListener, RoundOffDialog.RoundOffListener, View.OnClickListener {

    // which date field the date picker result is written to (0 = estimate date, 3 = PO date)
    private static int dateFieldTarget;

    /**
     * Request code used when starting OtherChargeActivity. A RESULT_OK with this code makes
     * onActivityResult reload the charge accounts on a new thread.
     */
    private final int otherChargeRequestCode = 444;
    /**
     * Request code for ClientSignatureActivity. The matching onActivityResult branch stores the
     * returned AttachmentEntity as the current signature and updates the signature row.
     */
    private final int signatureRequestCode = 223;

    /**
     * All view fields from here down to listItemFieldRecycler are assigned only in generateIds.
     * onCreate calls it right after setContentView, and every setup method depends on that, so any
     * of them run earlier would get null views.
     */
    Toolbar toolbar;
    TextView totalText;
    TextView saveText;
    TextView itemCountText;
    TextView taxTotalText;
    TextView clientMoreDetailsText;
    TextView termsText;
    TextView estimateNumberText;
    TextView dateText;
    TextView billingAddressText;
    TextView shippingAddressText;
    TextView phoneText;
    TextView emailText;
    TextView itemTaxLabel;
    TextView subTotalText;
    TextView discountLabel;
    TextView discountAmountText;
    TextView clientNameText;
    TextView startDateText;
    TextView referenceText;
    TextView invoiceRefNoText;
    TextInputLayout quantityLayout;
    TextInputLayout rateLayout;
    TextInputLayout productNameLayout;
    DecimalEditText quantityInput;
    DecimalEditText rateInput;
    EditText unitInput;
    EditText descriptionInput;
    EditText extraInput;
    DecimalEditText discountAmountInput;
    DecimalEditText discountPercentInput;
    AutoCompleteTextView clientInput;
    AutoCompleteTextView productInput;
    DecimalEditText minStockInput;
    DecimalEditText openingRateInput;
    DecimalEditText openingQtyInput;
    LinearLayout addItemLayout;
    RelativeLayout clientDetailsRow;
    LinearLayout inventorySection;
    LinearLayout stockDetailsLayout;
    LinearLayout termsRow;
    LinearLayout termsSection;
    View termsDivider;
    LinearLayout headerFooterExpandRow;
    View headerFooterDivider;
    LinearLayout imagesSection;
    LinearLayout itemSection;
    LinearLayout deleteButton;
    LinearLayout taxDetailSection;
    LinearLayout clientSearchSection;
    LinearLayout clientLayout;
    LinearLayout saveItemButton;
    LinearLayout itemEntryLayout;
    LinearLayout clientMoreDetailsLayout;
    LinearLayout referenceSection;
    View itemInfoSeparator;
    SwitchCompat inventoryToggle;
    RelativeLayout taxRow;
    RecyclerView termsRecycler;
    RecyclerView productRecycler;
    RecyclerView transactionTaxRecycler;
    FragmentContainerView fragmentContainer;
    TextView attachmentCountText;
    ImageView signatureAddIcon;
    ImageView signatureDoneIcon;
    TextView signatureText;
    TextView headerFooterStatusText;
    EditText notesInput;
    ImageView headerFooterDoneIcon;
    ImageView headerFooterAddIcon;
    LinearLayout headerFooterContent;
    TextView headerFooterTitle;
    TextView notesTitle;
    LinearLayout termsLayout;
    LinearLayout headerFooterSection;
    AccountAutoCompleteView discountTypeInput;
    AccountAutoCompleteView itemDiscountTypeInput;
    LinearLayout itemDiscountLayout;
    LinearLayout transactionDiscountLayout;
    DecimalEditText itemDiscountPercentInput;
    DecimalEditText itemDiscountAmountInput;
    RecyclerView itemTaxRecycler;
    TextView itemDiscountText;
    TextView taxTitleText;
    TextView taxSubtitleText;
    LinearLayout otherChargeSection;
    RelativeLayout otherChargeRow;
    TextView otherChargeTotalText;
    LinearLayout otherChargeContent;
    RecyclerView otherChargeRecycler;
    RelativeLayout addOtherChargeButton;
    LinearLayout customFieldSection;
    LinearLayout customFieldRow;
    LinearLayout customFieldContent;
    RecyclerView customFieldRecycler;
    TextView customFieldTitle;
    RelativeLayout addCustomFieldButton;
    EditText poNumberInput;
    TextView poDateText;
    LinearLayout poSection;
    LinearLayout notesSection;
    LinearLayout showHideFieldButton;
    RelativeLayout mainLayout;
    DecimalEditText roundOffInput;
    RadioButton decreaseRadio;
    RadioButton increaseRadio;
    RelativeLayout emptyCustomFieldsRow;
    ConstraintLayout customFieldsContainer;
    RecyclerView listItemFieldRecycler;

    /**
     * Holds the estimate being edited and performs all total, tax and discount calculations. It is
     * created in onCreate through ViewModelProvider, so it survives configuration changes while
     * this activity's fields do not.
     */
    EstimateViewModel2 viewModel;
    SimpleStringAdapter termsAdapter;
    CustomFieldAdapter2 listItemFieldAdapter;
    /**
     * Local copy of the terms list. It is sent as JSON to TermsAndConditionActivity, replaced by
     * the parsed result of request 222, and updated by termsObserver whenever the view model's
     * list changes.
     */
    List<String> termsAndConditions = new ArrayList<>();

    /**
     * Written by selectedIndexObserver from the discount-type LiveData and by onDecrement with the
     * tapped line position. The latter value is passed to ProductLineItemDialog so the edited line
     * can be written back at the same index.
     */
    private int selectedIndex;
    /**
     * Main-thread Handler created in createObj. Worker threads started by addLineItem and
     * updateProductInBackground post their results through it, because onProductAdded touches
     * views and must run on the UI thread.
     */
    private Handler mainHandler;
    private Context appContext;
    /**
     * Client matched from the typed name or picked from the dropdown. It is overwritten on every
     * client text change through findClientByName, and becomes null when the field is empty.
     */
    private ClientEntity selectedClient;
    /**
     * Product behind the item form. It is a clone of a list entry, so filling in rate, quantity
     * and taxes does not change the entity held in the search lists. null means no product has
     * been chosen or matched yet; addLineItem then looks the typed name up or creates a new
     * product.
     */
    private ProductEntity selectedProduct;
    private DeviceSettingEntity deviceSettings;
    /**
     * Transaction-level taxes shown in transactionTaxRecycler, filled by selectedTaxesObserver.
     * For a stored estimate, setTransactionTaxes replaces matching entries with the saved tax
     * rows.
     */
    private List<TaxEntity> selectedTaxes;
    /**
     * Per-item taxes offered in the item form, filled by availableTaxesObserver. getSelectedTaxes
     * copies the checked ones onto each new line, and onDecrement passes the list to the line edit
     * dialog.
     */
    private List<TaxEntity> availableTaxes;
    private List<ClientEntity> clients;
    private ProductListAdapter3 transactionTaxAdapter;
    private ProductTaxAdapter productListAdapter;
    private ProductListAdapter3 itemTaxAdapter;
    /**
     * True when the product picked from the dropdown had a rate of zero or less. On save,
     * addLineItem writes the rate typed for the line back to the stored product on a worker
     * thread.
     */
    private boolean zeroRateItem;
    private EstimateClientEntity estimateClient;
    private FieldVisibilityEntity fieldVisibility;
    private OtherChargeAdapter otherChargeAdapter;
    private List<OtherChargeEntity> otherCharges;
    private InvoiceCustomFieldAdapter headerCustomFieldAdapter;
    private List<InvoiceCustomFieldModel> invoiceCustomFields;
    private List<ListItemCustomFieldModel> listItemCustomFields;
    private Bundle exportBundle;
    /**
     * Products offered in the search dropdown, from the view model's getProducts. addLineItem
     * looks here first to match a typed name to an existing product.
     */
    private List<ProductEntity> filteredProducts = new ArrayList<>();
    /**
     * Second product list, from getServices. A typed name that matches nothing in filteredProducts
     * but matches here leads to showProductExistsDialog instead of a new insert.
     */
    private List<ProductEntity> allProducts = new ArrayList<>();
    /**
     * Last non-empty client text other than the add-new label. It pre-fills AddClientActivity and
     * the client name shown when no client matches.
     */
    private String typedClientName = "";
    /**
     * Decimal separator derived in init from the currency format. Every numeric text watcher
     * passes it to Utils so that only one separator is accepted.
     */
    private String decimalSeparatorValue = ".";
    /**
     * Working list of estimate lines. Adds, edits and deletions change it in place and then hand
     * it to viewModel.setProductList. lineItemsObserver may replace it with the list the view
     * model emits, so the reference can change.
     */
    private List<ProductEntity> lineItems = new ArrayList<>();
    /**
     * onReset finishes the activity only while this stays true. The save-and-preview path clears
     * it so the screen stays open after saving.
     */
    private boolean shouldFinish = true;
    private boolean fromDashboard = false;
    /**
     * Displayed grand total from recalculateTotals: subtotal + tax + other charges ± round-off,
     * each rounded to 2 places.
     */
    private double grandTotal = 0.0;

    /**
     * Keeps the full services list in allProducts each time the view model emits one.
     */
    private Observer<List<ProductEntity>> allProductsObserver = this::setAllProducts;

    /**
     * Each emission replaces the client list and rebuilds the dropdown adapter. setupClientAdapter
     * inserts the add-new placeholder at index 0 of the emitted list, so that list itself gains
     * one entry.
     */
    private Observer<List<ClientEntity>> clientsObserver = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> list) {
            if (Utils.isObjNotNull(list)) {
                clients = list;
                setupClientAdapter();
            }
        }
    };

    /**
     * Gaining focus opens the client dropdown. Losing it runs validateClient(false): a matched
     * name fills the client details, and an unmatched non-empty name opens the create-client
     * dialog. onActivityResult detaches this listener while it writes a returned client into the
     * field, then reattaches it.
     */
    private View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                if (hasFocus) {
                    clientInput.showDropDown();
                } else {
                    validateClient(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    /**
     * Each emission of searchable products replaces filteredProducts and rebuilds the search
     * adapter through setupProductSearch.
     */
    private Observer<List<ProductEntity>> filteredProductsObserver = this::setFilteredProducts;

    /**
     * Display names are resolved through Utils.getAccountName on the emitted entities themselves
     * before the list is handed to transactionTaxAdapter. The entities inside the view model's
     * list therefore carry the converted names afterwards.
     */
    private Observer<List<TaxEntity>> selectedTaxesObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> list) {
            if (Utils.isObjNotNull(list)) {
                selectedTaxes = list;
                int size = selectedTaxes.size();
                for (int i = 0; i < size; i++) {
                    TaxEntity entity = selectedTaxes.get(i);
                    entity.setTaxName(Utils.getAccountName(EstimateActivity.this, selectedTaxes.get(i).getTaxName()));
                }
                transactionTaxAdapter.setTaxItemList(selectedTaxes);
            }
        }
    };

    /**
     * Same name resolution as for transaction taxes, applied to the per-item tax list that feeds
     * itemTaxAdapter in the item form.
     */
    private Observer<List<TaxEntity>> availableTaxesObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> list) {
            if (Utils.isObjNotNull(list)) {
                availableTaxes = list;
                int size = availableTaxes.size();
                for (int i = 0; i < size; i++) {
                    TaxEntity entity = availableTaxes.get(i);
                    entity.setTaxName(Utils.getAccountName(EstimateActivity.this, availableTaxes.get(i).getTaxName()));
                }
                itemTaxAdapter.setTaxItemList(availableTaxes);
            }
        }
    };

    /**
     * Keeps the line adapter, the totals and the item-count badge in step with the view model's
     * line list. The badge is hidden when the list is empty, e.g. after the last line is deleted.
     */
    private Observer<List<ProductEntity>> lineItemsObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> list) {
            if (Utils.isObjNotNull(list)) {
                // From here on lineItems is the list object the view model emitted, so
                // onProductAdded and onDeleteItem change that same list before calling
                // setProductList with it.
                lineItems = list;
                productListAdapter.setProducts(lineItems);
                productListAdapter.notifyDataSetChanged();
                refreshTotals();
                transactionTaxAdapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    itemCountText.setText(String.valueOf(list.size()));
                    itemCountText.setVisibility(View.VISIBLE);
                } else {
                    itemCountText.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Tracks the transaction discount type index the view model reports. onDecrement also writes
     * selectedIndex, so its value is whichever source wrote last.
     */
    private Observer<Integer> selectedIndexObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (integer != null) {
                try {
                    selectedIndex = integer;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Mirrors the view model's terms list into termsAndConditions so the next terms screen opens
     * with the current entries.
     */
    private Observer<List<String>> termsObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> list) {
            if (Utils.isObjNotNull(list)) {
                termsAndConditions = list;
            }
        }
    };

    /**
     * Keeps the other-charge accounts in otherCharges and shows them. setOtherChargeData later
     * merges the amounts saved with an estimate into this list.
     */
    private Observer<List<OtherChargeEntity>> otherChargesObserver = new Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> list) {
            if (Utils.isObjNotNull(list)) {
                otherCharges = list;
                otherChargeAdapter.setCharges(otherCharges);
            }
        }
    };

    /**
     * Header custom fields for the estimate. mergeInvoiceCustomFields in the view model produces
     * them, and headerCustomFieldAdapter displays them.
     */
    private Observer<List<InvoiceCustomFieldModel>> invoiceCustomFieldsObserver = new Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> list) {
            if (Utils.isObjNotNull(list)) {
                invoiceCustomFields = list;
                headerCustomFieldAdapter.setFields(invoiceCustomFields);
            }
        }
    };

    /**
     * Swaps between the list of item custom fields and the empty placeholder row; both open
     * ListItemAddCustomFieldsActivity when tapped. The adapter gets the new models in either case.
     */
    private final Observer<List<ListItemCustomFieldModel>> listItemCustomFieldsObserver = new Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> listItemCustomFieldModels) {
            if (Utils.isObjNotNull(listItemCustomFieldModels)) {
                listItemCustomFields = listItemCustomFieldModels;
                if (listItemCustomFields.size() == 0) {
                    customFieldsContainer.setVisibility(View.GONE);
                    emptyCustomFieldsRow.setVisibility(View.VISIBLE);
                } else {
                    customFieldsContainer.setVisibility(View.VISIBLE);
                    emptyCustomFieldsRow.setVisibility(View.GONE);
                }
                listItemFieldAdapter.setFieldModels(listItemCustomFields);
            }
        }
    };

    /**
     * Fills the whole screen from a loaded estimate, both when editing and when duplicating. The
     * discount mode is applied before the discount values, and the taxes and other charges are
     * merged before the custom fields are merged.
     */
    private Observer<EstimateAllData> estimateDataObserver = new Observer<EstimateAllData>() {
        @Override
        public void onChanged(EstimateAllData data) {
            if (!Utils.isObjNotNull(data)) {
                return;
            }
            // Runs first so the tax recyclers and tax labels match the tax setting before the
            // saved tax rows are merged in below.
            updateTaxVisibility();
            // Hands the loaded record to the view model before any setters below read view model
            // state such as the edit flag or the sales id.
            viewModel.setEstimateData(data);
            // In edit mode the stored client is shown and the saved attachments become both the
            // current and the pending list. The count badge appears only when at least one
            // attachment exists.
            if (viewModel.isEditMode()) {
                saveText.setText(getString(2131889431));
                ClientEntity estClientEntities = data.getEstClientEntities();
                showClientDetails(estClientEntities);
                if (Utils.isObjNotNull(data.getEstOrdAttachmentList()) && data.getEstOrdAttachmentList().size() > 0) {
                    viewModel.setAttachments(data.getEstOrdAttachmentList());
                    viewModel.setPendingAttachments(data.getEstOrdAttachmentList());
                    attachmentCountText.setVisibility(View.VISIBLE);
                    attachmentCountText.setText(String.valueOf(data.getEstOrdAttachmentList().size()));
                }
            } else {
                // Not in edit mode (a duplicate): a fresh estimate number is taken from the format
                // settings.
                setNewEstimateNumber();
                // When there is no linked sale, the source's attachment files are copied to temp
                // files with new keys and ids reset to 0. The duplicate therefore saves its own
                // attachment rows instead of pointing at the source's.
                if (!Utils.isStringNotNull(viewModel.getSalesId())) {
                    List<AttachmentEntity> estOrdAttachmentList = data.getEstOrdAttachmentList();
                    copyAttachments(estOrdAttachmentList, null);
                }
            }
            EstimateEntity estimateEntity = data.getEstimateEntity();
            EstDiscEntity estDiscEntities = data.getEstDiscEntities();
            List<EstProdEntity> estProdEntitiesList = data.getEstProdEntitiesList();
            List<EstOrdTaxEntity> estOrdTaxEntitiesList = data.getEstOrdTaxEntitiesList();
            List<EstOtherChargeEntity> estOtherChargeEntitiesList = data.getEstOtherChargeEntitiesList();
            EstOrdRoundOffEntity estOrdRoundOffEntity = data.getEstOrdRoundOffEntity();
            // Must run before setDiscountData, which reads the discount-on flag to decide whether
            // the transaction-level values apply.
            setDiscountOnSetting(estimateEntity.getDiscountOnFlag());
            // Line entities are mapped by the view model off the main thread. The result reaches
            // the screen later through getProductList and lineItemsObserver.
            viewModel.mapEstimateProductsInBackground(estProdEntitiesList);
            // The second argument is true for a duplicate, which resets each matched tax's local
            // id to 0 so the taxes are stored as new rows rather than updating the source's rows.
            setTransactionTaxes(Utils.convertIntoTaxEntity(estOrdTaxEntitiesList), !viewModel.isEditMode());
            setOtherChargeData(Utils.convertIntoOtherChargeEntity(estOtherChargeEntitiesList));
            setEstimateData(estimateEntity);
            setDiscountData(estDiscEntities);
            setRoundOffData(estOrdRoundOffEntity);
            // Runs after the estimate fields are set, so the saved custom field values are
            // combined with the currently configured field lists.
            viewModel.mergeInvoiceCustomFields();
            viewModel.mergeListItemCustomFields();

            // client signature stored with the estimate
            if (Utils.isObjNotNull(viewModel.getExistingSignature())) {
                // The signature counts as present only when its file exists either in the
                // client-signature download directory or in the temp directory. Otherwise the add
                // icon stays visible and no current signature is set.
                String fileName = viewModel.getExistingSignature().getFileName();
                if (Utils.isStringNotNull(fileName)) {
                    File file = new File(StorageUtils.getClientSignatureDownloadDirectory(EstimateActivity.this), fileName);
                    File tempFile = new File(StorageUtils.getTempDirectory(appContext), fileName);
                    if (!file.exists() && !tempFile.exists()) {
                        signatureDoneIcon.setVisibility(View.GONE);
                        signatureAddIcon.setVisibility(View.VISIBLE);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(EstimateActivity.this, 2131231206);
                        DrawableCompat.setTint(drawable, getResources().getColor(2131099761));
                        signatureAddIcon.setVisibility(View.GONE);
                        signatureText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        signatureText.setCompoundDrawablePadding(10);
                        signatureText.setText(2131887128);
                        signatureDoneIcon.setVisibility(View.VISIBLE);
                        viewModel.setCurrentSignature(viewModel.getExistingSignature());
                    }
                }
            }

            // The transaction tax list is shown when the tax feature is switched on in the
            // dashboard settings, or when the estimate carries at least one saved tax row. It is
            // hidden only when neither holds.
            if (viewModel.getCustomDashboards().get(Constance.FEATURE_TAX) != null && Objects.requireNonNull(viewModel.getCustomDashboards().get(Constance.FEATURE_TAX)).isShow()) {
                transactionTaxRecycler.setVisibility(View.VISIBLE);
            } else if (estOrdTaxEntitiesList.size() <= 0) {
                transactionTaxRecycler.setVisibility(View.GONE);
            } else {
                transactionTaxRecycler.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Registered in onSaveClicked before saving. When the saved estimate id arrives it opens
     * SalesActivity with that id; an empty id shows an error toast instead.
     */
    private Observer<String> convertToSaleObserver = new Observer<String>() {
        @Override
        public void onChanged(String estimateId) {
            try {
                if (Utils.isStringNotNull(estimateId)) {
                    Intent intent = new Intent(EstimateActivity.this, SalesActivity.class);
                    intent.putExtra("estimateData", estimateId);
                    startActivity(intent);
                } else {
                    Utils.showToastMsg(EstimateActivity.this, getString(2131889150));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs on the main thread, posted by insertNewProduct. A positive row id from the DAO insert
     * means success: the line takes the entered quantity and is added. Zero or a negative id only
     * shows a toast, and no line is added.
     */
    private void onProductInserted(long id) {
        if (id > 0L) {
            selectedProduct.setQty(viewModel.getQuantity());
            onProductAdded(selectedProduct);
        } else {
            Utils.showToastMsg(appContext, appContext.getString(2131888752));
        }
    }

    /**
     * 0 selects percent entry; any other value selects a fixed amount in the device currency. Both
     * inputs are cleared and the surcharge type is set to match, so a value left in the hidden
     * input cannot count toward the line.
     */
    private void setItemDiscountType(int discountSetting) {
        if (discountSetting == 0) {
            itemDiscountTypeInput.setText(getString(2131888611));
            itemDiscountAmountInput.setVisibility(View.GONE);
            itemDiscountPercentInput.setVisibility(View.VISIBLE);
            viewModel.setSurchargeType(0);
            itemDiscountPercentInput.setText("");
            itemDiscountAmountInput.setText("");
            itemDiscountPercentInput.requestFocus();
        } else {
            itemDiscountTypeInput.setText(deviceSettings.getCurrencySymbol());
            itemDiscountPercentInput.setVisibility(View.GONE);
            itemDiscountAmountInput.setVisibility(View.VISIBLE);
            viewModel.setSurchargeType(1);
            itemDiscountPercentInput.setText("");
            itemDiscountAmountInput.setText("");
            itemDiscountAmountInput.requestFocus();
        }
        refreshTotals();
    }

    /**
     * Runs on a worker thread started by addLineItem, because the Room insert blocks. An inventory
     * recalculation is scheduled only for products with inventory tracking on. The preference read
     * here does not affect the result.
     */
    private void insertNewProduct() {
        long id = AccountingAppDatabase.getInstance(appContext).productDao().insertProduct(selectedProduct);
        if (selectedProduct.isEnableInvoice()) {
            InventoryCalculationWorkManager.scheduleRecalculation(appContext, 111, Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);
        }
        PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
        mainHandler.post(() -> onProductInserted(id));
    }

    /**
     * Dropdown positions equal the type values passed to setItemDiscountType: position 0 is
     * percent and position 1 is the currency symbol for a fixed amount.
     */
    private void setupItemDiscountTypeDropdown() {
        ArrayList<String> discountSetupList = new ArrayList<>();
        discountSetupList.add(getString(2131888611));
        discountSetupList.add(deviceSettings.getCurrencySymbol());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, 2131493544, discountSetupList);
        itemDiscountTypeInput.setAdapter(arrayAdapter);
        itemDiscountTypeInput.setThreshold(1);
        itemDiscountTypeInput.setEnabled(true);

        // Tapping the field or giving it focus opens the dropdown so that only the two listed
        // choices are picked.
        itemDiscountTypeInput.setOnClickListener(view -> onItemDiscountTypeClicked(discountSetupList, view));
        itemDiscountTypeInput.setOnFocusChangeListener((view, b) -> onItemDiscountTypeFocusChanged(discountSetupList, view, b));
        itemDiscountTypeInput.setOnItemClickListener((adapterView, view, i, l) -> onItemDiscountTypeSelected(adapterView, view, i, l));

        // In edit mode the type is not reset here, which leaves any values already loaded into the
        // fields unchanged.
        if (!viewModel.isEditMode()) {
            setItemDiscountType(0);
        }
    }

    /**
     * Opens AddClientActivity pre-filled with the typed name. Request code 1507 matches the
     * onActivityResult branch that shows the new client.
     */
    private void onCreateClientConfirmed(String clientName, DialogInterface dialog, int id) {
        Intent i = new Intent(appContext, AddClientActivity.class);
        i.putExtra("client_name", clientName);
        i.putExtra("client_type", 1);
        i.putExtra("get_result", "");
        startActivityForResult(i, 1507);
        dialog.cancel();
    }

    /**
     * Applies a stored round-off. The amount is shown with the currency format. crDrType 2 checks
     * "increase" and 1 checks "decrease"; any other value leaves the radio buttons as they were.
     * Nothing happens when the estimate has no round-off row.
     */
    private void setRoundOffData(EstOrdRoundOffEntity roundOffEntity) {
        if (Utils.isObjNotNull(roundOffEntity)) {
            String amountText = "";
            if (Utils.isObjNotNull(deviceSettings)) {
                amountText = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), roundOffEntity.getAmount(), false);
            }
            roundOffInput.setText(amountText);
            viewModel.setRoundOff(roundOffEntity.getAmount());
            // The radio state is mirrored into the view model's adjustment type using the same 1/2
            // codes as recalculateTotals.
            if (roundOffEntity.getCrDrType() == 2) {
                decreaseRadio.setChecked(false);
                increaseRadio.setChecked(true);
                viewModel.setAdjustmentType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                decreaseRadio.setChecked(true);
                increaseRadio.setChecked(false);
                viewModel.setAdjustmentType(1);
            }
        }
    }

    private void onCreateClientCancelled(DialogInterface dialog, int id) {
        clientInput.setText("");
        dialog.cancel();
    }

    /**
     * Merges the estimate's saved taxes into the selected tax list by unique tax-account key.
     * Example: selected [A, B] and saved [B at 5%] gives index 1 replaced by the saved B, marked
     * selected, enabled and with taxIsZero false. A stays as it was. Nothing happens when
     * selectedTaxes is null or empty.
     */
    private void setTransactionTaxes(final List<TaxEntity> taxes, boolean shouldRefresh) {
        if (Utils.isObjNotNull(selectedTaxes) && !selectedTaxes.isEmpty()) {
            for (int j = 0; j < selectedTaxes.size(); j++) {
                for (int k = 0; k < taxes.size(); k++) {
                    // Nested scan: each saved tax is compared with each selected tax, so the work
                    // grows with the product of the two list sizes.
                    if (selectedTaxes.get(j).getUniqueKeyTaxAccountEntry().equals(taxes.get(k).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity entity = taxes.get(k);
                        entity.setTaxDisable(false);
                        if (shouldRefresh) {
                            // A duplicate clears the local id so its taxes are inserted as new
                            // rows (see the call site).
                            entity.setLocalTaxId(0L);
                        }
                        entity.setTaxName(selectedTaxes.get(j).getTaxName());
                        entity.setTaxSelected(true);
                        entity.setTaxValuesList(selectedTaxes.get(j).getTaxValuesList());
                        if (taxes.get(k).getPercentage() == 0) {
                            entity.setTaxIsZero(true);
                        } else {
                            entity.setTaxIsZero(false);
                        }
                        selectedTaxes.set(j, entity);
                    }
                }
            }
            // After the merge every selected name goes through getAccountName again, because
            // entries replaced above carry the saved entity's name.
            int size = selectedTaxes.size();
            for (int i = 0; i < size; i++) {
                selectedTaxes.get(i).setTaxName(Utils.getAccountName(this, selectedTaxes.get(i).getTaxName()));
            }
            transactionTaxAdapter.setTaxItemList(selectedTaxes);
        }
    }

    /**
     * Dismisses the confirm dialog before asking the view model to delete the estimate.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        viewModel.deleteEstimate();
    }

    private void setupTermsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        termsRecycler.setLayoutManager(layoutManager);
        termsRecycler.setNestedScrollingEnabled(false);
        termsRecycler.setAdapter(termsAdapter);
    }

    /**
     * Shared negative-button handler; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Asked when the typed name belongs to a product in allProducts but not in the searchable
     * list. Cancel drops the product. Confirm updates the stored product on a worker thread and
     * then adds it as a line.
     */
    private void showProductExistsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(appContext);
        alertDialogBuilder
                .setMessage(getString(2131888045))
                .setCancelable(false)
                .setNegativeButton(getString(2131886812), (dialog, id) -> onCancelProductDialog(dialog, id))
                .setPositiveButton(getString(2131888430), (dialog, id) -> onConfirmDiscard(dialog, id));

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private static void cancelDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * A non-null client fills the contact rows and swaps the search field for the details card.
     * null clears the rows, unsets the view model's client, and shows the typed name with the
     * search field again.
     */
    private void showClientDetails(ClientEntity client) {
        if (Utils.isObjNotNull(client)) {
            // Must run before viewModel.setClient, because it compares the incoming client with
            // the one currently held to decide whether the signature belongs to someone else.
            resetSignatureIfClientChanged(client);
            emailText.setText(client.getEmail());
            phoneText.setText(client.getNumber());
            if (TextUtils.isEmpty(client.getEmail())) {
                emailText.setVisibility(View.GONE);
            } else {
                emailText.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(client.getNumber())) {
                phoneText.setVisibility(View.GONE);
            } else {
                phoneText.setVisibility(View.VISIBLE);
            }

            // An empty shipping or billing address is replaced by a placeholder string rather than
            // left blank.
            if (TextUtils.isEmpty(client.getShippingAddress())) {
                shippingAddressText.setText(getString(2131888410));
            } else {
                shippingAddressText.setText(client.getShippingAddress());
            }
            if (TextUtils.isEmpty(client.getAddress())) {
                billingAddressText.setText(getString(2131888410));
            } else {
                billingAddressText.setText(client.getAddress());
            }
            clientNameText.setText(Utils.getAccountName(this, client.getOrgName()));
            clientSearchSection.setVisibility(View.GONE);
            clientDetailsRow.setVisibility(View.VISIBLE);

            // Writing the name into the search field also fires the client TextWatcher, which
            // looks the client up again by that name.
            if (Utils.isObjNotNull(client.getOrgName()))
                clientInput.setText(Utils.getAccountName(this, client.getOrgName()));

            viewModel.setClient(client);
        } else {
            emailText.setText("");
            billingAddressText.setText("");
            phoneText.setText("");
            shippingAddressText.setText("");
            viewModel.setClient(null);
            clientNameText.setText(Utils.getAccountName(this, typedClientName));
            clientDetailsRow.setVisibility(View.GONE);
            clientSearchSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The observer is attached before saveEstimate so that the saved id, once emitted, opens the
     * sale screen. The dialog closes right away without waiting for the save.
     */
    private void onSaveClicked(Dialog dialog, View view) {
        viewModel.getSavedEstimateId().observe(this, convertToSaleObserver);
        viewModel.saveEstimate();
        dialog.dismiss();
    }

    /**
     * The arrow drawable on the title follows the section state: one icon while open, the other
     * while closed.
     */
    private void toggleCustomFieldSection(boolean isShow) {
        if (isShow) {
            customFieldContent.setVisibility(View.VISIBLE);
            customFieldTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
        } else {
            customFieldContent.setVisibility(View.GONE);
            customFieldTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
        }
    }

    /**
     * Converting needs at least one line, an estimate opened from the list (estimateClient) and a
     * selected client. The estimate is saved first, then SalesActivity gets the estimate id and
     * the client key. Each failure shows its own toast and closes the dialog.
     */
    private void onConvertClicked(Dialog dialog, View view) {
        if (lineItems != null && !lineItems.isEmpty()) {
            if (Utils.isObjNotNull(estimateClient) && Utils.isObjNotNull(viewModel.getClient())) {
                viewModel.saveOrUpdateEstimate();
                Intent saleIntent = new Intent(this, SalesActivity.class);
                saleIntent.putExtra("estimateData", estimateClient.getUniqueEstimateId());
                saleIntent.putExtra("estimateFKClientKey", viewModel.getClient().getUniqueKeyClient());
                startActivity(saleIntent);
            } else {
                Utils.showToastMsg(this, getString(2131888210));
            }
            dialog.dismiss();
            return;
        }
        Utils.showToastMsg(this, getString(2131888212));
        dialog.dismiss();
    }

    private void toggleOtherChargeSection(boolean flag) {
        if (flag) {
            otherChargeContent.setVisibility(View.VISIBLE);
            otherChargeTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
        } else {
            otherChargeContent.setVisibility(View.GONE);
            otherChargeTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
        }
    }

    /**
     * The dropdown position is the discount type: 0 for percent, 1 for a fixed amount.
     */
    private void onDiscountTypeSelected(AdapterView adapterView, View view, int i, long l) {
        setDiscountType(i);
    }

    /**
     * Rounds to the nearest multiple of the step. Example: 123.45 with step 0.5 gives 246.9,
     * Math.round makes it 247, and 247 × 0.5 = 123.5. Halves round up, following Math.round.
     */
    private double roundToNearest(double amount, double roundToNearest) {
        return (double) Math.round(amount / roundToNearest) * roundToNearest;
    }

    private void onDiscountTypeClicked(ArrayList list, View view) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0)
                discountTypeInput.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Smallest multiple of the step at or above the amount. Example: 123.45 with step 10 gives
     * 12.345, ceil makes it 13, and the result is 130. Floating-point division can make exact
     * multiples come out one step high.
     */
    private double roundUp(double amount, double roundToNearest) {
        return Math.ceil(amount / roundToNearest) * roundToNearest;
    }

    private void onDiscountTypeFocusChanged(ArrayList list, View view, boolean b) {
        try {
            if (b && Utils.isObjNotNull(list) && list.size() > 0) {
                discountTypeInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Largest multiple of the step at or below the amount. Example: 123.45 with step 10 gives
     * 12.345, floor makes it 12, and the result is 120.
     */
    private double roundDown(double amount, double roundToNearest) {
        return Math.floor(amount / roundToNearest) * roundToNearest;
    }

    private void onProductFocusChanged(View view, boolean b) {
        if (b && !filteredProducts.isEmpty()) {
            productInput.showDropDown();
        }
    }

    /**
     * In fixed-amount mode the typed discount is pushed to the view model again after lines
     * change. With no lines left the discount becomes "0", so an empty estimate shows no discount.
     * Totals are refreshed in either mode.
     */
    private void updateDiscountAmount() {
        if (viewModel.getDiscountType() == 1) {
            if (lineItems.size() > 0) {
                viewModel.setDiscountAmount5(discountAmountInput.getText().toString().trim());
            } else {
                viewModel.setDiscountAmount5("0");
            }
        }
        refreshTotals();
    }

    private void onProductInputClicked(View view) {
        if (!filteredProducts.isEmpty())
            productInput.showDropDown();
    }

    /**
     * An item can be saved only with a product name and a non-zero quantity. The rate is not
     * required here; an empty or zero rate only triggers a warning when saving. A
     * NumberFormatException while parsing the quantity falls through and returns true.
     */
    private boolean isItemInputValid() {
        String qtyString = quantityInput.getText().toString().trim();
        String productString = productInput.getText().toString().trim();
        rateInput.getText().toString().trim();

        try {
            if (!Utils.isStringNotNull(productString)) {
                return false;
            } else if (!Utils.isStringNotNull(qtyString)) {
                return false;
            } else if (Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), qtyString, 12) == 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Every numeric watcher below works the same way: beforeTextChanged keeps the previous text in
     * until, and Utils returns a corrected string when the new text is not an acceptable number.
     * Setting that string re-enters the watcher with valid text. Only valid text reaches the view
     * model and the totals.
     */
    private void setupDiscountWatchers() {
        discountPercentInput.addTextChangedListener(new TextWatcher() {
            String until = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                until = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The percent check also gets the currency format, so it can reject values that
                // are not acceptable percentages as well as malformed numbers.
                String validNumber = Utils.getValidPercentageArgumentsToEnter(s.toString(), until, decimalSeparatorValue, deviceSettings.getCurrencyFormat());
                if (validNumber != null) {
                    discountPercentInput.setText(validNumber);
                    discountPercentInput.setSelection(validNumber.length());
                } else {
                    // A lone "." or "," counts as 0 percent, so a separator typed before any digit
                    // does not fail to parse.
                    if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(",")) {
                        viewModel.setDiscountPercent4(Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), s.toString(), 13));
                    } else {
                        viewModel.setDiscountPercent4(0.0);
                    }
                    Log.v("checking_call", "5");
                    refreshTotals();
                    transactionTaxAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a warning; the negative total is still kept, and saving is blocked later by
                // the calculateTotal check.
                if (viewModel.getGrandTotal() < 0) {
                    Utils.showToastMsg(appContext, appContext.getString(2131888328));
                }
            }
        });

        discountAmountInput.addTextChangedListener(new TextWatcher() {
            String until = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                until = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fixed-amount discount. The raw text goes to the view model, which parses it; an
                // empty field or a lone separator sends "0".
                String validNumber = Utils.getValidArgumentsToEnter(s.toString(), until, decimalSeparatorValue);
                if (validNumber != null) {
                    discountAmountInput.setText(validNumber);
                    discountAmountInput.setSelection(validNumber.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(",")) {
                        viewModel.setDiscountAmount5(s.toString());
                    } else {
                        viewModel.setDiscountAmount5("0");
                    }
                    refreshTotals();
                    transactionTaxAdapter.notifyDataSetChanged();
                }
                Utils.printLogVerbose("calledIn", "Called In");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the percent field, no warning is shown while the estimate has no lines.
                if (!lineItems.isEmpty() && viewModel.getGrandTotal() < 0) {
                    Utils.showToastMsg(appContext, appContext.getString(2131888328));
                }
            }
        });

        // The opening quantity, opening rate and minimum stock fields only get the input check.
        // Their values are read when addLineItem creates a new inventory product.
        openingQtyInput.addTextChangedListener(new TextWatcher() {
            String until = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                until = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validNumber = Utils.getValidArgumentsToEnter(s.toString(), until, decimalSeparatorValue);
                if (validNumber != null) {
                    openingQtyInput.setText(validNumber);
                    openingQtyInput.setSelection(validNumber.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        openingRateInput.addTextChangedListener(new TextWatcher() {
            String until = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                until = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validNumber = Utils.getValidArgumentsToEnter(s.toString(), until, decimalSeparatorValue);
                if (validNumber != null) {
                    openingRateInput.setText(validNumber);
                    openingRateInput.setSelection(validNumber.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        minStockInput.addTextChangedListener(new TextWatcher() {
            String until = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                until = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validNumber = Utils.getValidArgumentsToEnter(s.toString(), until, decimalSeparatorValue);
                if (validNumber != null) {
                    minStockInput.setText(validNumber);
                    minStockInput.setSelection(validNumber.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each edit stores the PO number in the view model right away, so a save or export picks
        // it up without reading the field.
        poNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setPoNumber(s.toString());
            }
        });
        // Switching between decrease and increase changes the sign of the round-off, so the whole
        // total is recalculated. Both radios have listeners, so one switch triggers two
        // recalculations.
        decreaseRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
        increaseRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
        // The key listener limits round-off typing to the digits and separators allowed for the
        // device number format. Each change recalculates the total after the text is updated.
        roundOffInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        roundOffInput.addTextChangedListener(new TextWatcher() {
            String until = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                until = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalculateTotals();
            }
        });
    }

    /**
     * Runs 200 ms after a product is picked from the dropdown (see onProductItemClicked).
     */
    private void fillSelectedProduct() {
        fillProductFields(selectedProduct);
    }

    // drops the picked product once the typed name no longer matches any product
    private void clearSelectionIfNameChanged() {
        // Keeps the pick only while the typed text, compared case-insensitively and trimmed, still
        // equals the name of some product in filteredProducts. The match can be any product in the
        // list, not only selectedProduct.
        if (selectedProduct != null) {
            boolean isNameSame = false;
            for (int i = 0; i < filteredProducts.size(); i++) {
                if (filteredProducts.get(i).getProductName().trim().toLowerCase().equals(productInput.getText().toString().trim().toLowerCase())) {
                    isNameSame = true;
                }
            }
            if (!isNameSame) {
                selectedProduct = null;
            }
        }
    }

    /**
     * The item-level discount fields feed the same view model setters as the transaction-level
     * fields. Which of the two counts follows the discount-on setting. These watchers refresh only
     * the item tax adapter and the item discount label.
     */
    private void setupItemDiscountWatchers() {
        itemDiscountPercentInput.addTextChangedListener(new TextWatcher() {
            String until = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                until = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validNumber =
                        Utils.getValidPercentageArgumentsToEnter(s.toString(), until, decimalSeparatorValue, deviceSettings.getCurrencyFormat());
                if (validNumber != null) {
                    itemDiscountPercentInput.setText(validNumber);
                    itemDiscountPercentInput.setSelection(validNumber.length());
                } else {
                    // Here only the device decimal separator counts as an empty value, while the
                    // transaction fields test for both "." and ",".
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparatorValue)) {
                        viewModel.setDiscountPercent4(Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), s.toString(), 13));
                    } else {
                        viewModel.setDiscountPercent4(0.0);
                    }
                    updateItemDiscount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        itemDiscountAmountInput.addTextChangedListener(new TextWatcher() {
            String until = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                until = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validNumber =
                        Utils.getValidArgumentsToEnter(s.toString(), until, decimalSeparatorValue);
                if (validNumber != null) {
                    itemDiscountAmountInput.setText(validNumber);
                    itemDiscountAmountInput.setSelection(validNumber.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparatorValue)) {
                        viewModel.setDiscountAmount5(itemDiscountAmountInput.getText().toString().trim());
                    } else {
                        viewModel.setDiscountAmount5("0");
                    }
                    updateItemDiscount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The clicked entity is cloned so that filling in the form and saving the line do not change
     * the entry shown in the search list. A clone failure is only logged, and the previous
     * selection stays.
     */
    private void onProductItemClicked(AdapterView adapterView, View view, int i, long l) {
        ProductEntity item = (ProductEntity) adapterView.getAdapter().getItem(i);
        try {
            selectedProduct = (ProductEntity) item.clone();
            // The form fields are filled only after this delay, through a Handler created on the
            // current thread.
            new Handler().postDelayed(() -> fillSelectedProduct(), 200L);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the name, rate and quantity watchers that enable or disable the save-item button.
     * The same quantity/amount key listener is used for rate and quantity.
     */
    private void setupItemInputWatchers() {
        productInput.addTextChangedListener(new ProductNameWatcher());
        DecimalEditText rateField = rateInput;
        rateField.addTextChangedListener(new RateInputWatcher(rateField));
        DecimalEditText quantityField = quantityInput;
        quantityField.addTextChangedListener(new QuantityInputWatcher(quantityField));
        quantityInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        rateInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
    }

    private void onItemDiscountTypeClicked(ArrayList discountList, View view) {
        try {
            if (Utils.isObjNotNull(discountList) && discountList.size() > 0)
                itemDiscountTypeInput.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every listener goes to onClick, which branches on the view id. A view added here also needs
     * a matching case there, or taps on it do nothing.
     */
    private void setupClickListeners() {
        findViewById(2131298931).setOnClickListener(this);
        findViewById(2131297423).setOnClickListener(this);
        findViewById(2131298792).setOnClickListener(this);
        findViewById(2131296661).setOnClickListener(this);
        findViewById(2131299249).setOnClickListener(this);
        findViewById(2131299489).setOnClickListener(this);
        findViewById(2131297699).setOnClickListener(this);
        findViewById(2131299189).setOnClickListener(this);
        findViewById(2131298462).setOnClickListener(this);
        findViewById(2131297328).setOnClickListener(this);
        findViewById(2131296520).setOnClickListener(this);
        findViewById(2131296833).setOnClickListener(this);
        dateText.setOnClickListener(this);
        estimateNumberText.setOnClickListener(this);
        saveItemButton.setOnClickListener(this);
        itemEntryLayout.setOnClickListener(this);
        saveText.setOnClickListener(this);
        termsRow.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        taxRow.setOnClickListener(this);
        clientMoreDetailsText.setOnClickListener(this);
        headerFooterExpandRow.setOnClickListener(this);
        addOtherChargeButton.setOnClickListener(this);
        otherChargeRow.setOnClickListener(this);
        customFieldRow.setOnClickListener(this);
        addCustomFieldButton.setOnClickListener(this);
        showHideFieldButton.setOnClickListener(this);
    }

    private void onItemDiscountTypeFocusChanged(ArrayList list, View view, boolean b) {
        try {
            if (b && Utils.isObjNotNull(list) && list.size() > 0) {
                itemDiscountTypeInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the grand total from the shown subtotal, the tax after discount, the other
     * charges and the round-off. Example: subtotal 100.00, tax 18.00, charges 5.00, round-off 0.50
     * with "decrease" checked gives 100 + 18 + 5 − 0.5 = 122.50. Any exception is reported to
     * Crashlytics, and the previous texts stay.
     */
    private void recalculateTotals() {
        try {
            double taxAmount = viewModel.calculateTaxAfterDiscount();

            boolean isRoundOff = Utils.isObjNotNull(roundOffInput.getText().toString().trim());
            double subTotal = 0.0;
            double roundOffAmount = isRoundOff
                    ? Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), roundOffInput.getText().toString().trim(), 11) : 0.0;

            // The subtotal is parsed back from the displayed text instead of being recalculated,
            // so it reflects whatever refreshTotals last wrote.
            if (Utils.isStringNotNull(subTotalText.getText().toString())) {
                subTotal = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), subTotalText.getText().toString(), 11);
            }

            double roundedSubTotal = Utils.round(subTotal, 2);
            double roundedTax = Utils.round(taxAmount, 2);
            double withOtherCharges = Utils.round(viewModel.calculateOtherCharges(), 2);
            double roundedRoundOff = Utils.round(roundOffAmount, 2);

            // "Decrease" stores adjustment type 1 and subtracts the amount; otherwise type 2 adds
            // it. The view model always receives the absolute value, and the sign travels only in
            // the type.
            if (decreaseRadio.isChecked()) {
                roundedRoundOff = roundedRoundOff * -1;
                viewModel.setAdjustmentType(1);
            } else {
                viewModel.setAdjustmentType(2);
            }
            grandTotal = roundedSubTotal + roundedTax + withOtherCharges + roundedRoundOff;
            viewModel.setRoundOff(Math.abs(roundedRoundOff));

            // refreshTotals writes the view model's own total into totalText. The lines below then
            // overwrite the subtotal, tax and total texts with the values computed here.
            refreshTotals();

            taxTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), taxAmount, false));
            subTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), subTotal, false));

            // Rounds again after the addition, because the sum of numbers rounded to 2 places can
            // carry extra binary digits.
            grandTotal = Utils.round(grandTotal, 2);
            totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), grandTotal, false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void onItemDiscountTypeSelected(AdapterView adapterView, View view, int i, long l) {
        setItemDiscountType(i);
    }

    /**
     * A negative amount checks "increase" and is turned positive; zero or a positive amount checks
     * "decrease". Example: −0.55 checks increase and returns 0.55. Setting the radios also fires
     * their listeners, so the total is recalculated more than once.
     */
    private double applyRoundOff(double roundoff) {
        if (roundoff < 0) {
            decreaseRadio.setChecked(false);
            increaseRadio.setChecked(true);
            roundoff = roundoff * -1;
        } else {
            decreaseRadio.setChecked(true);
            increaseRadio.setChecked(false);
        }
        recalculateTotals();
        return roundoff;
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * Applies the result of the tax-and-discount settings screen. Only tax accounts of type 1 are
     * kept, and the view model applies them together with the discount setting. When the discount
     * mode changed, both discount types go back to percent and the layouts are switched.
     */
    private void applyTaxAndDiscountSettings(int discountSetting, List<TaxAccountDetailEntity> taxAccountDetailList) {
        // Removing while iterating: i-- makes the next element, which has shifted into slot i, get
        // checked too. Example: types [1, 2, 2, 1] lose both 2s and leave [1, 1].
        for (int i = 0; i < taxAccountDetailList.size(); i++) {
            if (taxAccountDetailList.get(i).getTaxType() != 1) {
                taxAccountDetailList.remove(i);
                i--;
            }
        }

        viewModel.applyTaxAccounts(taxAccountDetailList, discountSetting);

        // Both discount types are reset before the layouts change, so values typed under the old
        // mode are cleared instead of being carried over.
        if (discountSetting != viewModel.getDiscountOnFlag()) {
            setDiscountType(0);
            setItemDiscountType(0);
            setDiscountOnSetting(discountSetting);
        }
    }

    private void onCancelProductDialog(DialogInterface dialog, int id) {
        selectedProduct = null;
        dialog.dismiss();
    }

    /**
     * Returns true only when the typed text matches an existing client, whose details are then
     * shown. An unmatched non-empty name opens the create-client dialog and returns false. An
     * empty field returns false, with a toast only when called for a save.
     */
    private boolean validateClient(boolean isSaveInvoice) {
        selectedClient = findClientByName();
        if (Utils.isObjNotNull(selectedClient)) {
            showClientDetails(selectedClient);
            return true;
        }
        if (!TextUtils.isEmpty(clientInput.getText().toString().trim())) {
            showCreateClientDialog();
            return false;
        }
        if (isSaveInvoice) {
            Utils.showToastMsg(appContext, getString(2131887955));
        }
        return false;
    }

    private void onConfirmDiscard(DialogInterface dialog, int id) {
        updateProductInBackground();
        dialog.dismiss();
    }

    /**
     * Without the dashboard flag the tax UI depends on viewModel.hasTaxes. When there are no taxes
     * the recyclers are hidden, the labels switch and any tax selection in the view model is
     * cleared, so hidden taxes cannot reach the totals.
     */
    private void updateTaxVisibility() {
        // dashboard option 110 forces the tax rows to be shown
        if (viewModel.getCustomDashboards().get(Constance.FEATURE_TAX) != null && Objects.requireNonNull(viewModel.getCustomDashboards().get(Constance.FEATURE_TAX)).isShow()) {
            transactionTaxRecycler.setVisibility(View.VISIBLE);
            itemTaxRecycler.setVisibility(View.VISIBLE);
            taxTitleText.setText(getString(2131887092));
            taxSubtitleText.setText(getString(2131887087));
        } else {
            if (viewModel.hasTaxes) {
                transactionTaxRecycler.setVisibility(View.VISIBLE);
                itemTaxRecycler.setVisibility(View.VISIBLE);
                taxTitleText.setText(getString(2131887092));
                taxSubtitleText.setText(getString(2131887087));
            } else {
                transactionTaxRecycler.setVisibility(View.GONE);
                itemTaxRecycler.setVisibility(View.GONE);
                taxTitleText.setText(getString(2131887084));
                taxSubtitleText.setText(getString(2131887091));
                viewModel.clearTaxSelection();
            }
        }
    }

    /**
     * The round-off options are built from product total + tax after discount + other charges. The
     * same sum is passed to RoundOffDialog as the base amount, and the picked value comes back
     * through onRoundOffPicked.
     */
    private void showRoundOffDialog() {
        ArrayList<RoundOff> list = buildRoundOffOptions(viewModel.calculateProductTotal() + viewModel.calculateTaxAfterDiscount() + viewModel.calculateOtherCharges());
        try {
            new RoundOffDialog(viewModel.calculateProductTotal() + viewModel.calculateTaxAfterDiscount() + viewModel.calculateOtherCharges(), list, this).show(getSupportFragmentManager(), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the item form to a blank state after a line is added or a new entry begins: inputs
     * cleared, selection dropped, quantity and rate set to "0", discount type set to percent and
     * the item tax choices reset. The inventory section shows only when inventory is enabled.
     */
    private void resetItemInputs() {
        try {
            productInput.setText("");
            quantityInput.setText("");
            rateInput.setText("");
            descriptionInput.setText("");
            unitInput.setText("");
            selectedProduct = null;
            openingQtyInput.setText("");
            minStockInput.setText("");
            openingRateInput.setText("");

            if (Utils.isObjNotNull(deviceSettings) && deviceSettings.isInventoryEnable())
                inventorySection.setVisibility(View.VISIBLE);
            else
                inventorySection.setVisibility(View.GONE);

            itemInfoSeparator.setVisibility(View.VISIBLE);
            startDateText.setText(formatDate(deviceSettings.getBookKeepingStartInDate()));
            inventoryToggle.setChecked(true);
            viewModel.setQuantity("0");
            viewModel.setRate("0");
            itemDiscountAmountInput.setText("");
            itemDiscountPercentInput.setText("");
            setItemDiscountType(0);
            itemTaxAdapter.resetTaxValues();
            productInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the form into a line in one of three ways: a picked product is copied from the form; a
     * typed name matching a searchable product is cloned and filled in; a name found in neither
     * list becomes a new product, inserted on a worker thread. Each path ends in onProductAdded,
     * directly or posted back after the background work.
     */
    private void addLineItem() {
        long organisationId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
        // No product was picked from the dropdown, so the typed name is matched case-insensitively
        // against the searchable list first.
        if (!Utils.isObjNotNull(selectedProduct)) {
            boolean isNameSame = false;
            for (int i = 0; i < filteredProducts.size(); i++) {
                if (filteredProducts.get(i).getProductName().trim().toLowerCase().equals(productInput.getText().toString().trim().toLowerCase())) {
                    try {
                        selectedProduct = (ProductEntity) filteredProducts.get(i).clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    isNameSame = true;
                    break;
                }
            }
            if (isNameSame) {
                // The product's own tax rate is set to 0; the taxes for this line travel in the
                // applied tax list, copied from the item form.
                selectedProduct.setTaxRate(0.0);
                selectedProduct.setDescription(descriptionInput.getText().toString().trim());
                selectedProduct.setUnit(unitInput.getText().toString().trim());
                selectedProduct.setRate(viewModel.getRate3());
                selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
                selectedProduct.setQty(viewModel.getQuantity());
                selectedProduct.setTotal(viewModel.calculateAmountDue());
                selectedProduct.setDiscountAmount(viewModel.calculateDiscount());
                selectedProduct.setDiscountPercent(viewModel.getSurchargePercent());
                selectedProduct.setDiscountFlag(viewModel.getSurchargeType());
                selectedProduct.setListCustomFields(viewModel.getListItemFields());
                onProductAdded(selectedProduct);
            } else {
                // Second lookup in allProducts. A match there leads to the confirm dialog rather
                // than creating a second product with the same name.
                isNameSame = false;
                for (int j = 0; j < allProducts.size(); j++) {
                    if (allProducts.get(j).getProductName().trim().toLowerCase().equals(productInput.getText().toString().trim().toLowerCase())) {
                        isNameSame = true;
                        try {
                            selectedProduct = (ProductEntity) allProducts.get(j).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                if (isNameSame) {
                    // the name belongs to a disabled product
                    showProductExistsDialog();
                } else {
                    // New product built from the form: empty code, purchase rate 0, enable 0, push
                    // flag 2 and the bookkeeping start date as its creation date. It gets a fresh
                    // unique key before the insert.
                    selectedProduct = new ProductEntity();
                    selectedProduct.setProductName(productInput.getText().toString().trim());
                    selectedProduct.setProductCode("");
                    selectedProduct.setUnit(unitInput.getText().toString().trim());
                    selectedProduct.setOpeningStockRate(getOpeningStockRate());
                    selectedProduct.setPurchaseRate(0.0);
                    selectedProduct.setTaxRate(0.0);
                    selectedProduct.setDescription(descriptionInput.getText().toString().trim());
                    selectedProduct.setEnable(0);
                    selectedProduct.setDeviceCreatedDate(new Date());
                    selectedProduct.setModifiedDate(new Date());
                    selectedProduct.setOrgId(organisationId);
                    selectedProduct.setRate(viewModel.getRate3());
                    selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
                    selectedProduct.setQty(viewModel.getQuantity());
                    selectedProduct.setTotal(viewModel.calculateAmountDue());
                    selectedProduct.setDiscountAmount(viewModel.calculateDiscount());
                    selectedProduct.setDiscountPercent(viewModel.getSurchargePercent());
                    selectedProduct.setDiscountFlag(viewModel.getSurchargeType());
                    selectedProduct.setCreatedDate(deviceSettings.getBookKeepingStartInDate());
                    selectedProduct.setListCustomFields(viewModel.getListItemFields());
                    // With inventory tracking on, the opening and minimum stock are parsed from
                    // their fields, and an empty field means 0. With tracking off both are 0.
                    selectedProduct.setPushFlag(2);
                    // A parse failure is only logged, so the stock values stay at whatever the
                    // product held before.
                    if (inventoryToggle.isChecked()) {
                        String minStockString = minStockInput.getText().toString().trim();
                        String openingStockQty = openingQtyInput.getText().toString().trim();
                        try {
                            if (Utils.isStringNotNull(openingStockQty)) {
                                selectedProduct.setOpeningStockQty(Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), openingStockQty, 12));
                            } else {
                                selectedProduct.setOpeningStockQty(0.0);
                            }

                            if (Utils.isStringNotNull(minStockString)) {
                                selectedProduct.setMinStockQty(Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), minStockString, 12));
                            } else {
                                selectedProduct.setMinStockQty(0.0);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        selectedProduct.setEnableInvoice(inventoryToggle.isChecked());
                    } else {
                        selectedProduct.setOpeningStockQty(0.0);
                        selectedProduct.setMinStockQty(0.0);
                        selectedProduct.setEnableInvoice(inventoryToggle.isChecked());
                    }
                    // The key must be set before the insert, since insertNewProduct schedules
                    // inventory recalculation by this key.
                    selectedProduct.setUniqueKeyProduct(Utils.getUniquekeyForTableRowId(appContext, "ProductEntity"));
                    // The database insert runs off the main thread; the line is added later, when
                    // onProductInserted is posted back.
                    new Thread(() -> insertNewProduct()).start();
                }
            }
        } else {
            // For a picked product that had no rate, a clone carrying the typed rate is written
            // back on a worker thread. The line keeps its own entity, separate from the stored
            // product.
            if (zeroRateItem) {
                try {
                    ProductEntity tempProduct = (ProductEntity) selectedProduct.clone();
                    new Thread(() -> updateProductRate(tempProduct)).start();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            selectedProduct.setPurchaseRate(0.0);
            selectedProduct.setDescription(descriptionInput.getText().toString().trim());
            selectedProduct.setUnit(unitInput.getText().toString().trim());
            selectedProduct.setRate(viewModel.getRate3());
            selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
            selectedProduct.setQty(viewModel.getQuantity());
            selectedProduct.setTotal(viewModel.calculateAmountDue());
            selectedProduct.setDiscountAmount(viewModel.calculateDiscount());
            selectedProduct.setDiscountPercent(viewModel.getSurchargePercent());
            selectedProduct.setDiscountFlag(viewModel.getSurchargeType());
            selectedProduct.setListCustomFields(viewModel.getListItemFields());
            onProductAdded(selectedProduct);
        }
        // Refreshes the transaction tax rows right away, even when the line is added later by a
        // background insert.
        transactionTaxAdapter.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClientInput() {
        // Each edit re-runs the exact-name lookup, so selectedClient follows the text as it is
        // typed. Clearing the field also unsets the client in the view model.
        clientInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add-new placeholder label is not recorded as a typed name, so picking that
                // entry keeps the name typed before it.
                if (!getString(2131886200).equals(s.toString()) && !TextUtils.isEmpty(s.toString())) {
                    typedClientName = s.toString();
                }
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

        // Tapping opens the dropdown only when clients have loaded. The touch listener makes the
        // field focusable again before the normal touch handling runs.
        clientInput.setOnItemClickListener((parent, view, position, id) -> onClientItemClicked(parent, view, position, id));
        clientInput.setOnFocusChangeListener(clientFocusListener);
        clientInput.setOnClickListener(this::onClientInputClicked);
        clientInput.setOnTouchListener((v, event) -> onClientInputTouched(v, event));
    }

    /**
     * Non-cancelable confirm dialog. "Yes" opens AddClientActivity with the typed name; "No"
     * clears the field.
     */
    private void showCreateClientDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(appContext);
        String clientName = clientInput.getText().toString().trim();
        alertDialogBuilder
                .setMessage(clientName + " " + getString(2131888138))
                .setCancelable(false)
                .setPositiveButton(getString(2131889516), (dialog, id) -> onCreateClientConfirmed(clientName, dialog, id))
                .setNegativeButton(getString(2131888369), (dialog, id) -> onCreateClientCancelled(dialog, id));

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(2131888117));
        alertDialog.show();
    }

    /**
     * Closes any date picker still attached under the "DatePickerDialog" tag. A failed lookup or
     * cast is only logged.
     */
    private void dismissDatePicker() {
        try {
            DialogFragment datePickerDialog = (DatePickerFragment2) getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
            if (Utils.isObjNotNull(datePickerDialog) && datePickerDialog != null) {
                datePickerDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable confirmation. Only the positive button deletes the estimate through the view
     * model.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(appContext);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getString(2131887043));
        alertDialogBuilder.setMessage(getString(2131887095));
        alertDialogBuilder.setPositiveButton(getString(2131889516), (dialog, which) -> onDeleteConfirmed(dialog, which));
        alertDialogBuilder.setNegativeButton(getString(2131888369), (dialog, which) -> dismissDialog(dialog, which));
        alertDialogBuilder.show();
    }

    private void updateProductInBackground() {
        new Thread(() -> updateSelectedProduct()).start();
    }

    /**
     * Applies the show/hide field settings stored as JSON in the device settings. A missing or
     * empty setting returns before anything is shown or hidden, and fieldVisibility keeps its
     * earlier value. A JSON null also returns, after the view model has been given null.
     */
    private void applyFieldVisibility() {
        deviceSettings = viewModel.getDeviceSettings();
        if (deviceSettings.getFieldVisibility() == null || deviceSettings.getFieldVisibility().isEmpty())
            return;

        fieldVisibility = new Gson().fromJson(deviceSettings.getFieldVisibility(), FieldVisibilityEntity.class);
        viewModel.setFieldVisibility(fieldVisibility);
        // The terms row follows the setting here, but the observer below only ever shows it: terms
        // loaded for the estimate make the row visible even if the setting hides it.
        if (fieldVisibility == null) return;
        if (fieldVisibility.getShowTermsCondition()) {
            termsLayout.setVisibility(View.VISIBLE);
        } else {
            termsLayout.setVisibility(View.GONE);
        }

        // A new observer is registered each time this method runs, e.g. on every app-setting
        // emission.
        viewModel.getHasTermsAndConditions().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    termsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        if (fieldVisibility.getShowHeaderFooter()) {
            headerFooterSection.setVisibility(View.VISIBLE);
        } else {
            headerFooterSection.setVisibility(View.GONE);
        }

        if (fieldVisibility.getShowImages()) {
            imagesSection.setVisibility(View.VISIBLE);
        } else {
            imagesSection.setVisibility(View.GONE);
        }

        if (fieldVisibility.isShowPoNumberDate()) {
            poSection.setVisibility(View.VISIBLE);
        } else {
            poSection.setVisibility(View.GONE);
        }

        if (fieldVisibility.isShowCustomField()) {
            customFieldSection.setVisibility(View.VISIBLE);
        } else {
            customFieldSection.setVisibility(View.GONE);
        }

        if (fieldVisibility.isShowNotes()) {
            notesSection.setVisibility(View.VISIBLE);
        } else {
            notesSection.setVisibility(View.GONE);
        }

        if (fieldVisibility.isShowOtherCharge()) {
            otherChargeSection.setVisibility(View.VISIBLE);
        } else {
            otherChargeSection.setVisibility(View.GONE);
            // A hidden other-charge section is shown again whenever the estimate's charges total
            // is not zero, so charges already applied stay visible.
            if (viewModel.calculateOtherCharges() != 0) {
                otherChargeSection.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Collects the item taxes ticked in the form as separate copies, so every line owns its own
     * TaxEntity objects. Resetting or editing the form's tax list later does not change lines
     * already added. A null list gives an empty result.
     */
    private List<TaxEntity> getSelectedTaxes() {
        List<TaxEntity> selectedTax = new ArrayList<>();
        if (availableTaxes != null) {
            for (int i = 0; i < availableTaxes.size(); i++) {
                if (availableTaxes.get(i).isTaxSelected()) {
                    selectedTax.add(copyTaxEntity(availableTaxes.get(i)));
                }
            }
        }
        return selectedTax;
    }

    /**
     * Both the empty placeholder row and the filled list open the screen that manages the item
     * custom fields.
     */
    private void setupCustomFieldClicks() {
        emptyCustomFieldsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sIntent = new Intent(EstimateActivity.this, ListItemAddCustomFieldsActivity.class);
                startActivity(sIntent);
            }
        });

        customFieldsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sIntent = new Intent(EstimateActivity.this, ListItemAddCustomFieldsActivity.class);
                startActivity(sIntent);
            }
        });
    }

    /**
     * Must run after the view model exists. Edit mode is turned on only for an "operation" extra
     * equal to "edit", ignoring case. A duplicate is handled later in loadIntentData. The decrease
     * radio is checked by default, so a typed round-off is subtracted unless "increase" is picked.
     */
    private void createObj() {
        appContext = this;

        decreaseRadio.setChecked(true);
        increaseRadio.setChecked(false);

        fromDashboard = getIntent().getBooleanExtra("fromDashboardCreateNewButton", false);

        if (getIntent().hasExtra("operation")) {
            String operation = getIntent().getStringExtra("operation");
            if (operation != null && operation.equalsIgnoreCase("edit")) {
                viewModel.setEditMode(true);
            }
        }

        lineItems = new ArrayList<>();
        mainHandler = new Handler();
        notesTitle.setText(getString(2131888422, getString(2131887230)));
        notesInput.setHint(getString(2131888422, getString(2131887230)));
    }

    /**
     * Exact, case-insensitive match on the org name against the loaded clients, first match wins.
     * The list holds names already converted by setupClientAdapter, including the add-new
     * placeholder at index 0. Any exception, such as the list not being loaded yet, gives null.
     */
    private ClientEntity findClientByName() {
        try {
            for (int i = 0; i < clients.size(); i++) {
                if (clients.get(i).getOrgName().equalsIgnoreCase(clientInput.getText().toString())) {
                    return clients.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * A negative total blocks the save with a toast. Otherwise the view model saves or updates,
     * and onReset then keeps the screen open because shouldFinish was cleared by the caller.
     */
    private void saveAndPreview() {
        if (viewModel.calculateTotal() < 0) {
            Utils.showToastMsg(this, getString(2131888330));
            return;
        }
        viewModel.saveOrUpdateEstimate();
    }

    /**
     * Deep copy made by serialising to JSON with Gson and parsing the result back, so the copy
     * shares no nested objects with the source.
     */
    private TaxEntity copyTaxEntity(TaxEntity entity) {
        String json = new Gson().toJson(entity);
        return new Gson().fromJson(json, TaxEntity.class);
    }

    // copies the attachments of the source estimate to temp files with new keys
    private void copyAttachments(List<AttachmentEntity> attachments, AttachmentEntity entity) {
        // For each attachment of the source estimate the file is found and copied to the temp
        // directory under a new "IMG"-keyed .png name. The attachment gets a new key and id 0, so
        // it is saved as a new record. An attachment whose file cannot be found keeps its old
        // fields but is still kept in the list.
        for (AttachmentEntity attachment : attachments) {
            File file;
            // Above API 28 the file is found by display name through StorageUtils and FileUtil; on
            // older versions it is read directly from the attachment download directory.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                Uri uriFromDisplayName = StorageUtils.getUriFromDisplayName(this, attachment.getFileName(), true);
                if (uriFromDisplayName != null) {
                    file = FileUtil.from(this, uriFromDisplayName);
                } else {
                    file = null;
                }
            } else {
                file = new File(StorageUtils.getAttachmentImageDownloadDirectory(this), attachment.getFileName());
            }
            if (file != null) {
                // Every copy is named .png, whatever the source file's type was.
                File copiedFile = new File(StorageUtils.getTempDirectory(this),
                        Utils.getUniquekeyForTableRowId(this, "IMG") + ".png");
                FileUtil.copyFileToAnotherLocation(file, copiedFile);
                attachment.setAttachmentUniqueKey(Utils.getUniquekeyForTableRowId(this, "Att"));
                attachment.setFileName(copiedFile.getName());
                attachment.setAttachmentId(0L);
            }
        }
        // The list is handed to the view model even when it is empty; the count badge is only
        // shown for a non-empty list.
        viewModel.setAttachments(attachments);
        if (Utils.isObjNotNull(attachments) && attachments.size() > 0) {
            attachmentCountText.setVisibility(View.VISIBLE);
            attachmentCountText.setText(String.valueOf(viewModel.getAttachments().size()));
        }
    }

    private String formatDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), date);
    }

    private void refreshTotals() {
        if (Utils.isObjNotNull(deviceSettings)) {
            discountAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), viewModel.calculateDiscount(), false));
            totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), viewModel.calculateTotal(), false));
            subTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), viewModel.calculateProductTotal(), false));
            taxTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), viewModel.calculateTaxAfterDiscount(), false));
            ProductListAdapter3 adapter = transactionTaxAdapter;
            if (adapter != null) {
                // This base has to be updated before the tax rows are redrawn, or they show tax on
                // the old amount.
                adapter.setCalculatedProductTotal(viewModel.calculateProductTotal() - viewModel.calculateDiscount());
            }
            // The other-charge section can only be shown here, never hidden, so a section made
            // visible stays visible after the charges drop to zero.
            if (viewModel.calculateOtherCharges() != 0.0) {
                otherChargeSection.setVisibility(View.VISIBLE);
                otherChargeTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), viewModel.calculateOtherCharges(), false));
            }
        }
    }

    /**
     * With device settings present, the view model gets them plus the feature flags and the
     * numbering format, and init is deferred until getDataLoaded emits. With no device settings
     * none of this happens and init does not run.
     */
    private void loadDeviceSetting() {
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
        if (Utils.isObjNotNull(deviceSettings)) {
            viewModel.setDeviceSettings(deviceSettings);
            viewModel.loadFeatureSettings(deviceSettings);
            viewModel.setFormatNo(AccountingApplication.getInstance().getFormatNo());
            // init runs once for each emission of this LiveData, whatever the emitted value.
            viewModel.getDataLoaded().observe(this, loaded -> onDataLoaded(loaded));
            viewModel.mergeListItemCustomFields();
        }
    }

    /**
     * Builds the client dropdown with a placeholder entry of client type 5 at index 0. Picking it
     * opens AddClientActivity (see onClientItemClicked). Names are converted in place through
     * getAccountName, and a threshold of 0 opens the list with no typed text.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupClientAdapter() {
        ClientEntity addNewClient = new ClientEntity();
        addNewClient.setClientType(5);
        addNewClient.setOrgName(getString(2131886200));
        // The placeholder is added to the emitted list itself, so every emission adds one
        // placeholder to the new list object.
        clients.add(0, addNewClient);
        int length = clients.size();
        for (int j = 0; j < length; j++) {
            clients.get(j).setOrgName(Utils.getAccountName(this, clients.get(j).getOrgName()));
        }
        ClientArrayAdapter adapter = new ClientArrayAdapter(appContext, clients);
        clientInput.setThreshold(0);
        clientInput.setAdapter(adapter);
        clientInput.setDropDownHeight(380);
        clientInput.setDropDownVerticalOffset(1);
    }

    /**
     * Binds each view field to its id in the layout set by onCreate. It must run right after
     * setContentView: a field bound to an id missing from the layout stays null and fails on first
     * use.
     */
    private void generateIds() {
        emptyCustomFieldsRow = findViewById(2131297104);
        customFieldsContainer = findViewById(2131297105);
        listItemFieldRecycler = findViewById(2131297103);
        toolbar = findViewById(2131299830);
        totalText = findViewById(2131296605);
        saveText = findViewById(2131299357);
        itemCountText = findViewById(2131297939);
        taxTotalText = findViewById(2131299866);
        clientMoreDetailsText = findViewById(2131298332);
        termsText = findViewById(2131299630);
        estimateNumberText = findViewById(2131297500);
        dateText = findViewById(2131297496);
        billingAddressText = findViewById(2131296911);
        shippingAddressText = findViewById(2131296924);
        phoneText = findViewById(2131296923);
        emailText = findViewById(2131296931);
        itemTaxLabel = findViewById(2131298935);
        subTotalText = findViewById(2131299884);
        discountLabel = findViewById(2131297331);
        discountAmountText = findViewById(2131297333);
        clientNameText = findViewById(2131296938);
        startDateText = findViewById(2131297829);
        referenceText = findViewById(2131297871);
        invoiceRefNoText = findViewById(2131297870);
        quantityLayout = findViewById(2131298922);
        rateLayout = findViewById(2131298926);
        productNameLayout = findViewById(2131298914);
        quantityInput = findViewById(2131298921);
        rateInput = findViewById(2131298925);
        unitInput = findViewById(2131298947);
        descriptionInput = findViewById(2131298875);
        extraInput = findViewById(2131297407);
        discountAmountInput = findViewById(2131297312);
        discountPercentInput = findViewById(2131297319);
        clientInput = findViewById(2131296944);
        productInput = findViewById(2131298895);
        minStockInput = findViewById(2131298319);
        openingRateInput = findViewById(2131298548);
        openingQtyInput = findViewById(2131298542);
        addItemLayout = findViewById(2131298899);
        clientDetailsRow = findViewById(2131296945);
        inventorySection = findViewById(2131297839);
        stockDetailsLayout = findViewById(2131298256);
        termsRow = findViewById(2131299628);
        termsSection = findViewById(2131299625);
        termsDivider = findViewById(2131299629);
        headerFooterExpandRow = findViewById(2131297701);
        headerFooterDivider = findViewById(2131297702);
        imagesSection = findViewById(2131296658);
        itemSection = findViewById(2131296510);
        deleteButton = findViewById(2131297180);
        taxDetailSection = findViewById(2131297325);
        clientSearchSection = findViewById(2131298579);
        clientLayout = findViewById(2131296946);
        saveItemButton = findViewById(2131296509);
        itemEntryLayout = findViewById(2131296480);
        clientMoreDetailsLayout = findViewById(2131296927);
        referenceSection = findViewById(2131297816);
        itemInfoSeparator = findViewById(2131297343);
        inventoryToggle = findViewById(2131297836);
        taxRow = findViewById(2131297327);
        termsRecycler = findViewById(2131299626);
        productRecycler = findViewById(2131299410);
        transactionTaxRecycler = findViewById(2131299679);
        fragmentContainer = findViewById(2131297642);
        attachmentCountText = findViewById(2131296656);
        signatureAddIcon = findViewById(2131298788);
        signatureDoneIcon = findViewById(2131299490);
        signatureText = findViewById(2131296519);
        headerFooterStatusText = findViewById(2131296467);
        notesInput = findViewById(2131298459);
        headerFooterDoneIcon = findViewById(2131297706);
        headerFooterAddIcon = findViewById(2131297703);
        headerFooterContent = findViewById(2131297700);
        headerFooterTitle = findViewById(2131297704);
        notesTitle = findViewById(2131298464);
        termsLayout = findViewById(2131299741);
        headerFooterSection = findViewById(2131297705);
        discountTypeInput = findViewById(2131297316);
        itemDiscountTypeInput = findViewById(2131298883);
        itemDiscountLayout = findViewById(2131298838);
        transactionDiscountLayout = findViewById(2131297317);
        itemDiscountPercentInput = findViewById(2131298839);
        itemDiscountAmountInput = findViewById(2131298837);
        itemTaxRecycler = findViewById(2131298937);
        itemDiscountText = findViewById(2131298841);
        taxTitleText = findViewById(2131297330);
        taxSubtitleText = findViewById(2131297329);
        otherChargeSection = findViewById(2131298586);
        otherChargeRow = findViewById(2131298594);
        otherChargeTotalText = findViewById(2131299876);
        otherChargeContent = findViewById(2131298591);
        otherChargeRecycler = findViewById(2131298595);
        addOtherChargeButton = findViewById(2131296501);
        customFieldSection = findViewById(2131297092);
        customFieldRow = findViewById(2131297097);
        customFieldContent = findViewById(2131297098);
        customFieldRecycler = findViewById(2131297101);
        customFieldTitle = findViewById(2131297106);
        addCustomFieldButton = findViewById(2131296463);
        poNumberInput = findViewById(2131298797);
        poDateText = findViewById(2131298793);
        poSection = findViewById(2131298790);
        notesSection = findViewById(2131298460);
        showHideFieldButton = findViewById(2131296479);
        mainLayout = findViewById(2131296278);
        roundOffInput = findViewById(2131299247);
        decreaseRadio = findViewById(2131299250);
        increaseRadio = findViewById(2131299251);
    }

    /**
     * A "data" extra holding an EstimateClientEntity loads that estimate and observes the loaded
     * record. Without it the default terms, a new number and the tax visibility are set up for a
     * blank estimate. The delete button appears only in edit mode.
     */
    private void loadIntentData() {
        if (getIntent().hasExtra("data")) {
            estimateClient = (EstimateClientEntity) getIntent().getSerializableExtra("data");
            if (Utils.isObjNotNull(estimateClient)) {
                viewModel.loadEstimate(estimateClient);
                viewModel.getEstimateAllLive().observe(this, estimateDataObserver);

                clientDetailsRow.setVisibility(View.GONE);
                clientSearchSection.setVisibility(View.VISIBLE);
                clientLayout.setVisibility(View.VISIBLE);
            }
        } else {
            viewModel.loadTermsAndConditions();
            setNewEstimateNumber();
            updateTaxVisibility();
        }

        if (viewModel.isEditMode()) {
            deleteButton.setVisibility(View.VISIBLE);
        }

        // A "duplicate" operation clears edit mode after the delete-button check, so the copy is
        // saved as a new estimate. This compare is case-sensitive, unlike the "edit" check in
        // createObj.
        if (getIntent().hasExtra("operation") && getIntent().getStringExtra("operation").equals("duplicate")) {
            viewModel.setEditMode(false);
        }
    }

    /**
     * Replaces default labels with user-defined names from the custom field JSON. Each name that
     * is empty falls back to its default string; if the JSON gives null, no label changes.
     */
    private void applyCustomFieldLabels(DeviceSettingEntity deviceSetting) {
        CustomFieldEntity customField = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customField)) {
            if (!TextUtils.isEmpty(customField.getProductService())) {
                productNameLayout.setHint(customField.getProductService());
            } else {
                productNameLayout.setHint(getString(2131888721));
            }

            if (!TextUtils.isEmpty(customField.getQuantity())) {
                quantityLayout.setHint(customField.getQuantity());
            } else {
                quantityLayout.setHint(getString(2131888830));
            }

            if (!TextUtils.isEmpty(customField.getRate())) {
                rateLayout.setHint(customField.getRate());
            } else {
                rateLayout.setHint(getString(2131888834));
            }

            if (!TextUtils.isEmpty(customField.getTermsCondition())) {
                termsText.setText(customField.getTermsCondition());
            } else {
                termsText.setText(getString(2131889311));
            }

            if (!TextUtils.isEmpty(customField.getDiscount())) {
                discountLabel.setText(customField.getDiscount());
            } else {
                discountLabel.setText(getString(2131887084));
            }

            String refNo;
            if (Utils.isStringNotNull(customField.getInvoiceRefNo())) {
                refNo = customField.getInvoiceRefNo();
            } else {
                refNo = getString(2131887472);
            }
            invoiceRefNoText.setText(refNo);
        }
    }

    /**
     * Opening stock rate for a new product. An empty field gives 0.0.
     */
    private double getOpeningStockRate() {
        String rateString = openingRateInput.getText().toString().trim();
        if (Utils.isStringNotNull(rateString)) {
            return Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), rateString, 10);
        }
        return 0.0;
    }

    /**
     * Shows the view model's client if one is set. The estimate date comes from the view model,
     * or, when it has none, from DateUtil.getValidatedDate, which is then stored back.
     */
    private void showClientAndDate() {
        ClientEntity client = viewModel.getClient();
        if (Utils.isObjNotNull(client)) {
            showClientDetails(client);
        }

        if (Utils.isObjNotNull(deviceSettings)) {
            Date estimateDate = viewModel.getEstimateDate();
            if (Utils.isObjNotNull(estimateDate)) {
                dateText.setText(formatDate(estimateDate));
            } else {
                Date date = DateUtil.getValidatedDate(deviceSettings);
                viewModel.setEstimateDate(date);
                dateText.setText(formatDate(date));
            }
        }
    }

    /**
     * Full screen setup, run from onDataLoaded. The order matters: the decimal separator before
     * the watchers that use it, the adapters and recyclers before the observers that push data
     * into them, and intent handling last, so a loaded estimate finds every view and adapter
     * ready.
     */
    private void init() {
        // The separator is derived from the currency format, so a device format that uses a comma
        // makes every numeric watcher accept "," instead of ".".
        decimalSeparatorValue = Utils.getdecimalSeparator(deviceSettings.getCurrencyFormat());
        setDiscountOnSetting(deviceSettings.getDiscountTypeSetting());
        setupDiscountTypeDropdown();
        setupItemDiscountTypeDropdown();
        if (deviceSettings.isInventoryEnable()) {
            inventorySection.setVisibility(View.VISIBLE);
        }
        setDiscountType(0);
        productListAdapter = new ProductTaxAdapter(appContext, this, deviceSettings, 333);
        productListAdapter.setProducts(lineItems);
        startDateText.setText(formatDate(deviceSettings.getBookKeepingStartInDate()));
        termsAdapter = new SimpleStringAdapter(appContext);

        setupTransactionTaxRecycler();
        setupItemTaxRecycler();
        setupProductRecycler();
        setupOtherChargeRecycler();
        setupInvoiceCustomFieldRecycler();
        setupListItemFieldRecycler();
        setupTermsRecycler();

        // LiveData delivers its current value to an observer once the lifecycle is active, so
        // these callbacks may run straight away and need the adapters created above.
        viewModel.getInvoiceTaxes().observe(this, selectedTaxesObserver);
        viewModel.getItemTaxes().observe(this, availableTaxesObserver);
        viewModel.getProducts().observe(this, filteredProductsObserver);
        viewModel.getServices().observe(this, allProductsObserver);
        viewModel.getTermsAndConditions().observe(this, termsObserver);
        viewModel.getOtherCharges().observe(this, otherChargesObserver);
        viewModel.getCustomFields().observe(this, invoiceCustomFieldsObserver);
        viewModel.getListItemFieldsLive().observe(this, listItemCustomFieldsObserver);

        setupClientInput();
        setupItemDiscountWatchers();
        setupDiscountWatchers();
        dismissDatePicker();
        setupItemInputWatchers();
        refreshTotals();

        // Registered after the watchers so that line and client updates from the view model
        // recalculate totals through watchers that already exist.
        viewModel.getDiscountTypeLive().observe(this, selectedIndexObserver);
        viewModel.getProductList().observe(this, lineItemsObserver);
        viewModel.getClients().observe(this, clientsObserver);

        // Intent data is read only once everything is wired, since loading an estimate triggers
        // estimateDataObserver, which writes to nearly every section.
        loadIntentData();
        showClientAndDate();
    }

    /**
     * Builds one round-off option: the rounded amount and the difference original − rounded, both
     * to 2 places. Example: 123.45 with step 10 gives 120 and 3.45 for style 2 (down), 130 and
     * −6.55 for style 1 (up), and 120 and 3.45 for style 0 (nearest). Any other style leaves both
     * at 0.0.
     */
    private RoundOff buildRoundOff(double orgAmount, double perAmount, int style) {
        double differenceAmt = 0.0;
        double roundOffAmount = 0.0;

        if (style == 0) {
            differenceAmt = Utils.round(orgAmount - roundToNearest(orgAmount, perAmount), 2);
            roundOffAmount = Utils.round(roundToNearest(orgAmount, perAmount), 2);
        } else if (style == 1) {
            differenceAmt = Utils.round(orgAmount - roundUp(orgAmount, perAmount), 2);
            roundOffAmount = Utils.round(roundUp(orgAmount, perAmount), 2);
        } else if (style == 2) {
            differenceAmt = Utils.round(orgAmount - roundDown(orgAmount, perAmount), 2);
            roundOffAmount = Utils.round(roundDown(orgAmount, perAmount), 2);
        }

        return new RoundOff(roundOffAmount, differenceAmt);
    }

    /**
     * Copies a picked product into the form: its name, quantity "1", its rate formatted for
     * editing, description and unit. Focus moves to quantity. The inventory fields are hidden
     * because they apply only to new products.
     */
    private void fillProductFields(ProductEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            productInput.setText(entity.getProductName());
            quantityInput.setText("1");
            // Flagged before the rate text is set, so the product's stored rate decides whether
            // the typed rate is later written back.
            zeroRateItem = entity.getRate() <= 0.0;
            rateInput.setText(Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), entity.getRate(), 10));
            descriptionInput.setText(entity.getDescription());
            unitInput.setText(entity.getUnit());
            quantityInput.requestFocus();
            inventorySection.setVisibility(View.GONE);
            itemInfoSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the round-off choices: a down and an up option for steps 0.1, 0.5, 1, 5, 10 and 50,
     * plus larger steps once the integer part passes 100, 1000 and 10000. Example: 1234.56 also
     * gets 100, 500, 1000 and 5000, but not 10000.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double orgAmount) {
        ArrayList<RoundOff> list1 = new ArrayList<>();
        ArrayList<RoundOff> list2 = new ArrayList<>();

        try {
            // style 2 rounds down, style 1 rounds up
            list1.add(buildRoundOff(orgAmount, 0.1, 2));
            // Options go in down-then-up pairs for each step. The dialog shows them in this order
            // after duplicates are removed.
            list1.add(buildRoundOff(orgAmount, 0.1, 1));
            list1.add(buildRoundOff(orgAmount, 0.5, 2));
            list1.add(buildRoundOff(orgAmount, 0.5, 1));
            list1.add(buildRoundOff(orgAmount, 1.0, 2));
            list1.add(buildRoundOff(orgAmount, 1.0, 1));
            list1.add(buildRoundOff(orgAmount, 5.0, 2));
            list1.add(buildRoundOff(orgAmount, 5.0, 1));
            list1.add(buildRoundOff(orgAmount, 10.0, 2));
            list1.add(buildRoundOff(orgAmount, 10.0, 1));
            list1.add(buildRoundOff(orgAmount, 50.0, 2));
            list1.add(buildRoundOff(orgAmount, 50.0, 1));

            // The cast drops the fraction: 100.9 becomes 100, which does not pass the > 100 check,
            // so the 100 and 500 steps are not offered for it.
            int orgAmountInt = (int) orgAmount;

            // show 100s
            if (orgAmountInt > 100) {
                list1.add(buildRoundOff(orgAmount, 100.0, 2));
                list1.add(buildRoundOff(orgAmount, 100.0, 1));
                list1.add(buildRoundOff(orgAmount, 500.0, 2));
                list1.add(buildRoundOff(orgAmount, 500.0, 1));
            }

            // show 1000s
            if (orgAmountInt > 1000) {
                list1.add(buildRoundOff(orgAmount, 1000.0, 2));
                list1.add(buildRoundOff(orgAmount, 1000.0, 1));
                list1.add(buildRoundOff(orgAmount, 5000.0, 2));
                list1.add(buildRoundOff(orgAmount, 5000.0, 1));
            }

            // show 10000s
            if (orgAmountInt > 10000) {
                list1.add(buildRoundOff(orgAmount, 10000.0, 2));
                list1.add(buildRoundOff(orgAmount, 10000.0, 1));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // removing duplicates and zero options
        for (int i = 0; i < list1.size(); i++) {
            // Keeps the first of equal options, as decided by RoundOff.equals, and drops any
            // option whose value or amount is zero. Example: 120.00 with step 10 gives a
            // difference of 0 both ways, so neither appears. Errors while building keep whatever
            // options were made before the failure.
            if (!list2.contains(list1.get(i)) && list1.get(i).getValue() != 0 && list1.get(i).getAmount() != 0) {
                list2.add(list1.get(i));
            }
        }
        return list2;
    }

    private void setupInvoiceCustomFieldRecycler() {
        headerCustomFieldAdapter = new InvoiceCustomFieldAdapter(appContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        customFieldRecycler.setLayoutManager(layoutManager);
        customFieldRecycler.setAdapter(headerCustomFieldAdapter);
    }

    /**
     * Turns the JSON array of item custom field names from device settings into empty models, one
     * per name. A null result, e.g. no setting stored, gives an empty list. The values typed later
     * are read straight from the recycler's rows when an item is saved.
     */
    private void setupListItemFieldRecycler() {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> fieldList = new Gson().fromJson(deviceSettings.getListItemCustomField(), type);
        List<ListItemCustomFieldModel> fieldModels = new ArrayList<>();
        for (String fieldName : fieldList != null ? fieldList : new ArrayList<String>()) {
            ListItemCustomFieldModel fieldModel = new ListItemCustomFieldModel();
            fieldModel.setFieldName(fieldName);
            fieldModels.add(fieldModel);
        }
        listItemFieldAdapter = new CustomFieldAdapter2(appContext, fieldModels);

        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listItemFieldRecycler.setLayoutManager(layoutManager);
        listItemFieldRecycler.setAdapter(listItemFieldAdapter);
    }

    /**
     * Other charges start collapsed. Their values arrive through otherChargesObserver and the
     * estimate merge in setOtherChargeData.
     */
    private void setupOtherChargeRecycler() {
        otherChargeAdapter = new OtherChargeAdapter(appContext, this, deviceSettings);

        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        otherChargeRecycler.setLayoutManager(layoutManager);
        otherChargeRecycler.setNestedScrollingEnabled(false);
        otherChargeRecycler.setAdapter(otherChargeAdapter);

        toggleOtherChargeSection(false);
    }

    /**
     * The placeholder entry (client type 5) opens AddClientActivity with the name typed before the
     * pick, and puts that name back in the field. A real client clears focus and fills the
     * details. The keyboard is hidden in both cases.
     */
    private void onClientItemClicked(AdapterView<?> parent, View view, int position, long id) {
        selectedClient = (ClientEntity) parent.getAdapter().getItem(position);
        // A null item from the adapter would throw here before the later null check is reached.
        if (selectedClient.getClientType() == 5) {
            Intent intent = new Intent(appContext, AddClientActivity.class);
            intent.putExtra("client_type", 1);
            intent.putExtra("get_result", "");
            intent.putExtra("client_name", typedClientName);
            startActivityForResult(intent, 1507);
            clientInput.setText(Utils.getAccountName(this, typedClientName));
        } else {
            clientInput.clearFocus();
            if (Utils.isObjNotNull(selectedClient)) {
                showClientDetails(selectedClient);
            }
        }

        Utils.hideKeyboard(this);
    }

    /**
     * The item tax list uses no-op callbacks: toggling an item tax does not refresh the estimate
     * totals, only the line being entered.
     */
    private void setupItemTaxRecycler() {
        itemTaxAdapter = new ProductListAdapter3(appContext, new DialogActions() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onItemClicked(String type, int position) {
            }
        }, deviceSettings);

        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        itemTaxRecycler.setLayoutManager(layoutManager);
        itemTaxRecycler.setNestedScrollingEnabled(false);
        itemTaxRecycler.setAdapter(itemTaxAdapter);
    }

    private void onClientInputClicked(View v) {
        if (clients != null && !clients.isEmpty()) clientInput.showDropDown();
    }

    /**
     * This activity is the callback for the transaction tax rows, so toggling a tax reaches
     * onItemClicked or onDismiss, which both refresh the totals.
     */
    private void setupTransactionTaxRecycler() {
        transactionTaxAdapter = new ProductListAdapter3(appContext, this, deviceSettings);

        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        transactionTaxRecycler.setLayoutManager(layoutManager);
        transactionTaxRecycler.setNestedScrollingEnabled(false);
        transactionTaxRecycler.setAdapter(transactionTaxAdapter);
    }

    /**
     * Makes the field focusable again on touch, then returns false so the touch still goes to the
     * view's normal handling and opens the keyboard.
     */
    private static boolean onClientInputTouched(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Loads the saved transaction discount only when the discount-on flag is 0 (transaction
     * level). discFlag 0 restores a percentage; anything else restores an amount. For any other
     * mode, or no saved discount, both fields are cleared and the type goes back to percent.
     */
    private void setDiscountData(EstDiscEntity entity) {
        String emptyText = "";
        // setDiscountType clears both inputs, so it is called before the saved value is written
        // into the visible field.
        if (entity != null && viewModel.getDiscountOnFlag() == 0) {
            if (entity.getDiscFlag() == 0) {
                setDiscountType(0);
                String percentText = Utils.isObjNotNull(deviceSettings)
                        ? Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), entity.getDiscPercentage(), 13) : emptyText;
                discountPercentInput.setText(percentText);
            } else {
                setDiscountType(1);
                String amountText = Utils.isObjNotNull(deviceSettings)
                        ? Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), entity.getDiscAmount(), 11) : emptyText;
                discountAmountInput.setText(amountText);
            }
        } else {
            discountPercentInput.setText("");
            discountAmountInput.setText("");
            setDiscountType(0);
        }
    }

    /**
     * Posted to the main thread once the stored product has been updated; the line takes the
     * entered quantity and is added.
     */
    private void onProductUpdated() {
        selectedProduct.setQty(viewModel.getQuantity());
        onProductAdded(selectedProduct);
    }

    /**
     * 1 turns on item-level discount and clears the transaction fields, 0 turns on
     * transaction-level discount and clears the item fields, and any other value hides and clears
     * both. The mode is stored in the view model first, so the watchers fired by the clearing see
     * the new mode.
     */
    private void setDiscountOnSetting(int discountSetting) {
        viewModel.setDiscountOnFlag(discountSetting);
        if (discountSetting == 1) {
            itemDiscountLayout.setVisibility(View.VISIBLE);
            transactionDiscountLayout.setVisibility(View.GONE);
            discountAmountInput.setText("");
            discountPercentInput.setText("");
        } else if (discountSetting == 0) {
            itemDiscountLayout.setVisibility(View.GONE);
            transactionDiscountLayout.setVisibility(View.VISIBLE);
            itemDiscountPercentInput.setText("");
            itemDiscountAmountInput.setText("");
        } else {
            itemDiscountLayout.setVisibility(View.GONE);
            transactionDiscountLayout.setVisibility(View.GONE);
            discountAmountInput.setText("");
            discountPercentInput.setText("");
            itemDiscountPercentInput.setText("");
            itemDiscountAmountInput.setText("");
        }
    }

    /**
     * Runs on a worker thread after the user confirms reuse of an existing product. Form values
     * are written onto the product, which is stored with enable 0 and push flag 2. An inventory
     * recalculation is scheduled, and the line is added on the main thread afterwards.
     */
    private void updateSelectedProduct() {
        long organisationId = PreferenceUtils.readFromPreferences(appContext, "organisation_id", 0L);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(appContext);
        selectedProduct.setTaxRate(0.0);
        selectedProduct.setDescription(descriptionInput.getText().toString().trim());
        selectedProduct.setOrgId(organisationId);
        selectedProduct.setEnable(0);
        selectedProduct.setUnit(unitInput.getText().toString().trim());
        selectedProduct.setEnableInvoice(inventoryToggle.isChecked());
        selectedProduct.setPushFlag(2);
        selectedProduct.setRate(viewModel.getRate3());
        selectedProduct.setAppliedProductTaxList(getSelectedTaxes());
        selectedProduct.setQty(viewModel.getQuantity());
        selectedProduct.setTotal(viewModel.calculateAmountDue());
        selectedProduct.setDiscountAmount(viewModel.calculateDiscount());
        selectedProduct.setDiscountPercent(viewModel.getSurchargePercent());
        selectedProduct.setDiscountFlag(viewModel.getSurchargeType());
        if (inventoryToggle.isChecked()) {
            // With inventory on, the remaining stock for this product is set to opening stock
            // minus the line quantity. Example: opening 50 and quantity 8 give 42 in the map used
            // by the search dropdown.
            viewModel.getRemainingStock().put(selectedProduct.getUniqueKeyProduct(), selectedProduct.getOpeningStockQty() - selectedProduct.getQty());
        }
        database.productDao().updateProduct(selectedProduct);
        InventoryCalculationWorkManager.scheduleRecalculation(this, selectedProduct.isEnableInvoice() ? 222 : 333,
                Collections.singletonList(selectedProduct.getUniqueKeyProduct()), false, false);
        // The view updates go back to the main thread through mainHandler, since this method runs
        // off it.
        mainHandler.post(() -> onProductUpdated());
    }

    /**
     * 0 shows the percent field and anything else shows the amount field with the currency symbol.
     * Both fields are cleared on every switch, so a value typed before switching does not carry
     * over. Totals are refreshed at the end.
     */
    private void setDiscountType(int discountSetting) {
        if (discountSetting == 0) {
            discountTypeInput.setText(getString(2131888611));
            discountAmountInput.setVisibility(View.GONE);
            discountPercentInput.setVisibility(View.VISIBLE);
            viewModel.setDiscountType(0);
            discountAmountInput.setText("");
            discountPercentInput.setText("");
            discountPercentInput.requestFocus();
        } else {
            discountTypeInput.setText(deviceSettings.getCurrencySymbol());
            discountPercentInput.setVisibility(View.GONE);
            discountAmountInput.setVisibility(View.VISIBLE);
            discountAmountInput.setText("");
            discountPercentInput.setText("");
            viewModel.setDiscountType(1);
            discountAmountInput.requestFocus();
        }
        refreshTotals();
    }

    /**
     * The emitted value is not read; every emission runs the full init.
     */
    private void onDataLoaded(Boolean loaded) {
        init();
    }

    /**
     * Same two-choice dropdown as the item discount, but for the transaction discount: position 0
     * is percent and position 1 is the currency amount.
     */
    private void setupDiscountTypeDropdown() {
        ArrayList<String> discountSetupList = new ArrayList<>();
        discountSetupList.add(getString(2131888611));
        discountSetupList.add(deviceSettings.getCurrencySymbol());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, 2131493544, discountSetupList);
        discountTypeInput.setAdapter(arrayAdapter);
        discountTypeInput.setThreshold(1);
        discountTypeInput.setEnabled(true);

        discountTypeInput.setOnClickListener(view -> onDiscountTypeClicked(discountSetupList, view));
        discountTypeInput.setOnFocusChangeListener((view, b) -> onDiscountTypeFocusChanged(discountSetupList, view, b));
        discountTypeInput.setOnItemClickListener((adapterView, view, i, l) -> onDiscountTypeSelected(adapterView, view, i, l));

        if (!viewModel.isEditMode()) {
            setDiscountType(0);
        }
    }

    /**
     * Throws if the theme has no action bar or the toolbar has no navigation icon. The back arrow
     * goes through onBackPressed, so it also shows the unsaved-changes prompt.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(2131099730), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * A null list is ignored, which keeps the previous products.
     */
    private void setAllProducts(List<ProductEntity> products) {
        if (Utils.isObjNotNull(products)) {
            allProducts = products;
        }
    }

    /**
     * Copies header, footer and notes for any loaded estimate. Number, dates, sales reference and
     * PO fields are taken only in edit mode, so a duplicate keeps its new number and today's date.
     * A JSON error in the terms is logged and reported; fields set before it stay.
     */
    private void setEstimateData(EstimateEntity estimateEntity) {
        try {
            if (Utils.isObjNotNull(estimateEntity)) {
                viewModel.setHeader(estimateEntity.getHeaderEstimate());
                viewModel.setFooter(estimateEntity.getFooterEstimate());
                viewModel.setNotes(estimateEntity.getNotes());
                notesInput.setText(estimateEntity.getNotes());
                updateHeaderFooterStatus();

                if (viewModel.isEditMode()) {
                    estimateNumberText.setText(estimateEntity.getEstimateNumber());
                    viewModel.setEstimateNumber(estimateEntity.getEstimateNumber());

                    if (Utils.isStringNotNull(viewModel.getSalesId())) {
                        referenceSection.setVisibility(View.VISIBLE);
                        String refNo = " : " + viewModel.getSalesId();
                        referenceText.setText(refNo);
                    }
                    if (Utils.isObjNotNull(deviceSettings)) {
                        dateText.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat()), estimateEntity.getCreateDate()));
                        viewModel.setEstimateDate(estimateEntity.getCreateDate());
                    }

                    // PO number and date
                    viewModel.setPoNumber(estimateEntity.getPoNumber());
                    poNumberInput.setText(estimateEntity.getPoNumber());
                    String date = Utils.isObjNotNull(estimateEntity.getPoDate()) ? DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettings.getDateFormat())
                            , estimateEntity.getPoDate()) : getString(2131889039);
                    poDateText.setText(date);
                    viewModel.setPoDate(estimateEntity.getPoDate());
                }

                if (Utils.isObjNotNull(estimateEntity)) {
                    updateHeaderFooterStatus();
                    if (Utils.isStringNotNull(estimateEntity.getTermAndCondition())) {
                        // The terms are parsed as a raw List, which Gson fills with the JSON
                        // array's elements.
                        List<String> terms = new Gson().fromJson(estimateEntity.getTermAndCondition(), List.class);
                        viewModel.setTermsAndConditions(terms);
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each new product list rebuilds the search adapter so the dropdown and the remaining stock
     * map stay current.
     */
    private void setFilteredProducts(List<ProductEntity> products) {
        if (Utils.isObjNotNull(products)) {
            filteredProducts = products;
            setupProductSearch();
        }
    }

    /**
     * The number is the format prefix followed by the next number, with no separator. Example:
     * prefix "EST" and number 15 give "EST15".
     */
    private void setNewEstimateNumber() {
        String estimateNo = viewModel.getFormatNo().getEstimateFormatName() + viewModel.getFormatNo().getEstimateFormatNo();
        estimateNumberText.setText(estimateNo);
        viewModel.setEstimateNumber(estimateNo);
    }

    private void reloadOtherCharges() {
        viewModel.loadOtherCharges();
    }

    /**
     * With neither header nor footer text, the row shows the add state; if either is present it
     * shows the edit state, with a tinted edit icon. The edit drawable is tinted only if it loads.
     */
    private void updateHeaderFooterStatus() {
        if (!Utils.isStringNotNull(viewModel.getHeader()) && !Utils.isStringNotNull(viewModel.getFooter())) {
            headerFooterDoneIcon.setVisibility(View.GONE);
            headerFooterAddIcon.setVisibility(View.VISIBLE);
            headerFooterStatusText.setText(2131886158);
            headerFooterStatusText.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable editDrawable = ContextCompat.getDrawable(this, 2131231206);
            if (editDrawable != null) {
                DrawableCompat.setTint(editDrawable, getResources().getColor(2131099761));
            }

            headerFooterDoneIcon.setVisibility(View.VISIBLE);
            headerFooterAddIcon.setVisibility(View.GONE);
            headerFooterStatusText.setCompoundDrawablesWithIntrinsicBounds(editDrawable, null, null, null);
            headerFooterStatusText.setCompoundDrawablePadding(10);
            headerFooterStatusText.setText(2131887128);
        }
    }

    /**
     * Shows the stock detail fields only while inventory tracking is switched on.
     */
    private void onInventoryCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            stockDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            stockDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Merges the estimate's saved charges into the charge accounts by unique charge-account key,
     * keeping the account's name and flagging zero amounts. Example: a saved charge for key K with
     * amount 0 replaces account K's entry and gets the zero flag set. The adapter is refreshed
     * even when there is nothing to merge.
     */
    private void setOtherChargeData(List<OtherChargeEntity> charges) {
        if (Utils.isObjNotNull(charges) && Utils.isObjNotNull(otherCharges)) {
            for (int j = 0; j < otherCharges.size(); j++) {
                for (int k = 0; k < charges.size(); k++) {
                    if (otherCharges.get(j).getUniqueKeyOtherChargeAccountEntry().equals(charges.get(k).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity entity = charges.get(k);
                        entity.setOtherChargeName(otherCharges.get(j).getOtherChargeName());
                        if (charges.get(k).getChargeAmount() == 0) {
                            entity.setOtherChargeIsZero(true);
                        } else {
                            entity.setOtherChargeIsZero(false);
                        }
                        otherCharges.set(j, entity);
                    }
                }
            }
        }
        otherChargeAdapter.setCharges(otherCharges);
    }

    /**
     * A CompoundButton holds one checked-change listener, and onCreate sets this one last, so this
     * handler is the one that runs.
     */
    private void onInventorySwitchToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            stockDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            stockDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The assignment inside the condition takes the view model's current line list, if any, as
     * lineItems; otherwise an empty list is used, so lineItems is not left null.
     */
    private void setupProductRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        productRecycler.setLayoutManager(layoutManager);
        productRecycler.setFocusable(false);
        productRecycler.setNestedScrollingEnabled(false);
        productRecycler.setAdapter(productListAdapter);
        if (Utils.isObjNotNull(lineItems = viewModel.getProductList().getValue())) {
            productListAdapter.setProducts(lineItems);
        } else {
            lineItems = new ArrayList<>();
        }
    }

    /**
     * Runs on a worker thread: the preference that shows the unsaved-changes prompt is turned off
     * and saved, then the activity finishes.
     */
    private void disableUnsavedMessage() {
        deviceSettings.setShowUnsavedMessage(false);
        new FormatNoStore().insertUpdateAppSetting(deviceSettings);
        finish();
    }

    /**
     * Skipped while finishing so no adapter is attached to a closing screen. Each rebuild passes
     * the remaining stock map so the dropdown can show current stock.
     */
    private void setupProductSearch() {
        if (!isFinishing()) {
            ProductSearchAdapter2 adapter = new ProductSearchAdapter2(appContext, filteredProducts, viewModel.getRemainingStock(), deviceSettings);
            productInput.setThreshold(1);
            productInput.setAdapter(adapter);
            productInput.setDropDownHeight(360);
            productInput.setDropDownVerticalOffset(3);
            productInput.setEnabled(true);
            productInput.setOnFocusChangeListener((view, b) -> onProductFocusChanged(view, b));
            productInput.setOnClickListener(this::onProductInputClicked);
            productInput.setOnItemClickListener((adapterView, view, i, l) -> onProductItemClicked(adapterView, view, i, l));
        }
    }

    /**
     * Writes the rate typed for the line back to the stored product and schedules an inventory
     * recalculation, with mode 222 for tracked products and 333 otherwise. Runs on a worker thread
     * started by addLineItem.
     */
    private void updateProductRate(final ProductEntity product) {
        if (Utils.isObjNotNull(product)) {
            product.setRate(viewModel.getRate3());
            AccountingAppDatabase.getInstance(appContext).productDao().updateProduct(product);
            InventoryCalculationWorkManager.scheduleRecalculation(this, product.isEnableInvoice() ? 222 : 333, Collections.singletonList(product.getUniqueKeyProduct()), false, false);
        }
    }

    /**
     * The item tax rows are computed on subtotal minus the item discount. Example: rate 50 ×
     * quantity 2 = 100 with 10 off gives a base of 90.
     */
    private void updateItemDiscount() {
        itemTaxAdapter.setCalculatedProductTotal(viewModel.getSubtotal() - viewModel.calculateDiscount());
        itemDiscountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), viewModel.calculateDiscount(), false));
        itemTaxAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the line, refreshes the list and pushes it to the view model, then resets the form
     * and collapses it back to the add button. A null entity still resets the form. Any exception
     * is only logged.
     */
    public void onProductAdded(ProductEntity productEntity) {
        try {
            if (Utils.isObjNotNull(productEntity)) {
                lineItems.add(productEntity);
                productListAdapter.setProducts(lineItems);
                productListAdapter.notifyDataSetChanged();
            }
            // The view model must get the updated list: its totals, exports and saves read the
            // line list from it, not from this activity.
            viewModel.setProductList(lineItems);
            resetItemInputs();
            itemEntryLayout.setVisibility(View.GONE);
            addItemLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A one-off number chosen in the format dialog. setSkipFormatNo(true) marks that the stored
     * numbering format is not the source of this number.
     */
    @Override
    public void onOneTimeTransactionNoChange(String prefix, long number) {
        viewModel.setSkipFormatNo(true);
        viewModel.setEstimateNumber(prefix.concat(String.valueOf(number)));
        estimateNumberText.setText(prefix.concat(String.valueOf(number)));
    }

    /**
     * Estimate rows are selectable only when an existing estimate was opened.
     */
    @Override
    public boolean isSelectable() {
        return estimateClient != null;
    }

    /**
     * The format dialog saved a new prefix and number: both are written into the format entity,
     * the skip flag is cleared, and the number is rebuilt as prefix plus number.
     */
    @Override
    public void onFormatSaved(String prefix, long endNo, int indexValue) {
        viewModel.getFormatNo().setEstimateFormatName(prefix);
        viewModel.getFormatNo().setEstimateFormatNo(endNo);
        viewModel.setSkipFormatNo(false);
        viewModel.setEstimateNumber(prefix.concat(String.valueOf(endNo)));
        estimateNumberText.setText(prefix.concat(String.valueOf(endNo)));
    }

    /**
     * The export fragment asks for its data here; the bundle is rebuilt on every call.
     */
    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Opens the format dialog pre-filled with the current number; its result arrives through
     * onOneTimeTransactionNoChange or onFormatSaved.
     */
    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        formatNoDialog.initialization(estimateNumberText.getText().toString().trim(), this);
        formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
    }

    /**
     * Only the "send" operation is handled: the invoice details and PDF uri go to
     * EmailTemplateActivity, and this screen finishes. Other operations are ignored.
     */
    @Override
    public void onExportReady(Uri uri, InvoiceObject object, String operation) {
        switch (operation) {
            case "send":
                Bundle dataBundle = Utils.getInvoiceDetailsForTemplate(object);
                Intent emailIntent = new Intent(getApplicationContext(), EmailTemplateActivity.class);
                emailIntent.putExtra("invoiceObject", dataBundle);
                emailIntent.putExtra("pdfUri", uri.toString());
                startActivity(emailIntent);
                finish();
                break;
        }
    }

    /**
     * Removes the line at the position, like onDeleteItem, but without the empty-list check, so an
     * out-of-range position throws.
     */
    @Override
    public void onIncrement(int position) {
        lineItems.remove(position);
        viewModel.setProductList(lineItems);
        updateDiscountAmount();
        transactionTaxAdapter.notifyDataSetChanged();
    }

    /**
     * Reports visibility by edit mode.
     */
    @Override
    public boolean isVisible() {
        return viewModel.isEditMode();
    }

    /**
     * Asks how to convert an estimate that already has a sale. Without a sales id it offers
     * save-and-convert; with one the save option is hidden and a different message is shown. The
     * dialog is not cancelable, so only its buttons close it.
     */
    public void showConvertDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(2131493141);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView convertInvoice = dialog.findViewById(2131297206);
        convertInvoice.setText(Html.fromHtml(getString(2131889435)));
        dialog.findViewById(2131296830).setOnClickListener(view1 -> cancelDialog(dialog, view1));
        // The save option is wired only when there is no linked sale; that is the only path that
        // registers convertToSaleObserver.
        if (!Utils.isStringNotNull(viewModel.getSalesId())) {
            dialog.findViewById(2131297410).setOnClickListener(view1 -> onSaveClicked(dialog, view1));
        } else {
            convertInvoice.setText(Html.fromHtml(getString(2131889436)));
            dialog.findViewById(2131297410).setVisibility(View.GONE);
        }
        dialog.findViewById(2131300127).setOnClickListener(view -> onConvertClicked(dialog, view));
        dialog.show();
    }

    /**
     * Fills a Bundle with a serialised InvoiceObject for the PDF export. The same Bundle is
     * reused, so when validation fails the data from the previous successful call is returned, or
     * an empty bundle on the first call.
     */
    public Bundle buildExportBundle() {
        if (exportBundle == null) {
            exportBundle = new Bundle();
        }
        // Both checks must pass: the estimate must be valid for update and its total not negative.
        if (viewModel.validateForUpdate() && viewModel.validateNonNegativeTotal()) {
            // The PDF path is the estimate PDF directory plus the estimate number run through
            // verifyFileName, so a number with disallowed characters still yields a usable file
            // name.
            String pdfFileName = StorageUtils.getInvoicePdfDirectory(this, 333) + StorageUtils.verifyFileName(viewModel.getEstimateNumber());
            deviceSettings = viewModel.getDeviceSettings();
            List<String> terms = new ArrayList<>();

            // Edit mode always exports the terms list; a new estimate exports it only when the
            // field visibility setting shows terms. Without a setting terms show, as they are
            // saved then (the view model's default FieldVisibilityEntity).
            if (viewModel.isEditMode()) {
                terms = viewModel.getTermsAndConditions().getValue();
            } else if (fieldVisibility == null || fieldVisibility.getShowTermsCondition()) {
                terms = viewModel.getTermsAndConditions().getValue();
            }

            // Round-off, item and charge values come straight from the view model's state; the
            // zeros in the constructor call fill fields the estimate layout does not use.
            double roundoff = viewModel.calculateRoundOff();
            List<InvoiceCustomFieldModel> customFields = viewModel.getCustomFields().getValue();

            InvoiceObject exportObject =
                    new InvoiceObject(this, 333, deviceSettings, viewModel.getClient(), viewModel.getProductList().getValue(), terms, customFields,
                            viewModel.buildTaxUtility(), viewModel.getDiscountOnFlag(), viewModel.getDiscountType() == 1,
                            viewModel.getRoundedDiscountPercent(), viewModel.getDiscountAmount6(),
                            0.0, 0.0, roundoff, 0.0, viewModel.getEstimateNumber(), Utils.getDateText(deviceSettings, viewModel.getEstimateDate()),
                            "", viewModel.getSalesId(), viewModel.getHeader(), viewModel.getFooter(), viewModel.getPoNumber(),
                            Utils.getDateText(deviceSettings, viewModel.getPoDate()), viewModel.getCurrentSignature(),
                            pdfFileName, viewModel.getAllTaxes(), new ArrayList<>(), false);

            // The exported client's names are converted through getAccountName, changing the
            // client entity the export object returned.
            ClientEntity clientEntity = exportObject.getClient();
            if (Utils.isObjNotNull(clientEntity)) {
                clientEntity.setOrgName(Utils.getAccountName(appContext, clientEntity.getOrgName()));
                clientEntity.setContactPersonName(Utils.getAccountName(appContext, clientEntity.getContactPersonName()));
            }
            exportBundle.putSerializable("exportData", exportObject);
        }
        return exportBundle;
    }

    /**
     * Deletes a line only while the list is non-empty, then updates the view model, the discount
     * and the tax rows.
     */
    @Override
    public void onDeleteItem(int position) {
        if (!lineItems.isEmpty()) {
            lineItems.remove(position);
            viewModel.setProductList(lineItems);
            updateDiscountAmount();
            transactionTaxAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Screen mode value shared with the adapters and the export code.
     */
    @Override
    public int getMode() {
        return 333;
    }

    @Override
    public void onSelect(int type) {
        Utils.showToastMsg(this, getString(type));
    }

    /**
     * Called after the view model resets the form, e.g. once a save completes. A screen opened
     * from the dashboard's create button goes to the estimate list first. Nothing happens while
     * shouldFinish is false.
     */
    @Override
    public void onReset() {
        if (shouldFinish) {
            if (fromDashboard) {
                startActivity(new Intent(this, EstimateListActivity.class));
            }
            finish();
        }
    }

    /**
     * The field shows the absolute amount; applyRoundOff turns the sign into the radio choice and
     * recalculates.
     */
    @Override
    public void onRoundOffPicked(double roundOffAmount) {
        roundOffInput.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), Math.abs(roundOffAmount), false));
        applyRoundOff(roundOffAmount);
    }

    /**
     * Hides the keyboard only while some view has focus.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The signature belongs to the client it was captured for. It is cleared and the row reset
     * when there was no previous client or the unique key differs. Re-selecting the same client
     * keeps it.
     */
    void resetSignatureIfClientChanged(ClientEntity client) {
        if (!Utils.isObjNotNull(viewModel.getClient()) || !viewModel.getClient().getUniqueKeyClient().equals(client.getUniqueKeyClient())) {
            viewModel.setCurrentSignature(null);
            signatureDoneIcon.setVisibility(View.GONE);
            signatureAddIcon.setVisibility(View.VISIBLE);
            signatureText.setText(2131886158);
            signatureText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Handles results from child screens: new client (1507), attachments, signature, terms (222),
     * header/footer (333), tax and discount settings (899) and other charges. Only RESULT_OK is
     * acted on. The same codes 222 and 333 are used for inventory scheduling elsewhere, with a
     * different meaning.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1507 && resultCode == RESULT_OK) {
            // client added
            ClientEntity addClient = (ClientEntity) data.getSerializableExtra("client_data");
            // The focus listener is detached while the field is written, and reattached after the
            // client is shown.
            clientInput.setOnFocusChangeListener(null);
            if (addClient != null) {
                selectedClient = addClient;
                clientInput.setText(Utils.getAccountName(this, addClient.getOrgName()));
            }
            // Runs even when the result held no client, in which case showClientDetails clears the
            // client area.
            showClientDetails(addClient);
            clientInput.setOnFocusChangeListener(clientFocusListener);
        } else if (requestCode == Constance.ATTACHMENT_REQUEST && resultCode == RESULT_OK) {
            // attachments
            try {
                attachmentCountText.setVisibility(View.VISIBLE);
                if (Utils.isObjNotNull(data)) {
                    ArrayList<AttachmentEntity> attachmentEntityList = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                    if (Utils.isObjNotNull(attachmentEntityList)) {
                        // An empty returned list hides the badge again; the view model still gets
                        // the empty list.
                        if (!Utils.isListNotNull(attachmentEntityList)) {
                            attachmentCountText.setVisibility(View.GONE);
                        }
                        attachmentCountText.setText(String.valueOf(attachmentEntityList.size()));
                        viewModel.setAttachments(attachmentEntityList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == signatureRequestCode && resultCode == RESULT_OK) {
            // signature
            AttachmentEntity signatureAttachment = (AttachmentEntity) data.getSerializableExtra("SignatureData");
            // Stored before the file check, so a signature whose file exists in neither directory
            // is kept but the row stays unchanged.
            viewModel.setCurrentSignature(signatureAttachment);
            if (Utils.isObjNotNull(viewModel.getCurrentSignature())) {
                String existingSignatureName = viewModel.getCurrentSignature().getFileName();
                if (Utils.isStringNotNull(existingSignatureName)) {
                    // Looks in the attachment download directory and then the temp directory;
                    // estimateDataObserver uses the client-signature directory for saved
                    // signatures.
                    File savedPath = new File(StorageUtils.getAttachmentImageDownloadDirectory(this), existingSignatureName);
                    File tempFile = new File(StorageUtils.getTempDirectory(this), existingSignatureName);
                    if (savedPath.exists()) {
                        Drawable editDrawable = ContextCompat.getDrawable(this, 2131231206);
                        if (editDrawable != null) {
                            DrawableCompat.setTint(editDrawable, getResources().getColor(2131099761));
                        }
                        signatureAddIcon.setVisibility(View.GONE);
                        signatureText.setCompoundDrawablesWithIntrinsicBounds(editDrawable, null, null, null);
                        signatureText.setCompoundDrawablePadding(10);
                        signatureText.setText(2131887128);
                        signatureDoneIcon.setVisibility(View.VISIBLE);
                    } else if (tempFile.exists()) {
                        Drawable editDrawable = ContextCompat.getDrawable(this, 2131231206);
                        if (editDrawable != null) {
                            DrawableCompat.setTint(editDrawable, getResources().getColor(2131099761));
                        }
                        signatureAddIcon.setVisibility(View.GONE);
                        signatureText.setCompoundDrawablesWithIntrinsicBounds(editDrawable, null, null, null);
                        signatureText.setCompoundDrawablePadding(10);
                        signatureText.setText(2131887128);
                        signatureDoneIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                signatureDoneIcon.setVisibility(View.GONE);
                signatureAddIcon.setVisibility(View.VISIBLE);
                signatureText.setText(2131886158);
                signatureText.setCompoundDrawables(null, null, null, null);
            }
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            try {
                if (Utils.isObjNotNull(data)) {
                    String terms = data.getStringExtra("selectedtAndCList");
                    // Terms come back as JSON and are parsed into a raw List before being stored
                    // in the view model.
                    termsAndConditions = new Gson().fromJson(terms, List.class);
                    viewModel.setTermsAndConditions(termsAndConditions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            // Each part is replaced only if the result carries it, so a screen returning only a
            // header keeps the current footer.
            if (data.hasExtra("headerData")) {
                viewModel.setHeader(data.getStringExtra("headerData"));
            }

            if (data.hasExtra("footerData")) {
                viewModel.setFooter(data.getStringExtra("footerData"));
            }

            updateHeaderFooterStatus();
        } else if (requestCode == 899 && resultCode == RESULT_OK) {
            // tax and discount setting
            applyTaxAndDiscountSettings(data.getIntExtra("discount_setting", 0),
                    (List<TaxAccountDetailEntity>) data.getSerializableExtra("tax_setting"));
        } else if (requestCode == otherChargeRequestCode && resultCode == RESULT_OK) {
            // Reloading the charge accounts runs off the main thread; the view model then updates
            // otherChargesObserver.
            new Thread(this::reloadOtherCharges).start();
        }
    }

    /**
     * Gives any export fragment this activity as its data source and result listener, including
     * one recreated by the fragment manager.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportInvoicePdfFragment) {
            final ExportInvoicePdfFragment exportFragment = (ExportInvoicePdfFragment) fragment;
            exportFragment.setBundleProvider(this);
            exportFragment.setExportListener(this);
        }
    }

    /**
     * With the unsaved-changes prompt enabled in device settings a non-cancelable dialog asks
     * first; otherwise the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if (deviceSettings != null && deviceSettings.isShowUnsavedMessage()) {
            UnsavedChangesDialog unSavedAlertDialog = new UnsavedChangesDialog();
            unSavedAlertDialog.setCancelable(false);
            unSavedAlertDialog.configure(this, this);
            unSavedAlertDialog.show(getSupportFragmentManager(), "UnSavedAlertDialog");
        } else {
            finish();
        }
    }

    /**
     * Cancelling the PO date picker clears the PO date and shows the placeholder text again.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        Log.d("checkkk", "onCancel");
        viewModel.setPoDate(null);
        poDateText.setText(getResources().getString(2131889039));
    }

    /**
     * Dispatches every registered click by view id. Any exception in a branch is logged and the
     * tap is ignored.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            String contactPersonName = "";
            int i = 0;
            switch (id) {
                case 2131296463:
                    startActivity(new Intent(this, AddCustomFieldActivity.class));
                    break;
                case 2131296479:
                    startActivity(new Intent(this, ShowAndHideFieldActivity.class));
                    break;
                // Collapses the entry form, shows the add button and drops any picked product.
                case 2131296480:
                    itemEntryLayout.setVisibility(View.GONE);
                    addItemLayout.setVisibility(View.VISIBLE);
                    if (Utils.isObjNotNull(deviceSettings) && deviceSettings.isInventoryEnable()) {
                        inventorySection.setVisibility(View.VISIBLE);
                    }
                    selectedProduct = null;
                    break;
                case 2131296501:
                    startActivityForResult(new Intent(this, OtherChargeActivity.class), otherChargeRequestCode);
                    break;
                case 2131296509:
                    // save item: collect the filled list item custom fields first
                    if (listItemCustomFields.size() >= 0) {
                        // Reads the value of each item custom field from the recycler's attached
                        // rows, keeping only fields with text and clearing them afterwards. Rows
                        // not attached to the recycler are not read.
                        ArrayList<ListItemCustomFieldModel> listItemFieldList = new ArrayList<>();
                        for (; i < listItemFieldRecycler.getChildCount(); i++) {
                            ListItemCustomFieldModel listItemFieldModel = new ListItemCustomFieldModel();
                            View itemRowView = listItemFieldRecycler.getChildAt(i);
                            TextView fieldNameTextView = itemRowView.findViewById(2131297440);
                            EditText fieldValueTextView = itemRowView.findViewById(2131297441);
                            if (Utils.isStringNotNull(fieldValueTextView.getText().toString())) {
                                listItemFieldModel.setFieldName(fieldNameTextView.getText().toString());
                                listItemFieldModel.setFieldValue(fieldValueTextView.getText().toString());
                                listItemFieldList.add(listItemFieldModel);
                                fieldValueTextView.setText("");
                                quantityInput.requestFocus();
                            }
                        }
                        viewModel.setListItemFields(listItemFieldList);
                    }
                    // An empty or zero rate only shows a warning; the line is still added. The
                    // discount is refreshed afterwards for the new line set.
                    if (isItemInputValid()) {
                        String rateText = rateInput.getText().toString().trim();
                        if (!Utils.isStringNotNull(rateText)
                                || Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), rateText, 11) == 0.0) {
                            Utils.showToastMsg(appContext, appContext.getString(2131886233));
                        }
                        Utils.shouldClickButton(view);
                        addLineItem();
                        updateDiscountAmount();
                        break;
                    }
                    Utils.showToastMsg(appContext, getString(2131887963));
                    break;
                case 2131296520: {
                    Utils.shouldClickButton(view);
                    Intent termsIntent = new Intent(appContext, TermsAndConditionActivity.class);
                    termsIntent.putExtra("tAndCList", new Gson().toJson(termsAndConditions));
                    startActivityForResult(termsIntent, 222);
                    break;
                }
                case 2131296661: {
                    Intent attachmentIntent = new Intent(this, AttachmentActivity.class);
                    attachmentIntent.putExtra("AttachmentList", (ArrayList<AttachmentEntity>) viewModel.getAttachments());
                    startActivityForResult(attachmentIntent, Constance.ATTACHMENT_REQUEST);
                    break;
                }
                case 2131296833:
                    Utils.shouldClickButton(view);
                    viewModel.validateForUpdate();
                    break;
                case 2131297097:
                    if (customFieldContent.getVisibility() == View.VISIBLE) {
                        toggleCustomFieldSection(false);
                        break;
                    }
                    toggleCustomFieldSection(true);
                    break;
                case 2131297180:
                    Utils.shouldClickButton(view);
                    showDeleteDialog();
                    break;
                case 2131297327:
                    // Opening the tax details collapses the item section, so only one of the two
                    // is expanded at a time.
                    if (taxDetailSection.getVisibility() == View.VISIBLE) {
                        taxDetailSection.setVisibility(View.GONE);
                        taxTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                        break;
                    }
                    taxDetailSection.setVisibility(View.VISIBLE);
                    taxTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                    itemSection.setVisibility(View.GONE);
                    subTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                    break;
                case 2131297328: {
                    Intent taxIntent = new Intent(this, TaxAndDiscountSettingActivity.class);
                    taxIntent.putExtra("from", 333);
                    taxIntent.putExtra("hasTax", viewModel.hasTaxes);
                    // The current taxes and discount mode are passed only when the activity was
                    // opened with an "operation" extra, e.g. edit or duplicate.
                    if (getIntent().hasExtra("operation")) {
                        taxIntent.putExtra("edit_mode", true);
                        ArrayList<TaxEntity> taxList = new ArrayList<>();
                        taxList.addAll(selectedTaxes);
                        taxList.addAll(availableTaxes);
                        taxIntent.putExtra("tax_entity_list", taxList);
                        taxIntent.putExtra("discount_on_setting", viewModel.getDiscountOnFlag());
                    }
                    startActivityForResult(taxIntent, 899);
                    break;
                }
                case 2131297423:
                    clientDetailsRow.setVisibility(View.GONE);
                    clientSearchSection.setVisibility(View.VISIBLE);
                    break;
                case 2131297496: {
                    hideKeyboard();
                    // Records that the next onDateSet result is the estimate date.
                    dateFieldTarget = 0;
                    DatePickerFragment2 datePickerFragment = new DatePickerFragment2();
                    datePickerFragment.initialize(dateText.getText().toString(), deviceSettings, this);
                    datePickerFragment.show(getSupportFragmentManager(), "DatePickerDialog");
                    break;
                }
                case 2131297500: {
                    Utils.shouldClickButton(view);
                    // In edit mode the number is changed through the format dialog; otherwise the
                    // user first picks a numbering type.
                    if (viewModel.isEditMode()) {
                        com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                        formatNoDialog.initialization(estimateNumberText.getText().toString().trim(), this);
                        formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
                        break;
                    }
                    TransactionSettingTypeDialog transactionNoDialog = new TransactionSettingTypeDialog();
                    transactionNoDialog.initialization(this);
                    transactionNoDialog.show(getSupportFragmentManager(), "TransactionSettingTypeDialog");
                    break;
                }
                case 2131297699: {
                    Intent invoiceHeaderFooterIntent = new Intent(this, InvoiceHeaderFooterActivity.class);
                    invoiceHeaderFooterIntent.putExtra("headerData", viewModel.getHeader());
                    invoiceHeaderFooterIntent.putExtra("footerData", viewModel.getFooter());
                    startActivityForResult(invoiceHeaderFooterIntent, 333);
                    break;
                }
                case 2131297701:
                    if (headerFooterContent.getVisibility() == View.VISIBLE) {
                        headerFooterContent.setVisibility(View.GONE);
                        headerFooterTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                        break;
                    }
                    headerFooterContent.setVisibility(View.VISIBLE);
                    headerFooterTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                    break;
                case 2131298332:
                    if (clientMoreDetailsLayout.getVisibility() == View.VISIBLE) {
                        clientMoreDetailsLayout.setVisibility(View.GONE);
                        clientMoreDetailsText.setText(appContext.getString(2131887946));
                        break;
                    }
                    clientMoreDetailsLayout.setVisibility(View.VISIBLE);
                    clientMoreDetailsText.setText(appContext.getString(2131887795));
                    break;
                case 2131298462:
                    if (notesInput.getVisibility() == View.VISIBLE) {
                        notesInput.setVisibility(View.GONE);
                        notesTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                        break;
                    }
                    notesInput.setVisibility(View.VISIBLE);
                    notesTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                    break;
                case 2131298594:
                    if (otherChargeContent.getVisibility() == View.VISIBLE) {
                        toggleOtherChargeSection(false);
                        break;
                    }
                    toggleOtherChargeSection(true);
                    itemSection.setVisibility(View.GONE);
                    subTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                    break;
                case 2131298792: {
                    hideKeyboard();
                    // Records that the next date result is the PO date. This picker also reports
                    // cancellation to onCancel.
                    dateFieldTarget = 3;
                    DatePickerFragment2 poDatePicker = new DatePickerFragment2();
                    poDatePicker.initializeWithCancel(poDateText.getText().toString(), deviceSettings, this, this);
                    poDatePicker.show(getSupportFragmentManager(), "DatePickerDialog");
                    break;
                }
                case 2131298931:
                    if (itemSection.getVisibility() == View.VISIBLE) {
                        itemSection.setVisibility(View.GONE);
                        subTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                        break;
                    }
                    // Expanding the items in edit mode also opens the entry form, and the tax
                    // details are collapsed.
                    if (viewModel.isEditMode()) {
                        addItemLayout.setVisibility(View.GONE);
                        itemEntryLayout.setVisibility(View.VISIBLE);
                    }
                    itemSection.setVisibility(View.VISIBLE);
                    subTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                    taxDetailSection.setVisibility(View.GONE);
                    taxTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                    break;
                case 2131299189:
                    addItemLayout.setVisibility(View.GONE);
                    itemEntryLayout.setVisibility(View.VISIBLE);
                    resetItemInputs();
                    break;
                case 2131299249:
                    showRoundOffDialog();
                    break;
                case 2131299357:
                    Utils.shouldClickButton(view);
                    Utils.hideKeyboard(this);
                    // Saving needs a matched client and a total not below zero. Notes are copied
                    // from the field into the view model first, since the field has no watcher.
                    if (validateClient(true)) {
                        if (viewModel.calculateTotal() < 0.0) {
                            Utils.showToastMsg(appContext, getString(2131888330));
                            break;
                        }
                        viewModel.setNotes(notesInput.getText().toString().trim());
                        viewModel.saveOrUpdateEstimate();
                    }
                    break;
                case 2131299489: {
                    // Builds the text shown on the signature screen from the client area and the
                    // estimate date. Without client text only the date is sent.
                    String clientText = clientNameText.getText().toString().trim();
                    if (Utils.isObjNotNull(viewModel.getClient())) {
                        contactPersonName = viewModel.getClient().getContactPersonName();
                    }
                    if (!Utils.isStringNotNull(clientText)) {
                        if (!Utils.isStringNotNull(clientText)) {
                            clientText = clientText + "\n" + contactPersonName;
                        } else {
                            clientText = contactPersonName;
                        }
                    }
                    String invoiceDetails = Utils.isStringNotNull(clientText) ? clientText + "\n" + dateText.getText().toString().trim()
                            : dateText.getText().toString().trim();
                    Intent signatureIntent = new Intent(this, ClientSignatureActivity.class);
                    signatureIntent.putExtra("SignatureDetail", viewModel.getCurrentSignature());
                    signatureIntent.putExtra("InvoiceDetails", invoiceDetails);
                    startActivityForResult(signatureIntent, signatureRequestCode);
                    break;
                }
                case 2131299628:
                    if (termsSection.getVisibility() == View.VISIBLE) {
                        termsSection.setVisibility(View.GONE);
                        termsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231198, 0);
                        break;
                    }
                    termsSection.setVisibility(View.VISIBLE);
                    termsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ordered so that views are bound before listeners, and the view model exists and has its
     * context before createObj and loadDeviceSetting use it. The remaining setup waits for
     * getDataLoaded.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492949);
        generateIds();
        setupClickListeners();
        setupCustomFieldClicks();
        setUpToolbar();
        (viewModel = new ViewModelProvider(this).get(EstimateViewModel2.class)).attachContext(this);
        createObj();
        viewModel.setMessenger(this);
        viewModel.loadAccountsAndTaxes();
        // Only here does init get scheduled, through the data-loaded observer; nothing below may
        // rely on adapters that init creates.
        loadDeviceSetting();
        // A CompoundButton holds one checked-change listener, so the second call replaces this one
        // and only onInventorySwitchToggled runs; both apply the same visibility rule.
        inventoryToggle.setOnCheckedChangeListener((button, isChecked) -> onInventoryCheckedChanged(button, isChecked));
        inventoryToggle.setOnCheckedChangeListener((button, isChecked) -> onInventorySwitchToggled(button, isChecked));
        // Every app-setting change re-derives the device settings and reapplies custom labels,
        // field visibility and both custom field merges, so edits made on settings screens show
        // after returning.
        AccountingApplication.getInstance().getAppSettingData().observe(this, new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity entity) {
                if (Utils.isObjNotNull(entity)) {
                    DeviceSettingEntity deviceSetting = Utils.getDeviceSetting(entity);
                    if (deviceSetting != null) {
                        viewModel.setDeviceSettings(deviceSetting);
                        applyCustomFieldLabels(deviceSetting);
                        applyFieldVisibility();
                        viewModel.mergeInvoiceCustomFields();
                        viewModel.mergeListItemCustomFields();
                    }
                }
            }
        });
    }

    /**
     * Builds a date from the picker with all time fields zero (clear resets them). The month is
     * 0-based, as DatePicker reports it. Target 0 sets the estimate date, 3 sets the PO date, and
     * other values are ignored.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        switch (dateFieldTarget) {
            case 0:
                viewModel.setEstimateDate(c.getTime());
                dateText.setText(formatDate(c.getTime()));
                break;
            case 3:
                viewModel.setPoDate(c.getTime());
                poDateText.setText(formatDate(c.getTime()));
                break;
        }
    }

    /**
     * Dialogs closing, e.g. after a tax row change, refresh the totals.
     */
    @Override
    public void onDismiss() {
        refreshTotals();
    }

    /**
     * Menu or dialog choices by id or code: one id saves, another saves without closing, 4
     * converts to a sale and 5 opens the field show/hide screen.
     */
    @Override
    public void onSelected(int type) {
        if (type == 2131299341) {
            if (validateClient(true)) {
                if (viewModel.calculateTotal() < 0.0) {
                    Utils.showToastMsg(appContext, getString(2131888330));
                    return;
                }
                viewModel.setNotes(notesInput.getText().toString().trim());
                viewModel.saveOrUpdateEstimate();
            }
        } else if (type == 2131298756) {
            shouldFinish = false;
            saveAndPreview();
        } else if (type == 4) {
            // convert to sale
            if (Utils.isObjNotNull(estimateClient)) {
                // An estimate already linked to a sale asks through showConvertDialog. Otherwise
                // it needs a client and at least one line, saves, and opens SalesActivity with the
                // estimate id and client key.
                if (Utils.isStringNotNull(estimateClient.getUniqueFKSales())) {
                    showConvertDialog();
                } else if (Utils.isObjNotNull(viewModel.getClient())) {
                    if (lineItems == null || lineItems.isEmpty()) {
                        Utils.showToastMsg(this, getString(2131888212));
                        return;
                    }
                    viewModel.saveOrUpdateEstimate();
                    Intent saleIntent = new Intent(this, SalesActivity.class);
                    saleIntent.putExtra("estimateData", estimateClient.getUniqueEstimateId());
                    saleIntent.putExtra("estimateFKClientKey", viewModel.getClient().getUniqueKeyClient());
                    startActivity(saleIntent);
                } else {
                    Utils.showToastMsg(this, getString(2131888210));
                }
            } else {
                Utils.showToastMsg(this, getString(2131889150));
            }
        } else if (type == 5) {
            startActivity(new Intent(this, ShowAndHideFieldActivity.class));
        }
    }

    @Override
    public void onRemove(int position) {
    }

    /**
     * A transaction tax row was tapped; totals are recomputed with the new selection.
     */
    @Override
    public void onItemClicked(String type, int position) {
        refreshTotals();
    }

    /**
     * The line edit dialog returns the changed line, which replaces the entry at the same index.
     * The rate argument is not used.
     */
    @Override
    public void onItemSaved(ProductEntity item, int itemIndex, double rate) {
        lineItems.set(itemIndex, item);
        Log.v("checking_call", "10");
        refreshTotals();
        if (lineItems != null)
            productListAdapter.setProducts(lineItems);
        transactionTaxAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the line edit dialog for the line at the position. The result comes back through
     * onItemSaved at the same index.
     */
    @Override
    public void onDecrement(int position) {
        selectedIndex = position;
        // The line dialog caps the quantity at the line's available quantity unless it is -1;
        // an estimate line has no such cap.
        lineItems.get(position).setTotalAvailableQty(-1);
        ProductLineItemDialog productDetailFragment = new ProductLineItemDialog();
        productDetailFragment.configure("edit_details", lineItems.get(position), selectedIndex, this, deviceSettings, availableTaxes, viewModel.getDiscountOnFlag(), null,
                333, viewModel.getCustomDashboards());
        productDetailFragment.show(getSupportFragmentManager(), "PaymentDlg");
    }

    /**
     * Opens the numbering reset dialog with the current estimate prefix and number.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNo = viewModel.getFormatNo();
        FormatNoDialog newDialog = new FormatNoDialog();
        newDialog.configure(formatNo.getEstimateFormatName(), formatNo.getEstimateFormatNo(), 4, 0, true, this);
        newDialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }

    /**
     * Recomputes totals when asked from outside.
     */
    @Override
    public void onRefreshRequested() {
        refreshTotals();
    }

    /**
     * On the unsaved-changes dialog's matching choice: state true turns the prompt off on a worker
     * thread and then finishes; false finishes at once.
     */
    @Override
    public void onUnsavedChoice(int type, boolean state) {
        if (type == 2131297263) {
            if (state) {
                new Thread(() -> disableUnsavedMessage()).start();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * After every name edit, the save-item button is enabled and made opaque only when the form is
     * valid; then the picked product is dropped if the name no longer matches.
     */
    private class ProductNameWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Clickable and alpha change together, so a disabled button also looks faded at 0.5.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (isItemInputValid()) {
                saveItemButton.setClickable(true);
                saveItemButton.setAlpha(1.0f);
            } else {
                saveItemButton.setClickable(false);
                saveItemButton.setAlpha(0.5f);
            }
            // Runs after the validity check, so validity depends only on the texts, not on whether
            // a product is picked.
            clearSelectionIfNameChanged();
        }
    }

    /**
     * Rate field watcher: rejects malformed input, otherwise sends the text to the view model and
     * refreshes the item discount and item taxes.
     */
    class RateInputWatcher implements TextWatcher {
        String until = "";
        EditText targetView;

        RateInputWatcher(EditText targetView) {
            this.targetView = targetView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            until = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A null target view skips the correction and stores the text as it is.
            String validNumber = Utils.getValidArgumentsToEnter(s.toString(), until, decimalSeparatorValue);
            if (validNumber != null && targetView != null) {
                targetView.setText(validNumber);
                targetView.setSelection(validNumber.length());
            } else {
                viewModel.setRate(s.toString());
                updateItemDiscount();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isItemInputValid()) {
                saveItemButton.setClickable(true);
                saveItemButton.setAlpha(1.0f);
            } else {
                saveItemButton.setClickable(false);
                saveItemButton.setAlpha(0.5f);
            }
        }
    }

    /**
     * Quantity field watcher, the same as the rate watcher: the corrected text replaces invalid
     * input, and valid text sets the quantity and refreshes the item discount and tax base.
     */
    class QuantityInputWatcher implements TextWatcher {
        String until = "";
        EditText targetView;

        QuantityInputWatcher(EditText targetView) {
            this.targetView = targetView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            until = s.toString();
        }

        /**
         * The quantity is stored as text; the view model parses it.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String validNumber = Utils.getValidArgumentsToEnter(s.toString(), until, decimalSeparatorValue);
            if (validNumber != null) {
                targetView.setText(validNumber);
                targetView.setSelection(validNumber.length());
            } else {
                viewModel.setQuantity(s.toString());
                updateItemDiscount();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isItemInputValid()) {
                saveItemButton.setClickable(true);
                saveItemButton.setAlpha(1.0f);
            } else {
                saveItemButton.setClickable(false);
                saveItemButton.setAlpha(0.5f);
            }
        }
    }
}
