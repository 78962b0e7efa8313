/*
 * Binds a layout's views to a PurchaseStepOneFragment. The constructor looks up each required view
 * by resource id inside a root view, casts it to the widget type the fragment field declares, and
 * stores it on the fragment. Clickable views get a debounced listener, and each of those listeners
 * forwards the tapped view to the fragment's single onButtonClick method, which has to tell the
 * taps apart by the view it receives. The binding keeps its own reference to every clickable view
 * so that unbind can detach the listeners later. The order of use is fixed: construct once while
 * the fragment's view exists, then call unbind once when that view is torn down; a second unbind
 * throws.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object decides when the fragment's
 * view references and click listeners are released; nothing in this class runs after construction
 * until unbind is called.
 */
public class PurchaseStepOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, set in the constructor and cleared by unbind; its being null is how
   * unbind detects that it already ran.
   */
  private PurchaseStepOneFragment target;

  /**
   * Each of these View fields holds one clickable view found in the constructor, kept only so
   * unbind can remove its click listener. For some of them the fragment also gets its own typed
   * reference, such as invoiceNoTv alongside invoiceNoView, and for others it gets none.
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
   * From here down the held views are bound for clicks only: the constructor never assigns them to
   * a fragment field, so this binding is the only place that keeps them and unbind is the only
   * code that detaches their listeners.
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
   * Performs the whole binding in one pass over source, which must be the inflated root that
   * contains every id used below. Each lookup is required, so a layout missing one of these ids,
   * or holding one as an incompatible widget type, makes the constructor throw; fields and
   * listeners set before the failing lookup are not rolled back. The target parameter is final
   * because the anonymous listeners capture it.
   */
  public PurchaseStepOneFragment_ViewBinding(final PurchaseStepOneFragment target, View source) {
    this.target = target;

    // One scratch variable reused for every view that needs both a field and a click listener; it
    // is reassigned before each use, so its value after one block has no bearing on the next.
    View view;
    // Utils.findRequiredView searches source for the id and throws an IllegalStateException
    // carrying this description when nothing is found, so the quoted text only shapes that error
    // message and is not a lookup key.
    view = Utils.findRequiredView(source, R.id.invoiceNoTv, "field 'invoiceNoTv' and method 'onButtonClick'");
    // castView checks the found view against TextView and throws if the layout declares an
    // unrelated widget at this id; a TextView subclass passes. The result goes into the fragment's
    // field so fragment code can change the text directly.
    target.invoiceNoTv = Utils.castView(view, R.id.invoiceNoTv, "field 'invoiceNoTv'", TextView.class);
    // Held separately so unbind can still detach the listener after the fragment's own field has
    // been nulled.
    invoiceNoView = view;
    // Butter Knife's DebouncingOnClickListener drops a tap that arrives while a previous debounced
    // tap is still being handled, so a rapid double tap on this or another debounced view yields a
    // single onButtonClick call; doClick takes the place of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        // Passes the tapped view itself rather than an id. Since each listener in this class calls
        // this same method, adding a new clickable id here also needs a matching case in the
        // fragment's onButtonClick, or the tap does nothing useful.
        target.onButtonClick(src);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need a field
    // but no listener. DecimalEditText comes from the app's widgits package, so the layout must
    // declare that class or a subclass at discountAmountEdt; a plain EditText would fail the cast.
    target.discountAmountEdt = Utils.findRequiredViewAsType(source, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
    target.invoiceDateTv = Utils.findRequiredViewAsType(source, R.id.invoiceDateTv, "field 'invoiceDateTv'", TextView.class);
    target.discountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
    target.amountTotalTv = Utils.findRequiredViewAsType(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
    // RecyclerView fields are only located here; this binding sets no adapter or layout manager on
    // selectedProductListRv or the other lists.
    target.selectedProductListRv = Utils.findRequiredViewAsType(source, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
    target.clientOrgName = Utils.findRequiredViewAsType(source, R.id.clientOrgName, "field 'clientOrgName'", AutoCompleteTextView.class);
    // addMoreProducts is both a field and a click target; the fragment receives it typed as
    // LinearLayout, so the layout entry must be a LinearLayout or subclass even though it acts as
    // a button.
    view = Utils.findRequiredView(source, R.id.addMoreProducts, "field 'addMoreProducts' and method 'onButtonClick'");
    target.addMoreProducts = Utils.castView(view, R.id.addMoreProducts, "field 'addMoreProducts'", LinearLayout.class);
    addMoreProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.clientDetailsLayout = Utils.findRequiredViewAsType(source, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
    target.productAmountEdt = Utils.findRequiredViewAsType(source, R.id.productAmountEdt, "field 'productAmountEdt'", DecimalEditText.class);
    // Despite its name, invoiceRequiredSwitch is bound as a CheckBox; a SwitchCompat at this id
    // would fail the cast because SwitchCompat is not a CheckBox. The inventorySwitch field
    // further down is the one bound as SwitchCompat.
    target.invoiceRequiredSwitch = Utils.findRequiredViewAsType(source, R.id.invoiceRequiredSwitch, "field 'invoiceRequiredSwitch'", CheckBox.class);
    target.totalProductAmountTv = Utils.findRequiredViewAsType(source, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
    target.clientAddressTv = Utils.findRequiredViewAsType(source, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
    target.clientDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
    target.clientContactTv = Utils.findRequiredViewAsType(source, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
    target.clientEmailTv = Utils.findRequiredViewAsType(source, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
    target.selectedAccountTv = Utils.findRequiredViewAsType(source, R.id.selectedAccountTv, "field 'selectedAccountTv'", TextView.class);
    target.clientSelectorRl = Utils.findRequiredViewAsType(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
    target.discountTotalTv = Utils.findRequiredViewAsType(source, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
    target.taxListRv = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
    target.productLayoutRl = Utils.findRequiredViewAsType(source, R.id.productLayoutRl, "field 'productLayoutRl'", LinearLayout.class);
    // The three TextInputLayout wrappers are bound from their own ids, separately from the edit
    // fields inside them (productItemNameAutoEdt, productQtyEdt, productRateEdt), so the layout
    // must give both the wrapper and the inner field an id.
    target.productRateInpL = Utils.findRequiredViewAsType(source, R.id.productRateInpL, "field 'productRateInpL'", TextInputLayout.class);
    target.productQtyTxtInpL = Utils.findRequiredViewAsType(source, R.id.productQtyTxtInpL, "field 'productQtyTxtInpL'", TextInputLayout.class);
    target.productNameTxtInpL = Utils.findRequiredViewAsType(source, R.id.productNameTxtInpL, "field 'productNameTxtInpL'", TextInputLayout.class);
    // Like clientOrgName above, productItemNameAutoEdt is a plain AutoCompleteTextView; this
    // binding sets no adapter or threshold on either.
    target.productItemNameAutoEdt = Utils.findRequiredViewAsType(source, R.id.productItemNameAutoEdt, "field 'productItemNameAutoEdt'", AutoCompleteTextView.class);
    target.productQtyEdt = Utils.findRequiredViewAsType(source, R.id.productQtyEdt, "field 'productQtyEdt'", DecimalEditText.class);
    target.productRateEdt = Utils.findRequiredViewAsType(source, R.id.productRateEdt, "field 'productRateEdt'", DecimalEditText.class);
    view = Utils.findRequiredView(source, R.id.addProductItemBtn, "field 'addProductItemBtn' and method 'onButtonClick'");
    target.addProductItemBtn = Utils.castView(view, R.id.addProductItemBtn, "field 'addProductItemBtn'", LinearLayout.class);
    addProductItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.productDescEdt = Utils.findRequiredViewAsType(source, R.id.productDescEdt, "field 'productDescEdt'", EditText.class);
    target.productUnitEdt = Utils.findRequiredViewAsType(source, R.id.productUnitEdt, "field 'productUnitEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.removeProductLayoutImg, "field 'removeProductLayoutImg' and method 'onButtonClick'");
    target.removeProductLayoutImg = Utils.castView(view, R.id.removeProductLayoutImg, "field 'removeProductLayoutImg'", ImageView.class);
    removeProductLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.productSelectionTv = Utils.findRequiredViewAsType(source, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
    target.inventorySwitch = Utils.findRequiredViewAsType(source, R.id.inventorySwitch, "field 'inventorySwitch'", SwitchCompat.class);
    // Bound with findRequiredView and no cast, so any View at dividerInventory is accepted and the
    // fragment field is a plain View; tAndCRlDivider, headerFooterSignLlDivider and
    // add_item_below_div are bound the same way.
    target.dividerInventory = Utils.findRequiredView(source, R.id.dividerInventory, "field 'dividerInventory'");
    target.manageInventoryLayout = Utils.findRequiredViewAsType(source, R.id.manageInventoryLayout, "field 'manageInventoryLayout'", LinearLayout.class);
    target.inventoryOpeningDate = Utils.findRequiredViewAsType(source, R.id.inventoryOpeningDate, "field 'inventoryOpeningDate'", TextView.class);
    target.minimumStockEdt = Utils.findRequiredViewAsType(source, R.id.minimumStockEdt, "field 'minimumStockEdt'", DecimalEditText.class);
    target.openingStockRateEdt = Utils.findRequiredViewAsType(source, R.id.openingStockRateEdt, "field 'openingStockRateEdt'", DecimalEditText.class);
    target.openingStockEdt = Utils.findRequiredViewAsType(source, R.id.openingStockEdt, "field 'openingStockEdt'", DecimalEditText.class);
    target.inventoryViewLayout = Utils.findRequiredViewAsType(source, R.id.inventoryViewLayout, "field 'inventoryViewLayout'", LinearLayout.class);
    target.invoiceTotalPaidRl = Utils.findRequiredViewAsType(source, R.id.invoiceTotalPaidRl, "field 'invoiceTotalPaidRl'", RelativeLayout.class);
    target.invoiceTotalPaidTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalPaidTv, "field 'invoiceTotalPaidTv'", TextView.class);
    target.invoiceBalanceRl = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceRl, "field 'invoiceBalanceRl'", RelativeLayout.class);
    // The save-as-credit and save entries are separate ids that both end in onButtonClick, each
    // with its own held view so unbind detaches each listener on its own.
    view = Utils.findRequiredView(source, R.id.saveAsCreditClick, "field 'saveAsCreditClick' and method 'onButtonClick'");
    target.saveAsCreditClick = Utils.castView(view, R.id.saveAsCreditClick, "field 'saveAsCreditClick'", LinearLayout.class);
    saveAsCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveClick, "field 'saveClick' and method 'onButtonClick'");
    target.saveClick = Utils.castView(view, R.id.saveClick, "field 'saveClick'", LinearLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.invoiceBalanceTv = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
    // discountDropDown is typed as the app's AccountAutoCompleteView; productDiscountDropDown
    // further down is bound with the same type, so both layout entries must use that class.
    target.discountDropDown = Utils.findRequiredViewAsType(source, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
    target.organisationLayout = Utils.findRequiredViewAsType(source, R.id.organisationLayout, "field 'organisationLayout'", LinearLayout.class);
    target.clientSelectedLayout = Utils.findRequiredViewAsType(source, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
    target.addProductRL = Utils.findRequiredViewAsType(source, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
    target.deleteClick = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.discountTaxBodyLL = Utils.findRequiredViewAsType(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.itemCountTv = Utils.findRequiredViewAsType(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
    // The field name and the id differ in case here: the fragment field is
    // totaldiscountTaxAmountTv while the layout id is totalDiscountTaxAmountTv, so searching for
    // one spelling will not find the other.
    target.totaldiscountTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.totalDiscountTaxAmountTv, "field 'totaldiscountTaxAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
    target.moreInfo = Utils.castView(view, R.id.moreInfo, "field 'moreInfo'", TextView.class);
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
    target.discountTaxRl = Utils.castView(view, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
    discountTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    // Another name mismatch: the fragment's paidTitleTv is the layout view
    // adjustedAgainstInvoiceTitleTv, and the error text names the field, not the id.
    target.paidTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'paidTitleTv'", TextView.class);
    target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
    target.discountTitle = Utils.findRequiredViewAsType(source, R.id.discountTitle, "field 'discountTitle'", TextView.class);
    target.attachmentCountTv = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
    target.dummyET = Utils.findRequiredViewAsType(source, R.id.dummyET, "field 'dummyET'", EditText.class);
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
    target.remainingStockTv = Utils.findRequiredViewAsType(source, R.id.remainingStockTv, "field 'remainingStockTv'", TextView.class);
    target.notesEt = Utils.findRequiredViewAsType(source, R.id.notesEt, "field 'notesEt'", EditText.class);
    target.recordSaleLabel = Utils.findRequiredViewAsType(source, R.id.recordSaleLabel, "field 'recordSaleLabel'", TextView.class);
    target.headerFooterTick = Utils.findRequiredViewAsType(source, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
    target.headerFooterSignPlusIconSign = Utils.findRequiredViewAsType(source, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
    target.headerFooterSignDetails = Utils.findRequiredViewAsType(source, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
    target.addHeaderFooterSignTv = Utils.findRequiredViewAsType(source, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
    target.headerFooterSignTv = Utils.findRequiredViewAsType(source, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
    target.plusIconSign = Utils.findRequiredViewAsType(source, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
    target.signatureTick = Utils.findRequiredViewAsType(source, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
    target.addSignatureTv = Utils.findRequiredViewAsType(source, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
    target.tAndCSelectionTv = Utils.findRequiredViewAsType(source, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
    target.tAndCListRv = Utils.findRequiredViewAsType(source, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
    target.tAndCListLl = Utils.findRequiredViewAsType(source, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
    target.tAndCRl = Utils.castView(view, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
    tAndCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.tAndCRlDivider = Utils.findRequiredView(source, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
    view = Utils.findRequiredView(source, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
    target.headerFooterSignLl = Utils.castView(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
    headerFooterSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.headerFooterSignLlDivider = Utils.findRequiredView(source, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
    target.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
    target.termsConditionLl = Utils.findRequiredViewAsType(source, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
    target.headerFooterSignatureLl = Utils.findRequiredViewAsType(source, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
    target.prodDiscountLL = Utils.findRequiredViewAsType(source, R.id.prodDiscountLL, "field 'prodDiscountLL'", LinearLayout.class);
    target.prodDiscountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountPercentageEdt, "field 'prodDiscountPercentageEdt'", DecimalEditText.class);
    target.prodDiscountAmountEdt = Utils.findRequiredViewAsType(source, R.id.prodDiscountAmountEdt, "field 'prodDiscountAmountEdt'", DecimalEditText.class);
    target.productDiscountDropDown = Utils.findRequiredViewAsType(source, R.id.productDiscountDropDown, "field 'productDiscountDropDown'", AccountAutoCompleteView.class);
    target.productTaxListRv = Utils.findRequiredViewAsType(source, R.id.productTaxListRv, "field 'productTaxListRv'", RecyclerView.class);
    target.prodDiscountTotalTv = Utils.findRequiredViewAsType(source, R.id.prodDiscountTotalTv, "field 'prodDiscountTotalTv'", TextView.class);
    target.discountLL = Utils.findRequiredViewAsType(source, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
    target.discountTaxTv = Utils.findRequiredViewAsType(source, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
    target.discountTaxSettingTitle = Utils.findRequiredViewAsType(source, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
    // roundOffAmountDet is a DecimalEditText, and the two radio buttons are bound as separate
    // fields; this binding does not group them, so any exclusive choice between roundOffMinusRb
    // and roundOffPlusRb comes from the layout or the fragment.
    target.roundOffAmountDet = Utils.findRequiredViewAsType(source, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
    target.roundOffMinusRb = Utils.findRequiredViewAsType(source, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
    target.roundOffPlusRb = Utils.findRequiredViewAsType(source, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
    // scrollParent is an AndroidX NestedScrollView that this binding only stores; it scrolls
    // nothing itself.
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollParent'", NestedScrollView.class);
    // mDueDateTV reads the dueDateTV id and gets no listener, while mTvNewDueDate just below comes
    // from customDueDateTv and is the one that receives taps.
    target.mDueDateTV = Utils.findRequiredViewAsType(source, R.id.dueDateTV, "field 'mDueDateTV'", TextView.class);
    // The description names the field mTvNewDueDate and the method, so a failed lookup reports
    // those names rather than customDueDateTv.
    view = Utils.findRequiredView(source, R.id.customDueDateTv, "field 'mTvNewDueDate' and method 'onButtonClick'");
    target.mTvNewDueDate = Utils.castView(view, R.id.customDueDateTv, "field 'mTvNewDueDate'", TextView.class);
    customDueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.refNoLl = Utils.findRequiredViewAsType(source, R.id.refNoLl, "field 'refNoLl'", LinearLayout.class);
    target.refNoEt = Utils.findRequiredViewAsType(source, R.id.refNoEt, "field 'refNoEt'", EditText.class);
    target.refNoTv = Utils.findRequiredViewAsType(source, R.id.refNoTv, "field 'refNoTv'", TextView.class);
    target.customFieldFullLl = Utils.findRequiredViewAsType(source, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
    target.customFieldLL = Utils.castView(view, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
    customFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.customFieldListLL = Utils.findRequiredViewAsType(source, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
    target.customFieldRV = Utils.findRequiredViewAsType(source, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
    target.customFieldTv = Utils.findRequiredViewAsType(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editClient, "field 'editClient' and method 'onButtonClick'");
    target.editClient = Utils.castView(view, R.id.editClient, "field 'editClient'", TextView.class);
    editClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
    target.addCustomFieldRl = Utils.castView(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
    addCustomFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.barcode_edit_lin_lay = Utils.findRequiredViewAsType(source, R.id.barcode_edit_lin_lay, "field 'barcode_edit_lin_lay'", LinearLayout.class);
    // barcodeView is the journeyapps DecoratedBarcodeView taken from the barcode_scanner id; this
    // binding only stores it and never starts, pauses or resumes the camera preview.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    target.builtInBrScanner_lin_lay = Utils.findRequiredViewAsType(source, R.id.builtInBrScanner_lin_lay, "field 'builtInBrScanner_lin_lay'", LinearLayout.class);
    target.bluetoothScanSplash_lin_lay = Utils.findRequiredViewAsType(source, R.id.bluetoothScanSplash_lin_lay, "field 'bluetoothScanSplash_lin_lay'", LinearLayout.class);
    target.bluetoothScanProductName = Utils.findRequiredViewAsType(source, R.id.bluetoothScanProductName, "field 'bluetoothScanProductName'", TextView.class);
    target.bluetoothScanProdNameDesc = Utils.findRequiredViewAsType(source, R.id.bluetoothScanProdNameDesc, "field 'bluetoothScanProdNameDesc'", TextView.class);
    target.edt_barcode = Utils.findRequiredViewAsType(source, R.id.edt_barcode, "field 'edt_barcode'", EditText.class);
    // brc_scan_mode_btn keeps the layout id as its field name and is wired to onButtonClick like
    // the other buttons; its held copy for unbind is brcScanModeView.
    view = Utils.findRequiredView(source, R.id.brc_scan_mode_btn, "field 'brc_scan_mode_btn' and method 'onButtonClick'");
    target.brc_scan_mode_btn = Utils.castView(view, R.id.brc_scan_mode_btn, "field 'brc_scan_mode_btn'", LinearLayout.class);
    brcScanModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.bluetoothScannerRelLay = Utils.findRequiredViewAsType(source, R.id.bluetoothScannerRelLay, "field 'bluetoothScannerRelLay'", RelativeLayout.class);
    target.builtInScanProductName = Utils.findRequiredViewAsType(source, R.id.builtInScanProductName, "field 'builtInScanProductName'", TextView.class);
    target.add_item_below_div = Utils.findRequiredView(source, R.id.add_item_below_div, "field 'add_item_below_div'");
    target.bluetoothScanBrEdtTxt = Utils.findRequiredViewAsType(source, R.id.bluetoothScanBrEdtTxt, "field 'bluetoothScanBrEdtTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.productRl, "field 'productRl' and method 'onButtonClick'");
    target.productRl = Utils.castView(view, R.id.productRl, "field 'productRl'", RelativeLayout.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.newBarcodeScanLinLay, "field 'newBarcodeScanLinLay' and method 'onButtonClick'");
    target.newBarcodeScanLinLay = Utils.castView(view, R.id.newBarcodeScanLinLay, "field 'newBarcodeScanLinLay'", LinearLayout.class);
    newBarcodeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.bluetoothScannerRelLay_new = Utils.findRequiredViewAsType(source, R.id.bluetoothScannerRelLay_new, "field 'bluetoothScannerRelLay_new'", RelativeLayout.class);
    target.edt_bluetooth_barcode_new = Utils.findRequiredViewAsType(source, R.id.edt_bluetooth_barcode_new, "field 'edt_bluetooth_barcode_new'", EditText.class);
    // Both ScanningIndicator fields come from ids ending in View rather than Indicator:
    // bluetoothScanningView and bluetoothScanningView_new. ScanningIndicator is an app helper
    // class, so the layout must hold that class at both ids.
    target.bluetoothScanningIndicator = Utils.findRequiredViewAsType(source, R.id.bluetoothScanningView, "field 'bluetoothScanningIndicator'", ScanningIndicator.class);
    target.bluetoothScanningIndicator_new = Utils.findRequiredViewAsType(source, R.id.bluetoothScanningView_new, "field 'bluetoothScanningIndicator_new'", ScanningIndicator.class);
    target.notesFullLl = Utils.findRequiredViewAsType(source, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
    target.addMoreField = Utils.castView(view, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
    addMoreFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.otherChargeAllBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
    target.otherChargesRl = Utils.castView(view, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
    otherChargesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.totalOtherChargesTv = Utils.findRequiredViewAsType(source, R.id.totalOtherChargesTv, "field 'totalOtherChargesTv'", TextView.class);
    target.otherChargesBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargesBodyLL, "field 'otherChargesBodyLL'", LinearLayout.class);
    target.otherChargesRv = Utils.findRequiredViewAsType(source, R.id.otherChargesRv, "field 'otherChargesRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addOtherChargesRl, "field 'addOtherChargesRl' and method 'onButtonClick'");
    target.addOtherChargesRl = Utils.castView(view, R.id.addOtherChargesRl, "field 'addOtherChargesRl'", RelativeLayout.class);
    addOtherChargesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signatureTv, "field 'signatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoiceDateRl, "field 'invoiceDateRl' and method 'onButtonClick'");
    target.invoiceDateRl = Utils.castView(view, R.id.invoiceDateRl, "field 'invoiceDateRl'", RelativeLayout.class);
    invoiceDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    // RoundOffRl keeps its leading capital in both the field and the id; it gets no listener,
    // while the nearby roundOffLabelTv is bound for clicks only.
    target.RoundOffRl = Utils.findRequiredViewAsType(source, R.id.RoundOffRl, "field 'RoundOffRl'", RelativeLayout.class);
    // From here on the views are bound for clicks only: the description carries just the method
    // name, no castView runs, and any View type is accepted because only setOnClickListener is
    // called on it.
    view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
    // Without this held reference the binding could not reach the view again, and unbind could not
    // remove the listener that keeps the fragment referenced.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAccountLayout, "method 'onButtonClick'");
    selectAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    // nextClick gets the same debounced forwarding as cancelClick; this binding attaches no other
    // behaviour to either, so what each does is decided entirely in onButtonClick.
    view = Utils.findRequiredView(source, R.id.nextClick, "method 'onButtonClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onButtonClick'");
    attachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.notesLl, "method 'onButtonClick'");
    notesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerFooterTv, "method 'onButtonClick'");
    headerFooterTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerFooterRl, "method 'onButtonClick'");
    headerFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.signatureRl, "method 'onButtonClick'");
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    // The id is addTamdCTv, spelled as it stands, while the held view is named addTermsView, so a
    // search for the id and a search for the field use different words.
    view = Utils.findRequiredView(source, R.id.addTamdCTv, "method 'onButtonClick'");
    addTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
    discountTaxSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.roundOffLabelTv, "method 'onButtonClick'");
    roundOffLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.dueDateClick, "method 'onButtonClick'");
    dueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    // Three done ids, doneButtonBluetoothScan, doneButtonBuiltInScan and
    // doneButtonBluetoothScan_new, each get their own listener and held view, yet all three
    // forward to the same method, so the fragment has to tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.doneButtonBluetoothScan, "method 'onButtonClick'");
    doneBluetoothScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneButtonBuiltInScan, "method 'onButtonClick'");
    doneBuiltInScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneButtonBluetoothScan_new, "method 'onButtonClick'");
    doneBluetoothScanNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onButtonClick(src);
      }
    });
  }

  /**
   * Releases what the constructor set up and must be called once, after the fragment's view is no
   * longer used. Calling it again throws instead of doing nothing, so a double unbind shows up at
   * once.
   */
  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared before the fragment's fields are
    // touched.
    PurchaseStepOneFragment target = this.target;
    // On a repeat call target is already null, and this check stops the method with a clear
    // message; without it the call would reach invoiceNoView.setOnClickListener on an already-null
    // field and fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means that if a later step throws, the next call still reports the
    // bindings as cleared rather than repeating the work.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old views while the fragment
    // object lives on; fragment code that reads one of these fields after unbind gets null, so it
    // has to run only while bound or check first.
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

    // Removing each listener matters because every anonymous listener captured target, so a view
    // that kept its listener would keep the fragment reachable. Each held view is cleared right
    // after its listener is removed.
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
    // The click-only views are released the same way; they had no fragment field to null above, so
    // this is the only cleanup they get.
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
    // Last held view; after this the binding holds neither views nor a target, and any further
    // unbind call fails at the null check.
    doneBluetoothScanNewView.setOnClickListener(null);
    doneBluetoothScanNewView = null;
  }
}
