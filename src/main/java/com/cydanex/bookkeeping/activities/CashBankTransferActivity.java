/*
 * Runs the form for creating or editing a transfer between two cash or bank accounts. User input
 * flows into BankCashTransferViewModel through text watchers, dialog callbacks and activity
 * results, and the view model saves or deletes and reports back through onFinished and
 * showMessage. The device-setting observer drives setup: on each emission it refreshes the decimal
 * separator and the image section, then reruns initFormDefaults. That method fills the number and
 * date and, when the intent has an edit extra, loads the stored transfer. In edit mode, account
 * and attachment lookups run on a background thread before the fields are filled on the main
 * thread.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.viewmodel.BankCashTransferViewModel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CashBankTransferActivity extends EdgeToEdgeActivity implements
        DatePickerDialog.OnDateSetListener,
        BankCashTransferViewModel.ViewCallback,
        TransactionSettingTypeDialog.TransactionNoTypeClick,
        com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface,
        FormatNoDialog.SaveCallback, View.OnClickListener {

    private static final String TAG = "CashBankTransferActivity";
    androidx.appcompat.widget.Toolbar toolbar;
    TextView dateText;
    TextView fromAccountText;
    TextView toAccountText;
    TextView actionButton;
    DecimalEditText amountEdit;
    EditText narrationEdit;
    LinearLayout deleteLayout;
    TextView attachmentCountText;
    TextView formatNoText;
    LinearLayout imagesLayout;

    /**
     * Defaults to "." until a device setting arrives; the amount watcher uses it to treat an input
     * of only the separator as zero.
     */
    private String decimalSeparator = ".";
    /**
     * Filled from the database in edit mode or from the attachment screen's result, and counted
     * for the badge. It is created as an ArrayList and only ever cleared and refilled, so the cast
     * in onClick holds.
     */
    private List<AttachmentEntity> attachments = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;
    private BankCashTransferViewModel viewModel;
    private long organisationId;
    private AccountingAppDatabase database;
    private Context context;
    /**
     * Kept here as well as in the view model so picker results can compare account ids. The credit
     * account is the "from" side and the debit account is the "to" side.
     */
    private AccountsEntity debitAccount, creditAccount;
    /**
     * When true, onFinished opens the transfer list before closing this screen.
     */
    private boolean fromDashboard = false;

    /**
     * Runs on every emission, so defaults, and in edit mode the stored transfer, are applied again
     * whenever the device setting changes.
     */
    private final Observer<DeviceSettingEntity> deviceSettingObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity deviceSettings) {
            deviceSetting = deviceSettings;
            if (deviceSetting != null) {
                decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
            }
            updateImageVisibility();
            initFormDefaults();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_cash_transfer);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(TAG);
        // Falls back to 0 when no organisation id is stored.
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        setUpToolbar();
        createObj();
        viewModel = new ViewModelProvider(this).get(BankCashTransferViewModel.class);
        // Registers this activity as the view model's callback target before any save or delete
        // can run.
        viewModel.setView(this);
        viewModel.getDeviceSetting().observe(this, deviceSettingObserver);
        // Read synchronously so setupTextWatchers can build the amount key listener before the
        // observer first fires.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setContext(this);
        // Must run after the view model is created, because the watchers write into it.
        setupTextWatchers();
    }

    private void createObj() {
        database = AccountingAppDatabase.getInstance(this);
        context = this;
        fromDashboard = getIntent().getBooleanExtra("fromDashboardCreateNewButton", false);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        dateText = findViewById(R.id.dateText);
        fromAccountText = findViewById(R.id.fromAccountText);
        toAccountText = findViewById(R.id.toAccountText);
        actionButton = findViewById(R.id.actionButton);
        amountEdit = findViewById(R.id.amountEdit);
        narrationEdit = findViewById(R.id.narrationEdit);
        deleteLayout = findViewById(R.id.deleteLayout);
        attachmentCountText = findViewById(R.id.attachmentCountText);
        formatNoText = findViewById(R.id.formatNoText);
        imagesLayout = findViewById(R.id.imagesLayout);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationBack);
        Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }

    private void setClickListeners() {
        findViewById(R.id.fromAccountLayout).setOnClickListener(this);
        findViewById(R.id.toAccountLayout).setOnClickListener(this);
        findViewById(R.id.cancelImage).setOnClickListener(this);
        findViewById(R.id.attachmentLayout).setOnClickListener(this);
        findViewById(R.id.formatNoLayout).setOnClickListener(this);
        actionButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Utils.shouldClickButton(view);
        // Dispatches every click registered in setClickListeners by view id.
        switch (view.getId()) {
            case R.id.dateText:
                showDatePickerDialog();
                break;

            case R.id.formatNoLayout:
                Utils.shouldClickButton(view);
                // An existing transfer only has its number text edited, while a new one first
                // picks a numbering type. Results come back through onOneTimeTransactionNoChange or
                // onFormatSaved.
                if (viewModel.isEditMode()) {
                    com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    dialog.initialization(formatNoText.getText().toString().trim(), this);
                    dialog.show(getSupportFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                    dialog.initialization(this);
                    dialog.show(getSupportFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;

            case R.id.cancelImage:
                finish();
                break;

            case R.id.deleteLayout:
                showDiscardDialog();
                break;

            case R.id.fromAccountLayout:
                // Result code 222 is handled in onActivityResult as the credit side, shown in the
                // "from" field.
                Intent intent = new Intent(this, AccountSelectionActivity.class);
                intent.putExtra(AccountSelectionActivity.ACCOUNT_TYPE_KEY, 117);
                startActivityForResult(intent, 222);
                break;

            case R.id.toAccountLayout:
                // Result code 333 is handled as the debit side, shown in the "to" field.
                intent = new Intent(this, AccountSelectionActivity.class);
                intent.putExtra(AccountSelectionActivity.ACCOUNT_TYPE_KEY, 117);
                startActivityForResult(intent, 333);
                break;

            case R.id.attachmentLayout:
                intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("AttachmentList", (ArrayList<AttachmentEntity>) attachments);
                startActivityForResult(intent, Constance.ATTACHMENT_REQUEST);
                break;

            case R.id.actionButton:
                // Validation and persistence are left to the view model, which reports the outcome
                // through showMessage or onFinished.
                viewModel.save();
                break;
        }
    }

    /**
     * Parses the JSON visibility string with Gson. When the setting is missing or blank, or the
     * JSON parses to null, the images section is left as it is.
     */
    private void updateImageVisibility() {
        if (deviceSetting != null && deviceSetting.getFieldVisibility() != null && !deviceSetting.getFieldVisibility().isEmpty()) {
            Gson gson = new Gson();
            FieldVisibilityEntity loadedFieldEntity = gson.fromJson(deviceSetting.getFieldVisibility(), FieldVisibilityEntity.class);
            if (loadedFieldEntity != null) {
                if (loadedFieldEntity.getShowImages()) {
                    imagesLayout.setVisibility(View.VISIBLE);
                } else {
                    imagesLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showDatePickerDialog() {
        DatePickerFragment2 dialog = new DatePickerFragment2();
        dialog.initialize(dateText.getText().toString(), deviceSetting, this);
        dialog.show(getSupportFragmentManager(), "DatePickerDialog");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the result is local midnight of the picked
        // day. The month is zero-based as given by the picker, so year 2023, month 0, day 5
        // becomes January 5.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // The view model holds the Date; the text view only shows it in the device's date format.
        viewModel.setDate(calendar.getTime());
        dateText.setText(formatDateForDisplay(calendar.getTime()));
    }

    private String formatDateForDisplay(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
    }

    /**
     * Takes the default number from the application's FormatNoEntity as name plus number, so a
     * name "TR-" with number 5 gives "TR-5". Any exception is printed, and the remaining steps are
     * skipped.
     */
    private void initFormDefaults() {
        try {
            FormatNoEntity formatNo = AccountingApplication.getInstance().getFormatNo();
            if (formatNo != null) {
                viewModel.setFormatNo(formatNo);
                formatNoText.setText(formatNo.getTransferFormatName() + formatNo.getTransferFormatNo());
                viewModel.setTransactionNo(formatNo.getTransferFormatName() + formatNo.getTransferFormatNo());
            }

            // Keeping a date already in the view model preserves the user's pick when the observer
            // fires again.
            if (Utils.isObjNotNull(viewModel.getDate())) {
                dateText.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), viewModel.getDate()));
            } else {
                Date currentDate = DateUtil.getValidatedDate(deviceSetting);
                viewModel.setDate(currentDate);
                dateText.setText(formatDisplayDate(currentDate));
            }

            // Only the presence of the extra is checked, not its value.
            if (getIntent().hasExtra("edit_mode")) {
                actionButton.setText(R.string.update_document);
                deleteLayout.setVisibility(View.VISIBLE);

                BankCashTransferEntity transfer = (BankCashTransferEntity) getIntent().getSerializableExtra("data");

                // Edit mode also changes what tapping the number field opens.
                viewModel.setEditMode(true);
                viewModel.setTransfer(transfer);

                if (transfer != null) {
                    populateEditFields(transfer);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private String formatDisplayDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(
                DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
    }

    private void setupTextWatchers() {
        // The key listener limits which characters can be typed; the watcher below then checks the
        // shape of the number.
        amountEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        amountEdit.addTextChangedListener(new TextWatcher() {
            // Captured before each change so getValidArgumentsToEnter can compare the new text
            // with the old.
            String previousText = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result replaces the field text and moves the cursor to the end. That
                // setText runs this watcher again with the replacement.
                String modifiedText = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (modifiedText != null) {
                    amountEdit.setText(modifiedText);
                    amountEdit.setSelection(modifiedText.length());
                } else if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                    viewModel.setAmount("0");
                } else {
                    viewModel.setAmount(s.toString());
                }
            }
        });

        narrationEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setNarration(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void populateEditFields(BankCashTransferEntity transfer) {
        // The database lookups run off the main thread. The amount and narration set just below
        // also go through their text watchers into the view model.
        new Thread(() -> loadTransferDetails(transfer)).start();

        amountEdit.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), transfer.getAmount(), 11));
        dateText.setText(formatDisplayDate(transfer.getCreatedDate()));
        narrationEdit.setText(transfer.getNarration());
    }

    /**
     * Runs on the background thread. It resolves both accounts by their unique keys and loads
     * attachments by the transfer's key. Those attachments are handed to the view model as both
     * its saved and removed lists before the display work is posted back.
     */
    private void loadTransferDetails(BankCashTransferEntity transfer) {
        creditAccount = database.accountsDao().getAccountEntityByAccountUniqueKey(transfer.getUniqueKeyFKAccountKeyCR());
        debitAccount = database.accountsDao().getAccountEntityByAccountUniqueKey(transfer.getUniqueKeyFKAccountKeyDR());

        List<AttachmentEntity> fetchedAttachments = database.attachmentDao().getAttachmentListByUniqueFKeyHolder(transfer.getUniqueKeyBankCashTransferEntity());

        if (Utils.isObjNotNull(fetchedAttachments)) {
            attachments.clear();
            attachments.addAll(fetchedAttachments);
            viewModel.setSavedAttachments(fetchedAttachments);
            viewModel.setRemovedAttachments(fetchedAttachments);
        }

        viewModel.setDrAccount(debitAccount);
        viewModel.setCrAccount(creditAccount);

        // Views may only be touched on the main thread, so the display step is posted there.
        runOnUiThread(() -> showTransferDetails(transfer));
    }

    private void showTransferDetails(BankCashTransferEntity transfer) {
        // The stored number replaces the default that initFormDefaults set from the application's
        // format.
        viewModel.setTransactionNo(transfer.getFormatNo());
        formatNoText.setText(transfer.getFormatNo());
        viewModel.setDate(transfer.getCreatedDate());

        if (Utils.isObjNotNull(creditAccount) && Utils.isStringNotNull(creditAccount.getNameOfAccount())) {
            fromAccountText.setText(Utils.getAccountName(this, creditAccount.getNameOfAccount()));
        }

        if (Utils.isObjNotNull(debitAccount) && Utils.isStringNotNull(debitAccount.getNameOfAccount())) {
            toAccountText.setText(Utils.getAccountName(this, debitAccount.getNameOfAccount()));
        }

        // The badge is only shown when at least one attachment was found.
        if (Utils.isObjNotNull(attachments) && attachments.size() > 0) {
            attachmentCountText.setVisibility(View.VISIBLE);
            attachmentCountText.setText(String.valueOf(attachments.size()));
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Only "Yes" deletes, through the view
     * model.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(getString(R.string.discard_alert));

        builder.setPositiveButton("Yes", (dialog, which) -> onDiscardConfirmed(dialog, which));
        builder.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which));

        builder.show();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        viewModel.delete();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onOneTimeTransactionNoChange(String format, long startingNo) {
        viewModel.setSkipFormatNoIncrement(true);
        viewModel.setTransactionNo(format.concat(String.valueOf(startingNo)));
        formatNoText.setText(format.concat(String.valueOf(startingNo)));
    }

    @Override
    public void onFormatSaved(String prefix, long startingNo, int noOfDigits) {
        viewModel.getFormatNo().setTransferFormatName(prefix);
        viewModel.getFormatNo().setTransferFormatNo(startingNo);
        viewModel.setSkipFormatNoIncrement(false);

        String fullTransactionNo = prefix.concat(String.valueOf(startingNo));
        viewModel.setTransactionNo(fullTransactionNo);
        formatNoText.setText(fullTransactionNo);
    }

    @Override
    public void resetTransactionSetting() {
        // Prefills the reset dialog with the current transfer prefix and number from the view
        // model's format.
        FormatNoEntity formatNo = viewModel.getFormatNo();

        FormatNoDialog dialog = new FormatNoDialog();
        dialog.configure(
                formatNo.getTransferFormatName(),
                formatNo.getTransferFormatNo(),
                10,
                0,
                true,
                this
        );
        dialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        dialog.initialization(formatNoText.getText().toString().trim(), this);
        dialog.show(getSupportFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onFinished() {
        if (fromDashboard) {
            Intent intent = new Intent(this, CashBankTransferListActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void showMessage(String message) {
        Utils.showToastMsg(context, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result without data is ignored for every request code.
        if (intent != null) {
            if (requestCode == 222) {
                if (resultCode == RESULT_OK) {
                    AccountsEntity account = (AccountsEntity) intent.getSerializableExtra("data");
                    // Once the debit side is chosen, picking an account with the same id is
                    // refused with a toast. Otherwise the pick becomes the credit account in both
                    // the activity and the view model.
                    if (Utils.isObjNotNull(debitAccount)) {
                        if (account != null) {
                            if (debitAccount.getAccountId() == account.getAccountId()) {
                                Utils.showToastMsg(context, getString(R.string.same_creditor_and_debitor));
                            } else {
                                creditAccount = account;
                                viewModel.setCrAccount(account);
                                fromAccountText.setText(creditAccount.getNameOfAccount());
                            }
                        }
                    } else {
                        creditAccount = account;
                        viewModel.setCrAccount(account);
                        fromAccountText.setText(creditAccount.getNameOfAccount());
                    }
                }
            } else if (requestCode == 333) {
                if (resultCode == RESULT_OK) {
                    AccountsEntity account = (AccountsEntity) intent.getSerializableExtra("data");
                    // Mirrors request 222 for the debit side, checking against the chosen credit
                    // account.
                    if (Utils.isObjNotNull(creditAccount)) {
                        if (account != null) {
                            if (creditAccount.getAccountId() == account.getAccountId()) {
                                Utils.showToastMsg(context, getString(R.string.same_creditor_and_debitor));
                            } else {
                                debitAccount = account;
                                viewModel.setDrAccount(account);
                                toAccountText.setText(debitAccount.getNameOfAccount());
                            }
                        }
                    } else {
                        debitAccount = account;
                        viewModel.setDrAccount(account);
                        toAccountText.setText(debitAccount.getNameOfAccount());
                    }
                }
            } else if (requestCode == Constance.ATTACHMENT_REQUEST) {
                // Replaces the whole attachment list with what the attachment screen returns and
                // shows its size. For example, two items show "2", and an empty list hides the
                // badge.
                if (resultCode == RESULT_OK) {
                    try {
                        attachmentCountText.setVisibility(View.VISIBLE);
                        if (Utils.isObjNotNull(intent)) {
                            ArrayList<AttachmentEntity> addAttachmentList = (ArrayList<AttachmentEntity>) intent.getSerializableExtra("AttachmentListAddUpdate");
                            if (Utils.isObjNotNull(addAttachmentList)) {
                                if (!Utils.isListNotNull((ArrayList) addAttachmentList)) {
                                    attachmentCountText.setVisibility(View.GONE);
                                }
                                attachmentCountText.setText(String.valueOf(addAttachmentList.size()));
                                attachments.clear();
                                attachments.addAll(addAttachmentList);
                                viewModel.setNewAttachments(addAttachmentList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
