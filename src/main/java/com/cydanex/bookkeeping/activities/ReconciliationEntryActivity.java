/*
 * Shows the reconciliation entries from ReconciliationViewModel for one chosen date and passes the
 * ones ready to save to ReconciliationSaveActivity. onCreate wires the views and toolbar, then
 * loadSettings gets the device settings, either from the application or from the database on a
 * background thread. Only once the settings exist does init build the adapter, observe the list
 * and set the date. The list callback keeps the reconciliations field and the adapter in step, and
 * the search box and save button both read that field.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment;

import app.viewmodel.ReconciliationViewModel;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.adapters.ReconciliationAdapter;

/**
 * Acts as its own click and date-set listener, so the two layouts send clicks to onClick and the
 * date picker sends the picked date to onDateSet.
 */
public class ReconciliationEntryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private static final String logTag = ReconciliationEntryActivity.class.getSimpleName();

    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView dateText;
    LinearLayout emptyView;

    private ReconciliationViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    private ReconciliationAdapter adapter;
    /**
     * Starts as an empty list so the search listener and save button can read it before the first
     * LiveData emission; onReconciliationsChanged replaces it as a whole.
     */
    private List<ReconciliationEntity> reconciliations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reconciliation_entry);

        // Views must be looked up first, because the click listeners and toolbar setup that follow
        // use them.
        generateIds();
        setUpClickListeners();
        Utils.logInCrashlatics(logTag);
        setUpToolbar();

        // The view model outlives configuration changes, so a date picked earlier is kept in it
        // and reused by init.
        viewModel = new ViewModelProvider(this).get(ReconciliationViewModel.class);
        loadSettings();
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.reconciliation_list);
        dateText = findViewById(R.id.message_text);
        emptyView = findViewById(R.id.empty_hint_layout);
    }

    private void init() {
        setUpRecyclerView();

        // The observer is attached only after setUpRecyclerView, because the callback writes into
        // the adapter it creates.
        viewModel.getReconciliations().observe(this, this::onReconciliationsChanged);

        // A date already held by the view model is shown as it is. Otherwise the date chosen by
        // DateUtil.getMaxDate from today and the bookkeeping start date is stored in the view
        // model before being shown.
        if (Utils.isObjNotNull(viewModel.getDate())) {
            dateText.setText(formatDate(viewModel.getDate()));
        } else {
            Date lastBKDate = DateUtil.getMaxDate(new Date(), deviceSetting.getBookKeepingStartInDate());
            viewModel.setDate(lastBKDate);
            dateText.setText(formatDate(lastBKDate));
        }
    }

    private void setUpClickListeners() {
        findViewById(R.id.save_layout).setOnClickListener(this);
        findViewById(R.id.date_select_layout).setOnClickListener(this);
    }

    /**
     * Returns an empty string while deviceSetting is null, because the display pattern comes from
     * its date-format flag.
     */
    private String formatDate(Date anyDate) {
        String strDate = "";
        if (Utils.isObjNotNull(deviceSetting)) {
            int selectedDateFormat = deviceSetting.getDateFormat();
            String dataFormat = DateUtil.getDateFormatByFlag(selectedDateFormat);
            strDate = DateUtil.convertDateToStringForDisplay(dataFormat, anyDate);
        }
        return strDate;
    }

    /**
     * The application's cached setting lets init run at once; otherwise the database read happens
     * off the main thread.
     */
    private void loadSettings() {
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        if (deviceSetting != null) {
            init();
        } else {
            new Thread(this::loadSettingsInBackground).start();
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
    }

    private void loadSettingsInBackground() {
        // Uses organisation id 0 when none is stored in preferences.
        long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(this);
        deviceSetting = Utils.getDeviceSetting(db.appSettingDao().getDeviceSettingEntity(organisationId));

        // init is posted to the UI thread because it touches views; if no setting is found, init
        // never runs and no adapter or observer is set up.
        if (deviceSetting != null) {
            runOnUiThread(this::init);
        }
    }

    /**
     * LIST callback
     */
    private void onReconciliationsChanged(List data) {
        // The LiveData list is stored as the entity list and handed to the adapter.
        reconciliations = data;
        adapter.setItems(reconciliations);

        // Switches between the list and the empty hint so that only one of them is visible.
        if (reconciliations.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The delete action from the shared search menu is hidden on this screen.
        menu.findItem(R.id.action_show_delete).setVisible(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering is skipped while there are no entries. Queries are lowercased and
                // trimmed before they reach the adapter's filter, and returning false leaves the
                // default SearchView handling in place.
                if (!reconciliations.isEmpty()) {
                    adapter.getFilter().filter(query.toLowerCase().trim());
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReconciliationAdapter(this, deviceSetting);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the dialog message as a numbered list of product names, one per line, under the
     * back-date error title.
     */
    private void showInvalidProductsDialog(List<ReconciliationEntity> invalidReconciliations) {
        StringBuilder data = new StringBuilder();
        String msg = getString(R.string.reconciliation_entry_back_date_error_msg) + "\n";

        for (int i = 0; i < invalidReconciliations.size(); i++) {
            data.append(i + 1).append(". ").append(invalidReconciliations.get(i).getProductName()).append("\n");
        }

        // Drops the trailing newline, so '1. Rice\n2. Salt\n' becomes '1. Rice\n2. Salt'. The
        // caller only invokes this with a non-empty list.
        data = new StringBuilder(data.substring(0, data.length() - 1));

        new AlertDialog.Builder(this)
                .setTitle(msg)
                .setMessage(data.toString())
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> dismissDialog(dialog, which))
                .show();
    }

    @Override
    public void onClick(View view) {
        Utils.shouldClickButton(view);
        int id = view.getId();

        if (id == R.id.save_layout) {
            // An empty list shows a toast and stops before any checks.
            if (Utils.isObjNotNull(reconciliations)) {
                if (reconciliations.isEmpty()) {
                    Utils.showToastMsg(this, getString(R.string.reconciliation_entry_no_data_msg));
                    return;
                }
            }

            adapter.getFilteredItems();
            ArrayList<ReconciliationEntity> reconciliationsToSave = new ArrayList<>();
            ArrayList<ReconciliationEntity> invalidReconciliations = new ArrayList<>();

            // One pass over the full list fills two independent lists, so an entry can be both
            // invalid and saveable.
            for (int i = 0; i < reconciliations.size(); i++) {
                ReconciliationEntity reconciliation = reconciliations.get(i);

                // An entry is invalid when its created date is earlier than the product's created
                // date, which DateUtil parses from a string.
                if (reconciliation.getCreatedDate().before(DateUtil.convertStringToDate(reconciliation.getProductCreatedDate()))) {
                    invalidReconciliations.add(reconciliation);
                }

                // Only entries not yet reconciled and with a physical stock of zero or more go
                // forward. For example, if A is already reconciled, B has stock 5 and C has stock
                // -1, only B is sent.
                if (!reconciliation.isAlreadyReconciled() && reconciliation.getPhysicalStock() >= 0) {
                    reconciliationsToSave.add(reconciliations.get(i));
                }
            }

            // Any invalid entry blocks navigation entirely and lists the affected products
            // instead.
            if (!invalidReconciliations.isEmpty()) {
                showInvalidProductsDialog(invalidReconciliations);
                return;
            }

            // The list and the date in epoch milliseconds travel as the "data" and "date" extras,
            // which ReconciliationSaveActivity reads back. If no entry qualifies, the click does
            // nothing.
            if (!reconciliationsToSave.isEmpty()) {
                Intent gotoNext = new Intent(this, ReconciliationSaveActivity.class);
                gotoNext.putExtra("data", reconciliationsToSave);
                gotoNext.putExtra("date", viewModel.getDate().getTime());
                startActivity(gotoNext);
            }
        } else if (id == R.id.date_select_layout) {
            // The picker needs the date format from the settings, so it is not shown before they
            // load.
            if (deviceSetting == null) {
                return;
            }
            DatePickerFragment mDatePicker = new DatePickerFragment();
            // Passes the currently shown text as the starting date, no lower bound, and an upper
            // bound from DateUtil.getMaxDate of today and the bookkeeping start date; the picked
            // date comes back through onDateSet.
            mDatePicker.setDateRange(dateText.getText().toString(), DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), null,
                    DateUtil.getMaxDate(Calendar.getInstance().getTime(), deviceSetting.getBookKeepingStartInDate()), this);
            mDatePicker.show(getSupportFragmentManager(), "DatePickerDialog");
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        //month is 0 based in api
        Calendar cal = Calendar.getInstance();
        // clear() resets every field, including the time of day, so the stored date falls at the
        // start of the picked day; picking the third month arrives here as month 2.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setDate(cal.getTime());
        dateText.setText(formatDate(cal.getTime()));
    }

}
