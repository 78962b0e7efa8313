/*
 * Runs the screen for entering a purchase. onCreate binds the views and toolbar, creates a
 * PurchaseViewModel and fills it from intent extras (duplicate, edit, a passed product list, or a
 * fresh record), then adds the product-entry fragment as the base layer. Callbacks from fragments
 * drive the rest: onBack stacks a payment step on top, onSelected starts a save, and
 * onPageSelected or onHome close the screen with a result. deviceSetting is filled later by the
 * app-settings LiveData observer, and showStepTwo, buildExportBundle and the back-press prompt
 * read it. buildExportBundle gives the PDF export fragment an InvoiceObject through the
 * BundleProvider callback.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.dialogs.InfoDialog;
import app.dialogs.UnsavedChangesDialog;
import app.invoice2.InvoicePaymentFragment6;
import app.invoice2.InvoicePaymentFragment2;
import app.invoice2.ProductEntryFragment;
import app.listeners.BundleProvider;
import app.listeners.ExportListener;
import app.listeners.NavigationActions;
import app.accounting.account.FormatNoStore;
import app.viewmodel.PurchaseViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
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

public class PurchaseActivity extends EdgeToEdgeActivity implements NavigationActions, BundleProvider, ExportListener, UnsavedChangesDialog.InvoiceTypeListener {
    private static final String TAG = PurchaseActivity.class.getSimpleName();
    private PurchaseViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Created lazily and reused between calls, so when validation fails it still holds whatever
     * exportData an earlier successful call stored.
     */
    private Bundle exportBundle;
    Toolbar toolbar;
    FragmentContainerView fragmentContainer;
    TextView titleText;
    EditText inputField;
    private ProductEntryFragment stepOneFragment;
    private InvoicePaymentFragment6 stepTwoFragment;
    private InvoicePaymentFragment2 paymentEditFragment;
    private FragmentManager fragmentManager;
    /**
     * Starts true; the save-and-close button sets it false and nothing sets it back, so after that
     * onPageSelected and onHome no longer finish the activity.
     */
    private boolean finishOnSave = true;
    /**
     * Read from the intent; when true, closing after a save first opens the purchase list screen.
     */
    private boolean fromDashboardCreateNew = false;
    FrameLayout purchaseFragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_2);
        // Any exception in setup is caught and printed, so the steps after the failing one are
        // skipped and the activity stays open.
        try {
            generateIds();
            Utils.logInCrashlatics(TAG);
            setUpToolbar();
            inputField.requestFocus();
            viewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
            viewModel.setContext(this);
            viewModel.setUiMessenger(this);
            // Device settings arrive through this observer; until the first value is delivered
            // deviceSetting is null.
            AccountingApplication.getInstance().getAppSettingData().observe(this, this::loadDeviceSetting);

            Intent intent = getIntent();
            fromDashboardCreateNew = intent.getBooleanExtra("fromDashboardCreateNewButton", false);
            // A duplicate puts the view model in read-only mode and seeds it with the passed
            // purchase.
            if (getIntent().hasExtra("operation") && getIntent().getStringExtra("operation").equals("duplicate")) {
                viewModel.setReadOnly(true);
                PurchaseEntity purchase = (PurchaseEntity) getIntent().getSerializableExtra("data");
                if (purchase == null) {
                    finish();
                }
                viewModel.setPurchase(purchase);
            }

            // This check does not depend on the duplicate branch, so an intent carrying both
            // extras runs both.
            if (getIntent().hasExtra("edit_mode")) {
                viewModel.setSaving(true);
                PurchaseEntity purchase = (PurchaseEntity) getIntent().getSerializableExtra("data");
                // Editable is turned on only when the purchase and its terms and conditions are
                // both non-null; setPurchase still runs in either case.
                if (Utils.isObjNotNull(purchase) && Utils.isObjNotNull(purchase.getTermAndCondition())) {
                    viewModel.setEditable(true);
                }
                viewModel.setPurchase(purchase);
            } else if (getIntent().hasExtra("productDetailsList")) {
                viewModel.setRoundOffApplied(true);
                Object obj = getIntent().getExtras().get("productDetailsList");
                List list = (List) obj;
                viewModel.setOrderProducts(list);
            } else {
                // With none of these extras the view model loads its own fresh details.
                viewModel.refreshDetails();
            }
            // initFragments must run before showStepOne, which needs fragmentManager and
            // stepOneFragment.
            initFragments();
            showStepOne();
            // The view model's data-changed flag shows or hides the fragment container.
            viewModel.getDataChanged().observe(this, this::setContainerVisible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views; setUpToolbar and the focus request in onCreate depend on these being set
     * first.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        titleText = findViewById(R.id.title_text_view);
        inputField = findViewById(R.id.invoice_due_days);
    }

    /**
     * Creates new fragment instances on each onCreate; showStepOne and showStepTwo add these exact
     * instances.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        stepOneFragment = new ProductEntryFragment();
        stepTwoFragment = new InvoicePaymentFragment6();
        paymentEditFragment = new InvoicePaymentFragment2();
    }

    /**
     * A null settings value closes the screen; otherwise each new value replaces deviceSetting.
     */
    private void loadDeviceSetting(AppSettingEntity appSetting) {
        if (appSetting == null) {
            finish();
        }
        if (Utils.isObjNotNull(appSetting)) {
            deviceSetting = Utils.getDeviceSetting(appSetting);
        }
    }

    /**
     * A null value is ignored; false uses GONE, so the container also takes no layout space.
     */
    private void setContainerVisible(Boolean visible) {
        if (Utils.isObjNotNull(visible)) {
            if (visible) {
                this.fragmentContainer.setVisibility(View.VISIBLE);
            } else {
                this.fragmentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the thread started in onUnsavedChoice: it turns off the unsaved-changes prompt,
     * stores the setting and closes the screen.
     */
    private void saveSettingsAndFinish() {
        deviceSetting.setShowUnsavedMessage(false);
        FormatNoStore formatNoStore = new FormatNoStore();
        formatNoStore.insertUpdateAppSetting(deviceSetting);
        finish();
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * The up arrow is routed to onBackPressed, so it follows the same pop-or-prompt logic as the
     * system back button. requireNonNull throws if no action bar or navigation icon is set.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    private void showUpdateAlert(String url) {
        InfoDialog dialog = new InfoDialog();
        dialog.setupWithMessage(getString(R.string.update),url);
        dialog.show(getSupportFragmentManager(),"alertOnReturnUpdate");
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    /**
     * Checks run in order and each one can stop the save. For example, a grand total of -5 shows
     * the negative-invoice toast and nothing more runs. An invalid date returns without a message
     * from this method. Only when both pass does recalculateInventory run.
     */
    private void saveInvoice() {
        if (viewModel.calculateGrandTotal() < 0) {
            Utils.showToastMsg(this,getString(R.string.negative_invoice));
            return;
        }
        if (!stepOneFragment.isDateValid()) {
            return;
        }
        viewModel.recalculateInventory();
    }

    /**
     * The base fragment is added without a back-stack entry, so a back press with an empty stack
     * goes to the unsaved-changes logic rather than removing it.
     */
    private void showStepOne() {
        fragmentManager.beginTransaction()
                .add(R.id.purchaseContainer, stepOneFragment, "PurchaseStepOneFragment")
                .commit();
    }

    /**
     * Chooses the payment step. paymentEditFragment is used only when payment tracking equals 1
     * and tax applies; tracking 0, or tracking 1 without tax, uses stepTwoFragment. The fragment
     * is added on top of step one under back-stack name "1", so a back press pops it.
     * deviceSetting must already be loaded here.
     */
    private void showStepTwo() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.slide_out_fragment, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            if (viewModel.isTaxApplicable()) {
                fragmentTransaction.add(R.id.purchaseContainer, paymentEditFragment, "purchaseEditPaymentFragment")
                        .addToBackStack("1")
                        .commit();
            } else {
                fragmentTransaction.add(R.id.purchaseContainer, stepTwoFragment, "PurchaseStepTwoFragment")
                        .addToBackStack("1")
                        .commit();
            }
        } else {
            fragmentTransaction.add(R.id.purchaseContainer, stepTwoFragment, "PurchaseStepTwoFragment")
                    .addToBackStack("1")
                    .commit();
        }
        Utils.hideKeyboard(this);
        String text;
        // The title is the purchase format name followed by its number while submitting; otherwise
        // it is the reference number.
        if (viewModel.isSubmitting()) {
            text = viewModel.getFormatNo().getPurchaseFormatName() + viewModel.getFormatNo().getPurchaseFormatNo();
        } else {
            text = viewModel.getReferenceNo();
        }
        titleText.setText(text);
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Only the "send" action is handled. It opens the email template screen with the invoice
     * details and the PDF uri as a string, then closes this screen. Other actions do nothing.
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
     * The InvoiceObject is built only when validate, the step-one date check and validateTotal all
     * pass. These are evaluated in that order and stop at the first failure; on failure the bundle
     * is returned unchanged.
     */
    public Bundle buildExportBundle() {
        if (exportBundle == null) {
            exportBundle = new Bundle();
        }
        if (viewModel.validate() && stepOneFragment.isDateValid() && viewModel.validateTotal()) {
            // The PDF path is the invoice PDF directory for mode 222 joined with the reference
            // number after verifyFileName.
            final String filePath = StorageUtils.getInvoicePdfDirectory(this, 222) + StorageUtils.verifyFileName(viewModel.getReferenceNo());
            // A set merges primary and secondary taxes, so a tax present in both lists (by
            // TaxEntity equality) appears once.
            HashSet<TaxEntity> listOfApplicableTaxes = new HashSet<>();
            if (viewModel.getTaxes().getValue() != null) {
                listOfApplicableTaxes.addAll(viewModel.getTaxes().getValue());
            }
            if (viewModel.getSecondaryTaxes().getValue() != null) {
                listOfApplicableTaxes.addAll(viewModel.getSecondaryTaxes().getValue());
            }
            final double australianDiscount = viewModel.getRoundOffAmount();
            double paidTotal = viewModel.getLinkedPaymentTotal();
            List conditionArrayList = new ArrayList<>();
            // Terms are included only when a visibility config exists and it shows terms;
            // otherwise an empty list is passed.
            if (viewModel.getFieldVisibility() != null) {
                if (viewModel.getFieldVisibility().getShowTermsCondition()) {
                    conditionArrayList = viewModel.getTermsAndConditions().getValue();
                }
            }

            ArrayList<String> attachments = new ArrayList<>();

            List<InvoiceCustomFieldModel> customFieldModelArrayList = viewModel.getInvoiceCustomFields().getValue();
            List<PaymentDetailModel> paymentDetailModels = viewModel.getPaymentDetails();
            // The constructor takes positional arguments, so the order must match exactly; a swap
            // of two doubles would still compile.
            InvoiceObject exportObject = new InvoiceObject(this
                    , 222
                    , deviceSetting
                    , viewModel.getClient()
                    , viewModel.getProductList()
                    , conditionArrayList
                    , customFieldModelArrayList
                    , viewModel.buildTaxUtility()
                    , viewModel.getDiscountOnFlag()
                    , viewModel.isFlatDiscountApplied()
                    , viewModel.getDiscountPercentage()
                    , viewModel.getDiscountAmount()
                    , paidTotal
                    , 0
                    , australianDiscount
                    , 0
                    , viewModel.getReferenceNo()
                    , Utils.getDateText(deviceSetting, viewModel.getCreateDate())
                    , Utils.getDateText(deviceSetting, viewModel.getDueDate())
                    , viewModel.getRefNo()
                    , viewModel.getNotes()
                    , viewModel.getReference()
                    , null
                    , null
                    , viewModel.getSecondAttachment()
                    , filePath
                    , listOfApplicableTaxes
                    , paymentDetailModels
                    , false
            );
            // Replaces any exportData stored by an earlier call.
            exportBundle.putSerializable("exportData", exportObject);
        }
        return exportBundle;
    }

    /**
     * Visibility follows tax applicability, the same test showStepTwo uses to pick the payment
     * fragment.
     */
    @Override
    public boolean isVisible() {
        return viewModel.isTaxApplicable();
    }

    /**
     * The fragment's back action moves forward to the payment step.
     */
    @Override
    public void onBack() {
        showStepTwo();
    }

    /**
     * The save-and-close button clears finishOnSave before saving. The value 5 is compared with
     * raw ids and opens the field show/hide screen.
     */
    @Override
    public void onSelected(int position) {
        if (position == R.id.save_btn) {
            saveInvoice();
        } else if (position == R.id.save_close_btn) {
            finishOnSave = false;
            saveInvoice();
        } else if (position == 5) {
            Intent intent = new Intent(this, ShowAndHideFieldActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Does nothing while the activity is finishing; runOnUiThread lets callers on other threads
     * still show the dialog on the main thread.
     */
    @Override
    public void onOpenUrl(String url) {
        if (!isFinishing()) {
            try {
                runOnUiThread(() -> showUpdateAlert(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same mode value is passed to the PDF directory and to InvoiceObject in
     * buildExportBundle.
     */
    @Override
    public int getMode() {
        return 222;
    }

    @Override
    public void onTabSelected(int stringId) {
        Utils.showToastMsg(this, getString(stringId));
    }

    /**
     * When finishOnSave holds, the action is returned to the caller as "buttonCode" with RESULT_OK
     * before closing.
     */
    @Override
    public void onPageSelected(int action) {
        if (finishOnSave) {
            Intent intent = new Intent();
            intent.putExtra("buttonCode", action);
            setResult(RESULT_OK, intent);
            if (fromDashboardCreateNew) {
                startActivity(new Intent(this, PurchaseListActivity.class));
            }
            finish();
        }
    }


    /**
     * Same close path as onPageSelected but with no result data.
     */
    @Override
    public void onHome() {
        if (finishOnSave) {
            setResult(RESULT_OK, null);
            if (fromDashboardCreateNew) {
                startActivity(new Intent(this, PurchaseListActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onLogout() {

    }

    /**
     * The export fragment is pointed at this activity, so it reads its bundle from
     * buildExportBundle and reports results to onExportReady.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (fragment instanceof ExportInvoicePdfFragment) {
            ExportInvoicePdfFragment export = (ExportInvoicePdfFragment) fragment;
            export.setBundleProvider(this);
            export.setExportListener(this);
        }
    }

    /**
     * With a payment step on the stack, back pops it and restores the purchase-details title. With
     * an empty stack, the prompt appears only if settings request it. If settings have not loaded
     * yet, the screen closes directly.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(this);
            titleText.setText(getString(R.string.purchase_details));
        } else {
            if (deviceSetting != null) {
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
    }

    @Override
    public void onUnsavedChoice(int permissionFor, boolean value) {
        // Only the leave button is handled. True turns the prompt off in stored settings before
        // closing, and false closes without storing anything.
        if (permissionFor == R.id.primary) {
            if (value) {
                // The store call happens off the main thread, and finish is called from that
                // background thread.
                Thread thread = new Thread(this::saveSettingsAndFinish);
                thread.start();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
