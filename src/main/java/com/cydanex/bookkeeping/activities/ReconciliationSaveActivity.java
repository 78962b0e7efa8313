/*
 * Shows the entries passed from ReconciliationEntryActivity for a final check and saves them
 * through ReconciliationViewModel2. onCreate registers the activity as the view model's
 * LifecycleListener and starts a background thread. That thread obtains the device settings, from
 * the view model or else from the database, then runs initFromIntent on the UI thread.
 * initFromIntent reads the extras, builds the adapter, hands the entries and date to the view
 * model and observes the prepared list. The reconcile button saves that list, and onReset decides
 * where to go afterwards.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment;

import app.viewmodel.ReconciliationViewModel2;

import app.listeners.LifecycleListener;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.adapters.ReconciliationAdapter2;

public class ReconciliationSaveActivity extends BaseActivity implements View.OnClickListener, LifecycleListener {

    private static final String logTag = ReconciliationSaveActivity.class.getSimpleName();

    Toolbar toolbar;
    TextView dateText;
    RecyclerView recyclerView;

    /**
     * Set from the isUpdateDateOnly extra. It is passed to the adapter and to both view model
     * calls, it gates the date picker, and it chooses where onReset navigates.
     */
    private boolean updateDateOnly = false;
    /**
     * Null until the view model's list first emits; the reconcile button passes whatever is held
     * at that moment.
     */
    private List<ReconciliationEntity> reconciliations;
    private ReconciliationAdapter2 adapter;
    private DeviceSettingEntity deviceSetting;
    private ReconciliationViewModel2 viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reconciliation_save);

        generateIds();
        setUpClickListeners();
        Utils.logInCrashlatics(logTag);
        setUpToolbar();
        viewModel = new ViewModelProvider(this).get(ReconciliationViewModel2.class);
        // Registers this activity to receive onReset, onSelect and onRemove from the view model.
        viewModel.setCallback(this);
        startLoading();
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        dateText = findViewById(R.id.message_text);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setUpClickListeners() {
        dateText.setOnClickListener(this);
        findViewById(R.id.reconcile_btn).setOnClickListener(this);
    }

    private String formatDate(Date anyDate) {
        String strDate = "";

        // Returns an empty string unless both the date and the settings are present.
        if (Utils.isObjNotNull(anyDate) && Utils.isObjNotNull(deviceSetting)) {
            int selectedDateFormat = deviceSetting.getDateFormat();
            String dataFormat = DateUtil.getDateFormatByFlag(selectedDateFormat);
            strDate = DateUtil.convertDateToStringForDisplay(dataFormat, anyDate);
        }
        return strDate;
    }

    private void startLoading() {
        new Thread(this::loadDeviceSetting).start();
    }

    private void initFromIntent() {
        Intent mIntent = getIntent();
        // A missing extra counts as false.
        updateDateOnly = mIntent.hasExtra("isUpdateDateOnly") && mIntent.getBooleanExtra("isUpdateDateOnly", false);

        // Reads the date in epoch milliseconds, as the entry screen sends it.
        long dateLong = Objects.requireNonNull(getIntent().getExtras()).getLong("date", -1);
        Date createdDate = new Date(dateLong);
        ArrayList<ReconciliationEntity> reconciliations = getIntent().getParcelableArrayListExtra("data");
        // The adapter is built only after updateDateOnly and deviceSetting are known, because both
        // go into its constructor.
        setUpRecyclerView();
        viewModel.setCreatedDate(createdDate);
        viewModel.prepareReconciliations(reconciliations, updateDateOnly);

        dateText.setText(formatDate(createdDate));

        // The observer is attached after prepareReconciliations has been given the intent data,
        // and onReconciliationsLoaded fills the adapter.
        viewModel.getReconciliations().observe(this, this::onReconciliationsLoaded);
    }

    private void loadDeviceSetting() {
        long organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);

        // Reuses the setting held by the view model, which survives configuration changes, and
        // queries the database only when it holds none; the result is stored back in the view
        // model.
        if (!Utils.isObjNotNull(deviceSetting = viewModel.getDeviceSetting())) {
            AccountingAppDatabase db = AccountingAppDatabase.getInstance(this);
            deviceSetting = Utils.getDeviceSetting(db.appSettingDao().getDeviceSettingEntity(organisationId));
            viewModel.setDeviceSetting(deviceSetting);
        }

        // initFromIntent is posted to the UI thread whether or not a setting was found.
        runOnUiThread(this::initFromIntent);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
    }

    private void onReconciliationsLoaded(List reconciliations) {
        this.reconciliations = reconciliations;
        adapter.setReconciliations(this.reconciliations);
    }

    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        //month is 0 based in api
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        // The picked date goes to setRecalcDate, not setCreatedDate. clear() drops the time of
        // day, and months arrive zero-based.
        viewModel.setRecalcDate(cal.getTime());
        dateText.setText(formatDate(cal.getTime()));
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReconciliationAdapter2(this, deviceSetting, updateDateOnly);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.reconcile_btn) {
            // Saves the list last emitted by the view model, together with the date-update flag.
            viewModel.saveReconciliations(reconciliations, updateDateOnly);
        } else if (id == R.id.message_text) {
            // The date can only be changed when updating the date of existing entries
            if (updateDateOnly && Utils.isObjNotNull(deviceSetting)) {
                // The upper bound comes from DateUtil.getMaxDate of today and the bookkeeping
                // start date, and there is no lower bound; the result goes to the private
                // onDateSet.
                DatePickerFragment mDatePicker = new DatePickerFragment();
                mDatePicker.setDateRange(dateText.getText().toString(), DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), null,
                        DateUtil.getMaxDate(Calendar.getInstance().getTime(), deviceSetting.getBookKeepingStartInDate()), this::onDateSet);
                mDatePicker.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        }
    }

    @Override
    public void onReset() {
        // In date-update mode the screen just closes; otherwise it opens DashboardActivity and
        // then closes itself.
        if (updateDateOnly) {
            finish();
        } else {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }
    }

    /**
     * Selection and removal callbacks have no effect on this screen.
     */
    @Override
    public void onSelect(int position) {}

    @Override
    public void onRemove(int position) {}
}
