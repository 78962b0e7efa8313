/*
 * Binds PurchaseReturnOneFragment's view fields to the views of an inflated layout, and sends
 * clicks on a set of those views to the fragment's one onButtonClick method. The constructor finds
 * every view by resource id and casts it to the field's declared widget type. It throws if an id
 * is absent or the view there is of another type. Each view that gets a click listener is also
 * kept in a private field here, because several of them have no field in the fragment. unbind()
 * reverses the work once: it nulls the fragment's fields, detaches every listener and drops the
 * kept views, and a second call throws.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

/**
 * Implements ButterKnife's Unbinder so the fragment can release all its views with one call. An
 * instance is tied to one fragment and one inflated view tree, and unbinds at most once.
 */
public class PurchaseReturnOneFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It also serves as the bound or unbound flag: unbind()
     * sets it to null and refuses to run again once it is null.
     */
    private PurchaseReturnOneFragment target;

    /**
     * Each View field below holds one view that got a click listener, so unbind() can remove that
     * listener. The listeners capture the fragment, so a listener left on a view would keep the
     * fragment reachable from the view tree.
     */
    private View invoiceDateTvView;

    private View invoiceNoTvView;

    private View saveAsCreditClickView;

    private View saveClickView;

    private View addMoreFieldView;

    private View addOtherChargesRlView;

    private View discountTaxSettingClickView;

    private View moreInfoView;

    private View discountTaxRlView;

    private View attachmentRlView;

    private View customFieldLLView;

    /**
     * productRl, cancelClick, addTamdCTv, attachmentRl, signatureRl, headerFooterTv, notesLl,
     * headerFooterRl, discountTaxSettingClick and roundOffLabelTv are bound for clicks only and
     * have no fragment field, so these fields are their only reference in this class.
     */
    private View productRlView;

    private View headerFooterRlView;

    private View addCustomFieldRlView;

    private View addTamdCTvView;

    private View nextClickView;

    private View tAndCRlView;

    private View headerFooterTvView;

    private View otherChargesRlView;

    private View roundOffLabelTvView;

    private View deleteClickView;

    private View headerFooterSignLlView;

    private View signatureRlView;

    private View cancelClickView;

    private View notesLlView;

    /**
     * source must be the root of an inflated layout that contains every id used below. target is
     * final because each anonymous listener captures it. Lookups run in the listed order, and the
     * first missing or mistyped id throws, so no binding object is returned in that case.
     */
    public PurchaseReturnOneFragment_ViewBinding(final PurchaseReturnOneFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a fragment field and a listener,
        // so the same found view is cast once and kept once.
        View view;
        // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
        // text names the field in the IllegalStateException raised when the id is missing or the
        // class does not match.
        target.amountTotalTv = Utils.findRequiredViewAsType(source, R.id.amountTotalTv, "field 'amountTotalTv'", TextView.class);
        // The RecyclerViews are only found and stored here; this binding sets no adapter or layout
        // manager on them.
        target.selectedProductListRv = Utils.findRequiredViewAsType(source, R.id.selectedProductListRv, "field 'selectedProductListRv'", RecyclerView.class);
        target.taxListRv = Utils.findRequiredViewAsType(source, R.id.taxListRv, "field 'taxListRv'", RecyclerView.class);
        // Clickable views are found untyped first and cast in a separate step, so the untyped View
        // can be stored for unbind() and given the listener. The description names both the field
        // and the method so a failure message points at both.
        view = Utils.findRequiredView(source, R.id.invoiceNoTv, "field 'invoiceNoTv' and method 'onButtonClick'");
        target.invoiceNoTv = Utils.castView(view, R.id.invoiceNoTv, "field 'invoiceNoTv'", TextView.class);
        this.invoiceNoTvView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its shared
        // enabled flag is reset by a posted runnable, so a rapid double tap, even across two of
        // these views, reaches onButtonClick once. Every binding here forwards to the same
        // onButtonClick, which must tell views apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // Same field-plus-listener pattern as invoiceNoTv: the field assignment and the click
        // forwarding share one lookup.
        view = Utils.findRequiredView(source, R.id.invoiceDateTv, "field 'invoiceDateTv' and method 'onButtonClick'");
        target.invoiceDateTv = Utils.castView(view, R.id.invoiceDateTv, "field 'invoiceDateTv'", TextView.class);
        this.invoiceDateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // DecimalEditText is a project widget. The cast fails at bind time if the layout puts a
        // plain EditText or any other class at this id.
        target.discountAmountEdt = Utils.findRequiredViewAsType(source, R.id.discountAmountEdt, "field 'discountAmountEdt'", DecimalEditText.class);
        target.discountPercentageEdt = Utils.findRequiredViewAsType(source, R.id.discountPercentageEdt, "field 'discountPercentageEdt'", DecimalEditText.class);
        target.clientSelectedLayout = Utils.findRequiredViewAsType(source, R.id.clientSelectedLayout, "field 'clientSelectedLayout'", RelativeLayout.class);
        target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.clientNameTv, "field 'clientNameTv'", TextView.class);
        target.clientDetailsLayout = Utils.findRequiredViewAsType(source, R.id.clientDetailsLayout, "field 'clientDetailsLayout'", LinearLayout.class);
        target.clientAddressTv = Utils.findRequiredViewAsType(source, R.id.clientAddressTv, "field 'clientAddressTv'", TextView.class);
        target.clientDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.clientDeliveryAddress, "field 'clientDeliveryAddress'", TextView.class);
        target.clientContactTv = Utils.findRequiredViewAsType(source, R.id.clientContactTv, "field 'clientContactTv'", TextView.class);
        target.clientEmailTv = Utils.findRequiredViewAsType(source, R.id.clientEmailTv, "field 'clientEmailTv'", TextView.class);
        target.productAmountEdt = Utils.findRequiredViewAsType(source, R.id.productAmountEdt, "field 'productAmountEdt'", DecimalEditText.class);
        target.productSelectionTv = Utils.findRequiredViewAsType(source, R.id.productSelectionTv, "field 'productSelectionTv'", TextView.class);
        target.totalProductAmountTv = Utils.findRequiredViewAsType(source, R.id.totalProductAmountTv, "field 'totalProductAmountTv'", TextView.class);
        target.discountTitle = Utils.findRequiredViewAsType(source, R.id.discountTitle, "field 'discountTitle'", TextView.class);
        target.clientSelectorRl = Utils.findRequiredViewAsType(source, R.id.clientSelectorRl, "field 'clientSelectorRl'", LinearLayout.class);
        target.discountTotalTv = Utils.findRequiredViewAsType(source, R.id.discountTotalTv, "field 'discountTotalTv'", TextView.class);
        // The balance and paid rows, like the write-off row further down, are bound as separate
        // container and value-text fields; nothing in this binding changes their visibility or
        // text.
        target.invoiceBalanceRl = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceRl, "field 'invoiceBalanceRl'", RelativeLayout.class);
        target.invoiceTotalPaidRl = Utils.findRequiredViewAsType(source, R.id.invoiceTotalPaidRl, "field 'invoiceTotalPaidRl'", RelativeLayout.class);
        target.invoiceBalanceTv = Utils.findRequiredViewAsType(source, R.id.invoiceBalanceTv, "field 'invoiceBalanceTv'", TextView.class);
        target.invoiceTotalPaidTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalPaidTv, "field 'invoiceTotalPaidTv'", TextView.class);
        // saveClick is a LinearLayout used as a click target. Its field type must match the layout
        // element's class, not a Button class, or castView throws.
        view = Utils.findRequiredView(source, R.id.saveClick, "field 'saveClick' and method 'onButtonClick'");
        target.saveClick = Utils.castView(view, R.id.saveClick, "field 'saveClick'", LinearLayout.class);
        this.saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollParent'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.saveAsCreditClick, "field 'saveAsCreditClick' and method 'onButtonClick'");
        target.saveAsCreditClick = Utils.castView(view, R.id.saveAsCreditClick, "field 'saveAsCreditClick'", LinearLayout.class);
        this.saveAsCreditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // Unlike saveClick, this clickable is cast to TextView. Changing the layout element type
        // means changing the field type too, or castView throws at bind time.
        view = Utils.findRequiredView(source, R.id.nextClick, "field 'nextClick' and method 'onButtonClick'");
        target.nextClick = Utils.castView(view, R.id.nextClick, "field 'nextClick'", TextView.class);
        this.nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.discountDropDown = Utils.findRequiredViewAsType(source, R.id.discountDropDown, "field 'discountDropDown'", AccountAutoCompleteView.class);
        // headerFooterSignLl both receives clicks and is kept as a fragment field; its divider on
        // the next line is bound separately.
        view = Utils.findRequiredView(source, R.id.headerFooterSignLl, "field 'headerFooterSignLl' and method 'onButtonClick'");
        target.headerFooterSignLl = Utils.castView(view, R.id.headerFooterSignLl, "field 'headerFooterSignLl'", LinearLayout.class);
        this.headerFooterSignLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // Bound with findRequiredView and no cast, so the divider field is a plain View and any
        // view class at this id is accepted.
        target.headerFooterSignLlDivider = Utils.findRequiredView(source, R.id.headerFooterSignLlDivider, "field 'headerFooterSignLlDivider'");
        target.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachmentLl, "field 'attachmentLl'", LinearLayout.class);
        target.addProductRL = Utils.findRequiredViewAsType(source, R.id.addProductRL, "field 'addProductRL'", LinearLayout.class);
        target.dummyET = Utils.findRequiredViewAsType(source, R.id.dummyET, "field 'dummyET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.deleteClick, "field 'deleteClick' and method 'onButtonClick'");
        target.deleteClick = Utils.castView(view, R.id.deleteClick, "field 'deleteClick'", LinearLayout.class);
        this.deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.discountTaxBodyLL = Utils.findRequiredViewAsType(source, R.id.discountTaxBodyLL, "field 'discountTaxBodyLL'", LinearLayout.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
        target.itemCountTv = Utils.findRequiredViewAsType(source, R.id.itemCountTv, "field 'itemCountTv'", TextView.class);
        target.totalDiscountTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.totalDiscountTaxAmountTv, "field 'totalDiscountTaxAmountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.moreInfo, "field 'moreInfo' and method 'onButtonClick'");
        target.moreInfo = Utils.castView(view, R.id.moreInfo, "field 'moreInfo'", TextView.class);
        this.moreInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // The field paidTitleTv receives the view whose id is adjustedAgainstInvoiceTitleTv. The
        // field name and the id differ, so searching the layout for paidTitleTv will not find this
        // view.
        target.paidTitleTv = Utils.findRequiredViewAsType(source, R.id.adjustedAgainstInvoiceTitleTv, "field 'paidTitleTv'", TextView.class);
        target.balanceTitleTv = Utils.findRequiredViewAsType(source, R.id.balanceTitleTv, "field 'balanceTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.discountTaxRl, "field 'discountTaxRl' and method 'onButtonClick'");
        target.discountTaxRl = Utils.castView(view, R.id.discountTaxRl, "field 'discountTaxRl'", RelativeLayout.class);
        this.discountTaxRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.attachmentCountTv = Utils.findRequiredViewAsType(source, R.id.attachmentCountTv, "field 'attachmentCountTv'", TextView.class);
        target.plusIconSign = Utils.findRequiredViewAsType(source, R.id.plusIconSign, "field 'plusIconSign'", ImageView.class);
        target.signatureTick = Utils.findRequiredViewAsType(source, R.id.signatureTick, "field 'signatureTick'", ImageView.class);
        target.addSignatureTv = Utils.findRequiredViewAsType(source, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
        target.addHeaderFooterSignTv = Utils.findRequiredViewAsType(source, R.id.addHeaderFooterSignTv, "field 'addHeaderFooterSignTv'", TextView.class);
        target.headerFooterSignTv = Utils.findRequiredViewAsType(source, R.id.headerFooterSignTv, "field 'headerFooterSignTv'", TextView.class);
        target.notesTv = Utils.findRequiredViewAsType(source, R.id.notesTv, "field 'notesTv'", TextView.class);
        target.notesEt = Utils.findRequiredViewAsType(source, R.id.notesEt, "field 'notesEt'", EditText.class);
        target.headerFooterTick = Utils.findRequiredViewAsType(source, R.id.headerFooterTick, "field 'headerFooterTick'", ImageView.class);
        target.headerFooterSignPlusIconSign = Utils.findRequiredViewAsType(source, R.id.headerFooterSignPlusIconSign, "field 'headerFooterSignPlusIconSign'", ImageView.class);
        target.headerFooterSignDetails = Utils.findRequiredViewAsType(source, R.id.headerFooterSignDetails, "field 'headerFooterSignDetails'", LinearLayout.class);
        target.headerFooterSignatureLl = Utils.findRequiredViewAsType(source, R.id.headerFooterSignatureLl, "field 'headerFooterSignatureLl'", LinearLayout.class);
        target.discountLL = Utils.findRequiredViewAsType(source, R.id.discountLL, "field 'discountLL'", LinearLayout.class);
        target.discountTaxTv = Utils.findRequiredViewAsType(source, R.id.discountTaxTv, "field 'discountTaxTv'", TextView.class);
        target.discountTaxSettingTitle = Utils.findRequiredViewAsType(source, R.id.discountTaxSettingTitle, "field 'discountTaxSettingTitle'", TextView.class);
        // The round-off amount and its plus and minus radio buttons get no listener in this
        // binding; only roundOffLabelTv, further down, forwards clicks.
        target.roundOffAmountDet = Utils.findRequiredViewAsType(source, R.id.roundOffAmountDet, "field 'roundOffAmountDet'", DecimalEditText.class);
        target.roundOffMinusRb = Utils.findRequiredViewAsType(source, R.id.roundOffMinusRb, "field 'roundOffMinusRb'", RadioButton.class);
        target.roundOffPlusRb = Utils.findRequiredViewAsType(source, R.id.roundOffPlusRb, "field 'roundOffPlusRb'", RadioButton.class);
        target.notesFullLl = Utils.findRequiredViewAsType(source, R.id.notesFullLl, "field 'notesFullLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.addMoreField, "field 'addMoreField' and method 'onButtonClick'");
        target.addMoreField = Utils.castView(view, R.id.addMoreField, "field 'addMoreField'", LinearLayout.class);
        this.addMoreFieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.otherChargeAllBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargeAllBodyLL, "field 'otherChargeAllBodyLL'", LinearLayout.class);
        // otherChargesRl and addOtherChargesRl are distinct views with separate listeners. Both
        // end in onButtonClick, so the fragment has to tell R.id.otherChargesRl from
        // R.id.addOtherChargesRl.
        view = Utils.findRequiredView(source, R.id.otherChargesRl, "field 'otherChargesRl' and method 'onButtonClick'");
        target.otherChargesRl = Utils.castView(view, R.id.otherChargesRl, "field 'otherChargesRl'", RelativeLayout.class);
        this.otherChargesRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.totalOtherChargesTv = Utils.findRequiredViewAsType(source, R.id.totalOtherChargesTv, "field 'totalOtherChargesTv'", TextView.class);
        target.otherChargesBodyLL = Utils.findRequiredViewAsType(source, R.id.otherChargesBodyLL, "field 'otherChargesBodyLL'", LinearLayout.class);
        target.otherChargesRv = Utils.findRequiredViewAsType(source, R.id.otherChargesRv, "field 'otherChargesRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.addOtherChargesRl, "field 'addOtherChargesRl' and method 'onButtonClick'");
        target.addOtherChargesRl = Utils.castView(view, R.id.addOtherChargesRl, "field 'addOtherChargesRl'", RelativeLayout.class);
        this.addOtherChargesRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.invoiceTotalWriteOffRl = Utils.findRequiredViewAsType(source, R.id.invoiceTotalWriteOffRl, "field 'invoiceTotalWriteOffRl'", RelativeLayout.class);
        target.invoiceTotalWriteOffTv = Utils.findRequiredViewAsType(source, R.id.invoiceTotalWriteOffTv, "field 'invoiceTotalWriteOffTv'", TextView.class);
        // customFieldLL and addCustomFieldRl form the same pair for custom fields, and tAndCRl
        // with addTamdCTv does so for terms, each view with its own listener.
        view = Utils.findRequiredView(source, R.id.customFieldLL, "field 'customFieldLL' and method 'onButtonClick'");
        target.customFieldLL = Utils.castView(view, R.id.customFieldLL, "field 'customFieldLL'", LinearLayout.class);
        this.customFieldLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // Another untyped divider, accepted whatever its view class, as with tAndCRlDivider below.
        target.customFieldDivider = Utils.findRequiredView(source, R.id.customFieldDivider, "field 'customFieldDivider'");
        target.customFieldListLL = Utils.findRequiredViewAsType(source, R.id.customFieldListLL, "field 'customFieldListLL'", LinearLayout.class);
        target.customFieldTv = Utils.findRequiredViewAsType(source, R.id.customFieldTv, "field 'customFieldTv'", TextView.class);
        target.customFieldRV = Utils.findRequiredViewAsType(source, R.id.customFieldRV, "field 'customFieldRV'", RecyclerView.class);
        target.customFieldFullLl = Utils.findRequiredViewAsType(source, R.id.customFieldFullLl, "field 'customFieldFullLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.addCustomFieldRl, "field 'addCustomFieldRl' and method 'onButtonClick'");
        target.addCustomFieldRl = Utils.castView(view, R.id.addCustomFieldRl, "field 'addCustomFieldRl'", RelativeLayout.class);
        this.addCustomFieldRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tAndCRl, "field 'tAndCRl' and method 'onButtonClick'");
        target.tAndCRl = Utils.castView(view, R.id.tAndCRl, "field 'tAndCRl'", LinearLayout.class);
        this.tAndCRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.tAndCRlDivider = Utils.findRequiredView(source, R.id.tAndCRlDivider, "field 'tAndCRlDivider'");
        target.tAndCListLl = Utils.findRequiredViewAsType(source, R.id.tAndCListLl, "field 'tAndCListLl'", LinearLayout.class);
        target.tAndCSelectionTv = Utils.findRequiredViewAsType(source, R.id.tAndCSelectionTv, "field 'tAndCSelectionTv'", TextView.class);
        target.tAndCListRv = Utils.findRequiredViewAsType(source, R.id.tAndCListRv, "field 'tAndCListRv'", RecyclerView.class);
        target.termsConditionLl = Utils.findRequiredViewAsType(source, R.id.termsConditionLl, "field 'termsConditionLl'", LinearLayout.class);
        // From here on, views are bound for clicks only. The description names just the method,
        // and nothing is written into the fragment, so this binding holds the only reference it
        // keeps to each of these views.
        view = Utils.findRequiredView(source, R.id.productRl, "method 'onButtonClick'");
        this.productRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelClick, "method 'onButtonClick'");
        this.cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.addTamdCTv, "method 'onButtonClick'");
        this.addTamdCTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.attachmentRl, "method 'onButtonClick'");
        this.attachmentRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.signatureRl, "method 'onButtonClick'");
        this.signatureRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.headerFooterTv, "method 'onButtonClick'");
        this.headerFooterTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.notesLl, "method 'onButtonClick'");
        this.notesLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.headerFooterRl, "method 'onButtonClick'");
        this.headerFooterRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.discountTaxSettingClick, "method 'onButtonClick'");
        this.discountTaxSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // Last binding. A new clickable view needs a field above, a block here and matching
        // cleanup in unbind(), or its listener outlives unbind().
        view = Utils.findRequiredView(source, R.id.roundOffLabelTv, "method 'onButtonClick'");
        this.roundOffLabelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
    }

    /**
     * Must run at most once, when the fragment is done with this view tree. Reading target into a
     * local and nulling this.target first makes any later call fail with IllegalStateException.
     */
    @Override
    public void unbind() {
        PurchaseReturnOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the fragment, so the fragment no longer
        // references views of the released layout. Click-only views have no entries here.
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
        target.headerFooterSignLl = null;
        target.headerFooterSignLlDivider = null;
        target.attachmentLl = null;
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
        target.headerFooterSignatureLl = null;
        target.discountLL = null;
        target.discountTaxTv = null;
        target.discountTaxSettingTitle = null;
        target.roundOffAmountDet = null;
        target.roundOffMinusRb = null;
        target.roundOffPlusRb = null;
        target.notesFullLl = null;
        target.addMoreField = null;
        target.otherChargeAllBodyLL = null;
        target.otherChargesRl = null;
        target.totalOtherChargesTv = null;
        target.otherChargesBodyLL = null;
        target.otherChargesRv = null;
        target.addOtherChargesRl = null;
        target.invoiceTotalWriteOffRl = null;
        target.invoiceTotalWriteOffTv = null;
        target.customFieldLL = null;
        target.customFieldDivider = null;
        target.customFieldListLL = null;
        target.customFieldTv = null;
        target.customFieldRV = null;
        target.customFieldFullLl = null;
        target.addCustomFieldRl = null;
        target.tAndCRl = null;
        target.tAndCRlDivider = null;
        target.tAndCListLl = null;
        target.tAndCSelectionTv = null;
        target.tAndCListRv = null;
        target.termsConditionLl = null;

        // Removes each listener before dropping the reference, since the listeners capture the
        // fragment. Every View field is non-null here, because a constructor that returns normally
        // has set them all.
        invoiceNoTvView.setOnClickListener(null);
        invoiceNoTvView = null;
        invoiceDateTvView.setOnClickListener(null);
        invoiceDateTvView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        saveAsCreditClickView.setOnClickListener(null);
        saveAsCreditClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
        headerFooterSignLlView.setOnClickListener(null);
        headerFooterSignLlView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        moreInfoView.setOnClickListener(null);
        moreInfoView = null;
        discountTaxRlView.setOnClickListener(null);
        discountTaxRlView = null;
        addMoreFieldView.setOnClickListener(null);
        addMoreFieldView = null;
        otherChargesRlView.setOnClickListener(null);
        otherChargesRlView = null;
        addOtherChargesRlView.setOnClickListener(null);
        addOtherChargesRlView = null;
        customFieldLLView.setOnClickListener(null);
        customFieldLLView = null;
        addCustomFieldRlView.setOnClickListener(null);
        addCustomFieldRlView = null;
        tAndCRlView.setOnClickListener(null);
        tAndCRlView = null;
        productRlView.setOnClickListener(null);
        productRlView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        addTamdCTvView.setOnClickListener(null);
        addTamdCTvView = null;
        attachmentRlView.setOnClickListener(null);
        attachmentRlView = null;
        signatureRlView.setOnClickListener(null);
        signatureRlView = null;
        headerFooterTvView.setOnClickListener(null);
        headerFooterTvView = null;
        notesLlView.setOnClickListener(null);
        notesLlView = null;
        headerFooterRlView.setOnClickListener(null);
        headerFooterRlView = null;
        discountTaxSettingClickView.setOnClickListener(null);
        discountTaxSettingClickView = null;
        // Last cleanup step. The clickable views are released in the order the constructor bound
        // them, and any clickable view added above needs its own pair of lines here.
        roundOffLabelTvView.setOnClickListener(null);
        roundOffLabelTvView = null;
    }
}
