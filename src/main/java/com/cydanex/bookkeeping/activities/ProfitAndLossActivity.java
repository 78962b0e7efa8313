/*
 * Drives the profit-and-loss report screen and its export to PDF, Excel or HTML. A pager shows one
 * tab, or two when inventory is enabled. The global filter feeds a date range to
 * ProfitLossViewModel and stores the label that becomes the export period. A bottom-navigation tap
 * first checks that the current tab has data. It then sets exportMode and opens a bottom sheet
 * whose chosen action becomes exportType. ExportReportTask turns both fields into a file under
 * generateReportFile, then writes or converts it and hands filePath to openExportedFile for
 * preview, share, email or print.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice.ReportHtmlBuilder;
import app.invoice2.DashboardFragment;
import app.invoice2.ProfitAndLossFragment;

import app.listeners.TextActions;

import app.viewmodel.ProfitLossViewModel;

import app.adapters.BackupRestoreAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.models.BackupAndRestoreModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FileUtil;
import com.cydanex.bookkeeping.utilities.InvoiceProgressDialog;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProfitAndLossActivity extends EdgeToEdgeActivity implements BackupRestoreAdapter.OnActionSelectedListener, GlobalFilterFragment.FilterChangeListener {

    private static final String TAG = ProfitAndLossActivity.class.getSimpleName();

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    BottomNavigationView bottomNavigation;

    private DeviceSettingEntity deviceSetting;
    private ProfitLossViewModel viewModel;

    private ReportHtmlBuilder reportExporter;
    private int exportType;
    private String filePath = "";

    /* Label of the global date-range filter, used as the export period */
    private String filterLabel = "";

    /**
     * File format picked in showExportOptionsDialog: 0 for the print menu item, 2 for share
     * (Excel), 1 for preview (PDF), 4 for HTML; -1 until a menu item is chosen.
     */
    private int exportMode = -1;

    /**
     * Tab 0 is DashboardFragment and tab 1 is ProfitAndLossFragment. The second tab exists only
     * when inventory is enabled.
     */
    private class ReportPagerAdapter extends FragmentPagerAdapter {

        private ReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Shows the tab strip as a side effect of being asked for the count. When inventory is
            // off or no setting is loaded, there is one page and the tab layout keeps its layout
            // visibility.
            if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                tabLayout.setVisibility(View.VISIBLE);
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.tab_profit_and_loss);
                case 1:
                    return getString(R.string.tab_trading_and_profit_and_loss);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new DashboardFragment();
                case 1:
                    return new ProfitAndLossFragment();
            }
            return null;
        }
    }

    private void setupTabs() {
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Runs after the output file exists and acts on exportType, which is the id of the action
     * picked in the bottom sheet: 1 preview, 2 share, 3 email, 4 print. Any other value shows a
     * generic error toast.
     */
    private void openExportedFile() {
        InvoiceProgressDialog.hideProgressDialog();
        switch (exportType) {
            case 1:
                // PDF preview reads the invoice theme JSON from the device setting to decide
                // whether the built-in viewer is used. HTML preview always passes true. Every
                // other mode uses the three-argument overload.
                if (exportMode == 1) {
                    // Marks the application as resumed before leaving for the viewer. startExport
                    // had cleared this flag.
                    AccountingApplication.getInstance().setResumed(true);
                    InvoiceThemeSettings invoiceThemeSettings = new Gson().fromJson(deviceSetting.getInvoiceThemeSettings(), InvoiceThemeSettings.class);
                    Utils.previewFile(this, filePath, exportMode, invoiceThemeSettings.isUseBuildInViewer());
                } else if (exportMode == 4) {
                    Utils.previewFile(this, filePath, exportMode, true);
                } else {
                    Utils.previewFile(this, filePath, exportMode);
                }
                break;
            case 2:
                Utils.shareFile(this, filePath, exportMode);
                break;
            case 3:
                Utils.sendEmail(this, filePath, exportMode);
                break;
            case 4:
                try {
                    // Takes the text after the last slash as the print job's file name. For
                    // example, ".../reports/ProfitAndLoss.pdf" gives "ProfitAndLoss.pdf".
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    Utils.printExportFile(this, filePath, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Utils.showToastOnUIThread(this, getString(R.string.error_something_went_wrong));
                break;
        }
    }

    /**
     * Clears the resumed and normal-exit flags on the application before the long export starts.
     * onResume sets the normal-exit flag back to true when the user returns.
     */
    private void startExport(final Dialog dialog, final int selectedViewId) {
        dialog.dismiss();
        AccountingApplication.getInstance().setResumed(false);
        AccountingApplication.getInstance().setExitedNormally(false);
        new ExportReportTask(selectedViewId).execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class ExportReportTask extends AsyncTask<String, String, String> {

        private ExportReportTask(int exportType) {
            ProfitAndLossActivity.this.exportType = exportType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InvoiceProgressDialog.showProgress(ProfitAndLossActivity.this, getString(R.string.msg_wait));
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Stores the path in the activity field, because onPostExecute and
                // openExportedFile read filePath directly. The returned value only gates success.
                filePath = generateReportFile();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (Utils.isStringNotNull(result)) {
                    // For PDF, generateReportFile has already asked the view model to build the
                    // HTML. This step wraps that HTML and converts it to a PDF asynchronously. In
                    // the callback, showText signals failure and clearText signals that the file
                    // is ready to open.
                    if (exportMode == 1) {
                        if (Utils.isStringNotNull(viewModel.getHtmlReport())) {
                            reportExporter.exportPdf(reportExporter.wrapDocument(viewModel.getHtmlReport()), filePath, new TextActions() {
                                @Override
                                public void showText(String data) {
                                    InvoiceProgressDialog.hideProgressDialog();
                                    Utils.showToastMsg(ProfitAndLossActivity.this, getString(R.string.error_msg));
                                }

                                @Override
                                public void clearText(String data) {
                                    openExportedFile();
                                }
                            });
                        } else {
                            InvoiceProgressDialog.hideProgressDialog();
                            Utils.showToastMsg(ProfitAndLossActivity.this, getString(R.string.error_msg));
                        }
                    } else if (exportMode == 4) {
                        String htmlReport = reportExporter.wrapDocument(viewModel.getHtmlReport());
                        if (Utils.isStringNotNull(htmlReport)) {
                            try {
                                FileOutputStream fOut = new FileOutputStream(new File(filePath));
                                fOut.write(htmlReport.getBytes());
                                fOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        InvoiceProgressDialog.hideProgressDialog();
                        openExportedFile();
                    } else {
                        openExportedFile();
                    }
                } else {
                    InvoiceProgressDialog.hideProgressDialog();
                    Utils.showToastMsg(ProfitAndLossActivity.this, getString(R.string.error_msg));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the bottom sheet with preview, share and email entries whose ids (1 to 3) become
     * exportType. Only the preview menu item adds the print entry (id 4). The call returns at once
     * if the activity is finishing, so no dialog is attached to a dying window.
     */
    private void showExportOptionsDialog(int selectedViewId) {
        if (!isFinishing()) {
            List<BackupAndRestoreModel> backupAndRestoreModelList = new ArrayList<>();
            backupAndRestoreModelList.add(new BackupAndRestoreModel(getString(R.string.word_preview), R.drawable.ic_eye, 1));
            backupAndRestoreModelList.add(new BackupAndRestoreModel(getString(R.string.word_share), R.drawable.ic_share, 2));
            backupAndRestoreModelList.add(new BackupAndRestoreModel(getString(R.string.words_email), R.drawable.ic_temail, 3));

            String title = "";
            // Maps the tapped menu item to exportMode and the sheet title. An id that matches no
            // branch leaves an empty title and the previous exportMode.
            if (selectedViewId == R.id.menuPrint) {
                title = getString(R.string.words_portable_document_format);
                exportMode = 0;
            } else if (selectedViewId == R.id.menuShare) {
                title = getString(R.string.words_excel);
                exportMode = 2;
            } else if (selectedViewId == R.id.menuPreview) {
                title = getString(R.string.words_preview);
                exportMode = 1;
                backupAndRestoreModelList.add(new BackupAndRestoreModel(getString(R.string.word_print_document), R.drawable.ic_print_new, 4));
            } else if (selectedViewId == R.id.menuExportHTML) {
                title = getString(R.string.words_html);
                exportMode = 4;
            }

            final Dialog dialog = new Dialog(this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.list_common_bottom_sheet_declare);
            ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);

            // The adapter's listener dismisses this dialog and starts the export with the picked
            // action id. The activity's own onActionSelected does nothing.
            final BackupRestoreAdapter pdfOptionsAdapter = new BackupRestoreAdapter(this, selectedActionId -> startExport(dialog, selectedActionId));
            pdfOptionsAdapter.setItems(backupAndRestoreModelList);

            RecyclerView dialogRecyclerView = dialog.findViewById(R.id.tvRecyclerView);
            dialogRecyclerView.setAdapter(pdfOptionsAdapter);

            dialog.show();
        }
    }

    @Override
    public void onActionSelected(int actionId) {
        //blank method
    }

    /* Triggered by the global filter: updates label and tells the ViewModel to load */
    @Override
    public void onFilterChanged(DateRange dateRange, String filterLabel) {
        this.filterLabel = filterLabel;
        viewModel.loadReport(dateRange);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result for request code 2019 carries a permission flag and the menu item id it was
        // asked for. When permission is granted, the export sheet is reopened for that same item.
        // Results without data are ignored entirely, including the call to super.
        if (data != null) {
            if (requestCode == 2019) {
                if (data.hasExtra("permission_allowed")) {
                    boolean isAllowed = data.getBooleanExtra("permission_allowed", false);
                    int viewId = data.getIntExtra("view_id", 0);
                    if (isAllowed) {
                        showExportOptionsDialog(viewId);
                    } else {
                        Utils.showToastMsg(this, getString(R.string.sort_msg));
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void setupViewPager() {
        ReportPagerAdapter reportPagerAdapter = new ReportPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(reportPagerAdapter);
        // Links the tabs to the pager on the next message loop pass, after the adapter has been
        // set and the views are laid out.
        tabLayout.post(this::setupTabs);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabDashboard);
        viewPager = findViewById(R.id.vpReportsPager);
        bottomNavigation = findViewById(R.id.bottomNavigation);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onToolbarNavigationClick(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.words_report));
    }

    private void setupBottomNavigation() {
        bottomNavigation.setOnNavigationItemSelectedListener(item -> onBottomNavItemSelected(item));
    }

    /**
     * Runs on the background thread. It picks an output path from exportMode and the selected tab,
     * and starts the view model's report build for that tab. Modes other than 1, 2 and 4 leave the
     * path empty, and so does an exception.
     */
    private String generateReportFile() {
        String filePath = "";
        try {
            // The file name comes from the tab title with spaces removed. Only the trading title
            // also loses slashes, so a title such as "A / B" becomes "AB".
            String fileName = (tabLayout.getSelectedTabPosition() == 0 ? getString(R.string.words_profit_and_loss) : getString(R.string.words_trading_and_profit_and_loss).replace("/", "")).replace(" ", "");
            String title = tabLayout.getSelectedTabPosition() == 0 ? getString(R.string.words_profit_and_loss) : getString(R.string.words_trading_and_profit_and_loss);

            String period = getString(R.string.str_period) + filterLabel;

            if (exportMode == 1) {
                // Printing a PDF (action 4) uses a different builder variant and the print
                // directory. Other PDF actions use the PDF directory. Both run
                // FileUtil.fileDeleteRecursive on the directory before the new path is formed.
                if (exportType == 4) {
                    reportExporter = new ReportHtmlBuilder(this, deviceSetting, title, period, 3);
                    File file = new File(StorageUtils.getReportPrintDirectory(this));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    FileUtil.fileDeleteRecursive(file);
                    filePath = file + File.separator + fileName + ".pdf";
                } else {
                    reportExporter = new ReportHtmlBuilder(this, deviceSetting, title, period, 1);
                    File file = new File(StorageUtils.getReportPdfDirectory(this));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    FileUtil.fileDeleteRecursive(file);
                    filePath = file + File.separator + fileName + ".pdf";
                }
                viewModel.buildReportHtml(tabLayout.getSelectedTabPosition());
            } else if (exportMode == 2) {
                // The Excel path is built without creating its directory here. The view model
                // writes the file synchronously with the same title, tab and period.
                filePath = new File(StorageUtils.getReportExcelDirectory(this)) + File.separator + fileName + ".xls";
                viewModel.exportReportFile(new File(filePath), title, tabLayout.getSelectedTabPosition(), deviceSetting, period);
            } else if (exportMode == 4) {
                // The HTML directory is created if absent but is not cleared, so an earlier export
                // with the same name is overwritten when onPostExecute writes the file.
                reportExporter = new ReportHtmlBuilder(this, deviceSetting, title, period, 4);
                File file = new File(StorageUtils.getReportHtmlDirectory(this));
                if (!file.exists()) {
                    file.mkdirs();
                }
                filePath = file + File.separator + fileName + ".html";
                viewModel.buildReportHtml(tabLayout.getSelectedTabPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * The "tabToShow" extra picks the starting page. It must run after setupViewPager has set the
     * adapter.
     */
    private void selectTabFromIntent() {
        if (getIntent().hasExtra("tabToShow")) {
            int tabNumber = getIntent().getIntExtra("tabToShow", 0);
            viewPager.setCurrentItem(tabNumber, true);
        }
    }

    /**
     * Blocks export of an empty report. Tab 0 counts as blank when every list is empty except
     * inventory, which must hold exactly one entry. Tab 1 also needs empty cost-of-sales,
     * opening-stock and closing-stock lists. A null LiveData value on any list means not blank, so
     * export proceeds. The method always returns true so the tapped item is shown as selected.
     */
    private boolean onBottomNavItemSelected(MenuItem pMenuItem) {
        boolean isBlankDashboardReport = false;
        boolean isBlankTradingPAndLReport = false;

        if (tabLayout.getSelectedTabPosition() == 0
                && viewModel.getIncomeLive().getValue() != null && viewModel.getIncomeLive().getValue().isEmpty()
                && viewModel.getExpensesLive().getValue() != null && viewModel.getExpensesLive().getValue().isEmpty()
                && viewModel.getDirectCostLive().getValue() != null && viewModel.getDirectCostLive().getValue().isEmpty()
                && viewModel.getInventoryLive().getValue() != null && viewModel.getInventoryLive().getValue().size() == 1
                && viewModel.getDirectIncomeLive().getValue() != null && viewModel.getDirectIncomeLive().getValue().isEmpty()
                && viewModel.getOtherExpenseList() != null && viewModel.getOtherExpenseList().isEmpty()
                && viewModel.getDirectIncomeLive().getValue() != null && viewModel.getDirectIncomeLive().getValue().isEmpty()
                && viewModel.getOtherIncomeLive().getValue() != null && viewModel.getOtherIncomeLive().getValue().isEmpty()) {
            isBlankDashboardReport = true;
        } else if (tabLayout.getSelectedTabPosition() == 1
                && viewModel.getIncomeLive().getValue() != null && viewModel.getIncomeLive().getValue().isEmpty()
                && viewModel.getExpensesLive().getValue() != null && viewModel.getExpensesLive().getValue().isEmpty()
                && viewModel.getCostOfSalesLive().getValue() != null && viewModel.getCostOfSalesLive().getValue().isEmpty()
                && viewModel.getOpeningStockLive().getValue() != null && viewModel.getOpeningStockLive().getValue().isEmpty()
                && viewModel.getClosingStockLive().getValue() != null && viewModel.getClosingStockLive().getValue().isEmpty()
                && viewModel.getDirectIncomeLive().getValue() != null && viewModel.getDirectIncomeLive().getValue().isEmpty()
                && viewModel.getOtherExpenseList() != null && viewModel.getOtherExpenseList().isEmpty()
                && viewModel.getDirectIncomeLive().getValue() != null && viewModel.getDirectIncomeLive().getValue().isEmpty()
                && viewModel.getOtherIncomeLive().getValue() != null && viewModel.getOtherIncomeLive().getValue().isEmpty()) {
            isBlankTradingPAndLReport = true;
        }

        if (isBlankDashboardReport || isBlankTradingPAndLReport) {
            Utils.showToastMsg(this, getString(R.string.words_blank_report_msg));
        } else if (Utils.isExternalStorageAvailable() && !Utils.isExternalStorageReadOnly()) {
            showExportOptionsDialog(pMenuItem.getItemId());
        } else {
            Utils.showToastMsg(this, getString(R.string.error_external_storage_not_available));
        }
        return true;
    }

    /* Injects the global filter listener into the attached filter fragment */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (fragment instanceof GlobalFilterFragment) {
            ((GlobalFilterFragment) fragment).setFilterChangeListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_and_loss);

        generateIds();
        Utils.logInCrashlatics(TAG);

        // Loaded before the pager is set up, because getCount reads deviceSetting to decide the
        // number of tabs.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // The view model is created and given this context before the pager creates fragments, and
        // before any filter callback can call loadReport.
        viewModel = new ViewModelProvider(this).get(ProfitLossViewModel.class);
        viewModel.setContext(this);

        setUpToolbar();
        setupViewPager();
        selectTabFromIntent();
        setupBottomNavigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountingApplication.getInstance().setExitedNormally(true);
    }
}
