/*
 * Hosts one step fragment, chosen by the transaction type in the data extra, below a header
 * showing the transaction date and format number; both values are held in PaymentViewModel. With a
 * uniqueLedgerId extra, the screen loads the date and number from the view model's saved tax
 * transaction. Without it, the screen builds a default number from the FormatNoEntity fields for
 * the type and takes a date from DateUtil.getValidatedDate. Tapping the number opens a one-time
 * number dialog when the view model is ready, and otherwise a TransactionSettingTypeDialog whose
 * callbacks open either that dialog or one that edits the stored prefix and number. A date or
 * number already held by the view model is reused instead of being reloaded.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.FormatNoDialog;

import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.dialogs.DatePickerFragment2;

import app.invoice2.TransferFragment;
import app.invoice2.AccountBalancesFragment;
import app.invoice2.AccountEntryFragment2;
import app.invoice2.TaxFragment;

import app.viewmodel.PaymentViewModel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.LifecycleListener;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class TaxEntryActivity extends EdgeToEdgeActivity implements LifecycleListener, DatePickerDialog.OnDateSetListener, com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface, TransactionSettingTypeDialog.TransactionNoTypeClick, FormatNoDialog.SaveCallback {
    private static final String TAG = "TaxEntryActivity";

    Toolbar toolbar;

    TextView dateText;

    TextView formatNoText;

    LinearLayout formatNoLayout;

    RelativeLayout parentContainer;

    private PaymentViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Set from the data extra, or 10 if that extra is present but not an int. Without the extra it
     * stays 0, so no step fragment is shown and no default number is filled.
     */
    private int transactionType = 0;

    private void generateIds() {
         toolbar = (Toolbar) findViewById(2131299830);
         dateText = (TextView) findViewById(2131297157);
         formatNoText = (TextView) findViewById(2131297639);
         formatNoLayout = (LinearLayout) findViewById(2131297637);
    }

    /**
     * Types 8 to 11 each set their own title and step fragment. Any other type leaves the default
     * title and an empty container.
     */
    private void updateToolbarAndStep() {
        switch (transactionType) {
            case 8:
                toolbar.setTitle(getString(2131887077));
                showStepFragment(new TransferFragment());
                break;
            case 9:
                toolbar.setTitle(getString(2131888587));
                showStepFragment(new AccountEntryFragment2());
                break;
            case 10:
                toolbar.setTitle(getString(2131887409));
                showStepFragment(new AccountBalancesFragment());
                break;
            case 11:
                toolbar.setTitle(getString(2131889420));
                showStepFragment(new TaxFragment());
                break;
        }
    }

    private String formatDate(Date date) {
        // Returns an empty string when no device setting is loaded, since the display format comes
        // from that setting.
        if (Utils.isObjNotNull(deviceSetting))
            return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
        else
            return "";
    }

    /**
     * Must run after the view model has its FormatNoEntity and deviceSetting has been read. It
     * must also run before updateToolbarAndStep, which needs the transactionType set here.
     */
    private void loadInitialState() {
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            transactionType = getIntent().getIntExtra("data", 10);
        }
        if (intent.hasExtra("uniqueLedgerId")) {
            // Setting ready here makes the number field open the one-time dialog directly when
            // editing a saved transaction.
            viewModel.setReady(true);
            String uniqueLedgerId = intent.getStringExtra("uniqueLedgerId");
            // A date already in the view model means the state survived recreation, so the saved
            // transaction is not requested again.
            if (Utils.isObjNotNull(viewModel.getDate())) {
                dateText.setText(formatDate(viewModel.getDate()));
                formatNoText.setText(viewModel.getFormatNo());
            } else {
                viewModel.requestTaxTransaction(uniqueLedgerId);
                viewModel.getSavedTaxTransaction().observe(this, this::onTransactionLoaded);
            }
        } else {
            if (deviceSetting != null) {
                // A non-empty number already kept in the view model takes priority over the
                // default.
                if (Utils.isObjNotNull(viewModel.getFormatNo()) && !viewModel.getFormatNo().isEmpty()) {
                    formatNoText.setText(viewModel.getFormatNo());
                } else {
                    try {
                        // Any exception thrown while building the default is printed, and the
                        // number field is left unchanged.
                        applyDefaultFormatNo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (Utils.isObjNotNull(viewModel.getDate())) {
                dateText.setText(formatDate(viewModel.getDate()));
            } else {
                Date today = DateUtil.getValidatedDate(deviceSetting);
                viewModel.setDate(today);
                dateText.setText(formatDate(today));
            }
        }
    }

    private void onTransactionLoaded(TaxTransactionEntity taxTransactionEntity) {
        // A null delivery is ignored. Otherwise the view model and both header fields take the
        // saved date and number.
        if (taxTransactionEntity != null) {
            viewModel.setDate(taxTransactionEntity.getCreatedDate());
            viewModel.setFormatNo(taxTransactionEntity.getFormatNo());
            dateText.setText(formatDate(taxTransactionEntity.getCreatedDate()));
            formatNoText.setText(taxTransactionEntity.getFormatNo());
        }
    }

    private void onDateFieldClicked(View view) {
        showDatePicker();
    }

    private void onFormatFieldClicked(View view) {
        Utils.shouldClickButton(view);
        // isReady is set true in edit mode by loadInitialState. Otherwise the type dialog lets the
        // user choose between a one-time number and changing the stored format.
        if (viewModel.isReady()) {
            com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
            formatNoDialog.initialization(formatNoText.getText().toString().trim(), this);
            formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
        } else {
            TransactionSettingTypeDialog typeDialog = new TransactionSettingTypeDialog();
            typeDialog.initialization(this);
            typeDialog.show(getSupportFragmentManager(), "TransactionSettingTypeDialog");
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(2131099730), PorterDuff.Mode.SRC_ATOP);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showDatePicker() {
        DatePickerFragment2 datePicker = new DatePickerFragment2();
        // The picker starts from the date text currently shown and reports back through onDateSet.
        datePicker.initialize(dateText.getText().toString(), deviceSetting, this);
        datePicker.show(getSupportFragmentManager(), "DatePickerDialog");
    }

    /**
     * The default number is the type's stored prefix followed by its stored number; for example,
     * prefix PR- with number 12 gives PR-12. Type 11 gets an empty number, and other types leave
     * both the view model and the field untouched.
     */
    private void applyDefaultFormatNo() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNoEntity();
        switch (transactionType) {
            case 8:
                viewModel.setFormatNo(formatNoEntity.getPaymentReceiveFormatName() + formatNoEntity.getPaymentReceiveFormatNo());
                formatNoText.setText(viewModel.getFormatNo());
                break;
            case 9:
                viewModel.setFormatNo(formatNoEntity.getPaymentGivenFormatName() + formatNoEntity.getPaymentGivenFormatNo());
                formatNoText.setText(viewModel.getFormatNo());
                break;
            case 10:
                viewModel.setFormatNo(formatNoEntity.getInputCreditPurchaseFormatName() + formatNoEntity.getInputCreditPurchaseFormatNo());
                formatNoText.setText(viewModel.getFormatNo());
                break;
            case 11:
                viewModel.setFormatNo("");
                formatNoText.setText(viewModel.getFormatNo());
                break;
        }
    }

    private void showStepFragment(androidx.fragment.app.Fragment fragment) {
        // Replacing fragments in one container under one tag keeps a single step fragment showing.
        // commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(2131298658, fragment, "SalesStepOneFragment").commit();
    }

    @Override
    public void onOneTimeTransactionNoChange(String formatPrefix, long formatNo) {
        // Changes only this transaction's number and clears the saved flag. Unlike onFormatSaved,
        // the stored FormatNoEntity fields stay as they were.
        viewModel.setSaved(false);
        viewModel.setFormatNo(formatPrefix.concat(String.valueOf(formatNo)));
        formatNoText.setText(formatPrefix.concat(String.valueOf(formatNo)));
    }

    @Override
    public void onFormatSaved(String formatPrefix, long formatNo, int formatType) {
        // Writes the new prefix and number into the FormatNoEntity fields for the type, with type
        // 11 sharing type 8's fields. Other types skip that step, and every type then shows the
        // combined prefix and number.
        switch (transactionType) {
            case 8:
            case 11:
                viewModel.getFormatNoEntity().setPaymentReceiveFormatName(formatPrefix);
                viewModel.getFormatNoEntity().setPaymentReceiveFormatNo(formatNo);
                break;
            case 9:
                viewModel.getFormatNoEntity().setPaymentGivenFormatName(formatPrefix);
                viewModel.getFormatNoEntity().setPaymentGivenFormatNo(formatNo);
                break;
            case 10:
                viewModel.getFormatNoEntity().setInputCreditPurchaseFormatName(formatPrefix);
                viewModel.getFormatNoEntity().setInputCreditPurchaseFormatNo(formatNo);
                break;
        }
        viewModel.setSaved(false);
        viewModel.setFormatNo(formatPrefix.concat(String.valueOf(formatNo)));
        formatNoText.setText(formatPrefix.concat(String.valueOf(formatNo)));
    }

    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        formatNoDialog.initialization(formatNoText.getText().toString().trim(), this);
        formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onSelect(int stringId) {
        Utils.showToastMsg(this, this.getString(stringId));
    }

    @Override
    public void onReset() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493058);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setView(this);
        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
        viewModel.setFormatNoEntity(formatNoEntity);
        // Runs before updateToolbarAndStep because it sets transactionType from the intent.
        loadInitialState();
        updateToolbarAndStep();
        // finish only schedules closing, so the listeners below are still attached when there is
        // no device setting.
        if (deviceSetting == null) {
            finish();
        }
        dateText.setOnClickListener(view -> onDateFieldClicked(view));
        formatNoLayout.setOnClickListener(view -> onFormatFieldClicked(view));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the stored date is midnight of the chosen day in the
        // default time zone. The month is zero-based, as DatePicker reports it.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setDate(calendar.getTime());
        dateText.setText(formatDate(calendar.getTime()));
    }

    @Override
    public void onRemove(int index) {
    }

    @Override
    public void resetTransactionSetting() {
        // Presets the reset dialog with the type's stored prefix and number, with type 11 again
        // using type 8's fields. For any other type the dialog is shown without configure. This
        // activity is passed as the dialog's callback.
        FormatNoEntity formatNoEntity = viewModel.getFormatNoEntity();
        FormatNoDialog formatDialog = new FormatNoDialog();
        switch (transactionType) {
            case 8:
            case 11:
                formatDialog.configure(formatNoEntity.getPaymentReceiveFormatName(), formatNoEntity.getPaymentReceiveFormatNo(), 5, 0, true, this);
                break;
            case 9:
                formatDialog.configure(formatNoEntity.getPaymentGivenFormatName(), formatNoEntity.getPaymentGivenFormatNo(), 6, 0, true, this);
                break;
            case 10:
                formatDialog.configure(formatNoEntity.getInputCreditPurchaseFormatName(), formatNoEntity.getInputCreditPurchaseFormatNo(), 12, 0, true, this);
                break;
        }
        formatDialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }
}
