/*
 * Hosts the two-step sales invoice editor: an InvoiceFormFragment is added at start, and a payment
 * fragment is added on the back stack when onBack is called. onCreate reads intent extras into
 * SalesInvoiceViewModel to pick the starting data (duplicate, edit, estimate-derived or product
 * list) before any fragment is created. Fragments report back through the implemented callbacks:
 * onSelected drives saving, and onHome and onPageSelected finish with a result. An
 * ExportInvoicePdfFragment gets this activity as listener and bundle provider, so
 * buildExportBundle supplies its PDF data. deviceSetting is shared across these paths and may be
 * replaced by the observed app setting.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.InfoDialog;
import app.dialogs.OptionDialogFragment;
import app.dialogs.UnsavedChangesDialog;

import app.invoice2.InvoiceFormFragment;
import app.invoice2.PaymentSummaryFragment;
import app.invoice2.PaymentsFragment;

import app.listeners.BundleProvider;
import app.listeners.ExportListener;
import app.listeners.NavigationActions;

import app.viewmodel.SalesInvoiceViewModel;

import app.accounting.account.FormatNoStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.fragments.ExportInvoicePdfFragment;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class SalesActivity extends EdgeToEdgeActivity implements NavigationActions, BundleProvider, ExportListener, OptionDialogFragment.OptionListener, UnsavedChangesDialog.InvoiceTypeListener {

    private static final String TAG = "SalesActivity";
    Toolbar toolbar;
    FragmentContainerView fragmentContainer;
    TextView headerText;
    EditText editText;
    private Context context;
    private SalesInvoiceViewModel salesViewModel;
    private FragmentManager fragmentManager;
    private InvoiceFormFragment stepOneFragment;
    private PaymentSummaryFragment stepTwoFragment;
    private DeviceSettingEntity deviceSetting;
    /**
     * Reused across calls to buildExportBundle; its exportData entry is overwritten only when the
     * invoice validates.
     */
    private Bundle exportArguments;
    /**
     * Cleared by the save-and-new option so that onHome and onPageSelected leave the activity
     * open.
     */
    boolean shouldReturnResult = true;
    /**
     * Set from fromDashboardCreateNewButton; when true, finishing with a result also opens
     * SalesListActivity.
     */
    private boolean openListOnExit = false;
    /**
     * Payment step used only when payment tracking is 1 and an advance is applied; otherwise
     * stepTwoFragment is used.
     */
    private PaymentsFragment stepTwoTrackingFragment;
    FrameLayout salesFragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        initContext();
        editText.requestFocus();
        salesViewModel = new ViewModelProvider(this).get(SalesInvoiceViewModel.class);
        // The view model receives this activity both as its context and as its payment-selection
        // callback.
        salesViewModel.setAppContext(this);
        salesViewModel.setOnPaymentSelected(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting == null) {
            finish();
        }
        // The view model gets the setting read here; loadDeviceSetting later replaces only this
        // activity's field.
        salesViewModel.setDeviceSetting(deviceSetting);
        AccountingApplication.getInstance().getAppSettingData().observe(this, this::loadDeviceSetting);
        openListOnExit = getIntent().getBooleanExtra("fromDashboardCreateNewButton", false);
        // A duplicate request loads the serialized sale into the view model with quick-sale mode
        // on.
        if (getIntent().hasExtra("operation") && getIntent().getStringExtra("operation").equals("duplicate")) {
            salesViewModel.setQuickSale(true);
            SalesEntity sales = (SalesEntity) getIntent().getSerializableExtra("data");
            if (sales == null) {
                finish();
            }
            salesViewModel.setSales(sales);
        }
        // Edit mode loads the sale with tax inclusion on and turns the adjustment flag on when the
        // sale has terms; without a sale the activity finishes and returns before any fragment is
        // created.
        if (getIntent().hasExtra("edit_mode")) {
            salesViewModel.setIncludeTaxFlag(true);
            SalesEntity sales = (SalesEntity) getIntent().getSerializableExtra("data");
            if (sales == null) {
                finish();
                return;
            }
            if (Utils.isObjNotNull(sales.getTermAndCondition())) {
                salesViewModel.setAdjustmentFlag(true);
            }
            salesViewModel.setSales(sales);
        } else {
            // Outside edit mode the estimateData string goes to setPaymentMode with saving on, and
            // estimateFKClientKey, if present, goes to setNotes; isSaving later makes the step-two
            // header show getInvoiceNumber.
            if (getIntent().hasExtra("estimateData")) {
                String invoiceNumber = getIntent().getStringExtra("estimateData");
                if (getIntent().hasExtra("estimateFKClientKey")) {
                    String estimateNotes = getIntent().getStringExtra("estimateFKClientKey");
                    salesViewModel.setNotes(estimateNotes);
                }
                salesViewModel.setSaving(true);
                salesViewModel.setPaymentMode(invoiceNumber);
            } else {
                // Otherwise a productDetailsList extra pre-fills the products and turns editing
                // on.
                if (getIntent().hasExtra("productDetailsList")) {
                    salesViewModel.setEditing(true);
                    List products = (List) getIntent().getExtras().get("productDetailsList");
                    salesViewModel.setOrderProducts(products);
                }
            }
        }
        // Fragments are created and step one is added only after the view model has been primed
        // from the intent.
        initFragments();
        showStepOneFragment();
        // Validation results show or hide the fragment container; a null value leaves it
        // unchanged.
        salesViewModel.getValidationLiveData().observe(this, this::setContainerVisibility);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        fragmentContainer = findViewById(R.id.fragmentContainerView);
        headerText = findViewById(R.id.headerText);
        editText = findViewById(R.id.editText);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        stepOneFragment = new InvoiceFormFragment();
        stepTwoFragment = new PaymentSummaryFragment();
        stepTwoTrackingFragment = new PaymentsFragment();
    }

    private void initContext() {
        context = this;
    }

    private void loadDeviceSetting(AppSettingEntity appSettingEntity) {
        // A null app setting is ignored, keeping the previous deviceSetting.
        if (Utils.isObjNotNull(appSettingEntity)) {
            deviceSetting = Utils.getDeviceSetting(appSettingEntity);
        }
    }

    private void setContainerVisibility(Boolean visibility) {
        if (Utils.isObjNotNull(visibility)) {
            if (visibility) {
                fragmentContainer.setVisibility(View.VISIBLE);
            } else {
                fragmentContainer.setVisibility(View.GONE);
            }
        }
    }

    private void saveSettingsAndExit() {
        // Turns off the unsaved-changes prompt and persists the setting before closing; it runs on
        // a worker thread started in onUnsavedChoice.
        deviceSetting.setShowUnsavedMessage(false);
        new FormatNoStore().insertUpdateAppSetting(deviceSetting);
        finish();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::navigateBack);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    private void showReturnUpdateAlert(String message) {
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.setupWithMessage(getString(R.string.new_payment_since_last_visit), message);
        infoDialog.show(getSupportFragmentManager(), "alertOnReturnUpdate");
    }

    private void saveInvoice() {
        // Checks run in order and the first failure stops the save: a negative grand total shows a
        // toast, an invalid step-one date returns, and a write-off above the total, e.g. 80
        // against a total of 50, opens a dialog whose R.id.primary answer clears the write-off in
        // onOptionSelected.
        if (salesViewModel.getGrandTotal() < 0) {
            Utils.showToastMsg(this, getString(R.string.negativePriceError));
            return;
        }
        if (!stepOneFragment.isDateValid()) {
            return;
        }
        if (salesViewModel.getWriteOffAmount() > 0 && salesViewModel.getGrandTotal() < salesViewModel.getWriteOffAmount()) {
            OptionDialogFragment optionDialog = new OptionDialogFragment();
            optionDialog.setCancelable(false);
            optionDialog.configure(this, getString(R.string.you_ve_reached_the_maximum_write_off), getString(R.string.delete_amount), getString(R.string.cancel), getString(R.string.write_off), this);
            optionDialog.show(getSupportFragmentManager(), "WriteOffDeleteDialog");
            return;
        }

        // Stock is checked only in edit or discount mode with inventory enabled; on a failed check
        // the view model shows its confirmation dialog with this activity as callback instead of
        // continuing.
        if (salesViewModel.isEditMode() || salesViewModel.isDiscountEnabled()) {
            if (salesViewModel.getDeviceSetting() != null && salesViewModel.getDeviceSetting().isInventoryEnable()) {
                if (!salesViewModel.validateProductStock(salesViewModel.getProductsLiveData().getValue())) {
                    salesViewModel.showConfirmationDialog(getSupportFragmentManager(), false, this);
                    return;
                }
            }
        }
        // Reached only when every check above passed; the save continues in the view model's
        // inventory recalculation.
        salesViewModel.updateInventoryRecalculation();
    }

    private void showStepOneFragment() {
        // Added without the back stack, so it remains the base screen that onBackPressed never
        // pops.
        fragmentManager.beginTransaction().add(R.id.container, stepOneFragment, "SalesStepOneFragment").commit();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public Bundle getSavedState() {
        // Lets the export fragment fetch the current invoice data built by buildExportBundle.
        return buildExportBundle();
    }

    @Override
    public void onExportReady(Uri pdfUri, InvoiceObject data, String action) {
        // Only "send" is handled: the invoice details and PDF uri go to EmailTemplateActivity and
        // this activity closes; other actions do nothing.
        switch (action) {
            case "send":
                Bundle emailData = Utils.getInvoiceDetailsForTemplate(data);
                Intent intent = new Intent(getApplicationContext(), EmailTemplateActivity.class);
                intent.putExtra("invoiceObject", emailData);
                intent.putExtra("pdfUri", pdfUri.toString());
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }


    }

    @Override
    public boolean isVisible() {
        return salesViewModel.isAdvanceApplied();
    }

    // Touches with more than one pointer are ignored
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops the whole event, so no child view receives pinch or other
        // multi-finger input.
        if (ev.getPointerCount() != 1) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onBack() {
        // Step one's back callback moves forward to the payment step.
        showStepTwoFragment();
    }

    @Override
    public void onOpenUrl(String message) {
        // The alert may be requested off the UI thread, so it is posted to the UI thread and
        // skipped once the activity is finishing.
        if (!isFinishing()) {
            try {
                runOnUiThread(() -> showReturnUpdateAlert(message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getMode() {
        // Same mode value 111 that buildExportBundle passes to StorageUtils and InvoiceObject.
        return 111;
    }

    @Override
    public void onTabSelected(int code) {
        // code is a string resource id, shown as a toast.
        Utils.showToastMsg(context, getString(code));
    }

    @Override
    public void onHome() {
        // After save-and-new, shouldReturnResult is false and the activity stays open.
        if (shouldReturnResult) {
            setResult(RESULT_OK, null);
            if (openListOnExit) {
                startActivity(new Intent(this, SalesListActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // This makes the activity the fragment's ExportListener and BundleProvider, so
        // getSavedState and onExportReady are called here.
        if (fragment instanceof ExportInvoicePdfFragment) {
            ExportInvoicePdfFragment exportFragment = (ExportInvoicePdfFragment) fragment;
            exportFragment.setExportListener(this);
            exportFragment.setBundleProvider(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The payment step is the only fragment added to the back stack in this code, so any entry
        // means step two is open; popping it returns to step one and resets the header to the
        // receipt title.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(this);
            headerText.setText(getString(R.string.receipt));
        } else {
            // At step one the unsaved-changes dialog appears only when the setting asks for it; a
            // null setting finishes directly.
            if (deviceSetting != null && deviceSetting.isShowUnsavedMessage()) {
                UnsavedChangesDialog exitDialog = new UnsavedChangesDialog();
                exitDialog.configure(this, this);
                exitDialog.show(getSupportFragmentManager(), "UnSavedAlertDialog");
            } else {
                finish();
            }
        }
    }

    @Override
    public void onSelected(int id) {
        // Save and save-and-new run the same checks; save-and-new first clears shouldReturnResult
        // so the completion callbacks keep the activity open, and id 5 opens
        // ShowAndHideFieldActivity.
        if (id == R.id.saveOption) {
            saveInvoice();
        } else if (id == R.id.saveAndNewOption) {
            shouldReturnResult = false;
            saveInvoice();
        } else if (id == 5) {
            startActivity(new Intent(this, ShowAndHideFieldActivity.class));
        }
    }

    @Override
    public void onPageSelected(int paymentMode) {
        // Returns the chosen payment mode as buttonCode in the result intent.
        if (shouldReturnResult) {
            Intent intent = new Intent();
            intent.putExtra("buttonCode", paymentMode);
            setResult(RESULT_OK, intent);
            if (openListOnExit) {
                startActivity(new Intent(this, SalesListActivity.class));
            }
            finish();
        }
    }


    public Bundle buildExportBundle() {
        // The bundle persists between calls; when validation fails it is returned unchanged,
        // holding whatever an earlier call stored or nothing.
        if (exportArguments == null) {
            exportArguments = new Bundle();
        }
        if (salesViewModel.isValidForSave() && stepOneFragment.isDateValid() && salesViewModel.validateTotals()) {
            // The PDF path is the mode-111 invoice directory plus a file name made by
            // StorageUtils.verifyFileName from getRoundOffText.
            String invoiceFilePath = StorageUtils.getInvoicePdfDirectory(this, 111) + StorageUtils.verifyFileName(salesViewModel.getRoundOffText());
            List<String> terms = new ArrayList<>();
            // Terms are included only when field visibility allows them: with an advance applied
            // the view model's visibility is used, otherwise the JSON stored in deviceSetting is
            // parsed with Gson.
            if (salesViewModel.isAdvanceApplied()) {
                if (salesViewModel.getFieldVisibility() != null && salesViewModel.getFieldVisibility().getShowTermsCondition()) {
                    terms = salesViewModel.getTermsLiveData().getValue();
                }
            } else {
                FieldVisibilityEntity fieldVisibilityEntity = new Gson().fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
                if (fieldVisibilityEntity != null && fieldVisibilityEntity.getShowTermsCondition()) {
                    terms = salesViewModel.getTermsLiveData().getValue();
                }
            }
            List<String> dynamicPaymentQrString = new ArrayList<>();
            List<InvoiceCustomFieldModel> customFields = salesViewModel.getCustomFieldsLiveData().getValue();
            double amountPaidSigned = salesViewModel.getPaymentAmountSigned();
            double totalPayment = salesViewModel.getPaymentsTotal();
            // Taxes and tax discounts are merged into one set, so entries equal under TaxEntity's
            // equality appear once.
            HashSet<TaxEntity> taxes = new HashSet<>();
            if (salesViewModel.getTaxesLiveData().getValue() != null) {
                taxes.addAll(salesViewModel.getTaxesLiveData().getValue());
            }
            if (salesViewModel.getTaxDiscountLiveData().getValue() != null) {
                taxes.addAll(salesViewModel.getTaxDiscountLiveData().getValue());
            }
            List<PaymentDetailModel> paymentList = salesViewModel.getPaymentDetails();
            // The paid total passed in adds the write-off to the payments, e.g. payments of 100
            // with a write-off of 20 give 120; the last argument is true only for a sale from POS
            // mode.
            InvoiceObject data = new InvoiceObject(this, 111, deviceSetting, salesViewModel.getClient(), salesViewModel.getProductsLiveData().getValue(), terms,
                    customFields, salesViewModel.buildTaxUtility(), salesViewModel.getTaxMode(), salesViewModel.isTaxExempt(), salesViewModel.getDiscountAmount2(), salesViewModel.getAdjustmentAmount(),
                    totalPayment + salesViewModel.getWriteOffAmount(), salesViewModel.getWriteOffAmount(), amountPaidSigned, 0.00, salesViewModel.getRoundOffText(), Utils.getDateText(deviceSetting, salesViewModel.getInvoiceDate()),
                    Utils.getDateText(deviceSetting, salesViewModel.getTransactionDate()), salesViewModel.getInvoiceIdText(), salesViewModel.getNotesText(), salesViewModel.getTermsText(),
                    salesViewModel.getInvoiceNo(), Utils.getDateText(deviceSetting, salesViewModel.getInvoiceDate2()), salesViewModel.getSecondaryAttachment(), invoiceFilePath, taxes, paymentList,
                    Utils.isObjNotNull(salesViewModel.getSale()) && salesViewModel.getSale().isFromPOSMode());
            data.setDateOfSupplyText(Utils.getDateText(deviceSetting, salesViewModel.getSupplyDate()));
            data.setAdditionalInfo(salesViewModel.getAdditionalInfo());
            exportArguments.putSerializable("exportData", data);
        }
        return exportArguments;
    }

    @Override
    public void onOptionSelected(int optionId) {
        // R.id.primary from the write-off dialog zeroes the write-off and recalculates totals; any
        // other choice leaves the values as they were.
        if (R.id.primary == optionId) {
            salesViewModel.setWriteOffAmount(0.0);
            salesViewModel.recalculateTotals();
        }
    }

    public void showStepTwoFragment() {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim);
            // The tracking fragment is used only when payment tracking is 1 and an advance is
            // applied; every other case uses the summary fragment, and both go on back stack entry
            // "1" so back returns to step one.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (salesViewModel.isAdvanceApplied()) {
                    fragmentTransaction.add(R.id.container, stepTwoTrackingFragment, "SalesStepTwoFragment").addToBackStack("1").commit();
                } else {
                    fragmentTransaction.add(R.id.container, stepTwoFragment, "SalesStepTwoFragment").addToBackStack("1").commit();
                }
            } else {
                fragmentTransaction.add(R.id.container, stepTwoFragment, "SalesStepTwoFragment").addToBackStack("1").commit();
            }
            String mText = "";
            // The header shows the invoice number when saving was set from estimateData, otherwise
            // the round-off text.
            if (salesViewModel.isSaving()) {
                mText = salesViewModel.getInvoiceNumber();
            } else {
                mText = salesViewModel.getRoundOffText();
            }
            headerText.setText(mText);
            Utils.hideKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnsavedChoice(int choice, boolean showDialog) {
        // Only R.id.primary closes the editor: with showDialog true the prompt is disabled and
        // saved on a new thread before finishing, otherwise it finishes at once; other choices
        // keep the editor open.
        if (R.id.primary == choice) {
            if (showDialog) {
                new Thread(this::saveSettingsAndExit).start();
            } else {
                finish();
            }
        }
    }
}
