/*
 * Shows receivable and payable balances as of a chosen date in two tabs, each backed by a
 * ReceivablePayableFragment that is told apart only by its argument key. ClientClosingViewModel
 * holds the device settings and the current date: a date picked in DatePickerFragment2 is written
 * to the view model, whose selected-date LiveData updates the header and the stored date. Each
 * client-count change refetches both lists for that date. The activity also feeds
 * ExportDataFragment a bundle describing the visible tab's data through BundleProvider.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment2;

import app.invoice2.ReceivablePayableFragment;

import app.listeners.BundleProvider;

import app.viewmodel.ClientClosingViewModel;

import android.app.DatePickerDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class ReceivablePayableListActivity extends EdgeToEdgeActivity implements DatePickerDialog.OnDateSetListener, BundleProvider {
    private static final String TAG = "ReceivablePayableListActivity";
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    FragmentContainerView fragmentContainer;
    LinearLayout dateFilterLayout;
    TextView dateText;
    private ClientClosingViewModel viewModel;
    private ReceivablePayableFragment receivableFragment, payableFragment;
    private Bundle exportArgs;
    /**
     * Starts at today's date and is then overwritten from the view model in onCreate and whenever
     * the view model's selected date changes.
     */
    Date selectedDate = DateUtil.getCurrentDate();

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        fragmentContainer = findViewById(R.id.f_container);
        dateFilterLayout = findViewById(R.id.dateFilterLayout);
        dateText = findViewById(R.id.date_text);
    }

    /**
     * Both tabs use the same fragment class, and the argument key ("receivable" or "payable")
     * selects which side each shows; the fragments must exist before the pager adapter is created
     * because getItem returns these exact instances.
     */
    private void setUpFragments() {
        Bundle bundle = new Bundle();
        bundle.putString("receivable", "receivable");
        Bundle bundle2 = new Bundle();
        bundle2.putString("payable", "payable");
        receivableFragment = new ReceivablePayableFragment();
        receivableFragment.setArguments(bundle);
        payableFragment = new ReceivablePayableFragment();
        payableFragment.setArguments(bundle2);
        setUpViewPager();
    }

    /**
     * The count value is not used; any change refetches both the by-tag and the by-name lists for
     * the stored date, formatted by DateUtil.
     */
    private void onDateRangeChanged(Long clientCount) {
        viewModel.fetchClientsByTag(DateUtil.getDateString(selectedDate));
        viewModel.fetchClientsByName(DateUtil.getDateString(selectedDate));
    }

    /**
     * A null date leaves the header untouched; otherwise the stored date is re-read from the view
     * model and the header shows the delivered date formatted by the device settings.
     */
    private void onSelectedDateChanged(DeviceSettingEntity deviceSetting, Date date) {
        if (date != null) {
            selectedDate = viewModel.getCurrentDate();
            dateText.setText(Utils.getDateText(deviceSetting, date));
        }
    }


    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigateBack(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    private void onDateFieldClick(View view) {
        showDatePicker();
    }


    private void linkTabsToPager() {
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    private void showDatePicker() {
        // The picker is seeded with the view model's current date, formatted the same way as the
        // header, and reports back to onDateSet on this activity.
        String date = Utils.getDateText(viewModel.getDeviceSetting(), viewModel.getCurrentDate());
        DatePickerFragment2 newFragment = new DatePickerFragment2();
        newFragment.initialize(date, viewModel.getDeviceSetting(), this);
        newFragment.show(getSupportFragmentManager(), "DatePickerDialog");
    }


    private void setUpViewPager() {
        ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Linking the tabs is posted so it runs after the tab layout has been laid out and the
        // pager has its adapter.
        tabLayout.post(() -> linkTabsToPager());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivable_payable_list);
        generateIds();

        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // The device settings must reach the view model before its current date is read and
        // formatted for the header.
        viewModel = new ViewModelProvider(this).get(ClientClosingViewModel.class);
        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.setDeviceSetting(deviceSetting);
        selectedDate = viewModel.getCurrentDate();
        dateText.setText(Utils.getDateText(deviceSetting, viewModel.getCurrentDate()));
        // Both observers are registered before the fragments are built; the selected-date observer
        // captures deviceSetting for formatting.
        viewModel.getClientCount().observe(this, clientCount -> onDateRangeChanged(clientCount));
        viewModel.getSelectedDateData().observe(this, date -> onSelectedDateChanged(deviceSetting, date));
        setUpFragments();
        dateFilterLayout.setOnClickListener(view -> onDateFieldClick(view));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // clear() zeroes every field first, so the result is midnight of the picked day; month is
        // zero-based as DatePickerDialog reports it.
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date date = calendar.getTime();
        // The header is not set here; it updates through the selected-date observer once the view
        // model publishes the new date.
        viewModel.setCurrentDate(date);
    }

    public Bundle buildExportBundle() {
        // Builds a bundle only when the selected tab has data: tab 0 needs non-empty client
        // amounts, tab 1 non-empty filtered amounts; otherwise the stored bundle is cleared and
        // null is returned.
        if ((tabLayout.getSelectedTabPosition() == 0 && (viewModel.getClientAmounts() != null && !viewModel.getClientAmounts().isEmpty())) || (tabLayout.getSelectedTabPosition() == 1 && viewModel.getFilteredAmounts() != null && !viewModel.getFilteredAmounts().isEmpty())) {
            // The subtitle falls back to the dot string when the header is empty, otherwise it
            // reads the date label followed by the header text.
            String dateTitle = getString(R.string.dot);
            if (!TextUtils.isEmpty(dateText.getText().toString())) {
                dateTitle = getString(R.string.date_sm) + " " + dateText.getText().toString();
            }
            // The same bundle is reused across calls and its keys are overwritten each time, so it
            // always reflects the latest tab and data.
            if (exportArgs == null) {
                exportArgs = new Bundle();
            }
            exportArgs.putInt("uniqueReportId", 111);
            if (tabLayout.getSelectedTabPosition() == 0) {
                exportArgs.putString("fileName", getString(R.string.pdf_file_name_msg, getString(R.string.receivble)));
                exportArgs.putString("reportTitle", getString(R.string.receivble));
                exportArgs.putString("reportSubTitle", dateTitle);
                exportArgs.putInt("currencyFormat", viewModel.getDeviceSetting()
                        .getCurrencyFormat());
                // The list is stored as Serializable by a cast, which requires the view model to
                // return a serializable list implementation.
                exportArgs.putSerializable("exportData", (Serializable) viewModel.getClientAmounts());
            } else {
                exportArgs.putString("fileName", getString(R.string.pdf_file_name_msg, getString(R.string.payble)));
                exportArgs.putString("reportTitle", getString(R.string.payble));
                exportArgs.putString("reportSubTitle", dateTitle);
                exportArgs.putInt("currencyFormat", viewModel.getDeviceSetting()
                        .getCurrencyFormat());
                exportArgs.putSerializable("exportData", (Serializable) viewModel.getFilteredAmounts());
            }
            // Records which tab produced the bundle, 0 for receivable and 1 for payable.
            exportArgs.putInt("position", tabLayout.getSelectedTabPosition());
        } else {
            exportArgs = null;
        }
        return exportArgs;
    }

    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Registers this activity as the export callback of any attached ExportDataFragment, which
        // is how it reaches getSavedState.
        if (fragment instanceof ExportDataFragment) {
            ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
            exportDataFragment.setExportCallback(this);
        }
    }

    /**
     * Fixed two-page adapter: position 0 is receivable and 1 is payable, both for titles and
     * fragments, and any other position yields null.
     */
    public class ReportPagerAdapter extends FragmentPagerAdapter {

        private ReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return getString(R.string.payble);
                case 0:
                    return getString(R.string.receivble);
                default:
                    return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return payableFragment;
                case 0:
                    return receivableFragment;
                default:
                    return null;
            }
        }
    }
}
