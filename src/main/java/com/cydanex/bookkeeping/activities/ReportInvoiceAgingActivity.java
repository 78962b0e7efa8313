/*
 * Shows the invoice aging report as per-client rows split into normal, overdue and long-overdue
 * amounts, with column totals. The report is receivable when the InvoiceAgingReportFor extra is
 * Sale and payable for other non-empty values. onCreate binds views and sets the toolbar title.
 * Only when a DeviceSettingEntity is available does it call loadReport, which turns the stored
 * filter's two day counts into cut-off dates for InvoiceAgingViewModel, and then init, which
 * attaches the adapter and observes the result. Each published list is renamed, shown and summed;
 * the list and totals feed buildExportBundle, which getSavedState returns. onActionSelected hands
 * an exported file to Utils for preview, sharing, email or printing.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.AgingFilterDialog;
import app.dialogs.InfoDialog;

import app.listeners.TextActions;
import app.listeners.BundleProvider;

import app.viewmodel.InvoiceAgingViewModel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import com.cydanex.bookkeeping.utilities.image.ScreenshotUtils;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.models.FilterModelAging;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.adapters.InvoiceAgingAdapter;
import app.adapters.BackupRestoreAdapter;

public class ReportInvoiceAgingActivity extends BaseActivity implements
        AgingFilterDialog.FilterListener, BackupRestoreAdapter.OnActionSelectedListener,
        ScreenshotUtils.ImageExportCallBack, BundleProvider, TextActions {

    private static final String TAG = ReportInvoiceAgingActivity.class.getSimpleName();
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView normalDueTotal, normalDueHeader, overDueHeader, balanceHeader, longOverDueHeader, overDueTotal, longOverDueTotal, totalBalanceTotal, overDueRangeLabel, normalRangeLabel, longOverDueRangeLabel, reportTypeLabel, reportTitle;
    LinearLayout tableLayout, headerLayout;
    TextView emptyView;

    private DeviceSettingEntity deviceSetting;
    private InvoiceAgingViewModel viewModel;
    private InvoiceAgingAdapter adapter;
    private Dialog loadingDialog;
    /**
     * exportFilePath and previewOption describe the exported file that onActionSelected acts on.
     * reportFor holds the InvoiceAgingReportFor extra and stays empty when that extra is absent.
     */
    private String exportFilePath = "", reportFor = "";
    private int previewOption = -1;
    /**
     * Latest list from the view model; buildExportBundle treats an empty list as nothing to
     * export.
     */
    private List<InvoiceAgingModel> invoiceList = new ArrayList<>();
    private Bundle exportBundle;
    private boolean loadFailed = false;
    /**
     * Set by loadReport and read later by buildExportBundle, which dereferences it whenever
     * invoiceList has rows.
     */
    FilterModelAging filter = null;
    /**
     * Column sums that calculateTotals recomputes from zero on each list update; buildExportBundle
     * copies them into the export bundle.
     */
    double normalDueAmount = 0, overDueAmount = 0, longOverDueAmount = 0, totalAmount = 0;
    private SkeletonScreen loader;
    LinearLayout linLayoutTotalView;

    /**
     * Several fields hold views whose ids name a different column: longOverDueTotal is
     * tv_balance_total, totalBalanceTotal is tv_long_over_due_total, overDueRangeLabel is
     * tv_due_now_range and normalRangeLabel is tv_over_due_range. Every later setText therefore
     * lands on the view named by these ids.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_bank_item_list);
        normalDueTotal = findViewById(R.id.tv_normal_due_total);
        normalDueHeader = findViewById(R.id.tv_normal_due_header);
        overDueHeader = findViewById(R.id.tv_over_due_header);
        balanceHeader = findViewById(R.id.tv_balance_header);
        longOverDueHeader = findViewById(R.id.tv_long_over_due_header);
        overDueTotal = findViewById(R.id.tv_over_due_total);
        longOverDueTotal = findViewById(R.id.tv_balance_total);
        totalBalanceTotal = findViewById(R.id.tv_long_over_due_total);
        overDueRangeLabel = findViewById(R.id.tv_due_now_range);
        normalRangeLabel = findViewById(R.id.tv_over_due_range);
        longOverDueRangeLabel = findViewById(R.id.tv_long_over_due_range);
        reportTypeLabel = findViewById(R.id.tv_report_for);
        reportTitle = findViewById(R.id.tv_toolbar_title);
        tableLayout = findViewById(R.id.ll_invoice_list);
        headerLayout = findViewById(R.id.ll_invoice_header);
        emptyView = findViewById(R.id.tv_empty_view);
    }

    @Override
    public void showText(String text) {

    }

    @Override
    public void clearText(String currentText) {

    }

    /**
     * Builds the bundle afresh on every call, so it reflects the latest list and totals, or is
     * null when there are no rows.
     */
    @Override
    public Bundle getSavedState() {
        return buildExportBundle();
    }

    /**
     * Hides the skeleton shown in onCreate, creates the adapter, then observes the aging list
     * while the activity is started. Each emitted list has its client names passed through
     * Utils.getAccountName in place before it is stored, shown and summed. An empty list shows
     * emptyView instead.
     */
    private void init() {
        if (loader != null) {
            loader.hide();
        }

        setUpRecyclerView();
        viewModel.getAgingList().observe(this, new Observer<List<InvoiceAgingModel>>() {
            @Override
            public void onChanged(List<InvoiceAgingModel> invoiceAgingModels) {
                for (InvoiceAgingModel model : invoiceAgingModels) {
                    model.setClientName(Utils.getAccountName(ReportInvoiceAgingActivity.this, model.getClientName()));
                }
                invoiceList = invoiceAgingModels;
                if (Utils.isObjNotNull(adapter)) {
                    adapter.setItems(invoiceAgingModels);
                    calculateTotals(invoiceAgingModels);
                }
                if (invoiceList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Re-reads the organisation id (0 when unset) and the filter on every call, so a reload always
     * uses what is stored at that moment. The currency symbol is appended to each header:
     * balanceHeader gets the long-overdue title and longOverDueHeader the total title.
     */
    @SuppressLint("SetTextI18n")
    private void loadReport() {
        long organisationId = PreferenceUtils.readFromPreferences(ReportInvoiceAgingActivity.this,
                "organisation_id", (long) 0);
        normalDueHeader.setText(getString(R.string.normal_due) + " (" + deviceSetting.getCurrencySymbol() + ")");
        overDueHeader.setText(getString(R.string.overdue_total) + " (" + deviceSetting.getCurrencySymbol() + ")");
        balanceHeader.setText(getString(R.string.long_overdue_total) + " (" + deviceSetting.getCurrencySymbol() + ")");
        longOverDueHeader.setText(getString(R.string.total_total) + " (" + deviceSetting.getCurrencySymbol() + ")");

        String reportDateStr = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", new Date());
        //if reportFor is sales, then get filter accordingly.
        if (reportFor.equalsIgnoreCase("Sale")) {
            filter = FilterSharedPreference.getInvoiceAgingSaleFilter(getApplicationContext());
        } else if (reportFor.equalsIgnoreCase("Purchase")) {
            filter = FilterSharedPreference.getInvoiceAgingPurchaseFilter(getApplicationContext());
            reportTypeLabel.setText(getString(R.string.accounts_payable));
        } else {
            // Any reportFor other than Sale or Purchase, including an empty one, uses a fresh
            // FilterModelAging instead of a stored filter.
            filter = new FilterModelAging();
        }

        // When the stored filter comes back null, neither the labels nor the request are updated.
        if (filter != null) {
            int overDue = filter.getOverDue();
            int longOverDue = filter.getLongOverDue();
            // With overDue 30 and longOverDue 90, the labels become "( <30", "( 30-90" and "(
            // >90", each followed by the days string and " )".
            overDueRangeLabel.setText("( <" + overDue + " " + getString(R.string.days) + " )");
            normalRangeLabel.setText("( " + overDue + "-" + longOverDue + " " + getString(R.string.days) + " )");
            longOverDueRangeLabel.setText("( >" + longOverDue + " " + getString(R.string.days) + " )");

            // Both cut-offs are strings that DateUtil derives from today and a day count. The view
            // model receives today's date, both cut-offs, reportFor and the filter's show-assets
            // flag.
            String overDueDateStr = DateUtil.getPreviousDateByDayCount(new Date(), overDue);
            String longOverDueDateStr = DateUtil.getPreviousDateByDayCount(new Date(), longOverDue);

            viewModel.loadInvoiceAging(
                    organisationId,
                    reportDateStr,
                    overDueDateStr,
                    longOverDueDateStr,
                    reportFor,
                    filter.isShowAssets());
        }
    }

    @Override
    public void onFilterApplied(boolean filterChanged) {
        if (Utils.isObjNotNull(deviceSetting)) {
            loadReport();
        }
    }

    @Override
    public void onActionSelected(int actionId) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AccountingApplication.getInstance().setResumed(false);
        switch (actionId) {
            case 1:
                if (previewOption == 1) {
                    AccountingApplication.getInstance().setResumed(true);
                    Utils.previewFile(ReportInvoiceAgingActivity.this, exportFilePath, previewOption, true);
                } else {
                    if (previewOption == 4) {
                        Utils.previewFile(ReportInvoiceAgingActivity.this, exportFilePath, previewOption, true);
                    } else {
                        Utils.previewFile(ReportInvoiceAgingActivity.this, exportFilePath, previewOption);
                    }
                }
                break;

            case 2:
                Utils.shareFile(ReportInvoiceAgingActivity.this, exportFilePath, previewOption);
                break;

            case 3:
                Utils.sendEmail(ReportInvoiceAgingActivity.this, exportFilePath, previewOption);
                break;
            case 4:
                try {
                    // Takes everything after the last '/': "/exports/aging.pdf" gives "aging.pdf".
                    // A path with no slash is used whole, because lastIndexOf returns -1 and the
                    // start becomes 0. Any exception from printing is only logged.
                    String fileName = exportFilePath.substring(exportFilePath.lastIndexOf("/") + 1);
                    Utils.printExportFile(this, exportFilePath, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                Utils.showToastOnUIThread(ReportInvoiceAgingActivity.this, getString(R.string.invalid_action));
                break;
        }
    }

    @Override
    public void showImageExportCallBackMessage(int exportId) {
        loadFailed = true;
        try {
            runOnUiThread(ReportInvoiceAgingActivity.this::showProgressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        DialogFragment dialogFragment = new InfoDialog();
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "NewMessageFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 2019:
                    // Handle the result of the permission request
                    boolean isPermissionAllowed = data.getBooleanExtra("permission_allowed", false);
                    data.getIntExtra("view_id", 0);
                    if (!isPermissionAllowed) {
                        Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Export fragments report back to this activity through ScreenshotUtils.ImageExportCallBack.
        if (fragment instanceof ExportDataFragment) {
            ((ExportDataFragment) fragment).setExportCallback(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_aging_report);
        generateIds();
        Utils.logInCrashlatics(TAG);
        if (getIntent().hasExtra("InvoiceAgingReportFor"))
            reportFor = getIntent().getStringExtra("InvoiceAgingReportFor");

        setUpToolbar();

        viewModel = (new ViewModelProvider(this)).get(InvoiceAgingViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Shows placeholder rows from generic_text_item_loading, tinted with the hint colour,
        // until init hides them.
        loader = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .duration(1500)
                .color(R.color.hint)
                .load(R.layout.generic_text_item_loading)
                .show();
        if (Utils.isObjNotNull(deviceSetting)) {
            viewModel.setDeviceSetting(deviceSetting);
            // loadReport runs before init registers the observer. A LiveData observer receives the
            // current value when it becomes active, so a result published in between still reaches
            // it.
            loadReport();
            init();
        }
    }

    @Override
    public void onSelected(int id) {
        if (id == R.id.iv_button_left)
            showErrorDialog();
        else if (id == R.id.iv_button_right)
            showSettingsDialog();
    }

    /**
     * Returns null while the loaded list is empty. The filter is set once rows exist, because rows
     * only arrive after loadReport has assigned it.
     */
    private Bundle buildExportBundle() {
        // The same Bundle instance is refilled on each call, so earlier keys are overwritten, not
        // accumulated. The totals are those from the most recent calculateTotals.
        if (invoiceList != null && invoiceList.size() != 0) {
            if (exportBundle == null)
                exportBundle = new Bundle();
            exportBundle.putInt("uniqueReportId", 121);
            exportBundle.putInt("overdue", filter.getOverDue());
            exportBundle.putInt("longOverDue", filter.getLongOverDue());
            exportBundle.putDouble("normalDueAmount", normalDueAmount);
            exportBundle.putDouble("overdueAmount", overDueAmount);
            exportBundle.putDouble("longOverdueAmount", longOverDueAmount);
            exportBundle.putDouble("totalAmount", totalAmount);
            // Only Sale picks the receivable file name; any other reportFor, including an empty
            // one, picks the payable name.
            if (reportFor.equalsIgnoreCase("Sale"))
                exportBundle.putString("fileName", getString(R.string.file_name_invoice_aging_report, getString(R.string.invoice_aging_report_for_receivable)));
            else
                exportBundle.putString("fileName", getString(R.string.file_name_invoice_aging_report, getString(R.string.invoice_aging_report_for_payable)));
            exportBundle.putString("reportTitle", reportTitle.getText().toString());
            exportBundle.putString("reportSubTitle", "");
            // The cast requires the list handed over by the view model to be Serializable;
            // otherwise it throws ClassCastException.
            exportBundle.putSerializable("exportData", (Serializable) invoiceList);
        } else {
            exportBundle = null;
        }
        return exportBundle;
    }

    /**
     * Resets every sum to zero, so each call reflects only the list passed in, and an empty list
     * shows zeros. For rows with normal due 100 and 50, normalDueAmount becomes 150. With a device
     * setting, totals are formatted with its currency format and no symbol; without one, they
     * appear as raw doubles from String.valueOf.
     */
    private void calculateTotals(List<InvoiceAgingModel> invoiceAgingModels) {
        normalDueAmount = 0;
        overDueAmount = 0;
        longOverDueAmount = 0;
        totalAmount = 0;
        for (int i = 0; i < invoiceAgingModels.size(); i++) {
            normalDueAmount = normalDueAmount + invoiceAgingModels.get(i).getNormalDue();
            overDueAmount = overDueAmount + invoiceAgingModels.get(i).getOverDue();
            longOverDueAmount = longOverDueAmount + (invoiceAgingModels.get(i).getLongOverDue());
            totalAmount = totalAmount + invoiceAgingModels.get(i).getTotalBalanceAmount();
        }
        if (Utils.isObjNotNull(deviceSetting)) {
            normalDueTotal.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (normalDueAmount), 11));
            overDueTotal.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (overDueAmount), 11));
            longOverDueTotal.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (longOverDueAmount), 11));
            totalBalanceTotal.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (totalAmount), 11));
        } else {
            normalDueTotal.setText(String.valueOf(normalDueAmount));
            overDueTotal.setText(String.valueOf(overDueAmount));
            longOverDueTotal.setText(String.valueOf(longOverDueAmount));
            totalBalanceTotal.setText(String.valueOf(totalAmount));
        }
    }

    /**
     * requireNonNull throws when no action bar was installed or the toolbar has no navigation
     * icon. The icon is tinted title_text_color with SRC_ATOP. The title is payable only for a
     * non-empty reportFor other than Sale; an empty reportFor or Sale gives receivable.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.title_text_color), PorterDuff.Mode.SRC_ATOP);
        String title;
        if (Utils.isStringNotNull(reportFor) && !reportFor.equalsIgnoreCase("Sale")) {
            title = getString(R.string.invoice_aging_report_for_payable);
        } else {
            title = getString(R.string.invoice_aging_report_for_receivable);
        }
        reportTitle.setText(title);
    }

    /**
     * Runs on each init call and replaces any earlier adapter with a new one built from the
     * current device setting.
     */
    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InvoiceAgingAdapter(this, deviceSetting);
        recyclerView.setAdapter(adapter);
    }

    private void showErrorDialog() {
        Utils.showAlertDialog(ReportInvoiceAgingActivity.this,
                getString(R.string.invoice_aging_guide),
                getString(R.string.what_is_invoice_aging),
                false);
    }

    /**
     * Passes this activity and reportFor to the dialog as its FilterListener, which is how
     * onFilterApplied is reached. The dialog is shown through getFragmentManager, and
     * setCancelable(false) stops back or an outside tap from dismissing it.
     */
    private void showSettingsDialog() {
        AgingFilterDialog dialogFragment = new AgingFilterDialog();
        dialogFragment.setCancelable(false);
        dialogFragment.setFilterListener(ReportInvoiceAgingActivity.this, reportFor);
        dialogFragment.show(getFragmentManager(), "InvoiceAgingSettingsDialogFragment");
    }
}
