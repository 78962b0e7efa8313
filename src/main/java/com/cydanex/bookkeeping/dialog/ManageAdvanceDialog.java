/*
 * Shows, for one invoice, the client's earlier payments and opening balance that still have an
 * unlinked amount, so they can be mapped against the invoice. The caller must call initialization
 * before the dialog is shown, because onCreateDialog reads the invoice date, client key, device
 * settings and paymentFrom. onCreateDialog binds the views, fills the header, and creates the list
 * adapter. It then queries the database on a background thread, builds one PaymentAvailableEntity
 * row per source, and posts the finished list to the adapter through a Handler made on the main
 * thread. When validation passes, Save runs the customer or supplier save on a worker thread,
 * picked by paymentFrom, and then dismisses the dialog on the main thread.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ManageAdvanceListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ManageAdvanceDialog extends DialogFragment {

    /**
     * Kept as a field so the button handlers can dismiss the same dialog that onCreateDialog
     * returned.
     */
    private Dialog dialog;
    private static final String TAG = ManageAdvanceDialog.class.getSimpleName();
    private AccountingAppDatabase database;
    /**
     * Compared against paymentFrom. The shown code only tests for SALE; every other value takes
     * the supplier path, both in the query and on save.
     */
    public static int SALE = 101;
    public static int PURCHASE = 102;
    public static int EXPENSE = 103;
    private String invoiceNo;
    private Handler handler;
    /**
     * Null until the loader thread assigns a fresh list. It is built off the main thread and
     * handed to the adapter on the main thread.
     */
    private List<PaymentAvailableEntity> clientPaymentAvailableList;
    private ManageAdvanceListAdapter manageAdvanceListAdapter;
    /**
     * Chosen by the caller through initialization, and compared with SALE when loading and when
     * saving.
     */
    private int paymentFrom;
    /**
     * totalAmount is shown in invoiceAmountTv and balanceInvoiceAmount in totalAmountBalanceTv,
     * both formatted with the device currency settings.
     */
    private double totalAmount, balanceInvoiceAmount;
    private String clientName = "";
    private String uniqueKeyClient = "";
    private Date invoiceDate;
    /**
     * Supplies the currency symbol and format for the header and is passed to the adapter.
     * setTitleDisplay dereferences it, so initialization must supply a non-null value.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Application context captured on the main thread, so the worker thread can read the
     * organisation id preference without touching the fragment.
     */
    private Context appContext;
    /**
     * Resolved once on the main thread and reused as the payment number of the customer
     * opening-balance row.
     */
    private String openingBalanceLabel;

    /**
     * This and the other bound views are null until ButterKnife.bind runs in onCreateDialog.
     */
    @BindView(R.id.advanceManageRecyclerView)
    RecyclerView advanceManageRecyclerView;

    @BindView(R.id.displayDateTv)
    TextView displayDateTv;

    @BindView(R.id.displayMonthTv)
    TextView displayMonthTv;

    @BindView(R.id.clientNameTv)
    TextView clientNameTv;

    @BindView(R.id.invoiceNoDisplayTv)
    TextView invoiceNoDisplayTv;

    @BindView(R.id.invoiceAmountTv)
    TextView invoiceAmountTv;

    @BindView(R.id.totalAmountBalanceTv)
    TextView totalAmountBalanceTv;

    /**
     * The order matters. Views are bound before setTitleDisplay and setRecyclerViewAdapter use
     * them. The handler and the adapter both exist before the loader starts, because the loader
     * posts setEntities to that handler.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(Objects.requireNonNull(getContext()));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog; only the Cancel and Save paths
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_advance_manage);
        ButterKnife.bind(this, dialog);
        database = AccountingAppDatabase.getInstance(getContext());
        appContext = getContext().getApplicationContext();
        openingBalanceLabel = getString(R.string.opening_balance);

        // A Handler made with no Looper argument binds to the calling thread's looper, which is
        // the main thread here. Its posts therefore run on the UI thread.
        handler = new Handler();
        setTitleDisplay();
        setRecyclerViewAdapter();

        // Runs the query work off the main thread. getClientPaymentAdvances starts its own worker,
        // so this outer thread only launches it.
        Runnable runnable = () -> getClientPaymentAdvances(uniqueKeyClient, paymentFrom);
        Thread mythread = new Thread(runnable);
        mythread.start();
        return dialog;
    }

    /**
     * Sets up a vertical list with the adapter. The adapter receives deviceSettingEntity, which is
     * why this must run after initialization.
     */
    private void setRecyclerViewAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        advanceManageRecyclerView.setLayoutManager(linearLayoutManager);
        manageAdvanceListAdapter = new ManageAdvanceListAdapter(getContext(), deviceSettingEntity);
        advanceManageRecyclerView.setAdapter(manageAdvanceListAdapter);

        // When a row reports a change, the whole list is redrawn with notifyDataSetChanged rather
        // than a single item.
        manageAdvanceListAdapter.setListener((paymentAvailableEntity, position) -> {
            for (int i = 0; i < clientPaymentAvailableList.size(); i++) {
                clientPaymentAvailableList.get(i).getPaidNow();
            }
            manageAdvanceListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Builds the rows for one client. First comes an optional opening-balance row, then one row
     * per available payment. Each row's available amount is its total minus the sum of the links
     * already made against it. Afterwards the list is handed to the adapter on the main thread.
     */
    private void getClientPaymentAdvances(String uniqueKeyClientEntity, int paymentForType) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The DAO takes 1 for SALE and 2 for anything else.
                int paymentFor = paymentForType == SALE ? 1 : 2;
                // The same key list feeds both the payment details query and the links query, so
                // the links can be matched back to their payments below.
                List<String> availablePaymentUniqueKeys = database.paymentDao().getAvailablePaymentList(uniqueKeyClientEntity, paymentFor);
                List<PaymentAccountEntity> paymentAccountEntityList = database.paymentDao().getPaymentByUniqueKeyPaymentsAccount(availablePaymentUniqueKeys);
                List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getLinkWithByUniqueKeyPayments(availablePaymentUniqueKeys);

                // Every load replaces the list rather than appending to the old one.
                clientPaymentAvailableList = new ArrayList<>();


                // The two branches differ only in the opening-balance link query, the opening
                // cr/dr type they accept, and the values stamped on the opening row.
                if (paymentForType == SALE) {

                    String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(uniqueKeyClientEntity);
                    OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, accountUniqueKey);

                    // For a sale, the opening balance is only offered when its cr/dr type is 2.
                    if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 2) {

                        double openingBalance = openingBalanceEntity.getAmount();
                        // Get Opening Balance Link
                        List<LinkWithPaymentEntity> linkWithPaymentOpeningOfCustomer = database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(accountUniqueKey);
                        // Totals every link made against the opening balance. For example, an
                        // opening balance of 5000 with links of 1200 and 800 gives linkedAmount
                        // 2000 and openingAvailable 3000, so a row is added. If the links total
                        // 5000, openingAvailable is 0 and no row appears.
                        double linkedAmount = 0;
                        for (int i = 0; i < linkWithPaymentOpeningOfCustomer.size(); i++) {
                            linkedAmount = linkedAmount + linkWithPaymentOpeningOfCustomer.get(i).getAmount();
                        }
                        double openingAvailable = openingBalance - linkedAmount;

                        if (openingAvailable > 0) {
                            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                            // The opening-balance row has no payment key, account key or ledger
                            // key. Its identity comes from uniqueKeyClient and linkType.
                            paymentAvailableEntity.setUniqueKeyPayment("");
                            // Every amount in this method goes through the same
                            // Utils.roundOffByType call before it is stored on a row.
                            paymentAvailableEntity.setAmount(Utils.roundOffByType(openingBalance, 11));
                            paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(openingAvailable, 11));
                            paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(linkedAmount, 11));
                            // The row carries cr/dr type 1 and link type 1, against the opening
                            // entity's type 2. The supplier branch mirrors this with 2 and 2
                            // against 1.
                            paymentAvailableEntity.setCrDrType(1);
                            paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                            // The opening balance entity is not asked for an organisation id, so
                            // it is read from preferences, defaulting to 0.
                            paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(appContext, "organisation_id", (long) 0));
                            paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                            paymentAvailableEntity.setUniqueKeyFKAccount("");
                            paymentAvailableEntity.setUniqueKeyClient(uniqueKeyClientEntity);
                            paymentAvailableEntity.setUniqueKeyFKLedger("");
                            paymentAvailableEntity.setPaymentNo(openingBalanceLabel);
                            paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                            paymentAvailableEntity.setLinkType(1);
                            paymentAvailableEntity.setPaidNow(0);
                            clientPaymentAvailableList.add(paymentAvailableEntity);
                        }
                    }


                    // For each payment, gathers its links by matching uniqueKeyPayment to the
                    // link's payment foreign key. For example, a payment of 10000 with links of
                    // 4000 and 2500 gives alreadyLinkedAmount 6500 and advanceAvailable 3500.
                    // Unlike the opening balance, every payment gets a row, even when nothing
                    // remains.
                    for (int i = 0; i < paymentAccountEntityList.size(); i++) {
                        PaymentAccountEntity paymentAccountEntity = paymentAccountEntityList.get(i);
                        double advanceAmount = paymentAccountEntity.getAmount();
                        double alreadyLinkedAmount = 0;
                        List<LinkWithPaymentEntity> availablePaymentLink = new ArrayList<>();
                        for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                            if (paymentAccountEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                                alreadyLinkedAmount = alreadyLinkedAmount + linkWithPaymentEntityList.get(j).getAmount();
                                availablePaymentLink.add(linkWithPaymentEntityList.get(j));
                            }
                        }
                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        paymentAvailableEntity.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentAvailableEntity.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                        paymentAvailableEntity.setCashBankAccountName(paymentAccountEntity.getNameOfAccount());
                        paymentAvailableEntity.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(advanceAmount - alreadyLinkedAmount, 11));
                        paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(alreadyLinkedAmount, 11));
                        paymentAvailableEntity.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentAvailableEntity.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentAvailableEntity.setDeviceCreateDate(paymentAccountEntity.getDeviceCreateDate());
                        paymentAvailableEntity.setOrgId(paymentAccountEntity.getOrgId());
                        paymentAvailableEntity.setServerModifiedDate(paymentAccountEntity.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentAvailableEntity.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentAvailableEntity.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentAvailableEntity.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        // The row keeps its own matched links, so existing allocations travel with
                        // it to the adapter.
                        paymentAvailableEntity.setAvailablePaymentLink(availablePaymentLink);
                        // Each row starts with nothing allocated to this invoice.
                        paymentAvailableEntity.setPaidNow(0);
                        clientPaymentAvailableList.add(paymentAvailableEntity);
                    }
                } else {
                    String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(uniqueKeyClientEntity);
                    OpeningBalanceEntity openingBalanceEntity = database.openingBalanceDao().getOpeningBalanceEntity(0, accountUniqueKey);

                    // Here the opening balance is only offered when its cr/dr type is 1.
                    if (openingBalanceEntity != null && openingBalanceEntity.getCrDrType() == 1) {
                        double openingBalance = openingBalanceEntity.getAmount();
                        // Get Opening Balance Link
                        List<LinkWithPaymentEntity> linkWithPaymentOpeningOfCustomer =
                                database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(accountUniqueKey);
                        double linkedAmount = 0;
                        for (int i = 0; i < linkWithPaymentOpeningOfCustomer.size(); i++) {
                            linkedAmount = linkedAmount + linkWithPaymentOpeningOfCustomer.get(i).getAmount();
                        }
                        double openingAvailable = openingBalance - linkedAmount;

                        if (openingAvailable > 0) {
                            PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                            paymentAvailableEntity.setUniqueKeyPayment("");
                            // The supplier opening row gets "--" as its cash or bank account name.
                            // The customer opening row sets no account name.
                            paymentAvailableEntity.setCashBankAccountName("--");
                            paymentAvailableEntity.setAmount(Utils.roundOffByType(openingBalance, 11));
                            paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(openingAvailable, 11));
                            paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(linkedAmount, 11));
                            paymentAvailableEntity.setCrDrType(2);
                            paymentAvailableEntity.setDateOfPayment(openingBalanceEntity.getCreateDate());
                            paymentAvailableEntity.setDeviceCreateDate(openingBalanceEntity.getDeviceCreatedDate());
                            paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(appContext, "organisation_id", (long) 0));
                            paymentAvailableEntity.setServerModifiedDate(openingBalanceEntity.getServerModifiedDate());
                            paymentAvailableEntity.setUniqueKeyFKAccount("");
                            paymentAvailableEntity.setUniqueKeyClient(uniqueKeyClientEntity);
                            paymentAvailableEntity.setUniqueKeyFKLedger("");
                            paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                            paymentAvailableEntity.setLinkType(2);
                            paymentAvailableEntity.setPaidNow(0);
                            clientPaymentAvailableList.add(paymentAvailableEntity);
                        }
                    }

                    // Builds payment rows in the same way as the sale branch.
                    for (int i = 0; i < paymentAccountEntityList.size(); i++) {
                        PaymentAccountEntity paymentAccountEntity = paymentAccountEntityList.get(i);
                        double advanceAmount = paymentAccountEntity.getAmount();
                        double alreadyLinkedAmount = 0;
                        List<LinkWithPaymentEntity> availablePaymentLink = new ArrayList<>();
                        for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                            if (paymentAccountEntity.getUniqueKeyPayment().equals(linkWithPaymentEntityList.get(j).getUniqueKeyFKPaymentEntity())) {
                                alreadyLinkedAmount = alreadyLinkedAmount + linkWithPaymentEntityList.get(j).getAmount();
                                availablePaymentLink.add(linkWithPaymentEntityList.get(j));
                            }
                        }


                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        paymentAvailableEntity.setUniqueKeyPayment(paymentAccountEntity.getUniqueKeyPayment());
                        paymentAvailableEntity.setAmount(Utils.roundOffByType(paymentAccountEntity.getAmount(), 11));
                        paymentAvailableEntity.setCashBankAccountName(paymentAccountEntity.getNameOfAccount());
                        paymentAvailableEntity.setPaymentNo(paymentAccountEntity.getPaymentNo());
                        paymentAvailableEntity.setAdvanceAvailable(Utils.roundOffByType(advanceAmount - alreadyLinkedAmount, 11));
                        paymentAvailableEntity.setAlreadyPaidToOthers(Utils.roundOffByType(alreadyLinkedAmount, 11));
                        paymentAvailableEntity.setCrDrType(paymentAccountEntity.getCrDrType());
                        paymentAvailableEntity.setDateOfPayment(paymentAccountEntity.getDateOfPayment());
                        paymentAvailableEntity.setDeviceCreateDate(paymentAccountEntity.getDeviceCreateDate());
                        paymentAvailableEntity.setOrgId(paymentAccountEntity.getOrgId());
                        paymentAvailableEntity.setServerModifiedDate(paymentAccountEntity.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount(paymentAccountEntity.getUniqueKeyFKAccount());
                        paymentAvailableEntity.setTransactionType(paymentAccountEntity.getTransactionType());
                        paymentAvailableEntity.setUniqueKeyClient(paymentAccountEntity.getUniqueKeyClient());
                        paymentAvailableEntity.setUniqueKeyFKLedger(paymentAccountEntity.getUniqueKeyFKLedger());
                        paymentAvailableEntity.setAvailablePaymentLink(availablePaymentLink);
                        paymentAvailableEntity.setPaidNow(0);
                        clientPaymentAvailableList.add(paymentAvailableEntity);
                    }
                }

                // The adapter changes views, so the list is handed over on the main thread via the
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        manageAdvanceListAdapter.setEntities(clientPaymentAvailableList);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Stores everything onCreateDialog reads. Call it before the fragment is shown; otherwise
     * setTitleDisplay and the loader run with unset fields.
     */
    public void initialization(String clientName, String uniqueKeyClient,
                               String invoiceNo, double balanceInvoiceAmount, DeviceSettingEntity deviceSettingEntity, Date invoiceDate, double totalAmount, int paymentFrom) {

        this.invoiceDate = invoiceDate;
        this.invoiceNo = invoiceNo;
        this.deviceSettingEntity = deviceSettingEntity;
        this.paymentFrom = paymentFrom;

        this.uniqueKeyClient = uniqueKeyClient;
        this.clientName = clientName;
        this.totalAmount = totalAmount;
        this.balanceInvoiceAmount = balanceInvoiceAmount;
    }

    /**
     * Splits invoiceDate into a "dd" day and an "MMM" month; 5 March gives "05" and a short month
     * name such as "Mar". A client name that fails Utils.isObjNotNull falls back to the
     * not_available string.
     */
    private void setTitleDisplay() {
        displayDateTv.setText(DateUtil.convertDateToStringForDisplay("dd", invoiceDate));
        displayMonthTv.setText(DateUtil.convertDateToStringForDisplay("MMM", invoiceDate));

        if (Utils.isObjNotNull(clientName))
            clientNameTv.setText(clientName);
        else
            clientNameTv.setText(getString(R.string.not_available));


        invoiceNoDisplayTv.setText(invoiceNo);
        invoiceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                deviceSettingEntity.getCurrencyFormat(), totalAmount, false));
        totalAmountBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                deviceSettingEntity.getCurrencyFormat(), balanceInvoiceAmount, false));
    }


    /**
     * Cancel only dismisses. Save does nothing unless validatePaymentMapping returns true. It then
     * saves on a worker thread and, back on the main thread, hides the keyboard and dismisses.
     */
    @OnClick({R.id.saveBtn, R.id.cancelBtn})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.saveBtn:
                if (validatePaymentMapping()) {
                    Thread mythread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The database save stays off the main thread. Dismissal waits until
                            // the save method returns.
                            if (paymentFrom == SALE)
                                savePaymentForCustomer();
                            else
                                savePaymentForSupplier();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.hideKeyboard(getActivity());
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    mythread.start();
                }
                break;
        }
    }

    /**
     * Runs on the save worker thread when paymentFrom is SALE.
     */
    private void savePaymentForCustomer() {
    }

    /**
     * Runs on the save worker thread for every paymentFrom other than SALE.
     */
    private void savePaymentForSupplier() {
    }

    /**
     * Gates the save path in onButtonClick; a false result leaves the dialog open.
     */
    private boolean validatePaymentMapping() {
        return false;
    }

}
