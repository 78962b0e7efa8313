/*
 * Shows ledger transactions for one day, one week or one month, with previous and next navigation,
 * a date or month picker, transaction and balance totals, and export of the listed rows.
 * LedgerReportViewModel loads the device settings and then the ledger entries. Observers set up in
 * onCreate pass the entries to LedgerDetailsAdapter2 and the summary views, and also turn them
 * into LedgerReportModel rows that buildExportBundle hands to the export screen. The spinner sets
 * periodType, and periodType decides how prev/next step, which picker the date label opens and how
 * that label is formatted. The export option callbacks act on the stored file path and file type.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment;
import com.cydanex.bookkeeping.dialog.MessageDlgFrag;

import app.listeners.BundleProvider;

import app.viewmodel.LedgerReportViewModel;

import com.cydanex.bookkeeping.utilities.image.ScreenshotUtils;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BackupRestoreAdapter;
import app.adapters.LedgerDetailsAdapter2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.models.GlobalFilterModel;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.models.LedgerReportModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import com.demogorgorn.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public class DayBookReportActivity extends EdgeToEdgeActivity implements DatePickerDialog.OnDateSetListener, BackupRestoreAdapter.OnActionSelectedListener, ScreenshotUtils.ImageExportCallBack, BundleProvider, View.OnClickListener {
    public static final String TAG = AccountLedgerActivity.class.getSimpleName();
    Toolbar toolbar;
    RelativeLayout periodLayout;
    TextView toggleText;
    RecyclerView recyclerView;
    TextView emptyText;
    Spinner periodSpinner;
    TextView spinnerLabel;
    TextView dateText;
    TextView summaryText;
    TextView drTotalText;
    TextView crTotalText;
    /**
     * Created in setUpRecyclerView before the device-setting observer or the skeleton loader can
     * use it; the observer calls it directly.
     */
    private LedgerDetailsAdapter2 adapter;
    private LedgerReportViewModel viewModel;
    /**
     * Export rows rebuilt from scratch on every ledger list emission; null until the first
     * emission and empty for an empty list, in which case buildExportBundle returns null.
     */
    private List<LedgerReportModel> reportModels;
    /**
     * Latest settings from the view model; read for date and currency formatting and by
     * showDatePicker, so those paths expect a setting to have arrived.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Skeleton placeholder over the recycler view, shown while a load runs and hidden by the
     * ledger list observer on both the empty and non-empty paths.
     */
    private SkeletonScreen progressLoader;
    /**
     * Reused across calls to buildExportBundle: keys are overwritten in place rather than a new
     * Bundle being built each time.
     */
    private Bundle reportBundle;
    private Dialog exportDialog;
    private boolean exportInProgress = false;
    /**
     * Each non-null setting is passed to the adapter and then triggers a ledger load with null
     * bounds, so the view model's own default range applies. A null setting is stored but causes
     * no load.
     */
    Observer<DeviceSettingEntity> deviceSettingObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity deviceSettingEntity) {
            deviceSetting = deviceSettingEntity;
            if (Utils.isObjNotNull(deviceSetting)) {
                adapter.setDeviceSetting(deviceSettingEntity);
                viewModel.loadLedgers(null, null);
            }
        }
    };
    private boolean spinnerTriggered = false;
    private boolean amountsVisible = true;
    /**
     * Period mode chosen in the spinner: 0 for a day, 1 for a week, 2 for a month. Picker choice,
     * prev/next step size and label format all branch on it.
     */
    private int periodType = 0;
    /**
     * Last week or month range computed by the pickers or shiftRange; day mode never updates it.
     */
    private DateRange dateRange = new DateRange();
    private String exportFilePath = "";
    /**
     * Together with exportFilePath, read by onActionSelected to preview, share, email or print the
     * exported file; -1 matches none of its file-type branches.
     */
    private int exportFileType = -1;

    /**
     * Packs a date range and filter type into a GlobalFilterModel; the spinner callers read only
     * the two dates back and pass them to loadLedgers.
     */
    private GlobalFilterModel createFilterModel(Date startDate, Date endDate, int filterType) {
        GlobalFilterModel filterModel = new GlobalFilterModel();
        filterModel.setStartDate(startDate);
        filterModel.setEndDate(endDate);
        filterModel.setFilterType(filterType);
        return filterModel;
    }

    /**
     * Maps the numeric ledger type to a localized voucher title followed by the voucher number.
     * Most types use "- " as the separator, but types 23 to 27 and 31 to 33 put the number on a
     * new line. An unknown type gives an empty string, so the export row has a blank type.
     */
    private String getLedgerTypeTitle(LedgerDetailsModel report) {
        switch (report.getLedgerType()) {
            case 1:
                return getString(R.string.opening_voucher_report) + "- " + report.getVoucherInvNo();
            case 2:
                return getString(R.string.contra_voucher_report) + "- " + report.getVoucherInvNo();
            case 3:
                return getString(R.string.journal_voucher_report) + "- " + report.getVoucherInvNo();
            case 4:
                return getString(R.string.receipt_voucher_report) + "- " + report.getVoucherInvNo();
            case 5:
                return getString(R.string.sale_by_cash_report) + "- " + report.getVoucherInvNo();
            case 6:
                return getString(R.string.sale_by_cheque_report) + "- " + report.getVoucherInvNo();
            case 7:
                return getString(R.string.sale_by_card_report) + "- " + report.getVoucherInvNo();
            case 8:
                return getString(R.string.sale_by_credit_report) + "- " + report.getVoucherInvNo();
            case 9:
                return getString(R.string.payment_voucher_report) + "- " + report.getVoucherInvNo();
            case 10:
                return getString(R.string.purchase_by_cash_report) + "- " + report.getVoucherInvNo();
            case 11:
                return getString(R.string.purchase_by_cheque_report) + "- " + report.getVoucherInvNo();
            case 12:
                return getString(R.string.sale_cr_note_report) + "- " + report.getVoucherInvNo();
            case 13:
                return getString(R.string.sale_dr_note_report) + "- " + report.getVoucherInvNo();
            case 14:
                return getString(R.string.purchase_dr_note_report) + "- " + report.getVoucherInvNo();
            case 15:
                return getString(R.string.purchase_cr_note_report) + "- " + report.getVoucherInvNo();
            case 16:
                return getString(R.string.sale_transaction) + "- " + report.getVoucherInvNo();
            case 17:
                return getString(R.string.purchase_transaction) + "- " + report.getVoucherInvNo();
            case 18:
                return getString(R.string.sale_return_transaction) + "- " + report.getVoucherInvNo();
            case 19:
                return getString(R.string.stock_adjustments_report) + "- " + report.getVoucherInvNo();
            case 20:
                return getString(R.string.pos_transaction_report) + "- " + report.getVoucherInvNo();
            case 21:
                return getString(R.string.pos_by_ledger_report) + "- " + report.getVoucherInvNo();
            case 22:
                return getString(R.string.purchase_return_transaction) + "- " + report.getVoucherInvNo();
            case 23:
                return getString(R.string.bank_to_bank_voucher_report) + "\n" + report.getVoucherInvNo();
            case 24:
                return getString(R.string.loan_dr_voucher) + "\n" + report.getVoucherInvNo();
            case 25:
                return getString(R.string.loan_cr_voucher) + "\n" + report.getVoucherInvNo();
            case 26:
                return getString(R.string.fixed_asset_voucher) + "\n" + report.getVoucherInvNo();
            case 27:
                return getString(R.string.outward_supply_transaction) + "\n" + report.getVoucherInvNo();
            case 28:
                return getString(R.string.sale_ledger_report) + "- " + report.getVoucherInvNo();
            case 29:
                return getString(R.string.payment_by_ledger_report) + "- " + report.getVoucherInvNo();
            case 30:
                return getString(R.string.receipt_by_ledger_report) + "- " + report.getVoucherInvNo();
            case 31:
                return getString(R.string.stock_greater_cr_voucher) + "\n" + report.getVoucherInvNo();
            case 32:
                return getString(R.string.stock_less_dr_voucher) + "\n" + report.getVoucherInvNo();
            case 33:
                return getString(R.string.stock_less_cr_voucher) + "\n" + report.getVoucherInvNo();
            case 34:
                return getString(R.string.opening_stock_report) + "- " + report.getVoucherInvNo();
            case 35:
                return getString(R.string.closing_stock_report) + "- " + report.getVoucherInvNo();
            case 36:
                return getString(R.string.sale_order_report) + "- " + report.getVoucherInvNo();
            case 37:
                return getString(R.string.purchase_order_report) + "- " + report.getVoucherInvNo();
            case 38:
                return getString(R.string.pos_by_ledger_report) + "- " + report.getVoucherInvNo();
            default:
                return "";
        }
    }

    /**
     * Builds a calendar for the chosen month and year and loads that month's ledgers. clear() runs
     * first so day and time fields are zero rather than carried over from now, and
     * DateUtil.getDateRangeMonth then derives the range from that calendar.
     */
    private void applyMonthFilter(int selectedMonth, int selectedYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.MONTH, selectedMonth);
        calendar.set(Calendar.YEAR, selectedYear);
        dateRange = DateUtil.getDateRangeMonth(calendar);
        viewModel.loadLedgers(dateRange.getStart(), dateRange.getEnd());
    }

    /**
     * Runs on every loading-state emission and rewrites the date label from the view model's dates
     * for the current mode: the single filter date in day mode, a from–to span in week mode, and
     * the month of the from-date in month mode. The Boolean argument is not read.
     */
    private void updateDateLabel(Boolean isLeaderLoaded) {
        // Set Day label
        if (periodType == 0) {
            dateText.setText(DateFormat.format("dd MMM yyyy", viewModel.getFilterDate()).toString());

        }
        // Set week label
        if (periodType == 1) {
            dateText.setText(DateFormat.format("dd MMM", viewModel.getFromDate()) + " - " + DateFormat.format("dd MMM yy", viewModel.getToDate()));
        }
        // Set month label
        if (periodType == 2) {
            dateText.setText(DateFormat.format("MMM-yyyy", viewModel.getFromDate()).toString());
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Non-cancelable message dialog shown once an image export reports back.
     */
    private void showNewMessageFragment() {
        MessageDlgFrag newMessageFragment = new MessageDlgFrag();
        newMessageFragment.setCancelable(false);
        newMessageFragment.show(getSupportFragmentManager(), "NewMessageFragment");
    }

    /**
     * Seeds the picker with the current label text and the device date format pattern, with this
     * activity as the listener, so a chosen date comes back through onDateSet. deviceSetting must
     * already be loaded.
     */
    private void showDatePicker() {
        DatePickerFragment datePicker = new DatePickerFragment();
        String dateStr = dateText.getText().toString();
        datePicker.setDate(dateStr, DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), this);
        datePicker.show(getSupportFragmentManager(), "DatePickerDialog");

    }

    /**
     * The builder opens on today's month and year, but the highlighted month and year come from
     * the view model's from-date. Years run from five before the current year Y to Y+30, or to
     * Y+31 when the from-date year is later than Y+30.
     */
    private void showMonthPicker() {
        Calendar c = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, (selectedMonth, selectedYear) -> {
            applyMonthFilter(selectedMonth, selectedYear);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH));

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(viewModel.getFromDate());

        int maxYear;
        if (maxCalendar.get(Calendar.YEAR) > c.get(Calendar.YEAR) + 30) {
            maxYear = c.get(Calendar.YEAR) + 31;
        } else {
            maxYear = c.get(Calendar.YEAR) + 30;
        }
        builder.setYearRange(c.get(Calendar.YEAR) - 5, maxYear).setActivatedMonth(maxCalendar.get(Calendar.MONTH)).setActivatedYear(maxCalendar.get(Calendar.YEAR)).setTitle(getString(R.string.select_date)).build().show();
    }

    /**
     * Shows the loader and ties the date label to the view model's loading state; called last in
     * onCreate, after the ledger observer and the spinner listener are in place.
     */
    private void loadReport() {
        progressLoader.show();
        viewModel.getLoadingLiveData().observe(this, this::updateDateLabel);
    }

    /**
     * Each selection sets periodType, shows or hides the prev/next bar and loads the matching
     * range. Day mode loads today as both start and end; week and month modes load the current
     * week or month from DateUtil. Any exception inside is caught and printed, so a failed
     * selection leaves the previous data on screen.
     */
    private void setUpPeriodSpinner() {
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getId() == R.id.periodSpinner) {
                    try {
                        spinnerLabel.setText(parent.getSelectedItem().toString());
                        Calendar calendar = Calendar.getInstance();
                        switch (position) {
                            case 0: {
                                periodType = 0;
                                periodLayout.setVisibility(View.GONE);
                                viewModel.loadLedgers(new Date(), new Date());
                                break;
                            }
                            case 1: {
                                periodType = 1;
                                Calendar cal = Calendar.getInstance();
                                periodLayout.setVisibility(View.VISIBLE);
                                cal.setTime(viewModel.getFromDate());
                                GlobalFilterModel filterModel = createFilterModel(DateUtil.getWeekFirstDay(), DateUtil.getWeekLastDay(), 5);
                                viewModel.loadLedgers(filterModel.getStartDate(), filterModel.getEndDate());
                                break;
                            }
                            case 2: {
                                periodType = 2;
                                Calendar cal = Calendar.getInstance();
                                periodLayout.setVisibility(View.VISIBLE);
                                cal.setTime(viewModel.getFromDate());
                                GlobalFilterModel filterModel = createFilterModel(DateUtil.getMonthFirstDate(), DateUtil.getMonthLastDate(), 4);
                                viewModel.loadLedgers(filterModel.getStartDate(), filterModel.getEndDate());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A vertical LinearLayoutManager, with the adapter kept in a field so the observers and the
     * skeleton binding can reach it.
     */
    private void setUpRecyclerView() {
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LedgerDetailsAdapter2(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must run before setUpClickListeners and the other setup steps, since they use these view
     * fields.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        periodLayout = findViewById(R.id.periodSelectionLayout);
        toggleText = findViewById(R.id.switchButtonLabel);
        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.emptyData);
        periodSpinner = findViewById(R.id.periodSpinner);
        spinnerLabel = findViewById(R.id.spinnerLabel);
        dateText = findViewById(R.id.date);
        summaryText = findViewById(R.id.dayBookCount);
        drTotalText = findViewById(R.id.sumOfAllTransactions);
        crTotalText = findViewById(R.id.crTotalAmount);
    }

    /**
     * The navigation icon exists only because display-home-as-up is enabled just before.
     * requireNonNull throws at startup if the action bar or the icon is missing. The icon is
     * tinted with SRC_ATOP so it takes the toolbar tint colour.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            onNavigationClick(v);
        });
        Drawable navigationIcon = toolbar.getNavigationIcon();
        Objects.requireNonNull(navigationIcon).setColorFilter(getResources().getColor(R.color.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.day_book));
    }

    /**
     * All five views route to onClick, which tells them apart by view id.
     */
    private void setUpClickListeners() {
        periodLayout.setOnClickListener(this);
        spinnerLabel.setOnClickListener(this);
        dateText.setOnClickListener(this);
        findViewById(R.id.nextButton).setOnClickListener(this);
        findViewById(R.id.previousButton).setOnClickListener(this);
    }

    /**
     * Moves the current week or month by the given offset from the view model's from-date. Week
     * mode adds days and snaps to the week containing the result (onClick passes ±7); month mode
     * adds months (onClick passes ±1) and takes that month's range. With periodType 0 neither
     * branch runs and the stored dateRange is reloaded unchanged; day mode uses shiftDay instead.
     */
    public void shiftRange(int add) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(viewModel.getFromDate());
        if (periodType == 1) {
            calendar.add(GregorianCalendar.DAY_OF_MONTH, add);
            dateRange = DateUtil.getWeekFirstAndLastDate(calendar);
        }
        if (periodType == 2) {
            calendar.add(GregorianCalendar.MONTH, add);
            dateRange = DateUtil.getDateRangeMonth(calendar);

        }
        viewModel.loadLedgers(dateRange.getStart(), dateRange.getEnd());
    }

    /**
     * Lets the export flow pull the current report data through BundleProvider.
     */
    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Returns null when there is no data to export. Otherwise it fills the reused bundle with the
     * file name, title, a subtitle built from the date label when Utils.isObjNotNull accepts it,
     * and the row list. The row list can be cast to Serializable because the observer always
     * stores an ArrayList.
     */
    public Bundle buildExportBundle() {
        if (reportModels == null || reportModels.isEmpty()) {
            reportBundle = null;
            return reportBundle;
        }

        String reportSubTitle = getString(R.string.all_dates);
        if (Utils.isObjNotNull(dateText.getText().toString())) {
            reportSubTitle = getString(R.string.date_colon) + " " + dateText.getText().toString();
        }

        if (reportBundle == null) {
            reportBundle = new Bundle();
        }

        reportBundle.putInt("uniqueReportId", 123);
        reportBundle.putString("fileName", getString(R.string.day_book));
        reportBundle.putString("reportTitle", toolbar.getTitle().toString());
        reportBundle.putString("reportSubTitle", reportSubTitle);
        reportBundle.putSerializable("exportData", (java.io.Serializable) reportModels);
        return reportBundle;
    }

    /**
     * Posts the message dialog to the UI thread through runOnUiThread, so this callback can be
     * invoked from any thread.
     */
    @Override
    public void showImageExportCallBackMessage(int fileType) {
        exportInProgress = true;
        try {
            runOnUiThread(this::showNewMessageFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Options: 1 preview, 2 share, 3 email, 4 print, anything else a toast. The application
     * resumed flag is cleared before the switch and set again only for a type-1 preview. Types 1
     * and 4 preview with the extra flag set.
     */
    @Override
    public void onActionSelected(int option) {
        exportDialog.dismiss();
        AccountingApplication.getInstance().setResumed(false);
        switch (option) {
            case 1:
                if (exportFileType == 1) {
                    AccountingApplication.getInstance().setResumed(true);
                    Utils.previewFile(this, exportFilePath, exportFileType, true);
                } else if (exportFileType == 4) {
                    Utils.previewFile(this, exportFilePath, exportFileType, true);
                } else {
                    Utils.previewFile(this, exportFilePath, exportFileType);
                }
                break;

            case 2:
                Utils.shareFile(this, exportFilePath, exportFileType);
                break;

            case 3:
                Utils.sendEmail(this, exportFilePath, exportFileType);
                break;
            case 4:
                try {
                    // The print title is the text after the last "/". For "/exports/daybook.pdf"
                    // lastIndexOf gives 8, so the title is "daybook.pdf"; a path with no slash
                    // gives -1 + 1 = 0, so the whole path is used.
                    String title = exportFilePath.substring(exportFilePath.lastIndexOf("/") + 1);
                    Utils.printExportFile(this, exportFilePath, title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Utils.showToastOnUIThread(this, getString(R.string.invalid_option));
                break;
        }
    }

    /**
     * Hooks this activity up as the export callback whenever an ExportDataFragment attaches, so
     * image-export results reach showImageExportCallBackMessage.
     */
    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    /**
     * The order matters: views and listeners first, then the view model, which the observers and
     * the toolbar flow depend on. The adapter is created before the settings observer is
     * registered and before the skeleton binds to it. The ledger observer is in place before
     * setUpPeriodSpinner and loadReport start loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_report);
        generateIds();
        setUpClickListeners();
        Utils.logInCrashlatics(TAG);
        viewModel = new ViewModelProvider(this).get(LedgerReportViewModel.class);
        // The context is given to the view model right after it is obtained, before any load call.
        viewModel.setContext(this);
        setUpToolbar();
        setUpRecyclerView();
        periodSpinner.setSelection(0);
        viewModel.loadDeviceSettingAsync();
        viewModel.getDeviceSettingLiveData().observe(this, deviceSettingObserver);
        // The skeleton is shown here, and loadReport shows it again; the ledger observer hides it
        // once data arrives.
        progressLoader = Skeleton.bind(recyclerView).adapter(adapter).color(R.color.toolbar_bg).duration(600).load(R.layout.loading_dialog_with_scalable_circle).show();
        // Ledger List
        viewModel.getLedgerLiveData().observe(this,
                new Observer<List<LedgerDetailsModel>>() {
                    @Override
                    public void onChanged(List<LedgerDetailsModel> list) {
                        // A new list is built for export on each emission. A credit/debit type of
                        // 1 goes to the Dr column and any other value goes to Cr. Dates use the
                        // device date format flag, so a device setting must already be present.
                        reportModels = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            LedgerDetailsModel entity = list.get(i);
                            LedgerReportModel ledgerReportModel = new LedgerReportModel();
                            ledgerReportModel.setLedgerType(getLedgerTypeTitle(entity));
                            if (entity.getCrDrType() == 1)
                                ledgerReportModel.setDrAmount(entity.getTransactionAmount());
                            else ledgerReportModel.setCrAmount(entity.getTransactionAmount());
                            ledgerReportModel.setParticular(entity.getChildEntityList());
                            ledgerReportModel.setDebitChildEntity(entity.getDebitChildEntityList());
                            ledgerReportModel.setCreditChildEntity(entity.getCreditChildEntityList());
                            ledgerReportModel.setDate(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), entity.getTransactionDate()));
                            reportModels.add(ledgerReportModel);
                        }
                        // Account names in the debit and credit child lists are rewritten in place
                        // through Utils.getAccountName before the adapter receives the list.
                        for (LedgerDetailsModel entity : list) {
                            for (LedgerEntryEntityAccountModel accountEntity : entity.getCreditChildEntityList()) {
                                accountEntity.setNameOfAccount(Utils.getAccountName(DayBookReportActivity.this, accountEntity.getNameOfAccount()));
                            }
                            for (LedgerEntryEntityAccountModel accountEntity : entity.getDebitChildEntityList()) {
                                accountEntity.setNameOfAccount(Utils.getAccountName(DayBookReportActivity.this, accountEntity.getNameOfAccount()));
                            }
                        }
                        // The adapter receives the raw list and the current mode. The two branches
                        // below differ only in whether the empty-state text is shown.
                        adapter.updateItems(list, periodType);
                        if (list.isEmpty()) {
                            if (progressLoader != null) {
                                progressLoader.hide();
                            }
                            emptyText.setVisibility(View.VISIBLE);
                            summaryText.setText(viewModel.getLedgerCount() + "\n " + getString(R.string.transactions));
                            if (deviceSetting != null) {
                                // The Dr figure shows the view model's total balance labelled as
                                // opening balance, and the Cr figure its total amount labelled as
                                // closing balance; both are skipped while no device setting has
                                // arrived.
                                drTotalText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), viewModel.getTotalBalance(), 11) + " Dr \n " + getString(R.string.opening_balance));
                                crTotalText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), viewModel.getTotalAmount(), 11) + " Cr \n " + getString(R.string.closing_balance));
                            }
                        } else {
                            if (progressLoader != null) {
                                progressLoader.hide();
                            }
                            emptyText.setVisibility(View.GONE);
                            summaryText.setText(viewModel.getLedgerCount() + "\n " + getString(R.string.transactions));
                            if (deviceSetting != null) {
                                drTotalText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), viewModel.getTotalBalance(), 11) + " Dr \n " + getString(R.string.opening_balance));
                                crTotalText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), viewModel.getTotalAmount(), 11) + " Cr \n " + getString(R.string.closing_balance));
                            }
                        }
                    }
                });
        setUpPeriodSpinner();
        loadReport();
    }

    /**
     * The picked date is rebuilt at midnight by clearing the calendar first. Day mode loads that
     * single day, and week mode loads the week containing it. Month mode is not handled here
     * because its label opens the month picker instead.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (periodType == 0)
            viewModel.loadLedgers(calendar.getTime(), calendar.getTime());
        if (periodType == 1) {
            dateRange = DateUtil.getWeekFirstAndLastDate(calendar);
            viewModel.loadLedgers(dateRange.getStart(), dateRange.getEnd());
        }
    }

    @Override
    public void onSelected(int option) {

    }

    /**
     * Moves the single-day filter by the given number of days; GregorianCalendar rolls over month
     * and year ends, so the 31st plus one gives the 1st of the next month.
     */
    public void shiftDay(int add) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(viewModel.getFilterDate());
        calendar.add(GregorianCalendar.DAY_OF_MONTH, add);
        viewModel.loadLedgers(calendar.getTime(), calendar.getTime());
    }

    @Override
    public void onClick(View view) {
        // Next and previous step by the current mode: one day, seven days or one month. The
        // spinner label opens the spinner dropdown, and the date label opens the date picker in
        // day and week mode or the month picker in month mode.
        switch (view.getId()) {
            case R.id.nextButton: {
                if (periodType == 0) {
                    shiftDay(1);
                }
                if (periodType == 1) {
                    shiftRange(7);
                }
                if (periodType == 2) {
                    shiftRange(1);
                }
                break;
            }
            case R.id.previousButton: {
                if (periodType == 0) {
                    shiftDay(-1);
                }
                if (periodType == 1) {
                    shiftRange(-7);
                }
                if (periodType == 2) {
                    shiftRange(-1);
                }
                break;
            }
            case R.id.spinnerLabel: {
                spinnerTriggered = true;
                periodSpinner.performClick();
                break;
            }
            case R.id.date: {
                if (periodType == 0 || periodType == 1) {
                    showDatePicker();
                }
                if (periodType == 2) {
                    showMonthPicker();
                }
                break;
            }
            // Toggles between two groupings. When amountsVisible is true, the label switches to
            // "by heads" and date sorting is turned off; the next tap restores the "bill wise"
            // label and date sorting. The case then falls into the empty default.
            case R.id.periodSelectionLayout: {
                if (amountsVisible) {
                    toggleText.setText(getString(R.string.by_heads));
                    amountsVisible = false;
                    viewModel.setSortByDate(false);
                } else {
                    toggleText.setText(getString(R.string.bill_wise));
                    amountsVisible = true;
                    viewModel.setSortByDate(true);
                }
            }
            default:
                break;
        }
    }
}
