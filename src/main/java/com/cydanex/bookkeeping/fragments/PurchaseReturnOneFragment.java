/*
 * Drives the first page of the purchase-return form. The page holds the product list or a single
 * product amount, the discount, taxes, other charges, round-off, client, number, date, notes,
 * terms, custom fields, attachments, signature and header/footer. Form state lives in a
 * PurchaseRefundViewModel scoped to the host activity: the fragment pushes user input into it and
 * calls calculateTotals, and computed figures come back through LiveData into updateTotals.
 * Startup runs onCreateView, then loadDeviceSettings, then the settings-loaded LiveData into
 * setupViews. setupViews builds the adapters, watchers and observers, then loads either the saved
 * return (edit mode) or fresh discount and entry data. Sub-screens are started for a result and
 * handled by request code in onActivityResult, while dialogs and adapters report back through the
 * listener interfaces this class implements.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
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
import com.cydanex.bookkeeping.activities.ShowAndHideFieldActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.activities.TermsAndConditionActivity;
import com.cydanex.bookkeeping.adapters.CustomFieldShowAdapter;
import com.cydanex.bookkeeping.adapters.ModularTermsAndConditionAdapter;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.ReturnProductDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import g2.ClientSelectionListener;
import g2.CustomFieldActionListener;
import g2.FieldChangeListener;

import h2.PurchaseRefundViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import w.h_2;

import w1.DatePickerDialogFragment;
import w1.ConfirmDeleteDialog;

/**
 * Each dialog, adapter and picker opened here receives this fragment as its listener, so their
 * results arrive in the override methods further down, which update the view model and the labels.
 */
public class PurchaseReturnOneFragment extends Fragment implements CustomFieldActionListener, FormatNoDialog.FormatNoListener,
        FieldChangeListener, ReturnProductDialog.Listener, DatePickerDialog.OnDateSetListener,
        PurchaseDialogHost.DialogCallback, ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        TransactionNoResetDialog.TransactionNoResetListener, ConfirmDeleteDialog.ConfirmDialogListener {

    /**
     * Currency symbol and format, date format, discount-type and payment-tracking flags, read from
     * the view model. Most formatting below reads it without a null check, so it must be set by
     * loadDeviceSettings or applyFieldVisibility before those paths run.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Row index of the product being edited. It is set when ReturnProductDialog opens and also
     * overwritten by the view model's selected-position LiveData.
     */
    private int selectedPosition;
    @BindView(R.id.clientNameTv) TextView clientNameTv;
    @BindView(R.id.tAndCSelectionTv) TextView tAndCSelectionTv;
    @BindView(R.id.headerFooterSignTv) TextView headerFooterSignTv;
    @BindView(R.id.amountTotalTv) TextView amountTotalTv;

    @BindView(R.id.discountTotalTv)
    TextView discountTotalTv;

    @BindView(R.id.discountTitle)
    TextView discountTitle;
    @BindView(R.id.balanceTitleTv) TextView balanceTitleTv;
    @BindView(R.id.paidTitleTv) TextView paidTitleTv;
    @BindView(R.id.moreInfo)TextView moreInfo;
    @BindView(R.id.clientEmailTv) TextView clientEmailTv;
    @BindView(R.id.clientAddressTv)TextView clientAddressTv;
    @BindView(R.id.clientContactTv)TextView clientContactTv;
    @BindView(R.id.clientDeliveryAddress)TextView clientDeliveryAddress;
    @BindView(R.id.clientSelectedLayout)RelativeLayout clientSelectedLayout;
    @BindView(R.id.clientDetailsLayout)LinearLayout clientDetailsLayout;
    @BindView(R.id.clientSelectorRl)LinearLayout clientSelectorRl;
    @BindView(R.id.scrollParent)NestedScrollView scrollParent;
    @BindView(R.id.selectedProductListRv)RecyclerView selectedProductListRv;
    @BindView(R.id.productSelectionTv)TextView productSelectionTv;
    @BindView(R.id.addProductRL)LinearLayout addProductRL;
    @BindView(R.id.addOtherChargesRl)RelativeLayout addOtherChargesRl;
    @BindView(R.id.otherChargesRl)RelativeLayout otherChargesRl;
    @BindView(R.id.saveAsCreditClick)LinearLayout saveAsCreditClick;
    @BindView(R.id.saveClick)LinearLayout saveClick;
    @BindView(R.id.saveTv)TextView saveTv;
    @BindView(R.id.nextClick)TextView nextClick;
    @BindView(R.id.deleteClick)LinearLayout deleteClick;
    @BindView(R.id.invoiceNoTv)TextView invoiceNoTv;
    @BindView(R.id.notesEt)EditText notesEt;
    @BindView(R.id.dummyET)EditText dummyET;
    @BindView(R.id.notesTv)TextView notesTv;
    @BindView(R.id.notesFullLl)LinearLayout notesFullLl;
    @BindView(R.id.invoiceDateTv)TextView invoiceDateTv;
    @BindView(R.id.plusIconSign)ImageView plusIconSign;
    @BindView(R.id.signatureTick)ImageView signatureTick;
    @BindView(R.id.addSignatureTv)TextView addSignatureTv;
    @BindView(R.id.headerFooterTick)ImageView headerFooterTick;
    @BindView(R.id.addHeaderFooterSignTv)TextView addHeaderFooterSignTv;
    @BindView(R.id.headerFooterSignatureLl)LinearLayout headerFooterSignatureLl;
    @BindView(R.id.headerFooterSignLl)LinearLayout headerFooterSignLl;
    @BindView(R.id.headerFooterSignLlDivider)View headerFooterSignLlDivider;
    @BindView(R.id.headerFooterSignPlusIconSign)ImageView headerFooterSignPlusIconSign;
    @BindView(R.id.headerFooterSignDetails)LinearLayout headerFooterSignDetails;
    @BindView(R.id.tAndCListRv)RecyclerView tAndCListRv;
    @BindView(R.id.tAndCListLl)LinearLayout tAndCListLl;
    @BindView(R.id.tAndCRl)LinearLayout tAndCRl;
    @BindView(R.id.tAndCRlDivider)View tAndCRlDivider;
    @BindView(R.id.addMoreField)LinearLayout addMoreField;
    @BindView(R.id.termsConditionLl)LinearLayout termsConditionLl;
    @BindView(R.id.addCustomFieldRl)RelativeLayout addCustomFieldRl;
    @BindView(R.id.customFieldDivider)View customFieldDivider;
    @BindView(R.id.customFieldListLL)LinearLayout customFieldListLL;
    @BindView(R.id.customFieldLL)LinearLayout customFieldLL;
    @BindView(R.id.customFieldRV)RecyclerView customFieldRV;
    @BindView(R.id.customFieldTv)TextView customFieldTv;
    @BindView(R.id.customFieldFullLl)LinearLayout customFieldFullLl;
    @BindView(R.id.attachmentCountTv)TextView attachmentCountTv;
    @BindView(R.id.attachmentRl)LinearLayout attachmentLl;
    @BindView(R.id.invoiceBalanceRl)RelativeLayout invoiceBalanceRl;
    @BindView(R.id.invoiceBalanceTv)TextView invoiceBalanceTv;
    @BindView(R.id.invoiceTotalWriteOffRl)RelativeLayout invoiceTotalWriteOffRl;
    @BindView(R.id.invoiceTotalPaidRl)RelativeLayout invoiceTotalPaidRl;
    @BindView(R.id.invoiceTotalPaidTv)TextView invoiceTotalPaidTv;
    @BindView(R.id.invoiceTotalWriteOffTv)TextView invoiceTotalWriteOffTv;
    @BindView(R.id.discountAmountEdt)DecimalEditText discountAmountEdt;
    @BindView(R.id.discountPercentageEdt)DecimalEditText discountPercentageEdt;
    @BindView(R.id.discountDropDown)AccountAutoCompleteView discountDropDown;
    @BindView(R.id.discountLL)LinearLayout discountLL;
    @BindView(R.id.discountTaxRl)RelativeLayout discountTaxRl;
    @BindView(R.id.totalDiscountTaxAmountTv)TextView totalDiscountTaxAmountTv;
    @BindView(R.id.discountTaxTv)TextView discountTaxTv;
    @BindView(R.id.discountTaxSettingTitle)TextView discountTaxSettingTitle;
    @BindView(R.id.productAmountEdt)DecimalEditText productAmountEdt;
    @BindView(R.id.totalProductAmountTv)TextView totalProductAmountTv;
    @BindView(R.id.discountTaxBodyLL)LinearLayout discountTaxBodyLL;
    @BindView(R.id.taxListRv)RecyclerView taxListRv;
    @BindView(R.id.otherChargesBodyLL)LinearLayout otherChargesBodyLL;
    @BindView(R.id.otherChargesRv)RecyclerView otherChargesRv;
    @BindView(R.id.totalOtherChargesTv)TextView totalOtherChargesTv;
    @BindView(R.id.itemCountTv)TextView itemCountTv;
    @BindView(R.id.roundOffAmountDet)DecimalEditText roundOffAmountDet;
    @BindView(R.id.otherChargeAllBodyLL)LinearLayout otherChargeAllBodyLL;
    @BindView(R.id.roundOffMinusRb)RadioButton roundOffMinusRb;
    @BindView(R.id.roundOffPlusRb)RadioButton roundOffPlusRb;
    /**
     * Working copy of the return's products. It is replaced on each product-list emission,
     * reassigned by initProductList, and changed in place by the delete and edit callbacks, which
     * then push it back or refresh the adapter.
     */
    private List<ProductEntity> productList;
    /**
     * Taxes applied to this return. It is assigned only by taxObserver and rewritten during edit
     * population, so it stays null until the first tax emission arrives.
     */
    private List<TaxEntity> selectedTaxList;
    /**
     * Every tax available for products, taken from the product-tax LiveData. It is passed to
     * ReturnProductDialog and, in edit mode, to the tax and discount settings screen.
     */
    private List<TaxEntity> allTaxList;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on these together with
     * the literals 998 (attachments) and 222 (terms), so a launch and its result case must use the
     * same value.
     */
    private final int signatureRequestCode = 223;
    private final int headerFooterRequestCode = 333;
    private final int discountSettingRequestCode = 899;
    private final int otherChargeRequestCode = 444;
    private List<OtherChargeEntity> otherChargeList;
    private OtherChargesInvoiceAdapter otherChargesAdapter;
    private Context context;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private ProductListRecyclerAdapter productListAdapter;
    private Gson gson;
    ModularTermsAndConditionAdapter termsAdapter;
    /**
     * Passed through Utils.getAccountName into the client label when setClient gets null. This
     * class never reassigns it, so it stays empty.
     */
    private String defaultClientName = "";
    /**
     * Terms selection sent as JSON to TermsAndConditionActivity and replaced by the list that
     * comes back under request code 222.
     */
    List<String> tAndCList =  new ArrayList<>();
    private ClientEntity client;
    PurchaseRefundViewModel viewModel;
    private CustomFieldShowAdapter customFieldAdapter;
    /**
     * Replaced in setupViews by the separator of the configured currency format. The input filters
     * in the text watchers read it at each keystroke.
     */
    private String decimalSeparator = ".";

    /**
     * Registered only for new entries, just before loadDiscountData, so a saved return's discount
     * is restored by populateEditInvoice instead.
     */
    private Observer<DiscountEntity> discountObserver = this::populateDiscount;

    /**
     * Any change to linked invoices only triggers a recalculation. The links themselves are read
     * inside the view model.
     */
    private Observer<ArrayList<InvoiceLinkModel>> invoiceLinkObserver = this::onInvoiceLinksChanged;

    /**
     * Registered only in edit mode, right after loadPurchaseReturn, and fills the form from the
     * saved return.
     */
    private Observer<PurchaseReturnEntity> purchaseReturnObserver = this::populateEditInvoice;

    /**
     * Registered in onCreateView, so balance rows can appear or hide before setupViews has run.
     */
    private Observer<List<PaymentLinkModel>> paymentObserver = this::updateInvoiceBalanceVisibility;

    /**
     * Converts each tax name through Utils.getAccountName in place, then hands the same list
     * object to the tax adapter. The list's entities are therefore renamed, not copies.
     */
    private Observer<List<TaxEntity>> taxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                selectedTaxList = taxEntities;
                int index;
                int listSize = selectedTaxList.size();
                for (index = 0; index < listSize; index++) {
                    selectedTaxList.get(index).setTaxName(
                            Utils.getAccountName(getActivity(), selectedTaxList.get(index).getTaxName()));
                }
                taxListAdapter.setTaxList(selectedTaxList);
            }
        }
    };

    /**
     * Only stores the list. Consumers read the field later, when a product dialog or the settings
     * screen opens.
     */
    private Observer<List<TaxEntity>> allTaxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                allTaxList = taxEntities;
            }
        }
    };

    /**
     * Replaces the working list, and the loop switches the view model's discount type to 1 as soon
     * as any product carries a positive discount amount. It then redraws the products,
     * recalculates and refreshes tax rows. Afterwards the item badge shows the count, or hides
     * when the list is empty.
     */
    private Observer<List<ProductEntity>> productObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> productEntities) {
            if (Utils.isObjNotNull(productEntities)) {
                productList = productEntities;
                for (int productEntitiesIndex = 0; productEntitiesIndex < productList.size(); productEntitiesIndex++) {
                    if (productList.get(productEntitiesIndex).getDiscountAmount() > 0) {
                        viewModel.setDiscountType(1);
                        break;
                    }
                }
                productListAdapter.setProducts(productList);
                productListAdapter.notifyDataSetChanged();
                // Recalculate before notifying the tax adapter, so tax rows bind against the new
                // taxable amount.
                viewModel.calculateTotals();
                taxListAdapter.notifyDataSetChanged();
                if (productEntities.size() > 0) {
                    itemCountTv.setText(String.valueOf(productEntities.size()));
                    itemCountTv.setVisibility(View.VISIBLE);
                } else {
                    itemCountTv.setVisibility(View.GONE);
                }

            }
        }
    };

    /**
     * The null check keeps auto-unboxing of the Integer from throwing. The try block only guards
     * the assignment.
     */
    private Observer<Integer> selectedIndexObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (integer != null){
                try{
                    selectedPosition = integer;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Each emission replaces the charges shown and triggers a recalculation, since the charges
     * feed the grand total.
     */
    private final Observer<List<OtherChargeEntity>> otherChargeObserver = new Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> otherChargeEntities) {
            if (Utils.isObjNotNull(otherChargeEntities)) {
                otherChargeList = otherChargeEntities;
                otherChargesAdapter.setCharges(otherChargeList);
                viewModel.calculateTotals();
            }
        }
    };

    private Observer<List<String>> termsObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> strings) {
            if (Utils.isObjNotNull(strings)) {
                termsAdapter.updateTermsList(strings);
            }
        }
    };

    /**
     * Registered only while populating an edit. It recalculates whenever the linked payments
     * change, so paid and balance figures follow.
     */
    private Observer<List<PaymentLinkModel>> paymentLinkObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModelList) {
            if (Utils.isObjNotNull(paymentLinkModelList)) {
                viewModel.calculateTotals();
            }
        }
    };

    /**
     * Every settings-loaded emission runs the whole of setupViews again, rebuilding adapters and
     * adding another set of text watchers.
     */
    private Observer<? super Boolean> settingObserver = this::onSettingsLoaded;

    /**
     * Hands the custom field rows to the adapter. A null emission leaves the current rows in
     * place.
     */
    private final Observer<List<InvoiceCustomFieldModel>> customFieldObserver = new Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> invoiceCustomFieldModels) {
            if (Utils.isObjNotNull(invoiceCustomFieldModels))
                customFieldAdapter.setFields(invoiceCustomFieldModels);
        }
    };
    private double pendingAmount = 0.0;
    private double pendingBalance = 0.0;

    public PurchaseReturnOneFragment(){
    }

    /**
     * In amount mode it re-sends the discount text, or "0" once the product list is empty, so an
     * amount discount is not carried onto an empty return. In percentage mode it only
     * recalculates.
     */
    private void refreshDiscount() {
        if (viewModel.isDiscountInAmount()) {
            if (productList.size() > 0) {
                viewModel.setDiscountAmount(discountAmountEdt.getText().toString().trim());
            } else {
                viewModel.setDiscountAmount("0");
            }
        }
        viewModel.calculateTotals();
    }

    /**
     * Grand total built from the labels and the round-off field, not from the view model's
     * computed model. updateTotals also writes amountTotalTv whenever calculated values arrive, so
     * whichever runs last decides what shows. Any parse or format failure is reported to
     * Crashlytics and the labels stay as they were.
     */
    private void recalculateTotals() {
        try {
            double discountTax = viewModel.getTotalDiscountTaxAmount();
            double amountOfZero = 0.0;
            // An empty round-off field leaves the adjustment at 0.0.
            if (Utils.isObjNotNull(roundOffAmountDet.getText().toString().trim())) {
                amountOfZero = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), roundOffAmountDet.getText().toString().trim(), 11);
            }
            // Get product total
            double productTotal = 0.0;
            if (Utils.isStringNotNull(totalProductAmountTv.getText().toString())) {
                productTotal = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), totalProductAmountTv.getText().toString(), 11);
            }
            // Each part is rounded to two places before summing, and the sum is rounded again.
            // This keeps cent values such as 0.1 + 0.2 from showing floating-point tails.
            double roundedProductTotal = Utils.round(productTotal, 2);
            double roundedDiscountTax = Utils.round(discountTax, 2);
            amountOfZero = Utils.round(amountOfZero, 2);
            double xi = Utils.round(viewModel.getTotalOtherChargeAmount(), 2);
            // Minus stores type 1 and plus stores type 2. The view model always receives the
            // absolute amount, while the local value carries the sign used in the sum below.
            if (roundOffMinusRb.isChecked()) {
                amountOfZero = amountOfZero * -1;
                viewModel.setRoundOffType(1);
            } else {
                viewModel.setRoundOffType(2);
            }
            viewModel.setRoundOffAmount(Math.abs(amountOfZero));
            viewModel.calculateTotals();
            double totalDTAmount = discountTax;
            totalDiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), totalDTAmount, false));
            totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), productTotal, false));
            // Example: products 100.00, discount and tax 18.00, other charges 5.00, round-off 0.50
            // with minus checked gives 100 + 18 + 5 - 0.5 = 122.50.
            double grandTotal = Utils.round(roundedProductTotal + roundedDiscountTax + xi + amountOfZero, 2);
            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), grandTotal, false));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The adjustment from computeRoundOff is the amount minus the rounded amount. A negative one
     * means the total must go up, so plus is checked and the magnitude returned. Example: 12.34
     * rounded up to 13 gives -0.66, so plus is checked and 0.66 returned. Rounded down to 12 gives
     * 0.34, so minus is checked. Each setChecked also fires the radio listeners, which recalculate
     * on their own.
     */
    private double applyRoundOffSign(double roundOffAmount) {
        if (roundOffAmount < 0) {
            roundOffMinusRb.setChecked(false);
            roundOffPlusRb.setChecked(true);
            roundOffAmount = roundOffAmount * -1;
        } else {
            roundOffMinusRb.setChecked(true);
            roundOffPlusRb.setChecked(false);
        }
        recalculateTotals();
        return roundOffAmount;
    }

    /**
     * Applies the result of the tax and discount settings screen. Only entries of tax type 2 are
     * kept before the view model receives them, and the list passed in is shrunk in place.
     */
    private void applyDiscountSetting(int discountOnSetting, List<TaxAccountDetailEntity> taxAccountDetails) {
        int i = 0;
        // After a removal, i is decremented and then incremented again, so the element that
        // shifted into slot i is examined next. Example: types [1,2,1] become [2,1] with i back at
        // 0; 2 is kept, then the 1 at index 1 is removed, leaving [2].
        while (i < taxAccountDetails.size()) {
            if (taxAccountDetails.get(i).getTaxType() != 2) {
                taxAccountDetails.remove(i);
                i--;
            }
            i++;
        }
        int previousDiscountOnSetting = viewModel.getDiscountOnSetting();
        viewModel.applyTaxAndDiscountSetting(taxAccountDetails, discountOnSetting);
        // This is compared with the setting held before the view model received the new one. When
        // they differ, the discount inputs are reset to percentage mode and the type is reapplied,
        // which also clears both discount fields.
        if (discountOnSetting != previousDiscountOnSetting) {
            setDiscountMode(0);
            setDiscountType(discountOnSetting);
        }
    }

    /**
     * Chooses between the combined discount-and-tax labels with a visible tax list and
     * discount-only labels with the tax list hidden. A visible entry keyed 110 in the custom
     * dashboard map forces the combined form. Otherwise viewModel.hasTax decides, and when it is
     * false the view model's taxes are cleared as well.
     */
    private void updateDiscountTaxVisibility() {
        HashMap<Integer, CustomDashboardModel> customDashboardList = viewModel.getCustomDashboardMap();
        if (customDashboardList.get(110) != null) {
            if (Objects.requireNonNull(viewModel.getCustomDashboardMap().get(110)).isShow()) {
                taxListRv.setVisibility(View.VISIBLE);
                discountTaxTv.setText(getString(R.string.discount_tax));
                discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
            } else {
                if (!viewModel.hasTax) {
                    taxListRv.setVisibility(View.GONE);
                    discountTaxTv.setText(getString(R.string.discount));
                    discountTaxSettingTitle.setText(getString(R.string.discount_setting));
                    viewModel.clearTaxes();
                } else {
                    taxListRv.setVisibility(View.VISIBLE);
                    discountTaxTv.setText(getString(R.string.discount_tax));
                    discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
                }
            }
        } else if (!viewModel.hasTax) {
            taxListRv.setVisibility(View.GONE);
            discountTaxTv.setText(getString(R.string.discount));
            discountTaxSettingTitle.setText(getString(R.string.discount_setting));
            viewModel.clearTaxes();
        } else {
            taxListRv.setVisibility(View.VISIBLE);
            discountTaxTv.setText(getString(R.string.discount_tax));
            discountTaxSettingTitle.setText(getString(R.string.discount_and_tax_settings));
        }

        // Keeps the view model's notes in step with every keystroke. nextClick also re-sends the
        // trimmed text before moving on.
        notesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    viewModel.setNotes(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * Only in lump-sum mode (no invoice products): the amount field is pre-filled with the view
     * model's returnable amount, formatted for editing.
     */
    private void updateProductAmountField() {
        if (!viewModel.isInvoiceProductAvailable()) {
            String productAmount = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getReturnableProductAmount(), 11);
            productAmountEdt.setText(productAmount);
        }
    }

    /**
     * Looks up a DatePickerDialogFragment under the tag "InventoryDatePickerDialog" in the child
     * fragment manager and dismisses it if one is attached.
     */
    private void dismissDatePickerDialog() {
        DatePickerDialogFragment fragment = (DatePickerDialogFragment) getChildFragmentManager().findFragmentByTag("InventoryDatePickerDialog");
        if (Utils.isObjNotNull(fragment) && fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Runs right after view binding, before the view model exists, so it touches only views and
     * plain fields. Minus is the default round-off side.
     */
    private void initViews() {
        context = getActivity();
        gson = new Gson();
        productList = new ArrayList<>();
        roundOffMinusRb.setChecked(true);
        roundOffPlusRb.setChecked(false);
        notesTv.setText(getString(R.string.notes_for, getString(R.string.purchase_return)));
        notesEt.setHint(getString(R.string.notes_for, getString(R.string.purchase_return)));
    }

    /**
     * Reads field visibility from the device setting's JSON and shows or hides the terms, custom
     * field, header/footer, attachment, notes and other-charges sections. Nothing changes when
     * that JSON is null, empty or parses to null.
     */
    private void applyFieldVisibility() {
        deviceSetting = viewModel.getDeviceSetting();
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            Gson gson = new Gson();
            FieldVisibilityEntity fieldVisibility = gson.fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
            if (fieldVisibility != null) {
                if (fieldVisibility.getShowTermsCondition()) {
                    termsConditionLl.setVisibility(View.VISIBLE);
                } else {
                    termsConditionLl.setVisibility(View.GONE);
                }
                if (fieldVisibility.isShowCustomField()) {
                    customFieldFullLl.setVisibility(View.VISIBLE);
                } else {
                    customFieldFullLl.setVisibility(View.GONE);
                }
                if (fieldVisibility.getShowHeaderFooter()) {
                    headerFooterSignatureLl.setVisibility(View.VISIBLE);
                } else {
                    headerFooterSignatureLl.setVisibility(View.GONE);
                }
                if (fieldVisibility.getShowImages()) {
                    attachmentLl.setVisibility(View.VISIBLE);
                } else {
                    attachmentLl.setVisibility(View.GONE);
                }
                if (fieldVisibility.isShowNotes()) {
                    notesFullLl.setVisibility(View.VISIBLE);
                } else {
                    notesFullLl.setVisibility(View.GONE);
                }
                if (fieldVisibility.isShowOtherCharge()) {
                    otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                } else {
                    otherChargeAllBodyLL.setVisibility(View.GONE);
                    // Even when the setting hides other charges, the section stays visible while
                    // their total is non-zero, so an existing amount in the grand total can still
                    // be seen.
                    if (viewModel.getTotalOtherChargeAmount() != 0) {
                        otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Pushes the device setting back into the view model along with the session data, then waits
     * for the settings-loaded LiveData before building the rest of the screen. With no device
     * setting, nothing is observed and setupViews never runs from here.
     */
    private void loadDeviceSettings() {
        deviceSetting = viewModel.getDeviceSetting();
        if (Utils.isObjNotNull(deviceSetting)) {
            viewModel.setDeviceSetting(deviceSetting);
            viewModel.loadDeviceSetting(deviceSetting);
            viewModel.setSessionData(AccountingApplication.getInstance().getSessionData());
            viewModel.getSettingLoadedLiveData().observe(getViewLifecycleOwner(), settingObserver);
        }
    }

    // code: 0 = nearest, 1 = up, 2 = down
    private RoundOff computeRoundOff(double amount, double roundTo, int code) {
        // Returns the rounded amount and the adjustment (amount minus rounded). Example: 123.47
        // with step 0.5 and code 2 floors 246.94 to 246, giving 123.00 and adjustment 0.47. Code 1
        // ceils to 247, giving 123.50 and adjustment -0.03. Any other code leaves both at zero.
        double roundOff = 0.0;
        double roundedAmount = 0.0;
        if (code == 0) {
            roundOff = Utils.round(amount - roundToStep(amount, roundTo), 2);
            roundedAmount = Utils.round(roundToStep(amount, roundTo), 2);
        } else if (code == 1) {
            roundOff = Utils.round(amount - ceilToStep(amount, roundTo), 2);
            roundedAmount = Utils.round(ceilToStep(amount, roundTo), 2);
        } else if (code == 2) {
            roundOff = Utils.round(amount - floorToStep(amount, roundTo), 2);
            roundedAmount = Utils.round(floorToStep(amount, roundTo), 2);
        }
        return new RoundOff(roundedAmount, roundOff);
    }

    /**
     * Builds round-off candidates by rounding the total down (code 2) and up (code 1) to steps
     * from 0.10 to 50. Larger steps are added only for larger totals.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double finalAmount) {
        ArrayList<RoundOff> temp = new ArrayList<>();
        ArrayList<RoundOff> options = new ArrayList<>();
        try {
            temp.add(computeRoundOff(finalAmount, 0.10, 2));
            temp.add(computeRoundOff(finalAmount, 0.10, 1));
            temp.add(computeRoundOff(finalAmount, 0.50, 2));
            temp.add(computeRoundOff(finalAmount, 0.50, 1));
            temp.add(computeRoundOff(finalAmount, 1, 2));
            temp.add(computeRoundOff(finalAmount, 1, 1));
            temp.add(computeRoundOff(finalAmount, 5, 2));
            temp.add(computeRoundOff(finalAmount, 5, 1));
            temp.add(computeRoundOff(finalAmount, 10, 2));
            temp.add(computeRoundOff(finalAmount, 10, 1));
            temp.add(computeRoundOff(finalAmount, 50, 2));
            temp.add(computeRoundOff(finalAmount, 50, 1));

            // The cast truncates toward zero, so 100.99 becomes 100 and gets no hundred or
            // five-hundred steps. A negative total gets none of the larger steps either.
            int intAmount = (int)finalAmount;
            if (intAmount > 100) {
                temp.add(computeRoundOff(finalAmount, 100, 2));
                temp.add(computeRoundOff(finalAmount, 100, 1));
                temp.add(computeRoundOff(finalAmount, 500, 2));
                temp.add(computeRoundOff(finalAmount, 500, 1));
            }
            if (intAmount > 1000) {
                temp.add(computeRoundOff(finalAmount, 1000, 2));
                temp.add(computeRoundOff(finalAmount, 1000, 1));
                temp.add(computeRoundOff(finalAmount, 5000, 2));
                temp.add(computeRoundOff(finalAmount, 5000, 1));
            }
            if (intAmount > 10000) {
                temp.add(computeRoundOff(finalAmount, 10000, 2));
                temp.add(computeRoundOff(finalAmount, 10000, 1));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        // Drops a candidate already present, as judged by RoundOff.equals, or one whose getValue
        // or getAmount is zero. A total already sitting on a step boundary therefore offers no
        // option for that step.
        for (RoundOff objects : temp) {
            if (!options.contains(objects) && objects.getValue() != 0 && objects.getAmount() != 0) {
                options.add(objects);
            }
        }
        return options;
    }

    /**
     * Builds the screen once settings are known, and runs again on every settings-loaded emission.
     */
    private void setupViews() {
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        // With no invoice products, the product list section is replaced by a single editable
        // amount field.
        if (!viewModel.isInvoiceProductAvailable()) {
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
            if (Utils.isObjNotNull(productList)) {
                if (productList.size() > 0) {
                    itemCountTv.setVisibility(View.VISIBLE);
                }
            }
        }

        // The dropdown is set up before setDiscountType and setDiscountMode, since they write into
        // it. The text watchers are attached only afterwards, so clearing the fields here does not
        // reach the view model through them.
        setupDiscountDropDown();
        setDiscountType(deviceSetting.getDiscountTypeSetting());
        setDiscountMode(0);

        // With payment tracking off, only the plain save button is offered.
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            saveAsCreditClick.setVisibility(View.GONE);
            saveClick.setVisibility(View.VISIBLE);
        }

        initProductList();
        termsAdapter = new ModularTermsAndConditionAdapter(context);
        initTaxList();
        initTermsList();
        initOtherChargesList();
        initCustomFieldList();
        // Observers are registered after initTaxList and initCustomFieldList because they write
        // straight into those adapters.
        viewModel.getInvoiceTaxLiveData().observe(getViewLifecycleOwner(), taxObserver);
        viewModel.getProductTaxLiveData().observe(getViewLifecycleOwner(), allTaxObserver);
        viewModel.getCustomFieldLiveData().observe(getViewLifecycleOwner(), customFieldObserver);
        setupProductAmountWatcher();
        setupDiscountWatchers();
        dismissDatePickerDialog();
        loadInvoiceNumber();
        viewModel.calculateTotals();

        // The product and other-charge observers also need productListAdapter, otherChargesAdapter
        // and taxListAdapter, all created above.
        viewModel.getSelectedPositionLiveData().observe(getViewLifecycleOwner(), selectedIndexObserver);
        viewModel.getProductListLiveData().observe(getViewLifecycleOwner(), productObserver);
        viewModel.getOtherChargeLiveData().observe(getViewLifecycleOwner(), otherChargeObserver);
        viewModel.getTermsLiveData().observe(getViewLifecycleOwner(), termsObserver);
        initInvoiceDate();

        // Edit mode loads the saved return and fills the form when it arrives. A new entry loads
        // discount defaults and fresh entry data instead.
        if (viewModel.isEditMode()) {
            viewModel.loadPurchaseReturn();
            viewModel.getPurchaseReturnLiveData().observe(getViewLifecycleOwner(), purchaseReturnObserver);
        } else {
            viewModel.getDiscountLiveData().observe(getViewLifecycleOwner(), discountObserver);
            viewModel.loadDiscountData();
            viewModel.loadNewEntryData();
            updateDiscountTaxVisibility();
        }
    }

    /**
     * Restores the form for a new entry: discount, date, notes, client, header/footer, signature,
     * tax visibility, lump-sum amount and round-off. Discount flag 0 fills the percentage field
     * and any other value switches to amount mode.
     */
    private void populateDiscount(DiscountEntity discountEntity) {
        if (Utils.isObjNotNull(discountEntity)) {
            if (Utils.isObjNotNull(discountEntity)) {
                if (discountEntity.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    discountPercentageEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13));
                } else {
                    setDiscountMode(1);
                    // The amount is written 50 ms later through a Handler on the current thread,
                    // after setDiscountMode(1) has cleared the field and moved focus to it.
                    new Handler().postDelayed(() -> showDiscountAmount(discountEntity), 50);
                }
            }
        }

        // The date from the view model becomes both the label and the create date, so a later save
        // uses the date shown.
        Date date = viewModel.getInvoiceDate();
        invoiceDateTv.setText(formatInvoiceDate(date));
        viewModel.setCreateDate(date);
        notesEt.setText(viewModel.getNotes());
        setClient(viewModel.getClient());
        updateHeaderFooterState();
        updateSignatureState(viewModel.getSignature());
        updateDiscountTaxVisibility();
        updateProductAmountField();
        RoundOffEntity round = viewModel.getRoundOffEntity();
        String roundOffValue = "";
        if (Utils.isObjNotNull(round)) {
            if (Utils.isObjNotNull(deviceSetting)) {
                roundOffValue = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), round.getAmount(), false);
            }
            // The round-off field gets the currency-formatted amount, and the view model receives
            // the raw value.
            roundOffAmountDet.setText(roundOffValue);
            viewModel.setRoundOffAmount(round.getAmount());
            if (round.getCrDrType() == 2) {
                round.setCrDrType(1);
            } else {
                round.setCrDrType(2);
            }
            if (round.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                viewModel.setRoundOffType(2);
            } else if (round.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                viewModel.setRoundOffType(1);
            }
        }
    }

    /**
     * Writes the saved discount amount into the amount field in edit format. The field's watcher
     * then passes it on to the view model.
     */
    private void showDiscountAmount(DiscountEntity discountEntity) {
        discountAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11));
    }

    /**
     * Any linked payments show the balance, paid and write-off rows. An empty list hides them only
     * for new entries, so an edited return keeps whatever is showing.
     */
    private void updateInvoiceBalanceVisibility(List<PaymentLinkModel> invoiceLinkedWithReceivedList) {
        if (Utils.isObjNotNull(invoiceLinkedWithReceivedList)) {
            if (!invoiceLinkedWithReceivedList.isEmpty()) {
                invoiceBalanceRl.setVisibility(View.VISIBLE);
                invoiceTotalPaidRl.setVisibility(View.VISIBLE);
                invoiceTotalWriteOffRl.setVisibility(View.VISIBLE);
            } else {
                if (!viewModel.isEditMode()) {
                    invoiceBalanceRl.setVisibility(View.GONE);
                    invoiceTotalPaidRl.setVisibility(View.GONE);
                    invoiceTotalWriteOffRl.setVisibility(View.GONE);
                }
            }
            viewModel.calculateTotals();
        }
    }

    private void onInvoiceLinksChanged(ArrayList<InvoiceLinkModel> invoiceLinks) {
        viewModel.calculateTotals();
    }

    /**
     * The Boolean value is ignored; any emission rebuilds the screen.
     */
    private void onSettingsLoaded(Boolean loaded) {
        setupViews();
    }

    /**
     * Runs on a plain background thread started from onActivityResult, so it must not touch views.
     */
    private void onOtherChargesUpdated() {
        viewModel.refreshOtherCharges();
    }

    /**
     * Rebuilds the device setting from the application-wide setting and refreshes custom titles
     * and section visibility. It then asks the view model to update its data.
     */
    private void onAppSettingLoaded(AppSettingEntity appSettingEntity) {
        if (Utils.isObjNotNull(appSettingEntity)) {
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
            viewModel.setDeviceSetting(deviceSettingEntity);
            applyCustomTitles(deviceSettingEntity);
            applyFieldVisibility();
            viewModel.updateData();
        }
    }

    /**
     * Removes the row, pushes the shortened list to the view model and refreshes the amount
     * discount so it is re-sent or reset to 0.
     */
    private void onDeleteProductConfirmed(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        productList.remove(position);
        viewModel.setProductList(productList);
        refreshDiscount();
        taxListAdapter.notifyDataSetChanged();
    }

    /**
     * Confirming deletes the whole purchase return through the view model.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        viewModel.deletePurchaseReturn();
    }


    /**
     * Opens the currency/percent list on tap. The list never changes, so the size check only
     * guards an empty set.
     */
    private void showDropDownIfNotEmpty(ArrayList<String> oArray, View view) {
        try {
            if (Utils.isObjNotNull(oArray) && oArray.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDropDownOnFocus(ArrayList<String> oArray, View view, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(oArray) && oArray.size() > 0) {
                discountDropDown.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions follow setupDiscountDropDown's list: 0 is percent and 1 is the currency symbol,
     * which setDiscountMode treats as amount mode.
     */
    private void onDiscountTypeSelected(AdapterView<?> parent, View view, int position, long id) {
        setDiscountMode(position);
    }

    /**
     * Candidates are based on products plus discount/tax plus other charges, the same sum used for
     * the grand total before round-off. The chosen value comes back through onRoundOffChanged.
     */
    private void showRoundOffDialog() {
        ArrayList<RoundOff> dataSet = buildRoundOffOptions(viewModel.getTotalProductAmount() + viewModel.getTotalDiscountTaxAmount() + viewModel.getTotalOtherChargeAmount());
        try {
            PurchaseDialogHost dialog = new PurchaseDialogHost(viewModel.getTotalProductAmount() +
                    viewModel.getTotalDiscountTaxAmount() + viewModel.getTotalOtherChargeAmount(), dataSet, this);
            dialog.show(getChildFragmentManager(), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable, so the user must answer yes or no. Only yes removes the row.
     */
    private void showDeleteProductDialog(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete_sale_return_product));

        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> onDeleteProductConfirmed(position, dialog, which));

        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    private void showDeleteInvoiceDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.do_you_want_to_delete));

        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> onExitConfirmed(dialog, which));

        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    /**
     * Writes the computed totals into the labels. With payment tracking off, the balance, paid and
     * write-off rows are hidden, but updateInvoiceBalanceVisibility can show them again when
     * payments are linked.
     */
    private void updateTotals(CalculatedValueModel valueModel) {
        if (Utils.isObjNotNull(deviceSetting)) {
            double balance = valueModel.getBalanceAmount();
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                invoiceTotalPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), valueModel.getTotalPaidAmount(), false));
                invoiceTotalWriteOffTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), valueModel.getWriteOffAmount(), false));
                invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), balance, false));
            } else {
                invoiceBalanceRl.setVisibility(View.GONE);
                invoiceTotalPaidRl.setVisibility(View.GONE);
                invoiceTotalWriteOffRl.setVisibility(View.GONE);
            }
            amountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), valueModel.getTotalInvoiceAmount(), false));
            discountTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), viewModel.getTotalDiscountAmount(), false));
            totalProductAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), viewModel.getTotalProductAmount(), false));
            // Tax rows are computed on the product total minus the discount. Example: 200.00 of
            // products with a 20.00 discount gives a taxable 180.00.
            if (taxListAdapter != null) taxListAdapter.setTaxableAmount(viewModel.getTotalProductAmount() - viewModel.getTotalDiscountAmount());
            totalDiscountTaxAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), viewModel.getTotalDiscountTaxAmount(), false));
            // Once other charges are non-zero, the section is forced visible. It is never hidden
            // again here when they drop back to zero.
            if (viewModel.getTotalOtherChargeAmount() != 0) {
                otherChargeAllBodyLL.setVisibility(View.VISIBLE);
                totalOtherChargesTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), viewModel.getTotalOtherChargeAmount(), false));
            }
        }
    }

    /**
     * Titles for paid, balance, terms and discount come from the custom field JSON, with the
     * default string used whenever a custom title is empty.
     */
    private void applyCustomTitles(DeviceSettingEntity deviceSettingEntity) {
        Gson gson = new Gson();
        CustomFieldEntity customFieldEntity = gson.fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customFieldEntity)) {
            if (!TextUtils.isEmpty(customFieldEntity.getPaid())) {
                paidTitleTv.setText(customFieldEntity.getPaid());
            } else {
                paidTitleTv.setText(getString(R.string.paid));
            }
            if (!TextUtils.isEmpty(customFieldEntity.getBalance())) {
                balanceTitleTv.setText(customFieldEntity.getBalance());
            } else {
                balanceTitleTv.setText(getString(R.string.balance));
            }
            if (!TextUtils.isEmpty(customFieldEntity.getTermsCondition())) {
                tAndCSelectionTv.setText(customFieldEntity.getTermsCondition());
            } else {
                tAndCSelectionTv.setText(getString(R.string.terms_and_condition));
            }
            if (!TextUtils.isEmpty(customFieldEntity.getDiscount())) {
                discountTitle.setText(customFieldEntity.getDiscount());
            } else {
                discountTitle.setText(getString(R.string.discount));
            }
        }
    }

    /**
     * Keeps an existing create date. Otherwise it takes DateUtil's validated date for the settings
     * and stores it, so the label and the saved date agree.
     */
    private void initInvoiceDate() {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (Utils.isObjNotNull(viewModel.getCreateDate())) {
                invoiceDateTv.setText(formatInvoiceDate(viewModel.getCreateDate()));
            } else {
                Date date = DateUtil.getValidatedDate(deviceSetting);
                viewModel.setCreateDate(date);
                invoiceDateTv.setText(formatInvoiceDate(date));
            }
        }
    }

    private void initCustomFieldList() {
        customFieldAdapter = new CustomFieldShowAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        customFieldRV.setLayoutManager(layoutManager);
        customFieldRV.setAdapter(customFieldAdapter);
    }

    /**
     * The adapter gets the device setting for formatting, so this must run after deviceSetting is
     * set. The section starts collapsed.
     */
    private void initOtherChargesList() {
        otherChargesAdapter = new OtherChargesInvoiceAdapter(context, this, deviceSetting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        otherChargesRv.setLayoutManager(layoutManager);
        otherChargesRv.setNestedScrollingEnabled(false);
        otherChargesRv.setAdapter(otherChargesAdapter);
        toggleOtherCharges(false);
    }

    /**
     * Also collapses the discount and tax body, so it starts closed.
     */
    private void initTaxList() {
        taxListAdapter = new SalePurchaseTaxListAdapter(context, this, deviceSetting);
        taxListRv.setNestedScrollingEnabled(false);
        taxListRv.setAdapter(taxListAdapter);
        toggleDiscountTax(false);
    }

    /**
     * Type 0 shows the discount inputs. Any other value hides them and clears both fields, and the
     * view model always receives the type.
     */
    private void setDiscountType(int discountTypeSettings) {
        viewModel.setDiscountType(discountTypeSettings);
        if (discountTypeSettings == 1) {
            discountLL.setVisibility(View.GONE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
        } else if (discountTypeSettings == 0) {
            discountLL.setVisibility(View.VISIBLE);
        } else {
            discountLL.setVisibility(View.GONE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
        }
    }

    /**
     * Mode 0 is percentage and any other value is amount. Both fields are cleared and the visible
     * one gets focus. Once the watchers are attached, clearing them sends zero to the view model
     * before the recalculation at the end.
     */
    private void setDiscountMode(int discountMode) {
        if (discountMode == 0) {
            discountDropDown.setText(getString(R.string.percent_symbol));
            discountAmountEdt.setVisibility(View.GONE);
            discountPercentageEdt.setVisibility(View.VISIBLE);
            viewModel.setDiscountInPercentage(true);
            viewModel.setDiscountInAmount(false);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            discountPercentageEdt.requestFocus();
        } else {
            discountDropDown.setText(deviceSetting.getCurrencySymbol());
            discountPercentageEdt.setVisibility(View.GONE);
            discountAmountEdt.setVisibility(View.VISIBLE);
            discountAmountEdt.setText("");
            discountPercentageEdt.setText("");
            viewModel.setDiscountInPercentage(false);
            viewModel.setDiscountInAmount(true);
            discountAmountEdt.requestFocus();
        }
        viewModel.calculateTotals();
    }

    /**
     * The two entries, percent first and currency second, fix the positions used by
     * onDiscountTypeSelected.
     */
    private void setupDiscountDropDown() {
        final ArrayList<String> dataSet = new ArrayList<>();
        dataSet.add(getString(R.string.percent_symbol));
        dataSet.add(deviceSetting.getCurrencySymbol());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(),
                R.layout.spinner_item, dataSet);
        discountDropDown.setAdapter(adapter);
        // Threshold 1, together with the click and focus handlers, makes the list open without
        // typing.
        discountDropDown.setThreshold(1);
        discountDropDown.setEnabled(true);
        discountDropDown.setOnClickListener(view -> showDropDownIfNotEmpty(dataSet, view));
        discountDropDown.setOnFocusChangeListener((view, hasFocus) -> showDropDownOnFocus(dataSet, view, hasFocus));
        discountDropDown.setOnItemClickListener((parent, view, position, id) -> onDiscountTypeSelected(parent, view, position, id));
        if (!viewModel.isEditMode()) {
            setDiscountMode(0);
        }
        // Both radios recalculate on any change, so a single switch between them triggers two
        // recalculations.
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
     * Fills the form from a saved return, then switches the buttons to update and edit-payment
     * labels and always shows the balance rows.
     */
    private void populateEditInvoice(PurchaseReturnEntity invoiceEntity) {
        updateDiscountTaxVisibility();
        viewModel.getEditPaymentLinkLiveData().observe(getViewLifecycleOwner(), paymentLinkObserver);
        // The saved discount-on flag decides the discount type. Only flag 0 restores the discount
        // values below; otherwise both fields are cleared.
        setDiscountType(invoiceEntity.getDiscountOnFlag());
        viewModel.setInvoiceNumber(invoiceEntity.getPurchaseReturnFormatNumber());
        saveTv.setText(getString(R.string.update));
        nextClick.setText(getString(R.string.edit_payment_Details));
        notesEt.setText(invoiceEntity.getNotes());
        invoiceNoTv.setText(invoiceEntity.getPurchaseReturnFormatNumber());
        viewModel.setHeaderText(invoiceEntity.getHeaderInvoice());
        viewModel.setFooterText(invoiceEntity.getFooterInvoice());
        viewModel.setNotes(invoiceEntity.getNotes());
        initInvoiceDate();
        updateHeaderFooterState();
        // The saved create date overrides the label that initInvoiceDate just set, while the view
        // model's create date is left as initInvoiceDate found it.
        String invoiceDate = "";
        if (Utils.isObjNotNull(deviceSetting)) {
            invoiceDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), invoiceEntity.getCreateDate());
        }

        invoiceDateTv.setText(invoiceDate);
        if (invoiceEntity.getDiscountOnFlag() == 0) {
            DiscountEntity discountEntity = viewModel.getDiscountEntity();
            if (Utils.isObjNotNull(discountEntity)) {
                if (discountEntity.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    String percentageTotalValue = "";
                    if (Utils.isObjNotNull(deviceSetting)) {
                        percentageTotalValue = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13);
                    }
                    discountPercentageEdt.setText(percentageTotalValue);
                } else {
                    setDiscountMode(1);
                    String totalDiscountAmount = "";
                    if (Utils.isObjNotNull(deviceSetting)) {
                        totalDiscountAmount = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11);
                    }
                    discountAmountEdt.setText(totalDiscountAmount);
                }
            }
        } else {
            discountPercentageEdt.setText("");
            discountAmountEdt.setText("");
        }
        // A stored side of 2 checks plus and 1 checks minus, and the view model gets the same
        // type. Any other value leaves the radios untouched.
        RoundOffEntity round = viewModel.getRoundOffEntity();
        String roundOffValue = "";
        if (Utils.isObjNotNull(round)) {
            if (Utils.isObjNotNull(deviceSetting)) {
                roundOffValue = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), round.getAmount(), false);
            }
            roundOffAmountDet.setText(roundOffValue);
            viewModel.setRoundOffAmount(round.getAmount());
            if (round.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                viewModel.setRoundOffType(2);
            } else if (round.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                viewModel.setRoundOffType(1);
            }
        }
        // A return saved without invoice products switches to the single amount field and shows
        // the saved amount.
        if (!invoiceEntity.isInvoiceProductAvailable()) {
            String totalPrdTax = "";
            productAmountEdt.setVisibility(View.VISIBLE);
            if (Utils.isObjNotNull(deviceSetting)) {
                totalPrdTax = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                        invoiceEntity.getProductAmount(), 11);
            }
            productAmountEdt.setText(totalPrdTax);
            totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            productSelectionTv.setVisibility(View.GONE);
            totalProductAmountTv.setVisibility(View.GONE);
            addProductRL.setVisibility(View.GONE);
            itemCountTv.setVisibility(View.GONE);
        }
        // This local list shadows the field of the same name and holds the view model's saved
        // taxes.
        List<TaxEntity> allTaxList = viewModel.getSavedTaxList();
        if (Utils.isObjNotNull(allTaxList) && Utils.isObjNotNull(selectedTaxList)) {
            for (int j = 0; j < selectedTaxList.size(); j++) {
                for (int i = 0; i < allTaxList.size(); i++) {
                    // Entries are matched by their unique tax account key. The saved entity
                    // replaces the applied one, taking over its name and values list, marked
                    // selected and enabled, and flagged zero when its percentage is 0.
                    if (selectedTaxList.get(j).getUniqueKeyTaxAccountEntry().equals(allTaxList.get(i).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity taxEntity = allTaxList.get(i);
                        taxEntity.setTaxDisable(false);
                        taxEntity.setTaxName(selectedTaxList.get(j).getTaxName());
                        taxEntity.setTaxSelected(true);
                        taxEntity.setTaxInclExcl(allTaxList.get(i).getTaxInclExcl());
                        taxEntity.setTaxValuesList(selectedTaxList.get(j).getTaxValuesList());
                        if (allTaxList.get(i).getPercentage() == 0) {
                            taxEntity.setTaxIsZero(true);
                        } else {
                            taxEntity.setTaxIsZero(false);
                        }
                        selectedTaxList.set(j, taxEntity);
                    }
                }
            }
        }
        // Names are converted through Utils.getAccountName once more before the list goes to the
        // adapter.
        if (Utils.isObjNotNull(selectedTaxList)) {
            int selectedTaxLists = selectedTaxList.size();
            for (int z = 0; z < selectedTaxLists; z++) {
                selectedTaxList.get(z).setTaxName(Utils.getAccountName(getActivity(), selectedTaxList.get(z).getTaxName()));
            }
            taxListAdapter.setTaxList(selectedTaxList);
        }
        // The count badge is shown only for a non-empty attachment list. When the list is empty,
        // the badge stays as it was.
        if (viewModel.getAttachmentList().size() > 0){
            attachmentCountTv.setVisibility(View.VISIBLE);
            attachmentCountTv.setText(String.valueOf(viewModel.getAttachmentList().size()));
        }

        // Other charges are merged the same way as taxes: matched by unique key and replaced by
        // the saved entity, keeping the applied name. A zero amount sets the zero flag.
        List<OtherChargeEntity> allOtherChargeList = viewModel.getSavedOtherChargeList();

        if (Utils.isObjNotNull(allOtherChargeList) && Utils.isObjNotNull(otherChargeList)) {
            for (int j = 0; j < otherChargeList.size(); j++) {
                for (int i = 0; i < allOtherChargeList.size(); i++) {
                    if (otherChargeList.get(j).getUniqueKeyOtherChargeAccountEntry()
                            .equals(allOtherChargeList.get(i).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity taxEntity = allOtherChargeList.get(i);
                        taxEntity.setOtherChargeName(otherChargeList.get(j).getOtherChargeName());
                        if (allOtherChargeList.get(i).getChargeAmount() == 0) {
                            taxEntity.setOtherChargeIsZero(true);
                        } else {
                            taxEntity.setOtherChargeIsZero(false);
                        }
                        otherChargeList.set(j, taxEntity);
                    }
                }
            }
        }
        // The adapter gets the list whether or not the merge ran, including null before any
        // other-charge emission.
        otherChargesAdapter.setCharges(otherChargeList);
        viewModel.updateData();
        client = viewModel.getClient();
        setClient(client);
        viewModel.calculateTotals();
        viewModel.refreshEditData();
        // In edit mode the client selector row is shown and save-as-credit is hidden.
        clientSelectorRl.setVisibility(View.VISIBLE);
        saveAsCreditClick.setVisibility(View.GONE);
        invoiceBalanceRl.setVisibility(View.VISIBLE);
        invoiceTotalPaidRl.setVisibility(View.VISIBLE);
        invoiceTotalWriteOffRl.setVisibility(View.VISIBLE);
        saveClick.setVisibility(View.VISIBLE);
        updateSignatureState(viewModel.getSavedSignature());
    }

    /**
     * The header and footer texts from the view model decide the row's state. If either is
     * non-empty, a tinted edit icon and tick appear; otherwise the plus icon and the add label
     * return.
     */
    private void updateHeaderFooterState() {
        String signatureFont = viewModel.getHeaderText();
        String signatureBkgdColor = viewModel.getFooterText();
        if (Utils.isStringNotNull(signatureFont) || Utils.isStringNotNull(signatureBkgdColor)) {
            Drawable img = ContextCompat.getDrawable(getActivity(), R.drawable.ic_edit_pencil);
            if (img != null) {
                h_2.n(img, getResources().getColor(R.color.blue_text_colour));
            }
            headerFooterTick.setVisibility(View.VISIBLE);
            headerFooterSignPlusIconSign.setVisibility(View.GONE);
            addHeaderFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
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
     * Seeds the adapter with any product list the view model already holds, so a rebuilt view
     * shows rows before the next emission.
     */
    private void initProductList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        selectedProductListRv.setLayoutManager(layoutManager);
        selectedProductListRv.setFocusable(false);
        selectedProductListRv.setNestedScrollingEnabled(false);
        productListAdapter = new ProductListRecyclerAdapter(context, this, deviceSetting, 222);
        selectedProductListRv.setAdapter(productListAdapter);
        List<ProductEntity> products = viewModel.getProductListLiveData().getValue();
        if (Utils.isObjNotNull(products)) {
            productList = products;
            productListAdapter.setProducts(productList);
        } else {
            productList = new ArrayList<>();
        }
    }

    /**
     * Number shown and stored is the format prefix followed by the next number. If building it
     * throws, for example when there is no format entity yet, the label is left unchanged.
     */
    private void loadInvoiceNumber() {
        try {
            String invoiceNo = viewModel.getFormatNoEntity().getPurchaseReturnFormatName() + viewModel.getFormatNoEntity().getPurchaseReturnFormatNo();
            invoiceNoTv.setText(invoiceNo);
            viewModel.setInvoiceNumber(invoiceNo);
        } catch (Exception e) {
        }
    }


    /**
     * Shows the edit state only when the signature file exists in either the client signature
     * directory or the temp directory. A missing file shows the plus icon and hides the tick, and
     * a signature with no file name changes nothing.
     */
    private void updateSignatureState(AttachmentEntity signature) {
        if (Utils.isObjNotNull(signature)) {
            String clientSignatureName = signature.getFileName();
            if (Utils.isStringNotNull(clientSignatureName)) {
                File clientSignName = null;
                File path = StorageUtils.getClientSignatureDownloadDirectory(context);
                clientSignName = new File(path, clientSignatureName);

                File clientSignInTempFolder = null;
                File filePath = StorageUtils.getTempDirectory(context);
                clientSignInTempFolder = new File(filePath, clientSignatureName);
                if (clientSignName.exists() || clientSignInTempFolder.exists()) {
                    Drawable img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                    if (img != null) {
                        h_2.n(img, getResources().getColor(R.color.blue_text_colour));
                    }
                    plusIconSign.setVisibility(View.GONE);
                    addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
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
     * termsAdapter is created in setupViews just before this runs, so the call order there must
     * stay.
     */
    private void initTermsList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        tAndCListRv.setLayoutManager(layoutManager);
        tAndCListRv.setNestedScrollingEnabled(false);
        tAndCListRv.setAdapter(termsAdapter);
    }

    /**
     * Fills the client card and passes the client to the view model. Empty addresses show the
     * not-available text and empty email or phone hides its line. Null clears the card and the
     * view model's client, shows the default name and hides the card.
     */
    private void setClient(ClientEntity clientEntity) {
        if (Utils.isObjNotNull(clientEntity)) {
            client = clientEntity;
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
            viewModel.setClient(clientEntity);
            clientNameTv.setText(Utils.getAccountName(getActivity(), clientEntity.getOrgName()));
            clientSelectedLayout.setVisibility(View.VISIBLE);
        } else {
            clientEmailTv.setText("");
            clientAddressTv.setText("");
            clientContactTv.setText("");
            clientDeliveryAddress.setText("");
            viewModel.setClient(null);
            clientNameTv.setText(Utils.getAccountName(getActivity(), defaultClientName));
            clientSelectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Open shows the body with an up arrow; closed hides it with a down arrow.
     */
    private void toggleOtherCharges(boolean open) {
        if (open) {
            otherChargesBodyLL.setVisibility(View.VISIBLE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
        } else {
            otherChargesBodyLL.setVisibility(View.GONE);
            totalOtherChargesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        }
    }

    private void toggleDiscountTax(boolean open) {
        if (open) {
            discountTaxBodyLL.setVisibility(View.VISIBLE);
            totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_up_arrow, 0);
        } else {
            discountTaxBodyLL.setVisibility(View.GONE);
            totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_down_arrow, 0);
        }
    }

    /**
     * Each watcher remembers the text before a change and passes old and new text to a Utils
     * filter. A non-null result replaces the text, which re-enters the watcher. Only when the
     * filter returns null is the value sent to the view model and totals recalculated.
     */
    private void setupDiscountWatchers() {
        discountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String filteredEnteredValues = Utils.getValidPercentageArgumentsToEnter(s.toString(), previousText,
                        decimalSeparator, deviceSetting.getCurrencyFormat());
                if (filteredEnteredValues != null) {
                    discountPercentageEdt.setText(filteredEnteredValues);
                    discountPercentageEdt.setSelection(filteredEnteredValues.length());
                } else {
                    // An empty field or a lone decimal separator counts as 0 percent.
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        viewModel.setDiscountPercentage(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 13));
                    } else {
                        viewModel.setDiscountPercentage(0);
                    }
                    viewModel.calculateTotals();
                    taxListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns when the discount takes the amount below zero, but does not block the
                // input.
                if (viewModel.getAmountAfterDiscount() < 0) {
                    Utils.showToastMsg(context, context.getString(R.string.negative_balance));
                }
            }
        });
        discountAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String filteredEnteredValues = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (filteredEnteredValues != null) {
                    discountAmountEdt.setText(filteredEnteredValues);
                    discountAmountEdt.setSelection(filteredEnteredValues.length());
                } else {
                    // A lone "." or "," counts as zero, whatever the configured separator.
                    if (!s.toString().equals("") && !s.toString().equals(".") && !s.toString().equals(",")) {
                        viewModel.setDiscountAmount(s.toString());
                    } else {
                        viewModel.setDiscountAmount("0");
                    }
                    viewModel.calculateTotals();
                    taxListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The amount warning is skipped while there are no products.
                if (!productList.isEmpty() && viewModel.getAmountAfterDiscount() < 0) {
                    Utils.showToastMsg(context, context.getString(R.string.negative_balance));
                }
            }
        });
        // Round-off changes recalculate only after the edit is complete; the filter and previous
        // text are not used here.
        roundOffAmountDet.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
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
     * A format chosen in FormatNoDialog updates the view model's prefix and next number and clears
     * the reset flag. The label becomes prefix plus number, for example "PR" and 15 give "PR15".
     */
    @Override
    public void onFormatNoSaved(String prefix, long nextNumber, int postNumber) {
        viewModel.getFormatNoEntity().setPurchaseReturnFormatName(prefix);
        viewModel.getFormatNoEntity().setPurchaseReturnFormatNo(nextNumber);
        viewModel.setResetFormatNo(false);
        viewModel.setInvoiceNumber(prefix.concat(String.valueOf(nextNumber)));
        invoiceNoTv.setText(prefix.concat(String.valueOf(nextNumber)));
    }

    @Override
    public void onFormatNoRequested() {
        final FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.setFormatNoData(invoiceNoTv.getText().toString().trim(), this);
        formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    /**
     * Ignored when the list is empty, so a stale position cannot reach the confirmation.
     */
    @Override
    public void onProductDeleteRequested(int position) {
        if (!productList.isEmpty())
            showDeleteProductDialog(position);
    }


    /**
     * The field shows the magnitude, and applyRoundOffSign then picks the radio from the sign. The
     * field watcher and the radio listeners each recalculate too, and the last pass sees the final
     * side.
     */
    @Override
    public void onRoundOffChanged(double amount) {
        roundOffAmountDet.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), Math.abs(amount), false));
        applyRoundOffSign(amount);
    }

    /**
     * Only successful results that carry data are handled. Each case matches the request code of
     * the screen started in onButtonClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // The attachment screen returns the full list. The badge shows its size and is
                // hidden again when Utils.isListNotNull rejects the list.
                case 998:
                    //Attachment
                    try {
                        attachmentCountTv.setVisibility(View.VISIBLE);
                        if (Utils.isObjNotNull(data)){
                            java.util.ArrayList<AttachmentEntity> mAttachmentArrayList = (java.util.ArrayList<AttachmentEntity>) data.getSerializableExtra("AttachmentListAddUpdate");
                            if (Utils.isObjNotNull(mAttachmentArrayList)){
                                if (!Utils.isListNotNull(mAttachmentArrayList)) {
                                    attachmentCountTv.setVisibility(View.GONE);
                                }
                                attachmentCountTv.setText(String.valueOf(mAttachmentArrayList.size()));
                                viewModel.setAttachmentList(mAttachmentArrayList);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Header and footer are replaced only when the extra is present, so a missing one
                // keeps the old text.
                case headerFooterRequestCode:
                    if (data.hasExtra("headerData")) {
                        viewModel.setHeaderText(data.getStringExtra("headerData"));
                    }
                    if (data.hasExtra("footerData"))
                    {
                        viewModel.setFooterText(data.getStringExtra("footerData"));
                    }
                    updateHeaderFooterState();
                    break;
                // Gson parses the JSON into a raw List, which becomes both the local selection and
                // the view model's terms.
                case 222:
                    try {
                        if (Utils.isObjNotNull(data)) {
                            Gson gson = new Gson();
                            String json = data.getStringExtra("selectedtAndCList");
                            tAndCList = gson.fromJson(json, List.class);
                            viewModel.setTermsList(tAndCList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A null signature resets the row to its add state. Otherwise the file check in
                // updateSignatureState decides.
                case signatureRequestCode:
                    AttachmentEntity signature = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                    viewModel.setSignature(signature);
                    if (Utils.isObjNotNull(viewModel.getSignature())) {
                        updateSignatureState(viewModel.getSignature());
                    } else {
                        signatureTick.setVisibility(View.GONE);
                        plusIconSign.setVisibility(View.VISIBLE);
                        addSignatureTv.setText(R.string.add);
                        addSignatureTv.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                // The discount setting defaults to 0 when the extra is missing.
                case discountSettingRequestCode:
                    applyDiscountSetting(data.getIntExtra("discount_setting", 0),
                            (List<TaxAccountDetailEntity>) data.getSerializableExtra("tax_setting"));
                    break;
                // The refresh runs on a new thread; its results reach the screen through the
                // other-charge LiveData.
                case otherChargeRequestCode:
                    final Thread thread = new Thread(() -> onOtherChargesUpdated());
                    thread.start();
                    break;
            }
        }
    }

    /**
     * ButterKnife routes clicks on every listed view id to this method, which switches on the id.
     */
    @OnClick({
            R.id.customFieldLL,
            R.id.moreInfo,
            R.id.notesLl,
            R.id.headerFooterRl,
            R.id.signatureRl,
            R.id.addCustomFieldRl,
            R.id.addTamdCTv,
            R.id.saveAsCreditClick,
            R.id.saveClick,
            R.id.cancelClick,
            R.id.productRl,
            R.id.addMoreField,
            R.id.invoiceNoTv,
            R.id.invoiceDateTv,
            R.id.tAndCRl,
            R.id.headerFooterSignLl,
            R.id.attachmentRl,
            R.id.nextClick,
            R.id.deleteClick,
            R.id.addOtherChargesRl,
            R.id.otherChargesRl,
            R.id.discountTaxSettingClick,
            R.id.discountTaxRl,
            R.id.roundOffLabelTv
    })
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.roundOffLabelTv :
                showRoundOffDialog();
                break;
            // Opening the discount and tax body closes the product section, so only one of them is
            // expanded.
            case R.id.discountTaxRl:
                if (discountTaxBodyLL.getVisibility() == View.VISIBLE) {
                    toggleDiscountTax(false);
                } else {
                    toggleDiscountTax(true);
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;
            case R.id.otherChargesRl:
                if (otherChargesBodyLL.getVisibility() == View.VISIBLE) {
                    toggleOtherCharges(false);
                } else {
                    toggleOtherCharges(true);
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                }
                break;
            case R.id.addOtherChargesRl:
                final Intent intent = new Intent(getActivity(), OtherChargeActivity.class);
                intent.putExtra("fromAccountType", 222);
                startActivityForResult(intent, otherChargeRequestCode);
                break;
            case R.id.deleteClick:
                Utils.shouldClickButton(view);
                showDeleteInvoiceDialog();
                break;
            // Notes are saved first. Moving on requires a selected client; without one the tap
            // does nothing visible.
            case R.id.nextClick:
                Utils.shouldClickButton(view);
                dummyET.requestFocus();
                viewModel.setNotes(notesEt.getText().toString().trim());
                if (client != null) {
                    viewModel.goToNext();
                }
                break;
            case R.id.attachmentRl:
                Utils.shouldClickButton(view);
                Intent intent1 = new Intent(getActivity(), AttachmentActivity.class);
                intent1.putExtra("AttachmentList", (ArrayList<AttachmentEntity>) viewModel.getAttachmentList());
                startActivityForResult(intent1, 998);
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
            case R.id.tAndCRl:
                if (tAndCListLl.getVisibility() == View.VISIBLE) {
                    tAndCListLl.setVisibility(View.GONE);
                    tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    tAndCListLl.setVisibility(View.VISIBLE);
                    tAndCSelectionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;
            // The picker starts from the view model's invoice date and reports back through
            // onDateSet.
            case R.id.invoiceDateTv:
                DatePickerDialogFragment dialog = new DatePickerDialogFragment();
                dialog.setDateData(invoiceDateTv.getText().toString(), DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), viewModel.getInvoiceDate(), null, this);
                dialog.show(getChildFragmentManager(), "DatePickerDialog");
                break;
            // Edit mode opens the format editor directly. A new entry first asks for the
            // transaction setting type, whose callbacks are onFormatNoRequested and
            // onTransactionNoResetRequested.
            case R.id.invoiceNoTv:
                Utils.shouldClickButton(view);
                if (viewModel.isEditMode()) {
                    FormatNoDialog formatNoDialog = new FormatNoDialog();
                    formatNoDialog.setFormatNoData(invoiceNoTv.getText().toString().trim(), this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.setListener(this);
                    transactionSettingTypeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;
            case R.id.cancelClick:
                Utils.shouldClickButton(view);
                viewModel.cancel();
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
            // Both save buttons need a client. A negative total is refused with a toast. A
            // positive write-off larger than the total asks for confirmation first, and only the
            // remaining case saves.
            case R.id.saveClick:
            case R.id.saveAsCreditClick:
                Utils.shouldClickButton(view);
                if (client != null) {
                    if (viewModel.getTotalAmount() < 0) {
                        Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    } else if (viewModel.getWriteOffAmount() > 0 && viewModel.getTotalAmount() < viewModel.getWriteOffAmount()) {
                        ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
                        confirmDeleteDialog.setCancelable(false);
                        confirmDeleteDialog.setDialogData(context,
                                getString(R.string.lbl_message),
                                getString(R.string.delete_confirmation_msg_dialog_for_write_off),
                                getString(R.string.delete),
                                getString(R.string.cancel),
                                this);
                        confirmDeleteDialog.show(getParentFragmentManager(),"WriteOffDeleteDialog");
                    } else {
                        viewModel.save();
                    }
                }
                break;
            case R.id.customFieldLL: {
                if (customFieldListLL.getVisibility() == View.VISIBLE) {
                    customFieldListLL.setVisibility(View.GONE);
                    customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    customFieldListLL.setVisibility(View.VISIBLE);
                    customFieldTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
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
            case R.id.addCustomFieldRl: {
                Utils.shouldClickButton(view);
                Intent addCustomFieldActivity = new Intent(getActivity(), AddCustomFieldActivity.class);
                startActivity(addCustomFieldActivity);
            }

            break;
            case R.id.addMoreField: {
                Intent intent2 = new Intent(getActivity(), ShowAndHideFieldActivity.class);
                intent2.putExtra("from", 1001);
                startActivity(intent2);
            }
            break;
            // Expanding the products closes the discount and tax body, mirroring the discountTaxRl
            // case.
            case R.id.productRl:
                if (addProductRL.getVisibility() == View.VISIBLE) {
                    addProductRL.setVisibility(View.GONE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    addProductRL.setVisibility(View.VISIBLE);
                    totalProductAmountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                    discountTaxBodyLL.setVisibility(View.GONE);
                    totalDiscountTaxAmountTv.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.ic_down_arrow, 0);
                }
                break;

            case R.id.addTamdCTv: {
                Utils.shouldClickButton(view);
                Intent intent3 = new Intent(context, TermsAndConditionActivity.class);
                Gson gson = new Gson();
                String json = gson.toJson(tAndCList);
                intent3.putExtra("tAndCList", json);
                startActivityForResult(intent3, 222);
            }
            break;
            // Needs a client. The details text shows the client label line, then the contact
            // person, then the date; when no name text remains, only the date is sent.
            case R.id.signatureRl:
                Utils.shouldClickButton(view);
                String clientNameAndPhone = "";
                String invoiceDetails = "";
                if (Utils.isObjNotNull(viewModel.getClient())) {
                    clientNameAndPhone = clientNameTv.getText().toString().trim();
                    if (Utils.isObjNotNull(viewModel.getClient()))
                        clientNameAndPhone = viewModel.getClient().getContactPersonName();
                    if (Utils.isStringNotNull(clientNameTv.getText().toString().trim()))
                        clientNameAndPhone = clientNameTv.getText().toString().trim() + "\n" + clientNameAndPhone;
                    if (Utils.isStringNotNull(clientNameAndPhone))
                        invoiceDetails = clientNameAndPhone + "\n" + invoiceDateTv.getText().toString().trim();
                    else
                        invoiceDetails = invoiceDateTv.getText().toString().trim();
                    Intent intent5 = new Intent(getActivity(), ClientSignatureActivity.class);
                    intent5.putExtra("SignatureDetail", viewModel.getSignature());
                    intent5.putExtra("InvoiceDetails", invoiceDetails);
                    startActivityForResult(intent5, signatureRequestCode);
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_select_customer));
                }

                break;
            case R.id.headerFooterRl:
                Intent intent6 = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
                intent6.putExtra("headerData", viewModel.getHeaderText());
                intent6.putExtra("footerData", viewModel.getFooterText());
                startActivityForResult(intent6, headerFooterRequestCode);
                break;
            // In edit mode the applied taxes followed by all product taxes are sent in one list
            // together with the current discount-on setting. The result comes back as
            // discountSettingRequestCode.
            case R.id.discountTaxSettingClick:
                Intent intent7 = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
                boolean isEditMode = viewModel.isEditMode();
                intent7.putExtra("edit_mode", isEditMode);
                intent7.putExtra("from", 222);
                intent7.putExtra("hasTax", viewModel.hasTax);

                if (isEditMode) {
                    ArrayList<Object> taxEntities = new ArrayList<>();
                    taxEntities.addAll(selectedTaxList);
                    taxEntities.addAll(allTaxList);
                    intent7.putExtra("tax_entity_list", taxEntities);
                    intent7.putExtra("discount_on_setting", viewModel.getDiscountOnSetting());
                }
                startActivityForResult(intent7, discountSettingRequestCode);
                break;
        }
    }

    /**
     * Binds views and runs initViews before the view model is fetched. The view model is then
     * prepared and its settings loaded; setupViews follows later through the settings-loaded
     * observer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_purchase_return_one, container, false);
        ButterKnife.bind(this, view);
        initViews();
        // Scoped to the activity, so other fragments of the same activity share this form state.
        viewModel = new ViewModelProvider(requireActivity()).get(PurchaseRefundViewModel.class);
        if (viewModel.isEditMode()) {
            clientSelectedLayout.setVisibility(View.VISIBLE);
            clientSelectorRl.setVisibility(View.GONE);
            deleteClick.setVisibility(View.VISIBLE);
        }
        toggleDiscountTax(false);
        viewModel.prepareData();
        viewModel.prepareSettings();
        loadDeviceSettings();
        viewModel.getPaymentLinkLiveData().observe(getViewLifecycleOwner(), paymentObserver);
        viewModel.getInvoiceLinkLiveData().observe(getViewLifecycleOwner(), invoiceLinkObserver);
        final Observer<AppSettingEntity> deviceSettingObserver = this::onAppSettingLoaded;
        // Changes to the application-wide settings re-apply titles and visibility for as long as
        // this view lives.
        AccountingApplication.getInstance().getAppSettingLiveData().observe(getViewLifecycleOwner(), deviceSettingObserver);
        final Observer<CalculatedValueModel> receivedObserver = this::updateTotals;
        viewModel.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), receivedObserver);

        return view;
    }

    /**
     * Clearing the calendar first zeroes the time fields, so the stored date is local midnight of
     * the picked day. DatePicker months are zero-based, like Calendar.MONTH.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setCreateDate(calendar.getTime());
        invoiceDateTv.setText(formatInvoiceDate(calendar.getTime()));
    }

    /**
     * The edited product replaces its row. Totals are recalculated before the adapter and tax rows
     * are refreshed.
     */
    @Override
    public void onProductEdited(ProductEntity productEntity, int position, double storeQty) {
        productList.set(position, productEntity);
        viewModel.calculateTotals();
        productListAdapter.setProducts(productList);
        taxListAdapter.notifyDataSetChanged();
    }

    /**
     * Only the dialog's OK button zeroes the write-off and recalculates. Saving still needs
     * another save tap, which then passes the write-off check.
     */
    @Override
    public void onWriteOffConfirmed( int buttonId) {
        if (R.id.dialogOk == buttonId ) {
            //Write off Should be 0.0
            viewModel.setWriteOffAmount(0);
            viewModel.calculateTotals();
        }
    }

    /**
     * A number from the reset dialog sets the reset flag, the opposite of onFormatNoSaved.
     */
    @Override
    public void onTransactionNoSaved(String formatName, long nextNumber) {
        viewModel.setResetFormatNo(true);
        viewModel.setInvoiceNumber(formatName.concat(String.valueOf(nextNumber)));
        invoiceNoTv.setText(formatName.concat(String.valueOf(nextNumber)));
    }

    /**
     * Pre-fills the reset dialog with the current purchase-return prefix and next number.
     */
    @Override
    public void onTransactionNoResetRequested() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNoEntity();
        TransactionNoResetDialog transactionNoResetDialog = new TransactionNoResetDialog();
        transactionNoResetDialog.setResetData(formatNoEntity.getPurchaseReturnFormatName(), formatNoEntity.getPurchaseReturnFormatNo(), 21, 0, true, this);
        transactionNoResetDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    /**
     * The dialog opens as an edit or add dialog depending on the view model's edit mode. It gets
     * the row's product, all product taxes, the discount-on setting and the custom dashboard map,
     * and reports back through onProductEdited.
     */
    @Override
    public void onReturnProductRequested(int position) {
        selectedPosition = position;
        String dialogType = viewModel.isEditMode() ? "edit_details" : "add_details";
        ReturnProductDialog returnProductDialog = new ReturnProductDialog();
        returnProductDialog.setProductData(dialogType, productList.get(position), selectedPosition,
                this, deviceSetting, allTaxList,
                viewModel.getDiscountOnSetting(), null, 1001, viewModel.getCustomDashboardMap());
        returnProductDialog.show(getChildFragmentManager(), "ReturnProductDialog");
    }

    /**
     * Lump-sum amount input: the typed value is filtered, capped at the returnable amount and sent
     * to the view model, and the discount text is re-sent so an amount discount is applied to the
     * new base.
     */
    private void setupProductAmountWatcher() {
        productAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String filteredEnteredValues = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (filteredEnteredValues != null) {
                    productAmountEdt.setText(filteredEnteredValues);
                    productAmountEdt.setSelection(filteredEnteredValues.length());
                } else {
                    double productAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11);
                    Log.d("Checkkk","product amount return :" + viewModel.getReturnableProductAmount());
                    // Example: with 500 returnable, typing "5000" exceeds the cap, so the last
                    // character is dropped back to "500" and a toast is shown. That setText
                    // re-enters this watcher with the shorter text.
                    if (productAmount <= viewModel.getReturnableProductAmount()) {
                        viewModel.setProductAmount(productAmount);
                        viewModel.setDiscountAmount(discountAmountEdt.getText().toString().trim());
                    } else {
                        if (Utils.isStringNotNull(s.toString())) {
                            productAmountEdt.setText(s.toString().substring(0, s.toString().length() - 1));
                            productAmountEdt.setSelection(productAmountEdt.getText().toString().length());
                            Utils.showToastMsg(getActivity(), getString(R.string.enter_amount_greater_than_return_value));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including rejected ones, so totals and tax rows always
                // match the field.
                viewModel.calculateTotals();
                taxListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Without device settings there is no date format, so an empty label is returned.
     */
    private String formatInvoiceDate(Date date) {
        if (Utils.isObjNotNull(deviceSetting)) {
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
        }
        return "";
    }

    /**
     * Math.round rounds halves upward. Example: 12.25 with step 0.5 is 24.5 steps, which becomes
     * 25 steps, or 12.50.
     */
    private double roundToStep(double value, double step) {
        return step * Math.round(value / step);
    }

    /**
     * Example: 12.01 with step 1 ceils to 13.
     */
    private double ceilToStep(double value, double step) {
        return Math.ceil(value / step) * step;
    }

    /**
     * Example: 12.99 with step 1 floors to 12.
     */
    private double floorToStep(double value, double step) {
        return Math.floor(value / step) * step;
    }

    /**
     * Unlike onProductDeleteRequested, this one opens the confirmation without checking for an
     * empty list.
     */
    @Override
    public void onProductRemoveRequested(int position) {
        showDeleteProductDialog(position);
    }

    /**
     * Adapter edits only trigger a recalculation; the edited values are already in the shared
     * entities.
     */
    @Override
    public void onDataChanged() {
        viewModel.calculateTotals();
    }

    @Override
    public void onRefreshRequested() {
        viewModel.calculateTotals();
    }

    /**
     * The text and position are ignored; any terms change just recalculates.
     */
    @Override
    public void onTermsChanged(String text, int position) {
        viewModel.calculateTotals();
    }
}
