package app.invoice2;

import app.dialogs.BarcodeScannerDialog;
import app.dialogs.FormatNoDialog;
import app.dialogs.FormatNoDialog2;
import app.dialogs.MessageDialogFragment2;
import app.dialogs.OptionDialogFragment;
import app.dialogs.PaymentDialog;
import app.dialogs.TransactionSettingTypeDialog;

import app.listeners.DialogActions;
import app.listeners.QuantityListener;
import app.listeners.RefreshAction;

import app.adapters.CustomFieldAdapter2;
import app.adapters.InvoiceCustomFieldAdapter;
import app.adapters.ProductListAdapter3;

import app.viewmodel.SalesInvoiceViewModel;

import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Invoice entry form. It keeps the view model in sync with discount, round-off, reference and
 * barcode fields as they are typed, fills line-item inputs from a chosen product, and handles its
 * own dialogs, pickers and scanner callbacks.
 */
public class InvoiceFormFragment extends e_2 implements View.OnClickListener, QuantityListener, FormatNoDialog2.FormatNoListener,
        DialogActions, PaymentDialog.DeviceSelectCallback, DatePickerDialog.OnDateSetListener, RoundOffDialog.RoundOffListener,
        RefreshAction, FormatNoDialog.SaveCallback, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        DialogInterface.OnCancelListener, OptionDialogFragment.OptionListener, BarcodeScannerDialog.ScannerCallback,
        MessageDialogFragment2.MessageListener {

    SalesInvoiceViewModel presenter;
    private DeviceSettingEntity deviceSettings;
    private List<ProductEntity> products;
    private List<ProductEntity> allProducts;
    /**
     * Working copy of the product list that replaces the list in allProducts. setProducts copies
     * it, and a background clone then takes its place on the main thread.
     */
    private List<ProductEntity> barcodeProducts;
    private InvoiceCustomFieldAdapter customFieldsAdapter;
    private Context appContext;
    LinearLayout customFieldContainer, clientLayout2, addClientLayout, paymentLayout2, emptyCartLayout;
    TextView invoiceDateView;
    RelativeLayout clientLayout, dateLayout;
    DecimalEditText rateInput, quantityInput, taxInput, totalInput, discountInput, discountAmountEdit, roundOffEdit;
    AutoCompleteTextView productNameInput;
    EditText unitInput, descriptionInput, referenceInput;
    AppCompatCheckBox checkBox;
    TextView discountText;
    DecimalEditText discountInput2;
    View dateRow;
    LinearLayout barcodeLayout2, discountLayout2;
    LinearLayout barcodeInputLayout;
    TextView addressLabel, accountView, dueView, clientNameLabel, balanceView, dateText;
    RadioButton cashRadio;
    RecyclerView itemsList;
    TextView invoiceRefLabelView;
    RecyclerView customFieldList;
    RelativeLayout barcodeLayout3, chargesContainer2, discountLayout, invoiceLayout, taxLayout;
    EditText invoiceRefEdit, barcodeScanInput, remarksInput, barcodeInput;
    LinearLayout attachmentLayout, customFieldContainer2, clientSection, discountRow;
    private String decimalSeparator;
    DecimalEditText discountPercentEdit;
    AccountAutoCompleteView accountInput2;
    LinearLayout stockLayout;
    TextView accountLabel;
    CustomFieldAdapter2 customFieldAdapter2;
    TextView cartSummaryLabel;
    LinearLayout additionalLayout;
    private final int requestCode;
    private final int requestCodeScan;
    private final int requestCodeInventory;
    private final int formRequestCode;
    private ProductListAdapter3 productListAdapter;
    private List<ListItemCustomFieldModel> customFields2;
    /**
     * Text of the most recent scan burst in remarksInput. It is written by the scan thread and
     * read in the main-thread post that follows.
     */
    private String lastBarcode;
    /**
     * True when the chosen product has a zero or negative rate, so the rate has to be entered by
     * hand.
     */
    private boolean editing;
    private final ExecutorService backgroundExecutor;

    /**
     * Fills the header from the view model. Any exception is only printed, so a failure part way
     * through leaves the form partly filled.
     */
    private void populateForm() {
        try {
            showAccountName(presenter.getDefaultAccount());
            if (Utils.isObjNotNull(deviceSettings)) {
                // While saving, the date is always reset to the validated date. Otherwise a date
                // already held by the view model is kept, and only a missing one is defaulted. The
                // tax date is refreshed only on the non-saving path.
                if (!presenter.isSaving()) {
                    if (Utils.isObjNotNull(presenter.getInvoiceDate())) {
                        dateText.setText(formatDate(presenter.getInvoiceDate()));
                    } else {
                        Date validatedDate = DateUtil.getValidatedDate(deviceSettings);
                        presenter.setInvoiceDate(validatedDate);
                        dateText.setText(formatDate(validatedDate));
                    }
                    refreshTaxDate();
                } else {
                    Date validatedDate = DateUtil.getValidatedDate(deviceSettings);
                    presenter.setInvoiceDate(validatedDate);
                    dateText.setText(formatDate(validatedDate));
                }
            }
            String roundOffValue = presenter.getRoundOffText();
            // The round-off text is shown only when there is some and the form is not saving.
            if (Utils.isStringNotNull(roundOffValue) && !presenter.isSaving()) {
                clientNameLabel.setText(roundOffValue);
            }
            ClientEntity client = presenter.getClient();
            if (Utils.isObjNotNull(client)) {
                setClient(client);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the digits allowed in the discount percent, discount amount and round-off fields, and
     * adds their watchers.
     */
    private void setupAmountInputs() {
        discountPercentEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        discountPercentEdit.addTextChangedListener(new TextWatcher() {
            // Filled in beforeTextChanged, so it holds the text from before the edit and the
            // validator can compare old and new text.
            String previousText = "";

            public void afterTextChanged(Editable editable) {
                presenter.getBalanceAmount();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validPercentageArgumentsToEnter = Utils.getValidPercentageArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator, deviceSettings.getCurrencyFormat());
                // A non-null result means the edit was not accepted. The field is rewritten and
                // the cursor moved to the end. That setText runs this watcher again, and the view
                // model is updated on that pass.
                if (validPercentageArgumentsToEnter != null) {
                    discountPercentEdit.setText(validPercentageArgumentsToEnter);
                    discountPercentEdit.setSelection(validPercentageArgumentsToEnter.length());
                } else {
                    // An empty field, or one holding only the locale decimal separator, counts as
                    // a zero percent discount and is not parsed.
                    if (charSequence.toString().equals("") || charSequence.toString().equals(decimalSeparator)) {
                        presenter.setDiscountAmount4(0.0);
                    } else {
                        double f = Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(),
                                charSequence.toString(), 13);
                        presenter.setDiscountAmount4(f);
                    }
                    presenter.recalculateTotals();
                    productListAdapter.notifyDataSetChanged();
                }

            }
        });
        discountAmountEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        discountAmountEdit.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
                // With the checkbox ticked, a toast is shown when discountInput2 is empty and
                // parses to zero. Otherwise the balance is requested only when there are products.
                if (checkBox.isChecked()) {
                    String bid = discountInput2.getText().toString().trim();
                    if (!Utils.isStringNotNull(bid) && Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), bid, 11) == 0.0) {
                        Utils.showToastMsg(appContext, getString(2131888071));
                    }
                } else if (!products.isEmpty()) {
                    presenter.getBalanceAmount();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    discountAmountEdit.setText(validArgumentsToEnter);
                    discountAmountEdit.setSelection(validArgumentsToEnter.length());
                } else {
                    // Empty text or a lone "." or "," counts as an amount of "0", whatever the
                    // locale separator is.
                    if (charSequence.toString().equals("") || charSequence.toString().equals(".") || charSequence.toString().equals(",")) {
                        presenter.setAmountEntered("0");
                    } else {
                        presenter.setAmountEntered(charSequence.toString());
                    }
                    presenter.recalculateTotals();
                    productListAdapter.notifyDataSetChanged();
                }

            }
        });
        roundOffEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        // The round-off field is not validated while typing. Totals are recalculated after every
        // change.
        roundOffEdit.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
                recalculateTotals();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Runs on the main thread. The clone is applied only if barcodeProducts is still the same list
     * it was made from. This stops a clone from an older setProducts call from overwriting a newer
     * list.
     */
    private void updateFilteredProducts(List products, List clonedProducts3) {
        if (barcodeProducts == products) {
            barcodeProducts = clonedProducts3;
        }
    }

    /**
     * Runs on the background executor so cloning stays off the main thread. The result is handed
     * back through the main looper.
     */
    private void filterProductsAsync(List products) {
        List clonedProducts = presenter.cloneProducts(products);
        new Handler(Looper.getMainLooper()).post(() -> updateFilteredProducts(products, clonedProducts));
    }


    private void fillFromProduct(ProductEntity product) {
        try {
            if (Utils.isObjNotNull(product)) {
                productNameInput.setText(product.getProductName());
                quantityInput.setText("1");
                // A zero or negative rate marks the line as needing a manual rate.
                editing = product.getRate()<=0;
                rateInput.setText(Utils.convertDoubleToStringEdit(deviceSettings.getCurrencyFormat(), product.getRate(), 10));
                descriptionInput.setText(product.getDescription());
                barcodeInput.setText(product.getBarcode());
                unitInput.setText(product.getUnit());
                // The unit comes from the product and cannot be edited once a product is chosen.
                unitInput.setEnabled(false);
                quantityInput.requestFocus();
                stockLayout.setVisibility(View.GONE);
                dateRow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Adds the watchers for the line-item, reference and barcode fields, and the listener for the
     * checkbox.
     */
    private void setupInputWatchers() {
        checkBox.setOnCheckedChangeListener((b, c) -> onBarcodeSwitchChanged(b, c));
        discountInput2.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
        discountInput2.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
                presenter.recalculateTotals();
                productListAdapter.notifyDataSetChanged();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    discountInput2.setText(validArgumentsToEnter);
                    discountInput2.setSelection(validArgumentsToEnter.length());
                } else {
                    // Both values are pushed together, so the amount the view model holds always
                    // matches the current text of discountAmountEdit. Totals are recalculated in
                    // afterTextChanged.
                    presenter.setDiscountText(charSequence.toString());
                    presenter.setAmountEntered(discountAmountEdit.getText().toString().trim());
                }
            }
        });
        totalInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                // These amount fields are only checked while typing. A rejected edit is replaced
                // with the validator's text, and nothing is sent to the view model.
                if (validArgumentsToEnter != null) {
                    totalInput.setText(validArgumentsToEnter);
                    totalInput.setSelection(validArgumentsToEnter.length());
                }
            }
        });
        taxInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    taxInput.setText(validArgumentsToEnter);
                    taxInput.setSelection(validArgumentsToEnter.length());
                }
            }
        });
        discountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (validArgumentsToEnter != null) {
                    discountInput.setText(validArgumentsToEnter);
                    discountInput.setSelection(validArgumentsToEnter.length());
                }
            }
        });
        invoiceRefEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    invoiceRefEdit.clearFocus();
                }
                // Returning false lets the keyboard go on with its default handling of the action.
                return false;
            }
        });
        invoiceRefEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The floating label shows only when there is non-blank text. The hint is cleared
                // at that point so the two do not overlap.
                if (charSequence.toString().trim().isEmpty()) {
                    invoiceRefLabelView.setVisibility(View.GONE);
                    invoiceRefEdit.setHint(getString(2131886219));
                } else {
                    invoiceRefLabelView.setVisibility(View.VISIBLE);
                    invoiceRefEdit.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setSearchQuery(editable.toString());
            }
        });
        referenceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setCurrencySymbol(editable.toString());
            }
        });
        // Remarks input doubles as a Bluetooth scanner target. A scanner types a burst of
        // characters, and the burst is taken as finished once no change has come for more than 200
        // ms.
        remarksInput.addTextChangedListener(new TextWatcher() {
            private Thread scanThread;
            private long lastChangeTime;
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                lastChangeTime = System.currentTimeMillis();
                // At most one wait thread is started per burst. Later keystrokes only push
                // lastChangeTime forward, which keeps the running thread waiting. Nothing starts
                // unless the device is set to a Bluetooth scanner.
                if (scanThread == null && Utils.isStringNotNull(previousText) && deviceSettings.getBarcodeScannerDeviceType() == Constance.BLUETOOTH_SCANNER) {
                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }

            private final Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    // Busy-waits on a background thread until 200 ms pass with no change. Each new
                    // character resets the wait, so a burst of 20 characters 10 ms apart ends
                    // about 200 ms after the last one.
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                        //do nothing
                    }
                    // input has been idle long enough; treat it as a complete scan
                    scanThread = null;
                    lastBarcode = remarksInput.getText().toString();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("barcodeScanner", "Last barcode : " + lastBarcode);
                            if (Utils.isStringNotNull(lastBarcode)) {
                                char[] charArray = lastBarcode.toCharArray();
                                ArrayList<String> stringList = new ArrayList<>();
                                StringBuilder singleString = new StringBuilder();
                                // Splits on newline (char 10) and keeps only the lines the newline
                                // closes. "A\nB\n" gives [A, B], "A\nB" gives [A], and "A" gives
                                // an empty list. Text after the last newline is dropped.
                                for (char c : charArray) {
                                    if (c == 10) {
                                        stringList.add(singleString.toString());
                                        singleString = new StringBuilder();
                                    } else {
                                        singleString.append(c);
                                    }
                                }
                                Log.d("barcodeScanner", "textChangeListner" + stringList.size());
                                handleScannedBarcodes(stringList);
                                // The field is cleared after the codes are handled, ready for the
                                // next burst.
                                remarksInput.setText("");
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };
        });
        // Same idle detection as the remarks input, but it runs whatever the scanner device type
        // is.
        barcodeScanInput.addTextChangedListener(new TextWatcher() {
            private Thread scanThread;
            private long lastChangeTime;
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                previousText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                lastChangeTime = System.currentTimeMillis();
                if (scanThread == null && Utils.isStringNotNull(previousText)) {
                    scanThread = new Thread(scanTask);
                    scanThread.start();
                }
            }

            private final Runnable scanTask = new Runnable() {
                @Override
                public void run() {
                    while (System.currentTimeMillis() - lastChangeTime <= 200) {
                        //do nothing
                    }
                    // input has been idle long enough; treat it as a complete scan
                    scanThread = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String barcode = barcodeScanInput.getText().toString();
                            if (Utils.isStringNotNull(barcode)) {
                                char[] charArray = barcode.toCharArray();
                                StringBuilder singleString = new StringBuilder();
                                // Keeps the last newline-closed segment. With no newline the whole
                                // text is kept. "123\n456\n" gives "456", "123\n45" gives "123",
                                // and "123" gives "123".
                                for (char c : charArray) {
                                    if (c == 10) {
                                        barcode = singleString.toString();
                                        singleString = new StringBuilder();
                                    } else {
                                        singleString.append(c);
                                    }
                                }
                                // The code goes into barcodeInput, the scan field is cleared, and
                                // scanner mode is switched off.
                                barcodeInput.setText(barcode);
                                barcodeScanInput.setText("");
                                toggleScanner(false);
                                Utils.hideSoftKeyboard(getActivity());
                            }
                        }
                    });
                }
            };

        });
        barcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows either the filled barcode field or the empty barcode layout, never both.
                if (editable != null && editable.toString().length() > 0) {
                    barcodeInput.setVisibility(View.VISIBLE);
                    barcodeInputLayout.setVisibility(View.GONE);
                } else {
                    barcodeInputLayout.setVisibility(View.VISIBLE);
                    barcodeInput.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * The items list is backed by the custom field adapter.
     */
    private void setupLineItemList() {
        customFieldsAdapter = new InvoiceCustomFieldAdapter(appContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        itemsList.setLayoutManager(layoutManager);
        itemsList.setAdapter(customFieldsAdapter);
    }

    /**
     * Every listed view, and each found by id, sends its clicks to this fragment's onClick.
     */
    private void setClickListeners(View view) {
        clientLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        clientNameLabel.setOnClickListener(this);
        dueView.setOnClickListener(this);
        clientSection.setOnClickListener(this);
        clientLayout2.setOnClickListener(this);
        emptyCartLayout.setOnClickListener(this);
        paymentLayout2.setOnClickListener(this);
        invoiceDateView.setOnClickListener(this);
        discountRow.setOnClickListener(this);
        addClientLayout.setOnClickListener(this);
        discountLayout.setOnClickListener(this);
        addressLabel.setOnClickListener(this);
        attachmentLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        chargesContainer2.setOnClickListener(this);
        customFieldContainer2.setOnClickListener(this);
        barcodeLayout3.setOnClickListener(this);
        barcodeLayout2.setOnClickListener(this);
        barcodeInputLayout.setOnClickListener(this);
        discountLayout2.setOnClickListener(this);
        view.findViewById(2131299387).setOnClickListener(this);
        view.findViewById(2131296833).setOnClickListener(this);
        view.findViewById(2131299189).setOnClickListener(this);
        view.findViewById(2131296520).setOnClickListener(this);
        view.findViewById(2131296661).setOnClickListener(this);
        view.findViewById(2131299489).setOnClickListener(this);
        view.findViewById(2131297707).setOnClickListener(this);
        view.findViewById(2131298462).setOnClickListener(this);
        view.findViewById(2131297699).setOnClickListener(this);
        view.findViewById(2131297328).setOnClickListener(this);
        view.findViewById(2131299249).setOnClickListener(this);
        view.findViewById(2131297400).setOnClickListener(this);
        accountLabel.setOnClickListener(this);
        view.findViewById(2131298792).setOnClickListener(this);
        view.findViewById(2131299610).setOnClickListener(this);
        view.findViewById(2131297368).setOnClickListener(this);
        view.findViewById(2131297370).setOnClickListener(this);
        view.findViewById(2131297369).setOnClickListener(this);
    }


    /**
     * A null list is ignored. Otherwise the original is kept in allProducts and a copy goes to
     * barcodeProducts for the background clone.
     */
    private void setProducts(List productList) {
        if (Utils.isObjNotNull(productList)) {
            this.allProducts = productList;
            barcodeProducts = new ArrayList<>(productList);
            // This reference is captured for the background task. updateFilteredProducts later
            // compares against it to tell whether a newer list has arrived in the meantime.
            List clones = barcodeProducts;
            backgroundExecutor.execute(() -> filterProductsAsync(clones));
            setupProductAutoComplete();
        }
    }

    private void setupCustomFields() {
        // The anonymous subclass keeps the generic type List<String> at runtime, which Gson needs
        // to build a typed list.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // The setting holds a JSON array of strings. A null setting gives a null list from Gson,
        // and that null is passed to the adapter.
        List<String> stringAdapterModels = new Gson().fromJson(deviceSettings.getListItemCustomField(), type);
        customFieldAdapter2 = new CustomFieldAdapter2(appContext, stringAdapterModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customFieldList.setLayoutManager(layoutManager);
        customFieldList.setAdapter(customFieldAdapter2);
    }

}
