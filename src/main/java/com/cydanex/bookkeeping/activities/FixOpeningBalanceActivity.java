/*
 * Shows opening-balance rows from TrialBalanceViewModel, lets the user edit stock rows, and keeps
 * the debit and credit totals balanced on screen. onCreate reads the device settings, builds the
 * adapter, asks the view model to load the opening stock and observes the result. Each load,
 * adapter change or stock dialog entry recomputes the totals through updateBalanceTotals. The
 * update button hands the edited stockList to the view model, whose LifecycleListener callbacks
 * show a message or close the screen.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.StockEntryDialog;

import app.viewmodel.TrialBalanceViewModel;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.OpeningBalanceStockModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listeners.LifecycleListener;
import app.adapters.OpeningBalanceAdapter;

public class FixOpeningBalanceActivity extends EdgeToEdgeActivity implements LifecycleListener, View.OnClickListener {

    /**
     * Starts empty, so the totals come out as zero before the first load; it is replaced by the
     * loaded list.
     */
    List<OpeningBalanceStockModel> stockList = new ArrayList<>();
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView debitTotalView, creditTotalView, debitDifferenceView, creditDifferenceView;
    OpeningBalanceAdapter stockAdapter;
    TrialBalanceViewModel viewModel;
    /**
     * Supplies the currency symbol and format for every amount shown by the adapter, the dialog
     * and the totals.
     */
    DeviceSettingEntity deviceSettings;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv);
        debitTotalView = findViewById(R.id.tvDebitTotal);
        creditTotalView = findViewById(R.id.tvCreditTotal);
        debitDifferenceView = findViewById(R.id.tvDebitDiff);
        creditDifferenceView = findViewById(R.id.tvCreditDiff);
    }

    private void setClickListeners() {
        findViewById(R.id.btnUpdate).setOnClickListener(this);
        findViewById(R.id.btnResetOpenBalance).setOnClickListener(this);
    }

    private void onStockListLoaded(List<OpeningBalanceStockModel> models) {
        if(models!=null) {
            for (OpeningBalanceStockModel model : models)
                model.setNameOfAccount(Utils.getAccountName(this, model.getNameOfAccount()));
            stockList = models;
            stockAdapter.setModels(models);
        }
        // Also runs when models is null, so the totals then reflect the list already held.
        updateBalanceTotals();
    }

    private void onToolbarBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Sums credits and debits, then adds the shortfall to the smaller side so both totals match.
     * Example: credits 300 and debits 200 give creditDiff 100, so both totals show 300, the credit
     * difference shows 100 and the debit difference is blank.
     */
    private void updateBalanceTotals() {
        double diff = 0.0;
        double crAmt = 0.0;
        double drAmt = 0.0;
        for (int i = 0; i < stockList.size(); i++) {
            crAmt += stockList.get(i).getCreditAmount();
            drAmt += stockList.get(i).getDebitAmount();
        }
        double debitDiff = 0.0;
        double creditDiff = 0.0;
        // Ties land here, so equal sides show a zero credit difference and a blank debit
        // difference.
        if (crAmt >= drAmt) {
            diff = crAmt - drAmt;
            creditDiff = diff;
        } else if (crAmt < drAmt) {
            diff = drAmt - crAmt;
            debitDiff = diff;
        }

        Log.v("checkingOpening", "crAmt " + crAmt + " " + drAmt);
        double creditTotal = 0.0;
        double debitTotal = 0.0;
        for (int i = 0; i < stockList.size(); i++) {
            creditTotal += stockList.get(i).getCreditAmount();
            debitTotal += stockList.get(i).getDebitAmount();
        }
        creditTotalView.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(), creditTotal + debitDiff,false));
        debitTotalView.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(), debitTotal + creditDiff,false));
        if (debitDiff > 0) {
            debitDifferenceView.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(), debitDiff,false));
            creditDifferenceView.setText("");
        } else {
            creditDifferenceView.setText(Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(),deviceSettings.getCurrencyFormat(), creditDiff,false));
            debitDifferenceView.setText("");
        }
    }

    private void setUpRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        stockAdapter = new OpeningBalanceAdapter(this,deviceSettings, new OpeningBalanceAdapter.Listener() {
            @Override
            public void onItemClick(OpeningBalanceStockModel stock, int position) {
                if(deviceSettings!=null) {
                    StockEntryDialog dialog = new StockEntryDialog();
                    dialog.initialize(FixOpeningBalanceActivity.this,deviceSettings, stock, position, new StockEntryDialog.ValuesListener() {
                        @Override
                        public void onValuesEntered(double quantity, double rate, int position) {
                            // position comes back from the dialog and indexes stockList, the list
                            // the adapter was given on load.
                            stockList.get(position).setStockQty(Utils.roundOffByType(quantity,12));
                            stockList.get(position).setStockRate(Utils.roundOffByType(rate,10));
                            // The debit amount is recomputed from quantity times rate before
                            // rounding. For example, 4 units at 2.5 give 10.0.
                            stockList.get(position).setDebitAmount(Utils.roundOffByType(quantity * rate,11));
                            // Refreshes every row, then the totals, so the footer matches the new
                            // debit amount.
                            stockAdapter.notifyDataSetChanged();
                            updateBalanceTotals();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "AddOpeningStockDialog");
                }

            }

            @Override
            public void onDataChanged() {
                updateBalanceTotals();
            }
        });
        recyclerView.setAdapter(stockAdapter);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onToolbarBackClicked);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP);
    }

    //region ------------LifeCycle Listener Overrides--------------------

    @Override
    public void onSelect(int successMessage) {
        // successMessage is a string resource id supplied through the listener.
        Utils.showToastMsg(this, getString(successMessage));
    }

    @Override
    public void onRemove(int value) {

    }

    @Override
    public void onReset() {
        // The reset callback closes the screen, as the reset button does.
        finish();
    }

    //endregion

    //region ------------OnClickListener Overrides--------------------

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnResetOpenBalance:
                finish();
                break;
            case R.id.btnUpdate:
                Utils.hideKeyboard(this);
                // Saves the current in-memory list, including dialog edits; the outcome comes back
                // through onSelect or onReset.
                viewModel.saveOpeningStock(stockList);
                break;
            default:
        }
    }

    //endregion

    //region ===========OverRided Methods=============

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_open_balance);
        generateIds();
        setClickListeners();
        setUpToolbar();

        Utils.hideSoftKeyboard(this);
        viewModel = new ViewModelProvider(this).get(TrialBalanceViewModel.class);
        // Registers this activity as the LifecycleListener, so the view model's callbacks reach
        // onSelect, onRemove and onReset.
        viewModel.setView(this);
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
        if(deviceSettings==null) {
            finish();
        }
        setUpRecyclerView();
        // An exception from starting the load is recorded to crash reporting rather than crashing
        // the screen.
        try {
            viewModel.loadOpeningStock();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Registered after loadOpeningStock. LiveData still delivers its latest value once the
        // owner is active, so a result set earlier is not lost.
        viewModel.getOpeningStockLiveData().observe(this, models -> {
            onStockListLoaded(models);
        });
    }

    //endregion
}
