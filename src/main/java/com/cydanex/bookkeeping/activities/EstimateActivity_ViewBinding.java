/*
 * Connects a laid-out EstimateActivity screen to the activity's view fields. The constructor looks
 * up each view by id and stores it in a field of the activity. Twenty-seven of those views also
 * get a debounced click listener that forwards to activity.onClick, and those views are kept in
 * this binder's own fields. The expected order is to construct once after the layout exists, then
 * call unbind once when the views are released. Between those two calls the activity's view fields
 * hold views and the listed controls send their clicks to the one onClick method; a second unbind
 * throws.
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
 * Binds the views of the EstimateActivity layout to the activity's fields and routes their clicks
 * to onClick. Every lookup is a required one, so source must contain each id used below. The
 * lists in unbind must stay in step with the constructor: a field bound here but not nulled there
 * keeps its view referenced from the activity after unbinding.
 */
public class EstimateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null here marks bindings that
   * were already released, and that is what makes a repeated unbind throw.
   */
  private EstimateActivity activity;

  /**
   * This field and those up to addMoreFieldView hold views that the activity also holds in a
   * field. The binder keeps its own copy only so unbind can reach each view again to remove its
   * click listener.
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

  /**
   * From productRlView onward the views are bound for clicks alone and have no matching activity
   * field. This binder field is the only reference the code here keeps to each of them.
   */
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
   * source is the root the ids are searched under. Each required lookup throws if the id is
   * missing or the view has another type. Nothing here rolls back, so a failure partway leaves
   * earlier assignments and listeners in place. The activity parameter is final because every
   * anonymous listener captures it.
   */
  public EstimateActivity_ViewBinding(final EstimateActivity activity, View source) {
    // Stored before any lookup because unbind reads this field to find the activity whose fields
    // it clears. The listeners never read this field; they use the captured parameter instead.
    this.activity = activity;

    // Reused for each clickable view. The untyped lookup result is needed twice: once cast into
    // the activity field and once kept in a binder field for listener removal.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted description appears only in
    // the error message for a missing id or wrong type, so the binding goes by R.id alone.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.totalText = Utils.findRequiredViewAsType(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    // For a clickable view the lookup and the cast are split. findRequiredView returns the plain
    // View that the listener and the binder field use, and castView checks that same object
    // against TextView for the activity field.
    view = Utils.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'onButtonClick'");
    activity.saveText = Utils.castView(view, R.id.saveTv, "field 'saveTv'", TextView.class);
    // Without this reference unbind could not clear the listener, and the view would keep the
    // listener and its captured activity alive.
    saveTvView = view;
          // DebouncingOnClickListener ignores a click that arrives while an earlier debounced
          // click is still waiting on the main thread, and it does this across all such listeners.
          // Two fast taps, on Save or on two different controls, therefore run onClick once.
          // The anonymous class also captures the activity parameter, so the view keeps the
          // activity reachable until unbind removes the listener.
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // onClick receives the clicked view, not an id or a tag. Every listener in this binder
          // calls this same method, so onClick has to tell the controls apart from the view it is
          // given.
          activity.onClick(clickedView);
        }
      });
    // Display-only fields such as this one get no listener and no binder field; unbind reaches
    // them only through the activity.
    activity.itemCountText = Utils.findRequiredViewAsType(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    activity.taxTotalText = Utils.findRequiredViewAsType(source, R.id.totalDiscountTaxAmountTv, "field 'totaldiscountTaxAmountTv'", TextView.class);
    // moreInfo is both shown as text and clickable, so it follows the split lookup: a plain View
    // for the listener, then a TextView for clientMoreDetailsText.
    view = Utils.findRequiredView(source, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
    activity.clientMoreDetailsText = Utils.castView(view, R.id.moreInfo, "field 'moreInfo'", TextView.class);
    moreInfoView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // The terms summary text is display-only. Clicks on the terms area come from tAndCRl and
    // addTamdCTv, which are bound further down.
    activity.termsText = Utils.findRequiredViewAsType(source, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
    // The estimate number is a clickable TextView, so a tap on it reaches onClick by the same
    // debounced path as Save.
    view = Utils.findRequiredView(source, R.id.estimateNoTv, "field 'estimateNoTv' and method 'onButtonClick'");
    activity.estimateNumberText = Utils.castView(view, R.id.estimateNoTv, "field 'estimateNoTv'", TextView.class);
    estimateNoTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // The date text is clickable too. Its TextView cast happens after the listener-facing lookup,
    // and both references point at the same object.
    view = Utils.findRequiredView(source, R.id.estimateDateTv, "field 'estimateDateTv' and method 'onButtonClick'");
    activity.dateText = Utils.castView(view, R.id.estimateDateTv, "field 'estimateDateTv'", TextView.class);
    estimateDateTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // The addresses, phone and email below are plain TextView bindings; changing their type in the
    // layout would fail at bind time, not when they are first used.
    activity.billingAddressText = Utils.findRequiredViewAsType(source, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
    activity.shippingAddressText = Utils.findRequiredViewAsType(source, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
    activity.phoneText = Utils.findRequiredViewAsType(source, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
    activity.emailText = Utils.findRequiredViewAsType(source, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
    activity.itemTaxLabel = Utils.findRequiredViewAsType(source, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
    activity.subTotalText = Utils.findRequiredViewAsType(source, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
    activity.discountLabel = Utils.findRequiredViewAsType(source, R.id.discountTitle, "field 'discountTitle'", TextView.class);
    activity.discountAmountText = Utils.findRequiredViewAsType(source, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
    activity.clientNameText = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    // startDateText holds the view with id inventoryOpeningDate. Activity field names here often
    // differ from ids, so use this code to find which id a field holds before editing the layout.
    activity.startDateText = Utils.findRequiredViewAsType(source, R.id.inventoryOpeningDate, "field 'inventoryOpeningDate'", TextView.class);
    // referenceText holds invoiceRefNo, and invoiceRefNoText on the next line holds
    // invoiceRefLable. Match the two by id, not by name.
    activity.referenceText = Utils.findRequiredViewAsType(source, R.id.invoiceRefNo, "field 'invoiceRefNo'", TextView.class);
    activity.invoiceRefNoText = Utils.findRequiredViewAsType(source, R.id.invoiceRefLable, "field 'invoiceRefLable'", TextView.class);
    // The TextInputLayout wrappers and the inputs inside them are looked up independently.
    // Removing a wrapper id from the layout fails binding even if the input inside it stays.
    activity.quantityLayout = Utils.findRequiredViewAsType(source, R.id.productQtyTxtInpL, "field 'productQtyTxtInpL'", TextInputLayout.class);
    activity.rateLayout = Utils.findRequiredViewAsType(source, R.id.productRateInpL, "field 'productRateInpL'", TextInputLayout.class);
    activity.productNameLayout = Utils.findRequiredViewAsType(source, R.id.productNameTxtInpL, "field 'productNameTxtInpL'", TextInputLayout.class);
    // DecimalEditText comes from the app's widgits package. The cast accepts that class or a
    // subclass, so replacing it in the layout with a plain EditText fails here.
    activity.quantityInput = Utils.findRequiredViewAsType(source, R.id.productQtyEdt, "field 'productQtyEdt'", DecimalEditText.class);
    activity.rateInput = Utils.findRequiredViewAsType(source, R.id.productRateEdt, "field 'productRateEdt'", DecimalEditText.class);
    activity.unitInput = Utils.findRequiredViewAsType(source, R.id.productUnitEdt, "field 'productUnitEdt'", EditText.class);
    activity.descriptionInput = Utils.findRequiredViewAsType(source, R.id.productDescEdt, "field 'productDescEdt'", EditText.class);
    // extraInput holds the view with id dummyET; it is bound like any other required EditText.
    activity.extraInput = Utils.findRequiredViewAsType(source, R.id.dummyET, "field 'dummyET'", EditText.class);
    activity.discountAmountInput = Utils.findRequiredViewAsType(source, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
    activity.discountPercentInput = Utils.findRequiredViewAsType(source, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
    // The client and product inputs are cast to AutoCompleteTextView. A subclass in the layout
    // still passes the cast.
    activity.clientInput = Utils.findRequiredViewAsType(source, R.id.clientOrgName, "field 'clientOrgName'", AutoCompleteTextView.class);
    activity.productInput = Utils.findRequiredViewAsType(source, R.id.productItemNameAutoEdt, "field 'productItemNameAutoEdt'", AutoCompleteTextView.class);
    activity.minStockInput = Utils.findRequiredViewAsType(source, R.id.minimumStockEdt, "field 'minimumStockEdt'", DecimalEditText.class);
    activity.openingRateInput = Utils.findRequiredViewAsType(source, R.id.openingStockRateEdt, "field 'openingStockRateEdt'", DecimalEditText.class);
    activity.openingQtyInput = Utils.findRequiredViewAsType(source, R.id.openingStockEdt, "field 'openingStockEdt'", DecimalEditText.class);
    // addItemLayout must be a LinearLayout in the layout, whatever its id suffix suggests. The
    // cast checks the runtime class, not the id.
    activity.addItemLayout = Utils.findRequiredViewAsType(source, R.id.productLayoutRl, "field 'productLayoutRl'", LinearLayout.class);
    activity.clientDetailsRow = Utils.findRequiredViewAsType(source, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    activity.inventorySection = Utils.findRequiredViewAsType(source, R.id.inventoryViewLayout, "field 'inventoryViewLayout'", LinearLayout.class);
    activity.stockDetailsLayout = Utils.findRequiredViewAsType(source, R.id.manageInventoryLayout, "field 'manageInventoryLayout'", LinearLayout.class);
    // The terms row is clickable and is cast to LinearLayout for termsRow. The listener goes on
    // the same view.
    view = Utils.findRequiredView(source, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
    activity.termsRow = Utils.castView(view, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
    tAndCRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    activity.termsSection = Utils.findRequiredViewAsType(source, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
    // The divider is taken with findRequiredView and no cast, so any View type is accepted for
    // tAndCRlDivider. It must still exist.
    activity.termsDivider = Utils.findRequiredView(source, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
    // The header and footer row is another clickable LinearLayout. It is stored as
    // headerFooterExpandRow and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
    activity.headerFooterExpandRow = Utils.castView(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
    headerFooterSignLlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    activity.headerFooterDivider = Utils.findRequiredView(source, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
    activity.imagesSection = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    activity.itemSection = Utils.findRequiredViewAsType(source, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
    // The delete control is a LinearLayout. Its clicks go to onClick like every other listener
    // here, so onClick is where delete is told apart.
    view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    activity.deleteButton = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteClickView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    activity.taxDetailSection = Utils.findRequiredViewAsType(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    activity.clientSearchSection = Utils.findRequiredViewAsType(source, R.id.organisationLayout, "field 'organisationLayout'", LinearLayout.class);
    activity.clientLayout = Utils.findRequiredViewAsType(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    // addProductItemBtn is stored as saveItemButton and addMoreProducts as itemEntryLayout. Both
    // forward to onClick, which tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.addProductItemBtn, "field 'addProductItemBtn' and method 'onButtonClick'");
    activity.saveItemButton = Utils.castView(view, R.id.addProductItemBtn, "field 'addProductItemBtn'", LinearLayout.class);
    addProductItemBtnView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    view = Utils.findRequiredView(source, R.id.addMoreProducts, "field 'addMoreProducts' and method 'onButtonClick'");
    activity.itemEntryLayout = Utils.castView(view, R.id.addMoreProducts, "field 'addMoreProducts'", LinearLayout.class);
    addMoreProductsView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    activity.clientMoreDetailsLayout = Utils.findRequiredViewAsType(source, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
    activity.referenceSection = Utils.findRequiredViewAsType(source, R.id.invRefNoLL, "field 'invRefNoLL'", LinearLayout.class);
    activity.itemInfoSeparator = Utils.findRequiredView(source, R.id.dividerInventory, "field 'dividerInventory'");
    // The switch gets no listener from this binder. Any reaction to toggling it has to be attached
    // by the activity.
    activity.inventoryToggle = Utils.findRequiredViewAsType(source, R.id.inventorySwitch, "field 'inventorySwitch'", SwitchCompat.class);
    // discountTaxRl is cast to RelativeLayout, unlike most clickable rows here, which are
    // LinearLayouts. The layout must use a RelativeLayout or a subclass for this id.
    view = Utils.findRequiredView(source, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
    activity.taxRow = Utils.castView(view, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
    discountTaxRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    activity.termsRecycler = Utils.findRequiredViewAsType(source, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
    activity.productRecycler = Utils.findRequiredViewAsType(source, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
    activity.transactionTaxRecycler = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    // The fragment container is only looked up. This binder attaches nothing to it and adds no
    // fragment.
    activity.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    activity.attachmentCountText = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    activity.signatureAddIcon = Utils.findRequiredViewAsType(source, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
    activity.signatureDoneIcon = Utils.findRequiredViewAsType(source, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
    activity.signatureText = Utils.findRequiredViewAsType(source, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    activity.headerFooterStatusText = Utils.findRequiredViewAsType(source, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
    activity.notesInput = Utils.findRequiredViewAsType(source, R.id.notesEt, "field 'notesEt'", EditText.class);
    activity.headerFooterDoneIcon = Utils.findRequiredViewAsType(source, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
    activity.headerFooterAddIcon = Utils.findRequiredViewAsType(source, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
    activity.headerFooterContent = Utils.findRequiredViewAsType(source, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
    activity.headerFooterTitle = Utils.findRequiredViewAsType(source, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
    activity.notesTitle = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    activity.termsLayout = Utils.findRequiredViewAsType(source, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
    activity.headerFooterSection = Utils.findRequiredViewAsType(source, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
    // Both discount drop-downs use AccountAutoCompleteView from the widgits package. The cast
    // fails if the layout declares a different widget for either id.
    activity.discountTypeInput = Utils.findRequiredViewAsType(source, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
    activity.itemDiscountTypeInput = Utils.findRequiredViewAsType(source, R.id.productDiscountDropDown, "field 'productDiscountDropDown'", AccountAutoCompleteView.class);
    activity.itemDiscountLayout = Utils.findRequiredViewAsType(source, R.id.prodDiscountLL, "field 'prodDiscountLL'", LinearLayout.class);
    activity.transactionDiscountLayout = Utils.findRequiredViewAsType(source, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
    activity.itemDiscountPercentInput = Utils.findRequiredViewAsType(source, R.id.prodDiscountPercentageEdt, "field 'prodDiscountPercentageEdt'", DecimalEditText.class);
    activity.itemDiscountAmountInput = Utils.findRequiredViewAsType(source, R.id.prodDiscountAmountEdt, "field 'prodDiscountAmountEdt'", DecimalEditText.class);
    // The item tax recycler is separate from transactionTaxRecycler, which is bound to taxListRv.
    // Each field holds its own RecyclerView.
    activity.itemTaxRecycler = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    activity.itemDiscountText = Utils.findRequiredViewAsType(source, R.id.prodDiscountTotalTv, "field 'prodDiscountTotalTv'", TextView.class);
    activity.taxTitleText = Utils.findRequiredViewAsType(source, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
    activity.taxSubtitleText = Utils.findRequiredViewAsType(source, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
    activity.otherChargeSection = Utils.findRequiredViewAsType(source, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
    // The other-charges row is a clickable RelativeLayout. The binder keeps it so the listener can
    // be removed in unbind.
    view = Utils.findRequiredView(source, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
    activity.otherChargeRow = Utils.castView(view, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
    otherChargesRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    activity.otherChargeTotalText = Utils.findRequiredViewAsType(source, R.id.totalOtherChargesTv, "field 'totalOtherChargesTv'", TextView.class);
    activity.otherChargeContent = Utils.findRequiredViewAsType(source, R.id.otherChargesBodyLL, "field 'otherChargesBodyLL'", LinearLayout.class);
    activity.otherChargeRecycler = Utils.findRequiredViewAsType(source, R.id.otherChargesRv, "field 'otherChargesRv'", RecyclerView.class);
    // The add-other-charge control is also a RelativeLayout; its clicks reach onClick with this
    // view.
    view = Utils.findRequiredView(source, R.id.addOtherChargesRl, "field 'addOtherChargesRl' and method 'onButtonClick'");
    activity.addOtherChargeButton = Utils.castView(view, R.id.addOtherChargesRl, "field 'addOtherChargesRl'", RelativeLayout.class);
    addOtherChargesRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    activity.customFieldSection = Utils.findRequiredViewAsType(source, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
    // The custom-field row is a clickable LinearLayout stored as customFieldRow. The list and
    // title views below are display-only.
    view = Utils.findRequiredView(source, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
    activity.customFieldRow = Utils.castView(view, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
    customFieldLLView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    activity.customFieldContent = Utils.findRequiredViewAsType(source, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
    activity.customFieldRecycler = Utils.findRequiredViewAsType(source, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
    activity.customFieldTitle = Utils.findRequiredViewAsType(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    // The add-custom-field control is a RelativeLayout and is clickable.
    view = Utils.findRequiredView(source, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
    activity.addCustomFieldButton = Utils.castView(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
    addCustomFieldRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // The PO number input and PO date text are plain bindings. The clickable PO date area is
    // poDateRl, bound later without an activity field.
    activity.poNumberInput = Utils.findRequiredViewAsType(source, R.id.poNumberET, "field 'poNumberET'", EditText.class);
    activity.poDateText = Utils.findRequiredViewAsType(source, R.id.poDateTv, "field 'poDateTv'", TextView.class);
    activity.poSection = Utils.findRequiredViewAsType(source, R.id.poBodyLL, "field 'poBodyLL'", LinearLayout.class);
    activity.notesSection = Utils.findRequiredViewAsType(source, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
    // addMoreField is stored in the activity as showHideFieldButton; it is the last view that is
    // both an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
    activity.showHideFieldButton = Utils.castView(view, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
    addMoreFieldView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // mainLayout holds the view with id RoundOffRl, not whatever is the root of the screen. Code
    // that uses mainLayout acts on that view.
    activity.mainLayout = Utils.findRequiredViewAsType(source, R.id.RoundOffRl, "field 'RoundOffRl'", RelativeLayout.class);
    activity.roundOffInput = Utils.findRequiredViewAsType(source, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
    // The two round-off radio buttons get no listener here. Their checked state is read or handled
    // by the activity.
    activity.decreaseRadio = Utils.findRequiredViewAsType(source, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
    activity.increaseRadio = Utils.findRequiredViewAsType(source, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
    // From here on each view is bound for clicks only. There is no activity field, so the
    // description names only the method, and no castView step is needed.
    view = Utils.findRequiredView(source, R.id.productRl, "method 'onButtonClick'");
    productRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // The cancel control has no activity field, so this binder field is the only handle that lets
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelClickView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // removeProductLayoutImg is looked up as a plain View. Any view type with this id is accepted
    // because nothing casts it.
    view = Utils.findRequiredView(source, R.id.removeProductLayoutImg, "method 'onButtonClick'");
    removeProductLayoutImgView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // Tapping editClient reaches onClick with this view. The debounce also covers taps on it that
    // follow another debounced control too quickly.
    view = Utils.findRequiredView(source, R.id.editClient, "method 'onButtonClick'");
    editClientView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // addTamdCTv is a second click source for the terms area, besides tAndCRl above. Both arrive
    // at onClick as different views.
    view = Utils.findRequiredView(source, R.id.addTamdCTv, "method 'onButtonClick'");
    addTamdCTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // attachmentRl is clickable, while the attachment count text bound earlier is display-only.
    view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onButtonClick'");
    attachmentRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // The signature area is clickable here. Its icons and text are separate display fields bound
    // earlier.
    view = Utils.findRequiredView(source, R.id.signatureRl, "method 'onButtonClick'");
    signatureRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // headerFooterRl is clickable, and so is headerFooterSignLl above. They are two distinct views
    // and reach onClick separately.
    view = Utils.findRequiredView(source, R.id.headerFooterRl, "method 'onButtonClick'");
    headerFooterRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // notesLl is the clickable notes area, while notesInput and notesTitle are plain fields bound
    // earlier.
    view = Utils.findRequiredView(source, R.id.notesLl, "method 'onButtonClick'");
    notesLlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // discountTaxSettingClick is clickable; taxSubtitleText, bound earlier to
    // discountTaxSettingTitle, is display-only.
    view = Utils.findRequiredView(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    discountTaxSettingClickView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // poDateRl is the tap area for the PO date, while poDateTv holds the text. Clicks come from
    // the container, not the TextView.
    view = Utils.findRequiredView(source, R.id.poDateRl, "method 'onButtonClick'");
    poDateRlView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
    // The round-off label is clickable, while the round-off input and radios have no listener
    // here.
    view = Utils.findRequiredView(source, R.id.roundOffLabelTv, "method 'onButtonClick'");
    roundOffLabelTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          activity.onClick(clickedView);
        }
      });
  }

  /**
   * Undoes the constructor: it clears the activity's view fields, then detaches each click
   * listener and drops this binder's view references. It may run once; a second call throws.
   */
  @Override
  public void unbind() {
    // The local copy lets the method keep writing to the activity after the field is cleared a few
    // steps later.
    EstimateActivity activity = this.activity;
    if (activity == null) {
      // A repeated call fails here rather than reaching the listener removals below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so a second unbind always stops at the check above, however
    // the first call ended.
    this.activity = null;

    // After these assignments, activity code that touches a view field gets a NullPointerException
    // instead of working on views that belong to a released layout.
    activity.toolbar = null;
    activity.totalText = null;
    activity.saveText = null;
    activity.itemCountText = null;
    activity.taxTotalText = null;
    activity.clientMoreDetailsText = null;
    activity.termsText = null;
    activity.estimateNumberText = null;
    activity.dateText = null;
    activity.billingAddressText = null;
    activity.shippingAddressText = null;
    activity.phoneText = null;
    activity.emailText = null;
    activity.itemTaxLabel = null;
    activity.subTotalText = null;
    activity.discountLabel = null;
    activity.discountAmountText = null;
    activity.clientNameText = null;
    activity.startDateText = null;
    activity.referenceText = null;
    activity.invoiceRefNoText = null;
    activity.quantityLayout = null;
    activity.rateLayout = null;
    activity.productNameLayout = null;
    activity.quantityInput = null;
    activity.rateInput = null;
    activity.unitInput = null;
    activity.descriptionInput = null;
    activity.extraInput = null;
    activity.discountAmountInput = null;
    activity.discountPercentInput = null;
    activity.clientInput = null;
    activity.productInput = null;
    activity.minStockInput = null;
    activity.openingRateInput = null;
    activity.openingQtyInput = null;
    activity.addItemLayout = null;
    activity.clientDetailsRow = null;
    activity.inventorySection = null;
    activity.stockDetailsLayout = null;
    activity.termsRow = null;
    activity.termsSection = null;
    // termsDivider and the other uncast Views are cleared the same way as the typed fields.
    activity.termsDivider = null;
    activity.headerFooterExpandRow = null;
    activity.headerFooterDivider = null;
    activity.imagesSection = null;
    activity.itemSection = null;
    activity.deleteButton = null;
    activity.taxDetailSection = null;
    activity.clientSearchSection = null;
    activity.clientLayout = null;
    activity.saveItemButton = null;
    activity.itemEntryLayout = null;
    activity.clientMoreDetailsLayout = null;
    activity.referenceSection = null;
    activity.itemInfoSeparator = null;
    activity.inventoryToggle = null;
    activity.taxRow = null;
    activity.termsRecycler = null;
    activity.productRecycler = null;
    activity.transactionTaxRecycler = null;
    activity.fragmentContainer = null;
    activity.attachmentCountText = null;
    activity.signatureAddIcon = null;
    activity.signatureDoneIcon = null;
    activity.signatureText = null;
    activity.headerFooterStatusText = null;
    activity.notesInput = null;
    activity.headerFooterDoneIcon = null;
    activity.headerFooterAddIcon = null;
    activity.headerFooterContent = null;
    activity.headerFooterTitle = null;
    activity.notesTitle = null;
    activity.termsLayout = null;
    activity.headerFooterSection = null;
    activity.discountTypeInput = null;
    activity.itemDiscountTypeInput = null;
    activity.itemDiscountLayout = null;
    activity.transactionDiscountLayout = null;
    activity.itemDiscountPercentInput = null;
    activity.itemDiscountAmountInput = null;
    activity.itemTaxRecycler = null;
    activity.itemDiscountText = null;
    activity.taxTitleText = null;
    activity.taxSubtitleText = null;
    activity.otherChargeSection = null;
    activity.otherChargeRow = null;
    activity.otherChargeTotalText = null;
    activity.otherChargeContent = null;
    activity.otherChargeRecycler = null;
    activity.addOtherChargeButton = null;
    activity.customFieldSection = null;
    activity.customFieldRow = null;
    activity.customFieldContent = null;
    activity.customFieldRecycler = null;
    activity.customFieldTitle = null;
    activity.addCustomFieldButton = null;
    activity.poNumberInput = null;
    activity.poDateText = null;
    activity.poSection = null;
    activity.notesSection = null;
    activity.showHideFieldButton = null;
    // mainLayout is cleared like the rest, even though it was bound from RoundOffRl rather than a
    // root layout.
    activity.mainLayout = null;
    activity.roundOffInput = null;
    activity.decreaseRadio = null;
    activity.increaseRadio = null;

    // Removing the listener drops the anonymous class and with it the captured activity. The view
    // can only be reached through this field, so the listener must be cleared before the field is
    // set to null.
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
    // The click-only views start here. No activity field points to them, so these binder fields
    // are the only way unbind can clear their listeners.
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
    // This is the last view reference the binder holds; after it, the binder keeps no view at all.
    roundOffLabelTvView.setOnClickListener(null);
    roundOffLabelTvView = null;
  }
}
