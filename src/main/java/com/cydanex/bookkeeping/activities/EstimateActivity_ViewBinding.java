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
 * Binds the views of the EstimateActivity layout to the activity's fields and routes their clicks
 * to onButtonClick. Every lookup is a required one, so source must contain each id used below. The
 * lists in unbind must stay in step with the constructor: a field bound here but not nulled there
 * keeps its view referenced from the activity after unbinding.
 */
public class EstimateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private EstimateActivity activity;

  /**
   * Every view that carries a click listener is also held here. unbind nulls the activity fields
   * first, and some of these views never had an activity field. These references are the only way
   * left to detach the listeners.
   */
  private View saveTvView;

  private View moreInfoView;

  private View estimateNoTvView;

  private View estimateDateTvView;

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

  private View removeProductLayoutImgView;

  private View editClientView;

  private View addTamdCTvView;

  private View attachmentRlView;

  private View signatureRlView;

  private View headerFooterRlView;

  private View notesLlView;

  private View discountTaxSettingClickView;

  private View poDateRlView;

  private View roundOffLabelTvView;

  /**
   * Looks up every view under source in the order below and assigns it. If an id is missing, or a
   * view is not of the expected class, the ButterKnife Utils helpers throw IllegalStateException.
   * Fields assigned on the activity before that point stay set, and no binder is returned that
   * could clear them.
   */
  public EstimateActivity_ViewBinding(final EstimateActivity activity, View source) {
    this.activity = activity;

    // Reused for each view that gets both a field and a listener. Each findRequiredView call must
    // come before the castView, store and listener lines that follow it, or they act on the
    // previous view.
    View view;
    // The quoted text appears only in the exception message when the id is absent from source or
    // the view has another type.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.amountTotalTv = Utils.findRequiredViewAsType(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    // For views with a click handler, the lookup and the type check are split. findRequiredView
    // fetches the untyped view, and castView then checks it against the field's class. The untyped
    // reference is the one that gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'onButtonClick'");
    activity.saveTv = Utils.castView(view, R.id.saveTv, "field 'saveTv'", TextView.class);
    saveTvView = view;
          // DebouncingOnClickListener ignores a click that arrives while an earlier debounced
          // click is still waiting on the main thread, and it does this across all such listeners.
          // Two fast taps, on Save or on two different controls, therefore run onButtonClick once.
          // The anonymous class also captures the activity parameter, so the view keeps the
          // activity reachable until unbind removes the listener.
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Every click source in this class calls the same handler. The view passed in is the
          // handler's only way to tell them apart.
          activity.onButtonClick(clickedView);
        }
      });
    activity.itemCountTv = Utils.findRequiredViewAsType(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    activity.totaldiscountTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.totalDiscountTaxAmountTv, "field 'totaldiscountTaxAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
    activity.moreInfo = Utils.castView(view, R.id.moreInfo, "field 'moreInfo'", TextView.class);
    moreInfoView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.tAndCSelectionTv = Utils.findRequiredViewAsType(source, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.estimateNoTv, "field 'estimateNoTv' and method 'onButtonClick'");
    activity.estimateNoTv = Utils.castView(view, R.id.estimateNoTv, "field 'estimateNoTv'", TextView.class);
    estimateNoTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.estimateDateTv, "field 'estimateDateTv' and method 'onButtonClick'");
    activity.estimateDateTv = Utils.castView(view, R.id.estimateDateTv, "field 'estimateDateTv'", TextView.class);
    estimateDateTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.clientAddressTv = Utils.findRequiredViewAsType(source, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
    activity.clientDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
    activity.clientContactTv = Utils.findRequiredViewAsType(source, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
    activity.clientEmailTv = Utils.findRequiredViewAsType(source, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
    activity.productSelectionTv = Utils.findRequiredViewAsType(source, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
    activity.totalProductAmountTv = Utils.findRequiredViewAsType(source, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
    activity.discountTitle = Utils.findRequiredViewAsType(source, R.id.discountTitle, "field 'discountTitle'", TextView.class);
    activity.discountTotalTv = Utils.findRequiredViewAsType(source, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
    activity.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    activity.inventoryOpeningDate = Utils.findRequiredViewAsType(source, R.id.inventoryOpeningDate, "field 'inventoryOpeningDate'", TextView.class);
    activity.invoiceRefNo = Utils.findRequiredViewAsType(source, R.id.invoiceRefNo, "field 'invoiceRefNo'", TextView.class);
    activity.invoiceRefLable = Utils.findRequiredViewAsType(source, R.id.invoiceRefLable, "field 'invoiceRefLable'", TextView.class);
    activity.productQtyTxtInpL = Utils.findRequiredViewAsType(source, R.id.productQtyTxtInpL, "field 'productQtyTxtInpL'", TextInputLayout.class);
    activity.productRateInpL = Utils.findRequiredViewAsType(source, R.id.productRateInpL, "field 'productRateInpL'", TextInputLayout.class);
    activity.productNameTxtInpL = Utils.findRequiredViewAsType(source, R.id.productNameTxtInpL, "field 'productNameTxtInpL'", TextInputLayout.class);
    // The type check goes by class. The view in the layout must be a DecimalEditText or a subclass
    // of it, so replacing it with a plain EditText in XML fails here at bind time rather than at
    // first use.
    activity.productQtyEdt = Utils.findRequiredViewAsType(source, R.id.productQtyEdt, "field 'productQtyEdt'", DecimalEditText.class);
    activity.productRateEdt = Utils.findRequiredViewAsType(source, R.id.productRateEdt, "field 'productRateEdt'", DecimalEditText.class);
    activity.productUnitEdt = Utils.findRequiredViewAsType(source, R.id.productUnitEdt, "field 'productUnitEdt'", EditText.class);
    activity.productDescEdt = Utils.findRequiredViewAsType(source, R.id.productDescEdt, "field 'productDescEdt'", EditText.class);
    activity.dummyET = Utils.findRequiredViewAsType(source, R.id.dummyET, "field 'dummyET'", EditText.class);
    activity.discountAmountEdt = Utils.findRequiredViewAsType(source, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
    activity.discountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
    activity.clientOrgName = Utils.findRequiredViewAsType(source, R.id.clientOrgName, "field 'clientOrgName'", AutoCompleteTextView.class);
    activity.productItemNameAutoEdt = Utils.findRequiredViewAsType(source, R.id.productItemNameAutoEdt, "field 'productItemNameAutoEdt'", AutoCompleteTextView.class);
    activity.minimumStockEdt = Utils.findRequiredViewAsType(source, R.id.minimumStockEdt, "field 'minimumStockEdt'", DecimalEditText.class);
    activity.openingStockRateEdt = Utils.findRequiredViewAsType(source, R.id.openingStockRateEdt, "field 'openingStockRateEdt'", DecimalEditText.class);
    activity.openingStockEdt = Utils.findRequiredViewAsType(source, R.id.openingStockEdt, "field 'openingStockEdt'", DecimalEditText.class);
    activity.productLayoutRl = Utils.findRequiredViewAsType(source, R.id.productLayoutRl, "field 'productLayoutRl'", LinearLayout.class);
    activity.clientSelectedLayout = Utils.findRequiredViewAsType(source, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    activity.inventoryViewLayout = Utils.findRequiredViewAsType(source, R.id.inventoryViewLayout, "field 'inventoryViewLayout'", LinearLayout.class);
    activity.manageInventoryLayout = Utils.findRequiredViewAsType(source, R.id.manageInventoryLayout, "field 'manageInventoryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
    activity.tAndCRl = Utils.castView(view, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
    tAndCRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.tAndCListLl = Utils.findRequiredViewAsType(source, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
    // Dividers are bound as plain View without a type check, so any view class under this id is
    // accepted.
    activity.tAndCRlDivider = Utils.findRequiredView(source, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
    view = Utils.findRequiredView(source, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
    activity.headerFooterSignLl = Utils.castView(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
    headerFooterSignLlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.headerFooterSignLlDivider = Utils.findRequiredView(source, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
    activity.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    activity.addProductRL = Utils.findRequiredViewAsType(source, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    activity.deleteClick = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteClickView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.discountTaxBodyLL = Utils.findRequiredViewAsType(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    activity.organisationLayout = Utils.findRequiredViewAsType(source, R.id.organisationLayout, "field 'organisationLayout'", LinearLayout.class);
    activity.clientSelectorRl = Utils.findRequiredViewAsType(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addProductItemBtn, "field 'addProductItemBtn' and method 'onButtonClick'");
    activity.addProductItemBtn = Utils.castView(view, R.id.addProductItemBtn, "field 'addProductItemBtn'", LinearLayout.class);
    addProductItemBtnView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.addMoreProducts, "field 'addMoreProducts' and method 'onButtonClick'");
    activity.addMoreProducts = Utils.castView(view, R.id.addMoreProducts, "field 'addMoreProducts'", LinearLayout.class);
    addMoreProductsView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.clientDetailsLayout = Utils.findRequiredViewAsType(source, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
    activity.invRefNoLL = Utils.findRequiredViewAsType(source, R.id.invRefNoLL, "field 'invRefNoLL'", LinearLayout.class);
    activity.dividerInventory = Utils.findRequiredView(source, R.id.dividerInventory, "field 'dividerInventory'");
    activity.inventorySwitch = Utils.findRequiredViewAsType(source, R.id.inventorySwitch, "field 'inventorySwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
    activity.discountTaxRl = Utils.castView(view, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
    discountTaxRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.tAndCListRv = Utils.findRequiredViewAsType(source, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
    activity.selectedProductListRv = Utils.findRequiredViewAsType(source, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
    activity.taxListRv = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    activity.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    activity.attachmentCountTv = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    activity.plusIconSign = Utils.findRequiredViewAsType(source, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
    activity.signatureTick = Utils.findRequiredViewAsType(source, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
    activity.addSignatureTv = Utils.findRequiredViewAsType(source, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    activity.addHeaderFooterSignTv = Utils.findRequiredViewAsType(source, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
    activity.notesEt = Utils.findRequiredViewAsType(source, R.id.notesEt, "field 'notesEt'", EditText.class);
    activity.headerFooterTick = Utils.findRequiredViewAsType(source, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
    activity.headerFooterSignPlusIconSign = Utils.findRequiredViewAsType(source, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
    activity.headerFooterSignDetails = Utils.findRequiredViewAsType(source, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
    activity.headerFooterSignTv = Utils.findRequiredViewAsType(source, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
    activity.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    activity.termsConditionLl = Utils.findRequiredViewAsType(source, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
    activity.headerFooterSignatureLl = Utils.findRequiredViewAsType(source, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
    activity.discountDropDown = Utils.findRequiredViewAsType(source, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
    activity.productDiscountDropDown = Utils.findRequiredViewAsType(source, R.id.productDiscountDropDown, "field 'productDiscountDropDown'", AccountAutoCompleteView.class);
    activity.prodDiscountLL = Utils.findRequiredViewAsType(source, R.id.prodDiscountLL, "field 'prodDiscountLL'", LinearLayout.class);
    activity.discountLL = Utils.findRequiredViewAsType(source, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
    activity.prodDiscountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountPercentageEdt, "field 'prodDiscountPercentageEdt'", DecimalEditText.class);
    activity.prodDiscountAmountEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountAmountEdt, "field 'prodDiscountAmountEdt'", DecimalEditText.class);
    activity.productTaxListRv = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    activity.prodDiscountTotalTv = Utils.findRequiredViewAsType(source, R.id.prodDiscountTotalTv, "field 'prodDiscountTotalTv'", TextView.class);
    activity.discountTaxTv = Utils.findRequiredViewAsType(source, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
    activity.discountTaxSettingTitle = Utils.findRequiredViewAsType(source, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
    activity.otherChargeAllBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
    activity.otherChargesRl = Utils.castView(view, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
    otherChargesRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.totalOtherChargesTv = Utils.findRequiredViewAsType(source, R.id.totalOtherChargesTv, "field 'totalOtherChargesTv'", TextView.class);
    activity.otherChargesBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargesBodyLL, "field 'otherChargesBodyLL'", LinearLayout.class);
    activity.otherChargesRv = Utils.findRequiredViewAsType(source, R.id.otherChargesRv, "field 'otherChargesRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addOtherChargesRl, "field 'addOtherChargesRl' and method 'onButtonClick'");
    activity.addOtherChargesRl = Utils.castView(view, R.id.addOtherChargesRl, "field 'addOtherChargesRl'", RelativeLayout.class);
    addOtherChargesRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.customFieldFullLl = Utils.findRequiredViewAsType(source, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
    activity.customFieldLL = Utils.castView(view, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
    customFieldLLView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.customFieldListLL = Utils.findRequiredViewAsType(source, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
    activity.customFieldRV = Utils.findRequiredViewAsType(source, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
    activity.customFieldTv = Utils.findRequiredViewAsType(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
    activity.addCustomFieldRl = Utils.castView(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
    addCustomFieldRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.poNumberET = Utils.findRequiredViewAsType(source, R.id.poNumberET, "field 'poNumberET'", EditText.class);
    activity.poDateTv = Utils.findRequiredViewAsType(source, R.id.poDateTv, "field 'poDateTv'", TextView.class);
    activity.poBodyLL = Utils.findRequiredViewAsType(source, R.id.poBodyLL, "field 'poBodyLL'", LinearLayout.class);
    activity.notesFullLl = Utils.findRequiredViewAsType(source, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
    activity.addMoreField = Utils.castView(view, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
    addMoreFieldView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    activity.RoundOffRl = Utils.findRequiredViewAsType(source, R.id.RoundOffRl, "field 'RoundOffRl'", RelativeLayout.class);
    activity.roundOffAmountDet = Utils.findRequiredViewAsType(source, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
    activity.roundOffMinusRb = Utils.findRequiredViewAsType(source, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
    activity.roundOffPlusRb = Utils.findRequiredViewAsType(source, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
    // From here on, views are bound only for their click. The description names no field and the
    // activity gets no reference to them. The View stored below is the only handle unbind has for
    // removing the listener.
    view = Utils.findRequiredView(source, R.id.productRl, "method 'onButtonClick'");
    productRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelClickView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.removeProductLayoutImg, "method 'onButtonClick'");
    removeProductLayoutImgView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.editClient, "method 'onButtonClick'");
    editClientView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.addTamdCTv, "method 'onButtonClick'");
    addTamdCTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onButtonClick'");
    attachmentRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.signatureRl, "method 'onButtonClick'");
    signatureRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.headerFooterRl, "method 'onButtonClick'");
    headerFooterRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.notesLl, "method 'onButtonClick'");
    notesLlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    discountTaxSettingClickView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.poDateRl, "method 'onButtonClick'");
    poDateRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.roundOffLabelTv, "method 'onButtonClick'");
    roundOffLabelTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onButtonClick(clickedView);
        }
      });
  }

  /**
   * Undoes everything the constructor set up, and may be called only once. It nulls the binder's
   * own reference first, then every activity field, then detaches each listener and drops the held
   * view.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled early while the rest of the method still
    // reaches the activity.
    EstimateActivity activity = this.activity;
    // A second call finds null here and throws rather than silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step. If a later line throws, another call still reports the
    // bindings as cleared instead of running part of the cleanup twice.
    this.activity = null;

    // After these assignments, any activity code that touches these fields sees null. A call into
    // them after unbind, for example from a late callback, throws NullPointerException.
    activity.toolbar = null;
    activity.amountTotalTv = null;
    activity.saveTv = null;
    activity.itemCountTv = null;
    activity.totaldiscountTaxAmountTv = null;
    activity.moreInfo = null;
    activity.tAndCSelectionTv = null;
    activity.estimateNoTv = null;
    activity.estimateDateTv = null;
    activity.clientAddressTv = null;
    activity.clientDeliveryAddress = null;
    activity.clientContactTv = null;
    activity.clientEmailTv = null;
    activity.productSelectionTv = null;
    activity.totalProductAmountTv = null;
    activity.discountTitle = null;
    activity.discountTotalTv = null;
    activity.clientNameTv = null;
    activity.inventoryOpeningDate = null;
    activity.invoiceRefNo = null;
    activity.invoiceRefLable = null;
    activity.productQtyTxtInpL = null;
    activity.productRateInpL = null;
    activity.productNameTxtInpL = null;
    activity.productQtyEdt = null;
    activity.productRateEdt = null;
    activity.productUnitEdt = null;
    activity.productDescEdt = null;
    activity.dummyET = null;
    activity.discountAmountEdt = null;
    activity.discountPercentageEdt = null;
    activity.clientOrgName = null;
    activity.productItemNameAutoEdt = null;
    activity.minimumStockEdt = null;
    activity.openingStockRateEdt = null;
    activity.openingStockEdt = null;
    activity.productLayoutRl = null;
    activity.clientSelectedLayout = null;
    activity.inventoryViewLayout = null;
    activity.manageInventoryLayout = null;
    activity.tAndCRl = null;
    activity.tAndCListLl = null;
    activity.tAndCRlDivider = null;
    activity.headerFooterSignLl = null;
    activity.headerFooterSignLlDivider = null;
    activity.attachmentLl = null;
    activity.addProductRL = null;
    activity.deleteClick = null;
    activity.discountTaxBodyLL = null;
    activity.organisationLayout = null;
    activity.clientSelectorRl = null;
    activity.addProductItemBtn = null;
    activity.addMoreProducts = null;
    activity.clientDetailsLayout = null;
    activity.invRefNoLL = null;
    activity.dividerInventory = null;
    activity.inventorySwitch = null;
    activity.discountTaxRl = null;
    activity.tAndCListRv = null;
    activity.selectedProductListRv = null;
    activity.taxListRv = null;
    activity.fragmentContainer = null;
    activity.attachmentCountTv = null;
    activity.plusIconSign = null;
    activity.signatureTick = null;
    activity.addSignatureTv = null;
    activity.addHeaderFooterSignTv = null;
    activity.notesEt = null;
    activity.headerFooterTick = null;
    activity.headerFooterSignPlusIconSign = null;
    activity.headerFooterSignDetails = null;
    activity.headerFooterSignTv = null;
    activity.notesTv = null;
    activity.termsConditionLl = null;
    activity.headerFooterSignatureLl = null;
    activity.discountDropDown = null;
    activity.productDiscountDropDown = null;
    activity.prodDiscountLL = null;
    activity.discountLL = null;
    activity.prodDiscountPercentageEdt = null;
    activity.prodDiscountAmountEdt = null;
    activity.productTaxListRv = null;
    activity.prodDiscountTotalTv = null;
    activity.discountTaxTv = null;
    activity.discountTaxSettingTitle = null;
    activity.otherChargeAllBodyLL = null;
    activity.otherChargesRl = null;
    activity.totalOtherChargesTv = null;
    activity.otherChargesBodyLL = null;
    activity.otherChargesRv = null;
    activity.addOtherChargesRl = null;
    activity.customFieldFullLl = null;
    activity.customFieldLL = null;
    activity.customFieldListLL = null;
    activity.customFieldRV = null;
    activity.customFieldTv = null;
    activity.addCustomFieldRl = null;
    activity.poNumberET = null;
    activity.poDateTv = null;
    activity.poBodyLL = null;
    activity.notesFullLl = null;
    activity.addMoreField = null;
    activity.RoundOffRl = null;
    activity.roundOffAmountDet = null;
    activity.roundOffMinusRb = null;
    activity.roundOffPlusRb = null;

    // Removing the listener matters as much as dropping the reference. Otherwise the view keeps
    // the listener and, through its captured parameter, the activity. The constructor set every
    // one of these fields, so none is null on a first unbind.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    estimateNoTvView.setOnClickListener(null);
    estimateNoTvView = null;
    estimateDateTvView.setOnClickListener(null);
    estimateDateTvView = null;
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
    // The views from here on have no activity field. Detaching the listener and dropping the
    // reference here is the only cleanup they get.
    productRlView.setOnClickListener(null);
    productRlView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    removeProductLayoutImgView.setOnClickListener(null);
    removeProductLayoutImgView = null;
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
    roundOffLabelTvView.setOnClickListener(null);
    roundOffLabelTvView = null;
  }
}
