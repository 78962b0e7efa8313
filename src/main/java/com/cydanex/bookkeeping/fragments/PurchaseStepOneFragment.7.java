package com.cydanex.bookkeeping.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import controllers.InvoiceItemsController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import drawables.DrawableTinter;
import dialogs.ConfirmationDialog;

/**
 * First step of the purchase form. It binds the inputs and passes each edit to the
 * InvoiceItemsController, then redraws the totals, tax list and section visibility from it. Most
 * mutations go through the controller, so the views here mirror its state rather than own it.
 */
public class PurchaseStepOneFragment extends Fragment implements FieldChangeListener, CustomFieldActionListener, DatePickerDialog.OnDateSetListener, AddProductDialog.OnProductAddedListener, FormatNoDialog.FormatNoListener, PurchaseDialogHost.DialogCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener,
        BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener, ClientSelectionListener {

    @BindView
    CheckBox invoiceRequiredSwitch;

    @BindView
    EditText edt_barcode;

    @BindView
    LinearLayout brc_scan_mode_btn;

    @BindView
    LinearLayout newBarcodeScanLinLay;

    @BindView
    EditText bluetoothScanBrEdtTxt;

    @BindView
    EditText edt_bluetooth_barcode_new;

    @BindView
    LinearLayout saveAsCreditClick;

    @BindView
    LinearLayout barcode_edit_lin_lay;

    private Context context;
    private String clientName;
    private List<TaxEntity> productTaxes;
    private List<ClientEntity> clientList;
    private Observer<List<PaymentLinkModel>> paymentLinkObserver;
    private List<ProductEntity> invoiceProducts;
    private DeviceSettingEntity deviceSetting;
    private String bluetoothScanText;

    private String decimalSeparator;

    private Collection<BarcodeFormat> barcodeFormats;
    private boolean barcodeScanEnabled = false;

    private final int barcodeRequestCode;

    private SalePurchaseTaxListAdapter taxListAdapter;

    private ClientEntity selectedClient;

    @BindView
    TextView attachmentCountTv;
    @BindView
    ImageView headerFooterSignPlusIconSign;
    @BindView
    TextView addHeaderFooterSignTv;

    @BindView
    ImageView headerFooterTick;

    @BindView
    LinearLayout clientSelectorRl;

    @BindView
    RecyclerView productTaxListRv;

    @BindView
    TextView addSignatureTv;

    @BindView
    ImageView plusIconSign;

    @BindView
    ImageView signatureTick;

    @BindView
    TextView editClient;

    @BindView
    RecyclerView selectedProductListRv;

    private ProductListRecyclerAdapter productListAdapter;

    @BindView
    DecimalEditText discountPercentageEdt;

    @BindView
    EditText refNoEt;

    @BindView
    TextView refNoTv;

    @BindView
    TextView saveTv;

    @BindView
    DecimalEditText productAmountEdt;

    @BindView
    TextView productSelectionTv;

    @BindView
    EditText notesEt;

    @BindView
    RadioButton roundOffMinusRb;

    @BindView
    RadioButton roundOffPlusRb;

    @BindView
    LinearLayout manageInventoryLayout;

    @BindView
    LinearLayout saveClick;

    @BindView
    DecimalEditText discountAmountEdt;

    @BindView
    DecimalEditText roundOffAmountDet;
    @BindView
    RelativeLayout invoiceTotalPaidRl;

    @BindView
    RelativeLayout invoiceBalanceRl;

    private List<TaxAccountDetailEntity> taxAccountDetails;

    private int permissionRequestCode;
    InvoiceItemsController presenter;

    /**
     * The inventory section is shown only while isSaving is true. The button argument is not read.
     */
    private void toggleManageInventory(CompoundButton compoundButton, boolean isSaving) {
        if (isSaving) {
            manageInventoryLayout.setVisibility(View.VISIBLE);
        } else {
            manageInventoryLayout.setVisibility(View.GONE);
        }
    }

    private void attachListeners() {
        // A checked box means no invoice is required. The product picker is then replaced by a
        // single amount field, and totals are recomputed either way.
        invoiceRequiredSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                productSelectionTv.setVisibility(View.INVISIBLE);
                productAmountEdt.setVisibility(View.VISIBLE);
                presenter.setInvoiceNotRequired(true);
            }else{
                productSelectionTv.setVisibility(View.VISIBLE);
                productAmountEdt.setVisibility(View.GONE);
                presenter.setInvoiceNotRequired(false);
            }
            presenter.calculateTotals();
            taxListAdapter.notifyDataSetChanged();
        });
        productAmountEdt.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before the current edit, so an invalid keystroke can be
            // rolled back to it.
            String previousString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is the corrected text to show in place of the edit. Setting it
                // fires this watcher again with the corrected value, and the cursor is then moved
                // to the end.
                String result = Utils.getValidArgumentsToEnter(s.toString(), previousString, decimalSeparator);
                if (result != null) {
                    productAmountEdt.setText(result);
                    productAmountEdt.setSelection(result.length());
                } else {
                    // The discount amount is pushed again with the product amount, so the
                    // controller recomputes with the current discount field and not a stale one.
                    presenter.setProductAmount(s.toString());

                    presenter.setDiscountAmount(discountAmountEdt.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including the rollback rewrite above, so totals
                // always reflect the text finally shown.
                presenter.calculateTotals();
                taxListAdapter.notifyDataSetChanged();
            }
        });

        refNoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    refNoEt.clearFocus();
                }
                // Returning false lets the keyboard still perform its default action after focus
                // is cleared.
                return false;
            }
        });

        refNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The floating label and the hint swap places. The label is shown only while the
                // field holds non-blank text.
                if (s.toString().trim().isEmpty()) {
                    refNoTv.setVisibility(View.GONE);
                    refNoEt.setHint(getString(R.string.add_ref_no));
                } else {
                    refNoTv.setVisibility(View.VISIBLE);
                    refNoEt.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setRefNo(s.toString());
            }
        });

        bluetoothScanBrEdtTxt.addTextChangedListener(new TextWatcher() {
            private String inputText;
            private Thread scanThread;
            private long lastInputTime;

            private Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    // Busy-waits on this worker thread until 200 ms pass with no new keystroke. A
                    // scanner types a whole burst quickly, so the burst is read only once it has
                    // finished.
                    while (System.currentTimeMillis() - lastInputTime <= 200) {
                        // Wait until there's no input for 200 milliseconds
                    }

                    // Cleared before reading the text, so input arriving after this point starts a
                    // fresh worker for the next burst.
                    scanThread = null;
                    bluetoothScanText = bluetoothScanBrEdtTxt.getText().toString();

                    // Process the scanned data
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isStringNotNull(bluetoothScanText)) {
                                char[] charArray = bluetoothScanText.toCharArray();

                                StringBuilder subString = new StringBuilder();

                                ArrayList<String> listOfBarcodes = new ArrayList<>();
                                // Splits the burst on newlines. Only segments ending in a newline
                                // are collected, so "A\nB\n" gives [A, B] and "A\nB" gives only
                                // [A]. Text after the last newline is cleared with the field.
                                for (char p : charArray) {
                                    if (p == '\n') {
                                        listOfBarcodes.add(subString.toString());
                                        subString = new StringBuilder();
                                    } else {
                                        subString.append(p);
                                    }
                                }

                                addProductOnBarcodeScan(listOfBarcodes);
                                // Clear the EditText field
                                bluetoothScanBrEdtTxt.setText("");
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });

                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update the timestamp of the last input
                lastInputTime = System.currentTimeMillis();

                // At most one worker runs per burst. Keystrokes that arrive while it waits only
                // move lastInputTime forward. The worker is started only for the Bluetooth scanner
                // device type.
                if (scanThread == null && Utils.isStringNotNull(inputText)) {
                    // Start a new thread for processing the scanned data
                    if (deviceSetting.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                        scanThread = new Thread(scanTask);
                        scanThread.start();
                    }
                }
            }
        });

        edt_bluetooth_barcode_new.addTextChangedListener(new TextWatcher() {
            private String inputText;
            private Thread scanThread;
            private long lastInputTime;

            private Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    // Same 200 ms quiet-period wait as the other scanner field.
                    while (System.currentTimeMillis() - lastInputTime <= 200) {
                        // Wait until there's no input for 200 milliseconds
                    }

                    scanThread = null;
                    // Process the scanned data
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String str_new_barcode = edt_bluetooth_barcode_new.getText().toString();
                            if (Utils.isStringNotNull(str_new_barcode)) {
                                char[] charArray = str_new_barcode.toCharArray();
                                StringBuilder subString = new StringBuilder();

                                // Keeps only the last newline-terminated segment: "A\nB\n" gives
                                // "B". With no newline at all, the whole text is used: "ABC" gives
                                // "ABC".
                                for (char p : charArray) {
                                    if (p == '\n') {
                                        str_new_barcode = subString.toString();
                                        subString = new StringBuilder();
                                    } else {
                                        subString.append(p);
                                    }
                                }
                                // Moves the result into the visible barcode field, whose watcher
                                // then swaps it into view and hides the scan layout.
                                edt_barcode.setText(str_new_barcode);
                                edt_bluetooth_barcode_new.setText("");
                                toggleBluetoothScannerNew(false);
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });

                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update the timestamp of the last input
                lastInputTime = System.currentTimeMillis();

                // Unlike the other scanner field, this one starts the worker for any device type.
                if (scanThread == null && Utils.isStringNotNull(inputText)) {
                    // Start a new thread for processing the scanned data

                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }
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
                // A non-empty barcode shows the edit field. Empty or null text shows the scan
                // layout instead.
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

    /**
     * Fills the form from a saved purchase for editing. The save button reads "update", and the
     * client selector and the paid and balance rows are always shown. The discount and round-off
     * fields are restored before totals and taxes are recalculated near the end.
     */
    private void loadPurchase(PurchaseEntity purchaseEntity) {
        updateDiscountTaxSection();
        setDiscountType2(purchaseEntity.getDiscountOnFlag());
        presenter.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinkObserver);

        saveTv.setText(R.string.update);

        notesEt.setText(purchaseEntity.getNotes());
        presenter.setHeaderInvoice(purchaseEntity.getHeaderInvoice());
        presenter.setFooterInvoice(purchaseEntity.getFooterInvoice());


        // The label is shown only for a non-empty reference. The controller receives the stored
        // value either way, even when it is null or empty.
        if (Utils.isStringNotNull(purchaseEntity.getRefNo())) {
            refNoTv.setVisibility(View.VISIBLE);
            refNoEt.setText(purchaseEntity.getRefNo());
        }
        presenter.setRefNo(purchaseEntity.getRefNo());

        refreshFormFromViewModel();

        updateHeaderFooterSign();

        setDueDate(purchaseEntity.getDueDateFlag(), purchaseEntity.getDueDate());

        if (Utils.isObjNotNull(presenter)) {
            // Flag 0 means the discount is stored in a discount entity. A discount flag of 0
            // restores it as a percentage, anything else as an amount. Any other flag clears both
            // fields.
            if (purchaseEntity.getDiscountOnFlag() == 0) {
                DiscountEntity discountEntity = presenter.getDiscountEntity();
                if (Utils.isObjNotNull(discountEntity)) {
                    if (discountEntity.getDiscountFlag() == 0) {
                        setDiscountMode(0);
                        String percentage = Utils.isObjNotNull(deviceSetting)
                                ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getPercentage(), 13)
                                : "";
                        discountPercentageEdt.setText(percentage);
                    } else {
                        setDiscountMode(1);
                        String discountAmount = Utils.isObjNotNull(deviceSetting)
                                ? Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), discountEntity.getDiscountAmount(), 11)
                                : "";
                        discountAmountEdt.setText(discountAmount);
                    }
                }
            } else {
                discountPercentageEdt.setText("");
                discountAmountEdt.setText("");
                setDiscountType(0);
            }

            RoundOffEntity roundOffEntity = presenter.getRoundOffEntity();

            if (Utils.isObjNotNull(roundOffEntity)) {
                String amount = Utils.isObjNotNull(deviceSetting) ? Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        roundOffEntity.getAmount(), false)

                        : "";
                roundOffAmountDet.setText(amount);
                presenter.setRoundOffAmount(roundOffEntity.getAmount());

                // Only types 2 (minus) and 1 (plus) set the radio buttons and the controller's
                // type. Any other value leaves them as they were, though the amount is still
                // applied.
                if (roundOffEntity.getCrDrType() == 2) {
                    roundOffMinusRb.setChecked(true);
                    roundOffPlusRb.setChecked(false);
                    presenter.setRoundOffType(2);
                } else if (roundOffEntity.getCrDrType() == 1) {
                    roundOffMinusRb.setChecked(false);
                    roundOffPlusRb.setChecked(true);
                    presenter.setRoundOffType(1);
                }
            }

            // A purchase saved without an invoice reopens in amount-only mode. If setChecked
            // changes the state, it also fires the switch listener set in attachListeners.
            if (purchaseEntity.isInvoiceGenerated() == false) {
                invoiceRequiredSwitch.setChecked(true);
                productSelectionTv.setVisibility(View.INVISIBLE);
                productAmountEdt.setVisibility(View.VISIBLE);
                productAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), purchaseEntity.getProductAmount(), 11));
            }

            // A locked purchase cannot switch invoice mode or change its client.
            if (presenter.editLocked) {
                invoiceRequiredSwitch.setEnabled(false);
                invoiceRequiredSwitch.setAlpha(0.5f);
                editClient.setVisibility(View.GONE);
            }


            List<TaxEntity> taxEntities = presenter.getSelectedTaxList();
            // Each product tax that matches a selected tax by account-entry key is replaced with
            // the selected entry. That entry is marked selected and given the product tax's name
            // and values. If several selected entries share a key, the last one wins.
            for (int i = 0; i < productTaxes.size(); i++) {
                for (int j = 0; j < taxEntities.size(); j++) {
                    if (productTaxes.get(i).getUniqueKeyTaxAccountEntry().equals(taxEntities.get(j).getUniqueKeyTaxAccountEntry())) {
                        TaxEntity chosenTaxModel = taxEntities.get(j);
                        chosenTaxModel.setTaxDisable(false);
                        chosenTaxModel.setTaxName(productTaxes.get(i).getTaxName());
                        chosenTaxModel.setTaxSelected(true);
                        chosenTaxModel.setTaxValuesList(productTaxes.get(i).getTaxValuesList());
                        // Only an exact 0.0 percentage is flagged as zero.
                        if (taxEntities.get(j).getPercentage() == 0.0)
                            chosenTaxModel.setTaxIsZero(true);
                        else
                            chosenTaxModel.setTaxIsZero(false);
                        productTaxes.set(i,chosenTaxModel);
                    }
                }
            }

            if (presenter.isTaxAccountCheckEnabled()) {
                for (int k = 0; k < productTaxes.size(); k++) {

                    for (int l = 0; l < taxAccountDetails.size(); l++) {
                        if (productTaxes.get(k).getUniqueKeyTaxAccountEntry().equals(taxAccountDetails.get(l).getUniqueKeyAccountEntity())) {
                            // The enable flag is taken from the matching tax account detail. A tax
                            // with no match keeps its own flag.
                            productTaxes.get(k).setEnable(taxAccountDetails.get(l).getEnable());
                        }
                    }

                    // Drop enabled taxes that have nothing calculated
                    if (productTaxes.get(k).getEnable() == 1 && productTaxes.get(k).getCalculateTax() == 0) {
                        productTaxes.remove(k);
                        // Steps back so the element that shifted into index k after the removal is
                        // still checked.
                        k--;
                    }

                }
            }
            presenter.refreshItems();
            presenter.refreshTaxes();

            if (presenter.getAttachmentList().size() > 0) {
                attachmentCountTv.setVisibility(View.VISIBLE);
                attachmentCountTv.setText(String.valueOf(presenter.getAttachmentList().size()));
            }

            // Names are mapped to their display form only after merging, so the key comparisons
            // above use the stored names.
            for (int i = 0; i < productTaxes.size(); i++) {
                productTaxes.get(i).setTaxName(Utils.getAccountName(getActivity(), productTaxes.get(i).getTaxName()));
            }


            taxListAdapter.setTaxList(productTaxes);


            selectedClient = presenter.getClient();
            showClientDetails(selectedClient);

            // Totals are computed before taxes. A failure in the tax calculation is reported to
            // Crashlytics and does not stop the rest of the form from loading.
            presenter.calculateTotals();
            try {
                presenter.calculateTaxes();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            clientSelectorRl.setVisibility(View.VISIBLE);
            saveAsCreditClick.setVisibility(View.GONE);
            invoiceTotalPaidRl.setVisibility(View.VISIBLE);
            invoiceBalanceRl.setVisibility(View.VISIBLE);
            saveClick.setVisibility(View.VISIBLE);

            if (Utils.isObjNotNull(presenter.getSignatureEntity())) {
                String fileName = presenter.getSignatureEntity().getFileName();
                if (Utils.isStringNotNull(fileName)) {
                    File downloadedClientSignatureLocation = new File(StorageUtils.getClientSignatureDownloadDirectory(context), fileName);
                    File tempImageLocation = new File(StorageUtils.getTempDirectory(context), fileName);
                    // The edit icon and tick are shown only when the signature file exists in the
                    // download or temp directory. Otherwise the add icon is shown, even though a
                    // file name is recorded.
                    if (downloadedClientSignatureLocation.exists() || tempImageLocation.exists()) {
                        Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
                        if (drawable != null) {
                            DrawableTinter.tint(drawable, getResources().getColor(R.color.blue_text_colour));
                        }


                        plusIconSign.setVisibility(View.GONE);
                        addSignatureTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        addSignatureTv.setCompoundDrawablePadding(10);
                        addSignatureTv.setText(R.string.edit);
                        signatureTick.setVisibility(View.VISIBLE);
                    } else {
                        signatureTick.setVisibility(View.GONE);
                        plusIconSign.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // When this dashboard entry is present and set to show, the tax list is visible regardless
        // of taxListEnabled. In every other case, taxListEnabled alone decides.
        if (presenter.getDashboardSettings().get(110) != null) {
            CustomDashboardModel customDashboardModel = (CustomDashboardModel) presenter.getDashboardSettings().get(110);
            Objects.requireNonNull(customDashboardModel);
            if (customDashboardModel.isShow()) {
                productTaxListRv.setVisibility(View.VISIBLE);
            } else {
                if (presenter.taxListEnabled) {
                    productTaxListRv.setVisibility(View.VISIBLE);
                } else {
                    productTaxListRv.setVisibility(View.GONE);
                }
            }
        } else {
            if (presenter.taxListEnabled) {
                productTaxListRv.setVisibility(View.VISIBLE);
            } else {
                productTaxListRv.setVisibility(View.GONE);
            }
        }
    }

    private void updateHeaderFooterSign() {
        // Either a header or a footer is enough to switch the row to its edit state with the
        // tinted pencil icon.
        if ((Utils.isStringNotNull(presenter.getHeaderInvoice()) || Utils.isStringNotNull(presenter.getFooterInvoice())) == true) {
            Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_edit_pencil);
            if (drawable != null) {
                DrawableTinter.tint(drawable, getResources().getColor(R.color.blue_text_colour));
            }
            headerFooterTick.setVisibility(View.VISIBLE);
            headerFooterSignPlusIconSign.setVisibility(View.GONE);
            // The drawable may be null here. Passing null simply leaves the text without a leading
            // icon.
            addHeaderFooterSignTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            addHeaderFooterSignTv.setCompoundDrawablePadding(10);
            addHeaderFooterSignTv.setText(R.string.edit);
        } else {
            headerFooterTick.setVisibility(View.GONE);
            headerFooterSignPlusIconSign.setVisibility(View.VISIBLE);
            addHeaderFooterSignTv.setText(R.string.add);
            addHeaderFooterSignTv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Does nothing when the app setting is null. Items and taxes are refreshed after the new
     * device setting reaches the controller, so they use its formats.
     */
    private void applyDeviceSettings(AppSettingEntity appSettingEntity) {
        if (Utils.isObjNotNull(appSettingEntity)) {
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
            presenter.setDeviceSetting(deviceSettingEntity);
            applyCustomFieldLabels(deviceSettingEntity);

            applyFieldVisibility();
            presenter.refreshItems();
            presenter.refreshTaxes();

            // Only the enabled case touches barcodeScanEnabled. When scanning is disabled here,
            // the flag is left unchanged while the scan controls are hidden.
            if (deviceSettingEntity.isBarcodeScannerEnable()) {
                barcodeScanEnabled = true;

                brc_scan_mode_btn.setVisibility(View.VISIBLE);
                barcode_edit_lin_lay.setVisibility(View.VISIBLE);
            } else {
                brc_scan_mode_btn.setVisibility(View.GONE);
                barcode_edit_lin_lay.setVisibility(View.GONE);
            }

        }
    }

    private void setupProductList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        selectedProductListRv.setLayoutManager(layoutManager);
        productListAdapter = new ProductListRecyclerAdapter(context, this, deviceSetting, 222);

        // The adapter gets the same list object that the fragment holds in invoiceProducts.
        productListAdapter.setProducts(invoiceProducts);
        selectedProductListRv.setAdapter(productListAdapter);
    }
}
