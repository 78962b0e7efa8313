package com.cydanex.bookkeeping.fragments;

import listeners.InvoiceRequiredCheckListener;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;

import interfaces.ClientSelectionListener;
import interfaces.CustomFieldActionListener;
import interfaces.FieldChangeListener;

import presenters.InvoicePresenter;
import java.util.ArrayList;
import java.util.List;
import dialogs.ConfirmationDialog;
import dialogs.ConfirmDeleteDialog;

public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener,
        FormatNoDialog.FormatNoListener, FieldChangeListener,
        AddProductDialog.OnProductAddedListener, DatePickerDialog.OnDateSetListener,
        PurchaseDialogHost.DialogCallback, ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener, ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener {

    InvoicePresenter salesPresenter;

    /**
     * Tax catalog shown in the list. fillFormFromEntity replaces matching entries with the saved
     * selections and may remove entries.
     */
    private List<TaxEntity> taxEntities;

    private DeviceSettingEntity deviceSetting;

    private SalePurchaseTaxListAdapter taxListAdapter;

    private OtherChargesInvoiceAdapter otherChargesAdapter;

    /**
     * Other-charge catalog. Matching entries are replaced by the saved charges.
     */
    private List<OtherChargeEntity> otherCharges;

    @BindView(R.id.product_selection_tv)
    TextView productSelectionTv;

    @BindView(R.id.edit_client)
    TextView editClient;

    @BindView(R.id.product_amount_edt)
    DecimalEditText productAmountEdt;

    @BindView(R.id.round_off_minus_rb)
    RadioButton roundOffMinusRb;

    @BindView(R.id.round_off_plus_rb)
    RadioButton roundOffPlusRb;

    private final int clientRequestCode;

    private final int requestCode;
    private final int chargeRequestCode;

    private final int dateRequestCode;

    @BindView(R.id.save_as_credit_click)
    LinearLayout saveAsCreditClick;

    @BindView(R.id.invoiceTotalPaidRl)
    RelativeLayout invoiceTotalPaidRl;
    @BindView(R.id.invoiceTotalWriteOffRl)
    RelativeLayout invoiceTotalWriteOffRl;
    @BindView(R.id.invoiceBalanceRl)
    RelativeLayout invoiceBalanceRl;

    @BindView(R.id.save_click)
    LinearLayout saveClick;

    @BindView(R.id.po_date_tv)
    TextView poDateTv;

    @BindView(R.id.client_selector_rl)
    LinearLayout clientSelectorRl;

    @BindView(R.id.round_off_amount_det)
    DecimalEditText roundOffAmountDet;

    @BindView(R.id.invoice_required_switch)
    AppCompatCheckBox invoiceRequiredSwitch;

    @BindView(R.id.notes_et)
    EditText notesEt;

    @BindView(R.id.refNoEt)
    EditText refNoEt;

    @BindView(R.id.refNoTv)
    TextView refNoTv;


    @BindView(R.id.poNumberET)
    EditText poNumberET;

    @BindView(R.id.attachmentCountTv)
    TextView attachmentCountTv;

    @BindView(R.id.minimumStockEdt)
    DecimalEditText minimumStockEdt;

    @BindView(R.id.openingStockEdt)
    DecimalEditText openingStockEdt;

    @BindView(R.id.openingStockRateEdt)
    DecimalEditText openingStockRateEdt;

    @BindView(R.id.discountPercentageEdt)
    DecimalEditText discountPercentageEdt;

    @BindView(R.id.discountAmountEdt)
    DecimalEditText discountAmountEdt;

    private List<TaxAccountDetailEntity> taxAccountDetails;
    /**
     * Character set passed to every numeric field's input validator.
     */
    private String allowedChars;
    /**
     * Last Bluetooth scan text, read on the worker thread and consumed by the runnable posted to
     * the main thread.
     */
    private String headerText;
    @BindView(R.id.bluetoothScanBrEdtTxt)
    EditText bluetoothScanBrEdtTxt;

    @BindView(R.id.edt_bluetooth_barcode_new)
    EditText edt_bluetooth_barcode_new;

    @BindView(R.id.edt_barcode)
    EditText edt_barcode;

    @BindView(R.id.newBarcodeScanLinLay)
    LinearLayout newBarcodeScanLinLay;


    /**
     * Fills the form from a saved sales entity. Discount, round-off, selected taxes, other
     * charges, attachments and signature are read from salesPresenter, so the presenter must
     * already hold them. taxEntities, taxAccountDetails and both adapters must be non-null,
     * because the tax filter and name loop use them unguarded.
     */
    private void fillFormFromEntity(SalesEntity invoiceEntity) {
        setupTaxViewsAndNotes();
        setDiscountType2(invoiceEntity.getDiscountOnFlag());
        notesEt.setText(invoiceEntity.getNotes());
        salesPresenter.setHeaderInvoice(invoiceEntity.getHeaderInvoice());
        salesPresenter.setFooterInvoice(invoiceEntity.getFooterInvoice());
        salesPresenter.setNotes(invoiceEntity.getNotes());
        // The ref-no label is shown only when a ref no exists, but the presenter gets the value
        // either way, including null or empty.
        if (Utils.isStringNotNull(invoiceEntity.getInvoiceRefNo())) {
            refNoTv.setVisibility(View.VISIBLE);
            refNoEt.setText(invoiceEntity.getInvoiceRefNo());
        }
        salesPresenter.setInvoiceRefNo(invoiceEntity.getInvoiceRefNo());
        updateInvoiceDate();
        salesPresenter.setPoNumber(invoiceEntity.getPoNumber());
        poNumberET.setText(invoiceEntity.getPoNumber());
        String poDate;
        // A missing PO date shows the placeholder text. The presenter still receives the null
        // date.
        if (Utils.isObjNotNull(invoiceEntity.getPoDate())) {
            poDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), invoiceEntity.getPoDate());
        } else {
            poDate = getResources().getString(R.string.select_po_date);
        }
        poDateTv.setText(poDate);
        salesPresenter.setPoDate(invoiceEntity.getPoDate());

        //discount data
        if (invoiceEntity.getDiscountOnFlag() == 0) {
            DiscountEntity discountEntity = salesPresenter.getDiscountEntity();
            if (Utils.isObjNotNull(discountEntity)) {
                if (discountEntity.getDiscountFlag() == 0) {
                    setDiscountMode(0);
                    String percentageAmount = "";
                    if (Utils.isObjNotNull(deviceSetting)) {
                        percentageAmount = Utils.convertDoubleToStringEdit(
                                deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(),
                                13);
                    }
                    discountPercentageEdt.setText(percentageAmount);
                } else {
                    setDiscountMode(1);
                    String amount = "";
                    if (Utils.isObjNotNull(deviceSetting)) {
                        amount = Utils.convertDoubleToStringEdit(
                                deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(),
                                11);
                    }

                    discountAmountEdt.setText(amount);
                }
            }
        } else {
            discountPercentageEdt.setText("");
            discountAmountEdt.setText("");
            setDiscountType(0);
        }

        RoundOffEntity roundOffEntity = salesPresenter.getRoundOffEntity();
        if (Utils.isObjNotNull(roundOffEntity)) {
            String convertedAmount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                convertedAmount = Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), roundOffEntity.getAmount(),
                        false);
            }
            roundOffAmountDet.setText(convertedAmount);
            salesPresenter.setRoundOffAmount(roundOffEntity.getAmount());
            // Type 2 checks plus and type 1 checks minus. Any other value leaves both buttons and
            // the presenter's round-off type as they were.
            if (roundOffEntity.getCrDrType() == 2) {
                roundOffMinusRb.setChecked(false);
                roundOffPlusRb.setChecked(true);
                salesPresenter.setRoundOffType(2);
            } else if (roundOffEntity.getCrDrType() == 1) {
                roundOffMinusRb.setChecked(true);
                roundOffPlusRb.setChecked(false);
                salesPresenter.setRoundOffType(1);
            }
        }

        // A sale without a generated invoice is edited as a plain amount. The product picker is
        // hidden (kept in layout) and the stored product amount is shown instead.
        if (!invoiceEntity.isInvoiceGenerated()) {
            invoiceRequiredSwitch.setChecked(true);
            productSelectionTv.setVisibility(View.INVISIBLE);
            productAmountEdt.setVisibility(View.VISIBLE);
            String productAmountText = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                productAmountText = Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(), invoiceEntity.getProductAmount(),
                        11);
            }
            productAmountEdt.setText(productAmountText);
        }

        // Read-only sales cannot toggle the invoice switch or change the client.
        if (salesPresenter.readOnly) {
            invoiceRequiredSwitch.setEnabled(false);
            invoiceRequiredSwitch.setAlpha(.5f);
            editClient.setVisibility(View.GONE);
        }
        // write logic for select taxes
        List<TaxEntity> taxEntitiesSelected = salesPresenter.getSelectedTaxList();

        if (Utils.isObjNotNull(taxEntitiesSelected) && Utils.isObjNotNull(taxEntities)) {
            // Use Gson to serialize the list to JSON

            String json = new Gson().toJson(taxEntities);
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < taxEntitiesSelected.size(); j++) {
                    // Catalog and saved taxes are matched by unique account-entry key. The saved
                    // entity replaces the catalog entry, carrying over the catalog's name and
                    // values list and the saved incl/excl setting.
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxEntitiesSelected.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity taxEntity = taxEntitiesSelected.get(j);
                        taxEntity.setTaxDisable(false);
                        taxEntity.setTaxName(taxEntities.get(i).getTaxName());
                        taxEntity.setTaxSelected(true);
                        taxEntity.setTaxInclExcl(taxEntitiesSelected.get(j).getTaxInclExcl());
                        taxEntity.setTaxValuesList(taxEntities.get(i).getTaxValuesList());
                        // A saved percentage of exactly 0 is flagged separately, so a selected
                        // zero-rate tax stays distinct from an unselected one.
                        if (taxEntitiesSelected.get(j).getPercentage() == 0) {
                            taxEntity.setTaxIsZero(true);
                        } else {
                            taxEntity.setTaxIsZero(false);
                        }
                        taxEntities.set(i, taxEntity);

                    } else {

                        salesPresenter.resetTaxSelection();
                    }
                }
            }

        }
        //check the staus of the account if inactive then remove the selection
        if (salesPresenter.isTaxRemovalNeeded()) {
            for (int i = 0; i < taxEntities.size(); i++) {
                for (int j = 0; j < taxAccountDetails.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(j).getUniqueKeyAccountEntity())) {
                        taxEntities.get(i).setEnable(taxAccountDetails.get(j).getEnable());
                    }
                }
                // Entries matching an account in taxAccountDetails first take that account's
                // enable value. An entry is then dropped when enable is 1 and calculateTax is 0.
                // The i-- keeps the loop from skipping the element that shifts down into index i
                // after a removal.
                if (taxEntities.get(i).getEnable() == 1 && taxEntities.get(i).getCalculateTax() == 0) {
                    taxEntities.remove(i);
                    i--;
                }
            }
        }

        for (int i = 0; i < taxEntities.size(); i++) {

            // Display names are resolved only after matching and filtering, because the match step
            // copies raw names from this list.
            taxEntities.get(i).setTaxName(Utils.getAccountName(getActivity(), taxEntities.get(i).getTaxName()));
        }
        taxListAdapter.setTaxes(taxEntities);

        //---- OTHER CHARGES
        List<OtherChargeEntity> otherChargeEntitySelected = salesPresenter.getOtherCharges();
        if (Utils.isObjNotNull(otherChargeEntitySelected) && Utils.isObjNotNull(otherCharges)) {
            for (int i = 0; i < otherCharges.size(); i++) {
                for (int j = 0; j < otherChargeEntitySelected.size(); j++) {
                    // Charges are matched by unique account-entry key as well. The saved charge
                    // replaces the catalog entry and takes the catalog's name, and a charge amount
                    // of 0 is flagged.
                    if (otherCharges.get(i).getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntitySelected.get(j).getUniqueKeyOtherChargeAccountEntry())) {
                        OtherChargeEntity otherChargeEntity = otherChargeEntitySelected.get(j);
                        otherChargeEntity.setOtherChargeName(otherCharges.get(i).getOtherChargeName());
                        if (otherChargeEntitySelected.get(j).getChargeAmount() == 0) {
                            otherChargeEntity.setOtherChargeIsZero(true);
                        } else {
                            otherChargeEntity.setOtherChargeIsZero(false);
                        }
                        otherCharges.set(i, otherChargeEntity);
                    }
                }
            }
        }
        otherChargesAdapter.setCharges(otherCharges);

        // Totals are recomputed from the restored taxes and charges before the payment views
        // refresh.
        salesPresenter.recalculateTotals();
        salesPresenter.refreshPaymentViews();
        // The count appears only when attachments exist. This method never hides it.
        if (salesPresenter.getAttachments().size() > 0) {
            attachmentCountTv.setVisibility(View.VISIBLE);
            attachmentCountTv.setText(String.valueOf(salesPresenter.getAttachments().size()));
        }
        //Show client selector and totals, hide credit button
        salesPresenter.recalculateAmounts();
        // Every restored sale ends with client selector, totals and save shown, and the credit
        // button hidden.
        clientSelectorRl.setVisibility(View.VISIBLE);
        saveAsCreditClick.setVisibility(View.GONE);
        invoiceBalanceRl.setVisibility(View.VISIBLE);
        invoiceTotalPaidRl.setVisibility(View.VISIBLE);
        invoiceTotalWriteOffRl.setVisibility(View.VISIBLE);
        saveClick.setVisibility(View.VISIBLE);
        updateSignatureView(salesPresenter.getSignature());
    }


    /**
     * Wires input handling for the form. deviceSetting must be set before this runs, since the
     * Bluetooth watcher dereferences it, and allowedChars feeds every numeric validator.
     */
    private void setUpListeners() {
        invoiceRequiredSwitch.setOnCheckedChangeListener(new InvoiceRequiredCheckListener(this));
        // Limits typed characters to those valid for quantity and amount under the device
        // settings.
        productAmountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        productAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Holds the text before the edit, so the validator can compare the new input
                // against it.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(input, previousText, allowedChars);
                // A non-null result replaces the rejected input. setText re-enters this watcher
                // with the replacement, and only accepted text reaches the presenter.
                if (finalString != null) {
                    productAmountEdt.setText(finalString);
                    productAmountEdt.setSelection(finalString.length()); // this line need to be present to ensure the
                    // cursor does not go to start of text
                } else {
                    salesPresenter.setProductAmountText(s.toString());
                    // The current discount text is sent along, so the presenter recomputes with
                    // the amount and discount in step.
                    salesPresenter.setDiscountAmountText(discountAmountEdt.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including replaced input, so amounts and the tax list
                // always reflect the field's final text.
                salesPresenter.recalculateAmounts();
                taxListAdapter.notifyDataSetChanged();
            }
        });
        //--------------------------------------------Qty Opening Stock
        openingStockEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(input, previousText, allowedChars);
                // Same replace-on-reject rule as the product amount. Stock fields only validate
                // here and push nothing to the presenter.
                if (finalString != null) {
                    openingStockEdt.setText(finalString);
                    openingStockEdt.setSelection(finalString.length()); // this line need to be present to ensure the
                    // cursor does not go to start of text
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        //--------------------------------------------Rate Opening Stock
        openingStockRateEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(input, previousText, allowedChars);
                if (finalString != null) {
                    openingStockRateEdt.setText(finalString);
                    openingStockRateEdt.setSelection(finalString.length()); // this line need to be present to ensure the
                    // cursor does not go to start of text
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        //--------------------------------------------Minimum Stock
        minimumStockEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(input, previousText, allowedChars);
                if (finalString != null) {
                    minimumStockEdt.setText(finalString);
                    minimumStockEdt.setSelection(finalString.length()); // this line need to be present to ensure the
                    // cursor does not go to start of text
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        refNoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only drops focus. Returning false leaves the action unconsumed, so default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    refNoEt.clearFocus();
                }
                return false;
            }
        });
        refNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // The ref-no label shows only for non-blank text. The hint is cleared while the
                // label is visible.
                if (input.trim().isEmpty()) {
                    refNoTv.setVisibility(View.GONE);
                    refNoEt.setHint(getString(R.string.add_ref_no));
                } else {
                    refNoTv.setVisibility(View.VISIBLE);
                    refNoEt.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The presenter gets the raw text, untrimmed, on every change.
                salesPresenter.setInvoiceRefNo(s.toString());
            }
        });

        poNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes straight to the presenter, untrimmed.
                salesPresenter.setPoNumber(s.toString());
            }
        });

        //these all are Barcode EditText listeners
        bluetoothScanBrEdtTxt.addTextChangedListener(new TextWatcher() {
            private Thread scanThread;
            private String lastText;
            private long lastChangeTime;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastChangeTime = System.currentTimeMillis();
                // Every change refreshes lastChangeTime, but only one worker runs per burst of
                // input. A new worker starts only for non-empty text while the device is set to a
                // Bluetooth scanner.
                if (scanThread == null) {
                    if (Utils.isStringNotNull(lastText) && deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                        scanThread = new Thread(scanRunnable);
                        scanThread.start();
                    }
                }
            }

            // Waits until input has been idle for 200 ms, then handles the scanned text on the main thread
            private final Runnable scanRunnable = new Runnable() {
                public void run() {

                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                    }
                    // Clearing the reference before posting lets text that arrives after the idle
                    // window start a fresh worker.
                    scanThread = null;
                    headerText = bluetoothScanBrEdtTxt.getText().toString();
                    // Views may only be touched on the main thread, so the parsed result is handed
                    // to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("barcodeScanner", "Last barcode : " + headerText);
                            if (Utils.isStringNotNull(headerText)) {
                                char[] array = headerText.toCharArray();
                                StringBuilder strb = new StringBuilder();
                                ArrayList<String> barcodes = new ArrayList<>();
                                // Only text ended by a newline becomes a barcode. For "A\nB\nC"
                                // the list is ["A", "B"], and "C" is dropped when the field is
                                // cleared below.
                                for (char ac : array) {
                                    if (ac == '\n') {
                                        barcodes.add(strb.toString());
                                        strb = new StringBuilder();
                                    } else {
                                        strb.append(ac);
                                    }
                                }

                                Log.d("barcodeScanner", "textChangeListner" + barcodes.size());
                                processScannedBarcodes(barcodes);
                                // Clearing the field re-enters the watcher with empty text, so
                                // lastText is empty and no new worker starts.
                                bluetoothScanBrEdtTxt.setText("");
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });

                }
            };
        });
        edt_bluetooth_barcode_new.addTextChangedListener(new TextWatcher() {
            private Thread scanThread;
            private String lastText;
            private long lastChangeTime;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastChangeTime = System.currentTimeMillis();
                if (scanThread == null) {
                    // Unlike the other scanner field, this one starts a worker whatever scanner
                    // type the device is set to.
                    if (Utils.isStringNotNull(lastText)) {
                        scanThread = new Thread(scanRunnable);
                        scanThread.start();
                    }
                }
            }

            // Waits until input has been idle for 200 ms, then moves the last scanned code to the barcode field
            private final Runnable scanRunnable = new Runnable() {
                public void run() {
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                    }
                    // Cleared before posting, so a later scan starts a new worker instead of being
                    // ignored.
                    scanThread = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String code = edt_bluetooth_barcode_new.getText().toString();
                            if (Utils.isStringNotNull(code)) {
                                char[] array = code.toCharArray();
                                StringBuilder strb = new StringBuilder();

                                // Ends with the last newline-terminated segment in code. "X\nY\n"
                                // gives "Y" and "X\nY" gives "X". Text with no newline, such as
                                // "Z", is kept whole.
                                for (char ac : array) {
                                    if (ac == '\n') {
                                        code = strb.toString();
                                        strb = new StringBuilder();
                                    } else {
                                        strb.append(ac);
                                    }
                                }
                                edt_barcode.setText(code);
                                // Clearing fires the watcher again with empty text, which starts
                                // no worker.
                                edt_bluetooth_barcode_new.setText("");
                                toggleBluetoothScanner(false);
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };
        });

        edt_barcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty barcode text shows the barcode field in place of the scan layout.
                // Empty text switches back.
                if (s != null && s.toString().length() > 0) {
                    edt_barcode.setVisibility(View.VISIBLE);
                    newBarcodeScanLinLay.setVisibility(View.GONE);
                } else {
                    newBarcodeScanLinLay.setVisibility(View.VISIBLE);
                    edt_barcode.setVisibility(View.GONE);
                }
            }
        });

    }

}
