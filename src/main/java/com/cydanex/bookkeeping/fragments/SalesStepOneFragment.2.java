package com.cydanex.bookkeeping.fragments;

import callbacks.BarcodeResultHandler;
import callbacks.BooleanObserver;
import callbacks.DiscountObserver;
import callbacks.EstimateSalesObserver;
import callbacks.PaymentLinksObserver;
import callbacks.ProductListObserver;
import callbacks.ProductSearchObserver;
import callbacks.SalesObserver;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.CustomFieldShowAdapter;
import com.cydanex.bookkeeping.adapters.OtherChargesInvoiceAdapter;
import com.cydanex.bookkeeping.adapters.ProductListRecyclerAdapter;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.dialog.AddProductDialog;
import com.cydanex.bookkeeping.dialog.BarcodeScannerSettingDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import listeners.ClientSelectionListener;
import listeners.CustomFieldActionListener;
import listeners.FieldChangeListener;

import presenters.InvoicePresenter;
import java.util.ArrayList;
import java.util.List;

import p4.a_2;
import p4.b_2;
import p4.p_2;
import p4.r_2;
import customfields.ListItemFieldAdapter;
import dialogs.ConfirmDeleteDialog;
import dialogs.ConfirmationDialog;

public class SalesStepOneFragment extends Fragment implements CustomFieldActionListener, FormatNoDialog.FormatNoListener, FieldChangeListener, AddProductDialog.OnProductAddedListener, DatePickerDialog.OnDateSetListener, PurchaseDialogHost.DialogCallback, ClientSelectionListener, TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener, DialogInterface.OnCancelListener, ConfirmDeleteDialog.ConfirmDialogListener, BarcodeScannerSettingDialog.ScannerChoiceListener, ConfirmationDialog.DialogResultListener {

    private final int clientRequestCode = 223;
    private final int dateRequestCode = 333;
    private final int requestCode = 899;
    private final int chargeRequestCode = 444;
    private String headerText = "";
    private boolean builtInScanReady = true;
    ActivityResultLauncher<Intent> bluetoothEnableLauncher;
    private boolean barcodeEnabled = false;
    private boolean awaitingScannerChoice;
    private List<ProductEntity> productList;
    private int editingPosition;
    private DeviceSettingEntity deviceSetting;
    private double availableStock;
    private double grandTotalAmount;
    private List<TaxAccountDetailEntity> taxAccountDetails = new ArrayList<>();
    @BindView(R.id.brc_scan_mode_btn) LinearLayout brc_scan_mode_btn;
    private List<ProductEntity> allProducts = new ArrayList<>();
    private List<ProductEntity> barcodeProductList = new ArrayList<>();
    private List<ProductEntity> allProducts2 = new ArrayList<>();
    private List<ClientEntity> clientList;
    RelativeLayout customFieldSettingRl;
    ConstraintLayout constraintLayout;
    private List<InvoiceCustomFieldModel> invoiceCustomFields;
    private List<OtherChargeEntity> otherCharges;
    private OtherChargesInvoiceAdapter otherChargesAdapter;
    private CustomFieldShowAdapter customFieldAdapter;
    ListItemFieldAdapter listItemAdapter;
    private List<ListItemCustomFieldModel> customFieldList;
    private String clientName = "";
    @BindView(R.id.clientOrgName) AutoCompleteTextView clientOrgName;
    InvoicePresenter salesPresenter;
    private Context context;
    private List<TaxEntity> taxEntities;
    private List<TaxEntity> otherTaxEntities;
    private ProductListRecyclerAdapter productListAdapter;
    private SalePurchaseTaxListAdapter taxListAdapter;
    private SalePurchaseTaxListAdapter discountTaxAdapter;
    @BindView(R.id.productAmountEdt) DecimalEditText productAmountEdt;
    @BindView(R.id.discountPercentageEdt) DecimalEditText discountPercentageEdt;
    @BindView(R.id.discountAmountEdt) DecimalEditText discountAmountEdt;
    @BindView(R.id.roundOffAmountDet) DecimalEditText roundOffAmountDet;
    @BindView(R.id.itemCountTv) TextView itemCountTv;
    @BindView(R.id.invoiceRequiredSwitch) AppCompatCheckBox invoiceRequiredSwitch;
    private final boolean attachmentsAllowed = false;
    List<String> dropDownItems = new ArrayList<>();
    /**
     * Used as the decimal separator given to the validators. A field whose whole text equals it
     * counts as zero.
     */
    private String allowedChars = ".";
    private double totalAmount = 0;
    private ArrayList<String> dueDateOptions = null;
    private final int maxDecimalPlaces = 300;
    private int dateFieldType = 0;
    private final List<String> dueDateOptions2 = new ArrayList();
    @BindView(R.id.barcodeView) DecoratedBarcodeView barcodeView;

    private final Observer<List<ProductEntity>> productListLiveData = new ProductListObserver(SalesStepOneFragment.this);
    private final Observer<List<ClientEntity>> clientListLiveData = new Observer<List<ClientEntity>>() {
        @Override
        public void onChanged(List<ClientEntity> clientList) {
            // A null emission is ignored, and the previously received client list stays in use.
            if (Utils.isObjNotNull(clientList)) {
                SalesStepOneFragment.this.clientList = clientList;
                int size = SalesStepOneFragment.this.clientList.size();
                for (int i = 0; i < size; i++) {
                    // Names are rewritten in place on the same entity objects LiveData delivered,
                    // before the dropdown is built from them.
                    SalesStepOneFragment.this.clientList.get(i).setOrgName(Utils.getAccountName(SalesStepOneFragment.this.getActivity(), SalesStepOneFragment.this.clientList.get(i).getOrgName()));
                }
                populateClientDropdown();
            }
        }
    };

    private final Observer<List<AccountsEntity>> accountListLiveData = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            // The first account becomes the default selection. A null or empty list leaves the
            // current selection unchanged.
            if (Utils.isObjNotNull(accountsEntities) && !accountsEntities.isEmpty()) {
                salesPresenter.setSelectedAccount(accountsEntities.get(0));
                showSelectedAccount(accountsEntities.get(0));
            }
        }
    };
    private final View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                // The dropdown opens only while the activity is running and not finishing.
                if (hasFocus && Utils.isActivityRunning(getActivity())) {
                    if (!getActivity().isFinishing()) {
                        clientOrgName.showDropDown();
                    }
                } else {
                    // Runs on focus loss, and also when focus arrives while the activity is not
                    // running.
                    ensureClientSelected(false);
                }
            } catch (Exception exception) {
                // Any failure while showing the dropdown or checking the client is printed and
                // swallowed.
                exception.printStackTrace();
            }
        }
    };
    private final Observer<List<ProductEntity>> productSearchObserver = new ProductSearchObserver(SalesStepOneFragment.this);
    private final Observer<DiscountEntity> discountLiveData = new DiscountObserver(SalesStepOneFragment.this);
    private final Observer<SalesEntity> salesObserver = new SalesObserver(SalesStepOneFragment.this);
    private final Observer<SalesEntity> estimateSalesLiveData = new EstimateSalesObserver(SalesStepOneFragment.this);
    private final Observer<List<PaymentLinkModel>> paymentLinksObserver = new PaymentLinksObserver(SalesStepOneFragment.this);
    private final Observer<List<TaxEntity>> taxListLiveData = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                SalesStepOneFragment.this.taxEntities = taxEntities;
                int size = SalesStepOneFragment.this.taxEntities.size();
                for (int i = 0; i < size; i++) {
                    // Tax names are rewritten in place before the list is handed to the tax
                    // adapter.
                    SalesStepOneFragment.this.taxEntities.get(i).setTaxName(Utils.getAccountName(SalesStepOneFragment.this.getActivity(), SalesStepOneFragment.this.taxEntities.get(i).getTaxName()));
                }
                SalesStepOneFragment.this.taxListAdapter.setTaxList(SalesStepOneFragment.this.taxEntities);
            }
        }
    };
    private final Observer<List<TaxEntity>> secondaryTaxListLiveData = new Observer<List<TaxEntity>>() {
        @Override
        public void onChanged(List<TaxEntity> taxEntities) {
            if (Utils.isObjNotNull(taxEntities)) {
                SalesStepOneFragment.this.otherTaxEntities = taxEntities;
                int size = SalesStepOneFragment.this.otherTaxEntities.size();
                for (int i = 0; i < size; i++) {
                    // Same renaming as the primary tax list, but this list feeds the discount tax
                    // adapter.
                    SalesStepOneFragment.this.otherTaxEntities.get(i).setTaxName(Utils.getAccountName(SalesStepOneFragment.this.getActivity(), SalesStepOneFragment.this.otherTaxEntities.get(i).getTaxName()));
                }
                SalesStepOneFragment.this.discountTaxAdapter.setTaxList(SalesStepOneFragment.this.otherTaxEntities);
            }
        }
    };
    private final Observer<List<OtherChargeEntity>> otherChargesObserver = new Observer<List<OtherChargeEntity>>() {
        @Override
        public void onChanged(List<OtherChargeEntity> otherChargeEntities) {
            if (Utils.isObjNotNull(otherChargeEntities)) {
                SalesStepOneFragment.this.otherCharges = otherChargeEntities;
                SalesStepOneFragment.this.otherChargesAdapter.setCharges(SalesStepOneFragment.this.otherCharges);
            }
        }
    };
    private final Observer<List<InvoiceCustomFieldModel>> customFieldsObserver = new Observer<List<InvoiceCustomFieldModel>>() {
        @Override
        public void onChanged(List<InvoiceCustomFieldModel> invoiceCustomFieldModels) {
            if (Utils.isObjNotNull(invoiceCustomFieldModels)) {
                invoiceCustomFields = invoiceCustomFieldModels;
                // Logs the full field list as JSON on every emission.
                Log.d("myLog2", new Gson().toJson(invoiceCustomFieldModels));
                customFieldAdapter.setFields(invoiceCustomFields);
            }
        }
    };
    private final Observer<List<ListItemCustomFieldModel>> listCustomFieldsObserver = new Observer<List<ListItemCustomFieldModel>>() {
        @Override
        public void onChanged(List<ListItemCustomFieldModel> customFieldModelList) {
            if (Utils.isObjNotNull(customFieldModelList)) {
                customFieldList = customFieldModelList;
                // An empty field list hides the field layout and shows the settings entry instead.
                if (customFieldList.size() == 0) {
                    constraintLayout.setVisibility(View.GONE);
                    customFieldSettingRl.setVisibility(View.VISIBLE);
                } else {
                    constraintLayout.setVisibility(View.VISIBLE);
                    customFieldSettingRl.setVisibility(View.GONE);
                }
                listItemAdapter.setCustomFields(customFieldList);
            }
        }
    };
    private final Observer<List<ProductEntity>> productListObserver = new Observer<List<ProductEntity>>() {
        @Override
        public void onChanged(List<ProductEntity> productEntities) {
            if (Utils.isObjNotNull(productEntities)) {
                productList = productEntities;
                productListAdapter.setProducts(productList);
                productListAdapter.notifyDataSetChanged();
                // Totals are recomputed from the new product list before the tax rows are redrawn.
                salesPresenter.refreshTotals();
                taxListAdapter.notifyDataSetChanged();
                // The item count badge shows only with the switch unchecked and at least one
                // product. Otherwise it is hidden.
                if (!invoiceRequiredSwitch.isChecked() && productEntities.size() > 0) {
                    itemCountTv.setText(String.valueOf(productEntities.size()));
                    itemCountTv.setVisibility(View.VISIBLE);
                } else {
                    itemCountTv.setVisibility(View.GONE);
                }
            }
        }
    };
    private final Observer<Integer> countLiveData = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            // A null count leaves editingPosition at its previous value.
            if (integer != null) {
                try {
                    editingPosition = integer;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private final Observer<List<String>> stringListLiveData = new SalesStepOneTermsObserver(SalesStepOneFragment.this);
    private final Observer<List<PaymentLinkModel>> paymentLinkListObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                // Only the totals are refreshed here. The link list itself is not stored by this
                // observer.
                salesPresenter.refreshTotals();
            }
        }
    };
    private final Observer<? super Boolean> booleanObserver = new BooleanObserver(SalesStepOneFragment.this);
    private final a_2 barcodeCallback = new a_2() {
        @Override
        public void b(b_2 result) {
            Log.d("barcodeScanner", "BarcodeCallBack : ");
            // builtInScanReady is cleared on the first non-null result, so further callbacks are
            // ignored while it stays false. A null result text never changes state.
            if (result.e() != null && builtInScanReady) {
                barcodeView.f();
                builtInScanReady = false;
                // Keeps the last scanned text. The same text is also shown as the scanner status.
                headerText = result.e();
                barcodeView.setStatusText(result.e());
                // processScannedBarcodes takes a list, so a single built-in scan is wrapped as a
                // one-element list.
                ArrayList<String> barcodes = new ArrayList<>();
                barcodes.add(result.e());
                processScannedBarcodes(barcodes);
            }
        }
        @Override
        public void a(List<ResultPoint> resultPoints) {
        }
    };
    /**
     * Launchers are registered in field initializers because a Fragment must register for activity
     * results before it is created.
     */
    private final ActivityResultLauncher<r_2> barcodeScanLauncher =
            registerForActivityResult(new p_2(), new BarcodeResultHandler(SalesStepOneFragment.this));

    {
        // On return from the settings screen, opens the Bluetooth scanner or asks to enable Bluetooth
        bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
                try {
                    // When the permission check returns false, nothing further happens on this
                    // return.
                    if (ensureBluetoothPermission(R.id.brc_scan_mode_btn)) {
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // This reduces to "adapter exists and is enabled": only then does the
                        // scanner open. A null adapter or disabled Bluetooth both fall through to
                        // the system enable-Bluetooth request.
                        if (Utils.isObjNotNull(bluetoothAdapter) && (!Utils.isObjNotNull(bluetoothAdapter) || bluetoothAdapter.isEnabled())) {
                            showBluetoothScanner();
                        } else {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            try {
                                // If no activity handles the enable request, the exception is only
                                // printed and the user stays on this screen.
                                startActivity(enableBtIntent);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Every other failure in this callback is reported to Crashlytics as non-fatal
                    // and swallowed, so returning from settings never crashes the fragment.
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
        });
    }

    private void setupDiscountListeners() {
        // Reads deviceSetting, so it must be loaded before this method runs. The key listener
        // limits typed characters to the set derived from it.
        discountPercentageEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        discountPercentageEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The percentage validator also takes the currency format; the amount validator
                // below does not. It gets the text from before this edit.
                String validateText = Utils.getValidPercentageArgumentsToEnter(text.toString(), previousText, allowedChars, deviceSetting.getCurrencyFormat());
                if (validateText != null) {
                    // Replacing the text inside onTextChanged fires this watcher again for the
                    // corrected text. The presenter is updated only in a pass where the validator
                    // returns null.
                    discountPercentageEdt.setText(validateText);
                    // Puts the cursor at the end of the replaced text; without this it would jump
                    // to the start.
                    discountPercentageEdt.setSelection(validateText.length());
                } else {
                    // An empty field or a lone "." counts as 0%, so partial input never reaches
                    // the parser.
                    if (!text.toString().equals("") && !text.toString().equals(allowedChars)) {
                        salesPresenter.setDiscountPercentage(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), text.toString(), 13));
                    } else {
                        salesPresenter.setDiscountPercentage(0.0);
                    }
                    // Totals are refreshed before the tax list is redrawn, so tax rows show values
                    // computed from the new discount.
                    salesPresenter.refreshTotals();
                    taxListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the outer pass of an edit the validator
                // rewrote.
                salesPresenter.applyDiscount();
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Stored so the validator can compare the new text with the text before this
                // keystroke.
                previousText = charSequence.toString();
            }
        });
        discountAmountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        discountAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void onTextChanged(CharSequence chartSequence, int start, int before, int count) {
                String validateText = Utils.getValidArgumentsToEnter(chartSequence.toString(), previousText, allowedChars);
                if (validateText != null) {
                    discountAmountEdt.setText(validateText);
                    discountAmountEdt.setSelection(validateText.length());
                } else {
                    // An empty field, "." or "," alone counts as a zero discount. The amount goes
                    // to the presenter as a string, not a parsed number.
                    if (!chartSequence.toString().equals("") && !chartSequence.toString().equals(".") && !chartSequence.toString().equals(",")) {
                        salesPresenter.setDiscountAmount(chartSequence.toString());
                    } else {
                        salesPresenter.setDiscountAmount("0");
                    }
                    salesPresenter.refreshTotals();
                    taxListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // With the switch checked, the discount is not applied here. An empty sale amount
                // only triggers a prompt to enter it first.
                if (invoiceRequiredSwitch.isChecked()) {
                    String typedAmount = productAmountEdt.getText().toString().trim();
                    if (!Utils.isStringNotNull(typedAmount) && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), typedAmount, 11) == 0) {
                        Utils.showToastMsg(context, getString(R.string.msg_enter_sale_amount_first));
                    }
                } else if (!productList.isEmpty()) {
                    salesPresenter.applyDiscount();
                }
            }
        });
        roundOffAmountDet.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        roundOffAmountDet.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Round-off has no input validation in this watcher; every change recalculates
                // totals.
                recalculateTotals();
            }
        });
    }

}
