/*
 * Records inventory losses: the user picks a date, chooses a product from the reconciliation list,
 * gives a reason and a quantity, and each valid entry is added to a pending list shown in a
 * RecyclerView until Save passes that list to saveAsync. onCreate binds views, gets the view model
 * and device setting, and observes the loading status; the first emission runs init once. init
 * wires the inputs, starts loading for the chosen date, and routes each published reconciliation
 * list through onProductsLoaded into setupProductDropdown. That method hides products that already
 * have a pending loss on the same day. With the isUpdateDateOnly extra, one passed-in entry is
 * shown with its fields locked, so only the date can change.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment;
import app.dialogs.TextInputDialog;

import app.listeners.PayloadListener;

import app.viewmodel.ReconciliationViewModel3;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DamageReasonAdapter;
import app.adapters.ReconciliationAdapter3;
import app.adapters.ReconciliationLossAdapter;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.listeners.LifecycleListener;

/**
 * The activity is its own listener for date picks, row-removal payloads from the loss adapter, the
 * free-text reason dialog and every click.
 */
public class RecordInventoryLossActivity extends BaseActivity implements
        DatePickerDialog.OnDateSetListener,
        LifecycleListener,
        PayloadListener,
        TextInputDialog.TextInputListener,
        View.OnClickListener {

    public static final String TAG = RecordInventoryLossActivity.class.getSimpleName();

    ReconciliationViewModel3 viewModel;

    /*
     * UI
     * */
    AutoCompleteTextView productInput, reasonInput;
    Spinner spinner;
    LinearLayout saveLayout;
    DecimalEditText quantityInput;
    RecyclerView itemList;
    RelativeLayout datePickerLayout;
    TextView dateText, commentText;
    Toolbar toolbar;

    //Views
    RelativeLayout productDetailLayout;
    TextView stockText, productNameText;
    TextInputLayout inputLayout;
    Button saveButton;

    ReconciliationLossAdapter lossAdapter;

    String[] damageReasons;
    DeviceSettingEntity deviceSetting;

    Date selectedDate;

    /**
     * Entries added but not yet saved; the loss adapter displays this same list, so removals by
     * adapter index in onPayloadReceived line up with it.
     */
    private List<ReconciliationEntity> pendingLosses = new ArrayList<>();
    //For displayed products in drop down
    private List<ReconciliationEntity> products = new ArrayList<>();
    /**
     * The product being entered; it becomes null after clearForm, and also when the typed text
     * stops matching any product name outside update mode.
     */
    ReconciliationEntity selectedReconciliation;
    /**
     * Raw reason key from damageReasons or the dialog text, kept apart from the localized text
     * shown in reasonInput; an empty value means no reason was chosen, and validateInput rejects
     * it.
     */
    String lossReason = "";
    private boolean updateDateOnly = false;

    private final Observer<List<ProductEntity>> productsObserver = data -> onProductsChanged(data);

    /**
     * Rebuilds the dropdown from the current products field whenever a non-null list arrives; the
     * entities themselves are not read.
     */
    private void onProductsChanged(List<ProductEntity> entities) {
        if (Utils.isObjNotNull(entities)) {
            setupProductDropdown();
        }
        else{
            Utils.printLogVerbose("verboseInventory","empty");
        }
    }


    /**
     * Maps a product's unique key to the date of its pending loss, one entry per key, so a second
     * loss for the same product overwrites the date; setupProductDropdown uses it to hide
     * products.
     */
    private LinkedHashMap<String, Date> datesByProductKey = new LinkedHashMap<>();


    private final Observer<? super Boolean> initObserver = data -> onViewModelReady(data);

    /**
     * Runs init once, on the first loading-status emission, whatever the value.
     */
    private void onViewModelReady(Boolean isReady) {
        // Removing the observer before init means later loading-status emissions cannot run init
        // again and register duplicate observers and listeners.
        viewModel.getLoadingStatus().removeObserver(initObserver);
        init();
    }

    /**
     * For "Other", the dialog opens, but the raw "Other" key is stored for now; onTextSubmitted
     * later overwrites both the shown text and lossReason with what the user typed.
     */
    private void onDamageReasonSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (damageReasons[pos].equals("Other")) {
            TextInputDialog textInputDialog = new TextInputDialog(RecordInventoryLossActivity.this);
            textInputDialog.show(getSupportFragmentManager(), TAG);
        }
        reasonInput.setText(Utils.getDamageReasonName(RecordInventoryLossActivity.this, damageReasons[pos]));
        lossReason = damageReasons[pos];
    }

    private void onProductFocusChanged(View v, boolean hasFocus) {
        try {
            // Showing the dropdown only when the view is attached and the list has items prevents
            // a popup on a detached window; any exception is recorded rather than thrown.
            if (hasFocus && !products.isEmpty() && productInput.isAttachedToWindow())
                productInput.showDropDown();
        } catch (Exception e) {
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void onProductClicked(View view) {
        try {
            Utils.printLogVerbose("verboseInventory","Clicked");
            if (!products.isEmpty() && productInput.isAttachedToWindow()) {
                productInput.showDropDown();
            } else {
                Utils.printLogVerbose("verboseInventory","emptyList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the search field for the detail card; the stock is rendered with String.valueOf, so
     * 12.5 shows as "12.5" inside the HTML stock_message.
     */
    private void onProductItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedReconciliation = (ReconciliationEntity) parent.getAdapter()
                .getItem(position);
        if (selectedReconciliation != null) {

            productDetailLayout.setVisibility(View.VISIBLE);
            Utils.hideSoftKeyboard(RecordInventoryLossActivity.this);
            productInput.setVisibility(View.GONE);
            stockText.setText(Html.fromHtml(String.format(getString(R.string.stock_message), String.valueOf(selectedReconciliation.getCalculatedStock()))));
            productNameText.setText(selectedReconciliation.getProductName());
        }

    }

    private void onNavigateBackClicked(View v) {
        onBackPressed();
    }



    private void setupProductDropdown() {
        // Drop products that already have a loss entry on the selected day
        for (int i = 0; i < products.size(); i++) {
            // After a removal, i steps back so the element that shifted into slot i is still
            // checked. Example: with [A, B] where A matches, A is removed at 0, i becomes -1 and
            // then 0, and B is examined. This edits the same list object received in
            // onProductsLoaded.
            if (datesByProductKey != null
                    && datesByProductKey.containsKey(products.get(i).getUniqueKeyProductEntity())
                    && DateUtil.isSameDay(selectedDate, datesByProductKey.get(products.get(i).getUniqueKeyProductEntity()))) {
                products.remove(i);
                i--;
            }
        }

        // A new adapter replaces the old one on every rebuild, so the dropdown always reflects the
        // filtered list.
        ReconciliationAdapter3 adapter =
                new ReconciliationAdapter3(this, products, deviceSetting);
        productInput.setAdapter(adapter);

        productInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedReconciliation =
                        products.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        productInput.setOnFocusChangeListener((view, b) -> onProductFocusChanged(view, b));

        productInput.setOnClickListener(view -> onProductClicked(view));

        productInput.setOnItemClickListener((adapterView, view, i, l) -> onProductItemSelected(adapterView, view, i, l));


    }

    /**
     * Checks run in order and the first failure returns false, with a toast for every check except
     * the last. The quantity is parsed with the device currency format, so zero is rejected, and a
     * value above getCalculatedStock is rejected too. For example, with stock 5, entering 6 fails
     * and entering 5 passes. An entry dated before the product's creation date returns false with
     * no message.
     */
    private boolean validateInput() {

        if (!(Utils.isObjNotNull(selectedReconciliation))) {
            Utils.showToastMsg(this, getString(R.string.empty_entry_msg));
            return false;
        } else if (selectedReconciliation.isAlreadyReconciled()) {
            Utils.showToastMsg(this, getString(R.string.item_already_reconciled_message));
            return false;
        } else if (quantityInput.getText().toString().trim().isEmpty()) {
            Utils.showToastMsg(this, getString(R.string.enter_quantity));
            return false;
        } else if (reasonInput.getText().toString().trim().isEmpty() || lossReason.equals("")) {
            Utils.showToastMsg(this, getString(R.string.damage_reason));
            return false;
        } else if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), quantityInput.getText().toString().trim(), 12) == 0) {
            Utils.showToastMsg(this, getString(R.string.amount_value_greater_zero_toast));
            return false;
        } else if (selectedReconciliation.getCalculatedStock() < Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), quantityInput.getText().toString().trim(), 12)) {
            Utils.showToastMsg(this, getString(R.string.insufficient_stock_toast));
            return false;
        } else if (selectedReconciliation.getCreatedDate().before(DateUtil.convertStringToDate(selectedReconciliation.getProductCreatedDate()))) {
            return false;
        }
        return true;
    }


    /**
     * Runs on every product text change and compares trimmed, lower-cased names, so typing "Ric"
     * after selecting "Rice" finds no match and clears the selection. Update mode keeps it,
     * because its selection comes from the intent and the fields are locked.
     */
    private void resetSelectionIfUnmatched() {
        if (selectedReconciliation != null) {
            boolean isSelectedProductValid = false;
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getProductName().trim().toLowerCase().equals(productInput.getText().toString().trim().toLowerCase())) {
                    isSelectedProductValid = true;
                }
            }
            if (!isSelectedProductValid && !updateDateOnly)
                selectedReconciliation = null;
        }
    }

    /**
     * Must run after setContentView and before any listener setup or init, because every view
     * field is null until it has run.
     */
    private void generateIds() {
        productInput = findViewById(R.id.product_name_input);
        reasonInput = findViewById(R.id.reason_input);
        spinner = findViewById(R.id.spinner);
        saveLayout = findViewById(R.id.add_layout);
        quantityInput = findViewById(R.id.quantity_input);
        itemList = findViewById(R.id.item_list);
        datePickerLayout = findViewById(R.id.date_picker_layout);
        dateText = findViewById(R.id.date_text);
        commentText = findViewById(R.id.comment_input);
        toolbar = findViewById(R.id.app_toolbar);
        productDetailLayout = findViewById(R.id.product_detail_layout);
        stockText = findViewById(R.id.stockText);
        productNameText = findViewById(R.id.product_name_text);
        inputLayout =findViewById(R.id.reason_input_layout);
        saveButton =findViewById(R.id.save_button);
    }

    private void init() {
       Intent intent=getIntent();
        // Update mode is on only when the extra is present and true.
        updateDateOnly= intent.hasExtra("isUpdateDateOnly") && intent.getBooleanExtra("isUpdateDateOnly",false);
        viewModel.getReconciliationList().observe(this, entities -> onProductsLoaded(entities));
        setupReasonDropdown();

        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Utils.isStringNotNull(s.toString())) {
                    saveLayout.setClickable(true);
                    saveLayout.setAlpha(1.0f);
                } else {
                    saveLayout.setClickable(false);
                    saveLayout.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Restricts quantity typing to the digits and separators allowed by the device setting.
        quantityInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));

        quantityInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        productInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetSelectionIfUnmatched();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The activity is passed as the adapter's payload listener, so removing a row arrives in
        // onPayloadReceived.
        lossAdapter = new ReconciliationLossAdapter(this, pendingLosses, deviceSetting, this);
        itemList.setAdapter(lossAdapter);
        try {
            // The default date is the later of today and the bookkeeping start, so it is never
            // before the books begin. If this throws, selectedDate keeps its previous value.
            selectedDate = DateUtil.getMaxDate(new Date(), deviceSetting.getBookKeepingStartInDate());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        dateText.setText(formatDate(selectedDate));
        viewModel.startLoading(selectedDate);

        // In update mode the "date" extra replaces selectedDate after loading was already started
        // with the default date, and the first element of the "data" list becomes the selection
        // before the fields are locked.
        if(updateDateOnly){
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            long dateLong = bundle.getLong("date", -1);
            Date date = new Date(dateLong);
            ArrayList<ReconciliationEntity>
                            reconciliationList = getIntent().getParcelableArrayListExtra("data");
            dateText.setText(formatDate(date));
            selectedDate = date;
            selectedReconciliation=reconciliationList.get(0);
            viewModel.setUpdate(updateDateOnly);
            lockFieldsForUpdate();
        }

        // Not focusable, so a reason can only come from the dropdown or the dialog, never from
        // typing.
        reasonInput.setFocusable(false);
    }

    /**
     * Up navigation delegates to onBackPressed. requireNonNull makes a missing action bar or
     * navigation icon fail at once instead of being skipped.
     */
    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(v -> onNavigateBackClicked(v));
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

    }


    /**
     * Every clickable area is routed to onClick, which tells them apart by view id.
     */
    private void setupClickListeners() {
        saveLayout.setOnClickListener(this);
        datePickerLayout.setOnClickListener(this);
        findViewById(R.id.reason_spinner_layout).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(R.id.radius_two_cancel_button).setOnClickListener(this);
    }

    /**
     * Works on a clone of the selection. The loss quantity goes into physicalStock, the reason key
     * into lossComment, and the selected date into createdDate. If cloning fails, nothing is added
     * and the form is kept.
     */
    private void addLossEntry() {
       ReconciliationEntity reconciliation = null;
        try {
            reconciliation = (ReconciliationEntity) selectedReconciliation.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if(reconciliation==null) return;
       reconciliation.setLossComment(lossReason);
       reconciliation.setPhysicalStock(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), quantityInput.getText().toString().trim(), 12));
       reconciliation.setCreatedDate(selectedDate);
       reconciliation.setComment(commentText.getText().toString());
       reconciliation.setType(88);

        pendingLosses.add(reconciliation);

        // Recording the date lets the next dropdown rebuild hide this product for the chosen day.
        datesByProductKey.put(reconciliation.getUniqueKeyProductEntity(), selectedDate);

        lossAdapter.notifyDataSetChanged();
        clearForm();
    }

    /**
     * Restores the search field after an add or a date change; setting its text to "" also
     * triggers resetSelectionIfUnmatched before the selection is cleared here.
     */
    private void clearForm() {
        reasonInput.setText("");
        quantityInput.setText("");
        commentText.setText("");
        productDetailLayout.setVisibility(View.GONE);
        productInput.setVisibility(View.VISIBLE);
        productInput.setText("");
        selectedReconciliation = null;
    }

    /**
     * The quantity shows as the double plus its unit, so 3.0 and "kg" display as "3.0 kg". Fields
     * are disabled and the add area is hidden, leaving only the date and Save active.
     */
    private void lockFieldsForUpdate() {
        if (selectedReconciliation != null) {
            // A loss entry keeps the quantity lost in physicalStock (addLossEntry).
            double lossQuantity = selectedReconciliation.getPhysicalStock();
            productInput.setFocusable(false);
            reasonInput.setFocusable(false);
            quantityInput.setFocusable(false);
            commentText.setFocusable(false);

            productInput.setText(selectedReconciliation.getProductName());
            quantityInput.setText(lossQuantity+ " "+selectedReconciliation.getStockUnit());
            reasonInput.setText(Utils.getDamageReasonName(this,selectedReconciliation.getLossComment()));
            commentText.setText(selectedReconciliation.getComment());
            inputLayout.setHint(R.string.damaged_reason_hint);
            saveButton.setText(getString(R.string.update));
        }
        productInput.setEnabled(false);
        quantityInput.setEnabled(false);
        reasonInput.setEnabled(false);
        commentText.setEnabled(false);
        saveLayout.setVisibility(View.GONE);
    }

    /**
     * Returns an empty string when no device setting is loaded, because the display format comes
     * from that setting.
     */
    private String formatDate(Date date) {
        if (Utils.isObjNotNull(deviceSetting)) {
            return DateUtil.convertDateToStringForDisplay(
                    DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
        }
        return "";
    }

    /**
     * Replaces the list reference rather than copying it, then filters it in setupProductDropdown.
     */
    private void onProductsLoaded(ArrayList<ReconciliationEntity> entities) {
        this.products = entities;
        setupProductDropdown();
    }

    /**
     * Opening the dropdown on both focus and click lets a non-focusable field still show its
     * choices when tapped.
     */
    void setupReasonDropdown()
    {
        DamageReasonAdapter adapter =new DamageReasonAdapter(this, damageReasons);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonInput.setAdapter(adapter);

        reasonInput.setOnItemClickListener((adapterView, view, i, l) -> onDamageReasonSelected(adapterView, view, i, l));
        reasonInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                reasonInput.showDropDown();
            }
        });

        reasonInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reasonInput.showDropDown();
            }
        });

    }

    /**
     * Drops the pending row and its date key, then reloads for the same date so the product can
     * reappear in the dropdown.
     */
    @Override
    public void onPayloadReceived(int index, Object payload) {
        pendingLosses.remove(index);
        datesByProductKey.remove(((ReconciliationEntity) payload).getUniqueKeyProductEntity());
        lossAdapter.notifyDataSetChanged();
        viewModel.startLoading(selectedDate);
    }

    @Override
    public void onSelect(int actionCode) {

    }

    @Override
    public void onReset() {
        finish();
    }

    /**
     * Adding validates first and then reloads, so the dropdown filter takes effect. For the date
     * picker, update mode uses the current selectedDate as the lower bound, while normal mode uses
     * the bookkeeping start; the upper bound is the later of now and that start. On Save, update
     * mode appends the selected entry, and an empty pending list saves nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reason_spinner_layout) {
            spinner.performClick();
        } else if (view.getId() == R.id.add_layout) {
            Utils.shouldClickButton(view);
            if (validateInput()) {
                addLossEntry();
                viewModel.startLoading(selectedDate);
            }
        } else if (view.getId() == R.id.date_picker_layout) {
            DatePickerFragment picker = new DatePickerFragment();
            if (updateDateOnly) {

                picker.setDateRange(dateText.getText().toString(),
                        DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                        selectedDate,
                        DateUtil.getMaxDate(Calendar.getInstance().getTime(), deviceSetting.getBookKeepingStartInDate()),
                        this
                );

            } else {
                picker.setDateRange(dateText.getText().toString(),
                        DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
                        deviceSetting.getBookKeepingStartInDate(),
                        DateUtil.getMaxDate(Calendar.getInstance().getTime(), deviceSetting.getBookKeepingStartInDate()),
                        this);
            }
            picker.show(getSupportFragmentManager(), "DatePickerDialog");
        } else if (view.getId() == R.id.save_button) {
            Utils.shouldClickButton(view);

            if(updateDateOnly){
                pendingLosses.add(selectedReconciliation);
            }

            if (pendingLosses.isEmpty()) return;

            viewModel.saveAsync(pendingLosses);
        } else if (view.getId() == R.id.radius_two_cancel_button) {
            // Only the views are swapped; selectedReconciliation is left as it was.
            productDetailLayout.setVisibility(View.GONE);
            productInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views, view model, device setting and reason list are all set up before the loading-status
     * observer is attached, because init reads each of them once the first status arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_inventory_v2);

        generateIds();
        setupClickListeners();
        setUpToolbar();

        viewModel = new ViewModelProvider(this)
                .get(ReconciliationViewModel3.class);
        viewModel.setListener(this);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        damageReasons = getResources().getStringArray(R.array.damageReason);

        viewModel.getLoadingStatus().observe(this, initObserver);

    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();

        // Clearing first zeroes the time fields, so selectedDate is midnight of the picked day;
        // the month arrives zero-based, as DatePicker supplies it.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        selectedDate = calendar.getTime();

        // When today is before the bookkeeping start, the date is replaced by DateUtil.getMinDate
        // of the picked day and that start.
        if (Calendar.getInstance().getTime().before(deviceSetting.getBookKeepingStartInDate())) {
            selectedDate = DateUtil.getMinDate(calendar.getTime(), deviceSetting.getBookKeepingStartInDate());
        }
        dateText.setText(formatDate(
                selectedDate));
        viewModel.setReconciliationDate(selectedDate);
       viewModel.startLoading(selectedDate);
       // Outside update mode the form is cleared, which drops any half-entered item after the date
       // changes.
       if(!updateDateOnly)
        clearForm();
    }

    @Override
    public void onRemove(int index) {

    }

    /**
     * The dialog's text is stored as the reason key itself, and reasonInput shows its looked-up
     * display name.
     */
    @Override
    public void onTextSubmitted(String text) {
        reasonInput.setText(Utils.getDamageReasonName(this,text));
        lossReason=text;
    }
}
