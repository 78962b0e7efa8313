/*
 * Lists the records that the view model supplies and, when the user picks the edit action on one,
 * opens the screen that edits that record. Records flow from the view model's live data into the
 * adapter, and the adapter calls back into onUpdated with the chosen row. That callback starts a
 * new thread which looks up the record in the database by its type code and unique key, then hands
 * the built intent to launchOnUiThread. One type code resets opening balances instead of opening a
 * screen, and then asks the view model to reload. The database, device setting and organisation id
 * are set up in onCreate and shared by every lookup, so onCreate must finish before any row
 * callback arrives.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.PreBookRecordsViewModel;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PreBookRecordAdapter;
import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.JournalEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;
import com.cydanex.bookkeeping.models.PreBookOpeningRecordModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Also acts as the adapter's ValueCallback2, so row actions arrive here through onUpdated.
 */
public class PreBookOpeningRecordActivity extends EdgeToEdgeActivity implements ValueCallback2 {

    Toolbar toolbar;
    RecyclerView recyclerView;
    private PreBookRecordsViewModel viewModel;
    private PreBookRecordAdapter adapter;
    /**
     * Assigned in loadRecords, not in onCreate directly; every lookup in openRecordForEdit and its
     * helpers needs loadRecords to have run first.
     */
    private AccountingAppDatabase database;
    /**
     * Read once in onCreate and may be null; every payment-mode choice below treats null the same
     * as tracking being off.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Read from preferences in onCreate, defaulting to 0 when no organisation is stored; only
     * loadReconciliation uses it.
     */
    private long organisationId;

    /**
     * Must run before setUpToolbar and setUpAdapter, which both use these views.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.mToolBar);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void setUpAdapter() {
        // This activity is passed twice, once as the context and once as the ValueCallback2 that
        // receives row actions.
        adapter = new PreBookRecordAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Observing with this activity as lifecycle owner means onRecordsChanged only runs while the
     * activity is started, and the observer is removed when it is destroyed.
     */
    private void loadRecords() {
        database = AccountingAppDatabase.getInstance(this);
        viewModel.getRecords()
                .observe(this, this::onRecordsChanged);
    }

    /**
     * Looks up the capital transaction by its unique key and picks an edit screen from its type
     * code; an unknown key, or a type code no case lists (for example 26), opens nothing.
     */
    private void openCapitalTransaction(String uniqueKey) {
        long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        CapitalTransactionEntity entity = database.capitalTransactionDao().getCapitalTransactionByUniqueKey(uniqueKey);
        if (entity == null) {
            return;
        }

        switch (entity.getCapitalTransactionType()) {
            case 12:
            case 13:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                // Every type code in this group shares one screen, which tells the codes apart
                // through the transaction_type extra.
                Intent intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("uniqueKeyCapitalTransaction", entity.getUniqueKeyCapitalTransaction());
                intent.putExtra("transaction_type", entity.getCapitalTransactionType());
                startActivity(intent);
                break;
            case 14:
            case 15:
                intent = new Intent(this, CapitalTransactionPaymentActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("transaction_type", entity.getCapitalTransactionType());
                intent.putExtra("uniqueKeyCapitalTransaction", entity.getUniqueKeyCapitalTransaction());
                startActivity(intent);
                break;
            case 16:
                intent = new Intent(this, CapitalDepreciationActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("transaction_type", entity.getCapitalTransactionType());
                intent.putExtra("uniqueKeyCapitalTransaction", entity.getUniqueKeyCapitalTransaction());
                startActivity(intent);
                break;
            case 22:
                // This screen takes the key under its own extra name and gets no transaction_type.
                intent = new Intent(this, OtherIncomeActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("uniqueKeyOtherIncomeTransaction", entity.getUniqueKeyCapitalTransaction());
                startActivity(intent);
                break;
            case 27:
            case 28:
                intent = new Intent(this, CapitalCurrentAssetActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("transaction_type", entity.getCapitalTransactionType());
                intent.putExtra("uniqueKeyCapitalTransaction", entity.getUniqueKeyCapitalTransaction());
                startActivity(intent);
                break;
        }

    }

    /**
     * Chooses an edit screen from the payment's transaction type; the default branch sits first
     * but, as in any Java switch, it only takes type codes that no case lists, such as 25 and 30,
     * which the capital switch above does handle.
     */
    private void openPaymentTransaction(PaymentEntity paymentEntity) {
        Intent intent;
        switch (paymentEntity.getTransactionType()) {
            default:
                // Reloads the payment by its unique key so the screen gets the stored row, then
                // loads the client and account it points to.
                PaymentEntity paymentEntityNew = database.paymentDao().getPaymentUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(paymentEntityNew.getUniqueKeyClient());
                AccountsEntity accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(paymentEntityNew.getUniqueKeyFKAccount());

                intent = new Intent(this, ManualPaymentGivenActivity.class);
                // With invoice payment tracking equal to 1 the payment opens for editing; with any
                // other value, or with no device setting, it opens as a read-only receipt form.
                if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
                } else {
                    intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
                }
                intent.putExtra("client_entity", clientEntity);
                intent.putExtra("account_entity", accountsEntity);
                intent.putExtra("payment_entity", paymentEntityNew);
                launchOnUiThread(intent);
                break;
            case 22:
                paymentEntityNew = database.paymentDao().getPaymentUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());

                intent = new Intent(this, OtherIncomeActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("uniqueKeyOtherIncomeTransaction", paymentEntityNew.getOtherUniqueKeyFK());
                launchOnUiThread(intent);
                break;
            case 14:
            case 15:
                // For these capital payments a linked client decides the screen: with a client the
                // manual payment screen is used, otherwise the capital payment screen built just
                // above.
                paymentEntityNew = database.paymentDao().getPaymentUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(paymentEntityNew.getUniqueKeyClient());
                accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(paymentEntityNew.getUniqueKeyFKAccount());
                intent = new Intent(this, CapitalTransactionPaymentActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("transaction_type", paymentEntityNew.getTransactionType());
                intent.putExtra("uniqueKeyCapitalTransaction", paymentEntityNew.getOtherUniqueKeyFK());
                if (Utils.isObjNotNull(clientEntity)) {
                    Intent intent1 = new Intent(this, ManualPaymentGivenActivity.class);
                    if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                        intent1.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
                    } else {
                        intent1.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
                    }
                    intent1.putExtra("client_entity", clientEntity);
                    intent1.putExtra("account_entity", accountsEntity);
                    intent1.putExtra("payment_entity", paymentEntityNew);
                    launchOnUiThread(intent1);
                } else {
                    launchOnUiThread(intent);
                }
                break;
            case 7:
                // The payment's other foreign key is used here as the expense id.
                ExpensesEntity expensesEntity = database.expensesDao().getExpenseById(paymentEntity.getOtherUniqueKeyFK());
                paymentEntityNew = database.paymentDao().getPaymentUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(paymentEntityNew.getUniqueKeyClient());
                accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(paymentEntityNew.getUniqueKeyFKAccount());
                if (Utils.isObjNotNull(expensesEntity)) {
                    // An expense with an empty client key, or whose client no longer exists, opens
                    // in the expense editor; one whose client exists opens as a manual payment.
                    if (expensesEntity.getUniqueKeyClientEntity().equals("") || database.clientsDao().getClientEntityByUniqueKeyClient(expensesEntity.getUniqueKeyClientEntity()) == null) {
                        intent = new Intent(this, ExpenseModuleActivity.class);
                        intent.putExtra("edit_mode", "");
                        intent.putExtra("data", expensesEntity);
                        launchOnUiThread(intent);
                    } else {
                        intent = new Intent(this, ManualPaymentGivenActivity.class);
                        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
                        } else {
                            intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
                        }
                        intent.putExtra("client_entity", clientEntity);
                        intent.putExtra("account_entity", accountsEntity);
                        intent.putExtra("payment_entity", paymentEntityNew);
                        launchOnUiThread(intent);
                    }
                } else {
                    // With no matching expense the payment still opens, as a manual payment.
                    intent = new Intent(this, ManualPaymentGivenActivity.class);
                    if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                        intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
                    } else {
                        intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
                    }
                    intent.putExtra("client_entity", clientEntity);
                    intent.putExtra("account_entity", accountsEntity);
                    intent.putExtra("payment_entity", paymentEntityNew);
                    launchOnUiThread(intent);
                }
                break;
            case 8:
                paymentEntityNew = database.paymentDao().getPaymentUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());

                intent = new Intent(this, TaxEntryActivity.class);
                // The data extra carries the same code as the payment type, 8 here and 9 below.
                intent.putExtra("data", 8);
                intent.putExtra("uniqueLedgerId", paymentEntityNew.getUniqueKeyFKLedger());
                launchOnUiThread(intent);
                break;
            case 27:
            case 28:
                paymentEntityNew = database.paymentDao().getPaymentUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(paymentEntityNew.getUniqueKeyClient());

                intent = new Intent(this, CapitalCurrentAssetActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("transaction_type", paymentEntityNew.getTransactionType());
                intent.putExtra("uniqueKeyCapitalTransaction", paymentEntityNew.getOtherUniqueKeyFK());
                if (Utils.isObjNotNull(clientEntity)) {
                    // The account is loaded only when a client exists, since the capital screen
                    // built above does not need it.
                    accountsEntity = database.accountsDao().getAccountByAccountUniqueKey(paymentEntityNew.getUniqueKeyFKAccount());

                    Intent intent1 = new Intent(this, ManualPaymentGivenActivity.class);
                    if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 1) {
                        intent1.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT);
                    } else {
                        intent1.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM);
                    }
                    intent1.putExtra("client_entity", clientEntity);
                    intent1.putExtra("account_entity", accountsEntity);
                    intent1.putExtra("payment_entity", paymentEntityNew);
                    launchOnUiThread(intent1);
                } else {
                    launchOnUiThread(intent);
                }
                break;
            case 9:
                // Unlike case 8, this uses the ledger key of the payment passed in, without
                // reloading it.
                intent = new Intent(this, TaxEntryActivity.class);
                intent.putExtra("data", 9);
                intent.putExtra("uniqueLedgerId", paymentEntity.getUniqueKeyFKLedger());
                launchOnUiThread(intent);
                break;
            case 12:
            case 13:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 29:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                // Keyed by the payment's other foreign key, which here names the capital
                // transaction rather than the payment itself.
                intent = new Intent(this, CapitalAccountTransactionActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("uniqueKeyCapitalTransaction", paymentEntity.getOtherUniqueKeyFK());
                intent.putExtra("transaction_type", paymentEntity.getTransactionType());
                launchOnUiThread(intent);
                break;
        }
    }

    /**
     * Builds one reconciliation entity from the cursor rows for this reconcile id and
     * organisation. Each row overwrites the same fields, so with several rows the last one wins. A
     * cursor with no rows still returns an empty new entity; only a null cursor gives null. The
     * try-with-resources closes the cursor on every path.
     */
    private ReconciliationEntity loadReconciliation(String reconcileId) {
        try (final Cursor cursor = database.reconciliationDao()
            .getReconciliationCursor(reconcileId, organisationId)) {
            if (cursor != null) {
                ReconciliationEntity reconciliationEntity = new ReconciliationEntity();

                // Column indexes are looked up once, outside the loop, and reused for every row.
                int productNameColIdx = cursor.getColumnIndex("productName");
                int uniqueKeyProductColIdx = cursor.getColumnIndex("uniqueKeyProduct");
                int unitColIdx = cursor.getColumnIndex("unit");
                int reconcileQtyIdx = cursor.getColumnIndex("reconcileQty");
                int createdDateIdx = cursor.getColumnIndex("createdDate");
                int productCreatedDateColIdx = cursor.getColumnIndex("productCreatedDate");
                int calculatedStockColIdx = cursor.getColumnIndex("calculatedStock");
                int lossCommentIdx = cursor.getColumnIndex("lossComment");

                while (cursor.moveToNext()) {
                    String productName = cursor.getString(productNameColIdx);
                    String uniqueKeyProduct = cursor.getString(uniqueKeyProductColIdx);
                    String unit = cursor.getString(unitColIdx);
                    // A missing unit is stored as an empty string so later code gets text instead
                    // of null.
                    if (!Utils.isStringNotNull(unit)) {
                        unit = "";
                    }
                    String dateStr = cursor.getString(createdDateIdx);
                    String productCreatedDate = cursor.getString(productCreatedDateColIdx);
                    double reconcileQty = cursor.getDouble(reconcileQtyIdx);
                    double calculatedStock = cursor.getDouble(calculatedStockColIdx);

                    String lossComment = cursor.getString(lossCommentIdx);

                    reconciliationEntity.setProductName(productName);
                    reconciliationEntity.setUniqueKeyProductEntity(uniqueKeyProduct);
                    reconciliationEntity.setStockUnit(unit);
                    // The stored date text is parsed into a Date here; the caller later reads its
                    // time in milliseconds for the date extra.
                    reconciliationEntity.setCreatedDate(DateUtil.convertStringToDate(dateStr));
                    reconciliationEntity.setPhysicalStock(reconcileQty);
                    reconciliationEntity.setLossComment(lossComment);
                    reconciliationEntity.setCalculatedStock(calculatedStock);
                    reconciliationEntity.setProductCreatedDate(productCreatedDate);
                    reconciliationEntity.setUniqueKeyReconcileEntity(reconcileId);

                }

                return reconciliationEntity;
            }
        }

        return null;
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);

        // Turning on the home-as-up display is what gives the toolbar a navigation icon;
        // requireNonNull throws if there is no action bar or no icon.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        Drawable drawable = toolbar.getNavigationIcon();
        // SRC_ATOP tints the visible pixels of the icon with the colour resource and keeps its
        // shape.
        Objects.requireNonNull(drawable).setColorFilter(ContextCompat.getColor(this, 2131099730),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Runs on each live-data change; the null check covers a change that arrives before
     * setUpAdapter.
     */
    private void onRecordsChanged(List<Object> list) {
        if (adapter != null) {
            adapter.submitList(list);
        }
    }

    /**
     * Runs on the UI thread after the reset in openRecordForEdit, showing a message and asking the
     * view model to reload so the list reflects the reset.
     */
    private void onOpeningReset() {
        Utils.showToastMsg(this, getString(2131888204));
        viewModel.refresh();
    }

    /**
     * Runs on the worker thread started by onUpdated, so the database calls here stay off the UI
     * thread. Any action other than edit is ignored. Each type code loads its record and, when it
     * exists, opens the matching screen through launchOnUiThread; type 2 resets data instead.
     * Exceptions are printed and reported, never rethrown, so a failing lookup just opens nothing.
     */
    private void openRecordForEdit(int action, PreBookOpeningRecordModel model) {
        if (action != R.id.editTransaction) {
            return;
        }

        try {
            if (model.transactionType == 1) {
                ProductEntity productEntity = database.productDao().getProductEntityByUniqueKey(model.uniqueKeyTransaction);
                if (productEntity != null) {
                    Intent intent = new Intent(this, AddProductActivity.class);
                    intent.putExtra("Updatable", true);
                    intent.putExtra("data", productEntity);
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 2) {

                // Type 2 clears opening entries from the bookkeeping start date and then resets
                // opening balances with the argument 2; the list reloads only after both calls
                // return.
                database.openingBalanceDao().resetOpeningEntries(deviceSetting.getBookKeepingStartInDate());

                database.accountsDao().resetOpeningBalance(2);

                runOnUiThread(this::onOpeningReset);

            } else if (model.transactionType == 3) {

                SalesEntity salesEntity = database.salesDao().getSalesByUniqueKey(model.uniqueKeyTransaction);
                if (salesEntity != null) {
                    Intent intent = null;
                    // Sales made in point-of-sale mode reopen in the point-of-sale screen; all
                    // others use the normal sales screen.
                    if (salesEntity.isFromPOSMode()) {
                        intent = new Intent(this, PosSalesActivity.class);
                    } else {
                        intent = new Intent(this, SalesActivity.class);
                    }

                    intent.putExtra("edit_mode", "");
                    intent.putExtra("data", salesEntity);
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 4) {

                SalesReturnEntity entity = database.salesReturnDao().getSalesReturnByUniqueKey(model.uniqueKeyTransaction);
                Intent intent = new Intent(this, SalesReturnActivity.class);
                intent.putExtra("edit_mode", "");
                intent.putExtra("data", entity);
                launchOnUiThread(intent);

            } else if (model.transactionType == 5) {

                PurchaseEntity entity = database.purchaseDao().getPurchaseByUniqueKey(model.uniqueKeyTransaction);
                if (entity != null) {
                    Intent intent = new Intent(this, PurchaseActivity.class);
                    intent.putExtra("edit_mode", "");
                    intent.putExtra("data", entity);
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 6) {

                PurchaseReturnEntity entity = database.purchaseReturnDao().getPurchaseReturnByUniqueKey(model.uniqueKeyTransaction);
                if (entity != null) {
                    Intent intent = new Intent(this, PurchaseReturnActivity.class);
                    intent.putExtra("edit_mode", "");
                    intent.putExtra("data", entity);
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 7) {

                // Types 7 and 20 both rebuild the entry with loadReconciliation; they differ only
                // in the screen that opens.
                ReconciliationEntity reconciliationEntity = loadReconciliation(model.uniqueKeyTransaction);

                if (reconciliationEntity != null) {
                    Intent intent = new Intent(this, ReconciliationSaveActivity.class);
                    // The screen reads data as a list, so the single entity is wrapped in a
                    // one-item ArrayList.
                    ArrayList<ReconciliationEntity> list = new ArrayList<ReconciliationEntity>();
                    list.add(reconciliationEntity);
                    intent.putExtra("data", list);
                    intent.putExtra("date", reconciliationEntity.getCreatedDate().getTime());
                    intent.putExtra("isUpdateDateOnly", true);
                    launchOnUiThread(intent);
                }


            } else if (model.transactionType == 8) {

                ExpensesEntity entity = database.expensesDao().getExpenseById(model.uniqueKeyTransaction);
                if (entity != null) {
                    Intent intent = new Intent(this, ExpenseModuleActivity.class);
                    intent.putExtra("edit_mode", "");
                    intent.putExtra("data", entity);
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 9) {

                Intent intent = new Intent(this, OtherIncomeActivity.class);
                intent.putExtra("isEditMode", true);
                intent.putExtra("uniqueKeyOtherIncomeTransaction", model.uniqueKeyTransaction);
                launchOnUiThread(intent);

            } else if (model.transactionType == 10) {

                openCapitalTransaction(model.uniqueKeyTransaction);

            } else if (model.transactionType == 11) {

                PaymentEntity paymentEntity = database.paymentDao().getPaymentUniqueKeyPayment(model.uniqueKeyTransaction);
                if (paymentEntity != null) {
                    openPaymentTransaction(paymentEntity);
                }

            } else if (model.transactionType == 13) {

                // Tax types 13, 12 and 14 open the same screen with data set to 10, 9 and 8 in
                // turn, each keyed by the tax transaction's ledger entry.
                TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByUniqueKey(model.uniqueKeyTransaction);
                if (taxTransactionEntity != null) {
                    Intent intent = new Intent(this, TaxEntryActivity.class);
                    intent.putExtra("data", 10);
                    intent.putExtra("uniqueLedgerId", taxTransactionEntity.getUniqueKeyLedgerEntry());
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 12) {

                TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByUniqueKey(model.uniqueKeyTransaction);
                if (taxTransactionEntity != null) {
                    Intent intent = new Intent(this, TaxEntryActivity.class);
                    intent.putExtra("data", 9);
                    intent.putExtra("uniqueLedgerId", taxTransactionEntity.getUniqueKeyLedgerEntry());
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 14) {

                TaxTransactionEntity taxTransactionEntity = database.taxTransactionDao().getTaxTransactionByUniqueKey(model.uniqueKeyTransaction);
                if (taxTransactionEntity != null) {
                    Intent intent = new Intent(this, TaxEntryActivity.class);
                    intent.putExtra("data", 8);
                    intent.putExtra("uniqueLedgerId", taxTransactionEntity.getUniqueKeyLedgerEntry());
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 15) {

                JournalEntity journalEntity = database.journalDao().getJournalByUniqueKey(model.uniqueKeyTransaction);
                if (journalEntity != null) {
                    Intent intent = new Intent(this, JournalEntryActivity.class);
                    intent.putExtra("edit_mode", "");
                    intent.putExtra("data", journalEntity);
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 16) {

                SaleOrderEntity saleOrderEntity = database.getSaleOrderDao().getSaleOrderByUniqueKey(model.uniqueKeyTransaction);
                if (saleOrderEntity != null) {
                    Intent intent = new Intent(this, OrderActivity.class);
                    // Sale and purchase orders share one screen, told apart by orderType 444 here
                    // and 555 below, and get only the order's unique id rather than the entity.
                    intent.putExtra("orderType", 444);
                    intent.putExtra("data", saleOrderEntity.getUniqueSaleOrderId());
                    intent.putExtra("operation", "edit");
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 17) {

                PurchaseOrderEntity purchaseOrderEntity = database.purchaseOrderDao().gePurchaseOrderByUniqueKey(model.uniqueKeyTransaction);
                if (purchaseOrderEntity != null) {
                    Intent intent = new Intent(this, OrderActivity.class);
                    intent.putExtra("orderType", 555);
                    intent.putExtra("data", purchaseOrderEntity.getUniquePurchaseOrderId());
                    intent.putExtra("operation", "edit");
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 18) {

                EstimateClientEntity entity = database.estimateDao().getEstimateClient(model.uniqueKeyTransaction);
                if (entity != null) {
                    Intent intent = new Intent(this, EstimateActivity.class);
                    intent.putExtra("data", entity);
                    intent.putExtra("operation", "edit");
                    launchOnUiThread(intent);
                }

            } else if (model.transactionType == 19) {

                BankCashTransferEntity entity = database.bankCashTransferDao().getTransferAccountEntityByUniqueKey(model.uniqueKeyTransaction);
                if (entity != null) {
                    Intent intent = new Intent(this, CashBankTransferActivity.class);
                    intent.putExtra("data", entity);
                    intent.putExtra("edit_mode", "");
                    launchOnUiThread(intent);
                }

            }  else if (model.transactionType == 20) {
                ReconciliationEntity reconciliationEntity = loadReconciliation(model.uniqueKeyTransaction);

                if (reconciliationEntity != null) {
                    Intent intent = new Intent(this, RecordInventoryLossActivity.class);
                    ArrayList<ReconciliationEntity> list = new ArrayList<ReconciliationEntity>();
                    list.add(reconciliationEntity);
                    intent.putExtra("data", list);
                    intent.putExtra("date", reconciliationEntity.getCreatedDate().getTime());
                    intent.putExtra("isUpdateDateOnly", true);
                    launchOnUiThread(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the caught exception through the app's Firebase helper in addition to
            // printing it.
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void onNavigationClicked(View view) {
        // Goes back the same way as the system back button.
        onBackPressed();
    }

    private void startActivitySafely(Intent intent) {
        startActivity(intent);
    }


    // Lookups run on a worker thread; activities must be started from the UI thread.
    private void launchOnUiThread(Intent intent){
        runOnUiThread(() -> startActivitySafely(intent));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before generateIds can find its views.
        setContentView(2131493006);
        generateIds();
        organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        // The view model must exist before loadRecords observes it.
        viewModel = new ViewModelProvider(this).get(PreBookRecordsViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        setUpToolbar();
        setUpAdapter();
        loadRecords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity comes back to the front, so changes made in an edit
        // screen show up in the list.
        viewModel.refresh();
    }

    @Override
    public void onUpdated(int action, int position, Object object) {
        if (object != null) {
            PreBookOpeningRecordModel model = (PreBookOpeningRecordModel) object;
            new Thread(() -> openRecordForEdit(action, model)).start();
        }
    }


}
