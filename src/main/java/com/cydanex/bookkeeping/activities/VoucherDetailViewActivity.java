/*
 * Shows the debit and credit lines of one accounting voucher and lets the user edit or delete it.
 * onCreate binds the views and creates a LedgerDetailViewModel, observes its Dr/Cr list through
 * showLedgerDetails, and then readIntentExtras gives the view model the ledger key and starts the
 * load; onResume starts it again, so the list reloads after an editor closes. Edit runs
 * openVoucherEditor on a new thread: it looks up the record behind the ledger's type and then
 * launches the matching editor on the UI thread. When it finishes, the caller gets either a
 * "buttonCode" extra (large layout) or a "refresh"/"don't" action string.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.MessageDialogFragment;

import app.viewmodel.LedgerDetailViewModel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.LifecycleListener;
import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

import app.adapters.DrCrAdapter;

/**
 * The activity passes itself to the view model through setView in onCreate, so the
 * LifecycleListener callbacks below (onSelect, onReset, onRemove) are the ones it receives.
 */
public class VoucherDetailViewActivity extends EdgeToEdgeActivity implements View.OnClickListener, LifecycleObserver, LifecycleListener {
    public static final String logTag = VoucherDetailViewActivity.class.getSimpleName();
    TextView editButton, deleteButton;
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView remarksText, transactionNoText;

    LinearLayout remarksContainer;
    /**
     * Read from the "largeFlag" extra. When true, the sales and purchase editors start for result
     * 222 and back returns a buttonCode instead of the refresh action.
     */
    boolean isLargeLayout;
    private AccountingAppDatabase database;
    private DeviceSettingEntity deviceSettings;
    private LedgerDetailViewModel viewModel;

    /**
     * Set to true by either the edit or the delete click, before that action runs;
     * finishWithRefresh turns it into the result action string.
     */
    private boolean refreshNeeded = false;
    View remarksDivider;
    /**
     * Stays 0 unless an editor started for result 222 returns code 2 or 3; sent back to the caller
     * on back press in the large layout.
     */
    int buttonCode = 0;

    private void bindClickListeners() {
        editButton.setOnClickListener(this);

        deleteButton.setOnClickListener(this);
    }

    /**
     * Must run after generateIds and after the view model exists, because it writes to
     * transactionNoText and calls viewModel. Missing extras leave the fields at their defaults.
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("deviceSettingEntity")) {

                deviceSettings = (DeviceSettingEntity) getIntent().getSerializableExtra("deviceSettingEntity");
            }
            if (intent.hasExtra("largeFlag")) {

                isLargeLayout = getIntent().getBooleanExtra("largeFlag", false);
            }
            if (intent.hasExtra("transactionNo")) {

                String transactionsNo = intent.getStringExtra("transactionNo");

                if (transactionsNo != null) {


                    // Brackets are removed before display, e.g. "(12)" becomes "12". A ledger
                    // title loaded later in showLedgerDetails replaces this text.
                    transactionsNo = transactionsNo.replace("(", "");
                    transactionsNo = transactionsNo.replace(")", "");


                    transactionNoText.setText(transactionsNo);
                }
            }


            // This starts the first load. onResume calls startLedgerLoad again right after
            // onCreate, so a freshly opened screen asks for the load twice.
            if (intent.hasExtra("uniqueKeyLedger")) {

                String uniqueKeyLedger = intent.getStringExtra("uniqueKeyLedger");
                viewModel.setLedgerKey(uniqueKeyLedger);

                viewModel.startLedgerLoad();
            }

            // This only stores the parent key; no load is started from it here.
            if (intent.hasExtra("uniqueKeyPayment")) {

                String uniqueKeyPayment = intent.getStringExtra("uniqueKeyPayment");
                viewModel.setParentKey(uniqueKeyPayment);
            }

        }


    }

    /**
     * Ledger types 7 and 8 open here. Every capital editor receives isEditMode true together with
     * the transaction type and key read from the entity.
     */
    private void openCapitalTransactionPaymentEditor(CapitalTransactionEntity entity) {

        Intent intent = new Intent(this, CapitalTransactionPaymentActivity.class);
        intent.putExtra("isEditMode", true);
        intent.putExtra("transaction_type", entity.getCapitalTransactionType());
        intent.putExtra("uniqueKeyCapitalTransaction", entity.getUniqueKeyCapitalTransaction());

        startActivity(intent);
    }

    private void openCapitalCurrentAssetEditor(CapitalTransactionEntity entity) {

        Intent intent = new Intent(this, CapitalCurrentAssetActivity.class);
        intent.putExtra("isEditMode", true);
        intent.putExtra("transaction_type", entity.getCapitalTransactionType());
        intent.putExtra("uniqueKeyCapitalTransaction", entity.getUniqueKeyCapitalTransaction());

        startActivity(intent);
    }

    private void openCapitalDepreciationEditor(CapitalTransactionEntity entity) {

        Intent intent = new Intent(this, CapitalDepreciationActivity.class);
        intent.putExtra("isEditMode", true);
        intent.putExtra("transaction_type", entity.getCapitalTransactionType());
        intent.putExtra("uniqueKeyCapitalTransaction", entity.getUniqueKeyCapitalTransaction());

        startActivity(intent);
    }

    /**
     * Unlike the other capital openers, this one does nothing when the looked-up entity is null,
     * instead of dereferencing it.
     */
    private void openCapitalAccountTransactionEditor(CapitalTransactionEntity entity) {
        if (Utils.isObjNotNull(entity)) {

            Intent intent = new Intent(this, CapitalAccountTransactionActivity.class);
            intent.putExtra("isEditMode", true);
            intent.putExtra("uniqueKeyCapitalTransaction", entity.getUniqueKeyCapitalTransaction());
            intent.putExtra("transaction_type", entity.getCapitalTransactionType());

            startActivity(intent);
        }
    }

    /**
     * The three tax-entry openers differ only in the "data" int: 10 for ledger type 11, 9 for type
     * 12 and 8 for type 14. Each passes the ledger key as "uniqueLedgerId".
     */
    private void openTaxEntry10(LedgerEntity ledgerEntity) {

        Intent intent = new Intent(this, TaxEntryActivity.class);
        intent.putExtra("data", 10);
        intent.putExtra("uniqueLedgerId", ledgerEntity.getUniqueKeyLedger());
        startActivity(intent);
    }

    private void openTaxEntry9(LedgerEntity ledgerEntity) {

        Intent intent = new Intent(this, TaxEntryActivity.class);
        intent.putExtra("data", 9);
        intent.putExtra("uniqueLedgerId", ledgerEntity.getUniqueKeyLedger());
        startActivity(intent);
    }

    private void openTaxEntry8(LedgerEntity ledgerEntity) {

        Intent intent = new Intent(this, TaxEntryActivity.class);
        intent.putExtra("data", 8);
        intent.putExtra("uniqueLedgerId", ledgerEntity.getUniqueKeyLedger());
        startActivity(intent);
    }

    private void openOtherIncomeEditor(OtherIncomeEntity otherIncomeEntity) {

        Intent intent = new Intent(this, OtherIncomeActivity.class);
        intent.putExtra("isEditMode", true);
        intent.putExtra("uniqueKeyOtherIncomeTransaction", otherIncomeEntity.getUniqueKeyOtherIncomeTransaction());

        startActivity(intent);

    }

    /**
     * The editor receives the whole entity as the "data" extra and an "edit_mode" extra whose
     * value is an empty string.
     */
    private void openSalesReturnEditor(SalesReturnEntity salesReturnEntity) {

        Intent salesReturnIntent = new Intent(this, SalesReturnActivity.class);
        salesReturnIntent.putExtra("edit_mode", "");
        salesReturnIntent.putExtra("data", salesReturnEntity);
        startActivity(salesReturnIntent);
    }

    private void openPurchaseReturnEditor(PurchaseReturnEntity purchaseReturnEntity) {

        Intent purchaseReturnIntent = new Intent(this, PurchaseReturnActivity.class);
        purchaseReturnIntent.putExtra("edit_mode", "");
        purchaseReturnIntent.putExtra("data", purchaseReturnEntity);
        startActivity(purchaseReturnIntent);

    }

    /**
     * A sale with isFromPOSMode opens PosSalesActivity. Any other sale, including a null entity,
     * opens SalesActivity.
     */
    private void openSalesEditor(SalesEntity salesEntity) {

        Intent salesIntent;

        if (Utils.isObjNotNull(salesEntity) && salesEntity.isFromPOSMode()) {

            salesIntent = new Intent(this, PosSalesActivity.class);
        } else {
            salesIntent = new Intent(this, SalesActivity.class);
        }

        salesIntent.putExtra("edit_mode", "");
        salesIntent.putExtra("data", salesEntity);
        // In the large layout the editor starts for request 222, so onActivityResult can read its
        // buttonCode; otherwise no result is expected.
        if (isLargeLayout) {
            startActivityForResult(salesIntent, 222);
        } else {
            startActivity(salesIntent);
        }

    }

    private void showNoDetailsMessage() {
        Utils.showToastMsg(this, getString(R.string.transaction_edit_not_allowed));
    }

    private void openPurchaseEditor(PurchaseEntity purchaseEntity) {
        Intent purchaseIntent = new Intent(VoucherDetailViewActivity.this, PurchaseActivity.class);
        purchaseIntent.putExtra("edit_mode", "");
        purchaseIntent.putExtra("data", purchaseEntity);
        if (isLargeLayout) {
            startActivityForResult(purchaseIntent, 222);
        } else {
            startActivity(purchaseIntent);
        }

    }

    private void openExpenseEditor(ExpensesEntity expensesEntity) {
        Intent expenseIntent = new Intent(this, ExpenseModuleActivity.class);
        expenseIntent.putExtra("edit_mode", "");
        expenseIntent.putExtra("data", expensesEntity);
        startActivity(expenseIntent);

    }

    private void openCashBankTransferEditor(BankCashTransferEntity bankCashTransfer) {

        Intent intent = new Intent(this, CashBankTransferActivity.class);
        intent.putExtra("data", bankCashTransfer);
        intent.putExtra("edit_mode", "");
        startActivity(intent);

    }

    /**
     * payment_mode is MODE_EDIT_RECEIPT only when device settings exist and invoice payment
     * tracking equals 1. Null settings or any other value give MODE_VIEW_RECEIPT_FORM.
     */
    private void openPaymentGivenEditor(ClientEntity clientEntity, AccountsEntity accountEntity, PaymentEntity paymentEntity) {

        Intent intent = new Intent(this, ManualPaymentGivenActivity.class);

        if (deviceSettings != null && deviceSettings.getInvoicePaymentTracking() == 1) {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        } else {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        }
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);

    }

    private void openPaymentReceiveEditor(ClientEntity clientEntity, AccountsEntity accountEntity, PaymentEntity paymentEntity) {

        Intent intent = new Intent(this, ManualPaymentReceiveActivity.class);

        if (deviceSettings != null && deviceSettings.getInvoicePaymentTracking() == 1) {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
        } else {
            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
        }
        intent.putExtra("client_entity", clientEntity);
        intent.putExtra("account_entity", accountEntity);
        intent.putExtra("payment_entity", paymentEntity);
        startActivity(intent);

    }

    private void showPaymentMissingMessage() {
        Utils.showToastMsg(this, getString(R.string.payment_missing_message));
    }

    private void openJournalEditor(JournalEntity journalEntity) {

        Intent intent = new Intent(this, JournalEntryActivity.class);
        intent.putExtra("edit_mode", "");
        intent.putExtra("data", journalEntity);
        startActivity(intent);

    }

    /**
     * Runs as the observer of the view model's Dr/Cr list. It replaces each entry's account name
     * in place with the Utils.getAccountName result before handing the list to a new DrCrAdapter.
     */
    private void showLedgerDetails(List<DrCrEntity> ledgerDetail) {

        for (DrCrEntity entity : ledgerDetail) {

            String accountName = Utils.getAccountName(this, entity.getNameOfAccount());

            entity.setNameOfAccount(accountName);
        }

        DrCrAdapter drCrAdapter = new DrCrAdapter(this, ledgerDetail, deviceSettings);
        recyclerView.setAdapter(drCrAdapter);

        // An empty narration hides both the remarks container and its divider, so no blank remarks
        // row is shown.
        if (Utils.isStringNotNull(viewModel.getNarration())) {

            remarksText.setText(viewModel.getNarration());

            remarksContainer.setVisibility(View.VISIBLE);
            remarksDivider.setVisibility(View.VISIBLE);
        } else {
            remarksText.setText("");

            remarksContainer.setVisibility(View.GONE);
            remarksDivider.setVisibility(View.GONE);
        }

        // The title is written only when non-empty; otherwise the transaction number from the
        // intent stays.
        if (Utils.isStringNotNull(viewModel.getLedgerTitle())) {

            transactionNoText.setText(viewModel.getLedgerTitle());
        }
    }

    private void navigateBack(View view) {

        onBackPressed();
    }

    /**
     * Runs on the worker thread started in onClick, so the DAO queries below block that thread and
     * not the UI. Every branch posts its Activity work back with runOnUiThread or
     * showToastOnUIThread. If the ledger has not loaded yet it returns silently, and a ledger type
     * with no case does nothing.
     */
    private void openVoucherEditor() {

        long organizationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);

        if (viewModel.getLedger() == null) {

            return;
        }
        LedgerEntity ledgerEntity = viewModel.getLedger();

        // Opens the editor that matches the ledger type
        switch (ledgerEntity.getLedgerType()) {

            // Ledger type 1 is looked up as a sale by its ledger key.
            case 1:

                SalesEntity salesEntity = database.salesDao().getSalesByLedgerId(ledgerEntity.getUniqueKeyLedger());
                runOnUiThread(() -> openSalesEditor(salesEntity));
                break;

            case 2:

                PurchaseEntity purchaseEntity = database.purchaseDao().getPurchaseByLedgerId(ledgerEntity.getUniqueKeyLedger());
                runOnUiThread(() -> openPurchaseEditor(purchaseEntity));
                break;

            case 3:

                ExpensesEntity expensesEntity = database.expensesDao().getExpenseByLedgerId(ledgerEntity.getUniqueKeyLedger());
                runOnUiThread(() -> openExpenseEditor(expensesEntity));
                break;

            case 4:

                BankCashTransferEntity bankCashTransferEntity = database.bankCashTransferDao().getTransferAccountEntityByFKLegder(ledgerEntity.getUniqueKeyLedger());
                runOnUiThread(() -> openCashBankTransferEditor(bankCashTransferEntity));
                break;

            // Types 5 and 6 both read a payment by ledger key and then fetch its client and
            // account. Type 5 opens the receive editor and type 6 the given editor; a missing
            // payment shows the payment-missing toast.
            case 5:

                try {
                    PaymentEntity paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerEntity.getUniqueKeyLedger());

                    if (paymentEntity != null) {
                        ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                        AccountsEntity accountEntity = database.accountsDao().getAccountsEntity(paymentEntity.getUniqueKeyFKAccount());
                        runOnUiThread(() -> openPaymentReceiveEditor(clientEntity, accountEntity, paymentEntity));
                    } else {
                        // A failure in any of the three queries is recorded to Crashlytics, and no
                        // editor opens.
                        runOnUiThread(this::showPaymentMissingMessage);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                break;

            case 6:
                PaymentEntity paymentEntity;
                paymentEntity = database.paymentDao().getPaymentByLedgerId(ledgerEntity.getUniqueKeyLedger());

                try {

                    if (paymentEntity != null) {
                        ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                        AccountsEntity accountEntity = database.accountsDao().getAccountsEntity(paymentEntity.getUniqueKeyFKAccount());

                        runOnUiThread(() -> openPaymentGivenEditor(clientEntity, accountEntity, paymentEntity));
                    } else {
                        // A helper that posts the toast to the UI thread is needed here because
                        // this code runs on the worker thread.
                        Utils.showToastOnUIThread(this, getString(R.string.payment_missing_message));
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;

            case 7:
            case 8:

                CapitalTransactionEntity capitalTransactionEntity = database.capitalTransactionDao().getCapitalTransactionByLedgerKey(ledgerEntity.getUniqueKeyLedger());

                runOnUiThread(() -> openCapitalTransactionPaymentEditor(capitalTransactionEntity));
                break;

            case 9:

                CapitalTransactionEntity capitalTransactionDepreciationEntity = database.capitalTransactionDao().getCapitalTransactionByLedgerKey(ledgerEntity.getUniqueKeyLedger());

                runOnUiThread(() -> openCapitalDepreciationEditor(capitalTransactionDepreciationEntity));
                break;

            // All of these capital-account ledger types share one lookup and one editor; the
            // transaction type stored in the entity tells the editor which kind it is.
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:

                try {
                    CapitalTransactionEntity capitalTransactionOtherEntity = database.capitalTransactionDao().getCapitalTransactionByLedgerKey(ledgerEntity.getUniqueKeyLedger());

                    runOnUiThread(() -> openCapitalAccountTransactionEditor(capitalTransactionOtherEntity));

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.recordExceptionOnFirebase(e);
                }


                break;

            // Types 29 and 30 go to the current-asset editor instead of the general capital
            // account editor.
            case 29:
            case 30:

                CapitalTransactionEntity capitalCurrentAssetEntity = database.capitalTransactionDao().getCapitalTransactionByLedgerKey(ledgerEntity.getUniqueKeyLedger());

                runOnUiThread(() -> openCapitalCurrentAssetEditor(capitalCurrentAssetEntity));
                break;

            case 10:


                JournalEntity journalEntity = database.journalDao().getJournalByLedgerId(ledgerEntity.getUniqueKeyLedger());

                runOnUiThread(() -> openJournalEditor(journalEntity));

                break;

            // Tax types map to the TaxEntryActivity "data" values 14→8, 12→9 and 11→10, and they
            // need no database lookup.
            case 14:

                runOnUiThread(() -> openTaxEntry8(ledgerEntity));
                break;
            case 12:

                runOnUiThread(() -> openTaxEntry9(ledgerEntity));
                break;
            case 11:

                runOnUiThread(() -> openTaxEntry10(ledgerEntity));
                break;

            // Other income is read through the capital transaction DAO. If no row is found,
            // nothing opens and no message is shown.
            case 22:

                OtherIncomeEntity otherIncomeEntity = database.capitalTransactionDao().getOtherIncomeByLedgerUniqueKey(ledgerEntity.getUniqueKeyLedger());

                if (Utils.isObjNotNull(otherIncomeEntity)) {

                    runOnUiThread(() -> openOtherIncomeEditor(otherIncomeEntity));
                }
                break;

            case 26:

                SalesReturnEntity salesReturnEntity = database.salesReturnDao().getSaleReturnByLedgerKey(ledgerEntity.getUniqueKeyLedger());
                runOnUiThread(() -> openSalesReturnEditor(salesReturnEntity));
                break;


            case 27:

                PurchaseReturnEntity purchaseReturnEntity = database.purchaseReturnDao().getPurchaseReturnByUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
                runOnUiThread(() -> openPurchaseReturnEditor(purchaseReturnEntity));
                break;

            // Type 28 cannot be edited; the user only sees the not-allowed toast.
            case 28:

                runOnUiThread(this::showNoDetailsMessage);
                break;

        }
    }

    /**
     * Removal happens only inside the dialog callback and is left to viewModel.deleteLedgerEntry;
     * the tag names the dialog in the fragment manager.
     */
    private void confirmDeleteTransaction() {

        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        dialogFragment.showMessageWithCancel(this, getString(R.string.delete_entry_title), getString(R.string.delete_entry_msg), getString(R.string.delete), new ValueCallback2() {
            @Override
            public void onUpdated(int id, int position, Object data) {

                if (id == R.id.cancel_btn) {

                    viewModel.deleteLedgerEntry();
                }
            }
        });

        /* Show */
        dialogFragment.show(getSupportFragmentManager(), "AskUserToDeleteTransaction");

    }

    /**
     * The result is always RESULT_OK, so the caller has to check the action string: "refresh"
     * after an edit or delete click, "don't" otherwise.
     */
    private void finishWithRefresh() {

        Intent intent = new Intent();
        String action = refreshNeeded ? "refresh" : "don't";
        intent.setAction(action);
        setResult(RESULT_OK, intent);
        finish();

    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.voucherRecyclerView);
        remarksText = findViewById(R.id.remarksText);
        transactionNoText = findViewById(R.id.transactionNoText);
        remarksContainer = findViewById(R.id.remarksContainer);
        remarksDivider = findViewById(R.id.remarksDivider);

        editButton = findViewById(R.id.editButton);
        deleteButton = findViewById(R.id.deleteButton);
    }

    /**
     * requireNonNull throws if the theme supplies no action bar or the toolbar has no navigation
     * icon. The back arrow is tinted with primaryColor.
     */
    private void setUpToolbar() {

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(this::navigateBack);

        Drawable arrowDrawable = toolbar.getNavigationIcon();
        Objects.requireNonNull(arrowDrawable).setColorFilter(getResources().
                getColor(R.color.primaryColor), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The id is used as a string resource id and shown as a toast.
     */
    @Override
    public void onSelect(int id) {


        Utils.showToastMsg(this, getString(id));

    }

    /**
     * Closes the screen with the refresh result described in finishWithRefresh.
     */
    @Override
    public void onReset() {


        finishWithRefresh();

    }

    /**
     * Acts only on request 222 in the large layout and ignores null data. Code 2 is stored for a
     * later back press; code 3 is passed straight to this screen's caller and the screen closes;
     * any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 222) {
            if (isLargeLayout) {
                if (data == null) {
                    return;
                }
                int buttonCodeEdit = data.getIntExtra("buttonCode", 0);

                if (buttonCodeEdit == 2) {
                    buttonCode = buttonCodeEdit;
                } else if (buttonCodeEdit == 3) {
                    buttonCode = buttonCodeEdit;

                    Intent intent = new Intent();
                    intent.putExtra("buttonCode", buttonCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        }
    }

    /**
     * The large layout returns the last stored buttonCode (0 if no editor reported one). The other
     * layout returns the refresh action.
     */
    @Override
    public void onBackPressed() {

        if (isLargeLayout) {

            Intent intent = new Intent();
            intent.putExtra("buttonCode", buttonCode);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finishWithRefresh();
        }

    }

    /**
     * Passes the given button code straight to the caller as "buttonCode" and closes the screen.
     */
    @Override
    public void onRemove(int buttonPressed) {

        Intent intent = new Intent();
        intent.putExtra("buttonCode", buttonPressed);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {

            case R.id.deleteButton:

                // Set before the dialog shows, so even a cancelled delete makes the caller get
                // "refresh".
                refreshNeeded = true;

                confirmDeleteTransaction();
                break;

            case R.id.editButton:

                refreshNeeded = true;

                try {
                    // A plain thread keeps the Room queries off the main thread. The catch only
                    // covers starting the thread; exceptions inside openVoucherEditor are not
                    // caught here.
                    new Thread(this::openVoucherEditor).start();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
        }
    }

    /**
     * Order matters: views must be bound before listeners and the toolbar, and the view model and
     * observer must exist before readIntentExtras starts the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detailed_view);


        generateIds();
        bindClickListeners();
        Utils.logInCrashlatics(logTag);;
        setUpToolbar();

        database = AccountingAppDatabase.getInstance(this);
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(LedgerDetailViewModel.class);
        viewModel.setView(this);
        viewModel.getDrCrList().observe(this, this::showLedgerDetails);

        readIntentExtras();

    }

    /**
     * Reloads each time the screen returns to the foreground, so edits made in an editor show up
     * when it closes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        viewModel.startLedgerLoad();
    }
}
