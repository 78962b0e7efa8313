/*
 * Connects the views of an inflated order screen to the fields of an OrderActivity and routes
 * their clicks to the activity's single onButtonClick handler, using Butter Knife's lookup
 * helpers. The constructor does the work in one pass: it looks up each id under the given root
 * view, checks or casts it to the declared widget type and writes it into the matching activity
 * field. For each clickable id it also attaches a debouncing listener and keeps the view in a
 * private field. Those kept views are the only state shared with unbind, which detaches the
 * listeners and clears the references. The binder must be built over a view tree that holds every
 * listed id, and a second call to unbind throws.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements Butter Knife's Unbinder so the owner can undo the click bindings made here. Beyond
 * the activity and the click targets it needs to detach later, the instance holds no view data of
 * its own.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The first call to unbind sets it to null, and each call checks it
   * first, so it tells a first call from a repeated one.
   */
  private OrderActivity target;

  /**
   * Each clickable view is stored here only so unbind can remove its listener. Once the
   * constructor returns normally, every one of these fields is non-null, because the required
   * lookups throw rather than return null.
   */
  private View saveTvView;
  private View moreInfoView;
  private View orderNoTvView;
  private View orderDateTvView;
  private View tAndCRlView;
  private View headerFooterSignLlView;
  private View deleteClickView;
  private View addProductItemBtnView;
  private View addMoreProductsView;
  private View discountTaxRlView;
  private View otherChargesRlView;
  private View addOtherChargesRlView;
  private View customFieldLLView;
  private View addCustomFieldRlView;
  private View addMoreFieldView;
  private View productRlView;
  private View cancelClickView;
  private View editClientView;
  private View addTamdCTvView;
  private View attachmentRlView;
  private View signatureRlView;
  private View headerFooterRlView;
  private View notesLlView;
  private View discountTaxSettingClickView;
  private View poDateRlView;
  private View removeProductLayoutImgView;
  private View roundOffLabelTvView;

  /**
   * Binds against source, which must be a root that contains all the listed ids. The lookups run
   * in a fixed order and stop at the first failure. If an id is absent or its view has the wrong
   * class, an IllegalStateException is thrown: fields assigned earlier stay set on the target,
   * later ones are never touched, and no binder exists to unbind.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable lookup. It carries the found view from the
    // lookup to the cast, the private field and the listener registration, and the next clickable
    // id overwrites it.
    View view;
    // findRequiredViewAsType combines the lookup and the type check. The quoted text only names
    // the field in the exception message thrown when the id is absent or the view is not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.amountTotalTv = Utils.findRequiredViewAsType(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    // For views that both fill a field and receive clicks, the lookup is split from the cast so
    // the same untyped View can be kept for listener removal. The description names both the field
    // and the method, so an absent id reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'onButtonClick'");
    // castView checks the found view against TextView and throws with the field description if the
    // class does not match. A layout change to a different widget therefore fails here rather than
    // later, when the field is used.
    target.saveTv = Utils.castView(view, R.id.saveTv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    // Butter Knife's debouncing listener turns itself off on a click and turns back on in a task
    // it posts to the main thread. Until that task runs, further clicks on this or any other
    // debounced view are ignored, so a fast double tap on save yields one onButtonClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This captures the constructor parameter target, not the field, so clearing the field in
        // unbind does not disconnect the listener; only removing the listener from the view does.
        // Every clickable id here calls this same handler, which has only v and its id to tell
        // which control was pressed.
        target.onButtonClick(v);
      }
    });
    // Display-only views are bound with no listener. The activity field is the only reference to
    // them, and this binder keeps no copy.
    target.itemCountTv = Utils.findRequiredViewAsType(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    target.totalDiscountTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.totalDiscountTaxAmountTv, "field 'totalDiscountTaxAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
    target.moreInfo = Utils.castView(view, R.id.moreInfo, "field 'moreInfo'", TextView.class);
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The field name and the resource id differ here. R.id.adjustedAgainstInvoiceTitleTv decides
    // which view the activity gets, and the field name appears only in the error text.
    target.paidTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'paidTitleTv'", TextView.class);
    target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    target.tAndCSelectionTv = Utils.findRequiredViewAsType(source, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    target.totalPaidTv = Utils.findRequiredViewAsType(source, R.id.totalPaidTv, "field 'totalPaidTv'", TextView.class);
    // Order number and order date are both fields and click targets. Each is cast to TextView for
    // the activity and also stored untyped for unbind.
    view = Utils.findRequiredView(source, R.id.orderNoTv, "field 'orderNoTv' and method 'onButtonClick'");
    target.orderNoTv = Utils.castView(view, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
    orderNoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDateTv, "field 'orderDateTv' and method 'onButtonClick'");
    target.orderDateTv = Utils.castView(view, R.id.orderDateTv, "field 'orderDateTv'", TextView.class);
    orderDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The client detail views are bound as plain TextView. This binder only finds them and sets no
    // text.
    target.clientAddressTv = Utils.findRequiredViewAsType(source, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
    target.clientDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
    target.clientContactTv = Utils.findRequiredViewAsType(source, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
    target.clientEmailTv = Utils.findRequiredViewAsType(source, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
    target.productSelectionTv = Utils.findRequiredViewAsType(source, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
    target.totalProductAmountTv = Utils.findRequiredViewAsType(source, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
    target.discountTitle = Utils.findRequiredViewAsType(source, R.id.discountTitle, "field 'discountTitle'", TextView.class);
    target.discountTotalTv = Utils.findRequiredViewAsType(source, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    // These lookups are unconditional, like every lookup here, so the layout must contain these
    // ids whatever the screen later shows or hides.
    target.inventoryOpeningDate = Utils.findRequiredViewAsType(source, R.id.inventoryOpeningDate, "field 'inventoryOpeningDate'", TextView.class);
    target.invoiceRefNo = Utils.findRequiredViewAsType(source, R.id.invoiceRefNo, "field 'invoiceRefNo'", TextView.class);
    target.invoiceRefLable = Utils.findRequiredViewAsType(source, R.id.invoiceRefLable, "field 'invoiceRefLable'", TextView.class);
    // The TextInputLayout wrappers are bound as fields of their own, apart from the edit fields
    // that follow.
    target.productQtyTxtInpL = Utils.findRequiredViewAsType(source, R.id.productQtyTxtInpL, "field 'productQtyTxtInpL'", TextInputLayout.class);
    target.productRateInpL = Utils.findRequiredViewAsType(source, R.id.productRateInpL, "field 'productRateInpL'", TextInputLayout.class);
    target.productNameTxtInpL = Utils.findRequiredViewAsType(source, R.id.productNameTxtInpL, "field 'productNameTxtInpL'", TextInputLayout.class);
    // The numeric inputs are checked against the custom DecimalEditText class, so a plain EditText
    // at one of these ids fails the cast. The unit and description fields below accept any
    // EditText.
    target.productQtyEdt = Utils.findRequiredViewAsType(source, R.id.productQtyEdt, "field 'productQtyEdt'", DecimalEditText.class);
    target.productRateEdt = Utils.findRequiredViewAsType(source, R.id.productRateEdt, "field 'productRateEdt'", DecimalEditText.class);
    target.productUnitEdt = Utils.findRequiredViewAsType(source, R.id.productUnitEdt, "field 'productUnitEdt'", EditText.class);
    target.productDescEdt = Utils.findRequiredViewAsType(source, R.id.productDescEdt, "field 'productDescEdt'", EditText.class);
    target.dummyET = Utils.findRequiredViewAsType(source, R.id.dummyET, "field 'dummyET'", EditText.class);
    target.discountAmountEdt = Utils.findRequiredViewAsType(source, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
    target.discountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
    // These two lookups accept AutoCompleteTextView, so any subclass of it in the layout passes
    // the cast.
    target.clientOrgName = Utils.findRequiredViewAsType(source, R.id.clientOrgName, "field 'clientOrgName'", AutoCompleteTextView.class);
    target.productItemNameAutoEdt = Utils.findRequiredViewAsType(source, R.id.productItemNameAutoEdt, "field 'productItemNameAutoEdt'", AutoCompleteTextView.class);
    target.minimumStockEdt = Utils.findRequiredViewAsType(source, R.id.minimumStockEdt, "field 'minimumStockEdt'", DecimalEditText.class);
    target.openingStockRateEdt = Utils.findRequiredViewAsType(source, R.id.openingStockRateEdt, "field 'openingStockRateEdt'", DecimalEditText.class);
    target.openingStockEdt = Utils.findRequiredViewAsType(source, R.id.openingStockEdt, "field 'openingStockEdt'", DecimalEditText.class);
    // Container views are cast to the class written in each call, which is not always the one the
    // name suffix suggests. productLayoutRl, for example, must be a LinearLayout in the layout.
    target.balanceRl = Utils.findRequiredViewAsType(source, R.id.balanceRl, "field 'balanceRl'", RelativeLayout.class);
    target.totalPaidRl = Utils.findRequiredViewAsType(source, R.id.totalPaidRl, "field 'totalPaidRl'", RelativeLayout.class);
    target.productLayoutRl = Utils.findRequiredViewAsType(source, R.id.productLayoutRl, "field 'productLayoutRl'", LinearLayout.class);
    target.clientSelectedLayout = Utils.findRequiredViewAsType(source, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    target.inventoryViewLayout = Utils.findRequiredViewAsType(source, R.id.inventoryViewLayout, "field 'inventoryViewLayout'", LinearLayout.class);
    target.manageInventoryLayout = Utils.findRequiredViewAsType(source, R.id.manageInventoryLayout, "field 'manageInventoryLayout'", LinearLayout.class);
    // tAndCRl is both a field and a click target and is cast to LinearLayout. The list container
    // and divider that follow are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
    target.tAndCRl = Utils.castView(view, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
    tAndCRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.tAndCListLl = Utils.findRequiredViewAsType(source, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
    // findRequiredView without a type is used for dividers, so any View subclass satisfies it and
    // the field receives a plain View.
    target.tAndCRlDivider = Utils.findRequiredView(source, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
    view = Utils.findRequiredView(source, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
    target.headerFooterSignLl = Utils.castView(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
    headerFooterSignLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.headerFooterSignLlDivider = Utils.findRequiredView(source, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
    target.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    target.addProductRL = Utils.findRequiredViewAsType(source, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
    // deleteClick shares onButtonClick with the other controls. Because the debounce state is
    // shared, a delete tap that lands before the re-enable task runs is also ignored.
    view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    target.deleteClick = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.discountTaxBodyLL = Utils.findRequiredViewAsType(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    target.organisationLayout = Utils.findRequiredViewAsType(source, R.id.organisationLayout, "field 'organisationLayout'", LinearLayout.class);
    target.clientSelectorRl = Utils.findRequiredViewAsType(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    // addProductItemBtn and addMoreProducts are separate ids with separate listeners that lead
    // into the same handler. The handler learns which one fired only from the view passed in.
    view = Utils.findRequiredView(source, R.id.addProductItemBtn, "field 'addProductItemBtn' and method 'onButtonClick'");
    target.addProductItemBtn = Utils.castView(view, R.id.addProductItemBtn, "field 'addProductItemBtn'", LinearLayout.class);
    addProductItemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addMoreProducts, "field 'addMoreProducts' and method 'onButtonClick'");
    target.addMoreProducts = Utils.castView(view, R.id.addMoreProducts, "field 'addMoreProducts'", LinearLayout.class);
    addMoreProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.clientDetailsLayout = Utils.findRequiredViewAsType(source, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
    target.invRefNoLL = Utils.findRequiredViewAsType(source, R.id.invRefNoLL, "field 'invRefNoLL'", LinearLayout.class);
    target.dividerInventory = Utils.findRequiredView(source, R.id.dividerInventory, "field 'dividerInventory'");
    // The switch is bound as a field only, with no checked-change listener. Any reaction to
    // toggling it must come from a listener registered outside this binder.
    target.inventorySwitch = Utils.findRequiredViewAsType(source, R.id.inventorySwitch, "field 'inventorySwitch'", SwitchCompat.class);
    // discountTaxRl is cast to RelativeLayout and registered for clicks; the lists and texts after
    // it carry no listener.
    view = Utils.findRequiredView(source, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
    target.discountTaxRl = Utils.castView(view, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
    discountTaxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // Lists are bound as RecyclerView only. No adapter or layout manager is set here, so each list
    // shows nothing until the activity supplies them.
    target.tAndCListRv = Utils.findRequiredViewAsType(source, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
    target.selectedProductListRv = Utils.findRequiredViewAsType(source, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
    target.taxListRv = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    // The fragment container is bound like any other view; no fragment is added to it here.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.attachmentCountTv = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    target.plusIconSign = Utils.findRequiredViewAsType(source, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
    target.signatureTick = Utils.findRequiredViewAsType(source, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
    target.addSignatureTv = Utils.findRequiredViewAsType(source, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    target.addHeaderFooterSignTv = Utils.findRequiredViewAsType(source, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
    target.notesEt = Utils.findRequiredViewAsType(source, R.id.notesEt, "field 'notesEt'", EditText.class);
    target.headerFooterTick = Utils.findRequiredViewAsType(source, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
    target.headerFooterSignPlusIconSign = Utils.findRequiredViewAsType(source, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
    target.headerFooterSignDetails = Utils.findRequiredViewAsType(source, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
    target.headerFooterSignTv = Utils.findRequiredViewAsType(source, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    target.termsConditionLl = Utils.findRequiredViewAsType(source, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
    target.headerFooterSignatureLl = Utils.findRequiredViewAsType(source, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
    // Both dropdowns must be AccountAutoCompleteView instances; a plain AutoCompleteTextView at
    // these ids would fail the cast.
    target.discountDropDown = Utils.findRequiredViewAsType(source, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
    target.productDiscountDropDown = Utils.findRequiredViewAsType(source, R.id.productDiscountDropDown, "field 'productDiscountDropDown'", AccountAutoCompleteView.class);
    target.prodDiscountLL = Utils.findRequiredViewAsType(source, R.id.prodDiscountLL, "field 'prodDiscountLL'", LinearLayout.class);
    target.discountLL = Utils.findRequiredViewAsType(source, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
    target.prodDiscountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountPercentageEdt, "field 'prodDiscountPercentageEdt'", DecimalEditText.class);
    target.prodDiscountAmountEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountAmountEdt, "field 'prodDiscountAmountEdt'", DecimalEditText.class);
    target.productTaxListRv = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    target.prodDiscountTotalTv = Utils.findRequiredViewAsType(source, R.id.prodDiscountTotalTv, "field 'prodDiscountTotalTv'", TextView.class);
    target.discountTaxTv = Utils.findRequiredViewAsType(source, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
    target.discountTaxSettingTitle = Utils.findRequiredViewAsType(source, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
    target.otherChargeAllBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
    // The header row otherChargesRl and the add row addOtherChargesRl each get a listener. The
    // total text, body and list between them are bound as fields only.
    view = Utils.findRequiredView(source, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
    target.otherChargesRl = Utils.castView(view, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
    otherChargesRlView = view;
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
    addOtherChargesRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // Another divider bound as a plain View with no type check.
    target.otherChargesDivider = Utils.findRequiredView(source, R.id.otherChargesDivider, "field 'otherChargesDivider'");
    target.customFieldFullLl = Utils.findRequiredViewAsType(source, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
    // customFieldLL is a clickable LinearLayout. Its sibling list, RecyclerView and text are bound
    // without listeners, and addCustomFieldRl below is a separate click target.
    view = Utils.findRequiredView(source, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
    target.customFieldLL = Utils.castView(view, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
    customFieldLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.customFieldListLL = Utils.findRequiredViewAsType(source, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
    target.customFieldRV = Utils.findRequiredViewAsType(source, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
    target.customFieldTv = Utils.findRequiredViewAsType(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
    target.addCustomFieldRl = Utils.castView(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
    addCustomFieldRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // poNumberET and poDateTv are fields without listeners. The row poDateRl is bound further down
    // as a click-only target.
    target.poNumberET = Utils.findRequiredViewAsType(source, R.id.poNumberET, "field 'poNumberET'", EditText.class);
    target.poDateTv = Utils.findRequiredViewAsType(source, R.id.poDateTv, "field 'poDateTv'", TextView.class);
    target.poBodyLL = Utils.findRequiredViewAsType(source, R.id.poBodyLL, "field 'poBodyLL'", LinearLayout.class);
    target.labelCustomer = Utils.findRequiredViewAsType(source, R.id.labelCustomer, "field 'labelCustomer'", TextView.class);
    target.notesFullLl = Utils.findRequiredViewAsType(source, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
    // addMoreField is another field-plus-click binding cast to LinearLayout, routed to the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
    target.addMoreField = Utils.castView(view, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
    addMoreFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // RoundOffRl keeps its capitalised field name as written. The amount field and the two radio
    // buttons after it have no listeners; roundOffLabelTv is registered later as a click-only
    // target.
    target.RoundOffRl = Utils.findRequiredViewAsType(source, R.id.RoundOffRl, "field 'RoundOffRl'", RelativeLayout.class);
    target.roundOffAmountDet = Utils.findRequiredViewAsType(source, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
    // The minus and plus radio buttons are bound as two independent fields, and nothing here links
    // them to each other.
    target.roundOffMinusRb = Utils.findRequiredViewAsType(source, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
    target.roundOffPlusRb = Utils.findRequiredViewAsType(source, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
    // From here on the ids have a click handler but no field. The description names only the
    // method, the view is kept only in a private field, and no cast is needed because
    // setOnClickListener exists on every View.
    view = Utils.findRequiredView(source, R.id.productRl, "method 'onButtonClick'");
    productRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // cancelClick, like the other click-only ids, reaches the activity only as the v argument of
    // onButtonClick.
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // editClient follows the same pattern; the activity never holds a reference to it.
    view = Utils.findRequiredView(source, R.id.editClient, "method 'onButtonClick'");
    editClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // addTamdCTv is used exactly as the id is spelled. Renaming the id in the layout requires the
    // same change here, or construction throws.
    view = Utils.findRequiredView(source, R.id.addTamdCTv, "method 'onButtonClick'");
    addTamdCTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // attachmentRl is the clickable row. The attachment count text and the container bound earlier
    // carry no listener of their own.
    view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onButtonClick'");
    attachmentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // signatureRl is clickable, while the signature tick and text bound earlier are display-only.
    view = Utils.findRequiredView(source, R.id.signatureRl, "method 'onButtonClick'");
    signatureRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // headerFooterRl and the earlier headerFooterSignLl are distinct ids with their own listeners,
    // both routed to the same handler.
    view = Utils.findRequiredView(source, R.id.headerFooterRl, "method 'onButtonClick'");
    headerFooterRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // notesLl is the click target, and notesEt and notesTv bound earlier have no listener from
    // this binder.
    view = Utils.findRequiredView(source, R.id.notesLl, "method 'onButtonClick'");
    notesLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // discountTaxSettingClick is clickable, and the title text discountTaxSettingTitle bound
    // earlier is not.
    view = Utils.findRequiredView(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    discountTaxSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // poDateRl is the click target for the row that holds poDateTv.
    view = Utils.findRequiredView(source, R.id.poDateRl, "method 'onButtonClick'");
    poDateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // removeProductLayoutImg is found as a plain View; it need not be an ImageView, since no cast
    // is made.
    view = Utils.findRequiredView(source, R.id.removeProductLayoutImg, "method 'onButtonClick'");
    removeProductLayoutImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // This is the last click-only binding. Any id added to this sequence also needs a private
    // field and a matching removal in unbind, or its listener stays attached after unbinding.
    view = Utils.findRequiredView(source, R.id.roundOffLabelTv, "method 'onButtonClick'");
    roundOffLabelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  // Detaches the click listeners set up in the constructor and drops the references.
  @Override
  public void unbind() {
    // A repeated call throws instead of returning quietly, because target is the only marker that
    // unbinding already happened.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the listeners are removed. On a fully built binder the steps
    // below cannot fail, so this order leaves no half-cleared state.
    target = null;

    // Removing each listener is what detaches the activity from its views, since every listener
    // captured the activity directly. The view fields assigned on the activity itself are left as
    // they are.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    orderNoTvView.setOnClickListener(null);
    orderNoTvView = null;
    orderDateTvView.setOnClickListener(null);
    orderDateTvView = null;
    tAndCRlView.setOnClickListener(null);
    tAndCRlView = null;
    headerFooterSignLlView.setOnClickListener(null);
    headerFooterSignLlView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    addProductItemBtnView.setOnClickListener(null);
    addProductItemBtnView = null;
    addMoreProductsView.setOnClickListener(null);
    addMoreProductsView = null;
    discountTaxRlView.setOnClickListener(null);
    discountTaxRlView = null;
    otherChargesRlView.setOnClickListener(null);
    otherChargesRlView = null;
    addOtherChargesRlView.setOnClickListener(null);
    addOtherChargesRlView = null;
    customFieldLLView.setOnClickListener(null);
    customFieldLLView = null;
    addCustomFieldRlView.setOnClickListener(null);
    addCustomFieldRlView = null;
    addMoreFieldView.setOnClickListener(null);
    addMoreFieldView = null;
    // The click-only views get the same treatment as the field-backed ones; they were registered
    // in the constructor, so they are released here too.
    productRlView.setOnClickListener(null);
    productRlView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    editClientView.setOnClickListener(null);
    editClientView = null;
    addTamdCTvView.setOnClickListener(null);
    addTamdCTvView = null;
    attachmentRlView.setOnClickListener(null);
    attachmentRlView = null;
    signatureRlView.setOnClickListener(null);
    signatureRlView = null;
    headerFooterRlView.setOnClickListener(null);
    headerFooterRlView = null;
    notesLlView.setOnClickListener(null);
    notesLlView = null;
    discountTaxSettingClickView.setOnClickListener(null);
    discountTaxSettingClickView = null;
    poDateRlView.setOnClickListener(null);
    poDateRlView = null;
    removeProductLayoutImgView.setOnClickListener(null);
    removeProductLayoutImgView = null;
    // After this final step the binder holds no views and no activity, and any later call fails at
    // the target check above.
    roundOffLabelTvView.setOnClickListener(null);
    roundOffLabelTvView = null;
  }

}
