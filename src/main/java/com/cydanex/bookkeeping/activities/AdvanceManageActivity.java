/*
 * Lets the user apply a client's available advance payments against one invoice's outstanding
 * balance. Invoice details and keys arrive as intent extras in onCreate. The keys and the payment
 * mode go to PaymentAllocationViewModel, whose allocation LiveData drives the screen. Each emitted
 * list is auto-filled in order against the balance, handed to the adapter and summed into the
 * totals. Tapping a row toggles its share, and Save hands the work to the view model. paymentList
 * and balanceAmount are the state shared by the observer, the tap handler and the totals.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.PaymentAllocationViewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaymentAvailableAdapter;
import app.listeners.LifecycleListener;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AdvanceManageActivity extends EdgeToEdgeActivity implements LifecycleListener, View.OnClickListener {

    /**
     * Payment-source modes passed to the view model through setMode; DEFAULT_PAYMENT_FROM is used
     * when the launching intent has no "payment_from" extra.
     */
    public static int DEFAULT_PAYMENT_FROM = 101, PAYMENT_FROM_BANK = 102, PAYMENT_FROM_CARD = 103;

    Toolbar toolbar;
    TextView monthText, dayText, clientNameText, invoiceNoText, invoiceBalanceText, remainingText, totalAdvanceText, paidText;
    RecyclerView paymentRecyclerView;
    PaymentAvailableAdapter paymentAdapter;
    private DeviceSettingEntity deviceSetting;
    PaymentAllocationViewModel viewModel;
    /**
     * Replaced wholesale by the list the view model emits, so it is empty until the first
     * emission; the adapter, the tap handler and the totals all read the entries' paidNow values
     * from it.
     */
    List<PaymentAvailableEntity> paymentList = new ArrayList<>();
    /**
     * Sum of getAdvanceAvailable over all entries, recomputed on each emission; it is the base for
     * the total and remaining figures.
     */
    double totalAdvance;
    String clientName = "", clientUniqueKey = "", invoiceUniqueKey = "";
    private String invoiceNo;
    private Date invoiceDate = new Date();
    private int paymentFrom;
    /**
     * Invoice balance still owed, read from "balance_invoice_amount" (0 when absent); it caps how
     * much advance may be applied.
     */
    private double balanceAmount;
    TextView invoiceAmountTv;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        monthText = findViewById(R.id.monthText);
        dayText = findViewById(R.id.dayText);
        clientNameText = findViewById(R.id.client_name);
        invoiceNoText = findViewById(R.id.textInvoiceNo);
        paymentRecyclerView = findViewById(R.id.paymentRecyclerView);
        invoiceBalanceText = findViewById(R.id.textInvoiceBalance);
        remainingText = findViewById(R.id.remainingText);
        totalAdvanceText = findViewById(R.id.totalAdvanceText);
        paidText = findViewById(R.id.paidText);
    }

    /**
     * Fills paidNow greedily in list order until the invoice balance is used up, then recomputes
     * totalAdvance over every entry. Example: balance 150 with advances 100, 80 and 50 gives
     * paidNow 100, then 50. The loop breaks before the third, so totalAdvance is 230 and 150 is
     * applied. Entries after the break keep whatever paidNow they already carry.
     */
    private void allocateAdvancePayments() {
        double remainingInvoiceAmount = balanceAmount;
        for (int i = 0; i < paymentList.size(); i++) {
            if (remainingInvoiceAmount != 0) {
                double advancePay = paymentList.get(i).getAdvanceAvailable();
                // An advance larger than what is left is only partly used, and that exhausts the
                // balance.
                if (advancePay > remainingInvoiceAmount) {
                    paymentList.get(i).setPaidNow(remainingInvoiceAmount);
                    remainingInvoiceAmount = 0;
                } else {
                    paymentList.get(i).setPaidNow(advancePay);
                    remainingInvoiceAmount -= advancePay;
                }
            } else {
                break;
            }
        }
        // totalAdvance counts every entry, including those that received nothing, so it is the
        // full advance the client holds.
        totalAdvance = 0;
        for (int i = 0; i < paymentList.size(); i++) {
            totalAdvance += paymentList.get(i).getAdvanceAvailable();
        }
    }

    private void setClickListeners() {
        findViewById(R.id.backButton).setOnClickListener(this);
        findViewById(R.id.saveButton).setOnClickListener(this);
    }

    /**
     * Shows the total advance, the sum of paidNow, and their difference; with the numbers above
     * that is 230, 150 and 80. Does nothing while deviceSetting is null, since the currency symbol
     * and format come from it.
     */
    private void updateTotals() {
        if (Utils.isObjNotNull(deviceSetting)) {
            totalAdvanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAdvance, false));
            double paidAmount = 0;
            for (int i = 0; i < paymentList.size(); i++) {
                paidAmount += paymentList.get(i).getPaidNow();
            }
            paidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paidAmount, false));
            remainingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAdvance - paidAmount, false));
        }
    }

    /**
     * Creates the adapter before onCreate attaches the LiveData observer, because the observer
     * calls setItems on it.
     */
    private void setUpPaymentList() {
        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(this);
        paymentRecyclerView.setLayoutManager(itemLayoutManager);

        paymentAdapter = new PaymentAvailableAdapter(this, deviceSetting);
        paymentRecyclerView.setAdapter(paymentAdapter);
        // A tap toggles one row. A row with nothing applied takes as much of the remaining balance
        // as its advance allows, and a row already applied is cleared to 0. Example: balance 150
        // with 100 already applied elsewhere leaves 50, so tapping a row with 80 available gives
        // it 50. When the balance is already fully covered, a tap on an empty row changes nothing.
        paymentAdapter.setListener(new PaymentAvailableAdapter.PaymentClickListener() {
            @Override
            public void onPaymentClick(PaymentAvailableEntity paymentAvailableEntity, int position) {
                double totalPaidAmount = 0;
                for (int i = 0; i < paymentList.size(); i++) {
                    totalPaidAmount += paymentList.get(i).getPaidNow();
                }
                if (paymentAvailableEntity.getPaidNow() == 0) {
                    if (balanceAmount > totalPaidAmount) {
                        double remainingAmount = balanceAmount - totalPaidAmount;
                        // paidNow is 0 on this path, so this is the row's whole available advance.
                        double advancePaid = paymentAvailableEntity.getAdvanceAvailable() - paymentAvailableEntity.getPaidNow();
                        if (remainingAmount >= advancePaid) {
                            paymentAvailableEntity.setPaidNow(paymentAvailableEntity.getPaidNow() + advancePaid);
                        } else {
                            paymentAvailableEntity.setPaidNow(paymentAvailableEntity.getPaidNow() + remainingAmount);
                        }
                    }
                } else {
                    paymentAvailableEntity.setPaidNow(0);
                }
                // The totals are refreshed and the whole list redrawn because the tap changes the
                // summed paid amount.
                updateTotals();
                paymentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Needs deviceSetting to be non-null for the balance currency; onCreate only calls it after
     * checking that.
     */
    private void bindInvoiceDetails() {

        dayText.setText(DateUtil.convertDateToStringForDisplay("dd", invoiceDate));
        monthText.setText(DateUtil.convertDateToStringForDisplay("MMM", invoiceDate));
        // Falls back to the "no client" text when Utils.isObjNotNull rejects the client name
        // extra.
        if (Utils.isObjNotNull(clientName)) {
            clientNameText.setText(clientName);
        } else {
            clientNameText.setText(getString(R.string.no_client));
        }

        invoiceNoText.setText(invoiceNo);

        invoiceBalanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balanceAmount, false));

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(
                getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The int received is used as a string resource id and shown as a toast.
     */
    @Override
    public void onSelect(int position) {
        Utils.showToastMsg(this, getString(position));
    }

    @Override
    public void onRemove(int position) {

    }

    /**
     * Returns the launching intent with "count" set to 1 as RESULT_OK and closes the screen; any
     * exception is printed and sent to Crashlytics rather than thrown.
     */
    @Override
    public void onReset() {
        try {
            Intent intent = getIntent();
            intent.putExtra("count", 1);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen with no result set; Save leaves persisting the allocations to the
        // view model.
        switch (v.getId()) {
            case R.id.backButton:
                Utils.shouldClickButton(v);
                finish();
                break;
            case R.id.saveButton:
                Utils.shouldClickButton(v);
                viewModel.saveAllocations();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_manage);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(AddClientActivity.class.getSimpleName());
        setUpToolbar();
        // The view model is obtained and given this activity as its callback before any keys are
        // set on it.
        viewModel = new ViewModelProvider(this).get(PaymentAllocationViewModel.class);
        viewModel.setCallback(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Without device settings the currency cannot be formatted, so the screen closes at once.
        if (deviceSetting != null) {
            // set data and refresh your views
            invoiceDate.setTime(getIntent().getLongExtra("invoice_date", new Date().getTime()));
            invoiceNo = getIntent().getStringExtra("invoice_no");
            paymentFrom = getIntent().getIntExtra("payment_from", DEFAULT_PAYMENT_FROM);
            invoiceUniqueKey = getIntent().getStringExtra("unique_key_invoice");
            clientUniqueKey = getIntent().getStringExtra("unique_key_client");
            clientName = getIntent().getStringExtra("client_name");
            balanceAmount = getIntent().getDoubleExtra("balance_invoice_amount", 0);
            // A missing client key also closes the screen. Otherwise the views are bound and the
            // adapter is built before the view model is configured and refreshed.
            if (clientUniqueKey != null) {
                bindInvoiceDetails();
                setUpPaymentList();
                // The client key, invoice key and mode are all set before refreshAllocations, so
                // the refresh sees the full query.
                viewModel.setClientKey(clientUniqueKey);
                viewModel.setUniqueKeyAccount(invoiceUniqueKey);
                viewModel.setMode(paymentFrom);
                viewModel.refreshAllocations();
                viewModel.getAllocations().observe(this, new Observer<List<PaymentAvailableEntity>>() {
                    @Override
                    public void onChanged(List<PaymentAvailableEntity> paymentAvailableEntities) {
                        // Each emission replaces the local list and re-runs the greedy allocation
                        // over it before the adapter and totals are updated.
                        paymentList = paymentAvailableEntities;
                        allocateAdvancePayments();
                        paymentAdapter.setItems(paymentList);
                        updateTotals();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // Inflating options menu
        inflater.inflate(R.menu.help_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the help item is handled here; every item is still passed on to the superclass.
        if (item.getItemId() == R.id.action_help) {
            Utils.showMessageDialogBox(this, getString(R.string.msg_allocate_title), getString(R.string.msg_allocate_desc),
                    getSupportFragmentManager(), getString(R.string.help));
        }
        return super.onOptionsItemSelected(item);
    }
}
