package com.cydanex.bookkeeping.fragments;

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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * Binds views under the given root to fields of SalesReturnOneFragment and routes 25 click sources
 * to its single onButtonClick handler. Each clickable view is also kept in a field here, so this
 * binding holds a reference even where the fragment has no field for it.
 */
public class SalesReturnOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields the constructor fills in.
   */
  private SalesReturnOneFragment target;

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
   * Every id looked up must exist under view, and each typed lookup must name the class the
   * fragment field is declared with, e.g. DecimalEditText for discountAmountEdt and RecyclerView
   * for taxListRv.
   */
  public SalesReturnOneFragment_ViewBinding(final SalesReturnOneFragment fragment, View view) {
    target = fragment;

    fragment.amountTotalTv = q1.c_2.d(view, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    fragment.selectedProductListRv = q1.c_2.d(view, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
    fragment.taxListRv = q1.c_2.d(view, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    // The View returned for invoiceNoTv is reused: the typed field, invoiceNoTvClickable and the
    // listener all refer to that one instance, so clicks arrive from the view the fragment reads.
    View view1 = q1.c_2.c(view, R.id.invoiceNoTv, "field 'invoiceNoTv' and method 'onButtonClick'");
    fragment.invoiceNoTv = q1.c_2.b(view1, R.id.invoiceNoTv, "field 'invoiceNoTv'", TextView.class);
    invoiceNoTvClickable = view1;
    // The listener passes the clicked view, not the fragment, so onButtonClick must tell all 25
    // sources apart by that view alone.
    view1.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // invoiceDateTv follows the invoiceNoTv pattern: field, kept reference and listener share one
    // instance.
    View view2 = q1.c_2.c(view, R.id.invoiceDateTv, "field 'invoiceDateTv' and method 'onButtonClick'");
    fragment.invoiceDateTv = q1.c_2.b(view2, R.id.invoiceDateTv, "field 'invoiceDateTv'", TextView.class);
    invoiceDateTvClickable = view2;
    view2.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // Discount amount and percentage are both DecimalEditText fields and get no listener here.
    fragment.discountAmountEdt = q1.c_2.d(view, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
    fragment.discountPercentageEdt = q1.c_2.d(view, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
    fragment.clientSelectedLayout = q1.c_2.d(view, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    fragment.clientNameTv = q1.c_2.d(view, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    fragment.clientDetailsLayout = q1.c_2.d(view, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
    fragment.clientAddressTv = q1.c_2.d(view, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
    fragment.clientDeliveryAddress = q1.c_2.d(view, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
    fragment.clientContactTv = q1.c_2.d(view, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
    fragment.clientEmailTv = q1.c_2.d(view, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
    fragment.productAmountEdt = q1.c_2.d(view, R.id.productAmountEdt, "field 'productAmountEdt'", DecimalEditText.class);
    fragment.productSelectionTv = q1.c_2.d(view, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
    fragment.totalProductAmountTv = q1.c_2.d(view, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
    fragment.discountTitle = q1.c_2.d(view, R.id.discountTitle, "field 'discountTitle'", TextView.class);
    fragment.clientSelectorRl = q1.c_2.d(view, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    fragment.discountTotalTv = q1.c_2.d(view, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
    fragment.invoiceBalanceRl = q1.c_2.d(view, R.id.invoiceBalanceRl, "field 'invoiceBalanceRl'", RelativeLayout.class);
    fragment.invoiceTotalPaidRl = q1.c_2.d(view, R.id.invoiceTotalPaidRl, "field 'invoiceTotalPaidRl'", RelativeLayout.class);
    fragment.invoiceBalanceTv = q1.c_2.d(view, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    fragment.invoiceTotalPaidTv = q1.c_2.d(view, R.id.invoiceTotalPaidTv, "field 'invoiceTotalPaidTv'", TextView.class);
    // saveClick and saveAsCreditClick are separate views with the same handler; the clicked view
    // is the only thing that tells which save action was chosen.
    View view3 = q1.c_2.c(view, R.id.saveClick, "field 'saveClick' and method 'onButtonClick'");
    fragment.saveClick = q1.c_2.b(view3, R.id.saveClick, "field 'saveClick'", LinearLayout.class);
    saveClickClickable = view3;
    view3.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.scrollParent = q1.c_2.d(view, R.id.scrollParent, "field 'scrollParent'", NestedScrollView.class);
    View view4 = q1.c_2.c(view, R.id.saveAsCreditClick, "field 'saveAsCreditClick' and method 'onButtonClick'");
    fragment.saveAsCreditClick = q1.c_2.b(view4, R.id.saveAsCreditClick, "field 'saveAsCreditClick'", LinearLayout.class);
    saveAsCreditClickClickable = view4;
    view4.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // nextClick is bound as TextView while the save actions are LinearLayout; changing the layout
    // element type means changing the class given here too.
    View view5 = q1.c_2.c(view, R.id.nextClick, "field 'nextClick' and method 'onButtonClick'");
    fragment.nextClick = q1.c_2.b(view5, R.id.nextClick, "field 'nextClick'", TextView.class);
    nextClickClickable = view5;
    view5.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // discountDropDown is bound as AccountAutoCompleteView, so the layout element must be that
    // widget or a subclass of it.
    fragment.discountDropDown = q1.c_2.d(view, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
    View view6 = q1.c_2.c(view, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
    fragment.tAndCRl = q1.c_2.b(view6, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
    tAndCRlClickable = view6;
    view6.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // The dividers are taken as plain View with no class argument, so any element type may back
    // them in the layout.
    fragment.tAndCRlDivider = q1.c_2.c(view, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
    View view7 = q1.c_2.c(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
    fragment.headerFooterSignLl = q1.c_2.b(view7, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
    headerFooterSignLlClickable = view7;
    view7.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.headerFooterSignLlDivider = q1.c_2.c(view, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
    fragment.tAndCListLl = q1.c_2.d(view, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
    fragment.attachmentLl = q1.c_2.d(view, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    fragment.tAndCSelectionTv = q1.c_2.d(view, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
    fragment.tAndCListRv = q1.c_2.d(view, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
    fragment.addProductRL = q1.c_2.d(view, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
    fragment.dummyET = q1.c_2.d(view, R.id.dummyET, "field 'dummyET'", EditText.class);
    View view8 = q1.c_2.c(view, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    fragment.deleteClick = q1.c_2.b(view8, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteClickClickable = view8;
    view8.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.discountTaxBodyLL = q1.c_2.d(view, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    fragment.saveTv = q1.c_2.d(view, R.id.saveTv, "field 'saveTv'", TextView.class);
    fragment.itemCountTv = q1.c_2.d(view, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    fragment.totalDiscountTaxAmountTv = q1.c_2.d(view, R.id.totalDiscountTaxAmountTv, "field 'totalDiscountTaxAmountTv'", TextView.class);
    View view9 = q1.c_2.c(view, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
    fragment.moreInfo = q1.c_2.b(view9, R.id.moreInfo, "field 'moreInfo'", TextView.class);
    moreInfoClickable = view9;
    view9.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // Field name and id differ: paidTitleTv is read from adjustedAgainstInvoiceTitleTv. Renaming
    // either side must keep this pairing, since nothing else links them.
    fragment.paidTitleTv = q1.c_2.d(view, R.id.adjustedAgainstInvoiceTitleTv, "field 'paidTitleTv'", TextView.class);
    fragment.balanceTitleTv = q1.c_2.d(view, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    // discountTaxRl is clickable, while discountTaxBodyLL and discountTaxTv nearby are bound for
    // display only.
    View view10 = q1.c_2.c(view, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
    fragment.discountTaxRl = q1.c_2.b(view10, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
    discountTaxRlClickable = view10;
    view10.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.attachmentCountTv = q1.c_2.d(view, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    fragment.plusIconSign = q1.c_2.d(view, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
    fragment.signatureTick = q1.c_2.d(view, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
    fragment.addSignatureTv = q1.c_2.d(view, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    fragment.addHeaderFooterSignTv = q1.c_2.d(view, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
    fragment.headerFooterSignTv = q1.c_2.d(view, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
    fragment.notesTv = q1.c_2.d(view, R.id.notesTv, "field 'notesTv'", TextView.class);
    fragment.notesEt = q1.c_2.d(view, R.id.notesEt, "field 'notesEt'", EditText.class);
    fragment.headerFooterTick = q1.c_2.d(view, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
    fragment.headerFooterSignPlusIconSign = q1.c_2.d(view, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
    fragment.headerFooterSignDetails = q1.c_2.d(view, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
    fragment.termsConditionLl = q1.c_2.d(view, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
    fragment.headerFooterSignatureLl = q1.c_2.d(view, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
    fragment.discountLL = q1.c_2.d(view, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
    fragment.discountTaxTv = q1.c_2.d(view, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
    fragment.discountTaxSettingTitle = q1.c_2.d(view, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
    // The round-off amount and both radio buttons get no listener here; of the round-off controls
    // only roundOffLabelTv is routed to onButtonClick.
    fragment.roundOffAmountDet = q1.c_2.d(view, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
    fragment.roundOffMinusRb = q1.c_2.d(view, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
    fragment.roundOffPlusRb = q1.c_2.d(view, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
    fragment.notesFullLl = q1.c_2.d(view, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
    fragment.customFieldFullLl = q1.c_2.d(view, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
    // customFieldLL and addCustomFieldRl both route to onButtonClick; customFieldListLL and
    // customFieldRV between them are display-only.
    View view11 = q1.c_2.c(view, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
    fragment.customFieldLL = q1.c_2.b(view11, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
    customFieldLLClickable = view11;
    view11.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.customFieldListLL = q1.c_2.d(view, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
    fragment.customFieldRV = q1.c_2.d(view, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
    fragment.customFieldTv = q1.c_2.d(view, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    View view12 = q1.c_2.c(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
    fragment.addCustomFieldRl = q1.c_2.b(view12, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
    addCustomFieldRlClickable = view12;
    view12.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.otherChargeAllBodyLL = q1.c_2.d(view, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
    View view13 = q1.c_2.c(view, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
    fragment.otherChargesRl = q1.c_2.b(view13, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
    otherChargesRlClickable = view13;
    view13.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    fragment.totalOtherChargesTv = q1.c_2.d(view, R.id.totalOtherChargesTv, "field 'totalOtherChargesTv'", TextView.class);
    fragment.otherChargesBodyLL = q1.c_2.d(view, R.id.otherChargesBodyLL, "field 'otherChargesBodyLL'", LinearLayout.class);
    fragment.otherChargesRv = q1.c_2.d(view, R.id.otherChargesRv, "field 'otherChargesRv'", RecyclerView.class);
    View view14 = q1.c_2.c(view, R.id.addOtherChargesRl, "field 'addOtherChargesRl' and method 'onButtonClick'");
    fragment.addOtherChargesRl = q1.c_2.b(view14, R.id.addOtherChargesRl, "field 'addOtherChargesRl'", RelativeLayout.class);
    addOtherChargesRlClickable = view14;
    view14.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // addMoreField is the last view bound both as a fragment field and as a click source.
    View view15 = q1.c_2.c(view, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
    fragment.addMoreField = q1.c_2.b(view15, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
    addMoreFieldClickable = view15;
    view15.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // From here on the views are click sources only: the fragment gets no field for them, so the
    // Clickable fields below hold the only references kept for them.
    View view16 = q1.c_2.c(view, R.id.productRl, "method 'onButtonClick'");
    this.productRlClickable = view16;
    view16.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view17 = q1.c_2.c(view, R.id.cancelClick, "method 'onButtonClick'");
    this.cancelClickClickable = view17;
    view17.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // The id addTamdCTv must match the layout; the private field name addTamdCClickable is local
    // to this class and can change on its own.
    View view18 = q1.c_2.c(view, R.id.addTamdCTv, "method 'onButtonClick'");
    this.addTamdCClickable = view18;
    view18.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view19 = q1.c_2.c(view, R.id.attachmentRl, "method 'onButtonClick'");
    this.attachmentRlClickable = view19;
    view19.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view20 = q1.c_2.c(view, R.id.signatureRl, "method 'onButtonClick'");
    this.signatureRlClickable = view20;
    view20.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view21 = q1.c_2.c(view, R.id.headerFooterTv, "method 'onButtonClick'");
    this.headerFooterTvClickable = view21;
    view21.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view22 = q1.c_2.c(view, R.id.notesLl, "method 'onButtonClick'");
    this.notesLlClickable = view22;
    view22.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view23 = q1.c_2.c(view, R.id.headerFooterRl, "method 'onButtonClick'");
    this.headerFooterRlClickable = view23;
    view23.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    // discountTaxSettingClick is a separate view from discountTaxRl; both reach onButtonClick,
    // which must handle each id.
    View view24 = q1.c_2.c(view, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    this.discountTaxSettingClickClickable = view24;
    view24.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
    View view25 = q1.c_2.c(view, R.id.roundOffLabelTv, "method 'onButtonClick'");
    this.roundOffLabelTvClickable = view25;
    view25.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View clickedView) {
        fragment.onButtonClick(clickedView);
      }
    });
  }

}
