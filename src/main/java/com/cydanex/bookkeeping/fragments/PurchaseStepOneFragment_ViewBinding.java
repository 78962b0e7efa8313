package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Binds PurchaseStepOneFragment to its layout. The constructor fills the fragment's view fields
 * and routes clicks on 37 views to one handler. Twenty-two of those views are also fragment
 * fields, and fifteen are click-only. unbind reverses both.
 */
public class PurchaseStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs and null afterwards. unbind relies on this to
   * reject a second call.
   */
  private PurchaseStepOneFragment target;

  /**
   * Each of these holds one view that received a click listener in the constructor, so unbind can
   * remove it. Adding a click binding means adding a field here, assigning it in the constructor,
   * and clearing both the listener and the field in unbind.
   */
  private View invoiceNoView;
  private View addMoreProductsView;
  private View addProductItemView;
  private View removeProductLayoutView;

  private View saveAsCreditView;

  private View saveView;

  private View deleteView;

  private View moreInfoView;

  private View discountTaxView;

  private View tAndCView;

  private View headerFooterSignView;

  private View customDueDateView;

  private View customFieldView;

  private View editClientView;

  private View addCustomFieldView;

  private View brcScanModeView;

  private View productView;

  private View newBarcodeScanView;

  private View addMoreFieldView;

  private View otherChargesView;

  private View addOtherChargesView;

  private View invoiceDateView;

  /**
   * cancelView through doneBluetoothScanNewView hold views that get a click handler but no
   * fragment field. They exist so unbind can reach those views again.
   */
  private View cancelView;

  private View selectAccountView;

  private View nextView;

  private View attachmentView;

  private View notesView;

  private View headerFooterTextView;

  private View headerFooterView;

  private View signatureView;

  private View addTermsView;

  private View discountTaxSettingView;

  private View roundOffLabelView;

  private View dueDateView;

  private View doneBluetoothScanView;

  private View doneBuiltInScanView;

  private View doneBluetoothScanNewView;

  /**
   * Neither argument is checked for null. target receives every field and listener, and every call
   * below is given source, so source must be the root that contains all of these ids.
   */
  public PurchaseStepOneFragment_ViewBinding(final PurchaseStepOneFragment target, View source) {
    this.target = target;

    // Reassigned before every binding, so no listener can capture it. The listeners use only the
    // final target and their src argument, which is why each click reports its own view.
    View view;
    // For clickable fields, one view serves three roles: the fragment field, the copy kept here
    // for unbind, and the owner of the listener. The string names both the field and
    // onButtonClick, so update it when either is renamed. The same pattern repeats for every
    // clickable field below.
    view = q1.c_2.c(source, R.id.invoiceNoTv, "field 'invoiceNoTv' and method 'onButtonClick'");
    target.invoiceNoTv = q1.c_2.b(view, R.id.invoiceNoTv, "field 'invoiceNoTv'", TextView.class);
    invoiceNoView = view;
    // All 37 listeners forward to the same target.onButtonClick(src) and pass only the clicked
    // view. That method has to tell the controls apart from src alone, so changing a layout id
    // also changes what it receives.
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    // Views bound without a click handler are stored only in the fragment. This class keeps no
    // copy, so unbind only nulls the fragment field for them.
    target.discountAmountEdt = q1.c_2.d(source, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
    target.invoiceDateTv = q1.c_2.d(source, R.id.invoiceDateTv, "field 'invoiceDateTv'", TextView.class);
    target.discountPercentageEdt = q1.c_2.d(source, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
    target.amountTotalTv = q1.c_2.d(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    target.selectedProductListRv = q1.c_2.d(source, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
    target.clientOrgName = q1.c_2.d(source, R.id.clientOrgName, "field 'clientOrgName'", AutoCompleteTextView.class);
    view = q1.c_2.c(source, R.id.addMoreProducts, "field 'addMoreProducts' and method 'onButtonClick'");
    target.addMoreProducts = q1.c_2.b(view, R.id.addMoreProducts, "field 'addMoreProducts'", LinearLayout.class);
    addMoreProductsView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.clientDetailsLayout = q1.c_2.d(source, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
    target.productAmountEdt = q1.c_2.d(source, R.id.productAmountEdt, "field 'productAmountEdt'", DecimalEditText.class);
    // invoiceRequiredSwitch is bound with CheckBox.class despite its name, while inventorySwitch
    // below uses SwitchCompat.class. Replacing either widget in the layout means changing the
    // class argument here too.
    target.invoiceRequiredSwitch = q1.c_2.d(source, R.id.invoiceRequiredSwitch, "field 'invoiceRequiredSwitch'", CheckBox.class);
    target.totalProductAmountTv = q1.c_2.d(source, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
    target.clientAddressTv = q1.c_2.d(source, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
    target.clientDeliveryAddress = q1.c_2.d(source, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
    target.clientContactTv = q1.c_2.d(source, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
    target.clientEmailTv = q1.c_2.d(source, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
    target.selectedAccountTv = q1.c_2.d(source, R.id.selectedAccountTv, "field 'selectedAccountTv'", TextView.class);
    target.clientSelectorRl = q1.c_2.d(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    target.discountTotalTv = q1.c_2.d(source, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
    target.taxListRv = q1.c_2.d(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    target.productLayoutRl = q1.c_2.d(source, R.id.productLayoutRl, "field 'productLayoutRl'", LinearLayout.class);
    target.productRateInpL = q1.c_2.d(source, R.id.productRateInpL, "field 'productRateInpL'", TextInputLayout.class);
    target.productQtyTxtInpL = q1.c_2.d(source, R.id.productQtyTxtInpL, "field 'productQtyTxtInpL'", TextInputLayout.class);
    target.productNameTxtInpL = q1.c_2.d(source, R.id.productNameTxtInpL, "field 'productNameTxtInpL'", TextInputLayout.class);
    target.productItemNameAutoEdt = q1.c_2.d(source, R.id.productItemNameAutoEdt, "field 'productItemNameAutoEdt'", AutoCompleteTextView.class);
    target.productQtyEdt = q1.c_2.d(source, R.id.productQtyEdt, "field 'productQtyEdt'", DecimalEditText.class);
    target.productRateEdt = q1.c_2.d(source, R.id.productRateEdt, "field 'productRateEdt'", DecimalEditText.class);
    view = q1.c_2.c(source, R.id.addProductItemBtn, "field 'addProductItemBtn' and method 'onButtonClick'");
    target.addProductItemBtn = q1.c_2.b(view, R.id.addProductItemBtn, "field 'addProductItemBtn'", LinearLayout.class);
    addProductItemView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.productDescEdt = q1.c_2.d(source, R.id.productDescEdt, "field 'productDescEdt'", EditText.class);
    target.productUnitEdt = q1.c_2.d(source, R.id.productUnitEdt, "field 'productUnitEdt'", EditText.class);
    view = q1.c_2.c(source, R.id.removeProductLayoutImg, "field 'removeProductLayoutImg' and method 'onButtonClick'");
    target.removeProductLayoutImg = q1.c_2.b(view, R.id.removeProductLayoutImg, "field 'removeProductLayoutImg'", ImageView.class);
    removeProductLayoutView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.productSelectionTv = q1.c_2.d(source, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
    target.inventorySwitch = q1.c_2.d(source, R.id.inventorySwitch, "field 'inventorySwitch'", SwitchCompat.class);
    // The dividers here and below (tAndCRlDivider, headerFooterSignLlDivider, add_item_below_div)
    // use the call that takes no class argument. Its result is the same kind the clickable
    // bindings assign to a plain View, so any widget at those ids fits.
    target.dividerInventory = q1.c_2.c(source, R.id.dividerInventory, "field 'dividerInventory'");
    target.manageInventoryLayout = q1.c_2.d(source, R.id.manageInventoryLayout, "field 'manageInventoryLayout'", LinearLayout.class);
    target.inventoryOpeningDate = q1.c_2.d(source, R.id.inventoryOpeningDate, "field 'inventoryOpeningDate'", TextView.class);
    target.minimumStockEdt = q1.c_2.d(source, R.id.minimumStockEdt, "field 'minimumStockEdt'", DecimalEditText.class);
    target.openingStockRateEdt = q1.c_2.d(source, R.id.openingStockRateEdt, "field 'openingStockRateEdt'", DecimalEditText.class);
    target.openingStockEdt = q1.c_2.d(source, R.id.openingStockEdt, "field 'openingStockEdt'", DecimalEditText.class);
    target.inventoryViewLayout = q1.c_2.d(source, R.id.inventoryViewLayout, "field 'inventoryViewLayout'", LinearLayout.class);
    target.invoiceTotalPaidRl = q1.c_2.d(source, R.id.invoiceTotalPaidRl, "field 'invoiceTotalPaidRl'", RelativeLayout.class);
    target.invoiceTotalPaidTv = q1.c_2.d(source, R.id.invoiceTotalPaidTv, "field 'invoiceTotalPaidTv'", TextView.class);
    target.invoiceBalanceRl = q1.c_2.d(source, R.id.invoiceBalanceRl, "field 'invoiceBalanceRl'", RelativeLayout.class);
    view = q1.c_2.c(source, R.id.saveAsCreditClick, "field 'saveAsCreditClick' and method 'onButtonClick'");
    target.saveAsCreditClick = q1.c_2.b(view, R.id.saveAsCreditClick, "field 'saveAsCreditClick'", LinearLayout.class);
    saveAsCreditView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.saveClick, "field 'saveClick' and method 'onButtonClick'");
    target.saveClick = q1.c_2.b(view, R.id.saveClick, "field 'saveClick'", LinearLayout.class);
    saveView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.invoiceBalanceTv = q1.c_2.d(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    target.discountDropDown = q1.c_2.d(source, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
    target.clientNameTv = q1.c_2.d(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.organisationLayout = q1.c_2.d(source, R.id.organisationLayout, "field 'organisationLayout'", LinearLayout.class);
    target.clientSelectedLayout = q1.c_2.d(source, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    target.addProductRL = q1.c_2.d(source, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
    view = q1.c_2.c(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    target.deleteClick = q1.c_2.b(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.discountTaxBodyLL = q1.c_2.d(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    target.saveTv = q1.c_2.d(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.itemCountTv = q1.c_2.d(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    // The field is spelled totaldiscountTaxAmountTv, but the id is totalDiscountTaxAmountTv with a
    // capital D. A search on one spelling misses the other.
    target.totaldiscountTaxAmountTv = q1.c_2.d(source, R.id.totalDiscountTaxAmountTv, "field 'totaldiscountTaxAmountTv'", TextView.class);
    view = q1.c_2.c(source, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
    target.moreInfo = q1.c_2.b(view, R.id.moreInfo, "field 'moreInfo'", TextView.class);
    moreInfoView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
    target.discountTaxRl = q1.c_2.b(view, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
    discountTaxView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    // Field and id differ here: paidTitleTv reads the view with id adjustedAgainstInvoiceTitleTv.
    // Renaming that id means changing this R.id reference, not the field.
    target.paidTitleTv = q1.c_2.d(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'paidTitleTv'", TextView.class);
    target.balanceTitleTv = q1.c_2.d(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    target.discountTitle = q1.c_2.d(source, R.id.discountTitle, "field 'discountTitle'", TextView.class);
    target.attachmentCountTv = q1.c_2.d(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    target.dummyET = q1.c_2.d(source, R.id.dummyET, "field 'dummyET'", EditText.class);
    target.notesTv = q1.c_2.d(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    target.remainingStockTv = q1.c_2.d(source, R.id.remainingStockTv, "field 'remainingStockTv'", TextView.class);
    target.notesEt = q1.c_2.d(source, R.id.notesEt, "field 'notesEt'", EditText.class);
    target.recordSaleLabel = q1.c_2.d(source, R.id.recordSaleLabel, "field 'recordSaleLabel'", TextView.class);
    target.headerFooterTick = q1.c_2.d(source, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
    target.headerFooterSignPlusIconSign = q1.c_2.d(source, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
    target.headerFooterSignDetails = q1.c_2.d(source, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
    target.addHeaderFooterSignTv = q1.c_2.d(source, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
    target.headerFooterSignTv = q1.c_2.d(source, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
    target.plusIconSign = q1.c_2.d(source, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
    target.signatureTick = q1.c_2.d(source, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
    target.addSignatureTv = q1.c_2.d(source, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    target.tAndCSelectionTv = q1.c_2.d(source, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
    target.tAndCListRv = q1.c_2.d(source, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
    target.tAndCListLl = q1.c_2.d(source, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
    view = q1.c_2.c(source, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
    target.tAndCRl = q1.c_2.b(view, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
    tAndCView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.tAndCRlDivider = q1.c_2.c(source, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
    view = q1.c_2.c(source, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
    target.headerFooterSignLl = q1.c_2.b(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
    headerFooterSignView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.headerFooterSignLlDivider = q1.c_2.c(source, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
    target.attachmentLl = q1.c_2.d(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    target.termsConditionLl = q1.c_2.d(source, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
    target.headerFooterSignatureLl = q1.c_2.d(source, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
    target.prodDiscountLL = q1.c_2.d(source, R.id.prodDiscountLL, "field 'prodDiscountLL'", LinearLayout.class);
    target.prodDiscountPercentageEdt = q1.c_2.d(source, R.id.prodDiscountPercentageEdt, "field 'prodDiscountPercentageEdt'", DecimalEditText.class);
    target.prodDiscountAmountEdt = q1.c_2.d(source, R.id.prodDiscountAmountEdt, "field 'prodDiscountAmountEdt'", DecimalEditText.class);
    target.productDiscountDropDown = q1.c_2.d(source, R.id.productDiscountDropDown, "field 'productDiscountDropDown'", AccountAutoCompleteView.class);
    target.productTaxListRv = q1.c_2.d(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    target.prodDiscountTotalTv = q1.c_2.d(source, R.id.prodDiscountTotalTv, "field 'prodDiscountTotalTv'", TextView.class);
    target.discountLL = q1.c_2.d(source, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
    target.discountTaxTv = q1.c_2.d(source, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
    target.discountTaxSettingTitle = q1.c_2.d(source, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
    target.roundOffAmountDet = q1.c_2.d(source, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
    target.roundOffMinusRb = q1.c_2.d(source, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
    target.roundOffPlusRb = q1.c_2.d(source, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
    target.scrollParent = q1.c_2.d(source, R.id.scrollParent, "field 'scrollParent'", NestedScrollView.class);
    // mDueDateTV reads id dueDateTV. mTvNewDueDate, on the next binding, reads id customDueDateTv.
    // They are two separate views, and only the second gets a click handler.
    target.mDueDateTV = q1.c_2.d(source, R.id.dueDateTV, "field 'mDueDateTV'", TextView.class);
    view = q1.c_2.c(source, R.id.customDueDateTv, "field 'mTvNewDueDate' and method 'onButtonClick'");
    target.mTvNewDueDate = q1.c_2.b(view, R.id.customDueDateTv, "field 'mTvNewDueDate'", TextView.class);
    customDueDateView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.refNoLl = q1.c_2.d(source, R.id.refNoLl, "field 'refNoLl'", LinearLayout.class);
    target.refNoEt = q1.c_2.d(source, R.id.refNoEt, "field 'refNoEt'", EditText.class);
    target.refNoTv = q1.c_2.d(source, R.id.refNoTv, "field 'refNoTv'", TextView.class);
    target.customFieldFullLl = q1.c_2.d(source, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
    view = q1.c_2.c(source, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
    target.customFieldLL = q1.c_2.b(view, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
    customFieldView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.customFieldListLL = q1.c_2.d(source, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
    target.customFieldRV = q1.c_2.d(source, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
    target.customFieldTv = q1.c_2.d(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    view = q1.c_2.c(source, R.id.editClient, "field 'editClient' and method 'onButtonClick'");
    target.editClient = q1.c_2.b(view, R.id.editClient, "field 'editClient'", TextView.class);
    editClientView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
    target.addCustomFieldRl = q1.c_2.b(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
    addCustomFieldView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.barcode_edit_lin_lay = q1.c_2.d(source, R.id.barcode_edit_lin_lay, "field 'barcode_edit_lin_lay'", LinearLayout.class);
    // barcodeView reads the barcode_scanner id and is bound with DecoratedBarcodeView.class. Keep
    // the class argument matching both the field's type and the widget declared at that id.
    target.barcodeView = q1.c_2.d(source, R.id.barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    target.builtInBrScanner_lin_lay = q1.c_2.d(source, R.id.builtInBrScanner_lin_lay, "field 'builtInBrScanner_lin_lay'", LinearLayout.class);
    target.bluetoothScanSplash_lin_lay = q1.c_2.d(source, R.id.bluetoothScanSplash_lin_lay, "field 'bluetoothScanSplash_lin_lay'", LinearLayout.class);
    target.bluetoothScanProductName = q1.c_2.d(source, R.id.bluetoothScanProductName, "field 'bluetoothScanProductName'", TextView.class);
    target.bluetoothScanProdNameDesc = q1.c_2.d(source, R.id.bluetoothScanProdNameDesc, "field 'bluetoothScanProdNameDesc'", TextView.class);
    target.edt_barcode = q1.c_2.d(source, R.id.edt_barcode, "field 'edt_barcode'", EditText.class);
    view = q1.c_2.c(source, R.id.brc_scan_mode_btn, "field 'brc_scan_mode_btn' and method 'onButtonClick'");
    target.brc_scan_mode_btn = q1.c_2.b(view, R.id.brc_scan_mode_btn, "field 'brc_scan_mode_btn'", LinearLayout.class);
    brcScanModeView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.bluetoothScannerRelLay = q1.c_2.d(source, R.id.bluetoothScannerRelLay, "field 'bluetoothScannerRelLay'", RelativeLayout.class);
    target.builtInScanProductName = q1.c_2.d(source, R.id.builtInScanProductName, "field 'builtInScanProductName'", TextView.class);
    target.add_item_below_div = q1.c_2.c(source, R.id.add_item_below_div, "field 'add_item_below_div'");
    target.bluetoothScanBrEdtTxt = q1.c_2.d(source, R.id.bluetoothScanBrEdtTxt, "field 'bluetoothScanBrEdtTxt'", EditText.class);
    view = q1.c_2.c(source, R.id.productRl, "field 'productRl' and method 'onButtonClick'");
    target.productRl = q1.c_2.b(view, R.id.productRl, "field 'productRl'", RelativeLayout.class);
    productView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.newBarcodeScanLinLay, "field 'newBarcodeScanLinLay' and method 'onButtonClick'");
    target.newBarcodeScanLinLay = q1.c_2.b(view, R.id.newBarcodeScanLinLay, "field 'newBarcodeScanLinLay'", LinearLayout.class);
    newBarcodeScanView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.bluetoothScannerRelLay_new = q1.c_2.d(source, R.id.bluetoothScannerRelLay_new, "field 'bluetoothScannerRelLay_new'", RelativeLayout.class);
    target.edt_bluetooth_barcode_new = q1.c_2.d(source, R.id.edt_bluetooth_barcode_new, "field 'edt_bluetooth_barcode_new'", EditText.class);
    // Both indicators come from ids ending in ScanningView, not ScanningIndicator. The _new views
    // form a second, parallel bluetooth set, together with bluetoothScannerRelLay_new,
    // edt_bluetooth_barcode_new and doneButtonBluetoothScan_new. Each must keep its own id
    // distinct from the original set.
    target.bluetoothScanningIndicator = q1.c_2.d(source, R.id.bluetoothScanningView, "field 'bluetoothScanningIndicator'", ScanningIndicator.class);
    target.bluetoothScanningIndicator_new = q1.c_2.d(source, R.id.bluetoothScanningView_new, "field 'bluetoothScanningIndicator_new'", ScanningIndicator.class);
    target.notesFullLl = q1.c_2.d(source, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
    view = q1.c_2.c(source, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
    target.addMoreField = q1.c_2.b(view, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
    addMoreFieldView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.otherChargeAllBodyLL = q1.c_2.d(source, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
    view = q1.c_2.c(source, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
    target.otherChargesRl = q1.c_2.b(view, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
    otherChargesView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.totalOtherChargesTv = q1.c_2.d(source, R.id.totalOtherChargesTv, "field 'totalOtherChargesTv'", TextView.class);
    target.otherChargesBodyLL = q1.c_2.d(source, R.id.otherChargesBodyLL, "field 'otherChargesBodyLL'", LinearLayout.class);
    target.otherChargesRv = q1.c_2.d(source, R.id.otherChargesRv, "field 'otherChargesRv'", RecyclerView.class);
    view = q1.c_2.c(source, R.id.addOtherChargesRl, "field 'addOtherChargesRl' and method 'onButtonClick'");
    target.addOtherChargesRl = q1.c_2.b(view, R.id.addOtherChargesRl, "field 'addOtherChargesRl'", RelativeLayout.class);
    addOtherChargesView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.signatureTv = q1.c_2.d(source, R.id.signatureTv, "field 'signatureTv'", TextView.class);
    view = q1.c_2.c(source, R.id.invoiceDateRl, "field 'invoiceDateRl' and method 'onButtonClick'");
    target.invoiceDateRl = q1.c_2.b(view, R.id.invoiceDateRl, "field 'invoiceDateRl'", RelativeLayout.class);
    invoiceDateView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    target.RoundOffRl = q1.c_2.d(source, R.id.RoundOffRl, "field 'RoundOffRl'", RelativeLayout.class);
    // From here on, views are bound for clicks only and the fragment gets no field for them. The
    // view kept in this class is the sole reference, and unbind depends on it to detach the
    // listener.
    view = q1.c_2.c(source, R.id.cancelClick, "method 'onButtonClick'");
    cancelView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.selectAccountLayout, "method 'onButtonClick'");
    selectAccountView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.nextClick, "method 'onButtonClick'");
    nextView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.attachmentRl, "method 'onButtonClick'");
    attachmentView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.notesLl, "method 'onButtonClick'");
    notesView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.headerFooterTv, "method 'onButtonClick'");
    headerFooterTextView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.headerFooterRl, "method 'onButtonClick'");
    headerFooterView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.signatureRl, "method 'onButtonClick'");
    signatureView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.addTamdCTv, "method 'onButtonClick'");
    addTermsView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    discountTaxSettingView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.roundOffLabelTv, "method 'onButtonClick'");
    roundOffLabelView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.dueDateClick, "method 'onButtonClick'");
    dueDateView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    // Three done buttons, for bluetooth, built-in and the _new bluetooth set, all go to the same
    // handler. Each still needs its own stored view, because each has its own listener to clear.
    view = q1.c_2.c(source, R.id.doneButtonBluetoothScan, "method 'onButtonClick'");
    doneBluetoothScanView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.doneButtonBuiltInScan, "method 'onButtonClick'");
    doneBuiltInScanView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
    view = q1.c_2.c(source, R.id.doneButtonBluetoothScan_new, "method 'onButtonClick'");
    doneBluetoothScanNewView = view;
    view.setOnClickListener(new q1.b_2() {
      @Override
      public void b(View src) {
        target.onButtonClick(src);
      }
    });
  }

  /**
   * After this returns, every view field on the fragment is null and no listener set here remains.
   * Fragment code that reads those fields afterwards gets null.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines, while the resets below
    // still need the fragment.
    PurchaseStepOneFragment target = this.target;
    // A second call finds target already null and throws here, before touching any field. Unbind
    // must therefore run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset. If a later line throws, the binding still counts as
    // unbound, and a retry stops at the check above instead of running the resets again.
    this.target = null;

    // Every field set in the constructor is reset here, in a different order from the
    // constructor's. A binding added above needs a matching reset here, or the fragment keeps that
    // view after unbinding.
    target.clientContactTv = null;
    target.clientEmailTv = null;
    target.discountTotalTv = null;
    target.selectedAccountTv = null;
    target.clientSelectorRl = null;
    target.taxListRv = null;
    target.addProductRL = null;
    target.productLayoutRl = null;
    target.productRateInpL = null;
    target.productQtyTxtInpL = null;
    target.productNameTxtInpL = null;
    target.productItemNameAutoEdt = null;
    target.productQtyEdt = null;
    target.productRateEdt = null;
    target.addProductItemBtn = null;
    target.productDescEdt = null;
    target.productUnitEdt = null;
    target.removeProductLayoutImg = null;
    target.productSelectionTv = null;
    target.inventorySwitch = null;
    target.dividerInventory = null;
    target.manageInventoryLayout = null;
    target.inventoryOpeningDate = null;
    target.minimumStockEdt = null;
    target.openingStockRateEdt = null;
    target.openingStockEdt = null;
    target.inventoryViewLayout = null;
    target.invoiceTotalPaidRl = null;
    target.invoiceTotalPaidTv = null;
    target.invoiceBalanceRl = null;
    target.saveAsCreditClick = null;
    target.saveClick = null;
    target.invoiceBalanceTv = null;
    target.invoiceDateTv = null;
    target.clientOrgName = null;
    target.discountDropDown = null;
    target.clientNameTv = null;
    target.organisationLayout = null;
    target.clientSelectedLayout = null;
    target.invoiceNoTv = null;
    target.addMoreProducts = null;
    target.deleteClick = null;
    target.discountPercentageEdt = null;
    target.discountAmountEdt = null;
    target.discountTaxBodyLL = null;
    target.saveTv = null;
    target.amountTotalTv = null;
    target.itemCountTv = null;
    target.totaldiscountTaxAmountTv = null;
    target.selectedProductListRv = null;
    target.moreInfo = null;
    target.discountTaxRl = null;
    target.invoiceRequiredSwitch = null;
    target.clientDetailsLayout = null;
    target.totalProductAmountTv = null;
    target.clientAddressTv = null;
    target.clientDeliveryAddress = null;
    target.productAmountEdt = null;
    target.paidTitleTv = null;
    target.balanceTitleTv = null;
    target.discountTitle = null;
    target.attachmentCountTv = null;
    target.dummyET = null;
    target.notesTv = null;
    target.remainingStockTv = null;
    target.notesEt = null;
    target.recordSaleLabel = null;
    target.headerFooterTick = null;
    target.headerFooterSignPlusIconSign = null;
    target.headerFooterSignDetails = null;
    target.addHeaderFooterSignTv = null;
    target.headerFooterSignTv = null;
    target.plusIconSign = null;
    target.signatureTick = null;
    target.addSignatureTv = null;
    target.tAndCSelectionTv = null;
    target.tAndCListRv = null;
    target.tAndCListLl = null;
    target.tAndCRl = null;
    target.tAndCRlDivider = null;
    target.headerFooterSignLl = null;
    target.headerFooterSignLlDivider = null;
    target.attachmentLl = null;
    target.termsConditionLl = null;
    target.headerFooterSignatureLl = null;
    target.prodDiscountLL = null;
    target.prodDiscountPercentageEdt = null;
    target.prodDiscountAmountEdt = null;
    target.productDiscountDropDown = null;
    target.productTaxListRv = null;
    target.prodDiscountTotalTv = null;
    target.discountLL = null;
    target.discountTaxTv = null;
    target.discountTaxSettingTitle = null;
    target.roundOffAmountDet = null;
    target.roundOffMinusRb = null;
    target.roundOffPlusRb = null;
    target.scrollParent = null;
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
    target.editClient = null;
    target.addCustomFieldRl = null;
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
    target.add_item_below_div = null;
    target.bluetoothScanBrEdtTxt = null;
    target.productRl = null;
    target.newBarcodeScanLinLay = null;
    target.bluetoothScannerRelLay_new = null;
    target.edt_bluetooth_barcode_new = null;
    target.bluetoothScanningIndicator = null;
    target.bluetoothScanningIndicator_new = null;
    target.notesFullLl = null;
    target.addMoreField = null;
    target.otherChargeAllBodyLL = null;
    target.otherChargesRl = null;
    target.totalOtherChargesTv = null;
    target.otherChargesBodyLL = null;
    target.otherChargesRv = null;
    target.addOtherChargesRl = null;
    target.signatureTv = null;
    target.invoiceDateRl = null;
    target.RoundOffRl = null;

    // Listeners are cleared through this class's own copies, not the fragment's fields. Those
    // fields were nulled just above, and fifteen clickable views (cancel through the three done
    // buttons) never had a fragment field. Each anonymous listener holds the final target, so a
    // listener left attached would keep the fragment reachable from its old view hierarchy.
    invoiceNoView.setOnClickListener(null);
    invoiceNoView = null;
    addMoreProductsView.setOnClickListener(null);
    addMoreProductsView = null;
    addProductItemView.setOnClickListener(null);
    addProductItemView = null;
    removeProductLayoutView.setOnClickListener(null);
    removeProductLayoutView = null;
    saveAsCreditView.setOnClickListener(null);
    saveAsCreditView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    discountTaxView.setOnClickListener(null);
    discountTaxView = null;
    tAndCView.setOnClickListener(null);
    tAndCView = null;
    headerFooterSignView.setOnClickListener(null);
    headerFooterSignView = null;
    customDueDateView.setOnClickListener(null);
    customDueDateView = null;
    customFieldView.setOnClickListener(null);
    customFieldView = null;
    editClientView.setOnClickListener(null);
    editClientView = null;
    addCustomFieldView.setOnClickListener(null);
    addCustomFieldView = null;
    brcScanModeView.setOnClickListener(null);
    brcScanModeView = null;
    productView.setOnClickListener(null);
    productView = null;
    newBarcodeScanView.setOnClickListener(null);
    newBarcodeScanView = null;
    addMoreFieldView.setOnClickListener(null);
    addMoreFieldView = null;
    otherChargesView.setOnClickListener(null);
    otherChargesView = null;
    addOtherChargesView.setOnClickListener(null);
    addOtherChargesView = null;
    invoiceDateView.setOnClickListener(null);
    invoiceDateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    selectAccountView.setOnClickListener(null);
    selectAccountView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    attachmentView.setOnClickListener(null);
    attachmentView = null;
    notesView.setOnClickListener(null);
    notesView = null;
    headerFooterTextView.setOnClickListener(null);
    headerFooterTextView = null;
    headerFooterView.setOnClickListener(null);
    headerFooterView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    addTermsView.setOnClickListener(null);
    addTermsView = null;
    discountTaxSettingView.setOnClickListener(null);
    discountTaxSettingView = null;
    roundOffLabelView.setOnClickListener(null);
    roundOffLabelView = null;
    dueDateView.setOnClickListener(null);
    dueDateView = null;
    doneBluetoothScanView.setOnClickListener(null);
    doneBluetoothScanView = null;
    doneBuiltInScanView.setOnClickListener(null);
    doneBuiltInScanView = null;
    doneBluetoothScanNewView.setOnClickListener(null);
    doneBluetoothScanNewView = null;
  }
}
