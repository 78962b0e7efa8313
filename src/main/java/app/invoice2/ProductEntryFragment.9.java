package app.invoice2;

import adapters.ProductListAdapter;
import adapters.ProductListAdapter2;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.e_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AccountSelectionActivity;
import com.cydanex.bookkeeping.activities.AddCustomFieldActivity;
import com.cydanex.bookkeeping.activities.AttachmentActivity;
import com.cydanex.bookkeeping.activities.ClientSignatureActivity;
import com.cydanex.bookkeeping.activities.InvoiceHeaderFooterActivity;
import com.cydanex.bookkeeping.activities.OtherChargeActivity;
import com.cydanex.bookkeeping.activities.ShowAndHideFieldActivity;
import com.cydanex.bookkeeping.activities.TaxAndDiscountSettingActivity;
import com.cydanex.bookkeeping.activities.TermsAndConditionActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.helper.ScanningIndicator;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import dialogs.PaymentDialog;
import app.dialogs.TransactionSettingTypeDialog;
import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;
import app.viewmodel.PurchaseViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Entry screen backed by the activity-scoped PurchaseViewModel. It implements the callbacks of the
 * dialogs it opens, so their results come back here.
 */
public class ProductEntryFragment extends e_2 implements DialogActions, QuantityListener,
        DatePickerDialog.OnDateSetListener, PaymentDialog.DeviceSelectCallback,
        FormatNoDialog2.FormatNoListener, RoundOffDialog.RoundOffListener,
        TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.SaveCallback, BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener, RefreshAction, View.OnClickListener {

    // 0 = the create date is being picked, 1 = the due date is being picked
    private static int datePickerTarget;
    TextInputLayout amountInputLayout;
    ScanningIndicator bluetoothScanIndicator;
    TextInputLayout amountLayout;
    TextView notesLabel;
    ScanningIndicator altScanIndicator;
    RecyclerView productRecyclerView;
    LinearLayout notesSection;
    DecimalEditText amountInput;
    RelativeLayout discountRow;
    TextView totalText;
    LinearLayout roundOffSection;
    ImageView addAttachmentIcon;
    RelativeLayout barcodeLayout;
    SwitchCompat enableInvoiceSwitch;
    LinearLayout barcodeLayout2;
    TextView balanceDueText;
    LinearLayout barcodeLayout3;
    RelativeLayout customLayout;
    DecimalEditText rateInput;
    RelativeLayout extraChargeSection;
    AccountAutoCompleteView accountInput;
    RecyclerView paymentRecyclerView;
    private ClientEntity selectedClient;
    LinearLayout inventoryLayout;
    private Context context;
    DecimalEditText adjustmentInput;
    RadioButton percentRadio;
    private ProductEntity selectedProduct;
    RadioButton amountRadio;
    private DeviceSettingEntity deviceSettings2;
    NestedScrollView contentScroll;
    TextView clientNameText;
    TextView dateValueText;
    LinearLayout accountContainer;
    LinearLayout productSection;
    RelativeLayout accountRow;
    TextView formatNoLabel;
    LinearLayout customFieldsContainer;
    LinearLayout layoutAddProduct;
    LinearLayout emptyStateSection;
    private ProductListAdapter2 productListAdapter;
    LinearLayout bottomBarSection;
    private List<TaxEntity> taxEntities;
    TextView balanceLabel2;
    LinearLayout additionalDetailsContainer;
    private List<TaxEntity> secondaryTaxEntities;
    PurchaseViewModel presenter;
    TextView discountText;
    private ProductListAdapter itemAdapter;
    TextView amountDueText;
    TextView detailsButton;
    private ProductListAdapter paymentsAdapter;
    RelativeLayout discountValueRow;
    RelativeLayout attachmentContainer2;
    private boolean isInitialized;
    LinearLayout detailsSection;
    LinearLayout extraDetailsLayout;
    LinearLayout dueDateSection;
    CheckBox discountCheckBox;
    EditText descriptionInput;
    TextView balanceLabel;
    TextView customFieldsToggle;
    TextView referenceLabel;
    EditText barcodeInput;
    TextView codeText;
    EditText referenceInput;
    LinearLayout barcodeInputLayout;
    TextView accountLabel;
    ImageView scanIcon;
    LinearLayout addressSection;
    LinearLayout customFieldsSection;
    EditText barcodeInput2;
    private boolean isLockedByOrganisation;
    RelativeLayout cameraRow;
    TextView customFieldsArrow;
    LinearLayout bluetoothLayout;
    LinearLayout displaySection;
    RelativeLayout dashboardTitleRow;
    private List<ProductEntity> allProducts2;
    private List<ProductEntity> selectedProducts;
    List<String> itemNames;
    private ArrayList<String> attachmentNames;
    private int currentIndex;
    private int dueDateOption;
    private List<TaxAccountDetailEntity> taxAccountDetails;
    private boolean barcodeScannerEnabled;
    private boolean isPaymentAllowed;
    private Observer<List<PaymentLinkModel>> paymentLinksObserver;
    private Observer<List<ProductEntity>> productsLiveDataExtra;
    private Observer<List<PaymentLinkModel>> linkedPaymentsObserver;

    // ───────────── INITIALIZATION ─────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_invoice_backdate_rv_p, container, false);
        bindViews(view);
        bindClickListeners(view);
        setCustomFieldClickListeners();
        initDefaults();
        // Views are already bound at this point, but without an activity there is no ViewModel to
        // attach. The fragment then returns no view.
        if(getActivity()==null){
            return null;
        }
        // The ViewModel is scoped to the activity, so this fragment shares one instance with the
        // activity and any other fragment that asks for it the same way.
        presenter = new ViewModelProvider(requireActivity()).get(PurchaseViewModel.class);
        // With tax applicable, the address section is hidden and product entry is shown from the
        // start.
        if (presenter.isTaxApplicable()) {
            addressSection.setVisibility(View.GONE);
            layoutAddProduct.setVisibility(View.VISIBLE);
        }

        presenter.loadAccounts();
        // Initialize LiveData observer
        presenter.getTaxAccountDetails().observe(getViewLifecycleOwner(), new Observer<List<TaxAccountDetailEntity>>() {
            @Override
            public void onChanged(List<TaxAccountDetailEntity> taxAccountDetails) {
                // Assign data to the class-level variable
                ProductEntryFragment.this.taxAccountDetails = taxAccountDetails;
            }
        });
        // Additional details and round-off start collapsed. Their click branches then toggle them
        // by checking the current visibility.
        toggleAdditionalDetails(false);
        toggleRoundOffSection(false);
        presenter.reload();
        presenter.loadTaxAccountDetails();
        // Feature settings, the format number and the save-status observer are set up only when
        // device settings exist. Many click branches use deviceSettings2 without a check.
        deviceSettings2 = presenter.getDeviceSetting();
        if (Utils.isObjNotNull(deviceSettings2)) {
            presenter.loadFeatureSettings(deviceSettings2);
            presenter.setDeviceSetting(deviceSettings2);
            presenter.setFormatNo(AccountingApplication.getInstance().getFormatNo());
            // This observer is bound to the activity lifecycle, not to the view lifecycle like the
            // others.
            presenter.getSaveStatus2().observe(requireActivity(), enabled -> onInvoiceToggled(enabled));
        }
        setupTextChangeListeners();
        dismissDatePicker();
        enableInvoiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> toggleDiscountSection(buttonView, isChecked));
        presenter.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), appSettingEntity -> applyDeviceSettings(appSettingEntity));
        presenter.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                bindCalculatedTotals(calculatedValueModel);
            }
        });
        if(presenter.isTaxApplicable()) {
            // If no organisation id is stored, 0 is passed to loadLinkedPayments.
            long organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
            presenter.loadLinkedPayments(organisationId);
            presenter.getSaveStatus().observe(this.getActivity(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer status) {
                    // Any non-zero status locks the entry. The sections are disabled here, and
                    // isLockedByOrganisation also blocks the create-date picker and the edit
                    // dialog in onDecrement.
                    if(status!=0) {
                        isLockedByOrganisation = true;
                        discountCheckBox.setEnabled(false);
                        Utils.disable(cameraRow);
                        Utils.disable(customFieldsContainer);
                        Utils.disable(discountValueRow);
                        Utils.disable(bottomBarSection);
                        Utils.disable(discountRow);
                        Utils.disable(roundOffSection);
                        Utils.disable(extraChargeSection);
                        Utils.showToastMsg(getActivity(), getString(R.string.organisation_locked));
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.custom_fields_button){
            startActivity(new Intent(getActivity(), AddCustomFieldActivity.class));

        } else if(id==R.id.show_hide_field_button){
            Intent intent = new Intent(getActivity(), ShowAndHideFieldActivity.class);
            intent.putExtra("from", 222);
            startActivity(intent);

        } else if(id==R.id.codeScannerButton){
            detailsSection.setVisibility(View.GONE);
            displaySection.setVisibility(View.VISIBLE);
            if(deviceSettings2.isInventoryEnable()) {
                inventoryLayout.setVisibility(View.VISIBLE);
            }
            // Clears the previous pick so the next scan or search starts with no product selected.
            selectedProduct=null;
            // The scanner input is shown, and the scanner stopped, only when barcode scanning is
            // enabled.
            if(barcodeScannerEnabled) {
                barcodeInputLayout.setVisibility(View.VISIBLE);
                showProgressView();
                stopBarcodeScanner();
            }

        } else if(id==R.id.other_charge_button){
            Intent intent = new Intent(getActivity(), OtherChargeActivity.class);
            intent.putExtra("fromAccountType", 222);
            // Each screen opened for a result uses its own request code (444, 222, 998, 865, 111,
            // 333, 223). A new code must not collide with these.
            startActivityForResult(intent, 444);

        } else if(id==R.id.add_product_button){
            if(hasRequiredProductFields()) {
                if(validateProductFields()){
                Utils.hideKeyboard(getActivity());
                String amount = amountInput.getText().toString().trim();
                if (!Utils.isStringNotNull(amount) || (Utils.isObjNotNull(deviceSettings2) && Utils.convertStringToDouble(deviceSettings2.getCurrencyFormat(), amount, 10) == 0.0)) {
                    Utils.showToastMsg(getActivity(), requireActivity().getString(R.string.amount_zero));
                }
                Utils.shouldClickButton(v);
                saveProduct2();
                updateDiscount();
                }
            } else {
                Utils.showToastMsg(getActivity(),getString(R.string.enter_all_fields));
            }

        } else if(id==R.id.terms_button){
            Utils.shouldClickButton(v);
            Intent intent = new Intent(context, TermsAndConditionActivity.class);
            intent.putExtra("tAndCList", new Gson().toJson(itemNames));
            startActivityForResult(intent, 222);

        } else if(id==R.id.addAttachmentIcon){
            Intent intent = new Intent(getActivity(), AttachmentActivity.class);
            intent.putExtra("AttachmentList", (ArrayList) presenter.getAttachments());
            startActivityForResult(intent, 998);

        } else if(id==R.id.cameraRow){
            handleBarcodeScan(true);

        } else if(id==R.id.clearButton){
            presenter.clearSelection();

        } else if(id==R.id.dateLabel){
            datePickerTarget = 1;
            DatePickerFragment2 fragment = new DatePickerFragment2();
            fragment.initializeWithInvoiceDate(dateValueText.getText().toString(),deviceSettings2, this, presenter.getCreateDate());
            fragment.show(getChildFragmentManager(), "DatePickerDialog");

        } else if(id==R.id.additionalDetailsToggle){
            if(additionalDetailsContainer.getVisibility()==View.VISIBLE){
                toggleAdditionalDetails(false);
            }else {
                toggleAdditionalDetails(true);
            }

        } else if(id==R.id.addressButton){
            showConfirmDialog2();

        } else if (id==R.id.discountLayout) {
            // The discount section and the custom fields container are never open together.
            // Opening one collapses the other and resets its arrow.
            if (bottomBarSection.getVisibility() == View.VISIBLE) {
                bottomBarSection.setVisibility(View.GONE);
                discountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            } else {
                bottomBarSection.setVisibility(View.VISIBLE);
                discountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
                customFieldsContainer.setVisibility(View.GONE);
                customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            }

        } else if(id==R.id.tax_discount_setting_button){
            Intent intent = new Intent(getActivity(), TaxAndDiscountSettingActivity.class);
            boolean editMode = presenter.isTaxApplicable() || presenter.hasStoredSettings();
            intent.putExtra("edit_mode", editMode);
            intent.putExtra("from", 222);
            intent.putExtra("hasTax", presenter.hasTax);
            // Both tax lists are merged into one extra only in edit mode. Both must be non-null
            // then, because ArrayList.addAll throws on null.
            if(editMode) {
                ArrayList<TaxEntity> list = new ArrayList<>();
                list.addAll(taxEntities);
                list.addAll(secondaryTaxEntities);
                intent.putExtra("tax_entity_list", list);
                intent.putExtra("discount_on_setting", presenter.getSelectionIndex());
            }
            startActivityForResult(intent, 865);

        } else if(id==R.id.doneButtonBluetoothScan){
            Log.d("barcodeScanner","doneButonBluettothScan : ");
            showProgressView();

        } else if(id==R.id.doneButtonWithManualEntry){
            Log.d("barcodeScanner","doneButtonBluetoothScan_new : ");
            toggleManualSearch(false);
            // If nothing was typed, the screen falls back to the bluetooth scan layout instead of
            // the empty manual input.
            if(barcodeInput.getText().toString().equals("")) {
                bluetoothLayout.setVisibility(View.VISIBLE);
                barcodeInput.setVisibility(View.GONE);
            }

        } else if(id==R.id.doneButtonBuiltInScan){
            Log.d("barcodeScanner","doneButonBuiltInScan : ");
            stopBarcodeScanner();

        } else if(id==R.id.itemSearchButton){
            showItemSuggestions();

        } else if(id==R.id.accountRow){
            //Add Payment Layout
            if(deviceSettings2.getInvoicePaymentTracking()==1){//Linked Payment Allow
                // With linked payment tracking on (value 1), the payment account section opens
                // only while the linked payment total is exactly 0.0. Otherwise the user only gets
                // a toast.
                if(presenter.getLinkedPaymentTotal()==0.0) {
                    accountRow.setVisibility(View.GONE);
                    accountContainer.setVisibility(View.VISIBLE);
                }else{
                    Utils.showToastMsg(getActivity(),getString(R.string.payment_linked));
                }
            }else{
                accountRow.setVisibility(View.GONE);
                accountContainer.setVisibility(View.VISIBLE);
            }

        } else if(id==R.id.header_footer_button){
            Intent intent = new Intent(getContext(), InvoiceHeaderFooterActivity.class);
            intent.putExtra("headerData", presenter.getHeaderData());
            intent.putExtra("footerData", presenter.getFooterData());
            startActivityForResult(intent, 333);

        } else if(id==R.id.customFieldsToggle) {
            if (customFieldsSection.getVisibility() == View.VISIBLE) {
                customFieldsSection.setVisibility(View.GONE);
                customFieldsArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            } else {
                customFieldsSection.setVisibility(View.VISIBLE);
                customFieldsArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
            }

        } else if(id==R.id.createDateLabel){
            // Once the organisation lock is set, the create date cannot be changed.
            if(isLockedByOrganisation){
                Utils.showToastMsg(getActivity(),getString(R.string.date_locked));
            } else {
                hideKeyboard();
                datePickerTarget = 0;
                DatePickerFragment2 fragment = new DatePickerFragment2();
                fragment.initialize(balanceLabel2.getText().toString(), deviceSettings2, this);
                fragment.show(getChildFragmentManager(), "DatePickerDialog");
            }

        } else if(id==R.id.formatNoLayout){
            Utils.shouldClickButton(v);
            // With tax applicable, the format number is edited directly. Otherwise the transaction
            // setting type is chosen first.
            if(presenter.isTaxApplicable()){
                FormatNoDialog2 formatNoDialog = new FormatNoDialog2();
                formatNoDialog.setup(formatNoLabel.getText().toString().trim(), this);
                formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
            } else {
                TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
            }

        } else if(id==R.id.detailsButton){
            if(extraDetailsLayout.getVisibility()==View.VISIBLE){
                extraDetailsLayout.setVisibility(View.GONE);
                detailsButton.setText(context.getString(R.string.more_details));
            }else {
                extraDetailsLayout.setVisibility(View.VISIBLE);
                detailsButton.setText(context.getString(R.string.less_details));
            }

        } else if(id==R.id.externalScannerRow){
            handleBarcodeScan(false);

        } else if(id==R.id.saveAndNewButton){
            Utils.hideKeyboard(getActivity());
            Utils.shouldClickButton(v);
            presenter.setReference(referenceInput.getText().toString().trim());
            // The reference is stored before validation, so the presenter holds it even when
            // saving stops on a client or date check.
            if(validateClient(true) && isDateValid()){
                presenter.saveAndContinue();
            }

        } else if(id==R.id.refNoSection){
            //Reference Edit Text
            if(referenceInput.getVisibility()==View.VISIBLE){
                referenceInput.setVisibility(View.GONE);
                referenceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            }else {
                referenceInput.setVisibility(View.VISIBLE);
                referenceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
            }

        } else if(id==R.id.roundOffLayout){
            if(roundOffSection.getVisibility()==View.VISIBLE){
                toggleRoundOffSection(false);
            }else {
                toggleRoundOffSection(true);
                // Opening round-off also collapses the custom fields container.
                customFieldsContainer.setVisibility(View.GONE);
                customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            }

        } else if(id==R.id.customFieldsHeader){
            //Custom Fields Layout
            if(!discountCheckBox.isChecked()) {
                // The custom fields header does nothing while the discount checkbox is checked.
                if (customFieldsContainer.getVisibility() == View.VISIBLE) {
                    customFieldsContainer.setVisibility(View.GONE);
                    customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
                } else {
                    // When tax applies, opening custom fields also swaps the display section back
                    // to the details section.
                    if (presenter.isTaxApplicable()) {
                        displaySection.setVisibility(View.GONE);
                        detailsSection.setVisibility(View.VISIBLE);
                    }
                    customFieldsContainer.setVisibility(View.VISIBLE);
                    customFieldsToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
                    bottomBarSection.setVisibility(View.GONE);
                    discountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
                }
            }

        } else if(id==R.id.displayButtonCancel){
            displaySection.setVisibility(View.GONE);
            detailsSection.setVisibility(View.VISIBLE);
            resetForm();

        } else if(id==R.id.roundOffButton){
            showRoundOffDialog();

        } else if(id==R.id.buttonDone || id==R.id.buttonSaveBottom){
            //Btn Save
            descriptionInput.requestFocus();
            Utils.hideKeyboard(getActivity());
            if(validateClient(true)) {
                // Saving stops on a negative grand total before the dates are checked. Only after
                // both checks pass is the button throttled and inventory recalculated.
                if(presenter.calculateGrandTotal()<0.0){
                    Utils.showToastMsg(getActivity(),getString(R.string.value_negative));
                    return;
                }
                if(!isDateValid()){
                    return;
                }
                Utils.shouldClickButton(v);
                presenter.recalculateInventory();
            }

        } else if(id==R.id.add_account_button){
            //Add Account Btn
            Utils.shouldClickButton(v);
            Intent intent = new Intent(context, AccountSelectionActivity.class);
            intent.putExtra(AccountSelectionActivity.ACCOUNT_TYPE_KEY, 3);
            startActivityForResult(intent, 111);

        } else if(id==R.id.signatureButton){
            Utils.shouldClickButton(v);
            // A signature can be captured only once an account is selected.
            if(Utils.isObjNotNull(presenter.getSelectedAccount())) {
                String contactName = "";
                String details = clientNameText.getText().toString().trim();
                if(Utils.isObjNotNull(selectedClient)) {
                    contactName = selectedClient.getContactPersonName();
                }
                // The contact person is appended only when it is non-empty, so no blank line is
                // left in the details.
                if(Utils.isStringNotNull(contactName)) {
                    if(Utils.isStringNotNull(details)) {
                        details = details + "\n" + contactName;
                    } else {
                        details = contactName;
                    }
                }
                // The signature text stacks its lines, skipping empty ones. For example, client
                // text "A" and contact "B" give "A\nB\n<create date>". With no client text it is
                // "B\n<create date>".
                String invoiceDetails = Utils.isStringNotNull(details) ? details + "\n" + balanceLabel2.getText().toString().trim()
                        : balanceLabel2.getText().toString().trim();
                Intent intent = new Intent(getActivity(), ClientSignatureActivity.class);
                intent.putExtra("SignatureDetail", presenter.getSignatureDetail());
                intent.putExtra("InvoiceDetails", invoiceDetails);
                intent.putExtra("title", getString(R.string.signature));
                startActivityForResult(intent, 223);
            } else {
                Utils.showToastMsg(getActivity(),getString(R.string.select_account_first));
            }

        } else if(id==R.id.notesLayout){
            //Notes Layout
            if(notesSection.getVisibility()==View.VISIBLE){
                notesSection.setVisibility(View.GONE);
                notesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_left, 0);
            }else {
                notesSection.setVisibility(View.VISIBLE);
                notesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow, 0);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // Clearing first zeroes the hour, minute, second and millisecond fields, so two picked
        // dates compare by day only. The month from the picker is zero-based, like Calendar.MONTH,
        // so 0 is January.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        // Which date this is depends on datePickerTarget, set just before the picker is shown. It
        // is static, so it is shared by every instance of this fragment and holds the last value
        // set.
        switch (datePickerTarget) {
            case 0:
                presenter.setCreateDate(cal.getTime());
                balanceLabel2.setText(formatDateOrEmpty(cal.getTime()));
                // The stored due-date option is applied again after the create date changes.
                setDueDateOption(dueDateOption);
                break;

            case 1:
                String createDateStr = balanceLabel2.getText().toString();
                // The create date is read back from its displayed text in the device date format,
                // not from the presenter. That text must therefore always be written in that same
                // format.
                String format = DateUtil.getDateFormatByFlag(deviceSettings2.getDateFormat());
                Date createDate = DateUtil.convertStringToDateForDisplay(format, createDateStr);

                Calendar createDateCal= DateUtil.convertDateToCalender(createDate);
                Calendar dueDateCal = cal;

                // A due date is accepted only if it falls on or after the create date. The same
                // day counts as valid, which relies on both calendars being cleared to midnight.
                if(dueDateCal.after(createDateCal) || dueDateCal.equals(createDateCal)){
                    presenter.setCreateDate2(cal.getTime());
                    dateValueText.setText(formatDateOrEmpty(cal.getTime()));

                } else {
                    Utils.showToastMsg(context,getResources().getString(R.string.invalid_duedate));
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        presenter.calculateTotals();
    }

    public boolean isDateValid(){

        String dueDate=dateValueText.getText().toString();
        String createDate=balanceLabel2.getText().toString();

        // An empty due date passes. The "none" text is rejected, and any other value must be valid
        // against the create date in the device date format.
        if(Utils.isStringNotNull(dueDate)) {
            if(dueDate.equals(getString(R.string.none))){
                Utils.showToastMsg(context, getString(R.string.payment_linked2));
                return false;
            } else  if ((!dueDate.equals(getString(R.string.none))) && (!DateUtil.isValidDate(deviceSettings2.getDateFormat(), createDate, dueDate))) {
                Utils.showToastMsg(context, getString(R.string.invalid_duedate));
                return false;
            }
        }
        return true;
    }

    public void resetDiscount() {
        // Both the field and the presenter value are cleared, so the screen and the totals stay in
        // step.
        adjustmentInput.setText("");
        presenter.setDiscountAmount3(0.0);
    }


    @Override
    public void onItemClicked(String productName,int position) {
        presenter.calculateTotals();
    }

    @Override
    public void onProductUpdated(ProductEntity product, int position,double amount) {
        // The amount is recorded against the product key only for products with invoicing enabled.
        // The list entry is replaced either way.
        if(product.isEnableInvoice()){
            presenter.addAmount(product.getUniqueKeyProduct(), amount);
        }
        selectedProducts.set(position, product);
        productListAdapter.setProducts(selectedProducts);
        // The discount is cleared before totals are recalculated, so the new totals never use a
        // discount entered for the old item amounts.
        resetDiscount();
        presenter.calculateTotals();
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDecrement(int position) {
        // While the entry is locked, tapping an item opens nothing.
        if(!isLockedByOrganisation) {
            PaymentDialog dialog = new PaymentDialog();
            dialog.initEditDetails("edit_details", selectedProducts.get(position),position, this, deviceSettings2, secondaryTaxEntities, presenter.getSelectionIndex(), presenter.getPaymentAmounts(), 222, presenter.getCustomDashboards());
            dialog.show(getChildFragmentManager(), "PaymentDlg");
        }
    }

    @Override
    public void onResetNumberRequested() {
        // The format entity must be non-null here, because its purchase name and number are read
        // directly.
        FormatNoEntity formatNoEntity=presenter.getFormatNo();
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.configure(formatNoEntity.getPurchaseFormatName(),formatNoEntity.getPurchaseFormatNo(),2,
                0, true, this);
        formatNoDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onRefreshRequested() {
        presenter.calculateTotals();
    }
}
