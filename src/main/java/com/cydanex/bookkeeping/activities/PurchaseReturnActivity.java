/*
 * Runs the screen for returning a purchase. onCreate reads device settings once from the
 * application, creates a PurchaseReturnViewModel, fills it from intent extras and, on first
 * creation only, adds the return fragment. onBack stacks the refund fragment on top. The save
 * buttons call validateAndSave, which may stop at a write-off dialog that reports back through
 * onOptionSelected. buildExportBundle gives the PDF export fragment its InvoiceObject, and back
 * presses either pop the refund step or go through the unsaved-changes prompt.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.dialogs.OptionDialogFragment;
import app.dialogs.UnsavedChangesDialog;
import app.invoice2.InvoicePaymentFragment3;
import app.invoice2.PurchaseReturnFragment;
import app.listeners.BundleProvider;
import app.listeners.ExportListener;
import app.listeners.NavigationActions;
import app.accounting.account.FormatNoStore;
import app.viewmodel.PurchaseReturnViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.fragments.ExportInvoicePdfFragment;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class PurchaseReturnActivity extends EdgeToEdgeActivity implements NavigationActions,
        BundleProvider, ExportListener, UnsavedChangesDialog.InvoiceTypeListener, OptionDialogFragment.OptionListener {

    PurchaseReturnViewModel viewModel;
    DeviceSettingEntity deviceSetting;
    Toolbar toolbar;
    FragmentContainerView fragmentContainer;
    TextView titleText;
    PurchaseReturnFragment returnOneFragment;
    InvoicePaymentFragment3 refundFragment;
    FragmentManager fragmentManager;
    /**
     * Starts true; the save-and-close button sets it false permanently, after which onHome no
     * longer closes the screen.
     */
    private boolean finishOnSave = true;
    /**
     * Created lazily and reused, so a failed validation returns whatever an earlier call stored.
     */
    private Bundle exportBundle;
    EditText dummyET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_return);
        generateIds();
        Utils.logInCrashlatics(getClass().getSimpleName());
        setUpToolbar();
        // Settings are read once here, not observed, so later changes are not picked up;
        // onBackPressed and saveSettingsAndFinish use this copy.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel = new ViewModelProvider(this).get(PurchaseReturnViewModel.class);
        viewModel.setProgressView(this);
        // Must follow generateIds and the view model's creation, because it both seeds the view
        // model and toggles fragmentContainer.
        applyIntentExtras();
        initFragments();
        // After a recreation the fragment manager restores the previously added fragment, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showReturnOneFragment();
        }
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        titleText = findViewById(R.id.title_text_view);
    }

    /**
     * Edit mode loads the passed return and hides the container when that return is not
     * product-based. A new return may carry a client key. With "invoiceByAmount" it is marked as
     * having no products, the purchase key is stored and the container is hidden. Otherwise an
     * optional product list is loaded and the container is shown.
     */
    private void applyIntentExtras() {
        if (getIntent().hasExtra("edit_mode")) {
            viewModel.setEditMode(true);
            PurchaseReturnEntity returnInvoice = (PurchaseReturnEntity) getIntent().getSerializableExtra("data");
            if (returnInvoice != null) {
                viewModel.setPurchaseReturn(returnInvoice);
                if (!returnInvoice.isInvoiceProductAvailable()) {
                    fragmentContainer.setVisibility(View.GONE);
                }
            }
        } else {
            if (getIntent().hasExtra("clientUniqueKey")) {
                viewModel.setClientUniqueKey(getIntent().getStringExtra("clientUniqueKey"));
            }

            if (getIntent().hasExtra("invoiceByAmount")) {
                final String uniqueKey = getIntent().getStringExtra("uniqueKeyPurchase");
                viewModel.setInvoiceProductAvailable(false);
                viewModel.setPurchaseUniqueKey(uniqueKey);
                fragmentContainer.setVisibility(View.GONE);
            } else {
                if (getIntent().hasExtra("productDetailsList")) {
                    viewModel.setReturnProducts((List) getIntent().getSerializableExtra("productDetailsList"));
                }
                fragmentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        returnOneFragment = new PurchaseReturnFragment();
        refundFragment = new InvoicePaymentFragment3();
    }

    /**
     * Called on the thread started in onUnsavedChoice; it turns off the unsaved prompt, stores the
     * setting and closes.
     */
    private void saveSettingsAndFinish() {
        deviceSetting.setShowUnsavedMessage(false);
        FormatNoStore formatNoStore = new FormatNoStore();
        formatNoStore.insertUpdateAppSetting(deviceSetting);
        finish();
    }

    /**
     * A negative total stops with a toast. A positive write-off larger than the grand total opens
     * the write-off dialog instead of saving. For example, write-off 50 with total 30 shows the
     * dialog, while write-off 0 or total 60 saves directly.
     */
    private void validateAndSave() {
        if (viewModel.grandTotal() < 0) {
            Utils.showToastMsg(this, getString(R.string.negative_invoice));
            return;
        }
        if (viewModel.getWriteOffAmount() > 0.00 && viewModel.grandTotal() < viewModel.getWriteOffAmount()) {
            OptionDialogFragment dialog = new OptionDialogFragment();
            dialog.setCancelable(false);
            dialog.configure(this, getString(R.string.write_off_alert_msg), getString(R.string.delete), getString(R.string.write_off), getString(R.string.cancel), this);
            dialog.show(getSupportFragmentManager(), "WriteOffDeleteDialog");
        } else {
            viewModel.saveClicked();
        }
    }

    /**
     * The base fragment is added without a back-stack entry, so only the refund step can be
     * popped.
     */
    private void showReturnOneFragment() {
        fragmentManager.beginTransaction()
                .add(R.id.refundContainer, returnOneFragment, "purchaseReturnOneFragment")
                .commit();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Only "send" is handled: it opens the email template screen with the invoice details and the
     * PDF uri, then closes. Other actions are ignored.
     */
    @Override
    public void onExportReady(Uri uri, InvoiceObject invoiceObject, String action) {
        switch (action) {
            case "send":
                Bundle bundle = Utils.getInvoiceDetailsForTemplate(invoiceObject);
                Intent intent = new Intent(this.getApplicationContext(), EmailTemplateActivity.class);
                intent.putExtra("invoiceObject", bundle);
                intent.putExtra("pdfUri", uri.toString());
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Visibility follows edit mode.
     */
    @Override
    public boolean isVisible() {
        return viewModel.isEditMode();
    }

    /**
     * The fragment's back action moves forward to the refund step.
     */
    @Override
    public void onBack() {
        showRefundFragment();
    }

    /**
     * The save-and-close button clears finishOnSave before saving; the value 5 opens the field
     * show/hide screen.
     */
    @Override
    public void onSelected(int position) {
        if (position == R.id.save_btn) {
            validateAndSave();
        } else if (position == R.id.save_close_btn) {
            finishOnSave = false;
            validateAndSave();
        } else if (position == 5) {
            Intent intent = new Intent(this, ShowAndHideFieldActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onOpenUrl(String url) {

    }

    /**
     * The same mode value is used for the PDF directory and the InvoiceObject in
     * buildExportBundle.
     */
    @Override
    public int getMode() {
        return 1001;
    }

    @Override
    public void onTabSelected(int stringId) {
        Utils.showToastMsg(this, getString(stringId));
    }

    /**
     * Has no action, so in this activity only onHome closes the screen after a save.
     */
    @Override
    public void onPageSelected(int action) {

    }

    @Override
    public void onHome() {
        if (finishOnSave) {
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    public void onLogout() {

    }

    /**
     * Builds only when validateForSave passes; otherwise the bundle is returned unchanged.
     */
    public Bundle buildExportBundle() {
        if (exportBundle == null) {
            exportBundle = new Bundle();
        }
        if (viewModel.validateForSave()) {
            final String filePath = StorageUtils.getInvoicePdfDirectory(this, 1001) + StorageUtils.verifyFileName(viewModel.getFormatNumber());
            List conditionArrayList = new ArrayList<>();
            if (viewModel.getFieldVisibility() != null) {
                if (viewModel.getFieldVisibility().getShowTermsCondition()) {
                    conditionArrayList = viewModel.getTermsLiveData().getValue();
                }
            }
            List<InvoiceCustomFieldModel> customFieldModelArrayList = viewModel.getCustomFieldsLiveData().getValue();
            final double australianDiscount = viewModel.roundOffValue();
            final double paidTotal = viewModel.totalPaidAmount();
            HashSet<TaxEntity> listOfApplicableTaxes = new HashSet<>();
            if (viewModel.getInvoiceTaxesLiveData().getValue() != null) {
                listOfApplicableTaxes.addAll(viewModel.getInvoiceTaxesLiveData().getValue());
            }
            if (viewModel.getItemTaxesLiveData().getValue() != null) {
                listOfApplicableTaxes.addAll(viewModel.getItemTaxesLiveData().getValue());
            }
            // Export reads settings from the view model, not from the deviceSetting field loaded
            // in onCreate.
            DeviceSettingEntity settings = viewModel.getSettings();
            List<PaymentDetailModel> paymentDetailModels = viewModel.getPaymentDetails();
            // The paid total passed includes the write-off, and the write-off is also passed on
            // its own. For example, paid 100 with write-off 20 gives 120 and 20. Arguments are
            // positional, so order matters.
            InvoiceObject exportObject = new InvoiceObject(this
                    , 1001
                    , settings
                    , viewModel.getClient()
                    , viewModel.getProductsLiveData().getValue()
                    , conditionArrayList
                    , customFieldModelArrayList
                    , viewModel.buildTaxUtility()
                    , viewModel.getDiscountOnFlag()
                    , viewModel.isDiscountAfterTax()
                    , viewModel.getDiscountPercent()
                    , viewModel.getCustomAmountRounded()
                    , paidTotal + viewModel.getWriteOffAmount()
                    , viewModel.getWriteOffAmount()
                    , australianDiscount,
                    0
                    , viewModel.getFormatNumber()
                    , Utils.getDateText(settings, viewModel.getInvoiceDate())
                    , ""
                    , ""
                    , viewModel.getHeaderInvoice()
                    , viewModel.getFooterInvoice()
                    , ""
                    , ""
                    , viewModel.getClientSignature()
                    , filePath
                    , listOfApplicableTaxes
                    , paymentDetailModels
                    , false);
            exportBundle.putSerializable("exportData", exportObject);
        }
        return exportBundle;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (fragment instanceof ExportInvoicePdfFragment) {
            ExportInvoicePdfFragment export = (ExportInvoicePdfFragment) fragment;
            export.setExportListener(this);
            export.setBundleProvider(this);
        }
    }

    /**
     * A refund step on the stack is popped and the return-purchase title restored. Otherwise the
     * prompt appears if settings ask for it, or the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(this);
            titleText.setText(getString(R.string.return_purchase));
        } else if (deviceSetting != null) {
            if (deviceSetting.isShowUnsavedMessage()) {
                UnsavedChangesDialog dialog = new UnsavedChangesDialog();
                dialog.setCancelable(false);
                dialog.configure(this, this);
                dialog.show(getSupportFragmentManager(), "UnSavedAlertDialog");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Adds the refund fragment on top of the return fragment under back-stack name "1" and titles
     * the screen with the return's format number.
     */
    public void showRefundFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.slide_out_fragment, R.anim.fade_in, R.anim.fade_out);
        transaction.add(R.id.refundContainer, refundFragment, "PurchaseRefundFragment")
                .addToBackStack("1")
                .commit();
        titleText.setText(viewModel.getFormatNumber());
        Utils.hideKeyboard(this);
    }

    /**
     * Confirming sets the write-off to zero and recalculates totals, but does not save; the user
     * has to press save again.
     */
    @Override
    public void onOptionSelected(int id) {
        if (R.id.confirm_btn == id) {
            viewModel.setWriteOffAmount(0.00);
            viewModel.refreshCalculatedValues();
        }
    }

    /**
     * Only the primary button is handled. True stores the prompt-off setting on a background
     * thread before closing; false closes without storing.
     */
    @Override
    public void onUnsavedChoice(int permissionFor, boolean value) {
        if (permissionFor == R.id.primary) {
            if (value) {
                Thread thread = new Thread(this::saveSettingsAndFinish);
                thread.start();
            } else {
                finish();
            }
        }
    }
}
