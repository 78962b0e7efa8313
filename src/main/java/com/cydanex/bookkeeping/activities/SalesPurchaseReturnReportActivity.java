/*
 * Shows a list of sales or purchase returns loaded by a ReturnDetailViewModel and lets the user
 * filter it by date range, expand invoice details and export it. onCreate gets the ViewModel,
 * binds views, reads the report type from the intent, sets up the toolbar and adapter, and then
 * observes the return list. Each list update switches between the content and empty text and hands
 * the rows to the adapter. Filter changes store the range title and ask the ViewModel to reload,
 * which feeds back through the same observer. The export fragment pulls a Bundle through
 * getSavedState, built from the ViewModel's current list together with the title and file name
 * chosen in setUpToolbar.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.BundleProvider;

import app.viewmodel.ReturnDetailViewModel;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BackupRestoreAdapter;
import app.adapters.ReturnDetailAdapter;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.fragments.ExportDataFragment;
import com.cydanex.bookkeeping.fragments.GlobalFilterFragment;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SalesPurchaseReturnReportActivity extends BaseActivity implements BackupRestoreAdapter.OnActionSelectedListener, GlobalFilterFragment.FilterChangeListener, BundleProvider {
    private final static String TAG = SalesPurchaseReturnReportActivity.class.getSimpleName();

    private DeviceSettingEntity deviceSetting;

    Toolbar toolbar;
    TextView titleText, subtitleText;
    // ===== ViewModel =====
    private ReturnDetailViewModel reportViewModel;

    // ===== Adapter =====
    private ReturnDetailAdapter adapter;


    LinearLayout filterLayout, footerLayout, contentLayout, summaryLayout;
    RecyclerView recyclerView;

    TextView emptyText, summaryTextZ, titleTextO, titleTextP, headerTextA, headerTextB, headerTextC, headerTextD, headerTextE, headerTextF, headerTextG, columnTextU, columnTextV, columnTextW;
    /**
     * Read from the "report_type" extra, defaulting to 0. Only the value 4 is tested: it selects
     * purchase-return columns, titles, file name and menu titles, and any other value gets the
     * sales-return text.
     */
    int reportType;
    /**
     * Reused between export requests and reset to null whenever there are no rows, so callers may
     * receive null.
     */
    private Bundle exportBundle;
    View emptyStateView;
    /**
     * Replaced by the title of each filter change and used only to build the export subtitle.
     */
    private String dateRangeLabel = "All Time";
    String fileName;
    MenuItem toggleMenuItem;

    private boolean showInvoiceDetails = false;

    @Override
    public Bundle getSavedState() {
        // Export entry point for BundleProvider: each call rebuilds the bundle from the
        // ViewModel's current list rather than returning a cached copy.
        return buildExportBundle();
    }

    @Override
    public void onActionSelected(int id) {

    }


    @Override
    public void onFilterChanged(DateRange range, String dateRangeTitle) {
        // The label is stored before the reload, so an export taken after this call uses the title
        // of the range being loaded; the rows arrive later through the observer set in
        // observeData.
        dateRangeLabel = dateRangeTitle;
        reportViewModel.loadReturns(range);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {

        // Registers this activity with the filter and export fragments as they attach; without it
        // filter changes would never reach the ViewModel and the export fragment would have no
        // bundle source.
        if (fragment instanceof GlobalFilterFragment) {
            GlobalFilterFragment filterFragment = (GlobalFilterFragment) fragment;
            filterFragment.setFilterChangeListener(this);
        }
        if (fragment instanceof ExportDataFragment) {
            ExportDataFragment dataFragment = (ExportDataFragment) fragment;
            dataFragment.setExportCallback(this);
        }

    }

    private static void onExportListChanged(List taxList) {

    }

    /**
     * Order matters here: views must be found before setupReportType writes column headings,
     * reportType must be set before setUpToolbar picks titles and the file name, and the adapter
     * must exist before observeData can deliver rows to showReport.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_purchase_return_report);

        // Initialize ViewModel
        reportViewModel = new ViewModelProvider(this).get(ReturnDetailViewModel.class);
        reportViewModel.setContext(this);

        // Get device settings
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // Initialize views
        generateIds();

        // Log screen to Crashlytics
        Utils.logInCrashlatics(TAG);

        // Determine report type from intent
        setupReportType();

        // Setup toolbar
        setUpToolbar();

        // Setup RecyclerView
        setupRecycler();

        // Observe data

        observeData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);

        toggleMenuItem = menu.findItem(R.id.action_toggle_invoice_details);
        // Default title, overwritten below once the adapter exists (it is created in onCreate).
        toggleMenuItem.setTitle(getString(R.string.select_all));

        // Set initial title based on the adapter's invoice details state + report type
        if (adapter != null) {
            // Title mapping: details shown with type 4 gives collapse_all, shown with another type
            // gives expand_all, hidden with type 4 gives select_all_purchase, hidden with another
            // type gives select_all; the summary is visible only while details are shown.
            if (adapter.isShowInvoiceDetails()) {
                if (reportType == 4) {
                    toggleMenuItem.setTitle(getString(R.string.collapse_all));
                } else {
                    toggleMenuItem.setTitle(getString(R.string.expand_all));
                }
                summaryLayout.setVisibility(View.VISIBLE);
            } else {
                if (reportType == 4) {
                    toggleMenuItem.setTitle(getString(R.string.select_all_purchase));
                } else {
                    toggleMenuItem.setTitle(getString(R.string.select_all));
                }
                summaryLayout.setVisibility(View.GONE);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection.
        switch (item.getItemId()) {
            case R.id.action_toggle_invoice_details:
                // Toggles first and then reads the new state, so the title and summary below
                // describe the state after the flip; toggleMenuItem must already be set by
                // onCreateOptionsMenu.
                adapter.toggleInvoiceDetails();      // flip on/off
                // Update menu title based on the new shown state
                if (adapter.isShowInvoiceDetails()) {
                    if (reportType == 4) {
                        toggleMenuItem.setTitle(getString(R.string.collapse_all));
                    } else {
                        toggleMenuItem.setTitle(getString(R.string.expand_all));
                    }
                    summaryLayout.setVisibility(View.VISIBLE);
                } else {
                    if (reportType == 4) {
                        toggleMenuItem.setTitle(getString(R.string.select_all_purchase));
                    } else {
                        toggleMenuItem.setTitle(getString(R.string.select_all));
                    }
                    summaryLayout.setVisibility(View.GONE);
                }
                break;

        }
        // Super is called for every item, including the toggle.
        return super.onOptionsItemSelected(item);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        filterLayout = findViewById(R.id.layout_filter);

        recyclerView = findViewById(R.id.recyclerView);

        titleTextO = findViewById(R.id.text_title_o);
        titleTextP = findViewById(R.id.text_title_p);
        subtitleText = findViewById(R.id.text_subtitle);
        titleText = findViewById(R.id.title_text);
        emptyText = findViewById(R.id.text_empty);

        contentLayout = findViewById(R.id.content_layout);
        columnTextU = findViewById(R.id.text_column_u);
        columnTextV = findViewById(R.id.text_column_v);
        columnTextW = findViewById(R.id.text_column_w);
        summaryLayout = findViewById(R.id.layout_summary);

        footerLayout = findViewById(R.id.layout_footer);
        summaryTextZ = findViewById(R.id.text_summary_z);
        headerTextA = findViewById(R.id.text_header_a);
        headerTextB = findViewById(R.id.text_header_b);
        headerTextC = findViewById(R.id.text_header_c);
        headerTextD = findViewById(R.id.text_header_d);
        headerTextE = findViewById(R.id.text_header_e);
        headerTextF = findViewById(R.id.text_header_f);
        headerTextG = findViewById(R.id.text_header_g);


        emptyStateView = findViewById(R.id.view_empty_state);
    }

    private void setupReportType() {
        // A missing extra gives 0, which falls through to sales-return labels.
        reportType = getIntent().getIntExtra("report_type", 0);

        if (reportType == 4) {
            // Only type 4 rewrites the column headings; other types keep the layout's own text.
            columnTextV.setText(getString(R.string.purchase_return_no));
            columnTextU.setText(getString(R.string.date));
            columnTextW.setText(getString(R.string.supplier));

        }

        // The ViewModel receives the same type value the labels were chosen from.
        reportViewModel.setReturnType(reportType);

    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ReturnDetailAdapter(this, deviceSetting);
        recyclerView.setAdapter(adapter);
        // Initial details state comes from the saved preference, which onCreateOptionsMenu then
        // reflects in the menu title and summary visibility.
        adapter.setShowInvoiceDetails(FilterSharedPreference.getIsShowInvoiceDetailsInReports(this));

    }

    private void showReport(List returns) {
        // A non-empty list shows the content and hides the empty text, an empty one does the
        // reverse; the adapter gets the list in both cases, so old rows are cleared on an empty
        // result.
        if (returns.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        adapter.setReturns(returns);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void observeData() {

        // Both observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        reportViewModel.getTaxList().observe(this, taxList -> onExportListChanged(taxList));
        reportViewModel.getReturnDetails().observe(this, this::showReport);
    }


    private void setUpToolbar() {


        setSupportActionBar(toolbar);
        if (reportType == 4) {
            titleText.setText(getString(R.string.purchase_return_detail));
            subtitleText.setText(getString(R.string.purchase_return_details));
            headerTextG.setText(getString(R.string.supplier_name));
            // The file name is the app_name_reports format filled with the return type's name, and
            // it is later put in the export bundle.
            fileName = getString(R.string.app_name_reports, getString(R.string.purchase_return));
        } else {
            titleText.setText(getString(R.string.sales_return_detail));
            fileName = getString(R.string.app_name_reports, getString(R.string.sales_return));
        }
        // requireNonNull throws if there is no action bar; the navigation icon read below exists
        // only after home-as-up is enabled, so this line must come first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Drawable drawable = toolbar.getNavigationIcon();
        Objects.requireNonNull(drawable).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);


    }

    public Bundle buildExportBundle() {
        // Null or empty list yields a null bundle, so no export data is offered.
        if (reportViewModel.getReturnDetailList() != null && !reportViewModel.getReturnDetailList().isEmpty()) {
            String reportSubTitle = getString(R.string.all_time);
            // The subtitle stays all_time only if the label is empty; otherwise it becomes the due
            // string, a space and the label, for example the due text followed by " This Month".
            if (!TextUtils.isEmpty(dateRangeLabel)) {
                reportSubTitle = getString(R.string.due) + " " + dateRangeLabel;
            }

            if (exportBundle == null) {
                exportBundle = new Bundle();
            }
            exportBundle.putInt("uniqueReportId", 125);
            exportBundle.putString("fileName", fileName);
            exportBundle.putInt("reportType", reportType);
            exportBundle.putString("reportTitle", titleText.getText().toString());
            exportBundle.putString("reportSubTitle", reportSubTitle);
            // The cast needs the ViewModel's list to be a Serializable implementation at runtime,
            // otherwise a ClassCastException is thrown here.
            exportBundle.putSerializable("exportData", (Serializable) reportViewModel.getReturnDetailList());
        } else {
            exportBundle = null;
        }

        return exportBundle;
    }
}
