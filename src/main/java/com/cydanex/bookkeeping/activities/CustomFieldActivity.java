/*
 * Edits a set of custom text values, one per EditText such as invoice, quantity or banking
 * details, that are stored together as one JSON object in the device setting. onCreate binds the
 * views, builds the Gson and Handler, then observes the app-setting LiveData. Each non-null
 * emission derives the device setting, fills every box from its customFields JSON and applies the
 * edit state. That edit state locks a fixed subset of boxes while the Sri Lanka tax invoice is
 * enabled and the invoice theme id is 9. Saving merges the trimmed text into the stored JSON and
 * writes it on a background thread, then shows a toast and closes on the main thread.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.Objects;

public class CustomFieldActivity extends EdgeToEdgeActivity implements View.OnClickListener {

    /**
     * Each EditText maps to one property by hand in both loadCustomFields and saveCustomFields, so
     * a new box must be added to both, and also to applyEditState if it should lock.
     */
    EditText otherDetailsField, invoiceField, bankingDetailsField, paidField, balanceField, discountField, invoiceRefNoField, signatureField, estimateField, purchaseRecordField, purchaseRefNoField, purchaseFromField, payableToField, grandTotalField, productCodeField;
    EditText termsConditionField, productServiceField, rateField, amountFieldTmp, quantityField, salesOrderField, purchaseOrderField, billToFieldTmp, shipToField;
    EditText thankYouMessageField;
    Toolbar toolbar;
    /**
     * Null until the first non-null app setting arrives, and saveCustomFields does nothing while
     * it is null.
     */
    private DeviceSettingEntity deviceSetting;
    private Gson gson;
    /**
     * Created on the main thread in onCreate, so posted work runs there; the save thread uses it
     * to get back to the UI.
     */
    private Handler handler;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        invoiceField = findViewById(R.id.invoiceField);
        termsConditionField = findViewById(R.id.termsConditionField);
        productServiceField = findViewById(R.id.productServiceField);
        quantityField = findViewById(R.id.quantityField);
        rateField = findViewById(R.id.rateField);
        amountFieldTmp = findViewById(R.id.amountField);
        signatureField = findViewById(R.id.signatureField);
        billToFieldTmp = findViewById(R.id.billToField);
        shipToField = findViewById(R.id.shipToField);
        discountField = findViewById(R.id.discountField);
        paidField = findViewById(R.id.paidField);
        balanceField = findViewById(R.id.balanceField);
        payableToField = findViewById(R.id.payableToField);
        bankingDetailsField = findViewById(R.id.bankingDetailsField);
        otherDetailsField = findViewById(R.id.otherDetailsField);
        productCodeField = findViewById(R.id.productCodeField);
        grandTotalField = findViewById(R.id.grandTotalField);
        estimateField = findViewById(R.id.estimateField);
        invoiceRefNoField = findViewById(R.id.invoiceRefNoField);
        purchaseFromField = findViewById(R.id.purchaseFromField);
        purchaseRecordField = findViewById(R.id.purchaseRecordField);
        purchaseRefNoField = findViewById(R.id.purchaseRefNoField);
        thankYouMessageField = findViewById(R.id.thankYouMessageField);
        salesOrderField = findViewById(R.id.salesOrderField);
        purchaseOrderField = findViewById(R.id.purchaseOrderField);
    }

    private void bindClickListeners() {
        findViewById(R.id.saveCustomField).setOnClickListener(this);
        findViewById(R.id.leftBackImg).setOnClickListener(this);
    }

    /**
     * Returns true only when invoiceThemeSettings is non-empty JSON whose invoiceThemeId is 9.
     * Empty text, a null parse result or any exception such as malformed JSON gives false, which
     * leaves the boxes editable.
     */
    private boolean isInvoiceThemeNine() {
        try {
            if (TextUtils.isEmpty(deviceSetting.getInvoiceThemeSettings())) {
                return false;
            }
            InvoiceThemeSettings settings = gson.fromJson(deviceSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
            return Utils.isObjNotNull(settings) && settings.getInvoiceThemeId() == 9;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * A null emission is ignored and keeps any device setting already loaded. Every non-null
     * emission reloads the boxes, which replaces text the user has typed but not saved.
     */
    private void onSettingsLoaded(AppSettingEntity appSettingEntity) {
        if (!Utils.isObjNotNull(appSettingEntity)) {
            return;
        }
        deviceSetting = Utils.getDeviceSetting(appSettingEntity);
        loadCustomFields();
    }

    private void showNotEditableMessage(View view) {
        Utils.showToastMsg(this, getString(R.string.toast_invoice_theme9_field_not_editable));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        // requireNonNull fails fast if there is no navigation icon; the up arrow enabled just
        // above is what supplies one before it is tinted.
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.title_bg_brown), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Runs after every load, so boxes are locked or unlocked again whenever the setting changes.
     * When true, boxes are dimmed to 0.7 alpha and editing is blocked; when false, alpha goes back
     * to 1.0 and editing is restored. Boxes outside the array, such as terms, banking and other
     * details, stay editable in both cases. Exceptions are only printed, so a failure part way
     * through can leave some boxes updated and others not.
     */
    private void applyEditState() {
        try {
            boolean shouldDisableFields = SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting) && isInvoiceThemeNine();
            EditText[] fieldsToDisable = new EditText[]{invoiceField, productServiceField, quantityField, rateField, amountFieldTmp, signatureField, billToFieldTmp, shipToField, discountField, paidField, balanceField, payableToField, grandTotalField, purchaseFromField, productCodeField};
            for (EditText editText : fieldsToDisable) {
                // Dims the parent container when there is one, so the whole row fades and not just
                // the text box; a parent that is not a View, such as the window root, falls back
                // to the EditText itself.
                View targetView = editText.getParent() instanceof View ? (View) editText.getParent() : editText;
                targetView.setAlpha(shouldDisableFields ? 0.7f : 1.0f);
                if (shouldDisableFields) {
                    // Focus is dropped before the box is made unfocusable so that a locked box
                    // does not keep focus or the keyboard.
                    editText.clearFocus();
                }
                setFieldEditable(editText, !shouldDisableFields);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts from the stored JSON so that properties this screen does not edit are kept. Gson
     * returns null for null or empty text, and a fresh entity is used in that case. An empty box
     * saves an empty string, not null.
     */
    private void saveCustomFields() {
        if (deviceSetting == null) {
            return;
        }
        CustomFieldEntity fields = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (fields == null) {
            fields = new CustomFieldEntity();
        }
        fields.setInvoice(invoiceField.getText().toString().trim());
        fields.setProductService(productServiceField.getText().toString().trim());
        fields.setQuantity(quantityField.getText().toString().trim());
        fields.setRate(rateField.getText().toString().trim());
        fields.setAmount(amountFieldTmp.getText().toString().trim());
        fields.setSignature(signatureField.getText().toString().trim());
        fields.setBillTo(billToFieldTmp.getText().toString().trim());
        fields.setShipTo(shipToField.getText().toString().trim());
        fields.setDiscount(discountField.getText().toString().trim());
        fields.setPaid(paidField.getText().toString().trim());
        fields.setBalance(balanceField.getText().toString().trim());
        fields.setPayableTo(payableToField.getText().toString().trim());
        fields.setBankingDetails(bankingDetailsField.getText().toString().trim());
        fields.setOtherDetails(otherDetailsField.getText().toString().trim());
        fields.setProductCode(productCodeField.getText().toString().trim());
        fields.setGrandTotal(grandTotalField.getText().toString().trim());
        fields.setTermsCondition(termsConditionField.getText().toString().trim());
        fields.setEstimate(estimateField.getText().toString().trim());
        fields.setInvoiceRefNo(invoiceRefNoField.getText().toString().trim());
        fields.setPurchaseFrom(purchaseFromField.getText().toString().trim());
        fields.setPurchaseRecord(purchaseRecordField.getText().toString().trim());
        fields.setPurchaseRefNo(purchaseRefNoField.getText().toString().trim());
        fields.setThankYouMessage(thankYouMessageField.getText().toString().trim());
        fields.setSalesOrder(salesOrderField.getText().toString().trim());
        fields.setPurchaseOrder(purchaseOrderField.getText().toString().trim());
        // A single-assigned copy is needed because fields is reassigned above and so cannot be
        // captured by the anonymous Runnable.
        CustomFieldEntity entityToSave = fields;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The store write runs off the main thread, and the toast and close are posted
                // only after this call returns.
                new FormatNoStore().updateCustomFields(gson.toJson(entityToSave));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToastMsg(CustomFieldActivity.this, getString(R.string.toast_custom_fields_saved));
                        onBackPressed();
                    }
                });
            }
        }).start();
    }

    /**
     * Locking keeps the text visible but makes the box unfocusable, hides the cursor and the
     * long-press menu, and sets a click listener that shows a not-editable toast. Unlocking
     * removes that listener.
     */
    private void setFieldEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setLongClickable(editable);
        if (editable) {
            editText.setOnClickListener(null);
        } else {
            editText.setOnClickListener(view -> showNotEditableMessage(view));
        }
    }

    /**
     * Missing or null customFields JSON leaves the boxes as they are, but applyEditState still
     * runs, so the lock state is set either way.
     */
    private void loadCustomFields() {
        CustomFieldEntity fields = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(fields)) {
            termsConditionField.setText(fields.getTermsCondition());
            invoiceField.setText(fields.getInvoice());
            productServiceField.setText(fields.getProductService());
            quantityField.setText(fields.getQuantity());
            rateField.setText(fields.getRate());
            amountFieldTmp.setText(fields.getAmount());
            signatureField.setText(fields.getSignature());
            billToFieldTmp.setText(fields.getBillTo());
            shipToField.setText(fields.getShipTo());
            discountField.setText(fields.getDiscount());
            paidField.setText(fields.getPaid());
            balanceField.setText(fields.getBalance());
            payableToField.setText(fields.getPayableTo());
            bankingDetailsField.setText(fields.getBankingDetails());
            otherDetailsField.setText(fields.getOtherDetails());
            productCodeField.setText(fields.getProductCode());
            grandTotalField.setText(fields.getGrandTotal());
            estimateField.setText(fields.getEstimate());
            invoiceRefNoField.setText(fields.getInvoiceRefNo());
            purchaseFromField.setText(fields.getPurchaseFrom());
            purchaseRecordField.setText(fields.getPurchaseRecord());
            purchaseRefNoField.setText(fields.getPurchaseRefNo());
            thankYouMessageField.setText(fields.getThankYouMessage());
            salesOrderField.setText(fields.getSalesOrder());
            purchaseOrderField.setText(fields.getPurchaseOrder());
        }
        applyEditState();
    }

    @Override
    public void onClick(View view) {
        // Handles the back image and the save button registered in bindClickListeners; any other
        // id is ignored.
        int clickedViewId = view.getId();
        if (clickedViewId == R.id.leftBackImg) {
            onBackPressed();
        } else if (clickedViewId == R.id.saveCustomField) {
            saveCustomFields();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_custom_fields);
        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // Gson and the Handler must exist before the first settings callback, which uses gson, so
        // they are created before observing.
        gson = new Gson();
        handler = new Handler();
        // The observer is bound to this activity's lifecycle, so its callbacks stop once the
        // activity is destroyed.
        AccountingApplication.getInstance().getAppSettingData().observe(this, appSettingEntity -> onSettingsLoaded(appSettingEntity));
    }

    private static final String TAG = "CustomFieldActivity";
}
