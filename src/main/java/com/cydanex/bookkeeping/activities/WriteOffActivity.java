/*
 * Records a write-off amount against the client passed in the launching intent. onCreate binds the
 * views, reads the payment mode and client from intent extras, and creates a
 * ManualPaymentReceiveViewModel. That view model is the shared state: it holds the client, payment
 * type, format entity, narration, date and typed amount, and the save button hands them over
 * through viewModel.save(). The date and format-number labels open dialogs whose results come back
 * through the listener methods here, which update both the view model and the visible text. Most
 * setup runs only when device settings exist, and any exception during setup is sent to
 * Crashlytics instead of closing the screen.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import app.listeners.NavigationActions;
import app.viewmodel.ManualPaymentReceiveViewModel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Implements several dialog and navigation listener interfaces so that each dialog it opens can
 * pass this activity back as its callback target.
 */
public class WriteOffActivity extends EdgeToEdgeActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface, TransactionSettingTypeDialog.TransactionNoTypeClick, FormatNoDialog.SaveCallback, NavigationActions {
    private static final String TAG = WriteOffActivity.class.getSimpleName();

    Toolbar toolbar;
    TextView dateText;
    DecimalEditText amountInput;
    TextView headerText;
    TextView currencySymbolText;
    TextView formatNoText;
    Button saveButton;
    TextView orgNameText;
    TextView amountLabel;
    TextView absValueText;
    TextView labelText;
    TextView amountText;
    TextView clientTypeTv;
    ClientEntity client;
    /**
     * Read from the "payment_mode" extra, defaulting to
     * ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT, and passed to the view model as its
     * payment type.
     */
    int paymentMode;
    ManualPaymentReceiveViewModel viewModel;
    DeviceSettingEntity deviceSettings;
    /**
     * Stays "." unless onCreate derives a separator from the device currency format; the amount
     * watcher uses it to treat a lone separator as zero.
     */
    private String decimalSeparator = ".";

    /**
     * Must run before setClickListeners and before anything in onCreate touches a view, or those
     * fields are still null.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        dateText = findViewById(R.id.date);
        amountInput = findViewById(R.id.amount);
        headerText = findViewById(R.id.heading);
        currencySymbolText = findViewById(R.id.currency_sign);
        formatNoText = findViewById(R.id.format_no);
        saveButton = findViewById(R.id.save_btn);
        orgNameText = findViewById(R.id.org_name);
        amountLabel = findViewById(R.id.amount_label);
        absValueText = findViewById(R.id.abs_value_text);
        labelText = findViewById(R.id.label_text);
        amountText = findViewById(R.id.amount_text);
    }

    private void setClickListeners() {
        dateText.setOnClickListener(this);
        formatNoText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Keeps a date the view model already holds, such as one kept by ViewModelProvider across
     * recreation; otherwise it stores the validated default so the shown date and the saved date
     * match.
     */
    private void updateDate() {
        Date date = viewModel.getDate();
        if (Utils.isObjNotNull(date)) {
            dateText.setText(Utils.getDateText(deviceSettings, date));
        } else {
            Date validatedDate = DateUtil.getValidatedDate(deviceSettings);
            dateText.setText(Utils.getDateText(deviceSettings, validatedDate));
            viewModel.setDate(validatedDate);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // Throws NullPointerException when there is no action bar; because onCreate calls this
        // inside its try, the rest of the setup would then be skipped.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Applies a one-off number: it sets the skip flag and narration but leaves the stored format
     * entity unchanged, so the number is not kept as the new format.
     */
    @Override
    public void onOneTimeTransactionNoChange(String str, long formatNo) {
        viewModel.setSkipFormatNo(true);
        viewModel.setNarration(str + formatNo);
        formatNoText.setText(str + formatNo);
    }

    /**
     * Writes the saved name and number into the view model's format entity and clears the skip
     * flag, e.g. name "WO" and number 7 give the narration "WO7".
     */
    @Override
    public void onFormatSaved(String str, long formatNo, int resetFormatCycle) {
        viewModel.getFormatNo().setWriteOffFormatName(str);
        viewModel.getFormatNo().setWriteOffFormatNo(formatNo);
        viewModel.setSkipFormatNo(false);
        viewModel.setNarration(str + formatNo);
        formatNoText.setText(str + formatNo);
    }

    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog dialogFragment = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        dialogFragment.initialization(formatNoText.getText().toString().trim(), this);
        dialogFragment.show(getSupportFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onOpenUrl(String url) {

    }

    /**
     * Treats the tab value as a string resource id and only shows it as a toast.
     */
    @Override
    public void onTabSelected(int tab) {
        Utils.showToastMsg(this, getString(tab));
    }

    /**
     * Returns RESULT_OK with an empty intent and closes the screen.
     */
    @Override
    public void onHome() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * Each branch calls Utils.shouldClickButton first. The date picker is seeded with the current
     * label text and reports back through onDateSet. Saving is delegated entirely to the view
     * model, which holds this activity through setView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date:
                Utils.shouldClickButton(v);
                DatePickerFragment2 mDatePicker = new DatePickerFragment2();
                mDatePicker.initialize(dateText.getText().toString(), deviceSettings, this);
                mDatePicker.show(getSupportFragmentManager(), "TransactionalDatePickerDialog");
                break;
            case R.id.format_no:
                Utils.shouldClickButton(v);
                TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                dialog.initialization(this);
                dialog.show(getSupportFragmentManager(), "TransactionSettingTypeDialog");
                break;
            case R.id.save_btn:
                Utils.shouldClickButton(v);
                viewModel.save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off);

        // Views and click listeners are set up outside the try block, so the buttons are wired
        // even if later setup throws.
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        try {
            setUpToolbar();
            paymentMode = getIntent().getIntExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT);
            // If this extra is missing, getClient().getOrgName() throws; the catch below records
            // it and every later setup step is skipped.
            client = (ClientEntity) getIntent().getSerializableExtra("client_entity");
            deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
            viewModel = new ViewModelProvider(this).get(ManualPaymentReceiveViewModel.class);
            viewModel.setView(this);
            // The client must be set before the org-name lookup that follows.
            viewModel.setClient(client);
            viewModel.setPaymentType(paymentMode);
            if (Utils.isStringNotNull(viewModel.getClient().getOrgName())) {
                orgNameText.setText(viewModel.getClient().getOrgName());
            }
            amountLabel.setText(getString(R.string.write_off_amount));
            // Currency, format number, date, balance and amount handling are all set up only
            // inside this check; with no device settings the screen shows none of them.
            if (Utils.isObjNotNull(deviceSettings)) {
                currencySymbolText.setText(deviceSettings.getCurrencySymbol());
                decimalSeparator = Utils.getdecimalSeparator(deviceSettings.getCurrencyFormat());
                FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
                viewModel.setFormatNo(formatNoEntity);
                // The narration is the write-off format name joined to its counter, or empty when
                // the app has no format entity.
                if (formatNoEntity != null)
                    viewModel.setNarration(formatNoEntity.getWriteOffFormatName() + formatNoEntity.getWriteOffFormatNo());
                else
                    viewModel.setNarration("");
                formatNoText.setText(viewModel.getNarration());
                updateDate();

                // Starts the balance load. The observer then shows the signed balance from
                // getBalance() next to its magnitude, e.g. -250 shows as -250 and as 250.
                viewModel.loadBalance();
                absValueText.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
                amountText.setVisibility(View.VISIBLE);
                viewModel.getBalanceLiveData().observe(this, new Observer<Double>() {
                    @Override
                    public void onChanged(Double value) {
                        labelText.setText(getString(R.string.net_balances)+" ("+getString(R.string.osp)+")");
                        amountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), viewModel.getBalance(), false));
                        absValueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), Math.abs(value), false));
                    }
                });

                // Limits the characters the keyboard can enter to the digit set that the device
                // settings allow.
                amountInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSettings)));
                amountInput.addTextChangedListener(new TextWatcher() {
                    // Holds the text as it was before each edit, so the validator can compare the
                    // new text with the old.
                    String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // A non-null result is a corrected string. Setting it fires this watcher
                        // again, and that pass then reaches the branches below; the cursor is
                        // moved to the end.
                        String validInput = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                        if (validInput != null) {
                            amountInput.setText(validInput);
                            amountInput.setSelection(validInput.length());
                        } else if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                            viewModel.setAmount(0.0);
                        } else {
                            viewModel.setAmount(Utils.convertStringToDouble(deviceSettings.getCurrencyFormat(), s.toString(), 11));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        } catch (Exception e) {
            // Records any setup failure; the activity stays open with whatever was set up before
            // the exception.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * clear() zeroes every field, including the time, so the stored date is midnight of the chosen
     * day. The month arrives zero-based from DatePicker, which matches Calendar.MONTH.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setDate(c.getTime());
        dateText.setText(Utils.getDateText(deviceSettings, c.getTime()));
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Does nothing without a format entity. Otherwise it opens app.dialogs.FormatNoDialog with the
     * current write-off name and counter, and its save returns through onFormatSaved.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        if (formatNoEntity == null)
            return;
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.configure(formatNoEntity.getWriteOffFormatName(), formatNoEntity.getWriteOffFormatNo(),
                23, 0, true, this);
        formatNoDialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }
}
