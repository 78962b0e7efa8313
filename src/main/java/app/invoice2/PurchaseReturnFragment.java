/*
 * Drives the purchase-return editing screen, mirroring state held in a PurchaseReturnViewModel
 * shared with the host activity. onCreateView binds views and starts async loads. Once device
 * settings exist, each post of the view model's update state runs refreshUi, which builds the
 * adapters, registers observers and text watchers, then loads the stored return in edit mode or
 * the selected purchases otherwise. User edits to discount, amount, round-off, products and taxes
 * write into the view model and call refreshCalculatedValues, whose emitted CalculatedValueModel
 * applyCalculatedValues draws. Dialogs and started activities report back through the implemented
 * callbacks and onActivityResult.
 */
package app.invoice2;

import app.dialogs.DatePickerFragment;
import app.dialogs.FormatNoDialog;
import app.dialogs.OptionDialogFragment;
import app.dialogs.ProductLineItemDialog;
import app.dialogs.TextInputDialogFragment;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.listeners.CountListener;
import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.viewmodel.PurchaseReturnViewModel;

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
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.OtherChargeAdapter;
import app.adapters.ProductListAdapter3;
import app.adapters.ProductTaxAdapter;
import app.adapters.SimpleStringAdapter;

/**
 * Implements one listener interface per collaborating dialog, adapter and child screen, so each of
 * them calls straight back into this fragment. Almost every callback ends by writing to the view
 * model and calling refreshCalculatedValues. The summary then redraws through the
 * calculated-values observer rather than being written directly, so a new callback should follow
 * the same path if its change affects totals.
 */
public class PurchaseReturnFragment extends Fragment implements View.OnClickListener,
        QuantityListener, com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface,
        DialogActions, ProductLineItemDialog.ItemActionListener,
        DatePickerDialog.OnDateSetListener, RoundOffDialog.RoundOffListener,
        RefreshAction, TransactionSettingTypeDialog.TransactionNoTypeClick,
        FormatNoDialog.SaveCallback, OptionDialogFragment.OptionListener {
    /**
     * Request codes pair each startActivityForResult call with its branch in onActivityResult. Go
     * by where each is used, not by its name: this one is sent with the terms-and-conditions
     * screen and also handed to ProductTaxAdapter, CUSTOM_FIELD_ADD_REQUEST_CODE goes with the
     * other-charge screen, RECEIPT_CUSTOM_FIELD_LABEL_REQUEST_CODE with tax and discount settings,
     * and INVOICE_ADD_UPDATE_REQUEST_CODE with attachments. The values must stay distinct, or two
     * results would land in the same branch.
     */
    private final int PRODUCT_ADD_UPDATE_REQUEST_CODE = 222;
    private final int SIGNATURE_ADD_UPDATE_REQUEST_CODE = 223;
    private final int INVOICE_HEADER_FOOTER_REQUEST_CODE = 333;
    private final int RECEIPT_CUSTOM_FIELD_LABEL_REQUEST_CODE = 899;
    private final int CUSTOM_FIELD_ADD_REQUEST_CODE = 444;
    private final int INVOICE_ADD_UPDATE_REQUEST_CODE = 998;
    /**
     * Obtained from the activity's ViewModelProvider in onCreateView, so it outlives this view and
     * is shared with anything else in the same activity that asks for PurchaseReturnViewModel. It
     * holds the return being edited; the fragment fields below are working copies of parts of it
     * that must be pushed back after each change.
     */
    PurchaseReturnViewModel viewModel;
    /**
     * Set by bindClient whenever a client is shown, and again in loadPurchaseReturn. Both save
     * paths in onClick do nothing while it is null, so a return cannot be saved before a client
     * has been bound.
     */
    private ClientEntity selectedClient;
    private double savedAmount = 0, savedDiscount = 0;
    /**
     * taxEntities holds the invoice-level taxes delivered by taxObserver and shown by taxAdapter.
     * otherTaxEntities holds the per-item taxes from taxListObserver, which are handed to the
     * product line dialog. In edit mode both lists are combined for the tax settings screen, so
     * both must have arrived before that tap.
     */
    private List<TaxEntity> taxEntities, otherTaxEntities;
    /**
     * Charges delivered by otherChargeObserver. loadPurchaseReturn replaces the entries that match
     * the return's saved charges before showing them.
     */
    private List<OtherChargeEntity> otherCharges;
    /**
     * Read from the view model in loadSettings and read again in applyFieldVisibility. Most
     * rendering and parsing code dereferences it without a check. That holds because refreshUi,
     * which creates every watcher and adapter using it, only runs after loadSettings found it
     * non-null.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Written by formatIndexObserver with the count index and by onDecrement with the product row
     * being edited. Its value therefore depends on which of the two ran last.
     */
    private int selectedPosition;

    //views
    //ImageView
    ImageView signatureAddIcon, signatureEditIcon, headerFooterIcon, headerFooterPlaceholder;
    //EditText
    EditText notesInput, hiddenFocusField;
    //TextView
    TextView totalText, formatNumberText, dateText, balanceText, paidText,
            discountText, subtotalText, taxAmountText, clientNameText, phoneText,
            emailText, addressText, shippingAddressText, writeOffText, signatureText,
            itemCountLabel, discountLabel, notesLabel, headerFooterText, addTaxText,
            balanceLabel, paidLabel, productCountBadge, chargeToggleLabel,
            dashboardTitleView, dashboardSubtitleView, termsText, paidAmountText,
            expandLabel, attachmentCountText, saveButtonText, otherChargeAmountText;
    //DecimalEditText
    DecimalEditText roundOffInput, productAmountInput, discountAmountInput, discountPercentInput;
    //LinearLayout
    LinearLayout layoutDiscountRow, layoutDateRow, layoutTaxSection, layoutTermsSection, layoutWriteOff,
            layoutCustomFields, layoutSummary, layoutTaxDetail, layoutOtherCharge,
            discountRow, headerFooterLayout, customFieldsLayout, layoutImages, layoutNotes,
            layoutRoundOff, layoutDiscountExpanded, layoutExpandedInfo, layoutInvoiceTracking,
            layoutFieldSettings, layoutClientSelect, layoutDiscountInput, layoutSectionClient;
    //RelativeLayout
    RelativeLayout layoutClientCard, balanceCard, paidCard, layoutTaxTerms, layoutDiscountClick,
            layoutPaymentRow, layoutCustomFieldsAction, layoutTaxAction;
    //RadioButton
    RadioButton addRadio, subtractRadio;
    //NestedScrollView
    NestedScrollView scrollContainer;
    //Recycler View
    RecyclerView productRecycler, taxRecycler, otherChargeList, customFieldList, accountList;
    //AccountAutoCompleteView
    AccountAutoCompleteView discountTypeInput;
    //View
    View divider, clientDivider, attachmentDivider;
    private Gson gson;
    //Adapters
    private ProductListAdapter3 taxAdapter;
    /**
     * taxAdapter, a ProductListAdapter3, shows the invoice tax rows in taxRecycler and receives
     * the post-discount total in applyCalculatedValues. productAdapter, a ProductTaxAdapter, shows
     * the product lines. Both are created anew on every refreshUi run.
     */
    private ProductTaxAdapter productAdapter;
    /**
     * Both are created by refreshUi's setup methods. customFieldObserver and otherChargeObserver
     * call into them without a null check, so those observers are registered only after the
     * adapters exist.
     */
    private InvoiceCustomFieldAdapter customFieldAdapter;
    private OtherChargeAdapter otherChargeAdapter;
    /**
     * Built in refreshUi and placed in accountList. TermsObserver fills it with the
     * terms-and-conditions lines, and each row opens an edit dialog for its line.
     */
    SimpleStringAdapter accountAdapter;
    /**
     * Current product lines. productObserver replaces the reference with the LiveData's list,
     * while onItemSaved and confirmRemoveProduct change it in place and push it back. It starts as
     * an empty list, so watchers calling isEmpty or size never see null.
     */
    private List<ProductEntity> products;
    //defaultClient
    private String defaultClientName = "";

    /**
     * Terms-and-conditions lines. It is replaced by TermsObserver and by the terms screen's
     * result, and edited in place by TermEditListener before being sent to the view model.
     */
    List<String> termList = new ArrayList<>();
    /**
     * Starts as a dot and is replaced in refreshUi from the currency format. The input watchers
     * pass it to the Utils validators, and the percentage watcher compares a lone separator
     * against it to treat that text as zero.
     */
    private String decimalSeparator = ".";
    /**
     * The host activity, captured in initDefaults before any adapter is built. It is used for
     * adapters, strings and toasts.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters. bindViews fills the fields that bindClickListeners and initDefaults
        // use, and the view model must exist before loadSettings and the observers registered
        // below.
        View view = inflater.inflate(R.layout.fragment_purchase_return2, container, false);
        bindViews(view);
        bindClickListeners(view);
        initDefaults();
        viewModel = new ViewModelProvider(requireActivity()).get(PurchaseReturnViewModel.class);
        // In edit mode the client card and the clear row are shown. The summary is hidden until
        // loadPurchaseReturn shows it again once the stored return arrives.
        if (viewModel.isEditMode()) {
            layoutClientCard.setVisibility(View.VISIBLE);
            layoutSummary.setVisibility(View.GONE);
            layoutClientSelect.setVisibility(View.VISIBLE);
        }
        // Starts with the discount details collapsed; the ll_discount tap in onClick toggles them.
        setDiscountExpanded(false);
        // Both loads finish later, and their results arrive through LiveData that refreshUi
        // observes, so nothing here waits for them.
        viewModel.loadTaxesAsync();
        viewModel.loadAccountsAsync();
        // refreshUi is not called here; it runs when the view model posts its update state.
        loadSettings();
        // These four observers are tied to the view lifecycle, so they stop with the view and are
        // registered again for each new view. The app-setting observer re-applies labels,
        // visibility and custom fields whenever settings change. The calculated-values observer is
        // the single place where the summary amounts are drawn.
        viewModel.getPaymentLinksLiveData().observe(getViewLifecycleOwner(), paymentLinkObserver);
        viewModel.getInvoiceLinksLiveData().observe(getViewLifecycleOwner(), linkObserver);
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), this::applyAppSettings);
        viewModel.getCalculatedValuesLiveData().observe(getViewLifecycleOwner(), this::applyCalculatedValues);
        return view;
    }

    /**
     * Binds each field to a view by id. Several field names describe a different section than
     * their id does, so when editing the layout, follow the id. For example, saveButtonText is the
     * btn_balance view, hiddenFocusField is et_date, and layoutRoundOff is ll__phone_email.
     */
    private void bindViews(View v) {
        totalText = v.findViewById(R.id.total_amount);
        productRecycler = v.findViewById(R.id.product_listview);
        taxRecycler = v.findViewById(R.id.tax_listview);
        formatNumberText = v.findViewById(R.id.edit_format_number);
        dateText = v.findViewById(R.id.date);
        discountAmountInput = v.findViewById(R.id.discount_amount);
        discountPercentInput = v.findViewById(R.id.discount_percentage);
        layoutClientCard = v.findViewById(R.id.ll__client_received);
        clientNameText = v.findViewById(R.id.client_name_received);
        layoutTaxSection = v.findViewById(R.id.layoutTaxDetail);
        addressText = v.findViewById(R.id.client_address);
        shippingAddressText = v.findViewById(R.id.client_shipping_address);
        phoneText = v.findViewById(R.id.client_phone);
        emailText = v.findViewById(R.id.client_email);
        productAmountInput = v.findViewById(R.id.invoice_product_amount);
        discountLabel = v.findViewById(R.id.tv_subtotal_label);
        subtotalText = v.findViewById(R.id.subtotal_amount);
        discountText = v.findViewById(R.id.discount_amount_main);
        layoutSummary = v.findViewById(R.id.ll__balance_card);
        paidText = v.findViewById(R.id.paid_amount_main);
        balanceCard = v.findViewById(R.id.balanceCard);
        paidCard = v.findViewById(R.id.paidCard);
        balanceText = v.findViewById(R.id.balance_amount_main);
        paidAmountText = v.findViewById(R.id.paid_amount);
        layoutDiscountRow = v.findViewById(R.id.ll_balance_row);
        scrollContainer = v.findViewById(R.id.scrollLayout);
        layoutInvoiceTracking = v.findViewById(R.id.ll_btn);
        saveButtonText = v.findViewById(R.id.btn_balance);
        discountTypeInput = v.findViewById(R.id.spinner_discount_Type);
        layoutSectionClient = v.findViewById(R.id.ll_client);
        clientDivider = v.findViewById(R.id.divider_et_payment_amount);
        layoutImages = v.findViewById(R.id.ll_attachments);
        layoutDiscountInput = v.findViewById(R.id.layoutTaxTv);
        hiddenFocusField = v.findViewById(R.id.et_date);
        layoutClientSelect = v.findViewById(R.id.ll_client_clear);
        layoutDiscountExpanded = v.findViewById(R.id.ll__discount_expanded);
        itemCountLabel = v.findViewById(R.id.add_caption);
        productCountBadge = v.findViewById(R.id.count_badge);
        taxAmountText = v.findViewById(R.id.tax_amount_text_view);
        addTaxText = v.findViewById(R.id.tv_add_more);
        paidLabel = v.findViewById(R.id.tv_tax_amount_label);
        balanceLabel = v.findViewById(R.id.tv_balance_amount_label);
        layoutDiscountClick = v.findViewById(R.id.ll_discount);
        attachmentCountText = v.findViewById(R.id.tv_count);
        signatureAddIcon = v.findViewById(R.id.iv_add);
        signatureEditIcon = v.findViewById(R.id.iv_client_signature_edit);
        signatureText = v.findViewById(R.id.tv_client_signature);
        headerFooterText = v.findViewById(R.id.tv_header_footer);
        chargeToggleLabel = v.findViewById(R.id.additional_fields_toggle);
        notesLabel = v.findViewById(R.id.expandable_toggle);
        notesInput = v.findViewById(R.id.expandable_content);
        headerFooterIcon = v.findViewById(R.id.iv_tag);
        headerFooterPlaceholder = v.findViewById(R.id.tag_icon);
        customFieldsLayout = v.findViewById(R.id.ll_custom_fields);
        headerFooterLayout = v.findViewById(R.id.ll_header_footer);
        discountRow = v.findViewById(R.id.ll_balance_row_inner);
        dashboardTitleView = v.findViewById(R.id.tv_tax);
        dashboardSubtitleView = v.findViewById(R.id.tv_tax_label);
        roundOffInput = v.findViewById(R.id.round_off_amount);
        addRadio = v.findViewById(R.id.cr_radio_button);
        subtractRadio = v.findViewById(R.id.dr_radio_button);
        layoutNotes = v.findViewById(R.id.ll_notes);
        layoutFieldSettings = v.findViewById(R.id.ll_account_type);
        layoutOtherCharge = v.findViewById(R.id.other_charge_layout);
        layoutTaxTerms = v.findViewById(R.id.layoutTaxAndDiscount);
        otherChargeAmountText = v.findViewById(R.id.other_charge_main_TV);
        layoutTaxDetail = v.findViewById(R.id.ll__custom_fields);
        otherChargeList = v.findViewById(R.id.other_charge_list);
        layoutTaxAction = v.findViewById(R.id.images_header);
        layoutPaymentRow = v.findViewById(R.id.update_wouter_amount);
        writeOffText = v.findViewById(R.id.imageView);
        layoutWriteOff = v.findViewById(R.id.aar_layout);
        attachmentDivider = v.findViewById(R.id.divider_icons);
        layoutExpandedInfo = v.findViewById(R.id.ll__cust_field_text_value);
        expandLabel = v.findViewById(R.id.value);
        customFieldList = v.findViewById(R.id.custom_field_list);
        layoutCustomFields = v.findViewById(R.id.ll__custom_invoice_field);
        layoutCustomFieldsAction = v.findViewById(R.id.edit_action_layout);
        layoutDateRow = v.findViewById(R.id.ll_header);
        divider = v.findViewById(R.id.divider);
        layoutRoundOff = v.findViewById(R.id.ll__phone_email);
        termsText = v.findViewById(R.id.tv_terms_header);
        accountList = v.findViewById(R.id.account_list);
        layoutTermsSection = v.findViewById(R.id.tax_settings_header_layout);
    }

    /**
     * Every listener is this fragment, so taps are dispatched by view id in onClick. A registered
     * view whose id has no case there falls through to default and does nothing.
     */
    private void bindClickListeners(View v) {
        v.findViewById(R.id.ll_discount_header).setOnClickListener(this);
        dateText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        layoutInvoiceTracking.setOnClickListener(this);
        v.findViewById(R.id.btn_add_tax).setOnClickListener(this);
        layoutDiscountRow.setOnClickListener(this);
        layoutDateRow.setOnClickListener(this);
        v.findViewById(R.id.card_expand_icon).setOnClickListener(this);
        layoutClientSelect.setOnClickListener(this);
        layoutDiscountClick.setOnClickListener(this);
        addTaxText.setOnClickListener(this);
        v.findViewById(R.id.tv_date).setOnClickListener(this);
        v.findViewById(R.id.client_name_mtv).setOnClickListener(this);
        v.findViewById(R.id.checkbox_container).setOnClickListener(this);
        layoutSectionClient.setOnClickListener(this);
        v.findViewById(R.id.expandable_header).setOnClickListener(this);
        v.findViewById(R.id.ll_receipt_header_footer_add).setOnClickListener(this);
        v.findViewById(R.id.ll__user_header).setOnClickListener(this);
        v.findViewById(R.id.round_off_btn).setOnClickListener(this);
        layoutFieldSettings.setOnClickListener(this);
        layoutTaxTerms.setOnClickListener(this);
        layoutTaxAction.setOnClickListener(this);
        layoutWriteOff.setOnClickListener(this);
        layoutCustomFieldsAction.setOnClickListener(this);
        saveButtonText.setOnClickListener(this);
        formatNumberText.setOnClickListener(this);
    }

    private void initDefaults() {
        // The host activity is captured before any adapter is created. The fragment-wide Gson and
        // the empty products list are set up here too, so later code never sees them as null.
        context = getActivity();
        gson = new Gson();
        products = new ArrayList<>();

        // Round-off starts in the add state. recalculateTotals reads these radios to choose the
        // round-off sign and the type it stores in the view model.
        addRadio.setChecked(true);
        subtractRadio.setChecked(false);
        // The notes label and hint share one formatted string with the purchase-return title
        // substituted in.
        notesLabel.setText(getString(R.string.dp_pr_paid, getString(R.string.dp_purchase_return)));
        notesInput.setHint(getString(R.string.dp_pr_paid, getString(R.string.dp_purchase_return)));

    }

    /**
     * Pushes the current device settings, feature settings, organization and format number into
     * the view model, then observes the update state. The observer is registered only when
     * settings exist. So refreshUi, which dereferences deviceSetting freely, never runs without
     * them, and if settings are missing the screen stays unbuilt.
     */
    private void loadSettings() {
        deviceSetting = viewModel.getSettings();
        if (Utils.isObjNotNull(deviceSetting)) {
            viewModel.setSettings(deviceSetting);
            viewModel.setFeatureSettings(deviceSetting);
            viewModel.setOrganization(AccountingApplication.getInstance().getOrganization());
            viewModel.setFormatNo(AccountingApplication.getInstance().getFormatNo());
            // Bound to the view lifecycle, so it is removed with the view and re-registered (and
            // re-delivered) when the view is recreated.
            viewModel.getUpdateState().observe(getViewLifecycleOwner(), settingsObserver);
        }
    }

    /**
     * Parses the settings' customFields JSON into user-chosen captions. The paid, balance, terms
     * and discount labels each take the custom text when it is non-empty and the default string
     * otherwise. A null JSON string gives a null entity and leaves all four labels unchanged.
     * Malformed JSON throws out of this method, since nothing here catches it.
     */
    private void applyCustomFieldLabels(DeviceSettingEntity settings) {
        Gson gson = new Gson();
        CustomFieldEntity feildEntity = gson.fromJson(settings.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(feildEntity)) {
            // Paid — "Paid" label in summary section
            if (!TextUtils.isEmpty(feildEntity.getPaid())) {
                paidLabel.setText(feildEntity.getPaid());
            } else {
                paidLabel.setText(getString(R.string.dp_factory_paid));
            }

            // Balance — "Balance" label in summary section
            if (!TextUtils.isEmpty(feildEntity.getBalance())) {
                balanceLabel.setText(feildEntity.getBalance());
            } else {
                balanceLabel.setText(getString(R.string.dp_raw_material_balance_payment_accounts));
            }

            // Terms Condition — Terms section label
            if (!TextUtils.isEmpty(feildEntity.getTermsCondition())) {
                termsText.setText(feildEntity.getTermsCondition());
            } else {
                termsText.setText(getString(R.string.terms_condition));
            }


            // Discount — discount label
            if (!TextUtils.isEmpty(feildEntity.getDiscount())) {
                discountText.setText(feildEntity.getDiscount());
            } else {
                discountText.setText(getString(R.string.discount));
            }
        }
    }


    private void applyFieldVisibility() {
        deviceSetting = viewModel.getSettings();
        // The toggles apply only when the settings carry non-empty field-visibility JSON. Without
        // it, every section keeps whatever visibility it already had.
        if (deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            FieldVisibilityEntity entity = new Gson().fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
            if (entity != null) {
                if (entity.getShowTermsCondition()) {
                    layoutTermsSection.setVisibility(View.VISIBLE);
                } else {
                    layoutTermsSection.setVisibility(View.GONE);
                }
                if (entity.isShowCustomField()) {
                    layoutCustomFields.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomFields.setVisibility(View.GONE);
                }
                if (entity.getShowHeaderFooter()) {
                    headerFooterLayout.setVisibility(View.VISIBLE);
                } else {
                    headerFooterLayout.setVisibility(View.GONE);
                }
                if (entity.getShowImages()) {
                    layoutImages.setVisibility(View.VISIBLE);
                } else {
                    layoutImages.setVisibility(View.GONE);
                }
                if (entity.isShowNotes()) {
                    layoutNotes.setVisibility(View.VISIBLE);
                } else {
                    layoutNotes.setVisibility(View.GONE);
                }
                if (entity.isShowOtherCharge()) {
                    layoutOtherCharge.setVisibility(View.VISIBLE);
                } else {
                    layoutOtherCharge.setVisibility(View.GONE);
                    // Even when other charges are switched off, the section stays visible while
                    // the other-charge total is non-zero, so charges already on the return are not
                    // hidden. applyCalculatedValues likewise shows the section for any non-zero
                    // total.
                    if (viewModel.otherChargesTotal() != 0) {
                        layoutOtherCharge.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Registered only in new mode by refreshUi, so this path fills a fresh return from the
     * selected purchases rather than from a stored one.
     */
    private final Observer<DiscountEntity> discountObserver = this::onDiscountChanged;

    /**
     * Fills most of a new return: the discount inputs, the date taken from the latest purchase,
     * notes, client, header/footer icon, signature, dashboard section, manual amount and
     * round-off. The discount mode is applied before any discount text is written, because
     * applyDiscountMode clears both discount inputs.
     */
    private void onDiscountChanged(DiscountEntity discountEntity) {
        if (Utils.isObjNotNull(discountEntity)) {
            if (Utils.isObjNotNull(discountEntity)) {
                // A discount flag of 0 selects percentage mode; any other value selects amount
                // mode. In amount mode the amount text is posted 50 ms later through a Handler on
                // this thread's looper. It is therefore written only after this callback and the
                // mode change have both finished.
                if (discountEntity.getDiscountFlag() == 0) {
                    applyDiscountMode(0);
                    discountPercentInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13));
                } else {
                    applyDiscountMode(1);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(() -> setDiscountAmountText(discountEntity), 50L);
                }
            }
        }
        // The latest purchase date becomes the invoice date and is stored in the view model,
        // replacing the date initDate chose during refreshUi.
        Date date = viewModel.getLatestPurchaseDate();
        dateText.setText(formatDate(date));
        viewModel.setInvoiceDate(date);
        notesInput.setText(viewModel.getNotes());
        bindClient(viewModel.getClient());
        updateHeaderFooterIcon();
        showSignature(viewModel.getSignatureDetails());
        loadCustomDashboard();
        refreshAmountText();

        // Writing roundOffInput fires its watcher, and checking the radios fires the listeners
        // that setupDiscountSelector attached. Each step here therefore already runs
        // recalculateTotals, and the explicit view-model setters are followed by that
        // recomputation.
        RoundOffEntity roundOffEntity = viewModel.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String roundoffAmount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                roundoffAmount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(), false);
            }
            roundOffInput.setText(roundoffAmount);
            viewModel.setRoundOffAmount(roundOffEntity.getAmount());
            // The stored type is flipped on the entity itself before the radios are set. A stored
            // 2 becomes 1, checks addRadio and stores type 1. Any other stored value becomes 2,
            // checks subtractRadio and stores type 2. loadPurchaseReturn maps the type without
            // this flip.
            if (roundOffEntity.getCrDrType() == 2) {
                roundOffEntity.setCrDrType(1);
            } else {
                roundOffEntity.setCrDrType(2);
            }
            if (roundOffEntity.getCrDrType() == 2) {
                addRadio.setChecked(false);
                subtractRadio.setChecked(true);
                viewModel.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                addRadio.setChecked(true);
                subtractRadio.setChecked(false);
                viewModel.setRoundOffType(1);
            }

        }
    }

    /**
     * Main setup, run on every post of the update state. The order matters. Adapters are created
     * by the setup methods before the observers that call them are registered, and accountAdapter
     * exists before setupAccountList and termsObserver use it. The watchers are attached before
     * the first refreshCalculatedValues. Edit mode then loads and observes the stored return; new
     * mode observes the discount and loads the selected purchases and terms.
     */
    private void refreshUi() {

        // decimalSeparator must be set before setupInputWatchers and attachAmountWatcher, because
        // their validators read it on each keystroke.
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        // With no product lines, the return is entered as a single amount. productAmountInput
        // replaces the subtotal, discount label, discount input and count badge.
        if (!viewModel.isInvoiceProductAvailable()) {
            subtotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
            discountLabel.setVisibility(View.GONE);
            subtotalText.setVisibility(View.GONE);
            layoutDiscountInput.setVisibility(View.GONE);
            productAmountInput.setVisibility(View.VISIBLE);
            productCountBadge.setVisibility(View.GONE);
        } else {
            productAmountInput.setVisibility(View.GONE);
            discountLabel.setVisibility(View.VISIBLE);
            subtotalText.setVisibility(View.VISIBLE);
            // The count badge is shown here only when products already holds lines. Otherwise
            // productObserver sets it once the list arrives.
            if (Utils.isObjNotNull(products) && products.size() > 0) {
                productCountBadge.setVisibility(View.VISIBLE);
            }
        }

        // setupDiscountSelector runs first so its drop-down and radio listeners are in place
        // before any mode is applied. The final applyDiscountMode(0) leaves the screen in
        // percentage mode until a stored or new discount says otherwise.
        setupDiscountSelector();
        applyDiscountType(deviceSetting.getDiscountTypeSetting());
        applyDiscountMode(0);

        // With payment tracking 0, the tracking button is hidden and ll_balance_row is shown
        // instead. Both ids share one case in onClick, so the save path stays reachable either
        // way.
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            layoutInvoiceTracking.setVisibility(View.GONE);
            layoutDiscountRow.setVisibility(View.VISIBLE);
        }

        setupProductList();
        accountAdapter = new SimpleStringAdapter(context);
        setupTaxList();
        setupAccountList();
        setupOtherChargeList();
        setupCustomFieldList();
        // Observing again with the same observer and the same view lifecycle owner on a repeated
        // refreshUi is accepted by LiveData without adding a second registration. The adapters
        // these observers feed were created just above.
        viewModel.getInvoiceTaxesLiveData().observe(this.getViewLifecycleOwner(), taxObserver);
        viewModel.getItemTaxesLiveData().observe(this.getViewLifecycleOwner(), taxListObserver);
        viewModel.getCustomFieldsLiveData().observe(this.getViewLifecycleOwner(), customFieldObserver);
        attachAmountWatcher();
        setupInputWatchers();
        dismissDatePicker();
        setupFormatNumber();
        viewModel.refreshCalculatedValues();
        viewModel.getCountLiveData().observe(getViewLifecycleOwner(), formatIndexObserver);
        viewModel.getProductsLiveData().observe(getViewLifecycleOwner(), productObserver);
        viewModel.getOtherChargesLiveData().observe(getViewLifecycleOwner(), otherChargeObserver);
        viewModel.getTermsLiveData().observe(this.getViewLifecycleOwner(), termsObserver);
        // initDate runs before the mode split. In new mode, onDiscountChanged later overwrites the
        // date with the latest purchase date. In edit mode, loadPurchaseReturn shows the stored
        // create date.
        initDate();
        if (viewModel.isEditMode()) {
            viewModel.loadReturnDataAsync();
            viewModel.getPurchaseReturnLiveData().observe(getViewLifecycleOwner(), purchaseReturnObserver);
        } else {
            viewModel.getDiscountLiveData().observe(getViewLifecycleOwner(), discountObserver);
            viewModel.loadSelectedPurchasesAsync();
            viewModel.loadTermsAsync();
            loadCustomDashboard();
        }
    }

    /**
     * Keeps the invoice-level tax list and replaces each tax name in place with
     * Utils.getAccountName's result before handing the list to taxAdapter. Because the entities
     * are changed in place, the list held by the LiveData carries the converted names too. A null
     * list is ignored and the adapter keeps its rows.
     */
    private final Observer<List<TaxEntity>> taxObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntityList) {
            if (Utils.isObjNotNull(taxEntityList)) {
                taxEntities = taxEntityList;
                for (int i = 0, taxEntitiesSize = taxEntities.size(); i < taxEntitiesSize; i++) {
                    taxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
                }
                taxAdapter.setTaxItemList(taxEntities);
            }
        }
    };

    /**
     * Only stores the per-item tax list. It is read when the product line dialog opens and when
     * the tax settings screen is started in edit mode.
     */
    private final Observer<List<TaxEntity>> taxListObserver = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntityList) {
            if (Utils.isObjNotNull(taxEntityList)) {
                otherTaxEntities = taxEntityList;
            }
        }
    };

    private final Observer<List<InvoiceCustomFieldModel>> customFieldObserver =
            new Observer<List<InvoiceCustomFieldModel>>() {
                @Override
                public void onChanged(List<InvoiceCustomFieldModel> fields) {
                    // A null list is ignored, so the adapter keeps its previous fields.
                    if (Utils.isObjNotNull(fields)) {
                        customFieldAdapter.setFields(fields);
                    }
                }
            };


    /**
     * Replaces the local list with the LiveData's list and sets the discount-on flag to 1 at the
     * first product whose discount amount is positive; the flag is not set back to 0 here. For
     * example, three products with only the second discounted set the flag after two checks and
     * show 3 on the badge. An empty list hides the badge.
     */
    private final Observer<List<ProductEntity>> productObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> list) {
            if (Utils.isObjNotNull(list)) {
                products = list;
                for (int i = 0, productsList = products.size(); i < productsList; i++) {
                    if (products.get(i).getDiscountAmount() > 0) {
                        viewModel.setDiscountOnFlag(1);
                        break;
                    }
                }

                productAdapter.setProducts(products);
                productAdapter.notifyDataSetChanged();
                viewModel.refreshCalculatedValues();
                taxAdapter.notifyDataSetChanged();

                if (list.size() > 0) {
                    productCountBadge.setText(String.valueOf(list.size()));
                    productCountBadge.setVisibility(View.VISIBLE);
                } else {
                    productCountBadge.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Step helpers move a value to a multiple of b: ceilToStep goes up, floorToStep goes down, and
     * roundToStep goes to the nearest, with halves rounding toward positive infinity through
     * Math.round. With b = 5 and value 123.4 they give 125, 120 and 125. Binary division leaves
     * small errors: 0.3 / 0.1 is 2.9999999999999996, and ceilToStep(0.3, 0.1) is
     * 0.30000000000000004. This is why buildRoundOff rounds every result to two decimals. b must
     * be non-zero.
     */
    private double ceilToStep(double value, double b) {
        return Math.ceil(value / b) * b;
    }

    private double floorToStep(double value, double b) {
        return Math.floor(value / b) * b;
    }

    private double roundToStep(double value, double b) {
        return Math.round(value / b) * b;
    }

    /**
     * Any change to the linked invoices only triggers recalculation; the delivered list is not
     * read.
     */
    private final Observer<ArrayList<InvoiceLinkModel>> linkObserver =
            new Observer<ArrayList<InvoiceLinkModel>>() {
                @Override
                public void onChanged(ArrayList<InvoiceLinkModel> invoiceLinkModels) {
                    viewModel.refreshCalculatedValues();
                }
            };

    /**
     * Payment-link changes decide whether the paid, balance and payment rows show; see
     * updateWriteOffVisibility.
     */
    private final Observer<List<PaymentLinkModel>> paymentLinkObserver = this::updateWriteOffVisibility;

    private final Observer<Integer> formatIndexObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer index) {
            // Null values are skipped, so selectedPosition keeps its last value.
            if (index != null) {
                try {
                    selectedPosition = index;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Keeps the charge list for the adapter and for the saved-charge merge in loadPurchaseReturn,
     * then recalculates because charges enter the total.
     */
    private final Observer<List<OtherChargeEntity>> otherChargeObserver =
            new Observer<List<OtherChargeEntity>>() {
                @Override
                public void onChanged(List<OtherChargeEntity> list) {
                    if (Utils.isObjNotNull(list)) {
                        otherCharges = list;
                        otherChargeAdapter.setCharges(otherCharges);
                        viewModel.refreshCalculatedValues();
                    }
                }
            };

    private final Observer<List<String>> termsObserver = new TermsObserver(this);

    /**
     * Observer for the terms list. It keeps an explicit fragment reference and reaches the
     * fragment's fields through it. It needs accountAdapter to be built already, which holds
     * because termsObserver is registered in refreshUi after the adapter is created.
     */
    class TermsObserver implements Observer<List<String>> {
        final PurchaseReturnFragment fragment;

        TermsObserver(PurchaseReturnFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(List<String> list) {
            if (Utils.isObjNotNull(list)) {
                // termList now refers to the list the LiveData delivered. The in-place edits in
                // TermEditListener therefore change that same list before it is sent back.
                fragment.termList = list;
                fragment.accountAdapter.setItems(fragment.termList, this::showTermDialog);
            }
        }

        /**
         * setup follows show. Because show only commits a fragment transaction, setup reaches the
         * dialog instance before its view is created. The listener gets the position of the tapped
         * line.
         */
        private void showTermDialog(String value, int position) {
            TextInputDialogFragment dialog = new TextInputDialogFragment();
            dialog.show(fragment.getChildFragmentManager(), "InvoiceTermDialog");
            dialog.setup(value, position, new TermEditListener(this));
        }

        /**
         * Callbacks from the term edit dialog. onCountChanged removes the line at the given
         * position and onLabelChanged replaces its text; both then send the whole list to the view
         * model. For example, terms [A, B, C] become [A, C] after onCountChanged(1) and [A, X, C]
         * after onLabelChanged(X, 1).
         */
        class TermEditListener implements CountListener {
            final TermsObserver observer;

            TermEditListener(TermsObserver observer) {
                this.observer = observer;
            }

            @Override
            public void onCountChanged(int position) {
                observer.fragment.termList.remove(position);
                observer.fragment.viewModel.setTermsAndConditions(observer.fragment.termList);
            }

            @Override
            public void onLabelChanged(String label, int position) {
                observer.fragment.termList.set(position, label);
                observer.fragment.viewModel.setTermsAndConditions(observer.fragment.termList);
            }
        }
    }

    /**
     * The posted Boolean is ignored, so every post rebuilds the screen through refreshUi.
     */
    private final Observer<? super Boolean> settingsObserver = v -> onSettingsChanged(v);

    private void onSettingsChanged(Boolean flag) {
        refreshUi();
    }

    /**
     * Registered in loadPurchaseReturn on the existing payment links of the stored return. Any
     * non-null list triggers recalculation.
     */
    private final Observer<List<PaymentLinkModel>> paymentObserver =
            new Observer<List<PaymentLinkModel>>() {
                @Override
                public void onChanged(List<PaymentLinkModel> list) {
                    if (Utils.isObjNotNull(list)) {
                        viewModel.refreshCalculatedValues();
                    }
                }
            };

    /**
     * Nested scrolling is off, so the list scrolls with the outer NestedScrollView instead of on
     * its own. accountAdapter must already be assigned, which refreshUi does just before this
     * call.
     */
    private void setupAccountList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountList.setLayoutManager(layoutManager);
        accountList.setNestedScrollingEnabled(false);
        accountList.setAdapter(accountAdapter);
    }

    private void setupCustomFieldList() {
        customFieldAdapter = new InvoiceCustomFieldAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customFieldList.setLayoutManager(layoutManager);
        customFieldList.setAdapter(customFieldAdapter);
    }


    /**
     * The adapter gets the current settings and this fragment as its listener. Setup also
     * collapses the tax detail section, whose chevron sits on otherChargeAmountText.
     */
    private void setupOtherChargeList() {
        otherChargeAdapter = new OtherChargeAdapter(context, this, deviceSetting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        otherChargeList.setLayoutManager(layoutManager);
        otherChargeList.setNestedScrollingEnabled(false);
        otherChargeList.setAdapter(otherChargeAdapter);
        setTaxExpanded(false);
    }

    private final Observer<PurchaseReturnEntity> purchaseReturnObserver =
            new Observer<PurchaseReturnEntity>() {
                @Override
                public void onChanged(PurchaseReturnEntity purchaseReturnEntity) {
                    // Each delivered return is loaded into the screen. This observer is registered
                    // only in edit mode.
                    loadPurchaseReturn(purchaseReturnEntity);
                }

            };

    private void setupTaxList() {
        // Builds taxAdapter with the current settings and this fragment as its listener, then
        // collapses the discount details. Nested scrolling is off so the rows move with the page.
        taxAdapter = new ProductListAdapter3(context, this, deviceSetting);
        taxRecycler.setNestedScrollingEnabled(false);
        taxRecycler.setAdapter(taxAdapter);
        setDiscountExpanded(false);
    }

    /**
     * Applies the discount-on setting. A value of 0 shows the discount row; 1 or any other value
     * hides it and clears both discount inputs. Clearing the inputs fires their watchers, which
     * set the view model's percentage and custom amount to 0. The flag itself is stored first,
     * whatever its value.
     */
    private void applyDiscountType(int type) {
        viewModel.setDiscountOnFlag(type);
        if (type == 1) {
            discountRow.setVisibility(View.GONE);
            discountAmountInput.setText("");
            discountPercentInput.setText("");
        } else if (type == 0) {
            discountRow.setVisibility(View.VISIBLE);
        } else {
            discountRow.setVisibility(View.GONE);
            discountAmountInput.setText("");
            discountPercentInput.setText("");
        }
    }

    /**
     * When feature setting 110 is present and shown, the custom-field section is forced open with
     * its custom-field title. Otherwise the view model's taxVisible decides: when it is false, the
     * section is hidden, given the discount title, and the tax selections are cleared. Each call
     * also adds another notes watcher; every one writes the same text to setNotes, so repeated
     * calls only repeat that write.
     */
    private void loadCustomDashboard() {
        HashMap<Integer, CustomDashboardModel> map = viewModel.getFeatureSettings();
        if (map.get(110) != null
                && Objects.requireNonNull(viewModel.getFeatureSettings().get(110)).isShow()) {
            customFieldsLayout.setVisibility(View.VISIBLE);
            dashboardTitleView.setText(getString(R.string.purchase_return_custom_fields));
            dashboardSubtitleView.setText(getString(R.string.dashboard_subtitle));
        } else {
            if (!viewModel.taxVisible) {
                customFieldsLayout.setVisibility(View.GONE);
                dashboardTitleView.setText(getString(R.string.discount));
                dashboardSubtitleView.setText(getString(R.string.purchase_return_dashboard_subtitle));
                viewModel.clearTaxSelections();
            } else {
                customFieldsLayout.setVisibility(View.VISIBLE);
                dashboardTitleView.setText(getString(R.string.purchase_return_custom_fields));
                dashboardSubtitleView.setText(getString(R.string.dashboard_subtitle));
            }
        }
        notesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null)
                    viewModel.setNotes(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the edit look when the signature file exists in either the signature download
     * directory or the temp directory, and shows the add icon when it is in neither. A null entity
     * or an empty file name leaves the views as they are.
     */
    private void showSignature(AttachmentEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            String signatureName = entity.getFileName();
            if (Utils.isStringNotNull(signatureName)) {
                File imageFile1 = new File(StorageUtils.getClientSignatureDownloadDirectory(context), signatureName);
                File imageFile2 = new File(StorageUtils.getTempDirectory(context), signatureName);
                if (!imageFile1.exists() && !imageFile2.exists()) {
                    signatureEditIcon.setVisibility(View.GONE);
                    signatureAddIcon.setVisibility(View.VISIBLE);
                } else {
                    // The edit drawable is tinted before use. getDrawable can return null, in
                    // which case the text is shown without an icon.
                    Drawable img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit);
                    if (img != null) {
                        DrawableCompat.setTint(img, getResources().getColor(R.color.greydarkest));
                    }
                    signatureAddIcon.setVisibility(View.GONE);
                    signatureText.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                    signatureText.setCompoundDrawablePadding(10);
                    signatureText.setText(R.string.add_edit);
                    signatureEditIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the screen from a stored return in edit mode. Discount, round-off and manual amount
     * are restored first. Then the loaded taxes and other charges are merged with those saved on
     * the return, and finally the client, payments and summary cards are shown. Text written to
     * the discount, round-off and amount fields fires their watchers, so the view model is updated
     * as each field is set.
     */
    private void loadPurchaseReturn(PurchaseReturnEntity entity) {
        loadCustomDashboard();
        viewModel.getExistingPaymentLinks().observe(getViewLifecycleOwner(), paymentObserver);
        applyDiscountType(entity.getDiscountOnFlag());
        viewModel.setFormatNumber(entity.getPurchaseReturnFormatNumber());
        itemCountLabel.setText(getString(R.string.product_listing));
        saveButtonText.setText(getString(R.string.discount_amount));
        notesInput.setText(entity.getNotes());
        formatNumberText.setText(entity.getPurchaseReturnFormatNumber());
        viewModel.setHeaderInvoice(entity.getHeaderInvoice());
        viewModel.setFooterInvoice(entity.getFooterInvoice());
        viewModel.setNotes(entity.getNotes());
        // initDate keeps the view model's invoice date if one is set. dateText is then overwritten
        // with the stored create date formatted for display.
        initDate();
        updateHeaderFooterIcon();
        String createDate = "";
        if (Utils.isObjNotNull(deviceSetting)) {
            createDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), entity.getCreateDate());
        }
        dateText.setText(createDate);

        // A discount-on flag of 0 restores the discount: a discount flag of 0 puts the stored
        // percentage back, and any other value puts back the stored amount. applyDiscountMode runs
        // first because it clears both inputs. Any other discount-on flag leaves both inputs
        // empty.
        if (entity.getDiscountOnFlag() == 0) {
            DiscountEntity discountEntity = viewModel.getDiscountEntity();
            if (Utils.isObjNotNull(discountEntity)) {
                if (discountEntity.getDiscountFlag() == 0) {
                    applyDiscountMode(0);
                    String discountPercentage = "";
                    if (Utils.isObjNotNull(deviceSetting)) {
                        discountPercentage = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13);
                    }
                    discountPercentInput.setText(discountPercentage);
                } else {
                    applyDiscountMode(1);
                    String discountAmount = "";
                    if (Utils.isObjNotNull(deviceSetting)) {
                        discountAmount = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11);
                    }
                    discountAmountInput.setText(discountAmount);
                }

            }
        } else {
            discountPercentInput.setText("");
            discountAmountInput.setText("");
        }
        RoundOffEntity roundOffEntity = viewModel.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String roundoffAmount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                roundoffAmount = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(), false);
            }
            roundOffInput.setText(roundoffAmount);
            viewModel.setRoundOffAmount(roundOffEntity.getAmount());
            // Unlike onDiscountChanged, the stored type maps straight to the radios here. A value
            // of 2 checks subtractRadio, 1 checks addRadio, and any other value leaves them
            // unchanged.
            if (roundOffEntity.getCrDrType() == 2) {
                addRadio.setChecked(false);
                subtractRadio.setChecked(true);
                viewModel.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                addRadio.setChecked(true);
                subtractRadio.setChecked(false);
                viewModel.setRoundOffType(1);
            }
        }
        // A return without product lines shows its stored amount in productAmountInput and hides
        // the subtotal, discount controls and badge, matching refreshUi's manual-amount layout.
        if (!entity.isInvoiceProductAvailable()) {
            productAmountInput.setVisibility(View.VISIBLE);
            String txt = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                txt = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), entity.getProductAmount(), 11);
            }
            productAmountInput.setText(txt);
            subtotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
            discountLabel.setVisibility(View.GONE);
            subtotalText.setVisibility(View.GONE);
            layoutDiscountInput.setVisibility(View.GONE);
            productCountBadge.setVisibility(View.GONE);
        }

        // Each loaded tax whose unique key matches a tax saved on the return is replaced by the
        // saved entity. That entity is enabled, marked selected and given the loaded name and
        // value list, with taxIsZero set when its percentage is 0. For example, loaded [A, B] and
        // saved [B at 0%] leave A as loaded and put the saved B, flagged zero, in its slot.
        final List<TaxEntity> arr = viewModel.getAppliedTaxes();
        if (Utils.isObjNotNull(arr) && Utils.isObjNotNull(taxEntities)) {
            for (int j = 0; j < taxEntities.size(); j++) {
                for (int i = 0; i < arr.size(); i++) {
                    if (taxEntities.get(j).getUniqueKeyTaxAccountEntry().equals(arr.get(i).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity entity2 = arr.get(i);
                        entity2.setTaxDisable(false);
                        entity2.setTaxName(taxEntities.get(j).getTaxName());
                        entity2.setTaxSelected(true);
                        entity2.setTaxInclExcl(arr.get(i).getTaxInclExcl());
                        entity2.setTaxValuesList(taxEntities.get(j).getTaxValuesList());
                        if (arr.get(i).getPercentage() == 0) {
                            entity2.setTaxIsZero(true);
                        } else {
                            entity2.setTaxIsZero(false);
                        }
                        taxEntities.set(j, entity2);
                    }
                }
            }
        }
        for (int i = 0, taxEntitiesSize = taxEntities.size(); i < taxEntitiesSize; i++) {
            taxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
        }

        taxAdapter.setTaxItemList(taxEntities);
        // The attachment count appears only when the return has attachments. With none, its
        // visibility is left as it was.
        if (viewModel.getAttachments().size() > 0) {
            attachmentCountText.setVisibility(View.VISIBLE);
            attachmentCountText.setText(String.valueOf(viewModel.getAttachments().size()));
        }
        // Other charges are merged the same way. A saved charge with a matching unique key takes
        // the loaded one's slot and name, and is flagged zero when its amount is 0.
        List<OtherChargeEntity> chargeEnt = viewModel.getOtherChargeList();
        if (Utils.isObjNotNull(chargeEnt) && Utils.isObjNotNull(otherCharges)) {
            for (int j = 0; j < otherCharges.size(); j++) {
                for (int i = 0; i < chargeEnt.size(); i++) {
                    if ((otherCharges.get(j).getUniqueKeyOtherChargeAccountEntry()).equals(chargeEnt.get(i).getUniqueKeyOtherChargeAccountEntry())) {
                        final OtherChargeEntity otherChargeEntity = chargeEnt.get(i);
                        otherChargeEntity.setOtherChargeName(otherCharges.get(j).getOtherChargeName());
                        if (chargeEnt.get(i).getChargeAmount() == 0) {
                            otherChargeEntity.setOtherChargeIsZero(true);
                        } else {
                            otherChargeEntity.setOtherChargeIsZero(false);
                        }
                        otherCharges.set(j, otherChargeEntity);
                    }
                }
            }
        }
        otherChargeAdapter.setCharges(otherCharges);
        viewModel.loadCustomFields();
        selectedClient = viewModel.getClient();
        bindClient(selectedClient);
        viewModel.refreshCalculatedValues();
        viewModel.loadLinkedPayments();
        // Edit mode shows the summary, balance, paid, payment and discount rows outright.
        // updateWriteOffVisibility does not hide them in edit mode, even for an empty payment
        // list.
        layoutSummary.setVisibility(View.VISIBLE);
        layoutInvoiceTracking.setVisibility(View.GONE);
        balanceCard.setVisibility(View.VISIBLE);
        paidCard.setVisibility(View.VISIBLE);
        layoutPaymentRow.setVisibility(View.VISIBLE);
        layoutDiscountRow.setVisibility(View.VISIBLE);
        showSignature(viewModel.getSignatureDetails());
    }

    /**
     * A non-empty payment list shows the balance, paid and payment rows. An empty list hides them
     * only in new mode. A null list changes nothing and skips recalculation.
     */
    private void updateWriteOffVisibility(List<PaymentLinkModel> list) {
        if (Utils.isObjNotNull(list)) {
            if (!list.isEmpty()) {
                balanceCard.setVisibility(View.VISIBLE);
                paidCard.setVisibility(View.VISIBLE);
                layoutPaymentRow.setVisibility(View.VISIBLE);
            } else {
                if (!viewModel.isEditMode()) {
                    balanceCard.setVisibility(View.GONE);
                    paidCard.setVisibility(View.GONE);
                    layoutPaymentRow.setVisibility(View.GONE);
                }
            }
            viewModel.refreshCalculatedValues();
        }
    }

    /**
     * Picks the round-off radio from the sign and returns the magnitude. For example, -0.40 checks
     * subtractRadio and returns 0.40, while 0 or a positive value checks addRadio. Changing the
     * radios fires their listeners, and recalculateTotals then runs once more explicitly.
     */
    private double applySignedAmount(double amount) {
        double amt;
        if (amount < 0) {
            addRadio.setChecked(false);
            subtractRadio.setChecked(true);
            amt = -amount;
        } else {
            amt = amount;
            addRadio.setChecked(true);
            subtractRadio.setChecked(false);
        }
        recalculateTotals();
        return amt;
    }

    /**
     * Index 0 is percentage mode and any other index is amount mode, matching the drop-down order
     * built in setupDiscountSelector. Both inputs are cleared in either mode, so callers restoring
     * a value must set it after this call. Percentage mode turns auto-adjust on and
     * discount-after-tax off, amount mode the reverse, and syncDiscountValue relies on that flag
     * to resend the amount.
     */
    private void applyDiscountMode(int index) {
        if (index == 0) {
            discountTypeInput.setText(getString(R.string.discount_percentage_rupees));
            discountAmountInput.setVisibility(View.GONE);
            discountPercentInput.setVisibility(View.VISIBLE);
            viewModel.setAutoAdjust(true);
            viewModel.setDiscountAfterTax(false);
            discountAmountInput.setText("");
            discountPercentInput.setText("");
            discountPercentInput.requestFocus();
        } else {
            discountTypeInput.setText(deviceSetting.getCurrencySymbol());
            discountPercentInput.setVisibility(View.GONE);
            discountAmountInput.setVisibility(View.VISIBLE);
            discountAmountInput.setText("");
            discountPercentInput.setText("");
            viewModel.setAutoAdjust(false);
            viewModel.setDiscountAfterTax(true);
            discountAmountInput.requestFocus();
        }
        viewModel.refreshCalculatedValues();
    }

    /**
     * The adapter is seeded from the LiveData's current value so lines show before productObserver
     * fires. If there is no value yet, products becomes an empty list and is never null. The
     * request code passed in is the one onActivityResult treats as the terms result.
     */
    private void setupProductList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRecycler.setLayoutManager(layoutManager);
        productRecycler.setFocusable(false);
        productRecycler.setNestedScrollingEnabled(false);
        productAdapter = new ProductTaxAdapter(context, this, deviceSetting, PRODUCT_ADD_UPDATE_REQUEST_CODE);
        productRecycler.setAdapter(productAdapter);
        products = viewModel.getProductsLiveData().getValue();
        if (Utils.isObjNotNull(products)) {
            productAdapter.setProducts(products);
        } else {
            products = new ArrayList<>();
        }
    }

    /**
     * The displayed number is the format name followed by the number; for example, name PR- and
     * number 12 give PR-12. Any exception, such as a missing format entity, is swallowed and
     * leaves the field unchanged. In edit mode, loadPurchaseReturn later writes the stored number
     * over it.
     */
    private void setupFormatNumber() {
        try {
            String invoiceFormat = viewModel.getFormatNo().getPurchaseReturnFormatName()
                    + viewModel.getFormatNo().getPurchaseReturnFormatNo();
            formatNumberText.setText(invoiceFormat);
            viewModel.setFormatNumber(invoiceFormat);
        } catch (Exception e) {

        }
    }

    /**
     * A client fills the card. An empty email or phone hides that row, and an empty address or
     * shipping address shows the not-available text; the client is then pushed to the view model
     * and the card shown. Without a client, the fields are cleared, the view model's client is set
     * to null, the default name is shown and the card hidden. selectedClient keeps its previous
     * value.
     */
    private void bindClient(ClientEntity client) {
        if (Utils.isObjNotNull(client)) {
            selectedClient = client;
            emailText.setText(client.getEmail());
            phoneText.setText(client.getNumber());
            if (TextUtils.isEmpty(client.getEmail())) {
                emailText.setVisibility(View.GONE);
            } else {
                emailText.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(client.getNumber())) {
                phoneText.setVisibility(View.GONE);
            } else {
                phoneText.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(client.getShippingAddress())) {
                shippingAddressText.setText(getString(R.string.n_a));
            } else {
                shippingAddressText.setText(client.getShippingAddress());
            }
            if (TextUtils.isEmpty(client.getAddress())) {
                addressText.setText(getString(R.string.n_a));
            } else {
                addressText.setText(client.getAddress());
            }
            viewModel.setClient(client);
            clientNameText.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
            layoutClientCard.setVisibility(View.VISIBLE);
        } else {
            emailText.setText("");
            addressText.setText("");
            phoneText.setText("");
            shippingAddressText.setText("");
            viewModel.setClient(null);
            clientNameText.setText(Utils.getAccountName(getActivity(), defaultClientName));
            layoutClientCard.setVisibility(View.GONE);
        }
    }

    /**
     * The chevron on taxAmountText shows whether the discount details are open; the ll_discount
     * tap in onClick toggles this.
     */
    private void setDiscountExpanded(boolean expanded) {
        if (expanded) {
            layoutDiscountExpanded.setVisibility(View.VISIBLE);
            taxAmountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
        } else {
            layoutDiscountExpanded.setVisibility(View.GONE);
            taxAmountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
        }
    }

    /**
     * Same pattern for the tax detail section, with its chevron on otherChargeAmountText; the
     * tax-and-discount header tap toggles it.
     */
    private void setTaxExpanded(boolean expanded) {
        if (expanded) {
            layoutTaxDetail.setVisibility(View.VISIBLE);
            otherChargeAmountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
        } else {
            layoutTaxDetail.setVisibility(View.GONE);
            otherChargeAmountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
        }
    }

    /**
     * Attaches the discount percentage, discount amount and round-off watchers. The first two keep
     * the previous text in beforeTextChanged and ask a Utils validator about the new text. A
     * non-null answer is written back into the field, which runs the watcher again with that text,
     * so the validator must accept its own output. A null answer means the text is accepted and
     * sent to the view model.
     */
    private void setupInputWatchers() {
        discountPercentInput.addTextChangedListener(new TextWatcher() {
            String realStr = "";

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                realStr = arg0.toString();
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                String finalStr = Utils.getValidPercentageArgumentsToEnter(arg0.toString(), realStr,
                        decimalSeparator, deviceSetting.getCurrencyFormat());
                if (finalStr != null) {
                    discountPercentInput.setText(finalStr);
                    discountPercentInput.setSelection(finalStr.length());
                } else {
                    // Empty text or a lone decimal separator counts as 0 percent; any other text
                    // is parsed with the currency format.
                    if (arg0.toString().equals("") || arg0.toString().equals(decimalSeparator)) {
                        viewModel.setDiscountPercent(0);
                    } else {
                        viewModel.setDiscountPercent(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), arg0.toString(), 13));
                    }
                    viewModel.refreshCalculatedValues();
                    taxAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Warns, without blocking the edit, whenever the discount drives the balance below
                // zero.
                if (viewModel.calculateBalance() < 0) {
                    Utils.showToastMsg(context, context.getString(R.string.warn_deduction));
                }
            }
        });
        discountAmountInput.addTextChangedListener(new TextWatcher() {
            String realStr = "";

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                realStr = arg0.toString();
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

                String finalStr = Utils.getValidArgumentsToEnter(arg0.toString(), realStr,
                        decimalSeparator);
                if (finalStr != null) {
                    discountAmountInput.setText(finalStr);
                    discountAmountInput.setSelection(finalStr.length());
                } else {
                    // Empty text or a lone dot or comma sends "0"; any other text goes to the view
                    // model unparsed.
                    if (arg0.toString().equals("")
                            || arg0.toString().equals(".")
                            || arg0.toString().equals(",")) {
                        viewModel.setCustomAmount("0");
                    } else {
                        viewModel.setCustomAmount(arg0.toString());
                    }
                    viewModel.refreshCalculatedValues();
                    taxAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The negative-balance warning is shown only when there are product lines, so
                // manual-amount returns get no warning here.
                if (!products.isEmpty() && viewModel.calculateBalance() < 0) {
                    Utils.showToastMsg(context, context.getString(R.string.warn_deduction));
                }

            }
        });
        roundOffInput.addTextChangedListener(new TextWatcher() {
            String realStr = "";

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                realStr = arg0.toString();
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Any change to the round-off text recomputes totals, including text written by
                // onRoundOffPicked and by the restore paths.
                recalculateTotals();
            }
        });
    }

    /**
     * Direction 0 rounds to the nearest step, 1 rounds up and 2 rounds down; any other value
     * leaves both results at 0. The difference is the input minus the rounded amount, and both are
     * kept to two decimals. For example, 123.45 with step 5 gives 120 and 3.45 rounding down, or
     * 125 and -1.55 rounding up.
     */
    private RoundOff buildRoundOff(double inputAmount, double step, int direction) {
        double amountDifference = 0;
        double roundedAmount = 0;

        if (direction == 0) {
            amountDifference = Utils.round(inputAmount - roundToStep(inputAmount, step), 2);
            roundedAmount = Utils.round(roundToStep(inputAmount, step), 2);
        } else if (direction == 1) {
            amountDifference = Utils.round(inputAmount - ceilToStep(inputAmount, step), 2);
            roundedAmount = Utils.round(ceilToStep(inputAmount, step), 2);
        } else if (direction == 2) {
            amountDifference = Utils.round(inputAmount - floorToStep(inputAmount, step), 2);
            roundedAmount = Utils.round(floorToStep(inputAmount, step), 2);
        }

        return new RoundOff(roundedAmount, amountDifference);
    }

    /**
     * Builds down and up options for steps 0.1, 0.5, 1, 5, 10 and 50. It adds 100 and 500 when the
     * truncated whole amount exceeds 100, 1000 and 5000 above 1000, and 10000 above 10000. For
     * example, 120.00 gets the 100 and 500 steps but not 1000. An exception is recorded to
     * Crashlytics, and the options built so far are still filtered.
     */
    private ArrayList<RoundOff> buildRoundOffOptions(double amount) {
        ArrayList<RoundOff> allOptions = new ArrayList<>();
        ArrayList<RoundOff> filteredOptions = new ArrayList<>();
        try {
            allOptions.add(buildRoundOff(amount, 0.1, 2));
            allOptions.add(buildRoundOff(amount, 0.1, 1));

            allOptions.add(buildRoundOff(amount, 0.5, 2));
            allOptions.add(buildRoundOff(amount, 0.5, 1));

            allOptions.add(buildRoundOff(amount, 1, 2));
            allOptions.add(buildRoundOff(amount, 1, 1));

            allOptions.add(buildRoundOff(amount, 5, 2));
            allOptions.add(buildRoundOff(amount, 5, 1));

            allOptions.add(buildRoundOff(amount, 10, 2));
            allOptions.add(buildRoundOff(amount, 10, 1));

            allOptions.add(buildRoundOff(amount, 50, 2));
            allOptions.add(buildRoundOff(amount, 50, 1));
            int whole = (int) amount;
            if (whole > 100) {
                allOptions.add(buildRoundOff(amount, 100, 2));
                allOptions.add(buildRoundOff(amount, 100, 1));

                allOptions.add(buildRoundOff(amount, 500, 2));
                allOptions.add(buildRoundOff(amount, 500, 1));
            }
            if (whole > 1000) {
                allOptions.add(buildRoundOff(amount, 1000, 2));
                allOptions.add(buildRoundOff(amount, 1000, 1));

                allOptions.add(buildRoundOff(amount, 5000, 2));
                allOptions.add(buildRoundOff(amount, 5000, 1));
            }
            if (whole > 10000) {
                allOptions.add(buildRoundOff(amount, 10000, 2));
                allOptions.add(buildRoundOff(amount, 10000, 1));
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
        // Keep distinct options whose value and amount are both non-zero
        for (RoundOff b : allOptions) {
            // Duplicates are detected with RoundOff's equals, and an option is dropped when either
            // of its two values is zero. An amount already on a step, such as 120 with step 5,
            // gives a zero difference both ways, so both of those options are dropped.
            if (!filteredOptions.contains(b)) {
                if (b.getValue() != 0 && b.getAmount() != 0) {
                    filteredOptions.add(b);
                }
            }
        }
        return filteredOptions;
    }

    private void dismissDatePicker() {
        // Closes a DatePickerFragment left under the tag InventoryDatePickerDialog, if one is
        // found, each time refreshUi runs.
        DatePickerFragment dd = (DatePickerFragment) getChildFragmentManager()
                .findFragmentByTag("InventoryDatePickerDialog");
        if (Utils.isObjNotNull(dd)) {
            if (dd != null) {
                dd.dismiss();
            }
        }
    }

    /**
     * Runs through the delayed post in onDiscountChanged; the amount watcher then forwards the
     * text to the view model.
     */
    private void setDiscountAmountText(DiscountEntity discountEntity) {
        discountAmountInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                discountEntity.getDiscountAmount(), 11));
    }

    /**
     * The offered amount is subtotal plus net tax plus other charges. It is computed once for the
     * options and again for the dialog, and the picked value returns through onRoundOffPicked.
     * Failures are recorded to Crashlytics and no dialog is shown.
     */
    private void showRoundOffDialog() {
        ArrayList<RoundOff> roundOffOptions = buildRoundOffOptions(viewModel.subtotal()
                + viewModel.netTaxAmount() + viewModel.otherChargesTotal());
        try {
            RoundOffDialog roundOffListDialog = new RoundOffDialog(viewModel.subtotal()
                    + viewModel.netTaxAmount() + viewModel.otherChargesTotal(), roundOffOptions, this);
            roundOffListDialog.show(getChildFragmentManager(), "RoundOffList");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Static method matching DialogInterface.OnClickListener, used by confirmClearProducts as a
     * method reference.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Keeps an invoice date already set in the view model. Otherwise a date validated against the
     * settings is stored and shown. Without settings, nothing happens.
     */
    private void initDate() {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (Utils.isObjNotNull(viewModel.getInvoiceDate())) {
                dateText.setText(formatDate(viewModel.getInvoiceDate()));
            } else {
                Date date = DateUtil.getValidatedDate(deviceSetting);
                viewModel.setInvoiceDate(date);
                dateText.setText(formatDate(date));
            }
        }
    }

    /**
     * Formats the date with the display pattern chosen by the settings' date-format flag, or
     * returns an empty string when there are no settings.
     */
    private String formatDate(Date date) {
        String dateStr = "";
        if (Utils.isObjNotNull(deviceSetting)) {
            dateStr = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
        }
        return dateStr;
    }

    /**
     * In manual-amount mode, the amount field shows the view model's balance amount. Writing it
     * fires attachAmountWatcher if that watcher is attached.
     */
    private void refreshAmountText() {
        if (!viewModel.isInvoiceProductAvailable()) {
            String txt = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getBalanceAmount(), 11);
            productAmountInput.setText(txt);
        }
    }

    /**
     * Renders each CalculatedValueModel. With payment tracking 1, the paid, write-off and balance
     * amounts are written; otherwise those cards are hidden. paidText receives the discount
     * amount, and taxAdapter gets subtotal minus discount as its base, so a subtotal of 1000 with
     * a discount of 100 gives 900. The other-charge section is shown for a non-zero total and is
     * not hidden here when the total returns to zero.
     */
    private void applyCalculatedValues(CalculatedValueModel model) {
        if (Utils.isObjNotNull(deviceSetting)) {

            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                double currentBalance = model.getBalanceAmount();
                paidAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getTotalPaidAmount(), false));
                writeOffText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getWriteOffAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), currentBalance, false));
            } else {
                balanceCard.setVisibility(View.GONE);
                paidCard.setVisibility(View.GONE);
                layoutPaymentRow.setVisibility(View.GONE);
            }
            totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));
            paidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.calculateDiscountAmount(), false));
            subtotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), viewModel.subtotal(), false));
            if (taxAdapter != null) {
                taxAdapter.setCalculatedProductTotal(viewModel.subtotal() - viewModel.calculateDiscountAmount());
            }
            taxAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.netTaxAmount(), false));
            if (viewModel.otherChargesTotal() != 0) {
                layoutOtherCharge.setVisibility(View.VISIBLE);
                otherChargeAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.otherChargesTotal(), false));
            }
        }
    }

    /**
     * Shows a non-cancelable confirmation. On yes, the line is removed from the local list in
     * place, the list is pushed to the view model, and syncDiscountValue resends the discount so
     * an amount discount is zeroed once no lines remain.
     */
    private void confirmRemoveProduct(int idx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete_invoice_product));
        builder.setMessage(getString(R.string.delete_invoice_product_msg));
        builder.setPositiveButton(getString(R.string.yes_accounts), (dialog, which) -> {
            dialog.dismiss();
            products.remove(idx);
            viewModel.setProducts(products);
            syncDiscountValue();
            taxAdapter.notifyDataSetChanged();
        });
        builder.setNegativeButton(getString(R.string.no_accounts), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * In amount mode, where discount-after-tax is on, the typed amount is resent, or "0" once no
     * lines remain. Percentage mode leaves the discount alone. Both modes then recalculate.
     */
    private void syncDiscountValue() {
        if (viewModel.isDiscountAfterTax()) {
            if (products.size() > 0) {
                viewModel.setCustomAmount(discountAmountInput.getText().toString().trim());
            } else {
                viewModel.setCustomAmount("0");
            }
        }
        viewModel.refreshCalculatedValues();
    }

    /**
     * On yes, the view model deletes asynchronously. This fragment changes nothing itself, so the
     * screen updates only through the LiveData it observes.
     */
    private void confirmClearProducts() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.delete_invoice_product));
        builder.setMessage(getString(R.string.delete_invoice_bulk_product_msg));
        builder.setPositiveButton(getString(R.string.yes_accounts), (dialog, which) -> {
            dialog.dismiss();
            viewModel.deleteAsync();
        });
        builder.setNegativeButton(getString(R.string.no_accounts), PurchaseReturnFragment::dismissDialog);
        builder.show();
    }

    /**
     * Watches the manual amount. After validation, the value is accepted only when it does not
     * exceed the view model's balance amount; it and the current discount text then go to the view
     * model. A larger value loses its last character and shows a warning. For example, with a
     * balance of 500, typing 5001 is rejected and 500 is written back, which re-enters the watcher
     * and is accepted.
     */
    private void attachAmountWatcher() {
        productAmountInput.addTextChangedListener(new TextWatcher() {
            String realStr = "";

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                realStr = arg0.toString();
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                String finalStr = Utils.getValidArgumentsToEnter(arg0.toString(),
                        realStr, decimalSeparator);
                if (finalStr != null) {
                    productAmountInput.setText(finalStr);
                    productAmountInput.setSelection(finalStr.length());
                } else {
                    double productAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), arg0.toString(), 11);
                    Log.d("Checkkk", "product amount return :" + viewModel.getBalanceAmount());
                    if (productAmount <= viewModel.getBalanceAmount()) {
                        viewModel.setProductAmount(productAmount);
                        viewModel.setCustomAmount(discountAmountInput.getText().toString().trim());
                    } else {
                        if (Utils.isStringNotNull(arg0.toString())) {
                            productAmountInput.setText(arg0.toString().substring(0, arg0.toString().length() - 1));
                            productAmountInput.setSelection(productAmountInput.getText().toString().length());
                            Utils.showToastMsg(getActivity(), getString(R.string.warn_product_amount));
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Recalculation runs after every change, including a rejected keystroke and the
                // correction written back.
                viewModel.refreshCalculatedValues();
                taxAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Recomputes the displayed total from the shown subtotal, net tax, other charges and
     * round-off, each rounded to two decimals. With addRadio checked, the round-off is subtracted
     * and type 1 is stored; otherwise it is added and type 2 is stored. The view model always gets
     * the magnitude. For example, subtotal 1000, tax 180, charges 20 and round-off 0.40 give
     * 1199.60 with addRadio and 1200.40 with subtractRadio.
     */
    private void recalculateTotals() {
        try {
            double invoiceRoundOffAmount;
            double tax = viewModel.netTaxAmount();
            boolean isRoundOffNotNull = Utils.isObjNotNull(roundOffInput.getText().toString().trim());
            double invoiceSubTotal = 0;
            invoiceRoundOffAmount = isRoundOffNotNull ?
                    Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), roundOffInput.getText().toString().trim(), 11)
                    : 0;
            // The subtotal is parsed back from the text on screen, so it reflects the last value
            // applyCalculatedValues rendered.
            if (Utils.isStringNotNull(subtotalText.getText().toString())) {
                invoiceSubTotal = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), subtotalText.getText().toString(), 11);
            }
            double roundedSubTotal = Utils.round(invoiceSubTotal, 2);
            double roundedTax = Utils.round(tax, 2);
            invoiceRoundOffAmount = Utils.round(invoiceRoundOffAmount, 2);

            double otherChrge = Utils.round(viewModel.otherChargesTotal(), 2);
            if (addRadio.isChecked()) {
                invoiceRoundOffAmount = invoiceRoundOffAmount * -1;
                viewModel.setRoundOffType(1);
            } else {
                viewModel.setRoundOffType(2);
            }
            viewModel.setRoundOffAmount(Math.abs(invoiceRoundOffAmount));

            // applyCalculatedValues also writes totalText each time calculated values emit, so the
            // text shown is whichever of the two writes came last.
            viewModel.refreshCalculatedValues();

            taxAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), tax, false));
            subtotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), invoiceSubTotal, false));
            double invoiceTotal = Utils.round(roundedSubTotal + roundedTax + otherChrge + invoiceRoundOffAmount, 2);
            totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), invoiceTotal, false));

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Options are in index order: 0 is the percentage label and 1 is the currency symbol, which is
     * how applyDiscountMode reads the position. Clicking or focusing the field opens the list, and
     * picking an item applies that mode. New returns start in percentage mode. Both radio
     * listeners recompute totals on every change, so setting both radios, as applySignedAmount
     * does, can run recalculateTotals more than once.
     */
    private void setupDiscountSelector() {
        final ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.discount_percentage_rupees));
        options.add(deviceSetting.getCurrencySymbol());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(),
                R.layout.v2_spinner_list_item,
                options);

        discountTypeInput.setAdapter(adapter);
        discountTypeInput.setThreshold(1);
        discountTypeInput.setEnabled(true);
        discountTypeInput.setOnClickListener(view -> showDropDownIfNotEmpty(options, view));
        discountTypeInput.setOnFocusChangeListener((view, hasFocus) -> onDropDownFocusChanged(options, view, hasFocus));
        discountTypeInput.setOnItemClickListener((a, v, pos, id) -> onDropDownItemSelected(a, v, pos, id));
        if (!viewModel.isEditMode()) {
            applyDiscountMode(0);
        }
        addRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
        subtractRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculateTotals();
            }
        });
    }

    /**
     * Opens the drop-down when the option list is non-empty; the parameter is that list of labels.
     */
    private void showDropDownIfNotEmpty(ArrayList<String> adapter, View v) {
        try {
            if (Utils.isObjNotNull(adapter)) {
                if (adapter.size() > 0) {
                    discountTypeInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the click handler, but only when the field gains focus.
     */
    private void onDropDownFocusChanged(ArrayList<String> adapter, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (Utils.isObjNotNull(adapter)) {
                    if (adapter.size() > 0) {
                        discountTypeInput.showDropDown();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDropDownItemSelected(AdapterView<?> parent, View view, int index, long id) {
        applyDiscountMode(index);
    }

    /**
     * Runs whenever app settings change. It converts them to device settings and stores them in
     * the view model, then applies labels, visibility and custom fields. The store comes first
     * because applyFieldVisibility reads the settings back from the view model.
     */
    private void applyAppSettings(AppSettingEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            DeviceSettingEntity devicesetting = Utils.getDeviceSetting(entity);
            viewModel.setSettings(devicesetting);
            applyCustomFieldLabels(devicesetting);
            applyFieldVisibility();
            viewModel.loadCustomFields();
        }
    }

    /**
     * Filters the returned list in place to entries of tax type 2, stepping the index back after
     * each removal so no entry is skipped; for example, types [2, 1, 1, 2] end as [2, 2]. The view
     * model then applies them. If the returned discount setting differs from the current flag, the
     * screen returns to percentage mode and the new discount type is applied.
     */
    private void applyTaxSettings(int discountAfterTax, List<TaxAccountDetailEntity> taxAccountDetailsList) {
        // Keep only entries of tax type 2
        for (int i = 0; i < taxAccountDetailsList.size(); i++) {
            if (taxAccountDetailsList.get(i).getTaxType() != 2) {
                taxAccountDetailsList.remove(i);
                i--;
            }
        }

        viewModel.applyTaxAccountChanges(taxAccountDetailsList, discountAfterTax);
        if (discountAfterTax != viewModel.getDiscountOnFlag()) {
            applyDiscountMode(0);
            applyDiscountType(discountAfterTax);
        }
    }

    /**
     * A header or a footer switches the row to the tinted edit look. With neither, it shows the
     * add placeholder and plain text.
     */
    private void updateHeaderFooterIcon() {
        if (Utils.isStringNotNull(viewModel.getHeaderInvoice()) || Utils.isStringNotNull(viewModel.getFooterInvoice())) {
            Drawable img = ContextCompat.getDrawable(getActivity(), R.drawable.ic_edit);
            if (img != null) {
                DrawableCompat.setTint(img, getResources().getColor(R.color.greydarkest));
            }
            headerFooterIcon.setVisibility(View.VISIBLE);
            headerFooterPlaceholder.setVisibility(View.GONE);
            headerFooterText.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            headerFooterText.setCompoundDrawablePadding(10);
            headerFooterText.setText(R.string.add_edit);
        } else {
            headerFooterIcon.setVisibility(View.GONE);
            headerFooterPlaceholder.setVisibility(View.VISIBLE);
            headerFooterText.setText(R.string.add);
            headerFooterText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Single dispatcher for every view registered in bindClickListeners. Several cases are keyed
     * by ids whose names differ from the section they open, so follow what each case does rather
     * than its id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_action_layout:
                Utils.shouldClickButton(v);
                startActivity(new Intent(getActivity(), AddCustomFieldActivity.class));
                break;
            case R.id.ll_account_type:
                final Intent showHideIntent = new Intent(getActivity(), ShowAndHideFieldActivity.class);
                showHideIntent.putExtra("from", 1001);
                startActivity(showHideIntent);
                break;
            // Opens the other-charge screen with CUSTOM_FIELD_ADD_REQUEST_CODE; onActivityResult
            // then reloads the charges on a background thread.
            case R.id.images_header:
                final Intent otherChargeIntent = new Intent(getActivity(), OtherChargeActivity.class);
                otherChargeIntent.putExtra("fromAccountType", 222);
                startActivityForResult(otherChargeIntent, CUSTOM_FIELD_ADD_REQUEST_CODE);
                break;
            // The terms screen receives the current lines as JSON and returns the chosen ones
            // under PRODUCT_ADD_UPDATE_REQUEST_CODE.
            case R.id.card_expand_icon:
                Utils.shouldClickButton(v);
                final Intent tAndCIntent = new Intent(context, TermsAndConditionActivity.class);
                tAndCIntent.putExtra("tAndCList", new Gson().toJson(termList));
                startActivityForResult(tAndCIntent, PRODUCT_ADD_UPDATE_REQUEST_CODE);
                break;
            case R.id.tv_date:
                Utils.shouldClickButton(v);
                // The attachments go out as an ArrayList extra and come back under
                // INVOICE_ADD_UPDATE_REQUEST_CODE.
                final Intent attachmentIntent = new Intent(getActivity(), AttachmentActivity.class);
                attachmentIntent.putExtra("AttachmentList", (ArrayList<AttachmentEntity>) viewModel.getAttachments());
                startActivityForResult(attachmentIntent, INVOICE_ADD_UPDATE_REQUEST_CODE);
                break;
            case R.id.btn_add_tax:
                Utils.shouldClickButton(v);
                viewModel.hideProgress();
                break;
            case R.id.aar_layout:
                // Toggles layoutExpandedInfo, with the chevron on expandLabel showing its state.
                if (layoutExpandedInfo.getVisibility() == View.VISIBLE) {
                    layoutExpandedInfo.setVisibility(View.GONE);
                    expandLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
                } else {
                    layoutExpandedInfo.setVisibility(View.VISIBLE);
                    expandLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
                }
                break;
            case R.id.ll_client_clear:
                Utils.shouldClickButton(v);
                confirmClearProducts();
                break;
            case R.id.ll_discount:
                // Opening the discount details also collapses the discount input row. The
                // ll_discount_header case does the reverse, so at most one of the two is open
                // after either tap.
                if (layoutDiscountExpanded.getVisibility() == View.VISIBLE) {
                    setDiscountExpanded(false);
                } else {
                    setDiscountExpanded(true);
                    layoutDiscountInput.setVisibility(View.GONE);
                    subtotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
                }
                break;
            case R.id.ll__user_header:
                final Intent taxSettingIntent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
                // In edit mode, the settings screen also gets the combined invoice and item taxes
                // plus the current discount-on flag. The result returns under
                // RECEIPT_CUSTOM_FIELD_LABEL_REQUEST_CODE into applyTaxSettings.
                boolean isUpdate = viewModel.isEditMode();
                taxSettingIntent.putExtra("edit_mode", isUpdate);
                taxSettingIntent.putExtra("from", 222);
                taxSettingIntent.putExtra("hasTax", viewModel.taxVisible);
                if (isUpdate) {
                    ArrayList<TaxEntity> itemList = new ArrayList<>();
                    itemList.addAll(taxEntities);
                    itemList.addAll(otherTaxEntities);
                    taxSettingIntent.putExtra("tax_entity_list", itemList);
                    taxSettingIntent.putExtra("discount_on_setting", viewModel.getDiscountOnFlag());
                }
                startActivityForResult(taxSettingIntent, RECEIPT_CUSTOM_FIELD_LABEL_REQUEST_CODE);
                break;
            case R.id.ll_receipt_header_footer_add:
                // The header and footer texts go out and come back under
                // INVOICE_HEADER_FOOTER_REQUEST_CODE, where each is updated only if present.
                final Intent headerFooterIntent = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
                headerFooterIntent.putExtra("headerData", viewModel.getHeaderInvoice());
                headerFooterIntent.putExtra("footerData", viewModel.getFooterInvoice());
                startActivityForResult(headerFooterIntent, INVOICE_HEADER_FOOTER_REQUEST_CODE);
                break;
            case R.id.ll_client:
                if (customFieldsLayout.getVisibility() == View.VISIBLE) {
                    customFieldsLayout.setVisibility(View.GONE);
                    chargeToggleLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
                } else {
                    customFieldsLayout.setVisibility(View.VISIBLE);
                    chargeToggleLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
                }
                break;
            case R.id.date:
                // The picker receives the current date text and display pattern, with the latest
                // purchase date and null for its range. The chosen date returns through onDateSet.
                DatePickerFragment dialog = new DatePickerFragment();
                dialog.setDateRange(dateText.getText().toString(), DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                        viewModel.getLatestPurchaseDate(), null, this);
                dialog.show(getChildFragmentManager(), "DatePickerDialog");
                break;
            // Edit mode edits the number directly. New mode first asks for an action, which calls
            // back into oneTimeTransaction or resetTransactionSetting.
            case R.id.edit_format_number:
                Utils.shouldClickButton(v);
                if (viewModel.isEditMode()) {
                    com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    formatNoDialog.initialization(formatNumberText.getText().toString().trim(), this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                    break;
                }
                TransactionSettingTypeDialog settingTypeDialog = new TransactionSettingTypeDialog();
                settingTypeDialog.initialization(this);
                settingTypeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                break;
            case R.id.tv_add_more:
                // Toggles the extra-details section and swaps the button text between the add and
                // remove wording.
                if (layoutTaxSection.getVisibility() == View.VISIBLE) {
                    layoutTaxSection.setVisibility(View.GONE);
                    addTaxText.setText(context.getString(R.string.add_more_details));
                } else {
                    layoutTaxSection.setVisibility(View.VISIBLE);
                    addTaxText.setText(context.getString(R.string.remove_more_details));
                }
                break;
            case R.id.btn_balance:
                Utils.shouldClickButton(v);
                // Focus moves to the hidden field first, taking it from whichever input is being
                // edited, and the trimmed notes are stored. The save then proceeds only when a
                // client is bound.
                hiddenFocusField.requestFocus();
                viewModel.setNotes(notesInput.getText().toString().trim());
                if (selectedClient != null) {
                    viewModel.onSaveClicked();
                }
                break;
            case R.id.expandable_header:
                if (notesInput.getVisibility() == View.VISIBLE) {
                    notesInput.setVisibility(View.GONE);
                    notesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
                } else {
                    notesInput.setVisibility(View.VISIBLE);
                    notesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
                }
                break;
            case R.id.layoutTaxAndDiscount:
                if (layoutTaxDetail.getVisibility() == View.VISIBLE) {
                    setTaxExpanded(false);
                } else {
                    setTaxExpanded(true);
                    layoutDiscountInput.setVisibility(View.GONE);
                    subtotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
                }
                break;
            case R.id.ll_discount_header:
                if (layoutDiscountInput.getVisibility() == View.VISIBLE) {
                    layoutDiscountInput.setVisibility(View.GONE);
                    subtotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
                } else {
                    layoutDiscountInput.setVisibility(View.VISIBLE);
                    subtotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
                    setDiscountExpanded(false);
                }
                break;
            case R.id.round_off_btn:
                showRoundOffDialog();
                break;
            case R.id.ll_btn:
            // Save through the tracking button or the discount row. A client is required, and a
            // negative grand total only shows a note. A write-off larger than the grand total
            // first asks for confirmation; for example, a grand total of 300 with a write-off of
            // 500 opens the dialog and returns without saving, and onOptionSelected can then clear
            // the write-off.
            case R.id.ll_balance_row:
                Utils.shouldClickButton(v);
                if (selectedClient != null) {
                    if (viewModel.grandTotal() < 0) {
                        Utils.showToastMsg(getActivity(), getString(R.string.management_note));
                        break;
                    }
                    if (viewModel.getWriteOffAmount() > 0 && viewModel.grandTotal() < viewModel.getWriteOffAmount()) {
                        OptionDialogFragment optionDialog = new OptionDialogFragment();
                        optionDialog.setCancelable(false);
                        optionDialog.configure(context, getString(R.string.dp_factory_deleted_transaction2), getString(R.string.dp_discard_message), getString(R.string.delete_invoice_product), getString(R.string.button_delete), this);
                        optionDialog.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                        return;
                    }
                    viewModel.saveClicked();
                }
                break;
            case R.id.client_name_mtv:
                Utils.shouldClickButton(v);
                // The signature screen needs a client. Its details text joins the company name,
                // contact name and date on separate lines, skipping an empty leading part. For
                // example, company C, contact P and date D give C, P and D on three lines; an
                // empty company gives P and D.
                if (Utils.isObjNotNull(viewModel.getClient())) {
                    String companyName = clientNameText.getText().toString().trim();
                    String clientName = Utils.isObjNotNull(viewModel.getClient()) ? viewModel.getClient().getContactPersonName() : "";
                    String name = companyName;
                    if (Utils.isStringNotNull(name)) {
                        name = name + "\n" + clientName;
                    } else {
                        name = clientName;
                    }
                    String date = "";
                    if (Utils.isStringNotNull(name)) {
                        date = name + "\n" + dateText.getText().toString().trim();
                    } else {
                        date = dateText.getText().toString().trim();
                    }
                    final Intent signatureIntent = new Intent(getActivity(), ClientSignatureActivity.class);
                    signatureIntent.putExtra("SignatureDetail", viewModel.getSignatureDetails());
                    signatureIntent.putExtra("InvoiceDetails", date);
                    startActivityForResult(signatureIntent, SIGNATURE_ADD_UPDATE_REQUEST_CODE);
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.add_client_popup_title));
                }
                break;
            case R.id.ll_header:
                // Toggles layoutRoundOff, with its chevron on termsText.
                if (layoutRoundOff.getVisibility() == View.VISIBLE) {
                    layoutRoundOff.setVisibility(View.GONE);
                    termsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_flip, 0);
                } else {
                    layoutRoundOff.setVisibility(View.VISIBLE);
                    termsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sets only the number on this return, leaving the view model's format entity untouched, and
     * sets the saved flag to true. For example, text PR and 7 give PR7.
     */
    @Override
    public void onOneTimeTransactionNoChange(String text, long no) {
        viewModel.setSaved(true);
        viewModel.setFormatNumber(text + String.valueOf(no));
        formatNumberText.setText(text + String.valueOf(no));
    }

    /**
     * Writes the new name and number into the view model's format entity, sets the saved flag to
     * false, and shows their concatenation as the current number.
     */
    @Override
    public void onFormatSaved(String formatName, long formatNo, int fromPosition) {
        viewModel.getFormatNo().setPurchaseReturnFormatName(formatName);
        viewModel.getFormatNo().setPurchaseReturnFormatNo(formatNo);
        viewModel.setSaved(false);
        viewModel.setFormatNumber(formatName + String.valueOf(formatNo));
        formatNumberText.setText(formatName + String.valueOf(formatNo));
    }

    /**
     * Opens the format-number dialog on the current number, with this fragment receiving its
     * result.
     */
    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        dialog.initialization(formatNumberText.getText().toString().trim(), this);
        dialog.show(getChildFragmentManager(), "FormatNoDlg");
    }


    /**
     * The calendar is cleared before the fields are set, so the date carries no time of day from
     * the current moment. The month is zero-based, as DatePicker passes it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setInvoiceDate(c.getTime());
        dateText.setText(formatDate(c.getTime()));
    }


    /**
     * Closing the dialog only recalculates. The item click below does the same and does not use
     * its arguments.
     */
    @Override
    public void onDismiss() {
        viewModel.refreshCalculatedValues();
    }


    @Override
    public void onItemClicked(String clientName, int position) {
        viewModel.refreshCalculatedValues();
    }

    /**
     * Replaces the line at the given position with the edited entity, recalculates, and refreshes
     * both lists.
     */
    @Override
    public void onItemSaved(ProductEntity entity, int position1, double totalAmount) {
        products.set(position1, entity);
        viewModel.refreshCalculatedValues();
        productAdapter.setProducts(products);
        taxAdapter.notifyDataSetChanged();
    }

    /**
     * Asks to remove the line at the given position, the same as onDeleteItem. onDeleteItem also
     * ignores the request when there are no lines.
     */
    @Override
    public void onIncrement(int position) {
        confirmRemoveProduct(position);
    }

    @Override
    public void onDeleteItem(int position) {
        if (!products.isEmpty()) {
            confirmRemoveProduct(position);
        }
    }


    /**
     * Opens the product line dialog for the tapped row. It passes edit or add mode from the view
     * model, the item taxes, the discount-on flag and the feature settings; the edited line
     * returns through onItemSaved.
     */
    @Override
    public void onDecrement(int position) {
        selectedPosition = position;
        String mode = viewModel.isEditMode() ? "edit_details" : "add_details";
        ProductLineItemDialog d = new ProductLineItemDialog();
        d.configure(mode, products.get(position), selectedPosition, this,
                deviceSetting, otherTaxEntities, viewModel.getDiscountOnFlag(),
                null, 1001, viewModel.getFeatureSettings());
        d.show(getChildFragmentManager(), "ReturnProductDialog");
    }

    /**
     * The field shows the magnitude and the radio records the sign. Writing the text fires the
     * round-off watcher, and applySignedAmount recalculates again. For example, -0.40 shows 0.40,
     * checks subtractRadio, and recalculateTotals adds 0.40; a positive 0.60 checks addRadio and
     * is subtracted.
     */
    @Override
    public void onRoundOffPicked(double roundOffAmount) {
        roundOffInput.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(roundOffAmount), false));
        applySignedAmount(roundOffAmount);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only with RESULT_OK and non-null data. Each branch matches the
        // request code used when that screen was started in onClick.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case CUSTOM_FIELD_ADD_REQUEST_CODE:
                    // Reloading runs on a new thread, and the loaded charges arrive through
                    // otherChargeObserver.
                    new Thread(this::onNumberingDone).start();
                    break;
                case PRODUCT_ADD_UPDATE_REQUEST_CODE:
                    try {
                        if (Utils.isObjNotNull(data)) {
                            Gson gson = new Gson();
                            String json = data.getStringExtra("selectedtAndCList");
                            // A JSON array of strings parses into a raw List whose elements are
                            // Strings. A parse error is printed and leaves the previous lines in
                            // place.
                            termList = gson.fromJson(json, List.class);
                            viewModel.setTermsAndConditions(termList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case INVOICE_HEADER_FOOTER_REQUEST_CODE:
                    if (data.hasExtra("headerData")) {
                        viewModel.setHeaderInvoice(data.getStringExtra("headerData"));
                    }
                    if (data.hasExtra("footerData")) {
                        viewModel.setFooterInvoice(data.getStringExtra("footerData"));
                    }
                    updateHeaderFooterIcon();
                    break;
                case RECEIPT_CUSTOM_FIELD_LABEL_REQUEST_CODE:
                    // A missing discount setting reads as 0.
                    int discountAfterTax = data.getIntExtra("discount_setting", 0);
                    List<TaxAccountDetailEntity> taxAccountDetailsList = (List<TaxAccountDetailEntity>)
                            data.getSerializableExtra("tax_setting");
                    applyTaxSettings(discountAfterTax, taxAccountDetailsList);
                    break;
                case SIGNATURE_ADD_UPDATE_REQUEST_CODE:
                    // A null signature from the result or from the view model resets the row to
                    // its add state.
                    AttachmentEntity entity = (AttachmentEntity) data.getSerializableExtra("SignatureData");
                    viewModel.setClientSignature(entity);
                    if (Utils.isObjNotNull(viewModel.getSignatureDetails())) {
                        showSignature(viewModel.getSignatureDetails());
                    } else {
                        signatureEditIcon.setVisibility(View.GONE);
                        signatureAddIcon.setVisibility(View.VISIBLE);
                        signatureText.setText(R.string.add);
                        signatureText.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case INVOICE_ADD_UPDATE_REQUEST_CODE:
                    try {
                        // The count is shown first and hidden again for an empty list, though its
                        // text is still set. A null list leaves the count shown.
                        attachmentCountText.setVisibility(View.VISIBLE);
                        if (Utils.isObjNotNull(data)) {
                            ArrayList<AttachmentEntity> list = (ArrayList<AttachmentEntity>)
                                    data.getSerializableExtra("AttachmentListAddUpdate");
                            if (Utils.isObjNotNull(list)) {
                                if (!Utils.isListNotNull(list)) {
                                    attachmentCountText.setVisibility(View.GONE);
                                }
                                attachmentCountText.setText(String.valueOf(list.size()));
                                viewModel.setAttachments(list);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onOptionSelected(int id) {
        // Only the option with this id clears the write-off and recalculates; any other id does
        // nothing.
        if (R.id.pos_report_posBrowser_container == id) {
            viewModel.setWriteOffAmount(0);
            viewModel.refreshCalculatedValues();
        }
    }

    /**
     * Runs on the thread started in onActivityResult.
     */
    private void onNumberingDone() {
        viewModel.loadOtherCharges();
    }

    @Override
    public void resetTransactionSetting() {

        // Opens the format dialog on the stored format name and number, passing the given
        // constants to configure unchanged and this fragment as its callback.
        FormatNoEntity formatNoData = viewModel.getFormatNo();
        String formatName = formatNoData.getPurchaseReturnFormatName();
        long formatNo = formatNoData.getPurchaseReturnFormatNo();
        FormatNoDialog dialog = new FormatNoDialog();
        dialog.configure(formatName, formatNo, 21, 0, true, this);
        dialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    /**
     * A refresh requested by an adapter only recalculates.
     */
    @Override
    public void onRefreshRequested() {
        viewModel.refreshCalculatedValues();
    }

}
