/*
 * Connects SalesReturnOneFragment's view fields to the views in its inflated layout, and routes
 * clicks on 25 of those views to the fragment's single onButtonClick handler. The constructor
 * looks up each view by resource id, casts it to the field's type and writes it straight into the
 * fragment. For each clickable view it also keeps the view in a field here and attaches a
 * debouncing listener. unbind undoes this once: it clears the fragment's view fields, then
 * detaches every listener through the views kept here. The constructor needs a fully inflated
 * layout, and unbind may run only once.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * Implements Unbinder, so the owner can hold this one object and later let go of every view
 * reference and click listener with a single unbind call.
 */
public class SalesReturnOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set in the constructor and cleared by unbind,
   * which treats null as "already unbound".
   */
  private SalesReturnOneFragment target;

  /**
   * Each view that received a click listener is kept so unbind can detach it. The fragment's own
   * fields are already null by the time the listeners are removed, so these references are what
   * unbind uses.
   */
  private View invoiceNoTvClickable;
  private View invoiceDateTvClickable;
  private View saveClickClickable;
  private View saveAsCreditClickClickable;
  private View nextClickClickable;
  private View tAndCRlClickable;
  private View headerFooterSignLlClickable;
  private View deleteClickClickable;
  private View moreInfoClickable;
  private View discountTaxRlClickable;
  private View customFieldLLClickable;
  private View addCustomFieldRlClickable;
  private View otherChargesRlClickable;
  private View addOtherChargesRlClickable;
  private View addMoreFieldClickable;
  /**
   * From here down, the clickable views have no matching fragment field, so the reference kept
   * here is the only one this binding holds for them.
   */
  private View productRlClickable;
  private View cancelClickClickable;
  private View addTamdCClickable;
  private View attachmentRlClickable;
  private View signatureRlClickable;
  private View headerFooterTvClickable;
  private View notesLlClickable;
  private View headerFooterRlClickable;
  private View discountTaxSettingClickClickable;
  private View roundOffLabelTvClickable;

  /**
   * view is the root of the inflated layout, and every lookup searches under it. A required lookup
   * throws IllegalStateException, naming the field or method, when the id is absent. The cast
   * helpers throw when the view has another type. A layout edit that drops or retypes one of these
   * views therefore fails here, not later as a null field.
   */
  public SalesReturnOneFragment_ViewBinding(final SalesReturnOneFragment fragment, View view) {
    // Stored so unbind can reach the fragment. The click listeners below capture the final
    // fragment parameter directly and do not read this field.
    target = fragment;

    // findRequiredViewAsType finds and casts in one step. It is used for views the fragment only
    // reads or updates, and they get no listener.
    fragment.amountTotalTv = Utils.findRequiredViewAsType(view, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    fragment.selectedProductListRv = Utils.findRequiredViewAsType(view, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
    fragment.taxListRv = Utils.findRequiredViewAsType(view, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    // A clickable field's view is found once as a plain View and then cast for the fragment field.
    // The same uncast reference is kept for removing the listener. The description names both the
    // field and the handler, so a missing-view error points at both.
    View view1 = Utils.findRequiredView(view, R.id.invoiceNoTv, "field 'invoiceNoTv' and method 'onButtonClick'");
    fragment.invoiceNoTv = Utils.castView(view1, R.id.invoiceNoTv, "field 'invoiceNoTv'", TextView.class);
    invoiceNoTvClickable = view1;
    // Butter Knife's DebouncingOnClickListener drops any click that arrives before the main thread
    // has run the re-enable it posted for the previous click. Its enable flag is shared by all
    // instances, so a fast second tap on another bound view is dropped as well.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view itself is passed on, so one onButtonClick method serves all 25 sources
        // and must tell them apart from the view it receives.
        fragment.onButtonClick(clickedView);
      }
    });
    // Bound the same way as invoiceNoTv: a TextView field that is also a click target routed to
    // onButtonClick.
    View view2 = Utils.findRequiredView(view, R.id.invoiceDateTv, "field 'invoiceDateTv' and method 'onButtonClick'");
    fragment.invoiceDateTv = Utils.castView(view2, R.id.invoiceDateTv, "field 'invoiceDateTv'", TextView.class);
    invoiceDateTvClickable = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // These are the project's DecimalEditText widget. The cast fails at bind time if the layout
    // declares these ids with another class.
    fragment.discountAmountEdt = Utils.findRequiredViewAsType(view, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
    fragment.discountPercentageEdt = Utils.findRequiredViewAsType(view, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
    fragment.clientSelectedLayout = Utils.findRequiredViewAsType(view, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    fragment.clientNameTv = Utils.findRequiredViewAsType(view, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    fragment.clientDetailsLayout = Utils.findRequiredViewAsType(view, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
    fragment.clientAddressTv = Utils.findRequiredViewAsType(view, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
    fragment.clientDeliveryAddress = Utils.findRequiredViewAsType(view, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
    fragment.clientContactTv = Utils.findRequiredViewAsType(view, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
    fragment.clientEmailTv = Utils.findRequiredViewAsType(view, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
    fragment.productAmountEdt = Utils.findRequiredViewAsType(view, R.id.productAmountEdt, "field 'productAmountEdt'", DecimalEditText.class);
    fragment.productSelectionTv = Utils.findRequiredViewAsType(view, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
    fragment.totalProductAmountTv = Utils.findRequiredViewAsType(view, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
    fragment.discountTitle = Utils.findRequiredViewAsType(view, R.id.discountTitle, "field 'discountTitle'", TextView.class);
    // Cast to LinearLayout, so the layout must declare clientSelectorRl as a LinearLayout or a
    // subclass of it. The cast fails for any other layout class.
    fragment.clientSelectorRl = Utils.findRequiredViewAsType(view, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    fragment.discountTotalTv = Utils.findRequiredViewAsType(view, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
    fragment.invoiceBalanceRl = Utils.findRequiredViewAsType(view, R.id.invoiceBalanceRl, "field 'invoiceBalanceRl'", RelativeLayout.class);
    fragment.invoiceTotalPaidRl = Utils.findRequiredViewAsType(view, R.id.invoiceTotalPaidRl, "field 'invoiceTotalPaidRl'", RelativeLayout.class);
    fragment.invoiceBalanceTv = Utils.findRequiredViewAsType(view, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    fragment.invoiceTotalPaidTv = Utils.findRequiredViewAsType(view, R.id.invoiceTotalPaidTv, "field 'invoiceTotalPaidTv'", TextView.class);
    // A LinearLayout acting as a button: the whole row is the click target, and its field is cast
    // to LinearLayout for the fragment.
    View view3 = Utils.findRequiredView(view, R.id.saveClick, "field 'saveClick' and method 'onButtonClick'");
    fragment.saveClick = Utils.castView(view3, R.id.saveClick, "field 'saveClick'", LinearLayout.class);
    saveClickClickable = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // The scroll container is bound with no listener. The fragment only gets a typed reference to
    // it.
    fragment.scrollParent = Utils.findRequiredViewAsType(view, R.id.scrollParent, "field 'scrollParent'", NestedScrollView.class);
    View view4 = Utils.findRequiredView(view, R.id.saveAsCreditClick, "field 'saveAsCreditClick' and method 'onButtonClick'");
    fragment.saveAsCreditClick = Utils.castView(view4, R.id.saveAsCreditClick, "field 'saveAsCreditClick'", LinearLayout.class);
    saveAsCreditClickClickable = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // nextClick is a TextView click target. Like the other click targets, it shares the debounce
    // flag, so it cannot fire in the same instant as a save click.
    View view5 = Utils.findRequiredView(view, R.id.nextClick, "field 'nextClick' and method 'onButtonClick'");
    fragment.nextClick = Utils.castView(view5, R.id.nextClick, "field 'nextClick'", TextView.class);
    nextClickClickable = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // AccountAutoCompleteView is a project widget, and the lookup fails if the layout uses any
    // other class for discountDropDown.
    fragment.discountDropDown = Utils.findRequiredViewAsType(view, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
    View view6 = Utils.findRequiredView(view, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
    fragment.tAndCRl = Utils.castView(view6, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
    tAndCRlClickable = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // findRequiredView without a type leaves the divider as a plain View, so the fragment field
    // must be declared with a type that a View can be assigned to.
    fragment.tAndCRlDivider = Utils.findRequiredView(view, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
    View view7 = Utils.findRequiredView(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
    fragment.headerFooterSignLl = Utils.castView(view7, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
    headerFooterSignLlClickable = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.headerFooterSignLlDivider = Utils.findRequiredView(view, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
    fragment.tAndCListLl = Utils.findRequiredViewAsType(view, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
    fragment.attachmentLl = Utils.findRequiredViewAsType(view, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    fragment.tAndCSelectionTv = Utils.findRequiredViewAsType(view, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
    fragment.tAndCListRv = Utils.findRequiredViewAsType(view, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
    fragment.addProductRL = Utils.findRequiredViewAsType(view, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
    fragment.dummyET = Utils.findRequiredViewAsType(view, R.id.dummyET, "field 'dummyET'", EditText.class);
    // deleteClick is wired exactly like saveClick: a LinearLayout row, kept here and given a
    // debounced listener that calls onButtonClick.
    View view8 = Utils.findRequiredView(view, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    fragment.deleteClick = Utils.castView(view8, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteClickClickable = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.discountTaxBodyLL = Utils.findRequiredViewAsType(view, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    fragment.saveTv = Utils.findRequiredViewAsType(view, R.id.saveTv, "field 'saveTv'", TextView.class);
    fragment.itemCountTv = Utils.findRequiredViewAsType(view, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    fragment.totalDiscountTaxAmountTv = Utils.findRequiredViewAsType(view, R.id.totalDiscountTaxAmountTv, "field 'totalDiscountTaxAmountTv'", TextView.class);
    // moreInfo is a TextView click target, kept here as well as in the fragment so unbind can
    // detach its listener.
    View view9 = Utils.findRequiredView(view, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
    fragment.moreInfo = Utils.castView(view9, R.id.moreInfo, "field 'moreInfo'", TextView.class);
    moreInfoClickable = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // Looked up by the adjustedAgainstInvoiceTitleTv id rather than an id matching the field name.
    // Renaming that id in the layout breaks this lookup even though the field keeps its name.
    fragment.paidTitleTv = Utils.findRequiredViewAsType(view, R.id.adjustedAgainstInvoiceTitleTv, "field 'paidTitleTv'", TextView.class);
    fragment.balanceTitleTv = Utils.findRequiredViewAsType(view, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    // discountTaxRl is cast to RelativeLayout, so the layout must declare it with that class.
    View view10 = Utils.findRequiredView(view, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
    fragment.discountTaxRl = Utils.castView(view10, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
    discountTaxRlClickable = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.attachmentCountTv = Utils.findRequiredViewAsType(view, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    fragment.plusIconSign = Utils.findRequiredViewAsType(view, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
    fragment.signatureTick = Utils.findRequiredViewAsType(view, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
    fragment.addSignatureTv = Utils.findRequiredViewAsType(view, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    fragment.addHeaderFooterSignTv = Utils.findRequiredViewAsType(view, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
    fragment.headerFooterSignTv = Utils.findRequiredViewAsType(view, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
    fragment.notesTv = Utils.findRequiredViewAsType(view, R.id.notesTv, "field 'notesTv'", TextView.class);
    fragment.notesEt = Utils.findRequiredViewAsType(view, R.id.notesEt, "field 'notesEt'", EditText.class);
    fragment.headerFooterTick = Utils.findRequiredViewAsType(view, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
    fragment.headerFooterSignPlusIconSign = Utils.findRequiredViewAsType(view, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
    fragment.headerFooterSignDetails = Utils.findRequiredViewAsType(view, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
    fragment.termsConditionLl = Utils.findRequiredViewAsType(view, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
    fragment.headerFooterSignatureLl = Utils.findRequiredViewAsType(view, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
    fragment.discountLL = Utils.findRequiredViewAsType(view, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
    fragment.discountTaxTv = Utils.findRequiredViewAsType(view, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
    fragment.discountTaxSettingTitle = Utils.findRequiredViewAsType(view, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
    // The round-off amount field and the two radio buttons below get no listener here. Of the
    // round-off views, only roundOffLabelTv, bound near the end, routes clicks to onButtonClick.
    fragment.roundOffAmountDet = Utils.findRequiredViewAsType(view, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
    fragment.roundOffMinusRb = Utils.findRequiredViewAsType(view, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
    fragment.roundOffPlusRb = Utils.findRequiredViewAsType(view, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
    fragment.notesFullLl = Utils.findRequiredViewAsType(view, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
    fragment.customFieldFullLl = Utils.findRequiredViewAsType(view, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
    // customFieldLL is both a fragment field and a click target. Its id spelling is used for both
    // the lookup and the message.
    View view11 = Utils.findRequiredView(view, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
    fragment.customFieldLL = Utils.castView(view11, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
    customFieldLLClickable = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // Looked up by customFieldListLL, and the message string uses that spelling while the Java
    // field is customFieldListLl.
    fragment.customFieldListLl = Utils.findRequiredViewAsType(view, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
    // Looked up by customFieldRV, while the Java field is customFieldRv.
    fragment.customFieldRv = Utils.findRequiredViewAsType(view, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
    fragment.customFieldTv = Utils.findRequiredViewAsType(view, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    View view12 = Utils.findRequiredView(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
    fragment.addCustomFieldRl = Utils.castView(view12, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
    addCustomFieldRlClickable = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // Looked up by otherChargeAllBodyLL, while the Java field is otherChargesAllBodyLL. A layout
    // edit must keep the id spelling shown here.
    fragment.otherChargesAllBodyLL = Utils.findRequiredViewAsType(view, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
    // otherChargesRl and addOtherChargesRl below are both RelativeLayout click targets, bound with
    // a field and a debounced listener.
    View view13 = Utils.findRequiredView(view, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
    fragment.otherChargesRl = Utils.castView(view13, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
    otherChargesRlClickable = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.totalOtherChargesTv = Utils.findRequiredViewAsType(view, R.id.totalOtherChargesTv, "field 'totalOtherChargesTv'", TextView.class);
    fragment.otherChargesBodyLL = Utils.findRequiredViewAsType(view, R.id.otherChargesBodyLL, "field 'otherChargesBodyLL'", LinearLayout.class);
    fragment.otherChargesRv = Utils.findRequiredViewAsType(view, R.id.otherChargesRv, "field 'otherChargesRv'", RecyclerView.class);
    View view14 = Utils.findRequiredView(view, R.id.addOtherChargesRl, "field 'addOtherChargesRl' and method 'onButtonClick'");
    fragment.addOtherChargesRl = Utils.castView(view14, R.id.addOtherChargesRl, "field 'addOtherChargesRl'", RelativeLayout.class);
    addOtherChargesRlClickable = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // addMoreField is the last view that is both a fragment field and a click target. Everything
    // after it is bound only for its click handler.
    View view15 = Utils.findRequiredView(view, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
    fragment.addMoreField = Utils.castView(view15, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
    addMoreFieldClickable = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // These views are bound only for their click handler. There is no fragment field, so the
    // description names just the method, and the view is reachable only through the field kept
    // here.
    View view16 = Utils.findRequiredView(view, R.id.productRl, "method 'onButtonClick'");
    this.productRlClickable = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view17 = Utils.findRequiredView(view, R.id.cancelClick, "method 'onButtonClick'");
    this.cancelClickClickable = view17;
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // Looked up by the addTamdCTv id and kept in addTamdCClickable.
    View view18 = Utils.findRequiredView(view, R.id.addTamdCTv, "method 'onButtonClick'");
    this.addTamdCClickable = view18;
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view19 = Utils.findRequiredView(view, R.id.attachmentRl, "method 'onButtonClick'");
    this.attachmentRlClickable = view19;
    view19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // The signature row is clickable, while its tick and plus icons bound above are plain
    // ImageViews with no listener.
    View view20 = Utils.findRequiredView(view, R.id.signatureRl, "method 'onButtonClick'");
    this.signatureRlClickable = view20;
    view20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view21 = Utils.findRequiredView(view, R.id.headerFooterTv, "method 'onButtonClick'");
    this.headerFooterTvClickable = view21;
    view21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view22 = Utils.findRequiredView(view, R.id.notesLl, "method 'onButtonClick'");
    this.notesLlClickable = view22;
    view22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view23 = Utils.findRequiredView(view, R.id.headerFooterRl, "method 'onButtonClick'");
    this.headerFooterRlClickable = view23;
    view23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // The discount and tax settings trigger is bound only as a click target. Its title TextView
    // was bound separately above with no listener.
    View view24 = Utils.findRequiredView(view, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    this.discountTaxSettingClickClickable = view24;
    view24.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // The last click target. Together with the fifteen above that have fields, it makes the 25
    // views that unbind must detach.
    View view25 = Utils.findRequiredView(view, R.id.roundOffLabelTv, "method 'onButtonClick'");
    this.roundOffLabelTvClickable = view25;
    view25.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first. A second call then fails at the null check
    // instead of running the long series of assignments again.
    SalesReturnOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so the "already cleared" check works even if a later
    // step throws.
    this.target = null;

    // Nulling each view field means the fragment no longer holds these views once it outlives its
    // layout. Any fragment code that reads these fields after unbind will see null.
    target.amountTotalTv = null;
    target.selectedProductListRv = null;
    target.taxListRv = null;
    target.invoiceNoTv = null;
    target.invoiceDateTv = null;
    target.discountAmountEdt = null;
    target.discountPercentageEdt = null;
    target.clientSelectedLayout = null;
    target.clientNameTv = null;
    target.clientDetailsLayout = null;
    target.clientAddressTv = null;
    target.clientDeliveryAddress = null;
    target.clientContactTv = null;
    target.clientEmailTv = null;
    target.productAmountEdt = null;
    target.productSelectionTv = null;
    target.totalProductAmountTv = null;
    target.discountTitle = null;
    target.clientSelectorRl = null;
    target.discountTotalTv = null;
    target.invoiceBalanceRl = null;
    target.invoiceTotalPaidRl = null;
    target.invoiceBalanceTv = null;
    target.invoiceTotalPaidTv = null;
    target.saveClick = null;
    target.scrollParent = null;
    target.saveAsCreditClick = null;
    target.nextClick = null;
    target.discountDropDown = null;
    target.tAndCRl = null;
    // The two dividers were bound as plain Views and are cleared the same way as the typed fields.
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
    target.addHeaderFooterSignTv = null;
    target.headerFooterSignTv = null;
    target.notesTv = null;
    target.notesEt = null;
    target.headerFooterTick = null;
    target.headerFooterSignPlusIconSign = null;
    target.headerFooterSignDetails = null;
    target.termsConditionLl = null;
    target.headerFooterSignatureLl = null;
    target.discountLL = null;
    target.discountTaxTv = null;
    target.discountTaxSettingTitle = null;
    target.roundOffAmountDet = null;
    target.roundOffMinusRb = null;
    target.roundOffPlusRb = null;
    target.notesFullLl = null;
    target.customFieldFullLl = null;
    target.customFieldLL = null;
    target.customFieldListLl = null;
    target.customFieldRv = null;
    target.customFieldTv = null;
    target.addCustomFieldRl = null;
    target.otherChargesAllBodyLL = null;
    target.otherChargesRl = null;
    target.totalOtherChargesTv = null;
    target.otherChargesBodyLL = null;
    target.otherChargesRv = null;
    target.addOtherChargesRl = null;
    target.addMoreField = null;

    // Each listener captures the fragment, so it is removed through the kept view.
    invoiceNoTvClickable.setOnClickListener(null);
    // Each removal goes through the View kept in this class rather than the fragment field, which
    // is already null at this point.
    invoiceNoTvClickable = null;
    invoiceDateTvClickable.setOnClickListener(null);
    invoiceDateTvClickable = null;
    saveClickClickable.setOnClickListener(null);
    saveClickClickable = null;
    saveAsCreditClickClickable.setOnClickListener(null);
    saveAsCreditClickClickable = null;
    nextClickClickable.setOnClickListener(null);
    nextClickClickable = null;
    tAndCRlClickable.setOnClickListener(null);
    tAndCRlClickable = null;
    headerFooterSignLlClickable.setOnClickListener(null);
    headerFooterSignLlClickable = null;
    deleteClickClickable.setOnClickListener(null);
    deleteClickClickable = null;
    moreInfoClickable.setOnClickListener(null);
    moreInfoClickable = null;
    discountTaxRlClickable.setOnClickListener(null);
    discountTaxRlClickable = null;
    customFieldLLClickable.setOnClickListener(null);
    customFieldLLClickable = null;
    addCustomFieldRlClickable.setOnClickListener(null);
    addCustomFieldRlClickable = null;
    otherChargesRlClickable.setOnClickListener(null);
    otherChargesRlClickable = null;
    addOtherChargesRlClickable.setOnClickListener(null);
    addOtherChargesRlClickable = null;
    addMoreFieldClickable.setOnClickListener(null);
    addMoreFieldClickable = null;
    // These ten views never had a fragment field, so the references kept here are the only way
    // unbind can reach them to remove the listener.
    productRlClickable.setOnClickListener(null);
    productRlClickable = null;
    cancelClickClickable.setOnClickListener(null);
    cancelClickClickable = null;
    addTamdCClickable.setOnClickListener(null);
    addTamdCClickable = null;
    attachmentRlClickable.setOnClickListener(null);
    attachmentRlClickable = null;
    signatureRlClickable.setOnClickListener(null);
    signatureRlClickable = null;
    headerFooterTvClickable.setOnClickListener(null);
    headerFooterTvClickable = null;
    notesLlClickable.setOnClickListener(null);
    notesLlClickable = null;
    headerFooterRlClickable.setOnClickListener(null);
    headerFooterRlClickable = null;
    discountTaxSettingClickClickable.setOnClickListener(null);
    discountTaxSettingClickClickable = null;
    // After this, the binding holds no views and no fragment, and any further unbind call throws
    // at the target check.
    roundOffLabelTvClickable.setOnClickListener(null);
    roundOffLabelTvClickable = null;
  }
}
