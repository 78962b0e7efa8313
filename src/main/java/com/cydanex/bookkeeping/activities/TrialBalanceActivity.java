/*
 * Shows a trial balance as of a chosen date and provides it for export. The activity observes
 * TrialBalanceViewModel, feeding each new account list into loadTrialBalance. Rows published on
 * the new trial balance LiveData go to onTrialBalanceLoaded, which totals them, pulls out any
 * opening-balance difference row and passes the rest to TrialBalanceAdapter. The parent and child
 * maps are kept only for export. Picking a date pushes it into the view model, and an attached
 * ExportDataFragment reads the report through getSavedState, which builds a Bundle from the maps
 * and the totals on screen.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment2;

import app.listeners.BundleProvider;

import app.viewmodel.TrialBalanceViewModel;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.NewTrailBalanceModel;
import com.cydanex.bookkeeping.models.TrialBalanceModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.adapters.TrialBalanceAdapter;

public class TrialBalanceActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, BundleProvider {
    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout dateLayout;
    TextView totalDebitView, totalCreditView, dateText;
    LinearLayout dateButtonLayout;
    RelativeLayout zeroToggleLayout;
    TextView zeroToggleText;
    LinearLayout openingBalanceLayout;
    TextView openingDrText, openingCrText;
    LinearLayout titleLayout;
    LinearLayout calculationLayout;

    private TrialBalanceAdapter adapter;
    private TrialBalanceViewModel viewModel;
    private DeviceSettingEntity settings;
    private Bundle exportBundle;
    private List<NewTrailBalanceModel> models = new ArrayList<>();
    /**
     * Parent rows by key, as last published by the view model. Only buildExportBundle reads it;
     * null or empty means there is nothing to export.
     */
    private LinkedHashMap<String, TrialBalanceModel> accountMap = new LinkedHashMap<>();
    /**
     * Child rows per parent key, exported alongside accountMap.
     */
    private LinkedHashMap<String, List<TrialBalanceModel>> childMap = new LinkedHashMap<>();

    /**
     * Flipped by toggleZeroBalances; it starts false while typeIds starts empty.
     */
    private boolean showZeroBalances = false;
    /**
     * The same set instance goes to the adapter on every toggle, either filled or cleared.
     */
    private HashSet<Integer> typeIds = new HashSet<>();

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        dateLayout = findViewById(R.id.dateLayout);
        totalDebitView = findViewById(R.id.totalDebitView);
        totalCreditView = findViewById(R.id.totalCreditView);
        dateText = findViewById(R.id.dateText);
        dateButtonLayout = findViewById(R.id.dateButtonLayout);
        zeroToggleLayout = findViewById(R.id.zeroToggleLayout);
        zeroToggleText = findViewById(R.id.zeroToggleText);
        openingBalanceLayout = findViewById(R.id.openingBalanceLayout);
        openingDrText = findViewById(R.id.openingDrAmount);
        openingCrText = findViewById(R.id.openingCrAmount);
    }

    /**
     * Sums every row's debit and credit before checking for the opening-difference row, so the
     * totals include that row. Removal happens in place on the caller's list, so the adapter later
     * receives the list without it. The i-- keeps the row that slides into slot i from being
     * skipped: with rows A, O, B, removing O at index 1 sets i back to 0, and the loop continues
     * at 1 with B. If several rows are flagged, all are removed and only the last one is
     * displayed.
     */
    private void showTotals( List<NewTrailBalanceModel> newModels ) {
        double totalCr = 0.0, totalDr = 0.0;
        NewTrailBalanceModel openingModel = null;
        for( int i = 0; i < newModels.size(); i++ ) {
            totalCr = totalCr + newModels.get(i).getTotalCr();
            totalDr = totalDr + newModels.get(i).getTotalDr();

            // set opening balance difference
            if( newModels.get(i).isDifferenceInOpening() ) {
                openingModel = newModels.get(i);
                newModels.remove(i);
                i--;
            }
        }

        // show opening
        if( openingModel != null ) {
            openingBalanceLayout.setVisibility(View.VISIBLE);

            // A positive opening debit shows the debit amount with the Dr suffix in both text
            // views; otherwise both show the credit amount with Cr.
            if( openingModel.getOpeningDr() > 0 ) {
                openingDrText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                        openingModel.getOpeningDr(), 11).concat(getString(R.string.text_dr)));
                openingCrText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                        openingModel.getOpeningDr(), 11).concat(getString(R.string.text_dr)));
            } else {
                openingDrText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                        openingModel.getOpeningCr(), 11).concat(getString(R.string.text_cr)));
                openingCrText.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                        openingModel.getOpeningCr(), 11).concat(getString(R.string.text_cr)));
            }

        } else {
            openingBalanceLayout.setVisibility(View.GONE);
        }


        totalDebitView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                totalDr, 11).concat( getString(R.string.text_dr) ));
        totalCreditView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                totalCr, 11).concat( getString(R.string.text_cr) ));
    }

    /**
     * A null list skips the totals but is still stored and passed to the adapter. showTotals must
     * run before setModels because it removes the opening row from this same list.
     */
    private void onTrialBalanceLoaded( List<NewTrailBalanceModel> newBalances ) {
        if( newBalances != null ) {
            showTotals(newBalances);
        }
        models = newBalances;
        adapter.setModels(newBalances);
    }

    /**
     * Switching on fills typeIds with a fixed set of type ids, and switching off clears it. Either
     * way the adapter receives the set as its expanded types, and the label text changes with each
     * switch.
     */
    private void toggleZeroBalances( View view ) {
        // check for double click
        Utils.shouldClickButton(view);

        if( showZeroBalances ) {
            showZeroBalances = false;
            zeroToggleText.setText(getString(R.string.text_hide_zero_balance_accounts));
            typeIds.clear();
        } else {
            showZeroBalances = true;
            zeroToggleText.setText(getString(R.string.text_include_zero_balance_accounts));

            typeIds.add(1);typeIds.add(2);typeIds.add(3);typeIds.add(4);typeIds.add(5);
            typeIds.add(6);typeIds.add(7);typeIds.add(8);typeIds.add(9);typeIds.add(10);
            typeIds.add(11);typeIds.add(200);typeIds.add(201);
        }
        adapter.setExpandedTypes(typeIds);
    }

    /**
     * Runs whenever the account list changes, so changes to accounts recompute the trial balance
     * for the date the view model currently holds.
     */
    private Observer<? super List<AccountListModel>> accountsObserver = new Observer<List<AccountListModel>>() {
        @Override
        public void onChanged(List<AccountListModel> accounts) {
            viewModel.loadTrialBalance(accounts);
        }
    };

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigateBack(view));
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.md_text_dark), PorterDuff.Mode.SRC_ATOP);
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * The picker starts from the date text currently shown and reports the choice back through
     * onDateSet.
     */
    private void showDatePicker() {
        DatePickerFragment2 pickerFragment = new DatePickerFragment2();
        pickerFragment.initialize(dateText.getText().toString(), settings, this);
        pickerFragment.show(getSupportFragmentManager(), "DatePickerDialog");
    }

    /**
     * Builds the bundle again on each call, so it reflects the current maps and totals; it returns
     * null when there is no data.
     */
    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Gives an attached ExportDataFragment this activity as its export callback, which is how it
     * reaches getSavedState.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    /**
     * Settings must be loaded before dateText and the adapter use them, and the view model gets
     * its date before the observers are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial_balance);

        generateIds();
        setUpToolbar();

        // init view model
        viewModel = new ViewModelProvider(this).get(TrialBalanceViewModel.class);
        viewModel.setContext(this);

        // get settings & init config
        settings = AccountingApplication.getInstance().getDeviceSetting();
        if (settings == null) {
            finish();
        }

        // set date
        dateText.setText(Utils.getDateText(settings, new Date() ));

        // set up recycler view
        adapter = new TrialBalanceAdapter(this, settings);
        recyclerView.setAdapter(adapter);

        // The first report is as of today; onDateSet replaces this date later.
        viewModel.setDate(new Date());

        // set up listeners
        viewModel.getAccountList().observe(TrialBalanceActivity.this, accountsObserver);

        viewModel.getNewTrialBalanceLiveData().observe(this, models-> onTrialBalanceLoaded(models));

        viewModel.getTrialBalanceMapLiveData().observe(this, new Observer<LinkedHashMap<String, TrialBalanceModel>>() {
            @Override
            public void onChanged(LinkedHashMap<String, TrialBalanceModel> stringTrialBalanceModelLinkedHashMap) {
                accountMap = stringTrialBalanceModelLinkedHashMap;
            }
        });

        viewModel.getTrialBalanceChildMapLiveData().observe(this, new Observer<LinkedHashMap<String, List<TrialBalanceModel>>>() {
            @Override
            public void onChanged(LinkedHashMap<String, List<TrialBalanceModel>> stringTrialBalanceModelLinkedHashMap) {
                childMap = stringTrialBalanceModelLinkedHashMap;
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        dateButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        // Tapping the opening-difference banner opens FixOpeningBalanceActivity.
        openingBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent initOpenings = new Intent(TrialBalanceActivity.this, FixOpeningBalanceActivity.class);
                startActivity(initOpenings);
            }
        });

        zeroToggleLayout.setOnClickListener(view-> toggleZeroBalances(view));
    }

    /**
     * clear() resets every field first, so the Date is midnight at the start of the chosen day
     * with nothing left over from the current time. DatePicker months are zero based like
     * Calendar.MONTH, so month passes straight through: 0 is January.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // update view
        dateText.setText( Utils.getDateText(settings, calendar.getTime()) );
        viewModel.setDate(calendar.getTime());
    }

    /**
     * Returns null when there is no parent data. Otherwise one Bundle is reused across calls and
     * its keys are overwritten. fileName is the toolbar title with spaces removed, so "Trial
     * Balance" becomes "TrialBalance". The maps go in as Serializable, and the totals are copied
     * as formatted display text with their Dr or Cr suffix.
     */
    public Bundle buildExportBundle() {
        if (accountMap == null || accountMap.isEmpty()) {
            exportBundle = null;
        } else {
            // Uses the not-available text unless the shown date passes Utils.isObjNotNull, in
            // which case the trimmed date goes into the subtitle.
            String reportDate = getString(R.string.text_na);
            if (Utils.isObjNotNull(dateText.getText().toString()))
                reportDate = dateText.getText().toString().trim();

            if (exportBundle == null)
                exportBundle = new Bundle();

            // save required parameters
            exportBundle.putInt("uniqueReportId", 202);
            exportBundle.putString("fileName", toolbar.getTitle().toString().replace(" ", ""));
            exportBundle.putString("reportTitle", toolbar.getTitle().toString());
            exportBundle.putString("reportSubTitle", getString(R.string.text_as_on_date) + " " + reportDate);

            // save data
            exportBundle.putSerializable("exportParentData", accountMap);
            exportBundle.putSerializable("exportChildData", childMap);

            exportBundle.putString("totalDebitAmount", totalDebitView.getText().toString());
            exportBundle.putString("totalCreditAmount", totalCreditView.getText().toString());

        }
        return exportBundle;
    }
}
