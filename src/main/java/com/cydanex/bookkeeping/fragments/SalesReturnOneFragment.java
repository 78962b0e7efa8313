/*
 * Drives the screen for entering or editing a sales return: the user picks returned products or
 * types a returned amount, then sets a bill-level discount, taxes, other charges, a round-off, the
 * date, the number, notes, attachments, terms, header/footer and a client signature. The fragment
 * shares an activity-scoped SalesReturnViewModel. User input is pushed into it, and each change
 * asks it to recalculate. The resulting CalculatedValueModel comes back through LiveData and is
 * rendered by setCalculateValues. Order matters: onCreateView binds views before anything touches
 * them, and init builds the adapters before registering the observers that feed them. The edit
 * path fills the form through setEditDataToViews, while the new path fills it through
 * discountDetails.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddCustomFieldActivity;
import com.cydanex.bookkeeping.activities.AttachmentActivity;
import com.cydanex.bookkeeping.activities.ClientSignatureActivity;
import com.cydanex.bookkeeping.activities.InvoiceHeaderFooterActivity;
import com.cydanex.bookkeeping.activities.OtherChargeActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.activities.TermsAndConditionActivity;
import com.cydanex.bookkeeping.adapters.CustomFieldShowAdapter;
import com.cydanex.bookkeeping.adapters.ModularTermsAndConditionAdapter;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.MaterialDatePickerDialog;
import com.cydanex.bookkeeping.dialog.ReturnProductDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.IOtherChargeListAdp;
import com.cydanex.bookkeeping.viewInterfaces.ISaleProductList;
import com.cydanex.bookkeeping.viewInterfaces.ISalePurchaseTaxListAdp;
import com.cydanex.bookkeeping.viewModels.SalesReturnViewModel;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SalesReturnOneFragment extends Fragment implements ISaleProductList, FormatNoDialog.FormatNoListenerInterface, ISalePurchaseTaxListAdp, ReturnProductDialog.DialogProductOkCancelInterface, DatePickerDialog.OnDateSetListener, RoundOffFragment.RoundOffValueInterface, IOtherChargeListAdp, TransactionSettingTypeDialog.TransactionNoTypeClick, TransactionNoResetDialog.TransactionResetCallBack {
    /**
     * Request codes that onActivityResult uses to route results from the sub-screens. They must
     * differ from each other and from Constance.ATTACHMENT_REQUEST, because that method checks
     * them in one if-else chain and the first match wins.
     */
    private static final int TERMS_CONDITION_REQUEST = 222;
    private final int CLIENT_SIGNATURE_REQUEST = 223;
    private final int HEADER_FOOTER_REQUEST_CODE = 333;
    private final int TAX_DISCOUNT_SETTING_REQUEST_CODE = 899;
    private final int CHARGE_SETTING_REQUEST_CODE = 444;
    /**
     * Terms and conditions sent to TermsAndConditionActivity as JSON; replaced by the list that
     * activity returns in onActivityResult, which is then pushed to the view model.
     */
    List<String> termAndCondition = new ArrayList<>();
    /**
     * Obtained with requireActivity() as owner, so every fragment of the host activity shares this
     * instance and its state. Assigned in onCreateView; the observers built in the constructor
     * dereference it, so they must only be attached after that point.
     */
    SalesReturnViewModel activityViewModel;
    @BindView(R.id.discountPercentageEdt)
    DecimalEditText discountPercentageEdt;
    @BindView(R.id.discountDropDown)
    AccountAutoCompleteView discountDropDown;
    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;
    @BindView(R.id.discountLL)
    LinearLayout discountLL;
    @BindView(R.id.deleteClick)
    LinearLayout deleteClick;
    @BindView(R.id.customFieldFullLl)
    LinearLayout customFieldFullLl;
    @BindView(R.id.customFieldLL)
    LinearLayout customFieldLL;
    @BindView(R.id.customFieldTv)
    TextView customFieldTv;
    @BindView(R.id.customFieldRV)
    RecyclerView customFieldRv;
    @BindView(R.id.addCustomFieldRl)
    RelativeLayout addCustomFieldRl;
    @BindView(R.id.customFieldListLL)
    LinearLayout customFieldListLl;
    @BindView(R.id.addOtherChargesRl)
    RelativeLayout addOtherChargesRl;
    @BindView(R.id.otherChargesBodyLL)
    LinearLayout otherChargesBodyLL;
    @BindView(R.id.otherChargesRl)
    RelativeLayout otherChargesRl;
    @BindView(R.id.otherChargesRv)
    RecyclerView otherChargesRv;
    @BindView(R.id.totalOtherChargesTv)
    TextView totalOtherChargesTv;
    @BindView(R.id.otherChargeAllBodyLL)
    LinearLayout otherChargesAllBodyLL;
    @BindView(R.id.scrollParent)
    NestedScrollView scrollParent;
    @BindView(R.id.discountTaxSettingTitle)
    TextView discountTaxSettingTitle;
    @BindView(R.id.discountTotalTv)
    TextView discountTotalTv;
    @BindView(R.id.taxListRv)
    RecyclerView taxListRv;
    @BindView(R.id.discountTaxRl)
    RelativeLayout discountTaxRl;
    @BindView(R.id.discountTaxTv)
    TextView discountTaxTv;
    @BindView(R.id.discountTaxBodyLL)
    LinearLayout discountTaxBodyLL;
    @BindView(R.id.totalDiscountTaxAmountTv)
    TextView totalDiscountTaxAmountTv;
    @BindView(R.id.headerFooterTick)
    ImageView headerFooterTick;
    @BindView(R.id.headerFooterSignPlusIconSign)
    ImageView headerFooterSignPlusIconSign;
    @BindView(R.id.addHeaderFooterSignTv)
    TextView addHeaderFooterSignTv;
    @BindView(R.id.headerFooterSignatureLl)
    LinearLayout headerFooterSignatureLl;
    @BindView(R.id.signatureTick)
    ImageView signatureTick;
    @BindView(R.id.plusIconSign)
    ImageView plusIconSign;
    @BindView(R.id.addSignatureTv)
    TextView addSignatureTv;
    @BindView(R.id.totalProductAmountTv)
    TextView totalProductAmountTv;
    @BindView(R.id.productSelectionTv)
    TextView productSelectionTv;
    @BindView(R.id.productAmountEdt)
    DecimalEditText productAmountEdt;
    @BindView(R.id.itemCountTv)
    TextView itemCountTv;
    @BindView(R.id.roundOffAmountDet)
    DecimalEditText roundOffAmountDet;
    @BindView(R.id.roundOffPlusRb)
    RadioButton roundOffPlusRb;
    @BindView(R.id.roundOffMinusRb)
    RadioButton roundOffMinusRb;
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
    @BindView(R.id.termsConditionLl)
    LinearLayout termsConditionLl;
    @BindView(R.id.headerFooterSignLl)
    LinearLayout headerFooterSignLl;
    @BindView(R.id.headerFooterSignLlDivider)
    View headerFooterSignLlDivider;
    @BindView(R.id.headerFooterSignDetails)
    LinearLayout headerFooterSignDetails;
    @BindView(R.id.headerFooterSignTv)
    TextView headerFooterSignTv;
    @BindView(R.id.clientSelectedLayout)
    RelativeLayout clientSelectedLayout;
    @BindView(R.id.clientSelectorRl)
    LinearLayout clientSelectorRl;
    /**
     * Target for requestFocus on Next, which pulls focus away from whichever field the user was
     * editing before the view model is asked to advance.
     */
    @BindView(R.id.dummyET)
    EditText dummyET;
    @BindView(R.id.attachmentLl)
    LinearLayout attachmentLl;
    @BindView(R.id.attachmentCountTv)
    TextView attachmentCountTv;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.clientAddressTv)
    TextView clientAddressTv;
    @BindView(R.id.moreInfo)
    TextView moreInfo;
    @BindView(R.id.clientDetailsLayout)
    LinearLayout clientDetailsLayout;
    @BindView(R.id.clientEmailTv)
    TextView clientEmailTv;
    @BindView(R.id.clientContactTv)
    TextView clientContactTv;
    @BindView(R.id.clientDeliveryAddress)
    TextView clientDeliveryAddress;
    @BindView(R.id.invoiceNoTv)
    TextView invoiceNoTv;
    @BindView(R.id.invoiceDateTv)
    TextView invoiceDateTv;
    @BindView(R.id.amountTotalTv)
    TextView amountTotalTv;
    @BindView(R.id.invoiceTotalPaidRl)
    RelativeLayout invoiceTotalPaidRl;
    @BindView(R.id.invoiceTotalPaidTv)
    TextView invoiceTotalPaidTv;
    @BindView(R.id.invoiceBalanceRl)
    RelativeLayout invoiceBalanceRl;
    @BindView(R.id.invoiceBalanceTv)
    TextView invoiceBalanceTv;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    /**
     * Bound to the adjusted-against-invoice title view; setCustomField writes the paid label or
     * its custom replacement into it.
     */
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView paidTitleTv;
    @BindView(R.id.discountTitle)
    TextView discountTitle;
    @BindView(R.id.selectedProductListRv)
    RecyclerView selectedProductListRv;
    @BindView(R.id.addProductRL)
    LinearLayout addProductRL;
    @BindView(R.id.notesTv)
    TextView notesTv;
    @BindView(R.id.notesEt)
    EditText notesEt;
    @BindView(R.id.saveAsCreditClick)
    LinearLayout saveAsCreditClick;
    @BindView(R.id.saveClick)
    LinearLayout saveClick;
    @BindView(R.id.saveTv)
    TextView saveTv;
    @BindView(R.id.nextClick)
    TextView nextClick;
    /**
     * Written into clientNameTv when showClientInfo receives no client; it is only assigned at its
     * declaration.
     */
    private String tempClientName = "";
    /**
     * Created in init before setTermAndConditionAdapter attaches it, so that method must run after
     * the assignment.
     */
    ModularTermsAndConditionAdapter modularTermsAndConditionAdapter;
    private SalePurchaseTaxListAdapter invoiceTaxListAdapter;
    private OtherChargesInvoiceAdapter otherChargesInvoiceAdapter;
    private CustomFieldShowAdapter customFieldShowAdapter;
    private ProductListRecyclerAdapter productListRecyclerAdapter;
    /**
     * Tax, charge and custom-field lists mirror the latest non-null LiveData values delivered to
     * the observers below, and stay null until the first such delivery.
     */
    private List<TaxEntity> invoiceTaxEntityList;
    /**
     * Line-item taxes are only stored here; they are handed to the product dialog, the tax
     * settings screen and getAppliedLineItemTax, never to an adapter.
     */
    private List<TaxEntity> lineItemTaxEntityList;
    private List<OtherChargeEntity> invoiceOtherChargeEntityList;
    private List<InvoiceCustomFieldModel> invoiceCustomFieldModelList;

    /**
     * Starts as an empty list in createObj. setProductAdapter and observerAllProductEntity replace
     * it with the LiveData's own list object, so the in-place set and remove done by the dialog
     * callbacks modify that same object.
     */
    private List<ProductEntity> selectedProductEntityList;
    /**
     * Set in getDeviceSettingEntity and again in fieldVisibilityByUser. init, the text watchers
     * and the discount spinner use it without a null check, so they rely on init running only when
     * the field was non-null.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private Context mContext;
    /**
     * Defaults to a dot and is replaced in init from the currency format; the input validators use
     * it to tell a bare separator from a number.
     */
    private String decimalSeparator = ".";
    /**
     * Acts as the gate for Save and Next: both do nothing while this is null. Set by
     * showClientInfo and setEditDataToViews.
     */
    private ClientEntity clientEntity;

    /**
     * Index of the product row last picked, either from the view model's position LiveData or from
     * sendSelectedProduct.
     */
    private int productEntityPos;
    /**
     * Total recomputed by calculationOfRoundOff, including the signed round-off; it is what that
     * method writes into amountTotalTv.
     */
    private double itemsPlusOtherCharges = 0;

    /**
     * The observers are built once in the constructor and reused. Each is registered with
     * getViewLifecycleOwner, so a destroyed view drops them and a new view registers the same
     * instances again.
     */
    private Observer<SalesReturnEntity> editModeObserver;
    private Observer<List<PaymentLinkModel>> observableContraList;
    private Observer<ArrayList<InvoiceLinkModel>> observableLinkInvoiceList;
    private Observer<DiscountEntity> discountDetails;
    private Observer<List<TaxEntity>> allTaxEntity, allLineItemTaxEntity;
    private Observer<List<OtherChargeEntity>> allOtherChargeEntity;
    private Observer<List<ProductEntity>> observerAllProductEntity;
    private Observer<Integer> mObserverProductEntityPosition;
    private Observer<List<String>> termAndConditionObserver;
    private Observer<List<PaymentLinkModel>> observeAlreadyLinkPaymentList;
    private Observer<? super Boolean> initObserver;
    private Observer<List<InvoiceCustomFieldModel>> allCustomFieldEntity;

    /**
     * Only builds the observer objects. Their bodies touch bound views, deviceSettingEntity and
     * activityViewModel, none of which exist yet here, so nothing may call them until onCreateView
     * and init have run.
     */
    public SalesReturnOneFragment() {
        // New-mode initialiser, registered in init only when not editing. Besides loading the
        // default discount, it resets the date to the maximum allowed date and refreshes notes,
        // client, header/footer, signature, tax visibility, the returnable amount and the
        // round-off. It therefore overwrites those fields on every emission.
        discountDetails = entity -> {
            if (Utils.isObjNotNull(entity)) {
                if (Utils.isObjNotNull(entity)) {
                    // Discount flag 0 selects percentage mode, and any other value selects
                    // fixed-amount mode. setDiscountSelectionType clears both fields first, so the
                    // value must be written after it.
                    if (entity.getDiscountFlag() == 0) {
                        setDiscountSelectionType(0);
                        discountPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), entity.getPercentage(), 13));
                    } else {
                        setDiscountSelectionType(1);
                        // The amount is written on a later pass of the main looper, 50 ms on,
                        // after setDiscountSelectionType(1) has cleared the field and moved focus
                        // to it.
                        new Handler().postDelayed(() -> discountAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), entity.getDiscountAmount(), 11)), 50);
                    }
                }
            }
            // Uses the view model's maximum allowed date rather than any date already shown, and
            // stores the same value as the create date so the display and the model agree.
            Date maxAllowedDate = activityViewModel.getMaxAllowedDate();
            invoiceDateTv.setText(getDateText(maxAllowedDate));
            activityViewModel.setCreateDate(maxAllowedDate);
            notesEt.setText(activityViewModel.getInvoiceNotes());
            showClientInfo(activityViewModel.getClientEntity());
            setHeaderFooterData();
            setSignature(activityViewModel.getSignatureDetailsNew());
            checkIfTaxFeatureDisable();
            checkInvoiceReturnType();
            // Writing roundOffAmountDet fires its watcher, and setChecked fires the radio
            // listeners added in setDiscountSpinner. Each of those runs calculationOfRoundOff, so
            // the round-off total is recomputed as these fields are filled.
            RoundOffEntity roundOffEntityForEdit = activityViewModel.getRoundOffEntityForEdit();
            if (Utils.isObjNotNull(roundOffEntityForEdit)) {
                String amount = "";
                if (Utils.isObjNotNull(deviceSettingEntity)) {
                    amount = Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), roundOffEntityForEdit.getAmount(), false);
                }
                roundOffAmountDet.setText(amount);
                activityViewModel.setRoundOffAmount(roundOffEntityForEdit.getAmount());
                // The stored type is inverted before use, and the change is applied to the entity
                // object itself: 2 becomes 1, and any other value becomes 2. A stored 1 therefore
                // ends as 2, which checks Minus and sends type 2 to the view model.
                // setEditDataToViews reads the type without this inversion.
                if (roundOffEntityForEdit.getCrDrType() == 2)
                    roundOffEntityForEdit.setCrDrType(1);
                else
                    roundOffEntityForEdit.setCrDrType(2);
                if (roundOffEntityForEdit.getCrDrType() == 1) {
                    roundOffMinusRb.setChecked(false);
                    roundOffPlusRb.setChecked(true);
                    activityViewModel.setRoundOffCrDrType(1);
                } else if (roundOffEntityForEdit.getCrDrType() == 2) {
                    roundOffMinusRb.setChecked(true);
                    roundOffPlusRb.setChecked(false);
                    activityViewModel.setRoundOffCrDrType(2);
                }
            }
        };
        // The payload is ignored; any change in linked unpaid invoices just triggers a
        // recalculation.
        observableLinkInvoiceList = payDueInvoiceList -> activityViewModel.setCalculatedValuesToShow();
        editModeObserver = entity -> setEditDataToViews(entity);
        // A non-empty payment list shows the paid and balance rows. An empty list hides them only
        // in new mode, leaving the edit-mode rows that setEditDataToViews made visible. A null
        // list does nothing, not even recalculate.
        observableContraList = paymentEntityList -> {
            if (Utils.isObjNotNull(paymentEntityList)) {
                if (!paymentEntityList.isEmpty()) {
                    invoiceBalanceRl.setVisibility(View.VISIBLE);
                    invoiceTotalPaidRl.setVisibility(View.VISIBLE);
                } else {
                    if (!activityViewModel.getIsEditMode()){
                        invoiceBalanceRl.setVisibility(View.GONE);
                        invoiceTotalPaidRl.setVisibility(View.GONE);
                    }
                }
                activityViewModel.setCalculatedValuesToShow();
            }
        };
        // Pushes the invoice-level taxes into the tax adapter, which init creates before
        // registering this observer; registering earlier would dereference a null adapter.
        allTaxEntity = new Observer<List<TaxEntity>>() {
            @Override
            public void onChanged(List<TaxEntity> taxEntityList) {
                if (Utils.isObjNotNull(taxEntityList)) {
                    invoiceTaxEntityList = taxEntityList;
                    invoiceTaxListAdapter.setTaxItemList(invoiceTaxEntityList);
                }
            }
        };
        allLineItemTaxEntity = new Observer<List<TaxEntity>>() {
            @Override
            public void onChanged(List<TaxEntity> taxEntityList) {
                if (Utils.isObjNotNull(taxEntityList)) {
                    lineItemTaxEntityList = taxEntityList;
                }
            }
        };
        // Same pattern for other charges: keep the list, hand it to the adapter created in
        // setDataToOtherChargeAdapter.
        allOtherChargeEntity = new Observer<List<OtherChargeEntity>>() {
            @Override
            public void onChanged(List<OtherChargeEntity> otherChargeEntityList) {
                if (Utils.isObjNotNull(otherChargeEntityList)) {
                    invoiceOtherChargeEntityList = otherChargeEntityList;
                    otherChargesInvoiceAdapter.setCharges(invoiceOtherChargeEntityList);
                }
            }
        };
        // Rebinds the product list, recalculates totals, and refreshes the tax rows, because tax
        // amounts depend on the product total.
        observerAllProductEntity = new Observer<List<ProductEntity>>() {
            @Override
            public void onChanged(List<ProductEntity> productEntityList) {
                if (Utils.isObjNotNull(productEntityList)) {
                    selectedProductEntityList = productEntityList;
                    productListRecyclerAdapter.setProducts(selectedProductEntityList);
                    productListRecyclerAdapter.notifyDataSetChanged();
                    activityViewModel.setCalculatedValuesToShow();
                    invoiceTaxListAdapter.notifyDataSetChanged();
                }
            }
        };
        // The null check guards the unboxing of the Integer into the int field.
        mObserverProductEntityPosition = new Observer<Integer>() {
            @Override
            public void onChanged(Integer productEntityPosition) {
                try {
                    if (productEntityPosition != null) {
                        productEntityPos = productEntityPosition;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Receives this fragment; registered in init on the view model's terms-and-conditions
        // LiveData.
        termAndConditionObserver = new TermsAndConditionObserver(this);
        // Registered in setEditDataToViews only, so linked payments trigger a recalculation in
        // edit mode.
        observeAlreadyLinkPaymentList = new Observer<List<PaymentLinkModel>>() {
            @Override
            public void onChanged(List<PaymentLinkModel> paymentLinkModelList) {
                if (Utils.isObjNotNull(paymentLinkModelList)) {
                    activityViewModel.setCalculatedValuesToShow();
                }
            }
        };
        // Any emission of the init callback runs init, whatever Boolean it carries.
        initObserver = init -> init();
        // Hands custom field values to the adapter created in setDataToCustomFieldAdapter.
        allCustomFieldEntity = new Observer<List<InvoiceCustomFieldModel>>() {
            @Override
            public void onChanged(List<InvoiceCustomFieldModel> invoiceCustomFieldModels) {
                if (Utils.isObjNotNull(invoiceCustomFieldModels)) {
                    invoiceCustomFieldModelList = invoiceCustomFieldModels;
                    customFieldShowAdapter.setFields(invoiceCustomFieldModelList);
                }
            }
        };
    }

    /**
     * For a return not tied to invoice products, prefills the amount field with the most that can
     * be returned. Setting the text fires the watcher from addListener, which accepts the value
     * because it equals the cap and stores it as the product price.
     */
    private void checkInvoiceReturnType() {
        if (!activityViewModel.isInvoiceProductAvailable()) {
            String amount = Utils.convertDoubleToStringEdit(
                    deviceSettingEntity.getCurrencyFormat(), activityViewModel.getProductAmountToReturn(), 11);
            productAmountEdt.setText(amount);
        }

    }

    /**
     * The feature map entry under key 110, when present and shown, forces the tax list on.
     * Otherwise the view model's hasTax decides, and without tax the view model also clears any
     * initially checked taxes. The section title changes to match.
     */
    private void checkIfTaxFeatureDisable() {
        if (activityViewModel.getEnableDisableHashMap().get(110) != null && activityViewModel.getEnableDisableHashMap().get(110).isShow()) {
            taxListRv.setVisibility(View.VISIBLE);
            discountTaxTv.setText(getString(R.string.discount_tax));
            discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
        } else {
            if (!activityViewModel.hasTax) {
                taxListRv.setVisibility(View.GONE);
                discountTaxTv.setText(getString(R.string.discount));
                discountTaxSettingTitle.setText(getString(R.string.discount_setting));
                activityViewModel.clearAllInitiallyCheckTax();
            } else {
                taxListRv.setVisibility(View.VISIBLE);
                discountTaxTv.setText(getString(R.string.discount_tax));
                discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
            }
        }

        // Each call adds one more watcher to notesEt, and this method runs from init,
        // discountDetails and setEditDataToViews. Every watcher copies the same full text into the
        // view model on each keystroke.
        notesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    activityViewModel.setInvoiceNotes(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Binds views, then createObj, which needs bound views, then fetches the shared view model.
     * getDeviceSettingEntity registers the init callback only when settings already exist. Later
     * changes to the app settings re-apply custom labels and field visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_return_one, container, false);
        ButterKnife.bind(this, view);
        createObj();
        activityViewModel = new ViewModelProvider(requireActivity()).get(SalesReturnViewModel.class);
        // Edit mode hides the client picker and shows delete; setEditDataToViews makes the picker
        // visible again once data arrives.
        if (activityViewModel.getIsEditMode()) {
            clientSelectedLayout.setVisibility(View.VISIBLE);
            clientSelectorRl.setVisibility(View.GONE);
            deleteClick.setVisibility(View.VISIBLE);

        }
        // Both collapsible sections start closed.
        showTaxView(false);
        showOtherChargeView(false);
        activityViewModel.getAllSaleReturnData();
        activityViewModel.getBankAndCashAccount();
        getDeviceSettingEntity();
        activityViewModel.getLiveDataNewPaymentEntity().observe(getViewLifecycleOwner(), observableContraList);
        activityViewModel.getLinkWithUnpaidInvoices().observe(getViewLifecycleOwner(), observableLinkInvoiceList);
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), appSettingEntity -> {
            if (Utils.isObjNotNull(appSettingEntity)) {
                // Each settings emission is converted and pushed to the view model before
                // fieldVisibilityByUser reads it back from there.
                DeviceSettingEntity entity = Utils.getDeviceSetting(appSettingEntity);
                activityViewModel.setDeviceSettingEntity(entity);
                setCustomField(entity);
                // show or hide fields as set by the user
                fieldVisibilityByUser();
                activityViewModel.refreshCustomFieldList();
            }
        });
        // Every recalculation the view model publishes is rendered here.
        activityViewModel.getCalculatedValuesLiveData().observe(getViewLifecycleOwner(), calculatedValues -> setCalculateValues(calculatedValues));
        return view;
    }

    /**
     * Reads user-renamed labels from the custom-fields JSON. Gson returns null for a null or empty
     * string, which skips the whole block and leaves the labels as they are. Inside, each empty
     * label falls back to its string resource.
     */
    private void setCustomField(DeviceSettingEntity entity) {
        Gson gson = new Gson();
        CustomFieldEntity customFieldModel = gson.fromJson(entity.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customFieldModel)) {
            if (!TextUtils.isEmpty(customFieldModel.getPaid())) {
                paidTitleTv.setText(customFieldModel.getPaid());
            } else {
                paidTitleTv.setText(getString(R.string.paid));
            }

            if (!TextUtils.isEmpty(customFieldModel.getBalance())) {
                balanceTitleTv.setText(customFieldModel.getBalance());
            } else {
                balanceTitleTv.setText(getString(R.string.balance));
            }

            if (!TextUtils.isEmpty(customFieldModel.getTermsCondition())) {
                tAndCSelectionTv.setText(customFieldModel.getTermsCondition());
            } else {
                tAndCSelectionTv.setText(getString(R.string.terms_and_condition));
            }

            if (!TextUtils.isEmpty(customFieldModel.getDiscount())) {
                discountTitle.setText(customFieldModel.getDiscount());
            } else {
                discountTitle.setText(getString(R.string.discount));
            }
        }
    }

    /**
     * Shows the edit state (tick, accent-tinted pencil, Edit) when either header or footer is
     * non-empty. With both empty it shows the plus icon and Add without a drawable.
     */
    private void setHeaderFooterData() {
        if (Utils.isStringNotNull(activityViewModel.getInvoiceHeader()) || Utils.isStringNotNull(activityViewModel.getInvoiceFooter())) {
            Drawable pencil = ContextCompat.getDrawable(getActivity(), R.drawable.ic_edit_pencil);
            if (pencil != null) {
                DrawableCompat.setTint(pencil, getResources().getColor(R.color.colorAccent));
            }
            headerFooterTick.setVisibility(View.VISIBLE);
            headerFooterSignPlusIconSign.setVisibility(View.GONE);
            addHeaderFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(pencil, null, null, null);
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
     * The dropdown holds two entries, the percent sign at index 0 and the currency symbol at 1,
     * and the clicked index goes straight into setDiscountSelectionType. Clicks and focus both
     * open the list. New mode starts in percentage mode.
     */
    private void setDiscountSpinner() {

        List<String> discountTypeList = new ArrayList<>();
        discountTypeList.add(getString(R.string.percent_symbol));
        discountTypeList.add(deviceSettingEntity.getCurrencySymbol());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, discountTypeList);
        discountDropDown.setAdapter(adapter);
        discountDropDown.setThreshold(1);
        discountDropDown.setEnabled(true);
        discountDropDown.setOnClickListener(view -> {
            try {
                if (Utils.isObjNotNull(discountTypeList)) {
                    if (discountTypeList.size() > 0) {
                        discountDropDown.showDropDown();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        discountDropDown.setOnFocusChangeListener((view, isFocus) -> {
            try {
                if (isFocus && Utils.isObjNotNull(discountTypeList)) {
                    if (discountTypeList.size() > 0) {
                        discountDropDown.showDropDown();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        discountDropDown.setOnItemClickListener((parent, view, position, id) -> setDiscountSelectionType(position));

        if (!activityViewModel.getIsEditMode()) {
            setDiscountSelectionType(0);
        }

        // The round-off buttons are set by explicit setChecked pairs elsewhere. Each call that
        // changes a button's state runs calculationOfRoundOff, so one pair can recalculate twice;
        // the second run sees both buttons in their final state.
        roundOffMinusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculationOfRoundOff();
            }
        });

        roundOffPlusRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculationOfRoundOff();
            }
        });
    }

    /**
     * Dismisses a date picker left under the tag InventoryDatePickerDialog, for example one
     * restored with the child fragment manager.
     */
    private void closeCreatedDialogFragments() {
        MaterialDatePickerDialog materialDatePickerDialog = (MaterialDatePickerDialog) getChildFragmentManager().findFragmentByTag("InventoryDatePickerDialog");
        if (Utils.isObjNotNull(materialDatePickerDialog)) {
            if (materialDatePickerDialog != null)
                materialDatePickerDialog.dismiss();
        }
    }

    /**
     * The watcher on the returned-amount field. beforeTextChanged keeps the previous text so the
     * validator can compare it. A non-null result from the validator is a corrected string written
     * back, and that write re-enters this watcher.
     */
    private void addListener() {
        productAmountEdt.addTextChangedListener(new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validEntryValue = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
                if (validEntryValue != null) {
                    productAmountEdt.setText(validEntryValue);
                    productAmountEdt.setSelection(validEntryValue.length());
                } else {
                    // An entry is accepted when it does not exceed the returnable amount, or when
                    // that amount is 0, which means no cap. The discount amount is re-sent so it
                    // is reapplied to the new price.
                    double enteredAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), s.toString(), 11);
                    Log.d("Checkkk", "product amount return :" + activityViewModel.getProductAmountToReturn());
                    if (enteredAmount <= activityViewModel.getProductAmountToReturn() || activityViewModel.getProductAmountToReturn() == 0) {
                        activityViewModel.setProductPrice(enteredAmount);
                        activityViewModel.setDiscountAmount(discountAmountEdt.getText().toString().trim());
                    } else {
                        // On an entry over the cap, the last character is dropped, not necessarily
                        // the one typed. With a cap of 500, typing 5001 leaves 500 and shows a
                        // toast.
                        productAmountEdt.setText(s.toString().substring(0, s.toString().length() - 1));
                        productAmountEdt.setSelection(productAmountEdt.getText().toString().length());
                        Utils.showToastMsg(getActivity(), getString(R.string.enter_amount_greater_than_return_value));
                    }
                }
            }

            // Runs after every change, including corrected or rejected ones, so totals and tax
            // rows always follow the final text.
            @Override
            public void afterTextChanged(Editable s) {
                activityViewModel.setCalculatedValuesToShow();
                invoiceTaxListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A non-null client fills the detail lines and hides email and number when empty. Missing
     * addresses show the not-available text. The client is stored both here and in the view model.
     * Null clears everything, stores null in the view model and hides the client block.
     */
    private void showClientInfo(ClientEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            this.clientEntity = entity;
            clientEmailTv.setText(entity.getEmail());
            clientContactTv.setText(entity.getNumber());
            if (TextUtils.isEmpty(entity.getEmail())) {
                clientEmailTv.setVisibility(View.GONE);
            } else {
                clientEmailTv.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(entity.getNumber())) {
                clientContactTv.setVisibility(View.GONE);
            } else {
                clientContactTv.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(entity.getShippingAddress())) {
                clientDeliveryAddress.setText(getString(R.string.not_available));
            } else {
                clientDeliveryAddress.setText(entity.getShippingAddress());
            }

            if (TextUtils.isEmpty(entity.getAddress())) {
                clientAddressTv.setText(getString(R.string.not_available));
            } else {
                clientAddressTv.setText(entity.getAddress());
            }
            activityViewModel.setClientEntityData(entity);
            clientNameTv.setText(entity.getOrgName());
            clientSelectedLayout.setVisibility(View.VISIBLE);
        } else {
            clientEmailTv.setText("");
            clientAddressTv.setText("");
            clientContactTv.setText("");
            clientDeliveryAddress.setText("");
            activityViewModel.setClientEntityData(null);
            clientNameTv.setText(tempClientName);
            clientSelectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Settings are read from the view model. Only when they exist is the init callback observed,
     * so init never runs without them.
     */
    private void getDeviceSettingEntity() {
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            activityViewModel.setDeviceSettingEntity(deviceSettingEntity);
            activityViewModel.enableDisableFeature(deviceSettingEntity);
            activityViewModel.setFormatNameSettings(AccountingApplication.getInstance().getFormatNo());
            // The observer is tied to the view lifecycle, so a recreated view registers it again.
            // init runs only when the view model signals it, and only if device settings were
            // available here.
            activityViewModel.getInitCallback().observe(getViewLifecycleOwner(), initObserver);

        }
    }

    /**
     * Builds the screen in a set order. The tax, charge and custom-field adapters are created
     * before observers that call them are registered. addListener comes after setDataToTaxAdapter
     * because its watcher refreshes that adapter. The view model's edit or new-mode load starts
     * last, so its results find everything in place.
     */
    private void init() {
        decimalSeparator = Utils.getdecimalSeparator(deviceSettingEntity.getCurrencyFormat());
        // A return without invoice products replaces the product list with a single amount field
        // and hides the list, its total and the item count.
        if (!activityViewModel.isInvoiceProductAvailable()) {
            totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            productSelectionTv.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.GONE);
            addProductRL.setVisibility(View.GONE);
            productAmountEdt.setVisibility(View.VISIBLE);
            itemCountTv.setVisibility(View.GONE);
        } else {
            productAmountEdt.setVisibility(View.GONE);
            productSelectionTv.setVisibility(View.VISIBLE);
            totalProductAmountTv.setVisibility(View.VISIBLE);
            // The item count only appears here when products are already loaded; otherwise its
            // layout visibility is kept.
            if (Utils.isObjNotNull(selectedProductEntityList)) {
                if (selectedProductEntityList.size() > 0) {
                    itemCountTv.setVisibility(View.VISIBLE);
                }
            }
        }
        setDiscountSpinner();
        // The stored discount setting decides whether the bill-level discount row shows. The call
        // to setDiscountSelectionType(0) after it then resets the mode to percentage.
        setDiscountOnView(deviceSettingEntity.getDiscountTypeSetting());
        setDiscountSelectionType(0);
        // With payment tracking off (0), only plain Save is offered.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            saveAsCreditClick.setVisibility(View.GONE);
            saveClick.setVisibility(View.VISIBLE);
        }
        setProductAdapter();
        modularTermsAndConditionAdapter = new ModularTermsAndConditionAdapter(mContext);
        setDataToTaxAdapter();
        setTermAndConditionAdapter();
        setDataToOtherChargeAdapter();
        setDataToCustomFieldAdapter();
        activityViewModel.getInvoiceTaxEntity().observe(getViewLifecycleOwner(), allTaxEntity);
        activityViewModel.getLineItemTaxEntity().observe(getViewLifecycleOwner(), allLineItemTaxEntity);
        activityViewModel.getOtherChargeEntity().observe(getViewLifecycleOwner(), allOtherChargeEntity);
        activityViewModel.getInvoiceCustomFieldModel().observe(getViewLifecycleOwner(), allCustomFieldEntity);
        addListener();
        addDiscountListener();
        closeCreatedDialogFragments();
        setSalesReturnFormat();
        activityViewModel.setCalculatedValuesToShow();
        activityViewModel.getLiveDataProductEntityPosition().observe(getViewLifecycleOwner(), mObserverProductEntityPosition);
        activityViewModel.getLiveDataSelectedProductEntity().observe(getViewLifecycleOwner(), observerAllProductEntity);
        activityViewModel.getLiveDataTermAndConditionEntity().observe(getViewLifecycleOwner(), termAndConditionObserver);
        setDataIfAlreadyAvailable();
        // Edit mode asks the view model for the saved return and fills the form in
        // editModeObserver. New mode loads default tax and discount details, return data and
        // default terms, then applies tax visibility right away.
        if (activityViewModel.getIsEditMode()) {
            activityViewModel.getEditSaleReturnData();
            activityViewModel.getEditModeEvent().observe(getViewLifecycleOwner(), editModeObserver);
        } else {
            activityViewModel.getTaxAndDiscountDetails().observe(getViewLifecycleOwner(), discountDetails);
            activityViewModel.getMultipleSalesReturnsDetails();
            activityViewModel.getAllDefaultTandCList();
            checkIfTaxFeatureDisable();
        }
    }

    /**
     * Re-reads settings from the view model, then toggles the terms, header/footer/signature and
     * attachment sections from the visibility JSON. With no JSON, or JSON that parses to null, the
     * sections keep their current visibility.
     */
    private void fieldVisibilityByUser() {                                          // as per user need to set ui visible /invisible
        deviceSettingEntity = activityViewModel.getDeviceSettingEntity();
        if (deviceSettingEntity.getFieldVisibility() != null && !deviceSettingEntity.getFieldVisibility().isEmpty()) {
            Gson gson = new Gson();
            FieldVisibilityEntity entity = gson.fromJson(deviceSettingEntity.getFieldVisibility(), FieldVisibilityEntity.class);
            if (entity != null) {
                if (entity.getShowTermsCondition())
                    termsConditionLl.setVisibility(View.VISIBLE);
                else
                    termsConditionLl.setVisibility(View.GONE);

                if (entity.getShowHeaderFooter())
                    headerFooterSignatureLl.setVisibility(View.VISIBLE);
                else
                    headerFooterSignatureLl.setVisibility(View.GONE);

                if (entity.getShowImages())
                    attachmentLl.setVisibility(View.VISIBLE);
                else
                    attachmentLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flag is stored in the view model first. 0 shows the bill-level discount row. 1 and any
     * other value hide it and clear both discount fields, whose watchers then send zero to the
     * view model.
     */
    private void setDiscountOnView(int discountFlag) {
        activityViewModel.setDiscountOnBillItemFlag(discountFlag);
        if(discountFlag==1){
            discountLL.setVisibility(View.GONE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
        }else if (discountFlag == 0){
            discountLL.setVisibility(View.VISIBLE);
        }else{
            discountLL.setVisibility(View.GONE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
        }

    }

    /**
     * Attaches the discount and round-off watchers. Each keeps the previous text in
     * beforeTextChanged so its validator can compare old and new entries and return a corrected
     * string, or null to accept.
     */
    private void addDiscountListener() {
        discountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validPercentageEntryValue = Utils.getValidPercentageArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator, deviceSettingEntity.getCurrencyFormat());
                if (validPercentageEntryValue != null) {
                    discountPercentageEdt.setText(validPercentageEntryValue);
                    discountPercentageEdt.setSelection(validPercentageEntryValue.length());
                } else {
                    // An empty field or a lone decimal separator counts as 0 percent, so the view
                    // model never receives an unparsable string.
                    if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        activityViewModel.setDiscountPercentage(0.0);
                    } else {
                        activityViewModel.setDiscountPercentage(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), s.toString(), 13));
                    }
                    activityViewModel.setCalculatedValuesToShow();
                    invoiceTaxListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns; the percentage stays applied even when it makes the balance
                // negative.
                if (activityViewModel.calculateBalance() < 0) {
                    Utils.showToastMsg(mContext, mContext.getString(R.string.negative_balance));
                }
            }
        });

        discountAmountEdt.addTextChangedListener(new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validEntryValue = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
                if (validEntryValue != null) {
                    discountAmountEdt.setText(validEntryValue);
                    discountAmountEdt.setSelection(validEntryValue.length());
                } else {
                    // Empty text, a lone dot or a lone comma is sent as "0". Here the literals are
                    // compared, not decimalSeparator as in the percentage watcher.
                    if (s.toString().equals("") || s.toString().equals(".") || s.toString().equals(",")) {
                        String currentValue = "0";
                        activityViewModel.setDiscountAmount(currentValue);
                    } else {
                        activityViewModel.setDiscountAmount(s.toString());
                    }
                    activityViewModel.setCalculatedValuesToShow();
                    invoiceTaxListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The negative-balance warning is skipped while no products are selected.
                if (!selectedProductEntityList.isEmpty()) {
                    if (activityViewModel.calculateBalance() < 0) {
                        Utils.showToastMsg(mContext, mContext.getString(R.string.negative_balance));
                    }
                }


            }
        });

        roundOffAmountDet.addTextChangedListener(new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The round-off field uses the percentage validator. A corrected value is parsed
                // and rewritten with currency formatting, which re-enters this watcher. Accepted
                // text goes to calculationOfRoundOff, and any exception while parsing or
                // formatting is ignored.
                String validPercentageEntryValue = Utils.getValidPercentageArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator, deviceSettingEntity.getCurrencyFormat());
                try {
                    if (validPercentageEntryValue != null) {
                        roundOffAmountDet.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), validPercentageEntryValue, 11), false));
                        roundOffAmountDet.setSelection(roundOffAmountDet.getText().toString().length());
                    } else {
                        calculationOfRoundOff();
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void setTermAndConditionAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tAndCListRv.setLayoutManager(layoutManager);
        tAndCListRv.setNestedScrollingEnabled(false);
        tAndCListRv.setAdapter(modularTermsAndConditionAdapter);
    }

    /**
     * The flag 111 is passed to the adapter as is. The starting list is whatever the
     * selected-products LiveData holds now. Without a value, an empty list is kept so index-based
     * callbacks have an object to work on.
     */
    private void setProductAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        selectedProductListRv.setLayoutManager(layoutManager);
        selectedProductListRv.setFocusable(false);
        selectedProductListRv.setNestedScrollingEnabled(false);
        productListRecyclerAdapter = new ProductListRecyclerAdapter(mContext, this, deviceSettingEntity, 111);
        selectedProductListRv.setAdapter(productListRecyclerAdapter);
        selectedProductEntityList = activityViewModel.getLiveDataSelectedProductEntity().getValue();
        if (Utils.isObjNotNull(selectedProductEntityList)) {
            productListRecyclerAdapter.setProducts(selectedProductEntityList);
        } else {
            selectedProductEntityList = new ArrayList<>();
        }
    }

    /**
     * The shown number joins the configured prefix and counter; a prefix SR- with counter 12 gives
     * SR-12. The same string becomes the view model's transaction number. Any exception, such as
     * missing format settings, leaves both unchanged.
     */
    private void setSalesReturnFormat() {
        try {
            String createInvoiceFormatNumber = activityViewModel.getFormatNameSettings().getSalesReturnFormatName() + activityViewModel.getFormatNameSettings().getSalesReturnFormatNo();
            invoiceNoTv.setText(createInvoiceFormatNumber);
            activityViewModel.setTransactionNo(createInvoiceFormatNumber);
        } catch (Exception ignore) {
        }
    }

    /**
     * The adapter gets the current settings object; the section starts collapsed.
     */
    private void setDataToTaxAdapter() {
        invoiceTaxListAdapter = new SalePurchaseTaxListAdapter(mContext, this, deviceSettingEntity);
        taxListRv.setNestedScrollingEnabled(false);
        taxListRv.setAdapter(invoiceTaxListAdapter);
        showTaxView(false);
    }

    private void setDataToCustomFieldAdapter() {
        customFieldShowAdapter = new CustomFieldShowAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        customFieldRv.setLayoutManager(layoutManager);
        customFieldRv.setAdapter(customFieldShowAdapter);
    }

    private void setDataToOtherChargeAdapter() {
        otherChargesInvoiceAdapter = new OtherChargesInvoiceAdapter(mContext, this, deviceSettingEntity);
        otherChargesRv.setNestedScrollingEnabled(false);
        otherChargesRv.setAdapter(otherChargesInvoiceAdapter);
        showOtherChargeView(false);
    }

    /**
     * Renders a recalculation. Paid and balance appear only with payment tracking on (1), and
     * otherwise both rows are hidden. The tax adapter gets products minus discount as its base;
     * products of 1000 with a discount of 100 give a base of 900. Nothing is shown until settings
     * exist.
     */
    private void setCalculateValues(CalculatedValueModel model) {
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                double balanceAmount = model.getBalanceAmount();
                invoiceTotalPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), model.getTotalPaidAmount(), false));
                invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), balanceAmount, false));
            } else {
                invoiceBalanceRl.setVisibility(View.GONE);
                invoiceTotalPaidRl.setVisibility(View.GONE);
            }
            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));
            discountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), activityViewModel.calculateDiscount(), false));
            totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), activityViewModel.calculateProductTotal(), false));
            if (invoiceTaxListAdapter != null)
                invoiceTaxListAdapter.setCalculatedProductTotal(activityViewModel.calculateProductTotal() - activityViewModel.calculateDiscount());      // for recalculate tax
            totalDiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), activityViewModel.calculateTotalDiscountTaxAmount(), false));
            totalOtherChargesTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), activityViewModel.calculateOtherCharge(), false));
        }
    }

    /**
     * Keeps a date already stored in the view model, for example after the view is recreated.
     * Otherwise it stores and shows the validated default date from the settings. It does nothing
     * without settings.
     */
    private void setDataIfAlreadyAvailable() {
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            if (Utils.isObjNotNull(activityViewModel.getCreateDate())) {
                invoiceDateTv.setText(getDateText(activityViewModel.getCreateDate()));
            } else {
                Date maxAllowedDate = Utils.getValidatedDate(deviceSettingEntity);
                activityViewModel.setCreateDate(maxAllowedDate);
                invoiceDateTv.setText(getDateText(maxAllowedDate));
            }
        }
    }

    /**
     * Returns an empty string when no settings are loaded yet, so callers can set it on a label
     * without a check.
     */
    private String getDateText(Date date) {
        String dateText = "";
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            dateText = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), date);
        }
        return dateText;
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views. Minus starts checked, so a
     * round-off is subtracted unless the user picks Plus.
     */
    private void createObj() {
        mContext = getActivity();
        selectedProductEntityList = new ArrayList<>();
        roundOffMinusRb.setChecked(true);
        roundOffPlusRb.setChecked(false);
        notesTv.setText(getString(R.string.notes_for, getString(R.string.sales_return)));
        notesEt.setHint(getString(R.string.notes_for, getString(R.string.sales_return)));
    }

    /**
     * Callback for a one-time number. Prefix and counter are concatenated, so SR- and 15 give
     * SR-15. The flag tells the view model the change applies to this record only; compare
     * onTransactionNoReset.
     */
    @Override
    public void onOneTimeTransactionNoChange(String number, long userNumber) {
        activityViewModel.setOneTimeTransactionNoChange(true);
        activityViewModel.setTransactionNo(number + userNumber);
        invoiceNoTv.setText(number + userNumber);
    }

    /**
     * Opens the return-product dialog for the tapped row in add or edit mode. It passes the
     * line-item taxes held at that moment, which stay null until their observer has fired. The
     * dialog calls back onProductDialogUpdate or onProductDialogDelete with the same index.
     */
    @Override
    public void sendSelectedProduct(int position) {
        productEntityPos = position;
        String dialogOpenFrom = "add_details";
        if (activityViewModel.getIsEditMode()) {
            dialogOpenFrom = "edit_details";
        }
        ReturnProductDialog productDialog = new ReturnProductDialog();
        productDialog.initialization(dialogOpenFrom, selectedProductEntityList.get(position), productEntityPos, this,
                deviceSettingEntity, lineItemTaxEntityList,
                activityViewModel.getDiscountOnBillItemFlag(), null,
                1002, activityViewModel.getEnableDisableHashMap());
        productDialog.show(getChildFragmentManager(), "ReturnProductDialog");
    }

    /**
     * The three adapter callbacks only trigger a recalculation; the adapters have already changed
     * the selected state on their own entities.
     */
    @Override
    public void setTaxPercentage(String taxName, int taxEntityPos) {
        activityViewModel.setCalculatedValuesToShow();
    }

    @Override
    public void onTaxEnableToggle() {
        activityViewModel.setCalculatedValuesToShow();
    }

    @Override
    public void setOtherCharge() {
        activityViewModel.setCalculatedValuesToShow();
    }

    /**
     * Dispatches every bound click. Opening the product list collapses the discount-and-tax body.
     * Opening other charges or discount-and-tax collapses the product list. The other toggles are
     * independent.
     */
    @OnClick({R.id.addProductRL, R.id.cancelClick, R.id.discountTaxRl, R.id.customFieldLL, R.id.otherChargesRl, R.id.discountTaxSettingClick,
            R.id.addCustomFieldRl, R.id.addOtherChargesRl, R.id.saveClick, R.id.saveAsCreditClick, R.id.deleteClick, R.id.moreInfo,
            R.id.invoiceDateTv, R.id.productRl, R.id.headerFooterRl, R.id.signatureRl, R.id.invoiceNoTv, R.id.notesLl, R.id.attachmentRl,
            R.id.nextClick, R.id.addTamdCTv, R.id.tAndCRl, R.id.roundOffLabelTv, R.id.headerFooterSignLl})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.productRl:
                if (addProductRL.getVisibility() == View.VISIBLE) {
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    addProductRL.setVisibility(View.VISIBLE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);

                    discountTaxBodyLL.setVisibility(View.GONE);
                    totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;
            case R.id.moreInfo:
                if (clientDetailsLayout.getVisibility() == View.VISIBLE) {
                    clientDetailsLayout.setVisibility(View.GONE);
                    moreInfo.setText(mContext.getString(R.string.more_info));
                } else {
                    clientDetailsLayout.setVisibility(View.VISIBLE);
                    moreInfo.setText(mContext.getString(R.string.less_info));
                }
                break;
            case R.id.customFieldLL:
                if (customFieldListLl.getVisibility() == View.VISIBLE) {
                    showCustomFieldView(false);
                } else {
                    showCustomFieldView(true);
                }
                break;
            case R.id.otherChargesRl:
                if (otherChargesBodyLL.getVisibility() == View.VISIBLE) {
                    showOtherChargeView(false);
                } else {
                    showOtherChargeView(true);
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;
            case R.id.discountTaxRl:
                if (discountTaxBodyLL.getVisibility() == View.VISIBLE) {
                    showTaxView(false);
                } else {
                    showTaxView(true);
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;
            case R.id.addCustomFieldRl:
                startActivity(new Intent(getActivity(), AddCustomFieldActivity.class));
                break;
            case R.id.addOtherChargesRl:
                Intent chargeIntent = new Intent(getActivity(), OtherChargeActivity.class);
                startActivityForResult(chargeIntent, CHARGE_SETTING_REQUEST_CODE);
                break;
            case R.id.deleteClick:
                Utils.shouldClickButton(v);
                openDeleteConfirmationDialog();
                break;
            // In edit mode the settings screen receives one list made of invoice taxes followed by
            // line-item taxes, plus the current discount setting. Both lists must be loaded by
            // then, since addAll reads them directly.
            case R.id.discountTaxSettingClick:
                Intent intent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
                boolean isEdit = activityViewModel.getIsEditMode();
                intent.putExtra("edit_mode", isEdit);
                intent.putExtra("from", 111);
                intent.putExtra("hasTax", activityViewModel.hasTax);
                if (isEdit) {
                    List<TaxEntity> taxEntityList = new ArrayList<>();
                    taxEntityList.addAll(invoiceTaxEntityList);
                    taxEntityList.addAll(lineItemTaxEntityList);
                    intent.putExtra("tax_entity_list", (Serializable) taxEntityList);
                    intent.putExtra("discount_on_setting", activityViewModel.getDiscountOnBillItemFlag());
                }
                startActivityForResult(intent, TAX_DISCOUNT_SETTING_REQUEST_CODE);
                break;
            case R.id.headerFooterRl:
                Intent headerFooterIntent = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
                headerFooterIntent.putExtra("headerData", activityViewModel.getInvoiceHeader());
                headerFooterIntent.putExtra("footerData", activityViewModel.getInvoiceFooter());
                startActivityForResult(headerFooterIntent, HEADER_FOOTER_REQUEST_CODE);
                break;
            case R.id.invoiceDateTv:
                MaterialDatePickerDialog datePickerDialog = new MaterialDatePickerDialog();
                datePickerDialog.setDateListener(invoiceDateTv.getText().toString(), DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), activityViewModel.getMaxAllowedDate(), null, this);
                datePickerDialog.show(getChildFragmentManager(), "DatePickerDialog");
                break;
            // In edit mode the number is edited directly. In new mode a type dialog appears first,
            // and its callbacks oneTimeTransaction and resetTransactionSetting lead on.
            case R.id.invoiceNoTv:
                Utils.shouldClickButton(v);
                if (activityViewModel.getIsEditMode()) {
                    FormatNoDialog formatNoDialog = new FormatNoDialog();
                    formatNoDialog.initialization(invoiceNoTv.getText().toString().trim(), this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.initialization(this);
                    transactionSettingTypeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;
            // A signature needs a client. The caption passed to the signature screen is built line
            // by line: the shown name, then the contact person, then the date. A client ACME with
            // contact Ann on 01/02 gives the lines ACME, Ann and 01/02.
            case R.id.signatureRl:
                Utils.shouldClickButton(v);
                if (Utils.isObjNotNull(activityViewModel.getClientEntity())) {
                    String temp = clientNameTv.getText().toString().trim();
                    String clientPersonName = "";
                    if (Utils.isObjNotNull(activityViewModel.getClientEntity())) {
                        clientPersonName = activityViewModel.getClientEntity().getContactPersonName();
                    }
                    if (Utils.isStringNotNull(temp)) {
                        clientPersonName = temp + "\n" + clientPersonName;
                    }
                    if (Utils.isStringNotNull(clientPersonName)) {
                        clientPersonName = clientPersonName + "\n" + invoiceDateTv.getText().toString().trim();
                    } else {
                        clientPersonName = invoiceDateTv.getText().toString().trim();
                    }
                    Intent signatureIntent = new Intent(getActivity(), ClientSignatureActivity.class);
                    signatureIntent.putExtra("SignatureDetail", activityViewModel.getSignatureDetailsNew());
                    signatureIntent.putExtra("InvoiceDetails", clientPersonName);
                    startActivityForResult(signatureIntent, CLIENT_SIGNATURE_REQUEST);
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_select_customer));
                }
                break;
            // Both save buttons share this path. Without a client nothing happens. A negative
            // total only shows a toast, and otherwise the view model saves.
            case R.id.saveClick:
            case R.id.saveAsCreditClick:
                Utils.shouldClickButton(v);
                if (clientEntity != null) {
                    if (activityViewModel.calculateTotalAmount() < 0) {
                        Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    }else{
                        activityViewModel.onSaveButtonClick();
                    }
                }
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
            case R.id.attachmentRl:
                Utils.shouldClickButton(v);
                Intent attachmentIntent = new Intent(getActivity(), AttachmentActivity.class);
                attachmentIntent.putExtra("AttachmentList", (ArrayList<AttachmentEntity>) activityViewModel.getAttachmentEntitiesList());
                startActivityForResult(attachmentIntent, Constance.ATTACHMENT_REQUEST);
                break;
            case R.id.addTamdCTv:
                Utils.shouldClickButton(v);
                Intent termsAndConditionIntent = new Intent(mContext, TermsAndConditionActivity.class);
                termsAndConditionIntent.putExtra("tAndCList", new Gson().toJson(termAndCondition));
                startActivityForResult(termsAndConditionIntent, TERMS_CONDITION_REQUEST);
                break;
            // Notes are trimmed and saved before moving on; the next step only starts when a
            // client is set.
            case R.id.nextClick:
                Utils.shouldClickButton(v);
                dummyET.requestFocus();
                activityViewModel.setInvoiceNotes(notesEt.getText().toString().trim());
                if (clientEntity != null) {
                    activityViewModel.onNextStepClick();
                }

                break;
            case R.id.cancelClick:
                Utils.shouldClickButton(v);
                activityViewModel.onCancelButtonClick();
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
            // Opens the round-off suggestions; see onClickAdjustment.
            case R.id.roundOffLabelTv:
                onClickAdjustment();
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
        }
    }

    /**
     * The three show methods pair a section's visibility with its arrow icon: up when open, down
     * when closed.
     */
    private void showCustomFieldView(boolean isOpen) {
        if (isOpen) {
            customFieldListLl.setVisibility(View.VISIBLE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            customFieldListLl.setVisibility(View.GONE);
            customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }

    private void showTaxView(boolean isOpen) {
        if (isOpen) {
            discountTaxBodyLL.setVisibility(View.VISIBLE);
            totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            discountTaxBodyLL.setVisibility(View.GONE);
            totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }

    private void showOtherChargeView(boolean isOpen) {
        if (isOpen) {
            otherChargesBodyLL.setVisibility(View.VISIBLE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            otherChargesBodyLL.setVisibility(View.GONE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }

    /**
     * Only fixed-amount mode needs re-sending. With products left, the field text is sent again;
     * with none, the discount becomes 0. A recalculation follows either way.
     */
    private void updateDiscountAmount() {
        if (activityViewModel.isDiscountAmountFlag()) {
            if (selectedProductEntityList.size() > 0) {
                activityViewModel.setDiscountAmount(discountAmountEdt.getText().toString().trim());
            } else {
                activityViewModel.setDiscountAmount("0");
            }
        }
        activityViewModel.setCalculatedValuesToShow();
    }

    /**
     * Returns copies of only the selected line-item taxes, so changes to the result leave the
     * observed list untouched; a null list yields an empty result.
     */
    private List<TaxEntity> getAppliedLineItemTax() {
        List<TaxEntity> entities = new ArrayList<>();
        if (lineItemTaxEntityList != null) {
            for (int i = 0; i < lineItemTaxEntityList.size(); i++) {
                if (lineItemTaxEntityList.get(i).isTaxSelected()) {
                    TaxEntity clonedTax = getClonedTaxEntry(lineItemTaxEntityList.get(i));
                    entities.add(clonedTax);
                }
            }
        }
        return entities;
    }

    /**
     * Copies by a Gson round trip, so only fields Gson serializes reach the copy; transient fields
     * come back at their default values.
     */
    private TaxEntity getClonedTaxEntry(TaxEntity entity) {
        String json = new Gson().toJson(entity);
        return new Gson().fromJson(json, TaxEntity.class);
    }

    /**
     * Switches between percentage (0) and fixed amount (any other value). Both fields are cleared
     * in either case, so their watchers send zero to the view model before the mode flags change.
     * The visible field takes focus, and a recalculation follows.
     */
    private void setDiscountSelectionType(int position) {
        if (position == 0) {
            discountDropDown.setText(getString(R.string.percent_symbol));
            discountAmountEdt.setVisibility(View.GONE);
            discountPercentageEdt.setVisibility(View.VISIBLE);
            activityViewModel.setDiscountPercentageFlag(true);
            activityViewModel.setDiscountAmountFlag(false);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            discountPercentageEdt.requestFocus();
        } else {
            discountDropDown.setText(deviceSettingEntity.getCurrencySymbol());
            discountPercentageEdt.setVisibility(View.GONE);
            discountAmountEdt.setVisibility(View.VISIBLE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");

            activityViewModel.setDiscountPercentageFlag(false);
            activityViewModel.setDiscountAmountFlag(true);
            discountAmountEdt.requestFocus();
        }
        activityViewModel.setCalculatedValuesToShow();
    }

    /**
     * Only successful results with data are handled. Each request code updates the view model and
     * then the matching part of the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == TERMS_CONDITION_REQUEST) {        //terms and condition
                try {
                    if (Utils.isObjNotNull(data)) {
                        Gson gson = new Gson();
                        // Parsed as a raw List; a JSON array of strings comes back as String
                        // elements, and a parse failure leaves the previous terms in place.
                        termAndCondition = gson.fromJson(data.getStringExtra("selectedtAndCList"), List.class);
                        activityViewModel.setTermsAndConditionList(termAndCondition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CLIENT_SIGNATURE_REQUEST) {
                // When the returned signature leaves the view model without one, the section
                // resets to Add with the plus icon.
                AttachmentEntity updatedSignatureDetails = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                activityViewModel.setSignatureUpdateDetails(updatedSignatureDetails);
                if (Utils.isObjNotNull(activityViewModel.getSignatureDetailsNew())) {
                    setSignature(activityViewModel.getSignatureDetailsNew());
                } else {
                    signatureTick.setVisibility(View.GONE);
                    plusIconSign.setVisibility(View.VISIBLE);
                    addSignatureTv.setText(R.string.add);
                    addSignatureTv.setCompoundDrawables(null, null, null, null);
                }
            } else if (requestCode == HEADER_FOOTER_REQUEST_CODE) {
                if (data.hasExtra("headerData")) {
                    activityViewModel.setInvoiceHeader(data.getStringExtra("headerData"));
                }
                if (data.hasExtra("footerData")) {
                    activityViewModel.setInvoiceFooter(data.getStringExtra("footerData"));
                }
                setHeaderFooterData();
            } else if (requestCode == TAX_DISCOUNT_SETTING_REQUEST_CODE) {
                int discountOnSetting = data.getIntExtra("discount_setting", 0);
                List<TaxAccountDetailEntity> taxAccountDetailEntityList = (List<TaxAccountDetailEntity>) data.getSerializableExtra("tax_setting");
                changeDiscountTaxSettings(discountOnSetting, taxAccountDetailEntityList);
            } else if (requestCode == Constance.ATTACHMENT_REQUEST) {
                // The count badge is shown before the list is read. The count and lists change
                // only when an add/update list came back.
                try {
                    attachmentCountTv.setVisibility(View.VISIBLE);
                    if (Utils.isObjNotNull(data)) {
                        ArrayList<AttachmentEntity> attachmentAddUpdateList = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                        ArrayList<AttachmentEntity> attachmentDeleteList = (ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListDelete");
                        if (Utils.isObjNotNull(attachmentAddUpdateList)) {
                            attachmentCountTv.setText(String.valueOf(attachmentAddUpdateList.size()));
                            activityViewModel.setAttachmentEntitiesList(attachmentAddUpdateList);
                            activityViewModel.setAttachmentDeleteList(attachmentDeleteList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == CHARGE_SETTING_REQUEST_CODE) {
                //refresh Other Charge List
                new Thread(() -> activityViewModel.refreshOtherChargeList()).start();
            }
        }
    }

    /**
     * Keeps only entries whose tax type is 1, editing the list from the result intent in place;
     * stepping i back after a removal keeps the next entry from being skipped. Types 1, 2, 1 give
     * i=1 removed, i reset to 0, then i=1 is the second 1, kept, leaving 1, 1. The view model then
     * receives the filtered list and the discount setting.
     */
    private void changeDiscountTaxSettings(int discountOnSetting, List<TaxAccountDetailEntity> taxAccountDetailEntityList) {
        for (int i = 0; i < taxAccountDetailEntityList.size(); i++) {
            if (taxAccountDetailEntityList.get(i).getTaxType() != 1) {
                taxAccountDetailEntityList.remove(i);
                i--;
            }
        }

        activityViewModel.changeTaxSettings(taxAccountDetailEntityList, discountOnSetting);
        // A different discount setting from the stored one resets the mode to percentage and shows
        // or hides the discount row for the new setting.
        if (discountOnSetting != activityViewModel.getDiscountOnBillItemFlag()) {
            setDiscountSelectionType(0);
            setDiscountOnView(discountOnSetting);
        }
    }

    @Override
    public void onProductDialogOk(ProductEntity productEntity) {

    }

    /**
     * Replaces the product at the dialog's index in the shared list. Totals are recalculated
     * before the adapter is refreshed, and tax rows last.
     */
    @Override
    public void onProductDialogUpdate(ProductEntity productEntity, int productEntityPos, double minSalePrice) {
        selectedProductEntityList.set(productEntityPos, productEntity);
        activityViewModel.setCalculatedValuesToShow();
        productListRecyclerAdapter.setProducts(selectedProductEntityList);
        invoiceTaxListAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list is ignored, so the confirmation below is never shown with nothing to remove.
     */
    @Override
    public void onProductDialogDelete(int productEntityPos) {
        if (!selectedProductEntityList.isEmpty())
            onProductDeleteConfirmation(productEntityPos);
    }

    /**
     * Non-cancelable confirmation. Yes removes the product by index, hands the list to the view
     * model, and re-sends the discount, which drops to 0 when the last product goes. The tax rows
     * are then refreshed.
     */
    private void onProductDeleteConfirmation(int productEntityPos) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.delete));
        alertDialog.setMessage(getString(R.string.do_you_want_to_delete_sale_return_product));
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            selectedProductEntityList.remove(productEntityPos);
            activityViewModel.setProductEntityList(selectedProductEntityList);
            updateDiscountAmount();
            invoiceTaxListAdapter.notifyDataSetChanged();
        });
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.dismiss());
        alertDialog.show();
    }

    @Override
    public void sendDeleteProduct(int productEntityPos) {
        onProductDeleteConfirmation(productEntityPos);
    }

    /**
     * clear() zeroes every field first, so the stored date is at midnight with no leftover time.
     * The month is 0-based as in Calendar: year 2024, month 0, day 5 gives 5 January.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        activityViewModel.setCreateDate(calendar.getTime());
        invoiceDateTv.setText(getDateText(calendar.getTime()));
    }

    /**
     * Fills the form from a saved return. It must run after init, since it writes into the
     * adapters created there and reads the lists the observers have loaded. The date label is
     * first set by setDataIfAlreadyAvailable and then replaced with the saved create date.
     */
    private void setEditDataToViews(SalesReturnEntity salesReturnEntity) {
        checkIfTaxFeatureDisable();
        activityViewModel.getLiveDataInvoiceLinkedPaymentEntity().observe(getViewLifecycleOwner(), observeAlreadyLinkPaymentList);

        setDiscountOnView(salesReturnEntity.getDiscountOnFlag());

        activityViewModel.setTransactionNo(salesReturnEntity.getSalesReturnFormatNumber());
        saveTv.setText(getString(R.string.update));
        nextClick.setText(getString(R.string.edit_payment_Details));
        notesEt.setText(salesReturnEntity.getNotes());
        invoiceNoTv.setText(salesReturnEntity.getSalesReturnFormatNumber());
        activityViewModel.setInvoiceHeader(salesReturnEntity.getHeaderInvoice());
        activityViewModel.setInvoiceFooter(salesReturnEntity.getFooterInvoice());
        activityViewModel.setInvoiceNotes(salesReturnEntity.getNotes());
        setDataIfAlreadyAvailable();
        setHeaderFooterData();
        String createDateText = "";
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            createDateText = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), salesReturnEntity.getCreateDate());

        }
        invoiceDateTv.setText(createDateText);
        // Discount flag 0 marks a bill-level discount, and the saved discount is restored in its
        // own mode. Here the amount is written right away, unlike the delayed write in
        // discountDetails. Any other flag leaves both fields empty.
        if (salesReturnEntity.getDiscountOnFlag() == 0) {
            DiscountEntity discountEntity = activityViewModel.getDiscountForEdit();
            if (Utils.isObjNotNull(discountEntity)) {
                if (discountEntity.getDiscountFlag() == 0) {
                    setDiscountSelectionType(0);
                    String percentConditionDiscount = "";
                    if (Utils.isObjNotNull(deviceSettingEntity)) {
                        percentConditionDiscount = Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), discountEntity.getPercentage(), 13);
                    }
                    discountPercentageEdt.setText(percentConditionDiscount);
                } else {
                    setDiscountSelectionType(1);
                    String EnterDiscount = "";
                    if (Utils.isObjNotNull(deviceSettingEntity)) {
                        EnterDiscount = Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11);
                    }
                    discountAmountEdt.setText(EnterDiscount);
                }
            }
        } else {
            discountPercentageEdt.setText("");
            discountAmountEdt.setText("");
        }

        // Restores the round-off as stored: type 1 checks Plus, type 2 checks Minus, and other
        // types leave the buttons alone. The field and button writes fire calculationOfRoundOff.
        RoundOffEntity roundOffEntityForEdit = activityViewModel.getRoundOffEntityForEdit();
        if (Utils.isObjNotNull(roundOffEntityForEdit)) {
            String amount = "";
            if (Utils.isObjNotNull(deviceSettingEntity)) {
                amount = Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), roundOffEntityForEdit.getAmount(), false);
            }
            roundOffAmountDet.setText(amount);
            activityViewModel.setRoundOffAmount(roundOffEntityForEdit.getAmount());
            if (roundOffEntityForEdit.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                activityViewModel.setRoundOffCrDrType(1);
            } else if (roundOffEntityForEdit.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                activityViewModel.setRoundOffCrDrType(2);
            }
        }

        // A saved return without invoice products switches to the amount field and shows the saved
        // product amount.
        if (!salesReturnEntity.isInvoiceProductAvailable()) {
            productAmountEdt.setVisibility(View.VISIBLE);
            String amount = "";
            if (Utils.isObjNotNull(deviceSettingEntity)) {
                amount = Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), salesReturnEntity.getProductAmount(), 11);
            }
            productAmountEdt.setText(amount);
            totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            productSelectionTv.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.GONE);
            addProductRL.setVisibility(View.GONE);
            itemCountTv.setVisibility(View.GONE);
        }
        // For each current invoice tax whose unique key matches a saved applied tax, the saved
        // entry is taken, marked enabled and selected, and given the current name and value list.
        // The zero flag comes from its percentage. That entry then replaces the current one, so
        // the adapter shows saved rates with current names.
        List<TaxEntity> allAppliedTaxEntityList = activityViewModel.getAppliedTaxList();
        if (Utils.isObjNotNull(allAppliedTaxEntityList)) {
            if (Utils.isObjNotNull(invoiceTaxEntityList)) {
                for (int i = 0; i < invoiceTaxEntityList.size(); i++) {
                    for (int j = 0; j < allAppliedTaxEntityList.size(); j++) {
                        if (invoiceTaxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(allAppliedTaxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                            TaxEntity taxEntity = allAppliedTaxEntityList.get(j);
                            taxEntity.setTaxDisable(false);
                            taxEntity.setTaxName(invoiceTaxEntityList.get(i).getTaxName());
                            taxEntity.setTaxSelected(true);
                            taxEntity.setTaxInclExcl(allAppliedTaxEntityList.get(j).getTaxInclExcl());
                            taxEntity.setTaxValuesList(invoiceTaxEntityList.get(i).getTaxValuesList());
                            if (allAppliedTaxEntityList.get(j).getPercentage() == 0) {
                                taxEntity.setTaxIsZero(true);
                            } else {
                                taxEntity.setTaxIsZero(false);
                            }
                            invoiceTaxEntityList.set(i, taxEntity);
                        }
                    }
                }
            }
        }

        invoiceTaxListAdapter.setTaxItemList(invoiceTaxEntityList);

        // Same key match for other charges: the saved charge takes the current name, is flagged
        // zero when its amount is 0, and replaces the current entry.
        List<OtherChargeEntity> allAppliedOtherChargeEntityList = activityViewModel.getAppliedOtherChargeList();
        if (Utils.isObjNotNull(allAppliedOtherChargeEntityList)) {
            if (Utils.isObjNotNull(invoiceOtherChargeEntityList)) {
                for (int i = 0; i < invoiceOtherChargeEntityList.size(); i++) {
                    for (int j = 0; j < allAppliedOtherChargeEntityList.size(); j++) {
                        if (invoiceOtherChargeEntityList.get(i).getUniqueKeyOtherChargeAccountEntry().equals(allAppliedOtherChargeEntityList.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                            OtherChargeEntity otherChargeEntity = allAppliedOtherChargeEntityList.get(j);
                            otherChargeEntity.setOtherChargeName(invoiceOtherChargeEntityList.get(i).getOtherChargeName());
                            if (allAppliedOtherChargeEntityList.get(j).getChargeAmount() == 0) {
                                otherChargeEntity.setOtherChargeIsZero(true);
                            } else {
                                otherChargeEntity.setOtherChargeIsZero(false);
                            }
                            invoiceOtherChargeEntityList.set(i, otherChargeEntity);
                        }
                    }
                }
            }
        }
        otherChargesInvoiceAdapter.setCharges(invoiceOtherChargeEntityList);

        activityViewModel.refreshCustomFieldList();

        // The attachment badge appears only when the saved return has attachments.
        if (activityViewModel.getAttachmentEntitiesList().size() > 0) {
            attachmentCountTv.setVisibility(View.VISIBLE);
            attachmentCountTv.setText(String.valueOf(activityViewModel.getAttachmentEntitiesList().size()));
        }
        clientEntity = activityViewModel.getClientEntity();
        showClientInfo(clientEntity);
        activityViewModel.setCalculatedValuesToShow();
        // Edit mode always shows paid and balance and offers Update only; observableContraList
        // never hides those rows while editing.
        activityViewModel.setPaymentInEditMode();
        clientSelectorRl.setVisibility(View.VISIBLE);
        saveAsCreditClick.setVisibility(View.GONE);

        invoiceBalanceRl.setVisibility(View.VISIBLE);
        invoiceTotalPaidRl.setVisibility(View.VISIBLE);
        saveClick.setVisibility(View.VISIBLE);
        setSignature(activityViewModel.getSignatureDetails());
    }

    /**
     * Non-cancelable confirmation; only Yes deletes, through the view model.
     */
    private void openDeleteConfirmationDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.delete));
        alertDialog.setMessage(getString(R.string.do_you_want_to_delete));
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            activityViewModel.deleteSalesReturn();
        });
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Chosen from the type dialog: edit the number for this record only, starting from the shown
     * text.
     */
    @Override
    public void oneTimeTransaction() {
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.initialization(invoiceNoTv.getText().toString().trim(), this);
        formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    /**
     * Chosen from the type dialog: opens the reset dialog with the current prefix and counter from
     * the format settings. The other arguments are passed as they are.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity transactionNoEntity = activityViewModel.getFormatNameSettings();
        TransactionNoResetDialog transactionNoResetDialog = new TransactionNoResetDialog();
        transactionNoResetDialog.initialization(transactionNoEntity.getSalesReturnFormatName(), transactionNoEntity.getSalesReturnFormatNo(), 20, 0, true, this);
        transactionNoResetDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    /**
     * Writes the new prefix and counter into the format settings object and clears the one-time
     * flag. The shown number becomes prefix plus counter, so SR- and 100 give SR-100.
     */
    @Override
    public void onTransactionNoReset(String number, long userNumber, int days) {
        activityViewModel.getFormatNameSettings().setSalesReturnFormatName(number);
        activityViewModel.getFormatNameSettings().setSalesReturnFormatNo(userNumber);
        activityViewModel.setOneTimeTransactionNoChange(false);
        activityViewModel.setTransactionNo(number + userNumber);
        invoiceNoTv.setText(number + userNumber);
    }

    /**
     * Shows the edit state when the signature file exists in either the attachment folder or the
     * temp folder. A named file that is missing from both shows the plus icon. A null entity or
     * empty file name changes nothing.
     */
    private void setSignature(AttachmentEntity signatureDetails) {
        if (Utils.isObjNotNull(signatureDetails)) {
            String filePath = signatureDetails.getFileName();
            if (Utils.isStringNotNull(filePath)) {
                File signature = new File(Constance.ATTACHMENT_FOLDER_PATH, filePath);
                File signatureTemp = new File(Constance.TEMP_FOLDER_PATH, filePath);
                if (signature.exists() || signatureTemp.exists()) {
                    Drawable pencil = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.ic_edit_pencil);
                    if (pencil != null) {
                        DrawableCompat.setTint(pencil, getResources().getColor(R.color.colorAccent));
                    }

                    plusIconSign.setVisibility(View.GONE);
                    addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(pencil, null, null, null);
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
     * The base amount is products plus discount-and-tax plus other charges, without any current
     * round-off. It is computed once for the suggestions and again for the dialog, which calls
     * back itemSelect with the chosen difference.
     */
    private void onClickAdjustment() {
        ArrayList<RoundOff> roundOffArrayList = getSuggestAdjustmentValue(activityViewModel.calculateProductTotal() + activityViewModel.calculateTotalDiscountTaxAmount() + activityViewModel.calculateOtherCharge());
        try {
            RoundOffFragment roundOffFragment = new RoundOffFragment(activityViewModel.calculateProductTotal() + activityViewModel.calculateTotalDiscountTaxAmount() + activityViewModel.calculateOtherCharge(), roundOffArrayList, this);
            roundOffFragment.show(Objects.requireNonNull(getChildFragmentManager()), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Builds suggestions for steps 0.1, 0.5, 1, 5, 10 and 50, plus 100 when the integer part
     * exceeds 100. For each step, type 2 gives the floor suggestion and type 1 the ceiling. With
     * 1234.56 and step 1 that is 1234 (difference 0.56) and 1235 (difference -0.44); with step 10
     * it is 1230 (4.56) and 1240 (-5.44).
     */
    private ArrayList<RoundOff> getSuggestAdjustmentValue(double amount) {
        ArrayList<RoundOff> roundOffsValue = new ArrayList<RoundOff>();
        ArrayList<RoundOff> roundOffArrayList = new ArrayList<RoundOff>();
        try {
            roundOffsValue.add(getRoundOffDetail(amount, 0.1, 2));
            roundOffsValue.add(getRoundOffDetail(amount, 0.1, 1));
            roundOffsValue.add(getRoundOffDetail(amount, 0.5, 2));
            roundOffsValue.add(getRoundOffDetail(amount, 0.5, 1));
            roundOffsValue.add(getRoundOffDetail(amount, 1, 2));
            roundOffsValue.add(getRoundOffDetail(amount, 1, 1));
            roundOffsValue.add(getRoundOffDetail(amount, 5, 2));
            roundOffsValue.add(getRoundOffDetail(amount, 5, 1));
            roundOffsValue.add(getRoundOffDetail(amount, 10, 2));
            roundOffsValue.add(getRoundOffDetail(amount, 10, 1));
            roundOffsValue.add(getRoundOffDetail(amount, 50, 2));
            roundOffsValue.add(getRoundOffDetail(amount, 50, 1));
            if ((int) amount > 100) {
                roundOffsValue.add(getRoundOffDetail(amount, 100, 2));
                roundOffsValue.add(getRoundOffDetail(amount, 100, 1));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // Duplicates are detected through RoundOff's own equals. Entries with a zero suggestion or
        // zero difference are dropped, so an amount of 1200 offers nothing for steps that divide
        // it exactly.
        for (RoundOff roundOff : roundOffsValue) {
            if (!roundOffArrayList.contains(roundOff)) {  // skip duplicates, zero values and zero differences
                if (roundOff.getValue() != 0.0 && roundOff.getAmount() != 0.0) {
                    roundOffArrayList.add(roundOff);
                }
            }
        }
        return roundOffArrayList;
    }

    /**
     * Returns the suggestion and amount minus suggestion, both rounded to 2 places with
     * Utils.round. Type 0 rounds to the nearest step, 1 rounds up through suggestedValueDown
     * (ceil), and 2 rounds down through suggestedValueUp (floor). Any other type leaves both at 0.
     */
    private RoundOff getRoundOffDetail(double amount, double range, int type) {
        double suggestedValue = 0, diffValue = 0;
        RoundOff roundOff;
        if (type == 0) {
            diffValue = Utils.round(amount - suggestedValueAuto(amount, range), 2);
            suggestedValue = Utils.round(suggestedValueAuto(amount, range), 2);
        } else if (type == 1) {
            diffValue = Utils.round(amount - suggestedValueDown(amount, range), 2);
            suggestedValue = Utils.round(suggestedValueDown(amount, range), 2);
        } else if (type == 2) {
            diffValue = Utils.round(amount - suggestedValueUp(amount, range), 2);
            suggestedValue = Utils.round(suggestedValueUp(amount, range), 2);
        }
        roundOff = new RoundOff(suggestedValue, diffValue);
        return roundOff;
    }

    private double suggestedValueUp(double amount, double range) {
        return Math.floor(amount / range) * range;
    }

    private double suggestedValueDown(double amount, double range) {
        return Math.ceil(amount / range) * range;
    }

    private double suggestedValueAuto(double amount, double range) {
        return (Math.round(amount / range)) * range;
    }

    /**
     * The field receives the absolute difference; writing it fires the round-off watcher.
     * changeAdjustment then picks the sign: a negative difference (rounded up) checks Plus and a
     * positive one checks Minus, and another recalculation follows.
     */
    @Override
    public void itemSelect(double difference) {
        roundOffAmountDet.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), Math.abs(difference), false));
        difference = changeAdjustment(difference);
    }

    /**
     * Sets the buttons from the sign, as itemSelect describes, and recalculates; the returned
     * absolute value is not used by itemSelect.
     */
    private double changeAdjustment(double difference) {
        if (difference < 0) {
            roundOffMinusRb.setChecked(false);
            roundOffPlusRb.setChecked(true);
            difference = difference * (-1);
        } else {
            roundOffMinusRb.setChecked(true);
            roundOffPlusRb.setChecked(false);
        }
        calculationOfRoundOff();
        return difference;
    }

    /**
     * Recomputes the total with the round-off. The product total is parsed back from its own
     * label, and every part is rounded to 2 places. Minus negates the round-off and records type
     * 2; Plus records type 1. Products 1234.56 with Minus 0.56 give 1234.00. The view model keeps
     * the absolute round-off.
     */
    private void calculationOfRoundOff() {
        double discountTaxAmountAmount = 0, otherChargesAmount = 0, roundOffAmountDetAmount = 0, productTotalAmt = 0;
        try {
            discountTaxAmountAmount = activityViewModel.calculateTotalDiscountTaxAmount();
            otherChargesAmount = activityViewModel.calculateOtherCharge(); //add other charges
            roundOffAmountDetAmount = Utils.isObjNotNull(roundOffAmountDet.getText().toString().trim()) ? Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), roundOffAmountDet.getText().toString().trim(), 11) : 0;
            if (Utils.isStringNotNull(totalProductAmountTv.getText().toString())) {
                productTotalAmt = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), totalProductAmountTv.getText().toString(), 11);
            }
            productTotalAmt = Utils.round(productTotalAmt, 2);
            discountTaxAmountAmount = Utils.round(discountTaxAmountAmount, 2);
            otherChargesAmount = Utils.round(otherChargesAmount, 2);
            roundOffAmountDetAmount = Utils.round(roundOffAmountDetAmount, 2);
            if (roundOffMinusRb.isChecked()) {
                roundOffAmountDetAmount = roundOffAmountDetAmount * (-1);
                activityViewModel.setRoundOffCrDrType(2);
            } else {
                activityViewModel.setRoundOffCrDrType(1);
            }
            itemsPlusOtherCharges = productTotalAmt + discountTaxAmountAmount + otherChargesAmount + roundOffAmountDetAmount;
            activityViewModel.setRoundOffAmount(Math.abs(roundOffAmountDetAmount));
            activityViewModel.setCalculatedValuesToShow();
            // After the view model recalculates, these labels are overwritten with the values
            // computed here, so amountTotalTv shows the round-off-adjusted total.
            totalDiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), discountTaxAmountAmount, false));
            totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), productTotalAmt, false));
            itemsPlusOtherCharges = Utils.round(itemsPlusOtherCharges, 2);
            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), itemsPlusOtherCharges, false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    // Views that the screen's binding binds.
    @BindView(R.id.notesFullLl)
    android.widget.LinearLayout notesFullLl;
    @BindView(R.id.addMoreField)
    android.widget.LinearLayout addMoreField;
}
