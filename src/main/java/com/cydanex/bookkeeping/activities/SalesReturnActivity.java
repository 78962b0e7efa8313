/*
 * Hosts the sales-return entry screen: an InvoiceTermsFragment is added first and an
 * InvoicePaymentFragment4 is pushed over it on the back stack, while a SalesReturnViewModel held
 * by the activity keeps the return's data. onCreate binds views and the toolbar, loads intent
 * extras into the ViewModel for one of three cases (editing an existing return, a return by
 * amount, or a return of listed products), creates both fragments and adds the first one only on a
 * fresh start. Save actions reject a negative grand total and otherwise hand off to the ViewModel.
 * The PDF export sheet pulls an InvoiceObject through getSavedState and reports back through
 * onExportReady. Back presses pop the pushed fragment or, with nothing stacked, may ask about
 * unsaved changes.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.UnsavedChangesDialog;

import app.invoice2.InvoicePaymentFragment4;
import app.invoice2.InvoiceTermsFragment;

import app.listeners.BundleProvider;
import app.listeners.ExportListener;
import app.listeners.NavigationActions;

import app.viewmodel.SalesReturnViewModel;

import app.accounting.account.FormatNoStore;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.fragments.ExportInvoicePdfFragment;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SalesReturnActivity extends BaseActivity implements NavigationActions, BundleProvider, ExportListener, UnsavedChangesDialog.InvoiceTypeListener {

    // ===== ViewModel =====
    SalesReturnViewModel viewModel;

    Toolbar toolbar;
    TextView statusText;

    // ===== Fragment Boundary =====
    FragmentContainerView fragmentContainer;
    FragmentManager fragmentManager;

    // ===== Data & State =====
    DeviceSettingEntity deviceSetting;
    // ===== Child Fragments =====
    InvoiceTermsFragment salesReturnOneFragment;
    InvoicePaymentFragment4 salesRefundFragment;
    private Bundle exportBundle;
    /**
     * True by default; save-and-print clears it so onHome leaves the screen open instead of
     * finishing.
     */
    private boolean shouldFinishOnResult = true;
    EditText noteEditText;

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onExportReady(Uri pdfUri, InvoiceObject invoiceObject, String action) {
        // Only the "send" action is handled: invoice details are packed into a Bundle, the PDF Uri
        // is passed as a string, EmailTemplateActivity is opened and this screen finishes. Any
        // other action does nothing.
        switch (action) {
            case "send":

                Bundle bundle = Utils.getInvoiceDetailsForTemplate(invoiceObject);
                Intent intent = new Intent(getApplicationContext(), EmailTemplateActivity.class);
                intent.putExtra("invoiceObject", bundle);
                intent.putExtra("pdfUri", pdfUri.toString());
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean isVisible() {
        // Visibility follows the ViewModel's edit mode.
        return viewModel.isEditMode();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch with more than one pointer is dropped, so multi-finger gestures never reach
        // the views.
        if (ev.getPointerCount() > 1)
            return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onOpenUrl(String url) {
    }

    @Override
    public int getMode() {
        // The same mode value 1002 is passed to StorageUtils and InvoiceObject in
        // buildExportBundle.
        return 1002;
    }


    @Override
    public void onTabSelected(int messageId) {
        Utils.showToastMsg(this, getString(messageId));
    }

    @Override
    public void onHome() {
        // Finishes with RESULT_OK only while shouldFinishOnResult is still true.
        if (shouldFinishOnResult) {
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onBack() {
        // Despite its name, onBack pushes the refund fragment rather than going back.
        showRefundFragment();
    }

    public Bundle buildExportBundle() {
        // The bundle is created once and never reset, so when validation fails the previous
        // exportData (or an empty bundle) is returned; this method never returns null.
        if (exportBundle == null) {
            exportBundle = new Bundle();
        }

        if (viewModel.validateProducts()) {
            String pdfPath = StorageUtils.getInvoicePdfDirectory(this, 1002);
            // Name is the return_invoice string plus the backup-format timestamp plus ".pdf",
            // sanitised by verifyFileName and appended to the invoice PDF directory.
            final String fileName = getString(R.string.return_invoice) + DateUtil.getBackupFormat(new Date()) + ".pdf";
            String pdfPathName = pdfPath + StorageUtils.verifyFileName(fileName);
            List<String> tcList = new ArrayList<>();
            final DeviceSettingEntity deviceSettings = viewModel.getDeviceSettings();
            // Terms are included only when the show-terms flag is set: in edit mode the
            // ViewModel's field visibility is checked, otherwise the JSON stored in device
            // settings is parsed with Gson; if neither applies, tcList stays an empty list.
            if (viewModel.isEditMode()) {
                if (viewModel.getFieldVisibility() != null && viewModel.getFieldVisibility().getShowTermsCondition()) {
                    tcList = viewModel.getTermsAndConditions().getValue();
                }

            } else {
                FieldVisibilityEntity fieldVisibilityEntity = new Gson().fromJson(deviceSettings.getFieldVisibility(), FieldVisibilityEntity.class);

                if (fieldVisibilityEntity != null && fieldVisibilityEntity.getShowTermsCondition()) {
                    tcList = viewModel.getTermsAndConditions().getValue();
                }
            }

            // Create a list of custom field with all name-value pair
            List<InvoiceCustomFieldModel> customFieldList = viewModel.getCustomFields().getValue();
            double roundOff = viewModel.getSignedRoundOff();
            double dueAmount = viewModel.getTotalPaidAmount();

            // A HashSet merges invoice-level and line-item taxes, so a tax present in both lists
            // appears once (per TaxEntity equality).
            HashSet<TaxEntity> taxList = new HashSet<>();
            if (viewModel.getInvoiceTaxes().getValue() != null) {
                List<TaxEntity> invoiceTaxList = viewModel.getInvoiceTaxes().getValue();

                taxList.addAll(invoiceTaxList);
            }


            if (viewModel.getLineItemTaxes().getValue() != null) {
                List<TaxEntity> itemsTaxList = viewModel.getLineItemTaxes().getValue();
                taxList.addAll(itemsTaxList);
            }

            List<PaymentDetailModel> paymentList = viewModel.buildPaymentDetails();

            // Arguments are positional and must follow the InvoiceObject constructor order
            // exactly; a shift compiles silently when neighbouring parameters share a type.
            InvoiceObject invoiceObject = new InvoiceObject(this, 1002, deviceSettings, viewModel.getClient(), viewModel.getProductLines().getValue(), tcList, customFieldList, viewModel.buildTaxAndDiscountUtility(), viewModel.getDiscountOnFlag3(), viewModel.isFlatDiscount(), viewModel.getDiscountPercent(), viewModel.getDiscountAmount3(), dueAmount, 0, roundOff, 0.00, viewModel.getSalesReturnNumber(), Utils.getDateText(deviceSettings, viewModel.getSalesReturnDate()), "", "", viewModel.getHeaderInvoice(), viewModel.getFooterInvoice(), "", "", viewModel.getClientSignature(), pdfPathName, taxList, paymentList, false);


            exportBundle.putSerializable("exportData", invoiceObject);
        }
        return exportBundle;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {

        // The PDF export sheet gets this activity both as the source of its bundle and as the
        // receiver of onExportReady.
        if (fragment instanceof ExportInvoicePdfFragment) {

            ExportInvoicePdfFragment sheet = (ExportInvoicePdfFragment) fragment;
            sheet.setBundleProvider(this);
            sheet.setExportListener(this);
        }

    }

    @Override
    public void onBackPressed() {

        // A back stack entry exists only after showRefundFragment, so this pops the refund
        // fragment, hides the keyboard and resets the toolbar title that showRefundFragment had
        // set to the return number.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {


            getSupportFragmentManager().popBackStack();
            Utils.hideKeyboard(this);


            statusText.setText(getString(R.string.received));
        } else {
            // With nothing stacked, a non-cancelable unsaved-changes dialog forces a choice when
            // the setting is on; otherwise the screen simply finishes.
            if (deviceSetting != null && deviceSetting.isShowUnsavedMessage()) {
                UnsavedChangesDialog dialog = new UnsavedChangesDialog();
                dialog.setCancelable(false);
                dialog.configure(this, this);
                dialog.show(getSupportFragmentManager(), "UnSavedAlertDialog");
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views before the toolbar, the ViewModel before loadIntentData, and
        // initFragments before showFirstFragment. The first fragment is added only when
        // savedInstanceState is null, because the fragment manager restores added fragments after
        // recreation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_retrun);
        generateIds();
        Utils.logInCrashlatics(getClass().getSimpleName());
        setUpToolbar();
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // Initialize ViewModel
        viewModel = new ViewModelProvider(this).get(SalesReturnViewModel.class);

        viewModel.setProgressDisplay(this);
        loadIntentData();
        initFragments();
        if (savedInstanceState == null) {
            showFirstFragment();
        }
    }

    @Override
    public void onSelected(int id) {
        // Both save actions go through saveSalesReturn; save-and-print first clears
        // shouldFinishOnResult. Id 5 opens ShowAndHideFieldActivity.
        if (id == R.id.action_save) {
            saveSalesReturn();
        } else if (id == R.id.action_save_and_print) {
            shouldFinishOnResult = false;
            saveSalesReturn();


        } else if (id == 5) {
            Intent intent = new Intent(this, ShowAndHideFieldActivity.class);

            startActivity(intent);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    // ===== Navigation to RefundFragment =====
    public void showRefundFragment() {
        // The refund fragment is added on top rather than replacing the first one, with pop
        // animations included, and the back stack entry is what onBackPressed checks for.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.add(R.id.content_frame, salesRefundFragment, "SalesRefundFragment").addToBackStack("1").commit();
        statusText.setText(viewModel.getSalesReturnNumber());

        Utils.hideKeyboard(this);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        fragmentContainer = findViewById(R.id.fragment_container);
        statusText = findViewById(R.id.toolbar_title);
        noteEditText = findViewById(R.id.edit_sales_note);


    }

    // ===== Initial Data Load =====
    private void loadIntentData() {
        // An "edit_mode" extra means an existing return passed as "data"; otherwise a client key
        // may be set, and "invoiceByAmount" selects a return without products while any other case
        // may load a product list.
        if (getIntent().hasExtra("edit_mode")) {
            viewModel.setEditMode(true);


            // A null "data" extra leaves the ViewModel without a return even though edit mode is
            // on.
            SalesReturnEntity salesReturn = (SalesReturnEntity) getIntent().getSerializableExtra("data");

            if (salesReturn != null) {
                viewModel.setSalesReturn(salesReturn);
                // The fragment container is hidden when the return has no invoice products.
                if (!salesReturn.isInvoiceProductAvailable()) {
                    fragmentContainer.setVisibility(View.GONE);
                }
                // Non-null terms mark the ViewModel dirty.
                if (Utils.isObjNotNull(salesReturn.getTermAndCondition()))
                    viewModel.setDirty(true);

            }
        } else {
            if (getIntent().hasExtra("clientUniqueKey")) {
                viewModel.setClientKey(getIntent().getStringExtra("clientUniqueKey"));

            }
            String key;
            if (getIntent().hasExtra("invoiceByAmount")) {
                key = getIntent().getStringExtra("uniqueKeySale");

                // A return by amount uses the "uniqueKeySale" extra as the invoice key, carries no
                // products and hides the container.
                viewModel.setInvoiceProductAvailable(false);
                viewModel.setInvoiceKey(key);
                fragmentContainer.setVisibility(View.GONE);
            } else {
                if (getIntent().hasExtra("productDetailsList")) {
                    // Unchecked cast of the serializable extra to a raw List.
                    List productList = (List) getIntent().getSerializableExtra("productDetailsList");

                    viewModel.setReturnProducts(productList);

                }
                fragmentContainer.setVisibility(View.VISIBLE);
            }


        }
    }

    // ===== Fragment Creation and Display =====
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        salesReturnOneFragment = new InvoiceTermsFragment();
        salesRefundFragment = new InvoicePaymentFragment4();
    }


    /**
     * Runs on a background thread from onUnsavedChoice: it turns off the unsaved prompt, persists
     * the setting through FormatNoStore and then finishes.
     */
    private void dismissAndFinish() {
        deviceSetting.setShowUnsavedMessage(false);
        new FormatNoStore().insertUpdateAppSetting(deviceSetting);

        finish();
    }

    private void saveSalesReturn() {
        // Only a strictly negative total is rejected; zero passes to onSubmitClicked.
        if (viewModel.getGrandTotal() < 0.00) {
            Utils.showToastMsg(this, getString(R.string.bill_can_not_be_negative));
            return;
        }
        viewModel.onSubmitClicked();
    }

    private void showFirstFragment() {
        fragmentManager.beginTransaction().add(R.id.content_frame, salesReturnOneFragment, "SalesReturnOneFragment").commit();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Drawable drawable = toolbar.getNavigationIcon();
        Objects.requireNonNull(drawable).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onUnsavedChoice(int id, boolean isYes) {
        // Only the R.id.primary choice is handled: yes saves the disabled-prompt setting on a new
        // thread before finishing, no finishes without changing it.
        if (id == R.id.primary) {
            if (isYes) {
                Thread thread = new Thread(this::dismissAndFinish);
                thread.start();

            } else {
                finish();
            }
        }
    }
}
