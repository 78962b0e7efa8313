/*
 * Connects a sales-entry fragment to the views of its inflated layout. The constructor looks up
 * each view by resource id, casts it to the type of the matching fragment field and assigns it.
 * For clickable views it also keeps its own reference and installs a debouncing listener that
 * sends every tap to the fragment's single onButtonClick method. unbind reverses this: it clears
 * the fragment's view fields, detaches each listener and drops the kept references, and it may be
 * called only once per binding. The constructor must run after the layout is inflated, and unbind
 * before that view hierarchy is thrown away.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds one fragment instance to one inflated view tree through the ButterKnife Unbinder contract.
 * One instance covers one bind/unbind cycle. A recreated view needs a new binding object, because
 * unbind leaves this one with a null target.
 */
public class SalesStepOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It stays set from construction until unbind, and
   * unbind uses null here to detect a second call.
   */
  private SalesStepOneFragment target;

  /**
   * This field and the other private View fields below hold each view that got a click listener.
   * unbind needs them to detach the listeners after the fragment's own fields have already been
   * set to null. Some of these views, such as the cancel and select-account views, have no
   * fragment field at all, so these references are the only way back to them.
   */
  private View viewAddMoreProducts;

  private View viewInvoiceNoTv;

  private View viewAddProductItemBtn;

  private View viewSaveClick;

  private View viewSaveAsCreditClick;

  private View viewNextClick;

  private View viewTAndCRl;

  private View viewHeaderFooterSignLl;

  private View viewDeleteClick;

  private View viewMoreInfo;

  private View viewDiscountTaxRl;

  private View viewCustomDueDateTv;

  private View viewCustomFieldLL;

  private View viewAddCustomFieldRl;

  private View viewOtherChargesRl;

  private View viewAddOtherChargesRl;

  private View viewEditClient;

  private View viewProductRl;

  private View viewBrcScanModeBtn;

  private View viewNewBarcodeScanLinLay;

  private View viewAddMoreField;

  private View viewInvoiceDateRl;

  private View viewSelectAccountLayout;

  /**
   * The cancel view is bound only for clicks. This reference is therefore the only handle on it
   * that unbind can use to remove its listener.
   */
  private View viewCancelClick;

  private View viewRemoveProductLayoutImg;

  private View viewAddTamdCTv;

  private View viewAttachmentRl;

  private View viewSignatureRl;

  private View viewHeaderFooterTv;

  private View viewNotesLl;

  private View viewHeaderFooterRl;

  private View viewDiscountTaxSettingClick;

  private View viewRoundOffLabelTv;

  private View viewDueDateClick;

  private View viewPoDateRl;

  /**
   * These three done-button references back the last three listeners installed in the constructor.
   * Like the other click-only views, they have no matching fragment field.
   */
  private View viewDoneButtonBluetoothScan;

  private View viewDoneButtonBuiltInScan;

  private View viewDoneButtonBluetoothScanNew;

  /**
   * source is the root of the inflated layout. Every lookup is "required": if an id is missing
   * from the layout, or a view has a type other than its field's, ButterKnife throws an
   * IllegalStateException whose message includes the quoted description. Fields assigned before
   * the failing line stay set and the remaining fields stay unassigned, so a layout change must
   * keep every id listed here.
   */
  public SalesStepOneFragment_ViewBinding(final SalesStepOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need a field and no click handling.
    target.amountTotalTv = Utils.findRequiredViewAsType(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    // A single local is reused for each view that needs both a field and a listener. Each one is
    // first fetched as a plain View, then cast for the field, and the same object is kept for
    // unbind and given the listener.
    View view;
    // The description names both the field and the handler method. If the view is missing, the
    // error message therefore says which field and which click binding were affected.
    view = Utils.findRequiredView(source, R.id.addMoreProducts, "field 'addMoreProducts' and method 'onButtonClick'");
    target.addMoreProducts = Utils.castView(view, R.id.addMoreProducts, "field 'addMoreProducts'", LinearLayout.class);
    // Kept separately from target.addMoreProducts because unbind sets the fragment field to null
    // before it removes this view's listener.
    viewAddMoreProducts = view;
    // In ButterKnife, DebouncingOnClickListener uses one enabled flag shared by all of its
    // instances, and resets it on the next main-thread loop pass. A second tap on any view bound
    // here, arriving before that reset, is dropped. For example, a rapid tap on save followed by
    // save-as-credit runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the view that was tapped, the same object the listener was set on. onButtonClick
        // receives taps from every bound view and must tell them apart by v's id.
        target.onButtonClick(v);
      }
    });
    // The selected-product list and the tax list are RecyclerViews. Only the views are bound here,
    // and adapters and layout managers must be attached by the fragment.
    target.selectedProductListRv = Utils.findRequiredViewAsType(source, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
    target.taxListRv = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    // The invoice number view is both displayed data and a tap target. A layout change must
    // therefore keep it clickable and of a TextView type.
    view = Utils.findRequiredView(source, R.id.invoiceNoTv, "field 'invoiceNoTv' and method 'onButtonClick'");
    target.invoiceNoTv = Utils.castView(view, R.id.invoiceNoTv, "field 'invoiceNoTv'", TextView.class);
    viewInvoiceNoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.invoiceDateTv = Utils.findRequiredViewAsType(source, R.id.invoiceDateTv, "field 'invoiceDateTv'", TextView.class);
    target.selectedAccountTv = Utils.findRequiredViewAsType(source, R.id.selectedAccountTv, "field 'selectedAccountTv'", TextView.class);
    // DecimalEditText is a widget from this app's widgits package. The cast requires the view
    // inflated under this id to be that class or a subclass of it.
    target.discountAmountEdt = Utils.findRequiredViewAsType(source, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
    target.discountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
    target.clientOrgName = Utils.findRequiredViewAsType(source, R.id.clientOrgName, "field 'clientOrgName'", AutoCompleteTextView.class);
    target.clientSelectedLayout = Utils.findRequiredViewAsType(source, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.clientDetailsLayout = Utils.findRequiredViewAsType(source, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
    target.clientAddressTv = Utils.findRequiredViewAsType(source, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
    target.clientDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
    target.clientContactTv = Utils.findRequiredViewAsType(source, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
    target.clientEmailTv = Utils.findRequiredViewAsType(source, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
    target.productAmountEdt = Utils.findRequiredViewAsType(source, R.id.productAmountEdt, "field 'productAmountEdt'", DecimalEditText.class);
    // The field is bound as AppCompatCheckBox, so the view under invoiceRequiredSwitch in the
    // layout must be that class or a subclass for the cast to succeed.
    target.invoiceRequiredSwitch = Utils.findRequiredViewAsType(source, R.id.invoiceRequiredSwitch, "field 'invoiceRequiredSwitch'", AppCompatCheckBox.class);
    target.productSelectionTv = Utils.findRequiredViewAsType(source, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
    target.totalProductAmountTv = Utils.findRequiredViewAsType(source, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
    target.productLayoutRl = Utils.findRequiredViewAsType(source, R.id.productLayoutRl, "field 'productLayoutRl'", LinearLayout.class);
    target.discountTitle = Utils.findRequiredViewAsType(source, R.id.discountTitle, "field 'discountTitle'", TextView.class);
    target.productQtyTxtInpL = Utils.findRequiredViewAsType(source, R.id.productQtyTxtInpL, "field 'productQtyTxtInpL'", TextInputLayout.class);
    target.productRateInpL = Utils.findRequiredViewAsType(source, R.id.productRateInpL, "field 'productRateInpL'", TextInputLayout.class);
    target.productNameTxtInpL = Utils.findRequiredViewAsType(source, R.id.productNameTxtInpL, "field 'productNameTxtInpL'", TextInputLayout.class);
    // AutoCompleteTextView comes from the Android framework. Its suggestion adapter is not set
    // here and must be supplied by the fragment.
    target.productItemNameAutoEdt = Utils.findRequiredViewAsType(source, R.id.productItemNameAutoEdt, "field 'productItemNameAutoEdt'", AutoCompleteTextView.class);
    target.productQtyEdt = Utils.findRequiredViewAsType(source, R.id.productQtyEdt, "field 'productQtyEdt'", DecimalEditText.class);
    target.productRateEdt = Utils.findRequiredViewAsType(source, R.id.productRateEdt, "field 'productRateEdt'", DecimalEditText.class);
    // The add-product-item view is bound as a LinearLayout. Because the whole layout carries the
    // listener, taps on any of its children that do not consume clicks themselves reach
    // onButtonClick with this view as v.
    view = Utils.findRequiredView(source, R.id.addProductItemBtn, "field 'addProductItemBtn' and method 'onButtonClick'");
    target.addProductItemBtn = Utils.castView(view, R.id.addProductItemBtn, "field 'addProductItemBtn'", LinearLayout.class);
    viewAddProductItemBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.productUnitEdt = Utils.findRequiredViewAsType(source, R.id.productUnitEdt, "field 'productUnitEdt'", EditText.class);
    target.productDescEdt = Utils.findRequiredViewAsType(source, R.id.productDescEdt, "field 'productDescEdt'", EditText.class);
    target.clientSelectorRl = Utils.findRequiredViewAsType(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    target.discountTotalTv = Utils.findRequiredViewAsType(source, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
    // dividerInventory is fetched with findRequiredView and no cast, so its field accepts any View
    // type and this line fails only when the id is missing.
    target.dividerInventory = Utils.findRequiredView(source, R.id.dividerInventory, "field 'dividerInventory'");
    target.inventorySwitch = Utils.findRequiredViewAsType(source, R.id.inventorySwitch, "field 'inventorySwitch'", SwitchCompat.class);
    target.manageInventoryLayout = Utils.findRequiredViewAsType(source, R.id.manageInventoryLayout, "field 'manageInventoryLayout'", LinearLayout.class);
    target.inventoryOpeningDate = Utils.findRequiredViewAsType(source, R.id.inventoryOpeningDate, "field 'inventoryOpeningDate'", TextView.class);
    target.minimumStockEdt = Utils.findRequiredViewAsType(source, R.id.minimumStockEdt, "field 'minimumStockEdt'", DecimalEditText.class);
    target.openingStockRateEdt = Utils.findRequiredViewAsType(source, R.id.openingStockRateEdt, "field 'openingStockRateEdt'", DecimalEditText.class);
    target.openingStockEdt = Utils.findRequiredViewAsType(source, R.id.openingStockEdt, "field 'openingStockEdt'", DecimalEditText.class);
    target.inventoryViewLayout = Utils.findRequiredViewAsType(source, R.id.inventoryViewLayout, "field 'inventoryViewLayout'", LinearLayout.class);
    target.invoiceBalanceRl = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceRl, "field 'invoiceBalanceRl'", RelativeLayout.class);
    target.invoiceTotalPaidRl = Utils.findRequiredViewAsType(source, R.id.invoiceTotalPaidRl, "field 'invoiceTotalPaidRl'", RelativeLayout.class);
    target.invoiceBalanceTv = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    target.invoiceTotalPaidTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalPaidTv, "field 'invoiceTotalPaidTv'", TextView.class);
    target.invoiceTotalWriteOffRl = Utils.findRequiredViewAsType(source, R.id.invoiceTotalWriteOffRl, "field 'invoiceTotalWriteOffRl'", RelativeLayout.class);
    target.invoiceTotalWriteOffTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalWriteOffTv, "field 'invoiceTotalWriteOffTv'", TextView.class);
    // Save, save-as-credit, next, delete and cancel all run through the same onButtonClick entry
    // point. The shared debounce flag keeps two of them from firing on one burst of taps.
    view = Utils.findRequiredView(source, R.id.saveClick, "field 'saveClick' and method 'onButtonClick'");
    target.saveClick = Utils.castView(view, R.id.saveClick, "field 'saveClick'", LinearLayout.class);
    viewSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // scrollParent is the NestedScrollView around the form. It is bound without a listener.
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollParent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.saveAsCreditClick, "field 'saveAsCreditClick' and method 'onButtonClick'");
    target.saveAsCreditClick = Utils.castView(view, R.id.saveAsCreditClick, "field 'saveAsCreditClick'", LinearLayout.class);
    viewSaveAsCreditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // nextClick is bound as a TextView while the save buttons are LinearLayouts. Each cast follows
    // the widget type declared for that id in the layout.
    view = Utils.findRequiredView(source, R.id.nextClick, "field 'nextClick' and method 'onButtonClick'");
    target.nextClick = Utils.castView(view, R.id.nextClick, "field 'nextClick'", TextView.class);
    viewNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.organisationLayout = Utils.findRequiredViewAsType(source, R.id.organisationLayout, "field 'organisationLayout'", LinearLayout.class);
    // AccountAutoCompleteView is a widget from this app's widgits package, used here for the
    // discount drop-down. It and the product-level discount drop-down bound further down are
    // separate views with separate fields.
    target.discountDropDown = Utils.findRequiredViewAsType(source, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
    view = Utils.findRequiredView(source, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
    target.tAndCRl = Utils.castView(view, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
    viewTAndCRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // This divider and headerFooterSignLlDivider are plain Views with no cast, matching the
    // typeless lookup used for dividerInventory.
    target.tAndCRlDivider = Utils.findRequiredView(source, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
    view = Utils.findRequiredView(source, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
    target.headerFooterSignLl = Utils.castView(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
    viewHeaderFooterSignLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.headerFooterSignLlDivider = Utils.findRequiredView(source, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
    target.tAndCListLl = Utils.findRequiredViewAsType(source, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
    target.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    target.tAndCSelectionTv = Utils.findRequiredViewAsType(source, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
    target.tAndCListRv = Utils.findRequiredViewAsType(source, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
    target.addProductRL = Utils.findRequiredViewAsType(source, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
    // dummyET is bound like any other EditText. What the fragment does with it is not visible
    // here.
    target.dummyET = Utils.findRequiredViewAsType(source, R.id.dummyET, "field 'dummyET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    target.deleteClick = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    viewDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.discountTaxBodyLL = Utils.findRequiredViewAsType(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.itemCountTv = Utils.findRequiredViewAsType(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    target.totalDiscountTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.totalDiscountTaxAmountTv, "field 'totalDiscountTaxAmountTv'", TextView.class);
    // moreInfo is a TextView that also acts as a button. Its taps are routed to onButtonClick like
    // every other clickable view here.
    view = Utils.findRequiredView(source, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
    target.moreInfo = Utils.castView(view, R.id.moreInfo, "field 'moreInfo'", TextView.class);
    viewMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The field name and the resource id differ here: paidTitleTv is filled from
    // adjustedAgainstInvoiceTitleTv. Renaming the id in the layout breaks this lookup even though
    // the field name is unchanged.
    target.paidTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'paidTitleTv'", TextView.class);
    target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
    target.discountTaxRl = Utils.castView(view, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
    viewDiscountTaxRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.attachmentCountTv = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    target.plusIconSign = Utils.findRequiredViewAsType(source, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
    target.signatureTick = Utils.findRequiredViewAsType(source, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
    target.addSignatureTv = Utils.findRequiredViewAsType(source, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    target.remainingStockTv = Utils.findRequiredViewAsType(source, R.id.remainingStockTv, "field 'remainingStockTv'", TextView.class);
    target.addHeaderFooterSignTv = Utils.findRequiredViewAsType(source, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
    target.headerFooterSignTv = Utils.findRequiredViewAsType(source, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
    target.notesFullLl = Utils.findRequiredViewAsType(source, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    target.notesEt = Utils.findRequiredViewAsType(source, R.id.notesEt, "field 'notesEt'", EditText.class);
    target.headerFooterTick = Utils.findRequiredViewAsType(source, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
    target.headerFooterSignPlusIconSign = Utils.findRequiredViewAsType(source, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
    target.headerFooterSignDetails = Utils.findRequiredViewAsType(source, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
    target.termsConditionLl = Utils.findRequiredViewAsType(source, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
    target.headerFooterSignatureLl = Utils.findRequiredViewAsType(source, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
    target.discountLL = Utils.findRequiredViewAsType(source, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
    target.prodDiscountLL = Utils.findRequiredViewAsType(source, R.id.prodDiscountLL, "field 'prodDiscountLL'", LinearLayout.class);
    target.prodDiscountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountPercentageEdt, "field 'prodDiscountPercentageEdt'", DecimalEditText.class);
    target.prodDiscountAmountEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountAmountEdt, "field 'prodDiscountAmountEdt'", DecimalEditText.class);
    target.productDiscountDropDown = Utils.findRequiredViewAsType(source, R.id.productDiscountDropDown, "field 'productDiscountDropDown'", AccountAutoCompleteView.class);
    target.productTaxListRv = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    target.prodDiscountTotalTv = Utils.findRequiredViewAsType(source, R.id.prodDiscountTotalTv, "field 'prodDiscountTotalTv'", TextView.class);
    target.discountTaxTv = Utils.findRequiredViewAsType(source, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
    target.discountTaxSettingTitle = Utils.findRequiredViewAsType(source, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
    // Round-off amount and its plus and minus radio buttons are bound without listeners. Any
    // change handling for them has to be registered by the fragment after binding.
    target.roundOffAmountDet = Utils.findRequiredViewAsType(source, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
    target.roundOffMinusRb = Utils.findRequiredViewAsType(source, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
    target.roundOffPlusRb = Utils.findRequiredViewAsType(source, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
    // Another field/id mismatch: mDueDateTV is filled from dueDateTV.
    target.mDueDateTV = Utils.findRequiredViewAsType(source, R.id.dueDateTV, "field 'mDueDateTV'", TextView.class);
    // The field is mTvNewDueDate, but the view comes from customDueDateTv, and the kept reference
    // viewCustomDueDateTv is named after the id. Both names must be kept in mind when searching
    // for this view.
    view = Utils.findRequiredView(source, R.id.customDueDateTv, "field 'mTvNewDueDate' and method 'onButtonClick'");
    target.mTvNewDueDate = Utils.castView(view, R.id.customDueDateTv, "field 'mTvNewDueDate'", TextView.class);
    viewCustomDueDateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.refNoLl = Utils.findRequiredViewAsType(source, R.id.refNoLl, "field 'refNoLl'", LinearLayout.class);
    target.refNoEt = Utils.findRequiredViewAsType(source, R.id.refNoEt, "field 'refNoEt'", EditText.class);
    target.refNoTv = Utils.findRequiredViewAsType(source, R.id.refNoTv, "field 'refNoTv'", TextView.class);
    target.customFieldFullLl = Utils.findRequiredViewAsType(source, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
    // customFieldLL is a LinearLayout that is both a container field and a click target. Its
    // children customFieldListLL and customFieldRV are bound separately just below.
    view = Utils.findRequiredView(source, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
    target.customFieldLL = Utils.castView(view, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
    viewCustomFieldLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.customFieldListLL = Utils.findRequiredViewAsType(source, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
    target.customFieldRV = Utils.findRequiredViewAsType(source, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
    target.customFieldTv = Utils.findRequiredViewAsType(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    // addCustomFieldRl and addOtherChargesRl are RelativeLayouts used as add buttons. Their taps
    // go to the same onButtonClick as every other bound view.
    view = Utils.findRequiredView(source, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
    target.addCustomFieldRl = Utils.castView(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
    viewAddCustomFieldRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.otherChargeAllBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
    target.otherChargesRl = Utils.castView(view, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
    viewOtherChargesRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.totalOtherChargesTv = Utils.findRequiredViewAsType(source, R.id.totalOtherChargesTv, "field 'totalOtherChargesTv'", TextView.class);
    target.otherChargesBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargesBodyLL, "field 'otherChargesBodyLL'", LinearLayout.class);
    target.otherChargesRv = Utils.findRequiredViewAsType(source, R.id.otherChargesRv, "field 'otherChargesRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addOtherChargesRl, "field 'addOtherChargesRl' and method 'onButtonClick'");
    target.addOtherChargesRl = Utils.castView(view, R.id.addOtherChargesRl, "field 'addOtherChargesRl'", RelativeLayout.class);
    viewAddOtherChargesRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.poBodyLL = Utils.findRequiredViewAsType(source, R.id.poBodyLL, "field 'poBodyLL'", LinearLayout.class);
    target.poNumberET = Utils.findRequiredViewAsType(source, R.id.poNumberET, "field 'poNumberET'", EditText.class);
    target.poDateTv = Utils.findRequiredViewAsType(source, R.id.poDateTv, "field 'poDateTv'", TextView.class);
    // editClient is a TextView used as a button, bound both to a fragment field and to the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.editClient, "field 'editClient' and method 'onButtonClick'");
    target.editClient = Utils.castView(view, R.id.editClient, "field 'editClient'", TextView.class);
    viewEditClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.productRl, "field 'productRl' and method 'onButtonClick'");
    target.productRl = Utils.castView(view, R.id.productRl, "field 'productRl'", RelativeLayout.class);
    viewProductRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The field RoundOffRl starts with a capital letter, and the binding uses it exactly as
    // written in both the constructor and unbind.
    target.RoundOffRl = Utils.findRequiredViewAsType(source, R.id.RoundOffRl, "field 'RoundOffRl'", RelativeLayout.class);
    target.barcode_edit_lin_lay = Utils.findRequiredViewAsType(source, R.id.barcode_edit_lin_lay, "field 'barcode_edit_lin_lay'", LinearLayout.class);
    // barcodeView is read from the id barcode_scanner and cast to DecoratedBarcodeView from the
    // journeyapps barcode scanner library. Starting and pausing camera scanning is left to the
    // fragment.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    target.builtInBrScanner_lin_lay = Utils.findRequiredViewAsType(source, R.id.builtInBrScanner_lin_lay, "field 'builtInBrScanner_lin_lay'", LinearLayout.class);
    target.bluetoothScanSplash_lin_lay = Utils.findRequiredViewAsType(source, R.id.bluetoothScanSplash_lin_lay, "field 'bluetoothScanSplash_lin_lay'", LinearLayout.class);
    target.bluetoothScanProductName = Utils.findRequiredViewAsType(source, R.id.bluetoothScanProductName, "field 'bluetoothScanProductName'", TextView.class);
    target.bluetoothScanProdNameDesc = Utils.findRequiredViewAsType(source, R.id.bluetoothScanProdNameDesc, "field 'bluetoothScanProdNameDesc'", TextView.class);
    target.edt_barcode = Utils.findRequiredViewAsType(source, R.id.edt_barcode, "field 'edt_barcode'", EditText.class);
    // brc_scan_mode_btn is a LinearLayout click target. Its kept reference is viewBrcScanModeBtn,
    // not a name matching the field.
    view = Utils.findRequiredView(source, R.id.brc_scan_mode_btn, "field 'brc_scan_mode_btn' and method 'onButtonClick'");
    target.brc_scan_mode_btn = Utils.castView(view, R.id.brc_scan_mode_btn, "field 'brc_scan_mode_btn'", LinearLayout.class);
    viewBrcScanModeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.bluetoothScannerRelLay = Utils.findRequiredViewAsType(source, R.id.bluetoothScannerRelLay, "field 'bluetoothScannerRelLay'", RelativeLayout.class);
    target.builtInScanProductName = Utils.findRequiredViewAsType(source, R.id.builtInScanProductName, "field 'builtInScanProductName'", TextView.class);
    target.add_item_below_div = Utils.findRequiredView(source, R.id.add_item_below_div, "field 'add_item_below_div'");
    target.bluetoothScanBrEdtTxt = Utils.findRequiredViewAsType(source, R.id.bluetoothScanBrEdtTxt, "field 'bluetoothScanBrEdtTxt'", EditText.class);
    // newBarcodeScanLinLay is both a field and a click target. The _new views bound after it form
    // a second set of Bluetooth scanner views beside the original set.
    view = Utils.findRequiredView(source, R.id.newBarcodeScanLinLay, "field 'newBarcodeScanLinLay' and method 'onButtonClick'");
    target.newBarcodeScanLinLay = Utils.castView(view, R.id.newBarcodeScanLinLay, "field 'newBarcodeScanLinLay'", LinearLayout.class);
    viewNewBarcodeScanLinLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.bluetoothScannerRelLay_new = Utils.findRequiredViewAsType(source, R.id.bluetoothScannerRelLay_new, "field 'bluetoothScannerRelLay_new'", RelativeLayout.class);
    target.edt_bluetooth_barcode_new = Utils.findRequiredViewAsType(source, R.id.edt_bluetooth_barcode_new, "field 'edt_bluetooth_barcode_new'", EditText.class);
    // Both ScanningIndicator fields come from ids that do not match their names:
    // bluetoothScanningView and bluetoothScanningView_new. ScanningIndicator comes from this app's
    // helper package.
    target.bluetoothScanningIndicator = Utils.findRequiredViewAsType(source, R.id.bluetoothScanningView, "field 'bluetoothScanningIndicator'", ScanningIndicator.class);
    target.bluetoothScanningIndicator_new = Utils.findRequiredViewAsType(source, R.id.bluetoothScanningView_new, "field 'bluetoothScanningIndicator_new'", ScanningIndicator.class);
    view = Utils.findRequiredView(source, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
    target.addMoreField = Utils.castView(view, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
    viewAddMoreField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signatureTv, "field 'signatureTv'", TextView.class);
    // invoiceDateRl is the last view that gets both a fragment field and a listener. From here on,
    // views are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.invoiceDateRl, "field 'invoiceDateRl' and method 'onButtonClick'");
    target.invoiceDateRl = Utils.castView(view, R.id.invoiceDateRl, "field 'invoiceDateRl'", RelativeLayout.class);
    viewInvoiceDateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The description names only the method because selectAccountLayout has no fragment field. The
    // view is fetched solely to attach the listener, and its only stored reference is
    // viewSelectAccountLayout.
    view = Utils.findRequiredView(source, R.id.selectAccountLayout, "method 'onButtonClick'");
    viewSelectAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    viewCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The remove-product image is click-only. Its tap reaches onButtonClick with this view as v,
    // the same as the add-product views above.
    view = Utils.findRequiredView(source, R.id.removeProductLayoutImg, "method 'onButtonClick'");
    viewRemoveProductLayoutImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The id addTamdCTv is spelled as it appears in the layout resource. It must match exactly, or
    // the lookup throws.
    view = Utils.findRequiredView(source, R.id.addTamdCTv, "method 'onButtonClick'");
    viewAddTamdCTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onButtonClick'");
    viewAttachmentRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signatureRl, "method 'onButtonClick'");
    viewSignatureRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // headerFooterTv and headerFooterRl both get listeners. A tap on either calls onButtonClick,
    // which sees a different v for each.
    view = Utils.findRequiredView(source, R.id.headerFooterTv, "method 'onButtonClick'");
    viewHeaderFooterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notesLl, "method 'onButtonClick'");
    viewNotesLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerFooterRl, "method 'onButtonClick'");
    viewHeaderFooterRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // discountTaxSettingClick is click-only. It is separate from discountTaxRl above, which has
    // both a field and a listener.
    view = Utils.findRequiredView(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    viewDiscountTaxSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.roundOffLabelTv, "method 'onButtonClick'");
    viewRoundOffLabelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // dueDateClick is click-only. The due-date text itself is shown in mDueDateTV and
    // mTvNewDueDate.
    view = Utils.findRequiredView(source, R.id.dueDateClick, "method 'onButtonClick'");
    viewDueDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poDateRl, "method 'onButtonClick'");
    viewPoDateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The three done buttons, for the Bluetooth, built-in and newer Bluetooth scan panels, each
    // get their own listener. Each one's only stored reference is its kept view field.
    view = Utils.findRequiredView(source, R.id.doneButtonBluetoothScan, "method 'onButtonClick'");
    viewDoneButtonBluetoothScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneButtonBuiltInScan, "method 'onButtonClick'");
    viewDoneButtonBuiltInScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The id doneButtonBluetoothScan_new keeps its underscore, while the kept field is camel-cased
    // as viewDoneButtonBluetoothScanNew.
    view = Utils.findRequiredView(source, R.id.doneButtonBluetoothScan_new, "method 'onButtonClick'");
    viewDoneButtonBluetoothScanNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  /**
   * Releases the binding, and it must be called at most once. The fragment can outlive its view
   * tree, so without this the fragment would keep every bound view alive, and the listeners would
   * keep calling into it.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is cleared, so the rest of the method can
    // still reach it.
    SalesStepOneFragment target = this.target;
    // A second call finds target already null and throws immediately, before touching any field or
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call to unbind fails the check
    // above.
    this.target = null;

    // Every field assigned in the constructor is set back to null. Fragment code that runs after
    // unbind and reads a view field gets a NullPointerException, not a stale view. A field added
    // to the constructor needs a matching line here.
    target.amountTotalTv = null;
    target.addMoreProducts = null;
    target.selectedProductListRv = null;
    target.taxListRv = null;
    target.invoiceNoTv = null;
    target.invoiceDateTv = null;
    target.selectedAccountTv = null;
    target.discountAmountEdt = null;
    target.discountPercentageEdt = null;
    target.clientOrgName = null;
    target.clientSelectedLayout = null;
    target.clientNameTv = null;
    target.clientDetailsLayout = null;
    target.clientAddressTv = null;
    target.clientDeliveryAddress = null;
    target.clientContactTv = null;
    target.clientEmailTv = null;
    target.productAmountEdt = null;
    target.invoiceRequiredSwitch = null;
    target.productSelectionTv = null;
    target.totalProductAmountTv = null;
    target.productLayoutRl = null;
    target.discountTitle = null;
    target.productQtyTxtInpL = null;
    target.productRateInpL = null;
    target.productNameTxtInpL = null;
    target.productItemNameAutoEdt = null;
    target.productQtyEdt = null;
    target.productRateEdt = null;
    target.addProductItemBtn = null;
    target.productUnitEdt = null;
    target.productDescEdt = null;
    target.clientSelectorRl = null;
    target.discountTotalTv = null;
    target.dividerInventory = null;
    target.inventorySwitch = null;
    target.manageInventoryLayout = null;
    target.inventoryOpeningDate = null;
    target.minimumStockEdt = null;
    target.openingStockRateEdt = null;
    target.openingStockEdt = null;
    target.inventoryViewLayout = null;
    target.invoiceBalanceRl = null;
    target.invoiceTotalPaidRl = null;
    target.invoiceBalanceTv = null;
    target.invoiceTotalPaidTv = null;
    target.invoiceTotalWriteOffRl = null;
    target.invoiceTotalWriteOffTv = null;
    target.saveClick = null;
    target.scrollParent = null;
    target.saveAsCreditClick = null;
    target.nextClick = null;
    target.organisationLayout = null;
    target.discountDropDown = null;
    target.tAndCRl = null;
    target.tAndCRlDivider = null;
    target.headerFooterSignLl = null;
    target.headerFooterSignLlDivider = null;
    target.tAndCListLl = null;
    target.attachmentLl = null;
    target.tAndCSelectionTv = null;
    target.tAndCListRv = null;
    target.addProductRL = null;
    target.dummyET = null;
    target.deleteClick = null;
    target.discountTaxBodyLL = null;
    target.saveTv = null;
    target.itemCountTv = null;
    target.totalDiscountTaxAmountTv = null;
    target.moreInfo = null;
    target.paidTitleTv = null;
    target.balanceTitleTv = null;
    target.discountTaxRl = null;
    target.attachmentCountTv = null;
    target.plusIconSign = null;
    target.signatureTick = null;
    target.addSignatureTv = null;
    target.remainingStockTv = null;
    target.addHeaderFooterSignTv = null;
    target.headerFooterSignTv = null;
    target.notesFullLl = null;
    target.notesTv = null;
    target.notesEt = null;
    target.headerFooterTick = null;
    target.headerFooterSignPlusIconSign = null;
    target.headerFooterSignDetails = null;
    target.termsConditionLl = null;
    target.headerFooterSignatureLl = null;
    target.discountLL = null;
    target.prodDiscountLL = null;
    target.prodDiscountPercentageEdt = null;
    target.prodDiscountAmountEdt = null;
    target.productDiscountDropDown = null;
    target.productTaxListRv = null;
    target.prodDiscountTotalTv = null;
    target.discountTaxTv = null;
    target.discountTaxSettingTitle = null;
    target.roundOffAmountDet = null;
    target.roundOffMinusRb = null;
    target.roundOffPlusRb = null;
    target.mDueDateTV = null;
    target.mTvNewDueDate = null;
    target.refNoLl = null;
    target.refNoEt = null;
    target.refNoTv = null;
    target.customFieldFullLl = null;
    target.customFieldLL = null;
    target.customFieldListLL = null;
    target.customFieldRV = null;
    target.customFieldTv = null;
    target.addCustomFieldRl = null;
    target.otherChargeAllBodyLL = null;
    target.otherChargesRl = null;
    target.totalOtherChargesTv = null;
    target.otherChargesBodyLL = null;
    target.otherChargesRv = null;
    target.addOtherChargesRl = null;
    target.poBodyLL = null;
    target.poNumberET = null;
    target.poDateTv = null;
    target.editClient = null;
    target.productRl = null;
    target.RoundOffRl = null;
    target.barcode_edit_lin_lay = null;
    target.barcodeView = null;
    target.builtInBrScanner_lin_lay = null;
    target.bluetoothScanSplash_lin_lay = null;
    target.bluetoothScanProductName = null;
    target.bluetoothScanProdNameDesc = null;
    target.edt_barcode = null;
    target.brc_scan_mode_btn = null;
    target.bluetoothScannerRelLay = null;
    target.builtInScanProductName = null;
    // add_item_below_div and the other typeless divider fields are cleared the same way as the
    // typed ones.
    target.add_item_below_div = null;
    target.bluetoothScanBrEdtTxt = null;
    target.newBarcodeScanLinLay = null;
    target.bluetoothScannerRelLay_new = null;
    target.edt_bluetooth_barcode_new = null;
    target.bluetoothScanningIndicator = null;
    target.bluetoothScanningIndicator_new = null;
    target.addMoreField = null;
    target.signatureTv = null;
    // invoiceDateRl is the last fragment field. The click-only views never had fragment fields, so
    // they appear only in the listener section below.
    target.invoiceDateRl = null;

    // Each anonymous listener captured the constructor's target parameter, not this.target, so
    // clearing this.target does not disconnect it. Removing each listener stops the views from
    // calling onButtonClick on the fragment after unbind.
    viewAddMoreProducts.setOnClickListener(null);
    viewAddMoreProducts = null;
    viewInvoiceNoTv.setOnClickListener(null);
    viewInvoiceNoTv = null;
    viewAddProductItemBtn.setOnClickListener(null);
    viewAddProductItemBtn = null;
    viewSaveClick.setOnClickListener(null);
    viewSaveClick = null;
    viewSaveAsCreditClick.setOnClickListener(null);
    viewSaveAsCreditClick = null;
    viewNextClick.setOnClickListener(null);
    viewNextClick = null;
    viewTAndCRl.setOnClickListener(null);
    viewTAndCRl = null;
    viewHeaderFooterSignLl.setOnClickListener(null);
    viewHeaderFooterSignLl = null;
    viewDeleteClick.setOnClickListener(null);
    viewDeleteClick = null;
    viewMoreInfo.setOnClickListener(null);
    viewMoreInfo = null;
    viewDiscountTaxRl.setOnClickListener(null);
    viewDiscountTaxRl = null;
    viewCustomDueDateTv.setOnClickListener(null);
    viewCustomDueDateTv = null;
    viewCustomFieldLL.setOnClickListener(null);
    viewCustomFieldLL = null;
    viewAddCustomFieldRl.setOnClickListener(null);
    viewAddCustomFieldRl = null;
    viewOtherChargesRl.setOnClickListener(null);
    viewOtherChargesRl = null;
    viewAddOtherChargesRl.setOnClickListener(null);
    viewAddOtherChargesRl = null;
    viewEditClient.setOnClickListener(null);
    viewEditClient = null;
    viewProductRl.setOnClickListener(null);
    viewProductRl = null;
    viewBrcScanModeBtn.setOnClickListener(null);
    viewBrcScanModeBtn = null;
    viewNewBarcodeScanLinLay.setOnClickListener(null);
    viewNewBarcodeScanLinLay = null;
    viewAddMoreField.setOnClickListener(null);
    viewAddMoreField = null;
    viewInvoiceDateRl.setOnClickListener(null);
    viewInvoiceDateRl = null;
    // The click-only views are detached in the same order they were bound, using the kept
    // references, which are their only handles here.
    viewSelectAccountLayout.setOnClickListener(null);
    viewSelectAccountLayout = null;
    viewCancelClick.setOnClickListener(null);
    viewCancelClick = null;
    viewRemoveProductLayoutImg.setOnClickListener(null);
    viewRemoveProductLayoutImg = null;
    viewAddTamdCTv.setOnClickListener(null);
    viewAddTamdCTv = null;
    viewAttachmentRl.setOnClickListener(null);
    viewAttachmentRl = null;
    viewSignatureRl.setOnClickListener(null);
    viewSignatureRl = null;
    viewHeaderFooterTv.setOnClickListener(null);
    viewHeaderFooterTv = null;
    viewNotesLl.setOnClickListener(null);
    viewNotesLl = null;
    viewHeaderFooterRl.setOnClickListener(null);
    viewHeaderFooterRl = null;
    viewDiscountTaxSettingClick.setOnClickListener(null);
    viewDiscountTaxSettingClick = null;
    viewRoundOffLabelTv.setOnClickListener(null);
    viewRoundOffLabelTv = null;
    viewDueDateClick.setOnClickListener(null);
    viewDueDateClick = null;
    viewPoDateRl.setOnClickListener(null);
    viewPoDateRl = null;
    viewDoneButtonBluetoothScan.setOnClickListener(null);
    viewDoneButtonBluetoothScan = null;
    viewDoneButtonBuiltInScan.setOnClickListener(null);
    viewDoneButtonBuiltInScan = null;
    // The last detach and reference drop. After this, the binding object holds no views and no
    // fragment.
    viewDoneButtonBluetoothScanNew.setOnClickListener(null);
    viewDoneButtonBluetoothScanNew = null;
  }
}
